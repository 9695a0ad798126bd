/*
 * Static helpers for declaring shortcut tables. SHORTCUT and SHORTCUT_NEXT build the node chain.
 * SHORTCUT_ADD wraps its head in a ShortCutSet keyed by that head's meta state and key code,
 * stores it in the map and registers the shortcut text with the FrameEngine shortcut manager.
 */
package com.lordedor.androidpc.common.frame.data;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;

public class ShortCutMapDefine {

	public static ShortCutMap SHORTCUT_MAP(int flag){
		
		return new ShortCutMap(flag);
	}
	
	public static void SHORTCUT_ADD(ShortCutMap shortCutMap, boolean isStringConditionCheck, ShortCut shortCut){
		
		shortCutMap.add(SHORTCUT_SET(shortCut));
		FrameEngine.getInstance().getShortCutManager().addShortCutString(shortCut, isStringConditionCheck);
	}
	
	/**
	 * Same as the three-argument form with the condition check set to true.
	 */
	public static void SHORTCUT_ADD(ShortCutMap shortCutMap, ShortCut shortCut){

		shortCutMap.add(SHORTCUT_SET(shortCut));
		FrameEngine.getInstance().getShortCutManager().addShortCutString(shortCut, true);
		
	}
	
	public static ShortCut SHORTCUT(int metaState, int keyCode, String commandName, ShortCut nextShortCut){
		
		return new ShortCut(metaState, keyCode, commandName, nextShortCut);
	}
	
	public static ShortCut SHORTCUT_NEXT(int metaState, int keyCode, String commandName, ShortCut nextShortCut){
		
		return SHORTCUT(metaState, keyCode, commandName, nextShortCut);
	}
	
	/**
	 * Only the head node decides the key; the following nodes travel inside the set.
	 */
	private static ShortCutSet SHORTCUT_SET(ShortCut shortCut){
		
		ShortCutSet shortCutSet = new ShortCutSet(createMetaKeyCode(shortCut.getMetaState(), shortCut.getKeyCode()));
		
		shortCutSet.add(shortCut);
		
	    return shortCutSet;
	}
	
	// Meta state in the upper 32 bits, key code in the lower bits.
	public static long createMetaKeyCode(int metaState, int keyCode){
		// E.g. metaState 1 and keyCode 29 give (1 << 32) | 29 = 4294967325. keyCode must not be
		// negative, since widening would set all upper bits and hide the meta state.
		return (((long) metaState) << 32 | keyCode);
	}
}
