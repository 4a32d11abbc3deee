/*
 * Stand-in for the jaltenix common library, which can't be had here.
 */
package jaltenix.ff.common.core.externalprocess;

/**
 * One environment variable handed to an external process, flagged when its value is encrypted.
 */
public class EnvironmentKeyValue {
	private String mKey;
	private String mValue;
	private boolean mEncrypted;

	public EnvironmentKeyValue(String pKey, String pValue, boolean pEncrypted) {
		mKey = pKey;
		mValue = pValue;
		mEncrypted = pEncrypted;
	}

	public String getKey() {
		return mKey;
	}

	public String getValue() {
		return mValue;
	}

	public boolean isEncrypted() {
		return mEncrypted;
	}
}
