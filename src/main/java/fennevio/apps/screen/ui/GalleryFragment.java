/*
 * Shows the screenshot directory as a grid. The thumbnail cache and a file observer on that
 * directory are created when the activity is created. The observer only watches between onResume
 * and onPause. Each resume clears the cache and reloads the file list on TaskRunner through
 * GalleryLoadTask.
 */
package fennevio.apps.screen.ui;

import android.os.Bundle;
import android.os.FileObserver;
import android.widget.GridView;

import fennevio.apps.screen.utils.Preferences;
import tiny.lib.misc.annotation.ContentLayout;
import tiny.lib.misc.annotation.ViewById;
import tiny.lib.misc.app.ExFragment;
import tiny.lib.misc.app.RendererAdapter;
import tiny.lib.misc.app.adapter.AdapterListener;
import tiny.lib.misc.utils.TaskRunner;

@ContentLayout ( layout = "R.layout.gallery_fragment" )
public class GalleryFragment extends ExFragment implements AdapterListener {

    public ThumbnailCache adapter;
    public FileObserver observer;
    RendererAdapter helper;
    @ViewById ( id = "R.id.gridview" )
    GridView gridView;
    boolean reloadPending = false;


    @Override
    public void onActivityCreated ( final Bundle savedInstanceState ) {
        super.onActivityCreated ( savedInstanceState );
        this.adapter = new ThumbnailCache ();

        observer = new GalleryFileObserver ( this, Preferences.getScreenshotDir () );
        reloadFiles();
    }


    public final void refreshAdapter () {
        this.adapter.clearCache ();
    }


    @Override
    public void onPause () {
        if ( null != observer ) {
            observer.stopWatching ();
        }

        super.onPause ();
    }


    @Override
    public void onResume () {

        super.onResume ();
        // onActivityCreated runs before the first onResume, so the adapter exists here; clearing
        // it means thumbnails are rebuilt for files that changed while the fragment was paused.
        adapter.clearCache ();
        reloadFiles();

        if ( null != observer ) {
            observer.startWatching ();
        }
    }


    final void reloadFiles () {
        TaskRunner.execute ( new GalleryLoadTask ( this ) );
    }


    @Override
    public final int onContentChanged () {

        // Redraws the visible cells from current data when the adapter reports a change.
        gridView.invalidateViews ();

        return 2;
    }
}
