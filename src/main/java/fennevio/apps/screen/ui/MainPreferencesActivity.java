/*
 * Main settings screen. The fullscreen preference is applied to this window as soon as it changes.
 * The debug preference sends a log report through Logger. The filename-format preference opens an
 * edit dialog filled with the stored or default format, and a non-empty entry confirmed with OK is
 * saved. Other clicks and all changes still reach SettingsActivity.
 */
package fennevio.apps.screen.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import fennevio.apps.screen.StringRes;
import fennevio.apps.screen.ui.settings.SettingsActivity;
import fennevio.apps.screen.utils.Preferences;
import fennevio.apps.screen.utils.ScreenUtils;
import fennevio.apps.screen.utils.UserFormatter;
import tiny.lib.log.Logger;
import tiny.lib.misc.annotation.ContentLayout;
import tiny.lib.misc.annotation.PreferenceKey;
import tiny.lib.misc.annotation.PreferenceXml;
import tiny.lib.misc.helpers.Intents;
import tiny.lib.misc.utils.StringUtils;

@ContentLayout ( layout = "R.layout.generic_list" )
@PreferenceXml ( xml = "R.xml.main_prefs", name = "R.string.config_name" )
public class MainPreferencesActivity extends SettingsActivity implements DialogInterface.OnClickListener {

    Preferences settings;

    @PreferenceKey ( key = "R.string.cfg_fullscreen" )
    Preference prefFullscreen;

    @PreferenceKey ( key = "R.string.cfg_virt_send_debug" )
    Preference prefSendDebug;

    @PreferenceKey ( key = "R.string.cfg_shot_filename_format" )
    Preference prefShotFilenameFormat;


    @Override
    public void onCreate ( final Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );

        // Clicks on the debug and filename-format preferences are routed to onPreferenceClick
        // below.
        prefSendDebug.setOnPreferenceClickListener ( this );

        prefShotFilenameFormat.setOnPreferenceClickListener ( this );

        // settings is only read from click and dialog callbacks, which come after onCreate
        // returns.
        settings = Preferences.getInstance ();

    }


    public static Intent newIntent () {
        return Intents.forActivity ( MainPreferencesActivity.class );
    }


    @Override
    public void onClick ( final DialogInterface dialog, final int which ) {
        if ( which == DialogInterface.BUTTON_POSITIVE ) {
            // Both dialog buttons use this listener, but only OK on the format dialog saves
            // anything; other dialogs are ignored.
            if ( dialog instanceof UserFormatter.EditDialog ) {
                final String text = ( (UserFormatter.EditDialog) dialog ).getText ();
                // An empty entry keeps the current format.
                if ( !StringUtils.isEmpty ( text ) )
                    settings.putString ( StringRes.cfg_shot_filename_format, text );
            }
        }
    }


    @Override
    public boolean onPreferenceChange ( final Preference preference, final Object newValue ) {
        if ( preference == prefFullscreen ) {
            // The cast expects a Boolean value, and the window switches at once without waiting
            // for a restart.
            ScreenUtils.setFullScreen ( this, (Boolean) newValue );
        }

        return super.onPreferenceChange ( preference, newValue );
    }


    @Override
    public boolean onPreferenceClick ( final Preference preference ) {
        if ( preference == prefSendDebug ) {
            Logger.report ( this, "DEBUG_LOG", new Object[0] );
        } else if ( preference == prefShotFilenameFormat ) {
            final UserFormatter.EditDialog dlgEdit = new UserFormatter.EditDialog ( this );
            dlgEdit.setButton ( DialogInterface.BUTTON_POSITIVE, getString ( StringRes.ok ), this );
            dlgEdit.setButton ( DialogInterface.BUTTON_NEGATIVE, getString ( StringRes.cancel ), this );
            dlgEdit.setTitle ( preference.getTitle () );

            // The dialog is prefilled with the saved format, or with the default when none is
            // stored.
            dlgEdit.showWithText ( settings.getString ( StringRes.cfg_shot_filename_format, StringRes.def_shot_filename_format ) );

        } else
            return super.onPreferenceClick ( preference );

        // Returning true tells the framework that both handled clicks are consumed.
        return true;
    }

}
