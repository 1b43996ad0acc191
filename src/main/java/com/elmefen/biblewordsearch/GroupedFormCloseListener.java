package com.elmefen.biblewordsearch;

import android.view.View;

/**
 * Closes the grouped list with no transition animation.
 */
class GroupedFormCloseListener implements View.OnClickListener{
    final OtherAppsGroupedForm form;

    GroupedFormCloseListener(OtherAppsGroupedForm paramOtherAppsGroupedForm){
        this.form = paramOtherAppsGroupedForm;
    }

    public void onClick(View paramView){
        this.form.finish();
        this.form.overridePendingTransition(0, 0);
    }
}
