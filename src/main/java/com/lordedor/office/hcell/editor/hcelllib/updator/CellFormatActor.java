package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import android.graphics.Color;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.Link;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.frame.data.ImageList;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import java.util.Locale;

public class CellFormatActor {
	
	/**
	 * Taken from the frame engine when this object is built. Methods test it for null before use
	 * rather than fetching it again.
	 */
	private HCell m_Activity = (HCell) FrameEngine.getInstance().getFrameActivity();
	
	/**
	 * Read once when the class loads, so a locale change while the process runs is not seen here
	 * or in GetCustomListCount.
	 */
	private static String sLang = Locale.getDefault().getLanguage();
	private static String sCountry = Locale.getDefault().getCountry();
	
	/**
	 * Maps the default locale to one of the constants below. English outside US and GB, and every
	 * unlisted language, fall back to sENG.
	 */
	private int GetLocaleLCID()
	{
		if(sLang.equals("ko"))
		{
			// korea
			return sKOR;
		}
		else if(sLang.equals("en"))
		{
			// us
			if(sCountry.equals("US"))
			{
				return sENG;
			}
			// uk
			else if(sCountry.equals("GB"))
			{
				return sGBR;
			}
		}
		else if(sLang.equals("ja"))
		{
			// japan
			return sJPN;
		}
		else if(sLang.equals("zh"))
		{
			// taiwan
			if(sCountry.equals("TW"))
			{
				// Only TW selects sTIW. Any other Chinese country, or none, gets sCHN.
				return sTIW;
			}
			else
			{
				// china
				return sCHN;
			}
		}
		else if(sLang.equals("es"))
		{
			// united states
			if(sCountry.equals("US"))
			{
				// Spanish in the US gets its own value. Every other Spanish country gets sESP.
				return sENG_ES;
			}
			else
			{
				// spain
				return sESP;
			}
		}
		else if(sLang.equals("fr"))
		{
			// france
			return sFRA;
		}
		else if(sLang.equals("de"))
		{
			// germany
			return sDEU;
		}
		else if(sLang.equals("it"))
		{
			// italy
			return sITA;
		}
		else if(sLang.equals("ru"))
		{
			// russia
			return sRUS;
		}
		else if(sLang.equals("pt"))
		{
			// brazil
			if(sCountry.equals("BR"))
			{
				// Only BR selects sBRN. Any other Portuguese country gets sPRT.
				return sBRN;
			}
			else
			{
				// portugal
				return sPRT;
			}
		}
		else if(sLang.equals("hu"))
		{
			// hungary
			return sHUN;
		}
		else if(sLang.equals("ro"))
		{
			// romania
			return sROM;
		}
		else if(sLang.equals("et"))
		{
			// estonia
			return sEST;
		}
		else if(sLang.equals("lt"))
		{
			// lithuania (official language)
			return sLTU;
		}
		else if(sLang.equals("lv"))
		{
			// latvia
			return sLAT;
		}
		else if(sLang.equals("bg"))
		{
			// bulgaria
			return sBUL;
		}
		else if(sLang.equals("sl"))
		{
			// slovenia
			return sSLO;
		}
		else if(sLang.equals("nl"))
		{
			// netherland
			return sNED;
		}
		else if(sLang.equals("pl"))
		{
			// poland
			return sPOL;
		}
		else if(sLang.equals("el"))
		{
			// greek
			return sGRE;
		}
		else if(sLang.equals("fi"))
		{
			// finland
			return sFIN;
		}
		else if(sLang.equals("nb"))
		{
			// norway
			return sNOR;
		}
		else if(sLang.equals("sv"))
		{
			// sweden
			return sSWE;
		}
		else if(sLang.equals("hr"))
		{
			// croatia
			return sCRO;
		}
		else if(sLang.equals("da"))
		{
			// denmark
			return sDEN;
		}
		else if(sLang.equals("cs"))
		{
			// czech
			return sCZE;
		}
		else if(sLang.equals("uk"))
		{
			// ukraine
			return sUKR;
		}
		else if(sLang.equals("kk"))
		{
			// kazakstan
			return sKAZ;
		}
		else if(sLang.equals("in"))
		{
			//indonesia
			return sIDN;
		}
		else if(sLang.equals("th"))
		{
			//thailand
			return sTHA;
		}
		else if(sLang.equals("ms"))
		{
			//Malay
			return sMAS;
		}
		else if(sLang.equals("vi"))
		{
			//viet nam
			return sVIE;
		}
		else if(sLang.equals("lo"))
		{
			//laos
			return sLAO;
		}
		else if(sLang.equals("km"))
		{
			// cambodia
			return sCAM;
		}
		else if(sLang.equals("hi"))
		{
			//india
			return sIND;
		}
		else if(sLang.equals("sr"))
		{
			//serbia
			return sSRB;
		}
		else if(sLang.equals("ar"))
		{
			//arabian
			return sARB;
		}
		// default
		return sENG;
	}
	
