/*
 * Builds, once at class load, a single static lookup table from command names to integer command
 * ids, filled by one long series of puts grouped by editor area. The table is a plain HashMap, so
 * a later put with the same key replaces the earlier value, and a name that was never put yields
 * null from get rather than any default id. Several ids are reused by more than one name, so an id
 * cannot be mapped back to a unique name. A few entries copy another entry's value with Map.get,
 * which works only because the source entry is put earlier in the same static block.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class HslCmdActorMap
{
	/**
	 * Public, static and non-final: it is assigned in the static block below, and any code holding
	 * the class can add or replace entries afterwards, which changes the id every later lookup
	 * sees.
	 */
	public static Map<String, Integer> Map;
	static {
		
		// Created before any put, and every entry is in place once class initialization finishes,
		// so the first access to Map already sees the full table.
		Map = new HashMap<String, Integer>();
		// etc
		Map.put("BG_HideGraphics", 0x851a);
				
		// Undo Redo
		Map.put("Undo", 32934);
		Map.put("Redo", 32935);
		// Reads the id stored for Undo two lines above, so UndoList resolves to 32934 and RedoList
		// to 32935; moving these above the Undo/Redo puts would store null instead.
		Map.put("UndoList", Map.get("Undo"));
		Map.put("RedoList", Map.get("Redo"));
		
		// CutCopyDelete
		Map.put("Cut", 32936);
		Map.put("Copy", 32937);
		Map.put("Paste", 32938);
		Map.put("PasteToImage", 32972);
		Map.put("Delete", 32941);
		// CopyPaste객체서식
		Map.put("CopyPropertyOfShortCut", 32944);
		Map.put("CopyProperty", 32966);
		Map.put("PasteProperty", 32967);
		// SelectAll
		Map.put("SelectAll", 32942);

		// SlideDuplicate
		Map.put("OriginSlide", 34075);	
		Map.put("RemoveSlide", 34158);
		Map.put("Duplicate", 32943);
		
		// InsertMemo
		Map.put("DeleteMemo", 33493);

		// Font
		Map.put("FontSizeInc", 33811);
		Map.put("FontSizeDec", 33810);
		Map.put("ParaBoth", 33801);
		Map.put("ParaDistribution", 33802);
		// Superscript and Subscript carry the same ids as UpFont (33834) and DownFont (33833)
		// below, so either name gives the same command id.
		Map.put("Superscript", 33834);
		Map.put("Subscript", 33833);
		Map.put("NormalFont", 33838);
		Map.put("Bold", 33814);
		Map.put("Italic", 33815);
		Map.put("Underline", 33816);
		Map.put("TextShadow", 33817);
		Map.put("StrikeOut", 33818);
		Map.put("DblStrikeOut", 33921);
		Map.put("Emboss", 33819);
		Map.put("DownFont", 33833);
		Map.put("UpFont", 33834);
		Map.put("RemoveUpDownFont", 33837);
		// NormalFont is put a second time with the same 33838, so the replace leaves the table
		// unchanged; changing only one of the two lines would leave the later value in force.
		Map.put("NormalFont", 33838);
		Map.put("ParaLeft", 33798);
		Map.put("ParaCenter", 33799);
		Map.put("ParaRight", 33800);
		Map.put("Outdent", 33823);
		Map.put("Indent", 33824);
		Map.put("SlideDirectionVert", 34070);
		Map.put("SlideDirectionHoriz", 34069);
		Map.put("OriginSlideBackground", 34083);
		Map.put("LetterSpaceToDec", 33822);
		Map.put("LetterSpaceToInc", 33821);
		Map.put("WideSpace", 33825);
		Map.put("NarrowSpace", 33826);
		
		Map.put("AddText", 33793);
		Map.put("EditText", 33792);
		Map.put("ExitEditText", 33831);
		
		// Paragraph
		Map.put("ParaSpacingGroup_Type", 33796);
		// All ParaSpacingGroup and ParaIndentGroup names, the underline-color names, the Ws_Set
		// font names and the three Set...Check names map to 33796, the same code HslDlgActorMap
		// gives FontParaDlg and ParaDlg, so they cannot be told apart by id.
		Map.put("ParaSpacingGroup_Value", 33796);
		Map.put("ParaSpacingGroup_BeforePara", 33796);
		Map.put("ParaSpacingGroup_AfterPara", 33796);
		
		Map.put("ParaIndentGroup_ParaBeforeText", 33796);
		Map.put("ParaIndentGroup_ParaFirstLine", 33796);
		Map.put("ParaIndentGroup_ParaValue", 33796);
		
		Map.put("SetUnderLineColorButton", 33796);
		Map.put("SetUnderLineColor", 33796);
		
		Map.put("SetLineBreak", 33909);
		Map.put("SetEastAsianLineBreak", 33910);
		Map.put("SetHangingPunctuation", 33911);
		Map.put("SetKumimoji", 33912);
		Map.put("SetTextParaDirection", 33913);

		Map.put("Ws_SetKoreanFont", 33796);
		Map.put("Ws_SetEnglishFont", 33796);
		Map.put("Ws_SetCsFont", 33796);
		
		// Shares 33913 with SetTextParaDirection above, while the right-to-left variant uses
		// 33920.
		Map.put("SetParaLeftToRight", 33913);
		Map.put("SetParaRightToLeft", 33920);
		
		Map.put("SetTextSmallCapsCheck", 33796);
		Map.put("SetTextAllCapsCheck", 33796);
		Map.put("SetTextEqualizeCharacterHeightCheck", 33796);
		
		// 화면전환
		Map.put("InsertSlide", 34146);
		Map.put("DuplicateSlide", 34149);
		
		
		// 개체삽입
		Map.put("InsertHorizTextBox", 45434);
		Map.put("InsertVertTextBox", 45435);
		
		Map.put("InsertMemo", 33488);
		
		// Hyperlink
		Map.put("RemoveHyperlink", 34307);
		
		// 개체서식
		Map.put("EmptyPen", 45449);
		Map.put("NoShapeShadow", 45461);
		Map.put("NoShapeReflection", 45462);
		Map.put("NoShapeGlow", 45463);
		Map.put("NoShapeSoftEdge", 45464);
		Map.put("NoShapeBevel", 45469);
		
		// 개체정렬
		Map.put("Group", 45486);
		Map.put("Ungroup", 45487);
		Map.put("OrderFirst", 45498);
		Map.put("OrderFront", 45499);
		Map.put("OrderLast", 45500);
		Map.put("OrderBack", 45501);
		Map.put("AlignLeft", 45489);
		Map.put("AlignCenter", 45490);
		Map.put("AlignRight", 45491);
		Map.put("AlignTop", 45492);
		Map.put("AlignMiddle", 45493);
		Map.put("AlignBottom", 45494);
		Map.put("AlignHorizSpaceEqual", 45495);
		Map.put("AlignVertSpaceEqual", 45496);
		Map.put("Rotate270", 45575);
		Map.put("Rotate90", 45576);
		Map.put("FlipY", 45484);
		Map.put("FlipX", 45485);
		
		// Rotate90 is repeated with the same 45576 given earlier in the alignment group, so the
		// table keeps one entry with that value.
		Map.put("Rotate90", 45576);
		Map.put("Tab", 49156);
		Map.put("ShiftTab", 49157);
		
		// 정렬도구
		Map.put("PageAlignMode", 33639);
		Map.put("ObjectAlignMode", 33638);

		Map.put("NoTextEffect", 45701);
		Map.put("NoTextShadow", 45696);
		Map.put("NoTextReflection", 45697);
		Map.put("NoTextGlow", 45698);
		
		// 점편집
		Map.put("StartSegmentEdit", 45632);
		Map.put("StraightConnection", 45503);
		Map.put("BentConnection", 45504);
		Map.put("CurvedConnection", 45505);
		Map.put("ResetConnection", 49008);
		
		//슬라이드쇼
		Map.put("ViewShow", 53443);
		Map.put("ShowCurrent", 53445);
		Map.put("HideSlide", 34304);
		Map.put("Rehearsal", 53446);
		Map.put("UseTimings", 34311);
		Map.put("GotoNext", 34502);
		Map.put("GotoPrevious", 34503);
		Map.put("QuitRunShow", 34501);

		// 표삽입
		Map.put("DrawTable", 33123);
		Map.put("EraseTable", 33124);
		Map.put("NoTableStyle", 33136);
		// Row inserts are 33145 and 33146 and column inserts 33143 and 33144, with removals
		// following at 33147 for a column and 33148 for a row.
		Map.put("InsertRowPrev", 33145);
		Map.put("InsertRowNext", 33146);
		Map.put("InsertColPrev", 33143);
		Map.put("InsertColNext", 33144);
		Map.put("RemoveCol", 33147);
		Map.put("RemoveRow", 33148);
		Map.put("AlignCellHorizSpaceEqual", 33150);
		Map.put("AlignCellVertSpaceEqual", 33149);
		Map.put("MergeCell", 33137);
		Map.put("SplitCell", 33138);
		Map.put("SelectTable", 33202);

		Map.put("TableOptionHeaderRow", 33186);
		Map.put("TableOptionHeaderCol", 33187);
		Map.put("TableOptionLastRow", 33188);
		Map.put("TableOptionLastCol", 33189);
		Map.put("TableOptionLineRow", 33190);
		Map.put("TableOptionLineCol", 33191);

		// 표선택
		Map.put("SelectAllCell", 33183);
		Map.put("SelectCellBlockExt", 33174);
		Map.put("SelectAllColCell", 33172);
		Map.put("SelectAllRowCell", 33173);
		Map.put("SelectCell", 33171);

		// 표셀이동
		Map.put("MoveCellTop", 33165);
		Map.put("MoveCellLeft", 33164);
		Map.put("MoveCellBottom", 33167);
		Map.put("MoveCellRight", 33166);
		Map.put("MoveCellBlockUp", 33181);
		Map.put("MoveCellBlockLeft", 33179);
		Map.put("MoveCellBlockDown", 33182);
		Map.put("MoveCellBlockRight", 33180);
		
		// 표셀 강제 크기 조정 (ctrl 누른상태)
		Map.put("ForcedResizeDecHehght", 33161);
		Map.put("ForcedResizeDecWidth", 33160);
		Map.put("ForcedResizeIncHehght", 33163);
		Map.put("ForcedResizeINcWidth", 33162);
		
		// The four arrow names and Tab/ShiftTab occupy the consecutive range 49152 to 49157: Left
		// 49152, Right 49153, Up 49154, Down 49155, Tab 49156, ShiftTab 49157.
		Map.put("Up", 49154);
		Map.put("Left", 49152);
		Map.put("Down", 49155);
		Map.put("Right", 49153);
		
		Map.put("EditCurrentCell", 33176);
		Map.put("TableGuideLine", 33199);
		
		// 표셀 마진
		Map.put("TableCellMarginNormal", 33193);
		Map.put("TableCellMarginWide", 33194);
		Map.put("TableCellMarginNarrow", 33195);
		Map.put("TableCellMarginNot", 33196);

		Map.put("EditMemo", 33492);
		Map.put("PrevMemo", 33490);
		Map.put("NextMemo", 33491);
		Map.put("DeleteAllMemo", 33494);
		Map.put("ShowAllMemo", 33489);

		//HomeDlg
		Map.put("HomeDlg", 53475);
		// AboutDlg uses 53478, the same code HslDlgActorMap pairs with its AboutDlg entry.
		Map.put("AboutDlg", 53478);
		
		//보기
        Map.put("ZoomFit", 53347);
        Map.put("ZoomDec", 53327);
        Map.put("ZoomInc", 53326);
        Map.put("ViewNormal", 53315);
        Map.put("ViewOutline", 53349);
        Map.put("ViewSort", 53316);
        Map.put("ViewNote", 53317);
        Map.put("ViewSlideMaster", 53312);
        Map.put("ViewHandoutMaster", 53313);
        Map.put("ViewNoteMaster", 53314);
        Map.put("CloseMaster", 53318);
        Map.put("ToggleBalloonTip", 53331);
        Map.put("ToggleGuideline", 53332);
        Map.put("ToggleShapeGuideline", 45584);
        Map.put("ToggleRuler", 53334);
        Map.put("ToggleGrid", 45585);
        Map.put("ColorType_Color", 53321);
        Map.put("ColorType_GraysScale", 53322);
        Map.put("ColorType_BW", 53323);
        // 34074 equals the hexadecimal 0x851a stored for BG_HideGraphics at the top, so both names
        // resolve to one id.
        Map.put("HideBackground", 34074);
        Map.put("PreviewPrint", 53319);

        //차트
        Map.put("HorizChartAxis", 39152);
        Map.put("VertChartAxis", 39153);
        Map.put("HorizChartAxisTitle", 39157);
        Map.put("VertChartAxisTitle", 39158);
        Map.put("NoneChartTitle", 39160);
        Map.put("TopChartTitle", 39161);
        Map.put("CenterChartTitle", 39162);
        Map.put("NoneChartDataLabel", 39164);
        Map.put("ShowChartDataLabel", 39165);
        Map.put("HorizChartGrid", 39180);
        Map.put("VertChartGrid", 39181);
        Map.put("HorizChartAssistGrid", 39182);
        Map.put("VertChartAssistGrid", 39183);
        Map.put("NoneChartLegend", 39185);
        Map.put("RightChartLegend", 39186);
        Map.put("TopChartLegend", 39187);
        Map.put("LeftChartLegend", 39188);
        Map.put("BottomChartLegend", 39189);
        
        //마스터 보기
        Map.put("InsertSlideMaster", 34048);
        Map.put("InsertMasterLayout", 34050);
        Map.put("DeleteMaster", 34052);
        Map.put("KeepMaster", 34053);
        Map.put("ResetMaster", 34093);
        Map.put("ToggleMasterTitle", 34056);
        Map.put("ToggleMasterFooter", 34057);
        Map.put("ToggleHeader", 34225);
        Map.put("ToggleBottomText", 34226);
        Map.put("ToggleDateTime", 34228);
        Map.put("TogglePageNum", 34227);
        Map.put("HandoutDirectionVert", 34216);
        Map.put("HandoutDirectionHoriz", 34215);
        Map.put("SlideCount1", 34218);
        Map.put("SlideCount2", 34219);
        Map.put("SlideCount3", 34220);
        Map.put("SlideCount4", 34221);
        Map.put("SlideCount6", 34222);
        Map.put("SlideCount9", 34223);
        Map.put("SlideCountOutline", 34224);
        Map.put("ToggleSlideArea", 34229);
        Map.put("ToggleBody", 34230);
        // The note direction names reuse the handout direction ids 34216 and 34215, so vertical
        // and horizontal map the same way for both.
        Map.put("NoteDirectionVert", 34216);
        Map.put("NoteDirectionHoriz", 34215);
        
        // Toolbar
        Map.put("CopySelectedSlide", 34067);
        
        // 그림 색 조절
        Map.put("OriginPicture", 45520);
        Map.put("NoRecolor", 45528);
        Map.put("NoBrightness", 45529);        
        Map.put("NoContrast", 45530);        
        Map.put("Crop", 45597);

        // 그림 테두리 없음
        Map.put("PictureBorderStyleNone", 45522);        
        
        // 필기
        Map.put("FreeDrawUndo", Map.get("Undo"));
        // Like UndoList, the FreeDraw entries copy the Undo and Redo ids by lookup and therefore
        // rely on those keys having been put first.
        Map.put("FreeDrawRedo", Map.get("Redo"));
        
        // Preview Toolbar
        Map.put("PreviewGotoPrevPage", 53680);
        Map.put("PreviewGotoNextPage", 53681);
        Map.put("PreviewWhatSlide", 53711);
        Map.put("PreviewWhatHandout1", 53712);
        Map.put("PreviewWhatHandout2", 53713);
        Map.put("PreviewWhatHandout3", 53714);
        Map.put("PreviewWhatHandout4", 53715);
        Map.put("PreviewWhatHandout6", 53716);
        Map.put("PreviewWhatHandout9", 53717);
        Map.put("PreviewWhatSlideNote", 53718);
        
        // Preview Dlg
        Map.put("PreviewLandscape", 53686);
        Map.put("PreviewPortrait", 53687);
        Map.put("PreviewColorModeAuto", 53688);
        Map.put("PreviewColorModeGray", 53689);
        Map.put("PreviewColorModeBW", 53690);
        Map.put("PreviewPrintHiddenSlides", 53696);
        Map.put("PreviewSlideBorders", 53694);
        Map.put("PreviewScaleToFitPaper", 53692);
        Map.put("PreviewPrintMemo", 53707);
        Map.put("PreviewPrintInk", 53710); 
        Map.put("PreviewOrderHorizontal", 53697);
        Map.put("PreviewOrderVertical", 53698); 
        Map.put("PreviewClose", 53700); 
        
        // 단어장
        Map.put("LastWorkExcute", 32968);
        // All five Wordshop control names map to 33285, the id HslDlgActorMap gives WordshopDlg.
        Map.put("WordshopFontListCombo", 33285);
        Map.put("WordshopFontSizeCombo", 33285);
        Map.put("WordshopFontSizeSpin", 33285);
        Map.put("WordshopFontBold", 33285);
        Map.put("WordshopFontItalic", 33285);
        
        // 개요
        Map.put("OutlineRemoveSlide", 33057);
        Map.put("Collapse", 33028);
        Map.put("CollapseAll", 33026);
        Map.put("Expand", 33029);
        Map.put("ExpandAll", 33027);
        // Promote and Demote reuse the Outdent (33823) and Indent (33824) ids from the font group.
        Map.put("Promote", 33823);
        Map.put("Demote", 33824);
        Map.put("OutlineMoveUp", 33030);
        Map.put("OutlineMoveDown", 33031);        
        Map.put("OutlineShowTextFormatting", 33056);
	}

}
