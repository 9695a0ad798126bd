/*
 * Static helpers for the launcher: they map between the numeric office codes 1 to 5, OfficeType
 * values and dialog themes; format and delete local files; open documents in the suite's editors
 * or viewers; record opened files in the recent-files provider; classify the screen by size and
 * density; and build a dialog, a square thumbnail and a support mail intent. The four-argument
 * openSharedFile and openFileWithOptions follow the same steps. Each rebuilds the target path with
 * a lower-case extension and picks a MIME type. It then sets the intent's package, action and
 * category from the extension and OfficeType, and swaps in a media Uri when
 * LordedorActivity.IS_N_OVER is set. Finally it starts the activity and either records a recent
 * entry or falls back to an install dialog, a toast or a store page.
 */
package com.lordedor.androidpc.launcher.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.provider.FileProvider;
import com.lordedor.androidpc.common.provider.SharedDataFileProvider;
import com.lordedor.androidpc.common.shared.suite.SharedSuiteUtils;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.androidpc.common.utils.FileUriUtils;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.common.utils.MimeUtils;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.FileEntry;
import com.lordedor.androidpc.launcher.data.LocalFile;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.dialog.ConfirmHwpInstallDialogFragment;
import com.lordedor.androidpc.launcher.provider.RecentProvider;
import com.tf.base.appconfig.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * @brief Normal util (Utility class of SDK (Android,Java))
 */
public final class LauncherUtils {

    /**
     * Intent 의 Category 에 따른 Theme 설정	(Office)
     *
     * @param intentCategoryCode
     * @return int: 다이얼로그 테마 스타일 리소스 ID
     */
    public static int getDialogThemeRes(int intentCategoryCode) {
        // Codes outside 1 to 5, such as 0 or 6, keep this HWrite theme, so code 1 and every
        // unknown code give the same style.
        int themeResId = R.style.LauncherTheme_HWrite_Dialog; // OfficeType.HWRITE

        if (intentCategoryCode == 1) {
            themeResId = R.style.LauncherTheme_HWrite_Dialog;
        } else if (intentCategoryCode == 2) {
            themeResId = R.style.LauncherTheme_HCell_Dialog;
        } else if (intentCategoryCode == 3) {
            themeResId = R.style.LauncherTheme_HShow_Dialog;
        } else if (intentCategoryCode == 4) {
            themeResId = R.style.LauncherTheme_HWP_Dialog;
        } else if (intentCategoryCode == 5) {
            themeResId = R.style.LauncherTheme_Viewer_Dialog;
        }

        return themeResId;
    }

    /**
     * 숫자코드로 Intent 의 OfficeType 가져온다
     *
     * @param intentCategoryCode 1(HWRITE),2(HCELL),3(HSHOW),4(HWP),5(HVIEWER), 그 외(DEFAULT)
     * @return OfficeType
     */
    public static OfficeType getOfficeTypeByCode(int intentCategoryCode) {
        // Any code other than 1 to 5 yields DEFAULT; getOfficeCode below maps the five named types
        // back to these numbers.
        OfficeType retCode = OfficeType.DEFAULT;

        if (intentCategoryCode == 1) {
            retCode = OfficeType.HWRITE;
        } else if (intentCategoryCode == 2) {
            retCode = OfficeType.HCELL;
        } else if (intentCategoryCode == 3) {
            retCode = OfficeType.HSHOW;
        } else if (intentCategoryCode == 4) {
            retCode = OfficeType.HWP;
        } else if (intentCategoryCode == 5) {
            retCode = OfficeType.HVIEWER;
        }

        return retCode;
    }

    /**
     * OfficeType 에 해당하는 숫자코드를 가져온다.
     *
     * @param ot
     * @return
     */
    public static int getOfficeCode(OfficeType ot) {
        // DEFAULT also falls through to 1, so it does not round-trip:
        // getOfficeTypeByCode(getOfficeCode(DEFAULT)) returns HWRITE. Switching on a null ot
        // throws NullPointerException.
        int office = 1; // HWRITE;
        switch (ot) {
            case HCELL:
                office = 2;
                break;
            case HSHOW:
                office = 3;
                break;
            case HWP:
                office = 4;
                break;
            case HVIEWER:
                office = 5;
                break;
            default:
                break;
        }
        return office;
    }

