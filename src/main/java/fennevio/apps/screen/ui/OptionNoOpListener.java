/*
 * Dialog click handler that takes no action on any button and leaves the drawing board's tool
 * unchanged.
 */
package fennevio.apps.screen.ui;

import android.content.DialogInterface;

final class OptionNoOpListener implements DialogInterface.OnClickListener {
    final DrawingBoard board;

    OptionNoOpListener(DrawingBoard board) {
        super();
        this.board = board;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
