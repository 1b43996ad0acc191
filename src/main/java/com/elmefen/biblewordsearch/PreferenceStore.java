/*
 * Static wrappers over three private SharedPreferences files, one each for strings, ints and
 * string sets, so one key string can hold unrelated values in each file. Readers return defaults
 * instead of null: an empty string, zero, or an empty TreeSet. Every writer calls commit, which
 * writes synchronously before returning.
 */
package com.elmefen.biblewordsearch;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;
import java.util.TreeSet;

public class PreferenceStore {

	public static String getCharValue(String key, Context callerContext) {
		SharedPreferences settings = callerContext.getSharedPreferences("dbCharValues", Context.MODE_PRIVATE);
		return settings.getString(key, "");
	}

	public static void putIntValue(String key, int value, Context callerContext) {
		SharedPreferences saveSettings = callerContext.getSharedPreferences("dbIntValues", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = saveSettings.edit();
		editor.putInt(key, value);
		// commit blocks the calling thread until the write is done; its boolean result is not
		// checked.
		editor.commit();
	}

	public static void putCharValue(String key, String value, Context callerContext) {
		SharedPreferences saveSettings = callerContext.getSharedPreferences("dbCharValues", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = saveSettings.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void putSetValue(String key, Set<String> wordSet, Context callerContext) {
		SharedPreferences saveSettings = callerContext.getSharedPreferences("dbArrayValues", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = saveSettings.edit();
		editor.putStringSet(key, wordSet);
		editor.commit();

	}

	public static Set<String> getSetValue(String key, Context callerContext) {
		SharedPreferences settings = callerContext.getSharedPreferences("dbArrayValues", Context.MODE_PRIVATE);
		// A new empty TreeSet comes back for a missing key; a stored set comes from
		// SharedPreferences and should not be changed in place.
		return settings.getStringSet(key, new TreeSet<String>());

	}

	public static int getIntValue(String key, Context callerContext) {
		SharedPreferences settings = callerContext.getSharedPreferences("dbIntValues", Context.MODE_PRIVATE);
		// A missing key reads as 0, which callers cannot tell apart from a stored 0.
		return settings.getInt(key, 0);
	}

}
