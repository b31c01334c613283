/*
 * Checks that the app's launcher entry resolves to StartScreen and that, once started, it shows
 * the service toggle labelled to start the service. Phone state is reset and the screenshot
 * directory created first, as in SettingsTest's start-screen helper.
 */
package fennevio.apps.screen.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fennevio.apps.screen.Phone;
import fennevio.apps.screen.ViewIds;
import fennevio.apps.screen.pro1.SnapshoterFull;
import fennevio.apps.screen.utils.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	@Test
	public void launcherShowsStartPageWithServiceToggle() throws Exception {
		Phone.reset();
		new File(Preferences.getScreenshotDir()).mkdirs();
		// The test application must be the full variant for the launcher check below.
		assertTrue(RuntimeEnvironment.getApplication() instanceof SnapshoterFull);
		final Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Asks the package manager for launcher activities of this package and takes the first
		// match.
		final String launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0).activityInfo.name;
		assertEquals(StartScreen.class.getName(), launcher);

		final Activity activity = Robolectric.buildActivity(StartScreen.class, main).setup().get();
		// Idling lets posted work finish before the toggle's label and visibility are read.
		shadowOf(Looper.getMainLooper()).idle();
		final Button toggle = (Button) activity.findViewById(ViewIds.btn_service_toggle);
		assertEquals(View.VISIBLE, toggle.getVisibility());
		assertEquals("Start service", toggle.getText().toString());
	}
}
