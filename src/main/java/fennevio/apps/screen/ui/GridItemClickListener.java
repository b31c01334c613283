/*
 * Handles taps on the gallery grid. It reaches the fragment through GridSetupRunnable and its
 * GalleryLoadTask, and marks the tapped position as the selection in the fragment's helper. A
 * readable item opens GalleryPreviewActivity with the file's absolute path in the "filename"
 * extra, and an unreadable one gets a toast instead. Any java.lang.Error thrown along the way
 * becomes a memory toast and a cleared adapter cache.
 */
package fennevio.apps.screen.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import fennevio.apps.screen.ui.widget.ScreenshotState;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
	
	final GridSetupRunnable parent;
	
	GridItemClickListener( final GridSetupRunnable parent ) {
		this.parent = parent;
	}

	@Override
	public final void onItemClick(AdapterView<?> grid, View view, int position,
			long id) 
	{

		try {
			
			// Clear first, then set, so the previous selection is dropped before the tapped
			// position is marked.
			parent.parentRunnable.fragment.helper.clearSelection();			
			parent.parentRunnable.fragment.helper.setSelection(position);

			// Only readable items open in GalleryPreviewActivity; the rest get a
			// toast.
			if (!((ScreenshotState) parent.parentRunnable.fragment.helper.getItem(position)).unreadable)  {

				Intent intent = new Intent(
						parent.parentRunnable.fragment.getActivity(),
						GalleryPreviewActivity.class);

				intent.putExtra("filename", ((ScreenshotState) parent.parentRunnable.fragment.helper.getItem(position)).file.getAbsolutePath());

				parent.parentRunnable.fragment.startActivity(intent);
			} else {
				Toast.makeText(parent.parentRunnable.fragment.getActivity(),
						"Can't open this image, sorry", Toast.LENGTH_SHORT).show();
			}
			
		} catch (java.lang.Error e) {
			
			// The catch takes every java.lang.Error, not only memory errors, and clears the
			// adapter cache after the toast.
			Toast.makeText(parent.parentRunnable.fragment.getActivity(), "Not enough memory for this operation, sorry", Toast.LENGTH_SHORT).show();
			parent.parentRunnable.fragment.adapter.clearCache();
		}
	}
}
