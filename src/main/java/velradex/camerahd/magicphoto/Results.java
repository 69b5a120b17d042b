package velradex.camerahd.magicphoto;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows a saved picture; its path comes in the extra "IMAGE_DATA".
 */
public class Results extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.results);
		String path = getIntent().getStringExtra("IMAGE_DATA");
		ImageView imageToShow = (ImageView) findViewById(R.id.imageToShow);
		if (path != null)
			imageToShow.setImageBitmap(BitmapFactory.decodeFile(path));
	}
}
