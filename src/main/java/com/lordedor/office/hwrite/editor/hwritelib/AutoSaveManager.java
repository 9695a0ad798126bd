/*
 * Drives two alarm-based autosave timers for one HWrite document. The always timer's interval is a
 * preference in minutes (default 3), and the idle timer's is a preference in seconds (default 0,
 * which turns it off). Each timer registers a BroadcastReceiver for an action string unique to the
 * document id and timer type, then arms AlarmManager with a PendingIntent that broadcasts that
 * same action. On timeout, the listener from createTimeoutListener waits until no shape handler is
 * moving and then calls HWrite.autoSaveOnTimeout with the timer type. The editor controls the
 * timers through resetTimer, isEnabled and cancelAll.
 */
package com.lordedor.office.hwrite.editor.hwritelib;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.tf.base.DebugLog2;
import com.tf.thinkdroid.common.app.PendingActionProvider;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Autosave를 담당한다.
 */
public final class AutoSaveManager {

    /**
     * Owning editor. It supplies the doc id used in action strings, the context receivers are
     * registered on, and the application context for PendingIntents.
     */
    HWrite writer;
    /**
     * Both intervals are read from here on every query, so a changed preference takes effect at
     * the next reschedule.
     */
    SharedPreferences preferences;
    AlarmManager alarmManager;
    String tag = "HWriteAutosave"; // NON-NLS

    /**
     * Assigned in the constructor. isEnabled reports true while a timer is still null.
     */
    IdleSaveTimer idleTimer = null;
    AlwaysSaveTimer alwaysTimer = null;

    /**
     * Ctor
     *
     * @param write
     */
    public AutoSaveManager(HWrite write) {
        this.writer = write;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(write);
        this.alarmManager = (AlarmManager) write
                .getSystemService(Context.ALARM_SERVICE);

        if (DebugLog2.isDebugEnabled()) {
            Log.d(tag, "create autosave Manager (docId:" + write.getDocId()
                    + "). ");
        }

        // Each timer must be registered before reschedule, because reschedule and pause call
        // callback.getPendingIntent() and callback stays null until register.
        this.alwaysTimer = new AlwaysSaveTimer();
        this.alwaysTimer.register(createTimeoutListener(alwaysTimer,
                AutoSaveTimer.TYPE_ALWAYS));
        // Only the always timer is armed here, and only if its preference is nonzero. The idle
        // timer waits until resetTimer(TYPE_IDLE) schedules it.
        if (this.alwaysTimer.isEnabled()) {
            this.alwaysTimer.reschedule();
        }

        this.idleTimer = new IdleSaveTimer();
        this.idleTimer.register(createTimeoutListener(idleTimer,
                AutoSaveTimer.TYPE_IDLE));
    }

