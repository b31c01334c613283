/*
 * Background loader for the gallery. It lists the screenshot directory and wraps each readable
 * regular file in a ScreenshotState. It then builds a RendererAdapter over them with a
 * FileRenderer whose listener is the fragment, and posts GridSetupRunnable to the UI thread.
 */
package fennevio.apps.screen.ui;

import fennevio.apps.screen.ui.widget.ScreenshotState;
import fennevio.apps.screen.utils.Preferences;
import tiny.lib.log.Logger;
import tiny.lib.misc.AppGlobals;
import tiny.lib.misc.app.RendererAdapter;
import tiny.lib.misc.utils.BackgroundRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class GalleryLoadTask extends BackgroundRunnable {
	final GalleryFragment fragment;

	GalleryLoadTask(GalleryFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void run() {
		List collection = new ArrayList();
		File dir = new File(Preferences.getScreenshotDir());
		File[] array = dir.listFiles();
		// listFiles returns null when the path is not a readable directory; in that case only an
		// error is logged, and no adapter or UI step follows.
		if (array == null) {
			Logger.error("Error!!! Can't read the directory!");
		} else {
			ScreenshotState state;
			int length = array.length;
			int i = 0;
			while (i < length) {
				File file = array[i];
				if (file.isFile() && file.canRead()) {
					state = new ScreenshotState(file);
					collection.add(state);
				}
				i++;
			}

			FileRenderer renderer = new FileRenderer(
					this.fragment.adapter);
			renderer.setListener(fragment);
			this.fragment.helper = new RendererAdapter(
					this.fragment.getActivity(), collection, 5, renderer);

			AppGlobals.runOnUi(new GridSetupRunnable(this));
		}

	}
}
