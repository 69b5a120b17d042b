package velradex.camerahd.magicphoto;

/** A filter to convert an image to grayscale. */
public class GrayscaleFilter extends PointImageFilter {
	protected int filterRGB(int x, int y, int rgb) {
		// Alpha is kept as is; only color channels are replaced.
		int a = rgb & 0xff000000;
		int r = (rgb >> 16) & 0xff;
		int g = (rgb >> 8) & 0xff;
		int b = rgb & 0xff;

		// Weighted luminance in 1/256 units
		r = g = b = (r * 77 + g * 151 + b * 28) >> 8;

		return a | (r << 16) | (g << 8) | b;
	}
}
