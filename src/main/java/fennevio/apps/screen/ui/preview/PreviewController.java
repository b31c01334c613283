/*
 * Drives the floating screenshot preview from capture events. Prepared creates or reuses the
 * window and shows it empty. Done decodes the file at the given path, rotates it to the display
 * and posts it into the window, then schedules a 5-second auto-hide. Clicks then either act on the
 * file (delete, retake, share, view, edit) or open an action popup or the full PreviewActivity.
 * The window and action popup live in static fields shared with the Runnable helpers, which run on
 * the UI thread; dismissPreview closes both.
 */
package fennevio.apps.screen.ui.preview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import fennevio.apps.screen.LayoutRes;
import fennevio.apps.screen.ViewIds;
import fennevio.apps.screen.svc.SnapperService;
import fennevio.apps.screen.ui.DrawingBoard;
import fennevio.apps.screen.ui.PreviewActivity;
import fennevio.apps.screen.utils.CaptureListener;
import fennevio.apps.screen.utils.CaptureState;
import fennevio.apps.screen.utils.ScreenUtils;

import java.io.File;

import tiny.lib.log.Logger;
import tiny.lib.misc.AppGlobals;
import tiny.lib.misc.window.FloatingWindow;

public class PreviewController
        implements View.OnClickListener, PopupWindow.OnDismissListener, CaptureListener {

    /**
     * The floating preview window, static so the Runnable helpers and dismissPreview can reach it;
     * null when no preview is shown, and shared by every controller instance.
     */
    static FloatingWindow previewPopup;
    /**
     * The minimal actions shown for the preview, closed with it; null when none is showing.
     */
    static PopupWindow actionPopup;
    /**
     * When true, a click on the preview opens a popup of action buttons; when false it opens
     * PreviewActivity directly.
     */
    final private boolean showMinimalActions;
    private final Context context;
    /**
     * Path of the current screenshot file, set by Done; the buttons delete, share, view or edit
     * this file, and it stays null until Done arrives.
     */
    private String screenshotPath;
    /**
     * Posted 5000 ms after a screenshot is shown to close the preview; it is canceled when the
     * preview is clicked, on Failed and on CancelTimeout.
     */
    private Runnable timeoutRunnable = new HideRunnable(this);

    public PreviewController(boolean pMinimalActions) {
        // The context comes from AppGlobals, not from the caller.
        context = AppGlobals.getContext();
        showMinimalActions = pMinimalActions;
    }

    /**
     * Static, so HideRunnable and TimeoutRunnable can call it through any instance; each popup is
     * closed only if present, so a second call finds both null and does nothing.
     */
    static void dismissPreview() {
        // The fields are cleared before temp.hide() and actions.dismiss() run, so a nested
        // dismissPreview call made meanwhile (onDismiss) finds null and does nothing.
        final FloatingWindow temp = previewPopup;
        previewPopup = null;
        if (temp != null) {
            temp.hide();
        }
        final PopupWindow actions = actionPopup;
        actionPopup = null;
        if (actions != null) {
            actions.dismiss();
        }
    }

    private void showPreview() {

        // An existing window is reused; one is created only when none is held.
        if (previewPopup == null) {
            previewPopup = ScreenUtils.createDialog(this.context, LayoutRes.thumbnail_preview);
        }

        // Clicks on the window do nothing until Done attaches this controller; show() itself is
        // posted to the UI thread through RefreshRunnable.
        previewPopup.setOnClickListener(null);
        AppGlobals.runOnUi((new RefreshRunnable(this)));
    }

    @Override
    public void onClick(final View v) {
        // A click arriving after dismissPreview has cleared the window, such as from a still-drawn
        // action button, does nothing.
        if (previewPopup == null) {
            return;
        }

        final int id = v.getId();

        if (id == ViewIds.btn_cancel) {
            //yolo delete.

            final File tmpFile = new File(this.screenshotPath);
            // The deletion result is not checked; the media scanner is told to refresh either way.
            tmpFile.delete();
            ScreenUtils.notifyMediaScanner();
            dismissPreview();

        } else if (id == ViewIds.btn_retake) {

            //delete current screenshot

            final File tmpFile = new File(this.screenshotPath);
            tmpFile.delete();
            ScreenUtils.notifyMediaScanner();

            // hide our dialog
            dismissPreview();

            // Take another Screenshot.
            AppGlobals.startService((SnapperService.createServiceIntent("fennevio.apps.snapshoter.SHOT_NOW")));

        } else if (id == ViewIds.btn_save_local) {

            // The screenshot is already on disk at screenshotPath, since Done decoded it from
            // there, so saving only closes the preview.
            dismissPreview();
        } else if (id == ViewIds.btn_save_remote) {

            dismissPreview();

            // dismissPreview touches only the popups, so screenshotPath still holds the file to
            // share.
            ScreenUtils.shareScreenshot(AppGlobals.getContext(), this.screenshotPath);

        } else if (id == ViewIds.btn_view) {
            final boolean minimal = showMinimalActions;
            dismissPreview();
            context.startActivity(PreviewActivity.createIntent(this.screenshotPath, minimal));
        } else if (id == ViewIds.btn_edit_local) {

            dismissPreview();
            final Intent i = DrawingBoard.newIntent(this.screenshotPath);
            // The context comes from AppGlobals rather than an Activity, and Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

        } else {
            // Any other click, on the preview itself: the auto-hide stops and further preview
            // clicks are ignored while the user picks an action.
            AppGlobals.cancel(timeoutRunnable);
            previewPopup.setOnClickListener(null);
            if (showMinimalActions) {

                final View popupView = LayoutInflater.from(this.context).inflate(LayoutRes.preview_minimalistic_actions, null, false);

                // Each action button routes back to this same onClick.
                popupView.findViewById(ViewIds.btn_cancel).setOnClickListener(this);

                popupView.findViewById(ViewIds.btn_save_local).setOnClickListener(this);

                popupView.findViewById(ViewIds.btn_save_remote).setOnClickListener(this);

                popupView.findViewById(ViewIds.btn_retake).setOnClickListener(this);

                popupView.findViewById(ViewIds.btn_view).setOnClickListener(this);

                popupView.findViewById(ViewIds.btn_edit_local).setOnClickListener(this);

                // The action popup takes the preview window's layout width and is focusable.
                final PopupWindow w = new PopupWindow(popupView, previewPopup.getLayoutParams().width, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                // Dismissing the action popup also dismisses the preview through onDismiss, and
                // dismissing the preview dismisses the action popup.
                w.setOnDismissListener(this);
                actionPopup = w;

                final View anchor = v;

                final Configuration conf = anchor.getContext().getResources().getConfiguration();
                // Masks the screen size class out of screenLayout.
                final int size = conf.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

                // pos 0 places the actions below the preview, -1 beside it; below is chosen on
                // extra-large screens or any orientation but landscape, so a normal-size phone in
                // landscape gets -1.
                int pos = -1;
                if ((size == Configuration.SCREENLAYOUT_SIZE_XLARGE) || (conf.orientation != Configuration.ORIENTATION_LANDSCAPE)) {
                    pos = 0;
                }

                if (pos == 0) {
                    w.showAsDropDown(anchor);
                } else {

                    // Offsets of anchor width and minus anchor height put the popup's top beside
                    // the anchor's top right edge; the preview is then moved to x = anchor width,
                    // y = 0.
                    w.showAsDropDown(anchor, anchor.getWidth(), anchor.getHeight() * -1);
                    previewPopup.x = anchor.getWidth();
                    previewPopup.y = 0;
                    previewPopup.update();
                }

            } else {
                // without the action popup any other click opens the full preview
                final boolean minimal = showMinimalActions;
                dismissPreview();
                context.startActivity(PreviewActivity.createIntent(this.screenshotPath, minimal));
            }
        }
    }

    /**
     * Runs when the action popup closes; dismissPreview clears actionPopup before dismissing it,
     * so the nested call made by its own dismiss finds nothing left to do.
     */
    @Override
    public void onDismiss() {

        dismissPreview();

    }

    @Override
    public final void onCaptureState(final CaptureState pState, final String pData) {

        // Prepared shows an empty window, Done fills it, Failed closes it, CancelTimeout only
        // stops the auto-hide; other states are ignored.
        switch (pState) {
        case Prepared:
            showPreview();
            break;

        case Done:
            assert pData != null;

            this.screenshotPath = pData;

            // If the window was dismissed between Prepared and Done, it is created again before
            // use.
            if (previewPopup == null) {
                showPreview();
                Logger.error("loadScreenshot(): local surface gone.");
            }

            final FloatingWindow temp = previewPopup;
            // A local copy is read once; if the window is still null, loading stops.
            if (temp == null) {
                Logger.error("loadScreenshot(): local surface gone2. halting.");
                return;
            }

            temp.setOnClickListener(this);

            final Display display = previewPopup.getDisplay();
            if (display == null) {
                Logger.error("default display null");
            }

            // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
            final Bitmap bmp = BitmapFactory.decodeFile(pData);

            if (bmp == null) {
                Logger.error("screenshot loaded bitmap null!!! WTF!!!");
                // Nothing to show: the popup closes at once.
                AppGlobals.runOnUi(new HideRunnable(this));
                return;
            }
            // The bitmap is turned to the display's current rotation before it is shown.
            final Bitmap rotated = ScreenUtils.rotateBitmap(bmp, ScreenUtils.getDisplayRotation(display));

            AppGlobals.runOnUi((new SetBitmapRunnable(this, rotated)));

            // Cancelling first keeps a single pending auto-hide: a second Done restarts the
            // 5-second count instead of adding another.
            AppGlobals.cancel(timeoutRunnable);
            AppGlobals.runOnUiDelayed(timeoutRunnable, 5000l);

            break;
        case Failed:
            AppGlobals.cancel(timeoutRunnable);
            // Closes the preview and any current PreviewActivity, on the UI thread.
            AppGlobals.runOnUi((new TimeoutRunnable(this)));

            break;

        case CancelTimeout:
            AppGlobals.cancel(timeoutRunnable);
            break;

        default:
            break;
        }

    }

}
