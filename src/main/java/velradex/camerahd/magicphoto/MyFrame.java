package velradex.camerahd.magicphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * The collage frame: its background (a tile or a colour) with the cells cut out, corners rounded
 * by shared.roundedCornerSize. It lies over the photos, on screen and in the saved picture.
 */
public class MyFrame extends View {
	private RectArray array;
	private int background = 0;
	private Bitmap screen;

	public MyFrame(Context context, RectArray array) {
		super(context);
		this.array = array;
	}

	/** 0-9 are the tiles img_0..img_9, 10-21 BackgroundAdapter's colours in its order. */
	public void setBackground(int background) {
		this.background = background;
		// The screen frame is rebuilt at once for the new background, with the padding for the
		// screen side.
		screen = buildFrame(array, shared.width, Utils.getPadding(shared.width));
		invalidate();
	}

	private Bitmap buildFrame(RectArray cells, int side, int padding) {
		Bitmap b = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		// The adapter's item id serves as a drawable resource for tiles and as a colour value for
		// the rest.
		int item = (int) new BackgroundAdapter(getContext(), 0).getItemId(background);
		if (background <= 9) {
			BitmapDrawable tile = (BitmapDrawable) getContext().getResources().getDrawable(item);
			tile.setBounds(0, 0, side, side);
			tile.setTileModeX(Shader.TileMode.REPEAT);
			tile.setTileModeY(Shader.TileMode.REPEAT);
			tile.draw(canvas);
		} else {
			canvas.drawColor(item);
		}

		Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
		// CLEAR makes the cell areas transparent, so the photos below show through the frame.
		clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		for (MyRect rect : cells.list) {
			RectF r = new RectF(rect.r);
			// Cells are laid out from the inner square's origin, and the offset moves them inside
			// the padding.
			r.offset(padding, padding);
			canvas.drawRoundRect(r, shared.roundedCornerSize, shared.roundedCornerSize, clear);
		}
		return b;
	}

	/** Lets go of the screen frame before the full-size one is made. */
	public void onFinish() {
		screen = null;
	}

	/** The imageSize frame for the output cells real, offset by the current shared.padding. */
	public Bitmap drawFinalFrame(RectArray real) {
		return buildFrame(real, shared.imageSize, shared.padding);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Always a square of the screen side, whatever the parent offers.
		setMeasuredDimension(shared.width, shared.width);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// After onFinish nothing is drawn until setBackground builds a new frame.
		Bitmap b = screen;
		if (b != null)
			canvas.drawBitmap(b, 0, 0, null);
	}
}
