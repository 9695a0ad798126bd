package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

import java.util.Locale;

public class CellFormatActor {

	private static final String HCL_MINUS_SYMBOL1 = "\u25B3";
	private static final String HCL_MINUS_SYMBOL2 = "\u25B2";

	private int HCSM_UNDERLINETYPE = 0x00001000;
	private int HCSM_UNDERLINESHAPE = 0x00002000;
	private int HCSM_UNDERLINECOLOR = 0x00004000;
	private int HCSM_STRIKEOUTTYPE = 0x00100000;
	private int HCSM_STRIKEOUTSHAPE = 0x00400000;
	private int HCSM_STRIKEOUTCOLOR = 0x00800000;

	private static final int ePreCurrencySymbol = 0;

	private int mMask = 0;

	/**
	 * Read once when the class is loaded, so a locale change while the app is running is not seen
	 * by any method here.
	 */
	private static String sLang = Locale.getDefault().getLanguage();
	private static String sCountry = Locale.getDefault().getCountry();

	private static final int sKOR = 0x0412;
	private static final int sENG = 0x0409;
	private static final int sENG_ES = 0x540a;
	private static final int sGBR = 0x0809;
	private static final int sJPN = 0x0411;
	private static final int sCHN = 0x0804;
	private static final int sTIW = 0x0404;
	private static final int sCZE = 0x0405;
	private static final int sDEN = 0x0406;
	private static final int sDEU = 0x0407;
	private static final int sESP = 0x040a;
	private static final int sFRA = 0x040c;
	private static final int sFIN = 0x040b;
	private static final int sGRE = 0x0408;
	private static final int sARB = 0x3801;
	private static final int sHUN = 0x040e;
	private static final int sITA = 0x0410;
	private static final int sNED = 0x0413;
	private static final int sNOR = 0x0414;
	private static final int sPOL = 0x0415;
	private static final int sPRT = 0x0816;
	private static final int sBRN = 0x0416;
	private static final int sROM = 0x0418;
	private static final int sRUS = 0x0419;
	private static final int sCRO = 0x041a;
	private static final int sSWE = 0x041d;
	private static final int sCAM = 0x0453;
	private static final int sIDN = 0x0421;
	private static final int sTHA = 0x041e;
	private static final int sMAS = 0x043e;
	private static final int sVIE = 0x042a;
	private static final int sLAO = 0x0454;
	private static final int sKAZ = 0x043f;
	private static final int sSRB = 0x281a;
	private static final int sIND = 0x0439;
	private static final int sUKR = 0x0422;
	private static final int sEST = 0x0425;
	private static final int sLAT = 0x0426;
	private static final int sLTU = 0x0427;
	private static final int sBUL = 0x0402;
	private static final int sSLO = 0x0424;

	private HCell m_Activity = (HCell) FrameEngine.getInstance().getFrameActivity();
	
//custom list setting
	public int GetCustomListCount()
	{
		// English returns 43 for every country, and all other languages return 47.
		if (sLang.equals("en")) {
			if (sCountry.equals("US")) {
				return 43;
			}else {
				return 43;
			}
		}
		else {
			return 47;
		}
	}
	
	public void initCellFormatValueNumber(boolean useThousands, int decimals, Context context, List list){
		String number = "";
			

		// Locales that group thousands with a comma. The next group uses a space, and all others
		// use a period.
		if (sLang.equals("ko")
				|| sLang.equals("ja")
				|| sLang.equals("zh")
				|| sLang.equals("en")
				|| sLang.equals("ja")
				|| sLang.equals("th")
				|| sLang.equals("ms")
				|| sLang.equals("lo")
				|| sLang.equals("km")
				|| sLang.equals("hi") 
				|| (sLang.equals("es") && sCountry.equals("US")))
		{
			if (useThousands)
				number = "1,234";
			else
			number = "1234";
		}
		else if (sLang.equals("ru")
				|| sLang.equals("fr")
				|| sLang.equals("hu")
				|| sLang.equals("et")
				|| sLang.equals("bg")
				|| sLang.equals("lv")
				|| sLang.equals("pl")
				|| sLang.equals("fi")
				|| sLang.equals("nb")
				|| sLang.equals("sv")
				|| sLang.equals("cs")
				|| sLang.equals("uk")
				|| sLang.equals("kk"))
		{
			if (useThousands) 
				number = "1 234";
			else
			number = "1234";
		}
		else
		{
			if (useThousands) 
				number = "1.234";
			else
			number = "1234";
		}

		String format = "";
		initMinusList(number, decimals, context, list, format, true, ePreCurrencySymbol, false);
	}
	
