/*
 * Exercises the full-size image viewer that the gallery opens: deleting after confirmation,
 * sharing, handing the image to the drawing board, closing on a bad file name, and capping pinch
 * zoom. setUp writes a 100x200 PNG into the screenshot folder. open starts the viewer and idles
 * the main looper so the image is in place before a test acts. The tests drive buttons directly,
 * answer dialogs with answer, and build multi-finger gestures with touch.
 */
package fennevio.apps.screen.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import fennevio.apps.screen.R;
import fennevio.apps.screen.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryPreviewActivityTest {
	File shot;

	@Before
	public void setUp() throws Exception {
		File dir = new File(Preferences.getScreenshotDir());
		dir.mkdirs();
		// The 100x200 size sets the fitted scale that the zoom test works from.
		shot = GalleryTest.png(dir, "shot.png", 100, 200);
	}

	/** Opens the viewer with the intent the gallery grid sends. */
	static GalleryPreviewActivity open(File file) {
		// The path goes in the "filename" extra, the key the gallery's tap intent carries.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryPreviewActivity.class)
				.putExtra("filename", file.getAbsolutePath());
		GalleryPreviewActivity activity = Robolectric.buildActivity(GalleryPreviewActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static void answer(int button) {
		// Clicks a button of the newest dialog and idles so the button's handler has run before
		// the caller checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void deleteAsksThenRemovesTheFileAndCloses() {
		GalleryPreviewActivity viewer = open(shot);
		viewer.findViewById(R.id.Delete).performClick();
		// Declining the confirmation must leave both the file and the viewer in place.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(shot.exists());
		assertFalse(viewer.isFinishing());

		viewer.findViewById(R.id.Delete).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(shot.exists());
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void shareOpensTheChooserAndDrawOpensTheDrawingBoard() {
		GalleryPreviewActivity viewer = open(shot);
		viewer.findViewById(R.id.Share).performClick();
		// Share starts a chooser that wraps an ACTION_SEND whose stream is the file's Uri.
		Intent chooser = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(shot), send.getParcelableExtra(Intent.EXTRA_STREAM));

		viewer.findViewById(R.id.Draw).performClick();
		Intent draw = shadowOf(viewer).getNextStartedActivity();
		assertEquals(DrawingBoard.class.getName(), draw.getComponent().getClassName());
		assertEquals(shot.getAbsolutePath(), draw.getStringExtra("filename"));
	}

	@Test
	public void viewerClosesOnAMissingFileOrNoFileName() {
		// A path to no file and an intent with no extra both make the viewer finish during setup.
		assertTrue(open(new File(shot.getParent(), "gone.png")).isFinishing());
		assertTrue(Robolectric.buildActivity(GalleryPreviewActivity.class).setup().get().isFinishing());
	}

	static MotionEvent touch(int action, float y, float... xs) {
		// Builds one event with a pointer per x value, with ids counting up from 0 and all at the
		// same y; times, meta state and device are 0 and precision is 1.
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = y;
		}
		return MotionEvent.obtain(0, 0, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	@Test
	public void pinchZoomStopsAtThreeTimesTheFittedSize() {
		View zoom = open(shot).findViewById(R.id.Zoom);
		// fit is the scale that shows the whole 100x200 image in the view; for example, a 400x600
		// view gives min(4, 3) = 3.
		float fit = Math.min(zoom.getWidth() / 100f, zoom.getHeight() / 200f);
		float cx = zoom.getWidth() / 2f, cy = zoom.getHeight() / 2f, span = 200;
		zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cy, cx - span / 2));
		// Pointer index 1 goes into the action's index bits to mark the second finger going down.
		zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cy,
				cx - span / 2, cx + span / 2));
		// Each move spreads the fingers 6% further apart about the centre. The last move is at 200
		// × 1.06^39, about 1940 px, close to ten times the starting span and far past a threefold
		// zoom.
		for (int i = 0; i < 40; i++, span *= 1.06f)
			zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cy, cx - span / 2, cx + span / 2));

		float[] values = new float[9];
		((android.widget.ImageView) zoom).getImageMatrix().getValues(values);
		// The horizontal scale must rest at three times fit, within 1% of fit.
		assertEquals(3 * fit, values[Matrix.MSCALE_X], 0.01f * fit);
	}
}
