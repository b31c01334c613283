/*
 * Touch handler for ZoomZoom. Every event goes first to the view's scale detector, then one-finger
 * drags pan the image matrix, clamped so the translation stays between zero and the negative
 * maxOffset bounds computed in onMeasure. A lift within 3 pixels of where the finger went down on
 * each axis counts as a click. It reads and writes ZoomZoom's package fields directly, touchMode,
 * lastTouch, startTouch and imageMatrix, and sets the matrix back and invalidates the view after
 * every event.
 */
package fennevio.apps.screen.ui.widget;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

final class ZoomTouchListener implements View.OnTouchListener {

    final ZoomZoom zoomView;

    ZoomTouchListener(ZoomZoom pTouchView) {
        super();
        zoomView = pTouchView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Let the ScaleGestureDetector inspect all events.
        zoomView.scaleDetector.onTouchEvent(event);

        float previousTranslateX = 0f;
        float previousTranslateY = 0f;

        // Translation before this event; the clamps test where the image would be once the delta
        // is added.
        zoomView.imageMatrix.getValues(zoomView.matrixValues);
        previousTranslateX = zoomView.matrixValues[Matrix.MTRANS_X];
        previousTranslateY = zoomView.matrixValues[Matrix.MTRANS_Y];
        PointF touch = new PointF(event.getX(), event.getY());

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            zoomView.lastTouch.set(event.getX(), event.getY());
            zoomView.startTouch.set(zoomView.lastTouch);
            // touchMode 1 means dragging, 0 idle.
            zoomView.touchMode = 1;
            break;

        case MotionEvent.ACTION_UP:
            zoomView.touchMode = 0;
            int xDiff = (int) Math.abs(touch.x - zoomView.startTouch.x);
            int yDiff = (int) Math.abs(touch.y - zoomView.startTouch.y);
            // Down at (100,100) and up at (102,101) differ by 2 and 1, so this is a click; a
            // 3-pixel difference on either axis is not.
            if (xDiff < 3 && yDiff < 3) {
                zoomView.performClick();
            }
            break;

        case MotionEvent.ACTION_POINTER_UP:
            // A pointer lifting ends the drag until the next down.
            zoomView.touchMode = 0;
            break;

        case MotionEvent.ACTION_MOVE:
            if (zoomView.touchMode == 1) {
                // Deltas are taken from the previous move, not the down point, so each move adds
                // only its own motion.
                float deltaX = touch.x - zoomView.lastTouch.x;
                float deltaY = touch.y - zoomView.lastTouch.y;
                // Image size in view pixels at the current zoom, rounded.
                float scaledImageWidth = Math.round(zoomView.scaledWidth * zoomView.currentZoom);
                float scaledImageHeight = Math.round(zoomView.scaledHeight * zoomView.currentZoom);

                // Image less than view width, can't pan on x-axis
                if (scaledImageWidth < zoomView.viewWidth) {
                    // A narrower image keeps its x position but still pans vertically within
                    // bounds.
                    deltaX = 0f;

                    // Go to top
                    if (previousTranslateY + deltaY > 0f) {
                        // Moving past the top is cut so translateY lands exactly on 0.
                        deltaY = -previousTranslateY;

                        // Go to bottom
                    } else if (previousTranslateY + deltaY < -zoomView.maxOffsetY) {
                        // E.g. maxOffsetY 200 and translateY -190 with a delta of -30 would reach
                        // -220, so the delta becomes -10 and stops at -200.
                        deltaY = -(previousTranslateY + zoomView.maxOffsetY);
                    }

                    // Image height less than view height, can only pan on x-axis
                } else if (scaledImageHeight < zoomView.viewHeight) {
                    // A shorter image keeps its y position but still pans horizontally within
                    // bounds.
                    deltaY = 0f;

                    // Go to left
                    if (previousTranslateX + deltaX > 0f) {
                        deltaX = -previousTranslateX;

                        // Go to right
                    } else if (previousTranslateX + deltaX < -zoomView.maxOffsetX) {
                        deltaX = -(previousTranslateX + zoomView.maxOffsetX);
                    }

                    // Can pan on both axis
                } else {
                    // Both axes use the same clamp: translation may not rise above 0 or fall below
                    // minus maxOffset.
                    if (previousTranslateX + deltaX > 0f) {
                        deltaX = -previousTranslateX;
                    } else if (previousTranslateX + deltaX < -zoomView.maxOffsetX) {
                        deltaX = -(previousTranslateX + zoomView.maxOffsetX);
                    }

                    if (previousTranslateY + deltaY > 0f) {
                        deltaY = -previousTranslateY;
                    } else if (previousTranslateY + deltaY < -zoomView.maxOffsetY) {
                        deltaY = -(previousTranslateY + zoomView.maxOffsetY);
                    }
                }

                // Set translation and save our last touch position
                zoomView.imageMatrix.postTranslate(deltaX, deltaY);
                // lastTouch moves only while dragging, since deltas are measured from it.
                zoomView.lastTouch.set(touch.x, touch.y);
            }
            break;
        }

        // Set current matrix and invalidate view
        zoomView.setImageMatrix(zoomView.imageMatrix);
        zoomView.invalidate();
        // Returning true keeps the gesture's later events coming to this listener.
        return true; // indicate we handled the event
    }
}
