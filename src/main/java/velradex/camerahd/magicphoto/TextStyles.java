/*
 * Builds a fixed catalogue of fifteen TextArt presets in the public list all, once when the class
 * loads, each pairing a font with a text colour. Twelve presets name a font file under the assets
 * fonts folder, and three use built-in system typefaces instead. Only the kechuyen path is public,
 * and StartCollage loads it for its logo.
 */
package velradex.camerahd.magicphoto;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;

public class TextStyles {

	/**
	 * Paths are relative to the assets folder, the form Typeface.createFromAsset expects.
	 */
	private static String arlrdbd = "fonts/ARLRDBD.TTF"; 
	private static String armmod = "fonts/ARMMOD.TTF"; 
	private static String comic = "fonts/title.ttf"; 
	private static String harngton = "fonts/HARNGTON.TTF"; 
	private static String jokeman = "fonts/JOKERMAN.TTF"; 
	private static String porkis = "fonts/PORKY'S.TTF"; 
	private static String showg = "fonts/SHOWG.TTF"; 
	private static String baybuom = "fonts/UVNBayBuom_N.TTF";
	private static String conthuy = "fonts/UVNConThuy.TTF";
	public static String kechuyen = "fonts/UVNKeChuyen3.TTF";

	/**
	 * The initial capacity of 15 matches the number of presets added below, and each preset's
	 * position in the list is its add order.
	 */
	public static ArrayList<TextArt> all = new ArrayList<TextArt>(15);
	
	static {
		TextArt KECHUYEN = new TextArt();
		KECHUYEN.typeFace = kechuyen;
		KECHUYEN.sysFont = false;
		// Color.parseColor throws on a malformed string, and a throw here would fail the whole
		// static initializer and leave TextStyles unusable.
		KECHUYEN.textColor = Color.parseColor("#821b35");

		TextArt BAYBUOM = new TextArt();
		BAYBUOM.typeFace = baybuom;
		BAYBUOM.sysFont = false;
		BAYBUOM.textColor = Color.parseColor("#9240cc");

		TextArt CONTHUY = new TextArt();
		CONTHUY.typeFace = conthuy;
		CONTHUY.sysFont = false;
		CONTHUY.textColor = Color.parseColor("#cb5f16");
		
		TextArt ARMMOD_RED = new TextArt();
		ARMMOD_RED.typeFace = armmod;
		ARMMOD_RED.sysFont = false;
		ARMMOD_RED.textColor = Color.RED;
	
		TextArt BLUE_COMIC = new TextArt();
		BLUE_COMIC.typeFace = comic;
		BLUE_COMIC.sysFont = false;
		BLUE_COMIC.textColor = Color.BLUE;

		TextArt HARNGTON_GREEN = new TextArt();
		HARNGTON_GREEN.typeFace = harngton;
		HARNGTON_GREEN.sysFont = false;
		HARNGTON_GREEN.textColor = Color.GREEN;

		
		TextArt JOKEMAN_PINK = new TextArt();
		JOKEMAN_PINK.typeFace = jokeman;
		JOKEMAN_PINK.sysFont = false;
		JOKEMAN_PINK.textColor = Color.parseColor("#ff1493");

		
		TextArt BROWN_PORKIS = new TextArt();
		BROWN_PORKIS.typeFace = porkis;
		BROWN_PORKIS.sysFont = false;
		BROWN_PORKIS.textColor = Color.parseColor("#8b4513");

		TextArt SHOWG_YELLOW = new TextArt();
		SHOWG_YELLOW.typeFace = showg;
		SHOWG_YELLOW.sysFont = false;
		SHOWG_YELLOW.textColor = Color.YELLOW;

		TextArt ARLRDBD_GRAY = new TextArt();
		ARLRDBD_GRAY.typeFace = arlrdbd;
		ARLRDBD_GRAY.sysFont = false;
		ARLRDBD_GRAY.textColor = Color.parseColor("#708090");

		TextArt SANS_SERIF_WHEAT = new TextArt();
		// System-font presets set sysFont and sysTypeFace and leave typeFace null, while asset
		// presets do the opposite, so readers must check sysFont first.
		SANS_SERIF_WHEAT.sysFont = true;
		SANS_SERIF_WHEAT.sysTypeFace = Typeface.SANS_SERIF;
		SANS_SERIF_WHEAT.textColor = Color.parseColor("#f5deb3");

		TextArt SERIF_ORANGE = new TextArt();
		SERIF_ORANGE.sysFont = true;
		SERIF_ORANGE.sysTypeFace = Typeface.SERIF;
		SERIF_ORANGE.textColor = Color.parseColor("#ff8c00");
		
		TextArt MONOSPACE_INDIGO = new TextArt();
		MONOSPACE_INDIGO.sysFont = true;
		MONOSPACE_INDIGO.sysTypeFace = Typeface.MONOSPACE;
		MONOSPACE_INDIGO.textColor = Color.parseColor("#4b0082");

		// The harngton and jokeman fonts each appear twice, told apart only by colour.
		TextArt HARNGTON_MAROON = new TextArt();
		HARNGTON_MAROON.typeFace = harngton;
		HARNGTON_MAROON.sysFont = false;
		HARNGTON_MAROON.textColor = Color.parseColor("#800000");

		TextArt JOKEMAN_TOMATO = new TextArt();
		JOKEMAN_TOMATO.typeFace = jokeman;
		JOKEMAN_TOMATO.sysFont = false;
		JOKEMAN_TOMATO.textColor = Color.parseColor("#ff6347");

		
		// Indices follow this order: 0 is KECHUYEN, 3 is ARMMOD_RED, 10 is SANS_SERIF_WHEAT and 14
		// is JOKEMAN_TOMATO. Inserting an entry shifts every later index.
		all.add(KECHUYEN);
		all.add(BAYBUOM);
		all.add(CONTHUY);
		
		all.add(ARMMOD_RED);
		all.add(BLUE_COMIC);
		all.add(HARNGTON_GREEN);
		all.add(JOKEMAN_PINK);
		all.add(BROWN_PORKIS);
		all.add(SHOWG_YELLOW);
		all.add(ARLRDBD_GRAY);
		all.add(SANS_SERIF_WHEAT);
		all.add(SERIF_ORANGE);
		all.add(MONOSPACE_INDIGO);
		all.add(HARNGTON_MAROON);
		all.add(JOKEMAN_TOMATO);
	}
	
}
