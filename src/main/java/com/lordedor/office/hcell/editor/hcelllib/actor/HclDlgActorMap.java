/*
 * Static lookup table from a dialog command name to the action ID that command runs and the UI
 * name of its dialog; HclDlgActor.getDlgActorMap hands it out. A static initializer fills it once,
 * when the class loads, and each entry goes through the private Pair helper, which boxes the int
 * action ID. The mapping is many-to-one both ways: several keys share one action ID or one UI
 * name. Some entries carry an empty UI name.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public class HclDlgActorMap {
    /**
     * A HashMap, so iterating it does not follow the order of the put calls; a put with an
     * existing key would replace the earlier pair.
     */
    public static Map<String, Pair<Integer, String>> actionIDMap = new HashMap<String, Pair<Integer, String>>();
    //          Command-ID      Action-ID   UIName
    static {
        // TemplateDlg, SaveDlg, InsertPictureDlg, TabColorList and every function list except
        // RecentFunctionList keep an empty UI name, unlike most entries.
        actionIDMap.put("TemplateDlg",              Pair(0xD002, ""));
        actionIDMap.put("OpenDlg",                  Pair(0xD005, "OpenDlg"));
        actionIDMap.put("SaveDlg",                  Pair(0xD008, ""));
        actionIDMap.put("SaveAsDlg",                Pair(0xD00A, "SaveAsDlg"));
        actionIDMap.put("DocInfoDlg",               Pair(0xD06E, "DocInfoDlg"));
        actionIDMap.put("SetupPageDlg",             Pair(0xD010, "SetupPageDlg"));
        actionIDMap.put("PrintDlg",                 Pair(0xD020, "PrintDlg"));
        actionIDMap.put("ProtectionSheetDlg",       Pair(0xD301, "ProtectionSheetDlg"));
        actionIDMap.put("ProtectionDocDlg",         Pair(0xD302, "ProtectionDocDlg"));
        actionIDMap.put("MacroRunDlg",              Pair(0xD320, "MacroRunDlg"));
        actionIDMap.put("MacroProtectionSettingDlg",Pair(0xD323, "MacroProtectionSettingDlg"));
        actionIDMap.put("ConfigDlg",                Pair(0xD35C, "ConfigDlg"));
        actionIDMap.put("DocPasswordDlg",           Pair(0xD00C, "DocPasswordDlg"));
        // OpenPasswordDlg and WritePasswordDlg have different action IDs, 0xD00D and 0xD00E, but
        // both name the OpenPasswordDlg UI.
        actionIDMap.put("OpenPasswordDlg",          Pair(0xD00D, "OpenPasswordDlg"));
        actionIDMap.put("WritePasswordDlg",         Pair(0xD00E, "OpenPasswordDlg"));
        actionIDMap.put("SpecialPasteDlg",          Pair(0xD117, "SpecialPasteDlg"));
        actionIDMap.put("CellFillSeriesDlg",        Pair(0xD125, "CellFillSeriesDlg"));
        actionIDMap.put("MoveCopySheetDlg",         Pair(0xD177, "MoveCopySheetDlg"));
        actionIDMap.put("GotoDlg",                  Pair(0xD147, "GotoDlg"));
        // FindDlg and FindReplaceDlg differ only in action ID, 0xD141 versus 0xD144; both name the
        // FindReplaceDlg UI.
        actionIDMap.put("FindDlg",                  Pair(0xD141, "FindReplaceDlg"));
        actionIDMap.put("FindReplaceDlg",           Pair(0xD144, "FindReplaceDlg"));
        actionIDMap.put("SpellingDlg",              Pair(0xD370, "SpellingDlg"));
        // RemoveDlg and DeleteCells below map to the identical pair (0xD137, RemoveDlg).
        actionIDMap.put("RemoveDlg",                Pair(0xD137, "RemoveDlg"));
        actionIDMap.put("RemoveSheet",              Pair(0xD13E, "RemoveSheetDlg"));
        actionIDMap.put("CellFillSheetGroupDlg",    Pair(0xD127, "CellFillSheetGroupDlg"));
        // InsertCells and the later InsertCellDlg key both give (0xD200, InsertCellDlg).
        actionIDMap.put("InsertCells",              Pair(0xD200, "InsertCellDlg"));
        actionIDMap.put("InsertPasteCells",         Pair(0xD20C, "InsertPasteCellDlg"));
        actionIDMap.put("DeleteCells",              Pair(0xD137, "RemoveDlg"));
        // FunctionDlg uses 0xD211. RecentFunctionList and the category lists further down share
        // that ID, and MathActor's function dialog sets mAid to it before loading defaults.
        actionIDMap.put("FunctionDlg",              Pair(0xD211, "FuncParamDlg"));
        actionIDMap.put("OtherFunctionDlg",         Pair(0xD251, "FuncParamDlg" )); //다른 함수 ...(를) 클릭하였을 때, 실행될 다이얼로그 ID값
        actionIDMap.put("InsertSymbolDlg",          Pair(0xD221, "InsertSymbolDlg"));
        actionIDMap.put("Find_GotoSpecialDlg",      Pair(0xD14D, "GotoOptionDlg"));
        actionIDMap.put("ToHanjaDlg",               Pair(0xD224, "ToHanjaDlg"));
        actionIDMap.put("ZoomDlg",                  Pair(0xD1D4, "ZoomDlg"));
        // The pair is identical to SetupPageDlg's, so both commands reach one action and one
        // dialog.
        actionIDMap.put("PageMarginCustomDlg",      Pair(0xD010, "SetupPageDlg")); //페이지 여백 사용자 지정을 클릭하였을 때, 실행될 다이얼로그 ID값
        // Seven commands share the AutoSumDlg UI, each with its own action ID between 0xD239 and
        // 0xD240.
        actionIDMap.put("FunctionAutoSum",          Pair(0xD239, "AutoSumDlg"));
        actionIDMap.put("FunctionSumDlg",           Pair(0xD23A, "AutoSumDlg"));
        actionIDMap.put("FunctionAverDlg",          Pair(0xD23B, "AutoSumDlg"));
        actionIDMap.put("FunctionCountDlg",         Pair(0xD23C, "AutoSumDlg"));
        actionIDMap.put("FunctionMinDlg",           Pair(0xD23E, "AutoSumDlg"));
        actionIDMap.put("FunctionMaxDlg",           Pair(0xD23D, "AutoSumDlg"));
        actionIDMap.put("FunctionMaxValueDlg",      Pair(0xD240, "AutoSumDlg"));

        // Under either this key or InsertCells, a lookup finds the same action ID and UI name.
        actionIDMap.put("InsertCellDlg",            Pair(0xD200, "InsertCellDlg"));

        actionIDMap.put("UnitConvertDlg",           Pair(0xD212, "UnitConvertDlg"));
        // Not every action ID lies in the 0xD000 block; the picture, numbering, chart and diagram
        // entries use values such as 0xB1DC, 0x8590, 0xB29E and 0x995D.
        actionIDMap.put("ClipArtDlg",               Pair(0xB1DC, "InsertPictureMadangDlg"));
        actionIDMap.put("InsertPictureDlg",         Pair(0xB1CE, ""));
        actionIDMap.put("InsertWordshopDlg",        Pair(0xD6D1, "InsertWordshopDlg"));
        actionIDMap.put("UsefulSentenceDlg",        Pair(0xD261, "UsefulSentenceDlg"));
        actionIDMap.put("AddUsefulSentenceDlg",     Pair(0xD262, "AddUsefulSentenceDlg"));
        actionIDMap.put("DateTimeFormatDlg",        Pair(0xD228, "DateTimeFormatDlg"));
        actionIDMap.put("HyperlinkDlg",             Pair(0xD223, "HyperlinkDlg"));
        actionIDMap.put("RowHeightDlg",             Pair(0xD2A0, "RowHeightDlg"));
        actionIDMap.put("ColWidthDlg",              Pair(0xD2A4, "ColWidthDlg"));
        actionIDMap.put("ColWidthStandardDlg",      Pair(0xD2A8, "ColWidthStandardDlg"));
        actionIDMap.put("RenameSheetDlg",           Pair(0xD2B0, "RenameSheetDlg"));
        actionIDMap.put("CancelHideSheetDlg",       Pair(0xD2B2, "CancelHideSheetDlg"));
        actionIDMap.put("TabColorList",             Pair(0xD2B3, ""));
        actionIDMap.put("ParaNumberDlg",            Pair(0x8590, "ParaNumberDlg"));
        actionIDMap.put("ConditionFormatDlg",       Pair(0xD2B7, "ConditionFormatDlg"));
        // Each conditional-format sub-dialog has its own action ID between 0xD51D and 0xD52A and a
        // UI name equal to its key.
        actionIDMap.put("ConditionFormatStessGreaterDlg",           Pair(0xD51D, "ConditionFormatStessGreaterDlg"));
        actionIDMap.put("ConditionFormatStessSmallerDlg",           Pair(0xD51E, "ConditionFormatStessSmallerDlg"));
        actionIDMap.put("ConditionFormatStessBetweenDlg",           Pair(0xD51F, "ConditionFormatStessBetweenDlg"));
        actionIDMap.put("ConditionFormatStessSameDlg",              Pair(0xD520, "ConditionFormatStessSameDlg"));
        actionIDMap.put("ConditionFormatStessIncludeTextDlg",       Pair(0xD521, "ConditionFormatStessIncludeTextDlg"));
        actionIDMap.put("ConditionFormatStessDateDlg",              Pair(0xD522, "ConditionFormatStessDateDlg"));
        actionIDMap.put("ConditionFormatStessDuplicateDlg",         Pair(0xD523, "ConditionFormatStessDuplicateDlg"));
        actionIDMap.put("ConditionFormatTopBottomTop10Dlg",         Pair(0xD525, "ConditionFormatTopBottomTop10Dlg"));
        actionIDMap.put("ConditionFormatTopBottomTop10percentDlg",  Pair(0xD526, "ConditionFormatTopBottomTop10percentDlg"));
        actionIDMap.put("ConditionFormatTopBottomBottom10Dlg",          Pair(0xD527, "ConditionFormatTopBottomBottom10Dlg"));
        actionIDMap.put("ConditionFormatTopBottomBottom10percentDlg",   Pair(0xD528, "ConditionFormatTopBottomBottom10percentDlg"));
        actionIDMap.put("ConditionFormatTopBottomOverAverageDlg",       Pair(0xD529, "ConditionFormatTopBottomOverAverageDlg"));
        actionIDMap.put("ConditionFormatTopBottomUnderAverageDlg",      Pair(0xD52A, "ConditionFormatTopBottomUnderAverageDlg"));
        actionIDMap.put("CellStyleDlg",             Pair(0xD2B8, "CellStyleDlg"));
        actionIDMap.put("InsertOleDlg",             Pair(0xD222, "InsertOleDlg"));
        actionIDMap.put("CreateFunctionNameFromSelectionDlg",   Pair(0xD21B, "CreateFunctionNameFromSelectionDlg"));
        actionIDMap.put("DefineFunctionNameDlg",    Pair(0xD213, "DefineFunctionNameDlg"));
        actionIDMap.put("ManageFunctionNameDlg",    Pair(0xD217, "ManageFunctionNameDlg"));
        actionIDMap.put("ApplyFunctionNameDlg",     Pair(0xD218, "ApplyFunctionNameDlg"));

        // MathActor.getGroupIndex turns these twelve list commands into groups 1 to 12; all of
        // them share action ID 0xD211.
        actionIDMap.put("RecentFunctionList",       Pair(0xD211, "FuncParamDlg"));
        actionIDMap.put("FinanceFunctionList",      Pair(0xD211, ""));
        actionIDMap.put("StringFunctionList",       Pair(0xD211, ""));
        actionIDMap.put("SearchFunctionList",       Pair(0xD211, ""));
        actionIDMap.put("LogicalFunctionList",      Pair(0xD211, ""));
        actionIDMap.put("DateTimeFunctionList",     Pair(0xD211, ""));
        actionIDMap.put("MathFunctionList",         Pair(0xD211, ""));
        actionIDMap.put("TrigonometricFunctionList",Pair(0xD211, ""));
        actionIDMap.put("StatisticFunctionList",    Pair(0xD211, ""));
        actionIDMap.put("InformationFunctionList",  Pair(0xD211, ""));
        actionIDMap.put("ScienceFunctionList",      Pair(0xD211, ""));
        actionIDMap.put("DatabaseFunctionList",     Pair(0xD211, ""));

        actionIDMap.put("DataSortDlg",              Pair(0xD390, "DataSortDlg"));
        actionIDMap.put("AdvancedDataFilterDlg",    Pair(0xD3A3, "AdvancedDataFilterDlg"));
        actionIDMap.put("PartialSumDlg",            Pair(0xD396, "PartialSumDlg"));
        actionIDMap.put("DataRecordDlg",            Pair(0xD3F2, "DataRecordDlg"));
        actionIDMap.put("DataMergeDlg",             Pair(0xD39B, "DataMergeDlg"));
        actionIDMap.put("SplitTextDlg",             Pair(0xD399, "SplitTextDlg"));
        actionIDMap.put("MergeTextDlg",             Pair(0xD39A, "MergeTextDlg"));
        actionIDMap.put("DataScenarioDlg",          Pair(0xD310, "DataScenarioDlg"));
        actionIDMap.put("FindTargetValueDlg",       Pair(0xD30A, "FindTargetValueDlg"));
        actionIDMap.put("DataAnalysisDlg",          Pair(0xD398, "DataAnalysisDlg"));
        // The sparkline UI names differ from their keys, so the key alone does not give the dialog
        // name.
        actionIDMap.put("SparklineLineSparkDlg",    Pair(0xD279, "SparkLineDataLineDlg"));
        actionIDMap.put("SparklineColumnSparkDlg",  Pair(0xD27A, "SparkLineDataColumnDlg"));
        actionIDMap.put("SparklineStackedSparkDlg", Pair(0xD27B, "SparkLineDataStackedDlg"));

        actionIDMap.put("PivotTableDlg",            Pair(0xD3C0, "PivotTableDlg"));
        // Field and data-field settings share 0xD457, and the two grouping dialogs below share
        // 0xD46E; within each pair only the UI name tells them apart.
        actionIDMap.put("PivotTableFieldSettingDlg",Pair(0xD457, "PivotTableFieldSettingDlg"));
        actionIDMap.put("PivotTableDataFieldSettingDlg",Pair(0xD457, "PivotTableDataFieldSettingDlg"));
        actionIDMap.put("PivotTableOptionDlg",      Pair(0xD458, "PivotTableOptionDlg"));
        actionIDMap.put("PivotTableNumGroupDlg",    Pair(0xD46E, "PivotTableNumGroupDlg"));
        actionIDMap.put("PivotTableDateNumGroupDlg",Pair(0xD46E, "PivotTableDateNumGroupDlg"));

        actionIDMap.put("DataDuplicationDlg",       Pair(0xD39E, "DataDuplicationDlg"));
        actionIDMap.put("DataValidateDlg",          Pair(0xD397, "DataValidateDlg"));

        actionIDMap.put("DataSmartTableDlg",        Pair(0xD810, "DataSmartTableDlg"));

        actionIDMap.put("Insert_Paste_Cells",       Pair(0xD20C, "InsertCellDlg"));

        // The command key and the UI name differ here: ChartDataDlg opens ChartDataSourceDlg.
        actionIDMap.put("ChartDataDlg",             Pair(0xB29E, "ChartDataSourceDlg"));

        // Three title commands, three action IDs, one ChartTitleEditDlg UI.
        actionIDMap.put("ChartTitleDlg",            Pair(0xB2BF, "ChartTitleEditDlg"));
        actionIDMap.put("HorizChartAxisTitleDlg",   Pair(0xB2C0, "ChartTitleEditDlg"));
        actionIDMap.put("VertChartAxisTitleDlg",    Pair(0xB2C1, "ChartTitleEditDlg"));

        actionIDMap.put("DiagramDataDlg",           Pair(0x995D, "DiagramDataDlg"));

        actionIDMap.put("WordshopDlg",              Pair(0xD6D3, "WordshopDlg"));

        actionIDMap.put("PictureCompressDlg",       Pair(0xB1CD, "PictureCompressDlg"));

        actionIDMap.put("DataSmartTableResizeDlg",  Pair(0xD812, "DataSmartTableResizeDlg"));

        actionIDMap.put("CalcFormulaDlg",           Pair(0xD348, "CalcFormulaDlg"));

    }

    /**
     * The method takes the class's name so the table lines read as Pair(...) calls; without new,
     * Java resolves them to this static method, which autoboxes actionId to Integer.
     */
    private static Pair<Integer, String> Pair(int actionId,String uiName)
    {
        return new Pair<Integer, String>(actionId, uiName);
    }
}
