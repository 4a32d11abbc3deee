package jaltenix.fd.core.plugin;

import jaltenix.fd.core.PropertyValue;
import jaltenix.fd.core.workflow.WorkflowExecutionContext;
import jaltenix.ff.common.core.exceptions.FlexCheckedException;

import java.util.ArrayList;
import java.util.List;

/**
 * Base plugin execution context.  All plugins will extend this base class.
 * 
 */
public abstract class BasePluginExecutionContext {

	/**
	 * Every accessor delegates to this context. Only the one-argument constructor assigns it, so
	 * after the default constructor it stays null, and the accessors dereference it without a
	 * check.
	 */
	private WorkflowExecutionContext mWorkflowExecutionContext = null;	

	/**
	 * Defult constructor.
	 */
	public BasePluginExecutionContext() {
		
	}
	
	/**
	 * Constructor.
	 * @param pWorkFlowExecutionContext
	 */
	public BasePluginExecutionContext(WorkflowExecutionContext pWorkFlowExecutionContext) {
		mWorkflowExecutionContext = pWorkFlowExecutionContext;
	}
	
	/**
	 * Validates <B>pRequiredProperties</B> and <B>pRequiredInputs</B> are available
	 * in the current WorkflowExecutionContext.
	 * 			
	 * @param pRequiredProperties <B>Optional.</B>  A list of required properties. 
	 * @param pRequiredInputs <B>Optional.</B> A list of required workflow inputs.
	 * @throws FlexCheckedException <B>FDCR-00200.</B>  The <B>pRequiredProperties</B> 
	 * and <B>pRequiredInputs</B> are not found in the current WorkflowExecutionContext.
	 * @see WorkflowExecutionContext
	 */
	public void validateContext(List<String> pRequiredProperties,
								List<String> pRequiredInputs) throws FlexCheckedException {
		
		// A null instance makes validateContext0 fall back to the current instance.
		validateContext0(pRequiredProperties, pRequiredInputs, null);
	}

	
	/**
	 * Validates <B>pRequiredProperties</B> and <B>pRequiredInputs</B> are available
	 * in the current WorkflowExecutionContext.
	 * 			
	 * @param pRequiredProperties <B>Optional.</B>  A list of required properties. 
	 * @param pRequiredInputs <B>Optional.</B> A list of required workflow inputs.
	 * @param pValidateInstance <B>Required.</B> The instance to validate.
	 * @throws FlexCheckedException <B>FDCR-00200.</B>  The <B>pRequiredProperties</B> 
	 * and <B>pRequiredInputs</B> are not found in the current WorkflowExecutionContext.
	 * @see WorkflowExecutionContext
	 */
	public void validateContext(List<String> pRequiredProperties,
								List<String> pRequiredInputs,
								String pValidateInstance) throws FlexCheckedException {
		
		// Null is refused here rather than passed on, because validateContext0 reads null as "use
		// the current instance" and would quietly validate a different instance from the one
		// requested.
		if(pValidateInstance == null) {
			throw new NullPointerException("Null ValidateInstance supplied.");
		}
		
		validateContext0(pRequiredProperties, pRequiredInputs, pValidateInstance);
	}

	
	/**
	 * Validates <B>pRequiredInputs</B> is available in the current 
	 * WorkflowExecutionContext.
	 * 			
	 * @param pRequiredInputs <B>Optional.</B> A list of required workflow inputs.
	 * @throws FlexCheckedException <B>FDCR-00200.</B>  The <B>pRequiredInputs</B> 
	 * is not found in the current WorkflowExecutionContext.
	 * @see WorkflowExecutionContext
	 */
	public void validateRequiredInputs(List<String> pRequiredInputs) throws FlexCheckedException {
		
		// The instance is still resolved in validateContext0, so the context must have a current
		// instance even though no property is checked.
		validateContext0(null, pRequiredInputs, null);		
	}
	
	
	/**
	 * Validates <B>pRequiredProperties</B> is available in the current 
	 * WorkflowExecutionContext for the <B>pValidateInstance</B> instance.
	 * 			
	 * @param pRequiredProperties <B>Optional.</B> A list of required properties.
	 * @param pValidateInstance <B>Required.</B> The instance to validate.
	 * @throws FlexCheckedException <B>FDCR-00200.</B>  The <B>pRequiredProperties</B> 
	 * is not found in the current WorkflowExecutionContext.
	 * @see WorkflowExecutionContext
	 */
	public void validateRequiredPropertiesForInstance(List<String> pRequiredProperties,
													  String pValidateInstance) throws FlexCheckedException {
		
		// Same rule as the three-argument validateContext: null is refused instead of falling back
		// to the current instance.
		if(pValidateInstance == null) {
			throw new NullPointerException("Null ValidateInstance supplied.");
		}
		
		validateContext0(pRequiredProperties, null, pValidateInstance);
	}
	
	
	/**
	 * Validates <B>pRequiredProperties</B> is available in the current 
	 * WorkflowExecutionContext for the current instance.
	 * 			
	 * @param pRequiredProperties <B>Optional.</B> A list of required properties.
	 * @throws FlexCheckedException <B>FDCR-00200.</B>  The <B>pRequiredProperties</B> 
	 * is not found in the current WorkflowExecutionContext.
	 * @see WorkflowExecutionContext
	 */
	public void validateRequiredPropertiesForCurrentInstance(List<String> pRequiredProperties) 
																	throws FlexCheckedException {
		validateContext0(pRequiredProperties, null, getCurrentInstance());
	}
	
	
	/**
	 * Validates <B>pRequiredProperties</B> and <B>pRequiredInputs</B> are available
	 * in the current WorkflowExecutionContext.
	 * 			
	 * @param pRequiredProperties <B>Optional.</B>  A list of required properties. 
	 * @param pRequiredInputs <B>Optional.</B> A list of required workflow inputs.
	 * @throws FlexCheckedException <B>FDCR-00200.</B>  One of the <B>pRequiredProperties</B> 
	 * or <B>pRequiredInputs</B> is not configured.
	 * @see WorkflowExecutionContext
	 */
	private void validateContext0(List<String> pRequiredProperties,
								  List<String> pRequiredInputs,
								  String pValidateInstance) throws FlexCheckedException {
		
		// This runs even when pRequiredProperties is null, so getInstance() on the context must
		// not return null for any validation call.
		if(pValidateInstance == null) {
			pValidateInstance = getCurrentInstance();
		}

		List<String> tempList = null;
		// Missing keys from both checks are gathered before throwing, so one exception lists all
		// of them, properties first and then inputs. Example: properties [a, b] with b missing and
		// inputs [x] with x missing give a message ending "[b, x]".
		List<String> completeMissingList = new ArrayList<String>();
		
		
		// A null list skips its check, and an empty list finds nothing missing. Duplicate keys are
		// checked and reported once per occurrence.
		if(pRequiredProperties != null) {
			tempList = findMissingProperties(pRequiredProperties, pValidateInstance);
			// The finders return null, never an empty list, when nothing is missing, so both
			// results need this check.
			if(tempList != null) {
				completeMissingList.addAll(tempList);
			}
		}
		
		
		if(pRequiredInputs != null) {
			tempList = findMissingInputs(pRequiredInputs);
			if(tempList != null) {
				completeMissingList.addAll(tempList);
			}
		}
		
		
		if(completeMissingList.size() > 0) {
			throw new FlexCheckedException("FDCR-00200",
										 "The following properties and/or inputs are required but not defined: " +
										 completeMissingList.toString());
		}
	}
	
		
	/**
	 * Only a null value counts as a missing input; any non-null value, including false, satisfies
	 * the requirement.
	 */
	private List<String> findMissingInputs(List<String> pRequiredInputs) {
		List<String> missingInputs = null;
		
		for(String inputKey : pRequiredInputs) {
			if(getWorkflowExecutionContext().getInput(inputKey) == null) {
				if(missingInputs == null) {
					missingInputs = new ArrayList<String>();
				}
				
				missingInputs.add(inputKey);
			}
		}
		
		return missingInputs;
	}

	
	/**
	 * Unlike inputs, a property also counts as missing when its value is the "<NOT CONFIGURED>"
	 * marker. The comparison is exact, so only a String equal to that text matches.
	 */
	private List<String> findMissingProperties(List<String> pRequiredProperties, String pValidateInstance) {
		List<String> missingProperties = null;
		
		for(String propertyKey : pRequiredProperties) {
			 Object propertyValue = getWorkflowExecutionContext().
					 					getPropertyValue(pValidateInstance, propertyKey);
			
			 if(propertyValue == null || propertyValue.equals("<NOT CONFIGURED>")) {
				 if(missingProperties == null) {
					 missingProperties = new ArrayList<String>();
				 }
				 
				 missingProperties.add(propertyKey);
			 }			 				 
		}
		
		return missingProperties;
	}
	
		
	/**
	 * Returns the current instance to which this plugin operation is executing.
	 * @return instance code.
	 */
	public String getCurrentInstance() {
		// Throws NullPointerException if the context has no instance. Validation and every
		// current-instance accessor depend on this call.
		return getWorkflowExecutionContext().getInstance().getCode();
	}
		
	
	/**
	 * Returns the current WorkflowExecutionContext
	 * @return WorkflowExecutionContext
	 */
	public WorkflowExecutionContext getWorkflowExecutionContext() {
		// Overriding this changes validation, getCurrentInstance and the directory accessors. It
		// does not change the input and property accessors, which read the field directly.
		return mWorkflowExecutionContext;
	}
	
	
	/**
	 * Returns the fully qualified directory of this workflow 
	 * execution sandbox.
	 * @return FQ directory.
	 */
	public String getWorkingDirectory() {
		return getWorkflowExecutionContext().getWorkingDirectory();
	}
	
	
	/**
	 * Returns the fully qualified directory of where the plugin 
	 * can look for any required artifacts. 
	 * @return FQ directory.
	 */
	public String getArtifactsDirectory() {
		return getWorkflowExecutionContext().getArtifactsDirectory();
	}
	
	
	/**
	 * Returns the fully qualified directory of plugin temporary
	 * storage.
	 * @return FQ directory.
	 */
	public String getTempDirectory() {
		return getWorkflowExecutionContext().getTempDirectory();
	}	

	
	/**
	 * Returns the fully qualified directory of plugin test results 
	 * storage.
	 * @return FQ directory.
	 */
	public String getTestResultsDirectory() {
		return getWorkflowExecutionContext().getTestResultsDirectory();
	}
	

