package tiny.lib.misc.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Started-service base. Each start command goes to onStartCommand(Intent). The classes of the
 * instances alive in this process (from onCreate to onDestroy) are recorded for
 * ServiceUtils.isServiceRunning.
 */
public abstract class BaseService extends Service
{
	private static final Set<String> running = Collections.synchronizedSet(new HashSet<String>());

	/**
	 * Whether an instance of the named service class is alive in this process.
	 */
	public static boolean isRunning(String className)
	{
		return running.contains(className);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		running.add(getClass().getName());
	}

	@Override
	public void onDestroy()
	{
		running.remove(getClass().getName());
		super.onDestroy();
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId)
	{
		return onStartCommand(intent);
	}

	/**
	 * Handles one start command (intent is null when the system restarts a sticky service) and
	 * returns the Service START_* mode.
	 */
	public abstract int onStartCommand(Intent intent);

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
