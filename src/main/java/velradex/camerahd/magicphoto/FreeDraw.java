/*
 * Free-hand drawing over a copy of the application's bitmap scaled to the screen. onCreate checks
 * the bitmap, picks the orientation from its aspect, scales it to fill the screen height for
 * landscape or the width for portrait, and lays a freeDrawView of the same size over it. Finished
 * strokes live in the application's parallel paths and paints lists. Undo and redo move the last
 * entries between those lists and undonePaths and undonePaints. The menu list changes the shared
 * brush mPaint, and each finished stroke gets its own copy of it. Saving renders the whole layout
 * into a new bitmap that replaces the application's bitmap. Each opening also advances a counter
 * that triggers an interstitial ad at MyCounter.threshold.
 */
package velradex.camerahd.magicphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class FreeDraw extends Activity implements ColorPickerDialog.OnColorChangedListener, View.OnClickListener,
        AdListener {

    /**
     * Holds the source bitmap and the stroke and undo lists, so strokes survive as long as the
     * application object does.
     */
    TheLikepics app;
    RelativeLayout rl;
    /**
     * A field so that touches on the drawing view can hide the menu.
     */
    ListView listView;

    /**
     * Screen size in pixels from the display metrics, used only to compute the scaled size.
     */
    private int heightScreen;
    private int widthScreen;
    /**
     * Current brush, used live for the stroke in progress; touch_up copies its settings into each
     * finished stroke, so later changes affect only new strokes.
     */
    private Paint mPaint;
    /**
     * Both mask filters are built once in onCreate and shared by reference with every stroke paint
     * that uses them.
     */
    private MaskFilter mEmboss;
    private MaskFilter mBlur;
    private DisplayMetrics metrics;

    /**
     * Stays null unless the threshold was reached; onReceiveAd can only fire after loadAd, which
     * needs it to be set.
     */
    private InterstitialAd interstitialAds = null;

    // Counts screen openings and loads an interstitial once the threshold is reached
    private void showAds() {
        int temp = MyCounter.getInt(this, 1);
        if (temp < MyCounter.threshold) {
            temp++;
            MyCounter.saveInt(this, temp);
            return;

        } else {
            MyCounter.saveInt(this, 1);
            interstitialAds = new InterstitialAd(this, shared.adUnitId);
            interstitialAds.setAdListener(this);
            AdRequest adr = new AdRequest();
            interstitialAds.loadAd(adr);
        }
    }

    @Override
    public void onDismissScreen(Ad arg0) {
    }

    @Override
    public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
    }

    @Override
    public void onLeaveApplication(Ad arg0) {
    }

    @Override
    public void onPresentScreen(Ad arg0) {
    }

    /**
     * Shows the interstitial as soon as it has loaded, if it reports ready.
     */
    @Override
    public void onReceiveAd(Ad arg0) {
        if (interstitialAds.isReady()) {
            interstitialAds.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.paint);

            app = (TheLikepics) getApplication();

            Utils.freeMemory();
            // Leaves before anything reads the size of a bitmap that is missing or recycled.
            if (app.getMyBitmap() == null || app.getMyBitmap().isRecycled()) {
                Toast.makeText(this, getString(R.string.exception_occurred), Toast.LENGTH_SHORT).show();
                skipChanges();
                return;
            }
            try {
                // A square image counts as portrait.
                if (app.getMyBitmap().getWidth() <= app.getMyBitmap().getHeight()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } catch (Exception e) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            showAds();

            rl = (RelativeLayout) findViewById(R.id.frameDraw);
            metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            heightScreen = metrics.heightPixels;
            widthScreen = metrics.widthPixels;

            Bitmap mBitmap;
            RelativeLayout.LayoutParams params;

            int getWidth = app.getMyBitmap().getWidth();
            int getHeight = app.getMyBitmap().getHeight();

            // Multiplies before dividing to keep precision; integer division truncates. For
            // example, a 2000x1000 bitmap on a screen 1280 pixels high becomes 2560x1280, and a
            // 1000x1500 bitmap on a screen 720 wide becomes 720x1080. The scaled side can exceed
            // the screen.
            if (getWidth > getHeight) {
                System.gc();
                mBitmap = Bitmap.createScaledBitmap(app.getMyBitmap(), (heightScreen * getWidth) / getHeight,
                        (heightScreen), true);
                params = new RelativeLayout.LayoutParams((heightScreen * getWidth) / getHeight, (heightScreen));
            } else {
                System.gc();
                mBitmap = Bitmap.createScaledBitmap(app.getMyBitmap(), widthScreen,
                        (widthScreen * getHeight) / getWidth, true);
                params = new RelativeLayout.LayoutParams(widthScreen, (widthScreen * getHeight) / getWidth);

            }

            ImageView img = (ImageView) findViewById(R.id.image_view);
            if (mBitmap != null) {
                img.setImageBitmap(mBitmap);

            }
            // The layout takes the scaled image's size, so the bitmap captured on save has those
            // dimensions.
            rl.setLayoutParams(params);

            final freeDrawView myView = new freeDrawView(this);
            myView.setLayoutParams(params);
            // Inserted at child index 1, so it is drawn after the child at index 0.
            rl.addView(myView, 1);

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setDither(true);
            mPaint.setColor(Color.RED);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            // The starting width 9 equals the medium option in executeAction.
            mPaint.setStrokeWidth(9);

            // EmbossMaskFilter arguments: light direction {1,1,1}, ambient 0.4, specular 6, blur
            // radius 3.5.
            mEmboss = new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.4f, 6, 3.5f);

            mBlur = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);

            System.gc();
            listView = (ListView) findViewById(R.id.list1);
            listView.setCacheColorHint(Color.TRANSPARENT);
            listView.setDrawSelectorOnTop(true);
            listView.setAdapter(new PaintAdapter(this));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    executeAction(position);
                    if (listView != null && listView.getVisibility() == View.VISIBLE) {
                        // Picking an option closes the menu.
                        listView.setVisibility(View.GONE);

                    }
                }
            });
            ((Button) findViewById(R.id.cancel_button)).setOnClickListener(this);
            ((Button) findViewById(R.id.config_button)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listView != null && listView.getVisibility() == View.GONE) {
                        listView.setVisibility(View.VISIBLE);
                    }
                }
            });

            ((Button) findViewById(R.id.undo_button)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Moves the last path and its paint together so both list pairs keep matching
                    // indices; does nothing when there are no strokes.
                    if (app.paths.size() > 0) {
                        app.undonePaths.add(app.paths.remove(app.paths.size() - 1));
                        app.undonePaints.add(app.paints.remove(app.paints.size() - 1));
                        myView.invalidate();
                    }

                }
            });
            ((Button) findViewById(R.id.redo_button)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // touch_up never empties the undone lists, so a redo after new drawing appends
                    // the older stroke after the newer ones.
                    if (app.undonePaths.size() > 0) {
                        app.paths.add(app.undonePaths.remove(app.undonePaths.size() - 1));
                        app.paints.add(app.undonePaints.remove(app.undonePaints.size() - 1));
                        myView.invalidate();
                    }
                }
            });
            ((Button) findViewById(R.id.apply_button)).setOnClickListener(this);
            System.gc();
        } catch (Exception e) {
            System.gc();
            Toast.makeText(FreeDraw.this, "" + getString(R.string.exception_occurred), Toast.LENGTH_SHORT).show();
            skipChanges();
        }
    }

    /**
     * 0 opens the colour picker. 1 to 3 choose emboss, blur or no mask, and each also clears the
     * transfer mode and restores full alpha. 4 to 6 set widths 14, 9 and 4. Any other value is
     * ignored.
     */
    public void executeAction(int actionItem) {
        switch (actionItem) {
            case 0:
                new ColorPickerDialog(this, this, mPaint.getColor()).show();
                break;

            case 1: {
                mPaint.setXfermode(null);
                mPaint.setAlpha(0xFF);
                mPaint.setMaskFilter(mEmboss);
                break;
            }
            case 2: {
                mPaint.setXfermode(null);
                mPaint.setAlpha(0xFF);
                mPaint.setMaskFilter(mBlur);
                break;
            }
            case 3: {
                mPaint.setXfermode(null);
                mPaint.setAlpha(0xFF);
                mPaint.setMaskFilter(null);
                break;
            }

            case 4:
                mPaint.setStrokeWidth(14);
                break;

            case 5:
                mPaint.setStrokeWidth(9);
                break;
            case 6:
                mPaint.setStrokeWidth(4);
                break;

            default:
                break;
        }
    }

    private void skipChanges() {
        Intent cancelLaunch = new Intent(FreeDraw.this, Edit.class);
        startActivity(cancelLaunch);
        this.finish();
        System.gc();
    }

    /**
     * Creates an ARGB_8888 bitmap the size of the view and draws the view's background, or white
     * when there is none, underneath the view. createBitmap throws if the view has zero width or
     * height.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        return bm;
    }

    /**
     * When called on the UI thread, runOnUiThread runs the block at once, so the catch below also
     * covers failures inside it. The capture replaces the application bitmap only when it is
     * non-null.
     */
    private void saveChanges() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    Bitmap bm;
                    rl.setDrawingCacheEnabled(true);
                    rl.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec
                            .makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
                    rl.buildDrawingCache(true);
                    bm = getBitmapFromView(rl);
                    rl.setDrawingCacheEnabled(false);

                    if (bm != null) {
                        app.setMyBitmap(bm);
                        Intent editIntent = new Intent(FreeDraw.this, Edit.class);
                        startActivity(editIntent);
                        finish();
                    }

                }
            });

        } catch (Exception e) {
            Toast.makeText(FreeDraw.this, "" + getString(R.string.not_save_changes), Toast.LENGTH_SHORT).show();
            skipChanges();
        }

    }

    /**
     * Yes saves and returns to Edit; No discards the strokes on screen and returns to Edit.
     */
    private void alertToExit() {

        AlertDialog.Builder alert = new AlertDialog.Builder(FreeDraw.this);
        alert.setTitle(R.string.app_name);
        alert.setMessage(R.string.alert_to_save_changes);
        // Select Yes
        alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                saveChanges();
            }
        });
        // Select No
        alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                skipChanges();
            }
        });
        alert.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming Back means the dialog decides how the screen is left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            alertToExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finished strokes are replayed from the application lists on each draw, with the stroke in
     * progress drawn last using the live brush.
     */
    public class freeDrawView extends View implements View.OnTouchListener {
        private Bitmap mBitmap;
        private Canvas mCanvas;
        private Path mPath;
        private float mX, mY;
        private static final float TOUCH_TOLERANCE = 4;

        public freeDrawView(Context c) {
            super(c);
            // mCanvas draws into this 1x1 bitmap; what appears on screen comes from the path lists
            // replayed in onDraw.
            mBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            setFocusable(true);
            setFocusableInTouchMode(true);
            setOnTouchListener(this);
            mCanvas = new Canvas(mBitmap);
            mPath = new Path();

        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawBitmap(mBitmap, 0, 0, null);

            // Paths and paints share indices; null entries are skipped.
            for (int i = 0; i <= app.paths.size() - 1; i++) {
                Path tempPath = app.paths.get(i);
                Paint tempPaint = app.paints.get(i);
                if (tempPath != null && tempPaint != null) {
                    canvas.drawPath(tempPath, tempPaint);
                }
            }
            canvas.drawPath(mPath, mPaint);
        }

        private void touch_start(float x, float y) {
            mPath.reset();
            mPath.moveTo(x, y);
            mX = x;
            mY = y;
        }

        /**
         * Extends the path only after a move of at least 4 pixels on either axis, using a
         * quadratic curve to the midpoint with the previous point as control. For example, from
         * (10,10) to (16,12) dx is 6, so it adds quadTo(10,10,13,11).
         */
        private void touch_move(float x, float y) {
            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
            }
        }

        private void touch_up() {
            // Closes the curve from the last midpoint to the last accepted point.
            mPath.lineTo(mX, mY);
            mCanvas.drawPath(mPath, mPaint);
            // A separate paint copy keeps this stroke's look fixed when the brush changes later.
            Paint tempPaint = new Paint();
            tempPaint.setAntiAlias(true);
            tempPaint.setDither(true);
            tempPaint.setColor(mPaint.getColor());
            tempPaint.setStyle(Paint.Style.STROKE);
            tempPaint.setStrokeJoin(Paint.Join.ROUND);
            tempPaint.setStrokeCap(Paint.Cap.ROUND);
            tempPaint.setStrokeWidth(mPaint.getStrokeWidth());
            tempPaint.setMaskFilter(mPaint.getMaskFilter());
            tempPaint.setXfermode(mPaint.getXfermode());
            tempPaint.setAlpha(mPaint.getAlpha());

            app.paints.add(tempPaint);
            app.paths.add(mPath);

            // The finished Path object now belongs to the list, so a new one is needed or the next
            // touch would reset it.
            mPath = new Path();
        }

        public boolean onTouch(View v, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();

            // Touching the canvas closes the menu.
            if (listView != null && listView.getVisibility() == View.VISIBLE) {
                listView.setVisibility(View.GONE);
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touch_start(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touch_move(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touch_up();
                    invalidate();
                    break;
            }
            // Returning true on the down event keeps the move and up events of the gesture coming
            // to this listener.
            return true;
        }

    }

    /**
     * Callback from ColorPickerDialog; only strokes started after this use the new colour.
     */
    public void colorChanged(int color) {
        mPaint.setColor(color);
    }

    /**
     * Apply saves without asking, while cancel goes through the same dialog as Back.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_button:
                saveChanges();
                break;
            case R.id.cancel_button:
                alertToExit();
                break;
            default:
                break;

        }
    }

}
