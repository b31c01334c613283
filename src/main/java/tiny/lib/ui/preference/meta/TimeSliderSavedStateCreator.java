/*
 * Parcelable creator that rebuilds MetaNewTimeSliderPreference.SavedState from a parcel and
 * allocates typed arrays of that state when the system unparcels a batch of them.
 */
package tiny.lib.ui.preference.meta;

import android.os.Parcel;
import android.os.Parcelable;

final class TimeSliderSavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new MetaNewTimeSliderPreference.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MetaNewTimeSliderPreference.SavedState[size];
    }
}
