/*
 * Shows the collage start screen, where three settings panels each open a radio-button dialog for
 * corner style, corner size and output image size. Choices are stored as the strings "0", "1" or
 * "2" in the "grid_collage_settings" preferences and mirrored into static fields of shared:
 * roundedCornerSize depends on style and size together, imageSize on the size choice alone.
 * onCreate first reads the stored codes to fill the labels and fields, then wires the panels.
 * Tapping the start text hands CollageGridview its classes and limit and opens it, while Back goes
 * to Welcome.
 */
package velradex.camerahd.magicphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class StartCollage extends Activity {
	/**
	 * Reads the MyCounter value for this context, with 1 passed as the second argument, adds one
	 * and saves it, so each onCreate raises the stored count by one.
	 */
	private void showAds() {

			int temp = MyCounter.getInt(StartCollage.this, 1);
			temp++;
			MyCounter.saveInt(StartCollage.this, temp);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_collage);
		// Extra-large screens are locked to landscape and every other screen size to portrait.
		if(shared.getScreenSize(StartCollage.this) == Configuration.SCREENLAYOUT_SIZE_XLARGE) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Utils.freeMemory();
		showAds();
		
		TextView logo_collage_tv = (TextView) findViewById(R.id.logo_collage_textview);
		// The logo uses the same asset font as the first TextStyles preset, loaded from the assets
		// folder and drawn bold.
		Typeface font = Typeface.createFromAsset(getAssets(), TextStyles.kechuyen);
		logo_collage_tv.setTypeface(font, Typeface.BOLD);
		
		// Initial values
		TextView txtView = (TextView) findViewById(R.id.start_textview);
		// Resets any layout and background left in shared from a previous collage, so neither
		// carries over into the next one.
		shared.layout = shared.INVALID;
		shared.background = shared.INVALID;
		
		// Set up collage settings parameters
		final SharedPreferences settings = getSharedPreferences("grid_collage_settings", MODE_PRIVATE);
			
		// Setup rounded corner settings
		final String styleShow = settings.getString("corner_style", "0");
		final TextView cornerStyleView = (TextView) findViewById(R.id.corner_style_result_textview);
		// Style code "0" means rounded. Any other code turns rounding off and forces the radius to
		// 0, and the size branch below leaves that 0 alone because it only assigns while the style
		// is "0".
		if(Integer.valueOf(styleShow) == 0) { 
			cornerStyleView.setText(R.string.with_rounded_corners); }
		else {
			cornerStyleView.setText(R.string.without_rounded_corners);
			shared.roundedCornerSize = 0;
		}
					
		final String cornerSizeShow = settings.getString("corner_size", "2");
		final TextView cornerSizeView = (TextView) findViewById(R.id.rounded_corner_size_result_textview);
		// Size codes "0", "1" and "2" map to radii 12, 10 and 7. The label is always set but the
		// radius only when rounded: style "0" with size "1" gives roundedCornerSize 10, while
		// style "1" with size "1" shows the medium label and keeps 0. A code outside 0 to 2 sets
		// neither label nor radius.
		if(Integer.valueOf(cornerSizeShow) == 0) { 
			cornerSizeView.setText(R.string.large_size);
			if(Integer.valueOf(styleShow) == 0) shared.roundedCornerSize = 12;
		}
		else if(Integer.valueOf(cornerSizeShow) == 1) {
			cornerSizeView.setText(R.string.medium_size);
			if(Integer.valueOf(styleShow) == 0) shared.roundedCornerSize = 10;
		}
		else if(Integer.valueOf(cornerSizeShow) == 2) {
			cornerSizeView.setText(R.string.normal_size);
			if(Integer.valueOf(styleShow) == 0) shared.roundedCornerSize = 7;
		}
					
		// Setup image size output settings
		final String imageSizeShow = settings.getString("image_size", "0");
		final TextView imageSizeView = (TextView)findViewById(R.id.image_size_result_textview);
		// Image size codes "0", "1" and "2" give output sizes 900, 800 and 700, and the default
		// "0" makes a fresh install start at 900.
		if(Integer.valueOf(imageSizeShow) == 0) { 
			imageSizeView.setText(R.string.large_size);
			shared.imageSize = 900;
		}
		else if(Integer.valueOf(imageSizeShow) == 1) {
			imageSizeView.setText(R.string.middle_size);
			shared.imageSize = 800;
		}
		else if(Integer.valueOf(imageSizeShow) == 2) {
			imageSizeView.setText(R.string.small_size);
			shared.imageSize = 700;
		}
			
		LinearLayout llStyle = (LinearLayout) findViewById(R.id.corner_style_settings_panel);
		llStyle.setOnClickListener(new View.OnClickListener() {
				
			public void onClick(View v) {
				LayoutInflater factory = LayoutInflater.from(StartCollage.this);				
				View mView = factory.inflate(R.layout.layout_settings_corner_style, null);
				final RadioGroup rg_corner_style = (RadioGroup) mView.findViewById(R.id.rg_corner_style_settings);
				// Re-reads the stored style on every tap rather than using the value captured in
				// onCreate, so the preselected button reflects changes saved earlier in this
				// dialog.
				final String styleShow = settings.getString("corner_style", "0");
				if(Integer.valueOf(styleShow) == 0) {
					RadioButton rounded = (RadioButton) rg_corner_style.findViewById(R.id.rounded_corner_style);
					rounded.setChecked(true);
				}
				else { 
					RadioButton normalCorner = (RadioButton) rg_corner_style.findViewById(R.id.normal_corner_style);
					normalCorner.setChecked(true);
				}					
				AlertDialog.Builder alert = new AlertDialog.Builder(StartCollage.this);	
				alert.setTitle(R.string.collage_style_settings_title);
				alert.setIcon(R.drawable.gear);			
				alert.setView(rg_corner_style);
				
				// The only button is the negative one, labelled as OK, and it is what saves;
				// closing the dialog any other way leaves the preferences, the labels and shared
				// unchanged.
				alert.setNegativeButton(R.string.collage_settings_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						SharedPreferences.Editor editor = settings.edit();
						switch(rg_corner_style.getCheckedRadioButtonId()) {
						case R.id.rounded_corner_style:
							editor.putString("corner_style", "0");
							cornerStyleView.setText(R.string.with_rounded_corners);
							// Switching back to rounded restores the radius from the stored size
							// code, since choosing square corners had set it to 0; for example
							// size "2" brings back 7.
							final String cornerSizeShow = settings.getString("corner_size", "2");
							if(Integer.valueOf(cornerSizeShow) == 0) { 
								shared.roundedCornerSize = 12;
							}
							else if(Integer.valueOf(cornerSizeShow) == 1) {
								shared.roundedCornerSize = 10;
							}
							else if(Integer.valueOf(cornerSizeShow) == 2) {
								shared.roundedCornerSize = 7;
							}
							break;
						case R.id.normal_corner_style:
							editor.putString("corner_style", "1");
							cornerStyleView.setText(R.string.without_rounded_corners);
							shared.roundedCornerSize = 0;
							break;
						}
						// commit writes synchronously before the dialog closes. If no button is
						// checked, the switch matches nothing and an empty edit is committed.
						editor.commit();
					dialog.cancel();
					}
				});
				alert.show();	
			}
		});
			
		LinearLayout llCornerSize = (LinearLayout) findViewById(R.id.rounded_corner_size_settings_panel);
		llCornerSize.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				LayoutInflater factory = LayoutInflater.from(StartCollage.this);				
				View mView = factory.inflate(R.layout.layout_settings_corner_size, null);
				final RadioGroup rg_corner_size = (RadioGroup) mView.findViewById(R.id.rg_corner_size_settings);
				final String cornerSizeShow = settings.getString("corner_size", "2");
				if(Integer.valueOf(cornerSizeShow) == 0) { 
					RadioButton largRB = (RadioButton) rg_corner_size.findViewById(R.id.large_corner_size);
					largRB.setChecked(true);
				}
				else if(Integer.valueOf(cornerSizeShow) == 1) {
					RadioButton mediumRB = (RadioButton) rg_corner_size.findViewById(R.id.medium_corner_size);
					mediumRB.setChecked(true);
				}
				else if(Integer.valueOf(cornerSizeShow) == 2) {					
					RadioButton normalRB = (RadioButton) rg_corner_size.findViewById(R.id.normal_corner_size);
					normalRB.setChecked(true);
				}				
				AlertDialog.Builder alert = new AlertDialog.Builder(StartCollage.this);	
				alert.setTitle(R.string.rounded_corner_size_settings_title);					
				alert.setIcon(R.drawable.gear);
				alert.setView(rg_corner_size);							
				alert.setNegativeButton(R.string.collage_settings_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						SharedPreferences.Editor editor = settings.edit();
						// The style is read from preferences here, so a style saved in the other
						// dialog is honoured without reopening the screen.
						String styleShow = settings.getString("corner_style", "0");
						switch(rg_corner_size.getCheckedRadioButtonId()) {
						case R.id.large_corner_size:
							editor.putString("corner_size", "0");
							cornerSizeView.setText(R.string.large_size);
							if(Integer.valueOf(styleShow) == 0) shared.roundedCornerSize = 12;
							break;
						case R.id.medium_corner_size:
							editor.putString("corner_size", "1");
							cornerSizeView.setText(R.string.medium_size);
							if(Integer.valueOf(styleShow) == 0) shared.roundedCornerSize = 10;
							break;
						case R.id.normal_corner_size:
							editor.putString("corner_size", "2");
							cornerSizeView.setText(R.string.normal_size);
							if(Integer.valueOf(styleShow) == 0) shared.roundedCornerSize = 7;
							break;
						}
						editor.commit();
						// The cases above set a radius only while the style is "0"; this line
						// keeps square corners at 0 whatever size code was just chosen.
						if(Integer.valueOf(styleShow) == 1) shared.roundedCornerSize = 0;
						dialog.cancel();
					}
				});
			alert.show();	
			}
		});		
			  
		LinearLayout imageSize = (LinearLayout)findViewById(R.id.image_size_settings_panel);
		imageSize.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				LayoutInflater factory = LayoutInflater.from(StartCollage.this);				
				View mView = factory.inflate(R.layout.layout_settings_image_size, null);
				final RadioGroup rg_image_size = (RadioGroup) mView.findViewById(R.id.rg_image_size_settings);
				final String imageSizeShow = settings.getString("image_size", "0");
				
				if(Integer.valueOf(imageSizeShow) == 0) {
					RadioButton largeRB = (RadioButton)rg_image_size.findViewById(R.id.large_image_size);
					largeRB.setChecked(true);
				}
				else if(Integer.valueOf(imageSizeShow) == 1) {
					RadioButton middleRB = (RadioButton)rg_image_size.findViewById(R.id.middle_image_size);
					middleRB.setChecked(true);
				}
				else if(Integer.valueOf(imageSizeShow) == 2) {					
					RadioButton smallRB = (RadioButton) rg_image_size.findViewById(R.id.small_image_size);
					smallRB.setChecked(true);
				}
								
				AlertDialog.Builder alert = new AlertDialog.Builder(StartCollage.this);	
				alert.setTitle(R.string.image_size_settings_title);					
				alert.setIcon(R.drawable.gear);
				alert.setView(rg_image_size);
				
				alert.setNegativeButton(R.string.collage_settings_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						SharedPreferences.Editor editor = settings.edit();
						// Unlike the corner settings, the image size depends on this choice alone,
						// so each case writes both the preference and shared.imageSize directly.
						switch(rg_image_size.getCheckedRadioButtonId()) {
						case R.id.large_image_size:
							editor.putString("image_size", "0");
							imageSizeView.setText(R.string.large_size);
							shared.imageSize = 900;
							break;
						case R.id.middle_image_size:
							editor.putString("image_size", "1");
							imageSizeView.setText(R.string.middle_size);
							shared.imageSize = 800;
							break;
						case R.id.small_image_size:
							editor.putString("image_size", "2");
							imageSizeView.setText(R.string.small_size);
							shared.imageSize = 700;
							break;
						}
						editor.commit();
						dialog.cancel();
					}
				});					
				alert.show();	
			}
		});
		
		txtView.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// The target classes and the limit of 7 reach CollageGridview through its static
				// fields, so they must be assigned before startActivity; finish then takes this
				// screen off the back stack.
				CollageGridview.skipObject = StartCollage.class;
				CollageGridview.doObject = EditCollage.class;
				CollageGridview.maxLimit = 7;
				Intent intent2 = new Intent(StartCollage.this, CollageGridview.class);
				startActivity(intent2);
				finish();
			}
		});
	}
	
	private void skipChanges() {
		Intent ulIntent = new Intent(StartCollage.this, Welcome.class);
		// FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing Welcome in the task
		// before showing it.
		ulIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		StartCollage.this.startActivity(ulIntent);
		finish();
		return;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is intercepted to go to Welcome, and the event is still passed on to super
			// afterwards.
			skipChanges();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