	/**
	 * Returns the internal directory of plugin storage.
	 * @return directory.
	 */
	public String getInternalDirectory() {
		return getWorkflowExecutionContext().getInternalDirectory();
	}
	

	/**
	 * Returns the report directory of plugin storage.
	 * @return directory.
	 */
	public String getReportsDirectory() {
		return getWorkflowExecutionContext().getReportsDirectory();
	}
	
	
	/**
	 * The location of where to move any deployables needing to be tranferred
	 * to the next agent in the workflow.
	 * @return directory.
	 */
	public String getTransferDirectory() {
		return getWorkflowExecutionContext().getTransferDirectory();
	}
	
	
	/**
	 * Returns the workflow execution id.
	 * @return workflow execution id.
	 */
	public long getWorkflowExecutionId() {
		return getWorkflowExecutionContext().getWorkflowExecutionId();
	}
	
	
	/**
	 * Returns true if the workflow is force deploying.
	 * @return true if force deploying.
	 */
	public boolean isForceDeploy() {
		return getWorkflowExecutionContext().isForceDeploy();
	}
	
	
	/**
	 * Used to set a plugin output.
	 * @param pName output name.
	 * @param pValue output value.
	 * @param pDataType output data type.
	 */
	public void setOutputs(String pName, Object pValue, PropertyValue.PropertyTypeEnum pDataType) {
		// Records one output per call and passes pDataType along with the value.
		getWorkflowExecutionContext().setOutput(pName, pValue, pDataType);
	}
	
	
	/**
	 * Returns the Boolean value associated with the <B>pInputName</B> 
	 * workflow input.
	 * @param pInputName required workflow input.
	 * @return Boolean workflow input value.
	 */
	public Boolean getBooleanInput(String pInputName) {
		// Non-Boolean values are converted through their string form. Boolean.valueOf is true only
		// for "true" in any letter case, so "TRUE" gives true, "yes" or 1 give false, and a
		// missing input becomes "null" and gives false. Never returns null.
		Object value = mWorkflowExecutionContext.getInput(pInputName);
		Boolean booleanValue = null;
		
		if(value instanceof Boolean) {
			booleanValue = (Boolean)value;
		} else {
			booleanValue = Boolean.valueOf(value + "");
		}
		
		return booleanValue;
	}
	
	
	/**
	 * Returns the Boolean value associated with the <B>pInputName</B> workflow input.
	 * If the input does not exist, then the value of <B>pDefault</B> will be returned.
	 * @param pInputName required workflow input.
	 * @return Boolean workflow input value.
	 */
	public Boolean getBooleanInputOrDefault(String pInputName, Boolean pDefault) {
		Object value = mWorkflowExecutionContext.getInput(pInputName);
		Boolean booleanValue = null;
		
		// Only a missing or null input takes pDefault. A value that is present but not "true"
		// gives false, not the default.
		if(value != null) {
			if(value instanceof Boolean) {
				booleanValue = (Boolean)value;
			} else {
				booleanValue = Boolean.valueOf(value + "");
			}
		} else {
			booleanValue = pDefault;
		}
		
		return booleanValue;
	}
	
	
	/**
	 * Returns the Double value associated with the <B>pInputName</B> 
	 * workflow input.
	 * @param pInputName required workflow input.
	 * @return Double workflow input value.
	 */
	public Double getDoubleInput(String pInputName) {
		// A plain cast with no conversion: an input stored as Integer or String throws
		// ClassCastException. A missing input returns null.
		return (Double)mWorkflowExecutionContext.getInput(pInputName);
	}
	
	
	/**
	 * Returns the Double value associated with the <B>pInputName</B> 
	 * workflow input.  If the workflow input doesn't exist or is null
	 * then <B>pDefault</B> will be returned.
	 * @param pInputName workflow input.
	 * @param pDefault default value to be used when the workflow input is null.
	 * @return Double workflow input value.
	 */
	public Double getDoubleInputOrDefault(String pInputName, Double pDefault) {
		// The cast runs before the null check, so a value of another type throws
		// ClassCastException even when pDefault is given.
		Double value = (Double)mWorkflowExecutionContext.getInput(pInputName);
		if(value == null) {
			value = pDefault;
		}
		
		return value;
	}
	

