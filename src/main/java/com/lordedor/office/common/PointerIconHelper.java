/*
 * Sets a display's pointer icon through reflection on the static setIcon methods of
 * android.view.PointerIcon, either by a named static int field or by a Drawable. Every failure is
 * swallowed, so where the methods are absent both calls do nothing.
 */
package com.lordedor.office.common;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class PointerIconHelper {
    public static void setPointerIconByName(int displayId, String icon) {
        try {
            Class<?> pointerIcon = Class.forName("android.view.PointerIcon");
            Method method = pointerIcon.getMethod("setIcon", Integer.TYPE, Integer.TYPE);
            Field field = pointerIcon.getDeclaredField(icon);
            // The field is static, so getInt ignores its object argument.
            int iconId = field.getInt(field);
            method.invoke(null, displayId, iconId);
        } catch (Exception e) {

        }
    }
    
    public static void setPointerIconDrawable(int displayId, Drawable drawable) {
        try {
            Class<?> barcClass = Class.forName("android.view.PointerIcon");
            Method method = barcClass.getMethod("setIcon", Integer.TYPE, Drawable.class);
            method.invoke(null, displayId, drawable);
        } catch (Exception e) {

        }
    }
}
