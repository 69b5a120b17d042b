/*
 * Robolectric tests that drive the photo collage from Edit's collage button through the
 * CollageGridview picker to the CollagePhotos screen and back to Edit. The picked paths travel in
 * shared.selectedPhotoArray. The edited image travels in TheLikepics, whose bitmap CollagePhotos
 * shows behind the photos and replaces on save. Each test first builds a gallery with photo(),
 * which writes a PNG and inserts a MediaStore row. It then checks what the screens render through
 * shot(), which draws a view into a bitmap, and through box(), assertNear() and filtered(), which
 * locate and compare colours.
 */
package velradex.camerahd.magicphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class CollagePhotosTest {
	/**
	 * A colour that is not a primary, so box() finds only this photo's pixels and no filter output
	 * or background is mistaken for it.
	 */
	private static final int ORANGE = Color.rgb(200, 120, 60);
	private TheLikepics app;
	private Bitmap edited;

	@Before
	public void setUp() {
		// Registered under the "media" authority, so MediaStore inserts and the picker's gallery
		// query reach the test provider.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		// CollagePhotos decodes the photos in an AsyncTask: run it in place
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		app = (TheLikepics) RuntimeEnvironment.getApplication();
		// The 160x160 blue image stands in as the photo being edited; later checks read blue as
		// "background showing".
		edited = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
		edited.eraseColor(Color.BLUE);
		app.setMyBitmap(edited);
	}

	@Test
	public void twoPickedPhotosArePlacedEditedAndSavedIntoTheBitmap() throws Exception {
		// The three taken times order the gallery newest first: orange (3000) at position 0, green
		// at 1 and red at 2, so checking 0 and 1 picks orange then green.
		photo("old.png", Color.RED, 70, 70, 1000);
		String green = photo("mid.png", Color.GREEN, 60, 40, 2000);
		String orange = photo("new.png", ORANGE, 80, 50, 3000);
		CollageGridview picker = openPicker();
		GridView grid = (GridView) picker.findViewById(R.id.gridview);
		assertEquals(3, grid.getChildCount());
		check(grid, 0);
		check(grid, 1);
		picker.findViewById(R.id.apply_button).performClick();
		// The selection keeps the order in which the boxes were checked, and the red photo is left
		// out.
		assertEquals(Arrays.asList(orange, green), shared.selectedPhotoArray);
		Intent next = shadowOf(picker).getNextStartedActivity();
		assertEquals(CollagePhotos.class.getName(), next.getComponent().getClassName());

		ActivityController<CollagePhotos> controller = Robolectric.buildActivity(CollagePhotos.class, next).setup();
		CollagePhotos screen = controller.get();
		idle();
		RelativeLayout frame = (RelativeLayout) screen.findViewById(R.id.frame_layout);
		assertEquals(320, frame.getWidth());
		// One child besides the two photo views; the photos follow it in selection order, so
		// green, picked last, is index 2 and lies on top.
		assertEquals(3, frame.getChildCount());
		Bitmap shot = shot(frame);
		assertTrue(box(shot, ORANGE).width() > 0 && box(shot, Color.GREEN).width() > 0);
		// box() gives the bounds of every exact-blue pixel, so the 160 px background must reach
		// all four corners of the 320 px frame.
		assertEquals(new Rect(0, 0, 320, 320), box(shot, Color.BLUE));
		// away and back: the background is shown again
		controller.pause().stop().restart().start().resume();
		assertEquals(new Rect(0, 0, 320, 320), box(shot(frame), Color.BLUE));

		// place them apart, then touch the orange one (the green one lies on top) and drag it
		View orangeView = frame.getChildAt(1);
		View greenView = frame.getChildAt(2);
		((TouchView) orangeView).setmPosX(20);
		((TouchView) orangeView).setmPosY(20);
		((TouchView) greenView).setmPosX(200);
		((TouchView) greenView).setmPosY(200);
		// Captured before any tool runs, so later steps can prove the tools leave the untouched
		// green photo alone.
		Rect greenBox = box(shot(frame), Color.GREEN);
		// (60,45) lies inside the orange photo and outside the green one at (200,200). The move to
		// (70,55) shifts orange by (10,10), which the expected box (30,30,110,80) reflects: the
		// 80x50 photo now starts at (30,30).
		touch(frame, MotionEvent.ACTION_DOWN, 60, 45);
		// Touching a photo raises it to the last child, that is, to the top.
		assertSame(orangeView, frame.getChildAt(2));
		touch(frame, MotionEvent.ACTION_MOVE, 70, 55);
		touch(frame, MotionEvent.ACTION_UP, 70, 55);
		assertEquals(new Rect(30, 30, 110, 80), box(shot(frame), ORANGE));

		screen.findViewById(R.id.collage_photos_tools_button).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.edit_tool_collage_photos).getVisibility());
		screen.findViewById(R.id.zoom_out_button).performClick();
		Rect zoomed = box(shot(frame), ORANGE);
		// Zooming out shrinks orange below its 80 px width while it still covers the last touch
		// point.
		assertTrue(zoomed.width() <= 74 && zoomed.contains(70, 55));
		screen.findViewById(R.id.rotate_add_button).performClick();
		// Rotation makes the bounding box taller than the zoomed one by more than a pixel of
		// rounding.
		assertTrue(box(shot(frame), ORANGE).height() > zoomed.height() + 1);
		assertEquals(greenBox, box(shot(frame), Color.GREEN));

		MatrixSet ms = new MatrixSet();
		// The expected matrices in the same order as the effect list's items 0 to 9.
		ColorMatrix[] named = {ms.Autumn(), ms.Contrast(), ms.Desert(), ms.GandB(), ms.RandB(),
				ms.RandG(), ms.Saturation(), ms.ThePast(), ms.Polaroid(), ms.sharp(1f, 1.75f, 2.15f)};
		HashSet<Integer> seen = new HashSet<Integer>();
		ListView list = (ListView) screen.findViewById(R.id.list1);
		for (int i = 0; i < 10; i++) {
			screen.findViewById(R.id.effect_Button).performClick();
			list.performItemClick(null, i, i);
			shot = shot(frame);
			// The list is reopened for every item. (70,55) lies inside orange, so its colour must
			// match ORANGE under the same matrix, and green must stay untouched.
			assertNear("filter " + i, filtered(ORANGE, named[i]), shot.getPixel(70, 55));
			assertEquals(Color.GREEN, shot.getPixel(greenBox.centerX(), greenBox.centerY()));
			seen.add(shot.getPixel(70, 55));
		}
		// Ten distinct pixels mean that no two list items apply the same filter.
		assertEquals(10, seen.size());
		assertEquals(View.GONE, screen.findViewById(R.id.ll_listview_collage_photos).getVisibility());

		// now the green one is touched, and deleted
		touch(frame, MotionEvent.ACTION_DOWN, greenBox.centerX(), greenBox.centerY());
		touch(frame, MotionEvent.ACTION_UP, greenBox.centerX(), greenBox.centerY());
		// The up/down at green's centre made it the current photo, so delete removes green and
		// orange falls back to index 1.
		screen.findViewById(R.id.delete_Button).performClick();
		assertEquals(2, frame.getChildCount());
		assertSame(orangeView, frame.getChildAt(1));

		screen.findViewById(R.id.ok_Button).performClick();
		// Polls up to 500 times 10 ms for the save to finish the screen before failing.
		for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
			Thread.sleep(10);
		}
		assertTrue(screen.isFinishing());
		Bitmap saved = app.getMyBitmap();
		assertEquals(320, saved.getWidth());
		assertEquals(320, saved.getHeight());
		// Where the deleted green photo was, the saved image shows the blue background.
		assertEquals(Color.BLUE, saved.getPixel(greenBox.centerX(), greenBox.centerY()));
		// The saved orange pixel keeps the last filter and the move, matching the screen within
		// rounding.
		assertNear("saved", shot.getPixel(70, 55), saved.getPixel(70, 55));
		assertEquals(Edit.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anUnreadablePhotoIsSkippedWithAToastBackAsksAndCancelReturnsToEditUnchanged() throws Exception {
		// The unreadable path comes first, so the readable photo must still be loaded after a
		// failure.
		shared.selectedPhotoArray = new ArrayList<String>(Arrays.asList(
				new File(Environment.getExternalStorageDirectory(), "gone.png").getPath(), photo("a.png", Color.RED, 40, 40, 1)));
		CollagePhotos screen = Robolectric.buildActivity(CollagePhotos.class).setup().get();
		idle();
		// Two children: the one that is not a photo plus the single readable photo; the missing
		// file adds no view.
		assertEquals(2, ((RelativeLayout) screen.findViewById(R.id.frame_layout)).getChildCount());
		assertEquals(app.getString(R.string.could_not_load_photos), ShadowToast.getTextOfLatestToast());
		// Back opens a dialog; cancelling it keeps the screen, and only the cancel button then
		// leaves.
		EditTest.pressBack(screen).cancel();
		screen.findViewById(R.id.cancel_Button).performClick();
		assertTrue(screen.isFinishing());
		// Cancel hands back the very same bitmap instance with its pixels unchanged.
		assertSame(edited, app.getMyBitmap());
		assertEquals(Color.BLUE, edited.getPixel(80, 80));
		assertEquals(Edit.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anEighthPhotoIsRefusedWithTheLimitToast() throws Exception {
		for (int i = 0; i < 8; i++) {
			// Taken times 0 to 7 put p7 first in the newest-first grid.
			photo("p" + i + ".png", Color.RED, 20, 20, i);
		}
		GridView grid = (GridView) openPicker().findViewById(R.id.gridview);
		assertEquals(8, grid.getChildCount());
		for (int i = 0; i < 7; i++) {
			check(grid, i);
		}
		// Seven are checked already; the eighth box is unchecked again and the toast names the
		// limit of 7.
		CheckBox eighth = check(grid, 7);
		assertFalse(eighth.isChecked());
		assertEquals(app.getString(R.string.the_max_limit) + " 7", ShadowToast.getTextOfLatestToast());
		List<String> checked = ((CollageGridview.ImageAdapter) grid.getAdapter()).getCheckedItems();
		assertEquals(7, checked.size());
		// Position 0 holds p7, the newest, which was the first box checked.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "p7.png").getPath(), checked.get(0));
	}

	@Test
	public void applyWithNoneCheckedStaysWithTheCountToast() throws Exception {
		photo("a.png", Color.RED, 20, 20, 1);
		CollageGridview picker = openPicker();
		picker.findViewById(R.id.apply_button).performClick();
		// With nothing checked, apply only shows the count and starts no activity.
		assertEquals(app.getString(R.string.total_selected_photos) + " 0", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());
		assertEquals(null, shadowOf(picker).getNextStartedActivity());
	}

	/** Edit's collage button, as the user reaches the picker. */
	private CollageGridview openPicker() {
		Edit edit = Robolectric.buildActivity(Edit.class).setup().get();
		edit.findViewById(R.id.collage_button).performClick();
		// Goes through Edit's own button so the picker gets the intent Edit builds.
		Intent intent = shadowOf(edit).getNextStartedActivity();
		assertEquals(CollageGridview.class.getName(), intent.getComponent().getClassName());
		CollageGridview picker = Robolectric.buildActivity(CollageGridview.class, intent).setup().get();
		idle();
		return picker;
	}

	private static CheckBox check(GridView grid, int position) {
		CheckBox box = (CheckBox) grid.getChildAt(position).findViewById(R.id.checkBox1);
		box.performClick();
		return box;
	}

	/**
	 * Returns the file path the picker reports; PNG is lossless, so box() can match exact colours.
	 */
	private String photo(String name, int color, int w, int h, long taken) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		File file = new File(Environment.getExternalStorageDirectory(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getPath());
		values.put(MediaStore.Images.Media.DATE_TAKEN, taken);
		app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		return file.getPath();
	}

	private static void idle() {
		// Runs everything queued on the main looper within 500 ms of fake time, including the
		// inline AsyncTask results and layout.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	private static void touch(View v, int action, float x, float y) {
		// Down and event times of 0 and no meta state; x and y are in v's own coordinates.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		idle();
	}

	private static Bitmap shot(View v) {
		// Idles first so pending layout and position changes are drawn.
		idle();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	/** Bounds of the pixels of exactly this colour. */
	private static Rect box(Bitmap b, int color) {
		int w = b.getWidth();
		int[] px = new int[w * b.getHeight()];
		b.getPixels(px, 0, w, 0, 0, w, b.getHeight());
		Rect r = new Rect();
		for (int i = 0; i < px.length; i++) {
			if (px[i] == color) {
				// Index i maps to x = i % w and y = i / w. With w = 320, i = 325 gives (5,1) and
				// adds the 1x1 rect (5,1,6,2). An empty start Rect is replaced by the first union,
				// so a colour that is absent leaves width 0.
				r.union(i % w, i / w, i % w + 1, i / w + 1);
			}
		}
		return r;
	}

	/** Colours alike within rounding, channel by channel. */
	private static void assertNear(String what, int expected, int actual) {
		// Shifts 0, 8, 16 and 24 cover blue, green, red and alpha, each allowed to differ by 2.
		for (int shift = 0; shift < 32; shift += 8) {
			assertTrue(what, Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) <= 2);
		}
	}

	/** The colour on the blue photo under the given colour matrix. */
	private static int filtered(int color, ColorMatrix matrix) {
		Bitmap dot = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		dot.eraseColor(color);
		Bitmap out = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		out.eraseColor(Color.BLUE);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		// An opaque ORANGE dot replaces the blue unless the matrix lowers alpha, in which case
		// blue shows through as it does over the background on screen.
		new Canvas(out).drawBitmap(dot, 0, 0, paint);
		return out.getPixel(0, 0);
	}
}
