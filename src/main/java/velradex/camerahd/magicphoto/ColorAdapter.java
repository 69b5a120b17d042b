package velradex.camerahd.magicphoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * List adapter for the colour filter names of EditFrames' dialog; the position is the filter.
 */
public class ColorAdapter extends BaseAdapter {
	private Context mContext;
	private String[] colorNames;

	public ColorAdapter(Context context, String[] names) {
		mContext = context;
		colorNames = names;
	}

	@Override
	public int getCount() {
		return colorNames.length;
	}

	@Override
	public Object getItem(int position) {
		return colorNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = LayoutInflater.from(mContext).inflate(R.layout.color_item, null);
		}
		((TextView) v.findViewById(R.id.colorName)).setText(colorNames[position]);
		return v;
	}
}
