/*
 * Drives three screens under Robolectric: the grouped list of other apps, the rating prompt, and
 * where a finished game goes for a player who has declined to rate. Each test seeds
 * PreferenceStore keys, starts the activity, and acts through real views or dialogs. It then
 * drains the main looper before reading the result from stored values or the next started intent.
 * The rows and tap helpers follow the same order: they idle the looper first, so the list has laid
 * out its children before they are read or clicked.
 */
package com.elmefen.biblewordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class OtherAppsAndRatingTest {

    @Test
    public void groupedListOpensOneGroupAtATimeAndAppsOpenTheirMarketPage() throws Exception {
        // Stored as DownloadAppListForm stores the stand-in's body: its lines joined.
        String body = String.join("", Files.readAllLines(Paths.get("stubs/GroupApps.txt")));
        // The list body goes under key "47" before the activity is set up, so the form already has
        // groups to show on its first layout.
        PreferenceStore.putCharValue("47", body, RuntimeEnvironment.getApplication());
        OtherAppsGroupedForm form = Robolectric.setupActivity(OtherAppsGroupedForm.class);
        ExpandableListView list = form.findViewById(R.id.listViewAppsGrouped);

        // All groups start collapsed, so only the three headers are visible; rows() joins each
        // visible row's text, ending each with '|'.
        assertEquals("Word Games|Bible Study|Tools|", rows(list));
        tap(list, 0);
        assertEquals("Word Games|Psalm Word Search|Gospel Word Search|Bible Study|Tools|", rows(list));
        // With Word Games open, row 3 is the Bible Study header; tapping it opens that group and
        // closes Word Games, so only one group is ever expanded.
        tap(list, 3);
        assertFalse(list.isGroupExpanded(0));
        assertEquals("Word Games|Bible Study|Verse Memory Cards|Daily Reading Plan|Tools|", rows(list));

        // Row 3 is now the second app under Bible Study, so this tap starts a view intent for that
        // app's market page.
        tap(list, 3);
        Intent market = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.readingplan", market.getDataString());

        form.findViewById(R.id.buttonCancel).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void eachRatingButtonRecordsItsChoiceAndGoesOnToHighScore() {
        // Buttons and expected values pair by index: neutral stores nothing under key "28" (read
        // back as ""), positive stores RATING and negative stores NEVER.
        int[] buttons = {AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE};
        String[] recorded = {"", "RATING", "NEVER"};
        for (int i = 0; i < 3; i++) {
            // A new activity is built on each pass because the previous one has finished; the
            // clear at the end of the loop keeps one pass's intents out of the next.
            RateMe rateMe = Robolectric.setupActivity(RateMe.class);
            ShadowAlertDialog.getLatestAlertDialog().getButton(buttons[i]).performClick();
            // Idling lets the button's listener and anything it posts run before the stored answer
            // and the started activity are read.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(recorded[i], PreferenceStore.getCharValue("28", rateMe));
            GameTestSupport.nextStarted(rateMe, HighScore.class);
            assertTrue(rateMe.isFinishing());
            // Only the positive button also opens this app's own market page, which is the next
            // intent after HighScore.
            if (buttons[i] == AlertDialog.BUTTON_POSITIVE) {
                assertEquals("market://details?id=com.elmefen.biblewordsearch",
                        shadowOf(rateMe).getNextStartedActivity().getDataString());
            }
            shadowOf(rateMe).clearNextStartedActivities();
        }
    }

    @Test
    public void aPlayerWhoSaidNoThanksGoesStraightToHighScoreAfterTheNinthGame() {
        SearchForm search = GameTestSupport.launchBoard();
        GameTestSupport.draw(search.gameBoardView);
        // Eight games plus NEVER under key "28": in PlayGameTest the ninth game goes to RateMe, so
        // this shows that NEVER skips that prompt.
        PreferenceStore.putIntValue("27", 8, search);
        PreferenceStore.putCharValue("28", "NEVER", search);

        // All words found: the next tap leaves the board.
        AppFlags.ready = true;
        GameTestSupport.touch(search.gameBoardView, MotionEvent.ACTION_DOWN, 100, 300);
        // AppFlags.ready is a static field, so it is cleared right after the tap to keep it from
        // carrying into other tests.
        AppFlags.ready = false;

        // The game count still rises from 8 to 9 even though no rating prompt follows.
        assertEquals(9, PreferenceStore.getIntValue("27", search));
        GameTestSupport.nextStarted(search, HighScore.class);
        assertTrue(search.isFinishing());
    }

    /** The list's rows as shown, each followed by "|". */
    private static String rows(ExpandableListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder shown = new StringBuilder();
        // Each visible child is cast to TextView, so this only works while the list's rows are
        // plain TextViews.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.append(((TextView) list.getChildAt(i)).getText()).append('|');
        }
        return shown.toString();
    }

    private static void tap(ExpandableListView list, int row) {
        // ExpandableListView maps the flat position to a group or child click, so the same call
        // expands a header or picks an app.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
