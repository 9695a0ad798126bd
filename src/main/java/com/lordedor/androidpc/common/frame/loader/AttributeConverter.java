/*
 * Turns attribute strings into typed values: ints, booleans, doubles, lists and enums from
 * Attribute and List.Style. Every parser is static and follows one pattern. It starts from a
 * default, then overwrites it on an exact, case-sensitive keyword match or a successful numeric
 * parse. Keyword parsers call compareTo on the input, so a null argument throws
 * NullPointerException. Numeric parsers with a fallback argument absorb parse failures. The only
 * run-time lookups are the system layout direction in getHorizAlignDefault and the key code lookup
 * in parseMnemonic.
 */
package com.lordedor.androidpc.common.frame.loader;

import android.util.Pair;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.ShortCutKeyCode;

import java.util.ArrayList;

import junit.framework.Assert;

/**
 * Holds only static members; the public constructor makes an instance that carries no state.
 */
public class AttributeConverter {
	
	/**
	 * List-style keywords matched by parseListStyle; any other text keeps ATTRIBUTE_LIST_DEFAULT.
	 */
	public static final String ATTRIBUTE_VALUE_ICONONLY = "iconOnly";
	public static final String ATTRIBUTE_VALUE_BUTTONTEXT = "buttonText";
	
	/**
	 * Keywords are compared case-sensitively with compareTo, so "True" does not match
	 * ATTRIBUTE_VALUE_TRUE in the keyword parsers, unlike the Boolean.parseBoolean based ones
	 * further down.
	 */
	public static final String ATTRIBUTE_VALUE_TRUE = "true";
	public static final String ATTRIBUTE_VALUE_FALSE = "false";
	public static final String ATTRIBUTE_VALUE_NONE = "none";
	public static final String ATTRIBUTE_VALUE_LAST = "last";
	public static final String ATTRIBUTE_VALUE_ALL = "all";
	public static final String ATTRIBUTE_VALUE_DONTCARE = "dontcare";
	public static final String ATTRIBUTE_VALUE_SINGLE = "single";
	/**
	 * Button keywords returned by parseButton; matching is exact, so "OK" fails against
	 * ATTRIBUTE_VALUE_OK, while ATTRIBUTE_VALUE_OKCANCEL needs "OK, Cancel" with the comma and
	 * space.
	 */
	public static final String ATTRIBUTE_VALUE_CLOSE = "Close";
	public static final String ATTRIBUTE_VALUE_FILL = "fill";
	public static final String ATTRIBUTE_VALUE_OK = "Ok";
	public static final String ATTRIBUTE_VALUE_YESNO = "Yes, No";
	public static final String ATTRIBUTE_VALUE_OKCANCEL = "OK, Cancel";

	public static final String ATTRIBUTE_VALUE_LEFT = "left";
	public static final String ATTRIBUTE_VALUE_CENTER = "center";
	public static final String ATTRIBUTE_VALUE_RIGHT = "right";
	
	public static final String ATTRIBUTE_VALUE_TOP = "top";
	public static final String ATTRIBUTE_VALUE_MIDDLE = "middle";
	public static final String ATTRIBUTE_VALUE_BOTTOM = "bottom";
	
	public static final String ATTRIBUTE_VALUE_COLLAPSE = "collapse";
	public static final String ATTRIBUTE_VALUE_SHOW = "show";
	public static final String ATTRIBUTE_VALUE_HIDE = "hide";
	
	/**
	 * Unit keywords recognised by parseUnit, listed in the same order as its if-else chain.
	 */
	public static final String ATTRIBUTE_VALUE_MILLIMETER = "millimeter";
	public static final String ATTRIBUTE_VALUE_CENTIMETER = "centimeter";
	public static final String ATTRIBUTE_VALUE_INCH = "inch";
	public static final String ATTRIBUTE_VALUE_PICA = "pica";
	public static final String ATTRIBUTE_VALUE_GEUP = "geup";
	public static final String ATTRIBUTE_VALUE_PIXEL = "pixel";
	public static final String ATTRIBUTE_VALUE_POINT = "point";
	public static final String ATTRIBUTE_VALUE_ANGLE = "angle";
	public static final String ATTRIBUTE_VALUE_PERCENTAGE = "percentage";
	public static final String ATTRIBUTE_VALUE_CHARACTER = "character";
	public static final String ATTRIBUTE_VALUE_SECOND = "second";
	
