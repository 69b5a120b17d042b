/*
 * Shows the application's shared bitmap and lets the user pick one of fifteen effects from a list.
 * Each pick is rendered from the unmodified app bitmap on a worker thread and shown only as a
 * preview; on the UI thread it also records processedFlag and effectId. Apply, or "yes" in the
 * back-key dialog, calls writeBitmap, which re-runs the recorded effect and stores the result back
 * into the application, then returns to Edit. Cancel returns to Edit without storing anything. An
 * interstitial ad is requested on some launches, based on a persisted counter.
 */
package velradex.camerahd.magicphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import java.util.Random;

public class Effects extends Activity implements View.OnClickListener, AdListener {
	TheLikepics app;
	ImageView img;
	MatrixSet ms;

	/**
	 * Set true only on the UI thread after a preview is displayed; writeBitmap stores nothing
	 * while it is false.
	 */
	boolean processedFlag = false;
	/**
	 * Only the apply, cancel and dialog paths set this, so onStop clears the image only when the
	 * activity is leaving for Edit.
	 */
	private boolean allowToStop = false;
	/**
	 * -1 means no effect chosen yet; writeBitmap's range check rejects it.
	 */
	private int effectId = -1;

	/**
	 * The index is both the list position and the case number in choosenEffect.
	 */
	private String[] effectName = new String[15];

	private InterstitialAd interstitialAds = null;

	private void showAds() {
		// Counter starts at 1 and is incremented until it reaches MyCounter.threshold, then reset
		// and an ad is loaded; with a threshold of 3, launches go 1→2, 2→3, then 3 triggers the ad
		// and resets to 1.
		int temp = MyCounter.getInt(this, 1);
		if (temp < MyCounter.threshold) {
			temp++;
			MyCounter.saveInt(this, temp);
		} else {
			MyCounter.saveInt(this, 1);
			interstitialAds = new InterstitialAd(this, shared.adUnitId);
			interstitialAds.setAdListener(this);

			// Initiate a generic request to load it with an ad
			AdRequest adr = new AdRequest();
			interstitialAds.loadAd(adr);
		}
	}

	// start Ad Listener
	@Override
	public void onDismissScreen(Ad arg0) {
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
	}

	@Override
	public void onPresentScreen(Ad arg0) {
	}

	@Override
	public void onReceiveAd(Ad arg0) {
		// Loading is asynchronous, so the ad is shown from this callback rather than right after
		// loadAd.
		if (interstitialAds.isReady()) {
			interstitialAds.show();
		}
	}

	// End Ad Listener

	private void intialize() {
		effectName[0] = getString(R.string.effect_twin);
		effectName[1] = getString(R.string.effect_pencil);
		effectName[2] = getString(R.string.effect_engrave);
		effectName[3] = getString(R.string.effect_border);
		effectName[4] = getString(R.string.effect_draft);
		effectName[5] = getString(R.string.effect_reflection);
		effectName[6] = getString(R.string.effect_shadow);
		effectName[7] = getString(R.string.effect_emboss);
		effectName[8] = getString(R.string.effect_drops);
		effectName[9] = getString(R.string.effect_sharpen);
		effectName[10] = getString(R.string.effect_oilpaint);
		effectName[11] = getString(R.string.effect_snow);
		effectName[12] = getString(R.string.effect_oval);
		effectName[13] = getString(R.string.effect_bewitching);
		effectName[14] = getString(R.string.effect_fisheye);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.effect);

