package com.lordedor.office.hwp.editor.hwplib.command;

import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.office.hwp.editor.hwplib.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds one shared set of command data: the command list, a string-resource id per key and an icon
 * id per key. Its lifetime is counted: acquire() builds it on first use, and release() tears it
 * down once the count reaches zero.
 */
public final class CommandRegistry {
	/**
	 * Set to null by release() during teardown. Code that keeps this reference after a final
	 * release() will find it emptied, and reading the field afterwards gives null.
	 */
	public ArrayList<Commands> commands = new ArrayList<>();
	/**
	 * In every entry put here, the key is the exact name of the R.string field it maps to. A
	 * lookup by that name therefore gives the same id as reading the field. Keys are unique, so
	 * putting an existing key again replaces its value instead of adding an entry.
	 */
	public HashMap<String, Integer> resourceIds = new HashMap<>();
	/**
	 * Maps a key to an Integer id. Like the other two maps, it is cleared and set to null when the
	 * instance is torn down.
	 */
	public HashMap<String, Integer> icons = new HashMap<>();

	// number of outstanding acquire() calls
	private static int nextId = 0;

	/**
	 * Only one instance exists per class loader. It is null before the first acquire() and again
	 * after a teardown in release().
	 */
	private static CommandRegistry instance = null;

