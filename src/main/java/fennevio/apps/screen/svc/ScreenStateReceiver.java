/*
 * Listens for screen on and off broadcasts for SnapperService. It records the screen state in the
 * service's screenOn field and starts or stops the service's shake detector to match. Nothing
 * happens to the detector while it is null, that is, while shake capture is off.
 */
package fennevio.apps.screen.svc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tiny.lib.log.Logger;

final class ScreenStateReceiver extends BroadcastReceiver {
	final SnapperService service;

	ScreenStateReceiver(SnapperService service) {
		super();
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A null intent or any action other than screen on or off is ignored.
		String action = intent != null ? intent.getAction() : null;

		if (Intent.ACTION_SCREEN_ON.equals(action)) {
			service.screenOn = true;
			if (service.shakeDetector != null) {
				Logger.debug("handleScreenToggle(%s)", service.screenOn);
				if (service.screenOn) service.shakeDetector.startListening();
				else service.shakeDetector.stopListening();
			}
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			service.screenOn = false;
			if (service.shakeDetector != null) {
				Logger.debug("handleScreenToggle(%s)", service.screenOn);
				if (service.screenOn) service.shakeDetector.startListening();
				else service.shakeDetector.stopListening();
			}
		}
	}
}
