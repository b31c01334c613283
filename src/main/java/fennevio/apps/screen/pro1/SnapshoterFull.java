/*
 * Application subclass whose setup runs the base setup and then registers a SnapshoterFullHelper,
 * bound to this instance, as the Views implementation in the shared Registry.
 */
package fennevio.apps.screen.pro1;

import fennevio.apps.screen.ScreenApplication;
import fennevio.apps.screen.utils.Views;

import tiny.lib.misc.Registry;

public class SnapshoterFull extends ScreenApplication {

  @Override
  protected final void setup() {
    // The base setup runs first, and the Views registration comes after it.
    super.setup();
    
    // Provide the full edition's Views implementation
    Registry.register(Views.class, new SnapshoterFullHelper(this));
  }

  @Override
  public final String getLabel() {
    return "APP_ID_PLACEHOLDER";
  }
  
  @Override
  public final int resolve(int flags) {
    return flags;
  }
}
