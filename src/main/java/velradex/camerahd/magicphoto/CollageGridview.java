/*
 * Lists every image in external MediaStore storage, newest taken first, as a checkable thumbnail
 * grid loaded through Universal Image Loader. Checked state lives by position in the adapter's
 * SparseBooleanArray, capped at maxLimit. Apply copies the checked file paths into
 * shared.selectedPhotoArray and shared.numberOfPhotos, then opens doObject (default EditCollage)
 * if at least one is checked. Skip, the back key and any exception in onCreate lead to skipObject
 * (default StartCollage).
 */
package velradex.camerahd.magicphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.ArrayList;

public class CollageGridview extends Activity implements AdListener {
	private ArrayList<String> imageUrls;
	ImageLoader imageLoader;
	private DisplayImageOptions options;
	private InterstitialAd interstitialAds = null;
	private ImageAdapter imageAdapter;
	
	/**
	 * Static destinations, cast to Class when used and set to a default only while still null.
	 */
	static Object skipObject = null;
	static Object doObject   = null;
	/**
	 * Most photos that can be checked at once; enforced in mCheckedChangeListener.
	 */
	static int maxLimit = 9;
	
	private void showAds(){
		int count = MyCounter.getInt(this, 1);
		if (count < MyCounter.threshold){
			count++;
			MyCounter.saveInt(this, count);
		} else {
			MyCounter.saveInt(this, 1);
			interstitialAds = new InterstitialAd(this, shared.adUnitId);
			interstitialAds.setAdListener(this);
			AdRequest adr = new AdRequest();
			interstitialAds.loadAd(adr);
		}
	}
	
