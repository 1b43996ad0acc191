/*
 * Saves the tapped dialog choice as a text preference under key 16, then closes the settings
 * screen with no transition animation.
 */
package com.elmefen.biblewordsearch;

import android.content.DialogInterface;

class ChoiceSelectListener implements DialogInterface.OnClickListener {

	final SettingsForm settingsForm;
	final String[] choices;

	ChoiceSelectListener(SettingsForm form, String[] choiceList) {

		settingsForm = form;
		choices = choiceList;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// which indexes choices directly, so the array order must match the dialog's item order;
		// an index past the array's end throws.
		PreferenceStore.putCharValue("16", choices[which], settingsForm.getApplicationContext());

		settingsForm.finish();

		settingsForm.overridePendingTransition(0, 0);
	}
}
