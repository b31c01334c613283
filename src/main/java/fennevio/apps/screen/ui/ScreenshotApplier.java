/*
 * UI-thread step after ScreenshotLoader. It shows the bitmap in the preview and updates the
 * activity's views; when the bitmap is null, it shows a cannot-load toast and closes the current
 * preview instead.
 */
package fennevio.apps.screen.ui;

import android.graphics.Bitmap;

import fennevio.apps.screen.StringRes;
import fennevio.apps.screen.svc.SnapperService;

final class ScreenshotApplier implements Runnable {
    final ScreenshotLoader parent;
    final Bitmap bitmap;

    ScreenshotApplier(ScreenshotLoader loader, Bitmap bitmap) {
        this.parent = loader;
        this.bitmap = bitmap;
    }

    public final void run() {
        if(this.bitmap != null) {
            this.parent.activity.mPreview.setImageBitmap(this.bitmap);
            this.parent.activity.updateViews();
            return;
        }

        SnapperService.showErrorToast(StringRes.reason_cant_load_image);
        PreviewActivity.dismissCurrent();
    }
}
