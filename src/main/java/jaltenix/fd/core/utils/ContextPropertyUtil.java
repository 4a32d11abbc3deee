/*
 * Flattens a workflow context's properties into string key/value pairs of type
 * EnvironmentKeyValue, each carrying its encrypted flag. The constructor takes the project
 * property map, the per-instance property maps and the input map from the context once. Each
 * getter turns values into strings with toString and leaves out entries whose value is null.
 * getSysEnvProperties adds the process environment after filtering its keys. getAllProperties
 * joins project, instance, metadata, system environment and input pairs in that order and keeps
 * duplicate keys, so a consumer that applies the pairs in sequence ends up with the last one for
 * each key.
 */
package jaltenix.fd.core.utils;

import jaltenix.fd.core.Environment;
import jaltenix.fd.core.Instance;
import jaltenix.fd.core.Project;
import jaltenix.fd.core.PropertyValue;
import jaltenix.fd.core.workflow.WorkflowExecutionContext;
import jaltenix.ff.common.core.externalprocess.EnvironmentKeyValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Utility class for base workflow step.
 * Implemented to be used by plugin and utility callers
 * 
 */
public class ContextPropertyUtil {
    private WorkflowExecutionContext mWorkflowExecutionContext = null;
    /**
     * These references are taken once here; no getter reads the maps from the context again.
     */
    private Map<String, PropertyValue> mContextProjectProperties = null;
    private Map<String, Map<String, PropertyValue>> mContextInstanceProperties = null;
    private Map<String, PropertyValue> mContextInputs = null;

