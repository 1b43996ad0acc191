/*
 * Stores FRAME under key 36, which selects the frame color keys and the frame picker image in
 * HeaderBannerView, then shows help.
 */
package com.elmefen.biblewordsearch;

import android.view.View;

class FrameModeListener implements View.OnClickListener
{
    final LineColorForm form;
    FrameModeListener(LineColorForm form){
        this.form = form;
    }

    public void onClick(View v){
        PreferenceStore.putCharValue("36", "FRAME", this.form.getApplicationContext());
        this.form.showHelpDialog();
    }
}
