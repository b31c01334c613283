package tiny.lib.misc.menu;

/**
 * Called right before the popup of an item with a submenu opens, so the submenu can be filled or
 * changed.
 */
public interface OnBuildPopUpMenuListener
{
	void onBuildPopUpMenu(ExMenuItem item);
}
