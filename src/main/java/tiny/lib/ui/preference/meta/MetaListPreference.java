package tiny.lib.ui.preference.meta;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import tiny.lib.ui.widget.AttrUtils;

/**
 * Preference choosing one of its entries in a single-choice dialog. The value is the chosen index
 * as an Integer (null while none is chosen); a pick is committed with OK. The widget shows the
 * chosen entry.
 */
public class MetaListPreference extends MetaDialogPreference {
	/**
	 * writeToParcel and the parcel constructor keep the same order: the picked index, then
	 * dialogShowing as 1 or 0.
	 */
	public static class SavedState extends Preference.BaseSavedState {
		int selectedIndex;
		boolean dialogShowing;

		public static final Parcelable.Creator<SavedState> CREATOR = new ListSavedStateCreator();

		public SavedState(Parcel source) {
			super(source);
			selectedIndex = source.readInt();
			dialogShowing = source.readInt() == 1;
		}

		public SavedState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(selectedIndex);
			dest.writeInt(dialogShowing ? 1 : 0);
		}
	}

	// These are set from the super constructor (createCustomView, initAttributes), so they must
	// have no initializers.
	/**
	 * Entry titles, shown in the dialog and the widget
	 */
	String[] entries;
	/**
	 * Entry values, matching entries by position
	 */
	String[] entryValues;
	private TextView widgetText;

	/**
	 * Index picked in the open dialog; committed on OK
	 */
	int selectedIndex;
	/**
	 * Cleared whenever the dialog is built
	 */
	boolean itemClicked;

	public MetaListPreference(Context context) {
		super(context);
	}

	@Override
	protected void loadAttributes(AttributeSet attrs, int defStyle) {
		super.loadAttributes(attrs, defStyle);
		initAttributes(attrs, defStyle);
	}

	/**
	 * Reads android:entries and android:entryValues. Both arrays are non-null afterwards.
	 */
	protected void initAttributes(AttributeSet attrs, int defStyle) {
		entries = readArray(attrs, android.R.attr.entries);
		entryValues = readArray(attrs, android.R.attr.entryValues);
	}

	private String[] readArray(AttributeSet attrs, int attr) {
		String[] result = new String[0];
		TypedArray ta = AttrUtils.obtainAttributes(getContext(), attrs, attr);
		if (ta != null) {
			CharSequence[] texts = ta.getTextArray(0);
			if (texts != null) {
				result = new String[texts.length];
				for (int i = 0; i < texts.length; i++) {
					result[i] = String.valueOf(texts[i]);
				}
			}
			ta.recycle();
		}
		return result;
	}

	public void setEntries(String[] entries) {
		this.entries = entries != null ? entries : new String[0];
		refresh();
	}

	@Override
	protected Object getDefaultValue() {
		return createDefaultValue();
	}

	/**
	 * No entry is chosen at first
	 */
	protected Object createDefaultValue() {
		return null;
	}

	/**
	 * @return chosen index, -1 when none
	 */
	public int getIndex() {
		Object value = getValue();
		return value instanceof Integer ? ((Integer) value).intValue() : -1;
	}

	/**
	 * @param index entry to choose, -1 for none
	 */
	public void setIndex(int index) {
		setValue(index >= 0 ? Integer.valueOf(index) : null);
	}

	/**
	 * @return the chosen entry's value as an int, -1 when none is chosen or it is not a number
	 */
	public int getInt() {
		int index = getIndex();
		if (index < 0 || index >= entryValues.length) {
			return -1;
		}
		try {
			return Integer.parseInt(entryValues[index]);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Chooses the entry whose value is the number, or none when no value matches
	 */
	public void setInt(int value) {
		int index = -1;
		for (int i = 0; i < entryValues.length && index < 0; i++) {
			if (TextUtils.equals(entryValues[i], String.valueOf(value))) {
				index = i;
			}
		}
		setIndex(index);
	}

	/**
	 * Built anew on every show, so the list starts on the current choice
	 */
	@Override
	protected boolean recreateOnShow() {
		return true;
	}

	@Override
	protected void onPrepareBuilder(AlertDialog.Builder builder) {
		prepareDialogBuilder(builder);
	}

	protected void prepareDialogBuilder(AlertDialog.Builder builder) {
		selectedIndex = getIndex();
		itemClicked = false;
		builder.setSingleChoiceItems(entries, selectedIndex, new ListClickListener(this));
		// The list takes the message's place
		builder.setMessage(null);
	}

	@Override
	protected void onPrepareDialog(AlertDialog dialog) {
		configureDialog(dialog);
	}

	/**
	 * Called once the dialog is created, with its list view in place
	 */
	protected void configureDialog(AlertDialog dialog) {
	}

	@Override
	protected View createDialogView(Context context) {
		return null;
	}

	/**
	 * Nothing to bind: the list is built with the dialog
	 */
	@Override
	protected void onBindDialogView() {
	}

	@Override
	protected void onDialogResult(boolean result) {
		commitSelection(result);
	}

	protected void commitSelection(boolean positiveResult) {
		if (positiveResult && selectedIndex >= 0 && selectedIndex != getIndex()) {
			updateValue(Integer.valueOf(selectedIndex));
		}
	}

	@Override
	protected View createCustomView() {
		widgetText = new TextView(getContext());
		widgetText.setSingleLine();
		widgetText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		return widgetText;
	}

	protected TextView getWidgetText() {
		return widgetText;
	}

	@Override
	protected void onCustomViewBound(View view) {
		if (view != null) {
			updateWidgetText(view);
		}
	}

	/**
	 * Shows the chosen entry, or hides the widget while none is chosen
	 */
	protected void updateWidgetText(View widgetTextView) {
		int index = getIndex();
		boolean chosen = entries != null && index >= 0 && index < entries.length;
		getWidgetText().setText(chosen ? entries[index] : null);
		widgetTextView.setVisibility(chosen ? View.VISIBLE : View.GONE);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.selectedIndex = selectedIndex;
		state.dialogShowing = dialog != null && dialog.isShowing();
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		final SavedState myState = (SavedState) state;
		super.onRestoreInstanceState(myState.getSuperState());
		if (myState.dialogShowing) {
			// Posted, so a subclass that reopens the dialog itself while restoring comes first.
			post(new Runnable() {
				@Override
				public void run() {
					if (dialog == null || !dialog.isShowing()) {
						showDialog();
						selectedIndex = myState.selectedIndex;
						if (selectedIndex >= 0) {
							dialog.getListView().setItemChecked(selectedIndex, true);
						}
					}
				}
			});
		}
	}
}
