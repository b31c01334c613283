package fennevio.apps.screen.ui;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Takes the typed text and selects the Text tool.
 */
final class TextInputListener implements DialogInterface.OnClickListener {
    final DrawingBoard board;
    final EditText input;

    TextInputListener(DrawingBoard drawingboard1, EditText edittext1) {
        super();
        this.board = drawingboard1;
        this.input = edittext1;
    }

    public final void onClick(DialogInterface p2, int p3) {
        String text = this.input.getText().toString();
        // Text is stored before the tool changes, so the Text tool has content once selected.
        this.board.textContent = text;
        this.board.tool = ShapeType.Text;
    }
}
