/*
 * Handles upload result messages. For message code 2, a SUCCESS or NOPIN result resets int key 29
 * to zero, and NOPIN is also saved under text key 42.
 */
package com.elmefen.biblewordsearch;

import android.os.Handler;
import android.os.Message;

class UploadResultHandler extends Handler {

	final UploadScoreForm uploadForm;

	UploadResultHandler(UploadScoreForm form) {
		uploadForm = form;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 2:

			// obj must be a non-null String for code 2; any other result text leaves the
			// preferences unchanged.
			String resultText = (String) msg.obj;

			if (resultText.equals("SUCCESS")) {
				PreferenceStore.putIntValue("29", 0, uploadForm.getApplicationContext());
			}

			if (resultText.equals("NOPIN")) {

				PreferenceStore.putIntValue("29", 0, uploadForm.getApplicationContext());
				PreferenceStore.putCharValue("42", "NOPIN", uploadForm.getApplicationContext());

			}

			break;

		}

	}

}
