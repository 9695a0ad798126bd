package com.lordedor.office.hwrite.editor.hwritelib.command;
import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.office.hwrite.editor.hwritelib.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One shared registry of commands, label string ids and icon ids, reference-counted through
 * acquire() and release(). The fields are public and mutable. After a teardown, a reference to the
 * old instance holds null collections, not a rebuilt set.
 */
public final class CommandRegistry {

    // Counts a user and builds the shared registry on first use.
    public static void acquire() {
        refCount++;
        // Only the first acquire(), or the first after a teardown, builds. Every other call only
        // counts. For example, two acquire() calls give a count of 2, and one release() after them
        // leaves the registry built.
        if (instance == null) {
            // The instance is stored before any of it is filled. A getInstance() or acquire()
            // reached from the build steps below therefore sees a non-null instance and returns
            // the half-built registry instead of starting a second build. A nested acquire() still
            // adds to refCount.
            instance = new CommandRegistry();
            // The three build steps run in this fixed order on the new instance, before any label
            // is put by name below.
            instance.registerCommands();
            instance.buildCommands();
            instance.populateStringResourceIds();
            // These puts run after populateStringResourceIds(), so for any key both set, the value
            // put here is the one kept. Some names appear twice further down with the same
            // R.string id. HashMap.put replaces the value under an existing key, so each name ends
            // up as one entry and the map holds fewer entries than there are puts.
            instance.labelIds.put("IDS_FontParaDlg", R.string.IDS_FontParaDlg);
            instance.labelIds.put("IDS_DateTimeString", R.string.IDS_DateTimeString);
            instance.labelIds.put("IDS_NoShapeGlow", R.string.IDS_NoShapeGlow);
            instance.labelIds.put("IDS_ChartList", R.string.IDS_ChartList);
            instance.labelIds.put("IDS_NoRecolor", R.string.IDS_NoRecolor);
            instance.labelIds.put("IDS_SymbolBulletList", R.string.IDS_SymbolBulletList);
            instance.labelIds.put("IDS_ApplyTableOption", R.string.IDS_ApplyTableOption);
            instance.labelIds.put("IDS_SaveDlg", R.string.IDS_SaveDlg);
            instance.labelIds.put("IDS_FillColor", R.string.IDS_FillColor);
            instance.labelIds.put("IDS_Portrait", R.string.IDS_Portrait);
            instance.labelIds.put("IDS_RecentOpenDlg", R.string.IDS_RecentOpenDlg);
            instance.labelIds.put("IDS_SelectAllColCell", R.string.IDS_SelectAllColCell);
            instance.labelIds.put("IDS_ObjectPropertyDlg", R.string.IDS_ObjectPropertyDlg);
            instance.labelIds.put("IDS_SplitCell", R.string.IDS_SplitCell);
            instance.labelIds.put("IDS_CropToShapeGroup", R.string.IDS_CropToShapeGroup);
            instance.labelIds.put("IDS_WordshopStyleList", R.string.IDS_WordshopStyleList);
            instance.labelIds.put("IDS_TemplateDlg", R.string.IDS_TemplateDlg);
            instance.labelIds.put("IDS_InsertWordshopList", R.string.IDS_InsertWordshopList);
            instance.labelIds.put("IDS_InsertRowNext", R.string.IDS_InsertRowNext);
            instance.labelIds.put("IDS_VertChartAxisTitleDlg", R.string.IDS_VertChartAxisTitleDlg);
            instance.labelIds.put("IDS_LeftChartLegend", R.string.IDS_LeftChartLegend);
            instance.labelIds.put("IDS_ArrowStyleList", R.string.IDS_ArrowStyleList);
            instance.labelIds.put("IDS_OrderFront", R.string.IDS_OrderFront);
            instance.labelIds.put("IDS_Exit", R.string.IDS_Exit);
            instance.labelIds.put("IDS_GradationBrushList", R.string.IDS_GradationBrushList);
            instance.labelIds.put("IDS_HideCol", R.string.IDS_HideCol);
            instance.labelIds.put("IDS_MoveHeader", R.string.IDS_MoveHeader);
            instance.labelIds.put("IDS_OrderBack", R.string.IDS_OrderBack);
            instance.labelIds.put("IDS_Undo", R.string.IDS_Undo);
            instance.labelIds.put("IDS_ZoomCombo", R.string.IDS_ZoomCombo);
            instance.labelIds.put("IDS_FaceNameCombo", R.string.IDS_FaceNameCombo);
            instance.labelIds.put("IDS_TableOptionLineRow", R.string.IDS_TableOptionLineRow);
            instance.labelIds.put("IDS_PrintDlg", R.string.IDS_PrintDlg);
            instance.labelIds.put("IDS_FreeDrawEraser", R.string.IDS_FreeDrawEraser);
            instance.labelIds.put("IDS_RecolorDefaultList", R.string.IDS_RecolorDefaultList);
            instance.labelIds.put("IDS_ColWidthAutoFit", R.string.IDS_ColWidthAutoFit);
            instance.labelIds.put("IDS_InsertChartList", R.string.IDS_InsertChartList);
            instance.labelIds.put("IDS_PictureBorderStyleNone", R.string.IDS_PictureBorderStyleNone);
            instance.labelIds.put("IDS_InsertVertTextBox", R.string.IDS_InsertVertTextBox);
            instance.labelIds.put("IDS_Ungroup", R.string.IDS_Ungroup);
            instance.labelIds.put("IDS_FlipY", R.string.IDS_FlipY);
            instance.labelIds.put("IDS_ConfigDlg", R.string.IDS_ConfigDlg);
            instance.labelIds.put("IDS_OutlineColor", R.string.IDS_OutlineColor);
            instance.labelIds.put("IDS_FlipX", R.string.IDS_FlipX);
            instance.labelIds.put("IDS_ChartStyleList", R.string.IDS_ChartStyleList);
            instance.labelIds.put("IDS_Italic", R.string.IDS_Italic);
            instance.labelIds.put("IDS_ShapeGlowList", R.string.IDS_ShapeGlowList);
            instance.labelIds.put("IDS_DocInfoDlg", R.string.IDS_DocInfoDlg);
            instance.labelIds.put("IDS_RemoveRow", R.string.IDS_RemoveRow);
            instance.labelIds.put("IDS_SelectAllRowCell", R.string.IDS_SelectAllRowCell);
            instance.labelIds.put("IDS_New", R.string.IDS_New);
            instance.labelIds.put("IDS_SetupPageDlg", R.string.IDS_SetupPageDlg);
            instance.labelIds.put("IDS_LineSpaceList", R.string.IDS_LineSpaceList);
            instance.labelIds.put("IDS_ShapeReflectionList", R.string.IDS_ShapeReflectionList);
            instance.labelIds.put("IDS_TopChartTitle", R.string.IDS_TopChartTitle);
            instance.labelIds.put("IDS_HorizChartAxis", R.string.IDS_HorizChartAxis);
            instance.labelIds.put("IDS_UsefulSentenceFileNamePath", R.string.IDS_UsefulSentenceFileNamePath);
            instance.labelIds.put("IDS_NoBrightness", R.string.IDS_NoBrightness);
            instance.labelIds.put("IDS_SelectAllCell", R.string.IDS_SelectAllCell);
            instance.labelIds.put("IDS_InsertHeaderFooter", R.string.IDS_InsertHeaderFooter);
            instance.labelIds.put("IDS_NoShapeReflection", R.string.IDS_NoShapeReflection);
            instance.labelIds.put("IDS_ChartColorList", R.string.IDS_ChartColorList);
            instance.labelIds.put("IDS_Zoom100", R.string.IDS_Zoom100);
            instance.labelIds.put("IDS_ChangeChartRowCol", R.string.IDS_ChangeChartRowCol);
            instance.labelIds.put("IDS_ParaLeft", R.string.IDS_ParaLeft);
            instance.labelIds.put("IDS_HorizChartAssistGrid", R.string.IDS_HorizChartAssistGrid);
            instance.labelIds.put("IDS_Dictionary", R.string.IDS_Dictionary);
            instance.labelIds.put("IDS_TableOptionLastRow", R.string.IDS_TableOptionLastRow);
            instance.labelIds.put("IDS_DeleteAll", R.string.IDS_DeleteAll);
            instance.labelIds.put("IDS_PrevMemo", R.string.IDS_PrevMemo);
            instance.labelIds.put("IDS_HorizChartGrid", R.string.IDS_HorizChartGrid);
            instance.labelIds.put("IDS_UsefulSentenceDocTopic", R.string.IDS_UsefulSentenceDocTopic);
            instance.labelIds.put("IDS_EditMemo", R.string.IDS_EditMemo);
            instance.labelIds.put("IDS_InsertRowPrev", R.string.IDS_InsertRowPrev);
            instance.labelIds.put("IDS_AlignMiddle", R.string.IDS_AlignMiddle);
            instance.labelIds.put("IDS_ToggleRuler", R.string.IDS_ToggleRuler);
            instance.labelIds.put("IDS_CancelHideRow", R.string.IDS_CancelHideRow);
            instance.labelIds.put("IDS_AlignRight", R.string.IDS_AlignRight);
            instance.labelIds.put("IDS_RemoveCol", R.string.IDS_RemoveCol);
            instance.labelIds.put("IDS_AlignCellHorizSpaceEqual", R.string.IDS_AlignCellHorizSpaceEqual);
            instance.labelIds.put("IDS_StrikeOut", R.string.IDS_StrikeOut);
            instance.labelIds.put("IDS_RowHeightAutoFit", R.string.IDS_RowHeightAutoFit);
            instance.labelIds.put("IDS_ShapeStyleList", R.string.IDS_ShapeStyleList);
            instance.labelIds.put("IDS_InsertTableDlg", R.string.IDS_InsertTableDlg);
            instance.labelIds.put("IDS_ShapeShadowList", R.string.IDS_ShapeShadowList);
            instance.labelIds.put("IDS_OpenDlg", R.string.IDS_OpenDlg);
            instance.labelIds.put("IDS_MergeCell", R.string.IDS_MergeCell);
            instance.labelIds.put("IDS_ParaNumberDlg", R.string.IDS_ParaNumberDlg);
            instance.labelIds.put("IDS_Indent", R.string.IDS_Indent);
            instance.labelIds.put("IDS_HeaderFooterDlg", R.string.IDS_HeaderFooterDlg);
            instance.labelIds.put("IDS_UsefulSentenceCreateDate", R.string.IDS_UsefulSentenceCreateDate);
            instance.labelIds.put("IDS_NoShapeBevel", R.string.IDS_NoShapeBevel);
            instance.labelIds.put("IDS_Superscript", R.string.IDS_Superscript);
            instance.labelIds.put("IDS_ParaCenter", R.string.IDS_ParaCenter);
            instance.labelIds.put("IDS_StartSegmentEdit", R.string.IDS_StartSegmentEdit);
            instance.labelIds.put("IDS_RecolorDuotoneList", R.string.IDS_RecolorDuotoneList);
            instance.labelIds.put("IDS_TextColor", R.string.IDS_TextColor);
            instance.labelIds.put("IDS_DateTimeFormatDlg", R.string.IDS_DateTimeFormatDlg);
            instance.labelIds.put("IDS_InsertWordshopDlg", R.string.IDS_InsertWordshopDlg);
            instance.labelIds.put("IDS_NoContrast", R.string.IDS_NoContrast);
            instance.labelIds.put("IDS_Cut", R.string.IDS_Cut);
            instance.labelIds.put("IDS_Landscape", R.string.IDS_Landscape);
            instance.labelIds.put("IDS_BrightnessList", R.string.IDS_BrightnessList);
            instance.labelIds.put("IDS_TableOptionLastCol", R.string.IDS_TableOptionLastCol);
            instance.labelIds.put("IDS_FontSizeInc", R.string.IDS_FontSizeInc);
            instance.labelIds.put("IDS_ShapeSoftEdgeList", R.string.IDS_ShapeSoftEdgeList);
            instance.labelIds.put("IDS_Redo", R.string.IDS_Redo);
            instance.labelIds.put("IDS_ParaBoth", R.string.IDS_ParaBoth);
            instance.labelIds.put("IDS_PatternBrushList", R.string.IDS_PatternBrushList);
            instance.labelIds.put("IDS_Group", R.string.IDS_Group);
            instance.labelIds.put("IDS_ZoomInc", R.string.IDS_ZoomInc);
            instance.labelIds.put("IDS_NextMemo", R.string.IDS_NextMemo);
            instance.labelIds.put("IDS_ToggleBalloonTip", R.string.IDS_ToggleBalloonTip);
            instance.labelIds.put("IDS_DeleteMemo", R.string.IDS_DeleteMemo);
            instance.labelIds.put("IDS_FontSizeDec", R.string.IDS_FontSizeDec);
            instance.labelIds.put("IDS_FreeDrawPen", R.string.IDS_FreeDrawPen);
            instance.labelIds.put("IDS_DeleteValue", R.string.IDS_DeleteValue);
            instance.labelIds.put("IDS_NoneChartDataLabel", R.string.IDS_NoneChartDataLabel);
            instance.labelIds.put("IDS_AlignTop", R.string.IDS_AlignTop);
            instance.labelIds.put("IDS_AboutDlg", R.string.IDS_AboutDlg);
            instance.labelIds.put("IDS_SpellingDlg", R.string.IDS_SpellingDlg);
            instance.labelIds.put("IDS_NumberBullet", R.string.IDS_NumberBullet);
            instance.labelIds.put("IDS_ProtectionDocDlg", R.string.IDS_ProtectionDocDlg);
            instance.labelIds.put("IDS_RemoveDlg", R.string.IDS_RemoveDlg);
            instance.labelIds.put("IDS_ChartTitleDlg", R.string.IDS_ChartTitleDlg);
            instance.labelIds.put("IDS_UsefulSentenceDocTitle", R.string.IDS_UsefulSentenceDocTitle);
            instance.labelIds.put("IDS_CloseDocument", R.string.IDS_CloseDocument);
            instance.labelIds.put("IDS_AddUsefulSentenceDlg", R.string.IDS_AddUsefulSentenceDlg);
            instance.labelIds.put("IDS_DocPasswordDlg", R.string.IDS_DocPasswordDlg);
            instance.labelIds.put("IDS_Crop", R.string.IDS_Crop);
            instance.labelIds.put("IDS_IntersectSelection", R.string.IDS_IntersectSelection);
            instance.labelIds.put("IDS_TableOptionLineCol", R.string.IDS_TableOptionLineCol);
            instance.labelIds.put("IDS_ShowMemoContent", R.string.IDS_ShowMemoContent);
            instance.labelIds.put("IDS_OrderFirst", R.string.IDS_OrderFirst);
            instance.labelIds.put("IDS_InsertShapeList", R.string.IDS_InsertShapeList);
            instance.labelIds.put("IDS_ParaDivision", R.string.IDS_ParaDivision);
            instance.labelIds.put("IDS_FreeDrawPrev", R.string.IDS_FreeDrawPrev);
            instance.labelIds.put("IDS_ShowMemoGuideline", R.string.IDS_ShowMemoGuideline);
            instance.labelIds.put("IDS_FontSizeCombo", R.string.IDS_FontSizeCombo);
            instance.labelIds.put("IDS_Bold", R.string.IDS_Bold);
            instance.labelIds.put("IDS_RightChartLegend", R.string.IDS_RightChartLegend);
            instance.labelIds.put("IDS_WordshopShapeList", R.string.IDS_WordshopShapeList);
            instance.labelIds.put("IDS_TableBorderList", R.string.IDS_TableBorderList);
            instance.labelIds.put("IDS_MoveFooter", R.string.IDS_MoveFooter);
            instance.labelIds.put("IDS_ChartDataDlg", R.string.IDS_ChartDataDlg);
            instance.labelIds.put("IDS_InsertColNext", R.string.IDS_InsertColNext);
            instance.labelIds.put("IDS_ChangeShapeList", R.string.IDS_ChangeShapeList);
            instance.labelIds.put("IDS_HorizChartAxisTitle", R.string.IDS_HorizChartAxisTitle);
            instance.labelIds.put("IDS_BulletDlg", R.string.IDS_BulletDlg);
            instance.labelIds.put("IDS_DashStyleList", R.string.IDS_DashStyleList);
            instance.labelIds.put("IDS_Paste", R.string.IDS_Paste);
            instance.labelIds.put("IDS_OrderLast", R.string.IDS_OrderLast);
            instance.labelIds.put("IDS_RowHeightDlg", R.string.IDS_RowHeightDlg);
            instance.labelIds.put("IDS_PictureCompressDlg", R.string.IDS_PictureCompressDlg);
            instance.labelIds.put("IDS_ColWidthStandardDlg", R.string.IDS_ColWidthStandardDlg);
            instance.labelIds.put("IDS_FreeDrawRedo", R.string.IDS_FreeDrawRedo);
            instance.labelIds.put("IDS_HelpDlg", R.string.IDS_HelpDlg);
            instance.labelIds.put("IDS_ColWidthDlg", R.string.IDS_ColWidthDlg);
            instance.labelIds.put("IDS_NoneChartTitle", R.string.IDS_NoneChartTitle);
            instance.labelIds.put("IDS_TableStyleList", R.string.IDS_TableStyleList);
            instance.labelIds.put("IDS_ParaDistribution", R.string.IDS_ParaDistribution);
            instance.labelIds.put("IDS_FreeDrawMove", R.string.IDS_FreeDrawMove);
            instance.labelIds.put("IDS_RemoveHyperlink", R.string.IDS_RemoveHyperlink);
            instance.labelIds.put("IDS_InsertColPrev", R.string.IDS_InsertColPrev);
            instance.labelIds.put("IDS_HorizChartAxisTitleDlg", R.string.IDS_HorizChartAxisTitleDlg);
            instance.labelIds.put("IDS_FindReplaceDlg", R.string.IDS_FindReplaceDlg);
            instance.labelIds.put("IDS_ToggleGrid", R.string.IDS_ToggleGrid);
            instance.labelIds.put("IDS_FreeDrawClose", R.string.IDS_FreeDrawClose);
            instance.labelIds.put("IDS_DeleteAllMemo", R.string.IDS_DeleteAllMemo);
            instance.labelIds.put("IDS_HomeDlg", R.string.IDS_HomeDlg);
            instance.labelIds.put("IDS_NoShapeShadow", R.string.IDS_NoShapeShadow);
            instance.labelIds.put("IDS_FreeDrawDetectShapes", R.string.IDS_FreeDrawDetectShapes);
            instance.labelIds.put("IDS_CopyProperty", R.string.IDS_CopyProperty);
            instance.labelIds.put("IDS_ZoomDlg", R.string.IDS_ZoomDlg);
            instance.labelIds.put("IDS_DrawTable", R.string.IDS_DrawTable);
            instance.labelIds.put("IDS_BottomChartLegend", R.string.IDS_BottomChartLegend);
            instance.labelIds.put("IDS_FontDlg", R.string.IDS_FontDlg);
            instance.labelIds.put("IDS_ChartLayoutList", R.string.IDS_ChartLayoutList);
            instance.labelIds.put("IDS_ParaDlg", R.string.IDS_ParaDlg);
            instance.labelIds.put("IDS_HighContrastList", R.string.IDS_HighContrastList);
            instance.labelIds.put("IDS_RegisterDlg", R.string.IDS_RegisterDlg);
            instance.labelIds.put("IDS_InsertCol", R.string.IDS_InsertCol);
            instance.labelIds.put("IDS_AlignCellVertSpaceEqual", R.string.IDS_AlignCellVertSpaceEqual);
            instance.labelIds.put("IDS_Outdent", R.string.IDS_Outdent);
            instance.labelIds.put("IDS_SaveAsDlg", R.string.IDS_SaveAsDlg);
            instance.labelIds.put("IDS_DateTimeDlg", R.string.IDS_DateTimeDlg);
            instance.labelIds.put("IDS_FooterList", R.string.IDS_FooterList);
            instance.labelIds.put("IDS_PasteProperty", R.string.IDS_PasteProperty);
            instance.labelIds.put("IDS_ParaRight", R.string.IDS_ParaRight);
            instance.labelIds.put("IDS_SelectTable", R.string.IDS_SelectTable);
            instance.labelIds.put("IDS_CenterChartTitle", R.string.IDS_CenterChartTitle);
            instance.labelIds.put("IDS_InsertPictureMadangDlg", R.string.IDS_InsertPictureMadangDlg);
            instance.labelIds.put("IDS_ZoomDec", R.string.IDS_ZoomDec);
            instance.labelIds.put("IDS_DeleteFormat", R.string.IDS_DeleteFormat);
            instance.labelIds.put("IDS_VertChartAxis", R.string.IDS_VertChartAxis);
            instance.labelIds.put("IDS_ToggleShapeGuideline", R.string.IDS_ToggleShapeGuideline);
            instance.labelIds.put("IDS_Copy", R.string.IDS_Copy);
            instance.labelIds.put("IDS_ZoomFit", R.string.IDS_ZoomFit);
            instance.labelIds.put("IDS_NoShapeSoftEdge", R.string.IDS_NoShapeSoftEdge);
            instance.labelIds.put("IDS_UsefulSentenceLastSavePeople", R.string.IDS_UsefulSentenceLastSavePeople);
            instance.labelIds.put("IDS_InsertPictureDlg", R.string.IDS_InsertPictureDlg);
            instance.labelIds.put("IDS_EraseTable", R.string.IDS_EraseTable);
            instance.labelIds.put("IDS_PictureBorderStyleList", R.string.IDS_PictureBorderStyleList);
            instance.labelIds.put("IDS_MarginList", R.string.IDS_MarginList);
            instance.labelIds.put("IDS_Rotate270", R.string.IDS_Rotate270);
            instance.labelIds.put("IDS_PenWidthStyleList", R.string.IDS_PenWidthStyleList);
            instance.labelIds.put("IDS_SelectAll", R.string.IDS_SelectAll);
            instance.labelIds.put("IDS_CloseHeaderFooter", R.string.IDS_CloseHeaderFooter);
            instance.labelIds.put("IDS_InsertMemo", R.string.IDS_InsertMemo);
            instance.labelIds.put("IDS_FaceNameCombo", R.string.IDS_FaceNameCombo);
            instance.labelIds.put("IDS_Emboss", R.string.IDS_Emboss);
            instance.labelIds.put("IDS_FreeDrawDeleteAll", R.string.IDS_FreeDrawDeleteAll);
            instance.labelIds.put("IDS_UsefulSentenceDocDesc", R.string.IDS_UsefulSentenceDocDesc);
            instance.labelIds.put("IDS_EmptyPen", R.string.IDS_EmptyPen);
            instance.labelIds.put("IDS_TopChartLegend", R.string.IDS_TopChartLegend);
            instance.labelIds.put("IDS_AlignBottom", R.string.IDS_AlignBottom);
            instance.labelIds.put("IDS_UsefulSentenceLastPrintDate", R.string.IDS_UsefulSentenceLastPrintDate);
            instance.labelIds.put("IDS_Preview", R.string.IDS_Preview);
            instance.labelIds.put("IDS_FreeDrawNext", R.string.IDS_FreeDrawNext);
            instance.labelIds.put("IDS_SymbolBullet", R.string.IDS_SymbolBullet);
            instance.labelIds.put("IDS_UsefulSentenceFileName", R.string.IDS_UsefulSentenceFileName);
            instance.labelIds.put("IDS_DblStrikeOut", R.string.IDS_DblStrikeOut);
            instance.labelIds.put("IDS_AlignVertSpaceEqual", R.string.IDS_AlignVertSpaceEqual);
            instance.labelIds.put("IDS_Left", R.string.IDS_Left);
            instance.labelIds.put("IDS_OtherAuthors", R.string.IDS_OtherAuthors);
            instance.labelIds.put("IDS_NoParaDeco", R.string.IDS_NoParaDeco);
            instance.labelIds.put("IDS_TableOfContents", R.string.IDS_TableOfContents);
            instance.labelIds.put("IDS_TextToSpeech", R.string.IDS_TextToSpeech);
            instance.labelIds.put("IDS_PageMarginNarrow", R.string.IDS_PageMarginNarrow);
            instance.labelIds.put("IDS_ZoomWidth", R.string.IDS_ZoomWidth);
            instance.labelIds.put("IDS_ChangeTrackingOptionsDlg", R.string.IDS_ChangeTrackingOptionsDlg);
            instance.labelIds.put("IDS_ToggleTab", R.string.IDS_ToggleTab);
            instance.labelIds.put("IDS_CellAlignmentBottomCenter", R.string.IDS_CellAlignmentBottomCenter);
            instance.labelIds.put("IDS_AlignCenter", R.string.IDS_AlignCenter);
            instance.labelIds.put("IDS_PageMarginNormal", R.string.IDS_PageMarginNormal);
            instance.labelIds.put("IDS_FirstColumn", R.string.IDS_FirstColumn);
            instance.labelIds.put("IDS_CellAlignmentCenterRight", R.string.IDS_CellAlignmentCenterRight);
            instance.labelIds.put("IDS_AlignLeft", R.string.IDS_AlignLeft);
            instance.labelIds.put("IDS_CellAlignmentTopLeft", R.string.IDS_CellAlignmentTopLeft);
            instance.labelIds.put("IDS_InLineWithText", R.string.IDS_InLineWithText);
            instance.labelIds.put("IDS_TotalColumn", R.string.IDS_TotalColumn);
            instance.labelIds.put("IDS_ToggleFormatSymbol", R.string.IDS_ToggleFormatSymbol);
            instance.labelIds.put("IDS_Footer", R.string.IDS_Footer);
            instance.labelIds.put("IDS_CellAlignmentCenterLeft", R.string.IDS_CellAlignmentCenterLeft);
            instance.labelIds.put("IDS_RejectAllChangesInDoc", R.string.IDS_RejectAllChangesInDoc);
            instance.labelIds.put("IDS_RecentNumberingList", R.string.IDS_RecentNumberingList);
            instance.labelIds.put("IDS_SelectCell", R.string.IDS_SelectCell);
            instance.labelIds.put("IDS_BehindText", R.string.IDS_BehindText);
            instance.labelIds.put("IDS_ColumnOne", R.string.IDS_ColumnOne);
            instance.labelIds.put("IDS_Camera", R.string.IDS_Camera);
            instance.labelIds.put("IDS_TotalsRow", R.string.IDS_TotalsRow);
            instance.labelIds.put("IDS_ShareText", R.string.IDS_ShareText);
            instance.labelIds.put("IDS_ColumnRight", R.string.IDS_ColumnRight);
            instance.labelIds.put("IDS_CellAlignmentBottomRight", R.string.IDS_CellAlignmentBottomRight);
            instance.labelIds.put("IDS_InsertHorizTextBox", R.string.IDS_InsertHorizTextBox);
            instance.labelIds.put("IDS_WriteStyleList", R.string.IDS_WriteStyleList);
            instance.labelIds.put("IDS_UpdateToc", R.string.IDS_UpdateToc);
            instance.labelIds.put("IDS_StyleNormal", R.string.IDS_StyleNormal);
            instance.labelIds.put("IDS_Home", R.string.IDS_Home);
            instance.labelIds.put("IDS_StyleSubtitle", R.string.IDS_StyleSubtitle);
            instance.labelIds.put("IDS_ManageOriginDlg", R.string.IDS_ManageOriginDlg);
            instance.labelIds.put("IDS_CopyHyperlink", R.string.IDS_CopyHyperlink);
            instance.labelIds.put("IDS_BandedColumn", R.string.IDS_BandedColumn);
            instance.labelIds.put("IDS_LineSpacing1_5", R.string.IDS_LineSpacing1_5);
            instance.labelIds.put("IDS_EditText", R.string.IDS_EditText);
            instance.labelIds.put("IDS_Square", R.string.IDS_Square);
            instance.labelIds.put("IDS_NoPageNumber", R.string.IDS_NoPageNumber);
            instance.labelIds.put("IDS_Contents", R.string.IDS_Contents);
            instance.labelIds.put("IDS_FullScreen", R.string.IDS_FullScreen);
            instance.labelIds.put("IDS_SetupSection", R.string.IDS_SetupSection);
            instance.labelIds.put("IDS_Right", R.string.IDS_Right);
            instance.labelIds.put("IDS_HeaderRow", R.string.IDS_HeaderRow);
            instance.labelIds.put("IDS_BreakSection", R.string.IDS_BreakSection);
            instance.labelIds.put("IDS_InsertVertTextBox", R.string.IDS_InsertVertTextBox);
            instance.labelIds.put("IDS_ColumnTwo", R.string.IDS_ColumnTwo);
            instance.labelIds.put("IDS_ShowAndHideComments", R.string.IDS_ShowAndHideComments);
            instance.labelIds.put("IDS_ToggleAnnotation", R.string.IDS_ToggleAnnotation);
            instance.labelIds.put("IDS_AcceptAllChangesInDoc", R.string.IDS_AcceptAllChangesInDoc);
            instance.labelIds.put("IDS_TableOptions", R.string.IDS_TableOptions);
            instance.labelIds.put("IDS_DifferentFirstPage", R.string.IDS_DifferentFirstPage);
            instance.labelIds.put("IDS_HomePageDlg", R.string.IDS_HomePageDlg);
            instance.labelIds.put("IDS_LineSpacing1_15", R.string.IDS_LineSpacing1_15);
            instance.labelIds.put("IDS_ToggleSpace", R.string.IDS_ToggleSpace);
            instance.labelIds.put("IDS_Zoom100", R.string.IDS_Zoom100);
            instance.labelIds.put("IDS_ShowOnlyMemoAndFormat", R.string.IDS_ShowOnlyMemoAndFormat);
            instance.labelIds.put("IDS_Dictionary", R.string.IDS_Dictionary);
            instance.labelIds.put("IDS_StyleTitle", R.string.IDS_StyleTitle);
            instance.labelIds.put("IDS_ColumnLeft", R.string.IDS_ColumnLeft);
            instance.labelIds.put("IDS_LineSpacing2_5", R.string.IDS_LineSpacing2_5);
            instance.labelIds.put("IDS_AlignMiddle", R.string.IDS_AlignMiddle);
            instance.labelIds.put("IDS_AlignRight", R.string.IDS_AlignRight);
            instance.labelIds.put("IDS_AcceptAllChangesShown", R.string.IDS_AcceptAllChangesShown);
            instance.labelIds.put("IDS_RemoveToc", R.string.IDS_RemoveToc);
            instance.labelIds.put("IDS_InsertFootnote", R.string.IDS_InsertFootnote);
            instance.labelIds.put("IDS_ShowInk", R.string.IDS_ShowInk);
            instance.labelIds.put("IDS_AcceptChange", R.string.IDS_AcceptChange);
            instance.labelIds.put("IDS_WaterMarkDlg", R.string.IDS_WaterMarkDlg);
            instance.labelIds.put("IDS_ReviewLanguage", R.string.IDS_ReviewLanguage);
            instance.labelIds.put("IDS_CellAlignmentTopRight", R.string.IDS_CellAlignmentTopRight);
            instance.labelIds.put("IDS_ParaDecoSpace", R.string.IDS_ParaDecoSpace);
            instance.labelIds.put("IDS_PreviousChange", R.string.IDS_PreviousChange);
            instance.labelIds.put("IDS_BandedRows", R.string.IDS_BandedRows);
            instance.labelIds.put("IDS_MultiLevelList", R.string.IDS_MultiLevelList);
            instance.labelIds.put("IDS_AcceptAndMove", R.string.IDS_AcceptAndMove);
            instance.labelIds.put("IDS_ObjectPropertyWs", R.string.IDS_ObjectPropertyWs);
            instance.labelIds.put("IDS_Header", R.string.IDS_Header);
            instance.labelIds.put("IDS_DeleteCell", R.string.IDS_DeleteCell);
            instance.labelIds.put("IDS_ProofreadMark", R.string.IDS_ProofreadMark);
            instance.labelIds.put("IDS_BreakPage", R.string.IDS_BreakPage);
            instance.labelIds.put("IDS_PageMarginWide", R.string.IDS_PageMarginWide);
            instance.labelIds.put("IDS_EndMultiSelection", R.string.IDS_EndMultiSelection);
            instance.labelIds.put("IDS_SharePicture", R.string.IDS_SharePicture);
            instance.labelIds.put("IDS_DifferentOddAndEven", R.string.IDS_DifferentOddAndEven);
            instance.labelIds.put("IDS_SetupColumnsDlg", R.string.IDS_SetupColumnsDlg);
            instance.labelIds.put("IDS_InsertQuotation", R.string.IDS_InsertQuotation);
            instance.labelIds.put("IDS_AlignTop", R.string.IDS_AlignTop);
            instance.labelIds.put("IDS_ToggleUserDefineNewLine", R.string.IDS_ToggleUserDefineNewLine);
            instance.labelIds.put("IDS_LineSpacing3", R.string.IDS_LineSpacing3);
            instance.labelIds.put("IDS_LineSpacing1", R.string.IDS_LineSpacing1);
            instance.labelIds.put("IDS_LineSpacing2", R.string.IDS_LineSpacing2);
            instance.labelIds.put("IDS_RejectAndMove", R.string.IDS_RejectAndMove);
            instance.labelIds.put("IDS_BreakColumns", R.string.IDS_BreakColumns);
            instance.labelIds.put("IDS_ParaDecoBody", R.string.IDS_ParaDecoBody);
            instance.labelIds.put("IDS_InsertCrossReference", R.string.IDS_InsertCrossReference);
            instance.labelIds.put("IDS_InsertClipartDlg", R.string.IDS_InsertClipartDlg);
            instance.labelIds.put("IDS_CellAlignmentCenter", R.string.IDS_CellAlignmentCenter);
            instance.labelIds.put("IDS_ColumnThree", R.string.IDS_ColumnThree);
            instance.labelIds.put("IDS_RejectAllChangesShown", R.string.IDS_RejectAllChangesShown);
            instance.labelIds.put("IDS_BreakColumn", R.string.IDS_BreakColumn);
            instance.labelIds.put("IDS_HWriteAbout", R.string.IDS_HWriteAbout);
            instance.labelIds.put("IDS_AllReviewers", R.string.IDS_AllReviewers);
            instance.labelIds.put("IDS_InFrontOfText", R.string.IDS_InFrontOfText);
            instance.labelIds.put("IDS_MultiSelection", R.string.IDS_MultiSelection);
            instance.labelIds.put("IDS_RemoveHyperlink", R.string.IDS_RemoveHyperlink);
            instance.labelIds.put("IDS_EmphasisMark", R.string.IDS_EmphasisMark);
            instance.labelIds.put("IDS_ShowAllRevisionsInInline", R.string.IDS_ShowAllRevisionsInInline);
            instance.labelIds.put("IDS_ToggleGridline", R.string.IDS_ToggleGridline);
            instance.labelIds.put("IDS_ToggleParagraph", R.string.IDS_ToggleParagraph);
            instance.labelIds.put("IDS_DeleteTable", R.string.IDS_DeleteTable);
            instance.labelIds.put("IDS_ShowKeyboard", R.string.IDS_ShowKeyboard);
            instance.labelIds.put("IDS_FreeDrawClose", R.string.IDS_FreeDrawClose);
            instance.labelIds.put("IDS_OpenHyperlink", R.string.IDS_OpenHyperlink);
            instance.labelIds.put("IDS_PageMarginModerate", R.string.IDS_PageMarginModerate);
            instance.labelIds.put("IDS_StyleHeading1", R.string.IDS_StyleHeading1);
            instance.labelIds.put("IDS_StyleHeading2", R.string.IDS_StyleHeading2);
            instance.labelIds.put("IDS_StyleHeading3", R.string.IDS_StyleHeading3);
            instance.labelIds.put("IDS_InsertEndnote", R.string.IDS_InsertEndnote);
            instance.labelIds.put("IDS_RejectChange", R.string.IDS_RejectChange);
            instance.labelIds.put("IDS_OpenInsertedFile", R.string.IDS_OpenInsertedFile);
            instance.labelIds.put("IDS_CellAlignmentTopCenter", R.string.IDS_CellAlignmentTopCenter);
            instance.labelIds.put("IDS_PasteProperty", R.string.IDS_PasteProperty);
            instance.labelIds.put("IDS_MarkupAreaHighlight", R.string.IDS_MarkupAreaHighlight);
            instance.labelIds.put("IDS_AddText", R.string.IDS_AddText);
            instance.labelIds.put("IDS_ImageFormat", R.string.IDS_ImageFormat);
            instance.labelIds.put("IDS_ShowRevisionsInBalloons", R.string.IDS_ShowRevisionsInBalloons);
            instance.labelIds.put("IDS_AlignToMargin", R.string.IDS_AlignToMargin);
            instance.labelIds.put("IDS_HighlightUpdate", R.string.IDS_HighlightUpdate);
            instance.labelIds.put("IDS_CellAlignmentBottomLeft", R.string.IDS_CellAlignmentBottomLeft);
            instance.labelIds.put("IDS_TopAndBottom", R.string.IDS_TopAndBottom);
            instance.labelIds.put("IDS_ZoomFit", R.string.IDS_ZoomFit);
            instance.labelIds.put("IDS_ToggleHiddenText", R.string.IDS_ToggleHiddenText);
            instance.labelIds.put("IDS_AlignToPage", R.string.IDS_AlignToPage);
            instance.labelIds.put("IDS_TrackChanges", R.string.IDS_TrackChanges);
            instance.labelIds.put("IDS_NextChange", R.string.IDS_NextChange);
            instance.labelIds.put("IDS_ShapeFormat", R.string.IDS_ShapeFormat);
            instance.labelIds.put("IDS_AlignBottom", R.string.IDS_AlignBottom);
            instance.labelIds.put("IDS_Preview", R.string.IDS_Preview);
            // Icons are set up only on the build path and after every label has been put. A later
            // acquire() on a live registry does not refresh labels or icons; only a rebuild after
            // a full release() does.
            instance.initIconResIds();
        }
    }

