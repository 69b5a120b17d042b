/*
 * Builds a collage on top of the app's current bitmap. The bitmap is scaled to fill the screen
 * width (portrait) or height (landscape) and shown as the background. Each path in
 * shared.selectedPhotoArray is decoded on a background task into a TouchView placed at a random
 * spot, and the views are added to the layout once loading ends. The buttons and the filter list
 * act on the view at index mCurrentView. Saving renders the whole layout into one bitmap, stores
 * it as the app bitmap and opens Edit, while cancelling opens Edit with the app bitmap left as it
 * was.
 */
package velradex.camerahd.magicphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class CollagePhotos extends Activity implements View.OnClickListener {
	RelativeLayout layout;

	/**
	 * Passed as the view id of each new TouchView, so ids run 0, 1, 2 in load order; a delete
	 * lowers it by one.
	 */
	private int mViewsCount = 0;
	private ArrayList<View> mViewsArray = new ArrayList<View>();
	/**
	 * Index into mViewsArray of the view that zoom, rotate, filter, delete and bring-to-front act
	 * on; reset to 0 after a delete.
	 */
	private int mCurrentView = 0;
	/**
	 * Set in onCreate to the running instance and handed to every TouchView built in the loading
	 * task.
	 */
	private static CollagePhotos mStyle = null;
	private int widthScreen, heightScreen;
	DisplayMetrics displayMetrics;
	ProgressDialog dialog;
	ImageView selectImage;
	/** The scaled background that selectImage shows, set again on resume. */
	private Bitmap backgroundBitmap;
	TheLikepics app;

	/**
	 * Ten labels for the effect list; the tapped list position goes unchanged to
	 * TouchView.chooseFilter.
	 */
	private String[] filterName = new String[10];

	/**
	 * Only reads the stored count, adds one and saves it; nothing is displayed here.
	 */
	private void showAds() {

		int numberShowed = MyCounter.getInt(CollagePhotos.this, 1);
		numberShowed++;
		MyCounter.saveInt(CollagePhotos.this, numberShowed);

	}

	public void setmCurrentView(int mCurrentView) {
		this.mCurrentView = mCurrentView;
	}

	public void bringViewToFront() {
		// Only the upper bound is checked, so mCurrentView must not be negative.
		if (mCurrentView <= mViewsArray.size() - 1) {
			View view = mViewsArray.get(mCurrentView);
			if (view != null) {
				view.bringToFront();
			}
		}
	}

	private void intialize() {
		filterName[0] = getString(R.string.filter_autumn);
		filterName[1] = getString(R.string.filter_contrast);
		filterName[2] = getString(R.string.filter_desert);
		filterName[3] = getString(R.string.filter_gb);
		filterName[4] = getString(R.string.filter_rb);
		filterName[5] = getString(R.string.filter_rg);
		filterName[6] = getString(R.string.filter_saturation);
		filterName[7] = getString(R.string.filter_thepast);
		filterName[8] = getString(R.string.filter_polaroid);
		filterName[9] = getString(R.string.filter_sharp);


	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			app = (TheLikepics) getApplication();
			// Without a usable source bitmap there is nothing to scale, so the screen returns to
			// Edit at once.
			if (app.getMyBitmap() == null
					|| app.getMyBitmap().isRecycled()) {
				Toast.makeText(this,
						getString(R.string.exception_occurred),
						Toast.LENGTH_SHORT).show();
				skipChanges();
				return;
			}
			Utils.freeMemory();
			intialize();
			mStyle = this;
			dialog = new ProgressDialog(this);
			dialog.setMessage(getString(R.string.please_wait));
			// The photos load in the background into mViewsArray, so the screen waits for them.
			dialog.setCancelable(false);
			setContentView(R.layout.collage);
			try {
				// A square bitmap has width equal to height and so gets portrait.
				if (app.getMyBitmap().getWidth() <= app
						.getMyBitmap().getHeight()) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			} catch (Exception e) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			showAds();
			selectImage = (ImageView) findViewById(R.id.Orig_Image);
			displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay()
					.getMetrics(displayMetrics);
			heightScreen = displayMetrics.heightPixels;
			widthScreen = displayMetrics.widthPixels;
			layout = (RelativeLayout) findViewById(R.id.frame_layout);
			Button cancelButton = (Button) findViewById(R.id.cancel_Button);
			cancelButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					skipChanges();
				}

			});
			Button btn_ok = (Button) findViewById(R.id.ok_Button);
			btn_ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					saveChanges();
				}

			});
			Button btn_del = (Button) findViewById(R.id.delete_Button);
			btn_del.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// After removing the current view, ids are renumbered to match list indexes
					// again: deleting index 1 of three views turns the old view 2 into view 1.
					if (mViewsArray.size() > 0) {
						layout.removeView(mViewsArray.get(mCurrentView));
						mViewsArray.remove(mCurrentView);
						mViewsCount--;
						for (int i = 0; i < mViewsArray.size(); i++) {
							TouchView touchView = (TouchView) mViewsArray.get(i);
							touchView.setViewId(i);
						}
						mCurrentView = 0;
					}

				}
			});
			// Must run after selectImage, the screen size and layout are set, since it reads all
			// three.
			showSelectedImage();
			final ListView list = (ListView) findViewById(R.id.list1);
			list.setCacheColorHint(Color.TRANSPARENT);
			list.setDrawSelectorOnTop(true);
			list.setAdapter(new effectAdapter(this, displayMetrics.density, filterName
					));
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> a, View v, int position,
										long id) {
					setColorFilter(position);
					LinearLayout ll_listView = (LinearLayout) findViewById(R.id.ll_listview_collage_photos);
					if (ll_listView != null
							&& ll_listView.getVisibility() == View.VISIBLE) {
						ll_listView.setVisibility(View.GONE);
					}
				}
			});
			Button effectbtn = (Button) findViewById(R.id.effect_Button);
			effectbtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showLayout(true, false);
				}
			});

			Button btn_tools = (Button) findViewById(R.id.collage_photos_tools_button);
			btn_tools.setOnClickListener(this);

			Button btn_zoom_out = (Button) findViewById(R.id.zoom_out_button);
			btn_zoom_out.setOnClickListener(this);

			Button btn_zoom_in = (Button) findViewById(R.id.zoom_in_button);
			btn_zoom_in.setOnClickListener(this);

			Button btn_rotate_left = (Button) findViewById(R.id.rotate_add_button);
			btn_rotate_left.setOnClickListener(this);

			Button btn_rotate_right = (Button) findViewById(R.id.rotate_right_add_button);
			btn_rotate_right.setOnClickListener(this);
		} catch (Exception e) {
			Toast.makeText(this,getString(R.string.exception_occurred) + "",
					Toast.LENGTH_SHORT).show();
			skipChanges();
		}
	}

	/**
	 * Does nothing when the list is empty or the index is out of range; the signed step is handed
	 * to TouchView unchanged.
	 */
	private void zoom(float scale) {
		if (mViewsArray.size() > 0) {
			if (mCurrentView >= 0 && mCurrentView < mViewsArray.size()) {
				TouchView touchView = (TouchView) mViewsArray.get(mCurrentView);
				touchView.setScaletor(scale);

			}
		}
	}

	private void rotation(float degrees) {
		if (mViewsArray.size() > 0) {
			if (mCurrentView >= 0 && mCurrentView < mViewsArray.size()) {
				TouchView touchView = (TouchView) mViewsArray.get(mCurrentView);
				touchView.setRotateDegrees(degrees);

			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.collage_photos_tools_button:
				showLayout(false, true);
				break;
			case R.id.zoom_out_button:
				zoom(0.1f);
				break;
			case R.id.zoom_in_button:
				zoom(-0.1f);
				break;
			case R.id.rotate_add_button:
				rotation(-3f);
				break;
			case R.id.rotate_right_add_button:
				rotation(3f);
				break;
		}
	}

	/**
	 * Toggles the requested panel and always hides the other one: showLayout(true, false) with the
	 * list GONE shows the list and hides the tools.
	 */
	private void showLayout(boolean effect, boolean tool) {
		LinearLayout list = (LinearLayout) findViewById(R.id.ll_listview_collage_photos);
		LinearLayout hsTool = (LinearLayout) findViewById(R.id.edit_tool_collage_photos);

		if (list != null) {
			if (effect) {
				if (list.getVisibility() == View.GONE) {
					list.setVisibility(View.VISIBLE);
					list.bringToFront();
				} else {
					list.setVisibility(View.GONE);
				}
			} else {
				list.setVisibility(View.GONE);
			}

		}

		if (hsTool != null) {
			if (tool) {
				if (hsTool.getVisibility() == View.GONE) {
					hsTool.setVisibility(View.VISIBLE);
					hsTool.bringToFront();
				} else {
					hsTool.setVisibility(View.GONE);
				}
			} else {
				hsTool.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * The list only has to be non-empty; mCurrentView is taken to be a valid index.
	 */
	public void setColorFilter(int actionItem) {
		if (mViewsArray.size() > 0) {
			TouchView touchView = (TouchView) mViewsArray.get(mCurrentView);
			touchView.chooseFilter(actionItem);
		}
	}

	/**
	 * Returns 0 when the file's EXIF can't be read or has no orientation tag, because the tag
	 * defaults to normal.
	 */
	public static int getOrientation(String realPath) {
		int degree = 0;
		ExifInterface exif;
		try {
			exif = new ExifInterface(realPath);
		} catch (IOException ex) {
			return degree;
		}
		int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		degree = exifToDegrees(orientation);
		return degree;
	}

	/**
	 * Only the three plain rotations map to degrees; mirrored and transposed values give 0.
	 */
	private static int exifToDegrees(int exifOrientation) {
		if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
			return 90;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
			return 180;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
			return 270;
		}
		return 0;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (backgroundBitmap != null) {
			selectImage.setImageBitmap(backgroundBitmap);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// This drops the view's hold on the scaled background while the screen is not visible;
		// onResume sets it again.
		selectImage.setImageBitmap(null);
		System.gc();
	}

	private void skipChanges() {
		filterName = null;
		mViewsArray.clear();
		Intent i = new Intent(CollagePhotos.this, Edit.class);
		startActivity(i);

		finish();

		System.gc();
	}

	/**
	 * Example: a 4000x3000 bitmap with heightScreen 1080 becomes 1440x1080 (1080*4000/3000), and a
	 * 3000x4000 bitmap with widthScreen 720 becomes 720x960. Multiplying before dividing keeps the
	 * integer ratio from rounding down to a whole number.
	 */
	private void showSelectedImage() {
		System.gc();
		Bitmap temp = null;
		int imgWidth = app.getMyBitmap().getWidth();
		int imgHeight = app.getMyBitmap().getHeight();
		if (imgWidth > imgHeight) {
			System.gc();
			temp = Bitmap.createScaledBitmap(app.getMyBitmap(), heightScreen
					* imgWidth / imgHeight, heightScreen, true);

		} else {
			System.gc();
			temp = Bitmap.createScaledBitmap(app.getMyBitmap(), widthScreen,
					widthScreen * imgHeight / imgWidth, true);
		}
		selectImage.setImageBitmap(temp);
		backgroundBitmap = temp;
		final int tempWidth = temp.getWidth();
		final int tempHeight = temp.getHeight();

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				tempWidth, tempHeight);

		// The layout takes the background's exact size, so overlay positions share its coordinates
		// and the saved snapshot has the background's size.
		layout.setLayoutParams(params);

		if (shared.selectedPhotoArray.size() > 0) {
			AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
				protected void onPreExecute() {
					dialog.show();
					super.onPreExecute();
				}

				protected Void doInBackground(Void... params) {
					int iteration = 0;
					Random r = new Random();
					try {
						float posX = 100;
						float posY = 150;

						// decode size grows with the screen density
						int REQUIRED_SIZE = 200;
						int densityDpi = displayMetrics.densityDpi;
						if (densityDpi >= DisplayMetrics.DENSITY_MEDIUM && densityDpi < DisplayMetrics.DENSITY_HIGH) {
							REQUIRED_SIZE = 250;
						} else if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
							REQUIRED_SIZE = 300;
						} else if (densityDpi > DisplayMetrics.DENSITY_HIGH) {
							REQUIRED_SIZE = 400;
						}
						for (String path : shared.selectedPhotoArray) {
							try {
								// Random.nextInt throws when its bound is zero or less, which
								// sends control to the fallback below.
								posX = r.nextInt(tempWidth);
								posY = r.nextInt(tempHeight);
							} catch (Exception e) {
								// background has no usable size, shift from the previous position
								posX += r.nextInt(100);
								posY += r.nextInt(90);
								if (posX < 50)
									posX += 50;
								if (posY < 70)
									posY += 70;
							}
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inJustDecodeBounds = true;
							BitmapFactory.decodeFile(path, options);
							int scale = 1;
							// Doubles the sample size until both halved dimensions fall below
							// REQUIRED_SIZE. Example: 4000x3000 at 300 goes through 2000/1500,
							// 1000/750, 500/375, then 250/187, so scale is 8 and the decode is
							// about 500x375. If the bounds could not be read the sizes are
							// negative and scale stays 1.
							while (true) {
								if ((options.outWidth / scale / 2 < REQUIRED_SIZE)
										&& ((options.outHeight / scale / 2 < REQUIRED_SIZE))) {
									break;
								}
								scale *= 2;
							}
							// calculate sample size end
							BitmapFactory.Options o = new BitmapFactory.Options();
							o.inSampleSize = scale;
							o.inJustDecodeBounds = false;
							System.gc();
							Bitmap sampledSrcBitmap = BitmapFactory.decodeFile(
									path, o);
							// An unreadable file is skipped; onPostExecute tells the user.
							if (sampledSrcBitmap == null) {
								iteration++;
								continue;
							}
							// code to change angle
							Matrix matrix = new Matrix();
							// Turns the photo upright from its EXIF angle; at 90 or 270 width and
							// height swap before placement.
							matrix.postRotate(getOrientation(path));
							sampledSrcBitmap = Bitmap.createBitmap(
									sampledSrcBitmap, 0, 0,
									sampledSrcBitmap.getWidth(),
									sampledSrcBitmap.getHeight(), matrix, true);

							TouchView imgView = new TouchView(
									CollagePhotos.this, mStyle,
									new BitmapDrawable(sampledSrcBitmap),
									mViewsCount, 1.0f);
							// Keeps the photo 10 px inside the right and bottom edges; a photo
							// larger than the background ends up at a negative position.
							if ((sampledSrcBitmap.getWidth() + posX) > tempWidth) {
								posX = tempWidth - sampledSrcBitmap.getWidth()
										- 10;
							}
							if ((sampledSrcBitmap.getHeight() + posY) > tempHeight) {
								posY = tempHeight
										- sampledSrcBitmap.getHeight() - 10;
							}
							imgView.setmPosX(posX);
							imgView.setmPosY(posY);
							imgView.setClickable(true);
							// iteration also counts skipped files, so if the last file fails to
							// decode no view is marked selected.
							if (iteration == shared.selectedPhotoArray
									.size() - 1) {
								imgView.setmSelected(true);
							}
							// Views are only collected here; they join the layout in
							// onPostExecute, because the view hierarchy may be changed only on the
							// main thread.
							mViewsArray.add(imgView);
							imgView.invalidate();
							mViewsCount++;
							iteration++;
						}
					} catch (Exception e) {
					}
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					if (dialog != null && dialog.isShowing()) {
						try {
							dialog.dismiss();
						} catch (Exception e) {
						}
					}
					super.onPostExecute(result);
					if (mViewsArray.size() < shared.selectedPhotoArray.size()) {
						Toast.makeText(CollagePhotos.this, getString(R.string.could_not_load_photos),
								Toast.LENGTH_SHORT).show();
					}
					runOnUiThread(new Runnable() {
						public void run() {
							for (View view : mViewsArray) {
								layout.addView(view);
							}
						}
					});
				}
			};
			task.execute();

		} else {
			Toast.makeText(this, getString(R.string.could_not_load_photos)
					+ "", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
			}
		}

	}

	/**
	 * createBitmap throws when the view's width or height is 0, so the view has to be laid out
	 * first.
	 */
	private Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null) {
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		} else {
			// does not have background drawable, then draw white background on
			// the canvas
			canvas.drawColor(Color.WHITE);
		}
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}

	/**
	 * Clearing mViewsArray does not remove the views from layout, so the snapshot still draws
	 * them. The order is: take the snapshot, store it as the app bitmap, then open Edit.
	 */
	private void saveChanges() {
		runOnUiThread(new Runnable() {
			public void run() {
				filterName = null;
				mViewsArray.clear();

				layout.setDrawingCacheEnabled(true);
				layout.measure(View.MeasureSpec
						.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(0,
								View.MeasureSpec.EXACTLY));
				layout.buildDrawingCache(true);
				Bitmap b = getBitmapFromView(layout);
				layout.setDrawingCacheEnabled(false);
				if (b != null) {
					app.setMyBitmap(b);
					Intent i = new Intent(CollagePhotos.this,
							Edit.class);
					startActivity(i);
					finish();
				}

			}
		});

	}


	/**
	 * The back key is always consumed. Yes saves the collage and No discards it, and returning
	 * true stops the default back action.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(R.string.app_name);
			alert.setMessage(R.string.alert_to_save_changes);
			alert.setPositiveButton(R.string.yes,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
											int whichButton) {
							try {
								saveChanges();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

			alert.setNegativeButton(R.string.no,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
											int whichButton) {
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
