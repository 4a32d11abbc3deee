/*
 * Builds one mock context with a project property shadowed by an input, a property with a null
 * value, and a URL property on two instances. It then reads that context through the string list,
 * the object list and token replacement. The tests fix which keys each view yields and that the
 * current instance DEV1 gets its properties both prefixed and plain. They also fix how nulls are
 * treated and that inputs win over project properties.
 */
package jaltenix.fd.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import jaltenix.fd.core.PropertyValue;
import jaltenix.fd.core.PropertyValue.PropertyTypeEnum;
import jaltenix.fd.core.workflow.MockWorkflowExecutionContext;
import jaltenix.ff.common.core.exceptions.FlexCheckedException;
import jaltenix.ff.common.core.externalprocess.EnvironmentKeyValue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The property lists of a context and the token replacement built on them.
 */
public class ContextPropertyUtilTest {

	@Rule
	public TemporaryFolder mRoot = new TemporaryFolder();

	private MockWorkflowExecutionContext mContext;

	@Before
	public void setUp() {
		System.setProperty("jaltenix.fd.install.root", mRoot.getRoot().getPath());
		mContext = new MockWorkflowExecutionContext();
		mContext.addProperty("KEY", "project", PropertyTypeEnum.String, false);
		// The null value is dropped from the string list, kept as null in the object list and
		// rejected by token replacement.
		mContext.addProperty("UNSET", null, PropertyTypeEnum.String, false);
		mContext.addProperty("DEV1", "URL", "current", PropertyTypeEnum.String, true);
		mContext.addProperty("DB1", "URL", "other", PropertyTypeEnum.String, false);
		mContext.getInputMap().put("KEY", new PropertyValue("input", PropertyTypeEnum.String, false));
	}

	@Test
	public void stringPropertiesPrefixInstancesAndSkipNulls() {
		Map<String, String> properties = new HashMap<String, String>();
		// Collected by key, so if a key were listed twice the later entry would win.
		for (EnvironmentKeyValue property : new ContextPropertyUtil(mContext).getAllProperties()) {
			properties.put(property.getKey(), property.getValue());
		}

		assertEquals("current", properties.get("DEV1_URL"));
		// URL without a prefix takes DEV1's value, not DB1's, because DEV1 is the current
		// instance.
		assertEquals("current", properties.get("URL"));
		assertEquals("other", properties.get("DB1_URL"));
		assertEquals("DEV1", properties.get("FD_INSTANCE_CODE"));
		assertEquals(mContext.getWorkingDirectory(), properties.get("FD_WORKING_DIR"));
		assertEquals("input", properties.get("KEY"));
		assertFalse(properties.containsKey("UNSET"));
	}

	@Test
	public void objectPropertiesKeepNullsAndFlags() {
		Map<String, PropertyObjectValue> properties = new HashMap<String, PropertyObjectValue>();
		for (PropertyObjectValue property : new ContextObjectPropertyUtil(mContext).getAllProperties()) {
			properties.put(property.getKey(), property);
		}

		assertTrue(properties.get("DEV1_URL").isEncrypted());
		assertEquals("other", properties.get("DB1_URL").getValue());
		// FD_ENVIRONMENT_NAME is not added in setUp; its value comes from the mock context itself.
		assertEquals("Dev", properties.get("FD_ENVIRONMENT_NAME").getValue());
		assertNull(properties.get("UNSET").getValue());
	}

	@Test
	public void tokensAreReplacedWithInputsWinning() throws Exception {
		AbstractPropertyReplacement replacement = new AbstractPropertyReplacement(new PropertyReplacementContext(mContext)) {
		};

		// Trace: KEY resolves to the input "input" rather than the project value, FD_INSTANCE_CODE
		// to DEV1, and URL to the current instance's "current".
		assertEquals("input on DEV1 at current", replacement.replace("${{KEY}} on ${{FD_INSTANCE_CODE}} at ${{URL}}"));
		try {
			replacement.replace("a ${{UNSET}} b");
			fail("An unset token must not be replaced");
		} catch (FlexCheckedException e) {
			assertEquals("Property name (UNSET) is used but not set.", e.getMessage());
		}
	}
}
