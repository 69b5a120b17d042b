package velradex.camerahd.magicphoto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * One photo laid over the picture in CollagePhotos. It covers the whole frame and draws its
 * photo at (mPosX, mPosY), zoomed and turned about the photo's centre. A touch on the photo makes
 * it the current view and brings it to the front; dragging moves it. Touches beside the photo
 * pass on to the views below.
 */
public class TouchView extends View {
	private CollagePhotos mStyle;
	private Drawable mImage;
	private int mViewId;
	private float mPosX, mPosY;
	private float mScaleFactor;
	private float mRotateDegrees = 0;
	private float mLastTouchX, mLastTouchY;
	private Matrix mMatrix = new Matrix();

	public TouchView(Context context, CollagePhotos style, Drawable image, int viewId, float scale) {
		super(context);
		mStyle = style;
		mImage = image;
		mViewId = viewId;
		mScaleFactor = scale;
		// The bounds are the intrinsic size at the origin. Position, zoom and turn come only from
		// the matrix.
		mImage.setBounds(0, 0, mImage.getIntrinsicWidth(), mImage.getIntrinsicHeight());
	}

	public void setViewId(int viewId) {
		mViewId = viewId;
	}

	public void setmPosX(float posX) {
		mPosX = posX;
		invalidate();
	}

	public void setmPosY(float posY) {
		mPosY = posY;
		invalidate();
	}

	/** The selected photo is the one the tools act on. */
	public void setmSelected(boolean selected) {
		if (selected) {
			// Passing false changes nothing here.
			mStyle.setmCurrentView(mViewId);
		}
	}

	/** Adds f to the zoom divisor, which stays at 0.1 or more: zoom out passes +0.1. */
	public void setScaletor(float f) {
		mScaleFactor = Math.max(0.1f, mScaleFactor + f);
		invalidate();
	}

	public void setRotateDegrees(float degrees) {
		mRotateDegrees += degrees;
		invalidate();
	}

	/** Filters in the order of CollagePhotos' names; any other index leaves the photo as it is. */
	public void chooseFilter(int index) {
		ColorMatrix m = new MatrixSet().collageFilter(index);
		if (m != null) {
			mImage.setColorFilter(new ColorMatrixColorFilter(m));
			invalidate();
		}
	}

	private Matrix photoMatrix() {
		float cx = mImage.getBounds().width() / 2f;
		float cy = mImage.getBounds().height() / 2f;
		// Pre operations apply first, so the photo is turned, then zoomed, both about its centre,
		// and then moved to the position.
		mMatrix.setTranslate(mPosX, mPosY);
		// Example: a factor of 2 draws a 400x300 photo at 200x150, still centred on (200, 150) of
		// its own space.
		mMatrix.preScale(1 / mScaleFactor, 1 / mScaleFactor, cx, cy);
		mMatrix.preRotate(mRotateDegrees, cx, cy);
		return mMatrix;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		canvas.concat(photoMatrix());
		mImage.draw(canvas);
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// the point is taken back into the photo's own coordinates to see if it falls on it
			Matrix inverse = new Matrix();
			photoMatrix().invert(inverse);
			float[] p = {ev.getX(), ev.getY()};
			inverse.mapPoints(p);
			if (!new RectF(mImage.getBounds()).contains(p[0], p[1])) {
				// Returning false at touch down lets the whole gesture go to the views below.
				return false;
			}
			mStyle.setmCurrentView(mViewId);
			mStyle.bringViewToFront();
			break;
		case MotionEvent.ACTION_MOVE:
			// This view covers the frame and does not move, so getX deltas move only the drawn
			// photo.
			mPosX += ev.getX() - mLastTouchX;
			mPosY += ev.getY() - mLastTouchY;
			invalidate();
			break;
		}
		// Stored on every event, down included, so each move is measured from the last point.
		mLastTouchX = ev.getX();
		mLastTouchY = ev.getY();
		return true;
	}
}
