/*
 * Drives the photo editor screen under Robolectric. It registers a fake media content provider,
 * mounts external storage, hands the screen a bitmap through the application object and reads the
 * results back the same way. Helpers build a 30x20 photo whose pixels all differ, wait for
 * previews made on worker threads by idling the main looper, open tools by list position and move
 * seek bars, and the tests compare held and shown bitmaps pixel by pixel. Crop tests play the crop
 * activity themselves: they write a file where the sent intent's EXTRA_OUTPUT points and return a
 * result. Save tests check the written PNG, its media row and which screen starts next.
 */
package velradex.camerahd.magicphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import mediastore.MediaStoreProvider;

/** Open a photo, the edit tools, crop and save, through Edit's own views. */
@RunWith(RobolectricTestRunner.class)
public class EditTest {
	static final String CROP = "com.android.camera.action.CROP";
	/**
	 * Shared with every screen under test: its held bitmap and uri are how a photo goes in and how
	 * an edit comes out.
	 */
	TheLikepics app;

	@Before
	public void setUp() {
		// Puts the fake media store behind the "media" authority so MediaStore URI inserts and
		// queries reach it; insertPhoto and the save test's row count depend on it.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		// Saving and cropping write files under external storage, so it must read as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app = (TheLikepics) RuntimeEnvironment.getApplication();
	}

	/** A 30x20 photo whose every pixel differs, so turns and mirrors show. */
	static Bitmap photo() {
		Bitmap b = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		// Red grows 8 per column and green 12 per row, so every (x, y) has its own colour within
		// 0..255: (29, 19) is rgb(232, 228, 90). A turned or mirrored result therefore shows where
		// each pixel went.
		for (int y = 0; y < 20; y++)
			for (int x = 0; x < 30; x++)
				b.setPixel(x, y, Color.rgb(x * 8, y * 12, 90));
		return b;
	}