    /**
     * Builds the per-timer callback. attach runs on timeout, and getPendingIntent and getTitle
     * give the alarm and the receiver filter the same action. getTitleResId returns the owning
     * timer's interval in milliseconds.
     */
    private PendingActionProvider createTimeoutListener(
            final AutoSaveTimer timer, final int type) {
        return new PendingActionProvider() {

            @Override
            public void attach(Context context) {

                if (DebugLog2.isDebugEnabled()) {
                    Log.d(tag, ((HWrite) context).getDocId() + ") "
                            + ((type == AutoSaveTimer.TYPE_ALWAYS) ? "'\ubb34\uc870\uac74 \uc790\ub3d9\uc800\uc7a5'"
                                    : "'\uc274\ub54c \uc790\ub3d9\uc800\uc7a5'")
                            + " timeouted.");
                }

                // The cast assumes the context passed to onReceive is the HWrite editor the
                // receiver was registered on.
                final HWrite write = (HWrite) context;

                // Saving is deferred while a shape handler is moving. A java.util.Timer polls
                // every 1 ms after a 300 ms delay, and the first poll that sees no movement saves,
                // so in that case the save runs on the Timer's thread.
                if (write.getWriteInterface().isShapeHandlerMoving(
                        write.getDocId())) {
                    final Timer handlerMovingObserver = new Timer();
                    TimerTask handlerMovingObserverTask = new TimerTask() {
                        @Override
                        public void run() {
                            if (!write.getWriteInterface().isShapeHandlerMoving(
                                    write.getDocId())) {
                                if (DebugLog2.isDebugEnabled()) {
                                    Log
                                            .d(tag, write.getDocId()
                                                    + ") "
                                                    + ((type == AutoSaveTimer.TYPE_ALWAYS) ? "'\ubb34\uc870\uac74 \uc790\ub3d9\uc800\uc7a5'"
                                                            : "'\uc274\ub54c \uc790\ub3d9\uc800\uc7a5'")
                                                    + "shape handler move end!!!!");
                                }
                                // Cancelling before the save stops any later poll from triggering
                                // a second save.
                                handlerMovingObserver.cancel();
                                handlerMovingObserver.purge();

                                write.autoSaveOnTimeout(type);
                            } else {
                                if (DebugLog2.isDebugEnabled()) {
                                    Log
                                            .d(tag, write.getDocId()
                                                    + ") "
                                                    + ((type == AutoSaveTimer.TYPE_ALWAYS) ? "'\ubb34\uc870\uac74 \uc790\ub3d9\uc800\uc7a5'"
                                                            : "'\uc274\ub54c \uc790\ub3d9\uc800\uc7a5'")
                                                    + "shape handler moving....  wait.......");
                                }
                            }
                        }
                    };
                    handlerMovingObserver.schedule(
                            handlerMovingObserverTask, 300, 1);
                } else {
                    write.autoSaveOnTimeout(type);
                }
            }

            @Override
            public PendingIntent getPendingIntent() {
                // The request code is the timer type, and FLAG_UPDATE_CURRENT reuses a matching
                // PendingIntent. This lets AlarmManager.cancel in pause and unregister match the
                // alarm set in reschedule.
                Intent intent = new Intent(getTitle());
                PendingIntent pintent = PendingIntent.getBroadcast(
                        writer.getApplicationContext(), type, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                return pintent;
            }

            @Override
            public int getTitleResId() {
                return timer.getIntervalMillis();
            }

            @Override
            public String getTitle() {
                // Unique per document and timer type, so other documents and the other timer never
                // share a receiver or alarm. For example, docId 7 and type 1 give an action ending
                // in docId=7.type=1.
                return String.format(
                        "com.tf.thinkdroid.idle.autosave.term.docId=%d.type=%d",
                        writer.getDocId(), type);
            }

        };
    }

    /**
     * Cancels pending alarms and removes both receivers. After this, a timer needs register again
     * before it is paused or rescheduled.
     */
    public final void cancelAll() {
        if (alwaysTimer != null) {
            alwaysTimer.unregister();
        }
        if (idleTimer != null) {
            idleTimer.unregister();
        }
    }

    /**
     * An unknown type reports false. A timer that has not been created yet reports true.
     */
    public final boolean isEnabled(int type) {
        if (type == AutoSaveTimer.TYPE_ALWAYS)
            return (alwaysTimer == null) ? true : alwaysTimer.isEnabled();
        else if (type == AutoSaveTimer.TYPE_IDLE)
            return (idleTimer == null) ? true : idleTimer.isEnabled();
        else
            return false;
    }

    /**
     * An interval of 0 or less (preference 0) stops that timer and clears its remaining time
     * through pause(false). Otherwise a full interval restarts from now and replaces any pending
     * alarm. For example, an always preference of 3 sets the alarm to now + 180000 ms.
     */
    public final void resetTimer(int type) {
        if (type == AutoSaveTimer.TYPE_ALWAYS && alwaysTimer != null) {
            if (alwaysTimer.getIntervalMillis() <= 0) {
                alwaysTimer.pause(false);
            } else {
                alwaysTimer.reschedule();
            }
        }
        if (type == AutoSaveTimer.TYPE_IDLE && idleTimer != null) {
            if (idleTimer.getIntervalMillis() <= 0) {
                idleTimer.pause(false);
            } else {
                idleTimer.reschedule();
            }
        }
    }

    /**
     * Shared alarm logic. Subclasses supply the type and the interval, which they read from
     * preferences. triggerTime is the absolute wall-clock time of the pending alarm, or 0 when
     * none is set.
     */
    abstract class AutoSaveTimer {
        public static final int TYPE_ALWAYS = 0;
        public static final int TYPE_IDLE = 1;
        long triggerTime = 0; // 타이머 동작해야할 시간
        /**
         * Time left, captured by pause(true) and consumed by resume. When it is 0, resume does
         * nothing.
         */
        long remainingMillis = 0;

        abstract int getType();

        abstract int getIntervalMillis();

        private PendingActionProvider callback;
        private BroadcastReceiver receiver;

        /**
         * Any earlier receiver is removed first. The new receiver's filter action equals
         * callback.getTitle(), the same action the PendingIntent broadcasts.
         */
        public void register(final PendingActionProvider callback) {
            if (receiver != null)
                unregister();

            receiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // Timing state is cleared before saving, so isRunning turns false and a later
                    // resume cannot re-arm an alarm that already fired.
                    triggerTime = 0;
                    remainingMillis = 0;
                    callback.attach(context);
                }

            };
            this.callback = callback;
            if (receiver != null) {
                writer.registerReceiver(receiver, new IntentFilter(callback
                        .getTitle()));
            }
        }

