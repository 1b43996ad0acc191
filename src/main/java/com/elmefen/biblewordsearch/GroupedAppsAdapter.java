/*
 * Feeds an expandable list from two collections: groupNames fixes the order and number of groups,
 * and every child lookup goes through childNameMap using that group's name as the key.
 * getGroupView and getChildView both hand off to textRow, which reuses the recycled row when one
 * is given or inflates a one-line platform layout, then sets the row's text. Group and child ids
 * are plain positions, and hasStableIds answers false, so the list cannot match rows by id after
 * the data changes.
 */
package com.elmefen.biblewordsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * The other-apps list: one group per name in groupNames, whose children are the app names that
 * childNameMap holds under it. Each row shows its name as plain text.
 */
class GroupedAppsAdapter extends BaseExpandableListAdapter {

	final Context context;
	final List groupNames;
	/**
	 * Every name in groupNames must map to a List here; a missing key gives null, and
	 * getChildrenCount or getChild then throws NullPointerException.
	 */
	final HashMap childNameMap;

	GroupedAppsAdapter(Context context, List groupNames, HashMap childNameMap) {
		this.context = context;
		this.groupNames = groupNames;
		this.childNameMap = childNameMap;
	}

	public int getGroupCount() {
		return groupNames.size();
	}

	public int getChildrenCount(int groupPosition) {
		return ((List) childNameMap.get(groupNames.get(groupPosition))).size();
	}

	public Object getGroup(int groupPosition) {
		return groupNames.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return ((List) childNameMap.get(groupNames.get(groupPosition))).get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		// A child's id is its position within its own group, so children in different groups share
		// ids, for example child 0 of group 0 and of group 3.
		return childPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return textRow(android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition), convertView, parent);
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		return textRow(android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition), convertView,
				parent);
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private View textRow(int layout, Object name, View convertView, ViewGroup parent) {
		// Both layouts used here have a TextView as the inflated root, which is why the cast holds
		// for a newly inflated row.
		TextView row = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(layout, parent, false));
		// Each name must be a String; any other object in groupNames or the child lists throws
		// ClassCastException here.
		row.setText((String) name);
		return row;
	}
}
