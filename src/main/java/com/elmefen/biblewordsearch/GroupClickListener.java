package com.elmefen.biblewordsearch;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener{
    final OtherAppsGroupedForm form;
    GroupClickListener(OtherAppsGroupedForm paramOtherAppsGroupedForm){
        this.form = paramOtherAppsGroupedForm;
    }

    /**
     * Returning false lets the list expand or collapse the group as usual.
     */
    public boolean onGroupClick(ExpandableListView paramExpandableListView, View paramView, int paramInt, long paramLong){
        return false;
    }
}
