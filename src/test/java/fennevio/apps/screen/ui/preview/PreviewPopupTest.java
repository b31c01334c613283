/*
 * Tests the popup that appears after a shot. shoot(mode), imported from PreviewActivityTest, takes
 * a shot with the given preview mode, and the checks read the static
 * PreviewController.previewPopup and the views in Robolectric's window manager. The thumbnail mode
 * opens the preview on tap. The minimal mode hides after about five seconds unless tapped, and its
 * tap opens an actions popup whose buttons keep, share, delete, retake, view or edit the shot. The
 * disable mode only writes the shot.
 */
package fennevio.apps.screen.ui.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import fennevio.apps.screen.Phone;
import fennevio.apps.screen.ViewIds;
import fennevio.apps.screen.ui.DrawingBoard;
import fennevio.apps.screen.ui.PreviewActivity;
import fennevio.apps.screen.utils.CaptureState;
import fennevio.apps.screen.utils.Preferences;

import static fennevio.apps.screen.ui.PreviewActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The thumbnail popup after a shot: PreviewController in its FloatingWindow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewPopupTest {

	@Before
	public void setUp() throws Exception {
		setUpPhone();
		// previewPopup is static, so it is cleared to keep a popup from an earlier test from being
		// seen.
		PreviewController.previewPopup = null;
	}

	static List<View> windows() {
		WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		// The window manager shadow lists every view added as a window; a popup counts as shown
		// when its container is in this list.
		return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
	}

	/** The popup's window, which must be in the window manager, showing the 40x60 shot. */
	static View shownPopup() {
		// Besides presence, checks that the image view holds a drawable of the full 40 by 60 shot.
		assertNotNull("no popup", PreviewController.previewPopup);
		View window = PreviewController.previewPopup.container;
		assertTrue("popup not in the window manager", windows().contains(window));
		Drawable image = ((ImageView) window.findViewById(ViewIds.image_preview)).getDrawable();
		assertEquals(40, image.getIntrinsicWidth());
		assertEquals(60, image.getIntrinsicHeight());
		return window;
	}

	static void wait(int millis) {
		// Advances the main looper's clock by the given time and runs the tasks that fall due,
		// which is how the auto-hide timer is exercised.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static File onlyShot() {
		// Exactly one file must be in the screenshot directory, the shot just taken.
		File[] files = new File(Preferences.getScreenshotDir()).listFiles();
		assertEquals(1, files.length);
		return files[0];
	}

	@Test
	public void thumbnailShotShowsTheShotAndTapOpensPreview() throws Exception {
		shoot("thumbnail");
		View window = shownPopup();
		// A tap removes the popup window and starts PreviewActivity with the shot's path in the
		// filename extra.
		window.performClick();
		assertFalse(windows().contains(window));
		Intent preview = lastStarted();
		assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals(onlyShot().getPath(), preview.getStringExtra("filename"));

		// a shot file that can't be read closes the popup
		new PreviewController(false).onCaptureState(CaptureState.Done, onlyShot().getPath() + ".gone");
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(PreviewController.previewPopup);
	}

	@Test
	public void minimalShotHidesAfter5s() throws Exception {
		shoot("thumbnail-minimal");
		View window = shownPopup();
		// Still shown at 4900 ms and gone at 5100 ms, so the hide delay falls between the two.
		wait(4900);
		assertTrue(windows().contains(window));
		wait(200);
		assertFalse(windows().contains(window));
		assertNull(PreviewController.previewPopup);
		assertTrue("hiding keeps the shot", onlyShot().exists());
	}

	@Test
	public void minimalTapStopsAutoHide() throws Exception {
		shoot("thumbnail-minimal");
		View window = shownPopup();
		window.performClick();
		// The tap shows an actions PopupWindow; waiting 6000 ms, past the hide delay, leaves the
		// thumbnail window in place.
		PopupWindow actions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(actions.isShowing());
		wait(6000);
		assertTrue("a touched popup stays", windows().contains(window));
	}

	/** Taps a button of the shown actions popup where a finger would: the middle of where it shows. */
	static void tap(PopupWindow actions, int id) {
		// Idling first lets the popup lay out, so the button has a size, a position and a line
		// count.
		shadowOf(Looper.getMainLooper()).idle();
		View popup = actions.getContentView().getRootView();
		Button button = popup.findViewById(id);
		assertEquals("label wrapped: " + button.getText(), 1, button.getLineCount());
		int[] at = new int[2];
		button.getLocationInWindow(at);
		// The centre of the button in window coordinates, e.g. a button at x 100 and 80 wide gives
		// x 140.
		float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// Down and up are sent to the popup's root view, so the touch goes through its own
		// hit-testing rather than a direct click.
		popup.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		popup.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void minimalActionsWorkWhereTheyShow() throws Exception {
		// a screen as big as the display, so the popup gets the thumbnail's width that it has on a phone
		DisplayMetrics display = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		Bitmap screen = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
		screen.setPixel(0, 0, Color.BLUE);
		Phone.setScreen(screen);
		// Each pass takes a fresh shot, opens the actions with a thumbnail tap and presses one
		// button, then deletes the shot so onlyShot sees a single file next pass.
		for (int id : new int[] { ViewIds.btn_save_local, ViewIds.btn_save_remote, ViewIds.btn_cancel, ViewIds.btn_retake,
				ViewIds.btn_view, ViewIds.btn_edit_local }) {
			shoot("thumbnail-minimal");
			File shot = onlyShot();
			PreviewController.previewPopup.container.performClick();
			tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), id);
			assertNull("the popup stays", PreviewController.previewPopup);
			Intent started = lastStarted();
			Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			// Cancel and Retake delete the shot; every other button keeps it.
			assertEquals(id != ViewIds.btn_cancel && id != ViewIds.btn_retake, shot.exists());
			// Only Retake starts a service, with the SHOT_NOW action.
			assertEquals(id == ViewIds.btn_retake ? "fennevio.apps.snapshoter.SHOT_NOW" : null, service == null ? null : service.getAction());
			if (id == ViewIds.btn_save_remote) {
				// Save remote wraps a send intent in a chooser; the inner intent's stream extra is
				// the shot's file URI.
				assertEquals(Intent.ACTION_CHOOSER, started.getAction());
				assertEquals(Uri.fromFile(shot), started.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM));
			} else if (id == ViewIds.btn_view || id == ViewIds.btn_edit_local) {
				assertEquals((id == ViewIds.btn_view ? PreviewActivity.class : DrawingBoard.class).getName(), started.getComponent().getClassName());
				assertEquals(shot.getPath(), started.getStringExtra("filename"));
			} else {
				// Save local, Cancel and Retake start no activity.
				assertNull(started);
			}
			shot.delete();
		}
	}

	@Test
	public void disableShowsNothing() throws Exception {
		// Disable mode writes a non-empty shot but adds no window and starts nothing.
		shoot("disable");
		assertTrue(onlyShot().length() > 0);
		assertNull(PreviewController.previewPopup);
		assertTrue(windows().isEmpty());
		assertNull(lastStarted());
	}
}