    /**
     * 외부저장장치가 활성화 되어 있는지 여부를 반환
     *
     * @param N/A
     * @return 마운트 여부 - true: 마운트됨, false: 마운트되지 않음
     */
    public static boolean isExternalStorageMounted() {
        // Only the fully mounted state counts; a read-only mount (MEDIA_MOUNTED_READ_ONLY) returns
        // false.
        return Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    public static String getThumbnailPath(Context context, File file) {
        // The file's own path becomes a subdirectory under the thumbnail directory, and the name
        // joins lastModified and getTotalSpace with no separator. For example, /sdcard/a.hwp with
        // lastModified 1000 and total space 5000 gives <thumbdir>/sdcard/a.hwp/10005000.jpeg. For
        // a file that does not exist, both values are 0, giving 00.jpeg.
        return StorageUtils.getThumbnailDirectory(context) + file.getPath() + File.separator + file.lastModified()
                + file.getTotalSpace() + ".jpeg";
    }

    public static String getFileDescription(Context c, FileEntry file, boolean localized) {
        // A null entry is described only by the directory label, with no size or date.
        if (file == null) {
            return c.getString(R.string.directory);
        }

        String sizeString;

        // Directories show the directory label in place of a byte size; files get a
        // locale-formatted size such as "1.2 MB".
        if (file.isDirectory()) {
            sizeString = c.getString(R.string.directory);
        } else {
            sizeString = Formatter.formatFileSize(c, file.getSize());
        }

        long dateTime = file.getLastModified();
        // Localized output is one line, "size, date time"; otherwise date and time come first and
        // the size goes on a second line.
        if (localized) {
            return sizeString + ", " + formatDateTime(c, new Date(dateTime));
        } else {
            return formatDateTime(c, new Date(dateTime)) + "\n" + sizeString;
        }
    }

    public static void deleteRecursively(Context context, File path) throws IOException {
        // Children are deleted first because File.delete fails on a non-empty directory.
        if (path.isDirectory()) {
            // 하위 디렉토리 삭제.
            File[] files = path.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(context, files[i]);
            }
        }

        // The first failure throws and stops the walk, so entries already deleted stay deleted.
        if (path.delete() == false) {
            throw new IOException("delete failed");
        }

        // The media entry is removed only after the file itself is gone, so a failed delete leaves
        // the media index untouched.
        MediaScanner.deleteMediaEntry(context, path);
    }

    private static String formatDateTime(Context context, Date date) {
        // Both formatters follow the device locale, and the time format follows the user's
        // 12/24-hour setting.
        java.text.DateFormat dateFormatter = android.text.format.DateFormat.getDateFormat(context);
        java.text.DateFormat timeFormatter = android.text.format.DateFormat.getTimeFormat(context);
        return dateFormatter.format(date) + " " + timeFormatter.format(date);
    }

    public static int getResourceIdFromAttr(Context context, int resourceId) {
        int[] attrs = {resourceId};
        // The parameter is used as a theme attribute id, not a resource id; the theme resolves it
        // to the resource the attribute points to.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
        // Returns -1 when the theme does not define the attribute as a resource reference.
        int attributeResourceId = ta.getResourceId(0, -1);
        // TypedArray instances are pooled, so it must be recycled once the value is read.
        ta.recycle();

        return attributeResourceId;
    }

