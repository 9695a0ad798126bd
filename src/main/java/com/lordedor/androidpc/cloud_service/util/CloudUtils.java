/*
 * Static helpers for a cloud service module. They classify files by extension and keep rows of the
 * loading, opened-file and account tables current through the ContentResolver, matching loading
 * rows by an _id column that callers pass in as taskId. They also delete local documents or
 * folders along with their entries in the recent-file tables of five editor packages, and check
 * network state. Other helpers parse ISO dates and cache paths, build a confirm dialog whose
 * layout depends on the screen diagonal and density, pick file names that do not collide, and copy
 * files. The class holds no mutable state beyond the two public extension arrays, so the methods
 * can be called in any order.
 */
package com.lordedor.androidpc.cloud_service.util;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lordedor.androidpc.cloud_service.CloudAlertDialogFragment;
import com.lordedor.androidpc.cloud_service.R;
import com.lordedor.androidpc.cloud_service.RecentsUris;
import com.lordedor.androidpc.cloud_service.data.CloudFileInfo;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.online.CloudServiceBase;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.tf.base.appconfig.AppConfig;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class CloudUtils {

    /** Office 파일 확장자 */
    public static final String[] documentExtensions = new String[] { "txt", "rtf", "doc", "docx", "dot", "dotx", "wbk", "hwdt",//hcell
                                                                "xlsx", "xls", "xlsb", "xlsm", "xltx", "xltm", "cell", "xlt", "hcdt", "hcbk", "html", "htm", "prn", "txt", "csv", "tsv",//hshow
                                                                "show", "hsdt", "htheme", "ppt", "pptx", "thmx", "potx", "hsbk",
                                                                "hwp", "hwt", "hml", "hwpx", "gul", "bak", "pdf" };  //hwp

    /** 테마 파일 확장자 */
    public static final String[] themeExtensions = new String[] { "hsdt", "htheme", "thmx" };


    /**
     * Linear scan with equalsIgnoreCase, so "HWP" matches "hwp". A null s never matches and gives
     * false, while an empty array also gives false.
     */
    private static boolean containsIgnoreCase(String[] arr, String s) {
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equalsIgnoreCase(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pass the extension without its dot, for example the result of
     * getFileExtension("/x/plan.DOCX"), which is "DOCX" and matches "docx".
     */
    public static boolean isDocumentFile(String ext) {
        return containsIgnoreCase(documentExtensions, ext);
    }

    public static boolean isThemeFile(String ext) {
        return containsIgnoreCase(themeExtensions, ext);
    }

    /**
     * Only '/' counts as a path separator. "/a/report.tar.gz" gives "gz", while "/a/.hidden" and
     * "/a/file." both give "": the first has its dot at index 0 and the second has nothing after
     * the dot.
     */
    public static String getFileExtension(String filePath) {
        String filename = filePath == null ? null : filePath.substring(filePath.lastIndexOf('/') + 1);

        if (filename == null)
            return null;

        int extensionPosition = filename.lastIndexOf('.');
        // The test is "> 0" rather than ">= 0", so a name that starts with its only dot is treated
        // as having no extension.
        if (extensionPosition > 0) {
            return filename.substring(extensionPosition + 1);
        } else {
            return ""; // 확장자가 없는 경우에는 null 대신 빈 문자열을 반환한다.
        }
    }


    /**
     * 로딩 테이블에서 해당 Row를 삭제한다. targetPath가 주어지면 같은 문서 ID를 가진 Row도 함께 삭제한다.
     *
     * @param taskId
     *            삭제할 Row의 ID
     */
    public static void deleteFileRecord(Context context, int taskId, String targetPath) {
        if (context == null)
            return;
        ContentResolver cr = context.getContentResolver();
        // taskId is matched against the row's _id column, not task_id. Because it is an int,
        // concatenating it into the where clause cannot inject text.
        String where = "_id = " + taskId;
        // The path "new" skips the document match, so only the row with that _id is removed. For
        // taskId 7 and path "/a/b.hwp", the clause becomes "_id = 7 OR document_id LIKE ?" with
        // the path as its argument.
        if (targetPath != null && !targetPath.equals("new")) {
            where = where + " OR document_id LIKE ?";
            cr.delete(CloudServiceConstants.LODING_URI, where, new String[] { targetPath });
        } else
            cr.delete(CloudServiceConstants.LODING_URI, where, null);
    }

    /**
     * Removes loading rows for the given package that no longer need tracking. Unlike the other
     * table helpers, it has no null check on context.
     */
    public static void deleteStaleTasks(Context context, String packageName, int curTaskId) {
        ContentResolver cr = context.getContentResolver();
        // The package name is bound as a LIKE argument. With no wildcard in it, this acts as an
        // equality match, apart from LIKE's own handling of '_' and letter case.
        Cursor c = cr.query(CloudServiceConstants.LODING_URI, new String[] { "_id", "task_id", "loding_type", "loding_state" }, "edit_packagename LIKE ? ", new String[] { packageName }, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                int id = c.getInt(c.getColumnIndex("_id"));
                int taskId = c.getInt(c.getColumnIndex("task_id"));
                int lodingType = c.getInt(c.getColumnIndex("loding_type"));
                int lodingState = c.getInt(c.getColumnIndex("loding_state"));

                // Rows with loding_type 1 and a state below 14 are kept, as is the row of the
                // current task. For example, with curTaskId 3, a row with type 1 and state 9
                // survives, a row with task_id 3 survives, and a row with type 1 and state 14 for
                // task 5 is deleted.
                if (lodingType == 1 && lodingState < 14)
                    continue;
                if (taskId == curTaskId)
                    continue;
                // Each row is deleted on its own by _id while the cursor stays open, so the rows
                // already read are not affected.
                cr.delete(CloudServiceConstants.LODING_URI, "_id = " + id, null);

            } while (c.moveToNext());
        }
        if (c != null)
            c.close();
    }

    /**
     * 로딩 테이블의 로딩 상태값을 변경한다.
     *
     * @param taskId
     *            변경할 Row의 ID
     * @param UIState
     *            Update 할 로딩 상태 값
     */
    public static void updateLodingState(Context context, int taskId, int UIState) {
        if (context == null) {
            return;
        }

        ContentResolver cr = context.getContentResolver();
        ContentValues cv = new ContentValues();
        cv.put("loding_state", UIState);
        // Only loding_state changes. If no row has this _id, the update matches nothing and
        // nothing happens.
        cr.update(CloudServiceConstants.LODING_URI, cv, "_id = " + taskId, null);
    }

    /**
     * 로딩 테이블의 로딩 상태값과 포커스된 페이지를 변경한다.
     */
    public static void updateStateAndPage(Context context, int taskId, int lastPage, int UIState) {
        if (context == null) {
            return;
        }

        ContentResolver cr = context.getContentResolver();
        ContentValues cv = new ContentValues();
        cv.put("loding_state", UIState);
        cv.put("document_focused_page", lastPage);
        // Writes the state and the focused page in one update, so a reader never sees one changed
        // without the other.
        cr.update(CloudServiceConstants.LODING_URI, cv, "_id = " + taskId, null);
    }

    /**
     * 로딩 테이블에 잠금 상태와 포커스된 페이지를 기록한다.
     *
     * @param taskId
     *            변경할 Row의 ID
     */
    public static void markLocked(Context context, int taskId, int lastPage, int UIState, boolean isLock) {
        if (context == null) {
            return;
        }

        ContentResolver cr = context.getContentResolver();
        ContentValues cv = new ContentValues();
        // The stored state is always the fixed value 9, written together with the page and the
        // lock flag. The flag is stored through ContentValues' Boolean overload.
        cv.put("loding_state", 9);
        cv.put("document_focused_page", lastPage);
        cv.put("is_locked", isLock);
        cr.update(CloudServiceConstants.LODING_URI, cv, "_id = " + taskId, null);
    }

    /**
     * Records where the download landed, its progress and the UI state in a single update of the
     * row with _id = taskId.
     */
    public static void updateDownloadProgress(Context context, int taskId, String downedPath, float percent, int UIState) {
        if (context == null) {
            return;
        }

        ContentResolver cr = context.getContentResolver();
        ContentValues cv = new ContentValues();
        cv.put("local_path", downedPath);
        cv.put("percent", percent);
        cv.put("loding_state", UIState);
        cr.update(CloudServiceConstants.LODING_URI, cv, "_id = " + taskId, null);
    }

    /**
     * Only the percent column changes; local_path and loding_state stay as they were.
     */
    public static void updatePercent(Context context, int taskId, float lastPosition) {
        if (context == null) {
            return;
        }

        ContentResolver cr = context.getContentResolver();
        ContentValues cv = new ContentValues();
        cv.put("percent", lastPosition);
        cr.update(CloudServiceConstants.LODING_URI, cv, "_id = " + taskId, null);
    }

    /**
     * 열린 파일이 해당 Task의 것인지 체크하는 함수. 다른 Task의 기록이면 그 기록을 삭제한다.
     *
     * @param filePath
     *            체크할 파일의 Full Path
     */
    public static boolean isTaskOwnedFile(Context context, String filePath, int taskId) {
        if (context == null) {
            return false;
        }

        ContentResolver cr = context.getContentResolver();
        File file = new File(filePath);
        Uri uri = Uri.fromFile(file);

        Cursor c = cr.query(CloudServiceConstants.OPENED_URI, new String[] { "_id", "task_id" }, "local_path LIKE ? ", new String[] { uri.toString() }, null);
        if (c != null && c.getCount() > 0) {
            // Only the first matching row is examined. If it belongs to another task it is deleted
            // and false is returned, so a later call for the same path may find a different row.
            c.moveToFirst();
            int openedID = c.getInt(c.getColumnIndex("_id"));
            int prevTaskId = c.getInt(c.getColumnIndex("task_id"));

            if (prevTaskId == taskId) {
                c.close();
                return true;
            } else {
                // The cursor stays open here and is closed by the common check below.
                cr.delete(CloudServiceConstants.OPENED_URI, "_id = " + openedID, null);
            }
        }
        if (c != null)
            c.close();
        return false;
    }

    /**
     * Task가 열고 있던 파일의 DB Update Time을 갱신한다.
     */
    public static void updateModifiedTime(Context context, String path) {
        if (context == null) {
            return;
        }

        ContentResolver cr = context.getContentResolver();
        File filePath = new File(path);
        Uri uri = Uri.fromFile(filePath);

        ContentValues cv = new ContentValues();
        // File.lastModified() returns 0 when the file does not exist, so a missing file stores 0
        // as its update time.
        cv.put("update_time", filePath.lastModified());

        // Every opened row whose local_path matches this file URI gets the new time, not only one
        // row.
        cr.update(CloudServiceConstants.OPENED_URI, cv, "local_path LIKE ? ", new String[] { uri.toString() });
    }

    /**
     * 인터넷이 연결되어 있는지 체크한다.
     *
     * @param context
     *            안드로이드 Context
     * @return true : 현재 인터넷이 켜져 있는 상태, false : 연결 안되어 있음
     */
    public static boolean isNetworkConnected(final Context context) {
        if (context == null) {
            return false;
        }

        try {
            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // When there is no active network, getActiveNetworkInfo returns null. The resulting
            // exception is caught below, so the method reports false instead of throwing.
            return cm.getActiveNetworkInfo().isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isWifiOrEthernet(final Context context) {
        if (context == null) {
            return false;
        }

        try {
            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // The network's type name is compared case-insensitively, so only active Wi-Fi or
            // Ethernet networks count, and only while they are connected. A mobile connection
            // returns false.
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI") || networkInfo.getTypeName().equalsIgnoreCase("ETHERNET")) {
                if (networkInfo.isConnected())
                    return true;
            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * 지정한 폴더와 그 하위 폴더를 제거한다.
     *
     * @param tempDir
     *            제거할 폴더
     */
    public static void deleteDirectoryRecursive(Context context, String tempDir) {
        // Files are deleted first and subfolders are handled by recursion, so each directory is
        // empty by the time its own delete runs. A directory that still holds anything simply
        // fails to delete.
        File temp = new File(tempDir);

        if (temp.exists()) {
            File[] contents = temp.listFiles();
            if (contents != null && contents.length > 0) {
                for (int i = 0; i < contents.length; i++) {
                    if (contents[i].isFile()) {
                        contents[i].delete();
                    } else {
                        // Each recursive call also runs the recent-table cleanup for its
                        // subfolder. The parent's prefix match covers those rows as well.
                        deleteDirectoryRecursive(context, contents[i].toString());
                    }
                }
            }
        }
        // This also runs when the path does not exist, in which case File.delete just returns
        // false.
        temp.delete();

        // update recent table
        if (context == null) {
            return;
        }

        // Each call gives the recent-files content URI for one of five editor packages. The same
        // five are used in deleteDocumentFiles.
        Uri hword = RecentsUris.getRecentFilesUri("com.lordedor.office.hword.editor2015.sec");
        Uri hcell = RecentsUris.getRecentFilesUri("com.lordedor.office.hcell.viewer2015.sec");
        Uri hshow = RecentsUris.getRecentFilesUri("com.lordedor.office.hshow.editor2015.sec");
        Uri hwp = RecentsUris.getRecentFilesUri("com.lordedor.office.hwp.editor2015.sec");
        Uri viewer = RecentsUris.getRecentFilesUri("com.lordedor.office.launcher.viewer2015.sec");
        ContentResolver cr = context.getContentResolver();
        try {
            // A trailing '%' makes this a prefix match, so every recent entry under the folder is
            // removed. For "/x/tmp" that includes "/x/tmp/a.hwp" and "/x/tmp/sub/b.docx".
            cr.delete(hword, "file_path LIKE ?", new String[]{temp.getAbsolutePath() + "%"});
        } catch (IllegalArgumentException ignore) {
        }
        try {
            cr.delete(hcell, "file_path LIKE ?", new String[]{temp.getAbsolutePath() + "%"});
        } catch (IllegalArgumentException ignore) {
        }
        try {
            cr.delete(hshow, "file_path LIKE ?", new String[]{temp.getAbsolutePath() + "%"});
        } catch (IllegalArgumentException ignore) {
        }
        try {
            cr.delete(hwp, "file_path LIKE ?", new String[]{temp.getAbsolutePath() + "%"});
        } catch (IllegalArgumentException ignore) {
        }
        try {
            cr.delete(viewer, "file_path LIKE ?", new String[]{temp.getAbsolutePath() + "%"});
        } catch (IllegalArgumentException ignore) {
        }
    }

    /**
     * 오피스 문서를 제거할 때 연관된 파일을 모두 삭제한다.
     *
     * @param targetFile
     *            제거할 오피스 문서의 File Object
     */
    public static void deleteDocumentFiles(Context context, File targetFile) {
        // 같은 이름의 backup 파일들을 삭제 한다.
        String fullPath = targetFile.getAbsolutePath();
        // A file name with no dot returns here and deletes nothing, not even the target.
        if (!targetFile.getName().contains(".")) {
            return;
        }

        File temp;
        // The four backup names share the document's base path. For "/docs/plan.hwp" the
        // candidates are "/docs/plan.wbk", "/docs/plan.hcbk", "/docs/plan.hsbk" and
        // "/docs/plan.bak".
        temp = new File(fullPath.substring(0, fullPath.lastIndexOf(".")) + ".wbk");
        if (temp.exists())
            temp.delete();
        temp = new File(fullPath.substring(0, fullPath.lastIndexOf(".")) + ".hcbk");
        if (temp.exists())
            temp.delete();
        temp = new File(fullPath.substring(0, fullPath.lastIndexOf(".")) + ".hsbk");
        if (temp.exists())
            temp.delete();
        temp = new File(fullPath.substring(0, fullPath.lastIndexOf(".")) + ".bak");
        if (temp.exists())
            temp.delete();
        // The document itself is deleted only after its backups.
        targetFile.delete();

        // update recent table
        if (context == null || targetFile == null) {
            return;
        }

        Uri hword = RecentsUris.getRecentFilesUri("com.lordedor.office.hword.editor2015.sec");
        Uri hcell = RecentsUris.getRecentFilesUri("com.lordedor.office.hcell.viewer2015.sec");
        Uri hshow = RecentsUris.getRecentFilesUri("com.lordedor.office.hshow.editor2015.sec");
        Uri hwp = RecentsUris.getRecentFilesUri("com.lordedor.office.hwp.editor2015.sec");
        Uri viewer = RecentsUris.getRecentFilesUri("com.lordedor.office.launcher.viewer2015.sec");
        ContentResolver cr = context.getContentResolver();
        try {
            // No wildcard is appended here, unlike deleteDirectoryRecursive, so only recent
            // entries for exactly this path are removed.
            cr.delete(hword, "file_path LIKE ?", new String[] { targetFile.getAbsolutePath() });
        } catch (IllegalArgumentException ignore) {
        }
        try {
            cr.delete(hcell, "file_path LIKE ?", new String[] { targetFile.getAbsolutePath() });
        } catch (IllegalArgumentException ignore) {
        }
        try {
            cr.delete(hshow, "file_path LIKE ?", new String[] { targetFile.getAbsolutePath() });
        } catch (IllegalArgumentException ignore) {
        }
        try {
            cr.delete(hwp, "file_path LIKE ?", new String[] { targetFile.getAbsolutePath() });
        } catch (IllegalArgumentException ignore) {
        }
        try {
            cr.delete(viewer, "file_path LIKE ?", new String[] { targetFile.getAbsolutePath() });
        } catch (IllegalArgumentException ignore) {
        }
    }

    /**
     * ISO 8601 형식의 날짜 문자열을 밀리초 값으로 변환한다. 실패하면 0을 반환한다.
     */
    public static long parseIsoDate(String dateStr) {
        final String ISO_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss zzz";
        // The pattern is parsed with the default locale. zzz accepts a general time zone such as
        // "GMT+09:00", which is why the offset is rewritten into that form.
        SimpleDateFormat sdf = new SimpleDateFormat(ISO_DATE_FORMAT);

        // The first 19 characters are the date and time (yyyy-MM-ddTHH:mm:ss) with 'T' turned into
        // a space. The rest of the original string, such as "+09:00", becomes "GMT+09:00" so the
        // zzz field can read it as an offset; fractional seconds are dropped and "Z" is read as
        // "+00:00". Input shorter than 19 characters, or null, throws
        // instead of returning 0.
        String result = dateStr.replace("T", " ");
        result = result.substring(0, 19);

        // Only a leading fractional part is stripped. For a tail ".500Z", the regex removes ".500"
        // and "Z" becomes "+00:00", so the zone text is "GMT+00:00".
        String tmp = dateStr.substring(19).replaceFirst("^\\.\\d+", "").replace("Z", "+00:00");
        tmp = "GMT" + tmp;

        result = result + " " + tmp;

        Date date = null;
        try {
            date = sdf.parse(result);
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure prints the stack trace and returns 0, which callers cannot tell
            // apart from the epoch itself.
            return 0;
        }

        return date.getTime();
    }

    /**
     * Deletes account rows missing a service type, an account name or an icon blob, leaving only
     * complete rows behind. Like deleteStaleTasks, it does not check for a null context.
     */
    public static void cleanInvalidServices(Context context) {
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(CloudServiceConstants.ACCOUNT_URI, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                String type = cursor.getString(cursor.getColumnIndex("service_type"));
                String name = cursor.getString(cursor.getColumnIndex("account_name"));
                // The icon is read as a blob only to test whether it is null; its bytes are not
                // otherwise used.
                byte[] cloudIcon = cursor.getBlob(cursor.getColumnIndex("service_icon"));
                if (type == null || name == null || cloudIcon == null) {
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    cr.delete(CloudServiceConstants.ACCOUNT_URI, "_id = " + id, null);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
    }

    public static AlertDialog createConfirmDialog(Context context, View.OnClickListener okClickListner, View.OnClickListener cancelClickListner) {
        View innerForm = null;
        // The 8-inch layout is checked first. The two tablet ranges do not overlap, and every
        // other device gets the default layout.
        if (isTablet8Inch(context))
            innerForm = LayoutInflater.from(context).inflate(R.layout.cloud_confirm_dialog_8, null);
        else if (isTablet10Inch(context))
            innerForm = LayoutInflater.from(context).inflate(R.layout.cloud_confirm_dialog_10, null);
        else
            innerForm = LayoutInflater.from(context).inflate(R.layout.cloud_confirm_dialog, null);

        ((TextView) innerForm.findViewById(R.id.dialog_title)).setText(R.string.cloud_upload);
        ((TextView) innerForm.findViewById(R.id.message)).setText(R.string.data_charge_confirm);
        ((Button) innerForm.findViewById(R.id.btn_accept)).setOnClickListener(okClickListner);
        ((Button) innerForm.findViewById(R.id.btn_cancel)).setOnClickListener(cancelClickListner);
        ((ImageButton) innerForm.findViewById(R.id.btn_close_dialog)).setOnClickListener(cancelClickListner);

        // The caller receives the dialog unshown, typically to pass into showAlertDialogFragment.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.cloudDialogStyle).setView(innerForm);
        final AlertDialog dialog = builder.create();
        return dialog;
    }

    public static CloudAlertDialogFragment showAlertDialogFragment(final FragmentManager fm, AlertDialog innerDialog, DialogInterface.OnDismissListener dismissListener) {
        final String TAG = "cloud_alert_dialog";

        // Any fragment already shown under the same tag is dismissed first, so at most one such
        // alert is on screen at a time.
        CloudAlertDialogFragment prev = (CloudAlertDialogFragment) fm.findFragmentByTag(TAG);
        if (prev != null) {
            prev.dismiss();
        }

        CloudAlertDialogFragment newFragment = new CloudAlertDialogFragment();
        // The dialog and listener are set straight on the fragment's fields. They are not saved in
        // fragment arguments.
        newFragment.dialog = innerDialog;
        newFragment.dismissListener = dismissListener;
        // With setCancelable(false), the back key or an outside touch does not close it; only the
        // dialog's own buttons do.
        newFragment.setCancelable(false);

        final FragmentTransaction ft = fm.beginTransaction();
        ft.add(newFragment, TAG);
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, at the cost that the fragment may not be restored afterwards.
        ft.commitAllowingStateLoss();
        return newFragment;
    }

    /**
     * 캐시 경로 문자열에서 subId를 파싱한다.
     *
     * @param cacheLink
     *            /Android/data/(package)/cache/(sub ID)/...
     * @return 파싱에 실패하면 0
     */
    public static int parseCacheSubId(String cacheLink) {
        int subId = 0;
        final String CACHE_ROOT = "/Android/data/" + CloudServiceConstants.APP_PACKAGE + "/cache/";
        // Everything after the cache root is kept. For ".../cache/42/a.hwp" the remainder is
        // "42/a.hwp", the first segment is "42", and the result is 42.
        String parse0 = cacheLink.substring(cacheLink.indexOf(CACHE_ROOT) + CACHE_ROOT.length());
        String[] parse1 = parse0.split("/");
        try {
            // A non-numeric or empty first segment throws here, and the catch leaves subId at 0.
            subId = Integer.parseInt(parse1[0]);
        } catch (Exception e) {
        }
        return subId;
    }

    public static boolean isTablet8Inch(Context context) {
        final double screenSize = getScreenSizeInches(context);
        // A device counts as 8-inch only if its diagonal is at least 8.0 and below 9.0 and its
        // density is exactly xhdpi.
        return screenSize >= 8.0 && screenSize < 9.0 && !isNonStandardDensity(context);
    }

    public static boolean isTablet10Inch(Context context) {
        final double screenSize = getScreenSizeInches(context);
        return screenSize >= 10.0 && screenSize < 11.0 && !isNonStandardDensity(context);
    }

    /**
     * The diagonal in inches comes from the pixel sizes divided by the physical dpi on each axis.
     * For example, 1920 x 1200 px at 224 dpi gives about 8.57 and 5.36 inches, for a diagonal of
     * about 10.1, which falls in the 10-inch range.
     */
    private static double getScreenSizeInches(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        wm.getDefaultDisplay().getMetrics(dm);

        return Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2) + Math.pow(dm.heightPixels / dm.ydpi, 2));
    }

    private static boolean isNonStandardDensity(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        wm.getDefaultDisplay().getMetrics(dm);
        // Any density other than DENSITY_XHIGH (320 dpi) counts as non-standard and rules out both
        // tablet layouts.
        return dm.densityDpi != DisplayMetrics.DENSITY_XHIGH;
    }

    /**
     * 디렉토리에 새로운 파일을 만들 때 같은 이름이 있으면 Index를 붙인다. 파일은 만들지 않는다.
     *
     * @param directory 파일이 들어갈 디렉토리
     * @param filename 원본 파일 이름
     * @return 이런 이름을 가진 파일이 없다면 그 이름 그대로, 있다면 뒤에 Index가 붙은 채로
     */
    public static File getUniqueFile(File directory, String filename) {
        final char SEPARATOR = '-';
        if (directory == null) {
            throw new NullPointerException();
        }

        // A missing directory is created first. If mkdirs fails, the method returns null instead
        // of a File, so callers must check for null.
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                return null;
            }
        }

        if (!directory.isDirectory()) {
            throw new IllegalArgumentException("invalid directory: " + directory);
        }

        File file = new File(directory, filename);
        if (!file.exists()) {
            return file;
        }

        String name = filename;
        String extension = "";

        // The split is at the last dot, so "a.tar.gz" keeps ".gz" as its extension. A leading-dot
        // name such as ".nomedia" keeps no extension and becomes ".nomedia-1".
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = filename.substring(0, dot);
            extension = filename.substring(dot);
        }

        // separator is the index just after the '-'. Each pass truncates back to "name-" before
        // appending the next number.
        int separator = name.length() + 1;
        StringBuilder newName = new StringBuilder();
        newName.append(name);
        newName.append(SEPARATOR);
        int sequence = 1;

        // Counting runs 1, 2, 3 and so on until a free name is found. If "report.docx" and
        // "report-1.docx" exist, "report-2.docx" is returned. Nothing is created on disk.
        for (;;) {
            newName.setLength(separator);
            newName.append(sequence++);
            newName.append(extension);
            file = new File(directory, newName.toString());
            if (!file.exists()) {
                return file;
            }
        }
    }

    /**
     * 클라우드 서비스에 업로드할 때, 문서이름에 숫자 인덱스를 붙여 파일 이름의 중복을 피한다.
     *
     * @param fileList
     *            업로드 할 디렉토리의 파일 목록
     * @param filename
     *            업로드 할 파일 이름
     * @return (filename)-(index).(extension)
     */
    public static String getUniqueFileName(List<CloudFileInfo> fileList, String filename) {
        // Works like getUniqueFile but checks names against the given cloud listing instead of the
        // local file system.
        final char SEPARATOR = '-';

        ArrayList<String> existedList = new ArrayList<String>();
        String name = filename;
        String extension = "";

        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = filename.substring(0, dot);
            extension = filename.substring(dot);
        }

        int separator = name.length() + 1;
        StringBuilder newName = new StringBuilder();

        // 업로드 할 파일 이름이 클라우드 목록에 Conflict가 생길 경우의 동일한 이름을 가진 파일 목록을 조사
        for (int i = 0; i < fileList.size(); i++) {
            CloudFileInfo fileInfo = fileList.get(i);

            // 디렉토리는 보지 않는다.
            if (fileInfo.isDir) {
                continue;
            }

            // Only file names that start with the base name are collected, since any candidate
            // "name-N.ext" starts with it too. Directories are skipped earlier, so a folder with
            // the same name does not force an index.
            if (fileInfo.getFileName().startsWith(name)) {
                existedList.add(fileInfo.getFileName());
            }
        }

        // Matching is exact and case-sensitive through containsName, so "Plan.hwp" does not
        // collide with "plan.hwp".
        if (!CloudUtils.containsName(existedList, filename)) {
            return filename;
        }

        newName.append(name);
        newName.append(SEPARATOR);
        int sequence = 1;

        for (;;) {
            newName.setLength(separator);
            newName.append(sequence++);
            newName.append(extension);
            // For a listing with "plan.hwp" and "plan-1.hwp", uploading "plan.hwp" yields
            // "plan-2.hwp".
            if (!CloudUtils.containsName(existedList, newName.toString())) {
                return newName.toString();
            }
        }
    }

    /**
     * Linear search with String.equals, so it is case-sensitive, and each check costs time
     * proportional to the list size.
     */
    private static boolean containsName(ArrayList<String> nameList, String name) {
        for (int i = 0; i < nameList.size(); i++) {
            if (nameList.get(i).equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * FileOutputStream truncates an existing destination. Both streams are closed in finally
     * whether the copy succeeds or fails.
     */
    public static void copyFile(File srcFile, File destFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            in = new FileInputStream(srcFile);
            out = new FileOutputStream(destFile);

            copyStream(in, out);
        } catch (FileNotFoundException exception) {
            // FileNotFoundException is rethrown as a plain IOException carrying only its message,
            // so callers see a single exception type.
            throw new IOException(exception.getMessage());
        } catch (IOException exception) {
            throw exception;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Accepts null, so it can run even when opening the input failed before the output was
     * created. Close errors are swallowed so they do not hide the original exception.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
        }
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies in 40 KiB (40960-byte) chunks. A read of 0 bytes just loops again, and only -1
        // ends the copy.
        final int BUFFER_SIZE = 40 * 1024;
        byte[] buffer = new byte[BUFFER_SIZE];

        while (true) {
            int count = in.read(buffer);
            if (count < 0) {
                break;
            }

            // Only the bytes actually read are written. The caller owns both streams and closes
            // them.
            out.write(buffer, 0, count);
        }
    }

    /**
     * 온라인 서비스용 외부 파일 디렉토리의 전체 경로를 반환한다. 디렉토리가 없으면 만든다.
     */
    public static String getOnlineDirectory(Context context) {
        // The path is the app-specific external files subfolder named by
        // CloudServiceBase.cloudDirName.
        File dirPath = new File(context.getExternalFilesDir(CloudServiceBase.cloudDirName).getAbsolutePath());
        if (!dirPath.exists()) {
            // ensureDirectory is called only when the folder does not exist yet, so repeated calls
            // just return the path.
            FileUtils.ensureDirectory(dirPath.getAbsolutePath()); // Make the directory.
        }
        return dirPath.getAbsolutePath();
    }

    /**
     * 편집기 패키지 이름에서 모듈 코드(launcher 의 module_code)를 얻는다: 1 hword, 2 hcell, 3 hshow,
     * 4 hwp, 5 viewer. 알 수 없는 패키지는 1.
     */
    public static int getAppType(String packageName) {
        if (packageName == null) return 1;
        // Substring checks run in order and the first match wins. A null name gives 1, the same as
        // an unknown name.
        if (packageName.contains(".hcell.")) return 2;
        if (packageName.contains(".hshow.")) return 3;
        if (packageName.contains(".hwp.")) return 4;
        if (packageName.contains(".launcher.viewer")) return 5;
        return 1;
    }

    public static boolean isLordedorSpaceEdition() {
        // Returns true only when AppConfig.edition equals one of two fixed edition names. A null
        // edition gives false.
        return AppConfig.edition != null && (AppConfig.edition.equals("Lordedor Space") || AppConfig.edition.equals("Branonia 24"));
    }

    public static boolean isConsumerEdition() {
        // Returns true only for the exact edition name "Consumer"; a null edition gives false.
        return AppConfig.edition != null && AppConfig.edition.equals("Consumer");
    }
}
