/*
 * Opens LineColorForm from the settings screen with request code 0, and the zero resources to
 * overridePendingTransition stop the opening animation.
 */
package com.elmefen.biblewordsearch;

import android.content.Intent;
import android.view.View;

class LineColorClickListener implements View.OnClickListener {

	final SettingsForm settingsForm;

	LineColorClickListener(SettingsForm form) {

		settingsForm = form;
	}

	@Override
	public void onClick(View v) {

		Intent i = new Intent(settingsForm.getApplicationContext(), LineColorForm.class);
		settingsForm.startActivityForResult(i, 0);

		// Suppress the transition animation
		settingsForm.overridePendingTransition(0, 0);

	}

}
