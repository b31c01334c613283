/*
 * Decodes the file named by the fragment's FileName argument into the fragment's bitmap field,
 * then posts ImageSetter to the UI thread to display it.
 */
package fennevio.apps.screen.ui;

import tiny.lib.misc.AppGlobals;
import tiny.lib.misc.utils.BitmapUtils;

final class ImageLoadTask implements Runnable {
    final ImageFragment fragment;

    ImageLoadTask(ImageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void run() {
        this.fragment.bitmap = BitmapUtils.load(this.fragment.getArguments().getString("FileName"));
        AppGlobals.runOnUi(new ImageSetter(this));
    }
}
