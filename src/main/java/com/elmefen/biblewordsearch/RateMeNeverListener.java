package com.elmefen.biblewordsearch;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * No Thanks: records NEVER under key 28, so the rating dialog is skipped from now on, and goes on
 * to the high scores.
 */
class RateMeNeverListener implements DialogInterface.OnClickListener {

	final RateMe rateMe;

	RateMeNeverListener(RateMe form) {
		rateMe = form;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PreferenceStore.putCharValue("28", "NEVER", rateMe.getApplicationContext());

		rateMe.startActivity(new Intent(rateMe.getApplicationContext(), HighScore.class));
		// Finishing takes the rating screen off the back stack, so Back from the high scores does
		// not return to it.
		rateMe.finish();
		rateMe.overridePendingTransition(0, 0);
	}
}
