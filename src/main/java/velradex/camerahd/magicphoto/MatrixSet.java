/*
 * Builds colour presets as Android ColorMatrix objects, each four rows of five: R, G, B and A
 * weights plus an offset on the 0–255 scale. It draws bitmaps through these presets or through
 * shape effects. applyEffects and applyFilters paint the whole source, via a BitmapShader and a
 * colour filter, into a new ARGB_8888 bitmap of the same size. Oval, border, Reflection and Shadow
 * also each return a new bitmap the size of their input. Apart from three public weight arrays
 * nothing is kept between calls, so the methods can be called in any order.
 */
package velradex.camerahd.magicphoto;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Matrix settings.
 *
 */
public class MatrixSet {
    /**
     * Nine weights in row order around a centre; they sum to 3 here, to 1 for engrave and to 0 for
     * emboss.
     */
    public float[] sharpen = new float[]{0.0f, -2.0f, 0.0f, -2.0f, 11.0f, -2.0f, 0.0f, -2.0f, 0.0f};
    public float[] engrave = new float[]{-1.0f, -1.0f, -1.0f, -1.0f, 9.0f, -1.0f, -1.0f, -1.0f, -1.0f};
    public float[] emboss = new float[]{-1.0f, 0.0f, -1.0f, 0.0f, 4.0f, 0.0f, -1.0f, 0.0f, -1.0f};

    /***** Add Effect*******/

    // Sharpen alpha
    public ColorMatrix sharp(float k, float x, float r) {
        // r is in degrees and is converted to radians; m and n are x times the cosine and sine of
        // that angle, both scaled by k.
        float m = k * x * (float) Math.cos(r * 3.1415926f / 180);
        float n = k * x * (float) Math.sin(r * 3.1415926f / 180);


        // Built on the 0.299/0.587/0.114 luminance weights: k=1, x=1, r=0 (m=1, n=0) gives about
        // the identity, and x=0 makes every row the luminance, so x acts as saturation and r
        // rotates hue; collageFilter passes x=1.75, r=2.15.
        float[] f = new float[]{
                0.299f * k + m * 0.701f + n * 0.168f, 0.587f * k - 0.587f * m + n * 0.330f, 0.114f * k - 0.114f * m - n * 0.497f, 0, 0,
                0.299f * k - 0.299f * m - n * 0.328f, k * 0.587f + m * 0.413f + n * 0.035f, 0.114f * k - 0.114f * m + n * 0.292f, 0, 0,
                0.299f * k - 0.300f * m + n * 1.25f, k * 0.587f - 0.588f * m - 1.05f * n, k * 0.114f + m * 0.886f - n * 0.203f, 0, 0,
                0, 0, 0, 1.0f, 0,
        };
        ColorMatrix mat = new ColorMatrix(f);
        return mat;
    }

    // Displace alpha
    public ColorMatrix Displace() {
        float a = 2.00f;
        // 0.017453292 is one degree in radians; the three cosines are 120 degrees apart (2.094 and
        // 4.189 rad), so f1+f2+f3 is always 1.5 and each output channel gets 1.5 times a weighted
        // mix.
        a += 0.017453292f;
        float f1 = (float) (1 + Math.cos(a)) / 2;
        float f2 = (float) (1 + Math.cos(a + 2.0943951023931953)) / 2;
        float f3 = (float) (1 + Math.cos(a + 4.1887902047863905)) / 2;
        // Rows are rotations of one another, which cycles colour between the channels; alpha is
        // scaled to 0.7.
        float[] mat = new float[]{
                f1, f2, f3, 0.0f, 0.0f,
                f3, f1, f2, 0.0f, 0.0f,
                f2, f3, f1, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.7f, 0.0f,
        };
        ColorMatrix nme = new ColorMatrix();
        nme.set(mat);
        return nme;
    }

    // Gray "the past" tone
    public ColorMatrix ThePast() {
        // Each channel becomes half of R+G+B: (100, 50, 30) turns into gray 90, and any sum above
        // 510 clips to 255.
        float[] mat = new float[]{0.5f, 0.5f, 0.5f, 0.0f, 0.0f,
                0.5f, 0.5f, 0.5f, 0.0f, 0.0f,
                0.5f, 0.5f, 0.5f, 0.0f, 0.0f,
                0, 0, 0, 1.0f, 0,
        };
        ColorMatrix nme = new ColorMatrix();
        nme.set(mat);
        return nme;
    }

