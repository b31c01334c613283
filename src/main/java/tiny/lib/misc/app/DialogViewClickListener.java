package tiny.lib.misc.app;

import android.content.DialogInterface;
import android.view.View;

/**
 * A dialog button click, with the view shown in the dialog.
 */
public interface DialogViewClickListener
{
	void onClick(DialogInterface dialog, int which, View caller);
}
