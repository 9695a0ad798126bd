package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import android.graphics.Color;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import java.util.Locale;

// Updaters for the cell format workspace: alignment controls, the format category combo
// and the number format pages.
public class CellFormatActor {
	
	/**
	 * These are set at class load and overwritten by CellFormatWSUpdater before the lists are
	 * built.
	 */
	private static String sLang = Locale.getDefault().getLanguage();
	private static String sCountry = Locale.getDefault().getCountry();
	
	
	/**
	 * This is captured once, when CellFormatActor is built. The radio and combo updaters use this
	 * copy, while CellFormatWSUpdater reads the frame activity again on every call.
	 */
	private HCell m_Activity = (HCell) FrameEngine.getInstance().getFrameActivity();
	
	public class AlignNormalRadioUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(final IControl control, int nMsg) {
			if (!super.checkEnable(control, nMsg))
				return false;

			// The control passed in must be a Radio. The cast happens before any other check.
			Radio radioCombo = (Radio) control;
						
			if (m_Activity == null)
				return false;

			if (m_Activity.mHclViewLayout.sheetView.IsCellSelected() == false)
				return false;

			HclAppAction action = m_Activity.mHclViewLayout.getAction(53889);
			if (action == null)
				return false;

			// isDefault fills this set from the current selection. When it returns false, the
			// control keeps its previous state.
			HncParameterSet set = new HncParameterSet(1098);
			if (action.isDefault(set) == false)
				return false;

			HncParameterSet setFormatInfo = set.getItemSet(23041);
			HncParameterSet setAlignInfo = set.getItemSet(23043);
			if (setFormatInfo == null)
				return false;

			int nAlignment = 0;
			if (setAlignInfo.itemExists(0x4004))
				nAlignment = setAlignInfo.getInt(0x4004) >> 1;

