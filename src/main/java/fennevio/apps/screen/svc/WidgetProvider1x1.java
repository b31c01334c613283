/*
 * Keeps 1x1 home-screen widgets in step with SnapperService. Each widget shows an on or off
 * indicator, and a tap sends "stop_service" when the service runs or "start_service" otherwise.
 * The state comes from the service's SVC_STATE broadcast or, on a widget update, from asking
 * whether the service is running.
 */
package fennevio.apps.screen.svc;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import fennevio.apps.screen.R;
import fennevio.apps.screen.LayoutRes;
import fennevio.apps.screen.ViewIds;

import tiny.lib.misc.AppGlobals;
import tiny.lib.misc.resource.ServiceUtils;

public class WidgetProvider1x1 extends AppWidgetProvider {
	/**
	 * A null manager is looked up from the context, and a null or empty id list means every widget
	 * of this provider, as the broadcast path passes none.
	 */
	private static void updateWidget(Context context, boolean running, AppWidgetManager appWidgetManager, int... appWidgetIds) {
		if (appWidgetManager == null)
			appWidgetManager = AppWidgetManager.getInstance(context);

		assert appWidgetManager != null;

		if (appWidgetIds == null || appWidgetIds.length == 0)
			appWidgetIds = appWidgetManager
					.getAppWidgetIds(new ComponentName(context, WidgetProvider1x1.class));

		int res = running ? R.drawable.indicator_on : R.drawable.indicator_off;

		RemoteViews widgetView = new RemoteViews(context.getPackageName(), LayoutRes.widget_layout);
		widgetView.setImageViewResource(ViewIds.ic_state, res);

		// "start_service" matches no branch in SnapperService.onStartCommand, so it starts the
		// service in resident mode.
		String action = running ? "stop_service" : "start_service";
		PendingIntent pi = PendingIntent
				.getService(context, 0, SnapperService.createServiceIntent(action),
						PendingIntent.FLAG_UPDATE_CURRENT);

		widgetView.setOnClickPendingIntent(ViewIds.ic_app, pi);
		appWidgetManager.updateAppWidget(appWidgetIds, widgetView);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent == null ? null : intent.getAction();
		if ("fennevio.apps.snapshoter.SVC_STATE".equals(action)) {
			assert intent != null;
			boolean svcRunning = intent.getBooleanExtra("svc_running", false);
			updateWidget(context, svcRunning, null);
		} else {
			super.onReceive(context, intent);
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		boolean svcRunning = ServiceUtils.isServiceRunning(context, AppGlobals.getComponent(SnapperService.class));
		updateWidget(context, svcRunning, appWidgetManager, appWidgetIds);
	}
}
