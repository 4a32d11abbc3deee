package example;

import jaltenix.fd.core.PropertyValue;
import jaltenix.fd.core.plugin.ExternalPluginServer;
import jaltenix.fd.core.plugin.PluginResult;
import jaltenix.fd.core.utils.SerializationUtil;
import jaltenix.fd.core.workflow.MockWorkflowExecutionContext;
import jaltenix.fd.core.workflow.WorkflowExecutionContext;

import java.io.File;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Does the deploy agent's part, which is not here: writes the encrypted context of one plugin run,
 * starts ExternalPluginServer in a child JVM and reports what it leaves.
 * <br><br>
 * <B>Invocation Parameters:</B> plugin class, then any number of KEY=VALUE inputs.
 */
public class ExampleHost {

	/**
	 * The password ExternalPluginServer encrypts and decrypts its files with, new for each host and
	 * handed to the server in its environment.
	 */
	public static final String PASSWORD = new BigInteger(130, new SecureRandom()).toString(32);

	/**
	 * Writes pContext into its working directory and runs pPluginClass on it in a child JVM.
	 *
	 * @return the exit code of ExternalPluginServer.
	 */
	public static int run(String pPluginClass, WorkflowExecutionContext pContext, String pClassPath) throws Exception {
		String workingDirectory = pContext.getWorkingDirectory();
		// Written before the child starts, since the child is given only the plugin class and this
		// directory, and can reach the context only through this file and PASSWORD.
		SerializationUtil.getInstance().serializeEncrypted(pContext, ExternalPluginServer.EXECUTION_CONTEXT,
				workingDirectory, PASSWORD);

		// Runs the child on the same Java installation as this host.
		String java = new File(System.getProperty("java.home"), "bin/java").getPath();
		ProcessBuilder builder = new ProcessBuilder(java, "-cp", pClassPath, ExternalPluginServer.class.getName(),
				pPluginClass, workingDirectory).inheritIO();
		// The child gets the password through its environment, not its arguments; it needs the
		// same one to read the context and write its result.
		builder.environment().put(ExternalPluginServer.PASSWORD_VARIABLE, PASSWORD);
		// Blocks until the child exits; inheritIO puts the child's output on this process's
		// streams.
		return builder.start().waitFor();
	}

	public static void main(String[] pArgs) throws Exception {
		ConcurrentHashMap<String, PropertyValue> inputs = new ConcurrentHashMap<String, PropertyValue>();
		for (int i = 1; i < pArgs.length; i++) {
			// Limit 2 splits at the first '=' only, so a value may itself contain '='; every input
			// must contain one.
			String[] keyValue = pArgs[i].split("=", 2);
			inputs.put(keyValue[0], new PropertyValue(keyValue[1], PropertyValue.PropertyTypeEnum.String, false));
		}
		WorkflowExecutionContext context = new MockWorkflowExecutionContext(inputs);

		int rc = run(pArgs[0], context, System.getProperty("java.class.path"));

		SerializationUtil serializer = SerializationUtil.getInstance();
		// Exit code 0 means the child left PLUGIN_RESULT; any other code means it left EXCEPTION
		// instead.
		if (rc == 0) {
			PluginResult result = (PluginResult) serializer.deserializeEncrypted(ExternalPluginServer.PLUGIN_RESULT,
					context.getWorkingDirectory(), PASSWORD);
			for (Map.Entry<String, PropertyValue> output : result.getOutputs().entrySet()) {
				System.out.println(output.getKey() + "=" + output.getValue().getValue());
			}
		} else {
			Throwable exception = (Throwable) serializer.deserializeEncrypted(ExternalPluginServer.EXCEPTION,
					context.getWorkingDirectory(), PASSWORD);
			System.out.println(exception.getMessage());
			if (exception.getCause() != null) {
				System.out.println(exception.getCause().getMessage());
			}
		}
		// Passes the child's exit code on as this host's own.
		System.exit(rc);
	}
}
