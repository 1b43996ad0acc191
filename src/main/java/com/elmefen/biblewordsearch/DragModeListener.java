/*
 * Stores DRAG under key 36, which HeaderBannerView reads to choose which color keys a pick
 * updates, then shows help.
 */
package com.elmefen.biblewordsearch;

import android.view.View;

class DragModeListener implements View.OnClickListener{
    final LineColorForm form;

    DragModeListener(LineColorForm form){
        this.form = form;
    }

    public void onClick(View v){
        PreferenceStore.putCharValue("36", "DRAG", this.form.getApplicationContext());
        this.form.showHelpDialog();
    }
}
