/*
 * Wraps a property's value with its declared data type and flags for encryption and expression.
 * setValueFromStr parses a string into the Java type matching the data type, and toString masks
 * the value when the encrypted flag is set.
 */
package jaltenix.fd.core;

import jaltenix.ff.common.core.pojos.BasePOJO;

public class PropertyValue extends BasePOJO {
	private static final long serialVersionUID = -5861431325276058416L;

	public enum PropertyTypeEnum {
		Boolean,
		Double,
		Integer,
		String
	}

	protected Object mValue = null;
	protected PropertyTypeEnum mDataType = null;
	protected Boolean mIsEncrypted = false;
	protected Boolean mIsExpression = false;
	
	public PropertyValue(Object pValue, PropertyTypeEnum pDataType, Boolean pIsEncrypted) {
		// Defaults the expression flag to false.
		this(pValue, pDataType, pIsEncrypted, false);
	}
	

	public PropertyValue(Object pValue, PropertyTypeEnum pDataType, Boolean pIsEncrypted, Boolean pIsExpression) {
		mValue = pValue;
		mDataType = pDataType;
		mIsEncrypted = pIsEncrypted;
		mIsExpression = pIsExpression;
	}

	public void setValue(Object pValue) {
		mValue = pValue;
	}

	/**
	 * The data type must be set; anything other than String, Boolean or Double is parsed as
	 * Integer. "true" gives true and "yes" gives false; "1.5" as Double gives 1.5, while "1.5" as
	 * Integer throws NumberFormatException.
	 */
	public void setValueFromStr(String pValue) {
		if (getDataType().equals(PropertyTypeEnum.String)) {
			mValue = pValue;
		} else if (getDataType().equals(PropertyTypeEnum.Boolean)) {
			mValue = Boolean.parseBoolean(pValue);
		} else if (getDataType().equals(PropertyTypeEnum.Double)) {
			mValue = Double.parseDouble(pValue);
		} else {
			mValue = Integer.parseInt(pValue);
		}
	}
	
	public Object getValue() {
		return mValue;
	}

	public void setDataType(PropertyTypeEnum pDataType) {
		mDataType = pDataType;
	}

	public PropertyTypeEnum getDataType() {
		return mDataType;
	}
	
	public PropertyValue() {
		super();
	}
	
	public void setIsEncrypted(Boolean pIsEncrypted) {
		mIsEncrypted = pIsEncrypted;
	}
	public Boolean isIsEncrypted() {
		return mIsEncrypted;
	}
	
	public void setIsExpression(Boolean pIsExpression) {
		mIsExpression = pIsExpression;
	}
	public Boolean isExpression() {
		return mIsExpression;
	}	

	@Override
	public String toString() {
		if (mValue == null) {
			return this.getClass().getName() + " - null";
		}else {
			// The encrypted flag is unboxed here, so it must be non-null.
			return this.getClass().getName() + " - " + ((mIsEncrypted) ? "******" : mValue);
		}		
	}
}