    /**
     * 선택된 파일을 오픈한다.
     *
     * @param context
     * @param ot
     * @param file          파일객체
     * @param ignoreMessage ignoreMessage 여부
     */
    public static void openSharedFile(Context context, OfficeType ot, FileEntry file, boolean ignoreMessage) {
        String pathName = file.getParentEntry().getPath();
        String baseName = FileUtils.getBaseName(file.getPath());
        String extension = FileUtils.getExtension(file.getPath());
        // Only the extension is lower-cased. For example, /docs/Report.HWP becomes
        // /docs/Report.hwp, and that lower-cased path is what the intent opens and what the recent
        // list stores.
        FileEntry targetFile = new LocalFile(pathName + File.separator + baseName + "." + extension.toLowerCase());
        String targetType = MimeUtils.getMimeTypeFromExtension2(extension);

        // The result of canEdit is one of the three conditions that must hold before a recent
        // entry is written.
        boolean bEditable = FileExtensions.canEdit(ot, extension);
        Uri fileUri = Uri.fromFile((LocalFile) targetFile);

        // When the caller passes ignoreMessage as true, the open is recorded in the recent list
        // whatever the extension.
        boolean saveRecentFlag = ignoreMessage;
        boolean startSuccess = true;
        Intent fileIntent = new Intent("com.lordedor.intent.action.OPENER");

        // Backup파일의 경우 mimetype 변환
        if (extension.equalsIgnoreCase("bak")) {
            targetType = MimeUtils.getMimeTypeFromExtension2("hwp");
        }

        // text 파일의 경우만 text viewer 를 사용할 수 있다.
        if (extension.equalsIgnoreCase("txt")) {
            // Text files stay inside this app under the custom VIEW action. This test runs before
            // the PDF and HVIEWER tests, so a txt file opened as HVIEWER still lands here.
            fileIntent.setPackage(context.getPackageName());
            fileIntent.setAction("com.lordedor.intent.action.VIEW");
            fileIntent.addCategory(ot.category);
        }
        // PDF 파일일 경우 PDF Viewer 를 실행한다.
        else if (FileExtensions.isPdfFile(extension)) {
            fileIntent.setPackage(context.getPackageName());
            fileIntent.setAction(Intent.ACTION_VIEW);
            fileIntent.addCategory("com.tf.intent.category.PDF");
            // The PDF viewer receives the recent-files-with-thumbnails Uri as a string extra.
            fileIntent.putExtra("recent_uri", RecentProvider.getRecentFilesWithThumbnailsUri(context).toString());
        } else if (!ot.equals(OfficeType.HVIEWER)) {
            // Editors keep the OPENER action and are selected by the OfficeType category within
            // this package.
            fileIntent.setPackage(context.getPackageName());
            fileIntent.addCategory(ot.category);
        } else {
            // No package is set, so any installed app that answers ACTION_VIEW with the VIEWER
            // category and this MIME type can take the file.
            fileIntent.setAction(Intent.ACTION_VIEW);
            fileIntent.addCategory("com.lordedor.intent.category.VIEWER");
        }

        // 파일을 Viewer 로 열 때는 Recent 목록에 저장하도록 한다.
        if ((FileExtensions.isHwpFile(extension) && !FileExtensions.isBakFile(extension))
                || FileExtensions.isPdfFile(extension)) {
            // This only turns the flag on; a flag already set through ignoreMessage is never
            // cleared.
            saveRecentFlag = true;
        }

        // Only the write grant is added in this method; no read grant flag is set.
        fileIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Data and type are set together because Intent.setData alone clears a previously set
        // type.
        fileIntent.setDataAndType(fileUri, targetType);

        try {
            if (LordedorActivity.IS_N_OVER) {
                // On this platform level the file Uri is replaced with a media Uri looked up from
                // the plain path.
                Uri mediaUri = FileUriUtils.getMediaUri(context,
                        fileIntent.getData().getPath());
                if (null == mediaUri) {
                    // When no media Uri is found, the plain path travels in this extra, and the
                    // intent's data becomes that null Uri.
                    fileIntent.putExtra("local_path_chromebook", fileIntent.getData().getPath());
                }
                fileIntent.setDataAndType(mediaUri, fileIntent.getType());
            }
            context.startActivity(fileIntent);
        } catch (ActivityNotFoundException e) {
            startSuccess = false;
            Logger.info("LOCAL", e.getMessage());
        }

        // A failed HWP open offers to install the HWP app, unless NetworkUtils.isKnoxActive
        // reports true, in which case only a toast is shown.
        if (!startSuccess && FileExtensions.isHwpFile(extension)) {
            if (NetworkUtils.isKnoxActive(context)) {
                Toast.makeText(context, R.string.msg_cannot_download_in_knox, Toast.LENGTH_SHORT).show();
            } else {
                // The context must be an Activity on this path, or the cast throws
                // ClassCastException.
                Activity activity = (Activity) context;
                ConfirmHwpInstallDialogFragment fragment = (ConfirmHwpInstallDialogFragment) activity
                        .getFragmentManager().findFragmentByTag("ConfirmHwpInstallDialogFragment");
                // An existing fragment found under the tag is reused rather than creating a second
                // instance.
                if (fragment == null) {
                    fragment = new ConfirmHwpInstallDialogFragment();
                }
                fragment.show(activity.getFragmentManager(), "ConfirmHwpInstallDialogFragment");
            }
        } else if (!startSuccess) {
            // Other failures open the store page for the matching viewer package from
            // getViewerPackageName.
            openGalaxyAppsPage(context, getViewerPackageName(extension));
        }

        // Recent Files
        if (startSuccess && bEditable && saveRecentFlag) {
            insertRecentFile(context, targetFile.getName(), targetFile.getPath(),
                    targetFile.getSize(), targetFile.getLastModified());
        }
    }

