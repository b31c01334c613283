/*
 * Tests that MetaCheckBoxPreference drives the views bound to it: bindEnabled ties a view's
 * enabled state and bindVisibility its visibility to the checked state. A click on the first child
 * toggles the check; hiding or disabling the preference also hides or disables the bound views,
 * and a change listener returning false keeps the current check.
 */
package tiny.lib.ui.preference.meta;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MetaCheckBoxPreferenceTest {
	@Test
	public void checkedStateDrivesBinders() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MetaCheckBoxPreference pref = new MetaCheckBoxPreference(activity);
		View enabled = new View(activity);
		View shown = new View(activity);
		pref.bindEnabled(enabled);
		pref.bindVisibility(shown);
		// Binding applies the current unchecked state at once: disabled and gone.
		assertFalse(enabled.isEnabled());
		assertEquals(View.GONE, shown.getVisibility());

		// The first child is the clickable row that toggles the check.
		pref.getChildAt(0).performClick();
		assertTrue(pref.isChecked());
		assertTrue(enabled.isEnabled());
		assertEquals(View.VISIBLE, shown.getVisibility());

		// a hidden preference hides what it drives; a disabled one disables it
		pref.setVisibility(View.GONE);
		assertEquals(View.GONE, shown.getVisibility());
		pref.setVisibility(View.VISIBLE);
		pref.setEnabled(false);
		assertFalse(enabled.isEnabled());

		// a refusing guard keeps it checked
		pref.setEnabled(true);
		pref.setOnPreferenceChangeListener(() -> false);
		pref.getChildAt(0).performClick();
		// The refused click leaves it checked and the bound view still enabled.
		assertTrue(pref.isChecked());
		assertTrue(enabled.isEnabled());
	}
}
