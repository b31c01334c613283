/*
 * Keeps static licence state, starting as KeyLicensed with no cached entry, next to a native
 * method that takes a Context, a String array and an int array.
 */
package tiny.lib.misc.licensing;

import android.content.Context;

public class LicenseHelper {

	private static LicenseMode	status;
	private static CacheEntry	cachedEntry;
	
	static {
		status = LicenseMode.KeyLicensed;
		cachedEntry = null;
	}
	
	public static native boolean resolveResources(Context context, String[] values, int[] ids);

	private static volatile int errorCode = 0;
	private static volatile long validUntil = 0;
	private static volatile long retryUntil = 0;
	private static volatile int lastResponse = -1;

}
