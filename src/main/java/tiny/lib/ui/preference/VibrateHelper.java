package tiny.lib.ui.preference;

import android.content.Context;
import android.os.Vibrator;

import tiny.lib.log.Logger;
import tiny.lib.misc.preference.VibrateType;

public final class VibrateHelper
{
	/**
	 * Vibrates once with the pattern of the given type
	 * 
	 * @param context context to get the vibrator service from
	 * @param type vibration type, nothing happens if null
	 */
	public static void vibrate(Context context, VibrateType type)
	{
		if (type == null)
			return;
		
		Vibrator v = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		
		if (v == null)
		{
			Logger.error("Can't get Vibrator service");
			return;
		}
		
		Logger.debug("Vibrating '%s'", type);
		long[] timings = type.toTimings();
		
		if ((timings == null) || (timings.length == 0))
			return;
		
		// Repeat index -1 plays the pattern once. A null or empty pattern never gets here.
		v.vibrate(timings, -1);
	}
}
