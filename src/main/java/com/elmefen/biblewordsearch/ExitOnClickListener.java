package com.elmefen.biblewordsearch;

import android.view.View;

/**
 * Closes the form with no transition animation, the same as FinishOnClickListener.
 */
class ExitOnClickListener implements View.OnClickListener{
    final LineColorForm form;
    ExitOnClickListener(LineColorForm paramLineColorForm){
        this.form = paramLineColorForm;
    }
    public void onClick(View paramView)
    {
        this.form.finish();
        this.form.overridePendingTransition(0, 0);
    }
}
