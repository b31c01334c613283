/*
 * Keeps a time of day as a Date and edits it in a dialog built in code. When the dialog is bound,
 * the committed value is copied into selectedTime and calendar, or the current time is used when
 * there is none. The stepper buttons roll fields of calendar and redraw timeView. On OK,
 * calendar's time is committed if it differs from selectedTime. The widget shows the formatted
 * value, and the saved state holds the Date or null.
 */
package tiny.lib.ui.preference.meta;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import tiny.lib.ui.StringIds;

/**
 * Preference holding a time of day (a Date, null while none is set). Its dialog steps the hours
 * and minutes up and down; the reset button goes back to the time the dialog opened with.
 */
public class MetaNewTimeSliderPreference extends MetaDialogPreference {
	public static class SavedState extends ValueSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new TimeSliderSavedStateCreator();

		public SavedState(Parcel source) {
			super(source);
		}

		SavedState(Parcelable superState, Object value) {
			super(superState, value);
		}
	}

	/**
	 * The committed time the dialog opened with
	 */
	Date selectedTime;
	/**
	 * The time being edited in the dialog
	 */
	final Calendar calendar = Calendar.getInstance();
	/**
	 * Created in createDialogView; the steppers and onBindDialogView write to it, so they need the
	 * dialog view to exist first.
	 */
	TextView timeView;
	// Set from the super constructor through createCustomView, so no initializer
	private TextView widgetText;

	public MetaNewTimeSliderPreference(Context context) {
		super(context);
	}

	/**
	 * DateFormat.getTimeFormat follows the device's locale and its 12/24-hour setting, so only the
	 * hour and minute are shown, never the date.
	 */
	CharSequence formatTime(Date time) {
		return DateFormat.getTimeFormat(getContext()).format(time);
	}

	@Override
	protected View createCustomView() {
		widgetText = new TextView(getContext());
		return widgetText;
	}

	@Override
	protected void onCustomViewBound(View view) {
		if (widgetText != null) {
			// A value that is not a Date, null included, leaves the widget text empty.
			widgetText.setText(getValue() instanceof Date ? formatTime((Date) getValue()) : null);
		}
	}

	@Override
	protected View createDialogView(Context context) {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		// 16dp converted to pixels, so a density of 2 gives 32px of padding on each side.
		int pad = Math.round(16 * getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);
		timeView = new TextView(context);
		timeView.setGravity(Gravity.CENTER);
		timeView.setTextSize(24);
		root.addView(timeView);
		addStepper(root, StringIds.time_picker_hours, Calendar.HOUR_OF_DAY);
		addStepper(root, StringIds.time_picker_minutes, Calendar.MINUTE);
		Button reset = new Button(context);
		reset.setText(StringIds.library_btn_reset);
		reset.setOnClickListener(new TimeSliderClickListener(this));
		// A weight of 0 with wrap_content keeps the reset button at its own size rather than
		// stretched.
		root.addView(reset, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
		return root;
	}

	/**
	 * A labelled row with - and + buttons rolling one calendar field
	 */
	private void addStepper(LinearLayout parent, int labelId, final int field) {
		LinearLayout row = new LinearLayout(parent.getContext());
		row.setGravity(Gravity.CENTER_VERTICAL);
		TextView label = new TextView(parent.getContext());
		label.setText(labelId);
		row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		// Each row gets two buttons in this order, so it reads label, "-", "+".
		for (final int amount : new int[] { -1, 1 }) {
			Button button = new Button(parent.getContext());
			button.setText(amount < 0 ? "-" : "+");
			button.setContentDescription(getContext().getString(amount < 0 ? StringIds.number_picker_decrement : StringIds.number_picker_increment));
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// roll never carries into larger fields, so stepping minutes up from 59 gives
					// 0 with the hour unchanged, and hours up from 23 gives 0 on the same day.
					calendar.roll(field, amount);
					timeView.setText(formatTime(calendar.getTime()));
				}
			});
			row.addView(button);
		}
		parent.addView(row);
	}

	@Override
	protected void onBindDialogView() {
		selectedTime = getValue() instanceof Date ? (Date) getValue() : null;
		// calendar keeps a full date and time, so with no value stored it starts from now, and the
		// stored Date also carries today's date.
		calendar.setTime(selectedTime != null ? selectedTime : new Date());
		timeView.setText(formatTime(calendar.getTime()));
	}

	@Override
	protected void onDialogResult(boolean result) {
		// Date.equals compares milliseconds; with no prior value selectedTime is null, so OK
		// commits even if no stepper was pressed.
		if (result && !calendar.getTime().equals(selectedTime)) {
			// getTime returns a new Date, so later rolls of calendar do not change the stored
			// value.
			selectedTime = calendar.getTime();
			updateValue(selectedTime);
		}
	}

	@Override
	ValueSavedState createSavedState(Parcelable superState) {
		// Any value that is not a Date is saved as null.
		return new SavedState(superState, getValue() instanceof Date ? getValue() : null);
	}
}
