/*
 * Static helpers for UI code: dismissing every open dialog, converting between dp and pixels,
 * showing or hiding the soft keyboard for an Edit, checking for a Wi-Fi connection and converting
 * layout units to millimetres.
 */
package com.lordedor.androidpc.common.frame.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.androidpc.common.control.DialogManager;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;

import java.util.LinkedList;

public class DialogUtil {
    public static void closeAllDialog() {
        DialogManager dialogManager = FrameEngine.getInstance().getFrame().getDialogManager();
        if(dialogManager == null) return;
        if (dialogManager.hasDialog()) {
            // Iterates over a copy, so a dismiss that changes the manager's list does not disturb
            // the loop.
            LinkedList<Dialog> dialogArr = new LinkedList<Dialog>(dialogManager.getDialogs());
            for(Dialog dialog : dialogArr) {
                dialog.dismiss();
            }
        }
    }
    
    public static int dpToPixel(Context context, int dpValue) {
        final int DMPIXELUNIT = TypedValue.COMPLEX_UNIT_DIP;
        float pixelValue = TypedValue.applyDimension(DMPIXELUNIT, dpValue, context.getResources().getDisplayMetrics());
        
        // The cast truncates: 10 dp at density 1.5 gives 15, and 3 dp at density 1.5 gives 4
        // rather than 4.5.
        return (int) pixelValue;
    }
    
    public static int pixelToDp(Context context, int pixelValue) {
        float baseDpi = 160f;
        float dp;

        // Divides by the density scale against 160 dpi. At 480 dpi the scale is 3, so 300 px gives
        // 100 dp, and the result is truncated.
        dp =  pixelValue/(context.getResources().getDisplayMetrics().densityDpi/baseDpi);
        
        return (int) dp;
    }
    
    public static boolean hideKeypad(Context context, Edit edittext) {
        if (context == null)
            return false;
        if (edittext == null)
            return false;
        
        boolean isHidden = false;
        
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return false;
        
        // Returns false without trying when no input method is active.
        if (!imm.isActive())
            return false;
        
        isHidden = imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
        
        return isHidden;
    }
    
    public static boolean showKeypad(Context context, Edit edittext) {
        if (context == null)
            return false;
        if (edittext == null)
            return false;
        
        boolean isShowen = false;
        
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        
        isShowen = imm.showSoftInput(edittext, 0);
        
        return isShowen;
    }
    
    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            String ssid = wifiManager.getConnectionInfo().getSSID();
            // Wi-Fi counts only when it is enabled and reports a non-empty SSID.
            if (ssid != null && !"".equals(ssid)) {
                return true;
            }
        }
        return false;
    }
    
    public static double logicalToMm(int logicalValue) {
        double mm = logicalValue * 25.396825 / 914400.0;
        // Rounds to one decimal by adding 0.09 and truncating to tenths, so 25.31 becomes 25.4
        // while 25.30 stays 25.3. For example, 914400 gives 25.396825 mm, then 25.486825, and then
        // 25.4.
        double mmRound = (int) ((mm + 0.09) * 10.0) * 0.1;
        return mmRound;
    }
}
