/*
 * Wraps the SMultiWindow SDK so callers can query and follow the activity's multi-window state
 * through the common MultiWindowHandler interface. The constructor runs init only below API 24.
 * init registers anonymous listeners that forward zone, size, mode and exit events to whatever
 * IMultiWindowListener is later given to setMultiWindowListener. Every query first checks
 * supportMultiWindow and the three references, so on newer devices, on unsupported devices or
 * after destroy it returns false, null or 0 instead of touching the SDK.
 */
package com.lordedor.androidpc.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;

import com.lordedor.androidpc.common.control.MultiWindowHandler;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.multiwindow.SMultiWindow;
import com.samsung.android.sdk.multiwindow.SMultiWindowActivity;

public class SMultiWindowHandler extends MultiWindowHandler {

    /**
     * Held until destroy; once it is null, every guarded method returns its default result.
     */
    private Activity activity;
    private SMultiWindow smultiWindow;
    private SMultiWindowActivity smultiWindowActivity;
    private SMultiWindowActivity.StateChangeListener stateChangeListener;
    private SMultiWindowActivity.ExitListener exitListener;
    private IMultiWindowListener listener;
    /**
     * Stays false from API 24 up, so setMultiWindowListener and the state queries never reach the
     * SDK there.
     */
    private boolean supportMultiWindow = false;

    public SMultiWindowHandler(Activity activity) {
        this.activity = activity;
        if(Build.VERSION.SDK_INT < 24) { // Nougat
            this.supportMultiWindow = this.init();
        }
    }

    @Override
    public void destroy() {
        // Only the references are dropped; the SDK listeners are not unregistered. Events that
        // still arrive find a null listener and are dropped, and an exit is answered with false.
        // From here on the null guards make every method return its default.
        this.stateChangeListener = null;
        this.exitListener = null;
        this.listener = null;
        this.activity = null;
        this.smultiWindow = null;
        this.smultiWindowActivity = null;
    }

    private boolean init() {
        this.smultiWindow = new SMultiWindow();
        try {
            this.smultiWindow.initialize(activity);
        } catch (SsdkUnsupportedException e) {
            DebugLog.d("Control", "SMultiWindow 를 지원하지 않습니다 : " +
                    e.getMessage());
            this.smultiWindow = null;
            return false;
        }

        this.smultiWindowActivity = new SMultiWindowActivity(activity);
        // Each callback reads listener at the moment of the event, so events arriving before
        // setMultiWindowListener are dropped.
        this.stateChangeListener = new SMultiWindowActivity.StateChangeListener() {
            @Override
            public void onZoneChanged(int newZone) {
                if(SMultiWindowHandler.this.listener == null) {
                    return;
                }
                SMultiWindowHandler.this.listener.onZoneChanged(newZone);
            }

            @Override
            public void onSizeChanged(Rect rect) {
                if(SMultiWindowHandler.this.listener == null) {
                    return;
                }
                SMultiWindowHandler.this.listener.onSizeChanged(rect);
            }

            @Override
            public void onModeChanged(boolean isNormalWindowMode) {
                if(SMultiWindowHandler.this.listener == null) {
                    return;
                }
                SMultiWindowHandler.this.listener.onModeChanged(isNormalWindowMode);
            }
        };
        this.exitListener = new SMultiWindowActivity.ExitListener() {
            @Override
            public boolean onWindowExit() {
                if(SMultiWindowHandler.this.listener == null) {
                    return false;
                }
                return SMultiWindowHandler.this.listener.onWindowExit();
            }
        };
        this.smultiWindowActivity.setStateChangeListener(this.stateChangeListener);
        this.smultiWindowActivity.setExitListener(this.exitListener);
        // Support depends on what the device reports, not on the registration above: init can
        // attach both listeners and still return false when the version or feature check fails.
        return this.isMultiWindowDevice();
    }

    @Override
    public void setMultiWindowListener(IMultiWindowListener listener) {
        // Stores the listener only when init succeeded and destroy has not run; otherwise the call
        // is ignored and the forwarders keep dropping events.
        if(supportMultiWindow) {
            if(activity == null || smultiWindow == null || smultiWindowActivity == null) {
                return;
            }
            this.listener = listener;
        }
    }

    @Override
    public boolean isMultiWindowDevice() {
        // Unlike the other queries this skips the supportMultiWindow check; it relies on the null
        // guards, which also hold on API 24 and above because init never ran there.
        if(activity == null || smultiWindow == null || smultiWindowActivity == null) {
            return false;
        }
        // A non-positive version code counts as no usable SDK, before the feature flag is asked.
        if(smultiWindow.getVersionCode() <= 0) {
            return false;
        }
        return smultiWindow.isFeatureEnabled(1);
    }

    @Override
    public boolean isNormalWindow() {
        if(supportMultiWindow) {
            if(activity == null || smultiWindow == null || smultiWindowActivity == null) {
                return false;
            }
            return smultiWindowActivity.isNormalWindow();
        }
        return false;
    }

    @Override
    public boolean isMultiWindow() {
        if(supportMultiWindow) {
            if(activity == null || smultiWindow == null || smultiWindowActivity == null) {
                return false;
            }
            return smultiWindowActivity.isMultiWindow();
        }
        return false;
    }

    @Override
    public boolean isMultiWindowZoneFree() {
        if(supportMultiWindow) {
            if(activity == null || smultiWindow == null || smultiWindowActivity == null) {
                return false;
            }
            // True only while the activity is in multi-window mode and its zone is none of ZONE_A
            // to ZONE_F; a normal full window gives false.
            if (!isMultiWindow()) {
                return false;
            }
            int zoneInfo = getZoneInfo();
            return zoneInfo != SMultiWindowActivity.ZONE_A &&
                    zoneInfo != SMultiWindowActivity.ZONE_B &&
                    zoneInfo != SMultiWindowActivity.ZONE_C &&
                    zoneInfo != SMultiWindowActivity.ZONE_D &&
                    zoneInfo != SMultiWindowActivity.ZONE_E &&
                    zoneInfo != SMultiWindowActivity.ZONE_F;
        }
        return false;
    }

    @Override
    public Rect getRectInfo() {
        if(supportMultiWindow) {
            if(activity == null || smultiWindow == null || smultiWindowActivity == null) {
                return null;
            }
            // Null both when unsupported and when the SDK has no rectangle, so callers must check
            // for null.
            return smultiWindowActivity.getRectInfo();
        }
        return null;
    }

    @Override
    public int getZoneInfo() {
        if(supportMultiWindow) {
            if(activity == null || smultiWindow == null || smultiWindowActivity == null) {
                return 0;
            }
            return smultiWindowActivity.getZoneInfo();
        }
        return 0;
    }
}
