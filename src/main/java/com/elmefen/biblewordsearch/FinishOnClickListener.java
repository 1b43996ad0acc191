/*
 * Closes the line-color form without an exit animation; overridePendingTransition(0, 0) has to
 * follow finish() directly to take effect.
 */
package com.elmefen.biblewordsearch;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener{
    final LineColorForm form;

    FinishOnClickListener(LineColorForm form){
        this.form = form;
    }

    public void onClick(View v)
    {
        this.form.finish();
        this.form.overridePendingTransition(0, 0);
    }
}
