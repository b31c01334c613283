/*
 * Rebuilds VibrateType objects from a Parcel through its Parcel constructor and makes VibrateType
 * arrays for the Parcelable CREATOR.
 */
package tiny.lib.misc.preference;

import android.os.Parcel;
import android.os.Parcelable;

final class VibrateTypeCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel in) {
		return new VibrateType(in);
	}

	public final Object[] newArray(int size) {
		return new VibrateType[size];
	}
}
