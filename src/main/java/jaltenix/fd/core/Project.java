/*
 * Mutable project record with an ID, name, SCM type, project type and a partial-deployment flag,
 * filled by constructors or setters. Equality and hash code use only the project ID, so the ID
 * must be set before a project is compared or stored in a hash-based collection.
 */
package jaltenix.fd.core;

import jaltenix.ff.common.core.pojos.BasePOJO;

public class Project extends BasePOJO {
	private static final long serialVersionUID = -710134479922789935L;

	public enum ProjectWFTypeEnum {
		BUILD,
		DEPLOY,
		TEST,
		OTHER
	}
	
	private String mSCMType = null;
	private String mName;
	private Long mProjectId;
	/**
	 * Defaults to false in every constructor; only setPartialDeployment changes it.
	 */
	private boolean mPartialDeployment;
	
	private String mProjectType = null;
	
	public Project() {
		super();
	}

	/**
	 * Leaves SCM type and project type null; unlike the three-argument form, it assigns fields
	 * directly rather than through the setters.
	 */
	public Project(Long pProjectId, String pName) {
        mProjectId = pProjectId;
        mName = pName;
    }
		
	public Project(Long pProjectId, String pName, String pSCMType) {
		super();
		
		setProjectId(pProjectId);
		setName(pName);
		setSCMType(pSCMType);
	}

	public void setSCMType(String pSCMType) {
		mSCMType = pSCMType;
	}

	public String getSCMType() {
		return mSCMType;
	}

	public void setName(String pName) {
		mName = pName;
	}

	public String getName() {
		return mName;
	}

	public void setProjectId(Long pProjectId) {
		mProjectId = pProjectId;
	}

	public Long getProjectId() {
		return mProjectId;
	}

	public void setPartialDeployment(boolean pPartialDeployment) {
		mPartialDeployment = pPartialDeployment;
	}

	public boolean isPartialDeployment() {
		return mPartialDeployment;
	}
	
	public void setProjectType(String pProjectType) {
		mProjectType = pProjectType;
	}

	public String getProjectType() {
		return mProjectType;
	}	
		
	@Override
	public boolean equals(Object pObject) {
        if (pObject instanceof Project) {
        	Project other = (Project) pObject;
			return mProjectId.equals(other.mProjectId);
		}

		return false;
	}

	@Override
	public int hashCode() {
		return mProjectId.hashCode();
	}
}
