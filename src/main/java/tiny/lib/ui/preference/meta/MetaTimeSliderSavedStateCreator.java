/*
 * Parcelable creator for MetaTimeSliderPreference.SavedState: it constructs instances from a
 * Parcel and allocates arrays of the requested size.
 */
package tiny.lib.ui.preference.meta;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state creator
 *
 */
final class MetaTimeSliderSavedStateCreator implements Parcelable.Creator<MetaTimeSliderPreference.SavedState> {
    @Override
	public final MetaTimeSliderPreference.SavedState createFromParcel(Parcel in) {
		return new MetaTimeSliderPreference.SavedState(in);
	}

    @Override
	public final MetaTimeSliderPreference.SavedState[] newArray(int size) {
		return new MetaTimeSliderPreference.SavedState[size];
	}
}
