/*
 * Covers the settings screen and the ways in and out of it. The menu key and the board's corner
 * icon open SettingsForm for a result, and Close or Back finish it. Its buttons start a new game,
 * rename the player, open the leaderboard page and toggle keep score. Settings is built from the
 * exact intent the board recorded, so it runs with the board's own request. Dialog answers go
 * through the newest AlertDialog, and the looper is idled so their listeners finish before
 * PreferenceStore keys or files are checked.
 */
package com.elmefen.biblewordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class SettingsTest {

    @Test
    public void menuKeyAndSettingsIconOpenSettingsWhoseCloseAndBackFinishIt() {
        SearchForm search = GameTestSupport.launchBoard();
        WordSearchView board = search.gameBoardView;
        GameTestSupport.draw(board);

        // The menu key is sent as a down and an up event, after which settingsRequest checks that
        // a result request was made.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        Intent fromMenu = settingsRequest(search);
        // Cleared so the icon check below starts with no recorded request.
        shadowOf(search).clearNextStartedActivities();

        // A tap on the grid opens nothing; a tap on the icon opens settings at the next draw.
        GameTestSupport.touch(board, MotionEvent.ACTION_DOWN, board.getWidth() / 2f, board.getHeight() / 2f);
        GameTestSupport.touch(board, MotionEvent.ACTION_UP, board.getWidth() / 2f, board.getHeight() / 2f);
        GameTestSupport.draw(board);
        assertNull(shadowOf(search).getNextStartedActivityForResult());
        // A tap 3 pixels in from the top-right corner hits the icon, but the request waits for the
        // next draw, so none is recorded yet.
        GameTestSupport.touch(board, MotionEvent.ACTION_DOWN, board.getWidth() - 3, 3);
        GameTestSupport.touch(board, MotionEvent.ACTION_UP, board.getWidth() - 3, 3);
        assertNull(shadowOf(search).getNextStartedActivityForResult());
        GameTestSupport.draw(board);
        Intent fromIcon = settingsRequest(search);

        // Each form is built from its own recorded intent, so both the menu route and the icon
        // route are shown to finish.
        SettingsForm closed = Robolectric.buildActivity(SettingsForm.class, fromMenu).setup().get();
        closed.findViewById(R.id.buttonCancel).performClick();
        assertTrue(closed.isFinishing());
        SettingsForm backed = Robolectric.buildActivity(SettingsForm.class, fromIcon).setup().get();
        backed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        backed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(backed.isFinishing());
    }

    @Test
    public void newWordSearchYesDiscardsTheGameAndTheRestartBringsNewWords() {
        SearchForm search = GameTestSupport.launchBoard();
        GameTestSupport.draw(search.gameBoardView);
        Set<String> oldWords = new TreeSet<>(PreferenceStore.getSetValue("2", search));
        File tempFile = new File(search.getFilesDir(), "TempFile.txt");
        assertTrue(tempFile.exists());

        SettingsForm settings = openSettings(search);
        settings.findViewById(R.id.buttonNewGame).performClick();
        // Yes deletes TempFile.txt, stores YES under key "3" and finishes settings.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(tempFile.exists());
        assertEquals("YES", PreferenceStore.getCharValue("3", search));
        assertTrue(settings.isFinishing());

        // Given a cancelled result from settings while key "3" is YES, the board starts
        // MainActivity and finishes.
        shadowOf(search).receiveResult(new Intent(search, SettingsForm.class), Activity.RESULT_CANCELED, null);
        GameTestSupport.nextStarted(search, MainActivity.class);
        assertTrue(search.isFinishing());

        SearchForm next = GameTestSupport.launchBoard();
        // The next board turns YES into NEWGAME, and its first draw writes a new TempFile.txt
        // whose words share none with the old game's.
        assertEquals("NEWGAME", PreferenceStore.getCharValue("3", next));
        GameTestSupport.draw(next.gameBoardView);
        assertTrue(tempFile.exists());
        Set<String> newWords = PreferenceStore.getSetValue("2", next);
        assertFalse(newWords.isEmpty());
        for (String word : newWords) {
            assertFalse(word, oldWords.contains(word));
        }
    }

    @Test
    public void newWordSearchNoLeavesTheGameAsItWas() throws Exception {
        SearchForm search = GameTestSupport.launchBoard();
        GameTestSupport.draw(search.gameBoardView);
        File tempFile = new File(search.getFilesDir(), "TempFile.txt");
        String saved = new String(Files.readAllBytes(tempFile.toPath()));

        SettingsForm settings = openSettings(search);
        // Cleared here so the settings request itself is not taken for something the result
        // started.
        shadowOf(search).clearNextStartedActivities();
        settings.findViewById(R.id.buttonNewGame).performClick();
        // No only closes the dialog and leaves settings open, so Back is needed to leave.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(settings.isFinishing());
        settings.onBackPressed();

        shadowOf(search).receiveResult(new Intent(search, SettingsForm.class), Activity.RESULT_CANCELED, null);
        // Without YES under key "3", the cancelled result starts nothing, and TempFile.txt keeps
        // exactly its earlier bytes.
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());
        assertEquals(saved, new String(Files.readAllBytes(tempFile.toPath())));
    }

    @Test
    public void nameDialogSavesTheTrimmedNameAndKeepsItOnABlankEntry() {
        SettingsForm settings = Robolectric.setupActivity(SettingsForm.class);

        EditText name = openNameDialog(settings);
        // The field starts empty because no name is stored; surrounding spaces are trimmed on
        // save.
        assertEquals("", name.getText().toString());
        name.setText("  John Smith  ");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("John Smith", PreferenceStore.getCharValue("30", settings));

        name = openNameDialog(settings);
        assertEquals("John Smith", name.getText().toString());
        // An all-space entry trims to empty and is ignored, so the earlier name stays.
        name.setText("   ");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("John Smith", PreferenceStore.getCharValue("30", settings));
    }

    @Test
    public void leaderboardOpensThePageForTheStoredName() {
        SettingsForm settings = Robolectric.setupActivity(SettingsForm.class);
        PreferenceStore.putCharValue("30", "John Smith", settings);

        settings.findViewById(R.id.buttonLeaderboard).performClick();

        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The stored name is URL-encoded into the page address, with its space written as %20.
        assertEquals("http://www.acme.example/default.aspx?AliasName=John%20Smith", page.getDataString());
    }

    @Test
    public void keepScoreCheckboxShowsAndWritesKey31() {
        PreferenceStore.putCharValue("31", "YES", RuntimeEnvironment.getApplication());
        SettingsForm settings = Robolectric.setupActivity(SettingsForm.class);
        CheckBox keepScore = settings.findViewById(R.id.checkKeepScore);
        // The box starts from key "31", and each click flips both the box and the stored YES/NO; a
        // new form then shows the NO the first click wrote.
        assertTrue(keepScore.isChecked());
        keepScore.performClick();
        assertEquals("NO", PreferenceStore.getCharValue("31", settings));

        keepScore = Robolectric.setupActivity(SettingsForm.class).findViewById(R.id.checkKeepScore);
        assertFalse(keepScore.isChecked());
        keepScore.performClick();
        assertEquals("YES", PreferenceStore.getCharValue("31", settings));
    }

    /** The board's next request, checked to open SettingsForm with code 77. */
    private static Intent settingsRequest(SearchForm search) {
        IntentForResult request = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(SettingsForm.class.getName(), request.intent.getComponent().getClassName());
        // Both the menu route and the icon route must ask for SettingsForm with request code 77.
        assertEquals(77, request.requestCode);
        return request.intent;
    }

    private static SettingsForm openSettings(SearchForm search) {
        // A single up event is enough to open settings, as the request check in settingsRequest
        // shows.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        return Robolectric.buildActivity(SettingsForm.class, settingsRequest(search)).setup().get();
    }

    private static EditText openNameDialog(SettingsForm settings) {
        settings.findViewById(R.id.buttonChangeName).performClick();
        // The name dialog has its own editTextAlias field, so the field is looked up in the
        // dialog, not in the activity.
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.editTextAlias);
    }

    private static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idling lets the button's listener and anything it posts finish before the caller checks
        // keys, files or finishing.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
