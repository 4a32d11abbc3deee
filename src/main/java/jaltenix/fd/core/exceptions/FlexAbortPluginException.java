/*
 * Plugin exception subtype that passes a wrapped checked exception unchanged to the
 * FlexRemotePluginException constructor.
 */
package jaltenix.fd.core.exceptions;

import jaltenix.ff.common.core.exceptions.FlexCheckedException;

public class FlexAbortPluginException extends FlexRemotePluginException {
	public FlexAbortPluginException(FlexCheckedException pFlexCheckedException) {
		super (pFlexCheckedException);
	}

}
