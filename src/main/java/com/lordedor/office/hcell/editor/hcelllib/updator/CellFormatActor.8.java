package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.IConnectListWithCombo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import java.util.Locale;

public class CellFormatActor {
	/**
	 * Read once when the class loads. A locale change while the app is running does not update
	 * these.
	 */
	private static String sLang = Locale.getDefault().getLanguage();
	private static String sCountry = Locale.getDefault().getCountry();

	public class CellFormatWSUpdater extends HclBaseUpdater {
		private HclDoc m_Doc = null;
		private HncParameterSet m_SetFormatInfo = null;
		private Context m_Context = null;

		private String makeBackCurrencyMinusItem(int nIdx, String strSymbol, String strBefore, String strAfter,
				boolean[] bRedText, int nSignPos) {

			// bRedText is a one-element out parameter. It is cleared first so that unknown indices
			// return "" without red text.
			String strMinusItem = "";
			bRedText[0] = false;

			// Indices 0, 2, 4 and 5 ask for red text. Indices 0 and 1 wrap the value in
			// parentheses.
			switch (nIdx) {
			case 0:
				strMinusItem = "(" + strBefore + strAfter + " " + strSymbol + ")";
				bRedText[0] = true;
				break;
			case 1:
				strMinusItem = "(" + strBefore + strAfter + " " + strSymbol + ")";
				break;
			case 2:
				strMinusItem = strBefore + strAfter + " " + strSymbol;
				bRedText[0] = true;
				break;
			case 3:
				// nSignPos 0 puts the minus sign in front. Any other value puts it just before the
				// symbol.
				if (nSignPos == 0)
					strMinusItem = "-" + strBefore + strAfter + " " + strSymbol;
				else
					strMinusItem = strBefore + strAfter + "-" + strSymbol;
				break;
			case 4:
				if (nSignPos == 0)
					strMinusItem = "-" + strBefore + strAfter + " " + strSymbol;
				else
					strMinusItem = strBefore + strAfter + "-" + strSymbol;
				bRedText[0] = true;
				break;
			case 5:
				strMinusItem = "\u25B3" + strBefore + strAfter + " " + strSymbol;
				bRedText[0] = true;
				break;
			default:
				break;
			}
			return strMinusItem;
		}

		public void InitFormatCurrency(int nPoint) {

			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			// Without a string manager or a selected workspace item there is no panel to fill. The
			// panel lookups below are not null-checked.
			if (sm == null || wsItem == null)
				return;

			com.lordedor.androidpc.common.control.panel.LinearPanel linearPanel = (LinearPanel) wsItem
					.findWorkspaceItemTab().findTabItemById(sm.getIdByString(m_Context, "{IDC_WS_TABITEM_Number_Format}"))
					.findById(sm.getIdByString(m_Context, "{IDC_WS_LINEAR_Currency}"));

			Spin spDecimal = (Spin) linearPanel.findById(sm.getIdByString(m_Context, "{IDC_WS_SPIN_Currency_Point}"));
			Combo cbCurrencySymbol = (Combo) linearPanel
					.findById(sm.getIdByString(m_Context, "{IDC_WS_COMBO_Currency_Symbol}"));
			List listMinusItem = (List) linearPanel.findById(sm.getIdByString(m_Context, "{IDC_WS_LIST_Currency_Minus}"));

			// The spinner is set before its value is read back, so the minus list is built with
			// the spinner's own current value.
			spDecimal.setCur(nPoint);

			// The symbol combo must be filled first. Its selected index picks the symbol used in
			// the minus samples.
			initSymbolCombo(cbCurrencySymbol);
			initCellFormatValueCurrency((int) spDecimal.getCur(), listMinusItem.getContext(), listMinusItem,
					cbCurrencySymbol.getSelectedIndex());

			int nMinus = m_Doc.getValMinusIndex();
			// A negative stored index leaves the list selection as it is.
			if (0 <= nMinus) {
				listMinusItem.setSelectedIndex(nMinus);
			}

		}

