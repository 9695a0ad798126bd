/*
 * Handles a file-open request broadcast. It reads a file path and a 1-based page from the extras,
 * works out which office app this package is, and builds an OPENER intent routed by file extension
 * and app type. The intent is started only for files the app can edit. A failed start for an HWP
 * file shows an install-confirmation dialog, and a successful start for an HWP or PDF file is
 * added to the recent-files list. Every exception is caught and logged.
 */
package com.lordedor.androidpc.sidesync;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.common.utils.MimeUtils;
import com.lordedor.androidpc.launcher.data.FileEntry;
import com.lordedor.androidpc.launcher.data.LocalFile;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.dialog.ConfirmHwpInstallDialogFragment;
import com.lordedor.androidpc.launcher.provider.RecentProvider;
import com.lordedor.androidpc.launcher.util.FileExtensions;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.Logger;

import java.io.File;

public class SideSyncFileOpenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The receiving app's own package name decides the OfficeType below.
        String packageName = context.getApplicationInfo().packageName;
        Log.d("SideSync", "@@@ SideSyncFileOpenReceiver:: context.getApplicationInfo().packageName = " + context.getApplicationInfo().packageName);

        try {
            String action = intent.getAction();
            if (null != action && "com.sec.android.sidesync.action.REQUEST_LORDEDOR_FILEOPEN".equalsIgnoreCase(action)) {

                // getExtras() must be non-null here; if the bundle is missing, the call throws and
                // the outer catch logs it.
                String filePath = intent.getExtras().getString("filePath");
                int page = intent.getExtras().getInt("page");
                Log.d("SideSync", " SAMSUNG_SIDESYNC_INTENT_REQUEST_FILEOPEN: filePath = " + filePath + " page = " + page);

                Uri uri = Uri.fromFile(new File(filePath));
                // Converts the sender's 1-based page to 0-based: page 3 becomes 2, and 0 or a
                // negative page becomes 0.
                int pageNum = page > 0 ? page - 1 : 0;

                // Stays DEFAULT when the package name is null, empty or matches none of the known
                // office packages; the comparison ignores case.
                OfficeType officeType = OfficeType.DEFAULT;
                if (packageName != null && packageName.length() > 0) {
                    officeType = OfficeType.DEFAULT;
                    if (packageName.equalsIgnoreCase(OfficeType.HWRITE.packageName)) {
                        officeType = OfficeType.HWRITE;
                    } else if (packageName.equalsIgnoreCase(OfficeType.HCELL.packageName)) {
                        officeType = OfficeType.HCELL;
                    } else if (packageName.equalsIgnoreCase(OfficeType.HSHOW.packageName)) {
                        officeType = OfficeType.HSHOW;
                    } else if (packageName.equalsIgnoreCase(OfficeType.HWP.packageName)) {
                        officeType = OfficeType.HWP;
                    } else if (packageName.equalsIgnoreCase(OfficeType.HVIEWER.packageName)) {
                        officeType = OfficeType.HVIEWER;
                    }
                }
                FileEntry curFile = new LocalFile(filePath);

                // Rebuilds the path with a lower-cased extension, e.g. /docs/Report.HWP becomes
                // /docs/Report.hwp. The MIME lookup and the edit check still use the extension as
                // written.
                String sParentPathAbs = curFile.getParentEntry().getPath();
                String sFileNameOrig = FileUtils.getBaseName(curFile.getPath());
                String sFileNameExt = FileUtils.getExtension(curFile.getPath());
                FileEntry file = new LocalFile(sParentPathAbs + File.separator + sFileNameOrig + "." + sFileNameExt.toLowerCase());

                String type = MimeUtils.getMimeTypeFromExtension2(sFileNameExt);
                boolean isEditableFile = FileExtensions.canEdit(officeType, sFileNameExt);
                // The URI passed to the opener points at the rebuilt, lower-cased path and
                // replaces the one made from the raw path.
                uri = Uri.fromFile((LocalFile) file);


				/*
                 * 확장자가 bak인 경우의 처리.
				 * */
                Intent it = new Intent("com.lordedor.intent.action.OPENER");
                // A bak file is given the HWP MIME type so it opens as an HWP document.
                if (sFileNameExt.equalsIgnoreCase("bak")) {
                    type = MimeUtils.getMimeTypeFromExtension2("hwp");
                }

                // HWP files go to this package's own opener under its category only when the app
                // is HWP; every other app type uses a plain view action.
                if (FileExtensions.isHwpFile(sFileNameExt)) {
                    if (officeType.equals(OfficeType.HWP)) {
                        it.setPackage(context.getPackageName());
                        it.addCategory(officeType.category);
                    } else if (officeType.equals(OfficeType.HVIEWER)) {
                        it.setAction(Intent.ACTION_VIEW);
                    } else {
                        it.setAction(Intent.ACTION_VIEW);
                    }
                } else if (FileExtensions.isPdfFile(sFileNameExt)) {
                    it.setAction(Intent.ACTION_VIEW);
                    it.addCategory("com.tf.intent.category.PDF");
                    it.putExtra("recent_uri", RecentProvider
                            .getRecentFilesWithThumbnailsUri(context).toString());
                } else if (!officeType.equals(OfficeType.HVIEWER)) {
                    it.setPackage(context.getPackageName());
                    it.addCategory(officeType.category);
                } else {
                    it.setAction(Intent.ACTION_VIEW);
                    it.addCategory("com.lordedor.intent.category.VIEWER");
                }

                // Only HWP files that are not bak files, and PDFs, qualify for the recent-files
                // list.
                boolean filterHwp = FileExtensions.isHwpFile(sFileNameExt) && !FileExtensions.isBakFile(sFileNameExt);
                boolean isRecentFile = filterHwp || FileExtensions.isPdfFile(sFileNameExt);

                // Grants the opener write access to the file URI. NEW_TASK below lets the start
                // work from a non-Activity context.
                it.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                it.setDataAndType(uri, type);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The opener receives the 0-based page under extra_page.
                it.putExtra("extra_page", pageNum);

                // success stays true for a file that is not editable, but then no activity is
                // started, and the recent-file check below also requires isEditableFile.
                boolean success = true;
                if (isEditableFile) {
                    try {
                        context.startActivity(it);
                    } catch (ActivityNotFoundException e) {
                        Logger.info("LOCAL", e.getMessage());
                        success = false;
                    }
                }


                // The dialog needs the context to be an Activity; otherwise the cast throws and
                // the outer catch logs it. A dialog already found by its tag is reused instead of
                // a new one being created.
                if (!success && FileExtensions.isHwpFile(sFileNameExt)) {
                    ConfirmHwpInstallDialogFragment confirmHwpInstallDialogFragment = (ConfirmHwpInstallDialogFragment) ((Activity) context).getFragmentManager().findFragmentByTag("ConfirmHwpInstallDialogFragment");
                    if (confirmHwpInstallDialogFragment == null) {
                        confirmHwpInstallDialogFragment = new ConfirmHwpInstallDialogFragment();
                    }
                    confirmHwpInstallDialogFragment.show(((Activity) context).getFragmentManager(), "ConfirmHwpInstallDialogFragment");
                }

                // The entry is recorded under the rebuilt path and name, with the size and
                // modified time taken from that entry.
                if (success && isEditableFile && isRecentFile) {
                    LauncherUtils.insertRecentFile(context, file.getName(), file.getPath(), file.getSize(), file.getLastModified());
                }
            }

        } catch (Exception e) {
            // Appending an empty string turns a null message into the text "null" instead of
            // passing null to Log.e.
            Log.e("SideSync", e.getMessage() + "");
        }
    }
}
