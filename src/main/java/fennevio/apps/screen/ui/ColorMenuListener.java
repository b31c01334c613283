/*
 * Menu action handler that sets the drawing board's pen color from the chosen item id. Five ids
 * map to fixed colors, and the picker id opens a color preference dialog whose result is applied
 * later by ColorPickedListener.
 */
package fennevio.apps.screen.ui;

import android.view.MenuItem;

import fennevio.apps.screen.ViewIds;
import tiny.lib.misc.menu.OnActionClickListener;
import tiny.lib.ui.preference.meta.MetaColorPreference;

final class ColorMenuListener implements OnActionClickListener {
    final DrawingBoard board;

    ColorMenuListener(DrawingBoard board) {
        super();
        this.board = board;
    }

    public final void onClick(MenuItem item) {
        // Colors are 0xAARRGGBB with alpha 0xff, so each preset is fully opaque; an id that
        // matches none of the checks leaves penColor unchanged.
        if(item.getItemId() == ViewIds.black) {
            this.board.penColor = 0xff000000;
        }

        if(item.getItemId() == ViewIds.white) {
            this.board.penColor =  0xffffffff;
        }

        if(item.getItemId() == ViewIds.red) {
            this.board.penColor =  0xffff0000;
        }

        if(item.getItemId() == ViewIds.blue) {
            this.board.penColor =  0xff0000ff;
        }

        if(item.getItemId() == ViewIds.green) {
            this.board.penColor =  0xff00ff00;
        }

        if(item.getItemId() == ViewIds.picker) {
            MetaColorPreference colorPref = new MetaColorPreference(this.board);
            colorPref.setOnPreferenceChangedListener(new ColorPickedListener(this));
            colorPref.show();
        }
    }
}
