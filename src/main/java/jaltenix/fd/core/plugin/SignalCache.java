/*
 * Holds a single process-wide abort flag, reached through singleton(); the volatile field lets a
 * value set by one thread be seen by readers on other threads.
 */
package jaltenix.fd.core.plugin;

/**
 * Singleton holding the abort signal.
 * 
 */
public class SignalCache {

	private static SignalCache sSignalCache = new SignalCache();
	
	private volatile boolean mAbortSignal;
	
	private SignalCache() {
		
	}
	
	public static SignalCache singleton() {
		return sSignalCache;
	}

	public void setAbortSignal(boolean pAbortSignal) {
		mAbortSignal = pAbortSignal;
	}
	
	public boolean isAbortSignal() {
		return mAbortSignal;
	}
}
