package fennevio.apps.screen.svc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import tiny.lib.misc.AppGlobals;

/**
 * Handler bound to the given looper; it runs the countdown and the shot for the service.
 */
final class SnapperHandler extends Handler {

    final SnapperService service;


    public SnapperHandler ( final SnapperService service, final Looper mainLooper ) {
        super ( mainLooper );
        this.service = service;

    }


    // what == 1: take the shot now, what == 2: countdown tick with the remaining seconds in arg1
    @Override
    public final void handleMessage ( final Message msg ) {
        switch ( msg.what ) {
            case 1:
                service.takeScreenshot ( 0 );
                // Drops any shot request still queued, so one countdown gives a single capture.
                removeMessages ( 1 );
                break;

            case 2: {
                // Example: arg1 = 0 gives count -1, so the shot is sent instead of another tick.
                final int count = msg.arg1 - 1;
                if ( count < 0 ) {
                    sendEmptyMessage ( 1 );
                } else {
                    AppGlobals.runOnUi ( new CountdownTask ( this, count ) );
                }
                break;
            }

            default:
                super.handleMessage ( msg );
        }
    }
}
