/*
 * Parcelable creator that rebuilds ExCompoundButton.SavedState from a parcel and makes typed
 * arrays of it.
 */
package tiny.lib.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
	SavedStateCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel in) {
		return new ExCompoundButton.SavedState(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ExCompoundButton.SavedState[ size ];
	}
}
