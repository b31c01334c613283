/*
 * Capture callback that opens the preview activity for the file when a capture is prepared or
 * done, closes the current preview when it fails, and ignores every other state.
 */
package fennevio.apps.screen.ui;

import android.content.Intent;

import fennevio.apps.screen.utils.CaptureListener;
import fennevio.apps.screen.utils.CaptureState;
import tiny.lib.misc.AppGlobals;

public final class PreviewStateListener implements
		CaptureListener {
	@Override
	public void onCaptureState(CaptureState state, String filename) {
		switch (state) {
		case Prepared:
		case Done: {
			Intent preview = PreviewActivity.createIntent(filename, false);
			AppGlobals.startActivity(preview);
			return;
		}
		case Failed: {
			PreviewActivity.dismissCurrent();
			return;
		}
		default: {
			return;
		}
		}
	}
}
