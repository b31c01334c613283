package tiny.lib.misc.app.adapter;

/**
 * Told, on the UI thread, that items of an adapter have new content to show.
 */
public interface AdapterListener
{
	int onContentChanged();
}
