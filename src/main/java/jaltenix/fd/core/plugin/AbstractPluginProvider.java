package jaltenix.fd.core.plugin;

import jaltenix.fd.core.PropertyValue;
import jaltenix.fd.core.exceptions.FlexAbortPluginException;
import jaltenix.fd.core.workflow.WorkflowExecutionContext;
import jaltenix.ff.common.core.exceptions.FlexCheckedException;
import jaltenix.ff.common.core.exceptions.FlexRuntimeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 *
 * Component provided to make it easy to define a core
 * workflow plugin.
 *
 *
 */
public abstract class AbstractPluginProvider implements PluginProvider {
  /**
   * Holds the context for the current execution. It starts as null and is never reset to null once
   * set, so the getter's null check only fires before the first call to
   * setWorkflowExecutionContext.
   */
  private WorkflowExecutionContext mWorkflowExecutionContext;
  
  public AbstractPluginProvider() {
  }
  
  /**
   * This method sets the property context for the Plugin Component. In the case of a
   * core plugin, it is responsible for creating this given the workflow engine
   * context and setting it here.
   * When using this method in your plugin, remember that the plugin should be stateless, so this method would
   * be used to update your plugin with state where relevant that is
   * not persisted in the plugin during executions.
   *
   * @param pExecutionContext
   */
  public void setWorkflowExecutionContext(WorkflowExecutionContext pExecutionContext) {
    // Rejecting null keeps the rule that a set context is never null, so a null here always means
    // "never set".
    if (pExecutionContext == null) {
    
      throw new FlexRuntimeException("The WorkflowExecutionContext shouldn't be set to null.");
    }
    mWorkflowExecutionContext = pExecutionContext;
  }
  /**
   * This method can be used to get the project context for the Plugin Component. This will
   * be the execution context for the workflow step. This plugin will use the property and configuration
   * information from the context to execute, perform its logic, and use it to update the process' state.
   * @return  The task context for the workflow step.
   */
  public WorkflowExecutionContext getWorkflowExecutionContext() {
    // Only code that goes through this getter gets this descriptive error. The typed input and
    // property helpers below read the field directly, so they throw NullPointerException instead
    // when the context is unset.
    if (mWorkflowExecutionContext == null) {
    
      throw new FlexRuntimeException("The WorkflowExecutionContext was null. setWorkflowExecutionContext must be " +
                                     "run before calling this method, and setWorkflowExecutionContext should " +
                                     "not be passed null.");
    }
    return mWorkflowExecutionContext;
  }
  /**
   * Method that customers implement for their plugin. Executes the plugin logic based on the data
   * that is received in the input context.
   * @return  - Result of the plugin operation.
   * @throws FlexCheckedException
   *
   */
  public abstract PluginResult execute()  throws FlexCheckedException;
  /**
   * Validate/check that the execution environment(workflow engine context) is setup properly to execute this plugin.
   *
   * @throws FlexCheckedException - Thrown in the case if any issues are found with the workflow engine context running and/or setup for this workflow
   * step
   */
   public abstract void validate() throws FlexCheckedException;

  /**
   * From the current instance in the workflow execution context given, validates that the required properties
   * parameter contains a valid value. If not, a FlexCheckedException is raised.
   *
   * @param pRequiredProperties  - List of required property codes that must have a value.
   * @param pRequiredInputs - List of required inputs that must have a value.
   * @throws FlexCheckedException - Raised in the case one or more of the properties and/or inputs doesn't have a value and are required for execution.
   */
  protected void validateContext(Collection<String> pRequiredProperties, Collection<String> pRequiredInputs) throws FlexCheckedException {
    // A null instance makes validateContext0 fall back to the current instance.
    validateContext0(pRequiredProperties, pRequiredInputs, null);
  }
  /**
   * For the specified validateInstance given, validates that the required properties
   * and required inputs have a value, otherwise an Exception will be raised.
   *
   * @param pRequiredProperties  - List of required property codes that must have a value.
   * @param pRequiredInputs - List of required inputs that must have a value.
   * @param pValidateInstance - The instance that should be checked for the given properties.
   * @throws FlexCheckedException
   */
  protected void validateContext(Collection<String> pRequiredProperties, Collection<String> pRequiredInputs,
                                 String pValidateInstance) throws FlexCheckedException {
    // Null is rejected here so that this overload never quietly falls back to the current instance
    // the way the two-argument form does.
    if (pValidateInstance == null) {
      throw new NullPointerException("Null ValidateInstance supplied.");
    }
    validateContext0(pRequiredProperties, pRequiredInputs, pValidateInstance);
  }