		public void initCellFormatValueCurrency(int decimalPoint, Context context, List item, int nSymbolIndex) {

			HclDoc pDoc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;
			String strSymbol = pDoc.getCurrencySymbol(nSymbolIndex);

			// sample number shown with the locale's thousands separator
			String strBefore;
			// && binds tighter than ||, so the Spanish branch only matches when the country is US.
			// Other Spanish locales fall through to the later groups. The sample 1234 is shown as
			// "1,234", "1 234" or "1.234" depending on the group.
			if (sLang.equals("ko") || sLang.equals("ja") || sLang.equals("zh") || sLang.equals("en") || sLang.equals("ja")
					|| sLang.equals("th") || sLang.equals("ms") || sLang.equals("lo") || sLang.equals("km")
					|| sLang.equals("hi") || sLang.equals("es") && sCountry.equals("US")) {
				strBefore = "1,234";
			} else if (sLang.equals("ru") || sLang.equals("fr") || sLang.equals("hu") || sLang.equals("et")
					|| sLang.equals("bg") || sLang.equals("lv") || sLang.equals("pl") || sLang.equals("fi")
					|| sLang.equals("nb") || sLang.equals("sv") || sLang.equals("cs") || sLang.equals("uk")
					|| sLang.equals("kk")) {
				strBefore = "1 234";
			} else {
				strBefore = "1.234";
			}

			int nVarSign = 0;

			boolean minusItemDrawFlg = true;
			initMinusList(strBefore, decimalPoint, context, item, strSymbol, minusItemDrawFlg, nVarSign, true);
		}

		public void InitFormatAccount(int nPoint) {

			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			if (sm == null || wsItem == null)
				return;

			com.lordedor.androidpc.common.control.panel.LinearPanel linearPanel = (LinearPanel) wsItem
					.findWorkspaceItemTab().findTabItemById(sm.getIdByString(m_Context, "{IDC_WS_TABITEM_Number_Format}"))
					.findById(sm.getIdByString(m_Context, "{IDC_WS_LINEAR_Account}"));

			Spin spDecimal = (Spin) linearPanel.findById(sm.getIdByString(m_Context, "{IDC_WS_SPIN_Account_Point}"));
			Combo cbSymbol = (Combo) linearPanel.findById(sm.getIdByString(m_Context, "{IDC_WS_COMBO_Symbol}"));

			spDecimal.setCur(nPoint);

			initSymbolCombo(cbSymbol);
		}

		private void initSymbolCombo(Combo cbSymbol) {

			HclDoc pDoc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;

			int nCount = pDoc.getCurrencyCount();

			// The list is cleared before refilling, so repeated calls do not duplicate symbols.
			cbSymbol.removeAllItems();
			for (int i = 0; i < nCount; i++)
				cbSymbol.addItem(pDoc.getCurrencyDescription(i));

			// The selected symbol comes from the document, not from the previous combo state.
			cbSymbol.setSelectedIndex(pDoc.nativeGetSymbolIndex(pDoc.handle));
		}

		public void InitFormatDate() {

			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			if (sm == null || wsItem == null)
				return;

			com.lordedor.androidpc.common.control.panel.LinearPanel linearPanel = (LinearPanel) wsItem
					.findWorkspaceItemTab().findTabItemById(sm.getIdByString(m_Context, "{IDC_WS_TABITEM_Number_Format}"))
					.findById(sm.getIdByString(m_Context, "{IDC_WS_LINEAR_Date}"));

			IConnectListWithCombo lcbDate = (IConnectListWithCombo) linearPanel
					.findById(sm.getIdByString(m_Context, "{IDC_WS_LIST_Date_Type}"));
			Label lbStatic = (Label) linearPanel.findById(sm.getIdByString(m_Context, "{IDC_WS_LABEL_Locale_Date}"));

			int nLocaleIndex = m_Doc.getValLocaleSelIndex();
			lbStatic.setCaption(m_Doc.getLocaleItem(nLocaleIndex, 32, "", 0));

			initCellFormatValueDate(lcbDate);

		}

		private void initCellFormatValueDate(IConnectListWithCombo lcbDate) {
			DataSource ds = new DataSource("DateStr", null, 0, 0);
			lcbDate.removeItemAll();

			int lcidSel = m_Doc.getLocaleLCID();
			int nFmtCount = m_Doc.getLocaleDateFormatCount(lcidSel);
			String strTmp;
			// When the document LCID differs from GetLocaleLCID(), the first two date formats are
			// skipped. Only in the matching case are the first two entries starred.
			boolean bLocale = lcidSel != GetLocaleLCID() ? true : false;
			int nFirst = bLocale ? 2 : 0;

			for (int i = 0; i < nFmtCount; i++) {
				strTmp = m_Doc.getLocaleDateFormatItem(lcidSel, nFirst + i);
				// Null format items are dropped, so list positions can fall behind the format
				// indices.
				if (strTmp != null) {
					// Date and time previews share one sample value, so both lists show the same
					// moment.
					String temp = m_Doc.getValueFormatedText(38269.5631365741, strTmp, "", 64, true);
					if (i < 2 && bLocale == false)
						temp = "*" + temp;
					Data data = new Data();
					data.setCaption(temp);
					ds.add(data);
				}
			}
			lcbDate.setDataSource(ds);

			int nIndex = m_Doc.getValFormatSelIndex();
			// The selection is shifted back by two when the locale differs, to match the skipped
			// entries. This check compares locale indices, not LCIDs, so the two tests must agree
			// or the selection lands on the wrong row.
			lcbDate.setSelectedIndex(m_Doc.getValLocaleSelIndex() != m_Doc.getLocaleIndex() ? nIndex - 2 : nIndex);
		}

