/*
 * Lets the user draw over a saved screenshot. onCreate loads the file named by the "filename"
 * extra into DrawingSurface. The toolbar handlers, partly through dialog listeners that receive
 * this activity, set tool, penColor and textContent. onTouch reads those three fields at each
 * touch-down to build a new Shape, extends it on move and commits it on release, so a change of
 * tool or colour only affects the next stroke. Undo, redo and saving are handed to the surface and
 * to SaveBitmapTask.
 */
package fennevio.apps.screen.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import fennevio.apps.screen.R;
import fennevio.apps.screen.StringRes;
import fennevio.apps.screen.shape.OvalShape;
import fennevio.apps.screen.shape.PathShape;
import fennevio.apps.screen.shape.RectShape;
import fennevio.apps.screen.shape.Shape;
import fennevio.apps.screen.shape.TextShape;
import fennevio.apps.screen.ui.widget.DrawingSurface;
import fennevio.apps.screen.utils.Preferences;
import fennevio.apps.screen.utils.ScreenUtils;
import fennevio.apps.screen.utils.Views;
import tiny.lib.misc.annotation.ContentLayout;
import tiny.lib.misc.annotation.ViewById;
import tiny.lib.misc.app.ExActivity;
import tiny.lib.misc.utils.BitmapUtils;
import tiny.lib.misc.helpers.Intents;
import tiny.lib.misc.utils.StringUtils;
import tiny.lib.ui.widget.MenuPopup;

@ContentLayout ( layout = "R.layout.drawing_activity" )
public class DrawingBoard extends ExActivity implements View.OnTouchListener {

    // The first circle or rectangle click shows a dialog with an explanatory message and its own
    // set of listeners; each later click shows the shorter dialog instead.
    boolean circleFirstUse = true;

    boolean rectFirstUse = true;
    // Colour given to the Paint of each new shape at touch-down; it starts as red.
    int penColor = Color.RED;
    // Path of the screenshot being edited, taken from the "filename" extra.
    String filename;
    @ViewById ( id = "R.id.drawingSurface" )
    private DrawingSurface drawingSurface;
    private Bitmap screenshot;
    // Text given to each new TextShape; this is the value used until something replaces it.
    String textContent = "Hello world";
    // Current tool. Line has no case of its own in the shape switch, so it falls to the default
    // and draws a freehand PathShape.
    ShapeType tool = ShapeType.Line;


    // The extra key must match the one onCreate reads with getExtraString.
    public static Intent newIntent ( final String fileName ) {
        final Intent retVal = Intents.forActivity ( DrawingBoard.class );
        retVal.putExtra ( "filename", fileName );
        return retVal;
    }


    @Override
    protected void onCreate ( final Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        Views.emptyView ();

        // Fullscreen follows the stored preference each time the board is created.
        ScreenUtils.setFullScreen ( this, Preferences.isFullscreen () );
        DrawingSurface.lockOrientation ( this );
        // setSystemUiVisibility exists only from Honeycomb on, so older devices skip the
        // low-profile flag.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ) {
            getWindow ().getDecorView ().setSystemUiVisibility ( View.SYSTEM_UI_FLAG_LOW_PROFILE );

        }

        tool = ShapeType.Line;
        Toast.makeText ( this, getResources ().getString ( StringRes.start_drawing ), Toast.LENGTH_SHORT ).show ();

        filename = getExtraString ( "filename" );
        // With no filename the activity finishes without loading. finish does not return from
        // onCreate, so the touch listener below is still set.
        if ( !StringUtils.isEmpty ( filename ) ) {
            screenshot = BitmapUtils.load ( filename );
            drawingSurface.setScreenShot ( screenshot );
        } else {
            finish ();
        }

