/*
 * Dialog click handler that returns at once with no side effects; the SettingsForm it stores is
 * never read.
 */
package com.elmefen.biblewordsearch;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final SettingsForm settingsForm;

	DismissDialogListener(SettingsForm form) {
		settingsForm = form;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		return; // No action necessary

	}
}
