/*
 * Places a rendered text over the current photo, lets the user drag and pinch it, and on
 * confirmation draws both into one bitmap. The photo is scaled once to fit the screen, and that
 * copy fixes the output size. The single matrix is changed by the touch listener and read again by
 * saveChanges, so the saved picture matches what is on screen. Cancel, refusing at back, and any
 * failure return to Edit and leave the application's bitmap as it was.
 */
package velradex.camerahd.magicphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * The text counterpart of EditFaces: the text handed over by AddText (shared.text, style
 * shared.styleIndex, colour shared.color) is shown over the photo, dragged and pinched, and OK
 * draws photo and text into the application's bitmap.
 */
public class EditTexts extends Activity {
	Bitmap selectedBitmap;
	TheLikepics app;
	ImageView selectImage;
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	PointF midPoint = new PointF();
	int mode = 0;
	float oldDist = 1f;
	PointF start = new PointF();
	private DisplayMetrics dm;
	private int heightScreen, widthScreen;
	Bitmap textBitmap;
	ImageView textImage;

	/**
	 * Adds one to the visit count kept by MyCounter. With nothing stored, the fallback of 1 makes
	 * the first saved value 2.
	 */
	private void showAds() {
		int c = MyCounter.getInt(this, 1);
		c++;
		MyCounter.saveInt(this, c);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_text);
		Utils.freeMemory();
		try {
			app = (TheLikepics) getApplication();
			// Without a live photo the screen goes straight back to Edit. textBitmap then stays
			// null, which onResume checks.
			if (app.getMyBitmap() == null || app.getMyBitmap().isRecycled()) {
				Toast.makeText(this, getString(R.string.exception_occurred),
						Toast.LENGTH_SHORT).show();
				skipChanges();
				return;
			}
			// Same orientation rule as EditFaces: wide pictures in landscape, others in portrait.
			if (app.getMyBitmap().getWidth() <= app.getMyBitmap().getHeight()) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}

			showAds();
			selectImage = (ImageView) findViewById(R.id.Orig_Image);
			textImage = (ImageView) findViewById(R.id.text_image);