  protected void validateRequiredInputs(Collection<String> pRequiredInputs) throws FlexCheckedException {
    // No properties are checked, but validateContext0 still resolves the current instance. This
    // call therefore needs a context whose getInstance() is not null.
    validateContext0(null, pRequiredInputs, null);
  }

  protected void validateRequiredPropertiesForInstance(Collection<String> pRequiredProperties,
                                                       String pValidateInstance) throws FlexCheckedException {
    if (pValidateInstance == null) {
      throw new NullPointerException("Null ValidateInstance supplied.");
    }
    validateContext0(pRequiredProperties, null, pValidateInstance);
  }

  protected void validateRequiredPropertiesForCurrentInstance(Collection<String> pRequiredProperties) throws FlexCheckedException {
    validateContext0(pRequiredProperties, null, getCurrentInstance());
  }
  /**
   * A pValidateInstance of NULL value defaults to the current instance.
   * @param pRequiredProperties
   * @param pRequiredInputs
   * @param pValidateInstance
   * @throws FlexCheckedException
   */
  private void validateContext0(Collection<String> pRequiredProperties, Collection<String> pRequiredInputs,
                                       String pValidateInstance) throws FlexCheckedException {
    // Use current instance if value is null.
    if (pValidateInstance == null) {
      // This is resolved even when only inputs are checked, because the instance is looked up
      // before either list is examined.
      pValidateInstance = getCurrentInstance();
    }
    // The helpers return null rather than an empty list when nothing is missing, so each result is
    // null-checked before addAll.
    Collection<String> tempList = null;
    Collection<String> completeMissingList = new ArrayList();
    // Handle required properties check
    if (pRequiredProperties != null) {
      // Properties are collected before inputs, so the error message lists missing properties
      // first. For example, missing property A and missing input X give "[A, X]".
      tempList = findMissingProperties(pRequiredProperties, pValidateInstance);
      if (tempList != null) {
        completeMissingList.addAll(tempList);
      }
    }
    // Handle required inputs check
    if (pRequiredInputs != null) {
      tempList = findMissingInputs(pRequiredInputs);
      if (tempList != null) {
        completeMissingList.addAll(tempList);
      }
    }

    // All missing names are gathered first, so a single exception reports every problem at once. A
    // key listed twice in a required collection is reported twice.
    if (completeMissingList.size() > 0) {
      throw new FlexCheckedException("FDCR-00200",
                                     "The following properties and/or inputs are required but not defined: " +
                                      completeMissingList.toString());
    }
  }

  /**
   * Returns null, not an empty collection, when every input is present. An input counts as missing
   * only when getInput returns null.
   */
  private Collection<String> findMissingInputs(Collection<String> pRequiredInputs) {
    Collection<String> missingInputs = null;
    for (String inputKey : pRequiredInputs) {
      if (getWorkflowExecutionContext().getInput(inputKey) == null) {
        if (missingInputs == null) {
          missingInputs = new ArrayList();
        }
        missingInputs.add(inputKey);
      }
    }
    return missingInputs;
  }

  private Collection<String> findMissingProperties(Collection<String> pRequiredProperties,
                                                   String pValidateInstance) {
    List<String> missingProperties = null;
    for (String propertyKey : pRequiredProperties) {
      Object propertyValue = getWorkflowExecutionContext().getPropertyValue(pValidateInstance, propertyKey);
      // The "<NOT CONFIGURED>" marker is treated the same as an absent value. The marker matches
      // only if the stored value is a String equal to it.
      if (propertyValue == null || propertyValue.equals("<NOT CONFIGURED>")) {
        if (missingProperties == null) {
          missingProperties = new ArrayList();
        }
        missingProperties.add(propertyKey);
      }
    }
    return missingProperties;
  }