	/**
	 * Returns the String value associated with the <B>pInputName</B> 
	 * workflow input.
	 * @param pInputName required workflow input.
	 * @return String workflow input value.
	 */
	public String getStringInput(String pInputName) {
		// Same cast rule as getDoubleInput: a non-String value throws ClassCastException, and a
		// missing input returns null.
		return (String)mWorkflowExecutionContext.getInput(pInputName);
	}
	
	
	/**
	 * Returns the String value associated with the <B>pInputName</B> 
	 * workflow input.  If the workflow input doesn't exist or is null
	 * then <B>pDefault</B> will be returned.
	 * @param pInputName workflow input.
	 * @param pDefault default value to be used when the workflow input is null.
	 * @return String workflow input value.
	 */
	public String getStringInputOrDefault(String pInputName, String pDefault) {
		String value = (String)mWorkflowExecutionContext.getInput(pInputName);
		if(value == null) {
			value = pDefault;
		}
		
		return value;
	}
	

	/**
	 * Returns the Integer value associated with the <B>pInputName</B> 
	 * workflow input.
	 * @param pInputName required workflow input.
	 * @return Integer workflow input value.
	 */
	public Integer getIntegerInput(String pInputName) {
		// Not converted from other numeric types; a Long or Double input throws
		// ClassCastException.
		return (Integer)mWorkflowExecutionContext.getInput(pInputName);
	}
	
	
	/**
	 * Returns the Integer value associated with the <B>pInputName</B> 
	 * workflow input.  If the workflow input doesn't exist or is null
	 * then <B>pDefault</B> will be returned.
	 * @param pInputName workflow input.
	 * @param pDefault default value to be used when the workflow input is null.
	 * @return Integer workflow input value.
	 */
	public Integer getIntegerInputOrDefault(String pInputName, Integer pDefault) {
		Integer value = (Integer)mWorkflowExecutionContext.getInput(pInputName);
		if(value == null) {
			value = pDefault;
		}
		
		return value;
	}
	
	
	/**
	 * Returns the value associated with the <B>pKey</B> project
	 * property key.
	 * @param pKey required project property key.
	 * @return associated project property.  
	 */
	public Object getProjectPropertyValue(String pKey) {
		// Project-level lookup by key alone. The instance variants pass an instance code to the
		// two-argument overload.
		return mWorkflowExecutionContext.getPropertyValue(pKey);
	}
	
	
	/**
	 * Returns the value associated with the <B>pKey</B> project
	 * property key.  If no value is found, then the value of
	 * <B>pDefault</B> is returned.
	 * @param pKey required project property key.
	 * @param pDefault <B>Optional.</B> Default value.
	 * @return associated project property or default.  
	 */
	public Object getProjectPropertyValueOrDefault(String pKey, Object pDefault) {
		// Deciding when pDefault applies is left to WorkflowExecutionContext.
		return mWorkflowExecutionContext.getPropertyValueOrDefault(pKey, pDefault);
	}
	
	
	/**
	 * Returns the value associated with the <B>pKey</B> instance 
	 * property key.
	 * @param pInstanceCode required instance code.
	 * @param pKey required instance property key.
	 * @return associated instance property.  
	 */
	public Object getInstancePropertyValue(String pInstanceCode, String pKey) {
		return mWorkflowExecutionContext.getPropertyValue(pInstanceCode, pKey);
	}
	

