/*
 * Drives the frame, sticker and free-drawing screens through clicks, list picks and synthetic
 * touch events. It then waits for each screen to finish and reads the bitmap it left in the
 * application object. touch builds one- or two-finger MotionEvents and dispatches them to a view,
 * and drag moves in ten equal steps. The frame test moves and greys a photo under a picked frame.
 * Sticker tests move, pinch, merge and remove a sticker on a blue photo, and drawing tests pick
 * colours and widths and undo and redo strokes on a white one. assertClose allows 3 per channel,
 * and countNot measures how much of an image differs from a colour.
 */
package velradex.camerahd.magicphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velradex.camerahd.magicphoto.EditTest.pressBack;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Frames, stickers and free drawing, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class FramesStickersDrawTest {
	TheLikepics app;

	@Before
	public void setUp() {
		app = (TheLikepics) RuntimeEnvironment.getApplication();
	}

	@Test
	public void framePutsItsBorderOverTheMovedFilteredPhoto() throws Exception {
		// A wide red strip, 1000 by 60.
		app.setMyBitmap(solid(1000, 60, Color.RED));
		app.setSelectedFrame(R.drawable.frame_21); // as Edit.showEditFrames
		EditFrames a = Robolectric.buildActivity(EditFrames.class).setup().get();
		// Picking row 0 swaps the frame set above for that row's frame.
		pickItem((AdapterView<?>) a.findViewById(R.id.frames_gallery), 0);
		Bitmap frame = shown((ImageView) a.findViewById(R.id.frame_image));
		int y0 = frame.getHeight() / 2, cx = frame.getWidth() / 2;
		Bitmap picked = BitmapFactory.decodeResource(a.getResources(), R.drawable.frame_25); // item 0
		assertClose(picked.getPixel(0, picked.getHeight() / 2), frame.getPixel(0, y0));
		// The frame border is opaque at its left edge, and transparent in the middle where the
		// photo shows.
		assertEquals(255, Color.alpha(frame.getPixel(0, y0)));
		assertEquals(0, Color.alpha(frame.getPixel(cx, y0)));
		// drag the red strip down to the middle of the frame
		drag(a.findViewById(R.id.Orig_Image), 100, 100, 100, 100 + y0 - 30);
		// The colour button opens a dialog whose ListView is found by walking its views.
		a.findViewById(R.id.color_Button).performClick();
		pickItem(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class), 6); // greyscale
		pressBack(a).cancel();
		// The asserts below expect the strip to span y0 - 30 to y0 + 30, so y0 - 45 is background.
		a.findViewById(R.id.ok_Button).performClick();
		waitFinish(a);

		Bitmap out = app.getMyBitmap();
		assertEquals(frame.getWidth(), out.getWidth());
		assertEquals(frame.getHeight(), out.getHeight());
		assertEquals(frame.getPixel(0, y0), out.getPixel(0, y0));
		assertClose(Color.rgb(79, 79, 79), out.getPixel(cx, y0)); // 0.309 * 255
		// Above the strip the background is white.
		assertEquals(Color.WHITE, out.getPixel(cx, y0 - 45));
		assertEquals(Edit.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void stickerMovedAndAddedIsInTheSavedPhoto() throws Exception {
		EditFaces a = startFaces();
		ImageView face = (ImageView) a.findViewById(R.id.face_image);
		// Copied, so the comparison keeps the values from before the drag.
		Matrix before = new Matrix(face.getImageMatrix());
		drag(face, 50, 50, 80, 70);
		Matrix m = new Matrix(face.getImageMatrix());
		float[] t0 = new float[9], t1 = new float[9];
		before.getValues(t0);
		m.getValues(t1);
		// A drag of (30, 20) moves the translation by exactly that amount.
		assertEquals(t0[Matrix.MTRANS_X] + 30, t1[Matrix.MTRANS_X], 0.01);
		assertEquals(t0[Matrix.MTRANS_Y] + 20, t1[Matrix.MTRANS_Y], 0.01);
		Bitmap sticker = shown(face);
		a.findViewById(R.id.add_face_Button).performClick();
		// After adding, the overlay's drawable has a null bitmap.
		assertNull(((BitmapDrawable) face.getDrawable()).getBitmap()); // merged into the photo, no longer over it
		pressBack(a).cancel();
		a.findViewById(R.id.ok_Button).performClick();
		waitFinish(a);

		Bitmap out = app.getMyBitmap();
		assertEquals(320, out.getWidth()); // the photo fitted to the screen width
		// The 160x200 photo is doubled to 320x400.
		assertEquals(400, out.getHeight());
		// The corner keeps the photo's blue.
		assertEquals(Color.BLUE, out.getPixel(2, 2));
		int n = 0;
		// Every seventh pixel inside a one-pixel margin is sampled. Only points in a flat opaque
		// 3x3 block count, mapped at the pixel centre through the post-drag matrix, so antialiased
		// edges are not compared.
		for (int v = 1; v < sticker.getHeight() - 1; v += 7)
			for (int u = 1; u < sticker.getWidth() - 1; u += 7)
				if (opaqueAround(sticker, u, v)) {
					float[] p = {u + 0.5f, v + 0.5f};
					m.mapPoints(p);
					assertClose(sticker.getPixel(u, v), out.getPixel((int) p[0], (int) p[1]));
					n++;
				}
		// At least 21 sampled points must have matched.
		assertTrue(n > 20);
	}

	@Test
	public void pinchHalvesTheSticker() throws Exception {
		EditFaces a = startFaces();
		ImageView face = (ImageView) a.findViewById(R.id.face_image);
		Bitmap sticker = shown(face);
		// The sticker's centre in view coordinates.
		float[] c = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
		face.getImageMatrix().mapPoints(c);
		// Two fingers 200 apart close to 100 apart, a scale of 0.5.
		touch(face, MotionEvent.ACTION_DOWN, c[0] - 100, c[1], -1, 0);
		// The second finger's index is carried in the action's pointer-index bits.
		touch(face, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c[0] - 100, c[1], c[0] + 100, c[1]);
		touch(face, MotionEvent.ACTION_MOVE, c[0] - 50, c[1], c[0] + 50, c[1]);
		touch(face, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c[0] - 50, c[1], c[0] + 50, c[1]);
		touch(face, MotionEvent.ACTION_UP, c[0] - 50, c[1], -1, 0);
		a.findViewById(R.id.ok_Button).performClick();
		waitFinish(a);
		// Halving both sides quarters the area: non-blue pixels in the saved photo over the
		// sticker's half-opaque pixels should be near 0.25, within 0.07.
		double ratio = (double) countNot(app.getMyBitmap(), Color.BLUE) / countNot(sticker, 0);
		assertEquals(0.25, ratio, 0.07);
	}

	@Test
	public void removedStickerIsNotSaved() throws Exception {
		EditFaces a = startFaces();
		a.findViewById(R.id.select_Face_Button).performClick();
		a.findViewById(R.id.ok_Button).performClick();
		waitFinish(a);
		// Nothing in the saved photo is more than 60 per channel from blue.
		assertEquals(0, countNot(app.getMyBitmap(), Color.BLUE));
	}

	@Test
	public void strokesInPickedColoursWithUndoRedo() throws Exception {
		FreeDraw a = startDraw();
		// The second child of frameDraw is the drawing view that takes touches.
		View canvas = ((RelativeLayout) a.findViewById(R.id.frameDraw)).getChildAt(1);
		pickColor(a, Color.BLUE);
		drag(canvas, 40, 100, 280, 100);
		pickColor(a, Color.GREEN);
		drag(canvas, 40, 200, 280, 200);
		// Undo drops the green stroke, redo brings it back and undo drops it again, so only blue
		// remains.
		a.findViewById(R.id.undo_button).performClick();
		a.findViewById(R.id.redo_button).performClick();
		a.findViewById(R.id.undo_button).performClick();
		pressBack(a).cancel();
		a.findViewById(R.id.apply_button).performClick();
		waitFinish(a);

		Bitmap out = app.getMyBitmap();
		assertEquals(320, out.getWidth());
		// The saved photo is 320 wide and the strokes land at the view coordinates they were drawn
		// at.
		assertEquals(Color.BLUE, out.getPixel(160, 100));
		assertEquals(Color.WHITE, out.getPixel(160, 200));
		assertEquals(Color.WHITE, out.getPixel(160, 150));
	}

	@Test
	public void lineWidthRowsSetTheirWidths() throws Exception {
		FreeDraw a = startDraw();
		View canvas = ((RelativeLayout) a.findViewById(R.id.frameDraw)).getChildAt(1);
		ListView list = (ListView) a.findViewById(R.id.list1);
		a.findViewById(R.id.config_button).performClick();
		pickItem(list, 4); // big: 14
		// Picking a width hides the list.
		assertEquals(View.GONE, list.getVisibility());
		// No colour is picked, so strokes use the screen's starting colour, red as asserted below.
		drag(canvas, 40, 100, 280, 100);
		a.findViewById(R.id.config_button).performClick();
		pickItem(list, 6); // small: 4
		drag(canvas, 40, 200, 280, 200);
		a.findViewById(R.id.apply_button).performClick();
		waitFinish(a);

		Bitmap out = app.getMyBitmap();
		assertEquals(Color.RED, out.getPixel(160, 106)); // 6 px off a 14 px line
		assertEquals(Color.RED, out.getPixel(160, 200));
		assertEquals(Color.WHITE, out.getPixel(160, 204)); // 4 px off a 4 px line
	}

	private EditFaces startFaces() {
		app.setMyBitmap(solid(160, 200, Color.BLUE));
		// -1 here leaves the sticker to the pick below.
		app.setMyFace(-1); // as Edit.showEditStickers
		EditFaces a = Robolectric.buildActivity(EditFaces.class).setup().get();
		// Gallery row 2 puts a sticker over the photo.
		pickItem((AdapterView<?>) a.findViewById(R.id.faces_gallery), 2);
		return a;
	}

	private FreeDraw startDraw() {
		app.setMyBitmap(solid(160, 160, Color.WHITE));
		return Robolectric.buildActivity(FreeDraw.class).setup().get();
	}

	private void pickColor(FreeDraw a, int color) {
		a.findViewById(R.id.config_button).performClick();
		// Row 0 of the options list opens the colour dialog.
		pickItem((ListView) a.findViewById(R.id.list1), 0);
		Dialog d = ShadowDialog.getLatestDialog();
		View swatch = findSwatch(d.getWindow().getDecorView(), color);
		swatch.performClick();
		// A swatch click closes the dialog.
		assertTrue(!d.isShowing());
	}

	private static View findSwatch(View v, int color) {
		// A swatch is a clickable view with a ColorDrawable background of exactly the colour. The
		// search is depth-first and returns the first match, or null.
		if (v.hasOnClickListeners() && v.getBackground() instanceof ColorDrawable
				&& ((ColorDrawable) v.getBackground()).getColor() == color)
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = findSwatch(((ViewGroup) v).getChildAt(i), color);
				if (f != null)
					return f;
			}
		return null;
	}

	private static <T extends View> T find(View v, Class<T> type) {
		// Depth-first, starting with v itself; the first view of the type wins, and null means
		// none.
		if (type.isInstance(v))
			return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T f = find(((ViewGroup) v).getChildAt(i), type);
				if (f != null)
					return f;
			}
		return null;
	}

	private static void pickItem(AdapterView<?> list, int position) {
		// The id comes from the adapter. Idling afterwards runs what the click posted.
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getAdapter().getItemId(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void drag(View v, float x0, float y0, float x1, float y1) {
		touch(v, MotionEvent.ACTION_DOWN, x0, y0, -1, 0);
		// Ten equal steps ending on the end point; 40 to 280 moves 24 px a step.
		for (int i = 1; i <= 10; i++)
			touch(v, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, -1, 0);
		touch(v, MotionEvent.ACTION_UP, x1, y1, -1, 0);
	}

	/** One event of one finger, or of two when x1 is not negative. */
	private static void touch(View v, int action, float x0, float y0, float x1, float y1) {
		// A negative x1 means one finger; pointer ids are 0 and 1.
		int n = x1 < 0 ? 1 : 2;
		MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			pp[i] = new MotionEvent.PointerProperties();
			pp[i].id = i;
			pc[i] = new MotionEvent.PointerCoords();
			pc[i].x = i == 0 ? x0 : x1;
			pc[i].y = i == 0 ? y0 : y1;
		}
		// Down and event time 0, no meta or button state, precision 1, device 0, no edge flags,
		// source or flags.
		MotionEvent e = MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
		v.dispatchTouchEvent(e);
		// Events from obtain are pooled, so it is returned after dispatch.
		e.recycle();
	}

	/** Some saves run on a thread of their own; the screen finishes when the save is done. */
	private static void waitFinish(Activity a) throws InterruptedException {
		// At most 500 rounds of 10 ms, about five seconds.
		for (int i = 0; i < 500 && !a.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(a.isFinishing());
	}

	private static Bitmap shown(ImageView v) {
		// A copy, so its pixels stay readable after the screen drops or changes its own bitmap, as
		// adding a sticker does.
		return ((BitmapDrawable) v.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
	}

	private static Bitmap solid(int w, int h, int color) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	private static boolean opaqueAround(Bitmap b, int u, int v) {
		for (int dy = -1; dy <= 1; dy++)
			for (int dx = -1; dx <= 1; dx++)
				if (b.getPixel(u + dx, v + dy) != b.getPixel(u, v) || Color.alpha(b.getPixel(u, v)) != 255)
					return false;
		return true;
	}

	/** Pixels that differ from the colour by more than a little (for 0: pixels at least half opaque). */
	private static int countNot(Bitmap b, int color) {
		int n = 0;
		for (int y = 0; y < b.getHeight(); y++)
			for (int x = 0; x < b.getWidth(); x++) {
				int p = b.getPixel(x, y);
				// Colour 0 switches to counting pixels with alpha of 128 or more.
				if (color == 0 ? Color.alpha(p) >= 128 : !near(color, p, 60))
					n++;
			}
		return n;
	}

	private static boolean near(int c, int p, int tol) {
		// Every channel, alpha included, must lie within tol.
		return Math.abs(Color.red(c) - Color.red(p)) <= tol && Math.abs(Color.green(c) - Color.green(p)) <= tol
				&& Math.abs(Color.blue(c) - Color.blue(p)) <= tol && Math.abs(Color.alpha(c) - Color.alpha(p)) <= tol;
	}

	private static void assertClose(int expected, int actual) {
		assertTrue(String.format("%08x vs %08x", expected, actual), near(expected, actual, 3));
	}
}