    /**
     * IntentOpenType Share 선택된 파일을 오픈한다.
     *
     * @param context
     * @param ot
     * @param file              파일객체
     */
    public static void openSharedFile(final Context context,
                                      final OfficeType ot,
                                      final FileEntry file) {
        Uri shareUri;
        String fileName = file.getPath();
        String extension = FileUtils.getExtension(fileName);
        String targetType = MimeUtils.getMimeTypeFromExtension2(extension);
        // For HWP the Uri comes from FileProvider.getUriForFile. Every other type needs the owner package's
        // context.
        if (ot.equals(OfficeType.HWP)) {
            shareUri = FileProvider.getUriForFile(context, FileProvider
                            .getAuthority(context),
                    new File(file.getPath()));
        } else {
            Context friendContext = SharedSuiteUtils.createPackageContextSafe(context,
                    SuitePathResolver.resolvePath("getOwnerPackagename"));
            // Without the owner package's context no Uri can be built, so the method logs and
            // returns without starting anything.
            if (friendContext == null) {
                Log.e("SharedData", "not found friend Context");
                return;
            }
            shareUri = SharedDataFileProvider.getUriForFile(friendContext,
                    SuitePathResolver.resolvePath("getSharedAuthority"),
                    new File(file.getPath()));
        }

        // Unlike the four-argument overload, this one always targets this app's OPENER action and
        // marks the open with the "template" extra.
        Intent sendIntent = new Intent("com.lordedor.intent.action.OPENER");
        sendIntent.addCategory(ot.category);
        sendIntent.setPackage(context.getPackageName());

        // setFlags replaces any existing flags, and the next line adds write, so the final intent
        // carries both read and write grants.
        sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        sendIntent.setDataAndType(shareUri, targetType);
        sendIntent.putExtra("template", true);

        // A missing activity is only logged here; there is no install dialog, store page or recent
        // entry.
        try {
            context.startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Logger.info("LOCAL", ex.getMessage());
        }

    }

    /**
     * 선택된 파일을 오픈한다.
     *
     * @param context
     * @param officeType
     * @param page
     * @param file       파일객체
     */
    public static void openFileAtPage(Context context, OfficeType officeType, int page, FileEntry file) {
        // Opens at a given page with isBranonia false, no ncmsId and locked false.
        openFileWithOptions(context, officeType, page, file, false, null, false);
    }

