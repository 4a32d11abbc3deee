/*
 * Checks that the GREETING and NAME inputs are given, then execute joins them into the MESSAGE
 * output and returns a result built from the workflow execution context.
 */
package example;

import jaltenix.fd.core.PropertyValue;
import jaltenix.fd.core.plugin.AbstractPluginProvider;
import jaltenix.fd.core.plugin.PluginResult;
import jaltenix.ff.common.core.exceptions.FlexCheckedException;

import java.util.Arrays;

/**
 * A plugin as its users write one: greets NAME with GREETING in the output MESSAGE.
 */
public class GreetingPlugin extends AbstractPluginProvider {

	@Override
	public void validate() throws FlexCheckedException {
		validateRequiredInputs(Arrays.asList("GREETING", "NAME"));
	}

	@Override
	public PluginResult execute() throws FlexCheckedException {
		abortOnRequest();
		// With GREETING=Hello and NAME=World, MESSAGE becomes "Hello, World!".
		setOutput("MESSAGE", getStringInput("GREETING") + ", " + getStringInput("NAME") + "!",
				PropertyValue.PropertyTypeEnum.String);
		return PluginResult.createPluginResult(getWorkflowExecutionContext());
	}
}
