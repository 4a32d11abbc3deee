/*
 * Checks the base context through MockWorkflowExecutionContext. The context needs the install-root
 * system property, places its directories under that root, and gives a clone its own input map. It
 * also keeps an output's first data type and masks encrypted property values when printed.
 */
package jaltenix.fd.core.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import jaltenix.fd.core.PropertyValue;
import jaltenix.fd.core.PropertyValue.PropertyTypeEnum;
import jaltenix.ff.common.core.exceptions.FlexRuntimeException;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WorkflowExecutionContextTest {

	@Rule
	public TemporaryFolder mRoot = new TemporaryFolder();

	@Before
	public void setUp() {
		// Reset before every test, so clearing it in installRootIsRequired does not affect the
		// other tests here.
		System.setProperty("jaltenix.fd.install.root", mRoot.getRoot().getPath());
	}

	@Test
	public void installRootIsRequired() {
		System.clearProperty("jaltenix.fd.install.root");
		try {
			new MockWorkflowExecutionContext();
			fail("A context needs the install root");
		} catch (FlexRuntimeException e) {
			assertTrue(e.getMessage().startsWith("FDCR-00151"));
		}
	}

	@Test
	public void directoriesLieUnderProjectAndOriginatingExecution() {
		MockWorkflowExecutionContext context = new MockWorkflowExecutionContext();
		// The working directory is expected at work/1/1 under the install root, and temp directly
		// inside it.
		File working = new File(mRoot.getRoot(), "work/1/1");

		assertEquals(working.getAbsolutePath(), context.getWorkingDirectory());
		assertEquals(new File(working, "temp").getAbsolutePath(), context.getTempDirectory());
		// The working and temp paths are only compared, but the object results directory must
		// already exist after construction.
		assertTrue(new File(context.getObjectResultsDirectory()).isDirectory());
	}

	@Test
	public void cloneGetsItsOwnInputs() throws Exception {
		MockWorkflowExecutionContext context = new MockWorkflowExecutionContext();
		WorkflowExecutionContext clone = (WorkflowExecutionContext) context.clone();
		clone.getInputMap().put("IN", new PropertyValue("x", PropertyTypeEnum.String, false));

		assertNull(context.getInput("IN"));
		assertEquals("x", clone.getInput("IN"));
	}

	@Test
	public void outputKeepsFirstDataType() {
		MockWorkflowExecutionContext context = new MockWorkflowExecutionContext();
		context.setOutput("OUT", 1, PropertyTypeEnum.Integer);
		// The second call replaces the value but not the type: OUT ends as "two", typed Integer.
		context.setOutput("OUT", "two", PropertyTypeEnum.String);

		assertEquals("two", context.getOutputMap().get("OUT").getValue());
		assertEquals(PropertyTypeEnum.Integer, context.getOutputMap().get("OUT").getDataType());
	}

	@Test
	public void printableGlobalPropertyIsMasked() {
		MockWorkflowExecutionContext context = new MockWorkflowExecutionContext();
		context.addProperty("SECRET", "s3cret", PropertyTypeEnum.String, true);

		assertEquals("******", context.getPrintablePropertyValue("SECRET"));
		// A property that was never added gives null rather than a mask.
		assertNull(context.getPrintablePropertyValue("UNSET"));
	}
}
