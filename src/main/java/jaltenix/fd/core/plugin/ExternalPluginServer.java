package jaltenix.fd.core.plugin;

import jaltenix.fd.core.exceptions.FlexAbortPluginException;
import jaltenix.fd.core.exceptions.FlexRemotePluginException;
import jaltenix.fd.core.utils.SerializationUtil;
import jaltenix.fd.core.workflow.WorkflowExecutionContext;
import jaltenix.ff.common.core.exceptions.FlexCheckedException;
import jaltenix.ff.common.core.logging.FlexLogger;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * This class represents the start point of an external plugin operation.
 * <br><br>
 * <B>Incoming Invocation Parameters:</B><br> [0] plugin target<br>
 * [1] working directory<br><br>
 *
 */
public class ExternalPluginServer{
    
    /**
	 * Plugin execution context
	 */
	public static final String EXECUTION_CONTEXT = "context";
	
	/**
	 * Plugin result
	 */
	public static final String PLUGIN_RESULT = "result";	
		
	/**
	 * Thrown exception
	 */
	public static final String EXCEPTION = "exception";
	
	/**
	 * Environment variable through which the deploy agent hands the password of the exchanged
	 * files. Without it, the built-in password is used.
	 */
	public static final String PASSWORD_VARIABLE = "JALTENIX_FD_PLUGIN_PASSWORD";
	
	private static final String DEFAULT_PASSWORD = "password";
		
    private static final String CLZ_NAM = ExternalPluginServer.class.getName(); 
    private static final FlexLogger LOG = FlexLogger.getLogger(CLZ_NAM);
    
    /**
     * execute polls every SLEEP_TIME_MILLIS. During an abort, the plugin gets
     * GRACEFUL_ABORT_ITERATIONS sleeps before it is cancelled: 12 × 5000 ms = 60 seconds.
     */
    private static final long SLEEP_TIME_MILLIS = 5000;
    private static final int GRACEFUL_ABORT_ITERATIONS = 12; 
    
    /**
     * One worker thread, shared by all instances and never shut down. Its thread is non-daemon, so
     * main ends the JVM with System.exit.
     */
    private static ExecutorService executorService = Executors.newSingleThreadExecutor();
    
    private String mPluginTarget;
    private String mWorkingDirectory;
	
