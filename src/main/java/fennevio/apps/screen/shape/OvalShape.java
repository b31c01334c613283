/*
 * Oval defined by a bounding box set by a drag. setStart collapses the box to a single point,
 * while setEnd and updateEnd move only its right and bottom edges. draw rebuilds the box on each
 * call and draws it with this shape's own paint.
 */
package fennevio.apps.screen.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class OvalShape implements Shape {
  private Paint paint;
 
  private float left;
  
  private float top;
  
  private float right;
  
  private float bottom;

  
  @Override
  public final void draw(Canvas canvas) {
    // The edges are passed as stored, without sorting, so a drag up or left gives right smaller
    // than left.
    RectF oval = new RectF(this.left, this.top, this.right, this.bottom);
    canvas.drawOval(oval, paint);
  }

  @Override
  public final void setStart(float x, float y) {
    this.right = x;
    this.left = x;
    this.bottom = y;
    this.top = y;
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
    // Copying keeps this oval's style fixed when the caller later changes its paint.
    this.paint = new Paint(paint);
  }
}
