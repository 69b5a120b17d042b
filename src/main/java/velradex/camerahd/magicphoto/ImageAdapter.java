/*
 * Fills a grid with frame thumbnails from a fixed list of 29 drawable resources. Each frame is
 * decoded subsampled, then scaled to a size picked from the screen density. The constructor sets
 * the list and the size, and getView reads both for every cell it fills, reusing a recycled item
 * view when the grid passes one in.
 */
package velradex.camerahd.magicphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    private Integer[] mThumbIds;
    /**
     * Static, so all instances share one thumbnail size and the adapter built last decides it; 100
     * by 75 stays when the density is below DENSITY_MEDIUM (160 dpi).
     */
    private static int WIDTH = 100;
    private static int HEIGHT = 75;

    public ImageAdapter(Context c, float density) {
        mContext = c;
        // Grid order is this array order: position n shows the nth resource, and getItemId returns
        // that same resource id.
        mThumbIds = new Integer[]{R.drawable.frame_25, R.drawable.frame_30,R.drawable.frame_23,
                R.drawable.frame_27, R.drawable.frame_5, R.drawable.frame_6,R.drawable.frame_7,
                R.drawable.frame_28, R.drawable.frame_10, R.drawable.frame_11,R.drawable.frame_12,
                R.drawable.frame_13, R.drawable.frame_14, R.drawable.frame_31,R.drawable.frame_16,
                R.drawable.frame_17, R.drawable.frame_26, R.drawable.frame_19,R.drawable.frame_20,
                R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_4,R.drawable.frame_21,
                R.drawable.frame_22, R.drawable.frame_24, R.drawable.frame_8,R.drawable.frame_29,
                R.drawable.frame_18, R.drawable.frame_15};

        // density is compared as dpi: from 160 up to but not including 240 gives 110 by 85,
        // exactly 240 gives 120 by 95, and anything above 240 gives 130 by 105.
        if(density>=DisplayMetrics.DENSITY_MEDIUM && density<DisplayMetrics.DENSITY_HIGH){
            WIDTH = 110;
            HEIGHT = 85;

        }else if(density ==DisplayMetrics.DENSITY_HIGH){
            WIDTH = 120;
            HEIGHT = 95;

        }else if(density>DisplayMetrics.DENSITY_HIGH ){
            WIDTH = 130;
            HEIGHT = 105;

        }
    }

    public int getCount() {
        return mThumbIds.length;
    }

    /**
     * No item object is exposed; only getItemId identifies a frame, as its resource id.
     */
    public Object getItem(int position) {
        return null;
    }


    public long getItemId(int position) {
        return mThumbIds[position];
    }

    // inflate or reuse a frame item and show the scaled-down frame thumbnail
    public View getView(int position, View convertView, ViewGroup parent) {
        View gridView;


        if (convertView == null) {
            LayoutInflater inflater2 = LayoutInflater.from(mContext);
            gridView = inflater2.inflate(R.layout.frame_item, null);
        } else {
            gridView = convertView;
        }
        ImageView imageView = (ImageView) gridView.findViewById(R.id.frame_image);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a fraction of full resolution, so a large frame costs far less memory before
        // the final scale to WIDTH by HEIGHT.
        options.inSampleSize = 5;

        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                mThumbIds[position], options);


        // A failed decode sets no image, so a recycled view keeps the thumbnail of whatever
        // position it showed before.
        if (bitmap != null) {
            // Nearest-neighbour scale (filter false) to the exact density size, ignoring the
            // source aspect ratio.
            bitmap = Bitmap.createScaledBitmap(bitmap, WIDTH, HEIGHT, false);
            imageView.setImageBitmap(bitmap);
        }

        return gridView;
    }


}
