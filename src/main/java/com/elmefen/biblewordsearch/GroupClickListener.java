/*
 * Lets the grouped app list handle group taps itself: returning false from onGroupClick keeps the
 * default expand and collapse.
 */
package com.elmefen.biblewordsearch;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener{
    final OtherAppsGroupedForm form;
    GroupClickListener(OtherAppsGroupedForm form){
        this.form = form;
    }

    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id){
        return false;
    }
}
