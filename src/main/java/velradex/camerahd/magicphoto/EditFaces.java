/*
 * Lets the user place a sticker face from a gallery over the shared photo. The face can be moved,
 * pinch-zoomed, rotated and mirrored, then merged into the picture, and the user returns to the
 * Edit screen with or without the result. The photo comes from the application object, is scaled
 * to the screen once into selectedBitmap, and is shown under a separate face ImageView. A single
 * Matrix holds the face's placement: the touch listener and the rotate and flip buttons change it,
 * and both merge paths draw the face bitmap through it onto a white-backed copy of the photo. The
 * application's face id is -1 when no face is active, and it decides whether a face is redrawn on
 * resume and whether it is included on save.
 */
package velradex.camerahd.magicphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

public class EditFaces extends Activity {
	Bitmap selectedBitmap;
	TheLikepics app;
	ImageView selectImage;
	/**
	 * Current transform of the face overlay in view coordinates, shared by the touch gestures, the
	 * rotate and flip buttons, the add button and saveChanges.
	 */
	Matrix matrix = new Matrix();
	/**
	 * Copy of matrix taken when a gesture begins; each move rebuilds matrix from it, so offsets
	 * and scales are measured from the gesture start rather than piling up.
	 */
	Matrix savedMatrix = new Matrix();
	PointF midPoint = new PointF();
	/**
	 * Gesture state: 0 none, 1 one-finger drag, 2 two-finger zoom.
	 */
	int mode = 0;
	/**
	 * Finger spacing when the zoom began; it is the divisor for the zoom scale.
	 */
	float oldDist = 1f;
	PointF start = new PointF();
	/**
	 * Drawable resource id of the chosen face, taken from the gallery item id.
	 */
	int faceId;
	private DisplayMetrics dm;
	/**
	 * Display size in pixels, filled in onCreate before the first showSelectedImage call, which
	 * needs it for scaling.
	 */
	private int heightScreen, widthScreen;
	Bitmap selectedFaceBmp;
	ImageView faceImage;

	private void showAds() {
		// Reads the stored count, adds one and writes it back; nothing else is done here.
		int c = MyCounter.getInt(this, 1);
		c++;
		MyCounter.saveInt(this, c);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_face);
		Utils.freeMemory();
		try {
			app = (TheLikepics) getApplication();
			// Without a usable source photo there is nothing to edit, so go back to Edit at once.
			if (app.getMyBitmap() == null || app.getMyBitmap().isRecycled()) {
				Toast.makeText(this, getString(R.string.exception_occurred),
						Toast.LENGTH_SHORT).show();
				skipChanges();
				return;
			}
			try {
				// Lock the orientation to the photo's shape: square or tall photos use portrait,
				// wide ones landscape; if reading the size fails, portrait is used.
				if (app.getMyBitmap().getWidth() <= app.getMyBitmap()
						.getHeight()) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			} catch (Exception e) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}

			showAds();
			selectImage = (ImageView) findViewById(R.id.Orig_Image);
			faceImage = (ImageView) findViewById(R.id.face_image);

