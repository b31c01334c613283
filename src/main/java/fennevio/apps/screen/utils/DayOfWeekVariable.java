/*
 * Variable that feeds the weekday number and its medium and long localized names into a
 * String.format pattern.
 */
package fennevio.apps.screen.utils;

import android.text.format.DateUtils;

import java.util.Calendar;

public final class DayOfWeekVariable extends Variable
{
	protected DayOfWeekVariable(String name, String pattern, int descriptionId) 
	{
		super(name, descriptionId);
		this.pattern = pattern;
	}

	public final String pattern;
	
	@Override
	public String format(Calendar cal, Object... args) 
	{
		int day_of_week = cal.get(Calendar.DAY_OF_WEEK);
		
		String short_name = DateUtils.getDayOfWeekString(day_of_week, DateUtils.LENGTH_MEDIUM);
		String long_name = DateUtils.getDayOfWeekString(day_of_week, DateUtils.LENGTH_LONG);
		
		// Arguments are 1$ the Calendar number (1 = Sunday to 7 = Saturday), 2$ the medium name
		// and 3$ the long name; e.g. "%2$s" on a Monday gives a short name such as Mon in English.
		return String.format(pattern, day_of_week, short_name, long_name);
	}

	/**
	 * The DOW: prefix sets this kind apart in toString.
	 */
	@Override
	protected String getPattern() {return "DOW:" + pattern;}
}