	public void initCellFormatValueCurrency(int decimals, Context context, List list, int formatIndex)
	{
		String number = "";

		String currency = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mFormatter.getCurrencySymbol(formatIndex);
		
		if (sLang.equals("ko")
				|| sLang.equals("ja")
				|| sLang.equals("zh")
				|| sLang.equals("en")
				|| sLang.equals("ja")
				|| sLang.equals("th")
				|| sLang.equals("ms")
				|| sLang.equals("lo")
				|| sLang.equals("km")
				|| sLang.equals("hi") 
				|| (sLang.equals("es") && sCountry.equals("US")))
		{
				number = "1,234";
		}
		else if (sLang.equals("ru") 
				|| sLang.equals("fr")
				|| sLang.equals("hu")
				|| sLang.equals("et")
				|| sLang.equals("bg")
				|| sLang.equals("lv")
				|| sLang.equals("pl")
				|| sLang.equals("fi")
				|| sLang.equals("nb")
				|| sLang.equals("sv")
				|| sLang.equals("cs")
				|| sLang.equals("uk")
				|| sLang.equals("kk"))
		{
			number = "1 234";
		}
		else
		{
			number = "1.234";
		}

		initMinusList(number, decimals, context, list, currency, true, ePreCurrencySymbol, true);
	}

	public void initMinusList(String number, int decimals, Context context, List list, String currency, boolean isPreCurrency, int currencyPosition, boolean isCurrency) {

		String decimalPointString;
		// One-element array used as an out parameter. makeMinusItem resets it on every call, so
		// the red flag never carries over to the next item.
		boolean[] isColor = new boolean[1];
		// Must not exceed the number of cases in makeFrontCurrencyMinusItem (0 to 6). A higher
		// index would produce an empty caption.
		int itemCount = GetItemCount(isCurrency);
		
		int formatType;
		
		// formatType 1 (Korean, Japanese, Chinese) puts the parenthesised form first. Type 2 leads
		// with a minus sign or the currency symbol.
		if (sLang.equals("ko")
				|| sLang.equals("ja")
				|| sLang.equals("zh"))
		{
			formatType = 1;
		}
		else
		{
			formatType = 2;
		}

		
		decimalPointString = makeFractionPointString(decimals);
		
		// The selection is read before clearing because removeItemAll discards it. It is restored
		// after each add so the index stays valid once the list has grown back.
		int selectedIndex = list.getSelectedIndex();

		list.removeItemAll();
		
		for (int i = 0 ;i < itemCount ; i++)
		{
			String itemStr = makeMinusItem(i, currency, isPreCurrency, number, decimalPointString, isColor, currencyPosition, formatType, sCountry);

			Label l = new Label(context,  list.getSkin());
			l.setCaption(itemStr);
			
			if(isColor[0])
			{
				l.setTextColor(0xFFFF0000);
			}
			list.addItem(l);
			
			list.setSelectedIndex(selectedIndex);
		}
	}