    // Desert alpha
    public ColorMatrix Desert() {
        // Row sums are about 1.38, 1.19 and 0.92, so white becomes about (255, 255, 235) after
        // clipping and gray 128 becomes about (176, 152, 118).
        float[] mat = new float[]{
                0.3876f, 0.8090f, 0.1809f, 00.0f, 0.0f,
                0.3509f, 0.6789f, 0.1589f, 00.0f, 0.0f,
                0.2657f, 0.5299f, 0.1271f, 00.0f, 0.0f,

                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        };
        ColorMatrix nme = new ColorMatrix();
        nme.set(mat);
        return nme;
    }

    // Sunless alpha
    public ColorMatrix Sunless() {
        // The red row also adds 0.2 of alpha plus 10, so an opaque pixel gains 61 in red; blue
        // gains a flat 10 and green has no offset.
        float[] mat = new float[]{
                0.3090f, 0.1090f, 0.0820f, 0.2f, 10.0f,
                0.3090f, 0.6090f, -0.0800f, 0.0f, 0.0f,
                -0.1f, 0.6090f, -0.0800f, 0.0f, 10.0f,

                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        };
        ColorMatrix nme = new ColorMatrix();
        nme.set(mat);
        return nme;
    }

    // Desaturate the colors to gray
    public ColorMatrix Desaturate() {
        // Weights sum to 1.0, so white stays white and (200, 100, 50) becomes about 127 in every
        // channel.
        float[] mat = new float[]{
                0.3090f, 0.6090f, 0.0820f, 0, 00.0f,
                0.3090f, 0.6090f, 0.0820f, 0, 00.0f,
                0.3090f, 0.6090f, 0.0820f, 0, 00.0f,

                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        };
        ColorMatrix nme = new ColorMatrix();
        nme.set(mat);
        return nme;
    }

    // Raise the saturation to 1.5
    public ColorMatrix Saturation() {
        ColorMatrix mat = new ColorMatrix();
        mat.setSaturation(1.5f);
        return mat;
    }

    // Increase the contrast by about 1.25 fold.
    public ColorMatrix Contrast() {
        // Each channel c becomes 1.25c - 40: 160 is unchanged, 32 and below go to 0, and 236 and
        // above clip to 255.
        float[] mat = new float[]{
                1.25f, 0.0f, 0.0f, 0.0f, -40.0f,
                0.0f, 1.25f, 0.0f, 0.0f, -40.0f,
                0.0f, 0.0f, 1.25f, 0.0f, -40.0f,
                0.0f, 0.0f, 0.0f, 1, 0.0f
        };

        ColorMatrix nme = new ColorMatrix();
        nme.set(mat);
        return nme;
    }

    // Boost green and blue by 1.15
    public ColorMatrix GandB() {
        // A channel of 200 becomes 230; from about 222 up it clips to 255.
        float[] mat = new float[]{
                1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.15f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.15f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1, 0.0f
        };
        ColorMatrix nme = new ColorMatrix();
        nme.set(mat);
        return nme;
    }

    // Boost red and green by 1.15
    public ColorMatrix RandG() {
        float[] mat = new float[]{
                1.15f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.15f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.00f, 0.0f, 0.0f,
                0.0f, 0, 0.0f, 1, 0.0f
        };


        ColorMatrix nme = new ColorMatrix();
        nme.set(mat);
        return nme;
    }

    // Slightly boost red and blue
    public ColorMatrix RandB() {
        float[] mat = new float[]{
                1.075f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.050f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1, 0.0f
        };
        ColorMatrix nme = new ColorMatrix();
        nme.set(mat);
        return nme;
    }

    // Blackout effect; only the first 20 values are used by ColorMatrix
    public ColorMatrix Blackout() {
        // Read as four rows of five: red becomes 1.41 R, green becomes 1.4 R plus 1.41, blue
        // becomes 1.41 G and alpha becomes 1.41 B.
        float[] mat = new float[]{
                1.410f, 0.0f, 0.0f, 0.0f, 0.0f,
                1.400f, 0.0f, 0.0f, 0.0f, 1.410f,
                0.0f, 1.410f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.410f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1, 0.0f
        };

        ColorMatrix nme = new ColorMatrix();
        nme.set(mat);
        return nme;
    }

    //Ghost effect
    public ColorMatrix Ghost() {
        // All rows are equal, so the result is gray: 1.287 R minus 0.2889 each of G and B, which
        // keeps reds bright (white ends near 181) and drives pure green or blue to 0.
        float[] mat = new float[]{
                1.2870f, -0.2889f, -0.2889f, 0.0f, 0.0f,
                1.2870f, -0.2889f, -0.2889f, 0.0f, 0.0f,
                1.2870f, -0.2889f, -0.2889f, 0.0f, 0.0f,
                0.0f, 0, 0.0f, 1, 0.0f
        };

        ColorMatrix nme = new ColorMatrix();
        nme.set(mat);
        return nme;
    }

