/*
 * Stand-in for the jaltenix common library, which can't be had here.
 */
package jaltenix.ff.common.core.exceptions;

/**
 * Unchecked exception of the jaltenix products. A code given is kept in front of the message, e.g.
 * "FDCR-00151: Missing property ...".
 */
public class FlexRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public FlexRuntimeException(String pMessage) {
		super(pMessage);
	}

	public FlexRuntimeException(String pCode, String pMessage) {
		super(pCode + ": " + pMessage);
	}
}
