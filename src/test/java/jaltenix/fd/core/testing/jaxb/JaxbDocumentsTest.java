/*
 * Marshals a test-results document and a build manifest to XML and back, each with a JAXBContext
 * created from the document class's package. It checks that the namespace is declared and that
 * values and list order survive.
 */
package jaltenix.fd.core.testing.jaxb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jaltenix.fd.core.partial.jaxb.build.BuildManifest;
import jaltenix.fd.core.partial.jaxb.build.BuildObject;
import jaltenix.fd.core.testing.TestResultStatus;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

/**
 * Test results and build manifests written and read back through JAXBContexts on their packages.
 */
public class JaxbDocumentsTest {

	private static Object roundTrip(Object pDocument, String pNamespace) throws Exception {
		// A context path names a package, so that package must hold an ObjectFactory or a
		// jaxb.index for the document classes.
		JAXBContext context = JAXBContext.newInstance(pDocument.getClass().getPackage().getName());
		StringWriter xml = new StringWriter();
		context.createMarshaller().marshal(pDocument, xml);
		// Matching xmlns="..." means the namespace is expected as the default namespace, with no
		// prefix.
		assertTrue(xml.toString().contains("xmlns=\"" + pNamespace + "\""));
		return context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
	}

	private static TestCase testCase(String pName, TestResultStatus pStatus) {
		TestCase testCase = new TestCase();
		testCase.setName(pName);
		testCase.setStatus(pStatus);
		return testCase;
	}

	@Test
	public void documentsSurviveMarshalAndUnmarshal() throws Exception {
		TestResults results = new TestResults();
		results.getTestCase().add(testCase("passes", TestResultStatus.PASSED));
		results.getTestCase().add(testCase("fails", TestResultStatus.FAILED));
		// Duration is set only on the first case and message only on the second, so each optional
		// field is checked on one element.
		results.getTestCase().get(0).setDuration(12L);
		results.getTestCase().get(1).setMessage("expected 1");

		TestResults readResults = (TestResults) roundTrip(results, "http://jaltenix.com/deploy/testing");
		assertEquals(TestResultStatus.PASSED, readResults.getTestCase().get(0).getStatus());
		assertEquals(Long.valueOf(12L), readResults.getTestCase().get(0).getDuration());
		assertEquals(TestResultStatus.FAILED, readResults.getTestCase().get(1).getStatus());
		assertEquals("expected 1", readResults.getTestCase().get(1).getMessage());

		BuildManifest manifest = new BuildManifest();
		for (String path : new String[] { "db/a.sql", "db/b.sql" }) {
			BuildObject buildObject = new BuildObject();
			buildObject.setObjectPath(path);
			manifest.getBuildObject().add(buildObject);
		}
		BuildManifest readManifest = (BuildManifest) roundTrip(manifest, "http://jaltenix.com/partial/manifest");
		assertEquals(2, readManifest.getBuildObject().size());
		// Index 1 checks that the unmarshalled list keeps the order in which the objects were
		// added.
		assertEquals("db/b.sql", readManifest.getBuildObject().get(1).getObjectPath());
	}
}