	/**
	 * Builds the sample fraction part of a preview item: the locale's decimal separator followed
	 * by `decimal` digits. Zero returns "" so the item shows no separator. For example, 2 in
	 * English gives ".10".
	 */
	private String makeFractionPointString(int decimal)
	{
		if (decimal == 0)
			return "";

		String pt = "";
		String nines = "9876543210";
		String tmp = Integer.toString(decimal);
		// Keeps the last decimal%10 digits of the ten-digit run, then adds a full run for each
		// ten. For 3 this gives "210", and for 12 it gives "10" + "9876543210". The result always
		// has exactly `decimal` digits. A negative count makes the substring start past the end
		// and throws.
		pt = nines.substring(nines.length()-decimal%10, nines.length());
		int mod = decimal/10;
		String mid = tmp.substring(tmp.length()-1);
		// mid is always one character, so sub is always the empty string and each loop pass adds
		// only the ten-digit run.
		String sub = nines.substring(nines.length()-(mid.length()-1));

		for(int i = 0 ; i < mod ; i++)
		{
			pt += sub;
			pt += nines;
		}

		String point;
		
		// Locales in the comma-thousands group use "." as the decimal point. Every other locale
		// uses ",".
		if (sLang.equals("ko")
				|| sLang.equals("ja")
				|| sLang.equals("zh")
				|| sLang.equals("en")
				|| sLang.equals("ja")
				|| sLang.equals("th")
				|| sLang.equals("ms")
				|| sLang.equals("lo")
				|| sLang.equals("km")
				|| sLang.equals("hi") 
				|| (sLang.equals("es") && sCountry.equals("US")))
		{
			point  = ".";
		}
		else 
		{
			point  = ",";
		}

		if (pt.length() > 0)
		{
			pt = point + pt;
		}

		return pt;
	}
	
	private String makeMinusItem(int currencyIndex, String currency,
			boolean isPreCurrency, String number, String decimalPointString,
			boolean[] isColor, int currencyPosition, int formatType, String country) {
		String itemString;

		if (isPreCurrency)
		{
			itemString = makeFrontCurrencyMinusItem(currencyIndex, currency,
					number, decimalPointString, isColor, currencyPosition,
					formatType, country);
		} 
		else 
		{
			itemString = makeBackCurrencyMinusItem(currencyIndex, currency,
					number, decimalPointString, isColor, currencyPosition);
		}

		return itemString;
	}

	/**
	 * Variant with the currency symbol after the number, separated by a space. Cases 0 to 5 cover
	 * all item counts from GetItemCount except Japanese numbers.
	 */
	private String makeBackCurrencyMinusItem(int currencyIndex, String currency,
			String number, String decimalPointString, boolean[] isColor, int currencyPosition) {
		String itemString = "";

		isColor[0] = false;
		switch (currencyIndex) {
		case 0:
			isColor[0] = true;
			itemString = ("(" + number + decimalPointString + " " + currency + ")");
			break;
		case 1:
			itemString = ("(" + number + decimalPointString + " " +  currency + ")");
			break;
		case 2:
			isColor[0] = true;
			itemString = (number + decimalPointString + " " + currency);
			break;
			
		case 3:

			if(currencyPosition == ePreCurrencySymbol)
			{
				itemString = ("-" + number + decimalPointString + " " + currency);
			}
			else
			{
				itemString = (number + decimalPointString + "-" + currency);
			}
			break;
		case 4:
			isColor[0] = true;

			if(currencyPosition == ePreCurrencySymbol)
			{
				itemString = ("-" + number + decimalPointString + " " + currency);

			}
			else
			{
				itemString = (number + decimalPointString + "-" + currency);
			}
			break;
			
		case 5:
			isColor[0] = true;
			itemString = (HCL_MINUS_SYMBOL1 + number	+ decimalPointString + " " + currency);
			break;
		}
		return itemString;
	}

