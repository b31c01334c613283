package fennevio.apps.screen.ui;

import android.graphics.Bitmap;

import fennevio.apps.screen.ui.widget.ScreenshotState;
import tiny.lib.misc.utils.BitmapUtils;

/**
 * Loads a thumbnail for one grid item, bounded by 150 by 150 pixels, and refreshes that item.
 */
final class ThumbnailTask implements Runnable {
    final FileRenderer renderer;
    final ScreenshotState item;
    final int position;

    ThumbnailTask(FileRenderer renderer, ScreenshotState item, int position) {
        super();
        this.renderer = renderer;
        this.item = item;
        this.position = position;
    }

    public final void run() {
        // loading is true while a load is running, so a second task for the same item returns at
        // once.
        if(this.item.loading) {
            return;
        }

        this.item.loading = true;
        Bitmap bitmap = BitmapUtils.loadScaledBitmap(this.item.file.getAbsolutePath(), 150, 150);
        if(bitmap != null) {
            this.renderer.cacheBitmap(this.item.file, bitmap);
            this.item.unreadable = false;
        }
        else {
            // unreadable marks an item whose thumbnail could not be decoded.
            this.item.unreadable = true;
        }

        this.item.scanned = true;
        this.item.loading = false;
        this.renderer.refreshItem(this.position);
    }
}
