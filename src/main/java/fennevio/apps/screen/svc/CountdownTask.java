/*
 * Shows one countdown value through the handler's service and queues the next countdown message
 * for SnapperHandler.
 */
package fennevio.apps.screen.svc;

import android.os.Message;

final class CountdownTask implements Runnable {

    final int count;
    final SnapperHandler handler;


    CountdownTask ( final SnapperHandler handler, final int count ) {
        this.handler = handler;
        this.count = count;
    }


    @Override
    public final void run () {

        handler.service.updateCountdown ( count );
        final Message nextMsg = handler.obtainMessage ( SnapperService.work_msg_countdown, count, 0 );
        // A count of 1 waits a second and leads to a tick showing 0. A count of 0 is sent at once,
        // and the handler then reaches -1 and takes the shot.
        handler.sendMessageDelayed ( nextMsg, ( count > 0L ) ? 1000L : 0L );
    }
}
