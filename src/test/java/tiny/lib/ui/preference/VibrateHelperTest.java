/*
 * Checks VibrateHelper.vibrate against the vibrator shadow: a disabled type or null starts no
 * vibration, and the preset "1-low" plays the timings 0, 40 once.
 */
package tiny.lib.ui.preference;

import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tiny.lib.misc.preference.VibrateType;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VibrateHelperTest {
	@Test
	public void playsTheTypeOnceAndNothingWhenDisabled() {
		Context context = RuntimeEnvironment.getApplication();
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		VibrateHelper.vibrate(context, new VibrateType("0 v50 w100 r2"));
		VibrateHelper.vibrate(context, null);
		// Neither the disabled type nor null reaches the vibrator.
		assertFalse(shadowOf(vibrator).isVibrating());

		VibrateHelper.vibrate(context, new VibrateType("1-low"));
		assertArrayEquals(new long[] { 0, 40 }, shadowOf(vibrator).getPattern());
		// A repeat of -1 means the platform plays the pattern once.
		assertEquals(-1, shadowOf(vibrator).getRepeat());
	}
}
