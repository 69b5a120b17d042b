package velradex.camerahd.magicphoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One photo cell of the grid collage. The photo fills its cell (cropping what overflows) and is
 * then zoomed, turned and moved by the editor's buttons.
 */
public class MyView extends View {
	public MyRect rect;
	private int index;
	private Bitmap bitmap;
	private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
	/** Zoom-out factor: the photo is drawn at its fill scale divided by it. */
	private float mScaletor = 1.0f;
	private float mDegrees = 0;
	/** Offset of the photo from the cell centre in screen pixels, x to the right, y down. */
	private float mPosX = 0, mPosY = 0;

	public MyView(EditCollage context, MyRect rect, int index) {
		super(context);
		this.rect = rect;
		this.index = index;
	}

	/** Touching the cell makes it the editor's current one. */
	public void setStyle(final EditCollage editor) {
		setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Only touch down selects the cell. Returning true takes the rest of the gesture,
				// so the views below see none of it.
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					editor.setmCurrentView(index);
				return true;
			}
		});
	}

	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		invalidate();
	}

	/** zoom out passes +0.1 (smaller photo), zoom in -0.1; the factor stays at 0.1 or more. */
	public void setScaletor(float step) {
		mScaletor = Math.max(0.1f, mScaletor + step);
		invalidate();
	}

	public void setRotateDegrees(float degrees) {
		mDegrees += degrees;
		invalidate();
	}

	/** Positive moves right. */
	public void setmPosX(float step) {
		mPosX += step;
		invalidate();
	}

	/** Positive moves up, as the up button passes it. */
	public void setmPosY(float step) {
		// Subtracted because screen y grows downward.
		mPosY -= step;
		invalidate();
	}

	/** The 10 filters of EditCollage's list in its order; any other index clears the filter. */
	public void setColorFilter(int type) {
		ColorMatrix m = new MatrixSet().collageFilter(type);
		// A null matrix clears any earlier filter.
		paint.setColorFilter(m == null ? null : new ColorMatrixColorFilter(m));
		invalidate();
	}

	/** Places the photo in a cell of w x h; k is the cell's size over its size on screen. */
	private void drawPhoto(Canvas canvas, float w, float h, float k) {
		if (bitmap == null)
			return;
		float bw = bitmap.getWidth(), bh = bitmap.getHeight();
		// The larger of the two ratios makes the photo cover the cell. Example: a 1000x500 photo
		// in a 200x200 cell takes 0.4 and becomes 400x200, so 200 px are cropped.
		float scale = Math.max(w / bw, h / bh) / mScaletor;
		Matrix m = new Matrix();
		// The photo is centred on the origin first, so scaling and rotation act about its centre.
		// Only then is it moved to the cell centre plus the offset.
		m.postTranslate(-bw / 2, -bh / 2);
		m.postScale(scale, scale);
		m.postRotate(mDegrees);
		// The screen offset is multiplied by k, so the output shows the same place.
		m.postTranslate(w / 2 + mPosX * k, h / 2 + mPosY * k);
		canvas.drawBitmap(bitmap, m, paint);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawPhoto(canvas, rect.r.width(), rect.r.height(), 1);
	}

	/** The cell as shown, rendered at the size of its output cell real. */
	public Bitmap buildBitmap(MyRect real) {
		Bitmap b = Bitmap.createBitmap(real.getWidth(), real.getHeight(), Bitmap.Config.ARGB_8888);
		// k maps screen offsets to the output: a 200 px cell saved at 600 gives k = 3.
		drawPhoto(new Canvas(b), real.r.width(), real.r.height(), real.r.width() / rect.r.width());
		return b;
	}
}
