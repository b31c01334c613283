package tiny.lib.misc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Application-wide access to the app context, the registry and the main thread.
 * The context is published by BaseApplication before any component of the app runs.
 */
public final class AppGlobals {
	private static Context context;
	private static Handler handler;

	private AppGlobals() {
	}

	static void init(Context appContext) {
		context = appContext;
	}

	public static Context getContext() {
		return context;
	}

	public static String getPackageName() {
		return context.getPackageName();
	}

	public static String getString(int resId) {
		return context.getString(resId);
	}

	public static String formatString(int resId, Object... args) {
		return context.getString(resId, args);
	}

	/** Starts an activity from the application context, so it always runs in a new task. */
	public static void startActivity(Intent intent) {
		context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void startService(Intent intent) {
		context.startService(intent);
	}

	public static void sendBroadcast(Intent intent) {
		context.sendBroadcast(intent);
	}

	/** The instance registered for the type (see Registry.get). */
	public static Object getInstance(Class<?> type) {
		return Registry.get(type);
	}

	/** The component of the class registered for the type, or of the type itself. */
	public static ComponentName getComponent(Class<?> type) {
		return new ComponentName(context, Registry.resolveClass(type));
	}

	public static boolean isUiThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	public static void runOnUi(Runnable task) {
		handler().post(task);
	}

	public static void runOnUiDelayed(Runnable task, long delayMillis) {
		handler().postDelayed(task, delayMillis);
	}

	/** Removes a runnable still pending from runOnUi or runOnUiDelayed. */
	public static void cancel(Runnable task) {
		handler().removeCallbacks(task);
	}

	private static synchronized Handler handler() {
		Looper main = Looper.getMainLooper();
		if (handler == null || handler.getLooper() != main)
			handler = new Handler(main);
		return handler;
	}
}
