/*
 * Holder idiom: the JVM creates INSTANCE, once and thread-safely, when this class is first used.
 */
package fennevio.apps.screen.ui.widget;

final class BitmapCacheHolder {
  final static BitmapCache INSTANCE = new BitmapCache();

  private BitmapCacheHolder() {
  }
}
