/*
 * Loads ScriptedPlugin in the test JVM through FlexPluginProxy, steers it by the MODE input, and
 * checks how results, load failures, plugin exceptions and cleanup reach the caller. A checked
 * plugin exception is expected unchanged and a runtime one wrapped as the cause of a
 * FlexCheckedException. A failing cleanup must not lose the result.
 */
package jaltenix.fd.core.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import jaltenix.fd.core.PropertyValue;
import jaltenix.fd.core.workflow.MockWorkflowExecutionContext;
import jaltenix.ff.common.core.exceptions.FlexCheckedException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs plugins in process through FlexPluginProxy.
 */
public class FlexPluginProxyTest {

	@Rule
	public TemporaryFolder mRoot = new TemporaryFolder();

	private MockWorkflowExecutionContext mContext;

	@Before
	public void setUp() {
		System.setProperty("jaltenix.fd.install.root", mRoot.getRoot().getPath());
		mContext = new MockWorkflowExecutionContext();
		// The flag is static and so outlives a test; resetting it keeps one test's cleanup from
		// satisfying the next.
		ScriptedPlugin.sCleanedUp = false;
	}

	private PluginResult run(String pMode) throws FlexCheckedException {
		mContext.getInputMap().put("MODE", new PropertyValue(pMode, PropertyValue.PropertyTypeEnum.String, false));
		return new FlexPluginProxy(ScriptedPlugin.class.getName(), mContext).execute();
	}

	@Test
	public void outputsArriveInResultAndCleanupRuns() throws Exception {
		// An empty MODE skips every branch of ScriptedPlugin.execute, so it only sets DONE to true
		// and returns.
		PluginResult result = run("");

		assertEquals(Boolean.TRUE, result.getOutputs().get("DONE").getValue());
		assertTrue(ScriptedPlugin.sCleanedUp);
	}

	@Test
	public void unknownClassFailsToLoad() {
		try {
			new FlexPluginProxy("example.NoSuchPlugin", mContext);
			fail("An unknown plugin class must not load");
		} catch (FlexCheckedException e) {
			assertEquals("Failure loading plugin example.NoSuchPlugin", e.getMessage());
		}
	}

	@Test
	public void pluginFailuresComeBackAsCheckedExceptions() {
		try {
			run("checked");
			fail("The plugin's exception must be thrown");
		} catch (FlexCheckedException e) {
			assertEquals("FDCR-00999: checked failure", e.getMessage());
			// No cause: the plugin's own checked exception is thrown as is, its message built from
			// the code and the text.
			assertNull(e.getCause());
		}
		try {
			run("runtime");
			fail("The plugin's exception must be thrown");
		} catch (FlexCheckedException e) {
			assertSame(IllegalStateException.class, e.getCause().getClass());
			assertTrue(ScriptedPlugin.sCleanedUp);
		}
	}

	@Test
	public void failingCleanupKeepsResult() throws Exception {
		assertEquals(Boolean.TRUE, run("cleanup-fails").getOutputs().get("DONE").getValue());
	}
}
