/*
 * Decides whether a user font installation step must run and, if so, starts the installer
 * activity. checkAndInstallFonts first checks a lock file under the shared root directory for an
 * installer already running and brings its task forward. Only if none is found does it look for a
 * flag file, and then compare the font files in a recorded directory against a recorded font list.
 * readInfoPath and readFontList both parse the same info file: the first reads its first line, the
 * second a list entry.
 */
package com.lordedor.androidpc.launcher.util.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lordedor.androidpc.common.shared.SharedPaths;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.androidpc.launcher.data.OfficeType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.Arrays;

public final class UserFontManager {
    /**
     * Locked briefly by bringExistingToFront to tell whether another process currently holds it.
     */
    private static final File LOCK_FILE;

    static {
        LOCK_FILE = new File(SharedPaths.rootDir, ".UFLock");
    }

    /**
     * Returns true when no user font installation is pending. Otherwise starts the
     * user font installer, unless a running installer was brought to the front instead.
     */
    public static boolean checkAndInstallFonts(Activity activity, OfficeType officeType) {
        File file;
        boolean result = true;
        // A running installer takes priority, so false is returned without checking any font
        // state.
        if (bringExistingToFront(activity)) {
            result = false;
        } else {
            Intent intent;
            file = new File(SuitePathResolver.resolvePath("getHncPath"), "UFFlag");
            // Same as flag exists OR list changed; the directory scan in hasFontListChanged runs
            // only when the UFFlag file is absent.
            if (file.exists()?true:hasFontListChanged()?true:false) {
                result = false;
                intent = new Intent();
                // Started by class name, with the caller's category as an extra; the result stays
                // false even when startActivity throws, because the failure is only logged.
                intent.setClassName(activity, "com.lordedor.androidpc.common.font.UserFontInstallActivity");
                intent.putExtra("callback_category", officeType.category);
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Log.d(officeType.category, e.getMessage(), e);
                }
            }
        }
        return result;
    }

    private static File getInfoFile() {
        return new File(SuitePathResolver.resolvePath("getHncPath"), "UFInfo");
    }

    /**
     * A change is reported only when the info file names an existing directory and both lists can
     * be read; anything else counts as unchanged. Order and case are ignored: files "A.ttf" and
     * "b.OTF" against a recorded "b.otf;a.ttf" give false, while a third font file makes the
     * lengths differ and gives true.
     */
    private static boolean hasFontListChanged() {
        File fontListFile = getInfoFile();
        if (fontListFile.exists()) {
            String path = readInfoPath();
            if (path != null) {
                File fontDir = new File(path);
                // File.list returns null when the path cannot be listed as a directory; the filter
                // keeps names ending in .ttf or .otf in any case.
                String[] pureFontFiles = fontDir.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        return !filename.toLowerCase().endsWith(".ttf") && !filename.toLowerCase().endsWith(".otf") ? false : true;
                    }
                });
                String[] pureFontNames = readFontList();
                if (pureFontFiles == null || pureFontNames == null) {
                    return false;
                }
                if (pureFontFiles.length != pureFontNames.length) {
                    return true;
                }
                // Both arrays use the same case-insensitive order, so equal sets line up index by
                // index.
                Arrays.sort(pureFontFiles, String.CASE_INSENSITIVE_ORDER);
                Arrays.sort(pureFontNames, String.CASE_INSENSITIVE_ORDER);
                for (int i = 0; i < pureFontFiles.length; i++) {
                    if (!pureFontFiles[i].equalsIgnoreCase(pureFontNames[i])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Takes the value of a line containing "list=" and splits it on ';', so "list=a.ttf;b.otf"
     * gives two names, and a later matching line replaces an earlier one. A line with a second '='
     * or an empty value is skipped. With no match the result is an empty array, not null, and on
     * an IOException whatever was gathered so far is returned.
     */
    private static String[] readFontList() {
        FileReader reader = null;
        BufferedReader buffer = null;
        String[] fontList = new String[0];
        try {
            File file = getInfoFile();
            if (file.exists()) {
                reader = new FileReader(file);
                buffer = new BufferedReader(reader);
                while (true) {
                    String line = buffer.readLine();
                    if (line == null) {
                        break;
                    } else if (line.contains("list=")) {
                        String[] tokens = line.split("=");
                        if (tokens.length != 2 || tokens[1] == null) {
                        } else {
                            fontList = tokens[1].split(";");
                        }
                    }
                }
            }
            try {
                if (buffer != null) {
                    buffer.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (buffer != null) {
                    buffer.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        } catch (Throwable th) {
            try {
                if (buffer != null) {
                    buffer.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Other throwables propagate after the readers are closed.
            throw th;
        }
        return fontList;
    }

    /**
     * Reads only the first line and returns the text after its first '=' if a file exists at that
     * path; the key before '=' is not compared. "path=/x/fonts" yields "/x/fonts" when it exists.
     * A missing or empty file, a line without '=', a missing path or an IOException all give null.
     */
    private static String readInfoPath() {
        FileReader reader = null;
        BufferedReader buffer = null;
        try {
            File file = getInfoFile();
            if (file.exists()) {
                reader = new FileReader(file);
                buffer = new BufferedReader(reader);
                String line = buffer.readLine();
                if (line == null || (line.isEmpty() && !line.startsWith("path"))) {
                    try {
                        if (buffer != null) {
                            buffer.close();
                        }
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }
                String[] tokens = line.split("=");
                if (tokens.length < 2) {
                    try {
                        if (buffer != null) {
                            buffer.close();
                        }
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }
                String path = tokens[1];
                if (new File(path).exists()) {
                    try {
                        buffer.close();
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return path;
                }
                try {
                    if (buffer != null) {
                        buffer.close();
                    }
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
            try {
                if (buffer != null) {
                    buffer.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (buffer != null) {
                    buffer.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            return null;
        } catch (Throwable th) {
            try {
                if (buffer != null) {
                    buffer.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            throw th;
        }
    }

    /**
     * True only when the lock file exists and its lock is held elsewhere; the recorded task is
     * then moved to the front. A successful tryLock means no other holder, so the result is false.
     * A missing file or any exception also gives false.
     */
    private static boolean bringExistingToFront(Activity activity) {
        RandomAccessFile file = null;
        FileLock lock = null;
        try {
            boolean foundRunning = true;
            if (LOCK_FILE.exists()) {
                file = new RandomAccessFile(LOCK_FILE, "rw");
                boolean fileBusy = true;
                try {
                    // tryLock returns null without waiting when another process holds the lock,
                    // which leaves foundRunning true.
                    lock = file.getChannel().tryLock();
                    fileBusy = false;
                } catch (IOException e) {
                    // the lock could not be taken; treated as held by a running instance
                }
                if (lock != null) {
                    foundRunning = fileBusy;
                }
            } else {
                foundRunning = false;
            }
            if (foundRunning) {
                if (file != null) {
                    // the lock file holds the task id of the running instance
                    int taskId = file.readInt();
                    // Flag 2 is ActivityManager.MOVE_TASK_NO_USER_ACTION.
                    activity.getSystemService(Context.ACTIVITY_SERVICE);
                    ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).moveTaskToFront(taskId, 2);
                }
                return foundRunning;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // A lock taken just for the check is given back here so the installer can take it.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
