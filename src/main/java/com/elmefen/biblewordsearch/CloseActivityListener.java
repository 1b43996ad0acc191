/*
 * Closes the settings screen on a view click, with zero animation resources passed to
 * overridePendingTransition so no transition plays.
 */
package com.elmefen.biblewordsearch;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {

	final SettingsForm settingsForm;

	CloseActivityListener(SettingsForm form) {
		settingsForm = form;
	}

	@Override
	public void onClick(View v) {

		settingsForm.finish();

		settingsForm.overridePendingTransition(0, 0);

	}

}