	/**
	 * Returns the value associated with the <B>pKey</B> instance 
	 * property key.  If no value is found, then the value of
	 * <B>pDefault</B> is returned.
	 * @param pInstanceCode required instance code.
	 * @param pKey required project property key.
	 * @param pDefault <B>Optional.</B> Default value.
	 * @return associated instance property or default.  
	 */
	public Object getInstancePropertyValueOrDefault(String pInstanceCode, String pKey, Object pDefault) {
		return mWorkflowExecutionContext.getPropertyValueOrDefault(pInstanceCode, pKey, pDefault);
	}
		
	
	/**
	 * Returns the value associated with the <B>pKey</B> self
	 * instance property key.
	 * @param pKey required instance property key.
	 * @return associated self instance property.  
	 */
	public Object getCurrentInstancePropertyValue(String pKey) {
		// Calls getCurrentInstance, so the context must hold a current instance.
		return mWorkflowExecutionContext.getPropertyValue(getCurrentInstance(), pKey);
	}
	

	/**
	 * Returns the value associated with the <B>pKey</B> self
	 * instance property key.  If no value is found, then the value of
	 * <B>pDefault</B> is returned.
	 * @param pKey required project property key.
	 * @param pDefault <B>Optional.</B> Default value.
	 * @return associated self instance property or default.  
	 */
	public Object getCurrentInstancePropertyValueOrDefault(String pKey, Object pDefault) {
		return mWorkflowExecutionContext.getPropertyValueOrDefault(getCurrentInstance(), pKey, pDefault);
	}

	
	/**
	 * Returns the value associated with the <B>pKey</B> project
	 * property key.
	 * @param pKey required project property key.
	 * @return String associated value.  
	 */
	public String getStringProjectPropertyValue(String pKey) {
		// The typed property accessors only cast. A value stored as another type throws
		// ClassCastException, and null passes through as null.
		return (String)mWorkflowExecutionContext.getPropertyValue(pKey);
	}
	
	
	/**
	 * Returns the value associated with the <B>pKey</B> project
	 * property key.  If no value is found, then the value of
	 * <B>pDefault</B> is returned.
	 * @param pKey required project property key.
	 * @param pDefault <B>Optional.</B> Default value.
	 * @return String associated value or default.  
	 */
	public String getStringProjectPropertyValueOrDefault(String pKey, String pDefault) {
		// The cast covers whatever the context returns, whether the stored value or pDefault.
		return (String)mWorkflowExecutionContext.getPropertyValueOrDefault(pKey, pDefault);
	}
	
	
	/**
	 * Returns the value associated with the <B>pKey</B> instance 
	 * property key.
	 * @param pInstanceCode required instance code.
	 * @param pKey required instance property key.
	 * @return String associated value.  
	 */
	public String getStringInstancePropertyValue(String pInstanceCode, String pKey) {
		return (String)mWorkflowExecutionContext.getPropertyValue(pInstanceCode, pKey);
	}
	

