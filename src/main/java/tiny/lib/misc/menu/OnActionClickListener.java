package tiny.lib.misc.menu;

import android.view.MenuItem;

/**
 * Receives clicks on menu items, whether shown in an action bar, a MenuPopup or a MenuItemView.
 */
public interface OnActionClickListener
{
	void onClick(MenuItem item);
}
