package velradex.camerahd.magicphoto;

import android.graphics.Typeface;

/**
 * Font and colour choice for drawn text.
 */
public class TextArt {
	boolean sysFont;
	// Neu sysFont = true dungf sysTypeFace lam Font chu, nguoc lai thi dung typeFace
	Typeface sysTypeFace;
	String typeFace;
	int textColor;
	
}
