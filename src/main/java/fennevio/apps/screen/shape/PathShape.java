/*
 * Freehand stroke built up in one Path. setStart moves to the touch point and adds a zero-length
 * segment, each setEnd or updateEnd appends a straight segment, and draw renders everything
 * gathered so far.
 */
package fennevio.apps.screen.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public final class PathShape implements Shape {
  
  private Paint paint;
  
  private Path path;

  public PathShape() {
    this.path = new Path();
  }

  
  @Override
  public final void draw(Canvas canvas) {
    canvas.drawPath(this.path, this.paint);
  }
  
  @Override
  public final void setStart(float x, float y) {
    this.path.moveTo(x, y);
    // The zero-length line gives the path a segment even before any movement.
    this.path.lineTo(x, y);
  }
  
  @Override
  public final void setEnd(float x, float y) {
    this.path.lineTo(x, y);
  }
  
  @Override
  public final void updateEnd(float x, float y) {
    this.path.lineTo(x, y);
  }

  @Override
  public final void setPaint(Paint paint) {
    // Unlike the other shapes, the paint is kept by reference, so later changes to it restyle this
    // stroke too.
    this.paint = paint;
  }
}
