/*
 * Checks that TooltipView adds a tooltip as its own child placed against an anchor, and removes it
 * either on a tap or after the auto-hide time. The anchor sits 300 px down and is 100 px tall, so
 * an UpCenter tip is expected at top margin 400, the anchor's bottom edge. The timed check idles
 * the main looper to just under, then just past, 1000 ms.
 */
package tiny.lib.ui.widget;

import android.app.Activity;
import android.os.Looper;
import android.text.SpannedString;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TooltipViewTest {
	@Test
	public void tooltipShowsBelowItsAnchorAndHides() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TooltipView view = new TooltipView(activity);
		Button anchor = new Button(activity);
		FrameLayout.LayoutParams at = new FrameLayout.LayoutParams(200, 100);
		at.topMargin = 300;
		view.addView(anchor, at);
		activity.setContentView(view);
		// Runs posted work for 100 ms so the anchor is laid out before a tooltip is placed against
		// it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

		TooltipLink link = view.addTooltip(new SpannedString("tip"), anchor, TooltipPosition.UpCenter);
		TextView tip = (TextView) link.tooltip;
		assertSame(view, tip.getParent());
		assertEquals(View.VISIBLE, tip.getVisibility());
		assertEquals("tip", tip.getText().toString());
		assertEquals(400, ((FrameLayout.LayoutParams) tip.getLayoutParams()).topMargin);

		// a tap hides it
		tip.performClick();
		assertNull(tip.getParent());

		// or the auto-hide time does
		view.setAutoHideTime(1000);
		link = view.addTooltip(new SpannedString("again"), anchor, TooltipPosition.DownFloating);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertSame(view, link.tooltip.getParent());
		// Two more milliseconds carry the total to 1001 ms, past the auto-hide time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
		assertNull(link.tooltip.getParent());
		// Timed removal also drops the link from the view's tooltips list.
		assertFalse(view.tooltips.contains(link));
	}
}
