/*
 * Settings screen whose preference fields are bound by annotation to keys in methods_prefs. The
 * long-search checkbox is not just a stored value: it mirrors the enabled state of the
 * LongSearchActivity component in PackageManager, and is re-read on every resume so it matches the
 * system. The create-shortcut preference sends a launcher install-shortcut broadcast. Change and
 * click events come through this activity's own listener overrides, with everything else handed to
 * SettingsActivity.
 */
package fennevio.apps.screen.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import fennevio.apps.screen.ui.settings.SettingsActivity;
import fennevio.apps.screen.utils.ScreenUtils;

import tiny.lib.misc.annotation.ContentLayout;
import tiny.lib.misc.annotation.PreferenceKey;
import tiny.lib.misc.annotation.PreferenceXml;
import tiny.lib.misc.helpers.Intents;
import tiny.lib.ui.preference.SliderPreference;

@ContentLayout( layout = "R.layout.generic_list" )
@PreferenceXml( xml = "R.xml.methods_prefs", name="R.string.config_name" )
public class MethodsPreferencesActivity extends SettingsActivity
{

	@PreferenceKey( key = "R.string.cfg_shake_sensitivity" )
	SliderPreference prefShakeSensitivity;

	@PreferenceKey( key = "R.string.cfg_shot_on_long_search" )
	CheckBoxPreference prefSnapOnLongSearch;

	@PreferenceKey( key = "R.string.cfg_virt_create_shortcut" )
	Preference prefCreateShortcut;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		prefShakeSensitivity.setMin(1);
		prefShakeSensitivity.setMax(20);
		// The activity is its own click listener; onPreferenceClick below picks out this
		// preference.
		prefCreateShortcut.setOnPreferenceClickListener(this);
	}
	
	public static Intent createIntent()
	{
		return Intents.forActivity( MethodsPreferencesActivity.class );				
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshLongSearchState();		
	}
	
	private void refreshLongSearchState()
	{
		// Checked unless the component is explicitly disabled, so the default state (never
		// changed) counts as enabled.
		prefSnapOnLongSearch.setChecked( 
				getPackageManager().getComponentEnabledSetting( longSearchComponent() ) !=
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED 
				) ;
	}
	
	private ComponentName longSearchComponent()
	{
		return new ComponentName( this, LongSearchActivity.class );
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		
		if( preference == prefSnapOnLongSearch )
		{
			// The new checkbox value maps to ENABLED for true and DISABLED for false.
			int aState  = ((Boolean)(newValue)) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED; 
			// DONT_KILL_APP lets the component state change without the app process being killed.
			getPackageManager().setComponentEnabledSetting( 
				longSearchComponent(), 
				aState, 
				PackageManager.DONT_KILL_APP );

			// Re-reads the real component state so the checkbox shows what PackageManager
			// recorded.
			refreshLongSearchState();
		}
		
		// The superclass still gets every change, and its boolean return decides whether the new
		// value is stored.
		return super.onPreferenceChange(preference, newValue);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {

		if( preference == prefCreateShortcut)
		{
			Intent aShortcutIntent = ScreenUtils.createShortcutIntent(this);
			// The shortcut intent from ScreenUtils is turned into a launcher install request and
			// broadcast; returning true marks the click handled.
			aShortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");			
			sendBroadcast(aShortcutIntent);			
			return true;
		}

		return super.onPreferenceClick(preference);
	}
	

}
