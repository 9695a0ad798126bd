package com.lordedor.office.hcell.editor.hcelllib.command;
import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.util.ArrayList;
import java.util.HashMap;

// Holds the command list and the map of resource key names to string resource ids.
public final class CommandRegistry {
    /**
     * This list is empty on every new instance, and populateResourceIds never adds to it. Both
     * fields are public and not final, so another object can swap in a new list or map, and
     * references taken earlier still point at the old one.
     */
    public ArrayList<Commands> commands = new ArrayList<>();
    /**
     * Keys are matched with String.equals, so they are case sensitive and must be spelled exactly
     * as put. "IDS_RemoveSheet" and "IDS_REMOVESHEET" are two separate entries with two separate
     * resources. A key that was never put makes get return null, and unboxing that null into an
     * int throws NullPointerException, so a caller needing a plain int must check containsKey or
     * handle null first. HashMap is not synchronized, so the map must be fully filled before any
     * other thread reads it, unless access is guarded from outside. Starting from 16 buckets with
     * load factor 0.75, it doubles as size passes 12, 24, 48, 96, 192, 384 and 768, so it is
     * rebuilt several times while being filled.
     */
    public HashMap<String, Integer> resourceIds = new HashMap<>();

    // Registers the string resource id for each resource key name.
    private void populateResourceIds() {
        // Every value is an Android resource id from the generated R class. Removing a string
        // resource that is still named here stops this class from compiling, instead of failing at
        // lookup time. The integers are assigned by the build and can differ between builds, so
        // anything stored or sent across processes should carry the string key, not the id.
        resourceIds.put("app_name", R.string.app_name);
        // HashMap.put replaces an existing key's value without warning. A new entry whose key
        // already appears anywhere in this method would silently take or lose that key, so search
        // for a key before adding it. Iteration over a HashMap does not follow insertion order, so
        // nothing can rely on the order of these lines or their blank-line groups. Calling the
        // method again re-puts identical pairs and leaves size unchanged.
        resourceIds.put("IDS_ChangeRowCol", R.string.IDS_ChangeRowCol);
        resourceIds.put("IDS_SelectVisibleOnly", R.string.IDS_SelectVisibleOnly);
        resourceIds.put("IDS_CellFill", R.string.IDS_CellFill);
        resourceIds.put("IDS_CellFillDown", R.string.IDS_CellFillDown);
        resourceIds.put("IDS_CellFillRight", R.string.IDS_CellFillRight);
        resourceIds.put("IDS_CellFillUp", R.string.IDS_CellFillUp);
        resourceIds.put("IDS_CellFillLeft", R.string.IDS_CellFillLeft);
        resourceIds.put("IDS_CellFillSheetGroupDlg", R.string.IDS_CellFillSheetGroupDlg);
        resourceIds.put("IDS_CellFillSeriesDlg", R.string.IDS_CellFillSeriesDlg);
        resourceIds.put("IDS_CellFillBiAlign", R.string.IDS_CellFillBiAlign);
        resourceIds.put("IDS_CellFillBlank", R.string.IDS_CellFillBlank);

        // "IDS_RemoveSheet" here and "IDS_REMOVESHEET" later are two keys. Changing the case of
        // either one moves lookups to the other resource or to null.
        resourceIds.put("IDS_RemoveSheet", R.string.IDS_RemoveSheet);
        resourceIds.put("IDS_MoveCopySheetDlg", R.string.IDS_MoveCopySheetDlg);
        resourceIds.put("IDS_GotoDlg", R.string.IDS_GotoDlg);

        resourceIds.put("IDS_Macro", R.string.IDS_Macro);
        resourceIds.put("IDS_MacroRunDlg", R.string.IDS_MacroRunDlg);
        resourceIds.put("IDS_MacroProtectionSettingDlg", R.string.IDS_MacroProtectionSettingDlg);

        resourceIds.put("IDS_ToggleCellLine", R.string.IDS_ToggleCellLine);
        resourceIds.put("IDS_ToggleSelectCellRowCol", R.string.IDS_ToggleSelectCellRowCol);
        resourceIds.put("IDS_ToggleSelectCellRow", R.string.IDS_ToggleSelectCellRow);
        resourceIds.put("IDS_ToggleSelectCellCol", R.string.IDS_ToggleSelectCellCol);

        resourceIds.put("IDS_InsertSheet", R.string.IDS_InsertSheet);

        resourceIds.put("IDS_UnitConvertDlg", R.string.IDS_UnitConvertDlg);
        resourceIds.put("IDS_UsefulSentenceCreatePeopleSheetNameCreateDate", R.string.IDS_UsefulSentenceCreatePeopleSheetNameCreateDate);
        resourceIds.put("IDS_InsertObjectDlg", R.string.IDS_InsertObjectDlg);
        resourceIds.put("IDS_ShowCellFormatWs", R.string.IDS_ShowCellFormatWs);

        resourceIds.put("IDS_Sheet", R.string.IDS_Sheet);
        resourceIds.put("IDS_HideSheet", R.string.IDS_HideSheet);
        resourceIds.put("IDS_CancelHideSheetDlg", R.string.IDS_CancelHideSheetDlg);
        resourceIds.put("IDS_TabColorList", R.string.IDS_TabColorList);

        resourceIds.put("IDS_ConditionFormatDlg", R.string.IDS_ConditionFormatDlg);
        resourceIds.put("IDS_CellStyleDlg", R.string.IDS_CellStyleDlg);

        resourceIds.put("IDS_Equation", R.string.IDS_Equation);
        resourceIds.put("IDS_FunctionDlg", R.string.IDS_FunctionDlg);
        resourceIds.put("IDS_DefineFunctionNameDlg", R.string.IDS_DefineFunctionNameDlg);
        resourceIds.put("IDS_ManageFunctionNameDlg", R.string.IDS_ManageFunctionNameDlg);
        resourceIds.put("IDS_ApplyFunctionNameDlg", R.string.IDS_ApplyFunctionNameDlg);
        resourceIds.put("IDS_CreateFunctionNameFromSelectionDlg", R.string.IDS_CreateFunctionNameFromSelectionDlg);
        resourceIds.put("IDS_ViewEquation", R.string.IDS_ViewEquation);
        resourceIds.put("IDS_CalcType", R.string.IDS_CalcType);
        resourceIds.put("IDS_CalcTypeAuto", R.string.IDS_CalcTypeAuto);
        resourceIds.put("IDS_CalcTypeManual", R.string.IDS_CalcTypeManual);
        resourceIds.put("IDS_CalcImmediately", R.string.IDS_CalcImmediately);
        resourceIds.put("IDS_CalcAll", R.string.IDS_CalcAll);

        resourceIds.put("IDS_Data", R.string.IDS_Data);
        resourceIds.put("IDS_DataSortDlg", R.string.IDS_DataSortDlg);
        resourceIds.put("IDS_AutoDataFilter", R.string.IDS_AutoDataFilter);
        resourceIds.put("IDS_AutoDataFilterRecalc", R.string.IDS_AutoDataFilterRecalc);
        resourceIds.put("IDS_ShowAllDataFilter", R.string.IDS_ShowAllDataFilter);
        resourceIds.put("IDS_AdvancedDataFilterDlg", R.string.IDS_AdvancedDataFilterDlg);

        resourceIds.put("IDS_PivotTableDlg", R.string.IDS_PivotTableDlg);
        resourceIds.put("IDS_PivotTableRefresh", R.string.IDS_PivotTableRefresh);
        resourceIds.put("IDS_PivotTableFieldSettingDlg", R.string.IDS_PivotTableFieldSettingDlg);
        resourceIds.put("IDS_PivotTableDataFieldSettingDlg", R.string.IDS_PivotTableDataFieldSettingDlg);
        resourceIds.put("IDS_PivotTableGroup", R.string.IDS_PivotTableGroup);
        resourceIds.put("IDS_PivotTableUngroup", R.string.IDS_PivotTableUngroup);
        resourceIds.put("IDS_PivotTableHideItem", R.string.IDS_PivotTableHideItem);

        resourceIds.put("IDS_PartialSumDlg", R.string.IDS_PartialSumDlg);

        resourceIds.put("IDS_DataGroup", R.string.IDS_DataGroup);
        resourceIds.put("IDS_HideDataGroup", R.string.IDS_HideDataGroup);
        resourceIds.put("IDS_ShowDataGroup", R.string.IDS_ShowDataGroup);
        resourceIds.put("IDS_SetDataGroupDlg", R.string.IDS_SetDataGroupDlg);
        resourceIds.put("IDS_ResetDataGroupDlg", R.string.IDS_ResetDataGroupDlg);
        resourceIds.put("IDS_ResetDataGroup", R.string.IDS_ResetDataGroup);

        resourceIds.put("IDS_DataRecordDlg", R.string.IDS_DataRecordDlg);
        resourceIds.put("IDS_DataMergeDlg", R.string.IDS_DataMergeDlg);
        resourceIds.put("IDS_SplitTextDlg", R.string.IDS_SplitTextDlg);
        resourceIds.put("IDS_MergeTextDlg", R.string.IDS_MergeTextDlg);

        resourceIds.put("IDS_DataScenarioDlg", R.string.IDS_DataScenarioDlg);
        resourceIds.put("IDS_FindTargetValueDlg", R.string.IDS_FindTargetValueDlg);

        resourceIds.put("IDS_DataAnalysisDlg", R.string.IDS_DataAnalysisDlg);

        // These sort keys are separate from IDS_AscendingSort and IDS_DescendingSort. A caller
        // must pick the key whose text it wants, since neither set aliases the other.
        resourceIds.put("IDS_STR_ASCENT", R.string.IDS_STR_ASCENT);
        resourceIds.put("IDS_STR_DESCENT", R.string.IDS_STR_DESCENT);
        resourceIds.put("IDS_SORT_CUSTOM_LIST", R.string.IDS_SORT_CUSTOM_LIST);
        resourceIds.put("IDS_NEWITEM", R.string.IDS_NEWITEM);
        resourceIds.put("IDS_SAME_SORT_ORDER", R.string.IDS_SAME_SORT_ORDER);
        resourceIds.put("SSERROR_USERLIST_EMPTY_STRING", R.string.SSERROR_USERLIST_EMPTY_STRING);

        resourceIds.put("IDS_SCE_SAME_NAME", R.string.IDS_SCE_SAME_NAME);
        resourceIds.put("IDS_SCE_CHANGE_CELL_PLS", R.string.IDS_SCE_CHANGE_CELL_PLS);
        resourceIds.put("IDS_SCE_NAME", R.string.IDS_SCE_NAME);

        resourceIds.put("IDS_MODIFYCELL_HAS_FORMULA", R.string.IDS_MODIFYCELL_HAS_FORMULA);
        resourceIds.put("IDS_MSG_RESULT_CELL", R.string.IDS_MSG_RESULT_CELL);
        resourceIds.put("IDS_INVALID_REF", R.string.IDS_INVALID_REF);

        resourceIds.put("IDS_PasteEquation", R.string.IDS_PasteEquation);

        resourceIds.put("IDS_PasteIgnoreBorder", R.string.IDS_PasteIgnoreBorder);
        resourceIds.put("IDS_PasteFormat", R.string.IDS_PasteFormat);
        resourceIds.put("IDS_PasteConnection", R.string.IDS_PasteConnection);
        resourceIds.put("IDS_PasteImage", R.string.IDS_PasteImage);
        resourceIds.put("IDS_CellFormat", R.string.IDS_CellFormat);
        // IDS_CellFormatPercent and IDS_CellFormatPercentStyle are distinct keys, as are the Comma
        // pair. IDS_CellFormatLongDate is put further down, not in this group.
        resourceIds.put("IDS_CellFormatGeneral", R.string.IDS_CellFormatGeneral);
        resourceIds.put("IDS_CellFormatNumber", R.string.IDS_CellFormatNumber);
        resourceIds.put("IDS_CellFormatCurrency", R.string.IDS_CellFormatCurrency);
        resourceIds.put("IDS_CellFormatAccount", R.string.IDS_CellFormatAccount);
        resourceIds.put("IDS_CellFormatComma", R.string.IDS_CellFormatComma);
        resourceIds.put("IDS_CellFormatDate", R.string.IDS_CellFormatDate);
        resourceIds.put("IDS_CellFormatTime", R.string.IDS_CellFormatTime);
        resourceIds.put("IDS_CellFormatPercent", R.string.IDS_CellFormatPercent);
        resourceIds.put("IDS_CellFormatFraction", R.string.IDS_CellFormatFraction);
        resourceIds.put("IDS_CellFormatExponent", R.string.IDS_CellFormatExponent);

        // Only these six currency keys exist. Building "IDS_Currency" plus any other name returns
        // null.
        resourceIds.put("IDS_CurrencyWon", R.string.IDS_CurrencyWon);
        resourceIds.put("IDS_CurrencyDollar", R.string.IDS_CurrencyDollar);
        resourceIds.put("IDS_CurrencyPound", R.string.IDS_CurrencyPound);
        resourceIds.put("IDS_CurrencyEuro", R.string.IDS_CurrencyEuro);
        resourceIds.put("IDS_CurrencyYen", R.string.IDS_CurrencyYen);
        resourceIds.put("IDS_CurrencyYuan", R.string.IDS_CurrencyYuan);

        resourceIds.put("IDS_IncDigit", R.string.IDS_IncDigit);
        resourceIds.put("IDS_DecDigit", R.string.IDS_DecDigit);

        resourceIds.put("IDS_CellBorderColorList", R.string.IDS_CellBorderColorList);
        resourceIds.put("IDS_CellBorderDefaultColor", R.string.IDS_CellBorderDefaultColor);

        resourceIds.put("IDS_CellBorderStyleList", R.string.IDS_CellBorderStyleList);

        resourceIds.put("IDS_CellColor", R.string.IDS_CellColor);
        resourceIds.put("IDS_EmptyColor", R.string.IDS_EmptyColor);

        resourceIds.put("IDS_CellHatchList", R.string.IDS_CellHatchList);
        resourceIds.put("IDS_NoCellHatch", R.string.IDS_NoCellHatch);

        resourceIds.put("IDS_CellLuminanceList", R.string.IDS_CellLuminanceList);
        resourceIds.put("IDS_CellDark", R.string.IDS_CellDark);
        resourceIds.put("IDS_CellBright", R.string.IDS_CellBright);
        resourceIds.put("IDS_NoCellLuminance", R.string.IDS_NoCellLuminance);

        resourceIds.put("IDS_WordWrap", R.string.IDS_WordWrap);
        resourceIds.put("IDS_FitCell", R.string.IDS_FitCell);

        resourceIds.put("IDS_TooBox_MergeCell", R.string.IDS_TooBox_MergeCell);
        resourceIds.put("IDS_MergeCellCenter", R.string.IDS_MergeCellCenter);
        resourceIds.put("IDS_MergeAcross", R.string.IDS_MergeAcross);
        resourceIds.put("IDS_MergeCellDefault", R.string.IDS_MergeCellDefault);

        resourceIds.put("IDS_FunctionMaxDlg", R.string.IDS_FunctionMaxDlg);
        resourceIds.put("IDS_FunctionMinDlg", R.string.IDS_FunctionMinDlg);
        resourceIds.put("IDS_FunctionRound", R.string.IDS_FunctionRound);
        resourceIds.put("IDS_FunctionMaxValueDlg", R.string.IDS_FunctionMaxValueDlg);
        resourceIds.put("IDS_FunctionFindRanking", R.string.IDS_FunctionFindRanking);
        resourceIds.put("IDS_FunctionAutoSum", R.string.IDS_FunctionAutoSum);
        resourceIds.put("IDS_FunctionSumDlg", R.string.IDS_FunctionSumDlg);
        resourceIds.put("IDS_FunctionAverDlg", R.string.IDS_FunctionAverDlg);
        resourceIds.put("IDS_FunctionCountDlg", R.string.IDS_FunctionCountDlg);

        // Thirteen function-list keys share the "FunctionList" suffix. A category name outside
        // these thirteen returns null.
        resourceIds.put("IDS_RecentFunctionList", R.string.IDS_RecentFunctionList);
        resourceIds.put("IDS_FinanceFunctionList", R.string.IDS_FinanceFunctionList);
        resourceIds.put("IDS_StringFunctionList", R.string.IDS_StringFunctionList);
        resourceIds.put("IDS_SearchFunctionList", R.string.IDS_SearchFunctionList);
        resourceIds.put("IDS_LogicalFunctionList", R.string.IDS_LogicalFunctionList);
        resourceIds.put("IDS_DateTimeFunctionList", R.string.IDS_DateTimeFunctionList);
        resourceIds.put("IDS_EtcFunctionList", R.string.IDS_EtcFunctionList);
        resourceIds.put("IDS_MathFunctionList", R.string.IDS_MathFunctionList);
        resourceIds.put("IDS_TrigonometricFunctionList", R.string.IDS_TrigonometricFunctionList);
        resourceIds.put("IDS_StatisticFunctionList", R.string.IDS_StatisticFunctionList);
        resourceIds.put("IDS_InformationFunctionList", R.string.IDS_InformationFunctionList);
        resourceIds.put("IDS_ScienceFunctionList", R.string.IDS_ScienceFunctionList);
        resourceIds.put("IDS_DatabaseFunctionList", R.string.IDS_DatabaseFunctionList);

        // The pivot-field sort keys are spelled AscendSort and DescendSort, not AscendingSort. A
        // key formed by analogy with the first two returns null.
        resourceIds.put("IDS_AscendingSort", R.string.IDS_AscendingSort);
        resourceIds.put("IDS_DescendingSort", R.string.IDS_DescendingSort);
        resourceIds.put("IDS_PivotFieldAscendSort", R.string.IDS_PivotFieldAscendSort);
        resourceIds.put("IDS_PivotFieldDescendSort", R.string.IDS_PivotFieldDescendSort);

        // These find-dialog labels are separate from the IDC_..._FNR_ keys put later. Text for one
        // dialog does not resolve through the other's keys.
        resourceIds.put("IDS_FindDlgLabel_Title", R.string.IDS_FindDlgLabel_Title);
        resourceIds.put("IDS_FindDlgLabel_FindWhat", R.string.IDS_FindDlgLabel_FindWhat);
        resourceIds.put("IDS_FindDlgLabel_Range", R.string.IDS_FindDlgLabel_Range);
        resourceIds.put("IDS_FindDlgLabel_Order", R.string.IDS_FindDlgLabel_Order);
        resourceIds.put("IDS_FindDlgLabel_Target", R.string.IDS_FindDlgLabel_Target);
        resourceIds.put("IDS_FindDlgLabel_MatchCase", R.string.IDS_FindDlgLabel_MatchCase);
        resourceIds.put("IDS_FindDlgLabel_MatchEntireCell", R.string.IDS_FindDlgLabel_MatchEntireCell);
        resourceIds.put("IDS_FindDlgLabel_IgnoreSpacing", R.string.IDS_FindDlgLabel_IgnoreSpacing);
        resourceIds.put("IDS_FindDlgLabel_Advanced", R.string.IDS_FindDlgLabel_Advanced);
        resourceIds.put("IDS_FindDlgLabel_FindNext", R.string.IDS_FindDlgLabel_FindNext);
        resourceIds.put("IDS_FindDlgLabel_FindAll", R.string.IDS_FindDlgLabel_FindAll);
        resourceIds.put("IDS_FindDlgLabel_Replace", R.string.IDS_FindDlgLabel_Replace);

        resourceIds.put("IDS_HanCellAboutDlg", R.string.IDS_HanCellAboutDlg);
        resourceIds.put("IDS_LinkExternDocDlg", R.string.IDS_LinkExternDocDlg);
        resourceIds.put("IDS_LockCell", R.string.IDS_LockCell);
        resourceIds.put("IDS_ToggleRowColHeader", R.string.IDS_ToggleRowColHeader);
        resourceIds.put("IDS_ToggleEquation", R.string.IDS_ToggleEquation);
        resourceIds.put("IDS_ToggleSelectRow", R.string.IDS_ToggleSelectRow);
        resourceIds.put("IDS_ToggleSelectCol", R.string.IDS_ToggleSelectCol);
        resourceIds.put("IDS_ToggleRefCell", R.string.IDS_ToggleRefCell);
        resourceIds.put("IDS_CellFormatPercentStyle", R.string.IDS_CellFormatPercentStyle);
        resourceIds.put("IDS_CellFormatCommaStyle", R.string.IDS_CellFormatCommaStyle);

        resourceIds.put("IDS_InsertCells", R.string.IDS_InsertCells);
        resourceIds.put("IDS_InsertCells_Right", R.string.IDS_InsertCells_Right);
        resourceIds.put("IDS_InsertCells_Down", R.string.IDS_InsertCells_Down);
        resourceIds.put("IDS_DeleteCells", R.string.IDS_DeleteCells);
        resourceIds.put("IDS_DeleteCells_Left", R.string.IDS_DeleteCells_Left);
        resourceIds.put("IDS_DeleteCells_Top", R.string.IDS_DeleteCells_Top);

        resourceIds.put("IDS_CellsHide", R.string.IDS_CellsHide);
        resourceIds.put("IDS_OtherFunctionDlg", R.string.IDS_OtherFunctionDlg);
        resourceIds.put("IDS_Status_Bar", R.string.IDS_Status_Bar);
        resourceIds.put("IDS_Workspaces_Shape", R.string.IDS_Workspaces_Shape);
        resourceIds.put("IDS_Workspaces_Picture", R.string.IDS_Workspaces_Picture);
        resourceIds.put("IDS_SpacingDecrease", R.string.IDS_SpacingDecrease);
        resourceIds.put("IDS_SpacingIncrease", R.string.IDS_SpacingIncrease);
        resourceIds.put("IDS_Para_Top", R.string.IDS_Para_Top);
        resourceIds.put("IDS_Para_VCenter", R.string.IDS_Para_VCenter);
        resourceIds.put("IDS_Para_Bottom", R.string.IDS_Para_Bottom);
        resourceIds.put("IDS_Decrease_LeftMargin", R.string.IDS_Decrease_LeftMargin);
        resourceIds.put("IDS_Increase_LeftMargin", R.string.IDS_Increase_LeftMargin);
        resourceIds.put("IDS_View_Fix", R.string.IDS_View_Fix);
        resourceIds.put("IDS_Insert_Paste_Cells", R.string.IDS_Insert_Paste_Cells);
        resourceIds.put("IDS_Format_NumberToText", R.string.IDS_Format_NumberToText);
        resourceIds.put("IDS_Format_TextToNumber", R.string.IDS_Format_TextToNumber);
        resourceIds.put("IDS_Picture_Shape", R.string.IDS_Picture_Shape);
        resourceIds.put("IDS_CellWidthEqual", R.string.IDS_CellWidthEqual);
        resourceIds.put("IDS_CellHeightEqual", R.string.IDS_CellHeightEqual);
        resourceIds.put("IDS_ClipArtDlg", R.string.IDS_ClipArtDlg);
        resourceIds.put("IDS_CameraPicture", R.string.IDS_CameraPicture);
        resourceIds.put("IDS_Sparkline", R.string.IDS_Sparkline);
        resourceIds.put("IDS_SparklineLineSparkDlg", R.string.IDS_SparklineLineSparkDlg);
        resourceIds.put("IDS_SparklineColumnSparkDlg", R.string.IDS_SparklineColumnSparkDlg);
        resourceIds.put("IDS_SparklineStackedSparkDlg", R.string.IDS_SparklineStackedSparkDlg);
        resourceIds.put("IDS_SparklineGroupDeleteCurrent", R.string.IDS_SparklineGroupDeleteCurrent);
        resourceIds.put("IDS_SparklineGroupDeleteGroup", R.string.IDS_SparklineGroupDeleteGroup);
        // These keys are taken as written, including the spelling of the shared
        // "ConditionFormatStess" stem. A lookup with any other spelling returns null.
        resourceIds.put("IDS_ConditionFormatStess", R.string.IDS_ConditionFormatStess);
        resourceIds.put("IDS_ConditionFormatStessGreaterDlg", R.string.IDS_ConditionFormatStessGreaterDlg);
        resourceIds.put("IDS_ConditionFormatStessSmallerDlg", R.string.IDS_ConditionFormatStessSmallerDlg);
        resourceIds.put("IDS_ConditionFormatStessBetweenDlg", R.string.IDS_ConditionFormatStessBetweenDlg);
        resourceIds.put("IDS_ConditionFormatStessSameDlg", R.string.IDS_ConditionFormatStessSameDlg);
        resourceIds.put("IDS_ConditionFormatStessIncludeTextDlg", R.string.IDS_ConditionFormatStessIncludeTextDlg);
        resourceIds.put("IDS_ConditionFormatStessDateDlg", R.string.IDS_ConditionFormatStessDateDlg);
        resourceIds.put("IDS_ConditionFormatStessDuplicateDlg", R.string.IDS_ConditionFormatStessDuplicateDlg);
        resourceIds.put("IDS_ConditionFormatTopBottom", R.string.IDS_ConditionFormatTopBottom);
        resourceIds.put("IDS_ConditionFormatTopBottomTop10Dlg", R.string.IDS_ConditionFormatTopBottomTop10Dlg);
        resourceIds.put("IDS_ConditionFormatTopBottomTop10percentDlg", R.string.IDS_ConditionFormatTopBottomTop10percentDlg);
        resourceIds.put("IDS_ConditionFormatTopBottomBottom10Dlg", R.string.IDS_ConditionFormatTopBottomBottom10Dlg);
        resourceIds.put("IDS_ConditionFormatTopBottomBottom10percentDlg", R.string.IDS_ConditionFormatTopBottomBottom10percentDlg);
        resourceIds.put("IDS_ConditionFormatTopBottomOverAverageDlg", R.string.IDS_ConditionFormatTopBottomOverAverageDlg);
        resourceIds.put("IDS_ConditionFormatTopBottomUnderAverageDlg", R.string.IDS_ConditionFormatTopBottomUnderAverageDlg);
        resourceIds.put("IDS_ConditionFormatDatabar", R.string.IDS_ConditionFormatDatabar);
        resourceIds.put("IDS_ConditionFormatDatabarGradientFill", R.string.IDS_ConditionFormatDatabarGradientFill);
        resourceIds.put("IDS_ConditionFormatDatabarSolidFill", R.string.IDS_ConditionFormatDatabarSolidFill);
        resourceIds.put("IDS_ConditionFormatGradation", R.string.IDS_ConditionFormatGradation);
        resourceIds.put("IDS_ConditionFormatDeleteRule", R.string.IDS_ConditionFormatDeleteRule);
        resourceIds.put("IDS_ConditionFormatDeleteRuleSelectCell", R.string.IDS_ConditionFormatDeleteRuleSelectCell);
        resourceIds.put("IDS_ConditionFormatDeleteRuleSheet", R.string.IDS_ConditionFormatDeleteRuleSheet);
        resourceIds.put("IDS_TRACKINGTOOLTIP_FORMAT_TRANSLATION", R.string.IDS_TRACKINGTOOLTIP_FORMAT_TRANSLATION);
        resourceIds.put("IDS_TRACKINGTOOLTIP_FORMAT_SCALE", R.string.IDS_TRACKINGTOOLTIP_FORMAT_SCALE);
        resourceIds.put("IDS_TRACKINGTOOLTIP_FORMAT_ROTATION", R.string.IDS_TRACKINGTOOLTIP_FORMAT_ROTATION);

        resourceIds.put("IDS_WORDSHOPINIT", R.string.IDS_WORDSHOPINIT);
        resourceIds.put("IDS_WORDSHOP_FONT", R.string.IDS_WORDSHOP_FONT);

        resourceIds.put("IDS_AskToSave", R.string.IDS_AskToSave);

        // The HclBook_ prefix is part of each key. "SSERROR_INVALID_FONTSIZE" without it is not a
        // key, although some SSERROR_ keys, such as SSERROR_USERLIST_EMPTY_STRING, are registered
        // with no prefix at all.
        resourceIds.put("HclBook_SSERROR_DATA_FILTER_EMPTY_RANGE", R.string.HclBook_SSERROR_DATA_FILTER_EMPTY_RANGE);
        resourceIds.put("HclBook_SSERROR_INVALID_FONTSIZE", R.string.HclBook_SSERROR_INVALID_FONTSIZE);
        resourceIds.put("HclBook_SSERROR_LOCKED_BOOK_CANT_CHANGE_SHEET_NAME", R.string.HclBook_SSERROR_LOCKED_BOOK_CANT_CHANGE_SHEET_NAME);
        resourceIds.put("HclBook_SSERROR_CAN_NOT_DO_DUE_FILTER", R.string.HclBook_SSERROR_CAN_NOT_DO_DUE_FILTER);
        resourceIds.put("HclBook_SSERROR_NOT_ALL_RECORDS_COPIED", R.string.HclBook_SSERROR_NOT_ALL_RECORDS_COPIED);
        resourceIds.put("HclBook_SSERROR_REFERENCE_NOT_VALID", R.string.HclBook_SSERROR_REFERENCE_NOT_VALID);
        resourceIds.put("HclBook_SSERROR_FILTER_TOP10_NO_NUMBERS_IN_RANGE", R.string.HclBook_SSERROR_FILTER_TOP10_NO_NUMBERS_IN_RANGE);
        resourceIds.put("HclBook_SSERROR_FILTER_TOOMANYITEMS", R.string.HclBook_SSERROR_FILTER_TOOMANYITEMS);
        resourceIds.put("HclBook_SSERROR_INCORRECT_CHOICE", R.string.HclBook_SSERROR_INCORRECT_CHOICE);
        resourceIds.put("HclBook_SSERROR_DATALIST_DATA_ABSENT", R.string.HclBook_SSERROR_DATALIST_DATA_ABSENT);
        resourceIds.put("HclBook_IDS_UNKNOWN_PAPER", R.string.HclBook_IDS_UNKNOWN_PAPER);
        resourceIds.put("HclBook_SSERROR_NOT_SAME_SIZE", R.string.HclBook_SSERROR_NOT_SAME_SIZE);

        resourceIds.put("IDS_AutoSave_Msg", R.string.IDS_AutoSave_Msg);
        resourceIds.put("IDS_AutoSave_Title", R.string.IDS_AutoSave_Title);
        resourceIds.put("IDS_EditCell", R.string.IDS_EditCell);
        resourceIds.put("IDS_VerticalAlignment", R.string.IDS_VerticalAlignment);
        resourceIds.put("IDS_EditDeleteValue", R.string.IDS_EditDeleteValue);
        resourceIds.put("IDS_HCellInsertMemo", R.string.IDS_HCellInsertMemo);
        resourceIds.put("IDS_HCellDeleteMemo", R.string.IDS_HCellDeleteMemo);
        resourceIds.put("IDS_HCellShowAllMemo", R.string.IDS_HCellShowAllMemo);
        resourceIds.put("IDS_DeleteObject", R.string.IDS_DeleteObject);
        resourceIds.put("IDS_AlignCatalog", R.string.IDS_AlignCatalog);
        resourceIds.put("IDS_ImagePathCrop", R.string.IDS_ImagePathCrop);
        resourceIds.put("IDS_shapesOrder", R.string.IDS_shapesOrder);
        resourceIds.put("IDS_MSG_TOOMANY_MODIFY_CELL", R.string.IDS_MSG_TOOMANY_MODIFY_CELL);

        resourceIds.put("SSERROR_SPARKLINE_RANGE_ERROR", R.string.SSERROR_SPARKLINE_RANGE_ERROR);

        resourceIds.put("IDS_HCellSetupPageDlg", R.string.IDS_HCellSetupPageDlg);
        resourceIds.put("IDS_HCellMessageBoxTitle", R.string.IDS_HCellMessageBoxTitle);

        resourceIds.put("IDS_NewDocumentName", R.string.IDS_NewDocumentName);
        resourceIds.put("IDS_OpenDocument", R.string.IDS_OpenDocument);
        resourceIds.put("IDS_SaveDocument", R.string.IDS_SaveDocument);
        resourceIds.put("IDS_CompleteToSave", R.string.IDS_CompleteToSave);
        // The HclUR_ prefix must be passed as written. Without it the lookup returns null.
        resourceIds.put("HclUR_SSERROR_CELL_NOT_FOUND", R.string.HclUR_SSERROR_CELL_NOT_FOUND);

        // For these long keys the map key and the R field name are identical. Callers must pass
        // the whole string, including the triple underscores between segments, and a lookup using
        // only the trailing part returns null.
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_COLUMN_IDC_PICKERRANGE_DATA", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_COLUMN_IDC_PICKERRANGE_DATA);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_COLUMN_IDC_PICKERRANGE_POSITION", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_COLUMN_IDC_PICKERRANGE_POSITION);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_LINE_IDC_PICKERRANGE_DATA", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_LINE_IDC_PICKERRANGE_DATA);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_LINE_IDC_PICKERRANGE_POSITION", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_LINE_IDC_PICKERRANGE_POSITION);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_STACKED_IDC_PICKERRANGE_DATA", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_STACKED_IDC_PICKERRANGE_DATA);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_STACKED_IDC_PICKERRANGE_POSITION", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_STACKED_IDC_PICKERRANGE_POSITION);
        resourceIds.put("IDS_ClearSparkline", R.string.IDS_ClearSparkline);
        resourceIds.put("IDS_RemoveHyperlink", R.string.IDS_RemoveHyperlink);
        resourceIds.put("IDS_SheetGroupCancel", R.string.IDS_SheetGroupCancel);
        resourceIds.put("IDS_SelectAllSheets", R.string.IDS_SelectAllSheets);

        // This key is a different entry from "IDS_RemoveSheet" because HashMap keys are case
        // sensitive. The two can resolve to different text.
        resourceIds.put("IDS_REMOVESHEET", R.string.IDS_REMOVESHEET);
        resourceIds.put("IDS_DELETE", R.string.IDS_DELETE);
        // This pairs with IDS_View_Fix as two keys. The case of the F in UnFix must match exactly.
        resourceIds.put("IDS_View_UnFix", R.string.IDS_View_UnFix);
        resourceIds.put("IDS_MultipleInput", R.string.IDS_MultipleInput);
        resourceIds.put("IDS_ArrayInput", R.string.IDS_ArrayInput);
        resourceIds.put("IDS_AUTOSAVE_NOTIFY_SAVE", R.string.IDS_AUTOSAVE_NOTIFY_SAVE);
        resourceIds.put("IDS_ChartDataDlg", R.string.IDS_ChartDataDlg);

        resourceIds.put("IDS_Notify_Save_Readonly", R.string.IDS_Notify_Save_Readonly);
        resourceIds.put("IDS_OpenHyperlink", R.string.IDS_OpenHyperlink);
        resourceIds.put("IDS_CellFormatLongDate", R.string.IDS_CellFormatLongDate);

        resourceIds.put("IDS_SheetList", R.string.IDS_SheetList);
        resourceIds.put("IDS_InputFormula", R.string.IDS_InputFormula);

        resourceIds.put("IDS_MoveNextCell", R.string.IDS_MoveNextCell);
        resourceIds.put("IDS_MoveDownCell", R.string.IDS_MoveDownCell);
        resourceIds.put("IDS_InputEnterText", R.string.IDS_InputEnterText);

        resourceIds.put("IDS_ChangeRefType", R.string.IDS_ChangeRefType);

        resourceIds.put("IDS_Task_Message_Printing", R.string.IDS_Task_Message_Printing);
        resourceIds.put("IDS_Input", R.string.IDS_Input);

        resourceIds.put("IDS_PrintArea", R.string.IDS_PrintArea);
        resourceIds.put("IDS_SetPrintArea", R.string.IDS_SetPrintArea);
        resourceIds.put("IDS_ClearPrintArea", R.string.IDS_ClearPrintArea);

        // The singular "IDS_InsertCell" is a key of its own beside the plural "IDS_InsertCells".
        // Dropping or adding the final s switches resources.
        resourceIds.put("IDS_InsertCell", R.string.IDS_InsertCell);

        resourceIds.put("IDS_Sorting", R.string.IDS_Sorting);

        resourceIds.put("IDS_ERROR_Should_Not_Add_Sheets", R.string.IDS_ERROR_Should_Not_Add_Sheets);
        resourceIds.put("IDS_PivotTableOptionDlg", R.string.IDS_PivotTableOptionDlg);

        resourceIds.put("IDS_RenameSheet", R.string.IDS_RenameSheet);
        resourceIds.put("IDS_InProgress", R.string.IDS_InProgress);
        resourceIds.put("IDS_Searching", R.string.IDS_Searching);
        resourceIds.put("IDS_Task_Progress_Message_Work_Canceling", R.string.IDS_Task_Progress_Message_Work_Canceling);
        resourceIds.put("IDS_NoWritePermissionOnExtSD", R.string.IDS_NoWritePermissionOnExtSD);
        resourceIds.put("IDS_cannot_use_printer", R.string.IDS_cannot_use_printer);

        resourceIds.put("IDS_DataValidateDlg", R.string.IDS_DataValidateDlg);

        resourceIds.put("IDS_Find_GotoSpecialDlg", R.string.IDS_Find_GotoSpecialDlg);
        resourceIds.put("IDS_Find_Goto_Formula", R.string.IDS_Find_Goto_Formula);
        resourceIds.put("IDS_Find_Goto_Comments", R.string.IDS_Find_Goto_Comments);
        resourceIds.put("IDS_Find_Goto_ConditionalFormat", R.string.IDS_Find_Goto_ConditionalFormat);
        resourceIds.put("IDS_Find_Goto_Constant", R.string.IDS_Find_Goto_Constant);

        resourceIds.put("IDS_CellFillCopyCell", R.string.IDS_CellFillCopyCell);
        resourceIds.put("IDS_CellFillLinearTrend", R.string.IDS_CellFillLinearTrend);
        resourceIds.put("IDS_CellFillGrowthTrend", R.string.IDS_CellFillGrowthTrend);
        resourceIds.put("IDS_CellFillDataSeries", R.string.IDS_CellFillDataSeries);
        resourceIds.put("IDS_CellFillFormatting", R.string.IDS_CellFillFormatting);
        resourceIds.put("IDS_CellFillWithoutFormatting", R.string.IDS_CellFillWithoutFormatting);
        resourceIds.put("IDS_CellFillDays", R.string.IDS_CellFillDays);
        resourceIds.put("IDS_CellFillWeekdays", R.string.IDS_CellFillWeekdays);
        resourceIds.put("IDS_CellFillMonths", R.string.IDS_CellFillMonths);
        resourceIds.put("IDS_CellFillYears", R.string.IDS_CellFillYears);

        resourceIds.put("IDS_PreviewPortrait", R.string.IDS_PreviewPortrait);
        resourceIds.put("IDS_PreviewLandscape", R.string.IDS_PreviewLandscape);
        resourceIds.put("IDS_NormalView", R.string.IDS_NormalView);
        resourceIds.put("IDS_PageBreakPreView", R.string.IDS_PageBreakPreView);

        resourceIds.put("IDS_TOOLTIP_COLWIDTH", R.string.IDS_TOOLTIP_COLWIDTH);
        resourceIds.put("IDS_TOOLTIP_ROWHEIGHT", R.string.IDS_TOOLTIP_ROWHEIGHT);

        resourceIds.put("IDS_SnapToShapes", R.string.IDS_SnapToShapes);
        resourceIds.put("IDS_SnapToGridlines", R.string.IDS_SnapToGridlines);

        resourceIds.put("IDS_BackGroundDlg", R.string.IDS_BackGroundDlg);
        resourceIds.put("IDS_BackGround_Delete", R.string.IDS_BackGround_Delete);

        resourceIds.put("IDS_QuickFormula", R.string.IDS_QuickFormula);

        resourceIds.put("IDS_SelectCountry", R.string.IDS_SelectCountry);
        resourceIds.put("IDS_UnexportableFileFormat", R.string.IDS_UnexportableFileFormat);
        resourceIds.put("IDS_TransactionTooLarge", R.string.IDS_TransactionTooLarge);
        // This key uses lowercase and no prefix, unlike most around it. Lookups must match it
        // exactly.
        resourceIds.put("msg_cannot_cancel_open", R.string.msg_cannot_cancel_open);
        resourceIds.put("IDS_ObjectFileMsg", R.string.IDS_ObjectFileMsg);
        resourceIds.put("IDS_Browse", R.string.IDS_Browse);
        resourceIds.put("IDS_InsertOleDlg", R.string.IDS_InsertOleDlg);
        resourceIds.put("IDS_InputHanJa", R.string.IDS_InputHanJa);
        resourceIds.put("IDS_ShowExportOleObject", R.string.IDS_ShowExportOleObject);
        resourceIds.put("IDS_OLE_IO_NOFILE", R.string.IDS_OLE_IO_NOFILE);
        resourceIds.put("IDS_Ole_File_Name", R.string.IDS_Ole_File_Name);

        resourceIds.put("IDS_SegmentEdit", R.string.IDS_SegmentEdit);
        resourceIds.put("IDS_InsertPoint", R.string.IDS_InsertPoint);
        resourceIds.put("IDS_RemovePoint", R.string.IDS_RemovePoint);
        resourceIds.put("IDS_SoftPoint", R.string.IDS_SoftPoint);
        resourceIds.put("IDS_LinePoint", R.string.IDS_LinePoint);
        resourceIds.put("IDS_EdgePoint", R.string.IDS_EdgePoint);
        resourceIds.put("IDS_RemoveSegment", R.string.IDS_RemoveSegment);
        resourceIds.put("IDS_LineSegment", R.string.IDS_LineSegment);
        resourceIds.put("IDS_CurveSegment", R.string.IDS_CurveSegment);
        resourceIds.put("IDS_OpenPathSegment", R.string.IDS_OpenPathSegment);
        resourceIds.put("IDS_ClosePathSegment", R.string.IDS_ClosePathSegment);
        resourceIds.put("IDS_EndSegmentEdit", R.string.IDS_EndSegmentEdit);
        resourceIds.put("IDS_Lock_opening", R.string.IDS_Lock_opening);
        resourceIds.put("IDS_Lock_saving", R.string.IDS_Lock_saving);

        resourceIds.put("IDS_SmartTable", R.string.IDS_SmartTable);
        resourceIds.put("IDS_SmartTable_Name", R.string.IDS_SmartTable_Name);
        resourceIds.put("IDS_SmartTable_Resize", R.string.IDS_SmartTable_Resize);
        resourceIds.put("IDS_SmartTable_To_Range", R.string.IDS_SmartTable_To_Range);

        resourceIds.put("IDS_SmartTable_Header_Row", R.string.IDS_SmartTable_Header_Row);
        resourceIds.put("IDS_SmartTable_Sum_Row", R.string.IDS_SmartTable_Sum_Row);
        resourceIds.put("IDS_SmartTable_First_Col", R.string.IDS_SmartTable_First_Col);
        resourceIds.put("IDS_SmartTable_Last_Col", R.string.IDS_SmartTable_Last_Col);
        resourceIds.put("IDS_SmartTable_Stripe_Col", R.string.IDS_SmartTable_Stripe_Col);
        resourceIds.put("IDS_SmartTable_Stripe_Row", R.string.IDS_SmartTable_Stripe_Row);

        resourceIds.put("IDS_ResetConnection", R.string.IDS_ResetConnection);
        resourceIds.put("IDS_StraightConnection", R.string.IDS_StraightConnection);
        resourceIds.put("IDS_BentConnection", R.string.IDS_BentConnection);
        resourceIds.put("IDS_CurvedConnection", R.string.IDS_CurvedConnection);
        resourceIds.put("IDS_Change_Connection", R.string.IDS_Change_Connection);

        resourceIds.put("IDS_SmartTable_To_Range_msg", R.string.IDS_SmartTable_To_Range_msg);
        resourceIds.put("IDS_SmartTable_To_Range_ok", R.string.IDS_SmartTable_To_Range_ok);
        resourceIds.put("IDS_SmartTable_To_Range_cancel", R.string.IDS_SmartTable_To_Range_cancel);
        resourceIds.put("IDS_SmartTable_Resize_Left_Msg", R.string.IDS_SmartTable_Resize_Left_Msg);

        resourceIds.put("IDS_SmartTable_Options", R.string.IDS_SmartTable_Options);

        resourceIds.put("IDS_FormulaAnalysis", R.string.IDS_FormulaAnalysis);
        resourceIds.put("IDS_ToolTraceLinesMenu", R.string.IDS_ToolTraceLinesMenu);
        resourceIds.put("IDS_TraceDependents", R.string.IDS_TraceDependents);
        resourceIds.put("IDS_TracePrecedents", R.string.IDS_TracePrecedents);
        resourceIds.put("IDS_TraceError", R.string.IDS_TraceError);
        resourceIds.put("IDS_RemoveDependentsTraceLine", R.string.IDS_RemoveDependentsTraceLine);
        resourceIds.put("IDS_RemovePrecedentsTraceLine", R.string.IDS_RemovePrecedentsTraceLine);
        resourceIds.put("IDS_RemoveCurrentTraceLine", R.string.IDS_RemoveCurrentTraceLine);
        resourceIds.put("IDS_RemoveAllTraceLines", R.string.IDS_RemoveAllTraceLines);
        resourceIds.put("IDS_DeleteTextInShape", R.string.IDS_DeleteTextInShape);
        resourceIds.put("IDS_SmartTable_Resize_Top_Msg", R.string.IDS_SmartTable_Resize_Top_Msg);
        resourceIds.put("IDS_SmartTable_Resize_Header_Msg", R.string.IDS_SmartTable_Resize_Header_Msg);

        resourceIds.put("IDS_SmartTable_Resize_Intersect_SomeThing_Msg", R.string.IDS_SmartTable_Resize_Intersect_SomeThing_Msg);

        resourceIds.put("IDS_WS_ROW_COL_TITLE", R.string.IDS_WS_ROW_COL_TITLE);
        resourceIds.put("IDS_WS_CALCULATION", R.string.IDS_WS_CALCULATION);

        resourceIds.put("IDS_NOTMATCH_PASSWORD_CUR", R.string.IDS_NOTMATCH_PASSWORD_CUR);
        resourceIds.put("IDS_NOTMATCH_PASSWORD_NEW", R.string.IDS_NOTMATCH_PASSWORD_NEW);

        resourceIds.put("IDS_CalcFormulaDlg", R.string.IDS_CalcFormulaDlg);

        // These fifteen border keys are the whole set. A name built from any other combination of
        // sides and weights returns null, while IDS_CellBorderColorList, IDS_CellBorderStyleList
        // and IDS_CellBorderDefaultColor are separate keys outside this set.
        resourceIds.put("IDS_CellBorderNone", R.string.IDS_CellBorderNone);
        resourceIds.put("IDS_CellBorderBottom", R.string.IDS_CellBorderBottom);
        resourceIds.put("IDS_CellBorderLeft", R.string.IDS_CellBorderLeft);
        resourceIds.put("IDS_CellBorderRight", R.string.IDS_CellBorderRight);
        resourceIds.put("IDS_CellBorderBottomDouble", R.string.IDS_CellBorderBottomDouble);
        resourceIds.put("IDS_CellBorderBottomThick", R.string.IDS_CellBorderBottomThick);
        resourceIds.put("IDS_CellBorderTopBottom", R.string.IDS_CellBorderTopBottom);
        resourceIds.put("IDS_CellBorderTopBottomDouble", R.string.IDS_CellBorderTopBottomDouble);
        resourceIds.put("IDS_CellBorderTopBottomThick", R.string.IDS_CellBorderTopBottomThick);
        resourceIds.put("IDS_CellBorderAll", R.string.IDS_CellBorderAll);
        resourceIds.put("IDS_CellBorderOutline", R.string.IDS_CellBorderOutline);
        resourceIds.put("IDS_CellBorderOutlineThick", R.string.IDS_CellBorderOutlineThick);
        resourceIds.put("IDS_CellBorderHInside", R.string.IDS_CellBorderHInside);
        resourceIds.put("IDS_CellBorderVInside", R.string.IDS_CellBorderVInside);
        resourceIds.put("IDS_CellBorderCross", R.string.IDS_CellBorderCross);

        resourceIds.put("IDS_RegisterSerial", R.string.IDS_RegisterSerial);

        resourceIds.put("IDS_DiagramDataDlg", R.string.IDS_DiagramDataDlg);
        resourceIds.put("IDS_Msg_Fail_Save", R.string.IDS_Msg_Fail_Save);
        resourceIds.put("IDS_SaveAs1DirveDlg", R.string.IDS_SaveAs1DirveDlg);

        resourceIds.put("IDS_DATA_SORT_MORE_Rows", R.string.IDS_DATA_SORT_MORE_Rows);
        resourceIds.put("IDS_DATA_SORT_MORE_Cols", R.string.IDS_DATA_SORT_MORE_Cols);
        resourceIds.put("IDS_DATA_SORT_ADDStand_Msg", R.string.IDS_DATA_SORT_ADDStand_Msg);
        resourceIds.put("IDS_DATA_SORT_ADDStand_Max_Msg", R.string.IDS_DATA_SORT_ADDStand_Max_Msg);
        resourceIds.put("IDS_DATA_SORT_ADDStand_Col", R.string.IDS_DATA_SORT_ADDStand_Col);
        resourceIds.put("IDS_DATA_SORT_ADDStand_Row", R.string.IDS_DATA_SORT_ADDStand_Row);
        resourceIds.put("IDS_DATA_SORT_ADDStand_MSG_Col", R.string.IDS_DATA_SORT_ADDStand_MSG_Col);
        resourceIds.put("IDS_DATA_SORT_ADDStand_MSG_Row", R.string.IDS_DATA_SORT_ADDStand_MSG_Row);
        resourceIds.put("IDS_FILTER_CellStand_Filer", R.string.IDS_FILTER_CellStand_Filer);
        resourceIds.put("IDS_FILTER_FontStand_Filer", R.string.IDS_FILTER_FontStand_Filer);
        resourceIds.put("IDS_FILTER_CellAdd_ColorFilter", R.string.IDS_FILTER_CellAdd_ColorFilter);
        resourceIds.put("IDS_FILTER_FontAdd_ColorFilter", R.string.IDS_FILTER_FontAdd_ColorFilter);
        resourceIds.put("IDS_FILTER_CellAdd_ColorFilter_Cell", R.string.IDS_FILTER_CellAdd_ColorFilter_Cell);
        resourceIds.put("IDS_FILTER_FontAdd_ColorFilter_Font", R.string.IDS_FILTER_FontAdd_ColorFilter_Font);

        // This key is not the resource field name. "IDS_FreeDrawPrev" resolves to
        // R.string.IDS_FreeDrawPrevSheet, so a lookup of "IDS_FreeDrawPrevSheet" returns null.
        // Renaming the key or the resource on its own changes which lookups succeed.
        resourceIds.put("IDS_FreeDrawPrev", R.string.IDS_FreeDrawPrevSheet);
        // This entry splits the same way as the one above. Callers must ask for "IDS_FreeDrawNext"
        // to reach R.string.IDS_FreeDrawNextSheet, because the resource's own name is not a key.
        resourceIds.put("IDS_FreeDrawNext", R.string.IDS_FreeDrawNextSheet);

        resourceIds.put("IDS_DataDuplicationDlg", R.string.IDS_DataDuplicationDlg);

        resourceIds.put("IDS_WS_EditCells", R.string.IDS_WS_EditCells);

        // These margin preset keys are matched exactly. "IDS_PageMargins" plural differs from
        // "IDC_PageMargin" singular.
        resourceIds.put("IDS_PageMargins", R.string.IDS_PageMargins);
        resourceIds.put("IDS_PageMarginUserLastDefined", R.string.IDS_PageMarginUserLastDefined);
        resourceIds.put("IDS_PageMarginsDefault", R.string.IDS_PageMarginsDefault);
        resourceIds.put("IDS_PageMarginsWide", R.string.IDS_PageMarginsWide);
        resourceIds.put("IDS_PageMarginsNarrow", R.string.IDS_PageMarginsNarrow);
        resourceIds.put("IDS_PageMarginsTheOther", R.string.IDS_PageMarginsTheOther);
        resourceIds.put("IDS_CustomMargins", R.string.IDS_CustomMargins);

        resourceIds.put("IDS_Not_Found_File", R.string.IDS_Not_Found_File);
        resourceIds.put("IDS_Accounting_Underline_Color", R.string.IDS_Accounting_Underline_Color);

        // These keys mix upper and lower case, so "IDC_OK" or "IDC_CLOSE" returns null.
        resourceIds.put("IDC_Ok", R.string.IDC_Ok);
        resourceIds.put("IDC_Cancel", R.string.IDC_Cancel);
        resourceIds.put("IDC_Close", R.string.IDC_Close);

        // Lowercase keys in this group and the next few are taken character for character as put
        // here. No case folding or normalising is applied on lookup.
        resourceIds.put("status_container", R.string.status_container);

        resourceIds.put("keyboard_container", R.string.keyboard_container);

        resourceIds.put("keybord_button_group", R.string.keybord_button_group);

        resourceIds.put("keyboard_container_separator", R.string.keyboard_container_separator);

        resourceIds.put("btn_plus", R.string.btn_plus);
        resourceIds.put("btn_minus", R.string.btn_minus);
        resourceIds.put("btn_asterisk", R.string.btn_asterisk);
        resourceIds.put("btn_slash", R.string.btn_slash);
        resourceIds.put("btn_left_parenthesis", R.string.btn_left_parenthesis);
        resourceIds.put("btn_right_parenthesis", R.string.btn_right_parenthesis);
        resourceIds.put("btn_colon", R.string.btn_colon);
        resourceIds.put("btn_semicolon", R.string.btn_semicolon);
        resourceIds.put("btn_percent_sign", R.string.btn_percent_sign);
        resourceIds.put("btn_apostrophe", R.string.btn_apostrophe);
        resourceIds.put("btn_period", R.string.btn_period);
        resourceIds.put("btn_comma", R.string.btn_comma);
        // All ten digit suffixes 0 to 9 are present, so "btn_number_" + d resolves for any single
        // digit d. Listing 0 after 9 has no effect on the map.
        resourceIds.put("btn_number_1", R.string.btn_number_1);
        resourceIds.put("btn_number_2", R.string.btn_number_2);
        resourceIds.put("btn_number_3", R.string.btn_number_3);
        resourceIds.put("btn_number_4", R.string.btn_number_4);
        resourceIds.put("btn_number_5", R.string.btn_number_5);
        resourceIds.put("btn_number_6", R.string.btn_number_6);
        resourceIds.put("btn_number_7", R.string.btn_number_7);
        resourceIds.put("btn_number_8", R.string.btn_number_8);
        resourceIds.put("btn_number_9", R.string.btn_number_9);
        resourceIds.put("btn_number_0", R.string.btn_number_0);
        resourceIds.put("btn_delete", R.string.btn_delete);
        resourceIds.put("btn_enter", R.string.btn_enter);
        resourceIds.put("btn_soft_enter", R.string.btn_soft_enter);
        resourceIds.put("CellSelectionInfo", R.string.CellSelectionInfo);

        resourceIds.put("btn_keyboard", R.string.btn_keyboard);

        resourceIds.put("status_progress", R.string.status_progress);

        resourceIds.put("IDC_EDIT_PASSWORD_DOC_PASSWORD_OPEN", R.string.IDC_EDIT_PASSWORD_DOC_PASSWORD_OPEN);
        resourceIds.put("IDC_STATIC_OPEN_WRITE", R.string.IDC_STATIC_OPEN_WRITE);
        resourceIds.put("IDC_STATIC_OPEN_WRITE_ASK", R.string.IDC_STATIC_OPEN_WRITE_ASK);
        resourceIds.put("IDC_EDIT_PASSWORD_OPEN_PASSWORD", R.string.IDC_EDIT_PASSWORD_OPEN_PASSWORD);
        resourceIds.put("IDC_EDIT_PASSWORD_WRITE_PASSWORD", R.string.IDC_EDIT_PASSWORD_WRITE_PASSWORD);
        resourceIds.put("IDC_PASSWD_R_CUR", R.string.IDC_PASSWD_R_CUR);
        resourceIds.put("IDC_PASSWD_R_NEW", R.string.IDC_PASSWD_R_NEW);
        resourceIds.put("IDC_PASSWD_R_CONFIRM", R.string.IDC_PASSWD_R_CONFIRM);
        resourceIds.put("IDC_PASSWD_W_CUR", R.string.IDC_PASSWD_W_CUR);
        resourceIds.put("IDC_PASSWD_W_NEW", R.string.IDC_PASSWD_W_NEW);
        resourceIds.put("IDC_PASSWD_W_CONFIRM", R.string.IDC_PASSWD_W_CONFIRM);

        resourceIds.put("IDC_SpinNumberOfRowsHeightIncrease", R.string.IDC_SpinNumberOfRowsHeightIncrease);
        resourceIds.put("IDC_SpinNumberOfRowsHeightDecrease", R.string.IDC_SpinNumberOfRowsHeightDecrease);
        resourceIds.put("IDC_EditNumberOfRowsHeightIncrease", R.string.IDC_EditNumberOfRowsHeightIncrease);
        resourceIds.put("IDC_EditNumberOfRowsHeightDecrease", R.string.IDC_EditNumberOfRowsHeightDecrease);

        resourceIds.put("IDC_SpinNumberOfColWidthIncrease", R.string.IDC_SpinNumberOfColWidthIncrease);
        resourceIds.put("IDC_SpinNumberOfColWidthDecrease", R.string.IDC_SpinNumberOfColWidthDecrease);
        resourceIds.put("IDC_EditNumberOfColWidthIncrease", R.string.IDC_EditNumberOfColWidthIncrease);
        resourceIds.put("IDC_EditNumberOfColWidthDecrease", R.string.IDC_EditNumberOfColWidthDecrease);
        resourceIds.put("IDC_EditColWidth", R.string.IDC_EditColWidth);

        // The digit follows PICK directly and only 1 to 3 exist. The IDC_EDIT_PICK keys further
        // down follow the same 1 to 3 range.
        resourceIds.put("IDC_BUTTON_PICK1", R.string.IDC_BUTTON_PICK1);
        resourceIds.put("IDC_BUTTON_PICK2", R.string.IDC_BUTTON_PICK2);
        resourceIds.put("IDC_BUTTON_PICK3", R.string.IDC_BUTTON_PICK3);

        // "IDC_SUMMARY_STATIC" without a suffix is a key of its own, and the numbered keys run
        // from _1 to _6. Building "IDC_SUMMARY_STATIC_" + i resolves for i = 1..6 and returns null
        // for i = 0 or i = 7.
        resourceIds.put("IDC_SUMMARY_STATIC", R.string.IDC_SUMMARY_STATIC);
        resourceIds.put("IDC_SUMMARY_STATIC_1", R.string.IDC_SUMMARY_STATIC_1);
        resourceIds.put("IDC_SUMMARY_STATIC_2", R.string.IDC_SUMMARY_STATIC_2);
        resourceIds.put("IDC_SUMMARY_STATIC_3", R.string.IDC_SUMMARY_STATIC_3);
        resourceIds.put("IDC_SUMMARY_STATIC_4", R.string.IDC_SUMMARY_STATIC_4);
        resourceIds.put("IDC_SUMMARY_STATIC_5", R.string.IDC_SUMMARY_STATIC_5);
        resourceIds.put("IDC_SUMMARY_STATIC_6", R.string.IDC_SUMMARY_STATIC_6);

        // As with the summary series, the bare key stands alone and the suffixes run from _1 to
        // _8. "IDC_STATISTICS_STATIC_" + 9 returns null.
        resourceIds.put("IDC_STATISTICS_STATIC", R.string.IDC_STATISTICS_STATIC);
        resourceIds.put("IDC_STATISTICS_STATIC_1", R.string.IDC_STATISTICS_STATIC_1);
        resourceIds.put("IDC_STATISTICS_STATIC_2", R.string.IDC_STATISTICS_STATIC_2);
        resourceIds.put("IDC_STATISTICS_STATIC_3", R.string.IDC_STATISTICS_STATIC_3);
        resourceIds.put("IDC_STATISTICS_STATIC_4", R.string.IDC_STATISTICS_STATIC_4);
        resourceIds.put("IDC_STATISTICS_STATIC_5", R.string.IDC_STATISTICS_STATIC_5);
        resourceIds.put("IDC_STATISTICS_STATIC_6", R.string.IDC_STATISTICS_STATIC_6);
        resourceIds.put("IDC_STATISTICS_STATIC_7", R.string.IDC_STATISTICS_STATIC_7);
        resourceIds.put("IDC_STATISTICS_STATIC_8", R.string.IDC_STATISTICS_STATIC_8);

        resourceIds.put("IDC_APPNAME", R.string.IDC_APPNAME);
        resourceIds.put("IDC_TITLE", R.string.IDC_TITLE);
        resourceIds.put("IDC_SUBJECT", R.string.IDC_SUBJECT);
        resourceIds.put("IDC_AUTHOR", R.string.IDC_AUTHOR);
        resourceIds.put("IDC_KEYWORDS", R.string.IDC_KEYWORDS);
        resourceIds.put("IDC_COMMENTS", R.string.IDC_COMMENTS);
        resourceIds.put("IDC_TEMPLATE", R.string.IDC_TEMPLATE);
        resourceIds.put("IDC_EDIT_DOC_NAME", R.string.IDC_EDIT_DOC_NAME);
        resourceIds.put("IDC_EDIT_DOC_VER", R.string.IDC_EDIT_DOC_VER);
        resourceIds.put("IDC_EDIT_APP_VER", R.string.IDC_EDIT_APP_VER);
        resourceIds.put("IDC_CREATEDATE", R.string.IDC_CREATEDATE);
        resourceIds.put("IDC_SAVEDBY", R.string.IDC_SAVEDBY);
        resourceIds.put("IDC_REVNUM", R.string.IDC_REVNUM);
        resourceIds.put("IDC_EDITTIME", R.string.IDC_EDITTIME);
        resourceIds.put("IDC_LASTPRINT", R.string.IDC_LASTPRINT);
        resourceIds.put("IDC_LASTSAVE", R.string.IDC_LASTSAVE);

        resourceIds.put("IDC_GOTOREFERENCE", R.string.IDC_GOTOREFERENCE);
        resourceIds.put("IDC_GOTO_LIST", R.string.IDC_GOTO_LIST);
        resourceIds.put("IDC_GOTO_OPTION", R.string.IDC_GOTO_OPTION);

        // The digits in these key names are only part of the name. "IDW_RADIO150" yields a string
        // resource id, not the number 150. Only 25, 50, 75, 100, 150, 200, 300 and 400 are
        // present, so a key built from any other number, such as "IDW_RADIO125", returns null.
        resourceIds.put("IDW_RADIO25", R.string.IDW_RADIO25);
        resourceIds.put("IDW_RADIO50", R.string.IDW_RADIO50);
        resourceIds.put("IDW_RADIO75", R.string.IDW_RADIO75);
        resourceIds.put("IDW_RADIO100", R.string.IDW_RADIO100);
        resourceIds.put("IDW_RADIO150", R.string.IDW_RADIO150);
        resourceIds.put("IDW_RADIO200", R.string.IDW_RADIO200);
        resourceIds.put("IDW_RADIO300", R.string.IDW_RADIO300);
        resourceIds.put("IDW_RADIO400", R.string.IDW_RADIO400);

        resourceIds.put("IDW_RADIO_SELECT", R.string.IDW_RADIO_SELECT);
        resourceIds.put("IDW_RADIO_USER", R.string.IDW_RADIO_USER);

        resourceIds.put("IDC_LABEL_USER", R.string.IDC_LABEL_USER);
        resourceIds.put("IDC_SPIN_USER", R.string.IDC_SPIN_USER);

        resourceIds.put("IDC_WS_TAB_Cell_Property", R.string.IDC_WS_TAB_Cell_Property);
        resourceIds.put("IDC_WS_TABITEM_Number_Format", R.string.IDC_WS_TABITEM_Number_Format);
        resourceIds.put("IDC_WS_TABITEM_Align", R.string.IDC_WS_TABITEM_Align);
        resourceIds.put("IDC_WS_TABITEM_Font", R.string.IDC_WS_TABITEM_Font);
        resourceIds.put("IDC_WS_TABITEM_Border", R.string.IDC_WS_TABITEM_Border);
        resourceIds.put("IDC_WS_TABITEM_Fill", R.string.IDC_WS_TABITEM_Fill);
        resourceIds.put("IDC_WS_TABITEM_Protect", R.string.IDC_WS_TABITEM_Protect);
        resourceIds.put("IDC_WS_EDIT_General_Description", R.string.IDC_WS_EDIT_General_Description);
        resourceIds.put("IDC_WS_EDIT_Userformat", R.string.IDC_WS_EDIT_Userformat);
        resourceIds.put("IDC_WS_CHECK_NonePattern", R.string.IDC_WS_CHECK_NonePattern);
        resourceIds.put("IDC_WS_SPIN_fraction_Point", R.string.IDC_WS_SPIN_fraction_Point);
        resourceIds.put("IDC_WS_SPIN_Left_Margin", R.string.IDC_WS_SPIN_Left_Margin);
        resourceIds.put("IDC_WS_SPIN_Right_Margin", R.string.IDC_WS_SPIN_Right_Margin);
        resourceIds.put("IDC_WS_SPIN_Indent", R.string.IDC_WS_SPIN_Indent);
        resourceIds.put("IDC_WS_SPIN_Char_Size", R.string.IDC_WS_SPIN_Char_Size);
        resourceIds.put("IDC_WS_SPIN_Char_SubSize", R.string.IDC_WS_SPIN_Char_SubSize);
        resourceIds.put("IDC_WS_SPIN_Char_Ratio", R.string.IDC_WS_SPIN_Char_Ratio);
        resourceIds.put("IDC_WS_SPIN_Char_OffSet", R.string.IDC_WS_SPIN_Char_OffSet);
        resourceIds.put("IDC_WS_SPIN_Char_Spacing", R.string.IDC_WS_SPIN_Char_Spacing);
        resourceIds.put("IDC_WS_COMBO_Currency_Symbol", R.string.IDC_WS_COMBO_Currency_Symbol);
        resourceIds.put("IDC_WS_COMBO_UnderLine_Type", R.string.IDC_WS_COMBO_UnderLine_Type);
        resourceIds.put("IDC_WS_COMBO_locale", R.string.IDC_WS_COMBO_locale);
        resourceIds.put("IDC_WS_COMBO_Horizontal_Align", R.string.IDC_WS_COMBO_Horizontal_Align);
        resourceIds.put("IDC_WS_COMBO_Vertical_Align", R.string.IDC_WS_COMBO_Vertical_Align);
        resourceIds.put("IDC_WS_COMBO_Char_FaceName", R.string.IDC_WS_COMBO_Char_FaceName);
        resourceIds.put("IDC_WS_COMBO_Format_Category", R.string.IDC_WS_COMBO_Format_Category);
        resourceIds.put("IDC_WS_LINEAR_Fraction_Point", R.string.IDC_WS_LINEAR_Fraction_Point);
        resourceIds.put("IDC_WS_LINEAR_Minus", R.string.IDC_WS_LINEAR_Minus);
        resourceIds.put("IDC_WS_LINEAR_Currency_Symbol", R.string.IDC_WS_LINEAR_Currency_Symbol);
        resourceIds.put("IDC_WS_LINEAR_Date_Type", R.string.IDC_WS_LINEAR_Date_Type);
        resourceIds.put("IDC_WS_LINEAR_Time_Type", R.string.IDC_WS_LINEAR_Time_Type);
        resourceIds.put("IDC_WS_LINEAR_Fraction_Type", R.string.IDC_WS_LINEAR_Fraction_Type);
        resourceIds.put("IDC_WS_LINEAR_Other_Type", R.string.IDC_WS_LINEAR_Other_Type);
        resourceIds.put("IDC_WS_LINEAR_UserFormat_Type", R.string.IDC_WS_LINEAR_UserFormat_Type);
        resourceIds.put("IDC_WS_LINEAR_Locale", R.string.IDC_WS_LINEAR_Locale);
        resourceIds.put("IDC_WS_LIST_Minus", R.string.IDC_WS_LIST_Minus);
        resourceIds.put("IDC_WS_LIST_Date_Type", R.string.IDC_WS_LIST_Date_Type);
        resourceIds.put("IDC_WS_LIST_Time_Type", R.string.IDC_WS_LIST_Time_Type);
        resourceIds.put("IDC_WS_LIST_Fraction_Type", R.string.IDC_WS_LIST_Fraction_Type);
        resourceIds.put("IDC_WS_LIST_Other_Type", R.string.IDC_WS_LIST_Other_Type);
        resourceIds.put("IDC_WS_LIST_UserFormat_Type", R.string.IDC_WS_LIST_UserFormat_Type);
        resourceIds.put("IDC_WS_LIST_Format_Category", R.string.IDC_WS_LIST_Format_Category);
        resourceIds.put("IDC_WS_LIST_UnderLine_Shape", R.string.IDC_WS_LIST_UnderLine_Shape);
        resourceIds.put("IDC_WS_LIST_Account_StrikeOut_Shape", R.string.IDC_WS_LIST_Account_StrikeOut_Shape);
        resourceIds.put("IDC_WS_LIST_CancleLine_StrikeOut_Shape", R.string.IDC_WS_LIST_CancleLine_StrikeOut_Shape);
        resourceIds.put("IDC_WS_LIST_BorderStyle", R.string.IDC_WS_LIST_BorderStyle);
        resourceIds.put("IDC_WS_LIST_Pattern", R.string.IDC_WS_LIST_Pattern);
        resourceIds.put("IDC_WS_LIST_Gradient", R.string.IDC_WS_LIST_Gradient);
        resourceIds.put("IDC_WS_BTN_Char_Bold", R.string.IDC_WS_BTN_Char_Bold);
        resourceIds.put("IDC_WS_BTN_Char_Italic", R.string.IDC_WS_BTN_Char_Italic);
        resourceIds.put("IDC_WS_BTN_Char_UnderLine", R.string.IDC_WS_BTN_Char_UnderLine);
        resourceIds.put("IDC_WS_BTN_Char_AccountLine", R.string.IDC_WS_BTN_Char_AccountLine);
        resourceIds.put("IDC_WS_BTN_Char_StrickOut", R.string.IDC_WS_BTN_Char_StrickOut);
        resourceIds.put("IDC_WS_BTN_Char_OutLine", R.string.IDC_WS_BTN_Char_OutLine);
        resourceIds.put("IDC_WS_BTN_Char_Shadow", R.string.IDC_WS_BTN_Char_Shadow);
        resourceIds.put("IDC_WS_BTN_Char_Emboss", R.string.IDC_WS_BTN_Char_Emboss);
        resourceIds.put("IDC_WS_BTN_Char_Engrave", R.string.IDC_WS_BTN_Char_Engrave);
        resourceIds.put("IDC_WS_BTN_Char_SuperScript", R.string.IDC_WS_BTN_Char_SuperScript);
        resourceIds.put("IDC_WS_BTN_Char_SubScript", R.string.IDC_WS_BTN_Char_SubScript);
        resourceIds.put("IDC_WS_BTN_Char_Normal", R.string.IDC_WS_BTN_Char_Normal);
        resourceIds.put("IDC_WS_BTN_None", R.string.IDC_WS_BTN_None);
        resourceIds.put("IDC_WS_BTN_OutLine", R.string.IDC_WS_BTN_OutLine);
        resourceIds.put("IDC_WS_BTN_Inside", R.string.IDC_WS_BTN_Inside);
        resourceIds.put("IDC_WS_BTN_Left", R.string.IDC_WS_BTN_Left);
        resourceIds.put("IDC_WS_BTN_Hinside", R.string.IDC_WS_BTN_Hinside);
        resourceIds.put("IDC_WS_BTN_Right", R.string.IDC_WS_BTN_Right);
        resourceIds.put("IDC_WS_BTN_Top", R.string.IDC_WS_BTN_Top);
        resourceIds.put("IDC_WS_BTN_Vinside", R.string.IDC_WS_BTN_Vinside);
        resourceIds.put("IDC_WS_BTN_Bottom", R.string.IDC_WS_BTN_Bottom);
        resourceIds.put("IDC_WS_BTN_DiagDown", R.string.IDC_WS_BTN_DiagDown);
        resourceIds.put("IDC_WS_BTN_DiagUp", R.string.IDC_WS_BTN_DiagUp);
        resourceIds.put("IDC_WS_BTN_TextBackNoColor", R.string.IDC_WS_BTN_TextBackNoColor);
        resourceIds.put("IDC_WS_BTN_VTop", R.string.IDC_WS_BTN_VTop);
        resourceIds.put("IDC_WS_BTN_VCenter", R.string.IDC_WS_BTN_VCenter);
        resourceIds.put("IDC_WS_BTN_VBottom", R.string.IDC_WS_BTN_VBottom);
        resourceIds.put("IDC_WS_BTN_CustomAdd", R.string.IDC_WS_BTN_CustomAdd);
        resourceIds.put("IDC_WS_BTN_NonePattern", R.string.IDC_WS_BTN_NonePattern);
        resourceIds.put("IDC_WS_BTN_NormalColor", R.string.IDC_WS_BTN_NormalColor);
        resourceIds.put("IDC_WS_COLORBTN_TextColor", R.string.IDC_WS_COLORBTN_TextColor);
        resourceIds.put("IDC_WS_COLORBTN_TextBackColor", R.string.IDC_WS_COLORBTN_TextBackColor);
        resourceIds.put("IDC_WS_COLORBTN_UnderLine", R.string.IDC_WS_COLORBTN_UnderLine);
        resourceIds.put("IDC_WS_COLORBTN_AccountLine", R.string.IDC_WS_COLORBTN_AccountLine);
        resourceIds.put("IDC_WS_COLORBTN_StrikeOut", R.string.IDC_WS_COLORBTN_StrikeOut);
        resourceIds.put("IDC_WS_COLORBTN_BorderColor", R.string.IDC_WS_COLORBTN_BorderColor);
        resourceIds.put("IDC_WS_COLORBTN_BackPattern", R.string.IDC_WS_COLORBTN_BackPattern);
        resourceIds.put("IDC_WS_COLORBTN_Pattern", R.string.IDC_WS_COLORBTN_Pattern);
        resourceIds.put("IDC_WS_COLORBTN_GradientFirst", R.string.IDC_WS_COLORBTN_GradientFirst);
        resourceIds.put("IDC_WS_COLORBTN_GradientSecond", R.string.IDC_WS_COLORBTN_GradientSecond);
        resourceIds.put("IDC_WS_COLORPICKER_TextColor", R.string.IDC_WS_COLORPICKER_TextColor);
        resourceIds.put("IDC_WS_COLORPICKER_TextBackColor", R.string.IDC_WS_COLORPICKER_TextBackColor);
        resourceIds.put("IDC_WS_COLORPICKER_UnderLine", R.string.IDC_WS_COLORPICKER_UnderLine);
        resourceIds.put("IDC_WS_COLORPICKER_AccountLine", R.string.IDC_WS_COLORPICKER_AccountLine);
        resourceIds.put("IDC_WS_COLORPICKER_StrikeOut", R.string.IDC_WS_COLORPICKER_StrikeOut);
        resourceIds.put("IDC_WS_COLORPICKER_BackPattern", R.string.IDC_WS_COLORPICKER_BackPattern);
        resourceIds.put("IDC_WS_PatternNoColorBtn", R.string.IDC_WS_PatternNoColorBtn);
        resourceIds.put("IDC_WS_COLORPICKER_Pattern", R.string.IDC_WS_COLORPICKER_Pattern);
        resourceIds.put("IDC_WS_COLORPICKER_GradientFirst", R.string.IDC_WS_COLORPICKER_GradientFirst);
        resourceIds.put("IDC_WS_COLORPICKER_GradientSecond", R.string.IDC_WS_COLORPICKER_GradientSecond);
        resourceIds.put("IDC_WS_COLORPICKER_Border", R.string.IDC_WS_COLORPICKER_Border);
        resourceIds.put("IDC_WS_LINEAR_General", R.string.IDC_WS_LINEAR_General);
        resourceIds.put("IDC_WS_LINEAR_Number", R.string.IDC_WS_LINEAR_Number);
        resourceIds.put("IDC_WS_LINEAR_Currency", R.string.IDC_WS_LINEAR_Currency);
        resourceIds.put("IDC_WS_LINEAR_Account", R.string.IDC_WS_LINEAR_Account);
        resourceIds.put("IDC_WS_LINEAR_Date", R.string.IDC_WS_LINEAR_Date);
        resourceIds.put("IDC_WS_LINEAR_Time", R.string.IDC_WS_LINEAR_Time);
        resourceIds.put("IDC_WS_LINEAR_Percent", R.string.IDC_WS_LINEAR_Percent);
        resourceIds.put("IDC_WS_LINEAR_Fraction", R.string.IDC_WS_LINEAR_Fraction);
        resourceIds.put("IDC_WS_LINEAR_Exponent", R.string.IDC_WS_LINEAR_Exponent);
        resourceIds.put("IDC_WS_LINEAR_String", R.string.IDC_WS_LINEAR_String);
        resourceIds.put("IDC_WS_LINEAR_Etc", R.string.IDC_WS_LINEAR_Etc);
        resourceIds.put("IDC_WS_LINEAR_UserDefine", R.string.IDC_WS_LINEAR_UserDefine);
        resourceIds.put("IDC_WS_SPIN_Exponent_Point", R.string.IDC_WS_SPIN_Exponent_Point);
        resourceIds.put("IDC_WS_SPIN_Percent_Point", R.string.IDC_WS_SPIN_Percent_Point);
        resourceIds.put("IDC_WS_LABEL_Locale_Time", R.string.IDC_WS_LABEL_Locale_Time);
        resourceIds.put("IDC_WS_LABEL_Locale_Date", R.string.IDC_WS_LABEL_Locale_Date);
        resourceIds.put("IDC_WS_SPIN_Account_Point", R.string.IDC_WS_SPIN_Account_Point);
        resourceIds.put("IDC_WS_COMBO_Symbol", R.string.IDC_WS_COMBO_Symbol);
        resourceIds.put("IDC_WS_SPIN_Currency_Point", R.string.IDC_WS_SPIN_Currency_Point);
        resourceIds.put("IDC_WS_LIST_Currency_Minus", R.string.IDC_WS_LIST_Currency_Minus);
        resourceIds.put("IDC_WS_SPIN_Number_Point", R.string.IDC_WS_SPIN_Number_Point);
        resourceIds.put("IDC_WS_LIST_Number_Minus", R.string.IDC_WS_LIST_Number_Minus);
        resourceIds.put("IDC_WS_GROUP_Setting", R.string.IDC_WS_GROUP_Setting);
        resourceIds.put("IDC_WS_GROUP_Underline", R.string.IDC_WS_GROUP_Underline);
        resourceIds.put("IDC_WS_GROUP_Properties", R.string.IDC_WS_GROUP_Properties);
        resourceIds.put("IDC_WS_GROUP_AccountUnderline", R.string.IDC_WS_GROUP_AccountUnderline);
        resourceIds.put("IDC_WS_GROUP_Align_text", R.string.IDC_WS_GROUP_Align_text);
        resourceIds.put("IDC_WS_GROUP_Cancelline", R.string.IDC_WS_GROUP_Cancelline);

        resourceIds.put("IDC_EDIT_SHEET_NAME", R.string.IDC_EDIT_SHEET_NAME);
        resourceIds.put("IDC_LIST_SHEET_HIDDEN", R.string.IDC_LIST_SHEET_HIDDEN);

        // These are separate from IDS_CellDark and IDS_CellBright. Which resource a caller gets
        // depends only on the prefix it passes.
        resourceIds.put("IDC_CellDark", R.string.IDC_CellDark);
        resourceIds.put("IDC_CellBright", R.string.IDC_CellBright);
        resourceIds.put("IDC_Status", R.string.IDC_Status);
        resourceIds.put("IDC_NumStatus", R.string.IDC_NumStatus);
        resourceIds.put("IDC_Desc", R.string.IDC_Desc);
        resourceIds.put("IDC_ZoomCombo", R.string.IDC_ZoomCombo);

        resourceIds.put("IDC_SPIN_START_NUMBER", R.string.IDC_SPIN_START_NUMBER);
        resourceIds.put("IDC_LIST_PARANUM_FORMAT", R.string.IDC_LIST_PARANUM_FORMAT);
        resourceIds.put("IDC_LIST_PARANUM_BULLET", R.string.IDC_LIST_PARANUM_BULLET);
        resourceIds.put("IDC_EDIT_STYLE_NAME", R.string.IDC_EDIT_STYLE_NAME);
        resourceIds.put("IDC_LIST_STYLE", R.string.IDC_LIST_STYLE);

        resourceIds.put("IDC_COMBO_FUNC", R.string.IDC_COMBO_FUNC);
        resourceIds.put("IDC_EDIT_REF", R.string.IDC_EDIT_REF);
        resourceIds.put("IDC_LIST_ALLREF", R.string.IDC_LIST_ALLREF);
        resourceIds.put("IDC_BTN_REF", R.string.IDC_BTN_REF);
        resourceIds.put("IDC_EDIT_DATARANGE", R.string.IDC_EDIT_DATARANGE);
        resourceIds.put("IDC_EDIT_FINDCONDITION", R.string.IDC_EDIT_FINDCONDITION);
        resourceIds.put("IDC_EDIT_COPYPOSITION", R.string.IDC_EDIT_COPYPOSITION);

        resourceIds.put("IDC_BTN_DATARANGE", R.string.IDC_BTN_DATARANGE);
        resourceIds.put("IDC_BTN_FINDCONDITION", R.string.IDC_BTN_FINDCONDITION);
        resourceIds.put("IDC_BTN_COPYPOSITION", R.string.IDC_BTN_COPYPOSITION);

        resourceIds.put("IDC_GROUP_ITEM", R.string.IDC_GROUP_ITEM);
        resourceIds.put("IDC_USE_FUNCTION", R.string.IDC_USE_FUNCTION);
        resourceIds.put("IDC_SUBTOTAL_ITEM", R.string.IDC_SUBTOTAL_ITEM);

        resourceIds.put("GOAL_SEEK", R.string.GOAL_SEEK);
        resourceIds.put("GOOD_RESULT", R.string.GOOD_RESULT);

        resourceIds.put("IDC_GOAL_SEEK_SETCELL", R.string.IDC_GOAL_SEEK_SETCELL);
        resourceIds.put("IDC_GOAL_SEEK_CHANGECELL", R.string.IDC_GOAL_SEEK_CHANGECELL);
        resourceIds.put("IDC_GOAL_SEEK_TOVALUE", R.string.IDC_GOAL_SEEK_TOVALUE);
        resourceIds.put("IDC_GSEEK_CELL_FIND", R.string.IDC_GSEEK_CELL_FIND);
        resourceIds.put("IDC_GSEEK_DONT_FIND", R.string.IDC_GSEEK_DONT_FIND);
        resourceIds.put("IDC_BTN_GOAL_SEEK_SETCELL", R.string.IDC_BTN_GOAL_SEEK_SETCELL);
        resourceIds.put("IDC_BTN_GOAL_SEEK_CHANGECELL", R.string.IDC_BTN_GOAL_SEEK_CHANGECELL);

        // This series does not run one to three. Its keys are 1, 2A, 2B and 3, with no plain
        // "IDC_WIZARD2". A loop building "IDC_WIZARD" + i for i = 1..3 gets null at i = 2.
        resourceIds.put("IDC_WIZARD1", R.string.IDC_WIZARD1);
        resourceIds.put("IDC_WIZARD2A", R.string.IDC_WIZARD2A);
        resourceIds.put("IDC_WIZARD2B", R.string.IDC_WIZARD2B);
        resourceIds.put("IDC_WIZARD3", R.string.IDC_WIZARD3);
        resourceIds.put("IDC_SPLIT_TEXT_DLG_PREVIEW", R.string.IDC_SPLIT_TEXT_DLG_PREVIEW);

        resourceIds.put("IDC_FILE_NAME", R.string.IDC_FILE_NAME);

        resourceIds.put("IDC_COMBO_STRINGBUNCH", R.string.IDC_COMBO_STRINGBUNCH);

        resourceIds.put("IDC_VACUUM", R.string.IDC_VACUUM);
        resourceIds.put("IDC_VACUUM_VERT", R.string.IDC_VACUUM_VERT);

        // The label and edit series each hold only suffixes _1 and _2. Suffix _3 or _0 returns
        // null.
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_DATA_ANALYSIS_LABEL_1", R.string.HCell___HclActionBase___ActionBase___IDD_DATA_ANALYSIS_LABEL_1);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_DATA_ANALYSIS_LABEL_2", R.string.HCell___HclActionBase___ActionBase___IDD_DATA_ANALYSIS_LABEL_2);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_DATA_ANALYSIS_EDIT_1", R.string.HCell___HclActionBase___ActionBase___IDD_DATA_ANALYSIS_EDIT_1);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_DATA_ANALYSIS_EDIT_2", R.string.HCell___HclActionBase___ActionBase___IDD_DATA_ANALYSIS_EDIT_2);

        resourceIds.put("IDC_LIST_FUNC_GROUP", R.string.IDC_LIST_FUNC_GROUP);
        resourceIds.put("IDC_LIST_FUNC_NAME", R.string.IDC_LIST_FUNC_NAME);

        resourceIds.put("UNPICKRANGE_VIEWGROUP", R.string.UNPICKRANGE_VIEWGROUP);
        resourceIds.put("PICKRANGE_LINEAR", R.string.PICKRANGE_LINEAR);

        resourceIds.put("IDC_EDIT_PICK1", R.string.IDC_EDIT_PICK1);
        resourceIds.put("IDC_EDIT_PICK2", R.string.IDC_EDIT_PICK2);
        resourceIds.put("IDC_EDIT_PICK3", R.string.IDC_EDIT_PICK3);

        resourceIds.put("IDC_PICKRANGEEDIT", R.string.IDC_PICKRANGEEDIT);
        resourceIds.put("IDC_PICKRANGEEDIT_BUTTON", R.string.IDC_PICKRANGEEDIT_BUTTON);
        resourceIds.put("IDC_PICKRANGEEDIT_PICK", R.string.IDC_PICKRANGEEDIT_PICK);
        resourceIds.put("IDC_RANGEEDIT_FORMULA", R.string.IDC_RANGEEDIT_FORMULA);

        resourceIds.put("IDC_COMBO_NAME_SHEET", R.string.IDC_COMBO_NAME_SHEET);
        resourceIds.put("IDC_EDIT_NAME_DESCRIPT", R.string.IDC_EDIT_NAME_DESCRIPT);
        resourceIds.put("IDC_EDIT_NAME", R.string.IDC_EDIT_NAME);
        resourceIds.put("IDC_LIST_NAME", R.string.IDC_LIST_NAME);
        resourceIds.put("IDC_LINEAR_ADD", R.string.IDC_LINEAR_ADD);
        resourceIds.put("IDC_LINEAR_MANAGE", R.string.IDC_LINEAR_MANAGE);
        resourceIds.put("IDC_NAME_APPLY_LIST", R.string.IDC_NAME_APPLY_LIST);

        // These password keys are distinct from the R_ and W_ variants and from the BOOK_PROTECT
        // ones. Each variant needs its own exact key.
        resourceIds.put("IDC_PASSWD_NEW", R.string.IDC_PASSWD_NEW);
        resourceIds.put("IDC_PASSWD_CONFIRM", R.string.IDC_PASSWD_CONFIRM);
        resourceIds.put("SHEET_PROTECT_NEW", R.string.SHEET_PROTECT_NEW);

        resourceIds.put("OPEN_PASSWRD", R.string.OPEN_PASSWRD);

        resourceIds.put("IDC_EDIT_PASSWORD_SHEET_PROTECT", R.string.IDC_EDIT_PASSWORD_SHEET_PROTECT);
        resourceIds.put("IDC_BOOK_PROTECT_PASSWD_NEW", R.string.IDC_BOOK_PROTECT_PASSWD_NEW);
        resourceIds.put("IDC_BOOK_PROTECT_PASSWD_CONFIRM", R.string.IDC_BOOK_PROTECT_PASSWD_CONFIRM);
        resourceIds.put("BOOK_PROTECT_NEW", R.string.BOOK_PROTECT_NEW);
        resourceIds.put("IDC_EDIT_PASSWORD_BOOK_PROTECT", R.string.IDC_EDIT_PASSWORD_BOOK_PROTECT);

        resourceIds.put("IDC_COUNTRY", R.string.IDC_COUNTRY);
        resourceIds.put("IDC_DATEFORM", R.string.IDC_DATEFORM);

        resourceIds.put("IDC_SCROLL_DATEFORM", R.string.IDC_SCROLL_DATEFORM);

        resourceIds.put("IDC_LIST_CD_CONVERTFUNCTIONLIST", R.string.IDC_LIST_CD_CONVERTFUNCTIONLIST);
        resourceIds.put("IDC_PARAM_EDIT_CD_RANGE", R.string.IDC_PARAM_EDIT_CD_RANGE);
        resourceIds.put("IDC_COMBO_CD_CONVERTFROM", R.string.IDC_COMBO_CD_CONVERTFROM);
        resourceIds.put("IDC_COMBO_CD_CONVERTTO", R.string.IDC_COMBO_CD_CONVERTTO);

        resourceIds.put("IDC_PARAM_EDIT_CD_INPUTTARGET", R.string.IDC_PARAM_EDIT_CD_INPUTTARGET);
        resourceIds.put("IDC_EDIT_CD_PREDICTVALUE", R.string.IDC_EDIT_CD_PREDICTVALUE);

        resourceIds.put("IDC_EDIT_DELTYPE_ETC", R.string.IDC_EDIT_DELTYPE_ETC);

        resourceIds.put("IDC_STC_EDIT_TITLE", R.string.IDC_STC_EDIT_TITLE);
        resourceIds.put("IDC_HYPERLINK_LIST", R.string.IDC_HYPERLINK_LIST);

        resourceIds.put("IDC_EDIT_LINK_TITLE", R.string.IDC_EDIT_LINK_TITLE);
        resourceIds.put("IDC_EDIT_LINK_PATH", R.string.IDC_EDIT_LINK_PATH);
        resourceIds.put("IDC_LIST_HYPERLINK", R.string.IDC_LIST_HYPERLINK);

        resourceIds.put("IDC_BTN_FILE", R.string.IDC_BTN_FILE);
        resourceIds.put("IDC_BTN_WEB", R.string.IDC_BTN_WEB);

        resourceIds.put("IDC_STC_FIND", R.string.IDC_STC_FIND);
        resourceIds.put("IDC_STC_CELLEDIT_TITLE", R.string.IDC_STC_CELLEDIT_TITLE);
        resourceIds.put("IDC_EDIT_CELLEDIT_TITLE", R.string.IDC_EDIT_CELLEDIT_TITLE);
        resourceIds.put("IDC_STC_SELECTINSHEET", R.string.IDC_STC_SELECTINSHEET);
        resourceIds.put("IDC_RADIO_SHEET", R.string.IDC_RADIO_SHEET);
        resourceIds.put("IDC_RADIO_NAME", R.string.IDC_RADIO_NAME);
        resourceIds.put("IDC_LIST_SHEET", R.string.IDC_LIST_SHEET);
        resourceIds.put("IDC_STC_MAILADDR", R.string.IDC_STC_MAILADDR);
        resourceIds.put("IDC_EDIT_MAILADDR", R.string.IDC_EDIT_MAILADDR);
        resourceIds.put("IDC_STC_MAIL_SUBJECT", R.string.IDC_STC_MAIL_SUBJECT);
        resourceIds.put("IDC_EDIT_MAIL_SUBJECT", R.string.IDC_EDIT_MAIL_SUBJECT);

        resourceIds.put("IDC_SCROLL_HYPERLINK", R.string.IDC_SCROLL_HYPERLINK);
        resourceIds.put("IDC_SCROLL_SHEET", R.string.IDC_SCROLL_SHEET);

        resourceIds.put("IDC_BTN_DESCRIPTION", R.string.IDC_BTN_DESCRIPTION);

        resourceIds.put("IDC_EDIT_DESCRIPTION", R.string.IDC_EDIT_DESCRIPTION);

        resourceIds.put("IDC_HYPERLINK_EDIT_EXPLAIN", R.string.IDC_HYPERLINK_EDIT_EXPLAIN);

        resourceIds.put("IDC_SPIN_PAGE_ZOOM", R.string.IDC_SPIN_PAGE_ZOOM);
        resourceIds.put("IDC_DOC_PASSWD_OPEN", R.string.IDC_DOC_PASSWD_OPEN);

        resourceIds.put("IDC_DOC_PASSWD_WRITE", R.string.IDC_DOC_PASSWD_WRITE);

        resourceIds.put("ID_PASSWORD_ASK_DLG_WRITE", R.string.ID_PASSWORD_ASK_DLG_WRITE);

        // Every FNR key carries its control-type segment (BTN, STATIC, EDIT, CMB, CHK). Dropping
        // or changing that segment returns null.
        resourceIds.put("IDC_BTN_FNR_FINDNEXT", R.string.IDC_BTN_FNR_FINDNEXT);
        resourceIds.put("IDC_BTN_FNR_FINDALL", R.string.IDC_BTN_FNR_FINDALL);
        resourceIds.put("IDC_BTN_FNR_REPLACE", R.string.IDC_BTN_FNR_REPLACE);
        resourceIds.put("IDC_BTN_FNR_REPLACEALL", R.string.IDC_BTN_FNR_REPLACEALL);
        resourceIds.put("IDC_BTN_FNR_QUIT", R.string.IDC_BTN_FNR_QUIT);
        resourceIds.put("IDC_STATIC_FNR_FIND", R.string.IDC_STATIC_FNR_FIND);
        resourceIds.put("IDC_EDIT_FNR_FIND", R.string.IDC_EDIT_FNR_FIND);
        resourceIds.put("IDC_STATIC_FNR_REPLACE", R.string.IDC_STATIC_FNR_REPLACE);
        resourceIds.put("IDC_EDIT_FNR_REPLACE", R.string.IDC_EDIT_FNR_REPLACE);
        resourceIds.put("IDC_STATIC_FNR_SCOPE", R.string.IDC_STATIC_FNR_SCOPE);
        resourceIds.put("IDC_CMB_FNR_SCOPE", R.string.IDC_CMB_FNR_SCOPE);
        resourceIds.put("IDC_STATIC_FNR_SEARCHBY", R.string.IDC_STATIC_FNR_SEARCHBY);
        resourceIds.put("IDC_CMB_FNR_SEARCHBY", R.string.IDC_CMB_FNR_SEARCHBY);
        resourceIds.put("IDC_STATIC_FNR_LOOKIN", R.string.IDC_STATIC_FNR_LOOKIN);
        resourceIds.put("IDC_CMB_FNR_LOOKIN", R.string.IDC_CMB_FNR_LOOKIN);
        resourceIds.put("IDC_CHK_FNR_MATCHCASE", R.string.IDC_CHK_FNR_MATCHCASE);
        resourceIds.put("IDC_CHK_FNR_MATCHCELL", R.string.IDC_CHK_FNR_MATCHCELL);
        resourceIds.put("IDC_CHK_FNR_ALLWORDFORMS", R.string.IDC_CHK_FNR_ALLWORDFORMS);
        resourceIds.put("IDC_CHK_FNR_WHOLEWORDONLY", R.string.IDC_CHK_FNR_WHOLEWORDONLY);

        resourceIds.put("IDC_DatabarGradientFill", R.string.IDC_DatabarGradientFill);
        resourceIds.put("IDC_DatabarSolidFill", R.string.IDC_DatabarSolidFill);

        resourceIds.put("IDC_TAB_CHART_DATA_SOURCE", R.string.IDC_TAB_CHART_DATA_SOURCE);

        resourceIds.put("IDC_EDIT_NAME_CHART_DATA_SERIES", R.string.IDC_EDIT_NAME_CHART_DATA_SERIES);
        resourceIds.put("IDC_EDIT_DATA_CHART_DATA_SERIES", R.string.IDC_EDIT_DATA_CHART_DATA_SERIES);
        resourceIds.put("IDC_EDIT_CATEGORY_CHART_DATA_SERIES", R.string.IDC_EDIT_CATEGORY_CHART_DATA_SERIES);
        resourceIds.put("IDC_EDIT_RANGE_DATA_RANGE", R.string.IDC_EDIT_RANGE_DATA_RANGE);

        resourceIds.put("IDC_LIST_SERIES", R.string.IDC_LIST_SERIES);

        resourceIds.put("IDC_BUTTON_ADD", R.string.IDC_BUTTON_ADD);
        resourceIds.put("IDC_BUTTON_DELETE", R.string.IDC_BUTTON_DELETE);

        resourceIds.put("IDC_BTN_RANGE_DATA_RANGE", R.string.IDC_BTN_RANGE_DATA_RANGE);
        resourceIds.put("IDC_BTN_NAME_CHART_DATA_SERIES", R.string.IDC_BTN_NAME_CHART_DATA_SERIES);
        resourceIds.put("IDC_BTN_DATA_CHART_DATA_SERIES", R.string.IDC_BTN_DATA_CHART_DATA_SERIES);
        resourceIds.put("IDC_BTN_CATEGORY_CHART_DATA_SERIES", R.string.IDC_BTN_CATEGORY_CHART_DATA_SERIES);

        resourceIds.put("IDC_STATIC_IDIOMIME", R.string.IDC_STATIC_IDIOMIME);
        resourceIds.put("IDC_LIST_IDIOMIME", R.string.IDC_LIST_IDIOMIME);
        resourceIds.put("IDC_BUTTON_IDIOMIME_ADD", R.string.IDC_BUTTON_IDIOMIME_ADD);
        resourceIds.put("IDC_BUTTON_IDIOMIME_EDIT", R.string.IDC_BUTTON_IDIOMIME_EDIT);
        resourceIds.put("IDC_BUTTON_IDIOMIME_DELETE", R.string.IDC_BUTTON_IDIOMIME_DELETE);
        resourceIds.put("IDC_BUTTON_IDIOMIME_INSERT", R.string.IDC_BUTTON_IDIOMIME_INSERT);
        resourceIds.put("IDC_BUTTON_IDIOMIME_SAVE", R.string.IDC_BUTTON_IDIOMIME_SAVE);

        resourceIds.put("IDC_BUTTON_SCENARIO_NAME", R.string.IDC_BUTTON_SCENARIO_NAME);
        resourceIds.put("IDC_BUTTON_CHANGE_CELL", R.string.IDC_BUTTON_CHANGE_CELL);
        resourceIds.put("IDC_BUTTON_CHANGE_CELL_EDIT", R.string.IDC_BUTTON_CHANGE_CELL_EDIT);
        resourceIds.put("IDC_BUTTON_RESULTRANGE", R.string.IDC_BUTTON_RESULTRANGE);

        // The SCENARIO_ADD keys and the plain SCENARIO keys below carry the same trailing names
        // under different middle segments. Each resolves to its own resource, and passing one for
        // the other does not fall back.
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_ADD_IDC_EDIT_SCENARIO_NAME", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_ADD_IDC_EDIT_SCENARIO_NAME);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_ADD_IDC_EDIT_CHANGE_CELL", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_ADD_IDC_EDIT_CHANGE_CELL);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_ADD_IDC_EDIT_EXPLAIN", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_ADD_IDC_EDIT_EXPLAIN);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_IDC_EDIT_SCENARIO_NAME", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_IDC_EDIT_SCENARIO_NAME);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_IDC_EDIT_CHANGE_CELL", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_IDC_EDIT_CHANGE_CELL);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_IDC_EDIT_EXPLAIN", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_IDC_EDIT_EXPLAIN);

        // These keys put the digit straight after SCEVAL with no underscore, and run from 1 to 5
        // only. Appending 6 returns null. The SCROLL key shares the prefix but is not part of the
        // numbered run.
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDC_EDIT_SCEVAL1", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDC_EDIT_SCEVAL1);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDC_EDIT_SCEVAL2", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDC_EDIT_SCEVAL2);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDC_EDIT_SCEVAL3", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDC_EDIT_SCEVAL3);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDC_EDIT_SCEVAL4", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDC_EDIT_SCEVAL4);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDC_EDIT_SCEVAL5", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDC_EDIT_SCEVAL5);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_SCROLL", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_SCROLL);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_SUMMERY_IDC_EDIT_RESULTRANGE", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_SUMMERY_IDC_EDIT_RESULTRANGE);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_VALUE_SCROLL", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_VALUE_SCROLL);

        // Only CHANGE_CELL_TEXT, EXPLANATION and LIST exist under this manage prefix. Any other
        // trailing segment returns null.
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_CHANGE_CELL_TEXT", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_CHANGE_CELL_TEXT);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_EXPLANATION", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_EXPLANATION);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_LIST", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_LIST);

        resourceIds.put("IDC_BUTTON_OPTIONS_CUSTOM", R.string.IDC_BUTTON_OPTIONS_CUSTOM);
        // This key sits beside IDC_BUTTON_OPTIONS_CUSTOM and the list keys below. The EDIT key and
        // the two LIST keys differ only by their last segment, so that segment must be exact.
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_EDIT", R.string.HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_EDIT);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_IDC_LIST_CUSTOM_GROUP", R.string.HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_IDC_LIST_CUSTOM_GROUP);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_IDC_LIST_CUSTOM_GROUP_ITEM", R.string.HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_IDC_LIST_CUSTOM_GROUP_ITEM);

        // Indices here are 1 to 3 with no underscore before the digit, and likewise for the ORDER
        // keys below. A zero-based loop gets null at 0, and "..._STAND4" also returns null.
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_STAND1", R.string.HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_STAND1);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_STAND2", R.string.HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_STAND2);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_STAND3", R.string.HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_STAND3);

        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_ORDER1", R.string.HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_ORDER1);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_ORDER2", R.string.HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_ORDER2);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_ORDER3", R.string.HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_ORDER3);

        resourceIds.put("IDC_EDIT_IN_SRC_RANGE", R.string.IDC_EDIT_IN_SRC_RANGE);
        resourceIds.put("IDC_EDIT_DST_RANGE", R.string.IDC_EDIT_DST_RANGE);

        resourceIds.put("IDC_BTN_IN_SRC_RANGE", R.string.IDC_BTN_IN_SRC_RANGE);
        resourceIds.put("IDC_BTN_DST_RANGE", R.string.IDC_BTN_DST_RANGE);
        resourceIds.put("IDC_EDIT_NEW_SHEET", R.string.IDC_EDIT_NEW_SHEET);

        resourceIds.put("IDC_BTN_PTFIELD_SORT_ASCEND", R.string.IDC_BTN_PTFIELD_SORT_ASCEND);
        resourceIds.put("IDC_BTN_PTFIELD_SORT_DESCEND", R.string.IDC_BTN_PTFIELD_SORT_DESCEND);

        resourceIds.put("IDC_STATIC_FUNCTION", R.string.IDC_STATIC_FUNCTION);

        resourceIds.put("IDC_RADIO_DIR_UP", R.string.IDC_RADIO_DIR_UP);
        resourceIds.put("IDC_RADIO_DIR_DOWN", R.string.IDC_RADIO_DIR_DOWN);
        resourceIds.put("IDC_RADIO_DIR_LEFT", R.string.IDC_RADIO_DIR_LEFT);
        resourceIds.put("IDC_RADIO_DIR_RIGHT", R.string.IDC_RADIO_DIR_RIGHT);

        // The analysis buttons stop at _2. A third index returns null.
        resourceIds.put("IDC_BUTTON_ANALYSIS_1", R.string.IDC_BUTTON_ANALYSIS_1);
        resourceIds.put("IDC_BUTTON_ANALYSIS_2", R.string.IDC_BUTTON_ANALYSIS_2);

        // Only suffixes _1 and _2 exist for the separators. "IDS_Separator_3" returns null.
        resourceIds.put("IDS_Separator_1", R.string.IDS_Separator_1);
        resourceIds.put("IDS_Separator_2", R.string.IDS_Separator_2);

        resourceIds.put("IDC_InsertWS", R.string.IDC_InsertWS);

        resourceIds.put("IDC_ShapeColorButton", R.string.IDC_ShapeColorButton);
        resourceIds.put("IDC_FillColorButton", R.string.IDC_FillColorButton);

        // The digit follows Button directly and only 1 and 2 exist.
        resourceIds.put("IDC_WS_CellAlignButton1", R.string.IDC_WS_CellAlignButton1);
        resourceIds.put("IDC_WS_CellAlignButton2", R.string.IDC_WS_CellAlignButton2);

        resourceIds.put("IDC_WS_BorderLineType", R.string.IDC_WS_BorderLineType);
        resourceIds.put("IDC_WS_BorderPreset", R.string.IDC_WS_BorderPreset);
        resourceIds.put("IDC_WS_BorderType", R.string.IDC_WS_BorderType);

        // This key has no prefix and is distinct from "IDS_SheetGroupCancel". Adding or dropping
        // the prefix changes which resource is returned.
        resourceIds.put("SheetGroupCancel", R.string.SheetGroupCancel);
        resourceIds.put("SheetColorPickerCtrl", R.string.SheetColorPickerCtrl);

        // Each _BTN key here is a separate entry from the same name without _BTN put earlier. All
        // six data and position names exist in both forms.
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_COLUMN_IDC_PICKERRANGE_DATA_BTN", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_COLUMN_IDC_PICKERRANGE_DATA_BTN);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_COLUMN_IDC_PICKERRANGE_POSITION_BTN", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_COLUMN_IDC_PICKERRANGE_POSITION_BTN);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_LINE_IDC_PICKERRANGE_DATA_BTN", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_LINE_IDC_PICKERRANGE_DATA_BTN);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_LINE_IDC_PICKERRANGE_POSITION_BTN", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_LINE_IDC_PICKERRANGE_POSITION_BTN);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_STACKED_IDC_PICKERRANGE_DATA_BTN", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_STACKED_IDC_PICKERRANGE_DATA_BTN);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_STACKED_IDC_PICKERRANGE_POSITION_BTN", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_STACKED_IDC_PICKERRANGE_POSITION_BTN);

        resourceIds.put("DeleteInHncEdit", R.string.DeleteInHncEdit);
        resourceIds.put("IDC_InsertMemo", R.string.IDC_InsertMemo);

        resourceIds.put("IDC_DataSortDlg", R.string.IDC_DataSortDlg);

        // IDC_OpenHyperlink and IDC_RemoveHyperlink each have an IDS_ twin with its own resource.
        // IDC_HyperlinkDlg has no IDS_ twin, so "IDS_HyperlinkDlg" returns null.
        resourceIds.put("IDC_HyperlinkDlg", R.string.IDC_HyperlinkDlg);
        resourceIds.put("IDC_OpenHyperlink", R.string.IDC_OpenHyperlink);
        resourceIds.put("IDC_RemoveHyperlink", R.string.IDC_RemoveHyperlink);

        resourceIds.put("IDC_Context_Spark_Sep", R.string.IDC_Context_Spark_Sep);
        resourceIds.put("IDC_Sparkline", R.string.IDC_Sparkline);

        // Both IDC_Format_ keys coexist with IDS_Format_ keys of the same suffix. Each pair points
        // at two resources that can hold different text. The same holds for the
        // IDC_CellHeightEqual and IDC_CellWidthEqual keys below.
        resourceIds.put("IDC_Context_Number_Sep", R.string.IDC_Context_Number_Sep);
        resourceIds.put("IDC_Format_NumberToText", R.string.IDC_Format_NumberToText);
        resourceIds.put("IDC_Format_TextToNumber", R.string.IDC_Format_TextToNumber);

        resourceIds.put("IDC_Context_MultiCell_Sep", R.string.IDC_Context_MultiCell_Sep);
        resourceIds.put("IDC_CellHeightEqual", R.string.IDC_CellHeightEqual);
        resourceIds.put("IDC_CellWidthEqual", R.string.IDC_CellWidthEqual);

        // The IDS_ counterparts of these three are named IDS_HCellDeleteMemo and
        // IDS_HCellShowAllMemo, with no IDS_EditMemo. A key derived by swapping IDC_ for IDS_
        // returns null or a different string. IDS_InsertMemo, IDS_HCellInsertMemo and
        // IDC_InsertMemo are three distinct keys.
        resourceIds.put("IDC_EditMemo", R.string.IDC_EditMemo);
        resourceIds.put("IDC_DeleteMemo", R.string.IDC_DeleteMemo);
        resourceIds.put("IDC_ShowAllMemo", R.string.IDC_ShowAllMemo);

        resourceIds.put("IDC_WS_TAB_PivotTable", R.string.IDC_WS_TAB_PivotTable);

        resourceIds.put("IDC_ShowHideMemo", R.string.IDC_ShowHideMemo);
        resourceIds.put("IDC_SelectCountry", R.string.IDC_SelectCountry);

        resourceIds.put("IDC_Select_linear", R.string.IDC_Select_linear);
        resourceIds.put("IDC_Select_list", R.string.IDC_Select_list);
        resourceIds.put("IDC_EditText", R.string.IDC_EditText);
        resourceIds.put("IDC_SegmentEdit", R.string.IDC_SegmentEdit);
        resourceIds.put("IDC_Change_Connection", R.string.IDC_Change_Connection);
        resourceIds.put("IDC_ResetConnection", R.string.IDC_ResetConnection);
        resourceIds.put("IDC_DeleteTextInShape", R.string.IDC_DeleteTextInShape);

        resourceIds.put("IDC_LIST_VALIDATE", R.string.IDC_LIST_VALIDATE);
        resourceIds.put("IDC_EDIT_TITLE", R.string.IDC_EDIT_TITLE);
        resourceIds.put("IDC_EDIT_EXPLAIN", R.string.IDC_EDIT_EXPLAIN);
        resourceIds.put("IDC_LIST_SUMMERY", R.string.IDC_LIST_SUMMERY);
        // Only suffixes _2 and _3 are registered here, with no "IDC_DELETE_BUTTON_1". A loop
        // starting at 1 gets null on its first key.
        resourceIds.put("IDC_DELETE_BUTTON_2", R.string.IDC_DELETE_BUTTON_2);
        resourceIds.put("IDC_DELETE_BUTTON_3", R.string.IDC_DELETE_BUTTON_3);
        resourceIds.put("IDC_COMBO_SelectLanguage", R.string.IDC_COMBO_SelectLanguage);

        // The IDC_ versions of the cell-fill keys are separate keys with their own resources, not
        // aliases of the IDS_ ones put earlier. There is no IDC_ key for CellFillCopyCell,
        // CellFillFormatting or CellFillWithoutFormatting, so swapping the prefix on those three
        // returns null.
        resourceIds.put("IDC_CellFillLinearTrend", R.string.IDC_CellFillLinearTrend);
        resourceIds.put("IDC_CellFillGrowthTrend", R.string.IDC_CellFillGrowthTrend);
        resourceIds.put("IDC_CellFillDataSeries", R.string.IDC_CellFillDataSeries);
        resourceIds.put("IDC_CellFillDays", R.string.IDC_CellFillDays);
        resourceIds.put("IDC_CellFillWeekdays", R.string.IDC_CellFillWeekdays);
        resourceIds.put("IDC_CellFillMonths", R.string.IDC_CellFillMonths);
        resourceIds.put("IDC_CellFillYears", R.string.IDC_CellFillYears);
        resourceIds.put("IDC_EDIT_InsertObject_FilePath", R.string.IDC_EDIT_InsertObject_FilePath);

        resourceIds.put("IDC_FreeDrawColorButton", R.string.IDC_FreeDrawColorButton);
        resourceIds.put("IDC_FreeDrawEmptyBrush", R.string.IDC_FreeDrawEmptyBrush);
        resourceIds.put("IDC_FreeDrawSolidBrushList", R.string.IDC_FreeDrawSolidBrushList);
        resourceIds.put("IDC_FreeDrawOutlineColorButton", R.string.IDC_FreeDrawOutlineColorButton);
        resourceIds.put("IDC_FreeDrawOutlineSolidPenList", R.string.IDC_FreeDrawOutlineSolidPenList);
        resourceIds.put("IDC_FreeDrawPenWidth", R.string.IDC_FreeDrawPenWidth);
        resourceIds.put("IDC_SizeChangeForLargeScreen", R.string.IDC_SizeChangeForLargeScreen);

        // The base key and its _Acc and _Out variants are three separate entries, each with its
        // own resource.
        resourceIds.put("IDC_DashList", R.string.IDC_DashList);
        resourceIds.put("IDC_DashList_Acc", R.string.IDC_DashList_Acc);
        resourceIds.put("IDC_DashList_Out", R.string.IDC_DashList_Out);

        resourceIds.put("IDC_PICK_RANGE_EDIT_OK", R.string.IDC_PICK_RANGE_EDIT_OK);
        resourceIds.put("IDC_PICK_RANGE_EDIT_CTRL", R.string.IDC_PICK_RANGE_EDIT_CTRL);

        resourceIds.put("IDC_PrintPreviewClose", R.string.IDC_PrintPreviewClose);
        resourceIds.put("IDC_PrintPreviewPrevPage", R.string.IDC_PrintPreviewPrevPage);
        resourceIds.put("IDC_PrintPreviewNextPage", R.string.IDC_PrintPreviewNextPage);
        resourceIds.put("IDC_PrintPreviewPrint", R.string.IDC_PrintPreviewPrint);

        // "IDC_PageMargin" is singular and separate from "IDS_PageMargins". The IDC_SPIN_Margin_
        // keys cover Left, Right, Top, Bottom, Header and Footer only.
        resourceIds.put("IDC_PageMargin", R.string.IDC_PageMargin);
        resourceIds.put("IDC_PageMarginTab", R.string.IDC_PageMarginTab);
        resourceIds.put("IDC_GROUP_PageMargin", R.string.IDC_GROUP_PageMargin);
        resourceIds.put("IDC_SPIN_Margin_Left", R.string.IDC_SPIN_Margin_Left);
        resourceIds.put("IDC_SPIN_Margin_Right", R.string.IDC_SPIN_Margin_Right);
        resourceIds.put("IDC_SPIN_Margin_Top", R.string.IDC_SPIN_Margin_Top);
        resourceIds.put("IDC_SPIN_Margin_Bottom", R.string.IDC_SPIN_Margin_Bottom);
        resourceIds.put("IDC_SPIN_Margin_Header", R.string.IDC_SPIN_Margin_Header);
        resourceIds.put("IDC_SPIN_Margin_Footer", R.string.IDC_SPIN_Margin_Footer);

        resourceIds.put("IDC_WS_LINEAR_Format", R.string.IDC_WS_LINEAR_Format);
        resourceIds.put("IDC_WS_LINEAR_FormatContainer", R.string.IDC_WS_LINEAR_FormatContainer);

        // This and the following keys are unprefixed-group IDS_ entries. Some share suffixes with
        // IDC_ keys put earlier, for example ZoomCombo and InsertMemo, and they resolve to their
        // own resources.
        resourceIds.put("IDS_ZoomInc", R.string.IDS_ZoomInc);

        resourceIds.put("IDS_VertChartAxis", R.string.IDS_VertChartAxis);
        resourceIds.put("IDS_SelectTable", R.string.IDS_SelectTable);
        resourceIds.put("IDS_TableBorder", R.string.IDS_TableBorder);
        resourceIds.put("IDS_TextColor", R.string.IDS_TextColor);
        resourceIds.put("IDS_WordshopStyleList", R.string.IDS_WordshopStyleList);
        resourceIds.put("IDS_InsertHorizTextBox", R.string.IDS_InsertHorizTextBox);
        resourceIds.put("IDS_InsertFreeDraw", R.string.IDS_InsertFreeDraw);
        resourceIds.put("IDS_HighContrastList", R.string.IDS_HighContrastList);
        resourceIds.put("IDS_ChartTitleDlg", R.string.IDS_ChartTitleDlg);
        resourceIds.put("IDS_InsertSymbolDlg", R.string.IDS_InsertSymbolDlg);
        // "IDS_ZoomCombo" and "IDC_ZoomCombo" are both keys, each with its own resource.
        resourceIds.put("IDS_ZoomCombo", R.string.IDS_ZoomCombo);
        resourceIds.put("IDS_UsefulSentenceDocTopic", R.string.IDS_UsefulSentenceDocTopic);
        resourceIds.put("IDS_FreeDrawPen", R.string.IDS_FreeDrawPen);
        resourceIds.put("IDS_NumberBulletList", R.string.IDS_NumberBulletList);
        resourceIds.put("IDS_NoShapeShadow", R.string.IDS_NoShapeShadow);
        resourceIds.put("IDS_AlignVertSpaceEqual", R.string.IDS_AlignVertSpaceEqual);
        resourceIds.put("IDS_ProtectionDocDlg", R.string.IDS_ProtectionDocDlg);
        // This is a different key from "IDS_EditDeleteValue". Both exist, and neither falls back
        // to the other.
        resourceIds.put("IDS_DeleteValue", R.string.IDS_DeleteValue);
        resourceIds.put("IDS_NoShapeSoftEdge", R.string.IDS_NoShapeSoftEdge);
        resourceIds.put("IDS_RowHeightIncDecDlg", R.string.IDS_RowHeightIncDecDlg);
        resourceIds.put("IDS_InsertMemo", R.string.IDS_InsertMemo);
        resourceIds.put("IDS_AlignBottom", R.string.IDS_AlignBottom);
        resourceIds.put("IDS_VertChartAxisTitleDlg", R.string.IDS_VertChartAxisTitleDlg);
        resourceIds.put("IDS_OpenDlg", R.string.IDS_OpenDlg);
        resourceIds.put("IDS_NoneChartLegend", R.string.IDS_NoneChartLegend);
        resourceIds.put("IDS_BottomChartLegend", R.string.IDS_BottomChartLegend);
        resourceIds.put("IDS_NumberBullet", R.string.IDS_NumberBullet);
        resourceIds.put("IDS_PictureBorderStyleList", R.string.IDS_PictureBorderStyleList);
        resourceIds.put("IDS_OriginPicture", R.string.IDS_OriginPicture);
        resourceIds.put("IDS_MoveHeader", R.string.IDS_MoveHeader);
        resourceIds.put("IDS_AddUsefulSentenceDlg", R.string.IDS_AddUsefulSentenceDlg);
        resourceIds.put("IDS_RightChartLegend", R.string.IDS_RightChartLegend);
        resourceIds.put("IDS_ShapeGlowList", R.string.IDS_ShapeGlowList);
        resourceIds.put("IDS_ZoomDlg", R.string.IDS_ZoomDlg);
        resourceIds.put("IDS_PenWidthStyleList", R.string.IDS_PenWidthStyleList);
        resourceIds.put("IDS_UsefulSentenceDocTitle", R.string.IDS_UsefulSentenceDocTitle);
        resourceIds.put("IDS_FreeDrawClose", R.string.IDS_FreeDrawClose);
        resourceIds.put("IDS_Cut", R.string.IDS_Cut);
        // The digits here are part of the name, as with the IDW_RADIO keys. "IDS_Zoom100" and
        // "IDW_RADIO100" are unrelated entries.
        resourceIds.put("IDS_Zoom100", R.string.IDS_Zoom100);
    }
}
