/*
 * Parcelable creator that rebuilds MetaSliderPreference.SavedState from a Parcel and allocates
 * typed arrays of it on restore.
 */
package tiny.lib.ui.preference.meta;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state creator
 *
 */
final class MetaSliderSavedStateCreator implements Parcelable.Creator<MetaSliderPreference.SavedState> {
    @Override
	public final MetaSliderPreference.SavedState createFromParcel(Parcel in) {
		return new MetaSliderPreference.SavedState(in);
	}

    @Override
	public final MetaSliderPreference.SavedState[] newArray(int size) {
		return new MetaSliderPreference.SavedState[size];
	}
}