	private static final String HCL_MINUS_SYMBOL1 = "\u25b3";
	private static final String HCL_MINUS_SYMBOL2 = "\u25b2";
	private static final int ePreCurrencySymbol = 0;
	
	/**
	 * Values returned by GetLocaleLCID. Every branch there must name one of these.
	 */
	private static final int sBUL = 0x0402;
	private static final int sCHN = 0x0804;
	private static final int sCRO = 0x041a;
	private static final int sCZE = 0x0405;
	private static final int sDEN = 0x0406;
	private static final int sDEU = 0x0407;
	private static final int sENG = 0x0409;
	private static final int sESP = 0x040a;
	
	private static final int sFIN = 0x040b;
	private static final int sFRA = 0x040c;
	private static final int sGBR = 0x0809;
	private static final int sGRE = 0x0408;
	private static final int sHUN = 0x040e;
	private static final int sITA = 0x0410;
	private static final int sJPN = 0x0411;
	private static final int sKOR = 0x0412;
	private static final int sNED = 0x0413;
	private static final int sNOR = 0x0414;
	
	private static final int sPOL = 0x0415;
	private static final int sPRT = 0x0816;
	private static final int sROM = 0x0418;
	private static final int sRUS = 0x0419;
	private static final int sSLO = 0x0424;
	private static final int sSWE = 0x041d;
	private static final int sTIW = 0x0404;

	private static final int sBRN = 0x0416;
	private static final int sENG_ES = 0x540a;
	private static final int sEST = 0x0425;
	private static final int sLAT = 0x0426;
	
	private static final int sLTU = 0x0427;
	private static final int sTHA = 0x041e;
	private static final int sSRB = 0x281a;
	
	private static final int sUKR = 0x0422;
	private static final int sKAZ = 0x043f;
	private static final int sIDN = 0x0421;	
	private static final int sMAS = 0x043e;	
	private static final int sVIE = 0x042A;	
	
	private static final int sLAO = 0x0454;	
	private static final int sCAM = 0x0453;	
	private static final int sIND = 0x0439;	
	private static final int sARB = 0x3801;	

	/**
	 * Packed color keeps red in the low byte and blue in bits 16 to 23, so the bytes are swapped
	 * into Color.argb order with full alpha. Example: 0x00FF8000 gives red 0x00, green 0x80, blue
	 * 0xFF.
	 */
	private int getARGBColor(int nRGBColor) {
		return Color.argb(255, (nRGBColor&0x000000FF)>>0, (nRGBColor&0x0000FF00)>>8, (nRGBColor&0x00FF0000)>>16);
	}
	
	/**
	 * Depends on language alone: 43 for any English locale, 47 for all others.
	 */
	public int GetCustomListCount()
	{
		if(sLang.equals("en"))
		{
			return 43;
		}

		return 47;
	}
	