	/**
	 * Fallback values; each keyword parser starts from its matching default and keeps it when the
	 * text is neither "true" nor "false".
	 */
	public static final boolean VISIBLE_CAPTION_DEFAULT = true;
	public static final boolean VISIBLE_IMAGE_DEFAULT = true;
	public static final boolean BUTTON_VISIBLE_BORDER_DEFAULT = true;
	public static final boolean WIDTH_FILL_CHILDREN_DEFAULT = true;
	public static final boolean TOGGLE_DEFAULT = false;
	public static final boolean CHECKED_DEFAULT = false;
	public static final boolean LONGPRESS_DEFAULT = false;
	public static final boolean FOLD_DEFAULT = false;
	public static final boolean MULTILINE_DEFAULT = false;
	public static final boolean PASSWORD_DEFAULT = false;
	public static final boolean EDITABLE_DEFAULT = true;
	public static final boolean USE_PADDING_DEFAULT = true;
	public static final boolean EDIT_VISIBLE_BORDER_DEFAULT = true;
	public static final boolean SEPARATOR_DEFAULT = true;
	public static final boolean COLORPICKER_AUTOSCROLL_DEFAULT = true; 
	public static final boolean COLORPICKER_EXPANDCOMMON_DEFAULT = false; 
	public static final boolean USE_RECENT_DEFAULT = false;
	public static final boolean SWAP_RECENT_SELECT_DEFAULT = false;
	public static final boolean VERT_DEFAULT = true;
	public static final boolean USE_ITEM_PADDING = true;
	public static final boolean USE_BODY_PADDING_DEFAULT = true;
	public static final boolean FIT_ANCHOR_DEFAULT = false;
	public static final boolean SPIN_VISIBLE_CURRENT_DEFAULT = true;
	public static final boolean USE_BOTTOMLAYOUT_DEFAULT = true;
	public static final boolean FIX_IMAGESIZE_SMALL = false;
	public static final boolean WORKSPACE_NAVIGATION_DEFAULT = false;
	public static final boolean LISTCOMBO_EXPANDER_FILL = false;
	public static final boolean SINGLE_SELECT_DEFAULT = true;
	public static final boolean SMALL_CONTROL_DEFAULT = false;
	
	/**
	 * Integer fallbacks kept with the other defaults; the numeric parsers below take their
	 * fallback as an argument instead of reading these fields.
	 */
	public static final int SELECTED_INDEX_DEFAULT = -1;
	public static final int COLORPICKER_ROW_DEFAULT = -1;
	public static final int COLORPICKER_COLUMN_DEFAULT = -1;
	public static final int COLNUM_DEFAULT = 1;
	
	public static final int SLIDER_MIN_DEFAULT = 0;
	public static final int SLIDER_MAX_DEFAULT = 100;
	public static final int SLIDER_CUR_DEFAULT = 0;
	
	public static final int PROGRESS_MIN_DEFAULT = 0;
	public static final int PROGRESS_MAX_DEFAULT = 100;
	public static final int PROGRESS_CUR_DEFAULT = 0;
	
	public static final int LIST_MAX_DEFAULT = 9999;
	public static final int LISTCOMBO_MAX_DEFAULT = 5;
	public static final int RECENTLIST_MAX_DEFAULT = 10;

	public static final int GALLERY_DEFAULT_COLUMN = 2;
	
	/**
	 * These evaluate to -1.0, -1.0, 0.0 and 0.5; SPIN_CUR_DEFAULT is the int product 0 widened to
	 * double.
	 */
	public static final double SPIN_MIN_DEFAULT = 1.0 * -1;
	public static final double SPIN_MAX_DEFAULT = 1.0 * -1;
	public static final double SPIN_CUR_DEFAULT = 1 * 0;
	public static final double SPIN_INCREASE_DEFAULT = 1.0;
	public static final double TOAST_TIME_DEFAULT = 1*0.5;
	
	public static final int SPIN_DECIMAL_DEFAULT = 1;
	
