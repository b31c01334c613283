/*
 * Reset button handler for MetaSliderPreference: it moves the slider to the default and shows that
 * default as integer text, but does nothing when the default is null.
 */
package tiny.lib.ui.preference.meta;

import android.view.View;

/**
 * Reset listener
 *
 */
final class MetaSliderResetListener implements View.OnClickListener {
	final MetaSliderPreference preference;
	
	MetaSliderResetListener(MetaSliderPreference preference) {
		this.preference = preference;
	}
	
	@Override
	public final void onClick(View v) {
		if (preference.defaultValue != null) {
			preference.slider.setPosition(preference.defaultValue);
			preference.valueText.setText(Integer.toString(preference.defaultValue.intValue()));
		}
	}
}
