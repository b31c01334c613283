/*
 * Settings screen for three screenshot delay sliders, bound to their preference keys through the
 * annotations. onCreate only narrows each slider's range, and every change is still passed on to
 * SettingsActivity.
 */
package fennevio.apps.screen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import fennevio.apps.screen.ui.settings.SettingsActivity;
import fennevio.apps.screen.utils.Views;
import tiny.lib.misc.annotation.PreferenceKey;
import tiny.lib.misc.annotation.PreferenceXml;
import tiny.lib.misc.helpers.Intents;
import tiny.lib.ui.preference.SliderPreference;

@PreferenceXml ( xml = "R.xml.delays_prefs", name = "R.string.config_name" )
public class DelaysPreferencesActivity extends SettingsActivity {

    @PreferenceKey ( key = "R.string.cfg_shot_on_click_delay" )
    SliderPreference prefShotOnClickDelay;

    @PreferenceKey ( key = "R.string.cfg_shot_on_long_search_delay" )
    SliderPreference prefShotOnLongSearchDelay;

    @PreferenceKey ( key = "R.string.cfg_shot_on_notify_delay" )
    SliderPreference prefShotOnNotifyDelay;


    @Override
    public void onCreate ( final Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );

        // The sliders are first used right after super.onCreate, so the annotated fields must
        // already be filled by then. The notification and click delays both run from 1 to 15.
        prefShotOnNotifyDelay.setMin ( 1 );
        prefShotOnNotifyDelay.setMax ( 15 );

        prefShotOnClickDelay.setMin ( 1 );
        prefShotOnClickDelay.setMax ( 15 );

        // Only the long-search delay may be 0, and its top is the wider 20.
        prefShotOnLongSearchDelay.setMin ( 0 );
        prefShotOnLongSearchDelay.setMax ( 20 );

        Views.emptyView ();

    }


    public static Intent newIntent () {
        return Intents.forActivity ( DelaysPreferencesActivity.class );
    }


    @Override
    public boolean onPreferenceChange ( final Preference preference, final Object newValue ) {
        if ( preference == prefShotOnClickDelay || preference == prefShotOnLongSearchDelay || preference == prefShotOnNotifyDelay ) {
            ( (Integer) newValue ).intValue ();
        }

        // Whatever super returns decides whether the new value is accepted.
        return super.onPreferenceChange ( preference, newValue );
    }
}
