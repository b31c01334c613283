/*
 * Dialog click handler that deletes the gallery preview activity's current file and then closes
 * the activity; finish runs whether or not the delete succeeded.
 */
package fennevio.apps.screen.ui;

import android.content.DialogInterface;

import java.io.File;

final class DeleteFileListener implements DialogInterface.OnClickListener {
    final GalleryPreviewActivity activity;

    DeleteFileListener(GalleryPreviewActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int i) {
        (new File(this.activity.filename)).delete();
        this.activity.finish();
    }
}
