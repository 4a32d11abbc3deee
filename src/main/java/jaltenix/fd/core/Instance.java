/*
 * Holds an instance's ID, code and name, set once in the constructor with no setters. Equality and
 * hash code depend only on the ID, so instances sharing ID 7 but with different codes collapse to
 * one entry in a hash set.
 */
package jaltenix.fd.core;

import jaltenix.ff.common.core.pojos.BasePOJO;

public class Instance extends BasePOJO {
    private static final long serialVersionUID = 5107746517867184392L;

    private Long mInstanceID;
    private String mCode;
    private String mName;

    public Instance(Long pID, String pCode, String pName) {
        mInstanceID = pID;
        mCode = pCode;
        mName = pName;
    }

    public final Long getInstanceID() {
        return mInstanceID;
    }

    public final String getCode() {
        return mCode;
    }

    public final String getName() {
        return mName;
    }

    @Override
    public boolean equals(Object pObject) {
        if (pObject instanceof Instance) {
            Instance other = (Instance) pObject;
            // The receiver's ID must be non-null, since equals is invoked on it.
            return mInstanceID.equals(other.mInstanceID);
        }

        return false;
    }
	
	@Override
	public int hashCode() {
		return mInstanceID.hashCode();
	}
}