		try {

			if (shared.getScreenSize(this) == Configuration.SCREENLAYOUT_SIZE_XLARGE) // landscape
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			else // portrait
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			app = (TheLikepics) getApplication();
			img = (ImageView) this.findViewById(R.id.image_view);
			allowToStop = false;
			// Starts by showing the untouched app bitmap, matching the "original" label set below.
			img.setImageBitmap(app.getMyBitmap());
			Button apply_button = (Button) findViewById(R.id.apply_button);
			apply_button.setOnClickListener(this);
			Button cancel_button = (Button) findViewById(R.id.cancel_button);
			cancel_button.setOnClickListener(this);
			final TextView textView = (TextView) findViewById(R.id.effectName);
			textView.setText(getString(R.string.effect_tool) + ": "
				+ getString(R.string.filter_original));

			ms = new MatrixSet();
			intialize();

			Utils.freeMemory();
			// ============================
			// Ad
			showAds();
			// ==========================

			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(
				displayMetrics);
			final ListView listView = (ListView) findViewById(R.id.list1);
			listView.setCacheColorHint(Color.TRANSPARENT);
			listView.setDrawSelectorOnTop(true);
			listView.setAdapter(new effectAdapter(this,
				displayMetrics.density, effectName));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
					new Thread(new Runnable() {
						public void run() {
							// The effect runs on this worker thread, and only its result is
							// posted to the UI thread. The index check keeps choosenEffect from
							// getting a position outside effectName, where it would return null.
							if (((position >= 0) && (position <= effectName.length - 1)) && app.getMyBitmap() != null) {
								System.gc();
								// Every preview starts from the app bitmap, so choosing a second
								// effect replaces the first instead of stacking on it.
								final Bitmap preview = choosenEffect(app.getMyBitmap(), position);
								runOnUiThread(new Runnable() {
									public void run() {
										img.setImageBitmap(preview);
										processedFlag = true;
										effectId = position;
										textView.setText(getString(R.string.effect_tool) + ": " + effectName[position]);
									}
								});
							}
						}
					}).start();
				}
			});

			img.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View view,
									   MotionEvent event) {
					// Tapping the image toggles the list between VISIBLE and INVISIBLE; returning
					// false leaves the touch unconsumed.
					try {
						if (listView.getVisibility() == View.VISIBLE)
							listView.setVisibility(View.INVISIBLE);
						else if (listView.getVisibility() == View.INVISIBLE)
							listView.setVisibility(View.VISIBLE);
					} catch (Exception e) {

						return true;
					}
					return false;
				}
			});

		}

		catch (Exception e) {

			// Any failure during setup shows a toast and sends the user back to Edit.
			Toast.makeText(this, "" + getString(R.string.exception_occurred), Toast.LENGTH_SHORT).show();
			skipChanges();
		}

	}

	/**
	 * Shared exit for both saving and discarding; the caller decides whether writeBitmap runs
	 * first.
	 */
	private void skipChanges() {
		Intent lauchsave = new Intent(this, Edit.class);
		startActivity(lauchsave);
		finish();
		System.gc();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if ((allowToStop == true) && (img != null)) {
			img.setImageBitmap(null);
		}
		System.gc();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.apply_button:
				// Must run before skipChanges so Edit sees the updated app bitmap.
				writeBitmap();
				processedFlag = false;
				allowToStop = true;
				skipChanges(); // quay tro lai Edit class
				break;

			case R.id.cancel_button:
				allowToStop = true;
				skipChanges();
				break;

			default:
				break;
		}
	}

	// ham bat su kien nut back
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is intercepted and returns true so the activity does not finish by default; "yes"
		// behaves like apply and "no" like cancel.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(R.string.app_name);
			alert.setMessage(R.string.alert_to_save_changes);
			alert.setPositiveButton(R.string.yes,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						writeBitmap();
						processedFlag = false;
						allowToStop = true;
						skipChanges();
					}
				});
			alert.setNegativeButton(R.string.no,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						allowToStop = true;
						skipChanges();
					}
				});
			alert.show();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void writeBitmap() {
		try {
			// The effect is computed again here on the UI thread rather than reusing the preview
			// bitmap; if it throws, the app bitmap stays as it was and a toast is shown.
			if ((processedFlag == true) && ((effectId >= 0) && (effectId <= effectName.length - 1))) {
				System.gc();
				app.setMyBitmap(choosenEffect(app.getMyBitmap(), this.effectId));
			}
		} catch (Exception e) {

			Toast.makeText(this, "" + getString(R.string.not_save_changes), Toast.LENGTH_SHORT).show();
		}
	}

	private Bitmap choosenEffect(Bitmap src, int position) {
		Bitmap output = null;

		// Positions outside 0 to 14 match no case and return null.
		switch (position) {

			// reflection
			case 0:
				output = ms.Reflection(src, 1.0F, false);
				break;

			// pencil
			case 1:
				output = pencilSketch(src);
				break;

			// Engrave
			case 2:
				output = getBitmapFromConvolution(src, ms.engrave, 1.0F, 95);
				break;

			// border
			case 3:
				output = ms.border(ms.applyEffects(src, ms.Contrast()), 30);
				break;

			// draft
			case 4:
				// isSetColor is false, so the overlay colour is never applied and the paint is
				// left at its defaults.
				output = makeOldPhotoStyle(ms.applyEffects(src, ms.ThePast()),
					-1717986919, R.drawable.draft, false);
				break;

			// top reflection
			case 5:
				output = ms.Reflection(src, 1.0F, true);
				break;

			// Shadow
			case 6:
				// Offsets are a seventh of each side; a 700x350 image gets offsets of 100 and 50.
				output = ms.Shadow(src, src.getWidth() / 7, src.getHeight() / 7);
				break;

			// emboss effect
			case 7:
				output = getBitmapFromConvolution(src, ms.emboss, 1.0F, 127);
				break;

			// drops
			case 8:
				output = makeOldPhotoStyle(ms.applyEffects(src,
						ms.Desaturate()), -1717986919, R.drawable.drops,
					false);
				break;

			// Sharpen
			case 9:
				output = getBitmapFromConvolution(src, ms.sharpen, 3.0F, 0);
				break;

			// Oil paint
			case 10:
				// With 128 each channel snaps to 0, 127 or 255; for example R=200 gives
				// 264−8−1=255 and R=100 gives 164−36−1=127.
				output = oilPaint(src, 128);
				break;

			// Snow Effect
			case 11:
				output = applySnowEffect(src);
				break;

			// Oval effect
			case 12:
				output = ms.Oval(src, 50.0F, src.getWidth() / 20, -336862751);
				break;

			// bewitching
			case 13:
				output = makeBewitchingEffect(src);
				break;

			// fisheye
			case 14:
				output = makeFishEyeEffect(src);
				break;
		}

		return output;
	}

	public Bitmap pencilSketch(Bitmap bitmap) {
		PencilSketchEffect pencilSketchEffect = new PencilSketchEffect(
			bitmap, bitmap.getWidth(), bitmap.getHeight());

		Bitmap output = pencilSketchEffect.getSketchBitmap(4);

		return output;
	}

	// Snow
	public static Bitmap applySnowEffect(Bitmap src) {

		final int w = src.getWidth();
		final int h = src.getHeight();
		int R = 0, G = 0, B = 0;
		int[] pixels = new int[w * h];
		src.getPixels(pixels, 0, w, 0, 0, w, h);
		Random random = new Random();
		int thresHold = 0;
		// Each pixel draws its own threshold from 0 to 254 and turns white only if all three
		// channels exceed it, so brighter pixels are more likely to become flakes; (200,180,150)
		// turns white with probability 150/255.
		for (int y = 0; y < h; ++y)
			for (int x = 0; x < w; ++x) {
				// get pixel color
				int index = y * w + x;
				R = Color.red(pixels[index]);
				G = Color.green(pixels[index]);
				B = Color.blue(pixels[index]);
				thresHold = random.nextInt(255);
				if (R > thresHold && G > thresHold && B > thresHold)
					pixels[index] = Color.rgb(255, 255, 255);

			}
		// output bitmap
		Bitmap bmOut = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		// The output is RGB_565, so any alpha in the source is dropped.
		bmOut.setPixels(pixels, 0, w, 0, 0, w, h);

		return bmOut;
	}

	// OilPaint
	public static Bitmap oilPaint(Bitmap src, int bitOffset) {

		final int w = src.getWidth();
		final int h = src.getHeight();
		int A, R, G, B;

		Bitmap bmOut = Bitmap.createBitmap(
			src.getWidth(), src.getHeight(), src.getConfig());
		// Reads and writes one pixel at a time, column by column; the output keeps the source's
		// config.
		for (int x = 0; x < w; ++x) {
			for (int y = 0; y < h; ++y) {
				// get pixel color
				int pixel = src.getPixel(x, y);
				A = Color.alpha(pixel);
				R = Color.red(pixel);
				G = Color.green(pixel);
				B = Color.blue(pixel);

				// Adding half the offset before subtracting the remainder rounds to the nearest
				// step; the −1 keeps the top step at 255, and for R=50 it yields −1, which the
				// next check clamps to 0.
				R = bitOffset / 2 + R - (bitOffset / 2 + R) % bitOffset - 1;
				if (R < 0)
					R = 0;
				G = bitOffset / 2 + G - (bitOffset / 2 + G) % bitOffset - 1;
				if (G < 0)
					G = 0;
				B = bitOffset / 2 + B - (bitOffset / 2 + B) % bitOffset - 1;
				if (B < 0)
					B = 0;
				bmOut.setPixel(x, y, Color.argb(A, R, G, B));
			}
		}

		return bmOut;
	}

	private Bitmap getBitmapFromConvolution(Bitmap src, float[] array,
											float factor, int offset) {

		Bitmap output = ConvolutionMatrix.convolute(src, array, factor, offset);

		return output;
	}

	private Bitmap makeOldPhotoStyle(Bitmap src, int overlayColor, int effectID,
									 boolean isSetColor) {

		// Copies the source into a new ARGB_8888 bitmap, then stretches the drawable over the
		// whole rect r on top of it.
		Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
			Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		canvas.drawBitmap(src, new Matrix(), null);
		System.gc();

		Paint paint = new Paint();
		Rect r = new Rect();

		if (isSetColor)
			paint.setColor(overlayColor);

		r.right = src.getWidth();
		r.left = 0;
		r.top = 0;
		r.bottom = src.getHeight();
		Bitmap bm = BitmapFactory.decodeResource(getResources(), effectID);
		canvas.drawBitmap(bm, null, r, paint);

		return output;
	}

	// ========================
	// Bewitching effect
	private void setXY(float[] array, int index, float x, float y) {
		// Points are stored as x,y pairs; index 3 writes slots 6 and 7.
		array[index * 2 + 0] = x;
		array[index * 2 + 1] = y;
	}

	private Bitmap makeBewitchingEffect(Bitmap src) {

		Paint mPaint = new Paint();
		/** The fan of 5 vertices */
		float mVerts[] = new float[10];
		/** The corresponding original coordinates for each vertex */
		float mTexs[] = new float[10];
		/** The indices to draw 4 triangles, using verts and texs */
		short mIndices[] = new short[6];
		// mIndices[0] stays 0, the centre vertex, so the fan is centre plus corners 1,2,3,4 and
		// back to 1, which closes four triangles.
		mIndices[1] = 1;
		mIndices[2] = 2;
		mIndices[3] = 3;
		mIndices[4] = 4;
		mIndices[5] = 1;

		Matrix mMatrix = new Matrix();
		Matrix mInverse = new Matrix();

		Shader s = new BitmapShader(src,
			Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		mPaint.setShader(s);
		mPaint.setFilterBitmap(true);

		final float w = src.getWidth();
		final float h = src.getHeight();

		setXY(mTexs, 0, w / 2, h / 2);
		setXY(mTexs, 1, 0, 0);
		setXY(mTexs, 2, w, 0);
		setXY(mTexs, 3, w, h);
		setXY(mTexs, 4, 0, h);

		setXY(mVerts, 0, w / 2, h / 2);
		setXY(mVerts, 1, 0, 0);
		setXY(mVerts, 2, w, 0);
		setXY(mVerts, 3, w, h);
		setXY(mVerts, 4, 0, h);

		float scale = 0.8f;
		mMatrix.setScale(scale, scale);
		// The matrix maps p to 0.8·(p+20), so its inverse maps p to p/0.8−20; for a 400x300 image
		// the centre (200,150) moves to (230,167.5).
		mMatrix.preTranslate(20.0f, 20.0f);
		mMatrix.invert(mInverse);
		float[] pt = new float[2];
		pt[0] = w / 2;
		pt[1] = h / 2;
		mInverse.mapPoints(pt);
		// Only the centre vertex moves while its texture coordinate stays at the true centre,
		// which bends the four triangles toward the new point.
		setXY(mVerts, 0, pt[0], pt[1]);

		Bitmap output = Bitmap.createBitmap(
			src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		// Here 10 is the number of floats in mVerts (five x,y pairs), not the number of vertices.
		canvas.drawVertices(Canvas.VertexMode.TRIANGLE_FAN, 10, mVerts, 0, mTexs, 0, null, 0, mIndices, 0, 6, mPaint);

		return output;
	}

	// =======================
	// Fish eye effect
	private Bitmap makeFishEyeEffect(Bitmap src) {

		int[] srcPixels = bitmapToIntArray(src);
		int[] desPixels = fisheye(srcPixels, src.getWidth(), src.getHeight());
		Bitmap output = Bitmap.createBitmap(
			desPixels, src.getWidth(), src.getHeight(),
			Bitmap.Config.ARGB_8888);

		return output;
	}

	public int[] bitmapToIntArray(Bitmap bitmap) {
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		int[] colors = new int[bitmapWidth * bitmapHeight];

		bitmap.getPixels(colors, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
		return colors;
	}

	/**
	 * Coordinates are scaled to −1..1 on both axes; inside the unit circle each pixel samples the
	 * source along the same angle at radius nr=(r+1−√(1−r²))/2. For r=0.6, √0.64=0.8, so nr=0.4,
	 * which magnifies the centre; at r=1 nr is 1, so the edge of the circle stays fixed.
	 */
	private int[] fisheye(int[] srcpixels, double w, double h) {
		// Starting from a copy keeps pixels outside the circle unchanged.
		int[] dstpixels = srcpixels.clone();

		// Orther variables
		double r, theta, nr, nxn, nyn, nx2, ny2, nx, ny;
		int nxt, nyt, srcpos;

		for (int y = 0; y < h; y++) {
			ny = y * 2 / h - 1.0;
			ny2 = ny * ny;
			for (int x = 0; x < w; x++) {
				nx = x * 2 / w - 1.0;
				nx2 = nx * nx;
				r = Math.sqrt(nx2 + ny2);
				if ((0.0 <= r) && (r <= 1.0)) {
					nr = Math.sqrt(1.0 - r * r);
					nr = (r + (1.0 - nr)) / 2.0;
					if (nr <= 1.0) {
						theta = Math.atan2(ny, nx);
						nxn = nr * Math.cos(theta);
						nyn = nr * Math.sin(theta);
						nxt = (int) ((1.0 + nxn) * w / 2.0);
						nyt = (int) ((1.0 + nyn) * h / 2.0);
						// Row-major index into the source; the check below skips any sample that
						// falls outside the array.
						srcpos = (int) ((nyt) * w + (nxt));
						if ((srcpos >= 0) & (srcpos < w * h)) {
							dstpixels[(int) (y * w + x)] = srcpixels[srcpos];
						}
					}
				}
			}
		}

		return dstpixels;
	}
}