			if (nAlignment == 0) {
				radioCombo.setControlChecked(true);
			} else {
				radioCombo.setControlChecked(false);
			}
			return true;
		}
	}
	
	public class AlignPositiveRadioUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(final IControl control, int nMsg) {
			if (!super.checkEnable(control, nMsg))
				return false;

			Radio radioCombo = (Radio) control;
						
			if (m_Activity == null)
				return false;

			if (m_Activity.mHclViewLayout.sheetView.IsCellSelected() == false)
				return false;

			HclAppAction action = m_Activity.mHclViewLayout.getAction(53889);
			if (action == null)
				return false;

			HncParameterSet set = new HncParameterSet(1098);
			if (action.isDefault(set) == false)
				return false;

			HncParameterSet setFormatInfo = set.getItemSet(23041);
			HncParameterSet setAlignInfo = set.getItemSet(23043);
			if (setFormatInfo == null)
				return false;

			int nAlignment = 0;
			if (setAlignInfo.itemExists(0x4004))
				nAlignment = setAlignInfo.getInt(0x4004) >> 1;

			if (nAlignment == 0) {
				nAlignment = 0;
			} else {
				nAlignment = nAlignment > 0 ? 1 : -1;
			}

			if (nAlignment > 0) {
				radioCombo.setControlChecked(true);
			} else {
				radioCombo.setControlChecked(false);
			}
			return true;
		}
	}
	
	public class AlignNegativeRadioUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(final IControl control, int nMsg) {
			if (!super.checkEnable(control, nMsg))
				return false;

			Radio radioCombo = (Radio) control;
						
			if (m_Activity == null)
				return false;

			if (m_Activity.mHclViewLayout.sheetView.IsCellSelected() == false)
				return false;

			HclAppAction action = m_Activity.mHclViewLayout.getAction(53889);
			if (action == null)
				return false;

			HncParameterSet set = new HncParameterSet(1098);
			if (action.isDefault(set) == false)
				return false;

			HncParameterSet setFormatInfo = set.getItemSet(23041);
			HncParameterSet setAlignInfo = set.getItemSet(23043);
			if (setFormatInfo == null)
				return false;

			int nAlignment = 0;
			if (setAlignInfo.itemExists(0x4004))
				nAlignment = setAlignInfo.getInt(0x4004) >> 1;

			if (nAlignment == 0) {
				nAlignment = 0;
			} else {
				nAlignment = nAlignment < 0 ? -1 : 1;
			}

			if (nAlignment < 0) {
				radioCombo.setControlChecked(true);
			} else {
				radioCombo.setControlChecked(false);
			}
			return true;
		}
	}
	
	public class FirstLineOptionComboUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(final IControl control, int nMsg) {
			if (!super.checkEnable(control, nMsg))
				return false;

			Combo selectCombo = (Combo) control;
						
			if (m_Activity == null)
				return false;

			if (m_Activity.mHclViewLayout.sheetView.IsCellSelected() == false)
				return false;

			HclAppAction action = m_Activity.mHclViewLayout.getAction(53889);
			if (action == null)
				return false;

			HncParameterSet set = new HncParameterSet(1098);
			if (action.isDefault(set) == false)
				return false;

			HncParameterSet setFormatInfo = set.getItemSet(23041);
			HncParameterSet setAlignInfo = set.getItemSet(23043);
			if (setFormatInfo == null)
				return false;

			int nAlignment = 0;
			if (setAlignInfo.itemExists(0x4004))
				nAlignment = setAlignInfo.getInt(0x4004) >> 1;

			// The indices 0, 1 and 2 mean zero, positive and negative, in the same order the three
			// radio updaters test. The combo's item order must match this.
			if (nAlignment == 0) {
				selectCombo.setSelectedIndex(0);
			} else if (nAlignment > 0) {
				selectCombo.setSelectedIndex(1);
			} else if (nAlignment < 0) {
				selectCombo.setSelectedIndex(2);
			}
			return true;
		}
	}
	
	public class CellFormatWSUpdater extends HclBaseUpdater {

		private HclDoc m_Doc = null;
		private Combo m_FormatCategoryCombo = null;
		private LinearPanel m_GeneralPageLinear = null;
		private LinearPanel m_NumberPageLinear = null;
		private LinearPanel m_CurrencyPageLinear = null;
		private LinearPanel m_AccountPageLinear = null;
		private LinearPanel m_DatePageLinear = null;
		private LinearPanel m_TimePageLinear = null;
		private LinearPanel m_PercentPageLinear = null;
		private LinearPanel m_FractionPageLinear = null;
		private LinearPanel m_ExponentPageLinear = null;
		private LinearPanel m_StringPageLinear = null;
		private LinearPanel m_EtcPageLinear = null;
		private LinearPanel m_UserDefinePageLinear = null;
		private HncParameterSet m_SetFormatInfo = null;
		private HncParameterSet set = null;
		private HclAppAction action = null;
		private Context m_Context = null;

		@Override
		public boolean checkEnable(final IControl control, int nMsg) {
			if (!super.checkEnable(control, nMsg))
				return false;

			if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null)
				return false;

			// While the workspace update is suspended, this reports enabled without touching any
			// control.
			if (HCell.noUpdateWS)
				return true;

			m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;

			// The static locale fields are refreshed on each pass, so the separator previews
			// follow a locale change made while running. All instances share these fields.
			sLang = Locale.getDefault().getLanguage();
			sCountry = Locale.getDefault().getCountry();

			m_FormatCategoryCombo = (Combo) control;
			m_Context = m_FormatCategoryCombo.getContext();

			HCell mHCell = (HCell) FrameEngine.getInstance().getFrameActivity();

			if (mHCell == null)
				return false;

			// This hides every page first, so the switch in initCellProperties leaves at most one
			// page visible. Categories 0 and 9 show no page.
			initLinear();

			if (null == m_GeneralPageLinear)
				return false;
			if (null == m_NumberPageLinear)
				return false;
			if (null == m_CurrencyPageLinear)
				return false;
			if (null == m_AccountPageLinear)
				return false;
			if (null == m_DatePageLinear)
				return false;
			if (null == m_TimePageLinear)
				return false;
			if (null == m_PercentPageLinear)
				return false;
			if (null == m_FractionPageLinear)
				return false;
			if (null == m_ExponentPageLinear)
				return false;
			if (null == m_StringPageLinear)
				return false;
			if (null == m_EtcPageLinear)
				return false;
			if (null == m_UserDefinePageLinear)
				return false;

			int nSelIdx = -1;

			// 셀이 선택되지 않았거나 편집 중이면 서식 콤보를 비활성화한다.
			if (mHCell.mHclViewLayout.sheetView.IsCellSelected() == false || m_Doc.isEditingMode())
			{
				m_FormatCategoryCombo.setControlEnabled(false);
				m_FormatCategoryCombo.invalidate();
				return false;
			}

			action = mHCell.mHclViewLayout.getAction(53889);
			if (action == null)
				return false;

			//Cell 선택영역의 속성을 얻어온다.
			set = new HncParameterSet(1098);
			if (action.isDefault(set) == false)
				return false;

			m_SetFormatInfo = set.getItemSet(23041);

			if (m_SetFormatInfo == null) {
				// With no format info, the combo is disabled just as for no selection.
				m_FormatCategoryCombo.setControlEnabled(false);
				m_FormatCategoryCombo.invalidate();
				return false;
			}

			// A value style of 0 clears the selection with -1 and leaves the combo items and pages
			// as initLinear set them.
			int nValueStyle = m_SetFormatInfo.getInt(0x4141);
			if (nValueStyle != 0) {
				String strFormat = m_SetFormatInfo.getString(0x4041);

				// The format is parsed before any getVal... read below. The category index,
				// fraction point, comma flag and minus index all come from this call.
				m_Doc.getParserValueFormat(strFormat);
				// The items are rebuilt before setSelectedIndex, so the index refers to the fresh
				// list.
				this.initFormatCategoryCombo();
				nSelIdx = m_Doc.getValCategoryIndex();
				if (nSelIdx >= 0) {
					this.initCellProperties(nSelIdx, strFormat);
				}

				// nSelIdx may be negative here and is passed to the combo unchanged.
				m_FormatCategoryCombo.setSelectedIndex(nSelIdx);
			}
			else {
				m_FormatCategoryCombo.setSelectedIndex(-1);
			}
			
			return true;
		}

		private void initFormatCategoryCombo() {
			String strList = HncResManager.getString("HclBook", "IDS_FORMAT_CATEGORIES");

			m_FormatCategoryCombo.removeAllItems();
			if (strList != null) {
				// One combo item is added per line. A missing resource leaves the combo empty.
				for (String listStr : strList.split("\n")) {
					m_FormatCategoryCombo.addItem(listStr);
				}
			}
		}

		private void initCellProperties(int nSelIdx, String strFormat) {
			// The case numbers follow the line order of IDS_FORMAT_CATEGORIES. Reordering that
			// resource shows the wrong page. An index above 11 shows nothing.
			switch (nSelIdx) { 
			case 0: // 일반
				break;
			case 1: // 숫자
				this.InitFormatNumber(this.m_Doc.getValFractionPoint());
				m_NumberPageLinear.setControlVisible(0);
				m_NumberPageLinear.invalidateView();
				break;
			case 2: // 통화
				this.InitFormatCurrency(this.m_Doc.getValFractionPoint());
				m_CurrencyPageLinear.setControlVisible(0);
				m_CurrencyPageLinear.invalidateView();
				break;
			case 3: // 회계
				this.InitFormatAccount(this.m_Doc.getValFractionPoint());
				m_AccountPageLinear.setControlVisible(0);
				m_AccountPageLinear.invalidateView();
				break;
			case 4: // 날짜
				this.InitFormatDate();
				m_DatePageLinear.setControlVisible(0);
				m_DatePageLinear.invalidateView();
				break;
			case 5: // 시간
				this.InitFormatTime();
				m_TimePageLinear.setControlVisible(0);
				m_TimePageLinear.invalidateView();
				break;
			case 6: // 백분율
				this.InitFormatPercent(this.m_Doc.getValFractionPoint());
				m_PercentPageLinear.setControlVisible(0);
				m_PercentPageLinear.invalidateView();
				break;
			case 7: // 분수
				this.InitFormatFraction();
				m_FractionPageLinear.setControlVisible(0);
				m_FractionPageLinear.invalidateView();
				break;
			case 8: // 지수
				this.InitFormatExponent(this.m_Doc.getValFractionPoint());
				m_ExponentPageLinear.setControlVisible(0);
				m_ExponentPageLinear.invalidateView();
				break;
			case 9: // 문자열
				break;
			case 10: // 기타
				this.InitFormatEtc();
				m_EtcPageLinear.setControlVisible(0);
				m_EtcPageLinear.invalidateView();
				break;
			case 11: { // 사용자 지정
				this.InitFormatUseDefine();
				m_UserDefinePageLinear.setControlVisible(0);
				m_UserDefinePageLinear.invalidateView();
			}
			break;
			}
		}

		private void initLinear() {
			String tagName = "";
			LinearPanel container = null;
			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem selectedItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

			if (sm == null || selectedItem == null)
				return;

			Tab tab = selectedItem.findWorkspaceItemTab();
			if (tab == null)
				return;
			TabItem tabItem = tab.getSelectedTabItem();
			if (tabItem == null)
				return;

			tagName = "{IDC_WS_LINEAR_FormatContainer}";
			int nID = sm.getIdByString(m_Context, tagName);
			container = (LinearPanel) tabItem.findById(nID);
			if (container == null)
				return;

			tagName = "{IDC_WS_LINEAR_General}";
			int nIdGeneralPageLinear = sm.getIdByString(m_Context, tagName);
			m_GeneralPageLinear = (LinearPanel) container.findChildViewById(nIdGeneralPageLinear);

			tagName = "{IDC_WS_LINEAR_Number}";
			int nIdNumberPageLinear = sm.getIdByString(m_Context, tagName);
			m_NumberPageLinear = (LinearPanel) container.findChildViewById(nIdNumberPageLinear);

			tagName = "{IDC_WS_LINEAR_Currency}";
			int nIdCurrencyPageLinear = sm.getIdByString(m_Context, tagName);
			m_CurrencyPageLinear = (LinearPanel) container.findChildViewById(nIdCurrencyPageLinear);

			tagName = "{IDC_WS_LINEAR_Account}";
			int nIdAccountPageLinear = sm.getIdByString(m_Context, tagName);
			m_AccountPageLinear = (LinearPanel) container.findChildViewById(nIdAccountPageLinear);

			tagName = "{IDC_WS_LINEAR_Date}";
			int nIdDatePageLinear = sm.getIdByString(m_Context, tagName);
			m_DatePageLinear = (LinearPanel) container.findChildViewById(nIdDatePageLinear);

			tagName = "{IDC_WS_LINEAR_Time}";
			int nIdTimePageLinear = sm.getIdByString(m_Context, tagName);
			m_TimePageLinear = (LinearPanel) container.findChildViewById(nIdTimePageLinear);

			tagName = "{IDC_WS_LINEAR_Percent}";
			int nIdPercentPageLinear = sm.getIdByString(m_Context, tagName);
			m_PercentPageLinear = (LinearPanel) container.findChildViewById(nIdPercentPageLinear);

			tagName = "{IDC_WS_LINEAR_Fraction}";
			int nIdFractionPageLinear = sm.getIdByString(m_Context, tagName);
			m_FractionPageLinear = (LinearPanel) container.findChildViewById(nIdFractionPageLinear);

			tagName = "{IDC_WS_LINEAR_Exponent}";
			int nIdExponentPageLinear = sm.getIdByString(m_Context, tagName);
			m_ExponentPageLinear = (LinearPanel) container.findChildViewById(nIdExponentPageLinear);

			tagName = "{IDC_WS_LINEAR_String}";
			int nIdStringPageLinear = sm.getIdByString(m_Context, tagName);
			m_StringPageLinear = (LinearPanel) container.findChildViewById(nIdStringPageLinear);

			tagName = "{IDC_WS_LINEAR_Etc}";
			int nIdEtcPageLinear = sm.getIdByString(m_Context, tagName);
			m_EtcPageLinear = (LinearPanel) container.findChildViewById(nIdEtcPageLinear);

			tagName = "{IDC_WS_LINEAR_UserDefine}";
			int nIdUserDefinePageLinear = sm.getIdByString(m_Context, tagName);
			m_UserDefinePageLinear = (LinearPanel) container.findChildViewById(nIdUserDefinePageLinear);

			// A missing panel returns before anything is hidden. checkEnable then stops on its own
			// null checks.
			if (null == m_GeneralPageLinear)
				return;
			if (null == m_NumberPageLinear)
				return;
			if (null == m_CurrencyPageLinear)
				return;
			if (null == m_AccountPageLinear)
				return;
			if (null == m_DatePageLinear)
				return;
			if (null == m_TimePageLinear)
				return;
			if (null == m_PercentPageLinear)
				return;
			if (null == m_FractionPageLinear)
				return;
			if (null == m_ExponentPageLinear)
				return;
			if (null == m_StringPageLinear)
				return;
			if (null == m_EtcPageLinear)
				return;
			if (null == m_UserDefinePageLinear)
				return;

			// 8 and 0 are the same values as Android's View.GONE and View.VISIBLE, used for hiding
			// and showing pages.
			m_GeneralPageLinear.setControlVisible(8);
			m_NumberPageLinear.setControlVisible(8);
			m_CurrencyPageLinear.setControlVisible(8);
			m_AccountPageLinear.setControlVisible(8);
			m_DatePageLinear.setControlVisible(8);
			m_TimePageLinear.setControlVisible(8);
			m_PercentPageLinear.setControlVisible(8);
			m_FractionPageLinear.setControlVisible(8);
			m_ExponentPageLinear.setControlVisible(8);
			m_StringPageLinear.setControlVisible(8);
			m_EtcPageLinear.setControlVisible(8);
			m_UserDefinePageLinear.setControlVisible(8);
		}
		
		public void InitFormatNumber(int decimalPoint) {
			boolean bComma = m_Doc.getValIsComma();
			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem selectedItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

			if (sm == null || selectedItem == null)
				return;

			Tab tab = selectedItem.findWorkspaceItemTab();
			// Each control is found by a tag that StringManager maps to an id. These tags must
			// exist in the workspace layout.
			TabItem tabItem = tab.findTabItemById(sm.getIdByString(m_Context, "{IDC_WS_TABITEM_Number_Format}"));
			LinearPanel numberLinear = (LinearPanel) tabItem.findById(sm.getIdByString(m_Context, "{IDC_WS_LINEAR_Number}"));
			Spin decimalPlaceSpin = (Spin) numberLinear.findById(sm.getIdByString(m_Context, "{IDC_WS_SPIN_Number_Point}"));
			Check useSeparatorCheck = (Check) numberLinear.findById(sm.getIdByString(m_Context, "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_VALUE_IDC_CHK_COMMA}"));
			List minusList = (List) numberLinear.findById(sm.getIdByString(m_Context, "{IDC_WS_LIST_Number_Minus}"));

			decimalPlaceSpin.setCur(decimalPoint);

			// The check is given 1 when grouping is on and 2 when it is off.
			if (bComma)
				useSeparatorCheck.setControlChecked(1);
			else
				useSeparatorCheck.setControlChecked(2);

			// This passes the spin's value back instead of decimalPoint, so the preview uses
			// whatever value the spin kept.
			initCellFormatValueNumber(bComma, (int) decimalPlaceSpin.getCur(), minusList.getContext(), minusList);
			
			int iSel = m_Doc.getValMinusIndex();
			// A negative minus index keeps the list's selection after the rebuild.
			if (iSel >= 0)
				minusList.setSelectedIndex(iSel);

			return;
		}
		
		public void initCellFormatValueNumber(boolean bComma, int decimalPoint, Context context, List minusList) {
			String separatorNum="1.234";
			// This picks the thousands preview per language. For example, en gives "1,234", fr
			// gives "1 234", and de falls through to "1.234". Spanish uses the comma only with
			// country US.
			if (sLang.equals("ko") || sLang.equals("ja")
					|| sLang.equals("zh") || sLang.equals("en")
					|| sLang.equals("ja") || sLang.equals("th")
					|| sLang.equals("ms") || sLang.equals("lo")
					|| sLang.equals("km") || sLang.equals("hi") || (sLang.equals("es") && sCountry.equals("US"))) {
				separatorNum = "1,234";
			} else if (sLang.equals("ru") || sLang.equals("fr")
					|| sLang.equals("hu") || sLang.equals("et")
					|| sLang.equals("bg") || sLang.equals("lv")
					|| sLang.equals("pl") || sLang.equals("fi")
					|| sLang.equals("nb") || sLang.equals("sv")
					|| sLang.equals("cs") || sLang.equals("uk") || sLang.equals("kk")) {
				separatorNum = "1 234";
			}

			 // When grouping is off, "1234" is used regardless of locale. Both calls pass an empty
			 // currency symbol, front placement, selection 0 and no currency. So the minus sign
			 // always goes before the number, e.g. "-1,234" followed by the fraction part.
			 if (bComma) {
				initMinusList(separatorNum, decimalPoint, context,
						minusList, "", true, 0,
						false);
			 } else {
				initMinusList("1234", decimalPoint, context,
						minusList, "", true, 0,
						false);
			 }
		}
		
		private void initMinusList(String separatorNum, int decimalPoint,
				Context context, List minusList, String cateIdx,
				boolean visibleFlag, int selIndex, boolean bCurrency) {
			String separatorFractionPoint = makeFractionPointString(decimalPoint);

			String str;
			String currencyString;

			// This one-element array is the out-parameter for the red flag of each item.
			// makeFrontCurrencyMinusItem resets it to false on every call.
			boolean bRed[] = new boolean[1];
			int itemCount = GetItemCount(bCurrency);

			int nSelLang = 0;
			// ko, ja and zh get the nSelLang 1 list of minus styles, and every other language gets
			// list 2. makeFrontCurrencyMinusItem has no other branch, so only 1 and 2 give items.
			if (sLang.equals("ko") || sLang.equals("ja") || sLang.equals("zh"))
				nSelLang = 1;
			else
				nSelLang = 2;

			minusList.removeItemAll();

			for (int i = 0; i < itemCount; i++) {
				currencyString = cateIdx;
				str = makeMinusItem(i, currencyString, visibleFlag, separatorNum,
						separatorFractionPoint, bRed, selIndex, nSelLang, sCountry);

				Label newLabel = new Label(context, minusList.getSkin());
				newLabel.setCaption(str);
				if (bRed[0] == true)
					newLabel.setTextColor(Color.RED);

				minusList.addItem(newLabel);
			}
		}
		
		private String makeMinusItem(int i, String currency_symbol, boolean visibleFlag,
				String separatorNum, String separatorFractionPoint, boolean bRed[], int iSel, int nSelLang, String mCountryCode) {
			String item = null;
			if (visibleFlag) {
				item = makeFrontCurrencyMinusItem(i, currency_symbol, separatorNum, separatorFractionPoint, bRed, iSel, nSelLang, mCountryCode);
			} else {
				item = makeBackCurrencyMinusItem(i, currency_symbol, separatorNum, separatorFractionPoint, bRed, iSel);
			}
			return item;
		}
		
		private String makeFrontCurrencyMinusItem(int i, String currency_symbol,
				String separatorNum, String separatorFractionPoint, boolean bRed[], int iSel, int nSelLang, String mCountryCode) {

			String item = "";
			// Indices outside 0 to 6 return an empty string. Where both placements exist, iSel 0
			// puts "-" before the symbol and any other value puts it after the symbol.
			bRed[0] = false;
			switch (i) {
				case 0 : {
					if (nSelLang == 1) {
						bRed[0] = true;
						item = "(" + currency_symbol + separatorNum + separatorFractionPoint + ")";
					} else if (nSelLang == 2) {
						if (iSel == 0)
							item = "-" + currency_symbol + separatorNum + separatorFractionPoint;
						else
							item = currency_symbol + "-" + separatorNum + separatorFractionPoint;
					}
					break;
				}

				case 1 : {
					if (nSelLang == 1) {
						item = "(" + currency_symbol + separatorNum + separatorFractionPoint + ")";
					} else if (nSelLang == 2) {
						bRed[0] = true;
						item = currency_symbol + separatorNum + separatorFractionPoint;
					}
					break;
				}

				case 2 : {
					if (nSelLang == 1) {
						bRed[0] = true;
						item = currency_symbol + separatorNum + separatorFractionPoint;
					} else if (nSelLang == 2) {
						// Only country US uses parentheses here. Other countries get the minus
						// form.
						if (mCountryCode.equals("US")) // 달러 표시만 
							item = "(" + currency_symbol + separatorNum + separatorFractionPoint + ")";
						else {
							if (iSel == 0)
								item = "-" + currency_symbol + separatorNum + separatorFractionPoint;
							else
								item = currency_symbol + "-" + separatorNum + separatorFractionPoint;
						}
					}
					break;
				}

				case 3 : {
					if (nSelLang == 1) {
						if (iSel == 0)
							item = "-" + currency_symbol + separatorNum + separatorFractionPoint;
						else
							item = currency_symbol + "-" + separatorNum + separatorFractionPoint;
						break;
					} else if (nSelLang == 2) {
						bRed[0] = true;
						if (mCountryCode.equals("US")) // 달러 표시만 
							item = "(" + currency_symbol + separatorNum + separatorFractionPoint + ")";
						else if (iSel == 0)
							item = "-" + currency_symbol + separatorNum + separatorFractionPoint;
						else
							item = currency_symbol + "-" + separatorNum + separatorFractionPoint;
					}
					break;
				}

				case 4 : {
					bRed[0] = true;
					if (iSel == 0)
						item = "-" + currency_symbol + separatorNum + separatorFractionPoint;
					else
						item = currency_symbol + "-" + separatorNum + separatorFractionPoint;
					break;
				}

				case 5 : {
					// The white triangle is shown in red only for Korean. The black triangle in
					// case 6 is never red.
					if (sLang.equals("ko")) {
						bRed[0] = true;
					}
					item = "\u25B3" + currency_symbol + separatorNum + separatorFractionPoint;
					break;
				}

				case 6 : {
					item = "\u25B2" + currency_symbol + separatorNum + separatorFractionPoint;
					break;
				}
			}
			return item;
		}
	}	
}
