/*
 * Has no screen of its own. When started by a long press of the search key, it starts
 * SnapperService with "snap_search", and it finishes in every case.
 */
package fennevio.apps.screen.ui;

import android.app.Activity;
import android.content.Intent;

import fennevio.apps.screen.svc.SnapperService;

public class LongSearchActivity extends Activity {

    @Override
    protected void onStart () {
        super.onStart ();

        final Intent intent = getIntent ();
        if ( "android.intent.action.SEARCH_LONG_PRESS".equals ( intent == null ? null : intent.getAction () ) )
            startService(SnapperService.createServiceIntent ( "snap_search" ));

        finish ();
    }

}
