package com.elmefen.biblewordsearch;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows a checking state, then starts the form's connection check on its handler.
 */
class ConnectivityCheckListener implements View.OnClickListener {

	final ScreenNameForm settingsForm;
	final TextView statusText;
	final ProgressBar progressBar;
	final Button firstButton;
	final Button secondButton;
	final Button thirdButton;

	ConnectivityCheckListener(ScreenNameForm form, TextView text, ProgressBar bar, Button button1, Button button2,
			Button button3) {
		settingsForm = form;
		statusText = text;
		progressBar = bar;
		firstButton = button1;
		secondButton = button2;
		thirdButton = button3;
	}

	@Override
	public void onClick(View v) {
		statusText.setText("Checking internet connectivity with Acme server...");
		progressBar.setVisibility(View.VISIBLE);
		// All three buttons are hidden while the check runs, so nothing can be pressed twice.
		// Something else must show them again.
		firstButton.setVisibility(View.INVISIBLE);
		secondButton.setVisibility(View.INVISIBLE);
		thirdButton.setVisibility(View.INVISIBLE);

		// The 200 ms delay lets the status text and progress bar draw before the check starts.
		settingsForm.handler.postDelayed(settingsForm.checkConnectionRunnable, 200);

	}
}
