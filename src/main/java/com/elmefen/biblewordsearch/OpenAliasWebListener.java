/*
 * Opens a browser view on a web page for the screen name stored under text key 30; the name is
 * trimmed and each space becomes %20, so " Ann Lee " gives AliasName=Ann%20Lee.
 */
package com.elmefen.biblewordsearch;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenAliasWebListener implements View.OnClickListener {

	final SettingsForm settingsForm;

	OpenAliasWebListener(SettingsForm form) {
		settingsForm = form;
	}

	@Override
	public void onClick(View v) {
		// Open Browser
		String url = "http://www.acme.example/default.aspx?AliasName="
				+ PreferenceStore.getCharValue("30", settingsForm.getApplicationContext()).trim().replace(" ", "%20");
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		settingsForm.startActivity(i);
	}

}
