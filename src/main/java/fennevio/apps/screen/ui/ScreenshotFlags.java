/*
 * Holds one global on/off flag; setEnabled unboxes its argument, so passing null throws.
 */
package fennevio.apps.screen.ui;

public final class ScreenshotFlags {
	public static boolean enabled = false;

	public static void setEnabled(Boolean screenshotEnabled) {
		enabled = screenshotEnabled.booleanValue();
	}
}
