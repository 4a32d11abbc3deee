package jaltenix.fd.core.enums;

/**
 * Project stores its type as a String, not as this enum.
 */
public enum ProjectTypeEnum {
	GENERAL,		//general file based type projects
	EBS,			//oracle ebs projects
	OracleForms,	//oracle forms projects
	ORACLE_DB,		//database projects
	ORACLE_BI,
	MFT,
	SALESFORCE
}
