package fennevio.apps.screen.utils;

/**
 * Looked up through App.getService inside ScreenCapture.saveBitmap.
 */
public interface Resolver 
{
	String getLabel();
	int resolve(int system_id);
}
