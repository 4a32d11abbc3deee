/*
 * Flattens the properties of a workflow execution context into lists of PropertyObjectValue
 * records, each keeping its value as a plain Object along with its encrypted flag. The constructor
 * takes the project property map, the per-instance property maps and the input map from the
 * context once. The getters walk those maps on every call, while the metadata values are read from
 * the context directly. getAllProperties joins the project, instance, metadata and input lists in
 * that order without removing duplicate keys. Null values are kept as they are rather than
 * skipped.
 */
package jaltenix.fd.core.utils;

import jaltenix.fd.core.Environment;
import jaltenix.fd.core.Instance;
import jaltenix.fd.core.Project;
import jaltenix.fd.core.PropertyValue;
import jaltenix.fd.core.workflow.WorkflowExecutionContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Utility class for base workflow step.
 * Implemented to be used by plugin and utility callers
 * 
 */
public class ContextObjectPropertyUtil {
    private WorkflowExecutionContext mWorkflowExecutionContext = null;
    /**
     * These references are taken once in the constructor; no getter fetches them from the context
     * again.
     */
    private Map<String, PropertyValue> mContextProjectProperties = null;
    private Map<String, Map<String, PropertyValue>> mContextInstanceProperties = null;
    private Map<String, PropertyValue> mContextInputs = null;

    public ContextObjectPropertyUtil(WorkflowExecutionContext pContext) {
        mWorkflowExecutionContext = pContext;
        // The context and its getProperties() must not be null, or construction throws
        // NullPointerException.
        mContextProjectProperties = mWorkflowExecutionContext.getProperties().getPropertyMap();
        mContextInstanceProperties = mWorkflowExecutionContext.getProperties().getInstancePropertyMap();
        mContextInputs = mWorkflowExecutionContext.getInputMap();
    }

    /**
     * Retrieve WorkflowExecutionContext
     * 
     */
    public WorkflowExecutionContext getWorkflowExecutionContext() {
        return mWorkflowExecutionContext;
    }

    /**
     * Generate list of property records from the workflow execution context for the project
     * 
     */
    public List<PropertyObjectValue> getProjectProperties() {
        PropertyValue pv = null;
        List<PropertyObjectValue> propertyList = new ArrayList<PropertyObjectValue>();
        
        // Each value is passed on as the raw Object, null included; a key mapped to a null
        // PropertyValue would throw NullPointerException.
        Iterator propertyIter = mContextProjectProperties.keySet().iterator();
        String key = null;
        while (propertyIter.hasNext()) {
            key = (String) propertyIter.next();
            pv = mContextProjectProperties.get(key);
            propertyList.add(new PropertyObjectValue(key, pv.getValue(), pv.isIsEncrypted()));
        }
     
        return propertyList;
    }

    /**
     * Generate list of property records from the workflow execution context for the instance
     * 
     * @param pInstance instance code
     * @param pPrefixInstanceOnKey prefix the key name with the instance code
     */
    private List<PropertyObjectValue> getInstanceProperties(String pInstance, boolean pPrefixInstanceOnKey) {
        List<PropertyObjectValue> instancePropertyList = new ArrayList<PropertyObjectValue>();
        
        // An instance code that is not in the map gives null here, so the method returns an empty
        // list.
        Map<String, PropertyValue> instancePropertyMap = mContextInstanceProperties.get(pInstance);
        if (instancePropertyMap != null) {
            Iterator instancePropertyIter = instancePropertyMap.keySet().iterator();
            String key = null;
            PropertyValue pv = null;
            Object propertyValue = null;
            String finalKey = null;
            while (instancePropertyIter.hasNext()) {
                key = (String) instancePropertyIter.next();
                pv = instancePropertyMap.get(key);
                // The value comes from the context's getPropertyValue lookup rather than from pv;
                // pv supplies only the encrypted flag.
                propertyValue = mWorkflowExecutionContext.getPropertyValue(pInstance, key);
                if (pPrefixInstanceOnKey) {
                    // For example, instance "APP1" with key "HOST" gives the key "APP1_HOST".
                    finalKey = pInstance + "_" + key;
                } else {
                    finalKey = key;
                }
                
                instancePropertyList.add(new PropertyObjectValue(finalKey, propertyValue, pv.isIsEncrypted()));
            }
        }
     
        return instancePropertyList;
    }

    public List<PropertyObjectValue> getCurrentInstanceProperties(boolean pPrefixInstanceOnKey) {
        // Needs the context's current instance to be non-null, since its code selects which map to
        // read.
        return getInstanceProperties(getWorkflowExecutionContext().getInstance().getCode(), pPrefixInstanceOnKey);
    }
    