	/**
	 *  Constructor
	 *  
	 * @param pPluginTarget <B>Required.</B> A fully-qualified name of the plugin class.
	 * @param pWorkingDirectory <B>Required.</B> The working directory where the communication 
	 * between this listener and the plugin deployer takes place.
	 */
	public ExternalPluginServer(String pPluginTarget, String pWorkingDirectory) {
		setPluginTarget(pPluginTarget);
		setWorkingDirectory(pWorkingDirectory);
	}
	
	
	/**
	 * Sets the plugin implementation class.
	 * @param pPluginTarget plugin implementation class to execute.
	 */
	public void setPluginTarget(String pPluginTarget) {
		mPluginTarget = pPluginTarget;
	}
	
	
	/**
	 * Returns the plugin implementation class.
	 * @return plugin implementation class.
	 */
	public String getPluginTarget() {
		return mPluginTarget;
	}

	
	/**
	 * Sets the deployment agent working directory.
	 * @param pWorkingDirectory plugin working directory.
	 */
	public void setWorkingDirectory(String pWorkingDirectory) {
		mWorkingDirectory = pWorkingDirectory;
	}
	
	
	/**
	 * Returns the deployment agent working directory. 
	 * @return deployment agent working directory. 
	 */
	public String getWorkingDirectory() {
		return mWorkingDirectory;
	}
	
	
	/**
	 * Called by the plugin deployer. 
	 * @return The return code that will get passed back to the plugin deployer agent.
	 * @throws IOException thrown when external plugin invocation input and output
	 *					   using serialized object fails.
	 */
	public int execute() throws IOException {
		final String methodName = "execute";
		final ExternalPluginServerWorker worker =
			new ExternalPluginServerWorker(getWorkingDirectory(), getPluginTarget());
		
		// The plugin runs on the worker thread, which leaves this thread free to watch for the
		// abort file.
		Future<Integer> future = executorService.submit(worker);
		
		boolean done = false;
		
		//Use a polling mechanism to wait for either Plugin completion or the abort signal
		while(done == false) {
			//Check for Plugin completion first
			if(future.isDone()){
				done = true;
			}else if(isAbortSignaled()){
				//Give the plugin operation time to abort gracefully.  
				long seconds = GRACEFUL_ABORT_ITERATIONS * SLEEP_TIME_MILLIS / 1000;
				// seconds is 12 × 5000 / 1000 = 60. It is computed as a long because
				// SLEEP_TIME_MILLIS is long.
				LOG.logInfo(methodName, "Signal received to abort plugin execution.  Giving plugin operation {0} seconds " +
						"to abort gracefully.", new Object[]{seconds});
				
				//Sleep in intervals to be responsive to when plugin actually finishes
				for (int iter = 1; iter <= GRACEFUL_ABORT_ITERATIONS; iter++) {
					// There is no break here; once done is set, the remaining iterations only
					// recheck and do not sleep.
					if (future.isDone()) {
						done = true;
					} else {
						try {
							Thread.sleep(SLEEP_TIME_MILLIS);
						} catch (InterruptedException e) {
							// The interrupt is logged and the wait continues.
							LOG.logWarning(methodName, "Thread interrupted while sleeping", e);
						}
					}
				}
				
				//Ignore these results if plugin has finished gracefully
				if(!done || !future.isDone()){
					// cancel(true) interrupts the worker. It returns false if the plugin finished
					// meanwhile; done then stays false, and the next pass of the loop sees isDone.
					boolean cancelled = future.cancel(true);
					if(cancelled){
						LOG.logInfo(methodName, "Abort signal processed forcefully");
						done = true;
					}
				}			
				 
			}else{
				try {
					Thread.sleep(SLEEP_TIME_MILLIS);
				} catch (InterruptedException e) {
					LOG.logWarning(methodName, "Thread interrupted while sleeping", e);
				}
				
			}
		}
		
		return processResult(future);
	} 
	
	
	/**
	 * Process the result of a multithreaded potential abort easy - 
	 * either evaluates result of plugin execution, or controls cancel 
	 * to terminate quickly if user wants an abort.
	 * 
	 * @param pFuture
	 * @return returnCode 
	 * @throws IOException
	 */
    private int processResult(Future<Integer> pFuture) throws IOException{
		
    	final String methodName = "processResult";
    	// Return codes: 0 when the worker succeeded and wrote the result file. Otherwise -1, with
    	// an exception file written in every case except interruption.
    	int returnCode = -1;
    	
		try{
			// The loop exits only once the future is done or cancelled, so get returns or throws
			// at once instead of waiting up to 5 seconds.
			returnCode = pFuture.get(5L, TimeUnit.SECONDS);
			LOG.logFinest(methodName, "Plugin execution completed normally");
		}catch (CancellationException e) {
		    LOG.logInfo(methodName, "Plugin execution was aborted by user");
		    //If pFuture.cancel(true), we end up here
			FlexCheckedException ce = new FlexCheckedException(e);
            FlexAbortPluginException frpe = new FlexAbortPluginException(ce); 
            SerializationUtil serializer = SerializationUtil.getInstance(); 
            serializer.serializeEncrypted(frpe, EXCEPTION, getWorkingDirectory(), getPassword());
            returnCode = -1;
         
        }catch (TimeoutException e) {
		    LOG.logInfo(methodName, "Plugin execution was aborted by user");
		    LOG.logInfo(methodName, "Plugin execution thread is stuck, so exiting");
			FlexCheckedException ce = new FlexCheckedException(e);
            FlexAbortPluginException frpe = new FlexAbortPluginException(ce); 
            SerializationUtil serializer = SerializationUtil.getInstance(); 
            serializer.serializeEncrypted(frpe, EXCEPTION, getWorkingDirectory(), getPassword());
            returnCode = -1;
         
        } catch (ExecutionException e) {
		    Throwable cause = e.getCause(); 
		    
		    // Abort exceptions are forwarded unchanged. Other checked exceptions are wrapped in
		    // FlexRemotePluginException, and anything else is written as the ExecutionException
		    // itself.
		    if (cause instanceof FlexAbortPluginException) {
						
		        SerializationUtil serializer = SerializationUtil.getInstance();
		        serializer.serializeEncrypted(cause, EXCEPTION, getWorkingDirectory(), getPassword());
				return -1;
		        
		    }
		    if (cause instanceof FlexCheckedException) {
						
                FlexRemotePluginException frpe = new FlexRemotePluginException((FlexCheckedException)cause); 
                SerializationUtil serializer = SerializationUtil.getInstance();
                serializer.serializeEncrypted(frpe, EXCEPTION, getWorkingDirectory(), getPassword());
				return -1;    
                
		    }
            
		    SerializationUtil serializer = SerializationUtil.getInstance();
            serializer.serializeEncrypted(e, EXCEPTION, getWorkingDirectory(), getPassword());
			return -1;
            
        }catch (InterruptedException e) {
		    LOG.logWarning(methodName, "Exception raised during plugin execution", e);
			returnCode = -1;
		}
		return returnCode;
	}	
    
    
	/**
	 * The original form of execute
	 * 	 
	 * @return return code
	 * @throws IOException
	 */
	public int executeOriginal() throws IOException {
		// Runs the plugin on the calling thread with no abort polling, and leaves the context file
		// in place.
		String workingDirectory = getWorkingDirectory();
		
		SerializationUtil serializer = SerializationUtil.getInstance();
	    WorkflowExecutionContext pWorkflowExecutionContext = 
	    	(WorkflowExecutionContext)serializer.deserializeEncrypted(EXECUTION_CONTEXT, workingDirectory,
	    															  getPassword());
	    
	    try {    	
	    	FlexPluginProxy proxy = new FlexPluginProxy(getPluginTarget(), pWorkflowExecutionContext);
	    	PluginResult result = proxy.execute();
	    	
	    	serializer.serializeEncrypted(result, PLUGIN_RESULT, workingDirectory, getPassword());
	    	return 0;
	    } catch(FlexCheckedException e) {
	    	FlexRemotePluginException frpe = new FlexRemotePluginException(e); 
			serializer.serializeEncrypted(frpe, EXCEPTION, workingDirectory, getPassword());
	    	return -1;
	    }	    
	}
	
	
	/**
	 * Returns the password that the exchanged files are encrypted with.
	 * @return the password from PASSWORD_VARIABLE, or the built-in one when it is not set.
	 */
	static String getPassword() {
		// This server and the worker both read the password here, so the deployer must encrypt
		// with the same value. Only an unset variable selects the built-in default.
		String password = System.getenv(PASSWORD_VARIABLE);
		return password == null ? DEFAULT_PASSWORD : password;
	}
	
	
	/**
	 * Check to see if the abort signal has been raised.
	 * @return true if the abort signal has been raised; otherwise, false.
	 */
	public boolean isAbortSignaled() {		
		File signalsDir = new File(getWorkingDirectory(), "signals");
		File abortFile = new File(signalsDir, "abort");
		// Only the file's existence matters, not its content. The SignalCache flag is set here but
		// never cleared.
		boolean aborted = abortFile.exists();
		if(aborted) {
			SignalCache.singleton().setAbortSignal(true);
		}
		
		return aborted;
	}
	

	/**
	 * A fully-qualified name of the plugin class.
	 * The working directory where the communication between this listener and
	 * the plugin deployer takes place.
	 * 
	 * @param pArgs
	 */
	public static void main(String[] pArgs) {
		try {
			// pArgs[0] is the plugin class name and pArgs[1] is the working directory.
			LOG.logFinest("main", "plugin target: {0}", new Object[]{pArgs[0]});
			LOG.logFinest("main", "working directory: {0}", new Object[]{pArgs[1]});
				
			ExternalPluginServer server = new ExternalPluginServer(pArgs[0], pArgs[1]);
			int rc = server.execute();
			// System.exit is required here, because the executor's non-daemon thread would
			// otherwise keep the JVM running.
			System.exit(rc);
		} catch (Throwable t) {
			SerializationUtil serializer = SerializationUtil.getInstance();
			try {
				// Failures outside the worker are also reported through the exception file, with
				// exit code -1.
				serializer.serializeEncrypted(t, ExternalPluginServer.EXCEPTION, pArgs[1], getPassword());
				System.exit(-1);
			} catch (IOException e) {
				LOG.logSevere("main", "Error serializing exception", e);
				System.exit(-1);
			}
		}
	}
}