		public void InitFormatTime() {

			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			if (sm == null || wsItem == null)
				return;

			com.lordedor.androidpc.common.control.panel.LinearPanel linearPanel = (LinearPanel) wsItem
					.findWorkspaceItemTab().findTabItemById(sm.getIdByString(m_Context, "{IDC_WS_TABITEM_Number_Format}"))
					.findById(sm.getIdByString(m_Context, "{IDC_WS_LINEAR_Time}"));

			IConnectListWithCombo lcbTime = (IConnectListWithCombo) linearPanel
					.findById(sm.getIdByString(m_Context, "{IDC_WS_LIST_Time_Type}"));
			Label lbStatic = (Label) linearPanel.findById(sm.getIdByString(m_Context, "{IDC_WS_LABEL_Locale_Time}"));

			int nIndex = m_Doc.getValFormatSelIndex();

			lbStatic.setCaption(m_Doc.getLocaleItem(nIndex, 32, "", 0));

			lcbTime.setDataSource(initCellFormatValueTime());
			lcbTime.setSelectedIndex(nIndex);

		}

		private DataSource initCellFormatValueTime() {
			DataSource ds = new DataSource("TimeStr", null, 0, 0);

			int nFmtCount = m_Doc.getLocaleTimeFormatCount(m_Doc.getLocaleLCID());
			String strTmp;
			int lcidSel = m_Doc.getLocaleLCID();
			boolean bLocale = lcidSel != GetLocaleLCID() ? true : false;
			boolean bOnlyHH;
			String strTemp;

			for (int i = 0; i < nFmtCount; i++) {
				// With a differing LCID, only the first time format is skipped, not two as in the
				// date list. Only entry 0 gets the star when the LCIDs match.
				strTmp = m_Doc.getLocaleTimeFormatItem(m_Doc.getLocaleLCID(), bLocale ? i + 1 : i);

				if (strTmp != null) {
					// elapsed-hours format "[h]" gets a sample value below one day
					int nPos = strTmp.indexOf("h");
					// Only the exact pattern "[h]" counts. "[hh]" or an "h" at position 0 leaves
					// bOnlyHH false.
					if (nPos > 0 && strTmp.charAt(nPos - 1) == '[') {
						if (strTmp.charAt(nPos + 1) == ']')
							bOnlyHH = true;
						else
							bOnlyHH = false;
					} else {
						bOnlyHH = false;
					}

					strTemp = m_Doc.getValueFormatedText(bOnlyHH ? 1.563078704 : 38269.5631365741, strTmp, "", 64, true);

					if (i <= 0 && bLocale == false)
						strTemp = "*" + strTemp;
					Data data = new Data();
					data.setCaption(strTemp);
					ds.add(data);
				}
			}
			return ds;
		}

		public void InitFormatPercent(int nPoint) {

			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			if (sm == null || wsItem == null)
				return;

			com.lordedor.androidpc.common.control.panel.LinearPanel linearPanel = (LinearPanel) wsItem
					.findWorkspaceItemTab().findTabItemById(sm.getIdByString(m_Context, "{IDC_WS_TABITEM_Number_Format}"))
					.findById(sm.getIdByString(m_Context, "{IDC_WS_LINEAR_Percent}"));

			Spin spDecimal = (Spin) linearPanel.findById(sm.getIdByString(m_Context, "{IDC_WS_SPIN_Percent_Point}"));
			spDecimal.setCur(nPoint);
		}

