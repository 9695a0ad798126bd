/*
 * Holds one shared lookup table from command names to pairs of integers, filled once by the static
 * initializer when the class is first loaded. Each key is a command string such as a dialog, list
 * or chart option name, and each value pairs a bit-flag word with a second integer. Many commands
 * share an identical pair, so groups of related commands read the same values. The MultiSelect
 * entry's first value, 0x00000104, is the same number that InsertShapeListMenuUIUpdater writes out
 * for that command and tests bit by bit.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public class HclEnableFlagsMap {
    /**
     * Public and static, so every caller shares this one map; a name with no entry makes
     * HashMap.get return null, so callers have to handle a missing key.
     */
    public static Map<String, Pair<Integer, Integer>> FlagsMap = new HashMap<String, Pair<Integer, Integer>>();
    static {
        // HashMap keys match only on exact string equality, so case and every character inside a
        // key, spaces included, must agree with the command string used for the lookup.
        FlagsMap.put("New", Pair.create(0x00000401, 0));
        FlagsMap.put("TemplateDlg", Pair.create(0x00000401, 0));
        FlagsMap.put("OpenDlg", Pair.create(0x20000401, 0));
        FlagsMap.put("RecentOpenDlg", Pair.create(0x00000401, 0));
        // Only a few entries carry a second value other than 0 or 1: this one with 0x00000011 and
        // PrintDlg with 0x00000002.
        FlagsMap.put("SaveDlg", Pair.create(0x00000002, 0x00000011));
        FlagsMap.put("SaveAsDlg", Pair.create(0x00000002, 0));
        FlagsMap.put("ShowCellFormatWs", Pair.create(0x00008010, 1));
        FlagsMap.put("PivotTableWS", Pair.create(0x00008010, 1));
        // All chart commands below share the first value 0x40000000, so a lookup of any of them
        // reads the same bits; the last three lists differ only by a second value of 0 instead of
        // 1.
        FlagsMap.put("HorizChartAxis", Pair.create(0x40000000, 1));
        FlagsMap.put("VertChartAxis", Pair.create(0x40000000, 1));
        FlagsMap.put("HorizChartAxisTitle", Pair.create(0x40000000, 1));
        FlagsMap.put("VertChartAxisTitle", Pair.create(0x40000000, 1));
        FlagsMap.put("NoneChartTitle", Pair.create(0x40000000, 1));
        FlagsMap.put("TopChartTitle", Pair.create(0x40000000, 1));
        FlagsMap.put("CenterChartTitle", Pair.create(0x40000000, 1));
        FlagsMap.put("NoneChartDataLabel", Pair.create(0x40000000, 1));
        FlagsMap.put("ShowChartDataLabel", Pair.create(0x40000000, 1));
        FlagsMap.put("HorizChartGrid", Pair.create(0x40000000, 1));
        FlagsMap.put("VertChartGrid", Pair.create(0x40000000, 1));
        FlagsMap.put("HorizChartAssistGrid", Pair.create(0x40000000, 1));
        FlagsMap.put("VertChartAssistGrid", Pair.create(0x40000000, 1));
        FlagsMap.put("NoneChartLegend", Pair.create(0x40000000, 1));
        FlagsMap.put("RightChartLegend", Pair.create(0x40000000, 1));
        FlagsMap.put("TopChartLegend", Pair.create(0x40000000, 1));
        FlagsMap.put("LeftChartLegend", Pair.create(0x40000000, 1));
        FlagsMap.put("BottomChartLegend", Pair.create(0x40000000, 1));
        FlagsMap.put("ChartLayoutList", Pair.create(0x40000000, 0));
        FlagsMap.put("ChartColorList", Pair.create(0x40000000, 0));
        FlagsMap.put("ChartStyleList", Pair.create(0x40000000, 0));
        // The first value here, 0x00000104, has bit 0x00000004 set, which is the bit
        // InsertShapeListMenuUIUpdater tests to skip its pick-range check.
        FlagsMap.put("MultiSelect", Pair.create(0x00000104, 0));
        FlagsMap.put("FindReplaceDlg", Pair.create(0x20048400, 0));
        FlagsMap.put("SaveAsPDFDlg", Pair.create(0x00000002, 0));
        FlagsMap.put("DocInfoDlg", Pair.create(0x00000400, 0));
        FlagsMap.put("DocPasswordDlg", Pair.create(0x00000400, 0));
        FlagsMap.put("SetupPageDlg", Pair.create(0x20000400, 0));
        FlagsMap.put("PrintDlg", Pair.create(0x20000400, 0x00000002));
        FlagsMap.put("SendFileDlg", Pair.create(0x00000400, 0));
        FlagsMap.put("EmptyTabColor", Pair.create(0x00000428, 0));
        FlagsMap.put("TabColorList", Pair.create(0x00000428, 0));
        // The conditional-format commands all share one pair; the two cell-format styles after
        // them use first values that differ from it and from each other.
        FlagsMap.put("ConditionFormatStessBetween", Pair.create(0x00049410, 1));
        FlagsMap.put("ConditionFormatStessSame", Pair.create(0x00049410, 1));
        FlagsMap.put("ConditionFormatStessDuplicate", Pair.create(0x00049410, 1));
        FlagsMap.put("ConditionFormatTopBottomTop10percent", Pair.create(0x00049410, 1));
        FlagsMap.put("ConditionFormatTopBottomBottom10percent", Pair.create(0x00049410, 1));
        FlagsMap.put("ConditionFormatDatabarList", Pair.create(0x00049410, 1));
        FlagsMap.put("ConditionFormatGradationList", Pair.create(0x00049410, 1));
        FlagsMap.put("ConditionFormatDeleteRuleSelectCell", Pair.create(0x00049410, 1));
        FlagsMap.put("CellFormatPercentStyle", Pair.create(0x00008010, 1));
        FlagsMap.put("CellFormatCommaStyle", Pair.create(0x00048410, 1));
        FlagsMap.put("UsefulSentenceCreatePeopleSheetNameCreateDate", Pair.create(0x08008810, 1));
        // A zero first value sets no bits at all, so any test of a single flag bit on these insert
        // entries finds it clear.
        FlagsMap.put("InsertShapeList", Pair.create(0x00000000, 1));
        FlagsMap.put("InsertPictureDlg", Pair.create(0x00000000, 0));
        FlagsMap.put("InsertWordshopDlg", Pair.create(0x00000000, 0));
        FlagsMap.put("ClipArtDlg ", Pair.create(0x00000000, 0));
        FlagsMap.put("CameraPicture", Pair.create(0x00000000, 0));

        // Every function-category list uses the same pair.
        FlagsMap.put("FinanceFunctionList", Pair.create(0x00408000, 1));
        FlagsMap.put("StringFunctionList", Pair.create(0x00408000, 1));
        FlagsMap.put("SearchFunctionList", Pair.create(0x00408000, 1));
        FlagsMap.put("LogicalFunctionList", Pair.create(0x00408000, 1));
        FlagsMap.put("DateTimeFunctionList", Pair.create(0x00408000, 1));
        FlagsMap.put("MathFunctionList", Pair.create(0x00408000, 1));
        FlagsMap.put("TrigonometricFunctionList", Pair.create(0x00408000, 1));
        FlagsMap.put("StatisticFunctionList", Pair.create(0x00408000, 1));
        FlagsMap.put("InformationFunctionList", Pair.create(0x00408000, 1));
        FlagsMap.put("ScienceFunctionList", Pair.create(0x00408000, 1));
        FlagsMap.put("DatabaseFunctionList", Pair.create(0x00408000, 1));

        FlagsMap.put("ShapeStyleList", Pair.create(0x00000000, 0));
        FlagsMap.put("GradationBrushList", Pair.create(0x00000000, 0));
        FlagsMap.put("ShapeGlowList", Pair.create(0x00000000, 0));

        FlagsMap.put("ConfigDlg", Pair.create(0x00000400, 0));
        FlagsMap.put("ToggleRowColHeader", Pair.create(0x00000400, 0));
        FlagsMap.put("View_Fix", Pair.create(0x00000410, 0));
    }
}
