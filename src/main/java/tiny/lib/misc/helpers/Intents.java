package tiny.lib.misc.helpers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import tiny.lib.log.Logger;
import tiny.lib.misc.AppGlobals;
import tiny.lib.misc.Registry;

public final class Intents {
	private Intents() {
	}

	/**
	 * An explicit intent for the class registered for cls (or cls itself), for an activity or a
	 * service of the app.
	 */
	public static Intent forActivity(Class<?> cls) {
		return new Intent(AppGlobals.getContext(), Registry.resolveClass(cls));
	}

	/** Opens the store page of the package. */
	public static void openMarket(String pkg) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
		try {
			AppGlobals.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Logger.error("No market app for " + pkg, e);
		}
	}
}
