package tiny.lib.misc.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Support FragmentActivity base: onCreate puts the action bar, titled with the activity's label,
 * above the @ContentLayout and injects the @ViewById fields.
 */
public class ExFragmentActivity extends FragmentActivity
{
	protected ActionBar actionBar;

	/**
	 * The inflated @ContentLayout, without the action bar.
	 */
	protected View contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DialogHelper.attach(this);
		actionBar = new ActionBar(this);
		actionBar.setTitle(String.valueOf(getTitle()));
		contentView = Injector.setContent(this, actionBar);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		DialogHelper.attach(this);
	}
}
