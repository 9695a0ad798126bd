/*
 * Runs spell-check tasks one at a time on a single background HandlerThread. getInstance creates
 * the thread and handler on first use. enqueueTask posts a message with what = 1, and
 * handleMessage runs the task's onStart and then its onStop, with busy set for the duration. An
 * exception is printed, and busy is cleared either way.
 */
package com.lordedor.androidpc.common.spellchecker;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

final class SpellHandler extends Handler {
    private static SpellHandler instance;
    /**
     * Read by SpellController, which drops a new request while this is true.
     */
    boolean busy;

    static SpellHandler getInstance() {
        if (instance == null)
        {
            HandlerThread handlerThread = new HandlerThread("SpellHandler");
            handlerThread.start();
            instance = new SpellHandler(handlerThread.getLooper());
        }
        return instance;
    }

    private SpellHandler(Looper looper) {
        super(looper);
        this.busy = false;
    }

    private synchronized void setBusy(boolean flag) {
        this.busy = flag;
    }

    final void enqueueTask(SpellStateListener spellStateListener) {
        // A zero delay queues the task at once, but it still runs on the handler thread, not the
        // caller's.
        sendMessageDelayed(obtainMessage(1, spellStateListener), 0L);
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                Object obj = message.obj;
                if ((obj instanceof SpellStateListener)) {
                    try {
                        setBusy(true);

                        SpellStateListener task = (SpellStateListener) message.obj;
                        // onStop runs only if onStart returns normally; if onStart throws, no
                        // result reaches the listener.
                        task.onStart();
                        task.onStop();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        setBusy(false);
                    }
                    break;

                }
        }
    }
}
