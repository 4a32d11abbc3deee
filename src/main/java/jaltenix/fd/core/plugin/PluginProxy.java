/*
 * Resolves a plugin class by name when the proxy is built, then on each execute call creates a
 * fresh instance of it, passes it the stored workflow context, validates it, runs it and calls its
 * cleanup. The loaded class and the context are the only shared state, and a proxy may run the
 * plugin more than once. Failures while loading, building or running the plugin reach the caller
 * as FlexCheckedException, while a failure inside cleanup is only logged.
 */
package jaltenix.fd.core.plugin;

import jaltenix.fd.core.workflow.WorkflowExecutionContext;
import jaltenix.ff.common.core.exceptions.FlexCheckedException;
import jaltenix.ff.common.core.logging.FlexLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Loads a plugin class by name and runs it against a workflow execution
 * context.
 * 
 */
public abstract class PluginProxy {

	private static final String CLZ_NAM = PluginProxy.class.getName();

	private static final FlexLogger LOG = FlexLogger.getLogger(CLZ_NAM);

	private Class mTarget;

	private WorkflowExecutionContext mExecutionContext;

	public PluginProxy(String pPluginClass) throws FlexCheckedException {
		try {
			// Class.forName loads and initialises the class; an unknown name is rethrown as
			// FlexCheckedException with the name in the message.
			Class<?> clazz = Class.forName(pPluginClass);

			setTarget(clazz);
		} catch (ClassNotFoundException e) {
			throw new FlexCheckedException(
					"Failure loading plugin " + pPluginClass, e);
		}
	}

	public PluginProxy(String pPluginClass, WorkflowExecutionContext pContext)
			throws FlexCheckedException {
		// The class is loaded before the context is stored, so a bad class name fails before any
		// context is kept.
		this(pPluginClass);

		setWorkflowExecutionContext(pContext);
	}

	public PluginResult execute() throws FlexCheckedException {

		PluginProvider plugin = null;
		PluginResult result = null;
		try {
			// 1. Create plugin instance
			// 2. Set workflow execution context on plugin
			// 3. Validate plugin's properties
			Class target = getTarget();
			// Needs a no-argument constructor; without one the NoSuchMethodException falls to the
			// last catch and is wrapped.
			Constructor<?> constructor = target.getDeclaredConstructor();
			// A class that does not implement PluginProvider fails this cast, and the last catch
			// wraps the ClassCastException.
			plugin = (PluginProvider) constructor.newInstance();
			plugin.setWorkflowExecutionContext(getWorkflowExecutionContext());
			plugin.validate();

			// 4. Execute plugin
			result = plugin.execute();
		} catch (InvocationTargetException te) {
			// An exception thrown inside the plugin's constructor arrives wrapped in
			// InvocationTargetException, so it is unwrapped before being rethrown or wrapped.
			Throwable throwable = te.getTargetException();
			if (throwable instanceof FlexCheckedException) {
				throw (FlexCheckedException) throwable;
			}

			throw new FlexCheckedException(throwable);
		} catch (FlexCheckedException e) {
			// Rethrown unchanged so the catch-all below does not wrap it a second time.
			throw e;
		} catch (Throwable t) {
			throw new FlexCheckedException(t);
		} finally {

			// 5. Cleanup
			try {
				// plugin stays null when construction failed, so cleanup runs only on an instance
				// that exists.
				if (plugin != null) {
					plugin.cleanup();
				}
			} catch (Throwable t) {
				// A cleanup failure is logged and swallowed, so it neither hides an exception
				// already thrown nor discards a result already obtained.
				LOG.logWarning("execute",
						"Exception during plugin cleanup operation", t);
			}
		}

		return result;
	}

	protected void setTarget(Class pTarget) {
		mTarget = pTarget;
	}

	public Class getTarget() {
		return mTarget;
	}

	public void setWorkflowExecutionContext(
			WorkflowExecutionContext pExecutionContext) {
		mExecutionContext = pExecutionContext;
	}

	public WorkflowExecutionContext getWorkflowExecutionContext() {
		return mExecutionContext;
	}

}
