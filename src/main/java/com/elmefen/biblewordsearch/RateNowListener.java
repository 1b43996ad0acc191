package com.elmefen.biblewordsearch;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Rate Now: records RATING under key 28, opens the game's market page, then goes on to the high
 * scores.
 */
class RateNowListener implements DialogInterface.OnClickListener {

	final RateMe rateMe;

	RateNowListener(RateMe form) {
		rateMe = form;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PreferenceStore.putCharValue("28", "RATING", rateMe.getApplicationContext());
		// With no market app the view intent throws and is ignored, so RATING stays stored and the
		// high scores still open.
		try {
			rateMe.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + rateMe.getPackageName())));
		} catch (ActivityNotFoundException e) {
		}

		rateMe.startActivity(new Intent(rateMe.getApplicationContext(), HighScore.class));
		rateMe.finish();
		rateMe.overridePendingTransition(0, 0);
	}
}
