/*
 * Builds a dialog of square colour swatches in code: a bar of the initial colour on top, then the
 * fixed palette in rows of PER_ROW. Each swatch has its own click handler, which passes its colour
 * to the listener given at construction and then dismisses the dialog. The caller learns the
 * choice only through colorChanged.
 */
package velradex.camerahd.magicphoto;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A dialog of colour swatches: the top bar holds the initial colour, below are 16 others. A touch
 * on a swatch hands its colour to the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private static final int[] COLORS = {Color.BLACK, Color.DKGRAY, Color.GRAY, Color.WHITE,
			Color.RED, 0xFFFF8000, Color.YELLOW, 0xFF804000,
			Color.GREEN, 0xFF008000, Color.CYAN, Color.BLUE,
			0xFF000080, 0xFF8000FF, Color.MAGENTA, 0xFFFF80C0};
	private static final int PER_ROW = 4;

	private OnColorChangedListener mListener;
	private int mInitialColor;

	public ColorPickerDialog(Context context, OnColorChangedListener listener, int initialColor) {
		super(context);
		mListener = listener;
		mInitialColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.pick_color);
		// 48dp in pixels, so at density 2.0 each swatch is 96 px square.
		int side = (int) (48 * getContext().getResources().getDisplayMetrics().density);
		LinearLayout panel = new LinearLayout(getContext());
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(Color.LTGRAY);
		panel.setPadding(4, 4, 4, 4);
		// The top bar is PER_ROW swatches wide, so it lines up with a full row below.
		panel.addView(swatch(mInitialColor), new LinearLayout.LayoutParams(side * PER_ROW, side));
		LinearLayout row = null;
		for (int i = 0; i < COLORS.length; i++) {
			// Index 0 always opens the first row, so row is never null when a swatch is added. The
			// 16 colours give 4 rows of 4.
			if (i % PER_ROW == 0) {
				row = new LinearLayout(getContext());
				panel.addView(row);
			}
			row.addView(swatch(COLORS[i]), new LinearLayout.LayoutParams(side, side));
		}
		setContentView(panel);
	}

	/**
	 * Tapping the initial-colour bar also reports its colour, so the listener is called even when
	 * the colour stays the same. mListener must not be null.
	 */
	private View swatch(final int color) {
		View v = new View(getContext());
		v.setBackgroundColor(color);
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mListener.colorChanged(color);
				dismiss();
			}
		});
		return v;
	}
}
