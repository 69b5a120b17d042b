package velradex.camerahd.magicphoto;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts screen visits in the preferences; the ad screens request an interstitial when the
 * count reaches the threshold.
 */
public class MyCounter {
	/**
	 * The number of counted visits at which the ad screens request an interstitial.
	 */
	public static int threshold = 10;
	private static final String PREFS = "my_counter";
	private static final String KEY = "count";

	public static int getInt(Context context, int fallback) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY, fallback);
	}

	public static void saveInt(Context context, int value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE).edit();
		editor.putInt(KEY, value);
		// commit writes synchronously, so the next screen reads the new count.
		editor.commit();
	}
}
