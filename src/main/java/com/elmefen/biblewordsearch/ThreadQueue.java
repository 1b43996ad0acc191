/*
 * Keeps one process-wide instance that starts tasks in submission order, each on a new Thread. A
 * task must call onFinished when it is done, as HttpRequestTask does, or every later task waits.
 */
package com.elmefen.biblewordsearch;

import java.util.ArrayList;

// Runs queued tasks one at a time on background threads.
public class ThreadQueue
{
    private static ThreadQueue instance;
    private ArrayList<Runnable> running;
    private ArrayList<Runnable> pending;

    public ThreadQueue()
    {
        running = new ArrayList<Runnable>();
        pending = new ArrayList<Runnable>();
    }

    public static ThreadQueue getInstance()
    {
        if (instance == null)
            instance = new ThreadQueue();
        return instance;
    }

    /**
     * Called only from the synchronized methods that guard both lists. It moves the oldest pending
     * task to running and starts it, and does nothing when the queue is empty.
     */
    private void startNext()
    {
        if (!pending.isEmpty()){
            Runnable runnable = pending.get(0);
            pending.remove(0);
            running.add(runnable);
            new Thread(runnable).start();
        }
    }

    public synchronized void enqueue(Runnable runnable)
    {
        pending.add(runnable);
        // A new task starts at once only when nothing is running; otherwise it waits for
        // onFinished.
        if (running.size() < 1)
            startNext();
    }

    public synchronized void onFinished(Runnable runnable)
    {
        running.remove(runnable);
        startNext();
    }
}
