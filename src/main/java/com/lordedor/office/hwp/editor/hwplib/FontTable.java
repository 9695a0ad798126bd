/*
 * Combines static font tables with thin pass-through accessors. The loaders fetch the frame
 * activity from FrameEngine, cast it to HwpApcActivity, forward the parameter set to that
 * activity's HwpApp and return its boolean, so they need a live FrameEngine whose frame activity
 * is an HwpApcActivity. The size table and getFontSizeIndex are inverse lookups built from the
 * same mmToHwpUnit(1) fractions, and the slot and flag tables pair up by index, with
 * getBorderFillIndex as their inverse. isFontFile checks names against the bundled file list,
 * using fixed index ranges for each first letter.
 */
package com.lordedor.office.hwp.editor.hwplib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.UnitConverter;

/**
 * Font / char shape accessor + static font metadata.
 */
public final class FontTable {

    /**
     * mmToHwpUnit(1) rounds 283.465 to 283, and integer division then yields 2, 33, 42, 56, 70,
     * 84, 113, 141, 169, 198, 283 and 424, followed by 567, 850, 1134 and 1417 for 2 to 5 mm.
     * Entry i must match the branch that returns i in getFontSizeIndex.
     */
    static int[] fontSizes = {
        UnitConverter.mmToHwpUnit(1) / 100,
        UnitConverter.mmToHwpUnit(1) * 12 / 100,
        UnitConverter.mmToHwpUnit(1) * 15 / 100,
        UnitConverter.mmToHwpUnit(1) / 5,
        UnitConverter.mmToHwpUnit(1) / 4,
        UnitConverter.mmToHwpUnit(1) * 3 / 10,
        UnitConverter.mmToHwpUnit(1) * 4 / 10,
        UnitConverter.mmToHwpUnit(1) / 2,
        UnitConverter.mmToHwpUnit(1) * 6 / 10,
        UnitConverter.mmToHwpUnit(1) * 7 / 10,
        UnitConverter.mmToHwpUnit(1),
        UnitConverter.mmToHwpUnit(1) + UnitConverter.mmToHwpUnit(1) / 2,
        UnitConverter.mmToHwpUnit(2),
        UnitConverter.mmToHwpUnit(3),
        UnitConverter.mmToHwpUnit(4),
        UnitConverter.mmToHwpUnit(5)
    };

    /**
     * Parallel to fontFlags: entries i of the two arrays form the pair that getBorderFillIndex
     * maps back to i. For example, index 7 holds slot 4 and flag 1, and (4, 1) returns 7, so any
     * edit here must be matched in that method.
     */
    static int[] fontSlots = {
        0, 0, 2, 2, 0, 1, 1, 4, 5, 4, 5
    };

    static int[] fontFlags = {
        0, 2, 0, 2, 1, 0, 1, 1, 1, 4, 5
    };

