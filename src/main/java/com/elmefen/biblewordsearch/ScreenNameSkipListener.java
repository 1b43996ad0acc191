package com.elmefen.biblewordsearch;

import android.content.Intent;
import android.view.View;

/**
 * Handles the skip button. It goes to the upload form only when a screen name is already stored
 * under key 30.
 */
class ScreenNameSkipListener implements View.OnClickListener {

	final ScreenNameForm settingsForm;

	ScreenNameSkipListener(ScreenNameForm form) {
		settingsForm = form;
	}

	@Override
	public void onClick(View v) {
		// With no stored name, the pending flag under key 44 is cleared and the form just closes.
		if (PreferenceStore.getCharValue("30", settingsForm.getApplicationContext()).trim().equals("")) {
			PreferenceStore.putCharValue("44", "", settingsForm.getApplicationContext());
		} else {
			// This marker is left under key 44 for the upload form to read.
			PreferenceStore.putCharValue("44", "DONTRELOAD", settingsForm.getApplicationContext());
			Intent i = new Intent(settingsForm.getApplicationContext(), UploadScoreForm.class);
			settingsForm.startActivity(i);
		}

		settingsForm.finish();

		settingsForm.overridePendingTransition(0, 0);
	}
}