  /**
   * This goes through the getter, so it fails with FlexRuntimeException if the context was never
   * set.
   */
  protected void setOutput(String pName, Object pValue, PropertyValue.PropertyTypeEnum pDataType) {
   getWorkflowExecutionContext().setOutput(pName, pValue, pDataType);
  }
  /**
   * Returns value of the input (as boolean) if found, false otherwise.
   * @param pInputName
   * @return  Boolean True/False
   */
  protected Boolean getBooleanInput(String pInputName) {
    Object value = mWorkflowExecutionContext.getInput(pInputName);
    Boolean booleanValue = null;
    if (value instanceof Boolean) {
      booleanValue = (Boolean)value;
    } else {
      // A null input becomes the string "null", which parses to false. Any value other than a
      // case-insensitive "true" also gives false. For example, "TRUE" gives true, while "yes" or
      // the Integer 1 give false.
      booleanValue = Boolean.valueOf(value + "");
    }
    return booleanValue;
  }
  /**
   * Returns value of the input (as boolean) if found, pDefault otherwise.
   *
   * @param pInputName  - Name of the input variable to get.
   * @param pDefault  - Default value to return if input returns null.
   * @return
   */
  protected Boolean getBooleanInputOrDefault(String pInputName, Boolean pDefault) {
    Object value = mWorkflowExecutionContext.getInput(pInputName);
    Boolean booleanValue = null;
    if (value != null) {
      if (value instanceof Boolean) {
        booleanValue = (Boolean)value;
      }
      else {
        booleanValue = Boolean.valueOf(value + "");
      }
    } else {
      // The default applies only when the input is absent. A present but unparseable value still
      // gives false, not pDefault.
      booleanValue = pDefault;
    }
    return booleanValue;
  }
  /**
   * Returns value of the input (as double) if found, null otherwise.
   * @param pInputName
   * @return  Double value for input, NULL if not found.
   */
  protected Double getDoubleInput(String pInputName) {
    // This is a plain cast, not a conversion: an Integer 5 stored under this name throws
    // ClassCastException. A missing input casts cleanly to null.
    return (Double)mWorkflowExecutionContext.getInput(pInputName);
  }
  /**
   * Returns value of the input (as double) if found, pDefault otherwise.
   * @param pInputName  - Name of the input variable to get.
   * @param pDefault  - Default value to return if input returns null.
   * @return
   */
  protected Double getDoubleInputOrDefault(String pInputName, Double pDefault) {
    // The cast happens before the null check, so a value of the wrong type throws rather than
    // falling back to pDefault.
    Double value = (Double)mWorkflowExecutionContext.getInput(pInputName);
    if (value == null) {
      value = pDefault;
    }
    return value;
  }
  /**
   * Returns value of the input (as string) if found, null otherwise.
   * @param pInputName
   * @return  String value of the input found, null otherwise.
   */
  protected String getStringInput(String pInputName) {
    return (String)mWorkflowExecutionContext.getInput(pInputName);
  }

  /**
   * Returns value of the input (as string) if found, pDefault otherwise.
   * @param pInputName  - Name of the input variable to get.
   * @param pDefault  - Default value to return if input returns null.
   * @return
   */
  protected String getStringInputOrDefault(String pInputName, String pDefault) {
    // A non-String input, such as a Boolean, throws ClassCastException here instead of being
    // converted with toString.
    String value = (String)mWorkflowExecutionContext.getInput(pInputName);
    if (value == null) {
      value = pDefault;
    }
    return value ;
  }

  protected Integer getIntegerInput(String pInputName) {
    return (Integer)mWorkflowExecutionContext.getInput(pInputName);
  }

  protected Integer getIntegerInputOrDefault(String pInputName, Integer pDefault) {
    Integer value = (Integer)mWorkflowExecutionContext.getInput(pInputName);
    if (value == null) {
      value = pDefault;
    }
    return value;
  }

  protected Long getLongInput(String pInputName) {
    return (Long)mWorkflowExecutionContext.getInput(pInputName);
  }

  protected Long getLongInputOrDefault(String pInputName, Long pDefault) {
    Long value = (Long)mWorkflowExecutionContext.getInput(pInputName);
    if (value == null) {
      value = pDefault;
    }
    return value;
  }

  /**
   * Returns value of the project property (as string) if found, null otherwise.
   * @param pKey
   * @return  String
   */
  protected String getStringProjectPropertyValue(String pKey) {
    // This is the project-level lookup, which takes no instance code. Compare
    // getStringInstancePropertyValue.
    return (String)mWorkflowExecutionContext.getPropertyValue(pKey);
  }

  /**
   * Returns value of the project property (as string) if found, pDefault otherwise.
   * @param pKey  - Name of the property to get.
   * @param pDefault  - Default value to return if property returns null.
   * @return
   */
  protected String getStringProjectPropertyValueOrDefault(String pKey, String pDefault) {
    // The default is resolved inside the context. The cast applies to whatever comes back, so
    // pDefault must already have the cast's type.
    return (String)mWorkflowExecutionContext.getPropertyValueOrDefault(pKey, pDefault);
  }

