/*
 * Handles a tap on an image list item by storing the entry value at that position as the selected
 * value, then reporting a positive dialog result.
 */
package tiny.lib.ui.preference.meta;

import android.content.DialogInterface;

final class ImageResClickListener implements DialogInterface.OnClickListener {
    final MetaImageResPreference preference;

    ImageResClickListener(MetaImageResPreference preference) {
        super();
        this.preference = preference;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes entryValues directly, so dialog items must be listed in the same order as
        // entryValues.
        preference.selectedValue = (String) preference.entryValues.get(which);
        preference.onDialogResult(true);
    }
}
