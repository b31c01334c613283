/*
 * Parcelable creator for MetaCheckBoxPreference.SavedState: it rebuilds a state from a Parcel
 * through the Parcel constructor and allocates typed arrays of the requested size.
 */
package tiny.lib.ui.preference.meta;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state creator
 *
 */
final class MetaCheckBoxSavedStateCreator implements Parcelable.Creator<MetaCheckBoxPreference.SavedState> {
    @Override
	public final MetaCheckBoxPreference.SavedState createFromParcel(Parcel in) {
		return new MetaCheckBoxPreference.SavedState(in);
	}

    @Override
	public final MetaCheckBoxPreference.SavedState[] newArray(int size) {
		return new MetaCheckBoxPreference.SavedState[size];
	}
}
