/*
 * Fills the collage-layout grid with previews. The style given to the constructor fixes how many
 * cells exist, and for each cell getView asks BuildRect for that style's rectangles at that
 * position and draws them on a white square bitmap. Preview side and padding follow the screen
 * density. The side is static, so it is shared by all instances and set by the latest constructor.
 */
package velradex.camerahd.magicphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class LayoutAdapter extends BaseAdapter {
    private Context mContext;

    private int numberOfGrid = 0;
    /**
     * Side in pixels of each square preview; 80 stays for densities below 160 dpi.
     */
    private static int WIDTH = 80;

    private int gridStyle = 0;

    /**
     * Gap handed to BuildRect along with WIDTH; stays 2 unless the density picks 4 or 5.
     */
    int padding = 2;

    public LayoutAdapter(Context c, int style, float density) {
        mContext = c;
        gridStyle = style;


        // Cell count per style: 1 gives 1, 2 gives 4, 3 gives 6, 4 gives 22, 5 and 6 give 35, 7
        // gives 42; any other value falls back to a single cell.
        switch (style) {
            case 1:
                numberOfGrid = 1;
                break;
            case 2:
                numberOfGrid = 4;
                break;
            case 3:
                numberOfGrid = 6;
                break;
            case 4:
                numberOfGrid = 22;
                break;
            case 5:
                numberOfGrid = 35;
                break;
            case 6:
                numberOfGrid = 35;
                break;
            case 7:
                numberOfGrid = 42;
                break;
            default:
                numberOfGrid = 1;
                break;
        }

        // From 160 up to but not including 240 dpi gives 130 px, exactly 240 gives a smaller 100
        // px, and above 240 gives 140 px.
        if (density >= DisplayMetrics.DENSITY_MEDIUM && density < DisplayMetrics.DENSITY_HIGH) {
            WIDTH = 130;
            padding = 5;

        } else if (density == DisplayMetrics.DENSITY_HIGH) {
            WIDTH = 100;
            padding = 4;

        } else if (density > DisplayMetrics.DENSITY_HIGH) {
            WIDTH = 140;
            padding = 5;

        }
    }

    public int getCount() {
        return numberOfGrid;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // inflate or reuse a collage item and draw the layout preview into it
    public View getView(int position, View convertView, ViewGroup parent) {
        View gridView;

        if (convertView == null) {
            gridView = LayoutInflater.from(mContext).inflate(R.layout.collage_item, null);
        } else {
            gridView = convertView;
        }
        ImageView imageView = (ImageView) gridView.findViewById(R.id.selection_icon);

        RectArray rectArr;

        // Mirrors the constructor's style cases; any other style draws the one-style list,
        // matching its single-cell count.
        switch (gridStyle) {
            case 1:

                rectArr = new BuildRect(position, padding, WIDTH).oneStyleList();
                break;
            case 2:

                rectArr = new BuildRect(position, padding, WIDTH).twoStyleList();
                break;
            case 3:

                rectArr = new BuildRect(position, padding, WIDTH).threeStyleList();
                break;
            case 4:

                rectArr = new BuildRect(position, padding, WIDTH).fourStyleList();
                break;
            case 5:

                rectArr = new BuildRect(position, padding, WIDTH).fiveStyleList();
                break;
            case 6:

                rectArr = new BuildRect(position, padding, WIDTH).sixStyleList();
                break;
            case 7:

                rectArr = new BuildRect(position, padding, WIDTH).sevenStyleList();
                break;
            default:

                rectArr = new BuildRect(position, padding, WIDTH).oneStyleList();
                break;
        }

        // A new WIDTH by WIDTH bitmap is made on every call, recycled view or not; the white fill
        // shows wherever the rectangles leave gaps.
        Bitmap preview = Bitmap.createBitmap(WIDTH, WIDTH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(preview);
        canvas.drawColor(Color.WHITE); // background color which fills between 2 rec

        rectArr.draw(canvas, true);

        imageView.setImageBitmap(preview);
        // FIT_XY stretches the square preview to whatever size the item's ImageView has.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return gridView;
    }
}
