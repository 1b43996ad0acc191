package com.elmefen.biblewordsearch;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

/**
 * Handles the done button on the screen-name form. A pending flag under key 44 sends the user on
 * to the upload form.
 */
class ScreenNameDoneListener implements View.OnClickListener {

	final ScreenNameForm settingsForm;
	final EditText nameField;

	ScreenNameDoneListener(ScreenNameForm form, EditText nameBox) {
		settingsForm = form;
		nameField = nameBox;
	}

	@Override
	public void onClick(View v) {

		// A non-blank value under key 44 means an upload is waiting. It is cleared before the
		// upload form starts, so it fires only once.
		if (!PreferenceStore.getCharValue("44", settingsForm.getApplicationContext()).trim().equals("")) {
			PreferenceStore.putCharValue("44", "", settingsForm.getApplicationContext());

			Intent i = new Intent(settingsForm.getApplicationContext(), UploadScoreForm.class);
			settingsForm.startActivity(i);
		}

		// If they left screen name blank... store NO under key 31
		if (nameField.getText().toString().trim().equals(""))
			PreferenceStore.putCharValue("31", "NO", settingsForm.getApplicationContext());

		// Always closes this form, whether or not the upload form was started.
		settingsForm.finish();

		// Zero animation resources switch without any visible transition.
		settingsForm.overridePendingTransition(0, 0);

	}
}
