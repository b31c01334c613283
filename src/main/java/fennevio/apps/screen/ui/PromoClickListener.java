package fennevio.apps.screen.ui;

import android.content.DialogInterface;
import android.view.View;

import tiny.lib.misc.app.DialogViewClickListener;
import tiny.lib.misc.helpers.Intents;

/**
 * Opens the store page of the promoted package (the entry's packageName) only on the positive button; other buttons do nothing.
 */
final class PromoClickListener implements DialogViewClickListener {
    final PromoEntry entry;

    PromoClickListener(PromoEntry entry) {
        super();
        this.entry = entry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, View caller) {
        switch(which) {
            case DialogInterface.BUTTON_POSITIVE: {
                Intents.openMarket(entry.packageName);
                break;
            }
        }
    }
}
