/*
 * An ImageView that draws its bitmap through its own matrix. onMeasure scales the image by the
 * smaller of the view-to-image ratios, centers it, resets zoom to 1 and computes the pan bounds
 * that ZoomTouchListener clamps against. setImageBitmap records the image size that onMeasure
 * divides by; before a bitmap is set both sizes are 0. The scale detector reports to a
 * ZoomScaleListener.
 */
package fennevio.apps.screen.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its bitmap into the view and lets the user pan it by touch.
 */
public class ZoomZoom extends ImageView {

    // Image
    float origImgWidth;
    float origImgHeight;
    /**
     * Fitted image size in view pixels at zoom 1, computed in onMeasure.
     */
    float scaledWidth;
    float scaledHeight;
    Context context;
    // Touch state
    PointF lastTouch;
    PointF startTouch;
    // The gesture detector
    ScaleGestureDetector scaleDetector;
    // Our matrix
    Matrix imageMatrix;
    // Control vars
    float offsetX;
    float offsetY;
    float minZoom = 1f;
    /**
     * Pan bounds: the translation on each axis may range from minus this value up to 0.
     */
    float maxOffsetX, maxOffsetY;
    float maxZoom = 3f;
    float currentZoom = 1f;
    // Misc
    int touchMode = 0;
    /**
     * Taken from the measure specs in onMeasure.
     */
    float viewWidth, viewHeight;
    /**
     * Scratch array for Matrix.getValues, reused by each touch event to read the translation.
     */
    float[] matrixValues;

    // Constructors
    public ZoomZoom(Context context) {
        super(context);
        imageMatrix = new Matrix();
        lastTouch = new PointF();
        startTouch = new PointF();
        initZoom(context);
    }

    public ZoomZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageMatrix = new Matrix();
        lastTouch = new PointF();
        startTouch = new PointF();
        initZoom(context);
    }

    public ZoomZoom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        imageMatrix = new Matrix();
        lastTouch = new PointF();
        startTouch = new PointF();
        initZoom(context);
    }

    private void initZoom(Context c) {
        super.setClickable(true);
        this.context = c;

        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        imageMatrix.setTranslate(1f, 1f);
        matrixValues = new float[9];
        setImageMatrix(imageMatrix);
        // MATRIX scale type makes ImageView draw through imageMatrix instead of fitting the image
        // itself.
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new ZoomTouchListener(this));
    }

    public void setMaxZoom(final float pMaxZoom) {
        maxZoom = pMaxZoom;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // Only the size is recorded; the fit is recomputed on the next measure pass.
        origImgWidth = bitmap.getWidth();
        origImgHeight = bitmap.getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Scale based on smallest factor
        float scale = Math.min((viewWidth / origImgWidth), (viewHeight / origImgHeight));
        // setScale replaces the whole matrix, so each measure discards any earlier pan.
        imageMatrix.setScale(scale, scale);
        setImageMatrix(imageMatrix);
        currentZoom = 1f;
        offsetY = (viewHeight - (scale * origImgHeight));
        offsetX = (viewWidth - (scale * origImgWidth));
        offsetY /= 2f;
        offsetX /= 2f;
        imageMatrix.postTranslate(offsetX, offsetY);
        scaledWidth = (viewWidth - (offsetX * 2f));
        scaledHeight = (viewHeight - (offsetY * 2f));
        // Example at zoom 1: a 500x1000 image in a 1000x1000 view gives scale 1, offsetX 250 and
        // offsetY 0, so scaledWidth is 500, maxOffsetX is 1000 - 1000 - 500 = -500 and maxOffsetY
        // is 0.
        maxOffsetX = ((viewWidth * currentZoom) - viewWidth - (offsetX * 2f * currentZoom));
        maxOffsetY = ((viewHeight * currentZoom) - viewHeight - (offsetY * 2f * currentZoom));
        setImageMatrix(imageMatrix);
    }
}
