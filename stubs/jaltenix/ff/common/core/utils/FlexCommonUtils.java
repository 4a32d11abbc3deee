/*
 * Stand-in for the jaltenix common library, which can't be had here.
 */
package jaltenix.ff.common.core.utils;

/**
 * Common helpers of the jaltenix products.
 */
public class FlexCommonUtils {

	private FlexCommonUtils() {
	}

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String pValue) {
		return pValue == null || pValue.isEmpty();
	}
}
