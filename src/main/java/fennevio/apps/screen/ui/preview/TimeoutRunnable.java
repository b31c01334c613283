/*
 * Runnable run on capture failure: it closes the preview popups, then asks PreviewActivity to
 * dismiss its current instance.
 */
package fennevio.apps.screen.ui.preview;

import fennevio.apps.screen.ui.PreviewActivity;

final class TimeoutRunnable implements Runnable {
    final PreviewController outer;

    TimeoutRunnable(PreviewController pOuter) {
        super();
        outer = pOuter;
    }

    @Override
    public final void run() {

        outer.dismissPreview();
        PreviewActivity.dismissCurrent();
    }
}