	/**
	 * Raises the count on every call, but builds and fills the maps only when no instance exists.
	 * With two acquire() calls the count is 2, and the registration below runs just once.
	 */
	public static void acquire() {
		// The count goes up before the null check, so the call that creates the instance is
		// counted too.
		nextId++;

		// After a teardown in release(), the next acquire() reaches this branch again. It builds a
		// new instance and repeats the whole registration, so nothing from the old instance is
		// reused.
		if (instance == null) {
			instance = new CommandRegistry();
			// The steps run in this order, each on the newly created instance, before it is used
			// anywhere else in this method.
			instance.registerCommands();
			instance.populateCommands();
			instance.populateResourceIds();

			// These puts run after populateResourceIds(). Any key that call already added with a
			// different value is overwritten by the value given here. Moving these lines above
			// that call would reverse which value wins.
			instance.resourceIds.put("Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_OUTLINE_BUTTON", R.string.Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_OUTLINE_BUTTON);
			instance.resourceIds.put("IDS_FileDistributeChangeDlg", R.string.IDS_FileDistributeChangeDlg);
			instance.resourceIds.put("IDS_ComposeCharsDlg", R.string.IDS_ComposeCharsDlg);
			instance.resourceIds.put("IDS_PageNumPosDlg", R.string.IDS_PageNumPosDlg);
			instance.resourceIds.put("IDS_MarkAsTOC", R.string.IDS_MarkAsTOC);
			instance.resourceIds.put("IDS_TypeBoth", R.string.IDS_TypeBoth);
			instance.resourceIds.put("IDS_FaceNameCombo", R.string.IDS_FaceNameCombo);
			instance.resourceIds.put("IDS_CellBorder", R.string.IDS_CellBorder);
			instance.resourceIds.put("IDS_CharShapeDlg", R.string.IDS_CharShapeDlg);
			instance.resourceIds.put("Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_PAGE_BREAK_BEFORE", R.string.Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_PAGE_BREAK_BEFORE);
			instance.resourceIds.put("IDS_SplitTable", R.string.IDS_SplitTable);
			instance.resourceIds.put("IDS_CaptionPosLeftBottom", R.string.IDS_CaptionPosLeftBottom);
			instance.resourceIds.put("IDS_NextNote", R.string.IDS_NextNote);
			instance.resourceIds.put("IDS_PageBorderFillDlg", R.string.IDS_PageBorderFillDlg);
			instance.resourceIds.put("IDS_SecTextVertKor", R.string.IDS_SecTextVertKor);
			instance.resourceIds.put("IDS_Square", R.string.IDS_Square);
			instance.resourceIds.put("IDS_ViewIdiom", R.string.IDS_ViewIdiom);
			instance.resourceIds.put("IDS_InsertFieldTemplate", R.string.IDS_InsertFieldTemplate);
			instance.resourceIds.put("IDS_FootNoteOptionDlg", R.string.IDS_FootNoteOptionDlg);
			instance.resourceIds.put("IDS_CharShapeWidthDecrease", R.string.IDS_CharShapeWidthDecrease);
			instance.resourceIds.put("IDS_PageNumShapeDecagonCircleHanja", R.string.IDS_PageNumShapeDecagonCircleHanja);
			instance.resourceIds.put("IDS_MultiColumnDlg", R.string.IDS_MultiColumnDlg);
			instance.resourceIds.put("IDS_InsertDateCode", R.string.IDS_InsertDateCode);
			instance.resourceIds.put("IDS_Cancel", R.string.IDS_Cancel);
			instance.resourceIds.put("IDS_CharShapeSpacingIncrease", R.string.IDS_CharShapeSpacingIncrease);
			instance.resourceIds.put("IDS_HorizProduct", R.string.IDS_HorizProduct);
			instance.resourceIds.put("IDS_VertProduct", R.string.IDS_VertProduct);
			instance.resourceIds.put("IDS_ManuscriptTemplateDlg", R.string.IDS_ManuscriptTemplateDlg);
			instance.resourceIds.put("IDS_BlockSumDlg", R.string.IDS_BlockSumDlg);
			instance.resourceIds.put("IDS_CaptionPosRightTop", R.string.IDS_CaptionPosRightTop);
			instance.resourceIds.put("IDS_HeaderRow", R.string.IDS_HeaderRow);
			instance.resourceIds.put("IDS_InsertDocTitle", R.string.IDS_InsertDocTitle);
			instance.resourceIds.put("IDS_PagePortrait", R.string.IDS_PagePortrait);
			instance.resourceIds.put("IDS_ShapeAlignHeight", R.string.IDS_ShapeAlignHeight);
			instance.resourceIds.put("IDS_ViewOptionMemoGuideline", R.string.IDS_ViewOptionMemoGuideline);
			instance.resourceIds.put("IDS_NewNumberDlg", R.string.IDS_NewNumberDlg);
			instance.resourceIds.put("IDS_ShowLineNumbers", R.string.IDS_ShowLineNumbers);
			instance.resourceIds.put("IDS_SuppressLineNumbers", R.string.IDS_SuppressLineNumbers);
			instance.resourceIds.put("Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_KEEP_WIDOWORPHAN_LINE", R.string.Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_KEEP_WIDOWORPHAN_LINE);
			instance.resourceIds.put("IDS_FillEmptyCellColor", R.string.IDS_FillEmptyCellColor);
			instance.resourceIds.put("IDS_AcceptAllChangesInDoc", R.string.IDS_AcceptAllChangesInDoc);
			instance.resourceIds.put("IDS_NewParaNumber", R.string.IDS_NewParaNumber);
			instance.resourceIds.put("IDS_Reset", R.string.IDS_Reset);
			instance.resourceIds.put("IDS_ParaShapeIndentPositive", R.string.IDS_ParaShapeIndentPositive);
			instance.resourceIds.put("IDS_ParaShapeDlg", R.string.IDS_ParaShapeDlg);
			instance.resourceIds.put("IDS_ParaIndentation", R.string.IDS_ParaIndentation);
			instance.resourceIds.put("IDS_CellBorderColorList", R.string.IDS_CellBorderColorList);
			instance.resourceIds.put("IDS_HideFromTOC", R.string.IDS_HideFromTOC);
			instance.resourceIds.put("IDS_InsertIdiom", R.string.IDS_InsertIdiom);
			instance.resourceIds.put("IDS_BlockProduct", R.string.IDS_BlockProduct);
			instance.resourceIds.put("IDS_ParaShapeIndentNegative", R.string.IDS_ParaShapeIndentNegative);
			instance.resourceIds.put("IDS_HorizSum", R.string.IDS_HorizSum);
			instance.resourceIds.put("IDS_ShapeRotate", R.string.IDS_ShapeRotate);
			instance.resourceIds.put("IDS_CellBackground", R.string.IDS_CellBackground);
			instance.resourceIds.put("IDS_SearchPrivateInfoDlg", R.string.IDS_SearchPrivateInfoDlg);
			instance.resourceIds.put("IDS_TableAutoFill", R.string.IDS_TableAutoFill);
			instance.resourceIds.put("IDS_CellBorderWidthList", R.string.IDS_CellBorderWidthList);
			instance.resourceIds.put("IDS_InsertUserName", R.string.IDS_InsertUserName);
			instance.resourceIds.put("IDS_DetachTextBox", R.string.IDS_DetachTextBox);
			instance.resourceIds.put("IDS_InsertFootNote", R.string.IDS_InsertFootNote);
			instance.resourceIds.put("IDS_Grayscale", R.string.IDS_Grayscale);
			instance.resourceIds.put("IDS_ChangeToKoreanDlg", R.string.IDS_ChangeToKoreanDlg);
			instance.resourceIds.put("IDS_Comment", R.string.IDS_Comment);
			instance.resourceIds.put("IDS_AcceptAllChangesShown", R.string.IDS_AcceptAllChangesShown);
			instance.resourceIds.put("IDS_BlockAverageDlg", R.string.IDS_BlockAverageDlg);
			instance.resourceIds.put("Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_STRIKE_BUTTON", R.string.Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_STRIKE_BUTTON);
			instance.resourceIds.put("IDS_ToolBox_InsertTable", R.string.IDS_ToolBox_InsertTable);
			instance.resourceIds.put("IDS_InsertFieldDateTime", R.string.IDS_InsertFieldDateTime);
			instance.resourceIds.put("Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_KEEP_WITH_NEXT", R.string.Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_KEEP_WITH_NEXT);
			instance.resourceIds.put("IDS_InsertLastSaveBy", R.string.IDS_InsertLastSaveBy);
			instance.resourceIds.put("IDS_AcceptChange", R.string.IDS_AcceptChange);
			instance.resourceIds.put("IDS_HwpDeleteMemo", R.string.IDS_HwpDeleteMemo);
			instance.resourceIds.put("IDS_FillColor", R.string.IDS_FillColor);
			instance.resourceIds.put("IDS_HeaderFooterDlg", R.string.IDS_HeaderFooterDlg);
			instance.resourceIds.put("IDS_ImageBullet", R.string.IDS_ImageBullet);
			instance.resourceIds.put("IDS_DocPasswordSettingDlg", R.string.IDS_DocPasswordSettingDlg);
			instance.resourceIds.put("IDS_InsertLine", R.string.IDS_InsertLine);
			instance.resourceIds.put("IDS_DeleteCtrlMarkDlg", R.string.IDS_DeleteCtrlMarkDlg);
			instance.resourceIds.put("IDS_PreviousChange", R.string.IDS_PreviousChange);
			instance.resourceIds.put("IDS_InsertColDefBreak", R.string.IDS_InsertColDefBreak);
			instance.resourceIds.put("IDS_DecreaseLeftMargin", R.string.IDS_DecreaseLeftMargin);
			instance.resourceIds.put("IDS_MarkPrivateInfoDlg", R.string.IDS_MarkPrivateInfoDlg);
			instance.resourceIds.put("IDS_InsertFieldFileNameDlg", R.string.IDS_InsertFieldFileNameDlg);
			instance.resourceIds.put("IDS_AcceptAndMove", R.string.IDS_AcceptAndMove);
			instance.resourceIds.put("IDS_PageGutterLeftRight", R.string.IDS_PageGutterLeftRight);
			instance.resourceIds.put("IDS_Edit", R.string.IDS_Edit);
			instance.resourceIds.put("IDS_BookmarkDlg", R.string.IDS_BookmarkDlg);
			instance.resourceIds.put("IDS_ParaNumberBulletDlg", R.string.IDS_ParaNumberBulletDlg);
			instance.resourceIds.put("IDS_SecTextHorz", R.string.IDS_SecTextHorz);
			instance.resourceIds.put("Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_SQUEEZE", R.string.Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_SQUEEZE);
			instance.resourceIds.put("IDS_InsertCurrentPageNoPerTotalPageNo", R.string.IDS_InsertCurrentPageNoPerTotalPageNo);
			instance.resourceIds.put("IDS_DocDistributeEditDlg", R.string.IDS_DocDistributeEditDlg);
			instance.resourceIds.put("IDS_TextToSpeechPlayAndPause", R.string.IDS_TextToSpeechPlayAndPause);
			instance.resourceIds.put("IDS_IncreaseLeftMargin", R.string.IDS_IncreaseLeftMargin);
			instance.resourceIds.put("IDS_RecalcPageCount", R.string.IDS_RecalcPageCount);
			instance.resourceIds.put("IDS_TextToSpeechClose", R.string.IDS_TextToSpeechClose);
			instance.resourceIds.put("IDS_TableCellPropertyDlg", R.string.IDS_TableCellPropertyDlg);
			instance.resourceIds.put("IDS_OutlineColor", R.string.IDS_OutlineColor);
			instance.resourceIds.put("IDS_InsertThousandsSeparator", R.string.IDS_InsertThousandsSeparator);
			instance.resourceIds.put("IDS_SavePictureDlg", R.string.IDS_SavePictureDlg);
			instance.resourceIds.put("IDS_EndMultiSelect", R.string.IDS_EndMultiSelect);
			instance.resourceIds.put("IDS_PictureNoEffect", R.string.IDS_PictureNoEffect);
			instance.resourceIds.put("IDS_EmptyBrush", R.string.IDS_EmptyBrush);
			instance.resourceIds.put("IDS_ShapeAlignSize", R.string.IDS_ShapeAlignSize);
			instance.resourceIds.put("IDS_NoShapeShading", R.string.IDS_NoShapeShading);
			instance.resourceIds.put("IDS_FormulaDlg", R.string.IDS_FormulaDlg);
			instance.resourceIds.put("IDS_ChartColumn", R.string.IDS_ChartColumn);
			instance.resourceIds.put("IDS_NumberBullet", R.string.IDS_NumberBullet);
			instance.resourceIds.put("IDS_Select", R.string.IDS_Select);
			instance.resourceIds.put("IDS_InsertRevisionDlg", R.string.IDS_InsertRevisionDlg);
			instance.resourceIds.put("IDS_AreaByRows", R.string.IDS_AreaByRows);
			instance.resourceIds.put("IDS_RejectAndMove", R.string.IDS_RejectAndMove);
			instance.resourceIds.put("IDS_InsertFileDlg", R.string.IDS_InsertFileDlg);
			instance.resourceIds.put("Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_KEEP_PARAGRAPH", R.string.Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_KEEP_PARAGRAPH);
			instance.resourceIds.put("IDS_PutOutlineNumber", R.string.IDS_PutOutlineNumber);
			instance.resourceIds.put("IDS_HeaderFooterNext", R.string.IDS_HeaderFooterNext);
			instance.resourceIds.put("IDS_InsertLastSaveDate", R.string.IDS_InsertLastSaveDate);
			instance.resourceIds.put("IDS_Delete", R.string.IDS_Delete);
			instance.resourceIds.put("IDS_ChangeKoreanToChinese", R.string.IDS_ChangeKoreanToChinese);
			instance.resourceIds.put("IDS_AreaByText", R.string.IDS_AreaByText);
			instance.resourceIds.put("IDS_FileDistributeEditDlg", R.string.IDS_FileDistributeEditDlg);
			instance.resourceIds.put("IDS_Borders", R.string.IDS_Borders);
			instance.resourceIds.put("IDS_CharShapeWidthIncrease", R.string.IDS_CharShapeWidthIncrease);
			instance.resourceIds.put("IDS_BlockSum", R.string.IDS_BlockSum);
			instance.resourceIds.put("IDS_TypeBoth", R.string.IDS_TypeBoth);
			instance.resourceIds.put("IDS_ViewOptionPicture", R.string.IDS_ViewOptionPicture);
			instance.resourceIds.put("IDS_TypeOdd", R.string.IDS_TypeOdd);
			instance.resourceIds.put("IDS_DropCapDlg", R.string.IDS_DropCapDlg);
			instance.resourceIds.put("IDS_ShadowColor", R.string.IDS_ShadowColor);
			instance.resourceIds.put("IDS_MultiColumnPresetThree", R.string.IDS_MultiColumnPresetThree);
			instance.resourceIds.put("Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_AUTO_SPACE_EASIAN_ENG", R.string.Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_AUTO_SPACE_EASIAN_ENG);
			instance.resourceIds.put("IDS_MasterPageDlg", R.string.IDS_MasterPageDlg);
			instance.resourceIds.put("IDS_InsertFieldMemo", R.string.IDS_InsertFieldMemo);
			instance.resourceIds.put("IDS_UnderlineColor", R.string.IDS_UnderlineColor);
			instance.resourceIds.put("IDS_PageHidingDlg", R.string.IDS_PageHidingDlg);
			instance.resourceIds.put("IDS_ChangeChineseToKorean", R.string.IDS_ChangeChineseToKorean);
			instance.resourceIds.put("IDS_TypeOdd", R.string.IDS_TypeOdd);
			instance.resourceIds.put("IDS_RejectAllChangesShown", R.string.IDS_RejectAllChangesShown);
			instance.resourceIds.put("IDS_UnLockShapeObjectAll", R.string.IDS_UnLockShapeObjectAll);
			instance.resourceIds.put("IDS_TextToSpeechNext", R.string.IDS_TextToSpeechNext);
			instance.resourceIds.put("IDS_PageNumShapeRomanSmall", R.string.IDS_PageNumShapeRomanSmall);
			instance.resourceIds.put("IDS_DocDistributeSettingDlg", R.string.IDS_DocDistributeSettingDlg);
			instance.resourceIds.put("IDS_EqLeft", R.string.IDS_EqLeft);
			instance.resourceIds.put("IDS_AllReviewers", R.string.IDS_AllReviewers);
			instance.resourceIds.put("IDS_InFrontOfText", R.string.IDS_InFrontOfText);
			instance.resourceIds.put("IDS_CaptionPosRightCenter", R.string.IDS_CaptionPosRightCenter);
			instance.resourceIds.put("IDS_InsertFilePath", R.string.IDS_InsertFilePath);
			instance.resourceIds.put("IDS_NumberBulletLevelDown", R.string.IDS_NumberBulletLevelDown);
			instance.resourceIds.put("IDS_ViewOptionCtrlMark", R.string.IDS_ViewOptionCtrlMark);
			instance.resourceIds.put("IDS_InsertDocInfo", R.string.IDS_InsertDocInfo);
			instance.resourceIds.put("IDS_PrevNote", R.string.IDS_PrevNote);
			instance.resourceIds.put("IDS_DocPasswordChangeDlg", R.string.IDS_DocPasswordChangeDlg);
			instance.resourceIds.put("IDS_InsertEndNote", R.string.IDS_InsertEndNote);
			instance.resourceIds.put("IDS_InsertTotalPageNo", R.string.IDS_InsertTotalPageNo);
			instance.resourceIds.put("IDS_LastLine", R.string.IDS_LastLine);
			instance.resourceIds.put("IDS_PageDirectionDlg", R.string.IDS_PageDirectionDlg);
			instance.resourceIds.put("IDS_FreeDrawClose", R.string.IDS_FreeDrawClose);
			instance.resourceIds.put("IDS_VertSum", R.string.IDS_VertSum);
			instance.resourceIds.put("IDS_OutlineNumberDlg", R.string.IDS_OutlineNumberDlg);
			instance.resourceIds.put("IDS_ShowAllRevisionsInInline", R.string.IDS_ShowAllRevisionsInInline);
			instance.resourceIds.put("IDS_EqRight", R.string.IDS_EqRight);
			instance.resourceIds.put("IDS_CharShapeSpacingDecrease", R.string.IDS_CharShapeSpacingDecrease);
			instance.resourceIds.put("IDS_HorizAverage", R.string.IDS_HorizAverage);
			instance.resourceIds.put("IDS_MultiColumnPresetRight", R.string.IDS_MultiColumnPresetRight);
			instance.resourceIds.put("Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_CHECK_SNAP_TO_GRID", R.string.Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_CHECK_SNAP_TO_GRID);
			instance.resourceIds.put("IDS_EqAlign", R.string.IDS_EqAlign);
			instance.resourceIds.put("IDS_InsertCCLMark", R.string.IDS_InsertCCLMark);
			instance.resourceIds.put("IDS_InsertChart", R.string.IDS_InsertChart);
			instance.resourceIds.put("IDS_OpenHyperlink", R.string.IDS_OpenHyperlink);
			instance.resourceIds.put("IDS_DeletePrivateInfoMark", R.string.IDS_DeletePrivateInfoMark);
			instance.resourceIds.put("IDS_EqSuperscript", R.string.IDS_EqSuperscript);
			instance.resourceIds.put("IDS_SecTextVertAll", R.string.IDS_SecTextVertAll);
			instance.resourceIds.put("IDS_InsertCurrentPageNo", R.string.IDS_InsertCurrentPageNo);
			instance.resourceIds.put("IDS_SaveFootNote", R.string.IDS_SaveFootNote);
			instance.resourceIds.put("IDS_ViewOptionRevision", R.string.IDS_ViewOptionRevision);
			instance.resourceIds.put("IDS_ShadeColor", R.string.IDS_ShadeColor);
			instance.resourceIds.put("IDS_InsertDrawObjectDlg", R.string.IDS_InsertDrawObjectDlg);
			instance.resourceIds.put("IDS_PasteShapeFormat", R.string.IDS_PasteShapeFormat);
			instance.resourceIds.put("IDS_PictureWatermark", R.string.IDS_PictureWatermark);
			instance.resourceIds.put("IDS_InsertSectionBreak", R.string.IDS_InsertSectionBreak);
			instance.resourceIds.put("IDS_ExchangeFootNoteEndNote", R.string.IDS_ExchangeFootNoteEndNote);
			instance.resourceIds.put("IDS_StyleDlg", R.string.IDS_StyleDlg);
			instance.resourceIds.put("IDS_ExchangeNoteDlg", R.string.IDS_ExchangeNoteDlg);
			instance.resourceIds.put("IDS_RejectChange", R.string.IDS_RejectChange);
			instance.resourceIds.put("IDS_PageGutterTopBottom", R.string.IDS_PageGutterTopBottom);
			instance.resourceIds.put("IDS_PageNumShapeCircledDigit", R.string.IDS_PageNumShapeCircledDigit);
			instance.resourceIds.put("IDS_SectionDlg", R.string.IDS_SectionDlg);
			instance.resourceIds.put("IDS_InsertFileName", R.string.IDS_InsertFileName);
			instance.resourceIds.put("IDS_MultiColumnPresetLeft", R.string.IDS_MultiColumnPresetLeft);
			instance.resourceIds.put("IDS_LastColumn", R.string.IDS_LastColumn);
			instance.resourceIds.put("IDS_StyleTemplateDlg", R.string.IDS_StyleTemplateDlg);
			instance.resourceIds.put("IDS_DocDistributeSaveDlg", R.string.IDS_DocDistributeSaveDlg);
			instance.resourceIds.put("IDS_GotoDlg", R.string.IDS_GotoDlg);
			instance.resourceIds.put("IDS_ChangeKoreanToChineseDlg", R.string.IDS_ChangeKoreanToChineseDlg);
			instance.resourceIds.put("IDS_PreviewPrev", R.string.IDS_PreviewPrev);
			instance.resourceIds.put("IDS_SecTextVertDlg", R.string.IDS_SecTextVertDlg);
			instance.resourceIds.put("IDS_EqEnter", R.string.IDS_EqEnter);
			instance.resourceIds.put("IDS_TextToSpeechPrev", R.string.IDS_TextToSpeechPrev);
			instance.resourceIds.put("IDS_ShowRevisionsInBalloons", R.string.IDS_ShowRevisionsInBalloons);
			instance.resourceIds.put("Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_OUTLINE_BUTTON", R.string.Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_OUTLINE_BUTTON);
			instance.resourceIds.put("IDS_MultiColumnPresetOne", R.string.IDS_MultiColumnPresetOne);
			instance.resourceIds.put("IDS_NoShadow", R.string.IDS_NoShadow);
			instance.resourceIds.put("IDS_InsertPictureMadangDlg", R.string.IDS_InsertPictureMadangDlg);
			instance.resourceIds.put("IDS_ParaDiv", R.string.IDS_ParaDiv);
			instance.resourceIds.put("IDS_ShapeObjectGuidelineDlg", R.string.IDS_ShapeObjectGuidelineDlg);
			instance.resourceIds.put("IDS_ContrastList", R.string.IDS_ContrastList);
			instance.resourceIds.put("IDS_EqDel", R.string.IDS_EqDel);
			instance.resourceIds.put("IDS_ShowGrid", R.string.IDS_ShowGrid);
			instance.resourceIds.put("IDS_CaptionPosTop", R.string.IDS_CaptionPosTop);
			instance.resourceIds.put("IDS_DeleteNote", R.string.IDS_DeleteNote);
			instance.resourceIds.put("IDS_ViewOptionMemo", R.string.IDS_ViewOptionMemo);
			instance.resourceIds.put("IDS_FilePasswordChangeDlg", R.string.IDS_FilePasswordChangeDlg);
			instance.resourceIds.put("IDS_EqSubscript", R.string.IDS_EqSubscript);
			instance.resourceIds.put("IDS_TableDeleteCell", R.string.IDS_TableDeleteCell);
			instance.resourceIds.put("IDS_MergeTable", R.string.IDS_MergeTable);
			instance.resourceIds.put("Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_USE_FONTSPACE", R.string.Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_EXT_IDC_USE_FONTSPACE);
			instance.resourceIds.put("IDS_TopAndBottom", R.string.IDS_TopAndBottom);
			instance.resourceIds.put("IDS_BlockAverage", R.string.IDS_BlockAverage);
			instance.resourceIds.put("IDS_MultiColumnPresetTwo", R.string.IDS_MultiColumnPresetTwo);
			instance.resourceIds.put("IDS_DetachCaption", R.string.IDS_DetachCaption);
			instance.resourceIds.put("IDS_InsertPictureDlg", R.string.IDS_InsertPictureDlg);
			instance.resourceIds.put("IDS_HeaderFooterPrev", R.string.IDS_HeaderFooterPrev);
			instance.resourceIds.put("IDS_ChangeCaseDlg", R.string.IDS_ChangeCaseDlg);
			instance.resourceIds.put("IDS_OptionGridDlg", R.string.IDS_OptionGridDlg);
			instance.resourceIds.put("IDS_CaptionPosLeftTop", R.string.IDS_CaptionPosLeftTop);
			instance.resourceIds.put("IDS_TableAutoFillDlg", R.string.IDS_TableAutoFillDlg);
			instance.resourceIds.put("IDS_TrackChanges", R.string.IDS_TrackChanges);
			instance.resourceIds.put("IDS_NextChange", R.string.IDS_NextChange);
			instance.resourceIds.put("IDS_InputDateStyleDlg", R.string.IDS_InputDateStyleDlg);
			instance.resourceIds.put("IDS_PageNumShapeDecagonCircle", R.string.IDS_PageNumShapeDecagonCircle);
			instance.resourceIds.put("IDS_OpenDatalink", R.string.IDS_OpenDatalink);
			instance.resourceIds.put("IDS_HeaderFooterDelete", R.string.IDS_HeaderFooterDelete);
			instance.resourceIds.put("IDS_MakeTOCDlg", R.string.IDS_MakeTOCDlg);
			instance.resourceIds.put("IDS_TypeEven", R.string.IDS_TypeEven);
			instance.resourceIds.put("IDS_SymbolBullet", R.string.IDS_SymbolBullet);
			instance.resourceIds.put("IDS_MemoShapeDlg", R.string.IDS_MemoShapeDlg);
			
			// Runs last, after both maps above are filled, and only on the call that created the
			// instance.
			instance.initIcons();
		}
	}

