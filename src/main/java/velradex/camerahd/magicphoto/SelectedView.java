package velradex.camerahd.magicphoto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Outlines the current cell of the grid collage; it lies over the photos and lets touches through.
 */
public class SelectedView extends View {
	private MyRect myRect;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SelectedView(Context context) {
		super(context);
		paint.setColor(Color.CYAN);
		paint.setStyle(Paint.Style.STROKE);
		// The 4 px stroke is centred on the cell edge, so half of it falls inside the cell.
		paint.setStrokeWidth(4);
	}

	public void setMyRect(MyRect rect) {
		myRect = rect;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is outlined until a cell is set.
		if (myRect != null)
			canvas.drawRect(myRect.r, paint);
	}
}
