/*
 * Watches a directory for created, deleted and modified files. On each such event it refreshes the
 * gallery fragment's adapter, reloads its file list and marks a reload as pending.
 */
package fennevio.apps.screen.ui;

import android.os.FileObserver;

final class GalleryFileObserver extends FileObserver {
    final GalleryFragment fragment;

    GalleryFileObserver(GalleryFragment fragment, String path) {
        super(path, FileObserver.CREATE | FileObserver.DELETE | FileObserver.MODIFY);
        this.fragment = fragment;
    }

    public final void onEvent(int event, String path) {
        // The event is tested by equality, so an event value carrying extra flag bits matches no
        // branch and is ignored.
        if(event == FileObserver.CREATE) {
            this.fragment.refreshAdapter();
            this.fragment.reloadFiles();
            this.fragment.reloadPending = true;
        }
        else if(event == FileObserver.DELETE) {
            this.fragment.refreshAdapter();
            this.fragment.reloadFiles();
            this.fragment.reloadPending = true;
        }
        else if(event == FileObserver.MODIFY) {
            this.fragment.refreshAdapter();
            this.fragment.reloadFiles();
            this.fragment.reloadPending = true;
        }
    }
}
