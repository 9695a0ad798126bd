/*
 * Builds the editor's keyboard shortcut table in two variants. Each register method clears the
 * frame engine's shortcut manager, fills one map with bindings of a modifier value and a key code
 * to a command name, and adds that map, so whichever method runs last decides the active set.
 * Modifier values add up, as the existing comments show: 4096 is Ctrl, 1 is Shift, 4097 is
 * Ctrl+Shift and 4098 is Ctrl+Alt.
 */
package com.lordedor.office.hcell.editor.hcelllib.shortcut;

import com.lordedor.androidpc.common.frame.data.ShortCutMap;
import com.lordedor.androidpc.common.frame.data.ShortCutMapDefine;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;

/**
 * Holds only static registration methods and uses the SHORTCUT_MAP, SHORTCUT and SHORTCUT_ADD
 * helpers inherited from ShortCutMapDefine.
 */
public final class DefaultShortCutMap extends ShortCutMapDefine {
	/**
	 * Installs the full set and drops any shortcuts registered earlier, including those from
	 * registerReducedShortcuts.
	 */
	public static void registerDefaultShortcuts() {
		FrameEngine.getInstance().getShortCutManager().clear();
		ShortCutMap _m;

		_m = SHORTCUT_MAP(1); { 
			// SHORTCUT takes a modifier value, a key code, a command name and a fourth value that
			// every entry here leaves null.
			SHORTCUT_ADD(_m, SHORTCUT(4096, 69, "DeleteCells", null));
			// Key 62 selects the row with Shift (1) and the column with Ctrl (4096), so the
			// modifier alone tells the two apart.
			SHORTCUT_ADD(_m, SHORTCUT(1, 62, "SelectExRow", null));
			SHORTCUT_ADD(_m, SHORTCUT(4096, 62, "SelectExCol", null));
			// 4098 is 4096 plus 2, Ctrl+Alt, and with it keys 19 to 22 shrink and grow row height
			// and column width.
			SHORTCUT_ADD(_m, SHORTCUT(4098, 19, "RowHeightDec", null));
			SHORTCUT_ADD(_m, SHORTCUT(4098, 20, "RowHeightInc", null));
			SHORTCUT_ADD(_m, SHORTCUT(4098, 21, "ColWidthDec", null));
			SHORTCUT_ADD(_m, SHORTCUT(4098, 22, "ColWidthInc", null));
			// Modifier 2 without Ctrl is Alt alone, since 4098 minus 4096 leaves 2; keys 92 and 93
			// come back with Shift for OrderFirst and OrderLast.
			SHORTCUT_ADD(_m, SHORTCUT(2, 92, "MovePageLeft", null));
			SHORTCUT_ADD(_m, SHORTCUT(2, 93, "MovePageRight", null));
			SHORTCUT_ADD(_m, SHORTCUT(0, 131, "HelpDlg", null)); // F1

			SHORTCUT_ADD(_m, SHORTCUT(4096, 42, "New", null)); // Ctrl+N
			SHORTCUT_ADD(_m, SHORTCUT(4096, 43, "OpenDlg", null)); // Ctrl+O
			SHORTCUT_ADD(_m, SHORTCUT(4096, 47, "SaveDlg", null)); // Ctrl+S
			SHORTCUT_ADD(_m, SHORTCUT(0, 142, "SaveAsDlg", null)); // F12
			SHORTCUT_ADD(_m, SHORTCUT(4096, 44, "PrintDlg", null));
			SHORTCUT_ADD(_m, SHORTCUT(4096, 134, "CloseDocument", null));
			SHORTCUT_ADD(_m, SHORTCUT(4096, 31, "Copy", null)); // Ctrl+C
			// A second Copy binding, on key 124; with Shift that key pastes, and with Ctrl+Shift
			// it toggles paragraph numbering.
			SHORTCUT_ADD(_m, SHORTCUT(4096, 124, "Copy", null));
			SHORTCUT_ADD(_m, SHORTCUT(4096, 54, "Undo", null));
			SHORTCUT_ADD(_m, SHORTCUT(4096, 53, "Redo", null));
			// Plain F4, since the Shift+F4 comment below marks 134 as F4; Ctrl with 134 closes the
			// document.
			SHORTCUT_ADD(_m, SHORTCUT(0, 134, "ShortcutF4", null));
			SHORTCUT_ADD(_m, SHORTCUT(4096, 52, "Cut", null));
			// Shift+Delete, since the comment below marks 112 as Delete, is a second Cut binding.
			SHORTCUT_ADD(_m, SHORTCUT(1, 112, "Cut", null));
			SHORTCUT_ADD(_m, SHORTCUT(4096, 50, "Paste", null));
			SHORTCUT_ADD(_m, SHORTCUT(1, 124, "Paste", null));
			SHORTCUT_ADD(_m, SHORTCUT(4098, 50, "SpecialPasteDlg", null)); // Ctrl+Alt+V
			SHORTCUT_ADD(_m, SHORTCUT(4097, 50, "InsertPasteCells", null)); // Ctrl+Shift+V
			SHORTCUT_ADD(_m, SHORTCUT(4096, 29, "SelectAll", null)); // Ctrl+A
			SHORTCUT_ADD(_m, SHORTCUT(2, 74, "SelectVisibleOnly", null));
			SHORTCUT_ADD(_m, SHORTCUT(4096, 32, "CellFillDown", null)); // Ctrl+D
			SHORTCUT_ADD(_m, SHORTCUT(4096, 46, "CellFillRight", null)); // Ctrl+R

			SHORTCUT_ADD(_m, SHORTCUT(4096, 33, "DeleteAll", null));
			SHORTCUT_ADD(_m, SHORTCUT(0, 112, "ShortCutDelete", null)); // Delete
			SHORTCUT_ADD(_m, SHORTCUT(4096, 34, "FindDlg", null)); // Ctrl+F
			SHORTCUT_ADD(_m, SHORTCUT(1, 134, "RepeatLastFind", null)); // Shift+F4
			SHORTCUT_ADD(_m, SHORTCUT(4096, 36, "FindReplaceDlg", null)); // Ctrl+H
			SHORTCUT_ADD(_m, SHORTCUT(4096, 35, "GotoDlg", null)); // Ctrl+G
			// One command may have several bindings: GotoDlg answers both Ctrl+G and F5.
			SHORTCUT_ADD(_m, SHORTCUT(0, 135, "GotoDlg", null)); // F5
			SHORTCUT_ADD(_m, SHORTCUT(0, 137, "SpellingDlg", null)); // F7
			SHORTCUT_ADD(_m, SHORTCUT(1, 157, "ZoomInc", null));
			SHORTCUT_ADD(_m, SHORTCUT(1, 156, "ZoomDec", null));
			SHORTCUT_ADD(_m, SHORTCUT(4096, 61, "NextSheet", null));
			SHORTCUT_ADD(_m, SHORTCUT(4097, 70, "InsertCellDlg", null));
			// Modifier 3 is Shift (1) plus Alt (2), so this is Shift+Alt+F1; InsertSheet has a
			// second binding, Shift with key 141.
			SHORTCUT_ADD(_m, SHORTCUT(3, 131, "InsertSheet", null));
			SHORTCUT_ADD(_m, SHORTCUT(1, 141, "InsertSheet", null));
			SHORTCUT_ADD(_m, SHORTCUT(1, 132, "InsertMemo", null));
			SHORTCUT_ADD(_m, SHORTCUT(4096, 39, "HyperlinkDlg", null)); // Ctrl+K
			SHORTCUT_ADD(_m, SHORTCUT(4096, 140, "InsertSymbolDlg", null));

			// Key 74 inserts the date with Ctrl and the time with Ctrl+Shift (4097), and with Alt
			// alone it selects visible cells only.
			SHORTCUT_ADD(_m, SHORTCUT(4096, 74, "InputShortcutDate", null));
			SHORTCUT_ADD(_m, SHORTCUT(4097, 74, "InputShortcutTime", null));
			SHORTCUT_ADD(_m, SHORTCUT(4096, 8, "ShowCellFormatWs", null)); // Ctrl+1
			SHORTCUT_ADD(_m, SHORTCUT(4096, 30, "Bold", null)); // Ctrl+B
			SHORTCUT_ADD(_m, SHORTCUT(4096, 9, "Bold", null)); // Ctrl+2
			SHORTCUT_ADD(_m, SHORTCUT(4096, 37, "Italic", null)); // Ctrl+I
			SHORTCUT_ADD(_m, SHORTCUT(4096, 10, "Italic", null)); // Ctrl+3
			SHORTCUT_ADD(_m, SHORTCUT(4096, 49, "Underline", null)); // Ctrl+U
			SHORTCUT_ADD(_m, SHORTCUT(4096, 11, "Underline", null)); // Ctrl+4
			SHORTCUT_ADD(_m, SHORTCUT(4096, 12, "StrikeOut", null)); // Ctrl+5

			// Shift+Alt (3) combinations: going by the Ctrl+S, Ctrl+C and Ctrl+N comments, 47 is
			// S, 31 is C and 42 is N, so Shift+Alt+S gives subscript, Shift+Alt+C normal and
			// Shift+Alt+N less spacing.
			SHORTCUT_ADD(_m, SHORTCUT(3, 44, "CharShapeSuperscript", null));
			SHORTCUT_ADD(_m, SHORTCUT(3, 47, "CharShapeSubscript", null));
			SHORTCUT_ADD(_m, SHORTCUT(3, 31, "CharShapeNormal", null));
			SHORTCUT_ADD(_m, SHORTCUT(3, 51, "SpacingIncrease", null));
			SHORTCUT_ADD(_m, SHORTCUT(3, 42, "SpacingDecrease", null));

			SHORTCUT_ADD(_m, SHORTCUT(4097, 40, "ParaLeft", null)); // Ctrl+Shift+L
			SHORTCUT_ADD(_m, SHORTCUT(4097, 46, "ParaRight", null)); // Ctrl+Shift+R
			SHORTCUT_ADD(_m, SHORTCUT(4097, 31, "ParaCenter", null)); // Ctrl+Shift+C
			SHORTCUT_ADD(_m, SHORTCUT(4097, 48, "ParaShapeAlignFit", null));

			SHORTCUT_ADD(_m, SHORTCUT(4097, 124, "ToggleParaNumber", null));
			SHORTCUT_ADD(_m, SHORTCUT(4097, 112, "ToggleBullet", null));
			// Ctrl+9 hides rows and adding Shift (4097) cancels that; Ctrl+0 hides columns.
			SHORTCUT_ADD(_m, SHORTCUT(4096, 16, "HideRow", null)); // Ctrl+9
			SHORTCUT_ADD(_m, SHORTCUT(4097, 16, "CancelHideRow", null)); // Ctrl+Shift+9
			SHORTCUT_ADD(_m, SHORTCUT(4096, 7, "HideCol", null)); // Ctrl+0
			SHORTCUT_ADD(_m, SHORTCUT(2, 75, "CellStyleDlg", null));

			// On digit codes 8 to 15 (keys 1 to 8), Ctrl+Shift runs number formats, a border and
			// range selection, while Ctrl alone on 8 to 12 opens cell format or toggles font
			// styles.
			SHORTCUT_ADD(_m, SHORTCUT(4097, 8, "CellFormatCommaStyle", null)); // Ctrl+Shift+1
			SHORTCUT_ADD(_m, SHORTCUT(4097, 9, "CellFormatTime", null)); // Ctrl+Shift+2
			SHORTCUT_ADD(_m, SHORTCUT(4097, 10, "CellFormatDate", null)); // Ctrl+Shift+3
			SHORTCUT_ADD(_m, SHORTCUT(4097, 11, "CellFormatCurrency", null)); // Ctrl+Shift+4
			SHORTCUT_ADD(_m, SHORTCUT(4097, 12, "CellFormatPercentStyle", null)); // Ctrl+Shift+5
			SHORTCUT_ADD(_m, SHORTCUT(4097, 13, "FormatCellExponent", null)); // Ctrl+Shift+6
			SHORTCUT_ADD(_m, SHORTCUT(4097, 14, "CellBorder_10", null)); // Ctrl+Shift+7
			SHORTCUT_ADD(_m, SHORTCUT(4097, 15, "SelectDataRange", null)); // Ctrl+Shift+8
			// F3 with Shift opens the function dialog, and adding Ctrl (4097) opens the name
			// definition dialog.
			SHORTCUT_ADD(_m, SHORTCUT(1, 133, "FunctionDlg", null)); // Shift+F3
			SHORTCUT_ADD(_m, SHORTCUT(4097, 133, "DefineFunctionNameDlg", null)); // Ctrl+Shift+F3

			SHORTCUT_ADD(_m, SHORTCUT(4096, 68, "ViewEquation", null));
			SHORTCUT_ADD(_m, SHORTCUT(1, 139, "CalcImmediately", null)); // Shift+F9
			SHORTCUT_ADD(_m, SHORTCUT(0, 139, "CalcAll", null)); // F9
			// Keys 92 and 93 move pages with Alt (2) but set object order with Shift (1).
			SHORTCUT_ADD(_m, SHORTCUT(1, 92, "OrderFirst", null));
			SHORTCUT_ADD(_m, SHORTCUT(1, 93, "OrderLast", null));
			SHORTCUT_ADD(_m, SHORTCUT(1, 140, "QuickMenu", null));

			// Ctrl+Enter and Ctrl+Shift+Enter share key 66 and choose between multiple input and
			// array input.
			SHORTCUT_ADD(_m, SHORTCUT(4096, 66, "MultipleInput", null)); // Ctrl+Enter
			SHORTCUT_ADD(_m, SHORTCUT(4097, 66, "ArrayInput", null)); // Ctrl+Shift+Enter
		}
		// The map goes to the manager in one piece, after every entry has been added.
		FrameEngine.getInstance().getShortCutManager().add(_m);
	}

