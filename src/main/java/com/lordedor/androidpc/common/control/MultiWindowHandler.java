/*
 * Abstract contract for multi-window support. Subclasses report whether the device supports it,
 * the current mode, zone and bounds, and whether the zone is free. They notify a registered
 * IMultiWindowListener of mode, zone and size changes until destroy.
 */
package com.lordedor.androidpc.common.control;

import android.graphics.Rect;

public abstract class MultiWindowHandler {
    
    public abstract void setMultiWindowListener(IMultiWindowListener listener);
    
    public abstract boolean isMultiWindowDevice();
    
    public abstract boolean isMultiWindow();
    
    public abstract boolean isNormalWindow();
    
    public abstract int getZoneInfo();
    
    public abstract Rect getRectInfo();
    
    public abstract void destroy();
    
    public abstract boolean isMultiWindowZoneFree();
    
    public interface IMultiWindowListener {
        void onModeChanged(boolean multiWindow);
        void onZoneChanged(final int zone);
        void onSizeChanged(Rect newRect);
        boolean onWindowExit();
    }
}
