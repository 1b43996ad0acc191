/*
 * Opens the store page of the app whose entry is tapped in the grouped list.
 */
package com.elmefen.biblewordsearch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.List;

class MarketLinkClickListener implements ExpandableListView.OnChildClickListener
{
    final OtherAppsGroupedForm form;

    MarketLinkClickListener(OtherAppsGroupedForm form){
        this.form = form;
    }

    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id){
        // The title comes from childNameMap, keyed by the group's name, and is trimmed. childNames
        // and appInfos are parallel arrays, so a match at index i uses appInfos[i] as the package
        // id.
        String title = ((String)((List)this.form.childNameMap.get(this.form.groupNames.get(groupPosition))).get(childPosition)).trim();
        // The loop continues after a match, so each equal entry opens a page, and the method
        // always returns false once the array is exhausted.
        for (int i = 0; ; i++){
            if (i >= this.form.childNames.length)
                return false;
            if (!this.form.childNames[i].equals(title))
                continue;
            try{
                this.form.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.form.appInfos[i].trim())));
            }
            catch (ActivityNotFoundException e){
                Toast.makeText(this.form, e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
