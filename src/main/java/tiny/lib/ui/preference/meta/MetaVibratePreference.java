/*
 * Keeps a VibrateType edited with VibrateType2Preference's Editor. A missing value, or one of
 * another type, is read as a new VibrateType. The editor is made in createDialogView and loaded on
 * bind. On OK its value is committed when its pattern string differs. The saved state stores the
 * pattern string, and restoreValue rebuilds the VibrateType from it.
 */
package tiny.lib.ui.preference.meta;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import tiny.lib.misc.preference.VibrateType;
import tiny.lib.ui.preference.VibrateType2Preference;

/**
 * Preference holding a VibrateType, edited in its dialog with VibrateType2Preference's editor.
 * The widget describes the pattern.
 */
public class MetaVibratePreference extends MetaDialogPreference {
	public static class SavedState extends ValueSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new MetaVibrateSavedStateCreator();

		public SavedState(Parcel source) {
			super(source);
		}

		SavedState(Parcelable superState, Object value) {
			super(superState, value);
		}
	}

	// Set from the super constructor through createCustomView, so no initializer
	private TextView widgetText;
	/**
	 * Made with the dialog view; onBindDialogView and onDialogResult rely on it existing.
	 */
	private VibrateType2Preference.Editor editor;

	public MetaVibratePreference(Context context) {
		super(context);
	}

	@Override
	protected Object getDefaultValue() {
		return new VibrateType();
	}

	private VibrateType getVibrateType() {
		return getValue() instanceof VibrateType ? (VibrateType) getValue() : new VibrateType();
	}

	@Override
	protected View createCustomView() {
		widgetText = new TextView(getContext());
		return widgetText;
	}

	@Override
	protected void onCustomViewBound(View view) {
		if (widgetText != null) {
			widgetText.setText(VibrateType2Preference.describe(getContext(), getVibrateType()));
		}
	}

	@Override
	protected View createDialogView(Context context) {
		editor = new VibrateType2Preference.Editor(context);
		return editor.getView();
	}

	@Override
	protected void onBindDialogView() {
		editor.setValue(getVibrateType());
	}

	@Override
	protected void onDialogResult(boolean result) {
		// Read even on cancel; only result decides whether it is kept.
		VibrateType type = editor.getValue();
		// Two VibrateTypes are compared by pattern string, not as objects.
		if (result && !type.toPatternString().equals(getVibrateType().toPatternString())) {
			updateValue(type);
		}
	}

	@Override
	ValueSavedState createSavedState(Parcelable superState) {
		// Saved as a String so Parcel.writeValue can write it.
		return new SavedState(superState, getVibrateType().toPatternString());
	}

	@Override
	void restoreValue(Object value) {
		// Reverses the saved state: the saved pattern string is parsed back into a VibrateType.
		setValue(new VibrateType((String) value));
	}
}
