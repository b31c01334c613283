/*
 * Axis-aligned rectangle dragged out from a start point. setStart puts both corners on that point,
 * setEnd and updateEnd move only the right-bottom corner, and draw builds a fresh RectF each call.
 */
package fennevio.apps.screen.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class RectShape implements Shape {
  private Paint paint;
  private float left;
  private float top;
  private float right;
  private float bottom;

  @Override
  public final void draw(Canvas canvas) {
    // For example, a start of (10,20) and an end of (50,80) give a 40 by 60 rectangle.
    RectF rectf = new RectF(this.left, this.top, this.right, this.bottom);
    canvas.drawRect(rectf, paint);
  }
  
  @Override
  public final void setStart(float x, float y) {
    this.left = x;
    this.right = x;
    this.top = y;
    this.bottom = y;
  }

  @Override
  public final void setEnd(float x, float y) {
    this.right = x;
    this.bottom = y;
  }

  @Override
  public final void updateEnd(float x, float y) {
    this.right = x;
    this.bottom = y;
  }
  
  @Override
  public final void setPaint(Paint paint) {
    // A copied paint keeps this rectangle's style fixed after the caller changes its own paint.
    this.paint = new Paint(paint);
  }
}
