/*
 * Runs a root-backed screenshot service. Start intents either request one shot with a per-trigger
 * delay or switch the service into a resident mode that listens for shakes, screen on and off
 * broadcasts and taps on an ongoing notification. Requests made on the UI thread or with a
 * positive delay are posted to a shared worker HandlerThread, and other requests capture inline.
 * Capture tries screencap, then two native clients run through the root shell, then the adb
 * framebuffer over TCP. It then crops, rotates and saves the image, reporting each stage to a
 * preview listener, while keepRunning decides whether a shot ends the service.
 */
package fennevio.apps.screen.svc;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Vibrator;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import fennevio.apps.screen.ConfigIds;
import fennevio.apps.screen.R;
import fennevio.apps.screen.IntConfigIds;
import fennevio.apps.screen.LayoutRes;
import fennevio.apps.screen.StringRes;
import fennevio.apps.screen.XmlRes;
import fennevio.apps.screen.ui.PreviewStateListener;
import fennevio.apps.screen.ui.RetryDialogActivity;
import fennevio.apps.screen.ui.ScreenshotFlags;
import fennevio.apps.screen.ui.preview.NoOpListener;
import fennevio.apps.screen.ui.preview.PreviewController;
import fennevio.apps.screen.utils.AdbStatus;
import fennevio.apps.screen.utils.CaptureListener;
import fennevio.apps.screen.utils.CaptureState;
import fennevio.apps.screen.utils.FramebufferClient;
import fennevio.apps.screen.utils.Preferences;
import fennevio.apps.screen.utils.RawImage;
import fennevio.apps.screen.utils.Resolver;
import fennevio.apps.screen.utils.ScreenCapture;
import fennevio.apps.screen.utils.ScreenUtils;
import fennevio.apps.screen.utils.ShakeDetector;
import fennevio.apps.screen.utils.ShakeListener;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tiny.lib.log.Logger;
import tiny.lib.misc.AppGlobals;
import tiny.lib.misc.app.BaseService;
import tiny.lib.misc.helpers.Intents;
import tiny.lib.misc.resource.ServiceUtils;
import tiny.lib.misc.utils.StringUtils;
import tiny.lib.misc.shell.RootShell;
import tiny.lib.misc.shell.ShellResult;
import tiny.lib.misc.system.PropReader;
import tiny.lib.misc.view.OverlayView;

/**
 * Implements ShakeListener so the detector it creates reports shakes to onShake.
 */
public class SnapperService extends BaseService implements ShakeListener {
	/**
	 * Message codes for workHandler; takeScreenshot refuses a new request while either one is
	 * queued.
	 */
	static final int work_msg_do_screenshot = 1;
	static final int work_msg_countdown = 2;
	/**
	 * The worker thread and handler are static, so they outlive a single service instance. The
	 * thread is started once per process and reused, while onDestroy nulls the handler so the next
	 * onCreate binds a new one to the new instance.
	 */
	private static HandlerThread workThread;
	static private Handler workHandler;
	private Preferences settings;
	private NotificationManager notificationManager;
	private Notification notification;
	/**
	 * Package-visible so ScreenStateReceiver can start and stop it; null while shake capture is
	 * disabled.
	 */
	ShakeDetector shakeDetector;
	private ScreenStateReceiver screenReceiver;
	/**
	 * Written by ScreenStateReceiver on screen on and off broadcasts.
	 */
	boolean screenOn = true;
	private SoundPool soundPool;
	private int cameraSoundId;
	private OverlayView countdownView;

	/**
	 * A root shell shared by every instance of the service.
	 */
	static private RootShell shell;
	static private boolean shellOpened = false;

	/**
	 * Returns a shell only when root is granted, otherwise null. A cached shell that lost root is
	 * closed, a new one is opened when none is cached, and that shell is checked again so a
	 * refused one is closed instead of cached.
	 */
	static public RootShell getShell() {
		if (shell != null && !shell.isRootGranted()) {
			shell.close();
			shell = null;
		}

		if (shell == null) {
			shell = RootShell.open();
			shellOpened = true;
		}

		if (shell != null && !shell.isRootGranted()) {
			shell.close();
			shell = null;
		}

		return shell;
	}