	public static final int LEVEL_DEFAULT = 0;
	
	/**
	 * Width, height and unmatched size text all resolve to LayoutSize.Fit, the same value
	 * parseSize starts from.
	 */
	public static final int WIDTH_DEFAULT = Attribute.LayoutSize.Fit.getValue();	
	public static final int HEIGHT_DEFAULT = Attribute.LayoutSize.Fit.getValue();	
	
	public static final int VERT_ALIGN_DEFAULT = Attribute.VertAlign.Middle.getValue();
	/**
	 * Not final, unlike the neighbouring defaults, so it can be reassigned at run time;
	 * parseHorizAlign reads it directly rather than calling getHorizAlignDefault.
	 */
	public static int HORIZ_ALIGN_DEFAULT = Attribute.HorizAlign.Left.getValue();
	// Right-to-left system layouts align to the right by default
	public static int getHorizAlignDefault() {
		// Any direction other than the RTL constant returns whatever HORIZ_ALIGN_DEFAULT currently
		// holds.
		if(LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
			return Attribute.HorizAlign.Right.getValue();
		}
		return HORIZ_ALIGN_DEFAULT;
	}
	
	public static final int VISIBLE_DEFAULT = Attribute.Visible.Show.getValue(); 
	
	public static final Attribute.Unit UNIT_DEFAULT = Attribute.Unit.None;
	public static final Attribute.ClosePopupByActor CLOSE_POPUP_BY_ACTOR_DEFAULT = Attribute.ClosePopupByActor.All;
	public static final Attribute.ExpandType EXPAND_TYPE_DEFAULT = Attribute.ExpandType.All;
	public static final List.Style ATTRIBUTE_LIST_DEFAULT = List.Style.ButtonText;
	
	/**
	 * Used only as the initial capacity of the list in parseMnemonic; that list still grows past
	 * two entries for longer strings.
	 */
	private static final int MNEMONIC_COUNT = 2;
	
	public AttributeConverter(){}
	
	/**
	 * Width and height share parseSize, so both accept "fit", "fill" or a plain integer.
	 */
	public static int parseWidth(String src)
	{		
		return parseSize(src);
	}
	
	public static int parseHeight(String src)
	{	
		return parseSize(src);
	}
	
	public static int parseVertAlign(String src)
	{	
		// Unmatched text, including the empty string, keeps Middle; src must be non-null because
		// compareTo is called on it.
		int retval = VERT_ALIGN_DEFAULT;
		if ( src.compareTo(ATTRIBUTE_VALUE_TOP) == 0 )
		{
			retval = Attribute.VertAlign.Top.getValue();
		}
		else if ( src.compareTo(ATTRIBUTE_VALUE_MIDDLE) == 0 )
		{
			retval = Attribute.VertAlign.Middle.getValue();
		}
		else if ( src.compareTo(ATTRIBUTE_VALUE_BOTTOM) == 0 )
		{
			retval = Attribute.VertAlign.Bottom.getValue();
		}
		
		return retval;
	}
	
	public static int parseHorizAlign(String src)
	{		
		// Unmatched text falls back to HORIZ_ALIGN_DEFAULT (Left unless reassigned) even under an
		// RTL layout, since getHorizAlignDefault is not consulted here.
		int retval = HORIZ_ALIGN_DEFAULT;
		if ( src.compareTo(ATTRIBUTE_VALUE_LEFT) == 0 )
		{
			retval = Attribute.HorizAlign.Left.getValue();		
		}
		else if ( src.compareTo(ATTRIBUTE_VALUE_CENTER) == 0 )
		{
			retval = Attribute.HorizAlign.Center.getValue();	
		}
		else if ( src.compareTo(ATTRIBUTE_VALUE_RIGHT) == 0 )
		{
			retval = Attribute.HorizAlign.Right.getValue();	
		}
		
		return retval;
	}
	
