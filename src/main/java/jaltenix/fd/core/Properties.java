/*
 * Stores property values at two levels: one shared map, and one map per instance code. Lookups
 * check the shared map first and fall back to the instance map only for a non-empty instance code,
 * so a shared key shadows an instance key of the same name. Updates change a found PropertyValue
 * in place, and shared additions are also recorded in an updated-properties map that clearUpdates
 * resets.
 */
package jaltenix.fd.core;

import jaltenix.ff.common.core.exceptions.FlexCheckedException;
import jaltenix.ff.common.core.pojos.BasePOJO;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Properties extends BasePOJO {
	private static final long serialVersionUID = 8442950517850396768L;

	// Format for instanceProperties must be
	// 1 Outer HashMap: key=Instance.code value=InnerMap to InnerMap
	// 2 Inner HashMap: key=Property.flexKey value=PropertyValue
	private Map<String, Map<String, PropertyValue>> mInstanceProperties;
	private Map<String, PropertyValue> mProperties = new ConcurrentHashMap<String, PropertyValue>();  //properties not bound to an instance
	private Map<String, PropertyValue> mUpdatedProperties; //keeps track of properties added since the last clearUpdates

	public final static String EMPTY_INSTANCE = "";

	public Properties() {
		super();
		mInstanceProperties = new ConcurrentHashMap<String, Map<String, PropertyValue>>();
		mUpdatedProperties = new ConcurrentHashMap<String, PropertyValue>();
	}
	
	public void setInstanceProperties(Map<String, Map<String, PropertyValue>> pInstanceProperties) {
		mInstanceProperties = pInstanceProperties;
	}
	
	public void setProperties(Map<String, PropertyValue> pProperties) {
		mProperties = pProperties;
	}

	public Object getPropertyValue(String pKey) {
		return getPropertyValue(Properties.EMPTY_INSTANCE, pKey);
	}

	public Object getPropertyValue(String pInstanceCode, String pKey) {
		PropertyValue propValue = getPropertyValueObject(pInstanceCode, pKey);
		if (propValue == null) {
			return null;
		} else {
			return propValue.getValue();
		}
	}
	
	/**
	 * For key X held both shared and under instance A, a call with A and X returns the shared
	 * value. A null instance code throws NullPointerException, and the default ConcurrentHashMaps
	 * reject a null key.
	 */
	public PropertyValue getPropertyValueObject(String pInstanceCode, String pKey) {
		PropertyValue propValue = mProperties.get(pKey);	
		if ((propValue == null) && (!pInstanceCode.equals(Properties.EMPTY_INSTANCE))) {
			Map<String, PropertyValue> instanceMap = mInstanceProperties.get(pInstanceCode);
			if (instanceMap != null) propValue = instanceMap.get(pKey);
		}

		return propValue;
	}

	public void updateProperty(String pKey, Object pValue) throws FlexCheckedException {
		updateProperty(Properties.EMPTY_INSTANCE, pKey, pValue);
	}

	/**
	 * Changes the PropertyValue object found by the same lookup, so the new value shows in
	 * whichever map held it; the change is not added to the updated-properties map.
	 */
	public void updateProperty(String pInstanceCode, String pKey, Object pValue) throws FlexCheckedException {
		PropertyValue value = getPropertyValueObject(pInstanceCode, pKey);
		if (value == null) {
			throw new FlexCheckedException("FDCR-00000", "Key/Instance being updated are not present in the map");
		} else {
			value.setValue(pValue);
		}
	}
	
	public void addProperty(String pKey, Object pValue, PropertyValue.PropertyTypeEnum pDataType, boolean pIsEncrypted, boolean pIsExpression) {
		PropertyValue propertyValue = new PropertyValue(pValue, pDataType, pIsEncrypted, pIsExpression);  
		mProperties.put(pKey, propertyValue);
		mUpdatedProperties.put(pKey, propertyValue);
	}
	
	public void addInstanceProperty(
					String pInstanceCode, 
					String pKey, 
					Object pValue, 
					PropertyValue.PropertyTypeEnum pDataType, 
					boolean pIsEncrypted, 
					boolean pIsExpression) {
		
		// If two threads add the first property for an instance at once, putIfAbsent keeps one
		// inner map, and the re-read makes both threads write into it.
		Map<String, PropertyValue> instanceMap = mInstanceProperties.get(pInstanceCode);
		if (instanceMap == null) {
			mInstanceProperties.putIfAbsent(pInstanceCode, new ConcurrentHashMap<String, PropertyValue>());
			instanceMap = mInstanceProperties.get(pInstanceCode);
		}

		PropertyValue propertyValue = new PropertyValue(pValue, pDataType, pIsEncrypted, pIsExpression);	
		// Unlike addProperty, this does not record the value in the updated-properties map.
		instanceMap.put(pKey, propertyValue);		
	}
	
	public void clearUpdates() {
		// Swaps in a new map instead of clearing the old one, so a map returned earlier by
		// getUpdatedPropertyMap keeps its entries.
		mUpdatedProperties = new ConcurrentHashMap<String, PropertyValue>();	
	}
	
    public Map<String, PropertyValue> getUpdatedPropertyMap() {
    	return mUpdatedProperties;		
		
	}
    
    public Map<String, Map<String, PropertyValue>> getInstancePropertyMap() {
    	return mInstanceProperties;		
		
	}
    
    public Map<String, PropertyValue> getPropertyMap() {
    	return mProperties;		
		
	}
    
    public boolean wasUpdated(String pInstanceCode, String pKey) {   	
    	// Only the key is checked, against shared additions since the last clearUpdates; the
    	// instance code is not consulted.
    	return mUpdatedProperties.get(pKey) != null;
		
	}
}
