package tiny.lib.misc.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter whose item views come from an ItemRenderer. It keeps one selected position, shown
 * through the item view's selected state.
 */
public class RendererAdapter extends BaseAdapter implements InflaterProvider
{
	private final LayoutInflater inflater;
	private final List items;
	private final ItemRenderer renderer;
	private int selection = -1;

	/**
	 * The int argument is accepted for the callers' sake; its meaning is unknown and it is not used.
	 */
	public RendererAdapter(Context context, List items, int unused, ItemRenderer renderer)
	{
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.renderer = renderer;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView != null ? convertView : renderer.createView(this, parent);
		renderer.bindView(getItem(position), position, view);
		view.setSelected(position == selection);
		return view;
	}

	@Override
	public LayoutInflater getInflater(ViewGroup parent)
	{
		return inflater;
	}

	public void setSelection(int position)
	{
		selection = position;
		notifyDataSetChanged();
	}

	public void clearSelection()
	{
		setSelection(-1);
	}
}
