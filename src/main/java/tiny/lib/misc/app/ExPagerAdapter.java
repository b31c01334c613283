package tiny.lib.misc.app;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

/**
 * Pager pages made from fragment classes (which need public no-argument constructors), in the
 * order they are added.
 */
public class ExPagerAdapter extends FragmentPagerAdapter
{
	private final Context context;
	private final ArrayList<Class<? extends Fragment>> pages = new ArrayList<Class<? extends Fragment>>();
	private final ArrayList<String> titles = new ArrayList<String>();

	/**
	 * The pager is the one this adapter will be set on; the caller sets it.
	 */
	public ExPagerAdapter(FragmentActivity activity, ViewPager pager)
	{
		super(activity.getSupportFragmentManager());
		this.context = activity;
	}

	public void addPage(Class<? extends Fragment> fragmentClass, String title)
	{
		pages.add(fragmentClass);
		titles.add(title);
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position)
	{
		return Fragment.instantiate(context, pages.get(position).getName());
	}

	@Override
	public int getCount()
	{
		return pages.size();
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return titles.get(position);
	}
}
