/*
 * Keeps its value as a VibrateType parsed from a stored pattern string. Opening the dialog builds
 * a fresh Editor and fills its widgets from that value. OK turns the edited value back into a
 * pattern string and offers it to the change listener before storing it. Instance state carries
 * the pattern only when the preference isn't persisted.
 */
package tiny.lib.ui.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import tiny.lib.misc.preference.VibrateType;
import tiny.lib.ui.StringIds;

/**
 * Dialog preference editing a vibration pattern, persisted as VibrateType's pattern string. The
 * summary describes the current pattern.
 */
public class VibrateType2Preference extends DialogPreference
{
	/**
	 * Holds the pattern string for a non-persistent preference; the Parcel constructor reads
	 * fields in the same order that writeToParcel writes them.
	 */
	public static class SavedState extends BaseSavedState
	{
		String value;

		public static final Parcelable.Creator<SavedState> CREATOR = new VibrateType2SavedStateCreator();

		public SavedState(Parcel source)
		{
			super(source);
			value = source.readString();
		}

		public SavedState(Parcelable superState)
		{
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			super.writeToParcel(dest, flags);
			dest.writeString(value);
		}
	}

	/**
	 * Editor view for a VibrateType: an enable check box, then pulse length, pause length and
	 * repeat count bars, which are hidden while disabled. Releasing a bar plays the pattern.
	 */
	public static class Editor implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener
	{
		/** Milliseconds per bar step */
		private static final int STEP = 10;

		private final Context context;
		private final LinearLayout view;
		private final CheckBox enable;
		private final LinearLayout seeks;
		private final TextView pulseText;
		private final SeekBar pulseSeek;
		private final TextView pauseText;
		private final SeekBar pauseSeek;
		private final TextView repeatText;
		private final SeekBar repeatSeek;

		public Editor(Context context)
		{
			this.context = context;
			view = new LinearLayout(context);
			view.setOrientation(LinearLayout.VERTICAL);
			// 16 density-independent pixels, for example 32 px at density 2.0.
			int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
			view.setPadding(pad, pad, pad, pad);
			enable = new CheckBox(context);
			enable.setText(StringIds.vibrate_type_label_enable);
			enable.setOnCheckedChangeListener(this);
			view.addView(enable);
			seeks = new LinearLayout(context);
			seeks.setOrientation(LinearLayout.VERTICAL);
			view.addView(seeks);
			pulseText = new TextView(context);
			// Each bar runs from 0 to max, and step n means n+1. Pulse and pause therefore cover
			// 10 to 1000 ms in 10 ms steps, and repeats cover 1 to 10.
			pulseSeek = addSeek(pulseText, 99);
			pauseText = new TextView(context);
			pauseSeek = addSeek(pauseText, 99);
			repeatText = new TextView(context);
			repeatSeek = addSeek(repeatText, 9);
		}

		private SeekBar addSeek(TextView label, int max)
		{
			seeks.addView(label);
			SeekBar seek = new SeekBar(context);
			seek.setMax(max);
			seek.setOnSeekBarChangeListener(this);
			seeks.addView(seek);
			return seek;
		}

		public View getView()
		{
			return view;
		}

		public void setValue(VibrateType type)
		{
			enable.setChecked(type.enabled);
			// Inverse of getValue: 80 ms gives progress 7, which reads back as (7+1)*10 = 80. An
			// 85 ms pulse also lands on 7 and comes back as 80.
			pulseSeek.setProgress(type.vibrateMs / STEP - 1);
			pauseSeek.setProgress(type.waitMs / STEP - 1);
			repeatSeek.setProgress(type.repeats - 1);
			// Called directly because the listeners fire only on a real change. With an unchecked
			// box and every bar already at 0, no callback would come and the labels would stay
			// blank.
			update();
		}

		public VibrateType getValue()
		{
			VibrateType type = new VibrateType();
			type.enabled = enable.isChecked();
			type.vibrateMs = (pulseSeek.getProgress() + 1) * STEP;
			type.waitMs = (pauseSeek.getProgress() + 1) * STEP;
			type.repeats = repeatSeek.getProgress() + 1;
			return type;
		}

		private void update()
		{
			// Read back from the widgets, so the labels and the visibility always match what the
			// bars show.
			VibrateType type = getValue();
			seeks.setVisibility(type.enabled ? View.VISIBLE : View.GONE);
			pulseText.setText(context.getString(StringIds.vibrate_type_label_pulse_length, type.vibrateMs));
			pauseText.setText(context.getString(StringIds.vibrate_type_label_pause_length, type.waitMs));
			repeatText.setText(context.getString(StringIds.vibrate_type_label_repeat_count, type.repeats));
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			update();
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			update();
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
			// Plays the pattern once the finger lifts, not on every progress step while dragging.
			VibrateHelper.vibrate(context, getValue());
		}
	}

	/**
	 * For example "2 × 80 ms, pause 240 ms" with the English strings, or the "none" text when
	 * the pattern plays nothing.
	 */
	public static CharSequence describe(Context context, VibrateType type)
	{
		// A disabled pattern or one with no repeats gets the none text. The format receives
		// repeats, pulse ms and pause ms, in that order.
		return type.enabled && type.repeats > 0
				? context.getString(StringIds.vibrate_type_display_format, type.repeats, type.vibrateMs, type.waitMs)
				: context.getString(StringIds.vibrate_type_none);
	}

	private VibrateType value = new VibrateType();
	private Editor editor;

	public VibrateType2Preference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected View onCreateDialogView()
	{
		// A new Editor for each dialog view; onBindDialogView comes after this, so the editor is
		// set there.
		editor = new Editor(getContext());
		return editor.getView();
	}

	@Override
	protected void onBindDialogView(View view)
	{
		super.onBindDialogView(view);
		// Filled from the committed value, so edits from a cancelled dialog are gone the next time
		// it opens.
		editor.setValue(value);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult)
	{
		super.onDialogClosed(positiveResult);
		if (positiveResult)
		{
			// Cancel leaves both the value and storage untouched.
			setValue(editor.getValue().toPatternString());
		}
	}

	/**
	 * Sets and persists the pattern if the change listener accepts it
	 */
	private void setValue(String pattern)
	{
		if (callChangeListener(pattern))
		{
			// Parsed again from the same string, so the in-memory value matches exactly what is
			// persisted.
			value = new VibrateType(pattern);
			persistString(pattern);
			// Refreshes the row so that getSummary's description of the new pattern is shown.
			notifyChanged();
		}
	}

	@Override
	public CharSequence getSummary()
	{
		return describe(getContext(), value);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index)
	{
		// The XML default stays a raw pattern string; onSetInitialValue parses it.
		return a.getString(index);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue)
	{
		// When restoring, the persisted string wins, and the XML default is only its fallback.
		value = new VibrateType(restorePersistedValue ? getPersistedString((String) defaultValue) : (String) defaultValue);
	}

	@Override
	protected Parcelable onSaveInstanceState()
	{
		Parcelable superState = super.onSaveInstanceState();
		// A persisted value comes back from the preferences by itself.
		if (isPersistent())
		{
			return superState;
		}
		SavedState state = new SavedState(superState);
		state.value = value.toPatternString();
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state)
	{
		// A plain state comes from the persistent case above, so the superclass handles it alone.
		if (!(state instanceof SavedState))
		{
			super.onRestoreInstanceState(state);
			return;
		}
		super.onRestoreInstanceState(((SavedState) state).getSuperState());
		value = new VibrateType(((SavedState) state).value);
		notifyChanged();
	}
}
