/*
 * Writes the open spreadsheet to a ".hca" file under the app's autosave/hcell folder through the
 * native document, running the save on AsyncTask's thread pool. saveDocument checks a series of
 * conditions, picks or reuses a target path and starts an AutoSaveTask. That task's pre and post
 * steps update the app's auto-save listener, while the native save runs synchronized on the
 * document. hasSavedFile and getSaveFilePath scan the folder newest first for a ".hca" file that
 * is not in use and store it in autoSavePath, which later saves then reuse.
 */
package com.lordedor.office.hcell;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lordedor.office.common.AutoSaveManager;
import com.lordedor.office.common.HncResManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;

public final class HclAutoSaveManager extends AutoSaveManager {
    
    /**
     * Static and overwritten by each newly generated name, so the fallback in getSaveFilePath
     * gives the latest generated name, or "autosave.hca" before any name has been generated.
     */
    private static String defaultFileName = "autosave.hca";
    
    public HclDoc document;
    public HclApp app;
    /**
     * True from the start of a task until its onPostExecute, so a second saveDocument call returns
     * early instead of starting an overlapping save.
     */
    public boolean saving;
    /**
     * Cleared on every saveDocument call and read again on the background thread, so setting it
     * after a save is started keeps that save from writing.
     */
    public boolean skipSave = false;
    /**
     * Passed to the task as showMessage; when it is true, a successful save shows a toast.
     */
    public boolean forceSave;
    /** Set while a dialog must not be interrupted by an auto save; saveDocument does nothing then. */
    public boolean autoSaveBlocked = false;
    
    private HclViewLayout viewLayout;
    private Context context;
    private String autoSavePath;
    private AutoSaveTask saveTask;
    
    public HclAutoSaveManager(Context context, HclViewLayout viewLayout) {
        this.context = context;
        this.viewLayout = viewLayout;
        this.document = viewLayout.doc;
        this.app = viewLayout.app;
        this.saving = false;
    }
    
    @Override
    public boolean hasSavedFile() {
        String path = context.getFilesDir().getAbsolutePath() + "/autosave/hcell";
        File dir = new File(path);
        File[] files = dir.listFiles();
        
        if (files != null) {
            files = sortByModified(files);
            
            for (int i = 0; i < files.length; i++) {
                path = files[i].getAbsolutePath();
                
                if (app.getAutoSaveListener().isFileInUse(path)) {
                    continue;
                }
                
                int separatorPos = path.lastIndexOf('.');
                
                if (separatorPos < 0) {
                    continue;
                }
                
                if (path.substring(separatorPos).equals(".hca")) {
                    autoSavePath = path;
                    return true;
                }
            }
        }
        
        return false;
    }
    
    @Override
    public int saveDocument() {
        skipSave = false;
        
        if (viewLayout.getHclView() == null || !viewLayout.getHclView().isOpened()) {
            return 0;
        }
        
        if (viewLayout.getHclView().mLockInvalidate) {
            return 0;
        }
        
        if (document == null || app == null || app.IsViewer() || document.isReadOnly()) {
            return 0;
        }
        
        if (!app.getAutoSaveListener().isAutoSaveEnabled()) {
            return 0;
        }
        
        boolean docModified = document.isModified();
        boolean isInAction = app.isInAction();
        
        if (!docModified || isInAction) {
            return 0;
        }
        
        if (autoSaveBlocked) {
            return 0;
        }

        if (saving) {
            return 0;
        }
        
        // Set before the task starts, and cleared only in onPostExecute.
        saving = true;
        
        String docPath;
        if (autoSavePath == null) {
            // generate new one
            String filePath = app.getAutoSaveListener().getDocumentPath();
            String fileName;
            
            // With no document path, the document title names the file. Otherwise the file name is
            // used without its last extension, so "a.b.xlsx" gives "a.b".
            if (filePath == null || filePath.isEmpty()) {
                fileName = document.getDocTitle();
            } else {
                fileName = new File(filePath).getName();
                int dotPos = fileName.lastIndexOf(".");
                if (dotPos >= 0) {
                    fileName = fileName.substring(0, dotPos);
                }
            }
            
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar calendar = Calendar.getInstance();
            // For a document "report.xlsx" this builds "report_" plus a fourteen-digit
            // yyyyMMddHHmmss stamp plus ".hca".
            defaultFileName = fileName + "_" + formatter.format(calendar.getTime()) + ".hca";
            
            docPath = context.getFilesDir().getAbsolutePath() + "/autosave/hcell/" + defaultFileName;
        } else {
            // use old one
            docPath = autoSavePath;
        }
        
        File savePath = new File(docPath);
        final String dirPath = savePath.getParent();
        new File(dirPath).mkdirs();
        
        // Storing the path here makes every later save reuse this file until a folder scan
        // replaces it.
        autoSavePath = savePath.getAbsolutePath();
        saveTask = new AutoSaveTask(autoSavePath, forceSave);
        saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        
        return 0;
    }
    
