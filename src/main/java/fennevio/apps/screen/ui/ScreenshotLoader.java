/*
 * Background step of the preview: decodes the activity's screenshot file, rotates it by the
 * current display rotation via ScreenUtils, and hands the result to ScreenshotApplier on the UI
 * thread.
 */
package fennevio.apps.screen.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import fennevio.apps.screen.utils.ScreenUtils;
import tiny.lib.log.Logger;

final class ScreenshotLoader implements Runnable {
    final PreviewActivity activity;

    ScreenshotLoader(PreviewActivity activity) {
        super();
        this.activity = activity;
    }

    public final void run() {
        Logger.debug("Loading screenshot %s", new Object[] { this.activity.screenshotPath });
        // decodeFile returns null for a missing or undecodable file, and that null is passed on to
        // rotateBitmap.
        Bitmap temp = BitmapFactory.decodeFile(this.activity.screenshotPath);
        int orientation = ScreenUtils.getDisplayRotation(this.activity.getWindow().getWindowManager().getDefaultDisplay());
        temp = ScreenUtils.rotateBitmap(temp, orientation);
        this.activity.runOnUiThread(new ScreenshotApplier(this, temp));
    }
}
