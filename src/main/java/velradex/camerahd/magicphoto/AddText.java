/*
 * Lets the user enter a caption, choose one of the TextStyles.all styles from a grid of samples,
 * pick a preset string or a colour, and see a live preview. The static shared holder carries the
 * preview colour (shared.color) between the style grid, the colour picker and createTextView.
 * Apply stores the text, the style index and isDone=false in shared, then opens doObject. Skip
 * stores only isDone=true, then opens skipObject. Both destinations default to EditCollage.
 */
package velradex.camerahd.magicphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class AddText extends Activity implements ColorPickerDialog.OnColorChangedListener {
	
	private EditText  editText			   	= null;
	/**
	 * Index into TextStyles.all of the style last picked in the grid; it starts at 0 to match the
	 * initial preview and is copied to shared.styleIndex on apply.
	 */
	private int       selectedTextStyleIndex	= 0;
	private LinearLayout textPreviewPanel   = null;
	
	/**
	 * Destination classes for the skip and apply paths, cast to Class when the Intent is built and
	 * set to EditCollage while still null; being static, a value once set lasts for the life of
	 * the loaded class.
	 */
	static Object skipObject = null;
	static Object doObject   = null;
	
    private void initPreviewText (String preview_text, int selectedTextStyle) {
    	// Clearing first means each call leaves exactly one preview TextView in the panel instead
    	// of stacking them.
    	textPreviewPanel.removeAllViews();
		TextView tempTV = createTextView(preview_text, selectedTextStyle, false);
		textPreviewPanel.addView(tempTV);
	}
    
    private void showAds(){
		// Here the persisted counter is only raised by one; no ad is requested on this screen.
		int count = MyCounter.getInt(this, 1);
		count++;
		MyCounter.saveInt(this, count);
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_text);
        
        Utils.freeMemory();
        
        textPreviewPanel = (LinearLayout) findViewById(R.id.text_preview_panel);
        // The first preview uses style 0, so that style's colour seeds shared.color before
        // createTextView reads it.
        TextArt ta = TextStyles.all.get(0);
		shared.color  = ta.textColor;
        initPreviewText(getString(R.string.preview_text), 0);
        
        editText = (EditText) findViewById(R.id.text_edit_id);
        
		showAds();
        
        // afterTextChanged callback listener
        TextWatcher watcher = new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit rebuilds the preview in the current style, including edits made by
				// setText from the preset dialog.
				String preview_text = editText.getText().toString();
				initPreviewText(preview_text, selectedTextStyleIndex);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
		};
        
        editText.addTextChangedListener(watcher);
        
        GridView gridView = (GridView) findViewById(R.id.textGrid);
          gridView.setAdapter(new TextAdapter());
          gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                	ChangePreviewText(position, false);
                	selectedTextStyleIndex = position;
                }
            });
          
          ImageButton applyButton = (ImageButton) findViewById(R.id.apply_button);
          applyButton.setOnClickListener(new View.OnClickListener() {
		
          		@Override
          		public void onClick(View v) {
          			String txt = editText.getText().toString();

  				  	// A field holding only spaces is refused too, because split drops trailing
  				  	// empty strings: "   ".split(" ") has length 0.
  				  	if (txt.equals("") || txt.split(" ").length == 0) {
  				  		Toast.makeText(AddText.this, AddText.this.getString(R.string.please_enter_text), Toast.LENGTH_SHORT).show();
  				  	} else {
  				  		
  				  		if (doObject == null){
  				  			
  				  			doObject = EditCollage.class;
  				  		}
  				  		
  				  		Intent addTextIntent = new Intent(AddText.this, (Class)doObject);
  				  		addTextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
  				  		// The text, completion flag and style reach the next screen only through
  				  		// the static shared holder, since the Intent carries no extras.
  				  		shared.text = txt;
  				  		shared.isDone = false;
  				  		shared.styleIndex = selectedTextStyleIndex;
  				  		AddText.this.startActivity(addTextIntent);
  				  		AddText.this.finish();
  				  	}
          		}
          });
          
          Button add_text_button = (Button) findViewById(R.id.add_text_button);
          add_text_button.setOnClickListener(new View.OnClickListener() {
	        	
        	  @Override
  			public void onClick(View v) {
        		  // 9 is the only id onCreateDialog builds itself; any other id goes to the
        		  // superclass.
        		  showDialog(9);
  			}
          });
          
          Button color_text_button = (Button) findViewById(R.id.color_text_button);
          color_text_button.setOnClickListener(new View.OnClickListener() {
	        
        	  @Override
  			public void onClick(View v) {
        		  // The picker opens on the current preview colour and reports the choice back
        		  // through colorChanged on this activity.
        		  ColorPickerDialog pick_color = new ColorPickerDialog(AddText.this, AddText.this, shared.color);
        		  pick_color.show();
  			}
          });
          
          ImageButton leftButton = (ImageButton) findViewById(R.id.left_button);
          leftButton.setOnClickListener(new View.OnClickListener() {
  		
          		@Override
          		public void onClick(View v) {
          			skipChanges();
          		}
          	});
    }
    
    /**
     * Falls back to the placeholder string when the field is empty, so a style picked before
     * typing still shows a sample; a grid pick (isSelectedColor false) resets shared.color to the
     * style's own colour, while a picker call keeps the colour just chosen.
     */
    private void ChangePreviewText(int position, boolean isSelectedColor) 
    {
    	String preview_text = editText.getText().toString();
    	if (preview_text.equals("")) preview_text = getString(R.string.preview_text);
    	TextArt ta = TextStyles.all.get(position);
    	
    	if (!isSelectedColor) shared.color = ta.textColor;
        initPreviewText(preview_text, position);
    }
    
    private void skipChanges() {
		
		if (skipObject == null){
  			
  			skipObject = EditCollage.class;
  		}
		
		Intent doIntent = new Intent(AddText.this,  (Class)skipObject);
		// Unlike apply, this path sets isDone to true and leaves shared.text and shared.styleIndex
		// as they were.
		shared.isDone = true;
		doIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		AddText.this.startActivity(doIntent);
		AddText.this.finish();
		System.gc();
	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same exit as the left button, so both routes lead to skipObject.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			skipChanges();
		}
		
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
    protected Dialog onCreateDialog (int id) {
    	Dialog dialog;
    	switch(id) {
    		case 9:
    			dialog = new AlertDialog.Builder(this)
    					.setItems(R.array.dialog_standart_text, new DialogInterface.OnClickListener() {
								
    								@Override
    								public void onClick(DialogInterface dialog, int which) {
    									// which indexes the same string array the list was built
    									// from, so the tapped item lands in the field and the
    									// TextWatcher then refreshes the preview.
    									editText.setText(getResources().getStringArray(R.array.dialog_standart_text)[which]);
    									dialog.cancel();
    								}
    						})
    					.create();
    			break;
    	
    		default:
    			dialog = super.onCreateDialog(id);
    			break;
    	}
    	return dialog;
    }
    
    /**
     * Grid cells show the sample "ABC" in each style's own colour; getView builds a new view on
     * every call rather than reusing convertView.
     */
    public class TextAdapter extends BaseAdapter {
        
    	@Override
		public final int getCount()
        {
            return TextStyles.all.size();
        }

		@Override
		public final Object getItem(int position)
		{
			return TextStyles.all.get(position);
		}

		@Override
		public final long getItemId(int position)
		{
			return position;
		}
	
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	TextView tmp = createTextView("ABC", position, true);
        	LinearLayout l = new LinearLayout(AddText.this);
        	l.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.WRAP_CONTENT, GridView.LayoutParams.WRAP_CONTENT));
        	l.addView(tmp);
			return l;
        }
    }
    
    /**
     * is_grid separates the two uses: grid samples always take the style's colour, while the
     * preview takes shared.color unless it equals shared.INVALID. A non-system font is loaded from
     * the asset path ta.typeFace on every call.
     */
    private TextView createTextView (String preview_text, final int position, boolean is_grid) {
        TextView textView = new TextView(AddText.this);
        textView.setText(preview_text);
        textView.setTextSize(30);        
        textView.setBackgroundColor(Color.TRANSPARENT);
  	     	   	      
	  	 TextArt ta = TextStyles.all.get(position);
	  	 
	  	 if (is_grid == true) {
	  		textView.setTextColor(ta.textColor);
	  	 } else {
	  		if (shared.color != shared.INVALID) {
		  		textView.setTextColor(shared.color);
		  	 } else {
		  		textView.setTextColor(ta.textColor);
		  	 }
	  	 }
		 
	
		 Typeface tf;
		 if (ta.sysFont) {
			 tf = ta.sysTypeFace;
		 } else {
			 tf = Typeface.createFromAsset(getAssets(), ta.typeFace);
		 }
		 
		 textView.setTypeface(tf);
        
        return textView;
    }

	@Override
	public void colorChanged(int color) {
		// The colour is stored before the refresh, and isSelectedColor true stops
		// ChangePreviewText from overwriting it with the style's default.
		shared.color = color;
    	ChangePreviewText(selectedTextStyleIndex, true);
	}
}
