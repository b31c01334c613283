/*
 * Parcelable creator that rebuilds VibrateType2Preference.SavedState from a Parcel and allocates
 * typed arrays of it during state restore.
 */
package tiny.lib.ui.preference;

import android.os.Parcel;
import android.os.Parcelable;

final class VibrateType2SavedStateCreator implements Parcelable.Creator<VibrateType2Preference.SavedState>
{
	@Override
	public final VibrateType2Preference.SavedState createFromParcel(Parcel in)
	{
		return new VibrateType2Preference.SavedState(in);
	}

	@Override
	public final VibrateType2Preference.SavedState[] newArray(int size)
	{
		return new VibrateType2Preference.SavedState[size];
	}
}
