/*
 * Reads the trimmed name and PIN from the form, sends them in a single GET together with the game
 * name from resources, and branches on the trimmed reply body. Only SUCCESS stores the two values
 * and closes the form. If key 44 held a pending request, it first opens the score upload. Every
 * other reply leaves the form open with its entry fields and shows a message. That message is
 * chosen by the reply: TAKEN, empty (failure) or any other text. run touches views, so it must run
 * on the thread that owns them.
 */
package com.elmefen.biblewordsearch;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Sends the screen name and PIN to the scoreboard. SUCCESS keeps them (keys 30 and 43) and goes on
 * as the done button does; any other answer is shown on the form.
 */
class ScreenNameSubmitter implements Runnable {

	final ScreenNameForm form;

	ScreenNameSubmitter(ScreenNameForm form) {
		this.form = form;
	}

	public void run() {
		String name = ((EditText) form.findViewById(R.id.editTextAlias)).getText().toString().trim();
		String pin = ((EditText) form.findViewById(R.id.editTextPIN)).getText().toString().trim();

		// Uri.encode is applied to name and PIN only; the game name is appended as it is, so it
		// must contain only characters that are valid in a query.
		String urlText = "http://www.scoreboard.example/scorekeeper.aspx?HallicoAliasName=" + Uri.encode(name)
				+ "&HallicoPIN=" + Uri.encode(pin) + "&HallicoGame="
				+ form.getResources().getText(R.string.upload_game_name).toString().trim() + "&Account=V1";

		String result;
		try {
			HttpClient client = new DefaultHttpClient();
			// The same 8 s read timeout that HttpRequestTask gives its type 1.
			HttpConnectionParams.setSoTimeout(client.getParams(), 8000);
			// Trimming lets a reply such as "SUCCESS" followed by a newline still match the
			// comparisons below.
			result = EntityUtils.toString(client.execute(new HttpGet(urlText)).getEntity()).trim();
		} catch (Exception e) {
			// An empty string marks a failed call; a reply that is blank after trimming takes the
			// same "can't be reached" branch.
			result = "";
		}

		if (result.equals("SUCCESS")) {
			PreferenceStore.putCharValue("30", name, form.getApplicationContext());
			PreferenceStore.putCharValue("43", pin, form.getApplicationContext());

			// A non-blank key 44 means an upload was waiting for a screen name. It is cleared
			// before UploadScoreForm starts, so the request is used up only once.
			if (!PreferenceStore.getCharValue("44", form.getApplicationContext()).trim().equals("")) {
				PreferenceStore.putCharValue("44", "", form.getApplicationContext());
				form.startActivity(new Intent(form.getApplicationContext(), UploadScoreForm.class));
			}
			form.finish();
			form.overridePendingTransition(0, 0);
		} else {
			TextView message = (TextView) form.findViewById(R.id.textView1);
			if (result.equals("TAKEN")) {
				message.setText("The screen name " + name + " is taken. Please choose another name or enter its PIN.");
			} else if (result.equals("")) {
				message.setText("The Scoreboard server can't be reached. Please try again.");
			} else {
				message.setText("The Scoreboard server did not save the name: " + result);
			}
			// Only the failure paths hide the progress bar, because the success path finishes the
			// form instead.
			form.findViewById(R.id.progressBar1).setVisibility(View.INVISIBLE);
		}
	}
}
