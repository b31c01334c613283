/*
 * Dialog click handler that switches the drawing board's tool to the outline rectangle shape on
 * any button; the which argument is ignored.
 */
package fennevio.apps.screen.ui;

import android.content.DialogInterface;

final class RectangleShapeListener implements DialogInterface.OnClickListener {
    final DrawingBoard board;

    RectangleShapeListener(DrawingBoard board) {
        super();
        this.board = board;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.board.tool = ShapeType.Rectangle;
    }
}
