/*
 * Variable that renders the calendar's moment through one SimpleDateFormat built from its pattern,
 * ignoring any extra arguments.
 */
package fennevio.apps.screen.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DateVariable extends Variable
{
	private final SimpleDateFormat dateFormat;
	private final String pattern;
	
	protected DateVariable(String name, String pattern, int descriptionId) {
		super(name, descriptionId);
		this.pattern = pattern;
		// An invalid pattern throws IllegalArgumentException here, at construction.
		dateFormat = new SimpleDateFormat(pattern);
	}
	
	@Override
	public String format(Calendar cal, Object... args) {return dateFormat.format(cal.getTime());}

	@Override
	protected String getPattern() {return pattern;}
}
