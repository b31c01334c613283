/*
 * Thumbnail store keyed by a file's absolute path and backed by the LruCache from
 * BitmapCache.getInstance. put and get take File keys, and put, get and clearCache each run under
 * one private lock.
 */
package fennevio.apps.screen.ui;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import fennevio.apps.screen.ui.widget.BitmapCache;
import tiny.lib.misc.app.cache.ObjectCache;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public final class ThumbnailCache implements ObjectCache {
	public ThumbnailCache() {
		super();
		this.lock = new Object();
		this.cache = BitmapCache.getInstance();
		this.pendingFiles = new HashSet();
	}

	@Override
	public final boolean put(Object key, Object value) {
		synchronized (this.lock) {
			// Keys must be File objects or the cast throws, and put always reports true;
			// LruCache.put throws on a null value, so a null thumbnail is not stored.
			this.cache.put(((File) key).getAbsolutePath(),
					((value != null) ? ((Bitmap) value) : null));
			this.pendingFiles.remove(key);
		}

		return true;
	}

	@Override
	public final Object get(Object key) {
		Object cached;
		synchronized (this.lock) {
			cached = this.cache.get(((File) key).getAbsolutePath());
		}

		return cached;
	}

	public final void clearCache() {
		synchronized (this.lock) {
			this.cache.evictAll();
		}
	}

	private final Object lock;
	private LruCache cache;
	@SuppressWarnings("rawtypes")
	private Set pendingFiles;
}
