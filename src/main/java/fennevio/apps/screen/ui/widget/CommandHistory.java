/*
 * Holds drawn shapes in two synchronized lists: undoList has the shapes currently drawn, in order,
 * and redoList those undone; DrawingSurface moves shapes between them and draw paints undoList.
 */
package fennevio.apps.screen.ui.widget;

import android.graphics.Canvas;

import fennevio.apps.screen.shape.Shape;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class CommandHistory {

    final List undoList;
    final List redoList;

    public CommandHistory() {

        undoList = Collections.synchronizedList(new LinkedList<Object>());
        redoList = Collections.synchronizedList(new LinkedList<Object>());
    }

    public final void draw(final Canvas pCanvas) {
        if (undoList != null) {
            // Iterating a synchronized list needs the list's own lock, which keeps concurrent adds
            // and removes out until every shape is drawn, oldest first.
            synchronized (undoList) {
                final Iterator it = undoList.iterator();
                while (it.hasNext()) {
                    final Shape shape = (Shape) it.next();
                    shape.draw(pCanvas);
                }
            }
        }

    }

}
