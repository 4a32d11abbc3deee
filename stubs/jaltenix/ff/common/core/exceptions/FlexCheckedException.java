/*
 * Stand-in for the jaltenix common library, which can't be had here.
 */
package jaltenix.ff.common.core.exceptions;

/**
 * Checked exception of the jaltenix products. A code given is kept in front of the message, e.g.
 * "FDCR-00200: The following ...".
 */
public class FlexCheckedException extends Exception {
	private static final long serialVersionUID = 1L;

	public FlexCheckedException(String pMessage) {
		super(pMessage);
	}

	public FlexCheckedException(String pCode, String pMessage) {
		super(pCode + ": " + pMessage);
	}

	public FlexCheckedException(Throwable pCause) {
		super(pCause);
	}

	public FlexCheckedException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
}
