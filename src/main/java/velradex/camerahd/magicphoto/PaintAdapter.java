package velradex.camerahd.magicphoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * List adapter for FreeDraw's options, in the order of FreeDraw.executeAction: colour, emboss,
 * blur, normal, big, medium and small line.
 */
public class PaintAdapter extends BaseAdapter {
	private static final int[] NAMES = {R.string.color_menu, R.string.emboss_menu, R.string.blur_menu,
			R.string.normal_menu, R.string.big_size_menu, R.string.medium_size_menu, R.string.small_size_menu};
	private static final int[] ICONS = {R.drawable.color_menu, R.drawable.emboss_menu, R.drawable.blur_menu,
			R.drawable.normal_menu, R.drawable.line_big, R.drawable.line_med, R.drawable.line_small};
	private Context mContext;

	public PaintAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return NAMES.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = LayoutInflater.from(mContext).inflate(R.layout.config_item, null);
		}
		((TextView) v.findViewById(R.id.menu_name)).setText(NAMES[position]);
		((ImageView) v.findViewById(R.id.menu_icon)).setImageResource(ICONS[position]);
		return v;
	}
}
