/*
 * Coordinates an exclusive install lock across processes through a file lock on external storage,
 * and records who holds it in a JSON side file. getInstance fixes both file paths, tryLock2 takes
 * the lock and writes the owner info, readLockInfo lets others read the owner, and unlock releases
 * and deletes both files. The lock, channel and file handles are static, so all callers in a
 * process share one lock state.
 */
package com.lordedor.androidpc.common.shared.suite.control;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.lordedor.androidpc.common.shared.suite.SharedSuiteUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class SharedLockFileManager {

	// singleton
	private static Object instanceLock = new Object();
	public static SharedLockFileManager instance;

	// lock naming
	public final String 	 lockKey;

	public final static String TAG = SharedLockFileManager.class.getSimpleName();
	public final static File externalStorageDir = Environment.getExternalStorageDirectory();
	public final static File lockDir = new File(externalStorageDir, ".Hnc");
	/**
	 * Set only by the constructor, so getInstance must run before readLockInfo, tryLock2 or unlock
	 * use these paths.
	 */
	public static File lockFileHandle = null;
	public static File lockInfoFile = null;

	/**
	 * Non-null from a successful lock until unlock clears it; tryLock2 branches on this.
	 */
	static FileLock fileLock;
	static RandomAccessFile lockFile;
	static FileChannel lockChannel;

	public enum STATUS {
		LOCK_SUCCESS,
		ALREADY_LOCK,
		NOT_RELEASE_LOCK,
		LOCK_INFO_WRITE_FAILED
	}

	/**
	 * Double-checked creation: later calls return the first instance whatever lockKey they pass.
	 */
	public static SharedLockFileManager getInstance(String lockKey) {
		if (instance == null) {
			synchronized (instanceLock) {
				if (instance == null) {
					instance = new SharedLockFileManager(lockKey);
				}
			}
		}

		return instance;
	}

	private SharedLockFileManager(String lockKey) {
		this.lockKey = lockKey;
		this.lockFileHandle = new File(lockDir, ".shared_lock_" + lockKey);
		this.lockInfoFile = new File(lockDir, ".shared_lock_info_" + lockKey);
	}

	/**
	 * Returns the app uid from SharedSuiteUtils as a string, or "unknow" when the package lookup
	 * fails.
	 */
	public static String getVersionName(Context context) {
		String versionCode = "unknow";
		try {
			versionCode = String.valueOf(SharedSuiteUtils.getAppUid(context));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Reads the whole info file in 4096-char chunks and parses it; returns null if the file is
	 * absent, empty, or a read fails.
	 */
	public static SharedLockInfoSerialzer readLockInfo() {
		SharedLockInfoSerialzer lockinfo = null;

		if (lockInfoFile.exists()) {
			FileReader reader = null;
			try {
				StringBuilder sb = new StringBuilder();
				reader = new FileReader(lockInfoFile);
				BufferedReader bufferedReader = new BufferedReader(reader);
				char[] buf = new char[4096];
				int bufferRead = -1;

				while((bufferRead = bufferedReader.read( buf, 0, buf.length )) != -1 ) {
					sb.append(buf, 0, bufferRead);
				}
				Log.d(TAG, "[[read owner info json]] \n" + sb.toString());

				lockinfo = (SharedLockInfoSerialzer) new SharedLockInfoSerialzer().fromJson(sb.toString());

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return lockinfo;
	}

	public final STATUS tryLock2(SharedLockInfo info) throws IOException {
		if (fileLock == null) {
			// new lock request
			if (!lockFileHandle.exists()) {
				// lock file is not exist
				lockDir.mkdirs();
				// An IOException from creating the file, or from opening it below, propagates out
				// of tryLock2.
				lockFileHandle.createNewFile();
			}

			// re-touch lock file
			lockFile = new RandomAccessFile(lockFileHandle, "rw");
			try {
				lockChannel = lockFile.getChannel();
				// Returns null instead of blocking when another process holds the lock.
				fileLock = lockChannel.tryLock();

				if (fileLock == null) {
					Log.d(TAG, "mFilelock is null : ALREADY_LOCK");
					return STATUS.ALREADY_LOCK;
				} else {
					// lock success
					if (!writeLockInfo(info)) {
						Log.e(TAG, "writeSharedLockInfo : LOCK_INFO_WRITE_FAILED");
						// The lock is still held here and fileLock stays set, so the caller still
						// needs unlock.
						return STATUS.LOCK_INFO_WRITE_FAILED;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				return STATUS.ALREADY_LOCK;
			}
			return STATUS.LOCK_SUCCESS;
		} else {
			// already locked
			if (fileLock.isValid()) {
				Log.d(TAG, "isValid : ALREADY_LOCK");
				return STATUS.ALREADY_LOCK;
			} else {
				Log.e(TAG, "not release, lock / release pair check plz!!!");
				Log.e(TAG, "isValid else : NOT_RELEASE_LOCK");
				return STATUS.NOT_RELEASE_LOCK;
			}
		}
	}

	/**
	 * Replaces the info file with the JSON of info, nulls included; a failed createNewFile is
	 * ignored because FileWriter creates the file itself, and only a failed write returns false.
	 */
	private boolean writeLockInfo(SharedLockInfo info) {
		deleteFileQuietly(lockInfoFile);

		try {
			lockInfoFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// create lock owner info file
		String lockownerjsonobj = new SharedLockInfoSerialzer(info).toJson();
		Log.d(TAG, "[[write owner info json]] \n" + lockownerjsonobj.toString());

		try {
			FileWriter writer = new FileWriter(lockInfoFile);
			writer.write(lockownerjsonobj);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Clears the static fields so the next tryLock2 starts a new lock, then deletes both files
	 * even when this process held no lock.
	 */
	public final void unlock() {
		// 1st unlock
		if (fileLock != null) {
			try {
				fileLock.release();
				fileLock.close();
				lockChannel.close();
				lockFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			fileLock = null;
			lockChannel = null;
			lockFile = null;
		}

		// 2nd delete lock files
		deleteLockFiles();
	}

	private void deleteLockFiles() {
		deleteFileQuietly(lockFileHandle);
		deleteFileQuietly(lockInfoFile);
	}

	private static void deleteFileQuietly(File targetFile) {
		if (targetFile.exists()) {
			if (!targetFile.delete()) {
				// Falls back to deletion at JVM exit when delete fails.
				targetFile.deleteOnExit();
			}
		}
	}

}
