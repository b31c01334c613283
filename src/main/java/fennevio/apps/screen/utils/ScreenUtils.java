/*
 * Static helpers around taking and handling screenshots: window and floating-dialog setup,
 * launcher shortcut and share intents, display rotation, bitmap rotation or flipping, and picking
 * a free output file. For file naming, reserveFile calls findUnusedFilename, which builds
 * candidate names from the user's pattern through UserFormatter, then creates an empty file to
 * claim the chosen path. Whether taken names are overwritten comes from the shared Preferences
 * instance.
 */
package fennevio.apps.screen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import fennevio.apps.screen.ConfigIds;
import fennevio.apps.screen.R;
import fennevio.apps.screen.StringRes;
import tiny.lib.log.Logger;
import tiny.lib.misc.AppGlobals;
import tiny.lib.misc.window.FloatingWindow;

public final class ScreenUtils 
{
	public static void setFullScreen(Activity activity, boolean isFullscreen)
	{
		Window window = activity.getWindow();
		// With FLAG_FULLSCREEN as the mask, setFlags sets or clears only that flag and leaves the
		// other window flags alone.
		window.setFlags(isFullscreen ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	public static FloatingWindow createDialog(Context context, int layout_id)
	{
		FloatingWindow dialog = new FloatingWindow(context);
		
		// gravity settings 
		dialog.gravity = Gravity.RIGHT | Gravity.TOP;
		// Each change to the layout fields is followed by update() so the window applies it.
		dialog.update();
		
		// flags settings 
		dialog.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
		dialog.update();
		
		// views
		dialog.setView(dialog.inflater.inflate(layout_id, null));
		
		// sizing   
		Display display = dialog.getDisplay();
		// The dialog is sized from the display it is shown on, through sizeDialog.
		sizeDialog(dialog, display.getWidth(), display.getHeight());
		
		return dialog;
	}
	
	public static Intent createShortcutIntent(Context context)
	{
		// The shortcut fires this action; the flags ask for a new task, clear activities above the
		// target and keep it out of recents.
		Intent actionTriggerIntent = new Intent("fennevio.apps.snapshoter.SHOT_NOW");
		actionTriggerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		actionTriggerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //- leaving triggered app
		actionTriggerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		actionTriggerIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

		// Launcher shortcut bundle carrying the target intent, a label and an icon.
		Intent shortcut = new Intent();
		Intent.ShortcutIconResource iconDescription = Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_app);
		
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, actionTriggerIntent);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(StringRes.shortcut_label));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconDescription);
		
		return shortcut;
	}
	
	public static int getDisplayRotation(Display display)
	{
		// Display.getRotation exists from FROYO on; older systems fall back to getOrientation.
		int displayOrientation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? display.getRotation() : display.getOrientation();
		
		Logger.debug("displayOrientation: %d", displayOrientation);
		
	     // Maps to negative degrees, e.g. ROTATION_90 gives -90; ROTATION_0 and any other value
	     // give 0.
	     switch (displayOrientation) 
	     {
	     	case Surface.ROTATION_90: 	return -90;
	     	case Surface.ROTATION_180:  return -180;
	     	case Surface.ROTATION_270: 	return -270;
	     }
	     
	     return 0;
	}
	
	public static String reserveFile(String dirname, String filename, String ext)
	{
		// The returned path ends with the extension, e.g. ext "png" adds ".png" to the candidate
		// name.
		String result = findUnusedFilename(dirname, filename, "." + ext);
		
		if(result == null)
		{
			Logger.debug("Can't find unused filename in dir %s", dirname);
		}
		else
		if(new File(result).exists())
		{
			Logger.info("Screenshot already saved to %s", result);
		}
		else
		{
			Logger.error("Saving screenshot to %s", result);
			
			try
			{
				// Creating an empty file claims the name, so a later lookup sees it as taken; an
				// IOException makes the result null.
				new FileOutputStream(result).close();
			}
			catch (IOException e)
			{
				Logger.error("IOException of file reserve", e);
				result = null;
			}
		}
		
		return result;
	}
	
	public static void sizeDialog(FloatingWindow dialog, int width, int height)  
	{
        // Each side is the display side divided by 2.3 and truncated; e.g. 1080 px gives 469.
        dialog.width = (int)(width / 2.3F);
        dialog.height = (int)(height / 2.3F);
		dialog.update();
		
		dialog.verticalMargin = 0.01F;
		dialog.horizontalMargin = 0.01F;
		dialog.update();
    }
	
	public static Bitmap rotateBitmap(Bitmap bmp, int degree)
	{
		Logger.debug("Rotating screenshot (%s) to %d degrees", bmp, degree);
		Bitmap result = null;
		
		// Null input gives null; degree 0 returns the same bitmap, not a copy.
		if(bmp == null);
		else
		if(degree == 0) result = bmp;
		else
		{
			Matrix matrix = new Matrix();
			matrix.reset();
			// The centre is the rotation pivot; flips use scaling only.
			int w_2 = bmp.getWidth() / 2;
			int h_2 = bmp.getHeight() / 2;
			
			// 361 and 362 stand for horizontal and vertical flips
			switch (degree) 
			{
				case 361: matrix.postScale(-1F, 1F); break;
				case 362: matrix.postScale(1F, -1F); break;
					
				default: matrix.postRotate(degree, w_2, h_2); break;
			}
			
			// Getting width & height of the given image.
			int w = bmp.getWidth();
			int h = bmp.getHeight();
			
			// Transformation matrix
			result = Bitmap.createBitmap(bmp, 0, 0, w, h, matrix, true);
			// The source is recycled, so callers must use only the returned bitmap afterwards.
			bmp.recycle();
		}
		
		return result;
	}
	
	public static void shareScreenshot(Context context, String filename)
	{
		Intent result = new Intent(Intent.ACTION_SEND);
		Uri imageFileUri = Uri.fromFile(new File(filename));

		String appName = context.getString(StringRes.app_name);
		// sms_body adds a by-line when a messaging app handles the share.
		result.putExtra("sms_body", "\nby " + appName);
		result.setType("image/*");
		result.putExtra(Intent.EXTRA_STREAM, imageFileUri);
		result.addCategory(Intent.CATEGORY_DEFAULT);
		
		Intent chooserIntent = Intent.createChooser(result, context.getString(StringRes.share_chooser_title));
		
		// Starting an activity from a context that is not an Activity needs
		// FLAG_ACTIVITY_NEW_TASK.
		if(!(context instanceof Activity))
			chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		context.startActivity(chooserIntent);
	}
	
	public static void notifyMediaScanner()
	{
		try
		{
			// Broadcasts a media-mounted event for the storage root; any exception is dropped so
			// it never reaches the caller.
			Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
			AppGlobals.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, uri));
		}
		catch (Exception e) { }
	}
		
	private static String findUnusedFilename(String dirname, String filepattern, String ext)
	{
		String result = null;
		File dir = new File(dirname);
		
		boolean filename_repeat = false;
		String last_filename = null;
		
		// Continues only when the directory exists or can be made and is not a plain file.
		if(!((dir.exists() || dir.mkdirs()) && (!dir.exists() || !dir.isFile())))
			Logger.warn("Can't create dest directory: exists=%s, isFile=%s", dir.exists(), dir.isFile());
		else
		{
			final UserFormatter formatter = new UserFormatter(filepattern);
			// One Calendar for all candidates, so every try shares the same timestamp.
			final Calendar cal = Calendar.getInstance();
			final String shot_dir = dirname + "/";
			
			// When set, the first taken name is deleted and reused instead of searching further.
			boolean should_overwrite = Preferences.getInstance().getBoolean(StringRes.cfg_override_screenshots, ConfigIds.def_override_screenshots);
			
			// Up to 99,999 candidates; the index i goes to the formatter on each try.
			for (int i = 1; i < 100000; i++) 
			{
				String current_filename = last_filename;
				final StringBuilder filename = !filename_repeat 
						? formatter.format(new StringBuilder(shot_dir), cal, i) 
						: formatter.format(new StringBuilder(shot_dir), cal, i).append("_").append(i);
				
				// If the pattern gives the same text for this i as for the last one, it ignores
				// the index, so from then on "_i" is appended: "a" taken at i=1, "a" again at i=2
				// becomes "a_2", then "a_3".
				if(!filename_repeat)
				{
					current_filename = filename.toString();
					
					if(current_filename.equals(last_filename))
					{
						filename_repeat = true;
						filename.append("_").append(i);
					}
				}
				
				File file = new File(filename.append(ext).toString());
				
				if(!file.exists())
				{
					result = filename.toString();
					break;
				} else
				if(should_overwrite)
				{
					file.delete();
					result = filename.toString();
					break;
				}
				
				// In repeat mode current_filename keeps the old value, so last_filename stops
				// changing.
				last_filename = current_filename;
			}
			
			// Reached with null after 99,999 taken names when overwriting is off.
			if(result == null)
				Logger.debug("filename not found: %s", filepattern);
		}
		
		return result;
	}
	
	
}
