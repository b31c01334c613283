package tiny.lib.misc.app;

import android.view.View;
import android.view.ViewGroup;

/**
 * Creates the views of a list's items and binds items to them; a created view is reused for other
 * items.
 */
public interface ItemRenderer
{
	View createView(InflaterProvider inflaterProvider, ViewGroup parent);

	void bindView(Object item, int position, View view);
}