    public static void openFileWithOptions(Context context, OfficeType officeType, int page, FileEntry file, boolean isBranonia, String ncmsId, boolean locked) {
        String pathName = file.getParentEntry().getPath();
        String baseName = FileUtils.getBaseName(file.getPath());
        String extension = FileUtils.getExtension(file.getPath());
        // The path is normalized the same way as in openSharedFile, for example Report.HWP
        // becoming Report.hwp.
        FileEntry targetFile = new LocalFile(pathName + File.separator + baseName + "." + extension.toLowerCase());
        String targetType = MimeUtils.getMimeTypeFromExtension2(extension);

        Uri fileUri = Uri.fromFile((LocalFile) targetFile);

        // The flag starts false here, and only the PDF branch sets it, so ignoreMessage-style
        // forcing does not exist in this method.
        boolean saveRecentFlag = false;
        boolean startSuccess = true;
        Intent fileIntent = new Intent("com.lordedor.intent.action.OPENER");

        // Backup extensions borrow the MIME type of their source format: bak uses hwp, hcbk uses
        // cell and hsbk uses hsdt.
        if (extension.equalsIgnoreCase("bak")) {
            targetType = MimeUtils.getMimeTypeFromExtension2("hwp");
        } else if (extension.equalsIgnoreCase("hcbk")) {
            targetType = MimeUtils.getMimeTypeFromExtension2("cell");
        } else if (extension.equalsIgnoreCase("hsbk")) {
            targetType = MimeUtils.getMimeTypeFromExtension2("hsdt");
        }

        if (FileExtensions.isHwpFile(extension)) {
            // Only an HWP OfficeType keeps HWP files inside this app through the OPENER action and
            // category.
            if (officeType.equals(OfficeType.HWP)) {
                fileIntent.setPackage(context.getPackageName());
                fileIntent.addCategory(officeType.category);
            } else if (officeType.equals(OfficeType.HVIEWER)) {
                // The HVIEWER branch and the final else do the same thing: plain ACTION_VIEW with
                // no package and no category.
                fileIntent.setAction(Intent.ACTION_VIEW);
            } else {
                fileIntent.setAction(Intent.ACTION_VIEW);
            }
        } else if (FileExtensions.isPdfFile(extension)) {
            fileIntent.setPackage(context.getPackageName());
            fileIntent.setAction(Intent.ACTION_VIEW);
            fileIntent.addCategory("com.tf.intent.category.PDF");
            fileIntent.putExtra("recent_uri", RecentProvider.getRecentFilesWithThumbnailsUri(context).toString());
            saveRecentFlag = true;
        } else { // hwrite hcell
            if (!officeType.equals(OfficeType.HVIEWER)) {
                fileIntent.setPackage(context.getPackageName());
                fileIntent.addCategory(officeType.category);
            } else {
                fileIntent.setAction(Intent.ACTION_VIEW);
                fileIntent.addCategory("com.lordedor.intent.category.VIEWER");
            }
        }

        fileIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fileIntent.setDataAndType(fileUri, targetType);
        // These extras are added for every file type, with is_cloud always true, whatever the
        // branch above.
        fileIntent.putExtra("is_cloud", true);
        fileIntent.putExtra("document_focused_page", page);
        fileIntent.putExtra("is_branonia", isBranonia);
        fileIntent.putExtra("fileId", ncmsId);
        fileIntent.putExtra("locked", locked);

        try {
            if (LordedorActivity.IS_N_OVER) {
                Uri mediaUri = FileUriUtils.getMediaUri(context,
                        fileIntent.getData().getPath());
                // On this branch the media Uri from getMediaUri is always replaced, so only the
                // result of FileProvider.getUriForFile reaches the intent.
                if (LordedorActivity.IS_CHROMEBOOK && (null != fileIntent.getData() && null != fileIntent.getData().getPath())) {
                    mediaUri = FileProvider.getUriForFile(context, FileProvider.getAuthority(context)
                            , new File(fileIntent.getData().getPath()));
                    fileIntent.putExtra("local_path_chromebook", fileIntent.getData().getPath());
                }
                fileIntent.setDataAndType(mediaUri, fileIntent.getType());
            }

            context.startActivity(fileIntent);

            // This sits inside the try after startActivity returns, so a failed start records
            // nothing; unlike openSharedFile, canEdit is not checked.
            if (saveRecentFlag) {
                insertRecentFile(context, targetFile.getName(), targetFile.getPath(),
                        targetFile.getSize(), targetFile.getLastModified());
            }
        } catch (ActivityNotFoundException e) {
            startSuccess = false;
            Logger.info("LOCAL", e.getMessage());
        }


        // The fallback matches the four-argument openSharedFile, including the requirement that
        // the context be an Activity for HWP files.
        if (!startSuccess && FileExtensions.isHwpFile(extension)) {
            if (NetworkUtils.isKnoxActive(context)) {
                Toast.makeText(context, R.string.msg_cannot_download_in_knox, Toast.LENGTH_SHORT).show();
            } else {
                Activity activity = (Activity) context;
                ConfirmHwpInstallDialogFragment fragment = (ConfirmHwpInstallDialogFragment) activity
                        .getFragmentManager().findFragmentByTag("ConfirmHwpInstallDialogFragment");
                if (fragment == null) {
                    fragment = new ConfirmHwpInstallDialogFragment();
                }
                fragment.show(activity.getFragmentManager(), "ConfirmHwpInstallDialogFragment");
            }
        } else if (!startSuccess) {
            openGalaxyAppsPage(context, getViewerPackageName(extension));
        }
    }

