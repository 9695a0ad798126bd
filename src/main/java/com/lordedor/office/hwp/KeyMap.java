package com.lordedor.office.hwp;

import com.lordedor.office.common.PairIntMap;

/**
 * Maps an Android key code and meta state to an action id.
 * Meta state: 0 = none, 1 = Shift, 4096 = Ctrl, 4097 = Ctrl+Shift.
 */
public final class KeyMap extends PairIntMap {
    public KeyMap() {
		// Left
		putValue(21, 0, 33784);
		// Each Shift variant of an arrow key maps to its plain id plus 4, e.g. 33784 -> 33788 for
		// Left.
		putValue(21, 1, 33788);

		// Right
		putValue(22, 0, 33785);
		putValue(22, 1, 33789);

		// Up
		putValue(19, 0, 33786);
		putValue(19, 1, 33790);

		// Down
		putValue(20, 0, 33787);
		putValue(20, 1, 33791);

		// Page Up / Page Down
		putValue(92, 0, 33762);
		putValue(93, 0, 33763);

		// Home / End
		putValue(122, 0, 33676);
		putValue(123, 0, 33677);

		// Enter, Shift+Enter
		putValue(66, 0, 34372);
		// Shift+Enter maps to the id one below plain Enter.
		putValue(66, 1, 34371);

		// Backspace
		putValue(67, 0, 34017);

		// Forward delete
		putValue(112, 0, 34016);

		// Insert
		putValue(124, 0, 34023);

		// Escape
		putValue(111, 0, 34021);

		// Ctrl+Z, Ctrl+Shift+Z
		putValue(54, 4096, 33920);
		putValue(54, 4097, 33921);

		// Ctrl+X, Shift+Backspace
		putValue(52, 4096, 33936);
		putValue(67, 1, 33936);

		// Ctrl+C, Ctrl+Insert
		putValue(31, 4096, 33937);
		// Two combinations can share one action id. Ctrl+Insert triggers the same action as
		// Ctrl+C.
		putValue(124, 4096, 33937);

		// Ctrl+V, Shift+Insert
		putValue(50, 4096, 33952);
		putValue(124, 1, 33952);

		// Ctrl+E
		putValue(33, 4096, 33938);

		// Ctrl+A
		putValue(29, 4096, 33968);

		// F3, F4, F5
		putValue(133, 0, 33969);
		putValue(134, 0, 33970);
		putValue(135, 0, 35584);

		// Tab
		putValue(61, 0, 34823);

		// Shift+Tab
		putValue(61, 1, 34822);
	}
    

}
