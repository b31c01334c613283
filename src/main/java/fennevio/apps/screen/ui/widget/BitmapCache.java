/*
 * Process-wide LruCache singleton with maximum size 7,340,032, built on first getInstance through
 * BitmapCacheHolder.
 */
package fennevio.apps.screen.ui.widget;

import android.support.v4.util.LruCache;

public final class BitmapCache
        extends LruCache {
    public static BitmapCache getInstance() {
        return BitmapCacheHolder.INSTANCE;
    }

    BitmapCache() {
        super(1024 * 1024 * 7);
    }
}
