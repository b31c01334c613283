package tiny.lib.ui.preference.meta;

import android.view.View;

/**
 * Binder to match the checked state with visibility
 *
 */
final class CheckBoxVisibilityBinder implements PreferenceBinder {
    @Override
	public final void bind(MetaPreference preference, BinderEntry entry) {

		// Preferences that aren't checkboxes are ignored. Checked shows the bound view; unchecked
		// hides it with GONE.
		if (preference instanceof MetaCheckBoxPreference) {

			// Checked state is applied only while the preference is visible and enabled
			if (preference.getVisibility() == View.VISIBLE && preference.isEnabled()) {
				entry.view.setVisibility(
						((MetaCheckBoxPreference)preference).isChecked() ?
								View.VISIBLE :
									View.GONE);
			}
			else {
				MetaPreference.defaultBinder.bind(preference, entry);
			}
		}
	}
}
