package com.lordedor.office.hwrite.editor.hwritelib.command;

import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import java.util.ArrayList;
import java.util.HashMap;
import com.lordedor.androidpc.common.frame.data.Command;

/**
 * Holds the table of editor commands: one Commands object filled with every entry, plus public
 * lookup maps keyed by command name text.
 */
public final class CommandRegistry{
    /**
     * Static, so every caller in the process shares it. The private constructor means instances
     * can only be made from inside this class.
     */
    private static CommandRegistry instance;
    /**
     * Static like instance, so a count kept here covers every holder of the shared registry rather
     * than one caller.
     */
    private static int refCount;
    /**
     * Public and mutable, so any holder can add to, clear or replace it. registerCommands appends
     * exactly one Commands object per call, so a second call leaves two entries, each holding the
     * full set.
     */
    public ArrayList<Commands> commands = new ArrayList<Commands>();

    /**
     * Keyed by the command name string. A HashMap keeps no order and is not synchronized, so
     * concurrent writers must coordinate outside this class.
     */
    public HashMap<String, Integer> labelIds = new HashMap<String, Integer>();
    /**
     * Same rules as labelIds: string keys, no order, no locking. It is a separate map, so a name
     * can be present in one map and absent from the other.
     */
    public HashMap<String, Integer> iconIds = new HashMap<String, Integer>();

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
    // A count below zero is reset to zero.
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
        if (refCount < 0) {
            refCount = 0;
        }
    }

	/**
	 * Fills iconIds with one entry per drawable name. Each key is spelled exactly like its
	 * R.drawable field, so a renamed or deleted drawable fails the build on this line instead of
	 * failing later at lookup time. A key renamed here without renaming the field still compiles,
	 * and lookups by the old string then return null. Running the method again only overwrites
	 * entries with the same ids, so repeated calls leave the map unchanged.
	 */
	private void initIconResIds() {
		// Undo does not follow the usual sm_/lg_ pairing. The sm_ key is sm_mb_undo, the lg_ key
		// is lg_freedrawundo, and sm_undo is a separate key with its own drawable further down.
		// Code looking up the lg_ form of sm_mb_undo or sm_undo finds nothing.
		iconIds.put("sm_mb_undo", R.drawable.sm_mb_undo);
		iconIds.put("lg_freedrawundo", R.drawable.lg_freedrawundo);
		iconIds.put("sm_saveaspdfdlg", R.drawable.sm_saveaspdfdlg);
		iconIds.put("sm_zoomwidth", R.drawable.sm_zoomwidth);
		iconIds.put("lg_zoomwidth", R.drawable.lg_zoomwidth);
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		iconIds.put("sm_finddlg", R.drawable.sm_finddlg);
		iconIds.put("lg_finddlg", R.drawable.lg_finddlg);
		iconIds.put("sm_alignstylebottom", R.drawable.sm_alignstylebottom);
		iconIds.put("sm_aligncenter", R.drawable.sm_aligncenter);
		iconIds.put("sm_vertchartaxistitle", R.drawable.sm_vertchartaxistitle);
		iconIds.put("sm_shapebevellist", R.drawable.sm_shapebevellist);
		iconIds.put("sm_sendfiledlg", R.drawable.sm_sendfiledlg);
		iconIds.put("lg_sendfiledlg", R.drawable.lg_sendfiledlg);
		iconIds.put("sm_headerlist", R.drawable.sm_headerlist);
		iconIds.put("lg_headerlist", R.drawable.lg_headerlist);
		iconIds.put("sm_alignleft", R.drawable.sm_alignleft);
		iconIds.put("sm_textshadow", R.drawable.sm_textshadow);
		iconIds.put("sm_insertsymboldlg", R.drawable.sm_insertsymboldlg);
		iconIds.put("lg_insertsymboldlg", R.drawable.lg_insertsymboldlg);
		iconIds.put("sm_alignhorizspaceequal", R.drawable.sm_alignhorizspaceequal);
		iconIds.put("sm_originpicture", R.drawable.sm_originpicture);
		iconIds.put("lg_originpicture", R.drawable.lg_originpicture);
		iconIds.put("sm_tohanjadlg", R.drawable.sm_tohanjadlg);
		iconIds.put("lg_tohanjadlg", R.drawable.lg_tohanjadlg);
		iconIds.put("sm_togglepagenumber", R.drawable.sm_togglepagenumber);
		iconIds.put("lg_togglepagenumber", R.drawable.lg_togglepagenumber);
		iconIds.put("lg_columnlist", R.drawable.lg_columnlist);
		iconIds.put("sm_specialpastedlg", R.drawable.sm_specialpastedlg);
		iconIds.put("lg_specialpastedlg", R.drawable.lg_specialpastedlg);
		iconIds.put("sm_notablestyle", R.drawable.sm_notablestyle);
		iconIds.put("lg_notablestyle", R.drawable.lg_notablestyle);
		iconIds.put("sm_hiderow", R.drawable.sm_hiderow);
		iconIds.put("lg_hiderow", R.drawable.lg_hiderow);
		iconIds.put("sm_selectcell", R.drawable.sm_selectcell);
		iconIds.put("lg_selectcell", R.drawable.lg_selectcell);
		iconIds.put("sm_underline", R.drawable.sm_underline);
		iconIds.put("sm_rotate90", R.drawable.sm_rotate90);
		iconIds.put("lg_rotate90", R.drawable.lg_rotate90);
		iconIds.put("sm_insertfreedraw", R.drawable.sm_insertfreedraw);
		iconIds.put("lg_insertfreedraw", R.drawable.lg_insertfreedraw);
		iconIds.put("sm_wsalignmentright", R.drawable.sm_wsalignmentright);
		iconIds.put("sm_wsalignmentbottomcentered", R.drawable.sm_wsalignmentbottomcentered);
		iconIds.put("sm_sharetext", R.drawable.sm_sharetext);
		iconIds.put("sm_wordshopdlg", R.drawable.sm_wordshopdlg);
		iconIds.put("lg_wordshopdlg", R.drawable.lg_wordshopdlg);
		iconIds.put("sm_tableborder", R.drawable.sm_tableborder);
		iconIds.put("lg_tableborder", R.drawable.lg_tableborder);
		iconIds.put("sm_showallmemo", R.drawable.sm_showallmemo);
		iconIds.put("lg_showallmemo", R.drawable.lg_showallmemo);
		iconIds.put("sm_hyperlinkdlg", R.drawable.sm_hyperlinkdlg);
		iconIds.put("lg_hyperlinkdlg", R.drawable.lg_hyperlinkdlg);
		iconIds.put("sm_insertrow", R.drawable.sm_insertrow);
		iconIds.put("lg_insertrow", R.drawable.lg_insertrow);
		iconIds.put("sm_inserthoriztextbox", R.drawable.sm_inserthoriztextbox);
		iconIds.put("lg_inserthoriztextbox", R.drawable.lg_inserthoriztextbox);
		iconIds.put("sm_subscript", R.drawable.sm_subscript);
		// sm_emptybrush was already added above and is put again here and several more times
		// below. Each put replaces the value with the identical id, so the map keeps a single
		// entry. Deleting any one repeat changes nothing. Only deleting every copy removes the
		// key.
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		iconIds.put("sm_chartlist", R.drawable.sm_chartlist);
		iconIds.put("lg_chartlist", R.drawable.lg_chartlist);
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		iconIds.put("sm_applytableoption", R.drawable.sm_applytableoption);
		iconIds.put("lg_applytableoption", R.drawable.lg_applytableoption);
		iconIds.put("sm_savedlg", R.drawable.sm_savedlg);
		iconIds.put("lg_savedlg", R.drawable.lg_savedlg);
		iconIds.put("sm_fillcolor", R.drawable.sm_fillcolor);
		iconIds.put("lg_fillcolor", R.drawable.lg_fillcolor);
		iconIds.put("sm_portrait", R.drawable.sm_portrait);
		iconIds.put("lg_portrait", R.drawable.lg_portrait);
		iconIds.put("sm_objectpropertydlg", R.drawable.sm_objectpropertydlg);
		iconIds.put("sm_splitcell", R.drawable.sm_splitcell);
		iconIds.put("lg_splitcell", R.drawable.lg_splitcell);
		iconIds.put("sm_croptoshapegroup", R.drawable.sm_croptoshapegroup);
		iconIds.put("sm_symbolbullet", R.drawable.sm_symbolbullet);
		iconIds.put("lg_symbolbullet", R.drawable.lg_symbolbullet);
		iconIds.put("sm_wordshopstylelist", R.drawable.sm_wordshopstylelist);
		iconIds.put("lg_wordshopstylelist", R.drawable.lg_wordshopstylelist);
		iconIds.put("sm_templatedlg", R.drawable.sm_templatedlg);
		iconIds.put("sm_insertwordshoplist", R.drawable.sm_insertwordshoplist);
		iconIds.put("lg_insertwordshoplist", R.drawable.lg_insertwordshoplist);
		iconIds.put("sm_wsalignmentcenter", R.drawable.sm_wsalignmentcenter);
		iconIds.put("sm_picturechange", R.drawable.sm_picturechange);
		iconIds.put("lg_picturechange", R.drawable.lg_picturechange);
		iconIds.put("sm_insertrownext", R.drawable.sm_insertrownext);
		iconIds.put("sm_arrowstylelist", R.drawable.sm_arrowstylelist);
		iconIds.put("sm_orderfront", R.drawable.sm_orderfront);
		iconIds.put("sm_exit", R.drawable.sm_exit);
		iconIds.put("lg_exit", R.drawable.lg_exit);
		iconIds.put("sm_camerapicture", R.drawable.sm_camerapicture);
		iconIds.put("sm_hidecol", R.drawable.sm_hidecol);
		iconIds.put("sm_moveheader", R.drawable.sm_moveheader);
		iconIds.put("lg_moveheader", R.drawable.lg_moveheader);
		iconIds.put("sm_orderback", R.drawable.sm_orderback);
		// sm_undo is distinct from sm_mb_undo at the top. Both keys exist, each bound to its own
		// drawable, and neither has an lg_ partner with the same suffix.
		iconIds.put("sm_undo", R.drawable.sm_undo);
		iconIds.put("sm_printdlg", R.drawable.sm_printdlg);
		iconIds.put("lg_printdlg", R.drawable.lg_printdlg);
		iconIds.put("sm_alignstyletop", R.drawable.sm_alignstyletop);
		iconIds.put("sm_insertchartlist", R.drawable.sm_insertchartlist);
		iconIds.put("lg_insertchartlist", R.drawable.lg_insertchartlist);
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		iconIds.put("sm_insertverttextbox", R.drawable.sm_insertverttextbox);
		iconIds.put("sm_ungroup", R.drawable.sm_ungroup);
		iconIds.put("sm_flipy", R.drawable.sm_flipy);
		iconIds.put("sm_configdlg", R.drawable.sm_configdlg);
		iconIds.put("lg_configdlg", R.drawable.lg_configdlg);
		iconIds.put("sm_outlinecolor", R.drawable.sm_outlinecolor);
		iconIds.put("lg_outlinecolor", R.drawable.lg_outlinecolor);
		iconIds.put("sm_flipx", R.drawable.sm_flipx);
		iconIds.put("sm_chartstylelist", R.drawable.sm_chartstylelist);
		iconIds.put("lg_chartstylelist", R.drawable.lg_chartstylelist);
		iconIds.put("sm_italic", R.drawable.sm_italic);
		iconIds.put("sm_shapeglowlist", R.drawable.sm_shapeglowlist);
		iconIds.put("sm_docinfodlg", R.drawable.sm_docinfodlg);
		iconIds.put("lg_docinfodlg", R.drawable.lg_docinfodlg);
		iconIds.put("sm_removerow", R.drawable.sm_removerow);
		iconIds.put("lg_removerow", R.drawable.lg_removerow);
		iconIds.put("sm_wsalignmentboth", R.drawable.sm_wsalignmentboth);
		iconIds.put("sm_new", R.drawable.sm_new);
		iconIds.put("lg_new", R.drawable.lg_new);
		iconIds.put("sm_setuppagedlg", R.drawable.sm_setuppagedlg);
		iconIds.put("lg_setuppagedlg", R.drawable.lg_setuppagedlg);
		iconIds.put("sm_linespacelist", R.drawable.sm_linespacelist);
		iconIds.put("lg_linespacelist", R.drawable.lg_linespacelist);
		iconIds.put("sm_shapereflectionlist", R.drawable.sm_shapereflectionlist);
		iconIds.put("sm_horizchartaxis", R.drawable.sm_horizchartaxis);
		// sm_camerapicture repeats the entry a few dozen lines up. With the same key and value,
		// the second put leaves the map as it was.
		iconIds.put("sm_camerapicture", R.drawable.sm_camerapicture);
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		iconIds.put("sm_headerfooterdlg", R.drawable.sm_headerfooterdlg);
		iconIds.put("lg_headerfooterdlg", R.drawable.lg_headerfooterdlg);
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		iconIds.put("sm_chartcolorlist", R.drawable.sm_chartcolorlist);
		iconIds.put("lg_chartcolorlist", R.drawable.lg_chartcolorlist);
		iconIds.put("sm_zoom100", R.drawable.sm_zoom100);
		iconIds.put("lg_zoom100", R.drawable.lg_zoom100);
		iconIds.put("sm_changechartrowcol", R.drawable.sm_changechartrowcol);
		iconIds.put("lg_changechartrowcol", R.drawable.lg_changechartrowcol);
		iconIds.put("sm_paraleft", R.drawable.sm_paraleft);
		iconIds.put("sm_dictionary", R.drawable.sm_dictionary);
		iconIds.put("sm_prevmemo", R.drawable.sm_prevmemo);
		iconIds.put("lg_prevmemo", R.drawable.lg_prevmemo);
		iconIds.put("sm_editmemo", R.drawable.sm_editmemo);
		iconIds.put("sm_insertrowprev", R.drawable.sm_insertrowprev);
		iconIds.put("sm_alignmiddle", R.drawable.sm_alignmiddle);
		iconIds.put("sm_alignright", R.drawable.sm_alignright);
		iconIds.put("sm_removecol", R.drawable.sm_removecol);
		iconIds.put("lg_removecol", R.drawable.lg_removecol);
		iconIds.put("sm_aligncellhorizspaceequal", R.drawable.sm_aligncellhorizspaceequal);
		iconIds.put("lg_aligncellhorizspaceequal", R.drawable.lg_aligncellhorizspaceequal);
		iconIds.put("sm_strikeout", R.drawable.sm_strikeout);
		iconIds.put("sm_shapestylelist", R.drawable.sm_shapestylelist);
		iconIds.put("lg_shapestylelist", R.drawable.lg_shapestylelist);
		iconIds.put("sm_inserttabledlg", R.drawable.sm_inserttabledlg);
		iconIds.put("lg_inserttabledlg", R.drawable.lg_inserttabledlg);
		iconIds.put("sm_shapeshadowlist", R.drawable.sm_shapeshadowlist);
		iconIds.put("lg_shapeshadowlist", R.drawable.lg_shapeshadowlist);
		iconIds.put("sm_wsalignmentleft", R.drawable.sm_wsalignmentleft);
		iconIds.put("sm_wsalignmenttopcentered", R.drawable.sm_wsalignmenttopcentered);
		iconIds.put("sm_opendlg", R.drawable.sm_opendlg);
		iconIds.put("lg_opendlg", R.drawable.lg_opendlg);
		iconIds.put("sm_mergecell", R.drawable.sm_mergecell);
		iconIds.put("lg_mergecell", R.drawable.lg_mergecell);
		iconIds.put("sm_paranumberdlg", R.drawable.sm_paranumberdlg);
		iconIds.put("sm_indent", R.drawable.sm_indent);
		iconIds.put("lg_indent", R.drawable.lg_indent);
		iconIds.put("sm_headerfooterdlg", R.drawable.sm_headerfooterdlg);
		iconIds.put("lg_headerfooterdlg", R.drawable.lg_headerfooterdlg);
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		iconIds.put("sm_wsobjectgradientpresetcombo", R.drawable.sm_wsobjectgradientpresetcombo);
		iconIds.put("sm_superscript", R.drawable.sm_superscript);
		iconIds.put("sm_paracenter", R.drawable.sm_paracenter);
		iconIds.put("sm_textcolor", R.drawable.sm_textcolor);
		iconIds.put("sm_datetimedlg", R.drawable.sm_datetimedlg);
		iconIds.put("lg_datetimedlg", R.drawable.lg_datetimedlg);
		iconIds.put("sm_insertwordshoplist", R.drawable.sm_insertwordshoplist);
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		iconIds.put("sm_cut", R.drawable.sm_cut);
		iconIds.put("lg_cut", R.drawable.lg_cut);
		iconIds.put("sm_landscape", R.drawable.sm_landscape);
		iconIds.put("lg_landscape", R.drawable.lg_landscape);
		iconIds.put("sm_brightnesslist", R.drawable.sm_brightnesslist);
		iconIds.put("lg_brightnesslist", R.drawable.lg_brightnesslist);
		iconIds.put("sm_fontsizeinc", R.drawable.sm_fontsizeinc);
		iconIds.put("sm_wsalignmentmidcentered", R.drawable.sm_wsalignmentmidcentered);
		iconIds.put("sm_shapesoftedgelist", R.drawable.sm_shapesoftedgelist);
		iconIds.put("sm_redo", R.drawable.sm_redo);
		iconIds.put("sm_paraboth", R.drawable.sm_paraboth);
		iconIds.put("sm_group", R.drawable.sm_group);
		iconIds.put("lg_group", R.drawable.lg_group);
		iconIds.put("sm_zoominc", R.drawable.sm_zoominc);
		iconIds.put("lg_zoominc", R.drawable.lg_zoominc);
		iconIds.put("sm_nextmemo", R.drawable.sm_nextmemo);
		iconIds.put("lg_nextmemo", R.drawable.lg_nextmemo);
		iconIds.put("sm_deletememo", R.drawable.sm_deletememo);
		iconIds.put("lg_deletememo", R.drawable.lg_deletememo);
		iconIds.put("sm_fontsizedec", R.drawable.sm_fontsizedec);
		iconIds.put("sm_insertfreedraw", R.drawable.sm_insertfreedraw);
		iconIds.put("lg_insertfreedraw", R.drawable.lg_insertfreedraw);
		iconIds.put("sm_alignstylemiddle", R.drawable.sm_alignstylemiddle);
		iconIds.put("sm_aligntop", R.drawable.sm_aligntop);
		iconIds.put("sm_spellingdlg", R.drawable.sm_spellingdlg);
		iconIds.put("lg_spellingdlg", R.drawable.lg_spellingdlg);
		iconIds.put("sm_numberbullet", R.drawable.sm_numberbullet);
		iconIds.put("lg_numberbullet", R.drawable.lg_numberbullet);
		iconIds.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
		iconIds.put("sm_docpassworddlg", R.drawable.sm_docpassworddlg);
		iconIds.put("lg_docpassworddlg", R.drawable.lg_docpassworddlg);
		iconIds.put("sm_crop", R.drawable.sm_crop);
		iconIds.put("lg_crop", R.drawable.lg_crop);
		iconIds.put("sm_intersectselection", R.drawable.sm_intersectselection);
		iconIds.put("lg_intersectselection", R.drawable.lg_intersectselection);
		iconIds.put("sm_orderfirst", R.drawable.sm_orderfirst);
		iconIds.put("lg_orderfirst", R.drawable.lg_orderfirst);
		iconIds.put("sm_insertshapelist", R.drawable.sm_insertshapelist);
		iconIds.put("lg_insertshapelist", R.drawable.lg_insertshapelist);
		iconIds.put("sm_freedrawprev", R.drawable.sm_freedrawprev);
		iconIds.put("lg_freedrawprev", R.drawable.lg_freedrawprev);
		iconIds.put("sm_showmemoguideline", R.drawable.sm_showmemoguideline);
		iconIds.put("sm_bold", R.drawable.sm_bold);
		iconIds.put("sm_wordshopshapelist", R.drawable.sm_wordshopshapelist);
		iconIds.put("lg_wordshopshapelist", R.drawable.lg_wordshopshapelist);
		iconIds.put("sm_movefooter", R.drawable.sm_movefooter);
		iconIds.put("lg_movefooter", R.drawable.lg_movefooter);
		iconIds.put("sm_chartdatadlg", R.drawable.sm_chartdatadlg);
		iconIds.put("lg_chartdatadlg", R.drawable.lg_chartdatadlg);
		iconIds.put("sm_insertcolnext", R.drawable.sm_insertcolnext);
		iconIds.put("sm_changeshapelist", R.drawable.sm_changeshapelist);
		iconIds.put("lg_changeshapelist", R.drawable.lg_changeshapelist);
		iconIds.put("sm_horizchartaxistitle", R.drawable.sm_horizchartaxistitle);
		iconIds.put("sm_dashstylelist", R.drawable.sm_dashstylelist);
		iconIds.put("sm_paste", R.drawable.sm_paste);
		iconIds.put("lg_paste", R.drawable.lg_paste);
		iconIds.put("sm_orderlast", R.drawable.sm_orderlast);
		iconIds.put("lg_orderlast", R.drawable.lg_orderlast);
		iconIds.put("sm_rowheightdlg", R.drawable.sm_rowheightdlg);
		iconIds.put("lg_rowheightdlg", R.drawable.lg_rowheightdlg);
		iconIds.put("sm_picturecompressdlg", R.drawable.sm_picturecompressdlg);
		iconIds.put("lg_picturecompressdlg", R.drawable.lg_picturecompressdlg);
		// Redo mirrors undo. sm_mb_redo pairs with lg_freedrawredo rather than an lg_mb_ name, and
		// sm_redo above is a separate key.
		iconIds.put("sm_mb_redo", R.drawable.sm_mb_redo);
		iconIds.put("lg_freedrawredo", R.drawable.lg_freedrawredo);
		iconIds.put("sm_helpdlg", R.drawable.sm_helpdlg);
		iconIds.put("lg_helpdlg", R.drawable.lg_helpdlg);
		iconIds.put("sm_colwidthdlg", R.drawable.sm_colwidthdlg);
		iconIds.put("lg_colwidthdlg", R.drawable.lg_colwidthdlg);
		iconIds.put("sm_tablestylelist", R.drawable.sm_tablestylelist);
		iconIds.put("lg_tablestylelist", R.drawable.lg_tablestylelist);
		iconIds.put("sm_paradistribution", R.drawable.sm_paradistribution);
		// Only the lg_ form is registered for freedrawmove. A lookup of sm_freedrawmove returns
		// null.
		iconIds.put("lg_freedrawmove", R.drawable.lg_freedrawmove);
		iconIds.put("sm_removehyperlink", R.drawable.sm_removehyperlink);
		iconIds.put("sm_insertcolprev", R.drawable.sm_insertcolprev);
		iconIds.put("sm_findreplacedlg", R.drawable.sm_findreplacedlg);
		iconIds.put("sm_togglegrid", R.drawable.sm_togglegrid);
		// sm_exit and lg_exit are put here for the second time, and once more further down. All
		// puts bind the same ids, so the later ones have no effect on the map's contents.
		iconIds.put("sm_exit", R.drawable.sm_exit);
		iconIds.put("lg_exit", R.drawable.lg_exit);
		iconIds.put("sm_deleteallmemo", R.drawable.sm_deleteallmemo);
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		iconIds.put("sm_freedrawdetectshapes", R.drawable.sm_freedrawdetectshapes);
		iconIds.put("lg_freedrawdetectshapes", R.drawable.lg_freedrawdetectshapes);
		iconIds.put("sm_copyproperty", R.drawable.sm_copyproperty);
		iconIds.put("lg_copyproperty", R.drawable.lg_copyproperty);
		iconIds.put("sm_zoomdlg", R.drawable.sm_zoomdlg);
		iconIds.put("lg_zoomdlg", R.drawable.lg_zoomdlg);
		iconIds.put("sm_drawtable", R.drawable.sm_drawtable);
		iconIds.put("sm_fontdlg", R.drawable.sm_fontdlg);
		iconIds.put("lg_fontdlg", R.drawable.lg_fontdlg);
		iconIds.put("sm_chartlayoutlist", R.drawable.sm_chartlayoutlist);
		iconIds.put("lg_chartlayoutlist", R.drawable.lg_chartlayoutlist);
		iconIds.put("sm_paradlg", R.drawable.sm_paradlg);
		iconIds.put("lg_paradlg", R.drawable.lg_paradlg);
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		// sm_insertpicturedlg is put three times in total, while lg_insertpicturedlg appears only
		// once, lower down. The lg_ entry exists only because of that single later line, so
		// removing it drops the key even though the sm_ key survives.
		iconIds.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
		iconIds.put("sm_insertcol", R.drawable.sm_insertcol);
		iconIds.put("lg_insertcol", R.drawable.lg_insertcol);
		iconIds.put("sm_aligncellvertspaceequal", R.drawable.sm_aligncellvertspaceequal);
		iconIds.put("lg_aligncellvertspaceequal", R.drawable.lg_aligncellvertspaceequal);
		iconIds.put("sm_outdent", R.drawable.sm_outdent);
		iconIds.put("lg_outdent", R.drawable.lg_outdent);
		iconIds.put("sm_saveasdlg", R.drawable.sm_saveasdlg);
		iconIds.put("sm_datetimedlg", R.drawable.sm_datetimedlg);
		iconIds.put("lg_datetimedlg", R.drawable.lg_datetimedlg);
		iconIds.put("sm_footerlist", R.drawable.sm_footerlist);
		iconIds.put("lg_footerlist", R.drawable.lg_footerlist);
		iconIds.put("sm_pasteproperty", R.drawable.sm_pasteproperty);
		iconIds.put("lg_pasteproperty", R.drawable.lg_pasteproperty);
		iconIds.put("sm_pararight", R.drawable.sm_pararight);
		iconIds.put("sm_selecttable", R.drawable.sm_selecttable);
		iconIds.put("lg_selecttable", R.drawable.lg_selecttable);
		iconIds.put("sm_insertpicturemadangdlg", R.drawable.sm_insertpicturemadangdlg);
		iconIds.put("lg_insertpicturemadangdlg", R.drawable.lg_insertpicturemadangdlg);
		iconIds.put("sm_numberbullet", R.drawable.sm_numberbullet);
		iconIds.put("lg_numberbullet", R.drawable.lg_numberbullet);
		iconIds.put("sm_zoomdec", R.drawable.sm_zoomdec);
		iconIds.put("lg_zoomdec", R.drawable.lg_zoomdec);
		iconIds.put("sm_vertchartaxis", R.drawable.sm_vertchartaxis);
		iconIds.put("sm_copy", R.drawable.sm_copy);
		iconIds.put("lg_copy", R.drawable.lg_copy);
		iconIds.put("sm_zoomfit", R.drawable.sm_zoomfit);
		iconIds.put("lg_zoomfit", R.drawable.lg_zoomfit);
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		iconIds.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
		iconIds.put("lg_insertpicturedlg", R.drawable.lg_insertpicturedlg);
		iconIds.put("sm_erasetable", R.drawable.sm_erasetable);
		iconIds.put("sm_pictureborderstylelist", R.drawable.sm_pictureborderstylelist);
		iconIds.put("lg_pictureborderstylelist", R.drawable.lg_pictureborderstylelist);
		iconIds.put("sm_rotate270", R.drawable.sm_rotate270);
		iconIds.put("sm_penwidthstylelist", R.drawable.sm_penwidthstylelist);
		iconIds.put("sm_selectall", R.drawable.sm_selectall);
		iconIds.put("sm_insertmemo", R.drawable.sm_insertmemo);
		iconIds.put("lg_insertmemo", R.drawable.lg_insertmemo);
		iconIds.put("sm_emboss", R.drawable.sm_emboss);
		iconIds.put("sm_freedrawdeleteall", R.drawable.sm_freedrawdeleteall);
		iconIds.put("lg_freedrawdeleteall", R.drawable.lg_freedrawdeleteall);
		iconIds.put("sm_alignbottom", R.drawable.sm_alignbottom);
		iconIds.put("sm_preview", R.drawable.sm_preview);
		iconIds.put("lg_preview", R.drawable.lg_preview);
		iconIds.put("sm_wsalignmentdistribution", R.drawable.sm_wsalignmentdistribution);
		iconIds.put("sm_freedrawnext", R.drawable.sm_freedrawnext);
		iconIds.put("lg_freedrawnext", R.drawable.lg_freedrawnext);
		iconIds.put("sm_symbolbullet", R.drawable.sm_symbolbullet);
		iconIds.put("lg_symbolbullet", R.drawable.lg_symbolbullet);
		iconIds.put("sm_dblstrikeout", R.drawable.sm_dblstrikeout);
		iconIds.put("sm_alignvertspaceequal", R.drawable.sm_alignvertspaceequal);
		iconIds.put("sm_paraboth", R.drawable.sm_paraboth);
		iconIds.put("sm_tableofcontents", R.drawable.sm_tableofcontents);
		iconIds.put("lg_tableofcontents", R.drawable.lg_tableofcontents);
		iconIds.put("sm_texttospeech", R.drawable.sm_texttospeech);
		iconIds.put("sm_pagemarginnarrow", R.drawable.sm_pagemarginnarrow);
		// From here on, many keys repeat ones already added earlier, for example sm_zoomwidth,
		// sm_aligncenter, sm_alignleft, sm_selectcell, sm_zoom100, sm_paraboth and sm_preview.
		// Because the values are the same R.drawable fields, the final map holds one entry per
		// distinct name. Its size is therefore smaller than the number of put calls, and
		// reordering or deduplicating these lines does not change any lookup result.
		iconIds.put("sm_zoomwidth", R.drawable.sm_zoomwidth);
		iconIds.put("lg_zoomwidth", R.drawable.lg_zoomwidth);
		iconIds.put("sm_toggletab", R.drawable.sm_toggletab);
		iconIds.put("lg_toggletab", R.drawable.lg_toggletab);
		iconIds.put("sm_wsalignmentbottomcentered", R.drawable.sm_wsalignmentbottomcentered);
		iconIds.put("sm_aligncenter", R.drawable.sm_aligncenter);
		iconIds.put("sm_exit", R.drawable.sm_exit);
		iconIds.put("lg_exit", R.drawable.lg_exit);
		iconIds.put("sm_cellalignmentcenterright", R.drawable.sm_cellalignmentcenterright);
		// lg_initencoding has no sm_ partner. Only the lg_ name resolves.
		iconIds.put("lg_initencoding", R.drawable.lg_initencoding);
		iconIds.put("sm_alignleft", R.drawable.sm_alignleft);
		iconIds.put("sm_cellalignmenttopleft", R.drawable.sm_cellalignmenttopleft);
		iconIds.put("sm_inlinewithtext", R.drawable.sm_inlinewithtext);
		iconIds.put("sm_toggleformatsymbol", R.drawable.sm_toggleformatsymbol);
		iconIds.put("lg_toggleformatsymbol", R.drawable.lg_toggleformatsymbol);
		iconIds.put("sm_cellalignmentcenterleft", R.drawable.sm_cellalignmentcenterleft);
		iconIds.put("sm_selectcell", R.drawable.sm_selectcell);
		iconIds.put("lg_selectcell", R.drawable.lg_selectcell);
		iconIds.put("sm_behindtext", R.drawable.sm_behindtext);
		iconIds.put("sm_columnone", R.drawable.sm_columnone);
		iconIds.put("sm_paraboth", R.drawable.sm_paraboth);
		iconIds.put("sm_sharetext", R.drawable.sm_sharetext);
		iconIds.put("sm_columnright", R.drawable.sm_columnright);
		iconIds.put("sm_cellalignmentbottomright", R.drawable.sm_cellalignmentbottomright);
		iconIds.put("sm_inserthoriztextbox", R.drawable.sm_inserthoriztextbox);
		iconIds.put("lg_inserthoriztextbox", R.drawable.lg_inserthoriztextbox);
		iconIds.put("sm_sectionbreakoddpage", R.drawable.sm_sectionbreakoddpage);
		iconIds.put("sm_styledlg", R.drawable.sm_styledlg);
		iconIds.put("lg_styledlg", R.drawable.lg_styledlg);
		iconIds.put("sm_updatetoc", R.drawable.sm_updatetoc);
		iconIds.put("sm_edittableofcontents", R.drawable.sm_edittableofcontents);
		iconIds.put("sm_edittext", R.drawable.sm_edittext);
		iconIds.put("sm_wspenjoin1", R.drawable.sm_wspenjoin1);
		iconIds.put("sm_wspenjoin2", R.drawable.sm_wspenjoin2);
		iconIds.put("sm_square", R.drawable.sm_square);
		iconIds.put("sm_nopagenumber", R.drawable.sm_nopagenumber);
		iconIds.put("sm_wspenjoin3", R.drawable.sm_wspenjoin3);
		iconIds.put("sm_fullscreen", R.drawable.sm_fullscreen);
		iconIds.put("lg_fullscreen", R.drawable.lg_fullscreen);
		iconIds.put("sm_insertsectionbreak", R.drawable.sm_insertsectionbreak);
		iconIds.put("lg_insertsectionbreak", R.drawable.lg_insertsectionbreak);
		iconIds.put("sm_insertverttextbox", R.drawable.sm_insertverttextbox);
		iconIds.put("sm_columntwo", R.drawable.sm_columntwo);
		iconIds.put("sm_toggleannotation", R.drawable.sm_toggleannotation);
		iconIds.put("lg_toggleannotation", R.drawable.lg_toggleannotation);
		iconIds.put("sm_togglespace", R.drawable.sm_togglespace);
		iconIds.put("sm_zoom100", R.drawable.sm_zoom100);
		iconIds.put("lg_zoom100", R.drawable.lg_zoom100);
		iconIds.put("sm_dictionary", R.drawable.sm_dictionary);
		iconIds.put("sm_columnleft", R.drawable.sm_columnleft);
		iconIds.put("sm_freedrawnext", R.drawable.sm_freedrawnext);
		iconIds.put("lg_freedrawnext", R.drawable.lg_freedrawnext);
		iconIds.put("sm_alignmiddle", R.drawable.sm_alignmiddle);
		iconIds.put("sm_alignright", R.drawable.sm_alignright);
		iconIds.put("sm_removetoc", R.drawable.sm_removetoc);
		iconIds.put("sm_insertfootnote", R.drawable.sm_insertfootnote);
		iconIds.put("lg_insertfootnote", R.drawable.lg_insertfootnote);
		iconIds.put("sm_watermarkdlg", R.drawable.sm_watermarkdlg);
		iconIds.put("lg_watermarkdlg", R.drawable.lg_watermarkdlg);
		iconIds.put("sm_cellalignmenttopright", R.drawable.sm_cellalignmenttopright);
		iconIds.put("sm_paradecospace", R.drawable.sm_paradecospace);
		iconIds.put("sm_previouschange", R.drawable.sm_previouschange);
		iconIds.put("lg_previouschange", R.drawable.lg_previouschange);
		iconIds.put("sm_multilevellist", R.drawable.sm_multilevellist);
		iconIds.put("lg_multilevellist", R.drawable.lg_multilevellist);
		iconIds.put("sm_bookmarkdlg", R.drawable.sm_bookmarkdlg);
		iconIds.put("lg_bookmarkdlg", R.drawable.lg_bookmarkdlg);
		iconIds.put("sm_insertrevisiondlg", R.drawable.sm_insertrevisiondlg);
		iconIds.put("lg_insertrevisiondlg", R.drawable.lg_insertrevisiondlg);
		iconIds.put("sm_insertpagebreak", R.drawable.sm_insertpagebreak);
		iconIds.put("lg_insertpagebreak", R.drawable.lg_insertpagebreak);
		iconIds.put("sm_pagemarginwide", R.drawable.sm_pagemarginwide);
		iconIds.put("sm_freedrawprev", R.drawable.sm_freedrawprev);
		iconIds.put("lg_freedrawprev", R.drawable.lg_freedrawprev);
		iconIds.put("sm_endmultiselection", R.drawable.sm_endmultiselection);
		iconIds.put("sm_aligntop", R.drawable.sm_aligntop);
		iconIds.put("sm_paradecobody", R.drawable.sm_paradecobody);
		iconIds.put("sm_insertcrossreference", R.drawable.sm_insertcrossreference);
		iconIds.put("sm_wsalignmentmidcentered", R.drawable.sm_wsalignmentmidcentered);
		iconIds.put("sm_columnthree", R.drawable.sm_columnthree);
		iconIds.put("sm_insertoledlg", R.drawable.sm_insertoledlg);
		iconIds.put("lg_insertoledlg", R.drawable.lg_insertoledlg);
		iconIds.put("sm_sectionbreaknextpage", R.drawable.sm_sectionbreaknextpage);
		iconIds.put("sm_pagebordersdlg", R.drawable.sm_pagebordersdlg);
		iconIds.put("lg_pagebordersdlg", R.drawable.lg_pagebordersdlg);
		iconIds.put("sm_sectionbreakcontinuous", R.drawable.sm_sectionbreakcontinuous);
		iconIds.put("sm_infrontoftext", R.drawable.sm_infrontoftext);
		iconIds.put("lg_infrontoftext", R.drawable.lg_infrontoftext);
		iconIds.put("sm_removehyperlink", R.drawable.sm_removehyperlink);
		iconIds.put("sm_toggleparagraph", R.drawable.sm_toggleparagraph);
		iconIds.put("lg_toggleparagraph", R.drawable.lg_toggleparagraph);
		iconIds.put("sm_deletetable", R.drawable.sm_deletetable);
		iconIds.put("sm_openhyperlink", R.drawable.sm_openhyperlink);
		iconIds.put("sm_pagemarginmoderate", R.drawable.sm_pagemarginmoderate);
		iconIds.put("sm_insertendnote", R.drawable.sm_insertendnote);
		iconIds.put("lg_insertendnote", R.drawable.lg_insertendnote);
		iconIds.put("sm_wspencap3", R.drawable.sm_wspencap3);
		iconIds.put("sm_wspencap1", R.drawable.sm_wspencap1);
		iconIds.put("sm_wspencap2", R.drawable.sm_wspencap2);
		iconIds.put("sm_sectionbreakevenpage", R.drawable.sm_sectionbreakevenpage);
		iconIds.put("sm_wsalignmenttopcentered", R.drawable.sm_wsalignmenttopcentered);
		iconIds.put("sm_pasteproperty", R.drawable.sm_pasteproperty);
		iconIds.put("lg_pasteproperty", R.drawable.lg_pasteproperty);
		iconIds.put("sm_addtext", R.drawable.sm_addtext);
		iconIds.put("sm_cellalignmentbottomleft", R.drawable.sm_cellalignmentbottomleft);
		iconIds.put("sm_topandbottom", R.drawable.sm_topandbottom);
		iconIds.put("sm_zoomfit", R.drawable.sm_zoomfit);
		iconIds.put("lg_zoomfit", R.drawable.lg_zoomfit);
		iconIds.put("sm_trackchanges", R.drawable.sm_trackchanges);
		iconIds.put("lg_trackchanges", R.drawable.lg_trackchanges);
		iconIds.put("sm_nextchange", R.drawable.sm_nextchange);
		iconIds.put("lg_nextchange", R.drawable.lg_nextchange);
		iconIds.put("sm_alignbottom", R.drawable.sm_alignbottom);
		iconIds.put("sm_preview", R.drawable.sm_preview);
		iconIds.put("lg_preview", R.drawable.lg_preview);
	}

	// Adds a new Command to the given list; the first flag is always passed as false.
	private static void addCommand(Commands target, String name, int labelResId, String iconName, int kind, int group,
			String tag, String shortcut, String description, boolean checked, boolean enabled) {
		// A new Command is constructed on every call, and nothing in this method checks target for
		// an earlier entry with the same name. Calling it twice with one name hands two separate
		// Command objects to target.add. The checked argument never reaches the Command. The ninth
		// constructor argument is always false, whatever the caller passes.
		target.add(new Command(name, labelResId, iconName, kind, group, tag, shortcut, description, false, enabled));
	}

    // Maps label keys to their string resource ids.
    private void populateStringResourceIds() {
        // The first few keys have no IDS_ or IDC_ prefix. Lookups must use these bare names
        // exactly.
        labelIds.put("app_name", R.string.app_name);
        labelIds.put("document_name", R.string.document_name);
        labelIds.put("save", R.string.save);
        labelIds.put("not_save", R.string.not_save);
        labelIds.put("msg_ask_to_save", R.string.msg_ask_to_save);
        // The IDS_ entries start here. The prefix is part of the key, so a lookup without it
        // returns null.
        labelIds.put("IDS_New", R.string.IDS_New);
        labelIds.put("IDS_Contents", R.string.IDS_Contents);
        labelIds.put("IDS_HomePageDlg", R.string.IDS_HomePageDlg);
        labelIds.put("IDS_HWriteAbout", R.string.IDS_HWriteAbout);
        labelIds.put("IDS_RecentFiles", R.string.IDS_RecentFiles);
        labelIds.put("IDS_ShowKeyboard", R.string.IDS_ShowKeyboard);
        labelIds.put("IDS_RemoveHyperlink", R.string.IDS_RemoveHyperlink);
        labelIds.put("IDS_OpenHyperlink", R.string.IDS_OpenHyperlink);
        labelIds.put("IDS_CopyHyperlink", R.string.IDS_CopyHyperlink);
        labelIds.put("IDS_ProofreadMark", R.string.IDS_ProofreadMark);
        // IDS_ShareText is put a second time further down with the same R.string value. The later
        // put replaces this one with an identical id, so the map holds a single entry for it.
        labelIds.put("IDS_ShareText", R.string.IDS_ShareText);
        labelIds.put("IDS_SharePicture", R.string.IDS_SharePicture);
        labelIds.put("IDS_Home", R.string.IDS_Home);
        labelIds.put("IDS_ShowAndHide", R.string.IDS_ShowAndHide);
        labelIds.put("IDS_WriteInsert", R.string.IDS_WriteInsert);
        labelIds.put("IDS_Header", R.string.IDS_Header);
        labelIds.put("IDS_Footer", R.string.IDS_Footer);
        labelIds.put("IDS_Camera", R.string.IDS_Camera);
        labelIds.put("IDS_NoPageNumber", R.string.IDS_NoPageNumber);
        labelIds.put("IDS_InsertClipartDlg", R.string.IDS_InsertClipartDlg);
        labelIds.put("IDS_ColumnOne", R.string.IDS_ColumnOne);
        labelIds.put("IDS_ColumnTwo", R.string.IDS_ColumnTwo);
        labelIds.put("IDS_ColumnThree", R.string.IDS_ColumnThree);
        labelIds.put("IDS_ColumnLeft", R.string.IDS_ColumnLeft);
        labelIds.put("IDS_ColumnRight", R.string.IDS_ColumnRight);
        labelIds.put("IDS_LineSpacingOption", R.string.IDS_LineSpacingOption);
        labelIds.put("IDS_MultiLevelList", R.string.IDS_MultiLevelList);
        labelIds.put("IDS_Placement", R.string.IDS_Placement);
        labelIds.put("IDS_InLineWithText", R.string.IDS_InLineWithText);
        labelIds.put("IDS_TopAndBottom", R.string.IDS_TopAndBottom);
        labelIds.put("IDS_InFrontOfText", R.string.IDS_InFrontOfText);
        labelIds.put("IDS_BehindText", R.string.IDS_BehindText);
        labelIds.put("IDS_Object_Position", R.string.IDS_Object_Position);
        labelIds.put("IDS_PositionInTopLeft", R.string.IDS_PositionInTopLeft);
        labelIds.put("IDS_PositionInTopCenter", R.string.IDS_PositionInTopCenter);
        labelIds.put("IDS_PositionInTopRight", R.string.IDS_PositionInTopRight);
        labelIds.put("IDS_PositionInMiddleLeft", R.string.IDS_PositionInMiddleLeft);
        labelIds.put("IDS_PositionInMiddleCenter", R.string.IDS_PositionInMiddleCenter);
        labelIds.put("IDS_PositionInMiddleRight", R.string.IDS_PositionInMiddleRight);
        labelIds.put("IDS_PositionInBottomLeft", R.string.IDS_PositionInBottomLeft);
        labelIds.put("IDS_PositionInBottomCenter", R.string.IDS_PositionInBottomCenter);
        labelIds.put("IDS_PositionInBottomRight", R.string.IDS_PositionInBottomRight);
        labelIds.put("IDS_DeleteTable", R.string.IDS_DeleteTable);
        labelIds.put("IDS_DeleteCell", R.string.IDS_DeleteCell);
        labelIds.put("IDS_TableStyleOption", R.string.IDS_TableStyleOption);
        labelIds.put("IDS_HeaderRow", R.string.IDS_HeaderRow);
        labelIds.put("IDS_TotalsRow", R.string.IDS_TotalsRow);
        labelIds.put("IDS_BandedRows", R.string.IDS_BandedRows);
        labelIds.put("IDS_FirstColumn", R.string.IDS_FirstColumn);
        labelIds.put("IDS_TotalColumn", R.string.IDS_TotalColumn);
        labelIds.put("IDS_BandedColumn", R.string.IDS_BandedColumn);
        labelIds.put("IDS_General", R.string.IDS_General);
        labelIds.put("IDS_BuiltIn", R.string.IDS_BuiltIn);
        // IDS_SelectCell is also put again further down with the same id. The map keeps one entry,
        // and lookups are unaffected.
        labelIds.put("IDS_SelectCell", R.string.IDS_SelectCell);
        // IDS_HWriteAbout and IDS_HWriteAboutDlg are separate keys with separate ids. Dropping the
        // Dlg suffix picks the other entry rather than failing.
        labelIds.put("IDS_HWriteAboutDlg", R.string.IDS_HWriteAboutDlg);
        labelIds.put("IDS_ToggleTab", R.string.IDS_ToggleTab);
        labelIds.put("IDS_ToggleSpace", R.string.IDS_ToggleSpace);
        labelIds.put("IDS_ToggleParagraph", R.string.IDS_ToggleParagraph);
        labelIds.put("IDS_ToggleHiddenText", R.string.IDS_ToggleHiddenText);
        labelIds.put("IDS_ToggleUserDefineNewLine", R.string.IDS_ToggleUserDefineNewLine);
        labelIds.put("IDS_ToggleFormatSymbol", R.string.IDS_ToggleFormatSymbol);
        labelIds.put("IDS_ToggleAnnotation", R.string.IDS_ToggleAnnotation);
        labelIds.put("IDS_BreakPage", R.string.IDS_BreakPage);
        labelIds.put("IDS_BreakColumn", R.string.IDS_BreakColumn);
        labelIds.put("IDS_SetupColumnsDlg", R.string.IDS_SetupColumnsDlg);
        labelIds.put("IDS_BreakColumns", R.string.IDS_BreakColumns);
        labelIds.put("IDS_SetupSection", R.string.IDS_SetupSection);
        labelIds.put("IDS_BreakSection", R.string.IDS_BreakSection);
        labelIds.put("IDS_Annotation", R.string.IDS_Annotation);
        labelIds.put("IDS_InsertFootnote", R.string.IDS_InsertFootnote);
        labelIds.put("IDS_InsertEndnote", R.string.IDS_InsertEndnote);
        labelIds.put("IDS_InsertBookmark", R.string.IDS_InsertBookmark);
        labelIds.put("IDS_InsertCrossReference", R.string.IDS_InsertCrossReference);
        labelIds.put("IDS_WriteStyleList", R.string.IDS_WriteStyleList);
        labelIds.put("IDS_ReviewLanguage", R.string.IDS_ReviewLanguage);
        labelIds.put("IDS_InsertQuotation", R.string.IDS_InsertQuotation);
        labelIds.put("IDS_ManageOriginDlg", R.string.IDS_ManageOriginDlg);
        labelIds.put("IDS_ParaDeco", R.string.IDS_ParaDeco);
        labelIds.put("IDS_NoParaDeco", R.string.IDS_NoParaDeco);
        labelIds.put("IDS_ParaDecoBody", R.string.IDS_ParaDecoBody);
        labelIds.put("IDS_ParaDecoSpace", R.string.IDS_ParaDecoSpace);
        labelIds.put("IDS_Dictionary", R.string.IDS_Dictionary);
        labelIds.put("IDS_EditText", R.string.IDS_EditText);
        labelIds.put("IDS_ShapeFormat", R.string.IDS_ShapeFormat);
        labelIds.put("IDS_ImageFormat", R.string.IDS_ImageFormat);
        labelIds.put("IDS_ObjectPropertyWs", R.string.IDS_ObjectPropertyWs);
        labelIds.put("IDS_GalleryWs", R.string.IDS_GalleryWs);
        labelIds.put("IDS_GalleryImage", R.string.IDS_GalleryImage);
        labelIds.put("IDS_MultiSelection", R.string.IDS_MultiSelection);
        labelIds.put("IDS_EndMultiSelection", R.string.IDS_EndMultiSelection);
        // The three separator keys differ only in the trailing digit. A key built as
        // "IDS_Separator" + n finds an entry only for n = 1, 2 or 3.
        labelIds.put("IDS_Separator1", R.string.IDS_Separator1);
        labelIds.put("IDS_Separator2", R.string.IDS_Separator2);
        labelIds.put("IDS_Separator3", R.string.IDS_Separator3);
        // This msg_ key sits among IDS_ keys. Where an entry appears in this list has no effect on
        // lookups, since the map is keyed by string alone.
        labelIds.put("msg_incorrect_split_cells", R.string.msg_incorrect_split_cells);
        labelIds.put("IDS_ChartDataDlg", R.string.IDS_ChartDataDlg);
        labelIds.put("IDS_DictionaryLanguage", R.string.IDS_DictionaryLanguage);
        labelIds.put("IDS_TooLargeAndCannotPrint", R.string.IDS_TooLargeAndCannotPrint);
        labelIds.put("IDS_EditWithSymbolsStart", R.string.IDS_EditWithSymbolsStart);
        labelIds.put("IDS_EditWithSymbolsEnd", R.string.IDS_EditWithSymbolsEnd);
        labelIds.put("IDS_CannotCreatePDF", R.string.IDS_CannotCreatePDF);
        labelIds.put("IDS_PreparingToSave", R.string.IDS_PreparingToSave);
        // This single put spans two lines. The key and the R.string field still carry the same
        // name.
        labelIds.put("IDS_CheckExternalStorageWritable_MessageBox_Msg",
                R.string.IDS_CheckExternalStorageWritable_MessageBox_Msg);
        labelIds.put("IDS_Copying", R.string.IDS_Copying);
        labelIds.put("IDS_Cutting", R.string.IDS_Cutting);
        // "tfwrite" is stored exactly as written, in lower case, with no prefix.
        labelIds.put("tfwrite", R.string.tfwrite);
        labelIds.put("IDS_AppTitle", R.string.IDS_AppTitle);
        labelIds.put("IDS_DragNDrop_Guide", R.string.IDS_DragNDrop_Guide);
        // The value is a resource id, not the font family text. The text comes from resolving the
        // id through Android resources.
        labelIds.put("default_font_family", R.string.default_font_family);
        labelIds.put("IDS_TableOfContents", R.string.IDS_TableOfContents);
        labelIds.put("IDS_AddText", R.string.IDS_AddText);
        labelIds.put("IDS_UpdateToc", R.string.IDS_UpdateToc);
        labelIds.put("IDS_RemoveToc", R.string.IDS_RemoveToc);
        labelIds.put("IDS_TocNoLevel", R.string.IDS_TocNoLevel);
        labelIds.put("IDS_TocBodyText", R.string.IDS_TocBodyText);
        // The nine numbered levels cover 1 to 9 only. For example, "IDS_TocLevel" + 3 finds
        // IDS_TocLevel3, but "IDS_TocLevel" + 0 or + 10 returns null. The bare "IDS_TocLevel" key,
        // put separately below, is a different entry with its own id.
        labelIds.put("IDS_TocLevel1", R.string.IDS_TocLevel1);
        labelIds.put("IDS_TocLevel2", R.string.IDS_TocLevel2);
        labelIds.put("IDS_TocLevel3", R.string.IDS_TocLevel3);
        labelIds.put("IDS_TocLevel4", R.string.IDS_TocLevel4);
        labelIds.put("IDS_TocLevel5", R.string.IDS_TocLevel5);
        labelIds.put("IDS_TocLevel6", R.string.IDS_TocLevel6);
        labelIds.put("IDS_TocLevel7", R.string.IDS_TocLevel7);
        labelIds.put("IDS_TocLevel8", R.string.IDS_TocLevel8);
        labelIds.put("IDS_TocLevel9", R.string.IDS_TocLevel9);
        labelIds.put("IDS_Highlighter", R.string.IDS_Highlighter);
        // The key keeps the capital K as in the resource name. "IDS_Unknown" is not the same key.
        labelIds.put("IDS_UnKnown", R.string.IDS_UnKnown);
        // This unnumbered key is distinct from the numbered IDS_TocLevel1 to IDS_TocLevel9 entries
        // above.
        labelIds.put("IDS_TocLevel", R.string.IDS_TocLevel);
        // These three msg_ keys mix into the IDS_ run. Lookups use the lower-case msg_ spelling
        // exactly.
        labelIds.put("msg_invalid_format", R.string.msg_invalid_format);
        // The key carries the same spelling as the resource name. A lookup with any other spelling
        // returns null.
        labelIds.put("msg_encryped_file", R.string.msg_encryped_file);
        labelIds.put("msg_invalid_version", R.string.msg_invalid_version);
        labelIds.put("IDS_PreviousPage", R.string.IDS_PreviousPage);
        labelIds.put("IDS_NextPage", R.string.IDS_NextPage);
        labelIds.put("IDS_AutoSave_MessageBox_Msg", R.string.IDS_AutoSave_MessageBox_Msg);
        labelIds.put("IDS_AutoSave_MessageBox_Yes", R.string.IDS_AutoSave_MessageBox_Yes);
        labelIds.put("IDS_AutoSave_MessageBox_No", R.string.IDS_AutoSave_MessageBox_No);
        labelIds.put("IDS_WarningDocumentPasswordRemoved", R.string.IDS_WarningDocumentPasswordRemoved);
        labelIds.put("IDS_MsgCannotChangeChartType", R.string.IDS_MsgCannotChangeChartType);
        labelIds.put("IDS_MsgAskSave", R.string.IDS_MsgAskSave);
        labelIds.put("IDS_FailedToAccessHyperlink", R.string.IDS_FailedToAccessHyperlink);
        labelIds.put("IDS_ShowAndHideComments", R.string.IDS_ShowAndHideComments);
        labelIds.put("IDS_MsgClipdataExceedsLimit", R.string.IDS_MsgClipdataExceedsLimit);
        labelIds.put("IDS_Task_Message_Printing", R.string.IDS_Task_Message_Printing);
        labelIds.put("IDS_Task_Progress_Message_Printing", R.string.IDS_Task_Progress_Message_Printing);
        labelIds.put("IDS_Task_Progress_Message_Work_Canceling", R.string.IDS_Task_Progress_Message_Work_Canceling);
        labelIds.put("IDS_TextToSpeech", R.string.IDS_TextToSpeech);
        labelIds.put("IDS_WarningToSaveDocFormat", R.string.IDS_WarningToSaveDocFormat);
        labelIds.put("IDS_WarningToSaveTxtFormat", R.string.IDS_WarningToSaveTxtFormat);
        labelIds.put("IDS_Searching", R.string.IDS_Searching);
        labelIds.put("IDS_InProgress", R.string.IDS_InProgress);
        labelIds.put("IDS_Applying", R.string.IDS_Applying);
        // This key uses a write_msg_ prefix of its own. It does not share the IDS_ or msg_
        // spelling.
        labelIds.put("write_msg_auto_saved", R.string.write_msg_auto_saved);
        labelIds.put("IDS_NotifySaveReadonly", R.string.IDS_NotifySaveReadonly);
        labelIds.put("msg_cannot_cancel_open", R.string.msg_cannot_cancel_open);
        labelIds.put("msg_too_many_selections", R.string.msg_too_many_selections);
        labelIds.put("IDS_OleTempFileTitle", R.string.IDS_OleTempFileTitle);
        labelIds.put("IDS_AllFiles", R.string.IDS_AllFiles);
        labelIds.put("IDS_Break", R.string.IDS_Break);
        labelIds.put("IDS_No_TOC_Entry_Found", R.string.IDS_No_TOC_Entry_Found);
        labelIds.put("IDS_OnTheInsertKey", R.string.IDS_OnTheInsertKey);
        labelIds.put("IDS_OffTheInsertKey", R.string.IDS_OffTheInsertKey);
        labelIds.put("IDS_CustomMargins", R.string.IDS_CustomMargins);
        labelIds.put("IDS_Waiting", R.string.IDS_Waiting);
        labelIds.put("IDS_TrackChanges", R.string.IDS_TrackChanges);
        labelIds.put("IDS_ChangeTrackingOptionsDlg", R.string.IDS_ChangeTrackingOptionsDlg);
        labelIds.put("IDS_DisplayForReview", R.string.IDS_DisplayForReview);
        labelIds.put("IDS_FinalMarkup", R.string.IDS_FinalMarkup);
        labelIds.put("IDS_Final", R.string.IDS_Final);
        labelIds.put("IDS_OriginalMarkup", R.string.IDS_OriginalMarkup);
        labelIds.put("IDS_Original", R.string.IDS_Original);
        labelIds.put("IDS_ShowMarkup", R.string.IDS_ShowMarkup);
        labelIds.put("IDS_ShowInk", R.string.IDS_ShowInk);
        labelIds.put("IDS_InsertAndDelete", R.string.IDS_InsertAndDelete);
        labelIds.put("IDS_MarkupAreaHighlight", R.string.IDS_MarkupAreaHighlight);
        labelIds.put("IDS_Balloons", R.string.IDS_Balloons);
        labelIds.put("IDS_ShowRevisionsInBalloons", R.string.IDS_ShowRevisionsInBalloons);
        labelIds.put("IDS_ShowAllRevisionsInInline", R.string.IDS_ShowAllRevisionsInInline);
        labelIds.put("IDS_ShowOnlyMemoAndFormat", R.string.IDS_ShowOnlyMemoAndFormat);
        labelIds.put("IDS_Reviewers", R.string.IDS_Reviewers);
        labelIds.put("IDS_AllReviewers", R.string.IDS_AllReviewers);
        labelIds.put("IDS_HighlightUpdate", R.string.IDS_HighlightUpdate);
        labelIds.put("IDS_OtherAuthors", R.string.IDS_OtherAuthors);
        labelIds.put("IDS_Accept", R.string.IDS_Accept);
        labelIds.put("IDS_AcceptAndMove", R.string.IDS_AcceptAndMove);
        labelIds.put("IDS_AcceptChange", R.string.IDS_AcceptChange);
        labelIds.put("IDS_AcceptAllChangesShown", R.string.IDS_AcceptAllChangesShown);
        labelIds.put("IDS_AcceptAllChangesInDoc", R.string.IDS_AcceptAllChangesInDoc);
        labelIds.put("IDS_Reject", R.string.IDS_Reject);
        labelIds.put("IDS_RejectAndMove", R.string.IDS_RejectAndMove);
        labelIds.put("IDS_RejectChange", R.string.IDS_RejectChange);
        labelIds.put("IDS_RejectAllChangesShown", R.string.IDS_RejectAllChangesShown);
        labelIds.put("IDS_RejectAllChangesInDoc", R.string.IDS_RejectAllChangesInDoc);
        labelIds.put("IDS_PreviousChange", R.string.IDS_PreviousChange);
        labelIds.put("IDS_NextChange", R.string.IDS_NextChange);
        labelIds.put("IDS_FailedToAccessEmailAddress", R.string.IDS_FailedToAccessEmailAddress);
        labelIds.put("IDS_FailedToAccessWebAddress", R.string.IDS_FailedToAccessWebAddress);
        labelIds.put("IDS_FailedToCopyTooBigSelection", R.string.IDS_FailedToCopyTooBigSelection);
        // These two keys combine the IDS_ prefix with lower-case words. The whole mixed-case
        // string must match for a lookup to succeed.
        labelIds.put("IDS_msg_mathformat_do_not_putin_object", R.string.IDS_msg_mathformat_do_not_putin_object);
        labelIds.put("IDS_msg_mathformat_do_not_putin_entermark", R.string.IDS_msg_mathformat_do_not_putin_entermark);
        labelIds.put("IDS_PlayAndPause", R.string.IDS_PlayAndPause);
        labelIds.put("IDS_Equation", R.string.IDS_Equation);
        labelIds.put("IDS_Symbols", R.string.IDS_Symbols);
        labelIds.put("IDS_Fraction", R.string.IDS_Fraction);
        labelIds.put("IDS_Script", R.string.IDS_Script);
        labelIds.put("IDS_Radical", R.string.IDS_Radical);
        labelIds.put("IDS_Integral", R.string.IDS_Integral);
        labelIds.put("IDS_ContourIntegral", R.string.IDS_ContourIntegral);
        labelIds.put("IDS_Differential", R.string.IDS_Differential);
        labelIds.put("IDS_LargeOperator", R.string.IDS_LargeOperator);
        labelIds.put("IDS_Summation", R.string.IDS_Summation);
        // The key contains both "ProductsAndCo" and "_Products". It must be given in full,
        // including the repeated word.
        labelIds.put("IDS_ProductsAndCo_Products", R.string.IDS_ProductsAndCo_Products);
        labelIds.put("IDS_UnionsAndIntersections", R.string.IDS_UnionsAndIntersections);
        labelIds.put("IDS_OtherLargeOperators", R.string.IDS_OtherLargeOperators);
        labelIds.put("IDS_CommonLargeOperators", R.string.IDS_CommonLargeOperators);
        labelIds.put("IDS_Bracket", R.string.IDS_Bracket);
        labelIds.put("IDS_BracketsWithSeparators", R.string.IDS_BracketsWithSeparators);
        labelIds.put("IDS_SingleBracket", R.string.IDS_SingleBracket);
        labelIds.put("IDS_CasesAndStacks", R.string.IDS_CasesAndStacks);
        labelIds.put("IDS_CommonBrackets", R.string.IDS_CommonBrackets);
        labelIds.put("IDS_Function", R.string.IDS_Function);
        labelIds.put("IDS_TrigFunc", R.string.IDS_TrigFunc);
        labelIds.put("IDS_InverseFunc", R.string.IDS_InverseFunc);
        labelIds.put("IDS_HyperbolicFunc", R.string.IDS_HyperbolicFunc);
        labelIds.put("IDS_InverseHyperbolicFunc", R.string.IDS_InverseHyperbolicFunc);
        labelIds.put("IDS_CommonFunc", R.string.IDS_CommonFunc);
        labelIds.put("IDS_Accent", R.string.IDS_Accent);
        labelIds.put("IDS_BoxedFormulas", R.string.IDS_BoxedFormulas);
        labelIds.put("IDS_OverAndUnderbars", R.string.IDS_OverAndUnderbars);
        labelIds.put("IDS_CommonAccentObject", R.string.IDS_CommonAccentObject);
        labelIds.put("IDS_LimitAndLog", R.string.IDS_LimitAndLog);
        labelIds.put("IDS_Operator", R.string.IDS_Operator);
        labelIds.put("IDS_BasicOperators", R.string.IDS_BasicOperators);
        labelIds.put("IDS_OperatorStructures", R.string.IDS_OperatorStructures);
        labelIds.put("IDS_CommonOperatorStructures", R.string.IDS_CommonOperatorStructures);
        labelIds.put("IDS_Matrix", R.string.IDS_Matrix);
        labelIds.put("IDS_EmptyMatrices", R.string.IDS_EmptyMatrices);
        labelIds.put("IDS_Dots", R.string.IDS_Dots);
        labelIds.put("IDS_IdentityMatrices", R.string.IDS_IdentityMatrices);
        labelIds.put("IDS_MatricesWidthBrackets", R.string.IDS_MatricesWidthBrackets);
        labelIds.put("IDS_SparseMatrices", R.string.IDS_SparseMatrices);
        labelIds.put("IDS_QuadraticFormula", R.string.IDS_QuadraticFormula);
        labelIds.put("IDS_TrigIdentity1", R.string.IDS_TrigIdentity1);
        labelIds.put("IDS_TrigIdentity2", R.string.IDS_TrigIdentity2);
        labelIds.put("IDS_AreaOfCircle", R.string.IDS_AreaOfCircle);
        labelIds.put("IDS_BinomialTheorem", R.string.IDS_BinomialTheorem);
        labelIds.put("IDS_TaylorExpansion", R.string.IDS_TaylorExpansion);
        labelIds.put("IDS_FourierSeries", R.string.IDS_FourierSeries);
        labelIds.put("IDS_PythagoreanTheorem", R.string.IDS_PythagoreanTheorem);
        labelIds.put("IDS_ExpansionOfASum", R.string.IDS_ExpansionOfASum);
        labelIds.put("IDS_BasicMath", R.string.IDS_BasicMath);
        labelIds.put("IDS_GreekLetters", R.string.IDS_GreekLetters);
        labelIds.put("IDS_LetterLikeSymbols", R.string.IDS_LetterLikeSymbols);
        // The key uses the resource's own spelling, IDS_NagatedRelations. Correcting the key alone
        // would make lookups by the resource name return null.
        labelIds.put("IDS_NagatedRelations", R.string.IDS_NagatedRelations);
        labelIds.put("IDS_Geometry", R.string.IDS_Geometry);
        labelIds.put("IDS_Title_Page", R.string.IDS_Title_Page);
        labelIds.put("IDS_Cell", R.string.IDS_Cell);
        labelIds.put("IDS_StackedFraction", R.string.IDS_StackedFraction);
        labelIds.put("IDS_SkewedFraction", R.string.IDS_SkewedFraction);
        labelIds.put("IDS_LinearFraction", R.string.IDS_LinearFraction);
        labelIds.put("IDS_SmallFraction", R.string.IDS_SmallFraction);
        // Underscores here separate words of the name. The key is the literal string, and nothing
        // in this map parses it into a value.
        labelIds.put("IDS_Pi_Over_2", R.string.IDS_Pi_Over_2);
        labelIds.put("IDS_Subscript_Superscript", R.string.IDS_Subscript_Superscript);
        labelIds.put("IDS_Left_Subscript_Superscript", R.string.IDS_Left_Subscript_Superscript);
        labelIds.put("IDS_SquareRoot", R.string.IDS_SquareRoot);
        labelIds.put("IDS_RadicalWithDegree", R.string.IDS_RadicalWithDegree);
        labelIds.put("IDS_SquareRootWithDegree", R.string.IDS_SquareRootWithDegree);
        labelIds.put("IDS_CubeRoot", R.string.IDS_CubeRoot);
        labelIds.put("IDS_DoubleIntegral", R.string.IDS_DoubleIntegral);
        labelIds.put("IDS_TripleIntegral", R.string.IDS_TripleIntegral);
        labelIds.put("IDS_SurfaceIntegral", R.string.IDS_SurfaceIntegral);
        labelIds.put("IDS_VolumeIntegral", R.string.IDS_VolumeIntegral);
        labelIds.put("IDS_Product", R.string.IDS_Product);
        labelIds.put("IDS_Co_Product", R.string.IDS_Co_Product);
        labelIds.put("IDS_Union", R.string.IDS_Union);
        labelIds.put("IDS_Intersection", R.string.IDS_Intersection);
        labelIds.put("IDS_Vee", R.string.IDS_Vee);
        labelIds.put("IDS_Wedge", R.string.IDS_Wedge);
        labelIds.put("IDS_CasesTwoConditions", R.string.IDS_CasesTwoConditions);
        labelIds.put("IDS_CasesThreeConditions", R.string.IDS_CasesThreeConditions);
        labelIds.put("IDS_StackObject", R.string.IDS_StackObject);
        labelIds.put("IDS_CasesExample", R.string.IDS_CasesExample);
        labelIds.put("IDS_BinomialCoefficient", R.string.IDS_BinomialCoefficient);
        labelIds.put("IDS_SineFunc", R.string.IDS_SineFunc);
        labelIds.put("IDS_CosineFunc", R.string.IDS_CosineFunc);
        labelIds.put("IDS_TangentFunc", R.string.IDS_TangentFunc);
        labelIds.put("IDS_CosecantFunc", R.string.IDS_CosecantFunc);
        labelIds.put("IDS_SecantFunc", R.string.IDS_SecantFunc);
        labelIds.put("IDS_CotangentFunc", R.string.IDS_CotangentFunc);
        labelIds.put("IDS_InverseSineFunc", R.string.IDS_InverseSineFunc);
        labelIds.put("IDS_InverseCosineFunc", R.string.IDS_InverseCosineFunc);
        labelIds.put("IDS_InverseTangentFunc", R.string.IDS_InverseTangentFunc);
        labelIds.put("IDS_InverseCosecantFunc", R.string.IDS_InverseCosecantFunc);
        labelIds.put("IDS_InverseSecantFunc", R.string.IDS_InverseSecantFunc);
        labelIds.put("IDS_InverseCotangentFunc", R.string.IDS_InverseCotangentFunc);
        labelIds.put("IDS_HyperbolicSineFunc", R.string.IDS_HyperbolicSineFunc);
        labelIds.put("IDS_HyperbolicCosineFunc", R.string.IDS_HyperbolicCosineFunc);
        labelIds.put("IDS_HyperbolicTangentFunc", R.string.IDS_HyperbolicTangentFunc);
        labelIds.put("IDS_HyperbolicCosecantFunc", R.string.IDS_HyperbolicCosecantFunc);
        labelIds.put("IDS_HyperbolicSecantFunc", R.string.IDS_HyperbolicSecantFunc);
        labelIds.put("IDS_HyperbolicCotangentFunc", R.string.IDS_HyperbolicCotangentFunc);
        labelIds.put("IDS_InverseHyperbolicSineFunc", R.string.IDS_InverseHyperbolicSineFunc);
        labelIds.put("IDS_InverseHyperbolicCosineFunc", R.string.IDS_InverseHyperbolicCosineFunc);
        labelIds.put("IDS_InverseHyperbolicTangentFunc", R.string.IDS_InverseHyperbolicTangentFunc);
        labelIds.put("IDS_InverseHyperbolicCosecantFunc", R.string.IDS_InverseHyperbolicCosecantFunc);
        labelIds.put("IDS_InverseHyperbolicSecantFunc", R.string.IDS_InverseHyperbolicSecantFunc);
        labelIds.put("IDS_InverseHyperbolicCotangentFunc", R.string.IDS_InverseHyperbolicCotangentFunc);
        labelIds.put("IDS_SinTheta", R.string.IDS_SinTheta);
        labelIds.put("IDS_Cos2x", R.string.IDS_Cos2x);
        labelIds.put("IDS_TangentFormula", R.string.IDS_TangentFormula);
        labelIds.put("IDS_Dot", R.string.IDS_Dot);
        labelIds.put("IDS_DoubleDot", R.string.IDS_DoubleDot);
        labelIds.put("IDS_TripleDot", R.string.IDS_TripleDot);
        labelIds.put("IDS_Hat", R.string.IDS_Hat);
        labelIds.put("IDS_Check", R.string.IDS_Check);
        labelIds.put("IDS_Acute", R.string.IDS_Acute);
        // IDS_Grabe is the resource name as spelled. Key and field must stay identical for the
        // lookup to work.
        labelIds.put("IDS_Grabe", R.string.IDS_Grabe);
        labelIds.put("IDS_Breve", R.string.IDS_Breve);
        labelIds.put("IDS_Tilde", R.string.IDS_Tilde);
        labelIds.put("IDS_Equation_Bar", R.string.IDS_Equation_Bar);
        labelIds.put("IDS_DoubleOverBar", R.string.IDS_DoubleOverBar);
        labelIds.put("IDS_OverBrace", R.string.IDS_OverBrace);
        labelIds.put("IDS_UnderBrace", R.string.IDS_UnderBrace);
        labelIds.put("IDS_GroupingCharacterAbove", R.string.IDS_GroupingCharacterAbove);
        labelIds.put("IDS_GroupingCharacterBelow", R.string.IDS_GroupingCharacterBelow);
        labelIds.put("IDS_LeftwardsArrowAbove", R.string.IDS_LeftwardsArrowAbove);
        labelIds.put("IDS_RightwardsArrowAbove", R.string.IDS_RightwardsArrowAbove);
        labelIds.put("IDS_RightLeftArrowAbove", R.string.IDS_RightLeftArrowAbove);
        labelIds.put("IDS_LeftwardsHarpoonAbove", R.string.IDS_LeftwardsHarpoonAbove);
        labelIds.put("IDS_RightwardsHarpoonAbove", R.string.IDS_RightwardsHarpoonAbove);
        labelIds.put("IDS_BoxedFormulaWithPlaceholder", R.string.IDS_BoxedFormulaWithPlaceholder);
        labelIds.put("IDS_BoxedFormulaExample", R.string.IDS_BoxedFormulaExample);
        labelIds.put("IDS_Overbar", R.string.IDS_Overbar);
        // IDS_Vctor_A keeps the resource's spelling. A lookup with a different spelling returns
        // null.
        labelIds.put("IDS_Vctor_A", R.string.IDS_Vctor_A);
        labelIds.put("IDS_ABC_With_Overbar", R.string.IDS_ABC_With_Overbar);
        labelIds.put("IDS_X_XOR_Y_With_Overbar", R.string.IDS_X_XOR_Y_With_Overbar);
        labelIds.put("IDS_Logarithm", R.string.IDS_Logarithm);
        labelIds.put("IDS_Limit", R.string.IDS_Limit);
        labelIds.put("IDS_NaturalLogarithm", R.string.IDS_NaturalLogarithm);
        labelIds.put("IDS_LimitExample", R.string.IDS_LimitExample);
        labelIds.put("IDS_MaximumExample", R.string.IDS_MaximumExample);
        labelIds.put("IDS_ColonEqual", R.string.IDS_ColonEqual);
        labelIds.put("IDS_EqualEqual", R.string.IDS_EqualEqual);
        labelIds.put("IDS_PlusEqual", R.string.IDS_PlusEqual);
        labelIds.put("IDS_MinusEqual", R.string.IDS_MinusEqual);
        labelIds.put("IDS_EqualToByDefinition", R.string.IDS_EqualToByDefinition);
        labelIds.put("IDS_MeasuredBy", R.string.IDS_MeasuredBy);
        labelIds.put("IDS_DeltaEqualTo", R.string.IDS_DeltaEqualTo);
        labelIds.put("IDS_LeftwardsArrowBelow", R.string.IDS_LeftwardsArrowBelow);
        labelIds.put("IDS_RightwardsArrowBelow", R.string.IDS_RightwardsArrowBelow);
        labelIds.put("IDS_RightLeftArrowBelow", R.string.IDS_RightLeftArrowBelow);
        labelIds.put("IDS_Yields", R.string.IDS_Yields);
        labelIds.put("IDS_DeltaYields", R.string.IDS_DeltaYields);
        // Matrix keys put the two dimensions in a fixed order, so "1x2" and "2x1" are different
        // entries. Only the eight listed sizes exist. For example, "IDS_" + "4x4" + "EmptyMatrix"
        // returns null.
        labelIds.put("IDS_1x2EmptyMatrix", R.string.IDS_1x2EmptyMatrix);
        labelIds.put("IDS_2x1EmptyMatrix", R.string.IDS_2x1EmptyMatrix);
        labelIds.put("IDS_1x3EmptyMatrix", R.string.IDS_1x3EmptyMatrix);
        labelIds.put("IDS_3x1EmptyMatrix", R.string.IDS_3x1EmptyMatrix);
        labelIds.put("IDS_2x2EmptyMatrix", R.string.IDS_2x2EmptyMatrix);
        labelIds.put("IDS_2x3EmptyMatrix", R.string.IDS_2x3EmptyMatrix);
        labelIds.put("IDS_3x2EmptyMatrix", R.string.IDS_3x2EmptyMatrix);
        labelIds.put("IDS_3x3EmptyMatrix", R.string.IDS_3x3EmptyMatrix);
        labelIds.put("IDS_MidlineDots", R.string.IDS_MidlineDots);
        labelIds.put("IDS_BaselineDots", R.string.IDS_BaselineDots);
        labelIds.put("IDS_VerticalDots", R.string.IDS_VerticalDots);
        labelIds.put("IDS_DiagonalDots", R.string.IDS_DiagonalDots);
        // Identity-matrix keys exist only for 2x2 and 3x3. Other sizes return null.
        labelIds.put("IDS_2x2IdentityMatrix", R.string.IDS_2x2IdentityMatrix);
        labelIds.put("IDS_3x3IdentityMatrix", R.string.IDS_3x3IdentityMatrix);
        // The key has a lower-case "with" in "EmptyMatrixwithBrackets". Case must match exactly
        // for the lookup to find it.
        labelIds.put("IDS_EmptyMatrixwithBrackets", R.string.IDS_EmptyMatrixwithBrackets);
        labelIds.put("IDS_CommonFraction", R.string.IDS_CommonFraction);
        labelIds.put("IDS_SubAndSuperscripts", R.string.IDS_SubAndSuperscripts);
        labelIds.put("IDS_CommonSubAndSuperscripts", R.string.IDS_CommonSubAndSuperscripts);
        labelIds.put("IDS_InsertEquation", R.string.IDS_InsertEquation);
        labelIds.put("IDS_FullScreen", R.string.IDS_FullScreen);
        labelIds.put("IDS_ViewOptionMemo", R.string.IDS_ViewOptionMemo);
        labelIds.put("IDS_ChangeAccept", R.string.IDS_ChangeAccept);
        labelIds.put("IDS_ChangeReject", R.string.IDS_ChangeReject);
        labelIds.put("IDS_Selection", R.string.IDS_Selection);
        labelIds.put("IDS_Branonia_app_name", R.string.IDS_Branonia_app_name);
        // The key is stored exactly as spelled. It is a separate entry from IDS_AppTitle and
        // app_name.
        labelIds.put("IDS_Only_Ko_Danki", R.string.IDS_Only_Ko_Danki);
        labelIds.put("IDS_OnePage", R.string.IDS_OnePage);
        // The two text-direction keys have no IDS_ or IDC_ prefix. They differ only in the RTL and
        // LTR suffix.
        labelIds.put("TextDirection_RTL", R.string.TextDirection_RTL);
        labelIds.put("TextDirection_LTR", R.string.TextDirection_LTR);
        labelIds.put("IDS_ToggleGridline", R.string.IDS_ToggleGridline);
        labelIds.put("IDS_Hanging", R.string.IDS_Hanging);
        labelIds.put("IDS_TableBorder_Write_OutsideBorder", R.string.IDS_TableBorder_Write_OutsideBorder);
        labelIds.put("IDS_TableBorder_Write_InsideBorder", R.string.IDS_TableBorder_Write_InsideBorder);
        // The IDC_ entries start here. An IDC_ key and an IDS_ key with the same suffix are
        // different entries, for example IDC_Radio_Header versus IDS_Header.
        labelIds.put("IDC_Ok", R.string.IDC_Ok);
        labelIds.put("IDC_Cancel", R.string.IDC_Cancel);
        labelIds.put("IDC_None", R.string.IDC_None);
        labelIds.put("IDC_Left", R.string.IDC_Left);
        labelIds.put("IDC_Center", R.string.IDC_Center);
        labelIds.put("IDC_Right", R.string.IDC_Right);
        labelIds.put("IDC_BUTTON_SetAsDefault", R.string.IDC_BUTTON_SetAsDefault);
        labelIds.put("IDC_BUTTON_Set", R.string.IDC_BUTTON_Set);
        labelIds.put("IDC_BUTTON_Clear", R.string.IDC_BUTTON_Clear);
        labelIds.put("IDC_BUTTON_ClearAll", R.string.IDC_BUTTON_ClearAll);
        labelIds.put("IDC_BUTTON_Apply", R.string.IDC_BUTTON_Apply);
        labelIds.put("IDC_WriteVersion", R.string.IDC_WriteVersion);
        labelIds.put("IDC_WriteCopyrightTitle", R.string.IDC_WriteCopyrightTitle);
        labelIds.put("IDC_WriteCopyright", R.string.IDC_WriteCopyright);
        labelIds.put("IDC_BUTTON_RegisterSerial", R.string.IDC_BUTTON_RegisterSerial);
        labelIds.put("IDC_LABEL_AboutTerms", R.string.IDC_LABEL_AboutTerms);
        labelIds.put("IDC_RADIO_PrintAll", R.string.IDC_RADIO_PrintAll);
        labelIds.put("IDC_RADIO_PrintCurrentPage", R.string.IDC_RADIO_PrintCurrentPage);
        labelIds.put("IDC_RADIO_PrintPages", R.string.IDC_RADIO_PrintPages);
        labelIds.put("IDC_EDIT_PrintPages", R.string.IDC_EDIT_PrintPages);
        labelIds.put("IDC_BUTTON_Print", R.string.IDC_BUTTON_Print);
        // Only 150, 300 and 600 have an entry. For example, "IDC_RADIO_Dpi" + 200 returns null.
        labelIds.put("IDC_RADIO_Dpi150", R.string.IDC_RADIO_Dpi150);
        labelIds.put("IDC_RADIO_Dpi300", R.string.IDC_RADIO_Dpi300);
        labelIds.put("IDC_RADIO_Dpi600", R.string.IDC_RADIO_Dpi600);
        labelIds.put("IDC_EDIT_FindWhat", R.string.IDC_EDIT_FindWhat);
        labelIds.put("IDC_BUTTON_FindPrevious", R.string.IDC_BUTTON_FindPrevious);
        labelIds.put("IDC_BUTTON_FindNext", R.string.IDC_BUTTON_FindNext);
        labelIds.put("IDC_CHECK_MatchCase", R.string.IDC_CHECK_MatchCase);
        labelIds.put("IDC_CHECK_FindWholeWordsOnly", R.string.IDC_CHECK_FindWholeWordsOnly);
        labelIds.put("IDC_COMBO_SearchDirection", R.string.IDC_COMBO_SearchDirection);
        labelIds.put("IDC_COMBO_HighlightingOption", R.string.IDC_COMBO_HighlightingOption);
        labelIds.put("IDC_EDIT_ReplaceWith", R.string.IDC_EDIT_ReplaceWith);
        labelIds.put("IDC_BUTTON_Replace", R.string.IDC_BUTTON_Replace);
        labelIds.put("IDC_BUTTON_ReplaceAll", R.string.IDC_BUTTON_ReplaceAll);
        labelIds.put("IDC_FaceNameFontListCombo", R.string.IDC_FaceNameFontListCombo);
        labelIds.put("IDC_FONTLISTCOMBO_Font", R.string.IDC_FONTLISTCOMBO_Font);
        labelIds.put("IDC_COMBO_FontScale", R.string.IDC_COMBO_FontScale);
        labelIds.put("IDC_SPIN_FontScale", R.string.IDC_SPIN_FontScale);
        labelIds.put("IDC_COMBO_FontSpacing", R.string.IDC_COMBO_FontSpacing);
        labelIds.put("IDC_SPIN_FontSpacing", R.string.IDC_SPIN_FontSpacing);
        labelIds.put("IDC_COMBO_FontPosition", R.string.IDC_COMBO_FontPosition);
        labelIds.put("IDC_SPIN_FontPosition", R.string.IDC_SPIN_FontPosition);
        labelIds.put("IDC_SPIN_FontSize", R.string.IDC_SPIN_FontSize);
        labelIds.put("IDC_BUTTON_FontColor", R.string.IDC_BUTTON_FontColor);
        labelIds.put("IDC_COLORPICKER_FontColor", R.string.IDC_COLORPICKER_FontColor);
        labelIds.put("IDC_COMBO_UnderlineStyle", R.string.IDC_COMBO_UnderlineStyle);
        labelIds.put("IDC_BUTTON_UnderlineColor", R.string.IDC_BUTTON_UnderlineColor);
        labelIds.put("IDC_COMBO_EmphasisMark", R.string.IDC_COMBO_EmphasisMark);
        labelIds.put("IDC_COLORPICKER_UnderlineColor", R.string.IDC_COLORPICKER_UnderlineColor);
        labelIds.put("IDC_BUTTON_Normal", R.string.IDC_BUTTON_Normal);
        labelIds.put("IDC_BUTTON_Bold", R.string.IDC_BUTTON_Bold);
        labelIds.put("IDC_BUTTON_Italic", R.string.IDC_BUTTON_Italic);
        labelIds.put("IDC_BUTTON_Strikethrough", R.string.IDC_BUTTON_Strikethrough);
        labelIds.put("IDC_BUTTON_DoubleStrikethrough", R.string.IDC_BUTTON_DoubleStrikethrough);
        labelIds.put("IDC_BUTTON_Superscript", R.string.IDC_BUTTON_Superscript);
        labelIds.put("IDC_BUTTON_Subscript", R.string.IDC_BUTTON_Subscript);
        labelIds.put("IDC_BUTTON_SmallCaps", R.string.IDC_BUTTON_SmallCaps);
        labelIds.put("IDC_BUTTON_AllCaps", R.string.IDC_BUTTON_AllCaps);
        labelIds.put("IDC_BUTTON_Shadow", R.string.IDC_BUTTON_Shadow);
        labelIds.put("IDC_BUTTON_Outline", R.string.IDC_BUTTON_Outline);
        labelIds.put("IDC_BUTTON_Engrave", R.string.IDC_BUTTON_Engrave);
        labelIds.put("IDC_BUTTON_Emboss", R.string.IDC_BUTTON_Emboss);
        // IDC_BUTTON_Defalut is the exact resource name. Lookups must use this spelling.
        labelIds.put("IDC_BUTTON_Defalut", R.string.IDC_BUTTON_Defalut);
        labelIds.put("IDC_BUTTON_TextEffects", R.string.IDC_BUTTON_TextEffects);
        labelIds.put("IDC_LIST_UnderlineList", R.string.IDC_LIST_UnderlineList);
        labelIds.put("IDC_LABEL_UnderlineColor", R.string.IDC_LABEL_UnderlineColor);
        labelIds.put("IDC_BUTTON_UnderlineNone", R.string.IDC_BUTTON_UnderlineNone);
        labelIds.put("IDC_EDIT_BorderMarginTop", R.string.IDC_EDIT_BorderMarginTop);
        labelIds.put("IDC_SPIN_BorderMarginTop", R.string.IDC_SPIN_BorderMarginTop);
        labelIds.put("IDC_EDIT_BorderMarginLeft", R.string.IDC_EDIT_BorderMarginLeft);
        labelIds.put("IDC_SPIN_BorderMarginLeft", R.string.IDC_SPIN_BorderMarginLeft);
        labelIds.put("IDC_EDIT_BorderMarginBottom", R.string.IDC_EDIT_BorderMarginBottom);
        labelIds.put("IDC_SPIN_BorderMarginBottom", R.string.IDC_SPIN_BorderMarginBottom);
        labelIds.put("IDC_EDIT_BorderMarginRight", R.string.IDC_EDIT_BorderMarginRight);
        labelIds.put("IDC_SPIN_BorderMarginRight", R.string.IDC_SPIN_BorderMarginRight);
        labelIds.put("IDC_COMBO_BorderMarginMeasureFrom", R.string.IDC_COMBO_BorderMarginMeasureFrom);
        labelIds.put("IDC_CHECK_AlignPageBorder", R.string.IDC_CHECK_AlignPageBorder);
        labelIds.put("IDC_CHECK_AlwaysDisplayInFront", R.string.IDC_CHECK_AlwaysDisplayInFront);
        labelIds.put("IDC_CHECK_SurroundHeader", R.string.IDC_CHECK_SurroundHeader);
        labelIds.put("IDC_CHECK_SurroundFooter", R.string.IDC_CHECK_SurroundFooter);
        labelIds.put("IDC_BUTTON_TabDlg", R.string.IDC_BUTTON_TabDlg);
        // These three alignment-button keys are put again further down with the same ids. Each
        // second put replaces the value with an identical one, leaving one entry per key.
        labelIds.put("IDC_BUTTON_AlignmentLeft", R.string.IDC_BUTTON_AlignmentLeft);
        labelIds.put("IDC_BUTTON_AlignmentCenter", R.string.IDC_BUTTON_AlignmentCenter);
        labelIds.put("IDC_BUTTON_AlignmentRight", R.string.IDC_BUTTON_AlignmentRight);
        labelIds.put("IDC_BUTTON_AlignmentJustify", R.string.IDC_BUTTON_AlignmentJustify);
        labelIds.put("IDC_BUTTON_AlignmentDistribute", R.string.IDC_BUTTON_AlignmentDistribute);
        labelIds.put("IDC_SPIN_IndentationLeft", R.string.IDC_SPIN_IndentationLeft);
        labelIds.put("IDC_SPIN_IndentationRight", R.string.IDC_SPIN_IndentationRight);
        labelIds.put("IDC_COMBO_FirstLine", R.string.IDC_COMBO_FirstLine);
        labelIds.put("IDC_SPIN_FirstLineBy", R.string.IDC_SPIN_FirstLineBy);
        // An underscore stands in for the decimal point in the spacing keys. For example, 1.5 is
        // written as "IDC_BUTTON_LineSpacing1_5". The only values present are 1, 1_5, 2 and 3.
        labelIds.put("IDC_BUTTON_LineSpacing1", R.string.IDC_BUTTON_LineSpacing1);
        labelIds.put("IDC_BUTTON_LineSpacing1_5", R.string.IDC_BUTTON_LineSpacing1_5);
        labelIds.put("IDC_BUTTON_LineSpacing2", R.string.IDC_BUTTON_LineSpacing2);
        labelIds.put("IDC_BUTTON_LineSpacing3", R.string.IDC_BUTTON_LineSpacing3);
        labelIds.put("IDC_SPIN_ParaBefore", R.string.IDC_SPIN_ParaBefore);
        labelIds.put("IDC_SPIN_ParaAfter", R.string.IDC_SPIN_ParaAfter);
        labelIds.put("IDC_COMBO_LineSpacing", R.string.IDC_COMBO_LineSpacing);
        labelIds.put("IDC_SPIN_LineSpacing", R.string.IDC_SPIN_LineSpacing);
        labelIds.put("IDC_OutlineLevel", R.string.IDC_OutlineLevel);
        labelIds.put("IDC_RADIO_ParaLeftToRight", R.string.IDC_RADIO_ParaLeftToRight);
        labelIds.put("IDC_RADIO_ParaRightToLeft", R.string.IDC_RADIO_ParaRightToLeft);
        labelIds.put("IDC_EDIT_TabStopPosition", R.string.IDC_EDIT_TabStopPosition);
        labelIds.put("IDC_SPIN_DefaultTabStops", R.string.IDC_SPIN_DefaultTabStops);
        labelIds.put("IDC_RADIO_LeftAlignment", R.string.IDC_RADIO_LeftAlignment);
        labelIds.put("IDC_RADIO_CenterAlignment", R.string.IDC_RADIO_CenterAlignment);
        labelIds.put("IDC_RADIO_RightAlignment", R.string.IDC_RADIO_RightAlignment);
        labelIds.put("IDC_RADIO_DecimalAlignment", R.string.IDC_RADIO_DecimalAlignment);
        labelIds.put("IDC_RADIO_BarAlignment", R.string.IDC_RADIO_BarAlignment);
        // Leader keys run from 1 to 5. "IDC_RADIO_Leader" + 6 returns null.
        labelIds.put("IDC_RADIO_Leader1", R.string.IDC_RADIO_Leader1);
        labelIds.put("IDC_RADIO_Leader2", R.string.IDC_RADIO_Leader2);
        labelIds.put("IDC_RADIO_Leader3", R.string.IDC_RADIO_Leader3);
        labelIds.put("IDC_RADIO_Leader4", R.string.IDC_RADIO_Leader4);
        labelIds.put("IDC_RADIO_Leader5", R.string.IDC_RADIO_Leader5);
        labelIds.put("IDC_BUTTON_NoneDropCap", R.string.IDC_BUTTON_NoneDropCap);
        labelIds.put("IDC_BUTTON_DroppedDropCap", R.string.IDC_BUTTON_DroppedDropCap);
        labelIds.put("IDC_BUTTON_MarginDropCap", R.string.IDC_BUTTON_MarginDropCap);
        labelIds.put("IDC_COMBO_DropCapFont", R.string.IDC_COMBO_DropCapFont);
        labelIds.put("IDC_SPIN_LinesToDrop", R.string.IDC_SPIN_LinesToDrop);
        labelIds.put("IDC_SPIN_DistanceFromText", R.string.IDC_SPIN_DistanceFromText);
        labelIds.put("IDC_BUTTON_BulletSymbolDlg", R.string.IDC_BUTTON_BulletSymbolDlg);
        labelIds.put("IDC_BUTTON_BulletPictureDlg", R.string.IDC_BUTTON_BulletPictureDlg);
        labelIds.put("IDC_BUTTON_BulletFontDlg", R.string.IDC_BUTTON_BulletFontDlg);
        labelIds.put("IDC_COMBO_BulletAlignment", R.string.IDC_COMBO_BulletAlignment);
        labelIds.put("IDC_COMBO_NumberStyle", R.string.IDC_COMBO_NumberStyle);
        labelIds.put("IDC_BUTTON_NumberFormatDlg", R.string.IDC_BUTTON_NumberFormatDlg);
        labelIds.put("IDC_EDIT_NumberFormat", R.string.IDC_EDIT_NumberFormat);
        labelIds.put("IDC_COMBO_NumberFormatAlignment", R.string.IDC_COMBO_NumberFormatAlignment);
        labelIds.put("IDC_RADIO_StartNewList", R.string.IDC_RADIO_StartNewList);
        labelIds.put("IDC_RADIO_ContinueFromPreviousList", R.string.IDC_RADIO_ContinueFromPreviousList);
        labelIds.put("IDC_CHECK_AdvanceValue", R.string.IDC_CHECK_AdvanceValue);
        labelIds.put("IDC_SPIN_SetValueTo", R.string.IDC_SPIN_SetValueTo);
        labelIds.put("IDC_LABEL_StartNumberPreview", R.string.IDC_LABEL_StartNumberPreview);
        labelIds.put("IDC_EDIT_TextSearch", R.string.IDC_EDIT_TextSearch);
        labelIds.put("IDC_BUTTON_GoTo", R.string.IDC_BUTTON_GoTo);
        labelIds.put("IDC_CHECK_IncludeOfficeDotComContent", R.string.IDC_CHECK_IncludeOfficeDotComContent);
        labelIds.put("IDC_BUTTON_ImportBullet", R.string.IDC_BUTTON_ImportBullet);
        labelIds.put("IDC_SPIN_MarginTop", R.string.IDC_SPIN_MarginTop);
        labelIds.put("IDC_SPIN_MarginBottom", R.string.IDC_SPIN_MarginBottom);
        labelIds.put("IDC_SPIN_MarginLeft", R.string.IDC_SPIN_MarginLeft);
        labelIds.put("IDC_SPIN_MarginRight", R.string.IDC_SPIN_MarginRight);
        labelIds.put("IDC_SPIN_Gutter", R.string.IDC_SPIN_Gutter);
        labelIds.put("IDC_COMBO_Gutter", R.string.IDC_COMBO_Gutter);
        labelIds.put("IDC_BUTTON_Portrait", R.string.IDC_BUTTON_Portrait);
        labelIds.put("IDC_BUTTON_Landscape", R.string.IDC_BUTTON_Landscape);
        labelIds.put("IDC_COMBO_MultiplePages", R.string.IDC_COMBO_MultiplePages);
        labelIds.put("IDC_COMBO_MarginApplyTo", R.string.IDC_COMBO_MarginApplyTo);
        labelIds.put("IDC_COMBO_PaperSize", R.string.IDC_COMBO_PaperSize);
        labelIds.put("IDC_SPIN_PaperWidth", R.string.IDC_SPIN_PaperWidth);
        labelIds.put("IDC_SPIN_PaperHeight", R.string.IDC_SPIN_PaperHeight);
        labelIds.put("IDC_COMBO_PaperApplyTo", R.string.IDC_COMBO_PaperApplyTo);
        labelIds.put("IDC_BUTTON_PrintOptionsDlg", R.string.IDC_BUTTON_PrintOptionsDlg);
        labelIds.put("IDC_COMBO_SectionStart", R.string.IDC_COMBO_SectionStart);
        labelIds.put("IDC_CHECK_SuppressEndnotes", R.string.IDC_CHECK_SuppressEndnotes);
        labelIds.put("IDC_CHECK_DifferentOddAndEven", R.string.IDC_CHECK_DifferentOddAndEven);
        labelIds.put("IDC_CHECK_DifferentFirstPage", R.string.IDC_CHECK_DifferentFirstPage);
        labelIds.put("IDC_SPIN_Header", R.string.IDC_SPIN_Header);
        labelIds.put("IDC_SPIN_Footer", R.string.IDC_SPIN_Footer);
        // IDC_COMBO_VerticalAlignment is put again below with the same id. The map ends with one
        // entry for it.
        labelIds.put("IDC_COMBO_VerticalAlignment", R.string.IDC_COMBO_VerticalAlignment);
        labelIds.put("IDC_COMBO_LayoutApplyTo", R.string.IDC_COMBO_LayoutApplyTo);
        labelIds.put("IDC_BUTTON_LineNumbersDlg", R.string.IDC_BUTTON_LineNumbersDlg);
        labelIds.put("IDC_BUTTON_BordersDlg", R.string.IDC_BUTTON_BordersDlg);
        labelIds.put("IDC_CHECK_AddLineNumbering", R.string.IDC_CHECK_AddLineNumbering);
        labelIds.put("IDC_SPIN_LineNumberStartAt", R.string.IDC_SPIN_LineNumberStartAt);
        labelIds.put("IDC_SPIN_LineNumberFromText", R.string.IDC_SPIN_LineNumberFromText);
        labelIds.put("IDC_SPIN_LineNumberCountBy", R.string.IDC_SPIN_LineNumberCountBy);
        labelIds.put("IDC_RADIO_RestartEachPage", R.string.IDC_RADIO_RestartEachPage);
        labelIds.put("IDC_RADIO_RestartEachSection", R.string.IDC_RADIO_RestartEachSection);
        labelIds.put("IDC_RADIO_NumberingContinuous", R.string.IDC_RADIO_NumberingContinuous);
        labelIds.put("IDC_RADIO_HorizontalAlignment", R.string.IDC_RADIO_HorizontalAlignment);
        labelIds.put("IDC_COMBO_HorizontalAlignment", R.string.IDC_COMBO_HorizontalAlignment);
        labelIds.put("IDC_COMBO_HorizontalAlignmentRelativeTo", R.string.IDC_COMBO_HorizontalAlignmentRelativeTo);
        labelIds.put("IDC_RADIO_BookLayout", R.string.IDC_RADIO_BookLayout);
        labelIds.put("IDC_COMBO_BookLayout", R.string.IDC_COMBO_BookLayout);
        labelIds.put("IDC_COMBO_BookLayoutRelativeTo", R.string.IDC_COMBO_BookLayoutRelativeTo);
        labelIds.put("IDC_RADIO_HorizontalAbsolutePosition", R.string.IDC_RADIO_HorizontalAbsolutePosition);
        labelIds.put("IDC_SPIN_HorizontalAbsolutePosition", R.string.IDC_SPIN_HorizontalAbsolutePosition);
        labelIds.put("IDC_COMBO_HorizontalToTheRightOf", R.string.IDC_COMBO_HorizontalToTheRightOf);
        labelIds.put("IDC_RADIO_HorizontalRelativePosition", R.string.IDC_RADIO_HorizontalRelativePosition);
        labelIds.put("IDC_SPIN_HorizontalRelativePosition", R.string.IDC_SPIN_HorizontalRelativePosition);
        labelIds.put("IDC_COMBO_HorizontalRelativeRelativeTo", R.string.IDC_COMBO_HorizontalRelativeRelativeTo);
        labelIds.put("IDC_RADIO_VerticalAlignment", R.string.IDC_RADIO_VerticalAlignment);
        // This repeats an earlier put of the same key and value. The entry count does not grow.
        labelIds.put("IDC_COMBO_VerticalAlignment", R.string.IDC_COMBO_VerticalAlignment);
        labelIds.put("IDC_COMBO_VerticalAlignmentRelativeTo", R.string.IDC_COMBO_VerticalAlignmentRelativeTo);
        labelIds.put("IDC_RADIO_VerticalAbsolutePosition", R.string.IDC_RADIO_VerticalAbsolutePosition);
        labelIds.put("IDC_SPIN_VerticalAbsolutePosition", R.string.IDC_SPIN_VerticalAbsolutePosition);
        labelIds.put("IDC_COMBO_AbsolutePositionBelow", R.string.IDC_COMBO_AbsolutePositionBelow);
        labelIds.put("IDC_RADIO_VerticalRelativePosition", R.string.IDC_RADIO_VerticalRelativePosition);
        labelIds.put("IDC_SPIN_VerticalRelativePosition", R.string.IDC_SPIN_VerticalRelativePosition);
        labelIds.put("IDC_COMBO_VerticalRelativeRelativeTo", R.string.IDC_COMBO_VerticalRelativeRelativeTo);
        labelIds.put("IDC_CHECK_MoveObjectWithText", R.string.IDC_CHECK_MoveObjectWithText);
        labelIds.put("IDC_CHECK_AllowOverlap", R.string.IDC_CHECK_AllowOverlap);
        labelIds.put("IDC_CHECK_LockAnchor", R.string.IDC_CHECK_LockAnchor);
        labelIds.put("IDC_CHECK_LayoutInTableCell", R.string.IDC_CHECK_LayoutInTableCell);
        labelIds.put("IDC_BUTTON_WrappingInLineWithText", R.string.IDC_BUTTON_WrappingInLineWithText);
        labelIds.put("IDC_BUTTON_WrappingSquare", R.string.IDC_BUTTON_WrappingSquare);
        labelIds.put("IDC_BUTTON_WrappingTight", R.string.IDC_BUTTON_WrappingTight);
        labelIds.put("IDC_BUTTON_WrappingThrough", R.string.IDC_BUTTON_WrappingThrough);
        labelIds.put("IDC_BUTTON_WrappingTopAndBottom", R.string.IDC_BUTTON_WrappingTopAndBottom);
        labelIds.put("IDC_BUTTON_WrappingBehindText", R.string.IDC_BUTTON_WrappingBehindText);
        labelIds.put("IDC_BUTTON_WrappingInFrontOfText", R.string.IDC_BUTTON_WrappingInFrontOfText);
        labelIds.put("IDC_RADIO_WrapTextBothSides", R.string.IDC_RADIO_WrapTextBothSides);
        labelIds.put("IDC_RADIO_WrapTextLeftOnly", R.string.IDC_RADIO_WrapTextLeftOnly);
        labelIds.put("IDC_RADIO_WrapTextRightOnly", R.string.IDC_RADIO_WrapTextRightOnly);
        labelIds.put("IDC_RADIO_WrapTextLargestOnly", R.string.IDC_RADIO_WrapTextLargestOnly);
        labelIds.put("IDC_SPIN_DistanceFromTop", R.string.IDC_SPIN_DistanceFromTop);
        labelIds.put("IDC_SPIN_DistanceFromLeft", R.string.IDC_SPIN_DistanceFromLeft);
        labelIds.put("IDC_SPIN_DistanceFromBottom", R.string.IDC_SPIN_DistanceFromBottom);
        labelIds.put("IDC_SPIN_DistanceFromRight", R.string.IDC_SPIN_DistanceFromRight);
        labelIds.put("IDC_RADIO_AbsoluteHeight", R.string.IDC_RADIO_AbsoluteHeight);
        labelIds.put("IDC_SPIN_AbsoluteHeight", R.string.IDC_SPIN_AbsoluteHeight);
        labelIds.put("IDC_RADIO_RelativeHeight", R.string.IDC_RADIO_RelativeHeight);
        labelIds.put("IDC_SPIN_RelativeHeight", R.string.IDC_SPIN_RelativeHeight);
        // The key contains both COMBO and SPIN as spelled in the resource name. Both parts are
        // required for a match.
        labelIds.put("IDC_COMBO_SPIN_RelativeHeightRelativeTo", R.string.IDC_COMBO_SPIN_RelativeHeightRelativeTo);
        labelIds.put("IDC_RADIO_AbsoluteWidth", R.string.IDC_RADIO_AbsoluteWidth);
        labelIds.put("IDC_SPIN_AbsoluteWidth", R.string.IDC_SPIN_AbsoluteWidth);
        labelIds.put("IDC_RADIO_RelativeWidth", R.string.IDC_RADIO_RelativeWidth);
        labelIds.put("IDC_SPIN_RelativeWidth", R.string.IDC_SPIN_RelativeWidth);
        labelIds.put("IDC_COMBO_RelativeWidthRelativeTo", R.string.IDC_COMBO_RelativeWidthRelativeTo);
        // IDC_SPIN_Lotation is the exact resource name. Any other spelling misses.
        labelIds.put("IDC_SPIN_Lotation", R.string.IDC_SPIN_Lotation);
        labelIds.put("IDC_SPIN_ScaleHeight", R.string.IDC_SPIN_ScaleHeight);
        labelIds.put("IDC_SPIN_ScaleWidth", R.string.IDC_SPIN_ScaleWidth);
        labelIds.put("IDC_CHECK_LockAspectRatio", R.string.IDC_CHECK_LockAspectRatio);
        labelIds.put("IDC_CHECK_RelativeToOriginalPictureSize", R.string.IDC_CHECK_RelativeToOriginalPictureSize);
        labelIds.put("IDC_LABEL_OriginalHeight", R.string.IDC_LABEL_OriginalHeight);
        labelIds.put("IDC_LABEL_OriginalWidth", R.string.IDC_LABEL_OriginalWidth);
        labelIds.put("IDC_BUTTON_ResetSize", R.string.IDC_BUTTON_ResetSize);
        labelIds.put("IDC_NumberOfColumnsSpin", R.string.IDC_NumberOfColumnsSpin);
        labelIds.put("IDC_NumberOfRowsSpin", R.string.IDC_NumberOfRowsSpin);
        labelIds.put("IDC_CHECK_TablePreferredWidth", R.string.IDC_CHECK_TablePreferredWidth);
        labelIds.put("IDC_SPIN_TablePreferredWidth", R.string.IDC_SPIN_TablePreferredWidth);
        labelIds.put("IDC_COMBO_TableWidthMeasureIn", R.string.IDC_COMBO_TableWidthMeasureIn);
        // This second put of the three alignment-button keys stores the same ids already present.
        // The map's contents do not change.
        labelIds.put("IDC_BUTTON_AlignmentLeft", R.string.IDC_BUTTON_AlignmentLeft);
        labelIds.put("IDC_BUTTON_AlignmentCenter", R.string.IDC_BUTTON_AlignmentCenter);
        labelIds.put("IDC_BUTTON_AlignmentRight", R.string.IDC_BUTTON_AlignmentRight);
        labelIds.put("IDC_SPIN_IndentFromLeft", R.string.IDC_SPIN_IndentFromLeft);
        labelIds.put("IDC_BUTTON_TextWrappingNone", R.string.IDC_BUTTON_TextWrappingNone);
        labelIds.put("IDC_BUTTON_TextWrappingAround", R.string.IDC_BUTTON_TextWrappingAround);
        labelIds.put("IDC_BUTTON_TextPositioning", R.string.IDC_BUTTON_TextPositioning);
        labelIds.put("IDC_BUTTON_BordersAndShadingDlg", R.string.IDC_BUTTON_BordersAndShadingDlg);
        labelIds.put("IDC_BUTTON_TableOptionsDlg", R.string.IDC_BUTTON_TableOptionsDlg);
        labelIds.put("IDC_TableStyleListGroup1", R.string.IDC_TableStyleListGroup1);
        labelIds.put("IDC_TableStyleListGroup2", R.string.IDC_TableStyleListGroup2);
        labelIds.put("IDC_CHECK_RowSpecifyHeight", R.string.IDC_CHECK_RowSpecifyHeight);
        labelIds.put("IDC_SPIN_RowSpecifyHeight", R.string.IDC_SPIN_RowSpecifyHeight);
        labelIds.put("IDC_COMBO_RowHeight", R.string.IDC_COMBO_RowHeight);
        labelIds.put("IDC_CHECK_AllowRowToBreakAcrossPages", R.string.IDC_CHECK_AllowRowToBreakAcrossPages);
        // The key spells "TopOp" as in the resource name. A lookup with "TopOf" returns null.
        labelIds.put("IDC_CHECK_RepeatAsHeaderRowAtTheTopOpEachPage", R.string.IDC_CHECK_RepeatAsHeaderRowAtTheTopOpEachPage);
        labelIds.put("IDC_BUTTON_PreviousRow", R.string.IDC_BUTTON_PreviousRow);
        labelIds.put("IDC_BUTTON_NextRow", R.string.IDC_BUTTON_NextRow);
        labelIds.put("IDC_CHECK_ColumnPreferredWidth", R.string.IDC_CHECK_ColumnPreferredWidth);
        labelIds.put("IDC_SPIN_ColumnPreferredWidth", R.string.IDC_SPIN_ColumnPreferredWidth);
        labelIds.put("IDC_COMBO_ColumnWidthMeasureIn", R.string.IDC_COMBO_ColumnWidthMeasureIn);
        labelIds.put("IDC_BUTTON_PreviousColumn", R.string.IDC_BUTTON_PreviousColumn);
        labelIds.put("IDC_BUTTON_NextColumn", R.string.IDC_BUTTON_NextColumn);
        labelIds.put("IDC_CHECK_CellPreferredWidth", R.string.IDC_CHECK_CellPreferredWidth);
        labelIds.put("IDC_SPIN_CellPreferredWidth", R.string.IDC_SPIN_CellPreferredWidth);
        labelIds.put("IDC_COMBO_CellWidthMeasureIn", R.string.IDC_COMBO_CellWidthMeasureIn);
        labelIds.put("IDC_BUTTON_VerticalAlignmentTop", R.string.IDC_BUTTON_VerticalAlignmentTop);
        labelIds.put("IDC_BUTTON_VerticalAlignmentCenter", R.string.IDC_BUTTON_VerticalAlignmentCenter);
        labelIds.put("IDC_BUTTON_VerticalAlignmentBottom", R.string.IDC_BUTTON_VerticalAlignmentBottom);
        labelIds.put("IDC_BUTTON_CellOptionsDlg", R.string.IDC_BUTTON_CellOptionsDlg);
        labelIds.put("IDC_RADIO_TableLeftToRight", R.string.IDC_RADIO_TableLeftToRight);
        labelIds.put("IDC_RADIO_TableRightToLeft", R.string.IDC_RADIO_TableRightToLeft);
        labelIds.put("IDC_RADIO_NoWaterMark", R.string.IDC_RADIO_NoWaterMark);
        labelIds.put("IDC_RADIO_PictureWaterMark", R.string.IDC_RADIO_PictureWaterMark);
        labelIds.put("IDC_BUTTON_SelectWaterMarkPicture", R.string.IDC_BUTTON_SelectWaterMarkPicture);
        labelIds.put("IDC_LABEL_SelectWaterMarkPicture", R.string.IDC_LABEL_SelectWaterMarkPicture);
        labelIds.put("IDC_LABEL_WaterMarkScale", R.string.IDC_LABEL_WaterMarkScale);
        labelIds.put("IDC_COMBO_WaterMarkScale", R.string.IDC_COMBO_WaterMarkScale);
        labelIds.put("IDC_CHECK_WaterMarkWashout", R.string.IDC_CHECK_WaterMarkWashout);
        labelIds.put("IDC_RADIO_TextWaterMark", R.string.IDC_RADIO_TextWaterMark);
        labelIds.put("IDC_LABEL_WaterMarkText", R.string.IDC_LABEL_WaterMarkText);
        labelIds.put("IDC_EDIT_WaterMarkText", R.string.IDC_EDIT_WaterMarkText);
        labelIds.put("IDC_COMBO_WaterMarkText", R.string.IDC_COMBO_WaterMarkText);
        labelIds.put("IDC_LABEL_WaterMarkFont", R.string.IDC_LABEL_WaterMarkFont);
        labelIds.put("IDC_FONTLISTCOMBO_WaterMarkFont", R.string.IDC_FONTLISTCOMBO_WaterMarkFont);
        labelIds.put("IDC_LABEL_WaterMarkSize", R.string.IDC_LABEL_WaterMarkSize);
        labelIds.put("IDC_COMBO_WaterMarkSize", R.string.IDC_COMBO_WaterMarkSize);
        labelIds.put("IDC_LABEL_WaterMarkColor", R.string.IDC_LABEL_WaterMarkColor);
        labelIds.put("IDC_BUTTON_WaterMarkColor", R.string.IDC_BUTTON_WaterMarkColor);
        labelIds.put("IDC_COLORPICKER_WaterMarkColor", R.string.IDC_COLORPICKER_WaterMarkColor);
        labelIds.put("IDC_CHECK_WaterMarkSemitransparent", R.string.IDC_CHECK_WaterMarkSemitransparent);
        labelIds.put("IDC_LABEL_WaterMarkLayout", R.string.IDC_LABEL_WaterMarkLayout);
        labelIds.put("IDC_RADIO_WaterMarkDiagonal", R.string.IDC_RADIO_WaterMarkDiagonal);
        labelIds.put("IDC_RADIO_WaterMarkHorizontal", R.string.IDC_RADIO_WaterMarkHorizontal);
        labelIds.put("IDC_COMBO_NumberFormat", R.string.IDC_COMBO_NumberFormat);
        labelIds.put("IDC_CHECK_IncludeChapterNumber", R.string.IDC_CHECK_IncludeChapterNumber);
        labelIds.put("IDC_COMBO_ChapterStartsWithStyle", R.string.IDC_COMBO_ChapterStartsWithStyle);
        labelIds.put("IDC_COMBO_NumberFormatUseSeparator", R.string.IDC_COMBO_NumberFormatUseSeparator);
        labelIds.put("IDC_LABEL_NumberFormatExample", R.string.IDC_LABEL_NumberFormatExample);
        labelIds.put("IDC_RADIO_ContinueFromPreviousSection", R.string.IDC_RADIO_ContinueFromPreviousSection);
        labelIds.put("IDC_RADIO_NumberFormatStartAt", R.string.IDC_RADIO_NumberFormatStartAt);
        labelIds.put("IDC_SPIN_NumberFormatStartAt", R.string.IDC_SPIN_NumberFormatStartAt);
        labelIds.put("IDC_BUTTON_OneColumn", R.string.IDC_BUTTON_OneColumn);
        labelIds.put("IDC_BUTTON_TwoColumn", R.string.IDC_BUTTON_TwoColumn);
        labelIds.put("IDC_BUTTON_ThreeColumn", R.string.IDC_BUTTON_ThreeColumn);
        labelIds.put("IDC_BUTTON_LeftColumn", R.string.IDC_BUTTON_LeftColumn);
        labelIds.put("IDC_BUTTON_RightColumn", R.string.IDC_BUTTON_RightColumn);
        labelIds.put("IDC_SPIN_NumberOfParagraphColumns", R.string.IDC_SPIN_NumberOfParagraphColumns);
        labelIds.put("IDC_CHECK_LineBetween", R.string.IDC_CHECK_LineBetween);
        // Width and spacing keys exist for columns 1 to 3 only. "IDC_SPIN_ColumnWidth" + 4 returns
        // null.
        labelIds.put("IDC_SPIN_ColumnWidth1", R.string.IDC_SPIN_ColumnWidth1);
        labelIds.put("IDC_SPIN_ColumnWidth2", R.string.IDC_SPIN_ColumnWidth2);
        labelIds.put("IDC_SPIN_ColumnWidth3", R.string.IDC_SPIN_ColumnWidth3);
        labelIds.put("IDC_SPIN_ColumnSpacing1", R.string.IDC_SPIN_ColumnSpacing1);
        labelIds.put("IDC_SPIN_ColumnSpacing2", R.string.IDC_SPIN_ColumnSpacing2);
        labelIds.put("IDC_SPIN_ColumnSpacing3", R.string.IDC_SPIN_ColumnSpacing3);
        labelIds.put("IDC_CHECK_EqualColumnWidth", R.string.IDC_CHECK_EqualColumnWidth);
        labelIds.put("IDC_COMBO_ColumnApplyTo", R.string.IDC_COMBO_ColumnApplyTo);
        labelIds.put("IDC_CHECK_StartNewColumn", R.string.IDC_CHECK_StartNewColumn);
        // The fixed zoom keys are 10, 25, 50, 75, 100 and 200. For example, "IDC_RADIO_Zoom" + 150
        // returns null. Page width, page fit and custom are separate named entries.
        labelIds.put("IDC_RADIO_Zoom10", R.string.IDC_RADIO_Zoom10);
        labelIds.put("IDC_RADIO_Zoom25", R.string.IDC_RADIO_Zoom25);
        labelIds.put("IDC_RADIO_Zoom50", R.string.IDC_RADIO_Zoom50);
        labelIds.put("IDC_RADIO_Zoom75", R.string.IDC_RADIO_Zoom75);
        labelIds.put("IDC_RADIO_Zoom100", R.string.IDC_RADIO_Zoom100);
        labelIds.put("IDC_RADIO_Zoom200", R.string.IDC_RADIO_Zoom200);
        labelIds.put("IDC_RADIO_ZoomPageWidth", R.string.IDC_RADIO_ZoomPageWidth);
        labelIds.put("IDC_RADIO_ZoomPageFit", R.string.IDC_RADIO_ZoomPageFit);
        labelIds.put("IDC_RADIO_ZoomCustom", R.string.IDC_RADIO_ZoomCustom);
        labelIds.put("IDC_SPIN_ZoomPercent", R.string.IDC_SPIN_ZoomPercent);
        labelIds.put("IDC_EDIT_DocumentTitle", R.string.IDC_EDIT_DocumentTitle);
        labelIds.put("IDC_EDIT_DocumentType", R.string.IDC_EDIT_DocumentType);
        labelIds.put("IDC_EDIT_DocumentLocation", R.string.IDC_EDIT_DocumentLocation);
        labelIds.put("IDC_EDIT_DocumentSize", R.string.IDC_EDIT_DocumentSize);
        labelIds.put("IDC_EDIT_DocumentLastModified", R.string.IDC_EDIT_DocumentLastModified);
        labelIds.put("IDC_EDIT_DocumentAuthor", R.string.IDC_EDIT_DocumentAuthor);
        labelIds.put("IDC_EDIT_DocumentLastModifiedBy", R.string.IDC_EDIT_DocumentLastModifiedBy);
        labelIds.put("IDC_LABEL_ProgramVersion", R.string.IDC_LABEL_ProgramVersion);
        labelIds.put("IDC_LABEL_DocPagesCount", R.string.IDC_LABEL_DocPagesCount);
        labelIds.put("IDC_LABEL_DocWordsCount", R.string.IDC_LABEL_DocWordsCount);
        labelIds.put("IDC_LABEL_DocCharNoSpacesCount", R.string.IDC_LABEL_DocCharNoSpacesCount);
        labelIds.put("IDC_LABEL_DocCharWithSpacesCount", R.string.IDC_LABEL_DocCharWithSpacesCount);
        labelIds.put("IDC_LABEL_DocParagraphsCount", R.string.IDC_LABEL_DocParagraphsCount);
        labelIds.put("IDC_LABEL_DocLinesCount", R.string.IDC_LABEL_DocLinesCount);
        labelIds.put("IDC_LABEL_DocNonAsianWordsCount", R.string.IDC_LABEL_DocNonAsianWordsCount);
        labelIds.put("IDC_LABEL_DocAsianWordsCount", R.string.IDC_LABEL_DocAsianWordsCount);
        labelIds.put("IDC_CHECK_IncludeTextBoxAndNotesCount", R.string.IDC_CHECK_IncludeTextBoxAndNotesCount);
        labelIds.put("IDC_LIST_LinkTarget", R.string.IDC_LIST_LinkTarget);
        labelIds.put("IDC_LINEAR_CurrentDocument", R.string.IDC_LINEAR_CurrentDocument);
        labelIds.put("IDC_LINEAR_WebAddress", R.string.IDC_LINEAR_WebAddress);
        labelIds.put("IDC_LINEAR_Email", R.string.IDC_LINEAR_Email);
        labelIds.put("IDC_RADIO_EmailWebAddress", R.string.IDC_RADIO_EmailWebAddress);
        labelIds.put("IDC_LABEL_AddressTextToDisplay", R.string.IDC_LABEL_AddressTextToDisplay);
        labelIds.put("IDC_EDIT_TextToDisplay", R.string.IDC_EDIT_TextToDisplay);
        labelIds.put("IDC_LABEL_Address", R.string.IDC_LABEL_Address);
        labelIds.put("IDC_EDIT_Address", R.string.IDC_EDIT_Address);
        labelIds.put("IDC_EDIT_Email", R.string.IDC_EDIT_Email);
        labelIds.put("IDC_BUTTON_Http", R.string.IDC_BUTTON_Http);
        labelIds.put("IDC_LIST_BookmarkInIE", R.string.IDC_LIST_BookmarkInIE);
        labelIds.put("IDC_BUTTON_MailTo", R.string.IDC_BUTTON_MailTo);
        labelIds.put("IDC_LIST_RecentEmail", R.string.IDC_LIST_RecentEmail);
        labelIds.put("IDC_RADIO_CurrentDocument", R.string.IDC_RADIO_CurrentDocument);
        labelIds.put("IDC_LABEL_CurrentDocTextToDisplay", R.string.IDC_LABEL_CurrentDocTextToDisplay);
        labelIds.put("IDC_EDIT_CurrentDocTextToDisplay", R.string.IDC_EDIT_CurrentDocTextToDisplay);
        labelIds.put("IDC_LABEL_LocationInThisDocument", R.string.IDC_LABEL_LocationInThisDocument);
        labelIds.put("IDC_TREE_LocationInThisDocument", R.string.IDC_TREE_LocationInThisDocument);
        labelIds.put("IDC_COMBO_TargetCombo", R.string.IDC_COMBO_TargetCombo);
        // These entries hold only resource ids for dialog labels. No password text passes through
        // this map.
        labelIds.put("IDC_EDIT_DocumentPassword", R.string.IDC_EDIT_DocumentPassword);
        labelIds.put("IDC_EDIT_PasswordCheck", R.string.IDC_EDIT_PasswordCheck);
        labelIds.put("IDC_EDIT_NewPassword", R.string.IDC_EDIT_NewPassword);
        labelIds.put("IDC_EDIT_NewPasswordConfirm", R.string.IDC_EDIT_NewPasswordConfirm);
        labelIds.put("IDC_BUTTON_PasswordChange", R.string.IDC_BUTTON_PasswordChange);
        labelIds.put("IDC_CHECK_ReadPasswordChange", R.string.IDC_CHECK_ReadPasswordChange);
        labelIds.put("IDC_CHECK_ReadPasswordDelete", R.string.IDC_CHECK_ReadPasswordDelete);
        labelIds.put("IDC_CHECK_WritePasswordChange", R.string.IDC_CHECK_WritePasswordChange);
        labelIds.put("IDC_CHECK_WritePasswordDelete", R.string.IDC_CHECK_WritePasswordDelete);
        labelIds.put("IDC_CHECK_ChangeCheckRead", R.string.IDC_CHECK_ChangeCheckRead);
        labelIds.put("IDC_CHECK_ChangeCheckWrite", R.string.IDC_CHECK_ChangeCheckWrite);
        labelIds.put("IDC_RADIO_ReadPasswordChange", R.string.IDC_RADIO_ReadPasswordChange);
        labelIds.put("IDC_RADIO_ReadPasswordDelete", R.string.IDC_RADIO_ReadPasswordDelete);
        labelIds.put("IDC_EDIT_ChangeReadPasswdCur", R.string.IDC_EDIT_ChangeReadPasswdCur);
        labelIds.put("IDC_EDIT_ChangeReadPasswdNew", R.string.IDC_EDIT_ChangeReadPasswdNew);
        labelIds.put("IDC_EDIT_ChangeReadPasswdConfirm", R.string.IDC_EDIT_ChangeReadPasswdConfirm);
        labelIds.put("IDC_RADIO_WritePasswordChange", R.string.IDC_RADIO_WritePasswordChange);
        labelIds.put("IDC_RADIO_WritePasswordDelete", R.string.IDC_RADIO_WritePasswordDelete);
        labelIds.put("IDC_EDIT_ChangeWritePasswdCur", R.string.IDC_EDIT_ChangeWritePasswdCur);
        labelIds.put("IDC_EDIT_ChangeWritePasswdNew", R.string.IDC_EDIT_ChangeWritePasswdNew);
        labelIds.put("IDC_EDIT_ChangeWritePasswdConfirm", R.string.IDC_EDIT_ChangeWritePasswdConfirm);
        labelIds.put("IDC_LABEL_PasswordConfirm", R.string.IDC_LABEL_PasswordConfirm);
        labelIds.put("IDC_EDIT_PasswordConfirm", R.string.IDC_EDIT_PasswordConfirm);
        labelIds.put("IDC_EDIT_PasswordConfirmHelp", R.string.IDC_EDIT_PasswordConfirmHelp);
        labelIds.put("IDC_BUTTON_ReadOnlyMode", R.string.IDC_BUTTON_ReadOnlyMode);
        // The key uses "Radio" in mixed case, unlike the all-caps RADIO used elsewhere. Both
        // spellings are taken literally.
        labelIds.put("IDC_Radio_ShiftCellsRight", R.string.IDC_Radio_ShiftCellsRight);
        labelIds.put("IDC_Radio_ShiftCellsDown", R.string.IDC_Radio_ShiftCellsDown);
        labelIds.put("IDC_Radio_InsertEntireRow", R.string.IDC_Radio_InsertEntireRow);
        labelIds.put("IDC_Radio_InsertEntireColumn", R.string.IDC_Radio_InsertEntireColumn);
        labelIds.put("IDC_Radio_Header", R.string.IDC_Radio_Header);
        labelIds.put("IDC_Radio_Footer", R.string.IDC_Radio_Footer);
        labelIds.put("IDC_Radio_FirstPages", R.string.IDC_Radio_FirstPages);
        labelIds.put("IDC_Radio_OddPages", R.string.IDC_Radio_OddPages);
        labelIds.put("IDC_Radio_EvenPages", R.string.IDC_Radio_EvenPages);
        labelIds.put("IDC_LIST_Bullets", R.string.IDC_LIST_Bullets);
        labelIds.put("IDC_LIST_Numbering", R.string.IDC_LIST_Numbering);
        labelIds.put("IDC_LIST_RecentBullets", R.string.IDC_LIST_RecentBullets);
        labelIds.put("IDC_LIST_RecentNumbering", R.string.IDC_LIST_RecentNumbering);
        labelIds.put("IDC_TAB_BulletsAndNumbering", R.string.IDC_TAB_BulletsAndNumbering);
        labelIds.put("IDC_LINEAR_RecentBulletsPanel", R.string.IDC_LINEAR_RecentBulletsPanel);
        labelIds.put("IDC_LINEAR_RecentNumberingPanel", R.string.IDC_LINEAR_RecentNumberingPanel);
        labelIds.put("IDC_CHECK_ShowAllEditingMarks", R.string.IDC_CHECK_ShowAllEditingMarks);
        labelIds.put("IDC_CHECK_InitEncoding", R.string.IDC_CHECK_InitEncoding);
        labelIds.put("IDC_CHECK_ShowObjectLocationSizeAngle", R.string.IDC_CHECK_ShowObjectLocationSizeAngle);
        labelIds.put("IDC_COMBO_SelectLanguage", R.string.IDC_COMBO_SelectLanguage);
        labelIds.put("IDC_CHECK_CreateBackupCopy", R.string.IDC_CHECK_CreateBackupCopy);
        labelIds.put("IDC_CHECK_AutoSaveWhenIdle", R.string.IDC_CHECK_AutoSaveWhenIdle);
        labelIds.put("IDC_SPIN_AutoSaveWhenIdle", R.string.IDC_SPIN_AutoSaveWhenIdle);
        labelIds.put("IDC_CHECK_AutoSaveAlways", R.string.IDC_CHECK_AutoSaveAlways);
        labelIds.put("IDC_SPIN_AutoSaveAlways", R.string.IDC_SPIN_AutoSaveAlways);
        labelIds.put("IDC_BUTTON_NextPage", R.string.IDC_BUTTON_NextPage);
        labelIds.put("IDC_BUTTON_Continuous", R.string.IDC_BUTTON_Continuous);
        labelIds.put("IDC_BUTTON_EvenPage", R.string.IDC_BUTTON_EvenPage);
        labelIds.put("IDC_BUTTON_OddPage", R.string.IDC_BUTTON_OddPage);
        labelIds.put("IDC_LABEL_Goto", R.string.IDC_LABEL_Goto);
        labelIds.put("IDC_LIST_Goto", R.string.IDC_LIST_Goto);
        labelIds.put("IDC_EDIT_Goto", R.string.IDC_EDIT_Goto);
        labelIds.put("IDC_COMBO_Goto_Bookmark", R.string.IDC_COMBO_Goto_Bookmark);
        labelIds.put("IDC_BUTTON_Previous", R.string.IDC_BUTTON_Previous);
        labelIds.put("IDC_BUTTON_Next", R.string.IDC_BUTTON_Next);
        labelIds.put("IDC_EDIT_GoToExample", R.string.IDC_EDIT_GoToExample);
        labelIds.put("IDC_LIST_AvailableFormats", R.string.IDC_LIST_AvailableFormats);
        labelIds.put("IDC_COMBO_Language", R.string.IDC_COMBO_Language);
        labelIds.put("IDC_CHECK_UseFullWidthCharacters", R.string.IDC_CHECK_UseFullWidthCharacters);
        labelIds.put("IDC_LABEL_CalendarType", R.string.IDC_LABEL_CalendarType);
        labelIds.put("IDC_COMBO_CalendarType", R.string.IDC_COMBO_CalendarType);
        labelIds.put("IDC_Status", R.string.IDC_Status);
        labelIds.put("IDC_NumStatus", R.string.IDC_NumStatus);
        labelIds.put("IDC_Desc", R.string.IDC_Desc);
        labelIds.put("IDC_ZoomCombo", R.string.IDC_ZoomCombo);
        labelIds.put("IDC_WS_OutlineAlphSpin", R.string.IDC_WS_OutlineAlphSpin);
        labelIds.put("IDC_WS_OutlineWidthSpin", R.string.IDC_WS_OutlineWidthSpin);
        labelIds.put("IDC_WS_OutlineDashStyleList", R.string.IDC_WS_OutlineDashStyleList);
        labelIds.put("IDC_WS_BeginArrowStyle", R.string.IDC_WS_BeginArrowStyle);
        labelIds.put("IDC_WS_BeginArrowSize", R.string.IDC_WS_BeginArrowSize);
        labelIds.put("IDC_WS_EndArrowStyle", R.string.IDC_WS_EndArrowStyle);
        labelIds.put("IDC_WS_EndArrowSize", R.string.IDC_WS_EndArrowSize);
        labelIds.put("IDC_WS_GradationPreset", R.string.IDC_WS_GradationPreset);
        labelIds.put("IDC_WS_ShapeAlpha", R.string.IDC_WS_ShapeAlpha);
        labelIds.put("IDC_WS_NeonAlpha", R.string.IDC_WS_NeonAlpha);
        labelIds.put("IDC_WS_NeonSize", R.string.IDC_WS_NeonSize);
        labelIds.put("IDC_ShapeWS_Tab", R.string.IDC_ShapeWS_Tab);
        labelIds.put("IDC_WS_Gallery", R.string.IDC_WS_Gallery);
        labelIds.put("IDC_ShapeWS_Tab_Style", R.string.IDC_ShapeWS_Tab_Style);
        labelIds.put("IDC_WS_ShapeStyleList", R.string.IDC_WS_ShapeStyleList);
        labelIds.put("IDC_WS_GradationPresetButton", R.string.IDC_WS_GradationPresetButton);
        labelIds.put("IDC_WS_GradationDirectionButton", R.string.IDC_WS_GradationDirectionButton);
        labelIds.put("IDC_WS_BeginArrowStyleButton", R.string.IDC_WS_BeginArrowStyleButton);
        labelIds.put("IDC_WS_BeginArrowSizeButton", R.string.IDC_WS_BeginArrowSizeButton);
        labelIds.put("IDC_WS_EndArrowStyleButton", R.string.IDC_WS_EndArrowStyleButton);
        labelIds.put("IDC_WS_EndArrowSizeButton", R.string.IDC_WS_EndArrowSizeButton);
        labelIds.put("IDC_WS_ShapeShadowList", R.string.IDC_WS_ShapeShadowList);
        labelIds.put("IDC_WS_ShapeReflectionList", R.string.IDC_WS_ShapeReflectionList);
        labelIds.put("IDC_WS_ShapeGlowList", R.string.IDC_WS_ShapeGlowList);
        labelIds.put("IDC_WS_ShapeSoftEdgeList", R.string.IDC_WS_ShapeSoftEdgeList);
        labelIds.put("IDC_WS_OrderLast", R.string.IDC_WS_OrderLast);
        labelIds.put("IDC_WS_OrderBack", R.string.IDC_WS_OrderBack);
        labelIds.put("IDC_WS_OrderFront", R.string.IDC_WS_OrderFront);
        labelIds.put("IDC_WS_OrderFirst", R.string.IDC_WS_OrderFirst);
        labelIds.put("IDC_WS_CompoundType", R.string.IDC_WS_CompoundType);
        labelIds.put("IDC_WS_CompoundTypeButton", R.string.IDC_WS_CompoundTypeButton);
        labelIds.put("IDC_WS_JoinType", R.string.IDC_WS_JoinType);
        labelIds.put("IDC_WS_JoinTypeButton", R.string.IDC_WS_JoinTypeButton);
        labelIds.put("IDC_InsertWS_Tab", R.string.IDC_InsertWS_Tab);
        labelIds.put("IDC_EditToolBox_InsertTable", R.string.IDC_EditToolBox_InsertTable);
        labelIds.put("IDC_EditWS_Tab", R.string.IDC_EditWS_Tab);
        labelIds.put("IDC_SPIN_TopMargin", R.string.IDC_SPIN_TopMargin);
        labelIds.put("IDC_SPIN_LeftMargin", R.string.IDC_SPIN_LeftMargin);
        labelIds.put("IDC_SPIN_BottomMargin", R.string.IDC_SPIN_BottomMargin);
        labelIds.put("IDC_SPIN_RightMargin", R.string.IDC_SPIN_RightMargin);
        labelIds.put("IDC_SPIN_CellSpacing", R.string.IDC_SPIN_CellSpacing);
        labelIds.put("IDC_CHECK_AllowCellSpacing", R.string.IDC_CHECK_AllowCellSpacing);
        labelIds.put("IDC_CHECK_SameAsTheWholeTable", R.string.IDC_CHECK_SameAsTheWholeTable);
        labelIds.put("IDC_EDIT_BookmarkName", R.string.IDC_EDIT_BookmarkName);
        labelIds.put("IDC_LIST_BookmarkList", R.string.IDC_LIST_BookmarkList);
        labelIds.put("IDC_RADIO_Name", R.string.IDC_RADIO_Name);
        labelIds.put("IDC_RADIO_Location", R.string.IDC_RADIO_Location);
        labelIds.put("IDC_CHECK_HiddenBookmarks", R.string.IDC_CHECK_HiddenBookmarks);
        labelIds.put("IDC_BUTTON_AddBookmark", R.string.IDC_BUTTON_AddBookmark);
        labelIds.put("IDC_BUTTON_DeleteBookmark", R.string.IDC_BUTTON_DeleteBookmark);
        labelIds.put("IDC_LABEL_AuthorAndInitial", R.string.IDC_LABEL_AuthorAndInitial);
        labelIds.put("IDC_BUTTON_PrevComment", R.string.IDC_BUTTON_PrevComment);
        labelIds.put("IDC_BUTTON_NextComment", R.string.IDC_BUTTON_NextComment);
        labelIds.put("IDC_EDIT_Comment", R.string.IDC_EDIT_Comment);
        labelIds.put("IDC_LIST_ShowAllMemoList", R.string.IDC_LIST_ShowAllMemoList);
        labelIds.put("IDC_LIST_CommentList", R.string.IDC_LIST_CommentList);
        labelIds.put("IDC_RecentShape", R.string.IDC_RecentShape);
        labelIds.put("IDC_Toc_TableOfContents", R.string.IDC_Toc_TableOfContents);
        labelIds.put("IDC_Toc_TabType", R.string.IDC_Toc_TabType);
        labelIds.put("IDC_Toc_ShowPageNumbers", R.string.IDC_Toc_ShowPageNumbers);
        labelIds.put("IDC_Toc_RightAlignPageNumbers", R.string.IDC_Toc_RightAlignPageNumbers);
        labelIds.put("IDC_Toc_TabLeader", R.string.IDC_Toc_TabLeader);
        labelIds.put("IDC_Toc_General", R.string.IDC_Toc_General);
        labelIds.put("IDC_Toc_ShowLevels", R.string.IDC_Toc_ShowLevels);
        labelIds.put("IDC_Toc_OutlineLevels", R.string.IDC_Toc_OutlineLevels);
        labelIds.put("IDC_Toc_UpdatePageNumbersOnly", R.string.IDC_Toc_UpdatePageNumbersOnly);
        // This key uses the IDS_ prefix although the keys around it use IDC_Toc_.
        // "IDC_Toc_UpdateEntireTable" would return null.
        labelIds.put("IDS_Toc_UpdateEntireTable", R.string.IDS_Toc_UpdateEntireTable);
        labelIds.put("IDC_CHECK_RemoveCropArea", R.string.IDC_CHECK_RemoveCropArea);
        labelIds.put("IDC_CHECK_SaveAsScreen", R.string.IDC_CHECK_SaveAsScreen);
        labelIds.put("IDC_BUTTON_PageBorderNone", R.string.IDC_BUTTON_PageBorderNone);
        labelIds.put("IDC_BUTTON_PageBorderBox", R.string.IDC_BUTTON_PageBorderBox);
        labelIds.put("IDC_LIST_PageBorderLineType", R.string.IDC_LIST_PageBorderLineType);
        labelIds.put("IDC_COLORBUTTON_PageBorderColor", R.string.IDC_COLORBUTTON_PageBorderColor);
        labelIds.put("IDC_COLORPICKER_PageBorderColor", R.string.IDC_COLORPICKER_PageBorderColor);
        labelIds.put("IDC_BUTTON_PageBorderWidth", R.string.IDC_BUTTON_PageBorderWidth);
        labelIds.put("IDC_LIST_PageBorderWidth", R.string.IDC_LIST_PageBorderWidth);
        labelIds.put("IDC_COMBO_PageBorderApplyTo", R.string.IDC_COMBO_PageBorderApplyTo);
        labelIds.put("IDC_COMBO_Insertion", R.string.IDC_COMBO_Insertion);
        labelIds.put("IDC_COMBO_Insertion_ColorOption", R.string.IDC_COMBO_Insertion_ColorOption);
        labelIds.put("IDC_BUTTON_InsertionColor", R.string.IDC_BUTTON_InsertionColor);
        labelIds.put("IDC_COLORPICKER_InsertionColor", R.string.IDC_COLORPICKER_InsertionColor);
        labelIds.put("IDC_COMBO_Delete", R.string.IDC_COMBO_Delete);
        labelIds.put("IDC_COMBO_Delete_ColorOption", R.string.IDC_COMBO_Delete_ColorOption);
        labelIds.put("IDC_BUTTON_DeleteColor", R.string.IDC_BUTTON_DeleteColor);
        labelIds.put("IDC_COLORPICKER_DeleteColor", R.string.IDC_COLORPICKER_DeleteColor);
        labelIds.put("IDC_BUTTON_MemoColor", R.string.IDC_BUTTON_MemoColor);
        labelIds.put("IDC_COMBO_Memo_ColorOption", R.string.IDC_COMBO_Memo_ColorOption);
        labelIds.put("IDC_COLORPICKER_MemoColor", R.string.IDC_COLORPICKER_MemoColor);
        labelIds.put("IDC_COMBO_ChangedLine", R.string.IDC_COMBO_ChangedLine);
        labelIds.put("IDC_COMBO_ChangedLine_ColorOption", R.string.IDC_COMBO_ChangedLine_ColorOption);
        labelIds.put("IDC_BUTTON_ChangedLineColor", R.string.IDC_BUTTON_ChangedLineColor);
        labelIds.put("IDC_COLORPICKER_ChangedLineColor", R.string.IDC_COLORPICKER_ChangedLineColor);
        labelIds.put("IDC_BUTTON_InsertedCellColor", R.string.IDC_BUTTON_InsertedCellColor);
        labelIds.put("IDC_COMBO_InsertedCell_ColorOption", R.string.IDC_COMBO_InsertedCell_ColorOption);
        labelIds.put("IDC_BUTTON_NoneColorInsertCell", R.string.IDC_BUTTON_NoneColorInsertCell);
        labelIds.put("IDC_COLORPICKER_InsertedCellColor", R.string.IDC_COLORPICKER_InsertedCellColor);
        labelIds.put("IDC_BUTTON_MergedCellColor", R.string.IDC_BUTTON_MergedCellColor);
        labelIds.put("IDC_COMBO_MergedCell_ColorOption", R.string.IDC_COMBO_MergedCell_ColorOption);
        labelIds.put("IDC_BUTTON_NoneColorMergedCell", R.string.IDC_BUTTON_NoneColorMergedCell);
        labelIds.put("IDC_COLORPICKER_MergedCellColor", R.string.IDC_COLORPICKER_MergedCellColor);
        labelIds.put("IDC_BUTTON_DeletedCellColor", R.string.IDC_BUTTON_DeletedCellColor);
        labelIds.put("IDC_COMBO_DeletedCell_ColorOption", R.string.IDC_COMBO_DeletedCell_ColorOption);
        labelIds.put("IDC_BUTTON_NoneColorDeletedCell", R.string.IDC_BUTTON_NoneColorDeletedCell);
        labelIds.put("IDC_COLORPICKER_DeletedCellColor", R.string.IDC_COLORPICKER_DeletedCellColor);
        labelIds.put("IDC_BUTTON_SplitCellColor", R.string.IDC_BUTTON_SplitCellColor);
        labelIds.put("IDC_COMBO_SplitCell_ColorOption", R.string.IDC_COMBO_SplitCell_ColorOption);
        labelIds.put("IDC_BUTTON_NoneColorSplitCell", R.string.IDC_BUTTON_NoneColorSplitCell);
        labelIds.put("IDC_COLORPICKER_SplitCellColor", R.string.IDC_COLORPICKER_SplitCellColor);
        labelIds.put("IDC_COMBO_UseBalloons", R.string.IDC_COMBO_UseBalloons);
        labelIds.put("IDC_COMBO_BalloonMargin", R.string.IDC_COMBO_BalloonMargin);
        labelIds.put("IDC_SPIN_PreferredWidth", R.string.IDC_SPIN_PreferredWidth);
        labelIds.put("IDC_CHECK_ShowConnectLine", R.string.IDC_CHECK_ShowConnectLine);
        labelIds.put("IDC_CHECK_TrackFormatting", R.string.IDC_CHECK_TrackFormatting);
        labelIds.put("IDC_COMBO_Formatting", R.string.IDC_COMBO_Formatting);
        labelIds.put("IDC_COMBO_Formatting_ColorOption", R.string.IDC_COMBO_Formatting_ColorOption);
        labelIds.put("IDC_BUTTON_FormattingColor", R.string.IDC_BUTTON_FormattingColor);
        labelIds.put("IDC_COLORPICKER_FormattingColor", R.string.IDC_COLORPICKER_FormattingColor);
        labelIds.put("IDC_LABEL_ChangedLinePrev", R.string.IDC_LABEL_ChangedLinePrev);
        labelIds.put("IDC_PrintPreviewClose", R.string.IDC_PrintPreviewClose);
        labelIds.put("IDC_PrintPreviewPrint", R.string.IDC_PrintPreviewPrint);
        // The key uses "Button" in mixed case, unlike the all-caps BUTTON elsewhere. Lookups must
        // match this spelling.
        labelIds.put("IDC_Button_ApplyToText", R.string.IDC_Button_ApplyToText);
        labelIds.put("IDC_Button_ApplyToPara", R.string.IDC_Button_ApplyToPara);
        labelIds.put("IDC_Button_ApplyToCell", R.string.IDC_Button_ApplyToCell);
        labelIds.put("IDC_Button_ApplyToTable", R.string.IDC_Button_ApplyToTable);
        labelIds.put("IDC_Button_DeleteShading", R.string.IDC_Button_DeleteShading);
        labelIds.put("IDC_COLORBUTTON_Shading", R.string.IDC_COLORBUTTON_Shading);
        labelIds.put("IDC_COLORPICKER_Shading", R.string.IDC_COLORPICKER_Shading);
        labelIds.put("IDC_TextToSpeechClose", R.string.IDC_TextToSpeechClose);
        labelIds.put("IDC_WS_ShapeStyleHeader", R.string.IDC_WS_ShapeStyleHeader);
        labelIds.put("IDC_WS_ChartStyleHeader", R.string.IDC_WS_ChartStyleHeader);
        labelIds.put("IDC_WS_TableStyleHeader", R.string.IDC_WS_TableStyleHeader);
        labelIds.put("IDC_WS_Shape_TextAlignmentGroup", R.string.IDC_WS_Shape_TextAlignmentGroup);
        labelIds.put("IDC_WS_Table_TextAlignmentGroup", R.string.IDC_WS_Table_TextAlignmentGroup);
        // IDS_ keys resume after the IDC_ run. Prefix changes within this method only change
        // spelling, never how entries are stored.
        labelIds.put("IDS_Delete", R.string.IDS_Delete);
        labelIds.put("IDS_FreeDrawUndo", R.string.IDS_FreeDrawUndo);
        labelIds.put("IDS_GridGuidelineDlg", R.string.IDS_GridGuidelineDlg);
        labelIds.put("IDS_CancelHideCol", R.string.IDS_CancelHideCol);
        labelIds.put("IDS_ColWidthIncDecDlg", R.string.IDS_ColWidthIncDecDlg);
        labelIds.put("IDS_SetKumimoji", R.string.IDS_SetKumimoji);
        labelIds.put("IDS_SaveAsPDFDlg", R.string.IDS_SaveAsPDFDlg);
        labelIds.put("IDS_VertChartAssistGrid", R.string.IDS_VertChartAssistGrid);
        labelIds.put("IDS_ZoomWidth", R.string.IDS_ZoomWidth);
        labelIds.put("IDS_TableOptionHeaderCol", R.string.IDS_TableOptionHeaderCol);
        labelIds.put("IDS_VertChartGrid", R.string.IDS_VertChartGrid);
        labelIds.put("IDS_EmptyBrush", R.string.IDS_EmptyBrush);
        labelIds.put("IDS_FindDlg", R.string.IDS_FindDlg);
        labelIds.put("IDS_NoneChartLegend", R.string.IDS_NoneChartLegend);
        labelIds.put("IDS_AlignCenter", R.string.IDS_AlignCenter);
        labelIds.put("IDS_VertChartAxisTitle", R.string.IDS_VertChartAxisTitle);
        labelIds.put("IDS_ShapeBevelList", R.string.IDS_ShapeBevelList);
        labelIds.put("IDS_SendFileDlg", R.string.IDS_SendFileDlg);
        labelIds.put("IDS_HeaderList", R.string.IDS_HeaderList);
        labelIds.put("IDS_AlignLeft", R.string.IDS_AlignLeft);
        labelIds.put("IDS_TextShadow", R.string.IDS_TextShadow);
        labelIds.put("IDS_InsertSymbolDlg", R.string.IDS_InsertSymbolDlg);
        labelIds.put("IDS_ToggleGuideline", R.string.IDS_ToggleGuideline);
        labelIds.put("IDS_AlignHorizSpaceEqual", R.string.IDS_AlignHorizSpaceEqual);
        labelIds.put("IDS_OriginPicture", R.string.IDS_OriginPicture);
        labelIds.put("IDS_ShowChartDataLabel", R.string.IDS_ShowChartDataLabel);
        labelIds.put("IDS_ProtectionSheetDlg", R.string.IDS_ProtectionSheetDlg);
        labelIds.put("IDS_ToHanjaDlg", R.string.IDS_ToHanjaDlg);
        labelIds.put("IDS_TogglePageNumber", R.string.IDS_TogglePageNumber);
        labelIds.put("IDS_UsefulSentenceCreatePeople", R.string.IDS_UsefulSentenceCreatePeople);
        labelIds.put("IDS_UsefulSentenceLastSaveDate", R.string.IDS_UsefulSentenceLastSaveDate);
        labelIds.put("IDS_ColumnList", R.string.IDS_ColumnList);
        labelIds.put("IDS_SpecialPasteDlg", R.string.IDS_SpecialPasteDlg);
        labelIds.put("IDS_NumberBulletList", R.string.IDS_NumberBulletList);
        labelIds.put("IDS_PageNumberList", R.string.IDS_PageNumberList);
        labelIds.put("IDS_NoTableStyle", R.string.IDS_NoTableStyle);
        labelIds.put("IDS_HideRow", R.string.IDS_HideRow);
        // A repeat of IDS_SelectCell with the same id. The map still holds one entry for this key.
        labelIds.put("IDS_SelectCell", R.string.IDS_SelectCell);
        labelIds.put("IDS_UsefulSentenceDlg", R.string.IDS_UsefulSentenceDlg);
        labelIds.put("IDS_UsefulSentenceCentralWord", R.string.IDS_UsefulSentenceCentralWord);
        labelIds.put("IDS_Underline", R.string.IDS_Underline);
        labelIds.put("IDS_RowHeightIncDecDlg", R.string.IDS_RowHeightIncDecDlg);
        labelIds.put("IDS_Rotate90", R.string.IDS_Rotate90);
        labelIds.put("IDS_LowContrastList", R.string.IDS_LowContrastList);
        labelIds.put("IDS_InsertFreeDraw", R.string.IDS_InsertFreeDraw);
        // A repeat of IDS_ShareText with the same id. After this put the key still maps to that
        // single id.
        labelIds.put("IDS_ShareText", R.string.IDS_ShareText);
        labelIds.put("IDS_WordshopDlg", R.string.IDS_WordshopDlg);
        labelIds.put("IDS_TableBorder", R.string.IDS_TableBorder);
        labelIds.put("IDS_TableOptionHeaderRow", R.string.IDS_TableOptionHeaderRow);
        labelIds.put("IDS_ShowAllMemo", R.string.IDS_ShowAllMemo);
        labelIds.put("IDS_HyperlinkDlg", R.string.IDS_HyperlinkDlg);
        labelIds.put("IDS_InsertRow", R.string.IDS_InsertRow);
        labelIds.put("IDS_InsertHorizTextBox", R.string.IDS_InsertHorizTextBox);
        // Because some keys are put twice, the map's size() ends up smaller than the number of put
        // calls in this method. Count distinct keys when checking that every resource was
        // registered.
        labelIds.put("IDS_Subscript", R.string.IDS_Subscript);
    }

    // Registers one command definition per addCommand call into a single
    // Commands entry and appends it to this.commands. Arguments are:
    // (commandList, identifier, string resource, type, large icon, small icon,
    // actor name, updater name, group actor, flag, flag).
    private void buildCommands() {
        // A new Commands is created on every call, so entries from one call are never added into
        // the object built by an earlier call.
        Commands commandList = new Commands();
        addCommand(commandList, "DictionaryLanguagePO", -1, null, -1, -1, "DictionaryLanguagePOActor", "DictionaryLanguagePOUpdater", "FileActor", false, false);
        addCommand(commandList, "ShowAllMemoList", -1, "List", -1, -1, "ShowAllMemoListActor", "ShowAllMemoListUpdater", "InsertActor", false, false);
        // Left, Right and Home carry string resources. Up, Down, End and all the Shift and Control
        // variants pass -1 for the string.
        addCommand(commandList, "Left", R.string.IDS_Left, null, -1, -1, "LeftActor", "LeftUpdater", "MoveActor", false, false);
        addCommand(commandList, "OtherAuthors", R.string.IDS_OtherAuthors, null, -1, -1, "OtherAuthorsActor", "OtherAuthorsUpdater", "ReviewActor", false, false);
        // NoParaDeco shares the sm_paraboth small icon with ParaJustify further down. Replacing
        // that drawable changes both entries.
        addCommand(commandList, "NoParaDeco", R.string.IDS_NoParaDeco, null, -1, R.drawable.sm_paraboth, "NoParaDecoActor", "NoParaDecoUpdater", "FormatActor", false, false);
        // The string is IDS_TableOfContents and the icons are lg_tableofcontents and
        // sm_tableofcontents. None of them carries the Dlg suffix of the identifier.
        addCommand(commandList, "TableOfContentsDlg", R.string.IDS_TableOfContents, null, R.drawable.lg_tableofcontents, R.drawable.sm_tableofcontents, "TableOfContentsDlgActor", "TableOfContentsDlgUpdater", "InsertActor", false, false);
        addCommand(commandList, "TextToSpeech", R.string.IDS_TextToSpeech, null, -1, R.drawable.sm_texttospeech, "TextToSpeechActor", "TextToSpeechUpdater", "ReviewActor", false, false);
        addCommand(commandList, "PageMarginNarrow", R.string.IDS_PageMarginNarrow, null, -1, R.drawable.sm_pagemarginnarrow, "PageMarginNarrowActor", "PageMarginNarrowUpdater", "ViewActor", false, false);
        addCommand(commandList, "WsNeonAlphaSpin", -1, null, -1, -1, "WsNeonAlphaSpinActor", "WsNeonAlphaSpinUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "ZoomWidth", R.string.IDS_ZoomWidth, null, R.drawable.lg_zoomwidth, R.drawable.sm_zoomwidth, "ZoomWidthActor", "ZoomWidthUpdater", "ViewActor", false, false);
        addCommand(commandList, "ChangeTrackingOptionsDlg", R.string.IDS_ChangeTrackingOptionsDlg, null, -1, -1, "ChangeTrackingOptionsDlgActor", "ChangeTrackingOptionsDlgUpdater", "ReviewActor", false, false);
        // ToggleTab is the first entry to pass true as the last flag. Only seven entries in this
        // method do so: ToggleTab, ToggleFormatSymbol, ToggleAnnotation, InsertFootnote,
        // ParaDecoSpace, ParaDecoBody and ToggleParagraph. The flag before it is false for every
        // entry here.
        addCommand(commandList, "ToggleTab", R.string.IDS_ToggleTab, null, R.drawable.lg_toggletab, R.drawable.sm_toggletab, "ToggleTabActor", "ToggleTabUpdater", "ViewActor", false, true);
        addCommand(commandList, "HyperbolicFuncList", -1, null, -1, -1, "HyperbolicFuncListActor", "HyperbolicFuncListUpdater", "EquationActor", false, false);
        // CellAlignmentBottomCenter uses sm_wsalignmentbottomcentered. CellAlignmentCenter and
        // CellAlignmentTopCenter likewise use ws-named drawables. The other six cell alignments
        // use sm_cellalignment drawables, so a search for cellalignment icons alone misses these
        // three.
        addCommand(commandList, "CellAlignmentBottomCenter", R.string.IDS_CellAlignmentBottomCenter, null, -1, R.drawable.sm_wsalignmentbottomcentered, "CellAlignmentBottomCenterActor", "CellAlignmentBottomCenterUpdater", "TableActor", false, false);
        addCommand(commandList, "LineSpaceSpin", -1, null, -1, -1, "LineSpaceSpinActor", "LineSpaceSpinUpdater", "EditActor", false, false);
        addCommand(commandList, "AlignCenter", R.string.IDS_AlignCenter, null, -1, R.drawable.sm_aligncenter, "AlignCenterActor", "AlignCenterUpdater", "ShapeActor", false, false);
        addCommand(commandList, "DotsList", -1, null, -1, -1, "DotsListActor", "DotsListUpdater", "EquationActor", false, false);
        addCommand(commandList, "PageBorderPenWidthStyleList", -1, null, -1, -1, "PageBorderPenWidthStyleListActor", "PageBorderPenWidthStyleListUpdater", "ViewActor", false, false);
        // PageMarginNormal has a string but no small icon. PageMarginNarrow, PageMarginWide and
        // PageMarginModerate each pass their own sm_pagemargin drawable.
        addCommand(commandList, "PageMarginNormal", R.string.IDS_PageMarginNormal, null, -1, -1, "PageMarginNormalActor", "PageMarginNormalUpdater", "ViewActor", false, false);
        addCommand(commandList, "PageBorderBoxButton", -1, null, -1, -1, "PageBorderBoxButtonActor", "PageBorderBoxButtonUpdater", "ViewActor", false, false);
        addCommand(commandList, "PreviewClose", -1, null, R.drawable.lg_exit, R.drawable.sm_exit, "PreviewCloseActor", "PreviewCloseUpdater", "FileActor", false, false);
        addCommand(commandList, "HighlightList", -1, null, -1, -1, "HighlightListActor", "HighlightListUpdater", "EditActor", false, false);
        addCommand(commandList, "FirstColumn", R.string.IDS_FirstColumn, null, -1, -1, "FirstColumnActor", "FirstColumnUpdater", "TableActor", false, false);
        addCommand(commandList, "ColumnOptionDlg", -1, null, -1, -1, "ColumnOptionDlgActor", "ColumnOptionDlgUpdater", "FormatActor", false, false);
        addCommand(commandList, "PageMarginLeftSpin", -1, null, -1, -1, "PageMarginLeftSpinActor", "PageMarginLeftSpinUpdater", "ViewActor", false, false);
        addCommand(commandList, "DisplayForReviewOptionCombo", -1, null, -1, -1, "DisplayForReviewOptionComboActor", "DisplayForReviewOptionComboUpdater", "ReviewActor", false, false);
        addCommand(commandList, "CellAlignmentCenterRight", R.string.IDS_CellAlignmentCenterRight, null, -1, R.drawable.sm_cellalignmentcenterright, "CellAlignmentCenterRightActor", "CellAlignmentCenterRightUpdater", "TableActor", false, false);
        // InitEncoding is the only entry with a large icon but -1 in the small-icon slot.
        addCommand(commandList, "InitEncoding", -1, null, R.drawable.lg_initencoding, -1, "InitEncodingActor", "InitEncodingUpdater", "FileActor", false, false);
        addCommand(commandList, "AlignLeft", R.string.IDS_AlignLeft, null, -1, R.drawable.sm_alignleft, "AlignLeftActor", "AlignLeftUpdater", "ShapeActor", false, false);
        addCommand(commandList, "CellAlignmentTopLeft", R.string.IDS_CellAlignmentTopLeft, null, -1, R.drawable.sm_cellalignmenttopleft, "CellAlignmentTopLeftActor", "CellAlignmentTopLeftUpdater", "TableActor", false, false);
        addCommand(commandList, "ParaDirectionCombo", -1, null, -1, -1, "ParaDirectionComboActor", "ParaDirectionComboUpdater", "EditActor", false, false);
        addCommand(commandList, "PageMarginGutterSpin", -1, null, -1, -1, "PageMarginGutterSpinActor", "PageMarginGutterSpinUpdater", "ViewActor", false, false);
        addCommand(commandList, "RightWithShift", -1, null, -1, -1, "RightWithShiftActor", "RightWithShiftUpdater", "MoveActor", false, false);
        addCommand(commandList, "ProofreadMarkToolBox", -1, null, -1, -1, "ProofreadMarkToolBoxActor", "ProofreadMarkToolBoxUpdater", "EditActor", false, false);
        addCommand(commandList, "InLineWithText", R.string.IDS_InLineWithText, null, -1, R.drawable.sm_inlinewithtext, "InLineWithTextActor", "InLineWithTextUpdater", "ShapeActor", false, false);
        addCommand(commandList, "TotalColumn", R.string.IDS_TotalColumn, null, -1, -1, "TotalColumnActor", "TotalColumnUpdater", "TableActor", false, false);
        addCommand(commandList, "ShadingApplyToCombo", -1, null, -1, -1, "ShadingApplyToComboActor", "ShadingApplyToComboUpdater", "EditActor", false, false);
        addCommand(commandList, "OverAndUnderbarsList", -1, null, -1, -1, "OverAndUnderbarsListActor", "OverAndUnderbarsListUpdater", "EquationActor", false, false);
        addCommand(commandList, "FreeDrawSolidPenList", -1, null, -1, -1, "FreeDrawSolidPenListActor", "FreeDrawSolidPenListUpdater", "FreeDrawActor", false, false);
        addCommand(commandList, "LetterLikeSymbolList", -1, null, -1, -1, "LetterLikeSymbolListActor", "LetterLikeSymbolListUpdater", "EquationActor", false, false);
        addCommand(commandList, "BulletsList", -1, null, -1, -1, "BulletsListActor", "BulletsListUpdater", "FormatActor", false, false);
        addCommand(commandList, "SeniorityRelationalOperatorSymbolList", -1, null, -1, -1, "SeniorityRelationalOperatorSymbolListActor", "SeniorityRelationalOperatorSymbolListUpdater", "EquationActor", false, false);
        addCommand(commandList, "ToggleFormatSymbol", R.string.IDS_ToggleFormatSymbol, null, R.drawable.lg_toggleformatsymbol, R.drawable.sm_toggleformatsymbol, "ToggleFormatSymbolActor", "ToggleFormatSymbolUpdater", "ViewActor", false, true);
        addCommand(commandList, "Footer", R.string.IDS_Footer, null, -1, -1, "FooterActor", "FooterUpdater", "InsertActor", false, false);
        addCommand(commandList, "CellAlignmentCenterLeft", R.string.IDS_CellAlignmentCenterLeft, null, -1, R.drawable.sm_cellalignmentcenterleft, "CellAlignmentCenterLeftActor", "CellAlignmentCenterLeftUpdater", "TableActor", false, false);
        // EscapeKey and BackKey are the only entries in the KeyInputActor group. Cursor and page
        // movement keys use MoveActor.
        addCommand(commandList, "EscapeKey", -1, null, -1, -1, "EscapeKeyActor", "EscapeKeyUpdater", "KeyInputActor", false, false);
        addCommand(commandList, "SummationList", -1, null, -1, -1, "SummationListActor", "SummationListUpdater", "EquationActor", false, false);
        addCommand(commandList, "SparseMatricesList", -1, null, -1, -1, "SparseMatricesListActor", "SparseMatricesListUpdater", "EquationActor", false, false);
        addCommand(commandList, "RejectAllChangesInDoc", R.string.IDS_RejectAllChangesInDoc, null, -1, -1, "RejectAllChangesInDocActor", "RejectAllChangesInDocUpdater", "ReviewActor", false, false);
        addCommand(commandList, "UnderlineStyleList", -1, null, -1, -1, "UnderlineStyleListActor", "UnderlineStyleListUpdater", "EditActor", false, false);
        addCommand(commandList, "RecentNumberingList", R.string.IDS_RecentNumberingList, null, -1, -1, "RecentNumberingListActor", "RecentNumberingListUpdater", "FormatActor", false, false);
        addCommand(commandList, "SpacingAfterSpin", -1, null, -1, -1, "SpacingAfterSpinActor", "SpacingAfterSpinUpdater", "EditActor", false, false);
        addCommand(commandList, "SelectCell", R.string.IDS_SelectCell, null, R.drawable.lg_selectcell, R.drawable.sm_selectcell, "SelectCellActor", "SelectCellUpdater", "TableActor", false, false);
        addCommand(commandList, "ShadingApplyToPara", -1, null, -1, -1, "ShadingApplyToParaActor", "ShadingApplyToParaUpdater", "EditActor", false, false);
        addCommand(commandList, "PageMarginList", -1, null, -1, -1, "PageMarginListActor", "PageMarginListUpdater", "ViewActor", false, false);
        addCommand(commandList, "BehindText", R.string.IDS_BehindText, null, -1, R.drawable.sm_behindtext, "BehindTextActor", "BehindTextUpdater", "ShapeActor", false, false);
        addCommand(commandList, "ColumnOne", R.string.IDS_ColumnOne, null, -1, R.drawable.sm_columnone, "ColumnOneActor", "ColumnOneUpdater", "FormatActor", false, false);
        addCommand(commandList, "BasicInfiniteOperatorSymbolList", -1, null, -1, -1, "BasicInfiniteOperatorSymbolListActor", "BasicInfiniteOperatorSymbolListUpdater", "EquationActor", false, false);
        addCommand(commandList, "Camera", R.string.IDS_Camera, null, -1, -1, "CameraActor", "CameraUpdater", "InsertActor", false, false);
        addCommand(commandList, "TotalsRow", R.string.IDS_TotalsRow, null, -1, -1, "TotalsRowActor", "TotalsRowUpdater", "TableActor", false, false);
        addCommand(commandList, "PageMarginHeaderSpin", -1, null, -1, -1, "PageMarginHeaderSpinActor", "PageMarginHeaderSpinUpdater", "ViewActor", false, false);
        // ParaJustify has no string resource but reuses the sm_paraboth icon from NoParaDeco, so
        // the two show the same small icon.
        addCommand(commandList, "ParaJustify", -1, null, -1, R.drawable.sm_paraboth, "ParaJustifyActor", "ParaJustifyUpdater", "FormatActor", false, false);
        addCommand(commandList, "ShareText", R.string.IDS_ShareText, null, -1, R.drawable.sm_sharetext, "ShareTextActor", "ShareTextUpdater", "EditActor", false, false);
        addCommand(commandList, "ColumnRight", R.string.IDS_ColumnRight, null, -1, R.drawable.sm_columnright, "ColumnRightActor", "ColumnRightUpdater", "FormatActor", false, false);
        addCommand(commandList, "CellAlignmentBottomRight", R.string.IDS_CellAlignmentBottomRight, null, -1, R.drawable.sm_cellalignmentbottomright, "CellAlignmentBottomRightActor", "CellAlignmentBottomRightUpdater", "TableActor", false, false);
        addCommand(commandList, "CommonAccentObjectList", -1, null, -1, -1, "CommonAccentObjectListActor", "CommonAccentObjectListUpdater", "EquationActor", false, false);
        addCommand(commandList, "DisplayFinalMarkup", -1, null, -1, -1, "DisplayFinalMarkupActor", "DisplayFinalMarkupUpdater", "ReviewActor", false, false);
        addCommand(commandList, "TextDirectionVertical", -1, null, -1, -1, "TextDirectionVerticalActor", "TextDirectionVerticalUpdater", "ViewActor", false, false);
        addCommand(commandList, "End", -1, null, -1, -1, "EndActor", "EndUpdater", "MoveActor", false, false);
        addCommand(commandList, "DictionaryLanguageKO", -1, null, -1, -1, "DictionaryLanguageKOActor", "DictionaryLanguageKOUpdater", "FileActor", false, false);
        addCommand(commandList, "UnionsAndIntersectionsList", -1, null, -1, -1, "UnionsAndIntersectionsListActor", "UnionsAndIntersectionsListUpdater", "EquationActor", false, false);
        addCommand(commandList, "IdentityMatricesList", -1, null, -1, -1, "IdentityMatricesListActor", "IdentityMatricesListUpdater", "EquationActor", false, false);
        addCommand(commandList, "InsertHorizTextBox", R.string.IDS_InsertHorizTextBox, null, R.drawable.lg_inserthoriztextbox, R.drawable.sm_inserthoriztextbox, "InsertHorizTextBoxActor", "InsertHorizTextBoxUpdater", "InsertActor", false, false);
        addCommand(commandList, "EndArrowStyleList", -1, null, -1, -1, "EndArrowStyleListActor", "EndArrowStyleListUpdater", "ShapeWSActor", false, false);
        // The four SectionBreak entries pass -1 for the string and large icon. Each has its own
        // sm_sectionbreak small icon.
        addCommand(commandList, "SectionBreakOddPage", -1, null, -1, R.drawable.sm_sectionbreakoddpage, "SectionBreakOddPageActor", "SectionBreakOddPageUpdater", "FormatActor", false, false);
        // WriteStyleList takes its icons from lg_styledlg and sm_styledlg. WriteStyleDlg further
        // down passes -1 for every resource.
        addCommand(commandList, "WriteStyleList", R.string.IDS_WriteStyleList, null, R.drawable.lg_styledlg, R.drawable.sm_styledlg, "WriteStyleListActor", "WriteStyleListUpdater", "FormatActor", false, false);
        addCommand(commandList, "OutlineLevelCombo", -1, null, -1, -1, "OutlineLevelComboActor", "OutlineLevelComboUpdater", "EditActor", false, false);
        addCommand(commandList, "GreekUpperLettersSymbolList", -1, null, -1, -1, "GreekUpperLettersSymbolListActor", "GreekUpperLettersSymbolListUpdater", "EquationActor", false, false);
        addCommand(commandList, "IndentLeftSpin", -1, null, -1, -1, "IndentLeftSpinActor", "IndentLeftSpinUpdater", "EditActor", false, false);
        addCommand(commandList, "ShadingColorPicker", -1, null, -1, -1, "ShadingColorPickerActor", "ShadingColorPickerUpdater", "EditActor", false, false);
        addCommand(commandList, "UpdateToc", R.string.IDS_UpdateToc, null, -1, R.drawable.sm_updatetoc, "UpdateTocActor", "UpdateTocUpdater", "InsertActor", false, false);
        addCommand(commandList, "StyleNormal", R.string.IDS_StyleNormal, null, -1, -1, "StyleNormalActor", "StyleNormalUpdater", "FormatActor", false, false);
        addCommand(commandList, "Home", R.string.IDS_Home, null, -1, -1, "HomeActor", "HomeUpdater", "MoveActor", false, false);
        addCommand(commandList, "StyleSubtitle", R.string.IDS_StyleSubtitle, null, -1, -1, "StyleSubtitleActor", "StyleSubtitleUpdater", "FormatActor", false, false);
        addCommand(commandList, "Down", -1, null, -1, -1, "DownActor", "DownUpdater", "MoveActor", false, false);
        addCommand(commandList, "ManageOriginDlg", R.string.IDS_ManageOriginDlg, null, -1, -1, "ManageOriginDlgActor", "ManageOriginDlgUpdater", "ReviewActor", false, false);
        addCommand(commandList, "TextAllCaps", -1, null, -1, -1, "TextAllCapsActor", "TextAllCapsUpdater", "EditActor", false, false);
        addCommand(commandList, "EditTableOfContents", -1, null, -1, R.drawable.sm_edittableofcontents, "EditTableOfContentsActor", "EditTableOfContentsUpdater", "InsertActor", false, false);
        addCommand(commandList, "CommonFractionList", -1, null, -1, -1, "CommonFractionListActor", "CommonFractionListUpdater", "EquationActor", false, false);
        addCommand(commandList, "PageDown", -1, null, -1, -1, "PageDownActor", "PageDownUpdater", "MoveActor", false, false);
        addCommand(commandList, "CopyHyperlink", R.string.IDS_CopyHyperlink, null, -1, -1, "CopyHyperlinkActor", "CopyHyperlinkUpdater", "EditActor", false, false);
        addCommand(commandList, "DisplayOriginalMarkup", -1, null, -1, -1, "DisplayOriginalMarkupActor", "DisplayOriginalMarkupUpdater", "ReviewActor", false, false);
        addCommand(commandList, "FontSpacingSpin", -1, null, -1, -1, "FontSpacingSpinActor", "FontSpacingSpinUpdater", "EditActor", false, false);
        addCommand(commandList, "EndArrowSizeStyleList", -1, null, -1, -1, "EndArrowSizeStyleListActor", "EndArrowSizeStyleListUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "ShowInsertAndDelete", -1, null, -1, -1, "ShowInsertAndDeleteActor", "ShowInsertAndDeleteUpdater", "ReviewActor", false, false);
        addCommand(commandList, "BandedColumn", R.string.IDS_BandedColumn, null, -1, -1, "BandedColumnActor", "BandedColumnUpdater", "TableActor", false, false);
        addCommand(commandList, "LineSpacing1_5", R.string.IDS_LineSpacing1_5, null, -1, -1, "LineSpacing1_5Actor", "LineSpacing1_5Updater", "FormatActor", false, false);
        addCommand(commandList, "InverseHyperbolicFuncList", -1, null, -1, -1, "InverseHyperbolicFuncListActor", "InverseHyperbolicFuncListUpdater", "EquationActor", false, false);
        addCommand(commandList, "SeniorityBinaryOperatorSymbolList", -1, null, -1, -1, "SeniorityBinaryOperatorSymbolListActor", "SeniorityBinaryOperatorSymbolListUpdater", "EquationActor", false, false);
        addCommand(commandList, "EditText", R.string.IDS_EditText, null, -1, R.drawable.sm_edittext, "EditTextActor", "EditTextUpdater", "ShapeActor", false, false);
        // WsPenJoin1 to WsPenJoin3 and WsPenCap1 to WsPenCap3 pass only a small icon, each with
        // its own numbered drawable.
        addCommand(commandList, "WsPenJoin1", -1, null, -1, R.drawable.sm_wspenjoin1, "WsPenJoin1Actor", "WsPenJoin1Updater", "ShapeWSActor", false, false);
        addCommand(commandList, "WsPenJoin2", -1, null, -1, R.drawable.sm_wspenjoin2, "WsPenJoin2Actor", "WsPenJoin2Updater", "ShapeWSActor", false, false);
        addCommand(commandList, "PageMarginBottomSpin", -1, null, -1, -1, "PageMarginBottomSpinActor", "PageMarginBottomSpinUpdater", "ViewActor", false, false);
        addCommand(commandList, "TextEngrave", -1, null, -1, -1, "TextEngraveActor", "TextEngraveUpdater", "EditActor", false, false);
        addCommand(commandList, "CellEmptyPen", -1, null, -1, -1, "CellEmptyPenActor", "CellEmptyPenUpdater", "TableActor", false, false);
        addCommand(commandList, "Square", R.string.IDS_Square, null, -1, R.drawable.sm_square, "SquareActor", "SquareUpdater", "ShapeActor", false, false);
        // HighlightButton passes "ColorButton" as its type, as do ShadingButton, FreeDrawFillColor
        // and FreeDrawLineColor. WriteChartStyleList and WriteTableStyleList pass "List". Every
        // other entry in this method passes null.
        addCommand(commandList, "HighlightButton", -1, "ColorButton", -1, -1, "HighlightButtonActor", "HighlightButtonUpdater", "EditActor", false, false);
        addCommand(commandList, "NoPageNumber", R.string.IDS_NoPageNumber, null, -1, R.drawable.sm_nopagenumber, "NoPageNumberActor", "NoPageNumberUpdater", "InsertActor", false, false);
        addCommand(commandList, "WsGradientPresetOutlineList", -1, null, -1, -1, "WsGradientPresetOutlineListActor", "WsGradientPresetOutlineListUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "WsPenJoin3", -1, null, -1, R.drawable.sm_wspenjoin3, "WsPenJoin3Actor", "WsPenJoin3Updater", "ShapeWSActor", false, false);
        addCommand(commandList, "ShadingApplyToCell", -1, null, -1, -1, "ShadingApplyToCellActor", "ShadingApplyToCellUpdater", "EditActor", false, false);
        addCommand(commandList, "PenDashStyleList", -1, null, -1, -1, "PenDashStyleListActor", "PenDashStyleListUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "Contents", R.string.IDS_Contents, null, -1, -1, "ContentsActor", "ContentsUpdater", "FileActor", false, false);
        addCommand(commandList, "HomeWithControl", -1, null, -1, -1, "HomeWithControlActor", "HomeWithControlUpdater", "MoveActor", false, false);
        addCommand(commandList, "FirstLineSpin", -1, null, -1, -1, "FirstLineSpinActor", "FirstLineSpinUpdater", "EditActor", false, false);
        addCommand(commandList, "FullScreen", R.string.IDS_FullScreen, null, R.drawable.lg_fullscreen, R.drawable.sm_fullscreen, "FullScreenActor", "FullScreenUpdater", "ViewActor", false, false);
        addCommand(commandList, "EndWithControl", -1, null, -1, -1, "EndWithControlActor", "EndWithControlUpdater", "MoveActor", false, false);
        addCommand(commandList, "SetupSection", R.string.IDS_SetupSection, null, -1, -1, "SetupSectionActor", "SetupSectionUpdater", "FormatActor", false, false);
        addCommand(commandList, "WsColumnTwo", -1, null, -1, -1, "WsColumnTwoActor", "WsColumnTwoUpdater", "FormatActor", false, false);
        addCommand(commandList, "Right", R.string.IDS_Right, null, -1, -1, "RightActor", "RightUpdater", "MoveActor", false, false);
        addCommand(commandList, "CellEmptyBrush", -1, null, -1, -1, "CellEmptyBrushActor", "CellEmptyBrushUpdater", "TableActor", false, false);
        addCommand(commandList, "TextDirectionRotate270", -1, null, -1, -1, "TextDirectionRotate270Actor", "TextDirectionRotate270Updater", "ViewActor", false, false);
        addCommand(commandList, "HeaderRow", R.string.IDS_HeaderRow, null, -1, -1, "HeaderRowActor", "HeaderRowUpdater", "TableActor", false, false);
        addCommand(commandList, "PageHeightSpin", -1, null, -1, -1, "PageHeightSpinActor", "PageHeightSpinUpdater", "ViewActor", false, false);
        // BreakSection uses the insertsectionbreak drawables, and BreakPage uses insertpagebreak.
        // Their icon names are not derived from the identifiers.
        addCommand(commandList, "BreakSection", R.string.IDS_BreakSection, null, R.drawable.lg_insertsectionbreak, R.drawable.sm_insertsectionbreak, "BreakSectionActor", "BreakSectionUpdater", "FormatActor", false, false);
        addCommand(commandList, "PageDownWithControl", -1, null, -1, -1, "PageDownWithControlActor", "PageDownWithControlUpdater", "MoveActor", false, false);
        addCommand(commandList, "ShadingApplyToTable", -1, null, -1, -1, "ShadingApplyToTableActor", "ShadingApplyToTableUpdater", "EditActor", false, false);
        addCommand(commandList, "DisplayFinal", -1, null, -1, -1, "DisplayFinalActor", "DisplayFinalUpdater", "ReviewActor", false, false);
        addCommand(commandList, "TextOutline", -1, null, -1, -1, "TextOutlineActor", "TextOutlineUpdater", "EditActor", false, false);
        addCommand(commandList, "BackKey", -1, null, -1, -1, "BackKeyActor", "BackKeyUpdater", "KeyInputActor", false, false);
        addCommand(commandList, "InsertVertTextBox", R.string.IDS_InsertVertTextBox, null, -1, R.drawable.sm_insertverttextbox, "InsertVertTextBoxActor", "InsertVertTextBoxUpdater", "InsertActor", false, false);
        addCommand(commandList, "PageMarginTopSpin", -1, null, -1, -1, "PageMarginTopSpinActor", "PageMarginTopSpinUpdater", "ViewActor", false, false);
        addCommand(commandList, "IntegralList", -1, null, -1, -1, "IntegralListActor", "IntegralListUpdater", "EquationActor", false, false);
        addCommand(commandList, "ColumnTwo", R.string.IDS_ColumnTwo, null, -1, R.drawable.sm_columntwo, "ColumnTwoActor", "ColumnTwoUpdater", "FormatActor", false, false);
        addCommand(commandList, "PageSetUpApplyToCombo", -1, null, -1, -1, "PageSetUpApplyToComboActor", "PageSetUpApplyToComboUpdater", "ViewActor", false, false);
        addCommand(commandList, "ShowAndHideComments", R.string.IDS_ShowAndHideComments, null, -1, -1, "ShowAndHideCommentsActor", "ShowAndHideCommentsUpdater", "ViewActor", false, false);
        addCommand(commandList, "BracketList", -1, null, -1, -1, "BracketListActor", "BracketListUpdater", "EquationActor", false, false);
        // ToggleAnnotation passes true for the last flag, as the other toggles ToggleTab,
        // ToggleFormatSymbol and ToggleParagraph do. ToggleSpace, ToggleGridline, ToggleHiddenText
        // and ToggleUserDefineNewLine pass false.
        addCommand(commandList, "ToggleAnnotation", R.string.IDS_ToggleAnnotation, null, R.drawable.lg_toggleannotation, R.drawable.sm_toggleannotation, "ToggleAnnotationActor", "ToggleAnnotationUpdater", "InsertActor", false, true);
        addCommand(commandList, "BoxedFormulasList", -1, null, -1, -1, "BoxedFormulasListActor", "BoxedFormulasListUpdater", "EquationActor", false, false);
        addCommand(commandList, "InsertPictureFromGallery", -1, null, -1, -1, "InsertPictureFromGalleryActor", "InsertPictureFromGalleryUpdater", "InsertActor", false, false);
        addCommand(commandList, "CompoundTypeList", -1, null, -1, -1, "CompoundTypeListActor", "CompoundTypeListUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "CasesAndStacksList", -1, null, -1, -1, "CasesAndStacksListActor", "CasesAndStacksListUpdater", "EquationActor", false, false);
        addCommand(commandList, "AcceptAllChangesInDoc", R.string.IDS_AcceptAllChangesInDoc, null, -1, -1, "AcceptAllChangesInDocActor", "AcceptAllChangesInDocUpdater", "ReviewActor", false, false);
        addCommand(commandList, "TableOptions", R.string.IDS_TableOptions, null, -1, -1, "TableOptionsActor", "TableOptionsUpdater", "TableActor", false, false);
        addCommand(commandList, "ObjectPositionList", -1, null, -1, -1, "ObjectPositionListActor", "ObjectPositionListUpdater", "ShapeActor", false, false);
        addCommand(commandList, "DifferentFirstPage", R.string.IDS_DifferentFirstPage, null, -1, -1, "DifferentFirstPageActor", "DifferentFirstPageUpdater", "InsertActor", false, false);
        addCommand(commandList, "CloseTextToSpeech", -1, null, -1, -1, "CloseTextToSpeechActor", "CloseTextToSpeechUpdater", "ReviewActor", false, false);
        addCommand(commandList, "InsertMemoDlg", -1, null, -1, -1, "InsertMemoDlgActor", "InsertMemoDlgUpdater", "InsertActor", false, false);
        addCommand(commandList, "PenDashStyleButton", -1, null, -1, -1, "PenDashStyleButtonActor", "PenDashStyleButtonUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "InsertWriteChartList", -1, null, -1, -1, "InsertWriteChartListActor", "InsertWriteChartListUpdater", "InsertActor", false, false);
        addCommand(commandList, "HomePageDlg", R.string.IDS_HomePageDlg, null, -1, -1, "HomePageDlgActor", "HomePageDlgUpdater", "FileActor", false, false);
        addCommand(commandList, "TextDoubleStrikeOut", -1, null, -1, -1, "TextDoubleStrikeOutActor", "TextDoubleStrikeOutUpdater", "EditActor", false, false);
        addCommand(commandList, "DictionaryLanguageSP", -1, null, -1, -1, "DictionaryLanguageSPActor", "DictionaryLanguageSPUpdater", "FileActor", false, false);
        addCommand(commandList, "PageWidthSpin", -1, null, -1, -1, "PageWidthSpinActor", "PageWidthSpinUpdater", "ViewActor", false, false);
        addCommand(commandList, "WsColumnOne", -1, null, -1, -1, "WsColumnOneActor", "WsColumnOneUpdater", "FormatActor", false, false);
        addCommand(commandList, "LineSpacing1_15", R.string.IDS_LineSpacing1_15, null, -1, -1, "LineSpacing1_15Actor", "LineSpacing1_15Updater", "FormatActor", false, false);
        addCommand(commandList, "DeleteHighlight", -1, null, -1, -1, "DeleteHighlightActor", "DeleteHighlightUpdater", "EditActor", false, false);
        addCommand(commandList, "WsNeonCommand", -1, null, -1, -1, "WsNeonCommandActor", "WsNeonCommandUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "ToggleSpace", R.string.IDS_ToggleSpace, null, -1, R.drawable.sm_togglespace, "ToggleSpaceActor", "ToggleSpaceUpdater", "ViewActor", false, false);
        addCommand(commandList, "Zoom100", R.string.IDS_Zoom100, null, R.drawable.lg_zoom100, R.drawable.sm_zoom100, "Zoom100Actor", "Zoom100Updater", "ViewActor", false, false);
        addCommand(commandList, "EmptyMatricesList", -1, null, -1, -1, "EmptyMatricesListActor", "EmptyMatricesListUpdater", "EquationActor", false, false);
        addCommand(commandList, "ShowOnlyMemoAndFormat", R.string.IDS_ShowOnlyMemoAndFormat, null, -1, -1, "ShowOnlyMemoAndFormatActor", "ShowOnlyMemoAndFormatUpdater", "ReviewActor", false, false);
        addCommand(commandList, "PlayAndPauseTextToSpeech", -1, null, -1, -1, "PlayAndPauseTextToSpeechActor", "PlayAndPauseTextToSpeechUpdater", "ReviewActor", false, false);
        addCommand(commandList, "Dictionary", R.string.IDS_Dictionary, null, -1, R.drawable.sm_dictionary, "DictionaryActor", "DictionaryUpdater", "ReviewActor", false, false);
        addCommand(commandList, "PageBorderNoneButton", -1, null, -1, -1, "PageBorderNoneButtonActor", "PageBorderNoneButtonUpdater", "ViewActor", false, false);
        addCommand(commandList, "CellDashStyleList", -1, null, -1, -1, "CellDashStyleListActor", "CellDashStyleListUpdater", "TableActor", false, false);
        addCommand(commandList, "StyleTitle", R.string.IDS_StyleTitle, null, -1, -1, "StyleTitleActor", "StyleTitleUpdater", "FormatActor", false, false);
        addCommand(commandList, "ArrowSymbolList", -1, null, -1, -1, "ArrowSymbolListActor", "ArrowSymbolListUpdater", "EquationActor", false, false);
        addCommand(commandList, "PageMarginCustomDlg", -1, null, -1, -1, "PageMarginCustomDlgActor", "PageMarginCustomDlgUpdater", "ViewActor", false, false);
        addCommand(commandList, "ColumnLeft", R.string.IDS_ColumnLeft, null, -1, R.drawable.sm_columnleft, "ColumnLeftActor", "ColumnLeftUpdater", "FormatActor", false, false);
        addCommand(commandList, "LineSpacing2_5", R.string.IDS_LineSpacing2_5, null, -1, -1, "LineSpacing2_5Actor", "LineSpacing2_5Updater", "FormatActor", false, false);
        // PreviewNextPage and PreviewPrevPage take their icons from the freedrawnext and
        // freedrawprev drawables. Renaming or replacing those drawables changes these preview
        // entries as well.
        addCommand(commandList, "PreviewNextPage", -1, null, R.drawable.lg_freedrawnext, R.drawable.sm_freedrawnext, "PreviewNextPageActor", "PreviewNextPageUpdater", "FileActor", false, false);
        addCommand(commandList, "UpWithShiftControl", -1, null, -1, -1, "UpWithShiftControlActor", "UpWithShiftControlUpdater", "MoveActor", false, false);
        addCommand(commandList, "AlignMiddle", R.string.IDS_AlignMiddle, null, -1, R.drawable.sm_alignmiddle, "AlignMiddleActor", "AlignMiddleUpdater", "ShapeActor", false, false);
        addCommand(commandList, "AlignRight", R.string.IDS_AlignRight, null, -1, R.drawable.sm_alignright, "AlignRightActor", "AlignRightUpdater", "ShapeActor", false, false);
        addCommand(commandList, "AcceptAllChangesShown", R.string.IDS_AcceptAllChangesShown, null, -1, -1, "AcceptAllChangesShownActor", "AcceptAllChangesShownUpdater", "ReviewActor", false, false);
        addCommand(commandList, "ReflectionCommand", -1, null, -1, -1, "ReflectionCommandActor", "ReflectionCommandUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "ShadingButton", -1, "ColorButton", -1, -1, "ShadingButtonActor", "ShadingButtonUpdater", "EditActor", false, false);
        addCommand(commandList, "RemoveToc", R.string.IDS_RemoveToc, null, -1, R.drawable.sm_removetoc, "RemoveTocActor", "RemoveTocUpdater", "InsertActor", false, false);
        addCommand(commandList, "RightWithControl", -1, null, -1, -1, "RightWithControlActor", "RightWithControlUpdater", "MoveActor", false, false);
        addCommand(commandList, "EndArrowSizeStyleButton", -1, null, -1, -1, "EndArrowSizeStyleButtonActor", "EndArrowSizeStyleButtonUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "WsColumnLeft", -1, null, -1, -1, "WsColumnLeftActor", "WsColumnLeftUpdater", "FormatActor", false, false);
        addCommand(commandList, "JoinTypeList", -1, null, -1, -1, "JoinTypeListActor", "JoinTypeListUpdater", "ShapeWSActor", false, false);
        // InsertFootnote passes true for the last flag, while InsertEndnote, with the same layout
        // of string and both icons, passes false.
        addCommand(commandList, "InsertFootnote", R.string.IDS_InsertFootnote, null, R.drawable.lg_insertfootnote, R.drawable.sm_insertfootnote, "InsertFootnoteActor", "InsertFootnoteUpdater", "InsertActor", false, true);
        addCommand(commandList, "ShowInk", R.string.IDS_ShowInk, null, -1, -1, "ShowInkActor", "ShowInkUpdater", "ReviewActor", false, false);
        addCommand(commandList, "ShadingApplyToText", -1, null, -1, -1, "ShadingApplyToTextActor", "ShadingApplyToTextUpdater", "EditActor", false, false);
        addCommand(commandList, "AcceptChange", R.string.IDS_AcceptChange, null, -1, -1, "AcceptChangeActor", "AcceptChangeUpdater", "ReviewActor", false, false);
        addCommand(commandList, "FreeDrawFillColor", -1, "ColorButton", -1, -1, "FreeDrawFillColorActor", "FreeDrawFillColorUpdater", "FreeDrawActor", false, false);
        addCommand(commandList, "WaterMarkDlg", R.string.IDS_WaterMarkDlg, null, R.drawable.lg_watermarkdlg, R.drawable.sm_watermarkdlg, "WaterMarkDlgActor", "WaterMarkDlgUpdater", "ViewActor", false, false);
        addCommand(commandList, "FreeDrawPenWidthStyleList", -1, null, -1, -1, "FreeDrawPenWidthStyleListActor", "FreeDrawPenWidthStyleListUpdater", "FreeDrawActor", false, false);
        addCommand(commandList, "ReviewLanguage", R.string.IDS_ReviewLanguage, null, -1, -1, "ReviewLanguageActor", "ReviewLanguageUpdater", "ReviewActor", false, false);
        addCommand(commandList, "CellAlignmentTopRight", R.string.IDS_CellAlignmentTopRight, null, -1, R.drawable.sm_cellalignmenttopright, "CellAlignmentTopRightActor", "CellAlignmentTopRightUpdater", "TableActor", false, false);
        addCommand(commandList, "ParaDecoSpace", R.string.IDS_ParaDecoSpace, null, -1, R.drawable.sm_paradecospace, "ParaDecoSpaceActor", "ParaDecoSpaceUpdater", "FormatActor", false, true);
        addCommand(commandList, "CellSolidPenList", -1, null, -1, -1, "CellSolidPenListActor", "CellSolidPenListUpdater", "TableActor", false, false);
        addCommand(commandList, "CommonSubAndSuperscriptsList", -1, null, -1, -1, "CommonSubAndSuperscriptsListActor", "CommonSubAndSuperscriptsListUpdater", "EquationActor", false, false);
        addCommand(commandList, "ProductsAndCo_ProductsList", -1, null, -1, -1, "ProductsAndCo_ProductsListActor", "ProductsAndCo_ProductsListUpdater", "EquationActor", false, false);
        addCommand(commandList, "LineSpaceCombo", -1, null, -1, -1, "LineSpaceComboActor", "LineSpaceComboUpdater", "EditActor", false, false);
        addCommand(commandList, "PreviousChange", R.string.IDS_PreviousChange, null, R.drawable.lg_previouschange, R.drawable.sm_previouschange, "PreviousChangeActor", "PreviousChangeUpdater", "ReviewActor", false, false);
        addCommand(commandList, "BandedRows", R.string.IDS_BandedRows, null, -1, -1, "BandedRowsActor", "BandedRowsUpdater", "TableActor", false, false);
        addCommand(commandList, "MultiLevelList", R.string.IDS_MultiLevelList, null, R.drawable.lg_multilevellist, R.drawable.sm_multilevellist, "MultiLevelListActor", "MultiLevelListUpdater", "FormatActor", false, false);
        addCommand(commandList, "GoToDlg", -1, null, -1, -1, "GoToDlgActor", "GoToDlgUpdater", "EditActor", false, false);
        addCommand(commandList, "AcceptAndMove", R.string.IDS_AcceptAndMove, null, -1, -1, "AcceptAndMoveActor", "AcceptAndMoveUpdater", "ReviewActor", false, false);
        addCommand(commandList, "ObjectPropertyWs", R.string.IDS_ObjectPropertyWs, null, -1, -1, "ObjectPropertyWsActor", "ObjectPropertyWsUpdater", "ViewActor", false, false);
        addCommand(commandList, "OtherLargeOperatorsList", -1, null, -1, -1, "OtherLargeOperatorsListActor", "OtherLargeOperatorsListUpdater", "EquationActor", false, false);
        addCommand(commandList, "RightWithShiftControl", -1, null, -1, -1, "RightWithShiftControlActor", "RightWithShiftControlUpdater", "MoveActor", false, false);
        addCommand(commandList, "BranoniaEdit", -1, null, -1, -1, "BranoniaEditActor", "BranoniaEditUpdater", "FileActor", false, false);
        addCommand(commandList, "Header", R.string.IDS_Header, null, -1, -1, "HeaderActor", "HeaderUpdater", "InsertActor", false, false);
        addCommand(commandList, "BookmarkDlg", -1, null, R.drawable.lg_bookmarkdlg, R.drawable.sm_bookmarkdlg, "BookmarkDlgActor", "BookmarkDlgUpdater", "InsertActor", false, false);
        addCommand(commandList, "DeleteCell", R.string.IDS_DeleteCell, null, -1, -1, "DeleteCellActor", "DeleteCellUpdater", "TableActor", false, false);
        addCommand(commandList, "BasicOperatorsList", -1, null, -1, -1, "BasicOperatorsListActor", "BasicOperatorsListUpdater", "EquationActor", false, false);
        // ProofreadMark draws its icons from the insertrevisiondlg drawables, so the icon names do
        // not start with the identifier.
        addCommand(commandList, "ProofreadMark", R.string.IDS_ProofreadMark, null, R.drawable.lg_insertrevisiondlg, R.drawable.sm_insertrevisiondlg, "ProofreadMarkActor", "ProofreadMarkUpdater", "EditActor", false, false);
        addCommand(commandList, "TrigFuncList", -1, null, -1, -1, "TrigFuncListActor", "TrigFuncListUpdater", "EquationActor", false, false);
        addCommand(commandList, "BreakPage", R.string.IDS_BreakPage, null, R.drawable.lg_insertpagebreak, R.drawable.sm_insertpagebreak, "BreakPageActor", "BreakPageUpdater", "FormatActor", false, false);
        // WriteChartList and WriteChartStyleList are the only entries grouped under ChartActor.
        // WriteTableStyleList is grouped under TableActor.
        addCommand(commandList, "WriteChartList", -1, null, -1, -1, "WriteChartListActor", "WriteChartListUpdater", "ChartActor", false, false);
        addCommand(commandList, "PageMarginWide", R.string.IDS_PageMarginWide, null, -1, R.drawable.sm_pagemarginwide, "PageMarginWideActor", "PageMarginWideUpdater", "ViewActor", false, false);
        addCommand(commandList, "PageMarginRightSpin", -1, null, -1, -1, "PageMarginRightSpinActor", "PageMarginRightSpinUpdater", "ViewActor", false, false);
        addCommand(commandList, "WsColumnApplyToCombo", -1, null, -1, -1, "WsColumnApplyToComboActor", "WsColumnApplyToComboUpdater", "FormatActor", false, false);
        addCommand(commandList, "PreviewPrevPage", -1, null, R.drawable.lg_freedrawprev, R.drawable.sm_freedrawprev, "PreviewPrevPageActor", "PreviewPrevPageUpdater", "FileActor", false, false);
        addCommand(commandList, "EndMultiSelection", R.string.IDS_EndMultiSelection, null, -1, R.drawable.sm_endmultiselection, "EndMultiSelectionActor", "EndMultiSelectionUpdater", "EditActor", false, false);
        addCommand(commandList, "PageMarginGutterCombo", -1, null, -1, -1, "PageMarginGutterComboActor", "PageMarginGutterComboUpdater", "ViewActor", false, false);
        addCommand(commandList, "SharePicture", R.string.IDS_SharePicture, null, -1, -1, "SharePictureActor", "SharePictureUpdater", "EditActor", false, false);
        addCommand(commandList, "SingleBracketList", -1, null, -1, -1, "SingleBracketListActor", "SingleBracketListUpdater", "EquationActor", false, false);
        addCommand(commandList, "TextDirectionRotate90", -1, null, -1, -1, "TextDirectionRotate90Actor", "TextDirectionRotate90Updater", "ViewActor", false, false);
        addCommand(commandList, "DifferentOddAndEven", R.string.IDS_DifferentOddAndEven, null, -1, -1, "DifferentOddAndEvenActor", "DifferentOddAndEvenUpdater", "InsertActor", false, false);
        addCommand(commandList, "UndoList", -1, null, -1, -1, "UndoListActor", "UndoListUpdater", "EditActor", false, false);
        addCommand(commandList, "SetupColumnsDlg", R.string.IDS_SetupColumnsDlg, null, -1, -1, "SetupColumnsDlgActor", "SetupColumnsDlgUpdater", "FormatActor", false, false);
        addCommand(commandList, "InsertQuotation", R.string.IDS_InsertQuotation, null, -1, -1, "InsertQuotationActor", "InsertQuotationUpdater", "ReviewActor", false, false);
        addCommand(commandList, "PreviousTextToSpeech", -1, null, -1, -1, "PreviousTextToSpeechActor", "PreviousTextToSpeechUpdater", "ReviewActor", false, false);
        addCommand(commandList, "FreeDrawEmptyBrush", -1, null, -1, -1, "FreeDrawEmptyBrushActor", "FreeDrawEmptyBrushUpdater", "FreeDrawActor", false, false);
        addCommand(commandList, "AlignTop", R.string.IDS_AlignTop, null, -1, R.drawable.sm_aligntop, "AlignTopActor", "AlignTopUpdater", "ShapeActor", false, false);
        addCommand(commandList, "CellOptionsDlg", -1, null, -1, -1, "CellOptionsDlgActor", "CellOptionsDlgUpdater", "TableActor", false, false);
        addCommand(commandList, "PageMarginFooterSpin", -1, null, -1, -1, "PageMarginFooterSpinActor", "PageMarginFooterSpinUpdater", "ViewActor", false, false);
        addCommand(commandList, "GreekLowerLettersSymbolList", -1, null, -1, -1, "GreekLowerLettersSymbolListActor", "GreekLowerLettersSymbolListUpdater", "EquationActor", false, false);
        // PageTopMargin is registered under FileActor. The PageMargin spin, combo, list and preset
        // entries are all registered under ViewActor.
        addCommand(commandList, "PageTopMargin", -1, null, -1, -1, "PageTopMarginActor", "PageTopMarginUpdater", "FileActor", false, false);
        addCommand(commandList, "ToggleUserDefineNewLine", R.string.IDS_ToggleUserDefineNewLine, null, -1, -1, "ToggleUserDefineNewLineActor", "ToggleUserDefineNewLineUpdater", "ViewActor", false, false);
        addCommand(commandList, "LineSpacing3", R.string.IDS_LineSpacing3, null, -1, -1, "LineSpacing3Actor", "LineSpacing3Updater", "FormatActor", false, false);
        addCommand(commandList, "LineSpacing1", R.string.IDS_LineSpacing1, null, -1, -1, "LineSpacing1Actor", "LineSpacing1Updater", "FormatActor", false, false);
        addCommand(commandList, "LineSpacing2", R.string.IDS_LineSpacing2, null, -1, -1, "LineSpacing2Actor", "LineSpacing2Updater", "FormatActor", false, false);
        addCommand(commandList, "RejectAndMove", R.string.IDS_RejectAndMove, null, -1, -1, "RejectAndMoveActor", "RejectAndMoveUpdater", "ReviewActor", false, false);
        addCommand(commandList, "TextSmallCaps", -1, null, -1, -1, "TextSmallCapsActor", "TextSmallCapsUpdater", "EditActor", false, false);
        addCommand(commandList, "UnderlineColorPicker", -1, null, -1, -1, "UnderlineColorPickerActor", "UnderlineColorPickerUpdater", "EditActor", false, false);
        addCommand(commandList, "TextDirectionRotateAsian270", -1, null, -1, -1, "TextDirectionRotateAsian270Actor", "TextDirectionRotateAsian270Updater", "ViewActor", false, false);
        addCommand(commandList, "UpWithControl", -1, null, -1, -1, "UpWithControlActor", "UpWithControlUpdater", "MoveActor", false, false);
        addCommand(commandList, "BreakColumns", R.string.IDS_BreakColumns, null, -1, -1, "BreakColumnsActor", "BreakColumnsUpdater", "FormatActor", false, false);
        addCommand(commandList, "CommonBinaryOperatorSymbolList", -1, null, -1, -1, "CommonBinaryOperatorSymbolListActor", "CommonBinaryOperatorSymbolListUpdater", "EquationActor", false, false);
        addCommand(commandList, "CommonFuncList_2", -1, null, -1, -1, "CommonFuncList_2Actor", "CommonFuncList_2Updater", "EquationActor", false, false);
        addCommand(commandList, "FontSpacingCombo", -1, null, -1, -1, "FontSpacingComboActor", "FontSpacingComboUpdater", "EditActor", false, false);
        addCommand(commandList, "DeleteShading", -1, null, -1, -1, "DeleteShadingActor", "DeleteShadingUpdater", "EditActor", false, false);
        // ParaDecoBody and ParaDecoSpace pass true for the last flag. NoParaDeco, in the same
        // FormatActor group, passes false.
        addCommand(commandList, "ParaDecoBody", R.string.IDS_ParaDecoBody, null, -1, R.drawable.sm_paradecobody, "ParaDecoBodyActor", "ParaDecoBodyUpdater", "FormatActor", false, true);
        addCommand(commandList, "CommonBracketsList", -1, null, -1, -1, "CommonBracketsListActor", "CommonBracketsListUpdater", "EquationActor", false, false);
        addCommand(commandList, "TablePropertiesDlg", -1, null, -1, -1, "TablePropertiesDlgActor", "TablePropertiesDlgUpdater", "TableActor", false, false);
        addCommand(commandList, "InsertCrossReference", R.string.IDS_InsertCrossReference, null, -1, R.drawable.sm_insertcrossreference, "InsertCrossReferenceActor", "InsertCrossReferenceUpdater", "InsertActor", false, false);
        addCommand(commandList, "EquationPresetList", -1, null, -1, -1, "EquationPresetListActor", "EquationPresetListUpdater", "EquationActor", false, false);
        addCommand(commandList, "InsertClipartDlg", R.string.IDS_InsertClipartDlg, null, -1, -1, "InsertClipartDlgActor", "InsertClipartDlgUpdater", "InsertActor", false, false);
        // WriteChartStyleList and WriteTableStyleList are the only entries with the "List" type.
        // Other identifiers ending in List, such as WriteChartList, pass null.
        addCommand(commandList, "WriteChartStyleList", -1, "List", -1, -1, "WriteChartStyleListActor", "WriteChartStyleListUpdater", "ChartActor", false, false);
        addCommand(commandList, "FooterPageNumberList", -1, null, -1, -1, "FooterPageNumberListActor", "FooterPageNumberListUpdater", "FormatActor", false, false);
        addCommand(commandList, "FontPositionCombo", -1, null, -1, -1, "FontPositionComboActor", "FontPositionComboUpdater", "EditActor", false, false);
        addCommand(commandList, "CompoundType", -1, null, -1, -1, "CompoundTypeActor", "CompoundTypeUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "BasicMathSymbolList", -1, null, -1, -1, "BasicMathSymbolListActor", "BasicMathSymbolListUpdater", "EquationActor", false, false);
        addCommand(commandList, "CommonFuncList_1", -1, null, -1, -1, "CommonFuncList_1Actor", "CommonFuncList_1Updater", "EquationActor", false, false);
        // This entry uses sm_wsalignmentmidcentered, not a cellalignment-named drawable, matching
        // BottomCenter and TopCenter.
        addCommand(commandList, "CellAlignmentCenter", R.string.IDS_CellAlignmentCenter, null, -1, R.drawable.sm_wsalignmentmidcentered, "CellAlignmentCenterActor", "CellAlignmentCenterUpdater", "TableActor", false, false);
        addCommand(commandList, "FreeDrawLineColor", -1, "ColorButton", -1, -1, "FreeDrawLineColorActor", "FreeDrawLineColorUpdater", "FreeDrawActor", false, false);
        addCommand(commandList, "Up", -1, null, -1, -1, "UpActor", "UpUpdater", "MoveActor", false, false);
        addCommand(commandList, "ColumnThree", R.string.IDS_ColumnThree, null, -1, R.drawable.sm_columnthree, "ColumnThreeActor", "ColumnThreeUpdater", "FormatActor", false, false);
        addCommand(commandList, "NextTextToSpeech", -1, null, -1, -1, "NextTextToSpeechActor", "NextTextToSpeechUpdater", "ReviewActor", false, false);
        addCommand(commandList, "NumberingList", -1, null, -1, -1, "NumberingListActor", "NumberingListUpdater", "FormatActor", false, false);
        addCommand(commandList, "BeginArrowStyleList", -1, null, -1, -1, "BeginArrowStyleListActor", "BeginArrowStyleListUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "RejectAllChangesShown", R.string.IDS_RejectAllChangesShown, null, -1, -1, "RejectAllChangesShownActor", "RejectAllChangesShownUpdater", "ReviewActor", false, false);
        addCommand(commandList, "AddTextCombo", -1, null, -1, -1, "AddTextComboActor", "AddTextComboUpdater", "InsertActor", false, false);
        addCommand(commandList, "BreakColumn", R.string.IDS_BreakColumn, null, -1, -1, "BreakColumnActor", "BreakColumnUpdater", "FormatActor", false, false);
        // InsertObjectDlg has no string resource and uses the insertoledlg drawables.
        addCommand(commandList, "InsertObjectDlg", -1, null, R.drawable.lg_insertoledlg, R.drawable.sm_insertoledlg, "InsertObjectDlgActor", "InsertObjectDlgUpdater", "InsertActor", false, false);
        addCommand(commandList, "CellPenWidthStyleList", -1, null, -1, -1, "CellPenWidthStyleListActor", "CellPenWidthStyleListUpdater", "TableActor", false, false);
        // The identifier HWriteAboutDlg is paired with IDS_HWriteAbout, without the Dlg suffix, so
        // the string is not found by searching for the identifier.
        addCommand(commandList, "HWriteAboutDlg", R.string.IDS_HWriteAbout, null, -1, -1, "HWriteAboutDlgActor", "HWriteAboutDlgUpdater", "FileActor", false, false);
        addCommand(commandList, "SectionBreakNextPage", -1, null, -1, R.drawable.sm_sectionbreaknextpage, "SectionBreakNextPageActor", "SectionBreakNextPageUpdater", "FormatActor", false, false);
        // The identifier is used unchanged in its actor and updater names. A rename has to change
        // all three strings together to keep the identifier plus suffix pattern used throughout
        // this method.
        addCommand(commandList, "NagatedRelationsSymbolList", -1, null, -1, -1, "NagatedRelationsSymbolListActor", "NagatedRelationsSymbolListUpdater", "EquationActor", false, false);
        addCommand(commandList, "ShadowCommand", -1, null, -1, -1, "ShadowCommandActor", "ShadowCommandUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "EmptyBrushCommand", -1, null, -1, -1, "EmptyBrushCommandActor", "EmptyBrushCommandUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "DoubleStrike_ScriptSymbolList", -1, null, -1, -1, "DoubleStrike_ScriptSymbolListActor", "DoubleStrike_ScriptSymbolListUpdater", "EquationActor", false, false);
        addCommand(commandList, "EndArrowStyleButton", -1, null, -1, -1, "EndArrowStyleButtonActor", "EndArrowStyleButtonUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "PageBordersDlg", -1, null, R.drawable.lg_pagebordersdlg, R.drawable.sm_pagebordersdlg, "PageBordersDlgActor", "PageBordersDlgUpdater", "ViewActor", false, false);
        addCommand(commandList, "SectionBreakContinuous", -1, null, -1, R.drawable.sm_sectionbreakcontinuous, "SectionBreakContinuousActor", "SectionBreakContinuousUpdater", "FormatActor", false, false);
        addCommand(commandList, "AllReviewers", R.string.IDS_AllReviewers, null, -1, -1, "AllReviewersActor", "AllReviewersUpdater", "ReviewActor", false, false);
        addCommand(commandList, "AccentList", -1, null, -1, -1, "AccentListActor", "AccentListUpdater", "EquationActor", false, false);
        addCommand(commandList, "WriteStyleDlg", -1, null, -1, -1, "WriteStyleDlgActor", "WriteStyleDlgUpdater", "FormatActor", false, false);
        addCommand(commandList, "InFrontOfText", R.string.IDS_InFrontOfText, null, R.drawable.lg_infrontoftext, R.drawable.sm_infrontoftext, "InFrontOfTextActor", "InFrontOfTextUpdater", "ShapeActor", false, false);
        addCommand(commandList, "ContourIntegralList", -1, null, -1, -1, "ContourIntegralListActor", "ContourIntegralListUpdater", "EquationActor", false, false);
        addCommand(commandList, "InverseFuncList", -1, null, -1, -1, "InverseFuncListActor", "InverseFuncListUpdater", "EquationActor", false, false);
        addCommand(commandList, "RadicalList_1", -1, null, -1, -1, "RadicalList_1Actor", "RadicalList_1Updater", "EquationActor", false, false);
        addCommand(commandList, "RadicalList_2", -1, null, -1, -1, "RadicalList_2Actor", "RadicalList_2Updater", "EquationActor", false, false);
        addCommand(commandList, "LimitAndLogList_1", -1, null, -1, -1, "LimitAndLogList_1Actor", "LimitAndLogList_1Updater", "EquationActor", false, false);
        addCommand(commandList, "LimitAndLogList_2", -1, null, -1, -1, "LimitAndLogList_2Actor", "LimitAndLogList_2Updater", "EquationActor", false, false);
        addCommand(commandList, "MultiSelection", R.string.IDS_MultiSelection, null, -1, -1, "MultiSelectionActor", "MultiSelectionUpdater", "EditActor", false, false);
        addCommand(commandList, "ScriptSymbolList", -1, null, -1, -1, "ScriptSymbolListActor", "ScriptSymbolListUpdater", "EquationActor", false, false);
        addCommand(commandList, "PageUpWithControl", -1, null, -1, -1, "PageUpWithControlActor", "PageUpWithControlUpdater", "MoveActor", false, false);
        addCommand(commandList, "WsColumnThree", -1, null, -1, -1, "WsColumnThreeActor", "WsColumnThreeUpdater", "FormatActor", false, false);
        addCommand(commandList, "FirstLineCombo", -1, null, -1, -1, "FirstLineComboActor", "FirstLineComboUpdater", "EditActor", false, false);
        addCommand(commandList, "RemoveHyperlink", R.string.IDS_RemoveHyperlink, null, -1, R.drawable.sm_removehyperlink, "RemoveHyperlinkActor", "RemoveHyperlinkUpdater", "EditActor", false, false);
        // The identifier appears unchanged in the actor and updater names. A rename has to change
        // all three strings together.
        addCommand(commandList, "MatricesWidthBracketsList", -1, null, -1, -1, "MatricesWidthBracketsListActor", "MatricesWidthBracketsListUpdater", "EquationActor", false, false);
        addCommand(commandList, "PageBorderLineTypeList", -1, null, -1, -1, "PageBorderLineTypeListActor", "PageBorderLineTypeListUpdater", "ViewActor", false, false);
        addCommand(commandList, "DisplayOriginal", -1, null, -1, -1, "DisplayOriginalActor", "DisplayOriginalUpdater", "ReviewActor", false, false);
        addCommand(commandList, "CellSolidBrushList", -1, null, -1, -1, "CellSolidBrushListActor", "CellSolidBrushListUpdater", "TableActor", false, false);
        addCommand(commandList, "EmphasisMark", R.string.IDS_EmphasisMark, null, -1, -1, "EmphasisMarkActor", "EmphasisMarkUpdater", "EditActor", false, false);
        addCommand(commandList, "BeginArrowSizeStyleButton", -1, null, -1, -1, "BeginArrowSizeStyleButtonActor", "BeginArrowSizeStyleButtonUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "ShowAllRevisionsInInline", R.string.IDS_ShowAllRevisionsInInline, null, -1, -1, "ShowAllRevisionsInInlineActor", "ShowAllRevisionsInInlineUpdater", "ReviewActor", false, false);
        addCommand(commandList, "TextEmboss", -1, null, -1, -1, "TextEmbossActor", "TextEmbossUpdater", "EditActor", false, false);
        addCommand(commandList, "ToggleGridline", R.string.IDS_ToggleGridline, null, -1, -1, "ToggleGridlineActor", "ToggleGridlineUpdater", "ViewActor", false, false);
        addCommand(commandList, "FractionList", -1, null, -1, -1, "FractionListActor", "FractionListUpdater", "EquationActor", false, false);
        addCommand(commandList, "ShowComments", -1, null, -1, -1, "ShowCommentsActor", "ShowCommentsUpdater", "ReviewActor", false, false);
        addCommand(commandList, "ToggleParagraph", R.string.IDS_ToggleParagraph, null, R.drawable.lg_toggleparagraph, R.drawable.sm_toggleparagraph, "ToggleParagraphActor", "ToggleParagraphUpdater", "ViewActor", false, true);
        addCommand(commandList, "DeleteTable", R.string.IDS_DeleteTable, null, -1, R.drawable.sm_deletetable, "DeleteTableActor", "DeleteTableUpdater", "TableActor", false, false);
        addCommand(commandList, "BeginArrowSizeStyleList", -1, null, -1, -1, "BeginArrowSizeStyleListActor", "BeginArrowSizeStyleListUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "SubAndSuperscriptsList", -1, null, -1, -1, "SubAndSuperscriptsListActor", "SubAndSuperscriptsListUpdater", "EquationActor", false, false);
        addCommand(commandList, "ShowKeyboard", R.string.IDS_ShowKeyboard, null, -1, -1, "ShowKeyboardActor", "ShowKeyboardUpdater", "EditActor", false, false);
        addCommand(commandList, "LeftWithShiftControl", -1, null, -1, -1, "LeftWithShiftControlActor", "LeftWithShiftControlUpdater", "MoveActor", false, false);
        addCommand(commandList, "FreeDrawClose", R.string.IDS_FreeDrawClose, null, -1, -1, "FreeDrawCloseActor", "FreeDrawCloseUpdater", "FreeDrawActor", false, false);
        addCommand(commandList, "TextDirectionHorizontal", -1, null, -1, -1, "TextDirectionHorizontalActor", "TextDirectionHorizontalUpdater", "ViewActor", false, false);
        addCommand(commandList, "HeaderPageNumberList", -1, null, -1, -1, "HeaderPageNumberListActor", "HeaderPageNumberListUpdater", "FormatActor", false, false);
        addCommand(commandList, "OpenHyperlink", R.string.IDS_OpenHyperlink, null, -1, R.drawable.sm_openhyperlink, "OpenHyperlinkActor", "OpenHyperlinkUpdater", "EditActor", false, false);
        addCommand(commandList, "ImageDefaultEffect", -1, null, -1, -1, "ImageDefaultEffectActor", "ImageDefaultEffectUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "DictionaryLanguageJA", -1, null, -1, -1, "DictionaryLanguageJAActor", "DictionaryLanguageJAUpdater", "FileActor", false, false);
        addCommand(commandList, "PageMarginModerate", R.string.IDS_PageMarginModerate, null, -1, R.drawable.sm_pagemarginmoderate, "PageMarginModerateActor", "PageMarginModerateUpdater", "ViewActor", false, false);
        addCommand(commandList, "StyleHeading1", R.string.IDS_StyleHeading1, null, -1, -1, "StyleHeading1Actor", "StyleHeading1Updater", "FormatActor", false, false);
        addCommand(commandList, "FontScaleCombo", -1, null, -1, -1, "FontScaleComboActor", "FontScaleComboUpdater", "EditActor", false, false);
        addCommand(commandList, "StyleHeading2", R.string.IDS_StyleHeading2, null, -1, -1, "StyleHeading2Actor", "StyleHeading2Updater", "FormatActor", false, false);
        addCommand(commandList, "StyleHeading3", R.string.IDS_StyleHeading3, null, -1, -1, "StyleHeading3Actor", "StyleHeading3Updater", "FormatActor", false, false);
        addCommand(commandList, "FreeDrawSolidBrushList", -1, null, -1, -1, "FreeDrawSolidBrushListActor", "FreeDrawSolidBrushListUpdater", "FreeDrawActor", false, false);
        addCommand(commandList, "BeginArrowStyleButton", -1, null, -1, -1, "BeginArrowStyleButtonActor", "BeginArrowStyleButtonUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "InsertEndnote", R.string.IDS_InsertEndnote, null, R.drawable.lg_insertendnote, R.drawable.sm_insertendnote, "InsertEndnoteActor", "InsertEndnoteUpdater", "InsertActor", false, false);
        addCommand(commandList, "WsPenCap3", -1, null, -1, R.drawable.sm_wspencap3, "WsPenCap3Actor", "WsPenCap3Updater", "ShapeWSActor", false, false);
        addCommand(commandList, "WsPenCap1", -1, null, -1, R.drawable.sm_wspencap1, "WsPenCap1Actor", "WsPenCap1Updater", "ShapeWSActor", false, false);
        addCommand(commandList, "WsPenCap2", -1, null, -1, R.drawable.sm_wspencap2, "WsPenCap2Actor", "WsPenCap2Updater", "ShapeWSActor", false, false);
        addCommand(commandList, "DownWithControl", -1, null, -1, -1, "DownWithControlActor", "DownWithControlUpdater", "MoveActor", false, false);
        addCommand(commandList, "SectionBreakEvenPage", -1, null, -1, R.drawable.sm_sectionbreakevenpage, "SectionBreakEvenPageActor", "SectionBreakEvenPageUpdater", "FormatActor", false, false);
        addCommand(commandList, "RejectChange", R.string.IDS_RejectChange, null, -1, -1, "RejectChangeActor", "RejectChangeUpdater", "ReviewActor", false, false);
        addCommand(commandList, "German_ScriptSymbolList", -1, null, -1, -1, "German_ScriptSymbolListActor", "German_ScriptSymbolListUpdater", "EquationActor", false, false);
        addCommand(commandList, "DownWithShift", -1, null, -1, -1, "DownWithShiftActor", "DownWithShiftUpdater", "MoveActor", false, false);
        addCommand(commandList, "DifferentialList", -1, null, -1, -1, "DifferentialListActor", "DifferentialListUpdater", "EquationActor", false, false);
        addCommand(commandList, "CommonOperatorStructuresList", -1, null, -1, -1, "CommonOperatorStructuresListActor", "CommonOperatorStructuresListUpdater", "EquationActor", false, false);
        addCommand(commandList, "CommonRelationalOperatorSymbolList", -1, null, -1, -1, "CommonRelationalOperatorSymbolListActor", "CommonRelationalOperatorSymbolListUpdater", "EquationActor", false, false);
        addCommand(commandList, "GeometrySymbolList", -1, null, -1, -1, "GeometrySymbolListActor", "GeometrySymbolListUpdater", "EquationActor", false, false);
        addCommand(commandList, "OpenInsertedFile", R.string.IDS_OpenInsertedFile, null, -1, -1, "OpenInsertedFileActor", "OpenInsertedFileUpdater", "InsertActor", false, false);
        addCommand(commandList, "SpacingBeforeSpin", -1, null, -1, -1, "SpacingBeforeSpinActor", "SpacingBeforeSpinUpdater", "EditActor", false, false);
        addCommand(commandList, "CellAlignmentTopCenter", R.string.IDS_CellAlignmentTopCenter, null, -1, R.drawable.sm_wsalignmenttopcentered, "CellAlignmentTopCenterActor", "CellAlignmentTopCenterUpdater", "TableActor", false, false);
        addCommand(commandList, "LeftWithShift", -1, null, -1, -1, "LeftWithShiftActor", "LeftWithShiftUpdater", "MoveActor", false, false);
        addCommand(commandList, "HomeWithShift", -1, null, -1, -1, "HomeWithShiftActor", "HomeWithShiftUpdater", "MoveActor", false, false);
        addCommand(commandList, "WriteTableStyleList", -1, "List", -1, -1, "WriteTableStyleListActor", "WriteTableStyleListUpdater", "TableActor", false, false);
        // EditMemoDlg is the only entry grouped under ToolActor. InsertMemoDlg is grouped under
        // InsertActor.
        addCommand(commandList, "EditMemoDlg", -1, null, -1, -1, "EditMemoDlgActor", "EditMemoDlgUpdater", "ToolActor", false, false);
        addCommand(commandList, "PenWidthSpin", -1, null, -1, -1, "PenWidthSpinActor", "PenWidthSpinUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "PasteProperty", R.string.IDS_PasteProperty, null, R.drawable.lg_pasteproperty, R.drawable.sm_pasteproperty, "PastePropertyActor", "PastePropertyUpdater", "FileActor", false, false);
        addCommand(commandList, "MarkupAreaHighlight", R.string.IDS_MarkupAreaHighlight, null, -1, -1, "MarkupAreaHighlightActor", "MarkupAreaHighlightUpdater", "ReviewActor", false, false);
        addCommand(commandList, "PageBorderColorPicker", -1, null, -1, -1, "PageBorderColorPickerActor", "PageBorderColorPickerUpdater", "ViewActor", false, false);
        // The identifier is repeated unchanged inside its actor and updater names. Every entry
        // here builds those two names as identifier plus "Actor" and identifier plus "Updater", so
        // renaming the identifier means changing all three strings to keep that pattern.
        addCommand(commandList, "WsColumnLineBitween", -1, null, -1, -1, "WsColumnLineBitweenActor", "WsColumnLineBitweenUpdater", "FormatActor", false, false);
        addCommand(commandList, "WsColumnRight", -1, null, -1, -1, "WsColumnRightActor", "WsColumnRightUpdater", "FormatActor", false, false);
        addCommand(commandList, "IndentRightSpin", -1, null, -1, -1, "IndentRightSpinActor", "IndentRightSpinUpdater", "EditActor", false, false);
        addCommand(commandList, "AddText", R.string.IDS_AddText, null, -1, R.drawable.sm_addtext, "AddTextActor", "AddTextUpdater", "InsertActor", false, false);
        addCommand(commandList, "LeftWithControl", -1, null, -1, -1, "LeftWithControlActor", "LeftWithControlUpdater", "MoveActor", false, false);
        addCommand(commandList, "InsertCustomBullet", -1, null, -1, -1, "InsertCustomBulletActor", "InsertCustomBulletUpdater", "FormatActor", false, false);
        addCommand(commandList, "ImageFormat", R.string.IDS_ImageFormat, null, -1, -1, "ImageFormatActor", "ImageFormatUpdater", "ShapeActor", false, false);
        addCommand(commandList, "ShowRevisionsInBalloons", R.string.IDS_ShowRevisionsInBalloons, null, -1, -1, "ShowRevisionsInBalloonsActor", "ShowRevisionsInBalloonsUpdater", "ReviewActor", false, false);
        addCommand(commandList, "AlignToMargin", R.string.IDS_AlignToMargin, null, -1, -1, "AlignToMarginActor", "AlignToMarginUpdater", "ShapeActor", false, false);
        addCommand(commandList, "DownWithShiftControl", -1, null, -1, -1, "DownWithShiftControlActor", "DownWithShiftControlUpdater", "MoveActor", false, false);
        addCommand(commandList, "FontPositionSpin", -1, null, -1, -1, "FontPositionSpinActor", "FontPositionSpinUpdater", "EditActor", false, false);
        addCommand(commandList, "HighlightUpdate", R.string.IDS_HighlightUpdate, null, -1, -1, "HighlightUpdateActor", "HighlightUpdateUpdater", "ReviewActor", false, false);
        addCommand(commandList, "PageUp", -1, null, -1, -1, "PageUpActor", "PageUpUpdater", "MoveActor", false, false);
        addCommand(commandList, "CellAlignmentBottomLeft", R.string.IDS_CellAlignmentBottomLeft, null, -1, R.drawable.sm_cellalignmentbottomleft, "CellAlignmentBottomLeftActor", "CellAlignmentBottomLeftUpdater", "TableActor", false, false);
        addCommand(commandList, "PageBorderApplyToCombo", -1, null, -1, -1, "PageBorderApplyToComboActor", "PageBorderApplyToComboUpdater", "ViewActor", false, false);
        addCommand(commandList, "ShowFormatChange", -1, null, -1, -1, "ShowFormatChangeActor", "ShowFormatChangeUpdater", "ReviewActor", false, false);
        addCommand(commandList, "OperatorStructuresList", -1, null, -1, -1, "OperatorStructuresListActor", "OperatorStructuresListUpdater", "EquationActor", false, false);
        addCommand(commandList, "RecentBulletsList", -1, null, -1, -1, "RecentBulletsListActor", "RecentBulletsListUpdater", "FormatActor", false, false);
        addCommand(commandList, "TopAndBottom", R.string.IDS_TopAndBottom, null, -1, R.drawable.sm_topandbottom, "TopAndBottomActor", "TopAndBottomUpdater", "ShapeActor", false, false);
        addCommand(commandList, "ReviewersList", -1, null, -1, -1, "ReviewersListActor", "ReviewersListUpdater", "ReviewActor", false, false);
        addCommand(commandList, "ZoomFit", R.string.IDS_ZoomFit, null, R.drawable.lg_zoomfit, R.drawable.sm_zoomfit, "ZoomFitActor", "ZoomFitUpdater", "ViewActor", false, false);
        addCommand(commandList, "SoftEdgeCommand", -1, null, -1, -1, "SoftEdgeCommandActor", "SoftEdgeCommandUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "EmptyEquation", -1, null, -1, -1, "EmptyEquationActor", "EmptyEquationUpdater", "EquationActor", false, false);
        addCommand(commandList, "DictionaryLanguageCH", -1, null, -1, -1, "DictionaryLanguageCHActor", "DictionaryLanguageCHUpdater", "FileActor", false, false);
        addCommand(commandList, "ToggleHiddenText", R.string.IDS_ToggleHiddenText, null, -1, -1, "ToggleHiddenTextActor", "ToggleHiddenTextUpdater", "ViewActor", false, false);
        addCommand(commandList, "AlignToPage", R.string.IDS_AlignToPage, null, -1, -1, "AlignToPageActor", "AlignToPageUpdater", "ShapeActor", false, false);
        addCommand(commandList, "DictionaryLanguageFR", -1, null, -1, -1, "DictionaryLanguageFRActor", "DictionaryLanguageFRUpdater", "FileActor", false, false);
        addCommand(commandList, "TrackChanges", R.string.IDS_TrackChanges, null, R.drawable.lg_trackchanges, R.drawable.sm_trackchanges, "TrackChangesActor", "TrackChangesUpdater", "ReviewActor", false, false);
        addCommand(commandList, "CommonLargeOperatorsList", -1, null, -1, -1, "CommonLargeOperatorsListActor", "CommonLargeOperatorsListUpdater", "EquationActor", false, false);
        addCommand(commandList, "UpWithShift", -1, null, -1, -1, "UpWithShiftActor", "UpWithShiftUpdater", "MoveActor", false, false);
        addCommand(commandList, "PageSizeCombo", -1, null, -1, -1, "PageSizeComboActor", "PageSizeComboUpdater", "ViewActor", false, false);
        addCommand(commandList, "NextChange", R.string.IDS_NextChange, null, R.drawable.lg_nextchange, R.drawable.sm_nextchange, "NextChangeActor", "NextChangeUpdater", "ReviewActor", false, false);
        addCommand(commandList, "ShapeFormat", R.string.IDS_ShapeFormat, null, -1, -1, "ShapeFormatActor", "ShapeFormatUpdater", "ShapeActor", false, false);
        addCommand(commandList, "EndWithShift", -1, null, -1, -1, "EndWithShiftActor", "EndWithShiftUpdater", "MoveActor", false, false);
        addCommand(commandList, "AlignBottom", R.string.IDS_AlignBottom, null, -1, R.drawable.sm_alignbottom, "AlignBottomActor", "AlignBottomUpdater", "ShapeActor", false, false);
        addCommand(commandList, "Preview", R.string.IDS_Preview, null, R.drawable.lg_preview, R.drawable.sm_preview, "PreviewActor", "PreviewUpdater", "FileActor", false, false);
        addCommand(commandList, "JoinType", -1, null, -1, -1, "JoinTypeActor", "JoinTypeUpdater", "ShapeWSActor", false, false);
        addCommand(commandList, "DictionaryLanguageEN", -1, null, -1, -1, "DictionaryLanguageENActor", "DictionaryLanguageENUpdater", "FileActor", false, false);
        // UnderlineColorButton passes null as its type, unlike HighlightButton and ShadingButton,
        // which pass "ColorButton". The identifier ending in Button does not by itself select a
        // type.
        addCommand(commandList, "UnderlineColorButton", -1, null, -1, -1, "UnderlineColorButtonActor", "UnderlineColorButtonUpdater", "EditActor", false, false);
        addCommand(commandList, "BracketsWithSeparatorsList", -1, null, -1, -1, "BracketsWithSeparatorsListActor", "BracketsWithSeparatorsListUpdater", "EquationActor", false, false);
        // This is the only place buildCommands touches this.commands. Each call builds one fresh
        // Commands holding every entry above and appends it. A second call therefore leaves two
        // entries in the list rather than replacing the first, and nothing here clears the list
        // beforehand.
        commands.add(commandList);
    }

    /**
     * Private so that no other class can create a second registry with its own lists and maps.
     */
    private CommandRegistry(){}

    /**
     * Builds the whole command table in one pass. Every entry goes into the same Commands object,
     * which is appended to commands only once, after the last addCommand call. Calling this method
     * again therefore adds a second full table rather than updating the first one.
     */
    private void registerCommands(){
        // One shared container for all entries below; no entry gets a Commands object of its own.
        Commands command = new Commands();

        // Arguments are positional, in this order: command name, label string id, control kind,
        // large icon id, small icon id, actor class name, updater class name, group actor name,
        // then two flags. -1 marks a missing label or icon. Generated Android resource ids are
        // positive, so -1 cannot collide with a real id. null marks an entry with no control kind.
        // The names are plain strings, so a typo compiles and only shows up where the string is
        // looked up.
        addCommand(command, "Delete", R.string.IDS_Delete, null, -1, -1, "DeleteActor", "DeleteUpdater", "EditActor", false, false);
        // Uses the sm_mb_undo small icon rather than sm_undo, so this entry and the plain Undo
        // entry on its own line show different small icons.
        addCommand(command, "FreeDrawUndo", R.string.IDS_FreeDrawUndo, null, R.drawable.lg_freedrawundo, R.drawable.sm_mb_undo, "FreeDrawUndoActor", "FreeDrawUndoUpdater", "FreeDrawActor", false, false);
        addCommand(command, "GridGuidelineDlg", R.string.IDS_GridGuidelineDlg, null, -1, -1, "GridGuidelineDlgActor", "GridGuidelineDlgUpdater", "ViewActor", false, false);
        addCommand(command, "CancelHideCol", R.string.IDS_CancelHideCol, null, -1, -1, "CancelHideColActor", "CancelHideColUpdater", "FormatActor", false, false);
        addCommand(command, "ColWidthIncDecDlg", R.string.IDS_ColWidthIncDecDlg, null, -1, -1, "ColWidthIncDecDlgActor", "ColWidthIncDecDlgUpdater", "FormatActor", false, false);
        addCommand(command, "SetKumimoji", R.string.IDS_SetKumimoji, null, -1, -1, "SetKumimojiActor", "SetKumimojiUpdater", "FormatActor", false, false);
        // Large and small icons are independent. This entry has only a small icon, and ColumnList
        // has only a large one.
        addCommand(command, "SaveAsPDFDlg", R.string.IDS_SaveAsPDFDlg, null, -1, R.drawable.sm_saveaspdfdlg, "SaveAsPDFDlgActor", "SaveAsPDFDlgUpdater", "FileActor", false, false);
        addCommand(command, "VertChartAssistGrid", R.string.IDS_VertChartAssistGrid, null, -1, -1, "VertChartAssistGridActor", "VertChartAssistGridUpdater", "ChartActor", false, false);
        addCommand(command, "ZoomWidth", R.string.IDS_ZoomWidth, null, R.drawable.lg_zoomwidth, R.drawable.sm_zoomwidth, "ZoomWidthActor", "ZoomWidthUpdater", "ViewActor", false, false);
        // No label id and no icons: -1 in all three resource slots. Most Ws-prefixed entries
        // follow this pattern.
        addCommand(command, "WsTextOutlineGradationSliderDelete", -1, null, -1, -1, "WsTextOutlineGradationSliderDeleteActor", "WsTextOutlineGradationSliderDeleteUpdater", "ShapeWSActor", false, false);
        addCommand(command, "AxisAutoAdornment", -1, null, -1, -1, "AxisAutoAdornmentActor", "AxisAutoAdornmentUpdater", "ShapeWSActor", false, false);
        addCommand(command, "TableOptionHeaderCol", R.string.IDS_TableOptionHeaderCol, null, -1, -1, "TableOptionHeaderColActor", "TableOptionHeaderColUpdater", "TableActor", false, false);
        addCommand(command, "VertChartGrid", R.string.IDS_VertChartGrid, null, -1, -1, "VertChartGridActor", "VertChartGridUpdater", "ChartActor", false, false);
        addCommand(command, "WsOutlinePenWidth", -1, null, -1, -1, "WsOutlinePenWidthActor", "WsOutlinePenWidthUpdater", "ShapeWSActor", false, false);
        addCommand(command, "EmptyBrush", R.string.IDS_EmptyBrush, null, -1, R.drawable.sm_emptybrush, "EmptyBrushActor", "EmptyBrushUpdater", "ShapeActor", false, false);
        addCommand(command, "WsOutlineGradientLinearDirection", -1, null, -1, -1, "WsOutlineGradientLinearDirectionActor", "WsOutlineGradientLinearDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FindDlg", R.string.IDS_FindDlg, null, R.drawable.lg_finddlg, R.drawable.sm_finddlg, "FindDlgActor", "FindDlgUpdater", "EditActor", false, false);
        addCommand(command, "NoneChartLegend", R.string.IDS_NoneChartLegend, null, -1, -1, "NoneChartLegendActor", "NoneChartLegendUpdater", "ChartActor", false, false);
        // Has a small icon but no label. The small icon slot does not depend on a label being
        // present.
        addCommand(command, "WsAlignmentBottom", -1, null, -1, R.drawable.sm_alignstylebottom, "WsAlignmentBottomActor", "WsAlignmentBottomUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextOutlineGradationSliderAdd", -1, null, -1, -1, "WsTextOutlineGradationSliderAddActor", "WsTextOutlineGradationSliderAddUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextOutlineGradientRadialDirection", -1, null, -1, -1, "WsTextOutlineGradientRadialDirectionActor", "WsTextOutlineGradientRadialDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FitTextTypeOverflow", -1, null, -1, -1, "FitTextTypeOverflowActor", "FitTextTypeOverflowUpdater", "ShapeWSActor", false, false);
        addCommand(command, "AlignCenter", R.string.IDS_AlignCenter, null, -1, R.drawable.sm_aligncenter, "AlignCenterActor", "AlignCenterUpdater", "ShapeActor", false, false);
        addCommand(command, "VertChartAxisTitle", R.string.IDS_VertChartAxisTitle, null, -1, R.drawable.sm_vertchartaxistitle, "VertChartAxisTitleActor", "VertChartAxisTitleUpdater", "ChartActor", false, false);
        addCommand(command, "TableLineGroup", -1, null, -1, -1, "TableLineGroupActor", "TableLineGroupUpdater", "TableActor", false, false);
        addCommand(command, "WsTextFillColorList", -1, null, -1, -1, "WsTextFillColorListActor", "WsTextFillColorListUpdater", "ShapeWSActor", false, false);
        // One of the entries that pass a control kind. The kinds used in this table are List,
        // Combo, EditCombo, FontEditCombo, FontListCombo, ColorButton, Button and Spin; every
        // other entry passes null.
        addCommand(command, "RecolorDuotoneOwnerDrawList", -1, "List", -1, -1, "RecolorDuotoneOwnerDrawListActor", "RecolorDuotoneOwnerDrawListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ShapeBevelList", R.string.IDS_ShapeBevelList, null, -1, R.drawable.sm_shapebevellist, "ShapeBevelListActor", "ShapeBevelListUpdater", "ShapeActor", false, false);
        addCommand(command, "ChangeShapeGroup", -1, null, -1, -1, "ChangeShapeGroupActor", "ChangeShapeGroupUpdater", "ShapeActor", false, false);
        addCommand(command, "AxisDisplayUnit", -1, null, -1, -1, "AxisDisplayUnitActor", "AxisDisplayUnitUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsInsertShapeListButton", -1, null, -1, -1, "WsInsertShapeListButtonActor", "WsInsertShapeListButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextStyleListButton", -1, null, -1, -1, "WsTextStyleListButtonActor", "WsTextStyleListButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextEffectNeonList", -1, null, -1, -1, "WsTextEffectNeonListActor", "WsTextEffectNeonListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "SendFileDlg", R.string.IDS_SendFileDlg, null, R.drawable.lg_sendfiledlg, R.drawable.sm_sendfiledlg, "SendFileDlgActor", "SendFileDlgUpdater", "FileActor", false, false);
        addCommand(command, "HeaderList", R.string.IDS_HeaderList, null, R.drawable.lg_headerlist, R.drawable.sm_headerlist, "HeaderListActor", "HeaderListUpdater", "FormatActor", false, false);
        addCommand(command, "ImageTileMode", -1, null, -1, -1, "ImageTileModeActor", "ImageTileModeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "AlignLeft", R.string.IDS_AlignLeft, null, -1, R.drawable.sm_alignleft, "AlignLeftActor", "AlignLeftUpdater", "ShapeActor", false, false);
        addCommand(command, "TextShadow", R.string.IDS_TextShadow, null, -1, R.drawable.sm_textshadow, "TextShadowActor", "TextShadowUpdater", "FormatActor", false, false);
        addCommand(command, "InsertSymbolDlg", R.string.IDS_InsertSymbolDlg, null, R.drawable.lg_insertsymboldlg, R.drawable.sm_insertsymboldlg, "InsertSymbolDlgActor", "InsertSymbolDlgUpdater", "InsertActor", false, false);
        addCommand(command, "ToggleGuideline", R.string.IDS_ToggleGuideline, null, -1, -1, "ToggleGuidelineActor", "ToggleGuidelineUpdater", "ViewActor", false, false);
        addCommand(command, "PictureGlowList", -1, "List", -1, -1, "PictureGlowListActor", "PictureGlowListUpdater", "PictureActor", false, false);
        addCommand(command, "AlignHorizSpaceEqual", R.string.IDS_AlignHorizSpaceEqual, null, -1, R.drawable.sm_alignhorizspaceequal, "AlignHorizSpaceEqualActor", "AlignHorizSpaceEqualUpdater", "ShapeActor", false, false);
        addCommand(command, "OriginPicture", R.string.IDS_OriginPicture, null, R.drawable.lg_originpicture, R.drawable.sm_originpicture, "OriginPictureActor", "OriginPictureUpdater", "PictureActor", false, false);
        addCommand(command, "WsTextEffectNeonColorList", -1, null, -1, -1, "WsTextEffectNeonColorListActor", "WsTextEffectNeonColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ShowChartDataLabel", R.string.IDS_ShowChartDataLabel, null, -1, -1, "ShowChartDataLabelActor", "ShowChartDataLabelUpdater", "ChartActor", false, false);
        addCommand(command, "MarginBottomSpin", -1, null, -1, -1, "MarginBottomSpinActor", "MarginBottomSpinUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ProtectionSheetDlg", R.string.IDS_ProtectionSheetDlg, null, -1, -1, "ProtectionSheetDlgActor", "ProtectionSheetDlgUpdater", "ToolActor", false, false);
        addCommand(command, "ToHanjaDlg", R.string.IDS_ToHanjaDlg, null, R.drawable.lg_tohanjadlg, R.drawable.sm_tohanjadlg, "ToHanjaDlgActor", "ToHanjaDlgUpdater", "InsertActor", false, false);
        addCommand(command, "TogglePageNumber", R.string.IDS_TogglePageNumber, null, R.drawable.lg_togglepagenumber, R.drawable.sm_togglepagenumber, "TogglePageNumberActor", "TogglePageNumberUpdater", "InsertActor", false, false);
        addCommand(command, "DeleteMemoGroup", -1, null, -1, -1, "DeleteMemoGroupActor", "DeleteMemoGroupUpdater", "ToolActor", false, false);
        addCommand(command, "WsOutlinePenCap", -1, null, -1, -1, "WsOutlinePenCapActor", "WsOutlinePenCapUpdater", "ShapeWSActor", false, false);
        // All UsefulSentence field entries (CreatePeople, LastSaveDate, CentralWord, DocTopic,
        // DocTitle, DocDesc, FileName, FileNamePath, CreateDate, LastPrintDate, LastSavePeople)
        // share the single actor name UsefulSentenceActor. Each one has its own updater. Renaming
        // that actor means changing every one of these lines.
        addCommand(command, "UsefulSentenceCreatePeople", R.string.IDS_UsefulSentenceCreatePeople, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceCreatePeopleUpdater", "InsertActor", false, false);
        addCommand(command, "WsTextHatchForegroundAlpha", -1, null, -1, -1, "WsTextHatchForegroundAlphaActor", "WsTextHatchForegroundAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(command, "UsefulSentenceLastSaveDate", R.string.IDS_UsefulSentenceLastSaveDate, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceLastSaveDateUpdater", "InsertActor", false, false);
        addCommand(command, "WsHatchBackgroundColorList", -1, null, -1, -1, "WsHatchBackgroundColorListActor", "WsHatchBackgroundColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "SeriesShapeType", -1, null, -1, -1, "SeriesShapeTypeActor", "SeriesShapeTypeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextOutlineColorList", -1, null, -1, -1, "WsTextOutlineColorListActor", "WsTextOutlineColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "NeonColorList", -1, null, -1, -1, "NeonColorListActor", "NeonColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WordshopEditView", -1, null, -1, -1, "WordshopEditViewActor", "WordshopEditViewUpdater", "WordshopActor", false, false);
        addCommand(command, "VerticalDirection", -1, null, -1, -1, "VerticalDirectionActor", "VerticalDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "MarginRightSpin", -1, null, -1, -1, "MarginRightSpinActor", "MarginRightSpinUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertExecuteShapeList", -1, null, -1, -1, "InsertExecuteShapeListActor", "InsertExecuteShapeListUpdater", "ViewActor", false, false);
        addCommand(command, "DataLabelPosition", -1, null, -1, -1, "DataLabelPositionActor", "DataLabelPositionUpdater", "ShapeWSActor", false, false);
        // Large icon only; the small icon slot is -1.
        addCommand(command, "ColumnList", R.string.IDS_ColumnList, null, R.drawable.lg_columnlist, -1, "ColumnListActor", "ColumnListUpdater", "FormatActor", false, false);
        addCommand(command, "SpecialPasteDlg", R.string.IDS_SpecialPasteDlg, null, R.drawable.lg_specialpastedlg, R.drawable.sm_specialpastedlg, "SpecialPasteDlgActor", "SpecialPasteDlgUpdater", "EditActor", false, false);
        addCommand(command, "NumberBulletList", R.string.IDS_NumberBulletList, null, -1, -1, "NumberBulletListActor", "NumberBulletListUpdater", "FormatActor", false, false);
        addCommand(command, "PageNumberList", R.string.IDS_PageNumberList, null, -1, -1, "PageNumberListActor", "PageNumberListUpdater", "FormatActor", false, false);
        addCommand(command, "CropToShapeList", -1, null, -1, -1, "CropToShapeListActor", "CropToShapeListUpdater", "PictureActor", false, false);
        addCommand(command, "NoTableStyle", R.string.IDS_NoTableStyle, null, R.drawable.lg_notablestyle, R.drawable.sm_notablestyle, "NoTableStyleActor", "NoTableStyleUpdater", "TableActor", false, false);
        addCommand(command, "LegendPosition", -1, null, -1, -1, "LegendPositionActor", "LegendPositionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "HideRow", R.string.IDS_HideRow, null, R.drawable.lg_hiderow, R.drawable.sm_hiderow, "HideRowActor", "HideRowUpdater", "FormatActor", false, false);
        addCommand(command, "SelectCell", R.string.IDS_SelectCell, null, R.drawable.lg_selectcell, R.drawable.sm_selectcell, "SelectCellActor", "SelectCellUpdater", "TableActor", false, false);
        addCommand(command, "RemoveRowColGroup", -1, null, -1, -1, "RemoveRowColGroupActor", "RemoveRowColGroupUpdater", "TableActor", false, false);
        addCommand(command, "UsefulSentenceDlg", R.string.IDS_UsefulSentenceDlg, null, -1, -1, "UsefulSentenceDlgActor", "UsefulSentenceDlgUpdater", "InsertActor", false, false);
        addCommand(command, "WsTextHatchForegroundColorList", -1, null, -1, -1, "WsTextHatchForegroundColorListActor", "WsTextHatchForegroundColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsEffectReflectionCombo", -1, null, -1, -1, "WsEffectReflectionComboActor", "WsEffectReflectionComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsEffectRotationCombo", -1, null, -1, -1, "WsEffectRotationComboActor", "WsEffectRotationComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "PictureBulletList", -1, null, -1, -1, "PictureBulletListActor", "PictureBulletListUpdater", "FormatActor", false, false);
        addCommand(command, "WsDepthSize", -1, null, -1, -1, "WsDepthSizeActor", "WsDepthSizeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "UsefulSentenceCentralWord", R.string.IDS_UsefulSentenceCentralWord, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceCentralWordUpdater", "InsertActor", false, false);
        addCommand(command, "WsTextLineOption", -1, null, -1, -1, "WsTextLineOptionActor", "WsTextLineOptionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "Underline", R.string.IDS_Underline, null, -1, R.drawable.sm_underline, "UnderlineActor", "UnderlineUpdater", "FormatActor", false, false);
        addCommand(command, "RowHeightIncDecDlg", R.string.IDS_RowHeightIncDecDlg, null, -1, -1, "RowHeightIncDecDlgActor", "RowHeightIncDecDlgUpdater", "FormatActor", false, false);
        addCommand(command, "Shape3DRotationList", -1, "List", -1, -1, "Shape3DRotationListActor", "Shape3DRotationListUpdater", "ShapeActor", false, false);
        // Control kind Combo. FaceNameCombo on its own line uses the same kind.
        addCommand(command, "WordshopFontSizeCombo", -1, "Combo", -1, -1, "WordshopFontSizeComboActor", "WordshopFontSizeComboUpdater", "WordshopActor", false, false);
        addCommand(command, "Rotate90", R.string.IDS_Rotate90, null, R.drawable.lg_rotate90, R.drawable.sm_rotate90, "Rotate90Actor", "Rotate90Updater", "ShapeActor", false, false);
        addCommand(command, "LowContrastList", R.string.IDS_LowContrastList, null, -1, -1, "LowContrastListActor", "LowContrastListUpdater", "PictureActor", false, false);
        addCommand(command, "InsertFreeDraw", R.string.IDS_InsertFreeDraw, null, R.drawable.lg_insertfreedraw, R.drawable.sm_insertfreedraw, "InsertFreeDrawActor", "InsertFreeDrawUpdater", "InsertActor", false, false);
        addCommand(command, "WsAlignmentRight", -1, null, -1, R.drawable.sm_wsalignmentright, "WsAlignmentRightActor", "WsAlignmentRightUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FitTextTypeNoAutoFit", -1, null, -1, -1, "FitTextTypeNoAutoFitActor", "FitTextTypeNoAutoFitUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextFillSolidAlpha", -1, null, -1, -1, "WsTextFillSolidAlphaActor", "WsTextFillSolidAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsOutlineEndArrowStyleList", -1, null, -1, -1, "WsOutlineEndArrowStyleListActor", "WsOutlineEndArrowStyleListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsPictureContrastCombo", -1, null, -1, -1, "WsPictureContrastComboActor", "WsPictureContrastComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsAlignmentBottomCentered", -1, null, -1, R.drawable.sm_wsalignmentbottomcentered, "WsAlignmentBottomCenteredActor", "WsAlignmentBottomCenteredUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ShareText", R.string.IDS_ShareText, null, -1, R.drawable.sm_sharetext, "ShareTextActor", "ShareTextUpdater", "ViewActor", false, false);
        addCommand(command, "WordshopDlg", R.string.IDS_WordshopDlg, null, R.drawable.lg_wordshopdlg, R.drawable.sm_wordshopdlg, "WordshopDlgActor", "WordshopDlgUpdater", "WordshopActor", false, false);
        addCommand(command, "TableBorder", R.string.IDS_TableBorder, null, R.drawable.lg_tableborder, R.drawable.sm_tableborder, "TableBorderActor", "TableBorderUpdater", "TableActor", false, false);
        addCommand(command, "ShapeWSObjectPosition", -1, null, -1, -1, "ShapeWSObjectPositionActor", "ShapeWSObjectPositionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "TableOptionHeaderRow", R.string.IDS_TableOptionHeaderRow, null, -1, -1, "TableOptionHeaderRowActor", "TableOptionHeaderRowUpdater", "TableActor", false, false);
        addCommand(command, "InsertTextBoxGroup", -1, null, -1, -1, "InsertTextBoxGroupActor", "InsertTextBoxGroupUpdater", "InsertActor", false, false);
        addCommand(command, "InsertMedia", -1, null, -1, -1, "InsertMediaActor", "InsertMediaUpdater", "InsertActor", false, false);
        addCommand(command, "ShowAllMemo", R.string.IDS_ShowAllMemo, null, R.drawable.lg_showallmemo, R.drawable.sm_showallmemo, "ShowAllMemoActor", "ShowAllMemoUpdater", "ToolActor", false, false);
        addCommand(command, "WsObjectGradationSliderAdd", -1, null, -1, -1, "WsObjectGradationSliderAddActor", "WsObjectGradationSliderAddUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextPictureBulletListCombo", -1, null, -1, -1, "WsTextPictureBulletListComboActor", "WsTextPictureBulletListComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertWordshopGroup", -1, null, -1, -1, "InsertWordshopGroupActor", "InsertWordshopGroupUpdater", "InsertActor", false, false);
        addCommand(command, "EffectPictureRecolorCombo", -1, null, -1, -1, "EffectPictureRecolorComboActor", "EffectPictureRecolorComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "HyperlinkDlg", R.string.IDS_HyperlinkDlg, null, R.drawable.lg_hyperlinkdlg, R.drawable.sm_hyperlinkdlg, "HyperlinkDlgActor", "HyperlinkDlgUpdater", "InsertActor", false, false);
        addCommand(command, "MarginTopSpin", -1, null, -1, -1, "MarginTopSpinActor", "MarginTopSpinUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextOutlineGradientPresetCombo", -1, null, -1, -1, "WsTextOutlineGradientPresetComboActor", "WsTextOutlineGradientPresetComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertRow", R.string.IDS_InsertRow, null, R.drawable.lg_insertrow, R.drawable.sm_insertrow, "InsertRowActor", "InsertRowUpdater", "InsertActor", false, false);
        addCommand(command, "InsertHorizTextBox", R.string.IDS_InsertHorizTextBox, null, R.drawable.lg_inserthoriztextbox, R.drawable.sm_inserthoriztextbox, "InsertHorizTextBoxActor", "InsertHorizTextBoxUpdater", "InsertActor", false, false);
        addCommand(command, "Subscript", R.string.IDS_Subscript, null, -1, R.drawable.sm_subscript, "SubscriptActor", "SubscriptUpdater", "EditActor", false, false);
        addCommand(command, "ShapeSoftEdgeGroup", -1, null, -1, -1, "ShapeSoftEdgeGroupActor", "ShapeSoftEdgeGroupUpdater", "ShapeActor", false, false);
        addCommand(command, "FontParaDlg", R.string.IDS_FontParaDlg, null, -1, -1, "FontParaDlgActor", "FontParaDlgUpdater", "FormatActor", false, false);
        addCommand(command, "DateTimeString", R.string.IDS_DateTimeString, null, -1, -1, "DateTimeStringActor", "DateTimeStringUpdater", "InsertActor", false, false);
        addCommand(command, "WsPictureStyleButton", -1, null, -1, -1, "WsPictureStyleButtonActor", "WsPictureStyleButtonUpdater", "ShapeWSActor", false, false);
        // Reuses sm_emptybrush as its small icon. The other No… entries (NoRecolor,
        // PictureBorderStyleNone, NoBrightness, NoShapeReflection, NoShapeBevel, NoContrast,
        // NoShapeShadow, NoShape3DRotation, NoShapeSoftEdge) reuse it too, so changing that
        // drawable changes all of them.
        addCommand(command, "NoShapeGlow", R.string.IDS_NoShapeGlow, null, -1, R.drawable.sm_emptybrush, "NoShapeGlowActor", "NoShapeGlowUpdater", "ShapeActor", false, false);
        addCommand(command, "ChartList", R.string.IDS_ChartList, null, R.drawable.lg_chartlist, R.drawable.sm_chartlist, "ChartListActor", "ChartListUpdater", "ChartActor", false, false);
        addCommand(command, "NoRecolor", R.string.IDS_NoRecolor, null, -1, R.drawable.sm_emptybrush, "NoRecolorActor", "NoRecolorUpdater", "PictureActor", false, false);
        addCommand(command, "SymbolBulletList", R.string.IDS_SymbolBulletList, null, -1, -1, "SymbolBulletListActor", "SymbolBulletListUpdater", "FormatActor", false, false);
        addCommand(command, "ApplyTableOption", R.string.IDS_ApplyTableOption, null, R.drawable.lg_applytableoption, R.drawable.sm_applytableoption, "ApplyTableOptionActor", "ApplyTableOptionUpdater", "TableActor", false, false);
        addCommand(command, "SaveDlg", R.string.IDS_SaveDlg, null, R.drawable.lg_savedlg, R.drawable.sm_savedlg, "SaveDlgActor", "SaveDlgUpdater", "FileActor", false, false);
        addCommand(command, "ShapeColorList", -1, null, -1, -1, "ShapeColorListActor", "ShapeColorListUpdater", "ShapeWSActor", false, false);
        // Control kind ColorButton. Along with OutlineColor and TextColor, this is one of the few
        // ColorButton entries that also carries a label id.
        addCommand(command, "FillColor", R.string.IDS_FillColor, "ColorButton", R.drawable.lg_fillcolor, R.drawable.sm_fillcolor, "FillColorActor", "FillColorUpdater", "ShapeActor", false, false);
        addCommand(command, "WordshopStyleCombo", -1, null, -1, -1, "WordshopStyleComboActor", "WordshopStyleComboUpdater", "WordshopActor", false, false);
        addCommand(command, "Portrait", R.string.IDS_Portrait, null, R.drawable.lg_portrait, R.drawable.sm_portrait, "PortraitActor", "PortraitUpdater", "ViewActor", false, false);
        addCommand(command, "SpellingView", -1, null, -1, -1, "SpellingViewActor", "SpellingViewUpdater", "EditActor", false, false);
        addCommand(command, "WsObjectGradientRadialDirection", -1, null, -1, -1, "WsObjectGradientRadialDirectionActor", "WsObjectGradientRadialDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "RecentOpenDlg", R.string.IDS_RecentOpenDlg, null, -1, -1, "RecentOpenDlgActor", "RecentOpenDlgUpdater", "FileActor", false, false);
        addCommand(command, "SelectAllColCell", R.string.IDS_SelectAllColCell, null, -1, -1, "SelectAllColCellActor", "SelectAllColCellUpdater", "TableActor", false, false);
        addCommand(command, "ObjectPropertyDlg", R.string.IDS_ObjectPropertyDlg, null, -1, R.drawable.sm_objectpropertydlg, "ObjectPropertyDlgActor", "ObjectPropertyDlgUpdater", "FormatActor", false, false);
        addCommand(command, "SplitCell", R.string.IDS_SplitCell, null, R.drawable.lg_splitcell, R.drawable.sm_splitcell, "SplitCellActor", "SplitCellUpdater", "TableActor", false, false);
        addCommand(command, "CropToShapeGroup", R.string.IDS_CropToShapeGroup, null, -1, R.drawable.sm_croptoshapegroup, "CropToShapeGroupActor", "CropToShapeGroupUpdater", "PictureActor", false, false);
        // No label but both icons. It shares lg_symbolbullet and sm_symbolbullet with
        // SymbolBullet; NumberBulletDlg shares its icons with NumberBullet in the same way.
        addCommand(command, "SymbolBulletDlg", -1, null, R.drawable.lg_symbolbullet, R.drawable.sm_symbolbullet, "SymbolBulletDlgActor", "SymbolBulletDlgUpdater", "FormatActor", false, false);
        addCommand(command, "WordshopStyleList", R.string.IDS_WordshopStyleList, "List", R.drawable.lg_wordshopstylelist, R.drawable.sm_wordshopstylelist, "WordshopStyleListActor", "WordshopStyleListUpdater", "WordshopActor", false, false);
        addCommand(command, "TemplateDlg", R.string.IDS_TemplateDlg, null, -1, R.drawable.sm_templatedlg, "TemplateDlgActor", "TemplateDlgUpdater", "FileActor", false, false);
        addCommand(command, "InsertWordshopList", R.string.IDS_InsertWordshopList, "List", R.drawable.lg_insertwordshoplist, R.drawable.sm_insertwordshoplist, "InsertWordshopListActor", "InsertWordshopListUpdater", "InsertActor", false, false);
        addCommand(command, "WsAlignmentCenter", -1, null, -1, R.drawable.sm_wsalignmentcenter, "WsAlignmentCenterActor", "WsAlignmentCenterUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsDepthColorButton", -1, "ColorButton", -1, -1, "WsDepthColorButtonActor", "WsDepthColorButtonUpdater", "ShapeWSActor", false, false);
        // No label but both icons; the group is ShapeWSActor.
        addCommand(command, "PictureChange", -1, null, R.drawable.lg_picturechange, R.drawable.sm_picturechange, "PictureChangeActor", "PictureChangeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ShapeWSPosition", -1, null, -1, -1, "ShapeWSPositionActor", "ShapeWSPositionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertRowNext", R.string.IDS_InsertRowNext, null, -1, R.drawable.sm_insertrownext, "InsertRowNextActor", "InsertRowNextUpdater", "TableActor", false, false);
        addCommand(command, "TablePenWidthStyleList", -1, null, -1, -1, "TablePenWidthStyleListActor", "TablePenWidthStyleListUpdater", "TableActor", false, false);
        addCommand(command, "BrightnessCombo", -1, null, -1, -1, "BrightnessComboActor", "BrightnessComboUpdater", "PictureActor", false, false);
        addCommand(command, "VertChartAxisTitleDlg", R.string.IDS_VertChartAxisTitleDlg, null, -1, -1, "VertChartAxisTitleDlgActor", "VertChartAxisTitleDlgUpdater", "ChartActor", false, false);
        addCommand(command, "WsTextEffectNeonCommand", -1, null, -1, -1, "WsTextEffectNeonCommandActor", "WsTextEffectNeonCommandUpdater", "ShapeWSActor", false, false);
        addCommand(command, "LeftChartLegend", R.string.IDS_LeftChartLegend, null, -1, -1, "LeftChartLegendActor", "LeftChartLegendUpdater", "ChartActor", false, false);
        addCommand(command, "ArrowStyleList", R.string.IDS_ArrowStyleList, null, -1, R.drawable.sm_arrowstylelist, "ArrowStyleListActor", "ArrowStyleListUpdater", "ShapeActor", false, false);
        addCommand(command, "FormatFiscal", -1, null, -1, -1, "FormatFiscalActor", "FormatFiscalUpdater", "ShapeWSActor", false, false);
        addCommand(command, "OrderFront", R.string.IDS_OrderFront, null, -1, R.drawable.sm_orderfront, "OrderFrontActor", "OrderFrontUpdater", "ShapeActor", false, false);
        addCommand(command, "WsTextOutlineGradientPresetList", -1, null, -1, -1, "WsTextOutlineGradientPresetListActor", "WsTextOutlineGradientPresetListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "Exit", R.string.IDS_Exit, null, R.drawable.lg_exit, R.drawable.sm_exit, "ExitActor", "ExitUpdater", "FileActor", false, false);
        addCommand(command, "GradationBrushList", R.string.IDS_GradationBrushList, "List", -1, -1, "GradationBrushListActor", "GradationBrushListUpdater", "ShapeActor", false, false);
        addCommand(command, "WsTextFillImageFromCamera", -1, null, -1, R.drawable.sm_camerapicture, "WsTextFillImageFromCameraActor", "WsTextFillImageFromCameraUpdater", "ShapeWSActor", false, false);
        addCommand(command, "HideCol", R.string.IDS_HideCol, null, -1, R.drawable.sm_hidecol, "HideColActor", "HideColUpdater", "FormatActor", false, false);
        addCommand(command, "MoveHeader", R.string.IDS_MoveHeader, null, R.drawable.lg_moveheader, R.drawable.sm_moveheader, "MoveHeaderActor", "MoveHeaderUpdater", "FormatActor", false, false);
        addCommand(command, "ChartTitleView", -1, null, -1, -1, "ChartTitleViewActor", "ChartTitleViewUpdater", "ChartActor", false, false);
        addCommand(command, "WsObjectGradientRectangularDirection", -1, null, -1, -1, "WsObjectGradientRectangularDirectionActor", "WsObjectGradientRectangularDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "OrderBack", R.string.IDS_OrderBack, null, -1, R.drawable.sm_orderback, "OrderBackActor", "OrderBackUpdater", "ShapeActor", false, false);
        addCommand(command, "WsBulletButton", -1, null, -1, -1, "WsBulletButtonActor", "WsBulletButtonUpdater", "ShapeWSActor", false, false);
        // Last argument true. In this table it is true only for Undo, Redo, ParaLeft, ParaRight,
        // ParaNumberDlg, Indent, Outdent, NumberBullet, SymbolBullet, BulletDlg, PrevMemo,
        // NextMemo, FreeDrawPrev and FreeDrawNext. The argument before it is false on every line.
        addCommand(command, "Undo", R.string.IDS_Undo, null, -1, R.drawable.sm_undo, "UndoActor", "UndoUpdater", "EditActor", false, true);
        addCommand(command, "ZoomCombo", R.string.IDS_ZoomCombo, null, -1, -1, "ZoomComboActor", "ZoomComboUpdater", "ViewActor", false, false);
        addCommand(command, "OutlineColorList", -1, null, -1, -1, "OutlineColorListActor", "OutlineColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ArtEffectCombo", -1, null, -1, -1, "ArtEffectComboActor", "ArtEffectComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FaceNameCombo", R.string.IDS_FaceNameCombo, "Combo", -1, -1, "FaceNameComboActor", "FaceNameComboUpdater", "FormatActor", false, false);
        addCommand(command, "TableOptionLineRow", R.string.IDS_TableOptionLineRow, null, -1, -1, "TableOptionLineRowActor", "TableOptionLineRowUpdater", "TableActor", false, false);
        addCommand(command, "HorizChartAxisTitleView", -1, null, -1, -1, "HorizChartAxisTitleViewActor", "HorizChartAxisTitleViewUpdater", "ChartActor", false, false);
        addCommand(command, "FormatDataPie", -1, null, -1, -1, "FormatDataPieActor", "FormatDataPieUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ShapeWSFit", -1, null, -1, -1, "ShapeWSFitActor", "ShapeWSFitUpdater", "ShapeWSActor", false, false);
        addCommand(command, "PrintDlg", R.string.IDS_PrintDlg, null, R.drawable.lg_printdlg, R.drawable.sm_printdlg, "PrintDlgActor", "PrintDlgUpdater", "FileActor", false, false);
        addCommand(command, "WsTextEffectShadowList", -1, null, -1, -1, "WsTextEffectShadowListActor", "WsTextEffectShadowListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FreeDrawEraser", R.string.IDS_FreeDrawEraser, null, -1, -1, "FreeDrawEraserActor", "FreeDrawEraserUpdater", "FreeDrawActor", false, false);
        addCommand(command, "PictureBorderStyleCombo", -1, null, -1, -1, "PictureBorderStyleComboActor", "PictureBorderStyleComboUpdater", "PictureActor", false, false);
        addCommand(command, "RecolorDefaultList", R.string.IDS_RecolorDefaultList, null, -1, -1, "RecolorDefaultListActor", "RecolorDefaultListUpdater", "PictureActor", false, false);
        addCommand(command, "WsTextEffectReflectionCombo", -1, null, -1, -1, "WsTextEffectReflectionComboActor", "WsTextEffectReflectionComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsAlignmentTop", -1, null, -1, R.drawable.sm_alignstyletop, "WsAlignmentTopActor", "WsAlignmentTopUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WordshopFontItalic", -1, "Button", -1, -1, "WordshopFontItalicActor", "WordshopFontItalicUpdater", "WordshopActor", false, false);
        addCommand(command, "ColorTemperature", -1, null, -1, -1, "ColorTemperatureActor", "ColorTemperatureUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsOutlineGradientRectangularDirection", -1, null, -1, -1, "WsOutlineGradientRectangularDirectionActor", "WsOutlineGradientRectangularDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ShadowColorList", -1, null, -1, -1, "ShadowColorListActor", "ShadowColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ColWidthAutoFit", R.string.IDS_ColWidthAutoFit, null, -1, -1, "ColWidthAutoFitActor", "ColWidthAutoFitUpdater", "FormatActor", false, false);
        addCommand(command, "WsOutlineGradationSliderDelete", -1, null, -1, -1, "WsOutlineGradationSliderDeleteActor", "WsOutlineGradationSliderDeleteUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsObjectGradientLinearDirection", -1, null, -1, -1, "WsObjectGradientLinearDirectionActor", "WsObjectGradientLinearDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertChartList", R.string.IDS_InsertChartList, null, R.drawable.lg_insertchartlist, R.drawable.sm_insertchartlist, "InsertChartListActor", "InsertChartListUpdater", "InsertActor", false, false);
        addCommand(command, "PictureBorderStyleNone", R.string.IDS_PictureBorderStyleNone, null, -1, R.drawable.sm_emptybrush, "PictureBorderStyleNoneActor", "PictureBorderStyleNoneUpdater", "PictureActor", false, false);
        addCommand(command, "InsertVertTextBox", R.string.IDS_InsertVertTextBox, null, -1, R.drawable.sm_insertverttextbox, "InsertVertTextBoxActor", "InsertVertTextBoxUpdater", "InsertActor", false, false);
        addCommand(command, "WsTextNumberBulletListCombo", -1, null, -1, -1, "WsTextNumberBulletListComboActor", "WsTextNumberBulletListComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "Ungroup", R.string.IDS_Ungroup, null, -1, R.drawable.sm_ungroup, "UngroupActor", "UngroupUpdater", "ShapeActor", false, false);
        addCommand(command, "FlipY", R.string.IDS_FlipY, null, -1, R.drawable.sm_flipy, "FlipYActor", "FlipYUpdater", "ShapeActor", false, false);
        addCommand(command, "ConfigDlg", R.string.IDS_ConfigDlg, null, R.drawable.lg_configdlg, R.drawable.sm_configdlg, "ConfigDlgActor", "ConfigDlgUpdater", "ToolActor", false, false);
        addCommand(command, "WsEffectSoftEdgeCombo", -1, null, -1, -1, "WsEffectSoftEdgeComboActor", "WsEffectSoftEdgeComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "OutlineColor", R.string.IDS_OutlineColor, "ColorButton", R.drawable.lg_outlinecolor, R.drawable.sm_outlinecolor, "OutlineColorActor", "OutlineColorUpdater", "ShapeActor", false, false);
        addCommand(command, "OrderGroup", -1, null, -1, -1, "OrderGroupActor", "OrderGroupUpdater", "ShapeActor", false, false);
        addCommand(command, "FlipX", R.string.IDS_FlipX, null, -1, R.drawable.sm_flipx, "FlipXActor", "FlipXUpdater", "ShapeActor", false, false);
        addCommand(command, "WsOutlineGradientPresetCombo", -1, null, -1, -1, "WsOutlineGradientPresetComboActor", "WsOutlineGradientPresetComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ArtEffectList", -1, null, -1, -1, "ArtEffectListActor", "ArtEffectListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "BrightGroup", -1, null, -1, -1, "BrightGroupActor", "BrightGroupUpdater", "PictureActor", false, false);
        addCommand(command, "WsShadowColorButton", -1, "ColorButton", -1, -1, "WsShadowColorButtonActor", "WsShadowColorButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ChartStyleList", R.string.IDS_ChartStyleList, "List", R.drawable.lg_chartstylelist, R.drawable.sm_chartstylelist, "ChartStyleListActor", "ChartStyleListUpdater", "ChartActor", false, false);
        addCommand(command, "Italic", R.string.IDS_Italic, null, -1, R.drawable.sm_italic, "ItalicActor", "ItalicUpdater", "FormatActor", false, false);
        addCommand(command, "ShapeGlowList", R.string.IDS_ShapeGlowList, "List", -1, R.drawable.sm_shapeglowlist, "ShapeGlowListActor", "ShapeGlowListUpdater", "ShapeActor", false, false);
        addCommand(command, "DocInfoDlg", R.string.IDS_DocInfoDlg, null, R.drawable.lg_docinfodlg, R.drawable.sm_docinfodlg, "DocInfoDlgActor", "DocInfoDlgUpdater", "FileActor", false, false);
        addCommand(command, "RemoveRow", R.string.IDS_RemoveRow, null, R.drawable.lg_removerow, R.drawable.sm_removerow, "RemoveRowActor", "RemoveRowUpdater", "TableActor", false, false);
        addCommand(command, "AxisPositionTickMarks", -1, null, -1, -1, "AxisPositionTickMarksActor", "AxisPositionTickMarksUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertShapeLinear", -1, null, -1, -1, "InsertShapeLinearActor", "InsertShapeLinearUpdater", "ViewActor", false, false);
        addCommand(command, "FormatData3DBar", -1, null, -1, -1, "FormatData3DBarActor", "FormatData3DBarUpdater", "ShapeWSActor", false, false);
        addCommand(command, "SelectAllRowCell", R.string.IDS_SelectAllRowCell, null, -1, -1, "SelectAllRowCellActor", "SelectAllRowCellUpdater", "TableActor", false, false);
        addCommand(command, "WsPictureBrightnessCombo", -1, null, -1, -1, "WsPictureBrightnessComboActor", "WsPictureBrightnessComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsAlignmentBoth", -1, null, -1, R.drawable.sm_wsalignmentboth, "WsAlignmentBothActor", "WsAlignmentBothUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FormatPercent", -1, null, -1, -1, "FormatPercentActor", "FormatPercentUpdater", "ShapeWSActor", false, false);
        addCommand(command, "New", R.string.IDS_New, null, R.drawable.lg_new, R.drawable.sm_new, "NewActor", "NewUpdater", "FileActor", false, false);
        addCommand(command, "WsEffectReflectionCommand", -1, null, -1, -1, "WsEffectReflectionCommandActor", "WsEffectReflectionCommandUpdater", "ShapeWSActor", false, false);
        addCommand(command, "SetupPageDlg", R.string.IDS_SetupPageDlg, null, R.drawable.lg_setuppagedlg, R.drawable.sm_setuppagedlg, "SetupPageDlgActor", "SetupPageDlgUpdater", "FileActor", false, false);
        addCommand(command, "LineSpaceList", R.string.IDS_LineSpaceList, null, R.drawable.lg_linespacelist, R.drawable.sm_linespacelist, "LineSpaceListActor", "LineSpaceListUpdater", "EditActor", false, false);
        addCommand(command, "WsHatchForegroundColorList", -1, null, -1, -1, "WsHatchForegroundColorListActor", "WsHatchForegroundColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ShapeReflectionList", R.string.IDS_ShapeReflectionList, null, -1, R.drawable.sm_shapereflectionlist, "ShapeReflectionListActor", "ShapeReflectionListUpdater", "ShapeActor", false, false);
        addCommand(command, "FormatGeneral", -1, null, -1, -1, "FormatGeneralActor", "FormatGeneralUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextSymbolBulletListCombo", -1, null, -1, -1, "WsTextSymbolBulletListComboActor", "WsTextSymbolBulletListComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "NeonPresetList", -1, "List", -1, -1, "NeonPresetListActor", "NeonPresetListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsObjectNoOutline", -1, null, -1, -1, "WsObjectNoOutlineActor", "WsObjectNoOutlineUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ShapeWsResetSize", -1, null, -1, -1, "ShapeWsResetSizeActor", "ShapeWsResetSizeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FormatTime", -1, null, -1, -1, "FormatTimeActor", "FormatTimeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "TopChartTitle", R.string.IDS_TopChartTitle, null, -1, -1, "TopChartTitleActor", "TopChartTitleUpdater", "ChartActor", false, false);
        addCommand(command, "GradationBrushGroup", -1, null, -1, -1, "GradationBrushGroupActor", "GradationBrushGroupUpdater", "ShapeActor", false, false);
        addCommand(command, "HorizChartAxis", R.string.IDS_HorizChartAxis, null, -1, R.drawable.sm_horizchartaxis, "HorizChartAxisActor", "HorizChartAxisUpdater", "ChartActor", false, false);
        addCommand(command, "AxisReverseOrder", -1, null, -1, -1, "AxisReverseOrderActor", "AxisReverseOrderUpdater", "ShapeWSActor", false, false);
        addCommand(command, "AxisCategoryDistance", -1, null, -1, -1, "AxisCategoryDistanceActor", "AxisCategoryDistanceUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FormatCurrency", -1, null, -1, -1, "FormatCurrencyActor", "FormatCurrencyUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertWSCamera", -1, null, -1, R.drawable.sm_camerapicture, "InsertWSCameraActor", "InsertWSCameraUpdater", "ShapeWSActor", false, false);
        addCommand(command, "UsefulSentenceFileNamePath", R.string.IDS_UsefulSentenceFileNamePath, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceFileNamePathUpdater", "InsertActor", false, false);
        addCommand(command, "AxisCategoryCrosses", -1, null, -1, -1, "AxisCategoryCrossesActor", "AxisCategoryCrossesUpdater", "ShapeWSActor", false, false);
        addCommand(command, "NoBrightness", R.string.IDS_NoBrightness, null, -1, R.drawable.sm_emptybrush, "NoBrightnessActor", "NoBrightnessUpdater", "PictureActor", false, false);
        addCommand(command, "SelectAllCell", R.string.IDS_SelectAllCell, null, -1, -1, "SelectAllCellActor", "SelectAllCellUpdater", "TableActor", false, false);
        // Shares lg_headerfooterdlg and sm_headerfooterdlg with HeaderFooterDlg. DateTimeFormatDlg
        // and DateTimeDlg likewise share the datetimedlg icons.
        addCommand(command, "InsertHeaderFooter", R.string.IDS_InsertHeaderFooter, null, R.drawable.lg_headerfooterdlg, R.drawable.sm_headerfooterdlg, "InsertHeaderFooterActor", "InsertHeaderFooterUpdater", "InsertActor", false, false);
        addCommand(command, "NoShapeReflection", R.string.IDS_NoShapeReflection, null, -1, R.drawable.sm_emptybrush, "NoShapeReflectionActor", "NoShapeReflectionUpdater", "ShapeActor", false, false);
        addCommand(command, "ChartColorList", R.string.IDS_ChartColorList, "List", R.drawable.lg_chartcolorlist, R.drawable.sm_chartcolorlist, "ChartColorListActor", "ChartColorListUpdater", "ChartActor", false, false);
        addCommand(command, "FormatNumber", -1, null, -1, -1, "FormatNumberActor", "FormatNumberUpdater", "ShapeWSActor", false, false);
        addCommand(command, "Zoom100", R.string.IDS_Zoom100, null, R.drawable.lg_zoom100, R.drawable.sm_zoom100, "Zoom100Actor", "Zoom100Updater", "ViewActor", false, false);
        addCommand(command, "NoSoftEdgeCommand", -1, null, -1, -1, "NoSoftEdgeCommandActor", "NoSoftEdgeCommandUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ChangeChartRowCol", R.string.IDS_ChangeChartRowCol, null, R.drawable.lg_changechartrowcol, R.drawable.sm_changechartrowcol, "ChangeChartRowColActor", "ChangeChartRowColUpdater", "ChartActor", false, false);
        addCommand(command, "WsGrdientBrushColorButton", -1, "ColorButton", -1, -1, "WsGrdientBrushColorButtonActor", "WsGrdientBrushColorButtonUpdater", "ShapeWSActor", false, false);
        // Last flag true here, but ParaCenter and ParaBoth pass false, so the flag is set per
        // entry and does not follow from the name family.
        addCommand(command, "ParaLeft", R.string.IDS_ParaLeft, null, -1, R.drawable.sm_paraleft, "ParaLeftActor", "ParaLeftUpdater", "FormatActor", false, true);
        addCommand(command, "HorizChartAssistGrid", R.string.IDS_HorizChartAssistGrid, null, -1, -1, "HorizChartAssistGridActor", "HorizChartAssistGridUpdater", "ChartActor", false, false);
        addCommand(command, "Dictionary", R.string.IDS_Dictionary, null, -1, R.drawable.sm_dictionary, "DictionaryActor", "DictionaryUpdater", "ViewActor", false, false);
        addCommand(command, "TableOptionLastRow", R.string.IDS_TableOptionLastRow, null, -1, -1, "TableOptionLastRowActor", "TableOptionLastRowUpdater", "TableActor", false, false);
        addCommand(command, "TextColorList", -1, null, -1, -1, "TextColorListActor", "TextColorListUpdater", "FormatActor", false, false);
        addCommand(command, "WsFontParaButton", -1, null, -1, -1, "WsFontParaButtonActor", "WsFontParaButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "DeleteAll", R.string.IDS_DeleteAll, null, -1, -1, "DeleteAllActor", "DeleteAllUpdater", "EditActor", false, false);
        addCommand(command, "ShapeStyleCombo", -1, null, -1, -1, "ShapeStyleComboActor", "ShapeStyleComboUpdater", "ShapeActor", false, false);
        addCommand(command, "PrevMemo", R.string.IDS_PrevMemo, null, R.drawable.lg_prevmemo, R.drawable.sm_prevmemo, "PrevMemoActor", "PrevMemoUpdater", "ToolActor", false, true);
        addCommand(command, "AxisAdornment", -1, null, -1, -1, "AxisAdornmentActor", "AxisAdornmentUpdater", "ShapeWSActor", false, false);
        addCommand(command, "HorizChartGrid", R.string.IDS_HorizChartGrid, null, -1, -1, "HorizChartGridActor", "HorizChartGridUpdater", "ChartActor", false, false);
        addCommand(command, "WsAlignment", -1, null, -1, -1, "WsAlignmentActor", "WsAlignmentUpdater", "ShapeWSActor", false, false);
        addCommand(command, "UsefulSentenceDocTopic", R.string.IDS_UsefulSentenceDocTopic, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceDocTopicUpdater", "InsertActor", false, false);
        addCommand(command, "EditMemo", R.string.IDS_EditMemo, null, -1, R.drawable.sm_editmemo, "EditMemoActor", "EditMemoUpdater", "ToolActor", false, false);
        addCommand(command, "WsTextFillGradationSlider", -1, null, -1, -1, "WsTextFillGradationSliderActor", "WsTextFillGradationSliderUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertRowPrev", R.string.IDS_InsertRowPrev, null, -1, R.drawable.sm_insertrowprev, "InsertRowPrevActor", "InsertRowPrevUpdater", "TableActor", false, false);
        // Control kind FontListCombo, used only here.
        addCommand(command, "WordshopFontListCombo", -1, "FontListCombo", -1, -1, "WordshopFontListComboActor", "WordshopFontListComboUpdater", "WordshopActor", false, false);
        addCommand(command, "AlignMiddle", R.string.IDS_AlignMiddle, null, -1, R.drawable.sm_alignmiddle, "AlignMiddleActor", "AlignMiddleUpdater", "ShapeActor", false, false);
        addCommand(command, "ToggleRuler", R.string.IDS_ToggleRuler, null, -1, -1, "ToggleRulerActor", "ToggleRulerUpdater", "ViewActor", false, false);
        addCommand(command, "CancelHideRow", R.string.IDS_CancelHideRow, null, -1, -1, "CancelHideRowActor", "CancelHideRowUpdater", "FormatActor", false, false);
        addCommand(command, "AlignRight", R.string.IDS_AlignRight, null, -1, R.drawable.sm_alignright, "AlignRightActor", "AlignRightUpdater", "ShapeActor", false, false);
        addCommand(command, "RemoveCol", R.string.IDS_RemoveCol, null, R.drawable.lg_removecol, R.drawable.sm_removecol, "RemoveColActor", "RemoveColUpdater", "TableActor", false, false);
        addCommand(command, "AxisValueCrosses", -1, null, -1, -1, "AxisValueCrossesActor", "AxisValueCrossesUpdater", "ShapeWSActor", false, false);
        addCommand(command, "AlignCellHorizSpaceEqual", R.string.IDS_AlignCellHorizSpaceEqual, null, R.drawable.lg_aligncellhorizspaceequal, R.drawable.sm_aligncellhorizspaceequal, "AlignCellHorizSpaceEqualActor", "AlignCellHorizSpaceEqualUpdater", "TableActor", false, false);
        addCommand(command, "StrikeOut", R.string.IDS_StrikeOut, null, -1, R.drawable.sm_strikeout, "StrikeOutActor", "StrikeOutUpdater", "FormatActor", false, false);
        addCommand(command, "WsTextDirection", -1, null, -1, -1, "WsTextDirectionActor", "WsTextDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextNoneBullet", -1, null, -1, -1, "WsTextNoneBulletActor", "WsTextNoneBulletUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FitTextTypeAutoFit", -1, null, -1, -1, "FitTextTypeAutoFitActor", "FitTextTypeAutoFitUpdater", "ShapeWSActor", false, false);
        addCommand(command, "RowHeightAutoFit", R.string.IDS_RowHeightAutoFit, null, -1, -1, "RowHeightAutoFitActor", "RowHeightAutoFitUpdater", "FormatActor", false, false);
        addCommand(command, "SolidAlphSpinPrev", -1, null, -1, -1, "SolidAlphSpinPrevActor", "SolidAlphSpinPrevUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsObjectGradationSliderDelete", -1, null, -1, -1, "WsObjectGradationSliderDeleteActor", "WsObjectGradationSliderDeleteUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextFillTextureListCombo", -1, null, -1, -1, "WsTextFillTextureListComboActor", "WsTextFillTextureListComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ShapeStyleList", R.string.IDS_ShapeStyleList, "List", R.drawable.lg_shapestylelist, R.drawable.sm_shapestylelist, "ShapeStyleListActor", "ShapeStyleListUpdater", "ShapeActor", false, false);
        addCommand(command, "InsertTableDlg", R.string.IDS_InsertTableDlg, null, R.drawable.lg_inserttabledlg, R.drawable.sm_inserttabledlg, "InsertTableDlgActor", "InsertTableDlgUpdater", "InsertActor", false, false);
        addCommand(command, "WsTextFillTextureList", -1, null, -1, -1, "WsTextFillTextureListActor", "WsTextFillTextureListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ShapeShadowList", R.string.IDS_ShapeShadowList, null, R.drawable.lg_shapeshadowlist, R.drawable.sm_shapeshadowlist, "ShapeShadowListActor", "ShapeShadowListUpdater", "ShapeActor", false, false);
        addCommand(command, "WsAlignmentLeft", -1, null, -1, R.drawable.sm_wsalignmentleft, "WsAlignmentLeftActor", "WsAlignmentLeftUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsAlignmentTopCentered", -1, null, -1, R.drawable.sm_wsalignmenttopcentered, "WsAlignmentTopCenteredActor", "WsAlignmentTopCenteredUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextFillGradationSliderDelete", -1, null, -1, -1, "WsTextFillGradationSliderDeleteActor", "WsTextFillGradationSliderDeleteUpdater", "ShapeWSActor", false, false);
        addCommand(command, "OpenDlg", R.string.IDS_OpenDlg, null, R.drawable.lg_opendlg, R.drawable.sm_opendlg, "OpenDlgActor", "OpenDlgUpdater", "FileActor", false, false);
        addCommand(command, "ShapeWsOriginalSize", -1, null, -1, -1, "ShapeWsOriginalSizeActor", "ShapeWsOriginalSizeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "MergeCell", R.string.IDS_MergeCell, null, R.drawable.lg_mergecell, R.drawable.sm_mergecell, "MergeCellActor", "MergeCellUpdater", "TableActor", false, false);
        // ParaNumberDlg passes true as its last flag, while NumberBulletDlg and SymbolBulletDlg
        // pass false.
        addCommand(command, "ParaNumberDlg", R.string.IDS_ParaNumberDlg, null, -1, R.drawable.sm_paranumberdlg, "ParaNumberDlgActor", "ParaNumberDlgUpdater", "FormatActor", false, true);
        addCommand(command, "Indent", R.string.IDS_Indent, null, R.drawable.lg_indent, R.drawable.sm_indent, "IndentActor", "IndentUpdater", "FormatActor", false, true);
        addCommand(command, "NormalFont", -1, null, -1, -1, "NormalFontActor", "NormalFontUpdater", "EditActor", false, false);
        addCommand(command, "HeaderFooterDlg", R.string.IDS_HeaderFooterDlg, null, R.drawable.lg_headerfooterdlg, R.drawable.sm_headerfooterdlg, "HeaderFooterDlgActor", "HeaderFooterDlgUpdater", "InsertActor", false, false);
        addCommand(command, "UsefulSentenceCreateDate", R.string.IDS_UsefulSentenceCreateDate, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceCreateDateUpdater", "InsertActor", false, false);
        addCommand(command, "NoShapeBevel", R.string.IDS_NoShapeBevel, null, -1, R.drawable.sm_emptybrush, "NoShapeBevelActor", "NoShapeBevelUpdater", "ShapeActor", false, false);
        addCommand(command, "WsObjectGradientPresetCombo", -1, null, -1, R.drawable.sm_wsobjectgradientpresetcombo, "WsObjectGradientPresetComboActor", "WsObjectGradientPresetComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "Superscript", R.string.IDS_Superscript, null, -1, R.drawable.sm_superscript, "SuperscriptActor", "SuperscriptUpdater", "EditActor", false, false);
        addCommand(command, "ParaCenter", R.string.IDS_ParaCenter, null, -1, R.drawable.sm_paracenter, "ParaCenterActor", "ParaCenterUpdater", "FormatActor", false, false);
        addCommand(command, "WsOutlineGradientRadialDirection", -1, null, -1, -1, "WsOutlineGradientRadialDirectionActor", "WsOutlineGradientRadialDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "StartSegmentEdit", R.string.IDS_StartSegmentEdit, null, -1, -1, "StartSegmentEditActor", "StartSegmentEditUpdater", "ShapeActor", false, false);
        addCommand(command, "RecolorDuotoneList", R.string.IDS_RecolorDuotoneList, "List", -1, -1, "RecolorDuotoneListActor", "RecolorDuotoneListUpdater", "PictureActor", false, false);
        addCommand(command, "InsertShapeGroup", -1, null, -1, -1, "InsertShapeGroupActor", "InsertShapeGroupUpdater", "ViewActor", false, false);
        addCommand(command, "TextColor", R.string.IDS_TextColor, "ColorButton", -1, R.drawable.sm_textcolor, "TextColorActor", "TextColorUpdater", "FormatActor", false, false);
        addCommand(command, "DateTimeFormatDlg", R.string.IDS_DateTimeFormatDlg, null, R.drawable.lg_datetimedlg, R.drawable.sm_datetimedlg, "DateTimeFormatDlgActor", "DateTimeFormatDlgUpdater", "InsertActor", false, false);
        // Reuses sm_insertwordshoplist, the small icon of InsertWordshopList.
        addCommand(command, "InsertWordshopDlg", R.string.IDS_InsertWordshopDlg, null, -1, R.drawable.sm_insertwordshoplist, "InsertWordshopDlgActor", "InsertWordshopDlgUpdater", "InsertActor", false, false);
        addCommand(command, "UnderlineList", -1, null, -1, -1, "UnderlineListActor", "UnderlineListUpdater", "EditActor", false, false);
        addCommand(command, "NoContrast", R.string.IDS_NoContrast, null, -1, R.drawable.sm_emptybrush, "NoContrastActor", "NoContrastUpdater", "PictureActor", false, false);
        addCommand(command, "WsHatchForegroundAlpha", -1, null, -1, -1, "WsHatchForegroundAlphaActor", "WsHatchForegroundAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(command, "Cut", R.string.IDS_Cut, null, R.drawable.lg_cut, R.drawable.sm_cut, "CutActor", "CutUpdater", "EditActor", false, false);
        addCommand(command, "Landscape", R.string.IDS_Landscape, null, R.drawable.lg_landscape, R.drawable.sm_landscape, "LandscapeActor", "LandscapeUpdater", "ViewActor", false, false);
        addCommand(command, "BrightnessList", R.string.IDS_BrightnessList, null, R.drawable.lg_brightnesslist, R.drawable.sm_brightnesslist, "BrightnessListActor", "BrightnessListUpdater", "PictureActor", false, false);
        addCommand(command, "TableOptionLastCol", R.string.IDS_TableOptionLastCol, null, -1, -1, "TableOptionLastColActor", "TableOptionLastColUpdater", "TableActor", false, false);
        addCommand(command, "WsNoImageEffect", -1, null, -1, -1, "WsNoImageEffectActor", "WsNoImageEffectUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FontSizeInc", R.string.IDS_FontSizeInc, null, -1, R.drawable.sm_fontsizeinc, "FontSizeIncActor", "FontSizeIncUpdater", "EditActor", false, false);
        addCommand(command, "WsTextOutlinePenCap", -1, null, -1, -1, "WsTextOutlinePenCapActor", "WsTextOutlinePenCapUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsAlignmentMidCentered", -1, null, -1, R.drawable.sm_wsalignmentmidcentered, "WsAlignmentMidCenteredActor", "WsAlignmentMidCenteredUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ArtEffect", -1, null, -1, -1, "ArtEffectActor", "ArtEffectUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextOutlineGradientLinearDirection", -1, null, -1, -1, "WsTextOutlineGradientLinearDirectionActor", "WsTextOutlineGradientLinearDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ShapeSoftEdgeList", R.string.IDS_ShapeSoftEdgeList, null, -1, R.drawable.sm_shapesoftedgelist, "ShapeSoftEdgeListActor", "ShapeSoftEdgeListUpdater", "ShapeActor", false, false);
        addCommand(command, "Redo", R.string.IDS_Redo, null, -1, R.drawable.sm_redo, "RedoActor", "RedoUpdater", "EditActor", false, true);
        addCommand(command, "ParaBoth", R.string.IDS_ParaBoth, null, -1, R.drawable.sm_paraboth, "ParaBothActor", "ParaBothUpdater", "EditActor", false, false);
        addCommand(command, "PatternBrushList", R.string.IDS_PatternBrushList, "List", -1, -1, "PatternBrushListActor", "PatternBrushListUpdater", "ShapeActor", false, false);
        addCommand(command, "FormatDataBubble", -1, null, -1, -1, "FormatDataBubbleActor", "FormatDataBubbleUpdater", "ShapeWSActor", false, false);
        addCommand(command, "Group", R.string.IDS_Group, null, R.drawable.lg_group, R.drawable.sm_group, "GroupActor", "GroupUpdater", "ShapeActor", false, false);
        addCommand(command, "ZoomInc", R.string.IDS_ZoomInc, null, R.drawable.lg_zoominc, R.drawable.sm_zoominc, "ZoomIncActor", "ZoomIncUpdater", "ViewActor", false, false);
        addCommand(command, "WsTextEffectShadowColorList", -1, null, -1, -1, "WsTextEffectShadowColorListActor", "WsTextEffectShadowColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ShapeBevelGroup", -1, null, -1, -1, "ShapeBevelGroupActor", "ShapeBevelGroupUpdater", "ShapeActor", false, false);
        addCommand(command, "NextMemo", R.string.IDS_NextMemo, null, R.drawable.lg_nextmemo, R.drawable.sm_nextmemo, "NextMemoActor", "NextMemoUpdater", "ToolActor", false, true);
        addCommand(command, "InsertTableCtrl", -1, null, -1, -1, "InsertTableCtrlActor", "InsertTableCtrlUpdater", "InsertActor", false, false);
        addCommand(command, "ToggleBalloonTip", R.string.IDS_ToggleBalloonTip, null, -1, -1, "ToggleBalloonTipActor", "ToggleBalloonTipUpdater", "ViewActor", false, false);
        addCommand(command, "DarknessList", -1, null, -1, -1, "DarknessListActor", "DarknessListUpdater", "PictureActor", false, false);
        addCommand(command, "ContrastGroup", -1, null, -1, -1, "ContrastGroupActor", "ContrastGroupUpdater", "PictureActor", false, false);
        addCommand(command, "DeleteMemo", R.string.IDS_DeleteMemo, null, R.drawable.lg_deletememo, R.drawable.sm_deletememo, "DeleteMemoActor", "DeleteMemoUpdater", "EditActor", false, false);
        addCommand(command, "FontSizeDec", R.string.IDS_FontSizeDec, null, -1, R.drawable.sm_fontsizedec, "FontSizeDecActor", "FontSizeDecUpdater", "EditActor", false, false);
        // Reuses the InsertFreeDraw icons, both large and small.
        addCommand(command, "FreeDrawPen", R.string.IDS_FreeDrawPen, null, R.drawable.lg_insertfreedraw, R.drawable.sm_insertfreedraw, "FreeDrawPenActor", "FreeDrawPenUpdater", "FreeDrawActor", false, false);
        addCommand(command, "WsAlignmentMid", -1, null, -1, R.drawable.sm_alignstylemiddle, "WsAlignmentMidActor", "WsAlignmentMidUpdater", "ShapeWSActor", false, false);
        addCommand(command, "DeleteValue", R.string.IDS_DeleteValue, null, -1, -1, "DeleteValueActor", "DeleteValueUpdater", "EditActor", false, false);
        addCommand(command, "NoneChartDataLabel", R.string.IDS_NoneChartDataLabel, null, -1, -1, "NoneChartDataLabelActor", "NoneChartDataLabelUpdater", "ChartActor", false, false);
        addCommand(command, "ContrastCombo", -1, null, -1, -1, "ContrastComboActor", "ContrastComboUpdater", "PictureActor", false, false);
        addCommand(command, "AlignTop", R.string.IDS_AlignTop, null, -1, R.drawable.sm_aligntop, "AlignTopActor", "AlignTopUpdater", "ShapeActor", false, false);
        addCommand(command, "WordshopShapeGroup", -1, null, -1, -1, "WordshopShapeGroupActor", "WordshopShapeGroupUpdater", "WordshopActor", false, false);
        addCommand(command, "WsGradientAngle", -1, null, -1, -1, "WsGradientAngleActor", "WsGradientAngleUpdater", "ShapeWSActor", false, false);
        addCommand(command, "AboutDlg", R.string.IDS_AboutDlg, null, -1, -1, "AboutDlgActor", "AboutDlgUpdater", "ToolActor", false, false);
        // Control kind Spin, used only here.
        addCommand(command, "WordshopFontSizeSpin", -1, "Spin", -1, -1, "WordshopFontSizeSpinActor", "WordshopFontSizeSpinUpdater", "WordshopActor", false, false);
        addCommand(command, "FormatDate", -1, null, -1, -1, "FormatDateActor", "FormatDateUpdater", "ShapeWSActor", false, false);
        addCommand(command, "SpellingDlg", R.string.IDS_SpellingDlg, null, R.drawable.lg_spellingdlg, R.drawable.sm_spellingdlg, "SpellingDlgActor", "SpellingDlgUpdater", "EditActor", false, false);
        addCommand(command, "NumberBullet", R.string.IDS_NumberBullet, null, R.drawable.lg_numberbullet, R.drawable.sm_numberbullet, "NumberBulletActor", "NumberBulletUpdater", "FormatActor", false, true);
        addCommand(command, "DepthColorList", -1, null, -1, -1, "DepthColorListActor", "DepthColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextFillGradationSliderAdd", -1, null, -1, -1, "WsTextFillGradationSliderAddActor", "WsTextFillGradationSliderAddUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ProtectionDocDlg", R.string.IDS_ProtectionDocDlg, null, -1, -1, "ProtectionDocDlgActor", "ProtectionDocDlgUpdater", "ToolActor", false, false);
        addCommand(command, "WsEffectShadowCombo", -1, null, -1, -1, "WsEffectShadowComboActor", "WsEffectShadowComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "RemoveDlg", R.string.IDS_RemoveDlg, null, -1, -1, "RemoveDlgActor", "RemoveDlgUpdater", "EditActor", false, false);
        // Reuses sm_insertpicturedlg. WsTextFillImageFromGallery uses it too, just as
        // InsertWSCamera and WsTextFillImageFromCamera share sm_camerapicture.
        addCommand(command, "InsertWSImageBrush", -1, null, -1, R.drawable.sm_insertpicturedlg, "InsertWSImageBrushActor", "InsertWSImageBrushUpdater", "ShapeWSActor", false, false);
        addCommand(command, "TableSolidPenList", -1, null, -1, -1, "TableSolidPenListActor", "TableSolidPenListUpdater", "TableActor", false, false);
        addCommand(command, "ChartTitleDlg", R.string.IDS_ChartTitleDlg, null, -1, -1, "ChartTitleDlgActor", "ChartTitleDlgUpdater", "ChartActor", false, false);
        addCommand(command, "WsTextFillImageAlpha", -1, null, -1, -1, "WsTextFillImageAlphaActor", "WsTextFillImageAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(command, "SharpenSoften", -1, null, -1, -1, "SharpenSoftenActor", "SharpenSoftenUpdater", "ShapeWSActor", false, false);
        addCommand(command, "UsefulSentenceDocTitle", R.string.IDS_UsefulSentenceDocTitle, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceDocTitleUpdater", "InsertActor", false, false);
        addCommand(command, "WsOutlineGrdientBrushColorButton", -1, "ColorButton", -1, -1, "WsOutlineGrdientBrushColorButtonActor", "WsOutlineGrdientBrushColorButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "CloseDocument", R.string.IDS_CloseDocument, null, -1, -1, "CloseDocumentActor", "CloseDocumentUpdater", "FileActor", false, false);
        addCommand(command, "AddUsefulSentenceDlg", R.string.IDS_AddUsefulSentenceDlg, null, -1, -1, "AddUsefulSentenceDlgActor", "AddUsefulSentenceDlgUpdater", "InsertActor", false, false);
        addCommand(command, "DocPasswordDlg", R.string.IDS_DocPasswordDlg, null, R.drawable.lg_docpassworddlg, R.drawable.sm_docpassworddlg, "DocPasswordDlgActor", "DocPasswordDlgUpdater", "FileActor", false, false);
        addCommand(command, "Crop", R.string.IDS_Crop, null, R.drawable.lg_crop, R.drawable.sm_crop, "CropActor", "CropUpdater", "PictureActor", false, false);
        addCommand(command, "WsTextFillGradientLinearDirection", -1, null, -1, -1, "WsTextFillGradientLinearDirectionActor", "WsTextFillGradientLinearDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "IntersectSelection", R.string.IDS_IntersectSelection, null, R.drawable.lg_intersectselection, R.drawable.sm_intersectselection, "IntersectSelectionActor", "IntersectSelectionUpdater", "EditActor", false, false);
        addCommand(command, "TableOptionLineCol", R.string.IDS_TableOptionLineCol, null, -1, -1, "TableOptionLineColActor", "TableOptionLineColUpdater", "TableActor", false, false);
        addCommand(command, "TablePenWidthStyleGroup", -1, null, -1, -1, "TablePenWidthStyleGroupActor", "TablePenWidthStyleGroupUpdater", "TableActor", false, false);
        addCommand(command, "ShowMemoContent", R.string.IDS_ShowMemoContent, null, -1, -1, "ShowMemoContentActor", "ShowMemoContentUpdater", "ToolActor", false, false);
        addCommand(command, "WsOutlineSolidAlpha", -1, null, -1, -1, "WsOutlineSolidAlphaActor", "WsOutlineSolidAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(command, "MarginLeftSpin", -1, null, -1, -1, "MarginLeftSpinActor", "MarginLeftSpinUpdater", "ShapeWSActor", false, false);
        addCommand(command, "OrderFirst", R.string.IDS_OrderFirst, null, R.drawable.lg_orderfirst, R.drawable.sm_orderfirst, "OrderFirstActor", "OrderFirstUpdater", "ShapeActor", false, false);
        addCommand(command, "InsertShapeList", R.string.IDS_InsertShapeList, null, R.drawable.lg_insertshapelist, R.drawable.sm_insertshapelist, "InsertShapeListActor", "InsertShapeListUpdater", "ViewActor", false, false);
        addCommand(command, "ParaDivision", R.string.IDS_ParaDivision, null, -1, -1, "ParaDivisionActor", "ParaDivisionUpdater", "EditActor", false, false);
        addCommand(command, "WsTextOutlineSolidAlpha", -1, null, -1, -1, "WsTextOutlineSolidAlphaActor", "WsTextOutlineSolidAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FitTextType", -1, null, -1, -1, "FitTextTypeActor", "FitTextTypeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextHatchPresetCombo", -1, null, -1, -1, "WsTextHatchPresetComboActor", "WsTextHatchPresetComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FreeDrawPrev", R.string.IDS_FreeDrawPrev, null, R.drawable.lg_freedrawprev, R.drawable.sm_freedrawprev, "FreeDrawPrevActor", "FreeDrawPrevUpdater", "FreeDrawActor", false, true);
        addCommand(command, "TableDashStyleList", -1, null, -1, -1, "TableDashStyleListActor", "TableDashStyleListUpdater", "TableActor", false, false);
        addCommand(command, "ShowMemoGuideline", R.string.IDS_ShowMemoGuideline, null, -1, R.drawable.sm_showmemoguideline, "ShowMemoGuidelineActor", "ShowMemoGuidelineUpdater", "ToolActor", false, false);
        // Control kind EditCombo, used only here.
        addCommand(command, "FontSizeCombo", R.string.IDS_FontSizeCombo, "EditCombo", -1, -1, "FontSizeComboActor", "FontSizeComboUpdater", "FormatActor", false, false);
        addCommand(command, "Bold", R.string.IDS_Bold, null, -1, R.drawable.sm_bold, "BoldActor", "BoldUpdater", "FormatActor", false, false);
        addCommand(command, "WsObjectGradationSlider", -1, null, -1, -1, "WsObjectGradationSliderActor", "WsObjectGradationSliderUpdater", "ShapeWSActor", false, false);
        addCommand(command, "RightChartLegend", R.string.IDS_RightChartLegend, null, -1, -1, "RightChartLegendActor", "RightChartLegendUpdater", "ChartActor", false, false);
        addCommand(command, "WsOutlineGradientPresetList", -1, null, -1, -1, "WsOutlineGradientPresetListActor", "WsOutlineGradientPresetListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WordshopShapeList", R.string.IDS_WordshopShapeList, "List", R.drawable.lg_wordshopshapelist, R.drawable.sm_wordshopshapelist, "WordshopShapeListActor", "WordshopShapeListUpdater", "WordshopActor", false, false);
        addCommand(command, "StyleList", -1, "List", -1, -1, "StyleListActor", "StyleListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ImageEffect", -1, null, -1, -1, "ImageEffectActor", "ImageEffectUpdater", "ShapeWSActor", false, false);
        addCommand(command, "TableBorderList", R.string.IDS_TableBorderList, "List", -1, -1, "TableBorderListActor", "TableBorderListUpdater", "TableActor", false, false);
        addCommand(command, "MoveFooter", R.string.IDS_MoveFooter, null, R.drawable.lg_movefooter, R.drawable.sm_movefooter, "MoveFooterActor", "MoveFooterUpdater", "FormatActor", false, false);
        addCommand(command, "WsHatchPresetCombo", -1, null, -1, -1, "WsHatchPresetComboActor", "WsHatchPresetComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "SolidBrushList", -1, null, -1, -1, "SolidBrushListActor", "SolidBrushListUpdater", "ShapeActor", false, false);
        addCommand(command, "ChartDataDlg", R.string.IDS_ChartDataDlg, null, R.drawable.lg_chartdatadlg, R.drawable.sm_chartdatadlg, "ChartDataDlgActor", "ChartDataDlgUpdater", "ChartActor", false, false);
        addCommand(command, "InsertColNext", R.string.IDS_InsertColNext, null, -1, R.drawable.sm_insertcolnext, "InsertColNextActor", "InsertColNextUpdater", "TableActor", false, false);
        addCommand(command, "ChangeShapeList", R.string.IDS_ChangeShapeList, null, R.drawable.lg_changeshapelist, R.drawable.sm_changeshapelist, "ChangeShapeListActor", "ChangeShapeListUpdater", "ShapeActor", false, false);
        addCommand(command, "WsOutlineBeginArrowStyleList", -1, null, -1, -1, "WsOutlineBeginArrowStyleListActor", "WsOutlineBeginArrowStyleListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "HorizChartAxisTitle", R.string.IDS_HorizChartAxisTitle, null, -1, R.drawable.sm_horizchartaxistitle, "HorizChartAxisTitleActor", "HorizChartAxisTitleUpdater", "ChartActor", false, false);
        addCommand(command, "BulletDlg", R.string.IDS_BulletDlg, null, -1, -1, "BulletDlgActor", "BulletDlgUpdater", "FormatActor", false, true);
        addCommand(command, "ChartFontListCombo", -1, null, -1, -1, "ChartFontListComboActor", "ChartFontListComboUpdater", "FormatActor", false, false);
        addCommand(command, "DashStyleList", R.string.IDS_DashStyleList, null, -1, R.drawable.sm_dashstylelist, "DashStyleListActor", "DashStyleListUpdater", "ShapeActor", false, false);
        addCommand(command, "Paste", R.string.IDS_Paste, null, R.drawable.lg_paste, R.drawable.sm_paste, "PasteActor", "PasteUpdater", "EditActor", false, false);
        addCommand(command, "Saturation", -1, null, -1, -1, "SaturationActor", "SaturationUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextNoFill", -1, null, -1, -1, "WsTextNoFillActor", "WsTextNoFillUpdater", "ShapeWSActor", false, false);
        addCommand(command, "PlotSeriesOn", -1, null, -1, -1, "PlotSeriesOnActor", "PlotSeriesOnUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextOutlineGradationSlider", -1, null, -1, -1, "WsTextOutlineGradationSliderActor", "WsTextOutlineGradationSliderUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertShapeCombo", -1, null, -1, -1, "InsertShapeComboActor", "InsertShapeComboUpdater", "ViewActor", false, false);
        addCommand(command, "OrderLast", R.string.IDS_OrderLast, null, R.drawable.lg_orderlast, R.drawable.sm_orderlast, "OrderLastActor", "OrderLastUpdater", "ShapeActor", false, false);
        addCommand(command, "RowHeightDlg", R.string.IDS_RowHeightDlg, null, R.drawable.lg_rowheightdlg, R.drawable.sm_rowheightdlg, "RowHeightDlgActor", "RowHeightDlgUpdater", "FormatActor", false, false);
        addCommand(command, "AxisLog", -1, null, -1, -1, "AxisLogActor", "AxisLogUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextEffectShadowCommand", -1, null, -1, -1, "WsTextEffectShadowCommandActor", "WsTextEffectShadowCommandUpdater", "ShapeWSActor", false, false);
        addCommand(command, "PictureCompressDlg", R.string.IDS_PictureCompressDlg, null, R.drawable.lg_picturecompressdlg, R.drawable.sm_picturecompressdlg, "PictureCompressDlgActor", "PictureCompressDlgUpdater", "PictureActor", false, false);
        addCommand(command, "ColWidthStandardDlg", R.string.IDS_ColWidthStandardDlg, null, -1, -1, "ColWidthStandardDlgActor", "ColWidthStandardDlgUpdater", "FormatActor", false, false);
        addCommand(command, "WsHatchBackgroundAlpha", -1, null, -1, -1, "WsHatchBackgroundAlphaActor", "WsHatchBackgroundAlphaUpdater", "ShapeWSActor", false, false);
        // Uses sm_mb_redo, pairing with FreeDrawUndo's sm_mb_undo rather than the plain Redo icon.
        addCommand(command, "FreeDrawRedo", R.string.IDS_FreeDrawRedo, null, R.drawable.lg_freedrawredo, R.drawable.sm_mb_redo, "FreeDrawRedoActor", "FreeDrawRedoUpdater", "FreeDrawActor", false, false);
        addCommand(command, "HelpDlg", R.string.IDS_HelpDlg, null, R.drawable.lg_helpdlg, R.drawable.sm_helpdlg, "HelpDlgActor", "HelpDlgUpdater", "ToolActor", false, false);
        addCommand(command, "WsEffectBevelCombo", -1, null, -1, -1, "WsEffectBevelComboActor", "WsEffectBevelComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ColWidthDlg", R.string.IDS_ColWidthDlg, null, R.drawable.lg_colwidthdlg, R.drawable.sm_colwidthdlg, "ColWidthDlgActor", "ColWidthDlgUpdater", "FormatActor", false, false);
        addCommand(command, "WSObjectTransformation", -1, null, -1, -1, "WSObjectTransformationActor", "WSObjectTransformationUpdater", "ShapeWSActor", false, false);
        addCommand(command, "NoneChartTitle", R.string.IDS_NoneChartTitle, null, -1, -1, "NoneChartTitleActor", "NoneChartTitleUpdater", "ChartActor", false, false);
        addCommand(command, "PictureCrop", -1, null, -1, -1, "PictureCropActor", "PictureCropUpdater", "ShapeWSActor", false, false);
        addCommand(command, "TableStyleList", R.string.IDS_TableStyleList, "List", R.drawable.lg_tablestylelist, R.drawable.sm_tablestylelist, "TableStyleListActor", "TableStyleListUpdater", "TableActor", false, false);
        addCommand(command, "SolidPenList", -1, null, -1, -1, "SolidPenListActor", "SolidPenListUpdater", "ShapeActor", false, false);
        addCommand(command, "ParaDistribution", R.string.IDS_ParaDistribution, null, -1, R.drawable.sm_paradistribution, "ParaDistributionActor", "ParaDistributionUpdater", "EditActor", false, false);
        addCommand(command, "FreeDrawMove", R.string.IDS_FreeDrawMove, null, R.drawable.lg_freedrawmove, -1, "FreeDrawMoveActor", "FreeDrawMoveUpdater", "FreeDrawActor", false, false);
        addCommand(command, "WsTextOutlineDashTypeList", -1, null, -1, -1, "WsTextOutlineDashTypeListActor", "WsTextOutlineDashTypeListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "RemoveHyperlink", R.string.IDS_RemoveHyperlink, null, -1, R.drawable.sm_removehyperlink, "RemoveHyperlinkActor", "RemoveHyperlinkUpdater", "InsertActor", false, false);
        addCommand(command, "WsOutlinePenJoin", -1, null, -1, -1, "WsOutlinePenJoinActor", "WsOutlinePenJoinUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertColPrev", R.string.IDS_InsertColPrev, null, -1, R.drawable.sm_insertcolprev, "InsertColPrevActor", "InsertColPrevUpdater", "TableActor", false, false);
        addCommand(command, "WsTextEffectReflectionCommand", -1, null, -1, -1, "WsTextEffectReflectionCommandActor", "WsTextEffectReflectionCommandUpdater", "ShapeWSActor", false, false);
        // The only entry whose group actor is DiagramActor; every other entry uses one of the
        // thirteen other group names.
        addCommand(command, "DiagramDataDlg", -1, null, -1, -1, "DiagramDataDlgActor", "DiagramDataDlgUpdater", "DiagramActor", false, false);
        addCommand(command, "HorizChartAxisTitleDlg", R.string.IDS_HorizChartAxisTitleDlg, null, -1, -1, "HorizChartAxisTitleDlgActor", "HorizChartAxisTitleDlgUpdater", "ChartActor", false, false);
        addCommand(command, "WordshopStyleGroup", -1, null, -1, -1, "WordshopStyleGroupActor", "WordshopStyleGroupUpdater", "WordshopActor", false, false);
        addCommand(command, "WsTextEffectShadowCombo", -1, null, -1, -1, "WsTextEffectShadowComboActor", "WsTextEffectShadowComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FindReplaceDlg", R.string.IDS_FindReplaceDlg, null, -1, R.drawable.sm_findreplacedlg, "FindReplaceDlgActor", "FindReplaceDlgUpdater", "EditActor", false, false);
        addCommand(command, "ToggleGrid", R.string.IDS_ToggleGrid, null, -1, R.drawable.sm_togglegrid, "ToggleGridActor", "ToggleGridUpdater", "ViewActor", false, false);
        addCommand(command, "InsertChartGroup", -1, null, -1, -1, "InsertChartGroupActor", "InsertChartGroupUpdater", "InsertActor", false, false);
        addCommand(command, "WsTextFillGradientRectangularDirection", -1, null, -1, -1, "WsTextFillGradientRectangularDirectionActor", "WsTextFillGradientRectangularDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsInsertChartListButton", -1, null, -1, -1, "WsInsertChartListButtonActor", "WsInsertChartListButtonUpdater", "ShapeWSActor", false, false);
        // Reuses lg_exit and sm_exit, the icons of the File group's Exit entry.
        addCommand(command, "FreeDrawClose", R.string.IDS_FreeDrawClose, null, R.drawable.lg_exit, R.drawable.sm_exit, "FreeDrawCloseActor", "FreeDrawCloseUpdater", "FreeDrawActor", false, false);
        addCommand(command, "WsOutlineEndArrowSizeList", -1, null, -1, -1, "WsOutlineEndArrowSizeListActor", "WsOutlineEndArrowSizeListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsOutlineGradationSlider", -1, null, -1, -1, "WsOutlineGradationSliderActor", "WsOutlineGradationSliderUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsInsertWordshopListButton", -1, null, -1, -1, "WsInsertWordshopListButtonActor", "WsInsertWordshopListButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WrapTextInShape", -1, null, -1, -1, "WrapTextInShapeActor", "WrapTextInShapeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FormatFraction", -1, null, -1, -1, "FormatFractionActor", "FormatFractionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "DeleteAllMemo", R.string.IDS_DeleteAllMemo, null, -1, R.drawable.sm_deleteallmemo, "DeleteAllMemoActor", "DeleteAllMemoUpdater", "ToolActor", false, false);
        addCommand(command, "HomeDlg", R.string.IDS_HomeDlg, null, -1, -1, "HomeDlgActor", "HomeDlgUpdater", "ToolActor", false, false);
        addCommand(command, "WsTextFillGradientPresetList", -1, null, -1, -1, "WsTextFillGradientPresetListActor", "WsTextFillGradientPresetListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsObjectSolidAlpha", -1, null, -1, -1, "WsObjectSolidAlphaActor", "WsObjectSolidAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextFillImageTileMode", -1, null, -1, -1, "WsTextFillImageTileModeActor", "WsTextFillImageTileModeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "NoShapeShadow", R.string.IDS_NoShapeShadow, null, -1, R.drawable.sm_emptybrush, "NoShapeShadowActor", "NoShapeShadowUpdater", "ShapeActor", false, false);
        addCommand(command, "FreeDrawDetectShapes", R.string.IDS_FreeDrawDetectShapes, null, R.drawable.lg_freedrawdetectshapes, R.drawable.sm_freedrawdetectshapes, "FreeDrawDetectShapesActor", "FreeDrawDetectShapesUpdater", "FreeDrawActor", false, false);
        addCommand(command, "CopyProperty", R.string.IDS_CopyProperty, null, R.drawable.lg_copyproperty, R.drawable.sm_copyproperty, "CopyPropertyActor", "CopyPropertyUpdater", "EditActor", false, false);
        addCommand(command, "WsFontCharButton", -1, null, -1, -1, "WsFontCharButtonActor", "WsFontCharButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FindView", -1, null, -1, -1, "FindViewActor", "FindViewUpdater", "EditActor", false, false);
        addCommand(command, "ZoomDlg", R.string.IDS_ZoomDlg, null, R.drawable.lg_zoomdlg, R.drawable.sm_zoomdlg, "ZoomDlgActor", "ZoomDlgUpdater", "ViewActor", false, false);
        addCommand(command, "EffectPictureRecolorList", -1, null, -1, -1, "EffectPictureRecolorListActor", "EffectPictureRecolorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "DrawTable", R.string.IDS_DrawTable, null, -1, R.drawable.sm_drawtable, "DrawTableActor", "DrawTableUpdater", "TableActor", false, false);
        addCommand(command, "WsGradientPresetList", -1, null, -1, -1, "WsGradientPresetListActor", "WsGradientPresetListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "BottomChartLegend", R.string.IDS_BottomChartLegend, null, -1, -1, "BottomChartLegendActor", "BottomChartLegendUpdater", "ChartActor", false, false);
        addCommand(command, "FontDlg", R.string.IDS_FontDlg, null, R.drawable.lg_fontdlg, R.drawable.sm_fontdlg, "FontDlgActor", "FontDlgUpdater", "FormatActor", false, false);
        addCommand(command, "ChartLayoutList", R.string.IDS_ChartLayoutList, "List", R.drawable.lg_chartlayoutlist, R.drawable.sm_chartlayoutlist, "ChartLayoutListActor", "ChartLayoutListUpdater", "ChartActor", false, false);
        addCommand(command, "ParaDlg", R.string.IDS_ParaDlg, null, R.drawable.lg_paradlg, R.drawable.sm_paradlg, "ParaDlgActor", "ParaDlgUpdater", "FormatActor", false, false);
        addCommand(command, "FindReplaceView", -1, null, -1, -1, "FindReplaceViewActor", "FindReplaceViewUpdater", "EditActor", false, false);
        addCommand(command, "NoShape3DRotation", -1, null, -1, R.drawable.sm_emptybrush, "NoShape3DRotationActor", "NoShape3DRotationUpdater", "ShapeActor", false, false);
        addCommand(command, "Ws3DRotation", -1, null, -1, -1, "Ws3DRotationActor", "Ws3DRotationUpdater", "ShapeWSActor", false, false);
        addCommand(command, "HighContrastList", R.string.IDS_HighContrastList, null, -1, -1, "HighContrastListActor", "HighContrastListUpdater", "PictureActor", false, false);
        addCommand(command, "InsertRowColGroup", -1, null, -1, -1, "InsertRowColGroupActor", "InsertRowColGroupUpdater", "TableActor", false, false);
        addCommand(command, "WsTextFillImageFromGallery", -1, null, -1, R.drawable.sm_insertpicturedlg, "WsTextFillImageFromGalleryActor", "WsTextFillImageFromGalleryUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsShapeEffectButton", -1, null, -1, -1, "WsShapeEffectButtonActor", "WsShapeEffectButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "RegisterDlg", R.string.IDS_RegisterDlg, null, -1, -1, "RegisterDlgActor", "RegisterDlgUpdater", "ToolActor", false, false);
        addCommand(command, "WsEffectNeonSize", -1, null, -1, -1, "WsEffectNeonSizeActor", "WsEffectNeonSizeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextFillGradientPresetCombo", -1, null, -1, -1, "WsTextFillGradientPresetComboActor", "WsTextFillGradientPresetComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertCol", R.string.IDS_InsertCol, null, R.drawable.lg_insertcol, R.drawable.sm_insertcol, "InsertColActor", "InsertColUpdater", "InsertActor", false, false);
        addCommand(command, "WsTextOutlineGradientAngle", -1, null, -1, -1, "WsTextOutlineGradientAngleActor", "WsTextOutlineGradientAngleUpdater", "ShapeWSActor", false, false);
        addCommand(command, "AlignCellVertSpaceEqual", R.string.IDS_AlignCellVertSpaceEqual, null, R.drawable.lg_aligncellvertspaceequal, R.drawable.sm_aligncellvertspaceequal, "AlignCellVertSpaceEqualActor", "AlignCellVertSpaceEqualUpdater", "TableActor", false, false);
        addCommand(command, "ImageRotateWithShape", -1, null, -1, -1, "ImageRotateWithShapeActor", "ImageRotateWithShapeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsHatchPresetList", -1, null, -1, -1, "WsHatchPresetListActor", "WsHatchPresetListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "PictureCamera", -1, null, -1, -1, "PictureCameraActor", "PictureCameraUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsGradientRotateWithShape", -1, null, -1, -1, "WsGradientRotateWithShapeActor", "WsGradientRotateWithShapeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "Outdent", R.string.IDS_Outdent, null, R.drawable.lg_outdent, R.drawable.sm_outdent, "OutdentActor", "OutdentUpdater", "FormatActor", false, true);
        addCommand(command, "SaveAsDlg", R.string.IDS_SaveAsDlg, null, -1, R.drawable.sm_saveasdlg, "SaveAsDlgActor", "SaveAsDlgUpdater", "FileActor", false, false);
        addCommand(command, "DateTimeDlg", R.string.IDS_DateTimeDlg, null, R.drawable.lg_datetimedlg, R.drawable.sm_datetimedlg, "DateTimeDlgActor", "DateTimeDlgUpdater", "InsertActor", false, false);
        // Control kind Button, used here and by WordshopFontItalic.
        addCommand(command, "WordshopFontBold", -1, "Button", -1, -1, "WordshopFontBoldActor", "WordshopFontBoldUpdater", "WordshopActor", false, false);
        addCommand(command, "WsOutlineBeginArrowSizeList", -1, null, -1, -1, "WsOutlineBeginArrowSizeListActor", "WsOutlineBeginArrowSizeListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextNoOutline", -1, null, -1, -1, "WsTextNoOutlineActor", "WsTextNoOutlineUpdater", "ShapeWSActor", false, false);
        addCommand(command, "Transformation", -1, null, -1, -1, "TransformationActor", "TransformationUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FooterList", R.string.IDS_FooterList, null, R.drawable.lg_footerlist, R.drawable.sm_footerlist, "FooterListActor", "FooterListUpdater", "FormatActor", false, false);
        addCommand(command, "PasteProperty", R.string.IDS_PasteProperty, null, R.drawable.lg_pasteproperty, R.drawable.sm_pasteproperty, "PastePropertyActor", "PastePropertyUpdater", "EditActor", false, false);
        addCommand(command, "WsTextOutlinePenWidth", -1, null, -1, -1, "WsTextOutlinePenWidthActor", "WsTextOutlinePenWidthUpdater", "ShapeWSActor", false, false);
        addCommand(command, "AlignCellGroup", -1, null, -1, -1, "AlignCellGroupActor", "AlignCellGroupUpdater", "TableActor", false, false);
        addCommand(command, "ParaRight", R.string.IDS_ParaRight, null, -1, R.drawable.sm_pararight, "ParaRightActor", "ParaRightUpdater", "FormatActor", false, true);
        addCommand(command, "WsTextOutlinePenJoin", -1, null, -1, -1, "WsTextOutlinePenJoinActor", "WsTextOutlinePenJoinUpdater", "ShapeWSActor", false, false);
        addCommand(command, "SelectTable", R.string.IDS_SelectTable, null, R.drawable.lg_selecttable, R.drawable.sm_selecttable, "SelectTableActor", "SelectTableUpdater", "TableActor", false, false);
        addCommand(command, "FormatCategory", -1, null, -1, -1, "FormatCategoryActor", "FormatCategoryUpdater", "ShapeWSActor", false, false);
        addCommand(command, "CenterChartTitle", R.string.IDS_CenterChartTitle, null, -1, -1, "CenterChartTitleActor", "CenterChartTitleUpdater", "ChartActor", false, false);
        addCommand(command, "AxisLabels", -1, null, -1, -1, "AxisLabelsActor", "AxisLabelsUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FormatDataPieOfPie", -1, null, -1, -1, "FormatDataPieOfPieActor", "FormatDataPieOfPieUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertPictureMadangDlg", R.string.IDS_InsertPictureMadangDlg, null, R.drawable.lg_insertpicturemadangdlg, R.drawable.sm_insertpicturemadangdlg, "InsertPictureMadangDlgActor", "InsertPictureMadangDlgUpdater", "InsertActor", false, false);
        addCommand(command, "WsTextEffectButton", -1, null, -1, -1, "WsTextEffectButtonActor", "WsTextEffectButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "PrestList", -1, null, -1, -1, "PrestListActor", "PrestListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "TableSolidPenGroup", -1, null, -1, -1, "TableSolidPenGroupActor", "TableSolidPenGroupUpdater", "TableActor", false, false);
        addCommand(command, "NumberBulletDlg", -1, null, R.drawable.lg_numberbullet, R.drawable.sm_numberbullet, "NumberBulletDlgActor", "NumberBulletDlgUpdater", "FormatActor", false, false);
        addCommand(command, "ZoomDec", R.string.IDS_ZoomDec, null, R.drawable.lg_zoomdec, R.drawable.sm_zoomdec, "ZoomDecActor", "ZoomDecUpdater", "ViewActor", false, false);
        addCommand(command, "WsEffectSoftEdgeCommand", -1, null, -1, -1, "WsEffectSoftEdgeCommandActor", "WsEffectSoftEdgeCommandUpdater", "ShapeWSActor", false, false);
        addCommand(command, "TableStyleGroup", -1, null, -1, -1, "TableStyleGroupActor", "TableStyleGroupUpdater", "TableActor", false, false);
        addCommand(command, "DeleteFormat", R.string.IDS_DeleteFormat, null, -1, -1, "DeleteFormatActor", "DeleteFormatUpdater", "EditActor", false, false);
        addCommand(command, "TextureList", -1, null, -1, -1, "TextureListActor", "TextureListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertChartCombo", -1, null, -1, -1, "InsertChartComboActor", "InsertChartComboUpdater", "InsertActor", false, false);
        addCommand(command, "VertChartAxis", R.string.IDS_VertChartAxis, null, -1, R.drawable.sm_vertchartaxis, "VertChartAxisActor", "VertChartAxisUpdater", "ChartActor", false, false);
        addCommand(command, "PresetList", -1, null, -1, -1, "PresetListActor", "PresetListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ToggleShapeGuideline", R.string.IDS_ToggleShapeGuideline, null, -1, -1, "ToggleShapeGuidelineActor", "ToggleShapeGuidelineUpdater", "ViewActor", false, false);
        addCommand(command, "Copy", R.string.IDS_Copy, null, R.drawable.lg_copy, R.drawable.sm_copy, "CopyActor", "CopyUpdater", "EditActor", false, false);
        addCommand(command, "ZoomFit", R.string.IDS_ZoomFit, null, R.drawable.lg_zoomfit, R.drawable.sm_zoomfit, "ZoomFitActor", "ZoomFitUpdater", "ViewActor", false, false);
        addCommand(command, "WsTextHatchBackgroundAlpha", -1, null, -1, -1, "WsTextHatchBackgroundAlphaActor", "WsTextHatchBackgroundAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(command, "NoShapeSoftEdge", R.string.IDS_NoShapeSoftEdge, null, -1, R.drawable.sm_emptybrush, "NoShapeSoftEdgeActor", "NoShapeSoftEdgeUpdater", "ShapeActor", false, false);
        addCommand(command, "ChartIndex", -1, null, -1, -1, "ChartIndexActor", "ChartIndexUpdater", "ShapeWSActor", false, false);
        addCommand(command, "PictureBorderStyleGroup", -1, null, -1, -1, "PictureBorderStyleGroupActor", "PictureBorderStyleGroupUpdater", "PictureActor", false, false);
        addCommand(command, "WsTextEffectNeonCombo", -1, null, -1, -1, "WsTextEffectNeonComboActor", "WsTextEffectNeonComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "UsefulSentenceLastSavePeople", R.string.IDS_UsefulSentenceLastSavePeople, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceLastSavePeopleUpdater", "InsertActor", false, false);
        addCommand(command, "InsertPictureDlg", R.string.IDS_InsertPictureDlg, null, R.drawable.lg_insertpicturedlg, R.drawable.sm_insertpicturedlg, "InsertPictureDlgActor", "InsertPictureDlgUpdater", "InsertActor", false, false);
        addCommand(command, "RecolorGroup", -1, null, -1, -1, "RecolorGroupActor", "RecolorGroupUpdater", "PictureActor", false, false);
        addCommand(command, "EraseTable", R.string.IDS_EraseTable, null, -1, R.drawable.sm_erasetable, "EraseTableActor", "EraseTableUpdater", "TableActor", false, false);
        addCommand(command, "ChartCombo", -1, null, -1, -1, "ChartComboActor", "ChartComboUpdater", "ChartActor", false, false);
        addCommand(command, "WsObjectTextureListCombo", -1, null, -1, -1, "WsObjectTextureListComboActor", "WsObjectTextureListComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsEffectNeonAlphaSpin", -1, null, -1, -1, "WsEffectNeonAlphaSpinActor", "WsEffectNeonAlphaSpinUpdater", "ShapeWSActor", false, false);
        addCommand(command, "PictureBorderStyleList", R.string.IDS_PictureBorderStyleList, "List", R.drawable.lg_pictureborderstylelist, R.drawable.sm_pictureborderstylelist, "PictureBorderStyleListActor", "PictureBorderStyleListUpdater", "PictureActor", false, false);
        addCommand(command, "WsTextFillGradientAngle", -1, null, -1, -1, "WsTextFillGradientAngleActor", "WsTextFillGradientAngleUpdater", "ShapeWSActor", false, false);
        addCommand(command, "MarginList", R.string.IDS_MarginList, null, -1, -1, "MarginListActor", "MarginListUpdater", "FormatActor", false, false);
        addCommand(command, "AxisTickMarks", -1, null, -1, -1, "AxisTickMarksActor", "AxisTickMarksUpdater", "ShapeWSActor", false, false);
        addCommand(command, "Rotate270", R.string.IDS_Rotate270, null, -1, R.drawable.sm_rotate270, "Rotate270Actor", "Rotate270Updater", "ShapeActor", false, false);
        addCommand(command, "WsEffectNeonCombo", -1, null, -1, -1, "WsEffectNeonComboActor", "WsEffectNeonComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "PenWidthStyleList", R.string.IDS_PenWidthStyleList, null, -1, R.drawable.sm_penwidthstylelist, "PenWidthStyleListActor", "PenWidthStyleListUpdater", "ShapeActor", false, false);
        addCommand(command, "WsObjectTextureAlpha", -1, null, -1, -1, "WsObjectTextureAlphaActor", "WsObjectTextureAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(command, "SelectAll", R.string.IDS_SelectAll, null, -1, R.drawable.sm_selectall, "SelectAllActor", "SelectAllUpdater", "EditActor", false, false);
        addCommand(command, "WsOutlineGradientAngle", -1, null, -1, -1, "WsOutlineGradientAngleActor", "WsOutlineGradientAngleUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FontSizeSpin", -1, null, -1, -1, "FontSizeSpinActor", "FontSizeSpinUpdater", "FormatActor", false, false);
        addCommand(command, "WsTextHatchPresetList", -1, null, -1, -1, "WsTextHatchPresetListActor", "WsTextHatchPresetListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "CloseHeaderFooter", R.string.IDS_CloseHeaderFooter, null, -1, -1, "CloseHeaderFooterActor", "CloseHeaderFooterUpdater", "FormatActor", false, false);
        addCommand(command, "InsertMemo", R.string.IDS_InsertMemo, null, R.drawable.lg_insertmemo, R.drawable.sm_insertmemo, "InsertMemoActor", "InsertMemoUpdater", "InsertActor", false, false);
        addCommand(command, "WsTextFillGradientRadialDirection", -1, null, -1, -1, "WsTextFillGradientRadialDirectionActor", "WsTextFillGradientRadialDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsOutlineGradationSliderAdd", -1, null, -1, -1, "WsOutlineGradationSliderAddActor", "WsOutlineGradationSliderAddUpdater", "ShapeWSActor", false, false);
        // Reuses the IDS_FaceNameCombo label, so it shows the same text as FaceNameCombo. The
        // control kind FontEditCombo is used only here.
        addCommand(command, "FaceNameFontListCombo", R.string.IDS_FaceNameCombo, "FontEditCombo", -1, -1, "FaceNameFontListComboActor", "FaceNameFontListComboUpdater", "FormatActor", false, false);
        addCommand(command, "Emboss", R.string.IDS_Emboss, null, -1, R.drawable.sm_emboss, "EmbossActor", "EmbossUpdater", "FormatActor", false, false);
        addCommand(command, "FormatDataBar", -1, null, -1, -1, "FormatDataBarActor", "FormatDataBarUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsEffectShadowCommand", -1, null, -1, -1, "WsEffectShadowCommandActor", "WsEffectShadowCommandUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FormatIndex", -1, null, -1, -1, "FormatIndexActor", "FormatIndexUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextOutlineGradientRectangularDirection", -1, null, -1, -1, "WsTextOutlineGradientRectangularDirectionActor", "WsTextOutlineGradientRectangularDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FreeDrawDeleteAll", R.string.IDS_FreeDrawDeleteAll, null, R.drawable.lg_freedrawdeleteall, R.drawable.sm_freedrawdeleteall, "FreeDrawDeleteAllActor", "FreeDrawDeleteAllUpdater", "FreeDrawActor", false, false);
        addCommand(command, "WsTextEffectReflectionList", -1, null, -1, -1, "WsTextEffectReflectionListActor", "WsTextEffectReflectionListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "UsefulSentenceDocDesc", R.string.IDS_UsefulSentenceDocDesc, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceDocDescUpdater", "InsertActor", false, false);
        addCommand(command, "EmptyPen", R.string.IDS_EmptyPen, null, -1, -1, "EmptyPenActor", "EmptyPenUpdater", "ShapeActor", false, false);
        addCommand(command, "WsObjectNoFill", -1, null, -1, -1, "WsObjectNoFillActor", "WsObjectNoFillUpdater", "ShapeWSActor", false, false);
        addCommand(command, "VertChartAxisTitleView", -1, null, -1, -1, "VertChartAxisTitleViewActor", "VertChartAxisTitleViewUpdater", "ChartActor", false, false);
        addCommand(command, "LegendOverlay", -1, null, -1, -1, "LegendOverlayActor", "LegendOverlayUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsNeonColorButton", -1, "ColorButton", -1, -1, "WsNeonColorButtonActor", "WsNeonColorButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextHatchBackgroundColorList", -1, null, -1, -1, "WsTextHatchBackgroundColorListActor", "WsTextHatchBackgroundColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertChartLinear", -1, null, -1, -1, "InsertChartLinearActor", "InsertChartLinearUpdater", "InsertActor", false, false);
        addCommand(command, "TopChartLegend", R.string.IDS_TopChartLegend, null, -1, -1, "TopChartLegendActor", "TopChartLegendUpdater", "ChartActor", false, false);
        addCommand(command, "WsObjectBackgroundFill", -1, null, -1, -1, "WsObjectBackgroundFillActor", "WsObjectBackgroundFillUpdater", "ShapeWSActor", false, false);
        addCommand(command, "AlignBottom", R.string.IDS_AlignBottom, null, -1, R.drawable.sm_alignbottom, "AlignBottomActor", "AlignBottomUpdater", "ShapeActor", false, false);
        addCommand(command, "WsOutlineDashTypeList", -1, null, -1, -1, "WsOutlineDashTypeListActor", "WsOutlineDashTypeListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "UsefulSentenceLastPrintDate", R.string.IDS_UsefulSentenceLastPrintDate, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceLastPrintDateUpdater", "InsertActor", false, false);
        addCommand(command, "Preview", R.string.IDS_Preview, null, R.drawable.lg_preview, R.drawable.sm_preview, "PreviewActor", "PreviewUpdater", "FileActor", false, false);
        addCommand(command, "WsAlignmentDistribution", -1, null, -1, R.drawable.sm_wsalignmentdistribution, "WsAlignmentDistributionActor", "WsAlignmentDistributionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FreeDrawNext", R.string.IDS_FreeDrawNext, null, R.drawable.lg_freedrawnext, R.drawable.sm_freedrawnext, "FreeDrawNextActor", "FreeDrawNextUpdater", "FreeDrawActor", false, true);
        addCommand(command, "DataLabelContains", -1, null, -1, -1, "DataLabelContainsActor", "DataLabelContainsUpdater", "ShapeWSActor", false, false);
        addCommand(command, "SymbolBullet", R.string.IDS_SymbolBullet, null, R.drawable.lg_symbolbullet, R.drawable.sm_symbolbullet, "SymbolBulletActor", "SymbolBulletUpdater", "FormatActor", false, true);
        addCommand(command, "UsefulSentenceFileName", R.string.IDS_UsefulSentenceFileName, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceFileNameUpdater", "InsertActor", false, false);
        addCommand(command, "DblStrikeOut", R.string.IDS_DblStrikeOut, null, -1, R.drawable.sm_dblstrikeout, "DblStrikeOutActor", "DblStrikeOutUpdater", "FormatActor", false, false);
        addCommand(command, "MarkerType", -1, null, -1, -1, "MarkerTypeActor", "MarkerTypeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FormatText", -1, null, -1, -1, "FormatTextActor", "FormatTextUpdater", "ShapeWSActor", false, false);
        addCommand(command, "AlignVertSpaceEqual", R.string.IDS_AlignVertSpaceEqual, null, -1, R.drawable.sm_alignvertspaceequal, "AlignVertSpaceEqualActor", "AlignVertSpaceEqualUpdater", "ShapeActor", false, false);

        // Appends the single filled container. This is the only change registerCommands makes to
        // commands, so the list grows by exactly one per call.
        commands.add(command);
    }
}
