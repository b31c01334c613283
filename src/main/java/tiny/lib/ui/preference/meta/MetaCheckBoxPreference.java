package tiny.lib.ui.preference.meta;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.CheckBox;

/**
 * Preference holding a Boolean shown as a check box. A click on the preference toggles and
 * commits it. Views bound with bindEnabled or bindVisibility follow the checked state.
 */
public class MetaCheckBoxPreference extends MetaPreference {
	public static class SavedState extends ValueSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new MetaCheckBoxSavedStateCreator();

		public SavedState(Parcel source) {
			super(source);
		}

		SavedState(Parcelable superState, Object value) {
			super(superState, value);
		}
	}

	public MetaCheckBoxPreference(Context context) {
		super(context);
	}

	@Override
	protected Object getDefaultValue() {
		return Boolean.FALSE;
	}

	public boolean isChecked() {
		return Boolean.TRUE.equals(getValue());
	}

	/**
	 * The view is enabled only while this preference is checked (and itself visible and enabled)
	 */
	public void bindEnabled(View view) {
		addBinder(new CheckBoxEnabledBinder(), view);
	}

	/**
	 * The view is shown only while this preference is checked (and itself visible and enabled)
	 */
	public void bindVisibility(View view) {
		addBinder(new CheckBoxVisibilityBinder(), view);
	}

	@Override
	protected View createCustomView() {
		CheckBox box = new CheckBox(getContext());
		// The whole preference row takes the click
		box.setClickable(false);
		box.setFocusable(false);
		return box;
	}

	@Override
	protected void onCustomViewBound(View view) {
		if (view != null) {
			((CheckBox) view).setChecked(isChecked());
		}
	}

	@Override
	protected void onPreferenceClick() {
		updateValue(Boolean.valueOf(!isChecked()));
	}

	@Override
	ValueSavedState createSavedState(Parcelable superState) {
		return new SavedState(superState, isChecked());
	}
}