        /**
         * Requires an earlier register, since it uses both callback and receiver.
         */
        public void unregister() {
            alarmManager.cancel(callback.getPendingIntent());
            writer.unregisterReceiver(receiver);
            receiver = null;
            if (DebugLog2.isDebugEnabled()) {
                Log.d(tag, writer.getDocId()
                        + ") "
                        + ((this.getType() == AutoSaveTimer.TYPE_ALWAYS) ? "'\ubb34\uc870\uac74 \uc790\ub3d9\uc800\uc7a5'"
                                : "'\uc274\ub54c \uc790\ub3d9\uc800\uc7a5'")
                        + " deRegistered.");
            }
        }

        // 타이머 요청을 일시 정지한다.
        public void pause(boolean withRestart) {
            // restart 일때
            if (withRestart) {
                // 아직 시간이 남아있으면
                if (triggerTime > 0) {
                    // 얼마동안 동작해야 하는가?
                    remainingMillis = triggerTime - System.currentTimeMillis();
                    if (DebugLog2.isDebugEnabled()) {
                        Log
                                .d(tag, writer.getDocId()
                                        + ") "
                                        + ((this.getType() == AutoSaveTimer.TYPE_ALWAYS) ? "'\ubb34\uc870\uac74 \uc790\ub3d9\uc800\uc7a5'"
                                                : "'\uc274\ub54c \uc790\ub3d9\uc800\uc7a5'")
                                        + " paused. " + remainingMillis / 1000
                                        + " seconds left.");
                    }

                }
            } else {
                // restart 가 아닐때는 remainingMillis 을 업데이트해서 남은 시간을 없앤다.
                remainingMillis = 0; // 이 타이머를 남은시간이 없는 것으로 업데이트한다.
            }

            // Both modes cancel the alarm. With restart, remainingMillis comes from triggerTime:
            // an alarm due 180000 ms after scheduling and paused 60000 ms later leaves 120000 ms
            // for resume. If the due time has already passed, the value is 0 or negative and
            // resume will not re-arm.
            alarmManager.cancel(callback.getPendingIntent()); // Intent를 삭제한다.
            if (!withRestart) {
                if (DebugLog2.isDebugEnabled()) {
                    Log.d(tag, writer.getDocId()
                            + ") "
                            + ((this.getType() == AutoSaveTimer.TYPE_ALWAYS) ? "'\ubb34\uc870\uac74 \uc790\ub3d9\uc800\uc7a5'"
                                    : "'\uc274\ub54c \uc790\ub3d9\uc800\uc7a5'")
                            + " stopped.");
                }
            }
        }

