/*
 * Runs periodic and idle-time autosaves of the open presentation into files/autosave/hshow and
 * finds those files again for recovery. Two handlers drive it: timerHandler fires the period and
 * idle messages that call doAutosave2, and mainHandler retries a save postponed by the render
 * thread. doAutosave2 checks the app state and keeps one recovery path until discardAutoSave
 * clears it. It then starts a SaveTask that calls app.autoSave off the main thread and reports
 * back on it. Preference changes re-arm the timers, and shutdown stops them and deletes the
 * current autosave file.
 */
package com.lordedor.office.hshow;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.hshow.utils.PathUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;

public final class AutoSaveManager {

    private static String AUTOSAVE_FILE_NAME = "autosave.hsa";
    private static String AUTOSAVE_EXTENSION = ".hsa";
    /**
     * When true, a successful save shows a toast. Each finished or cancelled task sets it back to
     * true, so clearing it silences only the next save.
     */
    public boolean enabled = true;

    private Context    context      = null;
    private HslApp     app          = null;
    private Handler    mainHandler  = null;
    public Handler     timerHandler = null;
    /**
     * Absolute path of the autosave file. Once set, it is reused by later saves and by both
     * recovery lookups until discardAutoSave clears it.
     */
    private String     recoveryFilePath = null;
    // 1 while a save task is running, 0 otherwise
    private Integer    saveState = 0;
    /**
     * Set when startTimers arms the idle timer and cleared by either stop method; resumeIdleTimer
     * and the idle re-arm both check it.
     */
    public boolean     idleTimerActive = false; 

    public AutoSaveManager(Context context, HslApp app) {

        this.context = context;
        this.app = app;
        this.mainHandler = new Handler(new ManualSaveCallback());
        this.timerHandler = new Handler(new TimerCallback());
        // The preference listener stays registered until shutdown unregisters it.
        HspSharedPreferences.sharedPreferences().registerOnSharedPreferenceChangeListener(prefListener);
    }

