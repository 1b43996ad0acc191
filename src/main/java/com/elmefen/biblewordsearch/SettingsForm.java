/*
 * Settings screen where each button or checkbox gets a listener holding this activity: new game,
 * close, change name, leaderboard, line colours, other apps, keep score and hints. onCreate builds
 * the hint dialog once, from the string set in key 2, and the hint button shows that prebuilt
 * dialog. showHighScoreDialog and showMessageDialog are public and build a new dialog on every
 * call.
 */
package com.elmefen.biblewordsearch;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Iterator;

public class SettingsForm extends Activity {

    public void showHighScoreDialog() {
    	
    	View  createDialogLayout = LayoutInflater.from(this).inflate(R.layout.highscoredialog,null);
							
		AlertDialog.Builder popupDialogBuilder = new AlertDialog.Builder(SettingsForm.this);
		popupDialogBuilder.setTitle("Found Words Leaderboard");
				
		final EditText editTextDialogAlias = (EditText) createDialogLayout.findViewById(R.id.editTextAlias);

		popupDialogBuilder.setPositiveButton("Save ",  new SaveNameDialogListener(SettingsForm.this, editTextDialogAlias));

		popupDialogBuilder.setNegativeButton("Cancel",  new DismissDialogListener(SettingsForm.this));

		
    	//view and show dialog
        popupDialogBuilder.setView(createDialogLayout);
        AlertDialog HighScoreAlert= popupDialogBuilder.create();

        // Filled from key 30 after create() and before show(), so the dialog opens showing the
        // current name.
        editTextDialogAlias.setText(PreferenceStore.getCharValue("30", getApplicationContext()));
        HighScoreAlert.show();
    }
    
	/**
	 * YES goes to ConfirmResetListener and NO to CancelDialogListener; the text comes from the
	 * caller.
	 */
	public void showMessageDialog(String strTitle, String strMessage) {
		new AlertDialog.Builder(this).setTitle(strTitle).setMessage(strMessage)
				.setPositiveButton("YES",
						new ConfirmResetListener(SettingsForm.this))
				.setNegativeButton("NO",
						new CancelDialogListener(SettingsForm.this)).show();
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(0, 0);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingsform);	

		AppFlags.filesDir = getApplicationContext().getFilesDir().getPath() + "/";
    	
		Button newWordSearch = (Button) findViewById(R.id.buttonNewGame);
		newWordSearch.setOnClickListener(new NewSearchClickListener(SettingsForm.this));

		Button closeButton = (Button) findViewById(R.id.buttonCancel);
		closeButton.setOnClickListener(new CloseActivityListener(SettingsForm.this));

		// Each entry is trimmed, appended with one space, then split on single spaces. For
		// example, {"Noah", "Abraham"} becomes "Noah Abraham " and sorts to [Abraham, Noah], since
		// split drops the trailing empty piece. An entry with an inner space becomes two items.
		// Sorting fixes the order, which set iteration does not guarantee.
		Iterator iterator = PreferenceStore.getSetValue("2", getApplicationContext()).iterator();
		String hintArrayString = "";
        while (iterator.hasNext()) {
        	hintArrayString = hintArrayString + ((String) iterator.next()).trim() + " ";  
        }
        
        String[] hintArrayName = hintArrayString.split(" ");
		Arrays.sort(hintArrayName);

    	
    	View  createDialogLayout = LayoutInflater.from(this).inflate(R.layout.hintdialog,null);
							
		AlertDialog.Builder popupDialogBuilder = new AlertDialog.Builder(this);
		popupDialogBuilder.setTitle("Note: Hints taken do not count towards your total score.");
				
		// The dialog rows and the listener share the same sorted array, so a clicked index maps
		// straight to its hint name.
		popupDialogBuilder.setItems(hintArrayName,  new ChoiceSelectListener(SettingsForm.this, hintArrayName));

		
    	//view and show dialog
        popupDialogBuilder.setView(createDialogLayout);		
        // Built once per onCreate and shared by the show and close listeners, so the hint list
        // reflects key 2 as it was when the screen opened.
        final AlertDialog hintDialog = popupDialogBuilder.create();
		
		Button hintCloseButton = (Button) createDialogLayout.findViewById(R.id.buttonHintClose);
		hintCloseButton.setOnClickListener(new DialogDismissListener(SettingsForm.this, hintDialog));

		Button hintButton = (Button) findViewById(R.id.buttonHint);
		hintButton.setOnClickListener(new DialogShowListener(SettingsForm.this, hintDialog));
		
		Button setAliasButton = (Button) findViewById(R.id.buttonChangeName);
		setAliasButton.setOnClickListener(new SettingsActionListener(SettingsForm.this));

		Button viewScoreButton = (Button) findViewById(R.id.buttonLeaderboard);
		viewScoreButton.setOnClickListener(new OpenAliasWebListener(SettingsForm.this));

		Button drawColorsButton = (Button) findViewById(R.id.buttonLineColor);
		drawColorsButton.setOnClickListener(new LineColorClickListener(SettingsForm.this));

		Button OtherAppButton = (Button) findViewById(R.id.buttonOtherApps);
		OtherAppButton.setOnClickListener(new OtherAppsClickListener(SettingsForm.this));
		
		CheckBox checkKeepScore = (CheckBox) findViewById(R.id.checkKeepScore);
		
		// Only the exact value YES checks the box.
		if(PreferenceStore.getCharValue("31", getApplicationContext()).equals("YES")){
			checkKeepScore.setChecked(true);
		}else{
			checkKeepScore.setChecked(false);
		}
		
		// The listener is attached after the initial state is set, so the setChecked call above
		// does not fire it.
		checkKeepScore.setOnCheckedChangeListener(new OptionCheckedListener(SettingsForm.this));
		
	}


	
}
