package velradex.camerahd.magicphoto;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 卷积矩阵
 */
public class ConvolutionMatrix {
  /**
   * Kernel is 3x3, so each output pixel needs one neighbour on every side.
   */
  private static final int MATRIX_SIZE = 3; //matrix_size is 3
  /**
   * 限制数字的值到限制0-255 之间
   */
  private static int cap(int number) {
    // This clamps a channel to 0–255. For example, -12 becomes 0 and 300 becomes 255.
    return ( number > 255 ? 255 : ( number < 0 ? 0 : number ) );
  }
  /**
   * 说明：用 3 x 3 矩阵的系数给每个像素及其相邻像素加权。
   * 系数的结果值被计算，然后用于修改目标图片中的像素。
   * 请注意负数也是允许的。边缘像素保持不变。
   * @param bmp the source bitmap on which the image processing will be performed
   * @param mat the matrix used for image filtering
   * @param Factor divisor applied to the weighted sums
   * @param Offset added to each channel after dividing
   */
  public static Bitmap convolute( Bitmap bmp, float[] mat, float Factor, int Offset ) {
    //get the size of the image
    int Width = bmp.getWidth(), Height = bmp.getHeight();
    //create an array which will contain the RGB values of the image
    int [] pixels = new int[Width * Height];
    //fill in the array with the actual RGB value
    bmp.getPixels( pixels, 0, Width, 0, 0, Width, Height );
    //clone the array so we can modify the values without touching the source
    int [] result = pixels.clone();
    //loop throw different pixels depending on matrix size
    for ( int x = 0, max_x = Width - MATRIX_SIZE + 1; x < max_x; x++ ) {
      // Only interior pixels are written. The one-pixel border keeps its source value from the
      // clone.
      for ( int y = 0, max_y = Height - MATRIX_SIZE + 1; y < max_y; y++ ) {
        //get the transparency value - should be the same as the original one since we don`t change it
        int AValue = Color.alpha( pixels[x + 1 + ( y + 1 ) * Width] );
        int green = 0, red = 0, blue = 0;
        //getting a new color value for the output pixel at x+1,y+1
        for ( int i = 0; i < MATRIX_SIZE; i++ ) {
          for ( int j = 0; j < MATRIX_SIZE; j++ ) {
            int pix = pixels[( x + i ) + ( y + j ) * Width];
            // The kernel is read row-major with j as the row (the y offset), so mat must hold 9
            // values.
            float rowVal = mat[i + j * MATRIX_SIZE];
            // The compound assignment truncates to int after every term, not once at the end.
            red += Color.red( pix ) * rowVal;
            green += Color.green( pix ) * rowVal;
            blue += Color.blue( pix ) * rowVal;
          }
        }
        //apply the factor and change
        red = (int)( red / Factor + Offset );
        green = (int)( green / Factor + Offset );
        blue = (int)( blue / Factor + Offset );
        //the new pixel values are normalized
        red = cap( red );
        green = cap( green );
        blue = cap( blue );
        // The new value is stored in an different array so it will not modify the original image
        int idx = ( x + 1 ) + ( y + 1 ) * Width;
        // Alpha is copied from the centre pixel and is not convolved.
        result[idx] = Color.argb( AValue, red, green, blue );
      }
    }
    //a new bitmap is created from all the new colors at once
    return Bitmap.createBitmap( result, Width, Height, bmp.getConfig() );
  }
}
