/*
 * Unit tests for Properties and PropertyValue: which value wins when a key is both global and
 * instance-level, tracking of updates and clearing it, and parsing of string values by data type.
 */
package jaltenix.fd.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import jaltenix.fd.core.PropertyValue.PropertyTypeEnum;
import jaltenix.ff.common.core.exceptions.FlexCheckedException;

import org.junit.Test;

public class PropertiesTest {

	@Test
	public void globalKeyShadowsInstanceKey() {
		Properties properties = new Properties();
		properties.addProperty("K", "global", PropertyTypeEnum.String, false, false);
		properties.addInstanceProperty("DEV1", "K", "instance", PropertyTypeEnum.String, false, false);
		properties.addInstanceProperty("DEV1", "ONLY", "instance only", PropertyTypeEnum.String, false, false);

		// K is defined both globally and for DEV1, and the DEV1 lookup returns the global value.
		// ONLY exists just for DEV1, so the global lookup of it gives null.
		assertEquals("global", properties.getPropertyValue("DEV1", "K"));
		assertEquals("instance only", properties.getPropertyValue("DEV1", "ONLY"));
		assertNull(properties.getPropertyValue("ONLY"));
	}

	@Test
	public void updatesAreTrackedUntilCleared() throws Exception {
		Properties properties = new Properties();
		properties.addProperty("K", "old", PropertyTypeEnum.String, false, false);
		properties.addInstanceProperty("DEV1", "I", "old", PropertyTypeEnum.String, false, false);
		properties.updateProperty("DEV1", "I", "new");

		assertEquals("new", properties.getPropertyValue("DEV1", "I"));
		assertTrue(properties.wasUpdated("", "K"));
		assertFalse(properties.wasUpdated("DEV1", "I"));
		// clearUpdates resets the tracking, so K no longer reads as updated afterwards.
		properties.clearUpdates();
		assertFalse(properties.wasUpdated("", "K"));

		try {
			properties.updateProperty("MISSING", "value");
			fail("A missing key must not update");
		} catch (FlexCheckedException e) {
			// Updating a key that exists nowhere throws a FlexCheckedException whose message
			// starts with the FDCR-00000 code.
			assertTrue(e.getMessage().startsWith("FDCR-00000"));
		}
	}

	@Test
	public void valuesAreParsedByDataType() {
		PropertyValue value = new PropertyValue(null, PropertyTypeEnum.String, false);
		value.setValueFromStr("text");
		assertEquals("text", value.getValue());
		// The same PropertyValue is reused throughout. After each setDataType, setValueFromStr
		// parses into the new type, for example "TRUE" becomes Boolean.TRUE and "42" becomes
		// Integer 42.
		value.setDataType(PropertyTypeEnum.Boolean);
		value.setValueFromStr("TRUE");
		assertEquals(Boolean.TRUE, value.getValue());
		value.setDataType(PropertyTypeEnum.Double);
		value.setValueFromStr("1.5");
		assertEquals(1.5d, value.getValue());
		value.setDataType(PropertyTypeEnum.Integer);
		value.setValueFromStr("42");
		assertEquals(42, value.getValue());
	}
}
