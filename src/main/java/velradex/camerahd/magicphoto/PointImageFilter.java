package velradex.camerahd.magicphoto;

import android.graphics.Bitmap;

/**
 * A filter that works on each pixel alone: the new colour comes from the old one and its place.
 */
public abstract class PointImageFilter implements ImageFilter {
	public Bitmap filter(Bitmap image) {
		int width = image.getWidth(), height = image.getHeight();
		// One ARGB int per pixel, row by row, with a stride of width.
		int[] pixels = new int[width * height];
		image.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				pixels[y * width + x] = filterRGB(x, y, pixels[y * width + x]);
		// The result is always a new bitmap, and the input bitmap is not written to.
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	protected abstract int filterRGB(int x, int y, int rgb);
}
