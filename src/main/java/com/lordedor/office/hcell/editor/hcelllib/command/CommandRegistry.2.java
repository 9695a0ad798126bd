package com.lordedor.office.hcell.editor.hcelllib.command;

import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.util.ArrayList;

/**
 * Holds command definitions grouped into Commands batches. The registration methods append to the
 * public list below, and nothing in this class removes or reorders its entries.
 */
public final class CommandRegistry {
    private static CommandRegistry instance;

    /**
     * Each call of a registration method appends exactly one Commands object, so calling
     * registerCommands2 twice leaves two batches carrying the same ids. ArrayList is not
     * synchronized, so filling this list and reading it from different threads needs coordination
     * outside this class.
     */
    public ArrayList<Commands> commands = new ArrayList<Commands>();

	// Registers one batch of command definitions: id, label, style, large/small icons, actor, updater and menu.
	private void registerCommands2() {
		// This single Commands instance collects every entry of the batch. It reaches the list
		// only once, at the end of the method.
		Commands command = new Commands();
	
		// Every call uses the same argument order: id, label string resource, style, large icon,
		// small icon, actor name, updater name, menu actor name, then two flags. -1 stands in for
		// a missing label or icon. Android resource ids generated in R are never -1, so it cannot
		// clash with a real resource. Actor, updater and menu names are plain string literals, so
		// the compiler does not check them, and renaming one of those classes must be mirrored
		// here by hand.
		addCommand(command, "ConditionFormatStessDuplicateDlg",  R.string.IDS_ConditionFormatStessDuplicateDlg,  null, -1,  R.drawable.sm_conditionformatstessduplicatedlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		// HclCmdActor is shared by many entries. Here only the updater name is specific to the id,
		// and the menu is null. Other entries that pair HclCmdActor with HclUpdater differ only by
		// id, label and icons.
		addCommand(command, "InputShortcutDate",  -1,  null, -1,  -1,  "HclCmdActor", "InputShortcutDateUpdater",  null, false, false);
		// CellBorder shares the label IDS_CellBorder with CellBorderList, so editing that string
		// changes both entries.
		addCommand(command, "CellBorder",  R.string.IDS_CellBorder,  null, -1,  R.drawable.sm_border_all,  "CellBorderActor", "CellBorderUpdater", "FormatActor", false, false);
		addCommand(command, "CharAccountLineColorPick",  -1,  null, -1,  -1,  "CharAccountLineColorPickActor", "CharAccountLineColorPickUpdater", "CellFormatActor", false, false);
		// Dialog entries mostly share HclDlgActor, HclUpdater and a null menu. The id, label and
		// icons are the only arguments that tell them apart.
		addCommand(command, "GotoDlg",  R.string.IDS_GotoDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "BorderInSideBtn",  -1,  null, -1,  -1,  "BorderInSideBtnActor", "BorderInSideBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "SheetGroup",  -1,  null, -1,  R.drawable.sm_sheetgroup,  "SheetGroupActor", "SheetGroupUpdater", "FormatActor", false, false);
		addCommand(command, "SelectVisibleOnly",  R.string.IDS_SelectVisibleOnly,  null, -1,  R.drawable.sm_selectvisibleonly,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "ColWidthInc",  -1,  null, -1,  -1,  "ColWidthIncActor", "ColWidthIncUpdater", "FormatActor", false, false);
		addCommand(command, "UndoList",  -1,  null, -1,  -1,  "UndoListActor", "UndoListUpdater", "EditActor", false, false);
		addCommand(command, "CurveSegment",  R.string.IDS_CurveSegment,  null, -1,  -1,  "CurveSegmentActor", "CurveSegmentUpdater", "ShapeActor", false, false);
		addCommand(command, "MacroRunDlg",  R.string.IDS_MacroRunDlg,  null, -1,  -1,  "MacroRunDlgActor", "MacroRunDlgUpdater", "FileActor", false, false);
		addCommand(command, "InsertPictureFromGallery",  -1,  null, -1,  -1,  "InsertPictureFromGalleryActor", "InsertPictureFromGalleryUpdater", "InsertActor", false, false);
		addCommand(command, "AlignMergeCellsCheck",  -1,  null, -1,  -1,  "AlignMergeCellsCheckActor", "AlignMergeCellsCheckUpdater", "CellFormatActor", false, false);
		addCommand(command, "CellFormatAccount",  R.string.IDS_CellFormatAccount,  null, -1,  -1,  "CellFormatAccountActor", "CellFormatAccountUpdater", "FormatActor", false, false);
		addCommand(command, "CellFillGrowthTrend",  R.string.IDS_CellFillGrowthTrend,  null, -1,  R.drawable.sm_cellfillgrowthtrend,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "BorderTopBtn",  -1,  null, -1,  -1,  "BorderTopBtnActor", "BorderTopBtnUpdater", "CellFormatActor", false, false);
		// Has large and small icons but no label. PreviewPreviousPage and PreviewClose are
		// registered the same way, while PreviewPortrait and PreviewLandscape also carry labels.
		addCommand(command, "PreviewNextPage",  -1,  null, R.drawable.lg_freedrawnext,  R.drawable.sm_freedrawnext,  "PreviewNextPageActor", "PreviewNextPageUpdater", "PreviewActor", false, false);
		addCommand(command, "SparklineGroupDeleteGroup",  R.string.IDS_SparklineGroupDeleteGroup,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "DataValidateDVList",  -1,  null, -1,  -1,  "DataValidateDVListActor", "DataValidateDVListUpdater", "DataActor", false, false);
		addCommand(command, "AscendingSort",  R.string.IDS_AscendingSort,  null, R.drawable.lg_ascendingsort,  R.drawable.sm_ascendingsort,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "DictionaryLanguageJA",  -1,  null, -1,  -1,  "DictionaryLanguageJAActor", "DictionaryLanguageJAUpdater", "FileActor", false, false);
		addCommand(command, "ZoomByHeight",  -1,  null, -1,  -1,  "HclCmdActor", "ZoomByHeightUpdater",  null, false, false);
		addCommand(command, "PasteEquation",  R.string.IDS_PasteEquation,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "HideSheet",  R.string.IDS_HideSheet,  null, -1,  R.drawable.sm_hidesheet,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "RemoveDependentsTraceLine",  R.string.IDS_RemoveDependentsTraceLine,  null, -1,  R.drawable.sm_removedependentstraceline,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFillSheetGroupDlg",  R.string.IDS_CellFillSheetGroupDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFormatGeneral",  R.string.IDS_CellFormatGeneral,  null, -1,  -1,  "CellFormatGeneralActor", "CellFormatGeneralUpdater", "FormatActor", false, false);
		addCommand(command, "BorderBottomBtn",  -1,  null, -1,  -1,  "BorderBottomBtnActor", "BorderBottomBtnUpdater", "CellFormatActor", false, false);
		// FunctionAutoSumDlgActor and FunctionAutoSumDlgUpdater serve eight entries:
		// FunctionMaxValueDlg, FunctionCountDlg, FunctionAutoSum, FunctionRound, FunctionMinDlg,
		// FunctionMaxDlg, FunctionAverDlg and FunctionSumDlg. A change to that actor or updater
		// reaches all eight.
		addCommand(command, "FunctionMaxValueDlg",  R.string.IDS_FunctionMaxValueDlg,  null, -1,  -1,  "FunctionAutoSumDlgActor", "FunctionAutoSumDlgUpdater", "MathActor", false, false);
		addCommand(command, "CreateFunctionNameFromSelectionDlg",  R.string.IDS_CreateFunctionNameFromSelectionDlg,  null, -1,  R.drawable.sm_createfunctionnamefromselectiondlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "NumberBulletList",  R.string.IDS_NumberBulletList,  null, -1,  -1,  "NumberBulletListActor", "NumberBulletListUpdater", "FormatActor", false, false);
		addCommand(command, "ConditionFormatDatabarList",  -1,  null, -1,  -1,  "ConditionFormatDatabarListActor", "ConditionFormatDatabarListUpdater", "FormatActor", false, false);
		addCommand(command, "CharStrikeOutTypeList",  -1,  null, -1,  -1,  "CharStrikeOutTypeListActor", "CharStrikeOutTypeListUpdater", "CellFormatActor", false, false);
		addCommand(command, "CharShadowBtn",  -1,  null, -1,  -1,  "CharShadowBtnActor", "CharShadowBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "CellFormatDateList",  -1,  null, -1,  -1,  "CellFormatDateListActor", "CellFormatDateListUpdater", "CellFormatActor", false, false);
		// The currency entries (Yuan, Dollar, Euro, Yen, Pound, Won) all pair CurrencyActor with
		// the generic HclUpdater and FormatActor as menu. Only the plain Currency entry has its
		// own CurrencyUpdater.
		addCommand(command, "CurrencyYuan",  R.string.IDS_CurrencyYuan,  null, -1,  R.drawable.sm_currencyyuan,  "CurrencyActor", "HclUpdater", "FormatActor", false, false);
		addCommand(command, "ExitEditText",  R.string.IDS_ExitEditText,  null, -1,  -1,  "ExitEditTextActor", "ExitEditTextUpdater", "ContextMenuActor", false, false);
		// Function list entries share HclFuncDlgActor with MathActor as menu. Each one has an
		// updater named after its own id.
		addCommand(command, "RecentFunctionList",  R.string.IDS_RecentFunctionList,  null, R.drawable.lg_recentfunctionlist,  R.drawable.sm_recentfunctionlist,  "HclFuncDlgActor", "RecentFunctionListUpdater", "MathActor", false, false);
		addCommand(command, "DataAnalysisDlg",  R.string.IDS_DataAnalysisDlg,  null, R.drawable.lg_dataanalysisdlg,  R.drawable.sm_dataanalysisdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "PageMarginCustomDlg",  -1,  null, -1,  -1,  "PageMarginCustomDlgActor", "PageMarginCustomDlgUpdater", "InsertActor", false, false);
		addCommand(command, "Find_Goto_ConditionalFormat",  R.string.IDS_Find_Goto_ConditionalFormat,  null, -1,  -1,  "Find_Goto_ConditionalFormatActor", "Find_Goto_ConditionalFormatUpdater", "EditActor", false, false);
		addCommand(command, "CharTextColorPick",  -1,  null, -1,  -1,  "CharTextColorPickActor", "CharTextColorPickUpdater", "CellFormatActor", false, false);
		addCommand(command, "ToggleSelectCellRow",  R.string.IDS_ToggleSelectCellRow,  null, -1,  -1,  "ToggleSelectCellRowActor", "ToggleSelectCellRowUpdater", "ViewActor", false, false);
		addCommand(command, "CellFormatLocateList",  -1,  null, -1,  -1,  "CellFormatLocateListActor", "CellFormatLocateListUpdater", "CellFormatActor", false, false);
		addCommand(command, "PasteImage",  R.string.IDS_PasteImage,  null, -1,  R.drawable.sm_pasteimage,  "PasteImageActor", "PasteImageUpdater", "EditActor", false, false);
		addCommand(command, "CellFillUp",  R.string.IDS_CellFillUp,  null, -1,  R.drawable.sm_cellfillup,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "Sparkline",  R.string.IDS_Sparkline,  null, R.drawable.lg_sparkline,  R.drawable.sm_sparkline,  "SparklineActor", "SparklineUpdater", "DataActor", false, false);
		addCommand(command, "ConditionFormatTopBottomTop10Dlg",  R.string.IDS_ConditionFormatTopBottomTop10Dlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "FirstLineOptionCombo",  -1,  null, -1,  -1,  "FirstLineOptionComboActor", "FirstLineOptionComboUpdater", "CellFormatActor", false, false);
		addCommand(command, "ConditionFormatTopBottomBottom10percentDlg",  R.string.IDS_ConditionFormatTopBottomBottom10percentDlg,  null, -1,  R.drawable.sm_conditionformattopbottombottom10percentdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFormatCurrencyMinusList",  -1,  null, -1,  -1,  "CellFormatCurrencyMinusListActor", "CellFormatCurrencyMinusListUpdater", "CellFormatActor", false, false);
		addCommand(command, "MultiSelectSheet",  -1,  null, -1,  -1,  "MultiSelectSheetActor", "MultiSelectSheetUpdater", "FormatActor", false, false);
		addCommand(command, "QuickMenu",  -1,  null, -1,  -1,  "QuickMenuActor", "QuickMenuUpdater", "ViewActor", false, false);
		addCommand(command, "CharNormalBtn",  -1,  null, -1,  -1,  "CharNormalBtnActor", "CharNormalBtnUpdater", "CellFormatActor", false, false);
		// PageMarginsTheOther reuses the small icon sm_pagemarginuserlastdefined, which
		// PageMarginUserLastDefined also uses, so replacing that drawable changes both.
		addCommand(command, "PageMarginsTheOther",  R.string.IDS_PageMarginsTheOther,  null, -1,  R.drawable.sm_pagemarginuserlastdefined,  "PageMarginsTheOtherActor", "PageMarginsTheOtherUpdater", "FormatActor", false, false);
		addCommand(command, "CellLuminanceList",  R.string.IDS_CellLuminanceList,  null, -1,  -1,  "CellLuminanceListActor", "CellLuminanceListUpdater", "FormatActor", false, false);
		addCommand(command, "TrigonometricFunctionList",  R.string.IDS_TrigonometricFunctionList,  null, -1,  R.drawable.sm_trigonometricfunctionlist,  "HclFuncDlgActor", "TrigonometricFunctionListUpdater", "MathActor", false, false);
		addCommand(command, "FunctionCountDlg",  R.string.IDS_FunctionCountDlg,  null, R.drawable.lg_functioncountdlg,  R.drawable.sm_functioncountdlg,  "FunctionAutoSumDlgActor", "FunctionAutoSumDlgUpdater", "MathActor", false, false);
		addCommand(command, "DeleteObject",  R.string.IDS_DeleteObject,  null, -1,  R.drawable.sm_deleteobject,  "DeleteObjectActor", "DeleteObjectUpdater", "ContextMenuActor", false, false);
		// Uses the generic sm_cellfill icon, while the other cell-fill entries each name a
		// drawable matching their own id.
		addCommand(command, "CellFillWithoutFormatting",  R.string.IDS_CellFillWithoutFormatting,  null, -1,  R.drawable.sm_cellfill,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "PivotTableFieldSettingDlg",  R.string.IDS_PivotTableFieldSettingDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "MergeTextDlg",  R.string.IDS_MergeTextDlg,  null, R.drawable.lg_mergetextdlg,  R.drawable.sm_mergetextdlg,  "MergeTextDlgActor", "MergeTextDlgUpdater", "DataActor", false, false);
		addCommand(command, "RenameSheetDlg",  R.string.IDS_RenameSheetDlg,  null, -1,  R.drawable.sm_renamesheetdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "Para_Bottom",  R.string.IDS_Para_Bottom,  null, -1,  R.drawable.sm_alignstylebottom,  "Para_BottomActor", "Para_BottomUpdater", "FormatActor", false, false);
		addCommand(command, "SelectAllSheets",  R.string.IDS_SelectAllSheets,  null, -1,  -1,  "SelectAllSheetsActor", "SelectAllSheetsUpdater", "FormatActor", false, false);
		addCommand(command, "Shapeshadow",  -1,  null, -1,  -1,  "ShapeshadowActor", "ShapeshadowUpdater", "ShapeActor", false, false);
		addCommand(command, "ParaShapeAlignJustify",  -1,  null, -1,  -1,  "HclCmdActor", "ParaShapeAlignJustifyUpdater",  null, false, false);
		addCommand(command, "DeleteTextInShape",  R.string.IDS_DeleteTextInShape,  null, -1,  -1,  "DeleteTextInShapeActor", "DeleteTextInShapeUpdater", "ShapeActor", false, false);
		addCommand(command, "ArrayInput",  R.string.IDS_ArrayInput,  null, -1,  -1,  "ArrayInputActor", "ArrayInputUpdater", "InsertActor", false, false);
		addCommand(command, "InputShortcutTime",  -1,  null, -1,  -1,  "HclCmdActor", "InputShortcutTimeUpdater",  null, false, false);
		addCommand(command, "ShapeStyle",  -1,  null, -1,  -1,  "ShapeStyleActor", "ShapeStyleUpdater", "ShapeActor", false, false);
		addCommand(command, "CalcAll",  R.string.IDS_CalcAll,  null, R.drawable.lg_calcall,  R.drawable.sm_calcall,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "DataDuplicationDlg",  R.string.IDS_DataDuplicationDlg,  null, R.drawable.lg_dataduplicationdlg,  R.drawable.sm_dataduplicationdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		// Among the entries pairing HclCmdActor with HclUpdater, this is the only one passing
		// MathActor as menu instead of null.
		addCommand(command, "FunctionFindRanking",  R.string.IDS_FunctionFindRanking,  null, -1,  -1,  "HclCmdActor", "HclUpdater", "MathActor", false, false);
		addCommand(command, "BorderApplyAllBtn",  -1,  null, -1,  -1,  "BorderApplyAllBtnActor", "BorderApplyAllBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "CellFillDataSeries",  R.string.IDS_CellFillDataSeries,  null, -1,  R.drawable.sm_cellfilldataseries,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "DatabaseFunctionList",  R.string.IDS_DatabaseFunctionList,  null, -1,  R.drawable.sm_databasefunctionlist,  "HclFuncDlgActor", "DatabaseFunctionListUpdater", "MathActor", false, false);
		// FormatCellExponent and CellFormatExponent are separate ids with different actors and
		// updaters, so keep both spellings.
		addCommand(command, "FormatCellExponent",  -1,  null, -1,  -1,  "HclCmdActor", "FormatCellExponentUpdater",  null, false, false);
		addCommand(command, "DictionaryLanguageEN",  -1,  null, -1,  -1,  "DictionaryLanguageENActor", "DictionaryLanguageENUpdater", "FileActor", false, false);
		addCommand(command, "CurrencyDollar",  R.string.IDS_CurrencyDollar,  null, R.drawable.lg_currencydollar,  R.drawable.sm_currencydollar,  "CurrencyActor", "HclUpdater", "FormatActor", false, false);
		addCommand(command, "CellFillCopyCell",  R.string.IDS_CellFillCopyCell,  null, -1,  R.drawable.sm_cellfillcopycell,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "BorderHInsideBtn",  -1,  null, -1,  -1,  "BorderHInsideBtnActor", "BorderHInsideBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "ConditionFormatStessDateDlg",  R.string.IDS_ConditionFormatStessDateDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "ShowHyperlinkToolTip",  -1,  null, -1,  -1,  "ShowHyperlinkToolTipActor", "ShowHyperlinkToolTipUpdater", "InsertActor", false, false);
		addCommand(command, "StatisticFunctionList",  R.string.IDS_StatisticFunctionList,  null, -1,  R.drawable.sm_statisticfunctionlist,  "HclFuncDlgActor", "StatisticFunctionListUpdater", "MathActor", false, false);
		addCommand(command, "MoveCopySheetDlg",  R.string.IDS_MoveCopySheetDlg,  null, -1,  R.drawable.sm_movecopysheetdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "RemoveSegment",  R.string.IDS_RemoveSegment,  null, -1,  -1,  "RemoveSegmentActor", "RemoveSegmentUpdater", "ShapeActor", false, false);
		addCommand(command, "ChangeRowCol",  R.string.IDS_ChangeRowCol,  null, -1,  R.drawable.sm_changechartrowcol,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "BackGroundDlg",  R.string.IDS_BackGroundDlg,  null, R.drawable.lg_backgrounddlg,  R.drawable.sm_backgrounddlg,  "BackGroundDlgActor", "BackGroundDlgUpdater", "ViewActor", false, false);
		// Has a large icon but no small icon and no label. FunctionAutoSum also has only a large
		// icon, though it does carry a label.
		addCommand(command, "EditMode",  -1,  null, R.drawable.lg_editmode,  -1,  "EditModeActor", "EditModeUpdater", "EditActor", false, false);
		addCommand(command, "CellFormatUserAddBtn",  -1,  null, -1,  -1,  "CellFormatUserAddBtnActor", "CellFormatUserAddBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "ResetDataGroupDlg",  R.string.IDS_ResetDataGroupDlg,  null, -1,  R.drawable.sm_resetdatagroupdlg,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "FunctionAutoSum",  R.string.IDS_FunctionAutoSum,  null, R.drawable.lg_functionautosum,  -1,  "FunctionAutoSumDlgActor", "FunctionAutoSumDlgUpdater", "MathActor", false, false);
		addCommand(command, "DictionaryLanguageFR",  -1,  null, -1,  -1,  "DictionaryLanguageFRActor", "DictionaryLanguageFRUpdater", "FileActor", false, false);
		addCommand(command, "PasteValue",  R.string.IDS_PasteValue,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		// One of only two entries with a non-null style: "ColorButton" here and "List" on
		// CellBorderList. The label IDS_CellColor is shared with CellColorList.
		addCommand(command, "CellColor",  R.string.IDS_CellColor,  "ColorButton", -1,  R.drawable.sm_fillcolor,  "CellColorActor", "CellColorUpdater", "FormatActor", false, false);
		addCommand(command, "PivotTableNumGroupDlg",  -1,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "NormalView",  R.string.IDS_NormalView,  null, R.drawable.lg_normalview,  R.drawable.sm_normalview,  "NormalViewActor", "NormalViewUpdater", "ViewActor", false, false);
		addCommand(command, "CharEngraveBtn",  -1,  null, -1,  -1,  "CharEngraveBtnActor", "CharEngraveBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "EditFunction",  -1,  null, -1,  -1,  "HclCmdActor", "EditFunctionUpdater",  null, false, false);
		addCommand(command, "GradientSecondColorButton",  -1,  null, -1,  -1,  "GradientSecondColorButtonActor", "GradientSecondColorButtonUpdater", "CellFormatActor", false, false);
		addCommand(command, "BorderStyleList",  -1,  null, -1,  -1,  "BorderStyleListActor", "BorderStyleListUpdater", "CellFormatActor", false, false);
		addCommand(command, "PivotFieldAscendSort",  R.string.IDS_PivotFieldAscendSort,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "SelectEqBarEditor",  -1,  null, -1,  -1,  "HclCmdActor", "SelectEqBarEditorUpdater",  null, false, false);
		addCommand(command, "DeleteCells_Left",  R.string.IDS_DeleteCells_Left,  null, -1,  R.drawable.sm_removerowcol,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "FunctionRound",  R.string.IDS_FunctionRound,  null, -1,  -1,  "FunctionAutoSumDlgActor", "FunctionAutoSumDlgUpdater", "MathActor", false, false);
		addCommand(command, "DictionaryLanguageCH",  -1,  null, -1,  -1,  "DictionaryLanguageCHActor", "DictionaryLanguageCHUpdater", "FileActor", false, false);
		addCommand(command, "SmartTableHeaderRow",  -1,  null, -1,  -1,  "SmartTableHeaderRowActor", "SmartTableHeaderRowUpdater", "DataActor", false, false);
		addCommand(command, "CellFillRight",  R.string.IDS_CellFillRight,  null, -1,  R.drawable.sm_cellfillright,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "SnapToGridlines",  R.string.IDS_SnapToGridlines,  null, -1,  -1,  "SnapToGridlinesActor", "SnapToGridlinesUpdater", "ShapeActor", false, false);
		addCommand(command, "PivotTableRefresh",  R.string.IDS_PivotTableRefresh,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "DataSmartTableResizeDlg",  -1,  null, R.drawable.lg_datasmarttableresizedlg,  R.drawable.sm_datasmarttableresizedlg,  "DataSmartTableResizeDlgActor", "DataSmartTableResizeDlgUpdater", "DataActor", false, false);
		// DeleteCells uses HclDlgActor, while DeleteCells_Left and DeleteCells_Top use
		// HclCmdActor. InsertCells and its _Down and _Right variants are split the same way.
		addCommand(command, "DeleteCells",  R.string.IDS_DeleteCells,  null, -1,  R.drawable.sm_removerow,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "PageMarginLeft",  -1,  null, -1,  -1,  "PageMarginLeftActor", "PageMarginLeftUpdater", "FormatActor", false, false);
		addCommand(command, "AlignLeftMarginSpin",  -1,  null, -1,  -1,  "AlignLeftMarginSpinActor", "AlignLeftMarginSpinUpdater", "CellFormatActor", false, false);
		addCommand(command, "LinePoint",  R.string.IDS_LinePoint,  null, -1,  -1,  "LinePointActor", "LinePointUpdater", "ShapeActor", false, false);
		addCommand(command, "PivotTableOptionDlg",  R.string.IDS_PivotTableOptionDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "ProtectionLockedCheck",  -1,  null, -1,  -1,  "ProtectionLockedCheckActor", "ProtectionLockedCheckUpdater", "CellFormatActor", false, false);
		addCommand(command, "SmartTableToRange",  -1,  null, R.drawable.lg_smarttabletorange,  R.drawable.sm_smarttabletorange,  "SmartTableToRangeActor", "SmartTableToRangeUpdater", "DataActor", false, false);
		// Has its own actor but the generic HclUpdater. PivotTableGroup and SelectAll follow the
		// same pattern.
		addCommand(command, "SheetGroupCancel",  R.string.IDS_SheetGroupCancel,  null, -1,  -1,  "SheetGroupCancelActor", "HclUpdater", "FormatActor", false, false);
		addCommand(command, "GradientList",  -1,  null, -1,  -1,  "GradientListActor", "GradientListUpdater", "CellFormatActor", false, false);
		addCommand(command, "CharShapeNormal",  -1,  null, -1,  -1,  "HclCmdActor", "CharShapeNormalUpdater",  null, false, false);
		addCommand(command, "OpenHyperlink",  R.string.IDS_OpenHyperlink,  null, -1,  R.drawable.sm_openhyperlink,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "PageMarginsWide",  R.string.IDS_PageMarginsWide,  null, -1,  R.drawable.sm_pagemarginswide,  "PageMarginsWideActor", "PageMarginsWideUpdater", "FormatActor", false, false);
		addCommand(command, "Format_TextToNumber",  R.string.IDS_Format_TextToNumber,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "BorderOutSideBtn",  -1,  null, -1,  -1,  "BorderOutSideBtnActor", "BorderOutSideBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "CellFillWeekdays",  R.string.IDS_CellFillWeekdays,  null, -1,  R.drawable.sm_cellfillweekdays,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CalcTypeAuto",  R.string.IDS_CalcTypeAuto,  null, -1,  -1,  "CalcTypeAutoActor", "CalcTypeAutoUpdater", "MathActor", false, false);
		addCommand(command, "ShortcutF4",  -1,  null, -1,  -1,  "ShortcutF4Actor", "ShortcutF4Updater", "EditActor", false, false);
		addCommand(command, "ClearPrintArea",  R.string.IDS_ClearPrintArea,  null, -1,  R.drawable.sm_clearprintarea,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "PatternColorButton",  -1,  null, -1,  -1,  "PatternColorButtonActor", "PatternColorButtonUpdater", "CellFormatActor", false, false);
		addCommand(command, "DataValidateDlg",  R.string.IDS_DataValidateDlg,  null, R.drawable.lg_datavalidatedlg,  R.drawable.sm_datavalidatedlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFormatExponent",  R.string.IDS_CellFormatExponent,  null, -1,  -1,  "CellFormatExponentActor", "CellFormatExponentUpdater", "FormatActor", false, false);
		addCommand(command, "Find_Goto_Constant",  R.string.IDS_Find_Goto_Constant,  null, -1,  -1,  "Find_Goto_ConstantActor", "Find_Goto_ConstantUpdater", "EditActor", false, false);
		addCommand(command, "Format_NumberToText",  R.string.IDS_Format_NumberToText,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "SelectExCol",  -1,  null, -1,  -1,  "HclCmdActor", "SelectExColUpdater",  null, false, false);
		addCommand(command, "CellBorderDefaultColor",  R.string.IDS_CellBorderDefaultColor,  null, -1,  -1,  "CellBorderDefaultColorActor", "CellBorderDefaultColorUpdater", "FormatActor", false, false);
		addCommand(command, "CellFormatAccountSpin",  -1,  null, -1,  -1,  "CellFormatAccountSpinActor", "CellFormatAccountSpinUpdater", "CellFormatActor", false, false);
		addCommand(command, "Para_VCenter",  R.string.IDS_Para_VCenter,  null, -1,  R.drawable.sm_alignstylemiddle,  "Para_VCenterActor", "Para_VCenterUpdater", "FormatActor", false, false);
		addCommand(command, "UsefulSentence",  R.string.IDS_UsefulSentence,  null, -1,  -1,  "UsefulSentenceActor", "UsefulSentenceUpdater", "InsertActor", false, false);
		addCommand(command, "LogicalFunctionList",  R.string.IDS_LogicalFunctionList,  null, R.drawable.lg_logicalfunctionlist,  R.drawable.sm_logicalfunctionlist,  "HclFuncDlgActor", "LogicalFunctionListUpdater", "MathActor", false, false);
		addCommand(command, "DateTimeFunctionList",  R.string.IDS_DateTimeFunctionList,  null, R.drawable.lg_datetimefunctionlist,  R.drawable.sm_datetimefunctionlist,  "HclFuncDlgActor", "DateTimeFunctionListUpdater", "MathActor", false, false);
		addCommand(command, "Find_Goto_Comments",  R.string.IDS_Find_Goto_Comments,  null, -1,  -1,  "Find_Goto_CommentsActor", "Find_Goto_CommentsUpdater", "EditActor", false, false);
		addCommand(command, "ToggleRowColHeader",  R.string.IDS_ToggleRowColHeader,  null, -1,  -1,  "ToggleRowColHeaderActor", "ToggleRowColHeaderUpdater", "ViewActor", false, false);
		addCommand(command, "ShowCellFormatWs",  R.string.IDS_ShowCellFormatWs,  null, R.drawable.lg_showcellformatws,  R.drawable.sm_showcellformatws,  "ShowCellFormatWsActor", "ShowCellFormatWsUpdater", "CellFormatActor", false, false);
		addCommand(command, "SelectExRowCol",  -1,  null, -1,  -1,  "HclCmdActor", "SelectExRowColUpdater",  null, false, false);
		addCommand(command, "GradientFirstColorButton",  -1,  null, -1,  -1,  "GradientFirstColorButtonActor", "GradientFirstColorButtonUpdater", "CellFormatActor", false, false);
		addCommand(command, "AlignFitCellCheck",  -1,  null, -1,  -1,  "AlignFitCellCheckActor", "AlignFitCellCheckUpdater", "CellFormatActor", false, false);
		addCommand(command, "SelectExRow",  -1,  null, -1,  -1,  "HclCmdActor", "SelectExRowUpdater",  null, false, false);
		addCommand(command, "CellFormatDate",  R.string.IDS_CellFormatDate,  null, -1,  -1,  "CellFormatDateActor", "CellFormatDateUpdater", "FormatActor", false, false);
		addCommand(command, "CancelHideSheetDlg",  R.string.IDS_CancelHideSheetDlg,  null, -1,  R.drawable.sm_cancelhidesheetdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "PivotTableDateNumGroupDlg",  -1,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFillYears",  R.string.IDS_CellFillYears,  null, -1,  R.drawable.sm_cellfillyears,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "ToggleEquation",  R.string.IDS_ToggleEquation,  null, -1,  -1,  "ToggleEquationActor", "ToggleEquationUpdater", "ViewActor", false, false);
		addCommand(command, "PivotTableUngroup",  R.string.IDS_PivotTableUngroup,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "AutoDataFilterRecalc",  R.string.IDS_AutoDataFilterRecalc,  null, -1,  -1,  "AutoDataFilterRecalcActor", "AutoDataFilterRecalcUpdater", "DataActor", false, false);
		addCommand(command, "GradientSecondColorPicker",  -1,  null, -1,  -1,  "GradientSecondColorPickerActor", "GradientSecondColorPickerUpdater", "CellFormatActor", false, false);
		addCommand(command, "SpacingIncrease",  R.string.IDS_SpacingIncrease,  null, R.drawable.lg_letterspacetoinc,  R.drawable.sm_letterspacetoinc,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFormatNumberList",  -1,  null, -1,  -1,  "CellFormatNumberListActor", "CellFormatNumberListUpdater", "CellFormatActor", false, false);
		addCommand(command, "GalleryAct",  -1,  null, -1,  -1,  "GalleryActActor", "GalleryActUpdater", "GalleryWSActor", false, false);
		addCommand(command, "CurvedConnection",  R.string.IDS_CurvedConnection,  null, -1,  -1,  "CurvedConnectionActor", "CurvedConnectionUpdater", "ShapeActor", false, false);
		addCommand(command, "TracePrecedents",  R.string.IDS_TracePrecedents,  null, -1,  R.drawable.sm_traceprecedents,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "StraightConnection",  R.string.IDS_StraightConnection,  null, -1,  -1,  "StraightConnectionActor", "StraightConnectionUpdater", "ShapeActor", false, false);
		addCommand(command, "CharBackNoColorBtn",  -1,  null, -1,  -1,  "CharBackNoColorBtnActor", "CharBackNoColorBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "RemovePoint",  R.string.IDS_RemovePoint,  null, -1,  -1,  "RemovePointActor", "RemovePointUpdater", "ShapeActor", false, false);
		addCommand(command, "FindTargetValueDlg",  R.string.IDS_FindTargetValueDlg,  null, R.drawable.lg_findtargetvaluedlg,  R.drawable.sm_findtargetvaluedlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "QuickFormula",  R.string.IDS_QuickFormula,  null, -1,  R.drawable.sm_quickformula,  "QuickFormulaActor", "QuickFormulaUpdater", "ViewActor", false, false);
		addCommand(command, "ShowAllDataFilter",  R.string.IDS_ShowAllDataFilter,  null, R.drawable.lg_showalldatafilter,  R.drawable.sm_showalldatafilter,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "ConditionFormatStessGreaterDlg",  R.string.IDS_ConditionFormatStessGreaterDlg,  null, -1,  R.drawable.sm_conditionformatstessgreaterdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "RemoveSheet",  R.string.IDS_RemoveSheet,  null, -1,  R.drawable.sm_removesheet,  "RemoveSheetActor", "RemoveSheetUpdater", "EditActor", false, false);
		addCommand(command, "SmartTableStripeRow",  -1,  null, -1,  -1,  "SmartTableStripeRowActor", "SmartTableStripeRowUpdater", "DataActor", false, false);
		addCommand(command, "CellFillBlank",  R.string.IDS_CellFillBlank,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "SpacingDecrease",  R.string.IDS_SpacingDecrease,  null, R.drawable.lg_letterspacetodec,  R.drawable.sm_letterspacetodec,  "HclCmdActor", "HclUpdater",  null, false, false);
		// The label IDS_EmptyColor does not match this id and is shared with FillEmptyCellColor,
		// so editing that string changes both entries.
		addCommand(command, "EmptyTabColor",  R.string.IDS_EmptyColor,  null, -1,  -1,  "EmptyTabColorActor", "EmptyTabColorUpdater", "FormatActor", false, false);
		addCommand(command, "CellFormatCommaStyle",  R.string.IDS_CellFormatCommaStyle,  null, R.drawable.lg_cellformatcommastyle,  R.drawable.sm_cellformatcommastyle,  "CellFormatCommaStyleActor", "CellFormatCommaStyleUpdater", "FormatActor", false, false);
		addCommand(command, "CellFormatFraction",  R.string.IDS_CellFormatFraction,  null, -1,  -1,  "CellFormatFractionActor", "CellFormatFractionUpdater", "FormatActor", false, false);
		addCommand(command, "CellStyleDlg",  R.string.IDS_CellStyleDlg,  null, R.drawable.lg_tablestylelist,  R.drawable.sm_tablestylelist,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "PageBreakPreView",  R.string.IDS_PageBreakPreView,  null, R.drawable.lg_pagebreakpreview,  R.drawable.sm_pagebreakpreview,  "PageBreakPreViewActor", "PageBreakPreViewUpdater", "ViewActor", false, false);
		addCommand(command, "ShowDataGroup",  R.string.IDS_ShowDataGroup,  null, -1,  R.drawable.sm_showdatagroup,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellHatchList",  R.string.IDS_CellHatchList,  null, R.drawable.lg_cellhatchlist,  R.drawable.sm_cellhatchlist,  "CellHatchListActor", "CellHatchListUpdater", "FormatActor", false, false);
		addCommand(command, "PatternColorAutoColorBtn",  -1,  null, -1,  -1,  "PatternColorAutoColorBtnActor", "PatternColorAutoColorBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "FillEmptyCellColor",  R.string.IDS_EmptyColor,  null, -1,  -1,  "FillEmptyCellColorActor", "FillEmptyCellColorUpdater", "FormatActor", false, false);
		addCommand(command, "ConditionFormatStessSameDlg",  R.string.IDS_ConditionFormatStessSameDlg,  null, -1,  R.drawable.sm_conditionformatstesssamedlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFillDown",  R.string.IDS_CellFillDown,  null, -1,  R.drawable.sm_cellfilldown,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "ToggleParaNumber",  R.string.IDS_ToggleParaNumber,  null, -1,  R.drawable.sm_numberbullet,  "ToggleParaNumberActor", "ToggleParaNumberUpdater", "FormatActor", false, false);
		addCommand(command, "ToHanjaDlg",  R.string.IDS_ToHanjaDlg,  null, R.drawable.lg_tohanjadlg,  R.drawable.sm_tohanjadlg,  "ToHanjaDlgActor", "ToHanjaDlgUpdater", "InsertActor", false, false);
		addCommand(command, "BorderRightBtn",  -1,  null, -1,  -1,  "BorderRightBtnActor", "BorderRightBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "ToggleSelectRow",  R.string.IDS_ToggleSelectRow,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFillMonths",  R.string.IDS_CellFillMonths,  null, -1,  R.drawable.sm_cellfillmonths,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "AutoDataFilter",  R.string.IDS_AutoDataFilter,  null, R.drawable.lg_autodatafilter,  R.drawable.sm_autodatafilter,  "AutoDataFilterActor", "AutoDataFilterUpdater", "DataActor", false, false);
		addCommand(command, "RemoveHyperlink",  R.string.IDS_RemoveHyperlink,  null, -1,  R.drawable.sm_removehyperlink,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CurrencyEuro",  R.string.IDS_CurrencyEuro,  null, R.drawable.lg_currencyeuro,  R.drawable.sm_currencyeuro,  "CurrencyActor", "HclUpdater", "FormatActor", false, false);
		addCommand(command, "PageMarginHeader",  -1,  null, -1,  -1,  "PageMarginHeaderActor", "PageMarginHeaderUpdater", "FormatActor", false, false);
		// Has its own actor and updater but a null menu. Workspaces_Picture is registered the same
		// way.
		addCommand(command, "Workspaces_Shape",  R.string.IDS_Workspaces_Shape,  null, -1,  -1,  "Workspaces_ShapeActor", "Workspaces_ShapeUpdater",  null, false, false);
		addCommand(command, "DescendingSort",  R.string.IDS_DescendingSort,  null, R.drawable.lg_descendingsort,  R.drawable.sm_descendingsort,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "MultipleInput",  R.string.IDS_MultipleInput,  null, -1,  -1,  "MultipleInputActor", "MultipleInputUpdater", "InsertActor", false, false);
		addCommand(command, "AdvancedDataFilterDlg",  R.string.IDS_AdvancedDataFilterDlg,  null, R.drawable.lg_advanceddatafilterdlg,  R.drawable.sm_advanceddatafilterdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "PivotTableGroup",  R.string.IDS_PivotTableGroup,  null, -1,  -1,  "PivotTableGroupActor", "HclUpdater", "DataActor", false, false);
		addCommand(command, "PreviewPortrait",  R.string.IDS_PreviewPortrait,  null, R.drawable.lg_portrait,  R.drawable.sm_portrait,  "PreviewPortraitActor", "PreviewPortraitUpdater", "PreviewActor", false, false);
		// Style "List" is one of the two non-null styles in this batch. The label is the same
		// IDS_CellBorder as CellBorder's.
		addCommand(command, "CellBorderList",  R.string.IDS_CellBorder,  "List", -1,  -1,  "CellBorderListActor", "CellBorderListUpdater", "FormatActor", false, false);
		addCommand(command, "ConditionFormatDlg",  R.string.IDS_ConditionFormatDlg,  null, R.drawable.lg_conditionformatdlg,  R.drawable.sm_conditionformatdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		// One of three entries passing true as the last flag, together with Decrease_LeftMargin
		// and View_Fix. The other flag is false for every entry in this batch.
		addCommand(command, "Increase_LeftMargin",  R.string.IDS_Increase_LeftMargin,  null, R.drawable.lg_indent,  R.drawable.sm_indent,  "HclCmdActor", "Increase_LeftMarginUpdater",  null, false, true);
		addCommand(command, "BorderVInsideBtn",  -1,  null, -1,  -1,  "BorderVInsideBtnActor", "BorderVInsideBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "CurrencyYen",  R.string.IDS_CurrencyYen,  null, R.drawable.lg_currencyyen,  R.drawable.sm_currencyyen,  "CurrencyActor", "HclUpdater", "FormatActor", false, false);
		addCommand(command, "ConditionFormatTopBottomUnderAverageDlg",  R.string.IDS_ConditionFormatTopBottomUnderAverageDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		// CharShapeSubscript is a different id from CharSubScriptBtn. The same holds for
		// CharShapeSuperscript and CharSuperScriptBtn, and each pair has separate actors and
		// updaters.
		addCommand(command, "CharShapeSubscript",  -1,  null, -1,  -1,  "HclCmdActor", "CharShapeSubscriptUpdater",  null, false, false);
		addCommand(command, "RemovePrecedentsTraceLine",  R.string.IDS_RemovePrecedentsTraceLine,  null, -1,  R.drawable.sm_removeprecedentstraceline,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "ScienceFunctionList",  R.string.IDS_ScienceFunctionList,  null, -1,  R.drawable.sm_sciencefunctionlist,  "HclFuncDlgActor", "ScienceFunctionListUpdater", "MathActor", false, false);
		addCommand(command, "ShortCutDelete",  -1,  null, -1,  -1,  "ShortCutDeleteActor", "ShortCutDeleteUpdater", "EditActor", false, false);
		addCommand(command, "Status_Bar",  R.string.IDS_Status_Bar,  null, -1,  -1,  "Status_BarActor", "Status_BarUpdater", "ViewActor", false, false);
		addCommand(command, "PreviewClose",  -1,  null, R.drawable.lg_exit,  R.drawable.sm_exit,  "PreviewCloseActor", "PreviewCloseUpdater", "PreviewActor", false, false);
		addCommand(command, "CurrencyPound",  R.string.IDS_CurrencyPound,  null, R.drawable.lg_currencypound,  R.drawable.sm_currencypound,  "CurrencyActor", "HclUpdater", "FormatActor", false, false);
		addCommand(command, "RowHeightInc",  -1,  null, -1,  -1,  "RowHeightIncActor", "RowHeightIncUpdater", "FormatActor", false, false);
		addCommand(command, "ShowHideMemo",  -1,  null, -1,  -1,  "ShowHideMemoActor", "ShowHideMemoUpdater", "ToolActor", false, false);
		addCommand(command, "CellFormatPercent",  R.string.IDS_CellFormatPercent,  null, -1,  -1,  "CellFormatPercentActor", "CellFormatPercentUpdater", "FormatActor", false, false);
		addCommand(command, "CellFormatLocateCombo",  -1,  null, -1,  -1,  "CellFormatLocateComboActor", "CellFormatLocateComboUpdater", "CellFormatActor", false, false);
		addCommand(command, "Insert_Paste_Cells",  R.string.IDS_Insert_Paste_Cells,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "InsertSheet",  R.string.IDS_InsertSheet,  null, -1,  R.drawable.sm_insertsheet,  "InsertSheetActor", "InsertSheetUpdater", "InsertActor", false, false);
		addCommand(command, "CameraPicture",  R.string.IDS_CameraPicture,  null, R.drawable.lg_camerapicture,  R.drawable.sm_camerapicture,  "CameraPictureActor", "CameraPictureUpdater", "InsertActor", false, false);
		addCommand(command, "DataMiniWnd",  -1,  null, -1,  -1,  "DataMiniWndActor", "DataMiniWndUpdater", "DataActor", false, false);
		addCommand(command, "CellWidthEqual",  R.string.IDS_CellWidthEqual,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "PasteIgnoreBorder",  R.string.IDS_PasteIgnoreBorder,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "PageMarginBottom",  -1,  null, -1,  -1,  "PageMarginBottomActor", "PageMarginBottomUpdater", "FormatActor", false, false);
		addCommand(command, "SparklineStackedSparkDlg",  R.string.IDS_SparklineStackedSparkDlg,  null, -1,  R.drawable.sm_sparklinestackedsparkdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "UnitConvertDlg",  R.string.IDS_UnitConvertDlg,  null, R.drawable.lg_unitconvertdlg,  R.drawable.sm_unitconvertdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "SetDataGroupDlg",  R.string.IDS_SetDataGroupDlg,  null, -1,  R.drawable.sm_setdatagroupdlg,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "MovePageLeft",  -1,  null, -1,  -1,  "HclCmdActor", "MovePageLeftUpdater",  null, false, false);
		addCommand(command, "ZoomHundred",  -1,  null, -1,  -1,  "ZoomHundredActor", "ZoomHundredUpdater", "ViewActor", false, false);
		addCommand(command, "SnapToShapes",  R.string.IDS_SnapToShapes,  null, -1,  -1,  "SnapToShapesActor", "SnapToShapesUpdater", "ShapeActor", false, false);
		addCommand(command, "SelectAll",  R.string.IDS_SelectAll,  null, -1,  R.drawable.sm_selectall,  "SelectAllActor", "HclUpdater", "EditActor", false, false);
		addCommand(command, "InsertCells_Down",  R.string.IDS_InsertCells_Down,  null, -1,  R.drawable.sm_insertcells_down,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "RepeatLastFind",  -1,  null, -1,  -1,  "HclCmdActor", "RepeatLastFindUpdater",  null, false, false);
		addCommand(command, "AlignIndentSpin",  -1,  null, -1,  -1,  "AlignIndentSpinActor", "AlignIndentSpinUpdater", "CellFormatActor", false, false);
		addCommand(command, "PageMarginRight",  -1,  null, -1,  -1,  "PageMarginRightActor", "PageMarginRightUpdater", "FormatActor", false, false);
		addCommand(command, "CellFormatNumberCheck",  -1,  null, -1,  -1,  "CellFormatNumberCheckActor", "CellFormatNumberCheckUpdater", "CellFormatActor", false, false);
		addCommand(command, "BorderLeftBtn",  -1,  null, -1,  -1,  "BorderLeftBtnActor", "BorderLeftBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "RemoveAllTraceLines",  R.string.IDS_RemoveAllTraceLines,  null, -1,  R.drawable.sm_removealltracelines,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "ClosePathSegment",  R.string.IDS_ClosePathSegment,  null, -1,  -1,  "ClosePathSegmentActor", "ClosePathSegmentUpdater", "ShapeActor", false, false);
		addCommand(command, "AlignHAlignCombo",  -1,  null, -1,  -1,  "AlignHAlignComboActor", "AlignHAlignComboUpdater", "CellFormatActor", false, false);
		addCommand(command, "Find_Goto_Formula",  R.string.IDS_Find_Goto_Formula,  null, -1,  -1,  "Find_Goto_FormulaActor", "Find_Goto_FormulaUpdater", "EditActor", false, false);
		addCommand(command, "ToggleRefCell",  R.string.IDS_ToggleRefCell,  null, -1,  -1,  "ToggleRefCellActor", "ToggleRefCellUpdater", "ViewActor", false, false);
		addCommand(command, "CellFormatText",  R.string.IDS_CellFormatText,  null, -1,  -1,  "CellFormatTextActor", "CellFormatTextUpdater", "FormatActor", false, false);
		addCommand(command, "SegmentEdit",  R.string.IDS_SegmentEdit,  null, -1,  -1,  "SegmentEditActor", "SegmentEditUpdater", "ShapeActor", false, false);
		addCommand(command, "CharTextColorBtn",  -1,  null, -1,  -1,  "CharTextColorBtnActor", "CharTextColorBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "AlignRightMarginSpin",  -1,  null, -1,  -1,  "AlignRightMarginSpinActor", "AlignRightMarginSpinUpdater", "CellFormatActor", false, false);
		// Reuses Sparkline's large and small icons, so replacing lg_sparkline or sm_sparkline
		// changes both entries.
		addCommand(command, "SparklineLineSparkDlg",  R.string.IDS_SparklineLineSparkDlg,  null, R.drawable.lg_sparkline,  R.drawable.sm_sparkline,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "SmartTableSummeryList",  -1,  null, -1,  -1,  "SmartTableSummeryListActor", "SmartTableSummeryListUpdater", "DataActor", false, false);
		// The label IDS_CellFormatCurrency is also used by the Currency entry.
		addCommand(command, "CellFormatCurrency",  R.string.IDS_CellFormatCurrency,  null, -1,  -1,  "CellFormatCurrencyActor", "CellFormatCurrencyUpdater", "FormatActor", false, false);
		addCommand(command, "TraceDependents",  R.string.IDS_TraceDependents,  null, -1,  R.drawable.sm_tracedependents,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "MergeCellCenter",  R.string.IDS_MergeCellCenter,  null, R.drawable.lg_mergecellcenter,  R.drawable.sm_mergecellcenter,  "MergeCellCenterActor", "MergeCellCenterUpdater", "FormatActor", false, false);
		addCommand(command, "CellFormatUserDeleteBtn",  -1,  null, -1,  -1,  "CellFormatUserDeleteBtnActor", "CellFormatUserDeleteBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "SearchFunctionList",  R.string.IDS_SearchFunctionList,  null, R.drawable.lg_searchfunctionlist,  R.drawable.sm_searchfunctionlist,  "HclFuncDlgActor", "SearchFunctionListUpdater", "MathActor", false, false);
		addCommand(command, "CellFormatCurrencySymbolCombo",  -1,  null, -1,  -1,  "CellFormatCurrencySymbolComboActor", "CellFormatCurrencySymbolComboUpdater", "CellFormatActor", false, false);
		addCommand(command, "CellFormatExponentSpin",  -1,  null, -1,  -1,  "CellFormatExponentSpinActor", "CellFormatExponentSpinUpdater", "CellFormatActor", false, false);
		addCommand(command, "AlignNegativeRadio",  -1,  null, -1,  -1,  "AlignNegativeRadioActor", "AlignNegativeRadioUpdater", "CellFormatActor", false, false);
		addCommand(command, "ClipArtDlg",  R.string.IDS_ClipArtDlg,  null, R.drawable.lg_insertpicturemadangdlg,  R.drawable.sm_insertpicturemadangdlg,  "ClipArtDlgActor", "ClipArtDlgUpdater", "InsertActor", false, false);
		// The updater name is not the id followed by "Updater". CharStrikeOutTypeBtn and
		// CharAccountLineBtn likewise use CharStrikeOutTypeUpdater and CharAccountLineUpdater.
		// Copy these names as written rather than deriving them from the id.
		addCommand(command, "CharUnderLineBtn",  -1,  null, -1,  -1,  "CharUnderLineBtnActor", "CharUnderLineTypeUpdater", "CellFormatActor", false, false);
		addCommand(command, "CellFillDays",  R.string.IDS_CellFillDays,  null, -1,  R.drawable.sm_cellfilldays,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CharStrikeOutTypeColorPick",  -1,  null, -1,  -1,  "CharStrikeOutTypeColorPickActor", "CharStrikeOutTypeColorPickUpdater", "CellFormatActor", false, false);
		addCommand(command, "CharSubScriptBtn",  -1,  null, -1,  -1,  "CharSubScriptBtnActor", "CharSubScriptBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "SplitTextDlg",  R.string.IDS_SplitTextDlg,  null, R.drawable.lg_splittextdlg,  R.drawable.sm_splittextdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "DeleteCells_Top",  R.string.IDS_DeleteCells_Top,  null, -1,  R.drawable.sm_deletecells_top,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "DataSmartTableDlg",  -1,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "DataMergeDlg",  R.string.IDS_DataMergeDlg,  null, R.drawable.lg_datamergedlg,  R.drawable.sm_datamergedlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "BorderDiagUpBtn",  -1,  null, -1,  -1,  "BorderDiagUpBtnActor", "BorderDiagUpBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "Decrease_LeftMargin",  R.string.IDS_Decrease_LeftMargin,  null, R.drawable.lg_outdent,  R.drawable.sm_outdent,  "HclCmdActor", "Decrease_LeftMarginUpdater",  null, false, true);
		addCommand(command, "PreviewLandscape",  R.string.IDS_PreviewLandscape,  null, R.drawable.lg_landscape,  R.drawable.sm_landscape,  "PreviewLandscapeActor", "PreviewLandscapeUpdater", "PreviewActor", false, false);
		addCommand(command, "HideDataGroup",  R.string.IDS_HideDataGroup,  null, -1,  R.drawable.sm_hidedatagroup,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "BorderNoneBtn",  -1,  null, -1,  -1,  "BorderNoneBtnActor", "BorderNoneBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "BentConnection",  R.string.IDS_BentConnection,  null, -1,  -1,  "BentConnectionActor", "BentConnectionUpdater", "ShapeActor", false, false);
		addCommand(command, "FinanceFunctionList",  R.string.IDS_FinanceFunctionList,  null, R.drawable.lg_financefunctionlist,  R.drawable.sm_financefunctionlist,  "HclFuncDlgActor", "FinanceFunctionListUpdater", "MathActor", false, false);
		addCommand(command, "BorderColorPickNormar",  -1,  null, -1,  -1,  "BorderColorPickNormarActor", "BorderColorPickNormarUpdater", "CellFormatActor", false, false);
		// The label IDS_PivotTableDlg is shared with PivotTableDlg, even though the ids and actors
		// differ.
		addCommand(command, "PivotTableWS",  R.string.IDS_PivotTableDlg,  null, -1,  -1,  "PivotTableWSActor", "PivotTableWSUpdater", "DataActor", false, false);
		addCommand(command, "CharTextColorAutoBtn",  -1,  null, -1,  -1,  "CharTextColorAutoBtnActor", "CharTextColorAutoBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "MovePageRight",  -1,  null, -1,  -1,  "HclCmdActor", "MovePageRightUpdater",  null, false, false);
		addCommand(command, "CalcImmediately",  R.string.IDS_CalcImmediately,  null, R.drawable.lg_calcimmediately,  R.drawable.sm_calcimmediately,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "SmartTableStripeCol",  -1,  null, -1,  -1,  "SmartTableStripeColActor", "SmartTableStripeColUpdater", "DataActor", false, false);
		addCommand(command, "AlignNormalRadio",  -1,  null, -1,  -1,  "AlignNormalRadioActor", "AlignNormalRadioUpdater", "CellFormatActor", false, false);
		addCommand(command, "BorderDiagDownBtn",  -1,  null, -1,  -1,  "BorderDiagDownBtnActor", "BorderDiagDownBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "PageMarginFooter",  -1,  null, -1,  -1,  "PageMarginFooterActor", "PageMarginFooterUpdater", "FormatActor", false, false);
		addCommand(command, "CalcTypeCombo",  -1,  null, -1,  -1,  "CalcTypeComboActor", "CalcTypeComboUpdater", "MathActor", false, false);
		addCommand(command, "PasteConnection",  R.string.IDS_PasteConnection,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "PasteChangeRowCol",  -1,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "ToolTraceLinesMenu",  R.string.IDS_ToolTraceLinesMenu,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "DictionaryLanguageSP",  -1,  null, -1,  -1,  "DictionaryLanguageSPActor", "DictionaryLanguageSPUpdater", "FileActor", false, false);
		addCommand(command, "ResetConnection",  R.string.IDS_ResetConnection,  null, -1,  -1,  "ResetConnectionActor", "ResetConnectionUpdater", "ShapeActor", false, false);
		addCommand(command, "CalcTypeManual",  R.string.IDS_CalcTypeManual,  null, -1,  -1,  "CalcTypeManualActor", "CalcTypeManualUpdater", "MathActor", false, false);
		addCommand(command, "FunctionMinDlg",  R.string.IDS_FunctionMinDlg,  null, -1,  -1,  "FunctionAutoSumDlgActor", "FunctionAutoSumDlgUpdater", "MathActor", false, false);
		addCommand(command, "PatternList",  -1,  null, -1,  -1,  "PatternListActor", "PatternListUpdater", "CellFormatActor", false, false);
		addCommand(command, "BorderColorPick",  -1,  null, -1,  -1,  "BorderColorPickActor", "BorderColorPickUpdater", "CellFormatActor", false, false);
		addCommand(command, "SmartTableName",  -1,  null, -1,  -1,  "SmartTableNameActor", "SmartTableNameUpdater", "DataActor", false, false);
		addCommand(command, "CharAccountLineList",  -1,  null, -1,  -1,  "CharAccountLineListActor", "CharAccountLineListUpdater", "CellFormatActor", false, false);
		addCommand(command, "RemoveCurrentTraceLine",  R.string.IDS_RemoveCurrentTraceLine,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFormatWS",  -1,  null, -1,  -1,  "CellFormatWSActor", "CellFormatWSUpdater", "CellFormatActor", false, false);
		addCommand(command, "PageMarginsDefault",  R.string.IDS_PageMarginsDefault,  null, -1,  R.drawable.sm_pagemarginsdefault,  "PageMarginsDefaultActor", "PageMarginsDefaultUpdater", "FormatActor", false, false);
        addCommand(command, "CellFormatAccountSymbolCombo",  -1,  null, -1,  -1,  "CellFormatAccountSymbolComboActor", "CellFormatAccountSymbolComboUpdater", "CellFormatActor", false, false);
        addCommand(command, "CharSuperScriptBtn",  -1,  null, -1,  -1,  "CharSuperScriptBtnActor", "CharSuperScriptBtnUpdater", "CellFormatActor", false, false);
        addCommand(command, "PartialSumDlg",  R.string.IDS_PartialSumDlg,  null, R.drawable.lg_partialsumdlg,  R.drawable.sm_partialsumdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "ZoomByWidth",  -1,  null, -1,  -1,  "HclCmdActor", "ZoomByWidthUpdater",  null, false, false);
        addCommand(command, "SelectDataRange",  -1,  null, -1,  -1,  "HclCmdActor", "SelectDataRangeUpdater",  null, false, false);
        addCommand(command, "MultiSelect",  -1,  null, -1,  -1,  "MultiSelectActor", "MultiSelectUpdater", "ContextMenuActor", false, false);
        addCommand(command, "SmartTableFirstCol",  -1,  null, -1,  -1,  "SmartTableFirstColActor", "SmartTableFirstColUpdater", "DataActor", false, false);
        addCommand(command, "CellFillBiAlign",  R.string.IDS_CellFillBiAlign,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
        addCommand(command, "LineSegment",  R.string.IDS_LineSegment,  null, -1,  -1,  "LineSegmentActor", "LineSegmentUpdater", "ShapeActor", false, false);
        addCommand(command, "CellFillLeft",  R.string.IDS_CellFillLeft,  null, -1,  R.drawable.sm_cellfillleft,  "HclCmdActor", "HclUpdater",  null, false, false);
        addCommand(command, "DefineFunctionNameDlg",  R.string.IDS_DefineFunctionNameDlg,  null, R.drawable.lg_definefunctionnamedlg,  R.drawable.sm_definefunctionnamedlg,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "RedoList",  -1,  null, -1,  -1,  "RedoListActor", "RedoListUpdater", "EditActor", false, false);
        addCommand(command, "ConditionFormatTopBottomTop10percentDlg",  R.string.IDS_ConditionFormatTopBottomTop10percentDlg,  null, -1,  R.drawable.sm_conditionformattopbottomtop10percentdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "ConditionFormatStessBetweenDlg",  R.string.IDS_ConditionFormatStessBetweenDlg,  null, -1,  R.drawable.sm_conditionformatstessbetweendlg,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "StringFunctionList",  R.string.IDS_StringFunctionList,  null, R.drawable.lg_stringfunctionlist,  R.drawable.sm_stringfunctionlist,  "HclFuncDlgActor", "StringFunctionListUpdater", "MathActor", false, false);
        addCommand(command, "TabColorList",  R.string.IDS_TabColorList,  null, -1,  -1,  "TabColorListActor", "TabColorListUpdater", "FormatActor", false, false);
        addCommand(command, "InsertCellDlg",  -1,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "CharTextBackColorBtn",  -1,  null, -1,  -1,  "CharTextBackColorBtnActor", "CharTextBackColorBtnUpdater", "CellFormatActor", false, false);
        addCommand(command, "PatternBackColorPicker",  -1,  null, -1,  -1,  "PatternBackColorPickerActor", "PatternBackColorPickerUpdater", "CellFormatActor", false, false);
        addCommand(command, "ColWidthDec",  -1,  null, -1,  -1,  "ColWidthDecActor", "ColWidthDecUpdater", "FormatActor", false, false);
        addCommand(command, "CellFormatNumber",  R.string.IDS_CellFormatNumber,  null, -1,  -1,  "CellFormatNumberActor", "CellFormatNumberUpdater", "FormatActor", false, false);
        addCommand(command, "ClearSparkline",  R.string.IDS_ClearSparkline,  null, R.drawable.lg_clearsparkline,  R.drawable.sm_clearsparkline,  "ClearSparklineActor", "ClearSparklineUpdater", "DataActor", false, false);
        addCommand(command, "CellBorder_10",  -1,  null, -1,  -1,  "HclCmdActor", "CellBorder_10Updater",  null, false, false);
        addCommand(command, "InsertOleDlg",  R.string.IDS_InsertOleDlg,  null, R.drawable.lg_insertoledlg,  R.drawable.sm_insertoledlg,  "InsertOleDlgActor", "InsertOleDlgUpdater", "InsertActor", false, false);
        addCommand(command, "CellFillSeriesDlg",  R.string.IDS_CellFillSeriesDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "NextSheet",  -1,  null, -1,  -1,  "HclCmdActor", "NextSheetUpdater",  null, false, false);
        addCommand(command, "DataScenarioDlg",  R.string.IDS_DataScenarioDlg,  null, R.drawable.lg_datascenariodlg,  R.drawable.sm_datascenariodlg,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "InsertCells",  R.string.IDS_InsertCells,  null, -1,  R.drawable.sm_insertrow,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "SetPrintArea",  R.string.IDS_SetPrintArea,  null, -1,  R.drawable.sm_setprintarea,  "SetPrintAreaActor", "SetPrintAreaUpdater", "FileActor", false, false);
        addCommand(command, "CellBorderColorList",  R.string.IDS_CellBorderColorList,  null, -1,  -1,  "CellBorderColorListActor", "CellBorderColorListUpdater", "FormatActor", false, false);
        addCommand(command, "NoCellHatch",  R.string.IDS_NoCellHatch,  null, -1,  -1,  "NoCellHatchActor", "NoCellHatchUpdater", "FormatActor", false, false);
        // InsertPasteCells and Insert_Paste_Cells differ only by underscores, and both are
        // registered as dialog entries. Renaming one onto the other would give two entries with
        // the same id.
        addCommand(command, "InsertPasteCells",  -1,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "MergeCellDefault",  R.string.IDS_MergeCellDefault,  null, -1,  R.drawable.sm_mergecelldefault,  "MergeCellDefaultActor", "MergeCellDefaultUpdater", "FormatActor", false, false);
        addCommand(command, "CurrencyWon",  R.string.IDS_CurrencyWon,  null, R.drawable.lg_currencywon,  R.drawable.sm_currencywon,  "CurrencyActor", "HclUpdater", "FormatActor", false, false);
        addCommand(command, "PivotFieldDescendSort",  R.string.IDS_PivotFieldDescendSort,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
        addCommand(command, "CalcFormulaDlg",  R.string.IDS_CalcFormulaDlg,  null, R.drawable.lg_calcformuladlg,  R.drawable.sm_calcformuladlg,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "CharOutLineBtn",  -1,  null, -1,  -1,  "CharOutLineBtnActor", "CharOutLineBtnUpdater", "CellFormatActor", false, false);
        addCommand(command, "GradientFirstColorPicker",  -1,  null, -1,  -1,  "GradientFirstColorPickerActor", "GradientFirstColorPickerUpdater", "CellFormatActor", false, false);
        addCommand(command, "ConditionFormatTopBottomOverAverageDlg",  R.string.IDS_ConditionFormatTopBottomOverAverageDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "DictionaryLanguagePO",  -1,  null, -1,  -1,  "DictionaryLanguagePOActor", "DictionaryLanguagePOUpdater", "FileActor", false, false);
        // Uses the same label as CellFormatCurrency. It is also the only currency entry with an
        // updater other than HclUpdater.
        addCommand(command, "Currency",  R.string.IDS_CellFormatCurrency,  null, R.drawable.lg_currency,  R.drawable.sm_currency,  "CurrencyActor", "CurrencyUpdater", "FormatActor", false, false);
        addCommand(command, "SmartTableLastCol",  -1,  null, -1,  -1,  "SmartTableLastColActor", "SmartTableLastColUpdater", "DataActor", false, false);
        // Shares IDS_CellColor with CellColor. Only CellColor carries a style and an icon.
        addCommand(command, "CellColorList",  R.string.IDS_CellColor,  null, -1,  -1,  "CellColorListActor", "CellColorListUpdater", "FormatActor", false, false);
        addCommand(command, "ConditionFormatStessSmallerDlg",  R.string.IDS_ConditionFormatStessSmallerDlg,  null, -1,  R.drawable.sm_conditionformatstesssmallerdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "ToggleBullet",  R.string.IDS_ToggleBullet,  null, -1,  R.drawable.sm_symbolbullet,  "ToggleBulletActor", "ToggleBulletUpdater", "FormatActor", false, false);
		addCommand(command, "CellFormatUserDefineList",  -1,  null, -1,  -1,  "CellFormatUserDefineListActor", "CellFormatUserDefineListUpdater", "CellFormatActor", false, false);
		addCommand(command, "WordWrap",  R.string.IDS_WordWrap,  null, R.drawable.lg_wordwrap,  R.drawable.sm_wordwrap,  "WordWrapActor", "WordWrapUpdater", "FormatActor", false, false);
		addCommand(command, "MergeAcross",  R.string.IDS_MergeAcross,  null, -1,  R.drawable.sm_mergeacross,  "MergeAcrossActor", "MergeAcrossUpdater", "FormatActor", false, false);
		addCommand(command, "AlignWordWrapCheck",  -1,  null, -1,  -1,  "AlignWordWrapCheckActor", "AlignWordWrapCheckUpdater", "CellFormatActor", false, false);
		addCommand(command, "FitCell",  R.string.IDS_FitCell,  null, R.drawable.lg_fitcell,  R.drawable.sm_fitcell,  "FitCellActor", "FitCellUpdater", "FormatActor", false, false);
		addCommand(command, "CellHeightEqual",  R.string.IDS_CellHeightEqual,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "PatternColorNoColorBtn",  -1,  null, -1,  -1,  "PatternColorNoColorBtnActor", "PatternColorNoColorBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "PreviewPreviousPage",  -1,  null, R.drawable.lg_freedrawprev,  R.drawable.sm_freedrawprev,  "PreviewPreviousPageActor", "PreviewPreviousPageUpdater", "PreviewActor", false, false);
		addCommand(command, "FunctionDlg",  R.string.IDS_FunctionDlg,  null, R.drawable.lg_functiondlg,  R.drawable.sm_functiondlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "ConditionFormatDeleteRuleSelectCell",  R.string.IDS_ConditionFormatDeleteRuleSelectCell,  null, -1,  -1,  "ConditionFormatDeleteRuleSelectCellActor", "ConditionFormatDeleteRuleSelectCellUpdater", "FormatActor", false, false);
		addCommand(command, "ConditionFormatTopBottomBottom10Dlg",  R.string.IDS_ConditionFormatTopBottomBottom10Dlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "PageMarginUserLastDefined",  R.string.IDS_PageMarginUserLastDefined,  null, -1,  R.drawable.sm_pagemarginuserlastdefined,  "PageMarginUserLastDefinedActor", "PageMarginUserLastDefinedUpdater", "FormatActor", false, false);
		addCommand(command, "MathFunctionList",  R.string.IDS_MathFunctionList,  null, -1,  R.drawable.sm_mathfunctionlist,  "HclFuncDlgActor", "MathFunctionListUpdater", "MathActor", false, false);
		addCommand(command, "SparklineGroupDeleteCurrent",  R.string.IDS_SparklineGroupDeleteCurrent,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFormatEtcList",  -1,  null, -1,  -1,  "CellFormatEtcListActor", "CellFormatEtcListUpdater", "CellFormatActor", false, false);
		addCommand(command, "CellFillLinearTrend",  R.string.IDS_CellFillLinearTrend,  null, -1,  R.drawable.sm_cellfilllineartrend,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "DecDigit",  R.string.IDS_DecDigit,  null, R.drawable.lg_decdigit,  R.drawable.sm_decdigit,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "ApplyFunctionNameDlg",  R.string.IDS_ApplyFunctionNameDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "PageMarginsNarrow",  R.string.IDS_PageMarginsNarrow,  null, -1,  R.drawable.sm_pagemarginsnarrow,  "PageMarginsNarrowActor", "PageMarginsNarrowUpdater", "FormatActor", false, false);
		addCommand(command, "ToggleSelectCol",  R.string.IDS_ToggleSelectCol,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFormatNumberSpin",  -1,  null, -1,  -1,  "CellFormatNumberSpinActor", "CellFormatNumberSpinUpdater", "CellFormatActor", false, false);
		addCommand(command, "ManageFunctionNameDlg",  R.string.IDS_ManageFunctionNameDlg,  null, R.drawable.lg_managefunctionnamedlg,  R.drawable.sm_managefunctionnamedlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "CharAccountLineBtn",  -1,  null, -1,  -1,  "CharAccountLineBtnActor", "CharAccountLineUpdater", "CellFormatActor", false, false);
		addCommand(command, "EdgePoint",  R.string.IDS_EdgePoint,  null, -1,  -1,  "EdgePointActor", "EdgePointUpdater", "ShapeActor", false, false);
		addCommand(command, "NoCellLuminance",  R.string.IDS_NoCellLuminance,  null, -1,  -1,  "NoCellLuminanceActor", "NoCellLuminanceUpdater", "FormatActor", false, false);
		addCommand(command, "CharUnderLineColorPick",  -1,  null, -1,  -1,  "CharUnderLineColorPickActor", "CharUnderLineColorPickUpdater", "CellFormatActor", false, false);
		addCommand(command, "SoftPoint",  R.string.IDS_SoftPoint,  null, -1,  -1,  "SoftPointActor", "SoftPointUpdater", "ShapeActor", false, false);
		addCommand(command, "SparklineColumnSparkDlg",  R.string.IDS_SparklineColumnSparkDlg,  null, -1,  R.drawable.sm_sparklinecolumnsparkdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "PasteFormat",  R.string.IDS_PasteFormat,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
        addCommand(command, "PivotTableDataFieldSettingDlg",  R.string.IDS_PivotTableDataFieldSettingDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "PatternBackColorButton",  -1,  null, -1,  -1,  "PatternBackColorButtonActor", "PatternBackColorButtonUpdater", "CellFormatActor", false, false);
		addCommand(command, "CellFormatLongDate",  R.string.IDS_CellFormatLongDate,  null, -1,  -1,  "CellFormatLongDateActor", "CellFormatLongDateUpdater", "FormatActor", false, false);
		addCommand(command, "CharTextBackColorPick",  -1,  null, -1,  -1,  "CharTextBackColorPickActor", "CharTextBackColorPickUpdater", "CellFormatActor", false, false);
		addCommand(command, "SmartTableSumRow",  -1,  null, -1,  -1,  "SmartTableSumRowActor", "SmartTableSumRowUpdater", "DataActor", false, false);
		addCommand(command, "SymbolBulletList",  R.string.IDS_SymbolBulletList,  null, -1,  -1,  "SymbolBulletListActor", "SymbolBulletListUpdater", "FormatActor", false, false);
		addCommand(command, "CellFillFormatting",  R.string.IDS_CellFillFormatting,  null, -1,  R.drawable.sm_cellfillformatting,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "PageMarginTop",  -1,  null, -1,  -1,  "PageMarginTopActor", "PageMarginTopUpdater", "FormatActor", false, false);
		addCommand(command, "FunctionMaxDlg",  R.string.IDS_FunctionMaxDlg,  null, -1,  -1,  "FunctionAutoSumDlgActor", "FunctionAutoSumDlgUpdater", "MathActor", false, false);
		addCommand(command, "PivotTableDlg",  R.string.IDS_PivotTableDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "InsertCells_Right",  R.string.IDS_InsertCells_Right,  null, -1,  R.drawable.sm_insertcells_right,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CharUnderLineList",  -1,  null, -1,  -1,  "CharUnderLineListActor", "CharUnderLineListUpdater", "CellFormatActor", false, false);
        addCommand(command, "ProtectionHiddenCheck",  -1,  null, -1,  -1,  "ProtectionHiddenCheckActor", "ProtectionHiddenCheckUpdater", "CellFormatActor", false, false);
        addCommand(command, "CellBorderStyleList",  R.string.IDS_CellBorderStyleList,  null, -1,  -1,  "CellBorderStyleListActor", "CellBorderStyleListUpdater", "FormatActor", false, false);
        addCommand(command, "IncDigit",  R.string.IDS_IncDigit,  null, R.drawable.lg_incdigit,  R.drawable.sm_incdigit,  "HclCmdActor", "HclUpdater",  null, false, false);
        addCommand(command, "ToggleCellLine",  R.string.IDS_ToggleCellLine,  null, R.drawable.lg_togglecellline,  R.drawable.sm_togglecellline,  "ToggleCellLineActor", "ToggleCellLineUpdater", "ViewActor", false, false);
		addCommand(command, "Find_GotoSpecialDlg",  R.string.IDS_Find_GotoSpecialDlg,  null, -1,  -1,  "Find_GotoSpecialDlgActor", "Find_GotoSpecialDlgUpdater", "EditActor", false, false);
		addCommand(command, "PatternNoneCheck",  -1,  null, -1,  -1,  "PatternNoneCheckActor", "PatternNoneCheckUpdater", "CellFormatActor", false, false);
		addCommand(command, "Workspaces_Picture",  R.string.IDS_Workspaces_Picture,  null, -1,  -1,  "Workspaces_PictureActor", "Workspaces_PictureUpdater",  null, false, false);
		addCommand(command, "EndSegmentEdit",  R.string.IDS_EndSegmentEdit,  null, -1,  -1,  "EndSegmentEditActor", "EndSegmentEditUpdater", "ShapeActor", false, false);
		addCommand(command, "ShowExportOleObject",  R.string.IDS_ShowExportOleObject,  null, -1,  -1,  "ShowExportOleObjectActor", "ShowExportOleObjectUpdater", "InsertActor", false, false);
		addCommand(command, "CellFormatTime",  R.string.IDS_CellFormatTime,  null, -1,  -1,  "CellFormatTimeActor", "CellFormatTimeUpdater", "FormatActor", false, false);
		addCommand(command, "RowHeightDec",  -1,  null, -1,  -1,  "RowHeightDecActor", "RowHeightDecUpdater", "FormatActor", false, false);
		addCommand(command, "DictionaryLanguageKO",  -1,  null, -1,  -1,  "DictionaryLanguageKOActor", "DictionaryLanguageKOUpdater", "FileActor", false, false);
		addCommand(command, "CharUnderLineCombo",  -1,  null, -1,  -1,  "CharUnderLineComboActor", "CharUnderLineComboUpdater", "CellFormatActor", false, false);
		addCommand(command, "DataRecordDlg",  R.string.IDS_DataRecordDlg,  null, -1,  R.drawable.sm_datarecorddlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFormatPercentSpin",  -1,  null, -1,  -1,  "CellFormatPercentSpinActor", "CellFormatPercentSpinUpdater", "CellFormatActor", false, false);
		addCommand(command, "BorderColorBtn",  -1,  null, -1,  -1,  "BorderColorBtnActor", "BorderColorBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "InformationFunctionList",  R.string.IDS_InformationFunctionList,  null, -1,  R.drawable.sm_informationfunctionlist,  "HclFuncDlgActor", "InformationFunctionListUpdater", "MathActor", false, false);
		addCommand(command, "ConditionFormatStessIncludeTextDlg",  R.string.IDS_ConditionFormatStessIncludeTextDlg,  null, -1,  R.drawable.sm_conditionformatstessincludetextdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFormatCurrencySpin",  -1,  null, -1,  -1,  "CellFormatCurrencySpinActor", "CellFormatCurrencySpinUpdater", "CellFormatActor", false, false);
		addCommand(command, "FunctionAverDlg",  R.string.IDS_FunctionAverDlg,  null, R.drawable.lg_functionaverdlg,  R.drawable.sm_functionaverdlg,  "FunctionAutoSumDlgActor", "FunctionAutoSumDlgUpdater", "MathActor", false, false);
		addCommand(command, "FunctionSumDlg",  R.string.IDS_FunctionSumDlg,  null, R.drawable.lg_functionsumdlg,  R.drawable.sm_functionsumdlg,  "FunctionAutoSumDlgActor", "FunctionAutoSumDlgUpdater", "MathActor", false, false);
		addCommand(command, "ToggleSelectCellCol",  R.string.IDS_ToggleSelectCellCol,  null, -1,  -1,  "ToggleSelectCellColActor", "ToggleSelectCellColUpdater", "ViewActor", false, false);
		addCommand(command, "PatternColorPicker",  -1,  null, -1,  -1,  "PatternColorPickerActor", "PatternColorPickerUpdater", "CellFormatActor", false, false);
		addCommand(command, "View_Fix",  R.string.IDS_View_Fix,  null, R.drawable.lg_view_fix,  R.drawable.sm_view_fix,  "View_FixActor", "View_FixUpdater", "ViewActor", false, true);
		addCommand(command, "CellFormatPercentStyle",  R.string.IDS_CellFormatPercentStyle,  null, R.drawable.lg_cellformatpercentstyle,  R.drawable.sm_cellformatpercentstyle,  "CellFormatPercentStyleActor", "CellFormatPercentStyleUpdater", "FormatActor", false, false);
		addCommand(command, "LockCell",  R.string.IDS_LockCell,  null, -1,  R.drawable.sm_lockcell,  "LockCellActor", "LockCellUpdater", "FileActor", false, false);
		// Reuses sm_functiondlg, the small icon also used by FunctionDlg.
		addCommand(command, "OtherFunctionDlg",  R.string.IDS_OtherFunctionDlg,  null, -1,  R.drawable.sm_functiondlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "CharShapeSuperscript",  -1,  null, -1,  -1,  "HclCmdActor", "CharShapeSuperscriptUpdater",  null, false, false);
		addCommand(command, "DataSortDlg",  R.string.IDS_DataSortDlg,  null, R.drawable.lg_datasortdlg,  R.drawable.sm_datasortdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "CharStrikeOutTypeBtn",  -1,  null, -1,  -1,  "CharStrikeOutTypeBtnActor", "CharStrikeOutTypeUpdater", "CellFormatActor", false, false);
		addCommand(command, "InsertPoint",  R.string.IDS_InsertPoint,  null, -1,  -1,  "InsertPointActor", "InsertPointUpdater", "ShapeActor", false, false);
		addCommand(command, "ConditionFormatDeleteRuleSheet",  R.string.IDS_ConditionFormatDeleteRuleSheet,  null, -1,  -1,  "ConditionFormatDeleteRuleSheetActor", "ConditionFormatDeleteRuleSheetUpdater", "FormatActor", false, false);
		addCommand(command, "EditText",  R.string.IDS_EditText,  null, -1,  R.drawable.sm_edittext,  "EditTextActor", "EditTextUpdater", "ContextMenuActor", false, false);
		addCommand(command, "ResetDataGroup",  R.string.IDS_ResetDataGroup,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "TraceError",  R.string.IDS_TraceError,  null, R.drawable.lg_traceerror,  R.drawable.sm_traceerror,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "AlignPositiveRadio",  -1,  null, -1,  -1,  "AlignPositiveRadioActor", "AlignPositiveRadioUpdater", "CellFormatActor", false, false);
		addCommand(command, "OpenPathSegment",  R.string.IDS_OpenPathSegment,  null, -1,  -1,  "OpenPathSegmentActor", "OpenPathSegmentUpdater", "ShapeActor", false, false);
		addCommand(command, "ConditionFormatGradationList",  -1,  null, -1,  -1,  "ConditionFormatGradationListActor", "ConditionFormatGradationListUpdater", "FormatActor", false, false);
		addCommand(command, "CellFormatFractionList",  -1,  null, -1,  -1,  "CellFormatFractionListActor", "CellFormatFractionListUpdater", "CellFormatActor", false, false);
		addCommand(command, "ParaShapeAlignFit",  -1,  null, -1,  -1,  "HclCmdActor", "ParaShapeAlignFitUpdater",  null, false, false);
		addCommand(command, "ViewEquation",  R.string.IDS_ViewEquation,  null, R.drawable.lg_viewequation,  R.drawable.sm_viewequation,  "ViewEquationActor", "ViewEquationUpdater", "MathActor", false, false);
		addCommand(command, "CharEmbossBtn",  -1,  null, -1,  -1,  "CharEmbossBtnActor", "CharEmbossBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "MacroProtectionSettingDlg",  R.string.IDS_MacroProtectionSettingDlg,  null, -1,  R.drawable.sm_macroprotectionsettingdlg,  "MacroProtectionSettingDlgActor", "MacroProtectionSettingDlgUpdater", "FileActor", false, false);
		addCommand(command, "Para_Top",  R.string.IDS_Para_Top,  null, -1,  R.drawable.sm_alignstyletop,  "Para_TopActor", "Para_TopUpdater", "FormatActor", false, false);

		
		// The batch joins the list only after every entry above has been recorded. If any
		// addCommand call throws, nothing from this batch is added.
		commands.add(command);
	}
}
