package com.lordedor.office.hshow.editor.hshowlib.command;

import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.office.hshow.editor.hshowlib.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registry of command entries built from the literal table in buildCommands. The class is final
 * and its only constructor is private, so no subclass can exist and only code inside this class
 * can create an instance.
 */
public final class CommandRegistry {
    /**
     * This is a static int, so it starts at 0 and is shared by every instance rather than reset
     * per registry.
     */
    private static int nextCommandId;
    /**
     * Null until code in this class assigns it. The private constructor means nothing outside this
     * class can supply a replacement.
     */
    private static CommandRegistry instance;

    /**
     * Commands are appended in call order, so list position follows the order of the add calls.
     * This field holds the live list, not a copy, so code that reads it sees later additions.
     */
    public ArrayList<Commands> commands = new ArrayList<>();
    /**
     * The list and both maps are public and mutable, so any caller can change them. ArrayList and
     * HashMap take no locks, so filling them on one thread and reading on another needs outside
     * coordination.
     */
    public HashMap<String, Integer> indexByName = new HashMap<>();
    /**
     * Maps an icon key to the int id of the drawable with the same name. Before initIcons runs the
     * map is empty and every get returns null. A caller that unboxes that null into an int throws
     * NullPointerException. HashMap is not synchronized, so filling it while another thread reads
     * needs outside coordination.
     */
    public HashMap<String, Integer> commandIds = new HashMap<>();

    /**
     * Private, so the only way to get an instance is through code in this class.
     */
    private CommandRegistry() {}

