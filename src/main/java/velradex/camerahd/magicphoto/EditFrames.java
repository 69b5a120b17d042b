/*
 * An Android screen that places a photo kept on the application object under a frame picked from a
 * gallery, lets the user drag, pinch-zoom, rotate and color-filter it, and then flattens photo and
 * frame into one new bitmap. The touch handler, both rotate buttons and saveChanges all use the
 * same matrix field, so the saved output follows the on-screen preview. showFrameImage decodes the
 * frame named by frameId, locks the orientation to match the frame's shape and records the screen
 * size that the rotate buttons use as their pivot. OK, cancel and both answers of the back dialog
 * start Edit and finish this activity.
 */
package velradex.camerahd.magicphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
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
import android.widget.ListView;
import android.widget.Toast;

public class EditFrames extends Activity {
	/**
	 * Used as a drawable resource id in showFrameImage; restored from the app object in onResume
	 * and compared in the gallery click so the same frame is not decoded twice.
	 */
	int frameId;
	ImageView selectImage, frameImage;
	private Dialog colorDialog;
	boolean flag;
	/**
	 * The frame scaled to the screen; its width and height become the size of the saved image, and
	 * it is recycled in onDestroy.
	 */
	Bitmap selectedFrameBitmap;
	/**
	 * Current photo transform; savedMatrix is a snapshot taken at the start of a gesture so each
	 * move is applied to that snapshot rather than piling up.
	 */
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	TheLikepics app;
	private DisplayMetrics metrics;
	/**
	 * Zero until showFrameImage has run; the rotate buttons use half of each as the rotation
	 * pivot.
	 */
	private int heightScreen;
	private int widthScreen;
	/**
	 * Null means original colors; the same filter is set on the preview and on the paint used when
	 * saving.
	 */
	ColorFilter colorFilter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (TheLikepics) getApplication();
		if(app.getMyBitmap()==null || app.getMyBitmap().isRecycled()){		
			Toast.makeText(this, getString(R.string.exception_occurred), Toast.LENGTH_SHORT).show();		
			skipChanges();
		}
		Utils.freeMemory();
		flag = app.getFlag();
		setContentView(R.layout.edit_frame);
		selectImage = (ImageView) findViewById(R.id.Orig_Image);
		frameImage = (ImageView) findViewById(R.id.frame_image);

