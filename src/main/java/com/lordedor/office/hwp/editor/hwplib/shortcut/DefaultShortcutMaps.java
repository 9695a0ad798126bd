/*
 * Builds the editor's default key bindings. One static method empties the frame engine's shortcut
 * manager, then fills eight ShortCutMap objects, numbered 0, 1, 2, 3, 6, 7, 8 and 9, and hands
 * each finished map to that same manager. Each entry comes from SHORTCUT and ties a pair of
 * integers to a command name. SHORTCUT_ADD files the entry into a map, and both helpers are
 * inherited from ShortCutMapDefine. An entry either names its command directly, or leaves the name
 * null and wraps a second SHORTCUT that carries the name. The clear runs first, and each map is
 * added only after its last entry.
 */
package com.lordedor.office.hwp.editor.hwplib.shortcut;

import com.lordedor.androidpc.common.frame.data.ShortCutMap;
import com.lordedor.androidpc.common.frame.data.ShortCutMapDefine;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;

/**
 * Holds no state of its own. The static method below reaches SHORTCUT_MAP, SHORTCUT and
 * SHORTCUT_ADD through inheritance, so no instance is needed.
 */
public final class DefaultShortcutMaps extends ShortCutMapDefine {
	/**
	 * Takes no input and returns nothing. The result lives only in the FrameEngine singleton's
	 * shortcut manager. Several maps reuse pairs that map 0 binds differently: (0, 21) is MoveLeft
	 * in map 0, ShapeMoveLeft in map 2, TableMoveLeftCell in map 7 and EqLeft in map 9. Nothing
	 * here chooses between them; that choice rests with whichever maps the manager consults.
	 */
	public static void registerDefaultShortcuts() {
		// Runs before any map is built, so calling this method again starts from whatever clear
		// leaves behind instead of piling the same eight maps onto earlier ones.
		FrameEngine.getInstance().getShortCutManager().clear();
		
		/************************************************************************
		 * 기본 문서 단축메뉴
		 ************************************************************************/
		ShortCutMap DocShortcut = SHORTCUT_MAP(0);
		//캐럿이동
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 21, "MoveLeft", null));
		// In the caret block the second argument picks the key and the first picks a variant. For
		// second value 21: first 0 gives MoveLeft, 1 MoveSelLeft, 4096 MovePrevWord, 4097
		// MoveSelPrevWord, 4098 MovePrevColumn, 2 MoveScrollPrev and 3 MovePrevWordExceptBreak. In
		// most pairs here the Sel form sits one above its plain form.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(1, 21, "MoveSelLeft", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 21, "MovePrevWord", null));
		// First value 3 on 21 and 22 gives the ExceptBreak word moves. Later in this map, 3 on 19
		// and 20 is taken by EditParaUp and EditParaDown, so one first value serves unrelated
		// commands depending on the second.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 21, "MovePrevWordExceptBreak", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 21, "MoveSelPrevWord", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4098, 21, "MovePrevColumn", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 22, "MoveRight", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(1, 22, "MoveSelRight", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 22, "MoveNextWord", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 22, "MoveNextWordExceptBreak", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 22, "MoveSelNextWord", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4098, 22, "MoveNextColumn", null));
		// MoveWordEnd has only the 4096/4097 pair on 28. No plain or 2/3 variant exists for this
		// second value.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 28, "MoveWordEnd", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 28, "MoveSelWordEnd", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 19, "MoveUp", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(1, 19, "MoveSelUp", null));
		// With 4096 and 4097, the vertical keys jump by paragraph start rather than by line,
		// mirroring the word jumps on 21 and 22.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 19, "MovePrevParaBegin", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 19, "MoveSelPrevParaBegin", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 20, "MoveDown", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(1, 20, "MoveSelDown", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 20, "MoveNextParaBegin", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 20, "MoveSelNextParaBegin", null));
		// Second value 122 is shared. First 2 gives MoveParaBegin here, while 0, 1 and 4096 give
		// MoveLineBegin, MoveSelLineBegin and MoveViewBegin a few entries down. Value 123 follows
		// the same split for the End commands.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(2, 122, "MoveParaBegin", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(2, 123, "MoveParaEnd", null));
		// On 92 and 93 all six first values 0, 1, 2, 3, 4096 and 4097 are used. For example, (2,
		// 92) is MovePageUp and (3, 92) is MoveSelPageUp, so a new binding on these keys needs a
		// different first value.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 92, "MoveViewUp", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(1, 92, "MoveSelViewUp", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 92, "MoveTopLevelBegin", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 92, "MoveSelTopLevelBegin", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(2, 92, "MovePageUp", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 92, "MoveSelPageUp", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 93, "MoveViewDown", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(1, 93, "MoveSelViewDown", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 93, "MoveTopLevelEnd", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 93, "MoveSelTopLevelEnd", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(2, 93, "MovePageDown", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 93, "MoveSelPageDown", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 122, "MoveLineBegin", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(1, 122, "MoveSelLineBegin", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 122, "MoveViewBegin", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 123, "MoveLineEnd", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(1, 123, "MoveSelLineEnd", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 123, "MoveViewEnd", null));
		// The four scroll commands reuse the same four second values as the caret moves (21, 22,
		// 19, 20), each with first value 2.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(2, 21, "MoveScrollPrev", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(2, 22, "MoveScrollNext", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(2, 19, "MoveScrollUp", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(2, 20, "MoveScrollDown", null));
		// Second value 66 carries many meanings. In this map, 0 inserts a paragraph break and 1 a
		// line break, while 4096, 4097, 4098 and 3 give the page, column, column-definition and
		// section breaks further down. Maps 2, 7 and 9 bind (0, 66) again, to ShapeTextboxEdit,
		// Cancel and EqEnter.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 66, "InsertParaBreak", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(1, 66, "InsertLineBreak", null));
		//문자 지우기/삭제
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 112, "Delete", null));
		// Delete and DeleteBack use different second values, 112 and 67. DeleteWord and
		// DeleteWordBack below keep that same split under first value 4096.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 67, "DeleteBack", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 53, "DeleteLine", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(2, 53, "DeleteLineCurEnd", null));
		// DeleteWord is bound twice, to (4096, 48) and (4096, 112). Removing one entry leaves the
		// other key still working.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 48, "DeleteWord", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 112, "DeleteWord", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 67, "DeleteWordBack", null));
		//덮어 쓰기
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 124, "ToggleOverrite", null));
		// 취소
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 111, "Cancel", null));
		// Erase sits on (4096, 33), apart from Cancel's 111 key. Map 7 reuses (4096, 33) for
		// TableDeleteCell.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 33, "Erase", null));
		// The 1 variant of Cancel's key gives MoveCloseEx here. Map 7 binds the same pair (1, 111)
		// to MoveClose.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(1, 111, "MoveCloseEx", null));
		// 선택
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 133, "Select", null));
		// Select on (0, 133) and SelectColumn on (0, 134). The 2 variant of 133 opens
		// RecentOpenDlg and the 4096 variant of 134 is CloseDocument.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 134, "SelectColumn", null));
		// 들여쓰기/내어쓰기
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 61, "RightShiftBlock", null));
		// LeftShiftBlock borrows the 1 variant of DeleteBack's key 67, while the 1 variant of
		// RightShiftBlock's key 61 goes to ParaShapeIndentAtCaret. Map 8 rebinds all four first
		// values on 61.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(1, 67, "LeftShiftBlock", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(1, 61, "ParaShapeIndentAtCaret", null));
		
		//글자 색변경
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 41, 
				null, 
				SHORTCUT(0, 39, "TextColorBlack", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 41, 
				null, 
				SHORTCUT(0, 46, "TextColorRed", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 41, 
				null, 
				SHORTCUT(0, 30, "TextColorBlue", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 41, 
				null, 
				SHORTCUT(0, 32, "TextColorViolet", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 41, 
				null, 
				SHORTCUT(0, 35, "TextColorGreen", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 41, 
				null, 
				SHORTCUT(0, 53, "TextColorYellow", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 41, 
				null, 
				SHORTCUT(0, 31, "TextColorBluish", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 41, 
				null, 
				SHORTCUT(0, 51, "TextColorWhite", null)));
		
		// PopupContext takes (1, 140); (4096, 140) is InsertSymbolDlg in the input group below.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(1, 140, "PopupContext", null));
		// Command names must match the handler names exactly, including spellings such as
		// InsertSoftHypen and ToggleOverrite.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 69, "InsertSoftHypen", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4098, 62, "InsertNonBreakingSpace", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(2, 62, "InsertFixedWidthSpace", null));
		// 141 toggles control selection direction by first value alone: 0 SelectCtrlReverse, 1
		// SelectCtrlFront.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 141, "SelectCtrlReverse", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(1, 141, "SelectCtrlFront", null));
		// ToHanjaDlg is reachable from two keys, 139 and 212, both with first value 0.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 139, "ToHanjaDlg", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 212, "ToHanjaDlg", null));
		
		//문단 이동
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 19, "EditParaUp", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 20, "EditParaDown", null));
		
		//Ctrl + Number 1~0
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 39, null, SHORTCUT(0, 7, "InsertQuickMark0", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 39, null, SHORTCUT(0, 8, "InsertQuickMark1", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 39, null, SHORTCUT(0, 9, "InsertQuickMark2", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 39, null, SHORTCUT(0, 10, "InsertQuickMark3", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 39, null, SHORTCUT(0, 11, "InsertQuickMark4", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 39, null, SHORTCUT(0, 12, "InsertQuickMark5", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 39, null, SHORTCUT(0, 13, "InsertQuickMark6", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 39, null, SHORTCUT(0, 14, "InsertQuickMark7", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 39, null, SHORTCUT(0, 15, "InsertQuickMark8", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 39, null, SHORTCUT(0, 16, "InsertQuickMark9", null)));
		// Moving to a mark uses outer (4096, 45) with the same inner 7–16 scheme, MoveQuickMark0
		// through MoveQuickMark9. That outer pair also fronts the hyperlink, document-info, find
		// and replace entries, whose inner values 46, 30, 37, 32, 34, 29 and 40 are all distinct.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 45, null, SHORTCUT(0, 7, "MoveQuickMark0", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 45, null, SHORTCUT(0, 8, "MoveQuickMark1", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 45, null, SHORTCUT(0, 9, "MoveQuickMark2", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 45, null, SHORTCUT(0, 10, "MoveQuickMark3", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 45, null, SHORTCUT(0, 11, "MoveQuickMark4", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 45, null, SHORTCUT(0, 12, "MoveQuickMark5", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 45, null, SHORTCUT(0, 13, "MoveQuickMark6", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 45, null, SHORTCUT(0, 14, "MoveQuickMark7", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 45, null, SHORTCUT(0, 15, "MoveQuickMark8", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 45, null, SHORTCUT(0, 16, "MoveQuickMark9", null)));
		// Hyperlink navigation lives under the quick-mark move prefix, with inner 46 forward and
		// 30 backward.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 45, null, SHORTCUT(0, 46, "HyperlinkForward", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 45, null, SHORTCUT(0, 30, "HyperlinkBackward", null)));
		
		//Command
		SHORTCUT_ADD(DocShortcut, SHORTCUT(2, 42, "New", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4098, 42, "TemplateDlg", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(2, 43, "OpenDlg", null));
		// The 2 variant of Select's key opens the recent-document list.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(2, 133, "RecentOpenDlg", null)); //최근 문서
		// SaveDlg, like PrintDlg, FindDlg and FindReplaceDlg below, has more than one binding.
		// Renaming a command means changing every entry that names it.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 47, "SaveDlg", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(2, 47, "SaveDlg", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(2, 50, "SaveAsDlg", null));
		// DocInfoDlg is reached by two different inner pairs, 37 and 32, under the same outer
		// (4096, 45).
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 45, null, SHORTCUT(0, 37, "DocInfoDlg", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 45, null, SHORTCUT(0, 32, "DocInfoDlg", null)));
		// (3, 44) is taken by CharShapeSuperscript further down and (4097, 44) by BlockProduct in
		// map 7, so 44 with first 4096 or 2 is the print key.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 44, "PrintDlg", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(2, 44, "PrintDlg", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 131, "HelpDlg", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 134, "CloseDocument", null));
		// Undo and Redo share key 54 and differ only by 4096 versus 4097.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 54, "Undo", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 54, "Redo", null));
		// Cut also sits on (1, 112). Key 112 reads 0 Delete, 1 Cut, 4096 DeleteWord, 4097
		// SymbolBullet, and 2 TableSubtractRow in map 6.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 52, "Cut", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(1, 112, "Cut", null));
		// Copy here is (4096, 31). Maps 1, 2, 3 and 7 add Copy on (4096, 124) instead, and map 0
		// gives that pair to PutOutlineNumber.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 31, "Copy", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 50, "Paste", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(1, 124, "Paste", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(2, 31, "CopyProperty", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 29, "SelectAll", null));
		// FindDlg has three bindings: two-step inner 34, direct (4096, 34) and (0, 132).
		// FindReplaceDlg repeats the same three shapes with 29, 36 and 132.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 45, null, SHORTCUT(0, 34, "FindDlg", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 34, "FindDlg", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 132, "FindDlg", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 45, null, SHORTCUT(0, 29, "FindReplaceDlg", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 36, "FindReplaceDlg", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 132, "FindReplaceDlg", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(2, 35, "GotoDlg", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(0, 138, "SpellingDlg", null));
		// RepeatLastFind is direct on (4096, 40). Its reverse needs the two-step prefix (4096, 45)
		// followed by inner (0, 40).
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 40, "RepeatLastFind", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 45, null, SHORTCUT(0, 40, "RepeatLastFindReverse", null)));
		// View options share outer (4096, 35) with inner values 48, 31, 40, 45, 44 and 51. The
		// direct pairs (3, 35), (4097, 35) and (2, 35) on this key go to PrevFaceName,
		// IncreaseLeftMargin and GotoDlg.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 35, null, SHORTCUT(0, 48, "ViewOptionParaMark", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 35, null, SHORTCUT(0, 31, "ViewOptionCtrlMark", null)));
		// Zoom uses first value 1 on 157 and 156, and first 4096 on the same two keys gives the
		// bullet level commands in the format group.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(1, 157, "ZoomInc", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(1, 156, "ZoomDec", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 35, null, SHORTCUT(0, 40, "ViewOptionPaper", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 35, null, SHORTCUT(0, 45, "ZoomNormal", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 35, null, SHORTCUT(0, 44, "ZoomFitPage", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 35, null, SHORTCUT(0, 51, "ZoomFitWidth", null)));
		//입력
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 140, "InsertSymbolDlg", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 39, null, SHORTCUT(0, 32, "InsertStringDateTime", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 39, null, SHORTCUT(0, 31, "InsertFieldDateTime", null)));
		// Insert commands hang off outer (4096, 42). Map 6 repeats six of them with identical
		// pairs, so a change here should be mirrored there to keep table cells behaving the same.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 42, null, SHORTCUT(0, 48, "InsertTableDlg", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 42, null, SHORTCUT(0, 42, "InsertFootNote", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 42, null, SHORTCUT(0, 33, "InsertEndNote", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 42, null, SHORTCUT(0, 37, "InsertPictureDlg", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 42, null, SHORTCUT(0, 30, "InsertHorizTextBox", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 42, null, SHORTCUT(0, 31, "AttachCaption", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 39, null, SHORTCUT(0, 30, "BookmarkDlg", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 39, null, SHORTCUT(0, 36, "HyperlinkDlg", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 42, null, SHORTCUT(0, 41, "InsertEquation", null)));
		//서식
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 39, null, SHORTCUT(0, 42, "ParaNumberBulletDlg", null)));
		// Four numbering commands share key 124 through first values 4097, 3 and 4096, alongside
		// Paste and ToggleOverrite on the same key.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 124, "NumberBullet", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 124, "NewParaNumber", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 112, "SymbolBullet", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 156, "NumberBulletLevelUp", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 157, "NumberBulletLevelDown", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 39, null, SHORTCUT(0, 43, "OutlineNumberDlg", null)));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 124, "PutOutlineNumber", null));
		// Font size has two bindings each way: Inc on (3, 33) and (4096, 72), Dec on (3, 46) and
		// (4096, 71).
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 33, "FontSizeInc", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 72, "FontSizeInc", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 46, "FontSizeDec", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 71, "FontSizeDec", null));
		// Spacing and width steps all use first value 3 with different keys. Increase and decrease
		// are separate commands, not one command with a sign.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 51, "CharShapeSpacingIncrease", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 42, "CharShapeSpacingDecrease", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 39, "CharShapeWidthIncrease", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 38, "CharShapeWidthDecrease", null));
		// Underline, Bold and Italic each appear twice on the same key with first values 3 and
		// 4096, e.g. Bold on (3, 30) and (4096, 30).
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 49, "Underline", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 49, "Underline", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 30, "Bold", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 30, "Bold", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 37, "Italic", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 37, "Italic", null));
		//글자 위 아래 첨자
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 44, "CharShapeSuperscript", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 47, "CharShapeSubscript", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 31, "CharShapeNormal", null));
		//문단모양
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4098, 135, "DecreaseLeftMargin", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4098, 136, "IncreaseLeftMargin", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4098, 137, "IncreaseRightMargin", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4098, 138, "DecreaseRightMargin", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 33, "DecreaseLeftMargin", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 35, "IncreaseLeftMargin", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 32, "IncreaseRightMargin", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 34, "DecreaseRightMargin", null));
		// First value 4096 on keys 135–138 gives indent and overall-margin commands.
		// ParaShapeIndentNegative and Positive get second bindings on (4097, 43) and (4097, 37).
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 135, "ParaShapeIndentNegative", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 43, "ParaShapeIndentNegative", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 136, "ParaShapeIndentPositive", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 37, "ParaShapeIndentPositive", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 137, "IncreaseMargin", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 138, "DecreaseMargin", null));
		// Line spacing is bound twice each way, on first 3 with 54/29 and on first 4097 with
		// 51/45.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 54, "ParaShapeIncreaseLinespacing", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 29, "ParaShapeDecreaseLinespacing", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 51, "ParaShapeIncreaseLinespacing", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 45, "ParaShapeDecreaseLinespacing", null));
		// Alignment uses first value 4097 only: 41 justify, 40 left, 46 right, 31 center, 48 fit.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 41, "ParaJustify", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 40, "ParaLeft", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 46, "ParaRight", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 31, "ParaCenter", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 48, "ParaFit", null));
		//스타일
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 8, "StyleShortcut1", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 9, "StyleShortcut2", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 10, "StyleShortcut3", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 11, "StyleShortcut4", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 12, "StyleShortcut5", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 13, "StyleShortcut6", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 14, "StyleShortcut7", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 15, "StyleShortcut8", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 16, "StyleShortcut9", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 7, "StyleShortcut10", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4098, 8, "StyleShortcut1", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4098, 9, "StyleShortcut2", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4098, 10, "StyleShortcut3", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4098, 11, "StyleShortcut4", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4098, 12, "StyleShortcut5", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4098, 13, "StyleShortcut6", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4098, 14, "StyleShortcut7", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4098, 15, "StyleShortcut8", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4098, 16, "StyleShortcut9", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4098, 7, "StyleShortcut10", null));
		// Face-name cycling sits on first value 3 with 34 and 35.
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 34, "NextFaceName", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 35, "PrevFaceName", null));
		//나누기
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 66, "InsertPageBreak", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4096, 38, "InsertPageBreak", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4097, 66, "InsertColumnBreak", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(4098, 66, "InsertColDefBreak", null));
		SHORTCUT_ADD(DocShortcut, SHORTCUT(3, 66, "InsertSectionBreak", null));
		
		// Map 0 is registered only after all its entries, so new document bindings belong above
		// this call.
		FrameEngine.getInstance().getShortCutManager().add(DocShortcut);
		
		
		/************************************************************************
		 * 복사 / 위 아래 첨자 단축메뉴
		 ************************************************************************/
		ShortCutMap DocShortcut2 = SHORTCUT_MAP(1);
		
		// Map 1 holds just two entries, and its Copy pair (4096, 124) is PutOutlineNumber in map
		// 0.
		SHORTCUT_ADD(DocShortcut2, SHORTCUT(4096, 124, "Copy", null));
		// (4098, 29) is unused in map 0, where key 29 with 4096 and 3 is SelectAll and
		// line-spacing decrease.
		SHORTCUT_ADD(DocShortcut2, SHORTCUT(4098, 29, "SuperSubScript", null));
		
		FrameEngine.getInstance().getShortCutManager().add(DocShortcut2);
		
		
		/************************************************************************
		 * 기본 개체 단축메뉴 
		 ************************************************************************/
		ShortCutMap ObjShortcut = SHORTCUT_MAP(2);
		
		// In the object map the same four keys resize with first value 1 and move with first value
		// 0, parallel to selection versus plain caret moves in map 0.
		SHORTCUT_ADD(ObjShortcut, SHORTCUT(1, 22, "ShapeResizeRight", null));
		SHORTCUT_ADD(ObjShortcut, SHORTCUT(1, 21, "ShapeResizeLeft", null));
		SHORTCUT_ADD(ObjShortcut, SHORTCUT(1, 19, "ShapeResizeUp", null));
		SHORTCUT_ADD(ObjShortcut, SHORTCUT(1, 20, "ShapeResizeDown", null));
		
		SHORTCUT_ADD(ObjShortcut, SHORTCUT(0, 22, "ShapeMoveRight", null)); 
		SHORTCUT_ADD(ObjShortcut, SHORTCUT(0, 21, "ShapeMoveLeft", null));
		SHORTCUT_ADD(ObjShortcut, SHORTCUT(0, 19, "ShapeMoveUp", null));
		SHORTCUT_ADD(ObjShortcut, SHORTCUT(0, 20, "ShapeMoveDown", null));
		// Plain 66 here edits a text box rather than inserting a paragraph break, and plain 44
		// opens the object property dialog.
		SHORTCUT_ADD(ObjShortcut, SHORTCUT(0, 66, "ShapeTextboxEdit", null));
		SHORTCUT_ADD(ObjShortcut, SHORTCUT(0, 44, "ObjectPropertyDlg", null));
		
		// Stacking order uses the 1 variants of 92/93, and text wrapping uses the 1 variants of
		// 122/123, the keys map 0 uses for page and line moves.
		SHORTCUT_ADD(ObjShortcut, SHORTCUT(1, 92, "OrderFirst", null));
		SHORTCUT_ADD(ObjShortcut, SHORTCUT(1, 93, "OrderLast", null));
		// Group and Ungroup are bound with first value 0 on 35 and 49, so in this map those keys
		// no longer insert their plain input.
		SHORTCUT_ADD(ObjShortcut, SHORTCUT(0, 35, "Group", null));
		SHORTCUT_ADD(ObjShortcut, SHORTCUT(0, 49, "Ungroup", null));
		SHORTCUT_ADD(ObjShortcut, SHORTCUT(1, 122, "InFrontOfText", null));
		SHORTCUT_ADD(ObjShortcut, SHORTCUT(1, 123, "BehindText", null));
		SHORTCUT_ADD(ObjShortcut, SHORTCUT(0, 40, "LinePropertyDlg", null));
		SHORTCUT_ADD(ObjShortcut, SHORTCUT(4096, 124, "Copy", null));
		
		// Map 2 is handed over after its last entry, like the others.
		FrameEngine.getInstance().getShortCutManager().add(ObjShortcut);
		
		/************************************************************************
		* 표 개체 단축메뉴
		************************************************************************/
		ShortCutMap ObjShortcut3 = SHORTCUT_MAP(3);		
		
		// Plain 135 means three different things: ShapeTableSelCell here, TableCellBlock in map 6
		// and TableCellBlockStrict in map 7.
		SHORTCUT_ADD(ObjShortcut3, SHORTCUT(0, 135, "ShapeTableSelCell", null));
		SHORTCUT_ADD(ObjShortcut3, SHORTCUT(4096, 124, "Copy", null));
		
		FrameEngine.getInstance().getShortCutManager().add(ObjShortcut3);
		
		
		/************************************************************************
		* 테이블 단축 메뉴
		************************************************************************/
		ShortCutMap TableShortcut = SHORTCUT_MAP(6);
		
		//블록 지정
		SHORTCUT_ADD(TableShortcut, SHORTCUT(0, 135, "TableCellBlock", null));
		// The 1 variant of 135 gives the strict-absolute cell block command.
		SHORTCUT_ADD(TableShortcut, SHORTCUT(1, 135, "TableCellBlockStrictAbs", null));
		
		//셀 이동
		SHORTCUT_ADD(TableShortcut, SHORTCUT(2, 21, "TableMoveLeftCell", null));
		SHORTCUT_ADD(TableShortcut, SHORTCUT(2, 22, "TableMoveRightCell", null));
		SHORTCUT_ADD(TableShortcut, SHORTCUT(2, 19, "TableMoveUpperCell", null));
		SHORTCUT_ADD(TableShortcut, SHORTCUT(2, 20, "TableMoveLowerCell", null));
		
		//줄 추가/삭제
		SHORTCUT_ADD(TableShortcut, SHORTCUT(2, 124, "TableAppendRow", null));
		SHORTCUT_ADD(TableShortcut, SHORTCUT(2, 112, "TableSubtractRow", null));
		
		//셀 크기 조절
		SHORTCUT_ADD(TableShortcut, SHORTCUT(4098, 21, "TableResizeLeft", null));
		SHORTCUT_ADD(TableShortcut, SHORTCUT(4098, 22, "TableResizeRight", null));
		SHORTCUT_ADD(TableShortcut, SHORTCUT(4098, 19, "TableResizeUp", null));
		SHORTCUT_ADD(TableShortcut, SHORTCUT(4098, 20, "TableResizeDown", null));
		
		// SplitTable and MergeTable take inner 29 and 54 under the insert prefix. The six entries
		// after them repeat map 0's insert entries unchanged.
		SHORTCUT_ADD(TableShortcut, SHORTCUT(4096, 42, null, SHORTCUT(0, 29, "SplitTable", null)));
		SHORTCUT_ADD(TableShortcut, SHORTCUT(4096, 42, null, SHORTCUT(0, 54, "MergeTable", null)));
		SHORTCUT_ADD(TableShortcut, SHORTCUT(4096, 42, null, SHORTCUT(0, 48, "InsertTableDlg", null)));
		SHORTCUT_ADD(TableShortcut, SHORTCUT(4096, 42, null, SHORTCUT(0, 42, "InsertFootNote", null)));
		SHORTCUT_ADD(TableShortcut, SHORTCUT(4096, 42, null, SHORTCUT(0, 33, "InsertEndNote", null)));
		SHORTCUT_ADD(TableShortcut, SHORTCUT(4096, 42, null, SHORTCUT(0, 37, "InsertPictureDlg", null)));
		SHORTCUT_ADD(TableShortcut, SHORTCUT(4096, 42, null, SHORTCUT(0, 30, "InsertHorizTextBox", null)));
		SHORTCUT_ADD(TableShortcut, SHORTCUT(4096, 42, null, SHORTCUT(0, 31, "AttachCaption", null)));
		// (4096, 66) is InsertPageBreak in map 0 and InsertRowNext here. Map 7 binds it to
		// InsertRowNext as well.
		SHORTCUT_ADD(TableShortcut, SHORTCUT(4096, 66, "InsertRowNext", null));
		
		//셀 계산
		SHORTCUT_ADD(TableShortcut, SHORTCUT(4097, 36, "HorizSum", null));
		SHORTCUT_ADD(TableShortcut, SHORTCUT(4097, 50, "VertSum", null));
		SHORTCUT_ADD(TableShortcut, SHORTCUT(4097, 38, "HorizAverage", null));
		SHORTCUT_ADD(TableShortcut, SHORTCUT(4097, 30, "VertAverage", null));
		SHORTCUT_ADD(TableShortcut, SHORTCUT(4097, 39, "HorizProduct", null));
		SHORTCUT_ADD(TableShortcut, SHORTCUT(4097, 42, "VertProduct", null));
		// (4096, 67) is DeleteWordBack in map 0 and RemoveRow here and in map 7.
		SHORTCUT_ADD(TableShortcut, SHORTCUT(4096, 67, "RemoveRow", null));
		
		// Map 6 is registered once its formula entries are in.
		FrameEngine.getInstance().getShortCutManager().add(TableShortcut);
		
		/************************************************************************
		 * 셀 블록 단축메뉴
		 ************************************************************************/
		ShortCutMap CellBlockShortcut = SHORTCUT_MAP(7);
		
		//블록 지정
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(0, 133, "TableCellBlockStrict", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(0, 135, "TableCellBlockStrict", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(0, 137, "TableCellBlockCol", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(0, 138, "TableCellBlockRow", null));
		
		//셀 이동
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(0, 21, "TableMoveLeftCell", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(0, 22, "TableMoveRightCell", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(0, 19, "TableMoveUpperCell", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(0, 20, "TableMoveLowerCell", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(0, 122, "TableMoveColBegin", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(0, 123, "TableMoveColEnd", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(0, 92, "TableMovePageUp", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(0, 93, "TableMovePageDown", null));
		
		//셀 크기 조절
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(1, 21, "TableResizeCellLeft", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(1, 22, "TableResizeCellRight", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(1, 19, "TableResizeCellUp", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(1, 20, "TableResizeCellDown", null));
		
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(2, 21, "TableResizeLineLeft", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(2, 22, "TableResizeLineRight", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(2, 19, "TableResizeLineUp", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(2, 20, "TableResizeLineDown", null));
		
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(4096, 21, "TableResizeLeft", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(4096, 22, "TableResizeRight", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(4096, 19, "TableResizeUp", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(4096, 20, "TableResizeDown", null));
		
		//셀 추가/삭제
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(4096, 33, "TableDeleteCell", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(0, 112, "TableDeleteCell", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(4096, 66, "InsertRowNext", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(4096, 67, "RemoveRow", null));
		// (1, 111) closes with MoveClose here but MoveCloseEx in map 0.
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(1, 111, "MoveClose", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(0, 36, "AlignCellVertSpaceEqual", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(0, 51, "AlignCellHorizSpaceEqual", null));
		
		//셀합치기/나누기
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(0, 41, "MergeCell", null)); //merge
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(0, 47, "SplitCell", null)); //split
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(0, 29, "TableAutoFill", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(0, 66, "Cancel", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(4096, 124, "Copy", null));
		
		//블록 계산식
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(4097, 47, "BlockSum", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(4097, 29, "BlockAverage", null));
		SHORTCUT_ADD(CellBlockShortcut, SHORTCUT(4097, 44, "BlockProduct", null));
		
		FrameEngine.getInstance().getShortCutManager().add(CellBlockShortcut);
		
		/************************************************************************
		 * 테이블 탭 단축메뉴
		 ************************************************************************/
		ShortCutMap TableTabShortcut = SHORTCUT_MAP(8);
		
		// All four entries use key 61 and differ only in the first value: 0 moves right
		// (appending), 1 moves left, 4096 inserts a tab, and 4097 indents at the caret.
		SHORTCUT_ADD(TableTabShortcut, SHORTCUT(0, 61, "TableMoveRightCellAppend", null));
		SHORTCUT_ADD(TableTabShortcut, SHORTCUT(1, 61, "TableMoveLeftCell", null));
		SHORTCUT_ADD(TableTabShortcut, SHORTCUT(4096, 61, "InsertTab", null));
		SHORTCUT_ADD(TableTabShortcut, SHORTCUT(4097, 61, "ParaShapeIndentAtCaret", null));
		
		// Map 8 is registered after its four tab entries.
		FrameEngine.getInstance().getShortCutManager().add(TableTabShortcut);
		
		/************************************************************************
		 * 수식 단축메뉴
		 ************************************************************************/
		ShortCutMap EquationShortcut = SHORTCUT_MAP(9);
		
		// The equation map binds plain keys only, apart from EqTabPrev on (1, 61), so the shifted
		// caret moves of map 0 have no equation counterpart here.
		SHORTCUT_ADD(EquationShortcut, SHORTCUT(0, 21, "EqLeft", null)); 
		SHORTCUT_ADD(EquationShortcut, SHORTCUT(0, 22, "EqRight", null));
		SHORTCUT_ADD(EquationShortcut, SHORTCUT(0, 19, "EqUp", null));
		SHORTCUT_ADD(EquationShortcut, SHORTCUT(0, 20, "EqDown", null));
		SHORTCUT_ADD(EquationShortcut, SHORTCUT(0, 61, "EqTabNext", null));
		SHORTCUT_ADD(EquationShortcut, SHORTCUT(1, 61, "EqTabPrev", null));
		SHORTCUT_ADD(EquationShortcut, SHORTCUT(0, 112, "EqDel", null));
		SHORTCUT_ADD(EquationShortcut, SHORTCUT(0, 67, "EqBack", null));
		SHORTCUT_ADD(EquationShortcut, SHORTCUT(0, 122, "EqHome", null));
		SHORTCUT_ADD(EquationShortcut, SHORTCUT(0, 123, "EqEnd", null));
		// Plain 66 finishes equation input with EqEnter.
		SHORTCUT_ADD(EquationShortcut, SHORTCUT(0, 66, "EqEnter", null));
		
		// Map 9 is the last one added. Nothing in this method runs after it.
		FrameEngine.getInstance().getShortCutManager().add(EquationShortcut);
	}
	
}
