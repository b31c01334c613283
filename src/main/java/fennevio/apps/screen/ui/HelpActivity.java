/*
 * Help screen built on HelpActivity2. It adds one alias when the class loads and reapplies the
 * fullscreen preference on every resume.
 */
package fennevio.apps.screen.ui;

import android.os.Bundle;

import fennevio.apps.screen.utils.Preferences;
import fennevio.apps.screen.utils.ScreenUtils;
import fennevio.apps.screen.utils.Views;
import tiny.lib.ui.widget.HelpActivity2;

public class HelpActivity extends HelpActivity2 {

    static {
        // Runs once per class load, mapping "main_activity" to "start_screen" in the inherited
        // alias table.
        helpAliases.put ( "main_activity", "start_screen" );
    }


    @Override
    public void onCreate ( final Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );

        Views.emptyView ();
    }


    @Override
    protected void onResume () {
        super.onResume ();
        ScreenUtils.setFullScreen ( this, Preferences.isFullscreen() );
    }

}
