/*
 * Dialog button listener that cancels the dialog it is attached to on any button press, whatever
 * the button id.
 */
package fennevio.apps.screen.ui;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	
	final GalleryPreviewActivity activity;
	
	CancelClickListener( GalleryPreviewActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		
		dialog.cancel();
	}
}
