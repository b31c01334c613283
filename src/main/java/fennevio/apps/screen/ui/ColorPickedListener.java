/*
 * Change callback for the color picker opened by ColorMenuListener; it copies the picked color
 * into the board's pen color, reaching the board through the menu listener it was created with.
 */
package fennevio.apps.screen.ui;

import tiny.lib.ui.preference.meta.ChangeListener;
import tiny.lib.ui.preference.meta.MetaColorPreference;
import tiny.lib.ui.preference.meta.MetaPreference;

final class ColorPickedListener implements ChangeListener {
    final ColorMenuListener parent;

    ColorPickedListener(ColorMenuListener parent) {
        super();
        this.parent = parent;
    }

    public final void onChanged(MetaPreference preference) {
        this.parent.board.penColor = ((MetaColorPreference)preference).getColor();
    }
}
