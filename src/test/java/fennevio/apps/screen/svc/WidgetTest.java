/*
 * Checks that the 1x1 home-screen widget's state icon follows SnapperService and that tapping it
 * sends start or stop. Widgets are created through Robolectric's ShadowAppWidgetManager, and the
 * intent each tap sends is delivered by hand to one ServiceController. The service is destroyed in
 * finally, so a failed assertion does not leave it running for later tests.
 */
package fennevio.apps.screen.svc;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import fennevio.apps.screen.LayoutRes;
import fennevio.apps.screen.Phone;
import fennevio.apps.screen.R;
import fennevio.apps.screen.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	private static int indicator(View widget) {
		// Gives the drawable resource the ic_state image was created from, which the test compares
		// with indicator_on and indicator_off.
		return shadowOf(((ImageView) widget.findViewById(ViewIds.ic_state)).getDrawable()).getCreatedFromResId();
	}

	/** Taps the widget and returns the service command the tap sent. */
	private static Intent tap(View widget) {
		// Clicking ic_app fires the widget's pending intent, and the started service intent is
		// taken from the application shadow.
		widget.findViewById(ViewIds.ic_app).performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
	}

	@Test
	public void indicatorFollowsServiceStateAndTapToggles() throws Exception {
		Phone.reset();
		final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		final int first = widgets.createWidget(WidgetProvider1x1.class, LayoutRes.widget_layout);

		final Intent start = tap(widgets.getViewFor(first));
		assertEquals("start_service", start.getAction());
		final ServiceController<SnapperService> service = Robolectric.buildService(SnapperService.class, start).create();
		try {
			service.startCommand(0, 1);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(R.drawable.indicator_on, indicator(widgets.getViewFor(first)));
			// a widget placed while the service runs
			final int second = widgets.createWidget(WidgetProvider1x1.class, LayoutRes.widget_layout);
			assertEquals(R.drawable.indicator_on, indicator(widgets.getViewFor(second)));

			final Intent stop = tap(widgets.getViewFor(second));
			assertEquals("stop_service", stop.getAction());
			// Start id 2 follows the first command's id 1 on the same service.
			service.withIntent(stop).startCommand(0, 2);
			shadowOf(Looper.getMainLooper()).idle();
			// The stop tap came from the second widget, yet both widgets switch to off.
			assertEquals(R.drawable.indicator_off, indicator(widgets.getViewFor(first)));
			assertEquals(R.drawable.indicator_off, indicator(widgets.getViewFor(second)));
		} finally {
			service.destroy();
		}
	}
}
