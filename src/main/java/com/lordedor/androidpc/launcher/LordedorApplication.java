/*
 * Application base class that sets up process-wide state in onCreate. It stores itself in
 * applicationContext, merges a debug properties file into the system properties, and enables
 * Logger. It then binds the document-manage service of its own package, installs a crash handler,
 * and adjusts the RTL flag. processDebug must run before processLog, because the loaded properties
 * can turn on debugger waiting and logging. The ServiceConnection keeps mService current, and the
 * crash handler reads it to request clear() from the service before handing the crash to the
 * previous default handler.
 */
package com.lordedor.androidpc.launcher;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Debug;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.lordedor.androidpc.launcher.service.IDocumentManage;
import com.lordedor.androidpc.launcher.util.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Properties;

public abstract class LordedorApplication extends Application {

	protected abstract void onUncaughtExceptionThrowed();

	private static final String TAG = "LordedorApplication";

	public static Context applicationContext;
	
	private IDocumentManage mService;
	private static final String FILENAME_DEBUG = "hancomdebug.prop";
	private static boolean isInitService = false;

	@Override
	public final void onCreate() {
		// Assigned before any other setup, so code reached from the rest of onCreate can already
		// use the static context.
		applicationContext = this;
		super.onCreate();

		// load debug properties
		processDebug();

		processLog();

		Intent bind = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE");
		bind.setPackage(this.getPackageName());
		bindService(bind, conn, Context.BIND_AUTO_CREATE);

		// initialize LicenseManager
		initLicenseManager();

		// The previous handler is captured first so the new one can delegate to it once its own
		// work is done.
		Thread.UncaughtExceptionHandler defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

			@Override
			public void uncaughtException(Thread thread, final Throwable ex) {
				Log.e("UE", ex.getMessage(), ex);

				// Crashes on threads other than the main thread are only logged; the previous
				// handler is not called for them.
				if (!getMainLooper().getThread().equals(thread)) {
					return;
				}
				
				try {
				// get() blocks the crashing main thread until doInBackground returns, so clear()
				// has been requested before the default handler runs.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						// With the condition i <= 0, the body runs at most once: if the service is
						// not connected yet, it waits a single 100 ms.
						for (int i = 0; mService == null && i <= 0; i++) {
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								Logger.errorWithThrowable("SIF", e.getMessage(), e);
							}
						};
						// The main looper is no longer running, so clear() is requested here and
						// not in onPostExecute. isInitService is static, so clear() is requested at
						// most once per process.
						try {
							if (!isInitService) {
								mService.clear();
								isInitService = true;
							}
						} catch (RemoteException e) {
							Logger.errorWithThrowable("SIF", e.getMessage(), e);
						}
						return null;
					}
				}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
				} catch (Exception e) {
					Logger.errorWithThrowable("SIF", e.getMessage(), e);
				}
				
				defaultUEH.uncaughtException(thread, ex);
			}

		});

		// RTL
		processRTL();
	}

	public void checkMacAddress() {
	}

	private void processDebug() {
		File sdPath = getExternalFilesDir(null);
		File debugFile = new File(sdPath, FILENAME_DEBUG);
		// The file is read only for debuggable builds, and only if it exists in the app's external
		// files directory.
		if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 && debugFile.isFile()) {
			loadDebugProperties(debugFile);
		}

		// Boolean.getBoolean reads a system property, which the debug file may have just set; when
		// it is true, startup blocks until a debugger attaches.
		final boolean waitForDebugger = Boolean.getBoolean("com.lordedor.android.debug.waitfordebug");
		if (waitForDebugger) {
			Logger.debug(TAG, "run android.os.Debug.waitForDebugger()");
			Debug.waitForDebugger();
			// wait for user launches debug client
		}
	}

	private void processLog() {
		boolean isDebugable;
		boolean enablePrintLog;

		isDebugable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
		Log.d(TAG, "isDebugable : " + isDebugable);

		// Defaults to false when the property is absent; either this property or a debuggable
		// build turns Logger on.
		enablePrintLog = Boolean.parseBoolean(System.getProperty("com.lordedor.android.log.printable", "false"));
		Log.d(TAG, "enablePrintLog : " + enablePrintLog);

		if (isDebugable || enablePrintLog) {
			Logger.loggingEnabled = true;
			Logger.debug(TAG, "check printlog.");
		} else {
			Log.d(TAG, "disable log.");
		}
	}

	protected void initLicenseManager() {
	}

	protected void processRTL() {
		int FLAG_SUPPORTS_RTL;

		try {
			// The flag's value is read by reflection at run time; if the field cannot be read, the
			// method returns and leaves the flags unchanged.
			Field field = ApplicationInfo.class.getDeclaredField("FLAG_SUPPORTS_RTL");
			FLAG_SUPPORTS_RTL = field.getInt(null);

		} catch (NoSuchFieldException e) {
			e.printStackTrace();
			return;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return;
		}

		String systemLanguage = Locale.getDefault().getLanguage();
		boolean enabledRTL = "iw".equals(systemLanguage) // hebrew
				|| "ar".equals(systemLanguage) // arabic
				|| "fa".equals(systemLanguage) // persian
				|| "ur".equals(systemLanguage); // urdu

		// Sets the bit for the four listed languages and clears it for every other language.
		if (enabledRTL) {
			ApplicationInfo info = getApplicationInfo();
			info.flags = info.flags | FLAG_SUPPORTS_RTL;
		} else {
			ApplicationInfo info = getApplicationInfo();
			info.flags = info.flags & (~FLAG_SUPPORTS_RTL);
		}
	}

	@Override
	public void onTerminate() {
		unbindService(conn);

		super.onTerminate();
	}

	/**
	 * Keeps mService current; it is null before the first connection and after a disconnect.
	 */
	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = IDocumentManage.DocumentManageStub.asInterface(service);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}

	};

	/**
	 * A failure while opening or parsing the file is logged as a warning before anything is
	 * merged. Loaded keys overwrite existing system properties of the same name.
	 */
	private void loadDebugProperties(File configFile) {
		try {
			Log.i(TAG, "Debug mode enabled. trying to load " + configFile);

			Properties prop = new Properties();
			FileInputStream fis = new FileInputStream(configFile);
			prop.load(fis);

			close(fis);

			System.getProperties().putAll(prop);

			Log.i(TAG, "Loaded '" + FILENAME_DEBUG + "'");
			prop.list(System.err);
		} catch (Exception e) {
			Log.w(TAG, "Failed to load " + configFile, e);
		}
	}

	/**
	 * A null argument is a no-op, and an IOException from close is logged at verbose level instead
	 * of being thrown.
	 */
	public static void close(Closeable closer) {
		if (closer == null) {
			return;
		}
		try {
			closer.close();
		} catch (IOException e) {
			Logger.verboseWithThrowable(TAG, e.getMessage(), e);
		}
	}
}
