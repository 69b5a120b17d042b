package velradex.camerahd.magicphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A text over the grid collage, shown from its rendered bitmap. A touch makes it current; a drag
 * moves it. Its place is kept in the screen square of side shared.width.
 */
public class MyTextView extends View {
	private Bitmap bitmap;
	private int id;
	/** Zoom-out factor: the text is drawn at its bitmap size divided by it. */
	private float mScaletor;
	private float mPosX, mPosY;
	private float lastX, lastY;
	private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

	public MyTextView(Context context, Bitmap bitmap, int id, float scale) {
		super(context);
		this.bitmap = bitmap;
		this.id = id;
		mScaletor = scale;
		// starts in the middle of the collage
		mPosX = (shared.width - getW()) / 2;
		mPosY = (shared.width - getH()) / 2;
		place();
	}

	private float getW() {
		return bitmap.getWidth() / mScaletor;
	}

	private float getH() {
		return bitmap.getHeight() / mScaletor;
	}

	/** The view lies in a holder inset by the screen padding. */
	private void place() {
		int padding = Utils.getPadding(shared.width);
		// mPosX is in collage coordinates, but the holder starts padding in. For example, x = 260
		// with padding 8 is a translation of 252.
		setTranslationX(mPosX - padding);
		setTranslationY(mPosY - padding);
	}

	public void setViewId(int id) {
		this.id = id;
	}

	/** zoom out passes +0.1 (smaller text), zoom in -0.1, about the text's centre. */
	public void setScaletor(float step) {
		float w = getW(), h = getH();
		// The factor stays at 0.1 or more, so the text is at most ten times its bitmap size.
		mScaletor = Math.max(0.1f, mScaletor + step);
		// Shifting by half the change in size keeps the centre in place: a text going from 200 to
		// 100 wide moves right by 50.
		mPosX += (w - getW()) / 2;
		mPosY += (h - getH()) / 2;
		place();
		// requestLayout is needed because the measured size follows the factor.
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(Math.round(getW()), Math.round(getH()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, null, new RectF(0, 0, getW(), getH()), paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			EditCollage.setCurrentTextView(id);
			EditCollage.bringTextViewToFront();
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw screen coordinates are used because the translation moves the view under the
			// finger, so its own coordinates would shift with it.
			mPosX += event.getRawX() - lastX;
			mPosY += event.getRawY() - lastY;
			place();
			break;
		}
		// Stored on every event, down included, so each move is measured from the last point.
		lastX = event.getRawX();
		lastY = event.getRawY();
		return true;
	}

	/** Draws the text at its place, scaled from the screen square to the output of imageSize. */
	public void buildBitmap(Canvas canvas) {
		// Example: a 720 screen square saved at 1440 doubles both the place and the size.
		float k = shared.imageSize / (float) shared.width;
		canvas.drawBitmap(bitmap, null,
				new RectF(mPosX * k, mPosY * k, (mPosX + getW()) * k, (mPosY + getH()) * k), paint);
	}
}
