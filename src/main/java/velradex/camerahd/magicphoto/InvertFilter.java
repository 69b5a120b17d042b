/*
 * Inverts the colour channels of one packed pixel and keeps its alpha.
 */
package velradex.camerahd.magicphoto;

public class InvertFilter extends PointImageFilter {
    @Override
    protected int filterRGB(int x, int y, int rgb) {
        int r = rgb & 0xff0000;
        int g = rgb & 0xff00;
        int b = rgb & 0xff;
        r = 0xff0000 - r;
        g = 0xff00 - g;
        b = 0xff - b;
        // & binds tighter than |, so alpha is masked before the channels are joined; 0xFF102030
        // becomes 0xFFEFDFCF.
        return rgb & 0xff000000 | r | g | b;
    }
}
