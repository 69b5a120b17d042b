/*
 * Lays the chosen photos into a square collage, lets the user adjust one cell at a time and add
 * text overlays, then renders and saves the result at full size. onCreate and onStart set up the
 * screen and buttons. Each onResume picks a layout, builds the output-scale rects (realArray) and
 * calls addMyViews, which decodes bitmaps off the UI thread, builds the screen-scale rects
 * (displayArray) and one MyView per cell. Cell edits go to the view at mCurrentView, and text
 * edits go to mCurrentTextView in shared.textViewArray. State passes between activities through
 * the static fields of shared, which skipChanges and saveChanges clear.
 */
package velradex.camerahd.magicphoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class EditCollage extends Activity implements View.OnClickListener {
    /**
     * Ten localized filter labels, filled by intialize in onCreate before onStart hands them to
     * effectAdapter; a list position is the filter type passed to setFilterColor.
     */
    private String[] filterName = new String[10];
    ProgressDialog dialog;
    /**
     * Index of the cell that zoom, rotate, move and filter act on; each of those checks it against
     * mViewsArray first, so an out-of-range value does nothing.
     */
    private int mCurrentView = 0;
    /**
     * Static index into shared.textViewArray, set by setCurrentTextView and reset to 0 after a
     * delete.
     */
    static int mCurrentTextView = 0;

    RelativeLayout selectedLayout;
    SelectedView selectedView = null;
    MyFrame myFrame;
    ArrayList<MyView> mViewsArray;

    /**
     * realArray holds the cell rects at shared.imageSize for saving, and displayArray holds the
     * same layout at shared.width for the screen. Both come from the same shared.layout, so index
     * i names the same cell in each.
     */
    RectArray realArray = null, displayArray = null;
    /**
     * Upper bound on text overlays; also the initial capacity of shared.textViewArray.
     */
    final int MAX = 5;
    /**
     * Static so the static methods setCurrentTextView and setVisibilityForTextTool can reach it;
     * once skipChanges or saveChanges null it, those methods leave the tool bar alone.
     */
    static LinearLayout textTools;

    /**
     * Reads the count kept through MyCounter, adds one and stores it back; runs once per onCreate.
     */
    private void showAds() {
        int counter = MyCounter.getInt(this, 1);
        counter++;
        MyCounter.saveInt(this, counter);

    }

    public int getmCurrentView() {
        return mCurrentView;
    }

    /**
     * Stores the index even when it is out of range, but only moves the selection outline to that
     * cell's display rect when it is valid. It hides the text tool bar so cell and text tools are
     * not shown together. It relies on displayArray and selectedView set by addMyViews and
     * relocateMyViews.
     */
    public void setmCurrentView(int mCurrentView) {
        this.mCurrentView = mCurrentView;
        setVisibilityForTextTool(false);
        if (mCurrentView < 0 || mCurrentView >= displayArray.list.size())
            return;

        selectedView.setMyRect(displayArray.list.get(mCurrentView));
        selectedView.invalidate();
        selectedLayout.bringToFront();
    }

    /**
     * Array order fixes which filter each list row applies: row 0 is filter type 0, and so on up
     * to row 9.
     */
    private void intialize() {
        filterName[0] = this.getString(R.string.filter_autumn);
        filterName[1] = this.getString(R.string.filter_contrast);
        filterName[2] = this.getString(R.string.filter_desert);
        filterName[3] = this.getString(R.string.filter_gb);
        filterName[4] = this.getString(R.string.filter_rb);
        filterName[5] = this.getString(R.string.filter_rg);
        filterName[6] = this.getString(R.string.filter_saturation);
        filterName[7] = this.getString(R.string.filter_thepast);

        filterName[8] = this.getString(R.string.filter_polaroid);
        filterName[9] = this.getString(R.string.filter_sharp);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The smaller screen side becomes the collage's on-screen width, so the square fits in
        // either orientation; for example, a 1080x1920 display gives 1080.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        shared.width = Math.min(metrics.widthPixels, metrics.heightPixels);

        ((Button) findViewById(R.id.collage_frames_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.collage_background_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.collage_effect_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.text_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.collage_tools_button)).setOnClickListener(this);

        ((Button) findViewById(R.id.zoom_out_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.zoom_in_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.rotate_add_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.rotate_right_add_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.move_up_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.move_down_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.move_left_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.move_right_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.save_collage_button)).setOnClickListener(this);

        ((Button) findViewById(R.id.zoom_out_text_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.zoom_in_text_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.delete_text_button)).setOnClickListener(this);

        ListView list = (ListView) findViewById(R.id.list1);
        list.setCacheColorHint(Color.TRANSPARENT);
        list.setDrawSelectorOnTop(true);
        // Tapping a row applies that filter to the current cell, then hides the filter panel if it
        // is showing.
        list.setAdapter(new effectAdapter(this, metrics.density, filterName));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setFilterColor(position);

                LinearLayout ll_listView = (LinearLayout) findViewById(R.id.ll_listview_collage);
                if (ll_listView != null && ll_listView.getVisibility() == View.VISIBLE) {
                    ll_listView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_collage);

        // An extra-large screen locks landscape; every other size locks portrait.
        if (shared.getScreenSize(this) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Utils.freeMemory();
        intialize();
        showAds();

        // Padding here is derived from the output size; addMyViews later replaces it with a
        // screen-based value.
        shared.padding = Utils.getPadding(shared.imageSize);
        selectedLayout = (RelativeLayout) findViewById(R.id.selected_holder);
        textTools = (LinearLayout) findViewById(R.id.edit_text_collage_tool);

        // The overlay list lives in shared and outlasts this activity; it is only created when
        // skipChanges or saveChanges has nulled it.
        if (shared.textViewArray == null)
            shared.textViewArray = new ArrayList<MyTextView>(MAX);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must be reset to the imageSize-based padding because addMyViews left a width-based value
        // and realArray is output geometry.
        shared.padding = Utils.getPadding(shared.imageSize);
        Random rand = new Random();
        // A layout index already stored in shared.layout is kept. Only when it is INVALID is one
        // drawn at random: 0-3 for two photos, 0-5 for three, 0-21 for four, 0-34 for five or six,
        // 0-41 for seven. Any other count uses the single-cell layout.
        switch (shared.numberOfPhotos) {
            case 1:
                realArray = new BuildRect(0, shared.padding, shared.imageSize).oneStyleList();
                break;
            case 2:
                if (shared.layout == shared.INVALID)
                    shared.layout = rand.nextInt(4);
                realArray = new BuildRect(shared.layout, shared.padding, shared.imageSize).twoStyleList();
                break;
            case 3:
                if (shared.layout == shared.INVALID)
                    shared.layout = rand.nextInt(6);
                realArray = new BuildRect(shared.layout, shared.padding, shared.imageSize).threeStyleList();
                break;
            case 4:
                if (shared.layout == shared.INVALID)
                    shared.layout = rand.nextInt(22);
                realArray = new BuildRect(shared.layout, shared.padding, shared.imageSize).fourStyleList();
                break;
            case 5:
                if (shared.layout == shared.INVALID)
                    shared.layout = rand.nextInt(35);
                realArray = new BuildRect(shared.layout, shared.padding, shared.imageSize).fiveStyleList();
                break;
            case 6:
                if (shared.layout == shared.INVALID)
                    shared.layout = rand.nextInt(35);
                realArray = new BuildRect(shared.layout, shared.padding, shared.imageSize).sixStyleList();
                break;
            case 7:
                if (shared.layout == shared.INVALID)
                    shared.layout = rand.nextInt(42);
                realArray = new BuildRect(shared.layout, shared.padding, shared.imageSize).sevenStyleList();
                break;
            default:
                realArray = new BuildRect(0, shared.padding, shared.imageSize).oneStyleList();
                break;
        }

        // A background index from 0 to 21 is drawn only when none is set yet.
        if (shared.background == shared.INVALID)
            shared.background = rand.nextInt(22);

        addMyViews();
    }

    private void addMyViews() {
        // A missing list is created empty. An existing non-empty list skips decoding in
        // doInBackground, so returning from other screens reuses the decoded bitmaps. With no
        // photos a toast is shown and no views are built.
        if (shared.bitmapArray == null) {
            if (shared.numberOfPhotos <= 0) {
                Toast.makeText(this, "" + getString(R.string.exception_occurred), Toast.LENGTH_SHORT).show();
                return;
            }
            shared.bitmapArray = new ArrayList<Bitmap>(shared.numberOfPhotos);
        }

        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog = ProgressDialog.show(EditCollage.this, "",
                        getString(R.string.please_wait), true);

                // Switches padding to screen scale; relocateMyViews uses this value for the holder
                // margins.
                shared.padding = Utils.getPadding(shared.width);
                switch (shared.numberOfPhotos) {
                    case 1:
                        displayArray = new BuildRect(0, shared.padding, shared.width).oneStyleList();
                        break;
                    case 2:
                        displayArray = new BuildRect(shared.layout, shared.padding, shared.width).twoStyleList();
                        break;
                    case 3:
                        displayArray = new BuildRect(shared.layout, shared.padding, shared.width).threeStyleList();
                        break;
                    case 4:
                        displayArray = new BuildRect(shared.layout, shared.padding, shared.width).fourStyleList();
                        break;
                    case 5:
                        displayArray = new BuildRect(shared.layout, shared.padding, shared.width).fiveStyleList();
                        break;
                    case 6:
                        displayArray = new BuildRect(shared.layout, shared.padding, shared.width).sixStyleList();
                        break;
                    case 7:
                        displayArray = new BuildRect(shared.layout, shared.padding, shared.width).sevenStyleList();
                        break;
                    default:
                        displayArray = new BuildRect(0, shared.padding, shared.width).oneStyleList();
                        break;
                }

                mViewsArray = new ArrayList<MyView>();
            }

            @Override
            protected Void doInBackground(Void... params) {

                // Divisor applied to shared.imageSize to get each photo's decode target; see
                // getSize.
                int sampleSize = getSize(shared.numberOfPhotos);
                if (shared.bitmapArray.size() == 0) {
                    // One file per display cell, read from selectedPhotoArray by the same index. A
                    // file that fails to decode is skipped, so bitmapArray can end up shorter than
                    // the cell count.
                    for (int i = 0; i < displayArray.list.size(); i++) {
                        String item = shared.selectedPhotoArray.get(i);
                        Bitmap b = null;
                        Utils.freeMemory();

                        // First pass reads only the dimensions into outWidth and outHeight,
                        // without allocating pixels.
                        BitmapFactory.Options bounds = new BitmapFactory.Options();
                        bounds.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(item, bounds);

                        // Halve the decode size until it no longer exceeds the per-photo target
                        int scale = 1;

                        // Example with imageSize 2048 and sampleSize 2, giving a target of 1024:
                        // for a 4000x3000 photo at scale 1, 4000/1/2 = 2000 >= 1024, so scale
                        // becomes 2. Then 4000/2/2 = 1000 and 3000/2/2 = 750 are both below 1024,
                        // so the loop stops and the photo decodes at about 2000x1500.
                        while (bounds.outWidth / scale / 2 >= shared.imageSize / sampleSize
                                || bounds.outHeight / scale / 2 >= shared.imageSize / sampleSize) {
                            scale *= 2;
                        }
                        bounds.inSampleSize = scale;

                        // Second pass decodes the pixels at the chosen sample size in ARGB_8888
                        // without density scaling.
                        bounds.inJustDecodeBounds = false;
                        bounds.inDither = false;
                        bounds.inScaled = false;
                        bounds.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        b = BitmapFactory.decodeFile(item, bounds);

                        if (b != null) {
                            Matrix m = new Matrix();
                            // Rotates by the degrees CollagePhotos.getOrientation returns for the
                            // file, with filtering; the rotated copy is what gets stored.
                            m.postRotate(CollagePhotos.getOrientation(item));
                            b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
                            shared.bitmapArray.add(b);
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // onPostExecute already runs on the UI thread, so runOnUiThread runs this block
                // right away.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout frame = (RelativeLayout) findViewById(R.id.frame_collage);
                        // Clears the previous frame before adding a new MyFrame built from the
                        // display rects and the background index.
                        frame.removeAllViews();

                        myFrame = new MyFrame(getApplicationContext(), displayArray);
                        myFrame.setBackground(shared.background);
                        myFrame.setLayoutParams(new RelativeLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                        frame.addView(myFrame);

                        // One MyView per photo, placed in the display rect with the same index and
                        // given its cell number i.
                        for (int i = 0; i < shared.numberOfPhotos; i++) {
                            MyRect rect = displayArray.list.get(i);
                            MyView view = new MyView(EditCollage.this, rect, i);
                            view.setStyle(EditCollage.this);
                            int bitmapIndex = i;
                            // When fewer bitmaps were decoded than there are cells, the remaining
                            // cells repeat the last decoded bitmap; with none decoded they stay
                            // empty.
                            if (bitmapIndex >= shared.bitmapArray.size()) {
                                bitmapIndex = shared.bitmapArray.size() - 1;
                            }
                            if (bitmapIndex >= 0)
                                view.setImageBitmap(shared.bitmapArray.get(bitmapIndex));
                            mViewsArray.add(view);
                        }
                        // The views get their sizes and positions in relocateMyViews.
                        relocateMyViews(mViewsArray);
                    }
                });
                // Any exception from dismiss is ignored, so closing the dialog cannot stop the
                // task.
                if (dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            }
        };
        task.execute();
    }

    /**
     * Picks the decode divisor: on screens up to 480 wide, 1 or 2 photos give 2 and more give 3.
     * On wider screens, 1 photo gives 1 and more give 2. More cells mean smaller decodes.
     */
    private int getSize(int numberOfPhotos) {
        int sampleSize;
        if (shared.width <= 480) {
            if (numberOfPhotos == 1 || numberOfPhotos == 2) {
                sampleSize = 2;
            } else {
                sampleSize = 3;
            }
        } else {
            if (numberOfPhotos == 1) {
                sampleSize = 1;
            } else {
                sampleSize = 2;
            }
        }
        return sampleSize;
    }

    /**
     * Like the other cell edits below, returns quietly when no views exist or mCurrentView is out
     * of range.
     */
    private void zoom(float scale) {
        if (mViewsArray.size() <= 0)
            return;
        if (mCurrentView < 0 || mCurrentView >= mViewsArray.size())
            return;
        mViewsArray.get(mCurrentView).setScaletor(scale);
    }

    private void rotation(float rotate) {
        if (mViewsArray.size() <= 0)
            return;
        if (mCurrentView < 0 || mCurrentView >= mViewsArray.size())
            return;
        mViewsArray.get(mCurrentView).setRotateDegrees(rotate);
    }

    private void moveUpDown(float pos) {
        if (mViewsArray.size() <= 0)
            return;
        if (mCurrentView < 0 || mCurrentView >= mViewsArray.size())
            return;
        mViewsArray.get(mCurrentView).setmPosY(pos);
    }

    private void moveLeftRight(float posx) {
        if (mViewsArray.size() <= 0)
            return;
        if (mCurrentView < 0 || mCurrentView >= mViewsArray.size())
            return;
        mViewsArray.get(mCurrentView).setmPosX(posx);
    }

    /**
     * The type is the row position from the filter list, matching the order of filterName.
     */
    private void setFilterColor(int type) {
        if (mViewsArray.size() <= 0)
            return;
        if (mCurrentView < 0 || mCurrentView >= mViewsArray.size())
            return;
        mViewsArray.get(mCurrentView).setColorFilter(type);
    }

    private void relocateMyViews(ArrayList<MyView> mViewsArray) {

        // The photo holder is a square of side shared.width minus twice the padding, inset by the
        // padding on every edge.
        RelativeLayout holder = (RelativeLayout) findViewById(R.id.photos_holder);
        holder.removeAllViews();

        int shared_width = shared.width - (shared.padding * 2);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                shared_width, shared_width);

        layoutParams.setMargins(shared.padding, shared.padding, shared.padding, shared.padding);
        holder.setLayoutParams(layoutParams);

        // A new selection outline each pass; selectedLayout gets the same square params so the
        // outline lines up with the photos.
        selectedView = new SelectedView(this);

        // Clearing selectedLayout first lets the same MyTextView objects be added again below
        // without already having a parent.
        selectedLayout.removeAllViews();
        selectedLayout.setLayoutParams(layoutParams);
        selectedLayout.addView(selectedView);

        for (MyView view : mViewsArray) {
            MyRect rect = view.rect;
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams
                    (rect.getWidth(), rect.getHeight());

            // Each view is placed by margins inside the square: left and top come from the rect,
            // right and bottom are the square side minus its right and bottom. Example: width 1080
            // and padding 20 give a side of 1040, so a rect spanning 0-520 gets a right margin of
            // 520.
            param.setMargins((int) rect.r.left, (int) rect.r.top, (int) (shared_width - rect.r.right),
                    (int) (shared_width - rect.r.bottom));
            view.setLayoutParams(param);
            holder.addView(view);
        }

        // The first overlay, built from shared.text, is added only while shared.isDone is false;
        // the flag then stops it being added on later passes.
        if (!shared.isDone) {
            addTextViewsToList();
            shared.isDone = true;
        }

        // Overlays go into selectedLayout after the outline, so they draw above it and above the
        // photos.
        if (shared.textViewArray.size() > 0) {
            for (MyTextView view : shared.textViewArray) {
                selectedLayout.addView(view);
            }
        } else
            return;
    }

    private void addTextViewsToList() {
        // Adds nothing once MAX overlays exist. The new view's id is its list position, and it
        // starts at scale 1.0.
        if (shared.textViewArray.size() < MAX) {
            Bitmap b = textBitmap(this);

            MyTextView view = new MyTextView(this, b, shared.textViewArray.size(), 1.0f);
            shared.textViewArray.add(view);
        }
    }

    /** The text AddText hands over (shared.text, styleIndex, color) rendered into a bitmap. */
    static Bitmap textBitmap(Context context) {
        // The style comes from TextStyles.all at shared.styleIndex. Its typeface is either a
        // system one or loaded from the asset path it names, always applied bold at size 30.
        TextArt style = TextStyles.all.get(shared.styleIndex);
        TextView textViewArt = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textViewArt.setLayoutParams(params);
        textViewArt.setText(shared.text);
        textViewArt.setTextSize(30);
        textViewArt.setTextColor(shared.color);
        textViewArt.setBackgroundColor(Color.TRANSPARENT);
        Typeface tf;
        if (style.sysFont) {
            tf = style.sysTypeFace;
        } else {
            tf = Typeface.createFromAsset(context.getAssets(), style.typeFace);
        }
        textViewArt.setTypeface(tf, Typeface.BOLD);

        System.gc();
        textViewArt.setDrawingCacheEnabled(true);
        // Measuring with UNSPECIFIED lets the view take the natural size of its text. Laying it
        // out at that size gives the drawing cache real dimensions before
        // FreeDraw.getBitmapFromView captures it.
        textViewArt.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        textViewArt.layout(0, 0, textViewArt.getMeasuredWidth(), textViewArt.getMeasuredHeight());
        textViewArt.buildDrawingCache(true);
        Bitmap b = FreeDraw.getBitmapFromView(textViewArt);
        textViewArt.setDrawingCacheEnabled(false);
        return b;
    }

    private void backgroundSelection() {
        System.gc();
        // This activity stays underneath; on return, onResume rebuilds the collage with whatever
        // background is now in shared.
        Intent backgroundSelection = new Intent(EditCollage.this, BackgroundSelection.class);
        startActivity(backgroundSelection);
    }

    private void layoutSelection() {
        System.gc();
        // On return, onResume rebuilds the collage from shared.layout.
        Intent layoutSelection = new Intent(EditCollage.this, LayoutSelection.class);
        startActivity(layoutSelection);
    }

    /**
     * The requested panel toggles between GONE and VISIBLE while the other is forced GONE, and the
     * text tools are always hidden. For example, pressing the effect button twice shows and then
     * hides the filter list.
     */
    private void showLayout(boolean effect, boolean tool) {
        LinearLayout list = (LinearLayout) findViewById(R.id.ll_listview_collage);
        LinearLayout hsTool = (LinearLayout) findViewById(R.id.edit_tool_collage_panel);

        setVisibilityForTextTool(false);

        if (list != null) {
            if (effect) {
                if (list.getVisibility() == View.GONE) {
                    list.setVisibility(View.VISIBLE);
                    list.bringToFront();
                } else {
                    list.setVisibility(View.GONE);
                }
            } else
                list.setVisibility(View.GONE);
        }

        if (hsTool != null) {
            if (tool) {
                if (hsTool.getVisibility() == View.GONE) {
                    hsTool.setVisibility(View.VISIBLE);
                    hsTool.bringToFront();
                } else {
                    hsTool.setVisibility(View.GONE);
                }
            } else {
                hsTool.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the text tool bar and records which overlay the text zoom and delete buttons act on.
     */
    public static void setCurrentTextView(int position) {
        setVisibilityForTextTool(true);
        mCurrentTextView = position;
    }

    private static void setVisibilityForTextTool(boolean visible) {
        if (textTools != null) {
            // Raised to the front even when being hidden.
            textTools.bringToFront();
            if (visible) {
                if (textTools.getVisibility() != View.VISIBLE) {
                    textTools.setVisibility(View.VISIBLE);
                }
            } else {
                if (textTools.getVisibility() != View.GONE) {
                    textTools.setVisibility(View.GONE);
                }
            }
        }
    }

    public static void bringTextViewToFront() {
        // Raises the selected overlay above its siblings only when the index is within the list's
        // size.
        if (mCurrentTextView <= shared.textViewArray.size()-1) {
            MyTextView view = shared.textViewArray.get(mCurrentTextView);
            if (view != null)
                view.bringToFront();
        }
    }

    /**
     * Does nothing with no overlays. Otherwise it removes the current one from the screen and the
     * list, then renumbers the rest so each id equals its position. For example, deleting index 1
     * of three turns the old id 2 into 1. Selection then returns to overlay 0.
     */
    private void deleteTextView() {
        if (shared.textViewArray.size() <= 0)
            return;

        selectedLayout.removeView(shared.textViewArray.get(mCurrentTextView));
        shared.textViewArray.remove(mCurrentTextView);

        for (int i = 0; i < shared.textViewArray.size(); i++) {
            shared.textViewArray.get(i).setViewId(i);
        }

        mCurrentTextView = 0;
    }

    /**
     * Returns quietly when there are no overlays or the index is out of range.
     */
    private void zoomText(float scale) {
        if (shared.textViewArray.size() <= 0)
            return;
        if (mCurrentTextView < 0 || mCurrentTextView >= shared.textViewArray.size())
            return;
        shared.textViewArray.get(mCurrentTextView).setScaletor(scale);
    }

    private void addTexts() {
        System.gc();
        // Both static fields on AddText are set to this class before AddText starts; on return,
        // onResume rebuilds the views.
        AddText.doObject = EditCollage.class;
        AddText.skipObject = EditCollage.class;
        Intent addText = new Intent(EditCollage.this, AddText.class);
        startActivity(addText);
    }


    @Override
    public void onClick(View v) {
        // Button pairs map to signed steps: the zoom buttons use 0.1 and -0.1, rotation uses -3
        // and 3, up and down use 3 and -3, left and right use -3 and 3.
        switch (v.getId()) {
            case R.id.zoom_out_button:
                zoom(0.1f);
                break;

            case R.id.zoom_in_button:
                zoom(-0.1f);
                break;

            case R.id.rotate_add_button:
                rotation(-3.0f);
                break;

            case R.id.rotate_right_add_button:
                rotation(3.0f);
                break;

            case R.id.save_collage_button:
                saveChanges();
                break;

            case R.id.move_up_button:
                moveUpDown(3.0f);
                break;

            case R.id.move_down_button:
                moveUpDown(-3.0f);
                break;

            case R.id.move_left_button:
                moveLeftRight(-3.0f);
                break;

            case R.id.move_right_button:
                moveLeftRight(3.0f);
                break;

            case R.id.zoom_out_text_button:
                zoomText(0.1f);
                break;

            case R.id.zoom_in_text_button:
                zoomText(-0.1f);
                break;

            case R.id.delete_text_button:
                deleteTextView();
                break;

            case R.id.collage_frames_button:
                layoutSelection();
                break;


            case R.id.collage_background_button:
                backgroundSelection();
                break;

            case R.id.text_button:
                addTexts();
                break;

            case R.id.collage_effect_button:
                showLayout(true, false);
                break;

            case R.id.collage_tools_button:
                showLayout(false, true);
                break;

        }
    }

    /**
     * Drops the decoded bitmaps and overlays by nulling the shared lists, so the next collage
     * decodes and creates them again. It then opens StartCollage and finishes.
     */
    private void skipChanges() {
        if (shared.bitmapArray != null) {
            shared.bitmapArray.clear();
            shared.bitmapArray = null;
        }

        if (shared.textViewArray != null) {
            shared.textViewArray.clear();
            shared.textViewArray = null;
        }

        if (textTools != null) {
            textTools = null;
        }

        Intent startCollage = new Intent(EditCollage.this, StartCollage.class);
        startActivity(startCollage);
        finish();
        System.gc();
    }

    private void saveChanges() {
        // onPreExecute takes down the on-screen state and restores output-scale padding.
        // doInBackground renders each cell, the frame and the text into one full-size bitmap,
        // saves it and opens Results.
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                dialog = ProgressDialog.show(EditCollage.this, "",
                        getString(R.string.saving), true);
                super.onPreExecute();

                filterName = null;
                selectedView = null;
                if (displayArray.list != null)
                    displayArray.list.clear();
                // Padding goes back to the imageSize-based value because the drawing below uses
                // realArray coordinates.
                shared.padding = Utils.getPadding(shared.imageSize);
                shared.bitmapArray.clear();
                shared.bitmapArray = null;
                textTools = null;
                selectedLayout = null;
            }

            @Override
            @SuppressLint("SimpleDateFormat")
            protected Void doInBackground(Void... params) {
                Utils.freeMemory();
                ArrayList<Object> list = new ArrayList<Object>(shared.numberOfPhotos);
                // Each view renders its photo at the size of its output rect. Indexing mViewsArray
                // by i relies on it holding a view for every rect, which both lists get from the
                // same photo count and layout.
                for (int i = 0; i < realArray.list.size(); i++) {
                    MyRect rect = realArray.list.get(i);
                    MyView view = mViewsArray.get(i);
                    Bitmap b = view.buildBitmap(rect);
                    list.add(b);
                }
                mViewsArray.clear();

                // The output is a square of shared.imageSize on each side.
                Bitmap b = Bitmap.createBitmap(shared.imageSize, shared.imageSize, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);

                for (int i = 0; i < realArray.list.size(); i++) {
                    Utils.freeMemory();
                    MyRect rect = realArray.list.get(i);
                    // Each cell is drawn at its rect offset by the padding. The list slot is then
                    // replaced with a string so that cell's bitmap is no longer held by the list.
                    c.drawBitmap((Bitmap) list.get(i), rect.r.left + shared.padding,
                            rect.r.top + shared.padding, p);
                    list.set(i, "Cleared");
                }

                list.clear();
                myFrame.onFinish();
                System.gc();

                // The frame is drawn after the photos so it covers their edges.
                c.drawBitmap(myFrame.drawFinalFrame(realArray), 0, 0, p);
                realArray.list.clear();
                myFrame = null;
                Utils.freeMemory();

                // Text overlays draw last, on top of everything. The shared list is then nulled so
                // a later editor starts with none.
                for (MyTextView view : shared.textViewArray) {
                    view.buildBitmap(c);
                }
                shared.textViewArray.clear();
                shared.textViewArray = null;

                String photoName = "IMG_"
                        + new SimpleDateFormat("yyyyMMdd_HHmmss")
                        .format(new Date());

                // The file name is IMG_ followed by the current date and time in yyyyMMdd_HHmmss
                // form. The value returned by Edit.saveImage is passed to Results as the
                // IMAGE_DATA extra.
                String mSavedImageData = Edit.saveImage(b, photoName,
                        getContentResolver());
                Intent resultIntent = new Intent(EditCollage.this, Results.class);
                resultIntent.putExtra("IMAGE_DATA", mSavedImageData);
                startActivity(resultIntent);

                finish();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Exceptions from dismiss are ignored here too.
                if (dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
                Utils.freeMemory();
                super.onPostExecute(result);
            }
        };
        task.execute();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // saveChanges nulls selectedLayout, hence the check; otherwise the outline and overlays
        // are detached until relocateMyViews adds them back.
        if (selectedLayout != null)
            selectedLayout.removeAllViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog still showing when the activity is destroyed, ignoring any
        // exception from dismiss.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks whether to keep the work: yes saves the collage and no discards it through
        // skipChanges. Returning true consumes the key, so the default back handling does not
        // finish the activity. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.app_name);
            alert.setMessage(R.string.alert_to_save_changes);
            alert.setPositiveButton(R.string.yes,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                saveChanges();
                            } catch (final Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    skipChanges();
                }
            });
            alert.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
