package jaltenix.fd.core.plugin;

import jaltenix.fd.core.workflow.WorkflowExecutionContext;
import jaltenix.ff.common.core.exceptions.FlexCheckedException;

/**
 * Mechanism for invoking Flex deployer plugins.
 * <br><br>
 * 
 */
public class FlexPluginProxy extends PluginProxy {

	/**
	 * Constructor.
	 * 
	 * @param pluginClass <B>Required.</B> The fully-qualified class name of the Jaltenix 
	 * plugin to invoke.
	 * @param context <B>Required.</B> The plugin execution context
	 * @throws FlexCheckedException
	 */
	public FlexPluginProxy(String pluginClass, WorkflowExecutionContext context) throws FlexCheckedException {
		// All behaviour comes from PluginProxy; this subclass only passes its two arguments
		// through.
		super(pluginClass, context);
	}

}
