package fennevio.apps.screen.ui;

import android.view.View;
import android.widget.ImageView;

import fennevio.apps.screen.R;
import tiny.lib.misc.app.BaseViewHolder;

/**
 * Keeps the thumbnail ImageView, so binding does not search the item layout again.
 */
class FileRenderer$ViewHolder extends BaseViewHolder {

    ImageView thumbnail;


    public FileRenderer$ViewHolder ( final View root ) {
        super ( root );
        thumbnail = (ImageView) findView(R.id.image);
    }
    
}
