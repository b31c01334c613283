/*
 * Parcelable creator that restores MetaColorPreference.SavedState objects from a Parcel and
 * creates arrays of them for the framework's unparceling.
 */
package tiny.lib.ui.preference.meta;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state creator
 *
 */
final class MetaColorSavedStateCreator implements Parcelable.Creator<MetaColorPreference.SavedState> {
    @Override
	public final MetaColorPreference.SavedState createFromParcel(Parcel in) {
		return new MetaColorPreference.SavedState(in);
	}

    @Override
	public final MetaColorPreference.SavedState[] newArray(int size) {
		return new MetaColorPreference.SavedState[size];
	}
}