	private String makeFrontCurrencyMinusItem(int currencyIndex, String currency, String number, String decimalPointString,	boolean[] isColor,int currencyPosition, int formatType, 
		String country) {
		String itemString = "";

		isColor[0] = false;

		// Each case is one way to show a negative value. isColor marks the variants drawn in red.
		// With "$", "1,234" and 2 decimals, case 0 with formatType 1 gives "($1,234.10)".
		switch (currencyIndex) {
		case 0:
			if(formatType == 1)
			{
				isColor[0] = true;
				itemString = ("(" + currency + number + decimalPointString + ")");
			}
			else if(formatType == 2)
			{
				if(currencyPosition == ePreCurrencySymbol)
				{
					itemString = ("-" + currency + number + decimalPointString);
				}
				else
				{
					itemString = (currency + "-" + number + decimalPointString);
				}
					
			}
			break;
		case 1:
			if(formatType == 1)
				itemString = ("(" + currency + number + decimalPointString + ")");
			else if(formatType == 2)
			{
				isColor[0] = true;
				itemString = (currency + number + decimalPointString);
			}
			break;
			
		case 2:
			if(formatType == 1)
			{
				isColor[0] = true;
				itemString = (currency + number + decimalPointString);
			}
			else if(formatType == 2)
			{
				// US English uses parentheses here, while other countries get a leading minus
				// sign.
				if(country.equals("US"))
				{
					itemString = ("(" + currency + number + decimalPointString + ")");
				}
				else
				{
					if(currencyPosition == ePreCurrencySymbol)
					{
						itemString = ("-" + currency + number + decimalPointString);
					}
					else
					{
						itemString = (currency + "-" + number + decimalPointString);
					}
				}
			}
			break;

		case 3:
			if(formatType == 1)
			{
				if(currencyPosition == ePreCurrencySymbol)
				{
					itemString = ("-" + currency + number + decimalPointString);
				}
				else
				{
					itemString = (currency + "-" + number + decimalPointString);
				}
			}
			else if(formatType == 2)
			{
				isColor[0] = true;
				
				// Same country split as case 2, but this variant is also shown in red.
				if(country.equals("US"))
				{
					itemString = ("(" + currency + number + decimalPointString + ")");
				}
				else
				{
					if(currencyPosition == ePreCurrencySymbol)
					{
						itemString = ("-" + currency + number + decimalPointString);
					}
					else
					{
						itemString = (currency + "-" + number + decimalPointString);
					}
				}
			}
			break;
			
		case 4:
			isColor[0] = true;

			if(currencyPosition == ePreCurrencySymbol)
			{
				itemString = ("-" + currency + number + decimalPointString);
			}
			else
			{
				itemString = (currency + "-" + number + decimalPointString);
			}
			break;
			
		// HCL_MINUS_SYMBOL1 is the outlined triangle, and HCL_MINUS_SYMBOL2 in case 6 is the
		// filled one.
		case 5:
			// shown in red only for Korean
			if(sLang.equals("ko"))
				isColor[0] = true;
			itemString = (HCL_MINUS_SYMBOL1 + currency + number + decimalPointString);
			break;
		case 6:
			itemString = (HCL_MINUS_SYMBOL2 + currency + number + decimalPointString);
			break;
		}
		
		return itemString;
	}

	/**
	 * Number of negative-number samples per language. Japanese shows 7 for plain numbers but 5 for
	 * currency, so items 5 and 6 (the triangle forms) appear only for numbers.
	 */
	private int GetItemCount(boolean isCurrency)
	{
		int itemCount;
		
		if (sLang.equals("zh"))
		{
			itemCount = 5;
		}
		else if (sLang.equals("ko"))
		{
			itemCount = 6;
		}
		else if (sLang.equals("ja"))
		{
			if (isCurrency)
				itemCount = 5;
			else
				itemCount = 7;
		}
		else 
		{
			itemCount = 4;
		}

		return itemCount;
	}
	
