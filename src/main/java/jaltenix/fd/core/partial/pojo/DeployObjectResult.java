/*
 * Holds one package object's deploy status, start time and end time, keyed by its package object
 * ID. DeployResultsXMLUtil fills these fields from the XML DeployObject type and reads them back
 * when writing that XML.
 */
package jaltenix.fd.core.partial.pojo;

import jaltenix.fd.core.partial.jaxb.deploy.StatusType;
import jaltenix.ff.common.core.pojos.BasePOJO;

import java.util.Calendar;

/**
 * The deploy result of one package object, by its package object ID.
 */
public class DeployObjectResult extends BasePOJO {
	private static final long serialVersionUID = 1L;

	/**
	 * This is a boxed Long, but the XML element is a primitive long, so marshal unboxes it and it
	 * must be set before marshalling.
	 */
	private Long mPackageObjectId;
	private StatusType mStatus;
	private Calendar mStartTime;
	private Calendar mEndTime;

	public Long getPackageObjectId() {
		return mPackageObjectId;
	}

	public void setPackageObjectId(Long pPackageObjectId) {
		mPackageObjectId = pPackageObjectId;
	}

	public StatusType getStatus() {
		return mStatus;
	}

	public void setStatus(StatusType pStatus) {
		mStatus = pStatus;
	}

	public Calendar getStartTime() {
		return mStartTime;
	}

	public void setStartTime(Calendar pStartTime) {
		mStartTime = pStartTime;
	}

	public Calendar getEndTime() {
		return mEndTime;
	}

	public void setEndTime(Calendar pEndTime) {
		mEndTime = pEndTime;
	}
}
