package tiny.lib.misc.app.adapter;

/**
 * The store an AsyncRenderer keeps the results of its background work in. Both methods may be
 * called from any thread.
 */
public interface AsyncAdapter
{
	/**
	 * Returns true when the value was stored.
	 */
	boolean put(Object key, Object value);

	/**
	 * The value stored for the key, or null.
	 */
	Object get(Object key);
}
