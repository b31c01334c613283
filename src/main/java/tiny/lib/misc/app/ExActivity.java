package tiny.lib.misc.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * Activity base without a bar: onCreate sets the @ContentLayout and injects the @ViewById fields.
 * It is the click listener of the clickable fields and of the content's buttons; onClick is the
 * fallback for views a subclass does not handle.
 */
public class ExActivity extends Activity implements View.OnClickListener
{
	/**
	 * The root of the current content, also after a subclass calls setContentView itself.
	 */
	protected View contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DialogHelper.attach(this);
		Injector.setContent(this, null);
	}

	@Override
	public void onContentChanged()
	{
		super.onContentChanged();
		contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		DialogHelper.attach(this);
	}

	/**
	 * The new intent replaces the one the extras are read from.
	 */
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	public void onClick(View v)
	{
	}

	protected boolean getBooleanExtra(String name)
	{
		return getIntent().getBooleanExtra(name, false);
	}

	protected String getExtraString(String name)
	{
		return getIntent().getStringExtra(name);
	}
}
