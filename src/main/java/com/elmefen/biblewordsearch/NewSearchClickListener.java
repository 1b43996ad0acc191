/*
 * Delegates to SettingsForm.showMessageDialog with a fixed title and a question about discarding
 * the current word search and starting over.
 */
package com.elmefen.biblewordsearch;

import android.view.View;

class NewSearchClickListener implements View.OnClickListener {

	final SettingsForm settingsForm;

	NewSearchClickListener(SettingsForm form) {
		this.settingsForm = form;
	}

	@Override
	public void onClick(View v) {

		settingsForm.showMessageDialog("New Word Search",
				"Would you like to discard this word search and start a new one?");
	}

}
