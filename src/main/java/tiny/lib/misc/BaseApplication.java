package tiny.lib.misc;

import android.app.Application;

/**
 * Base application: publishes the application context to AppGlobals, then runs setup() once,
 * before Android creates any activity, service or receiver of the app.
 */
public class BaseApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		AppGlobals.init(this);
		setup();
	}

	/** Start-up hook for subclasses; runs once, from onCreate. */
	protected void setup() {
	}
}
