/* Stand-in for the Live SDK (not served): only the members the cloud code calls. Nobody is signed in; sign-in is refused. */
package com.microsoft.live;

import android.app.Activity;
import android.content.res.Configuration;

/** Screen size class, its device type and the sign-in page's display name. */
public enum ScreenSize {
    SMALL, NORMAL, LARGE, XLARGE;

    public enum Device {
        PHONE, TABLET;

        public Display getDisplayParameter() {
            return this == TABLET ? Display.ANDROID_TABLET : Display.ANDROID_PHONE;
        }
    }

    public enum Display {
        ANDROID_PHONE, ANDROID_TABLET
    }

    public static ScreenSize getScreenSize(Activity activity) {
        int size = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (size) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL: return SMALL;
            case Configuration.SCREENLAYOUT_SIZE_LARGE: return LARGE;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE: return XLARGE;
            default: return NORMAL;
        }
    }

    public Device getDeviceType() {
        return (this == LARGE || this == XLARGE) ? Device.TABLET : Device.PHONE;
    }
}
