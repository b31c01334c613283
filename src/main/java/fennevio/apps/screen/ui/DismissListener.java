/*
 * Dismiss callback that calls PromoDialog.showPromo whenever the dialog it is attached to is
 * dismissed, whatever the cause.
 */
package fennevio.apps.screen.ui;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {
    final StartScreenFragment fragment;

    DismissListener(StartScreenFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void onDismiss(DialogInterface dialog) {
        PromoDialog.showPromo();
    }
}
