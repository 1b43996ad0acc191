/*
 * On the dialog button, saves the trimmed name field text under text key 30; blank or all-space
 * input is skipped, so the earlier name stays.
 */
package com.elmefen.biblewordsearch;

import android.content.DialogInterface;
import android.widget.EditText;

class SaveNameDialogListener implements DialogInterface.OnClickListener {

	final SettingsForm settingsForm;
	final EditText nameField;

	SaveNameDialogListener(SettingsForm form, EditText nameBox) {

		settingsForm = form;
		nameField = nameBox;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		if (!nameField.getText().toString().trim().equals(""))
			PreferenceStore.putCharValue("30", nameField.getText().toString().trim(),
					settingsForm.getApplicationContext());
	}
}