	public static int parseVisible(String src)
	{
		// Only the exact lowercase keywords switch state; for example "Hide" keeps Show.
		int retval = VISIBLE_DEFAULT;
		if ( src.compareTo(ATTRIBUTE_VALUE_SHOW) == 0 )
		{
			retval = Attribute.Visible.Show.getValue();			
		}
		else if ( src.compareTo(ATTRIBUTE_VALUE_HIDE) == 0 )
		{
			retval = Attribute.Visible.Hide.getValue();				
		}
		else if ( src.compareTo(ATTRIBUTE_VALUE_COLLAPSE) == 0 )
		{
			retval = Attribute.Visible.Collapse.getValue();			
		}
		
		return retval;
	}
		
	public static boolean parseVert(String src)
	{
		// The default is true, so any text other than exactly "false" yields true; "False" also
		// gives true.
		boolean retval = VERT_DEFAULT;
		if ( src.compareTo(ATTRIBUTE_VALUE_TRUE) == 0 )
		{
			retval = true;			
		}
		else if ( src.compareTo(ATTRIBUTE_VALUE_FALSE) == 0 )
		{
			retval = false;	
		}
		
		return retval;
	}
	
	public static boolean parseToggle(String src)
	{
		// Starts from the literal false rather than TOGGLE_DEFAULT, though both are false; the
		// matched branches take their values from Attribute.Toggle.
		boolean retval = false;
		if ( src.compareTo(ATTRIBUTE_VALUE_TRUE) == 0 )
		{
			retval = Attribute.Toggle.True.getValue();			
		}
		else if ( src.compareTo(ATTRIBUTE_VALUE_FALSE) == 0 )
		{
			retval = Attribute.Toggle.False.getValue();			
		}
		
		return retval;
	}
	
	public static int parseCheckChecked(String src)
	{
		// Produces a three-state code: "true" gives 1, "dontcare" gives 3, and "false" or any
		// other text keeps 2; for example "maybe" fails both tests and returns 2.
		int retval = 2;
		if ( src.compareTo(ATTRIBUTE_VALUE_TRUE) == 0 )
		{
			retval = 1;			
		}
		else if ( src.compareTo(ATTRIBUTE_VALUE_FALSE) != 0 )
		{
			if ( src.compareTo(ATTRIBUTE_VALUE_DONTCARE) == 0 )
			{
				retval = 3;			
			}
		}
		
		return retval;
	}
	
	public static boolean parseChecked(String src)
	{
		boolean retval = CHECKED_DEFAULT;
		if ( src.compareTo(ATTRIBUTE_VALUE_TRUE) == 0 )
		{
			retval = Attribute.Checked.True.getValue();			
		}
		else if ( src.compareTo(ATTRIBUTE_VALUE_FALSE) == 0 )
		{
			retval = Attribute.Checked.False.getValue();			
		}
		
		return retval;
	}
	
	public static boolean parseSeparator(String src)
	{
		// Reuses Attribute.Checked for the boolean values; unmatched text keeps SEPARATOR_DEFAULT,
		// which is true, so only exact "false" turns the separator off.
		boolean retval = SEPARATOR_DEFAULT;

		if ( src.compareTo(ATTRIBUTE_VALUE_TRUE) == 0 )
		{
			retval = Attribute.Checked.True.getValue();			
		}
		else if ( src.compareTo(ATTRIBUTE_VALUE_FALSE) == 0 )
		{
			retval = Attribute.Checked.False.getValue();			
		}
		
		return retval;
	}
	
	public static boolean parsePassword(String src)
	{
		// Only exact "true" enables it; any other text leaves PASSWORD_DEFAULT, which is false.
		boolean retval = PASSWORD_DEFAULT;
		if ( src.compareTo(ATTRIBUTE_VALUE_TRUE) == 0 )
		{
			retval = true;			
		}
		else if ( src.compareTo(ATTRIBUTE_VALUE_FALSE) == 0 )
		{
			retval = false;			
		}
		
		return retval;
	}
	
	public static boolean parseMultiline(String src)
	{
		// Only exact "true" enables it; unmatched text keeps MULTILINE_DEFAULT, which is false.
		boolean retval = MULTILINE_DEFAULT;
		if ( src.compareTo(ATTRIBUTE_VALUE_TRUE) == 0 )
		{
			retval = true;			
		}
		else if ( src.compareTo(ATTRIBUTE_VALUE_FALSE) == 0 )
		{
			retval = false;			
		}
		
		return retval;
	}
	
