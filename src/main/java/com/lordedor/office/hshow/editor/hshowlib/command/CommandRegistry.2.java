package com.lordedor.office.hshow.editor.hshowlib.command;

import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.office.hshow.editor.hshowlib.R;

import java.util.ArrayList;

/**
 * Holds the command tables as a public list of Commands objects. In this class only buildCommands2
 * appends to it, and each call adds exactly one Commands object with 342 entries (4 calls written
 * before the single-line Up entry, then 338 more).
 */
public final class CommandRegistry {
    private static CommandRegistry instance;
    /**
     * Public and not final, so code outside this class can read, edit or replace the list. Before
     * buildCommands2 runs it is empty.
     */
    public ArrayList<Commands> commands = new ArrayList<>();

    // Fills one shared Commands entry with each command in turn, then adds it to the list once.
    private void buildCommands2() {
        // A new Commands on every call. Entries from an earlier call are never merged into it.
        Commands tempCommands = new Commands();

        // Every call passes arguments in this order: command name, R.string id, a type tag, large
        // drawable id (the lg_ resources), small drawable id (the sm_ resources), actor class
        // name, updater class name, a group name, then two booleans. A -1 in an id slot and a null
        // in a tag or group slot mark that the entry has none. Here the actor is the shared
        // "HslCmdActor" and the group is null. That holds for every HslCmdActor entry in this
        // method, and only the updater name follows the command name.
        addCommand(tempCommands, "MoveCellBlockUp", -1, null, -1, -1,
                "HslCmdActor", "MoveCellBlockUpUpdater", null, false, false);

        // First of nine entries tagged "List". The tag is set per call and does not follow the
        // name: TextSolidPenList, UndoList and others ending in List pass null.
        addCommand(tempCommands, "LayoutList", -1, "List", -1, -1,
                "LayoutListActor", "LayoutListUpdater", "LayoutWSActor", false, false);

        // An entry with a string id and only a small drawable. The -1 in the large drawable slot
        // is deliberate here, as in most sm_-only entries.
        addCommand(tempCommands, "SelectAllCell", R.string.IDS_SelectAllCell, null, -1, R.drawable.sm_selectallcell,
                "SelectAllCellActor", "SelectAllCellUpdater", "TableActor", false, false);

        // Up, Down, Left and Right all use HslCmdActor with no resources and no group. They are
        // spread through the method, not kept together.
        addCommand(tempCommands, "Up", -1, null, -1, -1, "HslCmdActor", "UpUpdater", null, false, false);

        // MasterActor groups the placeholder, master, handout, note and toggle entries. Most have
        // a string id. Only some have drawables.
        addCommand(tempCommands, "CreateVertContentsPlaceholder", R.string.IDS_CreateVertContentsPlaceholder, null, -1, R.drawable.sm_createvertcontentsplaceholder,
                "CreateVertContentsPlaceholderActor", "CreateVertContentsPlaceholderUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "InsertPictureVideoWs", R.string.IDS_InsertPictureVideoWs, null, -1, -1,
                "InsertPictureVideoWsActor", "InsertPictureVideoWsUpdater", "InsertActor", false, false);

        addCommand(tempCommands, "PreviewClose", R.string.IDS_PreviewClose, null, -1, -1,
                "PreviewCloseActor", "PreviewCloseUpdater", "PreviewPrintActor", false, false);

        // BackgroundWSActor entries (BG_ and Ws_BG_ names) all pass -1 for every resource and null
        // for the tag, except the two "ColorButton" ones and BG_RecolorDuotoneOwnerDrawList, which
        // is tagged "List".
        addCommand(tempCommands, "BG_NoSoftEdgeCommand", -1, null, -1, -1,
                "BG_NoSoftEdgeCommandActor", "BG_NoSoftEdgeCommandUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "OutlineShowTextFormatting", R.string.IDS_OutlineShowTextFormatting, null, -1, R.drawable.sm_outlineshowtextformatting,
                "OutlineShowTextFormattingActor", "OutlineShowTextFormattingUpdater", "OutlineActor", false, false);

        // sm_emptybrush is the small drawable for seven entries: NoTextShadow, NoTextGlow,
        // TextEmptyBrush, NoTextEffect, TextEmptyPen, NoTextReflection and TableCellMarginNot.
        // This entry's string id is IDS_NoShapeShadow, which does not match the command name.
        // Search by the command name, not the resource name.
        addCommand(tempCommands, "NoTextShadow", R.string.IDS_NoShapeShadow, null, -1, R.drawable.sm_emptybrush,
                "NoTextShadowActor", "NoTextShadowUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "BG_SolidAlphSpin", -1, null, -1, -1,
                "BG_SolidAlphSpinActor", "BG_SolidAlphSpinUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "UndoList", -1, null, -1, -1,
                "UndoListActor", "UndoListUpdater", "EditActor", false, false);

        addCommand(tempCommands, "TextDirection90", R.string.IDS_TextDirection90, null, -1, R.drawable.sm_textdirection90,
                "TextDirection90Actor", "TextDirection90Updater", "FormatActor", false, false);

        addCommand(tempCommands, "PreviewSlideBorders", R.string.IDS_PreviewSlideBorders, null, -1, R.drawable.sm_previewslideborders,
                "PreviewSlideBordersActor", "PreviewSlideBordersUpdater", "PreviewPrintActor", false, false);

        // BackgroundWs and BackgroundDlg share the same string id and the same lg_ and sm_
        // drawables. They differ only in actor, updater and group (ViewActor here, FormatActor
        // there). Renaming or replacing one of these resources changes both entries.
        addCommand(tempCommands, "BackgroundWs", R.string.IDS_BackgroundDlg, null, R.drawable.lg_backgrounddlg, R.drawable.sm_backgrounddlg,
                "BackgroundWsActor", "BackgroundWsUpdater", "ViewActor", false, false);

        // An entry with every resource slot filled: string id, large and small drawable.
        addCommand(tempCommands, "CameraPicture", R.string.IDS_CameraPicture, null, R.drawable.lg_camerapicture, R.drawable.sm_camerapicture,
                "CameraPictureActor", "CameraPictureUpdater", "InsertActor", false, false);

        addCommand(tempCommands, "TextGradationBrushGroup", -1, null, -1, -1,
                "TextGradationBrushGroupActor", "TextGradationBrushGroupUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "SetTextEqualizeCharacterHeightCheck", -1, null, -1, -1,
                "SetTextEqualizeCharacterHeightCheckActor", "SetTextEqualizeCharacterHeightCheckUpdater", "FormatActor", false, false);

        // One of only two entries with a null group that still name their own actor. The other is
        // ShowToolbarColorPicker. Every other null-group entry uses HslCmdActor.
        addCommand(tempCommands, "ConfigDlgReturnIncrease", -1, null, -1, -1,
                "ConfigDlgReturnIncreaseActor", "ConfigDlgReturnIncreaseUpdater", null, false, false);

        addCommand(tempCommands, "Ws_BG_GradientLinearDirection", -1, null, -1, -1,
                "Ws_BG_GradientLinearDirectionActor", "Ws_BG_GradientLinearDirectionUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "ViewSort", R.string.IDS_ViewSort, null, R.drawable.lg_viewsort, R.drawable.sm_viewsort,
                "ViewSortActor", "ViewSortUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "InsertPictureFromGallery", -1, null, -1, -1,
                "InsertPictureFromGalleryActor", "InsertPictureFromGalleryUpdater", "InsertActor", false, false);

        // The digit belongs to the name and to its resource names only. No count is passed as an
        // argument. The series is 1, 2, 3, 4, 6 and 9, plus SlideCountOutline and the
        // SlideCountGroup entry.
        addCommand(tempCommands, "SlideCount6", R.string.IDS_SlideCount6, null, -1, R.drawable.sm_slidecount6,
                "SlideCount6Actor", "SlideCount6Updater", "MasterActor", false, false);

        addCommand(tempCommands, "PreviewWhatSlideNote", R.string.IDS_PreviewWhatSlideNote, null, -1, -1,
                "PreviewWhatSlideNoteActor", "PreviewWhatSlideNoteUpdater", "PreviewPrintActor", false, false);

        addCommand(tempCommands, "SlideCount9", R.string.IDS_SlideCount9, null, -1, R.drawable.sm_slidecount9,
                "SlideCount9Actor", "SlideCount9Updater", "MasterActor", false, false);

        addCommand(tempCommands, "MoveCellBlockRight", -1, null, -1, -1,
                "HslCmdActor", "MoveCellBlockRightUpdater", null, false, false);

        addCommand(tempCommands, "BG_ShapeColorList", -1, null, -1, -1,
                "BG_ShapeColorListActor", "BG_ShapeColorListUpdater", "BackgroundWSActor", false, false);

        // Toggle entries under MasterActor pass a string id and no drawables.
        addCommand(tempCommands, "ToggleBody", R.string.IDS_ToggleBody, null, -1, -1,
                "ToggleBodyActor", "ToggleBodyUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "HideSlide", R.string.IDS_HideSlide, null, R.drawable.lg_hideslide, R.drawable.sm_hideslide,
                "HideSlideActor", "HideSlideUpdater", "SlideShowActor", false, false);

        addCommand(tempCommands, "BG_ImageTileMode", -1, null, -1, -1,
                "BG_ImageTileModeActor", "BG_ImageTileModeUpdater", "BackgroundWSActor", false, false);

        // Reuses IDS_GraysScale, the same string as ColorType_GraysScale. The two entries sit
        // under different groups (PreviewPrintActor and ViewActor).
        addCommand(tempCommands, "PreviewColorModeGray", R.string.IDS_GraysScale, null, -1, -1,
                "PreviewColorModeGrayActor", "PreviewColorModeGrayUpdater", "PreviewPrintActor", false, false);

        addCommand(tempCommands, "AlignStyleBottom", R.string.IDS_AlignStyleBottom, null, R.drawable.lg_alignstylebottom, R.drawable.sm_alignstylebottom,
                "AlignStyleBottomActor", "AlignStyleBottomUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "SetTextAllCapsCheck", -1, null, -1, -1,
                "SetTextAllCapsCheckActor", "SetTextAllCapsCheckUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "TransitionDirCombo", -1, null, -1, -1,
                "TransitionDirComboActor", "TransitionDirComboUpdater", "TransitionWSActor", false, false);

        addCommand(tempCommands, "SlideCount1", R.string.IDS_SlideCount1, null, -1, R.drawable.sm_slidecount1,
                "SlideCount1Actor", "SlideCount1Updater", "MasterActor", false, false);

        addCommand(tempCommands, "SlideCount2", R.string.IDS_SlideCount2, null, -1, R.drawable.sm_slidecount2,
                "SlideCount2Actor", "SlideCount2Updater", "MasterActor", false, false);

        addCommand(tempCommands, "SlideCount3", R.string.IDS_SlideCount3, null, -1, R.drawable.sm_slidecount3,
                "SlideCount3Actor", "SlideCount3Updater", "MasterActor", false, false);

        addCommand(tempCommands, "SlideCount4", R.string.IDS_SlideCount4, null, -1, R.drawable.sm_slidecount4,
                "SlideCount4Actor", "SlideCount4Updater", "MasterActor", false, false);

        addCommand(tempCommands, "CreateTablePlaceholder", R.string.IDS_CreateTablePlaceholder, null, -1, R.drawable.sm_createtableplaceholder,
                "CreateTablePlaceholderActor", "CreateTablePlaceholderUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "PictureWs", R.string.IDS_PictureWs, null, -1, -1,
                "PictureWsActor", "PictureWsUpdater", "ViewActor", false, false);

        // _2 comes before _1 here. The calls follow no sorted or grouped order, so find an entry
        // by its name.
        addCommand(tempCommands, "FaceNameFontListCombo_2", -1, null, -1, -1,
                "FaceNameFontListCombo_2Actor", "FaceNameFontListCombo_2Updater", "FormatActor", false, false);

        addCommand(tempCommands, "SetTextKerningCheck", -1, null, -1, -1,
                "SetTextKerningCheckActor", "SetTextKerningCheckUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "FaceNameFontListCombo_1", -1, null, -1, -1,
                "FaceNameFontListCombo_1Actor", "FaceNameFontListCombo_1Updater", "FormatActor", false, false);

        addCommand(tempCommands, "SetBulletStartNum", -1, null, -1, -1,
                "SetBulletStartNumActor", "SetBulletStartNumUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "Promote", R.string.IDS_Promote, null, -1, R.drawable.sm_promote,
                "PromoteActor", "PromoteUpdater", "OutlineActor", false, false);

        addCommand(tempCommands, "HandoutDirectionGroup", -1, null, -1, -1,
                "HandoutDirectionGroupActor", "HandoutDirectionGroupUpdater", "MasterActor", false, false);

        // Another HslCmdActor entry. Its updater name follows the same name-plus-"Updater" pattern
        // as the rest.
        addCommand(tempCommands, "QuitRunShow", -1, null, -1, -1,
                "HslCmdActor", "QuitRunShowUpdater", null, false, false);

        // The only entry tagged "Gallery" and the only one grouped under "GalleryWSActor".
        addCommand(tempCommands, "InsertMedia", -1, "Gallery", -1, -1,
                "InsertMediaActor", "InsertMediaUpdater", "GalleryWSActor", false, false);

        addCommand(tempCommands, "TransitionApplyAllButton", -1, null, -1, -1,
                "TransitionApplyAllButtonActor", "TransitionApplyAllButtonUpdater", "TransitionWSActor", false, false);

        addCommand(tempCommands, "WsThemeBackgroundButton", -1, null, -1, -1,
                "WsThemeBackgroundButtonActor", "WsThemeBackgroundButtonUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "NoteDirectionHoriz", R.string.IDS_NoteDirectionHoriz, null, -1, -1,
                "NoteDirectionHorizActor", "NoteDirectionHorizUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "SetBulletColorButton", -1, null, -1, -1,
                "SetBulletColorButtonActor", "SetBulletColorButtonUpdater", "FormatActor", false, false);

        // The string id IDS_HandoutMaster does not follow the command name. Look it up by that
        // name when editing the text.
        addCommand(tempCommands, "ViewHandoutMaster", R.string.IDS_HandoutMaster, null, R.drawable.lg_viewhandoutmaster, R.drawable.sm_viewhandoutmaster,
                "ViewHandoutMasterActor", "ViewHandoutMasterUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "OriginSlide", R.string.IDS_OriginSlide, null, R.drawable.lg_originslide, R.drawable.sm_originslide,
                "OriginSlideActor", "OriginSlideUpdater", "EditActor", false, false);

        addCommand(tempCommands, "SlideDirectionHoriz", R.string.IDS_SlideDirectionHoriz, null, R.drawable.lg_slidedirectionhoriz, R.drawable.sm_slidedirectionhoriz,
                "SlideDirectionHorizActor", "SlideDirectionHorizUpdater", "FormatActor", false, false);

        // Shares lg_duplicate and sm_duplicate with the Duplicate entry. Each has its own string
        // id, and they have different groups (InsertActor here, EditActor there).
        addCommand(tempCommands, "DuplicateSlide", R.string.IDS_DuplicateSlide, null, R.drawable.lg_duplicate, R.drawable.sm_duplicate,
                "DuplicateSlideActor", "DuplicateSlideUpdater", "InsertActor", false, false);

        // ForcedResizeDecHehght, ForcedResizeDecWidth, ForcedResizeINcWidth and
        // ForcedResizeIncHehght are separate names. Match them exactly as written, because Java
        // string comparison is case-sensitive.
        addCommand(tempCommands, "ForcedResizeDecHehght", -1, null, -1, -1,
                "HslCmdActor", "ForcedResizeDecHehghtUpdater", null, false, false);

        addCommand(tempCommands, "ToggleMasterFooter", R.string.IDS_ToggleMasterFooter, null, -1, -1,
                "ToggleMasterFooterActor", "ToggleMasterFooterUpdater", "MasterActor", false, false);

        // First of the only four entries whose last boolean is true: MasterLayoutDlg, ViewNormal,
        // LayoutWs and ThemeLayoutList. The other boolean is false in all 342 entries. To change
        // either flag, edit the single call; no other call passes the value on.
        addCommand(tempCommands, "MasterLayoutDlg", R.string.IDS_MasterLayoutDlg, null, R.drawable.lg_masterlayoutdlg, R.drawable.sm_masterlayoutdlg,
                "MasterLayoutDlgActor", "MasterLayoutDlgUpdater", "MasterActor", false, true);

        addCommand(tempCommands, "ToggleThumbnailView", -1, null, -1, -1,
                "ToggleThumbnailViewActor", "ToggleThumbnailViewUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "ShapeWs", -1, null, -1, -1,
                "ShapeWsActor", "ShapeWsUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "ExitEditText", R.string.IDS_ExitEditText, null, -1, R.drawable.sm_exitedittext,
                "ExitEditTextActor", "ExitEditTextUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "BG_ImageRotateWithShape", -1, null, -1, -1,
                "BG_ImageRotateWithShapeActor", "BG_ImageRotateWithShapeUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "HandoutDirectionHoriz", R.string.IDS_HandoutDirectionHoriz, null, -1, -1,
                "HandoutDirectionHorizActor", "HandoutDirectionHorizUpdater", "MasterActor", false, false);

        // Reuses IDS_ColorType_Color from ColorType_Color. PreviewColorModeBW likewise reuses
        // IDS_ColorType_BW from ColorType_BW.
        addCommand(tempCommands, "PreviewColorModeAuto", R.string.IDS_ColorType_Color, null, -1, -1,
                "PreviewColorModeAutoActor", "PreviewColorModeAutoUpdater", "PreviewPrintActor", false, false);

        // Second entry with the last boolean true.
        addCommand(tempCommands, "ViewNormal", R.string.IDS_ViewNormal, null, R.drawable.lg_viewnormal, R.drawable.sm_viewnormal,
                "ViewNormalActor", "ViewNormalUpdater", "ViewActor", false, true);

        addCommand(tempCommands, "TextDirectionSeroRtl", -1, null, -1, -1,
                "TextDirectionSeroRtlActor", "TextDirectionSeroRtlUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "Down", -1, null, -1, -1,
                "HslCmdActor", "DownUpdater", null, false, false);

        addCommand(tempCommands, "BG_SolidAlphSpinPrev", -1, null, -1, -1,
                "BG_SolidAlphSpinPrevActor", "BG_SolidAlphSpinPrevUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "DeleteMaster", R.string.IDS_DeleteMaster, null, R.drawable.lg_deletemaster, R.drawable.sm_deletemaster,
                "DeleteMasterActor", "DeleteMasterUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "AlignStyleTop", R.string.IDS_AlignStyleTop, null, R.drawable.lg_alignstyletop, R.drawable.sm_alignstyletop,
                "AlignStyleTopActor", "AlignStyleTopUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "ViewSlideMaster", R.string.IDS_ViewSlideMaster, null, R.drawable.lg_viewslidemaster, R.drawable.sm_viewslidemaster,
                "ViewSlideMasterActor", "ViewSlideMasterUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "ToggleMasterGroup", -1, null, -1, -1,
                "ToggleMasterGroupActor", "ToggleMasterGroupUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "GotoPrevious", -1, null, -1, -1,
                "HslCmdActor", "GotoPreviousUpdater", null, false, false);

        addCommand(tempCommands, "CustomAnimationDlg", -1, null, -1, -1,
                "CustomAnimationDlgActor", "CustomAnimationDlgUpdater", "SlideShowActor", false, false);

        addCommand(tempCommands, "SlideDirectionVert", R.string.IDS_SlideDirectionVert, null, R.drawable.lg_slidedirectionvert, R.drawable.sm_slidedirectionvert,
                "SlideDirectionVertActor", "SlideDirectionVertUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "BG_GradientColorList", -1, null, -1, -1,
                "BG_GradientColorListActor", "BG_GradientColorListUpdater", "BackgroundWSActor", false, false);

        // The group string "ThemeWsActor" is the same text as the actor name of the ThemeWs entry.
        // ThemeApplyAllCheck uses it too.
        addCommand(tempCommands, "ThemeWsList", -1, null, -1, -1,
                "ThemeWsListActor", "ThemeWsListUpdater", "ThemeWsActor", false, false);

        addCommand(tempCommands, "ThemeBackgroundGroup", -1, null, -1, -1,
                "ThemeBackgroundGroupActor", "ThemeBackgroundGroupUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "MultiSelection", R.string.IDS_MultiSelection, null, -1, -1,
                "MultiSelectionActor", "MultiSelectionUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "BG_BrushTypeCommand", -1, null, -1, -1,
                "BG_BrushTypeCommandActor", "BG_BrushTypeCommandUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "ResetMaster", R.string.IDS_ResetMaster, null, R.drawable.lg_resetmaster, R.drawable.sm_resetmaster,
                "ResetMasterActor", "ResetMasterUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "Right", -1, null, -1, -1,
                "HslCmdActor", "RightUpdater", null, false, false);

        addCommand(tempCommands, "ViewNote", R.string.IDS_ViewNote, null, R.drawable.lg_viewnote, R.drawable.sm_viewnote,
                "ViewNoteActor", "ViewNoteUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "ParaSpacingGroup_AfterPara", -1, null, -1, -1,
                "ParaSpacingGroup_AfterParaActor", "ParaSpacingGroup_AfterParaUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "ChangeAnimationMotionPathsDlg", -1, null, -1, -1,
                "ChangeAnimationMotionPathsDlgActor", "ChangeAnimationMotionPathsDlgUpdater", "SlideShowActor", false, false);

        addCommand(tempCommands, "Ws_BG_GradientAddEndPoint", -1, null, -1, -1,
                "Ws_BG_GradientAddEndPointActor", "Ws_BG_GradientAddEndPointUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "NoTextGlow", R.string.IDS_NoShapeGlow, null, -1, R.drawable.sm_emptybrush,
                "NoTextGlowActor", "NoTextGlowUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "Ws_BG_GradationStyleRadial", -1, null, -1, -1,
                "Ws_BG_GradationStyleRadialActor", "Ws_BG_GradationStyleRadialUpdater", "BackgroundWSActor", false, false);

        // Shares both IDS_EmptyBrush and sm_emptybrush with TextEmptyPen further down. Only the
        // name, actor and updater tell the two apart.
        addCommand(tempCommands, "TextEmptyBrush", R.string.IDS_EmptyBrush, null, -1, R.drawable.sm_emptybrush,
                "TextEmptyBrushActor", "TextEmptyBrushUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "SetNormalScreen", R.string.IDS_SetNormalScreen, null, -1, R.drawable.sm_setnormalscreen,
                "SetNormalScreenActor", "SetNormalScreenUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "PreviewGotoPrevPage", R.string.IDS_PreviewGotoPrevPage, null, -1, -1,
                "PreviewGotoPrevPageActor", "PreviewGotoPrevPageUpdater", "PreviewPrintActor", false, false);

        addCommand(tempCommands, "SelectCellBlockExt", -1, null, -1, -1,
                "HslCmdActor", "SelectCellBlockExtUpdater", null, false, false);

        addCommand(tempCommands, "BulletListButton", -1, null, -1, -1,
                "BulletListButtonActor", "BulletListButtonUpdater", "FormatActor", false, false);

        // Same drawables as DuplicateSlide. Only the string id, actor, updater and group differ.
        addCommand(tempCommands, "Duplicate", R.string.IDS_Duplicate, null, R.drawable.lg_duplicate, R.drawable.sm_duplicate,
                "DuplicateActor", "DuplicateUpdater", "EditActor", false, false);

        addCommand(tempCommands, "PreviewLandscape", R.string.IDS_PreviewLandscape, null, -1, -1,
                "PreviewLandscapeActor", "PreviewLandscapeUpdater", "PreviewPrintActor", false, false);

        addCommand(tempCommands, "BG_HideGraphics", -1, null, -1, -1,
                "BG_HideGraphicsActor", "BG_HideGraphicsUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "BentConnection", R.string.IDS_BentConnection, null, -1, -1,
                "BentConnectionActor", "BentConnectionUpdater", "ShapeActor", false, false);

        // Tagged "List" with a string id but no drawables.
        addCommand(tempCommands, "ThemeBackgroundList", R.string.IDS_ThemeBackgroundList, "List", -1, -1,
                "ThemeBackgroundListActor", "ThemeBackgroundListUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "InsertWS_BG_Camera", -1, null, -1, -1,
                "InsertWS_BG_CameraActor", "InsertWS_BG_CameraUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "SetBulletColor", -1, null, -1, -1,
                "SetBulletColorActor", "SetBulletColorUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "TextDirectionHoriz", R.string.IDS_TextDirectionHoriz, null, -1, R.drawable.sm_textdirectionhoriz,
                "TextDirectionHorizActor", "TextDirectionHorizUpdater", "FormatActor", false, false);

        // Ends in "List" but passes a null tag, unlike LayoutList or TransitionList. Do not infer
        // the tag from the name.
        addCommand(tempCommands, "TextSolidPenList", -1, null, -1, -1,
                "TextSolidPenListActor", "TextSolidPenListUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "TextPenWidthStyleList", -1, null, -1, -1,
                "TextPenWidthStyleListActor", "TextPenWidthStyleListUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "SetTextSmallCapsCheck", -1, null, -1, -1,
                "SetTextSmallCapsCheckActor", "SetTextSmallCapsCheckUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "MediaSetupDlg", R.string.IDS_MediaSetupDlg, null, -1, -1,
                "MediaSetupDlgActor", "MediaSetupDlgUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "BackgroundDlg", R.string.IDS_BackgroundDlg, null, R.drawable.lg_backgrounddlg, R.drawable.sm_backgrounddlg,
                "BackgroundDlgActor", "BackgroundDlgUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "MoveCellRight", -1, null, -1, -1,
                "HslCmdActor", "MoveCellRightUpdater", null, false, false);

        addCommand(tempCommands, "SetupShowDlg", R.string.IDS_SetupShowDlg, null, R.drawable.lg_setupshowdlg, R.drawable.sm_setupshowdlg,
                "SetupShowDlgActor", "SetupShowDlgUpdater", "SlideShowActor", false, false);

        addCommand(tempCommands, "PasteToImage", R.string.IDS_PasteToImage, null, -1, R.drawable.sm_pastetoimage,
                "PasteToImageActor", "PasteToImageUpdater", "EditActor", false, false);

        addCommand(tempCommands, "ColorType_GraysScale", R.string.IDS_GraysScale, null, R.drawable.lg_colortype_graysscale, R.drawable.sm_colortype_graysscale,
                "ColorType_GraysScaleActor", "ColorType_GraysScaleUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "TextSolidBrushList", -1, null, -1, -1,
                "TextSolidBrushListActor", "TextSolidBrushListUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "WideSpace", -1, null, -1, -1,
                "HslCmdActor", "WideSpaceUpdater", null, false, false);

        addCommand(tempCommands, "ViewNoteMaster", R.string.IDS_ViewNoteMaster, null, R.drawable.lg_viewnotemaster, R.drawable.sm_viewnotemaster,
                "ViewNoteMasterActor", "ViewNoteMasterUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "NormalFont", -1, null, -1, -1,
                "HslCmdActor", "NormalFontUpdater", null, false, false);

        addCommand(tempCommands, "PreviewOrderVertical", R.string.IDS_PreviewOrderVertical, null, -1, R.drawable.sm_previewordervertical,
                "PreviewOrderVerticalActor", "PreviewOrderVerticalUpdater", "PreviewPrintActor", false, false);

        addCommand(tempCommands, "BG_EffectPictureRecolorCombo", -1, null, -1, -1,
                "BG_EffectPictureRecolorComboActor", "BG_EffectPictureRecolorComboUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "BG_EffectTypeCommand", -1, null, -1, -1,
                "BG_EffectTypeCommandActor", "BG_EffectTypeCommandUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "ToggleDateTime", R.string.IDS_ToggleDateTime, null, -1, -1,
                "ToggleDateTimeActor", "ToggleDateTimeUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "SetUnderLineTypeButton", -1, null, -1, -1,
                "SetUnderLineTypeButtonActor", "SetUnderLineTypeButtonUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "TextAlignList", -1, null, -1, -1,
                "TextAlignListActor", "TextAlignListUpdater", "EditActor", false, false);

        addCommand(tempCommands, "InsertWebVideoDlg", R.string.IDS_InsertWebVideoDlg, null, -1, R.drawable.sm_insertwebvideodlg,
                "InsertWebVideoDlgActor", "InsertWebVideoDlgUpdater", "InsertActor", false, false);

        addCommand(tempCommands, "PreviewGotoNextPage", R.string.IDS_PreviewGotoNextPage, null, -1, -1,
                "PreviewGotoNextPageActor", "PreviewGotoNextPageUpdater", "PreviewPrintActor", false, false);

        addCommand(tempCommands, "ResetConnection", R.string.IDS_ResetConnection, null, -1, -1,
                "ResetConnectionActor", "ResetConnectionUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "Ws_BG_GradientRadialDirection", -1, null, -1, -1,
                "Ws_BG_GradientRadialDirectionActor", "Ws_BG_GradientRadialDirectionUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "TableGuideLine", R.string.IDS_TableGuideLine, null, -1, R.drawable.sm_tableguideline,
                "TableGuideLineActor", "TableGuideLineUpdater", "TableActor", false, false);

        addCommand(tempCommands, "TextGradationBrushList", -1, null, -1, -1,
                "TextGradationBrushListActor", "TextGradationBrushListUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "Ws_BG_HatchBackgroundAlpha", -1, null, -1, -1,
                "Ws_BG_HatchBackgroundAlphaActor", "Ws_BG_HatchBackgroundAlphaUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "Collapse", R.string.IDS_Collapse, null, -1, R.drawable.sm_collapse,
                "CollapseActor", "CollapseUpdater", "OutlineActor", false, false);

        addCommand(tempCommands, "ThemeWs", R.string.IDS_ThemeWs, null, -1, -1,
                "ThemeWsActor", "ThemeWsUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "MoveCellTop", -1, null, -1, -1,
                "HslCmdActor", "MoveCellTopUpdater", null, false, false);

        addCommand(tempCommands, "UpFont", -1, null, -1, -1,
                "HslCmdActor", "UpFontUpdater", null, false, false);

        addCommand(tempCommands, "SetActionDlg", R.string.IDS_SetActionDlg, null, R.drawable.lg_setactiondlg, R.drawable.sm_setactiondlg,
                "SetActionDlgActor", "SetActionDlgUpdater", "InsertActor", false, false);

        // SplitCell is one of only three HslCmdActor entries that carry a string id, together with
        // FontSizeInc and FontSizeDec. It is the only one of them with both drawables. So an
        // HslCmdActor actor does not mean the entry has no resources.
        addCommand(tempCommands, "SplitCell", R.string.IDS_SplitCell, null, R.drawable.lg_splitcell, R.drawable.sm_splitcell,
                "HslCmdActor", "SplitCellUpdater", null, false, false);

        addCommand(tempCommands, "OriginSlideBackground", R.string.IDS_OriginSlideBackground, null, -1, R.drawable.sm_originslidebackground,
                "OriginSlideBackgroundActor", "OriginSlideBackgroundUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "ShowCurrent", R.string.IDS_ShowCurrent, null, R.drawable.lg_showcurrent, R.drawable.sm_showcurrent,
                "ShowCurrentActor", "ShowCurrentUpdater", "SlideShowActor", false, false);

        addCommand(tempCommands, "PreviewWhatHandout1", R.string.IDS_PreviewWhatHandout1, null, -1, R.drawable.sm_previewwhathandout1,
                "PreviewWhatHandout1Actor", "PreviewWhatHandout1Updater", "PreviewPrintActor", false, false);

        addCommand(tempCommands, "BG_ApplyAll", -1, null, -1, -1,
                "BG_ApplyAllActor", "BG_ApplyAllUpdater", "BackgroundWSActor", false, false);

        // Tagged "ColorButton" with only a large drawable. TextOutlineColor, the other text
        // ColorButton entry, has both drawables.
        addCommand(tempCommands, "TextFillColor", R.string.IDS_TextFillColor, "ColorButton", R.drawable.lg_textfillcolor, -1,
                "TextFillColorActor", "TextFillColorUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "PreviewWhatHandout2", R.string.IDS_PreviewWhatHandout2, null, -1, R.drawable.sm_previewwhathandout2,
                "PreviewWhatHandout2Actor", "PreviewWhatHandout2Updater", "PreviewPrintActor", false, false);

        addCommand(tempCommands, "TransitionList", -1, "List", -1, -1,
                "TransitionListActor", "TransitionListUpdater", "TransitionWSActor", false, false);

        addCommand(tempCommands, "ForcedResizeDecWidth", -1, null, -1, -1,
                "HslCmdActor", "ForcedResizeDecWidthUpdater", null, false, false);

        addCommand(tempCommands, "Demote", R.string.IDS_Demote, null, -1, R.drawable.sm_demote,
                "DemoteActor", "DemoteUpdater", "OutlineActor", false, false);

        addCommand(tempCommands, "TransitionDurSpin", -1, null, -1, -1,
                "TransitionDurSpinActor", "TransitionDurSpinUpdater", "TransitionWSActor", false, false);

        addCommand(tempCommands, "PreviewWhatHandout9", R.string.IDS_PreviewWhatHandout9, null, -1, -1,
                "PreviewWhatHandout9Actor", "PreviewWhatHandout9Updater", "PreviewPrintActor", false, false);

        addCommand(tempCommands, "AddAnimationMotionPathsDlg", -1, null, -1, -1,
                "AddAnimationMotionPathsDlgActor", "AddAnimationMotionPathsDlgUpdater", "SlideShowActor", false, false);

        addCommand(tempCommands, "PreviewWhatHandout6", R.string.IDS_PreviewWhatHandout6, null, -1, -1,
                "PreviewWhatHandout6Actor", "PreviewWhatHandout6Updater", "PreviewPrintActor", false, false);

        addCommand(tempCommands, "ChangeMasterName", R.string.IDS_ChangeMasterName, null, R.drawable.lg_changemastername, R.drawable.sm_changemastername,
                "ChangeMasterNameActor", "ChangeMasterNameUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "SlideDirectionGroup", -1, null, -1, -1,
                "SlideDirectionGroupActor", "SlideDirectionGroupUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "PreviewWhatHandout4", R.string.IDS_PreviewWhatHandout4, null, -1, -1,
                "PreviewWhatHandout4Actor", "PreviewWhatHandout4Updater", "PreviewPrintActor", false, false);

        addCommand(tempCommands, "PreviewWhatHandout3", R.string.IDS_PreviewWhatHandout3, null, -1, R.drawable.sm_previewwhathandout3,
                "PreviewWhatHandout3Actor", "PreviewWhatHandout3Updater", "PreviewPrintActor", false, false);

        addCommand(tempCommands, "TextDirection", R.string.IDS_TextDirection, null, R.drawable.lg_textdirection, R.drawable.sm_textdirection,
                "TextDirectionActor", "TextDirectionUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "Ws_SetKoreanFont", -1, null, -1, -1,
                "Ws_SetKoreanFontActor", "Ws_SetKoreanFontUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "SetLineBreak", -1, null, -1, -1,
                "SetLineBreakActor", "SetLineBreakUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "ActiveOleObject", R.string.IDS_ActiveOleObject, null, -1, -1,
                "ActiveOleObjectActor", "ActiveOleObjectUpdater", "EditActor", false, false);

        addCommand(tempCommands, "TextDirectionSero", R.string.IDS_TextDirectionSero, null, -1, R.drawable.sm_textdirectionsero,
                "TextDirectionSeroActor", "TextDirectionSeroUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "TextPatternBrushList", -1, null, -1, -1,
                "TextPatternBrushListActor", "TextPatternBrushListUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "Rehearsal", R.string.IDS_Rehearsal, null, R.drawable.lg_rehearsal, R.drawable.sm_rehearsal,
                "RehearsalActor", "RehearsalUpdater", "SlideShowActor", false, false);

        addCommand(tempCommands, "ViewShow", R.string.IDS_ViewShow, null, R.drawable.lg_viewshow, R.drawable.sm_viewshow,
                "ViewShowActor", "ViewShowUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "ShowToolbarColorPicker", -1, null, -1, -1,
                "ShowToolbarColorPickerActor", "ShowToolbarColorPickerUpdater", null, false, false);

        addCommand(tempCommands, "BG_EmptyBrushCommand", -1, null, -1, -1,
                "BG_EmptyBrushCommandActor", "BG_EmptyBrushCommandUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "SetUnderLineColor", -1, null, -1, -1,
                "SetUnderLineColorActor", "SetUnderLineColorUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "OutlineMoveUp", R.string.IDS_OutlineMoveUp, null, -1, R.drawable.sm_outlinemoveup,
                "OutlineMoveUpActor", "OutlineMoveUpUpdater", "OutlineActor", false, false);

        // Tagged "ColorButton". SetBulletColorButton, despite its similar name, passes null. The
        // five ColorButton entries are TextFillColor, SetUnderLineColorButton,
        // Ws_BG_GrdientBrushColorButton, TextOutlineColor and Ws_BG_SolidBrushColorButton.
        addCommand(tempCommands, "SetUnderLineColorButton", -1, "ColorButton", -1, -1,
                "SetUnderLineColorButtonActor", "SetUnderLineColorButtonUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "ChangeAnimationEmphasisDlg", -1, null, -1, -1,
                "ChangeAnimationEmphasisDlgActor", "ChangeAnimationEmphasisDlgUpdater", "SlideShowActor", false, false);

        addCommand(tempCommands, "ToggleBottomText", R.string.IDS_ToggleBottomText, null, -1, -1,
                "ToggleBottomTextActor", "ToggleBottomTextUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "RedoList", -1, null, -1, -1,
                "RedoListActor", "RedoListUpdater", "EditActor", false, false);

        addCommand(tempCommands, "LetterSpaceToInc", R.string.IDS_LetterSpaceToInc, null, R.drawable.lg_letterspacetoinc, R.drawable.sm_letterspacetoinc,
                "LetterSpaceToIncActor", "LetterSpaceToIncUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "LetterSpaceToDec", R.string.IDS_LetterSpaceToDec, null, R.drawable.lg_letterspacetodec, R.drawable.sm_letterspacetodec,
                "LetterSpaceToDecActor", "LetterSpaceToDecUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "BG_TextureList", -1, null, -1, -1,
                "BG_TextureListActor", "BG_TextureListUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "SetTextParaDirection", -1, null, -1, -1,
                "SetTextParaDirectionActor", "SetTextParaDirectionUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "NoTextEffect", R.string.IDS_NoTextEffect, null, -1, R.drawable.sm_emptybrush,
                "NoTextEffectActor", "NoTextEffectUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "ToggleHeader", R.string.IDS_ToggleHeader, null, -1, -1,
                "ToggleHeaderActor", "ToggleHeaderUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "MoveCellLeft", -1, null, -1, -1,
                "HslCmdActor", "MoveCellLeftUpdater", null, false, false);

        // Same string id and small drawable as TextEmptyBrush.
        addCommand(tempCommands, "TextEmptyPen", R.string.IDS_EmptyBrush, null, -1, R.drawable.sm_emptybrush,
                "TextEmptyPenActor", "TextEmptyPenUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "CameraVideo", R.string.IDS_CameraVideo, null, R.drawable.lg_cameravideo, R.drawable.sm_cameravideo,
                "CameraVideoActor", "CameraVideoUpdater", "InsertActor", false, false);

        addCommand(tempCommands, "TransitionPreviewCheck", -1, null, -1, -1,
                "TransitionPreviewCheckActor", "TransitionPreviewCheckUpdater", "TransitionWSActor", false, false);

        addCommand(tempCommands, "CreatePicturePlaceholder", R.string.IDS_CreatePicturePlaceholder, null, -1, R.drawable.sm_createpictureplaceholder,
                "CreatePicturePlaceholderActor", "CreatePicturePlaceholderUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "CreateContentsPlaceholder", R.string.IDS_CreateContentsPlaceholder, null, R.drawable.lg_createcontentsplaceholder, R.drawable.sm_createcontentsplaceholder,
                "CreateContentsPlaceholderActor", "CreateContentsPlaceholderUpdater", "MasterActor", false, false);

        // Third entry with the last boolean true. Its small drawable, sm_themelayoutlist, is also
        // used by ThemeLayoutList.
        addCommand(tempCommands, "LayoutWs", R.string.IDS_LayoutWs, null, -1, R.drawable.sm_themelayoutlist,
                "LayoutWsActor", "LayoutWsUpdater", "ViewActor", false, true);

        addCommand(tempCommands, "LastWorkExcute", -1, null, -1, -1,
                "HslCmdActor", "LastWorkExcuteUpdater", null, false, false);

        addCommand(tempCommands, "Ws_BG_TextureListCombo", -1, null, -1, -1,
                "Ws_BG_TextureListComboActor", "Ws_BG_TextureListComboUpdater", "BackgroundWSActor", false, false);

        // Has both drawables but no string id. The name in its actor slot, "PreviewPrintActor", is
        // also the group string for all Preview* entries.
        addCommand(tempCommands, "PreviewPrint", -1, null, R.drawable.lg_preview, R.drawable.sm_preview,
                "PreviewPrintActor", "PreviewPrintUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "ParaSpacingGroup_Type", -1, null, -1, -1,
                "ParaSpacingGroup_TypeActor", "ParaSpacingGroup_TypeUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "MoveCellBlockLeft", -1, null, -1, -1,
                "HslCmdActor", "MoveCellBlockLeftUpdater", null, false, false);

        addCommand(tempCommands, "CopySelectedSlide", R.string.IDS_CopySelectedSlide, null, -1, -1,
                "CopySelectedSlideActor", "CopySelectedSlideUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "BG_RecolorDuotoneOwnerDrawList", -1, "List", -1, -1,
                "BG_RecolorDuotoneOwnerDrawListActor", "BG_RecolorDuotoneOwnerDrawListUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "ExpandAll", R.string.IDS_ExpandAll, null, -1, R.drawable.sm_expandall,
                "ExpandAllActor", "ExpandAllUpdater", "OutlineActor", false, false);

        addCommand(tempCommands, "LayoutListGroup", -1, null, -1, -1,
                "LayoutListGroupActor", "LayoutListGroupUpdater", "InsertActor", false, false);

        addCommand(tempCommands, "InsertOleDlg", R.string.IDS_InsertOleDlg, null, R.drawable.lg_insertoledlg, R.drawable.sm_insertoledlg,
                "InsertOleDlgActor", "InsertOleDlgUpdater", "InsertActor", false, false);

        addCommand(tempCommands, "Ws_BG_GrdientBrushColorButton", -1, "ColorButton", -1, -1,
                "Ws_BG_GrdientBrushColorButtonActor", "Ws_BG_GrdientBrushColorButtonUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "CreateBodyPlaceholder", R.string.IDS_CreateBodyPlaceholder, null, -1, R.drawable.sm_createbodyplaceholder,
                "CreateBodyPlaceholderActor", "CreateBodyPlaceholderUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "OutlineRemoveSlide", R.string.IDS_OutlineRemoveSlide, null, -1, -1,
                "OutlineRemoveSlideActor", "OutlineRemoveSlideUpdater", "OutlineActor", false, false);

        addCommand(tempCommands, "TransitionOptionDlg", R.string.IDS_TransitionOptionDlg, null, -1, -1,
                "TransitionOptionDlgActor", "TransitionOptionDlgUpdater", "TransitionWSActor", false, false);

        // Large drawable only. The small drawable slot is -1.
        addCommand(tempCommands, "TableCellMarginGroup", R.string.IDS_TableCellMarginGroup, null, R.drawable.lg_tablecellmargingroup, -1,
                "TableCellMarginGroupActor", "TableCellMarginGroupUpdater", "TableActor", false, false);

        addCommand(tempCommands, "ChangeLayoutList", -1, "List", -1, -1,
                "ChangeLayoutListActor", "ChangeLayoutListUpdater", "LayoutWSActor", false, false);

        addCommand(tempCommands, "AlignStyleMiddle", R.string.IDS_AlignStyleMiddle, null, R.drawable.lg_alignstylemiddle, R.drawable.sm_alignstylemiddle,
                "AlignStyleMiddleActor", "AlignStyleMiddleUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "Ws_BG_GradientDirectionList", -1, null, -1, -1,
                "Ws_BG_GradientDirectionListActor", "Ws_BG_GradientDirectionListUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "SlideCountGroup", -1, null, -1, -1,
                "SlideCountGroupActor", "SlideCountGroupUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "ToggleNotesView", -1, null, -1, -1,
                "ToggleNotesViewActor", "ToggleNotesViewUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "ShowPresenterMode", R.string.IDS_ShowPresenterMode, null, R.drawable.lg_showpresentermode, R.drawable.sm_showpresentermode,
                "ShowPresenterModeActor", "ShowPresenterModeUpdater", "SlideShowActor", false, false);

        addCommand(tempCommands, "Ws_BG_GradientOwnerDraw", -1, null, -1, -1,
                "Ws_BG_GradientOwnerDrawActor", "Ws_BG_GradientOwnerDrawUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "TableCellMarginWide", R.string.IDS_TableCellMarginWide, null, -1, R.drawable.sm_tablecellmarginwide,
                "TableCellMarginWideActor", "TableCellMarginWideUpdater", "TableActor", false, false);

        addCommand(tempCommands, "SetBulletCharDlg", -1, null, -1, -1,
                "SetBulletCharDlgActor", "SetBulletCharDlgUpdater", "FormatActor", false, false);

        // Combines a "List" tag, a string id, both drawables and the last boolean true. This is
        // the fullest argument set in the method. Its group is EditActor, not LayoutWSActor.
        addCommand(tempCommands, "ThemeLayoutList", R.string.IDS_ThemeLayoutList, "List", R.drawable.lg_themelayoutlist, R.drawable.sm_themelayoutlist,
                "ThemeLayoutListActor", "ThemeLayoutListUpdater", "EditActor", false, true);

        addCommand(tempCommands, "TextFontFormatList", -1, null, -1, -1,
                "TextFontFormatListActor", "TextFontFormatListUpdater", "EditActor", false, false);

        addCommand(tempCommands, "NoTextReflection", R.string.IDS_NoShapeReflection, null, -1, R.drawable.sm_emptybrush,
                "NoTextReflectionActor", "NoTextReflectionUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "BG_PictureCrop", -1, null, -1, -1,
                "BG_PictureCropActor", "BG_PictureCropUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "ThemeApplyAllCheck", -1, null, -1, -1,
                "ThemeApplyAllCheckActor", "ThemeApplyAllCheckUpdater", "ThemeWsActor", false, false);

        // Has a small drawable but no string id. TextShadowList and TextGlowList follow the same
        // pattern.
        addCommand(tempCommands, "TextReflectionList", -1, null, -1, R.drawable.sm_textreflectionlist,
                "TextReflectionListActor", "TextReflectionListUpdater", "ShapeActor", false, false);

        // Shares IDS_ColorType_BW with ColorType_BW. Neither entry has a drawable.
        addCommand(tempCommands, "PreviewColorModeBW", R.string.IDS_ColorType_BW, null, -1, -1,
                "PreviewColorModeBWActor", "PreviewColorModeBWUpdater", "PreviewPrintActor", false, false);

        addCommand(tempCommands, "TransitionEffect", R.string.IDS_TransitionEffect, null, -1, -1,
                "TransitionEffectActor", "TransitionEffectUpdater", "SlideShowActor", false, false);

        addCommand(tempCommands, "Ws_BG_GradientRectangularDirection", -1, null, -1, -1,
                "Ws_BG_GradientRectangularDirectionActor", "Ws_BG_GradientRectangularDirectionUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "TextDirectionVert", R.string.IDS_TextDirectionVert, null, -1, R.drawable.sm_textdirectionvert,
                "TextDirectionVertActor", "TextDirectionVertUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "SetParaRightToLeft", R.string.IDS_SetParaRightToLeft, null, R.drawable.lg_setpararighttoleft, R.drawable.sm_setpararighttoleft,
                "SetParaRightToLeftActor", "SetParaRightToLeftUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "SetScreenGroup", R.string.IDS_SetScreenGroup, null, R.drawable.lg_setscreengroup, R.drawable.sm_setscreengroup,
                "SetScreenGroupActor", "SetScreenGroupUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "ColorType_BW", R.string.IDS_ColorType_BW, null, -1, -1,
                "ColorType_BWActor", "ColorType_BWUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "AddAnimationEmphasisDlg", -1, null, -1, -1,
                "AddAnimationEmphasisDlgActor", "AddAnimationEmphasisDlgUpdater", "SlideShowActor", false, false);

        addCommand(tempCommands, "ChangeAnimationExitDlg", -1, null, -1, -1,
                "ChangeAnimationExitDlgActor", "ChangeAnimationExitDlgUpdater", "SlideShowActor", false, false);

        addCommand(tempCommands, "Left", -1, null, -1, -1,
                "HslCmdActor", "LeftUpdater", null, false, false);

        addCommand(tempCommands, "ShiftTab", -1, null, -1, -1,
                "HslCmdActor", "ShiftTabUpdater", null, false, false);

        addCommand(tempCommands, "Ws_BG_GradientPresetList", -1, null, -1, -1,
                "Ws_BG_GradientPresetListActor", "Ws_BG_GradientPresetListUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "CreatePlaceholder", R.string.IDS_CreatePlaceholder, null, -1, -1,
                "CreatePlaceholderActor", "CreatePlaceholderUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "UseTimings", R.string.IDS_UseTimings, null, -1, -1,
                "UseTimingsActor", "UseTimingsUpdater", "SlideShowActor", false, false);

        addCommand(tempCommands, "MoveCellBottom", -1, null, -1, -1,
                "HslCmdActor", "MoveCellBottomUpdater", null, false, false);

        addCommand(tempCommands, "ParaSpacingGroup_BeforePara", -1, null, -1, -1,
                "ParaSpacingGroup_BeforeParaActor", "ParaSpacingGroup_BeforeParaUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "PageAlignMode", R.string.IDS_PageAlignMode, null, -1, -1,
                "PageAlignModeActor", "PageAlignModeUpdater", "ShapeActor", false, false);

        // Uses IDS_ClipArt, not a string named after the command.
        addCommand(tempCommands, "CreateClipartPlaceholder", R.string.IDS_ClipArt, null, -1, R.drawable.sm_createclipartplaceholder,
                "CreateClipartPlaceholderActor", "CreateClipartPlaceholderUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "NarrowSpace", -1, null, -1, -1,
                "HslCmdActor", "NarrowSpaceUpdater", null, false, false);

        addCommand(tempCommands, "PreviewOrderHorizontal", R.string.IDS_PreviewOrderHorizontal, null, -1, R.drawable.sm_previeworderhorizontal,
                "PreviewOrderHorizontalActor", "PreviewOrderHorizontalUpdater", "PreviewPrintActor", false, false);

        addCommand(tempCommands, "SetParaLeftToRight", R.string.IDS_SetParaLeftToRight, null, R.drawable.lg_setparalefttoright, R.drawable.sm_setparalefttoright,
                "SetParaLeftToRightActor", "SetParaLeftToRightUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "WsChangeLayoutButton", -1, null, -1, -1,
                "WsChangeLayoutButtonActor", "WsChangeLayoutButtonUpdater", "LayoutWSActor", false, false);

        addCommand(tempCommands, "CopyPropertyOfShortCut", -1, null, -1, -1,
                "HslCmdActor", "CopyPropertyOfShortCutUpdater", null, false, false);

        addCommand(tempCommands, "Ws_BG_GradientPosSpin", -1, null, -1, -1,
                "Ws_BG_GradientPosSpinActor", "Ws_BG_GradientPosSpinUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "InsertSlideMaster", R.string.IDS_InsertSlideMaster, null, R.drawable.lg_insertslidemaster, R.drawable.sm_insertslidemaster,
                "InsertSlideMasterActor", "InsertSlideMasterUpdater", "MasterActor", false, false);

        // Tagged "List" with a small drawable and no string id.
        addCommand(tempCommands, "TextGlowList", -1, "List", -1, R.drawable.sm_textglowlist,
                "TextGlowListActor", "TextGlowListUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "ColorType_Color", R.string.IDS_ColorType_Color, null, -1, -1,
                "ColorType_ColorActor", "ColorType_ColorUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "TextOutlineColor", R.string.IDS_TextOutlineColor, "ColorButton", R.drawable.lg_textoutlinecolor, R.drawable.sm_textoutlinecolor,
                "TextOutlineColorActor", "TextOutlineColorUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "RemoveSlide", R.string.IDS_RemoveSlide, null, R.drawable.lg_removeslide, R.drawable.sm_removeslide,
                "RemoveSlideActor", "RemoveSlideUpdater", "EditActor", false, false);

        addCommand(tempCommands, "Ws_SetEnglishFont", -1, null, -1, -1,
                "Ws_SetEnglishFontActor", "Ws_SetEnglishFontUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "ObjectAlignMode", R.string.IDS_ObjectAlignMode, null, -1, -1,
                "ObjectAlignModeActor", "ObjectAlignModeUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "InsertRecentShapeGroup", -1, null, -1, -1,
                "InsertRecentShapeGroupActor", "InsertRecentShapeGroupUpdater", "InsertActor", false, false);

        addCommand(tempCommands, "Ws_SetCsFont", -1, null, -1, -1,
                "Ws_SetCsFontActor", "Ws_SetCsFontUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "ToggleSlideArea", R.string.IDS_ToggleSlideArea, null, -1, -1,
                "ToggleSlideAreaActor", "ToggleSlideAreaUpdater", "MasterActor", false, false);

        // Also uses sm_emptybrush, but it is grouped under TableActor, not ShapeActor.
        addCommand(tempCommands, "TableCellMarginNot", R.string.IDS_TableCellMarginNot, null, -1, R.drawable.sm_emptybrush,
                "TableCellMarginNotActor", "TableCellMarginNotUpdater", "TableActor", false, false);

        addCommand(tempCommands, "SetNormalScreen16_9", R.string.IDS_SetNormalScreen16_9, null, -1, R.drawable.sm_setnormalscreen16_9,
                "SetNormalScreen16_9Actor", "SetNormalScreen16_9Updater", "ViewActor", false, false);

        addCommand(tempCommands, "CreateVertBodyPlaceholder", R.string.IDS_CreateVertBodyPlaceholder, null, -1, R.drawable.sm_createvertbodyplaceholder,
                "CreateVertBodyPlaceholderActor", "CreateVertBodyPlaceholderUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "ToggleHandoutGroup", -1, null, -1, -1,
                "ToggleHandoutGroupActor", "ToggleHandoutGroupUpdater", "MasterActor", false, false);

        // Its small drawable is sm_slidedirectionhoriz, the same one SlideDirectionHoriz uses.
        // This entry is not named after that resource.
        addCommand(tempCommands, "PreviewWhatSlide", R.string.IDS_PreviewWhatSlide, null, -1, R.drawable.sm_slidedirectionhoriz,
                "PreviewWhatSlideActor", "PreviewWhatSlideUpdater", "PreviewPrintActor", false, false);

        addCommand(tempCommands, "Ws_BG_GradationStyleRectangular", -1, null, -1, -1,
                "Ws_BG_GradationStyleRectangularActor", "Ws_BG_GradationStyleRectangularUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "KeepMaster", R.string.IDS_KeepMaster, null, R.drawable.lg_keepmaster, R.drawable.sm_keepmaster,
                "KeepMasterActor", "KeepMasterUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "ChangeFontDlg", R.string.IDS_ChangeFontDlg, null, -1, -1,
                "ChangeFontDlgActor", "ChangeFontDlgUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "SlideCountOutline", R.string.IDS_SlideCountOutline, null, -1, R.drawable.sm_slidecountoutline,
                "SlideCountOutlineActor", "SlideCountOutlineUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "SetTextSpacing", -1, null, -1, -1,
                "SetTextSpacingActor", "SetTextSpacingUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "SetHangingPunctuation", -1, null, -1, -1,
                "SetHangingPunctuationActor", "SetHangingPunctuationUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "InsertMasterLayout", R.string.IDS_InsertMasterLayout, null, R.drawable.lg_insertmasterlayout, R.drawable.sm_insertmasterlayout,
                "InsertMasterLayoutActor", "InsertMasterLayoutUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "HideBackground", -1, null, -1, -1,
                "HideBackgroundActor", "HideBackgroundUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "PreviewPrintInk", R.string.IDS_PreviewPrintInk, null, -1, -1,
                "PreviewPrintInkActor", "PreviewPrintInkUpdater", "PreviewPrintActor", false, false);

        addCommand(tempCommands, "SetEastAsianLineBreak", -1, null, -1, -1,
                "SetEastAsianLineBreakActor", "SetEastAsianLineBreakUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "Stamp2List", R.string.IDS_Stamp2List, null, R.drawable.lg_stamp2list, R.drawable.sm_stamp2list,
                "Stamp2ListActor", "Stamp2ListUpdater", "SlideShowActor", false, false);

        addCommand(tempCommands, "ParaIndentGroup_ParaBeforeText", -1, null, -1, -1,
                "ParaIndentGroup_ParaBeforeTextActor", "ParaIndentGroup_ParaBeforeTextUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "InsertWS_BG_ImageBrush", -1, null, -1, -1,
                "InsertWS_BG_ImageBrushActor", "InsertWS_BG_ImageBrushUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "ForcedResizeINcWidth", -1, null, -1, -1,
                "HslCmdActor", "ForcedResizeINcWidthUpdater", null, false, false);

        addCommand(tempCommands, "TogglePageNum", R.string.IDS_TogglePageNum, null, -1, -1,
                "TogglePageNumActor", "TogglePageNumUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "CurvedConnection", R.string.IDS_CurvedConnection, null, -1, -1,
                "CurvedConnectionActor", "CurvedConnectionUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "DownFont", -1, null, -1, -1,
                "HslCmdActor", "DownFontUpdater", null, false, false);

        addCommand(tempCommands, "NoteDirectionGroup", -1, null, -1, -1,
                "NoteDirectionGroupActor", "NoteDirectionGroupUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "StraightConnection", R.string.IDS_StraightConnection, null, -1, -1,
                "StraightConnectionActor", "StraightConnectionUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "PreviewPrintMemo", R.string.IDS_PreviewPrintMemo, null, -1, R.drawable.sm_previewprintmemo,
                "PreviewPrintMemoActor", "PreviewPrintMemoUpdater", "PreviewPrintActor", false, false);

        addCommand(tempCommands, "Ws_BG_GradientAlphaSpin", -1, null, -1, -1,
                "Ws_BG_GradientAlphaSpinActor", "Ws_BG_GradientAlphaSpinUpdater", "BackgroundWSActor", false, false);

        // One of the three HslCmdActor entries with a string id. It has a small drawable but no
        // large one, the same as FontSizeDec.
        addCommand(tempCommands, "FontSizeInc", R.string.IDS_FontSizeInc, null, -1, R.drawable.sm_fontsizeinc,
                "HslCmdActor", "FontSizeIncUpdater", null, false, false);

        addCommand(tempCommands, "ParaIndentGroup_ParaValue", -1, null, -1, -1,
                "ParaIndentGroup_ParaValueActor", "ParaIndentGroup_ParaValueUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "Ws_BG_HatchForegroundAlpha", -1, null, -1, -1,
                "Ws_BG_HatchForegroundAlphaActor", "Ws_BG_HatchForegroundAlphaUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "SetBulletSize", -1, null, -1, -1,
                "SetBulletSizeActor", "SetBulletSizeUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "AddAnimationAppearDlg", -1, null, -1, -1,
                "AddAnimationAppearDlgActor", "AddAnimationAppearDlgUpdater", "SlideShowActor", false, false);

        addCommand(tempCommands, "ToggleNoteGroup", -1, null, -1, -1,
                "ToggleNoteGroupActor", "ToggleNoteGroupUpdater", "MasterActor", false, false);

        // Shares IDS_InsertMasterLayout with InsertMasterLayout but passes -1 for both drawables.
        // Adding icons here would not affect that entry.
        addCommand(tempCommands, "InsertMasterLayoutList", R.string.IDS_InsertMasterLayout, null, -1, -1,
                "InsertMasterLayoutListActor", "InsertMasterLayoutListUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "HandoutDirectionVert", R.string.IDS_HandoutDirectionVert, null, -1, -1,
                "HandoutDirectionVertActor", "HandoutDirectionVertUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "CurrentThemeList", -1, null, -1, -1,
                "CurrentThemeListActor", "CurrentThemeListUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "SetTextkerning", -1, null, -1, -1,
                "SetTextkerningActor", "SetTextkerningUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "InsertAudioDlg", R.string.IDS_InsertAudioDlg, null, R.drawable.lg_insertaudiodlg, R.drawable.sm_insertaudiodlg,
                "InsertAudioDlgActor", "InsertAudioDlgUpdater", "InsertActor", false, false);

        addCommand(tempCommands, "ThemeList", R.string.IDS_ThemeList, null, R.drawable.lg_themelist, R.drawable.sm_themelist,
                "ThemeListActor", "ThemeListUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "AddAnimationExitDlg", -1, null, -1, -1,
                "AddAnimationExitDlgActor", "AddAnimationExitDlgUpdater", "SlideShowActor", false, false);

        addCommand(tempCommands, "TransitionWs", R.string.IDS_TransitionWs, null, R.drawable.lg_transitionws, R.drawable.sm_transitionws,
                "TransitionWsActor", "TransitionWsUpdater", "ViewActor", false, false);

        // The only entry grouped under "ReadOnlyModeActor".
        addCommand(tempCommands, "EditBranonia", -1, null, -1, -1,
                "EditBranoniaActor", "EditBranoniaUpdater", "ReadOnlyModeActor", false, false);

        // Uses lg_exit and sm_exit, not drawables named after the command.
        addCommand(tempCommands, "CloseMaster", R.string.IDS_CloseMaster, null, R.drawable.lg_exit, R.drawable.sm_exit,
                "CloseMasterActor", "CloseMasterUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "Tab", -1, null, -1, -1,
                "HslCmdActor", "TabUpdater", null, false, false);

        addCommand(tempCommands, "Ws_BG_HatchBackgroundColorList", -1, null, -1, -1,
                "Ws_BG_HatchBackgroundColorListActor", "Ws_BG_HatchBackgroundColorListUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "SlideNumDlg", R.string.IDS_SlideNumDlg, null, R.drawable.lg_slidenumdlg, R.drawable.sm_slidenumdlg,
                "SlideNumDlgActor", "SlideNumDlgUpdater", "InsertActor", false, false);

        addCommand(tempCommands, "Ws_BG_GradientAngle", -1, null, -1, -1,
                "Ws_BG_GradientAngleActor", "Ws_BG_GradientAngleUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "Ws_BG_HatchPresetList", -1, null, -1, -1,
                "Ws_BG_HatchPresetListActor", "Ws_BG_HatchPresetListUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "InsertSlideList", -1, "List", -1, -1,
                "InsertSlideListActor", "InsertSlideListUpdater", "InsertActor", false, false);

        addCommand(tempCommands, "TextStyleList", R.string.IDS_TextStyleList, "List", R.drawable.lg_textstylelist, R.drawable.sm_textstylelist,
                "TextStyleListActor", "TextStyleListUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "Ws_BG_TextureAlpha", -1, null, -1, -1,
                "Ws_BG_TextureAlphaActor", "Ws_BG_TextureAlphaUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "BG_ImageEffect", -1, null, -1, -1,
                "BG_ImageEffectActor", "BG_ImageEffectUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "EndMultiSelection", R.string.IDS_EndMultiSelection, null, -1, R.drawable.sm_endmultiselection,
                "EndMultiSelectionActor", "EndMultiSelectionUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "CustomShowDlg", R.string.IDS_CustomShowDlg, null, R.drawable.lg_customshowdlg, R.drawable.sm_customshowdlg,
                "CustomShowDlgActor", "CustomShowDlgUpdater", "SlideShowActor", false, false);

        addCommand(tempCommands, "Ws_BG_SolidBrushColorButton", -1, "ColorButton", -1, -1,
                "Ws_BG_SolidBrushColorButtonActor", "Ws_BG_SolidBrushColorButtonUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "BG_SolidAlphaSlider", -1, null, -1, -1,
                "BG_SolidAlphaSliderActor", "BG_SolidAlphaSliderUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "SetWideScreen", R.string.IDS_SetWideScreen, null, -1, R.drawable.sm_setwidescreen,
                "SetWideScreenActor", "SetWideScreenUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "InsertSlide", R.string.IDS_InsertSlide, null, R.drawable.lg_insertslide, R.drawable.sm_insertslide,
                "InsertSlideActor", "InsertSlideUpdater", "InsertActor", false, false);

        addCommand(tempCommands, "ParaSpacingGroup_Value", -1, null, -1, -1,
                "ParaSpacingGroup_ValueActor", "ParaSpacingGroup_ValueUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "AddText", -1, null, -1, -1,
                "AddTextActor", "AddTextUpdater", "FormatActor", false, false);

        // Unlike the other Create*Placeholder entries, this one has a small drawable but no string
        // id (-1).
        addCommand(tempCommands, "CreateMediaPlaceholder", -1, null, -1, R.drawable.sm_createmediaplaceholder,
                "CreateMediaPlaceholderActor", "CreateMediaPlaceholderUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "Stamp1List", R.string.IDS_Stamp1List, null, R.drawable.lg_stamp1list, R.drawable.sm_stamp1list,
                "Stamp1ListActor", "Stamp1ListUpdater", "SlideShowActor", false, false);

        addCommand(tempCommands, "ForcedResizeIncHehght", -1, null, -1, -1,
                "HslCmdActor", "ForcedResizeIncHehghtUpdater", null, false, false);

        addCommand(tempCommands, "ToggleMasterTitle", R.string.IDS_ToggleMasterTitle, null, -1, -1,
                "ToggleMasterTitleActor", "ToggleMasterTitleUpdater", "MasterActor", false, false);

        // The small drawable is sm_objectpropertydlg, named after a dialog rather than this
        // command.
        addCommand(tempCommands, "ObjectPropertyWs", R.string.IDS_ObjectPropertyWs, null, -1, R.drawable.sm_objectpropertydlg,
                "ObjectPropertyWsActor", "ObjectPropertyWsUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "TextDashStyleList", -1, null, -1, -1,
                "TextDashStyleListActor", "TextDashStyleListUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "TextDirection270", R.string.IDS_TextDirection270, null, -1, R.drawable.sm_textdirection270,
                "TextDirection270Actor", "TextDirection270Updater", "FormatActor", false, false);

        addCommand(tempCommands, "MoveCellBlockDown", -1, null, -1, -1,
                "HslCmdActor", "MoveCellBlockDownUpdater", null, false, false);

        addCommand(tempCommands, "NoteDirectionVert", R.string.IDS_NoteDirectionVert, null, -1, -1,
                "NoteDirectionVertActor", "NoteDirectionVertUpdater", "MasterActor", false, false);

        addCommand(tempCommands, "GotoNext", -1, null, -1, -1,
                "HslCmdActor", "GotoNextUpdater", null, false, false);

        addCommand(tempCommands, "Ws_BG_GradientPresetCombo", -1, null, -1, -1,
                "Ws_BG_GradientPresetComboActor", "Ws_BG_GradientPresetComboUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "RemoveUpDownFont", -1, null, -1, -1,
                "HslCmdActor", "RemoveUpDownFontUpdater", null, false, false);

        addCommand(tempCommands, "InsertLineGroup", -1, null, -1, -1,
                "InsertLineGroupActor", "InsertLineGroupUpdater", "InsertActor", false, false);

        addCommand(tempCommands, "Ws_BG_HatchForegroundColorList", -1, null, -1, -1,
                "Ws_BG_HatchForegroundColorListActor", "Ws_BG_HatchForegroundColorListUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "TransitionPlayButton", -1, null, -1, R.drawable.sm_transitionplaybutton,
                "TransitionPlayButtonActor", "TransitionPlayButtonUpdater", "TransitionWSActor", false, false);

        addCommand(tempCommands, "OutlineMoveDown", R.string.IDS_OutlineMoveDown, null, -1, R.drawable.sm_outlinemovedown,
                "OutlineMoveDownActor", "OutlineMoveDownUpdater", "OutlineActor", false, false);

        addCommand(tempCommands, "Ws_BG_GradientDeleteEndPoint", -1, null, -1, -1,
                "Ws_BG_GradientDeleteEndPointActor", "Ws_BG_GradientDeleteEndPointUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "PreviewScaleToFitPaper", R.string.IDS_PreviewScaleToFitPaper, null, -1, -1,
                "PreviewScaleToFitPaperActor", "PreviewScaleToFitPaperUpdater", "PreviewPrintActor", false, false);

        addCommand(tempCommands, "TextShadowList", -1, null, -1, R.drawable.sm_textshadowlist,
                "TextShadowListActor", "TextShadowListUpdater", "ShapeActor", false, false);

        addCommand(tempCommands, "TableCellMarginNarrow", R.string.IDS_TableCellMarginNarrow, null, -1, R.drawable.sm_tablecellmarginnarrow,
                "TableCellMarginNarrowActor", "TableCellMarginNarrowUpdater", "TableActor", false, false);

        addCommand(tempCommands, "ParaIndentGroup_ParaFirstLine", -1, null, -1, -1,
                "ParaIndentGroup_ParaFirstLineActor", "ParaIndentGroup_ParaFirstLineUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "PreviewPortrait", R.string.IDS_PreviewPortrait, null, -1, -1,
                "PreviewPortraitActor", "PreviewPortraitUpdater", "PreviewPrintActor", false, false);

        addCommand(tempCommands, "FontSizeDec", R.string.IDS_FontSizeDec, null, -1, R.drawable.sm_fontsizedec,
                "HslCmdActor", "FontSizeDecUpdater", null, false, false);

        addCommand(tempCommands, "EditCurrentCell", -1, null, -1, -1,
                "HslCmdActor", "EditCurrentCellUpdater", null, false, false);

        addCommand(tempCommands, "ThemeListGroup", -1, null, -1, -1,
                "ThemeListGroupActor", "ThemeListGroupUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "EditText", R.string.IDS_EditText, null, -1, R.drawable.sm_edittext,
                "EditTextActor", "EditTextUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "SetUnderLineType", -1, null, -1, -1,
                "SetUnderLineTypeActor", "SetUnderLineTypeUpdater", "FormatActor", false, false);

        addCommand(tempCommands, "CollapseAll", R.string.IDS_CollapseAll, null, -1, R.drawable.sm_collapseall,
                "CollapseAllActor", "CollapseAllUpdater", "OutlineActor", false, false);

        addCommand(tempCommands, "ChangeAnimationAppearDlg", -1, null, -1, -1,
                "ChangeAnimationAppearDlgActor", "ChangeAnimationAppearDlgUpdater", "SlideShowActor", false, false);

        addCommand(tempCommands, "Ws_BG_GradientSlider", -1, null, -1, -1,
                "Ws_BG_GradientSliderActor", "Ws_BG_GradientSliderUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "Ws_BG_GradationStyleLinear", -1, null, -1, -1,
                "Ws_BG_GradationStyleLinearActor", "Ws_BG_GradationStyleLinearUpdater", "BackgroundWSActor", false, false);

        addCommand(tempCommands, "PreviewPrintHiddenSlides", R.string.IDS_PreviewPrintHiddenSlides, null, -1, -1,
                "PreviewPrintHiddenSlidesActor", "PreviewPrintHiddenSlidesUpdater", "PreviewPrintActor", false, false);

        addCommand(tempCommands, "InsertVideoFromGallery", -1, null, -1, -1,
                "InsertVideoFromGalleryActor", "InsertVideoFromGalleryUpdater", "InsertActor", false, false);

        addCommand(tempCommands, "InsertSlideCombo", -1, null, -1, -1,
                "InsertSlideComboActor", "InsertSlideComboUpdater", "InsertActor", false, false);

        addCommand(tempCommands, "Expand", R.string.IDS_Expand, null, -1, R.drawable.sm_expand,
                "ExpandActor", "ExpandUpdater", "OutlineActor", false, false);

        addCommand(tempCommands, "TableCellMarginNormal", R.string.IDS_TableCellMarginNormal, null, -1, R.drawable.sm_tablecellmarginnormal,
                "TableCellMarginNormalActor", "TableCellMarginNormalUpdater", "TableActor", false, false);

        addCommand(tempCommands, "ViewOutline", R.string.IDS_ViewOutline, null, R.drawable.lg_viewoutline, R.drawable.sm_viewoutline,
                "ViewOutlineActor", "ViewOutlineUpdater", "ViewActor", false, false);

        addCommand(tempCommands, "RehearsalDlg", -1, null, -1, -1,
                "RehearsalDlgActor", "RehearsalDlgUpdater", "SlideShowActor", false, false);

        // Last entry. Entries added after this call still go into the same Commands object before
        // it is appended below.
        addCommand(tempCommands, "TextEffetGroup", -1, null, -1, -1,
                "TextEffetGroupActor", "TextEffetGroupUpdater", "ShapeActor", false, false);

        // This is the only place the list changes, and it runs after every addCommand call. If any
        // of those calls throws, this line is never reached and the list keeps whatever it held
        // before. Because a fresh Commands is made on each call, running the method twice leaves
        // two separate entries here; nothing in this class checks for or removes an earlier one.
        this.commands.add(tempCommands);
    }
}