    /**
     * Names must stay grouped by first letter in this order, because isFontFile scans fixed index
     * ranges: a 0–3, d 4–16, g 17, h 18–21, l 22, n 23–60, s 61 to the end. Inserting a name
     * shifts every later range.
     */
    public static String[] fontFileNames = {
        "androidclock.ttf",
        "androidclock_highlight.ttf",
        "androidclock_solid.ttf",
        "androidemoji.ttf",
        "droidnaskh-regular.ttf",
        "droidsansarmenian.ttf",
        "droidsansethiopic-regular.ttf",
        "droidsansfallback.ttf",
        "droidsansgeorgian.ttf",
        "droidsanshebrew-bold.ttf",
        "droidsanshebrew-regular.ttf",
        "droidsansmono.ttf",
        "droidsans_subset.ttf",
        "droidserif-bold.ttf",
        "droidserif-bolditalic.ttf",
        "droidserif-italic.ttf",
        "droidserif-regular.ttf",
        "gs45_arab_androidos.ttf",
        "hanweb.ttf",
        "hanwing2.ttf",
        "hanwing3.ttf",
        "hanwings.ttf",
        "lindseyforsamsung-regular.ttf",
        "notocoloremoji.ttf",
        "notosansbengali-bold.ttf",
        "notosansbengali-regular.ttf",
        "notosansbengaliui-bold.ttf",
        "notosansbengaliui-regular.ttf",
        "notosansdevanagari-bold.ttf",
        "notosansdevanagari-regular.ttf",
        "notosansdevanagariui-bold.ttf",
        "notosansdevanagariui-regular.ttf",
        "notosanskannada-bold.ttf",
        "notosanskannada-regular.ttf",
        "notosanskannadaui-bold.ttf",
        "notosanskannadaui-regular.ttf",
        "notosanskhmer-bold.ttf",
        "notosanskhmer-regular.ttf",
        "notosanskhmerui-bold.ttf",
        "notosanskhmerui-regular.ttf",
        "notosanslao-bold.ttf",
        "notosanslao-regular.ttf",
        "notosanslaoui-bold.ttf",
        "notosanslaoui-regular.ttf",
        "notosansmalayalam-bold.ttf",
        "notosansmalayalam-regular.ttf",
        "notosansmalayalamui-bold.ttf",
        "notosansmalayalamui-regular.ttf",
        "notosanssymbols-regular.ttf",
        "notosanstamil-bold.ttf",
        "notosanstamil-regular.ttf",
        "notosanstamilui-bold.ttf",
        "notosanstamilui-regular.ttf",
        "notosanstelugu-bold.ttf",
        "notosanstelugu-regular.ttf",
        "notosansteluguui-bold.ttf",
        "notosansteluguui-regular.ttf",
        "notosansthai-bold.ttf",
        "notosansthai-regular.ttf",
        "notosansthaiui-bold.ttf",
        "notosansthaiui-regular.ttf",
        "samsungtelugu.ttf",
        "samsungthai.ttf",
        "samsungbengali.ttf",
        "samsungdevanagari.ttf",
        "samsunggujarathi.ttf",
        "samsungkannada.ttf",
        "samsungkorean-bold.ttf",
        "samsungkorean.ttf",
        "samsungkoreanbrowser-bold.ttf",
        "samsungkoreanbrowser.ttf",
        "samsungmalayalam.ttf",
        "samsungoriya.ttf",
        "samsungpunjabi.ttf",
        "samsungsans-num35.ttf",
        "samsungsans-num45.ttf",
        "samsungsans_bold.ttf",
        "samsungsans_light.ttf",
        "samsungsans_medium.ttf",
        "samsungsans_regular.ttf",
        "samsungsans_thin.ttf",
        "samsungsinhala.ttf",
        "samsungtamil.ttf",
        "sfinder.ttf"
    };

