/*
 * Builds a two-level app list from one pipe-separated preference string (key 47), where every app
 * is a record of four fields: group, name, info and link. loadAppData splits the string into four
 * parallel arrays, finds the distinct group names in first-seen order, and maps each group to its
 * app names. onCreate passes these to GroupedAppsAdapter and attaches click, expand and collapse
 * listeners that receive this activity.
 */
package com.elmefen.biblewordsearch;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class OtherAppsGroupedForm extends Activity {
	
	ExpandableListAdapter adapter;
	ExpandableListView groupListView;
	List groupNames;
	HashMap childNameMap;

	String[] groupKeys;
	String[] childNames;
	String[] appInfos;
	String[] appLinks;

	/**
	 * Example: "Games|Ark|Info A|L1|Games|Flood|Info B|L2" gives groupKeys [Games, Games] and
	 * groupNames [Games], mapped to [Ark, Flood]. The stored string must be non-empty, because
	 * charAt(0) is read before anything else.
	 */
	private void loadAppData(){
		
		String appListString = PreferenceStore.getCharValue("47", getApplicationContext()).trim();
		
		// drop a leading marker character if the list does not start with an upper-case letter
		if (!Character.isUpperCase(appListString.charAt(0))) {
			appListString = appListString.substring(1);
		}
		
		String[] appList = appListString.split("\\|");
					
		// These sizes come from integer division. The field count must therefore be a multiple of
		// four, or the leftover fields index past the arrays in the loop below.
		groupKeys = new String[appList.length / 4];
		childNames = new String[appList.length / 4];
		appInfos = new String[appList.length / 4];
		appLinks = new String[appList.length / 4];
		
		
		int ordinalCount = 0;
		int gameCount = 0;
		int groupCount = 0;
		int infoCount = 0;
		int linkCount = 0;

		// ordinalCount cycles 0, 1, 2, 3 to route each field to its array. The four counters
		// advance in step, so index i in every array belongs to the same record.
		for (int j = 0; j < appList.length; j++) {

			if(ordinalCount == 0){
				groupKeys[groupCount] = appList[j];
				ordinalCount++;
				groupCount++;
			}else if(ordinalCount == 1){
				childNames[gameCount] = appList[j];
				ordinalCount++;
				gameCount++;
			}else if(ordinalCount == 2){ 
				appInfos[infoCount] = appList[j];
				ordinalCount++;
				infoCount++;
			}else if(ordinalCount == 3){ 
				appLinks[linkCount] = appList[j];
				ordinalCount = 0;
				linkCount++;
			}

		}

		groupNames = new ArrayList();
		childNameMap = new HashMap();

		// Groups keep the order in which they first appear in the record list.
		String[] groupUniqueTemp = new String[countUnique(groupKeys)];
		groupUniqueTemp = uniqueValues(groupKeys);
		groupNames.addAll(Arrays.asList(groupUniqueTemp));
		
		for (int i = 0; i < groupUniqueTemp.length; i++) {
			String myGroup = groupUniqueTemp[i];
			ArrayList children = new ArrayList();

			// A blank group name gets an empty child list.
			if(!myGroup.trim().equals("")){
				for (int j = 0; j < childNames.length; j++) {
					if(groupKeys[j].equals(myGroup)){
						children.add(childNames[j]);
					}
				}
			}
			// The key is the same string held in groupNames, so the adapter can find a group's
			// children by its name.
			childNameMap.put(groupNames.get(i), children);
		}

	}
	
    /**
     * Returns false as soon as an element equals key, with both trimmed. For example, [" A", "B"]
     * with key "A " returns false. Elements and key must be non-null.
     */
    public static boolean isAbsent(String[] tableName, final String key) {
        for (int i = 0; i < tableName.length; i++) {
            if (tableName[i].trim().equals(key.trim())) {
                return false;
            }
        }
        return true;
    }
	
    /**
     * Fills a scratch array with first occurrences in input order, then copies only the filled
     * prefix. For example, ["B", "A", "B"] gives ["B", "A"].
     */
    public static String[] uniqueValues(String[] tableName){
    	
    	String[] tempValueList = new String[tableName.length];
		for (int i = 0; i < tempValueList.length; i++) {
			tempValueList[i] = "";
		}

    	int uniqueItemCount = 0;
    	for (int i = 0; i < tableName.length; i++) {
      		if(isAbsent(tempValueList, tableName[i])){
      			tempValueList[uniqueItemCount] = tableName[i];
      			uniqueItemCount++;
    			}
    	}
    	
    	String[] finalValueList =  new String[uniqueItemCount];
    	System.arraycopy(tempValueList, 0, finalValueList, 0, finalValueList.length);

    	return finalValueList;
    }
    
    /**
     * Same scan as uniqueValues, but it returns only the count; ["B", "A", "B"] gives 2.
     */
    public static int countUnique(String[] tableName){
    	
    	String[] tempValueList = new String[tableName.length];
		for (int i = 0; i < tempValueList.length; i++) {
			tempValueList[i] = "";
		}

    	int uniqueItemCount = 0;
    	for (int i = 0; i < tableName.length; i++) {
      		if(isAbsent(tempValueList, tableName[i])){
      			tempValueList[uniqueItemCount] = tableName[i].trim();
      			uniqueItemCount++;
    			}
    	}
    	
    	return uniqueItemCount;
    	
    }
    
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.otherappsgroupedform);

        Button buttonCancel = (Button) findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(new GroupedFormCloseListener(OtherAppsGroupedForm.this));
        
        groupListView = (ExpandableListView) findViewById(R.id.listViewAppsGrouped);
        
        // Must run before the adapter is built, because it fills groupNames and childNameMap.
        loadAppData();
        
        adapter = new GroupedAppsAdapter(OtherAppsGroupedForm.this, groupNames, childNameMap);
        groupListView.setAdapter(adapter);
        groupListView.setOnGroupClickListener(new GroupClickListener(OtherAppsGroupedForm.this));
        groupListView.setOnGroupExpandListener(new ExclusiveGroupExpandListener(OtherAppsGroupedForm.this));
        groupListView.setOnGroupCollapseListener(new GroupCollapseListener(OtherAppsGroupedForm.this));
        groupListView.setOnChildClickListener(new MarketLinkClickListener(OtherAppsGroupedForm.this));

    }    


}