    public List<PropertyObjectValue> getAllInstanceProperties() {
        List<PropertyObjectValue> instancePropertyList = new ArrayList<PropertyObjectValue>();
        
        Iterator instanceIter = mContextInstanceProperties.keySet().iterator();
        String instance = null;
        while (instanceIter.hasNext()) {
            instance = (String) instanceIter.next();
            // Every instance listed in the map is added with prefixed keys.
            instancePropertyList.addAll(getInstanceProperties(instance, true));
        }
       
        // Include current in case its not in above list
        instancePropertyList.addAll(getInstanceProperties(getWorkflowExecutionContext().getInstance().getCode(), false));
        
        // When the current instance is also in the map, its properties appear twice: with instance
        // "APP1", key "HOST" yields both "APP1_HOST" and "HOST".
        return instancePropertyList;
    }
    
    public List<PropertyObjectValue> getMetaDataProperties() {
        List<PropertyObjectValue> metaDataPropertyList = new ArrayList<PropertyObjectValue>();

        // Directory keys are fixed names, and every metadata record is marked as not encrypted;
        // the values are whatever the context getters return.
        metaDataPropertyList.add(new PropertyObjectValue("FD_BASE_WORKING_DIR", getWorkflowExecutionContext().getBaseWorkingDirectory(), false));
        metaDataPropertyList.add(new PropertyObjectValue("FD_WORKING_DIR", getWorkflowExecutionContext().getWorkingDirectory(), false));
        metaDataPropertyList.add(new PropertyObjectValue("FD_ARTIFACTS_DIR", getWorkflowExecutionContext().getArtifactsDirectory(), false));
        metaDataPropertyList.add(new PropertyObjectValue("FD_TEMP_DIR", getWorkflowExecutionContext().getTempDirectory(), false));
        metaDataPropertyList.add(new PropertyObjectValue("FD_REPORTS_DIR", getWorkflowExecutionContext().getReportsDirectory(), false));
        metaDataPropertyList.add(new PropertyObjectValue("FD_TEST_RESULTS_DIR", getWorkflowExecutionContext().getTestResultsDirectory(), false));
        metaDataPropertyList.add(new PropertyObjectValue("FD_OBJECT_RESULTS_DIR", getWorkflowExecutionContext().getObjectResultsDirectory(), false));
        metaDataPropertyList.add(new PropertyObjectValue("FD_TRANSFER_DIR", getWorkflowExecutionContext().getTransferDirectory(), false));
        
        // The environment, instance and project objects must be non-null, or the calls below throw
        // NullPointerException.
        Environment env = getWorkflowExecutionContext().getEnvironment();
        metaDataPropertyList.add(new PropertyObjectValue("FD_ENVIRONMENT_CODE", env.getCode(), false));
        metaDataPropertyList.add(new PropertyObjectValue("FD_ENVIRONMENT_NAME", env.getName(), false));
        
        Instance instance = getWorkflowExecutionContext().getInstance();
        metaDataPropertyList.add(new PropertyObjectValue("FD_INSTANCE_CODE", instance.getCode(), false));
        metaDataPropertyList.add(new PropertyObjectValue("FD_INSTANCE_NAME", instance.getName(), false));

        Project project = getWorkflowExecutionContext().getProject();
        metaDataPropertyList.add(new PropertyObjectValue("FD_PROJECT_NAME", project.getName(), false));

        return metaDataPropertyList;
    }

    public List<PropertyObjectValue> getInputs() {
        PropertyValue propValue = null;
        List<PropertyObjectValue> propertyList = new ArrayList<PropertyObjectValue>();
        
        // Input values are kept as raw Objects, nulls included.
        Iterator iter = mContextInputs.keySet().iterator();
        String key = null;
        while (iter.hasNext()) {
            key = (String) iter.next();
            propValue = mContextInputs.get(key);
            propertyList.add(new PropertyObjectValue(key, propValue.getValue(), propValue.isIsEncrypted()));
        }
      
        return propertyList;
    }
    
    /**
     * No key is deduplicated: a key present in several sources appears once for each source, in
     * project, instance, metadata, input order.
     */
    public List<PropertyObjectValue> getAllProperties() {
        List<PropertyObjectValue> propertyList = new ArrayList<PropertyObjectValue>();

        propertyList.addAll(getProjectProperties());
        propertyList.addAll(getAllInstanceProperties());
        propertyList.addAll(getMetaDataProperties());
        propertyList.addAll(getInputs());
            
        return propertyList;
    }
}
