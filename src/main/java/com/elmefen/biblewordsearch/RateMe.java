/*
 * Shows the rateme layout and immediately opens a dialog with three choices. Rate Now, Remind Me
 * Later and No Thanks each get a listener holding this activity.
 */
package com.elmefen.biblewordsearch;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

public class RateMe extends Activity {


	/**
	 * Takes its title and message from the caller and builds a new dialog on each call.
	 */
	public void showRateDialog(String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
		.setPositiveButton("Rate Now",new RateNowListener(RateMe.this))
		.setNeutralButton("Remind Me Later",new RateMeLaterListener(RateMe.this))
		.setNegativeButton("No Thanks",new RateMeNeverListener(RateMe.this))
		.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rateme);

		showRateDialog("Rate Our Game", "Thank you for playing our game. If you would like to show your support, please take a moment to review this app.");

	}

}
