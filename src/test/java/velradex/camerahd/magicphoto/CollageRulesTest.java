/*
 * Robolectric tests of the geometry under the grid collage. BuildRect is checked for every photo
 * count and layout id: cells stay inside the padded square and never overlap. Padding insets the
 * cells, and EditCollage's output cells keep the output padding across a lifecycle round trip.
 * MyView.buildBitmap is checked for position, zoom and rotation deltas and for drawing the same
 * picture at a larger output size. Test photos and helpers come from CollageTest, whose reset()
 * restores the shared statics afterwards.
 */
package velradex.camerahd.magicphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

/** The rules the grid collage rests on: cell geometry, padding, moves and zoom. */
@RunWith(RobolectricTestRunner.class)
public class CollageRulesTest {
	/**
	 * Number of layouts for each photo count, as LayoutAdapter reports; index 0 is unused.
	 */
	static final int[] LAYOUTS = { 0, 1, 4, 6, 22, 35, 35, 42 };

	static ArrayList<MyRect> cells(int n, int id, int padding, int size) {
		BuildRect b = new BuildRect(id, padding, size);
		// Indexed by photo count; slot 0 is null because no layout has zero photos.
		RectArray[] all = { null, b.oneStyleList(), b.twoStyleList(), b.threeStyleList(), b.fourStyleList(),
				b.fiveStyleList(), b.sixStyleList(), b.sevenStyleList() };
		return all[n].list;
	}

	@Test
	public void everyLayoutHasItsCellsApartInsideThePaddedSquare() {
		for (int n = 1; n <= 7; n++) {
			assertEquals(LAYOUTS[n], new LayoutAdapter(RuntimeEnvironment.getApplication(), n, 160).getCount());
			ArrayList<RectF> first = null;
			// Runs one id past the last layout to cover the fallback to layout 0.
			for (int id = 0; id <= LAYOUTS[n]; id++) {
				ArrayList<RectF> rects = new ArrayList<RectF>();
				for (MyRect c : cells(n, id, 5, 850))
					rects.add(c.r);
				String at = n + " photos, layout " + id;
				assertEquals(at, n, rects.size());
				for (int i = 0; i < n; i++) {
					RectF r = rects.get(i);
					// With padding 5 and size 850, cells must lie in [5, 835], that is, 850 less
					// three paddings.
					assertTrue(at + " " + r, r.left >= 5 && r.top >= 5 && r.right <= 835 && r.bottom <= 835);
					assertTrue(at + " " + r, r.width() > 20 && r.height() > 20);
					for (int j = 0; j < i; j++) {
						// intersect() changes the copy; overlaps of 0.01 or less are float slivers
						// along shared edges.
						RectF o = new RectF(r);
						assertFalse(at + " cells " + j + " and " + i + " overlap",
								o.intersect(rects.get(j)) && o.width() > 0.01 && o.height() > 0.01);
					}
				}
				// the last layout is not layout 0 and the id past it falls back to layout 0
				if (n > 1 && id == LAYOUTS[n] - 1)
					assertFalse(at, first.equals(rects));
				// first is set only after the check above, so it is still null at layout 0. The n
				// > 1 guard keeps one-photo runs, whose only layout is layout 0, away from that
				// check.
				if (id == 0)
					first = rects;
				if (id == LAYOUTS[n])
					assertEquals(at, first, rects);
			}
		}
	}