    public final void shutdown() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        HspSharedPreferences.sharedPreferences().unregisterOnSharedPreferenceChangeListener(prefListener);
        stopTimers();
        discardAutoSave();
    }

    /*
     * public methods
     */
    
    public final boolean findRecoverableFile() {
        // A remembered path that still exists as a file short-circuits the directory scan.
        if (recoveryFilePath != null && recoveryFilePath.isEmpty() == false && (new File(recoveryFilePath)).isFile() == true)
            return true;
        
        String dirPath = context.getFilesDir().getAbsolutePath() + "/autosave/hshow";
        File directory = new File(dirPath);
        File[] files = directory.listFiles();

        if (files != null) {

            // sort files by dated items in descending order
            files = sortByModifiedDate(files);

            for (int i = 0; i < files.length; i++) {
                // A path the listener reports through isAutoSaveRequired is passed over, as is any
                // path whose text after its last dot is not ".hsa". The first remaining file in
                // sorted order is remembered and reported.
                String path = files[i].getAbsolutePath();

                // skip files the listener rejects
                if (app.getAutoSaveListener().isAutoSaveRequired(path)) {
                    continue;
                }

                // check if the current file has the AUTOSAVE extension
                int idx = path.lastIndexOf('.');
                if (idx < 0 || !path.substring(idx).equals(AUTOSAVE_EXTENSION))
                    continue;

                recoveryFilePath = path;
                return true;
            }
        }
        
        return false;
    }

    public final int doAutosave2() {
        
        // Only a missing app yields -1; every other path, including skipped saves, returns 0.
        if (app == null) {
            return -1;
        } 
        else if (app.isRunRenderThread()) {
            // postponed while the render thread is running
            mainHandler.removeMessages(MSG_AUTOSAVE);
            // Removing first keeps a single retry queued. ManualSaveCallback calls this method
            // again, so it polls every 50 ms until the render thread stops.
            mainHandler.sendEmptyMessageDelayed(MSG_AUTOSAVE, 50L);
            return 0;
        }

        if (app.isProgressing() || app.isReadOnlyMode() || app.isRunShow() || app.isOnAnimationDlg()
                || app.isOpenOleRunning()) {
            return 0;
        }

        // Without changes since the last autosave, no file is written.
        if (app.isAutoSaveModified() == false) {
            return 0;
        }

        // do the actual autosave
        if (recoveryFilePath == null) {

            String fileName = "", targetFilePath = "";

            targetFilePath += context.getFilesDir().getAbsolutePath() + 
                              "/autosave/hshow/";

            String originName = app.getAutoSaveListener().getAutoSavePath();
            
            // The original document's name without its extension is used: "Talk.show" gives
            // "Talk", while ".show", with its dot at position 0, is kept whole. Theme files and an
            // empty or missing path fall back to the listener's default name.
            if (originName != null && originName.isEmpty() == false && PathUtils.isThemeFile(originName) == false) {
                fileName = new File(originName).getName();
                int loc = fileName.lastIndexOf(".");
                if (loc > 0) {
                    fileName = fileName.substring(0, loc);
                }
            } else {
                fileName = app.getAutoSaveListener().getAutoSaveName();
            }

            String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());

            // For example, "Talk_" plus the 14-digit local timestamp plus ".hsa".
            fileName = fileName + "_" + timestamp + AUTOSAVE_EXTENSION;

            targetFilePath += fileName;
            File recoveryFile = new File(targetFilePath);
            // This local shadows the field and holds the parent directory, which mkdirs creates
            // before the field receives the full path.
            String recoveryFilePath = recoveryFile.getParent();
            new File(recoveryFilePath).mkdirs();
            
            this.recoveryFilePath = recoveryFile.getAbsolutePath();
        }

        Log.d("HShow - HslAutoSaveManager", "doAutosave() - " + recoveryFilePath);

        new SaveTask().execute();
        return 0;
    }

    @TargetApi(3)
    final class SaveTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected void onPreExecute() {
            // saveState is 1 from here until onPostExecute or onCancelled resets it, and isSaving
            // reports exactly that.
            synchronized (AutoSaveManager.this.saveState) {
                AutoSaveManager.this.saveState = 1;
            }
            if (AutoSaveManager.this.enabled) {
                app.getAutoSaveListener();
            }
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Runs on the AsyncTask worker thread; a result of 1 means success.
            int result = app.autoSave(recoveryFilePath);
            return Integer.valueOf(result);
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (AutoSaveManager.this.enabled) {
                app.getAutoSaveListener();
            }

            if (result.intValue() == 1) {

                if (enabled) {
                    String msgTxt = app.getFrameListener().getLocalizedString("IDS_Autosaved_Message");
                    Toast.makeText(AutoSaveManager.this.context, msgTxt, Toast.LENGTH_SHORT).show();
                }

                // A successful save ends the idle countdown until startTimers arms it again, and
                // it tells the listener where the autosave now lives.
                stopIdleTimer();

                AutoSaveManager.this.app.getAutoSaveListener().setAutoSavePath(recoveryFilePath);
            } else {
                Log.d("HShow - HslAutoSaveManager", "failed Autosave() - " + recoveryFilePath);
            }

            synchronized (AutoSaveManager.this.saveState) {
                AutoSaveManager.this.saveState = 0;
            }

            enabled = true;
        }

        @Override
        protected void onCancelled() {

            if (AutoSaveManager.this.enabled) {
                app.getAutoSaveListener();
            }

            stopIdleTimer();

            AutoSaveManager.this.enabled = true;

            synchronized (AutoSaveManager.this.saveState) {
                AutoSaveManager.this.saveState = 0;
            }
        }
    }

    // posted to retry an autosave that was postponed while the render thread was running
    private final static int MSG_AUTOSAVE = 1;

    final class ManualSaveCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message msg) {

            if (msg.what == MSG_AUTOSAVE) {
                doAutosave2();
                return false;
            } else {
                return false;
            }
        }
    }

    public final String getRecoverableFilePath() {

        if (recoveryFilePath != null && recoveryFilePath.isEmpty() == false && (new File(recoveryFilePath)).isFile() == true) {
            return recoveryFilePath;
        }
        
        String dirPath = context.getFilesDir().getAbsolutePath() + "/autosave/hshow";
        File directory = new File(dirPath);
        File[] files = directory.listFiles();

        if (files != null) {

            // sort files by dated items in descending order
            files = sortByModifiedDate(files);

            for (int i = 0; i < files.length; i++) {
                String path = files[i].getAbsolutePath();

                // skip files the listener rejects
                if (app.getAutoSaveListener().isAutoSaveRequired(path)) {
                    continue;
                }

                // check if the current file has the AUTOSAVE extension
                int idx = path.lastIndexOf('.');
                if (idx < 0 || !path.substring(idx).equals(AUTOSAVE_EXTENSION))
                    continue;

                recoveryFilePath = path;
                return recoveryFilePath;
            }
        }
        // With no match, the default autosave.hsa path in the same folder is returned, whether or
        // not that file exists.
        return context.getFilesDir().getAbsolutePath() + "/autosave/hshow/" + AUTOSAVE_FILE_NAME;
    }

    public final boolean isSaving() {
        synchronized (saveState) {
            return (saveState.intValue() == 1);
        }
    }
    
    private File[] sortByModifiedDate(File[] files) {

        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                // Compares the decimal text of the modification times with file2 first, so among
                // times with equal digit counts the newest file sorts first.
                return ("" + file2.lastModified()).compareTo("" + file1.lastModified());
            }
        });

        // The given array is sorted in place and the same array is returned.
        return files;

    }

    /*
     * time related methods (timers for periodic and inactivity-autosaving)
     */

    private final static int MSG_PERIOD_ELAPSED = 100;
    private final static int MSG_IDLETIME_ELAPSED = 101;

    public final void startTimers() {
        
        // nothing to do without a timer handler
        if (timerHandler == null) {
            return;
        }

        // restart autosave timer
        timerHandler.removeMessages(MSG_PERIOD_ELAPSED);
        // The period delay comes from minutes in the preferences; a value of 0 leaves this timer
        // off.
        long timerTime = getAutoSaveDelay();
        if (timerTime > 0) {
            timerHandler.sendEmptyMessageDelayed(MSG_PERIOD_ELAPSED, timerTime);
        }

        // restart idletime timer
        timerHandler.removeMessages(MSG_IDLETIME_ELAPSED);
        // The idle timer is marked active only when its delay is positive.
        timerTime = getIdleAutoSaveDelay();
        if (timerTime > 0) {
            timerHandler.sendEmptyMessageDelayed(MSG_IDLETIME_ELAPSED, timerTime);
            idleTimerActive = true;
        }
    }

    /**
     * Restarts the idle countdown at its full length, but only while an idle timer was started and
     * not stopped since.
     */
    public final void resumeIdleTimer() {

        // only resume an idle timer that was started
        if (timerHandler == null|| idleTimerActive == false) {
            return;
        }

        // restart idletime timer
        timerHandler.removeMessages(MSG_IDLETIME_ELAPSED);
        long timerTime = getIdleAutoSaveDelay();
        if (timerTime > 0) {
            timerHandler.sendEmptyMessageDelayed(MSG_IDLETIME_ELAPSED, timerTime);
        }
    }

    public final void stopTimers() {

        // nothing to stop without a timer handler
        if (timerHandler == null) {
            return;
        }

        timerHandler.removeMessages(MSG_PERIOD_ELAPSED);
        timerHandler.removeMessages(MSG_IDLETIME_ELAPSED);
        idleTimerActive = false;
    }

    // stop only idletime timer
    public final void stopIdleTimer() {

        // nothing to stop without a timer handler
        if (timerHandler == null) {
            return;
        }

        timerHandler.removeMessages(MSG_IDLETIME_ELAPSED);
        idleTimerActive = false;
    }

    final class TimerCallback implements Handler.Callback {

        @Override
        public final boolean handleMessage(Message msg) {

            switch (msg.what) {

                case MSG_PERIOD_ELAPSED:
                    // Each expiry rereads the preference, so a new interval takes effect on the
                    // next cycle, and a value of 0 ends the cycle without saving.
                    long timerTime = getAutoSaveDelay();
                    AutoSaveManager.this.timerHandler.removeMessages(MSG_PERIOD_ELAPSED);
                    if (timerTime > 0) {
                        AutoSaveManager.this.doAutosave2();
                        // restart the timer with a new interval (in case the prefs have changed)
                        AutoSaveManager.this.timerHandler.sendEmptyMessageDelayed(MSG_PERIOD_ELAPSED, timerTime);
                    }
                    break;
    
                case MSG_IDLETIME_ELAPSED:
                    // The re-arm is skipped once idleTimerActive is false. A later successful save
                    // also removes any queued idle message through stopIdleTimer.
                    timerTime = getIdleAutoSaveDelay();
                    AutoSaveManager.this.timerHandler.removeMessages(MSG_IDLETIME_ELAPSED);
                    if (timerTime > 0) {
                        AutoSaveManager.this.doAutosave2();
                        // restart the timer with a new interval (in case the prefs have changed)
                        if (idleTimerActive)
                            AutoSaveManager.this.timerHandler.sendEmptyMessageDelayed(MSG_IDLETIME_ELAPSED, timerTime);
                    }
                    break;
            }
            return true;
        }
    }

    /*
     * auto save related preferences
     */

    SharedPreferences.OnSharedPreferenceChangeListener prefListener =
        new SharedPreferences.OnSharedPreferenceChangeListener() {

            @Override
            public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, 
                                                        String key) {

                // Only the matching timer is re-armed with the new value; idleTimerActive is left
                // unchanged here.
                if (key.equals("pref_use_autosave")) {

                    AutoSaveManager.this.timerHandler.removeMessages(MSG_PERIOD_ELAPSED);
                    long timerTime = getAutoSaveDelay();
                    if (timerTime > 0) {
                        AutoSaveManager.this.timerHandler.sendEmptyMessageDelayed(MSG_PERIOD_ELAPSED, timerTime);
                    }

                } else if (key.equals("pref_use_idleautosave")) {

                    AutoSaveManager.this.timerHandler.removeMessages(MSG_IDLETIME_ELAPSED);
                    long timerTime = getIdleAutoSaveDelay();
                    if (timerTime > 0) {
                        AutoSaveManager.this.timerHandler.sendEmptyMessageDelayed(MSG_IDLETIME_ELAPSED, timerTime);
                    }
                }
            }

        };

    static long getAutoSaveDelay() {
        // The preference holds minutes as text: the default "3" gives 3 × 60000 = 180000 ms, and
        // "0.5" gives 30000 ms. Text that is not a number throws NumberFormatException.
        double delay = Double.parseDouble(HspSharedPreferences.sharedPreferences().getString("pref_use_autosave", "3"));
        delay = delay * 1000 * 60;
        return (long)delay;
    }

    public static long getIdleAutoSaveDelay() {
        // The preference holds seconds as text: the default "0" gives 0, so the idle timer stays
        // off until set, and "30" gives 30000 ms.
        double delay = Double.parseDouble(HspSharedPreferences.sharedPreferences().getString("pref_use_idleautosave", "0"));
        delay = delay * 1000;
        return (long)delay;
    }

    public final void discardAutoSave() {
        if(recoveryFilePath == null) {
            return;
        }
        // The listener is told before the file is deleted and the path cleared; with no path set,
        // nothing happens.
        app.getAutoSaveListener().onAutoSaveDone(recoveryFilePath);
        new File(recoveryFilePath).delete();
        recoveryFilePath = null;
    }
}