  /**
   * Returns value of the given instance property (as string) if found, null otherwise.
   * @param pInstanceCode
   * @param pKey
   * @return  String
   */
  protected String getStringInstancePropertyValue(String pInstanceCode, String pKey) {
    return (String)mWorkflowExecutionContext.getPropertyValue(pInstanceCode, pKey);
  }
  /**
   * Returns value of the given instance property (as string) if found, pDefault otherwise.
   * @param pInstanceCode
   * @param pKey
   * @param pDefault
   * @return  String
   */
  protected String getStringInstancePropertyValueOrDefault(String pInstanceCode, String pKey, String pDefault) {
    return (String)mWorkflowExecutionContext.getPropertyValueOrDefault(pInstanceCode, pKey, pDefault);
  }
  /**
   * Returns value of the current instance property (as string) if found, null otherwise.
   * @param pKey
   * @return
   */
  protected String getStringCurrentInstancePropertyValue(String pKey) {
    // The current instance is looked up again on every call, through the getter, so these helpers
    // need both a context and a non-null instance.
    return (String)mWorkflowExecutionContext.getPropertyValue(getCurrentInstance(), pKey);
  }

  protected String getStringCurrentInstancePropertyValueOrDefault(String pKey, String pDefault) {
    return (String)mWorkflowExecutionContext.getPropertyValueOrDefault(getCurrentInstance(), pKey, pDefault);
  }

  protected Double getDoubleProjectPropertyValue(String pKey) {
    return (Double)mWorkflowExecutionContext.getPropertyValue(pKey);
  }
  /**
   * Returns value of the project property (as double) if found, pDefault otherwise.
   * @param pKey  - Name of the property to get
   * @param pDefault  - Default value to return if element is null
   * @return
   */
  protected Double getDoubleProjectPropertyValueOrDefault(String pKey, Double pDefault) {
    return (Double)mWorkflowExecutionContext.getPropertyValueOrDefault(pKey, pDefault);
  }

  protected Double getDoubleInstancePropertyValue(String pInstanceCode, String pKey) {
    return (Double)mWorkflowExecutionContext.getPropertyValue(pInstanceCode, pKey);
  }

  protected Double getDoubleInstancePropertyValueOrDefault(String pInstanceCode, String pKey,
                                                         Double pDefault) {
    return (Double)mWorkflowExecutionContext.getPropertyValueOrDefault(pInstanceCode, pKey, pDefault);
  }

  protected Double getDoubleCurrentInstancePropertyValue(String pKey) {
    return (Double)mWorkflowExecutionContext.getPropertyValue(getCurrentInstance(), pKey);
  }

  protected Double getDoubleCurrentInstancePropertyValueOrDefault(String pKey,
                                                                Double pDefault) {
    return (Double)mWorkflowExecutionContext.getPropertyValueOrDefault(getCurrentInstance(), pKey,
                                           pDefault);
  }

  protected Integer getIntegerProjectPropertyValue(String pKey) {
    return (Integer)mWorkflowExecutionContext.getPropertyValue(pKey);
  }

  protected Integer getIntegerProjectPropertyValueOrDefault(String pKey, Integer pDefault) {
    return (Integer)mWorkflowExecutionContext.getPropertyValueOrDefault(pKey, pDefault);
  }

  protected Integer getIntegerInstancePropertyValue(String pInstanceCode, String pKey) {
    return (Integer)mWorkflowExecutionContext.getPropertyValue(pInstanceCode, pKey);
  }

  protected Integer getIntegerInstancePropertyValueOrDefault(String pInstanceCode, String pKey,
                                                             Integer pDefault) {
    return (Integer)mWorkflowExecutionContext.getPropertyValueOrDefault(pInstanceCode, pKey, pDefault);
  }

  protected Integer getIntegerCurrentInstancePropertyValue(String pKey) {
    return (Integer)mWorkflowExecutionContext.getPropertyValue(getCurrentInstance(), pKey);
  }

  protected Integer getIntegerCurrentInstancePropertyValueOrDefault(String pKey, Integer pDefault) {
    return (Integer)mWorkflowExecutionContext.getPropertyValueOrDefault(getCurrentInstance(), pKey, pDefault);
  }

  protected Boolean getBooleanProjectPropertyValue(String pKey) {
    return (Boolean)mWorkflowExecutionContext.getPropertyValue(pKey);
  }

