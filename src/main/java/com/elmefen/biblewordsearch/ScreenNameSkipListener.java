/*
 * Skips the screen-name form. With no name saved under key 30, key 44 is cleared. With a saved
 * name, key 44 becomes DONTRELOAD and UploadScoreForm is opened. Either way the form closes
 * without animation.
 */
package com.elmefen.biblewordsearch;

import android.content.Intent;
import android.view.View;

class ScreenNameSkipListener implements View.OnClickListener {

	final ScreenNameForm screenNameForm;

	ScreenNameSkipListener(ScreenNameForm form) {
		screenNameForm = form;
	}

	@Override
	public void onClick(View v) {
		if (PreferenceStore.getCharValue("30", screenNameForm.getApplicationContext()).trim().equals("")) {
			PreferenceStore.putCharValue("44", "", screenNameForm.getApplicationContext());
		} else {
			PreferenceStore.putCharValue("44", "DONTRELOAD", screenNameForm.getApplicationContext());
			Intent i = new Intent(screenNameForm.getApplicationContext(), UploadScoreForm.class);
			screenNameForm.startActivity(i);
		}

		screenNameForm.finish();

		screenNameForm.overridePendingTransition(0, 0);
	}
}
