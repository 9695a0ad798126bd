/*
 * Registers the default shortcut tables with the shortcut manager of the FrameEngine singleton.
 * The manager is cleared first, then eight ShortCutMap objects are built entry by entry. An entry
 * is made by SHORTCUT in one of two forms: two numbers plus a command name string, or two numbers,
 * a null name and a nested SHORTCUT that carries the name. SHORTCUT_ADD attaches each entry to
 * whichever map smMap holds at that moment. The maps get the ids 0, 1, 2, 3, 6, 7, 8 and 9, in
 * that order, and the same number pair often names a different command in each map. All work
 * happens in the one static method, and no fields are kept.
 */
package com.lordedor.office.hwp.editor.hwplib.shortcut;

import com.lordedor.androidpc.common.frame.data.ShortCutMap;
import com.lordedor.androidpc.common.frame.data.ShortCutMapDefine;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;

/**
 * SHORTCUT_MAP, SHORTCUT and SHORTCUT_ADD are not declared here and there are no static imports,
 * so Java resolves these unqualified calls to static methods inherited through ShortCutMapDefine.
 */
public final class DefaultShortCutKeys extends ShortCutMapDefine {

    /**
     * Rebuilds the whole default set in one pass: for each map it calls SHORTCUT_MAP(id), attaches
     * every entry, then passes the map to the manager's add before moving smMap to the next map.
     * Which map an entry joins depends only on where its line sits between these calls, so moving
     * a line past an add call moves the binding into another map.
     */
    public static void registerShortCutMaps() {

        // Comes before every add in this method, so whatever this call removes, it cannot remove
        // the maps registered below.
        FrameEngine.getInstance().getShortCutManager().clear();

        // One local reused for all eight maps; once a map has been passed to add, smMap is pointed
        // at the next SHORTCUT_MAP result and the earlier map is not touched again here.
        ShortCutMap smMap;

        // Map 0 is by far the largest table, going by the command names it holds: movement,
        // editing, file, find, view, insert, character and paragraph format, style and break
        // commands.
        smMap = SHORTCUT_MAP(0);

        // Every MoveSel command in map 0 uses the pair of its plain Move counterpart with 0x01
        // added to the first number. For example, MoveSelLeft is (0x01, 21) beside MoveLeft at
        // (0x00, 21), MoveSelPrevWord is (0x1001, 21) beside MovePrevWord at (0x1000, 21), and
        // MoveSelPageUp is (0x03, 92) beside MovePageUp at (0x02, 92).
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 21, "MoveLeft", null));// MoveLeft
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 21, "MoveSelLeft", null));// MoveSelLeft
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 21, "MovePrevWord", null));// MovePrevWord
        // Although 0x03 is 0x02 plus 0x01, this is not a selection form. The 0x02 entries on 21
        // and 22 are MoveScrollPrev and MoveScrollNext further down, while 0x03 on these two
        // numbers gives the ExceptBreak word moves.
        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 21, "MovePrevWordExceptBreak", null));// MovePrevWordExceptBreak
        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 21, "MoveSelPrevWord", null));// MoveSelPrevWord

        // 0x1002 on 21 and 22 gives the column moves, and neither of them has a selection entry in
        // this table.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 21, "MovePrevColumn", null));// MovePrevColumn

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 22, "MoveRight", null));// MoveRight

        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 22, "MoveSelRight", null));// MoveSelRight
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 22, "MoveNextWord", null));// MoveNextWord

        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 22, "MoveNextWordExceptBreak",
                null));// MoveNextWordExceptBreak
        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 22, "MoveSelNextWord", null));// MoveSelNextWord

        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 22, "MoveNextColumn", null));// MoveNextColumn

        // Second number 28 is bound only with 0x1000 and 0x1001 in every map, so MoveWordEnd has
        // no (0x00, 28) entry.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 28, "MoveWordEnd", null));// MoveWordEnd
        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 28, "MoveSelWordEnd", null));// MoveSelWordEnd

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 19, "MoveUp", null));// MoveUp
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 19, "MoveSelUp", null));// MoveSelUp
        // On 19 and 20 the 0x1000 and 0x1001 columns jump between paragraph beginnings. The 0x03
        // column on these numbers is EditParaUp and EditParaDown, registered much later.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 19, "MovePrevParaBegin", null));// MovePrevParaBegin
        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 19, "MoveSelPrevParaBegin", null));// MoveSelPrevParaBegin

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 20, "MoveDown", null));// MoveDown
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 20, "MoveSelDown", null));// MoveSelDown
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 20, "MoveNextParaBegin", null));// MoveNextParaBegin
        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 20, "MoveSelNextParaBegin", null));// MoveSelNextParaBegin

        // 122 and 123 are split across the table. Here 0x02 gives MoveParaBegin and MoveParaEnd,
        // while 0x00, 0x01 and 0x1000 on the same numbers are registered further down as the line
        // and view begin and end moves.
        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 122, "MoveParaBegin", null));// MoveParaBegin

        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 123, "MoveParaEnd", null));// MoveParaEnd

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 92, "MoveViewUp", null));// MoveViewUp
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 92, "MoveSelViewUp", null));// MoveSelViewUp

        // 92 and 93 each carry three plain/selection pairs: 0x00/0x01 for the view, 0x1000/0x1001
        // for the top level, and 0x02/0x03 for the page.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 92, "MoveTopLevelBegin",
                null));// MoveTopLevelBegin
        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 92, "MoveSelTopLevelBegin",
                null));// MoveSelTopLevelBegin

        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 92, "MovePageUp", null));// MovePageUp
        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 92, "MoveSelPageUp", null));// MoveSelPageUp

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 93, "MoveViewDown", null));// MoveViewDown
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 93, "MoveSelViewDown", null));// MoveSelViewDown

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 93, "MoveTopLevelEnd",
                null));// MoveTopLevelEnd
        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 93, "MoveSelTopLevelEnd",
                null));// MoveSelTopLevelEnd

        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 93, "MovePageDown",
                null));// MovePageDown

        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 93,
                "MoveSelPageDown", null));// MoveSelPageDown

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 122, "MoveLineBegin", null));// MoveLineBegin

        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 122, "MoveSelLineBegin", null));// MoveSelLineBegin

        // MoveViewBegin and MoveViewEnd have no selection entry, because (0x1001, 122) and
        // (0x1001, 123) are not bound in map 0.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 122, "MoveViewBegin", null));// MoveViewBegin

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 123, "MoveLineEnd", null));// MoveLineEnd

        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 123, "MoveSelLineEnd", null));// MoveSelLineEnd

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 123, "MoveViewEnd", null));// MoveViewEnd

        // The 0x02 column on 19 to 22 is the MoveScroll set in map 0. In map 6 the same four pairs
        // are the TableMove cell commands, and in map 7 they are the TableResizeLine commands.
        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 21, "MoveScrollPrev",
                null));// MoveScrollPrev
        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 22, "MoveScrollNext",
                null));// MoveScrollNext
        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 19, "MoveScrollUp", null));// MoveScrollUp
        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 20, "MoveScrollDown",
                null));// MoveScrollDown

        // (0x00, 66) is bound in four maps with four commands: InsertParaBreak here,
        // ShapeTextboxEdit in map 2, Cancel in map 7 and EqEnter in map 9.
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 66, "InsertParaBreak", null));// InsertParaBreak

        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 66, "InsertLineBreak", null));// InsertLineBreak

        // 112 and 67 carry more than the plain delete pair. (0x1000, 112) and (0x1000, 67) are the
        // word deletes below, (0x01, 112) is Cut, (0x1001, 112) is SymbolBullet and (0x01, 67) is
        // LeftShiftBlock.
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 112, "Delete", null));// Delete

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 67, "DeleteBack", null));// DeleteBack

        // DeleteLine and DeleteLineCurEnd differ only in the first number, 0x1000 versus 0x02.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 53, "DeleteLine", null));// DeleteLine

        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 53, "DeleteLineCurEnd", null));// DeleteLineCurEnd

        // 단어삭제
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 48, "DeleteWord", null));// DeleteWord

        // DeleteWord is bound twice, here and on (0x1000, 48) just above. Many commands in this
        // table have several pairs, so removing a binding means finding every line that names the
        // command.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 112, "DeleteWord", null));// DeleteWord

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 67, "DeleteWordBack", null));// DeleteWordBack

        // 124 carries five commands in map 0, chosen by the first number: ToggleOverrite (0x00),
        // Paste (0x01), PutOutlineNumber (0x1000), NumberBullet (0x1001) and NewParaNumber (0x03).
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 124, "ToggleOverrite", null));// ToggleOverrite

        // (0x00, 111) is Cancel and (0x01, 111) is MoveCloseEx; map 7 binds (0x01, 111) to
        // MoveClose instead.
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 111, "Cancel", null));// Cancel

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 33, "Erase", null));// Erase

        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 111, "MoveCloseEx", null));// MoveCloseEx

        // With 0x00, 133 and 134 are Select and SelectColumn; with other first numbers they are
        // RecentOpenDlg (0x02, 133) and CloseDocument (0x1000, 134).
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 133, "Select", null));// Select
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 134, "SelectColumn", null));// SelectColumn

        // RightShiftBlock is on (0x00, 61) but LeftShiftBlock is on (0x01, 67), while (0x01, 61)
        // holds ParaShapeIndentAtCaret. In map 8 both (0x00, 61) and (0x01, 61) are table cell
        // moves.
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 61, "RightShiftBlock", null));// RightShiftBlock
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 67, "LeftShiftBlock", null));// LeftShiftBlock

        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 61, "ParaShapeIndentAtCaret", null));// ParaShapeIndentAtCaret

        // forecolor
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 41, null, SHORTCUT(0x00, 39,
                "TextColorBlack", null)));// TextColorBlack
        // The text color entries, starting with TextColorBlack just above, use the two-part form:
        // the outer SHORTCUT has (0x1000, 41) and a null command, and the nested SHORTCUT holds
        // (0x00, inner number) and the command. All eight share the outer pair and differ only in
        // the inner number, so a new color needs an unused one; 39, 46, 30, 32, 35, 53, 31 and 51
        // are taken.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 41, null, SHORTCUT(0x00, 46,
                "TextColorRed", null)));// TextColorRed
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 41, null, SHORTCUT(0x00, 30,
                "TextColorBlue", null)));// TextColorBlue
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 41, null, SHORTCUT(0x00, 32,
                "TextColorViolet", null)));// TextColorViolet
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 41, null, SHORTCUT(0x00, 35,
                "TextColorGreen", null)));// TextColorGreen
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 41, null, SHORTCUT(0x00, 53,
                "TextColorYellow", null)));// TextColorYellow
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 41, null, SHORTCUT(0x00, 31,
                "TextColorBluish", null)));// TextColorBluish
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 41, null, SHORTCUT(0x00, 51,
                "TextColorWhite", null)));// TextColorWhite

        // (0x01, 140) is PopupContext, and (0x1000, 140) further down is InsertSymbolDlg.
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 140, "PopupContext", null));// PopupContext

        // 자동하이픈
        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 69, "InsertSoftHypen", null));// InsertSoftHypen

        // The two space inserts share 62 and differ only in the first number, 0x1002 and 0x02.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 62,
                "InsertNonBreakingSpace", null));// InsertNonBreakingSpace
        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 62,
                "InsertFixedWidthSpace", null));// InsertFixedWidthSpace

        // 141 carries SelectCtrlReverse with 0x00 and SelectCtrlFront with 0x01.
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 141, "SelectCtrlReverse",
                null));// SelectCtrlReverse
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 141, "SelectCtrlFront", null));// SelectCtrlFront

        // ToHanjaDlg is bound with 0x00 on two numbers, 139 and 212.
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 139, "ToHanjaDlg", null));// ToHanjaDlg

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 212, "ToHanjaDlg", null));// ToHanjaDlg

        // 문단 이전 편집
        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 19, "EditParaUp", null));// EditParaUp

        // 문단 다음 편집
        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 20, "EditParaDown", null));// EditParaDown

        // Quick marks use the two-part form under the outer pair (0x1000, 39), with the inner
        // number equal to the mark index plus 7. For example, InsertQuickMark0 uses 7,
        // InsertQuickMark3 uses 10 and InsertQuickMark9 uses 16. The same outer pair later also
        // takes inner 32, 31, 30 and 36, none of which overlaps 7 to 16.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 39, null, SHORTCUT(0x00, 7,
                "InsertQuickMark0", null)));// InsertQuickMark0
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 39, null, SHORTCUT(0x00, 8,
                "InsertQuickMark1", null)));// InsertQuickMark1
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 39, null, SHORTCUT(0x00, 9,
                "InsertQuickMark2", null)));// InsertQuickMark2
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 39, null, SHORTCUT(0x00,
                10, "InsertQuickMark3", null)));// InsertQuickMark3
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 39, null, SHORTCUT(0x00,
                11, "InsertQuickMark4", null)));// InsertQuickMark4
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 39, null, SHORTCUT(0x00,
                12, "InsertQuickMark5", null)));// InsertQuickMark5
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 39, null, SHORTCUT(0x00,
                13, "InsertQuickMark6", null)));// InsertQuickMark6
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 39, null, SHORTCUT(0x00,
                14, "InsertQuickMark7", null)));// InsertQuickMark7
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 39, null, SHORTCUT(0x00, 15,
                "InsertQuickMark8", null)));// InsertQuickMark8
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 39, null, SHORTCUT(0x00, 16,
                "InsertQuickMark9", null)));// InsertQuickMark9

        // MoveQuickMark uses the same inner numbers 7 to 16, but under the outer pair (0x1000,
        // 45), so a given mark index has the same inner number for inserting and for moving.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 45, null, SHORTCUT(0x00,
                7, "MoveQuickMark0", null)));// MoveQuickMark0
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 45, null, SHORTCUT(0x00,
                8, "MoveQuickMark1", null)));// MoveQuickMark1
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 45, null, SHORTCUT(0x00,
                9, "MoveQuickMark2", null)));// MoveQuickMark2
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 45, null, SHORTCUT(0x00,
                10, "MoveQuickMark3", null)));// MoveQuickMark3
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 45, null, SHORTCUT(0x00,
                11, "MoveQuickMark4", null)));// MoveQuickMark4
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 45, null, SHORTCUT(0x00,
                12, "MoveQuickMark5", null)));// MoveQuickMark5
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 45, null, SHORTCUT(0x00,
                13, "MoveQuickMark6", null)));// MoveQuickMark6
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 45, null, SHORTCUT(0x00,
                14, "MoveQuickMark7", null)));// MoveQuickMark7
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 45, null, SHORTCUT(0x00,
                15, "MoveQuickMark8", null)));// MoveQuickMark8
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 45, null, SHORTCUT(0x00,
                16, "MoveQuickMark9", null)));// MoveQuickMark9

        // (0x1000, 45) has the most inner entries in map 0. Besides the ten quick marks, it takes
        // inner 46, 30, 37, 32, 34, 29 and 40 for the hyperlink, document info, find and reverse
        // repeat-find entries.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 45, null, SHORTCUT(0x00,
                46, "HyperlinkForward", null)));// HyperlinkForward
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 45, null, SHORTCUT(0x00,
                30, "HyperlinkBackward", null)));// HyperlinkBackward

        // With 0x02, 42, 43, 47, 50 and 44 give New, OpenDlg, SaveDlg, SaveAsDlg and PrintDlg;
        // with 0x1000, 42 is instead the outer pair of the insert group.
        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 42, "New", null));// New

        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 42, "TemplateDlg", null));// TemplateDlg

        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 43, "OpenDlg", null));// OpenDlg
        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 133, "RecentOpenDlg", null));// RecentOpenDlg

        // SaveDlg has two pairs, (0x1000, 47) and (0x02, 47), and PrintDlg likewise has (0x1000,
        // 44) and (0x02, 44).
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 47, "SaveDlg", null));// SaveDlg

        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 47, "SaveDlg", null));// SaveDlg

        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 50, "SaveAsDlg", null));// SaveAsDlg

        // DocInfoDlg is reached through two inner numbers, 37 and 32, under the same outer pair
        // (0x1000, 45).
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 45, null, SHORTCUT(0x00, 37,
                "DocInfoDlg", null)));// DocInfoDlg
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 45, null, SHORTCUT(0x00, 32,
                "DocInfoDlg", null)));// DocInfoDlg

        // 인쇄
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 44, "PrintDlg", null));// PrintDlg

        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 44, "PrintDlg", null));// PrintDlg

        // HelpDlg is the only binding on 131 in any map.
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 131, "HelpDlg", null));// HelpDlg

        // 문서 닫기
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 134, "CloseDocument", null));// CloseDocument

        // Redo is Undo's pair with 0x01 added to the first number, the same offset the MoveSel
        // entries use.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 54, "Undo", null));// Undo

        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 54, "Redo", null));// Redo

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 52, "Cut", null));// Cut

        // Cut and Paste each have a second pair with first number 0x01, on 112 and 124, while Copy
        // has only (0x1000, 31) in map 0.
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 112, "Cut", null));// Cut

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 31, "Copy", null));// Copy

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 50, "Paste", null));// Paste

        // (0x1000, 124) is PutOutlineNumber in map 0, whereas maps 1, 2, 3 and 7 bind that pair to
        // Copy.
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 124, "Paste", null));// Paste

        // 31 carries four commands by first number: Copy (0x1000), CopyProperty (0x02),
        // CharShapeNormal (0x03) and ParaCenter (0x1001).
        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 31, "CopyProperty", null));// CopyProperty

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 29, "SelectAll", null));// SelectAll

        // FindView can be reached in three ways: inner 34 under (0x1000, 45), (0x1000, 34) and
        // (0x00, 132). FindReplaceView follows the same pattern with inner 29, (0x1000, 36) and
        // (0x1000, 132).
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 45, null, SHORTCUT(0x00, 34,
                "FindView", null)));// FindView
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 34, "FindView", null));// FindView
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 132, "FindView", null));// FindView

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 45, null, SHORTCUT(0x00, 29,
                "FindReplaceView", null)));// FindReplaceView
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 36, "FindReplaceView", null));// FindReplaceView
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 132, "FindReplaceView", null));// FindReplaceView

        // 이동
        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 35, "GotoDlg", null));// GotoDlg

        // (0x00, 138) is SpellingView here and TableCellBlockRow in map 7.
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 138, "SpellingView", null));// SpellingView

        // RepeatLastFind is a single pair, but its reverse is the two-part entry with inner 40
        // under (0x1000, 45).
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 40, "RepeatLastFind", null));// RepeatLastFind

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 45, null, SHORTCUT(0x00, 40,
                "RepeatLastFindReverse", null)));// RepeatLastFindReverse

        // (0x1000, 35) is the outer pair for the view option and zoom entries, with inner numbers
        // 48, 31, 40, 45, 44 and 51.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 35, null, SHORTCUT(0x00, 48,
                "ViewOptionParaMark", null)));// ViewOptionParaMark

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 35, null, SHORTCUT(0x00, 31,
                "ViewOptionCtrlMark", null)));// ViewOptionCtrlMark

        // With 0x01, 157 is ZoomInc and 156 is ZoomDec. With 0x1000 the same numbers are
        // NumberBulletLevelDown and NumberBulletLevelUp, so the direction is reversed between the
        // two sets.
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 157, "ZoomInc", null));// ZoomInc

        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 156, "ZoomDec", null));// ZoomDec

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 35, null, SHORTCUT(0x00, 40,
                "ViewOptionPaper", null)));// ViewOptionPaper

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 35, null, SHORTCUT(0x00, 45,
                "ZoomNormal", null)));// ZoomNormal

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 35, null, SHORTCUT(0x00, 44,
                "ZoomFitPage", null)));// ZoomFitPage

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 35, null, SHORTCUT(0x00, 51,
                "ZoomFitWidth", null)));// ZoomFitWidth

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 140, "InsertSymbolDlg", null));// InsertSymbolDlg

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 39, null, SHORTCUT(0x00, 32,
                "InsertStringDateTime", null)));// InsertStringDateTime
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 39, null, SHORTCUT(0x00, 31,
                "InsertFieldDateTime", null)));// InsertFieldDateTime

        // (0x1000, 42) is the outer pair of the insert group, using inner 48, 42, 33, 37, 30, 31
        // and 41, where 41 is InsertEquation further down. Map 6 writes six of these entries out
        // again next to SplitTable and MergeTable, but not InsertEquation, so an edit here is not
        // carried into map 6.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 42, null, SHORTCUT(0x00, 48,
                "InsertTableDlg", null)));// InsertTableDlg
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 42, null, SHORTCUT(0x00, 42,
                "InsertFootNote", null)));// InsertFootNote
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 42, null, SHORTCUT(0x00, 33,
                "InsertEndNote", null)));// InsertEndNote
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 42, null, SHORTCUT(0x00, 37,
                "InsertPictureDlg", null)));// InsertPictureDlg
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 42, null, SHORTCUT(0x00, 30,
                "InsertHorizTextBox", null)));// InsertHorizTextBox
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 42, null, SHORTCUT(0x00, 31,
                "AttachCaption", null)));// AttachCaption

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 39, null, SHORTCUT(0x00, 30,
                "BookmarkDlg", null)));// BookmarkDlg
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 39, null, SHORTCUT(0x00, 36,
                "HyperlinkDlg", null)));// HyperlinkDlg

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 42, null, SHORTCUT(0x00, 41,
                "InsertEquation", null)));// InsertEquation

        // The numbering and bullet commands take the remaining first numbers on 124 and 112, such
        // as (0x1001, 124), (0x03, 124) and (0x1001, 112).
        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 124, "NumberBullet", null));// NumberBullet
        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 124, "NewParaNumber", null));// NewParaNumber
        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 112, "SymbolBullet", null));// SymbolBullet

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 156, "NumberBulletLevelUp", null));// NumberBulletLevelUp
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 157, "NumberBulletLevelDown", null));// NumberBulletLevelDown
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 124, "PutOutlineNumber", null));// PutOutlineNumber

        // FontSizeInc and FontSizeDec each have two pairs: (0x03, 33) with (0x1000, 72), and
        // (0x03, 46) with (0x1000, 71).
        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 33, "FontSizeInc", null));// FontSizeInc
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 72, "FontSizeInc", null));// FontSizeInc

        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 46, "FontSizeDec", null));// FontSizeDec
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 71, "FontSizeDec", null));// FontSizeDec

        // These character-shape entries all use first number 0x03, with 51 and 42 for spacing and
        // 39 and 38 for width.
        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 51,
                "CharShapeSpacingIncrease", null));// CharShapeSpacingIncrease
        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 42,
                "CharShapeSpacingDecrease", null));// CharShapeSpacingDecrease

        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 39,
                "CharShapeWidthIncrease", null));// CharShapeWidthIncrease

        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 38,
                "CharShapeWidthDecrease", null));// CharShapeWidthDecrease
        // Underline, Bold and Italic are each bound twice, with 0x03 and with 0x1000, on the same
        // second number: 49, 30 and 37.
        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 49, "Underline", null));// Underline
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 49, "Underline", null));// Underline
        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 30, "Bold", null));// Bold
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 30, "Bold", null));// Bold

        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 37, "Italic", null));// Italic
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 37, "Italic", null));// Italic

        // Superscript, subscript and normal shape use 0x03 on 44, 47 and 31.
        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 44,
                "CharShapeSuperscript", null));// CharShapeSuperscript
        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 47,
                "CharShapeSubscript", null));// CharShapeSubscript

        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 31,
                "CharShapeNormal", null));// CharShapeNormal

        // Each margin command has two pairs: 0x1002 on 135 to 138, and 0x1001 on 33, 35, 32 and
        // 34. On 135 to 138 the left margin goes decrease then increase, but the right margin goes
        // increase then decrease.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 135, "DecreaseLeftMargin", null));// DecreaseLeftMargin
        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 136, "IncreaseLeftMargin", null));// IncreaseLeftMargin
        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 137, "IncreaseRightMargin", null));// IncreaseRightMargin
        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 138, "DecreaseRightMargin", null));// DecreaseRightMargin

        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 33, "DecreaseLeftMargin", null));// DecreaseLeftMargin

        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 35, "IncreaseLeftMargin", null));// IncreaseLeftMargin

        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 32, "IncreaseRightMargin", null));// IncreaseRightMargin

        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 34, "DecreaseRightMargin", null));// DecreaseRightMargin

        // With 0x1000, 135 and 136 are the indent commands and 137 and 138 are IncreaseMargin and
        // DecreaseMargin. The indent commands also get 0x1001 pairs on 43 and 37.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 135, "ParaShapeIndentNegative", null));// ParaShapeIndentNegative

        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 43, "ParaShapeIndentNegative", null));// ParaShapeIndentNegative

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 136, "ParaShapeIndentPositive", null));// ParaShapeIndentPositive

        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 37, "ParaShapeIndentPositive", null));// ParaShapeIndentPositive

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 137, "IncreaseMargin", null));// IncreaseMargin
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 138, "DecreaseMargin", null));// DecreaseMargin

        // Line spacing is bound twice per direction: 0x03 on 54 and 29, and 0x1001 on 51 and 45.
        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 54,
                "ParaShapeIncreaseLinespacing", null));// ParaShapeIncreaseLinespacing

        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 29,
                "ParaShapeDecreaseLinespacing", null));// ParaShapeDecreaseLinespacing

        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 51,
                "ParaShapeIncreaseLinespacing", null));// ParaShapeIncreaseLinespacing

        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 45,
                "ParaShapeDecreaseLinespacing", null));// ParaShapeDecreaseLinespacing

        // Paragraph alignment uses 0x1001 on 41, 40, 46, 31 and 48.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 41, "ParaJustify", null));// ParaJustify

        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 40, "ParaLeft", null));// ParaLeft

        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 46, "ParaRight", null));// ParaRight

        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 31, "ParaCenter", null));// ParaCenter
        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 48, "ParaFit", null));// ParaFit
        // Style shortcuts 1 to 9 use second numbers 8 to 16, the index plus 7, and StyleShortcut10
        // wraps to 7. StyleShortcut4, for example, is (0x1000, 11).
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 8, "StyleShortcut1", null));// StyleShortcut1

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 9, "StyleShortcut2", null));// StyleShortcut2

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 10, "StyleShortcut3", null));// StyleShortcut3

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 11, "StyleShortcut4", null));// StyleShortcut4

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 12, "StyleShortcut5", null));// StyleShortcut5

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 13, "StyleShortcut6", null));// StyleShortcut6

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 14, "StyleShortcut7", null));// StyleShortcut7

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 15, "StyleShortcut8", null));// StyleShortcut8

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 16, "StyleShortcut9", null));// StyleShortcut9

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 7, "StyleShortcut10", null));// StyleShortcut10

        // The same ten style commands are bound again with 0x1002 on the same second numbers, in
        // the same order.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 8, "StyleShortcut1", null));// StyleShortcut1

        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 9, "StyleShortcut2", null));// StyleShortcut2

        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 10, "StyleShortcut3", null));// StyleShortcut3

        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 11, "StyleShortcut4", null));// StyleShortcut4

        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 12, "StyleShortcut5", null));// StyleShortcut5

        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 13, "StyleShortcut6", null));// StyleShortcut6

        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 14, "StyleShortcut7", null));// StyleShortcut7

        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 15, "StyleShortcut8", null));// StyleShortcut8

        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 16, "StyleShortcut9", null));// StyleShortcut9

        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 7, "StyleShortcut10", null));// StyleShortcut10

        // Face name cycling uses 0x03 on 34 and 35; (0x02, 35) is GotoDlg and (0x1001, 35) is
        // IncreaseLeftMargin.
        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 34, "NextFaceName", null));// NextFaceName
        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 35, "PrevFaceName", null));// PrevFaceName

        // 66 carries one break insert per first number in map 0: paragraph (0x00), line (0x01),
        // page (0x1000), column (0x1001), column definition (0x1002) and section (0x03).
        // InsertPageBreak also has (0x1000, 38).
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 66, "InsertPageBreak", null));// InsertPageBreak

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 38, "InsertPageBreak", null));// InsertPageBreak

        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 66, "InsertColumnBreak", null));// InsertColumnBreak

        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 66, "InsertColDefBreak", null));// InsertColDefBreak

        SHORTCUT_ADD(smMap, SHORTCUT(0x03, 66, "InsertSectionBreak", null));// InsertSectionBreak

        // Map 0 is registered here, and any entry written below this call lands in a later map.
        FrameEngine.getInstance().getShortCutManager().add(smMap);

        // Map 1 holds only two entries.
        smMap = SHORTCUT_MAP(1);

        // Copy on (0x1000, 124) here, against PutOutlineNumber on the same pair in map 0.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 124, "Copy", null));// Copy

        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 29, "SuperSubScript", null));// SuperSubScript

        FrameEngine.getInstance().getShortCutManager().add(smMap);
        /**
         * Shape
         */
        smMap = SHORTCUT_MAP(2);

        // Size 조절
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 22, "ShapeResizeRight", null));// ShapeResizeRight
        // Map 2 uses 19 to 22 twice, with ShapeResize for 0x01 and ShapeMove for 0x00, on the same
        // pairs that map 0 binds to MoveSel and Move commands.
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 21, "ShapeResizeLeft", null));// ShapeResizeLeft
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 19, "ShapeResizeUp", null));// ShapeResizeUp
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 20, "ShapeResizeDown", null));// ShapeResizeDown

        // 위치 이동
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 22, "ShapeMoveRight", null));// ShapeMoveRight
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 21, "ShapeMoveLeft", null));// ShapeMoveLeft
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 19, "ShapeMoveUp", null));// ShapeMoveUp
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 20, "ShapeMoveDown", null));// ShapeMoveDown

        // (0x00, 66) is ShapeTextboxEdit in this map, and (0x00, 44) and (0x00, 40) are the two
        // property dialogs.
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 66, "ShapeTextboxEdit", null));// ShapeTextboxEdit

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 44, "ObjectPropertyDlg", null));// ObjectPropertyDlg

        // OrderFirst and OrderLast reuse (0x01, 92) and (0x01, 93), which map 0 binds to
        // MoveSelViewUp and MoveSelViewDown.
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 92, "OrderFirst", null));// OrderFirst

        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 93, "OrderLast", null));// OrderLast

        // Group and Ungroup use 0x00 on 35 and 49.
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 35, "Group", null));// Group
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 49, "Ungroup", null));// Ungroup

        // InFrontOfText and BehindText take (0x01, 122) and (0x01, 123), the MoveSelLineBegin and
        // MoveSelLineEnd pairs of map 0.
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 122, "InFrontOfText", null));// InFrontOfText

        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 123, "BehindText", null));// BehindText

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 40, "LinePropertyDlg", null));// LinePropertyDlg

        // copy shape
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 124, "Copy", null));// Copy

        // Registers map 2, including the Copy entry written just above.
        FrameEngine.getInstance().getShortCutManager().add(smMap);

        // Map 3 has two entries: ShapeTableSelCell on (0x00, 135) and Copy on (0x1000, 124).
        smMap = SHORTCUT_MAP(3);

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 135, "ShapeTableSelCell", null));// ShapeTableSelCell

        // copy table
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 124, "Copy", null));// Copy

        FrameEngine.getInstance().getShortCutManager().add(smMap);

        // Map 6 holds table commands; several of its pairs also appear in map 7 with other
        // commands, such as (0x00, 135).
        smMap = SHORTCUT_MAP(6);

        // (0x00, 135) is TableCellBlock here and TableCellBlockStrict in map 7, and (0x01, 135) is
        // the StrictAbs form.
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 135, "TableCellBlock", null));// TableCellBlock

        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 135, "TableCellBlockStrictAbs", null));// TableCellBlockStrictAbs

        // 0x02 on 19 to 22 gives the cell moves in this map, whereas map 7 uses 0x00 for the same
        // four commands.
        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 21,
                "TableMoveLeftCell", null));// TableMoveLeftCell

        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 22,
                "TableMoveRightCell", null));// TableMoveRightCell

        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 19,
                "TableMoveUpperCell", null));// TableMoveUpperCell

        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 20,
                "TableMoveLowerCell", null));// TableMoveLowerCell

        // TableAppendRow and TableSubtractRow use 0x02 on 124 and 112.
        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 124, "TableAppendRow", null));// TableAppendRow

        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 112, "TableSubtractRow", null));// TableSubtractRow

        // TableResize uses 0x1002 here, whereas map 7 uses 0x1000.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 21, "TableResizeLeft", null));// TableResizeLeft
        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 22, "TableResizeRight", null));// TableResizeRight
        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 19, "TableResizeUp", null));// TableResizeUp
        SHORTCUT_ADD(smMap, SHORTCUT(0x1002, 20, "TableResizeDown", null));// TableResizeDown

        // SplitTable (inner 29) and MergeTable (inner 54) share the outer pair (0x1000, 42) with
        // six insert entries repeated from map 0.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 42, null, SHORTCUT(0x00, 29,
                "SplitTable", null)));// SplitTable
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 42, null, SHORTCUT(0x00, 54,
                "MergeTable", null)));// MergeTable
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 42, null, SHORTCUT(0x00, 48,
                "InsertTableDlg", null)));// InsertTableDlg
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 42, null, SHORTCUT(0x00, 42,
                "InsertFootNote", null)));// InsertFootNote
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 42, null, SHORTCUT(0x00, 33,
                "InsertEndNote", null)));// InsertEndNote
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 42, null, SHORTCUT(0x00, 37,
                "InsertPictureDlg", null)));// InsertPictureDlg
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 42, null, SHORTCUT(0x00, 30,
                "InsertHorizTextBox", null)));// InsertHorizTextBox
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 42, null, SHORTCUT(0x00, 31,
                "AttachCaption", null)));// AttachCaption

        // InsertRowNext on (0x1000, 66) and RemoveRow on (0x1000, 67) are repeated in map 7; in
        // map 0 those pairs are InsertPageBreak and DeleteWordBack.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 66, "InsertRowNext", null));// InsertRowNext

        // Row and column formulas use 0x1001, with sum on 36 and 50, average on 38 and 30, and
        // product on 39 and 42, the Horiz command first in each case.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 36, "HorizSum", null));// HorizSum
        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 50, "VertSum", null));// VertSum

        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 38, "HorizAverage", null));// HorizAverage
        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 30, "VertAverage", null));// VertAverage

        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 39, "HorizProduct", null));// HorizProduct
        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 42, "VertProduct", null));// VertProduct

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 67, "RemoveRow", null));// RemoveRow

        // Registers map 6 with all the table entries above.
        FrameEngine.getInstance().getShortCutManager().add(smMap);
        /**
         * Table Cell
         */
        smMap = SHORTCUT_MAP(7);

        // Map 7 binds both 133 and 135 with 0x00 to TableCellBlockStrict.
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 133, "TableCellBlockStrict", null));// TableCellBlockStrict
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 135, "TableCellBlockStrict", null));// TableCellBlockStrict

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 137, "TableCellBlockCol", null));// TableCellBlockCol

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 138, "TableCellBlockRow", null));// TableCellBlockRow

        // The plain 0x00 pairs on 19 to 22 here are the table cell moves, on the same pairs that
        // map 0 binds to MoveLeft and its siblings.
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 21, "TableMoveLeftCell", null));// TableMoveLeftCell
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 22, "TableMoveRightCell", null));// TableMoveRightCell
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 19, "TableMoveUpperCell", null));// TableMoveUpperCell
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 20, "TableMoveLowerCell", null));// TableMoveLowerCell

        // With 0x00, 122 and 123 are the column begin and end moves, and 92 and 93 are the table
        // page moves.
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 122, "TableMoveColBegin", null));// TableMoveColBegin

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 123, "TableMoveColEnd", null));// TableMoveColEnd

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 92, "TableMovePageUp", null));// TableMovePageUp
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 93, "TableMovePageDown", null));// TableMovePageDown

        // resize cell
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 21, "TableResizeCellLeft", null));// TableResizeCellLeft
        // The resize groups are split by first number: 0x01 is TableResizeCell, 0x02 is
        // TableResizeLine and 0x1000 is TableResize, each on 21, 22, 19 and 20 in that order.
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 22, "TableResizeCellRight", null));// TableResizeCellRight
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 19, "TableResizeCellUp", null));// TableResizeCellUp
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 20, "TableResizeCellDown", null));// TableResizeCellDown

        // resize line
        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 21, "TableResizeLineLeft", null));// TableResizeLineLeft
        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 22, "TableResizeLineRight", null));// TableResizeLineRight
        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 19, "TableResizeLineUp", null));// TableResizeLineUp
        SHORTCUT_ADD(smMap, SHORTCUT(0x02, 20, "TableResizeLineDown", null));// TableResizeLineDown

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 21, "TableResizeLeft", null));// TableResizeLeft
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 22, "TableResizeRight", null));// TableResizeRight
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 19, "TableResizeUp", null));// TableResizeUp
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 20, "TableResizeDown", null));// TableResizeDown

        // TableDeleteCell has two pairs, (0x1000, 33) and (0x00, 112); in map 0 these pairs are
        // Erase and Delete.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 33, "TableDeleteCell", null));// TableDeleteCell
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 112, "TableDeleteCell", null));// TableDeleteCell

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 66, "InsertRowNext", null));// InsertRowNext
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 67, "RemoveRow", null));// RemoveRow

        // Binds (0x01, 111) to MoveClose where map 0 has MoveCloseEx.
        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 111, "MoveClose", null));// MoveClose

        // align vertical cell
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 36, "AlignCellVertSpaceEqual", null));// AlignCellVertSpaceEqual

        // align horiz cell
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 51, "AlignCellHorizSpaceEqual", null));// AlignCellHorizSpaceEqual

        // merge cell
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 41, "MergeCell", null));// MergeCell

        // split cell
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 47, "SplitCell", null));// SplitCell

        // Together with the alignment, merge and split entries above, 0x00 on 36, 51, 41, 47 and
        // 29 covers the single-number cell commands.
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 29, "TableAutoFill", null));// TableAutoFill

        // (0x00, 66) is Cancel in this map.
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 66, "Cancel", null));// Cancel

        // copy table
        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 124, "Copy", null));// Copy

        // 표 계산식
        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 47, "BlockSum", null));// BlockSum

        // The block formulas, starting with BlockSum just above, use 0x1001 on 47, 29 and 44.
        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 29, "BlockAverage", null));// BlockAverage

        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 44, "BlockProduct", null));// BlockProduct

        // Registers map 7 with all the cell entries above.
        FrameEngine.getInstance().getShortCutManager().add(smMap);

        // Map 8 binds only 61, under four first numbers: TableMoveRightCellAppend (0x00),
        // TableMoveLeftCell (0x01), InsertTab (0x1000) and ParaShapeIndentAtCaret (0x1001).
        smMap = SHORTCUT_MAP(8);

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 61, "TableMoveRightCellAppend", null));// TableMoveRightCellAppend

        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 61, "TableMoveLeftCell", null));// TableMoveLeftCell

        SHORTCUT_ADD(smMap, SHORTCUT(0x1000, 61, "InsertTab", null));// InsertTab

        SHORTCUT_ADD(smMap, SHORTCUT(0x1001, 61, "ParaShapeIndentAtCaret", null));// ParaShapeIndentAtCaret

        // Registers map 8 with its four entries.
        FrameEngine.getInstance().getShortCutManager().add(smMap);
        // Equation

        smMap = SHORTCUT_MAP(9);

        // 이동
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 21, "EqLeft", null));// EqLeft
        // Map 9 gives Eq commands to the 0x00 pairs that map 0 uses for MoveLeft, MoveRight,
        // MoveUp, MoveDown, Delete, DeleteBack, MoveLineBegin, MoveLineEnd and InsertParaBreak. It
        // also binds 61 with 0x00 and 0x01 to EqTabNext and EqTabPrev.
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 22, "EqRight", null));// EqRight
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 19, "EqUp", null));// EqUp
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 20, "EqDown", null));// EqDown

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 61, "EqTabNext", null));// EqTabNext

        SHORTCUT_ADD(smMap, SHORTCUT(0x01, 61, "EqTabPrev", null));// EqTabPrev

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 112, "EqDel", null));// EqDel
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 67, "EqBack", null));// EqBack

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 122, "EqHome", null));// EqHome
        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 123, "EqEnd", null));// EqEnd

        SHORTCUT_ADD(smMap, SHORTCUT(0x00, 66, "EqEnter", null));// EqEnter

        // Last add of the method, so a further map would need its own SHORTCUT_MAP call, entries
        // and add after this line.
        FrameEngine.getInstance().getShortCutManager().add(smMap);
    }
}