    // Autumn tone with -25, -27, -31 color offsets
    public ColorMatrix Autumn() {
        // Row sums of about 1.46, 1.32 and 1.17 before the offsets turn gray 128 into about (161,
        // 142, 119).
        float[] mat = new float[]{
                0.686f, 0.54530f, 0.22370f, 0.0f, -25.0f,
                0.158700f, 0.88560f, 0.27640f, 0, -27.0f,
                0.11860f, 0.20965f, 0.84594f, 0, -31.0f,
                0.0f, 0, 0.0f, 1, 0.0f
        };

        ColorMatrix nme = new ColorMatrix();
        nme.set(mat);
        return nme;
    }

    // Swap the red and blue channels
    public ColorMatrix Swap() {

        // Red output takes 0.85 of blue, blue takes 0.55 of red, green is scaled to 0.85 and alpha
        // to 0.95.
        float[] mat = new float[]{
                0, 0.0f, 0.85f, 0, 0.0f,
                0, 0.85f, 0.0f, 0, 0.0f,
                0.55f, 0.0f, 0.0f, 0, 0.0f,
                0, 0, 0.0f, 0.95f, 0
        };

        ColorMatrix nme = new ColorMatrix();
        nme.set(mat);
        return nme;
    }

    // Polaroid color tone
    public ColorMatrix Polaroid() {
        // The alpha row mixes in colour: A' = -0.03R + 0.05G - 0.02B + 0.999A + 1, so opacity
        // shifts slightly with the pixel's colour.
        float[] mat = new float[]{
                1.3080f, -.0620f, -.0620f, 0.0f, 0.0f,
                -.1220f, 1.3780f, -.1220f, 0.0f, 0.0f,
                -.0160f, -.0160f, 1.4830f, 0.0f, 0.0f,
                -.0300f, .0500f, -.0200f, .9990f, 1.0f
        };


        ColorMatrix nme = new ColorMatrix();
        nme.set(mat);
        return nme;
    }

    // Lomoart color tone
    public ColorMatrix Lomoart() {

        // Colour rows scale R+G+B by 0.25, 0.5 and 0.125, a green-tinted monochrome; alpha becomes
        // 0.2 of that sum plus 0.478 A plus 1, so opaque black ends near 123 while opaque white
        // clips to 255.
        float[] mat = new float[]{
                0.250f, 0.250f, 0.250f, 0.0f, 0.0f,
                0.5f, 0.5f, 0.5f, 0.0f, 0.0f,
                0.1250f, 0.1250f, 0.1250f, 0.0f, 0.0f,
                0.2f, 0.2f, 0.2f, 0.478f, 1.0f
        };


        ColorMatrix nme = new ColorMatrix();
        nme.set(mat);
        return nme;
    }

    // Doubles the color channels and halves the alpha
    public ColorMatrix Light() {
        // The fifth row lies past the 20 values ColorMatrix reads, so its -0.1 entries have no
        // effect.
        float[] mat = new float[]{
                2.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 2.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 2.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.5f, 0.0f,
                -0.1f, -0.1f, -0.1f, 0.0f, 1.0f
        };
        ColorMatrix nme = new ColorMatrix();
        nme.set(mat);

        return nme;
    }

    // The collage screens' 10 filters in the order of their lists (autumn, contrast, desert, gb,
    // rb, rg, saturation, thepast, polaroid, sharp); any other index gives null.
    public ColorMatrix collageFilter(int index) {
        // All ten matrices are rebuilt on each call, though only one is returned.
        ColorMatrix[] filters = {Autumn(), Contrast(), Desert(), GandB(), RandB(), RandG(),
                Saturation(), ThePast(), Polaroid(), sharp(1f, 1.75f, 2.15f)};
        return index >= 0 && index < filters.length ? filters[index] : null;
    }


    public Bitmap applyEffects(Bitmap image, ColorMatrix colorMatrix) {

        // The shader paints the source at its own coordinates; as the output has the same size,
        // drawPaint covers it exactly once and the REPEAT tiling never shows.
        BitmapShader shader = new BitmapShader(image, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        Paint paint = new Paint();
        paint.setDither(false);
        paint.setAntiAlias(true);
        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);

        // The matrix is applied to each shaded pixel as it is drawn; the source bitmap is only
        // read.
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);

        paint.setColorFilter(colorFilter);
        Bitmap bmpHalftone = Bitmap.createBitmap(
                image.getWidth(),
                image.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpHalftone);
        canvas.drawPaint(paint);