	@Test
	public void cellsAreInsetByThePaddingAndTheOutputCellsKeepTheOutputPadding() {
		ArrayList<MyRect> two = new BuildRect(0, 5, 100).twoStyleList().list;
		// With padding 5 on a size of 100, two cells side by side each span 35 wide, from 5 to 40
		// and from 50 to 85, with a 10 gap between them.
		assertEquals(new RectF(5, 5, 40, 85), two.get(0).r);
		assertEquals(new RectF(50, 5, 85, 85), two.get(1).r);
		assertEquals(35, two.get(0).getWidth());

		// the editor is left and comes back: the output cells still use the output padding
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Paths that do not exist are enough here; only the cell geometry is compared.
		shared.selectedPhotoArray = new ArrayList<String>();
		shared.selectedPhotoArray.add("none.png");
		shared.selectedPhotoArray.add("none.png");
		shared.bitmapArray = new ArrayList<Bitmap>();
		shared.bitmapArray.add(CollageTest.gradient(0));
		shared.numberOfPhotos = 2;
		shared.imageSize = 800;
		ActivityController<EditCollage> c = Robolectric.buildActivity(EditCollage.class).setup();
		CollageTest.idle();
		c.pause().stop().restart().start().resume();
		CollageTest.idle();
		ArrayList<MyRect> real = c.get().realArray.list;
		// The expected cells use the padding Utils gives for the 800 output size, not the
		// on-screen padding.
		ArrayList<MyRect> expected = cells(2, shared.layout, Utils.getPadding(800), 800);
		for (int i = 0; i < 2; i++)
			assertEquals(expected.get(i).r, real.get(i).r);
		c.pause().stop().destroy();
		// Restores the shared statics this test changed.
		CollageTest.reset();
	}

	static int px(MyView v, int x, int y) {
		// Draws the view into a 100x100 cell so pixels can be compared before and after each
		// change.
		return v.buildBitmap(new MyRect(0, 0, 100, 100)).getPixel(x, y);
	}

	@Test
	public void movesZoomAndTurnGoTheWayOfTheirButtonsAndTheOutputCellMatchesTheScreen() {
		EditCollage ec = Robolectric.buildActivity(EditCollage.class).get();
		MyView v = new MyView(ec, new MyRect(0, 0, 100, 100), 0);
		v.setImageBitmap(CollageTest.gradient(0));
		int c = px(v, 50, 50);
		// A 64x64 gradient stretched over 100 px gives about 128 red and 128 green at the centre.
		CollageTest.near(Color.rgb(128, 128, CollageTest.BLUE[0]), c, 6);
		assertTrue(Color.alpha(px(v, 0, 0)) == 255);

		// The setters add to the current value, so +3 then -3 restores the exact pixel.
		v.setmPosX(3); // right: the centre shows what was left of it
		assertTrue(Color.red(px(v, 50, 50)) < Color.red(c) - 4);
		v.setmPosX(-3);
		assertEquals(c, px(v, 50, 50));
		v.setmPosY(3); // up: the centre shows what was below it
		assertTrue(Color.green(px(v, 50, 50)) > Color.green(c) + 4);
		v.setmPosY(-3);
		assertEquals(c, px(v, 50, 50));

		int right = px(v, 90, 50);
		// The same holds for scale: +0.1, -0.2, +0.1 returns to the starting size.
		v.setScaletor(0.1f); // zoom out: smaller, the cell corner shows through
		assertTrue(Color.red(px(v, 90, 50)) > Color.red(right));
		assertEquals(0, Color.alpha(px(v, 0, 0)));
		v.setScaletor(-0.2f); // zoom in
		assertTrue(Color.red(px(v, 90, 50)) < Color.red(right));
		v.setScaletor(0.1f);
		assertEquals(right, px(v, 90, 50));

		v.setRotateDegrees(3); // clockwise: the right shows what was above it
		assertTrue(Color.green(px(v, 90, 50)) < Color.green(right) - 3);
		v.setColorFilter(0);
		v.setmPosX(7);
		v.setmPosY(-5);
		// The same view drawn at screen size and at three times that size.
		Bitmap screen = v.buildBitmap(v.rect), out = v.buildBitmap(new MyRect(0, 0, 300, 300));
		assertEquals(300, out.getWidth());
		// Pixel (x,y) on screen maps to (3x+1, 3y+1) in the 300 px output; (10,10) is compared
		// with (31,31), within 8 per channel.
		for (int x = 10; x < 100; x += 20)
			for (int y = 10; y < 100; y += 20)
				CollageTest.near(screen.getPixel(x, y), out.getPixel(3 * x + 1, 3 * y + 1), 8);
	}
}
