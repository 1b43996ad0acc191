/*
 * Stores DRAW under key 36, which HeaderBannerView reads to choose which color keys a pick
 * updates, then shows help.
 */
package com.elmefen.biblewordsearch;

import android.view.View;

class DrawModeListener implements View.OnClickListener{
    final LineColorForm form;

    DrawModeListener(LineColorForm form){
        this.form = form;
    }

    public void onClick(View v){
        PreferenceStore.putCharValue("36", "DRAW", this.form.getApplicationContext());
        this.form.showHelpDialog();
    }
}
