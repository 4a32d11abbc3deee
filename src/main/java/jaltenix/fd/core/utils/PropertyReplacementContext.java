package jaltenix.fd.core.utils;

import jaltenix.fd.core.workflow.WorkflowExecutionContext;
import jaltenix.ff.common.core.externalprocess.EnvironmentKeyValue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The values that replace ${{KEY}} tokens, taken from all properties of a workflow execution
 * context. A later entry for a key replaces the earlier one, so inputs override properties.
 */
public class PropertyReplacementContext {

	/**
	 * Kept in first-insertion order; a repeated key keeps its first position but takes the later
	 * value.
	 */
	private Map<String, KeyValue> mReplacementKeyValues = new LinkedHashMap<String, KeyValue>();

	public PropertyReplacementContext(WorkflowExecutionContext pContext) {
		for (EnvironmentKeyValue property : new ContextPropertyUtil(pContext).getAllProperties()) {
			mReplacementKeyValues.put(property.getKey(), new KeyValue(property.getKey(), property.getValue()));
		}
	}

	public List<KeyValue> getReplacementKeyValues() {
		// A new list each call; changing it does not change this context.
		return new ArrayList<KeyValue>(mReplacementKeyValues.values());
	}

	/**
	 * A token and the value that replaces it.
	 */
	public static class KeyValue {
		private String mKey;
		private String mValue;

		public KeyValue(String pKey, String pValue) {
			mKey = pKey;
			mValue = pValue;
		}

		/**
		 * @return the token ${{KEY}}
		 */
		public String getReplacementKey() {
			// E.g. key NAME gives the token ${{NAME}}.
			return "${{" + mKey + "}}";
		}

		public String getValue() {
			return mValue;
		}
	}
}
