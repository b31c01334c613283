package tiny.lib.misc.app.cache;

import tiny.lib.misc.app.adapter.AsyncAdapter;

/**
 * A cache usable as the store of an AsyncRenderer.
 */
public interface ObjectCache extends AsyncAdapter
{
	/**
	 * Drops every cached value.
	 */
	void clearCache();
}
