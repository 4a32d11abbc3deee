/*
 * Holds the state of one workflow execution (ids, project, environment, instance, inputs, outputs,
 * properties and object lists) and derives its filesystem layout from a base install directory.
 * The no-argument constructor reads that directory from the jaltenix.fd.install.root system
 * property and fails fast without it; the six-argument constructor chains to it, while the
 * Properties constructor does not. Every directory getter builds on getWorkingDirectory, so the
 * project and originating execution id must be set before any path is asked for. Property reads
 * and writes delegate to the held Properties object, with encrypted values masked in the printable
 * variants.
 */
package jaltenix.fd.core.workflow;

import jaltenix.fd.core.Environment;
import jaltenix.fd.core.Instance;
import jaltenix.fd.core.Project;
import jaltenix.fd.core.Properties;
import jaltenix.fd.core.PropertyValue;
import jaltenix.fd.core.partial.pojo.PackageObject;
import jaltenix.fd.core.partial.pojo.ProjectObject;
import jaltenix.ff.common.core.exceptions.FlexRuntimeException;
import jaltenix.ff.common.core.pojos.BasePOJO;
import jaltenix.ff.common.core.utils.FlexCommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WorkflowExecutionContext extends BasePOJO implements Cloneable
{
	private static final long serialVersionUID = 7710347580808309690L;
	
	private Long mWorkflowExecutionId;
	private Long mOrginatingWorkflowExecutionId;
	private Environment	mEnvironment;
	private Instance mInstance;
	private Long mWorkflowRequestId;
	private Long mPluginExecutionId;
	/**
	 * Stays null until setLastEndPoint is called; nothing in this class reads it otherwise.
	 */
	private Long mLastEndPoint = null;
	private boolean mForceDeploy = false; // Whether user has indicated to have them Force Deployed or not
	
	/**
	 * Starts as an empty concurrent map, but the six-argument constructor replaces it with the
	 * caller's map by reference, so later changes by either side are seen by both.
	 */
	private Map<String, PropertyValue> mInputs = new ConcurrentHashMap<String, PropertyValue>();
	/**
	 * Filled only through setOutput; getOutputMap hands out this same live map.
	 */
	private Map<String, PropertyValue> mOutputs = new ConcurrentHashMap<String, PropertyValue>();
	/**
	 * Replaced wholesale by the Properties constructor and by setProperties, so callers holding
	 * the old object stop seeing this context's updates.
	 */
	private Properties mProperties = new Properties();
	
	private Project	mProject;
	private Project.ProjectWFTypeEnum	mProjectWorkflowType;
	
	private List<ProjectObject>	mProjectObjects = new ArrayList<ProjectObject>();
	private List<PackageObject> mPackageObjects = new ArrayList<PackageObject>();
	
	/**
	 * Set from the system property by the no-argument constructor; it stays null for contexts
	 * built with the Properties constructor until setBaseInstallDirectory is called.
	 */
	private String  mBaseInstallDirectory;
	
	public WorkflowExecutionContext(Project pProject, Environment pEnvironment, Instance pInstance, Instance pEndPointInstance, Long pWorkflowRequestId, Map<String, PropertyValue> pInputs)
	{
		// Runs the install-root check first, so a missing property throws before any field below
		// is assigned.
		this();
		
		mProject = pProject;
		mEnvironment = pEnvironment;
		mInstance = pInstance;
		mWorkflowRequestId = pWorkflowRequestId;
		mInputs = pInputs;
	}
	
	public WorkflowExecutionContext() 
	{
		// Check to see that we have the install root directory
		String prop = System.getProperty("jaltenix.fd.install.root");
		// Rejects a missing property or one judged empty by FlexCommonUtils.isEmpty, raising
		// FlexRuntimeException with code FDCR-00151.
		if (FlexCommonUtils.isEmpty(prop)) 
		{
			throw new FlexRuntimeException("FDCR-00151", "Missing property \"jaltenix.fd.install.root\"");
		}
		
		setBaseInstallDirectory(prop);
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		// Object.clone copies fields shallowly, so the clone shares outputs, properties, object
		// lists, project, environment and instance with the original.
		WorkflowExecutionContext ctx = (WorkflowExecutionContext) super.clone();
		// Only the inputs get a fresh map, so puts and removes on one context's inputs do not
		// affect the other; the PropertyValue entries themselves are still shared.
		Map<String, PropertyValue> newInputs = new ConcurrentHashMap<String, PropertyValue>();
		newInputs.putAll(getInputMap());
		
		ctx.mInputs = newInputs;
		
		return ctx;
	}
	
	public void setWorkflowRequestId(Long pWorkflowRequestId)
	{
		mWorkflowRequestId = pWorkflowRequestId;
	}
	
	public Long getWorkflowRequestId()
	{
		return mWorkflowRequestId;
	}
	
	public void setOrginatingWorkflowExecutionId(Long pOrginatingWorkflowExecutionId)
	{
		mOrginatingWorkflowExecutionId = pOrginatingWorkflowExecutionId;
	}
	
	public Long getOrginatingWorkflowExecutionId()
	{
		return mOrginatingWorkflowExecutionId;
	}
	
	public void setPluginExecutionId(Long pPluginExecutionId)
	{
		mPluginExecutionId	= pPluginExecutionId;
	}
	
	public Long getPluginExecutionId()
	{
		return mPluginExecutionId;
	}
	
	public void setProjectWorkflowType(Project.ProjectWFTypeEnum pProjectWorkflowType)
	{
		mProjectWorkflowType = pProjectWorkflowType;
	}
	
	public Project.ProjectWFTypeEnum getProjectWorkflowType()
	{
		return mProjectWorkflowType;
	}

	/**
	 * Does not call this(), so the install-root check is skipped and every path getter works from
	 * a null base install directory unless one is set.
	 */
	public WorkflowExecutionContext(Project pProject, Environment pEnvironment, Instance pInstance, Long pWorkflowRequestId, Properties pProperties)
	{
		mProject = pProject;
		mEnvironment = pEnvironment;
		mInstance = pInstance;
		mProperties = pProperties;
		mWorkflowRequestId = pWorkflowRequestId;
	}

	public Long getWorkflowExecutionId()
	{
		return mWorkflowExecutionId;
	}
	
	public void setWorkflowExecutionId(Long pWorkflowExecutionId)
	{
		mWorkflowExecutionId = pWorkflowExecutionId;
	}
	
	public void setProject(Project pProject)
	{
		mProject = pProject;
	}
	
	public Project getProject()
	{
	    return mProject;
	}
	
	public Environment getEnvironment()
	{
	    return mEnvironment;
	}
	
	public void setEnvironment(Environment pEnvironment)
	{
		mEnvironment = pEnvironment;
	}
	
	public Instance	getInstance()
	{
		return mInstance;
	}
	
	public void setInstance(Instance pInstance)
	{
		mInstance = pInstance;
	}
	
	public Properties getProperties()
	{
		return mProperties;
	}
	
	/**
	 * Unwraps the stored PropertyValue; returns null both for an absent name and for an entry
	 * whose value is null.
	 */
	public Object getInput(String pName)
	{
		Object value = null;
		
		PropertyValue input = mInputs.get(pName);
		if (input != null)
		{
			value = input.getValue();
		}
		
		return value;
	}
	
	public Map<String, PropertyValue> getInputMap() 
	{
		return mInputs;
	}
	
	public void setProperties(Properties pProperties)
	{
		mProperties = pProperties;
	}
	
	/**
	 * Gets the global property value and masks if encrypted
	 * @param pKey
	 * @return
	 */
	public Object getPrintablePropertyValue(String pKey)
	{
		// Properties.EMPTY_INSTANCE is used as the instance code for global scope, matching how
		// addProperty routes that code to the non-instance store.
		return getPrintablePropertyValue(Properties.EMPTY_INSTANCE, pKey);
	}
	
	/**
	 * Gets the property value
	 * @param pKey
	 * @return
	 */
	public Object getPropertyValue(String pKey)
	{
		return getProperties().getPropertyValue(pKey);
	}
	
	/**
	 * Gets the property value or the default
	 * @param pKey The key
	 * @param pDefault The default value
	 * @return The value of the property
	 */
	public Object getPropertyValueOrDefault(String pKey, Object pDefault)
	{
		// A property stored with a null value also falls back to pDefault, so the two cases cannot
		// be told apart here.
		Object prop = getPropertyValue(pKey);
		if(prop == null)
		{
			prop = pDefault;
		}
		return prop;
	}
	
	/**
	 * Gets the property value and masks if encrypted
	 * @param pInstanceCode
	 * @param pKey
	 * @return
	 */
	public Object getPrintablePropertyValue(String pInstanceCode, String pKey)
	{
		// Returns the fixed mask "******" for any encrypted value, whatever its content, so the
		// secret never reaches logs that use this method.
		PropertyValue value = getProperties().getPropertyValueObject(pInstanceCode, pKey);
		if(value == null)
		{
			return null;
		}
		
		if(value.isIsEncrypted())
		{
			return "******";
		}
		
		return value.getValue();
	}
	
	/**
	 * Gets the property value
	 * @param pInstanceCode
	 * @param pKey
	 * @return
	 */
	public Object getPropertyValue(String pInstanceCode, String pKey)
	{
		return getProperties().getPropertyValue(pInstanceCode, pKey);
	}
	
	/**
	 * Gets the property value or the default
	 * @param pInstanceCode
	 * @param pKey
	 * @param pDefault
	 * @return
	 */
	public Object getPropertyValueOrDefault(String pInstanceCode, String pKey, Object pDefault)
	{
		Object prop = getPropertyValue(pInstanceCode, pKey);
		if(prop == null)
		{
			prop = pDefault;
		}
		return prop;
	}
	
	public void addProperty(String pKey, Object pValue, PropertyValue.PropertyTypeEnum pDataType, boolean pIsEncrypted)
	{
		getProperties().addProperty(pKey, pValue, pDataType, pIsEncrypted, false);
	}
	
	public void addProperty(String pInstanceCode, String pKey, Object pValue, PropertyValue.PropertyTypeEnum pDataType, boolean pIsEncrypted)
	{
		// A null pInstanceCode throws NullPointerException here; pass Properties.EMPTY_INSTANCE
		// for a global property.
		if(pInstanceCode.equals(Properties.EMPTY_INSTANCE))
		{
			getProperties().addProperty(pKey, pValue, pDataType, pIsEncrypted, false);
		}
		else
		{
			getProperties().addInstanceProperty(pInstanceCode, pKey, pValue, pDataType, pIsEncrypted, false);
		}
	}
	
	/**
	 * The first call for a name fixes its data type; later calls replace only the value, so a
	 * different pDataType on an update is ignored. The get-then-put is not atomic, so two threads
	 * setting a new name at once may each create an entry and one may be lost.
	 */
	public void setOutput(String pName, Object pValue, PropertyValue.PropertyTypeEnum pDataType)
	{
		PropertyValue value = mOutputs.get(pName);
		
		if (value == null)
		{
			value = new PropertyValue(pValue, pDataType, false, false);
			
			mOutputs.put(pName, value);
		}
		else
		{
			value.setValue(pValue);
		}
	}
	
	public Map<String, PropertyValue> getOutputMap()
	{
		return mOutputs;
	}
	
	/**
	 * For an install root of /opt/fd this returns the absolute path /opt/fd/work.
	 */
	public String getBaseWorkingDirectory()
	{
		String baseInstallDir = getBaseInstallDirectory();
		File workDir = new File(baseInstallDir, "work");
		return workDir.getAbsolutePath();
	}
	
	/**
	 * With project id 1 and originating execution id 1 this yields /opt/fd/work/1/1. A null
	 * project or a null originating id throws NullPointerException, the latter when Long.toString
	 * unboxes it.
	 */
	public String getWorkingDirectory()
	{
		String baseWorkingDir = getBaseWorkingDirectory();
		File projectDir = new File(baseWorkingDir, mProject.getProjectId().toString());
		File workflowExecutionDir = new File(projectDir, Long.toString(mOrginatingWorkflowExecutionId));
		return workflowExecutionDir.getAbsolutePath();
	}
	
	/**
	 * Each subdirectory getter appends one fixed name to the working directory, e.g.
	 * /opt/fd/work/1/1/internal; none of them creates anything on disk.
	 */
	public String getInternalDirectory()
	{
		String baseWorkDir = getWorkingDirectory();
		File internalDir = new File(baseWorkDir, "internal");
		return internalDir.getAbsolutePath();
	}

	public String getTempDirectory() 
	{
		String baseWorkDir = getWorkingDirectory();
		File tempDir = new File(baseWorkDir, "temp");
		return tempDir.getAbsolutePath();
	}
	
	public String getArtifactsDirectory() 
	{
		String baseWorkDir = getWorkingDirectory();
		File artifactsDir = new File(baseWorkDir, "artifacts");
		return artifactsDir.getAbsolutePath();
	}
	
	public String getTransferDirectory()
	{
		String baseWorkDir = getWorkingDirectory();
		File transferDir = new File(baseWorkDir, "transfer");
		return transferDir.getAbsolutePath();
	}
	
	public String getReportsDirectory()
	{
		String baseWorkDir = getWorkingDirectory();
		File reportsDir = new File(baseWorkDir, "reports");
		return reportsDir.getAbsolutePath();
	}
	
	public String getTestResultsDirectory()
	{
		String baseWorkDir = getWorkingDirectory();
		File testResultsDir = new File(baseWorkDir, "test-results");
		return testResultsDir.getAbsolutePath();
	}
	
	public String getObjectResultsDirectory()
	{
		String baseWorkDir = getWorkingDirectory();
		File objectResultsDir = new File(baseWorkDir, "object-results");
		return objectResultsDir.getAbsolutePath();
	}
	
	/**
	 * Like the other subdirectories, recomputed on each call, so it follows later changes to
	 * project, originating id or base install directory.
	 */
	public String getProjectSourcesDirectory()
	{
		String baseWorkDir = getWorkingDirectory();
		File projectSourcesDir = new File(baseWorkDir, "project-sources");
		return projectSourcesDir.getAbsolutePath();
	}
	
	public String getBaseInstallDirectory()
	{
		return mBaseInstallDirectory;
	}
	
	public void setBaseInstallDirectory(String pDirectory)
	{
		mBaseInstallDirectory = pDirectory;
	}
	
	/**
	 * Sits beside work under the install root, e.g. /opt/fd/plugins, so it does not depend on
	 * project or execution ids.
	 */
	public String getInstallPluginsDirectory()
	{
		String baseInstallDir = getBaseInstallDirectory();
		File pluginsDir = new File(baseInstallDir, "plugins");
		return pluginsDir.getAbsolutePath();
	}
	
	/**
	 * Nests name then version, e.g. plugin "x" version "1.0" gives /opt/fd/plugins/x/1.0; neither
	 * part is checked, so a null or path-like value flows straight into the path.
	 */
	public String getInstallPluginsDirectory(String pluginName, String pluginVersion) 
	{
		String basePluginDir = getInstallPluginsDirectory();
		File pluginDir = new File(basePluginDir, pluginName);
		pluginDir = new File(pluginDir, pluginVersion);
		return pluginDir.getAbsolutePath();
	}
	
	public void setLastEndPoint(Long pLastEndPoint)
	{
		mLastEndPoint = pLastEndPoint;
	}
	
	public Long getLastEndPoint()
	{
		return mLastEndPoint;
	}
	
	public void setForceDeploy(boolean pForceDeploy)
	{
		mForceDeploy = pForceDeploy;
	}
	
	public boolean isForceDeploy()
	{
		return mForceDeploy;
	}
	
	/**
	 * Stores the caller's list reference; getProjectObjects returns the same list, so edits
	 * through either are shared.
	 */
	public void setProjectObjects(List<ProjectObject> pProjectObjects)
	{
		mProjectObjects = pProjectObjects;
	}
	
	public List<ProjectObject> getProjectObjects()
	{
		return mProjectObjects;
	}
	
	public void setPackageObjects(List<PackageObject> pPackageObjects)
	{
		mPackageObjects = pPackageObjects;
	}
	
	public List<PackageObject> getPackageObjects()
	{
		return mPackageObjects;
	}
	
	/**
	 * Prints codes and the project id rather than whole objects, substituting "null" for absent
	 * environment, instance or project; getClass() reports a subclass's own name.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("");
		sb.append(this.getClass().getName());
		sb.append("[ ");
		sb.append("mWorkflowExecutionId=");
		sb.append(mWorkflowExecutionId);
		sb.append(", mOrginatingWorkflowExecutionId=");
		sb.append(mOrginatingWorkflowExecutionId);
		sb.append(", mWorkflowRequestId=");
		sb.append(mWorkflowRequestId);
		sb.append(", mPluginExecutionId=");
		sb.append(mPluginExecutionId);
		sb.append(", mEnvironment=");
		sb.append((mEnvironment != null) ? mEnvironment.getCode() : "null");
		sb.append(", mInstance=");
		sb.append((mInstance != null) ? mInstance.getCode() : "null");
		sb.append(", mProject=");
		sb.append((mProject != null) ? mProject.getProjectId() : "null");
		sb.append(" ]");
		return sb.toString();
	}
}