	/**
	 * Returns the value associated with the <B>pKey</B> instance 
	 * property key.  If no value is found, then the value of
	 * <B>pDefault</B> is returned.
	 * @param pInstanceCode required instance code.
	 * @param pKey required project property key.
	 * @param pDefault <B>Optional.</B> Default value.
	 * @return String associated value or default.  
	 */
	public String getStringInstancePropertyValueOrDefault(String pInstanceCode, String pKey, String pDefault) {
		return (String)mWorkflowExecutionContext.getPropertyValueOrDefault(pInstanceCode, pKey, pDefault);
	}
		
	
	/**
	 * Returns the value associated with the <B>pKey</B> self
	 * instance property key.
	 * @param pKey required instance property key.
	 * @return String associated value.  
	 */
	public String getStringCurrentInstancePropertyValue(String pKey) {
		return (String)mWorkflowExecutionContext.getPropertyValue(getCurrentInstance(), pKey);
	}
	

	/**
	 * Returns the value associated with the <B>pKey</B> self
	 * instance property key.  If no value is found, then the value of
	 * <B>pDefault</B> is returned.
	 * @param pKey required project property key.
	 * @param pDefault <B>Optional.</B> Default value.
	 * @return String associated value or default.  
	 */
	public String getStringCurrentInstancePropertyValueOrDefault(String pKey, String pDefault) {
		return (String)mWorkflowExecutionContext.getPropertyValueOrDefault(getCurrentInstance(), pKey, pDefault);
	}
		
	
	/**
	 * Returns the value associated with the <B>pKey</B> project
	 * property key.
	 * @param pKey required project property key.
	 * @return Double associated value.  
	 */
	public Double getDoubleProjectPropertyValue(String pKey) {
		return (Double)mWorkflowExecutionContext.getPropertyValue(pKey);
	}
	
	
	/**
	 * Returns the value associated with the <B>pKey</B> project
	 * property key.  If no value is found, then the value of
	 * <B>pDefault</B> is returned.
	 * @param pKey required project property key.
	 * @param pDefault <B>Optional.</B> Default value.
	 * @return Double associated value or default.  
	 */
	public Double getDoubleProjectPropertyValueOrDefault(String pKey, Double pDefault) {
		return (Double)mWorkflowExecutionContext.getPropertyValueOrDefault(pKey, pDefault);
	}
	
	
	/**
	 * Returns the value associated with the <B>pKey</B> instance 
	 * property key.
	 * @param pInstanceCode required instance code.
	 * @param pKey required instance property key.
	 * @return Double associated value.  
	 */
	public Double getDoubleInstancePropertyValue(String pInstanceCode, String pKey) {
		return (Double)mWorkflowExecutionContext.getPropertyValue(pInstanceCode, pKey);
	}
	

