/*
 * Parcelable creator that restores MetaVibratePreference.SavedState objects from a Parcel and
 * creates arrays of them during unparceling.
 */
package tiny.lib.ui.preference.meta;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state creator
 *
 */
final class MetaVibrateSavedStateCreator implements Parcelable.Creator<MetaVibratePreference.SavedState> {
    @Override
	public final MetaVibratePreference.SavedState createFromParcel(Parcel in) {
		return new MetaVibratePreference.SavedState(in);
	}

    @Override
	public final MetaVibratePreference.SavedState[] newArray(int size) {
		return new MetaVibratePreference.SavedState[size];
	}
}
