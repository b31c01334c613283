package tiny.lib.ui.preference.meta;

import android.view.View;

/**
 * Binder to match "enabled" state
 *
 */
final class CheckBoxEnabledBinder implements PreferenceBinder {

    @Override
	public final void bind(MetaPreference preference, BinderEntry entry) {

		if (preference instanceof MetaCheckBoxPreference) {

			// Checked state is applied only while the preference is visible and enabled
			if (preference.getVisibility() == View.VISIBLE && preference.isEnabled()) {
				// The bound view is enabled exactly when the checkbox is checked. Hidden or
				// disabled preferences go to the default binder.
				entry.view.setEnabled(((MetaCheckBoxPreference)preference).isChecked());
			}
			else {
				MetaPreference.defaultBinder.bind(preference, entry);
			}
		}
	}
}
