/*
 * Copies a preference's visibility and enabled state onto a bound view; MetaPreference shares one
 * instance as defaultBinder.
 */
package tiny.lib.ui.preference.meta;

import android.view.View;

final class DefaultPreferenceBinder implements PreferenceBinder {
	/**
	 * Any visibility other than VISIBLE, INVISIBLE included, becomes GONE on the bound view.
	 */
	@Override
	public final void bind(MetaPreference preference, BinderEntry entry) {
		// bind visibility
		entry.view.setVisibility(preference.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
		// bind enability
		entry.view.setEnabled(preference.isEnabled());
	}
}