  protected Boolean getBooleanProjectPropertyValueOrDefault(String pKey, Boolean pDefault) {
    return (Boolean)mWorkflowExecutionContext.getPropertyValueOrDefault(pKey, pDefault);
  }

  protected Boolean getBooleanInstancePropertyValue(String pInstanceCode, String pKey) {
    return (Boolean)mWorkflowExecutionContext.getPropertyValue(pInstanceCode, pKey);
  }

  protected Boolean getBooleanInstancePropertyValueOrDefault(String pInstanceCode, String pKey,
                                                             Boolean pDefault) {
    return (Boolean)mWorkflowExecutionContext.getPropertyValueOrDefault(pInstanceCode, pKey, pDefault);
  }

  protected Boolean getBooleanCurrentInstancePropertyValue(String pKey) {
    return (Boolean)mWorkflowExecutionContext.getPropertyValue(getCurrentInstance(), pKey);
  }

  protected Boolean getBooleanCurrentInstancePropertyValueOrDefault(String pKey, Boolean pDefault) {
    return (Boolean)mWorkflowExecutionContext.getPropertyValueOrDefault(getCurrentInstance(), pKey,
                                        pDefault);
  }

  protected Long getLongProjectPropertyValue(String pKey) {
    return (Long)mWorkflowExecutionContext.getPropertyValue(pKey);
  }

  protected Long getLongProjectPropertyValueOrDefault(String pKey, Long pDefault) {
    return (Long)mWorkflowExecutionContext.getPropertyValueOrDefault(pKey, pDefault);
  }

  protected Long getLongInstancePropertyValue(String pInstanceCode, String pKey) {
    return (Long)mWorkflowExecutionContext.getPropertyValue(pInstanceCode, pKey);
  }

  protected Long getLongInstancePropertyValueOrDefault(String pInstanceCode, String pKey,
                                                       Long pDefault) {
    return (Long)mWorkflowExecutionContext.getPropertyValueOrDefault(pInstanceCode, pKey, pDefault);
  }

  protected Long getLongCurrentInstancePropertyValue(String pKey) {
    return (Long)mWorkflowExecutionContext.getPropertyValue(getCurrentInstance(), pKey);
  }

  protected Long getLongCurrentInstancePropertyValueOrDefault(String pKey, Long pDefault) {
    return (Long)mWorkflowExecutionContext.getPropertyValueOrDefault(getCurrentInstance(), pKey,
                                            pDefault);
  }

  /**
   * This throws FlexRuntimeException when no context is set. It does not guard against
   * getInstance() returning null.
   */
  private String getCurrentInstance() {
    return getWorkflowExecutionContext().getInstance().getCode();
  }
  /**
   * This method can be overridden so plugins can introduce their own cleanup behavior for when a plugin
   * is completed and its associated workflow process context is finished.
   */
  public void cleanup() {
    // Do Nothing.
  }
  /**
   * Checks the signal cache for whether execution is being aborted.
   * @return
   */
  protected boolean isExecutionAborting() {
    // Nothing is cached in this object; each call reads the flag from the SignalCache singleton at
    // that moment.
    return SignalCache.singleton().isAbortSignal();
  }
  /**
   * Checks the signal cache for a stop signal. If the abort is set, then the run is aborted by throwing the exception.
   *
   * @throws FlexAbortPluginException This Exception alerts the Workflow Engine that this plugin is being aborted.
   */
  protected void abortOnRequest() throws FlexAbortPluginException {
    // Passes a null message, so the wrapped FlexCheckedException carries no message text.
    abortOnRequest(null);
  }
  /**
   * Checks the signal cache for a stop signal. If the abort is set, then the run is aborted by throwing the exception
   * with the given pMessage.
   *
   * @throws FlexAbortPluginException This Exception alerts the Workflow Engine that this plugin is being aborted.
   */
  protected void abortOnRequest(String pMessage) throws FlexAbortPluginException {
    // Returns normally when no abort is signalled. Long-running plugins must call this at points
    // where stopping is acceptable, since nothing here interrupts them.
    if (isExecutionAborting()) {
      // The message goes on a FlexCheckedException that becomes the cause of the
      // FlexAbortPluginException, so pMessage is found on the cause rather than on the thrown
      // exception itself.
      FlexCheckedException ce = new FlexCheckedException(pMessage);
      throw new FlexAbortPluginException(ce);
    }
  }
}
