/*
 * Saves a downloaded app list under key 40, on the handler's thread, when it looks complete; all
 * message codes other than 2 are ignored.
 */
package com.elmefen.biblewordsearch;

import android.os.Handler;
import android.os.Message;

class ServerListHandler extends Handler{
    final DownloadAppListForm form;

    ServerListHandler(DownloadAppListForm form){
        this.form = form;
    }

    public void handleMessage(Message msg){
        switch(msg.what){
            case 2:
                String body = (String)msg.obj;
                try{
                   // Requires more than 200 characters and at least three pipe-separated fields,
                   // one fewer than GroupAppsHandler; a null body ends in the NullPointerException
                   // catch.
                   if(body.length() > 200 && body.split("\\|").length >= 3)
                        PreferenceStore.putCharValue("40", body, this.form.getApplicationContext());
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
