/*
 * Tracks the documents the app holds open and backs that with exclusive OS file locks. lock
 * records the normalized path, then, if the file exists and is writable, tries to lock the whole
 * file and stores the handle and lock. unlock drops the record and releases the stored lock, or
 * takes and releases a fresh one. isLocked combines the recorded list with a probe of the file.
 * Every call reuses the static lockFile and fileLock slots and overwrites them.
 */
package com.lordedor.office.frame.editor.utils;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Locked paths live in a static list, and each path keeps its own lockFile and fileLock pair in
 * static maps keyed by the normalized path.
 */
public final class FileLockManager {

  private static String TAG = "FileLockManager";

  /**
   * May hold a path more than once, since lock adds without checking and remove takes out one
   * occurrence; isLocked stays true until every lock call is matched by an unlock.
   */
  private static ArrayList<String> lockedPaths = new ArrayList<String>();
  /**
   * Keyed by the path exactly as passed in, not by the normalized form the other collections use.
   */
  private static HashMap<String, Integer> lockModes = new HashMap<String, Integer>();

  private static RandomAccessFile lockFile = null;
  private static FileLock fileLock = null;
  private static HashMap<String, RandomAccessFile> lockFiles = new HashMap<String, RandomAccessFile>();
  private static HashMap<String, FileLock> fileLocks = new HashMap<String, FileLock>();

  public static void lockWithMode(String path, int mode) {
    lock(path);
    if (null == lockModes) {
      lockModes = new HashMap<String, Integer>();
    }
    lockModes.put(path, Integer.valueOf(mode));
  }

  public static void lock(String path) {
    if (null == path) {
      return;
    }

    String normalizedPath = normalizePath(path);
    // The path is recorded before any file check, so a missing or read-only file still counts as
    // locked for isLocked.
    synchronized (lockedPaths) {
      lockedPaths.add(normalizedPath);
    }

    File file00 = new File(path);
    if (file00 != null && file00.exists()) {
      if (file00.canWrite()) {
        try {
          lockFile = new RandomAccessFile(file00, "rw");

          // Non-blocking and exclusive (shared is false) from 0 to Long.MAX_VALUE, so it covers
          // the file even if it grows; null means another process holds a conflicting lock, and
          // then nothing is stored.
          fileLock = lockFile.getChannel().tryLock(0, Long.MAX_VALUE, false);

          if (fileLock != null) {
            Log.d(TAG, "Try Lock");
            lockFiles.put(normalizedPath, lockFile);
            fileLocks.put(normalizedPath, fileLock);
          }
        } catch (FileNotFoundException e) {
          e.printStackTrace();
          try {
            if (lockFile != null) {
              lockFile.close();
            }
          } catch (IOException e1) {
            e1.printStackTrace();
          }
        } catch (IOException e) {
          e.printStackTrace();
        } catch (OverlappingFileLockException e) {
          e.printStackTrace();
        }
      }
    }
  }

  public static void unlock(String path) {
    if (null == path) {
      return;
    }
    String normalizedPath = normalizePath(path);
    synchronized (lockedPaths) {
      lockedPaths.remove(normalizedPath);
    }

    if (null == lockModes) {
      lockModes = new HashMap<String, Integer>();
    }
    lockModes.remove(path);

    File file00 = new File(path);
    if (file00 != null && file00.exists()) {
      if (file00.canWrite()) {
        // Removing the entries ends this path's tracked ownership; with none stored, a temporary
        // lock is taken and released instead, which also sets lockFile for the close below.
        lockFile = lockFiles.remove(normalizedPath);
        fileLock = fileLocks.remove(normalizedPath);
        try {
          if (null == fileLock) {
            lockFile = new RandomAccessFile(file00, "rw");
            fileLock = lockFile.getChannel().tryLock(0, Long.MAX_VALUE, false);

            if (fileLock != null) {
              fileLock.release();
            }
          } else {
            fileLock.release();
          }
          lockFile.close();
          lockFile = null;
          fileLock = null;
        } catch (FileNotFoundException e) {
          e.printStackTrace();
          try {
            if (lockFile != null) {
              lockFile.close();
            }
          } catch (IOException e1) {
            e1.printStackTrace();
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * A lock held for the path stays; without one, a lock is taken and released at once, as in
   * unlock. Returns true if the list contains the normalized path, or if opening or locking threw
   * an IOException.
   */
  public static boolean isLocked(String path) {
    if (null == path) {
      return false;
    }

    boolean fileLockFailed = false;
    String normalizedPath = normalizePath(path);

    File file00 = new File(path);
    if (file00 != null && file00.exists()) {
      if (file00.canWrite()) {
        try {
          // Probing is skipped while this process holds the lock, because a second tryLock on that
          // file would throw OverlappingFileLockException.
          if (fileLocks.get(normalizedPath) == null) {
            lockFile = new RandomAccessFile(file00, "rw");
            fileLock = lockFile.getChannel().tryLock(0, Long.MAX_VALUE, false);
            if (fileLock != null) {
              fileLock.release();
            }
            lockFile.close();
          }
        } catch (FileNotFoundException e) {
          e.printStackTrace();
          try {
            if (lockFile != null) {
              lockFile.close();
            }
          } catch (IOException e1) {
            e1.printStackTrace();
          }
        } catch (IOException e) {
          e.printStackTrace();
          fileLockFailed = true;
        }
      }
    }

    return lockedPaths.contains(normalizedPath) || fileLockFailed;
  }

  // Turns URL forms into plain paths and decodes percent escapes
  private static String normalizePath(String path0) {
    String path = path0;
    if (null != path && path.indexOf(":") >= 0 && (path.startsWith("http:") || path.startsWith("https:") || path
        .startsWith("file"))) {
      String[] folderArr = path.split("/");
      if (folderArr.length > 3) {
        path = "/" + path.substring(path.indexOf(folderArr[3]));
      }
    } else if (!path.startsWith("/")) {
      path = path.replace("/", new String(new char[]{File.separatorChar}));
    }

    try {
      // Decoding also turns '+' into a space, so a literal '+' in a file name becomes a space in
      // the key.
      path = URLDecoder.decode(path, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return path;
  }
}