		private String makeFractionPointString(int nPoint) {
			// Zero decimals returns an empty string, with no decimal mark at all.
			if (nPoint == 0) {
				return "";
			}

			String strTmp = Integer.toString(nPoint);
			final String strBtm = "9876543210";
			final String strTemp = strBtm;
			int nBtmLength = strBtm.length();
			char tmpPoint = ',';
			// Builds a run of digits exactly nPoint long from the tail of "9876543210", then adds
			// the whole string once per full ten. For example, 3 gives "210" and 12 gives "10"
			// followed by "9876543210". nPoint must not be negative, or the substring bounds fail.
			String strBtmCopy = strBtm.substring(nBtmLength - (nPoint % 10), nBtmLength);
			String strSub = strTmp.substring(strTmp.length() - 1);
			// strSub is always one character, so strSecondLast is always empty and adds nothing
			// inside the loop.
			String strSecondLast = strTemp.substring(nBtmLength - (strSub.length() - 1), nBtmLength);

			for (int i = 0; i < nPoint / 10; i++) {
				strBtmCopy += strSecondLast + strBtm;
			}

			// Keep this language list the same as the one in initCellFormatValueCurrency. Locales
			// that group thousands with a comma get '.' as the decimal mark, and all others get
			// ','.
			if (sLang.equals("ko") || sLang.equals("ja") || sLang.equals("zh") || sLang.equals("en") || sLang.equals("ja")
					|| sLang.equals("th") || sLang.equals("ms") || sLang.equals("lo") || sLang.equals("km")
					|| sLang.equals("hi") || sLang.equals("es") && sCountry.equals("US")) {
				tmpPoint = '.';
			}
			if (strBtmCopy.length() > 0)
				strBtmCopy = tmpPoint + strBtmCopy;

			return strBtmCopy.toString();
		}

		public void InitFormatExponent(int nPoint) {

			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			if (sm == null || wsItem == null)
				return;

			com.lordedor.androidpc.common.control.panel.LinearPanel linearPanel = (LinearPanel) wsItem
					.findWorkspaceItemTab().findTabItemById(sm.getIdByString(m_Context, "{IDC_WS_TABITEM_Number_Format}"))
					.findById(sm.getIdByString(m_Context, "{IDC_WS_LINEAR_Exponent}"));

			Spin spDecimal = (Spin) linearPanel
					.findById(sm.getIdByString(m_Context, "{IDC_WS_SPIN_Exponent_Point}"));
			spDecimal.setCur(nPoint);
		}

		public void InitFormatFraction() {

			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			if (sm == null || wsItem == null)
				return;

			IConnectListWithCombo lcbFraction = (IConnectListWithCombo) wsItem
					.findById(sm.getIdByString(m_Context, "{IDC_WS_LIST_Fraction_Type}"));
			lcbFraction.removeItemAll();
			lcbFraction.setDataSource(initCellFormatFraction());
			lcbFraction.setSelectedIndex(m_Doc.getValFormatSelIndex());
		}

		public DataSource initCellFormatFraction() {
			String strTotal = HncResManager.getString("HclBook", "IDS_FORMAT_FRACTION");
			String strFormat[] = null;
			DataSource ds = new DataSource("FractionStr", null, 0, 0);
			int nCnt;

			// The resource holds one format per line. A missing resource yields an empty data
			// source.
			if (strTotal != null)
				strFormat = strTotal.split("\n");

			if (strFormat != null) {
				nCnt = strFormat.length;
				for (int i = 0; i < nCnt; i++) {
					Data data = new Data();
					data.setCaption(strFormat[i]);
					ds.add(data);
				}
			}
			return ds;
		}

		public void InitFormatEtc() {

			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			if (sm == null || wsItem == null)
				return;

			com.lordedor.androidpc.common.control.panel.LinearPanel linearPanel = (LinearPanel) wsItem
					.findWorkspaceItemTab().findTabItemById(sm.getIdByString(m_Context, "{IDC_WS_TABITEM_Number_Format}"))
					.findById(sm.getIdByString(m_Context, "{IDC_WS_LINEAR_Etc}"));

			IConnectListWithCombo lcbEtc = (IConnectListWithCombo) linearPanel
					.findById(sm.getIdByString(m_Context, "{IDC_WS_LIST_Other_Type}"));

			int nIndex = m_Doc.getValFormatSelIndex();

			lcbEtc.removeItemAll();

			lcbEtc.setDataSource(initCellFormatValueEtc());
			lcbEtc.setSelectedIndex(nIndex);
		}

