/*
 * Drives the delayed-screenshot sequence on the looper it is given. Countdown messages carry the
 * remaining count in arg1, which is decremented here and handed to CountdownTask through
 * AppGlobals.runOnUi. Once the count falls below zero, a screenshot message triggers the shot.
 */
package fennevio.apps.screen.svc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import tiny.lib.misc.AppGlobals;

final class SnapperHandler extends Handler {

    final SnapperService service;


    public SnapperHandler ( final SnapperService service, final Looper mainLooper ) {
        super ( mainLooper );
        this.service = service;

    }


    // work_msg_do_screenshot: take the shot now, work_msg_countdown: countdown tick with the
    // remaining seconds in arg1
    @Override
    public final void handleMessage ( final Message msg ) {
        switch ( msg.what ) {
            case SnapperService.work_msg_do_screenshot:
                service.takeScreenshot ( 0 );
                // Drops screenshot requests already queued, so one countdown yields a single shot.
                removeMessages ( SnapperService.work_msg_do_screenshot );
                break;

            case SnapperService.work_msg_countdown: {
                final int count = msg.arg1 - 1;
                if ( count < 0 ) {
                    sendEmptyMessage ( SnapperService.work_msg_do_screenshot );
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