    /**
     * @param fileName      - 파일 이름
     * @param filePath      - 파일 Fullpath
     * @param fileSize      - 파일 Size
     * @param lastModified  - 마지막 수정시간
     */
    public static void insertRecentFile(Context context, String fileName, String filePath, long fileSize,
                                        long lastModified) {
        // The column names must match those the recent-files provider expects.
        ContentValues values = new ContentValues();
        values.put("file_name", fileName);
        values.put("file_path", filePath);
        values.put("size", fileSize);
        values.put("file_modify_date", lastModified);

        try {
            // Any exception while building the thumbnail path is caught, so the row is still
            // inserted, just without thumbnail_path.
            values.put("thumbnail_path", getThumbnailPath(context, new File(filePath)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Uri uri = RecentProvider.getRecentFilesUri(context);
        // The insert goes through the ContentResolver, so the provider is reached by its Uri
        // rather than by direct database access.
        context.getContentResolver().insert(uri, values);
    }

    /**
     * 화면 밀도(densityDpi)가 320 이 아닌지 확인.
     * @param context
     * @return
     */
    public static boolean isNonStandardDensity(Context context) {
        DisplayMetrics mMetrics = new DisplayMetrics();
        WindowManager mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWm.getDefaultDisplay().getMetrics(mMetrics);
        // 320 is the xhdpi bucket (DisplayMetrics.DENSITY_XHIGH); any other bucket counts as
        // non-standard.
        return (mMetrics.densityDpi != 320);
    }

    public static boolean isEightInchTablet(Context context) {
        double screenInches = getScreenSizeInches(context);

        // The range is half-open, [8, 9), and the device must report exactly 320 dpi; for example,
        // 8.9 inches at 320 dpi qualifies, but 9.0 inches or 8.5 inches at 480 dpi do not.
        return (screenInches >= 8 && screenInches < 9) && !isNonStandardDensity(context);
    }

    public static boolean isTenInchTablet(Context context) {
        double screenInches = getScreenSizeInches(context);

        // The same rule for the range [10, 11): 10.1 inches at 320 dpi is a ten-inch tablet.
        return (screenInches >= 10 && screenInches < 11) && !isNonStandardDensity(context);
    }

    public static boolean isPhoneLayout(Context context) {
        // An eight-inch 320 dpi device gets the tablet layout even when the is_phone resource is
        // true for its configuration.
        return context.getResources().getBoolean(R.bool.is_phone) && !isEightInchTablet(context);
    }

    private static double getScreenSizeInches(Context context) {
        DisplayMetrics mMetrics = new DisplayMetrics();
        WindowManager mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWm.getDefaultDisplay().getMetrics(mMetrics);
        // The physical diagonal comes from pixel counts over per-axis dpi. For example, 1536x2048
        // at 320 dpi gives 4.8 and 6.4 inches, and sqrt(23.04 + 40.96) = 8.0.
        return Math.sqrt(Math.pow(mMetrics.widthPixels / mMetrics.xdpi, 2)
                + Math.pow(mMetrics.heightPixels / mMetrics.ydpi, 2));
    }

    /**
     * 다이얼로그 체크박스 생성
     *
     * @param context
     * @param title
     * @param checkBox
     * @param message
     * @return
     */
    public static AlertDialog.Builder createCheckBoxDialog(Context context, String title, CheckBox checkBox, String message) {
        // Returns an unshown builder, so the caller adds buttons and listeners and then shows it;
        // the message sits above the custom view holding the checkbox.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        builder.setTitle(title);
        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wrapper.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.dialog_checkbox_margin), 0,
                context.getResources().getDimensionPixelOffset(R.dimen.dialog_checkbox_margin), 0);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        builder.setMessage(message);
        // The medium text appearance is resolved through the current theme with
        // getResourceIdFromAttr.
        checkBox.setTextAppearance(context, LauncherUtils.getResourceIdFromAttr(context,
                android.R.attr.textAppearanceMedium));
        checkBox.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.dialog_checkbox_padding), 0,
                context.getResources().getDimensionPixelOffset(R.dimen.dialog_checkbox_padding), 0);
        // The checkbox must not already have a parent, or addView throws IllegalStateException.
        wrapper.addView(checkBox, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        builder.setView(wrapper);

        return builder;
    }

