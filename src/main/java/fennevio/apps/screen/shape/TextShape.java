/*
 * Fixed text anchored at a single point. setStart, setEnd and updateEnd all overwrite that point,
 * so the text follows the latest position given. draw then writes the string there using a copied
 * paint.
 */
package fennevio.apps.screen.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class TextShape implements Shape {
  private Paint paint;
  
  private float x;
  
  private float y;
  
  private String text;
  
  public TextShape(String text) {
    this.text = text;
  }

  @Override
  public final void draw(Canvas canvas) {
    // Canvas.drawText uses y as the text baseline, so the glyphs sit above that point.
    canvas.drawText(this.text, this.x, this.y, this.paint);
  }
  
  @Override
  public final void setStart(float x, float y) {
    this.x = x;
    this.y = y;
  }
  
  @Override
  public final void setEnd(float x, float y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public final void updateEnd(float x, float y) {
    this.x = x;
    this.y = y;
  }
  
  @Override
  public final void setPaint(Paint paint) {
    this.paint = new Paint(paint);
  }
}
