/*
 * On a click, resets the preference's calendar to the stored selected time and shows that time,
 * formatted, in the time view.
 */
package tiny.lib.ui.preference.meta;

import android.view.View;

final class TimeSliderClickListener implements View.OnClickListener {
	final MetaNewTimeSliderPreference preference;

	TimeSliderClickListener(MetaNewTimeSliderPreference preference) {
		super();
		this.preference = preference;
	}

	@Override
	public final void onClick(final View v) {
		// reset calendar to the selected time and show it
		if (this.preference.selectedTime != null) {
			this.preference.calendar.setTime(this.preference.selectedTime);
			this.preference.timeView.setText(this.preference.formatTime(
					this.preference.calendar.getTime()));
		}
	}
}
