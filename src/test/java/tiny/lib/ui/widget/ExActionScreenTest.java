/*
 * Lays out action screens in a fixed 300 by 300 square and checks the geometry of their children.
 * The first test gives ExActionScreen six children with one gone, then follows the same child from
 * a portrait grid of two per row to a landscape grid of two per column. The second test checks
 * that each child of a themed RowLayout of three gets a nonzero size.
 */
package tiny.lib.ui.widget;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fennevio.apps.screen.R;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ExActionScreenTest {
	/**
	 * Forces an exact 300 px measure in both directions and lays out at the origin, so expected
	 * positions are simple fractions of 300.
	 */
	static void layOut(View screen) {
		int exactly = MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY);
		screen.measure(exactly, exactly);
		screen.layout(0, 0, 300, 300);
	}

	@Test
	public void visibleButtonsStandInRowsOfTwoOrColumnsOfTwo() {
		Context context = RuntimeEnvironment.getApplication();
		ExActionScreen screen = new ExActionScreen(context);
		screen.setPadding(0, 0, 0, 0);
		for (int i = 0; i < 6; i++) {
			screen.addView(new View(context));
		}
		// With child 1 gone, child 3 is the third visible button, index 2 among the visible ones.
		screen.getChildAt(1).setVisibility(View.GONE);
		View third = screen.getChildAt(3);

		screen.setLandscape(false);
		layOut(screen);
		assertEquals(0, third.getLeft());
		// Visible index 2 starts the second row of two, so it sits at the left edge, 100 px down
		// and 300 / 2 = 150 wide.
		assertEquals(100, third.getTop());
		assertEquals(150, third.getWidth());

		screen.setLandscape(true);
		layOut(screen);
		// In landscape the axes swap: the child tops a column 200 px from the left and is 300 / 2
		// = 150 tall.
		assertEquals(200, third.getLeft());
		assertEquals(0, third.getTop());
		assertEquals(150, third.getHeight());
	}

	@Test
	public void rowLayoutShowsEachChild() {
		// the app's theme gives the rows and their items the project's styles
		Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Snapshoter);
		RowLayout rows = new RowLayout(context, 3);
		for (int i = 0; i < 3; i++) {
			// Each of the three additions must report success.
			assertTrue(rows.addChild(new View(context)));
		}
		layOut(rows);
		for (View child : rows.getChilds()) {
			assertTrue(child.getWidth() > 0 && child.getHeight() > 0);
		}
	}
}
