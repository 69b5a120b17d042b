/*
 * Combines two ARGB bitmaps pixel by pixel with a color-dodge blend in which the second image lies
 * over the first, writing into a given or new bitmap. The masks pull channels out of packed ints,
 * and peg and low clamp results to 0–255. composeRGB blends two flat component arrays in groups of
 * four.
 */
package velradex.camerahd.magicphoto;

import android.graphics.Bitmap;

public class DoGFilter {
  public static final int ALPHA_MASK = 0xff000000;
  public static final int RED_MASK = 0x00ff0000;
  public static final int GREEN_MASK = 0x0000ff00;
  public static final int BLUE_MASK = 0x000000ff;

  // the threshold is not used
  public DoGFilter(float threshold) {
  }

  /**
   * 结合图像 a 和 b 用颜色减淡混合模式（b覆盖a）
   */
  private static int blend_dodge(int a, int b) {
	// Example for one channel: a red 100, b red 128 gives 25600/127 = 201. With b alpha 255 the
	// result is ((201-100)*255>>8)+100 = 200. A channel of 255 in b skips the division and gives
	// 255.
	int baa = (b & ALPHA_MASK) >>> 24;
	int bar = (b & RED_MASK) >> 16;
	int bag = (b & GREEN_MASK) >> 8;
	int bab = (b & BLUE_MASK);
	int aa = (a & ALPHA_MASK) >>> 24;
	int ar = (a & RED_MASK) >> 16;
	int ag = (a & GREEN_MASK) >> 8;
	int ab = (a & BLUE_MASK);
	if (bar != 0xff)
	  bar = peg((ar << 8) / (0xff - bar));
	else
	  bar = 0xff;
	if (bag != 0xff)
	  bag = peg((ag << 8) / (0xff - bag));
	else
	  bag = 0xff;
	if (bab != 0xff)
	  bab = peg((ab << 8) / (0xff - bab));
	else
	  bab = 0xff;
	aa = (aa + baa);
	aa = low(aa, 255);
	return (aa << 24)
		| (peg((((bar - ar) * baa) >> 8) + ar) << 16)
		| (peg((((bag - ag) * baa) >> 8) + ag) << 8)
		| (peg((((bab - ab) * baa) >> 8) + ab));
  }

  //选择较小的参数值
  private static int low(int v1, int v2) {
	return ((v1 < v2) ? v1 : v2);
  }

  //限制数字的值到限制0-255 之间
  private static int peg(int n) {
	if (n < 0)
	  n = 0;
	else if (n > 255)
	  n = 255;
	return n;
  }

  /**
   * 用颜色减淡混合模式合成两张图像
   *
   * @param src1Bmp 基础图像
   * @param src2Bmp 混合图像
   * @return 得到的图像
   */
  public Bitmap compose(Bitmap src1Bmp, Bitmap src2Bmp) {
	return compose(src1Bmp, src2Bmp, null);
  }

  /**
   * DoG Filter

   * @param src1Bmp 基础图像
   * @param src2Bmp 混合图像
   * @param dstBmp 要替换的图像 可以为空
   * @return the result image
   */
  public Bitmap compose(Bitmap src1Bmp, Bitmap src2Bmp, Bitmap dstBmp) {
	// The number of pixels processed comes from the first image. When no target is given, a new w1
	// x h1 ARGB_8888 bitmap is made.
	int w1 = src1Bmp.getWidth(), w2 = src2Bmp.getWidth();
	int h1 = src1Bmp.getHeight(), h2 = src2Bmp.getHeight();
	int[] src1Pix = new int[w1 * h1];
	int[] src2Pix = new int[w2 * h2];
	src1Bmp.getPixels(src1Pix, 0, w1, 0, 0, w1, h1);
	src2Bmp.getPixels(src2Pix, 0, w1, 0, 0, w1, h1);
	int length = src1Pix.length;
	for (int i = 0; i < length; ++i)
	  src2Pix[i] = blend_dodge(src1Pix[i], src2Pix[i]);
	// 如果没有提供目标图像则在本方法中创造一个
	if (dstBmp == null)
	  dstBmp = Bitmap.createBitmap(w1, h1, Bitmap.Config.ARGB_8888);
	dstBmp.setPixels(src2Pix, 0, w2, 0, 0, w2, h2);
	return dstBmp;
  }

  /**
   * Each group of four is read as alpha, blue, green, red. Negative differences clamp to 0, and f
   * = a0*alpha/255 weighs them against c's value, so with a0 = 255 and alpha 1 each colour becomes
   * its clamped difference.
   */
  public void composeRGB(int[] base, int[] c, float alpha) {
	// currently, we only handle RGB.
	int compose;
	int componentCount = base.length;

	for (int i = 0; i < componentCount; i += 4) {
	  int a0 = base[i + 0];

	  int a1 = c[i + 0];
	  int b0 = base[i + 1];

	  int b1 = c[i + 1];
	  int g0 = base[i + 2];

	  int g1 = c[i + 2];
	  int r0 = base[i + 3];

	  int r1 = c[i + 3];
	  int rt = r1 - r0;
	  int gt = g1 - g0;
	  int bt = b1 - b0;

	  if (rt < 0) {
		rt = 0;
	  }
	  if (gt < 0) {
		gt = 0;
	  }
	  if (bt < 0) {
		bt = 0;
	  }

	  float f = a0 * alpha / 255f;
	  float r = 1 - f;
	  compose = (int) (a0 * alpha + a1 * r);
	  c[i + 0] = compose;

	  compose = (int) (bt * f + b1 * r);
	  c[i + 1] = compose;

	  compose = (int) (gt * f + g1 * r);
	  c[i + 2] = compose;

	  compose = (int) (rt * f + r1 * r);
	  c[i + 3] = compose;
	}
  }

}