	public static boolean parseEditable(String src)
	{
		// The default is true, so only exact "false" makes the result non-editable.
		boolean retval = EDITABLE_DEFAULT;
		if ( src.compareTo(ATTRIBUTE_VALUE_TRUE) == 0 )
		{
			retval = true;			
		}
		else if ( src.compareTo(ATTRIBUTE_VALUE_FALSE) == 0 )
		{
			retval = false;			
		}
		
		return retval;
	}
	
	public static boolean parseFold(String src)
	{
		// Only exact "true" folds; unmatched text keeps FOLD_DEFAULT, which is false.
		boolean retval = FOLD_DEFAULT;
		if ( src.compareTo(ATTRIBUTE_VALUE_TRUE) == 0 )
		{
			retval = true;			
		}
		else if ( src.compareTo(ATTRIBUTE_VALUE_FALSE) == 0 )
		{
			retval = false;			
		}
		
		return retval;
	}

	public static boolean parseAutoScroll(String src)
	{
		// Falls back to COLORPICKER_AUTOSCROLL_DEFAULT, so unmatched text means true.
		boolean retval = COLORPICKER_AUTOSCROLL_DEFAULT;
		if ( src.compareTo(ATTRIBUTE_VALUE_TRUE) == 0 )
		{
			retval = true;			
		}
		else if ( src.compareTo(ATTRIBUTE_VALUE_FALSE) == 0 )
		{
			retval = false;			
		}
		
		return retval;
	}
	
	public static int parseSelectedIndex(String src, int selectedIndex)
	{
		// Returns the caller's value when Integer.parseInt rejects the text, including null,
		// surrounding spaces or decimals; for example "3" gives 3, while " 3" or "3.0" gives
		// selectedIndex.
		int retval = selectedIndex;
		try
		{
			retval = Integer.parseInt(src);
		}
		catch( Exception e ) {
			
		}
		
		return retval;
	}

	public static int parseColNum(String src, int colNum)
	{
		// Same parse-or-fallback pattern with no range check, so "0" or "-2" is returned as is.
		int retval = colNum;
		try
		{
			retval = Integer.parseInt(src);
		}
		catch( Exception e ) {
			
		}
		
		return retval;
	}

	public static int parseRowNum(String src, int rowNum)
	{
		// Same pattern as parseColNum; only the fallback argument differs.
		int retval = rowNum;
		try
		{
			retval = Integer.parseInt(src);
		}
		catch( Exception e ) {
			
		}
		
		return retval;
	}	

	public static int parseMin(String src, int min)
	{
		// The int and double overloads differ only in parser: parseMin("2.5", 0) returns 0, while
		// parseMin("2.5", 0.0) returns 2.5.
		int retval = min;
		try
		{
			retval = Integer.parseInt(src);
		}
		catch( Exception e ) {
			
		}
		
		return retval;
	}
	
	public static double parseMin(String src, double min)
	{
		// Double.parseDouble trims surrounding whitespace and accepts forms such as "1e3" or
		// "NaN", so " 7 " gives 7.0 here. Null throws NullPointerException, which the catch
		// absorbs.
		double retval = min;
		try
		{
			retval = Double.parseDouble(src);
		}
		catch( Exception e ) {
			
		}
		
		return retval;
	}
	
	public static int parseMax(String src, int max)
	{
		// No ordering check against any minimum; a max below the min is returned unchanged.
		int retval = max;
		try
		{
			retval = Integer.parseInt(src);
		}
		catch( Exception e ) {
			
		}
		
		return retval;
	}
		
	public static double parseMax(String src, double max)
	{
		double retval = max;
		try
		{
			retval = Double.parseDouble(src);
		}
		catch( Exception e ) {
			
		}
		
		return retval;
	}
	
	public static int parseCur(String src, int cur)
	{
		// The current value is not clamped into a min..max range here.
		int retval = cur;
		try
		{
			retval = Integer.parseInt(src);
		}
		catch( Exception e ) {
			
		}
		
		return retval;
	}
	
	public static double parseCur(String src, double cur)
	{
		double retval = cur;
		try
		{
			retval = Double.parseDouble(src);
		}
		catch( Exception e ) {
			
		}
		
		return retval;
	}
	
