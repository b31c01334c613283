package fennevio.apps.screen.ui;

import android.content.DialogInterface;

/**
 * Switches the board tool to a filled circle.
 */
final class FilledCircleOptionListener implements DialogInterface.OnClickListener {
    final DrawingBoard board;

    FilledCircleOptionListener(DrawingBoard drawingboard1) {
        super();
        this.board = drawingboard1;
    }

    public final void onClick(DialogInterface p2, int p3) {
        this.board.tool = ShapeType.FilledCircle;
    }
}