	/**
	 * Returns the value associated with the <B>pKey</B> instance 
	 * property key.  If no value is found, then the value of
	 * <B>pDefault</B> is returned.
	 * @param pInstanceCode required instance code.
	 * @param pKey required project property key.
	 * @param pDefault <B>Optional.</B> Default value.
	 * @return Double associated value or default.  
	 */
	public Double getDoubleInstancePropertyValueOrDefault(String pInstanceCode, String pKey, Double pDefault) {
		return (Double)mWorkflowExecutionContext.getPropertyValueOrDefault(pInstanceCode, pKey, pDefault);
	}
		
	
	/**
	 * Returns the value associated with the <B>pKey</B> self
	 * instance property key.
	 * @param pKey required instance property key.
	 * @return Double associated value.  
	 */
	public Double getDoubleCurrentInstancePropertyValue(String pKey) {
		return (Double)mWorkflowExecutionContext.getPropertyValue(getCurrentInstance(), pKey);
	}
	

	/**
	 * Returns the value associated with the <B>pKey</B> self
	 * instance property key.  If no value is found, then the value of
	 * <B>pDefault</B> is returned.
	 * @param pKey required project property key.
	 * @param pDefault <B>Optional.</B> Default value.
	 * @return Double associated value or default.  
	 */
	public Double getDoubleCurrentInstancePropertyValueOrDefault(String pKey, Double pDefault) {
		return (Double)mWorkflowExecutionContext.getPropertyValueOrDefault(getCurrentInstance(), pKey, pDefault);
	}
	
	
	/**
	 * Returns the value associated with the <B>pKey</B> project
	 * property key.
	 * @param pKey required project property key.
	 * @return Integer associated value.  
	 */
	public Integer getIntegerProjectPropertyValue(String pKey) {
		// No numeric conversion: a property stored as Long or Double throws ClassCastException
		// here.
		return (Integer)mWorkflowExecutionContext.getPropertyValue(pKey);
	}
	
	
	/**
	 * Returns the value associated with the <B>pKey</B> project
	 * property key.  If no value is found, then the value of
	 * <B>pDefault</B> is returned.
	 * @param pKey required project property key.
	 * @param pDefault <B>Optional.</B> Default value.
	 * @return Integer associated value or default.  
	 */
	public Integer getIntegerProjectPropertyValueOrDefault(String pKey, Integer pDefault) {
		return (Integer)mWorkflowExecutionContext.getPropertyValueOrDefault(pKey, pDefault);
	}
	
	
	/**
	 * Returns the value associated with the <B>pKey</B> instance 
	 * property key.
	 * @param pInstanceCode required instance code.
	 * @param pKey required instance property key.
	 * @return Integer associated value.  
	 */
	public Integer getIntegerInstancePropertyValue(String pInstanceCode, String pKey) {
		return (Integer)mWorkflowExecutionContext.getPropertyValue(pInstanceCode, pKey);
	}
	

