package velradex.camerahd.magicphoto;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * The cells of one collage layout, in the order BuildRect adds them.
 */
public class RectArray {
	public ArrayList<MyRect> list = new ArrayList<MyRect>();

	public void addRect(MyRect rect) {
		list.add(rect);
	}

	/**
	 * Draws the cells as a preview, filled or outlined. The cells lie inside a square inset by the
	 * padding, so they are centred on the canvas by their bounds.
	 */
	public void draw(Canvas canvas, boolean fill) {
		// An empty layout draws nothing, since the bounds need a first cell.
		if (list.size() == 0)
			return;
		RectF bounds = new RectF(list.get(0).r);
		for (MyRect rect : list)
			bounds.union(rect.r);
		// Example: cells spanning 0..100 on a 200 wide canvas give dx = (200 - 0 - 100) / 2 = 50.
		float dx = (canvas.getWidth() - bounds.left - bounds.right) / 2;
		float dy = (canvas.getHeight() - bounds.top - bounds.bottom) / 2;

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.GRAY);
		paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
		for (MyRect rect : list) {
			RectF r = new RectF(rect.r);
			r.offset(dx, dy);
			canvas.drawRect(r, paint);
		}
	}
}
