// Stand-in for outside analytics code (the obfuscated class a.a.a.r of an analytics library):
// it keeps a tiny in-memory record of per-screen sessions and sends nothing anywhere.
package a.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class r {
	private static final Map<Context, String> open = new IdentityHashMap<Context, String>();
	private static final List<String> ended = new ArrayList<String>();

	private r() {
	}

	/** Starts the session of the screen, keyed by label. */
	public static synchronized void a(Context screen, String label) {
		open.put(screen, label);
	}

	/** Ends the session the screen started; the record keeps the labels of the last 50 ended. */
	public static synchronized void a(Context screen) {
		String label = open.remove(screen);
		if (label != null)
			ended.add(label);
		if (ended.size() > 50)
			ended.remove(0);
	}
}
