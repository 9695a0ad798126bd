/*
 * Builds the editor's default key bindings and registers them with the shortcut manager of the
 * FrameEngine singleton. A single static method clears the manager, then fills numbered
 * ShortCutMap tables one after another through SHORTCUT_ADD calls on SHORTCUT entries, and hands
 * each finished table to the manager's add. Every entry pairs a first value and a key value with
 * either a command name or, when the command is null, a nested SHORTCUT that serves as the second
 * key of a two-key sequence. The same key pair often appears in several tables with different
 * commands; the arrow keys, for example, are bound in tables 0, 2, 6, 7 and 9.
 */
package com.lordedor.office.hwp.editor.hwplib.shortcut;

import com.lordedor.androidpc.common.frame.data.ShortCutMap;
import com.lordedor.androidpc.common.frame.data.ShortCutMapDefine;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;

/**
 * Declared final with only a static method, it extends ShortCutMapDefine to reach SHORTCUT_MAP,
 * SHORTCUT and SHORTCUT_ADD. These are called unqualified and without static imports, so they come
 * from that superclass.
 */
public final class DefaultShortCutDefine extends ShortCutMapDefine {

    /**
     * Takes no arguments and returns nothing. Every effect goes through
     * FrameEngine.getInstance().getShortCutManager(), which is looked up again at each use rather
     * than kept in a local. The steps run in a fixed order: clear first, then build each table
     * fully and only then add it. Tables are added with the ids 0, 1, 2, 3, 6, 7, 8 and 9, in that
     * order; ids 4 and 5 are not built here.
     */
    public static void registerShortcuts() {
        // This runs before the first add, so whatever clear removes can only be bindings
        // registered before this call, never the tables added below. Calling the method again
        // repeats the clear and rebuilds every table from scratch.
        FrameEngine.getInstance().getShortCutManager().clear();
        // Table 0 is by far the largest and holds the general editing, menu, formatting and page
        // bindings. The local variable map is reassigned for each later table.
        ShortCutMap map = SHORTCUT_MAP(0);
        // Each entry reads SHORTCUT(first value, key value, command, next key). In the arrow rows
        // the first value steps through 0, 1, 4096, 4097 and 4098, and adding 1 gives the Sel
        // variant: 0 gives MoveLeft and 0 + 1 gives MoveSelLeft, just as 4096 gives MovePrevWord
        // and 4096 + 1 = 4097 gives MoveSelPrevWord.
        SHORTCUT_ADD(map, SHORTCUT(0, 21, "MoveLeft", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 21, "MoveSelLeft", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 21, "MovePrevWord", null));
        // The first value 3 is 2 + 1. Key 21 with 2 is bound further down to MoveScrollPrev, so 2,
        // 3 and 4098 on this key each select a different command.
        SHORTCUT_ADD(map, SHORTCUT(3, 21, "MovePrevWordExceptBreak", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 21, "MoveSelPrevWord", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 21, "MovePrevColumn", null));

        // Key 22 mirrors key 21 above entry for entry, with Next in place of Prev, so a change to
        // one block usually needs the same change in the other.
        SHORTCUT_ADD(map, SHORTCUT(0, 22, "MoveRight", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 22, "MoveSelRight", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 22, "MoveNextWord", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 22, "MoveNextWordExceptBreak", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 22, "MoveSelNextWord", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 22, "MoveNextColumn", null));
        // Key 28 is bound only with 4096 and 4097, and only in table 0.
        SHORTCUT_ADD(map, SHORTCUT(4096, 28, "MoveWordEnd", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 28, "MoveSelWordEnd", null));

        // Keys 19 and 20 follow the same 0/1/4096/4097 scheme for line and paragraph movement.
        // Their 2 and 3 variants sit further down as MoveScrollUp/Down and EditParaUp/Down.
        SHORTCUT_ADD(map, SHORTCUT(0, 19, "MoveUp", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 19, "MoveSelUp", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 19, "MovePrevParaBegin", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 19, "MoveSelPrevParaBegin", null));

        SHORTCUT_ADD(map, SHORTCUT(0, 20, "MoveDown", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 20, "MoveSelDown", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 20, "MoveNextParaBegin", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 20, "MoveSelNextParaBegin", null));

        // Keys 122 and 123 with the first value 2 give the paragraph ends, while 0, 1 and 4096 on
        // the same keys give line and view ends a few rows below. Table 2 reuses 1 on these keys
        // for InFrontOfText and BehindText.
        SHORTCUT_ADD(map, SHORTCUT(2, 122, "MoveParaBegin", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 123, "MoveParaEnd", null));
        // Keys 92 and 93 use six first values each: 0, 1, 4096 and 4097 for view and top-level
        // movement, and 2 and 3 for page movement. Here too 3 = 2 + 1 adds the Sel variant.
        SHORTCUT_ADD(map, SHORTCUT(0, 92, "MoveViewUp", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 92, "MoveSelViewUp", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 92, "MoveTopLevelBegin", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 92, "MoveSelTopLevelBegin", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 92, "MovePageUp", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 92, "MoveSelPageUp", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 93, "MoveViewDown", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 93, "MoveSelViewDown", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 93, "MoveTopLevelEnd", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 93, "MoveSelTopLevelEnd", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 93, "MovePageDown", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 93, "MoveSelPageDown", null));

        SHORTCUT_ADD(map, SHORTCUT(0, 122, "MoveLineBegin", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 122, "MoveSelLineBegin", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 122, "MoveViewBegin", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 123, "MoveLineEnd", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 123, "MoveSelLineEnd", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 123, "MoveViewEnd", null));
        // The four MoveScroll rows complete the use of the first value 2 on the arrow keys 19 to
        // 22 in table 0. Table 6 binds the same four pairs to cell movement.
        SHORTCUT_ADD(map, SHORTCUT(2, 21, "MoveScrollPrev", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 22, "MoveScrollNext", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 19, "MoveScrollUp", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 20, "MoveScrollDown", null));

        // Key 66 has six variants in table 0: 0 and 1 here, then 4096, 4097, 4098 and 3 for the
        // page, column, column-definition and section breaks near the end of the table.
        SHORTCUT_ADD(map, SHORTCUT(0, 66, "InsertParaBreak", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 66, "InsertLineBreak", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 112, "Delete", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 67, "DeleteBack", null));
        // Key 53 splits by first value: 4096 gives DeleteLine and 2 gives DeleteLineCurEnd.
        SHORTCUT_ADD(map, SHORTCUT(4096, 53, "DeleteLine", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 53, "DeleteLineCurEnd", null));
        // DeleteWord is bound twice, on key 48 and on key 112, both with 4096. A command may have
        // several keys, but no single-key pair is bound twice within table 0.
        SHORTCUT_ADD(map, SHORTCUT(4096, 48, "DeleteWord", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 112, "DeleteWord", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 67, "DeleteWordBack", null));

        // Key 124 also carries Paste (1), NumberBullet (4097), NewParaNumber (3) and
        // PutOutlineNumber (4096) in table 0. The later tables bind 4096 on this key to Copy.
        SHORTCUT_ADD(map, SHORTCUT(0, 124, "ToggleOverrite", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 111, "Cancel", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 33, "Erase", null));
        // Key 111 with 1 gives MoveCloseEx here, while table 7 binds the same pair to MoveClose; 0
        // on key 111 stays Cancel.
        SHORTCUT_ADD(map, SHORTCUT(1, 111, "MoveCloseEx", null));

        SHORTCUT_ADD(map, SHORTCUT(0, 133, "Select", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 134, "SelectColumn", null));

        // Key 61 with 0 and 1 is bound again in tables 8 and 9. In table 8, ParaShapeIndentAtCaret
        // moves from the first value 1 to 4097.
        SHORTCUT_ADD(map, SHORTCUT(0, 61, "RightShiftBlock", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 67, "LeftShiftBlock", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 61, "ParaShapeIndentAtCaret", null));

        // Two-key sequences: the nested SHORTCUT is the second key
        SHORTCUT_ADD(map, SHORTCUT(4096, 41, null, SHORTCUT(0, 39, "TextColorBlack", null)));
        // All eight colour entries share the first key (4096, 41) and differ only in the nested
        // key. In this table none of the prefixes (4096, 35), (4096, 39), (4096, 41), (4096, 42)
        // or (4096, 45) is ever bound to a command by itself.
        SHORTCUT_ADD(map, SHORTCUT(4096, 41, null, SHORTCUT(0, 46, "TextColorRed", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 41, null, SHORTCUT(0, 30, "TextColorBlue", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 41, null, SHORTCUT(0, 32, "TextColorViolet", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 41, null, SHORTCUT(0, 35, "TextColorGreen", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 41, null, SHORTCUT(0, 53, "TextColorYellow", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 41, null, SHORTCUT(0, 31, "TextColorBluish", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 41, null, SHORTCUT(0, 51, "TextColorWhite", null)));

        // Key 140 appears with 1 here and with 4096 for InsertSymbolDlg. The space inserters use
        // key 62 with 4098 and 2.
        SHORTCUT_ADD(map, SHORTCUT(1, 140, "PopupContext", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 69, "InsertSoftHypen", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 62, "InsertNonBreakingSpace", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 62, "InsertFixedWidthSpace", null));

        SHORTCUT_ADD(map, SHORTCUT(0, 141, "SelectCtrlReverse", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 141, "SelectCtrlFront", null));
        // ToHanjaDlg has two keys, 139 and 212, both with the first value 0.
        SHORTCUT_ADD(map, SHORTCUT(0, 139, "ToHanjaDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 212, "ToHanjaDlg", null));

        // These take the 3 variant of keys 19 and 20, which completes the set for those keys in
        // table 0: 0, 1, 2, 3, 4096 and 4097.
        SHORTCUT_ADD(map, SHORTCUT(3, 19, "EditParaUp", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 20, "EditParaDown", null));

        // The prefix (4096, 39) followed by keys 7 to 16 with 0 gives InsertQuickMark0 to 9. Key 7
        // maps to mark 0 and key 16 to mark 9, so the mark number is the key value minus 7.
        SHORTCUT_ADD(map, SHORTCUT(4096, 39, null, SHORTCUT(0, 7, "InsertQuickMark0", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 39, null, SHORTCUT(0, 8, "InsertQuickMark1", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 39, null, SHORTCUT(0, 9, "InsertQuickMark2", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 39, null, SHORTCUT(0, 10, "InsertQuickMark3", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 39, null, SHORTCUT(0, 11, "InsertQuickMark4", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 39, null, SHORTCUT(0, 12, "InsertQuickMark5", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 39, null, SHORTCUT(0, 13, "InsertQuickMark6", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 39, null, SHORTCUT(0, 14, "InsertQuickMark7", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 39, null, SHORTCUT(0, 15, "InsertQuickMark8", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 39, null, SHORTCUT(0, 16, "InsertQuickMark9", null)));

        // These use the same second keys 7 to 16 as the insert rows, but under the prefix (4096,
        // 45). For example, (4096, 39) then 9 gives InsertQuickMark2, and (4096, 45) then 9 gives
        // MoveQuickMark2.
        SHORTCUT_ADD(map, SHORTCUT(4096, 45, null, SHORTCUT(0, 7, "MoveQuickMark0", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 45, null, SHORTCUT(0, 8, "MoveQuickMark1", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 45, null, SHORTCUT(0, 9, "MoveQuickMark2", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 45, null, SHORTCUT(0, 10, "MoveQuickMark3", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 45, null, SHORTCUT(0, 11, "MoveQuickMark4", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 45, null, SHORTCUT(0, 12, "MoveQuickMark5", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 45, null, SHORTCUT(0, 13, "MoveQuickMark6", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 45, null, SHORTCUT(0, 14, "MoveQuickMark7", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 45, null, SHORTCUT(0, 15, "MoveQuickMark8", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 45, null, SHORTCUT(0, 16, "MoveQuickMark9", null)));

        // Second keys 46 and 30 also end colour sequences under (4096, 41); only the prefix keeps
        // these bindings apart.
        SHORTCUT_ADD(map, SHORTCUT(4096, 45, null, SHORTCUT(0, 46, "HyperlinkForward", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 45, null, SHORTCUT(0, 30, "HyperlinkBackward", null)));

        //File Menu
        SHORTCUT_ADD(map, SHORTCUT(2, 42, "New", null));
        // Key 42 with 2 gives New and with 4098 gives TemplateDlg. With 4096, key 42 is used only
        // as a two-key prefix.
        SHORTCUT_ADD(map, SHORTCUT(4098, 42, "TemplateDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 43, "OpenDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 133, "RecentOpenDlg", null));
        // SaveDlg has two keys, and PrintDlg below likewise: one with 4096 and one with 2 on the
        // same key value.
        SHORTCUT_ADD(map, SHORTCUT(4096, 47, "SaveDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 47, "SaveDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 50, "SaveAsDlg", null));
        // DocInfoDlg is reachable through two second keys, 37 and 32, under the same prefix.
        SHORTCUT_ADD(map, SHORTCUT(4096, 45, null, SHORTCUT(0, 37, "DocInfoDlg", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 45, null, SHORTCUT(0, 32, "DocInfoDlg", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 44, "PrintDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 44, "PrintDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 131, "HelpDlg", null));
        // Key 134 with 4096 gives CloseDocument, while with 0 it gives SelectColumn earlier in the
        // table.
        SHORTCUT_ADD(map, SHORTCUT(4096, 134, "CloseDocument", null));

        //Edit Menu
        SHORTCUT_ADD(map, SHORTCUT(4096, 54, "Undo", null));
        // Undo and Redo share key 54, separated by 4096 and 4097. Cut and Paste each get a second
        // binding, on (1, 112) and (1, 124).
        SHORTCUT_ADD(map, SHORTCUT(4097, 54, "Redo", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 52, "Cut", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 112, "Cut", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 31, "Copy", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 50, "Paste", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 124, "Paste", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 31, "CopyProperty", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 29, "SelectAll", null));
        // FindDlg and FindReplaceDlg are each bound three ways: a sequence under (4096, 45), a
        // single key with 4096, and key 132 with 0 or 4096 respectively.
        SHORTCUT_ADD(map, SHORTCUT(4096, 45, null, SHORTCUT(0, 34, "FindDlg", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 34, "FindDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 132, "FindDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 45, null, SHORTCUT(0, 29, "FindReplaceDlg", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 36, "FindReplaceDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 132, "FindReplaceDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 35, "GotoDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 138, "SpellingDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 40, "RepeatLastFind", null));
        // Second key 40 under (4096, 45) gives RepeatLastFindReverse, alongside RepeatLastFind on
        // the single pair (4096, 40).
        SHORTCUT_ADD(map, SHORTCUT(4096, 45, null, SHORTCUT(0, 40, "RepeatLastFindReverse", null)));
        // The prefix (4096, 35) gathers the view options and the zoom presets listed after the
        // zoom comment.
        SHORTCUT_ADD(map, SHORTCUT(4096, 35, null, SHORTCUT(0, 48, "ViewOptionParaMark", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 35, null, SHORTCUT(0, 31, "ViewOptionCtrlMark", null)));

        //zoom
        SHORTCUT_ADD(map, SHORTCUT(1, 157, "ZoomInc", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 156, "ZoomDec", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 35, null, SHORTCUT(0, 40, "ViewOptionPaper", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 35, null, SHORTCUT(0, 45, "ZoomNormal", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 35, null, SHORTCUT(0, 44, "ZoomFitPage", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 35, null, SHORTCUT(0, 51, "ZoomFitWidth", null)));

        //insert
        SHORTCUT_ADD(map, SHORTCUT(4096, 140, "InsertSymbolDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 39, null, SHORTCUT(0, 32, "InsertStringDateTime", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 39, null, SHORTCUT(0, 31, "InsertFieldDateTime", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 39, null, SHORTCUT(0, 34, "InputDateStyleDlg", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 48, "InsertTableDlg", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 42, "InsertFootNote", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 33, "InsertEndNote", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 37, "InsertPictureDlg", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 30, "InsertHorizTextBox", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 31, "AttachCaption", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 39, null, SHORTCUT(0, 30, "BookmarkDlg", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 39, null, SHORTCUT(0, 36, "HyperlinkDlg", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 41, "InsertEquation", null)));

        // Key 40 and key 48, each with 2, open the character and paragraph shape dialogs. On key
        // 48, 4096 gives DeleteWord and 4097 gives ParaFit.
        SHORTCUT_ADD(map, SHORTCUT(2, 40, "CharShapeDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 48, "ParaShapeDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 39, null, SHORTCUT(0, 42, "ParaNumberBulletDlg", null)));
        SHORTCUT_ADD(map, SHORTCUT(0, 136, "StyleDlg", null));

        // With 4097, key 124 and key 112 give the two bullet commands; 3 on key 124 gives
        // NewParaNumber.
        SHORTCUT_ADD(map, SHORTCUT(4097, 124, "NumberBullet", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 124, "NewParaNumber", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 112, "SymbolBullet", null));

        SHORTCUT_ADD(map, SHORTCUT(4096, 156, "NumberBulletLevelUp", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 157, "NumberBulletLevelDown", null));

        SHORTCUT_ADD(map, SHORTCUT(4096, 39, null, SHORTCUT(0, 43, "OutlineNumberDlg", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 124, "PutOutlineNumber", null));

        // Most character shape commands use the first value 3. FontSizeInc, FontSizeDec,
        // Underline, Bold and Italic each also have a 4096 binding, on keys 72, 71, 49, 30 and 37.
        SHORTCUT_ADD(map, SHORTCUT(3, 33, "FontSizeInc", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 72, "FontSizeInc", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 46, "FontSizeDec", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 71, "FontSizeDec", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 51, "CharShapeSpacingIncrease", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 42, "CharShapeSpacingDecrease", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 39, "CharShapeWidthIncrease", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 38, "CharShapeWidthDecrease", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 49, "Underline", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 49, "Underline", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 30, "Bold", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 30, "Bold", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 37, "Italic", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 37, "Italic", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 44, "CharShapeSuperscript", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 47, "CharShapeSubscript", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 31, "CharShapeNormal", null));

        //margin
        SHORTCUT_ADD(map, SHORTCUT(4098, 135, "DecreaseLeftMargin", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 136, "IncreaseLeftMargin", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 137, "IncreaseRightMargin", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 138, "DecreaseRightMargin", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 33, "DecreaseLeftMargin", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 35, "IncreaseLeftMargin", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 32, "IncreaseRightMargin", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 34, "DecreaseRightMargin", null));

        SHORTCUT_ADD(map, SHORTCUT(4096, 135, "ParaShapeIndentNegative", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 43, "ParaShapeIndentNegative", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 136, "ParaShapeIndentPositive", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 37, "ParaShapeIndentPositive", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 137, "IncreaseMargin", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 138, "DecreaseMargin", null));

        // Line spacing is bound with 3 on keys 54 and 29, and with 4097 on keys 51 and 45.
        SHORTCUT_ADD(map, SHORTCUT(3, 54, "ParaShapeIncreaseLinespacing", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 29, "ParaShapeDecreaseLinespacing", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 51, "ParaShapeIncreaseLinespacing", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 45, "ParaShapeDecreaseLinespacing", null));
        // Paragraph alignment uses 4097 with five different keys. On key 31, 4097 gives ParaCenter
        // while 4096 gives Copy.
        SHORTCUT_ADD(map, SHORTCUT(4097, 41, "ParaJustify", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 40, "ParaLeft", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 46, "ParaRight", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 31, "ParaCenter", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 48, "ParaFit", null));

        // Numeric
        SHORTCUT_ADD(map, SHORTCUT(4096, 8, "StyleShortcut1", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 9, "StyleShortcut2", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 10, "StyleShortcut3", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 11, "StyleShortcut4", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 12, "StyleShortcut5", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 13, "StyleShortcut6", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 14, "StyleShortcut7", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 15, "StyleShortcut8", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 16, "StyleShortcut9", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 7, "StyleShortcut10", null));

        // The same ten style shortcuts again with 4098, so each style has two bindings on the same
        // key.
        SHORTCUT_ADD(map, SHORTCUT(4098, 8, "StyleShortcut1", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 9, "StyleShortcut2", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 10, "StyleShortcut3", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 11, "StyleShortcut4", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 12, "StyleShortcut5", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 13, "StyleShortcut6", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 14, "StyleShortcut7", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 15, "StyleShortcut8", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 16, "StyleShortcut9", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 7, "StyleShortcut10", null));

        // With 3, keys 34 and 35 step the face name; with 4097, the same keys are used for
        // margins.
        SHORTCUT_ADD(map, SHORTCUT(3, 34, "NextFaceName", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 35, "PrevFaceName", null));

        //Page Menu
        SHORTCUT_ADD(map, SHORTCUT(0, 137, "PageSetupDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 36, "HeaderFooterDlg", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 44, "PageNumPosDlg", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 35, "SectionDlg", null)));
        // InsertPageBreak has two keys, 66 and 38, both with 4096. Tables 6 and 7 bind 4096 on key
        // 66 to InsertRowNext.
        SHORTCUT_ADD(map, SHORTCUT(4096, 66, "InsertPageBreak", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 38, "InsertPageBreak", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 66, "InsertColumnBreak", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 66, "InsertColDefBreak", null));
        SHORTCUT_ADD(map, SHORTCUT(3, 66, "InsertSectionBreak", null));

        // Table 0 is handed to the manager only after every entry has been added. No SHORTCUT_ADD
        // touches it afterwards, because map is reassigned to a new SHORTCUT_MAP result on the
        // next line.
        FrameEngine.getInstance().getShortCutManager().add(map);

        // Table 1 holds just two entries: Copy on (4096, 124) and SuperSubScript on (4098, 29).
        map = SHORTCUT_MAP(1);
        SHORTCUT_ADD(map, SHORTCUT(4096, 124, "Copy", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 29, "SuperSubScript", null));

        FrameEngine.getInstance().getShortCutManager().add(map);

        // Shape shortcuts
        map = SHORTCUT_MAP(2);
        // On the arrow keys 19 to 22, the first value 1 gives resize and 0 gives move. These are
        // the same pairs that table 0 uses for MoveSel and Move.
        SHORTCUT_ADD(map, SHORTCUT(1, 22, "ShapeResizeRight", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 21, "ShapeResizeLeft", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 19, "ShapeResizeUp", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 20, "ShapeResizeDown", null));

        SHORTCUT_ADD(map, SHORTCUT(0, 22, "ShapeMoveRight", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 21, "ShapeMoveLeft", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 19, "ShapeMoveUp", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 20, "ShapeMoveDown", null));

        // Key 66 with 0 gives ShapeTextboxEdit, and key 44 with 0 gives ObjectPropertyDlg. Tables
        // 3 and 7 bind (0, 44) to TableCellPropertyDlg instead.
        SHORTCUT_ADD(map, SHORTCUT(0, 66, "ShapeTextboxEdit", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 44, "ObjectPropertyDlg", null));

        // Keys 92 and 93 with 1 give OrderFirst and OrderLast; in table 0 the same pairs are
        // MoveSelViewUp and MoveSelViewDown.
        SHORTCUT_ADD(map, SHORTCUT(1, 92, "OrderFirst", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 93, "OrderLast", null));

        // Group and Ungroup use keys 35 and 49 with the first value 0 alone.
        SHORTCUT_ADD(map, SHORTCUT(0, 35, "Group", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 49, "Ungroup", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 122, "InFrontOfText", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 123, "BehindText", null));

        SHORTCUT_ADD(map, SHORTCUT(0, 40, "LinePropertyDlg", null));

        // (4096, 124) as Copy also appears in tables 1, 3 and 7, whereas table 0 binds the same
        // pair to PutOutlineNumber.
        SHORTCUT_ADD(map, SHORTCUT(4096, 124, "Copy", null));

        FrameEngine.getInstance().getShortCutManager().add(map);

        // Table 3 has three entries: key 135 and key 44, both with 0, plus Copy.
        map = SHORTCUT_MAP(3);
        SHORTCUT_ADD(map, SHORTCUT(0, 135, "ShapeTableSelCell", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 44, "TableCellPropertyDlg", null));

        SHORTCUT_ADD(map, SHORTCUT(4096, 124, "Copy", null));

        FrameEngine.getInstance().getShortCutManager().add(map);

        //Hot Key Table
        map = SHORTCUT_MAP(6);

        // Table 6 binds key 135 with 0 and 1 for cell blocks, and reuses the first value 2 on the
        // arrows for moving between cells.
        SHORTCUT_ADD(map, SHORTCUT(0, 135, "TableCellBlock", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 135, "TableCellBlockStrictAbs", null));

        SHORTCUT_ADD(map, SHORTCUT(2, 21, "TableMoveLeftCell", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 22, "TableMoveRightCell", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 19, "TableMoveUpperCell", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 20, "TableMoveLowerCell", null));

        // Key 124 and key 112 with 2 give TableAppendRow and TableSubtractRow.
        SHORTCUT_ADD(map, SHORTCUT(2, 124, "TableAppendRow", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 112, "TableSubtractRow", null));

        // In this table, 4098 on the arrows gives the table resize commands; table 7 uses 4096 on
        // the same arrows for the same four commands.
        SHORTCUT_ADD(map, SHORTCUT(4098, 21, "TableResizeLeft", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 22, "TableResizeRight", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 19, "TableResizeUp", null));
        SHORTCUT_ADD(map, SHORTCUT(4098, 20, "TableResizeDown", null));

        // Second keys 29 and 54 under (4096, 42) are bound only in table 6. The block below copies
        // nine of table 0's ten sequences under this prefix, so an edit to one list usually needs
        // the same edit in the other.
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 29, "SplitTable", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 54, "MergeTable", null)));

        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 48, "InsertTableDlg", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 42, "InsertFootNote", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 33, "InsertEndNote", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 37, "InsertPictureDlg", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 30, "InsertHorizTextBox", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 31, "AttachCaption", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 36, "HeaderFooterDlg", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 44, "PageNumPosDlg", null)));
        SHORTCUT_ADD(map, SHORTCUT(4096, 42, null, SHORTCUT(0, 35, "SectionDlg", null)));

        // InsertRowNext on (4096, 66) and RemoveRow on (4096, 67) also appear in table 7; in table
        // 0 those pairs are InsertPageBreak and DeleteWordBack.
        SHORTCUT_ADD(map, SHORTCUT(4096, 66, "InsertRowNext", null));

        // summary
        SHORTCUT_ADD(map, SHORTCUT(4097, 36, "HorizSum", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 50, "VertSum", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 38, "HorizAverage", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 30, "VertAverage", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 39, "HorizProduct", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 42, "VertProduct", null));

        SHORTCUT_ADD(map, SHORTCUT(4096, 67, "RemoveRow", null));

        FrameEngine.getInstance().getShortCutManager().add(map);

        //Hot Key tableblock
        map = SHORTCUT_MAP(7);
        // Table 7 binds both 133 and 135 with 0 to TableCellBlockStrict, and keys 137 and 138 with
        // 0 to the column and row block commands.
        SHORTCUT_ADD(map, SHORTCUT(0, 133, "TableCellBlockStrict", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 135, "TableCellBlockStrict", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 137, "TableCellBlockCol", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 138, "TableCellBlockRow", null));

        // With 0, the arrows, 122/123 and 92/93 give cell movement here. On the arrows, 1, 2 and
        // 4096 give the cell, line and table resize commands respectively.
        SHORTCUT_ADD(map, SHORTCUT(0, 21, "TableMoveLeftCell", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 22, "TableMoveRightCell", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 19, "TableMoveUpperCell", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 20, "TableMoveLowerCell", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 122, "TableMoveColBegin", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 123, "TableMoveColEnd", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 92, "TableMovePageUp", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 93, "TableMovePageDown", null));

        SHORTCUT_ADD(map, SHORTCUT(1, 21, "TableResizeCellLeft", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 22, "TableResizeCellRight", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 19, "TableResizeCellUp", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 20, "TableResizeCellDown", null));

        SHORTCUT_ADD(map, SHORTCUT(2, 21, "TableResizeLineLeft", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 22, "TableResizeLineRight", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 19, "TableResizeLineUp", null));
        SHORTCUT_ADD(map, SHORTCUT(2, 20, "TableResizeLineDown", null));

        SHORTCUT_ADD(map, SHORTCUT(4096, 21, "TableResizeLeft", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 22, "TableResizeRight", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 19, "TableResizeUp", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 20, "TableResizeDown", null));

        // TableDeleteCell has two keys, (4096, 33) and (0, 112).
        SHORTCUT_ADD(map, SHORTCUT(4096, 33, "TableDeleteCell", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 112, "TableDeleteCell", null));

        SHORTCUT_ADD(map, SHORTCUT(4096, 66, "InsertRowNext", null));
        SHORTCUT_ADD(map, SHORTCUT(4096, 67, "RemoveRow", null));

        SHORTCUT_ADD(map, SHORTCUT(1, 111, "MoveClose", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 36, "AlignCellVertSpaceEqual", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 51, "AlignCellHorizSpaceEqual", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 41, "MergeCell", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 47, "SplitCell", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 44, "TableCellPropertyDlg", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 29, "TableAutoFill", null));
        // Key 66 with 0 gives Cancel in this table, while table 0 binds it to InsertParaBreak and
        // table 2 to ShapeTextboxEdit.
        SHORTCUT_ADD(map, SHORTCUT(0, 66, "Cancel", null));

        SHORTCUT_ADD(map, SHORTCUT(4096, 124, "Copy", null));

        // table block sum, average, product
        SHORTCUT_ADD(map, SHORTCUT(4097, 47, "BlockSum", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 29, "BlockAverage", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 44, "BlockProduct", null));

        FrameEngine.getInstance().getShortCutManager().add(map);

        // Tab keys inside a table
        map = SHORTCUT_MAP(8);
        // Table 8 binds only key 61, with the first values 0, 1, 4096 and 4097.
        SHORTCUT_ADD(map, SHORTCUT(0, 61, "TableMoveRightCellAppend", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 61, "TableMoveLeftCell", null));
        // Across all the tables, 4096 on key 61 is bound only here, to InsertTab.
        SHORTCUT_ADD(map, SHORTCUT(4096, 61, "InsertTab", null));
        SHORTCUT_ADD(map, SHORTCUT(4097, 61, "ParaShapeIndentAtCaret", null));
        FrameEngine.getInstance().getShortCutManager().add(map);

        // Equation editing
        map = SHORTCUT_MAP(9);
        // Table 9 reuses the arrows and keys 61, 112, 67, 122, 123 and 66, the same pairs table 0
        // uses for moving, deleting and paragraph breaks. Every entry uses 0 except EqTabPrev on
        // (1, 61).
        SHORTCUT_ADD(map, SHORTCUT(0, 21, "EqLeft", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 22, "EqRight", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 19, "EqUp", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 20, "EqDown", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 61, "EqTabNext", null));
        SHORTCUT_ADD(map, SHORTCUT(1, 61, "EqTabPrev", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 112, "EqDel", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 67, "EqBack", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 122, "EqHome", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 123, "EqEnd", null));
        SHORTCUT_ADD(map, SHORTCUT(0, 66, "EqEnter", null));

        // This add is the last step. The method returns nothing, so the tables are reachable only
        // through the manager.
        FrameEngine.getInstance().getShortCutManager().add(map);
    }
}
