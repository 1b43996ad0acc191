/*
 * Dialog click handler whose onClick returns at once; the SettingsForm reference it stores is
 * never read here.
 */
package com.elmefen.biblewordsearch;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final SettingsForm settingsForm;

	CancelDialogListener(SettingsForm form) {
		settingsForm = form;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		return; // Actually, cancel does nothing
	}
}
