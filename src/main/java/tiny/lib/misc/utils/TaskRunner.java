/*
 * Runs each submitted task on one shared cached pool: idle threads are reused, new ones are named
 * bg-1, bg-2 and so on, and all are daemon threads, so they don't keep the process alive.
 */
package tiny.lib.misc.utils;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks off the UI thread, on background-priority threads.
 */
public final class TaskRunner {
	private static final AtomicInteger count = new AtomicInteger();
	private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(final Runnable task) {
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					// The wrapped runnable is the pool's worker loop, so this background priority
					// holds for every task the thread later runs.
					Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
					task.run();
				}
			}, "bg-" + count.incrementAndGet());
			thread.setDaemon(true);
			return thread;
		}
	});

	private TaskRunner() {
	}

	public static void execute(Runnable task) {
		executor.execute(task);
	}
}
