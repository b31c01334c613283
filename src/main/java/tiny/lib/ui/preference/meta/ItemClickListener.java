package tiny.lib.ui.preference.meta;

/***
 * Item click listener
 *
 */
public interface ItemClickListener {

	/***
	 * Callback on item click
	 * 
	 * @param preference clicked preference
	 */
	public void onClick(MetaPreference preference);
}