	public static int parseIncrease(String src, int increase)
	{
		// Integer increment; "0.5" fails Integer.parseInt and returns the fallback, so fractional
		// steps need the double overload.
		int retval = increase;
		try
		{
			retval = Integer.parseInt(src);
		}
		catch( Exception e ) {
			
		}
		
		return retval;
	}	

	public static double parseIncrease(String src, double increase)
	{
		double retval = increase;
		try
		{
			retval = Double.parseDouble(src);
		}
		catch( Exception e ) {
			
		}
		
		return retval;
	}
	
	public static int parseDecimal(String src, int decimal)
	{
		// Decimal count with no bounds check; negative text such as "-1" is returned as parsed.
		int retval = decimal;
		try
		{
			retval = Integer.parseInt(src);
		}
		catch( Exception e ) {
			
		}
		
		return retval;
	}	

	public static boolean parseVisibleCurrent(String src, boolean visibleCurrent)
	{
		// Boolean.parseBoolean does not throw. It yields true only for "true" in any letter case
		// and false for every other input, null included, rather than the passed value.
		boolean retval = visibleCurrent;
		try
		{
			retval = Boolean.parseBoolean(src);
		}
		catch( Exception e ) {
			
		}
		
		return retval;
	}
	
	public static double parseTime(String src, double time)
	{
		// Parses with Double.parseDouble and keeps the fallback when the text is null or not a
		// number.
		double retval = time;
		try
		{
			retval = Double.parseDouble(src);
		}
		catch( Exception e ) {
			
		}
		return retval;
	}

	public static boolean parseSingleSelect(String src, boolean singleSelect) {
		// Same Boolean.parseBoolean behaviour as parseVisibleCurrent: "TRUE" gives true, any other
		// text gives false.
		boolean retval = singleSelect;
		try
		{
			retval = Boolean.parseBoolean(src);
		}
		catch( Exception e ) {
			
		}
		return retval;
	}
	
	public static ArrayList<Integer> parsePaddings(String indexString) 
	{

		try{
			// Always starts with four zeros, so fewer than four entries leave the rest at 0; for
			// example "5" gives [5,0,0,0].
			ArrayList<Integer> paddings = new ArrayList<Integer>(4);
			paddings.add(0);
			paddings.add(0);
			paddings.add(0);
			paddings.add(0);
			try {
				// Entries past the fourth are ignored. A bad entry throws out of the loop but
				// keeps earlier values, so "4, 8,x,2" gives [4,8,0,0]. A null string fails at
				// split and yields all zeros.
				String indexlist[] = indexString.split("\\,");
				for (int i = 0; i < indexlist.length; i++) {
					if(i < 4) {
						paddings.set(i,Integer.parseInt(indexlist[i].trim()));
					}
				}
			} catch (Exception e) {
				DebugLog.d("Frame", "AttributeConverter::parsePaddings Exception 발생 : " + e.getMessage());
			}
			return paddings;
		}catch( Exception e ){
			return null;
		}
	}
	
	/**
	 * Returns null rather than a default for unmatched text, so the result is non-null only for
	 * the four exact button strings.
	 */
	public static String parseButton(String src)
	{
		String retval = null;
		
		if ( src.compareTo(ATTRIBUTE_VALUE_OK) == 0 )
		{
			retval = ATTRIBUTE_VALUE_OK;			
		}
		else if ( src.compareTo(ATTRIBUTE_VALUE_CLOSE) == 0 )
		{
			retval = ATTRIBUTE_VALUE_CLOSE;			
		}
		else if ( src.compareTo(ATTRIBUTE_VALUE_OKCANCEL) == 0 )
		{
			retval = ATTRIBUTE_VALUE_OKCANCEL;			
		}
		else if ( src.compareTo(ATTRIBUTE_VALUE_YESNO) == 0 )
		{
			retval = ATTRIBUTE_VALUE_YESNO;			
		}
		
		return retval;
	}
	
