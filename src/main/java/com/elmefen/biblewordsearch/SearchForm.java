/*
 * Hosts the game board with a banner ad pinned under it, in a RelativeLayout built in code. On a
 * fresh start it builds both views and saves the banner height in key 46. It requests an ad only
 * when key 45 exceeds 5. On recreation it restarts MainActivity instead. The menu key opens
 * SettingsForm with request code 77, and a YES in key 3 on return restarts the game.
 */
package com.elmefen.biblewordsearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SearchForm extends Activity {

	WordSearchView gameBoardView;
	AdView adView;
	/**
	 * NumberStringDecoder.decode turns this into the ad unit id when the ad view is built.
	 */
	private String encodedAdUnitId = "40593977184539774592459218454592479740181845217320912337200922551968217320091968213221321968213220092255233719272009229622552132196820502009213221322009";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	 
	  // A non-null state means the activity is being recreated. Nothing is rebuilt from it; the
	  // flow starts over at MainActivity.
	  if (savedInstanceState == null) {
		  
		   RelativeLayout.LayoutParams adParams;
		   RelativeLayout rl;
			
		   //set up view
		    rl = new RelativeLayout(this);
		    adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			gameBoardView = new WordSearchView(this);
			gameBoardView.setBackgroundColor(android.graphics.Color.WHITE);
			
			// The software layer makes the board draw without hardware acceleration.
			gameBoardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

			rl.addView(gameBoardView);

			adView = new AdView(this);
			adView.setAdUnitId(NumberStringDecoder.decode(encodedAdUnitId));
			adView.setAdSize(AdSize.SMART_BANNER);
			// Saves the smart-banner height in pixels for this screen so other code can read it
			// from key 46.
			PreferenceStore.putIntValue("46", AdSize.SMART_BANNER.getHeightInPixels(this), getApplicationContext());
			// Requests from the emulator and from the listed device ids receive test ads.
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("B81DBAF4DC8710BDE1B35BEF70A4F60E")
			.addTestDevice("03F8EC5A9EEF8A532963A936D553E793")
			.addTestDevice("C10E18E4BB13B76911A1891578740FBE")
			.addTestDevice("F7D407D74C9EEFFC71D89F481FC2BFF0")
			.addTestDevice("67F38C343834F3FA5336D8BEF8DF57E9")
			.addTestDevice("49E24E4FE0FF51F64C562ED839D223F3")
			.addTestDevice("F93CD59667759A4C06C0F9E2D4792EC2")
			.build();

			// The ad is pinned bottom-center and added after the board, so it draws on top of the
			// board.
			adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			rl.addView(adView, adParams);
			setContentView(rl);

			// A stored 5 shows no ad and a 6 loads one. The ad view is still added either way.
			if(PreferenceStore.getIntValue("45", getApplicationContext()) > 5){
				adView.loadAd(adRequest);
			}
			
	  }else{
		  startActivity(new Intent(getApplicationContext(), MainActivity.class));

			finish();						
		    overridePendingTransition(0, 0);
	  }
	  
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
	    boolean result;

	    if (keyCode == KeyEvent.KEYCODE_MENU) {
	    	startActivityForResult(new Intent(getApplicationContext(), SettingsForm.class), 77);
	        result = true;
	    } else {
	        result = super.onKeyUp(keyCode, event);
	    }

	    return result;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 77:

			String newGameCode = PreferenceStore.getCharValue("3", getApplicationContext());
			// Key 3 is read and then reset to NO, so each YES triggers only one restart.
			PreferenceStore.putCharValue("3", "NO", getApplicationContext());
			
			if(newGameCode.equals("YES")){
				startActivityForResult(new Intent(getApplicationContext(), MainActivity.class), 0);

				finish();						
			    overridePendingTransition(0, 0);

			}
			
			break;
			
		}
	}
	
	
}
