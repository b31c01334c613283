/*
 * Dialog click handler that switches the drawing board's tool to the filled rectangle shape for
 * any button; the which argument is ignored.
 */
package fennevio.apps.screen.ui;

import android.content.DialogInterface;

final class FilledRectangleOptionListener implements DialogInterface.OnClickListener {
    final DrawingBoard board;

    FilledRectangleOptionListener(DrawingBoard board) {
        super();
        this.board = board;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.board.tool = ShapeType.FilledRectangle;
    }
}
