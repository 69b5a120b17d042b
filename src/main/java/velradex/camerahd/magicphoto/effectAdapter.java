/*
 * Feeds a list-style view one white text row per name in the given array, inflating effect_item
 * only when no recycled row is passed in.
 */
package velradex.camerahd.magicphoto;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class effectAdapter extends BaseAdapter{
	private String[] colorNames;
	private float mdensity;
	private Context mContext;
	
	public effectAdapter(Context c, float density, String[] colorName)
	{
		this.colorNames = colorName;
		this.mContext = c;
		this.mdensity = density;
	}
	
	public int getCount()
	{
		return colorNames.length;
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
		if(convertView == null){
			convertView = LayoutInflater.from(this.mContext).inflate(R.layout.effect_item, null);
		}
		
		TextView tv = (TextView) convertView.findViewById(R.id.effectName);
		tv.setTextColor(Color.WHITE);
		// Positions outside the array fall back to the invalid_filter string instead of throwing.
		if (position >= 0 && position <= (this.colorNames.length -1)){
			tv.setText(this.colorNames[position]);
		}
		else
			tv.setText(R.string.invalid_filter);
		
		// Padding is in dp multiplied by density and truncated: density 1.5 gives left 30, top 10,
		// right 4 and bottom 10 pixels.
		tv.setPadding((int)(mdensity * 20), (int)(mdensity * 7), (int)(mdensity*3), (int)(mdensity * 7));
		return convertView;
	}

}
