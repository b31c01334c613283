package fennevio.apps.screen.ui;

import android.content.DialogInterface;

/**
 * Button that leaves the board tool unchanged.
 */
final class ShapeNoOpListener implements DialogInterface.OnClickListener {
    final DrawingBoard board;

    ShapeNoOpListener(DrawingBoard drawingboard1) {
        super();
        this.board = drawingboard1;
    }

    public final void onClick(DialogInterface p1, int p2) {
    }
}
