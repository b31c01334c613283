/*
 * Tests the dialog-backed Meta preferences on a plain activity. MetaListPreference picks a row in
 * its dialog but commits it only on OK, notifies its change listener once per commit, and restores
 * an open dialog with its pending pick from saved state. MetaImageResPreference commits a row's
 * name on tap, and the slider preferences' reset buttons return to their default. attached builds
 * a fresh three-entry list preference that counts changes into the test's changes field.
 */
package tiny.lib.ui.preference.meta;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tiny.lib.ui.ViewIds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MetaListPreferenceTest {
	/**
	 * JUnit builds a new instance for each test method, so each test gets its own activity and
	 * changes starts at 0.
	 */
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	int changes;

	MetaListPreference attached() {
		MetaListPreference pref = new MetaListPreference(activity);
		pref.setEntries(new String[] { "A", "B", "C" });
		pref.setOnPreferenceChangedListener(p -> changes++);
		activity.setContentView(pref);
		return pref;
	}

	/** Taps the preference, then the dialog's rows */
	static void pick(MetaDialogPreference pref, int... rows) {
		// Tapping the first child opens the dialog, and idling lets it show before rows are
		// clicked through the dialog's shadow.
		pref.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		for (int row : rows) {
			shadowOf(pref.dialog).clickOnItem(row);
		}
	}

	/** The state written to a parcel and read back, as the system keeps it */
	static Parcelable parceled(MetaListPreference pref, Parcelable.Creator<?> creator) {
		Parcel parcel = Parcel.obtain();
		// setDataPosition(0) rewinds the parcel, so the creator reads from the start of what was
		// written.
		pref.onSaveInstanceState().writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		return (Parcelable) creator.createFromParcel(parcel);
	}

	static void press(MetaDialogPreference pref, int button) {
		pref.dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void picksCommitsOnOkAndSurvivesSavedState() {
		MetaListPreference pref = attached();
		pick(pref, 1);
		// A pick alone leaves the index at -1, nothing chosen.
		assertEquals(-1, pref.getIndex());
		press(pref, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, pref.getIndex());
		// One commit, one change notification.
		assertEquals(1, changes);
		assertEquals("B", pref.getWidgetText().getText().toString());
		pref.setShowValueInSummary(true);
		// With the value in the summary, the summary view shows although no summary text was set.
		assertEquals("value in place of no summary", View.VISIBLE, pref.findViewById(ViewIds.tv_summary).getVisibility());

		// the open dialog and its pick come back from a parcel on a new preference
		pick(pref, 2);
		Parcelable state = parceled(pref, MetaListPreference.SavedState.CREATOR);
		MetaListPreference again = attached();
		// Idling lets the restored dialog show before it is checked.
		again.onRestoreInstanceState(state);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(again.dialog.isShowing());
		press(again, DialogInterface.BUTTON_POSITIVE);
		// OK commits the pick of row 2 made before saving.
		assertEquals(2, again.getIndex());
	}

	@Test
	public void cancelOrRefusingGuardKeepsValue() {
		MetaListPreference pref = attached();
		pick(pref, 1);
		press(pref, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(-1, pref.getIndex());
		// The guard returning false blocks the commit, and neither the cancel nor the refused OK
		// counts a change.
		pref.setOnPreferenceChangeListener(() -> false);
		pick(pref, 1);
		press(pref, DialogInterface.BUTTON_POSITIVE);
		assertEquals(-1, pref.getIndex());
		assertEquals(0, changes);
	}

	@Test
	public void imageEntriesListAndRowTapCommitsName() {
		MetaImageResPreference pref = new MetaImageResPreference(activity);
		pref.addEntry("ic_app", "App");
		pref.addEntry("empty", "Empty");
		activity.setContentView(pref);
		// pick with no rows only opens the dialog.
		pick(pref);
		assertEquals(2, pref.dialog.getListView().getAdapter().getCount());
		// Here a row tap commits without OK, and the value is the entry's name, not its label.
		shadowOf(pref.dialog).clickOnItem(1);
		assertEquals("empty", pref.getValue());
	}

	@Test
	public void slidersResetToTheirDefault() {
		MetaSliderPreference slider = new MetaSliderPreference(activity);
		slider.setDefaultValue(30);
		activity.setContentView(slider);
		pick(slider);
		// The reset button is the third child next to the slider, visible here with a default set.
		View reset = ((ViewGroup) slider.slider.getParent()).getChildAt(2);
		assertEquals(View.VISIBLE, reset.getVisibility());
		slider.slider.setPosition(80);
		reset.performClick();
		// Reset moves the slider from 80 back to 30, and the value text follows.
		assertEquals(30, slider.slider.getPosition());
		assertEquals("30", slider.valueText.getText().toString());

		MetaTimeSliderPreference time = new MetaTimeSliderPreference(activity);
		time.setDefaultTime(60);
		activity.setContentView(time);
		pick(time);
		// Reset takes the time slider from 600 back to 60, shown as "1 min", so its values are
		// seconds.
		time.timeSlider.setTime(600);
		((ViewGroup) time.timeSlider.getParent()).getChildAt(2).performClick();
		assertEquals(60, time.timeSlider.getTime());
		assertEquals("1 min", time.valueText.getText().toString());
	}
}
