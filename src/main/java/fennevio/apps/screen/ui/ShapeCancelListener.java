package fennevio.apps.screen.ui;

import android.content.DialogInterface;

/**
 * Cancel button that leaves the board tool unchanged.
 */
final class ShapeCancelListener implements DialogInterface.OnClickListener {
    final DrawingBoard board;

    ShapeCancelListener(DrawingBoard drawingboard1) {
        super();
        this.board = drawingboard1;
    }

    public final void onClick(DialogInterface p1, int p2) {
    }
}
