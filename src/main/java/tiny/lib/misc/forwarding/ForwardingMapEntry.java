/*
 * Wraps a Map.Entry, rejecting null at construction, and passes getKey, getValue, setValue,
 * equals, hashCode and toString straight to it, so a subclass can override single calls and leave
 * the rest delegated.
 */
package tiny.lib.misc.forwarding;

import java.util.Map;

public abstract class ForwardingMapEntry implements Map.Entry {

	protected final Map.Entry entry;
	
	public ForwardingMapEntry(Map.Entry entry) {
		if (entry == null) {
			throw new IllegalArgumentException("Map Entry must not be null");
		}
		this.entry = entry;
	}
	
	@Override
	public Object getKey() {
		return entry.getKey();
	}

	@Override
	public Object getValue() {
		return entry.getValue();
	}

	@Override
	public Object setValue(Object object) {
		return entry.setValue(object);
	}

	@Override
	public boolean equals(Object object) {
		// Returns true for the wrapper itself at once; any other argument, including another
		// wrapper, is judged by the wrapped entry's equals.
		if (object == this) {
			return true;
		}
		return entry.equals(object);
	}

	@Override
	public int hashCode() {
		return entry.hashCode();
	}

	@Override
	public String toString() {
		return entry.toString();
	}

}
