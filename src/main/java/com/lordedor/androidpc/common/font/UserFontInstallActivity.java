/*
 * A screen that rebuilds the font setup while the office apps wait, then reopens the app that sent
 * the user here. onCreate checks write permission and starts one FontInitTask. Its onPreExecute
 * creates .UFLock and the shared lock file, locks the shared file and records the task id.
 * doInBackground then initializes HncFont against the shared and user font folders, and
 * onPostExecute clears UFFlag, refreshes UFInfo, releases the locks and builds the callback
 * intent. releaseLocks runs both there and in onDestroy, so the lock files are removed however the
 * screen ends.
 */
package com.lordedor.androidpc.common.font;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.lordedor.androidpc.common.hnc.R;
import com.lordedor.androidpc.common.shared.SharedPaths;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.common.utils.MimeUtils;
import com.lordedor.androidpc.common.utils.PermissionUtils;
import com.lordedor.office.common.HncFont;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

public class UserFontInstallActivity extends Activity {
    static {
        System.loadLibrary("tfexternal");
        System.loadLibrary("hncfont");
    }

    private static final File LOCK_FILE = new File(SharedPaths.rootDir, ".UFLock");
    private ProgressDialog progressDialog;
    /**
     * Held from onPreExecute until releaseLocks; null means there is nothing to release.
     */
    private FileLock fileLock = null;
    /**
     * Written on the background thread in doInBackground and read in onPostExecute to regenerate
     * UFInfo.
     */
    private String userFontPath = null;
    private FontInitTask fontInitTask = null;
    private String callbackCategory;
    private String callbackFilePath;
    private String callbackPackageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared);

        // Without write access the task never runs; a non-cancelable dialog explains this, and its
        // only button finishes the screen.
        if (PermissionUtils.allGranted(PermissionUtils.checkPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}))) {
            Intent intent = getIntent();
            callbackCategory = intent.getStringExtra("callback_category");
            callbackFilePath = intent.getStringExtra("callback_filePath");
            callbackPackageName = intent.getStringExtra("callback_packagename");
            // Guards against starting a second task on this instance.
            if (fontInitTask == null) {
                fontInitTask = new FontInitTask();
                fontInitTask.execute();
            }
            return;
        }

        AlertDialog.Builder msgBuilder = new AlertDialog.Builder(this, 3);
        DialogInterface.OnClickListener dialogOnclickListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                finish();
            }
        };
        msgBuilder.setPositiveButton(getResources().getString(R.string.ok), dialogOnclickListener);
        int appId = getApplicationInfo().labelRes;
        String permMsg = getString(R.string.permission_prefix_do_not_show_agained, getString(appId), "");
        msgBuilder.setMessage(permMsg);
        msgBuilder.setCancelable(false);
        msgBuilder.create().show();
    }

    final class FontInitTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();

            try {
                RandomAccessFile randomAccessFile;
                if (!SharedPaths.rootDir.exists()) {
                    FileUtils.ensureDirectory(SharedPaths.rootDir.getAbsolutePath());
                }

                // Creating .UFLock is what lets UserFontHelper.isInstallerRunning see an install
                // in progress; the file stays until releaseLocks deletes it.
                if (!LOCK_FILE.exists()) {
                    LOCK_FILE.createNewFile();
                }

                if (!SharedPaths.lockFile.exists()) {
                    SharedPaths.lockFile.createNewFile();
                }

                // Take the lock and record this task's id.
                randomAccessFile = new RandomAccessFile(SharedPaths.lockFile, "rw");
                try {
                    fileLock = randomAccessFile.getChannel().tryLock();
                    randomAccessFile.writeInt(UserFontInstallActivity.this.getTaskId());
                } catch (IOException e) {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The dialog cannot be dismissed by touch or by back, which keeps the user here until
            // onPostExecute finishes the screen.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(UserFontInstallActivity.this);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(UserFontInstallActivity.this.getString(R.string.update_font));
            }

            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        protected final Object doInBackground(Object[] objectArray) {
            String sharedFontPath = SuitePathResolver.resolvePath("getSharedPath");

            // Both font folders are passed with a trailing separator; a user folder is set only
            // when UFInfo names one that still exists.
            HncFont.setSharedFontPath(sharedFontPath + File.separator);
            userFontPath = UserFontHelper.readUserFontPath();

            if (userFontPath != null) {
                File file = new File(userFontPath);
                HncFont.setUserFontPath(file.getAbsolutePath() + File.separator);
            }

            // The shared folder is given for both initialize arguments, and the engine is
            // uninitialized straight away, so only the success flag is kept.
            boolean isSuccess = HncFont.initialize(sharedFontPath + File.separator, sharedFontPath + File.separator);
            HncFont.uninitialize();
            return isSuccess;
        }

        @Override
        protected final void onPostExecute(Object result) {
            boolean res = ((Boolean) result).booleanValue();
            super.onPostExecute(res);

            if (res) {
                Intent intent;
                // On success UFFlag is removed so checkUserFontInstall stops forcing another
                // install.
                File uffFlag = new File(SuitePathResolver.resolvePath("getHncPath"), "UFFlag");
                if (uffFlag.exists()) {
                    uffFlag.delete();
                }

                File uffInfo = new File(SuitePathResolver.resolvePath("getHncPath"), "UFInfo");
                // UFInfo is regenerated only if it existed before, from the folder read in
                // doInBackground, so its list now matches the folder and isFontListChanged reports
                // no change.
                if (uffInfo.exists()) {
                    uffInfo.delete();
                    if (userFontPath != null) {
                        UserFontHelper.writeFontInfo(userFontPath);
                    }
                }

                // The locks are released before the callback starts, because the relaunched app
                // would otherwise find .UFLock and be turned away by isInstallerRunning.
                releaseLocks();
                try {
                    // There are three kinds of callback. A VIEWER category reopens the viewer
                    // action. With a file path, the caller's package is asked to VIEW that file
                    // with a MIME type taken from its path. Otherwise the caller's launcher entry
                    // is started in a new task with clear-top.
                    if (callbackCategory.equals("com.lordedor.intent.action.VIEWER")) {
                        intent = new Intent();
                        intent.setAction("com.lordedor.intent.action.VIEWER");
                        intent.addCategory("android.intent.category.DEFAULT");
                    } else if (callbackFilePath != null) {
                        intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory(callbackCategory);
                        intent.setPackage(callbackPackageName);
                        intent.addFlags(1 << 1);
                        Uri fileUri = Uri.fromFile(new File(callbackFilePath));
                        String mimeType = com.lordedor.androidpc.common.utils.MimeUtils.getMimeTypeFromPath(fileUri.toString());
                        intent.setDataAndType(fileUri, mimeType);
                    } else {
                        intent = new Intent();
                        intent.setAction("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.LAUNCHER");
                        intent.addCategory(callbackCategory);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(UserFontInstallActivity.this, getResources().getString(R.string.unpacked_dialog_stop_title), Toast.LENGTH_LONG).show();
            }

            finish();
        }

        private FontInitTask() {
        }
    }

    @Override
    protected void onDestroy() {
        // Running this again after onPostExecute does nothing more, since fileLock is nulled and
        // each file is deleted only if it still exists.
        releaseLocks();

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

        super.onDestroy();
    }

    /**
     * Releases the channel lock, then deletes .UFLock and the shared lock file, falling back to
     * deletion at VM exit when a delete fails; any exception is only printed.
     */
    private void releaseLocks() {
        try {
            if (fileLock != null) {
                fileLock.release();
                fileLock = null;
            }

            if (LOCK_FILE.exists()) {
                boolean deleted = LOCK_FILE.delete();
                if (!deleted) {
                    LOCK_FILE.deleteOnExit();
                }
            }

            if (SharedPaths.lockFile.exists()) {
                boolean deleted = SharedPaths.lockFile.delete();
                if (!deleted) {
                    SharedPaths.lockFile.deleteOnExit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back is ignored so the install cannot be abandoned partway through.
     */
    @Override
    public void onBackPressed() {
    }
}
