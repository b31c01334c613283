/*
 * Records the tapped list position as the preference's selectedIndex, without updating the value
 * or closing the dialog.
 */
package tiny.lib.ui.preference.meta;

import android.content.DialogInterface;

final class ListClickListener implements DialogInterface.OnClickListener {
	final MetaListPreference preference;

	ListClickListener(MetaListPreference preference) {
		this.preference = preference;
	}

	@Override
	public final void onClick(DialogInterface ignored, final int which) {
		preference.selectedIndex = which;
	}
}
