/*
 * Receives HttpRequestTask results on the handler's thread and stores a downloaded grouped app
 * list under key 47 when it looks complete. Only what code 2, the body message, is handled; start
 * and error messages fall through.
 */
package com.elmefen.biblewordsearch;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class GroupAppsHandler extends Handler{
    final DownloadAppListForm form;

    GroupAppsHandler(DownloadAppListForm form){
        this.form = form;
    }

    public void handleMessage(Message msg){
        switch(msg.what){
            case 2:
                String body = (String)msg.obj;
                try{
                    // Accepts only bodies over 200 characters with at least four pipe-separated
                    // fields. split drops trailing empty strings, so "a|b|c|" counts as three. A
                    // null obj ends in the NullPointerException catch.
                    if(body.length() > 200 && body.split("\\|").length >= 4) {
                        PreferenceStore.putCharValue("47", body, this.form.getApplicationContext());
                        Log.d("File Downloaded","GroupApps.txt");
                    }
                }

                catch(NullPointerException e)
                {
                    System.out.println("NPE encountered in body");
                }
                catch(Throwable t)
                {
                    System.out.println("Regular Throwable: " + t.getMessage());
                }
                break;
        }
    }
}