	/**
	 * Builds the instance on demand when none exists. That path goes through acquire(), so it adds
	 * one to the count. For example, a first getInstance() with no prior acquire() leaves the
	 * count at 1. Later calls while an instance exists return it without changing the count.
	 */
	public static CommandRegistry getInstance() {
		if (instance == null) {
			// Because this goes through acquire(), a caller that only ever calls getInstance()
			// still holds one count, and a matching release() is needed to tear the instance down.
			CommandRegistry.acquire();
		}
		return instance;
	}

	/**
	 * Lowers the count and tears down the shared instance once the count is at or below zero. With
	 * one acquire() outstanding, a single release() takes the count from 1 to 0 and tears down.
	 */
	public static void release() {
		nextId--;
		// Using <= rather than == also covers a release() with no earlier acquire(). The count
		// goes from 0 to -1, and an existing instance is still torn down. When no instance exists,
		// nothing is cleared.
		if (nextId <= 0 && instance != null) {
			// The fields are public and can be set to null from outside, so each one is checked
			// before it is cleared.
			if (instance.commands != null) {
				// Clearing before dropping the reference empties the list for any code that still
				// holds it. That code then sees no entries instead of stale ones.
				instance.commands.clear();
				instance.commands = null;
			}
			if (instance.resourceIds != null) {
				instance.resourceIds.clear();
				instance.resourceIds = null;
			}
			if (instance.icons != null) {
				instance.icons.clear();
				instance.icons = null;
			}
			// After this, getInstance() or acquire() creates a fresh instance instead of returning
			// the torn-down one.
			instance = null;
		}
		nextId = 0;
	}
}
