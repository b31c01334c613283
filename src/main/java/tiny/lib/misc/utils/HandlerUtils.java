package tiny.lib.misc.utils;

import android.os.Handler;
import android.os.Looper;

public final class HandlerUtils {
	private HandlerUtils() {
	}

	/** A Handler on the main looper that passes its messages to the callback. */
	public static Handler newHandler(Handler.Callback callback) {
		return new Handler(Looper.getMainLooper(), callback);
	}
}
