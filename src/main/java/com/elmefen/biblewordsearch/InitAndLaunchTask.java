/*
 * Does MainActivity's startup work. It seeds default line colors and a setting in PreferenceStore,
 * and makes sure both app-list keys hold a list. It then initializes the game files, opens
 * DownloadAppListForm and closes MainActivity without animation.
 */
package com.elmefen.biblewordsearch;

import android.content.Intent;

class InitAndLaunchTask implements Runnable{
    final MainActivity activity;

    InitAndLaunchTask(MainActivity activity){
        this.activity = activity;
    }

    public void run(){
        // A stored alpha of 0 means the color gets defaults. The found color (keys 10-13) defaults
        // to alpha 100, red 210, green 45, blue 21.
        if (PreferenceStore.getIntValue("10", this.activity.getApplicationContext()) == 0){
            PreferenceStore.putIntValue("10", 100, this.activity.getApplicationContext());
            PreferenceStore.putIntValue("11", 210, this.activity.getApplicationContext());
            PreferenceStore.putIntValue("12", 45, this.activity.getApplicationContext());
            PreferenceStore.putIntValue("13", 21, this.activity.getApplicationContext());
        }
        // The drag color (keys 4-7) defaults to alpha 100, red 0, green 250, blue 0.
        if (PreferenceStore.getIntValue("4", this.activity.getApplicationContext()) == 0){
            PreferenceStore.putIntValue("4", 100, this.activity.getApplicationContext());
            PreferenceStore.putIntValue("5", 0, this.activity.getApplicationContext());
            PreferenceStore.putIntValue("6", 250, this.activity.getApplicationContext());
            PreferenceStore.putIntValue("7", 0, this.activity.getApplicationContext());
        }
        // The frame color (keys 32-35) defaults to opaque alpha 255, red 175, green 37, blue 17.
        if (PreferenceStore.getIntValue("32", this.activity.getApplicationContext()) == 0){
            PreferenceStore.putIntValue("32", 255, this.activity.getApplicationContext());
            PreferenceStore.putIntValue("33", 175, this.activity.getApplicationContext());
            PreferenceStore.putIntValue("34", 37, this.activity.getApplicationContext());
            PreferenceStore.putIntValue("35", 17, this.activity.getApplicationContext());
        }
        if (PreferenceStore.getCharValue("31", this.activity.getApplicationContext()).equals("")){
            PreferenceStore.putCharValue("31", "YES", this.activity.getApplicationContext());
        }
        // fall back to the built-in app list while no usable list has been stored
        String AvailableAppList = PreferenceStore.getCharValue("40", this.activity.getApplicationContext()) ;
       
        // A stored list under 200 characters is replaced; the download handlers store only bodies
        // over 200 characters. The built-in list holds name|package|description triples, four apps
        // and twelve fields in all.
        if(AvailableAppList.length() < 200){
            AvailableAppList = "Christmas Word Search|com.example.christmaswordsearch|Word search puzzle of christmas words|Fast Factor Calculator|com.example.primes|Calculator to factor numbers and determine primes|Original Word Search WordWheel|com.example.wordsearch|Word search puzzle of misc words|Spanish Word Search|com.example.spanishwordsearch|Word search puzzle of spanish words|";
            PreferenceStore.putCharValue("40", AvailableAppList, this.activity.getApplicationContext());
        }

        // Key 47 is seeded from key 40's current value, which by this point holds either a stored
        // list or the built-in one.
        if(PreferenceStore.getCharValue("47", this.activity.getApplicationContext()).length() < 200){
            PreferenceStore.putCharValue("47", AvailableAppList, this.activity.getApplicationContext());
        }

        GameFiles.initGame(this.activity.getApplicationContext());
        // finish and the no-animation override follow the launch, so MainActivity closes without a
        // transition.
        this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), DownloadAppListForm.class), 0);
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }

}