	/**
	 * English outside the US and GB, and any unlisted language, fall through to the US English
	 * value at the end.
	 */
	private int GetLocaleLCID() 
	{
		if (sLang.equals("ko")) 
		{
			// Korean	
			return sKOR; //0x0412;
		}
		else if (sLang.equals("en")) 
		{
			// English
			if (sCountry.equals("US")) 
			{ // US
				return sENG;
			} 
			else if (sCountry.equals("GB")) 
			{ // GB
				return sGBR;
			}
		}
		else if (sLang.equals("ja")) 
		{
			return sJPN; //0x0411;
		}
		else if (sLang.equals("zh")) 
		{
			// Chinese
			if (sCountry.equals("TW")) 
			{ // Taiwan
				return sTIW; //0x0404;
			} else 
			{
				return sCHN; //0x0804;
			}
		}
		else if (sLang.equals("es")) 
		{
			// Spanish
			if (sCountry.equals("US")) 
			{ // US
				return sENG_ES;
			} 
			else 
			{
				return sESP;
			}
		}
		else if (sLang.equals("fr")) 
		{ // French
			return sFRA; //0x040c;
		}
		else if (sLang.equals("de")) 
		{ // German
			return sDEU;
		}
		else if (sLang.equals("it")) 
		{ // Italian
			return sITA;
		}
		else if (sLang.equals("ru")) 
		{ // Russian
			return sRUS;
		}
		else if (sLang.equals("pt")) 
		{ // Portuguese
			if (sCountry.equals("BR")) 
			{ // Brazil
				return sBRN;
			} else {
				return sPRT;
			}
		}
		else if (sLang.equals("hu")) 
		{ // Hungarian
			return sHUN;
		}
		else if (sLang.equals("ro")) 
		{ // Romanian
			return sROM;
		}
		else if (sLang.equals("et")) 
		{ // Estonian
			return sEST;
		}
		else if (sLang.equals("lt")) 
		{ // Lithuanian
			return sLTU;
		}
		else if (sLang.equals("lv")) 
		{ // Latvian
			return sLAT;
		}
		else if (sLang.equals("bg")) 
		{ // Bulgarian
			return sBUL;
		}
		else if (sLang.equals("sl")) 
		{ // Slovenian
			return sSLO;
		}
		else if (sLang.equals("nl")) 
		{ // Dutch
			return sNED;
		}
		else if (sLang.equals("pl")) 
		{ // Polish
			return sPOL;
		}
		else if (sLang.equals("el")) 
		{ // Greek
			return sGRE;
		}
		else if (sLang.equals("fi")) 
		{ // Finnish
			return sFIN;
		}
		else if (sLang.equals("nb")) 
		{ // Norwegian
			return sNOR;
		}
		else if (sLang.equals("sv")) 
		{ // Swedish
			return sSWE;
		}
		else if (sLang.equals("hr")) 
		{ // Croatian
			return sCRO;
		}
		else if (sLang.equals("da")) 
		{ // Danish
			return sDEN;
		}
		else if (sLang.equals("cs")) 
		{ // Czech
			return sCZE;
		}
		else if (sLang.equals("uk")) 
		{ // Ukrainian
			return sUKR;
		}
		else if (sLang.equals("kk")) 
		{ // Kazakh
			return sKAZ;
		}
		else if (sLang.equals("in")) 
		{ // Indonesian
			return sIDN;
		}
		else if (sLang.equals("th")) 
		{ // Thai
			return sTHA;
		}
		else if (sLang.equals("ms")) 
		{ // Malay
			return sMAS;
		}
		else if (sLang.equals("vi")) 
		{ // Vietnamese
			return sVIE;
		}
		else if (sLang.equals("lo")) 
		{ // Lao
			return sLAO;
		}
		else if (sLang.equals("km")) 
		{ // Khmer
			return sCAM;
		}
		else if (sLang.equals("hi")) 
		{ // Hindi
			return sIND;
		}
		else if (sLang.equals("sr")) 
		{ // Serbian
			return sSRB;
		}
		else if (sLang.equals("ar")) 
		{ // Arabic
			return sARB;
		}

		// All other locales are handled as US English
		return sENG;
	}

