/*
 * Lets the user preview one of 17 colour-matrix filters on the bitmap held by the application
 * object, then keep it or discard it. onCreate shows that bitmap unchanged and fills the filter
 * list. Tapping a row only sets a ColorMatrixColorFilter on the ImageView and records filterId and
 * processedFlag. Apply, or Yes in the back-key dialog, calls writeBitmap, which builds the same
 * matrix again, bakes it into a new bitmap through MatrixSet.applyFilters and stores it back in
 * the application. Every exit then goes through skipChanges to the Edit screen.
 */
package velradex.camerahd.magicphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class Filters extends Activity implements View.OnClickListener {
    /**
     * Application object that holds the shared bitmap; this screen reads it for display and
     * replaces it only in writeBitmap.
     */
    TheLikepics app;
    ImageView img;
    MatrixSet ms;
    /**
     * Set when a filter is previewed and cleared after writing; writeBitmap changes nothing while
     * it is false.
     */
    boolean processedFlag = false;

    /**
     * Becomes true only when the user leaves through apply, cancel or the back dialog, so onStop
     * clears the image view only then and not when the screen is just sent to the background.
     */
    private boolean allowToStop = false;
    /**
     * -1 means no filter has been chosen yet; the range check in writeBitmap rejects it.
     */
    private int filterId = -1;
    /**
     * Length 17 matches positions 0 to 16 in choosenFilters, so list position, name and matrix
     * share one index.
     */
    private String[] filterName = new String[17];

    private void showAds() {
        // Reads the counter through MyCounter with 1 passed alongside, adds one and saves it back;
        // nothing else happens here.
        int temp = MyCounter.getInt(this, 1);
        temp++;
        MyCounter.saveInt(this, temp);
    }

    /**
     * The order of these entries must follow the case numbers in choosenFilters, or a row's label
     * would name a different matrix than the one applied.
     */
    private void intialize() {
        filterName[0] = getString(R.string.filter_autumn);
        filterName[1] = getString(R.string.filter_contrast);
        filterName[2] = getString(R.string.filter_blackout);
        filterName[3] = getString(R.string.filter_desaturate);
        filterName[4] = getString(R.string.filter_desert);
        filterName[5] = getString(R.string.filter_displace);
        filterName[6] = getString(R.string.filter_gb);
        filterName[7] = getString(R.string.filter_ghost);
        filterName[8] = getString(R.string.filter_rb);
        filterName[9] = getString(R.string.filter_rg);
        filterName[10] = getString(R.string.filter_saturation);
        filterName[11] = getString(R.string.filter_thepast);
        filterName[12] = getString(R.string.filter_swap);
        filterName[13] = getString(R.string.filter_polaroid);
        filterName[14] = getString(R.string.filter_light);
        filterName[15] = getString(R.string.filter_sharp);
        filterName[16] = getString(R.string.filter_lomoart);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effect);
        try {
            // Extra-large screens are locked to landscape and all others to portrait.
            if (shared.getScreenSize(this) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            app = (TheLikepics) getApplication();
            img = (ImageView) findViewById(R.id.image_view);
            allowToStop = false;
            Utils.freeMemory();
            showAds();

            // The bitmap stays unfiltered until apply; previews change only how the view draws it.
            img.setImageBitmap(app.getMyBitmap());
            final Button apply_button = (Button) findViewById(R.id.apply_button);
            apply_button.setOnClickListener(this);
            final Button cancel_button = (Button) findViewById(R.id.cancel_button);
            cancel_button.setOnClickListener(this);

            final TextView textView = (TextView) findViewById(R.id.effectName);
            textView.setText(getString(R.string.colors_tool) + ": " + getString(R.string.filter_original));

            ms = new MatrixSet();
            // Filled before the adapter below receives filterName, so the rows have their labels.
            intialize();

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            final ListView listView = (ListView) findViewById(R.id.list1);
            listView.setCacheColorHint(Color.TRANSPARENT);
            listView.setDrawSelectorOnTop(true);
            listView.setAdapter(new effectAdapter(this, metrics.density, filterName));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions outside 0..16 are ignored, so the null that choosenFilters returns
                    // for unknown positions never reaches the view here.
                    if (position >= 0 && position <= filterName.length - 1) {
                        System.gc();
                        // setColorFilter replaces any earlier filter on the view, so choosing
                        // another row swaps the preview instead of stacking filters.
                        img.setColorFilter(choosenFilters(position));
                        processedFlag = true;
                        filterId = position;
                        textView.setText(getString(R.string.colors_tool) + ": " + filterName[position]);
                    }
                }
            });

            // Tapping the image toggles the filter list
            img.setOnTouchListener(new View.OnTouchListener() {
                // Switches only between VISIBLE and INVISIBLE; a list in any other state is left
                // alone. Returning false leaves the event to the view's own handling.
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (listView.getVisibility() == View.VISIBLE) {
                            listView.setVisibility(View.INVISIBLE);
                        } else if (listView.getVisibility() == View.INVISIBLE) {
                            listView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        return true;
                    }
                    return false;
                }

            });

        } catch (Exception e) {
            // Any failure during setup shows a message and returns to the Edit screen.
            Toast.makeText(this, "" + getString(R.string.exception_occurred), Toast.LENGTH_SHORT).show();
            skipChanges();
        }
    }

    /**
     * Only navigates; saving, if any, must happen before this call because the activity finishes
     * here.
     */
    private void skipChanges() {
        Intent lauchsave = new Intent(Filters.this, Edit.class);
        startActivity(lauchsave);
        this.finish();
        System.gc();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers an onCreate that failed before img was assigned.
        if (allowToStop && img != null) {
            img.setImageBitmap(null);
        }
        System.gc();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_button:
                // Runs before skipChanges so the Edit screen opens with the filtered bitmap.
                writeBitmap();
                processedFlag = false;

                allowToStop = true;
                skipChanges();
                break;

            case R.id.cancel_button:
                allowToStop = true;
                skipChanges();
                break;

            default:
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the activity does not finish until the user answers the
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder alert = new AlertDialog.Builder(Filters.this);
            alert.setTitle(R.string.app_name);
            alert.setMessage(R.string.alert_to_save_changes);
            // Select Yes
            alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    writeBitmap();
                    processedFlag = false;
                    allowToStop = true;
                    skipChanges();
                }
            });
            // Select No
            alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    allowToStop = true;
                    skipChanges();
                }
            });
            alert.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Needs both processedFlag and a valid filterId. On failure it shows a toast and keeps the
     * original bitmap, and the caller still leaves the screen.
     */
    private void writeBitmap() {
        try {
            if (processedFlag && filterId >= 0 && filterId <= filterName.length - 1) {
                System.gc();
                // This local MatrixSet hides the field of the same name; it only runs
                // applyFilters.
                MatrixSet ms = new MatrixSet();
                app.setMyBitmap(ms.applyFilters(app.getMyBitmap(), choosenFilters(filterId)));
            }
        } catch (Exception e) {
            Toast.makeText(this, "" + getString(R.string.not_save_changes), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new filter on each call from the MatrixSet matrix for that position, and returns
     * null for any unlisted position. Preview and save both call this method, so the saved result
     * uses the same matrix that was shown.
     */
    private ColorMatrixColorFilter choosenFilters(int position) {
        ColorMatrixColorFilter choosenOne;
        switch (position) {
            case 0:
                choosenOne = new ColorMatrixColorFilter(ms.Autumn());
                break;
            case 1:
                choosenOne = new ColorMatrixColorFilter(ms.Contrast());
                break;
            case 2:
                choosenOne = new ColorMatrixColorFilter(ms.Blackout());
                break;
            case 3:
                choosenOne = new ColorMatrixColorFilter(ms.Desaturate());
                break;
            case 4:
                choosenOne = new ColorMatrixColorFilter(ms.Desert());
                break;
            case 5:
                choosenOne = new ColorMatrixColorFilter(ms.Displace());
                break;
            case 6:
                choosenOne = new ColorMatrixColorFilter(ms.GandB());
                break;
            case 7:
                choosenOne = new ColorMatrixColorFilter(ms.Ghost());
                break;
            case 8:
                choosenOne = new ColorMatrixColorFilter(ms.RandB());
                break;
            case 9:
                choosenOne = new ColorMatrixColorFilter(ms.RandG());
                break;
            case 10:
                choosenOne = new ColorMatrixColorFilter(ms.Saturation());
                break;
            case 11:
                choosenOne = new ColorMatrixColorFilter(ms.ThePast());
                break;
            case 12:
                choosenOne = new ColorMatrixColorFilter(ms.Swap());
                break;
            case 13:
                choosenOne = new ColorMatrixColorFilter(ms.Polaroid());
                break;
            case 14:
                choosenOne = new ColorMatrixColorFilter(ms.Light());
                break;
            case 15:
                // The only entry that takes arguments. Its fixed values 1, 1.75 and 2.15 make the
                // preview and the saved result match.
                choosenOne = new ColorMatrixColorFilter(ms.sharp(1f, 1.75f, 2.15f));
                break;
            case 16:
                choosenOne = new ColorMatrixColorFilter(ms.Lomoart());
                break;
            case 36:
                choosenOne = new ColorMatrixColorFilter(ms.Lomoart());
                break;
            default:
                choosenOne = null;
                break;
        }

        return choosenOne;
    }

}
