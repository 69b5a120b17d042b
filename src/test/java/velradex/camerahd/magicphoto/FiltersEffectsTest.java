/*
 * Drives the filter and effect pickers with a bitmap held in the application object, and checks
 * what apply leaves there. Picking a filter row sets a title and a colour filter on the preview.
 * The held bitmap stays until apply, which writes the filter's matrix result and starts the
 * editor. For effects, every row must make a preview of the photo's size, and the pencil result is
 * checked as a grey sketch. Picking, waiting on previews, the back prompt and the matrix check
 * come from EditTest's helpers.
 */
package velradex.camerahd.magicphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velradex.camerahd.magicphoto.EditTest.assertThrough;
import static velradex.camerahd.magicphoto.EditTest.pick;
import static velradex.camerahd.magicphoto.EditTest.pressBack;
import static velradex.camerahd.magicphoto.EditTest.preview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Colour filters and effects, picked from their lists and applied. */
@RunWith(RobolectricTestRunner.class)
public class FiltersEffectsTest {
	/**
	 * Holds the bitmap the screens read and write.
	 */
	TheLikepics app;

	@Before
	public void setUp() {
		app = (TheLikepics) RuntimeEnvironment.getApplication();
	}

	@Test
	public void pickedFilterPreviewsAndApplyWritesItsMatrix() {
		Bitmap src = EditTest.photo();
		app.setMyBitmap(src);
		Filters f = Robolectric.buildActivity(Filters.class).setup().get();
		ListView list = (ListView) f.findViewById(R.id.list1);
		// 17 filter rows.
		assertEquals(17, list.getAdapter().getCount());
		// Row 4 is the desert filter, as the title check shows.
		pick(list, 4);
		assertEquals(f.getString(R.string.colors_tool) + ": " + f.getString(R.string.filter_desert),
				((TextView) f.findViewById(R.id.effectName)).getText().toString());
		// The preview is a colour filter on the ImageView, not a new bitmap.
		ColorMatrixColorFilter shown = (ColorMatrixColorFilter) ((ImageView) f.findViewById(R.id.image_view)).getColorFilter();
		// Picking alone leaves the held photo as it was.
		assertSame(src, app.getMyBitmap());

		// Back raises the save prompt, and cancel keeps the screen open for apply.
		pressBack(f).cancel();
		f.findViewById(R.id.apply_button).performClick();
		// Apply writes the photo through the desert matrix, within 2 per channel.
		assertThrough(src, new MatrixSet().Desert(), app.getMyBitmap());
		// the preview is the same filter
		Bitmap previewed = new MatrixSet().applyFilters(src, shown);
		assertEquals(previewed.getPixel(13, 9), app.getMyBitmap().getPixel(13, 9));
		assertEquals(Edit.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void everyEffectKeepsThePhotoSizeAndPencilIsAGreySketch() throws Exception {
		// a dark blue box on a light yellow ground
		Bitmap src = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		src.eraseColor(Color.rgb(240, 220, 160));
		// The box covers x 10 to 29 and y 8 to 21.
		for (int y = 8; y < 22; y++)
			for (int x = 10; x < 30; x++)
				src.setPixel(x, y, Color.rgb(20, 40, 90));
		app.setMyBitmap(src);
		Effects fx = Robolectric.buildActivity(Effects.class).setup().get();
		ListView list = (ListView) fx.findViewById(R.id.list1);
		assertEquals(15, list.getAdapter().getCount());
		// preview waits for each new bitmap, so every one of the 15 rows must produce one.
		for (int i = 0; i < 15; i++) {
			final int position = i;
			Bitmap b = preview(fx, () -> pick(list, position));
			assertEquals("effect " + i, 40, b.getWidth());
			assertEquals("effect " + i, 30, b.getHeight());
		}
		// Row 1 is the pencil effect that gets applied.
		preview(fx, () -> pick(list, 1));
		pressBack(fx).cancel();
		fx.findViewById(R.id.apply_button).performClick();

		Bitmap sketch = app.getMyBitmap();
		assertEquals(40, sketch.getWidth());
		assertEquals(30, sketch.getHeight());
		int light = 0;
		for (int y = 0; y < 30; y++)
			for (int x = 0; x < 40; x++) {
				int c = sketch.getPixel(x, y);
				// Equal channels mean every pixel is grey.
				assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
				if (Color.red(c) > 230)
					light++;
			}
		// More than three quarters of the 1200 pixels, over 900, must be light.
		assertTrue(light > 40 * 30 * 3 / 4);
		// flat parts are light, the box's edge is drawn dark
		assertTrue(Color.red(sketch.getPixel(3, 3)) > 230);
		// (20, 15) inside the box is flat and light, while (10, 15) on its left edge and (20, 8)
		// on its top edge are dark.
		assertTrue(Color.red(sketch.getPixel(20, 15)) > 230);
		assertTrue(Color.red(sketch.getPixel(10, 15)) < 110);
		assertTrue(Color.red(sketch.getPixel(20, 8)) < 110);
	}
}
