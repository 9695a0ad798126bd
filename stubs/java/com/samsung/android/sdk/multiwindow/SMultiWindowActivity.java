/*
 * Stand-in for the Samsung Multi Window SDK activity wrapper (SDK not served). It reports a
 * normal full-screen window; listeners are kept but never called.
 */
package com.samsung.android.sdk.multiwindow;

import android.app.Activity;
import android.graphics.Rect;

public class SMultiWindowActivity {

    public static final int ZONE_A = 1;
    public static final int ZONE_B = 2;
    public static final int ZONE_C = 4;
    public static final int ZONE_D = 8;
    public static final int ZONE_E = 16;
    public static final int ZONE_F = 32;

    public interface StateChangeListener {
        void onModeChanged(boolean isNormalWindowMode);

        void onZoneChanged(int newZone);

        void onSizeChanged(Rect rect);
    }

    public interface ExitListener {
        boolean onWindowExit();
    }

    private final Activity activity;
    private StateChangeListener stateChangeListener;
    private ExitListener exitListener;

    public SMultiWindowActivity(Activity activity) {
        this.activity = activity;
    }

    public void setStateChangeListener(StateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setExitListener(ExitListener listener) {
        this.exitListener = listener;
    }

    public boolean isNormalWindow() {
        return true;
    }

    public boolean isMultiWindow() {
        return false;
    }

    public Rect getRectInfo() {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect;
    }

    /**
     * Always 0, matching no ZONE_ flag; the Samsung SDK reports the window's current zone.
     */
    public int getZoneInfo() {
        return 0;
    }
}
