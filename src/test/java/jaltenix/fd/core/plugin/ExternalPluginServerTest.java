/*
 * Runs a plugin in a child JVM through ExampleHost and inspects what the run leaves in the working
 * directory: an exit code, and encrypted serialized files read back with the host's password. Each
 * test fills the inputs, starts the server, then reads the result or exception file under the name
 * ExternalPluginServer defines. A failure is expected to exit with 255 and leave an exception file
 * instead of a result.
 */
package jaltenix.fd.core.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import jaltenix.fd.core.PropertyValue;
import jaltenix.fd.core.exceptions.FlexAbortPluginException;
import jaltenix.fd.core.exceptions.FlexRemotePluginException;
import jaltenix.fd.core.utils.SerializationUtil;
import jaltenix.fd.core.workflow.MockWorkflowExecutionContext;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import example.ExampleHost;

/**
 * Runs ExternalPluginServer in a child JVM, as the deploy agent does.
 */
public class ExternalPluginServerTest {

	/**
	 * What a parent process sees of the server's System.exit(-1).
	 */
	private static final int FAILED_EXIT_CODE = 255;

	@Rule
	public TemporaryFolder mRoot = new TemporaryFolder();

	/**
	 * Handed to the mock context in setUp and filled afterwards, so the tests rely on the context
	 * reading this same map.
	 */
	private ConcurrentHashMap<String, PropertyValue> mInputs = new ConcurrentHashMap<String, PropertyValue>();
	private MockWorkflowExecutionContext mContext;

	@Before
	public void setUp() {
		// Must be set before the context is built, since a context cannot be created without an
		// install root.
		System.setProperty("jaltenix.fd.install.root", mRoot.getRoot().getPath());
		mContext = new MockWorkflowExecutionContext(mInputs);
	}

	private void input(String pKey, String pValue) {
		mInputs.put(pKey, new PropertyValue(pValue, PropertyValue.PropertyTypeEnum.String, false));
	}

	private int runServer(String pPluginClass) throws Exception {
		// The child JVM's classpath comes from the property Surefire sets, so the child can load
		// the example and test plugin classes.
		return ExampleHost.run(pPluginClass, mContext, System.getProperty("surefire.test.class.path"));
	}

	private Object read(String pName) throws IOException {
		return SerializationUtil.getInstance().deserializeEncrypted(pName, mContext.getWorkingDirectory(),
				ExampleHost.PASSWORD);
	}

	@Test
	public void outputsComeBackInResult() throws Exception {
		input("GREETING", "Hello");
		input("NAME", "World");

		assertEquals(0, runServer("example.GreetingPlugin"));

		PluginResult result = (PluginResult) read(ExternalPluginServer.PLUGIN_RESULT);
		assertEquals("Hello, World!", result.getOutputs().get("MESSAGE").getValue());
		// A successful run is also expected to leave no execution context file behind.
		assertFalse(new File(mContext.getWorkingDirectory(), ExternalPluginServer.EXECUTION_CONTEXT).exists());
	}

	@Test
	public void failedValidationLeavesRemoteException() throws Exception {
		input("GREETING", "Hello");

		// Only GREETING is set, so validation finds NAME missing; that message arrives as the
		// cause of a FlexRemotePluginException.
		assertEquals(FAILED_EXIT_CODE, runServer("example.GreetingPlugin"));

		Object exception = read(ExternalPluginServer.EXCEPTION);
		assertEquals(FlexRemotePluginException.class, exception.getClass());
		assertEquals("FDCR-00200: The following properties and/or inputs are required but not defined: [NAME]",
				((Throwable) exception).getCause().getMessage());
	}

	@Test
	public void abortSignalStopsPlugin() throws Exception {
		input("MODE", "loop");
		File signals = new File(mContext.getWorkingDirectory(), "signals");
		// The abort file exists before the start, so the loop's abortOnRequest check ends it;
		// without the file, MODE loop never stops.
		assertTrue(signals.mkdirs() && new File(signals, "abort").createNewFile());

		assertEquals(FAILED_EXIT_CODE, runServer(ScriptedPlugin.class.getName()));

		assertEquals(FlexAbortPluginException.class, read(ExternalPluginServer.EXCEPTION).getClass());
	}

	@Test
	public void wrongPasswordFails() throws Exception {
		SerializationUtil serializer = SerializationUtil.getInstance();
		serializer.serializeEncrypted(mContext, "object", mContext.getWorkingDirectory(), ExampleHost.PASSWORD);
		try {
			serializer.deserializeEncrypted("object", mContext.getWorkingDirectory(), "wrong");
			fail("A wrong password must not decrypt");
		} catch (IOException e) {
			// expected
		}
	}
}
