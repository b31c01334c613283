/*
 * Holds a key tied to a MetaImageResPreference; value is never set here and stays null until
 * package code assigns it.
 */
package tiny.lib.ui.preference.meta;

public final class ImageResEntry {

	final MetaImageResPreference preference;
	String value;

	String key;

	public ImageResEntry(MetaImageResPreference preference, final String key) {
		super();
		this.preference = preference;
		this.key = key;
	}

}
