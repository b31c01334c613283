/*
 * Tests how VibrateType reads its two text forms, a named preset and an explicit pattern, and what
 * it yields: the timings for the vibrator, the pattern string and a parcel copy. Text it cannot
 * read gives a disabled type that keeps the text in unparsed, while a duration out of range throws
 * NumberFormatException.
 */
package tiny.lib.misc.preference;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class VibrateTypeTest {
	@Test
	public void parsesPresetAndPattern() {
		VibrateType preset = new VibrateType("2-med");
		assertTrue(preset.enabled);
		// Timings start with a zero delay, then give the vibrate time once per repeat with the
		// wait between them: r2 gives 0, 80, 240, 80.
		assertArrayEquals(new long[] { 0, 80, 240, 80 }, preset.toTimings());
		assertEquals("1 v80 w240 r2", preset.toPatternString());

		VibrateType pattern = new VibrateType("1 v50 w120 r3");
		assertEquals(VibrateStyle.Simple, pattern.mode);
		// r3 gives three 50 ms pulses with two 120 ms waits.
		assertArrayEquals(new long[] { 0, 50, 120, 50, 120, 50 }, pattern.toTimings());

		// a parcel carries the preset in its explicit form
		Parcel parcel = Parcel.obtain();
		// Written in the explicit form, so the copy reads back as "1 v80 w240 r2".
		preset.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		assertEquals("1 v80 w240 r2", ((VibrateType) VibrateType.CREATOR.createFromParcel(parcel)).toPatternString());
	}

	@Test
	public void rejectsWhatItCannotRead() {
		// Each of these texts fails to parse and falls back to the disabled pattern "0 v100 w100
		// r0".
		for (String text : new String[] { "4-med", "2-loud", "v50 w100 r2", "" }) {
			VibrateType type = new VibrateType(text);
			assertFalse(text, type.enabled);
			assertNull(text, type.toTimings());
			assertEquals(text, "0 v100 w100 r0", type.toPatternString());
		}
		assertEquals("4-med", new VibrateType("4-med").unparsed);
		// disabled or without repeats it plays nothing
		assertNull(new VibrateType("0 v50 w100 r2").toTimings());
		assertNull(new VibrateType("1 v50 w100 r0").toTimings());
		try {
			// The duration is outside the range its parser accepts, and the constructor lets the
			// NumberFormatException out.
			new VibrateType("1 v99999999999 w1 r1");
			fail();
		} catch (NumberFormatException expected) {
		}
	}
}
