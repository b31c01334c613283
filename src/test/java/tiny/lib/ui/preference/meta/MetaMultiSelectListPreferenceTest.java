/*
 * Checks with Robolectric that a multi-select list preference keeps dialog picks in a pending
 * snapshot and commits them to getSelectedItems only on the positive button. Each test builds a
 * fresh attached preference with three entries and none selected. The saved-state test parcels one
 * mid-dialog and restores it into a second instance, where the picks must come back still
 * uncommitted.
 */
package tiny.lib.ui.preference.meta;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tiny.lib.ui.preference.meta.MetaListPreferenceTest.*;

@RunWith(RobolectricTestRunner.class)
public class MetaMultiSelectListPreferenceTest {
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Three entries with an all-false selection array of matching length; setContentView attaches
	 * the view to the activity's window.
	 */
	MetaMultiSelectListPreference attached() {
		MetaMultiSelectListPreference pref = new MetaMultiSelectListPreference(activity);
		pref.setEntries(new String[] { "A", "B", "C" });
		pref.setSelectedItems(new boolean[3]);
		activity.setContentView(pref);
		return pref;
	}

	@Test
	public void keepsSnapshotUntilOk() {
		MetaMultiSelectListPreference pref = attached();
		pref.setEntriesDescription(new String[] { "a", "b", "c" });
		// Passing null must leave both arrays as they were, so the earlier descriptions stay
		// readable below.
		pref.setEntriesDescription((String[]) null);
		assertArrayEquals("null keeps entries and descriptions", new String[] { "A", "B", "C" }, pref.entries);
		assertEquals("a", pref.entriesDescription[0]);
		pick(pref, 1);
		assertArrayEquals(new boolean[3], pref.getSelectedItems());
		press(pref, DialogInterface.BUTTON_NEGATIVE);
		assertArrayEquals(new boolean[3], pref.getSelectedItems());

		pick(pref, 0, 2);
		press(pref, DialogInterface.BUTTON_POSITIVE);
		assertArrayEquals(new boolean[] { true, false, true }, pref.getSelectedItems());
		// The widget text joins the labels of checked entries with a comma and a space, so flags
		// true, false, true give A, C.
		assertEquals("A, C", pref.getWidgetText().getText().toString());
	}

	@Test
	public void openDialogSnapshotSurvivesSavedState() {
		MetaMultiSelectListPreference pref = attached();
		pick(pref, 1);
		Parcelable state = parceled(pref, MetaMultiSelectListPreference.SavedState.CREATOR);
		MetaMultiSelectListPreference again = attached();
		again.onRestoreInstanceState(state);
		// Runs work posted on the main looper during the restore before the checks and the button
		// press.
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(new boolean[3], again.getSelectedItems());
		press(again, DialogInterface.BUTTON_POSITIVE);
		// Only the restored snapshot, with entry 1 picked, gets committed here.
		assertArrayEquals(new boolean[] { false, true, false }, again.getSelectedItems());
	}
}
