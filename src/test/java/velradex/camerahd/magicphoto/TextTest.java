/*
 * Drives the text feature through Robolectric: Edit opens AddText, AddText previews a styled and
 * coloured text and starts EditTexts, and EditTexts lets the text be dragged or pinched before it
 * is drawn onto the application's bitmap and Edit is shown again. Before each test, setUp stores a
 * fresh 200 by 300 white photo on the application. Several tests set the static fields of shared
 * or AddText directly instead of passing through the earlier screens. Screens are chained by
 * reading the intent one screen started and building the named activity from it with next. Results
 * are checked by counting near-cyan pixels rather than by comparing whole images.
 */
package velradex.camerahd.magicphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A text typed or picked in AddText, styled, coloured, placed by EditTexts on the photo. */
@RunWith(RobolectricTestRunner.class)
public class TextTest {
	/**
	 * The Robolectric application, kept so tests can place the photo being edited and inspect it
	 * afterwards.
	 */
	private TheLikepics app;

	@Before
	public void setUp() {
		app = (TheLikepics) RuntimeEnvironment.getApplication();
		// A white background, so any cyan pixel counted later can only come from the drawn text.
		Bitmap photo = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.WHITE);
		app.setMyBitmap(photo);
	}

	@Test
	public void textFromEditIsPlacedOnThePhoto() {
		Edit edit = Robolectric.buildActivity(Edit.class).setup().get();
		edit.findViewById(R.id.text_button).performClick();
		AddText add = next(edit, AddText.class);
		EditText field = (EditText) add.findViewById(R.id.text_edit_id);

		// Applying with an empty field must be refused with a toast, must start nothing and must
		// keep AddText open.
		add.findViewById(R.id.apply_button).performClick();
		assertEquals(add.getString(R.string.please_enter_text), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(add).getNextStartedActivity());
		assertFalse(add.isFinishing());

		add.findViewById(R.id.add_text_button).performClick();
		// Picks the second canned text from the list dialog, so the field must then hold entry 1
		// of dialog_standart_text.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(add.getResources().getStringArray(R.array.dialog_standart_text)[1], field.getText().toString());

		((GridView) add.findViewById(R.id.textGrid)).performItemClick(null, 11, 11);
		// Style 11, picked in the grid, gives the preview that style's colour from TextStyles.all
		// and a serif typeface.
		assertEquals(TextStyles.all.get(11).textColor, preview(add).getCurrentTextColor());
		assertSame(Typeface.SERIF, preview(add).getTypeface());
		add.findViewById(R.id.color_text_button).performClick();
		// The colour button opens a ColorPickerDialog; clicking its cyan swatch recolours the
		// preview but keeps the style's serif typeface.
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker instanceof ColorPickerDialog);
		swatch(picker.getWindow().getDecorView(), Color.CYAN).performClick();
		assertEquals(Color.CYAN, preview(add).getCurrentTextColor());
		assertSame(Typeface.SERIF, preview(add).getTypeface());

		field.setText("Hello");
		// The preview follows the field as it is typed.
		assertEquals("Hello", preview(add).getText().toString());
		// With text present, apply finishes AddText and starts EditTexts, whose image holds the
		// text rendered in cyan.
		add.findViewById(R.id.apply_button).performClick();
		assertTrue(add.isFinishing());
		EditTexts texts = next(add, EditTexts.class);
		ImageView textImage = (ImageView) texts.findViewById(R.id.text_image);
		Bitmap text = ((BitmapDrawable) textImage.getDrawable()).getBitmap();
		assertTrue(cyanPixels(text, new RectF(0, 0, text.getWidth(), text.getHeight())) > 20);

		// Dragging from (100, 200) to (120, 50) must move the image matrix by exactly the finger's
		// delta, +20 in x and -150 in y.
		float[] before = values(textImage.getImageMatrix());
		drag(textImage, 100, 200, 120, 50);
		float[] after = values(textImage.getImageMatrix());
		assertEquals(before[Matrix.MTRANS_X] + 20, after[Matrix.MTRANS_X], 0.01);
		assertEquals(before[Matrix.MTRANS_Y] - 150, after[Matrix.MTRANS_Y], 0.01);
		// The text's bounds after the drag, mapped through the image matrix; every cyan pixel of
		// the saved photo must lie inside them.
		RectF place = new RectF(0, 0, text.getWidth(), text.getHeight());
		textImage.getImageMatrix().mapRect(place);

		// OK draws the text into the application's bitmap and returns to Edit, which must display
		// that same bitmap object.
		texts.findViewById(R.id.ok_Button).performClick();
		Bitmap saved = app.getMyBitmap();
		int inside = cyanPixels(saved, place);
		assertTrue(inside > 20);
		assertEquals(inside, cyanPixels(saved, new RectF(0, 0, saved.getWidth(), saved.getHeight())));
		Edit back = next(texts, Edit.class);
		ImageView shown = (ImageView) back.findViewById(R.id.image_view);
		assertSame(saved, ((BitmapDrawable) shown.getDrawable()).getBitmap());
	}

	@Test
	public void cancelAndNoReturnUnchangedYesSaves() {
		// Sets the text state directly, so that EditTexts can be built without AddText.
		shared.text = "Hello";
		shared.styleIndex = 3;
		shared.color = Color.CYAN;
		Bitmap photo = app.getMyBitmap();
		EditTexts texts = Robolectric.buildActivity(EditTexts.class).setup().get();
		// Cancel returns to Edit and leaves the application's photo as the same object.
		texts.findViewById(R.id.cancel_Button).performClick();
		next(texts, Edit.class);
		assertSame(photo, app.getMyBitmap());

		texts = Robolectric.buildActivity(EditTexts.class).setup().get();
		// Back opens a confirm dialog. Answering no must finish without saving, and answering yes
		// must replace the photo with a new bitmap that carries the cyan text.
		answerBack(texts, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(texts.isFinishing());
		next(texts, Edit.class);
		assertSame(photo, app.getMyBitmap());

		texts = Robolectric.buildActivity(EditTexts.class).setup().get();
		answerBack(texts, DialogInterface.BUTTON_POSITIVE);
		next(texts, Edit.class);
		Bitmap saved = app.getMyBitmap();
		assertNotSame(photo, saved);
		assertTrue(cyanPixels(saved, new RectF(0, 0, saved.getWidth(), saved.getHeight())) > 20);
	}

	@Test
	public void pinchScalesTheText() {
		shared.text = "Hello";
		shared.styleIndex = 10;
		EditTexts texts = Robolectric.buildActivity(EditTexts.class).setup().get();
		ImageView textImage = (ImageView) texts.findViewById(R.id.text_image);
		// The starting scale. A second finger put down level with the first is moved from 100 to
		// 200 pixels away, which must double this scale.
		float scale = values(textImage.getImageMatrix())[Matrix.MSCALE_X];
		textImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		textImage.dispatchTouchEvent(two(MotionEvent.ACTION_POINTER_DOWN, 100));
		textImage.dispatchTouchEvent(two(MotionEvent.ACTION_MOVE, 200));
		assertEquals(2 * scale, values(textImage.getImageMatrix())[Matrix.MSCALE_X], 0.01);
	}

	@Test
	public void spacesAreRefusedAStyleResetsTheColourBackGoesToEdit() {
		// AddText is built directly here, so its two static class fields are set first; the back
		// key later must start Edit, the class given as skipObject.
		AddText.doObject = EditTexts.class;
		AddText.skipObject = Edit.class;
		AddText add = Robolectric.buildActivity(AddText.class).setup().get();
		((EditText) add.findViewById(R.id.text_edit_id)).setText("   ");
		// A field of only spaces counts as empty, so it gets the toast and no new screen.
		add.findViewById(R.id.apply_button).performClick();
		assertEquals(add.getString(R.string.please_enter_text), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(add).getNextStartedActivity());

		// A custom colour set before style 3 is chosen is replaced by that style's colour, red, in
		// both the preview and shared.color.
		add.colorChanged(Color.CYAN);
		((GridView) add.findViewById(R.id.textGrid)).performItemClick(null, 3, 3);
		assertEquals(Color.RED, preview(add).getCurrentTextColor());
		assertEquals(Color.RED, shared.color);

		// Back finishes AddText, sets shared.isDone and starts Edit.
		add.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(add.isFinishing());
		assertTrue(shared.isDone);
		next(add, Edit.class);
	}

	/**
	 * Asserts that from started an activity of the given type, then builds that activity from the
	 * same intent so any extras reach it; fails if nothing was started.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * The preview text is the first child of text_preview_panel.
	 */
	private static TextView preview(AddText add) {
		return (TextView) ((LinearLayout) add.findViewById(R.id.text_preview_panel)).getChildAt(0);
	}

	/**
	 * Searches the view tree depth-first for the first leaf whose background is a ColorDrawable of
	 * exactly color, and returns null if there is none. A group can only be found through its
	 * descendants, never matched itself.
	 */
	private static View swatch(View v, int color) {
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = swatch(((ViewGroup) v).getChildAt(i), color);
				if (found != null) return found;
			}
		} else if (v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getColor() == color) {
			return v;
		}
		return null;
	}

	/**
	 * Presses back and clicks the given button of the dialog that appears. It then runs the main
	 * looper so that work posted by the click happens before the caller asserts.
	 */
	private static void answerBack(Activity activity, int which) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		alert.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A one-finger drag from (x, y) to (toX, toY) with a single move between them, at event times
	 * 0, 10 and 20.
	 */
	private static void drag(View v, float x, float y, float toX, float toY) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	/** Two fingers at (100, 100) and (100 + spread, 100). */
	private static MotionEvent two(int action, float spread) {
		MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		for (int i = 0; i < 2; i++) {
			props[i].id = i;
			coords[i].x = 100 + i * spread;
			coords[i].y = 100;
		}
		// For a pointer-down, the pointer index is put into the action bits; index 1 marks the
		// second finger as the one going down.
		if (action == MotionEvent.ACTION_POINTER_DOWN) action |= 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		// Two pointers with precision 1 in x and y and every other field zero; event time 5 places
		// this after the first finger's down at time 0.
		return MotionEvent.obtain(0, 5, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Copies the nine matrix entries so they can be indexed with constants such as
	 * Matrix.MTRANS_X.
	 */
	private static float[] values(Matrix m) {
		float[] v = new float[9];
		m.getValues(v);
		return v;
	}

	/** Pixels near cyan (red low, green and blue high) within the rectangle. */
	private static int cyanPixels(Bitmap b, RectF r) {
		int n = 0;
		// Rectangle edges are truncated at top and left, rounded up at bottom and right, and
		// clamped to the bitmap; for example, left -3.5 and right 10.2 scan columns 0 through 10.
		for (int y = Math.max(0, (int) r.top); y < Math.min(b.getHeight(), (int) Math.ceil(r.bottom)); y++) {
			for (int x = Math.max(0, (int) r.left); x < Math.min(b.getWidth(), (int) Math.ceil(r.right)); x++) {
				int p = b.getPixel(x, y);
				if (Color.red(p) < 60 && Color.green(p) > 200 && Color.blue(p) > 200) n++;
			}
		}
		return n;
	}
}