	/**
	 * Returns false on every path, including after a successful execute, so the return value does
	 * not tell the caller whether alignment changed.
	 */
	public static boolean setHAlignActor( int nHAlignVal ) {
		HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
		
		if(activity == null)
			return false;
		HclAppAction hclAction = activity.mHclViewLayout.getAppAction(53889);
		if(hclAction == null)
			return false;
		
		HncParameterSet hp = new HncParameterSet(1098);
		// Stops without any change when isDefault reports false, so nothing is executed.
		if(!hclAction.isDefault(hp))
			return false;
		
		HncParameterSet alignParam = hp.getItemSet(23041);
		if(alignParam == null)
			return false;

		HncParameterSet fontParam = hp.getItemSet(23043);

		// Each value is written together with a companion item set to 1 with size 2. The same
		// pairing is used for every item throughout this file.
		alignParam.setInt(16641, 2, 1);
		alignParam.setInt(16385, 4, nHAlignVal);
		fontParam.setInt(16480, 8, 0);
		hclAction.execute(hp);

		// refresh the view so the change is shown
		activity.updateViewAll();
		return false;
	}

	// Swaps the red and blue bytes of a color value
	private int getRGBColor(int rgbcolor)
	{
		// For 0xFF112233 this gives 0x332211. The top byte is dropped, so the result never carries
		// alpha.
		int nR = (rgbcolor >> 0) & 0xFF;
		int nG = (rgbcolor >> 8) & 0xFF;
		int nB = (rgbcolor >> 16) & 0xFF;

		return  nR<<16 | nG<<8 | nB;
	}
	
	/**
	 * Inner (non-static) class, so it needs an enclosing CellFormatActor. It only acts through
	 * run(IControl) and returns false from the other callbacks.
	 */
	public class ProtectionLockedCheckActor implements IActor {
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean run(IControl item) {

			int controlChecked = 0;
			
			Check check = null;
			Button checkBtn = null;
			
			// Accepts either a tri-state Check or a toggle Button. Any other control leaves both
			// null, and execute still runs with only the top-level flag set.
			if (item instanceof Check) {
				check = (Check) item;
				controlChecked = check.getControlChecked();
			} else if (item instanceof Button) {
				checkBtn = (Button) item;
			}
			

			HCell activity = ((HCell) FrameEngine.getInstance().getFrameActivity()); 
			if (activity == null)
				return false;

			HclAppAction hclAction = activity.mHclViewLayout.getAppAction(53889);
			if(hclAction == null)
				return false;
			
			HncParameterSet hp = new HncParameterSet(1098);
			if(false == hclAction.isDefault(hp))
			{
				return false;
			}

			HncParameterSet protectionParam = hp.getItemSet(23041);

			hp.setInt(23078, 2, 1);

			if (check != null) {
				// Only states 1 and 2 write a value. Any other state executes the action without
				// touching the locked item.
				if (controlChecked == 1) {
					protectionParam.setInt(16737, 2, 1);
					protectionParam.setInt(16481, 2, 1);
				} else if (controlChecked == 2) {
					protectionParam.setInt(16737, 2, 1);
					protectionParam.setInt(16481, 2, 0);
				}
			} else if (checkBtn != null) {
				if (checkBtn.getChecked()) {
					protectionParam.setInt(16737, 2, 1);
					protectionParam.setInt(16481, 2, 1);
				} else {
					protectionParam.setInt(16737, 2, 1);
					protectionParam.setInt(16481, 2, 0);
				}
			} 
			hclAction.execute(hp);
			return true;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

	}