    public static Bitmap getSquareThumbnail(String filePath) {
        Bitmap bitmap = null;

        // A null or empty path, a missing file, or data BitmapFactory cannot decode all leave the
        // result null.
        if (filePath != null && filePath.length() > 0) {
            FileInputStream fis = null;
            if (filePath != null) {
                try {
                    fis = new FileInputStream(filePath);
                    bitmap = BitmapFactory.decodeStream(fis);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            // The stream is closed in finally so it is released whether decoding
                            // succeeded or threw.
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (null != bitmap) {
                // 정사각형은 짧은 쪽에 맞춰 가로 중앙에서 자른다.
                int size = bitmap.getWidth() < bitmap.getHeight() ? bitmap.getWidth()
                        : bitmap.getHeight();
                // For example, a 400x300 image gives size 300 with x offset 50. A 300x400 image
                // gives size 300 with x offset 0, and because y is fixed at 0 it keeps the top 300
                // rows.
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, 0, size,
                        size);
            }
        }

        return bitmap;
    }

    /**
     * The update entry of the side menu is offered when the build enables it, and not inside a
     * work container, where downloads are blocked.
     */
    public static boolean isUpdateSupported(Context context) {
        return AppConfig.sideMenuUpdateEnable && !NetworkUtils.isKnoxActive(context);
    }

    public static boolean isOfficeSupported(Context context) {
        // Office features need both the build flag and NetworkUtils.isKnoxActive returning false.
        return (AppConfig.IS_OFFICE_ENABLED && !NetworkUtils.isKnoxActive(context));
    }

    // 확장자에 맞는 Viewer 앱의 패키지 이름을 반환한다.
    private static String getViewerPackageName(String extension) {
        // Checked in the order writer, cell, show; an extension matching none returns an empty
        // string.
        String packageName = "";
        if (FileExtensions.isWriterFile(extension)) {
            packageName = "com.lordedor.office.hwrite.viewer.hwrite_apk";
        } else if (FileExtensions.isCellFile(extension)) {
            packageName = "com.lordedor.office.hcell.viewer.hcell_viewer_apk";
        } else if (FileExtensions.isShowFile(extension)) {
            packageName = "com.lordedor.office.hshow.viewer.hshow_viewer_apk";
        }
        return packageName;
    }

    public static void openGalaxyAppsPage(Context context, String packageName) {

        Intent intent = new Intent();
        intent.setData(Uri.parse("samsungapps://ProductDetail/" + packageName));
        // NEW_TASK lets the store activity start from a non-Activity context, and CLEAR_TOP avoids
        // stacking repeated store pages.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        // Resolving first keeps startActivity from throwing ActivityNotFoundException when no app
        // handles the store link.
        List pkgAppList = context.getPackageManager().queryIntentActivities(intent, 0);
        Log.e("", "pkgAppList size : " + pkgAppList.size());
        if (pkgAppList.size() > 0) {
            context.startActivity(intent);
        } else {
            // With no resolver, the user only gets a toast saying the store app was not found.
            Toast.makeText(context, context.getResources().getString(R.string.galaxy_apps_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Support 문의 메일 인텐트 생성
     */
    public static final Intent createSupportMailIntent(Context context) {
        // The string resource holds the full mail Uri for ACTION_SENDTO, so only mail apps should
        // answer.
        Uri uri = Uri.parse(context.getString(R.string.cs_mail_address));
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        String body = null;
        try {
            // 내용
            body = context.getString(R.string.cs_mail_title) + "\n\n\n\n\n";
            body += context.getString(R.string.cs_mail_message);
            // 기기 정보
            body += "\n\n";
            body += context.getString(R.string.cs_mail_platform) + Build.MODEL + "\n";
            body += context.getString(R.string.cs_mail_android_version) + Build.VERSION.RELEASE + "\n";
            // The version name comes from this app's own package info; the lookup declares
            // NameNotFoundException.
            body += context.getString(R.string.cs_mail_app_version) + context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the lookup fails, the whole prepared body is dropped, not only the version line.
            body = null;
        }
        // EXTRA_TEXT may therefore be null, and the mail app then opens with an empty body.
        intent.putExtra(Intent.EXTRA_TEXT, body);

        return intent;
    }

}
