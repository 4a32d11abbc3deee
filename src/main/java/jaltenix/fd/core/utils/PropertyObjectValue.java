package jaltenix.fd.core.utils;

/**
 * One property of the workflow execution context with its value kept as an object.
 */
public class PropertyObjectValue {
	private String mKey;
	private Object mValue;
	/**
	 * A Boolean, not boolean, so it may be null and isEncrypted may return null.
	 */
	private Boolean mEncrypted;

	public PropertyObjectValue(String pKey, Object pValue, Boolean pEncrypted) {
		mKey = pKey;
		mValue = pValue;
		mEncrypted = pEncrypted;
	}

	public String getKey() {
		return mKey;
	}

	public Object getValue() {
		return mValue;
	}

	public Boolean isEncrypted() {
		return mEncrypted;
	}
}
