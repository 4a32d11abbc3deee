/*
 * Stand-in for the jaltenix common library, which can't be had here.
 */
package jaltenix.ff.common.core.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logger of the jaltenix products; hands on to java.util.logging, which formats {0}-style
 * parameters.
 */
public class FlexLogger {
	private final Logger mLogger;
	private final String mClassName;

	private FlexLogger(String pClassName) {
		mClassName = pClassName;
		mLogger = Logger.getLogger(pClassName);
	}

	public static FlexLogger getLogger(String pClassName) {
		return new FlexLogger(pClassName);
	}

	public void logFinest(String pMethod, String pMessage) {
		mLogger.logp(Level.FINEST, mClassName, pMethod, pMessage);
	}

	public void logFinest(String pMethod, String pMessage, Object[] pParams) {
		mLogger.logp(Level.FINEST, mClassName, pMethod, pMessage, pParams);
	}

	public void logInfo(String pMethod, String pMessage) {
		mLogger.logp(Level.INFO, mClassName, pMethod, pMessage);
	}

	public void logInfo(String pMethod, String pMessage, Object[] pParams) {
		mLogger.logp(Level.INFO, mClassName, pMethod, pMessage, pParams);
	}

	public void logWarning(String pMethod, String pMessage, Throwable pThrown) {
		mLogger.logp(Level.WARNING, mClassName, pMethod, pMessage, pThrown);
	}

	public void logSevere(String pMethod, String pMessage, Throwable pThrown) {
		mLogger.logp(Level.SEVERE, mClassName, pMethod, pMessage, pThrown);
	}
}
