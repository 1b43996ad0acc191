/*
 * Makes one GET to the scoreboard page and counts the server as reached only when the status is
 * 200; any other status or any exception counts as not reached. The result sets the prompt text
 * and shows either the name and PIN controls or Try Again, never both. Cancel is shown and the
 * progress bar is hidden in every case, which ends the form's waiting state. run changes the
 * form's views directly, so it must run on the thread that owns them.
 */
package com.elmefen.biblewordsearch;

import android.view.View;
import android.widget.TextView;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * Checks that the scoreboard server answers, then shows the name and PIN fields, or Try Again
 * when it cannot be reached. Runs on the form's handler, where network calls are allowed.
 */
class ScreenNameOnlineChecker implements Runnable {

	final ScreenNameForm form;

	ScreenNameOnlineChecker(ScreenNameForm form) {
		this.form = form;
	}

	public void run() {
		boolean reached;
		try {
			HttpClient client = new DefaultHttpClient();
			// Only a 15 s read timeout is set here, so a slow or silent reply ends in the catch
			// below instead of hanging.
			HttpConnectionParams.setSoTimeout(client.getParams(), 15000);
			reached = client.execute(new HttpGet("http://www.scoreboard.example/scorekeeper.aspx")).getStatusLine()
					.getStatusCode() == 200;
		} catch (Exception e) {
			// Timeouts, unknown hosts and refused connections all end up in the not-reached
			// branch.
			reached = false;
		}

		int fieldsVisibility = reached ? View.VISIBLE : View.INVISIBLE;
		if (reached) {
			((TextView) form.findViewById(R.id.textView1))
					.setText("Please enter a screen name and the last four digits of your phone number.");
		} else {
			((TextView) form.findViewById(R.id.textView1))
					.setText("The Scoreboard server can't be reached. Please check your connection and try again.");
		}
		form.findViewById(R.id.textView2).setVisibility(fieldsVisibility);
		form.findViewById(R.id.editTextAlias).setVisibility(fieldsVisibility);
		form.findViewById(R.id.editTextPIN).setVisibility(fieldsVisibility);
		form.findViewById(R.id.buttonClose).setVisibility(fieldsVisibility);
		form.findViewById(R.id.buttonCA).setVisibility(fieldsVisibility);
		// Try Again takes the opposite visibility from the fields, so exactly one way forward is
		// offered.
		form.findViewById(R.id.buttonTryAgain).setVisibility(reached ? View.INVISIBLE : View.VISIBLE);
		form.findViewById(R.id.buttonCancel2).setVisibility(View.VISIBLE);
		form.findViewById(R.id.progressBar1).setVisibility(View.INVISIBLE);
	}
}
