/*
 * Click handler that asks the settings screen to open its high score dialog through
 * showHighScoreDialog.
 */
package com.elmefen.biblewordsearch;

import android.view.View;

class SettingsActionListener implements View.OnClickListener {

	final SettingsForm settingsForm;

	SettingsActionListener(SettingsForm form) {
		settingsForm = form;
	}

	@Override
	public void onClick(View v) {
		settingsForm.showHighScoreDialog();
	}

}
