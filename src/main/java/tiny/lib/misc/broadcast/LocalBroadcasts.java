package tiny.lib.misc.broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import tiny.lib.misc.AppGlobals;

/**
 * Registers receivers on the application context, so they get the app's broadcasts (sent with
 * Context.sendBroadcast) for as long as they stay registered, whichever screen registered them.
 */
public final class LocalBroadcasts {
	private LocalBroadcasts() {
	}

	public static void register(BroadcastReceiver receiver, IntentFilter filter) {
		AppGlobals.getContext().registerReceiver(receiver, filter);
	}

	/** Does nothing for a receiver that is not registered. */
	public static void unregister(BroadcastReceiver receiver) {
		try {
			AppGlobals.getContext().unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
		}
	}
}
