package fennevio.apps.screen.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;

import fennevio.apps.screen.StringRes;

import java.io.FileOutputStream;

/**
 * Writes the edited bitmap to the board's filename as PNG in the background, then shows a
 * confirmation.
 */
final class SaveBitmapTask extends AsyncTask {
	SaveBitmapTask(DrawingBoard drawingboard1, Context context1,
			Bitmap bitmap1) {
		super();
		this.board = drawingboard1;
		this.context = context1;
		this.bitmap = bitmap1;
		this.handler = null;
	}

	/**
	 * Returns true only if compress, flush and close all finish without an exception.
	 */
	private Boolean saveBitmap() {
		Boolean result = false;
		try {
			// Opening the stream creates or truncates the target file.
			FileOutputStream fileOutputStream = new FileOutputStream(
					this.board.filename);

			Bitmap bmp = this.bitmap;
			Bitmap.CompressFormat f = Bitmap.CompressFormat.PNG;
			// PNG is lossless, so this quality value has no effect on the output.
			int i = 100;
			bmp.compress(f, i, fileOutputStream);

			fileOutputStream.flush();
			fileOutputStream.close();
			result = true;
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object[] array) {
		Boolean result = this.saveBitmap();
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute((Boolean) result);
		// The dialog uses the board as its context, since onPostExecute runs on the UI thread.
		AlertDialog localAlertDialog = new AlertDialog.Builder(board).create();
		localAlertDialog.setTitle(this.board.getResources().getString(
				StringRes.Save_file));
		localAlertDialog.setMessage(this.board.getResources().getString(
				StringRes.Saved_done));
		localAlertDialog.setButton(
				this.board.getResources().getString(StringRes.ok),
				new SaveDoneListener(this));
		localAlertDialog.show();
	}

	final DrawingBoard board;
	private Context context;
	private Bitmap bitmap;
	private Handler handler;
}
