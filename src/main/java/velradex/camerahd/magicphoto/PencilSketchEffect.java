package velradex.camerahd.magicphoto;

import android.graphics.Bitmap;

/**
 * Pencil sketch: the grey photo, colour dodged with its blurred negative, so flat areas turn
 * white and edges stay dark.
 */
public class PencilSketchEffect {
	// 3x3 Gaussian kernel, its weights sum to 16
	private static final float[] BLUR = { 1, 2, 1, 2, 4, 2, 1, 2, 1 };
	private Bitmap source;

	public PencilSketchEffect(Bitmap bitmap, int width, int height) {
		if (bitmap.getWidth() != width || bitmap.getHeight() != height)
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		source = bitmap;
	}

	/** blurCount: how many times the negative is blurred; more gives wider strokes. */
	public Bitmap getSketchBitmap(int blurCount) {
		Bitmap gray = new GrayscaleFilter().filter(source);
		Bitmap blurred = new InvertFilter().filter(gray);
		for (int i = 0; i < blurCount; i++)
			blurred = ConvolutionMatrix.convolute(blurred, BLUR, 16, 0);
		return new DoGFilter(0).compose(gray, blurred);
	}
}
