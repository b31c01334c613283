/*
 * Drives MenuItemView buttons for a checkable item and a checkable sub-menu in a Robolectric
 * activity, recording each item passed to the action-click listener. Clicking the sub-menu button
 * checks it and opens a popup, whose rows are then clicked through pickInPopup. The test also
 * checks that a MenuPopup shown twice closes its first window, and that the two top items, which
 * share group 1, uncheck each other.
 */
package tiny.lib.ui.widget;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import tiny.lib.misc.menu.*;
import tiny.lib.ui.ThemeAttr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuItemViewTest {
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Items reported by every view's action-click listener, in click order; it is cleared midway,
	 * so later asserts see only new clicks.
	 */
	final List<MenuItem> clicked = new ArrayList<>();

	MenuItemView view(LinearLayout bar, ExMenuItem item) {
		MenuItemView view = new MenuItemView(activity, item, true, ThemeAttr.actionBarPopupMenuButtonStyle);
		view.setOnActionClickListener(clicked::add);
		bar.addView(view);
		return view;
	}

	/** Clicks row of the sub-menu popup that the last click opened */
	static void pickInPopup(int row) {
		// Takes the popup window Robolectric recorded most recently for the app, so it must run
		// right after the click that opened it.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		((LinearLayout) popup.getContentView()).getChildAt(row).performClick();
		// Picking a row must also close the popup.
		assertFalse(popup.isShowing());
	}

	@Test
	public void subMenuAndCheckableGroup() {
		ExMenu menu = new ExMenu(activity, true);
		ExMenuItem plain = (ExMenuItem) menu.add(1, 1, 0, "plain").setCheckable(true);
		ExMenu sub = (ExMenu) menu.addSubMenu(1, 2, 1, "more");
		ExMenuItem more = sub.getParentItem();
		more.setCheckable(true);
		// Radio and toggle sit in different groups, so checking toggle later leaves radio checked.
		ExMenuItem radio = (ExMenuItem) sub.add(2, 3, 0, "radio").setCheckable(true);
		ExMenuItem toggle = (ExMenuItem) sub.add(0, 4, 1, "toggle").setCheckable(true);
		LinearLayout bar = new LinearLayout(activity);
		activity.setContentView(bar);
		MenuItemView plainView = view(bar, plain);
		MenuItemView moreView = view(bar, more);

		moreView.performClick();
		assertTrue(more.isChecked());
		pickInPopup(0);
		assertTrue(radio.isChecked());
		moreView.performClick();
		pickInPopup(1);
		assertTrue(toggle.isChecked() && radio.isChecked());
		// Each click on the sub-menu button reports the parent item before the row picked in its
		// popup.
		assertArrayEquals(new Object[] { more, radio, more, toggle }, clicked.toArray());

		// showing a popup again closes the one still shown
		MenuPopup popup = new MenuPopup(activity);
		popup.setItems(sub);
		popup.show(moreView);
		PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.show(moreView);
		assertFalse(first.isShowing());
		popup.dismiss();

		// checking one item of the group unchecks the other
		plainView.performClick();
		assertTrue(plain.isChecked() && plainView.isChecked());
		assertFalse(more.isChecked() || moreView.isChecked());
		// checked again, the grouped item reports its checked sub item and opens no popup
		clicked.clear();
		moreView.performClick();
		assertTrue(more.isChecked());
		assertFalse(plain.isChecked());
		assertArrayEquals(new Object[] { radio }, clicked.toArray());
		// The latest recorded popup is still the MenuPopup dismissed above, which shows that this
		// click opened no new one.
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}
}
