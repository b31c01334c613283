package tiny.lib.ui.preference.meta;

/**
 * Returning false keeps the list dialog open after an item is picked.
 */
public interface DismissGuard {
	/**
	 * Checks whether the list dialog can be dismissed after an item was
	 * selected
	 * 
	 * @return result
	 */
	public boolean canDismiss();
}
