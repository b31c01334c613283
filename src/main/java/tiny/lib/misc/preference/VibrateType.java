/*
 * Holds a vibration setting (on or off, pulse length, gap and repeat count) that is parsed from a
 * text profile and turned back into text or a timing array. parse resets every field to defaults
 * (off, 100 ms pulse and gap, no repeats), then tries a preset form such as "2-med" before the "1
 * v100 w100 r3" form; text matching neither is kept in unparsed. The Parcel path writes
 * toPatternString and reads it back through parse, so only enabled, vibrateMs, waitMs and repeats
 * survive, and mode is Simple after every parse.
 */
package tiny.lib.misc.preference;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VibrateType implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(toPatternString());
	}

	public static final Parcelable.Creator CREATOR = new VibrateTypeCreator();

	public VibrateType(Parcel in) {
		parse(in.readString());
	}

	public VibrateType() {
		parse(null);
	}

	public VibrateType(String profile) {
		parse(profile);
	}

	public VibrateStyle mode;
	public int repeats;
	public int vibrateMs;
	public int waitMs;
	public boolean enabled;
	public String unparsed;

	public final String toPatternString() {
		return String.format("%d v%d w%d r%d", enabled ? 1 : 0, vibrateMs, waitMs, repeats);
	}

	@Override
	public String toString() {
		return "vibrate{" + toPatternString() + "}";
	}

	/**
	 * Returns null when disabled or when repeats is not positive; otherwise the array alternates
	 * gap then pulse, e.g. vibrateMs 80, waitMs 240, repeats 2 fills {240, 80, 240, 80} and the
	 * first slot is then zeroed to give {0, 80, 240, 80}.
	 */
	public final long[] toTimings() {
		long[] pattern = null;
		if (enabled && repeats > 0) {
			pattern = new long[repeats * 2];
			for (int i = 0; i < repeats; ++i) {
				pattern[i * 2] = waitMs;
				pattern[i * 2 + 1] = vibrateMs;
			}
			pattern[0] = 0; // make wait time '0' for first vibration
		}
		return pattern;
	}

	private void parse(String profile) {
		enabled = false;
		mode = VibrateStyle.Simple;
		repeats = 0;
		vibrateMs = 100;
		waitMs = 100;
		unparsed = null;
		if ((profile != null) && (profile.length() != 0)) {
			boolean parsed = false;
			{
				int predefined = 0;
				// A preset is a digit from 1 to 3, a dash, then low, med or high; "3-high" gives 3
				// repeats of 180 ms pulses with 240 ms gaps, while any other level leaves times at
				// 0 and the text falls through to the regex.
				if (profile.startsWith("1-")) {
					predefined = 1;
				} else if (profile.startsWith("2-")) {
					predefined = 2;
				} else if (profile.startsWith("3-")) {
					predefined = 3;
				}
				if (predefined != 0) {
					String level = profile.substring(2);
					int times = 0;
					if (level.equals("low")) {
						times = 40;
					} else if (level.equals("med")) {
						times = 80;
					} else if (level.equals("high")) {
						times = 180;
					}
					if (times != 0) {
						parsed = true;
						enabled = true;
						mode = VibrateStyle.Simple;
						repeats = predefined;
						vibrateMs = times;
						waitMs = 240;
					}
				}
			}
			if (!parsed) {
				// matches() needs the whole string to fit; the first group is one digit and any
				// non-zero digit enables vibration, and a digit run too long for an int makes
				// Integer.parseInt throw NumberFormatException.
				Matcher m = VibrateType.pattern.matcher(profile);
				if (m.matches()) {
					parsed = true;
					mode = VibrateStyle.Simple;
					enabled = (Integer.parseInt(m.group(1)) != 0);
					vibrateMs = Integer.parseInt(m.group(2));
					waitMs = Integer.parseInt(m.group(3));
					repeats = Integer.parseInt(m.group(4));
				}
			}
			if (!parsed) {
				unparsed = profile;
			}
		}
	}

	static Pattern pattern = Pattern.compile("(\\d)\\s*v(\\d+)\\s*w(\\d+)\\s*r(\\d+)");

}
