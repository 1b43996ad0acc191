/*
 * View click handler that shows the prebuilt AlertDialog passed in as scoreDialog; the
 * SettingsForm reference is kept but unused.
 */
package com.elmefen.biblewordsearch;

import android.app.AlertDialog;
import android.view.View;

class DialogShowListener implements View.OnClickListener {

	final SettingsForm settingsForm;
	final AlertDialog dialog;

	DialogShowListener(SettingsForm form, AlertDialog scoreDialog) {
		settingsForm = form;
		dialog = scoreDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.show();
	}

}
