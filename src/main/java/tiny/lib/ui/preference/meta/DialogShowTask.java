/*
 * Calls onDialogShown with the preference's dialog; showDialog posts it 100 ms after show below
 * FROYO, where no show listener is set.
 */
package tiny.lib.ui.preference.meta;

final class DialogShowTask implements Runnable {
	final MetaDialogPreference preference;

	DialogShowTask(MetaDialogPreference preference) {
		super();
		this.preference = preference;
	}

	@Override
	public final void run() {
		preference.onDialogShown(preference.dialog);
	}
}
