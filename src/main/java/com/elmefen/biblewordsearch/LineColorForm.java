/*
 * Shows the drag, found-word and frame colours. Each colour is stored as four integer preferences
 * and passed to Color.argb as alpha, red, green and blue. onCreate paints the three swatches,
 * hands this activity to a listener on each button, and picks one of two layouts depending on
 * whether the line-colour preference is RANDOM. A shared Handler runs previewUpdater two seconds
 * after creation, and onDestroy removes it.
 */
package com.elmefen.biblewordsearch;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class LineColorForm extends Activity{
	public void showHelpDialog() {
		// Builds a new ColorPickerDialog on every call; nothing is kept between calls.
		new ColorPickerDialog(this).show();
	}
	
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(0, 0);
	}
		
	/**
	 * The no-argument constructor binds to the looper of the thread that builds the activity,
	 * which is the main thread. The same instance both posts the preview and removes it in
	 * onDestroy.
	 */
	Handler handler = new Handler();
	
    private Runnable previewUpdater = new ColorPreviewUpdater(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linecolorsform);	

		// Stored in a static with a trailing slash, so a bare file name can be appended. The
		// swatch colours below come from keys 4–7 (drag), 10–13 (found) and 32–35 (frame).
		AppFlags.filesDir = getApplicationContext().getFilesDir().getPath() + "/";
 		
		((TextView) findViewById(R.id.textViewDragColor)).setBackgroundColor(Color.argb(PreferenceStore.getIntValue("4", getApplicationContext()),
				PreferenceStore.getIntValue("5", getApplicationContext()),
				PreferenceStore.getIntValue("6", getApplicationContext()),
				PreferenceStore.getIntValue("7", getApplicationContext())));
		

		((TextView) findViewById(R.id.textViewFoundColor)).setBackgroundColor(Color.argb(PreferenceStore.getIntValue("10", getApplicationContext()),
				PreferenceStore.getIntValue("11", getApplicationContext()),
				PreferenceStore.getIntValue("12", getApplicationContext()),
				PreferenceStore.getIntValue("13", getApplicationContext())));

		((TextView) findViewById(R.id.textViewFrameColor)).setBackgroundColor(Color.argb(PreferenceStore.getIntValue("32", getApplicationContext()),
				PreferenceStore.getIntValue("33", getApplicationContext()),
				PreferenceStore.getIntValue("34", getApplicationContext()),
				PreferenceStore.getIntValue("35", getApplicationContext())));

		// There are two close buttons with different listeners, and only one is visible at a time;
		// the RANDOM check below decides which.
		Button buttonCancel = (Button) findViewById(R.id.buttonCancel);
		buttonCancel.setOnClickListener(new FinishOnClickListener(LineColorForm.this));
							
		Button buttonCancel2 = (Button) findViewById(R.id.buttonCancel2);
		buttonCancel2.setOnClickListener(new ExitOnClickListener(LineColorForm.this));

		Button frameColorButton = (Button) findViewById(R.id.buttonFrameColor);
		frameColorButton.setOnClickListener(new FrameModeListener(LineColorForm.this));

		Button dragColorButton = (Button) findViewById(R.id.buttonDragColor);
		dragColorButton.setOnClickListener(new DragModeListener(LineColorForm.this));
		
		Button lineColorButton = (Button) findViewById(R.id.buttonLineColor);
		lineColorButton.setOnClickListener(new DrawModeListener(LineColorForm.this));

		TextView textViewFoundColor = (TextView) findViewById(R.id.textViewFoundColor);
		TextView textViewColor = (TextView) findViewById(R.id.TextView02);
		TextView textViewWhite = (TextView) findViewById(R.id.textViewWhiteTwo);

		CheckBox checkBoxRandom = (CheckBox) findViewById(R.id.checkBoxRandom);

		View line4 = findViewById(R.id.line4);
		View line3 = findViewById(R.id.line3);

	 	// Random mode hides the line-colour button, the found swatch and its two labels, swaps
	 	// divider line3 for line4, and shows buttonCancel2 instead of buttonCancel. The else
	 	// branch is the exact inverse.
	 	if(PreferenceStore.getCharValue("1", getApplicationContext()).equals("RANDOM")){
			checkBoxRandom.setChecked(true);
			lineColorButton.setVisibility(View.INVISIBLE);
			// setHeight takes pixels, so the 2 and 55 used here do not scale with screen density.
			lineColorButton.setHeight(2);
			
			textViewFoundColor.setVisibility(View.INVISIBLE);
			textViewColor.setVisibility(View.INVISIBLE);
			textViewWhite.setVisibility(View.INVISIBLE);

			line4.setVisibility(View.VISIBLE);
			line3.setVisibility(View.INVISIBLE);
			
			buttonCancel.setVisibility(View.INVISIBLE);
			buttonCancel2.setVisibility(View.VISIBLE);
			
		}else{
			checkBoxRandom.setChecked(false);
			lineColorButton.setVisibility(View.VISIBLE);
			lineColorButton.setHeight(55);
			
			textViewFoundColor.setVisibility(View.VISIBLE);
			textViewColor.setVisibility(View.VISIBLE);
			textViewWhite.setVisibility(View.VISIBLE);
			
			line4.setVisibility(View.INVISIBLE);
			line3.setVisibility(View.VISIBLE);
			
			buttonCancel.setVisibility(View.VISIBLE);
			buttonCancel2.setVisibility(View.INVISIBLE);
		}

		// The listener receives every view toggled above so it can switch between the same two
		// layouts when the box changes. Keep its argument list in step with the block above.
		checkBoxRandom.setOnCheckedChangeListener(
				new RandomToggleListener(
						LineColorForm.this, 
						lineColorButton, 
						textViewFoundColor,
						textViewColor,
						textViewWhite,
						line4,
						line3,
						buttonCancel,
						buttonCancel2
						));
		
		// The first preview update runs 2000 ms after creation.
		handler.postDelayed(previewUpdater, 2000);

	}

	  @Override
	    protected void onDestroy() {
	        super.onDestroy();

	        // Removing the callback keeps a still-pending preview run from executing after the
	        // activity is destroyed.
	        handler.removeCallbacks(previewUpdater);
	    }

					
}