        /** True while an alarm is set. */
        public boolean isRunning() {
            // triggerTime is set to 0 only when the broadcast arrives, so this stays true after
            // pause.
            return triggerTime > 0;
        }

        public void reschedule() {
            // Uses wall-clock time to match the RTC_WAKEUP alarm type. Setting remainingMillis to
            // 0 makes resume a no-op until the next pause(true).
            triggerTime = System.currentTimeMillis() + getIntervalMillis(); // 정해진 시간 후
            remainingMillis = 0;
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, callback
                    .getPendingIntent());
            if (DebugLog2.isDebugEnabled()) {
                Log.d(tag, writer.getDocId()
                        + ") "
                        + ((this.getType() == AutoSaveTimer.TYPE_ALWAYS) ? "'\ubb34\uc870\uac74 \uc790\ub3d9\uc800\uc7a5'"
                                : "'\uc274\ub54c \uc790\ub3d9\uc800\uc7a5'")
                        + " rescheduled. " + getIntervalMillis() / 1000 + "sec");
            }
        }

        public void resume() {
            // Re-arms only when pause(true) left a positive remainder, counting again from now.
            if (remainingMillis > 0) {
                triggerTime = System.currentTimeMillis() + remainingMillis;
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, callback
                        .getPendingIntent());
                if (DebugLog2.isDebugEnabled()) {
                    Log.d(tag, writer.getDocId()
                            + ") "
                            + ((this.getType() == AutoSaveTimer.TYPE_ALWAYS) ? "'\ubb34\uc870\uac74 \uc790\ub3d9\uc800\uc7a5'"
                                    : "'\uc274\ub54c \uc790\ub3d9\uc800\uc7a5'")
                            + " restarted. Stops after " + remainingMillis
                            / 1000 + " seconds");
                }
            }
        }
    }

    /**
     * Idle autosave. Its preference is in seconds with a default of 0, so it stays disabled unless
     * set; a value of 30 gives 30000 ms.
     */
    public final class IdleSaveTimer extends AutoSaveTimer {
        public IdleSaveTimer() {
            if (DebugLog2.isDebugEnabled()) {
                Log.d(tag, writer.getDocId() + ") "
                        + "'\uc274\ub54c \uc790\ub3d9\uc800\uc7a5'"
                        + " create. isEnable? " + this.isEnabled());
            }
        }

        @Override
        public final int getType() {
            return AutoSaveTimer.TYPE_IDLE;
        }

        @Override
        public final int getIntervalMillis() {
            return preferences.getInt("write_pref_key_idle_time_auto_save", 0) * 1000; // Millisec.
        }

        public final boolean isEnabled() {
            return preferences
                    .getInt("write_pref_key_idle_time_auto_save", 0) != 0;
        }
    }

    /**
     * Unconditional autosave. Its preference is in minutes with a default of 3, which gives 180000
     * ms; a value of 0 disables it.
     */
    public final class AlwaysSaveTimer extends AutoSaveTimer {
        public AlwaysSaveTimer() {
            if (DebugLog2.isDebugEnabled()) {
                Log.d(tag, writer.getDocId() + ") "
                        + "'\ubb34\uc870\uac74 \uc790\ub3d9\uc800\uc7a5'"
                        + " create. isEnable? " + this.isEnabled());
            }
        }

        @Override
        public final int getType() {
            return AutoSaveTimer.TYPE_ALWAYS;
        }

        @Override
        public final int getIntervalMillis() {
            return preferences.getInt("write_pref_key_always_auto_save", 3) * 60 * 1000; // Millisec.
        }

        public final boolean isEnabled() {
            return preferences.getInt("write_pref_key_always_auto_save", 3) != 0; // default
                                                                                  // 3min.
        }
    }
}
