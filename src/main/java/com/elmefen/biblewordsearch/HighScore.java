package com.elmefen.biblewordsearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class HighScore extends Activity {


	/**
	 * Routes straight to the next screen from stored prefs and finishes without showing anything.
	 * A blank name with key 27 at 7 or below does not count as a new player and falls through to
	 * the upload branch.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.rateme);

		//check the option for saving score
		if(PreferenceStore.getCharValue("31", getApplicationContext()).equals("YES")){

			//Check if user is a new player vs existing
			if(PreferenceStore.getCharValue("30", getApplicationContext()).equals("") 
					&& PreferenceStore.getIntValue("27", getApplicationContext()) > 7){
				//If it is a new player, then ask for name and pin
				PreferenceStore.putCharValue("44", "NEWPLAYER", getApplicationContext());
				// Key 44 records the prompt mode before ScreenNameForm starts; ScreenNameForm's
				// back handling reads and clears it.
				startActivityForResult(new Intent(getApplicationContext(), ScreenNameForm.class), 0);
				finish();						
				overridePendingTransition(0, 0);
			}else if( !PreferenceStore.getCharValue("30", getApplicationContext()).equals("") 
					&& PreferenceStore.getCharValue("43", getApplicationContext()).trim().equals("")
					){
				//Else if the user has a name but an empty PIN, then
				//ask for the previous PIN or create a new one
				PreferenceStore.putCharValue("44", "EXISTING", getApplicationContext());
				startActivityForResult(new Intent(getApplicationContext(), ScreenNameForm.class), 0);
				finish();						
				overridePendingTransition(0, 0);
			}else{
				startActivity(new Intent(getApplicationContext(),	UploadScoreForm.class));
				finish();						
				overridePendingTransition(0, 0);
			}

		}else{
			// With score saving off, the flow returns to MainActivity.
			startActivityForResult(new Intent(getApplicationContext(), MainActivity.class), 0);
			finish();						
			overridePendingTransition(0, 0);
		}

	}

}
