package com.elmefen.biblewordsearch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

        String[][] grid = WordSearchGenerator.loadGrid(10, AppFlags.launchCount, search);
        assertTrue(AppFlags.launchCount > 0);
        for (String[] column : grid) {
            for (String letter : column) {
                assertTrue(letter, letter.matches("[A-Z]"));
            }
        }
        assertFalse(PreferenceStore.getSetValue("2", search).isEmpty());
    }
}
