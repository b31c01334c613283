/*
 * Dialog click handler that does nothing for any button, so the board's current tool stays as it
 * was.
 */
package fennevio.apps.screen.ui;

import android.content.DialogInterface;

final class ShapeCancelListener implements DialogInterface.OnClickListener {
    final DrawingBoard board;

    ShapeCancelListener(DrawingBoard board) {
        super();
        this.board = board;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
