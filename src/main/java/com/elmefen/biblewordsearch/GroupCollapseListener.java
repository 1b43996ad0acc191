package com.elmefen.biblewordsearch;

import android.widget.ExpandableListView;

/**
 * Collapsing needs no extra handling.
 */
class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener{
    final OtherAppsGroupedForm form;

    GroupCollapseListener(OtherAppsGroupedForm paramOtherAppsGroupedForm){
        this.form = paramOtherAppsGroupedForm;
    }

    public void onGroupCollapse(int paramInt)
    {
    }
}
