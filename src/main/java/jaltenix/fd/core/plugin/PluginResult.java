/*
 * Carries a plugin run's outputs as a map from names to PropertyValue. createPluginResult sets
 * that map to whatever the context's getOutputMap returns, without copying it here.
 */
package jaltenix.fd.core.plugin;

import jaltenix.fd.core.PropertyValue;
import jaltenix.fd.core.workflow.WorkflowExecutionContext;
import jaltenix.ff.common.core.pojos.BasePOJO;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Result of plugin execution.
 * 
 */
public class PluginResult extends BasePOJO {

	private static final long serialVersionUID = -700882806004026803L;

	/**
	 * Starts as a concurrent map, but setOutputs can replace it with any map, including null.
	 */
	private Map<String, PropertyValue> mOutputs = new ConcurrentHashMap<String, PropertyValue>();

	/**
	 * Protected, so outside this package and its subclasses instances come from
	 * createPluginResult.
	 */
	protected PluginResult() {

	}

	public Map<String, PropertyValue> getOutputs() {
		return mOutputs;
	}

	public void setOutputs(Map<String, PropertyValue> pOutputs) {
		mOutputs = pOutputs;
	}
	
	public static PluginResult createPluginResult(WorkflowExecutionContext pContext) {
		PluginResult result = new PluginResult();
		result.setOutputs(pContext.getOutputMap());
		
		return result;
	}
	
	@Override
	public String toString() {
		// Uses the runtime class's simple name, e.g. "PluginResult[{A=...}]".
		StringBuilder sb = new StringBuilder(getClass().getSimpleName());
		sb.append("[");
		sb.append(mOutputs);
		sb.append("]");
		
		return sb.toString();
	}
}
