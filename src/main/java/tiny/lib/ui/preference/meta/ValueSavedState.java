package tiny.lib.ui.preference.meta;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state of a meta preference that keeps one value (a boxed primitive, a String or a
 * Serializable), written with Parcel.writeValue. Each preference's own SavedState extends it.
 */
class ValueSavedState extends View.BaseSavedState {
	final Object value;

	ValueSavedState(Parcel source) {
		super(source);
		value = source.readValue(ValueSavedState.class.getClassLoader());
	}

	ValueSavedState(Parcelable superState, Object value) {
		super(superState);
		this.value = value;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(value);
	}
}