        return bmpHalftone;
    }

    /********** Filters **************/
    public Bitmap applyFilters(Bitmap source, ColorMatrixColorFilter colorFilter) {

        // Same drawing as applyEffects, but the caller passes a ready ColorMatrixColorFilter that
        // can be reused across calls.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        Paint paint = new Paint();
        paint.setDither(false);
        paint.setAntiAlias(true);
        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);

        paint.setColorFilter(colorFilter);
        Bitmap bmpHalftone = Bitmap.createBitmap(
                source.getWidth(),
                source.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpHalftone);
        canvas.drawPaint(paint);

        return bmpHalftone;
    }

    /******* Create rounded photo ***********/
    public Bitmap Oval(Bitmap image, float roundPx, int strokeWidth, int color) {
        Bitmap output = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        BitmapShader shader = new BitmapShader(image, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        //... draw bg color
        canvas.drawColor(color);

        final Paint paint = new Paint();
        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        // Inset by strokeWidth on each side, so a band of the background colour that wide frames
        // the picture: 200x100 with strokeWidth 5 gives (5, 5, 195, 95), corners rounded by
        // roundPx, and the image is cropped, not scaled.
        final RectF rectF = new RectF(strokeWidth, strokeWidth, image.getWidth() - strokeWidth, image.getHeight() - strokeWidth);

        // draw rounded image photo
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        return output;
    }

    // Add border for a photo
    public Bitmap border(Bitmap image, int borderWidth) {
        Bitmap output = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas mCanvas = new Canvas(output);

        Paint mPaint = new Paint();
        mCanvas.drawBitmap(image, 0, 0, mPaint);

        // colored border, then a thin gray line
        mPaint.setColor(Color.parseColor("#ff6347"));
        // A stroke is centred on the rectangle's edge, so half of the doubled width falls outside
        // the bitmap and a band of borderWidth stays visible.
        mPaint.setStrokeWidth(borderWidth * 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mCanvas.drawRect(0, 0, image.getWidth(), image.getHeight(), mPaint);

        mPaint.setStrokeWidth(1f);
        mPaint.setColor(Color.GRAY);
        mCanvas.drawRect(0, 0, image.getWidth(), image.getHeight(), mPaint);

        return output;
    }


    // Reflection effect
    public Bitmap Reflection(Bitmap image, float percentage, boolean flow) {
        Bitmap output = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        BitmapShader shader = new BitmapShader(image, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        final Paint paint = new Paint();
        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        Matrix m = new Matrix();
        // flow false mirrors left to right and true mirrors top to bottom; percentage first shifts
        // the source by that percent of its width or height.
        if (!flow) {
            //left
            m.setTranslate(-percentage * image.getWidth() / 100, 0);
            shader.setLocalMatrix(m);
            canvas.drawRect(0, 0, image.getWidth() / 2, image.getHeight(), paint);

            // right
            m.postScale(-1, 1);
            shader.setLocalMatrix(m);
            canvas.drawRect(image.getWidth() / 2, 0, image.getWidth(), image.getHeight(), paint);

        } else {
            // top
            m.setTranslate(0, -percentage * image.getHeight() / 100);
            shader.setLocalMatrix(m);
            canvas.drawRect(0, 0, image.getWidth(), image.getHeight() / 2, paint);

            // bottom
            m.postScale(1, -1);
            shader.setLocalMatrix(m);
            canvas.drawRect(0, image.getHeight() / 2, image.getWidth(), image.getHeight(), paint);
        }

        return output;
    }

    // Shadow effects
    public Bitmap Shadow(Bitmap image, int shadowWidth, int offset) {
        Paint mShadow = new Paint();
        Bitmap output = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawColor(Color.WHITE);

        // Example, shadowWidth 30: photoPadding 6, extraWidth 18, blur radius 6 and an offset of
        // 12 down and right; integer division truncates each part.
        int photoPadding = shadowWidth / 5;


        int extraWidth = shadowWidth - (photoPadding * 2);


        mShadow.setShadowLayer(extraWidth / 3, (extraWidth * 2) / 3, (extraWidth * 2) / 3, 0xFF666666);

        // On a 300x200 image with shadowWidth 30 this is (12, 12, 276, 176), leaving room to the
        // right and below for the shadow.
        Rect photoRect = new Rect(photoPadding * 2, 2 * photoPadding, image.getWidth() - photoPadding - extraWidth, image.getHeight() - photoPadding - extraWidth);

        // The default black fill is drawn only to cast the shadow; the photo drawn next covers the
        // rectangle itself.
        canvas.drawRect(photoRect, mShadow);
        // Cleared first so the photo drawn with this paint casts no second shadow.
        mShadow.clearShadowLayer();

        // Filtering smooths the scale of the whole image into photoRect.
        mShadow.setFilterBitmap(true);

        canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()),
                photoRect, mShadow);
        return output;

    }
}
