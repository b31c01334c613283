/*
 * Receives capture stage changes; the path may be null, as with Prepared.
 */
package fennevio.apps.screen.utils;

public interface CaptureListener 
{
	public void onCaptureState(CaptureState state, String path);
}