	public static List.Style parseListStyle(String src)
	{
		// Unmatched text keeps ButtonText, so only exact "iconOnly" changes the style.
		List.Style retval = ATTRIBUTE_LIST_DEFAULT;
		
		if ( src.compareTo(ATTRIBUTE_VALUE_ICONONLY) == 0 )
		{
			retval = List.Style.IconOnly;			
		}
		else if ( src.compareTo(ATTRIBUTE_VALUE_BUTTONTEXT) == 0 )
		{
			retval = List.Style.ButtonText;			
		}
		
		return retval;
	}

	private static int parseSize(String src)
	{
		// Only NumberFormatException is caught, so a null src throws from the first compareTo. For
		// example "120" gives 120, "-5" gives -5, and "auto" is logged and returns Fit.
		int retval = Attribute.LayoutSize.Fit.getValue();
		
		if ( src.compareTo("fit") == 0 )
		{
			retval = Attribute.LayoutSize.Fit.getValue();
		}
		else if ( src.compareTo("fill") == 0 )
		{
			retval = Attribute.LayoutSize.Fill.getValue();			
		}
		else
		{			
			try
			{
				retval = Integer.parseInt(src);
			}
			catch (NumberFormatException e)
			{
				DebugLog.d("Frame", "AttributeConverter::parseSize NumberFormatException 발생 : " + e.getMessage());
			}
		}
		return retval;
	}
	
	
	public static int parseNumber(String src) {
		// Returns 0 on failure; Integer.parseInt also throws NumberFormatException for null, so
		// null gives 0 after a debug log.
		int retval = 0;
		
		try
		{
			retval = Integer.parseInt(src);
		}
		catch (NumberFormatException e)
		{
			DebugLog.d("Frame", "AttributeConverter::parseNumber NumberFormatException 발생 : " + e.getMessage());
		}
		
		return retval;
	}

    
    public static boolean parseBoolean(String str, boolean defaultValue)
    {
        // Behaves like parseVisibleCurrent: the result depends only on whether str equals "true"
        // ignoring case.
        boolean retval = defaultValue;
        try
        {
            retval = Boolean.parseBoolean(str);
        }
        catch ( Exception e )
        {
        }
        
        return retval;
    }

    public static Attribute.Unit parseUnit(String unitStr)
    {
    	Attribute.Unit unit = Attribute.Unit.None;
    	
    	// The whole chain sits inside the try, so a null unitStr returns None instead of throwing;
    	// unmatched text also returns None.
    	try {
    		if (unitStr.compareTo(ATTRIBUTE_VALUE_MILLIMETER) == 0 )
    		{
    			unit = Attribute.Unit.Millimeter;
    		}
    		else if (unitStr.compareTo(ATTRIBUTE_VALUE_CENTIMETER) == 0 )
    		{
    			unit = Attribute.Unit.Centimeter;
    		}
    		else if (unitStr.compareTo(ATTRIBUTE_VALUE_INCH) == 0 )
    		{
    			unit = Attribute.Unit.Inch;
    		}
    		else if (unitStr.compareTo(ATTRIBUTE_VALUE_PICA) == 0 )
    		{
    			unit = Attribute.Unit.Pica;
    		}
    		else if (unitStr.compareTo(ATTRIBUTE_VALUE_GEUP) == 0 )
    		{
    			unit = Attribute.Unit.Geup;
    		}
    		else if (unitStr.compareTo(ATTRIBUTE_VALUE_PIXEL) == 0 )
    		{
    			unit = Attribute.Unit.Pixel;
    		}
    		else if (unitStr.compareTo(ATTRIBUTE_VALUE_POINT) == 0 )
    		{
    			unit = Attribute.Unit.Point;
    		}
    		else if (unitStr.compareTo(ATTRIBUTE_VALUE_ANGLE) == 0 )
    		{
    			unit = Attribute.Unit.Angle;
    		}
    		else if (unitStr.compareTo(ATTRIBUTE_VALUE_PERCENTAGE) == 0 )
    		{
    			unit = Attribute.Unit.Percentage;
    		}
    		else if (unitStr.compareTo(ATTRIBUTE_VALUE_CHARACTER) == 0 )
    		{
    			unit = Attribute.Unit.Character;
    		}
    		else if (unitStr.compareTo(ATTRIBUTE_VALUE_SECOND) == 0 )
    		{
    			unit = Attribute.Unit.Second;
    		}
    		else if (unitStr.compareTo(ATTRIBUTE_VALUE_NONE) == 0 )
    		{
    			unit = Attribute.Unit.None;
    		}
    	} catch (Exception ex) {}
    	
    	return unit;
    }
    
