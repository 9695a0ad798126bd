/*
 * Performs one-time setup of process-wide globals. It first tries to load a secondary dex and
 * install its class loader, then installs the Android toolkit with the display DPI, the font
 * manager, the security file system, the font policy and the registration info. A static flag
 * makes later calls return at once.
 */
package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.tf.base.DebugLog2;
import com.tf.base.TFLog;
import com.tf.base.measure.MeasureLog;
import com.tf.common.ClassLoaderHolder;
import com.tf.common.awt.AwtToolkit;
import com.tf.common.font.DefaultFontManager;
import com.tf.common.font.FontManager;
import com.tf.common.font.FontPolicy;
import com.tf.common.manager.RegistrationInfo;
import com.tf.io.custom.FileSystem;
import com.tf.thinkdroid.common.dex.DexSupport;

public class CommonInitializer {

    /**
     * This flag is set only after every install step has run, so a call that throws partway
     * through will run in full on the next call.
     */
    private static boolean initialized;

    private CommonInitializer() {
    }

    public static void initialize(Context context) {
        if (initialized)
            return;

        if (DebugLog2.isDebugEnabled()) {
            MeasureLog.record("INIT_OPEN", CommonInitializer.class.getName() + ".ensureInit-start");
        }

        try {
            // The cast requires an Activity. Any other Context throws ClassCastException, which is
            // caught below, so the main class loader stays in use.
            Activity activity = (Activity) context;
            DexSupport.installSecondaryDex(activity);
            ClassLoader cl = DexSupport.getDexClassLoader();
            ClassLoaderHolder.setInstance(new ClassLoaderHolder(cl));
        } catch (Exception e) {
            TFLog.info(TFLog.Category.COMMON, "Failed to load second.jar. falling back to main class loader");
        }


        // The toolkit is installed before the DPI is passed to setState. That DPI gets 0.5 added
        // before the int cast, which rounds it to the nearest whole number, e.g. 319.7 becomes
        // 320.
        AwtToolkit.toolkit = new AndroidResolution();

        // Display resolution
        AwtToolkit.setState((int) (com.tf.thinkdroid.common.system.DisplayMetricsUtil
                .getDisplayDpi(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()) + 0.5f));

        FontManager.setFontManager(new DefaultFontManager());
        FileSystem.setSecurityFileSystem(new AndroidSecurityFileSystem());
        FontPolicy.instance = new AndroidFontPolicy();
        RegistrationInfo.setCurrent(new AndroidManager());

        initialized = true;

        if (DebugLog2.isDebugEnabled()) {
            MeasureLog.record("INIT_OPEN", CommonInitializer.class.getName() + ".ensureInit-end");
        }
    }
}
