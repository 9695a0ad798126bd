/*
 * Decides whether an office app may open a document or must first hand off to the user-font
 * installer, and maintains the UFInfo record that this check shares with the installer.
 * checkUserFontInstall is the entry point. It defers to a running installer, then sends the caller
 * to reinstall when the UFFlag marker exists or when the .ttf/.otf files in the recorded user font
 * folder no longer match the recorded list. UFInfo holds a "path=" first line and a "list=" line
 * of semicolon-separated names. writeFontInfo writes it, and readUserFontPath and readFontListFile
 * read it back.
 */
package com.lordedor.androidpc.common.font;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.util.Log;

import com.lordedor.androidpc.common.shared.SharedPaths;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class UserFontHelper {
    /**
     * UserFontInstallActivity creates this same file while it runs, and isInstallerRunning first
     * tests whether it exists.
     */
    private static final File LOCK_FILE = new File(SharedPaths.rootDir, ".UFLock");

    /**
     * Returns true when the caller may go on to open filePath itself. On false the activity has
     * already been finished, either because an installer is running or because the installer was
     * launched with the caller's package, category and file as extras so it can reopen them
     * afterwards.
     */
    public static boolean checkUserFontInstall(Activity activity, String filePath, String category) {
        if (UserFontHelper.isInstallerRunning(activity)) {
            activity.finish();
            return false;
        }
        File uffFlag = new File(SuitePathResolver.resolvePath("getHncPath"), "UFFlag");
        // A reinstall is needed when UFFlag is present or when the recorded user font list no
        // longer matches the folder.
        if (uffFlag.exists() || isFontListChanged()) {
            // Outside the HWRITE category, an open viewer task lets the caller proceed without
            // reinstalling; HWRITE callers are sent to the installer regardless.
            if (!category.equalsIgnoreCase("com.lordedor.intent.category.HWRITE") &&
                    UserFontHelper.isViewerRunning(activity)) {
                return true;
            }

            Intent intent = new Intent();
            intent.setClassName(activity, "com.lordedor.androidpc.common.font.UserFontInstallActivity");
            intent.putExtra("callback_packagename", activity.getPackageName());
            intent.putExtra("callback_category", category);
            intent.putExtra("callback_filePath", filePath);
            try {
                activity.startActivity(intent);
            } catch (Exception ex) {
                Log.d(category, ex.getMessage(), ex);
            }

            activity.finish();
            return false;
        }
        return true;
    }

    private static File getInfoFile() {
        File uffInfo = new File(SuitePathResolver.resolvePath("getHncPath"), "UFInfo");
        return uffInfo;
    }

    /**
     * Returns false when UFInfo is missing, when its path is invalid or when the folder cannot be
     * listed, so only a readable mismatch triggers a reinstall.
     */
    private static boolean isFontListChanged() {
        boolean changed = false;
        File uffInfo = getInfoFile();
        if (uffInfo.exists()) {
            // 폰트 정보 파일에 적혀있는 사용자 폰트 경로를 얻는다.
            String path = readUserFontPath();
            if (path != null) {
                // 해당 경로에서의 ttf|otf 파일 리스트를 얻는다.
                String[] list = new File(path).list(new FilenameFilter() {
                    @Override
                    public final boolean accept(File dir, String name) {
                        return name.toLowerCase().endsWith(".ttf") || name.toLowerCase().endsWith(".otf");
                    }
                });
                // 폰트 정보 파일로 얻은 파일명 리스트를 얻는다.
                String[] paths = UserFontHelper.readFontListFile();
                if (list != null && paths != null) {
                    // Different counts mean a change straight away, for example three font files
                    // on disk against two recorded names.
                    if (list.length != paths.length) {
                        changed = true;
                    } else {
                        // Both arrays are sorted the same case-insensitive way, so order in the
                        // folder listing or in UFInfo does not matter: on disk [B.otf, a.ttf] and
                        // recorded "b.otf;A.TTF" sort into matching pairs, giving no change.
                        Arrays.sort(list, String.CASE_INSENSITIVE_ORDER);
                        Arrays.sort(paths, String.CASE_INSENSITIVE_ORDER);
                        boolean modified = false;
                        for (int i = 0; i < list.length; i++) {
                            if (!list[i].equalsIgnoreCase(paths[i])) {
                                modified = true;
                            }
                        }
                        changed = modified;
                    }
                }
            }
        }
        return changed;
    }

    /**
     * Returns the names from the last line that contains "list=". It returns an empty array, never
     * null, when the file, that line or a value after "=" is absent.
     */
    private static String[] readFontListFile() {
        String[] paths = new String[0];

        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            File uffInfo = getInfoFile();
            if (uffInfo.exists()) {
                fileReader = new FileReader(uffInfo);
                bufferedReader = new BufferedReader(fileReader);
                for (String line = ""; (line = bufferedReader.readLine()) != null; ) {
                    if (line.contains("list=")) {
                        // For "list=a.ttf;b.otf;" this gives ["list", "a.ttf;b.otf;"], and
                        // split(";") then drops the trailing empty entry, leaving two names; a
                        // bare "list=" splits to one token, so the empty array is kept.
                        String[] tokens = line.split("=");
                        if (tokens.length == 2 && tokens[1] != null) {
                            paths = tokens[1].split(";");
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (fileReader != null) {
                    fileReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return paths;
    }

    /**
     * Returns null when UFInfo is absent or unreadable, when its first line is empty or does not
     * start with "path", when there is no value after "=", or when the named folder no longer
     * exists. The early returns still pass through the finally block, so the readers are closed.
     */
    public static String readUserFontPath() {
        String path = null;

        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            File uffInfo = getInfoFile();
            if (uffInfo.exists()) {
                fileReader = new FileReader(uffInfo);
                bufferedReader = new BufferedReader(fileReader);

                String line = bufferedReader.readLine();
                // 파일의 첫 줄에 있는 path 정보의 유효성을 검사한다.
                if (line == null || line.length() == 0 || !line.startsWith("path")) {
                    return null;
                }

                String[] token = line.split("=");
                if (token.length < 2) {
                    return null;
                }

                // 첫 줄은 path에 대한 정보이다.
                path = token[1];
                // 폰트의 위치가 유효한지 검사한다.
                if (!new File(path).exists()) {
                    return null;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();   // stream을 닫아준다.
                }
                if (fileReader != null) {
                    fileReader.close();   // stream을 닫아준다.
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    // 폰트 설치 프로그램이 실행중인지 확인한다.
    private static boolean isInstallerRunning(Activity activity) {
        // Reports true only when .UFLock exists and no lock on it can be obtained. In that case
        // the first four bytes are read as a task id and that task is brought to the front. A
        // missing file, a successful tryLock or any exception (an empty file makes readInt throw)
        // yields false, and any lock taken here is released in finally.
        boolean result = false;

        RandomAccessFile lockFile = null;
        FileLock lock = null;
        try {
            if (UserFontHelper.LOCK_FILE.exists()) {
                lockFile = new RandomAccessFile(UserFontHelper.LOCK_FILE, "rw");
                // Another holder is assumed until tryLock proves otherwise; a null result or an
                // IOException from tryLock leaves this true.
                result = true;
                try {
                    lock = lockFile.getChannel().tryLock();
                } catch (IOException ioException) {
                }
                if (lock != null) {
                    result = false;
                }
            }
            if (result && lockFile != null) {
                int taskId = lockFile.readInt();
                ((ActivityManager) activity.getSystemService("activity")).moveTaskToFront(taskId, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Rewrites UFInfo from scratch as "path=<absolute folder>" followed by a newline and then
     * "list=a.ttf;b.otf;" built from the folder's current .ttf/.otf names; readFontListFile drops
     * the trailing semicolon again.
     */
    public static void writeFontInfo(String fontPath) {
        File file = new File(fontPath);

        try {
            File uffInfo = getInfoFile();
            FileWriter fw = new FileWriter(uffInfo);
            BufferedWriter bw = new BufferedWriter(fw);

            bw.write("path=" + file.getAbsolutePath() + "\n");

            String[] list = file.list(new FilenameFilter() {
                @Override
                public final boolean accept(File dir, String name) {
                    return name.toLowerCase().endsWith(".ttf") || name.toLowerCase().endsWith(".otf");
                }
            });

            StringBuilder fs = new StringBuilder("list=");
            // Names are written in listing order, which carries no meaning because
            // isFontListChanged sorts before comparing.
            for (String fileName : list) {
                fs.append(fileName + ";");
            }

            bw.write(fs.toString());
            bw.close();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks through at most 100 running tasks and matches each task's base activity, ignoring
     * case, against the four office launcher classes.
     */
    private static boolean isViewerRunning(Activity activity) {
        boolean isRunning = false;
        List<String> viewerClassName = new ArrayList<>();
        viewerClassName.add("com.lordedor.office.hcell.HCellLauncher");
        viewerClassName.add("com.lordedor.office.hwrite.HwriteLauncher");
        viewerClassName.add("com.lordedor.office.hwp.HwpLauncher");
        viewerClassName.add("com.lordedor.office.hshow.HShowLauncher");

        List<ActivityManager.RunningTaskInfo> list =
                ((ActivityManager) activity.getSystemService("activity")).getRunningTasks(100);
        if (list != null) {
            for (ActivityManager.RunningTaskInfo taskInfo : list) {
                String className = taskInfo.baseActivity.getClassName();
                for (String viewerName : viewerClassName) {
                    if (viewerName.equalsIgnoreCase(className)) {
                        isRunning = true;
                    }
                }
            }
        }
        return isRunning;
    }
}
