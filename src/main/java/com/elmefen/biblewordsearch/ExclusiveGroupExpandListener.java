/*
 * Keeps at most one group open in the grouped app list by collapsing every other group whenever
 * one expands.
 */
package com.elmefen.biblewordsearch;

import android.widget.ExpandableListView;

class ExclusiveGroupExpandListener implements ExpandableListView.OnGroupExpandListener{
    final OtherAppsGroupedForm form;

    ExclusiveGroupExpandListener(OtherAppsGroupedForm form){
        this.form = form;
    }

    public void onGroupExpand(int groupPosition){
        int groupCount = this.form.adapter.getGroupCount();
        // The loop has no condition and ends by return once j reaches the group count, so nothing
        // is collapsed when there are zero groups.
        for (int j = 0;; j++){
            if (j >= groupCount)
                return;
            if (j == groupPosition)
                continue;
            this.form.groupListView.collapseGroup(j);
        }
    }
}
