/*
 * Robolectric tests that run the grid collage as a user would. StartCollage's settings dialogs are
 * kept in SharedPreferences and read back on the next start. The picker leads to EditCollage's
 * cells and tools, followed by layout and background choice, added texts, and saving to Results.
 * The activities share state through the static fields of shared, so reset() runs before and after
 * each test, and open() destroys the previous editor the way CLEAR_TOP would. Each test photo
 * encodes its index in blue and its x and y in red and green, so a single sampled pixel tells
 * which photo a cell shows and what part of it.
 */
package velradex.camerahd.magicphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import mediastore.MediaStoreProvider;

/** The grid collage as a user runs it: settings, photos in cells, layouts, backgrounds, texts, save. */
@RunWith(RobolectricTestRunner.class)
public class CollageTest {
	/** Blue of each test photo; red and green run with x and y, so a pixel tells where it came from. */
	static final int[] BLUE = { 40, 140, 240, 90, 190, 15, 65, 115 };
	/**
	 * The current editor, destroyed by open() before the next one and by tearDown.
	 */
	private ActivityController<EditCollage> controller;

	@Before
	public void setUp() {
		// AsyncTasks run inline, so photo loading is done once the looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		reset();
	}

	@After
	public void tearDown() {
		if (controller != null)
			controller.pause().stop().destroy();
		reset();
	}