    public ContextPropertyUtil(WorkflowExecutionContext pContext) {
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
    public List<EnvironmentKeyValue> getProjectProperties() {
        PropertyValue pv = null;
        List<EnvironmentKeyValue> propertyList = new ArrayList<EnvironmentKeyValue>();
        
        Iterator propertyIter = mContextProjectProperties.keySet().iterator();
        String key = null;
        while (propertyIter.hasNext()) {
            key = (String) propertyIter.next();
            pv = mContextProjectProperties.get(key);
            // Without braces, this if guards only the add below: a null value drops the key
            // entirely, while any other value is stringified, e.g. Integer 8080 becomes "8080".
            if (pv.getValue() != null)
                propertyList.add(new EnvironmentKeyValue(key, pv.getValue().toString(), pv.isIsEncrypted()));
        }
     
        return propertyList;
    }

    /**
     * Generate list of property records from the workflow execution context for the instance
     * 
     * @param pInstance instance code
     * @param pPrefixInstanceOnKey prefix the key name with the instance code
     */
    public List<EnvironmentKeyValue> getInstanceProperties(String pInstance, boolean pPrefixInstanceOnKey) {
        List<EnvironmentKeyValue> instancePropertyList = new ArrayList<EnvironmentKeyValue>();
        
        // An unknown instance code gives null here and therefore an empty list.
        Map<String, PropertyValue> instancePropertyMap = mContextInstanceProperties.get(pInstance);
        if (instancePropertyMap != null) {
            Iterator instancePropertyIter = instancePropertyMap.keySet().iterator();
            String key = null;
            PropertyValue pv = null;
            String propertyValue = null;
            Object objectValue = null;
            String finalKey = null;
            while (instancePropertyIter.hasNext()) {
                key = (String) instancePropertyIter.next();
                pv = instancePropertyMap.get(key);
                // The null check applies to the value the context resolves for this instance and
                // key, not to pv's own value; pv supplies only the encrypted flag.
                objectValue = mWorkflowExecutionContext.getPropertyValue(pInstance, key);
                if (objectValue != null) {
                    propertyValue = objectValue.toString();
                    if (pPrefixInstanceOnKey) {
                        // For example, instance "APP1" with key "HOST" becomes "APP1_HOST".
                        finalKey = pInstance + "_" + key;
                    } else {
                        finalKey = key;
                    }
                    
                    instancePropertyList.add(new EnvironmentKeyValue(finalKey, propertyValue, pv.isIsEncrypted()));
                }
            }
        }
     
        return instancePropertyList;
    }

    public List<EnvironmentKeyValue> getCurrentInstanceProperties(boolean pPrefixInstanceOnKey) {
        // Needs the context's current instance to be non-null.
        return getInstanceProperties(getWorkflowExecutionContext().getInstance().getCode(), pPrefixInstanceOnKey);
    }
    
    public List<EnvironmentKeyValue> getAllInstanceProperties() {
        List<EnvironmentKeyValue> instancePropertyList = new ArrayList<EnvironmentKeyValue>();
        
        Iterator instanceIter = mContextInstanceProperties.keySet().iterator();
        String instance = null;
        while (instanceIter.hasNext()) {
            instance = (String) instanceIter.next();
            // Every instance in the map is added with its code as a key prefix.
            instancePropertyList.addAll(getInstanceProperties(instance, true));
        }
       
        // Include current in case its not in above list
        instancePropertyList.addAll(getInstanceProperties(getWorkflowExecutionContext().getInstance().getCode(), false));
        
        // When the current instance is also in the map, its non-null properties appear both
        // prefixed and unprefixed, e.g. "APP1_HOST" and "HOST".
        return instancePropertyList;
    }
    
    public List<EnvironmentKeyValue> getMetaDataProperties() {
        List<EnvironmentKeyValue> metaDataPropertyList = new ArrayList<EnvironmentKeyValue>();

        // Metadata keys are fixed names, and every one of these pairs is marked as not encrypted.
        metaDataPropertyList.add(new EnvironmentKeyValue("FD_BASE_WORKING_DIR", getWorkflowExecutionContext().getBaseWorkingDirectory(), false));
        metaDataPropertyList.add(new EnvironmentKeyValue("FD_WORKING_DIR", getWorkflowExecutionContext().getWorkingDirectory(), false));
        metaDataPropertyList.add(new EnvironmentKeyValue("FD_ARTIFACTS_DIR", getWorkflowExecutionContext().getArtifactsDirectory(), false));
        metaDataPropertyList.add(new EnvironmentKeyValue("FD_TEMP_DIR", getWorkflowExecutionContext().getTempDirectory(), false));
        metaDataPropertyList.add(new EnvironmentKeyValue("FD_REPORTS_DIR", getWorkflowExecutionContext().getReportsDirectory(), false));
        metaDataPropertyList.add(new EnvironmentKeyValue("FD_TEST_RESULTS_DIR", getWorkflowExecutionContext().getTestResultsDirectory(), false));
        metaDataPropertyList.add(new EnvironmentKeyValue("FD_OBJECT_RESULTS_DIR", getWorkflowExecutionContext().getObjectResultsDirectory(), false));
        metaDataPropertyList.add(new EnvironmentKeyValue("FD_TRANSFER_DIR", getWorkflowExecutionContext().getTransferDirectory(), false));
        
        // Environment, instance and project must be non-null, or these calls throw
        // NullPointerException.
        Environment env = getWorkflowExecutionContext().getEnvironment();
        metaDataPropertyList.add(new EnvironmentKeyValue("FD_ENVIRONMENT_CODE", env.getCode(), false));
        metaDataPropertyList.add(new EnvironmentKeyValue("FD_ENVIRONMENT_NAME", env.getName(), false));
        
        Instance instance = getWorkflowExecutionContext().getInstance();
        metaDataPropertyList.add(new EnvironmentKeyValue("FD_INSTANCE_CODE", instance.getCode(), false));
        metaDataPropertyList.add(new EnvironmentKeyValue("FD_INSTANCE_NAME", instance.getName(), false));

        Project project = getWorkflowExecutionContext().getProject();
        metaDataPropertyList.add(new EnvironmentKeyValue("FD_PROJECT_NAME", project.getName(), false));

        return metaDataPropertyList;
    }

    /**
     * Generate list of property records from the system environment
     */
    public List<EnvironmentKeyValue> getSysEnvProperties() {
        List<EnvironmentKeyValue> propertyList = new ArrayList<EnvironmentKeyValue>();
        
        // System.getenv returns the process environment as an unmodifiable map from String to
        // String.
        Map envMap = System.getenv();
        Iterator iter = envMap.keySet().iterator();
        String key = null;
        boolean addProperty = false;
        while (iter.hasNext()) {
            key = (String) iter.next();

            addProperty = false;
            // Only names starting with "FD" are filtered: "FD_HOME" is kept, while "FDX" and "FD"
            // are dropped; "PATH" and other names are kept.
            if (key.startsWith("FD")) {
                // Keys starting with FD are only added when they start with FD_
                if (key.startsWith("FD_")) {
                    addProperty = true;
                }
            } else {
                addProperty = true;
            }

            if (addProperty) {
                // Environment values are marked as not encrypted.
                propertyList.add(new EnvironmentKeyValue(key, (String) envMap.get(key), false));
            }
        }
        
        return propertyList;
    }

    public List<EnvironmentKeyValue> getInputs() {
        PropertyValue pv = null;
        List<EnvironmentKeyValue> propertyList = new ArrayList<EnvironmentKeyValue>();
        
        Iterator iter = mContextInputs.keySet().iterator();
        String key = null;
        String value = null;
        while (iter.hasNext()) {
            key = (String) iter.next();
            pv = mContextInputs.get(key);
            
            // Reset each time round the loop, so a null value cannot leave the previous key's
            // string behind.
            value = null;
            Object val = pv.getValue();
            if (val != null) {
                value = val.toString();
                propertyList.add(new EnvironmentKeyValue(key, value, pv.isIsEncrypted()));
            }
        }
      
        return propertyList;
    }
    
    /**
     * System variables come after the metadata pairs, so an environment variable named
     * FD_WORKING_DIR appears after the context's value; inputs come last of all.
     */
    public List<EnvironmentKeyValue> getAllProperties() {
        List<EnvironmentKeyValue> propertyList = new ArrayList<EnvironmentKeyValue>();

        propertyList.addAll(getProjectProperties());
        propertyList.addAll(getAllInstanceProperties());
        propertyList.addAll(getMetaDataProperties());
        propertyList.addAll(getSysEnvProperties());
        propertyList.addAll(getInputs());
            
        return propertyList;
    }
}
