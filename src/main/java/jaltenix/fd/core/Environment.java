/*
 * Holds an environment's ID, code and name, set once in the constructor with no setters. Equality
 * and hash code rest only on the ID, so two environments with ID 5 but different names are equal,
 * and the ID must be non-null before either method is called.
 */
package jaltenix.fd.core;

import jaltenix.ff.common.core.pojos.BasePOJO;

public class Environment extends BasePOJO {
	private static final long	serialVersionUID	= -5493216909022978551L;

	private Long				mEnvironmentID;
	private String				mCode;
	private String				mName;

	public Environment(Long pID, String pCode, String pName) {
		mEnvironmentID = pID;
		mCode = pCode;
		mName = pName;
	}

	public final Long getEnvironmentID() {
		return mEnvironmentID;
	}

	public final String getCode() {
		return mCode;
	}

	public final String getName() {
		return mName;
	}

	@Override
	public boolean equals(Object pObject) {
		if (pObject instanceof Environment) {
			Environment other = (Environment) pObject;
			return mEnvironmentID.equals(other.mEnvironmentID);
		}

		return false;
	}

	@Override
	public int hashCode() {
		return mEnvironmentID.hashCode();
	}
}
