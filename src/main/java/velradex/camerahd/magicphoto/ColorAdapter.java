package velradex.camerahd.magicphoto;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * List adapter for the colour filter names of EditFrames' dialog; the position is the filter.
 */
public class ColorAdapter extends ArrayAdapter<String> {
	/**
	 * Each item inflates color_item and shows its name in the colorName text view.
	 */
	public ColorAdapter(Context context, String[] names) {
		super(context, R.layout.color_item, R.id.colorName, names);
	}
}
