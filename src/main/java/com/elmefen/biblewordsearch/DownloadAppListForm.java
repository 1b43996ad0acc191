/*
 * Starts two HTTP fetches, each handing one of the two handlers to HttpRequestTask. It then opens
 * SearchForm and finishes at once, without setting a layout.
 */
package com.elmefen.biblewordsearch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class DownloadAppListForm extends Activity {

	@SuppressLint("HandlerLeak")
	Handler allAppsHandler = new ServerListHandler(this); 

	@SuppressLint("HandlerLeak")
	Handler groupAppsHandler = new GroupAppsHandler(this); 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		// Both fetches are started one after the other, and nothing in this method reads their
		// results.
		new HttpRequestTask(allAppsHandler).fetch("http://www.appcatalog.example/apps/allapps.txt");
				
		new HttpRequestTask(groupAppsHandler).fetch("http://www.appcatalog.example/apps/GroupApps.txt");
		
		startActivityForResult(new Intent(getApplicationContext(), SearchForm.class), 0);

		// finish() together with a zero-length transition makes this a pass-through screen that
		// Back never returns to.
		finish();						
		overridePendingTransition(0, 0);

	}

	
}
