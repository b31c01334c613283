/*
 * Plain holder of a string key and value, both package-visible and mutable.
 */
package tiny.lib.ui.preference.meta;

public final class KeyValuePair {
	String value;
	String key;

	public KeyValuePair(String key, String value) {
		super();
		this.key = key;
		this.value = value;
	}
	
}