	/**
	 * An empty or null action leaves the intent without one, which onStartCommand treats like any
	 * unknown action and so enters resident mode.
	 */
	static public Intent createServiceIntent(final String action) {
		final Intent intent = Intents.forActivity(SnapperService.class);
		if (!StringUtils.isEmpty(action)) intent.setAction(action);
		return intent;
	}

	/**
	 * A reasonId of 0 falls back to the reason_strange text before being formatted into the
	 * cannot-get-screenshot message.
	 */
	static public void showErrorToast(int reasonId) {
		if (reasonId == 0) reasonId = StringRes.reason_strange;

		final String reason = AppGlobals.getString(reasonId);
		final String msg = AppGlobals.formatString(StringRes.toast_cant_get_screenshot_format, reason);

		Toast.makeText(AppGlobals.getContext(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Opens RetryDialogActivity with the reason code; details are attached as the "details" extra
	 * only when non-empty.
	 */
	private static void openRetryDialog(String reason, String details) {
		final Intent intent = RetryDialogActivity.createErrorIntent(reason);
		if (!StringUtils.isEmpty(details)) intent.putExtra("details", details);
		AppGlobals.startActivity(intent);
	}

	// -------------------------------------------------------------------------
	@Override
	public void onCreate() {
		super.onCreate();

		// Helper to do stuff in separate thread, in order not to block
		// application thread for couples of seconds (screenshots too long)
		if (workThread == null) {
			workThread = new HandlerThread("snapper");
			workThread.start();
		}

		if (workHandler == null) {
			// Created only when missing; the handler is given this instance, so after onDestroy
			// clears it a later instance gets its own.
			workHandler = new SnapperHandler(this, workThread.getLooper());
		}

		// Get Notification Manager for later use
		notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

		// Get preferences to parse commands executed once service is running
		settings = Preferences.getInstance();

		// Apply log level according to preferences
		applyLogLevel();

		// === Init & Load Sound ===
		soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
		// SoundPool loads asynchronously, so the id may not be playable in the first moments after
		// creation.
		cameraSoundId = soundPool.load(this, XmlRes.camera_shot2, 1);
	}

	// -------------------------------------------------------------------------
	public static boolean isEnabled() {
		final Context context = AppGlobals.getContext();
		return ServiceUtils.isServiceRunning(context, AppGlobals.getComponent(SnapperService.class));
	}

	// -------------------------------------------------------------------------
	@Override
	public void onDestroy() {
		if (shakeDetector != null) {
			shakeDetector.stopListening();
			shakeDetector = null;
		}

		if (screenReceiver != null) {
			unregisterReceiver(screenReceiver);
			screenReceiver = null;
		}

		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}

		if (notification != null) stopForegroundNotification();

		// Pending countdown ticks and deferred captures are discarded so none runs after this
		// instance is gone.
		if (workHandler != null) {
			workHandler.removeMessages(work_msg_countdown);
			workHandler.removeMessages(work_msg_do_screenshot);
			workHandler = null;
		}

		// A countdown still showing goes with its dropped ticks.
		if (countdownView != null) countdownView.hide();

		// Clears resident mode and, through broadcastServiceStopped, resets stateBroadcastSent and
		// announces the stop before the base teardown.
		keepRunning = false;
		broadcastServiceStopped();
		super.onDestroy();
	}

	// -------------------------------------------------------------------------
	@Override
	public final int onStartCommand(Intent intent) {
		// Action routing: "stop_service" shuts down. The four snap actions map to a delay in
		// seconds, taken from preferences or 0 for a shake. Any other action, including null,
		// leaves delay at -1 and enters resident mode.
		String action = intent == null ? null : intent.getAction();

		int result;

		if ("stop_service".equals(action)) {
			shutdown();
			result = Service.START_STICKY_COMPATIBILITY;
		} else {
			// Reload preferences
			settings.reload();

			// Apply log level according to preferences
			applyLogLevel();

			// Get possible delay parameter
			int delay = -1;
			if ("fennevio.apps.snapshoter.SHOT_NOW".equals(action))
				delay = settings
						.getInt(StringRes.cfg_shot_on_click_delay, IntConfigIds.def_shot_on_click_delay);
			else if ("snap_notify".equals(action)) //$NON-NLS-1$
				delay = settings.getInt(StringRes.cfg_shot_on_notify_delay,
						IntConfigIds.def_shot_on_notify_delay);
			else if ("snap_search".equals(action)) //$NON-NLS-1$
				delay = settings.getInt(StringRes.cfg_shot_on_long_search_delay,
						IntConfigIds.def_shot_on_long_search_delay);
			else if ("snap_shake".equals(action)) //$NON-NLS-1$
				delay = 0;

			if (delay >= 0) {
				// Perform the screenshot
				final Resolver resolver = (Resolver)AppGlobals.getInstance(Resolver.class);
				// onStartCommand runs on the main thread, so even a zero delay makes
				// takeScreenshot defer the capture to the worker thread.
				takeScreenshot(resolver.resolve(delay));

				// Single shot commands should be later stopped by service, and are not restarted
				// after the process is killed; a resident service still is.
				result = keepRunning ? Service.START_STICKY : Service.START_NOT_STICKY;
			} else {
				// Service is left running to handle shake and notification clicks
				keepRunning = true;

				// Only send state change when service is first time being started
				if (!stateBroadcastSent) {
					final Intent broadCastStarted = new Intent(
							"fennevio.apps.snapshoter.SVC_STATE");
					broadCastStarted.putExtra("svc_running", true);
					sendBroadcast(broadCastStarted);
					stateBroadcastSent = true;
				}

				// Registered once per resident lifetime and unregistered in onDestroy; it toggles
				// the shake detector with the screen.
				if (screenReceiver == null) {
					screenReceiver = new ScreenStateReceiver(this);
					IntentFilter intentFilter = new IntentFilter();
					intentFilter.addAction(Intent.ACTION_SCREEN_ON);
					intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
					registerReceiver(screenReceiver, intentFilter);
				}

				// Check if need to measure acceleration (for shake)
				boolean shotOnShake = settings
						.getBoolean(StringRes.cfg_shot_on_shake, ConfigIds.def_shot_on_shake);

				// Update the state of shake handler
				if (!shotOnShake && shakeDetector != null) {
					// Turning shake off drops an existing detector, and turning it on creates one
					// only if absent, so repeated start commands keep the same detector.
					shakeDetector.stopListening();
					shakeDetector = null;
				} else if (shotOnShake) {
					// Initialize shake detection according to preferences
					if (shakeDetector == null) {
						shakeDetector = new ShakeDetector(this);
						shakeDetector.setListener(this);
						shakeDetector.startListening();
					}

					// Set shake sensitivity parameter
					int ssens = settings.getInt(StringRes.cfg_shake_sensitivity,
							IntConfigIds.def_shake_sensitivity);
					// Sensitivity must be 1 to 20; zero, negatives and values above 20 become 10.
					// The threshold is 10 divided by it: 5 gives 2.0, 10 gives 1.0, and 20 gives
					// 0.5, so a higher sensitivity gives a lower threshold.
					if (ssens <= 0) ssens = 10;
					if (ssens > 20) ssens = 10;
					final float sval = 10f / ssens;
					shakeDetector.setThreshold(sval);
				}

				// Check if notification is enabled, only then starts the service
				// in 'foreground' mode to prevent from being killed
				boolean showNotification = settings.getBoolean(StringRes.cfg_shot_on_notify,
						ConfigIds.def_shot_on_notify);

				if (showNotification) {
					int notifyIcon = R.drawable.ic_stat_camera;
					boolean hideIcon = settings.getBoolean(StringRes.cfg_hide_notification_icon,
							ConfigIds.def_hide_notification_icon);
					// A hidden icon uses R.drawable.empty; the icon comparison below then detects
					// the switch and forces a rebuild.
					if (hideIcon) notifyIcon = R.drawable.empty;

					// Check if notification parameters were changed -
					// if so, hide current notification and recreate it
					if (notification != null && notification.icon != notifyIcon) notification = null;

					if (notification == null) {
						final Intent snapShotOnNotify = SnapperService
								.createServiceIntent("snap_notify");
						// A tap sends "snap_notify" back to this service, which shoots with the
						// notify delay; request code 0 with FLAG_UPDATE_CURRENT reuses one
						// PendingIntent.
						final PendingIntent pendingIntent = PendingIntent.getService(this, 0,
								snapShotOnNotify, PendingIntent.FLAG_UPDATE_CURRENT);

						notification = new Notification();
						notification.defaults = 0;
						notification.flags = Notification.FLAG_ONGOING_EVENT
								| Notification.FLAG_NO_CLEAR;
						notification.icon = notifyIcon;

						// With the hidden icon no ticker is set and when is Long.MAX_VALUE;
						// otherwise the ticker shows the summary and when is the current time.
						if (notifyIcon != R.drawable.empty) {
							notification.tickerText = getString(StringRes.notify_summary);
							notification.when = System.currentTimeMillis();
						} else notification.when = Long.MAX_VALUE;

						// The builder adds title, text and intent; icon, ticker, when and flags
						// are carried over from above.
						final int flags = notification.flags;
						notification = new Notification.Builder(this).setSmallIcon(notifyIcon)
								.setTicker(notification.tickerText).setWhen(notification.when)
								.setContentTitle(getString(StringRes.app_name))
								.setContentText(getString(StringRes.notify_summary))
								.setContentIntent(pendingIntent).getNotification();
						notification.flags = flags;

						// From API level 5 the service goes foreground with notification id 1;
						// earlier levels only post it under the same id, which
						// stopForegroundNotification cancels.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) startForeground(1, notification);
						else notificationManager.notify(1, notification);
					}
				} else if (notification != null) stopForegroundNotification();

				// Resident mode asks to be restarted if the process is killed.
				result = Service.START_STICKY;
			}
		}

		return result;
	}

	// -------------------------------------------------------------------------
	private void stopForegroundNotification() {
		// Mirrors how the notification was shown: stopForeground(true) also removes it, and
		// earlier levels cancel id 1. Nulling the field makes the next resident start rebuild it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) stopForeground(true);
		else notificationManager.cancel(1);
		notification = null;
	}

	// -------------------------------------------------------------------------
	private boolean keepRunning;
	/**
	 * keepRunning marks resident mode and decides whether a shot stops the service;
	 * stateBroadcastSent limits the running broadcast to once until broadcastServiceStopped clears
	 * it.
	 */
	private boolean stateBroadcastSent;

	/**
	 * Without root it shows a retry dialog when root exists but was refused, or a toast when there
	 * is none. On the UI thread or with a positive delay it only schedules work and returns.
	 * Otherwise it captures, saves and reports inline, then stops unless resident.
	 */
	final void takeScreenshot(int delay) {
		// Ensure we have access to shell
		RootShell bash = getShell();
		if (bash == null || !bash.isRootGranted()) {
			if (RootShell.isRootAvailable()) {
				openRetryDialog("root.not.allowed", getString(StringRes.no_root_access_message));
				if (!keepRunning) shutdown();
			} else {
				showErrorToast(StringRes.reason_root_not_exist);
				// With no root on the device the service stops even in resident mode.
				shutdown();
			}
			return;
		}

		// A negative delay, as onShake passes, is not positive. Off the UI thread it captures at
		// once; on the UI thread it is posted with a negative delay, which Handler treats as zero.
		if (AppGlobals.isUiThread() || delay > 0) {
			if (workHandler.hasMessages(work_msg_countdown)
					|| workHandler.hasMessages(work_msg_do_screenshot)) {
				// Normally this must never happen, but just in case
				// screenshot time gets bad - check if task is already
				// running avoiding starting new screenshot task after
				// previous screenshot already started
				Logger.error("doScreenshot() ignoring request, screenshot already in progress");
				return;
			}

			// Check if user wants to see countdown, if so consume delay
			boolean showCountdown = settings.getBoolean(StringRes.cfg_show_countdown,
					ConfigIds.def_show_countdown);

			// The countdown consumes the delay. The first number is drawn now when on the UI
			// thread, and a tick carrying the seconds in arg1 is posted one second later. Without
			// a countdown the capture is posted after delay*1000 ms, so 3 seconds becomes 3000 ms.
			if (delay > 0 && showCountdown) {
				// Initial countdown update
				if (AppGlobals.isUiThread()) updateCountdown(delay);

				// Countdown ticker
				final Message msg = workHandler
						.obtainMessage(work_msg_countdown, delay, 0);
				workHandler.sendMessageDelayed(msg, 1000);
				return;
			} else workHandler.sendEmptyMessageDelayed(work_msg_do_screenshot, delay * 1000);

			return;
		}

		// need to proceed with screenshot

		final String fileFormat = settings.getString(StringRes.cfg_shot_format,
				StringRes.def_shot_format);

		final String fileNameFormat = settings.getString(StringRes.cfg_shot_filename_format,
				StringRes.def_shot_filename_format);

		Logger.debug("ext=%s,%s", Environment.getExternalStorageState(),
				Environment.getExternalStorageDirectory());

		// Convert directory name to full path and reserve file for screenshot
		final String fullDirName = Preferences.getScreenshotDir();

		// Reserver space for screenshot
		final String resultFileName = ScreenUtils.reserveFile(fullDirName, fileNameFormat,
				fileFormat);
		// A null name means no file could be reserved; the dialog shows the no-storage message.
		if (resultFileName == null) {
			openRetryDialog("no.file", getString(StringRes.no_external_storage_message));
			if (!keepRunning) shutdown();
			return;
		}

		String type;

		if (settings.getBoolean(StringRes.cfg_notify_sound, ConfigIds.def_notify_sound)) {
			// Sound and vibration fire before capture begins.
			if (soundPool != null) soundPool.play(cameraSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
		}

		boolean doVibrate = settings.getBoolean(StringRes.cfg_notify_vibrate,
				ConfigIds.def_notify_vibrate);

		boolean disableFramebuffer = settings.getBoolean(StringRes.cfg_disable_framebuffer,
				ConfigIds.def_disable_framebuffer);

		if (doVibrate) {
			((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(80);
		}

		RawImage rawImage = null;
		Bitmap bitmap = null;

		CaptureListener previewController;

		type = settings.getString(StringRes.cfg_shot_preview_type,
				StringRes.def_shot_preview_type);

		// Unknown preview types get the same listener as "fullscreen".
		if ("disable".equals(type)) previewController = new NoOpListener();
		else if ("fullscreen".equals(type)) previewController = new PreviewStateListener();
		else if ("thumbnail".equals(type)) previewController = new PreviewController(false);
		else if ("thumbnail-minimal".equals(type)) previewController = new PreviewController(true);
		else previewController = new PreviewStateListener();

		// These static fields carry results between ScreenCapture and this method, so they are
		// cleared before each shot. blank is read later for the ROM check, and error feeds the
		// retry dialog.
		ScreenCapture.blank = false;
		ScreenCapture.error = null;

		// Listener sequence: Before now, Prepared when output is decoded, then Done or Failed, and
		// CancelTimeout after a blank or ROM-change dialog.
		previewController.onCaptureState(CaptureState.Before, null);

		// Fallbacks run in order, each only while bitmap is still null: screencap from API 17, the
		// first client from API 9, the second client unless framebuffer use is disabled, then adb.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			bitmap = ScreenCapture.captureScreencap(previewController);
			if (bitmap == null) Logger.warn("Screencap failed");
		}

		if (bitmap == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			// Take a screenshot with libscreenshot-client.so on Android 2.3 or later
			String cmd = String.format(
					"/data/data/%1$s/lib/librun.so %1$s %2$s %3$s", AppGlobals
							.getPackageName(), "libscreenshot-client.so", "");
			ShellResult res = bash.exec(cmd);
			boolean ok = res.isSuccess();

			if (!ok) bitmap = null;
			else if (res.lines.size() <= 0 || res.data == null) bitmap = null;
			else {
				String firstLine = res.lines.get(0);

				// The first output line must be exactly SCREEN:<format> <width> <height>, so
				// "SCREEN:1 720 1280" gives format 1 at 720x1280, and the pixels come from
				// res.data. Another first line, a failed command or missing data leaves bitmap
				// null.
				String pattern = "SCREEN:(\\d+) (\\d+) (\\d+)";

				Pattern r = Pattern.compile(pattern);

				// Now create matcher object.
				Matcher m = r.matcher(firstLine);
				if (m != null && m.matches()) {
					int format = Integer.parseInt(m.group(1));
					int width = Integer.parseInt(m.group(2));
					int height = Integer.parseInt(m.group(3));

					Logger.debug("Screenshot size %dx%d", width, height);

					previewController.onCaptureState(CaptureState.Prepared, null);

					bitmap = ScreenCapture.createBitmap(format, width, height,
							res.data);
				} else {
					Logger.debug("screenshot client signature failed: %s", firstLine);
					bitmap = null;
				}
			}

			if (bitmap == null) Logger.warn("ScreenshotClient failed");
		}

		if (bitmap == null && !disableFramebuffer) {
			// Take a screenshot with libscreenshot-client2.so
			String cmd = String.format(
					"/data/data/%1$s/lib/librun.so %1$s %2$s %3$s", AppGlobals
							.getPackageName(), "libscreenshot-client2.so", "zz");

			ShellResult res = bash.exec(cmd);
			boolean ok = res.isSuccess();
			if (!ok) bitmap = null;
			else if (res.lines.size() <= 0 || res.data == null) bitmap = null;
			else {
				String ver = res.lines.get(0);

				String pattern = "SCREEN:(\\d+) (\\d+) (\\d+)";

				Pattern r = Pattern.compile(pattern);

				// Now create matcher object.
				Matcher m = r.matcher(ver);
				if (m == null || !m.matches()) {
					Logger.debug("screenshot client signature failed: %s", ver);
					bitmap = null;
				} else {
					// This client's format field is ignored and format 1 is passed to
					// createBitmap.
					int width = Integer.parseInt(m.group(2));
					int height = Integer.parseInt(m.group(3));

					Logger.debug("Screenshot size %dx%d", width, height);

					previewController.onCaptureState(CaptureState.Prepared, null);

					bitmap = ScreenCapture.createBitmap(1, width, height, res.data);
				}
			}

			if (bitmap == null) Logger.warn("Framebuffer failed");
		}

		// If adb's port cannot be queried, nothing is read and the status becomes AdbRestart. A
		// positive port is used as it is; otherwise adb is switched to 6057 for the read.
		if (bitmap == null) {
			final FramebufferClient fc = new FramebufferClient();

			final Integer oldPort = FramebufferClient.queryAdbPort(bash);
			int port = -1;

			if (oldPort == null) port = -1;
			else {
				fc.port = oldPort;

				if (fc.port > 0) port = fc.port;
				else if (FramebufferClient.setAdbPort(bash, 6057)) port = 6057;
			}

			if (port < 0) {
				rawImage = null;
				fc.status = AdbStatus.AdbRestart;
				if (Logger.WARN) Logger.warn("Can't restart adb for tcp listening");
			} else {
				rawImage = fc.readFramebuffer(port);
				if (rawImage == null && Logger.WARN)
					Logger.warn("Can't get screenshot from adb :(");

				// port differs from fc.port only when 6057 was set here, so the queried port is
				// restored after the read, whether it succeeded or not.
				if (port != fc.port && !FramebufferClient.setAdbPort(bash, fc.port)) {
					if (Logger.WARN)
						Logger.warn("Can't restore adb port from " + port + " to " + fc.port);
				}
			}

			if (rawImage != null) {
				previewController.onCaptureState(CaptureState.Prepared, null);
				bitmap = rawImage.toBitmap();
			}

			// Any adb status other than None becomes the error text shown by the retry dialog.
			if (fc.status != null && fc.status != AdbStatus.None) {
				ScreenCapture.error = fc.status.toString();
			}
		}

		// When every path failed without an adb status set above, the error is OTHER2.
		if (bitmap == null && ScreenCapture.error == null) ScreenCapture.error = "OTHER2";

		String shotUri = null;
		boolean needToCheckRom = false;

		// On failure the reserved file is deleted.
		if (bitmap == null) {
			previewController.onCaptureState(CaptureState.Failed, null);

			// Delete the file we reserved for bitmap
			new File(resultFileName).delete();
		} else {
			{
				// Below API 11 an oversized bitmap is cropped to the display. With a 480x800
				// display and a 480x854 bitmap, the widths match within 10%, so dw and dh swap to
				// 800 and 480. Because 854 exceeds 800, a 480x800 top-left region is kept. If the
				// bitmap is smaller than the target in either dimension, it stays uncropped.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					final WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
					final Display display = wm.getDefaultDisplay();
					int dw = display.getWidth();
					int dh = display.getHeight();
					final int w = bitmap.getWidth();
					final int h = bitmap.getHeight();

					if (bitmap.getWidth() > dw || h > dh) {
						// Bitmap is larger than the display: swap display dimensions
						// when the widths are close, then crop to display size

						if (!(Math.abs(w / (float)dw - 1.0f) > 0.1)) {
							int d = dh;
							dh = dw;
							dw = d;
						}

						if (w > dh || h > dw) {
							Logger.debug("Cropping bitmap to %dx%d", dh, dw);
							if (w >= dh && h >= dw) {
								final Bitmap cropped = Bitmap.createBitmap(bitmap, 0, 0, dh
										, dw);
								bitmap.recycle();
								bitmap = cropped;
							}
						}
					}
				}
			}

			// Rotate the bitmap according to rotation settings
			{
				String rotVal = settings.getString(StringRes.cfg_shot_rotate,
						StringRes.def_shot_rotate);

				// The rotation preference must parse as an integer; non-numeric text throws
				// NumberFormatException.
				int rotDegrees = Integer.parseInt(rotVal);
				bitmap = ScreenUtils.rotateBitmap(bitmap, rotDegrees);
			}

			// A non-null result marks a successful save. The bitmap is recycled right after in
			// both cases, so nothing below touches it.
			shotUri = ScreenCapture.saveBitmap(bitmap, resultFileName);
			bitmap.recycle();

			// Only notify Media Scanner about creation of new file if succeeded
			if (shotUri != null) {
				ScreenUtils.notifyMediaScanner();
			}

			// The ROM check runs only after a successful save with framebuffer capture enabled.
			if (shotUri == null) {
				// Saving failed
			} else if (disableFramebuffer) {
				// Disabled, ignore.
			} else {
				// Detect whether ROM has been changed since last screenshot

				String romVersion = PropReader
						.get("ro.product.version");

				// ro.build.display.id is used when ro.product.version is empty.
				if (StringUtils.isEmpty(romVersion)) romVersion = PropReader
						.get("ro.build.display.id");

				String lastKnownRom = settings.getString(StringRes.cfg_last_known_rom_name,
						StringRes.def_last_known_rom_name);

				Logger.info("ROM cur=%s last=%s", romVersion, lastKnownRom);

				// Counts as changed only when the current ROM name is known and differs from the
				// stored one.
				final boolean romChanged = !StringUtils.isEmpty(romVersion)
						&& !StringUtils.isEqual(lastKnownRom, romVersion);

				if (!ScreenCapture.blank && !romChanged) {
					// Screenshot not blank and ROM unchanged - nothing to report
				} else {
					// A shot flagged blank, or a new ROM, stores the current name and opens the
					// blank-screenshot dialog; CancelTimeout then follows the final state.
					needToCheckRom = true;
					settings.putString(StringRes.cfg_last_known_rom_name, romVersion);
					AppGlobals
							.startActivity(RetryDialogActivity.createBlankScreenshotIntent());
				}
			}

		}

		previewController.onCaptureState((shotUri != null ? CaptureState.Done
				: CaptureState.Failed), shotUri);

		if (needToCheckRom) {
			previewController.onCaptureState(CaptureState.CancelTimeout, shotUri);
		}

		// Failure opens the retry dialog with the error gathered above; success may show a toast
		// and enables ScreenshotFlags.
		if (shotUri == null) openRetryDialog(ScreenCapture.error, null);
		else {
			if (settings.getBoolean(StringRes.cfg_notify_toast, ConfigIds.def_notify_toast))
				Toast.makeText(this, StringRes.toast_screenshot_saved, Toast.LENGTH_SHORT).show();
			ScreenshotFlags.setEnabled(true);
		}

		// Stop service if only one screenshot was requested
		if (!keepRunning) shutdown();
	}

	/**
	 * Resets stateBroadcastSent so the next resident start announces itself again, then sends
	 * svc_running=false, which WidgetProvider1x1 uses to redraw widgets.
	 */
	private void broadcastServiceStopped() {
		stateBroadcastSent = false;
		final Intent broadCastStarted = new Intent("fennevio.apps.snapshoter.SVC_STATE");
		broadCastStarted.putExtra("svc_running", false);
		sendBroadcast(broadCastStarted);
	}

	// This method will be called only from Main Thread
	final void updateCountdown(int delay) {
		// Throws when called off the main thread, since it creates and shows views.
		if (!AppGlobals.isUiThread()) throw new RuntimeException("UI call not on UI thread");

		// A positive delay creates the countdown_layout overlay on first use and shows the number
		// as the text of the container's first child. Zero or less hides an existing overlay.
		if (delay > 0) {
			if (countdownView == null) {
				countdownView = ScreenUtils.createDialog(AppGlobals.getContext(),
						LayoutRes.countdown_layout);
			}

			TextView countdownLabel = null;

			String text = Integer.toString(delay);

			if (countdownView.container != null && countdownView.container.getChildCount() > 0) {
				countdownLabel = (TextView)countdownView.container.getChildAt(0);
			}

			countdownLabel.setText(text);
			countdownView.show();
		} else if (countdownView != null) {
			countdownView.hide();
		}
	}

	// -------------------------------------------------------------------------
	private void shutdown() {
		// Shared by the stop command and single shots: clears resident mode, announces the stop,
		// then asks the system to stop the service.
		keepRunning = false;
		broadcastServiceStopped();
		stopSelf();
	}

	// -------------------------------------------------------------------------
	private void applyLogLevel() {
		// The debug preference selects level 50, otherwise 30.
		Logger.setLevel(settings.getBoolean(StringRes.cfg_debug, ConfigIds.def_debug)
				? 50 : 30);
	}

	// -------------------------------------------------------------------------
	@Override
	public final void onShake() {
		// A shake passes -1, so no countdown runs and the shot is taken without delay, inline when
		// off the UI thread.
		takeScreenshot(-1);
	}

}
