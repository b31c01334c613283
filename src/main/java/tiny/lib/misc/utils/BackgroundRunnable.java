package tiny.lib.misc.utils;

/**
 * A task meant for TaskRunner: it runs off the UI thread and must post view changes back to it.
 */
public abstract class BackgroundRunnable implements Runnable {
}
