package com.elmefen.biblewordsearch;

import android.view.View;

/**
 * Stores DRAG as the colour mode (key 36) and then shows help.
 */
class DragModeListener implements View.OnClickListener{
    final LineColorForm form;

    DragModeListener(LineColorForm paramLineColorForm){
        this.form = paramLineColorForm;
    }

    public void onClick(View paramView){
        PreferenceStore.putCharValue("36", "DRAG", this.form.getApplicationContext());
        this.form.showHelpDialog();
    }
}