    /**
     * Returns the shared registry, building and counting it when none exists. When one already
     * exists, the count is left as it is.
     */
    public static CommandRegistry getInstance() {
        if (instance == null) {
            // Going through acquire() counts this caller as a user. The first getInstance() with
            // no earlier acquire() leaves refCount at 1, so one release() is still needed to tear
            // the registry down.
            acquire();
        }
        return instance;
    }

    // Drops one user; the shared registry is torn down once none are left.
    // The counter is reset on every call.
    public static void release() {
        // The pre-decrement compares the count after this release. Using <= 0 instead of == 0 also
        // covers a release with no matching acquire: 0 becomes -1, and the registry is still torn
        // down if it exists. When no instance exists, only the counter changes.
        if (--refCount <= 0 && instance != null) {
            if (instance.commands != null) {
                // Clearing before dropping the reference also empties the same list for any caller
                // that copied it from the public field. Such a caller sees zero commands, not
                // stale ones.
                instance.commands.clear();
                instance.commands = null;
            }
            // Each field is public and assignable from outside, so each one is checked for null
            // before clear() is called on it.
            if (instance.labelIds != null) {
                instance.labelIds.clear();
                instance.labelIds = null;
            }
            if (instance.iconIds != null) {
                instance.iconIds.clear();
                instance.iconIds = null;
            }
            // With the instance gone, the next acquire() or getInstance() builds a new registry
            // from scratch. Its three collections start empty from their field initializers before
            // the build steps run.
            instance = null;
        }
        refCount = 0;
    }

    /**
     * Counts acquire() calls, including those made through getInstance(), less release() calls.
     * The registry stays built while this is above zero.
     */
    private static int refCount = 0;
    /**
     * Null before the first build and after every teardown. Non-null from the start of a build,
     * including while the build steps are still filling it.
     */
    private static CommandRegistry instance = null;

    /**
     * Starts empty for each new instance and is filled during the build. It is set to null on the
     * old instance at teardown, so holders of the old instance must not iterate it afterwards.
     */
    public ArrayList<Commands> commands = new ArrayList<>();
    /**
     * Keys are the same text as the R.string field they map to, and values are R.string ids. A
     * name that was never put here makes get() return null, and unboxing that into an int throws
     * NullPointerException.
     */
    public HashMap<String, Integer> labelIds = new HashMap<>();
    /**
     * Starts empty for each new instance and is filled only by initIconResIds() during the build.
     * It is set to null on the old instance at teardown.
     */
    public HashMap<String, Integer> iconIds = new HashMap<>();
}
