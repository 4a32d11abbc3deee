package jaltenix.fd.core.plugin;

import jaltenix.fd.core.utils.SerializationUtil;
import jaltenix.fd.core.workflow.WorkflowExecutionContext;

import java.util.concurrent.Callable;

/**
 * Plugin provider invocator.
 * <br><br>
 * 
 */
public class ExternalPluginServerWorker implements Callable<Integer> {
	
	private String mWorkingDir;
	private String mPluginTarget;
	
	
	/**
	 * Constructor.
	 * 
	 * @param workingDir plugin working directory.
	 * @param pluginTarget plugin provider to execute.
	 */
	public ExternalPluginServerWorker(String workingDir, String pluginTarget) {
		setWorkingDirectory(workingDir);
		setPluginTarget(pluginTarget);
	}
 
 
	/**
	 * Runs on the server's executor. Any exception, including a FlexCheckedException from the
	 * plugin, reaches processResult wrapped in an ExecutionException.
	 */
	@Override
	public Integer call() throws Exception {		
		String workingDirectory = getWorkingDirectory();
		SerializationUtil serializer = SerializationUtil.getInstance();
		WorkflowExecutionContext context = null;
		try {
			context = (WorkflowExecutionContext) serializer.deserializeEncrypted(
							ExternalPluginServer.EXECUTION_CONTEXT, workingDirectory, ExternalPluginServer.getPassword());
		} finally {
			// The delete runs in finally, so the context file is removed even when it cannot be
			// read.
			serializer.deleteSerializedFile(ExternalPluginServer.EXECUTION_CONTEXT, workingDirectory);
		}

		FlexPluginProxy proxy = new FlexPluginProxy(getPluginTarget(), context);
		PluginResult result = proxy.execute();

		// Written only when execute returns normally; on an exception no result file is produced.
		serializer.serializeEncrypted(result, ExternalPluginServer.PLUGIN_RESULT,
				workingDirectory, ExternalPluginServer.getPassword());	

		return 0;
	}
	
	
	/**
	 * Sets the working directory of the plugin.
	 * @param pWorkingDir plugin working directory.
	 */
	public void setWorkingDirectory(String pWorkingDir) {
		mWorkingDir = pWorkingDir;
	}


	/**
	 * Returns the working directory of the plugin.
	 * @return plugin working directory.
	 */
	public String getWorkingDirectory() {
		return mWorkingDir;
	}

	
	/**
	 * Sets the target plugin OR a plugin class.
	 * @param pPluginTarget plugin to execute.
	 */
	public void setPluginTarget(String pPluginTarget) {
		mPluginTarget = pPluginTarget;
	}
	
	
	/**
	 * Returns the target plugin OR the plugin class.  
	 * @return plugin to execute.
	 */
	public String getPluginTarget() {
		return mPluginTarget;
	}
}
