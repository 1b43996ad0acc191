/*
 * Closes the grouped app form without an exit animation; the override has to follow finish()
 * directly to apply.
 */
package com.elmefen.biblewordsearch;

import android.view.View;

class GroupedFormCloseListener implements View.OnClickListener{
    final OtherAppsGroupedForm form;

    GroupedFormCloseListener(OtherAppsGroupedForm form){
        this.form = form;
    }

    public void onClick(View v){
        this.form.finish();
        this.form.overridePendingTransition(0, 0);
    }
}
