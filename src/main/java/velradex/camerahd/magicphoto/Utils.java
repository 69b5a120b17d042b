package velradex.camerahd.magicphoto;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.io.File;

/**
 * Helpers shared by the screens: memory, temp file names, media rows, bar animations and the
 * collage padding.
 */
public class Utils {
	public static final String TEMP_CROP_FILE = "temp_crop";
	public static final String TEMP_PHOTO_FILE = "temp_photo.png";

	public static void freeMemory() {
		// Pending finalizers run first, so the memory they release can be taken by the collection
		// requests that follow.
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}

	/**
	 * Returns the _ID of the media row whose _data is path, or -111111 when there is none.
	 */
	public static long getMediaItemIdFromProvider(Uri uri, Context context, String path) {
		// -111111 is returned when the cursor is null or has no row.
		long id = -111111;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=?", new String[] { path }, null);
		if (cursor != null) {
			if (cursor.moveToFirst())
				id = cursor.getLong(0);
			// Closed whether or not a row was found.
			cursor.close();
		}
		return id;
	}

	public static void insertImageToDatabase(File file, String name, ContentResolver resolver) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, name);
		values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		// DATE_TAKEN is in milliseconds since the epoch.
		values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
		// DATA links the row to the file, and getMediaItemIdFromProvider finds rows by this path.
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/**
	 * Animates a bar as it is shown: a bottom bar (position 3) slides up, a top bar (0) fades in.
	 */
	public void SetLayoutAnimation(Context context, View view, int position) {
		Animation animation = AnimationUtils.loadAnimation(context,
				position == 0 ? R.anim.fade_in : R.anim.layout_bottom_to_top);
		view.startAnimation(animation);
	}

	/**
	 * Padding between collage cells for a square of the given side: 5 at the 480 wide screen,
	 * in proportion for other sides, so the screen and the saved picture look alike.
	 */
	public static int getPadding(int side) {
		// Example: 480 gives 5, 720 gives 8 (7.5 rounded), 1440 gives 15.
		return Math.round(side / 96f);
	}
}
