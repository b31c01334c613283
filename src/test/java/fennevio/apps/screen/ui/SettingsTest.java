/*
 * Robolectric tests of the settings screens. Each test opens a preference activity with open,
 * drives it with tap, slide, key and press the way a user would, then checks the value in the
 * Preferences store or the intents and dialogs that follow. setUp first swaps the Preferences
 * singleton for one built on the current test application, because the static instance outlives
 * each test's application. The helpers that can post work idle the main looper afterwards, so
 * click handlers and dialog callbacks have run before a test asserts. startScreenDialog resets
 * phone state and the last shown dialog, so each StartScreen launch can be checked for its own
 * dialog.
 */
package fennevio.apps.screen.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.DialogPreference;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import fennevio.apps.screen.ConfigIds;
import fennevio.apps.screen.IntConfigIds;
import fennevio.apps.screen.Phone;
import fennevio.apps.screen.R;
import fennevio.apps.screen.StringRes;
import fennevio.apps.screen.svc.SnapperService;
import fennevio.apps.screen.utils.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/** Points Preferences at this test's application: its one instance outlives the application of a test. */
	public static void useThisAppsStore() {
		// Sets the private static field "instance" by reflection to a new Preferences built
		// through its Context constructor, so later getInstance() reads and writes go to a store
		// on this application.
		ReflectionHelpers.setStaticField(Preferences.class, "instance", ReflectionHelpers.callConstructor(Preferences.class,
				ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication())));
	}

	@Before
	public void setUp() {
		useThisAppsStore();
	}

	/**
	 * Runs the tasks queued on the main looper, so posted clicks, dialog shows and preference
	 * callbacks finish before the caller checks state.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() takes the activity through create, start and resume until it is visible; idle
		// then runs whatever those callbacks posted.
		final T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** Taps the preference of the key in the screen's list, as the user does. */
	public static void tap(PreferenceActivity screen, int keyRes) {
		final Object pref = screen.findPreference(screen.getString(keyRes));
		final ListAdapter items = screen.getPreferenceScreen().getRootAdapter();
		// Finds the preference's row position by identity in the root adapter; the key must be on
		// this screen, since the loop has no upper bound.
		int i = 0;
		while (items.getItem(i) != pref)
			i++;
		// The preference screen's item listener looks the preference up by position alone, so a
		// null view and id 0 are enough.
		screen.getListView().performItemClick(null, i, 0);
		idle();
	}

	/** Clicks the action bar button of the menu item. */
	public static void tapAction(Activity activity, int itemId) {
		// The second child of the action bar view is taken as the row of action buttons, and each
		// button's tag is cast to its MenuItem to match the id. Every matching button is clicked,
		// and no idle follows.
		final ViewGroup bar = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.actionBar)).getChildAt(1);
		for (int i = 0; i < bar.getChildCount(); i++)
			if (((android.view.MenuItem) bar.getChildAt(i).getTag()).getItemId() == itemId)
				bar.getChildAt(i).performClick();
	}

	/**
	 * Sends a full key press, down then up, straight to the view; the slider and the text field
	 * get DPAD and digit keys this way.
	 */
	private static void key(android.view.View view, int code) {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	/**
	 * The dialog must be an AlertDialog, and which is a BUTTON_ constant such as BUTTON_POSITIVE.
	 */
	public static void press(Dialog dialog, int which) {
		((AlertDialog) dialog).getButton(which).performClick();
		idle();
	}

	/** Taps the slider of the key and types the digits into its text field (none: leaves it). */
	private static Dialog slide(PreferenceActivity screen, int keyRes, int... digits) {
		tap(screen, keyRes);
		// The dialog exists only after tap opened it, so getDialog is read after the tap.
		final Dialog dialog = ((DialogPreference) screen.findPreference(screen.getString(keyRes))).getDialog();
		// Clearing first makes the typed digits the whole value; with no digits the dialog keeps
		// its current value, which the OK-only and reset steps rely on.
		if (digits.length > 0)
			((EditText) dialog.findViewById(R.id.library_edit_value)).setText("");
		// KEYCODE_0 plus a digit from 0 to 9 is that digit's key code, e.g. 7 gives KEYCODE_7.
		for (int digit : digits)
			key(dialog.findViewById(R.id.library_edit_value), KeyEvent.KEYCODE_0 + digit);
		return dialog;
	}

	private static int sensitivity() {
		// Falls back to the default id's value when nothing is stored.
		return Preferences.getInstance().getInt(StringRes.cfg_shake_sensitivity, IntConfigIds.def_shake_sensitivity);
	}

	@Test
	public void sliderAndCheckboxChangesReachTheServiceStore() {
		final DelaysPreferencesActivity screen = open(DelaysPreferencesActivity.class, DelaysPreferencesActivity.newIntent());
		// No digits are typed, so the dialog starts from the current delay.
		final Dialog dialog = slide(screen, StringRes.cfg_shot_on_click_delay);
		// Two DPAD_RIGHT presses move the seek bar two steps, and the text field follows it to 5.
		key(dialog.findViewById(R.id.library_seek_value), KeyEvent.KEYCODE_DPAD_RIGHT);
		key(dialog.findViewById(R.id.library_seek_value), KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals("5", ((TextView) dialog.findViewById(R.id.library_edit_value)).getText().toString());
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		// Tapping the checkbox toggles it; the stored flag must end up false.
		tap(screen, StringRes.cfg_show_countdown);

		final Preferences store = Preferences.getInstance();
		// Both values are read from the Preferences store, not the screen, to show the changes
		// reached it.
		assertEquals(5, store.getInt(StringRes.cfg_shot_on_click_delay, IntConfigIds.def_shot_on_click_delay));
		assertFalse(store.getBoolean(StringRes.cfg_show_countdown, ConfigIds.def_show_countdown));
	}

	@Test
	public void sliderDialogCommitsOnlyOnOkWithinItsRange() {
		final MethodsPreferencesActivity screen = open(MethodsPreferencesActivity.class, MethodsPreferencesActivity.createIntent());
		// Typing 7 moves the seek bar to progress 6, one below the value; Cancel then leaves the
		// stored 10 in place.
		Dialog dialog = slide(screen, StringRes.cfg_shake_sensitivity, 7);
		assertEquals(6, ((SeekBar) dialog.findViewById(R.id.library_seek_value)).getProgress());
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(10, sensitivity());
		// OK without typing stores what the reopened dialog shows, so 10 proves the cancelled 7
		// did not stay in it.
		press(slide(screen, StringRes.cfg_shake_sensitivity), AlertDialog.BUTTON_POSITIVE);
		assertEquals("the cancelled edit is gone", 10, sensitivity());

		// Typed 9 then 9 gives 99, which the slider clamps to its top: progress 19, stored 20.
		dialog = slide(screen, StringRes.cfg_shake_sensitivity, 9, 9);
		assertEquals(19, ((SeekBar) dialog.findViewById(R.id.library_seek_value)).getProgress());
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(20, sensitivity());

		dialog = slide(screen, StringRes.cfg_shake_sensitivity);
		// Reset returns the slider to its default, and OK stores 10 again.
		dialog.findViewById(R.id.library_btn_reset).performClick();
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(10, sensitivity());
	}

	@Test
	public void changeWhileServiceRunsSendsReloadCfg() {
		final MethodsPreferencesActivity idle = open(MethodsPreferencesActivity.class, MethodsPreferencesActivity.createIntent());
		// With no service running, a setting change starts no service.
		tap(idle, StringRes.cfg_shot_on_notify);
		assertNull(shadowOf(idle).getNextStartedService());

		// Once SnapperService has been created and started, the next stored change must send it a
		// reload_cfg intent.
		final ServiceController<SnapperService> service = Robolectric.buildService(SnapperService.class,
				SnapperService.createServiceIntent("start_service")).create().startCommand(0, 1);
		// The service is destroyed in finally, even when an assertion fails.
		try {
			final MethodsPreferencesActivity screen = open(MethodsPreferencesActivity.class, MethodsPreferencesActivity.createIntent());
			tap(screen, StringRes.cfg_shot_on_shake);
			final Intent reload = shadowOf(screen).getNextStartedService();
			assertEquals("reload_cfg", reload.getAction());
			assertEquals(SnapperService.class.getName(), reload.getComponent().getClassName());

			// the long-search switch is not stored (it sets a component state), so the service has nothing to reload
			tap(screen, StringRes.cfg_shot_on_long_search);
			assertNull(shadowOf(screen).getNextStartedService());
		} finally {
			service.destroy();
		}
	}

	/**
	 * Resets phone state, makes the screenshot directory and clears the last dialog so an earlier
	 * one is not returned; then launches StartScreen and returns the dialog it showed, or null.
	 */
	private static AlertDialog startScreenDialog() throws Exception {
		Phone.reset();
		new File(Preferences.getScreenshotDir()).mkdirs();
		ShadowDialog.reset();
		open(StartScreen.class, new Intent(Intent.ACTION_MAIN));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void upgradeMessageShowsOnlyWhenTheOldSettingsFileExists() throws Exception {
		// Without the old settings file no dialog shows.
		assertNull(startScreenDialog());

		// as on a phone that had the old version: its settings file in the app's shared_prefs
		Preferences.getInstance().getPreferences().edit().clear().commit();
		// The old file is created empty: its existence alone brings up the message.
		final File old = new File("/data/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/shared_prefs/screenshoter.xml");
		// made records whether mkdirs created directories, so cleanup removes only those.
		final boolean made = old.getParentFile().mkdirs();
		try {
			assertTrue(old.createNewFile());
			final AlertDialog message = startScreenDialog();
			assertEquals(RuntimeEnvironment.getApplication().getString(StringRes.message_v2_upgrade),
					shadowOf(message).getMessage().toString());
			// OK on the upgrade message opens a promotion dialog; its OK starts an activity whose
			// data is a store page URI.
			press(message, AlertDialog.BUTTON_POSITIVE);
			final Dialog promo = ShadowDialog.getLatestDialog();
			assertNotNull(promo.findViewById(R.id.promo_message));
			press(promo, AlertDialog.BUTTON_POSITIVE);
			assertEquals("market://details?id=fennevio.apps.blacklist",
					shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
			// A third launch shows nothing, even with the old file still present.
			assertNull("shown once", startScreenDialog());
		} finally {
			old.delete();
			// Deletes the created directories upward; delete fails on a non-empty or missing
			// directory, which ends the loop.
			for (File dir = old.getParentFile(); made && dir.delete(); dir = dir.getParentFile())
				;
		}
	}
}
