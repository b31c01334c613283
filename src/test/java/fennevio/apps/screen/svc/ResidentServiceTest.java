/*
 * Drives SnapperService in its resident mode under Robolectric: starting and stopping from the
 * start screen's toggle, the notification tap, shake detection and config reloads. All commands go
 * to one ServiceController kept in a field, which is created on first use and destroyed in
 * tearDown. Preferences are cleared before and after each test, and the shot folder is emptied
 * afterwards. Shots run on the service's work thread, so the helpers keep pumping the main looper
 * while they wait in bounded loops.
 */
package fennevio.apps.screen.svc;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.Button;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

import fennevio.apps.screen.Phone;
import fennevio.apps.screen.R;
import fennevio.apps.screen.StringRes;
import fennevio.apps.screen.ViewIds;
import fennevio.apps.screen.ui.StartScreen;
import fennevio.apps.screen.utils.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResidentServiceTest {
	private ServiceController<SnapperService> service;
	private File shots;

	@Before
	public void setUp() throws Exception {
		Phone.reset();
		// With the preferences cleared, every cfg_ option falls back to its default.
		Preferences.getInstance().getPreferences().edit().clear().commit();
		shots = new File(Preferences.getScreenshotDir());
		shots.mkdirs();
	}

	@After
	public void tearDown() {
		if (service != null) service.destroy();
		Preferences.getInstance().getPreferences().edit().clear().commit();
		for (File shot : shots.listFiles()) shot.delete();
	}

	/** Runs a start command the way the system would deliver it. */
	private SnapperService command(Intent intent) {
		// Only the first command builds and creates the service; later ones reach the same
		// instance, so its state carries over as it would for a real started service.
		if (service == null) service = Robolectric.buildService(SnapperService.class, intent).create();
		service.withIntent(intent).startCommand(0, 1);
		idle();
		return service.get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void set(int keyRes, Object value) {
		// keyRes is a string resource id that Preferences maps to the stored key. A Boolean is
		// written as a boolean and anything else is cast to Integer, so another type throws
		// ClassCastException.
		final String key = Preferences.getInstance().getKey(keyRes);
		final android.content.SharedPreferences.Editor edit = Preferences.getInstance().getPreferences().edit();
		(value instanceof Boolean ? edit.putBoolean(key, (Boolean) value) : edit.putInt(key, (Integer) value)).commit();
	}

	/** Waits (bounded, main looper running) for a shot to start, then for the work thread to finish it. */
	private void assertShotSaved() throws InterruptedException {
		// Up to 100 rounds, each advancing the main looper by 100 ms and sleeping 20 ms, stopping
		// as soon as a file shows up.
		for (int i = 0; i < 100 && shots.list().length == 0; i++) idleFor(100);
		assertEquals("no shot taken", 1, shots.list().length);
		// A file can exist before it is fully written, so the work thread is drained before the
		// file is decoded.
		awaitWork();
		assertNotNull(BitmapFactory.decodeFile(shots.listFiles()[0].getPath()));
	}

	/** Waits (bounded, main looper running) until the work thread has done what is queued on it now. */
	private static void awaitWork() throws InterruptedException {
		// workThread is a private static field of the service and is read by reflection.
		final HandlerThread work = ReflectionHelpers.getStaticField(SnapperService.class, "workThread");
		final CountDownLatch done = new CountDownLatch(1);
		// A Looper handles its messages in order, so the latch counts down only after everything
		// queued on the work thread before it.
		new Handler(work.getLooper()).post(done::countDown);
		// await(0) only checks the latch; each miss pumps the main looper so that work posted back
		// to it can run, for up to 300 rounds.
		for (int i = 0; i < 300 && !done.await(0, TimeUnit.MILLISECONDS); i++) idleFor(100);
	}

	private static void idleFor(int millis) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		// The real sleep gives the work thread time to progress, because idling advances only the
		// main looper's clock.
		Thread.sleep(20);
	}

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
	}

	@Test
	public void toggleStartsAndStopsResidentServiceAndStartScreenFollows() throws Exception {
		final ActivityController<StartScreen> screen = Robolectric.buildActivity(StartScreen.class).setup();
		final StartScreen activity = screen.get();
		idle();
		final Button toggle = (Button) activity.findViewById(ViewIds.btn_service_toggle);
		// After setUp the service is not enabled.
		assertFalse(SnapperService.isEnabled());

		toggle.performClick();
		// The toggle only sends an intent; the test delivers it to the service itself.
		final Intent start = nextStarted();
		assertEquals("start_service", start.getAction());
		command(start);
		assertTrue(SnapperService.isEnabled());
		assertTrue(toggle.isSelected());
		assertEquals(activity.getString(StringRes.as_service_stop), toggle.getText().toString());

		toggle.performClick();
		final Intent stop = nextStarted();
		assertEquals("stop_service", stop.getAction());
		command(stop);
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		assertFalse(toggle.isSelected());
		assertEquals(activity.getString(StringRes.as_service_start), toggle.getText().toString());
		// Destroying the service and clearing the field makes the next command build a new one.
		service.destroy();
		service = null;
		assertFalse(SnapperService.isEnabled());

		// started while the screen was paused: the state is polled on resume
		screen.pause();
		command(SnapperService.createServiceIntent("start_service"));
		screen.resume();
		assertTrue(toggle.isSelected());
	}

	@Test
	public void notificationTapShootsAndReloadHidesIconOrRemovesIt() throws Exception {
		set(StringRes.cfg_shot_on_notify, true);
		set(StringRes.cfg_shot_on_notify_delay, 1);
		SnapperService svc = command(SnapperService.createServiceIntent("start_service"));
		// The foreground notification has the camera icon and is ongoing; tapping it sends a
		// service intent with action snap_notify.
		Notification shown = shadowOf(svc).getLastForegroundNotification();
		assertEquals(R.drawable.ic_stat_camera, shown.icon);
		assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		final Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
		assertTrue(shadowOf(shown.contentIntent).isServiceIntent());
		assertEquals("snap_notify", tap.getAction());

		Phone.setScreen(screen());
		// The tap goes to the running service, which must take a shot without stopping itself.
		command(tap);
		assertShotSaved();
		assertFalse(shadowOf(svc).isStoppedBySelf());

		set(StringRes.cfg_hide_notification_icon, true);
		command(SnapperService.createServiceIntent("reload_cfg"));
		// Once the icon is hidden, reload_cfg posts the notification again with R.drawable.empty.
		assertEquals(R.drawable.empty, shadowOf(svc).getLastForegroundNotification().icon);

		set(StringRes.cfg_shot_on_notify, false);
		command(SnapperService.createServiceIntent("reload_cfg"));
		// Turning notification shots off leaves the foreground state and removes the notification.
		assertTrue(shadowOf(svc).isForegroundStopped());
		assertTrue(shadowOf(svc).getNotificationShouldRemoved());
		// the resident state went out once, not again for the shot or the reloads
		int states = 0;
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if ("fennevio.apps.snapshoter.SVC_STATE".equals(sent.getAction())) states++;
		assertEquals(1, states);
	}

	@Test
	public void threeFastMotionsOverSensitivityThresholdShootAndScreenOffStopsListening() throws Exception {
		final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		final ShadowSensorManager shadow = shadowOf(sensors);
		// Robolectric has no accelerometer by default, so one is added before the service starts
		// and looks it up.
		final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadow.addSensor(accelerometer);
		set(StringRes.cfg_shot_on_shake, true);
		set(StringRes.cfg_shake_sensitivity, 1);
		command(SnapperService.createServiceIntent("start_service"));
		// With shake shots on, the service registers exactly one sensor listener.
		assertEquals(1, shadow.getListeners().size());

		Context context = RuntimeEnvironment.getApplication();
		// Screen off must unregister the listener, and screen on registers it again.
		context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertTrue(shadow.getListeners().isEmpty());
		context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		assertEquals(1, shadow.getListeners().size());

		Phone.setScreen(screen());
		shake(shadow, accelerometer);
		awaitWork();
		// awaitWork drains whatever the shake queued; at sensitivity 1 no file may appear.
		assertEquals("sensitivity 1 needs a harder shake", 0, shots.list().length);

		set(StringRes.cfg_shake_sensitivity, 10);
		// reload_cfg makes the running service pick up sensitivity 10.
		command(SnapperService.createServiceIntent("reload_cfg"));
		shake(shadow, accelerometer);
		assertShotSaved();
	}

	/** Four samples 150 ms apart (the first is the baseline), each 60 away from the last. */
	private static void shake(ShadowSensorManager shadow, Sensor accelerometer) throws InterruptedException {
		for (int i = 0; i < 4; i++) {
			// The x value swings between 30 and -30 while y and z stay fixed.
			shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[] { i % 2 == 0 ? 30 : -30, 0, 9.8f }).build());
			// The gap is real time, not advanced looper time.
			Thread.sleep(150);
		}
	}

	private static Bitmap screen() {
		// A small solid blue bitmap is enough, because these tests only check that a decodable
		// file was saved.
		final Bitmap screen = Bitmap.createBitmap(8, 12, Bitmap.Config.ARGB_8888);
		screen.eraseColor(Color.BLUE);
		return screen;
	}
}
