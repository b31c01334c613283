/*
 * OK handler for the successful-save dialog; it finishes the drawing board activity that owns the
 * save task.
 */
package fennevio.apps.screen.ui;

import android.content.DialogInterface;

final class SaveDoneListener implements
		DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int which) {
		this.task.board.finish();
	}

	final SaveBitmapTask task;

	SaveDoneListener(SaveBitmapTask saveBitmap) {
		super();
		this.task = saveBitmap;
	}
}
