package com.elmefen.biblewordsearch;

/**
 * Process-wide static flags that all screens share.
 */
public class AppFlags {
    static Boolean ready;
    static Boolean dragMode = false;
    static Boolean drawMode = false;
    static Boolean frameMode = false;
    static String  lastUrl  = "";
    static String  lastTitle = "";
    static int launchCount = 0;

}
