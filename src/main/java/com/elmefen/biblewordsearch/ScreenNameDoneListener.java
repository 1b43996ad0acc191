/*
 * Closes the screen-name form. If text key 44 holds a non-blank value, it is cleared and
 * UploadScoreForm is opened first. A blank name field also stores NO under key 31.
 */
package com.elmefen.biblewordsearch;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

class ScreenNameDoneListener implements View.OnClickListener {

	final ScreenNameForm screenNameForm;
	final EditText nameField;

	ScreenNameDoneListener(ScreenNameForm form, EditText nameBox) {
		screenNameForm = form;
		nameField = nameBox;
	}

	@Override
	public void onClick(View v) {

		if (!PreferenceStore.getCharValue("44", screenNameForm.getApplicationContext()).trim().equals("")) {
			// Cleared before the launch, so a later tap or visit does not open the upload screen
			// again until key 44 is set again.
			PreferenceStore.putCharValue("44", "", screenNameForm.getApplicationContext());

			Intent i = new Intent(screenNameForm.getApplicationContext(), UploadScoreForm.class);
			screenNameForm.startActivity(i);
		}

		// If they left screen name blank... store NO under key 31
		if (nameField.getText().toString().trim().equals(""))
			PreferenceStore.putCharValue("31", "NO", screenNameForm.getApplicationContext());

		// finish comes after startActivity, so the upload screen replaces this form on top of the
		// stack.
		screenNameForm.finish();

		screenNameForm.overridePendingTransition(0, 0);

	}
}