    @Override
    public void deleteSaveFile() {
        // Does nothing before a path has been chosen. autoSavePath is kept afterward, so a later
        // save writes under the same name again.
        if (autoSavePath == null) {
            return;
        }
        
        app.getAutoSaveListener().removeAutoSaveFile(autoSavePath);
        File file = new File(autoSavePath);
        file.delete();
    }
    
    @Override
    public String getSaveFilePath() {
        String path = context.getFilesDir().getAbsolutePath() + "/autosave/hcell";
        File dir = new File(path);
        File[] files = dir.listFiles();
        
        if (files != null) {
            files = sortByModified(files);
            
            for (int i = 0; i < files.length; i++) {
                path = files[i].getAbsolutePath();
                
                if (app.getAutoSaveListener().isFileInUse(path)) {
                    continue;
                }
                
                int separatorPos = path.lastIndexOf('.');
                
                if (separatorPos < 0) {
                    continue;
                }
                
                if (path.substring(separatorPos).equals(".hca")) {
                    autoSavePath = path;
                    return path;
                }
            }
        }
        
        return context.getFilesDir().getAbsolutePath() + "/autosave/hcell/" + defaultFileName;
    }
    
    /**
     * Sorts the array in place, newest first, by comparing the modification times as decimal
     * strings.
     */
    private File[] sortByModified(File[] files) {
        Arrays.sort(files, new Comparator<File>() {
            public int compare(File f1, File f2) {
                String f1Str = "" + f1.lastModified();
                String f2Str = "" + f2.lastModified();
                
                return f2Str.compareTo(f1Str);
            }
        });
        
        return files;
    }
    
    /**
     * Runs one native save. The listener flags are set before the work and reset after it, and the
     * background step does the save itself.
     */
    final class AutoSaveTask extends AsyncTask<Void, Integer, Boolean> {
        private String targetPath;
        private boolean showMessage;
        
        public AutoSaveTask(String targetPath, boolean showMessage) {
            this.targetPath = targetPath;
            this.showMessage = showMessage;
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            app.getAutoSaveListener().setSaving(true);
            app.getAutoSaveListener().setShowMessage(showMessage);
        }
        
        @Override
        protected Boolean doInBackground(Void... params) {
            return saveInBackground();
        }
        
        private Boolean saveInBackground() {
            boolean saveSuccess = false;
            HclDoc doc = document;
            
            // Returns false without saving when skipSave was set or when release has already
            // cleared the document.
            if (skipSave || doc == null) {
                return saveSuccess;
            }
            
            // Locks the document object so other code synchronized on it cannot run during the
            // native save. The path is set on both the Java and native sides before saving.
            synchronized (doc) {
                doc.autoSavePath = targetPath;
                doc.nativeSetAutoSavePath(doc.handle, targetPath);
                saveSuccess = doc.nativeAutoSave(doc.handle);
            }
            
            return saveSuccess;
        }
        
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            
            if (result == true && showMessage) {
                String toastString = HncResManager.getString("HclBook", "IDS_AUTOSAVE_FINISHED");
                Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show();
            }
            
            // Removes pending message 2 from the inherited handler and resets the inherited
            // scheduling flag.
            if (handler != null) {
                handler.removeMessages(2);
                autoSaveScheduled = false;
            }
            
            // Publishes the path even when the save failed, then resets the listener flags and the
            // saving field.
            app.getAutoSaveListener().setAutoSavePath(autoSavePath);
            app.getAutoSaveListener().setSaving(false);
            app.getAutoSaveListener().setShowMessage(false);
            saving = false;
        }
    }

    /** Stops a running save and drops the references to the document and app. */
    public void release() {
        // cancel(false) lets a native save that is already running finish. If the task had not
        // finished, AsyncTask calls onCancelled rather than onPostExecute, so the listener flags
        // and saving are not reset.
        if (saveTask != null) {
            saveTask.cancel(false);
            saveTask = null;
        }
        if (handler != null) {
            handler.removeMessages(2);
        }
        document = null;
        app = null;
    }
}
