/*
 * Feeds a list or grid with rows that each show a name and an icon, taken from two parallel arrays
 * at the same position. Each row inflates config_item and fills menu_name and menu_icon. The
 * public constructor supplies six built-in editing tools, and the protected one stores the
 * caller's arrays as given.
 */
package velradex.camerahd.magicphoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ToolAdapter extends BaseAdapter{
	private int[] toolImages;
	private String[] toolNames;
	private Context mContext;
	
	public ToolAdapter(Context context){
		// Names and icons are matched by index, so position 2 shows the flip name with the flip
		// icon; reorder both arrays together.
		String[] toolName = {context.getString(R.string.crop_tool),context.getString(R.string.rotate_tool),context.getString(R.string.flip_tool),
				context.getString(R.string.brightness_tool),context.getString(R.string.contrast_tool),context.getString(R.string.saturation_tool)};
		int[] toolImage = {R.drawable.crop,R.drawable.rotate,R.drawable.flip,
				R.drawable.brightness,R.drawable.contrast,R.drawable.saturation};
		toolNames = toolName;
		toolImages = toolImage;
		mContext = context;
	}

	/** Rows of other names and icons in the same layout, as FreeDraw's options. */
	protected ToolAdapter(Context context, String[] names, int[] images) {
		toolNames = names;
		toolImages = images;
		mContext = context;
	}
	
	@Override
	public int getCount() {
		// The count comes from the names array alone, so the icons array must be at least as long
		// or getView fails at the last positions.
		return toolNames.length;
	}
	
	@Override
	public Object getItem(int arg0) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row is reused with only its text and icon replaced, and a new one is inflated
		// without a parent.
		if(v == null){
			LayoutInflater inflater = LayoutInflater.from(mContext);
			v = inflater.inflate(R.layout.config_item,null);
		}
		else v = convertView;
		TextView tv = (TextView)v.findViewById(R.id.menu_name);
		tv.setText(toolNames[position]);
		
		ImageView iv = (ImageView)v.findViewById(R.id.menu_icon);
		iv.setImageResource(toolImages[position]);
		return v;
	}

}
