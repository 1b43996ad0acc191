/*
 * Sends the alias from key 30 and the score from key 29 to the scoreboard server as a query string
 * with a check code. HttpRequestTask is given UploadResultHandler, and the activity then finishes.
 * It reopens MainActivity unless key 44 holds DONTRELOAD, which is cleared after that one use.
 */
package com.elmefen.biblewordsearch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import java.util.Random;

public class UploadScoreForm extends Activity {

	Handler scoreHandler = new UploadResultHandler(UploadScoreForm.this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);				

		String cdVal;
	    String urlText;
	    int twoDigitNumber;

	    //----------------------------------------
	    // check code: random number followed by its remainder mod 73, padded with X
	    //----------------------------------------
	    
	    Random rn = new Random();
	    int range = 100000;
	    // randvalue is always seven digits, from 1000000 to 1099999. Example: 1000146 % 73 = 46
	    // gives "100014646". 1000105 gives remainder 5 and "10001055X". 1000100 gives 0 and
	    // "1000100XX". The code is always nine characters.
	    int randvalue = rn.nextInt(range) + 1000000 ;
	    
	    twoDigitNumber = (randvalue % 73);
	    cdVal = Integer.toString(randvalue);
	    if(twoDigitNumber == 0){
	    	cdVal = cdVal + "XX";
	    }else if(twoDigitNumber < 10){
	    	cdVal = cdVal + Integer.toString(twoDigitNumber) + "X" ;
	    }else{
	    	cdVal = cdVal + Integer.toString(twoDigitNumber);
	    }
	   
		urlText = "http://www.scoreboard.example/scorekeeper.aspx?HallicoAliasName="; 
		// The alias is trimmed and URL-encoded; the score and check code are appended as plain
		// text.
		urlText += Uri.encode(PreferenceStore.getCharValue("30", getApplicationContext()).trim()) + "&";
		urlText += "HallicoScore=";
		urlText += Integer.toString(PreferenceStore.getIntValue("29", getApplicationContext())) + "&"; 
		urlText += "HallicoCD=";
		urlText += cdVal + "&"; 
		urlText += "HallicoGame=";
		urlText += getResources().getText(R.string.upload_game_name).toString().trim() + "&";
 		urlText += "Account=V1";
 		
		new HttpRequestTask(scoreHandler).fetch(urlText);


		if(PreferenceStore.getCharValue("44", getApplicationContext()).trim().equals("DONTRELOAD")){
			PreferenceStore.putCharValue("44", "", getApplicationContext());
		}else{
			startActivity(new Intent(getApplicationContext(),	MainActivity.class));
		}
		
		finish();						
		overridePendingTransition(0, 0);

	}
}
