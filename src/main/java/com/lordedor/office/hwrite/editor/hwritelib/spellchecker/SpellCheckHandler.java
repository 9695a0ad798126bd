/*
 * Runs spell-check tasks one at a time on a single background thread, shared through a lazily
 * created instance. Each task computes and then finishes, and busy is set during the run so
 * callers can drop new requests. Exceptions are printed and swallowed, so a task that fails in
 * compute never reaches finish.
 */
package com.lordedor.office.hwrite.editor.hwritelib.spellchecker;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

final class SpellCheckHandler extends Handler {

    private static SpellCheckHandler instance;
    boolean busy;

    static SpellCheckHandler getInstance() {
        if (instance == null) {
            HandlerThread handlerThread = new HandlerThread("SpellHandler");
            handlerThread.start();
            instance = new SpellCheckHandler(handlerThread.getLooper());
        }
        return instance;
    }

    private synchronized void setBusy(boolean busy) {
        this.busy = busy;
    }

    final void post(SpellTask spellTask) {
        sendMessageDelayed(obtainMessage(1, spellTask), 0);
    }

    @Override
    public final void handleMessage(Message message) {
        // What 1 marks a spell task; other messages are ignored.
        if (message.what == 1 && message.obj instanceof SpellTask) {
            try {
                setBusy(true);
                SpellTask spellTask = (SpellTask) message.obj;
                spellTask.compute();
                spellTask.finish();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Cleared in finally so that a failed task does not leave the handler busy.
                setBusy(false);
            }
        }
    }

    private SpellCheckHandler(Looper looper) {
        super(looper);
        this.busy = false;
    }
}
