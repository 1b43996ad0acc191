package com.elmefen.biblewordsearch;

import android.view.View;

/**
 * Closes the form with no transition animation.
 */
class FinishOnClickListener implements View.OnClickListener{
    final LineColorForm form;

    FinishOnClickListener(LineColorForm paramLineColorForm){
        this.form = paramLineColorForm;
    }

    public void onClick(View paramView)
    {
        this.form.finish();
        this.form.overridePendingTransition(0, 0);
    }
}
