package tiny.lib.misc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtils {
	private BitmapUtils() {
	}

	/** Decodes the whole image file; null when it can't be decoded. */
	public static Bitmap load(String path) {
		return path == null ? null : BitmapFactory.decodeFile(path);
	}

	/**
	 * Decodes the image file subsampled by the smallest power of two that makes it fit within
	 * w by h; null when it can't be decoded.
	 */
	public static Bitmap loadScaledBitmap(String path, int w, int h) {
		if (path == null)
			return null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		if (opts.outWidth <= 0 || opts.outHeight <= 0)
			return null;
		int sample = 1;
		while (opts.outWidth / sample > w || opts.outHeight / sample > h)
			sample *= 2;
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}
}