		Button left_Rotate_Button = (Button) findViewById(R.id.left_Rotate_Button);
		left_Rotate_Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap turns the photo 5 degrees the other way around the screen center;
				// postRotate applies it after any earlier drag or zoom.
				matrix.postRotate(-5f, widthScreen / 2, heightScreen / 2);
				selectImage.setImageMatrix(matrix);
				
			}
		});
		Button color_Button = (Button) findViewById(R.id.color_Button);
		color_Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				// This Dialog is replaced at the create() call below, and the item click dismisses
				// whatever the field holds then, which is the shown list dialog.
				colorDialog = new Dialog(EditFrames.this);
				Builder selectColorBuilder = new AlertDialog.Builder(EditFrames.this);
				selectColorBuilder.setTitle(R.string.choose_color_filter);
				selectColorBuilder.setIcon(R.drawable.smiley_wink);
				ListView listColor = new ListView(EditFrames.this);
				listColor.setCacheColorHint(Color.TRANSPARENT);
				listColor.setDrawSelectorOnTop(true);
				// The order of this array must match the cases in ApplyColorFilter: position 0 is
				// the original, position 10 the last filter.
				String[] listTextColor = {getString(R.string.filter_original),
						getString(R.string.filter_autumn),
						getString(R.string.filter_contrast),
						getString(R.string.filter_desert),
						getString(R.string.filter_displace),
						getString(R.string.filter_gb),
						getString(R.string.filter_desaturate),
						getString(R.string.filter_rb),
						getString(R.string.filter_rg),
						getString(R.string.filter_saturation),
						getString(R.string.filter_thepast)};
				listColor.setAdapter(new ColorAdapter(EditFrames.this,
						listTextColor));
				listColor.setOnItemClickListener(new OnItemClickListener() 
				{					
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
					{
						colorDialog.dismiss();						
						ApplyColorFilter(position);
						
					}
				});
				selectColorBuilder.setView(listColor);
				colorDialog = selectColorBuilder.create();
				colorDialog.show();// show selection color dialog
			}
		});
		
		Button right_Rotate_Button = (Button) findViewById(R.id.right_Rotate_Button);
		right_Rotate_Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				matrix.postRotate(5f,widthScreen /2, heightScreen / 2);
				selectImage.setImageMatrix(matrix);
				
			}
		});
		Button ok_Button = (Button) findViewById(R.id.ok_Button);
		ok_Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveChanges();
			}
		});
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		showSelectedImage();		
		final Gallery gallery = (Gallery) findViewById(R.id.frames_gallery);
		gallery.setAdapter(new ImageAdapter(this,metrics.densityDpi));
		gallery.setOnItemClickListener(new OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,long id) 
			{
				
				// Tapping the frame that is already shown does nothing.
				if (frameId != (int) id) 
				{
					frameId = (int) id;
					// Stored on the app object so onResume shows the same frame again.
					app.setSelectedFrame(frameId);
					showFrameImage();
					System.gc();
				}
			}
		});
		 final Button select_Frame_Button = (Button) findViewById(R.id.select_Frame_Button);
		 select_Frame_Button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (gallery.getVisibility() == View.INVISIBLE) 
					{		
						gallery.setVisibility(View.VISIBLE);						
					}
				}
			});
		Button cancel_Button = (Button) findViewById(R.id.cancel_Button);
		cancel_Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				skipChanges();
			}
		});
		selectImage.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Any touch on the photo hides the gallery; the select frame button shows it
				// again.
				if (gallery.getVisibility() == View.VISIBLE) 
				{		
					gallery.setVisibility(View.INVISIBLE);						
				}
				ImageView view = (ImageView) v;			
				// ACTION_MASK drops the pointer index bits, so POINTER_DOWN and POINTER_UP match
				// for any finger.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					savedMatrix.set(matrix);
					start.set(event.getX(), event.getY());
					mode = DRAG;
					break;
				// Lifting any finger ends the gesture; later moves are ignored until a fresh
				// first-finger down.
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_UP:
					mode = NONE;
					break;
				case MotionEvent.ACTION_MOVE:					
					if (mode == DRAG) 
					{												
						// The total offset since the down event is applied to the snapshot; down
						// at (100,200) and move to (130,180) shifts it by (30,-20).
						matrix.set(savedMatrix);
						matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
					}
					else if (mode == ZOOM) 
					{
						float newDist = spacing(event);
						// Distances of 10 px or less are skipped to avoid huge ratios; fingers 100
						// px apart at zoom start and 150 px now give a scale of 1.5 about the
						// midpoint.
						if (newDist > 10f) 
						{
							matrix.set(savedMatrix);
							float scale = (newDist / oldDist);
							matrix.postScale(scale, scale, midPoint.x, midPoint.y);
						}
					}
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					oldDist = spacing(event);
					// Zoom starts only when the two fingers are more than 10 px apart, and the
					// matrix is snapshot then so scaling is relative to this moment.
					if (oldDist > 10f) 
					{
						savedMatrix.set(matrix);
						midPoint(midPoint, event);
						mode = ZOOM;
					}
					break;
				}
				view.setImageMatrix(matrix);
				return true;
			}
		});
	}

	private void saveChanges()
	{
		try {			
			// The thread only posts the work back with runOnUiThread, so all drawing below runs on
			// the UI thread.
			new Thread(new Runnable() {
		          public void run() {
		              runOnUiThread(new Runnable() {
		                  public void run() {											
							System.gc();
							// The output has the frame's size, so any part of the moved photo
							// outside it is cut off.
							Bitmap new_Bitmap = Bitmap.createBitmap(selectedFrameBitmap.getWidth(),	selectedFrameBitmap.getHeight(), Bitmap.Config.ARGB_8888);
							Canvas tempCanvas = new Canvas(new_Bitmap);
							// White shows wherever the transformed photo does not cover the
							// canvas.
							tempCanvas.drawColor(Color.WHITE);
							Paint temp_Paint = new Paint();
							temp_Paint.setFilterBitmap(true);
							temp_Paint.setColorFilter(colorFilter);
							// The photo is drawn with the preview's matrix and filter, then the
							// frame over it at the origin with an identity matrix.
							tempCanvas.drawBitmap(app.getMyBitmap(),	matrix, temp_Paint);
							Paint temp_Paint1 = new Paint();
							temp_Paint1.setFilterBitmap(true);
							tempCanvas.drawBitmap(selectedFrameBitmap,new Matrix(), temp_Paint1);					
							System.gc();					
							// Replacing the shared bitmap is how Edit receives the framed result.
							app.setMyBitmap(new_Bitmap);
							Intent EditForm = new Intent(EditFrames.this,Edit.class);					
							startActivity(EditForm);
							// The views drop their bitmaps before the activity finishes.
							selectImage.setImageBitmap(null);
							frameImage.setImageBitmap(null);					
							finish();		
							System.gc();				
		                  }
		              });
		          }
		    }).start();
			
		} 
		catch (Exception e) 
		{
			Toast.makeText(this, ""+getString(R.string.not_save_changes), Toast.LENGTH_SHORT).show();
			skipChanges();
		}
	}

	
	/**
	 * Goes back to Edit without touching the shared bitmap, so the photo stays as it was.
	 */
	private void skipChanges() 
	{		
		Intent EditForm = new Intent(EditFrames.this, Edit.class);
		startActivity(EditForm);
		finish();		
		System.gc();
	}

	/**
	 * Sets the chosen MatrixSet filter on the preview and in colorFilter for saveChanges;
	 * positions outside 0 to 10 leave both unchanged.
	 */
	private void ApplyColorFilter(int position) 
	{
		System.gc();	
		MatrixSet matrixSet = new MatrixSet(); 	
		switch (position) 
		{
		case 0:// original
			selectImage.setColorFilter(null);					
			colorFilter = null;					
			break;
		case 1:// autumn
			colorFilter = new ColorMatrixColorFilter(matrixSet.Autumn());
			selectImage.setColorFilter(colorFilter);
			break;
		case 2:// contrast
			colorFilter = new ColorMatrixColorFilter(matrixSet.Contrast());
			selectImage.setColorFilter(colorFilter);
			break;
		case 3:// desert
			colorFilter = new ColorMatrixColorFilter(matrixSet.Desert());
			selectImage.setColorFilter(colorFilter);
			break;
		case 4:// displace
			colorFilter = new ColorMatrixColorFilter(matrixSet.Displace());
			selectImage.setColorFilter(colorFilter);
			break;
		case 5:// greenandblue
			colorFilter = new ColorMatrixColorFilter(matrixSet.GandB());
			selectImage.setColorFilter(colorFilter);					
			break;
		case 6:// greyscale
			colorFilter = new ColorMatrixColorFilter(matrixSet.Desaturate());
			selectImage.setColorFilter(colorFilter);
			break;
		case 7:// redandblue
			colorFilter = new ColorMatrixColorFilter(matrixSet.RandB());
			selectImage.setColorFilter(colorFilter);
			break;
		case 8:// redandgreen
			colorFilter = new ColorMatrixColorFilter(matrixSet.RandG());
			selectImage.setColorFilter(colorFilter);
			break;
		case 9:// saturation
			colorFilter = new ColorMatrixColorFilter(matrixSet.Saturation());
			selectImage.setColorFilter(colorFilter);
			break;
		case 10:// thepast
			colorFilter = new ColorMatrixColorFilter(matrixSet.ThePast());
			selectImage.setColorFilter(colorFilter);					
			break;
		default:
			System.gc();
		}			
	}
			
	/**
	 * Touch modes: NONE ignores moves, DRAG translates, ZOOM scales.
	 */
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	
	int mode = NONE;
	PointF start = new PointF();
	PointF midPoint = new PointF();
	/**
	 * Finger distance when the zoom began; the divisor for the scale ratio.
	 */
	float oldDist = 1f;
		
	/**
	 * Average of pointers 0 and 1; needs two pointers, so it is only called on a second-finger
	 * down.
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Straight-line distance between the first two pointers; fingers at (0,0) and (30,40) give 50.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);		
		return (float) Math.sqrt(x * x + y * y);
	}

	@Override
	protected void onResume() {		
		super.onResume();
		// onResume also runs after onCreate, so the frame is first decoded here and the screen
		// size set.
		frameId = (int) app.getSelectedFrame();
		showFrameImage();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(selectedFrameBitmap!=null){
			selectedFrameBitmap.recycle();
		}
		Utils.freeMemory();	
	}
	private void showFrameImage() 
	{
		try 
		{	
			System.gc();
			// BitmapFactory returns null when the resource cannot be decoded, and then nothing is
			// changed.
			Bitmap original_Bitmap = BitmapFactory.decodeResource(getResources(), frameId);					
			if (original_Bitmap != null) 
			{				
				int width_original_Bitmap = original_Bitmap.getWidth();	
				int height_original_Bitmap = original_Bitmap.getHeight();				
				// A portrait frame locks portrait and fits the screen width keeping its aspect;
				// 600x900 on a 720 px wide screen becomes 720x1080.
				if (width_original_Bitmap < height_original_Bitmap) 
				{
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);					
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					heightScreen = metrics.heightPixels;
					widthScreen = metrics.widthPixels;
					int new_Width = widthScreen;
					int new_Height = (height_original_Bitmap * new_Width)/ width_original_Bitmap;
					selectedFrameBitmap = Bitmap.createScaledBitmap(original_Bitmap, new_Width,	new_Height, true);
				} 
				else 
				{
					// A landscape or square frame locks landscape and fits the screen height;
					// 900x600 on a 720 px tall screen becomes 1080x720.
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);							
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					heightScreen = metrics.heightPixels;
					widthScreen = metrics.widthPixels;					
					int new_Height = heightScreen;					
					int new_Width = (width_original_Bitmap * new_Height)/ height_original_Bitmap;
					selectedFrameBitmap = Bitmap.createScaledBitmap(original_Bitmap, new_Width,	new_Height, true);
				}
				frameImage.setImageBitmap(selectedFrameBitmap);
				System.gc();
			}
		}
		catch (Exception ex) 
		{
			System.gc();			
			Toast.makeText(this, ""+getString(R.string.exception_occurred), Toast.LENGTH_SHORT).show();			
		}
		catch(OutOfMemoryError e){
			Utils.freeMemory();
			Toast.makeText(this, ""+getString(R.string.exception_occurred), Toast.LENGTH_SHORT).show();
		}
	}
	
	private void showSelectedImage() // get the select Bitmap and show it in  ImageView 
	{
		try {
			System.gc();
			selectImage.setImageBitmap(app.getMyBitmap());							
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks whether to keep the changes: yes saves, no discards, and returning true stops
		// the default back action.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder showAlertDialog;
			showAlertDialog = new AlertDialog.Builder(this);
			showAlertDialog.setTitle(R.string.app_name);
			showAlertDialog.setMessage(R.string.alert_to_save_changes);
			showAlertDialog.setPositiveButton(R.string.yes,new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					saveChanges();
				}
			});
			showAlertDialog.setNegativeButton(R.string.no,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					skipChanges();
				}
			});
			showAlertDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
