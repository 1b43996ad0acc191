/*
 * Receives group-collapse events from the grouped app list and takes no action on them.
 */
package com.elmefen.biblewordsearch;

import android.widget.ExpandableListView;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener{
    final OtherAppsGroupedForm form;

    GroupCollapseListener(OtherAppsGroupedForm form){
        this.form = form;
    }

    public void onGroupCollapse(int groupPosition)
    {
    }
}
