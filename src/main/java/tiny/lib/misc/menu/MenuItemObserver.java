package tiny.lib.misc.menu;

import android.graphics.drawable.Drawable;

/**
 * A view showing an ExMenuItem. The item calls these whenever its state changes.
 */
public interface MenuItemObserver
{
	void setVisible(boolean visible);

	void setTitle(String title);

	void setIcon(Drawable icon);

	void setChecked(boolean checked);

	void setEnabled(boolean enabled);

	/**
	 * Closes a popup the view has opened for the item's submenu.
	 */
	void dismissPopup();
}
