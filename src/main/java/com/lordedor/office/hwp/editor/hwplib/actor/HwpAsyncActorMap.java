/*
 * Keeps a static, mutable lookup from actor command name to an integer, filled once when the class
 * is loaded.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import java.util.HashMap;
import java.util.Map;

public class HwpAsyncActorMap {
	// actor name as key, supported by AsyncTask
	public static Map<String, Integer> Map = new HashMap<String, Integer>();

	static {
		// Several names share one value, such as the four find commands mapped to 6.
		Map.put("Copy", Integer.valueOf(3));
		Map.put("Cut", Integer.valueOf(4));
		Map.put("Paste", Integer.valueOf(5));
		Map.put("SelectAll", Integer.valueOf(2));
		Map.put("SelectShapeObject", Integer.valueOf(2));
		Map.put("FindDlg", Integer.valueOf(6));
		Map.put("FindReplaceDlg", Integer.valueOf(6));
		Map.put("FindView", Integer.valueOf(6));
		Map.put("FindReplaceView", Integer.valueOf(6));
	}
}
