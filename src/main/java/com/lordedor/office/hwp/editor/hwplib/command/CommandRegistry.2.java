package com.lordedor.office.hwp.editor.hwplib.command;
import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.office.hwp.editor.hwplib.R;

import java.util.ArrayList;

/**
 * Fixed table of editor commands, filled by populateCommands. Each entry is a positional call to
 * addCommand with these arguments in order: the command name; an R.string label id or -1; a
 * control-kind string or null; an lg_ drawable id or -1; an sm_ drawable id or -1; the actor name;
 * the updater name; a group actor name or null; and two booleans. The booleans are false in every
 * entry here. Check all eight positions when adding a row, because a value in the wrong slot will
 * compile and fail silently.
 */
public final class CommandRegistry {
    private static CommandRegistry instance;
    /**
     * Each call to populateCommands appends one Commands object to this list. A second call adds
     * another object and leaves the first in place. Callers that iterate the list will then see
     * both copies.
     */
    public ArrayList<Commands> commands = new ArrayList<>();

    // Registers this group of command entries and adds the filled entry to the list.
    private void populateCommands() {
        // Every addCommand call below receives this same object, and it is added to the list only
        // once, after the last call. All entries therefore share one container. Creating a new
        // Commands between calls would split them into separate objects, and those objects would
        // never reach the list.
        Commands command = new Commands();
        // First of eight paragraph-extension checkbox entries. The others are
        // ParaShapeFontLineHeight, PageBreakBefore, KeepWidowOrphanLine, KeepWithNext, Squeeze,
        // KeepParagraph and AutoSpaceEasianEng. All eight pass ParaShapeExtCheckActor and
        // ParaShapeExtCheckUpdater, so the name and label are the only fields that tell them
        // apart. Their labels use the Hwp___Group1 dialog-control ids rather than the IDS_ ids.
        addCommand(command, "ParaShapeAutoSpaceEasianNum", R.string.Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_AUTO_SPACE_EASIAN_NUM, null, -1, -1, "ParaShapeExtCheckActor", "ParaShapeExtCheckUpdater", "FormatActor", false, false);
        // A -1 in the label or icon positions marks "none" everywhere in this list. This entry has
        // no label, no control kind and no icons, only an actor, an updater and the FormatActor
        // group.
        addCommand(command, "ParaShapeStartNumber", -1, null, -1, -1, "ParaShapeStartNumberActor", "ParaShapeStartNumberUpdater", "FormatActor", false, false);
        // "ColorButton" is one of four non-null control kinds in this list, with "Combo",
        // "FontEditCombo" and "UndoRedoCtrl". Every other entry passes null in this position. The
        // control-kind string is independent of the name, so a name that ends in Color or List
        // does not imply it.
        addCommand(command, "CellFillColor", R.string.IDS_CellFillColor, "ColorButton", -1, -1, "CellFillColorActor", "CellFillColorUpdater", "TableActor", false, false);
        addCommand(command, "ShadowList", R.string.IDS_ShadowList, null, -1, -1, "ShadowListActor", "ShadowListUpdater", "ShapeActor", false, false);
        // Shows the full icon pattern: a large lg_ id and a small sm_ id. Some entries fill only
        // one of the two positions and pass -1 in the other, so neither icon can be assumed from
        // the other.
        addCommand(command, "SelectShapeObject", R.string.IDS_SelectShapeObject, null, R.drawable.lg_selectshapeobject, R.drawable.sm_selectshapeobject, "HwpCmdActor", "SelectShapeObjectUpdater", null, false, false);
        // A named actor with a null group is the pattern for every HwpCmdActor and HwpDlgActor
        // entry in this list. Entries that name their own actor pass a group such as FormatActor
        // or TableActor instead.
        addCommand(command, "SelectCtrlReverse", -1, null, -1, -1, "HwpCmdActor", "SelectCtrlReverseUpdater", null, false, false);
        // Only the small icon is set here. The large position is -1 while a label is present.
        addCommand(command, "TextToSpeech", R.string.IDS_TextToSpeech, null, -1, R.drawable.sm_texttospeech, "TextToSpeechActor", "TextToSpeechUpdater", "ViewActor", false, false);
        addCommand(command, "MoveSelViewDown", -1, null, -1, -1, "HwpCmdActor", "MoveSelViewDownUpdater", null, false, false);
        // "Combo" control kind with no label. The ParaShapeBreakLatinWord entry further down
        // follows the same pattern.
        addCommand(command, "ParaShapeBreakNonLatinWord", -1, "Combo", -1, -1, "ParaShapeBreakNonLatinWordActor", "ParaShapeBreakNonLatinWordUpdater", "FormatActor", false, false);
        addCommand(command, "HyperlinkForward", -1, null, -1, -1, "HwpCmdActor", "HyperlinkForwardUpdater", null, false, false);
        addCommand(command, "CaptionPosLeftCenter", R.string.IDS_CaptionPosLeftCenter, null, -1, -1, "CaptionPosLeftCenterActor", "CaptionPosLeftCenterUpdater", "InsertActor", false, false);
        addCommand(command, "LockShapeObject", R.string.IDS_LockShapeObject, null, R.drawable.lg_lockshapeobject, R.drawable.sm_lockshapeobject, "HwpCmdActor", "LockShapeObjectUpdater", null, false, false);
        addCommand(command, "NumberBulletLevelUp", R.string.IDS_NumberBulletLevelUp, null, R.drawable.lg_numberbulletlevelup, R.drawable.sm_numberbulletlevelup, "HwpCmdActor", "NumberBulletLevelUpUpdater", null, false, false);
        // First of six entries that share TransformationActor and TransformationUpdater under
        // ShapeWSActor. The others are LockRatio, Rotate, Width, Height and Vert. Nothing but the
        // name distinguishes them, since all six have no label or icons.
        addCommand(command, "TransformationHoriz", -1, null, -1, -1, "TransformationActor", "TransformationUpdater", "ShapeWSActor", false, false);
        // The small icon id here is sm_paradistribution, not a name derived from ParaFit. Icon ids
        // do not have to follow the command name.
        addCommand(command, "ParaFit", R.string.IDS_ParaFit, null, -1, R.drawable.sm_paradistribution, "HwpCmdActor", "ParaFitUpdater", null, false, false);
        addCommand(command, "CaptionPosRightBottom", R.string.IDS_CaptionPosRightBottom, null, -1, -1, "CaptionPosRightBottomActor", "CaptionPosRightBottomUpdater", "InsertActor", false, false);
        // A "Dlg" name with HwpDlgActor and a null group is the common shape for dialog commands.
        // A few dialog entries instead name their own actor and a group; see BookmarkDlg, GotoDlg,
        // LinePropertyDlg, InputHanjaDlg and DocDistributeEditDlg.
        addCommand(command, "ChangeTrackingOptionDlg", R.string.IDS_ChangeTrackingOptionDlg, null, -1, -1, "HwpDlgActor", "ChangeTrackingOptionDlgUpdater", null, false, false);
        addCommand(command, "ShapeAlignWidth", R.string.IDS_ShapeAlignWidth, null, -1, R.drawable.sm_shapealignwidth, "HwpCmdActor", "ShapeAlignWidthUpdater", null, false, false);
        addCommand(command, "ViewOptionGuideline", R.string.IDS_ViewOptionGuideline, null, R.drawable.lg_viewoptionguideline, R.drawable.sm_viewoptionguideline, "HwpCmdActor", "ViewOptionGuidelineUpdater", null, false, false);
        addCommand(command, "HatchColorList", -1, null, -1, -1, "HatchColorListActor", "HatchColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "CellFillColorList", -1, null, -1, -1, "CellFillColorListActor", "CellFillColorListUpdater", "TableActor", false, false);
        addCommand(command, "ViewOptionPaper", R.string.IDS_ViewOptionPaper, null, R.drawable.lg_viewoptionpaper, R.drawable.sm_viewoptionpaper, "HwpCmdActor", "ViewOptionPaperUpdater", null, false, false);
        addCommand(command, "TransformationLockRatio", -1, null, -1, -1, "TransformationActor", "TransformationUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FileDistributeDlg", R.string.IDS_FileDistributeDlg, null, -1, -1, "HwpDlgActor", "FileDistributeDlgUpdater", null, false, false);
        addCommand(command, "IncreaseRightMargin", -1, null, -1, -1, "HwpCmdActor", "IncreaseRightMarginUpdater", null, false, false);
        addCommand(command, "PrivateInfoChangePasswordDlg", R.string.IDS_PrivateInfoChangePasswordDlg, null, -1, -1, "HwpDlgActor", "PrivateInfoChangePasswordDlgUpdater", null, false, false);
        addCommand(command, "FirstColumn", R.string.IDS_FirstColumn, null, -1, -1, "HwpCmdActor", "FirstColumnUpdater", null, false, false);
        // One of several page-geometry entries under FileActor, each with its own actor and
        // updater and no label. The others are the Gutter, Header, Bottom, Top, Right and Footer
        // margin spins, plus PageWidthSpin, PageHeightSpin and PageSizeCombo.
        addCommand(command, "PageMarginLeftSpin", -1, null, -1, -1, "PageMarginLeftSpinActor", "PageMarginLeftSpinUpdater", "FileActor", false, false);
        addCommand(command, "PageLandscape", R.string.IDS_PageLandscape, null, R.drawable.lg_landscape, R.drawable.sm_landscape, "HwpCmdActor", "PageLandscapeUpdater", null, false, false);
        addCommand(command, "TableMoveLeftCell", -1, null, -1, -1, "HwpCmdActor", "TableMoveLeftCellUpdater", null, false, false);
        addCommand(command, "PageNumShapeRomanCapital", R.string.IDS_PageNumShapeRomanCapital, null, -1, -1, "HwpCmdActor", "PageNumShapeRomanCapitalUpdater", null, false, false);
        addCommand(command, "InsertStringDateTime", R.string.IDS_InsertStringDateTime, null, -1, -1, "HwpCmdActor", "InsertStringDateTimeUpdater", null, false, false);
        // ChartRow and ChartColumn are separate entries with paired lg_ and sm_ icons.
        addCommand(command, "ChartRow", R.string.IDS_ChartRow, null, R.drawable.lg_chartrow, R.drawable.sm_chartrow, "HwpCmdActor", "ChartRowUpdater", null, false, false);
        addCommand(command, "MoveParaEnd", -1, null, -1, -1, "HwpCmdActor", "MoveParaEndUpdater", null, false, false);
        // Equation-editing entries use the EquationActor group. They are spread through the list,
        // from EqCommand to EqBack.
        addCommand(command, "EditEquation", R.string.IDS_EditEquation, null, -1, -1, "EditEquationActor", "EditEquationUpdater", "EquationActor", false, false);
        addCommand(command, "SelectColumn", -1, null, -1, -1, "HwpCmdActor", "SelectColumnUpdater", null, false, false);
        addCommand(command, "PageNumShapeDigit", R.string.IDS_PageNumShapeDigit, null, -1, -1, "HwpCmdActor", "PageNumShapeDigitUpdater", null, false, false);
        // Dialog entry with both icons set. Many HwpDlgActor entries have -1 in both icon
        // positions.
        addCommand(command, "InsertSymbolDlg", R.string.IDS_InsertSymbolDlg, null, R.drawable.lg_insertsymboldlg, R.drawable.sm_insertsymboldlg, "HwpDlgActor", "InsertSymbolDlgUpdater", null, false, false);
        addCommand(command, "EqFontColorList", -1, null, -1, -1, "EqFontColorListActor", "EqFontColorListUpdater", "EquationActor", false, false);
        addCommand(command, "InsertRevisionHyperlinkDlg", R.string.IDS_InsertRevisionHyperlinkDlg, null, -1, -1, "HwpDlgActor", "InsertRevisionHyperlinkDlgUpdater", null, false, false);
        addCommand(command, "PageMarginGutterSpin", -1, null, -1, -1, "PageMarginGutterSpinActor", "PageMarginGutterSpinUpdater", "FileActor", false, false);
        // FooterTypeEven and HeaderTypeEven both use the IDS_TypeEven label. The Both and Odd
        // variants also share IDS_TypeBoth and IDS_TypeOdd across header and footer. All six pass
        // HeaderFooterTypeActor and HeaderFooterTypeUpdater under FormatActor, so the name alone
        // separates header from footer. Changing one of these strings changes the label on both
        // entries.
        addCommand(command, "FooterTypeEven", R.string.IDS_TypeEven, null, -1, -1, "HeaderFooterTypeActor", "HeaderFooterTypeUpdater", "FormatActor", false, false);
        addCommand(command, "CharShapeShadowColor", -1, null, -1, -1, "CharShapeShadowColorActor", "CharShapeShadowColorUpdater", "FormatActor", false, false);
        addCommand(command, "FilePasswordDlg", R.string.IDS_FilePasswordDlg, null, -1, -1, "HwpDlgActor", "FilePasswordDlgUpdater", null, false, false);
        addCommand(command, "InLineWithText", R.string.IDS_InLineWithText, null, -1, R.drawable.sm_inlinewithtext, "InLineWithTextActor", "InLineWithTextUpdater", "ShapeActor", false, false);
        addCommand(command, "MultiSelect", R.string.IDS_MultiSelect, null, -1, -1, "MultiSelectActor", "MultiSelectUpdater", "ShapeActor", false, false);
        addCommand(command, "DeleteThousandsSeparator", R.string.IDS_DeleteThousandsSeparator, null, -1, -1, "HwpCmdActor", "DeleteThousandsSeparatorUpdater", null, false, false);
        // TableActor group. Other entries in this group are CellFillColor, CellFillColorList,
        // CellBorderStyleList, CellBorderColorList, CellBorderWidthList and FillEmptyCellColor.
        addCommand(command, "TableStyleListButton", -1, null, -1, -1, "TableStyleListButtonActor", "TableStyleListButtonUpdater", "TableActor", false, false);
        addCommand(command, "VertAverage", R.string.IDS_VertAverage, null, -1, R.drawable.sm_vertaverage, "HwpCmdActor", "VertAverageUpdater", null, false, false);
        // Equation command combo: "Combo" control kind, no label, EquationActor group.
        addCommand(command, "EqCommand", -1, "Combo", -1, -1, "EqCommandActor", "EqCommandUpdater", "EquationActor", false, false);
        // First of three gutter entries. The others are PageGutterLeftRight and
        // PageGutterTopBottom. All three pass PageGutterTypeActor and PageGutterTypeUpdater under
        // PageActor, and each has its own sm_gutter_ icon.
        addCommand(command, "PageGutterLeftOnly", R.string.IDS_PageGutterLeftOnly, null, -1, R.drawable.sm_gutter_normal, "PageGutterTypeActor", "PageGutterTypeUpdater", "PageActor", false, false);
        addCommand(command, "EqEnd", -1, null, -1, -1, "EqEndActor", "EqEndUpdater", "EquationActor", false, false);
        addCommand(command, "CharShapeShadowOffsetY", -1, null, -1, -1, "CharShapeShadowOffsetYActor", "CharShapeShadowOffsetYUpdater", "FormatActor", false, false);
        addCommand(command, "CharShapeShadowOffsetX", -1, null, -1, -1, "CharShapeShadowOffsetXActor", "CharShapeShadowOffsetXUpdater", "FormatActor", false, false);
        addCommand(command, "CharShapeShadowTypeCombo", -1, "Combo", -1, -1, "CharShapeShadowTypeComboActor", "CharShapeShadowTypeComboUpdater", "FormatActor", false, false);
        addCommand(command, "TableResizeLeft", -1, null, -1, -1, "HwpCmdActor", "TableResizeLeftUpdater", null, false, false);
        addCommand(command, "ShowShapeGuideline", R.string.IDS_ShowShapeGuideline, null, R.drawable.lg_showshapeguideline, R.drawable.sm_showshapeguideline, "HwpCmdActor", "ShowShapeGuidelineUpdater", null, false, false);
        addCommand(command, "MoveViewDown", -1, null, -1, -1, "HwpCmdActor", "MoveViewDownUpdater", null, false, false);
        addCommand(command, "AutoFillContentDlg", R.string.IDS_AutoFillContentDlg, null, -1, -1, "HwpDlgActor", "AutoFillContentDlgUpdater", null, false, false);
        addCommand(command, "NumberBulletList", R.string.IDS_NumberBulletList, null, -1, -1, "HwpCmdActor", "NumberBulletListUpdater", null, false, false);
        addCommand(command, "MoveScrollDown", -1, null, -1, -1, "HwpCmdActor", "MoveScrollDownUpdater", null, false, false);
        addCommand(command, "RejectAllChangesInDoc", R.string.IDS_RejectAllChangesInDoc, null, -1, -1, "HwpCmdActor", "RejectAllChangesInDocUpdater", null, false, false);
        addCommand(command, "RemoveDatalink", R.string.IDS_RemoveDatalink, null, -1, -1, "RemoveDatalinkActor", "RemoveDatalinkUpdater", "InsertActor", false, false);
        addCommand(command, "InsertEquation", R.string.IDS_InsertEquation, null, R.drawable.lg_functiondlg, R.drawable.sm_functiondlg, "InsertEquationActor", "InsertEquationUpdater", "InsertActor", false, false);
        addCommand(command, "CellBorderStyleList", R.string.IDS_CellBorderStyleList, null, -1, -1, "CellBorderStyleListActor", "CellBorderStyleListUpdater", "TableActor", false, false);
        addCommand(command, "MoveViewEnd", -1, null, -1, -1, "HwpCmdActor", "MoveViewEndUpdater", null, false, false);
        addCommand(command, "InsertTextArtDlg", R.string.IDS_InsertTextArtDlg, null, -1, -1, "HwpDlgActor", "InsertTextArtDlgUpdater", null, false, false);
        addCommand(command, "TableResizeCellDown", -1, null, -1, -1, "HwpCmdActor", "TableResizeCellDownUpdater", null, false, false);
        // Second of the eight ParaShapeExtCheckActor entries, with a dialog-control label id.
        addCommand(command, "ParaShapeFontLineHeight", R.string.Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_FONT_LINE_HEIGHT, null, -1, -1, "ParaShapeExtCheckActor", "ParaShapeExtCheckUpdater", "FormatActor", false, false);
        addCommand(command, "BehindText", R.string.IDS_BehindText, null, -1, R.drawable.sm_behindtext, "HwpCmdActor", "BehindTextUpdater", null, false, false);
        addCommand(command, "TableResizeDown", -1, null, -1, -1, "HwpCmdActor", "TableResizeDownUpdater", null, false, false);
        addCommand(command, "ChangeCase", R.string.IDS_ChangeCase, null, -1, -1, "HwpCmdActor", "ChangeCaseUpdater", null, false, false);
        addCommand(command, "SpellCheckerDlg", R.string.IDS_SpellCheckerDlg, null, -1, -1, "HwpDlgActor", "SpellCheckerDlgUpdater", null, false, false);
        addCommand(command, "InsertNonBreakingSpace", -1, null, -1, -1, "HwpCmdActor", "InsertNonBreakingSpaceUpdater", null, false, false);
        addCommand(command, "SetLineNumbersDlg", R.string.IDS_SetLineNumbersDlg, null, -1, -1, "HwpDlgActor", "SetLineNumbersDlgUpdater", null, false, false);
        addCommand(command, "ViewOptionParaMark", R.string.IDS_ViewOptionParaMark, null, R.drawable.lg_viewoptionparamark, R.drawable.sm_viewoptionparamark, "HwpCmdActor", "ViewOptionParaMarkUpdater", null, false, false);
        addCommand(command, "InsertPageBreak", R.string.IDS_InsertPageBreak, null, R.drawable.lg_insertpagebreak, R.drawable.sm_insertpagebreak, "HwpCmdActor", "InsertPageBreakUpdater", null, false, false);
        addCommand(command, "PageMarginHeaderSpin", -1, null, -1, -1, "PageMarginHeaderSpinActor", "PageMarginHeaderSpinUpdater", "FileActor", false, false);
        addCommand(command, "InsertColumnBreak", R.string.IDS_InsertColumnBreak, null, R.drawable.lg_insertcolumnbreak, R.drawable.sm_insertcolumnbreak, "HwpCmdActor", "InsertColumnBreakUpdater", null, false, false);
        // ParaJustify uses sm_columnone, which is also the small icon of MultiColumnPresetOne.
        // Replacing that drawable changes both commands.
        addCommand(command, "ParaJustify", R.string.IDS_ParaJustify, null, -1, R.drawable.sm_columnone, "HwpCmdActor", "ParaJustifyUpdater", null, false, false);
        addCommand(command, "EqUp", -1, null, -1, -1, "EqUpActor", "EqUpUpdater", "EquationActor", false, false);
        // PictureActor group. The other entries are PictureGrayscale, PictureNoEffect,
        // PictureWatermark and ContrastList.
        addCommand(command, "PictureBlackAndWhite", R.string.IDS_PictureBlackAndWhite, null, -1, R.drawable.sm_pictureblackandwhite, "PictureBlackAndWhiteActor", "PictureBlackAndWhiteUpdater", "PictureActor", false, false);
        addCommand(command, "HeaderFooterPageNo", R.string.IDS_HeaderFooterPageNo, null, -1, -1, "HwpCmdActor", "HeaderFooterPageNoUpdater", null, false, false);
        addCommand(command, "ChartShapeList", -1, null, -1, -1, "ChartShapeListActor", "ChartShapeListUpdater", "InsertActor", false, false);
        // lg_exit and sm_exit are shared by this entry, TextToSpeechClose and ExitEquation.
        // Editing those drawables affects all three.
        addCommand(command, "InsertEquationToText", R.string.IDS_InsertEquationToText, null, R.drawable.lg_exit, R.drawable.sm_exit, "InsertEquationToTextActor", "InsertEquationToTextUpdater", "EquationActor", false, false);
        addCommand(command, "DisplayFinalMarkup", -1, null, -1, -1, "HwpCmdActor", "DisplayFinalMarkupUpdater", null, false, false);
        addCommand(command, "InsertTextArtList", R.string.IDS_InsertTextArtList, null, -1, -1, "HwpCmdActor", "InsertTextArtListUpdater", null, false, false);
        addCommand(command, "ShapeResizeUp", -1, null, -1, -1, "HwpCmdActor", "ShapeResizeUpUpdater", null, false, false);
        addCommand(command, "InsertDutmalDlg", R.string.IDS_InsertDutmalDlg, null, -1, -1, "HwpDlgActor", "InsertDutmalDlgUpdater", null, false, false);
        addCommand(command, "FontParagraph", R.string.IDS_FontParagraph, null, -1, -1, "HwpCmdActor", "FontParagraphUpdater", null, false, false);
        addCommand(command, "HyperlinkDlg", R.string.IDS_HyperlinkDlg, null, R.drawable.lg_hyperlinkdlg, R.drawable.sm_hyperlinkdlg, "HwpDlgActor", "HyperlinkDlgUpdater", null, false, false);
        addCommand(command, "MoveLineBegin", -1, null, -1, -1, "HwpCmdActor", "MoveLineBeginUpdater", null, false, false);
        addCommand(command, "PictureGrayscale", R.string.IDS_PictureGrayscale, null, -1, R.drawable.sm_picturegrayscale, "PictureGrayscaleActor", "PictureGrayscaleUpdater", "PictureActor", false, false);
        addCommand(command, "TransformationRotate", -1, null, -1, -1, "TransformationActor", "TransformationUpdater", "ShapeWSActor", false, false);
        addCommand(command, "EqFontColor", -1, "ColorButton", -1, -1, "EqFontColorActor", "EqFontColorUpdater", "EquationActor", false, false);
        // A "Dlg" name that does not use HwpDlgActor. It names its own actor and the FormatActor
        // group and has no label.
        addCommand(command, "LinePropertyDlg", -1, null, -1, -1, "LinePropertyDlgActor", "LinePropertyDlgUpdater", "FormatActor", false, false);
        addCommand(command, "AddEquationList", -1, null, -1, -1, "AddEquationListActor", "AddEquationListUpdater", "EquationActor", false, false);
        addCommand(command, "CaptionPosBottom", R.string.IDS_CaptionPosBottom, null, -1, -1, "CaptionPosBottomActor", "CaptionPosBottomUpdater", "InsertActor", false, false);
        addCommand(command, "SortDlg", R.string.IDS_SortDlg, null, -1, -1, "HwpDlgActor", "SortDlgUpdater", null, false, false);
        addCommand(command, "CopyShapeFormat", R.string.IDS_CopyShapeFormat, null, -1, R.drawable.sm_copyshapeformat, "CopyShapeFormatActor", "CopyShapeFormatUpdater", "ShapeActor", false, false);
        // lg_freedrawnext and sm_freedrawnext are reused by PreviewNext, TextToSpeechNext and
        // EqRight. The matching freedrawprev pair is reused by PreviewPrev, TextToSpeechPrev and
        // EqLeft.
        addCommand(command, "PreviewNext", R.string.IDS_PreviewNext, null, R.drawable.lg_freedrawnext, R.drawable.sm_freedrawnext, "HwpCmdActor", "PreviewNextUpdater", null, false, false);
        addCommand(command, "ZoomFitWidth", R.string.IDS_ZoomFitWidth, null, -1, -1, "ZoomFitWidthActor", "ZoomFitWidthUpdater", "ViewActor", false, false);
        addCommand(command, "ToggleOverrite", -1, null, -1, -1, "HwpCmdActor", "ToggleOverriteUpdater", null, false, false);
        // "Combo" control kind that also carries a label id, unlike most Combo entries here, which
        // pass -1 for the label.
        addCommand(command, "LangListCombo", R.string.IDS_LangListCombo, "Combo", -1, -1, "LangListComboActor", "LangListComboUpdater", "FormatActor", false, false);
        addCommand(command, "PageSetupDlg", R.string.IDS_PageSetupDlg, null, R.drawable.lg_setuppagedlg, R.drawable.sm_setuppagedlg, "HwpDlgActor", "PageSetupDlgUpdater", null, false, false);
        addCommand(command, "PageNumShapeHangulSyllable", R.string.IDS_PageNumShapeHangulSyllable, null, -1, -1, "HwpCmdActor", "PageNumShapeHangulSyllableUpdater", null, false, false);
        addCommand(command, "SymbolBulletList", R.string.IDS_SymbolBulletList, null, -1, -1, "HwpCmdActor", "SymbolBulletListUpdater", null, false, false);
        addCommand(command, "PageNumShapeIdeograph", R.string.IDS_PageNumShapeIdeograph, null, -1, -1, "HwpCmdActor", "PageNumShapeIdeographUpdater", null, false, false);
        addCommand(command, "InsertTextBox", R.string.IDS_InsertTextBox, null, -1, -1, "HwpCmdActor", "InsertTextBoxUpdater", null, false, false);
        addCommand(command, "MoveParaBegin", -1, null, -1, -1, "HwpCmdActor", "MoveParaBeginUpdater", null, false, false);
        addCommand(command, "LeftShiftBlock", -1, null, -1, -1, "HwpCmdActor", "LeftShiftBlockUpdater", null, false, false);
        addCommand(command, "PageNumShapeLatinCapital", R.string.IDS_PageNumShapeLatinCapital, null, -1, -1, "HwpCmdActor", "PageNumShapeLatinCapitalUpdater", null, false, false);
        addCommand(command, "AttachTextBox", R.string.IDS_AttachTextBox, null, R.drawable.lg_attachtextbox, R.drawable.sm_attachtextbox, "AttachTextBoxActor", "AttachTextBoxUpdater", "ShapeActor", false, false);
        // The label is the same IDD_CHAR_SHAPE_EXT_IDC_OUTLINE_BUTTON id used by
        // CharShapeOutlineNone. Changing that string renames both entries.
        addCommand(command, "CharShapeDiacSymNone", R.string.Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_OUTLINE_BUTTON, null, -1, -1, "CharShapeDiacSymNoneActor", "CharShapeDiacSymNoneUpdater", "FormatActor", false, false);
        // InsertTable is separate from InsertTableDlg further down. This one has no label, its own
        // actor and the InsertActor group. The dialog entry uses HwpDlgActor with icons.
        addCommand(command, "InsertTable", -1, null, -1, -1, "InsertTableActor", "InsertTableUpdater", "InsertActor", false, false);
        // FreeDrawActor group. The other entries are FreeDrawFillColorList,
        // FreeDrawOutlineWidthList, FreeDrawFillColor, FreeDrawOutlineColor and
        // FreeDrawEmptyBrush.
        addCommand(command, "FreeDrawOutlineColorList", -1, null, -1, -1, "FreeDrawOutlineColorListActor", "FreeDrawOutlineColorListUpdater", "FreeDrawActor", false, false);
        addCommand(command, "FileDistributeChangeDlg", R.string.IDS_FileDistributeChangeDlg, null, -1, -1, "HwpDlgActor", "FileDistributeChangeDlgUpdater", null, false, false);
        addCommand(command, "ComposeCharsDlg", R.string.IDS_ComposeCharsDlg, null, -1, R.drawable.sm_composecharsdlg, "HwpDlgActor", "ComposeCharsDlgUpdater", null, false, false);
        addCommand(command, "ParaShapeIncreaseLinespacing", -1, null, -1, -1, "HwpCmdActor", "ParaShapeIncreaseLinespacingUpdater", null, false, false);
        addCommand(command, "FreeDrawFillColorList", -1, null, -1, -1, "FreeDrawFillColorListActor", "FreeDrawFillColorListUpdater", "FreeDrawActor", false, false);
        addCommand(command, "TextNormal", -1, null, -1, R.drawable.sm_normal, "HwpCmdActor", "TextNormalUpdater", null, false, false);
        // First of six paragraph-shape entries that share ParaShapeActor and ParaShapeUpdater
        // under FormatActor. The others are ParaLineSpacing, ParaIndentation, ParaLeftMargin,
        // ParaRightMargin and ParaNextSpacing. Only ParaIndentation carries a label.
        addCommand(command, "ParaPrevSpacing", -1, null, -1, -1, "ParaShapeActor", "ParaShapeUpdater", "FormatActor", false, false);
        addCommand(command, "DecreaseMargin", -1, null, -1, -1, "HwpCmdActor", "DecreaseMarginUpdater", null, false, false);
        addCommand(command, "TextColorBlack", -1, null, -1, -1, "HwpCmdActor", "TextColorBlackUpdater", null, false, false);
        addCommand(command, "ViewIdiomDlg", -1, null, -1, -1, "HwpDlgActor", "ViewIdiomDlgUpdater", null, false, false);
        addCommand(command, "PageNumPosDlg", R.string.IDS_PageNumPosDlg, null, -1, -1, "HwpDlgActor", "PageNumPosDlgUpdater", null, false, false);
        // The ten InsertQuickMark entries (0 to 9) are spread through the list out of numeric
        // order, and so are the ten MoveQuickMark entries. Find them by name, not by position.
        // Each has its own updater name built from the command name.
        addCommand(command, "InsertQuickMark9", -1, null, -1, -1, "HwpCmdActor", "InsertQuickMark9Updater", null, false, false);
        addCommand(command, "DisplayOriginalMarkup", -1, null, -1, -1, "HwpCmdActor", "DisplayOriginalMarkupUpdater", null, false, false);
        addCommand(command, "MarkAsTOC", R.string.IDS_MarkAsTOC, null, -1, -1, "HwpCmdActor", "MarkAsTOCUpdater", null, false, false);
        addCommand(command, "HeaderTypeBoth", R.string.IDS_TypeBoth, null, -1, -1, "HeaderFooterTypeActor", "HeaderFooterTypeUpdater", "FormatActor", false, false);
        // "FontEditCombo" appears only on this entry. Its label id is IDS_FaceNameCombo, which
        // does not match the command name.
        addCommand(command, "LangFaceNameFontListCombo", R.string.IDS_FaceNameCombo, "FontEditCombo", -1, -1, "LangFaceNameFontListComboActor", "LangFaceNameFontListComboUpdater", "FormatActor", false, false);
        addCommand(command, "CellBorder", R.string.IDS_CellBorder, null, -1, -1, "HwpCmdActor", "CellBorderUpdater", null, false, false);
        addCommand(command, "ShapeResizeDown", -1, null, -1, -1, "HwpCmdActor", "ShapeResizeDownUpdater", null, false, false);
        // Another InsertQuickMark entry. The pattern is the same for all digits: HwpCmdActor, no
        // label, no icons, null group.
        addCommand(command, "InsertQuickMark1", -1, null, -1, -1, "HwpCmdActor", "InsertQuickMark1Updater", null, false, false);
        addCommand(command, "CharShapeDlg", R.string.IDS_CharShapeDlg, null, R.drawable.lg_fontdlg, R.drawable.sm_fontdlg, "HwpDlgActor", "CharShapeDlgUpdater", null, false, false);
        addCommand(command, "InsertQuickMark2", -1, null, -1, -1, "HwpCmdActor", "InsertQuickMark2Updater", null, false, false);
        addCommand(command, "InsertQuickMark3", -1, null, -1, -1, "HwpCmdActor", "InsertQuickMark3Updater", null, false, false);
        addCommand(command, "InsertQuickMark4", -1, null, -1, -1, "HwpCmdActor", "InsertQuickMark4Updater", null, false, false);
        addCommand(command, "InsertQuickMark5", -1, null, -1, -1, "HwpCmdActor", "InsertQuickMark5Updater", null, false, false);
        addCommand(command, "ShowInsertAndDelete", -1, null, -1, -1, "HwpCmdActor", "ShowInsertAndDeleteUpdater", null, false, false);
        addCommand(command, "MoveScrollUp", -1, null, -1, -1, "HwpCmdActor", "MoveScrollUpUpdater", null, false, false);
        addCommand(command, "InsertQuickMark6", -1, null, -1, -1, "HwpCmdActor", "InsertQuickMark6Updater", null, false, false);
        addCommand(command, "InsertQuickMark7", -1, null, -1, -1, "HwpCmdActor", "InsertQuickMark7Updater", null, false, false);
        addCommand(command, "InsertQuickMark8", -1, null, -1, -1, "HwpCmdActor", "InsertQuickMark8Updater", null, false, false);
        addCommand(command, "ParaShapePageBreakBefore", R.string.Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_PAGE_BREAK_BEFORE, null, -1, -1, "ParaShapeExtCheckActor", "ParaShapeExtCheckUpdater", "FormatActor", false, false);
        // ShortcutActor group. The entries are MoveClose, Cancel, MoveCloseEx and PopupContext.
        // Cancel is the only one with a label.
        addCommand(command, "MoveClose", -1, null, -1, -1, "MoveCloseActor", "MoveCloseUpdater", "ShortcutActor", false, false);
        addCommand(command, "TableResizeLineUp", -1, null, -1, -1, "HwpCmdActor", "TableResizeLineUpUpdater", null, false, false);
        addCommand(command, "InsertQuickMark0", -1, null, -1, -1, "HwpCmdActor", "InsertQuickMark0Updater", null, false, false);
        addCommand(command, "SplitTable", R.string.IDS_SplitTable, null, R.drawable.lg_splittable, R.drawable.sm_splittable, "HwpCmdActor", "SplitTableUpdater", null, false, false);
        addCommand(command, "CaptionPosLeftBottom", R.string.IDS_CaptionPosLeftBottom, null, -1, -1, "CaptionPosLeftBottomActor", "CaptionPosLeftBottomUpdater", "InsertActor", false, false);
        addCommand(command, "NextNote", R.string.IDS_NextNote, null, -1, -1, "HwpCmdActor", "NextNoteUpdater", null, false, false);
        addCommand(command, "InsertSoftHypen", -1, null, -1, -1, "HwpCmdActor", "InsertSoftHypenUpdater", null, false, false);
        addCommand(command, "EditParaUp", -1, null, -1, -1, "HwpCmdActor", "EditParaUpUpdater", null, false, false);
        addCommand(command, "PageBorderFillDlg", R.string.IDS_PageBorderFillDlg, null, R.drawable.lg_pageborderfilldlg, R.drawable.sm_pageborderfilldlg, "HwpDlgActor", "PageBorderFillDlgUpdater", null, false, false);
        addCommand(command, "SecTextVertKor", R.string.IDS_SecTextVertKor, null, -1, R.drawable.sm_sectextvertkor, "HwpCmdActor", "SecTextVertKorUpdater", null, false, false);
        addCommand(command, "TableMoveRightCellAppend", -1, null, -1, -1, "HwpCmdActor", "TableMoveRightCellAppendUpdater", null, false, false);
        addCommand(command, "ZoomNormal", -1, null, -1, -1, "HwpCmdActor", "ZoomNormalUpdater", null, false, false);
        addCommand(command, "PageMarginBottomSpin", -1, null, -1, -1, "PageMarginBottomSpinActor", "PageMarginBottomSpinUpdater", "FileActor", false, false);
        addCommand(command, "Square", R.string.IDS_Square, null, -1, R.drawable.sm_square, "HwpCmdActor", "SquareUpdater", null, false, false);
        addCommand(command, "ViewIdiom", R.string.IDS_ViewIdiom, null, -1, -1, "HwpCmdActor", "ViewIdiomUpdater", null, false, false);
        addCommand(command, "TextColorGreen", -1, null, -1, -1, "HwpCmdActor", "TextColorGreenUpdater", null, false, false);
        addCommand(command, "InsertFieldTemplate", R.string.IDS_InsertFieldTemplate, null, -1, -1, "HwpCmdActor", "InsertFieldTemplateUpdater", null, false, false);
        addCommand(command, "FootNoteOptionDlg", R.string.IDS_FootNoteOptionDlg, null, -1, -1, "HwpDlgActor", "FootNoteOptionDlgUpdater", null, false, false);
        addCommand(command, "CharShapeWidthDecrease", R.string.IDS_CharShapeWidthDecrease, null, -1, -1, "HwpCmdActor", "CharShapeWidthDecreaseUpdater", null, false, false);
        addCommand(command, "PageNumShapeDecagonCircleHanja", R.string.IDS_PageNumShapeDecagonCircleHanja, null, -1, -1, "HwpCmdActor", "PageNumShapeDecagonCircleHanjaUpdater", null, false, false);
        addCommand(command, "ParaLineSpacing", -1, null, -1, -1, "ParaShapeActor", "ParaShapeUpdater", "FormatActor", false, false);
        // MultiColumnDlg uses sm_columntwo, which is also the small icon of MultiColumnPresetTwo.
        addCommand(command, "MultiColumnDlg", R.string.IDS_MultiColumnDlg, null, -1, R.drawable.sm_columntwo, "HwpDlgActor", "MultiColumnDlgUpdater", null, false, false);
        addCommand(command, "InsertDateCode", R.string.IDS_InsertDateCode, null, -1, -1, "HwpCmdActor", "InsertDateCodeUpdater", null, false, false);
        // Cancel has its own actor in the ShortcutActor group and a label. Other plain commands
        // with labels use HwpCmdActor.
        addCommand(command, "Cancel", R.string.IDS_Cancel, null, -1, -1, "CancelActor", "CancelUpdater", "ShortcutActor", false, false);
        addCommand(command, "CharShapeSpacingIncrease", R.string.IDS_CharShapeSpacingIncrease, null, R.drawable.lg_letterspacetoinc, R.drawable.sm_letterspacetoinc, "HwpCmdActor", "CharShapeSpacingIncreaseUpdater", null, false, false);
        addCommand(command, "CharShapeSubscript", -1, null, -1, -1, "HwpCmdActor", "CharShapeSubscriptUpdater", null, false, false);
        addCommand(command, "HorizProduct", R.string.IDS_HorizProduct, null, -1, R.drawable.sm_horizproduct, "HwpCmdActor", "HorizProductUpdater", null, false, false);
        // StyleShortcut1 to StyleShortcut10 are separate entries in no numeric order. Each uses
        // HwpCmdActor, no label and its own updater.
        addCommand(command, "StyleShortcut10", -1, null, -1, -1, "HwpCmdActor", "StyleShortcut10Updater", null, false, false);
        addCommand(command, "VertProduct", R.string.IDS_VertProduct, null, -1, R.drawable.sm_vertproduct, "HwpCmdActor", "VertProductUpdater", null, false, false);
        addCommand(command, "ManuscriptTemplateDlg", R.string.IDS_ManuscriptTemplateDlg, null, -1, -1, "HwpDlgActor", "ManuscriptTemplateDlgUpdater", null, false, false);
        addCommand(command, "TableMovePageDown", -1, null, -1, -1, "HwpCmdActor", "TableMovePageDownUpdater", null, false, false);
        addCommand(command, "BlockSumDlg", R.string.IDS_BlockSumDlg, null, -1, R.drawable.sm_blocksumdlg, "HwpDlgActor", "BlockSumDlgUpdater", null, false, false);
        addCommand(command, "CaptionPosRightTop", R.string.IDS_CaptionPosRightTop, null, -1, -1, "CaptionPosRightTopActor", "CaptionPosRightTopUpdater", "InsertActor", false, false);
        addCommand(command, "MoveSelUp", -1, null, -1, -1, "HwpCmdActor", "MoveSelUpUpdater", null, false, false);
        addCommand(command, "MoveScrollNext", -1, null, -1, -1, "HwpCmdActor", "MoveScrollNextUpdater", null, false, false);
        addCommand(command, "HeaderRow", R.string.IDS_HeaderRow, null, -1, -1, "HwpCmdActor", "HeaderRowUpdater", null, false, false);
        // Page height spin in the FileActor group, alongside the margin spins.
        addCommand(command, "PageHeightSpin", -1, null, -1, -1, "PageHeightSpinActor", "PageHeightSpinUpdater", "FileActor", false, false);
        addCommand(command, "InsertDocTitle", R.string.IDS_InsertDocTitle, null, -1, -1, "HwpCmdActor", "InsertDocTitleUpdater", null, false, false);
        addCommand(command, "ShadeColorList", -1, null, -1, -1, "ShadeColorListActor", "ShadeColorListUpdater", "FormatActor", false, false);
        addCommand(command, "DisplayFinal", -1, null, -1, -1, "HwpCmdActor", "DisplayFinalUpdater", null, false, false);
        addCommand(command, "TableMoveColBegin", -1, null, -1, -1, "HwpCmdActor", "TableMoveColBeginUpdater", null, false, false);
        addCommand(command, "MoveQuickMark4", -1, null, -1, -1, "HwpCmdActor", "MoveQuickMark4Updater", null, false, false);
        addCommand(command, "MoveQuickMark3", -1, null, -1, -1, "HwpCmdActor", "MoveQuickMark3Updater", null, false, false);
        addCommand(command, "MoveQuickMark2", -1, null, -1, -1, "HwpCmdActor", "MoveQuickMark2Updater", null, false, false);
        addCommand(command, "PageMarginTopSpin", -1, null, -1, -1, "PageMarginTopSpinActor", "PageMarginTopSpinUpdater", "FileActor", false, false);
        addCommand(command, "PagePortrait", R.string.IDS_PagePortrait, null, R.drawable.lg_portrait, R.drawable.sm_portrait, "HwpCmdActor", "PagePortraitUpdater", null, false, false);
        addCommand(command, "MoveQuickMark1", -1, null, -1, -1, "HwpCmdActor", "MoveQuickMark1Updater", null, false, false);
        addCommand(command, "TableCellBlockStrict", -1, null, -1, -1, "HwpCmdActor", "TableCellBlockStrictUpdater", null, false, false);
        addCommand(command, "MoveQuickMark8", -1, null, -1, -1, "HwpCmdActor", "MoveQuickMark8Updater", null, false, false);
        addCommand(command, "MoveQuickMark7", -1, null, -1, -1, "HwpCmdActor", "MoveQuickMark7Updater", null, false, false);
        addCommand(command, "TableMoveRightCell", -1, null, -1, -1, "HwpCmdActor", "TableMoveRightCellUpdater", null, false, false);
        addCommand(command, "MoveQuickMark6", -1, null, -1, -1, "HwpCmdActor", "MoveQuickMark6Updater", null, false, false);
        addCommand(command, "MoveQuickMark5", -1, null, -1, -1, "HwpCmdActor", "MoveQuickMark5Updater", null, false, false);
        addCommand(command, "TableResizeCellLeft", -1, null, -1, -1, "HwpCmdActor", "TableResizeCellLeftUpdater", null, false, false);
        addCommand(command, "ShapeAlignHeight", R.string.IDS_ShapeAlignHeight, null, -1, R.drawable.sm_shapealignheight, "HwpCmdActor", "ShapeAlignHeightUpdater", null, false, false);
        addCommand(command, "Outline", -1, null, -1, R.drawable.sm_outline, "HwpCmdActor", "OutlineUpdater", null, false, false);
        addCommand(command, "MoveSelLineEnd", -1, null, -1, -1, "HwpCmdActor", "MoveSelLineEndUpdater", null, false, false);
        addCommand(command, "TableResizeLineLeft", -1, null, -1, -1, "HwpCmdActor", "TableResizeLineLeftUpdater", null, false, false);
        // MoveQuickMark0. The digits of the MoveQuickMark entries run out of order, as with
        // InsertQuickMark.
        addCommand(command, "MoveQuickMark0", -1, null, -1, -1, "HwpCmdActor", "MoveQuickMark0Updater", null, false, false);
        addCommand(command, "CharShapeOutlineList", -1, null, -1, -1, "CharShapeOutlineListActor", "CharShapeOutlineListUpdater", "FormatActor", false, false);
        addCommand(command, "CharShapeSuperscript", -1, null, -1, -1, "HwpCmdActor", "CharShapeSuperscriptUpdater", null, false, false);
        addCommand(command, "TableSubtractRow", -1, null, -1, -1, "HwpCmdActor", "TableSubtractRowUpdater", null, false, false);
        addCommand(command, "ViewOptionMemoGuideline", R.string.IDS_ViewOptionMemoGuideline, null, -1, R.drawable.sm_showmemoguideline, "HwpCmdActor", "ViewOptionMemoGuidelineUpdater", null, false, false);
        addCommand(command, "MoveCloseEx", -1, null, -1, -1, "MoveCloseExActor", "MoveCloseExUpdater", "ShortcutActor", false, false);
        addCommand(command, "MoveQuickMark9", -1, null, -1, -1, "HwpCmdActor", "MoveQuickMark9Updater", null, false, false);
        addCommand(command, "InsertTab", -1, null, -1, -1, "HwpCmdActor", "InsertTabUpdater", null, false, false);
        addCommand(command, "NewNumberDlg", R.string.IDS_NewNumberDlg, null, R.drawable.lg_newnumberdlg, R.drawable.sm_newnumberdlg, "HwpDlgActor", "NewNumberDlgUpdater", null, false, false);
        addCommand(command, "TableResizeLineRight", -1, null, -1, -1, "HwpCmdActor", "TableResizeLineRightUpdater", null, false, false);
        addCommand(command, "Engrave", -1, null, -1, R.drawable.sm_engrave, "HwpCmdActor", "EngraveUpdater", null, false, false);
        addCommand(command, "HyperlinkBackward", -1, null, -1, -1, "HwpCmdActor", "HyperlinkBackwardUpdater", null, false, false);
        addCommand(command, "ShowLineNumbers", R.string.IDS_ShowLineNumbers, null, -1, -1, "HwpCmdActor", "ShowLineNumbersUpdater", null, false, false);
        // Inserts from the gallery through its own actor under InsertActor. It has no label or
        // icons, unlike InsertPictureDlg, which uses HwpDlgActor with both icons.
        addCommand(command, "InsertPictureFromGallery", -1, null, -1, -1, "InsertPictureFromGalleryActor", "InsertPictureFromGalleryUpdater", "InsertActor", false, false);
        addCommand(command, "OutlineNumberList", -1, null, -1, -1, "HwpCmdActor", "OutlineNumberListUpdater", null, false, false);
        addCommand(command, "SuppressLineNumbers", R.string.IDS_SuppressLineNumbers, null, -1, -1, "HwpCmdActor", "SuppressLineNumbersUpdater", null, false, false);
        // Fourth of the eight ParaShapeExtCheckActor entries.
        addCommand(command, "ParaShapeKeepWidowOrphanLine", R.string.Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_KEEP_WIDOWORPHAN_LINE, null, -1, -1, "ParaShapeExtCheckActor", "ParaShapeExtCheckUpdater", "FormatActor", false, false);
        addCommand(command, "MovePrevWordExceptBreak", -1, null, -1, -1, "HwpCmdActor", "MovePrevWordExceptBreakUpdater", null, false, false);
        addCommand(command, "TableResizeLineDown", -1, null, -1, -1, "HwpCmdActor", "TableResizeLineDownUpdater", null, false, false);
        addCommand(command, "FillEmptyCellColor", R.string.IDS_FillEmptyCellColor, null, -1, -1, "FillEmptyCellColorActor", "FillEmptyCellColorUpdater", "TableActor", false, false);
        addCommand(command, "AcceptAllChangesInDoc", R.string.IDS_AcceptAllChangesInDoc, null, -1, -1, "HwpCmdActor", "AcceptAllChangesInDocUpdater", null, false, false);
        addCommand(command, "ShapeShadingList", -1, null, -1, -1, "ShapeShadingListActor", "ShapeShadingListUpdater", "ShapeActor", false, false);
        addCommand(command, "MoveSelViewUp", -1, null, -1, -1, "HwpCmdActor", "MoveSelViewUpUpdater", null, false, false);
        addCommand(command, "NewParaNumber", R.string.IDS_NewParaNumber, null, R.drawable.lg_newparanumber, R.drawable.sm_newparanumber, "HwpCmdActor", "NewParaNumberUpdater", null, false, false);
        addCommand(command, "TextColorBlue", -1, null, -1, -1, "HwpCmdActor", "TextColorBlueUpdater", null, false, false);
        addCommand(command, "Reset", R.string.IDS_Reset, null, -1, -1, "HwpCmdActor", "ResetUpdater", null, false, false);
        addCommand(command, "MovePageDown", -1, null, -1, -1, "HwpCmdActor", "MovePageDownUpdater", null, false, false);
        addCommand(command, "InsertParaBreak", -1, null, -1, -1, "HwpCmdActor", "InsertParaBreakUpdater", null, false, false);
        addCommand(command, "ParaShapeIndentPositive", R.string.IDS_ParaShapeIndentPositive, null, R.drawable.lg_parashapeindentpositive, R.drawable.sm_parashapeindentpositive, "HwpCmdActor", "ParaShapeIndentPositiveUpdater", null, false, false);
        addCommand(command, "PageWidthSpin", -1, null, -1, -1, "PageWidthSpinActor", "PageWidthSpinUpdater", "FileActor", false, false);
        addCommand(command, "ParaShapeDlg", R.string.IDS_ParaShapeDlg, null, R.drawable.lg_paradlg, R.drawable.sm_paradlg, "HwpDlgActor", "ParaShapeDlgUpdater", null, false, false);
        addCommand(command, "MoveDown", -1, null, -1, -1, "HwpCmdActor", "MoveDownUpdater", null, false, false);
        // The only entry in the ParaShapeActor group that has a label.
        addCommand(command, "ParaIndentation", R.string.IDS_ParaIndentation, null, -1, -1, "ParaShapeActor", "ParaShapeUpdater", "FormatActor", false, false);
        addCommand(command, "CellBorderColorList", R.string.IDS_CellBorderColorList, null, -1, -1, "CellBorderColorListActor", "CellBorderColorListUpdater", "TableActor", false, false);
        addCommand(command, "HideFromTOC", R.string.IDS_HideFromTOC, null, -1, -1, "HwpCmdActor", "HideFromTOCUpdater", null, false, false);
        addCommand(command, "InsertIdiom", R.string.IDS_InsertIdiom, null, -1, -1, "HwpCmdActor", "InsertIdiomUpdater", null, false, false);
        addCommand(command, "BlockProduct", R.string.IDS_BlockProduct, null, -1, R.drawable.sm_blockproduct, "HwpCmdActor", "BlockProductUpdater", null, false, false);
        addCommand(command, "ParaShapeIndentNegative", R.string.IDS_ParaShapeIndentNegative, null, R.drawable.lg_parashapeindentnegative, R.drawable.sm_parashapeindentnegative, "HwpCmdActor", "ParaShapeIndentNegativeUpdater", null, false, false);
        addCommand(command, "HorizSum", R.string.IDS_HorizSum, null, -1, R.drawable.sm_horizsum, "HwpCmdActor", "HorizSumUpdater", null, false, false);
        addCommand(command, "ShapeRotate", R.string.IDS_ShapeRotate, null, -1, R.drawable.sm_shaperotate, "HwpCmdActor", "ShapeRotateUpdater", null, false, false);
        addCommand(command, "OuterShadowList", -1, null, -1, -1, "OuterShadowListActor", "OuterShadowListUpdater", "ShapeActor", false, false);
        addCommand(command, "TableMovePageUp", -1, null, -1, -1, "HwpCmdActor", "TableMovePageUpUpdater", null, false, false);
        addCommand(command, "TransformationWidth", -1, null, -1, -1, "TransformationActor", "TransformationUpdater", "ShapeWSActor", false, false);
        addCommand(command, "CellBackground", R.string.IDS_CellBackground, null, -1, -1, "HwpCmdActor", "CellBackgroundUpdater", null, false, false);
        addCommand(command, "SearchPrivateInfoDlg", R.string.IDS_SearchPrivateInfoDlg, null, -1, -1, "HwpDlgActor", "SearchPrivateInfoDlgUpdater", null, false, false);
        addCommand(command, "TableAutoFill", R.string.IDS_TableAutoFill, null, R.drawable.lg_tableautofill, R.drawable.sm_tableautofill, "HwpCmdActor", "TableAutoFillUpdater", null, false, false);
        addCommand(command, "CellBorderWidthList", R.string.IDS_CellBorderWidthList, null, -1, -1, "CellBorderWidthListActor", "CellBorderWidthListUpdater", "TableActor", false, false);
        addCommand(command, "InsertUserName", R.string.IDS_InsertUserName, null, -1, -1, "HwpCmdActor", "InsertUserNameUpdater", null, false, false);
        addCommand(command, "DetachTextBox", R.string.IDS_DetachTextBox, null, -1, -1, "HwpCmdActor", "DetachTextBoxUpdater", null, false, false);
        addCommand(command, "ShapeMoveUp", -1, null, -1, -1, "HwpCmdActor", "ShapeMoveUpUpdater", null, false, false);
        addCommand(command, "InsertFootNote", R.string.IDS_InsertFootNote, null, R.drawable.lg_insertfootnote, R.drawable.sm_insertfootnote, "InsertFootNoteActor", "InsertFootNoteUpdater", "InsertActor", false, false);
        addCommand(command, "TableMoveColEnd", -1, null, -1, -1, "HwpCmdActor", "TableMoveColEndUpdater", null, false, false);
        addCommand(command, "Grayscale", R.string.IDS_Grayscale, null, -1, -1, "HwpCmdActor", "GrayscaleUpdater", null, false, false);
        addCommand(command, "MoveTopLevelBegin", -1, null, -1, -1, "HwpCmdActor", "MoveTopLevelBeginUpdater", null, false, false);
        addCommand(command, "ChangeToKoreanDlg", R.string.IDS_ChangeToKoreanDlg, null, -1, -1, "HwpDlgActor", "ChangeToKoreanDlgUpdater", null, false, false);
        addCommand(command, "Comment", R.string.IDS_Comment, null, -1, -1, "HwpCmdActor", "CommentUpdater", null, false, false);
        addCommand(command, "AcceptAllChangesShown", R.string.IDS_AcceptAllChangesShown, null, -1, -1, "HwpCmdActor", "AcceptAllChangesShownUpdater", null, false, false);
        addCommand(command, "BlockAverageDlg", R.string.IDS_BlockAverageDlg, null, -1, R.drawable.sm_blockaveragedlg, "HwpDlgActor", "BlockAverageDlgUpdater", null, false, false);
        // The label is a dialog-control id for the strike button, and the group is EditActor
        // rather than FormatActor. StrikeOutList and StrikeOutColor also use EditActor.
        addCommand(command, "StrikeOutNone", R.string.Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_STRIKE_BUTTON, null, -1, -1, "StrikeOutNoneActor", "StrikeOutNoneUpdater", "EditActor", false, false);
        addCommand(command, "TableResizeCellRight", -1, null, -1, -1, "HwpCmdActor", "TableResizeCellRightUpdater", null, false, false);
        // The label id is IDS_ToolBox_InsertTable, not IDS_InsertTableDlg. The string resource
        // name cannot be derived from the command name here.
        addCommand(command, "InsertTableDlg", R.string.IDS_ToolBox_InsertTable, null, R.drawable.lg_inserttabledlg, R.drawable.sm_inserttabledlg, "HwpDlgActor", "InsertTableDlgUpdater", null, false, false);
        addCommand(command, "ShapeResizeLeft", -1, null, -1, -1, "HwpCmdActor", "ShapeResizeLeftUpdater", null, false, false);
        addCommand(command, "InsertFieldDateTime", R.string.IDS_InsertFieldDateTime, null, -1, -1, "HwpCmdActor", "InsertFieldDateTimeUpdater", null, false, false);
        addCommand(command, "CharShapeDiacSymSpin", -1, null, -1, -1, "CharShapeDiacSymSpinActor", "CharShapeDiacSymSpinUpdater", "FormatActor", false, false);
        addCommand(command, "PictureCameraChange", -1, null, -1, -1, "PictureCameraChangeActor", "PictureCameraChangeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "MoveViewBegin", -1, null, -1, -1, "HwpCmdActor", "MoveViewBeginUpdater", null, false, false);
        addCommand(command, "ParaShapeKeepWithNext", R.string.Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_KEEP_WITH_NEXT, null, -1, -1, "ParaShapeExtCheckActor", "ParaShapeExtCheckUpdater", "FormatActor", false, false);
        addCommand(command, "InsertLastSaveBy", R.string.IDS_InsertLastSaveBy, null, -1, -1, "HwpCmdActor", "InsertLastSaveByUpdater", null, false, false);
        addCommand(command, "AcceptChange", R.string.IDS_AcceptChange, null, -1, -1, "HwpCmdActor", "AcceptChangeUpdater", null, false, false);
        addCommand(command, "HwpDeleteMemo", R.string.IDS_HwpDeleteMemo, null, -1, R.drawable.sm_deletememo, "HwpCmdActor", "HwpDeleteMemoUpdater", null, false, false);
        // A ColorButton entry with a label and both icons. Its label is the generic IDS_FillColor.
        // FreeDrawOutlineColor similarly uses IDS_OutlineColor.
        addCommand(command, "FreeDrawFillColor", R.string.IDS_FillColor, "ColorButton", R.drawable.lg_fillcolor, R.drawable.sm_fillcolor, "FreeDrawFillColorActor", "FreeDrawFillColorUpdater", "FreeDrawActor", false, false);
        addCommand(command, "PerspectiveShadowList", -1, null, -1, -1, "PerspectiveShadowListActor", "PerspectiveShadowListUpdater", "ShapeActor", false, false);
        addCommand(command, "MoveSelNextWord", -1, null, -1, -1, "HwpCmdActor", "MoveSelNextWordUpdater", null, false, false);
        addCommand(command, "InsertFixedWidthSpace", -1, null, -1, -1, "HwpCmdActor", "InsertFixedWidthSpaceUpdater", null, false, false);
        addCommand(command, "HeaderFooterDlg", R.string.IDS_HeaderFooterDlg, null, R.drawable.lg_headerfooterdlg, R.drawable.sm_headerfooterdlg, "HwpDlgActor", "HeaderFooterDlgUpdater", null, false, false);
        addCommand(command, "MoveLeft", -1, null, -1, -1, "HwpCmdActor", "MoveLeftUpdater", null, false, false);
        addCommand(command, "MoveSelWordEnd", -1, null, -1, -1, "HwpCmdActor", "MoveSelWordEndUpdater", null, false, false);
        addCommand(command, "TextColorBluish", -1, null, -1, -1, "HwpCmdActor", "TextColorBluishUpdater", null, false, false);
        // "UndoRedoCtrl" appears only on RedoList and UndoList. Both are in the EditActor group
        // with their own actors.
        addCommand(command, "RedoList", -1, "UndoRedoCtrl", -1, -1, "RedoListActor", "RedoListUpdater", "EditActor", false, false);
        addCommand(command, "ImageBullet", R.string.IDS_ImageBullet, null, -1, -1, "HwpCmdActor", "ImageBulletUpdater", null, false, false);
        addCommand(command, "DocPasswordSettingDlg", R.string.IDS_DocPasswordSettingDlg, null, -1, R.drawable.sm_docpassworddlg, "HwpDlgActor", "DocPasswordSettingDlgUpdater", null, false, false);
        addCommand(command, "InsertLine", R.string.IDS_InsertLine, null, -1, -1, "HwpCmdActor", "InsertLineUpdater", null, false, false);
        addCommand(command, "MoveScrollPrev", -1, null, -1, -1, "HwpCmdActor", "MoveScrollPrevUpdater", null, false, false);
        addCommand(command, "MoveNextWordExceptBreak", -1, null, -1, -1, "HwpCmdActor", "MoveNextWordExceptBreakUpdater", null, false, false);
        addCommand(command, "ShapeMoveLeft", -1, null, -1, -1, "HwpCmdActor", "ShapeMoveLeftUpdater", null, false, false);
        addCommand(command, "DeleteCtrlMarkDlg", R.string.IDS_DeleteCtrlMarkDlg, null, R.drawable.lg_deletectrlmarkdlg, R.drawable.sm_deletectrlmarkdlg, "HwpDlgActor", "DeleteCtrlMarkDlgUpdater", null, false, false);
        addCommand(command, "RepeatLastFind", -1, null, -1, -1, "HwpCmdActor", "RepeatLastFindUpdater", null, false, false);
        addCommand(command, "EditParaDown", -1, null, -1, -1, "HwpCmdActor", "EditParaDownUpdater", null, false, false);
        // Only the large icon is set, with -1 for the small one. NextChange, TrackChanges,
        // SecTextHorz, EqDel and TextToSpeechPlayAndPause follow the same pattern.
        addCommand(command, "PreviousChange", R.string.IDS_PreviousChange, null, R.drawable.lg_previouschange, -1, "HwpCmdActor", "PreviousChangeUpdater", null, false, false);
        addCommand(command, "InsertColDefBreak", R.string.IDS_InsertColDefBreak, null, R.drawable.lg_insertcoldefbreak, R.drawable.sm_insertcoldefbreak, "HwpCmdActor", "InsertColDefBreakUpdater", null, false, false);
        addCommand(command, "DecreaseLeftMargin", R.string.IDS_DecreaseLeftMargin, null, R.drawable.lg_outdent, R.drawable.sm_outdent, "HwpCmdActor", "DecreaseLeftMarginUpdater", null, false, false);
        addCommand(command, "MarkPrivateInfoDlg", R.string.IDS_MarkPrivateInfoDlg, null, -1, -1, "HwpDlgActor", "MarkPrivateInfoDlgUpdater", null, false, false);
        addCommand(command, "InsertFieldFileNameDlg", R.string.IDS_InsertFieldFileNameDlg, null, -1, -1, "HwpDlgActor", "InsertFieldFileNameDlgUpdater", null, false, false);
        addCommand(command, "ParaShapeAlignVertCombo", -1, null, -1, -1, "ParaShapeAlignVertComboActor", "ParaShapeAlignVertComboUpdater", "FormatActor", false, false);
        addCommand(command, "AcceptAndMove", R.string.IDS_AcceptAndMove, null, -1, -1, "HwpCmdActor", "AcceptAndMoveUpdater", null, false, false);
        addCommand(command, "InsertLineBreak", -1, null, -1, -1, "HwpCmdActor", "InsertLineBreakUpdater", null, false, false);
        addCommand(command, "MoveSelPrevWord", -1, null, -1, -1, "HwpCmdActor", "MoveSelPrevWordUpdater", null, false, false);
        addCommand(command, "FreeDrawOutlineWidthList", -1, null, -1, -1, "FreeDrawOutlineWidthListActor", "FreeDrawOutlineWidthListUpdater", "FreeDrawActor", false, false);
        addCommand(command, "PageGutterLeftRight", R.string.IDS_PageGutterLeftRight, null, -1, R.drawable.sm_gutter_both, "PageGutterTypeActor", "PageGutterTypeUpdater", "PageActor", false, false);
        // BranoniaEdit is labelled with the generic IDS_Edit and belongs to FileActor.
        addCommand(command, "BranoniaEdit", R.string.IDS_Edit, null, -1, -1, "BranoniaEditActor", "BranoniaEditUpdater", "FileActor", false, false);
        // A "Dlg" name with its own actor and the InsertActor group instead of HwpDlgActor and
        // null.
        addCommand(command, "BookmarkDlg", R.string.IDS_BookmarkDlg, null, R.drawable.lg_bookmarkdlg, R.drawable.sm_bookmarkdlg, "BookmarkDlgActor", "BookmarkDlgUpdater", "InsertActor", false, false);
        addCommand(command, "ParaNumberBulletDlg", R.string.IDS_ParaNumberBulletDlg, null, -1, R.drawable.sm_paranumberdlg, "HwpDlgActor", "ParaNumberBulletDlgUpdater", null, false, false);
        addCommand(command, "ParaLeftMargin", -1, null, -1, -1, "ParaShapeActor", "ParaShapeUpdater", "FormatActor", false, false);
        addCommand(command, "SecTextHorz", R.string.IDS_SecTextHorz, null, R.drawable.lg_sectexthorz, -1, "HwpCmdActor", "SecTextHorzUpdater", null, false, false);
        addCommand(command, "TableResizeUp", -1, null, -1, -1, "HwpCmdActor", "TableResizeUpUpdater", null, false, false);
        addCommand(command, "TransformationHeight", -1, null, -1, -1, "TransformationActor", "TransformationUpdater", "ShapeWSActor", false, false);
        // Sixth of the eight ParaShapeExtCheckActor entries.
        addCommand(command, "ParaShapeSqueeze", R.string.Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_SQUEEZE, null, -1, -1, "ParaShapeExtCheckActor", "ParaShapeExtCheckUpdater", "FormatActor", false, false);
        addCommand(command, "InsertCurrentPageNoPerTotalPageNo", R.string.IDS_InsertCurrentPageNoPerTotalPageNo, null, -1, -1, "HwpCmdActor", "InsertCurrentPageNoPerTotalPageNoUpdater", null, false, false);
        // A dialog entry with its own actor and the FileActor group. The sibling
        // DocDistributeSettingDlg and DocDistributeSaveDlg entries use HwpDlgActor with a null
        // group.
        addCommand(command, "DocDistributeEditDlg", R.string.IDS_DocDistributeEditDlg, null, -1, R.drawable.sm_docdistributeeditdlg, "DocDistributeEditDlgActor", "DocDistributeEditDlgUpdater", "FileActor", false, false);
        addCommand(command, "TextToSpeechPlayAndPause", R.string.IDS_TextToSpeechPlayAndPause, null, R.drawable.lg_play, -1, "TextToSpeechPlayAndPauseActor", "TextToSpeechPlayAndPauseUpdater", "ViewActor", false, false);
        addCommand(command, "IncreaseLeftMargin", R.string.IDS_IncreaseLeftMargin, null, R.drawable.lg_indent, R.drawable.sm_indent, "HwpCmdActor", "IncreaseLeftMarginUpdater", null, false, false);
        addCommand(command, "RecalcPageCount", R.string.IDS_RecalcPageCount, null, R.drawable.lg_recalcpagecount, R.drawable.sm_recalcpagecount, "HwpCmdActor", "RecalcPageCountUpdater", null, false, false);
        addCommand(command, "StrikeOutList", -1, null, -1, -1, "StrikeOutListActor", "StrikeOutListUpdater", "EditActor", false, false);
        // Reuses lg_exit and sm_exit, like InsertEquationToText and ExitEquation.
        addCommand(command, "TextToSpeechClose", R.string.IDS_TextToSpeechClose, null, R.drawable.lg_exit, R.drawable.sm_exit, "TextToSpeechCloseActor", "TextToSpeechCloseUpdater", "ViewActor", false, false);
        addCommand(command, "ParaLineSpacingType", -1, null, -1, -1, "ParaLineSpacingTypeActor", "ParaLineSpacingTypeUpdater", "FormatActor", false, false);
        addCommand(command, "TableCellPropertyDlg", R.string.IDS_TableCellPropertyDlg, null, -1, -1, "HwpDlgActor", "TableCellPropertyDlgUpdater", null, false, false);
        addCommand(command, "PageMarginRightSpin", -1, null, -1, -1, "PageMarginRightSpinActor", "PageMarginRightSpinUpdater", "FileActor", false, false);
        addCommand(command, "MoveSelTopLevelBegin", -1, null, -1, -1, "HwpCmdActor", "MoveSelTopLevelBeginUpdater", null, false, false);
        addCommand(command, "FreeDrawOutlineColor", R.string.IDS_OutlineColor, "ColorButton", R.drawable.lg_outlinecolor, R.drawable.sm_outlinecolor, "FreeDrawOutlineColorActor", "FreeDrawOutlineColorUpdater", "FreeDrawActor", false, false);
        addCommand(command, "InsertThousandsSeparator", R.string.IDS_InsertThousandsSeparator, null, -1, -1, "HwpCmdActor", "InsertThousandsSeparatorUpdater", null, false, false);
        addCommand(command, "SavePictureDlg", R.string.IDS_SavePictureDlg, null, -1, -1, "HwpDlgActor", "SavePictureDlgUpdater", null, false, false);
        // The other UndoRedoCtrl entry, paired with RedoList.
        addCommand(command, "UndoList", -1, "UndoRedoCtrl", -1, -1, "UndoListActor", "UndoListUpdater", "EditActor", false, false);
        addCommand(command, "EndMultiSelect", R.string.IDS_EndMultiSelect, null, -1, R.drawable.sm_endmultiselection, "EndMultiSelectActor", "EndMultiSelectUpdater", "ShapeActor", false, false);
        // sm_emptybrush is the small icon for PictureNoEffect, FreeDrawEmptyBrush, NoShapeShading
        // and NoShadow. Replacing it changes all four.
        addCommand(command, "PictureNoEffect", R.string.IDS_PictureNoEffect, null, -1, R.drawable.sm_emptybrush, "PictureNoEffectActor", "PictureNoEffectUpdater", "PictureActor", false, false);
        addCommand(command, "CharShapeOffsetSpin", -1, null, -1, -1, "CharShapeOffsetSpinActor", "CharShapeOffsetSpinUpdater", "FormatActor", false, false);
        addCommand(command, "IncreaseMargin", -1, null, -1, -1, "HwpCmdActor", "IncreaseMarginUpdater", null, false, false);
        addCommand(command, "PutOutlineNumberList", -1, null, -1, -1, "PutOutlineNumberListActor", "PutOutlineNumberListUpdater", "FormatActor", false, false);
        addCommand(command, "MoveWordEnd", -1, null, -1, -1, "HwpCmdActor", "MoveWordEndUpdater", null, false, false);
        addCommand(command, "FreeDrawEmptyBrush", R.string.IDS_EmptyBrush, null, -1, R.drawable.sm_emptybrush, "FreeDrawEmptyBrushActor", "FreeDrawEmptyBrushUpdater", "FreeDrawActor", false, false);
        addCommand(command, "ShapeAlignSize", R.string.IDS_ShapeAlignSize, null, -1, R.drawable.sm_shapealignsize, "HwpCmdActor", "ShapeAlignSizeUpdater", null, false, false);
        addCommand(command, "NoShapeShading", R.string.IDS_NoShapeShading, null, -1, R.drawable.sm_emptybrush, "HwpCmdActor", "NoShapeShadingUpdater", null, false, false);
        addCommand(command, "MoveViewUp", -1, null, -1, -1, "HwpCmdActor", "MoveViewUpUpdater", null, false, false);
        addCommand(command, "PageMarginFooterSpin", -1, null, -1, -1, "PageMarginFooterSpinActor", "PageMarginFooterSpinUpdater", "FileActor", false, false);
        addCommand(command, "FormulaDlg", R.string.IDS_FormulaDlg, null, -1, -1, "HwpDlgActor", "FormulaDlgUpdater", null, false, false);
        addCommand(command, "DeleteWordBack", -1, null, -1, -1, "HwpCmdActor", "DeleteWordBackUpdater", null, false, false);
        addCommand(command, "ChartColumn", R.string.IDS_ChartColumn, null, R.drawable.lg_chartcolumn, R.drawable.sm_chartcolumn, "HwpCmdActor", "ChartColumnUpdater", null, false, false);
        addCommand(command, "ParaShapeStartNumberType", -1, "Combo", -1, -1, "ParaShapeStartNumberTypeActor", "ParaShapeStartNumberTypeUpdater", "FormatActor", false, false);
        addCommand(command, "NumberBullet", R.string.IDS_NumberBullet, null, R.drawable.lg_numberbullet, R.drawable.sm_numberbullet, "HwpCmdActor", "NumberBulletUpdater", null, false, false);
        addCommand(command, "Select", R.string.IDS_Select, null, -1, -1, "HwpCmdActor", "SelectUpdater", null, false, false);
        addCommand(command, "EqFontSize", -1, null, -1, -1, "EqFontSizeActor", "EqFontSizeUpdater", "EquationActor", false, false);
        addCommand(command, "HatchStyleList", -1, null, -1, -1, "HatchStyleListActor", "HatchStyleListUpdater", "ShapeWSActor", false, false);
        // lg_insertrevisiondlg and sm_insertrevisiondlg are also used by ViewOptionRevision.
        addCommand(command, "InsertRevisionDlg", R.string.IDS_InsertRevisionDlg, null, R.drawable.lg_insertrevisiondlg, R.drawable.sm_insertrevisiondlg, "HwpDlgActor", "InsertRevisionDlgUpdater", null, false, false);
        addCommand(command, "MoveNextColumn", -1, null, -1, -1, "HwpCmdActor", "MoveNextColumnUpdater", null, false, false);
        addCommand(command, "ShapeResizeRight", -1, null, -1, -1, "HwpCmdActor", "ShapeResizeRightUpdater", null, false, false);
        addCommand(command, "AreaByRows", R.string.IDS_AreaByRows, null, R.drawable.lg_areabyrows, R.drawable.sm_areabyrows, "AreaByRowsActor", "AreaByRowsUpdater", "EquationActor", false, false);
        addCommand(command, "MoveSelPrevParaBegin", -1, null, -1, -1, "HwpCmdActor", "MoveSelPrevParaBeginUpdater", null, false, false);
        addCommand(command, "RejectAndMove", R.string.IDS_RejectAndMove, null, -1, -1, "HwpCmdActor", "RejectAndMoveUpdater", null, false, false);
        addCommand(command, "InsertFileDlg", R.string.IDS_InsertFileDlg, null, -1, -1, "HwpDlgActor", "InsertFileDlgUpdater", null, false, false);
        // Seventh of the eight ParaShapeExtCheckActor entries.
        addCommand(command, "ParaShapeKeepParagraph", R.string.Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_KEEP_PARAGRAPH, null, -1, -1, "ParaShapeExtCheckActor", "ParaShapeExtCheckUpdater", "FormatActor", false, false);
        // lg_outlinenumberdlg and sm_outlinenumberdlg are also used by OutlineNumberDlg.
        addCommand(command, "PutOutlineNumber", R.string.IDS_PutOutlineNumber, null, R.drawable.lg_outlinenumberdlg, R.drawable.sm_outlinenumberdlg, "HwpCmdActor", "PutOutlineNumberUpdater", null, false, false);
        addCommand(command, "HeaderFooterNext", R.string.IDS_HeaderFooterNext, null, R.drawable.lg_headerfooternext, R.drawable.sm_headerfooternext, "HwpCmdActor", "HeaderFooterNextUpdater", null, false, false);
        addCommand(command, "InsertLastSaveDate", R.string.IDS_InsertLastSaveDate, null, -1, -1, "HwpCmdActor", "InsertLastSaveDateUpdater", null, false, false);
        // The name is Erase but the label and small icon are IDS_Delete and sm_delete.
        addCommand(command, "Erase", R.string.IDS_Delete, null, -1, R.drawable.sm_delete, "HwpCmdActor", "EraseUpdater", null, false, false);
        addCommand(command, "MoveNextParaBegin", -1, null, -1, -1, "HwpCmdActor", "MoveNextParaBeginUpdater", null, false, false);
        addCommand(command, "AttachCaption", -1, null, -1, -1, "HwpCmdActor", "AttachCaptionUpdater", null, false, false);
        addCommand(command, "MovePrevColumn", -1, null, -1, -1, "HwpCmdActor", "MovePrevColumnUpdater", null, false, false);
        addCommand(command, "ChangeKoreanToChinese", R.string.IDS_ChangeKoreanToChinese, null, -1, -1, "HwpCmdActor", "ChangeKoreanToChineseUpdater", null, false, false);
        addCommand(command, "AreaByText", R.string.IDS_AreaByText, null, R.drawable.lg_areabytext, R.drawable.sm_areabytext, "AreaByTextActor", "AreaByTextUpdater", "EquationActor", false, false);
        addCommand(command, "MoveSelPageUp", -1, null, -1, -1, "HwpCmdActor", "MoveSelPageUpUpdater", null, false, false);
        addCommand(command, "FileDistributeEditDlg", R.string.IDS_FileDistributeEditDlg, null, -1, -1, "HwpDlgActor", "FileDistributeEditDlgUpdater", null, false, false);
        addCommand(command, "MoveNextWord", -1, null, -1, -1, "HwpCmdActor", "MoveNextWordUpdater", null, false, false);
        addCommand(command, "InsertRevisionList", -1, null, -1, -1, "HwpCmdActor", "InsertRevisionListUpdater", null, false, false);
        addCommand(command, "Borders", R.string.IDS_Borders, null, -1, -1, "HwpCmdActor", "BordersUpdater", null, false, false);
        addCommand(command, "CharShapeWidthIncrease", R.string.IDS_CharShapeWidthIncrease, null, -1, -1, "HwpCmdActor", "CharShapeWidthIncreaseUpdater", null, false, false);
        addCommand(command, "BlockSum", R.string.IDS_BlockSum, null, -1, R.drawable.sm_blocksum, "HwpCmdActor", "BlockSumUpdater", null, false, false);
        // FooterTypeBoth shares IDS_TypeBoth with HeaderTypeBoth and uses the same actor and
        // updater, so only the name separates the two.
        addCommand(command, "FooterTypeBoth", R.string.IDS_TypeBoth, null, -1, -1, "HeaderFooterTypeActor", "HeaderFooterTypeUpdater", "FormatActor", false, false);
        addCommand(command, "InnerShadowList", -1, null, -1, -1, "InnerShadowListActor", "InnerShadowListUpdater", "ShapeActor", false, false);
        addCommand(command, "DeleteBack", -1, null, -1, -1, "HwpCmdActor", "DeleteBackUpdater", null, false, false);
        addCommand(command, "ViewOptionPicture", R.string.IDS_ViewOptionPicture, null, R.drawable.lg_viewoptionpicture, R.drawable.sm_viewoptionpicture, "HwpCmdActor", "ViewOptionPictureUpdater", null, false, false);
        addCommand(command, "PrevFaceName", -1, null, -1, -1, "HwpCmdActor", "PrevFaceNameUpdater", null, false, false);
        addCommand(command, "FooterTypeOdd", R.string.IDS_TypeOdd, null, -1, -1, "HeaderFooterTypeActor", "HeaderFooterTypeUpdater", "FormatActor", false, false);
        addCommand(command, "DropCapDlg", R.string.IDS_DropCapDlg, null, R.drawable.lg_dropcapdlg, R.drawable.sm_dropcapdlg, "HwpDlgActor", "DropCapDlgUpdater", null, false, false);
        addCommand(command, "ShadowColor", R.string.IDS_ShadowColor, null, -1, -1, "ShadowColorActor", "ShadowColorUpdater", "ShapeActor", false, false);
        addCommand(command, "MultiColumnPresetThree", R.string.IDS_MultiColumnPresetThree, null, -1, R.drawable.sm_columnthree, "HwpCmdActor", "MultiColumnPresetThreeUpdater", null, false, false);
        addCommand(command, "MovePageUp", -1, null, -1, -1, "HwpCmdActor", "MovePageUpUpdater", null, false, false);
        addCommand(command, "MovePrevWord", -1, null, -1, -1, "HwpCmdActor", "MovePrevWordUpdater", null, false, false);
        // Last of the eight ParaShapeExtCheckActor entries.
        addCommand(command, "ParaShapeAutoSpaceEasianEng", R.string.Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_AUTO_SPACE_EASIAN_ENG, null, -1, -1, "ParaShapeExtCheckActor", "ParaShapeExtCheckUpdater", "FormatActor", false, false);
        addCommand(command, "MasterPageDlg", R.string.IDS_MasterPageDlg, null, R.drawable.lg_masterpagedlg, R.drawable.sm_masterpagedlg, "HwpDlgActor", "MasterPageDlgUpdater", null, false, false);
        addCommand(command, "MoveSelRight", -1, null, -1, -1, "HwpCmdActor", "MoveSelRightUpdater", null, false, false);
        addCommand(command, "InsertFieldMemo", R.string.IDS_InsertFieldMemo, null, R.drawable.lg_insertmemo, R.drawable.sm_insertmemo, "InsertFieldMemoActor", "InsertFieldMemoUpdater", "InsertActor", false, false);
        addCommand(command, "ShapeMoveDown", -1, null, -1, -1, "HwpCmdActor", "ShapeMoveDownUpdater", null, false, false);
        addCommand(command, "UnderlineColor", R.string.IDS_UnderlineColor, "ColorButton", -1, -1, "UnderlineColorActor", "UnderlineColorUpdater", "EditActor", false, false);
        addCommand(command, "HwpStyleList", -1, null, -1, -1, "HwpStyleListActor", "HwpStyleListUpdater", "FormatActor", false, false);
        addCommand(command, "ParaShapeCondenseSpin", -1, null, -1, -1, "ParaShapeCondenseSpinActor", "ParaShapeCondenseSpinUpdater", "FormatActor", false, false);
        addCommand(command, "PageHidingDlg", R.string.IDS_PageHidingDlg, null, R.drawable.lg_pagehidingdlg, R.drawable.sm_pagehidingdlg, "HwpDlgActor", "PageHidingDlgUpdater", null, false, false);
        addCommand(command, "ChangeChineseToKorean", R.string.IDS_ChangeChineseToKorean, null, -1, -1, "HwpCmdActor", "ChangeChineseToKoreanUpdater", null, false, false);
        addCommand(command, "HeaderTypeOdd", R.string.IDS_TypeOdd, null, -1, -1, "HeaderFooterTypeActor", "HeaderFooterTypeUpdater", "FormatActor", false, false);
        addCommand(command, "CharShapeSpacingSpin", -1, null, -1, -1, "CharShapeSpacingSpinActor", "CharShapeSpacingSpinUpdater", "FormatActor", false, false);
        addCommand(command, "ExitPreview", -1, null, -1, -1, "ExitPreviewActor", "ExitPreviewUpdater", "FileActor", false, false);
        addCommand(command, "TextColorRed", -1, null, -1, -1, "HwpCmdActor", "TextColorRedUpdater", null, false, false);
        addCommand(command, "StrikeOutColor", -1, "ColorButton", -1, -1, "StrikeOutColorActor", "StrikeOutColorUpdater", "EditActor", false, false);
        addCommand(command, "RejectAllChangesShown", R.string.IDS_RejectAllChangesShown, null, -1, -1, "HwpCmdActor", "RejectAllChangesShownUpdater", null, false, false);
        addCommand(command, "UnLockShapeObjectAll", R.string.IDS_UnLockShapeObjectAll, null, R.drawable.lg_unlockshapeobjectall, R.drawable.sm_unlockshapeobjectall, "HwpCmdActor", "UnLockShapeObjectAllUpdater", null, false, false);
        addCommand(command, "TextToSpeechNext", R.string.IDS_TextToSpeechNext, null, R.drawable.lg_freedrawnext, R.drawable.sm_freedrawnext, "TextToSpeechNextActor", "TextToSpeechNextUpdater", "ViewActor", false, false);
        addCommand(command, "EqTabNext", -1, null, -1, -1, "EqTabNextActor", "EqTabNextUpdater", "EquationActor", false, false);
        addCommand(command, "MoveRight", -1, null, -1, -1, "HwpCmdActor", "MoveRightUpdater", null, false, false);
        addCommand(command, "PageNumShapeRomanSmall", R.string.IDS_PageNumShapeRomanSmall, null, -1, -1, "HwpCmdActor", "PageNumShapeRomanSmallUpdater", null, false, false);
        addCommand(command, "MoveLineEnd", -1, null, -1, -1, "HwpCmdActor", "MoveLineEndUpdater", null, false, false);
        addCommand(command, "DocDistributeSettingDlg", R.string.IDS_DocDistributeSettingDlg, null, -1, R.drawable.sm_docdistributesettingdlg, "HwpDlgActor", "DocDistributeSettingDlgUpdater", null, false, false);
        addCommand(command, "ImageBulletList", -1, null, -1, -1, "HwpCmdActor", "ImageBulletListUpdater", null, false, false);
        addCommand(command, "TextColorViolet", -1, null, -1, -1, "HwpCmdActor", "TextColorVioletUpdater", null, false, false);
        addCommand(command, "TableCellBlock", -1, null, -1, -1, "HwpCmdActor", "TableCellBlockUpdater", null, false, false);
        // A "Dlg" name with its own actor under InsertActor and no label.
        addCommand(command, "InputHanjaDlg", -1, null, -1, -1, "InputHanjaDlgActor", "InputHanjaDlgUpdater", "InsertActor", false, false);
        addCommand(command, "DecreaseRightMargin", -1, null, -1, -1, "HwpCmdActor", "DecreaseRightMarginUpdater", null, false, false);
        addCommand(command, "SuperSubScript", -1, null, -1, -1, "HwpCmdActor", "SuperSubScriptUpdater", null, false, false);
        addCommand(command, "TableMoveUpperCell", -1, null, -1, -1, "HwpCmdActor", "TableMoveUpperCellUpdater", null, false, false);
        // EqLeft reuses the freedrawprev icon pair, which PreviewPrev and TextToSpeechPrev also
        // use.
        addCommand(command, "EqLeft", R.string.IDS_EqLeft, null, R.drawable.lg_freedrawprev, R.drawable.sm_freedrawprev, "EqLeftActor", "EqLeftUpdater", "EquationActor", false, false);
        // ReviewActor group. The entries are AllReviewers and ReviewersList.
        addCommand(command, "AllReviewers", R.string.IDS_AllReviewers, null, -1, -1, "AllReviewersActor", "AllReviewersUpdater", "ReviewActor", false, false);
        addCommand(command, "ParaShapeIndentAtCaret", -1, null, -1, -1, "HwpCmdActor", "ParaShapeIndentAtCaretUpdater", null, false, false);
        addCommand(command, "InFrontOfText", R.string.IDS_InFrontOfText, null, R.drawable.lg_infrontoftext, R.drawable.sm_infrontoftext, "HwpCmdActor", "InFrontOfTextUpdater", null, false, false);
        addCommand(command, "CaptionPosRightCenter", R.string.IDS_CaptionPosRightCenter, null, -1, -1, "CaptionPosRightCenterActor", "CaptionPosRightCenterUpdater", "InsertActor", false, false);
        addCommand(command, "InsertFilePath", R.string.IDS_InsertFilePath, null, -1, -1, "HwpCmdActor", "InsertFilePathUpdater", null, false, false);
        addCommand(command, "NumberBulletLevelDown", R.string.IDS_NumberBulletLevelDown, null, R.drawable.lg_numberbulletleveldown, R.drawable.sm_numberbulletleveldown, "HwpCmdActor", "NumberBulletLevelDownUpdater", null, false, false);
        addCommand(command, "ViewOptionCtrlMark", R.string.IDS_ViewOptionCtrlMark, null, R.drawable.lg_viewoptionctrlmark, R.drawable.sm_viewoptionctrlmark, "HwpCmdActor", "ViewOptionCtrlMarkUpdater", null, false, false);
        addCommand(command, "InsertDocInfo", R.string.IDS_InsertDocInfo, null, -1, -1, "HwpCmdActor", "InsertDocInfoUpdater", null, false, false);
        addCommand(command, "PrevNote", R.string.IDS_PrevNote, null, -1, -1, "HwpCmdActor", "PrevNoteUpdater", null, false, false);
        addCommand(command, "DocPasswordChangeDlg", R.string.IDS_DocPasswordChangeDlg, null, -1, R.drawable.sm_docpasswordchangedlg, "HwpDlgActor", "DocPasswordChangeDlgUpdater", null, false, false);
        addCommand(command, "InsertEndNote", R.string.IDS_InsertEndNote, null, R.drawable.lg_insertendnote, R.drawable.sm_insertendnote, "InsertEndNoteActor", "InsertEndNoteUpdater", "InsertActor", false, false);
        addCommand(command, "DeleteLineCurEnd", -1, null, -1, -1, "HwpCmdActor", "DeleteLineCurEndUpdater", null, false, false);
        addCommand(command, "PopupContext", -1, null, -1, -1, "PopupContextActor", "PopupContextUpdater", "ShortcutActor", false, false);
        addCommand(command, "TableCellBlockCol", -1, null, -1, -1, "HwpCmdActor", "TableCellBlockColUpdater", null, false, false);
        addCommand(command, "InsertTotalPageNo", R.string.IDS_InsertTotalPageNo, null, -1, -1, "HwpCmdActor", "InsertTotalPageNoUpdater", null, false, false);
        addCommand(command, "LastLine", R.string.IDS_LastLine, null, -1, -1, "HwpCmdActor", "LastLineUpdater", null, false, false);
        addCommand(command, "PageDirectionDlg", R.string.IDS_PageDirectionDlg, null, -1, -1, "HwpDlgActor", "PageDirectionDlgUpdater", null, false, false);
        // ExitEquation is labelled with IDS_FreeDrawClose and reuses the exit icons.
        addCommand(command, "ExitEquation", R.string.IDS_FreeDrawClose, null, R.drawable.lg_exit, R.drawable.sm_exit, "ExitEquationActor", "ExitEquationUpdater", "EquationActor", false, false);
        addCommand(command, "VertSum", R.string.IDS_VertSum, null, -1, R.drawable.sm_vertsum, "HwpCmdActor", "VertSumUpdater", null, false, false);
        addCommand(command, "DisplayOriginal", -1, null, -1, -1, "HwpCmdActor", "DisplayOriginalUpdater", null, false, false);
        addCommand(command, "ParaRightMargin", -1, null, -1, -1, "ParaShapeActor", "ParaShapeUpdater", "FormatActor", false, false);
        addCommand(command, "OutlineNumberDlg", R.string.IDS_OutlineNumberDlg, null, R.drawable.lg_outlinenumberdlg, R.drawable.sm_outlinenumberdlg, "HwpDlgActor", "OutlineNumberDlgUpdater", null, false, false);
        addCommand(command, "ShowAllRevisionsInInline", R.string.IDS_ShowAllRevisionsInInline, null, -1, -1, "HwpCmdActor", "ShowAllRevisionsInInlineUpdater", null, false, false);
        // EqRight reuses the freedrawnext icon pair.
        addCommand(command, "EqRight", R.string.IDS_EqRight, null, R.drawable.lg_freedrawnext, R.drawable.sm_freedrawnext, "EqRightActor", "EqRightUpdater", "EquationActor", false, false);
        addCommand(command, "CharShapeSpacingDecrease", R.string.IDS_CharShapeSpacingDecrease, null, R.drawable.lg_letterspacetodec, R.drawable.sm_letterspacetodec, "HwpCmdActor", "CharShapeSpacingDecreaseUpdater", null, false, false);
        addCommand(command, "ParaShapeLevelCombo", -1, "Combo", -1, -1, "ParaShapeLevelComboActor", "ParaShapeLevelComboUpdater", "FormatActor", false, false);
        addCommand(command, "ShowComments", -1, null, -1, -1, "HwpCmdActor", "ShowCommentsUpdater", null, false, false);
        addCommand(command, "MoveSelPageDown", -1, null, -1, -1, "HwpCmdActor", "MoveSelPageDownUpdater", null, false, false);
        addCommand(command, "HorizAverage", R.string.IDS_HorizAverage, null, -1, R.drawable.sm_horizaverage, "HwpCmdActor", "HorizAverageUpdater", null, false, false);
        addCommand(command, "TextColorWhite", -1, null, -1, -1, "HwpCmdActor", "TextColorWhiteUpdater", null, false, false);
        addCommand(command, "OutlineNumberNone", -1, null, -1, -1, "HwpCmdActor", "OutlineNumberNoneUpdater", null, false, false);
        addCommand(command, "MultiColumnPresetRight", R.string.IDS_MultiColumnPresetRight, null, -1, R.drawable.sm_columnright, "HwpCmdActor", "MultiColumnPresetRightUpdater", null, false, false);
        addCommand(command, "ShapeTextboxEdit", -1, null, -1, -1, "HwpCmdActor", "ShapeTextboxEditUpdater", null, false, false);
        // A dialog entry with HwpDlgActor and no label.
        addCommand(command, "DocPasswordConfirmDlg", -1, null, -1, -1, "HwpDlgActor", "DocPasswordConfirmDlgUpdater", null, false, false);
        // The label comes from the PARAGRAPH_BASIC dialog, not PARAGRAPH_EXTEND. This entry also
        // has its own actor and updater rather than ParaShapeExtCheckActor.
        addCommand(command, "ParaShapeSnapToGrid", R.string.Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_CHECK_SNAP_TO_GRID, null, -1, -1, "ParaShapeSnapToGridActor", "ParaShapeSnapToGridUpdater", "FormatActor", false, false);
        addCommand(command, "EqAlign", R.string.IDS_EqAlign, null, R.drawable.lg_eqalign, R.drawable.sm_eqalign, "EqAlignActor", "EqAlignUpdater", "EquationActor", false, false);
        addCommand(command, "InsertCCLMark", R.string.IDS_InsertCCLMark, null, R.drawable.lg_insertcclmark, R.drawable.sm_insertcclmark, "HwpCmdActor", "InsertCCLMarkUpdater", null, false, false);
        addCommand(command, "InsertChart", R.string.IDS_InsertChart, null, R.drawable.lg_insertchartlist, R.drawable.sm_insertchartlist, "HwpCmdActor", "InsertChartUpdater", null, false, false);
        addCommand(command, "OpenHyperlink", R.string.IDS_OpenHyperlink, null, -1, R.drawable.sm_openhyperlink, "HwpCmdActor", "OpenHyperlinkUpdater", null, false, false);
        addCommand(command, "DeletePrivateInfoMark", R.string.IDS_DeletePrivateInfoMark, null, -1, -1, "HwpCmdActor", "DeletePrivateInfoMarkUpdater", null, false, false);
        addCommand(command, "MoveTopLevelEnd", -1, null, -1, -1, "HwpCmdActor", "MoveTopLevelEndUpdater", null, false, false);
        // ShapeWSActor group, which the six Transformation entries and the Hatch and
        // PictureCameraChange entries also use.
        addCommand(command, "WsObjectSolidAlpha", -1, null, -1, -1, "WsObjectSolidAlphaActor", "WsObjectSolidAlphaUpdater", "ShapeWSActor", false, false);
        // The large icon is lg_eqsuperscript but the small one is sm_superscript. EqSubscript
        // pairs lg_eqsubscript with sm_subscript in the same way.
        addCommand(command, "EqSuperscript", R.string.IDS_EqSuperscript, null, R.drawable.lg_eqsuperscript, R.drawable.sm_superscript, "EqSuperscriptActor", "EqSuperscriptUpdater", "EquationActor", false, false);
        addCommand(command, "MoveSelTopLevelEnd", -1, null, -1, -1, "HwpCmdActor", "MoveSelTopLevelEndUpdater", null, false, false);
        addCommand(command, "TableAppendRow", -1, null, -1, -1, "HwpCmdActor", "TableAppendRowUpdater", null, false, false);
        addCommand(command, "MoveSelLeft", -1, null, -1, -1, "HwpCmdActor", "MoveSelLeftUpdater", null, false, false);
        addCommand(command, "ShapeTableSelCell", -1, null, -1, -1, "HwpCmdActor", "ShapeTableSelCellUpdater", null, false, false);
        addCommand(command, "SecTextVertAll", R.string.IDS_SecTextVertAll, null, -1, R.drawable.sm_sectextvertall, "HwpCmdActor", "SecTextVertAllUpdater", null, false, false);
        addCommand(command, "TableCellBlockRow", -1, null, -1, -1, "HwpCmdActor", "TableCellBlockRowUpdater", null, false, false);
        addCommand(command, "InsertCurrentPageNo", R.string.IDS_InsertCurrentPageNo, null, -1, -1, "HwpCmdActor", "InsertCurrentPageNoUpdater", null, false, false);
        addCommand(command, "SaveFootNote", R.string.IDS_SaveFootNote, null, -1, -1, "HwpCmdActor", "SaveFootNoteUpdater", null, false, false);
        // Shares the revision-dialog icons with InsertRevisionDlg.
        addCommand(command, "ViewOptionRevision", R.string.IDS_ViewOptionRevision, null, R.drawable.lg_insertrevisiondlg, R.drawable.sm_insertrevisiondlg, "HwpCmdActor", "ViewOptionRevisionUpdater", null, false, false);
        addCommand(command, "ShadeColor", R.string.IDS_ShadeColor, "ColorButton", -1, -1, "ShadeColorActor", "ShadeColorUpdater", "FormatActor", false, false);
        addCommand(command, "SelectCtrlFront", -1, null, -1, -1, "HwpCmdActor", "SelectCtrlFrontUpdater", null, false, false);
        addCommand(command, "StyleShortcut2", -1, null, -1, -1, "HwpCmdActor", "StyleShortcut2Updater", null, false, false);
        addCommand(command, "StyleShortcut1", -1, null, -1, -1, "HwpCmdActor", "StyleShortcut1Updater", null, false, false);
        addCommand(command, "InsertDrawObjectDlg", R.string.IDS_InsertDrawObjectDlg, null, -1, -1, "HwpDlgActor", "InsertDrawObjectDlgUpdater", null, false, false);
        addCommand(command, "PasteShapeFormat", R.string.IDS_PasteShapeFormat, null, -1, R.drawable.sm_pasteshapeformat, "HwpCmdActor", "PasteShapeFormatUpdater", null, false, false);
        addCommand(command, "TableCellBlockStrictAbs", -1, null, -1, -1, "HwpCmdActor", "TableCellBlockStrictAbsUpdater", null, false, false);
        addCommand(command, "StyleShortcut6", -1, null, -1, -1, "HwpCmdActor", "StyleShortcut6Updater", null, false, false);
        addCommand(command, "PictureWatermark", R.string.IDS_PictureWatermark, null, -1, R.drawable.sm_picturewatermark, "PictureWatermarkActor", "PictureWatermarkUpdater", "PictureActor", false, false);
        addCommand(command, "StyleShortcut5", -1, null, -1, -1, "HwpCmdActor", "StyleShortcut5Updater", null, false, false);
        addCommand(command, "StyleShortcut4", -1, null, -1, -1, "HwpCmdActor", "StyleShortcut4Updater", null, false, false);
        addCommand(command, "StyleShortcut3", -1, null, -1, -1, "HwpCmdActor", "StyleShortcut3Updater", null, false, false);
        addCommand(command, "InsertSectionBreak", R.string.IDS_InsertSectionBreak, null, R.drawable.lg_insertsectionbreak, R.drawable.sm_insertsectionbreak, "HwpCmdActor", "InsertSectionBreakUpdater", null, false, false);
        addCommand(command, "ExchangeFootNoteEndNote", R.string.IDS_ExchangeFootNoteEndNote, null, -1, -1, "HwpCmdActor", "ExchangeFootNoteEndNoteUpdater", null, false, false);
        addCommand(command, "StyleListCombo", -1, "Combo", -1, -1, "StyleListComboActor", "StyleListComboUpdater", "FormatActor", false, false);
        addCommand(command, "StyleDlg", R.string.IDS_StyleDlg, null, R.drawable.lg_styledlg, R.drawable.sm_styledlg, "HwpDlgActor", "StyleDlgUpdater", null, false, false);
        addCommand(command, "ExchangeNoteDlg", R.string.IDS_ExchangeNoteDlg, null, -1, R.drawable.sm_exchangenotedlg, "HwpDlgActor", "ExchangeNoteDlgUpdater", null, false, false);
        addCommand(command, "RejectChange", R.string.IDS_RejectChange, null, -1, -1, "HwpCmdActor", "RejectChangeUpdater", null, false, false);
        addCommand(command, "CharShapeNormal", -1, null, -1, -1, "HwpCmdActor", "CharShapeNormalUpdater", null, false, false);
        addCommand(command, "TableResizeRight", -1, null, -1, -1, "HwpCmdActor", "TableResizeRightUpdater", null, false, false);
        addCommand(command, "PageGutterTopBottom", R.string.IDS_PageGutterTopBottom, null, -1, R.drawable.sm_gutter_top, "PageGutterTypeActor", "PageGutterTypeUpdater", "PageActor", false, false);
        addCommand(command, "PageNumShapeCircledDigit", R.string.IDS_PageNumShapeCircledDigit, null, -1, -1, "HwpCmdActor", "PageNumShapeCircledDigitUpdater", null, false, false);
        addCommand(command, "SectionDlg", R.string.IDS_SectionDlg, null, R.drawable.lg_sectiondlg, R.drawable.sm_sectiondlg, "HwpDlgActor", "SectionDlgUpdater", null, false, false);
        addCommand(command, "InsertFileName", R.string.IDS_InsertFileName, null, -1, -1, "HwpCmdActor", "InsertFileNameUpdater", null, false, false);
        addCommand(command, "MultiColumnPresetLeft", R.string.IDS_MultiColumnPresetLeft, null, -1, R.drawable.sm_columnleft, "HwpCmdActor", "MultiColumnPresetLeftUpdater", null, false, false);
        addCommand(command, "StyleShortcut9", -1, null, -1, -1, "HwpCmdActor", "StyleShortcut9Updater", null, false, false);
        addCommand(command, "StyleShortcut8", -1, null, -1, -1, "HwpCmdActor", "StyleShortcut8Updater", null, false, false);
        addCommand(command, "StyleShortcut7", -1, null, -1, -1, "HwpCmdActor", "StyleShortcut7Updater", null, false, false);
        addCommand(command, "PageNumPos", -1, null, -1, -1, "PageNumPosActor", "PageNumPosUpdater", "PageActor", false, false);
        addCommand(command, "LastColumn", R.string.IDS_LastColumn, null, -1, -1, "HwpCmdActor", "LastColumnUpdater", null, false, false);
        addCommand(command, "DeleteWord", -1, null, -1, -1, "HwpCmdActor", "DeleteWordUpdater", null, false, false);
        addCommand(command, "StyleTemplateDlg", R.string.IDS_StyleTemplateDlg, null, -1, -1, "HwpDlgActor", "StyleTemplateDlgUpdater", null, false, false);
        addCommand(command, "RightShiftBlock", -1, null, -1, -1, "HwpCmdActor", "RightShiftBlockUpdater", null, false, false);
        addCommand(command, "UnderlineType", -1, null, -1, -1, "UnderlineTypeActor", "UnderlineTypeUpdater", "EditActor", false, false);
        addCommand(command, "MoveSelNextParaBegin", -1, null, -1, -1, "HwpCmdActor", "MoveSelNextParaBeginUpdater", null, false, false);
        addCommand(command, "RepeatLastFindReverse", -1, null, -1, -1, "HwpCmdActor", "RepeatLastFindReverseUpdater", null, false, false);
        addCommand(command, "DocDistributeSaveDlg", R.string.IDS_DocDistributeSaveDlg, null, -1, R.drawable.sm_docdistributesavedlg, "HwpDlgActor", "DocDistributeSaveDlgUpdater", null, false, false);
        // A "Dlg" name with its own actor under the EditActor group.
        addCommand(command, "GotoDlg", R.string.IDS_GotoDlg, null, -1, -1, "GotoDlgActor", "GotoDlgUpdater", "EditActor", false, false);
        addCommand(command, "NextFaceName", -1, null, -1, -1, "HwpCmdActor", "NextFaceNameUpdater", null, false, false);
        addCommand(command, "ChangeKoreanToChineseDlg", R.string.IDS_ChangeKoreanToChineseDlg, null, -1, -1, "HwpDlgActor", "ChangeKoreanToChineseDlgUpdater", null, false, false);
        addCommand(command, "PreviewPrev", R.string.IDS_PreviewPrev, null, R.drawable.lg_freedrawprev, R.drawable.sm_freedrawprev, "HwpCmdActor", "PreviewPrevUpdater", null, false, false);
        addCommand(command, "SecTextVertDlg", R.string.IDS_SecTextVertDlg, null, R.drawable.lg_sectextvertdlg, R.drawable.sm_sectextvertdlg, "HwpDlgActor", "SecTextVertDlgUpdater", null, false, false);
        addCommand(command, "EqEnter", R.string.IDS_EqEnter, null, R.drawable.lg_eqenter, R.drawable.sm_eqenter, "EqEnterActor", "EqEnterUpdater", "EquationActor", false, false);
        addCommand(command, "TextToSpeechPrev", R.string.IDS_TextToSpeechPrev, null, R.drawable.lg_freedrawprev, R.drawable.sm_freedrawprev, "TextToSpeechPrevActor", "TextToSpeechPrevUpdater", "ViewActor", false, false);
        addCommand(command, "EqTabPrev", -1, null, -1, -1, "EqTabPrevActor", "EqTabPrevUpdater", "EquationActor", false, false);
        addCommand(command, "TableResizeCellUp", -1, null, -1, -1, "HwpCmdActor", "TableResizeCellUpUpdater", null, false, false);
        addCommand(command, "ShowRevisionsInBalloons", R.string.IDS_ShowRevisionsInBalloons, null, -1, -1, "HwpCmdActor", "ShowRevisionsInBalloonsUpdater", null, false, false);
        // Shares its label id with CharShapeDiacSymNone.
        addCommand(command, "CharShapeOutlineNone", R.string.Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_OUTLINE_BUTTON, null, -1, -1, "CharShapeOutlineNoneActor", "CharShapeOutlineNoneUpdater", "FormatActor", false, false);
        addCommand(command, "TableMoveLowerCell", -1, null, -1, -1, "HwpCmdActor", "TableMoveLowerCellUpdater", null, false, false);
        // Uses HwpDlgActor although the name has no "Dlg" suffix.
        addCommand(command, "DocPasswordFileSave", -1, null, -1, -1, "HwpDlgActor", "DocPasswordFileSaveUpdater", null, false, false);
        addCommand(command, "ShapeMoveRight", -1, null, -1, -1, "HwpCmdActor", "ShapeMoveRightUpdater", null, false, false);
        // Shares sm_columnone with ParaJustify.
        addCommand(command, "MultiColumnPresetOne", R.string.IDS_MultiColumnPresetOne, null, -1, R.drawable.sm_columnone, "HwpCmdActor", "MultiColumnPresetOneUpdater", null, false, false);
        // One of the four entries using sm_emptybrush.
        addCommand(command, "NoShadow", R.string.IDS_NoShadow, null, -1, R.drawable.sm_emptybrush, "NoShadowActor", "NoShadowUpdater", "ShapeActor", false, false);
        addCommand(command, "EqDown", -1, null, -1, -1, "EqDownActor", "EqDownUpdater", "EquationActor", false, false);
        addCommand(command, "InsertPictureMadangDlg", R.string.IDS_InsertPictureMadangDlg, null, R.drawable.lg_insertpicturemadangdlg, R.drawable.sm_insertpicturemadangdlg, "HwpDlgActor", "InsertPictureMadangDlgUpdater", null, false, false);
        addCommand(command, "ParaShapeDecreaseLinespacing", -1, null, -1, -1, "HwpCmdActor", "ParaShapeDecreaseLinespacingUpdater", null, false, false);
        addCommand(command, "ParaDiv", R.string.IDS_ParaDiv, null, -1, R.drawable.sm_paradiv, "HwpCmdActor", "ParaDivUpdater", null, false, false);
        addCommand(command, "ShapeObjectGuidelineDlg", R.string.IDS_ShapeObjectGuidelineDlg, null, -1, -1, "HwpDlgActor", "ShapeObjectGuidelineDlgUpdater", null, false, false);
        addCommand(command, "ContrastList", R.string.IDS_ContrastList, null, R.drawable.lg_contrastlist, R.drawable.sm_contrastlist, "ContrastListActor", "ContrastListUpdater", "PictureActor", false, false);
        addCommand(command, "EqDel", R.string.IDS_EqDel, null, R.drawable.lg_eqdel, -1, "EqDelActor", "EqDelUpdater", "EquationActor", false, false);
        addCommand(command, "ShowGrid", R.string.IDS_ShowGrid, null, R.drawable.lg_showgrid, R.drawable.sm_showgrid, "HwpCmdActor", "ShowGridUpdater", null, false, false);
        addCommand(command, "CaptionPosTop", R.string.IDS_CaptionPosTop, null, -1, -1, "CaptionPosTopActor", "CaptionPosTopUpdater", "InsertActor", false, false);
        addCommand(command, "ParaIndentationType", -1, "Combo", -1, -1, "ParaIndentationTypeActor", "ParaIndentationTypeUpdater", "FormatActor", false, false);
        addCommand(command, "DeleteNote", R.string.IDS_DeleteNote, null, -1, -1, "HwpCmdActor", "DeleteNoteUpdater", null, false, false);
        addCommand(command, "DeleteLine", -1, null, -1, -1, "HwpCmdActor", "DeleteLineUpdater", null, false, false);
        addCommand(command, "ViewOptionMemo", R.string.IDS_ViewOptionMemo, null, R.drawable.lg_viewoptionmemo, R.drawable.sm_viewoptionmemo, "HwpCmdActor", "ViewOptionMemoUpdater", null, false, false);
        addCommand(command, "CharShapeSizeSpin", -1, null, -1, -1, "CharShapeSizeSpinActor", "CharShapeSizeSpinUpdater", "FormatActor", false, false);
        addCommand(command, "FilePasswordChangeDlg", R.string.IDS_FilePasswordChangeDlg, null, -1, -1, "HwpDlgActor", "FilePasswordChangeDlgUpdater", null, false, false);
        addCommand(command, "EqSubscript", R.string.IDS_EqSubscript, null, R.drawable.lg_eqsubscript, R.drawable.sm_subscript, "EqSubscriptActor", "EqSubscriptUpdater", "EquationActor", false, false);
        addCommand(command, "TableDeleteCell", R.string.IDS_TableDeleteCell, null, -1, -1, "HwpCmdActor", "TableDeleteCellUpdater", null, false, false);
        addCommand(command, "ShowFormatChange", -1, null, -1, -1, "HwpCmdActor", "ShowFormatChangeUpdater", null, false, false);
        addCommand(command, "MergeTable", R.string.IDS_MergeTable, null, R.drawable.lg_mergetable, R.drawable.sm_mergetable, "HwpCmdActor", "MergeTableUpdater", null, false, false);
        addCommand(command, "CharShapeUseFontSpace", R.string.Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_USE_FONTSPACE, null, -1, -1, "CharShapeUseFontSpaceActor", "CharShapeUseFontSpaceUpdater", "FormatActor", false, false);
        addCommand(command, "ParaShapeHeadingTypeCombo", -1, "Combo", -1, -1, "ParaShapeHeadingTypeComboActor", "ParaShapeHeadingTypeComboUpdater", "FormatActor", false, false);
        addCommand(command, "TopAndBottom", R.string.IDS_TopAndBottom, null, -1, R.drawable.sm_topandbottom, "HwpCmdActor", "TopAndBottomUpdater", null, false, false);
        // The second ReviewActor entry, with no label.
        addCommand(command, "ReviewersList", -1, null, -1, -1, "ReviewersListActor", "ReviewersListUpdater", "ReviewActor", false, false);
        addCommand(command, "ZoomFitPage", -1, null, -1, -1, "ZoomFitPageActor", "ZoomFitPageUpdater", "ViewActor", false, false);
        addCommand(command, "BlockAverage", R.string.IDS_BlockAverage, null, -1, R.drawable.sm_blockaverage, "HwpCmdActor", "BlockAverageUpdater", null, false, false);
        // Shares sm_columntwo with MultiColumnDlg.
        addCommand(command, "MultiColumnPresetTwo", R.string.IDS_MultiColumnPresetTwo, null, -1, R.drawable.sm_columntwo, "HwpCmdActor", "MultiColumnPresetTwoUpdater", null, false, false);
        addCommand(command, "DetachCaption", R.string.IDS_DetachCaption, null, -1, R.drawable.sm_detachcaption, "HwpCmdActor", "DetachCaptionUpdater", null, false, false);
        addCommand(command, "InsertPictureDlg", R.string.IDS_InsertPictureDlg, null, R.drawable.lg_insertpicturedlg, R.drawable.sm_insertpicturedlg, "HwpDlgActor", "InsertPictureDlgUpdater", null, false, false);
        addCommand(command, "HeaderFooterPrev", R.string.IDS_HeaderFooterPrev, null, R.drawable.lg_headerfooterprev, R.drawable.sm_headerfooterprev, "HwpCmdActor", "HeaderFooterPrevUpdater", null, false, false);
        addCommand(command, "CharShapeRatioSpin", -1, null, -1, -1, "CharShapeRatioSpinActor", "CharShapeRatioSpinUpdater", "FormatActor", false, false);
        addCommand(command, "EqBack", -1, null, -1, -1, "EqBackActor", "EqBackUpdater", "EquationActor", false, false);
        addCommand(command, "InsertIdiomDlg", -1, null, -1, -1, "HwpDlgActor", "InsertIdiomDlgUpdater", null, false, false);
        addCommand(command, "ChangeCaseDlg", R.string.IDS_ChangeCaseDlg, null, -1, -1, "HwpDlgActor", "ChangeCaseDlgUpdater", null, false, false);
        addCommand(command, "OptionGridDlg", R.string.IDS_OptionGridDlg, null, -1, -1, "HwpDlgActor", "OptionGridDlgUpdater", null, false, false);
        addCommand(command, "CaptionPosLeftTop", R.string.IDS_CaptionPosLeftTop, null, -1, -1, "CaptionPosLeftTopActor", "CaptionPosLeftTopUpdater", "InsertActor", false, false);
        addCommand(command, "TableAutoFillDlg", R.string.IDS_TableAutoFillDlg, null, -1, -1, "HwpDlgActor", "TableAutoFillDlgUpdater", null, false, false);
        addCommand(command, "EqHome", -1, null, -1, -1, "EqHomeActor", "EqHomeUpdater", "EquationActor", false, false);
        addCommand(command, "MoveUp", -1, null, -1, -1, "HwpCmdActor", "MoveUpUpdater", null, false, false);
        addCommand(command, "TrackChanges", R.string.IDS_TrackChanges, null, R.drawable.lg_trackchanges, -1, "HwpCmdActor", "TrackChangesUpdater", null, false, false);
        addCommand(command, "PageSizeCombo", -1, null, -1, -1, "PageSizeComboActor", "PageSizeComboUpdater", "FileActor", false, false);
        addCommand(command, "NextChange", R.string.IDS_NextChange, null, R.drawable.lg_nextchange, -1, "HwpCmdActor", "NextChangeUpdater", null, false, false);
        addCommand(command, "InputDateStyleDlg", R.string.IDS_InputDateStyleDlg, null, -1, -1, "HwpDlgActor", "InputDateStyleDlgUpdater", null, false, false);
        addCommand(command, "ParaNextSpacing", -1, null, -1, -1, "ParaShapeActor", "ParaShapeUpdater", "FormatActor", false, false);
        addCommand(command, "PageNumShapeDecagonCircle", R.string.IDS_PageNumShapeDecagonCircle, null, -1, -1, "HwpCmdActor", "PageNumShapeDecagonCircleUpdater", null, false, false);
        addCommand(command, "OpenDatalink", R.string.IDS_OpenDatalink, null, -1, -1, "OpenDatalinkActor", "OpenDatalinkUpdater", "InsertActor", false, false);
        addCommand(command, "ShadeColorNone", -1, null, -1, -1, "ShadeColorNoneActor", "ShadeColorNoneUpdater", "FormatActor", false, false);
        addCommand(command, "MovePrevParaBegin", -1, null, -1, -1, "HwpCmdActor", "MovePrevParaBeginUpdater", null, false, false);
        addCommand(command, "HeaderFooterDelete", R.string.IDS_HeaderFooterDelete, null, R.drawable.lg_headerfooterdelete, R.drawable.sm_headerfooterdelete, "HwpCmdActor", "HeaderFooterDeleteUpdater", null, false, false);
        addCommand(command, "MakeTOCDlg", R.string.IDS_MakeTOCDlg, null, -1, -1, "HwpDlgActor", "MakeTOCDlgUpdater", null, false, false);
        addCommand(command, "MoveSelLineBegin", -1, null, -1, -1, "HwpCmdActor", "MoveSelLineBeginUpdater", null, false, false);
        // HeaderTypeEven shares IDS_TypeEven and its actor and updater with FooterTypeEven.
        addCommand(command, "HeaderTypeEven", R.string.IDS_TypeEven, null, -1, -1, "HeaderFooterTypeActor", "HeaderFooterTypeUpdater", "FormatActor", false, false);
        addCommand(command, "TextColorYellow", -1, null, -1, -1, "HwpCmdActor", "TextColorYellowUpdater", null, false, false);
        // Last of the six TransformationActor entries.
        addCommand(command, "TransformationVert", -1, null, -1, -1, "TransformationActor", "TransformationUpdater", "ShapeWSActor", false, false);
        addCommand(command, "SymbolBullet", R.string.IDS_SymbolBullet, null, R.drawable.lg_symbolbullet, R.drawable.sm_symbolbullet, "HwpCmdActor", "SymbolBulletUpdater", null, false, false);
        addCommand(command, "MemoShapeDlg", R.string.IDS_MemoShapeDlg, null, -1, R.drawable.sm_memoshapedlg, "HwpDlgActor", "MemoShapeDlgUpdater", null, false, false);
        addCommand(command, "ParaShapeBreakLatinWord", -1, "Combo", -1, -1, "ParaShapeBreakLatinWordActor", "ParaShapeBreakLatinWordUpdater", "FormatActor", false, false);
        addCommand(command, "MoveSelDown", -1, null, -1, -1, "HwpCmdActor", "MoveSelDownUpdater", null, false, false);
        // This is the only add to the list, and it runs after every entry above has been passed to
        // the shared object. Each populateCommands call therefore contributes exactly one Commands
        // element.
        commands.add(command);
    }
}
