/*
 * Bridges Hanja lookups to native code. lookUpJajun and getHanjaToHangul return the native result
 * unchanged. lookUpHanja splits the space-separated candidate string from native code into a list.
 * It drops tokens that are empty, tokens outside the ideograph ranges on releases before Ice Cream
 * Sandwich, and tokens that are one supplementary character stored as a surrogate pair.
 */
package com.lordedor.office.common;

import android.os.Build;

import java.util.ArrayList;

public class HncHanjaUtil 
{
	public static JajunItem[] lookUpJajun(String str)
	{
		return nativeLookUpJajun(str);
	}
	
	public static ArrayList<String> lookUpHanja(String strHanja) {
		String result = nativeLookUpHanja(strHanja);
		
		if (result == null)
			result = "";

		// A regex matching a single space character, so runs of spaces produce empty tokens: "A
		// B" splits into "A", "" and "B", and the empty one is skipped below.
		String strToken = new String("\\x20");
		ArrayList<String> hanjaList = new ArrayList<String>();
		
		// split by space
		String temp[] = result.split(strToken);
		for (int i = 0; i < temp.length; i++) {
			if (temp[i].isEmpty() == false) {
				if (isPrintableHanja(temp[i].codePointAt(0)) == true) {
					if (isSurrogate(temp[i]) == false) {
						hanjaList.add(temp[i]);
					}
				}
			}
		}
		
		return hanjaList;
	}
	
	/**
	 * Check if is surrogate type
	 */
	private static boolean isSurrogate(String input) {
		if (input == null)
			return false;
		
		if (input.length() != 2 )
			return false;
		
		return Character.isSurrogatePair(input.charAt(0), input.charAt(1));
	}
	
	private static boolean isPrintableHanja(int input) {
		boolean ret = false;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			ret = true;
		else if (input >= 0x4E00 && input <= 0x9FBF)
			ret = true;
		else if (input >= 0xF900 && input <= 0xFAFF)
			ret = true;
		
		return ret;
	}
	
	public static String getHanjaToHangul(String strHanja) {
		return nativeGetHanjaToHangul(strHanja);
	}
	
	private static native String nativeLookUpHanja(String str);
	private static native JajunItem[] nativeLookUpJajun(String str);
	private static native String nativeGetHanjaToHangul(String str);
}
