/*
 * Runnable that closes the preview window and its action popup by calling
 * PreviewController.dismissPreview when run.
 */
package fennevio.apps.screen.ui.preview;

final class HideRunnable implements Runnable {
    final PreviewController outer;

    HideRunnable(PreviewController pOuter) {
        super();
        outer = pOuter;
    }

    @Override
    public final void run() {
        outer.dismissPreview();
    }
}
