package fennevio.apps.screen.ui;

import android.content.DialogInterface;
import android.view.View;

import tiny.lib.misc.app.DialogViewClickListener;
import tiny.lib.misc.helpers.Intents;

/**
 * Opens the store page of the promoted package (the entry's path) only on the positive button; other buttons do nothing.
 */
final class ItemClickListener implements DialogViewClickListener {
    final FileEntry entry;

    ItemClickListener(FileEntry fileentry1) {
        super();
        this.entry = fileentry1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, View caller) {
        switch(which) {
            case DialogInterface.BUTTON_POSITIVE: {
                Intents.openMarket(entry.path);
                break;
            }
        }
    }
}