			Button cancelButton = (Button) findViewById(R.id.cancel_Button);
			cancelButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					skipChanges();
				}
			});

			Button mOkButton = (Button) findViewById(R.id.ok_Button);
			mOkButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					saveChanges();
				}
			});

			dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			heightScreen = dm.heightPixels;
			widthScreen = dm.widthPixels;

			// This must run before the text is placed, because the centring below reads
			// selectedBitmap's size.
			showSelectedImage();
			textBitmap = EditCollage.textBitmap(this);
			// The text is taken once; a later collage must not add it again (EditCollage reads isDone).
			shared.isDone = true;
			// The text starts in the middle of the part of the photo on screen.
			matrix.reset();
			// Example: with the photo scaled to 720 x 1280, a 720 x 1184 screen and a 300 x 100
			// text, the text moves to (210, 542).
			matrix.postTranslate(
					(Math.min(selectedBitmap.getWidth(), widthScreen) - textBitmap.getWidth()) / 2f,
					(Math.min(selectedBitmap.getHeight(), heightScreen) - textBitmap.getHeight()) / 2f);
			textImage.setImageMatrix(matrix);
			textImage.setImageBitmap(textBitmap);

			textImage.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					ImageView view = (ImageView) v;
					// mode is 0 when idle, 1 while one finger drags and 2 while two fingers pinch.
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						// savedMatrix keeps the matrix from the start of the gesture. Each move
						// rebuilds from it with the total offset since the start, so the steps
						// don't pile up.
						savedMatrix.set(matrix);
						start.set(event.getX(), event.getY());
						mode = 1;
						break;

					case MotionEvent.ACTION_POINTER_DOWN:
						oldDist = EditFaces.spacing(event);
						// A pinch starts only when the fingers are more than 10 px apart, which
						// keeps newDist / oldDist from dividing by a near-zero distance.
						if (oldDist > 10f) {
							savedMatrix.set(matrix);
							EditFaces.midPoint(midPoint, event);
							mode = 2;
						}
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_POINTER_UP:
						mode = 0;
						break;

					case MotionEvent.ACTION_MOVE:
						if (mode == 1) {
							matrix.set(savedMatrix);
							matrix.postTranslate(event.getX() - start.x,
									event.getY() - start.y);
						} else if (mode == 2) {
							float newDist = EditFaces.spacing(event);
							if (newDist > 10f) {
								matrix.set(savedMatrix);
								// Example: fingers 100 px apart that spread to 150 px scale the
								// text 1.5 times about the point where the pinch began.
								float scale = newDist / oldDist;
								matrix.postScale(scale, scale, midPoint.x,
										midPoint.y);
							}
						}
						break;
					}

					// The matrix is applied after every event, and each event is consumed, so the
					// view keeps receiving the rest of the gesture.
					view.setImageMatrix(matrix);
					return true;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			skipChanges();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Nothing to show when onCreate went back to Edit at once.
		if (textBitmap != null) {
			textImage.setImageBitmap(textBitmap);
			showSelectedImage();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The bitmaps are taken off the views while the screen is hidden. textBitmap itself is
		// kept so onResume can put it back, and only onDestroy recycles it.
		if (selectImage != null) {
			selectImage.setImageBitmap(null);
			textImage.setImageBitmap(null);
		}
		System.gc();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (textBitmap != null) {
			textBitmap.recycle();
			textBitmap = null;
		}
		Utils.freeMemory();
	}

	/**
	 * Opens Edit without touching the application's bitmap.
	 */
	private void skipChanges() {
		Intent edit = new Intent(this, Edit.class);
		startActivity(edit);
		finish();
		System.gc();
	}

	private void showSelectedImage() {
		try {
			// The scaled copy is made once and reused on resume unless it has been recycled.
			if (selectedBitmap == null || selectedBitmap.isRecycled()) {
				int w = app.getMyBitmap().getWidth();
				int h = app.getMyBitmap().getHeight();
				// Fitted as in EditFaces: wide pictures to the screen height, others to its width.
				if (w > h) {
					// Example: a 3000 x 2000 photo with heightScreen 720 becomes 1080 x 720. The
					// product is taken before the integer division.
					selectedBitmap = Bitmap.createScaledBitmap(app.getMyBitmap(),
							(heightScreen * w) / h, heightScreen, true);
				} else {
					selectedBitmap = Bitmap.createScaledBitmap(app.getMyBitmap(),
							widthScreen, (widthScreen * h) / w, true);
				}
			}
			selectImage.setImageBitmap(selectedBitmap);
		} catch (Exception e) {
			Toast.makeText(this, "" + getString(R.string.exception_occurred),
					Toast.LENGTH_SHORT).show();
			skipChanges();
		}
	}

	private void saveChanges() {
		try {
			// The photo is shown unscaled at the view's origin, as is the text under its matrix, so
			// drawing both the same way here gives what is on screen.
			Bitmap bmOut = Bitmap.createBitmap(selectedBitmap.getWidth(),
					selectedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			// The output has the scaled photo's size, so any part of the text dragged off the
			// photo is cut off.
			Canvas canvas2 = new Canvas(bmOut);
			canvas2.drawColor(Color.WHITE);
			Paint paint = new Paint();
			paint.setFilterBitmap(true);
			canvas2.drawBitmap(selectedBitmap, new Matrix(), paint);
			canvas2.drawBitmap(textBitmap, matrix, paint);
			// The composite replaces the application's bitmap only after all drawing has
			// succeeded. On an exception the old bitmap stays and Edit opens through skipChanges.
			app.setMyBitmap(bmOut);
			Intent edit = new Intent(EditTexts.this, Edit.class);
			startActivity(edit);
			finish();
		} catch (Exception e) {
			Toast.makeText(EditTexts.this, "" + getString(R.string.not_save_changes),
					Toast.LENGTH_SHORT).show();
			skipChanges();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks first: yes keeps the text as OK does, and no returns to Edit unchanged.
		// Returning true stops the default back handling from closing the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(R.string.app_name);
			alert.setMessage(R.string.alert_to_save_changes);
			alert.setPositiveButton(R.string.yes,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							saveChanges();
						}
					});
			alert.setNegativeButton(R.string.no,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							skipChanges();
						}
					});
			alert.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
