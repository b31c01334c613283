package tiny.lib.ui.preference.meta;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import tiny.lib.ui.StringIds;

/**
 * Preference holding a length of time in seconds (a Long), picked with a slider in steps. The
 * dialog's reset button goes back to the default time, when there is one.
 */
public class MetaTimeSliderPreference extends MetaDialogPreference implements SeekBar.OnSeekBarChangeListener {
	/**
	 * SeekBar working in seconds, one progress unit per step
	 */
	public static class TimeSlider extends SeekBar {
		private long step = 1;

		public TimeSlider(Context context) {
			super(context);
		}

		public void setRange(long maxTime, long step) {
			this.step = Math.max(1, step);
			setMax((int) (maxTime / this.step));
		}

		public void setTime(long seconds) {
			setProgress((int) (seconds / step));
		}

		public long getTime() {
			return getProgress() * step;
		}
	}

	public static class SavedState extends ValueSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new MetaTimeSliderSavedStateCreator();

		public SavedState(Parcel source) {
			super(source);
		}

		SavedState(Parcelable superState, Object value) {
			super(superState, value);
		}
	}

	Long defaultTime;
	TimeSlider timeSlider;
	TextView valueText;
	private Button resetButton;
	// Set from the super constructor through createCustomView, so no initializer
	private TextView widgetText;
	private long maxTime = 3600;
	private long step = 1;

	public MetaTimeSliderPreference(Context context) {
		super(context);
	}

	public void setDefaultTime(long seconds) {
		this.defaultTime = Long.valueOf(seconds);
		refresh();
	}

	/**
	 * The value, else the default time, else 0
	 */
	private long getTime() {
		Object value = getValue();
		return value instanceof Long ? ((Long) value).longValue() : defaultTime != null ? defaultTime.longValue() : 0;
	}

	/**
	 * Whole hours, hours with a fraction, whole minutes, or else seconds. For example 5400 gives
	 * "1.5 h" and 90 gives "90 s" with the English strings.
	 */
	CharSequence formatTime(long seconds) {
		if (seconds > 0 && seconds % 3600 == 0) {
			return getContext().getString(StringIds.fmt_time_hour_dec, seconds / 3600);
		}
		if (seconds > 3600) {
			return getContext().getString(StringIds.fmt_time_hour_frac, seconds / 3600f);
		}
		if (seconds > 0 && seconds % 60 == 0) {
			return getContext().getString(StringIds.fmt_time_minute, seconds / 60);
		}
		return getContext().getString(StringIds.fmt_time_second, seconds);
	}

	@Override
	protected View createCustomView() {
		widgetText = new TextView(getContext());
		return widgetText;
	}

	@Override
	protected void onCustomViewBound(View view) {
		if (widgetText != null) {
			widgetText.setText(formatTime(getTime()));
		}
	}

	@Override
	protected View createDialogView(Context context) {
		valueText = new TextView(context);
		timeSlider = new TimeSlider(context);
		timeSlider.setOnSeekBarChangeListener(this);
		resetButton = new Button(context);
		resetButton.setOnClickListener(new MetaTimeSliderResetListener(this));
		return MetaSliderPreference.layoutSliderDialog(context, valueText, timeSlider, resetButton);
	}

	@Override
	protected void onBindDialogView() {
		timeSlider.setRange(maxTime, step);
		timeSlider.setTime(getTime());
		valueText.setText(formatTime(timeSlider.getTime()));
		resetButton.setVisibility(defaultTime != null ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		valueText.setText(formatTime(timeSlider.getTime()));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	protected void onDialogResult(boolean result) {
		if (result && timeSlider.getTime() != getTime()) {
			updateValue(Long.valueOf(timeSlider.getTime()));
		}
	}

	@Override
	ValueSavedState createSavedState(Parcelable superState) {
		return new SavedState(superState, getValue());
	}
}