	static Bitmap shown(Activity a) {
		// The screen's ImageView must hold a BitmapDrawable, or the cast throws; the identity of
		// this bitmap is what preview and the assertSame checks compare.
		return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.image_view)).getDrawable()).getBitmap();
	}

	/** Runs the main looper until done holds: the screens post their work from worker threads. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 1000 rounds of 5 ms, about five seconds: the sleep lets worker threads post, and
		// idling runs what they posted.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(5);
			ShadowLooper.idleMainLooper();
		}
		// Fails the test if the condition still does not hold after the last round.
		assertTrue(done.getAsBoolean());
	}

	/** Does a press whose preview comes later, and returns the new preview. */
	static Bitmap preview(Activity a, Runnable press) throws InterruptedException {
		// Compared by reference, so any new bitmap object counts as the new preview, even one with
		// equal pixels.
		Bitmap before = shown(a);
		press.run();
		waitFor(() -> shown(a) != before);
		return shown(a);
	}

	/** Back pressed and let go: the screen stays under its save prompt, which is returned. */
	static AlertDialog pressBack(Activity a) {
		// A full press, down then up, as a device sends it.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Taken as the latest alert dialog Robolectric recorded. It must be showing, and the
		// activity must not be finishing, so back alone never closes the screen.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertFalse(a.isFinishing());
		return prompt;
	}

	static void pick(ListView list, int position) {
		// A null convertView makes the adapter inflate a fresh row; the position is passed as the
		// id too.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Each pixel of actual is src's pixel through the colour matrix m. */
	static void assertThrough(Bitmap src, ColorMatrix m, Bitmap actual) {
		// Row-major 4x5 matrix. Row r gives output channel r as a[r*5] to a[r*5+3] times R, G, B
		// and A, plus the offset a[r*5+4].
		float[] a = m.getArray();
		assertEquals(src.getWidth(), actual.getWidth());
		assertEquals(src.getHeight(), actual.getHeight());
		// Every third pixel each way is checked, 10 by 7 = 70 points on the 30x20 photo.
		for (int y = 0; y < src.getHeight(); y += 3)
			for (int x = 0; x < src.getWidth(); x += 3) {
				int c = src.getPixel(x, y);
				// Ordered R, G, B, A to match the matrix columns.
				int[] in = { Color.red(c), Color.green(c), Color.blue(c), Color.alpha(c) }, out = new int[4];
				for (int r = 0; r < 4; r++) {
					float v = a[r * 5 + 4];
					for (int k = 0; k < 4; k++)
						v += a[r * 5 + k] * in[k];
					// Rounded, then clamped to 0..255, so a red of 232 pushed past 255 by
					// brightness is expected as 255.
					out[r] = Math.max(0, Math.min(255, Math.round(v)));
				}
				// Color.argb takes alpha first, so out[3] leads.
				assertColor(Color.argb(out[3], out[0], out[1], out[2]), actual.getPixel(x, y));
			}
	}

	static void assertColor(int expected, int actual) {
		// Checks each byte, blue at shift 0 up to alpha at shift 24. Each may be off by 2 for
		// rounding, and the message shows both colours in hex.
		for (int shift = 0; shift < 32; shift += 8)
			assertEquals(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual),
					(expected >>> shift) & 0xff, (actual >>> shift) & 0xff, 2);
	}

	Uri insertPhoto(Bitmap b, String name, int orientation) throws Exception {
		// Writes a lossless PNG under external storage. It then adds a media row whose DATA is
		// that file and whose ORIENTATION is the given degrees, and returns the row's content URI.
		File file = new File(Environment.getExternalStorageDirectory(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		values.put(MediaStore.Images.Media.ORIENTATION, orientation);
		return app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	Edit edit(Bitmap held) {
		// A null held bitmap makes the screen load from the app's uri instead, as the first test
		// shows.
		app.setMyBitmap(held);
		// setup runs the activity through create, start, resume and visible.
		return Robolectric.buildActivity(Edit.class).setup().get();
	}

	static void tool(Edit e, int position) {
		// The tools list is opened first. The positions used here are 0 crop, 1 rotate, 2 flip, 3
		// brightness, 4 contrast and 5 saturation.
		e.findViewById(R.id.tools_button).performClick();
		pick((ListView) e.findViewById(R.id.list1), position);
	}

	static Bitmap slide(Edit e, int seekbar, int progress) throws InterruptedException {
		SeekBar bar = (SeekBar) e.findViewById(seekbar);
		// setProgress alone makes no preview. The preview is started by calling
		// onStopTrackingTouch, as when a finger lets go, and preview then waits for the new
		// bitmap.
		bar.setProgress(progress);
		return preview(e, () -> e.onStopTrackingTouch(bar));
	}

	@Test
	public void pickedPhotoIsLoadedFromItsFileAndTurnedByItsOrientation() throws Exception {
		Bitmap src = photo();
		// An orientation of 90 makes the screen turn the decoded file, so the 30x20 photo is held
		// as 20x30.
		app.setMyUri(insertPhoto(src, "picked.png", 90));
		app.setFlag(false);
		Edit e = edit(null);

		Bitmap b = app.getMyBitmap();
		// The loaded bitmap is both the held and the shown one.
		assertSame(b, shown(e));
		assertEquals(20, b.getWidth());
		assertEquals(30, b.getHeight());
		// turned clockwise: the top-left corner goes to the top-right, the top-right to the bottom-right
		assertColor(src.getPixel(0, 0), b.getPixel(19, 0));
		assertColor(src.getPixel(29, 0), b.getPixel(19, 29));
	}

	@Test
	public void toolsPreviewThenApplyWritesAndCancelOrBackKeep() throws Exception {
		Bitmap src = photo();
		Edit e = edit(src);
		tool(e, 1);
		// Picking a tool hides the tools list.
		assertEquals(View.GONE, e.findViewById(R.id.list1).getVisibility());
		preview(e, () -> e.findViewById(R.id.rotate90_button).performClick());
		// A preview leaves the held bitmap alone until apply.
		assertSame(src, app.getMyBitmap());
		e.findViewById(R.id.apply_button).performClick();
		Bitmap turned = app.getMyBitmap();
		assertSame(turned, shown(e));
		assertEquals(20, turned.getWidth());
		// Same turn rule as the first test: (0, 0) lands at (19, 0) in the 20-wide image.
		assertColor(src.getPixel(0, 0), turned.getPixel(19, 0));
		// After apply, the tool row is back and rotate's detail panel is gone.
		assertEquals(View.VISIBLE, e.findViewById(R.id.ll_tools).getVisibility());
		assertEquals(View.GONE, e.findViewById(R.id.ll_detail_rotate).getVisibility());

		tool(e, 2);
		preview(e, () -> e.findViewById(R.id.flip_horizontal_button).performClick());
		e.findViewById(R.id.apply_button).performClick();
		Bitmap mirrored = app.getMyBitmap();
		// A horizontal mirror sends column x to 19 - x in the 20-wide turned photo; row 7 is
		// sampled at every third column.
		for (int x = 0; x < 20; x += 3)
			assertColor(turned.getPixel(x, 7), mirrored.getPixel(19 - x, 7));

		Bitmap before = mirrored;
		// Each case is the tool position, seek bar and progress. They are applied in turn, and
		// each is checked against the result of the one before.
		int[][] cases = { { 3, R.id.brightness_seekbar, 50 }, { 4, R.id.contrast_seekbar, 50 },
				{ 5, R.id.saturation_seekbar, 60 } };
		for (int[] c : cases) {
			tool(e, c[0]);
			slide(e, c[1], c[2]);
			e.findViewById(R.id.apply_button).performClick();
			// Brightness takes the progress over 100 (50 gives 0.5F), while contrast and
			// saturation take the raw progress. The expected matrix comes from the screen's own
			// static builders.
			ColorMatrix m = c[0] == 3 ? Edit.BrightnessMatrix(c[2] / 100F)
					: c[0] == 4 ? Edit.ContrastMatrix(c[2]) : Edit.SaturationMatrix(c[2]);
			assertThrough(before, m, app.getMyBitmap());
			before = app.getMyBitmap();
		}

		tool(e, 3);
		// The slide makes a new preview, but cancel drops it, so the held and shown bitmaps are
		// still before.
		assertNotSame(before, slide(e, R.id.brightness_seekbar, 30));
		e.findViewById(R.id.cancel_button).performClick();
		assertSame(before, app.getMyBitmap());
		assertSame(before, shown(e));
		tool(e, 4);
		slide(e, R.id.contrast_seekbar, 80);
		// Back during a tool is consumed (true): it drops the preview and brings back ll_done,
		// without closing the screen or prompting.
		assertTrue(e.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertSame(before, app.getMyBitmap());
		assertSame(before, shown(e));
		assertEquals(View.VISIBLE, e.findViewById(R.id.ll_done).getVisibility());
		assertEquals(View.GONE, e.findViewById(R.id.ll_detail_contrast).getVisibility());
	}

	@Test
	public void turnsAddUpUntilBackThenStartAfresh() throws Exception {
		Bitmap src = photo();
		Edit e = edit(src);
		tool(e, 1);
		preview(e, () -> e.findViewById(R.id.rotate90_button).performClick());
		// This back drops the first quarter turn, so the turns below start from the held photo.
		e.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tool(e, 1);
		preview(e, () -> e.findViewById(R.id.rotate90_button).performClick());
		// Turns add up: 90 then 180 makes 270.
		preview(e, () -> e.findViewById(R.id.rotate180_button).performClick());
		e.findViewById(R.id.apply_button).performClick();
		// 90 + 180: a quarter turn anticlockwise, the top-left corner at the bottom-left
		Bitmap b = app.getMyBitmap();
		// After an odd number of quarter turns the width is 20 again.
		assertEquals(20, b.getWidth());
		assertColor(src.getPixel(0, 0), b.getPixel(0, 29));
	}

	@Test
	public void flippingTwiceThenApplyLeavesThePhotoAsShown() throws Exception {
		Bitmap src = photo();
		Edit e = edit(src);
		tool(e, 2);
		preview(e, () -> e.findViewById(R.id.flip_horizontal_button).performClick());
		// A second mirror shows the very held bitmap object, not a copy.
		assertSame(src, preview(e, () -> e.findViewById(R.id.flip_horizontal_button).performClick()));
		e.findViewById(R.id.apply_button).performClick();
		// Applying a no-op leaves the same object held.
		assertSame(src, app.getMyBitmap());
	}

	/** A crop app on the device, answering the crop intent. */
	static ResolveInfo addCropApp(Activity a) {
		ResolveInfo crop = new ResolveInfo();
		crop.activityInfo = new ActivityInfo();
		crop.activityInfo.packageName = "com.android.gallery3d";
		crop.activityInfo.name = "com.android.gallery3d.filtershow.crop.CropActivity";
		shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(CROP).setType("image/*"), crop);
		return crop;
	}

	@Test
	public void cropHandsACopyToTheCropAppAndLoadsWhatItCropped() throws Exception {
		Edit e = edit(photo());
		ResolveInfo crop = addCropApp(e);
		tool(e, 0);

		// The crop tool starts the crop activity for a result. The intent's data is a file path
		// holding a copy of the photo.
		IntentForResult sent = shadowOf(e).getNextStartedActivityForResult();
		assertEquals(CROP, sent.intent.getAction());
		assertEquals(crop.activityInfo.name, sent.intent.getComponent().getClassName());
		Bitmap copy = BitmapFactory.decodeFile(sent.intent.getData().getPath());
		// A fresh photo() has the same pixels, so it serves as the reference.
		assertColor(photo().getPixel(7, 5), copy.getPixel(7, 5));
		// the crop app writes its part of the photo where EXTRA_OUTPUT says and answers
		Uri out = sent.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream o = new FileOutputStream(out.getPath())) {
			// The 12x8 region from (5, 5) is written as the cropped result.
			Bitmap.createBitmap(copy, 5, 5, 12, 8).compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		// The answer's action is the output uri. Its rect "5 5 17 13" matches the region: 5 + 12 =
		// 17 and 5 + 8 = 13.
		shadowOf(e).receiveResult(sent.intent, Activity.RESULT_OK,
				new Intent(out.toString()).putExtra("rect", "5 5 17 13"));

		// An OK result starts Edit again rather than changing the open screen; building the
		// activity from that intent loads the crop.
		Intent again = shadowOf(e).getNextStartedActivity();
		assertEquals(Edit.class.getName(), again.getComponent().getClassName());
		Edit e2 = Robolectric.buildActivity(Edit.class, again).setup().get();
		Bitmap b = app.getMyBitmap();
		assertSame(b, shown(e2));
		assertEquals(12, b.getWidth());
		assertEquals(8, b.getHeight());
		// The crop's (5, 5) is the new origin.
		assertColor(copy.getPixel(5, 5), b.getPixel(0, 0));
	}

	@Test
	public void cropWithNoCropAppSaysSoAndKeepsTheHeldPhoto() throws Exception {
		// A file sits behind the app's uri, so a rebuilt Edit could load it; the held bitmap must
		// win.
		app.setMyUri(insertPhoto(photo(), "original.png", 0));
		Bitmap held = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		Edit e = edit(held);
		tool(e, 0);
		// With no crop activity registered, a toast explains it and nothing is started.
		assertEquals(e.getString(R.string.cannot_find_crop), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(e).getNextStartedActivityForResult());
		// Edit made again (as Filters' apply does) still shows the held photo, not the file
		Robolectric.buildActivity(Edit.class).setup();
		assertSame(held, app.getMyBitmap());
	}

	@Test
	public void cancelledCropKeepsTheHeldPhoto() throws Exception {
		app.setMyUri(insertPhoto(photo(), "original.png", 0));
		Bitmap held = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		Edit e = edit(held);
		addCropApp(e);
		tool(e, 0);
		// A cancelled result with no data intent.
		shadowOf(e).receiveResult(shadowOf(e).getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		Robolectric.buildActivity(Edit.class).setup();
		assertSame(held, app.getMyBitmap());
	}

	@Test
	public void saveWritesAPngWithAMediaRowAndShowsItAndDiscardReturnsToWelcome() throws Exception {
		Bitmap src = photo();
		Edit e = edit(src);
		e.findViewById(R.id.save_button).performClick();
		waitFor(() -> e.isFinishing()); // the save runs on a worker thread, which then starts Results
		Intent results = shadowOf(e).getNextStartedActivity();
		assertEquals(Results.class.getName(), results.getComponent().getClassName());
		String path = results.getStringExtra("IMAGE_DATA");
		// The file goes in "Photo Effect" under external storage, named IMG_, eight digits, an
		// underscore, six digits and .png.
		assertTrue(path, path.matches(Environment.getExternalStorageDirectory() + "/Photo Effect/IMG_\\d{8}_\\d{6}\\.png"));
		BitmapFactory.Options o = new BitmapFactory.Options();
		Bitmap saved = BitmapFactory.decodeFile(path, o);
		// Decoding fills outMimeType, which shows the file is a PNG.
		assertEquals("image/png", o.outMimeType);
		// Exact equality holds because PNG is lossless.
		assertEquals(src.getPixel(29, 19), saved.getPixel(29, 19));
		// Exactly one media row has _data equal to the saved path.
		try (Cursor c = e.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
				"_data=?", new String[] { path }, null)) {
			assertEquals(1, c.getCount());
		}

		Edit d = edit(photo());
		d.findViewById(R.id.discard_button).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Its handling is posted to the main looper.
		ShadowLooper.idleMainLooper();
		// Discard clears the held bitmap, starts Welcome and finishes.
		assertNull(app.getMyBitmap());
		assertEquals(Welcome.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
		assertTrue(d.isFinishing());
	}

	@Test
	public void unwritableStorageStopsTheCropAndTheSaveSaysChangesNotSaved() throws Exception {
		// a file stands where the "Photo Effect" folder goes
		new File(Environment.getExternalStorageDirectory(), "Photo Effect").createNewFile();
		Edit e = edit(photo());
		addCropApp(e);
		// Even with a crop app registered, the crop stops at the folder with not_save_changes and
		// starts nothing.
		tool(e, 0);
		assertEquals(e.getString(R.string.not_save_changes), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(e).getNextStartedActivityForResult());

		// Cleared so only a toast from Results can match below.
		ShadowToast.reset();
		e.findViewById(R.id.save_button).performClick();
		waitFor(() -> e.isFinishing());
		// The save still finishes Edit and starts Results. Building Results is what shows the
		// toast.
		Robolectric.buildActivity(Results.class, shadowOf(e).getNextStartedActivity()).setup();
		assertEquals(e.getString(R.string.not_save_changes), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backPressKeepsEditUnderThePromptAndYesSaves() throws Exception {
		Edit e = edit(photo());
		// The positive button saves just as the save button does.
		pressBack(e).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> e.isFinishing());
		assertEquals(Results.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());
	}
}
