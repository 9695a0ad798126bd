/*
 * Static getters and setters over the context's default SharedPreferences. Each getter reads its
 * key with a fixed default, so nothing has to be set before the first read. Each setter writes one
 * key and commits it at once. The freehand, text box width and drawing width values are only read
 * here, so their stored values come from RenderView.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

/**
 * Viewer settings kept in the default shared preferences: page layout ("cont", "horz" or
 * "vert"), comment visibility, inverted colours, sticky-note tapping, the last colours and widths
 * of the annotation tools, and per-document strings. The freehand keys are the ones RenderView
 * writes (tfp_freehand_color, tfp_freehand_width).
 */
final class ColorPreferences
{
    private ColorPreferences()
    {
    }

    /**
     * Fetched on every call rather than cached, so any Context of the app works.
     */
    private static SharedPreferences prefs(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static void putInt(Context context, String key, int value)
    {
        // commit writes synchronously before returning, so a following read sees the new value.
        prefs(context).edit().putInt(key, value).commit();
    }

    static String getLayout(Context context)
    {
        // The default "cont" applies until setLayout stores another value.
        return prefs(context).getString("tfp_layout", "cont");
    }

    static void setLayout(Context context, String layout)
    {
        // Stores the string as given; the layout name is not checked against the three known
        // values.
        prefs(context).edit().putString("tfp_layout", layout).commit();
    }

    static boolean isCommentsShown(Context context)
    {
        return prefs(context).getBoolean("tfp_show_comments", true);
    }

    static void setCommentsVisible(Context context, boolean visible)
    {
        prefs(context).edit().putBoolean("tfp_show_comments", visible).commit();
    }

    static boolean isInverted(Context context)
    {
        return prefs(context).getBoolean("tfp_invert_colors", false);
    }

    static boolean isStickyNoteTapEnabled(Context context)
    {
        return prefs(context).getBoolean("tfp_sticky_note_tap", true);
    }

    /** TRUE unless the user turned off annotation editing. */
    static boolean isAnnotEditEnabled(Context context)
    {
        return prefs(context).getBoolean("tfp_annot_edit_enabled", true);
    }

    static int getFreehandColor(Context context)
    {
        // A key stored with another type makes these typed getters throw ClassCastException, so
        // writers must use the matching put method.
        return prefs(context).getInt("tfp_freehand_color", Color.BLUE);
    }

    static float getFreehandWidth(Context context)
    {
        return prefs(context).getFloat("tfp_freehand_width", 1.0f);
    }

    /** The border width of new text boxes (RenderView writes tfp_text_box_border_width). */
    static float getTextBoxLineWidth(Context context)
    {
        return prefs(context).getFloat("tfp_text_box_border_width", 1.0f);
    }

    /** The line width of new shapes (RenderView writes tfp_drawing_width). */
    static float getDrawingWidth(Context context)
    {
        return prefs(context).getFloat("tfp_drawing_width", 1.0f);
    }

    /** 0 (no fill) until a fill colour is chosen. */
    static int getShapeFillColor(Context context)
    {
        return prefs(context).getInt("tfp_shape_fill_color", 0);
    }

    static void setShapeFillColor(Context context, int color)
    {
        putInt(context, "tfp_shape_fill_color", color);
    }

    static int getShapeLineColor(Context context)
    {
        return prefs(context).getInt("tfp_shape_line_color", Color.RED);
    }

    static void setShapeLineColor(Context context, int color)
    {
        putInt(context, "tfp_shape_line_color", color);
    }

    static int getTextBoxLineColor(Context context)
    {
        // Reads the same key that setTextBoxColor writes, so the two names must stay identical.
        return prefs(context).getInt("tfp_text_box_color", Color.BLACK);
    }

    /** The colour of the text box border. */
    static void setTextBoxColor(Context context, int color)
    {
        putInt(context, "tfp_text_box_color", color);
    }

    static int getTextBoxFillColor(Context context)
    {
        // Defaults to 0, the transparent colour, like the shape fill.
        return prefs(context).getInt("tfp_text_box_fill_color", 0);
    }

    static int getTextBoxTextColor(Context context)
    {
        return prefs(context).getInt("tfp_text_box_text_color", Color.BLACK);
    }

    /** The string stored under key (a document key), or "" when there is none. */
    static String getStoredString(Context context, String key)
    {
        // Any key may be passed. A missing key returns the same default as the other string getter
        // does for its own missing value.
        return prefs(context).getString(key, "");
    }
}
