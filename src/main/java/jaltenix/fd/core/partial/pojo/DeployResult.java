/*
 * Holds one deployment's start and end times and the result of each package object.
 * DeployResultsXMLUtil builds it from DeployResults XML and turns it back into that XML.
 */
package jaltenix.fd.core.partial.pojo;

import jaltenix.ff.common.core.pojos.BasePOJO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The results of one deployment: when it ran and the result of each package object.
 */
public class DeployResult extends BasePOJO {
	private static final long serialVersionUID = 1L;

	private Calendar mStartTime;
	private Calendar mEndTime;
	/**
	 * Starts as an empty list so unmarshal can add to it directly. The getter returns this live
	 * list, and the setter replaces it outright.
	 */
	private List<DeployObjectResult> mDeployObjects = new ArrayList<DeployObjectResult>();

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

	public List<DeployObjectResult> getDeployObjects() {
		return mDeployObjects;
	}

	public void setDeployObjects(List<DeployObjectResult> pDeployObjects) {
		mDeployObjects = pDeployObjects;
	}
}
