/*
 * Tests the app-list download screen and ThreadQueue. The first test runs the activity against the
 * stub servers and waits until keys 40 and 47 equal the two stub files with their line breaks
 * removed. The second posts 200-character bodies straight to both handlers and checks that the
 * stored values are unchanged. The third has four threads enqueue 4000 tasks at once while each
 * task calls onFinished from its worker thread. It checks that every task ran, none ran twice and
 * no two ran at the same time. @After stops the servers, so each test starts without them.
 */
package com.elmefen.biblewordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.example.servers.GameServers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppCatalogDownloadTest {

    /**
     * Every test reads and writes preference keys through this one application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stopServers() {
        GameServers.stop();
    }

    @Test
    public void downloadStoresBothServedLists() throws Exception {
        GameServers.start();
        Robolectric.buildActivity(DownloadAppListForm.class).setup();
        // served reads from the relative path stubs, so the tests must run with the project root
        // as the working directory.
        String allApps = served("allapps.txt");
        String groupApps = served("GroupApps.txt");

        // The replies arrive on worker threads, so awaitMain keeps idling the main looper, for up
        // to 10 s, until both keys match.
        GameTestSupport.awaitMain(() -> PreferenceStore.getCharValue("40", context).equals(allApps)
                && PreferenceStore.getCharValue("47", context).equals(groupApps));
    }

    @Test
    public void bodiesOf200CharactersLeaveTheStoredListsAsTheyWere() {
        PreferenceStore.putCharValue("40", "stored apps", context);
        PreferenceStore.putCharValue("47", "stored groups", context);
        DownloadAppListForm form = Robolectric.buildActivity(DownloadAppListForm.class).get();
        // Plenty of "|" fields, so only the length rule can turn these away.
        String body = "x|".repeat(100);

        // Each handler gets a what=2 message with the body as obj, the same call shape for both
        // lists.
        form.allAppsHandler.sendMessage(Message.obtain(form.allAppsHandler, 2, body));
        form.groupAppsHandler.sendMessage(Message.obtain(form.groupAppsHandler, 2, body));
        // idle runs the queued handleMessage calls on the test thread before the assertions read
        // the keys.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("stored apps", PreferenceStore.getCharValue("40", context));
        assertEquals("stored groups", PreferenceStore.getCharValue("47", context));
    }

    @Test
    public void queueRunsEachTaskOnceAndAloneWhileWorkersFinishAndOthersEnqueue() throws Exception {
        ThreadQueue queue = new ThreadQueue();
        int total = 4000;
        CountDownLatch ran = new CountDownLatch(total);
        Map<Runnable, Integer> runs = new ConcurrentHashMap<>();
        AtomicInteger active = new AtomicInteger();
        AtomicBoolean overlapped = new AtomicBoolean();
        Thread[] producers = new Thread[4];
        // The barrier holds all four producers until every one is ready, so their enqueue calls
        // really overlap.
        CyclicBarrier together = new CyclicBarrier(producers.length);
        for (int p = 0; p < producers.length; p++) {
            producers[p] = new Thread(() -> {
                try {
                    together.await();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                // Each producer enqueues total / 4 = 1000 tasks, which adds up to the 4000 the
                // latch counts.
                for (int i = 0; i < total / producers.length; i++) {
                    // Like HttpRequestTask, each task calls the finish hook from its worker thread.
                    queue.enqueue(new Runnable() {
                        public void run() {
                            // compareAndSet(false, x) can only switch the flag to true, so a
                            // single overlap stays recorded even if later tasks run alone.
                            overlapped.compareAndSet(false, active.incrementAndGet() > 1);
                            // The anonymous Runnable keeps Object identity equality, so each task
                            // has its own map entry and a value of 2 would mean it ran twice.
                            runs.merge(this, 1, Integer::sum);
                            active.decrementAndGet();
                            ran.countDown();
                            // onFinished is called last, from the worker thread, while the
                            // producers may still be calling enqueue; this is the interleaving
                            // under test.
                            queue.onFinished(this);
                        }
                    });
                }
            });
            producers[p].start();
        }
        for (Thread producer : producers) {
            producer.join();
        }

        // A latch still short after 30 s means some task was never started.
        assertTrue("the queue stalled", ran.await(30, TimeUnit.SECONDS));
        // 4000 distinct keys proves every task ran at least once.
        assertEquals(total, runs.size());
        assertFalse(runs.containsValue(2));
        assertFalse(overlapped.get());
    }

    /** The served file as HttpRequestTask hands it on: lines joined with no separator. */
    private static String served(String name) throws Exception {
        // The pattern \r?\n removes both CRLF and LF line endings, matching how the lines are
        // joined.
        return new String(Files.readAllBytes(Paths.get("stubs", name)), StandardCharsets.UTF_8).replaceAll("\r?\n", "");
    }
}
