/*
 * Handles a tap in a list dialog: records the index, commits it as the value when it differs from
 * the current index, then closes the dialog unless the guard objects.
 */
package tiny.lib.ui.preference.meta;

import android.content.DialogInterface;

final class ListDescClickListener implements DialogInterface.OnClickListener {

	final MetaListDescPreference preference;

	ListDescClickListener(MetaListDescPreference preference) {
		super();
		this.preference = preference;
	}

	@Override
	public final void onClick(DialogInterface dialog, final int which) {
		this.preference.selectedIndex = which;

		// update by selected value
		if (this.preference.selectedIndex != this.preference.getIndex()) {
			this.preference.updateValue(Integer.valueOf(this.preference.selectedIndex));
		}

		// With no guard set the dialog always closes.
		if (this.preference.itemClickListener == null || this.preference.itemClickListener.canDismiss()) {
			dialog.dismiss();
		}
	}

}
