/*
 * Renders one screenshot thumbnail per grid item for the AsyncAdapter given at construction.
 * createView inflates list_item and wraps it in a ViewHolder that keeps the image view. bindView
 * shows the cached bitmap for the item's file when one exists; otherwise it shows a placeholder
 * while a thumbnail task is queued through enqueue.
 */
package fennevio.apps.screen.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fennevio.apps.screen.R;
import fennevio.apps.screen.ui.widget.ScreenshotState;
import tiny.lib.misc.app.BaseViewHolder;
import tiny.lib.misc.app.InflaterProvider;
import tiny.lib.misc.app.ItemRenderer;
import tiny.lib.misc.app.adapter.AsyncAdapter;
import tiny.lib.misc.app.adapter.AsyncRenderer;

public final class FileRenderer extends AsyncRenderer implements ItemRenderer  {
    @Override
    public final View createView ( final InflaterProvider inflaterProvider, final ViewGroup parent ) {
        // bindView relies on ViewHolder.fromView finding the holder created here for
        // the same view.
        final ViewHolder holder = new ViewHolder( inflaterProvider.getInflater ( parent ).inflate( R.layout.list_item, parent, false ) );
        return holder.view;
    }


    @Override
    public final void bindView ( final Object obj, final int position, final View view ) {
        final ScreenshotState state = (ScreenshotState) obj;
        final ViewHolder holder = (ViewHolder) ViewHolder.fromView ( view );

        // The cache is keyed by the screenshot's file, so a preview made for one row is reused
        // wherever that file is bound.
        final Bitmap preview = (Bitmap) getCached(state.file);

        // Set on each bind, so every image, cached or placeholder, is shown whole: shrunk if it is
        // larger than the view, but never enlarged.
        holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if ( null != preview ) {
            holder.thumbnail.setImageBitmap ( preview );
        } else {

            // A scanned file with no cached preview shows the loading icon and queues
            // PreviewThumbnailTask. If an earlier attempt failed, it shows the unknown icon.
            // Unscanned files show the loading icon and queue ThumbnailTask instead.
            if ( state.scanned ) {
                final Bitmap thumb = (Bitmap) getCached(state.file);
                if ( null != thumb ) {
                    holder.thumbnail.setImageBitmap ( thumb );
                } else {

                    holder.thumbnail.setImageResource ( R.drawable.ic_picture_unknown );
                    if ( !state.unreadable ) {
                        holder.thumbnail.setImageResource ( R.drawable.ic_picture_loading );
                        enqueue ( new PreviewThumbnailTask ( this, state, position ) );
                    } else {
                        holder.thumbnail.setImageResource ( R.drawable.ic_picture_unknown );
                    }
                }
            } else {
                holder.thumbnail.setImageResource ( R.drawable.ic_picture_loading );
                enqueue ( new ThumbnailTask ( this, state, position ) );
            }
        }
    }


    public FileRenderer ( final AsyncAdapter adapter ) {
        // enqueue and getCached are inherited from AsyncRenderer, which receives the adapter here.
        super(adapter);
    }


    static final class ViewHolder extends BaseViewHolder {

        ImageView thumbnail;


        public ViewHolder ( final View root ) {
            super ( root );
            // The image view is looked up once per inflated view, so binding a recycled row needs
            // no search.
            thumbnail = (ImageView) findView(R.id.image);
        }

    }

}
