/*
 * Named, described output piece whose subclasses turn a calendar and arguments into text; toString
 * shows name and pattern, e.g. Var(date;yyyy).
 */
package fennevio.apps.screen.utils;

import java.util.Calendar;

public abstract class Variable 
{
	public final String name;
	public final int descriptionId;
		
	protected Variable(String name, int descriptionId)
	{
		this.name = name;
		this.descriptionId = descriptionId;
	}
	
	public abstract String format(Calendar cal, Object... args);
	protected abstract String getPattern();

	@Override
	public String toString() {
		return "Var(" + name + ";" + getPattern() +  ")";
	}
}