	static void reset() {
		// The statics back to the defaults the tests start from: rounded corners of 7, an output
		// of 900, and layout and background INVALID.
		shared.bitmapArray = null;
		shared.textViewArray = null;
		shared.isDone = true;
		shared.roundedCornerSize = 7;
		shared.imageSize = 900;
		shared.layout = shared.background = shared.INVALID;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** A 64x64 photo: red = 4x, green = 4y, blue = BLUE[i]. */
	static Bitmap gradient(int i) {
		int[] px = new int[64 * 64];
		// Pixel p = 130 lies at x = 2, y = 2 and gets rgb(8, 8, BLUE[i]); the centre (32,32) gets
		// 128 for red and green, which is what the cell checks expect.
		for (int p = 0; p < px.length; p++)
			px[p] = Color.rgb(4 * (p % 64), 4 * (p / 64), BLUE[i]);
		return Bitmap.createBitmap(px, 64, 64, Bitmap.Config.ARGB_8888);
	}

	static String photoFile(int i) throws Exception {
		File f = new File(Environment.getExternalStorageDirectory(), "photo" + i + ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			gradient(i).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f.getAbsolutePath();
	}

	static Bitmap shot(View v) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	static void near(int expected, int actual, int tolerance) {
		// Shifts 0, 8 and 16 cover blue, green and red only; alpha is not compared.
		for (int shift = 0; shift < 24; shift += 8)
			assertTrue(Integer.toHexString(actual) + " is not near " + Integer.toHexString(expected),
					Math.abs((expected >> shift & 255) - (actual >> shift & 255)) <= tolerance);
	}

	static Intent next(Activity a, Class<?> expected) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(expected.getName(), i.getComponent().getClassName());
		return i;
	}

	/** Opens the editor as CollageGridview does once n photos are picked. */
	EditCollage pickAndOpen(int n) throws Exception {
		shared.selectedPhotoArray = new ArrayList<String>();
		for (int i = 0; i < n; i++)
			shared.selectedPhotoArray.add(photoFile(i));
		// Set as the picker would, since the editor reads the count from here.
		shared.numberOfPhotos = n;
		return open(new Intent());
	}

	/** The editor that an intent starts; the one before it is closed, as CLEAR_TOP does. */
	EditCollage open(Intent intent) {
		if (controller != null)
			controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(EditCollage.class, intent).setup();
		idle();
		return controller.get();
	}

	/** The photo index each cell shows, read from the blue at its centre. */
	static void assertCellsShowTheirPhotos(EditCollage ec) {
		Bitmap s = shot(ec.findViewById(R.id.collage_view_holder));
		ArrayList<MyRect> cells = ec.displayArray.list;
		for (int i = 0; i < cells.size(); i++) {
			// Cell rects are measured inside the padding, so the padding is added to reach holder
			// coordinates.
			int c = s.getPixel((int) cells.get(i).r.centerX() + shared.padding,
					(int) cells.get(i).r.centerY() + shared.padding);
			near(Color.rgb(128, 128, BLUE[i]), c, 8);
		}
	}

	/** Picks a radio button in a settings dialog; the radius and output size follow. */
	static void choose(StartCollage sc, int panel, int radio, int radius, int size) {
		// Opens the panel's dialog, picks the radio, and closes it with the negative button; the
		// statics are checked after idling.
		sc.findViewById(panel).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.findViewById(radio).performClick();
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(radius, shared.roundedCornerSize);
		assertEquals(size, shared.imageSize);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void settingsDialogsAreKeptAndReadBackOnTheNextStart() {
		StartCollage sc = Robolectric.buildActivity(StartCollage.class).setup().get();
		assertEquals(sc.getString(R.string.with_rounded_corners), text(sc, R.id.corner_style_result_textview));
		assertEquals(7, shared.roundedCornerSize);
		int size = R.id.rounded_corner_size_settings_panel, style = R.id.corner_style_settings_panel;
		// Large corners give 12 and medium 10. The normal style then forces 0, and a size picked
		// while normal also stays 0. Small and middle images give 700 and 800.
		choose(sc, size, R.id.large_corner_size, 12, 900);
		choose(sc, size, R.id.medium_corner_size, 10, 900);
		assertEquals(sc.getString(R.string.medium_size), text(sc, R.id.rounded_corner_size_result_textview));
		choose(sc, style, R.id.normal_corner_style, 0, 900);
		choose(sc, size, R.id.large_corner_size, 0, 900);
		choose(sc, R.id.image_size_settings_panel, R.id.small_image_size, 0, 700);
		choose(sc, R.id.image_size_settings_panel, R.id.middle_image_size, 0, 800);
		assertEquals(sc.getString(R.string.middle_size), text(sc, R.id.image_size_result_textview));
		SharedPreferences p = sc.getSharedPreferences("grid_collage_settings", 0);
		assertEquals("1 0 1", p.getString("corner_style", "") + " " + p.getString("corner_size", "") + " "
				+ p.getString("image_size", ""));

		// The statics go back to their defaults so the next start must take its values from the
		// saved preferences.
		shared.roundedCornerSize = 7;
		shared.imageSize = 900;
		StartCollage again = Robolectric.buildActivity(StartCollage.class).setup().get();
		assertEquals(again.getString(R.string.without_rounded_corners), text(again, R.id.corner_style_result_textview));
		assertEquals(again.getString(R.string.large_size), text(again, R.id.rounded_corner_size_result_textview));
		assertEquals(0, shared.roundedCornerSize);
		assertEquals(800, shared.imageSize);
		// Turning rounded corners back on brings back the stored large radius of 12; a normal size
		// then gives 7.
		choose(again, style, R.id.rounded_corner_style, 12, 800);
		choose(again, size, R.id.normal_corner_size, 7, 800);
	}

	@Test
	public void threePickedPhotosFillTheirCellsAndTheToolsActOnTheTouchedCellOnly() throws Exception {
		for (int i = 0; i < 3; i++) {
			ContentValues v = new ContentValues();
			v.put(MediaStore.Images.Media.DATA, photoFile(i));
			// Descending taken times put photo 0 first in the grid, so the cells list photos 0, 1
			// and 2 in that order.
			v.put(MediaStore.Images.Media.DATE_TAKEN, 100 - i);
			RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
		}
		StartCollage sc = Robolectric.buildActivity(StartCollage.class).setup().get();
		sc.findViewById(R.id.start_textview).performClick();
		CollageGridview picker = Robolectric.buildActivity(CollageGridview.class,
				next(sc, CollageGridview.class)).setup().get();
		idle();
		GridView grid = (GridView) picker.findViewById(R.id.gridview);
		assertEquals(7, CollageGridview.maxLimit);
		for (int i = 0; i < 3; i++)
			grid.getChildAt(i).findViewById(R.id.checkBox1).performClick();
		picker.findViewById(R.id.apply_button).performClick();
		EditCollage ec = open(next(picker, EditCollage.class));

		ViewGroup photos = (ViewGroup) ec.findViewById(R.id.photos_holder);
		assertEquals(3, photos.getChildCount());
		assertTrue(((ViewGroup) ec.findViewById(R.id.frame_collage)).getChildAt(0) instanceof MyFrame);
		assertCellsShowTheirPhotos(ec);

		// touch the second cell: it is outlined and the tools act on it only
		MyRect r = ec.displayArray.list.get(1);
		// (5,5) lies inside the second cell, which becomes the current view and gets a cyan
		// outline at its left edge.
		touch(ec, photos.getChildAt(1), MotionEvent.ACTION_DOWN, 5, 5);
		assertEquals(1, ec.getmCurrentView());
		assertEquals(Color.CYAN, shot(ec.findViewById(R.id.collage_view_holder)).getPixel(
				(int) r.r.left + shared.padding, (int) r.r.centerY() + shared.padding));

		ec.findViewById(R.id.collage_tools_button).performClick();
		assertEquals(View.VISIBLE, ec.findViewById(R.id.edit_tool_collage_panel).getVisibility());
		ec.findViewById(R.id.collage_effect_button).performClick();
		assertEquals(View.VISIBLE, ec.findViewById(R.id.ll_listview_collage).getVisibility());
		ListView list = (ListView) ec.findViewById(R.id.list1);
		assertEquals(10, list.getAdapter().getCount());
		int[] tools = { R.id.zoom_out_button, R.id.zoom_in_button, R.id.rotate_add_button,
				R.id.rotate_right_add_button, R.id.move_up_button, R.id.move_down_button,
				R.id.move_left_button, R.id.move_right_button };
		// Eight tool buttons, then the ten effect items. Each step must change only cell 1, so a
		// tool that is missing or acts on another cell fails.
		for (int step = 0; step < tools.length + 10; step++) {
			Bitmap[] before = { shot(photos.getChildAt(0)), shot(photos.getChildAt(1)), shot(photos.getChildAt(2)) };
			if (step < tools.length)
				ec.findViewById(tools[step]).performClick();
			else
				list.performItemClick(null, step - tools.length, 0);
			assertTrue(before[0].sameAs(shot(photos.getChildAt(0))));
			assertFalse("step " + step, before[1].sameAs(shot(photos.getChildAt(1))));
			assertTrue(before[2].sameAs(shot(photos.getChildAt(2))));
		}
	}

	@Test
	public void layoutAndBackgroundPicksChangeTheCellsAndTheBackground() throws Exception {
		EditCollage ec = pickAndOpen(3);
		ec.findViewById(R.id.collage_frames_button).performClick();
		LayoutSelection ls = Robolectric.buildActivity(LayoutSelection.class, next(ec, LayoutSelection.class)).setup().get();
		GridView grid = (GridView) ls.findViewById(R.id.layout_selection_grid);
		LayoutAdapter adapter = (LayoutAdapter) grid.getAdapter();
		// Three photos have six layouts; every preview is checked against its own BuildRect cells.
		assertEquals(6, adapter.getCount());
		Bitmap[] previews = new Bitmap[6];
		for (int i = 0; i < 6; i++) {
			ImageView icon = (ImageView) adapter.getView(i, null, grid).findViewById(R.id.selection_icon);
			previews[i] = ((BitmapDrawable) icon.getDrawable()).getBitmap();
			int w = previews[i].getWidth();
			assertEquals(Color.WHITE, previews[i].getPixel(1, 1));
			// Each preview has a white ground with grey cells, and no two previews are alike.
			for (MyRect r : new BuildRect(i, adapter.padding, w).threeStyleList().list)
				assertEquals(Color.GRAY, previews[i].getPixel((int) r.r.centerX() + adapter.padding,
						(int) r.r.centerY() + adapter.padding));
			for (int j = 0; j < i; j++)
				assertFalse(previews[i].sameAs(previews[j]));
		}
		grid.performItemClick(null, 5, 0);
		assertEquals(5, shared.layout);
		ec = open(next(ls, EditCollage.class));
		ViewGroup photos = (ViewGroup) ec.findViewById(R.id.photos_holder);
		// After the pick the editor is rebuilt, and each photo view must take its cell's rect,
		// position and size.
		ArrayList<MyRect> cells = new BuildRect(5, shared.padding, shared.width).threeStyleList().list;
		for (int i = 0; i < 3; i++) {
			assertEquals(cells.get(i).r, ((MyView) photos.getChildAt(i)).rect.r);
			assertEquals((int) cells.get(i).r.left, photos.getChildAt(i).getLeft());
			assertEquals(cells.get(i).getWidth(), photos.getChildAt(i).getWidth());
			assertEquals(cells.get(i).getHeight(), photos.getChildAt(i).getHeight());
		}
		assertCellsShowTheirPhotos(ec);

		ec.findViewById(R.id.collage_background_button).performClick();
		BackgroundSelection bs = Robolectric.buildActivity(BackgroundSelection.class,
				next(ec, BackgroundSelection.class)).setup().get();
		GridView bgrid = (GridView) bs.findViewById(R.id.background_selection_grid);
		assertEquals(22, bgrid.getAdapter().getCount());
		// Item 11 of the 22 backgrounds sets shared.background, and the reopened editor paints it
		// at (1,1).
		bgrid.performItemClick(null, 11, 0);
		assertEquals(11, shared.background);
		ec = open(next(bs, EditCollage.class));
		assertEquals(Color.parseColor("#d8f1f8"), shot(ec.findViewById(R.id.collage_view_holder)).getPixel(1, 1));
	}

	/** Adds a text through AddText, as the text button does. */
	EditCollage addText(EditCollage ec, String words) {
		// Adding a text goes through AddText and comes back to a new editor, which the text lists
		// in shared.textViewArray.
		ec.findViewById(R.id.text_button).performClick();
		AddText at = Robolectric.buildActivity(AddText.class, next(ec, AddText.class)).setup().get();
		((EditText) at.findViewById(R.id.text_edit_id)).setText(words);
		at.findViewById(R.id.apply_button).performClick();
		return open(next(at, EditCollage.class));
	}

	static void touch(EditCollage ec, View v, int action, float x, float y) {
		int[] at = new int[2];
		// Converts view-local coordinates to window coordinates, then dispatches from the decor
		// view, so the editor's own routing picks the target.
		v.getLocationInWindow(at);
		ec.getWindow().getDecorView().dispatchTouchEvent(
				MotionEvent.obtain(0, 0, action, at[0] + x, at[1] + y, 0));
		idle();
	}

	@Test
	public void textsAreAddedUpToFiveMovedZoomedAndDeleted() throws Exception {
		EditCollage ec = addText(pickAndOpen(2), "Hello");
		assertEquals(1, shared.textViewArray.size());
		MyTextView text = shared.textViewArray.get(0);
		assertEquals(ec.findViewById(R.id.selected_holder), text.getParent());

		// A move from (5,5) to (25,15) shifts the text by (20,10).
		touch(ec, text, MotionEvent.ACTION_DOWN, 5, 5);
		assertEquals(View.VISIBLE, ec.findViewById(R.id.edit_text_collage_tool).getVisibility());
		float x = text.getX(), y = text.getY();
		touch(ec, text, MotionEvent.ACTION_MOVE, 25, 15);
		assertEquals(x + 20, text.getX(), 0.01);
		assertEquals(y + 10, text.getY(), 0.01);
		int w = text.getWidth();
		ec.findViewById(R.id.zoom_out_text_button).performClick();
		idle();
		assertTrue(text.getWidth() < w);
		// Two steps in after one step out must leave the text wider than at first.
		ec.findViewById(R.id.zoom_in_text_button).performClick();
		ec.findViewById(R.id.zoom_in_text_button).performClick();
		idle();
		assertTrue(text.getWidth() > w);
		ec.findViewById(R.id.delete_text_button).performClick();
		assertEquals(0, shared.textViewArray.size());
		assertNull(text.getParent());

		// Six adds keep only five texts; the holder has one more child than there are texts.
		for (int i = 0; i < 6; i++)
			ec = addText(ec, "T" + i);
		assertEquals(5, shared.textViewArray.size());
		assertEquals(6, ((ViewGroup) ec.findViewById(R.id.selected_holder)).getChildCount());
	}

	@Test
	public void unreadablePhotosLeaveTheirCellsEmpty() {
		shared.selectedPhotoArray = new ArrayList<String>(Arrays.asList("/nowhere/a.png", "/nowhere/b.png"));
		shared.numberOfPhotos = 2;
		EditCollage ec = open(new Intent());
		assertEquals(2, ec.displayArray.list.size());
		// The two cells are still laid out although no photo could be decoded.
		assertTrue(shared.bitmapArray.isEmpty());
	}

	@Test
	public void saveWritesTheCollageAndBackWithNoDiscardsIt() throws Exception {
		shared.imageSize = 700;
		shared.roundedCornerSize = 12;
		shared.background = 10;
		shared.layout = 0;
		EditCollage ec = addText(pickAndOpen(3), "Wow");
		MyTextView text = shared.textViewArray.get(0);
		// k maps screen coordinates to the 700 px output; the screen padding is added before
		// scaling.
		float k = 700f / shared.width;
		int tx = (int) ((text.getX() + shared.padding) * k), ty = (int) ((text.getY() + shared.padding) * k);
		int tw = (int) (text.getWidth() * k), th = (int) (text.getHeight() * k);
		// The output cells are built at 700 with that size's own padding.
		ArrayList<MyRect> cells = new BuildRect(shared.layout, Utils.getPadding(700), 700).threeStyleList().list;

		ec.findViewById(R.id.save_collage_button).performClick();
		idle();
		Intent shown = next(ec, Results.class);
		Bitmap saved = BitmapFactory.decodeFile(shown.getStringExtra("IMAGE_DATA"));
		assertEquals(700, saved.getWidth());
		assertEquals(700, saved.getHeight());
		int pad = Utils.getPadding(700), bg = Color.parseColor("#7079d8");
		near(bg, saved.getPixel(2, 2), 6);
		for (int i = 0; i < 3; i++) {
			MyRect r = cells.get(i);
			near(Color.rgb(128, 128, BLUE[i]), saved.getPixel((int) r.r.centerX() + pad, (int) r.r.centerY() + pad), 10);
			// the frame rounds the cell's corners over the photo
			near(bg, saved.getPixel((int) r.r.right + pad - 2, (int) r.r.bottom + pad - 2), 10);
		}
		int[] px = new int[tw * th], hits = { 0 };
		saved.getPixels(px, 0, tw, tx, ty, tw, th);
		// A pixel counts when its summed RGB distance from the text colour is under 30; more than
		// 20 such pixels inside the scaled text box must be found.
		for (int c : px) // the text's colour, drawn where the text lies on screen
			hits[0] += Math.abs(Color.red(c) - 0x82) + Math.abs(Color.green(c) - 0x1b) + Math.abs(Color.blue(c) - 0x35) < 30 ? 1 : 0;
		assertTrue(hits[0] > 20);
		Results results = Robolectric.buildActivity(Results.class, shown).setup().get();
		assertEquals(700, ((ImageView) results.findViewById(R.id.imageToShow)).getDrawable().getIntrinsicWidth());

		ec = pickAndOpen(2);
		// Back asks first; its negative button discards the collage, returns to StartCollage and
		// clears the bitmap and text statics.
		EditTest.pressBack(ec).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		next(ec, StartCollage.class);
		assertTrue(ec.isFinishing());
		assertNull(shared.bitmapArray);
		assertNull(shared.textViewArray);
	}
}
