/*
 * On start-up runs the parent setup and Bootstrap.init(), then registers with Registry two
 * class-to-class mappings and this object itself as the Resolver.
 */
package fennevio.apps.screen;

import lib.bootstrap.core.Bootstrap;

import fennevio.apps.screen.ui.HelpActivity;
import fennevio.apps.screen.utils.Resolver;

import tiny.lib.misc.BaseApplication;
import tiny.lib.misc.Registry;
import tiny.lib.misc.resource.DefaultBinding;
import tiny.lib.misc.resource.Binding;
import tiny.lib.ui.widget.HelpActivity2;

/**
 * A common application class.
 */
public abstract class ScreenApplication extends BaseApplication implements Resolver {
	@Override
	public void onCreate() {
		super.onCreate();
		Bootstrap.init();

		// register implementations for the library's lookups
		Registry.register(HelpActivity2.class, HelpActivity.class);
		// Passes the instance, not a class; since this class is abstract, it is a concrete
		// subclass object.
		Registry.register(Resolver.class, this);
		Registry.register(Binding.class, DefaultBinding.class);
	}
}
