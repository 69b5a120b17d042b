/*
 * Holds mutable static state shared across the app's screens: bitmap, text view and selected photo
 * path lists plus layout and size settings, with layout, photo count, background and color
 * starting at INVALID (-1).
 */
package velradex.camerahd.magicphoto;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;

import java.util.ArrayList;

public class shared {
	public static int INVALID = -1;
	public static ArrayList<Bitmap> bitmapArray;
	public static ArrayList<MyTextView> textViewArray;
	public static ArrayList<String> selectedPhotoArray;
	
	public static int width = 480;
	public static int padding = 5;
	public static int layout = INVALID;
	public static int numberOfPhotos = INVALID;
	public static int background = INVALID;
	public static int roundedCornerSize = 7;
	public static int imageSize = 900;
	public static int color = INVALID;
	public static int styleIndex = 0;
	public static int getScreenSize(Context context)
	{
		 // Masking keeps only the size bits, so the result matches a Configuration
		 // SCREENLAYOUT_SIZE constant such as SCREENLAYOUT_SIZE_LARGE.
		 int screenSize = context.getResources().getConfiguration().screenLayout &
		            Configuration.SCREENLAYOUT_SIZE_MASK;
		 return screenSize;
	}
	public static String text = "Love";
	public static boolean isDone = true;
	public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";
}
