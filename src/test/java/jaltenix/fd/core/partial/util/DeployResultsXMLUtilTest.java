/*
 * Tests DeployResultsXMLUtil. A two-object document is unmarshalled, marshalled and unmarshalled
 * again, and its times, IDs and statuses must survive. The same document moved to another
 * namespace must fail to bind.
 */
package jaltenix.fd.core.partial.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import jaltenix.fd.core.partial.jaxb.deploy.StatusType;
import jaltenix.fd.core.partial.pojo.DeployObjectResult;
import jaltenix.fd.core.partial.pojo.DeployResult;
import jaltenix.ff.common.core.exceptions.FlexCheckedException;

import java.io.StringReader;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

import org.junit.Test;

public class DeployResultsXMLUtilTest {

	/**
	 * Holds two deploy objects, 1000 with SUCCESS and 1001 with NOT_ATTEMPTED, with UTC times that
	 * fall inside the overall start and end.
	 */
	private static final String RESULTS = "<DeployResults xmlns=\"http://jaltenix.com/partial/results\">"
			+ "<StartTime>2016-03-15T08:00:00Z</StartTime><EndTime>2016-03-15T09:00:00Z</EndTime>"
			+ "<DeployObject><PackageObjectId>1000</PackageObjectId><StartTime>2016-03-15T08:10:00Z</StartTime>"
			+ "<EndTime>2016-03-15T08:20:00Z</EndTime><Status>SUCCESS</Status></DeployObject>"
			+ "<DeployObject><PackageObjectId>1001</PackageObjectId><StartTime>2016-03-15T08:30:00Z</StartTime>"
			+ "<EndTime>2016-03-15T08:40:00Z</EndTime><Status>NOT_ATTEMPTED</Status></DeployObject>"
			+ "</DeployResults>";

	/**
	 * Parses an xsd:dateTime string to epoch milliseconds, so times compare as instants whatever
	 * time zone the round trip leaves on the Calendar.
	 */
	private static long millis(String pDateTime) {
		return DatatypeConverter.parseDateTime(pDateTime).getTimeInMillis();
	}

	@Test
	public void resultsSurviveUnmarshalAndMarshal() throws Exception {
		DeployResultsXMLUtil util = DeployResultsXMLUtil.singleton();
		String xml = util.marshal(util.unmarshal(new StringReader(RESULTS)));
		// The marshalled output must keep the input's namespace, because the second unmarshal
		// depends on it.
		assertTrue(xml.contains("xmlns=\"http://jaltenix.com/partial/results\""));

		DeployResult result = util.unmarshal(new StringReader(xml));
		assertEquals(millis("2016-03-15T08:00:00Z"), result.getStartTime().getTimeInMillis());
		assertEquals(millis("2016-03-15T09:00:00Z"), result.getEndTime().getTimeInMillis());
		List<DeployObjectResult> objects = result.getDeployObjects();
		// The order of DeployObject elements is kept through both conversions, so index 0 is 1000
		// and index 1 is 1001.
		assertEquals(2, objects.size());
		assertEquals(Long.valueOf(1000), objects.get(0).getPackageObjectId());
		assertEquals(StatusType.SUCCESS, objects.get(0).getStatus());
		assertEquals(millis("2016-03-15T08:10:00Z"), objects.get(0).getStartTime().getTimeInMillis());
		assertEquals(Long.valueOf(1001), objects.get(1).getPackageObjectId());
		assertEquals(StatusType.NOT_ATTEMPTED, objects.get(1).getStatus());
		assertEquals(millis("2016-03-15T08:40:00Z"), objects.get(1).getEndTime().getTimeInMillis());
	}

	@Test
	public void documentInBuildNamespaceFails() {
		try {
			// Only the namespace URI changes and the element names stay the same, so the failure
			// comes from the namespace alone; unmarshal wraps it in FlexCheckedException.
			DeployResultsXMLUtil.singleton().unmarshal(new StringReader(
					RESULTS.replace("http://jaltenix.com/partial/results", "http://jaltenix.com/partial/manifest")));
			fail("A document in the build namespace must not bind");
		} catch (FlexCheckedException e) {
			// expected
		}
	}
}
