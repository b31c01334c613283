/*
 * Click handler for the retry dialog; the positive button sets the disable-framebuffer preference
 * flag and then schedules a delayed retry.
 */
package fennevio.apps.screen.ui;

import android.content.DialogInterface;

import fennevio.apps.screen.StringRes;
import fennevio.apps.screen.utils.Preferences;

final class RetryDialogListener implements DialogInterface.OnClickListener {
	final RetryDialogActivity activity;

	RetryDialogListener(RetryDialogActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int id) {
		switch (id) {
		case DialogInterface.BUTTON_POSITIVE: {
			Preferences pref = Preferences.getInstance();
			pref.setFlag(StringRes.cfg_disable_framebuffer);

			RetryDialogActivity.postDelayedRetry(activity);
			break;
		}
		}

		// Runs after the switch for every button id, including ids with no case.
		dialogInterface.dismiss();
		activity.finish();
	}
}
