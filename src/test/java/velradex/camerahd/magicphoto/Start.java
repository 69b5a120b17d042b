package velradex.camerahd.magicphoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import mediastore.MediaStoreProvider;

/**
 * The program's start: runs the launcher activity Welcome under Robolectric, with the media
 * store stand-in registered, and saves its window as a PNG (system property "start.png", by
 * default target/welcome.png). Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Registers the media store provider, builds Welcome, draws its window and writes it to a PNG
	 * file.
	 */
	@Test
	public void start() throws Exception {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		View window = welcome.getWindow().getDecorView();
		// setup() has laid the window out, so its size is not zero; Bitmap.createBitmap throws on
		// a width or height of 0.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The parent folder must already exist, or FileOutputStream throws.
		File file = new File(System.getProperty("start.png", "target/welcome.png"));
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Welcome window saved to " + file.getAbsolutePath());
	}
}
