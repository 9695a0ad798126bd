/*
 * Loads the selection resources once for the whole process and keeps them in static fields: handle
 * bitmaps and the highlight color from the theme's text-selection attributes, density-scaled
 * offset and padding, and a drawable used to frame selected objects. initResources must run before
 * drawSelection has any effect, because until then selectionDrawable is null and drawing does
 * nothing. Every selection and highlight color ends up equal to the one theme highlight color.
 */
package com.tf.thinkdroid.common.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tf.thinkdroid.common.R;

/**
 * A helper class to handle a selection range and mark.
 */
public final class SelectionHandles {
    
    /*
     * user selection colors
     */
    
    private static int selectionTextColor;
    /**
     * Set in initResources to the same value as selectionColor.
     */
    private static int selectionBorderColor;
    private static int selectionColor;
    private static int selectionLinkColor;
    
    private static int highlightTextColor;
    private static int highlightBorderColor;
    private static int highlightColor;
    private static int highlightLinkColor;
    
    /*
     * user selection offsets
     */
    
    private static float offset;
    /**
     * Scaled by display density in initResources. At density 2.0, offset is 21 px and padding is 8
     * px.
     */
    private static float padding;
    
    /*
     * user selection bitmaps
     */
    
    private static Bitmap rightHandleBitmap;
    private static Bitmap leftHandleBitmap;
    private static Bitmap centerHandleBitmap;
    
    private static Drawable selectionDrawable;
    
    /**
     * flag to check whether the resources are initialized or not
     */
    private static boolean initialized;
    
    /**
     * Initialize resources
     */
    public static void initResources(Context activity) {
        // Because of this guard, later calls with another Context or theme keep the first
        // resources.
        if (initialized)
            return;
        
        // The order of these attributes fixes the indexes read below: 0 center handle, 1 left, 2
        // right, 3 highlight color.
        TypedArray array = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.textSelectHandle, android.R.attr.textSelectHandleLeft, android.R.attr.textSelectHandleRight,
                android.R.attr.textColorHighlight});
        
        Drawable centerDrawable = array.getDrawable(0);
        Drawable leftDrawable = array.getDrawable(1);
        Drawable rightDrawable = array.getDrawable(2);
        
        // The color string is used only when the theme does not define textColorHighlight.
        highlightColor = array.getColor(3, Color.parseColor("#6633b5e5"));
        selectionColor = highlightColor;
        // The drawables and the color are read before recycle, so the code below never touches the
        // recycled array.
        array.recycle();
        
        centerHandleBitmap = ((BitmapDrawable)centerDrawable).getBitmap();
        leftHandleBitmap = ((BitmapDrawable)leftDrawable).getBitmap();
        rightHandleBitmap = ((BitmapDrawable)rightDrawable).getBitmap();
        
        selectionTextColor = selectionColor;
        selectionBorderColor = selectionColor;
        selectionLinkColor = selectionColor;
        
        highlightTextColor = highlightColor;
        highlightBorderColor = highlightColor;
        highlightLinkColor = highlightColor;
        offset = 10.5f * activity.getResources().getDisplayMetrics().density;
        padding = 4.0f * activity.getResources().getDisplayMetrics().density;
        
        // Loaded only when still null, so the drawable from the first Context is kept.
        if (selectionDrawable == null) {
            selectionDrawable = activity.getResources().getDrawable(R.drawable.obj_selection);
        }
        
        // Set last, so if any step above throws, the next call runs the whole initialisation
        // again.
        initialized = true;
    }
    
    public static void drawSelection(Canvas canvas, int left, int top, int right, int bottom) {
        if (selectionDrawable != null) {
            // The drawable is shared, so its bounds are reset on every call before drawing.
            selectionDrawable.setBounds(left, top, right, bottom);
            selectionDrawable.draw(canvas);
        }
    }
}
