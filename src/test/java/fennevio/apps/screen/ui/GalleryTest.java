/*
 * Tests the gallery page of the start screen and the parts behind it: listing the screenshot
 * folder, loading thumbnails, opening a tapped image and handling a file that does not decode.
 * Results arrive some time after the screen opens, so await checks a condition repeatedly while
 * advancing the main looper and sleeping. openGallery, listed, cell and shows are the probes the
 * tests hand to it. png writes blank PNGs of a chosen size and is also called from
 * GalleryPreviewActivityTest.
 */
package fennevio.apps.screen.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import fennevio.apps.screen.R;
import fennevio.apps.screen.ui.widget.ScreenshotState;
import fennevio.apps.screen.utils.Preferences;
import tiny.lib.misc.app.RendererAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
	File dir;

	@Before
	public void setUp() {
		// the phone's storage holds the shot folder the gallery watches
		dir = new File(Preferences.getScreenshotDir());
		// The folder must exist before tests write files into it and before any screen opens.
		dir.mkdirs();
	}

	static File png(File dir, String name, int w, int h) throws Exception {
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A new ARGB_8888 bitmap is fully transparent; only its size matters to these tests.
			Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Idles the main looper until the condition holds, at most 10 s. */
	static void await(String what, Callable<Boolean> condition) throws Exception {
		// Checks the condition first, fails once 10 s have passed, then moves the main looper
		// clock 20 ms and sleeps 20 ms of real time so other threads can progress.
		for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(20)) {
			assertTrue("timed out waiting: " + what, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	static boolean shows(ImageView view, int icon) {
		Drawable d = view == null ? null : view.getDrawable();
		// Drawables loaded from the same resource share one ConstantState, so comparing states
		// tells whether the view shows that icon; a null view or a view with no drawable gives
		// false.
		return d != null && d.getConstantState() == view.getContext().getDrawable(icon).getConstantState();
	}

	/** Starts the start screen as the launcher does and swipes to its gallery page. */
	GridView openGallery() throws Exception {
		StartScreen start = Robolectric.buildActivity(StartScreen.class).setup().get();
		// Page 1 of the pager is the gallery, and openGallery waits until its grid has an adapter.
		start.viewPager.setCurrentItem(1);
		final GridView grid = (GridView) start.findViewById(R.id.gridview);
		await("grid filled", () -> grid.getAdapter() != null);
		return grid;
	}

	static Set<String> listed(GridView grid) {
		Set<String> names = new HashSet<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			names.add(((ScreenshotState) grid.getAdapter().getItem(i)).file.getName());
		return names;
	}

	static ImageView cell(GridView grid, int position) {
		View item = grid.getChildAt(position);
		// A cell exists only once the grid has laid out its children, so null stands for not yet
		// shown.
		return item == null ? null : (ImageView) item.findViewById(R.id.image);
	}

	@Test
	public void gridListsTheFilesOfTheShotFolderAndPicksUpANewOne() throws Exception {
		png(dir, "a.png", 20, 20);
		png(dir, "b.png", 20, 20);
		// The subfolder must not appear, since the expected set holds only the two PNGs.
		new File(dir, "sub").mkdir();
		final GridView grid = openGallery();
		await("a and b listed", () -> listed(grid).equals(new HashSet<>(Arrays.asList("a.png", "b.png"))));

		// This file is written after the grid is open, so the listing must update while the screen
		// stays up.
		png(dir, "c.png", 20, 20);
		await("c listed", () -> listed(grid).equals(new HashSet<>(Arrays.asList("a.png", "b.png", "c.png"))));
	}

	@Test
	public void thumbnailReachesItsCellAndTapOpensTheViewer() throws Exception {
		File shot = png(dir, "shot.png", 600, 300);
		final GridView grid = openGallery();
		// The wait ends when the first cell's bitmap is 150 px wide, a quarter of the 600-pixel
		// source.
		await("thumbnail shown", () -> cell(grid, 0) != null && cell(grid, 0).getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) cell(grid, 0).getDrawable()).getBitmap().getWidth() == 150);

		// The tap must start the viewer with the file's absolute path in the "filename" extra.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(GalleryPreviewActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(shot.getAbsolutePath(), started.getStringExtra("filename"));
	}

	@Test
	public void undecodableFileShowsUnknownIconAndCannotBeOpened() throws Exception {
		try (FileOutputStream out = new FileOutputStream(new File(dir, "broken.png"))) {
			// Text bytes under a .png name make the decode fail.
			out.write("not a picture".getBytes("UTF-8"));
		}
		final GridView grid = openGallery();
		await("unknown icon", () -> shows(cell(grid, 0), R.drawable.ic_picture_unknown));

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// Tapping the broken cell shows this toast and starts no activity.
		assertEquals("Can't open this image, sorry", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void cellShowsLoadingIconUntilItsThumbnailIsCached() throws Exception {
		ThumbnailCache cache = new ThumbnailCache();
		final ScreenshotState state = new ScreenshotState(png(dir, "slow.png", 40, 40));
		// The adapter is built directly around one ScreenshotState, so the first getView runs
		// before any thumbnail is cached.
		RendererAdapter adapter = new RendererAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(state), 5,
				new FileRenderer(cache));
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		View item = adapter.getView(0, null, parent);
		ImageView image = (ImageView) item.findViewById(R.id.image);
		// Until the cache holds the thumbnail, the cell shows the loading icon.
		assertTrue("loading icon", shows(image, R.drawable.ic_picture_loading));

		await("thumbnail cached", () -> cache.get(state.file) != null);
		// Passing the old view back as the convert view rebinds it, so image still refers to that
		// cell's ImageView, which now shows the cached bitmap.
		adapter.getView(0, item, parent);
		assertTrue(image.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void imageFragmentShowsTheFileNamedByItsArgument() throws Exception {
		File shot = png(dir, "shown.png", 33, 44);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		final ImageFragment fragment = new ImageFragment();
		Bundle args = new Bundle();
		// The fragment reads its path from the "FileName" argument.
		args.putString("FileName", shot.getAbsolutePath());
		fragment.setArguments(args);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		await("image shown", () -> fragment.imageView != null && fragment.imageView.getDrawable() instanceof BitmapDrawable);
		// A height of 44 matches the 33x44 file, showing that the named file is the one displayed.
		assertEquals(44, ((BitmapDrawable) fragment.imageView.getDrawable()).getBitmap().getHeight());
	}
}
