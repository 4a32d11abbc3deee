package jaltenix.fd.core.plugin;

import jaltenix.fd.core.PropertyValue;
import jaltenix.ff.common.core.exceptions.FlexCheckedException;

/**
 * A plugin for the tests whose input MODE says how it behaves: "checked" and "runtime" make
 * execute fail, "loop" loops until an abort is requested, "cleanup-fails" makes cleanup fail.
 */
public class ScriptedPlugin extends AbstractPluginProvider {

	/**
	 * Set by cleanup and read by the tests after a run. It is volatile so the write is visible
	 * even when cleanup runs on another thread.
	 */
	static volatile boolean sCleanedUp;

	@Override
	public void validate() throws FlexCheckedException {
	}

	@Override
	public PluginResult execute() throws FlexCheckedException {
		// A missing MODE gives "", which runs straight to the output.
		String mode = getStringInputOrDefault("MODE", "");
		if (mode.equals("checked")) {
			throw new FlexCheckedException("FDCR-00999", "checked failure");
		} else if (mode.equals("runtime")) {
			throw new IllegalStateException("runtime failure");
		}
		// In loop mode the only ways out are an exception from abortOnRequest or an interrupt.
		while (mode.equals("loop")) {
			abortOnRequest();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new FlexCheckedException(e);
			}
		}
		setOutput("DONE", Boolean.TRUE, PropertyValue.PropertyTypeEnum.Boolean);
		return PluginResult.createPluginResult(getWorkflowExecutionContext());
	}

	@Override
	public void cleanup() {
		sCleanedUp = true;
		// The constant comes first in the comparison so that a null MODE does not throw here.
		if ("cleanup-fails".equals(getStringInput("MODE"))) {
			throw new IllegalStateException("cleanup failure");
		}
	}
}
