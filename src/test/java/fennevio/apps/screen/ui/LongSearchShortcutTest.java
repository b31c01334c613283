/*
 * Checks the entry points that take a screenshot without opening the app: a long press on search,
 * a home-screen shortcut, and the settings that control both. Each path ends in one of three
 * things: a command to SnapperService read back from the application's started-service queue, a
 * component state in the package manager, or a broadcast the settings screen sends. click drives a
 * preference the way a tap on its list row would.
 */
package fennevio.apps.screen.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fennevio.apps.screen.StringRes;
import fennevio.apps.screen.svc.SnapperService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LongSearchShortcutTest {
	private static Intent nextStarted() {
		// getNextStartedService removes the intent from Robolectric's queue, so each call returns
		// the next one.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
	}

	private static void assertShotCommand(String action) {
		final Intent command = nextStarted();
		assertEquals(SnapperService.class.getName(), command.getComponent().getClassName());
		assertEquals(action, command.getAction());
	}

	/** Clicks a preference as its list row would. */
	private static void click(MethodsPreferencesActivity activity, Preference preference) {
		final PreferenceScreen screen = activity.getPreferenceScreen();
		// The row index is found by identity in the screen's root adapter, and onItemClick with
		// that index runs the same handling a list tap would.
		for (int i = 0; i < screen.getRootAdapter().getCount(); i++)
			if (screen.getRootAdapter().getItem(i) == preference) screen.onItemClick(null, null, i, 0);
	}

	@Test
	public void longSearchSendsSnapSearchAndFinishes() {
		final Activity activity = Robolectric.buildActivity(LongSearchActivity.class,
				new Intent("android.intent.action.SEARCH_LONG_PRESS")).setup().get();
		// Starting with the long-press search action must send snap_search straight away and close
		// the activity.
		assertShotCommand("snap_search");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void methodsSettingDisablesAndEnablesLongSearch() {
		final MethodsPreferencesActivity activity = Robolectric.buildActivity(MethodsPreferencesActivity.class).setup().get();
		final PackageManager packages = activity.getPackageManager();
		final ComponentName longSearch = new ComponentName(activity, LongSearchActivity.class);
		final CheckBoxPreference box = activity.prefSnapOnLongSearch;
		// The checkbox starts checked.
		assertTrue(box.isChecked());

		click(activity, box);
		// Unchecking disables the LongSearchActivity component in the package manager, and
		// checking again enables it.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packages.getComponentEnabledSetting(longSearch));
		assertFalse(box.isChecked());
		click(activity, box);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packages.getComponentEnabledSetting(longSearch));
		assertTrue(box.isChecked());
	}

	@Test
	public void shortcutResultStartsMiscActivityWhichPassesShotNow() {
		final Activity creator = Robolectric.buildActivity(MiscActivity.class,
				new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
		assertTrue(creator.isFinishing());
		// The creator returns RESULT_OK with a label and the intent the launcher should later
		// start.
		assertEquals(Activity.RESULT_OK, shadowOf(creator).getResultCode());
		final Intent result = shadowOf(creator).getResultIntent();
		assertEquals(creator.getString(StringRes.shortcut_label), result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		final Intent shortcut = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);

		// the launcher starts the shortcut's intent, which the manifest sends to MiscActivity
		final List<android.content.pm.ResolveInfo> found = creator.getPackageManager().queryIntentActivities(shortcut, 0);
		assertEquals(MiscActivity.class.getName(), found.get(0).activityInfo.name);
		// Started with the shortcut intent, MiscActivity sends SHOT_NOW to the service and
		// finishes.
		final Activity shot = Robolectric.buildActivity(MiscActivity.class, shortcut).setup().get();
		assertShotCommand("fennevio.apps.snapshoter.SHOT_NOW");
		assertTrue(shot.isFinishing());
	}

	@Test
	public void createShortcutSettingBroadcastsInstall() {
		final MethodsPreferencesActivity activity = Robolectric.buildActivity(MethodsPreferencesActivity.class).setup().get();
		click(activity, activity.prefCreateShortcut);
		final List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Only the newest broadcast is checked, so any earlier ones are ignored.
		final Intent install = sent.get(sent.size() - 1);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
		final Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals("fennevio.apps.snapshoter.SHOT_NOW", shortcut.getAction());
	}
}
