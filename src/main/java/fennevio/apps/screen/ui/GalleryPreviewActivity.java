/*
 * Shows one screenshot, named by the "filename" extra, full screen in a zoomable view. Buttons
 * share it, delete it after a confirmation, or open it in DrawingBoard. The image is loaded in
 * onCreate and again in every onResume, so returning from the drawing board reads the file afresh.
 * A missing name, or a file that loads as null, closes the activity.
 */
package fennevio.apps.screen.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import fennevio.apps.screen.R;
import fennevio.apps.screen.StringRes;
import fennevio.apps.screen.ui.widget.ZoomZoom;
import fennevio.apps.screen.utils.Preferences;
import fennevio.apps.screen.utils.ScreenUtils;
import fennevio.apps.screen.utils.Views;
import tiny.lib.misc.app.ExActivity;
import tiny.lib.misc.utils.BitmapUtils;
import tiny.lib.misc.utils.StringUtils;

public class GalleryPreviewActivity extends ExActivity  {

    private Bitmap bitmap;
    ZoomZoom zoomView;
    ImageView shareButton;
    ImageView deleteButton;
    String filename;

    @Override
    public void onCreate ( final Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );

        ScreenUtils.setFullScreen(this, Preferences.isFullscreen());
        // The low-profile flag needs Honeycomb or later, where setSystemUiVisibility exists.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

        }

        setContentView ( R.layout.show_screen );
        zoomView = (ZoomZoom) findViewById ( R.id.Zoom );
        shareButton = (ImageView) findViewById ( R.id.Share );
        deleteButton = (ImageView) findViewById ( R.id.Delete );
        shareButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        deleteButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        loadImage ();

        // Focus goes to the zoom view rather than to the buttons.
        zoomView.requestFocus();

        Views.emptyView ();

    }



    public void DeleteFile ( final View v ) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle ( getResources ().getString(StringRes.deleting_file));
        // The dialog is not cancelable, so it closes only through the yes or no button.
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(StringRes.deletting_image)).setCancelable(false).
                setIcon(R.drawable.ic_as_settings).setPositiveButton(getResources().getString(StringRes.yes), new DeleteFileListener(this))
                .setNegativeButton(getResources().getString(StringRes.no), new CancelClickListener(this));
        final AlertDialog alert = builder.create();
        alert.show();
    }


    public void DrawTime( final View v ) {

        final Intent intent = new Intent( this, DrawingBoard.class );
        // This is the same extra key that DrawingBoard reads, so the board edits this file.
        intent.putExtra ( "filename", filename );
        startActivity(intent);
    }


    public void ShareThis(final View v){
        ScreenUtils.shareScreenshot ( this, filename );
    }


    @Override
    protected void onResume () {
        super.onResume ();
        loadImage ();
    }


    private void loadImage () {
        filename = getExtraString("filename");
        if ( !StringUtils.isEmpty(filename) ) {
            // The old bitmap is recycled only after the new one is on screen, so the view never
            // holds a recycled bitmap, and any exception from recycle is ignored. If the new load
            // fails, the old bitmap is not recycled and the activity finishes.
            final Bitmap oldBmp = bitmap;
            bitmap = BitmapUtils.load ( filename );

            if( null != bitmap ) {
                zoomView.setImageBitmap ( bitmap );
                if(null != oldBmp){
                    try {
                        oldBmp.recycle();
                    }catch(Exception e){}
                }
            } else
                finish ();
        } else
            finish ();
    }

}
