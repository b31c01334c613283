package tiny.lib.misc.app;

import android.view.View;

/**
 * Holds the views of one item view. The holder is kept as the view's tag, so fromView finds it
 * again when the view is reused.
 */
public class BaseViewHolder
{
	public final View view;

	public BaseViewHolder(View view)
	{
		this.view = view;
		view.setTag(this);
	}

	protected final View findView(int id)
	{
		return view.findViewById(id);
	}

	public static BaseViewHolder fromView(View view)
	{
		return (BaseViewHolder) view.getTag();
	}
}
