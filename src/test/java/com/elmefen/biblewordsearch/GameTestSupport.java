package com.elmefen.biblewordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Drives the app as its host would: follows started activities, draws the board, drags on it. */
final class GameTestSupport {

    private GameTestSupport() {
    }

    /** The next activity that the given one started, checked to be of the expected class. */
    static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Launches MainActivity and follows the app's own chain to SearchForm, laid out. */
    static SearchForm launchBoard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The splash waits 1 s before it starts the download form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DownloadAppListForm download = Robolectric
                .buildActivity(DownloadAppListForm.class, nextStarted(main, DownloadAppListForm.class)).setup().get();
        // The download form is the one that starts SearchForm.
        SearchForm search = Robolectric.buildActivity(SearchForm.class, nextStarted(download, SearchForm.class))
                .setup().get();
        // Runs the posted work so the board is laid out before it is used.
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    /** Draws the board once, as a redraw on screen would, and returns the picture. */
    static Bitmap draw(View board) {
        Bitmap bitmap = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Screen x of a cell's centre. */
    static float cellX(WordSearchView board, int column) {
        // For example, column 2 with 40-pixel cells is 100 pixels right of gridLeft.
        return board.gridLeft + (column + 0.5f) * board.cellSize;
    }

    /** Screen y of a cell's centre. */
    static float cellY(WordSearchView board, int row) {
        // Rows start below the title, so titleOffset is added to every row.
        return board.gridTop + board.titleOffset + (row + 0.5f) * board.cellSize;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled once dispatched, so the view must not keep the event.
        event.recycle();
    }

    /** A finger drag from one cell to another, with the redraw that checks it, then the lift. */
    static void drag(WordSearchView board, int fromColumn, int fromRow, int toColumn, int toRow) {
        touch(board, MotionEvent.ACTION_DOWN, cellX(board, fromColumn), cellY(board, fromRow));
        // A draw follows each step because the board checks the drag when it redraws, not when it
        // is touched.
        draw(board);
        touch(board, MotionEvent.ACTION_MOVE, cellX(board, toColumn), cellY(board, toRow));
        draw(board);
        touch(board, MotionEvent.ACTION_UP, cellX(board, toColumn), cellY(board, toRow));
        draw(board);
    }

    /** Idles the main looper until the background HTTP replies have made the condition hold. */
    static void awaitMain(BooleanSupplier done) throws InterruptedException {
        // Checks every 10 ms for up to 10 s, each time after the looper has idled.
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for the server's reply", System.currentTimeMillis() < end);
        }
    }
}