	/**
	 * Returns the value associated with the <B>pKey</B> instance 
	 * property key.  If no value is found, then the value of
	 * <B>pDefault</B> is returned.
	 * @param pInstanceCode required instance code.
	 * @param pKey required project property key.
	 * @param pDefault <B>Optional.</B> Default value.
	 * @return Integer associated value or default.  
	 */
	public Integer getIntegerInstancePropertyValueOrDefault(String pInstanceCode, String pKey, Integer pDefault) {
		return (Integer)mWorkflowExecutionContext.getPropertyValueOrDefault(pInstanceCode, pKey, pDefault);
	}
		
	
	/**
	 * Returns the value associated with the <B>pKey</B> self
	 * instance property key.
	 * @param pKey required instance property key.
	 * @return Integer associated value.  
	 */
	public Integer getIntegerCurrentInstancePropertyValue(String pKey) {
		return (Integer)mWorkflowExecutionContext.getPropertyValue(getCurrentInstance(), pKey);
	}
	

	/**
	 * Returns the value associated with the <B>pKey</B> self
	 * instance property key.  If no value is found, then the value of
	 * <B>pDefault</B> is returned.
	 * @param pKey required project property key.
	 * @param pDefault <B>Optional.</B> Default value.
	 * @return Integer associated value or default.  
	 */
	public Integer getIntegerCurrentInstancePropertyValueOrDefault(String pKey, Integer pDefault) {
		return (Integer)mWorkflowExecutionContext.getPropertyValueOrDefault(getCurrentInstance(), pKey, pDefault);
	}
	
	
	/**
	 * Returns the value associated with the <B>pKey</B> project
	 * property key.
	 * @param pKey required project property key.
	 * @return Boolean associated value.  
	 */
	public Boolean getBooleanProjectPropertyValue(String pKey) {
		return (Boolean)mWorkflowExecutionContext.getPropertyValue(pKey);
	}
	
	
	/**
	 * Returns the value associated with the <B>pKey</B> project
	 * property key.  If no value is found, then the value of
	 * <B>pDefault</B> is returned.
	 * @param pKey required project property key.
	 * @param pDefault <B>Optional.</B> Default value.
	 * @return Boolean associated value or default.  
	 */
	public Boolean getBooleanProjectPropertyValueOrDefault(String pKey, Boolean pDefault) {
		return (Boolean)mWorkflowExecutionContext.getPropertyValueOrDefault(pKey, pDefault);
	}
	
	
	/**
	 * Returns the value associated with the <B>pKey</B> instance 
	 * property key.
	 * @param pInstanceCode required instance code.
	 * @param pKey required instance property key.
	 * @return Boolean associated value.  
	 */
	public Boolean getBooleanInstancePropertyValue(String pInstanceCode, String pKey) {
		return (Boolean)mWorkflowExecutionContext.getPropertyValue(pInstanceCode, pKey);
	}
	

	/**
	 * Returns the value associated with the <B>pKey</B> instance 
	 * property key.  If no value is found, then the value of
	 * <B>pDefault</B> is returned.
	 * @param pInstanceCode required instance code.
	 * @param pKey required project property key.
	 * @param pDefault <B>Optional.</B> Default value.
	 * @return Boolean associated value or default.  
	 */
	public Boolean getBooleanInstancePropertyValueOrDefault(String pInstanceCode, String pKey, Boolean pDefault) {
		return (Boolean)mWorkflowExecutionContext.getPropertyValueOrDefault(pInstanceCode, pKey, pDefault);
	}
		
	
	/**
	 * Returns the value associated with the <B>pKey</B> self
	 * instance property key.
	 * @param pKey required instance property key.
	 * @return Boolean associated value.  
	 */
	public Boolean getBooleanCurrentInstancePropertyValue(String pKey) {
		return (Boolean)mWorkflowExecutionContext.getPropertyValue(getCurrentInstance(), pKey);
	}
	

