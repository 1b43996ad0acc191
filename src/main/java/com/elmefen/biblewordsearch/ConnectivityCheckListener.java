/*
 * Starts a connectivity check on the screen-name form: it shows a status message and spinner,
 * hides the three action buttons, and then hands the check to the form's runnable through its
 * handler.
 */
package com.elmefen.biblewordsearch;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

class ConnectivityCheckListener implements View.OnClickListener {

	final ScreenNameForm screenNameForm;
	final TextView statusText;
	final ProgressBar progressBar;
	final Button cancelButton;
	final Button saveNowButton;
	final Button tryAgainButton;

	ConnectivityCheckListener(ScreenNameForm form, TextView text, ProgressBar bar, Button cancel, Button saveNow,
			Button tryAgain) {
		screenNameForm = form;
		statusText = text;
		progressBar = bar;
		cancelButton = cancel;
		saveNowButton = saveNow;
		tryAgainButton = tryAgain;
	}

	@Override
	public void onClick(View v) {
		statusText.setText("Checking internet connectivity with Acme server...");
		progressBar.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE, so the buttons keep their layout space while the check runs.
		cancelButton.setVisibility(View.INVISIBLE);
		saveNowButton.setVisibility(View.INVISIBLE);
		tryAgainButton.setVisibility(View.INVISIBLE);

		// The check runs later on the form's handler rather than inside this click, 200 ms after
		// the visibility changes above are applied.
		screenNameForm.handler.postDelayed(screenNameForm.checkConnectionRunnable, 200);

	}
}
