/*
 * Runs the same validation and typed-getter calls against a plugin (AbstractPluginProvider through
 * ScriptedPlugin) and against a BasePluginExecutionContext, both over one mock context, and
 * expects the same answers from each. setUp defines project properties, an instance property on
 * DEV1 and string inputs. The tests then check which names validation reports missing, and how
 * getters convert values or fall back to defaults.
 */
package jaltenix.fd.core.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import jaltenix.fd.core.PropertyValue;
import jaltenix.fd.core.PropertyValue.PropertyTypeEnum;
import jaltenix.fd.core.workflow.MockWorkflowExecutionContext;
import jaltenix.ff.common.core.exceptions.FlexCheckedException;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Validation and typed getters, through AbstractPluginProvider and BasePluginExecutionContext.
 */
public class PluginContextTest {

	/**
	 * Trace for properties A, B, C and inputs X, Y: A and X are undefined, B holds only the "<NOT
	 * CONFIGURED>" placeholder, C is found on the current instance and Y is set, so A, B and X are
	 * listed in that order.
	 */
	private static final String MISSING_A_B_X =
			"FDCR-00200: The following properties and/or inputs are required but not defined: [A, B, X]";

	@Rule
	public TemporaryFolder mRoot = new TemporaryFolder();

	private MockWorkflowExecutionContext mContext;
	private ScriptedPlugin mPlugin = new ScriptedPlugin();
	private BasePluginExecutionContext mPluginContext;

	@Before
	public void setUp() {
		System.setProperty("jaltenix.fd.install.root", mRoot.getRoot().getPath());
		mContext = new MockWorkflowExecutionContext();
		mContext.addProperty("B", "<NOT CONFIGURED>", PropertyTypeEnum.String, false);
		// C is defined only on instance DEV1, which the mock treats as current, so it satisfies
		// both validateContext and the current-instance check.
		mContext.addProperty("DEV1", "C", "set on the current instance", PropertyTypeEnum.String, false);
		mContext.addProperty("P", 7, PropertyTypeEnum.Integer, false);
		input("Y", "y");
		input("TRUE_FLAG", "TRUE");
		input("YES_FLAG", "yes");
		mPlugin.setWorkflowExecutionContext(mContext);
		// Both APIs see the same mock context, so any difference in their answers comes from the
		// two implementations.
		mPluginContext = new BasePluginExecutionContext(mContext) {
		};
	}

	private void input(String pKey, String pValue) {
		mContext.getInputMap().put(pKey, new PropertyValue(pValue, PropertyTypeEnum.String, false));
	}

	@Test
	public void providerNamesEveryMissingPropertyAndInput() throws Exception {
		try {
			mPlugin.validateContext(Arrays.asList("A", "B", "C"), Arrays.asList("X", "Y"));
			fail("Validation must fail");
		} catch (FlexCheckedException e) {
			assertEquals(MISSING_A_B_X, e.getMessage());
		}
		// Passes without an exception because C is set on the current instance.
		mPlugin.validateRequiredPropertiesForCurrentInstance(Arrays.asList("C"));
	}

	@Test
	public void executionContextNamesEveryMissingPropertyAndInput() throws Exception {
		try {
			mPluginContext.validateContext(Arrays.asList("A", "B", "C"), Arrays.asList("X", "Y"));
			fail("Validation must fail");
		} catch (FlexCheckedException e) {
			assertEquals(MISSING_A_B_X, e.getMessage());
		}
		mPluginContext.validateRequiredPropertiesForCurrentInstance(Arrays.asList("C"));
	}

	@Test
	public void typedGettersReadValuesAndDefaults() {
		assertTrue(mPlugin.getBooleanInput("TRUE_FLAG"));
		// A present input beats the default: "yes" reads as false while "TRUE" reads as true.
		assertFalse(mPlugin.getBooleanInputOrDefault("YES_FLAG", true));
		assertTrue(mPlugin.getBooleanInputOrDefault("ABSENT", true));
		assertEquals("y", mPlugin.getStringInputOrDefault("Y", "default"));
		assertEquals(Integer.valueOf(7), mPlugin.getIntegerProjectPropertyValueOrDefault("P", 1));
		assertEquals(Integer.valueOf(1), mPlugin.getIntegerProjectPropertyValueOrDefault("ABSENT", 1));

		assertTrue(mPluginContext.getBooleanInput("TRUE_FLAG"));
		assertFalse(mPluginContext.getBooleanInputOrDefault("YES_FLAG", true));
		assertTrue(mPluginContext.getBooleanInputOrDefault("ABSENT", true));
		assertEquals("default", mPluginContext.getStringInputOrDefault("ABSENT", "default"));
		assertEquals(Integer.valueOf(7), mPluginContext.getIntegerProjectPropertyValueOrDefault("P", 1));
		assertEquals("set on the current instance", mPluginContext.getStringCurrentInstancePropertyValue("C"));
	}
}
