/*
 * Tests UserFormatter both through the file-name format setting on MainPreferencesActivity and
 * directly. The dialog test types a format, checks the live caption preview, inserts a variable
 * through a link in the variable list and checks what OK stores. The direct test formats a fixed
 * date and count. setUp points the Preferences store at the current application, as SettingsTest
 * does.
 */
package fennevio.apps.screen.utils;

import android.app.AlertDialog;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fennevio.apps.screen.StringRes;
import fennevio.apps.screen.ui.MainPreferencesActivity;
import fennevio.apps.screen.ui.SettingsTest;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserFormatterTest {
	@Before
	public void setUp() {
		SettingsTest.useThisAppsStore();
	}

	private static String stored() {
		// Falls back to the default format when nothing is stored.
		return Preferences.getInstance().getString(StringRes.cfg_shot_filename_format, StringRes.def_shot_filename_format);
	}

	private static UserFormatter.EditDialog openEditor(MainPreferencesActivity screen) {
		SettingsTest.tap(screen, StringRes.cfg_shot_filename_format);
		// The editor is taken as the last dialog shown after tapping the preference.
		return (UserFormatter.EditDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void formatEditorStoresTheTypedFormatAndPreviewsIt() {
		final MainPreferencesActivity screen = SettingsTest.open(MainPreferencesActivity.class, MainPreferencesActivity.newIntent());
		final UserFormatter.EditDialog editor = openEditor(screen);
		assertEquals(screen.getString(StringRes.def_shot_filename_format), editor.input.getText().toString());

		editor.input.setText("shot_%year4_");
		final String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		// %year4 becomes the four-digit current year, and the caption puts "=> " before the
		// result.
		assertEquals("=> shot_" + year + "_", editor.caption.getText().toString());

		// the variable list's link inserts its variable at the cursor
		editor.input.setSelection(5);
		// The variable list is the TextView inside the ScrollView that is the fourth child of the
		// caption's parent.
		final TextView list = (TextView) ((ScrollView) ((ViewGroup) editor.caption.getParent()).getChildAt(3)).getChildAt(0);
		// Clicking the URLSpan whose URL is %count2 inserts that text at the cursor, set to 5,
		// just after "shot_".
		for (URLSpan link : ((Spanned) list.getText()).getSpans(0, list.length(), URLSpan.class))
			if (link.getURL().equals("%count2"))
				link.onClick(list);
		assertEquals("shot_%count2%year4_", editor.input.getText().toString());
		assertEquals("=> shot_34" + year + "_", editor.caption.getText().toString());
		SettingsTest.press(editor, AlertDialog.BUTTON_POSITIVE);
		assertEquals("shot_%count2%year4_", stored());

		// an emptied format keeps the stored one
		final UserFormatter.EditDialog again = openEditor(screen);
		assertEquals("shot_%count2%year4_", again.input.getText().toString());
		// OK on an empty input leaves the stored format unchanged.
		again.input.setText("");
		SettingsTest.press(again, AlertDialog.BUTTON_POSITIVE);
		assertEquals("shot_%count2%year4_", stored());
	}

	@Test
	public void formatReplacesKnownVariablesAndKeepsOtherText() {
		final Calendar tuesday = new GregorianCalendar(2024, Calendar.MARCH, 5, 7, 8, 9);
		// Traced: %year2 gives 24, %mon1 3, %dom2 05, %hour2 07, %min1 8, %sec2 09, %dow1 3 for
		// Tuesday, and %count3 pads the count 7 to 007; the unknown %y and the trailing % stay as
		// text.
		assertEquals("x%y_24-3-05_07:8:09_3_007%", new UserFormatter("x%y_%year2-%mon1-%dom2_%hour2:%min1:%sec2_%dow1_%count3%")
				.format(tuesday, 7).toString());
		// A null format formats to the empty string.
		assertEquals("", new UserFormatter(null).format(tuesday).toString());
	}
}
