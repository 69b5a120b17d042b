/*
 * Checks three paths from the launcher screen Welcome under Robolectric, with MediaStoreProvider
 * registered for the media authority. A gallery pick opens Edit on the chosen image, and the
 * collage button starts StartCollage. The visit counter MyCounter decides when BackgroundSelection
 * creates an interstitial ad. setUp builds a fresh Welcome for each test, after the provider is
 * registered.
 */
package velradex.camerahd.magicphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
	private Welcome welcome;

	@Before
	public void setUp() {
		// Registered before Welcome is built, so it is in place for anything that Welcome or the
		// tests resolve under media.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		welcome = Robolectric.buildActivity(Welcome.class).setup().get();
	}

	@Test
	public void galleryPickOpensEditShowingThePhoto() throws Exception {
		// A 40 by 20 red PNG is written to external storage and registered in the media store by
		// its path, which gives a content URI to hand back as the pick result.
		Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		File file = new File(Environment.getExternalStorageDirectory(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		Uri uri = welcome.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

		welcome.findViewById(R.id.gallery_button).performClick();
		// The gallery button must start an ACTION_PICK; the test then delivers RESULT_OK with the
		// inserted URI as the reply.
		Intent pick = shadowOf(welcome).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(welcome).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

		// Handling the result starts Edit, which must show the application's bitmap object,
		// decoded at its full 40 pixel width and red at its centre (20, 10).
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(Edit.class.getName(), next.getComponent().getClassName());
		Edit edit = Robolectric.buildActivity(Edit.class, next).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.image_view)).getDrawable()).getBitmap();
		assertSame(((TheLikepics) edit.getApplication()).getMyBitmap(), shown);
		assertEquals(40, shown.getWidth());
		assertEquals(Color.RED, shown.getPixel(20, 10));
	}

	@Test
	public void collageButtonOpensStartCollage() {
		welcome.findViewById(R.id.collage_welcom_button).performClick();
		assertEquals(StartCollage.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void visitCounterRequestsAnInterstitialAtItsThresholdAndStartsAgain() throws Exception {
		// With the stored count one below threshold, the next BackgroundSelection creates no ad
		// and raises the count to threshold.
		MyCounter.saveInt(welcome, MyCounter.threshold - 1);
		assertNull(adOf(Robolectric.buildActivity(BackgroundSelection.class).setup().get()));
		assertEquals(MyCounter.threshold, MyCounter.getInt(welcome, 0));

		BackgroundSelection screen = Robolectric.buildActivity(BackgroundSelection.class).setup().get();
		// The ad is created only once the main looper runs; the count is then expected to be 1.
		ShadowLooper.idleMainLooper();
		assertNotNull(adOf(screen));
		assertEquals(1, MyCounter.getInt(welcome, 0));
	}

	/**
	 * Reads BackgroundSelection's private interstitialAds field by reflection; null means no ad
	 * was created.
	 */
	private static Object adOf(BackgroundSelection screen) throws Exception {
		Field field = BackgroundSelection.class.getDeclaredField("interstitialAds");
		field.setAccessible(true);
		return field.get(screen);
	}
}
