package jaltenix.fd.core.workflow;

import jaltenix.fd.core.Environment;
import jaltenix.fd.core.Instance;
import jaltenix.fd.core.Project;
import jaltenix.fd.core.PropertyValue;
import jaltenix.ff.common.core.logging.FlexLogger;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Test context with fixed ids whose directory tree is built on construction;
 * jaltenix.fd.install.root must still be set, as the superclass constructor throws without it.
 */
public class MockWorkflowExecutionContext extends WorkflowExecutionContext
{
	private static final long serialVersionUID					= 1L;
	
	private static final String CLZ_NAM = MockWorkflowExecutionContext.class.getName();
	private static final FlexLogger	LOG						= FlexLogger.getLogger(CLZ_NAM);
	
	public MockWorkflowExecutionContext(ConcurrentHashMap<String, PropertyValue> pInputs)
	{
		super(new Project(1L, "Project1"), new Environment(1L, "DEV", "Dev"), new Instance(2L, "DEV1", "DEV2"), new Instance(2L, "DEV1", "DEV2"), 1000L, pInputs);
		
		// Must precede makeDirectories: every path below includes this id, and a null would fail
		// unboxing in getWorkingDirectory.
		setOrginatingWorkflowExecutionId(1L);
		setWorkflowExecutionId(1L);
		setWorkflowRequestId(1L);
		
		makeDirectories();
	}
	
	public MockWorkflowExecutionContext()
	{
		this(new ConcurrentHashMap<String, PropertyValue>());
	}

	/**
	 * Creates the working directory structure for the mock execution.
	 */
	private void makeDirectories() {
		LOG.logInfo("MockWorkflowExecutionContext", "Project file structure will be located at {0}", new Object[]{getWorkingDirectory()});
		new File(getArtifactsDirectory()).mkdirs();
		new File(getTempDirectory()).mkdirs();
		new File(getInternalDirectory()).mkdirs();
		new File(getTransferDirectory()).mkdirs();
		new File(getObjectResultsDirectory()).mkdirs();
		new File(getTestResultsDirectory()).mkdirs();
		new File(getReportsDirectory()).mkdirs();
	}
	
}
