/*
 * Opens OtherAppsGroupedForm from the settings screen with request code 0 and suppresses the
 * opening transition animation.
 */
package com.elmefen.biblewordsearch;

import android.content.Intent;
import android.view.View;

class OtherAppsClickListener implements View.OnClickListener {

	final SettingsForm settingsForm;

	OtherAppsClickListener(SettingsForm form) {

		settingsForm = form;
	}

	@Override
	public void onClick(View v) {

		Intent i = new Intent(settingsForm.getApplicationContext(), OtherAppsGroupedForm.class);
		settingsForm.startActivityForResult(i, 0);

		// Suppress the transition animation
		settingsForm.overridePendingTransition(0, 0);

	}

}
