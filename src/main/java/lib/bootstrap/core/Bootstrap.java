package lib.bootstrap.core;

import tiny.lib.log.Logger;

/**
 * One-time library initialisation at app start: uncaught exceptions are written to the log
 * before the previous handler gets them.
 */
public final class Bootstrap {
	private static boolean initialized;

	private Bootstrap() {
	}

	/** Returns false when already initialised. */
	public static synchronized boolean init() {
		if (initialized)
			return false;
		initialized = true;
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable e) {
				Logger.error("Bootstrap", "Uncaught exception in thread " + thread.getName(), e);
				if (previous != null)
					previous.uncaughtException(thread, e);
			}
		});
		return true;
	}
}
