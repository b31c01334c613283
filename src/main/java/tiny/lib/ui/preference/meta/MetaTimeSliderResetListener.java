/*
 * Reset button handler for MetaTimeSliderPreference. When a default time exists, it sets the
 * slider and shows the time the slider then reports, formatted by the preference.
 */
package tiny.lib.ui.preference.meta;

import android.view.View;

/**
 * Reset listener
 *
 */
final class MetaTimeSliderResetListener implements View.OnClickListener {
	final MetaTimeSliderPreference preference;
	
	MetaTimeSliderResetListener(MetaTimeSliderPreference preference) {
		this.preference = preference;
	}

    @Override
	public final void onClick(View v) {
		if (preference.defaultTime != null) {
			preference.timeSlider.setTime(preference.defaultTime);
			preference.valueText.setText(preference.formatTime(preference.timeSlider.getTime()));
		}
	}
}
