/*
 * Applies pinch-zoom steps to a shared ZoomZoom state object, changing its touchMode, currentZoom,
 * maxOffsetX/maxOffsetY and imageMatrix in place. Each onScale step keeps the zoom within minZoom
 * and maxZoom and scales the matrix by the same factor that produced the stored zoom, so the two
 * stay in step. While the scaled content fits the view on some axis it scales about the view
 * centre, otherwise about the gesture focus. When zooming out, the translation is pulled back into
 * the allowed pan range.
 */
package fennevio.apps.screen.ui.widget;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

/**
 * Listens for multi-touch scaling gestures.
 */
final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    ZoomScaleListener(ZoomZoom zoom)
    {
        this.zoom = zoom;
    }

    // -------------------------------------------------------------------------
    // Public Methods
    // -------------------------------------------------------------------------

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector)
    {
        // touch mode: zooming
        zoom.touchMode = 2;
        // Returning true lets the detector go on delivering onScale calls for this gesture.
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector)
    {
        // Each event's factor is limited to 0.95..1.05. The upper bound is a double literal, so
        // the result is cast back to float.
        float scaleFactor = (float) Math.min(Math.max(.95f, detector.getScaleFactor()), 1.05);
        float origScale = zoom.currentZoom;

        zoom.currentZoom *= scaleFactor;

        if (zoom.currentZoom > zoom.maxZoom)
        {
            zoom.currentZoom = zoom.maxZoom;
            // The factor is recomputed so the matrix reaches the clamped zoom exactly; e.g. zoom
            // 2.9 times 1.05 gives 3.045, clamped to a maxZoom of 3, so the factor becomes 3 / 2.9
            // ≈ 1.034.
            scaleFactor = zoom.maxZoom / origScale;
        }
        else if (zoom.currentZoom < zoom.minZoom)
        {
            zoom.currentZoom = zoom.minZoom;
            scaleFactor = zoom.minZoom / origScale;
        }

        // Check if view is larger than screen and limit pan accordingly
        zoom.maxOffsetX = zoom.viewWidth * zoom.currentZoom - zoom.viewWidth - 2 * zoom.offsetX * zoom.currentZoom;
        // Each pan limit is the scaled view size minus the view size minus twice the scaled
        // offset; e.g. viewWidth 1000, zoom 2 and offsetX 50 give 2000 - 1000 - 200 = 800.
        zoom.maxOffsetY = zoom.viewHeight * zoom.currentZoom - zoom.viewHeight - 2 * zoom.offsetY * zoom.currentZoom;

        // Scale view within the bounds
        if ((zoom.scaledWidth * zoom.currentZoom <= zoom.viewWidth) || (zoom.scaledHeight * zoom.currentZoom <= zoom.viewHeight))
        {
            zoom.imageMatrix.postScale(scaleFactor, scaleFactor, zoom.viewWidth / 2f, zoom.viewHeight / 2f);

            // Scaling out, need to center
            if (scaleFactor < 1)
            {
                zoom.imageMatrix.getValues(zoom.matrixValues);

                float x = zoom.matrixValues[Matrix.MTRANS_X];
                float y = zoom.matrixValues[Matrix.MTRANS_Y];

                // Side we dont scale in
                if (scaleFactor < 1)
                {
                    // Only one axis is corrected here. If the rounded scaled width is below the
                    // view width, y is clamped into [-maxOffsetY, 0]; otherwise x is clamped into
                    // [-maxOffsetX, 0].
                    if (Math.round(zoom.scaledWidth * zoom.currentZoom) < zoom.viewWidth)
                    {
                        // CASE: Width fits, lock width

                        if (y < -zoom.maxOffsetY)
                            zoom.imageMatrix.postTranslate(0, -(y + zoom.maxOffsetY));
                        else if (y > 0)
                            zoom.imageMatrix.postTranslate(0, -y);
                    }
                    else
                    {
                        // CASE: Height fits, lock height

                        if (x < -zoom.maxOffsetX)
                            zoom.imageMatrix.postTranslate(-(x + zoom.maxOffsetX), 0);
                        else if (x > 0)
                            zoom.imageMatrix.postTranslate(-x, 0);
                    }
                }
            }
        }
        else
        {
            zoom.imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());

            // Make sure zooming out doesn't move off screen
            zoom.imageMatrix.getValues(zoom.matrixValues);
            float x = zoom.matrixValues[Matrix.MTRANS_X];
            float y = zoom.matrixValues[Matrix.MTRANS_Y];

            if (scaleFactor < 1)
            {
                // A translation below -maxOffsetX is moved back up to it and a positive one back
                // to 0; e.g. x = -900 with maxOffsetX 800 is shifted by 100 to -800.
                if (x < -zoom.maxOffsetX)
                    zoom.imageMatrix.postTranslate(-(x + zoom.maxOffsetX), 0);
                else if (x > 0)
                    zoom.imageMatrix.postTranslate(-x, 0);

                if (y < -zoom.maxOffsetY)
                    zoom.imageMatrix.postTranslate(0, -(y + zoom.maxOffsetY));
                else if (y > 0)
                    zoom.imageMatrix.postTranslate(0, -y);
            }
        }

        // Returning true marks the event handled, so the detector measures the next factor from
        // this point.
        return true;
    }

    // -------------------------------------------------------------------------
    // Locals
    // -------------------------------------------------------------------------

    final ZoomZoom zoom;
}