	/**
	 * Same flow as ProtectionLockedCheckActor but writes the hidden pair of items instead of the
	 * locked pair.
	 */
	public class ProtectionHiddenCheckActor implements IActor {
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean run(IControl item) {
			int controlChecked = 0;
			
			Check check = null;
			Button checkBtn = null;
			
			if (item instanceof Check) {
				check = (Check) item;
				controlChecked = check.getControlChecked();
			} else if (item instanceof Button) {
				checkBtn = (Button) item;
			}
			

			HCell activity = ((HCell) FrameEngine.getInstance().getFrameActivity()); 
			if (activity == null)
				return false;

			HclAppAction hclAction = activity.mHclViewLayout.getAppAction(53889);
			if(hclAction == null)
				return false;
			
			HncParameterSet hp = new HncParameterSet(1098);
			if(false == hclAction.isDefault(hp))
			{
				return false;
			}

			HncParameterSet protectionParam = hp.getItemSet(23041);

			hp.setInt(23078, 2, 1);

			if (check != null) {
				// Only states 1 and 2 write a value. Any other state executes without changing the
				// hidden item.
				if (controlChecked == 1) {
					protectionParam.setInt(16738, 2, 1);
					protectionParam.setInt(16482, 2, 1);
				} else if (controlChecked == 2) {
					protectionParam.setInt(16738, 2, 1);
					protectionParam.setInt(16482, 2, 0);
				}
			} else if (checkBtn != null) {
				if (checkBtn.getChecked()) {
					protectionParam.setInt(16738, 2, 1);
					protectionParam.setInt(16482, 2, 1);
				} else {
					protectionParam.setInt(16738, 2, 1);
					protectionParam.setInt(16482, 2, 0);
				}
			} 
			hclAction.execute(hp);
			return true;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}

	public class GradientListActor implements IActor {
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean run(IControl item) {
			List list = (List) item;
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(activity == null)
				return false;
			HclAppAction hclAction = activity.mHclViewLayout.getAppAction(53889);
			if(hclAction == null)
				return false;
			HncParameterSet hp = new HncParameterSet(1098);
			if(!hclAction.isDefault(hp))
				return false;
			HncParameterSet fillPointParam = hp.getItemSet(23041);
			if (null == fillPointParam)
				return false;
			hp.setInt(23077, 2, 1);
			
			int nServerIdx = list.getSelectedIndex();
			int index = nServerIdx;
			fillPointParam.setInt(16721, 2, 1);
			fillPointParam.setInt(16465, 4, 40);
			
			fillPointParam.setInt(16724, 2, 1);
			// A list with no selection reports a negative index, so it is sent as 0.
			fillPointParam.setInt(16468, 4, index < 0 ? 0 : index);
			
			StringManager strMgr = FrameEngine.getInstance().getStringManager();
	        WorkspaceItem item_vo = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			
			int nResID = strMgr.getIdByString(list.getContext(), "{IDC_WS_CHECK_NonePattern}");
			nResID = item_vo.findById(nResID).getViewId();
			
			int nResID2 = strMgr.getIdByString(list.getContext(), "{IDC_WS_LIST_Pattern}");
			nResID2 = item_vo.findById(nResID2).getViewId();
			
			int nResID3 = strMgr.getIdByString(list.getContext(), "{IDC_WS_COLORPICKER_BackPattern}");
			nResID3 = item_vo.findById(nResID3).getViewId();
			
			// Choosing a gradient clears the pattern controls: no pattern row is selected, the
			// none-pattern button is unchecked, and the pattern colour is reset to white with no
			// palette index.
			List patternList = (List)item_vo.findById( nResID2);
			patternList.setSelectedIndex(-1);
			
			Button patternNoneCheck = (Button)item_vo.findById( nResID);
			if(patternNoneCheck.getChecked())
				patternNoneCheck.setChecked(false);
			
			
			ColorPickerCtrl patternfColor = (ColorPickerCtrl)item_vo.findById( nResID3);
			patternfColor.setColor(0xFFFFFFFF);
			patternfColor.setColorIndex(-1,-1);
			// Gradient colours are only written when the parameter set already has the item. Each
			// is converted with getRGBColor before it is stored.
			if (fillPointParam.itemExists(16725))
			{
				
				int nResID21 = strMgr.getIdByString(list.getContext(), "{IDC_WS_COLORBTN_GradientFirst}");
				ColorButton wndColorButton1 = (ColorButton)item_vo.findById( nResID21);
				
				int rgbColor = wndColorButton1.getColor();
				rgbColor = getRGBColor(rgbColor) ;
				fillPointParam.setInt(16725, 2, 1);
				fillPointParam.setUInt(16469, 8, rgbColor);
			}
			if (fillPointParam.itemExists(16726))
			{
				
				int nResID22 = strMgr.getIdByString(list.getContext(), "{IDC_WS_COLORBTN_GradientSecond}");
				ColorButton wndColorButton2 = (ColorButton)item_vo.findById( nResID22);
			
				int rgbColor = wndColorButton2.getColor();
				rgbColor = getRGBColor(rgbColor) ;
				fillPointParam.setInt(16726, 2, 1);
				fillPointParam.setUInt(16470, 8, rgbColor);
			}
			
			hclAction.execute(hp);
			// Returns false even after the action has been executed.
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}