	/**
	 * Returns the value associated with the <B>pKey</B> self
	 * instance property key.  If no value is found, then the value of
	 * <B>pDefault</B> is returned.
	 * @param pKey required project property key.
	 * @param pDefault <B>Optional.</B> Default value.
	 * @return Boolean associated value or default.  
	 */
	public Boolean getBooleanCurrentInstancePropertyValueOrDefault(String pKey, Boolean pDefault) {
		return (Boolean)mWorkflowExecutionContext.getPropertyValueOrDefault(getCurrentInstance(), pKey, pDefault);
	}
			
	
	/**
	 * Returns the Long value associated with the <B>pInputName</B> 
	 * workflow input.
	 * @param pInputName required workflow input.
	 * @return Long workflow input value.
	 */
	public Long getLongInput(String pInputName) {
		// An input stored as Integer is not widened: reading 5 stored as Integer here throws
		// ClassCastException.
		return (Long)mWorkflowExecutionContext.getInput(pInputName);
	}
	
	
	/**
	 * Returns the Long value associated with the <B>pInputName</B> 
	 * workflow input.  If the workflow input doesn't exist or is null
	 * then <B>pDefault</B> will be returned.
	 * @param pInputName workflow input.
	 * @param pDefault default value to be used when the workflow input is null.
	 * @return Long workflow input value.
	 */
	public Long getLongInputOrDefault(String pInputName, Long pDefault) {
		// The cast runs before the null check, so a wrong type throws even when pDefault is given.
		Long value = (Long)mWorkflowExecutionContext.getInput(pInputName);
		if(value == null) {
			value = pDefault;
		}
		
		return value;
	}
	
	
	/**
	 * Returns the value associated with the <B>pKey</B> project
	 * property key.
	 * @param pKey required project property key.
	 * @return Long associated value.  
	 */
	public Long getLongProjectPropertyValue(String pKey) {
		// Same rule as the Integer variant: only a stored Long is accepted, and an Integer throws
		// ClassCastException.
		return (Long)mWorkflowExecutionContext.getPropertyValue(pKey);
	}
	
	
	/**
	 * Returns the value associated with the <B>pKey</B> project
	 * property key.  If no value is found, then the value of
	 * <B>pDefault</B> is returned.
	 * @param pKey required project property key.
	 * @param pDefault <B>Optional.</B> Default value.
	 * @return Long associated value or default.  
	 */
	public Long getLongProjectPropertyValueOrDefault(String pKey, Long pDefault) {
		return (Long)mWorkflowExecutionContext.getPropertyValueOrDefault(pKey, pDefault);
	}
	
	
	/**
	 * Returns the value associated with the <B>pKey</B> instance 
	 * property key.
	 * @param pInstanceCode required instance code.
	 * @param pKey required instance property key.
	 * @return Long associated value.  
	 */
	public Long getLongInstancePropertyValue(String pInstanceCode, String pKey) {
		return (Long)mWorkflowExecutionContext.getPropertyValue(pInstanceCode, pKey);
	}
	

	/**
	 * Returns the value associated with the <B>pKey</B> instance 
	 * property key.  If no value is found, then the value of
	 * <B>pDefault</B> is returned.
	 * @param pInstanceCode required instance code.
	 * @param pKey required project property key.
	 * @param pDefault <B>Optional.</B> Default value.
	 * @return Long associated value or default.  
	 */
	public Long getLongInstancePropertyValueOrDefault(String pInstanceCode, String pKey, Long pDefault) {
		return (Long)mWorkflowExecutionContext.getPropertyValueOrDefault(pInstanceCode, pKey, pDefault);
	}
		
	
	/**
	 * Returns the value associated with the <B>pKey</B> self
	 * instance property key.
	 * @param pKey required instance property key.
	 * @return Long associated value.  
	 */
	public Long getLongCurrentInstancePropertyValue(String pKey) {
		return (Long)mWorkflowExecutionContext.getPropertyValue(getCurrentInstance(), pKey);
	}
	

	/**
	 * Returns the value associated with the <B>pKey</B> self
	 * instance property key.  If no value is found, then the value of
	 * <B>pDefault</B> is returned.
	 * @param pKey required project property key.
	 * @param pDefault <B>Optional.</B> Default value.
	 * @return Long associated value or default.  
	 */
	public Long getLongCurrentInstancePropertyValueOrDefault(String pKey, Long pDefault) {
		return (Long)mWorkflowExecutionContext.getPropertyValueOrDefault(getCurrentInstance(), pKey, pDefault);
	}
}
