package velradex.camerahd.magicphoto;

import android.graphics.RectF;

/**
 * One collage cell. The size is rounded up so a photo drawn at it covers the whole cell.
 */
public class MyRect {
	public RectF r;

	public MyRect(float left, float top, float right, float bottom) {
		r = new RectF(left, top, right, bottom);
	}

	public int getWidth() {
		// Example: a width of 100.2 gives 101, never less than the cell.
		return (int) Math.ceil(r.width());
	}

	public int getHeight() {
		return (int) Math.ceil(r.height());
	}
}