	public class StrikeoutStyleListUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int style) {
			
			// Enabled only with a cell selected, the action's default state readable, and 16514
			// nonzero.
			if(super.checkEnable(ctrl, style) == false) return false;

			if(m_Activity == null)
				return false;

			if(m_Activity.mHclViewLayout.mHclView.IsCellSelected() == false)
			{
				return false;
			}
			HclAppAction action = m_Activity.mHclViewLayout.getAppAction(53889);
			 
			if(action == null)
				return false;
			
			HncParameterSet params = new HncParameterSet(1098);
			if(action.isDefault(params) == false)
				return false;
			
			HncParameterSet charParams = params.getItemSet(23042);
			// If the condition connected with strike through or not
			if(charParams.itemExists(16514) == true)
			{
				if(charParams.getUInt(16514) != 0)
				{
					return true;
				}
			}
			
			return false;
		}
	}
	
	public class BorderLineTypeBtnUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int style) {
			
			if(super.checkEnable(ctrl, style) == false) return false;
			
			Button btn = (Button) ctrl;
			Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
			if(workspace == null)
				return false;
			WorkspaceItem ws_item = workspace.getSelectItem();
			if(ws_item == null)
				return false;
			ListContainer mgr = (ListContainer) ws_item.findWorkspaceItemTab().getSelectedTabItem()
					.findById(
							FrameEngine
									.getInstance()
									.getStringManager()
									.getIdByString(ctrl.getViewContext(),
											"{IDS_CellBorder}"));

			List listBorderLineType = (List) mgr.findById(FrameEngine
					.getInstance().getStringManager()
					.getIdByString(ctrl.getViewContext(), "{IDC_WS_LIST_BorderStyle}"));
			
			HclAppAction action = m_Activity.mHclViewLayout.getAppAction(53889);
			
			if(action == null)
				return false;
			 
			HncParameterSet params = new HncParameterSet(1098);
			if(action.isDefault(params) == false)
				return false;
			
			HncParameterSet borderSet = params.getItemSet(23041);							
			if(borderSet == null)
			{
				btn.setBitmap(listBorderLineType.getListItem(1).getBitmap());
				btn.invalidateView();
				return false;
			}
			
			int nBorderType = 0;
			// Each existence id is 256 above the value id it guards (16660 guards 16404), and the
			// first pair that exists with a nonzero value wins. If none does, nBorderType stays 0.
			if(borderSet.itemExists(16660) == true 
					&& borderSet.getInt(16404) != 0)
				nBorderType = borderSet.getInt(16404);
			else if(borderSet.itemExists(16659) == true 
					&& borderSet.getInt(16403) != 0)
				nBorderType = borderSet.getInt(16403);
			else if(borderSet.itemExists(16661) == true 
					&& borderSet.getInt(16405) != 0)
				nBorderType = borderSet.getInt(16405);
			else if(borderSet.itemExists(16662) == true 
					&& borderSet.getInt(16406) != 0)
				nBorderType = borderSet.getInt(16406);
			else if(borderSet.itemExists(16657) == true 
					&& borderSet.getInt(16401) != 0)
				nBorderType = borderSet.getInt(16401);
			else if(borderSet.itemExists(16658) == true 
					&& borderSet.getInt(16402) != 0)
				nBorderType = borderSet.getInt(16402);
			else if(borderSet.itemExists(16663) == true 
					&& borderSet.getInt(16407) != 0)
				nBorderType = borderSet.getInt(16407);
			else if(borderSet.itemExists(16664) == true 
					&& borderSet.getInt(16408) != 0)
				nBorderType = borderSet.getInt(16408);
			
						
			listBorderLineType.setSelectedIndex(nBorderType);
			try {
				btn.setBitmap(listBorderLineType.getListItem(nBorderType)
						.getBitmap());
				btn.invalidateView();
			} catch (Exception e) {

			}			

			// Runs after the try block, so the button ends showing item 1 whatever nBorderType
			// selected. Only the list's selection keeps nBorderType.
			btn.setBitmap(listBorderLineType.getListItem(1).getBitmap());
			btn.invalidateView();
			return true;		
		}
	}
	
	public class BorderStyleListBtnUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int style) {

			Button button = (Button) ctrl;
			Link link = button.getLink();
			if (link != null) {
				List list = (List) link.findById(R.string.IDC_WS_LIST_BorderStyle);
				if (list != null) {
					int selectedIndex = list.getSelectedIndex();
					// -1 means nothing is selected. The button then falls back to the top item's
					// image.
					if (selectedIndex != -1) {
						button.setBitmap(list.getListItem(selectedIndex)
								.getBitmap());
						button.invalidateView();
						return;
					}
					// Let this button have image of item at the top of list
					button.setBitmap(list.getListItem(0).getBitmap());
					button.invalidateView();
				}
			}
		}
	}
	
	
    /**
     * Builds 11 items from a strip cut into 120 by 22 tiles. Tiles that come back null are
     * skipped, so the list may hold fewer. Strike-out and underline share the same strip.
     */
    public DataSource makeDataSourceStrikeOut(Context ctx) {
		DataSource list = new DataSource("LineStyle", "underlinestyle.png",
				120, 22);
		int count = 11;
		ImageList imageList = null;
		if (list.getImageSource() != null) {
			imageList = new ImageList(ctx, list.getImageSource(),
					list.getItemWidth(), list.getItemHeight());
		}
		for (int i = 0; i < count; i++) {
			if (imageList.get(ctx, i) != null)
				list.add(new Data(null, imageList.get(ctx, i)));
		}
		return list;
	}
    
	/**
	 * Returns a fresh set filled by action 53889, or null when there is no activity, no action, or
	 * isDefault fails. Every reader in this class pairs action 53889 with a set of kind 1098.
	 */
	public HncParameterSet getCellFormatSet()
	{
		if(m_Activity == null)
			return null;

		HclAppAction pHclAction = m_Activity.mHclViewLayout.getAppAction(53889);
		if(pHclAction == null)
			return null;
		
		HncParameterSet pSet = new HncParameterSet(1098);
		if(pHclAction.isDefault(pSet) == false)
			return null;
		
		return pSet;
	}
	
	/**
	 * True only when 16504 in set 23042 exists and is nonzero. Any missing step returns false.
	 */
	public boolean isContainUnderline()
	{
		if(m_Activity == null)
			return false;
		
		HclAppAction pHclAction = m_Activity.mHclViewLayout.getAppAction(53889);
		if(pHclAction == null)
			return false;
		
		HncParameterSet pSet = new HncParameterSet(1098);
		if(pHclAction.isDefault(pSet) == false)
			return false;
		
		HncParameterSet pCharShapeSet = pSet.getItemSet(23042);
		if(pCharShapeSet == null)
			return false;
		
		if(pCharShapeSet.itemExists(16504) == true)
		{
			if(pCharShapeSet.getUInt(16504) != 0)
			{
				return true;
			}
		}
		return false;
	}
	
	public DataSource makeDataSourceUnderLine(Context ctx)
	{
		DataSource list = new DataSource("LineStyle", "underlinestyle.png", 120, 22);
		int count = 11;
		ImageList imageList = null;
		if(list.getImageSource()!=null)
		{
			imageList = new ImageList(ctx,list.getImageSource(), list.getItemWidth(), list.getItemHeight());
		}
		for(int i=0;i<count;i++)
		{
			if(imageList.get(ctx,i) != null)
				list.add(new Data(null, imageList.get(ctx,i)));
		}

		return list;
	}

	
	public class CharAccountLineListUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int style) {
			
			if(super.checkEnable(ctrl, style) == false) return false;

			List list = (List) ctrl;
			// Filled only while empty, so the data source is built once per list.
			if (list.getItemCount() == 0) {
				DataSource ds = makeDataSourceAccountLine(ctrl.getViewContext());	
				list.setDataSource(ds);
			}
			HncParameterSet pSet = getCellFormatSet();
			HncParameterSet pCharSet = pSet.getItemSet(23041);
			
			// Stored value is taken as one-based: stored 1 selects index 0.
			if(pCharSet.itemExists(16497) == true)
				list.setSelectedIndex(pCharSet.getUInt(16497) - 1);	
			
			return true;
		}
	}
	
	/**
	 * Same layout as the underline source, but with only 3 tiles from its own strip.
	 */
	public DataSource makeDataSourceAccountLine(Context ctx)
	{
		DataSource list = new DataSource("LineStyle", "accountline.png", 120, 22);
		int count = 3;
		ImageList imageList = null;
		if(list.getImageSource()!=null)
		{
			imageList = new ImageList(ctx,list.getImageSource(), list.getItemWidth(), list.getItemHeight());
		}
		for(int i=0;i<count;i++)
		{
			if(imageList.get(ctx,i) != null)
				list.add(new Data(null, imageList.get(ctx,i)));
		}

		return list;
	}

	public class CharStrikeOutTypeListUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int style) {
			
			if(super.checkEnable(ctrl, style) == false) return false;

			List list = (List) ctrl;
			// The activity serves as the context here, unlike the other lists, which use the
			// view's context.
			if (list.getItemCount() == 0) {
				DataSource ds = makeDataSourceStrikeOut(m_Activity);
				list.setDataSource(ds);
			}			
			HncParameterSet pSet = getCellFormatSet();			
			HncParameterSet pCharSet = pSet.getItemSet(23042);
			
			// Stored value is one-based, so subtract one and clamp: stored 3 selects index 2, and
			// both 0 and 1 select index 0.
			if(pCharSet.itemExists(16519) == true)
			{
				int nIndex = pCharSet.getUInt(16519);
				nIndex -= 1;
				if(nIndex < 0)
					nIndex = 0;
				
				list.setSelectedIndex(nIndex);
			}
			
			return true;
		}
	}
	
	public class CharUnderLineListUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int style) {
			
			if(super.checkEnable(ctrl, style) == false) return false;
	
			List list = (List) ctrl;
			if (list.getItemCount() == 0) {
				DataSource ds = makeDataSourceUnderLine(ctrl.getViewContext());	
				list.setDataSource(ds);
			}

			if(isContainUnderline() == true)
			{
				HncParameterSet pCharSet = getCellFormatSet().getItemSet(23042);			
				
				// Same one-based rule as the strike-out list: 0 and 1 both map to index 0.
				int nIndex = pCharSet.getUInt(16509);
				nIndex -= 1;
				if(nIndex < 0)
					nIndex = 0;
				
				list.setSelectedIndex(nIndex);
				return true;
			}
			
			return false;
		}
	}
	
	public class CharAccountLineBtnUpdater extends HclBaseUpdater
	{
		@Override
		public boolean checkEnable(IControl ctrl, int style) 
		{
			if(super.checkEnable(ctrl, style) == false) return false;
			
			Button btn = (Button) ctrl;
			if(m_Activity == null)
				return false;

			// No selection clears the check so the button does not show a stale state.
			if(m_Activity.mHclViewLayout.mHclView.IsCellSelected() == false)
			{
				btn.setChecked(false);
				return false;
			}
			HncParameterSet pCharSet = getCellFormatSet().getItemSet(23041);
			if(pCharSet == null)
			{
				btn.setChecked(false);
				return false;
			}
			
			// Checked when the value is positive. When the item is absent, the check is left as it
			// was.
			if(pCharSet.itemExists(16497) == true)
			{	
				if(pCharSet.getUInt(16497) > 0)
					btn.setChecked(true);
				else
					btn.setChecked(false);
			}
			return true;
		}
	}
	
	
	public class AccountUnderlineStyleListUpdater extends HclBaseUpdater 
	{
		@Override
		public boolean checkEnable(IControl ctrl, int style) 
		{
			if(super.checkEnable(ctrl, style) == false) return false;
			
			Button btn = (Button) ctrl;
			if(m_Activity == null)
				return false;

			if(m_Activity.mHclViewLayout.mHclView.IsCellSelected() == false)
			{
				return false;
			}
			HclAppAction pHclAction = m_Activity.mHclViewLayout.getAppAction(53889);
			HncParameterSet pSet = new HncParameterSet(1098);
			if(pHclAction.isDefault(pSet) == false)
				return false;
			HncParameterSet pCharShapeSet = pSet.getItemSet(23041);
			if(pCharShapeSet.itemExists(16497) == true){
				WorkspaceItem wsitem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem() ;
				StringManager sm = FrameEngine.getInstance().getStringManager();
				if(wsitem==null || sm==null)
					return false;
				// The lookup runs through the font tab item and the char-shape group. If either
				// string id resolves to nothing, the chain fails before btn_Acc is read.
				ListContainer group = (ListContainer) wsitem.findWorkspaceItemTab().findTabItemById(sm.getIdByString(btn.getContext(), "{IDC_WS_TABITEM_Font}")).findById(sm.getIdByString(btn.getContext(), "{HCell___HclActionBase___ActionBase___IDD_CHAR_SHAPE_IDC_STATIC_PROPERTY}"));
				Button btn_Acc = (Button)(group.findById(sm.getIdByString(btn.getContext(), "{IDC_WS_BTN_Char_AccountLine}")));
				// With 16497 present but zero, enablement follows the account-line button's
				// checked state. Nonzero enables it, and an absent item disables it.
				if(pCharShapeSet.getInt(16497) == 0){
					if(btn_Acc.getChecked() == true)
						return true;
					else
						return false;
				}else{
					return true;
				}
			}
			
			return false;
		}
	}
	
	public class CharStrikeOutTypeBtnUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int style) {
			
			if(super.checkEnable(ctrl, style) == false) return false;

			Button btn = (Button) ctrl;
			if(m_Activity == null)
				return false;
			
			if(m_Activity.mHclViewLayout.mHclView.IsCellSelected() == false)
			{
				btn.setChecked(false);
				return false;
			}
			
			HncParameterSet pSet = getCellFormatSet();			
			// Set 23041 must be present before 23042 is read. When it is missing, the button is
			// unchecked and disabled even if strike-out data exists.
			if(pSet.getItemSet(23041) == null)
			{
				btn.setChecked(false);
				return false;
			}
			
			// Get character shape set
			HncParameterSet pCharSet = pSet.getItemSet(23042);
			if(pCharSet == null)
			{
				btn.setChecked(false);
				return false;
			}

			// Checked only for a strictly positive value. An absent item clears the check instead
			// of leaving the old state.
			if(pCharSet.itemExists(16514) == true)
			{
				if(pCharSet.getUInt(16514) > 0)
					btn.setChecked(true);
				else
					btn.setChecked(false);
			}
			else
				btn.setChecked(false);
			
			return true;
		}
	}
	
	public class CharUnderLineComboUpdater extends HclBaseUpdater 
	{
		@Override
		public boolean checkEnable(IControl ctrl, int style) 
		{
			if(super.checkEnable(ctrl, style) == false) return false;

			Combo list = (Combo) ctrl;
			// Items are rebuilt only when the count is not exactly 4. Once filled, later calls
			// skip the whole block and return false.
			if (list.getChildCount() != 4) 
			{				
				list.removeAllItems();
				Context context = ctrl.getViewContext();
				String strNone = context.getResources().getString(
						R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ALIGNMENT_VER_NONE);
				String strUnder = context.getResources().getString(
						R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ALIGNMENT_VER_DOWN);
				String strMiddle = context.getResources().getString(
						R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ALIGNMENT_VER_CENTER);
				String strUpper = context.getResources().getString(
						R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ALIGNMENT_VER_UP);
				// Order matters: index 0 is none, then down, center, up, because 16504 is used
				// directly as the index.
				list.addItem(strNone);
				list.addItem(strUnder);
				list.addItem(strMiddle);
				list.addItem(strUpper);
				
				if(isContainUnderline() == true)
				{
					HncParameterSet pCharSet = getCellFormatSet().getItemSet(23042);			
					list.setSelectedIndex(pCharSet.getUInt(16504));
					return true;
				}
				else
				{
					list.setSelectedIndex(0);
				}
			}
			return false;
		}
	}

	public class StrokeLineColorBtnUpdater extends HclBaseUpdater 
	{
		@Override
		public boolean checkEnable(IControl ctrl, int style)
		{
			
			if(super.checkEnable(ctrl, style) == false) return false;
	
			if(m_Activity == null)
				return false;
			
			ColorButton btnColor = (ColorButton) ctrl;
			StringManager sm = FrameEngine.getInstance().getStringManager();
			ColorPickerCtrl colorPicker =  (ColorPickerCtrl) ctrl.findById(
					sm.getIdByString(m_Activity,"{IDC_WS_COLORPICKER_StrikeOut}")
					);	
			if(m_Activity.mHclViewLayout.mHclView.IsCellSelected() == false)
			{
				return false;
			}
			HncParameterSet pSet = getCellFormatSet();
			HncParameterSet pBorderSet = pSet.getItemSet(23041);
			HncParameterSet pCharShapeSet = pSet.getItemSet(23042);
			
			if(pBorderSet == null)
				return false;

			// Picker and button are recolored whenever 16520 exists, even when the method goes on
			// to return false.
			if(pCharShapeSet.itemExists(16520) == true)
			{			
				int nColor = pCharShapeSet.getUInt(16520);
				int color = getARGBColor(nColor);
				colorPicker.setColor(color);
				btnColor.setColor(color);
			}
				
			// Enabled only when 16514 is present and nonzero. The border set is required only as a
			// gate above.
			if(pCharShapeSet.itemExists(16514) == true)
			{
				if(pCharShapeSet.getUInt(16514) != 0)
					return true;
				else
					return false;
			}
			
			return false;
			
		}
	}
	
	public class AccountUnderLineColorBtnUpdater extends HclBaseUpdater
	{
		@Override
		public boolean checkEnable(IControl ctrl, int style) 
		{
			if(super.checkEnable(ctrl, style) == false) return false;

			if(m_Activity == null)
				return false;
			
			ColorButton btnColor = (ColorButton) ctrl;
			StringManager sm = FrameEngine.getInstance().getStringManager();
			ColorPickerCtrl colorPicker = (ColorPickerCtrl) ctrl.findById(
					sm.getIdByString(m_Activity,"{IDC_WS_COLORPICKER_AccountLine}")
					);
	
			// Also disabled while the cell is being edited, unlike the strike-out color button.
			if(m_Activity.mHclViewLayout.mHclView.IsCellSelected() == false || m_Activity.mHclViewLayout.mHclView.isEditing())
				return false;
			
			HncParameterSet pCharShapeSet = getCellFormatSet().getItemSet(23041);
			if( pCharShapeSet == null )
				return false;
			// Color is pushed to both picker and button before the enable decision, so they stay
			// in step either way.
			if(pCharShapeSet.itemExists(16498) == true){
				int nColor = pCharShapeSet.getUInt(16498);
				int color = getARGBColor(nColor);
				colorPicker.setColor(color);
				btnColor.setColor(color);
			}
			// Enabled only for a strictly positive account-line value.
			if(pCharShapeSet.itemExists(16497) == true ){
				if( pCharShapeSet.getUInt(16497) > 0 ){
					return true;
				}
			}
			return false;
		}
	}

}
