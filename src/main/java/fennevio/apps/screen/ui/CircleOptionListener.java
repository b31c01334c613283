/*
 * Dialog click handler that sets the drawing board's tool to the outline circle shape on any
 * button; the which argument is ignored.
 */
package fennevio.apps.screen.ui;

import android.content.DialogInterface;

final class CircleOptionListener implements DialogInterface.OnClickListener {
    final DrawingBoard board;

    CircleOptionListener(DrawingBoard board) {
        super();
        this.board = board;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.board.tool = ShapeType.Circle;
    }
}
