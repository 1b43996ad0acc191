/*
 * Mirrors the checked state of a compound button into text key 31 as YES or NO, writing through
 * commit on every change.
 */
package com.elmefen.biblewordsearch;

import android.widget.CompoundButton;

class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final SettingsForm settingsForm;

	OptionCheckedListener(SettingsForm form) {
		settingsForm = form;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			PreferenceStore.putCharValue("31", "YES", settingsForm.getApplicationContext());
		} else {
			PreferenceStore.putCharValue("31", "NO", settingsForm.getApplicationContext());
		}

	}
}
