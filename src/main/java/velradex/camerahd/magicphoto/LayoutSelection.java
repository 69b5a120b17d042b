/*
 * Shows the collage layouts for the current photo count, then moves on to EditCollage. onCreate
 * fixes the orientation, raises a stored counter and fills the grid with a LayoutAdapter whose
 * style is shared.numberOfPhotos. Tapping a cell stores its position in shared.layout before
 * leaving. The left button and the back key leave without touching it, and each exit goes through
 * skipChanges, which finishes this activity.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

public class LayoutSelection extends Activity {

    private DisplayMetrics displayMetrics;

    // Increment the stored counter
    private void showAds() {
        // Read, add one, save back: each onCreate raises the stored value by one.
        int counterValue = MyCounter.getInt(this, 1);
        counterValue++;
        MyCounter.saveInt(this, counterValue);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_collages);

        // Extra-large screens are locked to landscape, all others to portrait.
        if (shared.getScreenSize(this) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Utils.freeMemory();

        showAds();

        displayMetrics = new DisplayMetrics();
        // densityDpi supplies the dpi number that LayoutAdapter compares with the DENSITY_*
        // constants.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        GridView gridView = (GridView) findViewById(R.id.layout_selection_grid);
        gridView.setAdapter(new LayoutAdapter(this, shared.numberOfPhotos, displayMetrics.densityDpi));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Set before skipChanges, so the chosen position is in place by the time
                // EditCollage starts.
                shared.layout = position;
                skipChanges();
            }
        });


        Button leftButton = (Button) findViewById(R.id.collage_layout_left_button);
        leftButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                skipChanges();
            }
        });

    }

    /**
     * start the next activity
     */
    private void skipChanges() {
        Intent intent = new Intent(LayoutSelection.this, EditCollage.class);
        // If EditCollage is already in the task, the activities above it are closed rather than a
        // new one being stacked on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // finish takes this screen off the stack, so leaving EditCollage does not return here.
        finish();
        System.gc();
    }

    //  If user press back button
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts like the left button; the event is still passed on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            skipChanges();
        }
        return super.onKeyDown(keyCode, event);

    }

}
