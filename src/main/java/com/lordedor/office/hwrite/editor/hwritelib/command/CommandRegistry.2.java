package com.lordedor.office.hwrite.editor.hwritelib.command;
import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.office.hwrite.editor.hwritelib.R;

import java.util.ArrayList;

/**
 * Holds the command definitions as Commands entries in commands. The list starts empty and grows
 * by one entry each time buildCommands runs.
 */
public final class CommandRegistry {
    private static CommandRegistry instance;

    /**
     * This field is public and not final, so code outside the class can add to, clear or replace
     * this list. buildCommands appends to whatever list the field holds at the time it runs.
     */
    public ArrayList<Commands> commands = new ArrayList<>();

    // Registers one command definition per addCommand call into a single
    // Commands entry and appends it to this.commands. Arguments are:
    // (commandList, identifier, string resource, type, large icon, small icon,
    // actor name, updater name, group actor, flag, flag).
    private void buildCommands() {
        // A new Commands is created on every call, so entries from one call are never added into
        // the object built by an earlier call.
        Commands commandList = new Commands();
        addCommand(commandList, "DictionaryLanguagePO", -1, null, -1, -1, "DictionaryLanguagePOActor", "DictionaryLanguagePOUpdater", "FileActor", false, false);
        addCommand(commandList, "ShowAllMemoList", -1, null, -1, -1, "ShowAllMemoListActor", "ShowAllMemoListUpdater", "InsertActor", false, false);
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
}
