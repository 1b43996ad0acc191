/*
 * Checks the name field first and the phone field second. The first check that fails shows a hint
 * or toast and moves focus to that field. Only when every check passes is the spinner shown and
 * the form's submit runnable posted 400 ms later.
 */
package com.elmefen.biblewordsearch;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

class ScreenNameValidateListener implements View.OnClickListener {

	final ScreenNameForm screenNameForm;
	final EditText nameField;
	final EditText phoneField;
	final ProgressBar progressBar;

	ScreenNameValidateListener(ScreenNameForm form, EditText nameBox, EditText phoneBox, ProgressBar pb) {
		screenNameForm = form;
		nameField = nameBox;
		phoneField = phoneBox;
		progressBar = pb;
	}

	@Override
	public void onClick(View v) {
		if (nameField.getText().toString().trim().equals("")) {
			nameField.setHint("Screen Name Required");
			nameField.requestFocus();
		} else {
			if (phoneField.getText().toString().trim().equals("")) {
				phoneField.setHint("Last Four of Phone # Required");
				phoneField.requestFocus();
			} else {

				// Prevent user from sending request with incomplete phone #
				if (phoneField.getText().toString().trim().length() < 4) {
					// Length is counted after trimming, so "12 " counts as 2 characters and is
					// rejected; this check does not test whether the characters are digits.
					Toast.makeText(screenNameForm.getApplicationContext(), "Last Four of Phone # is too short",
							Toast.LENGTH_LONG).show();
					phoneField.requestFocus();
				} else {
					progressBar.setVisibility(View.VISIBLE);
					screenNameForm.handler.postDelayed(screenNameForm.submitRunnable, 400);
				}
			}
		}
	}
}
