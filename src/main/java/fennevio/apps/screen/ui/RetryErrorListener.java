/*
 * Click handler for the error dialog: neutral reports the stored message as RETRY_ERROR, negative
 * schedules a delayed retry, and any other button does neither.
 */
package fennevio.apps.screen.ui;

import android.content.DialogInterface;

import tiny.lib.log.Logger;

final class RetryErrorListener implements DialogInterface.OnClickListener {
	final RetryDialogActivity activity;
	final String message;

	RetryErrorListener(RetryDialogActivity activity, String message) {
		super();
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int id) {
		switch (id) {
		case DialogInterface.BUTTON_NEUTRAL: {
			Logger.report(activity, "RETRY_ERROR: %s", new Object[] { message });
			break;
		}
		case DialogInterface.BUTTON_NEGATIVE: {
			RetryDialogActivity.postDelayedRetry(activity);
			break;
		}
		}

		// Reached for every button, so the dialog always closes and the activity finishes.
		dialogInterface.dismiss();
		activity.finish();
	}
}
