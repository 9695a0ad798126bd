/*
 * Sets up process-wide state when the editor application starts. It publishes itself in a static
 * field, merges an optional debug property file into the system properties, and may block until a
 * debugger attaches. It then installs a crash-logging uncaught-exception handler and sets or
 * clears the right-to-left support bit in its own ApplicationInfo based on the default locale's
 * language. The property file is read before any system property is consulted, so its keys can
 * switch on the debugger wait and log printing.
 */
package com.lordedor.androidpc.common.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Properties;

public class LordedorOfficeEditorMultidexApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate before super.onCreate runs, so it stays null until the application
     * object is created.
     */
    public static Context instance = null;

    public final void onCreate() {
        instance = this;
        super.onCreate();

        // enable debuging property (hancomdebug.prop)
        File sdCard = getExternalFilesDir(null);
        // The file is looked for in the app-specific external files directory and is read only
        // when the app is debuggable and the path is a regular file.
        File debugPropertiesFile = new File(sdCard, "hancomdebug.prop");
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 && debugPropertiesFile.isFile()) {
            loadDebugProperties(debugPropertiesFile);
        }

        // Boolean.getBoolean reads a system property, which is why this check comes after the
        // property file load; a value of true makes startup block here until a debugger attaches.
        if (Boolean.getBoolean("com.lordedor.android.debug.waitfordebug")) {
            Log.d("LordedorOfficeEditorMultidexApplication", "run android.os.Debug.waitForDebugger()");
            Debug.waitForDebugger();
        }

        int flags = this.getApplicationInfo().flags;
        int debuggableFlag = flags & 2;
        boolean debuggable = false;
        if (debuggableFlag != 0) {
            debuggable = true;
        }

        Log.d("LordedorOfficeEditorMultidexApplication", "isDebugable : " + debuggable);
        boolean enablePrintLog = Boolean.parseBoolean(System.getProperty("com.lordedor.android.log.printable", "false"));
        Log.d("LordedorOfficeEditorMultidexApplication", "enablePrintLog : " + enablePrintLog);
        // The combined value only chooses which message is logged below; nothing else in this
        // method reads it.
        debuggable = debuggable || enablePrintLog;
        if (debuggable) {
            Log.d("LordedorOfficeEditorMultidexApplication", "check printlog.");
        } else {
            Log.d("LordedorOfficeEditorMultidexApplication", "disable log.");
        }

        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Every uncaught throwable is logged under tag UE, but it reaches the previously installed
        // handler only when it was thrown on the main looper thread; throwables from other threads
        // are logged and nothing more.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public final void uncaughtException(Thread thread, Throwable throwable) {
                Log.e("UE", throwable.getMessage(), throwable);
                if (LordedorOfficeEditorMultidexApplication.this.getMainLooper().getThread().equals(thread)) {
                    defaultHandler.uncaughtException(thread, throwable);
                }
            }
        });

        try {
            Field rtlField = ApplicationInfo.class.getDeclaredField("FLAG_SUPPORTS_RTL");
            int rtlBitmask = rtlField.getInt(null);
            Locale defaultLocale = Locale.getDefault();
            String flag = defaultLocale.getLanguage();
            // For example, a default language of ar sets the RTL support bit, while en clears it.
            boolean rtl = "iw".equals(flag) || "ar".equals(flag) || "fa".equals(flag) || "ur".equals(flag);
            if(!rtl) {
                ApplicationInfo applicationInfo = this.getApplicationInfo();
                int appFlags = applicationInfo.flags;
                int clearMask = ~rtlBitmask;
                appFlags &= clearMask;
                applicationInfo.flags = appFlags;
            } else {
                ApplicationInfo applicationInfo = this.getApplicationInfo();
                int appFlags = applicationInfo.flags;
                appFlags |= rtlBitmask;
                applicationInfo.flags = appFlags;
            }

            return;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    private static void loadDebugProperties(File file) {
        try {
            Log.i("LordedorOfficeEditorMultidexApplication", "Debug mode enabled. trying to load " + file);
            Properties properties = new Properties();
            FileInputStream stream = new FileInputStream(file);
            properties.load(stream);
            closeQuietly(stream);
            // putAll lets a key in the file replace an existing system property of the same name.
            System.getProperties().putAll(properties);
            Log.i("LordedorOfficeEditorMultidexApplication", "Loaded 'hancomdebug.prop'");
            properties.list(System.err);
        } catch (Exception e) {
            Log.w("LordedorOfficeEditorMultidexApplication", "Failed to load " + file, e);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            // A failed close is only logged at verbose level and never propagates to the caller.
            closeable.close();
        } catch (IOException e) {
            Log.v("LordedorOfficeEditorMultidexApplication", e.getMessage(), e);
        }

    }
}
