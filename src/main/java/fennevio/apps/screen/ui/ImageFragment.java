/*
 * Fragment holding an image view from the screen layout. Once its view exists, it starts
 * ImageLoadTask on TaskRunner with itself and has no loading code of its own.
 */
package fennevio.apps.screen.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import tiny.lib.misc.annotation.ContentLayout;
import tiny.lib.misc.annotation.ViewById;
import tiny.lib.misc.app.ExFragment;
import tiny.lib.misc.utils.TaskRunner;

@ContentLayout ( layout = "R.layout.screen" )
public class ImageFragment extends ExFragment {

    @ViewById ( id = "R.id.imageView1" )
    ImageView imageView;

    Bitmap bitmap;


    @Override
    public void onViewCreated ( final View view, final Bundle savedInstanceState ) {
        super.onViewCreated ( view, savedInstanceState );

        TaskRunner.execute ( new ImageLoadTask ( this ) );

    }

}
