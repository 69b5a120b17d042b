/*
 * Supplies square thumbnails for the background grid from 22 entries: the first ten are drawable
 * resource ids painted as repeating tiles, the rest are solid colour ints. The thumbnail side is
 * chosen from screen density in the constructor, and each getView draws a new bitmap of that size.
 */
package velradex.camerahd.magicphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class BackgroundAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Static, so the side chosen by the most recent constructor applies to every instance.
	 */
	private static int WIDTH = 80;
	
	public BackgroundAdapter(Context c, float density){
		mContext = c;
		
		Integer tmp[] = new Integer [] {
				// tiled image backgrounds (positions 0-9)
				R.drawable.img_0,
				R.drawable.img_1,
				R.drawable.img_2,
				R.drawable.img_3,
				R.drawable.img_4,
				R.drawable.img_5,
				R.drawable.img_6,
				R.drawable.img_7,
				R.drawable.img_8,
				R.drawable.img_9,
				
				Color.parseColor("#7079d8"),
				Color.parseColor("#d8f1f8"),
				Color.parseColor("#f8f0d9"),
				Color.parseColor("#e9f8d9"),
				Color.parseColor("#405960"),
				Color.parseColor("#613860"),
				Color.parseColor("#715031"),
				Color.parseColor("#788188"),
				Color.parseColor("#808978"),
				Color.parseColor("#706768"),
				Color.parseColor("#ffffff"),
				Color.parseColor("#00f8f8")
				};
		
		mThumbIds = tmp;
		
	    // densityDpi 160 up to but not including 240 gives 90 px, exactly 240 gives 100 px and
	    // above 240 (e.g. 320) gives 110 px; lower densities leave WIDTH as it is.
	    if (density >= DisplayMetrics.DENSITY_MEDIUM && density < DisplayMetrics.DENSITY_HIGH){
	    	WIDTH = 90;
	    } else if (density == DisplayMetrics.DENSITY_HIGH){
	    	WIDTH = 100;
	    } else if (density > DisplayMetrics.DENSITY_HIGH){
	    	WIDTH = 110;
	    }
	}
	
	@Override
	public int getCount() {
		return mThumbIds.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the raw array value: a drawable resource id for positions 0-9, or an ARGB
		// colour for 10-21.
		return mThumbIds[position];
	}

	private Integer[] mThumbIds;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.collage_item, null);
		}
		
		ImageView imageView = (ImageView) convertView.findViewById(R.id.selection_icon);
		
		// At 110 px this is 110*110*4 = 48,400 bytes, allocated anew on every call even when the
		// row view is recycled.
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, WIDTH, Bitmap.Config.ARGB_8888);
    	Canvas canvas = new Canvas(bitmap);
		
    	// Positions 0-9 must stay the drawable entries; any other position is drawn as a colour
    	// int, so reordering the array breaks this split.
    	if (position >= 0 && position <= 9){
    		BitmapDrawable tile = (BitmapDrawable) mContext.getResources().getDrawable(mThumbIds[position]);
    		tile.setBounds(0, 0, WIDTH, WIDTH);
    		tile.setTileModeX(Shader.TileMode.REPEAT);
    		tile.setTileModeY(Shader.TileMode.REPEAT);
    		tile.draw(canvas);
    	} else {
    		canvas.drawColor(mThumbIds[position]);
    	}
    	
    	imageView.setImageBitmap(bitmap);
    	imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    	
    	return convertView;
	}
}
