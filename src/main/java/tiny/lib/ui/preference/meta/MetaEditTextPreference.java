/*
 * Holds a String edited in a one-line field. The dialog shows the current value, and OK stores the
 * edited text through updateValue only when it differs from that value.
 */
package tiny.lib.ui.preference.meta;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Preference holding a String, edited in a one-line text field in its dialog.
 */
public class MetaEditTextPreference extends MetaDialogPreference {
	public static class SavedState extends ValueSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new EditTextSavedStateCreator();

		public SavedState(Parcel source) {
			super(source);
		}

		SavedState(Parcelable superState, Object value) {
			super(superState, value);
		}
	}

	private EditText editText;

	public MetaEditTextPreference(Context context) {
		super(context);
	}

	@Override
	protected View createDialogView(Context context) {
		FrameLayout frame = new FrameLayout(context);
		int pad = Math.round(16 * getResources().getDisplayMetrics().density);
		frame.setPadding(pad, pad, pad, pad);
		editText = new EditText(context);
		editText.setSingleLine();
		frame.addView(editText);
		return frame;
	}

	@Override
	protected void onBindDialogView() {
		// A null value shows as an empty field.
		editText.setText(getValue() != null ? getValue().toString() : "");
		// Puts the cursor after the text, for example at position 3 after "abc".
		editText.setSelection(editText.length());
	}

	@Override
	protected void onDialogResult(boolean result) {
		String text = editText.getText().toString();
		// Compared as String.equals against the stored Object. A null or non-String value never
		// matches, so OK stores the text even when it looks the same.
		if (result && !text.equals(getValue())) {
			updateValue(text);
		}
	}

	@Override
	ValueSavedState createSavedState(Parcelable superState) {
		// A null value is saved as null, not as "".
		return new SavedState(superState, getValue() != null ? getValue().toString() : null);
	}
}
