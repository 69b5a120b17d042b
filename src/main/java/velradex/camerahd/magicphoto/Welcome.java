/*
 * Launcher activity with two entry points: the gallery button sends an ACTION_PICK intent for an
 * image from the external MediaStore, and the collage button opens StartCollage. When a pick comes
 * back, its URI is stored on the TheLikepics application object along with a false flag and a null
 * bitmap. Edit is then started with no extras, so the application object is the only hand-off.
 */
package velradex.camerahd.magicphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

/**
 * The launcher screen: picks a photo from the gallery to edit, or starts the grid collage.
 */
public class Welcome extends Activity implements OnClickListener {
	/**
	 * Request code that onActivityResult matches; results carrying any other code are ignored.
	 */
	private static final int PICK_IMAGE = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		Button gallery_button = (Button) findViewById(R.id.gallery_button);
		gallery_button.setOnClickListener(this);
		Button collage_button = (Button) findViewById(R.id.collage_welcom_button);
		collage_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gallery_button:
			Intent pick = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			try {
				startActivityForResult(pick, PICK_IMAGE);
			} catch (Exception e) {
				Toast.makeText(this, R.string.not_found_gallery_app, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.collage_welcom_button:
			startActivity(new Intent(this, StartCollage.class));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick, or one that returns no URI, leaves the application state as it was and
		// starts nothing.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null
				&& data.getData() != null) {
			TheLikepics app = (TheLikepics) getApplication();
			app.setMyUri(data.getData());
			app.setFlag(false);
			app.setMyBitmap(null);
			startActivity(new Intent(this, Edit.class));
		}
	}
}
