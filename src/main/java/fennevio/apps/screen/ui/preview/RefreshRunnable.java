/*
 * Runnable that shows the static preview window when it runs, doing nothing if the window was
 * dismissed first.
 */
package fennevio.apps.screen.ui.preview;

import tiny.lib.misc.window.FloatingWindow;

final class RefreshRunnable implements Runnable {
    final PreviewController outer;

    RefreshRunnable(PreviewController pOuter) {
        super();
        outer = pOuter;
    }

    @Override
    public final void run() {
        final FloatingWindow temp = PreviewController.previewPopup;
        if (temp != null) {
            temp.show();
        }
    }
}