    public static Attribute.ClosePopupByActor parseClosePopupByActor( String actor )
    {
    	// Starts from CLOSE_POPUP_BY_ACTOR_DEFAULT (All), so text other than "none", "last" or
    	// "all" keeps All.
    	Attribute.ClosePopupByActor closePopupByActor = CLOSE_POPUP_BY_ACTOR_DEFAULT;
    	
    	if ( actor.compareTo(ATTRIBUTE_VALUE_NONE) == 0 )
		{
    		closePopupByActor = Attribute.ClosePopupByActor.None;			
		}
		else if ( actor.compareTo(ATTRIBUTE_VALUE_LAST) == 0 )
		{
			closePopupByActor = Attribute.ClosePopupByActor.Last;			
		}
		else if ( actor.compareTo(ATTRIBUTE_VALUE_ALL) == 0 )
		{
			closePopupByActor = Attribute.ClosePopupByActor.All;			
		}
    	
    	return closePopupByActor;
    }

    public static Attribute.ExpandType parseExpandType(String expandType)
    {
    	// Only "single" changes the result; any other text keeps All.
    	Attribute.ExpandType expand_type = EXPAND_TYPE_DEFAULT;
    	
    	if ( expandType.compareTo(ATTRIBUTE_VALUE_SINGLE) == 0 )
		{
    		expand_type = Attribute.ExpandType.Single;
		}
		else if ( expandType.compareTo(ATTRIBUTE_VALUE_ALL) == 0 )
		{
			expand_type = Attribute.ExpandType.All;
		}
    	
    	return expand_type;
    }
    /**
     * Builds one pair per character, each holding the ShortCutKeyCode key code and the character
     * itself; an empty string gives an empty list.
     */
    public static ArrayList<Pair<Integer, String>> parseMnemonic( String source )
	 {
	       	try{
		    	ArrayList<Pair<Integer, String>> mnemonic = new ArrayList<Pair<Integer, String>>(MNEMONIC_COUNT);
		    	int count = 0;
		    	while( count<source.length() )
		    	{
		    		// Takes one UTF-16 char at a time; add(count, ...) always appends because
		    		// count equals the list size. For example "ab" gives [(code of "a", "a"),
		    		// (code of "b", "b")].
		    		String tmpStr = source.substring(count, count+1);
		    		mnemonic.add(count, new Pair<Integer,String>(ShortCutKeyCode.getKeyCode(tmpStr), tmpStr) );
		    		count++;
		    	}
		    	return mnemonic;
	       	} catch ( Exception e ){
	       		// Assert.assertTrue with false throws JUnit's AssertionFailedError, so a failure
	       		// such as a null source surfaces as that error.
	       		Assert.assertTrue("AttributeConverter::parseMnemonic Exception 발생 : " + e.getMessage(), false);		    	  
	      		return null;
	       	}
	 }
    
    public static Attribute.ControlSkinType parseControlSkinType( String source )
    {
    	// Only exact "fill" gives ButtonFill; every other string, including "Fill", gives None.
    	Attribute.ControlSkinType controlSkinType = Attribute.ControlSkinType.None;
    	
    	if ( source.compareTo(ATTRIBUTE_VALUE_FILL) == 0 )
		{
			controlSkinType = Attribute.ControlSkinType.ButtonFill;			
		}
		
		return controlSkinType;
    }

    public static boolean parseUsePadding(String usePadding) 
	{
    	// Same true/false matching as the other keyword parsers, with USE_PADDING_DEFAULT (true)
    	// kept for unmatched text.
    	boolean retval = USE_PADDING_DEFAULT;
		if ( usePadding.compareTo(ATTRIBUTE_VALUE_TRUE) == 0 )
		{
			retval = true;			
		}
		else if ( usePadding.compareTo(ATTRIBUTE_VALUE_FALSE) == 0 )
		{
			retval = false;			
		}
		
		return retval;
	}
}
