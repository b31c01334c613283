/*
 * A dialog preference for picking an integer between min and max, with a seek bar and a text field
 * kept in step with each other. The seek bar runs from 0 to max - min and is offset by min, so the
 * two widgets never share a number directly. Edits go into pendingValue while the dialog is open.
 * They move into currentValue, and are persisted, only when the dialog closes positively and the
 * change listener accepts them. The row widget shows prefix, currentValue and suffix, and
 * notifyChanged rebinds it after a commit.
 */
package tiny.lib.ui.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import fennevio.apps.screen.LayoutRes;
import fennevio.apps.screen.R;
import tiny.lib.ui.ViewIds;

public class SliderPreference extends DialogPreference implements
		View.OnClickListener,
		View.OnKeyListener,
		SeekBar.OnSeekBarChangeListener
{
	
	private EditText valueEdit;
	private SeekBar seekBar;
	private int defaultValue;
	private int min;
	private int max;
	/**
	 * Committed value: shown in the row, persisted, and the starting point each time the dialog
	 * opens.
	 */
	private int currentValue;
	/**
	 * Value being edited in the open dialog; it is discarded unless onDialogClosed commits it.
	 */
	private int pendingValue;
	
	/** Units of progress to show before the value. */
	private String prefix;
	
	/** Units of progress to show after the value. */
	private String suffix;
	
	public SliderPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public SliderPreference(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs)
	{
		setDialogLayoutResource(LayoutRes.preference_slider_dialog);
		setWidgetLayoutResource(LayoutRes.preference_slider_widget);
			
		// Try to load attributes
		int res_id = attrs == null ? 
				0 : 
					attrs.getAttributeResourceValue(
							"http://schemas.android.com/apk/res/android", 
							"defaultValue", 0);
		// Fallback default when the styled attribute is absent. A resource reference such as
		// @integer/x is resolved through getInteger. A literal such as "50" yields res_id 0, so
		// getAttributeIntValue returns 50. With no attributes at all the fallback is 100.
		int def = res_id == 0 ? 
				attrs == null ? 100 : attrs.getAttributeIntValue(
						"http://schemas.android.com/apk/res/android", 
						"defaultValue", 100) 
						: context.getResources().getInteger(res_id);
		
		// Min defaults to 1 and max to 199.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SliderPreference);
		// The styled default_value attribute, when present, overrides the android:defaultValue
		// fallback worked out above.
		defaultValue = array.getInteger(R.styleable.SliderPreference_default_value, def);
		min = array.getInteger(R.styleable.SliderPreference_min_value, 1);
		max = array.getInteger(R.styleable.SliderPreference_max_value, 199);
		prefix = array.getString(R.styleable.SliderPreference_widget_prefix);
		suffix = array.getString(R.styleable.SliderPreference_widget_suffix);
		// All reads must come before recycle, since the TypedArray is returned to the pool here.
		array.recycle();
		
		// Both values start at the default until onSetInitialValue supplies the persisted or
		// passed one.
		pendingValue = defaultValue;
		currentValue = pendingValue;
	}
	
	@Override
	public void setDefaultValue(Object defaultValue)
	{
		// If user setDefaultValue(null), the value passed will be null instead of integer 0
		// This may be intentional or a mistake. Best to check for this at this point
		
		super.setDefaultValue(defaultValue);
		
		// The superclass already holds the raw object at this point, so a non-Integer throws only
		// after super.setDefaultValue has run.
		if (defaultValue == null)
		{
			this.defaultValue = 0;
		}
		else if (defaultValue instanceof Integer)
		{
			this.defaultValue = ((Integer) defaultValue).intValue();
		}
		else
		{
			throw new ClassCastException("default value must be integer");
		}
	}
	
	/**
	 * Takes effect at the next dialog bind, where the seek bar range is rebuilt; currentValue is
	 * not clamped here.
	 */
	public final void setMax(int max)
	{
		this.max = max;
	}
	
	public final void setMin(int min)
	{
		this.min = min;
	}
	
	@Override
	protected void onBindDialogView(View view)
	{
		super.onBindDialogView(view);
		
		// Slider
		seekBar = (SeekBar) view.findViewById(ViewIds.library_seek_value);
		// Progress covers max - min steps. With min 1 and max 199 the range is 0..198, and a value
		// of 100 maps to progress 99.
		seekBar.setMax(max - min);
		// Each opening starts from the committed value, so an edit cancelled before is gone.
		pendingValue = currentValue;
		seekBar.setProgress(currentValue - min);
		// The listener is attached after the initial progress is set, so that setup step does not
		// write back into pendingValue.
		seekBar.setOnSeekBarChangeListener(this);
		
		// EditText
		valueEdit = (EditText) view.findViewById(ViewIds.library_edit_value);
		valueEdit.setText(Integer.toString(currentValue));
		valueEdit.setOnKeyListener(this);
		
		TextView preSep = (TextView) view.findViewById(ViewIds.library_widget_prefix);
		
		// A null prefix hides its label instead of showing empty text; the suffix is handled the
		// same way below.
		if (prefix == null)
			preSep.setVisibility(View.GONE);
		else
			preSep.setText(prefix);
		
		TextView postSep = (TextView) view.findViewById(ViewIds.library_widget_suffix);
		
		if (suffix == null)
			postSep.setVisibility(View.GONE);
		else
			postSep.setText(suffix);
		
		// Reset button
		view.findViewById(ViewIds.library_btn_reset).setOnClickListener(this);
	}
	
	@Override
	protected void onBindView(View view)
	{
		super.onBindView(view);
		
		/*
		 * set this to the text view
		 */
		TextView valueText = (TextView) view.findViewById(ViewIds.library_widget_value);
		
		// Builds the row text, e.g. prefix null, value 40 and suffix "%" give "40%".
		StringBuilder text = new StringBuilder();
		
		if (prefix != null)
		{
			text.append(prefix);
		}
		
		text.append(currentValue);
		
		if (suffix != null)
		{
			text.append(suffix);
		}
		
		valueText.setText(text.toString());
	}
	
	@Override
	protected void onDialogClosed(boolean positiveResult)
	{
		super.onDialogClosed(positiveResult);
		
		// The listener can veto the change; a vetoed or cancelled edit is dropped, because the
		// next bind resets pendingValue.
		if (positiveResult && callChangeListener(pendingValue))
		{
			currentValue = pendingValue;
			
			if (isPersistent())
			{
				persistInt(currentValue);
			}
			
			// Triggers a rebind so onBindView shows the new currentValue.
			notifyChanged();
		}
	}
	
	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue)
	{
		// Precedence: the field default, then the passed default (unboxed as Integer), then the
		// persisted value when restoring. getPersistedInt returns its argument if nothing is
		// stored.
		int value = this.defaultValue;
		
		if (defaultValue != null)
		{
			value = (Integer) defaultValue;
		}
		
		if (restorePersistedValue)
		{
			value = getPersistedInt(value);
		}
		
		currentValue = value;
		pendingValue = value;
	}

	// ----------------------------------------------------------------------
	// View implementation of OnClickListener
	
	@Override
	public void onClick(View v)
	{		
		// Reset only changes the pending value and both widgets; nothing is committed until a
		// positive close.
		if (v.getId() == ViewIds.library_btn_reset)
		{
			pendingValue = defaultValue;
			seekBar.setProgress(pendingValue - min);
			valueEdit.setText(Integer.toString(pendingValue));
		}
	}

	// ----------------------------------------------------------------------
	// View implementation of OnKeyListener
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		if (v.getId() == ViewIds.library_edit_value)
		{
			try
			{
				// A parse failure throws before the assignment, so empty or non-numeric text
				// leaves pendingValue as it was.
				pendingValue = Integer.parseInt(valueEdit.getText()
						.toString());
				
				// Clamps to [min, max]. With max 199, typing 250 sets pendingValue and the seek
				// bar to 199, but the text field keeps showing 250.
				if (pendingValue < min)
					pendingValue = min;
				
				if (pendingValue > max)
					pendingValue = max;
				
				seekBar.setProgress(pendingValue - min);
			}
			catch (NumberFormatException e)
			{
				/*
				 * ignore
				 */
			}
		}
		
		// Returning false leaves the key event unconsumed, so the EditText still handles it.
		return false;
	}

	// ----------------------------------------------------------------------
	// View implementation of SeekBar.OnSeekBarChangeListener
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Only user drags are copied, so the programmatic setProgress calls from onKey, onClick
		// and bind do not overwrite the text. The null check covers events before the dialog is
		// bound. Example: min 1 and progress 49 give 50.
		if (fromUser && valueEdit != null)
		{
			pendingValue = min + progress;
			valueEdit.setText(Integer.toString(pendingValue));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
	}
}
