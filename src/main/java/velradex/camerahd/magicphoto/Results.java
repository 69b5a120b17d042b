package velradex.camerahd.magicphoto;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Shows a saved picture; its path comes in the extra "IMAGE_DATA", empty when the save failed.
 */
public class Results extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.results);
		String path = getIntent().getStringExtra("IMAGE_DATA");
		ImageView imageToShow = (ImageView) findViewById(R.id.imageToShow);
		// A null path shows nothing. An empty path decodes to no bitmap, so only the toast below
		// appears.
		if (path != null)
			imageToShow.setImageBitmap(BitmapFactory.decodeFile(path));
		// Edit.saveImage hands on an empty path when the picture could not be saved.
		if ("".equals(path))
			Toast.makeText(this, getString(R.string.not_save_changes), Toast.LENGTH_SHORT).show();
	}
}
