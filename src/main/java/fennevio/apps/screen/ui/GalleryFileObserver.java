package fennevio.apps.screen.ui;

import android.os.FileObserver;

/**
 * Watches the screenshot directory and reloads the gallery on the watched events.
 */
final class GalleryFileObserver extends FileObserver {
    final GalleryFragment fragment;

    GalleryFileObserver(GalleryFragment fragment, String path) {
        // The mask chooses which events reach onEvent.
        super(path, 770);
        this.fragment = fragment;
    }

    public final void onEvent(int event, String path) {
        // All three handled codes reload the same way; other events are ignored.
        if(event == 256) {
            this.fragment.refreshAdapter();
            this.fragment.reloadFiles();
            this.fragment.reloadPending = true;
        }
        else if(event == 512) {
            this.fragment.refreshAdapter();
            this.fragment.reloadFiles();
            this.fragment.reloadPending = true;
        }
        else if(event == 2) {
            this.fragment.refreshAdapter();
            this.fragment.reloadFiles();
            this.fragment.reloadPending = true;
        }
    }
}
