/*
 * Common contract for the drawable shapes: each takes a start point, end-point updates and a
 * paint, and renders itself onto a Canvas.
 */
package fennevio.apps.screen.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface Shape {
    void draw(Canvas canvas);

    void setStart(float x, float y);

    void setEnd(float x, float y);

    void updateEnd(float x, float y);

    void setPaint(Paint paint);
}
