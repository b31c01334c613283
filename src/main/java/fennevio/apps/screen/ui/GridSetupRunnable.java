/*
 * Runnable that installs the gallery fragment's helper as the grid's adapter and attaches the item
 * click listener, reaching the fragment through the owning GalleryLoadTask.
 */
package fennevio.apps.screen.ui;

final class GridSetupRunnable implements Runnable {

	final GalleryLoadTask parentRunnable;

	GridSetupRunnable( final GalleryLoadTask parentRunnable ) {
		this.parentRunnable = parentRunnable;
	}

	@Override
	final public void run() {

		parentRunnable.fragment.gridView.setAdapter(parentRunnable.fragment.helper);
		parentRunnable.fragment.gridView.setOnItemClickListener(new GridItemClickListener(this) );			
	}
}
