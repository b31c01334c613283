/*
 * Checks whether the service shell has root granted and delivers the result to the start screen
 * through DelayedCallback on the UI thread.
 */
package fennevio.apps.screen.ui;

import fennevio.apps.screen.svc.SnapperService;
import tiny.lib.misc.AppGlobals;
import tiny.lib.misc.shell.Shell;

final class ServiceCheckTask implements Runnable {
    final StartScreenFragment fragment;

    ServiceCheckTask(StartScreenFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void run() {
        Shell shell = SnapperService.getShell();
        // A missing shell counts as no root; a positive result is delivered at once and a negative
        // one after 1000 ms.
        boolean rootAvailable = ((shell != null) && (shell.isRootGranted()));
        AppGlobals.runOnUiDelayed(new DelayedCallback(this, rootAvailable), rootAvailable ? 0L : 1000L);
    }
}
