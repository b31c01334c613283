/*
 * Runnable that starts the snapper service from the retry dialog activity, using the service
 * intent created with the snap_shake argument.
 */
package fennevio.apps.screen.ui;

import fennevio.apps.screen.svc.SnapperService;

final class ServiceStartRunnable implements Runnable {
	final RetryDialogActivity activity;

	ServiceStartRunnable(RetryDialogActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startService(SnapperService.createServiceIntent("snap_shake"));
	}
}
