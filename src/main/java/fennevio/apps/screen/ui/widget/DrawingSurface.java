/*
 * A SurfaceView for drawing shapes over a screenshot. The screenshot is scaled to fit the surface
 * and centered; screenMatrix maps image pixels to the surface and inverseMatrix maps back. Redraws
 * run on a HandlerThread created in surfaceCreated: invalidateDrawing posts message 1, and
 * handleMessage clears the image area and paints the screenshot, the committed shapes and the
 * shape in progress. Undo and redo move shapes between CommandHistory's lists, and getBitmap
 * renders the shapes onto the screenshot at full resolution. Matrices are rebuilt by both
 * setScreenShot and surfaceChanged, so they are correct once both have run, in either order.
 */
package fennevio.apps.screen.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import fennevio.apps.screen.shape.Shape;

public class DrawingSurface
        extends SurfaceView
        implements Handler.Callback, SurfaceHolder.Callback {

    private final CommandHistory commandHistory;
    /**
     * Shape being drawn now; painted above the history but kept out of it until
     * commitCurrentCommand.
     */
    private Shape currentCommand;
    private Bitmap screenshot;
    private int screenWidth, screenHeight;
    /**
     * Image pixels to surface: scale down to fit, then shift to center.
     */
    private Matrix screenMatrix;
    /**
     * Surface to image pixels; shapes are stored in surface coordinates, so getBitmap uses this to
     * place them on the full-size image.
     */
    private Matrix inverseMatrix;
    /**
     * Surface area covered by the image; each redraw is clipped to it.
     */
    private RectF clipRect;
    /**
     * Handler on drawThread; null before surfaceCreated, so invalidateDrawing does nothing until
     * then.
     */
    private Handler drawHandler;
    private HandlerThread drawThread;

    public DrawingSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        commandHistory = new CommandHistory();
    }

    /**
     * Locks the activity to its current orientation; from FROYO on it reads the display rotation
     * to choose the reverse variants, e.g. landscape at ROTATION_270 gets REVERSE_LANDSCAPE, while
     * earlier versions only get the plain ones and other orientations are left unchanged.
     */
    public static void lockOrientation(final Activity activity) {
        final Configuration config = activity.getResources().getConfiguration();

        switch (config.orientation) {
        case Configuration.ORIENTATION_LANDSCAPE:
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                final int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

                if (rotation == Surface.ROTATION_270 || rotation == Surface.ROTATION_180) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

            }
            break;

        case Configuration.ORIENTATION_PORTRAIT:
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                final int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

                if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_180) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            break;
        }
    }

    final public void commitCurrentCommand() {
        final Shape s = currentCommand;
        final CommandHistory history = commandHistory;
        // Clearing redoList means shapes undone before this one can no longer be redone.
        history.redoList.clear();
        history.undoList.add(s);
        // No redraw is requested here; the committed shape is painted on the next
        // invalidateDrawing.
        currentCommand = null;
    }

    final public void invalidateDrawing() {
        // Message 1 is the only one handleMessage acts on: a full redraw.
        if (drawHandler != null)
            drawHandler.sendEmptyMessage(1);
    }

    final public void redo() {
        final CommandHistory history = commandHistory;
        // redo() moves the last shape from redoList back to undoList, so it is drawn again.
        final int size = history.redoList.toArray().length;
        if (size > 0) {
            final Shape s = (Shape) history.redoList.get(size - 1);
            history.redoList.remove(size - 1);
            history.undoList.add(s);
        }
        // A redraw is requested even when redoList was empty.
        invalidateDrawing();
    }

    final public void undo() {
        final CommandHistory history = commandHistory;
        // undo() moves the last drawn shape from undoList to redoList, taking it off the drawing.
        final int size = history.undoList.toArray().length;
        if (size > 0) {
            final Shape s = (Shape) history.undoList.get(size - 1);
            history.undoList.remove(size - 1);
            history.redoList.add(s);
        }
        // As with redo, the redraw is requested even when nothing moved.
        invalidateDrawing();
    }

    /**
     * Renders at the screenshot's size, or the surface size when there is none; shapes pass
     * through inverseMatrix, so for a 1080x1920 image on a 540x960 surface (scale 2, no offset) a
     * shape at (100,100) lands at (200,200).
     */
    public Bitmap getBitmap() {
        final Bitmap bitmap = Bitmap.createBitmap(screenshot != null ? screenshot.getWidth() : screenWidth,
                screenshot != null ? screenshot.getHeight() : screenHeight,
                Bitmap.Config.ARGB_8888);
        final Canvas c = new Canvas(bitmap);

        if (screenshot != null) {
            c.drawBitmap(screenshot, 0, 0, new Paint());
            c.setMatrix(inverseMatrix);
        }

        commandHistory.draw(c);

        return bitmap;
    }

    public Shape getCurrentCommand() {
        return this.currentCommand;
    }

    public void setCurrentCommand(final Shape pShape) {
        this.currentCommand = pShape;
    }

    final public boolean canRedo() {
        return commandHistory.redoList.toArray().length > 0;
    }

    final public boolean canUndo() {
        return commandHistory.undoList.toArray().length > 0;
    }

    /**
     * Null switches to identity matrices and a clip covering the whole surface.
     */
    public void setScreenShot(final Bitmap pScreenshot) {
        screenshot = pScreenshot;
        updateMatrices();
        invalidateDrawing();
    }

    /**
     * Example: a 1080x1920 image on a 720x1000 surface gives scale max(1.5, 1.92) = 1.92, a fitted
     * size of 562.5x1000, translateX 78.75 and translateY 0. Before surfaceChanged the surface
     * size is 0, so the scale is infinite; surfaceChanged calls this again with the real size.
     */
    private void updateMatrices() {

        if (screenshot != null) {
            final float imageWidth = screenshot.getWidth();
            final float imageHeight = screenshot.getHeight();
            final float scale = Math.max(imageWidth / screenWidth, imageHeight / screenHeight);
            final float scaledWidth = imageWidth / scale;
            final float scaledHeight = imageHeight / scale;
            // Scaling by the larger ratio makes the image fit both ways, so the clamp only catches
            // float rounding below zero.
            final float translateX = Math.max(0f, (screenWidth - scaledWidth) / 2f);
            final float translateY = Math.max(0f, (screenHeight - scaledHeight) / 2f);

            screenMatrix = new Matrix();
            screenMatrix.preScale(1f / scale, 1f / scale);
            screenMatrix.postTranslate(translateX, translateY);

            inverseMatrix = new Matrix();
            // The inverse removes the translation first and then scales, the reverse order of
            // screenMatrix.
            inverseMatrix.preTranslate(-translateX, -translateY);
            inverseMatrix.postScale(scale, scale);

            clipRect = new RectF(translateX, translateY, scaledWidth + translateX, scaledHeight + translateY);

        } else {
            screenMatrix = new Matrix();
            inverseMatrix = new Matrix();
            clipRect = new RectF(0, 0, screenWidth, screenHeight);
        }
    }

    /**
     * Runs on drawThread, not the UI thread.
     */
    @Override
    public boolean handleMessage(final Message msg) {

        Canvas c = null;

        switch (msg.what) {
        case 1:
            try {
                // lockCanvas returns null when the surface is not ready; then nothing is drawn.
                c = getHolder().lockCanvas();
                synchronized (getHolder()) {
                    if (c != null) {

                        // Clipping first keeps the clear and all drawing inside the image area.
                        c.clipRect(clipRect);
                        // CLEAR mode wipes the area to transparent, erasing the previous frame.
                        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        if (screenshot != null) {
                            c.setMatrix(screenMatrix);
                            c.drawBitmap(screenshot, 0, 0, new Paint());
                            // Resetting the matrix puts shapes back in surface coordinates.
                            c.setMatrix(null);
                        }

                        commandHistory.draw(c);

                        if (currentCommand != null) {
                            currentCommand.draw(c);
                        }
                    }
                }
            } finally {
                if (c != null) {
                    try {
                        // Any failure while posting the canvas is ignored.
                        getHolder().unlockCanvasAndPost(c);
                    } catch (final Throwable ignored) {
                    }
                }
            }
            break;
        }
        // Every message is reported as handled, including ones other than 1.
        return true;
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // Each new surface gets its own draw thread, whose looper surfaceDestroyed quits.
        drawThread = new HandlerThread("DrawThread");
        drawThread.start();
        drawHandler = new Handler(drawThread.getLooper(), this);
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
        synchronized (this) {
            screenWidth = width;
            screenHeight = height;
            // The new size changes the fit, so matrices and clip are rebuilt before the redraw.
            updateMatrices();
            invalidateDrawing();
        }

    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        synchronized (this) {
            if (drawThread != null) {
                // Quitting the looper ends the draw thread and discards pending redraws.
                drawThread.getLooper().quit();
                drawThread = null;
            }
        }
    }

}
