/*
 * Tests PreviewActivity, the screen shown after a shot. The cases are: opening it from a real
 * capture through SnapperService, turning the image to the display, the tap-to-show buttons, and
 * which exits keep or delete the file. setUp gives Phone a 40x60 screen and writes that same
 * picture as shot.png. Tests then either call shoot to run the whole capture or open the preview
 * on that file. Loading finishes some time after the preview opens, so idle and open poll the main
 * looper with short real sleeps in between.
 */
package fennevio.apps.screen.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import fennevio.apps.screen.Phone;
import fennevio.apps.screen.StringRes;
import fennevio.apps.screen.ViewIds;
import fennevio.apps.screen.svc.SnapperService;
import fennevio.apps.screen.utils.CaptureState;
import fennevio.apps.screen.utils.Preferences;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen preview after a shot: PreviewActivity as PreviewStateListener opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewActivityTest {
	private File shot;

	/** A 40x60 screen on the stand-in phone (not one colour, so not blank), and the shot folder its storage has. */
	public static void setUpPhone() throws Exception {
		Phone.reset();
		new File(Preferences.getScreenshotDir()).mkdirs();
		// Phone is given the picture that the service will capture.
		Phone.setScreen(screen());
	}

	static Bitmap screen() {
		Bitmap screen = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
		screen.eraseColor(Color.RED);
		screen.setPixel(0, 0, Color.BLUE);
		return screen;
	}

	/** Takes a shot with the preview type as the shot button does (SHOT_NOW, no delay, other settings at their defaults); then the system ends the stopped service. */
	public static void shoot(String previewType) throws Exception {
		Preferences prefs = Preferences.getInstance();
		// commit writes synchronously, so the service sees these values when it starts.
		prefs.getPreferences().edit().clear().putString(prefs.getKey(StringRes.cfg_shot_preview_type), previewType)
				.putInt(prefs.getKey(StringRes.cfg_shot_on_click_delay), 0).commit();
		ServiceController<SnapperService> service = Robolectric.buildService(SnapperService.class,
				SnapperService.createServiceIntent("fennevio.apps.snapshoter.SHOT_NOW")).create().startCommand(0, 1);
		// Up to 300 rounds of idle, each sleeping 50 ms, give the capture at least 15 s to call
		// stopSelf.
		for (int i = 0; i < 300 && !shadowOf(service.get()).isStoppedBySelf(); i++)
			idle();
		assertTrue("the shot did not finish", shadowOf(service.get()).isStoppedBySelf());
		service.destroy();
		idle();
	}

	/** Runs what is due on the main thread (the clock stands still) and gives the work threads time. */
	public static void idle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity the app started last. */
	public static Intent lastStarted() {
		// getNextStartedActivity removes the intent from Robolectric's queue, so a second call
		// returns the next intent, not the same one.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Before
	public void setUp() throws Exception {
		setUpPhone();
		shot = new File(Preferences.getScreenshotDir(), "shot.png");
		try (FileOutputStream out = new FileOutputStream(shot)) {
			// The file holds the same 40x60 picture the phone shows, so the width checks below
			// refer to it.
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Opens the preview as the listener does and waits till the image is loaded (or the preview closed). */
	private PreviewActivity open(String path, boolean minimal) throws Exception {
		PreviewActivity a = Robolectric.buildActivity(PreviewActivity.class, PreviewActivity.createIntent(path, minimal)).setup().get();
		// With a null path nothing loads, so the wait is skipped; otherwise it ends when the image
		// appears, the preview closes, or after 100 idles.
		for (int i = 0; i < 100 && path != null && a.mPreview.getDrawable() == null && !a.isFinishing(); i++)
			idle();
		return a;
	}

	@Test
	public void fullscreenShotOpensPreviewWithTheFile() throws Exception {
		shoot("fullscreen");
		Intent intent = lastStarted();
		assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
		File saved = new File(intent.getStringExtra("filename"));
		// The shot is saved directly into the screenshot folder and is not empty.
		assertEquals(new File(Preferences.getScreenshotDir()), saved.getParentFile());
		assertTrue(saved.length() > 0);
		PreviewActivity preview = open(saved.getPath(), false);
		// The drawable keeps the 40-pixel screen width, and the progress view is hidden once the
		// image has loaded.
		assertEquals(40, preview.mPreview.getDrawable().getIntrinsicWidth());
		assertEquals(View.GONE, preview.findViewById(ViewIds.progress).getVisibility());
	}

	@Test
	public void previewTurnsTheShotToTheDisplay() throws Exception {
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		// With the display at 90 degrees the 40x60 shot is turned, so its width becomes 60.
		assertEquals(60, open(shot.getPath(), false).mPreview.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void tapShowsButtonsAndDiscardDeletes() throws Exception {
		PreviewActivity preview = open(shot.getPath(), false);
		// The buttons start hidden, and each tap on the root toggles them; the clock moves 500 ms
		// after taps before the next check.
		assertEquals(View.GONE, preview.findViewById(ViewIds.buttons).getVisibility());
		preview.findViewById(ViewIds.root).performClick();
		assertEquals(View.VISIBLE, preview.findViewById(ViewIds.buttons).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		preview.findViewById(ViewIds.root).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.GONE, preview.findViewById(ViewIds.buttons).getVisibility());
		preview.findViewById(ViewIds.root).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.VISIBLE, preview.findViewById(ViewIds.buttons).getVisibility());
		// Cancel both closes the preview and deletes the file.
		preview.findViewById(ViewIds.btn_cancel).performClick();
		assertTrue(preview.isFinishing());
		assertFalse(shot.exists());
	}

	@Test
	public void keepKeepsAndShareOpensChooserWithTheFile() throws Exception {
		PreviewActivity preview = open(shot.getPath(), false);
		// Keep closes the preview and leaves the file on disk.
		preview.findViewById(ViewIds.btn_save_local).performClick();
		assertTrue(preview.isFinishing());
		assertTrue(shot.exists());

		preview = open(shot.getPath(), false);
		preview.findViewById(ViewIds.btn_save_remote).performClick();
		Intent chooser = lastStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(shot), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// After sharing, going back must not delete the file.
		preview.onBackPressed();
		assertTrue("a shared shot is kept", shot.exists());
	}

	@Test
	public void backDiscardsUnlessMinimal() throws Exception {
		// In minimal mode back leaves the file; in full mode back finishes the preview and deletes
		// the file.
		open(shot.getPath(), true).onBackPressed();
		assertTrue(shot.exists());
		PreviewActivity preview = open(shot.getPath(), false);
		preview.onBackPressed();
		assertTrue(preview.isFinishing());
		assertFalse(shot.exists());
	}

	@Test
	public void failedCaptureClosesThePreview() throws Exception {
		PreviewActivity preview = open(null, false);
		// With no path, the progress view shows while the capture is pending.
		assertEquals(View.VISIBLE, preview.findViewById(ViewIds.progress).getVisibility());
		// A Failed capture state sent through a new PreviewStateListener must close the preview
		// that is open.
		new PreviewStateListener().onCaptureState(CaptureState.Failed, null);
		assertTrue(preview.isFinishing());
	}

	@Test
	public void unreadableFileClosesThePreviewWithAToast() throws Exception {
		try (FileOutputStream out = new FileOutputStream(shot)) {
			out.write("not an image".getBytes());
		}
		assertTrue(open(shot.getPath(), false).isFinishing());
		// The toast only has to contain the reason string, so other wording around it is allowed.
		assertTrue(ShadowToast.getTextOfLatestToast().contains(RuntimeEnvironment.getApplication().getString(StringRes.reason_cant_load_image)));
	}
}
