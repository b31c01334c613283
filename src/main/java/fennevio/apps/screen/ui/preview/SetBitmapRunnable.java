/*
 * Runnable that sizes the preview window to the bitmap's width and height and sets the bitmap into
 * its image_preview view.
 */
package fennevio.apps.screen.ui.preview;

import android.graphics.Bitmap;
import android.widget.ImageView;

import fennevio.apps.screen.ViewIds;
import fennevio.apps.screen.utils.ScreenUtils;

import tiny.lib.misc.window.FloatingWindow;

final class SetBitmapRunnable implements Runnable {
    final PreviewController outer;
    final Bitmap bitmap;

    SetBitmapRunnable(PreviewController pOuter, final Bitmap pBitmap) {
        super();
        outer = pOuter;
        this.bitmap = pBitmap;
    }

    @Override
    public final void run() {
        final FloatingWindow temp = PreviewController.previewPopup;
        // Reads the static window at run time, since it may have been dismissed after this was
        // posted.
        if (temp != null) {
            ScreenUtils.sizeDialog(temp, bitmap.getWidth(), bitmap.getHeight());

            ((ImageView) (temp.container == null ? null : temp.container.findViewById(ViewIds.image_preview)))
                    .setImageBitmap(bitmap);
        } else {
            // The preview is gone, so the bitmap is recycled because nothing else will show it.
            bitmap.recycle();
        }
    }
}
