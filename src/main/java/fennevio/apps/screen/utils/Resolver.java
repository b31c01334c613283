package fennevio.apps.screen.utils;

/**
 * Looked up through AppGlobals.getInstance inside ScreenCapture.saveBitmap.
 */
public interface Resolver 
{
	String getLabel();
	int resolve(int system_id);
}
