/*
 * Broadcast receiver that, only for the SVC_STATE action, copies the svc_running extra into the
 * start screen fragment and refreshes its service button.
 */
package fennevio.apps.screen.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ServiceStateReceiver extends BroadcastReceiver {
    final StartScreenFragment fragment;

    ServiceStateReceiver(StartScreenFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent) {
        if((intent != null) && ("fennevio.apps.snapshoter.SVC_STATE".equals(intent.getAction()))) {
            // A missing extra reads as false, so the service is then shown as not running.
            this.fragment.serviceRunning = intent.getBooleanExtra("svc_running", false);
            this.fragment.updateServiceButton();
        }
    }
}