    /**
     * The cast assumes the current frame activity is an HwpApcActivity; any other activity type
     * throws ClassCastException.
     */
    private static HwpApcActivity getActiveActivity() {
        return (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
    }

    public static boolean loadCharShape(HncParameterSet params) {
        return getActiveActivity().getHwpApp().getCharShapeProperties(params);
    }

    public static boolean loadParaShape(HncParameterSet params) {
        return getActiveActivity().getHwpApp().getParaShapeProperties(params);
    }

    public static boolean loadCellBorderFill(HncParameterSet params) {
        return getActiveActivity().getHwpApp().getCellShapeBorderFill(params);
    }

    public static boolean loadShapeFill(HncParameterSet params) {
        return getActiveActivity().getHwpApp().getShapeFillAttr(params);
    }

    public static boolean loadShapeLine(HncParameterSet params) {
        return getActiveActivity().getHwpApp().getShapeLineAttr(params);
    }

    public static int getTableVertAlign2() {
        return getActiveActivity().getHwpApp().getTableVertAlign();
    }

    /**
     * The resource must be a BitmapDrawable or the cast throws; the null check covers only a null
     * drawable.
     */
    public static Bitmap loadBitmap(Context context, int resId) {
        BitmapDrawable d = (BitmapDrawable) context.getResources().getDrawable(resId);
        return (d != null) ? d.getBitmap() : null;
    }

    /**
     * An index at or past the table end, such as 16, gives -1; the index must not be negative.
     */
    public static int getFontSize(int index) {
        return index >= fontSizes.length ? -1 : fontSizes[index];
    }

    /**
     * Reverses fontSizes by exact match, recomputing each value the same way so rounding agrees:
     * 141 gives 7 and 424 gives 11, while a size between entries, such as 150, gives -1.
     */
    public static int getFontSizeIndex(int size) {
        int idx;
        if (size == UnitConverter.mmToHwpUnit(1) / 100) idx = 0;
        else if (size == UnitConverter.mmToHwpUnit(1) * 12 / 100) idx = 1;
        else if (size == UnitConverter.mmToHwpUnit(1) * 15 / 100) idx = 2;
        else if (size == UnitConverter.mmToHwpUnit(1) / 5) idx = 3;
        else if (size == UnitConverter.mmToHwpUnit(1) / 4) idx = 4;
        else if (size == UnitConverter.mmToHwpUnit(1) * 3 / 10) idx = 5;
        else if (size == UnitConverter.mmToHwpUnit(1) * 4 / 10) idx = 6;
        else if (size == UnitConverter.mmToHwpUnit(1) / 2) idx = 7;
        else if (size == UnitConverter.mmToHwpUnit(1) * 6 / 10) idx = 8;
        else if (size == UnitConverter.mmToHwpUnit(1) * 7 / 10) idx = 9;
        else if (size == UnitConverter.mmToHwpUnit(1)) idx = 10;
        else if (size == UnitConverter.mmToHwpUnit(1) + UnitConverter.mmToHwpUnit(1) / 2) idx = 11;
        else if (size == UnitConverter.mmToHwpUnit(2)) idx = 12;
        else if (size == UnitConverter.mmToHwpUnit(3)) idx = 13;
        else if (size == UnitConverter.mmToHwpUnit(4)) idx = 14;
        else if (size == UnitConverter.mmToHwpUnit(5)) idx = 15;
        else return -1;
        return idx;
    }

    /**
     * Returns -1 for index 11 or above; the index must not be negative.
     */
    public static int getFontSlot(int index) {
        return index >= fontSlots.length ? -1 : fontSlots[index];
    }

    public static int getFontFlag(int index) {
        return index >= fontFlags.length ? -1 : fontFlags[index];
    }

    /** Checks the name against the bundled font list, searching only the range for its first letter. */
    public static boolean isFontFile(String fileName) {
        if (fileName == null) return false;
        int start, end;
        // The name must be non-empty because charAt(0) is read. Lowercasing lets 'S' and 's' share
        // a range.
        char c = fileName.toLowerCase().charAt(0);
        if (c == 's') {
            start = 61;
            end = fontFileNames.length;
        } else if (c == 'a') {
            start = 0;
            end = 4;
        } else if (c == 'd') {
            start = 4;
            end = 17;
        } else if (c == 'g') {
            start = 17;
            end = 18;
        } else if (c == 'h') {
            start = 18;
            end = 22;
        } else if (c == 'l') {
            start = 22;
            end = 23;
        } else if (c == 'n') {
            start = 23;
            end = 61;
        } else {
            // Any other first letter gives an empty range, so the loop is skipped and the result
            // is false.
            start = 0;
            end = 0;
        }
        boolean found = false;
        for (int i = start; i < end; i++) {
            // The comparison ignores case, so "DroidSerif-Bold.TTF" matches index 13 within the d
            // range. A full path, or a name without the .ttf ending, never matches.
            if (fileName.compareToIgnoreCase(fontFileNames[i]) == 0) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Inverse of the slot and flag tables: for each index i from 0 to 10, passing fontSlots[i] and
     * fontFlags[i] returns i, and any other pair, such as (3, 0), gives -1.
     */
    public static int getBorderFillIndex(int slot, int flag) {
        if (slot == 0 && flag == 0) return 0;
        if (slot == 0 && flag == 2) return 1;
        if (slot == 2 && flag == 0) return 2;
        if (slot == 2 && flag == 2) return 3;
        if (slot == 0 && flag == 1) return 4;
        if (slot == 1 && flag == 0) return 5;
        if (slot == 1 && flag == 1) return 6;
        if (slot == 4 && flag == 1) return 7;
        if (slot == 5 && flag == 1) return 8;
        if (slot == 4 && flag == 4) return 9;
        if (slot == 5 && flag == 5) return 10;
        return -1;
    }

}
