/*
 * View click handler that dismisses the AlertDialog it was given; the stored SettingsForm is not
 * used here.
 */
package com.elmefen.biblewordsearch;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final SettingsForm settingsForm;
	final AlertDialog dialog;

	DialogDismissListener(SettingsForm form, AlertDialog dlg) {
		settingsForm = form;
		dialog = dlg;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
