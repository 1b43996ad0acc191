/*
 * Plays the word search on the real SearchForm board under Robolectric. It checks grid generation,
 * finding words by dragging, scoring, end-of-game routing, restoring a saved game, hints and
 * random line colours. Game state is read from PreferenceStore keys and from files in
 * AppFlags.filesDir: TempFile.txt holds the words still to find, LineCoords.txt the found lines'
 * ends, and key "2" the word bar. Helpers rebuild the grid with WordSearchGenerator.loadGrid at 10
 * columns by AppFlags.rowCount rows, ask WordSearchSolver.locateWord for a word's cells, and drag
 * between its end cells through GameTestSupport. startGame draws once because the game's files are
 * read only after a draw.
 */
package com.elmefen.biblewordsearch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3, 4, 5, 6 and 9 and random line colours, played on the board as the app runs it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class PlayGameTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newGameHidesItsWordsInTheGridAndListsThem() throws IOException {
        startGame();
        List<String> words = wordsToFind();
        assertFalse(words.isEmpty());

        // locateWord returns flat column,row pairs, one pair per letter, so letter k is
        // grid[cells[2k]][cells[2k+1]].
        String[][] grid = WordSearchGenerator.loadGrid(10, AppFlags.rowCount, context);
        for (String word : words) {
            int[] cells = WordSearchSolver.locateWord(word, 10, AppFlags.rowCount, grid);
            for (int k = 0; k < word.length(); k++) {
                assertEquals(word, word.substring(k, k + 1), grid[cells[2 * k]][cells[2 * k + 1]]);
            }
        }
        assertEquals(new TreeSet<>(words), wordBar());
        // The new game's words share none with RemainingWords.txt, so a word placed in the grid is
        // not also listed there.
        assertTrue(Collections.disjoint(words, lines("RemainingWords.txt")));
    }

    @Test
    public void dragOverAWordEitherWayFindsIt() throws IOException {
        WordSearchView board = startGame();
        List<String> words = wordsToFind();

        // The second word is dragged from its last cell back to its first, so a find must match in
        // either direction.
        int[] first = find(board, words.get(0), false);
        assertFound(words.get(0), 1);
        int[] second = find(board, words.get(1), true);
        assertFound(words.get(1), 2);

        // Line ends are stored in cell units at cell centres, cell + 0.5, in drag order, so the
        // backwards second line has its pairs swapped. A first word on cells (2,3) to (2,7) gives
        // 2.5, 3.5, 2.5, 7.5.
        float[] expected = new float[8];
        int[] ends = { first[0], first[1], first[2], first[3], second[2], second[3], second[0], second[1] };
        for (int i = 0; i < 8; i++) {
            expected[i] = ends[i] + 0.5f;
        }
        assertArrayEquals(expected, Arrays.copyOf(lineCoords(), 8), 0f);
    }

    @Test
    public void dragOverAWordLessItsLastLetterChangesNothing() throws IOException {
        WordSearchView board = startGame();
        List<String> words = wordsToFind();
        // A found word must match whole: its first letters alone are no word.
        String word = words.stream().filter(w -> w.length() > 3
                && !words.contains(w.substring(0, w.length() - 1))
                && !words.contains(new StringBuilder(w.substring(0, w.length() - 1)).reverse().toString()))
                .findFirst().get();
        // The drag stops on the second-to-last letter, whose pair is at 2n-4 and 2n-3; for a
        // five-letter word that is cells[6], cells[7]. The filter above keeps the shortened word
        // and its reverse out of the list, so this drag cannot match another word.
        int[] cells = locate(word);
        int n = word.length();
        GameTestSupport.drag(board, cells[0], cells[1], cells[2 * n - 4], cells[2 * n - 3]);

        assertEquals(words, wordsToFind());
        assertEquals(new TreeSet<>(words), wordBar());
        // LineCoords.txt holds 202 zero values while no line is stored, so the partial drag left
        // no line and key "29" stays at 0.
        assertEquals(0, PreferenceStore.getIntValue("29", context));
        assertArrayEquals(new float[202], lineCoords(), 0f);
    }

    @Test
    public void tapAfterLastWordOpensHighScoreAndNinthGameRateMe() throws IOException {
        // With key "27" at 7, the first finished game makes it 8 and goes to HighScore; the
        // second, the ninth game, goes to RateMe instead.
        PreferenceStore.putIntValue("27", 7, context);
        SearchForm search = playToTheEndAndTap();
        GameTestSupport.nextStarted(search, HighScore.class);
        assertTrue(search.isFinishing());
        assertEquals(8, PreferenceStore.getIntValue("27", context));

        search = playToTheEndAndTap();
        GameTestSupport.nextStarted(search, RateMe.class);
        assertTrue(search.isFinishing());
    }

    @Test
    public void restartWithSavedGameShowsTheSameGridAndLines() throws IOException {
        PreferenceStore.putIntValue("45", 6, context); // first-run instructions no longer cover the grid
        WordSearchView board = startGame();
        find(board, wordsToFind().get(0), false);
        // gridPicture crops to the grid and title area, so only the letters and found line are
        // compared after the second start restores the saved game.
        Bitmap before = gridPicture(board);

        assertTrue(gridPicture(startGame()).sameAs(before));
    }

    @Test
    public void changedOrUnreadableSavedGridStartsANewGame() throws IOException {
        WordSearchView board = startGame();
        List<String> firstWords = wordsToFind();
        find(board, firstWords.get(0), false);

        String column = PreferenceStore.getCharValue("17", context);
        // Appending a letter makes the stored column string one longer than AppFlags.rowCount; the
        // next start reports a resolution change and writes a new column of the right length.
        PreferenceStore.putCharValue("17", column + "A", context);
        startGame();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Resolution change detected!"));
        List<String> secondWords = wordsToFind();
        assertTrue(Collections.disjoint(firstWords, secondWords));
        assertEquals(AppFlags.rowCount, PreferenceStore.getCharValue("17", context).length());
        assertArrayEquals(new float[202], lineCoords(), 0f); // the old game's line is not kept

        PreferenceStore.putCharValue("18", "A", context); // a column that no longer loads
        startGame();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Memory Loading Error detected!"));
        // After each discarded game, the new grid shares no word with the one before.
        assertTrue(Collections.disjoint(secondWords, wordsToFind()));
    }

    @Test
    public void hintShowsItsWordGreenAndItsFindDoesNotScore() throws IOException {
        PreferenceStore.putIntValue("45", 6, context);
        // The score starts at 3 so it can be shown unchanged after finding the hinted word.
        PreferenceStore.putIntValue("29", 3, context);
        WordSearchView board = startGame();

        SettingsForm settings = Robolectric.buildActivity(SettingsForm.class).setup().get();
        settings.findViewById(R.id.buttonHint).performClick();
        // The hint dialog lists the remaining words in sorted order, and the last one is picked.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            items.add((String) list.getItemAtPosition(i));
        }
        assertEquals(new ArrayList<>(new TreeSet<>(wordsToFind())), items);
        String hint = items.get(items.size() - 1);
        list.performItemClick(null, items.size() - 1, 0);
        // The picked word is stored under key "16" and the settings screen finishes.
        assertEquals(hint, PreferenceStore.getCharValue("16", context));
        assertTrue(settings.isFinishing());

        // The next draw clears key "16" and paints the word's cells green, counted within 3 per
        // channel of rgb(0,235,0).
        Bitmap picture = GameTestSupport.draw(board);
        assertEquals("", PreferenceStore.getCharValue("16", context));
        assertTrue(countPixels(picture, board, hint, Color.rgb(0, 235, 0)) > 100);

        find(board, hint, false);
        assertFalse(wordsToFind().contains(hint));
        assertEquals(3, PreferenceStore.getIntValue("29", context));
    }

    @Test
    public void randomColourModeDrawsTwoLinesInTwoPaletteColours() throws IOException {
        // RANDOM under key "1" gives found lines palette colours in order: the first find takes
        // colour 0, the second colour 1.
        PreferenceStore.putCharValue("1", "RANDOM", context);
        PreferenceStore.putIntValue("45", 6, context);
        WordSearchView board = startGame();
        List<String> words = wordsToFind();
        find(board, words.get(0), false);
        find(board, words.get(1), false);
        Bitmap picture = GameTestSupport.draw(board);

        // A palette colour may be translucent, so it is blended over white before pixels are
        // matched.
        int firstColour = overWhite(ColorPalette.getColor(0));
        int secondColour = overWhite(ColorPalette.getColor(1));
        assertNotEquals(firstColour, secondColour);
        assertTrue(countPixels(picture, board, words.get(0), firstColour) > 100);
        assertTrue(countPixels(picture, board, words.get(1), secondColour) > 100);
    }

    private WordSearchView startGame() {
        WordSearchView board = GameTestSupport.launchBoard().gameBoardView;
        GameTestSupport.draw(board);
        return board;
    }

    /**
     * Finds every listed word so the list is empty, then taps cell (0,0), and that tap leaves the
     * finished board.
     */
    private SearchForm playToTheEndAndTap() throws IOException {
        SearchForm search = GameTestSupport.launchBoard();
        WordSearchView board = search.gameBoardView;
        GameTestSupport.draw(board);
        for (String word : wordsToFind()) {
            find(board, word, false);
        }
        assertTrue(wordsToFind().isEmpty());
        GameTestSupport.touch(board, MotionEvent.ACTION_DOWN, GameTestSupport.cellX(board, 0),
                GameTestSupport.cellY(board, 0));
        return search;
    }

    /** Drags over the word where locateWord finds it, backwards if asked; returns its start and end cells. */
    private int[] find(WordSearchView board, String word, boolean backwards) {
        int[] cells = locate(word);
        int n = word.length();
        // The ends are the first letter's pair and the last letter's pair at 2n-2 and 2n-1; for a
        // four-letter word these are cells[6], cells[7].
        int[] ends = { cells[0], cells[1], cells[2 * n - 2], cells[2 * n - 1] };
        if (backwards) {
            GameTestSupport.drag(board, ends[2], ends[3], ends[0], ends[1]);
        } else {
            GameTestSupport.drag(board, ends[0], ends[1], ends[2], ends[3]);
        }
        return ends;
    }

    private int[] locate(String word) {
        // The grid is reloaded on every call, so after a new game the cells come from that game's
        // letters.
        String[][] grid = WordSearchGenerator.loadGrid(10, AppFlags.rowCount, context);
        return WordSearchSolver.locateWord(word, 10, AppFlags.rowCount, grid);
    }

    private void assertFound(String word, int score) throws IOException {
        // A find removes the word from TempFile.txt and from the word bar, and the score under key
        // "29" must equal the number of finds so far.
        assertFalse(wordsToFind().contains(word));
        assertFalse(wordBar().contains(word));
        assertEquals(score, PreferenceStore.getIntValue("29", context));
    }

    private TreeSet<String> wordBar() {
        TreeSet<String> words = new TreeSet<>();
        for (String word : PreferenceStore.getSetValue("2", context)) {
            // Entries are trimmed so that padding around a stored word does not break the
            // comparison.
            words.add(word.trim());
        }
        return words;
    }

    private List<String> wordsToFind() throws IOException {
        return lines("TempFile.txt");
    }

    private List<String> lines(String file) throws IOException {
        List<String> lines = new ArrayList<>();
        // Files.readAllLines throws IOException when the file is missing, which fails the test.
        for (String line : Files.readAllLines(new File(AppFlags.filesDir, file).toPath())) {
            lines.add(line.trim());
        }
        return lines;
    }

    private float[] lineCoords() throws IOException {
        List<String> lines = lines("LineCoords.txt");
        float[] coords = new float[lines.size()];
        for (int i = 0; i < coords.length; i++) {
            // One float per line; Float.parseFloat throws on a line that is not a number.
            coords[i] = Float.parseFloat(lines.get(i));
        }
        return coords;
    }

    /** The drawn grid, without the word bar and frame around it. */
    private Bitmap gridPicture(WordSearchView board) {
        // Cropping starts at the grid's top-left: 10 cells wide, rowCount cells tall plus
        // titleOffset. With 32-pixel cells, 12 rows and an offset of 40, the crop is 320 by 424.
        return Bitmap.createBitmap(GameTestSupport.draw(board), board.gridLeft, board.gridTop,
                10 * board.cellSize, AppFlags.rowCount * board.cellSize + (int) board.titleOffset);
    }

    /** Pixels of the given colour (within 3 per channel) in the cells of the word. */
    private int countPixels(Bitmap picture, WordSearchView board, String word, int colour) {
        int size = board.cellSize;
        int[] cells = locate(word);
        int[] pixels = new int[size * size];
        int count = 0;
        for (int k = 0; k < cells.length; k += 2) {
            // Each cell is sampled as a size-by-size square centred on cellX/cellY, and matches
            // are summed over all the word's cells; getPixels throws if the square runs off the
            // bitmap.
            picture.getPixels(pixels, 0, size, (int) GameTestSupport.cellX(board, cells[k]) - size / 2,
                    (int) GameTestSupport.cellY(board, cells[k + 1]) - size / 2, size, size);
            for (int pixel : pixels) {
                if (Math.abs(Color.red(pixel) - Color.red(colour)) <= 3
                        && Math.abs(Color.green(pixel) - Color.green(colour)) <= 3
                        && Math.abs(Color.blue(pixel) - Color.blue(colour)) <= 3) {
                    count++;
                }
            }
        }
        return count;
    }

    /** A found line's colour as it shows over the white board. */
    private static int overWhite(int colour) {
        int a = Color.alpha(colour);
        // Per channel, out = (c·a + 255·(255−a)) / 255 in integer division. Red 200 at alpha 128
        // gives (25600 + 32385) / 255 = 227.
        return Color.rgb((Color.red(colour) * a + 255 * (255 - a)) / 255,
                (Color.green(colour) * a + 255 * (255 - a)) / 255,
                (Color.blue(colour) * a + 255 * (255 - a)) / 255);
    }
}
