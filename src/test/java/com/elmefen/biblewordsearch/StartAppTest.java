/*
 * Robolectric tests on a 480x800 dp screen: one follows the launch to the drawn board and checks
 * the loaded grid and preference "2"; the other destroys the start screen right after setup and
 * checks that nothing was started.
 */
package com.elmefen.biblewordsearch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class StartAppTest {

    @Test
    public void launchFollowsTheChainToTheBoard() {
        SearchForm search = GameTestSupport.launchBoard();
        GameTestSupport.draw(search.gameBoardView);

        // Uses the row count the launch left in AppFlags; each cell must be exactly one capital
        // letter.
        String[][] grid = WordSearchGenerator.loadGrid(10, AppFlags.rowCount, search);
        assertTrue(AppFlags.rowCount > 0);
        for (String[] column : grid) {
            for (String letter : column) {
                assertTrue(letter, letter.matches("[A-Z]"));
            }
        }
        assertFalse(PreferenceStore.getSetValue("2", search).isEmpty());
    }

    @Test
    public void leavingTheStartScreenWithinASecondLaunchesNothing() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop().destroy();
        // Two simulated seconds on the main looper let any delayed launch posted by the start
        // screen run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }
}
