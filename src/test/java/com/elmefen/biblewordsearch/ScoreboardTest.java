/*
 * Follows a score from the end of a game. HighScore picks the next screen, ScreenNameForm checks
 * for the server and registers a name and PIN, and UploadScoreForm sends the score. GameServers is
 * started inside the tests that need it and stopped after every test. Results are read from
 * PreferenceStore keys: "30" name, "43" PIN, "44" the form's mode, "31" keep score, "27" games
 * played, "29" score. Because the forms act after a delay, helpers advance the main looper by
 * fixed times, or wait with awaitMain until a stored value changes.
 */
package com.elmefen.biblewordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.servers.GameServers;

import java.net.URL;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** High score routing (job 16), the screen name form (job 17) and the score upload (job 18). */
@RunWith(RobolectricTestRunner.class)
public class ScoreboardTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stopServers() {
        // Stopping after every test keeps names registered in one test out of the next, and leaves
        // the server down for tests that never start it.
        GameServers.stop();
    }

    @Test
    public void highScoreSendsANewPlayerAfterSevenGamesToScreenNameForm() {
        // With keep score on, no stored name and eight games, the player goes to the name form in
        // NEWPLAYER mode.
        highScore("YES", "", "", 8, ScreenNameForm.class);
        assertEquals("NEWPLAYER", PreferenceStore.getCharValue("44", context));
    }

    @Test
    public void highScoreRoutesByPinGameCountAndKeepScore() {
        // A name whose PIN is blank.
        highScore("YES", "Ruth", " ", 3, ScreenNameForm.class);
        // A stored name with a blank PIN gets EXISTING mode, while a name with a PIN goes straight
        // to upload.
        assertEquals("EXISTING", PreferenceStore.getCharValue("44", context));
        highScore("YES", "Ruth", "1234", 3, UploadScoreForm.class);
        // With no name, seven games send the score to upload, not to the name form; with keep
        // score off, even eight games return to MainActivity.
        highScore("YES", "", "", 7, UploadScoreForm.class);
        highScore("NO", "", "", 8, MainActivity.class);
    }

    @Test
    public void screenNameFormShowsFieldsAndKeepsANewName() throws Exception {
        GameServers.start();
        // NEWPLAYER mode shows the registration fields and both save buttons once the server check
        // succeeds.
        PreferenceStore.putCharValue("44", "NEWPLAYER", context);
        ScreenNameForm form = openForm();
        assertShown(form, true, R.id.textView2, R.id.editTextAlias, R.id.editTextPIN, R.id.buttonCancel2,
                R.id.buttonClose, R.id.buttonCA);
        assertShown(form, false, R.id.progressBar1, R.id.buttonTryAgain);

        // A successful save stores the name and PIN, clears the mode key and moves on to upload.
        saveNow(form, "Ruth", "1234");
        assertEquals("Ruth", PreferenceStore.getCharValue("30", context));
        assertEquals("1234", PreferenceStore.getCharValue("43", context));
        assertEquals("", PreferenceStore.getCharValue("44", context));
        GameTestSupport.nextStarted(form, UploadScoreForm.class);
        assertTrue(form.isFinishing());
    }

    @Test
    public void withoutTheServerTryAgainShowsAndFindsItOnceStarted() throws Exception {
        ScreenNameForm form = openForm();
        // Without a server, the check reports it unreachable and leaves only Try again and Cancel
        // visible.
        assertTrue(text(form).contains("can't be reached"));
        assertShown(form, true, R.id.buttonTryAgain, R.id.buttonCancel2);
        assertShown(form, false, R.id.progressBar1, R.id.editTextAlias, R.id.editTextPIN, R.id.buttonCA);

        GameServers.start();
        form.findViewById(R.id.buttonTryAgain).performClick();
        // Try again reruns the check after the same 200 ms delay that openForm waits out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertShown(form, true, R.id.editTextAlias, R.id.editTextPIN, R.id.buttonCA);
        assertShown(form, false, R.id.progressBar1, R.id.buttonTryAgain);
    }

    @Test
    public void blankNameShortPinAndTakenNameStayOnTheForm() throws Exception {
        GameServers.start();
        ScreenNameForm form = openForm();
        saveNow(form, "", "1234");
        // A blank name is reported through the alias field's hint, and a three-digit PIN through a
        // toast.
        assertEquals("Screen Name Required", ((EditText) form.findViewById(R.id.editTextAlias)).getHint());
        saveNow(form, "Ruth", "123");
        assertEquals("Last Four of Phone # is too short", ShadowToast.getTextOfLatestToast());
        // Had either been sent, the scoreboard would have said SUCCESS and the PIN been kept.
        assertFalse(form.isFinishing());
        assertEquals("", PreferenceStore.getCharValue("43", context));

        // The first save registers the name with PIN 1111. A second form that tries the same name
        // with another PIN gets the taken message and hides its progress bar, and the stored PIN
        // stays 1111.
        saveNow(form, "Ruth", "1111");
        ScreenNameForm again = openForm();
        saveNow(again, "Ruth", "2222");
        assertFalse(again.isFinishing());
        assertTrue(text(again).contains("Ruth is taken"));
        assertShown(again, false, R.id.progressBar1);
        assertEquals("1111", PreferenceStore.getCharValue("43", context));
    }

    @Test
    public void saveLaterAndCancelLeaveAsTheirListenersSay() {
        // Save later with no stored name: the pending flag goes and nothing starts.
        PreferenceStore.putCharValue("44", "NEWPLAYER", context);
        ScreenNameForm form = Robolectric.buildActivity(ScreenNameForm.class).setup().get();
        form.findViewById(R.id.buttonClose).performClick();
        assertEquals("", PreferenceStore.getCharValue("44", context));
        // With no stored name there is nothing to upload, so no activity is started at all.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertTrue(form.isFinishing());

        // Save later with a stored name: upload without a new game after it.
        PreferenceStore.putCharValue("30", "Ruth", context);
        form = Robolectric.buildActivity(ScreenNameForm.class).setup().get();
        form.findViewById(R.id.buttonClose).performClick();
        assertEquals("DONTRELOAD", PreferenceStore.getCharValue("44", context));
        GameTestSupport.nextStarted(form, UploadScoreForm.class);

        // Cancel with a pending upload and a blank name: upload, and keep score turns off.
        PreferenceStore.putCharValue("44", "NEWPLAYER", context);
        form = Robolectric.buildActivity(ScreenNameForm.class).setup().get();
        ((EditText) form.findViewById(R.id.editTextAlias)).setText("");
        form.findViewById(R.id.buttonCancel2).performClick();
        assertEquals("", PreferenceStore.getCharValue("44", context));
        assertEquals("NO", PreferenceStore.getCharValue("31", context));
        GameTestSupport.nextStarted(form, UploadScoreForm.class);
        assertTrue(form.isFinishing());
    }

    @Test
    public void uploadSendsTheScoreThatTheScoreboardKeeps() throws Exception {
        GameServers.start();
        // Registers the name with its PIN, in the query form that ScreenNameSubmitter uses.
        new URL("http://www.scoreboard.example/scorekeeper.aspx?HallicoAliasName=Ruth&HallicoPIN=1234"
                + "&HallicoGame=BibleWordSearch&Account=V1").openStream().close();
        PreferenceStore.putCharValue("30", "Ruth", context);
        PreferenceStore.putIntValue("29", 5, context);

        UploadScoreForm form = Robolectric.buildActivity(UploadScoreForm.class).setup().get();
        GameTestSupport.nextStarted(form, MainActivity.class);
        // MainActivity starts at once but the score is reset to 0 only later, so awaitMain polls
        // for that before the server's stored score of 5 is read.
        GameTestSupport.awaitMain(() -> PreferenceStore.getIntValue("29", context) == 0);
        assertEquals(Integer.valueOf(5), GameServers.scoreOf("Ruth"));
    }

    @Test
    public void uploadOfANameWithoutPinMarksNopinAndDontReloadStartsNothing() throws Exception {
        GameServers.start();
        PreferenceStore.putCharValue("30", "Naomi", context);
        PreferenceStore.putIntValue("29", 4, context);
        PreferenceStore.putCharValue("44", "DONTRELOAD", context);

        // DONTRELOAD clears the mode and starts nothing. The unregistered name is marked NOPIN
        // under key "42", the score still resets to 0, and the server keeps no score for it.
        UploadScoreForm form = Robolectric.buildActivity(UploadScoreForm.class).setup().get();
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals("", PreferenceStore.getCharValue("44", context));
        GameTestSupport.awaitMain(() -> "NOPIN".equals(PreferenceStore.getCharValue("42", context)));
        assertEquals(0, PreferenceStore.getIntValue("29", context));
        assertNull(GameServers.scoreOf("Naomi"));
    }

    private void highScore(String keepScore, String name, String pin, int games,
            Class<? extends Activity> expected) {
        // Sets the four values HighScore routes on, opens it, and checks which activity it starts
        // before it finishes.
        PreferenceStore.putCharValue("31", keepScore, context);
        PreferenceStore.putCharValue("30", name, context);
        PreferenceStore.putCharValue("43", pin, context);
        PreferenceStore.putIntValue("27", games, context);
        HighScore highScore = Robolectric.buildActivity(HighScore.class).setup().get();
        GameTestSupport.nextStarted(highScore, expected);
        assertTrue(highScore.isFinishing());
    }

    /** Opens the form and lets its server check run, 200 ms after the start. */
    private static ScreenNameForm openForm() {
        ScreenNameForm form = Robolectric.buildActivity(ScreenNameForm.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return form;
    }

    /** Fills in name and PIN, taps Save now and lets a submission run, 400 ms later. */
    private static void saveNow(ScreenNameForm form, String name, String pin) {
        ((EditText) form.findViewById(R.id.editTextAlias)).setText(name);
        ((EditText) form.findViewById(R.id.editTextPIN)).setText(pin);
        form.findViewById(R.id.buttonCA).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static String text(ScreenNameForm form) {
        return ((TextView) form.findViewById(R.id.textView1)).getText().toString();
    }

    private static void assertShown(ScreenNameForm form, boolean shown, int... ids) {
        for (int id : ids) {
            View view = form.findViewById(id);
            // Only VISIBLE counts as shown, so INVISIBLE and GONE both count as hidden; a failure
            // names the view by its resource entry name.
            assertEquals(form.getResources().getResourceEntryName(id), shown, view.getVisibility() == View.VISIBLE);
        }
    }
}