	/**
	 * Replaces the whole set with a smaller one, and every binding here also appears in
	 * registerDefaultShortcuts with the same modifier and key; only another call to
	 * registerDefaultShortcuts brings the rest back.
	 */
	public static void registerReducedShortcuts() {
		ShortCutMap _m;

		// Cleared first, as in the default variant, so only the bindings below are registered
		// after this call.
		FrameEngine.getInstance().getShortCutManager().clear();

		_m = SHORTCUT_MAP(1); {
			SHORTCUT_ADD(_m, SHORTCUT(2, 92, "MovePageLeft", null));
			SHORTCUT_ADD(_m, SHORTCUT(2, 93, "MovePageRight", null));

			SHORTCUT_ADD(_m, SHORTCUT(4096, 43, "OpenDlg", null)); // Ctrl+O
			SHORTCUT_ADD(_m, SHORTCUT(4096, 44, "PrintDlg", null));
			SHORTCUT_ADD(_m, SHORTCUT(4096, 31, "Copy", null)); // Ctrl+C
			SHORTCUT_ADD(_m, SHORTCUT(4096, 124, "Copy", null));
			SHORTCUT_ADD(_m, SHORTCUT(4096, 54, "Undo", null));
			SHORTCUT_ADD(_m, SHORTCUT(4096, 53, "Redo", null));
			SHORTCUT_ADD(_m, SHORTCUT(4096, 29, "SelectAll", null)); // Ctrl+A
			SHORTCUT_ADD(_m, SHORTCUT(2, 74, "SelectVisibleOnly", null));
			SHORTCUT_ADD(_m, SHORTCUT(4096, 34, "FindDlg", null)); // Ctrl+F
			SHORTCUT_ADD(_m, SHORTCUT(1, 134, "RepeatLastFind", null)); // Shift+F4
			SHORTCUT_ADD(_m, SHORTCUT(4096, 36, "FindReplaceDlg", null)); // Ctrl+H
			SHORTCUT_ADD(_m, SHORTCUT(4096, 35, "GotoDlg", null)); // Ctrl+G
			SHORTCUT_ADD(_m, SHORTCUT(0, 135, "GotoDlg", null)); // F5
			SHORTCUT_ADD(_m, SHORTCUT(0, 137, "SpellingDlg", null)); // F7
			SHORTCUT_ADD(_m, SHORTCUT(1, 157, "ZoomInc", null));
			SHORTCUT_ADD(_m, SHORTCUT(1, 156, "ZoomDec", null));
			// Ctrl with code 61 moves to the next sheet in both variants.
			SHORTCUT_ADD(_m, SHORTCUT(4096, 61, "NextSheet", null));
		}
		FrameEngine.getInstance().getShortCutManager().add(_m);
	}
}
