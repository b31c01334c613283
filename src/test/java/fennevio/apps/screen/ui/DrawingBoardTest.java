/*
 * Drives the drawing board activity with native graphics. Each test opens it on a white PNG, draws
 * through touch events on its surface, and checks either the surface bitmap or the file written
 * back. The helpers build on each other: click and drag feed input and run the main looper,
 * drawLineAndRect uses both to lay down a pen stroke and a rectangle, and save taps quick save and
 * waits for the result dialog. Pixel checks use image coordinates, which are twice the view
 * coordinates: the surface is reported as 100x150 while the image is 200x300.
 */
package fennevio.apps.screen.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import fennevio.apps.screen.R;
import fennevio.apps.screen.ui.widget.DrawingSurface;
import tiny.lib.ui.widget.MenuItemView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingBoardTest {
	private File file;
	private DrawingBoard board;
	private DrawingSurface surface;

	/** Opens the board on a white 200x300 PNG shown in a 100x150 surface, so image = 2 x view. */
	@Before
	public void open() throws Exception {
		file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.png");
		Bitmap white = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
		white.eraseColor(Color.WHITE);
		try (FileOutputStream out = new FileOutputStream(file)) {
			white.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The activity is started with the intent from newIntent, so it loads the PNG just
		// written; setup takes it through create, start and resume.
		board = Robolectric.buildActivity(DrawingBoard.class, DrawingBoard.newIntent(file.getPath())).setup().get();
		surface = (DrawingSurface) board.findViewById(R.id.drawingSurface);
		// Reporting a 100x150 surface makes the view half the image size in each direction, so
		// every coordinate in the drags below is doubled to find the pixel it lands on.
		shadowOf(surface).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 100, 150);
	}

	private void idle() {
		// Robolectric holds posted main-thread tasks until the looper is idled, so this runs all
		// that are pending.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		// Idling after the click lets any dialog or redraw the click posts take effect before the
		// next step.
		board.findViewById(id).performClick();
		idle();
	}

	private void drag(float x0, float y0, float x1, float y1) {
		// Sends one down, one move to the midpoint and one up, 10 ms apart, all sharing the down
		// time; for example, drag(10, 20, 90, 20) passes through (50, 20).
		long t = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	/** Pen line along view y 20 (image y 40), then a filled rectangle over view (20,60)-(80,120). */
	private void drawLineAndRect() {
		click(R.id.Pen);
		drag(10, 20, 90, 20);
		click(R.id.Rect);
		// Choosing the Rect tool opens a dialog first; the neutral button is the answer used here,
		// and idling lets the choice apply before the drag.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		drag(20, 60, 80, 120);
	}

	/** Taps quick save and waits for the dialog that tells how it went. */
	private AlertDialog save() throws Exception {
		// The dialog shown before the tap is kept so the wait can tell a new dialog from an old
		// one, which matters for the second save in a test.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		click(R.id.QuickSave);
		long end = System.currentTimeMillis() + 10000;
		// Polls for up to 10 s, sleeping so work on other threads can run and idling so a result
		// posted to the main thread can show its dialog.
		while (ShadowAlertDialog.getLatestAlertDialog() == before && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			idle();
		}
		assertNotSame("no saved dialog", before, ShadowAlertDialog.getLatestAlertDialog());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void drawsAndSavesOverTheFileThenCloses() throws Exception {
		drawLineAndRect();
		// a full disk: the board says so and stays open
		board.filename = "/dev/full";
		// Writes to this path fail, so the failure dialog must come up in place of the saved one.
		AlertDialog failed = save();
		assertEquals(board.getString(R.string.Save_failed), shadowOf(failed).getMessage().toString());
		failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Dismissing the failure dialog must leave the board open, so a second save can follow.
		assertFalse(board.isFinishing());
		board.filename = file.getPath();
		AlertDialog saved = save();
		// Decoding the file checks what reached disk rather than the surface; a width of 200 shows
		// it was saved at image size, not view size.
		Bitmap out = BitmapFactory.decodeFile(file.getPath());
		assertEquals(200, out.getWidth());
		// The stroke spans image x 20 to 180 at y 40 (view 10 to 90, doubled), and checking 30 to
		// 170 stays clear of its ends. The test expects red even though no colour was picked.
		for (int x = 30; x <= 170; x += 10)
			assertEquals("stroke at " + x, Color.RED, out.getPixel(x, 40));
		// Image y 60 lies 20 px below the stroke and above the rectangle's top at 120, so it must
		// stay white.
		assertEquals(Color.WHITE, out.getPixel(100, 60));
		// The rectangle covers image (40,120)-(160,240), and the diagonal points (50,130) through
		// (150,230) all fall inside it.
		for (int p = 50; p <= 150; p += 20)
			assertEquals("rect at " + p, Color.RED, out.getPixel(p, p + 80));
		// Image y 260 is below the rectangle's bottom edge at 240.
		assertEquals(Color.WHITE, out.getPixel(100, 260));
		saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Only the success dialog's positive button closes the board.
		assertTrue(board.isFinishing());
	}

	@Test
	public void undoTakesOffTheLastShapeAndRedoPutsItBack() {
		drawLineAndRect();
		// Nothing has been undone yet, so there is nothing to redo.
		assertFalse(surface.canRedo());
		click(R.id.Undo);
		// Image (100,180) is the rectangle's middle and (100,40) lies on the stroke, so one undo
		// removes only the rectangle.
		assertEquals(Color.WHITE, surface.getBitmap().getPixel(100, 180));
		assertEquals(Color.RED, surface.getBitmap().getPixel(100, 40));
		assertTrue(surface.canRedo());
		click(R.id.Redo);
		assertEquals(Color.RED, surface.getBitmap().getPixel(100, 180));
		assertFalse(surface.canRedo());
		// After the redo, two undos remove both shapes; with none left canUndo is false and the
		// stroke's pixel is white again.
		click(R.id.Undo);
		click(R.id.Undo);
		assertFalse(surface.canUndo());
		assertEquals(Color.WHITE, surface.getBitmap().getPixel(100, 40));
	}

	private void pickFromMenu(int itemId) {
		click(R.id.ChangeColor);
		// The colour button shows a popup menu, and the latest PopupWindow recorded by the
		// application shadow is the one just opened.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ViewGroup items = (ViewGroup) popup.getContentView();
		// Each child is cast to MenuItemView; the one whose item id matches is clicked, and the
		// popup must be closed afterwards.
		for (int i = 0; i < items.getChildCount(); i++) {
			MenuItemView v = (MenuItemView) items.getChildAt(i);
			if (v.getMenuItem().getItemId() == itemId)
				v.performClick();
		}
		idle();
		assertFalse(popup.isShowing());
	}

	/**
	 * Walks the view tree depth first and adds seek bars in layout order, so the picker's bars
	 * come back in the order the test indexes.
	 */
	private static void seekBars(View v, List<SeekBar> found) {
		if (v instanceof SeekBar)
			found.add((SeekBar) v);
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				seekBars(((ViewGroup) v).getChildAt(i), found);
	}

	@Test
	public void colourMenuAndPickerSetThePenColour() {
		pickFromMenu(R.id.blue);
		assertEquals(Color.BLUE, board.penColor);
		pickFromMenu(R.id.picker);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		List<SeekBar> bars = new ArrayList<SeekBar>();
		seekBars(picker.getWindow().getDecorView(), bars);
		// the picker starts from black (value 0); the user raises the value bar (H, S, V, A) to the top
		SeekBar value = bars.get(2);
		// A SeekBar's key step defaults to its maximum divided by 20 and rounded, so 20 right
		// presses take the value bar from 0 to its top.
		for (int i = 0; i < 20; i++)
			value.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Only the value was raised and hue and saturation were left as they started, yet the
		// colour applied by the positive button must be white.
		assertEquals(Color.WHITE, board.penColor);
	}
}
