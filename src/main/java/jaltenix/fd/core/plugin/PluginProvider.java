package jaltenix.fd.core.plugin;

import jaltenix.fd.core.workflow.WorkflowExecutionContext;
import jaltenix.ff.common.core.exceptions.FlexCheckedException;

/**
 * Interface that should be implemented by all Jaltenix Deployer plugins.
 * <br><br>
 * 
 */
public interface PluginProvider {

	/**
	 * Sets the context for the execution. This context will contain the instance on which the plugin
	 * will be executed as well as the properties and plugin configuration.
	 * @param pWorkflowExecutionContext plugin execution context.
	 * @see WorkflowExecutionContext
	 */
	public void setWorkflowExecutionContext(WorkflowExecutionContext pWorkflowExecutionContext);
	
	/**
	 * This is the actual entry point to the plugin. Invoking will cause the plugin
	 * to be executed
	 * @return The result of the execution.
	 * @throws FlexCheckedException on error.
	 */
	public PluginResult execute() throws FlexCheckedException;
	  
	/**
	 * Validate whether or not this plugin will succeed. Design Guideline: If this plugin
	 * makes changes which are not atomically reverted when it throws an exception, this
	 * method <B>should</B> be implemented.
	 * @throws FlexCheckedException on error.
	 */
	public void validate() throws FlexCheckedException;
	
	/**
	 * This method is invoked by the Jaltenix plugin deployer immediately before the plugin
	 * finishes. It should guarantee to close any resources or otherwise release any resources
	 * that were acquired when {@link PluginProvider#execute()} and {@link PluginProvider#validate()}.
	 */
	public void cleanup();  
}
