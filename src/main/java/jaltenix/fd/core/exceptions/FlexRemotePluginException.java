package jaltenix.fd.core.exceptions;

import jaltenix.ff.common.core.exceptions.FlexCheckedException;

/**
 * Carries the checked exception of a plugin that ran out of process; the given exception is its
 * cause.
 */
public class FlexRemotePluginException extends FlexCheckedException {
	/**
	 * Fixed, so serialized instances stay readable after recompiling while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	public FlexRemotePluginException(FlexCheckedException pFlexCheckedException) {
		super(pFlexCheckedException);
	}
}
