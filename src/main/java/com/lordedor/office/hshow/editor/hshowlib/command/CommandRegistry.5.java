package com.lordedor.office.hshow.editor.hshowlib.command;

import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.office.hshow.editor.hshowlib.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 명령 데이터 저장소
 */
public final class CommandRegistry {
	/**
	 * Single shared registry. It is created lazily, and release clears it once nextCommandId falls
	 * to zero or below.
	 */
	private static CommandRegistry instance;
	private static int nextCommandId;

	/**
	 * These fields are public, and release sets them to null. Code that keeps a reference to the
	 * registry or to these collections must not assume they stay filled or non-null after a
	 * release.
	 */
	public ArrayList<Commands> commands = new ArrayList<>();
	// IDS_...로부터 항목 번호 가져오기
	public HashMap<String, Integer> indexByName = new HashMap<>();
	/**
	 * acquire puts nothing into commandIds. Within this class it is only cleared and dropped, in
	 * release.
	 */
	public HashMap<String, Integer> commandIds = new HashMap<>();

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
		nextCommandId = 0;
	}


}
