/*
 * Edits one photo held in the application object. It loads the photo at start-up, shows it in an
 * ImageView, and offers rotate, flip, brightness, contrast and saturation tools. Each of these
 * five tools swaps the done bar and the tools bar for an apply/cancel bar and a detail panel
 * through InflateLayout. A preview changes only the ImageView, and the action field plus
 * processedFlag let writeBitmap replay the pending change onto the stored bitmap when the user
 * applies it. Cancel and back redraw the stored bitmap, which previews never modify. The other
 * buttons open other screens and finish this one, save writes a PNG and opens Results, and crop
 * goes out to a system crop activity and restarts this screen with the result.
 */
package velradex.camerahd.magicphoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Serves as the click listener for the done-bar and tools-bar buttons, and as the change listener
 * for the brightness, contrast and saturation seek bars.
 */
public class Edit extends Activity implements OnClickListener,
		OnSeekBarChangeListener {
	/**
	 * Holds the state this screen reads and writes: the current bitmap, the source Uri, the
	 * file-path flag, the pending crop path, and the paint and path lists that onCreate empties.
	 */
	TheLikepics app;
	Uri selectedUri;
	ProgressDialog progressDialog;
	ImageView img;
	/**
	 * The file path that decodeFileToBitmap reads; showSelectedImage sets it before loading.
	 */
	String currentImagePath;
	/**
	 * Ids of the top and bottom panels now showing. ll_done with ll_tools is the home state, and
	 * onKeyDown uses this pair both to detect that state and to hide the right panels.
	 */
	int layoutTopID = 0;
	int layoutBottomID = 0;
	/**
	 * Reset to false whenever a tool opens and set to true by each preview, so writeBitmap never
	 * replays an action left over from an earlier tool.
	 */
	boolean processedFlag = false;
	/**
	 * Child index passed both to addView and to utils.SetLayoutAnimation: 0 puts the bar first in
	 * the parent.
	 */
	private static final int TOP_IN_PARENT = 0;
	private static final int BOTTOM_IN_PARENT = 3;
	/**
	 * Set just before this screen hands off to another one; onStop then drops the ImageView's
	 * bitmap.
	 */
	private boolean allowToStop = false;
	/**
	 * Running rotation total of the preview. For example, 90 followed by 90 gives 180. Apply,
	 * cancel and back reset it to 0.
	 */
	float rotateDegress = 0;
	/**
	 * Count of flip presses since the flip tool opened; only its parity matters.
	 */
	int horizontalCount = 0;
	/**
	 * Last position reported by any of the three seek bars, read when the drag ends.
	 */
	private int progressValue;

	/**
	 * Pending edit recorded by the previews: Type 1 rotate, 2 flip, 3 brightness, 4 contrast, 5
	 * saturation, with Value as its amount. writeBitmap switches on these.
	 */
	T_Action action = new T_Action();
	Utils utils = new Utils();

	/**
	 * Reads the counter stored through MyCounter, adds one and saves it back; nothing is shown
	 * here.
	 */
	private void showAds() {
		int temp = MyCounter.getInt(this, 1);
		temp++;
		MyCounter.saveInt(this, temp);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Any exception during setup shows a toast and sends the user back to Welcome.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.edit);			
			// Extra-large screens are locked to landscape and all others to portrait.
			if (shared.getScreenSize(this) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			else
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
			app = (TheLikepics) getApplication();

			 showAds();
			
			allowToStop = false;

			// Empties the shared paint, path and undo lists so no strokes from earlier work
			// remain.
			app.undonePaints.clear();
			app.undonePaths.clear();
			app.paints.clear();
			app.paths.clear();
			Utils.freeMemory();

			selectedUri = app.getMyUri();

			img = (ImageView) findViewById(R.id.image_view);
			LinearLayout ll_edit_parent = (LinearLayout) findViewById(R.id.ll_edit_parent);
			LayoutInflater layoutinf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View new_view = layoutinf.inflate(R.layout.sub_ll_tools, null);
			// The tools bar is added only if the layout does not already contain ll_tools, so two
			// copies never appear.
			if (ll_edit_parent.findViewById(R.id.ll_tools) == null) {
				utils.SetLayoutAnimation(Edit.this, new_view, BOTTOM_IN_PARENT);
				ll_edit_parent.addView(new_view);
			}

			new_view = layoutinf.inflate(R.layout.sub_ll_done, null);
			// The done bar goes in at index 0, above the image.
			if (ll_edit_parent.findViewById(R.id.ll_done) == null)
				ll_edit_parent.addView(new_view, 0);

			// create toolbar
			final ListView listView = (ListView) findViewById(R.id.list1);
			listView.setCacheColorHint(Color.TRANSPARENT);
			listView.setDrawSelectorOnTop(true);
			listView.setAdapter(new ToolAdapter(this));
			// A tap runs the tool at that list position and then hides the list.
			listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					executeAction(position);
					if (listView != null && listView.getVisibility() == View.VISIBLE) {
						listView.setVisibility(View.GONE);
					}
				}

			});
			
			
			ImageButton save_button = (ImageButton) findViewById(R.id.save_button);
			save_button.setOnClickListener(this);
			ImageButton discard_button = (ImageButton) findViewById(R.id.discard_button);
			discard_button.setOnClickListener(this);
			Button effect_button = (Button) findViewById(R.id.effect_button);
			effect_button.setOnClickListener(this);
			Button frames_button = (Button) findViewById(R.id.frames_button);
			frames_button.setOnClickListener(this);
			Button stickers_button = (Button) findViewById(R.id.stickers_button);
			stickers_button.setOnClickListener(this);
			Button colors_button = (Button) findViewById(R.id.colors_button);
			colors_button.setOnClickListener(this);
			Button paint_button = (Button) findViewById(R.id.paint_button);
			paint_button.setOnClickListener(this);
			Button collage_button = (Button) findViewById(R.id.collage_button);
			collage_button.setOnClickListener(this);
			Button tools_button = (Button) findViewById(R.id.tools_button);
			// This button only reveals the list; an item tap or a touch on the image hides it
			// again.
			tools_button.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (listView != null && listView.getVisibility() == View.GONE) {
						listView.setVisibility(View.VISIBLE);
					}
				}
			});
			// Returning false leaves the touch unconsumed, so the image still receives it.
			img.setOnTouchListener(new OnTouchListener() {
				
				public boolean onTouch(View v, MotionEvent event) {					
					if (listView != null && listView.getVisibility() == View.VISIBLE) {
						listView.setVisibility(View.GONE);
					}
					return false;
				}
			});
			Button text_button = (Button) findViewById(R.id.text_button);
			text_button.setOnClickListener(this);

			showSelectedImage();

			// Marks the home state that onKeyDown checks for.
			layoutTopID = R.id.ll_done;
			layoutBottomID = R.id.ll_tools;
		} catch (Exception e) {
			Toast.makeText(this, "" + getString(R.string.exception_occurred),
					Toast.LENGTH_SHORT).show();
			loadWelcomeScreen();
		}
	}

	/**
	 * List positions 0 to 5 map to crop, rotate, flip, brightness, contrast and saturation; any
	 * other position does nothing.
	 */
	public void executeAction(int actionItem)
	{
		switch (actionItem) {
		case 0:
			Crop();
			break;
		case 1:
			Rotate();
			break;
		case 2:
			Flip();
			break;
		case 3:
			Brightness();
			break;
		case 4:
			Contrast();
			break;
		case 5:
			Saturation();
			break;
		}
	}
	
	/**
	 * Uses the bitmap already in memory when one exists and the tempFileToCrop test passes;
	 * otherwise it decodes from storage. A false flag means selectedUri is a content Uri that
	 * getPath resolves; a true flag, set after a crop returns, means it is a file Uri whose path
	 * is used directly and rescanned. deleteTempFile runs afterwards on both paths, including
	 * after a failed load.
	 */
	private void showSelectedImage() {
		if ((app.getMyBitmap() != null) && (app.tempFileToCrop == ""))
		{
			System.gc();
			img.setImageBitmap(app.getMyBitmap());
		} else // load from sdcard
		{
			try {
				if (! app.getFlag())
				{
					// get path from uri
					currentImagePath = getPath(selectedUri);
				}
				else
				{
					currentImagePath = selectedUri.getPath();
					refreshMediaProvider(this, currentImagePath);
				}

				System.gc();
				loadPhotoFromFile();

			} catch (Exception e) {
				Toast.makeText(this, "" + getString(R.string.could_not_load),
						Toast.LENGTH_SHORT).show();
				loadWelcomeScreen();
			}
		}
		deleteTempFile();
	}

	/**
	 * Each time the screen resumes, a leftover temporary crop PNG is removed through the media
	 * provider.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// refresh sdcard
		try {
			String temp_crop_str = Environment.getExternalStorageDirectory()
					.toString()
					+ "/Photo Effect/" + Utils.TEMP_CROP_FILE + ".png";

			// refresh
			deleteFileProcedure(temp_crop_str);
		} catch (Exception e) {

		}
	}

	/**
	 * Removes both the crop input PNG in the Photo Effect folder and the crop output file at the
	 * storage root, then clears tempFileToCrop. By this point the photo is already decoded into
	 * memory. Any exception is ignored.
	 */
	private void deleteTempFile() {
		try {
			String temp_crop_str = Environment.getExternalStorageDirectory()
					.toString()
					+ "/Photo Effect/" + Utils.TEMP_CROP_FILE + ".png";
			String temp_photo_str = Environment.getExternalStorageDirectory()
					.toString() + "/" + Utils.TEMP_PHOTO_FILE;

			deleteFileProcedure(temp_crop_str);
			deleteFileProcedure(temp_photo_str);

			app.tempFileToCrop = "";
		} catch (Exception e) {

		}
	}

	/**
	 * Deletes only through the media provider: if the file exists and the id lookup returns
	 * anything other than -111111, that row is deleted and the path rescanned. A file with no
	 * matching row stays where it is.
	 */
	private void deleteFileProcedure(String filepath) {
		File temp_file = new File(filepath);
		if (temp_file.exists()) {
			Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			ContentResolver cr = getContentResolver();
			long temp_id = Utils.getMediaItemIdFromProvider(contentUri, this,
					filepath);
			if (temp_id != -111111) {
				Uri itemUri = ContentUris.withAppendedId(contentUri, temp_id);
				cr.delete(itemUri, null, null);
				refreshMediaProvider(this, filepath);
			}
		}
	}

	/**
	 * connect() returns before the scanner service is bound, so the 200 ms sleep gives it time to
	 * connect. If it is still not connected, the scan is skipped. The finally block disconnects in
	 * every case.
	 */
	public void refreshMediaProvider(Context appContext, String fileName) {
		MediaScannerConnection scanner = null;
		try {
			scanner = new MediaScannerConnection(appContext, null);
			scanner.connect();
			try
			{
				Thread.sleep(200);
			}
			catch (Exception e) {}
			if (scanner.isConnected())
			{
				scanner.scanFile(fileName, null);
			}
		} catch (Exception e) {

		} finally {
			if (scanner!=null) scanner.disconnect();
		}
	}

	/**
	 * Turns a content Uri into a file path by reading the _data column of the first row, and
	 * closes the cursor before returning.
	 */
	public String getPath(Uri uri) {
		String[] projection = { "_data" };
		// A URI with no row or no _data column throws here. showSelectedImage catches that and
		// returns to Welcome.
		Cursor cursor = getContentResolver().query(uri, projection,
				null, null, null);
		int columnIndex = cursor.getColumnIndexOrThrow("_data");
		cursor.moveToFirst();
		String path = cursor.getString(columnIndex);
		cursor.close();
		return path;
	}

	/**
	 * Recycles the previous bitmap before decoding so two full images are not held at once. It
	 * then reads the photo's MediaStore orientation, which is 0 when the cursor is null or empty,
	 * and rotates by it. For example, a 1000x750 decode with orientation 90 is stored as 750x1000.
	 * Exceptions here reach showSelectedImage's catch.
	 */
	private void loadPhotoFromFile() {
		if (app.getMyBitmap() != null)
			app.recycleBitmap();
		decodeFileToBitmap();
		
		String[] cols = { MediaStore.Images.Media.ORIENTATION };
		Cursor cur = this.getContentResolver().query(selectedUri, cols, null,
				null, null);

		int o = 0;
		if (cur != null && cur.moveToFirst()) {
			o = cur.getInt(cur.getColumnIndex(cols[0]));
		}
		if (cur != null)
			cur.close();
		Matrix matrix = new Matrix();
		matrix.postRotate(o);

		app.setMyBitmap(Bitmap.createBitmap(app.getMyBitmap(), 0, 0,
				app.getMyBitmap().getWidth(), app.getMyBitmap().getHeight(),
				matrix, true));
		img.setImageBitmap(app.getMyBitmap());// set it to image view
	}

	/**
	 * Decodes in two passes. The first reads only the bounds; then the size is halved until its
	 * pixel count fits within the screen's, and the file is decoded with that sample size. For
	 * example, a 4000x3000 image on a 1080x1920 screen (2,073,600 pixels) goes to 2000x1500
	 * (3,000,000, too many) and then 1000x750, giving scale 4.
	 */
	private void decodeFileToBitmap() {
		try {
			System.gc();
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(currentImagePath, o);
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

			// If the bounds pass cannot read the file, both sizes are -1, their product 1 ends the
			// loop at once and scale stays 1.
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			int screenVal = displaymetrics.widthPixels
					* displaymetrics.heightPixels;
			while (true) {
				if (width_tmp * height_tmp <= screenVal)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}// while
			// Decode with inSampleSize
			o.inJustDecodeBounds = false;
			o.inSampleSize = scale;
			app.setMyBitmap(BitmapFactory.decodeFile(currentImagePath, o));
			System.gc();

		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (OutOfMemoryError e) {
			Utils.freeMemory();
		}
	}

	/**
	 * Writes the current bitmap to a PNG and sends its file Uri to the first activity that answers
	 * the crop action, asking it to write the result to the temp photo file. An empty path from
	 * saveImage means the save failed. When no crop activity exists, tempFileToCrop is cleared.
	 * The result arrives in onActivityResult under request code 1.
	 */
	private void Crop() {
		try {
			app.tempFileToCrop = saveImage(app.getMyBitmap(),
					Utils.TEMP_CROP_FILE, getContentResolver());
		} catch (Exception e) {
			loadWelcomeScreen();
			return;
		}
		if (app.tempFileToCrop.equals("")) {
			Toast.makeText(this, "" + getString(R.string.not_save_changes),
					Toast.LENGTH_SHORT).show();
			return;
		}
		Uri ImageCaptureUri = Uri.fromFile((new File(app.tempFileToCrop)));
		final Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");
		List<ResolveInfo> listapp = getPackageManager()
				.queryIntentActivities(intent, 0);

		int size = listapp.size();
		if (size == 0) {
			Toast.makeText(this, "" + getString(R.string.cannot_find_crop),
					Toast.LENGTH_SHORT).show();
			app.tempFileToCrop = "";
			return;
		} else {
			intent.setData(ImageCaptureUri);
			// The cropped image is read back from the file passed as EXTRA_OUTPUT, not from the
			// returned intent.
			intent.putExtra("noFaceDetection", false);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", false);
			// getTempUri returns null when storage is not mounted or the file cannot be created;
			// in that case a permission toast shows and nothing is started.
			if (getTempUri() != null)
				intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
			else {
				Toast.makeText(this,
						"" + getString(R.string.check_permission),
						Toast.LENGTH_SHORT).show();
				return;
			}
			// With several crop activities installed, the first one in the query result is used
			// without asking the user.
			final ResolveInfo res = listapp.get(0);
			intent.setComponent(new ComponentName(res.activityInfo.packageName,
					res.activityInfo.name));
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Each call goes through getTempFile, which creates the file if it is missing.
	 */
	private Uri getTempUri() {
		return getTempFile() != null ? Uri.fromFile(getTempFile()) : null;
	}

	/**
	 * Creates an empty file at the storage root if none is there. When the file already exists,
	 * createNewFile just returns false, so the same File is still returned. Returns null if
	 * storage is unmounted or creation throws.
	 */
	private File getTempFile() {
		if (isSDCARDMounted()) {
			File file = new File(Environment.getExternalStorageDirectory(),
					Utils.TEMP_PHOTO_FILE);
			try {
				file.createNewFile();
			} catch (IOException e) {
				file = null;
			}
			return file;
		}
		return null;
	}

	/**
	 * Only the fully mounted state counts; read-only media returns false.
	 */
	private boolean isSDCARDMounted() {
		String status = Environment.getExternalStorageState();

		if (status.equals(Environment.MEDIA_MOUNTED))
			return true;
		return false;
	}

	/**
	 * A crop result is accepted only with RESULT_OK, request code 1, non-null data and extras, and
	 * a non-null action. The app Uri then points at the temp output file and the flag is set so
	 * showSelectedImage treats it as a plain path. The file is added to the media database, and a
	 * fresh Edit is started while this one finishes. Any result that is not OK clears
	 * tempFileToCrop.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						File tempFile = getTempFile();
						if (data.getAction() != null) {
							if (tempFile != null) {
								app.setMyUri(Uri.fromFile(tempFile));
								app.setFlag(true);
								Utils.insertImageToDatabase(tempFile,
										tempFile.getName(), getContentResolver());

								Intent lauchsave = new Intent(Edit.this,
										Edit.class);
								startActivity(lauchsave);
								finish();
							}
						}
					}
				}
			} // end of if crop
		} else
			app.tempFileToCrop = "";
	}

	/**
	 * Opens the effects screen and finishes this one; allowToStop lets onStop drop the preview
	 * bitmap.
	 */
	private void Effect() {
		allowToStop = true;
		Intent Group1Launch = new Intent(Edit.this, Effects.class);
		startActivity(Group1Launch);
		finish();
	}

	/**
	 * The bars must be inflated before the findViewById calls below, because the apply, cancel and
	 * rotate buttons live in them. The same apply/cancel bar is reused by every tool, so each tool
	 * replaces its click listeners. Apply commits through writeBitmap and cancel restores the
	 * view; both reset the rotation total.
	 */
	private void Rotate() {	
		InflateLayout(R.layout.sub_ll_apply_cancel, R.id.ll_edit_parent,
				R.id.ll_done, R.id.ll_apply_cancel, TOP_IN_PARENT);

		InflateLayout(R.layout.sub_ll_detail_rotate, R.id.ll_edit_parent,
				R.id.ll_tools, R.id.ll_detail_rotate, BOTTOM_IN_PARENT);

		layoutTopID = R.id.ll_apply_cancel;
		layoutBottomID = R.id.ll_detail_rotate;
		processedFlag = false;
		ImageButton apply_button = (ImageButton) findViewById(R.id.apply_button);
		apply_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InflateLayout(R.layout.sub_ll_tools, R.id.ll_edit_parent,
						R.id.ll_detail_rotate, R.id.ll_tools, BOTTOM_IN_PARENT);
				InflateLayout(R.layout.sub_ll_done, R.id.ll_edit_parent,
						R.id.ll_apply_cancel, R.id.ll_done, TOP_IN_PARENT);
				layoutTopID = R.id.ll_done;
				layoutBottomID = R.id.ll_tools;
				writeBitmap();
				rotateDegress = 0;
			}
		});
		ImageButton cancel_button = (ImageButton) findViewById(R.id.cancel_button);
		cancel_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InflateLayout(R.layout.sub_ll_tools, R.id.ll_edit_parent,
						R.id.ll_detail_rotate, R.id.ll_tools, BOTTOM_IN_PARENT);
				InflateLayout(R.layout.sub_ll_done, R.id.ll_edit_parent,
						R.id.ll_apply_cancel, R.id.ll_done, TOP_IN_PARENT);
				layoutTopID = R.id.ll_done;
				layoutBottomID = R.id.ll_tools;
				cancelAction();
				rotateDegress = 0;
			}
		});

		TextView title_textview = (TextView) findViewById(R.id.title_textview);
		title_textview.setText(R.string.rotate_tool);

		ImageButton rotate90_button = (ImageButton) findViewById(R.id.rotate90_button);
		rotate90_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rotateAction(90);				
			}
		});

		ImageButton rotate_90_button = (ImageButton) findViewById(R.id.rotate_90_button);
		rotate_90_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rotateAction(-90);				
			}
		});

		ImageButton rotate180_button = (ImageButton) findViewById(R.id.rotate180_button);
		rotate180_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rotateAction(180);				
			}
		});
	}
	
	/**
	 * Returns a new bitmap and leaves src unchanged. A rotation of 90 or -90 swaps width and
	 * height, while 180 keeps them.
	 */
	public Bitmap rotate(Bitmap src, float degree) {
		// create new matrix object
		Matrix matrix = new Matrix();

		matrix.postRotate(degree);

		Bitmap rotated = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
				src.getHeight(), matrix, true);
		return rotated;
	}
	
	/**
	 * Sets the preview bitmap and uses postInvalidate to request a redraw.
	 */
	private void applyActionToImageview(Bitmap bitmap)
	{
		img.setWillNotDraw(true);
		img.setImageBitmap(bitmap);
		img.setWillNotDraw(false);
		img.postInvalidate();
	}

	/**
	 * The worker thread only posts the work back to the UI thread, so the rotation and all field
	 * writes happen there. Each preview rotates the stored bitmap by the running total, not the
	 * last preview. For example, pressing 90 and then -90 gives a total of 0, and the preview
	 * matches the original. action.Value keeps that total so writeBitmap applies it once.
	 */
	public void rotateAction(final float degress) {		
		Thread backgroundThread = new Thread(new Runnable() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						rotateDegress += degress;
						
						System.gc();		
						applyActionToImageview(rotate(app.getMyBitmap(), rotateDegress));
						
						action.Type = 1;
						action.Value = rotateDegress;			
						processedFlag = true;
					}
				});				
			}
		});
		backgroundThread.start();
	}

	/**
	 * Uses the same panel-swap pattern as Rotate; apply and cancel reset the press count.
	 */
	private void Flip() {		
		InflateLayout(R.layout.sub_ll_apply_cancel, R.id.ll_edit_parent,
				R.id.ll_done, R.id.ll_apply_cancel, TOP_IN_PARENT);

		InflateLayout(R.layout.sub_ll_detail_flip, R.id.ll_edit_parent,
				R.id.ll_tools, R.id.ll_detail_flip, BOTTOM_IN_PARENT);
		layoutTopID = R.id.ll_apply_cancel;
		layoutBottomID = R.id.ll_detail_flip;
		processedFlag = false;
		ImageButton apply_button = (ImageButton) findViewById(R.id.apply_button);
		apply_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InflateLayout(R.layout.sub_ll_tools, R.id.ll_edit_parent,
						R.id.ll_detail_flip, R.id.ll_tools, BOTTOM_IN_PARENT);
				InflateLayout(R.layout.sub_ll_done, R.id.ll_edit_parent,
						R.id.ll_apply_cancel, R.id.ll_done, TOP_IN_PARENT);
				layoutTopID = R.id.ll_done;
				layoutBottomID = R.id.ll_tools;
				writeBitmap();
				horizontalCount = 0;
			}
		});
		ImageButton cancel_button = (ImageButton) findViewById(R.id.cancel_button);
		cancel_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InflateLayout(R.layout.sub_ll_tools, R.id.ll_edit_parent,
						R.id.ll_detail_flip, R.id.ll_tools, BOTTOM_IN_PARENT);
				InflateLayout(R.layout.sub_ll_done, R.id.ll_edit_parent,
						R.id.ll_apply_cancel, R.id.ll_done, TOP_IN_PARENT);
				layoutTopID = R.id.ll_done;
				layoutBottomID = R.id.ll_tools;
				cancelAction();
				horizontalCount = 0;
			}
		});

		TextView title_textview = (TextView) findViewById(R.id.title_textview);
		title_textview.setText(R.string.flip_tool);
		ImageButton flip_horizontal_button = (ImageButton) findViewById(R.id.flip_horizontal_button);
		flip_horizontal_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			// The posted preview runs only after this onClick returns, so it sees the count
			// already incremented. The first press gives 1 and a mirrored preview; the second
			// gives 2 and the original.
			FlipAction();
			horizontalCount++;				
			}
		});		
	}

	/**
	 * preScale(-1, 1) mirrors the image left to right without changing its size.
	 */
	public Bitmap flip(Bitmap src) {
		Matrix matrix = new Matrix();
		matrix.preScale(-1.0f, 1.0f);
		Bitmap flipped = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
				src.getHeight(), matrix, true);
		return flipped;
	}
	private void FlipAction()
	{
		Thread backgroundThread = new Thread(new Runnable() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						System.gc();
						action.Type = 2;
						if (horizontalCount == 0 || (horizontalCount % 2) == 0)
							img.setImageBitmap(app.getMyBitmap());
						else
							applyActionToImageview(flip(app.getMyBitmap()));						
						
						processedFlag = true;
					}
				});				
			}
		});
		backgroundThread.start();
	}
	/**
	 * ColorMatrix takes the first 20 values as its 4x5 rows, so the trailing five are not used. R,
	 * G and B are each multiplied by brightness with no offset, and alpha is kept. For example,
	 * 0.5 turns a red of 200 into 100.
	 */
	public static ColorMatrix BrightnessMatrix(float brightness) {
		float[] array = { brightness, 0, 0, 0, 0, 0, brightness, 0, 0, 0, 0, 0,
				brightness, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1 };

		ColorMatrix colorMatrix = new ColorMatrix(array);
		return colorMatrix;
	}

	/**
	 * The seek bar reports to this activity; the preview is built in onStopTrackingTouch when the
	 * drag ends.
	 */
	private void Brightness() {
		InflateLayout(R.layout.sub_ll_apply_cancel, R.id.ll_edit_parent,
				R.id.ll_done, R.id.ll_apply_cancel, TOP_IN_PARENT);

		InflateLayout(R.layout.sub_ll_detail_brightness, R.id.ll_edit_parent,
				R.id.ll_tools, R.id.ll_detail_brightness, BOTTOM_IN_PARENT);

		layoutTopID = R.id.ll_apply_cancel;
		layoutBottomID = R.id.ll_detail_brightness;
		processedFlag = false;
		ImageButton apply_button = (ImageButton) findViewById(R.id.apply_button);
		apply_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InflateLayout(R.layout.sub_ll_tools, R.id.ll_edit_parent,
						R.id.ll_detail_brightness, R.id.ll_tools,
						BOTTOM_IN_PARENT);
				InflateLayout(R.layout.sub_ll_done, R.id.ll_edit_parent,
						R.id.ll_apply_cancel, R.id.ll_done, TOP_IN_PARENT);
				layoutTopID = R.id.ll_done;
				layoutBottomID = R.id.ll_tools;
				writeBitmap();
			}
		});
		ImageButton cancel_button = (ImageButton) findViewById(R.id.cancel_button);
		cancel_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InflateLayout(R.layout.sub_ll_tools, R.id.ll_edit_parent,
						R.id.ll_detail_brightness, R.id.ll_tools,
						BOTTOM_IN_PARENT);
				InflateLayout(R.layout.sub_ll_done, R.id.ll_edit_parent,
						R.id.ll_apply_cancel, R.id.ll_done, TOP_IN_PARENT);
				layoutTopID = R.id.ll_done;
				layoutBottomID = R.id.ll_tools;
				cancelAction();
			}
		});

		TextView title_textview = (TextView) findViewById(R.id.title_textview);
		title_textview.setText(R.string.brightness_tool);
		SeekBar brightness_seekbar = (SeekBar) findViewById(R.id.brightness_seekbar);
		brightness_seekbar.setOnSeekBarChangeListener(this);			
	}

	/**
	 * scale = contrast/100 + 1 and translate = 128·(1 − scale), which keeps mid-grey 128 fixed.
	 * With contrast 50, scale is 1.5 and translate is −64, so 200 becomes 236, 50 becomes 11 and
	 * 128 stays 128. Contrast 0 gives the identity.
	 */
	public static ColorMatrix ContrastMatrix(float contrast) {
		float scale = contrast / 100 + 1.f;
		float translate = 128.f * (1.f - scale);

		float[] array = { scale, 0, 0, 0, translate, 0, scale, 0, 0,
				translate, 0, 0, scale, 0, translate, 0, 0, 0, 1, 0 };

		ColorMatrix colorMatrix = new ColorMatrix(array);

		return colorMatrix;
	}

	private void Contrast() {
		InflateLayout(R.layout.sub_ll_apply_cancel, R.id.ll_edit_parent,
				R.id.ll_done, R.id.ll_apply_cancel, TOP_IN_PARENT);

		InflateLayout(R.layout.sub_ll_detail_contrast, R.id.ll_edit_parent,
				R.id.ll_tools, R.id.ll_detail_contrast, BOTTOM_IN_PARENT);

		layoutTopID = R.id.ll_apply_cancel;
		layoutBottomID = R.id.ll_detail_contrast;
		processedFlag = false;
		ImageButton apply_button = (ImageButton) findViewById(R.id.apply_button);
		apply_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InflateLayout(R.layout.sub_ll_tools, R.id.ll_edit_parent,
						R.id.ll_detail_contrast, R.id.ll_tools, BOTTOM_IN_PARENT);
				InflateLayout(R.layout.sub_ll_done, R.id.ll_edit_parent,
						R.id.ll_apply_cancel, R.id.ll_done, TOP_IN_PARENT);
				layoutTopID = R.id.ll_done;
				layoutBottomID = R.id.ll_tools;
				writeBitmap();
			}
		});
		ImageButton cancel_button = (ImageButton) findViewById(R.id.cancel_button);
		cancel_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InflateLayout(R.layout.sub_ll_tools, R.id.ll_edit_parent,
						R.id.ll_detail_contrast, R.id.ll_tools, BOTTOM_IN_PARENT);
				InflateLayout(R.layout.sub_ll_done, R.id.ll_edit_parent,
						R.id.ll_apply_cancel, R.id.ll_done, TOP_IN_PARENT);
				layoutTopID = R.id.ll_done;
				layoutBottomID = R.id.ll_tools;
				cancelAction();
			}
		});
		TextView title_textview = (TextView) findViewById(R.id.title_textview);
		title_textview.setText(R.string.contrast_tool);
		SeekBar contrast_seekbar = (SeekBar) findViewById(R.id.contrast_seekbar);
		contrast_seekbar.setOnSeekBarChangeListener(this);			
	}

	/**
	 * Each output channel mixes the input toward luminance by (1 − s), where s = saturation/100 +
	 * 1. The three weights add up to 1, so every row sums to s + (1 − s) = 1 and grey pixels stay
	 * unchanged. Saturation 0 gives the identity and −100 gives pure luminance grey. With 100, s
	 * is 2 and the red row becomes about 1.787, −0.715, −0.072.
	 */
	public static ColorMatrix SaturationMatrix(float saturation) {
		float rwgt = 0.212671f;
		float gwgt = 0.71516f;
		float bwgt = 0.072169f;

		saturation = saturation / 100 + 1.f;

		float one_minus_sat = 1.0f - saturation;

		float red = rwgt * one_minus_sat;
		float green = gwgt * one_minus_sat;
		float blue = bwgt * one_minus_sat;

		float[] array = { red + saturation, green, blue, 0, 0, red,
				green + saturation, blue, 0, 0, red, green,
				blue + saturation, 0, 0, 0, 0, 0, 1, 0 };
		ColorMatrix colorMatrix = new ColorMatrix(array);
		return colorMatrix;
	}

	private void Saturation() {
		InflateLayout(R.layout.sub_ll_apply_cancel, R.id.ll_edit_parent,
				R.id.ll_done, R.id.ll_apply_cancel, TOP_IN_PARENT);

		InflateLayout(R.layout.sub_ll_detail_saturation, R.id.ll_edit_parent,
				R.id.ll_tools, R.id.ll_detail_saturation, BOTTOM_IN_PARENT);

		layoutTopID = R.id.ll_apply_cancel;
		layoutBottomID = R.id.ll_detail_saturation;
		processedFlag = false;
		ImageButton apply_button = (ImageButton) findViewById(R.id.apply_button);
		apply_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InflateLayout(R.layout.sub_ll_tools, R.id.ll_edit_parent,
						R.id.ll_detail_saturation, R.id.ll_tools,
						BOTTOM_IN_PARENT);
				InflateLayout(R.layout.sub_ll_done, R.id.ll_edit_parent,
						R.id.ll_apply_cancel, R.id.ll_done, TOP_IN_PARENT);
				layoutTopID = R.id.ll_done;
				layoutBottomID = R.id.ll_tools;
				writeBitmap();
			}
		});
		ImageButton cancel_button = (ImageButton) findViewById(R.id.cancel_button);
		cancel_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InflateLayout(R.layout.sub_ll_tools, R.id.ll_edit_parent,
						R.id.ll_detail_saturation, R.id.ll_tools,
						BOTTOM_IN_PARENT);
				InflateLayout(R.layout.sub_ll_done, R.id.ll_edit_parent,
						R.id.ll_apply_cancel, R.id.ll_done, TOP_IN_PARENT);
				layoutTopID = R.id.ll_done;
				layoutBottomID = R.id.ll_tools;
				cancelAction();
			}
		});

		TextView title_textview = (TextView) findViewById(R.id.title_textview);
		title_textview.setText(R.string.saturation_tool);
		SeekBar saturation_seekbar = (SeekBar) findViewById(R.id.saturation_seekbar);
		saturation_seekbar.setOnSeekBarChangeListener(this);			
	}	

	/**
	 * Sets a default frame resource in the app object before the frames screen starts.
	 */
	private void showEditFrames() {
		app.setSelectedFrame(R.drawable.frame_21);
		allowToStop = true;
		Intent intent = new Intent(this, EditFrames.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Stores −1 as the face id before the stickers screen starts.
	 */
	private void showEditStickers() {
		app.setMyFace(-1L);
		allowToStop = true;
		Intent intent = new Intent(this, EditFaces.class);
		startActivity(intent);
		finish();
	}	

	/**
	 * AddText's static doObject and skipObject are assigned before startActivity, so they are
	 * already set when AddText starts.
	 */
	private void showAddText() {
		allowToStop = true;
		AddText.doObject = EditTexts.class;
		AddText.skipObject = Edit.class;
		Intent intent = new Intent(this, AddText.class);
		startActivity(intent);
		finish();		
	}

	private void showFilters() {
		allowToStop = true;
		Intent intent = new Intent(this, Filters.class);
		startActivity(intent);
		finish();
	}

	private void showPaint() {
		allowToStop = true;		
		Intent intent = new Intent(this, FreeDraw.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Sets the collage picker's static targets and its limit of 7 before starting it.
	 */
	private void showCollage() {
		allowToStop = true;
		CollageGridview.skipObject = Edit.class;
		CollageGridview.doObject = CollagePhotos.class;
		CollageGridview.maxLimit = 7;
		Intent intent = new Intent(this, CollageGridview.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * The view is cleared only when this screen is handing off to another. An ordinary stop, such
	 * as leaving the app, keeps the image for the return.
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
		System.gc();	
		if (allowToStop)
			if (img!=null)
				img.setImageBitmap(null);
	}

	/**
	 * Dismisses a progress dialog that is still showing, ignoring any exception from dismiss.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null && progressDialog.isShowing())
			try {
				progressDialog.dismiss();
			} catch (Exception e) {

			}
	}

	/**
	 * Redraws the stored bitmap, which previews never change, so the preview is discarded.
	 */
	private void cancelAction() {
		System.gc();
		img.setImageBitmap(app.getMyBitmap());
	}

	/**
	 * Replays the recorded action onto the stored bitmap only if a preview ran since the tool
	 * opened; otherwise it just redraws the current bitmap.
	 */
	private void writeBitmap() {
		if (processedFlag) {
			switch (action.Type) {
			case 1://rotate
				app.setMyBitmap(rotate(app.getMyBitmap(), action.Value));
				break;
			case 2://flip
				// Mirrors once for an odd number of presses, as the preview shows; an even
				// number leaves the bitmap as it was.
				if (horizontalCount % 2 == 1)
					app.setMyBitmap(flip(app.getMyBitmap()));
				break;
			case 3://brightness
				app.setMyBitmap(applyAction(app.getMyBitmap(),
						BrightnessMatrix(action.Value)));
				break;
			case 4://contrast
				app.setMyBitmap(applyAction(app.getMyBitmap(),
						ContrastMatrix(action.Value)));
				break;
			case 5://saturation
				app.setMyBitmap(applyAction(app.getMyBitmap(),
						SaturationMatrix(action.Value)));
				break;
			}
		}
		img.setImageBitmap(app.getMyBitmap());
	}

	/**
	 * Writes the bitmap as a PNG named name.png in a Photo Effect folder under external storage,
	 * creating the folder if needed and overwriting any file of that name. It then inserts a
	 * MediaStore row whose _data is the file's absolute path. The quality argument has no effect
	 * for PNG.
	 */
	public static String saveImage(Bitmap bitmap, String name,
			ContentResolver resolver) {		
		String result = "";
		try {
			System.gc();
			File dir = new File(Environment.getExternalStorageDirectory()
					.toString() + "/Photo Effect");
			if (! dir.exists())
				dir.mkdirs();

			File file = new File(dir + "/" + name + ".png");
			// The path is set before the write; if a later step throws, the catch resets it.
			result = dir + "/" + name + ".png";
			FileOutputStream fOut = new FileOutputStream(file);

			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
			fOut.close();
			System.gc();
			ContentValues values = new ContentValues();

			values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
			values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
			values.put(MediaStore.Images.ImageColumns.BUCKET_ID,
					R.string.app_name);
			values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
					name);
			values.put("_data", file.getAbsolutePath());

			resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (Exception ex) {
			ex.printStackTrace();
			result = "";
		}
		// The empty string tells the caller that the write or the insert failed.
		return result;
	}

	/**
	 * onPreExecute shows a spinner on the UI thread. The background step saves under the name IMG_
	 * followed by a yyyyMMdd_HHmmss timestamp, opens Results with the saved path (empty if the
	 * save failed) and finishes this screen. onPostExecute then dismisses the spinner.
	 */
	private void saveBitmapToFile(final Bitmap bitmap) {
		AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {
				progressDialog = ProgressDialog.show(Edit.this, "",
						getString(R.string.saving), true);
				super.onPreExecute();
			}

			@Override
			@SuppressLint("SimpleDateFormat")
			protected Void doInBackground(Void... params) {
				System.gc();
				String dateTimeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
						.format(new Date());
				String myFileName = "IMG" + "_" + dateTimeStamp;
				String saveFile = saveImage(bitmap, myFileName,
						getContentResolver());
				Intent intent = new Intent(Edit.this, Results.class);
				intent.putExtra("IMAGE_DATA", saveFile);
				startActivity(intent);
				allowToStop = true;
				finish();

				System.gc();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// close the progress dialog
				if (progressDialog != null && progressDialog.isShowing()) {
					try {
						progressDialog.dismiss();
					} catch (Exception e) {
					}
				}
				super.onPostExecute(result);
			}
		};
		asyncTask.execute();
	}

	/**
	 * Scales each colour channel by its own factor and leaves alpha as it is. For example, (1,
	 * 0.5, 1) halves green only.
	 */
	public static ColorMatrix RGBMatrix(float red, float green, float blue) {

		float[] array = { red, 0, 0, 0, 0, 0, green, 0, 0, 0, 0, 0, blue, 0, 0,
				0, 0, 0, 1, 0 };

		ColorMatrix colorMatrix = new ColorMatrix(array);
		return colorMatrix;
	}

	/**
	 * Hides the old panel by id. If the parent does not yet contain NewLayout, the template is
	 * inflated and added at index position with an animation; otherwise the existing panel is
	 * animated and shown again, so each panel is built once and then reused. OldLayout must be a
	 * LinearLayout on screen, and NewLayout must be the template's root id, or a new copy is added
	 * on every call.
	 */
	public void InflateLayout(int LayoutTemplate, int Parent, int OldLayout,
			int NewLayout, int position) {
		LinearLayout LayoutParent = (LinearLayout) findViewById(Parent);
		LayoutInflater layoutinf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View new_view = layoutinf.inflate(LayoutTemplate, null);

		LinearLayout temp_old_layout = (LinearLayout) findViewById(OldLayout);

		temp_old_layout.setVisibility(View.GONE);

		if (LayoutParent.findViewById(NewLayout) == null) {
			utils.SetLayoutAnimation(Edit.this, new_view, position);
			LayoutParent.addView(new_view, position);
		} else {
			LinearLayout temp_new_layout = (LinearLayout) findViewById(NewLayout);
			utils.SetLayoutAnimation(Edit.this, temp_new_layout, position);
			temp_new_layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Discard asks whether to save. Yes saves, and no recycles the bitmap and goes to Welcome.
	 * Discard and save both go straight to Welcome when there is no bitmap. All other buttons open
	 * their screens.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_button:
			showAddText();
			break;
		case R.id.discard_button:			
			if (app.getMyBitmap() != null) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle(R.string.app_name);
				alert.setMessage(R.string.alert_to_save_changes);
				alert.setPositiveButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {									
								saveBitmapToFile(app.getMyBitmap());
							}
						});
				alert.setNegativeButton(R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								app.recycleBitmap();
								dialog.cancel();
								loadWelcomeScreen();
							}
						});
				alert.show();
			} else
				loadWelcomeScreen();
			break;
		case R.id.save_button:
			if (app.getMyBitmap() != null)
			{
				saveBitmapToFile(app.getMyBitmap());
			}
			else
				loadWelcomeScreen();						
			break;
		case R.id.colors_button:
			showFilters();
			break;
		case R.id.effect_button:
			Effect();
			break;
		case R.id.collage_button:
			showCollage();
			break;
		case R.id.paint_button:
			showPaint();
			break;
		case R.id.stickers_button:
			showEditStickers();
			break;
		case R.id.frames_button:
			showEditFrames();			
			break;		
		}
	}

	/**
	 * Records the position from any of the three seek bars; changes from other seek bars are
	 * ignored.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		switch (seekBar.getId()) {
		case R.id.brightness_seekbar:
			progressValue = progress;
			break;
		case R.id.contrast_seekbar:
			progressValue = progress;
			break;
		case R.id.saturation_seekbar:
			progressValue = progress;
			break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	/**
	 * Draws src through the colour filter onto a new ARGB_8888 bitmap of the same size and leaves
	 * src unchanged. At 4 bytes per pixel, a 1000x750 image needs 3,000,000 bytes.
	 */
	public Bitmap applyAction(Bitmap src, ColorMatrix colorMatrix) {
		Paint paint = new Paint();

		ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(
				colorMatrix);
		paint.setColorFilter(colorMatrixColorFilter);
		System.gc();
		Bitmap filtered = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(filtered);

		canvas.drawBitmap(src, 0, 0, paint);
		return filtered;
	}
	/**
	 * Each preview filters the stored bitmap, not the last preview, so repeated drags never stack.
	 * Brightness divides the progress by 100 here (150 becomes 1.5). Contrast and saturation pass
	 * the raw progress, which their matrix functions divide by 100 themselves: contrast progress
	 * 50 gives scale 1.5.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		try {
			switch (seekBar.getId()) {
			case R.id.brightness_seekbar:
				Thread backgroundThread_brightness = new Thread(new Runnable() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {								
								if (app.getMyBitmap() != null) {
									System.gc();
									applyActionToImageview(applyAction(app.getMyBitmap(),
											BrightnessMatrix(progressValue / 100F)));
									
									action.Type = 3;
									action.Value = progressValue / 100F;
									processedFlag = true;
								}
							}
						});
					}
				});
				backgroundThread_brightness.start();
				break;
			case R.id.contrast_seekbar:
				Thread backgroundThread_contrast = new Thread(new Runnable() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								
								if (app.getMyBitmap() != null) {
									System.gc();											
									applyActionToImageview(applyAction(app.getMyBitmap(),
											ContrastMatrix(progressValue)));
									action.Type = 4;
									action.Value =  progressValue;			
									processedFlag = true;
								}
							}
						});												
					}
				});
				backgroundThread_contrast.start();
				break;
			case R.id.saturation_seekbar:
				Thread backgroundThread_saturation = new Thread(new Runnable() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								
								if (app.getMyBitmap() != null) {
									System.gc();											
									applyActionToImageview(applyAction(app.getMyBitmap(),
											SaturationMatrix(progressValue)));
									action.Type = 5;
									action.Value =  progressValue;			
									processedFlag = true;
								}
							}
						});						
					}
				});
				backgroundThread_saturation.start();
				break;
			}
		} catch (Exception e) {
			System.gc();
			Toast.makeText(this, "" + getString(R.string.exception_occurred),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP closes any activities stacked above an existing Welcome before
	 * showing it.
	 */
	private void loadWelcomeScreen() {
		allowToStop = true;
		Intent lauchmain = new Intent(Edit.this, Welcome.class);
		lauchmain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(lauchmain);
		finish();
	}

	/**
	 * Back from the home state offers to save when a bitmap exists and returns true; with no
	 * bitmap it goes to Welcome and then passes the key on. Back from any tool panel works like
	 * cancel. It restores the home bars using the tracked panel ids, resets the rotation and flip
	 * counters and redraws the stored bitmap.
	 */
	@Override
	public boolean onKeyDown(int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((layoutTopID == R.id.ll_done)
					&& (layoutBottomID == R.id.ll_tools)) {
				if (app.getMyBitmap() != null) {
					AlertDialog.Builder alert = new AlertDialog.Builder(this);
					alert.setTitle(R.string.app_name);
					alert.setMessage(R.string.alert_to_save_changes);
					alert.setPositiveButton(R.string.yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									try {										
										saveBitmapToFile(app.getMyBitmap());
									} catch (Exception e) {
										loadWelcomeScreen();
									}
								}
							});
					alert.setNegativeButton(R.string.no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									app.recycleBitmap();
									loadWelcomeScreen();
									dialog.cancel();
								}
							});
					alert.show();
					return true;
				} else
					loadWelcomeScreen();
			} else // show home layout
			{
				// The tracked ids name the panels to hide, so every tool must keep layoutTopID and
				// layoutBottomID up to date.
				InflateLayout(R.layout.sub_ll_tools, R.id.ll_edit_parent,
						layoutBottomID, R.id.ll_tools, BOTTOM_IN_PARENT);
				InflateLayout(R.layout.sub_ll_done, R.id.ll_edit_parent,
						layoutTopID, R.id.ll_done, TOP_IN_PARENT);

				layoutTopID = R.id.ll_done;
				layoutBottomID = R.id.ll_tools; // home
				rotateDegress = 0;
				horizontalCount = 0;

				img.setImageBitmap(app.getMyBitmap());
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
