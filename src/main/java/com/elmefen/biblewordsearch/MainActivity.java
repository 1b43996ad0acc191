/*
 * Startup step run on every launch. It lifts the thread policy, records the files directory, and
 * writes a test file on a fresh start. It then deletes AllWords.txt, sets key 39 to DONE, and one
 * second later runs InitAndLaunchTask, which onDestroy cancels if it is still pending.
 */
package com.elmefen.biblewordsearch;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.widget.Toast;

import java.io.OutputStreamWriter;

public class MainActivity extends Activity{
		
	private Handler handler = new Handler();

	private Runnable startDelayRunnable = new InitAndLaunchTask(MainActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);

		// On builds above API 9, the permit-all policy stops StrictMode from flagging disk or
		// network work on the main thread.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}		
				
		AppFlags.filesDir = getApplicationContext().getFilesDir().getPath() + "/";
				 	
		// Skipped after a configuration change. Any failure writing the test file only shows a
		// long toast, and startup continues.
		if (savedInstanceState == null) {
			//not loading because of a configuration change
			 try (OutputStreamWriter testFileCreate = new OutputStreamWriter(MainActivity.this.openFileOutput("max" + ".test", Context.MODE_PRIVATE))) {
				 testFileCreate.write("max the man");
			} catch (Throwable ex) {
				Toast.makeText(getApplicationContext(), "Main Activity Ex: " + ex.toString(), Toast.LENGTH_LONG).show();
			}
			
		}

		FileUtils.deleteFile("AllWords.txt");

 		PreferenceStore.putCharValue("39", "DONE", getApplicationContext());
		
        handler.postDelayed(startDelayRunnable, 1000);

	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(startDelayRunnable);
		super.onDestroy();
	}
	
}
