/*
 * Settings store over BasePreferences that turns stored values into a screenshot folder and flags.
 * The static helpers all read through one shared instance. Besides plain reads, it resolves the
 * screenshot folder against external storage, checks for a settings file left by the old version,
 * and counts swipe tooltip showings in the stored settings.
 */
package fennevio.apps.screen.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import fennevio.apps.screen.ConfigIds;
import fennevio.apps.screen.IntConfigIds;
import fennevio.apps.screen.StringRes;
import tiny.lib.misc.AppGlobals;
import tiny.lib.misc.prefs.BasePreferences;

public final class Preferences extends BasePreferences 
{
	/**
	 * Built when the class loads, so AppGlobals must already hold a context by the first use of
	 * this class.
	 */
	private static Preferences 	instance = new Preferences(AppGlobals.getContext());
	private static Boolean		tooltipShown;
	
	public static Preferences getInstance()
	{
		return instance;
	}
	
	protected Preferences(Context context) {
		super(context);
	}
	
	@Override
	public String getConfigName() {
		return context.getString(StringRes.config_name);
	}
	
	public static String getScreenshotDir()
	{
		final String dirName = instance.getString(StringRes.cfg_shot_dir, StringRes.def_shot_dir);
		final String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		// Paths under /sdcard or /mnt/sdcard are re-rooted at external storage and all others are
		// joined to it; e.g. "Shots" and "/sdcard/Shots" both become <storage>/Shots.
		if (dirName.startsWith("/sdcard")) return dirName.replace("/sdcard", storagePath);
		else if (dirName.startsWith("/mnt/sdcard")) return dirName.replace("/mnt/sdcard", storagePath);
		else if (!dirName.startsWith("/")) return storagePath + "/" + dirName;
		else return storagePath + dirName;
	}
	
	public static boolean isFullscreen()
	{
		return instance.getBoolean(StringRes.cfg_fullscreen, ConfigIds.def_fullscreen);
	}
	
	// counts as upgraded when no settings file of the old version exists
	public final boolean checkV2Upgrade()
	{
		boolean result = getBoolean(StringRes.cfg_v2_upgraded, ConfigIds.def_v2_upgraded);
		
		if(!result)
		{
			File config = new File( String.format("/data/data/%s/shared_prefs/%s.xml", context.getPackageName(), "screenshoter"));
			result = !config.exists() ? true : result; 
		
			// Called whether or not the old settings file exists.
			setFlag(StringRes.cfg_v2_upgraded);
		}
		
		return result;
	}
	
	public static boolean swipeTooltipShownEnough()
	{
		int count = instance.getInt(StringRes.cfg_swipe_tooltip_counter, IntConfigIds.def_zero);
		tooltipShown = true;
		// Post-increment: stored counts 0, 1 and 2 return false and store 1, 2 and 3; from 3 on it
		// returns true and writes nothing.
		if(count++ < 3)
		{
			instance.getPreferences().edit().putInt(instance.getKey(StringRes.cfg_swipe_tooltip_counter), count).commit();
			return false;
		}
		return true;
	}
}