	@Override
	public void onDismissScreen(Ad ad) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
	}

	@Override
	public void onReceiveAd(Ad ad) {
		if (interstitialAds.isReady()){
			interstitialAds.show();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
	        setContentView(R.layout.collage_gridview);
	        
	        if (shared.getScreenSize(this) == Configuration.SCREENLAYOUT_SIZE_XLARGE){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
	        
	        Utils.freeMemory();
	        initImageLoader();

	        // Only DATA, the file path, is read below; the newest-first order carries into both
	        // the grid and the selection list.
	        final String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
	        
	 	    // Order the results by date
	 	    final String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";

	 	    // Stuff them all into a cursor
	 	    @SuppressWarnings("deprecation")
			final Cursor imagecursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, orderBy);
	 
		    // Collect the file paths of all images
		 	imageUrls = new ArrayList<String>();
	
		 	// Visits every row by absolute position, collecting one path per image.
		 	for (int i = 0; i < imagecursor.getCount(); i++) {
			     imagecursor.moveToPosition(i);
			     int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA); 
	             imageUrls.add(imagecursor.getString(dataColumnIndex));
		 	}
		    
		 	// The stub shows while a thumbnail loads and the empty drawable when a URI is empty;
		 	// results are cached in memory and on disc.
		 	options = new DisplayImageOptions.Builder()
		 			.showStubImage(R.drawable.stub)			// Display Stub Image
		 			.showImageForEmptyUri(R.drawable.empty)	// If Empty image found
		 			.cacheInMemory()
		 			.cacheOnDisc()
		 			.build();
	
		 	imageAdapter = new ImageAdapter(this, imageUrls);
		 	GridView imagegrid = (GridView) findViewById(R.id.gridview);
		 	imagegrid.setAdapter(imageAdapter);
		 	
		 	showAds();
		 	
		 	ImageButton leftButton = (ImageButton) findViewById(R.id.left_button);
	        leftButton.setOnClickListener(new View.OnClickListener() {
			
	        	@Override
	        	public void onClick(View v) {
	        		skipChanges();
	        	}
	        });
	        
	        ImageButton applyButton = (ImageButton) findViewById(R.id.apply_button);
		 	applyButton.setOnClickListener(new View.OnClickListener() {
			
		 		@Override
		 		public void onClick(View v) {
		 			
		 			// The previous selection list is emptied before being replaced by a fresh list
		 			// from the adapter.
		 			if (shared.selectedPhotoArray != null) {
		 				shared.selectedPhotoArray.clear();
		 			}
		 			
		 			shared.selectedPhotoArray = imageAdapter.getCheckedItems();
		 			
		 			Toast.makeText(CollageGridview.this, getString(R.string.total_selected_photos) + " " + shared.selectedPhotoArray.size(), Toast.LENGTH_SHORT).show();
		 			
		 			// With nothing checked the toast reports 0 and the screen stays open.
		 			if (shared.selectedPhotoArray.size() > 0) {
		 			
		 				if (doObject == null){
		 					
		 					doObject = EditCollage.class;
		 				}
		 				
			 			Intent intent = new Intent(CollageGridview.this, (Class)doObject);
			 			shared.numberOfPhotos = shared.selectedPhotoArray.size();
			 			CollageGridview.this.startActivity(intent);
			 			CollageGridview.this.finish();
		 			}
		 		}
		 	});
	        
		} catch (Exception e) {
			// Any exception while building the screen ends in this toast and the skip path.
			Toast.makeText(this, ""+getString(R.string.exception_occurred), Toast.LENGTH_SHORT).show();
			skipChanges();
		}
	}
	
	/**
	 * Three worker threads, a memory cache of 1,500,000 bytes holding one size per image, and disc
	 * cache files named by an MD5 hash of the image URI.
	 */
	private void initImageLoader(){
		// Create global configuration and initialize ImageLoader with this configuration
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
	        .threadPoolSize(3)
	        .threadPriority(3)
	        .memoryCacheSize(1500000)
	        .denyCacheImageMultipleSizesInMemory()
	        .discCacheFileNameGenerator(new Md5FileNameGenerator())
	        .enableLogging()
	        .build();
	    
	    imageLoader = ImageLoader.getInstance();
	    imageLoader.init(config);
	}
	
	@Override
	protected void onStop() {
		// Halts pending thumbnail loads once the screen is no longer visible.
		imageLoader.stop();
		super.onStop();
	}
	
	private void skipChanges() {
		
		if (skipObject == null){
  			
  			skipObject = StartCollage.class;
  		}
		
		Intent doIntent = new Intent(CollageGridview.this,  (Class)skipObject);
		doIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		CollageGridview.this.startActivity(doIntent);
		CollageGridview.this.finish();
		System.gc();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			skipChanges();
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Checked state is kept by position rather than in the recycled CheckBox views, so it survives
	 * scrolling; unset positions read as false.
	 */
	public class ImageAdapter extends BaseAdapter {
		
		Context mContext;
		ArrayList<String> mList;
		LayoutInflater mInflater;
		SparseBooleanArray mSparseBooleanArray;
		
		public ImageAdapter(Context context, ArrayList<String> imageList) {
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
			mSparseBooleanArray = new SparseBooleanArray();
			mList = new ArrayList<String>();
			this.mList = imageList;
		}
		
		/**
		 * Returns a new list in grid order (newest first), not in the order boxes were ticked,
		 * making one pass over all images per call.
		 */
		public ArrayList<String> getCheckedItems() {
			ArrayList<String> mTempArry = new ArrayList<String>();
			
			for(int i=0;i<mList.size();i++) {
				if(mSparseBooleanArray.get(i)) {
					mTempArry.add(mList.get(i));
				}
			}
			return mTempArry;
		}

		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The map is updated only after this check, so the count excludes the box being
				// ticked: with 8 ticked a 9th passes (8 > 8 is false), with 9 ticked a 10th is
				// refused (9 > 8); unticking always passes.
				if (imageAdapter != null && imageAdapter.getCheckedItems().size() > maxLimit - 1 && isChecked)
				{
					Toast.makeText(CollageGridview.this, getString(R.string.the_max_limit) + " " + maxLimit, Toast.LENGTH_SHORT).show();
					// setChecked(false) re-enters this listener with isChecked false, which takes
					// the else branch; the put below then writes false again.
					buttonView.setChecked(false);
					mSparseBooleanArray.put((Integer) buttonView.getTag(), false);
				} else {
					mSparseBooleanArray.put((Integer) buttonView.getTag(), isChecked);
				}
			}
		};

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.grid_item, null);
			}
			
			CheckBox mCheckBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
			final ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView1);
		    
		    imageLoader.displayImage("file://" + imageUrls.get(position), imageView, options, new SimpleImageLoadingListener() {
			 @Override
		     public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		     Animation anim = AnimationUtils.loadAnimation(CollageGridview.this, R.anim.fade_in);
		     imageView.setAnimation(anim);
		     anim.start();
			 }
		    });
		    
		    // The tag carries the row position, which is how the one shared listener knows which
		    // image a box belongs to.
		    mCheckBox.setTag(position);
		    // restoring the state of a recycled view must not go through the selection limit
		    mCheckBox.setOnCheckedChangeListener(null);
		    mCheckBox.setChecked(mSparseBooleanArray.get(position));
		    mCheckBox.setOnCheckedChangeListener(mCheckedChangeListener);
		    
			return convertView;
		}
	}
}
