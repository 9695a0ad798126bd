package com.lordedor.office.hcell.editor.hcelllib.command;

import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the command list and a lookup table from command key strings to string resource ids. Both
 * fields are public and mutable, so any code holding an instance can add, replace or remove
 * entries. The map starts empty, and only code inside this class can fill it through
 * initResourceIds.
 */
public final class CommandRegistry {
    public ArrayList<Commands> commands = new ArrayList<>();
    /**
     * Keys are the command names as plain strings, and values are generated R.string ids. A get
     * for a key that was never put returns null. Callers that unbox the result to an int without
     * checking will get a NullPointerException for such a key.
     */
    public HashMap<String, Integer> resourceIds = new HashMap<>();

    // Fills the map from command string keys to resource string identifiers.
    private void initResourceIds() {
        // Each put is independent of the others, so the order of lines matters only when a key
        // repeats, and then the last put wins. HashMap keeps no insertion order, so iterating the
        // map does not follow the order written here. The method never clears the map, so entries
        // put from elsewhere stay in it. Calling it again writes the same pairs and leaves the
        // size unchanged. The compiler checks every R.string field on the right, so removing a
        // string resource breaks the build here. It does not check the quoted key, so a typo in a
        // key still compiles and only shows up as a null lookup.
        resourceIds.put("IDS_StrikeOut", R.string.IDS_StrikeOut);
        resourceIds.put("IDS_ShowMemoContent", R.string.IDS_ShowMemoContent);
        resourceIds.put("IDS_CropToShapeGroup", R.string.IDS_CropToShapeGroup);
        resourceIds.put("IDS_ZoomDec", R.string.IDS_ZoomDec);
        resourceIds.put("IDS_ParaLeft", R.string.IDS_ParaLeft);
        resourceIds.put("IDS_NoContrast", R.string.IDS_NoContrast);
        resourceIds.put("IDS_NextMemo", R.string.IDS_NextMemo);
        resourceIds.put("IDS_DblStrikeOut", R.string.IDS_DblStrikeOut);
        resourceIds.put("IDS_UsefulSentenceCreateDate", R.string.IDS_UsefulSentenceCreateDate);
        resourceIds.put("IDS_VertChartGrid", R.string.IDS_VertChartGrid);
        resourceIds.put("IDS_SplitCell", R.string.IDS_SplitCell);
        resourceIds.put("IDS_HyperlinkDlg", R.string.IDS_HyperlinkDlg);
        resourceIds.put("IDS_PictureBorderStyleNone", R.string.IDS_PictureBorderStyleNone);
        resourceIds.put("IDS_MarginList", R.string.IDS_MarginList);
        resourceIds.put("IDS_VertChartAssistGrid", R.string.IDS_VertChartAssistGrid);
        resourceIds.put("IDS_OrderFront", R.string.IDS_OrderFront);
        resourceIds.put("IDS_TogglePageNumber", R.string.IDS_TogglePageNumber);
        resourceIds.put("IDS_WordshopDlg", R.string.IDS_WordshopDlg);
        resourceIds.put("IDS_Rotate90", R.string.IDS_Rotate90);
        resourceIds.put("IDS_NoRecolor", R.string.IDS_NoRecolor);
        resourceIds.put("IDS_InsertRowPrev", R.string.IDS_InsertRowPrev);
        resourceIds.put("IDS_TemplateDlg", R.string.IDS_TemplateDlg);
        resourceIds.put("IDS_TopChartLegend", R.string.IDS_TopChartLegend);
        resourceIds.put("IDS_AlignCenter", R.string.IDS_AlignCenter);
        resourceIds.put("IDS_LineSpaceList", R.string.IDS_LineSpaceList);
        resourceIds.put("IDS_PrintDlg", R.string.IDS_PrintDlg);
        resourceIds.put("IDS_InsertCol", R.string.IDS_InsertCol);
        resourceIds.put("IDS_AlignHorizSpaceEqual", R.string.IDS_AlignHorizSpaceEqual);
        resourceIds.put("IDS_ChartColorList", R.string.IDS_ChartColorList);
        resourceIds.put("IDS_FontSizeCombo", R.string.IDS_FontSizeCombo);
        resourceIds.put("IDS_New", R.string.IDS_New);
        resourceIds.put("IDS_ShowMemoGuideline", R.string.IDS_ShowMemoGuideline);
        resourceIds.put("IDS_OrderFirst", R.string.IDS_OrderFirst);
        resourceIds.put("IDS_WordshopShapeList", R.string.IDS_WordshopShapeList);
        resourceIds.put("IDS_MoveFooter", R.string.IDS_MoveFooter);
        resourceIds.put("IDS_ColWidthIncDecDlg", R.string.IDS_ColWidthIncDecDlg);
        resourceIds.put("IDS_HideRow", R.string.IDS_HideRow);
        resourceIds.put("IDS_FreeDrawDetectShapes", R.string.IDS_FreeDrawDetectShapes);
        resourceIds.put("IDS_TextShadow", R.string.IDS_TextShadow);
        resourceIds.put("IDS_NoneChartTitle", R.string.IDS_NoneChartTitle);
        resourceIds.put("IDS_EmptyPen", R.string.IDS_EmptyPen);
        resourceIds.put("IDS_Landscape", R.string.IDS_Landscape);
        resourceIds.put("IDS_SelectAllRowCell", R.string.IDS_SelectAllRowCell);
        resourceIds.put("IDS_FindDlg", R.string.IDS_FindDlg);
        resourceIds.put("IDS_Redo", R.string.IDS_Redo);
        resourceIds.put("IDS_ZoomFit", R.string.IDS_ZoomFit);
        resourceIds.put("IDS_ColumnList", R.string.IDS_ColumnList);
        resourceIds.put("IDS_SpecialPasteDlg", R.string.IDS_SpecialPasteDlg);
        resourceIds.put("IDS_FontParaDlg", R.string.IDS_FontParaDlg);
        resourceIds.put("IDS_SaveAsPDFDlg", R.string.IDS_SaveAsPDFDlg);
        resourceIds.put("IDS_HelpDlg", R.string.IDS_HelpDlg);
        resourceIds.put("IDS_NoShapeGlow", R.string.IDS_NoShapeGlow);
        resourceIds.put("IDS_ChangeChartRowCol", R.string.IDS_ChangeChartRowCol);
        resourceIds.put("IDS_ParaBoth", R.string.IDS_ParaBoth);
        resourceIds.put("IDS_InsertRowNext", R.string.IDS_InsertRowNext);
        resourceIds.put("IDS_InsertColNext", R.string.IDS_InsertColNext);
        resourceIds.put("IDS_ShowChartDataLabel", R.string.IDS_ShowChartDataLabel);
        resourceIds.put("IDS_FillColor", R.string.IDS_FillColor);
        resourceIds.put("IDS_ShapeSoftEdgeList", R.string.IDS_ShapeSoftEdgeList);
        resourceIds.put("IDS_SelectCell", R.string.IDS_SelectCell);
        resourceIds.put("IDS_DashStyleList", R.string.IDS_DashStyleList);
        resourceIds.put("IDS_ZoomWidth", R.string.IDS_ZoomWidth);
        resourceIds.put("IDS_HorizChartAssistGrid", R.string.IDS_HorizChartAssistGrid);
        resourceIds.put("IDS_DateTimeString", R.string.IDS_DateTimeString);
        resourceIds.put("IDS_FreeDrawMove", R.string.IDS_FreeDrawMove);
        resourceIds.put("IDS_FontSizeInc", R.string.IDS_FontSizeInc);
        resourceIds.put("IDS_RecolorDefaultList", R.string.IDS_RecolorDefaultList);
        resourceIds.put("IDS_InsertShapeList", R.string.IDS_InsertShapeList);
        resourceIds.put("IDS_InsertVertTextBox", R.string.IDS_InsertVertTextBox);
        resourceIds.put("IDS_ToggleShapeGuideline", R.string.IDS_ToggleShapeGuideline);
        resourceIds.put("IDS_Delete", R.string.IDS_Delete);
        resourceIds.put("IDS_UsefulSentenceDocDesc", R.string.IDS_UsefulSentenceDocDesc);
        resourceIds.put("IDS_ShapeStyleList", R.string.IDS_ShapeStyleList);
        resourceIds.put("IDS_ColWidthDlg", R.string.IDS_ColWidthDlg);
        resourceIds.put("IDS_FontDlg", R.string.IDS_FontDlg);
        resourceIds.put("IDS_ObjectPropertyDlg", R.string.IDS_ObjectPropertyDlg);
        resourceIds.put("IDS_ToggleGrid", R.string.IDS_ToggleGrid);
        // This key is put again further down with the same resource id. Both lines must change
        // together, or the later put decides the stored value.
        resourceIds.put("IDS_ToHanjaDlg", R.string.IDS_ToHanjaDlg);
        resourceIds.put("IDS_SaveDlg", R.string.IDS_SaveDlg);
        resourceIds.put("IDS_Italic", R.string.IDS_Italic);
        resourceIds.put("IDS_NoShapeBevel", R.string.IDS_NoShapeBevel);
        resourceIds.put("IDS_RemoveDlg", R.string.IDS_RemoveDlg);
        resourceIds.put("IDS_HeaderList", R.string.IDS_HeaderList);
        resourceIds.put("IDS_ChartDataDlg", R.string.IDS_ChartDataDlg);
        // This key is put again further down with the same resource id. If only this line is
        // edited, the later put overwrites it.
        resourceIds.put("IDS_RemoveHyperlink", R.string.IDS_RemoveHyperlink);
        resourceIds.put("IDS_CloseDocument", R.string.IDS_CloseDocument);
        resourceIds.put("IDS_NoShapeReflection", R.string.IDS_NoShapeReflection);
        resourceIds.put("IDS_ToggleGuideline", R.string.IDS_ToggleGuideline);
        resourceIds.put("IDS_TableOptionHeaderCol", R.string.IDS_TableOptionHeaderCol);
        resourceIds.put("IDS_DeleteAll", R.string.IDS_DeleteAll);
        resourceIds.put("IDS_ShapeBevelList", R.string.IDS_ShapeBevelList);
        resourceIds.put("IDS_Subscript", R.string.IDS_Subscript);
        resourceIds.put("IDS_Preview", R.string.IDS_Preview);
        resourceIds.put("IDS_AlignCellHorizSpaceEqual", R.string.IDS_AlignCellHorizSpaceEqual);
        resourceIds.put("IDS_InsertWordshopDlg", R.string.IDS_InsertWordshopDlg);
        resourceIds.put("IDS_SelectAllCell", R.string.IDS_SelectAllCell);
        resourceIds.put("IDS_HeaderFooterDlg", R.string.IDS_HeaderFooterDlg);
        resourceIds.put("IDS_RemoveCol", R.string.IDS_RemoveCol);
        resourceIds.put("IDS_EmptyBrush", R.string.IDS_EmptyBrush);
        resourceIds.put("IDS_AlignCellVertSpaceEqual", R.string.IDS_AlignCellVertSpaceEqual);
        resourceIds.put("IDS_IntersectSelection", R.string.IDS_IntersectSelection);
        resourceIds.put("IDS_Outdent", R.string.IDS_Outdent);
        resourceIds.put("IDS_AlignMiddle", R.string.IDS_AlignMiddle);
        resourceIds.put("IDS_TableOptionHeaderRow", R.string.IDS_TableOptionHeaderRow);
        resourceIds.put("IDS_Crop", R.string.IDS_Crop);
        resourceIds.put("IDS_UsefulSentenceCentralWord", R.string.IDS_UsefulSentenceCentralWord);
        resourceIds.put("IDS_OrderLast", R.string.IDS_OrderLast);
        // This key is put again further down with the same resource id. The later put is the one
        // that stays in the map.
        resourceIds.put("IDS_SelectAll", R.string.IDS_SelectAll);
        resourceIds.put("IDS_FreeDrawRedo", R.string.IDS_FreeDrawRedo);
        resourceIds.put("IDS_TableOptionLineCol", R.string.IDS_TableOptionLineCol);
        resourceIds.put("IDS_OutlineColor", R.string.IDS_OutlineColor);
        resourceIds.put("IDS_Ungroup", R.string.IDS_Ungroup);
        resourceIds.put("IDS_ParaCenter", R.string.IDS_ParaCenter);
        resourceIds.put("IDS_UsefulSentenceLastSaveDate", R.string.IDS_UsefulSentenceLastSaveDate);
        resourceIds.put("IDS_ShareText", R.string.IDS_ShareText);
        resourceIds.put("IDS_EditMemo", R.string.IDS_EditMemo);
        resourceIds.put("IDS_PageNumberList", R.string.IDS_PageNumberList);
        resourceIds.put("IDS_GradationBrushList", R.string.IDS_GradationBrushList);
        resourceIds.put("IDS_GridGuidelineDlg", R.string.IDS_GridGuidelineDlg);
        resourceIds.put("IDS_UsefulSentenceCreatePeople", R.string.IDS_UsefulSentenceCreatePeople);
        resourceIds.put("IDS_AlignTop", R.string.IDS_AlignTop);
        resourceIds.put("IDS_TableOptionLineRow", R.string.IDS_TableOptionLineRow);
        resourceIds.put("IDS_Underline", R.string.IDS_Underline);
        resourceIds.put("IDS_AboutDlg", R.string.IDS_AboutDlg);
        resourceIds.put("IDS_HorizChartAxisTitle", R.string.IDS_HorizChartAxisTitle);
        resourceIds.put("IDS_ToggleBalloonTip", R.string.IDS_ToggleBalloonTip);
        resourceIds.put("IDS_SelectAllColCell", R.string.IDS_SelectAllColCell);
        resourceIds.put("IDS_PasteProperty", R.string.IDS_PasteProperty);
        resourceIds.put("IDS_TableBorderList", R.string.IDS_TableBorderList);
        resourceIds.put("IDS_MergeCell", R.string.IDS_MergeCell);
        // The key is "IDS_FreeDrawPrev", but the value is the resource IDS_FreeDrawPrevSheet. Here
        // the key and the field name differ. A lookup with "IDS_FreeDrawPrevSheet" finds nothing
        // in this map, and renaming either side alone changes which string this key resolves to.
        resourceIds.put("IDS_FreeDrawPrev", R.string.IDS_FreeDrawPrevSheet);
        resourceIds.put("IDS_DocInfoDlg", R.string.IDS_DocInfoDlg);
        resourceIds.put("IDS_Indent", R.string.IDS_Indent);
        resourceIds.put("IDS_ParaDivision", R.string.IDS_ParaDivision);
        resourceIds.put("IDS_InsertWordshopList", R.string.IDS_InsertWordshopList);
        resourceIds.put("IDS_InsertTableDlg", R.string.IDS_InsertTableDlg);
        resourceIds.put("IDS_NoneChartDataLabel", R.string.IDS_NoneChartDataLabel);
        resourceIds.put("IDS_RecentOpenDlg", R.string.IDS_RecentOpenDlg);
        resourceIds.put("IDS_ArrowStyleList", R.string.IDS_ArrowStyleList);
        resourceIds.put("IDS_HorizChartAxis", R.string.IDS_HorizChartAxis);
        resourceIds.put("IDS_AlignRight", R.string.IDS_AlignRight);
        resourceIds.put("IDS_InsertColPrev", R.string.IDS_InsertColPrev);
        resourceIds.put("IDS_ParaDistribution", R.string.IDS_ParaDistribution);
        resourceIds.put("IDS_FlipY", R.string.IDS_FlipY);
        resourceIds.put("IDS_EraseTable", R.string.IDS_EraseTable);
        resourceIds.put("IDS_FlipX", R.string.IDS_FlipX);
        resourceIds.put("IDS_PatternBrushList", R.string.IDS_PatternBrushList);
        resourceIds.put("IDS_CloseHeaderFooter", R.string.IDS_CloseHeaderFooter);
        resourceIds.put("IDS_CopyProperty", R.string.IDS_CopyProperty);
        resourceIds.put("IDS_FindReplaceDlg", R.string.IDS_FindReplaceDlg);
        resourceIds.put("IDS_SetKumimoji", R.string.IDS_SetKumimoji);
        resourceIds.put("IDS_DeleteMemo", R.string.IDS_DeleteMemo);
        resourceIds.put("IDS_DrawTable", R.string.IDS_DrawTable);
        resourceIds.put("IDS_FooterList", R.string.IDS_FooterList);
        resourceIds.put("IDS_DateTimeDlg", R.string.IDS_DateTimeDlg);
        resourceIds.put("IDS_StartSegmentEdit", R.string.IDS_StartSegmentEdit);
        // This key is put again further down with the same resource id. An edit made only here
        // would be replaced by the later put.
        resourceIds.put("IDS_FaceNameCombo", R.string.IDS_FaceNameCombo);
        resourceIds.put("IDS_SetupPageDlg", R.string.IDS_SetupPageDlg);
        resourceIds.put("IDS_RowHeightDlg", R.string.IDS_RowHeightDlg);
        resourceIds.put("IDS_Bold", R.string.IDS_Bold);
        resourceIds.put("IDS_TableStyleList", R.string.IDS_TableStyleList);
        resourceIds.put("IDS_UsefulSentenceLastPrintDate", R.string.IDS_UsefulSentenceLastPrintDate);
        resourceIds.put("IDS_AlignLeft", R.string.IDS_AlignLeft);
        resourceIds.put("IDS_CenterChartTitle", R.string.IDS_CenterChartTitle);
        resourceIds.put("IDS_TopChartTitle", R.string.IDS_TopChartTitle);
        resourceIds.put("IDS_ShapeReflectionList", R.string.IDS_ShapeReflectionList);
        resourceIds.put("IDS_HorizChartAxisTitleDlg", R.string.IDS_HorizChartAxisTitleDlg);
        resourceIds.put("IDS_Group", R.string.IDS_Group);
        resourceIds.put("IDS_Superscript", R.string.IDS_Superscript);
        resourceIds.put("IDS_DateTimeFormatDlg", R.string.IDS_DateTimeFormatDlg);
        resourceIds.put("IDS_UsefulSentenceFileName", R.string.IDS_UsefulSentenceFileName);
        resourceIds.put("IDS_LowContrastList", R.string.IDS_LowContrastList);
        resourceIds.put("IDS_UsefulSentenceFileNamePath", R.string.IDS_UsefulSentenceFileNamePath);
        resourceIds.put("IDS_RecolorDuotoneList", R.string.IDS_RecolorDuotoneList);
        resourceIds.put("IDS_SendFileDlg", R.string.IDS_SendFileDlg);
        resourceIds.put("IDS_ApplyTableOption", R.string.IDS_ApplyTableOption);
        resourceIds.put("IDS_RowHeightAutoFit", R.string.IDS_RowHeightAutoFit);
        resourceIds.put("IDS_InsertPictureMadangDlg", R.string.IDS_InsertPictureMadangDlg);
        resourceIds.put("IDS_ChartList", R.string.IDS_ChartList);
        resourceIds.put("IDS_NoBrightness", R.string.IDS_NoBrightness);
        resourceIds.put("IDS_HomeDlg", R.string.IDS_HomeDlg);
        // This key was already put above with the same resource id, so the map keeps a single
        // entry for it. Since this put runs later, its value is the one that stays.
        resourceIds.put("IDS_FaceNameCombo", R.string.IDS_FaceNameCombo);
        resourceIds.put("IDS_Portrait", R.string.IDS_Portrait);
        resourceIds.put("IDS_RegisterDlg", R.string.IDS_RegisterDlg);
        resourceIds.put("IDS_DocPasswordDlg", R.string.IDS_DocPasswordDlg);
        resourceIds.put("IDS_ColWidthStandardDlg", R.string.IDS_ColWidthStandardDlg);
        resourceIds.put("IDS_CancelHideCol", R.string.IDS_CancelHideCol);
        resourceIds.put("IDS_InsertPictureDlg", R.string.IDS_InsertPictureDlg);
        resourceIds.put("IDS_SaveAsDlg", R.string.IDS_SaveAsDlg);
        resourceIds.put("IDS_NoTableStyle", R.string.IDS_NoTableStyle);
        resourceIds.put("IDS_Dictionary", R.string.IDS_Dictionary);
        resourceIds.put("IDS_ChartLayoutList", R.string.IDS_ChartLayoutList);
        resourceIds.put("IDS_PrevMemo", R.string.IDS_PrevMemo);
        resourceIds.put("IDS_DeleteFormat", R.string.IDS_DeleteFormat);
        resourceIds.put("IDS_OrderBack", R.string.IDS_OrderBack);
        resourceIds.put("IDS_LeftChartLegend", R.string.IDS_LeftChartLegend);
        resourceIds.put("IDS_ConfigDlg", R.string.IDS_ConfigDlg);
        resourceIds.put("IDS_SymbolBullet", R.string.IDS_SymbolBullet);
        resourceIds.put("IDS_UsefulSentenceLastSavePeople", R.string.IDS_UsefulSentenceLastSavePeople);
        resourceIds.put("IDS_Rotate270", R.string.IDS_Rotate270);
        resourceIds.put("IDS_Exit", R.string.IDS_Exit);
        // This key is put again further down with the same resource id. The later put determines
        // the stored value.
        resourceIds.put("IDS_SymbolBulletList", R.string.IDS_SymbolBulletList);
        resourceIds.put("IDS_RemoveRow", R.string.IDS_RemoveRow);
        resourceIds.put("IDS_DiagramDataDlg", R.string.IDS_DiagramDataDlg);
        resourceIds.put("IDS_ChartStyleList", R.string.IDS_ChartStyleList);
        resourceIds.put("IDS_ShowAllMemo", R.string.IDS_ShowAllMemo);
        resourceIds.put("IDS_CancelHideRow", R.string.IDS_CancelHideRow);
        resourceIds.put("IDS_DeleteAllMemo", R.string.IDS_DeleteAllMemo);
        resourceIds.put("IDS_BulletDlg", R.string.IDS_BulletDlg);
        resourceIds.put("IDS_ColWidthAutoFit", R.string.IDS_ColWidthAutoFit);
        resourceIds.put("IDS_ParaRight", R.string.IDS_ParaRight);
        resourceIds.put("IDS_ParaNumberDlg", R.string.IDS_ParaNumberDlg);
        resourceIds.put("IDS_InsertHeaderFooter", R.string.IDS_InsertHeaderFooter);
        resourceIds.put("IDS_ProtectionSheetDlg", R.string.IDS_ProtectionSheetDlg);
        resourceIds.put("IDS_FreeDrawUndo", R.string.IDS_FreeDrawUndo);
        resourceIds.put("IDS_UsefulSentenceDlg", R.string.IDS_UsefulSentenceDlg);
        resourceIds.put("IDS_FreeDrawDeleteAll", R.string.IDS_FreeDrawDeleteAll);
        resourceIds.put("IDS_InsertRow", R.string.IDS_InsertRow);
        resourceIds.put("IDS_FreeDrawEraser", R.string.IDS_FreeDrawEraser);
        resourceIds.put("IDS_HorizChartGrid", R.string.IDS_HorizChartGrid);
        resourceIds.put("IDS_ChangeShapeList", R.string.IDS_ChangeShapeList);
        resourceIds.put("IDS_SpellingDlg", R.string.IDS_SpellingDlg);
        resourceIds.put("IDS_ParaDlg", R.string.IDS_ParaDlg);
        resourceIds.put("IDS_TableOptionLastRow", R.string.IDS_TableOptionLastRow);
        resourceIds.put("IDS_ShapeShadowList", R.string.IDS_ShapeShadowList);
        resourceIds.put("IDS_TableOptionLastCol", R.string.IDS_TableOptionLastCol);
        resourceIds.put("IDS_Copy", R.string.IDS_Copy);
        resourceIds.put("IDS_Paste", R.string.IDS_Paste);
        resourceIds.put("IDS_ToggleRuler", R.string.IDS_ToggleRuler);
        resourceIds.put("IDS_HideCol", R.string.IDS_HideCol);
        resourceIds.put("IDS_PictureCompressDlg", R.string.IDS_PictureCompressDlg);
        resourceIds.put("IDS_Undo", R.string.IDS_Undo);
        resourceIds.put("IDS_FontSizeDec", R.string.IDS_FontSizeDec);
        resourceIds.put("IDS_VertChartAxisTitle", R.string.IDS_VertChartAxisTitle);
        resourceIds.put("IDS_InsertChartList", R.string.IDS_InsertChartList);
        resourceIds.put("IDS_FreeDrawNext", R.string.IDS_FreeDrawNext);
        resourceIds.put("IDS_BrightnessList", R.string.IDS_BrightnessList);
        resourceIds.put("IDS_ConditionFormatStessDuplicateDlg", R.string.IDS_ConditionFormatStessDuplicateDlg);
        // This key is put again further down with the same resource id. The later put determines
        // the stored value.
        resourceIds.put("IDS_CellBorder", R.string.IDS_CellBorder);
        resourceIds.put("IDS_GotoDlg", R.string.IDS_GotoDlg);
        resourceIds.put("IDS_SelectVisibleOnly", R.string.IDS_SelectVisibleOnly);
        resourceIds.put("IDS_CurveSegment", R.string.IDS_CurveSegment);
        resourceIds.put("IDS_MacroRunDlg", R.string.IDS_MacroRunDlg);
        resourceIds.put("IDS_CellFormatAccount", R.string.IDS_CellFormatAccount);
        resourceIds.put("IDS_CellFillGrowthTrend", R.string.IDS_CellFillGrowthTrend);
        resourceIds.put("IDS_SparklineGroupDeleteGroup", R.string.IDS_SparklineGroupDeleteGroup);
        resourceIds.put("IDS_AscendingSort", R.string.IDS_AscendingSort);
        resourceIds.put("IDS_PasteEquation", R.string.IDS_PasteEquation);
        resourceIds.put("IDS_HideSheet", R.string.IDS_HideSheet);
        resourceIds.put("IDS_RemoveDependentsTraceLine", R.string.IDS_RemoveDependentsTraceLine);
        resourceIds.put("IDS_CellFillSheetGroupDlg", R.string.IDS_CellFillSheetGroupDlg);
        resourceIds.put("IDS_CellFormatGeneral", R.string.IDS_CellFormatGeneral);
        resourceIds.put("IDS_FunctionMaxValueDlg", R.string.IDS_FunctionMaxValueDlg);
        resourceIds.put("IDS_CreateFunctionNameFromSelectionDlg", R.string.IDS_CreateFunctionNameFromSelectionDlg);
        resourceIds.put("IDS_NumberBulletList", R.string.IDS_NumberBulletList);
        resourceIds.put("IDS_CurrencyYuan", R.string.IDS_CurrencyYuan);
        resourceIds.put("IDS_ExitEditText", R.string.IDS_ExitEditText);
        resourceIds.put("IDS_RecentFunctionList", R.string.IDS_RecentFunctionList);
        resourceIds.put("IDS_DataAnalysisDlg", R.string.IDS_DataAnalysisDlg);
        resourceIds.put("IDS_Find_Goto_ConditionalFormat", R.string.IDS_Find_Goto_ConditionalFormat);
        resourceIds.put("IDS_ToggleSelectCellRow", R.string.IDS_ToggleSelectCellRow);
        resourceIds.put("IDS_PasteImage", R.string.IDS_PasteImage);
        resourceIds.put("IDS_CellFillUp", R.string.IDS_CellFillUp);
        resourceIds.put("IDS_Sparkline", R.string.IDS_Sparkline);
        resourceIds.put("IDS_ConditionFormatTopBottomTop10Dlg", R.string.IDS_ConditionFormatTopBottomTop10Dlg);
        resourceIds.put("IDS_ConditionFormatTopBottomBottom10percentDlg", R.string.IDS_ConditionFormatTopBottomBottom10percentDlg);
        resourceIds.put("IDS_PageMarginsTheOther", R.string.IDS_PageMarginsTheOther);
        resourceIds.put("IDS_CellLuminanceList", R.string.IDS_CellLuminanceList);
        resourceIds.put("IDS_TrigonometricFunctionList", R.string.IDS_TrigonometricFunctionList);
        resourceIds.put("IDS_FunctionCountDlg", R.string.IDS_FunctionCountDlg);
        resourceIds.put("IDS_DeleteObject", R.string.IDS_DeleteObject);
        resourceIds.put("IDS_CellFillWithoutFormatting", R.string.IDS_CellFillWithoutFormatting);
        resourceIds.put("IDS_PivotTableFieldSettingDlg", R.string.IDS_PivotTableFieldSettingDlg);
        resourceIds.put("IDS_MergeTextDlg", R.string.IDS_MergeTextDlg);
        resourceIds.put("IDS_RenameSheetDlg", R.string.IDS_RenameSheetDlg);
        resourceIds.put("IDS_Para_Bottom", R.string.IDS_Para_Bottom);
        resourceIds.put("IDS_SelectAllSheets", R.string.IDS_SelectAllSheets);
        resourceIds.put("IDS_DeleteTextInShape", R.string.IDS_DeleteTextInShape);
        resourceIds.put("IDS_ArrayInput", R.string.IDS_ArrayInput);
        resourceIds.put("IDS_CalcAll", R.string.IDS_CalcAll);
        resourceIds.put("IDS_DataDuplicationDlg", R.string.IDS_DataDuplicationDlg);
        resourceIds.put("IDS_FunctionFindRanking", R.string.IDS_FunctionFindRanking);
        resourceIds.put("IDS_CellFillDataSeries", R.string.IDS_CellFillDataSeries);
        resourceIds.put("IDS_DatabaseFunctionList", R.string.IDS_DatabaseFunctionList);
        resourceIds.put("IDS_CurrencyDollar", R.string.IDS_CurrencyDollar);
        resourceIds.put("IDS_CellFillCopyCell", R.string.IDS_CellFillCopyCell);
        resourceIds.put("IDS_ConditionFormatStessDateDlg", R.string.IDS_ConditionFormatStessDateDlg);
        resourceIds.put("IDS_StatisticFunctionList", R.string.IDS_StatisticFunctionList);
        resourceIds.put("IDS_MoveCopySheetDlg", R.string.IDS_MoveCopySheetDlg);
        resourceIds.put("IDS_RemoveSegment", R.string.IDS_RemoveSegment);
        resourceIds.put("IDS_ChangeRowCol", R.string.IDS_ChangeRowCol);
        resourceIds.put("IDS_BackGroundDlg", R.string.IDS_BackGroundDlg);
        resourceIds.put("IDS_ResetDataGroupDlg", R.string.IDS_ResetDataGroupDlg);
        resourceIds.put("IDS_FunctionAutoSum", R.string.IDS_FunctionAutoSum);
        resourceIds.put("IDS_PasteValue", R.string.IDS_PasteValue);
        // This key is put again further down with the same resource id. The later put determines
        // the stored value.
        resourceIds.put("IDS_CellColor", R.string.IDS_CellColor);
        resourceIds.put("IDS_NormalView", R.string.IDS_NormalView);
        resourceIds.put("IDS_PivotFieldAscendSort", R.string.IDS_PivotFieldAscendSort);
        resourceIds.put("IDS_DeleteCells_Left", R.string.IDS_DeleteCells_Left);
        resourceIds.put("IDS_FunctionRound", R.string.IDS_FunctionRound);
        resourceIds.put("IDS_CellFillRight", R.string.IDS_CellFillRight);
        resourceIds.put("IDS_SnapToGridlines", R.string.IDS_SnapToGridlines);
        resourceIds.put("IDS_PivotTableRefresh", R.string.IDS_PivotTableRefresh);
        resourceIds.put("IDS_DeleteCells", R.string.IDS_DeleteCells);
        resourceIds.put("IDS_LinePoint", R.string.IDS_LinePoint);
        resourceIds.put("IDS_PivotTableOptionDlg", R.string.IDS_PivotTableOptionDlg);
        resourceIds.put("IDS_SheetGroupCancel", R.string.IDS_SheetGroupCancel);
        resourceIds.put("IDS_OpenHyperlink", R.string.IDS_OpenHyperlink);
        resourceIds.put("IDS_PageMarginsWide", R.string.IDS_PageMarginsWide);
        resourceIds.put("IDS_Format_TextToNumber", R.string.IDS_Format_TextToNumber);
        resourceIds.put("IDS_CellFillWeekdays", R.string.IDS_CellFillWeekdays);
        resourceIds.put("IDS_CalcTypeAuto", R.string.IDS_CalcTypeAuto);
        resourceIds.put("IDS_ClearPrintArea", R.string.IDS_ClearPrintArea);
        resourceIds.put("IDS_DataValidateDlg", R.string.IDS_DataValidateDlg);
        resourceIds.put("IDS_CellFormatExponent", R.string.IDS_CellFormatExponent);
        resourceIds.put("IDS_Find_Goto_Constant", R.string.IDS_Find_Goto_Constant);
        resourceIds.put("IDS_Format_NumberToText", R.string.IDS_Format_NumberToText);
        resourceIds.put("IDS_CellBorderDefaultColor", R.string.IDS_CellBorderDefaultColor);
        resourceIds.put("IDS_Para_VCenter", R.string.IDS_Para_VCenter);
        resourceIds.put("IDS_UsefulSentence", R.string.IDS_UsefulSentence);
        resourceIds.put("IDS_LogicalFunctionList", R.string.IDS_LogicalFunctionList);
        resourceIds.put("IDS_DateTimeFunctionList", R.string.IDS_DateTimeFunctionList);
        resourceIds.put("IDS_Find_Goto_Comments", R.string.IDS_Find_Goto_Comments);
        resourceIds.put("IDS_ToggleRowColHeader", R.string.IDS_ToggleRowColHeader);
        resourceIds.put("IDS_ShowCellFormatWs", R.string.IDS_ShowCellFormatWs);
        resourceIds.put("IDS_CellFormatDate", R.string.IDS_CellFormatDate);
        resourceIds.put("IDS_CancelHideSheetDlg", R.string.IDS_CancelHideSheetDlg);
        resourceIds.put("IDS_CellFillYears", R.string.IDS_CellFillYears);
        resourceIds.put("IDS_ToggleEquation", R.string.IDS_ToggleEquation);
        resourceIds.put("IDS_PivotTableUngroup", R.string.IDS_PivotTableUngroup);
        resourceIds.put("IDS_AutoDataFilterRecalc", R.string.IDS_AutoDataFilterRecalc);
        resourceIds.put("IDS_SpacingIncrease", R.string.IDS_SpacingIncrease);
        resourceIds.put("IDS_CurvedConnection", R.string.IDS_CurvedConnection);
        resourceIds.put("IDS_TracePrecedents", R.string.IDS_TracePrecedents);
        resourceIds.put("IDS_StraightConnection", R.string.IDS_StraightConnection);
        resourceIds.put("IDS_RemovePoint", R.string.IDS_RemovePoint);
        resourceIds.put("IDS_FindTargetValueDlg", R.string.IDS_FindTargetValueDlg);
        resourceIds.put("IDS_QuickFormula", R.string.IDS_QuickFormula);
        resourceIds.put("IDS_ShowAllDataFilter", R.string.IDS_ShowAllDataFilter);
        resourceIds.put("IDS_ConditionFormatStessGreaterDlg", R.string.IDS_ConditionFormatStessGreaterDlg);
        resourceIds.put("IDS_RemoveSheet", R.string.IDS_RemoveSheet);
        resourceIds.put("IDS_CellFillBlank", R.string.IDS_CellFillBlank);
        resourceIds.put("IDS_SpacingDecrease", R.string.IDS_SpacingDecrease);
        // The same key and resource are put again a few lines below. The map keeps one entry,
        // holding the value from the later put.
        resourceIds.put("IDS_EmptyColor", R.string.IDS_EmptyColor);
        resourceIds.put("IDS_CellFormatCommaStyle", R.string.IDS_CellFormatCommaStyle);
        resourceIds.put("IDS_CellFormatFraction", R.string.IDS_CellFormatFraction);
        resourceIds.put("IDS_CellStyleDlg", R.string.IDS_CellStyleDlg);
        resourceIds.put("IDS_PageBreakPreView", R.string.IDS_PageBreakPreView);
        resourceIds.put("IDS_ShowDataGroup", R.string.IDS_ShowDataGroup);
        resourceIds.put("IDS_CellHatchList", R.string.IDS_CellHatchList);
        // This key was already put a few lines above with the same resource id. This later put
        // replaces that value, and the map size does not grow.
        resourceIds.put("IDS_EmptyColor", R.string.IDS_EmptyColor);
        resourceIds.put("IDS_ConditionFormatStessSameDlg", R.string.IDS_ConditionFormatStessSameDlg);
        resourceIds.put("IDS_CellFillDown", R.string.IDS_CellFillDown);
        resourceIds.put("IDS_ToggleParaNumber", R.string.IDS_ToggleParaNumber);
        // This key was already put above with the same resource id. This put runs later, so any
        // change to the value must be made here or at both places.
        resourceIds.put("IDS_ToHanjaDlg", R.string.IDS_ToHanjaDlg);
        resourceIds.put("IDS_ToggleSelectRow", R.string.IDS_ToggleSelectRow);
        resourceIds.put("IDS_CellFillMonths", R.string.IDS_CellFillMonths);
        resourceIds.put("IDS_AutoDataFilter", R.string.IDS_AutoDataFilter);
        // This key was already put above with the same resource id. As the later put, this line
        // decides the stored value.
        resourceIds.put("IDS_RemoveHyperlink", R.string.IDS_RemoveHyperlink);
        resourceIds.put("IDS_CurrencyEuro", R.string.IDS_CurrencyEuro);
        resourceIds.put("IDS_Workspaces_Shape", R.string.IDS_Workspaces_Shape);
        resourceIds.put("IDS_DescendingSort", R.string.IDS_DescendingSort);
        resourceIds.put("IDS_MultipleInput", R.string.IDS_MultipleInput);
        resourceIds.put("IDS_AdvancedDataFilterDlg", R.string.IDS_AdvancedDataFilterDlg);
        resourceIds.put("IDS_PivotTableGroup", R.string.IDS_PivotTableGroup);
        resourceIds.put("IDS_PreviewPortrait", R.string.IDS_PreviewPortrait);
        // This key was already put above with the same resource id. As the later put, this line
        // decides the stored value.
        resourceIds.put("IDS_CellBorder", R.string.IDS_CellBorder);
        resourceIds.put("IDS_ConditionFormatDlg", R.string.IDS_ConditionFormatDlg);
        resourceIds.put("IDS_Increase_LeftMargin", R.string.IDS_Increase_LeftMargin);
        resourceIds.put("IDS_CurrencyYen", R.string.IDS_CurrencyYen);
        resourceIds.put("IDS_ConditionFormatTopBottomUnderAverageDlg", R.string.IDS_ConditionFormatTopBottomUnderAverageDlg);
        resourceIds.put("IDS_RemovePrecedentsTraceLine", R.string.IDS_RemovePrecedentsTraceLine);
        resourceIds.put("IDS_ScienceFunctionList", R.string.IDS_ScienceFunctionList);
        resourceIds.put("IDS_Status_Bar", R.string.IDS_Status_Bar);
        resourceIds.put("IDS_CurrencyPound", R.string.IDS_CurrencyPound);
        resourceIds.put("IDS_CellFormatPercent", R.string.IDS_CellFormatPercent);
        resourceIds.put("IDS_Insert_Paste_Cells", R.string.IDS_Insert_Paste_Cells);
        resourceIds.put("IDS_InsertSheet", R.string.IDS_InsertSheet);
        resourceIds.put("IDS_CameraPicture", R.string.IDS_CameraPicture);
        resourceIds.put("IDS_CellWidthEqual", R.string.IDS_CellWidthEqual);
        resourceIds.put("IDS_PasteIgnoreBorder", R.string.IDS_PasteIgnoreBorder);
        resourceIds.put("IDS_SparklineStackedSparkDlg", R.string.IDS_SparklineStackedSparkDlg);
        resourceIds.put("IDS_UnitConvertDlg", R.string.IDS_UnitConvertDlg);
        resourceIds.put("IDS_SetDataGroupDlg", R.string.IDS_SetDataGroupDlg);
        resourceIds.put("IDS_SnapToShapes", R.string.IDS_SnapToShapes);
        // This key was already put above with the same resource id. As the later put, this line
        // decides the stored value.
        resourceIds.put("IDS_SelectAll", R.string.IDS_SelectAll);
        resourceIds.put("IDS_InsertCells_Down", R.string.IDS_InsertCells_Down);
        resourceIds.put("IDS_RemoveAllTraceLines", R.string.IDS_RemoveAllTraceLines);
        resourceIds.put("IDS_ClosePathSegment", R.string.IDS_ClosePathSegment);
        resourceIds.put("IDS_Find_Goto_Formula", R.string.IDS_Find_Goto_Formula);
        resourceIds.put("IDS_ToggleRefCell", R.string.IDS_ToggleRefCell);
        resourceIds.put("IDS_CellFormatText", R.string.IDS_CellFormatText);
        resourceIds.put("IDS_SegmentEdit", R.string.IDS_SegmentEdit);
        resourceIds.put("IDS_SparklineLineSparkDlg", R.string.IDS_SparklineLineSparkDlg);
        // This key is put again further down with the same resource id. The later put determines
        // the stored value.
        resourceIds.put("IDS_CellFormatCurrency", R.string.IDS_CellFormatCurrency);
        resourceIds.put("IDS_TraceDependents", R.string.IDS_TraceDependents);
        resourceIds.put("IDS_MergeCellCenter", R.string.IDS_MergeCellCenter);
        resourceIds.put("IDS_SearchFunctionList", R.string.IDS_SearchFunctionList);
        resourceIds.put("IDS_ClipArtDlg", R.string.IDS_ClipArtDlg);
        resourceIds.put("IDS_CellFillDays", R.string.IDS_CellFillDays);
        resourceIds.put("IDS_SplitTextDlg", R.string.IDS_SplitTextDlg);
        resourceIds.put("IDS_DeleteCells_Top", R.string.IDS_DeleteCells_Top);
        resourceIds.put("IDS_DataMergeDlg", R.string.IDS_DataMergeDlg);
        resourceIds.put("IDS_Decrease_LeftMargin", R.string.IDS_Decrease_LeftMargin);
        resourceIds.put("IDS_PreviewLandscape", R.string.IDS_PreviewLandscape);
        resourceIds.put("IDS_HideDataGroup", R.string.IDS_HideDataGroup);
        resourceIds.put("IDS_BentConnection", R.string.IDS_BentConnection);
        resourceIds.put("IDS_FinanceFunctionList", R.string.IDS_FinanceFunctionList);
        // This key is put again further down with the same resource id. The later put determines
        // the stored value.
        resourceIds.put("IDS_PivotTableDlg", R.string.IDS_PivotTableDlg);
        resourceIds.put("IDS_CalcImmediately", R.string.IDS_CalcImmediately);
        resourceIds.put("IDS_PasteConnection", R.string.IDS_PasteConnection);
        resourceIds.put("IDS_ToolTraceLinesMenu", R.string.IDS_ToolTraceLinesMenu);
        resourceIds.put("IDS_ResetConnection", R.string.IDS_ResetConnection);
        resourceIds.put("IDS_CalcTypeManual", R.string.IDS_CalcTypeManual);
        resourceIds.put("IDS_FunctionMinDlg", R.string.IDS_FunctionMinDlg);
        resourceIds.put("IDS_RemoveCurrentTraceLine", R.string.IDS_RemoveCurrentTraceLine);
        resourceIds.put("IDS_PageMarginsDefault", R.string.IDS_PageMarginsDefault);
        resourceIds.put("IDS_PartialSumDlg", R.string.IDS_PartialSumDlg);
        resourceIds.put("IDS_CellFillBiAlign", R.string.IDS_CellFillBiAlign);
        resourceIds.put("IDS_LineSegment", R.string.IDS_LineSegment);
        resourceIds.put("IDS_CellFillLeft", R.string.IDS_CellFillLeft);
        resourceIds.put("IDS_DefineFunctionNameDlg", R.string.IDS_DefineFunctionNameDlg);
        resourceIds.put("IDS_ConditionFormatTopBottomTop10percentDlg", R.string.IDS_ConditionFormatTopBottomTop10percentDlg);
        resourceIds.put("IDS_ConditionFormatStessBetweenDlg", R.string.IDS_ConditionFormatStessBetweenDlg);
        resourceIds.put("IDS_StringFunctionList", R.string.IDS_StringFunctionList);
        resourceIds.put("IDS_TabColorList", R.string.IDS_TabColorList);
        resourceIds.put("IDS_CellFormatNumber", R.string.IDS_CellFormatNumber);
        resourceIds.put("IDS_ClearSparkline", R.string.IDS_ClearSparkline);
        resourceIds.put("IDS_InsertOleDlg", R.string.IDS_InsertOleDlg);
        resourceIds.put("IDS_CellFillSeriesDlg", R.string.IDS_CellFillSeriesDlg);
        resourceIds.put("IDS_DataScenarioDlg", R.string.IDS_DataScenarioDlg);
        resourceIds.put("IDS_InsertCells", R.string.IDS_InsertCells);
        resourceIds.put("IDS_SetPrintArea", R.string.IDS_SetPrintArea);
        resourceIds.put("IDS_CellBorderColorList", R.string.IDS_CellBorderColorList);
        resourceIds.put("IDS_NoCellHatch", R.string.IDS_NoCellHatch);
        resourceIds.put("IDS_MergeCellDefault", R.string.IDS_MergeCellDefault);
        resourceIds.put("IDS_CurrencyWon", R.string.IDS_CurrencyWon);
        resourceIds.put("IDS_PivotFieldDescendSort", R.string.IDS_PivotFieldDescendSort);
        resourceIds.put("IDS_CalcFormulaDlg", R.string.IDS_CalcFormulaDlg);
        resourceIds.put("IDS_ConditionFormatTopBottomOverAverageDlg", R.string.IDS_ConditionFormatTopBottomOverAverageDlg);
        // This key was already put above with the same resource id. As the later put, this line
        // decides the stored value.
        resourceIds.put("IDS_CellFormatCurrency", R.string.IDS_CellFormatCurrency);
        // This key was already put above with the same resource id. As the later put, this line
        // decides the stored value.
        resourceIds.put("IDS_CellColor", R.string.IDS_CellColor);
        resourceIds.put("IDS_ConditionFormatStessSmallerDlg", R.string.IDS_ConditionFormatStessSmallerDlg);
        resourceIds.put("IDS_ToggleBullet", R.string.IDS_ToggleBullet);
        resourceIds.put("IDS_WordWrap", R.string.IDS_WordWrap);
        resourceIds.put("IDS_MergeAcross", R.string.IDS_MergeAcross);
        resourceIds.put("IDS_FitCell", R.string.IDS_FitCell);
        resourceIds.put("IDS_CellHeightEqual", R.string.IDS_CellHeightEqual);
        resourceIds.put("IDS_FunctionDlg", R.string.IDS_FunctionDlg);
        resourceIds.put("IDS_ConditionFormatDeleteRuleSelectCell", R.string.IDS_ConditionFormatDeleteRuleSelectCell);
        resourceIds.put("IDS_ConditionFormatTopBottomBottom10Dlg", R.string.IDS_ConditionFormatTopBottomBottom10Dlg);
        resourceIds.put("IDS_PageMarginUserLastDefined", R.string.IDS_PageMarginUserLastDefined);
        resourceIds.put("IDS_MathFunctionList", R.string.IDS_MathFunctionList);
        resourceIds.put("IDS_SparklineGroupDeleteCurrent", R.string.IDS_SparklineGroupDeleteCurrent);
        resourceIds.put("IDS_CellFillLinearTrend", R.string.IDS_CellFillLinearTrend);
        resourceIds.put("IDS_DecDigit", R.string.IDS_DecDigit);
        resourceIds.put("IDS_ApplyFunctionNameDlg", R.string.IDS_ApplyFunctionNameDlg);
        resourceIds.put("IDS_PageMarginsNarrow", R.string.IDS_PageMarginsNarrow);
        resourceIds.put("IDS_ToggleSelectCol", R.string.IDS_ToggleSelectCol);
        resourceIds.put("IDS_ManageFunctionNameDlg", R.string.IDS_ManageFunctionNameDlg);
        resourceIds.put("IDS_EdgePoint", R.string.IDS_EdgePoint);
        resourceIds.put("IDS_NoCellLuminance", R.string.IDS_NoCellLuminance);
        resourceIds.put("IDS_SoftPoint", R.string.IDS_SoftPoint);
        resourceIds.put("IDS_SparklineColumnSparkDlg", R.string.IDS_SparklineColumnSparkDlg);
        resourceIds.put("IDS_PasteFormat", R.string.IDS_PasteFormat);
        resourceIds.put("IDS_PivotTableDataFieldSettingDlg", R.string.IDS_PivotTableDataFieldSettingDlg);
        resourceIds.put("IDS_CellFormatLongDate", R.string.IDS_CellFormatLongDate);
        // This key was already put above with the same resource id. As the later put, this line
        // decides the stored value.
        resourceIds.put("IDS_SymbolBulletList", R.string.IDS_SymbolBulletList);
        resourceIds.put("IDS_CellFillFormatting", R.string.IDS_CellFillFormatting);
        resourceIds.put("IDS_FunctionMaxDlg", R.string.IDS_FunctionMaxDlg);
        // This key was already put above with the same resource id. As the later put, this line
        // decides the stored value.
        resourceIds.put("IDS_PivotTableDlg", R.string.IDS_PivotTableDlg);
        resourceIds.put("IDS_InsertCells_Right", R.string.IDS_InsertCells_Right);
        resourceIds.put("IDS_CellBorderStyleList", R.string.IDS_CellBorderStyleList);
        resourceIds.put("IDS_IncDigit", R.string.IDS_IncDigit);
        resourceIds.put("IDS_ToggleCellLine", R.string.IDS_ToggleCellLine);
        resourceIds.put("IDS_Find_GotoSpecialDlg", R.string.IDS_Find_GotoSpecialDlg);
        resourceIds.put("IDS_Workspaces_Picture", R.string.IDS_Workspaces_Picture);
        resourceIds.put("IDS_EndSegmentEdit", R.string.IDS_EndSegmentEdit);
        resourceIds.put("IDS_ShowExportOleObject", R.string.IDS_ShowExportOleObject);
        resourceIds.put("IDS_CellFormatTime", R.string.IDS_CellFormatTime);
        resourceIds.put("IDS_DataRecordDlg", R.string.IDS_DataRecordDlg);
        resourceIds.put("IDS_InformationFunctionList", R.string.IDS_InformationFunctionList);
        resourceIds.put("IDS_ConditionFormatStessIncludeTextDlg", R.string.IDS_ConditionFormatStessIncludeTextDlg);
        resourceIds.put("IDS_FunctionAverDlg", R.string.IDS_FunctionAverDlg);
        resourceIds.put("IDS_FunctionSumDlg", R.string.IDS_FunctionSumDlg);
        resourceIds.put("IDS_ToggleSelectCellCol", R.string.IDS_ToggleSelectCellCol);
        resourceIds.put("IDS_View_Fix", R.string.IDS_View_Fix);
        resourceIds.put("IDS_CellFormatPercentStyle", R.string.IDS_CellFormatPercentStyle);
        resourceIds.put("IDS_LockCell", R.string.IDS_LockCell);
        resourceIds.put("IDS_OtherFunctionDlg", R.string.IDS_OtherFunctionDlg);
        resourceIds.put("IDS_DataSortDlg", R.string.IDS_DataSortDlg);
        resourceIds.put("IDS_InsertPoint", R.string.IDS_InsertPoint);
        resourceIds.put("IDS_ConditionFormatDeleteRuleSheet", R.string.IDS_ConditionFormatDeleteRuleSheet);
        resourceIds.put("IDS_EditText", R.string.IDS_EditText);
        resourceIds.put("IDS_ResetDataGroup", R.string.IDS_ResetDataGroup);
        resourceIds.put("IDS_TraceError", R.string.IDS_TraceError);
        resourceIds.put("IDS_OpenPathSegment", R.string.IDS_OpenPathSegment);
        resourceIds.put("IDS_ViewEquation", R.string.IDS_ViewEquation);
        resourceIds.put("IDS_MacroProtectionSettingDlg", R.string.IDS_MacroProtectionSettingDlg);
        // This is the last put, so nothing after it can overwrite a key. A new entry whose key
        // repeats an earlier one would replace that value if it is added below the earlier line.
        resourceIds.put("IDS_Para_Top", R.string.IDS_Para_Top);
    }
}
