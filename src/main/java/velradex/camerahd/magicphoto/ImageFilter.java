/*
 * Contract for an operation that takes a bitmap and returns a filtered bitmap.
 */
package velradex.camerahd.magicphoto;

import android.graphics.Bitmap;

public interface ImageFilter {
    Bitmap filter( Bitmap image );
}
