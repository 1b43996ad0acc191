package com.elmefen.biblewordsearch;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Remind Me Later: records nothing, so the rating dialog can come again, and goes on to the high
 * scores.
 */
class RateMeLaterListener implements DialogInterface.OnClickListener {

	final RateMe rateMe;

	RateMeLaterListener(RateMe form) {
		rateMe = form;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		rateMe.startActivity(new Intent(rateMe.getApplicationContext(), HighScore.class));
		rateMe.finish();
		// Zero animation ids switch to the high scores with no transition.
		rateMe.overridePendingTransition(0, 0);
	}
}
