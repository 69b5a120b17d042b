/*
 * Shows the background grid and returns to EditCollage. A tap stores its position in
 * shared.background first; the left button and the back key return without storing anything. Each
 * creation also advances a persisted visit counter, and when the counter reaches
 * MyCounter.threshold it is reset and an interstitial is requested, then shown from onReceiveAd
 * once ready.
 */
package velradex.camerahd.magicphoto;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class BackgroundSelection extends Activity implements AdListener {
	
	private DisplayMetrics displayMetrics;
	private InterstitialAd interstitialAds = null;
	
	/**
	 * With threshold 3 and a stored 1, two visits raise the count to 3, and the third visit writes
	 * 1 back and loads an ad.
	 */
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
		// This runs only after loadAd, so interstitialAds is already set; show waits for isReady.
		if (interstitialAds.isReady()){
			interstitialAds.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.background_collages);
		
		// Extra-large screens are locked to landscape and all others to portrait.
		if (shared.getScreenSize(this) == Configuration.SCREENLAYOUT_SIZE_XLARGE){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		Utils.freeMemory();
		
		showAds();
		
		displayMetrics = new DisplayMetrics();
		WindowManager windowManager = getWindowManager();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		
		GridView gridview = (GridView) findViewById(R.id.background_selection_grid);
		// densityDpi is widened to float for the adapter's size thresholds.
		gridview.setAdapter(new BackgroundAdapter(this, displayMetrics.densityDpi));
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The raw grid position is stored: 0-9 refer to the tiled images and 10-21 to the
				// solid colours.
				shared.background = position;
				skipChanges();
			}
		});
		
		Button left_button = (Button) findViewById(R.id.collage_background_left_button);
		left_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				skipChanges();
			}
		});
	}
	
	private void skipChanges() {
		Intent intent = new Intent(BackgroundSelection.this, EditCollage.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.gc();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			skipChanges();
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
