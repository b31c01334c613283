package tiny.lib.misc.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Gives item renderers the inflater for views that go into the parent.
 */
public interface InflaterProvider
{
	LayoutInflater getInflater(ViewGroup parent);
}
