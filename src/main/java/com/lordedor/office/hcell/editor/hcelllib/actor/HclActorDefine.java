/*
 * Holds integer ids for worksheet insert tabs and property panels, all derived from base values of
 * 0.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

@SuppressWarnings("unused")
public class HclActorDefine {
    public static final int HclInsertWS = 0;
    public static final int     HclInsertWsChartTab = HclInsertWS + 0;
    public static final int     HclInsertWsGalleryTab = HclInsertWS + 1;
    public static final int     HclInsertWsShapeTab = HclInsertWS + 2;

    public static final int HclCellWsType = 0;

    /**
     * Evaluates to 0 + 2 = 2, the same value as HclInsertWsShapeTab.
     */
    public static final int HclObjectPropertyWS = HclInsertWS + 2;
    public static final int HclCellPropertyWS = HclCellWsType + 3;
    /**
     * Equals HclCellPropertyWS, since both are 0 + 3 = 3.
     */
    public static final int HclPivotTableWS = HclCellWsType + 3;
}