		public DataSource initCellFormatValueEtc() {
			String strTotal = HncResManager.getString("HclBook", "IDS_FORMAT_ETC");
			String strFormat[] = null;

			// Any LCID other than 1042 uses the IDS_FORMAT_ETC_USA list instead.
			if (GetLocaleLCID() != 1042)
				strTotal = HncResManager.getString("HclBook", "IDS_FORMAT_ETC_USA");
			DataSource ds = new DataSource("EtcStr", null, 0, 0);
			int nCnt;

			if (strTotal != null)
				strFormat = strTotal.split("\n");

			if (strFormat != null) {
				nCnt = strFormat.length;
				for (int i = 0; i < nCnt; i++) {
					Data data = new Data();
					data.setCaption(strFormat[i]);
					ds.add(data);
				}
			}
			return ds;
		}

		public void InitFormatUseDefine() {

			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			if (wsItem == null || sm == null)
				return;

			LinearPanel linearPanel = (LinearPanel) wsItem.findWorkspaceItemTab()
					.findTabItemById(sm.getIdByString(m_Context, "{IDC_WS_TABITEM_Number_Format}"))
					.findById(sm.getIdByString(m_Context, "{IDC_WS_LINEAR_UserDefine}"));

			Edit editUserDefine = (Edit) linearPanel
					.findById(sm.getIdByString(m_Context, "{IDC_WS_EDIT_Userformat}"));
			final Button AddBtn = (Button) linearPanel
					.findById(sm.getIdByString(m_Context, "{IDC_WS_BTN_CustomAdd}"));
			Button deleteBtn = (Button) linearPanel
					.findById(sm.getIdByString(m_Context, "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_VALUE_IDC_BTN_DELETE}"));
			final IConnectListWithCombo list = (IConnectListWithCombo) linearPanel
					.findById(sm.getIdByString(m_Context, "{IDC_WS_LIST_UserFormat_Type}"));

			DataSource ds = new DataSource("UserStr", null, 0, 0);
			int nCount;
			String strTemp = m_SetFormatInfo.getString(16449);
			String strInfo = "";
			int nPos = 0;
			nCount = m_Doc.getValueFormats();
			for (int i = 0; i < nCount; i++) {
				strInfo = m_Doc.getValueFormat(i, "", 1024);
				// Empty formats are skipped, so list positions can differ from getValueFormat
				// indices.
				if (strInfo.length() == 0)
					continue;
				Data data = new Data();
				data.setCaption(strInfo);
				ds.add(data);
				// If several formats equal the current one, the last match wins. With no match,
				// nPos stays 0 and the first entry is selected.
				if (strInfo.equals(strTemp)) {
					nPos = ds.count() - 1;
				}
			}

			list.removeItemAll();
			list.setDataSource(ds);
			list.setSelectedIndex(nPos);
			strInfo = list.getItem(nPos);

			if (!strInfo.isEmpty())
				editUserDefine.setEditText(strInfo);

			// built-in formats cannot be deleted
			if (nPos < GetCustomListCount()) {
				deleteBtn.setControlEnabled(false);
			} else {
				deleteBtn.setControlEnabled(true);
			}
			deleteBtn.invalidate();

			// Each call registers another watcher on the same edit.
			if (!editUserDefine.getSkin().isTabletNewUI() && !editUserDefine.getSkin().isPhoneUI()) {
				editUserDefine.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						int nDefinedListCount = 0;
						boolean isDef = false;

						// On the tablet new UI, Add stays enabled whatever the text is.
						if (AddBtn.getSkin().isTabletNewUI()) {
							AddBtn.setControlEnabled(true);
							return;
						}

						// Add is disabled for empty text and for text that exactly matches an
						// existing list entry.
						if (s.length() > 0) {
							nDefinedListCount = list.getCount();
							if (nDefinedListCount > 0) {
								for (int i = 0; i < nDefinedListCount; i++) {
									if (list.getItem(i).equals(s.toString()))
										isDef = true;
								}
							}
							if (isDef) {
								AddBtn.setControlEnabled(false);
							} else {
								AddBtn.setControlEnabled(true);
							}
						} else {
							AddBtn.setControlEnabled(false);
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
					}
				});
			}
		}

		private int GetItemCount(boolean bWon) {
			int nLastItem = 0;

			if (sLang.equals("zh"))
				nLastItem = 5;
			else if (sLang.equals("ko"))
				nLastItem = 6;
			else if (sLang.equals("ja")) {
				nLastItem = 7;
				if (bWon)
					nLastItem = 5;
			} else
				nLastItem = 4;
			return nLastItem;
		}

	}

	public class ShowCellFormatWsUpdater extends HclBaseUpdater {
	}

}
