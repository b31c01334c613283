package fennevio.apps.screen.svc;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import fennevio.apps.screen.Phone;
import fennevio.apps.screen.ui.RetryDialogActivity;
import fennevio.apps.screen.utils.Preferences;
import fennevio.apps.screen.utils.ScreenCapture;
import tiny.lib.misc.shell.RootShell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shots through root on the stand-in phone: SnapperService started with SHOT_NOW as the app does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotTest {
	/**
	 * Static so that helpers called from other test classes reach the current service and the shot
	 * folder.
	 */
	static ServiceController<SnapperService> service;
	static File dir;

	@Before
	public void setUp() throws Exception {
		prepare();
	}

	@After
	public void tearDown() throws Exception {
		finish();
	}

	/** A rooted phone without screen, shots named shot_%count2 and taken at once, a fresh su and service. */
	static void prepare() throws Exception {
		Phone.reset();
		// A zero delay and the shot_%count2 format give shot_01, then shot_02, for successive
		// shots.
		prefs().clear().putInt("cfg_shot_on_click_delay", 0).putString("cfg_shot_filename_format", "shot_%count2").commit();
		dir = new File(Preferences.getScreenshotDir());
		dir.mkdirs();
		// A root shell left open by an earlier test is closed and cleared, so each test opens a
		// new su session that sees the root state it sets.
		RootShell shell = ReflectionHelpers.getStaticField(SnapperService.class, "shell");
		if (shell != null)
			shell.close();
		ReflectionHelpers.setStaticField(SnapperService.class, "shell", null);
		// a service another test left undestroyed keeps the work handler bound to it
		ReflectionHelpers.setStaticField(SnapperService.class, "workHandler", null);
	}

	static void finish() throws Exception {
		if (service != null)
			service.destroy();
		service = null;
		Phone.run("stop", "adbd");
	}

	static SharedPreferences.Editor prefs() {
		return Preferences.getInstance().getPreferences().edit();
	}

	/** Starts the service with SHOT_NOW, as the start screen does, and waits until it stops itself. */
	static void shoot() throws Exception {
		start();
		awaitStop();
	}

	static void start() {
		// Only one service runs at a time, so the previous one is destroyed first.
		if (service != null)
			service.destroy();
		service = Robolectric.buildService(SnapperService.class,
				SnapperService.createServiceIntent("fennevio.apps.snapshoter.SHOT_NOW")).create().startCommand(0, 1);
	}

	static void awaitStop() throws Exception {
		// Gives up with an assertion after 30 s of wall time, pumping the main looper 100 ms at a
		// time until the service stops itself.
		long end = System.currentTimeMillis() + 30000;
		while (!shadowOf(service.get()).isStoppedBySelf()) {
			assertTrue("the shot did not finish", System.currentTimeMillis() < end);
			idle(100);
		}
	}

	static void idle(int millis) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		Thread.sleep(20);
	}

	/** 40x30 screen, each pixel of its own colour. */
	static Bitmap screen() throws Exception {
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 30; y++)
			for (int x = 0; x < 40; x++)
				b.setPixel(x, y, Color.rgb(x * 6, y * 8, (x * 7 + y * 5) & 255));
		Phone.setScreen(b);
		return b;
	}

	static void assertSaved(Bitmap screen, String name) {
		Bitmap saved = BitmapFactory.decodeFile(new File(dir, name).getPath());
		assertNotNull(name + " not saved", saved);
		// sameAs compares size, config and every pixel, so the lossless PNG must match exactly.
		assertTrue(saved.sameAs(screen));
	}

	static Intent nextActivity(Class<? extends Activity> cls) {
		// Drains started activities in order and skips other classes until one of cls appears; an
		// exhausted queue fails the test.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
			if (i.getComponent().getClassName().equals(cls.getName()))
				return i;
		throw new AssertionError(cls.getSimpleName() + " not started");
	}

	@Test
	public void savesScreenNamedByFormatWithCounter() throws Exception {
		Bitmap screen = screen();
		shoot();
		assertSaved(screen, "shot_01.png");
		assertEquals("Screenshot saved", ShadowToast.getTextOfLatestToast());
		shoot();
		assertSaved(screen, "shot_02.png");
		// /dev/full opens but fails every write, so saveBitmap must report the failed save by
		// returning null.
		assertNull("a full disk fails the save", ScreenCapture.saveBitmap(screen, "/dev/full"));
	}

	@Test
	public void savesJpegRotated() throws Exception {
		Bitmap screen = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		screen.eraseColor(Color.BLUE);
		for (int y = 0; y < 15; y++)
			for (int x = 0; x < 20; x++)
				screen.setPixel(x, y, Color.RED);
		Phone.setScreen(screen);
		// JPEG is lossy, so the pixel checks below allow a tolerance.
		prefs().putString("cfg_shot_format", "jpg").putString("cfg_shot_rotate", "90").commit();
		shoot();
		Bitmap saved = BitmapFactory.decodeFile(new File(dir, "shot_01.jpg").getPath());
		// A 90 degree turn swaps the sides, so 40x30 becomes 30 wide and 40 high.
		assertEquals(30, saved.getWidth());
		assertEquals(40, saved.getHeight());
		// turned a quarter clockwise: the red top-left quarter is now top-right
		assertColor(Color.RED, saved.getPixel(22, 10), 0x303030);
		// Red now covers x 15..29 and y 0..19, so (22,10) lies inside it while (7,10) and (22,30)
		// lie outside.
		assertColor(Color.BLUE, saved.getPixel(7, 10), 0x303030);
		assertColor(Color.BLUE, saved.getPixel(22, 30), 0x303030);
	}

	private static void assertColor(int expected, int actual, int tolerance) {
		for (int shift = 0; shift < 24; shift += 8)
			assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 255) - (actual >> shift & 255)) <= (tolerance >> shift & 255));
	}

	@Test
	public void noRootShowsToast() throws Exception {
		// missing means no su at all, which ends in a toast rather than a dialog.
		Phone.setRoot("missing");
		shoot();
		assertEquals("Cannot take a screenshot: root access is not available on this device", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusedRootOpensRetryDialogWhoseRetryRestartsTheService() throws Exception {
		Phone.setRoot("refused");
		shoot();
		Intent intent = nextActivity(RetryDialogActivity.class);
		assertEquals("root.not.allowed", intent.getStringExtra("error"));
		Robolectric.buildActivity(RetryDialogActivity.class, intent).setup();
		// After the negative button, nothing is started within 900 ms of looper time, but by 1100
		// ms the service gets a snap_shake intent, so the restart falls inside that window.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(900);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		idle(200);
		Intent retry = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(SnapperService.class.getName(), retry.getComponent().getClassName());
		assertEquals("snap_shake", retry.getAction());
	}

	@Test
	public void blankShotOpensDialogWhoseWorkaroundDisablesFramebufferAndRetries() throws Exception {
		Bitmap blank = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		blank.eraseColor(Color.BLACK);
		Phone.setScreen(blank);
		shoot();
		Intent intent = nextActivity(RetryDialogActivity.class);
		assertTrue(intent.getBooleanExtra("blank_screenshot", false));
		Robolectric.buildActivity(RetryDialogActivity.class, intent).setup();
		// The positive button stores cfg_disable_framebuffer as true and, after the same delay
		// window, starts the service again.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(900);
		assertTrue(Preferences.getInstance().getPreferences().getBoolean("cfg_disable_framebuffer", false));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		idle(200);
		assertEquals(SnapperService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void countdownReachesShot() throws Exception {
		Bitmap screen = screen();
		prefs().putInt("cfg_shot_on_click_delay", 2).putBoolean("cfg_show_countdown", true).commit();
		start();
		WindowManager wm = (WindowManager)RuntimeEnvironment.getApplication().getSystemService("window");
		List<View> shown = ((ShadowWindowManagerImpl)Shadow.extract(wm)).getViews();
		// The last view added to the window manager holds the countdown, and with delay 2 its
		// first child reads 2.
		assertEquals("2", ((TextView)((ViewGroup)shown.get(shown.size() - 1)).getChildAt(0)).getText().toString());
		// 1500 ms of looper time into a countdown from 2, plus a real pause, no file may exist
		// yet.
		idle(1500);
		Thread.sleep(300);
		assertEquals("shot before the countdown ended", 0, dir.list().length);
		awaitStop();
		assertSaved(screen, "shot_01.png");
	}
}
