/*
 * Forwards the dialog's show event to the owning preference's onDialogShown hook; showDialog
 * registers it only above API level ECLAIR_MR1.
 */
package tiny.lib.ui.preference.meta;

import android.content.DialogInterface;

final class DialogShowListener implements DialogInterface.OnShowListener {

	final MetaDialogPreference preference;

	DialogShowListener(MetaDialogPreference preference) {
		super();
		this.preference = preference;
	}

	@Override
	public final void onShow(DialogInterface dialog) {
		// Passes the preference's stored dialog rather than the DialogInterface argument.
		preference.onDialogShown(preference.dialog);
	}
}