			Button mAddFace = (Button) findViewById(R.id.add_face_Button);
			mAddFace.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Does nothing unless a face is shown. The merge builds a fresh bitmap the
					// size of the scaled photo, paints it white, draws the photo unchanged and
					// then the face through matrix, and makes that the new selectedBitmap; on
					// failure the old photo is kept and only a message shows.
					if (selectedFaceBmp != null) {
						if (selectedBitmap != null) {
							try {
								System.gc();
								Bitmap bmOut = Bitmap
										.createBitmap(
												selectedBitmap.getWidth(),
												selectedBitmap.getHeight(),
												Bitmap.Config.ARGB_8888);
								Canvas canvas2 = new Canvas(bmOut);
								canvas2.drawColor(Color.WHITE);

								Paint paint0 = new Paint();
								paint0.setFilterBitmap(true);
								canvas2.drawBitmap(selectedBitmap, new Matrix(),
										paint0);
								Paint paint = new Paint();
								paint.setFilterBitmap(true);
								canvas2.drawBitmap(selectedFaceBmp, matrix,
										paint);

								selectedBitmap = bmOut;
								System.gc();
							} catch (Exception e) {
								System.gc();
								Toast.makeText(
										EditFaces.this,
										""
												+ getString(R.string.exception_occurred),
										Toast.LENGTH_SHORT).show();
							}
						}
						// Clears the active face after merging, so the next gallery choice starts
						// again at the default position, and takes the merged face off the overlay.
						app.setMyFace(-1);
						faceImage.setImageBitmap(null);
						showAll();
						Toast.makeText(EditFaces.this,
								getString(R.string.edit_faces_applied),
								Toast.LENGTH_SHORT).show();
					}
				}
			});

			Button mLeftRotateButton = (Button) findViewById(R.id.left_Rotate_Button);
			mLeftRotateButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Turns the face 5 degrees anticlockwise about the screen centre, not the
					// face's own centre, on top of any earlier transform.
					matrix.postRotate(-5, widthScreen / 2, heightScreen / 2);
					faceImage.setImageMatrix(matrix);
				}
			});

			Button mFlipButton = (Button) findViewById(R.id.flip_Button);
			mFlipButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Mirrors horizontally; because the scale is applied before the existing
					// transform, it flips about the face bitmap's own left edge (x = 0).
					matrix.preScale(-1, 1);
					faceImage.setImageMatrix(matrix);
				}
			});

			Button mRightRotateButton = (Button) findViewById(R.id.right_Rotate_Button);
			mRightRotateButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					matrix.postRotate(5, widthScreen / 2, heightScreen / 2);
					faceImage.setImageMatrix(matrix);
				}
			});
			
			// Must run before showSelectedImage and showFaceImage, which both read these values.
			dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			heightScreen = dm.heightPixels;
			widthScreen = dm.widthPixels;
			
			final Gallery gallery = (Gallery) findViewById(R.id.faces_gallery);
			gallery.setAdapter(new StickerAdapter(this, dm.densityDpi));

			gallery.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long id) {
					// Only a new selection (no face active) resets the placement; picking another
					// face while one is active keeps the current position, size and rotation. On a
					// 480x800 portrait screen the reset moves the face to about (235, 229), that
					// is 800/3.4 and 480/2.1.
					if (app.getMyFace() == -1) {
						matrix.reset();
						if (heightScreen >= widthScreen) {
							matrix.postTranslate(heightScreen / 3.4f,
									widthScreen / 2.1f);
						} else {
							matrix.postTranslate(heightScreen / 2.1f,
									widthScreen / 3.5f);
						}
						faceImage.setImageMatrix(matrix);
					}
					// The item id is used directly as the drawable resource id that showFaceImage
					// decodes.
					app.setMyFace(id);
					faceId = (int) app.getMyFace();
					showFaceImage();
				}
			});

			Button showButton = (Button) findViewById(R.id.show_Button);
			showButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Shows the face gallery again after a touch on the face has hidden it.
					if (gallery.getVisibility() == View.INVISIBLE) {
						gallery.setVisibility(View.VISIBLE);
					}
				}
			});

			Button cancelButton = (Button) findViewById(R.id.cancel_Button);
			cancelButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					skipChanges();
				}
			});

			Button mSelectFaceButton = (Button) findViewById(R.id.select_Face_Button);
			mSelectFaceButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Drops the shown face without merging it, leaving the photo as it is.
					if (selectedFaceBmp != null) {
						app.setMyFace(-1);
						faceImage.setImageBitmap(null);
						showAll();
					}
				}
			});

			Button mOkButton = (Button) findViewById(R.id.ok_Button);
			mOkButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					saveChanges();
				}
			});
			// First display of the scaled photo; it needs widthScreen and heightScreen, which are
			// set above.
			showSelectedImage();

			faceImage.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Any touch on the face hides the gallery so it does not cover the face while
					// dragging.
					if (gallery.getVisibility() == View.VISIBLE) {
						gallery.setVisibility(View.INVISIBLE);
					}
					ImageView view = (ImageView) v;
					switch (event.getAction() & MotionEvent.ACTION_MASK) {

					case MotionEvent.ACTION_DOWN:
						savedMatrix.set(matrix);
						start.set(event.getX(), event.getY());
						// A drag starts from the first finger's position.
						mode = 1;
						break;

					case MotionEvent.ACTION_POINTER_DOWN:
						oldDist = spacing(event);
						// Zoom only starts when the fingers are more than 10 px apart, which
						// avoids a huge scale from a tiny divisor.
						if (oldDist > 10f) {
							savedMatrix.set(matrix);
							midPoint(midPoint, event);
							mode = 2;
						}
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_POINTER_UP:
						// Lifting any finger ends the gesture; a remaining finger will not drag
						// until it is pressed again.
						mode = 0;
						break;

					case MotionEvent.ACTION_MOVE:
						// The translation is the total offset from the down point, applied to the
						// saved matrix. For example, down at (100,100) and now at (130,90) moves
						// the face 30 right and 10 up from where it started.
						if (mode == 1) {
							matrix.set(savedMatrix);
							matrix.postTranslate(
									event.getX() - start.x, 
									event.getY() - start.y); // create the
																// transformation
																// in the matrix
																// of points
						} else if (mode == 2) {
							// pinch zooming
							float newDist = spacing(event);
							// Example: fingers 100 px apart at the start and 150 px now give scale
							// 1.5 about the starting midpoint.
							if (newDist > 10f) {
								matrix.set(savedMatrix);
								float scale = newDist / oldDist; // setting the
																// scaling of the
																// matrix...if
																// scale > 1
																// means zoom
																// in...if scale
																// < 1 means
																// zoom out
								matrix.postScale(scale, scale, midPoint.x,
										midPoint.y);
							}
						}
						break;
					}

					view.setImageMatrix(matrix); // display the
													// transformation on screen
					return true; // indicate event was handled
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			skipChanges();
		}

	}

	/** Determine the space between the first two fingers */
	static float spacing(MotionEvent event) { // ...calculates the distance
												// between the two fingers
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/** Calculate the mid point of the first two fingers */
	static void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		// Average of the two pointer positions, written into the given point so no new object is
		// made per event.
		point.set(x / 2, y / 2);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores both images after onStop cleared the views.
		showAll();
	}

	private void showAll() {
		// If the face cannot be decoded and shown, it is marked inactive instead of failing the
		// resume.
		if (app.getMyFace() != -1L) {
			try {
				showFaceImage();
			} catch (Exception e) {
				app.setMyFace(-1);
			}
		}
		showSelectedImage();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Detaches the bitmaps from the views while hidden; selectedBitmap stays in its field, so
		// showAll can put it back without rescaling.
		selectImage.setImageBitmap(null);
		faceImage.setImageBitmap(null);
		System.gc();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (selectedFaceBmp != null) {
			// The scaled face is created by showFaceImage and freed here when the activity ends.
			selectedFaceBmp.recycle();
			selectedFaceBmp = null;
		}
		Utils.freeMemory();
	}

	private void skipChanges() {
		// Leaves for Edit without storing anything, so the shared photo stays as it was.
		Intent edit = new Intent(this, Edit.class);
		startActivity(edit);
		finish();
		System.gc();
	}

	private void showFaceImage() {
		System.gc();
		// faceId must name a drawable resource; if decoding yields null, nothing changes.
		Bitmap faceBitmap = BitmapFactory.decodeResource(this.getResources(),
				faceId);
		if (faceBitmap != null) {
			int TargetWidth = 100;
			int TargetHeight = 100;
			// bound for wide faces
			int TargetHeight1 = 110;
			// bound for tall faces
			int TargetWidth1 = 120;
			// Bounds grow with density: below 160 dpi they are 110/120, from 160 up to 240 dpi
			// 130/140, at 240 dpi 150/160, and above that 170/180.
			if (dm.densityDpi >= DisplayMetrics.DENSITY_MEDIUM && dm.densityDpi < DisplayMetrics.DENSITY_HIGH) {
				TargetHeight1 = 130;
				TargetWidth1 = 140;
			} else if (dm.densityDpi == DisplayMetrics.DENSITY_HIGH) {
				TargetHeight1 = 150;
				TargetWidth1 = 160;
			} else if (dm.densityDpi > DisplayMetrics.DENSITY_HIGH) {
				TargetHeight1 = 170;
				TargetWidth1 = 180;
			}

			int w = faceBitmap.getWidth();
			int h = faceBitmap.getHeight();

			if (faceBitmap != null) {
				// The longer side is set to the bound and the other keeps the aspect ratio with
				// integer division: at 240 dpi a 200x100 face becomes 150x75 and a 100x200 face
				// becomes 80x160.
				if (h <= w) {
					TargetHeight = (TargetHeight1 * h) / w;
					TargetWidth = TargetHeight1;
				} else {
					TargetWidth = (TargetWidth1 * w) / h;
					TargetHeight = TargetWidth1;
				}
			}
			selectedFaceBmp = Bitmap.createScaledBitmap(faceBitmap,
					TargetWidth, TargetHeight, true);
			faceImage.setImageBitmap(selectedFaceBmp);
			System.gc();
		}
	}

	private void showSelectedImage() {
		try {
			System.gc();
			// Scaling happens only once; later calls reuse selectedBitmap, which also holds any
			// merged faces.
			if (selectedBitmap == null || selectedBitmap.isRecycled()) {
				int w = app.getMyBitmap().getWidth();
				int h = app.getMyBitmap().getHeight();
				// Wide photos are fitted to the screen height and tall or square ones to the
				// width, keeping proportions: a 1600x1200 photo on an 800 px tall screen becomes
				// 1066x800, and a 1200x1600 photo on a 480 px wide screen becomes 480x640.
				if (w > h) {
					System.gc();
					selectedBitmap = Bitmap.createScaledBitmap(
							app.getMyBitmap(), (heightScreen * w) / h,
							heightScreen, true);

				} else {
					System.gc();
					selectedBitmap = Bitmap.createScaledBitmap(
							app.getMyBitmap(), widthScreen,
							(widthScreen * h) / w, true);
				}
				selectImage.setImageBitmap(selectedBitmap);
				System.gc();
			} else {
				selectImage.setImageBitmap(selectedBitmap);
			}
		} catch (Exception e) {
			Toast.makeText(this,
					"" + getString(R.string.exception_occurred),
					Toast.LENGTH_SHORT).show();
			skipChanges();
		}

	}

	private void saveChanges() {
		try {
			// The composed picture is built off the UI thread; the catch below covers only
			// creating and starting the thread, not the work inside run.
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					System.gc();
					Bitmap bmOut = Bitmap
							.createBitmap(
									selectedBitmap.getWidth(),
									selectedBitmap.getHeight(),
									Bitmap.Config.ARGB_8888);
					Canvas canvas2 = new Canvas(bmOut);
					canvas2.drawColor(Color.WHITE);

					Paint paint0 = new Paint();
					paint0.setFilterBitmap(true);
					canvas2.drawBitmap(selectedBitmap, new Matrix(), paint0);
					Paint paint = new Paint();
					paint.setFilterBitmap(true);
					// A saved picture includes the face only while one is shown (not removed or
					// already added); a face not yet added with the add button is drawn in place.
					if (selectedFaceBmp != null && app.getMyFace() != -1) {
						canvas2.drawBitmap(selectedFaceBmp, matrix, paint);
					}
					System.gc();
					// Hands the result to the application object for the Edit screen, then opens
					// Edit and closes this one.
					app.setMyBitmap(bmOut);
					Intent edit = new Intent(EditFaces.this, Edit.class);
					startActivity(edit);
					finish();
				}
			});
			thread.start(); // start thread
		} catch (Exception e) {
			Toast.makeText(EditFaces.this,
					"" + getString(R.string.not_save_changes),
					Toast.LENGTH_SHORT).show();
			skipChanges();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and asks whether to keep the changes: yes goes through saveChanges, no
		// through skipChanges.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(R.string.app_name);
			alert.setMessage(R.string.alert_to_save_changes);
			alert.setPositiveButton(R.string.yes,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							try {
								saveChanges();
							} catch (Exception e) {
								e.printStackTrace();
							}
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
