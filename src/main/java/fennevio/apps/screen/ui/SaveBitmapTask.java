package fennevio.apps.screen.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;

import fennevio.apps.screen.R;
import fennevio.apps.screen.StringRes;

import java.io.FileOutputStream;

/**
 * Writes the edited bitmap to the board's filename as PNG in the background, then shows a
 * confirmation.
 */
final class SaveBitmapTask extends AsyncTask {
	SaveBitmapTask(DrawingBoard board, Context context,
			Bitmap bitmap) {
		super();
		this.board = board;
		this.context = context;
		this.bitmap = bitmap;
		this.handler = null;
	}

	/**
	 * Returns true only if compress writes the whole image and flush and close finish without an
	 * exception.
	 */
	private Boolean saveBitmap() {
		Boolean result = false;
		// Opening the stream creates or truncates the target file; it is closed on every path.
		try (FileOutputStream fileOutputStream = new FileOutputStream(
					this.board.filename)) {

			// PNG is lossless, so the quality value has no effect on the output. compress reports a
			// failed write, such as a full disk, as false.
			boolean written = this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

			fileOutputStream.flush();
			fileOutputStream.close();
			result = written;
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object[] array) {
		return this.saveBitmap();
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The dialog uses the board as its context, since onPostExecute runs on the UI thread.
		// After a failed save, OK only closes the dialog, so the drawing stays on the board.
		final boolean saved = (Boolean) result;
		AlertDialog dialog = new AlertDialog.Builder(board).create();
		dialog.setTitle(this.board.getResources().getString(
				StringRes.Save_file));
		dialog.setMessage(this.board.getResources().getString(
				saved ? StringRes.Saved_done : R.string.Save_failed));
		dialog.setButton(
				this.board.getResources().getString(StringRes.ok),
				saved ? new SaveDoneListener(this) : null);
		dialog.show();
	}

	final DrawingBoard board;
	private Context context;
	private Bitmap bitmap;
	private Handler handler;
}