        // Every touch on the surface goes to onTouch, which turns gestures into shapes.
        drawingSurface.setOnTouchListener ( this );
    }


    /**
     * Handle an onclick event for the pen color button
     * Bring up a pop up menu with a variety of colors to pick from
     *
     * @param v
     *            The button that was clicked
     *
     */
    public void ChangeColorPlease ( final View v ) {
        final MenuPopup popup = new MenuPopup ( this, R.menu.popupmenu );

        final MenuItem current = popup.getItems ().findItem ( R.id.picker );
        // The menu may not contain a picker entry, so it is checked for null; when present, it
        // shows the current pen colour.
        if ( null != current ) {
            current.setIcon ( createColorIcon ( this.penColor ) );
        }
        final MenuItem w = popup.getItems ().findItem ( R.id.white );
        w.setIcon ( createColorIcon ( Color.WHITE ) );
        final MenuItem b = popup.getItems ().findItem ( R.id.black );
        b.setIcon ( createColorIcon ( Color.BLACK ) );
        final MenuItem r = popup.getItems ().findItem ( R.id.red );
        r.setIcon ( createColorIcon ( Color.RED ) );
        final MenuItem blu = popup.getItems ().findItem ( R.id.blue );
        blu.setIcon ( createColorIcon ( Color.BLUE ) );
        final MenuItem grn = popup.getItems ().findItem ( R.id.green );
        grn.setIcon ( createColorIcon ( Color.GREEN ) );

        // The chosen colour is applied by ColorMenuListener, which receives this activity.
        popup.setListener ( new ColorMenuListener ( this ) );

        popup.show ( v );

    }


    /**
     * Handle an onclick for the circle tool/option
     *
     * @param v
     *            The button that was clicked
     *
     */
    public void DrawCircle ( final View v ) {
        // Only the first click shows the explanatory message. Its listeners differ from those of
        // the later dialog, where cancel goes to ShapeNoOpListener.
        if ( circleFirstUse ) {
            circleFirstUse = false;
            final Resources res = getResources ();
            new AlertDialog.Builder ( this ).setTitle ( res.getString ( StringRes.circle_drawing ) ).setMessage ( res.getString ( StringRes.circle_message ) )
                    .setPositiveButton ( res.getString ( StringRes.Stroke ), new CircleListener ( this ) )
                    .setNeutralButton ( res.getString ( StringRes.Fill ), new FilledCircleListener ( this ) )
                    .setNegativeButton ( res.getString ( StringRes.Cancel ), new ShapeCancelListener ( this ) ).show ();

        } else {
            final Resources res = getResources ();
            new AlertDialog.Builder ( this ).setTitle ( res.getString ( StringRes.circle_drawing ) )
                    .setPositiveButton ( res.getString ( StringRes.Stroke ), new CircleOptionListener ( this ) )
                    .setNeutralButton ( res.getString ( StringRes.Fill ), new FilledCircleOptionListener ( this ) )
                    .setNegativeButton ( res.getString ( StringRes.Cancel ), new ShapeNoOpListener ( this ) ).show ();
        }

    }


    /**
     * Handle an onclick for the pen tool
     *
     * @param v
     *            The button that was clicked
     *
     */
    public void DrawPen ( final View v ) {

        tool = ShapeType.Line;

    }


    /**
     * Handle an onclick for the rectangle tool/option
     *
     * @param v
     *            The button that was clicked
     *
     */
    public void DrawRect ( final View v ) {

        // Follows the same first-use pattern as DrawCircle, with the rectangle dialogs and
        // listeners.
        if ( rectFirstUse ) {
            rectFirstUse = false;
            final Resources res = getResources ();
            new AlertDialog.Builder ( this ).setTitle ( res.getString ( StringRes.rect_drawing ) ).setMessage ( res.getString ( StringRes.rect_message ) )
                    .setPositiveButton ( res.getString ( StringRes.Stroke ), new RectangleShapeListener ( this ) )
                    .setNeutralButton ( res.getString ( StringRes.Fill ), new FilledRectangleListener ( this ) )
                    .setNegativeButton ( res.getString ( StringRes.Cancel ), new OptionNoOpListener ( this ) ).show ();

        } else {
            final Resources res = getResources ();
            new AlertDialog.Builder ( this ).setTitle ( res.getString ( StringRes.rect_drawing ) )
                    .setPositiveButton ( res.getString ( StringRes.Stroke ), new RectangleListener ( this ) )
                    .setNeutralButton ( res.getString ( StringRes.Fill ), new FilledRectangleOptionListener ( this ) )
                    .setNegativeButton ( res.getString ( StringRes.Cancel ), new RectangleCancelListener ( this ) ).show ();
        }

    }


    /**
     * Handle an onclick event for the text tool/button
     *
     * @param v
     *            The button that was clicked
     *
     */
    public void DrawText ( final View v ) {

        // The EditText goes to TextInputListener on the OK button; the dialog offers no other
        // button.
        final EditText textInput = new EditText ( this );
        final Resources res = getResources ();
        new AlertDialog.Builder ( this ).setTitle ( res.getString ( StringRes.add_text ) ).setMessage ( res.getString ( StringRes.text_message ) ).setView ( textInput )
                .setPositiveButton ( res.getString ( StringRes.ok ), new TextInputListener ( this, textInput ) ).show ();
    }


    // Builds a 20 by 20 swatch: a black background, then the colour filled from 2 to 18 on both
    // axes, leaving a 2-pixel black frame around it.
    private static Drawable createColorIcon ( final int color ) {
        final Bitmap bitmap = Bitmap.createBitmap ( 20, 20, Bitmap.Config.ARGB_8888 );
        final Canvas canvas = new Canvas ( bitmap );
        canvas.drawColor ( Color.BLACK );

        final Paint paint = new Paint ();
        paint.setColor ( color );
        paint.setStyle ( Paint.Style.FILL_AND_STROKE );
        canvas.drawRect ( 2.0f, 2.0f, 18.0f, 18.0f, paint );
        return new BitmapDrawable ( bitmap );
    }


    public void QuickSave ( final View v ) {
        // Hands the surface's current bitmap to SaveBitmapTask and starts it.
        new SaveBitmapTask ( this, this, drawingSurface.getBitmap () ).execute ();
    }


    public void RedoLastChange ( final View v ) {
        // Undo and redo are left entirely to DrawingSurface.
        drawingSurface.redo ();

    }


    /**
     * Handle an onclick event for the undo button
     *
     * @param v
     *            The button that was clicked
     *
     */
    public void UndoLastChange ( final View v ) {
        drawingSurface.undo ();

    }


    @Override
    protected void onResume () {
        super.onResume ();
    }


    @Override
    public boolean onTouch ( final View v, final MotionEvent event ) {

        // getAction is compared whole, so secondary-pointer down and up events match none of the
        // branches and only trigger the redraw.
        if ( event.getAction () == MotionEvent.ACTION_DOWN ) {
            Shape shape;
            // Filled and outlined variants share a shape class and differ only in the Paint style
            // set below. Text and StrokeText both take the current textContent.
            switch ( tool ) {
                case Circle:
                    shape = new OvalShape ();
                    break;
                case Rectangle:
                    shape = new RectShape ();
                    break;
                case FilledRectangle:
                    shape = new RectShape ();
                    break;
                case FilledCircle:
                    shape = new OvalShape ();
                    break;
                case Text:
                    shape = new TextShape ( textContent );
                    break;
                case StrokeText:
                    shape = new TextShape ( textContent );
                    break;
                default:
                    shape = new PathShape ();
                    break;
            }
            // Each shape gets its own Paint with a 5-pixel stroke, the current pen colour and
            // anti-aliasing; setFlags replaces any previous flags.
            final Paint paint = new Paint ();
            paint.setStrokeWidth ( 5.0f );
            paint.setColor ( penColor );
            paint.setFlags ( Paint.ANTI_ALIAS_FLAG );

            // Fill is used for FilledRectangle, FilledCircle and Text, and stroke for the rest;
            // both text tools also get a text size of 25.
            switch ( tool ) {
                case FilledRectangle:
                    paint.setStyle ( Style.FILL );
                    break;
                case FilledCircle:
                    paint.setStyle ( Style.FILL );
                    break;
                case Circle:
                    paint.setStyle ( Style.STROKE );
                    break;
                case Rectangle:
                    paint.setStyle ( Style.STROKE );
                    break;
                case Text:
                    paint.setStyle ( Style.FILL );
                    paint.setTextSize ( 25.0f );
                    break;
                case StrokeText:
                    paint.setStyle ( Style.STROKE );
                    paint.setTextSize ( 25.0f );
                    break;
                case Line:
                    paint.setStyle ( Style.STROKE );
                    break;

            }

            shape.setPaint ( paint );
            drawingSurface.setCurrentCommand ( shape );
            // Anchors the new shape at the touch-down point; later moves only change its end.
            drawingSurface.getCurrentCommand ().setStart ( event.getX (), event.getY () );
        } else if ( event.getAction () == MotionEvent.ACTION_MOVE ) {
            drawingSurface.getCurrentCommand ().setEnd ( event.getX (), event.getY () );
        } else if ( event.getAction () == MotionEvent.ACTION_UP ) {
            // On release, the final point goes through updateEnd rather than setEnd before the
            // shape is committed to the surface.
            drawingSurface.getCurrentCommand ().updateEnd ( event.getX (), event.getY () );
            drawingSurface.commitCurrentCommand ();
        }

        // Redraws after every event, including those that none of the branches handle.
        drawingSurface.invalidateDrawing ();

        // Returning true keeps the gesture's move and up events coming to this listener.
        return true;
    }

}
