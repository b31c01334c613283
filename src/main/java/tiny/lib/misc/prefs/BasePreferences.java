package tiny.lib.misc.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's private SharedPreferences store named by getConfigName(). Keys and
 * defaults are resource ids: a string resource for the key, a string, bool or integer resource
 * for the default.
 */
public abstract class BasePreferences {
	protected final Context context;
	private volatile SharedPreferences preferences;

	protected BasePreferences(Context context) {
		this.context = context;
	}

	/** The name of the SharedPreferences store. */
	public abstract String getConfigName();

	public SharedPreferences getPreferences() {
		if (preferences == null)
			reload();
		return preferences;
	}

	/** Fetches the store again, to see values that other screens changed. */
	public void reload() {
		preferences = context.getSharedPreferences(getConfigName(), Context.MODE_PRIVATE);
	}

	public String getKey(int keyRes) {
		return context.getString(keyRes);
	}

	public String getString(int keyRes, int defStringRes) {
		return getPreferences().getString(getKey(keyRes), context.getString(defStringRes));
	}

	public boolean getBoolean(int keyRes, int defBoolRes) {
		return getPreferences().getBoolean(getKey(keyRes), context.getResources().getBoolean(defBoolRes));
	}

	public int getInt(int keyRes, int defIntRes) {
		return getPreferences().getInt(getKey(keyRes), context.getResources().getInteger(defIntRes));
	}

	public void putString(int keyRes, String value) {
		getPreferences().edit().putString(getKey(keyRes), value).commit();
	}

	/** Stores true under the key. */
	public void setFlag(int keyRes) {
		getPreferences().edit().putBoolean(getKey(keyRes), true).commit();
	}
}
