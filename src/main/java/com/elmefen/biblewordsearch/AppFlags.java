/*
 * Holds static flags and values shared across screens as package-visible, unsynchronized mutable
 * state.
 */
package com.elmefen.biblewordsearch;

public class AppFlags {
    static Boolean ready;
    static Boolean dragMode = false;
    static Boolean drawMode = false;
    static Boolean selectionDrawn = false;
    static String  filesDir  = "";
    static String  lastFoundWord = "";
    static int rowCount = 0;

}
