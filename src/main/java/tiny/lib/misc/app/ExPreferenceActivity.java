package tiny.lib.misc.app;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;

import tiny.lib.misc.annotation.PreferenceXml;

/**
 * PreferenceActivity base: onCreate loads the @PreferenceXml screen into the SharedPreferences file
 * it names, puts the action bar above the @ContentLayout (which must hold a ListView with id
 * android:id/list) and fills the @PreferenceKey and @ViewById fields.
 */
public abstract class ExPreferenceActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener
{
	protected ActionBar actionBar;

	/**
	 * The inflated @ContentLayout, without the action bar.
	 */
	protected View contentView;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DialogHelper.attach(this);

		PreferenceXml xml = getClass().getAnnotation(PreferenceXml.class);
		if (xml != null)
		{
			int name = Injector.resolve(this, xml.name());
			if (name != 0)
			{
				getPreferenceManager().setSharedPreferencesName(getString(name));
			}
			addPreferencesFromResource(Injector.resolve(this, xml.xml()));
		}

		actionBar = new ActionBar(this);
		actionBar.setTitle(String.valueOf(getTitle()));
		contentView = Injector.setContent(this, actionBar);
		if (contentView == null)
		{
			Injector.inject(this, getWindow().getDecorView());
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		DialogHelper.attach(this);
	}

	/**
	 * Leaves the click to the preference's own handling.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		return false;
	}
}
