/*
 * Schedules two kinds of auto-save through one Handler. Message 1 repeats at the pref_use_autosave
 * interval, and message 2 fires after the pref_use_idleautosave delay; rescheduleIdleSave restarts
 * that delay. A preference listener re-arms the matching message when either interval changes, but
 * only while saves are active. onResume arms both timers and onPause cancels them, while
 * subclasses supply the save file path and the save itself.
 */
package com.lordedor.office.common;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import java.io.File;

public abstract class AutoSaveManager {
    public Handler handler;
    SharedPreferences.OnSharedPreferenceChangeListener prefListener;
    /**
     * Set only when scheduleAutoSaves arms an idle timer. It gates rescheduleIdleSave and the idle
     * message's self-repeat.
     */
    public boolean autoSaveScheduled = false;
    /**
     * False from cancelScheduledSaves until the next scheduleAutoSaves, so preference changes do
     * not re-arm timers while paused.
     */
    private boolean savesActive = true;
  
    public AutoSaveManager() {
        this.handler = new Handler(this.new AutoSaveCallback());
        this.prefListener =
             new SharedPreferences.OnSharedPreferenceChangeListener() {
                 @Override
                public final void onSharedPreferenceChanged(
                        SharedPreferences sharedPreferences, String key) {
                     if (key.equals("pref_use_autosave")) {
                        // Removing before sending leaves one pending message of this kind at the
                        // new interval instead of stacking another.
                        AutoSaveManager.this.handler.removeMessages(1);
                        long time = AutoSaveManager.getAutoSaveIntervalMs();
                        // A zero or negative interval leaves this timer off.
                        if (time > 0L && AutoSaveManager.this.savesActive) {
                            AutoSaveManager.this.handler.sendEmptyMessageDelayed(1,
                                    time);
                        }
                    } else if (key.equals("pref_use_idleautosave")) {
                        AutoSaveManager.this.handler.removeMessages(2);
                        long time = AutoSaveManager.getIdleSaveIntervalMs();
                        if (time > 0L && AutoSaveManager.this.savesActive) {
                            AutoSaveManager.this.handler.sendEmptyMessageDelayed(2,
                                    time);
                        }
                    }
                 }
            };
        // Keeping the listener in a field matters because SharedPreferences holds registered
        // listeners weakly.
        HspSharedPreferences.sharedPreferences().registerOnSharedPreferenceChangeListener(
              this.prefListener);
     }
  
    public void onResume() {
        scheduleAutoSaves();
    }

    public void onPause() {
        cancelScheduledSaves();
    }
  
    /**
     * Both timers are stopped before deleting, so a pending save cannot write the file again
     * afterwards.
     */
    public final void discardAutoSave() {
        cancelScheduledSaves();
        deleteSaveFile();
    }
  
    public boolean hasSavedFile() {
        return new File(getSaveFilePath()).exists();
    }

    public final void scheduleAutoSaves() {
        if (this.handler == null) {
             return;
        }
        // Marking saves active first lets the preference listener re-arm timers from now on.
        this.savesActive = true;
        this.handler.removeMessages(1);
        long time = getAutoSaveIntervalMs();
        if (time > 0L) {
            this.handler.sendEmptyMessageDelayed(1, time);
        }
        this.handler.removeMessages(2);
        time = getIdleSaveIntervalMs();
        // Only the idle timer sets autoSaveScheduled. With an idle interval of 0 it is left
        // unchanged even when the periodic timer was armed.
        if (time > 0L) {
            this.handler.sendEmptyMessageDelayed(2, time);
            this.autoSaveScheduled = true;
        }
    }

    /**
     * Pushes the idle save back a full interval from now. It does nothing unless scheduleAutoSaves
     * armed an idle timer.
     */
    public final void rescheduleIdleSave() {
        if ((this.handler != null) && (this.autoSaveScheduled)) {
            this.handler.removeMessages(2);
            long time = getIdleSaveIntervalMs();
            if (time > 0L) {
                this.handler.sendEmptyMessageDelayed(2, time);
            }
        }
    }

    /**
     * Clearing both flags stops the idle message from repeating and keeps the preference listener
     * from re-arming.
     */
    private void cancelScheduledSaves() {
        if (this.handler != null) {
            this.handler.removeMessages(1);
            this.handler.removeMessages(2);
            this.autoSaveScheduled = false;
            this.savesActive = false;
        }
    }

    public abstract String getSaveFilePath();
  
    /**
     * Called on the handler's thread each time a timer fires; its int result is not used here.
     */
    public abstract int saveDocument();

    public void deleteSaveFile() {
        new File(getSaveFilePath()).delete();
    }

    // Message 1: periodic auto-save, message 2: idle auto-save
    final class AutoSaveCallback implements Handler.Callback {
        private AutoSaveCallback() {}

        @Override
        public final boolean handleMessage(Message msg) {
            long time;
            switch (msg.what) {
            case 1:
                // The interval is re-read on each tick, so a changed preference applies from the
                // next save. A value of 0 skips the save and stops the repeat.
                time = AutoSaveManager.getAutoSaveIntervalMs();
                AutoSaveManager.this.handler.removeMessages(1);
                if (time > 0L) {
                    AutoSaveManager.this.saveDocument();
                    AutoSaveManager.this.handler.sendEmptyMessageDelayed(1, time);
                }
                break;

            case 2:
                time = AutoSaveManager.getIdleSaveIntervalMs();
                 AutoSaveManager.this.handler.removeMessages(2);
                 if (time > 0L) {
                     AutoSaveManager.this.saveDocument();
                     // The idle save repeats only while autoSaveScheduled holds, so
                     // cancelScheduledSaves ends the chain.
                     if (AutoSaveManager.this.autoSaveScheduled) {
                         AutoSaveManager.this.handler.sendEmptyMessageDelayed(2, time);
                    }
                }
                break;
            }
            return true;
        }
    }

    // The preference holds the interval in minutes
    static long getAutoSaveIntervalMs() {
        // Non-numeric text makes parseDouble throw NumberFormatException. Example: "3" gives 3 *
        // 1000 * 60 = 180000 ms, and "0.5" gives 30000 ms.
        double dbl =
                 Double.parseDouble(
                         HspSharedPreferences.sharedPreferences().getString(
                                 "pref_use_autosave",
                                "3"));
        return (long) (dbl * 1000.0 * 60.0);
    }

    // The preference holds the interval in seconds
    public static long getIdleSaveIntervalMs() {
        double dbl =
                 Double.parseDouble(HspSharedPreferences
                             .sharedPreferences()
                              .getString("pref_use_idleautosave", "0"));
        // The cast truncates fractions. Example: "1.5" gives 1500 ms, and the default "0" keeps
        // the idle save off.
        return (long) (dbl * 1000.0);
    }
}
