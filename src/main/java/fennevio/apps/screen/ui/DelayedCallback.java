/*
 * Runnable that carries the root-availability result from ServiceCheckTask and passes it to the
 * start screen fragment's updateRootViews when run.
 */
package fennevio.apps.screen.ui;

final class DelayedCallback implements Runnable {
    final ServiceCheckTask parent;
    final boolean running;

    DelayedCallback(ServiceCheckTask parent, boolean running) {
        super();
        this.parent = parent;
        this.running = running;
    }

    public final void run() {
        this.parent.fragment.updateRootViews(this.running);
    }
}
