package com.lordedor.office.hwp.editor.hwplib.command;

import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.office.hwp.editor.hwplib.R;
import java.util.ArrayList;
import java.util.HashMap;
import com.lordedor.androidpc.common.frame.data.Command;

/**
 * This holds the editor's command table. The class is final and its constructor is private, so
 * only code inside this class can create an object of it; the static instance field is where the
 * class keeps one. The table fields are public and mutable, so any caller can change them after
 * they are filled.
 */
public final class CommandRegistry {
    /**
     * Because this is static, one counter is shared by every object of the class. Java starts it
     * at 0.
     */
    private static int nextId;
    /**
     * This is null until something assigns it, because Java gives static references that default.
     */
    private static CommandRegistry instance;
    /**
     * This receives one Commands object per run of registerCommands. An ArrayList keeps insertion
     * order and keeps repeated elements.
     */
    public ArrayList<Commands> commands = new ArrayList<Commands>();
    /**
     * A HashMap holds one value per key, so putting the same name again replaces the earlier id. A
     * missing key reads back as null, and unboxing that null to int throws NullPointerException.
     */
    public HashMap<String, Integer> resourceIds = new HashMap<String, Integer>();
    /**
     * This follows the same rules as resourceIds: one value per name, a repeat put replaces the
     * old value, and a missing name returns null.
     */
    public HashMap<String, Integer> icons = new HashMap<String, Integer>();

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
		if (nextId < 0) {
			nextId = 0;
		}
	}

    /**
     * Fills icons with every name in this list. HashMap.put replaces the value when a key already
     * exists, and every repeated key here carries the same resource as its first put. So the map
     * holds one entry per distinct name, and running this method a second time leaves the map
     * unchanged. A HashMap does not keep insertion order, so the order of these lines has no
     * effect on lookups or on iteration, and iteration order over icons is unspecified. Prefixes
     * do not always come in pairs. Some names are put only with "sm_" (for example
     * "sm_alignleft"), and some only with "lg_" (for example "lg_freedrawundo"). Code that builds
     * one prefix from the other cannot assume both exist.
     */
    private void initIcons() {
        icons.put("sm_delete", R.drawable.sm_delete);
        icons.put("sm_mb_undo", R.drawable.sm_mb_undo);
        // Only the "lg_" form of this name is put anywhere in the list. Asking for
        // "sm_freedrawundo" returns null.
        icons.put("lg_freedrawundo", R.drawable.lg_freedrawundo);
        icons.put("sm_saveaspdfdlg", R.drawable.sm_saveaspdfdlg);
        icons.put("sm_zoomwidth", R.drawable.sm_zoomwidth);
        icons.put("lg_zoomwidth", R.drawable.lg_zoomwidth);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_finddlg", R.drawable.sm_finddlg);
        icons.put("lg_finddlg", R.drawable.lg_finddlg);
        icons.put("sm_alignstylebottom", R.drawable.sm_alignstylebottom);
        icons.put("sm_aligncenter", R.drawable.sm_aligncenter);
        icons.put("sm_vertchartaxistitle", R.drawable.sm_vertchartaxistitle);
        icons.put("sm_shapebevellist", R.drawable.sm_shapebevellist);
        icons.put("sm_sendfiledlg", R.drawable.sm_sendfiledlg);
        icons.put("lg_sendfiledlg", R.drawable.lg_sendfiledlg);
        icons.put("sm_headerlist", R.drawable.sm_headerlist);
        icons.put("lg_headerlist", R.drawable.lg_headerlist);
        icons.put("sm_alignleft", R.drawable.sm_alignleft);
        icons.put("sm_textshadow", R.drawable.sm_textshadow);
        icons.put("sm_insertsymboldlg", R.drawable.sm_insertsymboldlg);
        icons.put("lg_insertsymboldlg", R.drawable.lg_insertsymboldlg);
        icons.put("sm_alignhorizspaceequal", R.drawable.sm_alignhorizspaceequal);
        icons.put("sm_originpicture", R.drawable.sm_originpicture);
        icons.put("lg_originpicture", R.drawable.lg_originpicture);
        icons.put("sm_tohanjadlg", R.drawable.sm_tohanjadlg);
        icons.put("lg_tohanjadlg", R.drawable.lg_tohanjadlg);
        icons.put("sm_togglepagenumber", R.drawable.sm_togglepagenumber);
        icons.put("lg_togglepagenumber", R.drawable.lg_togglepagenumber);
        icons.put("lg_columnlist", R.drawable.lg_columnlist);
        icons.put("sm_specialpastedlg", R.drawable.sm_specialpastedlg);
        icons.put("lg_specialpastedlg", R.drawable.lg_specialpastedlg);
        icons.put("sm_notablestyle", R.drawable.sm_notablestyle);
        icons.put("lg_notablestyle", R.drawable.lg_notablestyle);
        icons.put("sm_hiderow", R.drawable.sm_hiderow);
        icons.put("lg_hiderow", R.drawable.lg_hiderow);
        icons.put("sm_selectcell", R.drawable.sm_selectcell);
        icons.put("lg_selectcell", R.drawable.lg_selectcell);
        icons.put("sm_underline", R.drawable.sm_underline);
        icons.put("sm_rotate90", R.drawable.sm_rotate90);
        icons.put("lg_rotate90", R.drawable.lg_rotate90);
        icons.put("sm_insertfreedraw", R.drawable.sm_insertfreedraw);
        icons.put("lg_insertfreedraw", R.drawable.lg_insertfreedraw);
        icons.put("sm_wsalignmentright", R.drawable.sm_wsalignmentright);
        icons.put("sm_wsalignmentbottomcentered", R.drawable.sm_wsalignmentbottomcentered);
        icons.put("sm_sharetext", R.drawable.sm_sharetext);
        icons.put("sm_wordshopdlg", R.drawable.sm_wordshopdlg);
        icons.put("lg_wordshopdlg", R.drawable.lg_wordshopdlg);
        icons.put("sm_tableborder", R.drawable.sm_tableborder);
        icons.put("lg_tableborder", R.drawable.lg_tableborder);
        icons.put("sm_showallmemo", R.drawable.sm_showallmemo);
        icons.put("lg_showallmemo", R.drawable.lg_showallmemo);
        icons.put("sm_hyperlinkdlg", R.drawable.sm_hyperlinkdlg);
        icons.put("lg_hyperlinkdlg", R.drawable.lg_hyperlinkdlg);
        icons.put("sm_insertrow", R.drawable.sm_insertrow);
        icons.put("lg_insertrow", R.drawable.lg_insertrow);
        icons.put("sm_inserthoriztextbox", R.drawable.sm_inserthoriztextbox);
        icons.put("lg_inserthoriztextbox", R.drawable.lg_inserthoriztextbox);
        icons.put("sm_subscript", R.drawable.sm_subscript);
        // "sm_emptybrush" was already put a few lines up. This put replaces the value with the
        // same resource, so the entry count stays the same. The key recurs many more times below
        // with the same effect.
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_chartlist", R.drawable.sm_chartlist);
        icons.put("lg_chartlist", R.drawable.lg_chartlist);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_applytableoption", R.drawable.sm_applytableoption);
        icons.put("lg_applytableoption", R.drawable.lg_applytableoption);
        icons.put("sm_savedlg", R.drawable.sm_savedlg);
        icons.put("lg_savedlg", R.drawable.lg_savedlg);
        icons.put("sm_fillcolor", R.drawable.sm_fillcolor);
        icons.put("lg_fillcolor", R.drawable.lg_fillcolor);
        icons.put("sm_portrait", R.drawable.sm_portrait);
        icons.put("lg_portrait", R.drawable.lg_portrait);
        icons.put("sm_objectpropertydlg", R.drawable.sm_objectpropertydlg);
        icons.put("sm_splitcell", R.drawable.sm_splitcell);
        icons.put("lg_splitcell", R.drawable.lg_splitcell);
        icons.put("sm_croptoshapegroup", R.drawable.sm_croptoshapegroup);
        icons.put("sm_symbolbullet", R.drawable.sm_symbolbullet);
        icons.put("lg_symbolbullet", R.drawable.lg_symbolbullet);
        icons.put("sm_wordshopstylelist", R.drawable.sm_wordshopstylelist);
        icons.put("lg_wordshopstylelist", R.drawable.lg_wordshopstylelist);
        icons.put("sm_templatedlg", R.drawable.sm_templatedlg);
        icons.put("sm_insertwordshoplist", R.drawable.sm_insertwordshoplist);
        icons.put("lg_insertwordshoplist", R.drawable.lg_insertwordshoplist);
        icons.put("sm_wsalignmentcenter", R.drawable.sm_wsalignmentcenter);
        icons.put("sm_picturechange", R.drawable.sm_picturechange);
        icons.put("lg_picturechange", R.drawable.lg_picturechange);
        icons.put("sm_insertrownext", R.drawable.sm_insertrownext);
        icons.put("sm_arrowstylelist", R.drawable.sm_arrowstylelist);
        icons.put("sm_orderfront", R.drawable.sm_orderfront);
        icons.put("sm_exit", R.drawable.sm_exit);
        icons.put("lg_exit", R.drawable.lg_exit);
        icons.put("sm_camerapicture", R.drawable.sm_camerapicture);
        icons.put("sm_hidecol", R.drawable.sm_hidecol);
        icons.put("sm_moveheader", R.drawable.sm_moveheader);
        icons.put("lg_moveheader", R.drawable.lg_moveheader);
        icons.put("sm_orderback", R.drawable.sm_orderback);
        icons.put("sm_undo", R.drawable.sm_undo);
        icons.put("sm_printdlg", R.drawable.sm_printdlg);
        icons.put("lg_printdlg", R.drawable.lg_printdlg);
        icons.put("sm_alignstyletop", R.drawable.sm_alignstyletop);
        icons.put("sm_insertchartlist", R.drawable.sm_insertchartlist);
        icons.put("lg_insertchartlist", R.drawable.lg_insertchartlist);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_insertverttextbox", R.drawable.sm_insertverttextbox);
        icons.put("sm_ungroup", R.drawable.sm_ungroup);
        icons.put("sm_flipy", R.drawable.sm_flipy);
        icons.put("sm_configdlg", R.drawable.sm_configdlg);
        icons.put("lg_configdlg", R.drawable.lg_configdlg);
        icons.put("sm_outlinecolor", R.drawable.sm_outlinecolor);
        icons.put("lg_outlinecolor", R.drawable.lg_outlinecolor);
        icons.put("sm_flipx", R.drawable.sm_flipx);
        icons.put("sm_chartstylelist", R.drawable.sm_chartstylelist);
        icons.put("lg_chartstylelist", R.drawable.lg_chartstylelist);
        icons.put("sm_italic", R.drawable.sm_italic);
        icons.put("sm_shapeglowlist", R.drawable.sm_shapeglowlist);
        icons.put("sm_docinfodlg", R.drawable.sm_docinfodlg);
        icons.put("lg_docinfodlg", R.drawable.lg_docinfodlg);
        icons.put("sm_removerow", R.drawable.sm_removerow);
        icons.put("lg_removerow", R.drawable.lg_removerow);
        icons.put("sm_wsalignmentboth", R.drawable.sm_wsalignmentboth);
        icons.put("sm_new", R.drawable.sm_new);
        icons.put("lg_new", R.drawable.lg_new);
        icons.put("sm_setuppagedlg", R.drawable.sm_setuppagedlg);
        icons.put("lg_setuppagedlg", R.drawable.lg_setuppagedlg);
        icons.put("sm_linespacelist", R.drawable.sm_linespacelist);
        icons.put("lg_linespacelist", R.drawable.lg_linespacelist);
        icons.put("sm_shapereflectionlist", R.drawable.sm_shapereflectionlist);
        icons.put("sm_horizchartaxis", R.drawable.sm_horizchartaxis);
        // A second put of "sm_camerapicture" with the same resource. Like the other repeated
        // names, this changes nothing in the map.
        icons.put("sm_camerapicture", R.drawable.sm_camerapicture);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_headerfooterdlg", R.drawable.sm_headerfooterdlg);
        icons.put("lg_headerfooterdlg", R.drawable.lg_headerfooterdlg);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_chartcolorlist", R.drawable.sm_chartcolorlist);
        icons.put("lg_chartcolorlist", R.drawable.lg_chartcolorlist);
        icons.put("sm_zoom100", R.drawable.sm_zoom100);
        icons.put("lg_zoom100", R.drawable.lg_zoom100);
        icons.put("sm_changechartrowcol", R.drawable.sm_changechartrowcol);
        icons.put("lg_changechartrowcol", R.drawable.lg_changechartrowcol);
        icons.put("sm_paraleft", R.drawable.sm_paraleft);
        icons.put("sm_dictionary", R.drawable.sm_dictionary);
        icons.put("sm_prevmemo", R.drawable.sm_prevmemo);
        icons.put("lg_prevmemo", R.drawable.lg_prevmemo);
        icons.put("sm_editmemo", R.drawable.sm_editmemo);
        icons.put("sm_insertrowprev", R.drawable.sm_insertrowprev);
        icons.put("sm_alignmiddle", R.drawable.sm_alignmiddle);
        icons.put("sm_toggleruler", R.drawable.sm_toggleruler);
        icons.put("lg_toggleruler", R.drawable.lg_toggleruler);
        icons.put("sm_alignright", R.drawable.sm_alignright);
        icons.put("sm_removecol", R.drawable.sm_removecol);
        icons.put("lg_removecol", R.drawable.lg_removecol);
        icons.put("sm_aligncellhorizspaceequal", R.drawable.sm_aligncellhorizspaceequal);
        icons.put("lg_aligncellhorizspaceequal", R.drawable.lg_aligncellhorizspaceequal);
        icons.put("sm_strikeout", R.drawable.sm_strikeout);
        icons.put("sm_shapestylelist", R.drawable.sm_shapestylelist);
        icons.put("lg_shapestylelist", R.drawable.lg_shapestylelist);
        icons.put("sm_inserttabledlg", R.drawable.sm_inserttabledlg);
        icons.put("lg_inserttabledlg", R.drawable.lg_inserttabledlg);
        icons.put("sm_shapeshadowlist", R.drawable.sm_shapeshadowlist);
        icons.put("lg_shapeshadowlist", R.drawable.lg_shapeshadowlist);
        icons.put("sm_wsalignmentleft", R.drawable.sm_wsalignmentleft);
        icons.put("sm_wsalignmenttopcentered", R.drawable.sm_wsalignmenttopcentered);
        icons.put("sm_opendlg", R.drawable.sm_opendlg);
        icons.put("lg_opendlg", R.drawable.lg_opendlg);
        icons.put("sm_mergecell", R.drawable.sm_mergecell);
        icons.put("lg_mergecell", R.drawable.lg_mergecell);
        icons.put("sm_paranumberdlg", R.drawable.sm_paranumberdlg);
        icons.put("sm_indent", R.drawable.sm_indent);
        icons.put("lg_indent", R.drawable.lg_indent);
        // "sm_headerfooterdlg" and "lg_headerfooterdlg" repeat an earlier pair with the same
        // resources. Editing only one occurrence still leaves the last put in this method as the
        // value that stays in the map.
        icons.put("sm_headerfooterdlg", R.drawable.sm_headerfooterdlg);
        icons.put("lg_headerfooterdlg", R.drawable.lg_headerfooterdlg);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_wsobjectgradientpresetcombo", R.drawable.sm_wsobjectgradientpresetcombo);
        icons.put("sm_superscript", R.drawable.sm_superscript);
        icons.put("sm_paracenter", R.drawable.sm_paracenter);
        icons.put("sm_textcolor", R.drawable.sm_textcolor);
        icons.put("sm_datetimedlg", R.drawable.sm_datetimedlg);
        icons.put("lg_datetimedlg", R.drawable.lg_datetimedlg);
        icons.put("sm_insertwordshoplist", R.drawable.sm_insertwordshoplist);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_cut", R.drawable.sm_cut);
        icons.put("lg_cut", R.drawable.lg_cut);
        icons.put("sm_landscape", R.drawable.sm_landscape);
        icons.put("lg_landscape", R.drawable.lg_landscape);
        icons.put("sm_brightnesslist", R.drawable.sm_brightnesslist);
        icons.put("lg_brightnesslist", R.drawable.lg_brightnesslist);
        icons.put("sm_fontsizeinc", R.drawable.sm_fontsizeinc);
        icons.put("sm_wsalignmentmidcentered", R.drawable.sm_wsalignmentmidcentered);
        icons.put("sm_shapesoftedgelist", R.drawable.sm_shapesoftedgelist);
        icons.put("sm_redo", R.drawable.sm_redo);
        icons.put("sm_paraboth", R.drawable.sm_paraboth);
        icons.put("sm_group", R.drawable.sm_group);
        icons.put("lg_group", R.drawable.lg_group);
        icons.put("sm_zoominc", R.drawable.sm_zoominc);
        icons.put("lg_zoominc", R.drawable.lg_zoominc);
        icons.put("sm_nextmemo", R.drawable.sm_nextmemo);
        icons.put("lg_nextmemo", R.drawable.lg_nextmemo);
        icons.put("sm_deletememo", R.drawable.sm_deletememo);
        icons.put("lg_deletememo", R.drawable.lg_deletememo);
        icons.put("sm_fontsizedec", R.drawable.sm_fontsizedec);
        icons.put("sm_insertfreedraw", R.drawable.sm_insertfreedraw);
        icons.put("lg_insertfreedraw", R.drawable.lg_insertfreedraw);
        icons.put("sm_alignstylemiddle", R.drawable.sm_alignstylemiddle);
        icons.put("sm_aligntop", R.drawable.sm_aligntop);
        icons.put("sm_spellingdlg", R.drawable.sm_spellingdlg);
        icons.put("lg_spellingdlg", R.drawable.lg_spellingdlg);
        icons.put("sm_numberbullet", R.drawable.sm_numberbullet);
        icons.put("lg_numberbullet", R.drawable.lg_numberbullet);
        icons.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
        icons.put("sm_docpassworddlg", R.drawable.sm_docpassworddlg);
        icons.put("lg_docpassworddlg", R.drawable.lg_docpassworddlg);
        icons.put("sm_crop", R.drawable.sm_crop);
        icons.put("lg_crop", R.drawable.lg_crop);
        icons.put("sm_intersectselection", R.drawable.sm_intersectselection);
        icons.put("lg_intersectselection", R.drawable.lg_intersectselection);
        icons.put("sm_orderfirst", R.drawable.sm_orderfirst);
        icons.put("lg_orderfirst", R.drawable.lg_orderfirst);
        icons.put("sm_insertshapelist", R.drawable.sm_insertshapelist);
        icons.put("lg_insertshapelist", R.drawable.lg_insertshapelist);
        icons.put("sm_freedrawprev", R.drawable.sm_freedrawprev);
        icons.put("lg_freedrawprev", R.drawable.lg_freedrawprev);
        icons.put("sm_showmemoguideline", R.drawable.sm_showmemoguideline);
        icons.put("sm_bold", R.drawable.sm_bold);
        icons.put("sm_wordshopshapelist", R.drawable.sm_wordshopshapelist);
        icons.put("lg_wordshopshapelist", R.drawable.lg_wordshopshapelist);
        icons.put("sm_movefooter", R.drawable.sm_movefooter);
        icons.put("lg_movefooter", R.drawable.lg_movefooter);
        icons.put("sm_chartdatadlg", R.drawable.sm_chartdatadlg);
        icons.put("lg_chartdatadlg", R.drawable.lg_chartdatadlg);
        icons.put("sm_insertcolnext", R.drawable.sm_insertcolnext);
        icons.put("sm_changeshapelist", R.drawable.sm_changeshapelist);
        icons.put("lg_changeshapelist", R.drawable.lg_changeshapelist);
        icons.put("sm_horizchartaxistitle", R.drawable.sm_horizchartaxistitle);
        icons.put("sm_dashstylelist", R.drawable.sm_dashstylelist);
        icons.put("sm_paste", R.drawable.sm_paste);
        icons.put("lg_paste", R.drawable.lg_paste);
        icons.put("sm_orderlast", R.drawable.sm_orderlast);
        icons.put("lg_orderlast", R.drawable.lg_orderlast);
        icons.put("sm_rowheightdlg", R.drawable.sm_rowheightdlg);
        icons.put("lg_rowheightdlg", R.drawable.lg_rowheightdlg);
        icons.put("sm_picturecompressdlg", R.drawable.sm_picturecompressdlg);
        icons.put("lg_picturecompressdlg", R.drawable.lg_picturecompressdlg);
        icons.put("sm_mb_redo", R.drawable.sm_mb_redo);
        icons.put("lg_freedrawredo", R.drawable.lg_freedrawredo);
        icons.put("sm_helpdlg", R.drawable.sm_helpdlg);
        icons.put("lg_helpdlg", R.drawable.lg_helpdlg);
        icons.put("sm_colwidthdlg", R.drawable.sm_colwidthdlg);
        icons.put("lg_colwidthdlg", R.drawable.lg_colwidthdlg);
        icons.put("sm_tablestylelist", R.drawable.sm_tablestylelist);
        icons.put("lg_tablestylelist", R.drawable.lg_tablestylelist);
        icons.put("sm_paradistribution", R.drawable.sm_paradistribution);
        icons.put("lg_freedrawmove", R.drawable.lg_freedrawmove);
        icons.put("sm_removehyperlink", R.drawable.sm_removehyperlink);
        icons.put("sm_insertcolprev", R.drawable.sm_insertcolprev);
        icons.put("sm_findreplacedlg", R.drawable.sm_findreplacedlg);
        icons.put("sm_togglegrid", R.drawable.sm_togglegrid);
        icons.put("sm_exit", R.drawable.sm_exit);
        icons.put("lg_exit", R.drawable.lg_exit);
        icons.put("sm_deleteallmemo", R.drawable.sm_deleteallmemo);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_freedrawdetectshapes", R.drawable.sm_freedrawdetectshapes);
        icons.put("lg_freedrawdetectshapes", R.drawable.lg_freedrawdetectshapes);
        icons.put("sm_copyproperty", R.drawable.sm_copyproperty);
        icons.put("lg_copyproperty", R.drawable.lg_copyproperty);
        icons.put("sm_zoomdlg", R.drawable.sm_zoomdlg);
        icons.put("lg_zoomdlg", R.drawable.lg_zoomdlg);
        icons.put("sm_drawtable", R.drawable.sm_drawtable);
        icons.put("sm_fontdlg", R.drawable.sm_fontdlg);
        icons.put("lg_fontdlg", R.drawable.lg_fontdlg);
        icons.put("sm_chartlayoutlist", R.drawable.sm_chartlayoutlist);
        icons.put("lg_chartlayoutlist", R.drawable.lg_chartlayoutlist);
        icons.put("sm_paradlg", R.drawable.sm_paradlg);
        icons.put("lg_paradlg", R.drawable.lg_paradlg);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
        icons.put("sm_insertcol", R.drawable.sm_insertcol);
        icons.put("lg_insertcol", R.drawable.lg_insertcol);
        icons.put("sm_aligncellvertspaceequal", R.drawable.sm_aligncellvertspaceequal);
        icons.put("lg_aligncellvertspaceequal", R.drawable.lg_aligncellvertspaceequal);
        icons.put("sm_outdent", R.drawable.sm_outdent);
        icons.put("lg_outdent", R.drawable.lg_outdent);
        icons.put("sm_saveasdlg", R.drawable.sm_saveasdlg);
        icons.put("sm_datetimedlg", R.drawable.sm_datetimedlg);
        icons.put("lg_datetimedlg", R.drawable.lg_datetimedlg);
        icons.put("sm_footerlist", R.drawable.sm_footerlist);
        icons.put("lg_footerlist", R.drawable.lg_footerlist);
        icons.put("sm_pasteproperty", R.drawable.sm_pasteproperty);
        icons.put("lg_pasteproperty", R.drawable.lg_pasteproperty);
        icons.put("sm_pararight", R.drawable.sm_pararight);
        icons.put("sm_selecttable", R.drawable.sm_selecttable);
        icons.put("lg_selecttable", R.drawable.lg_selecttable);
        icons.put("sm_insertpicturemadangdlg", R.drawable.sm_insertpicturemadangdlg);
        icons.put("lg_insertpicturemadangdlg", R.drawable.lg_insertpicturemadangdlg);
        icons.put("sm_numberbullet", R.drawable.sm_numberbullet);
        icons.put("lg_numberbullet", R.drawable.lg_numberbullet);
        icons.put("sm_zoomdec", R.drawable.sm_zoomdec);
        icons.put("lg_zoomdec", R.drawable.lg_zoomdec);
        icons.put("sm_vertchartaxis", R.drawable.sm_vertchartaxis);
        icons.put("sm_copy", R.drawable.sm_copy);
        icons.put("lg_copy", R.drawable.lg_copy);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
        icons.put("lg_insertpicturedlg", R.drawable.lg_insertpicturedlg);
        icons.put("sm_erasetable", R.drawable.sm_erasetable);
        icons.put("sm_pictureborderstylelist", R.drawable.sm_pictureborderstylelist);
        icons.put("lg_pictureborderstylelist", R.drawable.lg_pictureborderstylelist);
        icons.put("sm_rotate270", R.drawable.sm_rotate270);
        icons.put("sm_penwidthstylelist", R.drawable.sm_penwidthstylelist);
        icons.put("sm_selectall", R.drawable.sm_selectall);
        icons.put("sm_insertmemo", R.drawable.sm_insertmemo);
        icons.put("lg_insertmemo", R.drawable.lg_insertmemo);
        icons.put("sm_emboss", R.drawable.sm_emboss);
        icons.put("sm_freedrawdeleteall", R.drawable.sm_freedrawdeleteall);
        icons.put("lg_freedrawdeleteall", R.drawable.lg_freedrawdeleteall);
        icons.put("sm_alignbottom", R.drawable.sm_alignbottom);
        icons.put("sm_preview", R.drawable.sm_preview);
        icons.put("lg_preview", R.drawable.lg_preview);
        icons.put("sm_wsalignmentdistribution", R.drawable.sm_wsalignmentdistribution);
        icons.put("sm_freedrawnext", R.drawable.sm_freedrawnext);
        icons.put("lg_freedrawnext", R.drawable.lg_freedrawnext);
        icons.put("sm_symbolbullet", R.drawable.sm_symbolbullet);
        icons.put("lg_symbolbullet", R.drawable.lg_symbolbullet);
        icons.put("sm_dblstrikeout", R.drawable.sm_dblstrikeout);
        icons.put("sm_alignvertspaceequal", R.drawable.sm_alignvertspaceequal);
        icons.put("sm_selectshapeobject", R.drawable.sm_selectshapeobject);
        icons.put("lg_selectshapeobject", R.drawable.lg_selectshapeobject);
        icons.put("sm_texttospeech", R.drawable.sm_texttospeech);
        icons.put("sm_lockshapeobject", R.drawable.sm_lockshapeobject);
        icons.put("lg_lockshapeobject", R.drawable.lg_lockshapeobject);
        icons.put("sm_numberbulletlevelup", R.drawable.sm_numberbulletlevelup);
        icons.put("lg_numberbulletlevelup", R.drawable.lg_numberbulletlevelup);
        icons.put("sm_paradistribution", R.drawable.sm_paradistribution);
        icons.put("sm_shapealignwidth", R.drawable.sm_shapealignwidth);
        icons.put("sm_viewoptionguideline", R.drawable.sm_viewoptionguideline);
        icons.put("lg_viewoptionguideline", R.drawable.lg_viewoptionguideline);
        icons.put("sm_viewoptionpaper", R.drawable.sm_viewoptionpaper);
        icons.put("lg_viewoptionpaper", R.drawable.lg_viewoptionpaper);
        icons.put("sm_landscape", R.drawable.sm_landscape);
        icons.put("lg_landscape", R.drawable.lg_landscape);
        icons.put("sm_chartrow", R.drawable.sm_chartrow);
        icons.put("lg_chartrow", R.drawable.lg_chartrow);
        icons.put("sm_insertsymboldlg", R.drawable.sm_insertsymboldlg);
        icons.put("lg_insertsymboldlg", R.drawable.lg_insertsymboldlg);
        icons.put("sm_inlinewithtext", R.drawable.sm_inlinewithtext);
        icons.put("sm_vertaverage", R.drawable.sm_vertaverage);
        icons.put("sm_gutter_normal", R.drawable.sm_gutter_normal);
        icons.put("sm_showshapeguideline", R.drawable.sm_showshapeguideline);
        icons.put("lg_showshapeguideline", R.drawable.lg_showshapeguideline);
        icons.put("sm_functiondlg", R.drawable.sm_functiondlg);
        icons.put("lg_functiondlg", R.drawable.lg_functiondlg);
        icons.put("sm_behindtext", R.drawable.sm_behindtext);
        icons.put("sm_viewoptionparamark", R.drawable.sm_viewoptionparamark);
        icons.put("lg_viewoptionparamark", R.drawable.lg_viewoptionparamark);
        icons.put("sm_insertpagebreak", R.drawable.sm_insertpagebreak);
        icons.put("lg_insertpagebreak", R.drawable.lg_insertpagebreak);
        icons.put("sm_insertcolumnbreak", R.drawable.sm_insertcolumnbreak);
        icons.put("lg_insertcolumnbreak", R.drawable.lg_insertcolumnbreak);
        icons.put("sm_columnone", R.drawable.sm_columnone);
        icons.put("sm_pictureblackandwhite", R.drawable.sm_pictureblackandwhite);
        icons.put("sm_exit", R.drawable.sm_exit);
        icons.put("lg_exit", R.drawable.lg_exit);
        icons.put("sm_hyperlinkdlg", R.drawable.sm_hyperlinkdlg);
        icons.put("lg_hyperlinkdlg", R.drawable.lg_hyperlinkdlg);
        icons.put("sm_picturegrayscale", R.drawable.sm_picturegrayscale);
        icons.put("sm_copyshapeformat", R.drawable.sm_copyshapeformat);
        icons.put("sm_freedrawnext", R.drawable.sm_freedrawnext);
        icons.put("lg_freedrawnext", R.drawable.lg_freedrawnext);
        icons.put("sm_setuppagedlg", R.drawable.sm_setuppagedlg);
        icons.put("lg_setuppagedlg", R.drawable.lg_setuppagedlg);
        icons.put("sm_attachtextbox", R.drawable.sm_attachtextbox);
        icons.put("lg_attachtextbox", R.drawable.lg_attachtextbox);
        icons.put("sm_composecharsdlg", R.drawable.sm_composecharsdlg);
        icons.put("sm_normal", R.drawable.sm_normal);
        icons.put("sm_fontdlg", R.drawable.sm_fontdlg);
        icons.put("lg_fontdlg", R.drawable.lg_fontdlg);
        icons.put("sm_splittable", R.drawable.sm_splittable);
        icons.put("lg_splittable", R.drawable.lg_splittable);
        icons.put("sm_pageborderfilldlg", R.drawable.sm_pageborderfilldlg);
        icons.put("lg_pageborderfilldlg", R.drawable.lg_pageborderfilldlg);
        icons.put("sm_sectextvertkor", R.drawable.sm_sectextvertkor);
        icons.put("sm_square", R.drawable.sm_square);
        icons.put("sm_columntwo", R.drawable.sm_columntwo);
        icons.put("sm_letterspacetoinc", R.drawable.sm_letterspacetoinc);
        icons.put("lg_letterspacetoinc", R.drawable.lg_letterspacetoinc);
        icons.put("sm_horizproduct", R.drawable.sm_horizproduct);
        icons.put("sm_vertproduct", R.drawable.sm_vertproduct);
        icons.put("sm_blocksumdlg", R.drawable.sm_blocksumdlg);
        icons.put("sm_portrait", R.drawable.sm_portrait);
        icons.put("lg_portrait", R.drawable.lg_portrait);
        icons.put("sm_shapealignheight", R.drawable.sm_shapealignheight);
        icons.put("sm_outline", R.drawable.sm_outline);
        icons.put("sm_showmemoguideline", R.drawable.sm_showmemoguideline);
        icons.put("sm_newnumberdlg", R.drawable.sm_newnumberdlg);
        icons.put("lg_newnumberdlg", R.drawable.lg_newnumberdlg);
        icons.put("sm_engrave", R.drawable.sm_engrave);
        icons.put("sm_newparanumber", R.drawable.sm_newparanumber);
        icons.put("lg_newparanumber", R.drawable.lg_newparanumber);
        icons.put("sm_parashapeindentpositive", R.drawable.sm_parashapeindentpositive);
        icons.put("lg_parashapeindentpositive", R.drawable.lg_parashapeindentpositive);
        icons.put("sm_paradlg", R.drawable.sm_paradlg);
        icons.put("lg_paradlg", R.drawable.lg_paradlg);
        icons.put("sm_blockproduct", R.drawable.sm_blockproduct);
        icons.put("sm_parashapeindentnegative", R.drawable.sm_parashapeindentnegative);
        icons.put("lg_parashapeindentnegative", R.drawable.lg_parashapeindentnegative);
        icons.put("sm_horizsum", R.drawable.sm_horizsum);
        icons.put("sm_shaperotate", R.drawable.sm_shaperotate);
        icons.put("sm_tableautofill", R.drawable.sm_tableautofill);
        icons.put("lg_tableautofill", R.drawable.lg_tableautofill);
        icons.put("sm_insertfootnote", R.drawable.sm_insertfootnote);
        icons.put("lg_insertfootnote", R.drawable.lg_insertfootnote);
        icons.put("sm_blockaveragedlg", R.drawable.sm_blockaveragedlg);
        icons.put("sm_inserttabledlg", R.drawable.sm_inserttabledlg);
        icons.put("lg_inserttabledlg", R.drawable.lg_inserttabledlg);
        icons.put("sm_deletememo", R.drawable.sm_deletememo);
        icons.put("sm_fillcolor", R.drawable.sm_fillcolor);
        icons.put("lg_fillcolor", R.drawable.lg_fillcolor);
        icons.put("sm_headerfooterdlg", R.drawable.sm_headerfooterdlg);
        icons.put("lg_headerfooterdlg", R.drawable.lg_headerfooterdlg);
        icons.put("sm_docpassworddlg", R.drawable.sm_docpassworddlg);
        icons.put("sm_deletectrlmarkdlg", R.drawable.sm_deletectrlmarkdlg);
        icons.put("lg_deletectrlmarkdlg", R.drawable.lg_deletectrlmarkdlg);
        // Only the "lg_" form is put for this name, and the same holds for "lg_play",
        // "lg_trackchanges" and "lg_nextchange" below.
        icons.put("lg_previouschange", R.drawable.lg_previouschange);
        icons.put("sm_insertcoldefbreak", R.drawable.sm_insertcoldefbreak);
        icons.put("lg_insertcoldefbreak", R.drawable.lg_insertcoldefbreak);
        icons.put("sm_outdent", R.drawable.sm_outdent);
        icons.put("lg_outdent", R.drawable.lg_outdent);
        icons.put("sm_gutter_both", R.drawable.sm_gutter_both);
        icons.put("sm_bookmarkdlg", R.drawable.sm_bookmarkdlg);
        icons.put("lg_bookmarkdlg", R.drawable.lg_bookmarkdlg);
        icons.put("sm_paranumberdlg", R.drawable.sm_paranumberdlg);
        // Only "lg_sectexthorz" is put. The nearby "sm_sectext..." keys use other endings
        // ("vertkor", "vertall", "vertdlg"), so none of them is its "sm_" partner.
        icons.put("lg_sectexthorz", R.drawable.lg_sectexthorz);
        icons.put("sm_docdistributeeditdlg", R.drawable.sm_docdistributeeditdlg);
        icons.put("lg_play", R.drawable.lg_play);
        icons.put("sm_indent", R.drawable.sm_indent);
        icons.put("lg_indent", R.drawable.lg_indent);
        icons.put("sm_recalcpagecount", R.drawable.sm_recalcpagecount);
        icons.put("lg_recalcpagecount", R.drawable.lg_recalcpagecount);
        icons.put("sm_exit", R.drawable.sm_exit);
        icons.put("lg_exit", R.drawable.lg_exit);
        icons.put("sm_outlinecolor", R.drawable.sm_outlinecolor);
        icons.put("lg_outlinecolor", R.drawable.lg_outlinecolor);
        icons.put("sm_endmultiselection", R.drawable.sm_endmultiselection);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_shapealignsize", R.drawable.sm_shapealignsize);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_chartcolumn", R.drawable.sm_chartcolumn);
        icons.put("lg_chartcolumn", R.drawable.lg_chartcolumn);
        icons.put("sm_numberbullet", R.drawable.sm_numberbullet);
        icons.put("lg_numberbullet", R.drawable.lg_numberbullet);
        icons.put("sm_insertrevisiondlg", R.drawable.sm_insertrevisiondlg);
        icons.put("lg_insertrevisiondlg", R.drawable.lg_insertrevisiondlg);
        icons.put("sm_areabyrows", R.drawable.sm_areabyrows);
        icons.put("lg_areabyrows", R.drawable.lg_areabyrows);
        icons.put("sm_outlinenumberdlg", R.drawable.sm_outlinenumberdlg);
        icons.put("lg_outlinenumberdlg", R.drawable.lg_outlinenumberdlg);
        icons.put("sm_headerfooternext", R.drawable.sm_headerfooternext);
        icons.put("lg_headerfooternext", R.drawable.lg_headerfooternext);
        icons.put("sm_delete", R.drawable.sm_delete);
        icons.put("sm_areabytext", R.drawable.sm_areabytext);
        icons.put("lg_areabytext", R.drawable.lg_areabytext);
        icons.put("sm_blocksum", R.drawable.sm_blocksum);
        icons.put("sm_viewoptionpicture", R.drawable.sm_viewoptionpicture);
        icons.put("lg_viewoptionpicture", R.drawable.lg_viewoptionpicture);
        icons.put("sm_dropcapdlg", R.drawable.sm_dropcapdlg);
        icons.put("lg_dropcapdlg", R.drawable.lg_dropcapdlg);
        icons.put("sm_columnthree", R.drawable.sm_columnthree);
        icons.put("sm_masterpagedlg", R.drawable.sm_masterpagedlg);
        icons.put("lg_masterpagedlg", R.drawable.lg_masterpagedlg);
        icons.put("sm_insertmemo", R.drawable.sm_insertmemo);
        icons.put("lg_insertmemo", R.drawable.lg_insertmemo);
        icons.put("sm_pagehidingdlg", R.drawable.sm_pagehidingdlg);
        icons.put("lg_pagehidingdlg", R.drawable.lg_pagehidingdlg);
        icons.put("sm_unlockshapeobjectall", R.drawable.sm_unlockshapeobjectall);
        icons.put("lg_unlockshapeobjectall", R.drawable.lg_unlockshapeobjectall);
        icons.put("sm_freedrawnext", R.drawable.sm_freedrawnext);
        icons.put("lg_freedrawnext", R.drawable.lg_freedrawnext);
        icons.put("sm_docdistributesettingdlg", R.drawable.sm_docdistributesettingdlg);
        icons.put("sm_freedrawprev", R.drawable.sm_freedrawprev);
        icons.put("lg_freedrawprev", R.drawable.lg_freedrawprev);
        icons.put("sm_infrontoftext", R.drawable.sm_infrontoftext);
        icons.put("lg_infrontoftext", R.drawable.lg_infrontoftext);
        icons.put("sm_numberbulletleveldown", R.drawable.sm_numberbulletleveldown);
        icons.put("lg_numberbulletleveldown", R.drawable.lg_numberbulletleveldown);
        icons.put("sm_viewoptionctrlmark", R.drawable.sm_viewoptionctrlmark);
        icons.put("lg_viewoptionctrlmark", R.drawable.lg_viewoptionctrlmark);
        icons.put("sm_docpasswordchangedlg", R.drawable.sm_docpasswordchangedlg);
        icons.put("sm_insertendnote", R.drawable.sm_insertendnote);
        icons.put("lg_insertendnote", R.drawable.lg_insertendnote);
        icons.put("sm_exit", R.drawable.sm_exit);
        icons.put("lg_exit", R.drawable.lg_exit);
        icons.put("sm_vertsum", R.drawable.sm_vertsum);
        icons.put("sm_outlinenumberdlg", R.drawable.sm_outlinenumberdlg);
        icons.put("lg_outlinenumberdlg", R.drawable.lg_outlinenumberdlg);
        icons.put("sm_freedrawnext", R.drawable.sm_freedrawnext);
        icons.put("lg_freedrawnext", R.drawable.lg_freedrawnext);
        icons.put("sm_letterspacetodec", R.drawable.sm_letterspacetodec);
        icons.put("lg_letterspacetodec", R.drawable.lg_letterspacetodec);
        icons.put("sm_horizaverage", R.drawable.sm_horizaverage);
        icons.put("sm_columnright", R.drawable.sm_columnright);
        icons.put("sm_eqalign", R.drawable.sm_eqalign);
        icons.put("lg_eqalign", R.drawable.lg_eqalign);
        icons.put("sm_insertcclmark", R.drawable.sm_insertcclmark);
        icons.put("lg_insertcclmark", R.drawable.lg_insertcclmark);
        icons.put("sm_insertchartlist", R.drawable.sm_insertchartlist);
        icons.put("lg_insertchartlist", R.drawable.lg_insertchartlist);
        icons.put("sm_openhyperlink", R.drawable.sm_openhyperlink);
        // This "sm_superscript" repeats an earlier key, and the "lg_" entry placed next to it has
        // a different base name. Swapping the prefix of "sm_superscript" gives "lg_superscript",
        // which is never put. The large entry here is "lg_eqsuperscript".
        icons.put("sm_superscript", R.drawable.sm_superscript);
        icons.put("lg_eqsuperscript", R.drawable.lg_eqsuperscript);
        icons.put("sm_sectextvertall", R.drawable.sm_sectextvertall);
        icons.put("sm_insertrevisiondlg", R.drawable.sm_insertrevisiondlg);
        icons.put("lg_insertrevisiondlg", R.drawable.lg_insertrevisiondlg);
        icons.put("sm_pasteshapeformat", R.drawable.sm_pasteshapeformat);
        icons.put("sm_picturewatermark", R.drawable.sm_picturewatermark);
        icons.put("sm_insertsectionbreak", R.drawable.sm_insertsectionbreak);
        icons.put("lg_insertsectionbreak", R.drawable.lg_insertsectionbreak);
        icons.put("sm_styledlg", R.drawable.sm_styledlg);
        icons.put("lg_styledlg", R.drawable.lg_styledlg);
        icons.put("sm_exchangenotedlg", R.drawable.sm_exchangenotedlg);
        icons.put("sm_gutter_top", R.drawable.sm_gutter_top);
        icons.put("sm_sectiondlg", R.drawable.sm_sectiondlg);
        icons.put("lg_sectiondlg", R.drawable.lg_sectiondlg);
        icons.put("sm_columnleft", R.drawable.sm_columnleft);
        icons.put("sm_docdistributesavedlg", R.drawable.sm_docdistributesavedlg);
        icons.put("sm_freedrawprev", R.drawable.sm_freedrawprev);
        icons.put("lg_freedrawprev", R.drawable.lg_freedrawprev);
        icons.put("sm_sectextvertdlg", R.drawable.sm_sectextvertdlg);
        icons.put("lg_sectextvertdlg", R.drawable.lg_sectextvertdlg);
        icons.put("sm_eqenter", R.drawable.sm_eqenter);
        icons.put("lg_eqenter", R.drawable.lg_eqenter);
        icons.put("sm_freedrawprev", R.drawable.sm_freedrawprev);
        icons.put("lg_freedrawprev", R.drawable.lg_freedrawprev);
        icons.put("sm_columnone", R.drawable.sm_columnone);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_insertpicturemadangdlg", R.drawable.sm_insertpicturemadangdlg);
        icons.put("lg_insertpicturemadangdlg", R.drawable.lg_insertpicturemadangdlg);
        icons.put("sm_paradiv", R.drawable.sm_paradiv);
        icons.put("sm_contrastlist", R.drawable.sm_contrastlist);
        icons.put("lg_contrastlist", R.drawable.lg_contrastlist);
        // Only the "lg_" form is put for this name. There is no "sm_eqdel" key.
        icons.put("lg_eqdel", R.drawable.lg_eqdel);
        icons.put("sm_showgrid", R.drawable.sm_showgrid);
        icons.put("lg_showgrid", R.drawable.lg_showgrid);
        icons.put("sm_viewoptionmemo", R.drawable.sm_viewoptionmemo);
        icons.put("lg_viewoptionmemo", R.drawable.lg_viewoptionmemo);
        // Same pattern as above. Swapping the prefix of "sm_subscript" gives "lg_subscript", which
        // is never put. The neighbouring large entry is "lg_eqsubscript".
        icons.put("sm_subscript", R.drawable.sm_subscript);
        icons.put("lg_eqsubscript", R.drawable.lg_eqsubscript);
        icons.put("sm_mergetable", R.drawable.sm_mergetable);
        icons.put("lg_mergetable", R.drawable.lg_mergetable);
        icons.put("sm_topandbottom", R.drawable.sm_topandbottom);
        icons.put("sm_blockaverage", R.drawable.sm_blockaverage);
        icons.put("sm_columntwo", R.drawable.sm_columntwo);
        icons.put("sm_detachcaption", R.drawable.sm_detachcaption);
        icons.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
        icons.put("lg_insertpicturedlg", R.drawable.lg_insertpicturedlg);
        icons.put("sm_headerfooterprev", R.drawable.sm_headerfooterprev);
        icons.put("lg_headerfooterprev", R.drawable.lg_headerfooterprev);
        icons.put("lg_trackchanges", R.drawable.lg_trackchanges);
        icons.put("lg_nextchange", R.drawable.lg_nextchange);
        icons.put("sm_headerfooterdelete", R.drawable.sm_headerfooterdelete);
        icons.put("lg_headerfooterdelete", R.drawable.lg_headerfooterdelete);
        icons.put("sm_symbolbullet", R.drawable.sm_symbolbullet);
        icons.put("lg_symbolbullet", R.drawable.lg_symbolbullet);
        // Last put in the method. Since later puts of a key replace earlier ones, a changed
        // resource for a repeated name takes effect only if it is changed at its last occurrence
        // in this list.
        icons.put("sm_memoshapedlg", R.drawable.sm_memoshapedlg);
    }

    /**
     * Builds one Command from the arguments and passes it to commands.add. The method is static
     * and reads no field of this class, so the caller alone chooses which Commands receives the
     * entry. The name, kind, label, width, height, group, tip and shortcut arguments are passed to
     * the Command constructor in the same order they are declared here. The visible flag is passed
     * through unchanged as the constructor's last argument.
     */
    private static void addCommand(Commands commands, String name, int kind, String label, int width, int height,
            String group, String tip, String shortcut, boolean enabled, boolean visible) {
        // The ninth constructor argument is the literal false on every call, whatever the caller
        // passes in that position.
        commands.add(new Command(name, kind, label, width, height, group, tip, shortcut, false, visible));
    }

    /**
     * Puts one entry per resource name and never removes anything, so entries already present
     * under other keys survive a call. Each string literal is written to equal the name of the
     * R.string field next to it. The compiler checks the field but not the string, so a typo in a
     * key still compiles and only shows up as a null at lookup. put on an existing key replaces
     * its value, and every repeated key below is put again with the same constant. Running this
     * once or several times therefore leaves the same map. HashMap keeps no insertion order, so
     * the order of these calls has no effect on the result.
     */
    private void populateResourceIds() {
        // This is the only key without an IDS_, IDC_ or Hwp prefix. Lookups must use this exact
        // lower-case spelling.
        resourceIds.put("app_name", R.string.app_name);
        resourceIds.put("IDS_DocPasswordSettingDlg", R.string.IDS_DocPasswordSettingDlg);
        resourceIds.put("IDS_DocPasswordChangeDlg", R.string.IDS_DocPasswordChangeDlg);
        resourceIds.put("IDS_DocDistributeDlg", R.string.IDS_DocDistributeDlg);
        resourceIds.put("IDS_DocDistributeSaveDlg", R.string.IDS_DocDistributeSaveDlg);
        resourceIds.put("IDS_DocDistributeEditDlg", R.string.IDS_DocDistributeEditDlg);
        resourceIds.put("IDS_DocDistributeSettingDlg", R.string.IDS_DocDistributeSettingDlg);
        resourceIds.put("IDS_HwpAboutDlg", R.string.IDS_HwpAboutDlg);
        resourceIds.put("IDS_DeleteCtrlMarkDlg", R.string.IDS_DeleteCtrlMarkDlg);
        resourceIds.put("IDS_GotoDlg", R.string.IDS_GotoDlg);
        resourceIds.put("IDS_ChangeText", R.string.IDS_ChangeText);
        // Keys that differ only by a suffix, such as this one and the Dlg form further down, are
        // separate entries with their own ids. A lookup with the wrong suffix returns null rather
        // than the nearest match.
        resourceIds.put("IDS_ChangeKoreanToChinese", R.string.IDS_ChangeKoreanToChinese);
        resourceIds.put("IDS_ChangeChineseToKorean", R.string.IDS_ChangeChineseToKorean);
        resourceIds.put("IDS_ChangeCase", R.string.IDS_ChangeCase);
        resourceIds.put("IDS_TableOfContent", R.string.IDS_TableOfContent);
        resourceIds.put("IDS_MarkAsTOC", R.string.IDS_MarkAsTOC);
        resourceIds.put("IDS_HideFromTOC", R.string.IDS_HideFromTOC);
        resourceIds.put("IDS_MakeTOCDlg", R.string.IDS_MakeTOCDlg);
        resourceIds.put("IDS_BlockCalculation", R.string.IDS_BlockCalculation);
        resourceIds.put("IDS_BlockSumDlg", R.string.IDS_BlockSumDlg);
        resourceIds.put("IDS_BlockAverageDlg", R.string.IDS_BlockAverageDlg);
        resourceIds.put("IDS_SortDlg", R.string.IDS_SortDlg);
        resourceIds.put("IDS_CharShapeDlg", R.string.IDS_CharShapeDlg);
        resourceIds.put("IDS_ParaShapeDlg", R.string.IDS_ParaShapeDlg);
        resourceIds.put("IDS_StyleDlg", R.string.IDS_StyleDlg);
        resourceIds.put("IDS_SelectShapeObject", R.string.IDS_SelectShapeObject);
        resourceIds.put("IDS_LockShapeObjectMenu", R.string.IDS_LockShapeObjectMenu);
        resourceIds.put("IDS_LockShapeObject", R.string.IDS_LockShapeObject);
        resourceIds.put("IDS_UnLockShapeObjectAll", R.string.IDS_UnLockShapeObjectAll);
        resourceIds.put("IDS_HwpDeleteMemo", R.string.IDS_HwpDeleteMemo);
        resourceIds.put("IDS_ViewOptionPaper", R.string.IDS_ViewOptionPaper);
        resourceIds.put("IDS_ViewOptionParaMark", R.string.IDS_ViewOptionParaMark);
        resourceIds.put("IDS_ViewOptionCtrlMark", R.string.IDS_ViewOptionCtrlMark);
        resourceIds.put("IDS_ViewOptionRevision", R.string.IDS_ViewOptionRevision);
        resourceIds.put("IDS_ViewOptionPicture", R.string.IDS_ViewOptionPicture);
        resourceIds.put("IDS_ViewOptionGuideline", R.string.IDS_ViewOptionGuideline);
        resourceIds.put("IDS_ViewOptionMemo", R.string.IDS_ViewOptionMemo);
        resourceIds.put("IDS_ViewOptionMemoGuideline", R.string.IDS_ViewOptionMemoGuideline);
        resourceIds.put("IDS_ShowGrid", R.string.IDS_ShowGrid);
        resourceIds.put("IDS_OptionGridDlg", R.string.IDS_OptionGridDlg);
        resourceIds.put("IDS_ShowLineNumbers", R.string.IDS_ShowLineNumbers);
        resourceIds.put("IDS_SuppressLineNumbers", R.string.IDS_SuppressLineNumbers);
        resourceIds.put("IDS_SetLineNumbersDlg", R.string.IDS_SetLineNumbersDlg);
        resourceIds.put("IDS_ShowShapeGuideline", R.string.IDS_ShowShapeGuideline);
        resourceIds.put("IDS_ShapeObjectGuidelineDlg", R.string.IDS_ShapeObjectGuidelineDlg);
        resourceIds.put("IDS_ShowHide", R.string.IDS_ShowHide);
        resourceIds.put("IDS_Memo", R.string.IDS_Memo);
        resourceIds.put("IDS_LineNumber", R.string.IDS_LineNumber);
        // The lower-case "hwp" is part of the key. A lookup spelled "IDS_HWP_Grid" would not find
        // it.
        resourceIds.put("IDS_hwp_Grid", R.string.IDS_hwp_Grid);
        resourceIds.put("IDS_ShapeGuideline", R.string.IDS_ShapeGuideline);
        resourceIds.put("IDS_BookmarkDlg", R.string.IDS_BookmarkDlg);
        resourceIds.put("IDS_CaptionPosBottom", R.string.IDS_CaptionPosBottom);
        resourceIds.put("IDS_CaptionPosLeftBottom", R.string.IDS_CaptionPosLeftBottom);
        resourceIds.put("IDS_CaptionPosLeftCenter", R.string.IDS_CaptionPosLeftCenter);
        resourceIds.put("IDS_CaptionPosLeftTop", R.string.IDS_CaptionPosLeftTop);
        resourceIds.put("IDS_CaptionPosRightBottom", R.string.IDS_CaptionPosRightBottom);
        resourceIds.put("IDS_CaptionPosRightCenter", R.string.IDS_CaptionPosRightCenter);
        resourceIds.put("IDS_CaptionPosRightTop", R.string.IDS_CaptionPosRightTop);
        resourceIds.put("IDS_CaptionPosTop", R.string.IDS_CaptionPosTop);
        resourceIds.put("IDS_Comment", R.string.IDS_Comment);
        resourceIds.put("IDS_ComposeCharsDlg", R.string.IDS_ComposeCharsDlg);
        resourceIds.put("IDS_hwp_DateAndTime", R.string.IDS_hwp_DateAndTime);
        resourceIds.put("IDS_DetachCaption", R.string.IDS_DetachCaption);
        resourceIds.put("IDS_ExchangeFootNoteEndNote", R.string.IDS_ExchangeFootNoteEndNote);
        resourceIds.put("IDS_ExchangeNoteDlg", R.string.IDS_ExchangeNoteDlg);
        resourceIds.put("IDS_hwp_Fill", R.string.IDS_hwp_Fill);
        resourceIds.put("IDS_FootNoteOptionDlg", R.string.IDS_FootNoteOptionDlg);
        // This key is put again twice further down with the same constant. The later calls replace
        // the value with an equal one, so the entry does not change.
        resourceIds.put("IDS_HyperlinkDlg", R.string.IDS_HyperlinkDlg);
        resourceIds.put("IDS_Idiom", R.string.IDS_Idiom);
        resourceIds.put("IDS_InputDateStyleDlg", R.string.IDS_InputDateStyleDlg);
        resourceIds.put("IDS_InsertCaption", R.string.IDS_InsertCaption);
        resourceIds.put("IDS_InsertCCLMark", R.string.IDS_InsertCCLMark);
        resourceIds.put("IDS_InsertChart", R.string.IDS_InsertChart);
        resourceIds.put("IDS_InsertCurrentPageNo", R.string.IDS_InsertCurrentPageNo);
        resourceIds.put("IDS_InsertCurrentPageNoPerTotalPageNo", R.string.IDS_InsertCurrentPageNoPerTotalPageNo);
        resourceIds.put("IDS_InsertDateCode", R.string.IDS_InsertDateCode);
        resourceIds.put("IDS_InsertDocInfo", R.string.IDS_InsertDocInfo);
        resourceIds.put("IDS_InsertDocTitle", R.string.IDS_InsertDocTitle);
        resourceIds.put("IDS_InsertDrawObjectDlg", R.string.IDS_InsertDrawObjectDlg);
        resourceIds.put("IDS_InsertDutmalDlg", R.string.IDS_InsertDutmalDlg);
        resourceIds.put("IDS_InsertEndNote", R.string.IDS_InsertEndNote);
        resourceIds.put("IDS_InsertEquation", R.string.IDS_InsertEquation);
        resourceIds.put("IDS_InsertEquationList", R.string.IDS_InsertEquationList);
        resourceIds.put("IDS_InsertFieldDateTime", R.string.IDS_InsertFieldDateTime);
        resourceIds.put("IDS_InsertFieldFileNameDlg", R.string.IDS_InsertFieldFileNameDlg);
        resourceIds.put("IDS_InsertFieldTemplate", R.string.IDS_InsertFieldTemplate);
        resourceIds.put("IDS_InsertFileName", R.string.IDS_InsertFileName);
        resourceIds.put("IDS_InsertFilePath", R.string.IDS_InsertFilePath);
        resourceIds.put("IDS_InsertFootNote", R.string.IDS_InsertFootNote);
        resourceIds.put("IDS_InsertIdiom", R.string.IDS_InsertIdiom);
        resourceIds.put("IDS_InsertLastSaveBy", R.string.IDS_InsertLastSaveBy);
        resourceIds.put("IDS_InsertLastSaveDate", R.string.IDS_InsertLastSaveDate);
        resourceIds.put("IDS_InsertLine", R.string.IDS_InsertLine);
        resourceIds.put("IDS_InsertFieldMemo", R.string.IDS_InsertFieldMemo);
        resourceIds.put("IDS_InsertRevisionDlg", R.string.IDS_InsertRevisionDlg);
        resourceIds.put("IDS_InsertRevisionHyperlinkDlg", R.string.IDS_InsertRevisionHyperlinkDlg);
        resourceIds.put("IDS_InsertShapeObject", R.string.IDS_InsertShapeObject);
        resourceIds.put("IDS_InsertStringDateTime", R.string.IDS_InsertStringDateTime);
        resourceIds.put("IDS_InsertTextArtDlg", R.string.IDS_InsertTextArtDlg);
        resourceIds.put("IDS_InsertTextArtList", R.string.IDS_InsertTextArtList);
        resourceIds.put("IDS_InsertTextBox", R.string.IDS_InsertTextBox);
        resourceIds.put("IDS_InsertTotalPageNo", R.string.IDS_InsertTotalPageNo);
        resourceIds.put("IDS_InsertUserName", R.string.IDS_InsertUserName);
        resourceIds.put("IDS_MemoShapeDlg", R.string.IDS_MemoShapeDlg);
        resourceIds.put("IDS_Notes", R.string.IDS_Notes);
        resourceIds.put("IDS_PageNumberShape", R.string.IDS_PageNumberShape);
        resourceIds.put("IDS_PageNumShapeCircledDigit", R.string.IDS_PageNumShapeCircledDigit);
        resourceIds.put("IDS_PageNumShapeDecagonCircle", R.string.IDS_PageNumShapeDecagonCircle);
        resourceIds.put("IDS_PageNumShapeDecagonCircleHanja", R.string.IDS_PageNumShapeDecagonCircleHanja);
        resourceIds.put("IDS_PageNumShapeDigit", R.string.IDS_PageNumShapeDigit);
        resourceIds.put("IDS_PageNumShapeHangulSyllable", R.string.IDS_PageNumShapeHangulSyllable);
        resourceIds.put("IDS_PageNumShapeIdeograph", R.string.IDS_PageNumShapeIdeograph);
        resourceIds.put("IDS_PageNumShapeLatinCapital", R.string.IDS_PageNumShapeLatinCapital);
        resourceIds.put("IDS_PageNumShapeRomanCapital", R.string.IDS_PageNumShapeRomanCapital);
        resourceIds.put("IDS_PageNumShapeRomanSmall", R.string.IDS_PageNumShapeRomanSmall);
        resourceIds.put("IDS_RecalcPageCount", R.string.IDS_RecalcPageCount);
        resourceIds.put("IDS_SaveFootNote", R.string.IDS_SaveFootNote);
        resourceIds.put("IDS_TableAutoFill", R.string.IDS_TableAutoFill);
        resourceIds.put("IDS_TableAutoFillDlg", R.string.IDS_TableAutoFillDlg);
        resourceIds.put("IDS_ViewIdiom", R.string.IDS_ViewIdiom);
        resourceIds.put("IDS_OpenHyperlink", R.string.IDS_OpenHyperlink);
        resourceIds.put("IDS_OpenDatalink", R.string.IDS_OpenDatalink);
        resourceIds.put("IDS_RemoveDatalink", R.string.IDS_RemoveDatalink);
        resourceIds.put("IDS_InsertFileDlg", R.string.IDS_InsertFileDlg);
        resourceIds.put("IDS_DropCapDlg", R.string.IDS_DropCapDlg);
        resourceIds.put("IDS_ImageBullet", R.string.IDS_ImageBullet);
        resourceIds.put("IDS_NewParaNumber", R.string.IDS_NewParaNumber);
        resourceIds.put("IDS_NumberBulletLevelDown", R.string.IDS_NumberBulletLevelDown);
        resourceIds.put("IDS_NumberBulletLevelUp", R.string.IDS_NumberBulletLevelUp);
        // Put again later with the same constant. The repeat leaves the entry unchanged.
        resourceIds.put("IDS_ObjectPropertyDlg", R.string.IDS_ObjectPropertyDlg);
        resourceIds.put("IDS_OutlineNumberDlg", R.string.IDS_OutlineNumberDlg);
        resourceIds.put("IDS_ParaNumberBulletDlg", R.string.IDS_ParaNumberBulletDlg);
        resourceIds.put("IDS_PutOutlineNumber", R.string.IDS_PutOutlineNumber);
        resourceIds.put("IDS_StyleTemplateDlg", R.string.IDS_StyleTemplateDlg);
        resourceIds.put("IDS_HwpNumberBullet", R.string.IDS_HwpNumberBullet);
        resourceIds.put("IDS_HwpSymbolBullet", R.string.IDS_HwpSymbolBullet);
        resourceIds.put("IDS_HwpOutlineNumberTitle", R.string.IDS_HwpOutlineNumberTitle);
        resourceIds.put("IDS_HwpNumberBulletTitle", R.string.IDS_HwpNumberBulletTitle);
        resourceIds.put("IDS_HwpSymbolBulletTitle", R.string.IDS_HwpSymbolBulletTitle);
        resourceIds.put("IDS_PageSetupDlg", R.string.IDS_PageSetupDlg);
        resourceIds.put("IDS_VerticalTextDlg", R.string.IDS_VerticalTextDlg);
        resourceIds.put("IDS_PageBorderFillDlg", R.string.IDS_PageBorderFillDlg);
        resourceIds.put("IDS_MasterPageDlg", R.string.IDS_MasterPageDlg);
        // Put again later with the same constant. The repeat leaves the entry unchanged.
        resourceIds.put("IDS_HeaderFooterDlg", R.string.IDS_HeaderFooterDlg);
        resourceIds.put("IDS_hwp_Header", R.string.IDS_hwp_Header);
        resourceIds.put("IDS_hwp_Footer", R.string.IDS_hwp_Footer);
        resourceIds.put("IDS_PageNumPosDlg", R.string.IDS_PageNumPosDlg);
        resourceIds.put("IDS_NewNumberDlg", R.string.IDS_NewNumberDlg);
        resourceIds.put("IDS_PageHidingDlg", R.string.IDS_PageHidingDlg);
        resourceIds.put("IDS_InsertPageBreak", R.string.IDS_InsertPageBreak);
        resourceIds.put("IDS_InsertColumnBreak", R.string.IDS_InsertColumnBreak);
        resourceIds.put("IDS_MultiColumnDlg", R.string.IDS_MultiColumnDlg);
        resourceIds.put("IDS_InsertColDefBreak", R.string.IDS_InsertColDefBreak);
        resourceIds.put("IDS_SectionDlg", R.string.IDS_SectionDlg);
        resourceIds.put("IDS_InsertSectionBreak", R.string.IDS_InsertSectionBreak);
        resourceIds.put("IDS_ManuscriptTemplateDlg", R.string.IDS_ManuscriptTemplateDlg);
        resourceIds.put("IDS_PagePortrait", R.string.IDS_PagePortrait);
        resourceIds.put("IDS_PageLandscape", R.string.IDS_PageLandscape);
        resourceIds.put("IDS_SecTextVertDlg", R.string.IDS_SecTextVertDlg);
        resourceIds.put("IDS_SecTextVertKor", R.string.IDS_SecTextVertKor);
        resourceIds.put("IDS_SecTextVertAll", R.string.IDS_SecTextVertAll);
        resourceIds.put("IDS_SecTextHorz", R.string.IDS_SecTextHorz);
        resourceIds.put("IDS_MultiColumnPresetOne", R.string.IDS_MultiColumnPresetOne);
        resourceIds.put("IDS_MultiColumnPresetTwo", R.string.IDS_MultiColumnPresetTwo);
        resourceIds.put("IDS_MultiColumnPresetThree", R.string.IDS_MultiColumnPresetThree);
        resourceIds.put("IDS_MultiColumnPresetLeft", R.string.IDS_MultiColumnPresetLeft);
        resourceIds.put("IDS_MultiColumnPresetRight", R.string.IDS_MultiColumnPresetRight);
        resourceIds.put("IDS_TypeBoth", R.string.IDS_TypeBoth);
        resourceIds.put("IDS_TypeOdd", R.string.IDS_TypeOdd);
        resourceIds.put("IDS_TypeEven", R.string.IDS_TypeEven);
        resourceIds.put("IDS_PageGutterLeftOnly", R.string.IDS_PageGutterLeftOnly);
        resourceIds.put("IDS_PageGutterLeftRight", R.string.IDS_PageGutterLeftRight);
        resourceIds.put("IDS_PageGutterTopBottom", R.string.IDS_PageGutterTopBottom);
        resourceIds.put("IDS_FilePasswordDlg", R.string.IDS_FilePasswordDlg);
        resourceIds.put("IDS_FilePasswordChangeDlg", R.string.IDS_FilePasswordChangeDlg);
        resourceIds.put("IDS_FileDistributeDlg", R.string.IDS_FileDistributeDlg);
        resourceIds.put("IDS_FileDistributeEditDlg", R.string.IDS_FileDistributeEditDlg);
        resourceIds.put("IDS_FileDistributeChangeDlg", R.string.IDS_FileDistributeChangeDlg);
        resourceIds.put("IDS_PrivateInfoSecurity", R.string.IDS_PrivateInfoSecurity);
        resourceIds.put("IDS_MarkPrivateInfoDlg", R.string.IDS_MarkPrivateInfoDlg);
        resourceIds.put("IDS_SearchPrivateInfoDlg", R.string.IDS_SearchPrivateInfoDlg);
        resourceIds.put("IDS_DeletePrivateInfoMark", R.string.IDS_DeletePrivateInfoMark);
        resourceIds.put("IDS_PrivateInfoChangePasswordDlg", R.string.IDS_PrivateInfoChangePasswordDlg);
        resourceIds.put("IDS_Revision", R.string.IDS_Revision);
        resourceIds.put("IDS_SpellCheckerDlg", R.string.IDS_SpellCheckerDlg);
        resourceIds.put("IDS_TextArt", R.string.IDS_TextArt);
        resourceIds.put("IDS_MasterPage", R.string.IDS_MasterPage);
        resourceIds.put("IDS_Note", R.string.IDS_Note);
        resourceIds.put("IDS_config_dlg_txt", R.string.IDS_config_dlg_txt);
        resourceIds.put("IDS_config_dlg_edit_tab_txt", R.string.IDS_config_dlg_edit_tab_txt);
        resourceIds.put("IDS_config_dlg_undo_txt", R.string.IDS_config_dlg_undo_txt);
        resourceIds.put("IDS_config_dlg_undo_count_txt", R.string.IDS_config_dlg_undo_count_txt);
        resourceIds.put("IDS_config_dlg_recently_document_txt", R.string.IDS_config_dlg_recently_document_txt);
        resourceIds.put("IDS_config_dlg_recently_document_radio_txt",
                R.string.IDS_config_dlg_recently_document_radio_txt);
        resourceIds.put("IDS_config_dlg_recently_document_folder_radio_txt",
                R.string.IDS_config_dlg_recently_document_folder_radio_txt);
        resourceIds.put("IDS_config_dlg_insert_shape_txt", R.string.IDS_config_dlg_insert_shape_txt);
        resourceIds.put("IDS_config_dlg_draw_shape_radio_txt", R.string.IDS_config_dlg_draw_shape_radio_txt);
        resourceIds.put("IDS_config_dlg_auto_text_size_txt", R.string.IDS_config_dlg_auto_text_size_txt);
        resourceIds.put("IDS_config_dlg_title_auto_set_radio_txt", R.string.IDS_config_dlg_title_auto_set_radio_txt);
        resourceIds.put("IDS_config_dlg_content_auto_set_radio_txt",
                R.string.IDS_config_dlg_content_auto_set_radio_txt);
        resourceIds.put("IDS_config_dlg_paste_txt", R.string.IDS_config_dlg_paste_txt);
        resourceIds.put("IDS_config_dlg_paste_option_radio_txt", R.string.IDS_config_dlg_paste_option_radio_txt);
        // The key is all upper case after the prefix. Lookups must match that case exactly.
        resourceIds.put("IDS_INVALID_PRINT_RANGE_STRING", R.string.IDS_INVALID_PRINT_RANGE_STRING);
        resourceIds.put("IDS_Task_Message_Printing_Page", R.string.IDS_Task_Message_Printing_Page);
        resourceIds.put("IDS_Task_Message_Printing", R.string.IDS_Task_Message_Printing);
        resourceIds.put("IDS_Task_Message_Copy", R.string.IDS_Task_Message_Copy);
        resourceIds.put("IDS_Task_Message_Paste", R.string.IDS_Task_Message_Paste);
        resourceIds.put("IDS_Task_Message_Search", R.string.IDS_Task_Message_Search);
        resourceIds.put("IDS_Task_Message_Progress", R.string.IDS_Task_Message_Progress);
        resourceIds.put("IDS_Task_Message_Cancel", R.string.IDS_Task_Message_Cancel);
        resourceIds.put("IDS_Memory_Alert_Open", R.string.IDS_Memory_Alert_Open);
        resourceIds.put("IDS_Memory_Alert_Action", R.string.IDS_Memory_Alert_Action);
        resourceIds.put("IDS_Memory_Alert_Close", R.string.IDS_Memory_Alert_Close);
        resourceIds.put("IDS_GalleryWs", R.string.IDS_GalleryWs);
        resourceIds.put("IDS_GalleryImage", R.string.IDS_GalleryImage);
        resourceIds.put("IDS_AttachTextBox", R.string.IDS_AttachTextBox);
        resourceIds.put("IDS_DetachTextBox", R.string.IDS_DetachTextBox);
        resourceIds.put("IDS_ObjectPropertyWs", R.string.IDS_ObjectPropertyWs);
        resourceIds.put("IDS_HwpLineWrap", R.string.IDS_HwpLineWrap);
        resourceIds.put("IDS_NewDocument", R.string.IDS_NewDocument);
        resourceIds.put("IDS_CharShapeSpacingDecrease", R.string.IDS_CharShapeSpacingDecrease);
        resourceIds.put("IDS_CharShapeSpacingIncrease", R.string.IDS_CharShapeSpacingIncrease);
        resourceIds.put("IDS_CharShapeWidthDecrease", R.string.IDS_CharShapeWidthDecrease);
        resourceIds.put("IDS_CharShapeWidthIncrease", R.string.IDS_CharShapeWidthIncrease);
        resourceIds.put("IDS_ParaShapeIndentPositive", R.string.IDS_ParaShapeIndentPositive);
        resourceIds.put("IDS_ParaShapeIndentNegative", R.string.IDS_ParaShapeIndentNegative);
        resourceIds.put("IDS_PageDirectionDlg", R.string.IDS_PageDirectionDlg);
        resourceIds.put("IDS_MultiColumn", R.string.IDS_MultiColumn);
        resourceIds.put("IDS_DecreaseLeftMargin", R.string.IDS_DecreaseLeftMargin);
        resourceIds.put("IDS_IncreaseLeftMargin", R.string.IDS_IncreaseLeftMargin);
        resourceIds.put("IDS_ChangeKoreanToChineseDlg", R.string.IDS_ChangeKoreanToChineseDlg);
        resourceIds.put("IDS_ChangeToKoreanDlg", R.string.IDS_ChangeToKoreanDlg);
        resourceIds.put("IDS_ChangeCaseDlg", R.string.IDS_ChangeCaseDlg);
        // Put again later with the same constant. The repeat leaves the entry unchanged.
        resourceIds.put("IDS_PictureCamera", R.string.IDS_PictureCamera);
        resourceIds.put("IDS_SecTextDirection", R.string.IDS_SecTextDirection);
        resourceIds.put("IDS_Clipart", R.string.IDS_Clipart);
        resourceIds.put("IDS_TableCellPropertyDlg", R.string.IDS_TableCellPropertyDlg);
        resourceIds.put("IDS_TableStyleOption", R.string.IDS_TableStyleOption);
        resourceIds.put("IDS_Borders", R.string.IDS_Borders);
        resourceIds.put("IDS_FontParagraph", R.string.IDS_FontParagraph);
        resourceIds.put("IDS_CellBackground", R.string.IDS_CellBackground);
        resourceIds.put("IDS_Grayscale", R.string.IDS_Grayscale);
        resourceIds.put("IDS_HeaderRow", R.string.IDS_HeaderRow);
        resourceIds.put("IDS_LastLine", R.string.IDS_LastLine);
        resourceIds.put("IDS_FirstColumn", R.string.IDS_FirstColumn);
        resourceIds.put("IDS_LastColumn", R.string.IDS_LastColumn);
        resourceIds.put("IDS_Reset", R.string.IDS_Reset);
        resourceIds.put("IDS_CellBorder", R.string.IDS_CellBorder);
        resourceIds.put("IDS_CellBorderColorList", R.string.IDS_CellBorderColorList);
        resourceIds.put("IDS_CellBorderStyleList", R.string.IDS_CellBorderStyleList);
        resourceIds.put("IDS_CellBorderWidthList", R.string.IDS_CellBorderWidthList);
        resourceIds.put("IDS_CellFillColor", R.string.IDS_CellFillColor);
        resourceIds.put("IDS_FillEmptyCellColor", R.string.IDS_FillEmptyCellColor);
        resourceIds.put("IDS_SplitTable", R.string.IDS_SplitTable);
        resourceIds.put("IDS_MergeTable", R.string.IDS_MergeTable);
        resourceIds.put("IDS_AutoFillContentDlg", R.string.IDS_AutoFillContentDlg);
        resourceIds.put("IDS_FormulaDlg", R.string.IDS_FormulaDlg);
        resourceIds.put("IDS_BlockFormula", R.string.IDS_BlockFormula);
        resourceIds.put("IDS_BlockSum", R.string.IDS_BlockSum);
        resourceIds.put("IDS_BlockAverage", R.string.IDS_BlockAverage);
        resourceIds.put("IDS_BlockProduct", R.string.IDS_BlockProduct);
        resourceIds.put("IDS_QuickFormula", R.string.IDS_QuickFormula);
        resourceIds.put("IDS_HorizSum", R.string.IDS_HorizSum);
        resourceIds.put("IDS_VertSum", R.string.IDS_VertSum);
        resourceIds.put("IDS_HorizAverage", R.string.IDS_HorizAverage);
        resourceIds.put("IDS_VertAverage", R.string.IDS_VertAverage);
        resourceIds.put("IDS_HorizProduct", R.string.IDS_HorizProduct);
        resourceIds.put("IDS_VertProduct", R.string.IDS_VertProduct);
        resourceIds.put("IDS_ThousandsSeparator", R.string.IDS_ThousandsSeparator);
        resourceIds.put("IDS_InsertThousandsSeparator", R.string.IDS_InsertThousandsSeparator);
        resourceIds.put("IDS_DeleteThousandsSeparator", R.string.IDS_DeleteThousandsSeparator);
        resourceIds.put("IDS_Placement", R.string.IDS_Placement);
        resourceIds.put("IDS_InLineWithText", R.string.IDS_InLineWithText);
        resourceIds.put("IDS_Square", R.string.IDS_Square);
        resourceIds.put("IDS_TopAndBottom", R.string.IDS_TopAndBottom);
        resourceIds.put("IDS_InFrontOfText", R.string.IDS_InFrontOfText);
        resourceIds.put("IDS_BehindText", R.string.IDS_BehindText);
        resourceIds.put("IDS_TableStyleListGroupBasic", R.string.IDS_TableStyleListGroupBasic);
        resourceIds.put("IDS_HwpInsertRowCol", R.string.IDS_HwpInsertRowCol);
        resourceIds.put("IDS_HwpInsertRowPrev", R.string.IDS_HwpInsertRowPrev);
        resourceIds.put("IDS_HwpInsertRowNext", R.string.IDS_HwpInsertRowNext);
        resourceIds.put("IDS_HwpInsertColPrev", R.string.IDS_HwpInsertColPrev);
        resourceIds.put("IDS_HwpInsertColNext", R.string.IDS_HwpInsertColNext);
        resourceIds.put("IDS_HwpRemoveRowCol", R.string.IDS_HwpRemoveRowCol);
        resourceIds.put("IDS_HwpRemoveCol", R.string.IDS_HwpRemoveCol);
        resourceIds.put("IDS_HwpRemoveRow", R.string.IDS_HwpRemoveRow);
        resourceIds.put("IDS_TableDeleteCell", R.string.IDS_TableDeleteCell);
        resourceIds.put("IDS_ChangeSavePicture", R.string.IDS_ChangeSavePicture);
        // Put again later with the same constant. The repeat leaves the entry unchanged.
        resourceIds.put("IDS_PictureChange", R.string.IDS_PictureChange);
        resourceIds.put("IDS_SavePictureDlg", R.string.IDS_SavePictureDlg);
        resourceIds.put("IDS_PictureNoEffect", R.string.IDS_PictureNoEffect);
        resourceIds.put("IDS_PictureGrayscale", R.string.IDS_PictureGrayscale);
        resourceIds.put("IDS_PictureBlackAndWhite", R.string.IDS_PictureBlackAndWhite);
        resourceIds.put("IDS_PictureWatermark", R.string.IDS_PictureWatermark);
        resourceIds.put("IDS_HwpOriginPicture", R.string.IDS_HwpOriginPicture);
        resourceIds.put("IDS_Toolbox_InsertPictureDlg", R.string.IDS_Toolbox_InsertPictureDlg);
        resourceIds.put("IDS_DrawObject", R.string.IDS_DrawObject);
        resourceIds.put("IDS_ConnectLine", R.string.IDS_ConnectLine);
        resourceIds.put("IDS_BasicShape", R.string.IDS_BasicShape);
        resourceIds.put("IDS_ShapeFormat", R.string.IDS_ShapeFormat);
        resourceIds.put("IDS_CopyShapeFormat", R.string.IDS_CopyShapeFormat);
        resourceIds.put("IDS_PasteShapeFormat", R.string.IDS_PasteShapeFormat);
        resourceIds.put("IDS_ShapeShading", R.string.IDS_ShapeShading);
        resourceIds.put("IDS_IncreaseShadingList", R.string.IDS_IncreaseShadingList);
        resourceIds.put("IDS_ReduceShadingList", R.string.IDS_ReduceShadingList);
        resourceIds.put("IDS_Shadow", R.string.IDS_Shadow);
        resourceIds.put("IDS_ShadowList", R.string.IDS_ShadowList);
        resourceIds.put("IDS_NoShadow", R.string.IDS_NoShadow);
        resourceIds.put("IDS_ShadowColor", R.string.IDS_ShadowColor);
        resourceIds.put("IDS_Size", R.string.IDS_Size);
        resourceIds.put("IDS_ShapeAlignWidth", R.string.IDS_ShapeAlignWidth);
        resourceIds.put("IDS_ShapeAlignHeight", R.string.IDS_ShapeAlignHeight);
        resourceIds.put("IDS_ShapeAlignSize", R.string.IDS_ShapeAlignSize);
        resourceIds.put("IDS_ShapeRotate", R.string.IDS_ShapeRotate);
        resourceIds.put("IDS_MultiSelect", R.string.IDS_MultiSelect);
        resourceIds.put("IDS_EndMultiSelect", R.string.IDS_EndMultiSelect);
        resourceIds.put("IDS_NoShapeShading", R.string.IDS_NoShapeShading);
        resourceIds.put("IDS_Toolbox_InsertChart", R.string.IDS_Toolbox_InsertChart);
        // Put again later with the same constant. The repeat leaves the entry unchanged.
        resourceIds.put("IDS_ChartDataDlg", R.string.IDS_ChartDataDlg);
        resourceIds.put("IDS_ChartRow", R.string.IDS_ChartRow);
        resourceIds.put("IDS_ChartColumn", R.string.IDS_ChartColumn);
        resourceIds.put("IDS_Basic", R.string.IDS_Basic);
        resourceIds.put("IDS_Expanded", R.string.IDS_Expanded);
        resourceIds.put("IDS_Combination", R.string.IDS_Combination);
        resourceIds.put("IDS_BasicLine", R.string.IDS_BasicLine);
        resourceIds.put("IDS_ExpandedLine", R.string.IDS_ExpandedLine);
        resourceIds.put("IDS_BasicArea", R.string.IDS_BasicArea);
        resourceIds.put("IDS_ExpandedArea", R.string.IDS_ExpandedArea);
        resourceIds.put("IDS_Pie", R.string.IDS_Pie);
        resourceIds.put("IDS_Doughnut", R.string.IDS_Doughnut);
        resourceIds.put("IDS_Bubble", R.string.IDS_Bubble);
        resourceIds.put("IDS_Stock", R.string.IDS_Stock);
        resourceIds.put("IDS_Radar", R.string.IDS_Radar);
        resourceIds.put("IDS_Surface", R.string.IDS_Surface);
        resourceIds.put("IDS_Hwp_HorzBarChart01", R.string.IDS_Hwp_HorzBarChart01);
        resourceIds.put("IDS_Hwp_HorzBarChart02", R.string.IDS_Hwp_HorzBarChart02);
        resourceIds.put("IDS_Hwp_HorzBarChart03", R.string.IDS_Hwp_HorzBarChart03);
        resourceIds.put("IDS_Hwp_HorzBarChart04", R.string.IDS_Hwp_HorzBarChart04);
        resourceIds.put("IDS_Hwp_HorzBarChart05", R.string.IDS_Hwp_HorzBarChart05);
        resourceIds.put("IDS_Hwp_HorzBarChart06", R.string.IDS_Hwp_HorzBarChart06);
        resourceIds.put("IDS_Hwp_HorzBarChart07", R.string.IDS_Hwp_HorzBarChart07);
        resourceIds.put("IDS_Hwp_HorzBarChart08", R.string.IDS_Hwp_HorzBarChart08);
        resourceIds.put("IDS_Hwp_VertBarChart01", R.string.IDS_Hwp_VertBarChart01);
        resourceIds.put("IDS_Hwp_VertBarChart02", R.string.IDS_Hwp_VertBarChart02);
        resourceIds.put("IDS_Hwp_VertBarChart03", R.string.IDS_Hwp_VertBarChart03);
        resourceIds.put("IDS_Hwp_VertBarChart04", R.string.IDS_Hwp_VertBarChart04);
        resourceIds.put("IDS_Hwp_VertBarChart05", R.string.IDS_Hwp_VertBarChart05);
        resourceIds.put("IDS_Hwp_VertBarChart06", R.string.IDS_Hwp_VertBarChart06);
        resourceIds.put("IDS_Hwp_VertBarChart07", R.string.IDS_Hwp_VertBarChart07);
        resourceIds.put("IDS_Hwp_VertBarChart08", R.string.IDS_Hwp_VertBarChart08);
        resourceIds.put("IDS_Hwp_VertBarChart09", R.string.IDS_Hwp_VertBarChart09);
        resourceIds.put("IDS_Hwp_VertBarChart10", R.string.IDS_Hwp_VertBarChart10);
        resourceIds.put("IDS_Hwp_VertBarChart11", R.string.IDS_Hwp_VertBarChart11);
        resourceIds.put("IDS_Hwp_VertBarChart12", R.string.IDS_Hwp_VertBarChart12);
        resourceIds.put("IDS_Hwp_VertBarChart13", R.string.IDS_Hwp_VertBarChart13);
        resourceIds.put("IDS_Hwp_LineChart01", R.string.IDS_Hwp_LineChart01);
        resourceIds.put("IDS_Hwp_LineChart02", R.string.IDS_Hwp_LineChart02);
        resourceIds.put("IDS_Hwp_LineChart03", R.string.IDS_Hwp_LineChart03);
        resourceIds.put("IDS_Hwp_LineChart04", R.string.IDS_Hwp_LineChart04);
        resourceIds.put("IDS_Hwp_LineChart05", R.string.IDS_Hwp_LineChart05);
        resourceIds.put("IDS_Hwp_LineChart06", R.string.IDS_Hwp_LineChart06);
        resourceIds.put("IDS_Hwp_LineChart07", R.string.IDS_Hwp_LineChart07);
        resourceIds.put("IDS_Hwp_LineChart08", R.string.IDS_Hwp_LineChart08);
        resourceIds.put("IDS_Hwp_LineChart09", R.string.IDS_Hwp_LineChart09);
        resourceIds.put("IDS_Hwp_LineChart10", R.string.IDS_Hwp_LineChart10);
        resourceIds.put("IDS_Hwp_LineChart11", R.string.IDS_Hwp_LineChart11);
        resourceIds.put("IDS_Hwp_LineChart12", R.string.IDS_Hwp_LineChart12);
        resourceIds.put("IDS_Hwp_LineChart13", R.string.IDS_Hwp_LineChart13);
        resourceIds.put("IDS_Hwp_LineChart14", R.string.IDS_Hwp_LineChart14);
        resourceIds.put("IDS_Hwp_LineChart15", R.string.IDS_Hwp_LineChart15);
        resourceIds.put("IDS_Hwp_LineChart16", R.string.IDS_Hwp_LineChart16);
        resourceIds.put("IDS_Hwp_PieChart01", R.string.IDS_Hwp_PieChart01);
        resourceIds.put("IDS_Hwp_PieChart02", R.string.IDS_Hwp_PieChart02);
        resourceIds.put("IDS_Hwp_PieChart03", R.string.IDS_Hwp_PieChart03);
        resourceIds.put("IDS_Hwp_PieChart04", R.string.IDS_Hwp_PieChart04);
        resourceIds.put("IDS_Hwp_PieChart05", R.string.IDS_Hwp_PieChart05);
        resourceIds.put("IDS_Hwp_PieChart06", R.string.IDS_Hwp_PieChart06);
        resourceIds.put("IDS_Hwp_PieChart07", R.string.IDS_Hwp_PieChart07);
        resourceIds.put("IDS_Hwp_PieChart08", R.string.IDS_Hwp_PieChart08);
        resourceIds.put("IDS_Hwp_PieChart09", R.string.IDS_Hwp_PieChart09);
        resourceIds.put("IDS_Hwp_PieChart10", R.string.IDS_Hwp_PieChart10);
        resourceIds.put("IDS_Hwp_PieChart11", R.string.IDS_Hwp_PieChart11);
        resourceIds.put("IDS_Hwp_PieChart12", R.string.IDS_Hwp_PieChart12);
        resourceIds.put("IDS_Hwp_PieChart13", R.string.IDS_Hwp_PieChart13);
        resourceIds.put("IDS_Hwp_PieChart14", R.string.IDS_Hwp_PieChart14);
        resourceIds.put("IDS_Hwp_PieChart15", R.string.IDS_Hwp_PieChart15);
        resourceIds.put("IDS_Hwp_ScatterChart01", R.string.IDS_Hwp_ScatterChart01);
        resourceIds.put("IDS_Hwp_ScatterChart02", R.string.IDS_Hwp_ScatterChart02);
        resourceIds.put("IDS_Hwp_ScatterChart03", R.string.IDS_Hwp_ScatterChart03);
        resourceIds.put("IDS_Hwp_ScatterChart04", R.string.IDS_Hwp_ScatterChart04);
        resourceIds.put("IDS_Hwp_ScatterChart05", R.string.IDS_Hwp_ScatterChart05);
        resourceIds.put("IDS_Hwp_ScatterChart06", R.string.IDS_Hwp_ScatterChart06);
        resourceIds.put("IDS_Hwp_ScatterChart07", R.string.IDS_Hwp_ScatterChart07);
        resourceIds.put("IDS_Hwp_EtcChart01", R.string.IDS_Hwp_EtcChart01);
        resourceIds.put("IDS_Hwp_EtcChart02", R.string.IDS_Hwp_EtcChart02);
        resourceIds.put("IDS_Hwp_EtcChart03", R.string.IDS_Hwp_EtcChart03);
        resourceIds.put("IDS_Hwp_EtcChart04", R.string.IDS_Hwp_EtcChart04);
        resourceIds.put("IDS_Hwp_EtcChart05", R.string.IDS_Hwp_EtcChart05);
        resourceIds.put("IDS_Hwp_EtcChart06", R.string.IDS_Hwp_EtcChart06);
        resourceIds.put("IDS_Hwp_EtcChart07", R.string.IDS_Hwp_EtcChart07);
        resourceIds.put("IDS_HeaderFooterPrev", R.string.IDS_HeaderFooterPrev);
        resourceIds.put("IDS_HeaderFooterNext", R.string.IDS_HeaderFooterNext);
        resourceIds.put("IDS_HeaderFooterDelete", R.string.IDS_HeaderFooterDelete);
        resourceIds.put("IDS_HeaderFooterPageNo", R.string.IDS_HeaderFooterPageNo);
        resourceIds.put("IDS_Toolbox_Idiom", R.string.IDS_Toolbox_Idiom);
        resourceIds.put("IDS_Close", R.string.IDS_Close);
        resourceIds.put("IDS_PreviewPrev", R.string.IDS_PreviewPrev);
        resourceIds.put("IDS_PreviewNext", R.string.IDS_PreviewNext);
        resourceIds.put("IDS_PrevNote", R.string.IDS_PrevNote);
        resourceIds.put("IDS_NextNote", R.string.IDS_NextNote);
        resourceIds.put("IDS_DeleteNote", R.string.IDS_DeleteNote);
        resourceIds.put("IDS_ParaJustify", R.string.IDS_ParaJustify);
        resourceIds.put("IDS_ParaFit", R.string.IDS_ParaFit);
        resourceIds.put("IDS_ParaDiv", R.string.IDS_ParaDiv);
        // These entries hold string resource ids, not the text itself. Getting the actual string
        // means resolving the id through the app's Resources.
        resourceIds.put("IDS_HOME_URL", R.string.IDS_HOME_URL);
        resourceIds.put("IDS_HELP_URL", R.string.IDS_HELP_URL);
        resourceIds.put("IDS_HELP_TABLET_URL", R.string.IDS_HELP_TABLET_URL);
        resourceIds.put("IDS_HELP_PHONE_URL", R.string.IDS_HELP_PHONE_URL);
        resourceIds.put("IDS_Equation", R.string.IDS_Equation);
        resourceIds.put("IDS_Eq_Command", R.string.IDS_Eq_Command);
        resourceIds.put("IDS_HwpHatchColor", R.string.IDS_HwpHatchColor);
        resourceIds.put("IDS_HwpHatchStyle", R.string.IDS_HwpHatchStyle);
        resourceIds.put("IDS_HwpGradientStartColor", R.string.IDS_HwpGradientStartColor);
        resourceIds.put("IDS_HwpGradientEndColor", R.string.IDS_HwpGradientEndColor);
        // Unlike the chart series above, the gradient series is not padded and runs from 1 to 22.
        // n = 3 gives "IDS_Gradient3", and "IDS_Gradient03" returns null. So do 0 and 23.
        resourceIds.put("IDS_Gradient1", R.string.IDS_Gradient1);
        resourceIds.put("IDS_Gradient2", R.string.IDS_Gradient2);
        resourceIds.put("IDS_Gradient3", R.string.IDS_Gradient3);
        resourceIds.put("IDS_Gradient4", R.string.IDS_Gradient4);
        resourceIds.put("IDS_Gradient5", R.string.IDS_Gradient5);
        resourceIds.put("IDS_Gradient6", R.string.IDS_Gradient6);
        resourceIds.put("IDS_Gradient7", R.string.IDS_Gradient7);
        resourceIds.put("IDS_Gradient8", R.string.IDS_Gradient8);
        resourceIds.put("IDS_Gradient9", R.string.IDS_Gradient9);
        resourceIds.put("IDS_Gradient10", R.string.IDS_Gradient10);
        resourceIds.put("IDS_Gradient11", R.string.IDS_Gradient11);
        resourceIds.put("IDS_Gradient12", R.string.IDS_Gradient12);
        resourceIds.put("IDS_Gradient13", R.string.IDS_Gradient13);
        resourceIds.put("IDS_Gradient14", R.string.IDS_Gradient14);
        resourceIds.put("IDS_Gradient15", R.string.IDS_Gradient15);
        resourceIds.put("IDS_Gradient16", R.string.IDS_Gradient16);
        resourceIds.put("IDS_Gradient17", R.string.IDS_Gradient17);
        resourceIds.put("IDS_Gradient18", R.string.IDS_Gradient18);
        resourceIds.put("IDS_Gradient19", R.string.IDS_Gradient19);
        resourceIds.put("IDS_Gradient20", R.string.IDS_Gradient20);
        resourceIds.put("IDS_Gradient21", R.string.IDS_Gradient21);
        resourceIds.put("IDS_Gradient22", R.string.IDS_Gradient22);
        resourceIds.put("IDS_ZoomFitWidth", R.string.IDS_ZoomFitWidth);
        resourceIds.put("IDS_MessageBoxTitle", R.string.IDS_MessageBoxTitle);
        resourceIds.put("IDS_MESSAGE_CLIPBOARD_TOO_LARGE", R.string.IDS_MESSAGE_CLIPBOARD_TOO_LARGE);
        resourceIds.put("IDS_CheckExternalStorageWritable_MessageBox_Msg",
                R.string.IDS_CheckExternalStorageWritable_MessageBox_Msg);
        resourceIds.put("IDS_InsertEquationToText", R.string.IDS_InsertEquationToText);
        resourceIds.put("IDS_EqLeft", R.string.IDS_EqLeft);
        resourceIds.put("IDS_EqRight", R.string.IDS_EqRight);
        resourceIds.put("IDS_EqDel", R.string.IDS_EqDel);
        resourceIds.put("IDS_EqEnter", R.string.IDS_EqEnter);
        resourceIds.put("IDS_EqAlign", R.string.IDS_EqAlign);
        resourceIds.put("IDS_AreaByText", R.string.IDS_AreaByText);
        resourceIds.put("IDS_AreaByRows", R.string.IDS_AreaByRows);
        resourceIds.put("IDS_EqSuperscript", R.string.IDS_EqSuperscript);
        resourceIds.put("IDS_EqSubscript", R.string.IDS_EqSubscript);
        resourceIds.put("IDS_Symbol", R.string.IDS_Symbol);
        resourceIds.put("IDS_DecorationSymbols", R.string.IDS_DecorationSymbols);
        resourceIds.put("IDS_GreekUppercase", R.string.IDS_GreekUppercase);
        resourceIds.put("IDS_GreekLowercase", R.string.IDS_GreekLowercase);
        resourceIds.put("IDS_GreekSymbols", R.string.IDS_GreekSymbols);
        resourceIds.put("IDS_SetSymbols", R.string.IDS_SetSymbols);
        resourceIds.put("IDS_OperationalSymbols", R.string.IDS_OperationalSymbols);
        resourceIds.put("IDS_Arrows", R.string.IDS_Arrows);
        resourceIds.put("IDS_OtherSymbols", R.string.IDS_OtherSymbols);
        resourceIds.put("IDS_Operation", R.string.IDS_Operation);
        resourceIds.put("IDS_Fractions", R.string.IDS_Fractions);
        resourceIds.put("IDS_Radicals", R.string.IDS_Radicals);
        resourceIds.put("IDS_Sum", R.string.IDS_Sum);
        resourceIds.put("IDS_Integrals", R.string.IDS_Integrals);
        resourceIds.put("IDS_Limits", R.string.IDS_Limits);
        resourceIds.put("IDS_Logical", R.string.IDS_Logical);
        resourceIds.put("IDS_CrossReference", R.string.IDS_CrossReference);
        resourceIds.put("IDS_Parenthesis", R.string.IDS_Parenthesis);
        resourceIds.put("IDS_Matrix", R.string.IDS_Matrix);
        resourceIds.put("IDS_Case", R.string.IDS_Case);
        resourceIds.put("IDS_MatrixAddDel", R.string.IDS_MatrixAddDel);
        resourceIds.put("IDS_GeneralEquation", R.string.IDS_GeneralEquation);
        resourceIds.put("IDS_Equation_Modified_Message", R.string.IDS_Equation_Modified_Message);
        resourceIds.put("IDS_EditEquation", R.string.IDS_EditEquation);
        // This series runs from 1 to 9 without padding, and the key is spelled exactly as written
        // here. Any other spelling of the word returns null.
        resourceIds.put("IDS_EquationGenaral1", R.string.IDS_EquationGenaral1);
        resourceIds.put("IDS_EquationGenaral2", R.string.IDS_EquationGenaral2);
        resourceIds.put("IDS_EquationGenaral3", R.string.IDS_EquationGenaral3);
        resourceIds.put("IDS_EquationGenaral4", R.string.IDS_EquationGenaral4);
        resourceIds.put("IDS_EquationGenaral5", R.string.IDS_EquationGenaral5);
        resourceIds.put("IDS_EquationGenaral6", R.string.IDS_EquationGenaral6);
        resourceIds.put("IDS_EquationGenaral7", R.string.IDS_EquationGenaral7);
        resourceIds.put("IDS_EquationGenaral8", R.string.IDS_EquationGenaral8);
        resourceIds.put("IDS_EquationGenaral9", R.string.IDS_EquationGenaral9);
        resourceIds.put("IDS_TextToSpeech", R.string.IDS_TextToSpeech);
        resourceIds.put("IDS_TextToSpeechPlayAndPause", R.string.IDS_TextToSpeechPlayAndPause);
        resourceIds.put("IDS_TextToSpeechPrev", R.string.IDS_TextToSpeechPrev);
        resourceIds.put("IDS_TextToSpeechNext", R.string.IDS_TextToSpeechNext);
        resourceIds.put("IDS_TextToSpeechClose", R.string.IDS_TextToSpeechClose);
        resourceIds.put("IDS_Para_Prev_Spacing", R.string.IDS_Para_Prev_Spacing);
        resourceIds.put("IDS_Para_Next_Spacing", R.string.IDS_Para_Next_Spacing);
        resourceIds.put("IDS_Para_Bullet_Numbering", R.string.IDS_Para_Bullet_Numbering);
        resourceIds.put("IDS_Change_Chart_Type", R.string.IDS_Change_Chart_Type);
        resourceIds.put("IDS_Para_Line_Spacing", R.string.IDS_Para_Line_Spacing);
        resourceIds.put("IDS_ShadeColor", R.string.IDS_ShadeColor);
        resourceIds.put("IDS_Layout", R.string.IDS_Layout);
        resourceIds.put("IDS_Break", R.string.IDS_Break);
        resourceIds.put("IDS_ParaIndentation", R.string.IDS_ParaIndentation);
        resourceIds.put("IDS_PaperSetup_Width", R.string.IDS_PaperSetup_Width);
        resourceIds.put("IDS_PaperSetup_Length", R.string.IDS_PaperSetup_Length);
        resourceIds.put("IDS_BeforePara", R.string.IDS_BeforePara);
        resourceIds.put("IDS_AfterPara", R.string.IDS_AfterPara);
        resourceIds.put("IDS_LangListCombo", R.string.IDS_LangListCombo);
        resourceIds.put("IDS_TrackChanges", R.string.IDS_TrackChanges);
        resourceIds.put("IDS_ChangeTrackingOptionDlg", R.string.IDS_ChangeTrackingOptionDlg);
        resourceIds.put("IDS_DisplayForReview", R.string.IDS_DisplayForReview);
        resourceIds.put("IDS_FinalMarkup", R.string.IDS_FinalMarkup);
        resourceIds.put("IDS_Final", R.string.IDS_Final);
        resourceIds.put("IDS_OriginalMarkup", R.string.IDS_OriginalMarkup);
        resourceIds.put("IDS_Original", R.string.IDS_Original);
        resourceIds.put("IDS_ShowMarkup", R.string.IDS_ShowMarkup);
        resourceIds.put("IDS_ShowInk", R.string.IDS_ShowInk);
        resourceIds.put("IDS_InsertAndDelete", R.string.IDS_InsertAndDelete);
        resourceIds.put("IDS_MarkupAreaHighlight", R.string.IDS_MarkupAreaHighlight);
        resourceIds.put("IDS_Balloons", R.string.IDS_Balloons);
        resourceIds.put("IDS_ShowRevisionsInBalloons", R.string.IDS_ShowRevisionsInBalloons);
        resourceIds.put("IDS_ShowAllRevisionsInInline", R.string.IDS_ShowAllRevisionsInInline);
        resourceIds.put("IDS_ShowOnlyMemoAndFormat", R.string.IDS_ShowOnlyMemoAndFormat);
        resourceIds.put("IDS_Reviewers", R.string.IDS_Reviewers);
        resourceIds.put("IDS_AllReviewers", R.string.IDS_AllReviewers);
        resourceIds.put("IDS_HighlightUpdate", R.string.IDS_HighlightUpdate);
        resourceIds.put("IDS_OtherAuthors", R.string.IDS_OtherAuthors);
        resourceIds.put("IDS_Accept", R.string.IDS_Accept);
        resourceIds.put("IDS_AcceptAndMove", R.string.IDS_AcceptAndMove);
        resourceIds.put("IDS_AcceptChange", R.string.IDS_AcceptChange);
        resourceIds.put("IDS_AcceptAllChangesShown", R.string.IDS_AcceptAllChangesShown);
        resourceIds.put("IDS_AcceptAllChangesInDoc", R.string.IDS_AcceptAllChangesInDoc);
        resourceIds.put("IDS_Reject", R.string.IDS_Reject);
        resourceIds.put("IDS_RejectAndMove", R.string.IDS_RejectAndMove);
        resourceIds.put("IDS_RejectChange", R.string.IDS_RejectChange);
        resourceIds.put("IDS_RejectAllChangesShown", R.string.IDS_RejectAllChangesShown);
        resourceIds.put("IDS_RejectAllChangesInDoc", R.string.IDS_RejectAllChangesInDoc);
        resourceIds.put("IDS_PreviousChange", R.string.IDS_PreviousChange);
        resourceIds.put("IDS_NextChange", R.string.IDS_NextChange);
        resourceIds.put("IDS_ParaStartNumber", R.string.IDS_ParaStartNumber);
        resourceIds.put("IDS_ShadowOffsetX", R.string.IDS_ShadowOffsetX);
        resourceIds.put("IDS_ShadowOffsetY", R.string.IDS_ShadowOffsetY);
        resourceIds.put("IDS_ParaLevel", R.string.IDS_ParaLevel);
        // From here the keys carry the IDC_ prefix. Several share a suffix with an IDS_ key, such
        // as IDC_DrawObject and IDS_DrawObject, or IDC_Arrows and IDS_Arrows. Each is its own
        // entry with its own R.string constant, so the prefix decides which id a lookup gets.
        resourceIds.put("IDC_DrawObject", R.string.IDC_DrawObject);
        resourceIds.put("IDC_ConnectLine", R.string.IDC_ConnectLine);
        resourceIds.put("IDC_Revision", R.string.IDC_Revision);
        resourceIds.put("IDC_hwp_Status", R.string.IDC_hwp_Status);
        resourceIds.put("IDC_hwp_NumStatus", R.string.IDC_hwp_NumStatus);
        resourceIds.put("IDC_hwp_Desc", R.string.IDC_hwp_Desc);
        resourceIds.put("IDC_hwp_ZoomCombo", R.string.IDC_hwp_ZoomCombo);
        resourceIds.put("IDC_InsertWS_Tab", R.string.IDC_InsertWS_Tab);
        resourceIds.put("IDC_ShapeWS_Tab", R.string.IDC_ShapeWS_Tab);
        resourceIds.put("IDC_WS_Gallery", R.string.IDC_WS_Gallery);
        resourceIds.put("IDC_LIST_LineType", R.string.IDC_LIST_LineType);
        resourceIds.put("IDC_BUTTON_LineWeight", R.string.IDC_BUTTON_LineWeight);
        resourceIds.put("IDC_LIST_LineWeight", R.string.IDC_LIST_LineWeight);
        resourceIds.put("IDC_COLORBUTTON_LineColor", R.string.IDC_COLORBUTTON_LineColor);
        resourceIds.put("IDC_COLORPICKER_LineColor", R.string.IDC_COLORPICKER_LineColor);
        resourceIds.put("IDC_COLORBUTTON_FaceColor", R.string.IDC_COLORBUTTON_FaceColor);
        resourceIds.put("IDC_COLORPICKER_FaceColor", R.string.IDC_COLORPICKER_FaceColor);
        resourceIds.put("IDC_Bright", R.string.IDC_Bright);
        resourceIds.put("IDC_Dark", R.string.IDC_Dark);
        // Used exactly as spelled. It is a different key from "IDS_HighContrastList" and does not
        // match it.
        resourceIds.put("IDC_HightContrast", R.string.IDC_HightContrast);
        resourceIds.put("IDC_LowContrast", R.string.IDC_LowContrast);
        resourceIds.put("IDC_IncreaseShadingList", R.string.IDC_IncreaseShadingList);
        resourceIds.put("IDC_ReduceShadingList", R.string.IDC_ReduceShadingList);
        resourceIds.put("IDC_TableBorderList", R.string.IDC_TableBorderList);
        resourceIds.put("IDC_HeaderTypeBoth", R.string.IDC_HeaderTypeBoth);
        resourceIds.put("IDC_HeaderTypeOdd", R.string.IDC_HeaderTypeOdd);
        resourceIds.put("IDC_HeaderTypeEven", R.string.IDC_HeaderTypeEven);
        resourceIds.put("IDC_FooterTypeBoth", R.string.IDC_FooterTypeBoth);
        resourceIds.put("IDC_FooterTypeOdd", R.string.IDC_FooterTypeOdd);
        resourceIds.put("IDC_FooterTypeEven", R.string.IDC_FooterTypeEven);
        resourceIds.put("IDC_WS_HatchColor", R.string.IDC_WS_HatchColor);
        resourceIds.put("IDC_WS_HatchColorList", R.string.IDC_WS_HatchColorList);
        resourceIds.put("IDC_WS_HatchStyleList", R.string.IDC_WS_HatchStyleList);
        resourceIds.put("IDC_WS_PenWidthSpin", R.string.IDC_WS_PenWidthSpin);
        resourceIds.put("IDC_WS_SolidPenAlpha", R.string.IDC_WS_SolidPenAlpha);
        resourceIds.put("IDC_WS_TextboxHorz", R.string.IDC_WS_TextboxHorz);
        resourceIds.put("IDC_WS_TextboxVertKor", R.string.IDC_WS_TextboxVertKor);
        resourceIds.put("IDC_WS_TextboxVertAll", R.string.IDC_WS_TextboxVertAll);
        resourceIds.put("IDC_DecorationSymbols", R.string.IDC_DecorationSymbols);
        resourceIds.put("IDC_GreekUppercase", R.string.IDC_GreekUppercase);
        resourceIds.put("IDC_GreekLowercase", R.string.IDC_GreekLowercase);
        resourceIds.put("IDC_GreekSymbols", R.string.IDC_GreekSymbols);
        resourceIds.put("IDC_SetSymbols", R.string.IDC_SetSymbols);
        resourceIds.put("IDC_OperationalSymbols", R.string.IDC_OperationalSymbols);
        resourceIds.put("IDC_Arrows", R.string.IDC_Arrows);
        resourceIds.put("IDC_OtherSymbols", R.string.IDC_OtherSymbols);
        resourceIds.put("IDC_Fractions", R.string.IDC_Fractions);
        resourceIds.put("IDC_Radicals", R.string.IDC_Radicals);
        resourceIds.put("IDC_Sum", R.string.IDC_Sum);
        resourceIds.put("IDC_Integrals", R.string.IDC_Integrals);
        resourceIds.put("IDC_Limits", R.string.IDC_Limits);
        resourceIds.put("IDC_CrossReference", R.string.IDC_CrossReference);
        resourceIds.put("IDC_Parenthesis", R.string.IDC_Parenthesis);
        resourceIds.put("IDC_Case", R.string.IDC_Case);
        resourceIds.put("IDC_Matrix", R.string.IDC_Matrix);
        resourceIds.put("IDC_MatrixAddDel", R.string.IDC_MatrixAddDel);
        resourceIds.put("IDC_GeneralEquation", R.string.IDC_GeneralEquation);
        resourceIds.put("IDC_AreaByText", R.string.IDC_AreaByText);
        resourceIds.put("IDC_AreaByRows", R.string.IDC_AreaByRows);
        resourceIds.put("IDC_ParaLineSpacingType", R.string.IDC_ParaLineSpacingType);
        resourceIds.put("IDC_ParaLineSpacing", R.string.IDC_ParaLineSpacing);
        resourceIds.put("IDC_ParaIndentationType", R.string.IDC_ParaIndentationType);
        resourceIds.put("IDC_ParaIndentationTypeNormal", R.string.IDC_ParaIndentationTypeNormal);
        resourceIds.put("IDC_ParaIndentationTypePositive", R.string.IDC_ParaIndentationTypePositive);
        resourceIds.put("IDC_ParaIndentationTypeNegative", R.string.IDC_ParaIndentationTypeNegative);
        resourceIds.put("IDC_PageNumPosTopLeft", R.string.IDC_PageNumPosTopLeft);
        resourceIds.put("IDC_PageNumPosTopCenter", R.string.IDC_PageNumPosTopCenter);
        resourceIds.put("IDC_PageNumPosTopRight", R.string.IDC_PageNumPosTopRight);
        resourceIds.put("IDC_PageNumPosInsideTop", R.string.IDC_PageNumPosInsideTop);
        resourceIds.put("IDC_PageNumPosOutsideTop", R.string.IDC_PageNumPosOutsideTop);
        resourceIds.put("IDC_PageNumPosBottomLeft", R.string.IDC_PageNumPosBottomLeft);
        resourceIds.put("IDC_PageNumPosBottomCenter", R.string.IDC_PageNumPosBottomCenter);
        resourceIds.put("IDC_PageNumPosBottomRight", R.string.IDC_PageNumPosBottomRight);
        resourceIds.put("IDC_PageNumPosInsideBottom", R.string.IDC_PageNumPosInsideBottom);
        resourceIds.put("IDC_PageNumPosOutsideBottom", R.string.IDC_PageNumPosOutsideBottom);
        resourceIds.put("IDC_PageNumPosNone", R.string.IDC_PageNumPosNone);
        resourceIds.put("IDC_PageNumPosFormat", R.string.IDC_PageNumPosFormat);
        resourceIds.put("IDC_PageNumPosSideChar", R.string.IDC_PageNumPosSideChar);
        resourceIds.put("IDC_COMBO_TargetCombo", R.string.IDC_COMBO_TargetCombo);
        resourceIds.put("IDC_LangFaceNameFontListCombo", R.string.IDC_LangFaceNameFontListCombo);
        resourceIds.put("IDC_LangListCombo", R.string.IDC_LangListCombo);
        resourceIds.put("IDC_FontCombo_Landscape", R.string.IDC_FontCombo_Landscape);
        resourceIds.put("IDC_FontCombo_Portrait", R.string.IDC_FontCombo_Portrait);
        resourceIds.put("IDC_Equation_Close", R.string.IDC_Equation_Close);
        resourceIds.put("IDC_EqLeft", R.string.IDC_EqLeft);
        resourceIds.put("IDC_EqRight", R.string.IDC_EqRight);
        resourceIds.put("IDC_InsertEquationToText", R.string.IDC_InsertEquationToText);
        resourceIds.put("IDC_COMBO_Insertion", R.string.IDC_COMBO_Insertion);
        resourceIds.put("IDC_COMBO_InsertionColor", R.string.IDC_COMBO_InsertionColor);
        resourceIds.put("IDC_COMBO_Delete", R.string.IDC_COMBO_Delete);
        resourceIds.put("IDC_COMBO_DeleteColor", R.string.IDC_COMBO_DeleteColor);
        resourceIds.put("IDC_COMBO_ChangedLine", R.string.IDC_COMBO_ChangedLine);
        resourceIds.put("IDC_COMBO_ChangedLineColor", R.string.IDC_COMBO_ChangedLineColor);
        resourceIds.put("IDC_SPIN_PreferredWidth", R.string.IDC_SPIN_PreferredWidth);
        resourceIds.put("IDC_CHECK_ShowConnectLine", R.string.IDC_CHECK_ShowConnectLine);
        resourceIds.put("IDC_CHECK_TrackFormatting", R.string.IDC_CHECK_TrackFormatting);
        resourceIds.put("IDC_COMBO_Formatting", R.string.IDC_COMBO_Formatting);
        resourceIds.put("IDC_COMBO_FormattingColor", R.string.IDC_COMBO_FormattingColor);
        resourceIds.put("IDC_LABEL_ChangedLinePrev", R.string.IDC_LABEL_ChangedLinePrev);
        resourceIds.put("IDC_LISTCOMBO_OutlineNumberList", R.string.IDC_LISTCOMBO_OutlineNumberList);
        resourceIds.put("IDC_LISTCOMBO_BulletList", R.string.IDC_LISTCOMBO_BulletList);
        resourceIds.put("IDC_LISTCOMBO_NumberingList", R.string.IDC_LISTCOMBO_NumberingList);
        resourceIds.put("IDC_ParaShapeStartNumber", R.string.IDC_ParaShapeStartNumber);
        resourceIds.put("IDC_Edit_PasswordWarning", R.string.IDC_Edit_PasswordWarning);
        resourceIds.put("IDC_Equation_ToolBox", R.string.IDC_Equation_ToolBox);
        // The IDS_ prefix returns here. Some keys in this run were already put above, and each
        // repeat uses the same constant as before.
        resourceIds.put("IDS_Delete", R.string.IDS_Delete);
        resourceIds.put("IDS_FreeDrawUndo", R.string.IDS_FreeDrawUndo);
        resourceIds.put("IDS_GridGuidelineDlg", R.string.IDS_GridGuidelineDlg);
        resourceIds.put("IDS_CancelHideCol", R.string.IDS_CancelHideCol);
        resourceIds.put("IDS_ColWidthIncDecDlg", R.string.IDS_ColWidthIncDecDlg);
        resourceIds.put("IDS_SetKumimoji", R.string.IDS_SetKumimoji);
        resourceIds.put("IDS_SaveAsPDFDlg", R.string.IDS_SaveAsPDFDlg);
        resourceIds.put("IDS_VertChartAssistGrid", R.string.IDS_VertChartAssistGrid);
        resourceIds.put("IDS_ZoomWidth", R.string.IDS_ZoomWidth);
        resourceIds.put("IDS_TableOptionHeaderCol", R.string.IDS_TableOptionHeaderCol);
        resourceIds.put("IDS_VertChartGrid", R.string.IDS_VertChartGrid);
        resourceIds.put("IDS_EmptyBrush", R.string.IDS_EmptyBrush);
        resourceIds.put("IDS_FindDlg", R.string.IDS_FindDlg);
        resourceIds.put("IDS_NoneChartLegend", R.string.IDS_NoneChartLegend);
        resourceIds.put("IDS_AlignCenter", R.string.IDS_AlignCenter);
        resourceIds.put("IDS_VertChartAxisTitle", R.string.IDS_VertChartAxisTitle);
        resourceIds.put("IDS_ShapeBevelList", R.string.IDS_ShapeBevelList);
        resourceIds.put("IDS_SendFileDlg", R.string.IDS_SendFileDlg);
        resourceIds.put("IDS_HeaderList", R.string.IDS_HeaderList);
        resourceIds.put("IDS_AlignLeft", R.string.IDS_AlignLeft);
        resourceIds.put("IDS_TextShadow", R.string.IDS_TextShadow);
        resourceIds.put("IDS_InsertSymbolDlg", R.string.IDS_InsertSymbolDlg);
        resourceIds.put("IDS_ToggleGuideline", R.string.IDS_ToggleGuideline);
        resourceIds.put("IDS_AlignHorizSpaceEqual", R.string.IDS_AlignHorizSpaceEqual);
        resourceIds.put("IDS_OriginPicture", R.string.IDS_OriginPicture);
        resourceIds.put("IDS_ShowChartDataLabel", R.string.IDS_ShowChartDataLabel);
        resourceIds.put("IDS_ProtectionSheetDlg", R.string.IDS_ProtectionSheetDlg);
        resourceIds.put("IDS_ToHanjaDlg", R.string.IDS_ToHanjaDlg);
        resourceIds.put("IDS_TogglePageNumber", R.string.IDS_TogglePageNumber);
        resourceIds.put("IDS_UsefulSentenceCreatePeople", R.string.IDS_UsefulSentenceCreatePeople);
        resourceIds.put("IDS_UsefulSentenceLastSaveDate", R.string.IDS_UsefulSentenceLastSaveDate);
        resourceIds.put("IDS_ColumnList", R.string.IDS_ColumnList);
        resourceIds.put("IDS_SpecialPasteDlg", R.string.IDS_SpecialPasteDlg);
        resourceIds.put("IDS_NumberBulletList", R.string.IDS_NumberBulletList);
        resourceIds.put("IDS_PageNumberList", R.string.IDS_PageNumberList);
        resourceIds.put("IDS_NoTableStyle", R.string.IDS_NoTableStyle);
        resourceIds.put("IDS_HideRow", R.string.IDS_HideRow);
        resourceIds.put("IDS_SelectCell", R.string.IDS_SelectCell);
        resourceIds.put("IDS_UsefulSentenceDlg", R.string.IDS_UsefulSentenceDlg);
        resourceIds.put("IDS_UsefulSentenceCentralWord", R.string.IDS_UsefulSentenceCentralWord);
        resourceIds.put("IDS_Underline", R.string.IDS_Underline);
        resourceIds.put("IDS_RowHeightIncDecDlg", R.string.IDS_RowHeightIncDecDlg);
        resourceIds.put("IDS_Rotate90", R.string.IDS_Rotate90);
        resourceIds.put("IDS_LowContrastList", R.string.IDS_LowContrastList);
        resourceIds.put("IDS_InsertFreeDraw", R.string.IDS_InsertFreeDraw);
        resourceIds.put("IDS_ShareText", R.string.IDS_ShareText);
        resourceIds.put("IDS_WordshopDlg", R.string.IDS_WordshopDlg);
        resourceIds.put("IDS_TableBorder", R.string.IDS_TableBorder);
        resourceIds.put("IDS_TableOptionHeaderRow", R.string.IDS_TableOptionHeaderRow);
        resourceIds.put("IDS_ShowAllMemo", R.string.IDS_ShowAllMemo);
        // Already put above with the same constant, and put once more near the end. The entry does
        // not change.
        resourceIds.put("IDS_HyperlinkDlg", R.string.IDS_HyperlinkDlg);
        resourceIds.put("IDS_InsertRow", R.string.IDS_InsertRow);
        resourceIds.put("IDS_InsertHorizTextBox", R.string.IDS_InsertHorizTextBox);
        resourceIds.put("IDS_Subscript", R.string.IDS_Subscript);
        resourceIds.put("IDS_FontParaDlg", R.string.IDS_FontParaDlg);
        resourceIds.put("IDS_DateTimeString", R.string.IDS_DateTimeString);
        resourceIds.put("IDS_NoShapeGlow", R.string.IDS_NoShapeGlow);
        resourceIds.put("IDS_ChartList", R.string.IDS_ChartList);
        resourceIds.put("IDS_NoRecolor", R.string.IDS_NoRecolor);
        resourceIds.put("IDS_SymbolBulletList", R.string.IDS_SymbolBulletList);
        resourceIds.put("IDS_ApplyTableOption", R.string.IDS_ApplyTableOption);
        resourceIds.put("IDS_SaveDlg", R.string.IDS_SaveDlg);
        resourceIds.put("IDS_FillColor", R.string.IDS_FillColor);
        resourceIds.put("IDS_Portrait", R.string.IDS_Portrait);
        resourceIds.put("IDS_RecentOpenDlg", R.string.IDS_RecentOpenDlg);
        resourceIds.put("IDS_SelectAllColCell", R.string.IDS_SelectAllColCell);
        // Already put above with the same constant. The entry does not change.
        resourceIds.put("IDS_ObjectPropertyDlg", R.string.IDS_ObjectPropertyDlg);
        resourceIds.put("IDS_SplitCell", R.string.IDS_SplitCell);
        resourceIds.put("IDS_CropToShapeGroup", R.string.IDS_CropToShapeGroup);
        resourceIds.put("IDS_WordshopStyleList", R.string.IDS_WordshopStyleList);
        resourceIds.put("IDS_TemplateDlg", R.string.IDS_TemplateDlg);
        resourceIds.put("IDS_InsertWordshopList", R.string.IDS_InsertWordshopList);
        // Already put above with the same constant. The entry does not change.
        resourceIds.put("IDS_PictureChange", R.string.IDS_PictureChange);
        resourceIds.put("IDS_InsertRowNext", R.string.IDS_InsertRowNext);
        resourceIds.put("IDS_VertChartAxisTitleDlg", R.string.IDS_VertChartAxisTitleDlg);
        resourceIds.put("IDS_LeftChartLegend", R.string.IDS_LeftChartLegend);
        resourceIds.put("IDS_ArrowStyleList", R.string.IDS_ArrowStyleList);
        resourceIds.put("IDS_OrderFront", R.string.IDS_OrderFront);
        resourceIds.put("IDS_Exit", R.string.IDS_Exit);
        resourceIds.put("IDS_GradationBrushList", R.string.IDS_GradationBrushList);
        resourceIds.put("IDS_HideCol", R.string.IDS_HideCol);
        resourceIds.put("IDS_MoveHeader", R.string.IDS_MoveHeader);
        resourceIds.put("IDS_OrderBack", R.string.IDS_OrderBack);
        resourceIds.put("IDS_Undo", R.string.IDS_Undo);
        resourceIds.put("IDS_ZoomCombo", R.string.IDS_ZoomCombo);
        // Put again a little further down with the same constant.
        resourceIds.put("IDS_FaceNameCombo", R.string.IDS_FaceNameCombo);
        resourceIds.put("IDS_TableOptionLineRow", R.string.IDS_TableOptionLineRow);
        resourceIds.put("IDS_PrintDlg", R.string.IDS_PrintDlg);
        resourceIds.put("IDS_FreeDrawEraser", R.string.IDS_FreeDrawEraser);
        resourceIds.put("IDS_RecolorDefaultList", R.string.IDS_RecolorDefaultList);
        resourceIds.put("IDS_ColWidthAutoFit", R.string.IDS_ColWidthAutoFit);
        resourceIds.put("IDS_InsertChartList", R.string.IDS_InsertChartList);
        resourceIds.put("IDS_PictureBorderStyleNone", R.string.IDS_PictureBorderStyleNone);
        resourceIds.put("IDS_InsertVertTextBox", R.string.IDS_InsertVertTextBox);
        resourceIds.put("IDS_Ungroup", R.string.IDS_Ungroup);
        resourceIds.put("IDS_FlipY", R.string.IDS_FlipY);
        resourceIds.put("IDS_ConfigDlg", R.string.IDS_ConfigDlg);
        resourceIds.put("IDS_OutlineColor", R.string.IDS_OutlineColor);
        resourceIds.put("IDS_FlipX", R.string.IDS_FlipX);
        resourceIds.put("IDS_ChartStyleList", R.string.IDS_ChartStyleList);
        resourceIds.put("IDS_Italic", R.string.IDS_Italic);
        resourceIds.put("IDS_ShapeGlowList", R.string.IDS_ShapeGlowList);
        resourceIds.put("IDS_DocInfoDlg", R.string.IDS_DocInfoDlg);
        resourceIds.put("IDS_RemoveRow", R.string.IDS_RemoveRow);
        resourceIds.put("IDS_SelectAllRowCell", R.string.IDS_SelectAllRowCell);
        resourceIds.put("IDS_New", R.string.IDS_New);
        resourceIds.put("IDS_SetupPageDlg", R.string.IDS_SetupPageDlg);
        resourceIds.put("IDS_LineSpaceList", R.string.IDS_LineSpaceList);
        resourceIds.put("IDS_ShapeReflectionList", R.string.IDS_ShapeReflectionList);
        resourceIds.put("IDS_TopChartTitle", R.string.IDS_TopChartTitle);
        resourceIds.put("IDS_HorizChartAxis", R.string.IDS_HorizChartAxis);
        resourceIds.put("IDS_UsefulSentenceFileNamePath", R.string.IDS_UsefulSentenceFileNamePath);
        resourceIds.put("IDS_NoBrightness", R.string.IDS_NoBrightness);
        resourceIds.put("IDS_SelectAllCell", R.string.IDS_SelectAllCell);
        resourceIds.put("IDS_InsertHeaderFooter", R.string.IDS_InsertHeaderFooter);
        resourceIds.put("IDS_NoShapeReflection", R.string.IDS_NoShapeReflection);
        resourceIds.put("IDS_ChartColorList", R.string.IDS_ChartColorList);
        resourceIds.put("IDS_Zoom100", R.string.IDS_Zoom100);
        resourceIds.put("IDS_ChangeChartRowCol", R.string.IDS_ChangeChartRowCol);
        resourceIds.put("IDS_ParaLeft", R.string.IDS_ParaLeft);
        resourceIds.put("IDS_HorizChartAssistGrid", R.string.IDS_HorizChartAssistGrid);
        resourceIds.put("IDS_Dictionary", R.string.IDS_Dictionary);
        resourceIds.put("IDS_TableOptionLastRow", R.string.IDS_TableOptionLastRow);
        resourceIds.put("IDS_DeleteAll", R.string.IDS_DeleteAll);
        resourceIds.put("IDS_PrevMemo", R.string.IDS_PrevMemo);
        resourceIds.put("IDS_HorizChartGrid", R.string.IDS_HorizChartGrid);
        resourceIds.put("IDS_UsefulSentenceDocTopic", R.string.IDS_UsefulSentenceDocTopic);
        resourceIds.put("IDS_EditMemo", R.string.IDS_EditMemo);
        resourceIds.put("IDS_InsertRowPrev", R.string.IDS_InsertRowPrev);
        resourceIds.put("IDS_AlignMiddle", R.string.IDS_AlignMiddle);
        resourceIds.put("IDS_ToggleRuler", R.string.IDS_ToggleRuler);
        resourceIds.put("IDS_CancelHideRow", R.string.IDS_CancelHideRow);
        resourceIds.put("IDS_AlignRight", R.string.IDS_AlignRight);
        resourceIds.put("IDS_RemoveCol", R.string.IDS_RemoveCol);
        resourceIds.put("IDS_AlignCellHorizSpaceEqual", R.string.IDS_AlignCellHorizSpaceEqual);
        resourceIds.put("IDS_StrikeOut", R.string.IDS_StrikeOut);
        resourceIds.put("IDS_RowHeightAutoFit", R.string.IDS_RowHeightAutoFit);
        resourceIds.put("IDS_ShapeStyleList", R.string.IDS_ShapeStyleList);
        resourceIds.put("IDS_InsertTableDlg", R.string.IDS_InsertTableDlg);
        resourceIds.put("IDS_ShapeShadowList", R.string.IDS_ShapeShadowList);
        resourceIds.put("IDS_OpenDlg", R.string.IDS_OpenDlg);
        resourceIds.put("IDS_MergeCell", R.string.IDS_MergeCell);
        resourceIds.put("IDS_ParaNumberDlg", R.string.IDS_ParaNumberDlg);
        resourceIds.put("IDS_Indent", R.string.IDS_Indent);
        // Already put above with the same constant. The entry does not change.
        resourceIds.put("IDS_HeaderFooterDlg", R.string.IDS_HeaderFooterDlg);
        resourceIds.put("IDS_UsefulSentenceCreateDate", R.string.IDS_UsefulSentenceCreateDate);
        resourceIds.put("IDS_NoShapeBevel", R.string.IDS_NoShapeBevel);
        resourceIds.put("IDS_Superscript", R.string.IDS_Superscript);
        resourceIds.put("IDS_ParaCenter", R.string.IDS_ParaCenter);
        resourceIds.put("IDS_StartSegmentEdit", R.string.IDS_StartSegmentEdit);
        resourceIds.put("IDS_RecolorDuotoneList", R.string.IDS_RecolorDuotoneList);
        resourceIds.put("IDS_TextColor", R.string.IDS_TextColor);
        resourceIds.put("IDS_DateTimeFormatDlg", R.string.IDS_DateTimeFormatDlg);
        resourceIds.put("IDS_InsertWordshopDlg", R.string.IDS_InsertWordshopDlg);
        resourceIds.put("IDS_NoContrast", R.string.IDS_NoContrast);
        resourceIds.put("IDS_Cut", R.string.IDS_Cut);
        resourceIds.put("IDS_Landscape", R.string.IDS_Landscape);
        resourceIds.put("IDS_BrightnessList", R.string.IDS_BrightnessList);
        resourceIds.put("IDS_TableOptionLastCol", R.string.IDS_TableOptionLastCol);
        resourceIds.put("IDS_FontSizeInc", R.string.IDS_FontSizeInc);
        resourceIds.put("IDS_ShapeSoftEdgeList", R.string.IDS_ShapeSoftEdgeList);
        resourceIds.put("IDS_Redo", R.string.IDS_Redo);
        resourceIds.put("IDS_ParaBoth", R.string.IDS_ParaBoth);
        resourceIds.put("IDS_PatternBrushList", R.string.IDS_PatternBrushList);
        resourceIds.put("IDS_Group", R.string.IDS_Group);
        resourceIds.put("IDS_ZoomInc", R.string.IDS_ZoomInc);
        resourceIds.put("IDS_NextMemo", R.string.IDS_NextMemo);
        resourceIds.put("IDS_ToggleBalloonTip", R.string.IDS_ToggleBalloonTip);
        resourceIds.put("IDS_DeleteMemo", R.string.IDS_DeleteMemo);
        resourceIds.put("IDS_FontSizeDec", R.string.IDS_FontSizeDec);
        resourceIds.put("IDS_FreeDrawPen", R.string.IDS_FreeDrawPen);
        resourceIds.put("IDS_DeleteValue", R.string.IDS_DeleteValue);
        resourceIds.put("IDS_NoneChartDataLabel", R.string.IDS_NoneChartDataLabel);
        resourceIds.put("IDS_AlignTop", R.string.IDS_AlignTop);
        resourceIds.put("IDS_AboutDlg", R.string.IDS_AboutDlg);
        resourceIds.put("IDS_SpellingDlg", R.string.IDS_SpellingDlg);
        resourceIds.put("IDS_NumberBullet", R.string.IDS_NumberBullet);
        resourceIds.put("IDS_ProtectionDocDlg", R.string.IDS_ProtectionDocDlg);
        resourceIds.put("IDS_RemoveDlg", R.string.IDS_RemoveDlg);
        resourceIds.put("IDS_ChartTitleDlg", R.string.IDS_ChartTitleDlg);
        resourceIds.put("IDS_UsefulSentenceDocTitle", R.string.IDS_UsefulSentenceDocTitle);
        resourceIds.put("IDS_CloseDocument", R.string.IDS_CloseDocument);
        resourceIds.put("IDS_AddUsefulSentenceDlg", R.string.IDS_AddUsefulSentenceDlg);
        resourceIds.put("IDS_DocPasswordDlg", R.string.IDS_DocPasswordDlg);
        resourceIds.put("IDS_Crop", R.string.IDS_Crop);
        resourceIds.put("IDS_IntersectSelection", R.string.IDS_IntersectSelection);
        resourceIds.put("IDS_TableOptionLineCol", R.string.IDS_TableOptionLineCol);
        resourceIds.put("IDS_ShowMemoContent", R.string.IDS_ShowMemoContent);
        resourceIds.put("IDS_OrderFirst", R.string.IDS_OrderFirst);
        resourceIds.put("IDS_InsertShapeList", R.string.IDS_InsertShapeList);
        resourceIds.put("IDS_ParaDivision", R.string.IDS_ParaDivision);
        resourceIds.put("IDS_FreeDrawPrev", R.string.IDS_FreeDrawPrev);
        resourceIds.put("IDS_ShowMemoGuideline", R.string.IDS_ShowMemoGuideline);
        resourceIds.put("IDS_FontSizeCombo", R.string.IDS_FontSizeCombo);
        resourceIds.put("IDS_Bold", R.string.IDS_Bold);
        resourceIds.put("IDS_RightChartLegend", R.string.IDS_RightChartLegend);
        resourceIds.put("IDS_WordshopShapeList", R.string.IDS_WordshopShapeList);
        resourceIds.put("IDS_TableBorderList", R.string.IDS_TableBorderList);
        resourceIds.put("IDS_MoveFooter", R.string.IDS_MoveFooter);
        // Already put above with the same constant. The entry does not change.
        resourceIds.put("IDS_ChartDataDlg", R.string.IDS_ChartDataDlg);
        resourceIds.put("IDS_InsertColNext", R.string.IDS_InsertColNext);
        resourceIds.put("IDS_ChangeShapeList", R.string.IDS_ChangeShapeList);
        resourceIds.put("IDS_HorizChartAxisTitle", R.string.IDS_HorizChartAxisTitle);
        resourceIds.put("IDS_BulletDlg", R.string.IDS_BulletDlg);
        resourceIds.put("IDS_DashStyleList", R.string.IDS_DashStyleList);
        resourceIds.put("IDS_Paste", R.string.IDS_Paste);
        resourceIds.put("IDS_OrderLast", R.string.IDS_OrderLast);
        resourceIds.put("IDS_RowHeightDlg", R.string.IDS_RowHeightDlg);
        resourceIds.put("IDS_PictureCompressDlg", R.string.IDS_PictureCompressDlg);
        resourceIds.put("IDS_ColWidthStandardDlg", R.string.IDS_ColWidthStandardDlg);
        resourceIds.put("IDS_FreeDrawRedo", R.string.IDS_FreeDrawRedo);
        resourceIds.put("IDS_HelpDlg", R.string.IDS_HelpDlg);
        resourceIds.put("IDS_ColWidthDlg", R.string.IDS_ColWidthDlg);
        resourceIds.put("IDS_NoneChartTitle", R.string.IDS_NoneChartTitle);
        resourceIds.put("IDS_TableStyleList", R.string.IDS_TableStyleList);
        resourceIds.put("IDS_ParaDistribution", R.string.IDS_ParaDistribution);
        resourceIds.put("IDS_FreeDrawMove", R.string.IDS_FreeDrawMove);
        resourceIds.put("IDS_RemoveHyperlink", R.string.IDS_RemoveHyperlink);
        resourceIds.put("IDS_InsertColPrev", R.string.IDS_InsertColPrev);
        resourceIds.put("IDS_HorizChartAxisTitleDlg", R.string.IDS_HorizChartAxisTitleDlg);
        resourceIds.put("IDS_FindReplaceDlg", R.string.IDS_FindReplaceDlg);
        resourceIds.put("IDS_ToggleGrid", R.string.IDS_ToggleGrid);
        resourceIds.put("IDS_FreeDrawClose", R.string.IDS_FreeDrawClose);
        resourceIds.put("IDS_DeleteAllMemo", R.string.IDS_DeleteAllMemo);
        resourceIds.put("IDS_HomeDlg", R.string.IDS_HomeDlg);
        resourceIds.put("IDS_NoShapeShadow", R.string.IDS_NoShapeShadow);
        resourceIds.put("IDS_FreeDrawDetectShapes", R.string.IDS_FreeDrawDetectShapes);
        resourceIds.put("IDS_CopyProperty", R.string.IDS_CopyProperty);
        resourceIds.put("IDS_ZoomDlg", R.string.IDS_ZoomDlg);
        resourceIds.put("IDS_DrawTable", R.string.IDS_DrawTable);
        resourceIds.put("IDS_BottomChartLegend", R.string.IDS_BottomChartLegend);
        resourceIds.put("IDS_FontDlg", R.string.IDS_FontDlg);
        resourceIds.put("IDS_ChartLayoutList", R.string.IDS_ChartLayoutList);
        resourceIds.put("IDS_ParaDlg", R.string.IDS_ParaDlg);
        resourceIds.put("IDS_HighContrastList", R.string.IDS_HighContrastList);
        resourceIds.put("IDS_RegisterDlg", R.string.IDS_RegisterDlg);
        resourceIds.put("IDS_InsertCol", R.string.IDS_InsertCol);
        resourceIds.put("IDS_AlignCellVertSpaceEqual", R.string.IDS_AlignCellVertSpaceEqual);
        // Already put above with the same constant. The entry does not change.
        resourceIds.put("IDS_PictureCamera", R.string.IDS_PictureCamera);
        resourceIds.put("IDS_Outdent", R.string.IDS_Outdent);
        resourceIds.put("IDS_SaveAsDlg", R.string.IDS_SaveAsDlg);
        resourceIds.put("IDS_DateTimeDlg", R.string.IDS_DateTimeDlg);
        resourceIds.put("IDS_FooterList", R.string.IDS_FooterList);
        resourceIds.put("IDS_PasteProperty", R.string.IDS_PasteProperty);
        resourceIds.put("IDS_ParaRight", R.string.IDS_ParaRight);
        resourceIds.put("IDS_SelectTable", R.string.IDS_SelectTable);
        resourceIds.put("IDS_CenterChartTitle", R.string.IDS_CenterChartTitle);
        resourceIds.put("IDS_InsertPictureMadangDlg", R.string.IDS_InsertPictureMadangDlg);
        resourceIds.put("IDS_ZoomDec", R.string.IDS_ZoomDec);
        resourceIds.put("IDS_DeleteFormat", R.string.IDS_DeleteFormat);
        resourceIds.put("IDS_VertChartAxis", R.string.IDS_VertChartAxis);
        resourceIds.put("IDS_ToggleShapeGuideline", R.string.IDS_ToggleShapeGuideline);
        resourceIds.put("IDS_Copy", R.string.IDS_Copy);
        resourceIds.put("IDS_ZoomFit", R.string.IDS_ZoomFit);
        resourceIds.put("IDS_NoShapeSoftEdge", R.string.IDS_NoShapeSoftEdge);
        resourceIds.put("IDS_UsefulSentenceLastSavePeople", R.string.IDS_UsefulSentenceLastSavePeople);
        resourceIds.put("IDS_InsertPictureDlg", R.string.IDS_InsertPictureDlg);
        resourceIds.put("IDS_EraseTable", R.string.IDS_EraseTable);
        resourceIds.put("IDS_PictureBorderStyleList", R.string.IDS_PictureBorderStyleList);
        resourceIds.put("IDS_MarginList", R.string.IDS_MarginList);
        resourceIds.put("IDS_Rotate270", R.string.IDS_Rotate270);
        resourceIds.put("IDS_PenWidthStyleList", R.string.IDS_PenWidthStyleList);
        resourceIds.put("IDS_SelectAll", R.string.IDS_SelectAll);
        resourceIds.put("IDS_CloseHeaderFooter", R.string.IDS_CloseHeaderFooter);
        resourceIds.put("IDS_InsertMemo", R.string.IDS_InsertMemo);
        // This key was already put earlier in this same run. The same constant is written again.
        resourceIds.put("IDS_FaceNameCombo", R.string.IDS_FaceNameCombo);
        resourceIds.put("IDS_FreeDrawDeleteAll", R.string.IDS_FreeDrawDeleteAll);
        resourceIds.put("IDS_UsefulSentenceDocDesc", R.string.IDS_UsefulSentenceDocDesc);
        resourceIds.put("IDS_EmptyPen", R.string.IDS_EmptyPen);
        resourceIds.put("IDS_TopChartLegend", R.string.IDS_TopChartLegend);
        resourceIds.put("IDS_AlignBottom", R.string.IDS_AlignBottom);
        resourceIds.put("IDS_UsefulSentenceLastPrintDate", R.string.IDS_UsefulSentenceLastPrintDate);
        resourceIds.put("IDS_Preview", R.string.IDS_Preview);
        resourceIds.put("IDS_FreeDrawNext", R.string.IDS_FreeDrawNext);
        resourceIds.put("IDS_SymbolBullet", R.string.IDS_SymbolBullet);
        resourceIds.put("IDS_UsefulSentenceFileName", R.string.IDS_UsefulSentenceFileName);
        resourceIds.put("IDS_DblStrikeOut", R.string.IDS_DblStrikeOut);
        resourceIds.put("IDS_AlignVertSpaceEqual", R.string.IDS_AlignVertSpaceEqual);
        // The whole key, triple underscores included, must match. HashMap lookup does no prefix or
        // partial matching, so a shorter form such as the part after the last group marker finds
        // nothing.
        resourceIds.put("Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_AUTO_SPACE_EASIAN_NUM",
                R.string.Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_AUTO_SPACE_EASIAN_NUM);
        // From here to the end, every key except one repeats an earlier key with the same
        // constant. The exception is the FONT_LINE_HEIGHT entry. The map's contents after this
        // method therefore do not depend on these repeats. To take a name out of the map, every
        // occurrence must go, including any repeat in this run. Otherwise the entry is still
        // created here.
        resourceIds.put("IDS_CellFillColor", R.string.IDS_CellFillColor);
        resourceIds.put("IDS_ShadowList", R.string.IDS_ShadowList);
        resourceIds.put("IDS_SelectShapeObject", R.string.IDS_SelectShapeObject);
        resourceIds.put("IDS_TextToSpeech", R.string.IDS_TextToSpeech);
        resourceIds.put("IDS_CaptionPosLeftCenter", R.string.IDS_CaptionPosLeftCenter);
        resourceIds.put("IDS_LockShapeObject", R.string.IDS_LockShapeObject);
        resourceIds.put("IDS_NumberBulletLevelUp", R.string.IDS_NumberBulletLevelUp);
        resourceIds.put("IDS_ParaFit", R.string.IDS_ParaFit);
        resourceIds.put("IDS_CaptionPosRightBottom", R.string.IDS_CaptionPosRightBottom);
        resourceIds.put("IDS_ChangeTrackingOptionDlg", R.string.IDS_ChangeTrackingOptionDlg);
        resourceIds.put("IDS_ShapeAlignWidth", R.string.IDS_ShapeAlignWidth);
        resourceIds.put("IDS_ViewOptionGuideline", R.string.IDS_ViewOptionGuideline);
        resourceIds.put("IDS_ViewOptionPaper", R.string.IDS_ViewOptionPaper);
        resourceIds.put("IDS_FileDistributeDlg", R.string.IDS_FileDistributeDlg);
        resourceIds.put("IDS_PrivateInfoChangePasswordDlg", R.string.IDS_PrivateInfoChangePasswordDlg);
        resourceIds.put("IDS_FirstColumn", R.string.IDS_FirstColumn);
        resourceIds.put("IDS_PageLandscape", R.string.IDS_PageLandscape);
        resourceIds.put("IDS_PageNumShapeRomanCapital", R.string.IDS_PageNumShapeRomanCapital);
        resourceIds.put("IDS_InsertStringDateTime", R.string.IDS_InsertStringDateTime);
        resourceIds.put("IDS_ChartRow", R.string.IDS_ChartRow);
        resourceIds.put("IDS_EditEquation", R.string.IDS_EditEquation);
        resourceIds.put("IDS_PageNumShapeDigit", R.string.IDS_PageNumShapeDigit);
        resourceIds.put("IDS_InsertSymbolDlg", R.string.IDS_InsertSymbolDlg);
        resourceIds.put("IDS_InsertRevisionHyperlinkDlg", R.string.IDS_InsertRevisionHyperlinkDlg);
        resourceIds.put("IDS_TypeEven", R.string.IDS_TypeEven);
        resourceIds.put("IDS_FilePasswordDlg", R.string.IDS_FilePasswordDlg);
        resourceIds.put("IDS_InLineWithText", R.string.IDS_InLineWithText);
        resourceIds.put("IDS_MultiSelect", R.string.IDS_MultiSelect);
        resourceIds.put("IDS_DeleteThousandsSeparator", R.string.IDS_DeleteThousandsSeparator);
        resourceIds.put("IDS_VertAverage", R.string.IDS_VertAverage);
        resourceIds.put("IDS_PageGutterLeftOnly", R.string.IDS_PageGutterLeftOnly);
        resourceIds.put("IDS_ShowShapeGuideline", R.string.IDS_ShowShapeGuideline);
        resourceIds.put("IDS_AutoFillContentDlg", R.string.IDS_AutoFillContentDlg);
        resourceIds.put("IDS_NumberBulletList", R.string.IDS_NumberBulletList);
        resourceIds.put("IDS_RejectAllChangesInDoc", R.string.IDS_RejectAllChangesInDoc);
        resourceIds.put("IDS_RemoveDatalink", R.string.IDS_RemoveDatalink);
        resourceIds.put("IDS_InsertEquation", R.string.IDS_InsertEquation);
        resourceIds.put("IDS_CellBorderStyleList", R.string.IDS_CellBorderStyleList);
        resourceIds.put("IDS_InsertTextArtDlg", R.string.IDS_InsertTextArtDlg);
        // The only key in this closing run that was not put earlier. Dropping this call removes
        // the entry from the map.
        resourceIds.put("Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_FONT_LINE_HEIGHT",
                R.string.Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_EXTEND_IDC_CHECK_FONT_LINE_HEIGHT);
        resourceIds.put("IDS_BehindText", R.string.IDS_BehindText);
        resourceIds.put("IDS_ChangeCase", R.string.IDS_ChangeCase);
        resourceIds.put("IDS_SpellCheckerDlg", R.string.IDS_SpellCheckerDlg);
        resourceIds.put("IDS_SetLineNumbersDlg", R.string.IDS_SetLineNumbersDlg);
        resourceIds.put("IDS_ViewOptionParaMark", R.string.IDS_ViewOptionParaMark);
        resourceIds.put("IDS_InsertPageBreak", R.string.IDS_InsertPageBreak);
        resourceIds.put("IDS_InsertColumnBreak", R.string.IDS_InsertColumnBreak);
        resourceIds.put("IDS_ParaJustify", R.string.IDS_ParaJustify);
        resourceIds.put("IDS_PictureBlackAndWhite", R.string.IDS_PictureBlackAndWhite);
        resourceIds.put("IDS_HeaderFooterPageNo", R.string.IDS_HeaderFooterPageNo);
        resourceIds.put("IDS_InsertEquationToText", R.string.IDS_InsertEquationToText);
        resourceIds.put("IDS_InsertTextArtList", R.string.IDS_InsertTextArtList);
        resourceIds.put("IDS_InsertDutmalDlg", R.string.IDS_InsertDutmalDlg);
        resourceIds.put("IDS_FontParagraph", R.string.IDS_FontParagraph);
        // This is the third put of this key, each time with the same constant. The entry keeps its
        // value.
        resourceIds.put("IDS_HyperlinkDlg", R.string.IDS_HyperlinkDlg);
        resourceIds.put("IDS_PictureGrayscale", R.string.IDS_PictureGrayscale);
        resourceIds.put("IDS_CaptionPosBottom", R.string.IDS_CaptionPosBottom);
        resourceIds.put("IDS_SortDlg", R.string.IDS_SortDlg);
        resourceIds.put("IDS_CopyShapeFormat", R.string.IDS_CopyShapeFormat);
        resourceIds.put("IDS_PreviewNext", R.string.IDS_PreviewNext);
        resourceIds.put("IDS_ZoomFitWidth", R.string.IDS_ZoomFitWidth);
        resourceIds.put("IDS_LangListCombo", R.string.IDS_LangListCombo);
        resourceIds.put("IDS_PageSetupDlg", R.string.IDS_PageSetupDlg);
        resourceIds.put("IDS_PageNumShapeHangulSyllable", R.string.IDS_PageNumShapeHangulSyllable);
        resourceIds.put("IDS_SymbolBulletList", R.string.IDS_SymbolBulletList);
        resourceIds.put("IDS_PageNumShapeIdeograph", R.string.IDS_PageNumShapeIdeograph);
        resourceIds.put("IDS_InsertTextBox", R.string.IDS_InsertTextBox);
        resourceIds.put("IDS_PageNumShapeLatinCapital", R.string.IDS_PageNumShapeLatinCapital);
        resourceIds.put("IDS_AttachTextBox", R.string.IDS_AttachTextBox);
    }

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

    /**
     * The constructor does nothing, so a new object starts with an empty commands list and empty
     * maps. The table is filled only when registerCommands runs, and that method is private.
     */
    private CommandRegistry() {
    }

    // Fills one command set with every known command entry and stores it in the command list.
    private void registerCommands() {
        // This one Commands object receives every entry, so the list grows by one element per run
        // of this method, not by one per command.
        Commands command = new Commands();
        // Every call uses the same argument order: command name, an R.string id or -1, a control
        // kind string or null, an lg_ drawable or -1, an sm_ drawable or -1, the actor name, the
        // updater name, the group actor name, then two flags. The values are positional and the
        // ids are all plain ints, so swapping a string id with a drawable id still compiles. The
        // actor and updater names are string literals the compiler never checks, so a misspelling
        // survives the build. For most entries they are the command name plus "Actor" and
        // "Updater"; for example "Delete" gives "DeleteActor" and "DeleteUpdater".
        CommandRegistry.addCommand(command, "Delete", R.string.IDS_Delete, null, -1, R.drawable.sm_delete, "DeleteActor", "DeleteUpdater", "EditActor", false, false);
        // Unlike Undo, this passes false in the last flag. It also takes sm_mb_undo rather than
        // the sm_undo drawable that Undo uses, so the two icons can be changed independently.
        CommandRegistry.addCommand(command, "FreeDrawUndo", R.string.IDS_FreeDrawUndo, null, R.drawable.lg_freedrawundo, R.drawable.sm_mb_undo, "FreeDrawUndoActor", "FreeDrawUndoUpdater", "FreeDrawActor", false, false);
        CommandRegistry.addCommand(command, "GridGuidelineDlg", R.string.IDS_GridGuidelineDlg, null, -1, -1, "GridGuidelineDlgActor", "GridGuidelineDlgUpdater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "CancelHideCol", R.string.IDS_CancelHideCol, null, -1, -1, "CancelHideColActor", "CancelHideColUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "ColWidthIncDecDlg", R.string.IDS_ColWidthIncDecDlg, null, -1, -1, "ColWidthIncDecDlgActor", "ColWidthIncDecDlgUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "SetKumimoji", R.string.IDS_SetKumimoji, null, -1, -1, "SetKumimojiActor", "SetKumimojiUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "SaveAsPDFDlg", R.string.IDS_SaveAsPDFDlg, null, -1, R.drawable.sm_saveaspdfdlg, "SaveAsPDFDlgActor", "SaveAsPDFDlgUpdater", "FileActor", false, false);
        CommandRegistry.addCommand(command, "VertChartAssistGrid", R.string.IDS_VertChartAssistGrid, null, -1, -1, "VertChartAssistGridActor", "VertChartAssistGridUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "ZoomWidth", R.string.IDS_ZoomWidth, null, R.drawable.lg_zoomwidth, R.drawable.sm_zoomwidth, "ZoomWidthActor", "ZoomWidthUpdater", "ViewActor", false, false);
        // Entries under ShapeWSActor pass -1 for the label and usually for both icons.
        // PictureChange and PictureCamera are the ShapeWSActor entries that carry a label.
        CommandRegistry.addCommand(command, "WsTextOutlineGradationSliderDelete", -1, null, -1, -1, "WsTextOutlineGradationSliderDeleteActor", "WsTextOutlineGradationSliderDeleteUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "AxisAutoAdornment", -1, null, -1, -1, "AxisAutoAdornmentActor", "AxisAutoAdornmentUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "TableOptionHeaderCol", R.string.IDS_TableOptionHeaderCol, null, -1, -1, "TableOptionHeaderColActor", "TableOptionHeaderColUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "VertChartGrid", R.string.IDS_VertChartGrid, null, -1, -1, "VertChartGridActor", "VertChartGridUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "WsOutlinePenWidth", -1, null, -1, -1, "WsOutlinePenWidthActor", "WsOutlinePenWidthUpdater", "ShapeWSActor", false, false);
        // sm_emptybrush is also the small icon for NoShapeGlow, NoRecolor, PictureBorderStyleNone,
        // NoBrightness, NoShapeReflection, NoShapeBevel, NoContrast, NoShapeShadow,
        // NoShape3DRotation and NoShapeSoftEdge. Replacing that drawable changes the icon of all
        // eleven entries. EmptyPen passes -1 there instead.
        CommandRegistry.addCommand(command, "EmptyBrush", R.string.IDS_EmptyBrush, null, -1, R.drawable.sm_emptybrush, "EmptyBrushActor", "EmptyBrushUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "WsOutlineGradientLinearDirection", -1, null, -1, -1, "WsOutlineGradientLinearDirectionActor", "WsOutlineGradientLinearDirectionUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "FindDlg", R.string.IDS_FindDlg, null, R.drawable.lg_finddlg, R.drawable.sm_finddlg, "FindDlgActor", "FindDlgUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "NoneChartLegend", R.string.IDS_NoneChartLegend, null, -1, -1, "NoneChartLegendActor", "NoneChartLegendUpdater", "ChartActor", false, false);
        // This takes sm_alignstylebottom rather than an sm_wsalignment drawable. WsAlignmentTop
        // and WsAlignmentMid follow the same alignstyle pattern, while the other WsAlignment*
        // entries use sm_wsalignment* drawables.
        CommandRegistry.addCommand(command, "WsAlignmentBottom", -1, null, -1, R.drawable.sm_alignstylebottom, "WsAlignmentBottomActor", "WsAlignmentBottomUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextOutlineGradationSliderAdd", -1, null, -1, -1, "WsTextOutlineGradationSliderAddActor", "WsTextOutlineGradationSliderAddUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextOutlineGradientRadialDirection", -1, null, -1, -1, "WsTextOutlineGradientRadialDirectionActor", "WsTextOutlineGradientRadialDirectionUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "FitTextTypeOverflow", -1, null, -1, -1, "FitTextTypeOverflowActor", "FitTextTypeOverflowUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "AlignCenter", R.string.IDS_AlignCenter, null, -1, R.drawable.sm_aligncenter, "AlignCenterActor", "AlignCenterUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "VertChartAxisTitle", R.string.IDS_VertChartAxisTitle, null, -1, R.drawable.sm_vertchartaxistitle, "VertChartAxisTitleActor", "VertChartAxisTitleUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "TableLineGroup", -1, null, -1, -1, "TableLineGroupActor", "TableLineGroupUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "WsTextFillColorList", -1, null, -1, -1, "WsTextFillColorListActor", "WsTextFillColorListUpdater", "ShapeWSActor", false, false);
        // This is the first entry here with a non-null control kind. Across this table the third
        // argument is null or one of List, Combo, EditCombo, FontListCombo, FontEditCombo, Button,
        // Spin or ColorButton. The name suffix does not decide it: ZoomCombo, ShapeColorList and
        // FontSizeSpin all pass null.
        CommandRegistry.addCommand(command, "RecolorDuotoneOwnerDrawList", -1, "List", -1, -1, "RecolorDuotoneOwnerDrawListActor", "RecolorDuotoneOwnerDrawListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ShapeBevelList", R.string.IDS_ShapeBevelList, null, -1, R.drawable.sm_shapebevellist, "ShapeBevelListActor", "ShapeBevelListUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "ChangeShapeGroup", -1, null, -1, -1, "ChangeShapeGroupActor", "ChangeShapeGroupUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "AxisDisplayUnit", -1, null, -1, -1, "AxisDisplayUnitActor", "AxisDisplayUnitUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsInsertShapeListButton", -1, null, -1, -1, "WsInsertShapeListButtonActor", "WsInsertShapeListButtonUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextStyleListButton", -1, null, -1, -1, "WsTextStyleListButtonActor", "WsTextStyleListButtonUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextEffectNeonList", -1, null, -1, -1, "WsTextEffectNeonListActor", "WsTextEffectNeonListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "SendFileDlg", R.string.IDS_SendFileDlg, null, R.drawable.lg_sendfiledlg, R.drawable.sm_sendfiledlg, "SendFileDlgActor", "SendFileDlgUpdater", "FileActor", false, false);
        CommandRegistry.addCommand(command, "HeaderList", R.string.IDS_HeaderList, null, R.drawable.lg_headerlist, R.drawable.sm_headerlist, "HeaderListActor", "HeaderListUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "ImageTileMode", -1, null, -1, -1, "ImageTileModeActor", "ImageTileModeUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "AlignLeft", R.string.IDS_AlignLeft, null, -1, R.drawable.sm_alignleft, "AlignLeftActor", "AlignLeftUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "TextShadow", R.string.IDS_TextShadow, null, -1, R.drawable.sm_textshadow, "TextShadowActor", "TextShadowUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "InsertSymbolDlg", R.string.IDS_InsertSymbolDlg, null, R.drawable.lg_insertsymboldlg, R.drawable.sm_insertsymboldlg, "InsertSymbolDlgActor", "InsertSymbolDlgUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "ToggleGuideline", R.string.IDS_ToggleGuideline, null, -1, -1, "ToggleGuidelineActor", "ToggleGuidelineUpdater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "PictureGlowList", -1, "List", -1, -1, "PictureGlowListActor", "PictureGlowListUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "AlignHorizSpaceEqual", R.string.IDS_AlignHorizSpaceEqual, null, -1, R.drawable.sm_alignhorizspaceequal, "AlignHorizSpaceEqualActor", "AlignHorizSpaceEqualUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "OriginPicture", R.string.IDS_OriginPicture, null, R.drawable.lg_originpicture, R.drawable.sm_originpicture, "OriginPictureActor", "OriginPictureUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "WsTextEffectNeonColorList", -1, null, -1, -1, "WsTextEffectNeonColorListActor", "WsTextEffectNeonColorListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ShowChartDataLabel", R.string.IDS_ShowChartDataLabel, null, -1, -1, "ShowChartDataLabelActor", "ShowChartDataLabelUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "MarginBottomSpin", -1, null, -1, -1, "MarginBottomSpinActor", "MarginBottomSpinUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ProtectionSheetDlg", R.string.IDS_ProtectionSheetDlg, null, -1, -1, "ProtectionSheetDlgActor", "ProtectionSheetDlgUpdater", "ToolActor", false, false);
        CommandRegistry.addCommand(command, "ToHanjaDlg", R.string.IDS_ToHanjaDlg, null, R.drawable.lg_tohanjadlg, R.drawable.sm_tohanjadlg, "ToHanjaDlgActor", "ToHanjaDlgUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "TogglePageNumber", R.string.IDS_TogglePageNumber, null, R.drawable.lg_togglepagenumber, R.drawable.sm_togglepagenumber, "TogglePageNumberActor", "TogglePageNumberUpdater", "InsertActor", false, false);
        // This is under ToolActor, while DeleteMemo is under EditActor.
        CommandRegistry.addCommand(command, "DeleteMemoGroup", -1, null, -1, -1, "DeleteMemoGroupActor", "DeleteMemoGroupUpdater", "ToolActor", false, false);
        CommandRegistry.addCommand(command, "WsOutlinePenCap", -1, null, -1, -1, "WsOutlinePenCapActor", "WsOutlinePenCapUpdater", "ShapeWSActor", false, false);
        // The actor here is the shared UsefulSentenceActor, not the name plus "Actor". Eleven
        // UsefulSentence* field entries use that actor and differ only in name, label and updater.
        // Renaming that actor means editing all eleven lines. UsefulSentenceDlg and
        // AddUsefulSentenceDlg keep actors of their own.
        CommandRegistry.addCommand(command, "UsefulSentenceCreatePeople", R.string.IDS_UsefulSentenceCreatePeople, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceCreatePeopleUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "WsTextHatchForegroundAlpha", -1, null, -1, -1, "WsTextHatchForegroundAlphaActor", "WsTextHatchForegroundAlphaUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "UsefulSentenceLastSaveDate", R.string.IDS_UsefulSentenceLastSaveDate, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceLastSaveDateUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "WsHatchBackgroundColorList", -1, null, -1, -1, "WsHatchBackgroundColorListActor", "WsHatchBackgroundColorListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "SeriesShapeType", -1, null, -1, -1, "SeriesShapeTypeActor", "SeriesShapeTypeUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextOutlineColorList", -1, null, -1, -1, "WsTextOutlineColorListActor", "WsTextOutlineColorListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "NeonColorList", -1, null, -1, -1, "NeonColorListActor", "NeonColorListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WordshopEditView", -1, null, -1, -1, "WordshopEditViewActor", "WordshopEditViewUpdater", "WordshopActor", false, false);
        CommandRegistry.addCommand(command, "VerticalDirection", -1, null, -1, -1, "VerticalDirectionActor", "VerticalDirectionUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "MarginRightSpin", -1, null, -1, -1, "MarginRightSpinActor", "MarginRightSpinUpdater", "ShapeWSActor", false, false);
        // The InsertShape* entries are grouped under ViewActor. InsertChart*, InsertTable* and
        // InsertWordshop* are grouped under InsertActor, so a search by group actor finds them in
        // different places.
        CommandRegistry.addCommand(command, "InsertExecuteShapeList", -1, null, -1, -1, "InsertExecuteShapeListActor", "InsertExecuteShapeListUpdater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "DataLabelPosition", -1, null, -1, -1, "DataLabelPositionActor", "DataLabelPositionUpdater", "ShapeWSActor", false, false);
        // This passes an lg_ drawable with -1 in the sm_ slot. Most single-icon entries do the
        // reverse. FreeDrawMove does the same as this one.
        CommandRegistry.addCommand(command, "ColumnList", R.string.IDS_ColumnList, null, R.drawable.lg_columnlist, -1, "ColumnListActor", "ColumnListUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "SpecialPasteDlg", R.string.IDS_SpecialPasteDlg, null, R.drawable.lg_specialpastedlg, R.drawable.sm_specialpastedlg, "SpecialPasteDlgActor", "SpecialPasteDlgUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "NumberBulletList", R.string.IDS_NumberBulletList, null, -1, -1, "NumberBulletListActor", "NumberBulletListUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "PageNumberList", R.string.IDS_PageNumberList, null, -1, -1, "PageNumberListActor", "PageNumberListUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "CropToShapeList", -1, null, -1, -1, "CropToShapeListActor", "CropToShapeListUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "NoTableStyle", R.string.IDS_NoTableStyle, null, R.drawable.lg_notablestyle, R.drawable.sm_notablestyle, "NoTableStyleActor", "NoTableStyleUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "LegendPosition", -1, null, -1, -1, "LegendPositionActor", "LegendPositionUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "HideRow", R.string.IDS_HideRow, null, R.drawable.lg_hiderow, R.drawable.sm_hiderow, "HideRowActor", "HideRowUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "SelectCell", R.string.IDS_SelectCell, null, R.drawable.lg_selectcell, R.drawable.sm_selectcell, "SelectCellActor", "SelectCellUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "RemoveRowColGroup", -1, null, -1, -1, "RemoveRowColGroupActor", "RemoveRowColGroupUpdater", "TableActor", false, false);
        // This keeps its own actor name, unlike the UsefulSentence* field entries that share
        // UsefulSentenceActor.
        CommandRegistry.addCommand(command, "UsefulSentenceDlg", R.string.IDS_UsefulSentenceDlg, null, -1, -1, "UsefulSentenceDlgActor", "UsefulSentenceDlgUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "WsTextHatchForegroundColorList", -1, null, -1, -1, "WsTextHatchForegroundColorListActor", "WsTextHatchForegroundColorListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsEffectReflectionCombo", -1, null, -1, -1, "WsEffectReflectionComboActor", "WsEffectReflectionComboUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsEffectRotationCombo", -1, null, -1, -1, "WsEffectRotationComboActor", "WsEffectRotationComboUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "PictureBulletList", -1, null, -1, -1, "PictureBulletListActor", "PictureBulletListUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "WsDepthSize", -1, null, -1, -1, "WsDepthSizeActor", "WsDepthSizeUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "UsefulSentenceCentralWord", R.string.IDS_UsefulSentenceCentralWord, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceCentralWordUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "WsTextLineOption", -1, null, -1, -1, "WsTextLineOptionActor", "WsTextLineOptionUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "Underline", R.string.IDS_Underline, null, -1, R.drawable.sm_underline, "UnderlineActor", "UnderlineUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "RowHeightIncDecDlg", R.string.IDS_RowHeightIncDecDlg, null, -1, -1, "RowHeightIncDecDlgActor", "RowHeightIncDecDlgUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "Shape3DRotationList", -1, "List", -1, -1, "Shape3DRotationListActor", "Shape3DRotationListUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "WordshopFontSizeCombo", -1, "Combo", -1, -1, "WordshopFontSizeComboActor", "WordshopFontSizeComboUpdater", "WordshopActor", false, false);
        CommandRegistry.addCommand(command, "Rotate90", R.string.IDS_Rotate90, null, R.drawable.lg_rotate90, R.drawable.sm_rotate90, "Rotate90Actor", "Rotate90Updater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "LowContrastList", R.string.IDS_LowContrastList, null, -1, -1, "LowContrastListActor", "LowContrastListUpdater", "PictureActor", false, false);
        // FreeDrawPen reuses both of these insertfreedraw drawables.
        CommandRegistry.addCommand(command, "InsertFreeDraw", R.string.IDS_InsertFreeDraw, null, R.drawable.lg_insertfreedraw, R.drawable.sm_insertfreedraw, "InsertFreeDrawActor", "InsertFreeDrawUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "WsAlignmentRight", -1, null, -1, R.drawable.sm_wsalignmentright, "WsAlignmentRightActor", "WsAlignmentRightUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "FitTextTypeNoAutoFit", -1, null, -1, -1, "FitTextTypeNoAutoFitActor", "FitTextTypeNoAutoFitUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextFillSolidAlpha", -1, null, -1, -1, "WsTextFillSolidAlphaActor", "WsTextFillSolidAlphaUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsOutlineEndArrowStyleList", -1, null, -1, -1, "WsOutlineEndArrowStyleListActor", "WsOutlineEndArrowStyleListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsPictureContrastCombo", -1, null, -1, -1, "WsPictureContrastComboActor", "WsPictureContrastComboUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsAlignmentBottomCentered", -1, null, -1, R.drawable.sm_wsalignmentbottomcentered, "WsAlignmentBottomCenteredActor", "WsAlignmentBottomCenteredUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ShareText", R.string.IDS_ShareText, null, -1, R.drawable.sm_sharetext, "ShareTextActor", "ShareTextUpdater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "WordshopDlg", R.string.IDS_WordshopDlg, null, R.drawable.lg_wordshopdlg, R.drawable.sm_wordshopdlg, "WordshopDlgActor", "WordshopDlgUpdater", "WordshopActor", false, false);
        CommandRegistry.addCommand(command, "TableBorder", R.string.IDS_TableBorder, null, R.drawable.lg_tableborder, R.drawable.sm_tableborder, "TableBorderActor", "TableBorderUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "ShapeWSObjectPosition", -1, null, -1, -1, "ShapeWSObjectPositionActor", "ShapeWSObjectPositionUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "TableOptionHeaderRow", R.string.IDS_TableOptionHeaderRow, null, -1, -1, "TableOptionHeaderRowActor", "TableOptionHeaderRowUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "InsertTextBoxGroup", -1, null, -1, -1, "InsertTextBoxGroupActor", "InsertTextBoxGroupUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "InsertMedia", -1, null, -1, -1, "InsertMediaActor", "InsertMediaUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "ShowAllMemo", R.string.IDS_ShowAllMemo, null, R.drawable.lg_showallmemo, R.drawable.sm_showallmemo, "ShowAllMemoActor", "ShowAllMemoUpdater", "ToolActor", false, false);
        CommandRegistry.addCommand(command, "WsObjectGradationSliderAdd", -1, null, -1, -1, "WsObjectGradationSliderAddActor", "WsObjectGradationSliderAddUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextPictureBulletListCombo", -1, null, -1, -1, "WsTextPictureBulletListComboActor", "WsTextPictureBulletListComboUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "InsertWordshopGroup", -1, null, -1, -1, "InsertWordshopGroupActor", "InsertWordshopGroupUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "EffectPictureRecolorCombo", -1, null, -1, -1, "EffectPictureRecolorComboActor", "EffectPictureRecolorComboUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "HyperlinkDlg", R.string.IDS_HyperlinkDlg, null, R.drawable.lg_hyperlinkdlg, R.drawable.sm_hyperlinkdlg, "HyperlinkDlgActor", "HyperlinkDlgUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "MarginTopSpin", -1, null, -1, -1, "MarginTopSpinActor", "MarginTopSpinUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextOutlineGradientPresetCombo", -1, null, -1, -1, "WsTextOutlineGradientPresetComboActor", "WsTextOutlineGradientPresetComboUpdater", "ShapeWSActor", false, false);
        // This is under InsertActor, while InsertRowNext and InsertRowPrev are under TableActor.
        // InsertCol follows the same split with InsertColNext and InsertColPrev.
        CommandRegistry.addCommand(command, "InsertRow", R.string.IDS_InsertRow, null, R.drawable.lg_insertrow, R.drawable.sm_insertrow, "InsertRowActor", "InsertRowUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "InsertHorizTextBox", R.string.IDS_InsertHorizTextBox, null, R.drawable.lg_inserthoriztextbox, R.drawable.sm_inserthoriztextbox, "InsertHorizTextBoxActor", "InsertHorizTextBoxUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "Subscript", R.string.IDS_Subscript, null, -1, R.drawable.sm_subscript, "SubscriptActor", "SubscriptUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "ShapeSoftEdgeGroup", -1, null, -1, -1, "ShapeSoftEdgeGroupActor", "ShapeSoftEdgeGroupUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "FontParaDlg", R.string.IDS_FontParaDlg, null, -1, -1, "FontParaDlgActor", "FontParaDlgUpdater", "FormatActor", false, false);
        // This has no icons, while DateTimeDlg and DateTimeFormatDlg share the datetimedlg
        // drawables.
        CommandRegistry.addCommand(command, "DateTimeString", R.string.IDS_DateTimeString, null, -1, -1, "DateTimeStringActor", "DateTimeStringUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "WsPictureStyleButton", -1, null, -1, -1, "WsPictureStyleButtonActor", "WsPictureStyleButtonUpdater", "ShapeWSActor", false, false);
        // This uses the shared sm_emptybrush icon.
        CommandRegistry.addCommand(command, "NoShapeGlow", R.string.IDS_NoShapeGlow, null, -1, R.drawable.sm_emptybrush, "NoShapeGlowActor", "NoShapeGlowUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "ChartList", R.string.IDS_ChartList, null, R.drawable.lg_chartlist, R.drawable.sm_chartlist, "ChartListActor", "ChartListUpdater", "ChartActor", false, false);
        // This uses the shared sm_emptybrush icon, under PictureActor.
        CommandRegistry.addCommand(command, "NoRecolor", R.string.IDS_NoRecolor, null, -1, R.drawable.sm_emptybrush, "NoRecolorActor", "NoRecolorUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "SymbolBulletList", R.string.IDS_SymbolBulletList, null, -1, -1, "SymbolBulletListActor", "SymbolBulletListUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "ApplyTableOption", R.string.IDS_ApplyTableOption, null, R.drawable.lg_applytableoption, R.drawable.sm_applytableoption, "ApplyTableOptionActor", "ApplyTableOptionUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "SaveDlg", R.string.IDS_SaveDlg, null, R.drawable.lg_savedlg, R.drawable.sm_savedlg, "SaveDlgActor", "SaveDlgUpdater", "FileActor", false, false);
        CommandRegistry.addCommand(command, "ShapeColorList", -1, null, -1, -1, "ShapeColorListActor", "ShapeColorListUpdater", "ShapeWSActor", false, false);
        // This is one of three ColorButton entries with a label, alongside OutlineColor and
        // TextColor. The Ws*ColorButton entries carry neither label nor icon.
        CommandRegistry.addCommand(command, "FillColor", R.string.IDS_FillColor, "ColorButton", R.drawable.lg_fillcolor, R.drawable.sm_fillcolor, "FillColorActor", "FillColorUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "WordshopStyleCombo", -1, null, -1, -1, "WordshopStyleComboActor", "WordshopStyleComboUpdater", "WordshopActor", false, false);
        CommandRegistry.addCommand(command, "Portrait", R.string.IDS_Portrait, null, R.drawable.lg_portrait, R.drawable.sm_portrait, "PortraitActor", "PortraitUpdater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "SpellingView", -1, null, -1, -1, "SpellingViewActor", "SpellingViewUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "WsObjectGradientRadialDirection", -1, null, -1, -1, "WsObjectGradientRadialDirectionActor", "WsObjectGradientRadialDirectionUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "RecentOpenDlg", R.string.IDS_RecentOpenDlg, null, -1, -1, "RecentOpenDlgActor", "RecentOpenDlgUpdater", "FileActor", false, false);
        CommandRegistry.addCommand(command, "SelectAllColCell", R.string.IDS_SelectAllColCell, null, -1, -1, "SelectAllColCellActor", "SelectAllColCellUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "ObjectPropertyDlg", R.string.IDS_ObjectPropertyDlg, null, -1, R.drawable.sm_objectpropertydlg, "ObjectPropertyDlgActor", "ObjectPropertyDlgUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "SplitCell", R.string.IDS_SplitCell, null, R.drawable.lg_splitcell, R.drawable.sm_splitcell, "SplitCellActor", "SplitCellUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "CropToShapeGroup", R.string.IDS_CropToShapeGroup, null, -1, R.drawable.sm_croptoshapegroup, "CropToShapeGroupActor", "CropToShapeGroupUpdater", "PictureActor", false, false);
        // There is no label here, and the icons are SymbolBullet's.
        CommandRegistry.addCommand(command, "SymbolBulletDlg", -1, null, R.drawable.lg_symbolbullet, R.drawable.sm_symbolbullet, "SymbolBulletDlgActor", "SymbolBulletDlgUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "WordshopStyleList", R.string.IDS_WordshopStyleList, "List", R.drawable.lg_wordshopstylelist, R.drawable.sm_wordshopstylelist, "WordshopStyleListActor", "WordshopStyleListUpdater", "WordshopActor", false, false);
        CommandRegistry.addCommand(command, "TemplateDlg", R.string.IDS_TemplateDlg, null, -1, R.drawable.sm_templatedlg, "TemplateDlgActor", "TemplateDlgUpdater", "FileActor", false, false);
        // InsertWordshopDlg reuses this sm_ drawable.
        CommandRegistry.addCommand(command, "InsertWordshopList", R.string.IDS_InsertWordshopList, "List", R.drawable.lg_insertwordshoplist, R.drawable.sm_insertwordshoplist, "InsertWordshopListActor", "InsertWordshopListUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "WsAlignmentCenter", -1, null, -1, R.drawable.sm_wsalignmentcenter, "WsAlignmentCenterActor", "WsAlignmentCenterUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsDepthColorButton", -1, "ColorButton", -1, -1, "WsDepthColorButtonActor", "WsDepthColorButtonUpdater", "ShapeWSActor", false, false);
        // This is a ShapeWSActor entry with a label and both icons, which few entries in that
        // group have.
        CommandRegistry.addCommand(command, "PictureChange", R.string.IDS_PictureChange, null, R.drawable.lg_picturechange, R.drawable.sm_picturechange, "PictureChangeActor", "PictureChangeUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ShapeWSPosition", -1, null, -1, -1, "ShapeWSPositionActor", "ShapeWSPositionUpdater", "ShapeWSActor", false, false);
        // This is under TableActor, unlike InsertRow under InsertActor.
        CommandRegistry.addCommand(command, "InsertRowNext", R.string.IDS_InsertRowNext, null, -1, R.drawable.sm_insertrownext, "InsertRowNextActor", "InsertRowNextUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "TablePenWidthStyleList", -1, null, -1, -1, "TablePenWidthStyleListActor", "TablePenWidthStyleListUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "BrightnessCombo", -1, null, -1, -1, "BrightnessComboActor", "BrightnessComboUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "VertChartAxisTitleDlg", R.string.IDS_VertChartAxisTitleDlg, null, -1, -1, "VertChartAxisTitleDlgActor", "VertChartAxisTitleDlgUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "WsTextEffectNeonCommand", -1, null, -1, -1, "WsTextEffectNeonCommandActor", "WsTextEffectNeonCommandUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "LeftChartLegend", R.string.IDS_LeftChartLegend, null, -1, -1, "LeftChartLegendActor", "LeftChartLegendUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "ArrowStyleList", R.string.IDS_ArrowStyleList, null, -1, R.drawable.sm_arrowstylelist, "ArrowStyleListActor", "ArrowStyleListUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "FormatFiscal", -1, null, -1, -1, "FormatFiscalActor", "FormatFiscalUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "OrderFront", R.string.IDS_OrderFront, null, -1, R.drawable.sm_orderfront, "OrderFrontActor", "OrderFrontUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "WsTextOutlineGradientPresetList", -1, null, -1, -1, "WsTextOutlineGradientPresetListActor", "WsTextOutlineGradientPresetListUpdater", "ShapeWSActor", false, false);
        // FreeDrawClose also uses lg_exit and sm_exit, so replacing either drawable changes both
        // commands' icons.
        CommandRegistry.addCommand(command, "Exit", R.string.IDS_Exit, null, R.drawable.lg_exit, R.drawable.sm_exit, "ExitActor", "ExitUpdater", "FileActor", false, false);
        CommandRegistry.addCommand(command, "GradationBrushList", R.string.IDS_GradationBrushList, "List", -1, -1, "GradationBrushListActor", "GradationBrushListUpdater", "ShapeActor", false, false);
        // This uses the same sm_camerapicture drawable as InsertWSCamera.
        CommandRegistry.addCommand(command, "WsTextFillImageFromCamera", -1, null, -1, R.drawable.sm_camerapicture, "WsTextFillImageFromCameraActor", "WsTextFillImageFromCameraUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "HideCol", R.string.IDS_HideCol, null, -1, R.drawable.sm_hidecol, "HideColActor", "HideColUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "MoveHeader", R.string.IDS_MoveHeader, null, R.drawable.lg_moveheader, R.drawable.sm_moveheader, "MoveHeaderActor", "MoveHeaderUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "ChartTitleView", -1, null, -1, -1, "ChartTitleViewActor", "ChartTitleViewUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "WsObjectGradientRectangularDirection", -1, null, -1, -1, "WsObjectGradientRectangularDirectionActor", "WsObjectGradientRectangularDirectionUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "OrderBack", R.string.IDS_OrderBack, null, -1, R.drawable.sm_orderback, "OrderBackActor", "OrderBackUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "WsBulletButton", -1, null, -1, -1, "WsBulletButtonActor", "WsBulletButtonUpdater", "ShapeWSActor", false, false);
        // This is one of fourteen entries that pass true in the last flag. The others are Redo,
        // Indent, Outdent, ParaLeft, ParaRight, ParaNumberDlg, NumberBullet, SymbolBullet,
        // BulletDlg, PrevMemo, NextMemo, FreeDrawPrev and FreeDrawNext. Every other line passes
        // false there, and the flag before it is false on all 565 lines.
        CommandRegistry.addCommand(command, "Undo", R.string.IDS_Undo, null, -1, R.drawable.sm_undo, "UndoActor", "UndoUpdater", "EditActor", false, true);
        // Despite its name, this passes null for the control kind.
        CommandRegistry.addCommand(command, "ZoomCombo", R.string.IDS_ZoomCombo, null, -1, -1, "ZoomComboActor", "ZoomComboUpdater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "OutlineColorList", -1, null, -1, -1, "OutlineColorListActor", "OutlineColorListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ArtEffectCombo", -1, null, -1, -1, "ArtEffectComboActor", "ArtEffectComboUpdater", "ShapeWSActor", false, false);
        // FaceNameFontListCombo shows this same IDS_FaceNameCombo label.
        CommandRegistry.addCommand(command, "FaceNameCombo", R.string.IDS_FaceNameCombo, "Combo", -1, -1, "FaceNameComboActor", "FaceNameComboUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "TableOptionLineRow", R.string.IDS_TableOptionLineRow, null, -1, -1, "TableOptionLineRowActor", "TableOptionLineRowUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "HorizChartAxisTitleView", -1, null, -1, -1, "HorizChartAxisTitleViewActor", "HorizChartAxisTitleViewUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "FormatDataPie", -1, null, -1, -1, "FormatDataPieActor", "FormatDataPieUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ShapeWSFit", -1, null, -1, -1, "ShapeWSFitActor", "ShapeWSFitUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "PrintDlg", R.string.IDS_PrintDlg, null, R.drawable.lg_printdlg, R.drawable.sm_printdlg, "PrintDlgActor", "PrintDlgUpdater", "FileActor", false, false);
        CommandRegistry.addCommand(command, "WsTextEffectShadowList", -1, null, -1, -1, "WsTextEffectShadowListActor", "WsTextEffectShadowListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "FreeDrawEraser", R.string.IDS_FreeDrawEraser, null, -1, -1, "FreeDrawEraserActor", "FreeDrawEraserUpdater", "FreeDrawActor", false, false);
        CommandRegistry.addCommand(command, "PictureBorderStyleCombo", -1, null, -1, -1, "PictureBorderStyleComboActor", "PictureBorderStyleComboUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "RecolorDefaultList", R.string.IDS_RecolorDefaultList, null, -1, -1, "RecolorDefaultListActor", "RecolorDefaultListUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "WsTextEffectReflectionCombo", -1, null, -1, -1, "WsTextEffectReflectionComboActor", "WsTextEffectReflectionComboUpdater", "ShapeWSActor", false, false);
        // This uses the alignstyle drawable family, as WsAlignmentBottom does.
        CommandRegistry.addCommand(command, "WsAlignmentTop", -1, null, -1, R.drawable.sm_alignstyletop, "WsAlignmentTopActor", "WsAlignmentTopUpdater", "ShapeWSActor", false, false);
        // Button appears only here and on WordshopFontBold.
        CommandRegistry.addCommand(command, "WordshopFontItalic", -1, "Button", -1, -1, "WordshopFontItalicActor", "WordshopFontItalicUpdater", "WordshopActor", false, false);
        CommandRegistry.addCommand(command, "ColorTemperature", -1, null, -1, -1, "ColorTemperatureActor", "ColorTemperatureUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsOutlineGradientRectangularDirection", -1, null, -1, -1, "WsOutlineGradientRectangularDirectionActor", "WsOutlineGradientRectangularDirectionUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ShadowColorList", -1, null, -1, -1, "ShadowColorListActor", "ShadowColorListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ColWidthAutoFit", R.string.IDS_ColWidthAutoFit, null, -1, -1, "ColWidthAutoFitActor", "ColWidthAutoFitUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "WsOutlineGradationSliderDelete", -1, null, -1, -1, "WsOutlineGradationSliderDeleteActor", "WsOutlineGradationSliderDeleteUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsObjectGradientLinearDirection", -1, null, -1, -1, "WsObjectGradientLinearDirectionActor", "WsObjectGradientLinearDirectionUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "InsertChartList", R.string.IDS_InsertChartList, null, R.drawable.lg_insertchartlist, R.drawable.sm_insertchartlist, "InsertChartListActor", "InsertChartListUpdater", "InsertActor", false, false);
        // This also uses sm_emptybrush.
        CommandRegistry.addCommand(command, "PictureBorderStyleNone", R.string.IDS_PictureBorderStyleNone, null, -1, R.drawable.sm_emptybrush, "PictureBorderStyleNoneActor", "PictureBorderStyleNoneUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "InsertVertTextBox", R.string.IDS_InsertVertTextBox, null, -1, R.drawable.sm_insertverttextbox, "InsertVertTextBoxActor", "InsertVertTextBoxUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "WsTextNumberBulletListCombo", -1, null, -1, -1, "WsTextNumberBulletListComboActor", "WsTextNumberBulletListComboUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "Ungroup", R.string.IDS_Ungroup, null, -1, R.drawable.sm_ungroup, "UngroupActor", "UngroupUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "FlipY", R.string.IDS_FlipY, null, -1, R.drawable.sm_flipy, "FlipYActor", "FlipYUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "ConfigDlg", R.string.IDS_ConfigDlg, null, R.drawable.lg_configdlg, R.drawable.sm_configdlg, "ConfigDlgActor", "ConfigDlgUpdater", "ToolActor", false, false);
        CommandRegistry.addCommand(command, "WsEffectSoftEdgeCombo", -1, null, -1, -1, "WsEffectSoftEdgeComboActor", "WsEffectSoftEdgeComboUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "OutlineColor", R.string.IDS_OutlineColor, "ColorButton", R.drawable.lg_outlinecolor, R.drawable.sm_outlinecolor, "OutlineColorActor", "OutlineColorUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "OrderGroup", -1, null, -1, -1, "OrderGroupActor", "OrderGroupUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "FlipX", R.string.IDS_FlipX, null, -1, R.drawable.sm_flipx, "FlipXActor", "FlipXUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "WsOutlineGradientPresetCombo", -1, null, -1, -1, "WsOutlineGradientPresetComboActor", "WsOutlineGradientPresetComboUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ArtEffectList", -1, null, -1, -1, "ArtEffectListActor", "ArtEffectListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "BrightGroup", -1, null, -1, -1, "BrightGroupActor", "BrightGroupUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "WsShadowColorButton", -1, "ColorButton", -1, -1, "WsShadowColorButtonActor", "WsShadowColorButtonUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ChartStyleList", R.string.IDS_ChartStyleList, "List", R.drawable.lg_chartstylelist, R.drawable.sm_chartstylelist, "ChartStyleListActor", "ChartStyleListUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "Italic", R.string.IDS_Italic, null, -1, R.drawable.sm_italic, "ItalicActor", "ItalicUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "ShapeGlowList", R.string.IDS_ShapeGlowList, "List", -1, R.drawable.sm_shapeglowlist, "ShapeGlowListActor", "ShapeGlowListUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "DocInfoDlg", R.string.IDS_DocInfoDlg, null, R.drawable.lg_docinfodlg, R.drawable.sm_docinfodlg, "DocInfoDlgActor", "DocInfoDlgUpdater", "FileActor", false, false);
        CommandRegistry.addCommand(command, "RemoveRow", R.string.IDS_RemoveRow, null, R.drawable.lg_removerow, R.drawable.sm_removerow, "RemoveRowActor", "RemoveRowUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "AxisPositionTickMarks", -1, null, -1, -1, "AxisPositionTickMarksActor", "AxisPositionTickMarksUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "InsertShapeLinear", -1, null, -1, -1, "InsertShapeLinearActor", "InsertShapeLinearUpdater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "FormatData3DBar", -1, null, -1, -1, "FormatData3DBarActor", "FormatData3DBarUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "SelectAllRowCell", R.string.IDS_SelectAllRowCell, null, -1, -1, "SelectAllRowCellActor", "SelectAllRowCellUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "WsPictureBrightnessCombo", -1, null, -1, -1, "WsPictureBrightnessComboActor", "WsPictureBrightnessComboUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsAlignmentBoth", -1, null, -1, R.drawable.sm_wsalignmentboth, "WsAlignmentBothActor", "WsAlignmentBothUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "FormatPercent", -1, null, -1, -1, "FormatPercentActor", "FormatPercentUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "New", R.string.IDS_New, null, R.drawable.lg_new, R.drawable.sm_new, "NewActor", "NewUpdater", "FileActor", false, false);
        CommandRegistry.addCommand(command, "WsEffectReflectionCommand", -1, null, -1, -1, "WsEffectReflectionCommandActor", "WsEffectReflectionCommandUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "SetupPageDlg", R.string.IDS_SetupPageDlg, null, R.drawable.lg_setuppagedlg, R.drawable.sm_setuppagedlg, "SetupPageDlgActor", "SetupPageDlgUpdater", "FileActor", false, false);
        CommandRegistry.addCommand(command, "LineSpaceList", R.string.IDS_LineSpaceList, null, R.drawable.lg_linespacelist, R.drawable.sm_linespacelist, "LineSpaceListActor", "LineSpaceListUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "WsHatchForegroundColorList", -1, null, -1, -1, "WsHatchForegroundColorListActor", "WsHatchForegroundColorListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ShapeReflectionList", R.string.IDS_ShapeReflectionList, null, -1, R.drawable.sm_shapereflectionlist, "ShapeReflectionListActor", "ShapeReflectionListUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "FormatGeneral", -1, null, -1, -1, "FormatGeneralActor", "FormatGeneralUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextSymbolBulletListCombo", -1, null, -1, -1, "WsTextSymbolBulletListComboActor", "WsTextSymbolBulletListComboUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "NeonPresetList", -1, "List", -1, -1, "NeonPresetListActor", "NeonPresetListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsObjectNoOutline", -1, null, -1, -1, "WsObjectNoOutlineActor", "WsObjectNoOutlineUpdater", "ShapeWSActor", false, false);
        // Ws here and WS in ShapeWSFit and ShapeWSPosition are distinct spellings, and names are
        // matched with case.
        CommandRegistry.addCommand(command, "ShapeWsResetSize", -1, null, -1, -1, "ShapeWsResetSizeActor", "ShapeWsResetSizeUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "FormatTime", -1, null, -1, -1, "FormatTimeActor", "FormatTimeUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "TopChartTitle", R.string.IDS_TopChartTitle, null, -1, -1, "TopChartTitleActor", "TopChartTitleUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "GradationBrushGroup", -1, null, -1, -1, "GradationBrushGroupActor", "GradationBrushGroupUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "HorizChartAxis", R.string.IDS_HorizChartAxis, null, -1, R.drawable.sm_horizchartaxis, "HorizChartAxisActor", "HorizChartAxisUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "AxisReverseOrder", -1, null, -1, -1, "AxisReverseOrderActor", "AxisReverseOrderUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "AxisCategoryDistance", -1, null, -1, -1, "AxisCategoryDistanceActor", "AxisCategoryDistanceUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "FormatCurrency", -1, null, -1, -1, "FormatCurrencyActor", "FormatCurrencyUpdater", "ShapeWSActor", false, false);
        // sm_camerapicture is shared with WsTextFillImageFromCamera.
        CommandRegistry.addCommand(command, "InsertWSCamera", -1, null, -1, R.drawable.sm_camerapicture, "InsertWSCameraActor", "InsertWSCameraUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "UsefulSentenceFileNamePath", R.string.IDS_UsefulSentenceFileNamePath, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceFileNamePathUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "AxisCategoryCrosses", -1, null, -1, -1, "AxisCategoryCrossesActor", "AxisCategoryCrossesUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "NoBrightness", R.string.IDS_NoBrightness, null, -1, R.drawable.sm_emptybrush, "NoBrightnessActor", "NoBrightnessUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "SelectAllCell", R.string.IDS_SelectAllCell, null, -1, -1, "SelectAllCellActor", "SelectAllCellUpdater", "TableActor", false, false);
        // This uses the same headerfooterdlg drawables as HeaderFooterDlg, with its own label and
        // actor.
        CommandRegistry.addCommand(command, "InsertHeaderFooter", R.string.IDS_InsertHeaderFooter, null, R.drawable.lg_headerfooterdlg, R.drawable.sm_headerfooterdlg, "InsertHeaderFooterActor", "InsertHeaderFooterUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "NoShapeReflection", R.string.IDS_NoShapeReflection, null, -1, R.drawable.sm_emptybrush, "NoShapeReflectionActor", "NoShapeReflectionUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "ChartColorList", R.string.IDS_ChartColorList, "List", R.drawable.lg_chartcolorlist, R.drawable.sm_chartcolorlist, "ChartColorListActor", "ChartColorListUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "FormatNumber", -1, null, -1, -1, "FormatNumberActor", "FormatNumberUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "Zoom100", R.string.IDS_Zoom100, null, R.drawable.lg_zoom100, R.drawable.sm_zoom100, "Zoom100Actor", "Zoom100Updater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "NoSoftEdgeCommand", -1, null, -1, -1, "NoSoftEdgeCommandActor", "NoSoftEdgeCommandUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ChangeChartRowCol", R.string.IDS_ChangeChartRowCol, null, R.drawable.lg_changechartrowcol, R.drawable.sm_changechartrowcol, "ChangeChartRowColActor", "ChangeChartRowColUpdater", "ChartActor", false, false);
        // The name, actor and updater strings share this exact spelling, so change all three
        // together. WsOutlineGrdientBrushColorButton follows the same spelling.
        CommandRegistry.addCommand(command, "WsGrdientBrushColorButton", -1, "ColorButton", -1, -1, "WsGrdientBrushColorButtonActor", "WsGrdientBrushColorButtonUpdater", "ShapeWSActor", false, false);
        // This entry passes true in the last flag, as ParaRight does. ParaCenter, ParaBoth and
        // ParaDistribution pass false. Keep that split in view when editing any paragraph
        // alignment line.
        CommandRegistry.addCommand(command, "ParaLeft", R.string.IDS_ParaLeft, null, -1, R.drawable.sm_paraleft, "ParaLeftActor", "ParaLeftUpdater", "FormatActor", false, true);
        CommandRegistry.addCommand(command, "HorizChartAssistGrid", R.string.IDS_HorizChartAssistGrid, null, -1, -1, "HorizChartAssistGridActor", "HorizChartAssistGridUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "Dictionary", R.string.IDS_Dictionary, null, -1, R.drawable.sm_dictionary, "DictionaryActor", "DictionaryUpdater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "TableOptionLastRow", R.string.IDS_TableOptionLastRow, null, -1, -1, "TableOptionLastRowActor", "TableOptionLastRowUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "TextColorList", -1, null, -1, -1, "TextColorListActor", "TextColorListUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "WsFontParaButton", -1, null, -1, -1, "WsFontParaButtonActor", "WsFontParaButtonUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "DeleteAll", R.string.IDS_DeleteAll, null, -1, -1, "DeleteAllActor", "DeleteAllUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "ShapeStyleCombo", -1, null, -1, -1, "ShapeStyleComboActor", "ShapeStyleComboUpdater", "ShapeActor", false, false);
        // This and NextMemo pass true in the last flag; no other memo entry does.
        CommandRegistry.addCommand(command, "PrevMemo", R.string.IDS_PrevMemo, null, R.drawable.lg_prevmemo, R.drawable.sm_prevmemo, "PrevMemoActor", "PrevMemoUpdater", "ToolActor", false, true);
        CommandRegistry.addCommand(command, "AxisAdornment", -1, null, -1, -1, "AxisAdornmentActor", "AxisAdornmentUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "HorizChartGrid", R.string.IDS_HorizChartGrid, null, -1, -1, "HorizChartGridActor", "HorizChartGridUpdater", "ChartActor", false, false);
        // The base WsAlignment entry carries no icon, unlike most of its variants.
        CommandRegistry.addCommand(command, "WsAlignment", -1, null, -1, -1, "WsAlignmentActor", "WsAlignmentUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "UsefulSentenceDocTopic", R.string.IDS_UsefulSentenceDocTopic, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceDocTopicUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "EditMemo", R.string.IDS_EditMemo, null, -1, R.drawable.sm_editmemo, "EditMemoActor", "EditMemoUpdater", "ToolActor", false, false);
        CommandRegistry.addCommand(command, "WsTextFillGradationSlider", -1, null, -1, -1, "WsTextFillGradationSliderActor", "WsTextFillGradationSliderUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "InsertRowPrev", R.string.IDS_InsertRowPrev, null, -1, R.drawable.sm_insertrowprev, "InsertRowPrevActor", "InsertRowPrevUpdater", "TableActor", false, false);
        // This is the only FontListCombo kind in the table.
        CommandRegistry.addCommand(command, "WordshopFontListCombo", -1, "FontListCombo", -1, -1, "WordshopFontListComboActor", "WordshopFontListComboUpdater", "WordshopActor", false, false);
        CommandRegistry.addCommand(command, "AlignMiddle", R.string.IDS_AlignMiddle, null, -1, R.drawable.sm_alignmiddle, "AlignMiddleActor", "AlignMiddleUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "ToggleRuler", R.string.IDS_ToggleRuler, null, R.drawable.lg_toggleruler, R.drawable.sm_toggleruler, "ToggleRulerActor", "ToggleRulerUpdater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "CancelHideRow", R.string.IDS_CancelHideRow, null, -1, -1, "CancelHideRowActor", "CancelHideRowUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "AlignRight", R.string.IDS_AlignRight, null, -1, R.drawable.sm_alignright, "AlignRightActor", "AlignRightUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "RemoveCol", R.string.IDS_RemoveCol, null, R.drawable.lg_removecol, R.drawable.sm_removecol, "RemoveColActor", "RemoveColUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "AxisValueCrosses", -1, null, -1, -1, "AxisValueCrossesActor", "AxisValueCrossesUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "AlignCellHorizSpaceEqual", R.string.IDS_AlignCellHorizSpaceEqual, null, R.drawable.lg_aligncellhorizspaceequal, R.drawable.sm_aligncellhorizspaceequal, "AlignCellHorizSpaceEqualActor", "AlignCellHorizSpaceEqualUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "StrikeOut", R.string.IDS_StrikeOut, null, -1, R.drawable.sm_strikeout, "StrikeOutActor", "StrikeOutUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "WsTextDirection", -1, null, -1, -1, "WsTextDirectionActor", "WsTextDirectionUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextNoneBullet", -1, null, -1, -1, "WsTextNoneBulletActor", "WsTextNoneBulletUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "FitTextTypeAutoFit", -1, null, -1, -1, "FitTextTypeAutoFitActor", "FitTextTypeAutoFitUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "RowHeightAutoFit", R.string.IDS_RowHeightAutoFit, null, -1, -1, "RowHeightAutoFitActor", "RowHeightAutoFitUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "SolidAlphSpinPrev", -1, null, -1, -1, "SolidAlphSpinPrevActor", "SolidAlphSpinPrevUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsObjectGradationSliderDelete", -1, null, -1, -1, "WsObjectGradationSliderDeleteActor", "WsObjectGradationSliderDeleteUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextFillTextureListCombo", -1, null, -1, -1, "WsTextFillTextureListComboActor", "WsTextFillTextureListComboUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ShapeStyleList", R.string.IDS_ShapeStyleList, "List", R.drawable.lg_shapestylelist, R.drawable.sm_shapestylelist, "ShapeStyleListActor", "ShapeStyleListUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "InsertTableDlg", R.string.IDS_InsertTableDlg, null, R.drawable.lg_inserttabledlg, R.drawable.sm_inserttabledlg, "InsertTableDlgActor", "InsertTableDlgUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "WsTextFillTextureList", -1, null, -1, -1, "WsTextFillTextureListActor", "WsTextFillTextureListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ShapeShadowList", R.string.IDS_ShapeShadowList, null, R.drawable.lg_shapeshadowlist, R.drawable.sm_shapeshadowlist, "ShapeShadowListActor", "ShapeShadowListUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "WsAlignmentLeft", -1, null, -1, R.drawable.sm_wsalignmentleft, "WsAlignmentLeftActor", "WsAlignmentLeftUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsAlignmentTopCentered", -1, null, -1, R.drawable.sm_wsalignmenttopcentered, "WsAlignmentTopCenteredActor", "WsAlignmentTopCenteredUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextFillGradationSliderDelete", -1, null, -1, -1, "WsTextFillGradationSliderDeleteActor", "WsTextFillGradationSliderDeleteUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "OpenDlg", R.string.IDS_OpenDlg, null, R.drawable.lg_opendlg, R.drawable.sm_opendlg, "OpenDlgActor", "OpenDlgUpdater", "FileActor", false, false);
        CommandRegistry.addCommand(command, "ShapeWsOriginalSize", -1, null, -1, -1, "ShapeWsOriginalSizeActor", "ShapeWsOriginalSizeUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "MergeCell", R.string.IDS_MergeCell, null, R.drawable.lg_mergecell, R.drawable.sm_mergecell, "MergeCellActor", "MergeCellUpdater", "TableActor", false, false);
        // This is the only Dlg entry under FormatActor that passes true in the last flag besides
        // BulletDlg.
        CommandRegistry.addCommand(command, "ParaNumberDlg", R.string.IDS_ParaNumberDlg, null, -1, R.drawable.sm_paranumberdlg, "ParaNumberDlgActor", "ParaNumberDlgUpdater", "FormatActor", false, true);
        // This passes true in the last flag, as Outdent does.
        CommandRegistry.addCommand(command, "Indent", R.string.IDS_Indent, null, R.drawable.lg_indent, R.drawable.sm_indent, "IndentActor", "IndentUpdater", "FormatActor", false, true);
        CommandRegistry.addCommand(command, "NormalFont", -1, null, -1, -1, "NormalFontActor", "NormalFontUpdater", "EditActor", false, false);
        // InsertHeaderFooter shares these two drawables, so changing them affects both entries.
        CommandRegistry.addCommand(command, "HeaderFooterDlg", R.string.IDS_HeaderFooterDlg, null, R.drawable.lg_headerfooterdlg, R.drawable.sm_headerfooterdlg, "HeaderFooterDlgActor", "HeaderFooterDlgUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "UsefulSentenceCreateDate", R.string.IDS_UsefulSentenceCreateDate, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceCreateDateUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "NoShapeBevel", R.string.IDS_NoShapeBevel, null, -1, R.drawable.sm_emptybrush, "NoShapeBevelActor", "NoShapeBevelUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "WsObjectGradientPresetCombo", -1, null, -1, R.drawable.sm_wsobjectgradientpresetcombo, "WsObjectGradientPresetComboActor", "WsObjectGradientPresetComboUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "Superscript", R.string.IDS_Superscript, null, -1, R.drawable.sm_superscript, "SuperscriptActor", "SuperscriptUpdater", "EditActor", false, false);
        // This passes false in the last flag, unlike ParaLeft and ParaRight in the same
        // FormatActor group.
        CommandRegistry.addCommand(command, "ParaCenter", R.string.IDS_ParaCenter, null, -1, R.drawable.sm_paracenter, "ParaCenterActor", "ParaCenterUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "WsOutlineGradientRadialDirection", -1, null, -1, -1, "WsOutlineGradientRadialDirectionActor", "WsOutlineGradientRadialDirectionUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "StartSegmentEdit", R.string.IDS_StartSegmentEdit, null, -1, -1, "StartSegmentEditActor", "StartSegmentEditUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "RecolorDuotoneList", R.string.IDS_RecolorDuotoneList, "List", -1, -1, "RecolorDuotoneListActor", "RecolorDuotoneListUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "InsertShapeGroup", -1, null, -1, -1, "InsertShapeGroupActor", "InsertShapeGroupUpdater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "TextColor", R.string.IDS_TextColor, "ColorButton", -1, R.drawable.sm_textcolor, "TextColorActor", "TextColorUpdater", "FormatActor", false, false);
        // The datetimedlg drawables here are shared with DateTimeDlg. DateTimeString carries no
        // icon at all.
        CommandRegistry.addCommand(command, "DateTimeFormatDlg", R.string.IDS_DateTimeFormatDlg, null, R.drawable.lg_datetimedlg, R.drawable.sm_datetimedlg, "DateTimeFormatDlgActor", "DateTimeFormatDlgUpdater", "InsertActor", false, false);
        // There is no lg_ drawable here, and the small icon is InsertWordshopList's
        // sm_insertwordshoplist.
        CommandRegistry.addCommand(command, "InsertWordshopDlg", R.string.IDS_InsertWordshopDlg, null, -1, R.drawable.sm_insertwordshoplist, "InsertWordshopDlgActor", "InsertWordshopDlgUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "UnderlineList", -1, null, -1, -1, "UnderlineListActor", "UnderlineListUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "NoContrast", R.string.IDS_NoContrast, null, -1, R.drawable.sm_emptybrush, "NoContrastActor", "NoContrastUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "WsHatchForegroundAlpha", -1, null, -1, -1, "WsHatchForegroundAlphaActor", "WsHatchForegroundAlphaUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "Cut", R.string.IDS_Cut, null, R.drawable.lg_cut, R.drawable.sm_cut, "CutActor", "CutUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "Landscape", R.string.IDS_Landscape, null, R.drawable.lg_landscape, R.drawable.sm_landscape, "LandscapeActor", "LandscapeUpdater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "BrightnessList", R.string.IDS_BrightnessList, null, R.drawable.lg_brightnesslist, R.drawable.sm_brightnesslist, "BrightnessListActor", "BrightnessListUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "TableOptionLastCol", R.string.IDS_TableOptionLastCol, null, -1, -1, "TableOptionLastColActor", "TableOptionLastColUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "WsNoImageEffect", -1, null, -1, -1, "WsNoImageEffectActor", "WsNoImageEffectUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "FontSizeInc", R.string.IDS_FontSizeInc, null, -1, R.drawable.sm_fontsizeinc, "FontSizeIncActor", "FontSizeIncUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "WsTextOutlinePenCap", -1, null, -1, -1, "WsTextOutlinePenCapActor", "WsTextOutlinePenCapUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsAlignmentMidCentered", -1, null, -1, R.drawable.sm_wsalignmentmidcentered, "WsAlignmentMidCenteredActor", "WsAlignmentMidCenteredUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ArtEffect", -1, null, -1, -1, "ArtEffectActor", "ArtEffectUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextOutlineGradientLinearDirection", -1, null, -1, -1, "WsTextOutlineGradientLinearDirectionActor", "WsTextOutlineGradientLinearDirectionUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ShapeSoftEdgeList", R.string.IDS_ShapeSoftEdgeList, null, -1, R.drawable.sm_shapesoftedgelist, "ShapeSoftEdgeListActor", "ShapeSoftEdgeListUpdater", "ShapeActor", false, false);
        // This passes true in the last flag, like Undo.
        CommandRegistry.addCommand(command, "Redo", R.string.IDS_Redo, null, -1, R.drawable.sm_redo, "RedoActor", "RedoUpdater", "EditActor", false, true);
        // This sits under EditActor, as ParaDistribution and ParaDivision do, while ParaLeft,
        // ParaCenter and ParaRight sit under FormatActor. A search by group actor for the
        // alignment set has to cover both groups.
        CommandRegistry.addCommand(command, "ParaBoth", R.string.IDS_ParaBoth, null, -1, R.drawable.sm_paraboth, "ParaBothActor", "ParaBothUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "PatternBrushList", R.string.IDS_PatternBrushList, "List", -1, -1, "PatternBrushListActor", "PatternBrushListUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "FormatDataBubble", -1, null, -1, -1, "FormatDataBubbleActor", "FormatDataBubbleUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "Group", R.string.IDS_Group, null, R.drawable.lg_group, R.drawable.sm_group, "GroupActor", "GroupUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "ZoomInc", R.string.IDS_ZoomInc, null, R.drawable.lg_zoominc, R.drawable.sm_zoominc, "ZoomIncActor", "ZoomIncUpdater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "WsTextEffectShadowColorList", -1, null, -1, -1, "WsTextEffectShadowColorListActor", "WsTextEffectShadowColorListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ShapeBevelGroup", -1, null, -1, -1, "ShapeBevelGroupActor", "ShapeBevelGroupUpdater", "ShapeActor", false, false);
        // This is paired with PrevMemo, and both pass true in the last flag.
        CommandRegistry.addCommand(command, "NextMemo", R.string.IDS_NextMemo, null, R.drawable.lg_nextmemo, R.drawable.sm_nextmemo, "NextMemoActor", "NextMemoUpdater", "ToolActor", false, true);
        CommandRegistry.addCommand(command, "InsertTableCtrl", -1, null, -1, -1, "InsertTableCtrlActor", "InsertTableCtrlUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "ToggleBalloonTip", R.string.IDS_ToggleBalloonTip, null, -1, -1, "ToggleBalloonTipActor", "ToggleBalloonTipUpdater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "DarknessList", -1, null, -1, -1, "DarknessListActor", "DarknessListUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "ContrastGroup", -1, null, -1, -1, "ContrastGroupActor", "ContrastGroupUpdater", "PictureActor", false, false);
        // This is under EditActor. EditMemo, DeleteAllMemo, DeleteMemoGroup, PrevMemo, NextMemo
        // and ShowAllMemo are under ToolActor, and InsertMemo is under InsertActor.
        CommandRegistry.addCommand(command, "DeleteMemo", R.string.IDS_DeleteMemo, null, R.drawable.lg_deletememo, R.drawable.sm_deletememo, "DeleteMemoActor", "DeleteMemoUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "FontSizeDec", R.string.IDS_FontSizeDec, null, -1, R.drawable.sm_fontsizedec, "FontSizeDecActor", "FontSizeDecUpdater", "EditActor", false, false);
        // The icons here are InsertFreeDraw's lg_ and sm_ drawables; this entry has only its own
        // label and actor.
        CommandRegistry.addCommand(command, "FreeDrawPen", R.string.IDS_FreeDrawPen, null, R.drawable.lg_insertfreedraw, R.drawable.sm_insertfreedraw, "FreeDrawPenActor", "FreeDrawPenUpdater", "FreeDrawActor", false, false);
        // This uses sm_alignstylemiddle, again from the alignstyle family rather than
        // sm_wsalignment*.
        CommandRegistry.addCommand(command, "WsAlignmentMid", -1, null, -1, R.drawable.sm_alignstylemiddle, "WsAlignmentMidActor", "WsAlignmentMidUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "DeleteValue", R.string.IDS_DeleteValue, null, -1, -1, "DeleteValueActor", "DeleteValueUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "NoneChartDataLabel", R.string.IDS_NoneChartDataLabel, null, -1, -1, "NoneChartDataLabelActor", "NoneChartDataLabelUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "ContrastCombo", -1, null, -1, -1, "ContrastComboActor", "ContrastComboUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "AlignTop", R.string.IDS_AlignTop, null, -1, R.drawable.sm_aligntop, "AlignTopActor", "AlignTopUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "WordshopShapeGroup", -1, null, -1, -1, "WordshopShapeGroupActor", "WordshopShapeGroupUpdater", "WordshopActor", false, false);
        CommandRegistry.addCommand(command, "WsGradientAngle", -1, null, -1, -1, "WsGradientAngleActor", "WsGradientAngleUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "AboutDlg", R.string.IDS_AboutDlg, null, -1, -1, "AboutDlgActor", "AboutDlgUpdater", "ToolActor", false, false);
        // This is the only Spin kind; FontSizeSpin passes null.
        CommandRegistry.addCommand(command, "WordshopFontSizeSpin", -1, "Spin", -1, -1, "WordshopFontSizeSpinActor", "WordshopFontSizeSpinUpdater", "WordshopActor", false, false);
        CommandRegistry.addCommand(command, "FormatDate", -1, null, -1, -1, "FormatDateActor", "FormatDateUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "SpellingDlg", R.string.IDS_SpellingDlg, null, R.drawable.lg_spellingdlg, R.drawable.sm_spellingdlg, "SpellingDlgActor", "SpellingDlgUpdater", "EditActor", false, false);
        // NumberBulletDlg uses these same numberbullet drawables but passes -1 for the label and
        // false in the last flag, while this entry passes true.
        CommandRegistry.addCommand(command, "NumberBullet", R.string.IDS_NumberBullet, null, R.drawable.lg_numberbullet, R.drawable.sm_numberbullet, "NumberBulletActor", "NumberBulletUpdater", "FormatActor", false, true);
        CommandRegistry.addCommand(command, "DepthColorList", -1, null, -1, -1, "DepthColorListActor", "DepthColorListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextFillGradationSliderAdd", -1, null, -1, -1, "WsTextFillGradationSliderAddActor", "WsTextFillGradationSliderAddUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ProtectionDocDlg", R.string.IDS_ProtectionDocDlg, null, -1, -1, "ProtectionDocDlgActor", "ProtectionDocDlgUpdater", "ToolActor", false, false);
        CommandRegistry.addCommand(command, "WsEffectShadowCombo", -1, null, -1, -1, "WsEffectShadowComboActor", "WsEffectShadowComboUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "RemoveDlg", R.string.IDS_RemoveDlg, null, -1, -1, "RemoveDlgActor", "RemoveDlgUpdater", "EditActor", false, false);
        // The small icon is InsertPictureDlg's drawable, and there is no label.
        CommandRegistry.addCommand(command, "InsertWSImageBrush", -1, null, -1, R.drawable.sm_insertpicturedlg, "InsertWSImageBrushActor", "InsertWSImageBrushUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "TableSolidPenList", -1, null, -1, -1, "TableSolidPenListActor", "TableSolidPenListUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "ChartTitleDlg", R.string.IDS_ChartTitleDlg, null, -1, -1, "ChartTitleDlgActor", "ChartTitleDlgUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "WsTextFillImageAlpha", -1, null, -1, -1, "WsTextFillImageAlphaActor", "WsTextFillImageAlphaUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "SharpenSoften", -1, null, -1, -1, "SharpenSoftenActor", "SharpenSoftenUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "UsefulSentenceDocTitle", R.string.IDS_UsefulSentenceDocTitle, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceDocTitleUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "WsOutlineGrdientBrushColorButton", -1, "ColorButton", -1, -1, "WsOutlineGrdientBrushColorButtonActor", "WsOutlineGrdientBrushColorButtonUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "CloseDocument", R.string.IDS_CloseDocument, null, -1, -1, "CloseDocumentActor", "CloseDocumentUpdater", "FileActor", false, false);
        // The menu bar's close button is the frame's file-menu item with command "Close" (MenuBar).
        CommandRegistry.addCommand(command, "Close", R.string.IDS_CloseDocument, null, -1, -1, "CloseDocumentActor", "CloseDocumentUpdater", "FileActor", false, false);
        CommandRegistry.addCommand(command, "AddUsefulSentenceDlg", R.string.IDS_AddUsefulSentenceDlg, null, -1, -1, "AddUsefulSentenceDlgActor", "AddUsefulSentenceDlgUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "DocPasswordDlg", R.string.IDS_DocPasswordDlg, null, R.drawable.lg_docpassworddlg, R.drawable.sm_docpassworddlg, "DocPasswordDlgActor", "DocPasswordDlgUpdater", "FileActor", false, false);
        CommandRegistry.addCommand(command, "Crop", R.string.IDS_Crop, null, R.drawable.lg_crop, R.drawable.sm_crop, "CropActor", "CropUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "WsTextFillGradientLinearDirection", -1, null, -1, -1, "WsTextFillGradientLinearDirectionActor", "WsTextFillGradientLinearDirectionUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "IntersectSelection", R.string.IDS_IntersectSelection, null, R.drawable.lg_intersectselection, R.drawable.sm_intersectselection, "IntersectSelectionActor", "IntersectSelectionUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "TableOptionLineCol", R.string.IDS_TableOptionLineCol, null, -1, -1, "TableOptionLineColActor", "TableOptionLineColUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "TablePenWidthStyleGroup", -1, null, -1, -1, "TablePenWidthStyleGroupActor", "TablePenWidthStyleGroupUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "ShowMemoContent", R.string.IDS_ShowMemoContent, null, -1, -1, "ShowMemoContentActor", "ShowMemoContentUpdater", "ToolActor", false, false);
        CommandRegistry.addCommand(command, "WsOutlineSolidAlpha", -1, null, -1, -1, "WsOutlineSolidAlphaActor", "WsOutlineSolidAlphaUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "MarginLeftSpin", -1, null, -1, -1, "MarginLeftSpinActor", "MarginLeftSpinUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "OrderFirst", R.string.IDS_OrderFirst, null, R.drawable.lg_orderfirst, R.drawable.sm_orderfirst, "OrderFirstActor", "OrderFirstUpdater", "ShapeActor", false, false);
        // This is under ViewActor like the other InsertShape* entries, not InsertActor.
        CommandRegistry.addCommand(command, "InsertShapeList", R.string.IDS_InsertShapeList, null, R.drawable.lg_insertshapelist, R.drawable.sm_insertshapelist, "InsertShapeListActor", "InsertShapeListUpdater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "ParaDivision", R.string.IDS_ParaDivision, null, -1, -1, "ParaDivisionActor", "ParaDivisionUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "WsTextOutlineSolidAlpha", -1, null, -1, -1, "WsTextOutlineSolidAlphaActor", "WsTextOutlineSolidAlphaUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "FitTextType", -1, null, -1, -1, "FitTextTypeActor", "FitTextTypeUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextHatchPresetCombo", -1, null, -1, -1, "WsTextHatchPresetComboActor", "WsTextHatchPresetComboUpdater", "ShapeWSActor", false, false);
        // This passes true in the last flag, as FreeDrawNext does, while FreeDrawUndo and
        // FreeDrawRedo in the same FreeDrawActor group pass false.
        CommandRegistry.addCommand(command, "FreeDrawPrev", R.string.IDS_FreeDrawPrev, null, R.drawable.lg_freedrawprev, R.drawable.sm_freedrawprev, "FreeDrawPrevActor", "FreeDrawPrevUpdater", "FreeDrawActor", false, true);
        CommandRegistry.addCommand(command, "TableDashStyleList", -1, null, -1, -1, "TableDashStyleListActor", "TableDashStyleListUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "ShowMemoGuideline", R.string.IDS_ShowMemoGuideline, null, -1, R.drawable.sm_showmemoguideline, "ShowMemoGuidelineActor", "ShowMemoGuidelineUpdater", "ToolActor", false, false);
        // This is the only EditCombo kind in the table.
        CommandRegistry.addCommand(command, "FontSizeCombo", R.string.IDS_FontSizeCombo, "EditCombo", -1, -1, "FontSizeComboActor", "FontSizeComboUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "Bold", R.string.IDS_Bold, null, -1, R.drawable.sm_bold, "BoldActor", "BoldUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "WsObjectGradationSlider", -1, null, -1, -1, "WsObjectGradationSliderActor", "WsObjectGradationSliderUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "RightChartLegend", R.string.IDS_RightChartLegend, null, -1, -1, "RightChartLegendActor", "RightChartLegendUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "WsOutlineGradientPresetList", -1, null, -1, -1, "WsOutlineGradientPresetListActor", "WsOutlineGradientPresetListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WordshopShapeList", R.string.IDS_WordshopShapeList, "List", R.drawable.lg_wordshopshapelist, R.drawable.sm_wordshopshapelist, "WordshopShapeListActor", "WordshopShapeListUpdater", "WordshopActor", false, false);
        CommandRegistry.addCommand(command, "StyleList", -1, "List", -1, -1, "StyleListActor", "StyleListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ImageEffect", -1, null, -1, -1, "ImageEffectActor", "ImageEffectUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "TableBorderList", R.string.IDS_TableBorderList, "List", -1, -1, "TableBorderListActor", "TableBorderListUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "MoveFooter", R.string.IDS_MoveFooter, null, R.drawable.lg_movefooter, R.drawable.sm_movefooter, "MoveFooterActor", "MoveFooterUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "WsHatchPresetCombo", -1, null, -1, -1, "WsHatchPresetComboActor", "WsHatchPresetComboUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "SolidBrushList", -1, null, -1, -1, "SolidBrushListActor", "SolidBrushListUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "ChartDataDlg", R.string.IDS_ChartDataDlg, null, R.drawable.lg_chartdatadlg, R.drawable.sm_chartdatadlg, "ChartDataDlgActor", "ChartDataDlgUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "InsertColNext", R.string.IDS_InsertColNext, null, -1, R.drawable.sm_insertcolnext, "InsertColNextActor", "InsertColNextUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "ChangeShapeList", R.string.IDS_ChangeShapeList, null, R.drawable.lg_changeshapelist, R.drawable.sm_changeshapelist, "ChangeShapeListActor", "ChangeShapeListUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "WsOutlineBeginArrowStyleList", -1, null, -1, -1, "WsOutlineBeginArrowStyleListActor", "WsOutlineBeginArrowStyleListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "HorizChartAxisTitle", R.string.IDS_HorizChartAxisTitle, null, -1, R.drawable.sm_horizchartaxistitle, "HorizChartAxisTitleActor", "HorizChartAxisTitleUpdater", "ChartActor", false, false);
        // This passes true in the last flag and carries no icons, unlike NumberBulletDlg and
        // SymbolBulletDlg, which pass false and carry icons.
        CommandRegistry.addCommand(command, "BulletDlg", R.string.IDS_BulletDlg, null, -1, -1, "BulletDlgActor", "BulletDlgUpdater", "FormatActor", false, true);
        // The control kind is null even though WordshopFontListCombo passes FontListCombo. The
        // group is FormatActor rather than ChartActor.
        CommandRegistry.addCommand(command, "ChartFontListCombo", -1, null, -1, -1, "ChartFontListComboActor", "ChartFontListComboUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "DashStyleList", R.string.IDS_DashStyleList, null, -1, R.drawable.sm_dashstylelist, "DashStyleListActor", "DashStyleListUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "Paste", R.string.IDS_Paste, null, R.drawable.lg_paste, R.drawable.sm_paste, "PasteActor", "PasteUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "Saturation", -1, null, -1, -1, "SaturationActor", "SaturationUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextNoFill", -1, null, -1, -1, "WsTextNoFillActor", "WsTextNoFillUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "PlotSeriesOn", -1, null, -1, -1, "PlotSeriesOnActor", "PlotSeriesOnUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextOutlineGradationSlider", -1, null, -1, -1, "WsTextOutlineGradationSliderActor", "WsTextOutlineGradationSliderUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "InsertShapeCombo", -1, null, -1, -1, "InsertShapeComboActor", "InsertShapeComboUpdater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "OrderLast", R.string.IDS_OrderLast, null, R.drawable.lg_orderlast, R.drawable.sm_orderlast, "OrderLastActor", "OrderLastUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "RowHeightDlg", R.string.IDS_RowHeightDlg, null, R.drawable.lg_rowheightdlg, R.drawable.sm_rowheightdlg, "RowHeightDlgActor", "RowHeightDlgUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "AxisLog", -1, null, -1, -1, "AxisLogActor", "AxisLogUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextEffectShadowCommand", -1, null, -1, -1, "WsTextEffectShadowCommandActor", "WsTextEffectShadowCommandUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "PictureCompressDlg", R.string.IDS_PictureCompressDlg, null, R.drawable.lg_picturecompressdlg, R.drawable.sm_picturecompressdlg, "PictureCompressDlgActor", "PictureCompressDlgUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "ColWidthStandardDlg", R.string.IDS_ColWidthStandardDlg, null, -1, -1, "ColWidthStandardDlgActor", "ColWidthStandardDlgUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "WsHatchBackgroundAlpha", -1, null, -1, -1, "WsHatchBackgroundAlphaActor", "WsHatchBackgroundAlphaUpdater", "ShapeWSActor", false, false);
        // This mirrors FreeDrawUndo: the last flag is false and the icon is sm_mb_redo. Redo
        // passes true and uses sm_redo.
        CommandRegistry.addCommand(command, "FreeDrawRedo", R.string.IDS_FreeDrawRedo, null, R.drawable.lg_freedrawredo, R.drawable.sm_mb_redo, "FreeDrawRedoActor", "FreeDrawRedoUpdater", "FreeDrawActor", false, false);
        CommandRegistry.addCommand(command, "HelpDlg", R.string.IDS_HelpDlg, null, R.drawable.lg_helpdlg, R.drawable.sm_helpdlg, "HelpDlgActor", "HelpDlgUpdater", "ToolActor", false, false);
        CommandRegistry.addCommand(command, "WsEffectBevelCombo", -1, null, -1, -1, "WsEffectBevelComboActor", "WsEffectBevelComboUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ColWidthDlg", R.string.IDS_ColWidthDlg, null, R.drawable.lg_colwidthdlg, R.drawable.sm_colwidthdlg, "ColWidthDlgActor", "ColWidthDlgUpdater", "FormatActor", false, false);
        // String comparison in Java is case-sensitive, so this WS spelling and the Ws* spellings
        // elsewhere are different names.
        CommandRegistry.addCommand(command, "WSObjectTransformation", -1, null, -1, -1, "WSObjectTransformationActor", "WSObjectTransformationUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "NoneChartTitle", R.string.IDS_NoneChartTitle, null, -1, -1, "NoneChartTitleActor", "NoneChartTitleUpdater", "ChartActor", false, false);
        // This is under ShapeWSActor, while Crop, CropToShapeList and CropToShapeGroup are under
        // PictureActor.
        CommandRegistry.addCommand(command, "PictureCrop", -1, null, -1, -1, "PictureCropActor", "PictureCropUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "TableStyleList", R.string.IDS_TableStyleList, "List", R.drawable.lg_tablestylelist, R.drawable.sm_tablestylelist, "TableStyleListActor", "TableStyleListUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "SolidPenList", -1, null, -1, -1, "SolidPenListActor", "SolidPenListUpdater", "ShapeActor", false, false);
        // This is under EditActor with a false last flag, like ParaBoth.
        CommandRegistry.addCommand(command, "ParaDistribution", R.string.IDS_ParaDistribution, null, -1, R.drawable.sm_paradistribution, "ParaDistributionActor", "ParaDistributionUpdater", "EditActor", false, false);
        // This has only an lg_ drawable, like ColumnList.
        CommandRegistry.addCommand(command, "FreeDrawMove", R.string.IDS_FreeDrawMove, null, R.drawable.lg_freedrawmove, -1, "FreeDrawMoveActor", "FreeDrawMoveUpdater", "FreeDrawActor", false, false);
        CommandRegistry.addCommand(command, "WsTextOutlineDashTypeList", -1, null, -1, -1, "WsTextOutlineDashTypeListActor", "WsTextOutlineDashTypeListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "RemoveHyperlink", R.string.IDS_RemoveHyperlink, null, -1, R.drawable.sm_removehyperlink, "RemoveHyperlinkActor", "RemoveHyperlinkUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "WsOutlinePenJoin", -1, null, -1, -1, "WsOutlinePenJoinActor", "WsOutlinePenJoinUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "InsertColPrev", R.string.IDS_InsertColPrev, null, -1, R.drawable.sm_insertcolprev, "InsertColPrevActor", "InsertColPrevUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "WsTextEffectReflectionCommand", -1, null, -1, -1, "WsTextEffectReflectionCommandActor", "WsTextEffectReflectionCommandUpdater", "ShapeWSActor", false, false);
        // This is the only entry here under DiagramActor.
        CommandRegistry.addCommand(command, "DiagramDataDlg", -1, null, -1, -1, "DiagramDataDlgActor", "DiagramDataDlgUpdater", "DiagramActor", false, false);
        CommandRegistry.addCommand(command, "HorizChartAxisTitleDlg", R.string.IDS_HorizChartAxisTitleDlg, null, -1, -1, "HorizChartAxisTitleDlgActor", "HorizChartAxisTitleDlgUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "WordshopStyleGroup", -1, null, -1, -1, "WordshopStyleGroupActor", "WordshopStyleGroupUpdater", "WordshopActor", false, false);
        CommandRegistry.addCommand(command, "WsTextEffectShadowCombo", -1, null, -1, -1, "WsTextEffectShadowComboActor", "WsTextEffectShadowComboUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "FindReplaceDlg", R.string.IDS_FindReplaceDlg, null, -1, R.drawable.sm_findreplacedlg, "FindReplaceDlgActor", "FindReplaceDlgUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "ToggleGrid", R.string.IDS_ToggleGrid, null, -1, R.drawable.sm_togglegrid, "ToggleGridActor", "ToggleGridUpdater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "InsertChartGroup", -1, null, -1, -1, "InsertChartGroupActor", "InsertChartGroupUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "WsTextFillGradientRectangularDirection", -1, null, -1, -1, "WsTextFillGradientRectangularDirectionActor", "WsTextFillGradientRectangularDirectionUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsInsertChartListButton", -1, null, -1, -1, "WsInsertChartListButtonActor", "WsInsertChartListButtonUpdater", "ShapeWSActor", false, false);
        // This borrows Exit's drawables but has its own label and sits in the FreeDrawActor group
        // instead of FileActor.
        CommandRegistry.addCommand(command, "FreeDrawClose", R.string.IDS_FreeDrawClose, null, R.drawable.lg_exit, R.drawable.sm_exit, "FreeDrawCloseActor", "FreeDrawCloseUpdater", "FreeDrawActor", false, false);
        CommandRegistry.addCommand(command, "WsOutlineEndArrowSizeList", -1, null, -1, -1, "WsOutlineEndArrowSizeListActor", "WsOutlineEndArrowSizeListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsOutlineGradationSlider", -1, null, -1, -1, "WsOutlineGradationSliderActor", "WsOutlineGradationSliderUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsInsertWordshopListButton", -1, null, -1, -1, "WsInsertWordshopListButtonActor", "WsInsertWordshopListButtonUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WrapTextInShape", -1, null, -1, -1, "WrapTextInShapeActor", "WrapTextInShapeUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "FormatFraction", -1, null, -1, -1, "FormatFractionActor", "FormatFractionUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "DeleteAllMemo", R.string.IDS_DeleteAllMemo, null, -1, R.drawable.sm_deleteallmemo, "DeleteAllMemoActor", "DeleteAllMemoUpdater", "ToolActor", false, false);
        CommandRegistry.addCommand(command, "HomeDlg", R.string.IDS_HomeDlg, null, -1, -1, "HomeDlgActor", "HomeDlgUpdater", "ToolActor", false, false);
        CommandRegistry.addCommand(command, "WsTextFillGradientPresetList", -1, null, -1, -1, "WsTextFillGradientPresetListActor", "WsTextFillGradientPresetListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsObjectSolidAlpha", -1, null, -1, -1, "WsObjectSolidAlphaActor", "WsObjectSolidAlphaUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextFillImageTileMode", -1, null, -1, -1, "WsTextFillImageTileModeActor", "WsTextFillImageTileModeUpdater", "ShapeWSActor", false, false);
        // This is another sm_emptybrush user.
        CommandRegistry.addCommand(command, "NoShapeShadow", R.string.IDS_NoShapeShadow, null, -1, R.drawable.sm_emptybrush, "NoShapeShadowActor", "NoShapeShadowUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "FreeDrawDetectShapes", R.string.IDS_FreeDrawDetectShapes, null, R.drawable.lg_freedrawdetectshapes, R.drawable.sm_freedrawdetectshapes, "FreeDrawDetectShapesActor", "FreeDrawDetectShapesUpdater", "FreeDrawActor", false, false);
        CommandRegistry.addCommand(command, "CopyProperty", R.string.IDS_CopyProperty, null, R.drawable.lg_copyproperty, R.drawable.sm_copyproperty, "CopyPropertyActor", "CopyPropertyUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "WsFontCharButton", -1, null, -1, -1, "WsFontCharButtonActor", "WsFontCharButtonUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "FindView", -1, null, -1, -1, "FindViewActor", "FindViewUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "ZoomDlg", R.string.IDS_ZoomDlg, null, R.drawable.lg_zoomdlg, R.drawable.sm_zoomdlg, "ZoomDlgActor", "ZoomDlgUpdater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "EffectPictureRecolorList", -1, null, -1, -1, "EffectPictureRecolorListActor", "EffectPictureRecolorListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "DrawTable", R.string.IDS_DrawTable, null, -1, R.drawable.sm_drawtable, "DrawTableActor", "DrawTableUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "WsGradientPresetList", -1, null, -1, -1, "WsGradientPresetListActor", "WsGradientPresetListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "BottomChartLegend", R.string.IDS_BottomChartLegend, null, -1, -1, "BottomChartLegendActor", "BottomChartLegendUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "FontDlg", R.string.IDS_FontDlg, null, R.drawable.lg_fontdlg, R.drawable.sm_fontdlg, "FontDlgActor", "FontDlgUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "ChartLayoutList", R.string.IDS_ChartLayoutList, "List", R.drawable.lg_chartlayoutlist, R.drawable.sm_chartlayoutlist, "ChartLayoutListActor", "ChartLayoutListUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "ParaDlg", R.string.IDS_ParaDlg, null, R.drawable.lg_paradlg, R.drawable.sm_paradlg, "ParaDlgActor", "ParaDlgUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "FindReplaceView", -1, null, -1, -1, "FindReplaceViewActor", "FindReplaceViewUpdater", "EditActor", false, false);
        // This has the sm_emptybrush icon but no label.
        CommandRegistry.addCommand(command, "NoShape3DRotation", -1, null, -1, R.drawable.sm_emptybrush, "NoShape3DRotationActor", "NoShape3DRotationUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "Ws3DRotation", -1, null, -1, -1, "Ws3DRotationActor", "Ws3DRotationUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "HighContrastList", R.string.IDS_HighContrastList, null, -1, -1, "HighContrastListActor", "HighContrastListUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "InsertRowColGroup", -1, null, -1, -1, "InsertRowColGroupActor", "InsertRowColGroupUpdater", "TableActor", false, false);
        // This shares sm_insertpicturedlg with InsertPictureDlg and InsertWSImageBrush.
        CommandRegistry.addCommand(command, "WsTextFillImageFromGallery", -1, null, -1, R.drawable.sm_insertpicturedlg, "WsTextFillImageFromGalleryActor", "WsTextFillImageFromGalleryUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsShapeEffectButton", -1, null, -1, -1, "WsShapeEffectButtonActor", "WsShapeEffectButtonUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "RegisterDlg", R.string.IDS_RegisterDlg, null, -1, -1, "RegisterDlgActor", "RegisterDlgUpdater", "ToolActor", false, false);
        CommandRegistry.addCommand(command, "WsEffectNeonSize", -1, null, -1, -1, "WsEffectNeonSizeActor", "WsEffectNeonSizeUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextFillGradientPresetCombo", -1, null, -1, -1, "WsTextFillGradientPresetComboActor", "WsTextFillGradientPresetComboUpdater", "ShapeWSActor", false, false);
        // This is under InsertActor, while InsertColNext and InsertColPrev are under TableActor.
        CommandRegistry.addCommand(command, "InsertCol", R.string.IDS_InsertCol, null, R.drawable.lg_insertcol, R.drawable.sm_insertcol, "InsertColActor", "InsertColUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "WsTextOutlineGradientAngle", -1, null, -1, -1, "WsTextOutlineGradientAngleActor", "WsTextOutlineGradientAngleUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "AlignCellVertSpaceEqual", R.string.IDS_AlignCellVertSpaceEqual, null, R.drawable.lg_aligncellvertspaceequal, R.drawable.sm_aligncellvertspaceequal, "AlignCellVertSpaceEqualActor", "AlignCellVertSpaceEqualUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "ImageRotateWithShape", -1, null, -1, -1, "ImageRotateWithShapeActor", "ImageRotateWithShapeUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsHatchPresetList", -1, null, -1, -1, "WsHatchPresetListActor", "WsHatchPresetListUpdater", "ShapeWSActor", false, false);
        // This has a label but no icons, and sits under ShapeWSActor rather than PictureActor.
        CommandRegistry.addCommand(command, "PictureCamera", R.string.IDS_PictureCamera, null, -1, -1, "PictureCameraActor", "PictureCameraUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsGradientRotateWithShape", -1, null, -1, -1, "WsGradientRotateWithShapeActor", "WsGradientRotateWithShapeUpdater", "ShapeWSActor", false, false);
        // This passes true in the last flag, matching Indent.
        CommandRegistry.addCommand(command, "Outdent", R.string.IDS_Outdent, null, R.drawable.lg_outdent, R.drawable.sm_outdent, "OutdentActor", "OutdentUpdater", "FormatActor", false, true);
        CommandRegistry.addCommand(command, "SaveAsDlg", R.string.IDS_SaveAsDlg, null, -1, R.drawable.sm_saveasdlg, "SaveAsDlgActor", "SaveAsDlgUpdater", "FileActor", false, false);
        // These are the same lg_ and sm_ drawables as DateTimeFormatDlg.
        CommandRegistry.addCommand(command, "DateTimeDlg", R.string.IDS_DateTimeDlg, null, R.drawable.lg_datetimedlg, R.drawable.sm_datetimedlg, "DateTimeDlgActor", "DateTimeDlgUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "WordshopFontBold", -1, "Button", -1, -1, "WordshopFontBoldActor", "WordshopFontBoldUpdater", "WordshopActor", false, false);
        CommandRegistry.addCommand(command, "WsOutlineBeginArrowSizeList", -1, null, -1, -1, "WsOutlineBeginArrowSizeListActor", "WsOutlineBeginArrowSizeListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextNoOutline", -1, null, -1, -1, "WsTextNoOutlineActor", "WsTextNoOutlineUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "Transformation", -1, null, -1, -1, "TransformationActor", "TransformationUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "FooterList", R.string.IDS_FooterList, null, R.drawable.lg_footerlist, R.drawable.sm_footerlist, "FooterListActor", "FooterListUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "PasteProperty", R.string.IDS_PasteProperty, null, R.drawable.lg_pasteproperty, R.drawable.sm_pasteproperty, "PastePropertyActor", "PastePropertyUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "WsTextOutlinePenWidth", -1, null, -1, -1, "WsTextOutlinePenWidthActor", "WsTextOutlinePenWidthUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "AlignCellGroup", -1, null, -1, -1, "AlignCellGroupActor", "AlignCellGroupUpdater", "TableActor", false, false);
        // This passes true in the last flag, matching ParaLeft but not ParaCenter.
        CommandRegistry.addCommand(command, "ParaRight", R.string.IDS_ParaRight, null, -1, R.drawable.sm_pararight, "ParaRightActor", "ParaRightUpdater", "FormatActor", false, true);
        CommandRegistry.addCommand(command, "WsTextOutlinePenJoin", -1, null, -1, -1, "WsTextOutlinePenJoinActor", "WsTextOutlinePenJoinUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "SelectTable", R.string.IDS_SelectTable, null, R.drawable.lg_selecttable, R.drawable.sm_selecttable, "SelectTableActor", "SelectTableUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "FormatCategory", -1, null, -1, -1, "FormatCategoryActor", "FormatCategoryUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "CenterChartTitle", R.string.IDS_CenterChartTitle, null, -1, -1, "CenterChartTitleActor", "CenterChartTitleUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "AxisLabels", -1, null, -1, -1, "AxisLabelsActor", "AxisLabelsUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "FormatDataPieOfPie", -1, null, -1, -1, "FormatDataPieOfPieActor", "FormatDataPieOfPieUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "InsertPictureMadangDlg", R.string.IDS_InsertPictureMadangDlg, null, R.drawable.lg_insertpicturemadangdlg, R.drawable.sm_insertpicturemadangdlg, "InsertPictureMadangDlgActor", "InsertPictureMadangDlgUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "WsTextEffectButton", -1, null, -1, -1, "WsTextEffectButtonActor", "WsTextEffectButtonUpdater", "ShapeWSActor", false, false);
        // PrestList and PresetList are distinct names with distinct actor and updater strings.
        // Each must be spelled exactly as written here.
        CommandRegistry.addCommand(command, "PrestList", -1, null, -1, -1, "PrestListActor", "PrestListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "TableSolidPenGroup", -1, null, -1, -1, "TableSolidPenGroupActor", "TableSolidPenGroupUpdater", "TableActor", false, false);
        // This entry has no label but takes NumberBullet's icons. Its last flag is false, unlike
        // NumberBullet and BulletDlg.
        CommandRegistry.addCommand(command, "NumberBulletDlg", -1, null, R.drawable.lg_numberbullet, R.drawable.sm_numberbullet, "NumberBulletDlgActor", "NumberBulletDlgUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "ZoomDec", R.string.IDS_ZoomDec, null, R.drawable.lg_zoomdec, R.drawable.sm_zoomdec, "ZoomDecActor", "ZoomDecUpdater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "WsEffectSoftEdgeCommand", -1, null, -1, -1, "WsEffectSoftEdgeCommandActor", "WsEffectSoftEdgeCommandUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "TableStyleGroup", -1, null, -1, -1, "TableStyleGroupActor", "TableStyleGroupUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "DeleteFormat", R.string.IDS_DeleteFormat, null, -1, -1, "DeleteFormatActor", "DeleteFormatUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "TextureList", -1, null, -1, -1, "TextureListActor", "TextureListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "InsertChartCombo", -1, null, -1, -1, "InsertChartComboActor", "InsertChartComboUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "VertChartAxis", R.string.IDS_VertChartAxis, null, -1, R.drawable.sm_vertchartaxis, "VertChartAxisActor", "VertChartAxisUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "PresetList", -1, null, -1, -1, "PresetListActor", "PresetListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "ToggleShapeGuideline", R.string.IDS_ToggleShapeGuideline, null, -1, -1, "ToggleShapeGuidelineActor", "ToggleShapeGuidelineUpdater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "Copy", R.string.IDS_Copy, null, R.drawable.lg_copy, R.drawable.sm_copy, "CopyActor", "CopyUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "ZoomFit", R.string.IDS_ZoomFit, null, -1, -1, "ZoomFitActor", "ZoomFitUpdater", "ViewActor", false, false);
        CommandRegistry.addCommand(command, "WsTextHatchBackgroundAlpha", -1, null, -1, -1, "WsTextHatchBackgroundAlphaActor", "WsTextHatchBackgroundAlphaUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "NoShapeSoftEdge", R.string.IDS_NoShapeSoftEdge, null, -1, R.drawable.sm_emptybrush, "NoShapeSoftEdgeActor", "NoShapeSoftEdgeUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "ChartIndex", -1, null, -1, -1, "ChartIndexActor", "ChartIndexUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "PictureBorderStyleGroup", -1, null, -1, -1, "PictureBorderStyleGroupActor", "PictureBorderStyleGroupUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "WsTextEffectNeonCombo", -1, null, -1, -1, "WsTextEffectNeonComboActor", "WsTextEffectNeonComboUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "UsefulSentenceLastSavePeople", R.string.IDS_UsefulSentenceLastSavePeople, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceLastSavePeopleUpdater", "InsertActor", false, false);
        // sm_insertpicturedlg is also the small icon of InsertWSImageBrush and
        // WsTextFillImageFromGallery, so changing it changes all three.
        CommandRegistry.addCommand(command, "InsertPictureDlg", R.string.IDS_InsertPictureDlg, null, R.drawable.lg_insertpicturedlg, R.drawable.sm_insertpicturedlg, "InsertPictureDlgActor", "InsertPictureDlgUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "RecolorGroup", -1, null, -1, -1, "RecolorGroupActor", "RecolorGroupUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "EraseTable", R.string.IDS_EraseTable, null, -1, R.drawable.sm_erasetable, "EraseTableActor", "EraseTableUpdater", "TableActor", false, false);
        CommandRegistry.addCommand(command, "ChartCombo", -1, null, -1, -1, "ChartComboActor", "ChartComboUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "WsObjectTextureListCombo", -1, null, -1, -1, "WsObjectTextureListComboActor", "WsObjectTextureListComboUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsEffectNeonAlphaSpin", -1, null, -1, -1, "WsEffectNeonAlphaSpinActor", "WsEffectNeonAlphaSpinUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "PictureBorderStyleList", R.string.IDS_PictureBorderStyleList, "List", R.drawable.lg_pictureborderstylelist, R.drawable.sm_pictureborderstylelist, "PictureBorderStyleListActor", "PictureBorderStyleListUpdater", "PictureActor", false, false);
        CommandRegistry.addCommand(command, "WsTextFillGradientAngle", -1, null, -1, -1, "WsTextFillGradientAngleActor", "WsTextFillGradientAngleUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "MarginList", R.string.IDS_MarginList, null, -1, -1, "MarginListActor", "MarginListUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "AxisTickMarks", -1, null, -1, -1, "AxisTickMarksActor", "AxisTickMarksUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "Rotate270", R.string.IDS_Rotate270, null, -1, R.drawable.sm_rotate270, "Rotate270Actor", "Rotate270Updater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "WsEffectNeonCombo", -1, null, -1, -1, "WsEffectNeonComboActor", "WsEffectNeonComboUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "PenWidthStyleList", R.string.IDS_PenWidthStyleList, null, -1, R.drawable.sm_penwidthstylelist, "PenWidthStyleListActor", "PenWidthStyleListUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "WsObjectTextureAlpha", -1, null, -1, -1, "WsObjectTextureAlphaActor", "WsObjectTextureAlphaUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "SelectAll", R.string.IDS_SelectAll, null, -1, R.drawable.sm_selectall, "SelectAllActor", "SelectAllUpdater", "EditActor", false, false);
        CommandRegistry.addCommand(command, "WsOutlineGradientAngle", -1, null, -1, -1, "WsOutlineGradientAngleActor", "WsOutlineGradientAngleUpdater", "ShapeWSActor", false, false);
        // The control kind is null, unlike WordshopFontSizeSpin.
        CommandRegistry.addCommand(command, "FontSizeSpin", -1, null, -1, -1, "FontSizeSpinActor", "FontSizeSpinUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "WsTextHatchPresetList", -1, null, -1, -1, "WsTextHatchPresetListActor", "WsTextHatchPresetListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "CloseHeaderFooter", R.string.IDS_CloseHeaderFooter, null, -1, -1, "CloseHeaderFooterActor", "CloseHeaderFooterUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "InsertMemo", R.string.IDS_InsertMemo, null, R.drawable.lg_insertmemo, R.drawable.sm_insertmemo, "InsertMemoActor", "InsertMemoUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "WsTextFillGradientRadialDirection", -1, null, -1, -1, "WsTextFillGradientRadialDirectionActor", "WsTextFillGradientRadialDirectionUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsOutlineGradationSliderAdd", -1, null, -1, -1, "WsOutlineGradationSliderAddActor", "WsOutlineGradationSliderAddUpdater", "ShapeWSActor", false, false);
        // This reuses the IDS_FaceNameCombo label that FaceNameCombo also uses, so editing that
        // string changes the text of both. The two differ in control kind: this one is
        // FontEditCombo and the other is Combo.
        CommandRegistry.addCommand(command, "FaceNameFontListCombo", R.string.IDS_FaceNameCombo, "FontEditCombo", -1, -1, "FaceNameFontListComboActor", "FaceNameFontListComboUpdater", "FormatActor", false, false);
        // This has a small icon but no label, under FormatActor, where most entries carry a label.
        CommandRegistry.addCommand(command, "Emboss", -1, null, -1, R.drawable.sm_emboss, "EmbossActor", "EmbossUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "FormatDataBar", -1, null, -1, -1, "FormatDataBarActor", "FormatDataBarUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsEffectShadowCommand", -1, null, -1, -1, "WsEffectShadowCommandActor", "WsEffectShadowCommandUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "FormatIndex", -1, null, -1, -1, "FormatIndexActor", "FormatIndexUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextOutlineGradientRectangularDirection", -1, null, -1, -1, "WsTextOutlineGradientRectangularDirectionActor", "WsTextOutlineGradientRectangularDirectionUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "FreeDrawDeleteAll", R.string.IDS_FreeDrawDeleteAll, null, R.drawable.lg_freedrawdeleteall, R.drawable.sm_freedrawdeleteall, "FreeDrawDeleteAllActor", "FreeDrawDeleteAllUpdater", "FreeDrawActor", false, false);
        CommandRegistry.addCommand(command, "WsTextEffectReflectionList", -1, null, -1, -1, "WsTextEffectReflectionListActor", "WsTextEffectReflectionListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "UsefulSentenceDocDesc", R.string.IDS_UsefulSentenceDocDesc, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceDocDescUpdater", "InsertActor", false, false);
        // This has no sm_ drawable, unlike EmptyBrush and the No* entries that use sm_emptybrush.
        CommandRegistry.addCommand(command, "EmptyPen", R.string.IDS_EmptyPen, null, -1, -1, "EmptyPenActor", "EmptyPenUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "WsObjectNoFill", -1, null, -1, -1, "WsObjectNoFillActor", "WsObjectNoFillUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "VertChartAxisTitleView", -1, null, -1, -1, "VertChartAxisTitleViewActor", "VertChartAxisTitleViewUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "LegendOverlay", -1, null, -1, -1, "LegendOverlayActor", "LegendOverlayUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsNeonColorButton", -1, "ColorButton", -1, -1, "WsNeonColorButtonActor", "WsNeonColorButtonUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "WsTextHatchBackgroundColorList", -1, null, -1, -1, "WsTextHatchBackgroundColorListActor", "WsTextHatchBackgroundColorListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "InsertChartLinear", -1, null, -1, -1, "InsertChartLinearActor", "InsertChartLinearUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "TopChartLegend", R.string.IDS_TopChartLegend, null, -1, -1, "TopChartLegendActor", "TopChartLegendUpdater", "ChartActor", false, false);
        CommandRegistry.addCommand(command, "WsObjectBackgroundFill", -1, null, -1, -1, "WsObjectBackgroundFillActor", "WsObjectBackgroundFillUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "AlignBottom", R.string.IDS_AlignBottom, null, -1, R.drawable.sm_alignbottom, "AlignBottomActor", "AlignBottomUpdater", "ShapeActor", false, false);
        CommandRegistry.addCommand(command, "WsOutlineDashTypeList", -1, null, -1, -1, "WsOutlineDashTypeListActor", "WsOutlineDashTypeListUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "UsefulSentenceLastPrintDate", R.string.IDS_UsefulSentenceLastPrintDate, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceLastPrintDateUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "Preview", R.string.IDS_Preview, null, R.drawable.lg_preview, R.drawable.sm_preview, "PreviewActor", "PreviewUpdater", "FileActor", false, false);
        CommandRegistry.addCommand(command, "WsAlignmentDistribution", -1, null, -1, R.drawable.sm_wsalignmentdistribution, "WsAlignmentDistributionActor", "WsAlignmentDistributionUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "FreeDrawNext", R.string.IDS_FreeDrawNext, null, R.drawable.lg_freedrawnext, R.drawable.sm_freedrawnext, "FreeDrawNextActor", "FreeDrawNextUpdater", "FreeDrawActor", false, true);
        CommandRegistry.addCommand(command, "DataLabelContains", -1, null, -1, -1, "DataLabelContainsActor", "DataLabelContainsUpdater", "ShapeWSActor", false, false);
        // SymbolBulletDlg shares these symbolbullet drawables. This entry passes true in the last
        // flag and that one passes false.
        CommandRegistry.addCommand(command, "SymbolBullet", R.string.IDS_SymbolBullet, null, R.drawable.lg_symbolbullet, R.drawable.sm_symbolbullet, "SymbolBulletActor", "SymbolBulletUpdater", "FormatActor", false, true);
        CommandRegistry.addCommand(command, "UsefulSentenceFileName", R.string.IDS_UsefulSentenceFileName, null, -1, -1, "UsefulSentenceActor", "UsefulSentenceFileNameUpdater", "InsertActor", false, false);
        CommandRegistry.addCommand(command, "DblStrikeOut", R.string.IDS_DblStrikeOut, null, -1, R.drawable.sm_dblstrikeout, "DblStrikeOutActor", "DblStrikeOutUpdater", "FormatActor", false, false);
        CommandRegistry.addCommand(command, "MarkerType", -1, null, -1, -1, "MarkerTypeActor", "MarkerTypeUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "FormatText", -1, null, -1, -1, "FormatTextActor", "FormatTextUpdater", "ShapeWSActor", false, false);
        CommandRegistry.addCommand(command, "AlignVertSpaceEqual", R.string.IDS_AlignVertSpaceEqual, null, -1, R.drawable.sm_alignvertspaceequal, "AlignVertSpaceEqualActor", "AlignVertSpaceEqualUpdater", "ShapeActor", false, false);
        // The set is added to the list only after all 565 entries are in it. If any addCommand
        // call throws, commands is left as it was and the partly filled set is dropped. Each
        // further run of this method appends another complete set, because an ArrayList keeps
        // repeated elements; two runs leave two sets in commands.
        this.commands.add(command);
    }
}
