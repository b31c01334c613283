package fennevio.apps.screen.ui;

import android.content.DialogInterface;

/**
 * Cancel button that leaves the board tool unchanged.
 */
final class RectangleCancelListener implements DialogInterface.OnClickListener {
    final DrawingBoard board;

    RectangleCancelListener(DrawingBoard drawingboard1) {
        super();
        this.board = drawingboard1;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
