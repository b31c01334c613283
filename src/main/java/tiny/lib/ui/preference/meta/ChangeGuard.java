package tiny.lib.ui.preference.meta;

/**
 * Returning false makes updateValue drop the new value and skip the changed listener.
 */
public interface ChangeGuard {
	/**
	 * Checks whether value can be changed. Usually should check whether value
	 * can be saved to the backend storage. As example when you parse user input
	 * and can or can't save value to the backend.
	 * 
	 * @return result
	 */
	public boolean allowChange();
}