	public class GradientSecondColorPickerActor implements IActor {
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean run(IControl item) {
			ColorPickerCtrl list = (ColorPickerCtrl) item;
			
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(activity == null)
				return false;
			HclAppAction hclAction = activity.mHclViewLayout.getAppAction(53889);
			if(hclAction == null)
				return false;
			HncParameterSet hp = new HncParameterSet(1098);
			if(!hclAction.isDefault(hp))
				return false;
			HncParameterSet fillPointParam = hp.getItemSet(23041);
			if (null == fillPointParam)
				return false;
			hp.setInt(23077, 2, 1);
			
			StringManager strMgr = FrameEngine.getInstance().getStringManager();
	        WorkspaceItem item_vo = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			
			int nResID = strMgr.getIdByString(list.getContext(), "{IDC_WS_COLORBTN_GradientSecond}");
			nResID = item_vo.findById(nResID).getViewId();
			
			int nResID2 = strMgr.getIdByString(list.getContext(), "{IDC_WS_LIST_Gradient}");
			nResID2 = item_vo.findById(nResID2).getViewId();
			

			ColorButton gradientColorButton = (ColorButton)item_vo.findById( nResID);
			List gradientList = (List)item_vo.findById(nResID2);
			int lastColor = list.getColor();
			// The second-colour button is updated to the picked colour before the parameters are
			// built, so the dialog shows the new colour immediately.
			gradientColorButton.setColor(lastColor);
			
			int nServerIdx = gradientList.getSelectedIndex();
			int index = nServerIdx;
			// Clamped here, so the guard in the setInt call below can never change the value.
			if (index < 0)
				index = 0;
				
			fillPointParam.setInt(16721, 2, 1);
			fillPointParam.setInt(16465, 4, 40);
			
			fillPointParam.setInt(16724, 2, 1);
			// Also selects the clamped row in the gradient list, so an empty selection becomes row
			// 0 on screen.
			gradientList.setSelection(index);
			fillPointParam.setInt(16468, 4, index < 0 ? 0 : index);
			
			int nResID3 = strMgr.getIdByString(list.getContext(), "{IDC_WS_CHECK_NonePattern}");
			nResID3 = item_vo.findById(nResID3).getViewId();
			
			Button patternNoneCheck = (Button)item_vo.findById( nResID3);
			if(patternNoneCheck.getChecked())
				patternNoneCheck.setChecked(false);
			
			
			// The picked colour goes into the second gradient colour. The first is reread from its
			// button so both ends are always sent together.
			int rgbColor = list.getColor();
			rgbColor = getRGBColor(rgbColor) ;
			fillPointParam.setInt(16726, 2, 1);
			fillPointParam.setUInt(16470, 8, rgbColor);
			
			int nResID21 = strMgr.getIdByString(list.getContext(), "{IDC_WS_COLORBTN_GradientFirst}");
			nResID21 = item_vo.findById(nResID21).getViewId();
			
			ColorButton wndColorButton1 = (ColorButton) item_vo.findById(nResID21);
			rgbColor = wndColorButton1.getColor();
			rgbColor = getRGBColor(rgbColor) ;
			fillPointParam.setInt(16725, 2, 1);
			fillPointParam.setUInt(16469, 8, rgbColor);
			
        	hclAction.execute(hp);
			
			
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}
}
