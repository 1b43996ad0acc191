/*
 * After the user confirms, deletes TempFile.txt from the app files directory, stores YES under
 * text key 3, and closes the settings screen without animation.
 */
package com.elmefen.biblewordsearch;

import android.content.DialogInterface;

class ConfirmResetListener implements DialogInterface.OnClickListener {

	final SettingsForm settingsForm;

	ConfirmResetListener(SettingsForm form) {
		settingsForm = form;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// User confirmed... do the deed...
		FileUtils.deleteFile("TempFile.txt");

		// Set after the delete runs, so the flag is written even when no temp file existed.
		PreferenceStore.putCharValue("3", "YES", settingsForm.getApplicationContext());

		settingsForm.finish();

		settingsForm.overridePendingTransition(0, 0);

	}

}
