package tiny.lib.misc.app.adapter;

import android.graphics.Bitmap;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import tiny.lib.misc.AppGlobals;
import tiny.lib.misc.app.renderer.BaseItemRenderer;

/**
 * Item renderer whose item content (such as thumbnails) is made by tasks on a background thread and
 * kept in an AsyncAdapter. A task that has stored a result calls refreshItem, which tells the
 * listener on the UI thread.
 */
public abstract class AsyncRenderer extends BaseItemRenderer
{
	/**
	 * One thread for all renderers, so the tasks run one at a time in the order they are queued.
	 */
	private static final Executor worker = Executors.newSingleThreadExecutor();

	private final AsyncAdapter adapter;
	private final AtomicBoolean refreshPending = new AtomicBoolean();
	private volatile AdapterListener listener;

	private final Runnable notifyListener = new Runnable()
	{
		@Override
		public void run()
		{
			refreshPending.set(false);
			AdapterListener l = listener;
			if (l != null)
			{
				l.onContentChanged();
			}
		}
	};

	protected AsyncRenderer(AsyncAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void setListener(AdapterListener listener)
	{
		this.listener = listener;
	}

	protected Object getCached(Object key)
	{
		return adapter.get(key);
	}

	public void cacheBitmap(Object key, Bitmap bitmap)
	{
		adapter.put(key, bitmap);
	}

	protected void enqueue(Runnable task)
	{
		worker.execute(task);
	}

	/**
	 * May be called from any thread. Refreshes requested before the listener has run are joined into
	 * one, so the position is not needed.
	 */
	public void refreshItem(int position)
	{
		if (refreshPending.compareAndSet(false, true))
		{
			AppGlobals.runOnUi(notifyListener);
		}
	}
}
