/*
 * Screen for entering a screen name and PIN, filled from keys 30 and 43. onCreate hides every
 * entry field and button, gives each listener the views it reads or changes, and posts
 * checkConnectionRunnable 200 ms later. Back depends on key 44, which HighScore sets to NEWPLAYER
 * or EXISTING before opening this form.
 */
package com.elmefen.biblewordsearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ScreenNameForm extends Activity{

	Handler handler = new Handler();
	Runnable checkConnectionRunnable = new ScreenNameOnlineChecker(ScreenNameForm.this);
	Runnable submitRunnable = new ScreenNameSubmitter(ScreenNameForm.this);

	@Override
	public void onBackPressed() {
		// When key 44 is non-blank, Back clears it and opens UploadScoreForm; otherwise the form
		// just closes.
		if(!PreferenceStore.getCharValue("44", getApplicationContext()).trim().equals("")){
			PreferenceStore.putCharValue("44", "", getApplicationContext());
			startActivity(new Intent(getApplicationContext(),	UploadScoreForm.class));
		}

		finish();						
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//UI Objects
		TextView textViewMessage;
		TextView textViewMessage2;
		EditText editTextAlias;
		EditText editTextPIN;
		Button buttonCANCEL;
		Button buttonSAVElater;
		Button buttonSAVEnow;
		Button buttonTryAgain;
		ProgressBar progressBar1;

		setContentView(R.layout.screennameform);	

		// Same permit-all thread policy as MainActivity, applied on builds above API 9.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}		
		
		textViewMessage = (TextView) findViewById(R.id.textView1);
		textViewMessage2 = (TextView) findViewById(R.id.textView2);
		editTextAlias = (EditText) findViewById(R.id.editTextAlias);
		editTextPIN = (EditText) findViewById(R.id.editTextPIN);

		buttonCANCEL = (Button) findViewById(R.id.buttonCancel2);
		buttonSAVElater = (Button) findViewById(R.id.buttonClose);
		buttonSAVEnow = (Button) findViewById(R.id.buttonCA);
	    buttonTryAgain = (Button) findViewById(R.id.buttonTryAgain);


		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		
		textViewMessage.setText("Checking internet connectivity with Scoreboard server...");
		editTextAlias.setText(PreferenceStore.getCharValue("30", getApplicationContext()));
		editTextPIN.setText(PreferenceStore.getCharValue("43", getApplicationContext()));

		// onCreate never makes these controls visible again, so at first only the status message
		// and progress bar show.
		textViewMessage2.setVisibility(View.INVISIBLE);
		editTextAlias.setVisibility(View.INVISIBLE);
		editTextPIN.setVisibility(View.INVISIBLE);

		buttonCANCEL.setVisibility(View.INVISIBLE);
		buttonSAVElater.setVisibility(View.INVISIBLE);
		buttonSAVEnow.setVisibility(View.INVISIBLE);
	    buttonTryAgain.setVisibility(View.INVISIBLE);


		buttonCANCEL.setOnClickListener(new ScreenNameDoneListener(ScreenNameForm.this, editTextAlias));

		
		buttonSAVElater.setOnClickListener(new ScreenNameSkipListener(ScreenNameForm.this));

		// The validate listener gets both text fields and the progress bar. The retry listener
		// gets the message, the progress bar and three buttons.
		buttonSAVEnow.setOnClickListener(new ScreenNameValidateListener(ScreenNameForm.this, editTextAlias,
				editTextPIN, progressBar1));

	    buttonTryAgain.setOnClickListener(
	    		new ConnectivityCheckListener(
	    				ScreenNameForm.this, textViewMessage, progressBar1,
	    				buttonCANCEL, buttonSAVEnow, buttonTryAgain
	    				)
	    		);
		
		
		// Runs once, 200 ms after creation, on the Handler created with this activity.
		handler.postDelayed(checkConnectionRunnable, 200);
		
	}

}
