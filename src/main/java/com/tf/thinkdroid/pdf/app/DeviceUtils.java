/*
 * Answers two device questions: whether the device counts as a particular sales region, judged
 * from a marker file or a system property, and whether one specific package is installed. Both
 * methods are static and return false when a lookup fails.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Device related utilities.
 */
public final class DeviceUtils {
	/**
	 * Returns whether the phone is the China version or not.
	 *
	 * @return true if it is a CHINA region device. 
	 */
	public static boolean isChinaRegion()
	{
		// A file with this name at the external storage root forces true. Any failure during this
		// check is ignored, and the property check runs instead.
		try {
			File debugFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "debug.china.prop");
			if (debugFile.exists()) {
				return true;
			}
		} catch (Exception e) {}
		
        try {
            // SystemProperties is not in the public SDK, so its static get(String) is reached
            // through reflection. invoke is given null because the method is static.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class);
            String ro_csc_sales_code = (String) getMethod.invoke(null,"ro.csc.sales_code");

            // Returns true only for one of these eight exact codes; a null or empty property gives
            // false.
            return "CHZ".equals(ro_csc_sales_code)
                    || "CHN".equals(ro_csc_sales_code)
                    || "CHM".equals(ro_csc_sales_code)
                    || "CHU".equals(ro_csc_sales_code)
                    || "CTC".equals(ro_csc_sales_code)
                    || "CHC".equals(ro_csc_sales_code)
                    || "BMW".equals(ro_csc_sales_code)
                    || "LHS".equals(ro_csc_sales_code);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // Reached only after a reflection failure, which is printed and then treated as no match.
        return false;
	}

    /**
     * Return whether mobile print is installed or not
     *
     * @return true if it is installed
     */
    public static boolean isMobilePrintInstalled(Context context) {
        PackageManager pkgManager = context.getPackageManager();
        boolean result = false;
        try
        {
            // getPackageInfo throws when the package is absent, so reaching the next line means it
            // is installed. Any Throwable leaves result false.
            pkgManager.getPackageInfo("com.sec.android.app.mobileprint",
                    PackageManager.GET_ACTIVITIES);
            result = true;
        }
        catch (Throwable e) {}

        return result;
    }
}
