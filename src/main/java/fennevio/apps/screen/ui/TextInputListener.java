/*
 * Dialog click handler that copies the edit text's current content into the board's text and
 * switches the tool to Text for any button; an empty entry still selects Text.
 */
package fennevio.apps.screen.ui;

import android.content.DialogInterface;
import android.widget.EditText;

final class TextInputListener implements DialogInterface.OnClickListener {
    final DrawingBoard board;
    final EditText input;

    TextInputListener(DrawingBoard board, EditText input) {
        super();
        this.board = board;
        this.input = input;
    }

    public final void onClick(DialogInterface dialog, int which) {
        String text = this.input.getText().toString();
        this.board.textContent = text;
        this.board.tool = ShapeType.Text;
    }
}
