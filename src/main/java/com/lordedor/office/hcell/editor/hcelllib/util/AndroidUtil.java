/*
 * Static helpers for UI code. They fetch resource strings with mnemonic markers such as "(&F)"
 * removed, turn "₩t" and "₩n" into a tab and a newline, look for characters outside the Basic
 * Multilingual Plane, and test for a large or extra-large screen.
 */
package com.lordedor.office.hcell.editor.hcelllib.util;

import android.content.Context;
import android.content.res.Resources;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public final class AndroidUtil
{

	/** get resource string */
	public static String getResourceString(Context context, int id)
	{
		// The context must be an HCell activity or the cast throws. A string such as "Open(&O)..."
		// is split around each "(&letter)" marker and the pieces are rejoined, giving "Open...".
		Resources resource = ((HCell) context).getResources();
		String baseword = resource.getString(id);
		
		if (true == baseword.contains("(&"))
		{
			String []wordSplit = baseword.split("\\(&[a-zA-Z]\\)");
			
			String word = "";
			
			for(String w : wordSplit)
			{
				word += w;
			}
			
			baseword = word;
		}
		return baseword;
	}
	
	/**
	 * Starts from the already stripped resource string and replaces the literal two-character
	 * sequences "₩t" and "₩n" with a tab and a newline.
	 */
	public static String getFormattedString(Context context, int id, int numOfArgs)
	{
		String baseword = getResourceString(context, id).replaceAll("₩t", "\t");

		baseword = baseword.replaceAll("₩n",  "\n");
		
		if (true == baseword.contains("(&"))
		{
			String []wordSplit = baseword.split("\\(&[a-zA-Z]\\)");
			
			String word = "";
			
			for(String w : wordSplit)
			{
				word += w;
			}
			
			baseword = word;
		}
		
		return baseword;
	}
	
	/**
	 * Records the index of the last high surrogate and the last low surrogate it sees. A char in
	 * either listed block ends the scan at once with true.
	 */
	public static boolean containsExtendedSymbol(String arg)
	{
		int startIndex = 0;
		int endIndex = 0;
		for (int i = 0; i < arg.length(); i++)
		{
			Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(arg.charAt(i));

			if (unicodeBlock == Character.UnicodeBlock.HIGH_PRIVATE_USE_SURROGATES ||
					unicodeBlock == Character.UnicodeBlock.HIGH_SURROGATES)
			{
				startIndex = i;
			}
			else if (unicodeBlock == Character.UnicodeBlock.LOW_SURROGATES)
			{
				endIndex = i;
			}
			else if (unicodeBlock == Character.UnicodeBlock.SUPPLEMENTARY_PRIVATE_USE_AREA_A)
			{
				return true;
			}
			else if (unicodeBlock == Character.UnicodeBlock.SUPPLEMENTAL_ARROWS_B)
			{
				return true;
			}
		}
		// For an emoji stored at indexes 1 and 2, start is 1 and end is 2. That pair, encoded in
		// the platform charset (UTF-8 on Android), begins with byte -16, so the method returns
		// true.
		if (startIndex != endIndex)
		{
			// a four-byte UTF-8 sequence starts with 0xF0
			byte[] unicode = arg.substring(startIndex, endIndex+1).getBytes();
			if (unicode[0] == -16)
				return true;
		}
		return false;
	}
	
	public static boolean isLargeScreen(Context context) {
		return DisplayUtil.getDeviceScreenKind(context) == Attribute.FrameSize.Large ||
			   DisplayUtil.getDeviceScreenKind(context) == Attribute.FrameSize.XLarge;
	}
}
