package fennevio.apps.screen.utils;

import java.util.Calendar;

public abstract class Variable 
{
	public final String name;
	public final int width;
		
	protected Variable(String name, int key)
	{
		this.name = name;
		// width holds the key passed in.
		this.width = key;
	}
	
	public abstract String format(Calendar cal, Object... p_screen);
	protected abstract String getPattern();

	@Override
	public String toString() {
		// Shows the name and the subclass pattern.
		return "Var(" + name + ";" + getPattern() +  ")";
	}
}
