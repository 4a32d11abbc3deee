package jaltenix.fd.core.partial.pojo;

import jaltenix.ff.common.core.pojos.BasePOJO;

/**
 * An object of the package being deployed by its ID, which deploy results report by, and path.
 */
public class PackageObject extends BasePOJO {
	private static final long serialVersionUID = 1L;

	private Long mPackageObjectId;
	private String mObjectPath;

	/**
	 * Both values are fixed at construction, as there are no setters; nothing checks either for
	 * null.
	 */
	public PackageObject(Long pPackageObjectId, String pObjectPath) {
		mPackageObjectId = pPackageObjectId;
		mObjectPath = pObjectPath;
	}

	public Long getPackageObjectId() {
		return mPackageObjectId;
	}

	public String getObjectPath() {
		return mObjectPath;
	}
}
