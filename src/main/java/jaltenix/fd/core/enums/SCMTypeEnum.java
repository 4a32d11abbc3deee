package jaltenix.fd.core.enums;

/**
 * Project stores its SCM type as a String, not as this enum.
 */
public enum SCMTypeEnum {
	SVN,
	GIT,
	CVS,
	TFVC,
	PERF,
	CCUCM, //IBM Rational ClearCase/UCM
	NONE
}
