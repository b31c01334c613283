/*
 * Variable that applies String.format to its pattern with the caller's arguments; the calendar is
 * unused.
 */
package fennevio.apps.screen.utils;

import java.util.Calendar;

public final class FormatVariable extends Variable 
{
	private final String pattern;
	
	protected FormatVariable(String name, String pattern, int descriptionId) 
	{
		super(name, descriptionId);
		this.pattern = pattern;
	}
	
	@Override
	public String format(Calendar cal, Object... args) {return String.format(pattern, args);}

	@Override
	protected String getPattern() {return pattern;}
}
