/*
 * Pairs a project object ID with its object path. Both values are set only in the constructor and
 * have no setters.
 */
package jaltenix.fd.core.partial.pojo;

import jaltenix.ff.common.core.pojos.BasePOJO;

/**
 * An object of the project by its ID and path.
 */
public class ProjectObject extends BasePOJO {
	private static final long serialVersionUID = 1L;

	private Long mProjectObjectId;
	private String mObjectPath;

	/**
	 * Stores both arguments as given, null included.
	 */
	public ProjectObject(Long pProjectObjectId, String pObjectPath) {
		mProjectObjectId = pProjectObjectId;
		mObjectPath = pObjectPath;
	}

	public Long getProjectObjectId() {
		return mProjectObjectId;
	}

	public String getObjectPath() {
		return mObjectPath;
	}
}
