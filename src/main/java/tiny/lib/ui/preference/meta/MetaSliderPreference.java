/*
 * Keeps an Integer picked with a Slider in a dialog built in code. When the dialog is bound, the
 * slider is set to the range min..max and placed at the current value. Progress changes redraw
 * valueText in the same units, and OK commits the slider position if it differs from the current
 * value. When no Integer is stored, the widget, the slider and the comparison on OK all fall back
 * to the default value and then to min. layoutSliderDialog is shared with
 * MetaTimeSliderPreference.
 */
package tiny.lib.ui.preference.meta;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import tiny.lib.ui.StringIds;

/**
 * Preference holding an Integer between min and max, picked with a slider in its dialog. The
 * dialog's reset button goes back to the default value, when there is one.
 */
public class MetaSliderPreference extends MetaDialogPreference implements SeekBar.OnSeekBarChangeListener {
	/**
	 * SeekBar working in values from min to max rather than progress from 0
	 */
	public static class Slider extends SeekBar {
		/**
		 * Offset between slider values and SeekBar progress, which always starts at 0.
		 */
		private int min;

		public Slider(Context context) {
			super(context);
		}

		public void setRange(int min, int max) {
			this.min = min;
			// Range 10..50 gives setMax(40); setPosition(25) then sets progress 15, and
			// getPosition turns it back into 25.
			setMax(max - min);
		}

		public void setPosition(int value) {
			setProgress(value - min);
		}

		public int getPosition() {
			return getProgress() + min;
		}
	}

	public static class SavedState extends ValueSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new MetaSliderSavedStateCreator();

		public SavedState(Parcel source) {
			super(source);
		}

		SavedState(Parcelable superState, Object value) {
			super(superState, value);
		}
	}

	/**
	 * Null means no default, and the reset button is then hidden.
	 */
	Integer defaultValue;
	Slider slider;
	TextView valueText;
	private Button resetButton;
	// Set from the super constructor through createCustomView, so no initializer
	private TextView widgetText;
	/**
	 * Range used on every bind: 0 to 100 unless changed.
	 */
	private int min;
	private int max = 100;

	public MetaSliderPreference(Context context) {
		super(context);
	}

	public void setDefaultValue(int value) {
		this.defaultValue = Integer.valueOf(value);
		refresh();
	}

	/**
	 * The value, else the default value, else min
	 */
	private int getInt() {
		Object value = getValue();
		// With no Integer stored and defaultValue 30 this gives 30; with no default either it
		// gives min.
		return value instanceof Integer ? ((Integer) value).intValue() : defaultValue != null ? defaultValue.intValue() : min;
	}

	@Override
	protected View createCustomView() {
		widgetText = new TextView(getContext());
		return widgetText;
	}

	@Override
	protected void onCustomViewBound(View view) {
		if (widgetText != null) {
			// Shows the fallback as well, so the widget is never empty even before anything is
			// saved.
			widgetText.setText(Integer.toString(getInt()));
		}
	}

	@Override
	protected View createDialogView(Context context) {
		valueText = new TextView(context);
		slider = new Slider(context);
		slider.setOnSeekBarChangeListener(this);
		resetButton = new Button(context);
		resetButton.setOnClickListener(new MetaSliderResetListener(this));
		return layoutSliderDialog(context, valueText, slider, resetButton);
	}

	/**
	 * A slider dialog's view: the value text, the slider and the reset button, one above the other.
	 */
	static View layoutSliderDialog(Context context, TextView valueText, SeekBar slider, Button resetButton) {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		// 16dp in pixels, the same padding as the time dialog.
		int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);
		valueText.setGravity(Gravity.CENTER);
		valueText.setTextSize(20);
		root.addView(valueText);
		root.addView(slider);
		resetButton.setText(StringIds.library_btn_reset);
		// Weight 0 and wrap_content keep the reset button at its own size.
		root.addView(resetButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
		return root;
	}

	@Override
	protected void onBindDialogView() {
		slider.setRange(min, max);
		// The range is set before the position so the progress is worked out against the current
		// min.
		slider.setPosition(getInt());
		valueText.setText(Integer.toString(getInt()));
		// Reset is offered only when a default value exists.
		resetButton.setVisibility(defaultValue != null ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Reads getPosition rather than progress so the text shows values in min..max; it also
		// runs when setPosition changes the progress.
		valueText.setText(Integer.toString(slider.getPosition()));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	protected void onDialogResult(boolean result) {
		// Compares with getInt, so with no value stored and the slider left on a default of 30, OK
		// stores nothing.
		if (result && slider.getPosition() != getInt()) {
			updateValue(Integer.valueOf(slider.getPosition()));
		}
	}

	@Override
	ValueSavedState createSavedState(Parcelable superState) {
		// The raw value is saved, null included.
		return new SavedState(superState, getValue());
	}
}