    // Fills one Commands set with its command definitions and appends it to the list.
    private void buildCommands() {
        // Every entry below goes into this one set, which joins the commands list only after the
        // last entry. If any addCommand call throws, the half-filled set is dropped and commands
        // stays as it was.
        Commands command = new Commands();
        // Argument order for all 565 entries: name, R.string id or -1, a type string or null, an
        // lg_ drawable id or -1, an sm_ drawable id or -1, the Actor class name, the Updater class
        // name, the group Actor name, then two booleans. The tenth argument is false in every
        // entry; only the last boolean varies. R ids are checked at compile time, so deleting a
        // resource breaks the build. The class names are plain string literals, so renaming an
        // Actor or Updater class leaves these entries on the old name with no compile error.
        addCommand(command, "ZoomInc", R.string.IDS_ZoomInc, null, R.drawable.lg_zoominc, R.drawable.sm_zoominc, "ZoomIncActor", "ZoomIncUpdater", "ViewActor", false, false);
        // VertChartAxis passes -1 for the large icon but a real small one. Each entry sets the two
        // icon sizes independently, and ColumnList and FreeDrawMove do the reverse.
        addCommand(command, "VertChartAxis", R.string.IDS_VertChartAxis, null, -1, R.drawable.sm_vertchartaxis, "VertChartAxisActor", "VertChartAxisUpdater", "ChartActor", false, false);
        addCommand(command, "SelectTable", R.string.IDS_SelectTable, null, R.drawable.lg_selecttable, R.drawable.sm_selecttable, "SelectTableActor", "SelectTableUpdater", "TableActor", false, false);
        addCommand(command, "TableBorder", R.string.IDS_TableBorder, null, R.drawable.lg_tableborder, R.drawable.sm_tableborder, "TableBorderActor", "TableBorderUpdater", "TableActor", false, false);
        // Entries with -1 for the string and both icons carry no resources at all; only their name
        // and the three class-name strings identify them. Most ShapeWSActor entries follow this
        // pattern.
        addCommand(command, "WsTextOutlinePenWidth", -1, null, -1, -1, "WsTextOutlinePenWidthActor", "WsTextOutlinePenWidthUpdater", "ShapeWSActor", false, false);
        // TextColor is one of eight entries with type "ColorButton". The others are
        // WsGrdientBrushColorButton, WsNeonColorButton, FillColor,
        // WsOutlineGrdientBrushColorButton, WsShadowColorButton, OutlineColor and
        // WsDepthColorButton. Matching ...ColorList entries such as TextColorList pass null.
        addCommand(command, "TextColor", R.string.IDS_TextColor, "ColorButton", -1, R.drawable.sm_textcolor, "TextColorActor", "TextColorUpdater", "FormatActor", false, false);
        // The type string "List" is given here and on a number of style and preset pickers, but
        // not on every name ending in List. TextColorList, SymbolBulletList and most Ws...List
        // entries pass null, so each entry states its type explicitly and the name suffix does not
        // predict it.
        addCommand(command, "WordshopStyleList", R.string.IDS_WordshopStyleList, "List", R.drawable.lg_wordshopstylelist, R.drawable.sm_wordshopstylelist, "WordshopStyleListActor", "WordshopStyleListUpdater", "WordshopActor", false, false);
        addCommand(command, "InsertHorizTextBox", R.string.IDS_InsertHorizTextBox, null, R.drawable.lg_inserthoriztextbox, R.drawable.sm_inserthoriztextbox, "InsertHorizTextBoxActor", "InsertHorizTextBoxUpdater", "InsertActor", false, false);
        addCommand(command, "InsertFreeDraw", R.string.IDS_InsertFreeDraw, null, R.drawable.lg_insertfreedraw, R.drawable.sm_insertfreedraw, "InsertFreeDrawActor", "InsertFreeDrawUpdater", "InsertActor", false, false);
        addCommand(command, "HighContrastList", R.string.IDS_HighContrastList, null, -1, -1, "HighContrastListActor", "HighContrastListUpdater", "PictureActor", false, false);
        addCommand(command, "WsObjectGradationSliderDelete", -1, null, -1, -1, "WsObjectGradationSliderDeleteActor", "WsObjectGradationSliderDeleteUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextEffectShadowList", -1, null, -1, -1, "WsTextEffectShadowListActor", "WsTextEffectShadowListUpdater", "ShapeWSActor", false, false);
        // AxisLog and most other axis, data-label, legend and number-format entries name
        // ShapeWSActor as their group. The chart title, legend-side, grid and chart-data entries
        // name ChartActor instead.
        addCommand(command, "AxisLog", -1, null, -1, -1, "AxisLogActor", "AxisLogUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ChartTitleDlg", R.string.IDS_ChartTitleDlg, null, -1, -1, "ChartTitleDlgActor", "ChartTitleDlgUpdater", "ChartActor", false, false);
        addCommand(command, "InsertTextBoxGroup", -1, null, -1, -1, "InsertTextBoxGroupActor", "InsertTextBoxGroupUpdater", "InsertActor", false, false);
        addCommand(command, "InsertSymbolDlg", R.string.IDS_InsertSymbolDlg, null, R.drawable.lg_insertsymboldlg, R.drawable.sm_insertsymboldlg, "InsertSymbolDlgActor", "InsertSymbolDlgUpdater", "InsertActor", false, false);
        addCommand(command, "WsAlignmentBottom", -1, null, -1, R.drawable.sm_alignstylebottom, "WsAlignmentBottomActor", "WsAlignmentBottomUpdater", "ShapeWSActor", false, false);
        addCommand(command, "TablePenWidthStyleList", -1, null, -1, -1, "TablePenWidthStyleListActor", "TablePenWidthStyleListUpdater", "TableActor", false, false);
        addCommand(command, "ZoomCombo", R.string.IDS_ZoomCombo, null, -1, -1, "ZoomComboActor", "ZoomComboUpdater", "ViewActor", false, false);
        addCommand(command, "WsOutlineSolidAlpha", -1, null, -1, -1, "WsOutlineSolidAlphaActor", "WsOutlineSolidAlphaUpdater", "ShapeWSActor", false, false);
        // UsefulSentenceDocTopic and ten other UsefulSentence... entries all name the shared
        // UsefulSentenceActor while each keeps its own Updater. The other ten are DocTitle,
        // CreateDate, DocDesc, CentralWord, LastSaveDate, CreatePeople, LastPrintDate, FileName,
        // FileNamePath and LastSavePeople. Renaming that actor means changing all eleven strings.
        // UsefulSentenceDlg and AddUsefulSentenceDlg use actors of their own.
        addCommand(command, "UsefulSentenceDocTopic", R.string.IDS_UsefulSentenceDocTopic, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceDocTopicUpdater", "InsertActor", false, false);
        addCommand(command, "FormatCurrency", -1, null, -1, -1, "FormatCurrencyActor", "FormatCurrencyUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextEffectShadowCommand", -1, null, -1, -1, "WsTextEffectShadowCommandActor", "WsTextEffectShadowCommandUpdater", "ShapeWSActor", false, false);
        addCommand(command, "SpellingView", -1, null, -1, -1, "SpellingViewActor", "SpellingViewUpdater", "EditActor", false, false);
        addCommand(command, "OrderGroup", -1, null, -1, -1, "OrderGroupActor", "OrderGroupUpdater", "ShapeActor", false, false);
        addCommand(command, "WsTextOutlineGradientLinearDirection", -1, null, -1, -1, "WsTextOutlineGradientLinearDirectionActor", "WsTextOutlineGradientLinearDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextOutlineGradientRadialDirection", -1, null, -1, -1, "WsTextOutlineGradientRadialDirectionActor", "WsTextOutlineGradientRadialDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextFillGradientPresetList", -1, null, -1, -1, "WsTextFillGradientPresetListActor", "WsTextFillGradientPresetListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsAlignmentMid", -1, null, -1, R.drawable.sm_alignstylemiddle, "WsAlignmentMidActor", "WsAlignmentMidUpdater", "ShapeWSActor", false, false);
        // FreeDrawPen reuses the lg_insertfreedraw and sm_insertfreedraw drawables of
        // InsertFreeDraw, so changing those images changes both commands.
        addCommand(command, "FreeDrawPen", R.string.IDS_FreeDrawPen, null, R.drawable.lg_insertfreedraw, R.drawable.sm_insertfreedraw, "FreeDrawPenActor", "FreeDrawPenUpdater", "FreeDrawActor", false, false);
        addCommand(command, "InsertMedia", -1, null, -1, -1, "InsertMediaActor", "InsertMediaUpdater", "InsertActor", false, false);
        addCommand(command, "NumberBulletList", R.string.IDS_NumberBulletList, null, -1, -1, "NumberBulletListActor", "NumberBulletListUpdater", "FormatActor", false, false);
        // NoShapeShadow is one of eleven entries that share sm_emptybrush as their small icon. The
        // others are NoShapeSoftEdge, NoContrast, PictureBorderStyleNone, NoRecolor, NoShapeGlow,
        // NoShapeBevel, NoShapeReflection, EmptyBrush, NoBrightness and NoShape3DRotation.
        // EmptyPen passes -1 in that slot instead.
        addCommand(command, "NoShapeShadow", R.string.IDS_NoShapeShadow, null, -1, R.drawable.sm_emptybrush, "NoShapeShadowActor", "NoShapeShadowUpdater", "ShapeActor", false, false);
        addCommand(command, "AlignVertSpaceEqual", R.string.IDS_AlignVertSpaceEqual, null, -1, R.drawable.sm_alignvertspaceequal, "AlignVertSpaceEqualActor", "AlignVertSpaceEqualUpdater", "ShapeActor", false, false);
        addCommand(command, "ProtectionDocDlg", R.string.IDS_ProtectionDocDlg, null, -1, -1, "ProtectionDocDlgActor", "ProtectionDocDlgUpdater", "ToolActor", false, false);
        addCommand(command, "DeleteValue", R.string.IDS_DeleteValue, null, -1, -1, "DeleteValueActor", "DeleteValueUpdater", "EditActor", false, false);
        // Shares sm_insertpicturedlg with InsertPictureDlg and InsertWSImageBrush. The camera
        // counterparts, WsTextFillImageFromCamera and InsertWSCamera, share sm_camerapicture.
        addCommand(command, "WsTextFillImageFromGallery", -1, null, -1, R.drawable.sm_insertpicturedlg, "WsTextFillImageFromGalleryActor", "WsTextFillImageFromGalleryUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextOutlineColorList", -1, null, -1, -1, "WsTextOutlineColorListActor", "WsTextOutlineColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "NoShapeSoftEdge", R.string.IDS_NoShapeSoftEdge, null, -1, R.drawable.sm_emptybrush, "NoShapeSoftEdgeActor", "NoShapeSoftEdgeUpdater", "ShapeActor", false, false);
        addCommand(command, "RowHeightIncDecDlg", R.string.IDS_RowHeightIncDecDlg, null, -1, -1, "RowHeightIncDecDlgActor", "RowHeightIncDecDlgUpdater", "FormatActor", false, false);
        addCommand(command, "TableSolidPenGroup", -1, null, -1, -1, "TableSolidPenGroupActor", "TableSolidPenGroupUpdater", "TableActor", false, false);
        addCommand(command, "AxisCategoryDistance", -1, null, -1, -1, "AxisCategoryDistanceActor", "AxisCategoryDistanceUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertMemo", R.string.IDS_InsertMemo, null, R.drawable.lg_insertmemo, R.drawable.sm_insertmemo, "InsertMemoActor", "InsertMemoUpdater", "InsertActor", false, false);
        addCommand(command, "AlignBottom", R.string.IDS_AlignBottom, null, -1, R.drawable.sm_alignbottom, "AlignBottomActor", "AlignBottomUpdater", "ShapeActor", false, false);
        addCommand(command, "VertChartAxisTitleDlg", R.string.IDS_VertChartAxisTitleDlg, null, -1, -1, "VertChartAxisTitleDlgActor", "VertChartAxisTitleDlgUpdater", "ChartActor", false, false);
        addCommand(command, "ShapeWSObjectPosition", -1, null, -1, -1, "ShapeWSObjectPositionActor", "ShapeWSObjectPositionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "OpenDlg", R.string.IDS_OpenDlg, null, R.drawable.lg_opendlg, R.drawable.sm_opendlg, "OpenDlgActor", "OpenDlgUpdater", "FileActor", false, false);
        addCommand(command, "WsTextStyleListButton", -1, null, -1, -1, "WsTextStyleListButtonActor", "WsTextStyleListButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "NoneChartLegend", R.string.IDS_NoneChartLegend, null, -1, -1, "NoneChartLegendActor", "NoneChartLegendUpdater", "ChartActor", false, false);
        addCommand(command, "BottomChartLegend", R.string.IDS_BottomChartLegend, null, -1, -1, "BottomChartLegendActor", "BottomChartLegendUpdater", "ChartActor", false, false);
        addCommand(command, "WsTextOutlineGradationSliderDelete", -1, null, -1, -1, "WsTextOutlineGradationSliderDeleteActor", "WsTextOutlineGradationSliderDeleteUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsHatchPresetCombo", -1, null, -1, -1, "WsHatchPresetComboActor", "WsHatchPresetComboUpdater", "ShapeWSActor", false, false);
        // The last boolean is true here and on thirteen other entries: ParaLeft, NextMemo, Redo,
        // Outdent, FreeDrawPrev, Indent, PrevMemo, SymbolBullet, BulletDlg, ParaRight,
        // ParaNumberDlg, Undo and FreeDrawNext. Every other entry passes false. ParaCenter,
        // ParaBoth and ParaDistribution pass false, so the flag is set per command, not per name
        // family.
        addCommand(command, "NumberBullet", R.string.IDS_NumberBullet, null, R.drawable.lg_numberbullet, R.drawable.sm_numberbullet, "NumberBulletActor", "NumberBulletUpdater", "FormatActor", false, true);
        addCommand(command, "PictureBorderStyleList", R.string.IDS_PictureBorderStyleList, "List", R.drawable.lg_pictureborderstylelist, R.drawable.sm_pictureborderstylelist, "PictureBorderStyleListActor", "PictureBorderStyleListUpdater", "PictureActor", false, false);
        addCommand(command, "OriginPicture", R.string.IDS_OriginPicture, null, R.drawable.lg_originpicture, R.drawable.sm_originpicture, "OriginPictureActor", "OriginPictureUpdater", "PictureActor", false, false);
        addCommand(command, "WsTextHatchPresetList", -1, null, -1, -1, "WsTextHatchPresetListActor", "WsTextHatchPresetListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "MoveHeader", R.string.IDS_MoveHeader, null, R.drawable.lg_moveheader, R.drawable.sm_moveheader, "MoveHeaderActor", "MoveHeaderUpdater", "FormatActor", false, false);
        addCommand(command, "AddUsefulSentenceDlg", R.string.IDS_AddUsefulSentenceDlg, null, -1, -1, "AddUsefulSentenceDlgActor", "AddUsefulSentenceDlgUpdater", "InsertActor", false, false);
        addCommand(command, "WsTextEffectReflectionList", -1, null, -1, -1, "WsTextEffectReflectionListActor", "WsTextEffectReflectionListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "RightChartLegend", R.string.IDS_RightChartLegend, null, -1, -1, "RightChartLegendActor", "RightChartLegendUpdater", "ChartActor", false, false);
        addCommand(command, "ShapeGlowList", R.string.IDS_ShapeGlowList, "List", -1, R.drawable.sm_shapeglowlist, "ShapeGlowListActor", "ShapeGlowListUpdater", "ShapeActor", false, false);
        addCommand(command, "WrapTextInShape", -1, null, -1, -1, "WrapTextInShapeActor", "WrapTextInShapeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ZoomDlg", R.string.IDS_ZoomDlg, null, R.drawable.lg_zoomdlg, R.drawable.sm_zoomdlg, "ZoomDlgActor", "ZoomDlgUpdater", "ViewActor", false, false);
        addCommand(command, "ShapeWSPosition", -1, null, -1, -1, "ShapeWSPositionActor", "ShapeWSPositionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "PenWidthStyleList", R.string.IDS_PenWidthStyleList, null, -1, R.drawable.sm_penwidthstylelist, "PenWidthStyleListActor", "PenWidthStyleListUpdater", "ShapeActor", false, false);
        addCommand(command, "WsTextFillTextureList", -1, null, -1, -1, "WsTextFillTextureListActor", "WsTextFillTextureListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "UsefulSentenceDocTitle", R.string.IDS_UsefulSentenceDocTitle, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceDocTitleUpdater", "InsertActor", false, false);
        // FreeDrawClose uses the same lg_exit and sm_exit drawables as Exit.
        addCommand(command, "FreeDrawClose", R.string.IDS_FreeDrawClose, null, R.drawable.lg_exit, R.drawable.sm_exit, "FreeDrawCloseActor", "FreeDrawCloseUpdater", "FreeDrawActor", false, false);
        addCommand(command, "Cut", R.string.IDS_Cut, null, R.drawable.lg_cut, R.drawable.sm_cut, "CutActor", "CutUpdater", "EditActor", false, false);
        addCommand(command, "ShapeStyleCombo", -1, null, -1, -1, "ShapeStyleComboActor", "ShapeStyleComboUpdater", "ShapeActor", false, false);
        addCommand(command, "Zoom100", R.string.IDS_Zoom100, null, R.drawable.lg_zoom100, R.drawable.sm_zoom100, "Zoom100Actor", "Zoom100Updater", "ViewActor", false, false);
        addCommand(command, "NeonColorList", -1, null, -1, -1, "NeonColorListActor", "NeonColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "StrikeOut", R.string.IDS_StrikeOut, null, -1, R.drawable.sm_strikeout, "StrikeOutActor", "StrikeOutUpdater", "FormatActor", false, false);
        addCommand(command, "WsTextEffectNeonCommand", -1, null, -1, -1, "WsTextEffectNeonCommandActor", "WsTextEffectNeonCommandUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ShowMemoContent", R.string.IDS_ShowMemoContent, null, -1, -1, "ShowMemoContentActor", "ShowMemoContentUpdater", "ToolActor", false, false);
        addCommand(command, "CropToShapeGroup", R.string.IDS_CropToShapeGroup, null, -1, R.drawable.sm_croptoshapegroup, "CropToShapeGroupActor", "CropToShapeGroupUpdater", "PictureActor", false, false);
        addCommand(command, "ZoomDec", R.string.IDS_ZoomDec, null, R.drawable.lg_zoomdec, R.drawable.sm_zoomdec, "ZoomDecActor", "ZoomDecUpdater", "ViewActor", false, false);
        addCommand(command, "WsTextSymbolBulletListCombo", -1, null, -1, -1, "WsTextSymbolBulletListComboActor", "WsTextSymbolBulletListComboUpdater", "ShapeWSActor", false, false);
        // ParaLeft, ParaCenter and ParaRight name FormatActor as their group, while ParaBoth,
        // ParaDistribution and ParaDivision name EditActor. The group string is set per entry and
        // does not follow the name prefix.
        addCommand(command, "ParaLeft", R.string.IDS_ParaLeft, null, -1, R.drawable.sm_paraleft, "ParaLeftActor", "ParaLeftUpdater", "FormatActor", false, true);
        addCommand(command, "NoContrast", R.string.IDS_NoContrast, null, -1, R.drawable.sm_emptybrush, "NoContrastActor", "NoContrastUpdater", "PictureActor", false, false);
        // WordshopFontSizeSpin is the only entry with type "Spin". FontSizeSpin and the
        // Margin...Spin entries pass null.
        addCommand(command, "WordshopFontSizeSpin", -1, "Spin", -1, -1, "WordshopFontSizeSpinActor", "WordshopFontSizeSpinUpdater", "WordshopActor", false, false);
        addCommand(command, "PictureCamera", -1, null, -1, -1, "PictureCameraActor", "PictureCameraUpdater", "ShapeWSActor", false, false);
        addCommand(command, "NormalFont", -1, null, -1, -1, "NormalFontActor", "NormalFontUpdater", "EditActor", false, false);
        addCommand(command, "ShapeColorList", -1, null, -1, -1, "ShapeColorListActor", "ShapeColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ShadowColorList", -1, null, -1, -1, "ShadowColorListActor", "ShadowColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsHatchPresetList", -1, null, -1, -1, "WsHatchPresetListActor", "WsHatchPresetListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsGrdientBrushColorButton", -1, "ColorButton", -1, -1, "WsGrdientBrushColorButtonActor", "WsGrdientBrushColorButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "TextureList", -1, null, -1, -1, "TextureListActor", "TextureListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FitTextType", -1, null, -1, -1, "FitTextTypeActor", "FitTextTypeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "NextMemo", R.string.IDS_NextMemo, null, R.drawable.lg_nextmemo, R.drawable.sm_nextmemo, "NextMemoActor", "NextMemoUpdater", "ToolActor", false, true);
        addCommand(command, "DblStrikeOut", R.string.IDS_DblStrikeOut, null, -1, R.drawable.sm_dblstrikeout, "DblStrikeOutActor", "DblStrikeOutUpdater", "FormatActor", false, false);
        addCommand(command, "UsefulSentenceCreateDate", R.string.IDS_UsefulSentenceCreateDate, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceCreateDateUpdater", "InsertActor", false, false);
        addCommand(command, "WsTextDirection", -1, null, -1, -1, "WsTextDirectionActor", "WsTextDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "StyleList", -1, "List", -1, -1, "StyleListActor", "StyleListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsOutlineDashTypeList", -1, null, -1, -1, "WsOutlineDashTypeListActor", "WsOutlineDashTypeListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "VertChartGrid", R.string.IDS_VertChartGrid, null, -1, -1, "VertChartGridActor", "VertChartGridUpdater", "ChartActor", false, false);
        addCommand(command, "ShapeWsResetSize", -1, null, -1, -1, "ShapeWsResetSizeActor", "ShapeWsResetSizeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "Saturation", -1, null, -1, -1, "SaturationActor", "SaturationUpdater", "ShapeWSActor", false, false);
        addCommand(command, "SplitCell", R.string.IDS_SplitCell, null, R.drawable.lg_splitcell, R.drawable.sm_splitcell, "SplitCellActor", "SplitCellUpdater", "TableActor", false, false);
        addCommand(command, "BrightGroup", -1, null, -1, -1, "BrightGroupActor", "BrightGroupUpdater", "PictureActor", false, false);
        addCommand(command, "HyperlinkDlg", R.string.IDS_HyperlinkDlg, null, R.drawable.lg_hyperlinkdlg, R.drawable.sm_hyperlinkdlg, "HyperlinkDlgActor", "HyperlinkDlgUpdater", "InsertActor", false, false);
        addCommand(command, "WsAlignmentTopCentered", -1, null, -1, R.drawable.sm_wsalignmenttopcentered, "WsAlignmentTopCenteredActor", "WsAlignmentTopCenteredUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsFontParaButton", -1, null, -1, -1, "WsFontParaButtonActor", "WsFontParaButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "PictureBorderStyleNone", R.string.IDS_PictureBorderStyleNone, null, -1, R.drawable.sm_emptybrush, "PictureBorderStyleNoneActor", "PictureBorderStyleNoneUpdater", "PictureActor", false, false);
        addCommand(command, "MarginList", R.string.IDS_MarginList, null, -1, -1, "MarginListActor", "MarginListUpdater", "FormatActor", false, false);
        addCommand(command, "VertChartAssistGrid", R.string.IDS_VertChartAssistGrid, null, -1, -1, "VertChartAssistGridActor", "VertChartAssistGridUpdater", "ChartActor", false, false);
        addCommand(command, "OrderFront", R.string.IDS_OrderFront, null, -1, R.drawable.sm_orderfront, "OrderFrontActor", "OrderFrontUpdater", "ShapeActor", false, false);
        addCommand(command, "TogglePageNumber", R.string.IDS_TogglePageNumber, null, R.drawable.lg_togglepagenumber, R.drawable.sm_togglepagenumber, "TogglePageNumberActor", "TogglePageNumberUpdater", "InsertActor", false, false);
        addCommand(command, "WordshopDlg", R.string.IDS_WordshopDlg, null, R.drawable.lg_wordshopdlg, R.drawable.sm_wordshopdlg, "WordshopDlgActor", "WordshopDlgUpdater", "WordshopActor", false, false);
        addCommand(command, "WsTextOutlineGradientPresetCombo", -1, null, -1, -1, "WsTextOutlineGradientPresetComboActor", "WsTextOutlineGradientPresetComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "Rotate90", R.string.IDS_Rotate90, null, R.drawable.lg_rotate90, R.drawable.sm_rotate90, "Rotate90Actor", "Rotate90Updater", "ShapeActor", false, false);
        addCommand(command, "MarginTopSpin", -1, null, -1, -1, "MarginTopSpinActor", "MarginTopSpinUpdater", "ShapeWSActor", false, false);
        addCommand(command, "CropToShapeList", -1, null, -1, -1, "CropToShapeListActor", "CropToShapeListUpdater", "PictureActor", false, false);
        addCommand(command, "WsGradientAngle", -1, null, -1, -1, "WsGradientAngleActor", "WsGradientAngleUpdater", "ShapeWSActor", false, false);
        addCommand(command, "AxisLabels", -1, null, -1, -1, "AxisLabelsActor", "AxisLabelsUpdater", "ShapeWSActor", false, false);
        addCommand(command, "TableDashStyleList", -1, null, -1, -1, "TableDashStyleListActor", "TableDashStyleListUpdater", "TableActor", false, false);
        addCommand(command, "NoRecolor", R.string.IDS_NoRecolor, null, -1, R.drawable.sm_emptybrush, "NoRecolorActor", "NoRecolorUpdater", "PictureActor", false, false);
        addCommand(command, "InsertRowPrev", R.string.IDS_InsertRowPrev, null, -1, R.drawable.sm_insertrowprev, "InsertRowPrevActor", "InsertRowPrevUpdater", "TableActor", false, false);
        addCommand(command, "MarkerType", -1, null, -1, -1, "MarkerTypeActor", "MarkerTypeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "TemplateDlg", R.string.IDS_TemplateDlg, null, -1, R.drawable.sm_templatedlg, "TemplateDlgActor", "TemplateDlgUpdater", "FileActor", false, false);
        addCommand(command, "RecolorGroup", -1, null, -1, -1, "RecolorGroupActor", "RecolorGroupUpdater", "PictureActor", false, false);
        addCommand(command, "TopChartLegend", R.string.IDS_TopChartLegend, null, -1, -1, "TopChartLegendActor", "TopChartLegendUpdater", "ChartActor", false, false);
        addCommand(command, "AlignCenter", R.string.IDS_AlignCenter, null, -1, R.drawable.sm_aligncenter, "AlignCenterActor", "AlignCenterUpdater", "ShapeActor", false, false);
        addCommand(command, "LineSpaceList", R.string.IDS_LineSpaceList, null, R.drawable.lg_linespacelist, R.drawable.sm_linespacelist, "LineSpaceListActor", "LineSpaceListUpdater", "EditActor", false, false);
        addCommand(command, "AxisReverseOrder", -1, null, -1, -1, "AxisReverseOrderActor", "AxisReverseOrderUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextNumberBulletListCombo", -1, null, -1, -1, "WsTextNumberBulletListComboActor", "WsTextNumberBulletListComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "PrintDlg", R.string.IDS_PrintDlg, null, R.drawable.lg_printdlg, R.drawable.sm_printdlg, "PrintDlgActor", "PrintDlgUpdater", "FileActor", false, false);
        // InsertCol and InsertRow name InsertActor, while InsertColNext, InsertColPrev,
        // InsertRowNext and InsertRowPrev name TableActor.
        addCommand(command, "InsertCol", R.string.IDS_InsertCol, null, R.drawable.lg_insertcol, R.drawable.sm_insertcol, "InsertColActor", "InsertColUpdater", "InsertActor", false, false);
        addCommand(command, "AlignHorizSpaceEqual", R.string.IDS_AlignHorizSpaceEqual, null, -1, R.drawable.sm_alignhorizspaceequal, "AlignHorizSpaceEqualActor", "AlignHorizSpaceEqualUpdater", "ShapeActor", false, false);
        addCommand(command, "WsOutlineEndArrowStyleList", -1, null, -1, -1, "WsOutlineEndArrowStyleListActor", "WsOutlineEndArrowStyleListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FitTextTypeNoAutoFit", -1, null, -1, -1, "FitTextTypeNoAutoFitActor", "FitTextTypeNoAutoFitUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ChartColorList", R.string.IDS_ChartColorList, "List", R.drawable.lg_chartcolorlist, R.drawable.sm_chartcolorlist, "ChartColorListActor", "ChartColorListUpdater", "ChartActor", false, false);
        // Type strings for the combo entries differ one by one. FontSizeCombo uses "EditCombo",
        // WordshopFontSizeCombo uses "Combo", FaceNameFontListCombo uses "FontEditCombo",
        // WordshopFontListCombo uses "FontListCombo", and ChartFontListCombo passes null.
        addCommand(command, "FontSizeCombo", R.string.IDS_FontSizeCombo, "EditCombo", -1, -1, "FontSizeComboActor", "FontSizeComboUpdater", "FormatActor", false, false);
        addCommand(command, "New", R.string.IDS_New, null, R.drawable.lg_new, R.drawable.sm_new, "NewActor", "NewUpdater", "FileActor", false, false);
        addCommand(command, "ImageRotateWithShape", -1, null, -1, -1, "ImageRotateWithShapeActor", "ImageRotateWithShapeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ShowMemoGuideline", R.string.IDS_ShowMemoGuideline, null, -1, R.drawable.sm_showmemoguideline, "ShowMemoGuidelineActor", "ShowMemoGuidelineUpdater", "ToolActor", false, false);
        addCommand(command, "WsOutlineGradientRectangularDirection", -1, null, -1, -1, "WsOutlineGradientRectangularDirectionActor", "WsOutlineGradientRectangularDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextHatchForegroundAlpha", -1, null, -1, -1, "WsTextHatchForegroundAlphaActor", "WsTextHatchForegroundAlphaUpdater", "ShapeWSActor", false, false);
        // NumberBulletDlg has no string resource but shares both icons with NumberBullet.
        // SymbolBulletDlg does the same with SymbolBullet, and PictureChange is the third entry
        // that has icons but no string.
        addCommand(command, "NumberBulletDlg", -1, null, R.drawable.lg_numberbullet, R.drawable.sm_numberbullet, "NumberBulletDlgActor", "NumberBulletDlgUpdater", "FormatActor", false, false);
        addCommand(command, "WsTextEffectReflectionCombo", -1, null, -1, -1, "WsTextEffectReflectionComboActor", "WsTextEffectReflectionComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FitTextTypeAutoFit", -1, null, -1, -1, "FitTextTypeAutoFitActor", "FitTextTypeAutoFitUpdater", "ShapeWSActor", false, false);
        addCommand(command, "OrderFirst", R.string.IDS_OrderFirst, null, R.drawable.lg_orderfirst, R.drawable.sm_orderfirst, "OrderFirstActor", "OrderFirstUpdater", "ShapeActor", false, false);
        addCommand(command, "FormatTime", -1, null, -1, -1, "FormatTimeActor", "FormatTimeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ChartTitleView", -1, null, -1, -1, "ChartTitleViewActor", "ChartTitleViewUpdater", "ChartActor", false, false);
        addCommand(command, "WordshopShapeList", R.string.IDS_WordshopShapeList, "List", R.drawable.lg_wordshopshapelist, R.drawable.sm_wordshopshapelist, "WordshopShapeListActor", "WordshopShapeListUpdater", "WordshopActor", false, false);
        addCommand(command, "MoveFooter", R.string.IDS_MoveFooter, null, R.drawable.lg_movefooter, R.drawable.sm_movefooter, "MoveFooterActor", "MoveFooterUpdater", "FormatActor", false, false);
        addCommand(command, "Transformation", -1, null, -1, -1, "TransformationActor", "TransformationUpdater", "ShapeWSActor", false, false);
        addCommand(command, "MarginRightSpin", -1, null, -1, -1, "MarginRightSpinActor", "MarginRightSpinUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ColWidthIncDecDlg", R.string.IDS_ColWidthIncDecDlg, null, -1, -1, "ColWidthIncDecDlgActor", "ColWidthIncDecDlgUpdater", "FormatActor", false, false);
        addCommand(command, "HideRow", R.string.IDS_HideRow, null, R.drawable.lg_hiderow, R.drawable.sm_hiderow, "HideRowActor", "HideRowUpdater", "FormatActor", false, false);
        addCommand(command, "WsTextFillImageFromCamera", -1, null, -1, R.drawable.sm_camerapicture, "WsTextFillImageFromCameraActor", "WsTextFillImageFromCameraUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextFillGradationSliderDelete", -1, null, -1, -1, "WsTextFillGradationSliderDeleteActor", "WsTextFillGradationSliderDeleteUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsPictureBrightnessCombo", -1, null, -1, -1, "WsPictureBrightnessComboActor", "WsPictureBrightnessComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsOutlineBeginArrowStyleList", -1, null, -1, -1, "WsOutlineBeginArrowStyleListActor", "WsOutlineBeginArrowStyleListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsAlignmentBottomCentered", -1, null, -1, R.drawable.sm_wsalignmentbottomcentered, "WsAlignmentBottomCenteredActor", "WsAlignmentBottomCenteredUpdater", "ShapeWSActor", false, false);
        // FontSizeSpin names FormatActor, while FontSizeInc and FontSizeDec name EditActor.
        addCommand(command, "FontSizeSpin", -1, null, -1, -1, "FontSizeSpinActor", "FontSizeSpinUpdater", "FormatActor", false, false);
        addCommand(command, "FreeDrawDetectShapes", R.string.IDS_FreeDrawDetectShapes, null, R.drawable.lg_freedrawdetectshapes, R.drawable.sm_freedrawdetectshapes, "FreeDrawDetectShapesActor", "FreeDrawDetectShapesUpdater", "FreeDrawActor", false, false);
        addCommand(command, "WsObjectBackgroundFill", -1, null, -1, -1, "WsObjectBackgroundFillActor", "WsObjectBackgroundFillUpdater", "ShapeWSActor", false, false);
        addCommand(command, "TextShadow", R.string.IDS_TextShadow, null, -1, R.drawable.sm_textshadow, "TextShadowActor", "TextShadowUpdater", "FormatActor", false, false);
        addCommand(command, "NoneChartTitle", R.string.IDS_NoneChartTitle, null, -1, -1, "NoneChartTitleActor", "NoneChartTitleUpdater", "ChartActor", false, false);
        addCommand(command, "WsTextOutlineGradationSliderAdd", -1, null, -1, -1, "WsTextOutlineGradationSliderAddActor", "WsTextOutlineGradationSliderAddUpdater", "ShapeWSActor", false, false);
        addCommand(command, "EmptyPen", R.string.IDS_EmptyPen, null, -1, -1, "EmptyPenActor", "EmptyPenUpdater", "ShapeActor", false, false);
        addCommand(command, "Landscape", R.string.IDS_Landscape, null, R.drawable.lg_landscape, R.drawable.sm_landscape, "LandscapeActor", "LandscapeUpdater", "ViewActor", false, false);
        addCommand(command, "SelectAllRowCell", R.string.IDS_SelectAllRowCell, null, -1, R.drawable.sm_selectallrowcell, "SelectAllRowCellActor", "SelectAllRowCellUpdater", "TableActor", false, false);
        addCommand(command, "DataLabelPosition", -1, null, -1, -1, "DataLabelPositionActor", "DataLabelPositionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FindDlg", R.string.IDS_FindDlg, null, R.drawable.lg_finddlg, R.drawable.sm_finddlg, "FindDlgActor", "FindDlgUpdater", "EditActor", false, false);
        // Redo and Undo pass -1 for the large icon and use sm_redo and sm_undo. FreeDrawRedo and
        // FreeDrawUndo give large icons and the separate sm_mb_redo and sm_mb_undo small ones.
        addCommand(command, "Redo", R.string.IDS_Redo, null, -1, R.drawable.sm_redo, "RedoActor", "RedoUpdater", "EditActor", false, true);
        addCommand(command, "WsAlignmentDistribution", -1, null, -1, R.drawable.sm_wsalignmentdistribution, "WsAlignmentDistributionActor", "WsAlignmentDistributionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ZoomFit", R.string.IDS_ZoomFit, null, -1, -1, "ZoomFitActor", "ZoomFitUpdater", "ViewActor", false, false);
        // ColumnList gives only a large icon and passes -1 for the small one, the reverse of most
        // entries. FreeDrawMove is the other such case.
        addCommand(command, "ColumnList", R.string.IDS_ColumnList, null, R.drawable.lg_columnlist, -1, "ColumnListActor", "ColumnListUpdater", "FormatActor", false, false);
        addCommand(command, "WsTextHatchPresetCombo", -1, null, -1, -1, "WsTextHatchPresetComboActor", "WsTextHatchPresetComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsEffectSoftEdgeCombo", -1, null, -1, -1, "WsEffectSoftEdgeComboActor", "WsEffectSoftEdgeComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "SpecialPasteDlg", R.string.IDS_SpecialPasteDlg, null, R.drawable.lg_specialpastedlg, R.drawable.sm_specialpastedlg, "SpecialPasteDlgActor", "SpecialPasteDlgUpdater", "EditActor", false, false);
        addCommand(command, "DeleteMemoGroup", -1, null, -1, -1, "DeleteMemoGroupActor", "DeleteMemoGroupUpdater", "ToolActor", false, false);
        addCommand(command, "FontParaDlg", R.string.IDS_FontParaDlg, null, -1, -1, "FontParaDlgActor", "FontParaDlgUpdater", "FormatActor", false, false);
        addCommand(command, "SaveAsPDFDlg", R.string.IDS_SaveAsPDFDlg, null, -1, R.drawable.sm_saveaspdfdlg, "SaveAsPDFDlgActor", "SaveAsPDFDlgUpdater", "FileActor", false, false);
        addCommand(command, "WordshopEditView", -1, null, -1, -1, "WordshopEditViewActor", "WordshopEditViewUpdater", "WordshopActor", false, false);
        addCommand(command, "WsInsertWordshopListButton", -1, null, -1, -1, "WsInsertWordshopListButtonActor", "WsInsertWordshopListButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "HelpDlg", R.string.IDS_HelpDlg, null, R.drawable.lg_helpdlg, R.drawable.sm_helpdlg, "HelpDlgActor", "HelpDlgUpdater", "ToolActor", false, false);
        addCommand(command, "NoShapeGlow", R.string.IDS_NoShapeGlow, null, -1, R.drawable.sm_emptybrush, "NoShapeGlowActor", "NoShapeGlowUpdater", "ShapeActor", false, false);
        addCommand(command, "ChangeChartRowCol", R.string.IDS_ChangeChartRowCol, null, R.drawable.lg_changechartrowcol, R.drawable.sm_changechartrowcol, "ChangeChartRowColActor", "ChangeChartRowColUpdater", "ChartActor", false, false);
        addCommand(command, "ParaBoth", R.string.IDS_ParaBoth, null, -1, R.drawable.sm_paraboth, "ParaBothActor", "ParaBothUpdater", "EditActor", false, false);
        addCommand(command, "DataLabelContains", -1, null, -1, -1, "DataLabelContainsActor", "DataLabelContainsUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextOutlineGradientAngle", -1, null, -1, -1, "WsTextOutlineGradientAngleActor", "WsTextOutlineGradientAngleUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextEffectShadowColorList", -1, null, -1, -1, "WsTextEffectShadowColorListActor", "WsTextEffectShadowColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsHatchForegroundColorList", -1, null, -1, -1, "WsHatchForegroundColorListActor", "WsHatchForegroundColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsNeonColorButton", -1, "ColorButton", -1, -1, "WsNeonColorButtonActor", "WsNeonColorButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ShapeWsOriginalSize", -1, null, -1, -1, "ShapeWsOriginalSizeActor", "ShapeWsOriginalSizeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertRowNext", R.string.IDS_InsertRowNext, null, -1, R.drawable.sm_insertrownext, "InsertRowNextActor", "InsertRowNextUpdater", "TableActor", false, false);
        addCommand(command, "WsAlignmentLeft", -1, null, -1, R.drawable.sm_wsalignmentleft, "WsAlignmentLeftActor", "WsAlignmentLeftUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertColNext", R.string.IDS_InsertColNext, null, -1, R.drawable.sm_insertcolnext, "InsertColNextActor", "InsertColNextUpdater", "TableActor", false, false);
        addCommand(command, "WsOutlinePenCap", -1, null, -1, -1, "WsOutlinePenCapActor", "WsOutlinePenCapUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ShowChartDataLabel", R.string.IDS_ShowChartDataLabel, null, -1, -1, "ShowChartDataLabelActor", "ShowChartDataLabelUpdater", "ChartActor", false, false);
        addCommand(command, "FillColor", R.string.IDS_FillColor, "ColorButton", R.drawable.lg_fillcolor, R.drawable.sm_fillcolor, "FillColorActor", "FillColorUpdater", "ShapeActor", false, false);
        addCommand(command, "ShapeSoftEdgeList", R.string.IDS_ShapeSoftEdgeList, null, -1, R.drawable.sm_shapesoftedgelist, "ShapeSoftEdgeListActor", "ShapeSoftEdgeListUpdater", "ShapeActor", false, false);
        addCommand(command, "WsObjectTextureAlpha", -1, null, -1, -1, "WsObjectTextureAlphaActor", "WsObjectTextureAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(command, "SelectCell", R.string.IDS_SelectCell, null, R.drawable.lg_selectcell, R.drawable.sm_selectcell, "SelectCellActor", "SelectCellUpdater", "TableActor", false, false);
        addCommand(command, "WsTextHatchBackgroundColorList", -1, null, -1, -1, "WsTextHatchBackgroundColorListActor", "WsTextHatchBackgroundColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "DashStyleList", R.string.IDS_DashStyleList, null, -1, R.drawable.sm_dashstylelist, "DashStyleListActor", "DashStyleListUpdater", "ShapeActor", false, false);
        addCommand(command, "ZoomWidth", R.string.IDS_ZoomWidth, null, R.drawable.lg_zoomwidth, R.drawable.sm_zoomwidth, "ZoomWidthActor", "ZoomWidthUpdater", "ViewActor", false, false);
        addCommand(command, "WsOutlineGradationSliderDelete", -1, null, -1, -1, "WsOutlineGradationSliderDeleteActor", "WsOutlineGradationSliderDeleteUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsOutlineGrdientBrushColorButton", -1, "ColorButton", -1, -1, "WsOutlineGrdientBrushColorButtonActor", "WsOutlineGrdientBrushColorButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "HorizChartAssistGrid", R.string.IDS_HorizChartAssistGrid, null, -1, -1, "HorizChartAssistGridActor", "HorizChartAssistGridUpdater", "ChartActor", false, false);
        addCommand(command, "WsOutlineGradientLinearDirection", -1, null, -1, -1, "WsOutlineGradientLinearDirectionActor", "WsOutlineGradientLinearDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "LegendOverlay", -1, null, -1, -1, "LegendOverlayActor", "LegendOverlayUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsAlignment", -1, null, -1, -1, "WsAlignmentActor", "WsAlignmentUpdater", "ShapeWSActor", false, false);
        addCommand(command, "EffectPictureRecolorCombo", -1, null, -1, -1, "EffectPictureRecolorComboActor", "EffectPictureRecolorComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "DateTimeString", R.string.IDS_DateTimeString, null, -1, -1, "DateTimeStringActor", "DateTimeStringUpdater", "InsertActor", false, false);
        // InsertShapeLinear, InsertShapeList, InsertShapeCombo, InsertShapeGroup and
        // InsertExecuteShapeList all name ViewActor. The InsertChart... entries name InsertActor.
        addCommand(command, "InsertShapeLinear", -1, null, -1, -1, "InsertShapeLinearActor", "InsertShapeLinearUpdater", "ViewActor", false, false);
        addCommand(command, "WordshopFontListCombo", -1, "FontListCombo", -1, -1, "WordshopFontListComboActor", "WordshopFontListComboUpdater", "WordshopActor", false, false);
        addCommand(command, "FreeDrawMove", R.string.IDS_FreeDrawMove, null, R.drawable.lg_freedrawmove, -1, "FreeDrawMoveActor", "FreeDrawMoveUpdater", "FreeDrawActor", false, false);
        addCommand(command, "WsPictureStyleButton", -1, null, -1, -1, "WsPictureStyleButtonActor", "WsPictureStyleButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextEffectNeonList", -1, null, -1, -1, "WsTextEffectNeonListActor", "WsTextEffectNeonListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsObjectGradientPresetCombo", -1, null, -1, R.drawable.sm_wsobjectgradientpresetcombo, "WsObjectGradientPresetComboActor", "WsObjectGradientPresetComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FontSizeInc", R.string.IDS_FontSizeInc, null, -1, R.drawable.sm_fontsizeinc, "FontSizeIncActor", "FontSizeIncUpdater", "EditActor", false, false);
        addCommand(command, "FormatText", -1, null, -1, -1, "FormatTextActor", "FormatTextUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FormatCategory", -1, null, -1, -1, "FormatCategoryActor", "FormatCategoryUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertRowColGroup", -1, null, -1, -1, "InsertRowColGroupActor", "InsertRowColGroupUpdater", "TableActor", false, false);
        addCommand(command, "ShapeSoftEdgeGroup", -1, null, -1, -1, "ShapeSoftEdgeGroupActor", "ShapeSoftEdgeGroupUpdater", "ShapeActor", false, false);
        addCommand(command, "TablePenWidthStyleGroup", -1, null, -1, -1, "TablePenWidthStyleGroupActor", "TablePenWidthStyleGroupUpdater", "TableActor", false, false);
        addCommand(command, "RecolorDefaultList", R.string.IDS_RecolorDefaultList, null, -1, -1, "RecolorDefaultListActor", "RecolorDefaultListUpdater", "PictureActor", false, false);
        addCommand(command, "InsertShapeList", R.string.IDS_InsertShapeList, null, R.drawable.lg_insertshapelist, R.drawable.sm_insertshapelist, "InsertShapeListActor", "InsertShapeListUpdater", "ViewActor", false, false);
        addCommand(command, "WsTextOutlineGradationSlider", -1, null, -1, -1, "WsTextOutlineGradationSliderActor", "WsTextOutlineGradationSliderUpdater", "ShapeWSActor", false, false);
        addCommand(command, "SymbolBulletDlg", -1, null, R.drawable.lg_symbolbullet, R.drawable.sm_symbolbullet, "SymbolBulletDlgActor", "SymbolBulletDlgUpdater", "FormatActor", false, false);
        addCommand(command, "InsertVertTextBox", R.string.IDS_InsertVertTextBox, null, -1, R.drawable.sm_insertverttextbox, "InsertVertTextBoxActor", "InsertVertTextBoxUpdater", "InsertActor", false, false);
        addCommand(command, "ToggleShapeGuideline", R.string.IDS_ToggleShapeGuideline, null, -1, -1, "ToggleShapeGuidelineActor", "ToggleShapeGuidelineUpdater", "ViewActor", false, false);
        addCommand(command, "Delete", R.string.IDS_Delete, null, -1, -1, "DeleteActor", "DeleteUpdater", "EditActor", false, false);
        addCommand(command, "WsShadowColorButton", -1, "ColorButton", -1, -1, "WsShadowColorButtonActor", "WsShadowColorButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "AxisAutoAdornment", -1, null, -1, -1, "AxisAutoAdornmentActor", "AxisAutoAdornmentUpdater", "ShapeWSActor", false, false);
        addCommand(command, "UsefulSentenceDocDesc", R.string.IDS_UsefulSentenceDocDesc, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceDocDescUpdater", "InsertActor", false, false);
        addCommand(command, "ShapeStyleList", R.string.IDS_ShapeStyleList, "List", R.drawable.lg_shapestylelist, R.drawable.sm_shapestylelist, "ShapeStyleListActor", "ShapeStyleListUpdater", "ShapeActor", false, false);
        addCommand(command, "ColWidthDlg", R.string.IDS_ColWidthDlg, null, R.drawable.lg_colwidthdlg, R.drawable.sm_colwidthdlg, "ColWidthDlgActor", "ColWidthDlgUpdater", "FormatActor", false, false);
        addCommand(command, "WsObjectGradationSlider", -1, null, -1, -1, "WsObjectGradationSliderActor", "WsObjectGradationSliderUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsHatchBackgroundAlpha", -1, null, -1, -1, "WsHatchBackgroundAlphaActor", "WsHatchBackgroundAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FontDlg", R.string.IDS_FontDlg, null, R.drawable.lg_fontdlg, R.drawable.sm_fontdlg, "FontDlgActor", "FontDlgUpdater", "FormatActor", false, false);
        addCommand(command, "ObjectPropertyDlg", R.string.IDS_ObjectPropertyDlg, null, -1, R.drawable.sm_objectpropertydlg, "ObjectPropertyDlgActor", "ObjectPropertyDlgUpdater", "FormatActor", false, false);
        addCommand(command, "WordshopStyleCombo", -1, null, -1, -1, "WordshopStyleComboActor", "WordshopStyleComboUpdater", "WordshopActor", false, false);
        addCommand(command, "ToggleGrid", R.string.IDS_ToggleGrid, null, -1, R.drawable.sm_togglegrid, "ToggleGridActor", "ToggleGridUpdater", "ViewActor", false, false);
        addCommand(command, "ToHanjaDlg", R.string.IDS_ToHanjaDlg, null, R.drawable.lg_tohanjadlg, R.drawable.sm_tohanjadlg, "ToHanjaDlgActor", "ToHanjaDlgUpdater", "InsertActor", false, false);
        addCommand(command, "SaveDlg", R.string.IDS_SaveDlg, null, R.drawable.lg_savedlg, R.drawable.sm_savedlg, "SaveDlgActor", "SaveDlgUpdater", "FileActor", false, false);
        addCommand(command, "PictureBorderStyleGroup", -1, null, -1, -1, "PictureBorderStyleGroupActor", "PictureBorderStyleGroupUpdater", "PictureActor", false, false);
        addCommand(command, "WsTextOutlineGradientPresetList", -1, null, -1, -1, "WsTextOutlineGradientPresetListActor", "WsTextOutlineGradientPresetListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "Italic", R.string.IDS_Italic, null, -1, R.drawable.sm_italic, "ItalicActor", "ItalicUpdater", "FormatActor", false, false);
        addCommand(command, "NoShapeBevel", R.string.IDS_NoShapeBevel, null, -1, R.drawable.sm_emptybrush, "NoShapeBevelActor", "NoShapeBevelUpdater", "ShapeActor", false, false);
        addCommand(command, "FormatDataPie", -1, null, -1, -1, "FormatDataPieActor", "FormatDataPieUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsHatchBackgroundColorList", -1, null, -1, -1, "WsHatchBackgroundColorListActor", "WsHatchBackgroundColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ArtEffectCombo", -1, null, -1, -1, "ArtEffectComboActor", "ArtEffectComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "RemoveDlg", R.string.IDS_RemoveDlg, null, -1, -1, "RemoveDlgActor", "RemoveDlgUpdater", "EditActor", false, false);
        addCommand(command, "HeaderList", R.string.IDS_HeaderList, null, R.drawable.lg_headerlist, R.drawable.sm_headerlist, "HeaderListActor", "HeaderListUpdater", "FormatActor", false, false);
        addCommand(command, "FormatDataBubble", -1, null, -1, -1, "FormatDataBubbleActor", "FormatDataBubbleUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ChartDataDlg", R.string.IDS_ChartDataDlg, null, R.drawable.lg_chartdatadlg, R.drawable.sm_chartdatadlg, "ChartDataDlgActor", "ChartDataDlgUpdater", "ChartActor", false, false);
        addCommand(command, "RemoveHyperlink", R.string.IDS_RemoveHyperlink, null, -1, R.drawable.sm_removehyperlink, "RemoveHyperlinkActor", "RemoveHyperlinkUpdater", "InsertActor", false, false);
        addCommand(command, "SolidBrushList", -1, null, -1, -1, "SolidBrushListActor", "SolidBrushListUpdater", "ShapeActor", false, false);
        addCommand(command, "CloseDocument", R.string.IDS_CloseDocument, null, -1, -1, "CloseDocumentActor", "CloseDocumentUpdater", "FileActor", false, false);
        addCommand(command, "PrestList", -1, null, -1, -1, "PrestListActor", "PrestListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "NoShapeReflection", R.string.IDS_NoShapeReflection, null, -1, R.drawable.sm_emptybrush, "NoShapeReflectionActor", "NoShapeReflectionUpdater", "ShapeActor", false, false);
        addCommand(command, "InsertWSCamera", -1, null, -1, R.drawable.sm_camerapicture, "InsertWSCameraActor", "InsertWSCameraUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ToggleGuideline", R.string.IDS_ToggleGuideline, null, -1, -1, "ToggleGuidelineActor", "ToggleGuidelineUpdater", "ViewActor", false, false);
        addCommand(command, "TableOptionHeaderCol", R.string.IDS_TableOptionHeaderCol, null, -1, -1, "TableOptionHeaderColActor", "TableOptionHeaderColUpdater", "TableActor", false, false);
        addCommand(command, "WsTextFillImageAlpha", -1, null, -1, -1, "WsTextFillImageAlphaActor", "WsTextFillImageAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(command, "DeleteAll", R.string.IDS_DeleteAll, null, -1, -1, "DeleteAllActor", "DeleteAllUpdater", "EditActor", false, false);
        addCommand(command, "WordshopFontSizeCombo", -1, "Combo", -1, -1, "WordshopFontSizeComboActor", "WordshopFontSizeComboUpdater", "WordshopActor", false, false);
        addCommand(command, "ShapeBevelList", R.string.IDS_ShapeBevelList, null, -1, R.drawable.sm_shapebevellist, "ShapeBevelListActor", "ShapeBevelListUpdater", "ShapeActor", false, false);
        addCommand(command, "WsObjectSolidAlpha", -1, null, -1, -1, "WsObjectSolidAlphaActor", "WsObjectSolidAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(command, "Subscript", R.string.IDS_Subscript, null, -1, R.drawable.sm_subscript, "SubscriptActor", "SubscriptUpdater", "EditActor", false, false);
        addCommand(command, "Preview", R.string.IDS_Preview, null, R.drawable.lg_preview, R.drawable.sm_preview, "PreviewActor", "PreviewUpdater", "FileActor", false, false);
        addCommand(command, "WsEffectNeonCombo", -1, null, -1, -1, "WsEffectNeonComboActor", "WsEffectNeonComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "AlignCellHorizSpaceEqual", R.string.IDS_AlignCellHorizSpaceEqual, null, R.drawable.lg_aligncellhorizspaceequal, R.drawable.sm_aligncellhorizspaceequal, "AlignCellHorizSpaceEqualActor", "AlignCellHorizSpaceEqualUpdater", "TableActor", false, false);
        addCommand(command, "WsEffectRotationCombo", -1, null, -1, -1, "WsEffectRotationComboActor", "WsEffectRotationComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsObjectNoOutline", -1, null, -1, -1, "WsObjectNoOutlineActor", "WsObjectNoOutlineUpdater", "ShapeWSActor", false, false);
        addCommand(command, "AxisDisplayUnit", -1, null, -1, -1, "AxisDisplayUnitActor", "AxisDisplayUnitUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextOutlinePenJoin", -1, null, -1, -1, "WsTextOutlinePenJoinActor", "WsTextOutlinePenJoinUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsInsertShapeListButton", -1, null, -1, -1, "WsInsertShapeListButtonActor", "WsInsertShapeListButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextFillGradientAngle", -1, null, -1, -1, "WsTextFillGradientAngleActor", "WsTextFillGradientAngleUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ImageEffect", -1, null, -1, -1, "ImageEffectActor", "ImageEffectUpdater", "ShapeWSActor", false, false);
        addCommand(command, "OutlineColorList", -1, null, -1, -1, "OutlineColorListActor", "OutlineColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WSObjectTransformation", -1, null, -1, -1, "WSObjectTransformationActor", "WSObjectTransformationUpdater", "ShapeWSActor", false, false);
        addCommand(command, "DepthColorList", -1, null, -1, -1, "DepthColorListActor", "DepthColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "PictureGlowList", -1, "List", -1, -1, "PictureGlowListActor", "PictureGlowListUpdater", "PictureActor", false, false);
        addCommand(command, "FormatNumber", -1, null, -1, -1, "FormatNumberActor", "FormatNumberUpdater", "ShapeWSActor", false, false);
        // InsertWordshopDlg takes sm_insertwordshoplist as its small icon, the same drawable
        // InsertWordshopList uses.
        addCommand(command, "InsertWordshopDlg", R.string.IDS_InsertWordshopDlg, null, -1, R.drawable.sm_insertwordshoplist, "InsertWordshopDlgActor", "InsertWordshopDlgUpdater", "InsertActor", false, false);
        addCommand(command, "DarknessList", -1, null, -1, -1, "DarknessListActor", "DarknessListUpdater", "PictureActor", false, false);
        addCommand(command, "SelectAllCell", R.string.IDS_SelectAllCell, null, -1, R.drawable.sm_selectallcell, "SelectAllCellActor", "SelectAllCellUpdater", "TableActor", false, false);
        addCommand(command, "MarginBottomSpin", -1, null, -1, -1, "MarginBottomSpinActor", "MarginBottomSpinUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsEffectReflectionCommand", -1, null, -1, -1, "WsEffectReflectionCommandActor", "WsEffectReflectionCommandUpdater", "ShapeWSActor", false, false);
        addCommand(command, "HeaderFooterDlg", R.string.IDS_HeaderFooterDlg, null, R.drawable.lg_headerfooterdlg, R.drawable.sm_headerfooterdlg, "HeaderFooterDlgActor", "HeaderFooterDlgUpdater", "InsertActor", false, false);
        addCommand(command, "PresetList", -1, null, -1, -1, "PresetListActor", "PresetListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "RemoveCol", R.string.IDS_RemoveCol, null, R.drawable.lg_removecol, R.drawable.sm_removecol, "RemoveColActor", "RemoveColUpdater", "TableActor", false, false);
        addCommand(command, "EmptyBrush", R.string.IDS_EmptyBrush, null, -1, R.drawable.sm_emptybrush, "EmptyBrushActor", "EmptyBrushUpdater", "ShapeActor", false, false);
        addCommand(command, "AlignCellVertSpaceEqual", R.string.IDS_AlignCellVertSpaceEqual, null, R.drawable.lg_aligncellvertspaceequal, R.drawable.sm_aligncellvertspaceequal, "AlignCellVertSpaceEqualActor", "AlignCellVertSpaceEqualUpdater", "TableActor", false, false);
        addCommand(command, "NeonPresetList", -1, "List", -1, -1, "NeonPresetListActor", "NeonPresetListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "IntersectSelection", R.string.IDS_IntersectSelection, null, R.drawable.lg_intersectselection, R.drawable.sm_intersectselection, "IntersectSelectionActor", "IntersectSelectionUpdater", "EditActor", false, false);
        addCommand(command, "WsAlignmentRight", -1, null, -1, R.drawable.sm_wsalignmentright, "WsAlignmentRightActor", "WsAlignmentRightUpdater", "ShapeWSActor", false, false);
        addCommand(command, "Outdent", R.string.IDS_Outdent, null, R.drawable.lg_outdent, R.drawable.sm_outdent, "OutdentActor", "OutdentUpdater", "FormatActor", false, true);
        addCommand(command, "AlignMiddle", R.string.IDS_AlignMiddle, null, -1, R.drawable.sm_alignmiddle, "AlignMiddleActor", "AlignMiddleUpdater", "ShapeActor", false, false);
        addCommand(command, "WsFontCharButton", -1, null, -1, -1, "WsFontCharButtonActor", "WsFontCharButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "PictureBulletList", -1, null, -1, -1, "PictureBulletListActor", "PictureBulletListUpdater", "FormatActor", false, false);
        addCommand(command, "TableOptionHeaderRow", R.string.IDS_TableOptionHeaderRow, null, -1, -1, "TableOptionHeaderRowActor", "TableOptionHeaderRowUpdater", "TableActor", false, false);
        addCommand(command, "Crop", R.string.IDS_Crop, null, R.drawable.lg_crop, R.drawable.sm_crop, "CropActor", "CropUpdater", "PictureActor", false, false);
        addCommand(command, "InsertWordshopGroup", -1, null, -1, -1, "InsertWordshopGroupActor", "InsertWordshopGroupUpdater", "InsertActor", false, false);
        addCommand(command, "UsefulSentenceCentralWord", R.string.IDS_UsefulSentenceCentralWord, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceCentralWordUpdater", "InsertActor", false, false);
        addCommand(command, "EffectPictureRecolorList", -1, null, -1, -1, "EffectPictureRecolorListActor", "EffectPictureRecolorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "OrderLast", R.string.IDS_OrderLast, null, R.drawable.lg_orderlast, R.drawable.sm_orderlast, "OrderLastActor", "OrderLastUpdater", "ShapeActor", false, false);
        addCommand(command, "SelectAll", R.string.IDS_SelectAll, null, R.drawable.lg_selectall, R.drawable.sm_selectall, "SelectAllActor", "SelectAllUpdater", "EditActor", false, false);
        addCommand(command, "FreeDrawRedo", R.string.IDS_FreeDrawRedo, null, R.drawable.lg_freedrawredo, R.drawable.sm_mb_redo, "FreeDrawRedoActor", "FreeDrawRedoUpdater", "FreeDrawActor", false, false);
        addCommand(command, "TableOptionLineCol", R.string.IDS_TableOptionLineCol, null, -1, -1, "TableOptionLineColActor", "TableOptionLineColUpdater", "TableActor", false, false);
        addCommand(command, "OutlineColor", R.string.IDS_OutlineColor, "ColorButton", R.drawable.lg_outlinecolor, R.drawable.sm_outlinecolor, "OutlineColorActor", "OutlineColorUpdater", "ShapeActor", false, false);
        addCommand(command, "Ungroup", R.string.IDS_Ungroup, null, -1, R.drawable.sm_ungroup, "UngroupActor", "UngroupUpdater", "ShapeActor", false, false);
        addCommand(command, "ParaCenter", R.string.IDS_ParaCenter, null, -1, R.drawable.sm_paracenter, "ParaCenterActor", "ParaCenterUpdater", "FormatActor", false, false);
        addCommand(command, "FormatDataBar", -1, null, -1, -1, "FormatDataBarActor", "FormatDataBarUpdater", "ShapeWSActor", false, false);
        addCommand(command, "UsefulSentenceLastSaveDate", R.string.IDS_UsefulSentenceLastSaveDate, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceLastSaveDateUpdater", "InsertActor", false, false);
        addCommand(command, "AxisPositionTickMarks", -1, null, -1, -1, "AxisPositionTickMarksActor", "AxisPositionTickMarksUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ShareText", R.string.IDS_ShareText, null, -1, R.drawable.sm_sharetext, "ShareTextActor", "ShareTextUpdater", "ViewActor", false, false);
        addCommand(command, "EditMemo", R.string.IDS_EditMemo, null, -1, R.drawable.sm_editmemo, "EditMemoActor", "EditMemoUpdater", "ToolActor", false, false);
        addCommand(command, "PageNumberList", R.string.IDS_PageNumberList, null, -1, -1, "PageNumberListActor", "PageNumberListUpdater", "FormatActor", false, false);
        addCommand(command, "GradationBrushList", R.string.IDS_GradationBrushList, "List", -1, -1, "GradationBrushListActor", "GradationBrushListUpdater", "ShapeActor", false, false);
        addCommand(command, "WsObjectGradientLinearDirection", -1, null, -1, -1, "WsObjectGradientLinearDirectionActor", "WsObjectGradientLinearDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextOutlineSolidAlpha", -1, null, -1, -1, "WsTextOutlineSolidAlphaActor", "WsTextOutlineSolidAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsOutlineGradientRadialDirection", -1, null, -1, -1, "WsOutlineGradientRadialDirectionActor", "WsOutlineGradientRadialDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsNoImageEffect", -1, null, -1, -1, "WsNoImageEffectActor", "WsNoImageEffectUpdater", "ShapeWSActor", false, false);
        addCommand(command, "VertChartAxisTitleView", -1, null, -1, -1, "VertChartAxisTitleViewActor", "VertChartAxisTitleViewUpdater", "ChartActor", false, false);
        addCommand(command, "ChartIndex", -1, null, -1, -1, "ChartIndexActor", "ChartIndexUpdater", "ShapeWSActor", false, false);
        addCommand(command, "TextColorList", -1, null, -1, -1, "TextColorListActor", "TextColorListUpdater", "FormatActor", false, false);
        addCommand(command, "GridGuidelineDlg", R.string.IDS_GridGuidelineDlg, null, -1, -1, "GridGuidelineDlgActor", "GridGuidelineDlgUpdater", "ViewActor", false, false);
        addCommand(command, "UsefulSentenceCreatePeople", R.string.IDS_UsefulSentenceCreatePeople, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceCreatePeopleUpdater", "InsertActor", false, false);
        addCommand(command, "AlignTop", R.string.IDS_AlignTop, null, -1, R.drawable.sm_aligntop, "AlignTopActor", "AlignTopUpdater", "ShapeActor", false, false);
        addCommand(command, "WsTextHatchForegroundColorList", -1, null, -1, -1, "WsTextHatchForegroundColorListActor", "WsTextHatchForegroundColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "TableOptionLineRow", R.string.IDS_TableOptionLineRow, null, -1, -1, "TableOptionLineRowActor", "TableOptionLineRowUpdater", "TableActor", false, false);
        addCommand(command, "GradationBrushGroup", -1, null, -1, -1, "GradationBrushGroupActor", "GradationBrushGroupUpdater", "ShapeActor", false, false);
        addCommand(command, "Underline", R.string.IDS_Underline, null, -1, R.drawable.sm_underline, "UnderlineActor", "UnderlineUpdater", "FormatActor", false, false);
        // WordshopFontBold and WordshopFontItalic are the only entries with type "Button". Bold
        // and Italic pass null.
        addCommand(command, "WordshopFontBold", -1, "Button", -1, -1, "WordshopFontBoldActor", "WordshopFontBoldUpdater", "WordshopActor", false, false);
        addCommand(command, "WsOutlineGradationSlider", -1, null, -1, -1, "WsOutlineGradationSliderActor", "WsOutlineGradationSliderUpdater", "ShapeWSActor", false, false);
        addCommand(command, "AboutDlg", R.string.IDS_AboutDlg, null, -1, -1, "AboutDlgActor", "AboutDlgUpdater", "ToolActor", false, false);
        addCommand(command, "ShapeWSFit", -1, null, -1, -1, "ShapeWSFitActor", "ShapeWSFitUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ContrastGroup", -1, null, -1, -1, "ContrastGroupActor", "ContrastGroupUpdater", "PictureActor", false, false);
        addCommand(command, "HorizChartAxisTitle", R.string.IDS_HorizChartAxisTitle, null, -1, R.drawable.sm_horizchartaxistitle, "HorizChartAxisTitleActor", "HorizChartAxisTitleUpdater", "ChartActor", false, false);
        addCommand(command, "ToggleBalloonTip", R.string.IDS_ToggleBalloonTip, null, -1, -1, "ToggleBalloonTipActor", "ToggleBalloonTipUpdater", "ViewActor", false, false);
        addCommand(command, "SelectAllColCell", R.string.IDS_SelectAllColCell, null, -1, R.drawable.sm_selectallcolcell, "SelectAllColCellActor", "SelectAllColCellUpdater", "TableActor", false, false);
        addCommand(command, "WsOutlineEndArrowSizeList", -1, null, -1, -1, "WsOutlineEndArrowSizeListActor", "WsOutlineEndArrowSizeListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "PasteProperty", R.string.IDS_PasteProperty, null, R.drawable.lg_pasteproperty, R.drawable.sm_pasteproperty, "PastePropertyActor", "PastePropertyUpdater", "EditActor", false, false);
        addCommand(command, "TableBorderList", R.string.IDS_TableBorderList, "List", -1, -1, "TableBorderListActor", "TableBorderListUpdater", "TableActor", false, false);
        addCommand(command, "UnderlineList", -1, null, -1, -1, "UnderlineListActor", "UnderlineListUpdater", "EditActor", false, false);
        addCommand(command, "MergeCell", R.string.IDS_MergeCell, null, R.drawable.lg_mergecell, R.drawable.sm_mergecell, "MergeCellActor", "MergeCellUpdater", "TableActor", false, false);
        addCommand(command, "FreeDrawPrev", R.string.IDS_FreeDrawPrev, null, R.drawable.lg_freedrawprev, R.drawable.sm_freedrawprev, "FreeDrawPrevActor", "FreeDrawPrevUpdater", "FreeDrawActor", false, true);
        addCommand(command, "DocInfoDlg", R.string.IDS_DocInfoDlg, null, R.drawable.lg_docinfodlg, R.drawable.sm_docinfodlg, "DocInfoDlgActor", "DocInfoDlgUpdater", "FileActor", false, false);
        addCommand(command, "WsAlignmentMidCentered", -1, null, -1, R.drawable.sm_wsalignmentmidcentered, "WsAlignmentMidCenteredActor", "WsAlignmentMidCenteredUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsEffectNeonSize", -1, null, -1, -1, "WsEffectNeonSizeActor", "WsEffectNeonSizeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WordshopFontItalic", -1, "Button", -1, -1, "WordshopFontItalicActor", "WordshopFontItalicUpdater", "WordshopActor", false, false);
        addCommand(command, "WsPictureContrastCombo", -1, null, -1, -1, "WsPictureContrastComboActor", "WsPictureContrastComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "AlignCellGroup", -1, null, -1, -1, "AlignCellGroupActor", "AlignCellGroupUpdater", "TableActor", false, false);
        addCommand(command, "TableSolidPenList", -1, null, -1, -1, "TableSolidPenListActor", "TableSolidPenListUpdater", "TableActor", false, false);
        addCommand(command, "WsObjectGradientRadialDirection", -1, null, -1, -1, "WsObjectGradientRadialDirectionActor", "WsObjectGradientRadialDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsObjectGradientRectangularDirection", -1, null, -1, -1, "WsObjectGradientRectangularDirectionActor", "WsObjectGradientRectangularDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "Indent", R.string.IDS_Indent, null, R.drawable.lg_indent, R.drawable.sm_indent, "IndentActor", "IndentUpdater", "FormatActor", false, true);
        addCommand(command, "ParaDivision", R.string.IDS_ParaDivision, null, -1, -1, "ParaDivisionActor", "ParaDivisionUpdater", "EditActor", false, false);
        addCommand(command, "InsertWordshopList", R.string.IDS_InsertWordshopList, "List", R.drawable.lg_insertwordshoplist, R.drawable.sm_insertwordshoplist, "InsertWordshopListActor", "InsertWordshopListUpdater", "InsertActor", false, false);
        addCommand(command, "InsertTableDlg", R.string.IDS_InsertTableDlg, null, R.drawable.lg_inserttabledlg, R.drawable.sm_inserttabledlg, "InsertTableDlgActor", "InsertTableDlgUpdater", "InsertActor", false, false);
        addCommand(command, "HorizChartAxisTitleView", -1, null, -1, -1, "HorizChartAxisTitleViewActor", "HorizChartAxisTitleViewUpdater", "ChartActor", false, false);
        addCommand(command, "WsTextOutlineGradientRectangularDirection", -1, null, -1, -1, "WsTextOutlineGradientRectangularDirectionActor", "WsTextOutlineGradientRectangularDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextFillGradationSlider", -1, null, -1, -1, "WsTextFillGradationSliderActor", "WsTextFillGradationSliderUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextFillSolidAlpha", -1, null, -1, -1, "WsTextFillSolidAlphaActor", "WsTextFillSolidAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(command, "NoneChartDataLabel", R.string.IDS_NoneChartDataLabel, null, -1, -1, "NoneChartDataLabelActor", "NoneChartDataLabelUpdater", "ChartActor", false, false);
        addCommand(command, "RecentOpenDlg", R.string.IDS_RecentOpenDlg, null, -1, -1, "RecentOpenDlgActor", "RecentOpenDlgUpdater", "FileActor", false, false);
        addCommand(command, "ArrowStyleList", R.string.IDS_ArrowStyleList, null, -1, R.drawable.sm_arrowstylelist, "ArrowStyleListActor", "ArrowStyleListUpdater", "ShapeActor", false, false);
        addCommand(command, "InsertChartGroup", -1, null, -1, -1, "InsertChartGroupActor", "InsertChartGroupUpdater", "InsertActor", false, false);
        addCommand(command, "WsDepthSize", -1, null, -1, -1, "WsDepthSizeActor", "WsDepthSizeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "HorizChartAxis", R.string.IDS_HorizChartAxis, null, -1, R.drawable.sm_horizchartaxis, "HorizChartAxisActor", "HorizChartAxisUpdater", "ChartActor", false, false);
        addCommand(command, "WsGradientPresetList", -1, null, -1, -1, "WsGradientPresetListActor", "WsGradientPresetListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "AlignRight", R.string.IDS_AlignRight, null, -1, R.drawable.sm_alignright, "AlignRightActor", "AlignRightUpdater", "ShapeActor", false, false);
        addCommand(command, "InsertColPrev", R.string.IDS_InsertColPrev, null, -1, R.drawable.sm_insertcolprev, "InsertColPrevActor", "InsertColPrevUpdater", "TableActor", false, false);
        addCommand(command, "ParaDistribution", R.string.IDS_ParaDistribution, null, -1, R.drawable.sm_paradistribution, "ParaDistributionActor", "ParaDistributionUpdater", "EditActor", false, false);
        addCommand(command, "FlipY", R.string.IDS_FlipY, null, -1, R.drawable.sm_flipy, "FlipYActor", "FlipYUpdater", "ShapeActor", false, false);
        addCommand(command, "InsertShapeCombo", -1, null, -1, -1, "InsertShapeComboActor", "InsertShapeComboUpdater", "ViewActor", false, false);
        addCommand(command, "EraseTable", R.string.IDS_EraseTable, null, -1, R.drawable.sm_erasetable, "EraseTableActor", "EraseTableUpdater", "TableActor", false, false);
        addCommand(command, "FlipX", R.string.IDS_FlipX, null, -1, R.drawable.sm_flipx, "FlipXActor", "FlipXUpdater", "ShapeActor", false, false);
        addCommand(command, "PatternBrushList", R.string.IDS_PatternBrushList, "List", -1, -1, "PatternBrushListActor", "PatternBrushListUpdater", "ShapeActor", false, false);
        addCommand(command, "WsObjectGradationSliderAdd", -1, null, -1, -1, "WsObjectGradationSliderAddActor", "WsObjectGradationSliderAddUpdater", "ShapeWSActor", false, false);
        addCommand(command, "CloseHeaderFooter", R.string.IDS_CloseHeaderFooter, null, -1, -1, "CloseHeaderFooterActor", "CloseHeaderFooterUpdater", "FormatActor", false, false);
        addCommand(command, "WsTextFillTextureListCombo", -1, null, -1, -1, "WsTextFillTextureListComboActor", "WsTextFillTextureListComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "CopyProperty", R.string.IDS_CopyProperty, null, R.drawable.lg_copyproperty, R.drawable.sm_copyproperty, "CopyPropertyActor", "CopyPropertyUpdater", "EditActor", false, false);
        addCommand(command, "WsTextFillGradientLinearDirection", -1, null, -1, -1, "WsTextFillGradientLinearDirectionActor", "WsTextFillGradientLinearDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextFillGradationSliderAdd", -1, null, -1, -1, "WsTextFillGradationSliderAddActor", "WsTextFillGradationSliderAddUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FindReplaceDlg", R.string.IDS_FindReplaceDlg, null, -1, R.drawable.sm_findreplacedlg, "FindReplaceDlgActor", "FindReplaceDlgUpdater", "EditActor", false, false);
        addCommand(command, "FormatGeneral", -1, null, -1, -1, "FormatGeneralActor", "FormatGeneralUpdater", "ShapeWSActor", false, false);
        addCommand(command, "TableLineGroup", -1, null, -1, -1, "TableLineGroupActor", "TableLineGroupUpdater", "TableActor", false, false);
        addCommand(command, "SetKumimoji", R.string.IDS_SetKumimoji, null, -1, -1, "SetKumimojiActor", "SetKumimojiUpdater", "FormatActor", false, false);
        addCommand(command, "WsObjectNoFill", -1, null, -1, -1, "WsObjectNoFillActor", "WsObjectNoFillUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsHatchForegroundAlpha", -1, null, -1, -1, "WsHatchForegroundAlphaActor", "WsHatchForegroundAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsOutlineBeginArrowSizeList", -1, null, -1, -1, "WsOutlineBeginArrowSizeListActor", "WsOutlineBeginArrowSizeListUpdater", "ShapeWSActor", false, false);
        // DeleteMemo names EditActor. NextMemo, PrevMemo, EditMemo, ShowAllMemo, DeleteAllMemo,
        // DeleteMemoGroup, ShowMemoContent and ShowMemoGuideline name ToolActor, and InsertMemo
        // names InsertActor.
        addCommand(command, "DeleteMemo", R.string.IDS_DeleteMemo, null, R.drawable.lg_deletememo, R.drawable.sm_deletememo, "DeleteMemoActor", "DeleteMemoUpdater", "EditActor", false, false);
        addCommand(command, "DrawTable", R.string.IDS_DrawTable, null, -1, R.drawable.sm_drawtable, "DrawTableActor", "DrawTableUpdater", "TableActor", false, false);
        addCommand(command, "WsEffectBevelCombo", -1, null, -1, -1, "WsEffectBevelComboActor", "WsEffectBevelComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextHatchBackgroundAlpha", -1, null, -1, -1, "WsTextHatchBackgroundAlphaActor", "WsTextHatchBackgroundAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FooterList", R.string.IDS_FooterList, null, R.drawable.lg_footerlist, R.drawable.sm_footerlist, "FooterListActor", "FooterListUpdater", "FormatActor", false, false);
        addCommand(command, "SeriesShapeType", -1, null, -1, -1, "SeriesShapeTypeActor", "SeriesShapeTypeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertChartCombo", -1, null, -1, -1, "InsertChartComboActor", "InsertChartComboUpdater", "InsertActor", false, false);
        addCommand(command, "WsOutlineGradientPresetCombo", -1, null, -1, -1, "WsOutlineGradientPresetComboActor", "WsOutlineGradientPresetComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsEffectShadowCombo", -1, null, -1, -1, "WsEffectShadowComboActor", "WsEffectShadowComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextFillColorList", -1, null, -1, -1, "WsTextFillColorListActor", "WsTextFillColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WordshopStyleGroup", -1, null, -1, -1, "WordshopStyleGroupActor", "WordshopStyleGroupUpdater", "WordshopActor", false, false);
        addCommand(command, "DateTimeDlg", R.string.IDS_DateTimeDlg, null, R.drawable.lg_datetimedlg, R.drawable.sm_datetimedlg, "DateTimeDlgActor", "DateTimeDlgUpdater", "InsertActor", false, false);
        addCommand(command, "StartSegmentEdit", R.string.IDS_StartSegmentEdit, null, -1, -1, "StartSegmentEditActor", "StartSegmentEditUpdater", "ShapeActor", false, false);
        addCommand(command, "FormatPercent", -1, null, -1, -1, "FormatPercentActor", "FormatPercentUpdater", "ShapeWSActor", false, false);
        // FaceNameFontListCombo refers to IDS_FaceNameCombo, the same string resource as
        // FaceNameCombo, so editing that string affects both entries.
        addCommand(command, "FaceNameFontListCombo", R.string.IDS_FaceNameCombo, "FontEditCombo", -1, -1, "FaceNameFontListComboActor", "FaceNameFontListComboUpdater", "FormatActor", false, false);
        addCommand(command, "SetupPageDlg", R.string.IDS_SetupPageDlg, null, R.drawable.lg_setuppagedlg, R.drawable.sm_setuppagedlg, "SetupPageDlgActor", "SetupPageDlgUpdater", "FileActor", false, false);
        addCommand(command, "WsTextEffectReflectionCommand", -1, null, -1, -1, "WsTextEffectReflectionCommandActor", "WsTextEffectReflectionCommandUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WordshopShapeGroup", -1, null, -1, -1, "WordshopShapeGroupActor", "WordshopShapeGroupUpdater", "WordshopActor", false, false);
        addCommand(command, "AxisCategoryCrosses", -1, null, -1, -1, "AxisCategoryCrossesActor", "AxisCategoryCrossesUpdater", "ShapeWSActor", false, false);
        addCommand(command, "BrightnessCombo", -1, null, -1, -1, "BrightnessComboActor", "BrightnessComboUpdater", "PictureActor", false, false);
        addCommand(command, "TableStyleGroup", -1, null, -1, -1, "TableStyleGroupActor", "TableStyleGroupUpdater", "TableActor", false, false);
        addCommand(command, "Emboss", -1, null, -1, R.drawable.sm_emboss, "EmbossActor", "EmbossUpdater", "FormatActor", false, false);
        addCommand(command, "WsEffectShadowCommand", -1, null, -1, -1, "WsEffectShadowCommandActor", "WsEffectShadowCommandUpdater", "ShapeWSActor", false, false);
        addCommand(command, "RowHeightDlg", R.string.IDS_RowHeightDlg, null, R.drawable.lg_rowheightdlg, R.drawable.sm_rowheightdlg, "RowHeightDlgActor", "RowHeightDlgUpdater", "FormatActor", false, false);
        addCommand(command, "FormatDate", -1, null, -1, -1, "FormatDateActor", "FormatDateUpdater", "ShapeWSActor", false, false);
        addCommand(command, "Bold", R.string.IDS_Bold, null, -1, R.drawable.sm_bold, "BoldActor", "BoldUpdater", "FormatActor", false, false);
        addCommand(command, "WsShapeEffectButton", -1, null, -1, -1, "WsShapeEffectButtonActor", "WsShapeEffectButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsAlignmentTop", -1, null, -1, R.drawable.sm_alignstyletop, "WsAlignmentTopActor", "WsAlignmentTopUpdater", "ShapeWSActor", false, false);
        addCommand(command, "TableStyleList", R.string.IDS_TableStyleList, "List", R.drawable.lg_tablestylelist, R.drawable.sm_tablestylelist, "TableStyleListActor", "TableStyleListUpdater", "TableActor", false, false);
        addCommand(command, "UsefulSentenceLastPrintDate", R.string.IDS_UsefulSentenceLastPrintDate, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceLastPrintDateUpdater", "InsertActor", false, false);
        addCommand(command, "SharpenSoften", -1, null, -1, -1, "SharpenSoftenActor", "SharpenSoftenUpdater", "ShapeWSActor", false, false);
        addCommand(command, "AlignLeft", R.string.IDS_AlignLeft, null, -1, R.drawable.sm_alignleft, "AlignLeftActor", "AlignLeftUpdater", "ShapeActor", false, false);
        addCommand(command, "CenterChartTitle", R.string.IDS_CenterChartTitle, null, -1, -1, "CenterChartTitleActor", "CenterChartTitleUpdater", "ChartActor", false, false);
        addCommand(command, "FormatDataPieOfPie", -1, null, -1, -1, "FormatDataPieOfPieActor", "FormatDataPieOfPieUpdater", "ShapeWSActor", false, false);
        addCommand(command, "TopChartTitle", R.string.IDS_TopChartTitle, null, -1, -1, "TopChartTitleActor", "TopChartTitleUpdater", "ChartActor", false, false);
        addCommand(command, "ShapeReflectionList", R.string.IDS_ShapeReflectionList, null, -1, R.drawable.sm_shapereflectionlist, "ShapeReflectionListActor", "ShapeReflectionListUpdater", "ShapeActor", false, false);
        addCommand(command, "SolidPenList", -1, null, -1, -1, "SolidPenListActor", "SolidPenListUpdater", "ShapeActor", false, false);
        addCommand(command, "ShapeBevelGroup", -1, null, -1, -1, "ShapeBevelGroupActor", "ShapeBevelGroupUpdater", "ShapeActor", false, false);
        addCommand(command, "HorizChartAxisTitleDlg", R.string.IDS_HorizChartAxisTitleDlg, null, -1, -1, "HorizChartAxisTitleDlgActor", "HorizChartAxisTitleDlgUpdater", "ChartActor", false, false);
        addCommand(command, "Group", R.string.IDS_Group, null, R.drawable.lg_group, R.drawable.sm_group, "GroupActor", "GroupUpdater", "ShapeActor", false, false);
        addCommand(command, "Superscript", R.string.IDS_Superscript, null, -1, R.drawable.sm_superscript, "SuperscriptActor", "SuperscriptUpdater", "EditActor", false, false);
        addCommand(command, "WsAlignmentBoth", -1, null, -1, R.drawable.sm_wsalignmentboth, "WsAlignmentBothActor", "WsAlignmentBothUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsEffectNeonAlphaSpin", -1, null, -1, -1, "WsEffectNeonAlphaSpinActor", "WsEffectNeonAlphaSpinUpdater", "ShapeWSActor", false, false);
        // DateTimeFormatDlg shares lg_datetimedlg and sm_datetimedlg with DateTimeDlg.
        addCommand(command, "DateTimeFormatDlg", R.string.IDS_DateTimeFormatDlg, null, R.drawable.lg_datetimedlg, R.drawable.sm_datetimedlg, "DateTimeFormatDlgActor", "DateTimeFormatDlgUpdater", "InsertActor", false, false);
        addCommand(command, "UsefulSentenceFileName", R.string.IDS_UsefulSentenceFileName, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceFileNameUpdater", "InsertActor", false, false);
        addCommand(command, "LowContrastList", R.string.IDS_LowContrastList, null, -1, -1, "LowContrastListActor", "LowContrastListUpdater", "PictureActor", false, false);
        addCommand(command, "UsefulSentenceFileNamePath", R.string.IDS_UsefulSentenceFileNamePath, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceFileNamePathUpdater", "InsertActor", false, false);
        addCommand(command, "RecolorDuotoneList", R.string.IDS_RecolorDuotoneList, "List", -1, -1, "RecolorDuotoneListActor", "RecolorDuotoneListUpdater", "PictureActor", false, false);
        addCommand(command, "SendFileDlg", R.string.IDS_SendFileDlg, null, R.drawable.lg_sendfiledlg, R.drawable.sm_sendfiledlg, "SendFileDlgActor", "SendFileDlgUpdater", "FileActor", false, false);
        addCommand(command, "WsBulletButton", -1, null, -1, -1, "WsBulletButtonActor", "WsBulletButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "LegendPosition", -1, null, -1, -1, "LegendPositionActor", "LegendPositionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ApplyTableOption", R.string.IDS_ApplyTableOption, null, R.drawable.lg_applytableoption, R.drawable.sm_applytableoption, "ApplyTableOptionActor", "ApplyTableOptionUpdater", "TableActor", false, false);
        addCommand(command, "RowHeightAutoFit", R.string.IDS_RowHeightAutoFit, null, -1, -1, "RowHeightAutoFitActor", "RowHeightAutoFitUpdater", "FormatActor", false, false);
        addCommand(command, "WsTextLineOption", -1, null, -1, -1, "WsTextLineOptionActor", "WsTextLineOptionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "NoSoftEdgeCommand", -1, null, -1, -1, "NoSoftEdgeCommandActor", "NoSoftEdgeCommandUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertPictureMadangDlg", R.string.IDS_InsertPictureMadangDlg, null, R.drawable.lg_insertpicturemadangdlg, R.drawable.sm_insertpicturemadangdlg, "InsertPictureMadangDlgActor", "InsertPictureMadangDlgUpdater", "InsertActor", false, false);
        addCommand(command, "WsTextNoOutline", -1, null, -1, -1, "WsTextNoOutlineActor", "WsTextNoOutlineUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ChartFontListCombo", -1, null, -1, -1, "ChartFontListComboActor", "ChartFontListComboUpdater", "FormatActor", false, false);
        addCommand(command, "WsTextEffectButton", -1, null, -1, -1, "WsTextEffectButtonActor", "WsTextEffectButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ArtEffect", -1, null, -1, -1, "ArtEffectActor", "ArtEffectUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsEffectSoftEdgeCommand", -1, null, -1, -1, "WsEffectSoftEdgeCommandActor", "WsEffectSoftEdgeCommandUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ChartList", R.string.IDS_ChartList, null, R.drawable.lg_chartlist, R.drawable.sm_chartlist, "ChartListActor", "ChartListUpdater", "ChartActor", false, false);
        addCommand(command, "NoBrightness", R.string.IDS_NoBrightness, null, -1, R.drawable.sm_emptybrush, "NoBrightnessActor", "NoBrightnessUpdater", "PictureActor", false, false);
        addCommand(command, "ColorTemperature", -1, null, -1, -1, "ColorTemperatureActor", "ColorTemperatureUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ChangeShapeGroup", -1, null, -1, -1, "ChangeShapeGroupActor", "ChangeShapeGroupUpdater", "ShapeActor", false, false);
        addCommand(command, "HomeDlg", R.string.IDS_HomeDlg, null, -1, -1, "HomeDlgActor", "HomeDlgUpdater", "ToolActor", false, false);
        addCommand(command, "FaceNameCombo", R.string.IDS_FaceNameCombo, "Combo", -1, -1, "FaceNameComboActor", "FaceNameComboUpdater", "FormatActor", false, false);
        addCommand(command, "Portrait", R.string.IDS_Portrait, null, R.drawable.lg_portrait, R.drawable.sm_portrait, "PortraitActor", "PortraitUpdater", "ViewActor", false, false);
        addCommand(command, "RegisterDlg", R.string.IDS_RegisterDlg, null, -1, -1, "RegisterDlgActor", "RegisterDlgUpdater", "ToolActor", false, false);
        addCommand(command, "DocPasswordDlg", R.string.IDS_DocPasswordDlg, null, R.drawable.lg_docpassworddlg, R.drawable.sm_docpassworddlg, "DocPasswordDlgActor", "DocPasswordDlgUpdater", "FileActor", false, false);
        addCommand(command, "NoShape3DRotation", -1, null, -1, R.drawable.sm_emptybrush, "NoShape3DRotationActor", "NoShape3DRotationUpdater", "ShapeActor", false, false);
        addCommand(command, "FitTextTypeOverflow", -1, null, -1, -1, "FitTextTypeOverflowActor", "FitTextTypeOverflowUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertChartLinear", -1, null, -1, -1, "InsertChartLinearActor", "InsertChartLinearUpdater", "InsertActor", false, false);
        addCommand(command, "WsTextPictureBulletListCombo", -1, null, -1, -1, "WsTextPictureBulletListComboActor", "WsTextPictureBulletListComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ColWidthStandardDlg", R.string.IDS_ColWidthStandardDlg, null, -1, -1, "ColWidthStandardDlgActor", "ColWidthStandardDlgUpdater", "FormatActor", false, false);
        addCommand(command, "ChartCombo", -1, null, -1, -1, "ChartComboActor", "ChartComboUpdater", "ChartActor", false, false);
        addCommand(command, "PlotSeriesOn", -1, null, -1, -1, "PlotSeriesOnActor", "PlotSeriesOnUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsOutlinePenJoin", -1, null, -1, -1, "WsOutlinePenJoinActor", "WsOutlinePenJoinUpdater", "ShapeWSActor", false, false);
        addCommand(command, "SolidAlphSpinPrev", -1, null, -1, -1, "SolidAlphSpinPrevActor", "SolidAlphSpinPrevUpdater", "ShapeWSActor", false, false);
        addCommand(command, "CancelHideCol", R.string.IDS_CancelHideCol, null, -1, -1, "CancelHideColActor", "CancelHideColUpdater", "FormatActor", false, false);
        addCommand(command, "InsertPictureDlg", R.string.IDS_InsertPictureDlg, null, R.drawable.lg_insertpicturedlg, R.drawable.sm_insertpicturedlg, "InsertPictureDlgActor", "InsertPictureDlgUpdater", "InsertActor", false, false);
        addCommand(command, "FindReplaceView", -1, null, -1, -1, "FindReplaceViewActor", "FindReplaceViewUpdater", "EditActor", false, false);
        addCommand(command, "FormatData3DBar", -1, null, -1, -1, "FormatData3DBarActor", "FormatData3DBarUpdater", "ShapeWSActor", false, false);
        addCommand(command, "SaveAsDlg", R.string.IDS_SaveAsDlg, null, -1, R.drawable.sm_saveasdlg, "SaveAsDlgActor", "SaveAsDlgUpdater", "FileActor", false, false);
        addCommand(command, "NoTableStyle", R.string.IDS_NoTableStyle, null, R.drawable.lg_notablestyle, R.drawable.sm_notablestyle, "NoTableStyleActor", "NoTableStyleUpdater", "TableActor", false, false);
        addCommand(command, "Ws3DRotation", -1, null, -1, -1, "Ws3DRotationActor", "Ws3DRotationUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsObjectTextureListCombo", -1, null, -1, -1, "WsObjectTextureListComboActor", "WsObjectTextureListComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "Dictionary", R.string.IDS_Dictionary, null, -1, R.drawable.sm_dictionary, "DictionaryActor", "DictionaryUpdater", "ViewActor", false, false);
        addCommand(command, "ChartLayoutList", R.string.IDS_ChartLayoutList, "List", R.drawable.lg_chartlayoutlist, R.drawable.sm_chartlayoutlist, "ChartLayoutListActor", "ChartLayoutListUpdater", "ChartActor", false, false);
        addCommand(command, "PrevMemo", R.string.IDS_PrevMemo, null, R.drawable.lg_prevmemo, R.drawable.sm_prevmemo, "PrevMemoActor", "PrevMemoUpdater", "ToolActor", false, true);
        addCommand(command, "DeleteFormat", R.string.IDS_DeleteFormat, null, -1, -1, "DeleteFormatActor", "DeleteFormatUpdater", "EditActor", false, false);
        addCommand(command, "OrderBack", R.string.IDS_OrderBack, null, -1, R.drawable.sm_orderback, "OrderBackActor", "OrderBackUpdater", "ShapeActor", false, false);
        addCommand(command, "LeftChartLegend", R.string.IDS_LeftChartLegend, null, -1, -1, "LeftChartLegendActor", "LeftChartLegendUpdater", "ChartActor", false, false);
        addCommand(command, "WsTextNoneBullet", -1, null, -1, -1, "WsTextNoneBulletActor", "WsTextNoneBulletUpdater", "ShapeWSActor", false, false);
        addCommand(command, "MarginLeftSpin", -1, null, -1, -1, "MarginLeftSpinActor", "MarginLeftSpinUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ConfigDlg", R.string.IDS_ConfigDlg, null, R.drawable.lg_configdlg, R.drawable.sm_configdlg, "ConfigDlgActor", "ConfigDlgUpdater", "ToolActor", false, false);
        addCommand(command, "PictureBorderStyleCombo", -1, null, -1, -1, "PictureBorderStyleComboActor", "PictureBorderStyleComboUpdater", "PictureActor", false, false);
        addCommand(command, "FormatFiscal", -1, null, -1, -1, "FormatFiscalActor", "FormatFiscalUpdater", "ShapeWSActor", false, false);
        addCommand(command, "RecolorDuotoneOwnerDrawList", -1, "List", -1, -1, "RecolorDuotoneOwnerDrawListActor", "RecolorDuotoneOwnerDrawListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextOutlinePenCap", -1, null, -1, -1, "WsTextOutlinePenCapActor", "WsTextOutlinePenCapUpdater", "ShapeWSActor", false, false);
        addCommand(command, "AxisAdornment", -1, null, -1, -1, "AxisAdornmentActor", "AxisAdornmentUpdater", "ShapeWSActor", false, false);
        addCommand(command, "SymbolBullet", R.string.IDS_SymbolBullet, null, R.drawable.lg_symbolbullet, R.drawable.sm_symbolbullet, "SymbolBulletActor", "SymbolBulletUpdater", "FormatActor", false, true);
        addCommand(command, "UsefulSentenceLastSavePeople", R.string.IDS_UsefulSentenceLastSavePeople, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceLastSavePeopleUpdater", "InsertActor", false, false);
        addCommand(command, "Rotate270", R.string.IDS_Rotate270, null, -1, R.drawable.sm_rotate270, "Rotate270Actor", "Rotate270Updater", "ShapeActor", false, false);
        addCommand(command, "WsTextFillImageTileMode", -1, null, -1, -1, "WsTextFillImageTileModeActor", "WsTextFillImageTileModeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "Exit", R.string.IDS_Exit, null, R.drawable.lg_exit, R.drawable.sm_exit, "ExitActor", "ExitUpdater", "FileActor", false, false);
        addCommand(command, "SymbolBulletList", R.string.IDS_SymbolBulletList, null, -1, -1, "SymbolBulletListActor", "SymbolBulletListUpdater", "FormatActor", false, false);
        addCommand(command, "RemoveRow", R.string.IDS_RemoveRow, null, R.drawable.lg_removerow, R.drawable.sm_removerow, "RemoveRowActor", "RemoveRowUpdater", "TableActor", false, false);
        // DiagramDataDlg is the only entry that names DiagramActor as its group.
        addCommand(command, "DiagramDataDlg", R.string.IDS_DiagramDataDlg, null, -1, -1, "DiagramDataDlgActor", "DiagramDataDlgUpdater", "DiagramActor", false, false);
        addCommand(command, "ChartStyleList", R.string.IDS_ChartStyleList, "List", R.drawable.lg_chartstylelist, R.drawable.sm_chartstylelist, "ChartStyleListActor", "ChartStyleListUpdater", "ChartActor", false, false);
        addCommand(command, "ShowAllMemo", R.string.IDS_ShowAllMemo, null, R.drawable.lg_showallmemo, R.drawable.sm_showallmemo, "ShowAllMemoActor", "ShowAllMemoUpdater", "ToolActor", false, false);
        addCommand(command, "WsOutlineGradientPresetList", -1, null, -1, -1, "WsOutlineGradientPresetListActor", "WsOutlineGradientPresetListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "RemoveRowColGroup", -1, null, -1, -1, "RemoveRowColGroupActor", "RemoveRowColGroupUpdater", "TableActor", false, false);
        addCommand(command, "CancelHideRow", R.string.IDS_CancelHideRow, null, -1, -1, "CancelHideRowActor", "CancelHideRowUpdater", "FormatActor", false, false);
        addCommand(command, "WsInsertChartListButton", -1, null, -1, -1, "WsInsertChartListButtonActor", "WsInsertChartListButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextOutlineDashTypeList", -1, null, -1, -1, "WsTextOutlineDashTypeListActor", "WsTextOutlineDashTypeListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextFillGradientRectangularDirection", -1, null, -1, -1, "WsTextFillGradientRectangularDirectionActor", "WsTextFillGradientRectangularDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "DeleteAllMemo", R.string.IDS_DeleteAllMemo, null, -1, R.drawable.sm_deleteallmemo, "DeleteAllMemoActor", "DeleteAllMemoUpdater", "ToolActor", false, false);
        addCommand(command, "BulletDlg", R.string.IDS_BulletDlg, null, -1, -1, "BulletDlgActor", "BulletDlgUpdater", "FormatActor", false, true);
        addCommand(command, "InsertWSImageBrush", -1, null, -1, R.drawable.sm_insertpicturedlg, "InsertWSImageBrushActor", "InsertWSImageBrushUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FormatFraction", -1, null, -1, -1, "FormatFractionActor", "FormatFractionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "PictureChange", -1, null, R.drawable.lg_picturechange, R.drawable.sm_picturechange, "PictureChangeActor", "PictureChangeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ColWidthAutoFit", R.string.IDS_ColWidthAutoFit, null, -1, -1, "ColWidthAutoFitActor", "ColWidthAutoFitUpdater", "FormatActor", false, false);
        addCommand(command, "InsertTableCtrl", -1, null, -1, -1, "InsertTableCtrlActor", "InsertTableCtrlUpdater", "InsertActor", false, false);
        addCommand(command, "ImageTileMode", -1, null, -1, -1, "ImageTileModeActor", "ImageTileModeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ParaRight", R.string.IDS_ParaRight, null, -1, R.drawable.sm_pararight, "ParaRightActor", "ParaRightUpdater", "FormatActor", false, true);
        addCommand(command, "ParaNumberDlg", R.string.IDS_ParaNumberDlg, null, -1, R.drawable.sm_paranumberdlg, "ParaNumberDlgActor", "ParaNumberDlgUpdater", "FormatActor", false, true);
        // InsertHeaderFooter shares lg_headerfooterdlg and sm_headerfooterdlg with
        // HeaderFooterDlg.
        addCommand(command, "InsertHeaderFooter", R.string.IDS_InsertHeaderFooter, null, R.drawable.lg_headerfooterdlg, R.drawable.sm_headerfooterdlg, "InsertHeaderFooterActor", "InsertHeaderFooterUpdater", "InsertActor", false, false);
        addCommand(command, "ArtEffectList", -1, null, -1, -1, "ArtEffectListActor", "ArtEffectListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsEffectReflectionCombo", -1, null, -1, -1, "WsEffectReflectionComboActor", "WsEffectReflectionComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "PictureCrop", -1, null, -1, -1, "PictureCropActor", "PictureCropUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ProtectionSheetDlg", R.string.IDS_ProtectionSheetDlg, null, -1, -1, "ProtectionSheetDlgActor", "ProtectionSheetDlgUpdater", "ToolActor", false, false);
        addCommand(command, "FreeDrawUndo", R.string.IDS_FreeDrawUndo, null, R.drawable.lg_freedrawundo, R.drawable.sm_mb_undo, "FreeDrawUndoActor", "FreeDrawUndoUpdater", "FreeDrawActor", false, false);
        addCommand(command, "UsefulSentenceDlg", R.string.IDS_UsefulSentenceDlg, null, -1, -1, "UsefulSentenceDlgActor", "UsefulSentenceDlgUpdater", "InsertActor", false, false);
        addCommand(command, "FreeDrawDeleteAll", R.string.IDS_FreeDrawDeleteAll, null, R.drawable.lg_freedrawdeleteall, R.drawable.sm_freedrawdeleteall, "FreeDrawDeleteAllActor", "FreeDrawDeleteAllUpdater", "FreeDrawActor", false, false);
        addCommand(command, "InsertRow", R.string.IDS_InsertRow, null, R.drawable.lg_insertrow, R.drawable.sm_insertrow, "InsertRowActor", "InsertRowUpdater", "InsertActor", false, false);
        addCommand(command, "WsTextEffectShadowCombo", -1, null, -1, -1, "WsTextEffectShadowComboActor", "WsTextEffectShadowComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsTextFillGradientPresetCombo", -1, null, -1, -1, "WsTextFillGradientPresetComboActor", "WsTextFillGradientPresetComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FreeDrawEraser", R.string.IDS_FreeDrawEraser, null, -1, -1, "FreeDrawEraserActor", "FreeDrawEraserUpdater", "FreeDrawActor", false, false);
        addCommand(command, "WsAlignmentCenter", -1, null, -1, R.drawable.sm_wsalignmentcenter, "WsAlignmentCenterActor", "WsAlignmentCenterUpdater", "ShapeWSActor", false, false);
        addCommand(command, "HorizChartGrid", R.string.IDS_HorizChartGrid, null, -1, -1, "HorizChartGridActor", "HorizChartGridUpdater", "ChartActor", false, false);
        addCommand(command, "ChangeShapeList", R.string.IDS_ChangeShapeList, null, R.drawable.lg_changeshapelist, R.drawable.sm_changeshapelist, "ChangeShapeListActor", "ChangeShapeListUpdater", "ShapeActor", false, false);
        addCommand(command, "WsTextFillGradientRadialDirection", -1, null, -1, -1, "WsTextFillGradientRadialDirectionActor", "WsTextFillGradientRadialDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "SpellingDlg", R.string.IDS_SpellingDlg, null, R.drawable.lg_spellingdlg, R.drawable.sm_spellingdlg, "SpellingDlgActor", "SpellingDlgUpdater", "EditActor", false, false);
        addCommand(command, "WsDepthColorButton", -1, "ColorButton", -1, -1, "WsDepthColorButtonActor", "WsDepthColorButtonUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ParaDlg", R.string.IDS_ParaDlg, null, R.drawable.lg_paradlg, R.drawable.sm_paradlg, "ParaDlgActor", "ParaDlgUpdater", "FormatActor", false, false);
        addCommand(command, "TableOptionLastRow", R.string.IDS_TableOptionLastRow, null, -1, -1, "TableOptionLastRowActor", "TableOptionLastRowUpdater", "TableActor", false, false);
        addCommand(command, "VerticalDirection", -1, null, -1, -1, "VerticalDirectionActor", "VerticalDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsGradientRotateWithShape", -1, null, -1, -1, "WsGradientRotateWithShapeActor", "WsGradientRotateWithShapeUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsOutlineGradientAngle", -1, null, -1, -1, "WsOutlineGradientAngleActor", "WsOutlineGradientAngleUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ContrastCombo", -1, null, -1, -1, "ContrastComboActor", "ContrastComboUpdater", "PictureActor", false, false);
        addCommand(command, "ShapeShadowList", R.string.IDS_ShapeShadowList, null, R.drawable.lg_shapeshadowlist, R.drawable.sm_shapeshadowlist, "ShapeShadowListActor", "ShapeShadowListUpdater", "ShapeActor", false, false);
        addCommand(command, "TableOptionLastCol", R.string.IDS_TableOptionLastCol, null, -1, -1, "TableOptionLastColActor", "TableOptionLastColUpdater", "TableActor", false, false);
        addCommand(command, "Copy", R.string.IDS_Copy, null, R.drawable.lg_copy, R.drawable.sm_copy, "CopyActor", "CopyUpdater", "EditActor", false, false);
        addCommand(command, "Paste", R.string.IDS_Paste, null, R.drawable.lg_paste, R.drawable.sm_paste, "PasteActor", "PasteUpdater", "EditActor", false, false);
        addCommand(command, "InsertExecuteShapeList", -1, null, -1, -1, "InsertExecuteShapeListActor", "InsertExecuteShapeListUpdater", "ViewActor", false, false);
        addCommand(command, "WsTextEffectNeonColorList", -1, null, -1, -1, "WsTextEffectNeonColorListActor", "WsTextEffectNeonColorListUpdater", "ShapeWSActor", false, false);
        addCommand(command, "ToggleRuler", R.string.IDS_ToggleRuler, null, -1, -1, "ToggleRulerActor", "ToggleRulerUpdater", "ViewActor", false, false);
        addCommand(command, "HideCol", R.string.IDS_HideCol, null, -1, R.drawable.sm_hidecol, "HideColActor", "HideColUpdater", "FormatActor", false, false);
        addCommand(command, "PictureCompressDlg", R.string.IDS_PictureCompressDlg, null, R.drawable.lg_picturecompressdlg, R.drawable.sm_picturecompressdlg, "PictureCompressDlgActor", "PictureCompressDlgUpdater", "PictureActor", false, false);
        addCommand(command, "WsTextNoFill", -1, null, -1, -1, "WsTextNoFillActor", "WsTextNoFillUpdater", "ShapeWSActor", false, false);
        addCommand(command, "InsertShapeGroup", -1, null, -1, -1, "InsertShapeGroupActor", "InsertShapeGroupUpdater", "ViewActor", false, false);
        addCommand(command, "Undo", R.string.IDS_Undo, null, -1, R.drawable.sm_undo, "UndoActor", "UndoUpdater", "EditActor", false, true);
        addCommand(command, "WsOutlineGradationSliderAdd", -1, null, -1, -1, "WsOutlineGradationSliderAddActor", "WsOutlineGradationSliderAddUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FontSizeDec", R.string.IDS_FontSizeDec, null, -1, R.drawable.sm_fontsizedec, "FontSizeDecActor", "FontSizeDecUpdater", "EditActor", false, false);
        addCommand(command, "FormatIndex", -1, null, -1, -1, "FormatIndexActor", "FormatIndexUpdater", "ShapeWSActor", false, false);
        addCommand(command, "VertChartAxisTitle", R.string.IDS_VertChartAxisTitle, null, -1, R.drawable.sm_vertchartaxistitle, "VertChartAxisTitleActor", "VertChartAxisTitleUpdater", "ChartActor", false, false);
        addCommand(command, "FindView", -1, null, -1, -1, "FindViewActor", "FindViewUpdater", "EditActor", false, false);
        addCommand(command, "AxisValueCrosses", -1, null, -1, -1, "AxisValueCrossesActor", "AxisValueCrossesUpdater", "ShapeWSActor", false, false);
        addCommand(command, "Shape3DRotationList", -1, "List", -1, -1, "Shape3DRotationListActor", "Shape3DRotationListUpdater", "ShapeActor", false, false);
        addCommand(command, "InsertChartList", R.string.IDS_InsertChartList, null, R.drawable.lg_insertchartlist, R.drawable.sm_insertchartlist, "InsertChartListActor", "InsertChartListUpdater", "InsertActor", false, false);
        addCommand(command, "WsTextEffectNeonCombo", -1, null, -1, -1, "WsTextEffectNeonComboActor", "WsTextEffectNeonComboUpdater", "ShapeWSActor", false, false);
        addCommand(command, "WsOutlinePenWidth", -1, null, -1, -1, "WsOutlinePenWidthActor", "WsOutlinePenWidthUpdater", "ShapeWSActor", false, false);
        addCommand(command, "FreeDrawNext", R.string.IDS_FreeDrawNext, null, R.drawable.lg_freedrawnext, R.drawable.sm_freedrawnext, "FreeDrawNextActor", "FreeDrawNextUpdater", "FreeDrawActor", false, true);
        addCommand(command, "BrightnessList", R.string.IDS_BrightnessList, null, R.drawable.lg_brightnesslist, R.drawable.sm_brightnesslist, "BrightnessListActor", "BrightnessListUpdater", "PictureActor", false, false);
        addCommand(command, "AxisTickMarks", -1, null, -1, -1, "AxisTickMarksActor", "AxisTickMarksUpdater", "ShapeWSActor", false, false);
        // Appended once per call, after all 565 entries. Calling buildCommands again adds a
        // second, separate set with the same names instead of replacing the first.
        commands.add(command);
    }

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

	/**
	 * Puts every known string resource name with its id. The field initializers run before any
	 * constructor body, so indexByName is already non-null when this runs. Running it twice is
	 * harmless, because each put replaces an entry with the same id and the entry count stays the
	 * same. Each value is a compile-time reference to an R.string field, so deleting a string
	 * resource breaks the build at its line here rather than leaving a stale entry. The key text
	 * and the field are typed separately, and nothing checks that they match. A copy slip would
	 * map one name to another resource's id without any error. There are 1000 puts, and
	 * IDS_ChartDataDlg appears twice, so the map ends with at most 999 entries. HashMap keys have
	 * no order, so the order of these lines has no effect on lookups.
	 */
	private void fillStringIds() {
		// Keys do not need to share a prefix. This one has none, and it is looked up by the full
		// name "app_name" like every other key.
		indexByName.put("app_name", R.string.app_name);
		indexByName.put("IDS_ThemeLayoutList", R.string.IDS_ThemeLayoutList);
		indexByName.put("IDS_RemoveSlide", R.string.IDS_RemoveSlide);
		indexByName.put("IDS_ViewSort", R.string.IDS_ViewSort);
		indexByName.put("IDS_ViewNote", R.string.IDS_ViewNote);
		indexByName.put("IDS_ViewShow", R.string.IDS_ViewShow);
		indexByName.put("IDS_Master", R.string.IDS_Master);
		indexByName.put("IDS_CloseMaster", R.string.IDS_CloseMaster);
		indexByName.put("IDS_ViewSlideMaster", R.string.IDS_ViewSlideMaster);
		indexByName.put("IDS_ViewNoteMaster", R.string.IDS_ViewNoteMaster);
		indexByName.put("IDS_LayoutWs", R.string.IDS_LayoutWs);
		indexByName.put("IDS_ThemeWs", R.string.IDS_ThemeWs);
		indexByName.put("IDS_InsertSlide", R.string.IDS_InsertSlide);
		indexByName.put("IDS_DuplicateSlide", R.string.IDS_DuplicateSlide);
		indexByName.put("IDS_SlideNumDlg", R.string.IDS_SlideNumDlg);
		indexByName.put("IDS_SlideDirection", R.string.IDS_SlideDirection);
		indexByName.put("IDS_SlideDirectionVert", R.string.IDS_SlideDirectionVert);
		indexByName.put("IDS_SlideDirectionHoriz", R.string.IDS_SlideDirectionHoriz);
		indexByName.put("IDS_ThemeBackgroundList", R.string.IDS_ThemeBackgroundList);
		indexByName.put("IDS_BackgroundDlg", R.string.IDS_BackgroundDlg);
		indexByName.put("IDS_OriginSlideBackground", R.string.IDS_OriginSlideBackground);
		indexByName.put("IDS_Show", R.string.IDS_Show);
		indexByName.put("IDS_Menu_ViewShow", R.string.IDS_Menu_ViewShow);
		indexByName.put("IDS_ShowCurrent", R.string.IDS_ShowCurrent);
		indexByName.put("IDS_HideSlide", R.string.IDS_HideSlide);
		indexByName.put("IDS_CustomShowDlg", R.string.IDS_CustomShowDlg);
		indexByName.put("IDS_SetupShowDlg", R.string.IDS_SetupShowDlg);
		indexByName.put("IDS_ToolBox_LayoutList", R.string.IDS_ToolBox_LayoutList);
		indexByName.put("IDS_ToolBox_RemoveSlide", R.string.IDS_ToolBox_RemoveSlide);
		indexByName.put("IDS_ToolBox_ViewShow", R.string.IDS_ToolBox_ViewShow);
		indexByName.put("IDS_ToolBox_ShowCurrent", R.string.IDS_ToolBox_ShowCurrent);
		indexByName.put("IDS_Stamp1List", R.string.IDS_Stamp1List);
		indexByName.put("IDS_Stamp2List", R.string.IDS_Stamp2List);
		indexByName.put("IDS_SlideMaster", R.string.IDS_SlideMaster);
		indexByName.put("IDS_InsertSlideMaster", R.string.IDS_InsertSlideMaster);
		indexByName.put("IDS_InsertMasterLayout", R.string.IDS_InsertMasterLayout);
		indexByName.put("IDS_InsertMasterLayoutList", R.string.IDS_InsertMasterLayoutList);
		indexByName.put("IDS_LayoutBody", R.string.IDS_LayoutBody);
		indexByName.put("IDS_LayoutContents", R.string.IDS_LayoutContents);
		indexByName.put("IDS_LayoutBodyContents", R.string.IDS_LayoutBodyContents);
		indexByName.put("IDS_LayoutEtc", R.string.IDS_LayoutEtc);
		indexByName.put("IDS_DeleteMaster", R.string.IDS_DeleteMaster);
		indexByName.put("IDS_KeepMaster", R.string.IDS_KeepMaster);
		indexByName.put("IDS_ResetMaster", R.string.IDS_ResetMaster);
		indexByName.put("IDS_MasterLayoutDlg", R.string.IDS_MasterLayoutDlg);
		indexByName.put("IDS_CreatePlaceholder", R.string.IDS_CreatePlaceholder);
		indexByName.put("IDS_CreateContentsPlaceholder", R.string.IDS_CreateContentsPlaceholder);
		indexByName.put("IDS_CreateVertContentsPlaceholder", R.string.IDS_CreateVertContentsPlaceholder);
		indexByName.put("IDS_CreateBodyPlaceholder", R.string.IDS_CreateBodyPlaceholder);
		indexByName.put("IDS_CreateVertBodyPlaceholder", R.string.IDS_CreateVertBodyPlaceholder);
		indexByName.put("IDS_CreateTablePlaceholder", R.string.IDS_CreateTablePlaceholder);
		indexByName.put("IDS_CreatePicturePlaceholder", R.string.IDS_CreatePicturePlaceholder);
		indexByName.put("IDS_ToggleMasterTitle", R.string.IDS_ToggleMasterTitle);
		indexByName.put("IDS_ToggleMasterFooter", R.string.IDS_ToggleMasterFooter);
		indexByName.put("IDS_HandoutMaster", R.string.IDS_HandoutMaster);
		indexByName.put("IDS_ToggleHeader", R.string.IDS_ToggleHeader);
		indexByName.put("IDS_ToggleBottomText", R.string.IDS_ToggleBottomText);
		indexByName.put("IDS_ToggleDateTime", R.string.IDS_ToggleDateTime);
		indexByName.put("IDS_TogglePageNum", R.string.IDS_TogglePageNum);
		indexByName.put("IDS_HandoutDirection", R.string.IDS_HandoutDirection);
		indexByName.put("IDS_HandoutSlideCount", R.string.IDS_HandoutSlideCount);
		// Only the counts 1, 2, 3, 4, 6 and 9 have keys. Building the name from a count such as 5
		// gives a key that is not in the map, and get returns null.
		indexByName.put("IDS_SlideCount1", R.string.IDS_SlideCount1);
		indexByName.put("IDS_SlideCount2", R.string.IDS_SlideCount2);
		indexByName.put("IDS_SlideCount3", R.string.IDS_SlideCount3);
		indexByName.put("IDS_SlideCount4", R.string.IDS_SlideCount4);
		indexByName.put("IDS_SlideCount6", R.string.IDS_SlideCount6);
		indexByName.put("IDS_SlideCount9", R.string.IDS_SlideCount9);
		indexByName.put("IDS_SlideCountOutline", R.string.IDS_SlideCountOutline);
		indexByName.put("IDS_NoteMaster", R.string.IDS_NoteMaster);
		indexByName.put("IDS_ToggleSlideArea", R.string.IDS_ToggleSlideArea);
		indexByName.put("IDS_ToggleBody", R.string.IDS_ToggleBody);
		indexByName.put("IDS_NoteDirection", R.string.IDS_NoteDirection);
		indexByName.put("IDS_NoteDirectionVert", R.string.IDS_NoteDirectionVert);
		indexByName.put("IDS_NoteDirectionHoriz", R.string.IDS_NoteDirectionHoriz);
		indexByName.put("IDS_ShowHide", R.string.IDS_ShowHide);
		indexByName.put("IDS_TextStyleList", R.string.IDS_TextStyleList);
		indexByName.put("IDS_NoTextEffect", R.string.IDS_NoTextEffect);
		indexByName.put("IDS_TextFillColor", R.string.IDS_TextFillColor);
		indexByName.put("IDS_TextOutlineColor", R.string.IDS_TextOutlineColor);
		indexByName.put("IDS_TextEffect", R.string.IDS_TextEffect);
		indexByName.put("IDS_HanShowAboutDlg", R.string.IDS_HanShowAboutDlg);
		indexByName.put("IDS_OriginSlide", R.string.IDS_OriginSlide);
		indexByName.put("IDS_FontChar", R.string.IDS_FontChar);
		indexByName.put("IDS_FontPara", R.string.IDS_FontPara);
		indexByName.put("IDS_FontSize", R.string.IDS_FontSize);
		indexByName.put("IDS_LanguageFaceName", R.string.IDS_LanguageFaceName);
		indexByName.put("IDS_EnglishFaceName", R.string.IDS_EnglishFaceName);
		indexByName.put("IDS_LocalFaceName", R.string.IDS_LocalFaceName);
		indexByName.put("IDS_FontKerning", R.string.IDS_FontKerning);
		indexByName.put("IDS_FontKerningOver", R.string.IDS_FontKerningOver);
		indexByName.put("IDS_FontFormat", R.string.IDS_FontFormat);
		indexByName.put("IDS_FontColor", R.string.IDS_FontColor);
		indexByName.put("IDS_FontUnderLineColor", R.string.IDS_FontUnderLineColor);
		indexByName.put("IDS_ParaAlignment", R.string.IDS_ParaAlignment);
		indexByName.put("IDS_ParaHorizontal", R.string.IDS_ParaHorizontal);
		indexByName.put("IDS_ParaVertical", R.string.IDS_ParaVertical);
		indexByName.put("IDS_ParaSpacing", R.string.IDS_ParaSpacing);
		indexByName.put("IDS_ParaLineSpacing", R.string.IDS_ParaLineSpacing);
		indexByName.put("IDS_ParaBeforePara", R.string.IDS_ParaBeforePara);
		indexByName.put("IDS_ParaAfterPara", R.string.IDS_ParaAfterPara);
		indexByName.put("IDS_ParaIndent", R.string.IDS_ParaIndent);
		indexByName.put("IDS_ParaBeforeText", R.string.IDS_ParaBeforeText);
		indexByName.put("IDS_ParaFirstLine", R.string.IDS_ParaFirstLine);
		indexByName.put("IDS_ParaValue", R.string.IDS_ParaValue);
		// The key matches the resource field spelling "Typppography" as written, and lookups have
		// to use that same spelling. The three option keys below follow the same spelling.
		indexByName.put("IDS_ParaTyppography", R.string.IDS_ParaTyppography);
		indexByName.put("IDS_ParaTyppography_Opt1", R.string.IDS_ParaTyppography_Opt1);
		indexByName.put("IDS_ParaTyppography_Opt2", R.string.IDS_ParaTyppography_Opt2);
		indexByName.put("IDS_ParaTyppography_Opt3", R.string.IDS_ParaTyppography_Opt3);
		indexByName.put("IDS_ContextMenu_OrderGroup", R.string.IDS_ContextMenu_OrderGroup);
		indexByName.put("IDS_CopySelectedSlide", R.string.IDS_CopySelectedSlide);
		indexByName.put("IDS_DeleteLayout", R.string.IDS_DeleteLayout);
		indexByName.put("IDS_RenameLayout", R.string.IDS_RenameLayout);
		indexByName.put("IDS_RenameMaster", R.string.IDS_RenameMaster);
		indexByName.put("IDS_DeleteSlide", R.string.IDS_DeleteSlide);
		indexByName.put("IDS_OrderFirstStr", R.string.IDS_OrderFirstStr);
		indexByName.put("IDS_OrderFrontStr", R.string.IDS_OrderFrontStr);
		indexByName.put("IDS_OrderLastStr", R.string.IDS_OrderLastStr);
		indexByName.put("IDS_OrderBackStr", R.string.IDS_OrderBackStr);
		indexByName.put("IDS_PictureWs", R.string.IDS_PictureWs);
		indexByName.put("IDS_ObjectPropertyWs", R.string.IDS_ObjectPropertyWs);
		indexByName.put("IDS_TransitionWs", R.string.IDS_TransitionWs);
		indexByName.put("IDS_BackgroundWs", R.string.IDS_BackgroundWs);
		indexByName.put("IDS_LetterSpaceToDec", R.string.IDS_LetterSpaceToDec);
		indexByName.put("IDS_LetterSpaceToInc", R.string.IDS_LetterSpaceToInc);
		indexByName.put("IDS_AlignStyleTop", R.string.IDS_AlignStyleTop);
		indexByName.put("IDS_AlignStyleMiddle", R.string.IDS_AlignStyleMiddle);
		indexByName.put("IDS_AlignStyleBottom", R.string.IDS_AlignStyleBottom);
		indexByName.put("IDS_TextDirection", R.string.IDS_TextDirection);
		indexByName.put("IDS_SetupStamp", R.string.IDS_SetupStamp);
		indexByName.put("IDS_TransitionEffect", R.string.IDS_TransitionEffect);
		indexByName.put("IDS_SelectTheme", R.string.IDS_SelectTheme);
		indexByName.put("IDS_NoLine", R.string.IDS_NoLine);
		indexByName.put("IDS_InsertPictureVideoWs", R.string.IDS_InsertPictureVideoWs);
		indexByName.put("IDS_CameraPicture", R.string.IDS_CameraPicture);
		indexByName.put("IDS_CameraVideo", R.string.IDS_CameraVideo);
		indexByName.put("IDS_GalleryWs", R.string.IDS_GalleryWs);
		indexByName.put("IDS_GalleryImage", R.string.IDS_GalleryImage);
		indexByName.put("IDS_GalleryVideo", R.string.IDS_GalleryVideo);
		indexByName.put("IDS_MessageBoxTitle", R.string.IDS_MessageBoxTitle);
		indexByName.put("IDS_WarningOldSave", R.string.IDS_WarningOldSave);
		indexByName.put("IDS_PptType", R.string.IDS_PptType);
		indexByName.put("IDS_NewDocumentName", R.string.IDS_NewDocumentName);
		indexByName.put("IDS_AskToSave", R.string.IDS_AskToSave);
		indexByName.put("IDS_Transition_Dir_None", R.string.IDS_Transition_Dir_None);
		indexByName.put("IDS_Transition_Dir_ToLeft", R.string.IDS_Transition_Dir_ToLeft);
		indexByName.put("IDS_Transition_Dir_ToRight", R.string.IDS_Transition_Dir_ToRight);
		indexByName.put("IDS_Transition_Dir_ToTop", R.string.IDS_Transition_Dir_ToTop);
		indexByName.put("IDS_Transition_Dir_ToBottom", R.string.IDS_Transition_Dir_ToBottom);
		indexByName.put("IDS_Transition_Dir_ToLeftTop", R.string.IDS_Transition_Dir_ToLeftTop);
		indexByName.put("IDS_Transition_Dir_ToRightBottom", R.string.IDS_Transition_Dir_ToRightBottom);
		indexByName.put("IDS_Transition_Dir_ToRightTop", R.string.IDS_Transition_Dir_ToRightTop);
		indexByName.put("IDS_Transition_Dir_ToLeftBottom", R.string.IDS_Transition_Dir_ToLeftBottom);
		indexByName.put("IDS_Transition_Dir_Length", R.string.IDS_Transition_Dir_Length);
		indexByName.put("IDS_Transition_Dir_Width", R.string.IDS_Transition_Dir_Width);
		indexByName.put("IDS_Transition_Dir_ToIn", R.string.IDS_Transition_Dir_ToIn);
		indexByName.put("IDS_Transition_Dir_ToOut", R.string.IDS_Transition_Dir_ToOut);
		indexByName.put("IDS_Transition_Dir_FromRightSoft", R.string.IDS_Transition_Dir_FromRightSoft);
		indexByName.put("IDS_Transition_Dir_FromLeftSoft", R.string.IDS_Transition_Dir_FromLeftSoft);
		indexByName.put("IDS_Transition_Dir_FromRightBlack", R.string.IDS_Transition_Dir_FromRightBlack);
		indexByName.put("IDS_Transition_Dir_FromLeftBlack", R.string.IDS_Transition_Dir_FromLeftBlack);
		indexByName.put("IDS_Transition_Dir_Clock", R.string.IDS_Transition_Dir_Clock);
		indexByName.put("IDS_Transition_Dir_AntiClock", R.string.IDS_Transition_Dir_AntiClock);
		indexByName.put("IDS_Transition_Dir_LeftTop_IN", R.string.IDS_Transition_Dir_LeftTop_IN);
		indexByName.put("IDS_Transition_Dir_LeftBottom_IN", R.string.IDS_Transition_Dir_LeftBottom_IN);
		indexByName.put("IDS_Transition_Dir_RightTop_IN", R.string.IDS_Transition_Dir_RightTop_IN);
		indexByName.put("IDS_Transition_Dir_RightBottom_IN", R.string.IDS_Transition_Dir_RightBottom_IN);
		indexByName.put("IDS_Transition_Dir_LeftTop_OUT", R.string.IDS_Transition_Dir_LeftTop_OUT);
		indexByName.put("IDS_Transition_Dir_LeftBottom_OUT", R.string.IDS_Transition_Dir_LeftBottom_OUT);
		indexByName.put("IDS_Transition_Dir_RightTop_OUT", R.string.IDS_Transition_Dir_RightTop_OUT);
		indexByName.put("IDS_Transition_Dir_RightBottom_OUT", R.string.IDS_Transition_Dir_RightBottom_OUT);
		indexByName.put("IDS_Transition_Dir_FromCenter", R.string.IDS_Transition_Dir_FromCenter);
		indexByName.put("IDS_Transition_Dir_FromLeftBottom", R.string.IDS_Transition_Dir_FromLeftBottom);
		indexByName.put("IDS_Transition_Dir_FromRightBottom", R.string.IDS_Transition_Dir_FromRightBottom);
		indexByName.put("IDS_Transition_Dir_FromRightTop", R.string.IDS_Transition_Dir_FromRightTop);
		indexByName.put("IDS_Transition_Dir_FromLeftTop", R.string.IDS_Transition_Dir_FromLeftTop);
		indexByName.put("IDS_Transition_Dir_FromLeft6", R.string.IDS_Transition_Dir_FromLeft6);
		indexByName.put("IDS_Transition_Dir_FromTop6", R.string.IDS_Transition_Dir_FromTop6);
		indexByName.put("IDS_Transition_Dir_FromRight6", R.string.IDS_Transition_Dir_FromRight6);
		indexByName.put("IDS_Transition_Dir_FromBottom6", R.string.IDS_Transition_Dir_FromBottom6);
		indexByName.put("IDS_Transition_Dir_ToRightDiamond", R.string.IDS_Transition_Dir_ToRightDiamond);
		indexByName.put("IDS_Transition_Dir_ToBottomDiamond", R.string.IDS_Transition_Dir_ToBottomDiamond);
		indexByName.put("IDS_Transition_Dir_ToLeftDiamond", R.string.IDS_Transition_Dir_ToLeftDiamond);
		indexByName.put("IDS_Transition_Dir_ToTopDiamond", R.string.IDS_Transition_Dir_ToTopDiamond);
		indexByName.put("IDS_Transition_Dir_InSide", R.string.IDS_Transition_Dir_InSide);
		indexByName.put("IDS_Transition_Dir_OutSide", R.string.IDS_Transition_Dir_OutSide);
		indexByName.put("IDS_Transition_Dir_LeftBase", R.string.IDS_Transition_Dir_LeftBase);
		indexByName.put("IDS_Transition_Dir_RightBase", R.string.IDS_Transition_Dir_RightBase);
		indexByName.put("IDS_Transition_Dir_TopBase", R.string.IDS_Transition_Dir_TopBase);
		indexByName.put("IDS_Transition_Dir_BottomBase", R.string.IDS_Transition_Dir_BottomBase);
		indexByName.put("IDS_Transition_Dir_LeftForward", R.string.IDS_Transition_Dir_LeftForward);
		indexByName.put("IDS_Transition_Dir_RightForward", R.string.IDS_Transition_Dir_RightForward);
		indexByName.put("IDS_Transition_Dir_TopForward", R.string.IDS_Transition_Dir_TopForward);
		indexByName.put("IDS_Transition_Dir_BottomForward", R.string.IDS_Transition_Dir_BottomForward);
		indexByName.put("IDS_Print_Pre_Msg", R.string.IDS_Print_Pre_Msg);
		indexByName.put("IDS_Ws_ApplyToAll", R.string.IDS_Ws_ApplyToAll);
		indexByName.put("IDS_AutoSave_MessageBox_Msg", R.string.IDS_AutoSave_MessageBox_Msg);
		indexByName.put("IDS_AutoSave_MessageBox_Title", R.string.IDS_AutoSave_MessageBox_Title);
		indexByName.put("IDS_TRACKINGTOOLTIP_FORMAT_TRANSLATION", R.string.IDS_TRACKINGTOOLTIP_FORMAT_TRANSLATION);
		indexByName.put("IDS_TRACKINGTOOLTIP_FORMAT_SCALE", R.string.IDS_TRACKINGTOOLTIP_FORMAT_SCALE);
		indexByName.put("IDS_TRACKINGTOOLTIP_FORMAT_ROTATION", R.string.IDS_TRACKINGTOOLTIP_FORMAT_ROTATION);
		indexByName.put("IDS_FileSaveProgress_Message", R.string.IDS_FileSaveProgress_Message);
		indexByName.put("IDS_FileSaveProgress_Message_Done", R.string.IDS_FileSaveProgress_Message_Done);
		indexByName.put("IDS_Task_Message_FileOpening", R.string.IDS_Task_Message_FileOpening);
		indexByName.put("IDS_FileOpenProgress_Message", R.string.IDS_FileOpenProgress_Message);
		indexByName.put("IDS_ShowPresenterMode", R.string.IDS_ShowPresenterMode);
		indexByName.put("IDS_AskToResetMaster", R.string.IDS_AskToResetMaster);
		indexByName.put("IDS_AskToCleanMasterAtSave", R.string.IDS_AskToCleanMasterAtSave);
		indexByName.put("IDS_Transition_Dir_Shred_Strip_In", R.string.IDS_Transition_Dir_Shred_Strip_In);
		indexByName.put("IDS_Transition_Dir_Shred_Strip_Out", R.string.IDS_Transition_Dir_Shred_Strip_Out);
		indexByName.put("IDS_Transition_Dir_Shred_Rect_In", R.string.IDS_Transition_Dir_Shred_Rect_In);
		indexByName.put("IDS_Transition_Dir_Shred_Rect_Out", R.string.IDS_Transition_Dir_Shred_Rect_Out);
		indexByName.put("IDS_Transition_Dir_FlyThrough_In", R.string.IDS_Transition_Dir_FlyThrough_In);
		indexByName.put("IDS_Transition_Dir_FlyThrough_Out", R.string.IDS_Transition_Dir_FlyThrough_Out);
		indexByName.put("IDS_Transition_Dir_FlyThrough_Bounce_In", R.string.IDS_Transition_Dir_FlyThrough_Bounce_In);
		indexByName.put("IDS_Transition_Dir_FlyThrough_Bounce_Out", R.string.IDS_Transition_Dir_FlyThrough_Bounce_Out);
		// First of two puts for this key. The later put stores the same R.string field, so the
		// entry does not change.
		indexByName.put("IDS_ChartDataDlg", R.string.IDS_ChartDataDlg);
		indexByName.put("IDS_ColorType_Group", R.string.IDS_ColorType_Group);
		indexByName.put("IDS_Exist_Same_Layout", R.string.IDS_Exist_Same_Layout);
		indexByName.put("IDS_Caption_Make_WordShop", R.string.IDS_Caption_Make_WordShop);
		indexByName.put("IDS_Task_Message_Printing", R.string.IDS_Task_Message_Printing);
		indexByName.put("IDS_Task_Progress_Message_Printing", R.string.IDS_Task_Progress_Message_Printing);
		indexByName.put("IDS_Task_Progress_Message_FileOpen", R.string.IDS_Task_Progress_Message_FileOpen);
		indexByName.put("IDS_UNDOREDO_CURRENTPOS", R.string.IDS_UNDOREDO_CURRENTPOS);
		indexByName.put("IDS_Task_Progress_Message_Work_Canceling", R.string.IDS_Task_Progress_Message_Work_Canceling);
		indexByName.put("IDS_HShowEditor_Outdent", R.string.IDS_HShowEditor_Outdent);
		indexByName.put("IDS_HShowEditor_Indent", R.string.IDS_HShowEditor_Indent);
		indexByName.put("IDS_Task_Message_Save_PDF", R.string.IDS_Task_Message_Save_PDF);
		indexByName.put("IDS_Task_Progress_Message_FileSave", R.string.IDS_Task_Progress_Message_FileSave);
		// The numbered transition keys follow the pattern "IDS_HShowEditor_TransitionItem_" plus
		// the number. For example, 1 gives "IDS_HShowEditor_TransitionItem_1". Number 27 is not in
		// this run because it is put much further down. Once the method returns, every number from
		// 1 to 55 resolves, so a loop over 1 to 55 finds 55 entries.
		indexByName.put("IDS_HShowEditor_TransitionItem_1", R.string.IDS_HShowEditor_TransitionItem_1);
		indexByName.put("IDS_HShowEditor_TransitionItem_2", R.string.IDS_HShowEditor_TransitionItem_2);
		indexByName.put("IDS_HShowEditor_TransitionItem_3", R.string.IDS_HShowEditor_TransitionItem_3);
		indexByName.put("IDS_HShowEditor_TransitionItem_4", R.string.IDS_HShowEditor_TransitionItem_4);
		indexByName.put("IDS_HShowEditor_TransitionItem_5", R.string.IDS_HShowEditor_TransitionItem_5);
		indexByName.put("IDS_HShowEditor_TransitionItem_6", R.string.IDS_HShowEditor_TransitionItem_6);
		indexByName.put("IDS_HShowEditor_TransitionItem_7", R.string.IDS_HShowEditor_TransitionItem_7);
		indexByName.put("IDS_HShowEditor_TransitionItem_8", R.string.IDS_HShowEditor_TransitionItem_8);
		indexByName.put("IDS_HShowEditor_TransitionItem_9", R.string.IDS_HShowEditor_TransitionItem_9);
		indexByName.put("IDS_HShowEditor_TransitionItem_10", R.string.IDS_HShowEditor_TransitionItem_10);
		indexByName.put("IDS_HShowEditor_TransitionItem_11", R.string.IDS_HShowEditor_TransitionItem_11);
		indexByName.put("IDS_HShowEditor_TransitionItem_12", R.string.IDS_HShowEditor_TransitionItem_12);
		indexByName.put("IDS_HShowEditor_TransitionItem_13", R.string.IDS_HShowEditor_TransitionItem_13);
		indexByName.put("IDS_HShowEditor_TransitionItem_14", R.string.IDS_HShowEditor_TransitionItem_14);
		indexByName.put("IDS_HShowEditor_TransitionItem_15", R.string.IDS_HShowEditor_TransitionItem_15);
		indexByName.put("IDS_HShowEditor_TransitionItem_16", R.string.IDS_HShowEditor_TransitionItem_16);
		indexByName.put("IDS_HShowEditor_TransitionItem_17", R.string.IDS_HShowEditor_TransitionItem_17);
		indexByName.put("IDS_HShowEditor_TransitionItem_18", R.string.IDS_HShowEditor_TransitionItem_18);
		indexByName.put("IDS_HShowEditor_TransitionItem_19", R.string.IDS_HShowEditor_TransitionItem_19);
		indexByName.put("IDS_HShowEditor_TransitionItem_20", R.string.IDS_HShowEditor_TransitionItem_20);
		indexByName.put("IDS_HShowEditor_TransitionItem_21", R.string.IDS_HShowEditor_TransitionItem_21);
		indexByName.put("IDS_HShowEditor_TransitionItem_22", R.string.IDS_HShowEditor_TransitionItem_22);
		indexByName.put("IDS_HShowEditor_TransitionItem_23", R.string.IDS_HShowEditor_TransitionItem_23);
		indexByName.put("IDS_HShowEditor_TransitionItem_24", R.string.IDS_HShowEditor_TransitionItem_24);
		indexByName.put("IDS_HShowEditor_TransitionItem_25", R.string.IDS_HShowEditor_TransitionItem_25);
		indexByName.put("IDS_HShowEditor_TransitionItem_26", R.string.IDS_HShowEditor_TransitionItem_26);
		// Jumps from 26 to 28. Key 27 is added later in this method, and since the map is
		// unordered, lookups of 27 behave the same as its neighbours once filling is done.
		indexByName.put("IDS_HShowEditor_TransitionItem_28", R.string.IDS_HShowEditor_TransitionItem_28);
		indexByName.put("IDS_HShowEditor_TransitionItem_29", R.string.IDS_HShowEditor_TransitionItem_29);
		indexByName.put("IDS_HShowEditor_TransitionItem_30", R.string.IDS_HShowEditor_TransitionItem_30);
		indexByName.put("IDS_HShowEditor_TransitionItem_31", R.string.IDS_HShowEditor_TransitionItem_31);
		indexByName.put("IDS_HShowEditor_TransitionItem_32", R.string.IDS_HShowEditor_TransitionItem_32);
		indexByName.put("IDS_HShowEditor_TransitionItem_33", R.string.IDS_HShowEditor_TransitionItem_33);
		indexByName.put("IDS_HShowEditor_TransitionItem_34", R.string.IDS_HShowEditor_TransitionItem_34);
		indexByName.put("IDS_HShowEditor_TransitionItem_35", R.string.IDS_HShowEditor_TransitionItem_35);
		indexByName.put("IDS_HShowEditor_TransitionItem_36", R.string.IDS_HShowEditor_TransitionItem_36);
		indexByName.put("IDS_HShowEditor_TransitionItem_37", R.string.IDS_HShowEditor_TransitionItem_37);
		indexByName.put("IDS_HShowEditor_TransitionItem_38", R.string.IDS_HShowEditor_TransitionItem_38);
		indexByName.put("IDS_HShowEditor_TransitionItem_39", R.string.IDS_HShowEditor_TransitionItem_39);
		indexByName.put("IDS_HShowEditor_TransitionItem_40", R.string.IDS_HShowEditor_TransitionItem_40);
		indexByName.put("IDS_HShowEditor_TransitionItem_41", R.string.IDS_HShowEditor_TransitionItem_41);
		indexByName.put("IDS_HShowEditor_TransitionItem_42", R.string.IDS_HShowEditor_TransitionItem_42);
		indexByName.put("IDS_HShowEditor_TransitionItem_43", R.string.IDS_HShowEditor_TransitionItem_43);
		indexByName.put("IDS_HShowEditor_TransitionItem_44", R.string.IDS_HShowEditor_TransitionItem_44);
		indexByName.put("IDS_HShowEditor_TransitionItem_45", R.string.IDS_HShowEditor_TransitionItem_45);
		indexByName.put("IDS_HShowEditor_TransitionItem_46", R.string.IDS_HShowEditor_TransitionItem_46);
		indexByName.put("IDS_HShowEditor_TransitionItem_47", R.string.IDS_HShowEditor_TransitionItem_47);
		indexByName.put("IDS_HShowEditor_TransitionItem_48", R.string.IDS_HShowEditor_TransitionItem_48);
		indexByName.put("IDS_HShowEditor_TransitionItem_49", R.string.IDS_HShowEditor_TransitionItem_49);
		indexByName.put("IDS_HShowEditor_TransitionItem_50", R.string.IDS_HShowEditor_TransitionItem_50);
		indexByName.put("IDS_HShowEditor_TransitionItem_51", R.string.IDS_HShowEditor_TransitionItem_51);
		indexByName.put("IDS_HShowEditor_TransitionItem_52", R.string.IDS_HShowEditor_TransitionItem_52);
		indexByName.put("IDS_HShowEditor_TransitionItem_53", R.string.IDS_HShowEditor_TransitionItem_53);
		indexByName.put("IDS_HShowEditor_TransitionItem_54", R.string.IDS_HShowEditor_TransitionItem_54);
		indexByName.put("IDS_HShowEditor_TransitionItem_55", R.string.IDS_HShowEditor_TransitionItem_55);
		indexByName.put("IDS_Task_Message_Searching", R.string.IDS_Task_Message_Searching);
		indexByName.put("IDS_Task_Message_Selecting", R.string.IDS_Task_Message_Selecting);
		indexByName.put("IDS_Task_Progress_Message_Progressing", R.string.IDS_Task_Progress_Message_Progressing);
		indexByName.put("IDS_DeleteAllMemoByCurrentSlide", R.string.IDS_DeleteAllMemoByCurrentSlide);
		indexByName.put("IDS_CheckExternalStorageWritable_MessageBox_Msg", R.string.IDS_CheckExternalStorageWritable_MessageBox_Msg);
		indexByName.put("IDS_TOOLTIP_SMARTTAG_ORIGINAL", R.string.IDS_TOOLTIP_SMARTTAG_ORIGINAL);
		indexByName.put("IDS_TOOLTIP_SMARTTAG_CURRENT", R.string.IDS_TOOLTIP_SMARTTAG_CURRENT);
		indexByName.put("IDS_TOOLTIP_SMARTTAG_ONLY_TEXT", R.string.IDS_TOOLTIP_SMARTTAG_ONLY_TEXT);
		indexByName.put("IDS_SaveAsPDFDlg_Title", R.string.IDS_SaveAsPDFDlg_Title);
		indexByName.put("IDS_Ws_Play", R.string.IDS_Ws_Play);
		indexByName.put("IDS_ChangeFontDlg", R.string.IDS_ChangeFontDlg);
		indexByName.put("IDS_SetActionDlg", R.string.IDS_SetActionDlg);
		indexByName.put("IDS_InsertAudioDlg", R.string.IDS_InsertAudioDlg);
		indexByName.put("IDS_Autosaved_Message", R.string.IDS_Autosaved_Message);
		indexByName.put("IDS_NoteText_Hint", R.string.IDS_NoteText_Hint);
		indexByName.put("IDS_Presenter_Notetext_Hint", R.string.IDS_Presenter_Notetext_Hint);
		// The key is spelled exactly like the resource field, with "Currnet", so a lookup written
		// as "Current" gets null.
		indexByName.put("IDS_CurrnetThemeCaption", R.string.IDS_CurrnetThemeCaption);
		indexByName.put("IDS_DefaultThemeCaption", R.string.IDS_DefaultThemeCaption);
		indexByName.put("IDS_PageAlignMode", R.string.IDS_PageAlignMode);
		indexByName.put("IDS_ObjectAlignMode", R.string.IDS_ObjectAlignMode);
		indexByName.put("IDS_PasteToImage", R.string.IDS_PasteToImage);
		indexByName.put("IDS_AddAnimation", R.string.IDS_AddAnimation);
		indexByName.put("IDS_ChangeAnimation", R.string.IDS_ChangeAnimation);
		indexByName.put("IDS_CustomAnimation", R.string.IDS_CustomAnimation);
		indexByName.put("IDS_Animation_Type_Appear", R.string.IDS_Animation_Type_Appear);
		indexByName.put("IDS_Animation_Type_Emphasis", R.string.IDS_Animation_Type_Emphasis);
		indexByName.put("IDS_Animation_Type_Exit", R.string.IDS_Animation_Type_Exit);
		indexByName.put("IDS_Animation_Type_MotionPaths", R.string.IDS_Animation_Type_MotionPaths);
		indexByName.put("IDS_AnimationDlg_Ok", R.string.IDS_AnimationDlg_Ok);
		indexByName.put("IDS_AnimationDlg_Cancel", R.string.IDS_AnimationDlg_Cancel);
		indexByName.put("IDS_CustomAnimationDlg_MoveUp", R.string.IDS_CustomAnimationDlg_MoveUp);
		indexByName.put("IDS_CustomAnimationDlg_MoveDown", R.string.IDS_CustomAnimationDlg_MoveDown);
		indexByName.put("IDS_CustomAnimationDlg_Remove", R.string.IDS_CustomAnimationDlg_Remove);
		indexByName.put("IDS_CustomAnimationDlg_Play", R.string.IDS_CustomAnimationDlg_Play);
		indexByName.put("IDS_CustomAnimationDlg_Stop", R.string.IDS_CustomAnimationDlg_Stop);
		indexByName.put("IDS_CustomAnimationDlg_Properties", R.string.IDS_CustomAnimationDlg_Properties);
		indexByName.put("IDS_CustomAnimationDlg_Start", R.string.IDS_CustomAnimationDlg_Start);
		indexByName.put("IDS_CustomAnimationDlg_Duration", R.string.IDS_CustomAnimationDlg_Duration);
		indexByName.put("IDS_CustomAnimationDlg_Delay", R.string.IDS_CustomAnimationDlg_Delay);
		indexByName.put("IDS_CustomAnimationDlg_OnTop", R.string.IDS_CustomAnimationDlg_OnTop);
		indexByName.put("IDS_CustomAnimationDlg_WithPrevious", R.string.IDS_CustomAnimationDlg_WithPrevious);
		indexByName.put("IDS_CustomAnimationDlg_AfterPrevious", R.string.IDS_CustomAnimationDlg_AfterPrevious);
		// This key uses "Cateogry" while the other category keys below use "Category". Each lookup
		// must match its own key's spelling.
		indexByName.put("IDS_Animation_Cateogry_BasicEffect", R.string.IDS_Animation_Cateogry_BasicEffect);
		indexByName.put("IDS_Animation_Category_SubtleEffect", R.string.IDS_Animation_Category_SubtleEffect);
		indexByName.put("IDS_Animation_Category_ModerateEffect", R.string.IDS_Animation_Category_ModerateEffect);
		indexByName.put("IDS_Animation_Category_ExcitingEffect", R.string.IDS_Animation_Category_ExcitingEffect);
		indexByName.put("IDS_Animation_Category_BasicPath", R.string.IDS_Animation_Category_BasicPath);
		indexByName.put("IDS_Animation_Category_StraightAndCurvedPaths", R.string.IDS_Animation_Category_StraightAndCurvedPaths);
		indexByName.put("IDS_Animation_Category_OtherPaths", R.string.IDS_Animation_Category_OtherPaths);
		indexByName.put("IDS_Animation_Effect_VShape", R.string.IDS_Animation_Effect_VShape);
		indexByName.put("IDS_Animation_Effect_Strips", R.string.IDS_Animation_Effect_Strips);
		indexByName.put("IDS_Animation_Effect_Appear", R.string.IDS_Animation_Effect_Appear);
		indexByName.put("IDS_Animation_Effect_FlyIn", R.string.IDS_Animation_Effect_FlyIn);
		indexByName.put("IDS_Animation_Effect_PeekIn", R.string.IDS_Animation_Effect_PeekIn);
		indexByName.put("IDS_Animation_Effect_Diamond", R.string.IDS_Animation_Effect_Diamond);
		indexByName.put("IDS_Animation_Effect_Wipe", R.string.IDS_Animation_Effect_Wipe);
		indexByName.put("IDS_Animation_Effect_Wedge", R.string.IDS_Animation_Effect_Wedge);
		indexByName.put("IDS_Animation_Effect_Checkerboard", R.string.IDS_Animation_Effect_Checkerboard);
		indexByName.put("IDS_Animation_Effect_Blinds", R.string.IDS_Animation_Effect_Blinds);
		indexByName.put("IDS_Animation_Effect_Box", R.string.IDS_Animation_Effect_Box);
		indexByName.put("IDS_Animation_Effect_SplitVertically", R.string.IDS_Animation_Effect_SplitVertically);
		indexByName.put("IDS_Animation_Effect_SplitHorizontally", R.string.IDS_Animation_Effect_SplitHorizontally);
		indexByName.put("IDS_Animation_Effect_Wheel", R.string.IDS_Animation_Effect_Wheel);
		indexByName.put("IDS_Animation_Effect_RandomBars", R.string.IDS_Animation_Effect_RandomBars);
		indexByName.put("IDS_Animation_Effect_Plus", R.string.IDS_Animation_Effect_Plus);
		indexByName.put("IDS_Animation_Effect_Circle", R.string.IDS_Animation_Effect_Circle);
		indexByName.put("IDS_Animation_Effect_RandomEffects", R.string.IDS_Animation_Effect_RandomEffects);
		indexByName.put("IDS_Animation_Effect_FlashOnce", R.string.IDS_Animation_Effect_FlashOnce);
		indexByName.put("IDS_Animation_Effect_Dissolve", R.string.IDS_Animation_Effect_Dissolve);
		indexByName.put("IDS_Animation_Effect_Tiny", R.string.IDS_Animation_Effect_Tiny);
		indexByName.put("IDS_Animation_Effect_Huge", R.string.IDS_Animation_Effect_Huge);
		indexByName.put("IDS_Animation_Effect_FillColor", R.string.IDS_Animation_Effect_FillColor);
		indexByName.put("IDS_Animation_Effect_LineColor", R.string.IDS_Animation_Effect_LineColor);
		indexByName.put("IDS_Animation_Effect_Shrink", R.string.IDS_Animation_Effect_Shrink);
		indexByName.put("IDS_Animation_Effect_Grow", R.string.IDS_Animation_Effect_Grow);
		indexByName.put("IDS_Animation_Effect_Transparency", R.string.IDS_Animation_Effect_Transparency);
		indexByName.put("IDS_Animation_Effect_Spin", R.string.IDS_Animation_Effect_Spin);
		indexByName.put("IDS_Animation_Effect_Disappear", R.string.IDS_Animation_Effect_Disappear);
		indexByName.put("IDS_Animation_Effect_FlyOut", R.string.IDS_Animation_Effect_FlyOut);
		indexByName.put("IDS_Animation_Effect_Zoom", R.string.IDS_Animation_Effect_Zoom);
		indexByName.put("IDS_Animation_Effect_Fade", R.string.IDS_Animation_Effect_Fade);
		indexByName.put("IDS_Animation_Effect_BrightenedFlyIn", R.string.IDS_Animation_Effect_BrightenedFlyIn);
		indexByName.put("IDS_Animation_Effect_Expand", R.string.IDS_Animation_Effect_Expand);
		indexByName.put("IDS_Animation_Effect_ContrastingColor", R.string.IDS_Animation_Effect_ContrastingColor);
		indexByName.put("IDS_Animation_Effect_ComplementaryColor1", R.string.IDS_Animation_Effect_ComplementaryColor1);
		indexByName.put("IDS_Animation_Effect_ComplementaryColor2", R.string.IDS_Animation_Effect_ComplementaryColor2);
		indexByName.put("IDS_Animation_Effect_ColorBlend", R.string.IDS_Animation_Effect_ColorBlend);
		indexByName.put("IDS_Animation_Effect_VerticalHighlight", R.string.IDS_Animation_Effect_VerticalHighlight);
		indexByName.put("IDS_Animation_Effect_Darken", R.string.IDS_Animation_Effect_Darken);
		indexByName.put("IDS_Animation_Effect_Lighten", R.string.IDS_Animation_Effect_Lighten);
		indexByName.put("IDS_Animation_Effect_FlashBulb", R.string.IDS_Animation_Effect_FlashBulb);
		indexByName.put("IDS_Animation_Effect_Desaturate", R.string.IDS_Animation_Effect_Desaturate);
		indexByName.put("IDS_Animation_Effect_DesaturateInReverse", R.string.IDS_Animation_Effect_DesaturateInReverse);
		indexByName.put("IDS_Animation_Effect_DimmedFlyOut", R.string.IDS_Animation_Effect_DimmedFlyOut);
		indexByName.put("IDS_Animation_Effect_Contract", R.string.IDS_Animation_Effect_Contract);
		indexByName.put("IDS_Animation_Effect_FloatDown", R.string.IDS_Animation_Effect_FloatDown);
		indexByName.put("IDS_Animation_Effect_Stretch", R.string.IDS_Animation_Effect_Stretch);
		indexByName.put("IDS_Animation_Effect_GrowTurn", R.string.IDS_Animation_Effect_GrowTurn);
		indexByName.put("IDS_Animation_Effect_RiseUp", R.string.IDS_Animation_Effect_RiseUp);
		indexByName.put("IDS_Animation_Effect_EaseIn", R.string.IDS_Animation_Effect_EaseIn);
		indexByName.put("IDS_Animation_Effect_Compress", R.string.IDS_Animation_Effect_Compress);
		indexByName.put("IDS_Animation_Effect_FloatUp", R.string.IDS_Animation_Effect_FloatUp);
		indexByName.put("IDS_Animation_Effect_CenterRevolve", R.string.IDS_Animation_Effect_CenterRevolve);
		indexByName.put("IDS_Animation_Effect_ZoomInOut", R.string.IDS_Animation_Effect_ZoomInOut);
		indexByName.put("IDS_Animation_Effect_Spinner", R.string.IDS_Animation_Effect_Spinner);
		indexByName.put("IDS_Animation_Effect_Teeter", R.string.IDS_Animation_Effect_Teeter);
		indexByName.put("IDS_Animation_Effect_Flicker", R.string.IDS_Animation_Effect_Flicker);
		indexByName.put("IDS_Animation_Effect_FadedFlyIn", R.string.IDS_Animation_Effect_FadedFlyIn);
		indexByName.put("IDS_Animation_Effect_FadedDisappear", R.string.IDS_Animation_Effect_FadedDisappear);
		indexByName.put("IDS_Animation_Effect_Collapse", R.string.IDS_Animation_Effect_Collapse);
		indexByName.put("IDS_Animation_Effect_Drop", R.string.IDS_Animation_Effect_Drop);
		indexByName.put("IDS_Animation_Effect_DisappearSlowly", R.string.IDS_Animation_Effect_DisappearSlowly);
		indexByName.put("IDS_Animation_Effect_Magnify", R.string.IDS_Animation_Effect_Magnify);
		indexByName.put("IDS_Animation_Effect_LightSpeed", R.string.IDS_Animation_Effect_LightSpeed);
		indexByName.put("IDS_Animation_Effect_Glide", R.string.IDS_Animation_Effect_Glide);
		indexByName.put("IDS_Animation_Effect_Wave", R.string.IDS_Animation_Effect_Wave);
		indexByName.put("IDS_Animation_Effect_Pinwheel", R.string.IDS_Animation_Effect_Pinwheel);
		indexByName.put("IDS_Animation_Effect_Bounce", R.string.IDS_Animation_Effect_Bounce);
		indexByName.put("IDS_Animation_Effect_Boomerang", R.string.IDS_Animation_Effect_Boomerang);
		indexByName.put("IDS_Animation_Effect_CircularFlight1", R.string.IDS_Animation_Effect_CircularFlight1);
		indexByName.put("IDS_Animation_Effect_CircularFlight2", R.string.IDS_Animation_Effect_CircularFlight2);
		indexByName.put("IDS_Animation_Effect_Thread", R.string.IDS_Animation_Effect_Thread);
		indexByName.put("IDS_Animation_Effect_Credits", R.string.IDS_Animation_Effect_Credits);
		indexByName.put("IDS_Animation_Effect_CurtainCall", R.string.IDS_Animation_Effect_CurtainCall);
		indexByName.put("IDS_Animation_Effect_BasicSwivel", R.string.IDS_Animation_Effect_BasicSwivel);
		indexByName.put("IDS_Animation_Effect_SpiralIn", R.string.IDS_Animation_Effect_SpiralIn);
		indexByName.put("IDS_Animation_Effect_CurveUp", R.string.IDS_Animation_Effect_CurveUp);
		indexByName.put("IDS_Animation_Effect_Blink", R.string.IDS_Animation_Effect_Blink);
		indexByName.put("IDS_Animation_Effect_Blast", R.string.IDS_Animation_Effect_Blast);
		indexByName.put("IDS_Animation_Effect_SpiralOut", R.string.IDS_Animation_Effect_SpiralOut);
		indexByName.put("IDS_Animation_Effect_CurveDown", R.string.IDS_Animation_Effect_CurveDown);
		// Star paths exist only for 4, 5, 6 and 8 points. A 7-point name is not a key.
		indexByName.put("IDS_Animation_Effect_4PointStar", R.string.IDS_Animation_Effect_4PointStar);
		indexByName.put("IDS_Animation_Effect_5PointStar", R.string.IDS_Animation_Effect_5PointStar);
		indexByName.put("IDS_Animation_Effect_6PointStar", R.string.IDS_Animation_Effect_6PointStar);
		indexByName.put("IDS_Animation_Effect_8PointStar", R.string.IDS_Animation_Effect_8PointStar);
		indexByName.put("IDS_Animation_Effect_Teardrop", R.string.IDS_Animation_Effect_Teardrop);
		indexByName.put("IDS_Animation_Effect_Football", R.string.IDS_Animation_Effect_Football);
		indexByName.put("IDS_Animation_Effect_Trapezoid", R.string.IDS_Animation_Effect_Trapezoid);
		indexByName.put("IDS_Animation_Effect_Pentagon", R.string.IDS_Animation_Effect_Pentagon);
		indexByName.put("IDS_Animation_Effect_Hexagon", R.string.IDS_Animation_Effect_Hexagon);
		indexByName.put("IDS_Animation_Effect_Square", R.string.IDS_Animation_Effect_Square);
		indexByName.put("IDS_Animation_Effect_EqualTriangle", R.string.IDS_Animation_Effect_EqualTriangle);
		indexByName.put("IDS_Animation_Effect_RightTrangle", R.string.IDS_Animation_Effect_RightTrangle);
		indexByName.put("IDS_Animation_Effect_CrescentMoon", R.string.IDS_Animation_Effect_CrescentMoon);
		indexByName.put("IDS_Animation_Effect_Octagon", R.string.IDS_Animation_Effect_Octagon);
		indexByName.put("IDS_Animation_Effect_Parallelogram", R.string.IDS_Animation_Effect_Parallelogram);
		indexByName.put("IDS_Animation_Effect_Heart", R.string.IDS_Animation_Effect_Heart);
		indexByName.put("IDS_Animation_Effect_SCurve1", R.string.IDS_Animation_Effect_SCurve1);
		indexByName.put("IDS_Animation_Effect_SCurve2", R.string.IDS_Animation_Effect_SCurve2);
		indexByName.put("IDS_Animation_Effect_StairsDown", R.string.IDS_Animation_Effect_StairsDown);
		indexByName.put("IDS_Animation_Effect_Funnel", R.string.IDS_Animation_Effect_Funnel);
		indexByName.put("IDS_Animation_Effect_Heartbeat", R.string.IDS_Animation_Effect_Heartbeat);
		indexByName.put("IDS_Animation_Effect_SineWave", R.string.IDS_Animation_Effect_SineWave);
		indexByName.put("IDS_Animation_Effect_Spring", R.string.IDS_Animation_Effect_Spring);
		indexByName.put("IDS_Animation_Effect_Down", R.string.IDS_Animation_Effect_Down);
		indexByName.put("IDS_Animation_Effect_TurnDown", R.string.IDS_Animation_Effect_TurnDown);
		indexByName.put("IDS_Animation_Effect_ArcDown", R.string.IDS_Animation_Effect_ArcDown);
		indexByName.put("IDS_Animation_Effect_DiagonalDownRight", R.string.IDS_Animation_Effect_DiagonalDownRight);
		indexByName.put("IDS_Animation_Effect_TurnDownRight", R.string.IDS_Animation_Effect_TurnDownRight);
		indexByName.put("IDS_Animation_Effect_DiagonalUpRight", R.string.IDS_Animation_Effect_DiagonalUpRight);
		indexByName.put("IDS_Animation_Effect_TurnUpRight", R.string.IDS_Animation_Effect_TurnUpRight);
		indexByName.put("IDS_Animation_Effect_ArcRight", R.string.IDS_Animation_Effect_ArcRight);
		indexByName.put("IDS_Animation_Effect_Right", R.string.IDS_Animation_Effect_Right);
		indexByName.put("IDS_Animation_Effect_SpiralRight", R.string.IDS_Animation_Effect_SpiralRight);
		indexByName.put("IDS_Animation_Effect_BounceRight", R.string.IDS_Animation_Effect_BounceRight);
		indexByName.put("IDS_Animation_Effect_CurvyRight", R.string.IDS_Animation_Effect_CurvyRight);
		indexByName.put("IDS_Animation_Effect_ArcLeft", R.string.IDS_Animation_Effect_ArcLeft);
		indexByName.put("IDS_Animation_Effect_Left", R.string.IDS_Animation_Effect_Left);
		indexByName.put("IDS_Animation_Effect_SpiralLeft", R.string.IDS_Animation_Effect_SpiralLeft);
		indexByName.put("IDS_Animation_Effect_BounceLeft", R.string.IDS_Animation_Effect_BounceLeft);
		indexByName.put("IDS_Animation_Effect_CurvyLeft", R.string.IDS_Animation_Effect_CurvyLeft);
		indexByName.put("IDS_Animation_Effect_Up", R.string.IDS_Animation_Effect_Up);
		indexByName.put("IDS_Animation_Effect_TurnUp", R.string.IDS_Animation_Effect_TurnUp);
		indexByName.put("IDS_Animation_Effect_ArcUp", R.string.IDS_Animation_Effect_ArcUp);
		indexByName.put("IDS_Animation_Effect_DecayingWave", R.string.IDS_Animation_Effect_DecayingWave);
		indexByName.put("IDS_Animation_Effect_Zigzag", R.string.IDS_Animation_Effect_Zigzag);
		indexByName.put("IDS_Animation_Effect_VerticalFigure8", R.string.IDS_Animation_Effect_VerticalFigure8);
		indexByName.put("IDS_Animation_Effect_HorizontalFigure8", R.string.IDS_Animation_Effect_HorizontalFigure8);
		indexByName.put("IDS_Animation_Effect_LoopDeLoop", R.string.IDS_Animation_Effect_LoopDeLoop);
		indexByName.put("IDS_Animation_Effect_CurvedX", R.string.IDS_Animation_Effect_CurvedX);
		indexByName.put("IDS_Animation_Effect_CurvedStar", R.string.IDS_Animation_Effect_CurvedStar);
		indexByName.put("IDS_Animation_Effect_CurvedSquare", R.string.IDS_Animation_Effect_CurvedSquare);
		indexByName.put("IDS_Animation_Effect_Peanut", R.string.IDS_Animation_Effect_Peanut);
		indexByName.put("IDS_Animation_Effect_PointyStar", R.string.IDS_Animation_Effect_PointyStar);
		indexByName.put("IDS_Animation_Effect_Swoosh", R.string.IDS_Animation_Effect_Swoosh);
		indexByName.put("IDS_Animation_Effect_Figuare8Four", R.string.IDS_Animation_Effect_Figuare8Four);
		indexByName.put("IDS_Animation_Effect_InvertedSquare", R.string.IDS_Animation_Effect_InvertedSquare);
		indexByName.put("IDS_Animation_Effect_InvertedTriangle", R.string.IDS_Animation_Effect_InvertedTriangle);
		indexByName.put("IDS_Animation_Effect_CircularSaw", R.string.IDS_Animation_Effect_CircularSaw);
		indexByName.put("IDS_Animation_Effect_Neutron", R.string.IDS_Animation_Effect_Neutron);
		indexByName.put("IDS_Animation_Effect_Bean", R.string.IDS_Animation_Effect_Bean);
		// The property keys use the stem "Propertie", without a final s, and lookups must use that
		// stem.
		indexByName.put("IDS_Animation_Propertie_Right", R.string.IDS_Animation_Propertie_Right);
		indexByName.put("IDS_Animation_Propertie_Left", R.string.IDS_Animation_Propertie_Left);
		indexByName.put("IDS_Animation_Propertie_Down", R.string.IDS_Animation_Propertie_Down);
		indexByName.put("IDS_Animation_Propertie_Up", R.string.IDS_Animation_Propertie_Up);
		indexByName.put("IDS_Animation_Propertie_LowerRight", R.string.IDS_Animation_Propertie_LowerRight);
		indexByName.put("IDS_Animation_Propertie_UpperLeft", R.string.IDS_Animation_Propertie_UpperLeft);
		indexByName.put("IDS_Animation_Propertie_LowerLeft", R.string.IDS_Animation_Propertie_LowerLeft);
		indexByName.put("IDS_Animation_Propertie_UpperRight", R.string.IDS_Animation_Propertie_UpperRight);
		indexByName.put("IDS_Animation_Propertie_Horizontal", R.string.IDS_Animation_Propertie_Horizontal);
		indexByName.put("IDS_Animation_Propertie_Vertical", R.string.IDS_Animation_Propertie_Vertical);
		indexByName.put("IDS_Animation_Propertie_Inside", R.string.IDS_Animation_Propertie_Inside);
		indexByName.put("IDS_Animation_Propertie_Outside", R.string.IDS_Animation_Propertie_Outside);
		indexByName.put("IDS_Animation_Propertie_Inside_2", R.string.IDS_Animation_Propertie_Inside_2);
		indexByName.put("IDS_Animation_Propertie_InFromScreenCenter", R.string.IDS_Animation_Propertie_InFromScreenCenter);
		indexByName.put("IDS_Animation_Propertie_SlightlyInside", R.string.IDS_Animation_Propertie_SlightlyInside);
		indexByName.put("IDS_Animation_Propertie_Outside_2", R.string.IDS_Animation_Propertie_Outside_2);
		indexByName.put("IDS_Animation_Propertie_OutsideBottomScreen", R.string.IDS_Animation_Propertie_OutsideBottomScreen);
		indexByName.put("IDS_Animation_Propertie_SlightlyOutside", R.string.IDS_Animation_Propertie_SlightlyOutside);
		indexByName.put("IDS_Animation_Propertie_Side", R.string.IDS_Animation_Propertie_Side);
		indexByName.put("IDS_CustomAnimationDlg_Close", R.string.IDS_CustomAnimationDlg_Close);
		indexByName.put("IDS_AnimationDlg_Title_Add", R.string.IDS_AnimationDlg_Title_Add);
		indexByName.put("IDS_AnimationDlg_Title_Change", R.string.IDS_AnimationDlg_Title_Change);
		indexByName.put("IDS_AnimationDlg_Type", R.string.IDS_AnimationDlg_Type);
		indexByName.put("IDS_Tooltip_FoldSlidePane", R.string.IDS_Tooltip_FoldSlidePane);
		indexByName.put("IDS_Tooltip_UnfoldSlidePane", R.string.IDS_Tooltip_UnfoldSlidePane);
		indexByName.put("IDS_Tooltip_FoldNotePane", R.string.IDS_Tooltip_FoldNotePane);
		indexByName.put("IDS_Tooltip_UnfoldNotePane", R.string.IDS_Tooltip_UnfoldNotePane);
		// Spoke keys exist for 1, 2, 3, 4 and 8 only.
		indexByName.put("IDS_Animation_Propertie_Spoke1", R.string.IDS_Animation_Propertie_Spoke1);
		indexByName.put("IDS_Animation_Propertie_Spoke2", R.string.IDS_Animation_Propertie_Spoke2);
		indexByName.put("IDS_Animation_Propertie_Spoke3", R.string.IDS_Animation_Propertie_Spoke3);
		indexByName.put("IDS_Animation_Propertie_Spoke4", R.string.IDS_Animation_Propertie_Spoke4);
		indexByName.put("IDS_Animation_Propertie_Spoke8", R.string.IDS_Animation_Propertie_Spoke8);
		indexByName.put("IDS_SetScreenGroup", R.string.IDS_SetScreenGroup);
		indexByName.put("IDS_SetWideScreen", R.string.IDS_SetWideScreen);
		indexByName.put("IDS_SetNormalScreen16_9", R.string.IDS_SetNormalScreen16_9);
		indexByName.put("IDS_SetNormalScreen", R.string.IDS_SetNormalScreen);
		indexByName.put("IDS_Animation_Effect_Custom", R.string.IDS_Animation_Effect_Custom);
		indexByName.put("IDS_Animation_Propertie_SpinCombo_Automatic", R.string.IDS_Animation_Propertie_SpinCombo_Automatic);
		indexByName.put("IDS_Animation_Propertie_SpinCombo_Tap", R.string.IDS_Animation_Propertie_SpinCombo_Tap);
		indexByName.put("IDS_Animation_Propertie_SpinCombo_Slide", R.string.IDS_Animation_Propertie_SpinCombo_Slide);
		indexByName.put("IDS_TEXT_SPACING_FIXED", R.string.IDS_TEXT_SPACING_FIXED);
		indexByName.put("IDS_TEXT_SPACING_MULTIPLE", R.string.IDS_TEXT_SPACING_MULTIPLE);
		indexByName.put("IDS_Para_Line", R.string.IDS_Para_Line);
		indexByName.put("IDS_Table_Effects_Group", R.string.IDS_Table_Effects_Group);
		indexByName.put("IDS_Wordshop_Effects_Group", R.string.IDS_Wordshop_Effects_Group);
		indexByName.put("IDS_ContextMenu_Animation", R.string.IDS_ContextMenu_Animation);
		// Completes the numbered transition set started higher up. Its position among unrelated
		// keys has no effect on lookup.
		indexByName.put("IDS_HShowEditor_TransitionItem_27", R.string.IDS_HShowEditor_TransitionItem_27);
		indexByName.put("IDS_Ws_HideGraphics", R.string.IDS_Ws_HideGraphics);
		indexByName.put("IDS_AnimationDlg_ContinueApplying", R.string.IDS_AnimationDlg_ContinueApplying);
		indexByName.put("IDS_AnimationDlg_PreviewCaption", R.string.IDS_AnimationDlg_PreviewCaption);
		indexByName.put("IDS_AnimationDlg_PreviewCaption1", R.string.IDS_AnimationDlg_PreviewCaption1);
		indexByName.put("IDS_TableGuideLine", R.string.IDS_TableGuideLine);
		indexByName.put("IDS_TableCellMarginGroup", R.string.IDS_TableCellMarginGroup);
		indexByName.put("IDS_TableCellMarginNormal", R.string.IDS_TableCellMarginNormal);
		indexByName.put("IDS_TableCellMarginWide", R.string.IDS_TableCellMarginWide);
		indexByName.put("IDS_TableCellMarginNarrow", R.string.IDS_TableCellMarginNarrow);
		indexByName.put("IDS_TableCellMarginNot", R.string.IDS_TableCellMarginNot);
		indexByName.put("IDS_AutoSaveProgress_Message", R.string.IDS_AutoSaveProgress_Message);
		indexByName.put("IDS_MESSAGE_CLIPBOARD_TOO_LARGE", R.string.IDS_MESSAGE_CLIPBOARD_TOO_LARGE);
		indexByName.put("IDS_MESSAGE_SAVE_WARNING", R.string.IDS_MESSAGE_SAVE_WARNING);
		indexByName.put("IDS_MESSAGE_SAVE_WARNING_PPT", R.string.IDS_MESSAGE_SAVE_WARNING_PPT);
		indexByName.put("IDS_MESSAGE_LOAD_PAGE", R.string.IDS_MESSAGE_LOAD_PAGE);
		indexByName.put("IDS_HYPERLINK_URL_ERROR", R.string.IDS_HYPERLINK_URL_ERROR);
		indexByName.put("IDS_InsertOleDlg", R.string.IDS_InsertOleDlg);
		indexByName.put("IDS_OpenTaskBackPressToastMessage", R.string.IDS_OpenTaskBackPressToastMessage);
		indexByName.put("IDS_HANJA_FIND_ERR", R.string.IDS_HANJA_FIND_ERR);
		indexByName.put("IDS_PresentorCheck_MessageBox_Msg", R.string.IDS_PresentorCheck_MessageBox_Msg);
		indexByName.put("IDS_BrowseDlgTitle", R.string.IDS_BrowseDlgTitle);
		indexByName.put("IDS_ActiveOleObject", R.string.IDS_ActiveOleObject);
		indexByName.put("IDS_TransitionOptionDlg", R.string.IDS_TransitionOptionDlg);
		indexByName.put("IDS_MediaSetupDlg", R.string.IDS_MediaSetupDlg);
		indexByName.put("IDS_Ole_File_Name", R.string.IDS_Ole_File_Name);
		indexByName.put("IDS_Task_Progress_Message_INProgressing", R.string.IDS_Task_Progress_Message_INProgressing);
		indexByName.put("IDS_FileNotExist", R.string.IDS_FileNotExist);
		// Underline types start at 2 and run to 17, which makes 16 keys. A loop that starts at 1
		// gets null for "IDS_UnderlineType1".
		indexByName.put("IDS_UnderlineType2", R.string.IDS_UnderlineType2);
		indexByName.put("IDS_UnderlineType3", R.string.IDS_UnderlineType3);
		indexByName.put("IDS_UnderlineType4", R.string.IDS_UnderlineType4);
		indexByName.put("IDS_UnderlineType5", R.string.IDS_UnderlineType5);
		indexByName.put("IDS_UnderlineType6", R.string.IDS_UnderlineType6);
		indexByName.put("IDS_UnderlineType7", R.string.IDS_UnderlineType7);
		indexByName.put("IDS_UnderlineType8", R.string.IDS_UnderlineType8);
		indexByName.put("IDS_UnderlineType9", R.string.IDS_UnderlineType9);
		indexByName.put("IDS_UnderlineType10", R.string.IDS_UnderlineType10);
		indexByName.put("IDS_UnderlineType11", R.string.IDS_UnderlineType11);
		indexByName.put("IDS_UnderlineType12", R.string.IDS_UnderlineType12);
		indexByName.put("IDS_UnderlineType13", R.string.IDS_UnderlineType13);
		indexByName.put("IDS_UnderlineType14", R.string.IDS_UnderlineType14);
		indexByName.put("IDS_UnderlineType15", R.string.IDS_UnderlineType15);
		indexByName.put("IDS_UnderlineType16", R.string.IDS_UnderlineType16);
		indexByName.put("IDS_UnderlineType17", R.string.IDS_UnderlineType17);
		indexByName.put("IDS_ConnectorTypes", R.string.IDS_ConnectorTypes);
		indexByName.put("IDS_StraightConnection", R.string.IDS_StraightConnection);
		indexByName.put("IDS_BentConnection", R.string.IDS_BentConnection);
		indexByName.put("IDS_CurvedConnection", R.string.IDS_CurvedConnection);
		indexByName.put("IDS_ResetConnection", R.string.IDS_ResetConnection);
		indexByName.put("IDS_PreviewGotoPrevPage", R.string.IDS_PreviewGotoPrevPage);
		indexByName.put("IDS_PreviewGotoNextPage", R.string.IDS_PreviewGotoNextPage);
		indexByName.put("IDS_PreviewTarget", R.string.IDS_PreviewTarget);
		indexByName.put("IDS_PreviewWhatSlide", R.string.IDS_PreviewWhatSlide);
		// As with the slide counts, handout previews have keys only for 1, 2, 3, 4, 6 and 9 per
		// page.
		indexByName.put("IDS_PreviewWhatHandout1", R.string.IDS_PreviewWhatHandout1);
		indexByName.put("IDS_PreviewWhatHandout2", R.string.IDS_PreviewWhatHandout2);
		indexByName.put("IDS_PreviewWhatHandout3", R.string.IDS_PreviewWhatHandout3);
		indexByName.put("IDS_PreviewWhatHandout4", R.string.IDS_PreviewWhatHandout4);
		indexByName.put("IDS_PreviewWhatHandout6", R.string.IDS_PreviewWhatHandout6);
		indexByName.put("IDS_PreviewWhatHandout9", R.string.IDS_PreviewWhatHandout9);
		indexByName.put("IDS_PreviewWhatSlideNote", R.string.IDS_PreviewWhatSlideNote);
		indexByName.put("IDS_PreviewPortrait", R.string.IDS_PreviewPortrait);
		indexByName.put("IDS_PreviewLandscape", R.string.IDS_PreviewLandscape);
		indexByName.put("IDS_PreviewColorModeAuto", R.string.IDS_PreviewColorModeAuto);
		indexByName.put("IDS_PreviewColorModeGray", R.string.IDS_PreviewColorModeGray);
		indexByName.put("IDS_PreviewColorModeBW", R.string.IDS_PreviewColorModeBW);
		indexByName.put("IDS_PreviewClose", R.string.IDS_PreviewClose);
		indexByName.put("IDS_PreviewOptions", R.string.IDS_PreviewOptions);
		indexByName.put("IDS_PreviewPrintHiddenSlides", R.string.IDS_PreviewPrintHiddenSlides);
		indexByName.put("IDS_PreviewSlideBorders", R.string.IDS_PreviewSlideBorders);
		indexByName.put("IDS_PreviewScaleToFitPaper", R.string.IDS_PreviewScaleToFitPaper);
		indexByName.put("IDS_PreviewPrintMemo", R.string.IDS_PreviewPrintMemo);
		indexByName.put("IDS_PreviewPrintInk", R.string.IDS_PreviewPrintInk);
		indexByName.put("IDS_PreviewHandoutPrintOrder", R.string.IDS_PreviewHandoutPrintOrder);
		indexByName.put("IDS_PreviewOrderHorizontal", R.string.IDS_PreviewOrderHorizontal);
		indexByName.put("IDS_PreviewOrderVertical", R.string.IDS_PreviewOrderVertical);
		indexByName.put("IDS_CustomAnimationDlg_EffectOption", R.string.IDS_CustomAnimationDlg_EffectOption);
		indexByName.put("IDS_Animation_Effect_Swivel", R.string.IDS_Animation_Effect_Swivel);
		indexByName.put("IDS_Animation_Effect_ColorTypewriter", R.string.IDS_Animation_Effect_ColorTypewriter);
		indexByName.put("IDS_Animation_Effect_Upfold", R.string.IDS_Animation_Effect_Upfold);
		indexByName.put("IDS_Animation_Effect_Sliding", R.string.IDS_Animation_Effect_Sliding);
		indexByName.put("IDS_Animation_Effect_Flip", R.string.IDS_Animation_Effect_Flip);
		indexByName.put("IDS_Animation_Effect_Whip", R.string.IDS_Animation_Effect_Whip);
		indexByName.put("IDS_Animation_Effect_ChangeFont", R.string.IDS_Animation_Effect_ChangeFont);
		indexByName.put("IDS_Animation_Effect_FontColor", R.string.IDS_Animation_Effect_FontColor);
		indexByName.put("IDS_Animation_Effect_ChangeFontStyle", R.string.IDS_Animation_Effect_ChangeFontStyle);
		indexByName.put("IDS_Animation_Effect_ChangeFontSize", R.string.IDS_Animation_Effect_ChangeFontSize);
		indexByName.put("IDS_Animation_Effect_BoldFlash", R.string.IDS_Animation_Effect_BoldFlash);
		indexByName.put("IDS_Animation_Effect_Underline", R.string.IDS_Animation_Effect_Underline);
		indexByName.put("IDS_Animation_Effect_ColorWave", R.string.IDS_Animation_Effect_ColorWave);
		indexByName.put("IDS_Animation_Effect_BrushColor", R.string.IDS_Animation_Effect_BrushColor);
		// The key uses the spelling "GroveWidthClor" as it stands, and lookups must match it
		// exactly.
		indexByName.put("IDS_Animation_Effect_GroveWidthClor", R.string.IDS_Animation_Effect_GroveWidthClor);
		indexByName.put("IDS_Animation_Effect_Embossing", R.string.IDS_Animation_Effect_Embossing);
		indexByName.put("IDS_Animation_Effect_BoldReveal", R.string.IDS_Animation_Effect_BoldReveal);
		indexByName.put("IDS_Animation_Effect_StyleEmphasis", R.string.IDS_Animation_Effect_StyleEmphasis);
		indexByName.put("IDS_CustomAnimation_Properties_Bold", R.string.IDS_CustomAnimation_Properties_Bold);
		indexByName.put("IDS_CustomAnimation_Properties_RemoveBold", R.string.IDS_CustomAnimation_Properties_RemoveBold);
		indexByName.put("IDS_CustomAnimation_Properties_Italic", R.string.IDS_CustomAnimation_Properties_Italic);
		indexByName.put("IDS_CustomAnimation_Properties_Underline", R.string.IDS_CustomAnimation_Properties_Underline);
		// Only the 25, 50, 150 and 400 percent sizes have keys.
		indexByName.put("IDS_CustomAnimation_Properties_25Percent", R.string.IDS_CustomAnimation_Properties_25Percent);
		indexByName.put("IDS_CustomAnimation_Properties_50Percent", R.string.IDS_CustomAnimation_Properties_50Percent);
		indexByName.put("IDS_CustomAnimation_Properties_150Percent", R.string.IDS_CustomAnimation_Properties_150Percent);
		indexByName.put("IDS_CustomAnimation_Properties_400Percent", R.string.IDS_CustomAnimation_Properties_400Percent);
		indexByName.put("IDS_CustomAnimation_Properties_Immediately", R.string.IDS_CustomAnimation_Properties_Immediately);
		indexByName.put("IDS_CustomAnimation_Properties_Progressive", R.string.IDS_CustomAnimation_Properties_Progressive);
		indexByName.put("IDS_DiagramDataDlg", R.string.IDS_DiagramDataDlg);
		indexByName.put("IDS_TableStyles_General", R.string.IDS_TableStyles_General);
		indexByName.put("IDS_TableStyles_Light", R.string.IDS_TableStyles_Light);
		indexByName.put("IDS_TableStyles_Normal", R.string.IDS_TableStyles_Normal);
		indexByName.put("IDS_TableStyles_Dark", R.string.IDS_TableStyles_Dark);
		indexByName.put("IDS_SaveAs1Drive", R.string.IDS_SaveAs1Drive);
		indexByName.put("IDS_CustomAnimation_Properties_RemoveItalic", R.string.IDS_CustomAnimation_Properties_RemoveItalic);
		indexByName.put("IDS_CustomAnimation_Properties_RemoveUnderline", R.string.IDS_CustomAnimation_Properties_RemoveUnderline);
		indexByName.put("IDS_CustomAnimation_Properties_None", R.string.IDS_CustomAnimation_Properties_None);
		indexByName.put("IDS_CustomAnimationDlg_Pause", R.string.IDS_CustomAnimationDlg_Pause);
		indexByName.put("IDS_Rehearsal", R.string.IDS_Rehearsal);
		indexByName.put("IDS_UseTimings", R.string.IDS_UseTimings);
		indexByName.put("IDS_InsertWebVideoDlg", R.string.IDS_InsertWebVideoDlg);
		indexByName.put("IDS_EditMaster", R.string.IDS_EditMaster);
		indexByName.put("IDS_StartAt", R.string.IDS_StartAt);
		indexByName.put("IDS_TextDirection90", R.string.IDS_TextDirection90);
		indexByName.put("IDS_TextDirection270", R.string.IDS_TextDirection270);
		indexByName.put("IDS_TextDirectionSero", R.string.IDS_TextDirectionSero);
		indexByName.put("IDS_ViewOutline", R.string.IDS_ViewOutline);
		indexByName.put("IDS_OutlineCollapse", R.string.IDS_OutlineCollapse);
		indexByName.put("IDS_Collapse", R.string.IDS_Collapse);
		indexByName.put("IDS_CollapseAll", R.string.IDS_CollapseAll);
		indexByName.put("IDS_OutlineExpand", R.string.IDS_OutlineExpand);
		indexByName.put("IDS_Expand", R.string.IDS_Expand);
		indexByName.put("IDS_ExpandAll", R.string.IDS_ExpandAll);
		indexByName.put("IDS_Promote", R.string.IDS_Promote);
		indexByName.put("IDS_Demote", R.string.IDS_Demote);
		indexByName.put("IDS_OutlineMoveUp", R.string.IDS_OutlineMoveUp);
		indexByName.put("IDS_OutlineMoveDown", R.string.IDS_OutlineMoveDown);
		indexByName.put("IDS_OutlineShowTextFormatting", R.string.IDS_OutlineShowTextFormatting);
		indexByName.put("IDS_OutlineRemoveSlide", R.string.IDS_OutlineRemoveSlide);
		indexByName.put("IDS_Multimedia", R.string.IDS_Multimedia);
		indexByName.put("IDS_SetParaLeftToRight", R.string.IDS_SetParaLeftToRight);
		indexByName.put("IDS_SetParaRightToLeft", R.string.IDS_SetParaRightToLeft);
		indexByName.put("IDS_ActiveOleFileErrorMsg", R.string.IDS_ActiveOleFileErrorMsg);
		indexByName.put("IDS_ShowToolbar_Unfold", R.string.IDS_ShowToolbar_Unfold);
		indexByName.put("IDS_ShowToolbar_fold", R.string.IDS_ShowToolbar_fold);
		indexByName.put("IDS_ShowToolbar_Previous", R.string.IDS_ShowToolbar_Previous);
		indexByName.put("IDS_ShowToolbar_Next", R.string.IDS_ShowToolbar_Next);
		indexByName.put("IDS_ShowToolbar_Pen", R.string.IDS_ShowToolbar_Pen);
		indexByName.put("IDS_ShowToolbar_Pointer", R.string.IDS_ShowToolbar_Pointer);
		indexByName.put("IDS_ShowToolbar_Stamp", R.string.IDS_ShowToolbar_Stamp);
		indexByName.put("IDS_ShowToolbar_GoToSlide", R.string.IDS_ShowToolbar_GoToSlide);
		indexByName.put("IDS_ShowToolbar_BlankScreen", R.string.IDS_ShowToolbar_BlankScreen);
		indexByName.put("IDS_ShowToolbar_EndShow", R.string.IDS_ShowToolbar_EndShow);
		indexByName.put("IDS_ShowToolbar_FeltTip", R.string.IDS_ShowToolbar_FeltTip);
		indexByName.put("IDS_ShowToolbar_Highlighter", R.string.IDS_ShowToolbar_Highlighter);
		indexByName.put("IDS_ShowToolbar_PenColor", R.string.IDS_ShowToolbar_PenColor);
		indexByName.put("IDS_ShowToolbar_Eraser", R.string.IDS_ShowToolbar_Eraser);
		indexByName.put("IDS_ShowToolbar_EraseAll", R.string.IDS_ShowToolbar_EraseAll);
		indexByName.put("IDS_ShowToolbar_Close", R.string.IDS_ShowToolbar_Close);
		indexByName.put("IDS_ShowToolbar_DotPointer", R.string.IDS_ShowToolbar_DotPointer);
		indexByName.put("IDS_ShowToolbar_Arrow", R.string.IDS_ShowToolbar_Arrow);
		indexByName.put("IDS_ShowToolbar_HugeArrow", R.string.IDS_ShowToolbar_HugeArrow);
		indexByName.put("IDS_ShowToolbar_Hand", R.string.IDS_ShowToolbar_Hand);
		indexByName.put("IDS_ShowToolbar_Paw", R.string.IDS_ShowToolbar_Paw);
		indexByName.put("IDS_ShowToolbar_HidePointer", R.string.IDS_ShowToolbar_HidePointer);
		indexByName.put("IDS_ShowToolbar_Stamp1", R.string.IDS_ShowToolbar_Stamp1);
		indexByName.put("IDS_ShowToolbar_Stamp2", R.string.IDS_ShowToolbar_Stamp2);
		indexByName.put("IDS_ShowToolbar_DeleteStamp", R.string.IDS_ShowToolbar_DeleteStamp);
		indexByName.put("IDS_Font_SmallCaps", R.string.IDS_Font_SmallCaps);
		indexByName.put("IDS_Font_AllCaps", R.string.IDS_Font_AllCaps);
		indexByName.put("IDS_Font_EqualizeCharacterHeight", R.string.IDS_Font_EqualizeCharacterHeight);
		// From here the keys use the IDC_ prefix. An IDC_ key and an IDS_ key with the same suffix
		// are separate entries holding separate ids, for example IDS_FontChar and IDC_FontChar.
		indexByName.put("IDC_Ok", R.string.IDC_Ok);
		indexByName.put("IDC_Cancel", R.string.IDC_Cancel);
		indexByName.put("IDC_FontChar", R.string.IDC_FontChar);
		indexByName.put("IDC_FontPara", R.string.IDC_FontPara);
		indexByName.put("IDC_FontSize", R.string.IDC_FontSize);
		indexByName.put("IDC_LocalFaceName", R.string.IDC_LocalFaceName);
		indexByName.put("IDC_EnglishFaceName", R.string.IDC_EnglishFaceName);
		indexByName.put("IDC_FontSpace", R.string.IDC_FontSpace);
		indexByName.put("IDC_FontBold", R.string.IDC_FontBold);
		indexByName.put("IDC_FontItalic", R.string.IDC_FontItalic);
		indexByName.put("IDC_CHECK_FontKerning", R.string.IDC_CHECK_FontKerning);
		indexByName.put("IDC_SPIN_FontKerning", R.string.IDC_SPIN_FontKerning);
		indexByName.put("IDC_ParaBeforeText", R.string.IDC_ParaBeforeText);
		indexByName.put("IDC_ParaFirstLine", R.string.IDC_ParaFirstLine);
		indexByName.put("IDC_ParaValue", R.string.IDC_ParaValue);
		indexByName.put("IDC_ParaLineSpacingType", R.string.IDC_ParaLineSpacingType);
		indexByName.put("IDC_LayoutBody", R.string.IDC_LayoutBody);
		indexByName.put("IDC_LayoutContents", R.string.IDC_LayoutContents);
		indexByName.put("IDC_LayoutBodyContents", R.string.IDC_LayoutBodyContents);
		indexByName.put("IDC_LayoutEtc", R.string.IDC_LayoutEtc);
		indexByName.put("IDC_LayoutBody_Ws", R.string.IDC_LayoutBody_Ws);
		indexByName.put("IDC_LayoutContents_Ws", R.string.IDC_LayoutContents_Ws);
		indexByName.put("IDC_LayoutBodyContents_Ws", R.string.IDC_LayoutBodyContents_Ws);
		indexByName.put("IDC_LayoutEtc_Ws", R.string.IDC_LayoutEtc_Ws);
		indexByName.put("IDC_SlidePageInfo", R.string.IDC_SlidePageInfo);
		indexByName.put("IDC_ThemeName", R.string.IDC_ThemeName);
		indexByName.put("IDC_ZoomCombo", R.string.IDC_ZoomCombo);
		indexByName.put("IDC_Underline", R.string.IDC_Underline);
		indexByName.put("IDC_TextShadow", R.string.IDC_TextShadow);
		indexByName.put("IDC_StrikeOut", R.string.IDC_StrikeOut);
		indexByName.put("IDC_DblStrikeOut", R.string.IDC_DblStrikeOut);
		indexByName.put("IDC_Emboss", R.string.IDC_Emboss);
		indexByName.put("IDC_Superscript", R.string.IDC_Superscript);
		indexByName.put("IDC_Subscript", R.string.IDC_Subscript);
		// The key is "IDC_Defalut" exactly as the resource field is spelled, so a lookup of
		// "IDC_Default" returns null.
		indexByName.put("IDC_Defalut", R.string.IDC_Defalut);
		indexByName.put("IDC_FontColor", R.string.IDC_FontColor);
		indexByName.put("IDC_FontUnderLineColor", R.string.IDC_FontUnderLineColor);
		indexByName.put("IDC_TranstionSubType", R.string.IDC_TranstionSubType);
		indexByName.put("IDC_TranstionDuration", R.string.IDC_TranstionDuration);
		indexByName.put("IDC_ShapeColorButton", R.string.IDC_ShapeColorButton);
		indexByName.put("IDC_UnderLineTypeButton", R.string.IDC_UnderLineTypeButton);
		indexByName.put("IDC_UnderLineTypeList", R.string.IDC_UnderLineTypeList);
		indexByName.put("IDC_CHECK_FONT_SmallCaps", R.string.IDC_CHECK_FONT_SmallCaps);
		indexByName.put("IDC_CHECK_FONT_AllCaps", R.string.IDC_CHECK_FONT_AllCaps);
		indexByName.put("IDC_CHECK_FONT_EqualizeCharacterHeight", R.string.IDC_CHECK_FONT_EqualizeCharacterHeight);
		indexByName.put("IDC_WS_BG_EmptyBrush", R.string.IDC_WS_BG_EmptyBrush);
		indexByName.put("IDC_WS_BG_SolidBrush", R.string.IDC_WS_BG_SolidBrush);
		indexByName.put("IDC_WS_BG_GradientBrush", R.string.IDC_WS_BG_GradientBrush);
		indexByName.put("IDC_WS_BG_ImageBrush", R.string.IDC_WS_BG_ImageBrush);
		indexByName.put("IDC_WS_BG_EmptyBrushPage", R.string.IDC_WS_BG_EmptyBrushPage);
		indexByName.put("IDC_WS_BG_SolidBrushPage", R.string.IDC_WS_BG_SolidBrushPage);
		indexByName.put("IDC_WS_BG_GradientBrushPage", R.string.IDC_WS_BG_GradientBrushPage);
		indexByName.put("IDC_WS_BG_ImageBrushPage", R.string.IDC_WS_BG_ImageBrushPage);
		indexByName.put("IDC_WS_BG_ShapeColorPicker", R.string.IDC_WS_BG_ShapeColorPicker);
		indexByName.put("IDC_WS_BG_GradientColorPicker", R.string.IDC_WS_BG_GradientColorPicker);
		indexByName.put("IDC_WS_BG_GradationDirection", R.string.IDC_WS_BG_GradationDirection);
		indexByName.put("IDC_WS_BG_GradationDirectionOwnerDraw", R.string.IDC_WS_BG_GradationDirectionOwnerDraw);
		indexByName.put("IDC_WS_BG_GradationStyleLinear", R.string.IDC_WS_BG_GradationStyleLinear);
		indexByName.put("IDC_WS_BG_GradationStyleRadial", R.string.IDC_WS_BG_GradationStyleRadial);
		indexByName.put("IDC_WS_BG_GradationStyleRectangular", R.string.IDC_WS_BG_GradationStyleRectangular);
		indexByName.put("IDC_WS_BG_Grayscale", R.string.IDC_WS_BG_Grayscale);
		indexByName.put("IDC_WS_BG_BlackWhite", R.string.IDC_WS_BG_BlackWhite);
		indexByName.put("IDC_WS_BG_Sepia", R.string.IDC_WS_BG_Sepia);
		indexByName.put("IDC_WS_BG_No_ImageEffects", R.string.IDC_WS_BG_No_ImageEffects);
		indexByName.put("IDC_WS_BG_Brightness", R.string.IDC_WS_BG_Brightness);
		indexByName.put("IDC_WS_BG_Contrast", R.string.IDC_WS_BG_Contrast);
		indexByName.put("IDC_WS_BG_Crop_Left", R.string.IDC_WS_BG_Crop_Left);
		indexByName.put("IDC_WS_BG_Crop_Top", R.string.IDC_WS_BG_Crop_Top);
		indexByName.put("IDC_WS_BG_Crop_Right", R.string.IDC_WS_BG_Crop_Right);
		indexByName.put("IDC_WS_BG_Crop_Bottom", R.string.IDC_WS_BG_Crop_Bottom);
		indexByName.put("IDC_WS_BG_GradationControl", R.string.IDC_WS_BG_GradationControl);
		indexByName.put("IDC_WS_BG_GradationAlpha", R.string.IDC_WS_BG_GradationAlpha);
		indexByName.put("IDC_WS_BG_GradationPosition", R.string.IDC_WS_BG_GradationPosition);
		indexByName.put("IDC_WS_BG_GradientAngle", R.string.IDC_WS_BG_GradientAngle);
		indexByName.put("IDC_WS_BG_ImageTileMode", R.string.IDC_WS_BG_ImageTileMode);
		indexByName.put("IDC_WS_BG_ShapeColorButton", R.string.IDC_WS_BG_ShapeColorButton);
		indexByName.put("IDC_WS_BG_GradientColorButton", R.string.IDC_WS_BG_GradientColorButton);
		indexByName.put("IDC_WS_BG_EffectPictureRecolorList", R.string.IDC_WS_BG_EffectPictureRecolorList);
		indexByName.put("IDC_WS_BG_ApplyAll", R.string.IDC_WS_BG_ApplyAll);
		indexByName.put("IDC_WS_BG_TransparentSlider", R.string.IDC_WS_BG_TransparentSlider);
		// Linear directions run from 1 to 8, while the radial and rectangular sets below run from
		// 1 to 5. A loop shared across the three styles has to use each style's own upper bound.
		indexByName.put("IDC_WS_BackgroundGradientLinearDirection1", R.string.IDC_WS_BackgroundGradientLinearDirection1);
		indexByName.put("IDC_WS_BackgroundGradientLinearDirection2", R.string.IDC_WS_BackgroundGradientLinearDirection2);
		indexByName.put("IDC_WS_BackgroundGradientLinearDirection3", R.string.IDC_WS_BackgroundGradientLinearDirection3);
		indexByName.put("IDC_WS_BackgroundGradientLinearDirection4", R.string.IDC_WS_BackgroundGradientLinearDirection4);
		indexByName.put("IDC_WS_BackgroundGradientLinearDirection5", R.string.IDC_WS_BackgroundGradientLinearDirection5);
		indexByName.put("IDC_WS_BackgroundGradientLinearDirection6", R.string.IDC_WS_BackgroundGradientLinearDirection6);
		indexByName.put("IDC_WS_BackgroundGradientLinearDirection7", R.string.IDC_WS_BackgroundGradientLinearDirection7);
		indexByName.put("IDC_WS_BackgroundGradientLinearDirection8", R.string.IDC_WS_BackgroundGradientLinearDirection8);
		indexByName.put("IDC_WS_BackgroundGradientRadialDirection1", R.string.IDC_WS_BackgroundGradientRadialDirection1);
		indexByName.put("IDC_WS_BackgroundGradientRadialDirection2", R.string.IDC_WS_BackgroundGradientRadialDirection2);
		indexByName.put("IDC_WS_BackgroundGradientRadialDirection3", R.string.IDC_WS_BackgroundGradientRadialDirection3);
		indexByName.put("IDC_WS_BackgroundGradientRadialDirection4", R.string.IDC_WS_BackgroundGradientRadialDirection4);
		indexByName.put("IDC_WS_BackgroundGradientRadialDirection5", R.string.IDC_WS_BackgroundGradientRadialDirection5);
		indexByName.put("IDC_WS_BackgroundGradientRectangularDirection1", R.string.IDC_WS_BackgroundGradientRectangularDirection1);
		indexByName.put("IDC_WS_BackgroundGradientRectangularDirection2", R.string.IDC_WS_BackgroundGradientRectangularDirection2);
		indexByName.put("IDC_WS_BackgroundGradientRectangularDirection3", R.string.IDC_WS_BackgroundGradientRectangularDirection3);
		indexByName.put("IDC_WS_BackgroundGradientRectangularDirection4", R.string.IDC_WS_BackgroundGradientRectangularDirection4);
		indexByName.put("IDC_WS_BackgroundGradientRectangularDirection5", R.string.IDC_WS_BackgroundGradientRectangularDirection5);
		indexByName.put("IDC_WS_BG_BrightnessSlider", R.string.IDC_WS_BG_BrightnessSlider);
		indexByName.put("IDC_WS_BG_ContrastSlider", R.string.IDC_WS_BG_ContrastSlider);
		indexByName.put("IDC_WS_BG_BrightnessList", R.string.IDC_WS_BG_BrightnessList);
		indexByName.put("IDC_WS_BG_HighContrastList", R.string.IDC_WS_BG_HighContrastList);
		indexByName.put("IDC_WS_BG_DarknessList", R.string.IDC_WS_BG_DarknessList);
		indexByName.put("IDC_WS_BG_LowContrastList", R.string.IDC_WS_BG_LowContrastList);
		indexByName.put("IDC_WS_BG_BrightnessListCombo", R.string.IDC_WS_BG_BrightnessListCombo);
		indexByName.put("IDC_WS_BG_ContrastListCombo", R.string.IDC_WS_BG_ContrastListCombo);
		indexByName.put("IDC_WS_BG_SOFTEN", R.string.IDC_WS_BG_SOFTEN);
		indexByName.put("IDC_WS_BG_SATURATION", R.string.IDC_WS_BG_SATURATION);
		indexByName.put("IDC_WS_BG_COLOR_TEMPERATUR", R.string.IDC_WS_BG_COLOR_TEMPERATUR);
		indexByName.put("IDC_InsertWS", R.string.IDC_InsertWS);
		indexByName.put("IDC_Button_ParaHAlignLeft", R.string.IDC_Button_ParaHAlignLeft);
		indexByName.put("IDC_Button_ParaHAlignCenter", R.string.IDC_Button_ParaHAlignCenter);
		indexByName.put("IDC_Button_ParaHAlignRight", R.string.IDC_Button_ParaHAlignRight);
		indexByName.put("IDC_Button_ParaHAlignBoth", R.string.IDC_Button_ParaHAlignBoth);
		indexByName.put("IDC_Button_ParaHAlignDistribution", R.string.IDC_Button_ParaHAlignDistribution);
		indexByName.put("IDC_Button_ParaVAlignTop", R.string.IDC_Button_ParaVAlignTop);
		indexByName.put("IDC_Button_ParaVAlignMid", R.string.IDC_Button_ParaVAlignMid);
		indexByName.put("IDC_Button_ParaVAlignBottom", R.string.IDC_Button_ParaVAlignBottom);
		indexByName.put("IDC_SPIN_ParaLineSpacing", R.string.IDC_SPIN_ParaLineSpacing);
		indexByName.put("IDC_SPIN_ParaBeforePara", R.string.IDC_SPIN_ParaBeforePara);
		indexByName.put("IDC_SPIN_ParaAfterPara", R.string.IDC_SPIN_ParaAfterPara);
		indexByName.put("IDC_CHECK_ParaTyppography_Opt1", R.string.IDC_CHECK_ParaTyppography_Opt1);
		indexByName.put("IDC_CHECK_ParaTyppography_Opt2", R.string.IDC_CHECK_ParaTyppography_Opt2);
		indexByName.put("IDC_CHECK_ParaTyppography_Opt3", R.string.IDC_CHECK_ParaTyppography_Opt3);
		indexByName.put("IDC_Button_ParaVAlignTopCentered", R.string.IDC_Button_ParaVAlignTopCentered);
		indexByName.put("IDC_Button_ParaVAlignMidCentered", R.string.IDC_Button_ParaVAlignMidCentered);
		indexByName.put("IDC_Button_ParaVAlignBottomCentered", R.string.IDC_Button_ParaVAlignBottomCentered);
		indexByName.put("IDC_WS_ShowAlignButton1", R.string.IDC_WS_ShowAlignButton1);
		indexByName.put("IDC_WS_ShowAlignButton2", R.string.IDC_WS_ShowAlignButton2);
		indexByName.put("IDC_Shape_WS_Drawing_Panel", R.string.IDC_Shape_WS_Drawing_Panel);
		// IDS_ keys resume among the IDC_ run. The mix of prefixes does not matter to the map.
		indexByName.put("IDS_ThemeWs_Linear", R.string.IDS_ThemeWs_Linear);
		indexByName.put("IDS_ThemeWs_Linear_VerticalScroll_ThemeList", R.string.IDS_ThemeWs_Linear_VerticalScroll_ThemeList);
		indexByName.put("IDC_WS_Design_sub", R.string.IDC_WS_Design_sub);
		indexByName.put("IDS_TransitionWs_Linear", R.string.IDS_TransitionWs_Linear);
		indexByName.put("IDS_TransitionWs_Linear_VerticalScroll_TransitionList", R.string.IDS_TransitionWs_Linear_VerticalScroll_TransitionList);
		indexByName.put("IDC_WS_Transition_sub", R.string.IDC_WS_Transition_sub);
		indexByName.put("IDC_Animation_EffectListScroll", R.string.IDC_Animation_EffectListScroll);
		indexByName.put("IDC_Animation_EffectListPanel", R.string.IDC_Animation_EffectListPanel);
		indexByName.put("IDC_Animation_EffectPreviewPlaceHolder", R.string.IDC_Animation_EffectPreviewPlaceHolder);
		indexByName.put("IDC_Animation_PreviewPlayButton", R.string.IDC_Animation_PreviewPlayButton);
		indexByName.put("IDC_CustomAnimation_AnimationControl", R.string.IDC_CustomAnimation_AnimationControl);
		indexByName.put("IDC_CustomAnimation_Properties_ColorPanel", R.string.IDC_CustomAnimation_Properties_ColorPanel);
		indexByName.put("IDC_CustomAnimation_Properties_ColorButton", R.string.IDC_CustomAnimation_Properties_ColorButton);
		indexByName.put("IDC_CustomAnimation_Properties_ColorPicker", R.string.IDC_CustomAnimation_Properties_ColorPicker);
		indexByName.put("IDC_CustomAnimation_Properties_ColorButton_Second", R.string.IDC_CustomAnimation_Properties_ColorButton_Second);
		indexByName.put("IDC_CustomAnimation_Properties_ColorPicker_Second", R.string.IDC_CustomAnimation_Properties_ColorPicker_Second);
		indexByName.put("IDC_CustomAnimation_Properties_Degree", R.string.IDC_CustomAnimation_Properties_Degree);
		indexByName.put("IDC_CustomAnimation_Properties_DegreeSpin", R.string.IDC_CustomAnimation_Properties_DegreeSpin);
		indexByName.put("IDC_CustomAnimation_Properties_DegreeClockWise", R.string.IDC_CustomAnimation_Properties_DegreeClockWise);
		indexByName.put("IDC_CustomAnimation_Properties_ComboPanel", R.string.IDC_CustomAnimation_Properties_ComboPanel);
		indexByName.put("IDC_CustomAnimation_Properties_Combo_First", R.string.IDC_CustomAnimation_Properties_Combo_First);
		indexByName.put("IDC_CustomAnimation_Properties_Combo_Second", R.string.IDC_CustomAnimation_Properties_Combo_Second);
		indexByName.put("IDC_CustomAnimation_Properties_Font", R.string.IDC_CustomAnimation_Properties_Font);
		indexByName.put("IDC_CustomAnimation_Duration_Transparency", R.string.IDC_CustomAnimation_Duration_Transparency);
		indexByName.put("IDC_CustomAnimation_Duration_Transparency_Spin", R.string.IDC_CustomAnimation_Duration_Transparency_Spin);
		indexByName.put("IDC_CustomAnimation_Duration_Transparency_Button", R.string.IDC_CustomAnimation_Duration_Transparency_Button);
		indexByName.put("IDC_CustomAnimation_Duration_Transparency_List", R.string.IDC_CustomAnimation_Duration_Transparency_List);
		indexByName.put("IDC_TextColorButton", R.string.IDC_TextColorButton);
		indexByName.put("IDC_TextBrightGradationBrushList", R.string.IDC_TextBrightGradationBrushList);
		indexByName.put("IDC_TextDarkGradationBrushList", R.string.IDC_TextDarkGradationBrushList);
		indexByName.put("IDC_TextOuterShadow", R.string.IDC_TextOuterShadow);
		indexByName.put("IDC_TextInnerShadow", R.string.IDC_TextInnerShadow);
		indexByName.put("IDC_TextPerspectiveShadow", R.string.IDC_TextPerspectiveShadow);
		indexByName.put("IDC_Undo", R.string.IDC_Undo);
		indexByName.put("IDC_Redo", R.string.IDC_Redo);
		indexByName.put("IDC_FreeDrawColorButton", R.string.IDC_FreeDrawColorButton);
		indexByName.put("IDC_FreeDrawEmptyBrush", R.string.IDC_FreeDrawEmptyBrush);
		indexByName.put("IDC_FreeDrawSolidBrushList", R.string.IDC_FreeDrawSolidBrushList);
		indexByName.put("IDC_FreeDrawOutlineColorButton", R.string.IDC_FreeDrawOutlineColorButton);
		indexByName.put("IDC_FreeDrawOutlineSolidPenList", R.string.IDC_FreeDrawOutlineSolidPenList);
		indexByName.put("IDC_FreeDrawPenWidth", R.string.IDC_FreeDrawPenWidth);
		indexByName.put("IDS_AnimationOptionDlg_Combo", R.string.IDS_AnimationOptionDlg_Combo);
		indexByName.put("IDS_AnimationOptionDlg_AutoplayAfterSpin", R.string.IDS_AnimationOptionDlg_AutoplayAfterSpin);
		indexByName.put("IDC_PrintPreviewPrevPage", R.string.IDC_PrintPreviewPrevPage);
		indexByName.put("IDC_PrintPreviewNextPage", R.string.IDC_PrintPreviewNextPage);
		indexByName.put("IDC_PrintPreviewPrint", R.string.IDC_PrintPreviewPrint);
		indexByName.put("IDC_PrintPreviewClose", R.string.IDC_PrintPreviewClose);
		indexByName.put("IDC_Workspace_SlideEdit", R.string.IDC_Workspace_SlideEdit);
		// This run holds more IDS_ names, several of which also appear with an IDC_ prefix above,
		// such as IDS_ZoomCombo and IDC_ZoomCombo. Each prefix gives its own entry.
		indexByName.put("IDS_ZoomInc", R.string.IDS_ZoomInc);
		indexByName.put("IDS_VertChartAxis", R.string.IDS_VertChartAxis);
		indexByName.put("IDS_SelectTable", R.string.IDS_SelectTable);
		indexByName.put("IDS_TableBorder", R.string.IDS_TableBorder);
		indexByName.put("IDS_TextColor", R.string.IDS_TextColor);
		indexByName.put("IDS_WordshopStyleList", R.string.IDS_WordshopStyleList);
		indexByName.put("IDS_InsertHorizTextBox", R.string.IDS_InsertHorizTextBox);
		indexByName.put("IDS_InsertFreeDraw", R.string.IDS_InsertFreeDraw);
		indexByName.put("IDS_HighContrastList", R.string.IDS_HighContrastList);
		indexByName.put("IDS_ChartTitleDlg", R.string.IDS_ChartTitleDlg);
		indexByName.put("IDS_InsertSymbolDlg", R.string.IDS_InsertSymbolDlg);
		indexByName.put("IDS_ZoomCombo", R.string.IDS_ZoomCombo);
		indexByName.put("IDS_UsefulSentenceDocTopic", R.string.IDS_UsefulSentenceDocTopic);
		indexByName.put("IDS_FreeDrawPen", R.string.IDS_FreeDrawPen);
		indexByName.put("IDS_NumberBulletList", R.string.IDS_NumberBulletList);
		indexByName.put("IDS_NoShapeShadow", R.string.IDS_NoShapeShadow);
		indexByName.put("IDS_AlignVertSpaceEqual", R.string.IDS_AlignVertSpaceEqual);
		indexByName.put("IDS_ProtectionDocDlg", R.string.IDS_ProtectionDocDlg);
		indexByName.put("IDS_DeleteValue", R.string.IDS_DeleteValue);
		indexByName.put("IDS_NoShapeSoftEdge", R.string.IDS_NoShapeSoftEdge);
		indexByName.put("IDS_RowHeightIncDecDlg", R.string.IDS_RowHeightIncDecDlg);
		indexByName.put("IDS_InsertMemo", R.string.IDS_InsertMemo);
		indexByName.put("IDS_AlignBottom", R.string.IDS_AlignBottom);
		indexByName.put("IDS_VertChartAxisTitleDlg", R.string.IDS_VertChartAxisTitleDlg);
		indexByName.put("IDS_OpenDlg", R.string.IDS_OpenDlg);
		indexByName.put("IDS_NoneChartLegend", R.string.IDS_NoneChartLegend);
		indexByName.put("IDS_BottomChartLegend", R.string.IDS_BottomChartLegend);
		indexByName.put("IDS_NumberBullet", R.string.IDS_NumberBullet);
		indexByName.put("IDS_PictureBorderStyleList", R.string.IDS_PictureBorderStyleList);
		indexByName.put("IDS_OriginPicture", R.string.IDS_OriginPicture);
		indexByName.put("IDS_MoveHeader", R.string.IDS_MoveHeader);
		indexByName.put("IDS_AddUsefulSentenceDlg", R.string.IDS_AddUsefulSentenceDlg);
		indexByName.put("IDS_RightChartLegend", R.string.IDS_RightChartLegend);
		indexByName.put("IDS_ShapeGlowList", R.string.IDS_ShapeGlowList);
		indexByName.put("IDS_ZoomDlg", R.string.IDS_ZoomDlg);
		indexByName.put("IDS_PenWidthStyleList", R.string.IDS_PenWidthStyleList);
		indexByName.put("IDS_UsefulSentenceDocTitle", R.string.IDS_UsefulSentenceDocTitle);
		indexByName.put("IDS_FreeDrawClose", R.string.IDS_FreeDrawClose);
		indexByName.put("IDS_Cut", R.string.IDS_Cut);
		indexByName.put("IDS_Zoom100", R.string.IDS_Zoom100);
		indexByName.put("IDS_StrikeOut", R.string.IDS_StrikeOut);
		indexByName.put("IDS_ShowMemoContent", R.string.IDS_ShowMemoContent);
		indexByName.put("IDS_CropToShapeGroup", R.string.IDS_CropToShapeGroup);
		indexByName.put("IDS_ZoomDec", R.string.IDS_ZoomDec);
		indexByName.put("IDS_ParaLeft", R.string.IDS_ParaLeft);
		indexByName.put("IDS_NoContrast", R.string.IDS_NoContrast);
		indexByName.put("IDS_NextMemo", R.string.IDS_NextMemo);
		indexByName.put("IDS_DblStrikeOut", R.string.IDS_DblStrikeOut);
		indexByName.put("IDS_UsefulSentenceCreateDate", R.string.IDS_UsefulSentenceCreateDate);
		indexByName.put("IDS_VertChartGrid", R.string.IDS_VertChartGrid);
		indexByName.put("IDS_SplitCell", R.string.IDS_SplitCell);
		indexByName.put("IDS_HyperlinkDlg", R.string.IDS_HyperlinkDlg);
		indexByName.put("IDS_PictureBorderStyleNone", R.string.IDS_PictureBorderStyleNone);
		indexByName.put("IDS_MarginList", R.string.IDS_MarginList);
		indexByName.put("IDS_VertChartAssistGrid", R.string.IDS_VertChartAssistGrid);
		indexByName.put("IDS_OrderFront", R.string.IDS_OrderFront);
		// This is a separate key from IDS_TogglePageNum put earlier. Both exist, each with its own
		// resource field.
		indexByName.put("IDS_TogglePageNumber", R.string.IDS_TogglePageNumber);
		indexByName.put("IDS_WordshopDlg", R.string.IDS_WordshopDlg);
		indexByName.put("IDS_Rotate90", R.string.IDS_Rotate90);
		indexByName.put("IDS_NoRecolor", R.string.IDS_NoRecolor);
		indexByName.put("IDS_InsertRowPrev", R.string.IDS_InsertRowPrev);
		indexByName.put("IDS_TemplateDlg", R.string.IDS_TemplateDlg);
		indexByName.put("IDS_TopChartLegend", R.string.IDS_TopChartLegend);
		indexByName.put("IDS_AlignCenter", R.string.IDS_AlignCenter);
		indexByName.put("IDS_LineSpaceList", R.string.IDS_LineSpaceList);
		indexByName.put("IDS_PrintDlg", R.string.IDS_PrintDlg);
		indexByName.put("IDS_InsertCol", R.string.IDS_InsertCol);
		indexByName.put("IDS_AlignHorizSpaceEqual", R.string.IDS_AlignHorizSpaceEqual);
		indexByName.put("IDS_ChartColorList", R.string.IDS_ChartColorList);
		indexByName.put("IDS_FontSizeCombo", R.string.IDS_FontSizeCombo);
		indexByName.put("IDS_New", R.string.IDS_New);
		indexByName.put("IDS_ShowMemoGuideline", R.string.IDS_ShowMemoGuideline);
		indexByName.put("IDS_OrderFirst", R.string.IDS_OrderFirst);
		indexByName.put("IDS_WordshopShapeList", R.string.IDS_WordshopShapeList);
		indexByName.put("IDS_MoveFooter", R.string.IDS_MoveFooter);
		indexByName.put("IDS_ColWidthIncDecDlg", R.string.IDS_ColWidthIncDecDlg);
		indexByName.put("IDS_HideRow", R.string.IDS_HideRow);
		indexByName.put("IDS_FreeDrawDetectShapes", R.string.IDS_FreeDrawDetectShapes);
		indexByName.put("IDS_TextShadow", R.string.IDS_TextShadow);
		indexByName.put("IDS_NoneChartTitle", R.string.IDS_NoneChartTitle);
		indexByName.put("IDS_EmptyPen", R.string.IDS_EmptyPen);
		indexByName.put("IDS_Landscape", R.string.IDS_Landscape);
		indexByName.put("IDS_SelectAllRowCell", R.string.IDS_SelectAllRowCell);
		indexByName.put("IDS_FindDlg", R.string.IDS_FindDlg);
		indexByName.put("IDS_Redo", R.string.IDS_Redo);
		indexByName.put("IDS_ZoomFit", R.string.IDS_ZoomFit);
		indexByName.put("IDS_ColumnList", R.string.IDS_ColumnList);
		indexByName.put("IDS_SpecialPasteDlg", R.string.IDS_SpecialPasteDlg);
		indexByName.put("IDS_FontParaDlg", R.string.IDS_FontParaDlg);
		indexByName.put("IDS_SaveAsPDFDlg", R.string.IDS_SaveAsPDFDlg);
		indexByName.put("IDS_HelpDlg", R.string.IDS_HelpDlg);
		indexByName.put("IDS_NoShapeGlow", R.string.IDS_NoShapeGlow);
		indexByName.put("IDS_ChangeChartRowCol", R.string.IDS_ChangeChartRowCol);
		indexByName.put("IDS_ParaBoth", R.string.IDS_ParaBoth);
		indexByName.put("IDS_InsertRowNext", R.string.IDS_InsertRowNext);
		indexByName.put("IDS_InsertColNext", R.string.IDS_InsertColNext);
		indexByName.put("IDS_ShowChartDataLabel", R.string.IDS_ShowChartDataLabel);
		indexByName.put("IDS_FillColor", R.string.IDS_FillColor);
		indexByName.put("IDS_ShapeSoftEdgeList", R.string.IDS_ShapeSoftEdgeList);
		indexByName.put("IDS_SelectCell", R.string.IDS_SelectCell);
		indexByName.put("IDS_DashStyleList", R.string.IDS_DashStyleList);
		indexByName.put("IDS_ZoomWidth", R.string.IDS_ZoomWidth);
		indexByName.put("IDS_HorizChartAssistGrid", R.string.IDS_HorizChartAssistGrid);
		indexByName.put("IDS_DateTimeString", R.string.IDS_DateTimeString);
		indexByName.put("IDS_FreeDrawMove", R.string.IDS_FreeDrawMove);
		indexByName.put("IDS_FontSizeInc", R.string.IDS_FontSizeInc);
		indexByName.put("IDS_RecolorDefaultList", R.string.IDS_RecolorDefaultList);
		indexByName.put("IDS_InsertShapeList", R.string.IDS_InsertShapeList);
		indexByName.put("IDS_InsertVertTextBox", R.string.IDS_InsertVertTextBox);
		indexByName.put("IDS_ToggleShapeGuideline", R.string.IDS_ToggleShapeGuideline);
		indexByName.put("IDS_Delete", R.string.IDS_Delete);
		indexByName.put("IDS_UsefulSentenceDocDesc", R.string.IDS_UsefulSentenceDocDesc);
		indexByName.put("IDS_ShapeStyleList", R.string.IDS_ShapeStyleList);
		indexByName.put("IDS_ColWidthDlg", R.string.IDS_ColWidthDlg);
		indexByName.put("IDS_FontDlg", R.string.IDS_FontDlg);
		indexByName.put("IDS_ObjectPropertyDlg", R.string.IDS_ObjectPropertyDlg);
		indexByName.put("IDS_ToggleGrid", R.string.IDS_ToggleGrid);
		indexByName.put("IDS_ToHanjaDlg", R.string.IDS_ToHanjaDlg);
		indexByName.put("IDS_SaveDlg", R.string.IDS_SaveDlg);
		indexByName.put("IDS_Italic", R.string.IDS_Italic);
		indexByName.put("IDS_NoShapeBevel", R.string.IDS_NoShapeBevel);
		indexByName.put("IDS_RemoveDlg", R.string.IDS_RemoveDlg);
		indexByName.put("IDS_HeaderList", R.string.IDS_HeaderList);
		// Second put of IDS_ChartDataDlg, with the same field as the first put. HashMap.put
		// replaces the value under an existing key, so the entry and the count stay unchanged.
		indexByName.put("IDS_ChartDataDlg", R.string.IDS_ChartDataDlg);
		indexByName.put("IDS_RemoveHyperlink", R.string.IDS_RemoveHyperlink);
		indexByName.put("IDS_CloseDocument", R.string.IDS_CloseDocument);
		indexByName.put("IDS_NoShapeReflection", R.string.IDS_NoShapeReflection);
		indexByName.put("IDS_ToggleGuideline", R.string.IDS_ToggleGuideline);
		indexByName.put("IDS_TableOptionHeaderCol", R.string.IDS_TableOptionHeaderCol);
		indexByName.put("IDS_DeleteAll", R.string.IDS_DeleteAll);
		indexByName.put("IDS_ShapeBevelList", R.string.IDS_ShapeBevelList);
		indexByName.put("IDS_Subscript", R.string.IDS_Subscript);
		indexByName.put("IDS_Preview", R.string.IDS_Preview);
		indexByName.put("IDS_AlignCellHorizSpaceEqual", R.string.IDS_AlignCellHorizSpaceEqual);
		indexByName.put("IDS_InsertWordshopDlg", R.string.IDS_InsertWordshopDlg);
		indexByName.put("IDS_SelectAllCell", R.string.IDS_SelectAllCell);
	}

    /**
     * Every key is a string literal that copies the name of the R.drawable field stored with it.
     * The compiler checks only the field, so a key spelled differently from its field still builds
     * but never matches a lookup by the field's name. Renaming or removing a drawable breaks the
     * build here instead of failing at run time. All values are fixed resource ids, so running
     * this method a second time leaves the map's contents and size unchanged.
     */
    private void initIcons() {
        // Keys use a "sm_" or "lg_" prefix, but the two sets do not mirror each other. For example
        // "sm_vertchartaxis" has no "lg_" entry, so code that builds "lg_" + name must handle a
        // null result.
        commandIds.put("sm_zoominc", R.drawable.sm_zoominc);
        commandIds.put("lg_zoominc", R.drawable.lg_zoominc);
        commandIds.put("sm_vertchartaxis", R.drawable.sm_vertchartaxis);
        commandIds.put("sm_selecttable", R.drawable.sm_selecttable);
        commandIds.put("lg_selecttable", R.drawable.lg_selecttable);
        commandIds.put("sm_tableborder", R.drawable.sm_tableborder);
        commandIds.put("lg_tableborder", R.drawable.lg_tableborder);
        commandIds.put("sm_textcolor", R.drawable.sm_textcolor);
        commandIds.put("sm_wordshopstylelist", R.drawable.sm_wordshopstylelist);
        commandIds.put("lg_wordshopstylelist", R.drawable.lg_wordshopstylelist);
        commandIds.put("sm_inserthoriztextbox", R.drawable.sm_inserthoriztextbox);
        commandIds.put("lg_inserthoriztextbox", R.drawable.lg_inserthoriztextbox);
        commandIds.put("sm_insertfreedraw", R.drawable.sm_insertfreedraw);
        commandIds.put("lg_insertfreedraw", R.drawable.lg_insertfreedraw);
        commandIds.put("sm_insertsymboldlg", R.drawable.sm_insertsymboldlg);
        commandIds.put("lg_insertsymboldlg", R.drawable.lg_insertsymboldlg);
        commandIds.put("sm_alignstylebottom", R.drawable.sm_alignstylebottom);
        commandIds.put("sm_alignstylemiddle", R.drawable.sm_alignstylemiddle);
        commandIds.put("sm_insertfreedraw", R.drawable.sm_insertfreedraw);
        commandIds.put("lg_insertfreedraw", R.drawable.lg_insertfreedraw);
        // "sm_emptybrush" is put many times in this method, each time with the same id. Each put
        // replaces the previous value with an identical one, so the map still ends with exactly
        // one entry for it. The same holds for every other repeated key below, such as "sm_exit"
        // and "sm_insertfreedraw". Because of this, reordering the put lines does not change the
        // final map.
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_alignvertspaceequal", R.drawable.sm_alignvertspaceequal);
        commandIds.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_insertmemo", R.drawable.sm_insertmemo);
        commandIds.put("lg_insertmemo", R.drawable.lg_insertmemo);
        commandIds.put("sm_alignbottom", R.drawable.sm_alignbottom);
        commandIds.put("sm_opendlg", R.drawable.sm_opendlg);
        commandIds.put("lg_opendlg", R.drawable.lg_opendlg);
        commandIds.put("sm_numberbullet", R.drawable.sm_numberbullet);
        commandIds.put("lg_numberbullet", R.drawable.lg_numberbullet);
        commandIds.put("sm_pictureborderstylelist", R.drawable.sm_pictureborderstylelist);
        commandIds.put("lg_pictureborderstylelist", R.drawable.lg_pictureborderstylelist);
        commandIds.put("sm_originpicture", R.drawable.sm_originpicture);
        commandIds.put("lg_originpicture", R.drawable.lg_originpicture);
        commandIds.put("sm_moveheader", R.drawable.sm_moveheader);
        commandIds.put("lg_moveheader", R.drawable.lg_moveheader);
        commandIds.put("sm_shapeglowlist", R.drawable.sm_shapeglowlist);
        commandIds.put("sm_zoomdlg", R.drawable.sm_zoomdlg);
        commandIds.put("lg_zoomdlg", R.drawable.lg_zoomdlg);
        commandIds.put("sm_penwidthstylelist", R.drawable.sm_penwidthstylelist);
        commandIds.put("sm_exit", R.drawable.sm_exit);
        commandIds.put("lg_exit", R.drawable.lg_exit);
        commandIds.put("sm_cut", R.drawable.sm_cut);
        commandIds.put("lg_cut", R.drawable.lg_cut);
        commandIds.put("sm_zoom100", R.drawable.sm_zoom100);
        commandIds.put("lg_zoom100", R.drawable.lg_zoom100);
        commandIds.put("sm_strikeout", R.drawable.sm_strikeout);
        commandIds.put("sm_croptoshapegroup", R.drawable.sm_croptoshapegroup);
        commandIds.put("sm_zoomdec", R.drawable.sm_zoomdec);
        commandIds.put("lg_zoomdec", R.drawable.lg_zoomdec);
        commandIds.put("sm_paraleft", R.drawable.sm_paraleft);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_nextmemo", R.drawable.sm_nextmemo);
        commandIds.put("lg_nextmemo", R.drawable.lg_nextmemo);
        commandIds.put("sm_dblstrikeout", R.drawable.sm_dblstrikeout);
        commandIds.put("sm_splitcell", R.drawable.sm_splitcell);
        commandIds.put("lg_splitcell", R.drawable.lg_splitcell);
        commandIds.put("sm_hyperlinkdlg", R.drawable.sm_hyperlinkdlg);
        commandIds.put("lg_hyperlinkdlg", R.drawable.lg_hyperlinkdlg);
        commandIds.put("sm_wsalignmenttopcentered", R.drawable.sm_wsalignmenttopcentered);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_orderfront", R.drawable.sm_orderfront);
        commandIds.put("sm_togglepagenumber", R.drawable.sm_togglepagenumber);
        commandIds.put("lg_togglepagenumber", R.drawable.lg_togglepagenumber);
        commandIds.put("sm_wordshopdlg", R.drawable.sm_wordshopdlg);
        commandIds.put("lg_wordshopdlg", R.drawable.lg_wordshopdlg);
        commandIds.put("sm_rotate90", R.drawable.sm_rotate90);
        commandIds.put("lg_rotate90", R.drawable.lg_rotate90);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_insertrowprev", R.drawable.sm_insertrowprev);
        commandIds.put("sm_templatedlg", R.drawable.sm_templatedlg);
        commandIds.put("sm_aligncenter", R.drawable.sm_aligncenter);
        commandIds.put("sm_linespacelist", R.drawable.sm_linespacelist);
        commandIds.put("lg_linespacelist", R.drawable.lg_linespacelist);
        commandIds.put("sm_printdlg", R.drawable.sm_printdlg);
        commandIds.put("lg_printdlg", R.drawable.lg_printdlg);
        commandIds.put("sm_insertcol", R.drawable.sm_insertcol);
        commandIds.put("lg_insertcol", R.drawable.lg_insertcol);
        commandIds.put("sm_alignhorizspaceequal", R.drawable.sm_alignhorizspaceequal);
        commandIds.put("sm_chartcolorlist", R.drawable.sm_chartcolorlist);
        commandIds.put("lg_chartcolorlist", R.drawable.lg_chartcolorlist);
        commandIds.put("sm_new", R.drawable.sm_new);
        commandIds.put("lg_new", R.drawable.lg_new);
        commandIds.put("sm_showmemoguideline", R.drawable.sm_showmemoguideline);
        commandIds.put("sm_numberbullet", R.drawable.sm_numberbullet);
        commandIds.put("lg_numberbullet", R.drawable.lg_numberbullet);
        commandIds.put("sm_orderfirst", R.drawable.sm_orderfirst);
        commandIds.put("lg_orderfirst", R.drawable.lg_orderfirst);
        commandIds.put("sm_wordshopshapelist", R.drawable.sm_wordshopshapelist);
        commandIds.put("lg_wordshopshapelist", R.drawable.lg_wordshopshapelist);
        commandIds.put("sm_movefooter", R.drawable.sm_movefooter);
        commandIds.put("lg_movefooter", R.drawable.lg_movefooter);
        commandIds.put("sm_hiderow", R.drawable.sm_hiderow);
        commandIds.put("lg_hiderow", R.drawable.lg_hiderow);
        commandIds.put("sm_camerapicture", R.drawable.sm_camerapicture);
        commandIds.put("sm_wsalignmentbottomcentered", R.drawable.sm_wsalignmentbottomcentered);
        commandIds.put("sm_freedrawdetectshapes", R.drawable.sm_freedrawdetectshapes);
        commandIds.put("lg_freedrawdetectshapes", R.drawable.lg_freedrawdetectshapes);
        commandIds.put("sm_textshadow", R.drawable.sm_textshadow);
        commandIds.put("sm_landscape", R.drawable.sm_landscape);
        commandIds.put("lg_landscape", R.drawable.lg_landscape);
        commandIds.put("sm_selectallrowcell", R.drawable.sm_selectallrowcell);
        commandIds.put("sm_finddlg", R.drawable.sm_finddlg);
        commandIds.put("lg_finddlg", R.drawable.lg_finddlg);
        commandIds.put("sm_redo", R.drawable.sm_redo);
        commandIds.put("sm_wsalignmentdistribution", R.drawable.sm_wsalignmentdistribution);
        // This key has only an "lg_" form, and there is no "sm_columnlist". A lookup that falls
        // back from "lg_" to "sm_" finds nothing for this name.
        commandIds.put("lg_columnlist", R.drawable.lg_columnlist);
        commandIds.put("sm_specialpastedlg", R.drawable.sm_specialpastedlg);
        commandIds.put("lg_specialpastedlg", R.drawable.lg_specialpastedlg);
        commandIds.put("sm_saveaspdfdlg", R.drawable.sm_saveaspdfdlg);
        commandIds.put("sm_helpdlg", R.drawable.sm_helpdlg);
        commandIds.put("lg_helpdlg", R.drawable.lg_helpdlg);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_changechartrowcol", R.drawable.sm_changechartrowcol);
        commandIds.put("lg_changechartrowcol", R.drawable.lg_changechartrowcol);
        commandIds.put("sm_paraboth", R.drawable.sm_paraboth);
        commandIds.put("sm_insertrownext", R.drawable.sm_insertrownext);
        commandIds.put("sm_wsalignmentleft", R.drawable.sm_wsalignmentleft);
        commandIds.put("sm_insertcolnext", R.drawable.sm_insertcolnext);
        commandIds.put("sm_fillcolor", R.drawable.sm_fillcolor);
        commandIds.put("lg_fillcolor", R.drawable.lg_fillcolor);
        commandIds.put("sm_shapesoftedgelist", R.drawable.sm_shapesoftedgelist);
        commandIds.put("sm_selectcell", R.drawable.sm_selectcell);
        commandIds.put("lg_selectcell", R.drawable.lg_selectcell);
        commandIds.put("sm_dashstylelist", R.drawable.sm_dashstylelist);
        commandIds.put("sm_zoomwidth", R.drawable.sm_zoomwidth);
        commandIds.put("lg_zoomwidth", R.drawable.lg_zoomwidth);
        // Like "lg_columnlist", this key exists only with the "lg_" prefix.
        commandIds.put("lg_freedrawmove", R.drawable.lg_freedrawmove);
        commandIds.put("sm_wsobjectgradientpresetcombo", R.drawable.sm_wsobjectgradientpresetcombo);
        commandIds.put("sm_fontsizeinc", R.drawable.sm_fontsizeinc);
        commandIds.put("sm_insertshapelist", R.drawable.sm_insertshapelist);
        commandIds.put("lg_insertshapelist", R.drawable.lg_insertshapelist);
        commandIds.put("sm_symbolbullet", R.drawable.sm_symbolbullet);
        commandIds.put("lg_symbolbullet", R.drawable.lg_symbolbullet);
        commandIds.put("sm_insertverttextbox", R.drawable.sm_insertverttextbox);
        commandIds.put("sm_shapestylelist", R.drawable.sm_shapestylelist);
        commandIds.put("lg_shapestylelist", R.drawable.lg_shapestylelist);
        commandIds.put("sm_colwidthdlg", R.drawable.sm_colwidthdlg);
        commandIds.put("lg_colwidthdlg", R.drawable.lg_colwidthdlg);
        commandIds.put("sm_fontdlg", R.drawable.sm_fontdlg);
        commandIds.put("lg_fontdlg", R.drawable.lg_fontdlg);
        commandIds.put("sm_objectpropertydlg", R.drawable.sm_objectpropertydlg);
        commandIds.put("sm_togglegrid", R.drawable.sm_togglegrid);
        commandIds.put("sm_tohanjadlg", R.drawable.sm_tohanjadlg);
        commandIds.put("lg_tohanjadlg", R.drawable.lg_tohanjadlg);
        commandIds.put("sm_savedlg", R.drawable.sm_savedlg);
        commandIds.put("lg_savedlg", R.drawable.lg_savedlg);
        commandIds.put("sm_italic", R.drawable.sm_italic);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_headerlist", R.drawable.sm_headerlist);
        commandIds.put("lg_headerlist", R.drawable.lg_headerlist);
        commandIds.put("sm_chartdatadlg", R.drawable.sm_chartdatadlg);
        commandIds.put("lg_chartdatadlg", R.drawable.lg_chartdatadlg);
        commandIds.put("sm_removehyperlink", R.drawable.sm_removehyperlink);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_camerapicture", R.drawable.sm_camerapicture);
        commandIds.put("sm_shapebevellist", R.drawable.sm_shapebevellist);
        commandIds.put("sm_subscript", R.drawable.sm_subscript);
        commandIds.put("sm_preview", R.drawable.sm_preview);
        commandIds.put("lg_preview", R.drawable.lg_preview);
        commandIds.put("sm_aligncellhorizspaceequal", R.drawable.sm_aligncellhorizspaceequal);
        commandIds.put("lg_aligncellhorizspaceequal", R.drawable.lg_aligncellhorizspaceequal);
        commandIds.put("sm_insertwordshoplist", R.drawable.sm_insertwordshoplist);
        commandIds.put("sm_selectallcell", R.drawable.sm_selectallcell);
        commandIds.put("sm_headerfooterdlg", R.drawable.sm_headerfooterdlg);
        commandIds.put("lg_headerfooterdlg", R.drawable.lg_headerfooterdlg);
        commandIds.put("sm_removecol", R.drawable.sm_removecol);
        commandIds.put("lg_removecol", R.drawable.lg_removecol);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_aligncellvertspaceequal", R.drawable.sm_aligncellvertspaceequal);
        commandIds.put("lg_aligncellvertspaceequal", R.drawable.lg_aligncellvertspaceequal);
        commandIds.put("sm_intersectselection", R.drawable.sm_intersectselection);
        commandIds.put("lg_intersectselection", R.drawable.lg_intersectselection);
        commandIds.put("sm_wsalignmentright", R.drawable.sm_wsalignmentright);
        commandIds.put("sm_outdent", R.drawable.sm_outdent);
        commandIds.put("lg_outdent", R.drawable.lg_outdent);
        commandIds.put("sm_alignmiddle", R.drawable.sm_alignmiddle);
        commandIds.put("sm_crop", R.drawable.sm_crop);
        commandIds.put("lg_crop", R.drawable.lg_crop);
        commandIds.put("sm_orderlast", R.drawable.sm_orderlast);
        commandIds.put("lg_orderlast", R.drawable.lg_orderlast);
        commandIds.put("sm_selectall", R.drawable.sm_selectall);
        commandIds.put("lg_selectall", R.drawable.lg_selectall);
        // "sm_mb_redo" and "lg_freedrawredo" are separate keys with separate drawables. Neither is
        // the other-prefix form of the other, so swapping the prefix of one does not give the
        // other.
        commandIds.put("sm_mb_redo", R.drawable.sm_mb_redo);
        // This key has no "sm_freedrawredo" partner in this map.
        commandIds.put("lg_freedrawredo", R.drawable.lg_freedrawredo);
        commandIds.put("sm_outlinecolor", R.drawable.sm_outlinecolor);
        commandIds.put("lg_outlinecolor", R.drawable.lg_outlinecolor);
        commandIds.put("sm_ungroup", R.drawable.sm_ungroup);
        commandIds.put("sm_paracenter", R.drawable.sm_paracenter);
        commandIds.put("sm_sharetext", R.drawable.sm_sharetext);
        commandIds.put("sm_editmemo", R.drawable.sm_editmemo);
        commandIds.put("sm_aligntop", R.drawable.sm_aligntop);
        commandIds.put("sm_underline", R.drawable.sm_underline);
        commandIds.put("sm_horizchartaxistitle", R.drawable.sm_horizchartaxistitle);
        commandIds.put("sm_selectallcolcell", R.drawable.sm_selectallcolcell);
        commandIds.put("sm_pasteproperty", R.drawable.sm_pasteproperty);
        commandIds.put("lg_pasteproperty", R.drawable.lg_pasteproperty);
        commandIds.put("sm_mergecell", R.drawable.sm_mergecell);
        commandIds.put("lg_mergecell", R.drawable.lg_mergecell);
        commandIds.put("sm_freedrawprev", R.drawable.sm_freedrawprev);
        commandIds.put("lg_freedrawprev", R.drawable.lg_freedrawprev);
        commandIds.put("sm_docinfodlg", R.drawable.sm_docinfodlg);
        commandIds.put("lg_docinfodlg", R.drawable.lg_docinfodlg);
        commandIds.put("sm_wsalignmentmidcentered", R.drawable.sm_wsalignmentmidcentered);
        commandIds.put("sm_indent", R.drawable.sm_indent);
        commandIds.put("lg_indent", R.drawable.lg_indent);
        commandIds.put("sm_insertwordshoplist", R.drawable.sm_insertwordshoplist);
        commandIds.put("lg_insertwordshoplist", R.drawable.lg_insertwordshoplist);
        commandIds.put("sm_inserttabledlg", R.drawable.sm_inserttabledlg);
        commandIds.put("lg_inserttabledlg", R.drawable.lg_inserttabledlg);
        commandIds.put("sm_arrowstylelist", R.drawable.sm_arrowstylelist);
        commandIds.put("sm_horizchartaxis", R.drawable.sm_horizchartaxis);
        commandIds.put("sm_alignright", R.drawable.sm_alignright);
        commandIds.put("sm_insertcolprev", R.drawable.sm_insertcolprev);
        commandIds.put("sm_paradistribution", R.drawable.sm_paradistribution);
        commandIds.put("sm_flipy", R.drawable.sm_flipy);
        commandIds.put("sm_erasetable", R.drawable.sm_erasetable);
        commandIds.put("sm_flipx", R.drawable.sm_flipx);
        commandIds.put("sm_copyproperty", R.drawable.sm_copyproperty);
        commandIds.put("lg_copyproperty", R.drawable.lg_copyproperty);
        commandIds.put("sm_findreplacedlg", R.drawable.sm_findreplacedlg);
        commandIds.put("sm_deletememo", R.drawable.sm_deletememo);
        commandIds.put("lg_deletememo", R.drawable.lg_deletememo);
        commandIds.put("sm_drawtable", R.drawable.sm_drawtable);
        commandIds.put("sm_footerlist", R.drawable.sm_footerlist);
        commandIds.put("lg_footerlist", R.drawable.lg_footerlist);
        commandIds.put("sm_datetimedlg", R.drawable.sm_datetimedlg);
        commandIds.put("lg_datetimedlg", R.drawable.lg_datetimedlg);
        commandIds.put("sm_setuppagedlg", R.drawable.sm_setuppagedlg);
        commandIds.put("lg_setuppagedlg", R.drawable.lg_setuppagedlg);
        commandIds.put("sm_emboss", R.drawable.sm_emboss);
        commandIds.put("sm_rowheightdlg", R.drawable.sm_rowheightdlg);
        commandIds.put("lg_rowheightdlg", R.drawable.lg_rowheightdlg);
        commandIds.put("sm_bold", R.drawable.sm_bold);
        commandIds.put("sm_alignstyletop", R.drawable.sm_alignstyletop);
        commandIds.put("sm_tablestylelist", R.drawable.sm_tablestylelist);
        commandIds.put("lg_tablestylelist", R.drawable.lg_tablestylelist);
        commandIds.put("sm_alignleft", R.drawable.sm_alignleft);
        commandIds.put("sm_shapereflectionlist", R.drawable.sm_shapereflectionlist);
        commandIds.put("sm_group", R.drawable.sm_group);
        commandIds.put("lg_group", R.drawable.lg_group);
        commandIds.put("sm_superscript", R.drawable.sm_superscript);
        commandIds.put("sm_wsalignmentboth", R.drawable.sm_wsalignmentboth);
        commandIds.put("sm_datetimedlg", R.drawable.sm_datetimedlg);
        commandIds.put("lg_datetimedlg", R.drawable.lg_datetimedlg);
        commandIds.put("sm_sendfiledlg", R.drawable.sm_sendfiledlg);
        commandIds.put("lg_sendfiledlg", R.drawable.lg_sendfiledlg);
        commandIds.put("sm_applytableoption", R.drawable.sm_applytableoption);
        commandIds.put("lg_applytableoption", R.drawable.lg_applytableoption);
        commandIds.put("sm_insertpicturemadangdlg", R.drawable.sm_insertpicturemadangdlg);
        commandIds.put("lg_insertpicturemadangdlg", R.drawable.lg_insertpicturemadangdlg);
        commandIds.put("sm_chartlist", R.drawable.sm_chartlist);
        commandIds.put("lg_chartlist", R.drawable.lg_chartlist);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_portrait", R.drawable.sm_portrait);
        commandIds.put("lg_portrait", R.drawable.lg_portrait);
        commandIds.put("sm_docpassworddlg", R.drawable.sm_docpassworddlg);
        commandIds.put("lg_docpassworddlg", R.drawable.lg_docpassworddlg);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
        commandIds.put("lg_insertpicturedlg", R.drawable.lg_insertpicturedlg);
        commandIds.put("sm_saveasdlg", R.drawable.sm_saveasdlg);
        commandIds.put("sm_notablestyle", R.drawable.sm_notablestyle);
        commandIds.put("lg_notablestyle", R.drawable.lg_notablestyle);
        commandIds.put("sm_dictionary", R.drawable.sm_dictionary);
        commandIds.put("sm_chartlayoutlist", R.drawable.sm_chartlayoutlist);
        commandIds.put("lg_chartlayoutlist", R.drawable.lg_chartlayoutlist);
        commandIds.put("sm_prevmemo", R.drawable.sm_prevmemo);
        commandIds.put("lg_prevmemo", R.drawable.lg_prevmemo);
        commandIds.put("sm_orderback", R.drawable.sm_orderback);
        commandIds.put("sm_configdlg", R.drawable.sm_configdlg);
        commandIds.put("lg_configdlg", R.drawable.lg_configdlg);
        commandIds.put("sm_symbolbullet", R.drawable.sm_symbolbullet);
        commandIds.put("lg_symbolbullet", R.drawable.lg_symbolbullet);
        commandIds.put("sm_rotate270", R.drawable.sm_rotate270);
        commandIds.put("sm_exit", R.drawable.sm_exit);
        commandIds.put("lg_exit", R.drawable.lg_exit);
        commandIds.put("sm_removerow", R.drawable.sm_removerow);
        commandIds.put("lg_removerow", R.drawable.lg_removerow);
        commandIds.put("sm_chartstylelist", R.drawable.sm_chartstylelist);
        commandIds.put("lg_chartstylelist", R.drawable.lg_chartstylelist);
        commandIds.put("sm_showallmemo", R.drawable.sm_showallmemo);
        commandIds.put("lg_showallmemo", R.drawable.lg_showallmemo);
        commandIds.put("sm_deleteallmemo", R.drawable.sm_deleteallmemo);
        commandIds.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
        commandIds.put("sm_picturechange", R.drawable.sm_picturechange);
        commandIds.put("lg_picturechange", R.drawable.lg_picturechange);
        commandIds.put("sm_pararight", R.drawable.sm_pararight);
        commandIds.put("sm_paranumberdlg", R.drawable.sm_paranumberdlg);
        commandIds.put("sm_headerfooterdlg", R.drawable.sm_headerfooterdlg);
        commandIds.put("lg_headerfooterdlg", R.drawable.lg_headerfooterdlg);
        // As with "sm_mb_redo", this key and "lg_freedrawundo" below do not differ by prefix
        // alone. Each must be looked up by its own full name.
        commandIds.put("sm_mb_undo", R.drawable.sm_mb_undo);
        commandIds.put("lg_freedrawundo", R.drawable.lg_freedrawundo);
        commandIds.put("sm_freedrawdeleteall", R.drawable.sm_freedrawdeleteall);
        commandIds.put("lg_freedrawdeleteall", R.drawable.lg_freedrawdeleteall);
        commandIds.put("sm_insertrow", R.drawable.sm_insertrow);
        commandIds.put("lg_insertrow", R.drawable.lg_insertrow);
        commandIds.put("sm_wsalignmentcenter", R.drawable.sm_wsalignmentcenter);
        commandIds.put("sm_changeshapelist", R.drawable.sm_changeshapelist);
        commandIds.put("lg_changeshapelist", R.drawable.lg_changeshapelist);
        commandIds.put("sm_spellingdlg", R.drawable.sm_spellingdlg);
        commandIds.put("lg_spellingdlg", R.drawable.lg_spellingdlg);
        commandIds.put("sm_paradlg", R.drawable.sm_paradlg);
        commandIds.put("lg_paradlg", R.drawable.lg_paradlg);
        commandIds.put("sm_shapeshadowlist", R.drawable.sm_shapeshadowlist);
        commandIds.put("lg_shapeshadowlist", R.drawable.lg_shapeshadowlist);
        commandIds.put("sm_copy", R.drawable.sm_copy);
        commandIds.put("lg_copy", R.drawable.lg_copy);
        commandIds.put("sm_paste", R.drawable.sm_paste);
        commandIds.put("lg_paste", R.drawable.lg_paste);
        commandIds.put("sm_hidecol", R.drawable.sm_hidecol);
        commandIds.put("sm_picturecompressdlg", R.drawable.sm_picturecompressdlg);
        commandIds.put("lg_picturecompressdlg", R.drawable.lg_picturecompressdlg);
        commandIds.put("sm_undo", R.drawable.sm_undo);
        commandIds.put("sm_fontsizedec", R.drawable.sm_fontsizedec);
        commandIds.put("sm_vertchartaxistitle", R.drawable.sm_vertchartaxistitle);
        commandIds.put("sm_insertchartlist", R.drawable.sm_insertchartlist);
        commandIds.put("lg_insertchartlist", R.drawable.lg_insertchartlist);
        commandIds.put("sm_freedrawnext", R.drawable.sm_freedrawnext);
        commandIds.put("lg_freedrawnext", R.drawable.lg_freedrawnext);
        commandIds.put("sm_brightnesslist", R.drawable.sm_brightnesslist);
        commandIds.put("lg_brightnesslist", R.drawable.lg_brightnesslist);
        commandIds.put("sm_selectallcell", R.drawable.sm_selectallcell);
        commandIds.put("sm_createvertcontentsplaceholder", R.drawable.sm_createvertcontentsplaceholder);
        commandIds.put("sm_outlineshowtextformatting", R.drawable.sm_outlineshowtextformatting);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_textdirection90", R.drawable.sm_textdirection90);
        commandIds.put("sm_previewslideborders", R.drawable.sm_previewslideborders);
        commandIds.put("sm_backgrounddlg", R.drawable.sm_backgrounddlg);
        commandIds.put("lg_backgrounddlg", R.drawable.lg_backgrounddlg);
        commandIds.put("sm_camerapicture", R.drawable.sm_camerapicture);
        commandIds.put("lg_camerapicture", R.drawable.lg_camerapicture);
        commandIds.put("sm_viewsort", R.drawable.sm_viewsort);
        commandIds.put("lg_viewsort", R.drawable.lg_viewsort);
        // Slide-count keys exist only for the counts 1, 2, 3, 4, 6 and 9. Building the key from a
        // number works only for those values: "sm_slidecount" + 6 gives "sm_slidecount6" and finds
        // an id, while + 5 gives "sm_slidecount5" and returns null. Only the "sm_" form exists for
        // any of these.
        commandIds.put("sm_slidecount6", R.drawable.sm_slidecount6);
        commandIds.put("sm_slidecount9", R.drawable.sm_slidecount9);
        commandIds.put("sm_hideslide", R.drawable.sm_hideslide);
        commandIds.put("lg_hideslide", R.drawable.lg_hideslide);
        commandIds.put("sm_alignstylebottom", R.drawable.sm_alignstylebottom);
        commandIds.put("lg_alignstylebottom", R.drawable.lg_alignstylebottom);
        // These four finish the numbered slide-count keys. The values 1 to 4 are put here, and 6
        // and 9 were put above, so the order of the puts has no effect on which counts resolve.
        commandIds.put("sm_slidecount1", R.drawable.sm_slidecount1);
        commandIds.put("sm_slidecount2", R.drawable.sm_slidecount2);
        commandIds.put("sm_slidecount3", R.drawable.sm_slidecount3);
        commandIds.put("sm_slidecount4", R.drawable.sm_slidecount4);
        commandIds.put("sm_createtableplaceholder", R.drawable.sm_createtableplaceholder);
        commandIds.put("sm_promote", R.drawable.sm_promote);
        commandIds.put("sm_viewhandoutmaster", R.drawable.sm_viewhandoutmaster);
        commandIds.put("lg_viewhandoutmaster", R.drawable.lg_viewhandoutmaster);
        commandIds.put("sm_originslide", R.drawable.sm_originslide);
        commandIds.put("lg_originslide", R.drawable.lg_originslide);
        commandIds.put("sm_slidedirectionhoriz", R.drawable.sm_slidedirectionhoriz);
        commandIds.put("lg_slidedirectionhoriz", R.drawable.lg_slidedirectionhoriz);
        commandIds.put("sm_duplicate", R.drawable.sm_duplicate);
        commandIds.put("lg_duplicate", R.drawable.lg_duplicate);
        commandIds.put("sm_masterlayoutdlg", R.drawable.sm_masterlayoutdlg);
        commandIds.put("lg_masterlayoutdlg", R.drawable.lg_masterlayoutdlg);
        commandIds.put("sm_exitedittext", R.drawable.sm_exitedittext);
        commandIds.put("sm_viewnormal", R.drawable.sm_viewnormal);
        commandIds.put("lg_viewnormal", R.drawable.lg_viewnormal);
        commandIds.put("sm_deletemaster", R.drawable.sm_deletemaster);
        commandIds.put("lg_deletemaster", R.drawable.lg_deletemaster);
        commandIds.put("sm_alignstyletop", R.drawable.sm_alignstyletop);
        commandIds.put("lg_alignstyletop", R.drawable.lg_alignstyletop);
        commandIds.put("sm_viewslidemaster", R.drawable.sm_viewslidemaster);
        commandIds.put("lg_viewslidemaster", R.drawable.lg_viewslidemaster);
        commandIds.put("sm_slidedirectionvert", R.drawable.sm_slidedirectionvert);
        commandIds.put("lg_slidedirectionvert", R.drawable.lg_slidedirectionvert);
        commandIds.put("sm_resetmaster", R.drawable.sm_resetmaster);
        commandIds.put("lg_resetmaster", R.drawable.lg_resetmaster);
        commandIds.put("sm_viewnote", R.drawable.sm_viewnote);
        commandIds.put("lg_viewnote", R.drawable.lg_viewnote);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_setnormalscreen", R.drawable.sm_setnormalscreen);
        commandIds.put("sm_duplicate", R.drawable.sm_duplicate);
        commandIds.put("lg_duplicate", R.drawable.lg_duplicate);
        commandIds.put("sm_textdirectionhoriz", R.drawable.sm_textdirectionhoriz);
        commandIds.put("sm_backgrounddlg", R.drawable.sm_backgrounddlg);
        commandIds.put("lg_backgrounddlg", R.drawable.lg_backgrounddlg);
        commandIds.put("sm_setupshowdlg", R.drawable.sm_setupshowdlg);
        commandIds.put("lg_setupshowdlg", R.drawable.lg_setupshowdlg);
        commandIds.put("sm_pastetoimage", R.drawable.sm_pastetoimage);
        // Lookups must use this key exactly as it is spelled, letter for letter, in both the "sm_"
        // and "lg_" forms. Any other spelling misses and returns null.
        commandIds.put("sm_colortype_graysscale", R.drawable.sm_colortype_graysscale);
        commandIds.put("lg_colortype_graysscale", R.drawable.lg_colortype_graysscale);
        commandIds.put("sm_viewnotemaster", R.drawable.sm_viewnotemaster);
        commandIds.put("lg_viewnotemaster", R.drawable.lg_viewnotemaster);
        commandIds.put("sm_previewordervertical", R.drawable.sm_previewordervertical);
        commandIds.put("sm_insertwebvideodlg", R.drawable.sm_insertwebvideodlg);
        commandIds.put("sm_tableguideline", R.drawable.sm_tableguideline);
        commandIds.put("sm_collapse", R.drawable.sm_collapse);
        commandIds.put("sm_setactiondlg", R.drawable.sm_setactiondlg);
        commandIds.put("lg_setactiondlg", R.drawable.lg_setactiondlg);
        commandIds.put("sm_splitcell", R.drawable.sm_splitcell);
        commandIds.put("lg_splitcell", R.drawable.lg_splitcell);
        commandIds.put("sm_originslidebackground", R.drawable.sm_originslidebackground);
        commandIds.put("sm_showcurrent", R.drawable.sm_showcurrent);
        commandIds.put("lg_showcurrent", R.drawable.lg_showcurrent);
        commandIds.put("sm_previewwhathandout1", R.drawable.sm_previewwhathandout1);
        // "lg_textfillcolor" is the only text-fill key in the map. No "sm_textfillcolor" entry
        // exists, so asking for the "sm_" form returns null.
        commandIds.put("lg_textfillcolor", R.drawable.lg_textfillcolor);
        commandIds.put("sm_previewwhathandout2", R.drawable.sm_previewwhathandout2);
        commandIds.put("sm_demote", R.drawable.sm_demote);
        commandIds.put("sm_changemastername", R.drawable.sm_changemastername);
        commandIds.put("lg_changemastername", R.drawable.lg_changemastername);
        commandIds.put("sm_previewwhathandout3", R.drawable.sm_previewwhathandout3);
        commandIds.put("sm_textdirection", R.drawable.sm_textdirection);
        commandIds.put("lg_textdirection", R.drawable.lg_textdirection);
        commandIds.put("sm_textdirectionsero", R.drawable.sm_textdirectionsero);
        commandIds.put("sm_rehearsal", R.drawable.sm_rehearsal);
        commandIds.put("lg_rehearsal", R.drawable.lg_rehearsal);
        commandIds.put("sm_viewshow", R.drawable.sm_viewshow);
        commandIds.put("lg_viewshow", R.drawable.lg_viewshow);
        commandIds.put("sm_outlinemoveup", R.drawable.sm_outlinemoveup);
        commandIds.put("sm_letterspacetoinc", R.drawable.sm_letterspacetoinc);
        commandIds.put("lg_letterspacetoinc", R.drawable.lg_letterspacetoinc);
        commandIds.put("sm_letterspacetodec", R.drawable.sm_letterspacetodec);
        commandIds.put("lg_letterspacetodec", R.drawable.lg_letterspacetodec);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_cameravideo", R.drawable.sm_cameravideo);
        commandIds.put("lg_cameravideo", R.drawable.lg_cameravideo);
        commandIds.put("sm_createpictureplaceholder", R.drawable.sm_createpictureplaceholder);
        commandIds.put("sm_createcontentsplaceholder", R.drawable.sm_createcontentsplaceholder);
        commandIds.put("lg_createcontentsplaceholder", R.drawable.lg_createcontentsplaceholder);
        commandIds.put("sm_themelayoutlist", R.drawable.sm_themelayoutlist);
        commandIds.put("sm_preview", R.drawable.sm_preview);
        commandIds.put("lg_preview", R.drawable.lg_preview);
        commandIds.put("sm_expandall", R.drawable.sm_expandall);
        commandIds.put("sm_insertoledlg", R.drawable.sm_insertoledlg);
        commandIds.put("lg_insertoledlg", R.drawable.lg_insertoledlg);
        commandIds.put("sm_createbodyplaceholder", R.drawable.sm_createbodyplaceholder);
        // This "lg_" key has no "sm_" partner, while the related margin keys below ("wide",
        // "narrow", "normal") exist only with "sm_". Neither prefix works for the whole group.
        commandIds.put("lg_tablecellmargingroup", R.drawable.lg_tablecellmargingroup);
        commandIds.put("sm_alignstylemiddle", R.drawable.sm_alignstylemiddle);
        commandIds.put("lg_alignstylemiddle", R.drawable.lg_alignstylemiddle);
        commandIds.put("sm_showpresentermode", R.drawable.sm_showpresentermode);
        commandIds.put("lg_showpresentermode", R.drawable.lg_showpresentermode);
        commandIds.put("sm_tablecellmarginwide", R.drawable.sm_tablecellmarginwide);
        commandIds.put("sm_themelayoutlist", R.drawable.sm_themelayoutlist);
        commandIds.put("lg_themelayoutlist", R.drawable.lg_themelayoutlist);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_textreflectionlist", R.drawable.sm_textreflectionlist);
        commandIds.put("sm_textdirectionvert", R.drawable.sm_textdirectionvert);
        commandIds.put("sm_setpararighttoleft", R.drawable.sm_setpararighttoleft);
        commandIds.put("lg_setpararighttoleft", R.drawable.lg_setpararighttoleft);
        commandIds.put("sm_setscreengroup", R.drawable.sm_setscreengroup);
        commandIds.put("lg_setscreengroup", R.drawable.lg_setscreengroup);
        commandIds.put("sm_createclipartplaceholder", R.drawable.sm_createclipartplaceholder);
        commandIds.put("sm_previeworderhorizontal", R.drawable.sm_previeworderhorizontal);
        commandIds.put("sm_setparalefttoright", R.drawable.sm_setparalefttoright);
        commandIds.put("lg_setparalefttoright", R.drawable.lg_setparalefttoright);
        commandIds.put("sm_insertslidemaster", R.drawable.sm_insertslidemaster);
        commandIds.put("lg_insertslidemaster", R.drawable.lg_insertslidemaster);
        commandIds.put("sm_textglowlist", R.drawable.sm_textglowlist);
        commandIds.put("sm_textoutlinecolor", R.drawable.sm_textoutlinecolor);
        commandIds.put("lg_textoutlinecolor", R.drawable.lg_textoutlinecolor);
        commandIds.put("sm_removeslide", R.drawable.sm_removeslide);
        commandIds.put("lg_removeslide", R.drawable.lg_removeslide);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        // The digits and underscore are part of the key and the field name. A lookup must include
        // the "16_9" suffix exactly; "sm_setnormalscreen" alone maps to a different entry.
        commandIds.put("sm_setnormalscreen16_9", R.drawable.sm_setnormalscreen16_9);
        commandIds.put("sm_createvertbodyplaceholder", R.drawable.sm_createvertbodyplaceholder);
        commandIds.put("sm_slidedirectionhoriz", R.drawable.sm_slidedirectionhoriz);
        commandIds.put("sm_keepmaster", R.drawable.sm_keepmaster);
        commandIds.put("lg_keepmaster", R.drawable.lg_keepmaster);
        commandIds.put("sm_slidecountoutline", R.drawable.sm_slidecountoutline);
        commandIds.put("sm_insertmasterlayout", R.drawable.sm_insertmasterlayout);
        commandIds.put("lg_insertmasterlayout", R.drawable.lg_insertmasterlayout);
        commandIds.put("sm_stamp2list", R.drawable.sm_stamp2list);
        commandIds.put("lg_stamp2list", R.drawable.lg_stamp2list);
        commandIds.put("sm_previewprintmemo", R.drawable.sm_previewprintmemo);
        commandIds.put("sm_fontsizeinc", R.drawable.sm_fontsizeinc);
        commandIds.put("sm_insertaudiodlg", R.drawable.sm_insertaudiodlg);
        commandIds.put("lg_insertaudiodlg", R.drawable.lg_insertaudiodlg);
        commandIds.put("sm_themelist", R.drawable.sm_themelist);
        commandIds.put("lg_themelist", R.drawable.lg_themelist);
        commandIds.put("sm_transitionws", R.drawable.sm_transitionws);
        commandIds.put("lg_transitionws", R.drawable.lg_transitionws);
        commandIds.put("sm_exit", R.drawable.sm_exit);
        commandIds.put("lg_exit", R.drawable.lg_exit);
        commandIds.put("sm_slidenumdlg", R.drawable.sm_slidenumdlg);
        commandIds.put("lg_slidenumdlg", R.drawable.lg_slidenumdlg);
        commandIds.put("sm_textstylelist", R.drawable.sm_textstylelist);
        commandIds.put("lg_textstylelist", R.drawable.lg_textstylelist);
        commandIds.put("sm_endmultiselection", R.drawable.sm_endmultiselection);
        commandIds.put("sm_customshowdlg", R.drawable.sm_customshowdlg);
        commandIds.put("lg_customshowdlg", R.drawable.lg_customshowdlg);
        commandIds.put("sm_setwidescreen", R.drawable.sm_setwidescreen);
        commandIds.put("sm_insertslide", R.drawable.sm_insertslide);
        commandIds.put("lg_insertslide", R.drawable.lg_insertslide);
        commandIds.put("sm_createmediaplaceholder", R.drawable.sm_createmediaplaceholder);
        commandIds.put("sm_stamp1list", R.drawable.sm_stamp1list);
        commandIds.put("lg_stamp1list", R.drawable.lg_stamp1list);
        commandIds.put("sm_objectpropertydlg", R.drawable.sm_objectpropertydlg);
        commandIds.put("sm_textdirection270", R.drawable.sm_textdirection270);
        commandIds.put("sm_transitionplaybutton", R.drawable.sm_transitionplaybutton);
        commandIds.put("sm_outlinemovedown", R.drawable.sm_outlinemovedown);
        commandIds.put("sm_textshadowlist", R.drawable.sm_textshadowlist);
        commandIds.put("sm_tablecellmarginnarrow", R.drawable.sm_tablecellmarginnarrow);
        commandIds.put("sm_fontsizedec", R.drawable.sm_fontsizedec);
        commandIds.put("sm_edittext", R.drawable.sm_edittext);
        commandIds.put("sm_collapseall", R.drawable.sm_collapseall);
        commandIds.put("sm_expand", R.drawable.sm_expand);
        commandIds.put("sm_tablecellmarginnormal", R.drawable.sm_tablecellmarginnormal);
        commandIds.put("sm_viewoutline", R.drawable.sm_viewoutline);
        // The last pair put. Because HashMap does not keep insertion order, iterating over
        // commandIds does not return keys in the order they appear here.
        commandIds.put("lg_viewoutline", R.drawable.lg_viewoutline);
    }

    // The checkable flag is not forwarded: every command is created non-checkable.
    private static void addCommand(Commands commands, String name, int command, String command_text, int command_group, int type,
                                   String popup_menu, String shortcut_key, String description,
                                   boolean checkable, boolean visible_menu) {
        // The arguments are passed by position, so their order must match the Command constructor:
        // name, command, text, group, type, popup menu, shortcut key, description, then the
        // checkable and visible flags. Swapping two String or int arguments still compiles but
        // puts values in the wrong slots. The method is static and adds to the Commands object it
        // is given, never to this registry's commands field. The caller chooses the target and
        // must pass a non-null one, or the add call throws NullPointerException. visible_menu is
        // forwarded unchanged.
        commands.add(new Command(name, command, command_text, command_group, type, popup_menu, shortcut_key, description, false, visible_menu));
    }

	// 인스턴스 반환
	public static CommandRegistry getInstance() {
		// When no registry exists, this goes through acquire, so the first getInstance also raises
		// nextCommandId. Later calls return the same instance and leave the count alone.
		if (instance == null) 
			acquire();
		return instance;
	}
	
	// 명령 데이터 저장소 만들기
	public static void acquire() {
		// nextCommandId goes up on every call, even when the registry already exists. Only release
		// counts it back down, so callers must pair each acquire with one release.
		++nextCommandId;
		// Building happens once per registry lifetime. A repeated acquire only raises the count
		// and returns without rebuilding.
		if (instance == null) {
			instance = new CommandRegistry();
			instance.buildCommands();

			instance.buildCommands2();

			// The explicit puts below run after fillStringIds. For any name that both set, the
			// value put here is the one that stays in indexByName.
			instance.fillStringIds();
			// Each key is the resource name written as a string, and each value is the matching
			// R.string id. A lookup with one of these names gives an Android string resource id,
			// and get returns null for a name that was never put.
			instance.indexByName.put("IDS_HeaderFooterDlg", R.string.IDS_HeaderFooterDlg);
			instance.indexByName.put("IDS_RemoveCol", R.string.IDS_RemoveCol);
			instance.indexByName.put("IDS_EmptyBrush", R.string.IDS_EmptyBrush);
			instance.indexByName.put("IDS_AlignCellVertSpaceEqual", R.string.IDS_AlignCellVertSpaceEqual);
			instance.indexByName.put("IDS_IntersectSelection", R.string.IDS_IntersectSelection);
			instance.indexByName.put("IDS_Outdent", R.string.IDS_Outdent);
			instance.indexByName.put("IDS_AlignMiddle", R.string.IDS_AlignMiddle);
			instance.indexByName.put("IDS_TableOptionHeaderRow", R.string.IDS_TableOptionHeaderRow);
			instance.indexByName.put("IDS_Crop", R.string.IDS_Crop);
			instance.indexByName.put("IDS_UsefulSentenceCentralWord", R.string.IDS_UsefulSentenceCentralWord);
			instance.indexByName.put("IDS_OrderLast", R.string.IDS_OrderLast);
			instance.indexByName.put("IDS_SelectAll", R.string.IDS_SelectAll);
			instance.indexByName.put("IDS_FreeDrawRedo", R.string.IDS_FreeDrawRedo);
			instance.indexByName.put("IDS_TableOptionLineCol", R.string.IDS_TableOptionLineCol);
			instance.indexByName.put("IDS_OutlineColor", R.string.IDS_OutlineColor);
			instance.indexByName.put("IDS_Ungroup", R.string.IDS_Ungroup);
			instance.indexByName.put("IDS_ParaCenter", R.string.IDS_ParaCenter);
			instance.indexByName.put("IDS_UsefulSentenceLastSaveDate", R.string.IDS_UsefulSentenceLastSaveDate);
			instance.indexByName.put("IDS_ShareText", R.string.IDS_ShareText);
			instance.indexByName.put("IDS_EditMemo", R.string.IDS_EditMemo);
			instance.indexByName.put("IDS_PageNumberList", R.string.IDS_PageNumberList);
			instance.indexByName.put("IDS_GradationBrushList", R.string.IDS_GradationBrushList);
			instance.indexByName.put("IDS_GridGuidelineDlg", R.string.IDS_GridGuidelineDlg);
			instance.indexByName.put("IDS_UsefulSentenceCreatePeople", R.string.IDS_UsefulSentenceCreatePeople);
			instance.indexByName.put("IDS_AlignTop", R.string.IDS_AlignTop);
			instance.indexByName.put("IDS_TableOptionLineRow", R.string.IDS_TableOptionLineRow);
			instance.indexByName.put("IDS_Underline", R.string.IDS_Underline);
			instance.indexByName.put("IDS_AboutDlg", R.string.IDS_AboutDlg);
			instance.indexByName.put("IDS_HorizChartAxisTitle", R.string.IDS_HorizChartAxisTitle);
			instance.indexByName.put("IDS_ToggleBalloonTip", R.string.IDS_ToggleBalloonTip);
			instance.indexByName.put("IDS_SelectAllColCell", R.string.IDS_SelectAllColCell);
			instance.indexByName.put("IDS_PasteProperty", R.string.IDS_PasteProperty);
			instance.indexByName.put("IDS_TableBorderList", R.string.IDS_TableBorderList);
			instance.indexByName.put("IDS_MergeCell", R.string.IDS_MergeCell);
			instance.indexByName.put("IDS_FreeDrawPrev", R.string.IDS_FreeDrawPrev);
			instance.indexByName.put("IDS_DocInfoDlg", R.string.IDS_DocInfoDlg);
			instance.indexByName.put("IDS_Indent", R.string.IDS_Indent);
			instance.indexByName.put("IDS_ParaDivision", R.string.IDS_ParaDivision);
			instance.indexByName.put("IDS_InsertWordshopList", R.string.IDS_InsertWordshopList);
			instance.indexByName.put("IDS_InsertTableDlg", R.string.IDS_InsertTableDlg);
			instance.indexByName.put("IDS_NoneChartDataLabel", R.string.IDS_NoneChartDataLabel);
			instance.indexByName.put("IDS_RecentOpenDlg", R.string.IDS_RecentOpenDlg);
			instance.indexByName.put("IDS_ArrowStyleList", R.string.IDS_ArrowStyleList);
			instance.indexByName.put("IDS_HorizChartAxis", R.string.IDS_HorizChartAxis);
			instance.indexByName.put("IDS_AlignRight", R.string.IDS_AlignRight);
			instance.indexByName.put("IDS_InsertColPrev", R.string.IDS_InsertColPrev);
			instance.indexByName.put("IDS_ParaDistribution", R.string.IDS_ParaDistribution);
			instance.indexByName.put("IDS_FlipY", R.string.IDS_FlipY);
			instance.indexByName.put("IDS_EraseTable", R.string.IDS_EraseTable);
			instance.indexByName.put("IDS_FlipX", R.string.IDS_FlipX);
			instance.indexByName.put("IDS_PatternBrushList", R.string.IDS_PatternBrushList);
			instance.indexByName.put("IDS_CloseHeaderFooter", R.string.IDS_CloseHeaderFooter);
			instance.indexByName.put("IDS_CopyProperty", R.string.IDS_CopyProperty);
			instance.indexByName.put("IDS_FindReplaceDlg", R.string.IDS_FindReplaceDlg);
			instance.indexByName.put("IDS_SetKumimoji", R.string.IDS_SetKumimoji);
			instance.indexByName.put("IDS_DeleteMemo", R.string.IDS_DeleteMemo);
			instance.indexByName.put("IDS_DrawTable", R.string.IDS_DrawTable);
			instance.indexByName.put("IDS_FooterList", R.string.IDS_FooterList);
			instance.indexByName.put("IDS_DateTimeDlg", R.string.IDS_DateTimeDlg);
			instance.indexByName.put("IDS_StartSegmentEdit", R.string.IDS_StartSegmentEdit);
			instance.indexByName.put("IDS_FaceNameCombo", R.string.IDS_FaceNameCombo);
			instance.indexByName.put("IDS_SetupPageDlg", R.string.IDS_SetupPageDlg);
			instance.indexByName.put("IDS_RowHeightDlg", R.string.IDS_RowHeightDlg);
			instance.indexByName.put("IDS_Bold", R.string.IDS_Bold);
			instance.indexByName.put("IDS_TableStyleList", R.string.IDS_TableStyleList);
			instance.indexByName.put("IDS_UsefulSentenceLastPrintDate", R.string.IDS_UsefulSentenceLastPrintDate);
			instance.indexByName.put("IDS_AlignLeft", R.string.IDS_AlignLeft);
			instance.indexByName.put("IDS_CenterChartTitle", R.string.IDS_CenterChartTitle);
			instance.indexByName.put("IDS_TopChartTitle", R.string.IDS_TopChartTitle);
			instance.indexByName.put("IDS_ShapeReflectionList", R.string.IDS_ShapeReflectionList);
			instance.indexByName.put("IDS_HorizChartAxisTitleDlg", R.string.IDS_HorizChartAxisTitleDlg);
			instance.indexByName.put("IDS_Group", R.string.IDS_Group);
			instance.indexByName.put("IDS_Superscript", R.string.IDS_Superscript);
			instance.indexByName.put("IDS_DateTimeFormatDlg", R.string.IDS_DateTimeFormatDlg);
			instance.indexByName.put("IDS_UsefulSentenceFileName", R.string.IDS_UsefulSentenceFileName);
			instance.indexByName.put("IDS_LowContrastList", R.string.IDS_LowContrastList);
			instance.indexByName.put("IDS_UsefulSentenceFileNamePath", R.string.IDS_UsefulSentenceFileNamePath);
			instance.indexByName.put("IDS_RecolorDuotoneList", R.string.IDS_RecolorDuotoneList);
			instance.indexByName.put("IDS_SendFileDlg", R.string.IDS_SendFileDlg);
			instance.indexByName.put("IDS_ApplyTableOption", R.string.IDS_ApplyTableOption);
			instance.indexByName.put("IDS_RowHeightAutoFit", R.string.IDS_RowHeightAutoFit);
			instance.indexByName.put("IDS_InsertPictureMadangDlg", R.string.IDS_InsertPictureMadangDlg);
			instance.indexByName.put("IDS_ChartList", R.string.IDS_ChartList);
			instance.indexByName.put("IDS_NoBrightness", R.string.IDS_NoBrightness);
			instance.indexByName.put("IDS_HomeDlg", R.string.IDS_HomeDlg);
			// This key was already put above with the same R.string id. HashMap keeps one entry
			// per key, so a repeat like this leaves the size and the content of the map unchanged.
			instance.indexByName.put("IDS_FaceNameCombo", R.string.IDS_FaceNameCombo);
			instance.indexByName.put("IDS_Portrait", R.string.IDS_Portrait);
			instance.indexByName.put("IDS_RegisterDlg", R.string.IDS_RegisterDlg);
			instance.indexByName.put("IDS_DocPasswordDlg", R.string.IDS_DocPasswordDlg);
			instance.indexByName.put("IDS_ColWidthStandardDlg", R.string.IDS_ColWidthStandardDlg);
			instance.indexByName.put("IDS_CancelHideCol", R.string.IDS_CancelHideCol);
			instance.indexByName.put("IDS_InsertPictureDlg", R.string.IDS_InsertPictureDlg);
			instance.indexByName.put("IDS_SaveAsDlg", R.string.IDS_SaveAsDlg);
			instance.indexByName.put("IDS_NoTableStyle", R.string.IDS_NoTableStyle);
			instance.indexByName.put("IDS_Dictionary", R.string.IDS_Dictionary);
			instance.indexByName.put("IDS_ChartLayoutList", R.string.IDS_ChartLayoutList);
			instance.indexByName.put("IDS_PrevMemo", R.string.IDS_PrevMemo);
			instance.indexByName.put("IDS_DeleteFormat", R.string.IDS_DeleteFormat);
			instance.indexByName.put("IDS_OrderBack", R.string.IDS_OrderBack);
			instance.indexByName.put("IDS_LeftChartLegend", R.string.IDS_LeftChartLegend);
			instance.indexByName.put("IDS_ConfigDlg", R.string.IDS_ConfigDlg);
			instance.indexByName.put("IDS_SymbolBullet", R.string.IDS_SymbolBullet);
			instance.indexByName.put("IDS_UsefulSentenceLastSavePeople", R.string.IDS_UsefulSentenceLastSavePeople);
			instance.indexByName.put("IDS_Rotate270", R.string.IDS_Rotate270);
			instance.indexByName.put("IDS_Exit", R.string.IDS_Exit);
			instance.indexByName.put("IDS_SymbolBulletList", R.string.IDS_SymbolBulletList);
			instance.indexByName.put("IDS_RemoveRow", R.string.IDS_RemoveRow);
			instance.indexByName.put("IDS_DiagramDataDlg", R.string.IDS_DiagramDataDlg);
			instance.indexByName.put("IDS_ChartStyleList", R.string.IDS_ChartStyleList);
			instance.indexByName.put("IDS_ShowAllMemo", R.string.IDS_ShowAllMemo);
			instance.indexByName.put("IDS_CancelHideRow", R.string.IDS_CancelHideRow);
			instance.indexByName.put("IDS_DeleteAllMemo", R.string.IDS_DeleteAllMemo);
			instance.indexByName.put("IDS_BulletDlg", R.string.IDS_BulletDlg);
			instance.indexByName.put("IDS_ColWidthAutoFit", R.string.IDS_ColWidthAutoFit);
			instance.indexByName.put("IDS_ParaRight", R.string.IDS_ParaRight);
			instance.indexByName.put("IDS_ParaNumberDlg", R.string.IDS_ParaNumberDlg);
			instance.indexByName.put("IDS_InsertHeaderFooter", R.string.IDS_InsertHeaderFooter);
			instance.indexByName.put("IDS_ProtectionSheetDlg", R.string.IDS_ProtectionSheetDlg);
			instance.indexByName.put("IDS_FreeDrawUndo", R.string.IDS_FreeDrawUndo);
			instance.indexByName.put("IDS_UsefulSentenceDlg", R.string.IDS_UsefulSentenceDlg);
			instance.indexByName.put("IDS_FreeDrawDeleteAll", R.string.IDS_FreeDrawDeleteAll);
			instance.indexByName.put("IDS_InsertRow", R.string.IDS_InsertRow);
			instance.indexByName.put("IDS_FreeDrawEraser", R.string.IDS_FreeDrawEraser);
			instance.indexByName.put("IDS_HorizChartGrid", R.string.IDS_HorizChartGrid);
			instance.indexByName.put("IDS_ChangeShapeList", R.string.IDS_ChangeShapeList);
			instance.indexByName.put("IDS_SpellingDlg", R.string.IDS_SpellingDlg);
			instance.indexByName.put("IDS_ParaDlg", R.string.IDS_ParaDlg);
			instance.indexByName.put("IDS_TableOptionLastRow", R.string.IDS_TableOptionLastRow);
			instance.indexByName.put("IDS_ShapeShadowList", R.string.IDS_ShapeShadowList);
			instance.indexByName.put("IDS_TableOptionLastCol", R.string.IDS_TableOptionLastCol);
			instance.indexByName.put("IDS_Copy", R.string.IDS_Copy);
			instance.indexByName.put("IDS_Paste", R.string.IDS_Paste);
			instance.indexByName.put("IDS_ToggleRuler", R.string.IDS_ToggleRuler);
			instance.indexByName.put("IDS_HideCol", R.string.IDS_HideCol);
			instance.indexByName.put("IDS_PictureCompressDlg", R.string.IDS_PictureCompressDlg);
			instance.indexByName.put("IDS_Undo", R.string.IDS_Undo);
			instance.indexByName.put("IDS_FontSizeDec", R.string.IDS_FontSizeDec);
			instance.indexByName.put("IDS_VertChartAxisTitle", R.string.IDS_VertChartAxisTitle);
			instance.indexByName.put("IDS_InsertChartList", R.string.IDS_InsertChartList);
			instance.indexByName.put("IDS_FreeDrawNext", R.string.IDS_FreeDrawNext);
			instance.indexByName.put("IDS_BrightnessList", R.string.IDS_BrightnessList);
			instance.indexByName.put("IDS_SelectAllCell", R.string.IDS_SelectAllCell);
			instance.indexByName.put("IDS_CreateVertContentsPlaceholder", R.string.IDS_CreateVertContentsPlaceholder);
			instance.indexByName.put("IDS_InsertPictureVideoWs", R.string.IDS_InsertPictureVideoWs);
			instance.indexByName.put("IDS_PreviewClose", R.string.IDS_PreviewClose);
			instance.indexByName.put("IDS_OutlineShowTextFormatting", R.string.IDS_OutlineShowTextFormatting);
			instance.indexByName.put("IDS_NoShapeShadow", R.string.IDS_NoShapeShadow);
			instance.indexByName.put("IDS_TextDirection90", R.string.IDS_TextDirection90);
			instance.indexByName.put("IDS_PreviewSlideBorders", R.string.IDS_PreviewSlideBorders);
			instance.indexByName.put("IDS_BackgroundDlg", R.string.IDS_BackgroundDlg);
			instance.indexByName.put("IDS_CameraPicture", R.string.IDS_CameraPicture);
			instance.indexByName.put("IDS_ViewSort", R.string.IDS_ViewSort);
			instance.indexByName.put("IDS_SlideCount6", R.string.IDS_SlideCount6);
			instance.indexByName.put("IDS_PreviewWhatSlideNote", R.string.IDS_PreviewWhatSlideNote);
			instance.indexByName.put("IDS_SlideCount9", R.string.IDS_SlideCount9);
			instance.indexByName.put("IDS_ToggleBody", R.string.IDS_ToggleBody);
			instance.indexByName.put("IDS_HideSlide", R.string.IDS_HideSlide);
			instance.indexByName.put("IDS_GraysScale", R.string.IDS_GraysScale);
			instance.indexByName.put("IDS_AlignStyleBottom", R.string.IDS_AlignStyleBottom);
			instance.indexByName.put("IDS_SlideCount1", R.string.IDS_SlideCount1);
			instance.indexByName.put("IDS_SlideCount2", R.string.IDS_SlideCount2);
			instance.indexByName.put("IDS_SlideCount3", R.string.IDS_SlideCount3);
			instance.indexByName.put("IDS_SlideCount4", R.string.IDS_SlideCount4);
			instance.indexByName.put("IDS_CreateTablePlaceholder", R.string.IDS_CreateTablePlaceholder);
			instance.indexByName.put("IDS_PictureWs", R.string.IDS_PictureWs);
			instance.indexByName.put("IDS_Promote", R.string.IDS_Promote);
			instance.indexByName.put("IDS_NoteDirectionHoriz", R.string.IDS_NoteDirectionHoriz);
			instance.indexByName.put("IDS_HandoutMaster", R.string.IDS_HandoutMaster);
			instance.indexByName.put("IDS_OriginSlide", R.string.IDS_OriginSlide);
			instance.indexByName.put("IDS_SlideDirectionHoriz", R.string.IDS_SlideDirectionHoriz);
			instance.indexByName.put("IDS_DuplicateSlide", R.string.IDS_DuplicateSlide);
			instance.indexByName.put("IDS_ToggleMasterFooter", R.string.IDS_ToggleMasterFooter);
			instance.indexByName.put("IDS_MasterLayoutDlg", R.string.IDS_MasterLayoutDlg);
			instance.indexByName.put("IDS_ExitEditText", R.string.IDS_ExitEditText);
			instance.indexByName.put("IDS_HandoutDirectionHoriz", R.string.IDS_HandoutDirectionHoriz);
			instance.indexByName.put("IDS_ColorType_Color", R.string.IDS_ColorType_Color);
			instance.indexByName.put("IDS_ViewNormal", R.string.IDS_ViewNormal);
			instance.indexByName.put("IDS_DeleteMaster", R.string.IDS_DeleteMaster);
			instance.indexByName.put("IDS_AlignStyleTop", R.string.IDS_AlignStyleTop);
			instance.indexByName.put("IDS_ViewSlideMaster", R.string.IDS_ViewSlideMaster);
			instance.indexByName.put("IDS_SlideDirectionVert", R.string.IDS_SlideDirectionVert);
			instance.indexByName.put("IDS_MultiSelection", R.string.IDS_MultiSelection);
			instance.indexByName.put("IDS_ResetMaster", R.string.IDS_ResetMaster);
			instance.indexByName.put("IDS_ViewNote", R.string.IDS_ViewNote);
			instance.indexByName.put("IDS_NoShapeGlow", R.string.IDS_NoShapeGlow);
			// Third put of this key with the same id, so the map still holds a single entry.
			instance.indexByName.put("IDS_EmptyBrush", R.string.IDS_EmptyBrush);
			instance.indexByName.put("IDS_SetNormalScreen", R.string.IDS_SetNormalScreen);
			instance.indexByName.put("IDS_PreviewGotoPrevPage", R.string.IDS_PreviewGotoPrevPage);
			instance.indexByName.put("IDS_Duplicate", R.string.IDS_Duplicate);
			instance.indexByName.put("IDS_PreviewLandscape", R.string.IDS_PreviewLandscape);
			instance.indexByName.put("IDS_BentConnection", R.string.IDS_BentConnection);
			instance.indexByName.put("IDS_ThemeBackgroundList", R.string.IDS_ThemeBackgroundList);
			instance.indexByName.put("IDS_TextDirectionHoriz", R.string.IDS_TextDirectionHoriz);
			instance.indexByName.put("IDS_MediaSetupDlg", R.string.IDS_MediaSetupDlg);
			// Repeat of an earlier key with the same id, so the map is unchanged.
			instance.indexByName.put("IDS_BackgroundDlg", R.string.IDS_BackgroundDlg);
			instance.indexByName.put("IDS_SetupShowDlg", R.string.IDS_SetupShowDlg);
			instance.indexByName.put("IDS_PasteToImage", R.string.IDS_PasteToImage);
			// Repeat of an earlier key with the same id, so the map is unchanged.
			instance.indexByName.put("IDS_GraysScale", R.string.IDS_GraysScale);
			instance.indexByName.put("IDS_ViewNoteMaster", R.string.IDS_ViewNoteMaster);
			instance.indexByName.put("IDS_PreviewOrderVertical", R.string.IDS_PreviewOrderVertical);
			instance.indexByName.put("IDS_ToggleDateTime", R.string.IDS_ToggleDateTime);
			instance.indexByName.put("IDS_InsertWebVideoDlg", R.string.IDS_InsertWebVideoDlg);
			instance.indexByName.put("IDS_PreviewGotoNextPage", R.string.IDS_PreviewGotoNextPage);
			instance.indexByName.put("IDS_ResetConnection", R.string.IDS_ResetConnection);
			instance.indexByName.put("IDS_TableGuideLine", R.string.IDS_TableGuideLine);
			instance.indexByName.put("IDS_Collapse", R.string.IDS_Collapse);
			instance.indexByName.put("IDS_ThemeWs", R.string.IDS_ThemeWs);
			instance.indexByName.put("IDS_SetActionDlg", R.string.IDS_SetActionDlg);
			instance.indexByName.put("IDS_SplitCell", R.string.IDS_SplitCell);
			instance.indexByName.put("IDS_OriginSlideBackground", R.string.IDS_OriginSlideBackground);
			instance.indexByName.put("IDS_ShowCurrent", R.string.IDS_ShowCurrent);
			instance.indexByName.put("IDS_PreviewWhatHandout1", R.string.IDS_PreviewWhatHandout1);
			instance.indexByName.put("IDS_TextFillColor", R.string.IDS_TextFillColor);
			instance.indexByName.put("IDS_PreviewWhatHandout2", R.string.IDS_PreviewWhatHandout2);
			instance.indexByName.put("IDS_Demote", R.string.IDS_Demote);
			instance.indexByName.put("IDS_PreviewWhatHandout9", R.string.IDS_PreviewWhatHandout9);
			instance.indexByName.put("IDS_PreviewWhatHandout6", R.string.IDS_PreviewWhatHandout6);
			instance.indexByName.put("IDS_ChangeMasterName", R.string.IDS_ChangeMasterName);
			instance.indexByName.put("IDS_PreviewWhatHandout4", R.string.IDS_PreviewWhatHandout4);
			instance.indexByName.put("IDS_PreviewWhatHandout3", R.string.IDS_PreviewWhatHandout3);
			instance.indexByName.put("IDS_TextDirection", R.string.IDS_TextDirection);
			instance.indexByName.put("IDS_ActiveOleObject", R.string.IDS_ActiveOleObject);
			instance.indexByName.put("IDS_TextDirectionSero", R.string.IDS_TextDirectionSero);
			instance.indexByName.put("IDS_Rehearsal", R.string.IDS_Rehearsal);
			instance.indexByName.put("IDS_ViewShow", R.string.IDS_ViewShow);
			instance.indexByName.put("IDS_OutlineMoveUp", R.string.IDS_OutlineMoveUp);
			instance.indexByName.put("IDS_ToggleBottomText", R.string.IDS_ToggleBottomText);
			instance.indexByName.put("IDS_LetterSpaceToInc", R.string.IDS_LetterSpaceToInc);
			instance.indexByName.put("IDS_LetterSpaceToDec", R.string.IDS_LetterSpaceToDec);
			instance.indexByName.put("IDS_NoTextEffect", R.string.IDS_NoTextEffect);
			instance.indexByName.put("IDS_ToggleHeader", R.string.IDS_ToggleHeader);
			// Repeat of an earlier key with the same id, so the map is unchanged.
			instance.indexByName.put("IDS_EmptyBrush", R.string.IDS_EmptyBrush);
			instance.indexByName.put("IDS_CameraVideo", R.string.IDS_CameraVideo);
			instance.indexByName.put("IDS_CreatePicturePlaceholder", R.string.IDS_CreatePicturePlaceholder);
			instance.indexByName.put("IDS_CreateContentsPlaceholder", R.string.IDS_CreateContentsPlaceholder);
			instance.indexByName.put("IDS_LayoutWs", R.string.IDS_LayoutWs);
			instance.indexByName.put("IDS_CopySelectedSlide", R.string.IDS_CopySelectedSlide);
			instance.indexByName.put("IDS_ExpandAll", R.string.IDS_ExpandAll);
			instance.indexByName.put("IDS_InsertOleDlg", R.string.IDS_InsertOleDlg);
			instance.indexByName.put("IDS_CreateBodyPlaceholder", R.string.IDS_CreateBodyPlaceholder);
			instance.indexByName.put("IDS_OutlineRemoveSlide", R.string.IDS_OutlineRemoveSlide);
			instance.indexByName.put("IDS_TransitionOptionDlg", R.string.IDS_TransitionOptionDlg);
			instance.indexByName.put("IDS_TableCellMarginGroup", R.string.IDS_TableCellMarginGroup);
			instance.indexByName.put("IDS_AlignStyleMiddle", R.string.IDS_AlignStyleMiddle);
			instance.indexByName.put("IDS_ShowPresenterMode", R.string.IDS_ShowPresenterMode);
			instance.indexByName.put("IDS_TableCellMarginWide", R.string.IDS_TableCellMarginWide);
			instance.indexByName.put("IDS_ThemeLayoutList", R.string.IDS_ThemeLayoutList);
			instance.indexByName.put("IDS_NoShapeReflection", R.string.IDS_NoShapeReflection);
			instance.indexByName.put("IDS_ColorType_BW", R.string.IDS_ColorType_BW);
			instance.indexByName.put("IDS_TransitionEffect", R.string.IDS_TransitionEffect);
			instance.indexByName.put("IDS_TextDirectionVert", R.string.IDS_TextDirectionVert);
			instance.indexByName.put("IDS_SetParaRightToLeft", R.string.IDS_SetParaRightToLeft);
			instance.indexByName.put("IDS_SetScreenGroup", R.string.IDS_SetScreenGroup);
			// Repeat of an earlier key with the same id, so the map is unchanged.
			instance.indexByName.put("IDS_ColorType_BW", R.string.IDS_ColorType_BW);
			instance.indexByName.put("IDS_CreatePlaceholder", R.string.IDS_CreatePlaceholder);
			instance.indexByName.put("IDS_UseTimings", R.string.IDS_UseTimings);
			instance.indexByName.put("IDS_PageAlignMode", R.string.IDS_PageAlignMode);
			instance.indexByName.put("IDS_ClipArt", R.string.IDS_ClipArt);
			instance.indexByName.put("IDS_PreviewOrderHorizontal", R.string.IDS_PreviewOrderHorizontal);
			instance.indexByName.put("IDS_SetParaLeftToRight", R.string.IDS_SetParaLeftToRight);
			instance.indexByName.put("IDS_InsertSlideMaster", R.string.IDS_InsertSlideMaster);
			// Repeat of an earlier key with the same id, so the map is unchanged.
			instance.indexByName.put("IDS_ColorType_Color", R.string.IDS_ColorType_Color);
			instance.indexByName.put("IDS_TextOutlineColor", R.string.IDS_TextOutlineColor);
			instance.indexByName.put("IDS_RemoveSlide", R.string.IDS_RemoveSlide);
			instance.indexByName.put("IDS_ObjectAlignMode", R.string.IDS_ObjectAlignMode);
			instance.indexByName.put("IDS_ToggleSlideArea", R.string.IDS_ToggleSlideArea);
			instance.indexByName.put("IDS_TableCellMarginNot", R.string.IDS_TableCellMarginNot);
			instance.indexByName.put("IDS_SetNormalScreen16_9", R.string.IDS_SetNormalScreen16_9);
			instance.indexByName.put("IDS_CreateVertBodyPlaceholder", R.string.IDS_CreateVertBodyPlaceholder);
			instance.indexByName.put("IDS_PreviewWhatSlide", R.string.IDS_PreviewWhatSlide);
			instance.indexByName.put("IDS_KeepMaster", R.string.IDS_KeepMaster);
			instance.indexByName.put("IDS_ChangeFontDlg", R.string.IDS_ChangeFontDlg);
			instance.indexByName.put("IDS_SlideCountOutline", R.string.IDS_SlideCountOutline);
			instance.indexByName.put("IDS_InsertMasterLayout", R.string.IDS_InsertMasterLayout);
			instance.indexByName.put("IDS_PreviewPrintInk", R.string.IDS_PreviewPrintInk);
			instance.indexByName.put("IDS_Stamp2List", R.string.IDS_Stamp2List);
			instance.indexByName.put("IDS_TogglePageNum", R.string.IDS_TogglePageNum);
			instance.indexByName.put("IDS_CurvedConnection", R.string.IDS_CurvedConnection);
			instance.indexByName.put("IDS_StraightConnection", R.string.IDS_StraightConnection);
			instance.indexByName.put("IDS_PreviewPrintMemo", R.string.IDS_PreviewPrintMemo);
			instance.indexByName.put("IDS_FontSizeInc", R.string.IDS_FontSizeInc);
			// Repeat of an earlier key with the same id, so the map is unchanged.
			instance.indexByName.put("IDS_InsertMasterLayout", R.string.IDS_InsertMasterLayout);
			instance.indexByName.put("IDS_HandoutDirectionVert", R.string.IDS_HandoutDirectionVert);
			instance.indexByName.put("IDS_InsertAudioDlg", R.string.IDS_InsertAudioDlg);
			instance.indexByName.put("IDS_ThemeList", R.string.IDS_ThemeList);
			instance.indexByName.put("IDS_TransitionWs", R.string.IDS_TransitionWs);
			instance.indexByName.put("IDS_CloseMaster", R.string.IDS_CloseMaster);
			instance.indexByName.put("IDS_SlideNumDlg", R.string.IDS_SlideNumDlg);
			instance.indexByName.put("IDS_TextStyleList", R.string.IDS_TextStyleList);
			instance.indexByName.put("IDS_EndMultiSelection", R.string.IDS_EndMultiSelection);
			instance.indexByName.put("IDS_CustomShowDlg", R.string.IDS_CustomShowDlg);
			instance.indexByName.put("IDS_SetWideScreen", R.string.IDS_SetWideScreen);
			instance.indexByName.put("IDS_InsertSlide", R.string.IDS_InsertSlide);
			instance.indexByName.put("IDS_Stamp1List", R.string.IDS_Stamp1List);
			instance.indexByName.put("IDS_ToggleMasterTitle", R.string.IDS_ToggleMasterTitle);
			instance.indexByName.put("IDS_ObjectPropertyWs", R.string.IDS_ObjectPropertyWs);
			instance.indexByName.put("IDS_TextDirection270", R.string.IDS_TextDirection270);
			instance.indexByName.put("IDS_NoteDirectionVert", R.string.IDS_NoteDirectionVert);
			instance.indexByName.put("IDS_OutlineMoveDown", R.string.IDS_OutlineMoveDown);
			instance.indexByName.put("IDS_PreviewScaleToFitPaper", R.string.IDS_PreviewScaleToFitPaper);
			instance.indexByName.put("IDS_TableCellMarginNarrow", R.string.IDS_TableCellMarginNarrow);
			instance.indexByName.put("IDS_PreviewPortrait", R.string.IDS_PreviewPortrait);
			// Repeat of an earlier key with the same id, so the map is unchanged.
			instance.indexByName.put("IDS_FontSizeDec", R.string.IDS_FontSizeDec);
			instance.indexByName.put("IDS_EditText", R.string.IDS_EditText);
			instance.indexByName.put("IDS_CollapseAll", R.string.IDS_CollapseAll);
			instance.indexByName.put("IDS_PreviewPrintHiddenSlides", R.string.IDS_PreviewPrintHiddenSlides);
			instance.indexByName.put("IDS_Expand", R.string.IDS_Expand);
			instance.indexByName.put("IDS_TableCellMarginNormal", R.string.IDS_TableCellMarginNormal);
			instance.indexByName.put("IDS_ViewOutline", R.string.IDS_ViewOutline);
			
			
			// initIcons runs last, once both build steps, fillStringIds and all the explicit name
			// puts above have finished.
			instance.initIcons();
		}
	}

	// 인스턴스 해제
	public static void release() {
		// Undoes one acquire. The registry itself stays intact while the count is still above
		// zero.
		--nextCommandId;
		// Teardown runs only when the decremented nextCommandId is zero or below, so every
		// acquire, including the one made by the first getInstance, needs its own release before
		// the registry is dropped.
		if (nextCommandId <= 0) {
			if (instance != null) {
				// Each collection is cleared before its field is set to null, so code still
				// holding the old list or map sees it empty rather than with old entries. The null
				// checks are needed because the fields are public and may already have been set to
				// null.
				if (instance.commands != null) {
					instance.commands.clear();
					instance.commands = null;
				}
				if (instance.indexByName != null) {
					instance.indexByName.clear();
					instance.indexByName = null;
				}
				if (instance.commandIds != null) {
					instance.commandIds.clear();
					instance.commandIds = null;
				}
				// After this, the next getInstance or acquire builds a new registry from scratch,
				// with new list and map objects, and rebuilds every command, name and icon.
				instance = null;
			}
		}
		if (nextCommandId < 0) {
			nextCommandId = 0;
		}
	}
}
