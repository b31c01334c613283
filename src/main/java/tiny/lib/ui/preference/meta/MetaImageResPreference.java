package tiny.lib.ui.preference.meta;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Preference choosing one of its images, each named by a drawable resource name. The value is the
 * chosen name; a row tap in the dialog commits it. The widget shows the chosen image.
 */
public class MetaImageResPreference extends MetaDialogPreference {
	public static class SavedState extends ValueSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new ImageResSavedStateCreator();

		public SavedState(Parcel source) {
			super(source);
		}

		SavedState(Parcelable superState, Object value) {
			super(superState, value);
		}
	}

	/**
	 * Name picked in the dialog
	 */
	String selectedValue;
	/**
	 * Drawable names, matching the dialog rows by position
	 */
	final List<String> entryValues = new ArrayList<String>();
	private final List<ImageResEntry> entries = new ArrayList<ImageResEntry>();
	// Set from the super constructor through createCustomView, so no initializer
	private ImageView widgetImage;

	public MetaImageResPreference(Context context) {
		super(context);
	}

	/**
	 * Adds a dialog row showing the drawable with the title
	 */
	public void addEntry(String drawableName, String title) {
		ImageResEntry entry = new ImageResEntry(this, drawableName);
		entry.value = title;
		entries.add(entry);
		entryValues.add(drawableName);
	}

	private int drawableId(Object name) {
		return name == null ? 0 : getResources().getIdentifier(name.toString(), "drawable", getContext().getPackageName());
	}

	@Override
	protected View createCustomView() {
		widgetImage = new ImageView(getContext());
		return widgetImage;
	}

	@Override
	protected void onCustomViewBound(View view) {
		if (widgetImage != null) {
			int id = drawableId(getValue());
			if (id != 0) {
				widgetImage.setImageResource(id);
			} else {
				widgetImage.setImageDrawable(null);
			}
		}
	}

	/**
	 * Built anew on every show, so added entries appear
	 */
	@Override
	protected boolean recreateOnShow() {
		return true;
	}

	@Override
	protected void onPrepareBuilder(AlertDialog.Builder builder) {
		builder.setAdapter(new EntryAdapter(), new ImageResClickListener(this));
		// A row tap picks, so only Cancel stays
		builder.setPositiveButton(null, null);
		builder.setMessage(null);
	}

	@Override
	protected View createDialogView(Context context) {
		return null;
	}

	@Override
	protected void onBindDialogView() {
		selectedValue = null;
	}

	@Override
	protected void onDialogResult(boolean result) {
		if (result && selectedValue != null && !selectedValue.equals(getValue())) {
			updateValue(selectedValue);
		}
	}

	@Override
	ValueSavedState createSavedState(Parcelable superState) {
		return new SavedState(superState, getValue());
	}

	/**
	 * Rows of image and title
	 */
	private final class EntryAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return entries.size();
		}

		@Override
		public Object getItem(int position) {
			return entries.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = (LinearLayout) convertView;
			if (row == null) {
				row = new LinearLayout(parent.getContext());
				row.setGravity(Gravity.CENTER_VERTICAL);
				int pad = Math.round(8 * getResources().getDisplayMetrics().density);
				row.setPadding(pad, pad, pad, pad);
				row.addView(new ImageView(parent.getContext()));
				TextView title = new TextView(parent.getContext());
				title.setPadding(pad, 0, 0, 0);
				row.addView(title);
			}
			ImageResEntry entry = entries.get(position);
			int id = drawableId(entry.key);
			((ImageView) row.getChildAt(0)).setImageResource(id);
			((TextView) row.getChildAt(1)).setText(entry.value != null ? entry.value : entry.key);
			return row;
		}
	}
}
