/*
 * Decides whether a service is running: first by asking BaseService about services of this same
 * package in this process, then by scanning the ActivityManager's list of running services.
 */
package tiny.lib.misc.resource;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import tiny.lib.misc.app.BaseService;

public final class ServiceUtils
{
	private ServiceUtils()
	{
	}

	/**
	 * True when the service is alive in this process, or the system lists it as started.
	 */
	public static boolean isServiceRunning(Context context, ComponentName component)
	{
		if (context.getPackageName().equals(component.getPackageName()) && BaseService.isRunning(component.getClassName()))
		{
			return true;
		}

		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for the whole list; a missing manager or list skips straight to
		// false.
		List<ActivityManager.RunningServiceInfo> services = manager == null ? null : manager.getRunningServices(Integer.MAX_VALUE);
		if (services != null)
		{
			for (ActivityManager.RunningServiceInfo info : services)
			{
				// Requires started, so a service that is only bound doesn't count.
				if (info.started && component.equals(info.service))
				{
					return true;
				}
			}
		}
		return false;
	}
}
