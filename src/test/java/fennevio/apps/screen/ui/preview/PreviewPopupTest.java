package fennevio.apps.screen.ui.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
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

import fennevio.apps.screen.ViewIds;
import fennevio.apps.screen.ui.PreviewActivity;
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
		PreviewController.previewPopup = null;
	}

	static List<View> windows() {
		WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
	}

	/** The popup's window, which must be in the window manager, showing the 40x60 shot. */
	static View shownPopup() {
		assertNotNull("no popup", PreviewController.previewPopup);
		View window = PreviewController.previewPopup.container;
		assertTrue("popup not in the window manager", windows().contains(window));
		Drawable image = ((ImageView) window.findViewById(ViewIds.image_preview)).getDrawable();
		assertEquals(40, image.getIntrinsicWidth());
		assertEquals(60, image.getIntrinsicHeight());
		return window;
	}

	static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static File onlyShot() {
		File[] files = new File(Preferences.getScreenshotDir()).listFiles();
		assertEquals(1, files.length);
		return files[0];
	}

	@Test
	public void thumbnailShotShowsTheShotAndTapOpensPreview() throws Exception {
		shoot("thumbnail");
		View window = shownPopup();
		window.performClick();
		assertFalse(windows().contains(window));
		Intent preview = lastStarted();
		assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals(onlyShot().getPath(), preview.getStringExtra("filename"));
	}

	@Test
	public void minimalShotHidesAfter5s() throws Exception {
		shoot("thumbnail-minimal");
		View window = shownPopup();
		wait(4900);
		assertTrue(windows().contains(window));
		wait(200);
		assertFalse(windows().contains(window));
		assertNull(PreviewController.previewPopup);
		assertTrue("hiding keeps the shot", onlyShot().exists());
	}

	@Test
	public void minimalTapStopsAutoHideAndCancelDeletes() throws Exception {
		shoot("thumbnail-minimal");
		View window = shownPopup();
		window.performClick();
		PopupWindow actions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(actions.isShowing());
		wait(6000);
		assertTrue("a touched popup stays", windows().contains(window));
		File shot = onlyShot();
		actions.getContentView().findViewById(ViewIds.btn_cancel).performClick();
		assertFalse(shot.exists());
		assertFalse(windows().contains(window));
	}

	@Test
	public void disableShowsNothing() throws Exception {
		shoot("disable");
		assertTrue(onlyShot().length() > 0);
		assertNull(PreviewController.previewPopup);
		assertTrue(windows().isEmpty());
		assertNull(lastStarted());
	}
}
