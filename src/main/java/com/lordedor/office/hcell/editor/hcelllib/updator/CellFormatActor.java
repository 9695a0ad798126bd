/*
 * Fills the cell format workspace from the formatting of the current selection. Each inner
 * updater's checkEnable builds action 53889 and has it fill a fresh parameter set 1098. It then
 * copies values from item sets 23041, 23042 or 23043 into its control and neighbouring controls,
 * and returns whether the control should be enabled. All updaters share the outer m_Activity, the
 * helpers getCellFormatSet, isContainUnderline and getARGBColor, and the image data-source
 * builders. CellFormatWSUpdater hides every number-format page, has the document parse the
 * selection's format string, then fills and shows the one page for the parsed category. It also
 * refreshes the static sLang and sCountry that the locale-dependent sample builders read.
 */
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
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.widget.Spin;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.Log;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.TypefaceManager;
import com.lordedor.androidpc.common.control.widget.IFontCombo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.RecentList;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.view.FontPathSetting;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.hcell.HclFontFace;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.office.common.HncResManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.IConnectListWithCombo;

/**
 * Each updater's checkEnable reports whether its control should be enabled and, along the way,
 * copies the current cell format into what the control shows.
 */
// Updaters for the cell format workspace: alignment controls, the format category combo
// and the number format pages.
public class CellFormatActor {
    /**
     * Captured once, when the outer object is built, from the frame engine's current activity cast
     * to HCell. It is never reassigned in this class. Every inner updater reads it through the
     * outer instance, so the repeated null checks below guard the case where no activity existed
     * at construction time.
     */
    private HCell m_Activity = (HCell) FrameEngine.getInstance().getFrameActivity();

	/**
	 * Checks its radio only when the shifted value of key 0x4004 in item set 23043 is zero. The
	 * positive and negative radios and the first-line combo test the same value. When there is no
	 * selection, no action or no 23041 set, it returns false and leaves the radio as it was.
	 */
	public class AlignNormalRadioUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(final IControl control, int nMsg) {
			if (!super.checkEnable(control, nMsg))
				return false;

			Radio radioCombo = (Radio) control;
						
			if (m_Activity == null)
				return false;

			if (m_Activity.mHclViewLayout.view.IsCellSelected() == false)
				return false;

			// A new action is built on every call, and isDefault fills the fresh set 1098 with the
			// selection's current values. A false result means nothing could be read, and the
			// updater reports the control as disabled.
			HclAppAction action = m_Activity.mHclViewLayout.createAction(53889);
			if (action == null)
				return false;

			HncParameterSet set = new HncParameterSet(1098);
			if (action.isDefault(set) == false)
				return false;

			// The enable decision rests on 23041 alone; the alignment value itself is read from
			// the 23043 set fetched just above.
			HncParameterSet setFormatInfo = set.getItemSet(23041);
			HncParameterSet setAlignInfo = set.getItemSet(23043);
			if (setFormatInfo == null)
				return false;

			// The arithmetic shift keeps the sign. A stored 6 gives 3, -4 gives -2, and both 0 and
			// 1 give 0, so a stored 1 still counts as the normal case. A missing key leaves the
			// value at 0.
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

	/**
	 * Same read as AlignNormalRadioUpdater, but the value is folded to -1, 0 or 1 and the radio is
	 * checked only for 1. Example: stored 6 shifts to 3, folds to 1, and the radio is checked;
	 * stored -4 shifts to -2, folds to -1, and it is cleared.
	 */
	public class AlignPositiveRadioUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(final IControl control, int nMsg) {
			if (!super.checkEnable(control, nMsg))
				return false;

			Radio radioCombo = (Radio) control;
						
			if (m_Activity == null)
				return false;

			if (m_Activity.mHclViewLayout.view.IsCellSelected() == false)
				return false;

			HclAppAction action = m_Activity.mHclViewLayout.createAction(53889);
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

			// The zero branch leaves the value as it is; only the sign matters for the test that
			// follows.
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

	/**
	 * Mirror of AlignPositiveRadioUpdater that checks its radio only for a negative shifted value.
	 * It reads the same 0x4004 key of set 23043 and has the same early returns for a missing
	 * selection, action or 23041 set.
	 */
	public class AlignNegativeRadioUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(final IControl control, int nMsg) {
			if (!super.checkEnable(control, nMsg))
				return false;

			Radio radioCombo = (Radio) control;
						
			if (m_Activity == null)
				return false;

			if (m_Activity.mHclViewLayout.view.IsCellSelected() == false)
				return false;

			HclAppAction action = m_Activity.mHclViewLayout.createAction(53889);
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

			// Checked only for a negative result. Example: stored -3 shifts to -2 and folds to -1,
			// so the radio is checked. Stored -1 shifts to -1 as well, while stored 1 shifts to 0
			// and counts as normal.
			if (nAlignment < 0) {
				radioCombo.setControlChecked(true);
			} else {
				radioCombo.setControlChecked(false);
			}
			return true;
		}
	}

	/**
	 * Puts the same shifted value into a three-entry combo: index 0 for zero, 1 for positive and 2
	 * for negative. This matches the three radios above, so the combo and the radios agree for any
	 * stored value.
	 */
	public class FirstLineOptionComboUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(final IControl control, int nMsg) {
			if (!super.checkEnable(control, nMsg))
				return false;

			Combo selectCombo = (Combo) control;
						
			if (m_Activity == null)
				return false;

			if (m_Activity.mHclViewLayout.view.IsCellSelected() == false)
				return false;

			HclAppAction action = m_Activity.mHclViewLayout.createAction(53889);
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

			// The three branches cover every int, so one index is set whenever this point is
			// reached.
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

	/**
	 * Drives the number-format part of the workspace from the format category combo it is attached
	 * to. checkEnable parses the selection's format string, refills the category combo and hides
	 * all pages through initLinear. It then has initCellProperties fill and show the page for the
	 * parsed category. The other methods build each page's contents: minus sample lists, symbol
	 * combos, date and time lists, and the user-defined list with its text watcher.
	 */
	public class CellFormatWSUpdater extends HclBaseUpdater {

		/**
		 * Refreshed from the frame activity on every checkEnable before any page builder runs. The
		 * Init* and initCellFormat* methods read the parsed format state through it.
		 */
		private HclDoc m_Doc = null;
		/**
		 * The control this updater is attached to, cast to Combo in checkEnable. Its context also
		 * becomes m_Context, which the id lookups use.
		 */
		private Combo m_FormatCategoryCombo = null;
		/**
		 * The page panels are found by initLinear inside the format container. checkEnable goes on
		 * only if all twelve are non-null, so initCellProperties can call them without its own
		 * null checks.
		 */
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
		/**
		 * Item set 23041 from the latest read. InitFormatUseDefine takes the cells' current format
		 * string (key 16449) from it, so checkEnable must have filled it before the user-defined
		 * page is built.
		 */
		private HncParameterSet m_SetFormatInfo = null;
		private HncParameterSet set = null;
		private HclAppAction action = null;
		/**
		 * Taken from the category combo. Every sm.getIdByString lookup in initLinear and the page
		 * builders passes it, so those methods work only after checkEnable has set it.
		 */
		private Context m_Context = null;
		/**
		 * Remembers the edit that already has the text watcher, so later fills of the user-defined
		 * page with the same edit do not register a second, duplicate listener.
		 */
		private Edit m_WatchedUserDefineEdit = null;

		/**
		 * Builds row nIdx of a sample negative amount with the symbol after the number, and sets
		 * bRedText[0] for red rows. Rows 0 and 1 use parentheses, row 2 has no sign, rows 3 and 4
		 * use a minus placed by nSignPos, and row 5 has a U+25B3 prefix. Any other index yields an
		 * empty string. Example: row 3, symbol "$", before "1,234", after ".10", nSignPos 0 gives
		 * "-1,234.10 $". makeMinusItem reaches it when visibleFlag is false.
		 */
		private String makeBackCurrencyMinusItem(int nIdx, String strSymbol, String strBefore, String strAfter,
				boolean[] bRedText, int nSignPos) {

			String strMinusItem = "";
			// Reset first, because initMinusList passes one shared array for every row; a row that
			// is not red must not inherit the flag set by the row before it.
			bRedText[0] = false;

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
				// nSignPos 0 puts the minus in front. Any other value puts it between the number
				// and the symbol, e.g. "1,234.10-$".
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

		/**
		 * Fills the currency page. It sets the decimal spin, refills the symbol combo, rebuilds
		 * the minus list for the selected symbol, and then restores the stored minus row. It
		 * returns without changes when the string manager or the selected workspace item is
		 * missing.
		 */
		public void InitFormatCurrency(int nPoint) {

			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			if (sm == null || wsItem == null)
				return;

			// The path runs from the selected workspace item to its tab, to the number-format tab
			// item, to the currency panel. Each id is resolved from its tag string with m_Context.
			com.lordedor.androidpc.common.control.panel.LinearPanel linearPanel = (LinearPanel) wsItem
					.findWorkspaceItemTab().findTabItemById(sm.getIdByString(m_Context, "{IDC_WS_TABITEM_Number_Format}"))
					.findById(sm.getIdByString(m_Context, "{IDC_WS_LINEAR_Currency}"));

			Spin spDecimal = (Spin) linearPanel.findById(sm.getIdByString(m_Context, "{IDC_WS_SPIN_Currency_Point}"));
			Combo cbCurrencySymbol = (Combo) linearPanel
					.findById(sm.getIdByString(m_Context, "{IDC_WS_COMBO_Currency_Symbol}"));
			List listMinusItem = (List) linearPanel.findById(sm.getIdByString(m_Context, "{IDC_WS_LIST_Currency_Minus}"));

			// The minus list below is built from the spin's value read back after this call, not
			// from nPoint itself.
			spDecimal.setCur(nPoint);

			// The combo is refilled before its selected index is read on the next statement, so
			// the minus list uses the document's current symbol rather than the combo's previous
			// state.
			initSymbolCombo(cbCurrencySymbol);
			initCellFormatValueCurrency((int) spDecimal.getCur(), listMinusItem.getContext(), listMinusItem,
					cbCurrencySymbol.getSelectedIndex());

			// A negative index from the document leaves the freshly built list without a restored
			// selection.
			int nMinus = m_Doc.getValMinusIndex();
			if (0 <= nMinus) {
				listMinusItem.setSelectedIndex(nMinus);
			}

		}

		/**
		 * Builds the currency minus list from three pieces: the symbol for nSymbolIndex, a sample
		 * integer part grouped the way the current language groups thousands, and the fraction
		 * sample from the decimal count. initMinusList then lays them out with the symbol first
		 * (visibleFlag true), sign position 0 and the currency row count.
		 */
		public void initCellFormatValueCurrency(int decimalPoint, Context context, List item, int nSymbolIndex) {

			HclDoc pDoc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
			String strSymbol = pDoc.getCurrencySymbol(nSymbolIndex);

			// sample number shown with the locale's thousands separator
			String strBefore;
			// Comma grouping is used for the first language group, with Spanish only for country
			// US, and a space for the second group. Every other language gets a period. The
			// language and country are the statics last refreshed by
			// CellFormatWSUpdater.checkEnable.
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
			// bCurrency true makes GetItemCount return 5 instead of 7 for Japanese; every other
			// language gets the same row count as the number page.
			initMinusList(strBefore, decimalPoint, context, item, strSymbol, minusItemDrawFlg, nVarSign, true);
		}

		/**
		 * Fills the accounting page. Only the decimal spin and the symbol combo are set; unlike
		 * the currency page, no minus sample list is built.
		 */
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

		/**
		 * Clears the combo and refills it with every currency description the document offers, in
		 * the document's order. It then selects the document's current symbol index, so combo
		 * positions line up with the indices getCurrencySymbol takes.
		 */
		private void initSymbolCombo(Combo cbSymbol) {

			HclDoc pDoc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;

			int nCount = pDoc.getCurrencyCount();

			cbSymbol.removeAllItems();
			for (int i = 0; i < nCount; i++)
				cbSymbol.addItem(pDoc.getCurrencyDescription(i));

			cbSymbol.setSelectedIndex(pDoc.nativeGetSymbolIndex(pDoc.handle));
		}

		/**
		 * Fills the date page. The locale caption is taken from the document's selected locale
		 * item, and then the date format list is rebuilt and its selection restored.
		 */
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
			// The arguments 32, "" and 0 are passed to getLocaleItem as they stand; its result
			// becomes the caption text.
			lbStatic.setCaption(m_Doc.getLocaleItem(nLocaleIndex, 32, "", 0));

			initCellFormatValueDate(lcbDate);

		}

		/**
		 * Formats one fixed sample value with every date format of the document's locale and lists
		 * the results. When that locale differs from the device locale, the first two format slots
		 * are skipped and no entry is marked. Otherwise the first two entries get a "*" prefix.
		 */
		private void initCellFormatValueDate(IConnectListWithCombo lcbDate) {
			DataSource ds = new DataSource("DateStr", null, 0, 0);
			lcbDate.removeItemAll();

			int lcidSel = m_Doc.getLocaleLCID();
			int nFmtCount = m_Doc.getLocaleDateFormatCount(lcidSel);
			String strTmp;
			// bLocale is true when the document's locale id differs from GetLocaleLCID(); nFirst
			// of 2 then moves every lookup two slots forward.
			boolean bLocale = lcidSel != GetLocaleLCID() ? true : false;
			int nFirst = bLocale ? 2 : 0;

			// nFmtCount lookups start at slot nFirst. A null format is left out, which moves every
			// later list row down by one.
			for (int i = 0; i < nFmtCount; i++) {
				strTmp = m_Doc.getLocaleDateFormatItem(lcidSel, nFirst + i);
				if (strTmp != null) {
					// Every row formats the same sample number, so the list shows how each format
					// renders one value. The "", 64 and true arguments are passed through as
					// given.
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
			// Subtracts 2 when the selected locale index is not the document's own locale index,
			// matching the two skipped slots. Example: a stored index 5 selects row 3.
			lcbDate.setSelectedIndex(m_Doc.getValLocaleSelIndex() != m_Doc.getLocaleIndex() ? nIndex - 2 : nIndex);
		}

		/**
		 * Fills the time page: a locale caption, then the rebuilt time list with the document's
		 * format index selected.
		 */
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

			// The caption lookup uses the format selection index as the locale item index.
			lbStatic.setCaption(m_Doc.getLocaleItem(nIndex, 32, "", 0));

			lcbTime.setDataSource(initCellFormatValueTime());
			lcbTime.setSelectedIndex(nIndex);

		}

		/**
		 * Lists every time format of the document's locale, each rendered with a sample value.
		 * With a foreign locale, format slots start at 1 instead of 0 and nothing is marked.
		 * Otherwise only the first entry gets the "*" prefix.
		 */
		private DataSource initCellFormatValueTime() {
			DataSource ds = new DataSource("TimeStr", null, 0, 0);

			int nFmtCount = m_Doc.getLocaleTimeFormatCount(m_Doc.getLocaleLCID());
			String strTmp;
			int lcidSel = m_Doc.getLocaleLCID();
			boolean bLocale = lcidSel != GetLocaleLCID() ? true : false;
			boolean bOnlyHH;
			String strTemp;

			for (int i = 0; i < nFmtCount; i++) {
				strTmp = m_Doc.getLocaleTimeFormatItem(m_Doc.getLocaleLCID(), bLocale ? i + 1 : i);

				if (strTmp != null) {
					// elapsed-hours format "[h]" gets a sample value below one day
					int nPos = strTmp.indexOf("h");
					// Detects a format whose first "h" sits between square brackets. For "[h]:mm",
					// "h" is at index 1 with "[" at 0 and "]" at 2, so the test is true. For
					// "h:mm", "h" is at index 0 and fails nPos > 0.
					if (nPos > 0 && strTmp.charAt(nPos - 1) == '[') {
						if (strTmp.charAt(nPos + 1) == ']')
							bOnlyHH = true;
						else
							bOnlyHH = false;
					} else {
						bOnlyHH = false;
					}

					// Bracketed-hour formats are rendered from the smaller sample value and all
					// others from the larger one; the remaining arguments match the date list.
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

		/**
		 * The percent page has only a decimal spin, so nPoint is the only value written.
		 */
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

		/**
		 * Builds the sample fraction for nPoint decimals: a separator followed by nPoint digits
		 * taken from the right end of "9876543210", plus one full copy for each further ten.
		 * Example: 3 gives ".210" or ",210", and 12 gives ".109876543210". Zero returns an empty
		 * string, so the sample then has no separator.
		 */
		private String makeFractionPointString(int nPoint) {
			if (nPoint == 0) {
				return "";
			}

			String strTmp = Integer.toString(nPoint);
			final String strBtm = "9876543210";
			final String strTemp = strBtm;
			int nBtmLength = strBtm.length();
			char tmpPoint = ',';
			// Takes the last nPoint % 10 digits of the pattern: "210" for 3, "10" for 12, and
			// nothing for 10.
			String strBtmCopy = strBtm.substring(nBtmLength - (nPoint % 10), nBtmLength);
			// strSub is one character long, so strSecondLast below is the empty string and each
			// loop pass appends exactly the ten pattern digits.
			String strSub = strTmp.substring(strTmp.length() - 1);
			String strSecondLast = strTemp.substring(nBtmLength - (strSub.length() - 1), nBtmLength);

			for (int i = 0; i < nPoint / 10; i++) {
				strBtmCopy += strSecondLast + strBtm;
			}

			// A period for the same language group that groups thousands with commas; every other
			// language gets a comma as the decimal separator.
			if (sLang.equals("ko") || sLang.equals("ja") || sLang.equals("zh") || sLang.equals("en") || sLang.equals("ja")
					|| sLang.equals("th") || sLang.equals("ms") || sLang.equals("lo") || sLang.equals("km")
					|| sLang.equals("hi") || sLang.equals("es") && sCountry.equals("US")) {
				tmpPoint = '.';
			}
			if (strBtmCopy.length() > 0)
				strBtmCopy = tmpPoint + strBtmCopy;

			return strBtmCopy.toString();
		}

		/**
		 * Fills the exponent page. Like the percent page, it sets only the decimal spin.
		 */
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

		/**
		 * The fraction list is found directly on the workspace item rather than through the
		 * number-format tab and its panel. It is then refilled from the resource list and set to
		 * the document's format index.
		 */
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

		/**
		 * Turns the newline-separated resource IDS_FORMAT_FRACTION into one caption per line, with
		 * no sample rendering. A missing resource yields an empty data source.
		 */
		public DataSource initCellFormatFraction() {
			String strTotal = HncResManager.getString("HclBook", "IDS_FORMAT_FRACTION");
			String strFormat[] = null;
			DataSource ds = new DataSource("FractionStr", null, 0, 0);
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

		/**
		 * Fills the "other" page: the list is cleared, refilled from the locale-dependent resource
		 * list, and set to the document's format index.
		 */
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

		/**
		 * Starts with IDS_FORMAT_ETC but replaces it with IDS_FORMAT_ETC_USA unless
		 * GetLocaleLCID() returns 1042, the value of sKOR (0x0412). The chosen text is split on
		 * newlines, one caption per line; a missing resource gives an empty source.
		 */
		public DataSource initCellFormatValueEtc() {
			String strTotal = HncResManager.getString("HclBook", "IDS_FORMAT_ETC");
			String strFormat[] = null;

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

		/**
		 * Fills the user-defined page. It lists every non-empty document value format, selects the
		 * entry equal to the cells' current format string, and copies it into the edit. Delete is
		 * enabled only past the built-in entries, and the add-button watcher is attached at most
		 * once per edit.
		 */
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
			// The cells' current format string, from the 23041 set stored by checkEnable. A null
			// value never matches in the equals test below.
			String strTemp = m_SetFormatInfo.getString(16449);
			String strInfo = "";
			int nPos = 0;
			nCount = m_Doc.getValueFormats();
			// Empty formats are skipped, so list rows count only non-empty entries. When several
			// entries equal the current string, the last one wins; with no match, nPos stays 0 and
			// the first row is selected.
			for (int i = 0; i < nCount; i++) {
				// The "" and 1024 arguments are passed through as given; the loop relies only on a
				// non-null string coming back.
				strInfo = m_Doc.getValueFormat(i, "", 1024);
				if (strInfo.length() == 0)
					continue;
				Data data = new Data();
				data.setCaption(strInfo);
				ds.add(data);
				if (strInfo.equals(strTemp)) {
					nPos = ds.count() - 1;
				}
			}

			list.removeItemAll();
			list.setDataSource(ds);
			list.setSelectedIndex(nPos);
			// The edit receives the text read back from the list at nPos, not strTemp, so with no
			// match it shows the first entry.
			strInfo = list.getItem(nPos);

			if (!strInfo.isEmpty())
				editUserDefine.setEditText(strInfo);

			// built-in formats cannot be deleted
			if (nPos < GetCustomListCount()) {
				// Rows below GetCustomListCount() cannot be deleted. With English, rows 0 to 42
				// keep delete disabled and row 43 onward enable it; other languages use 47.
				deleteBtn.setControlEnabled(false);
			} else {
				deleteBtn.setControlEnabled(true);
			}
			// Invalidated after either branch, so the new enabled state is redrawn.
			deleteBtn.invalidate();

			// The watcher is registered only once for each edit.
			if (!editUserDefine.getSkin().isTabletNewUI() && !editUserDefine.getSkin().isPhoneUI()
					&& editUserDefine != m_WatchedUserDefineEdit) {
				// Stored before the listener is added, so the next call with the same edit skips
				// this block.
				m_WatchedUserDefineEdit = editUserDefine;
				editUserDefine.addTextChangedListener(new TextWatcher() {

					// With a tablet new UI skin on the add button, every change enables it with no
					// further test. Otherwise the button is enabled only for non-empty text that
					// matches no list entry. The comparison is exact and case-sensitive, so "0.00"
					// and "0.0" count as different.
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						int nDefinedListCount = 0;
						boolean isDef = false;

						if (AddBtn.getSkin().isTabletNewUI()) {
							AddBtn.setControlEnabled(true);
							return;
						}

						if (s.length() > 0) {
							// The count is read on every change, so entries added to the list
							// after registration are matched as well.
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

					// Required by TextWatcher; nothing is done before a change.
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					// Required by TextWatcher; nothing is done after a change either, since
					// onTextChanged already decided the button state.
					@Override
					public void afterTextChanged(Editable s) {
					}
				});
			}
		}

		/**
		 * Row count of the minus sample list by language: 5 for Chinese, 6 for Korean, 7 for
		 * Japanese, and 4 for everything else. Japanese drops to 5 when bWon is true, which only
		 * the currency page passes. makeFrontCurrencyMinusItem defines rows 0 to 6, so the largest
		 * count uses every row.
		 */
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

		/**
		 * Returns true at once while HCell.noUpdateWS is set, leaving every control as it is.
		 * Otherwise it refreshes the shared language fields, rebinds the combo and context, and
		 * hides all pages before reading the selection, so any failed read leaves every page
		 * hidden. A missing selection, edit mode or missing 23041 set also disables the combo.
		 */
		@Override
		public boolean checkEnable(final IControl control, int nMsg) {
			if (!super.checkEnable(control, nMsg))
				return false;

			if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null)
				return false;

			// Read through the class, so the flag applies to every updater that tests it.
			if (HCell.noUpdateWS)
				return true;

			m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;

			// These statics are shared by every instance of the outer class; GetLocaleLCID,
			// GetItemCount and the sample builders read the values written here.
			sLang = Locale.getDefault().getLanguage();
			sCountry = Locale.getDefault().getCountry();

			// m_Context has to be set here, before initLinear resolves its ids through it.
			m_FormatCategoryCombo = (Combo) control;
			m_Context = m_FormatCategoryCombo.getContext();

			HCell mHCell = (HCell) FrameEngine.getInstance().getFrameActivity();

			if (mHCell == null)
				return false;

			// Hides all twelve pages first; at most one is made visible again by
			// initCellProperties.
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
			if (mHCell.mHclViewLayout.view.IsCellSelected() == false || m_Doc.isEditingMode())
			{
				m_FormatCategoryCombo.setControlEnabled(false);
				m_FormatCategoryCombo.invalidate();
				return false;
			}

			// The action and set land in fields; each call replaces them with the latest read.
			action = mHCell.mHclViewLayout.createAction(53889);
			if (action == null)
				return false;

			//Cell 선택영역의 속성을 얻어온다.
			set = new HncParameterSet(1098);
			if (action.isDefault(set) == false)
				return false;

			// A missing 23041 set disables the combo the same way a missing selection does.
			m_SetFormatInfo = set.getItemSet(23041);

			if (m_SetFormatInfo == null) {
				m_FormatCategoryCombo.setControlEnabled(false);
				m_FormatCategoryCombo.invalidate();
				return false;
			}

			// A zero in key 0x4141 means no format applies. The combo is then set to -1 and every
			// page stays hidden.
			int nValueStyle = m_SetFormatInfo.getInt(0x4141);
			if (nValueStyle != 0) {
				String strFormat = m_SetFormatInfo.getString(0x4041);

				// The document parses the format string first, and every getVal* call that
				// follows, here and in the page builders, is made after this parse.
				m_Doc.getParserValueFormat(strFormat);
				// The combo is refilled from the resource whenever a format is present, so its
				// entries are in place before setSelectedIndex below.
				this.initFormatCategoryCombo();
				nSelIdx = m_Doc.getValCategoryIndex();
				if (nSelIdx >= 0) {
					// A negative category skips page filling but is still passed on to the combo
					// below.
					this.initCellProperties(nSelIdx, strFormat);
				}

				m_FormatCategoryCombo.setSelectedIndex(nSelIdx);
			}
			else {
				m_FormatCategoryCombo.setSelectedIndex(-1);
			}
			
			return true;
		}

		/**
		 * Adds one combo entry per newline-separated line of IDS_FORMAT_CATEGORIES. The line order
		 * has to match the case numbers in initCellProperties, 0 through 11. A missing resource
		 * leaves the combo empty.
		 */
		private void initFormatCategoryCombo() {
			String strList = HncResManager.getString("HclBook", "IDS_FORMAT_CATEGORIES");

			m_FormatCategoryCombo.removeAllItems();
			if (strList != null) {
				for (String listStr : strList.split("\n")) {
					m_FormatCategoryCombo.addItem(listStr);
				}
			}
		}

		/**
		 * Fills and shows the page for category nSelIdx. Categories 0 and 9, and any index above
		 * 11, fill nothing, so their pages stay hidden after initLinear. Each filled page is made
		 * visible and then invalidated so the change is drawn.
		 */
		private void initCellProperties(int nSelIdx, String strFormat) {
			switch (nSelIdx) { 
			case 0: // 일반
				break;
			case 1: // 숫자
				// getValFractionPoint supplies the decimal count for the number, currency,
				// accounting, percent and exponent pages.
				this.InitFormatNumber(this.m_Doc.getValFractionPoint());
				m_NumberPageLinear.setControlVisible(View.VISIBLE);
				m_NumberPageLinear.invalidateView();
				break;
			case 2: // 통화
				this.InitFormatCurrency(this.m_Doc.getValFractionPoint());
				m_CurrencyPageLinear.setControlVisible(View.VISIBLE);
				m_CurrencyPageLinear.invalidateView();
				break;
			case 3: // 회계
				this.InitFormatAccount(this.m_Doc.getValFractionPoint());
				m_AccountPageLinear.setControlVisible(View.VISIBLE);
				m_AccountPageLinear.invalidateView();
				break;
			case 4: // 날짜
				this.InitFormatDate();
				m_DatePageLinear.setControlVisible(View.VISIBLE);
				m_DatePageLinear.invalidateView();
				break;
			case 5: // 시간
				this.InitFormatTime();
				m_TimePageLinear.setControlVisible(View.VISIBLE);
				m_TimePageLinear.invalidateView();
				break;
			case 6: // 백분율
				this.InitFormatPercent(this.m_Doc.getValFractionPoint());
				m_PercentPageLinear.setControlVisible(View.VISIBLE);
				m_PercentPageLinear.invalidateView();
				break;
			case 7: // 분수
				this.InitFormatFraction();
				m_FractionPageLinear.setControlVisible(View.VISIBLE);
				m_FractionPageLinear.invalidateView();
				break;
			case 8: // 지수
				this.InitFormatExponent(this.m_Doc.getValFractionPoint());
				m_ExponentPageLinear.setControlVisible(View.VISIBLE);
				m_ExponentPageLinear.invalidateView();
				break;
			case 9: // 문자열
				break;
			case 10: // 기타
				this.InitFormatEtc();
				m_EtcPageLinear.setControlVisible(View.VISIBLE);
				m_EtcPageLinear.invalidateView();
				break;
			case 11: { // 사용자 지정
				this.InitFormatUseDefine();
				m_UserDefinePageLinear.setControlVisible(View.VISIBLE);
				m_UserDefinePageLinear.invalidateView();
			}
			break;
			}
		}

		/**
		 * Finds the twelve page panels inside the format container of the selected tab item and
		 * hides them all. It returns early when the string manager, workspace item, tab, tab item
		 * or container is missing, and the fields then keep their values from the previous call.
		 * If any page is missing, none are hidden.
		 */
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
			// Uses whichever tab item is selected right now, while the page builders look up the
			// number-format tab item by its id.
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
			// Each page is found with findChildViewById on the container, using the id resolved
			// from the page's tag string.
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

			// GONE, not INVISIBLE, so hidden pages take no room in the container's layout.
			m_GeneralPageLinear.setControlVisible(View.GONE);
			m_NumberPageLinear.setControlVisible(View.GONE);
			m_CurrencyPageLinear.setControlVisible(View.GONE);
			m_AccountPageLinear.setControlVisible(View.GONE);
			m_DatePageLinear.setControlVisible(View.GONE);
			m_TimePageLinear.setControlVisible(View.GONE);
			m_PercentPageLinear.setControlVisible(View.GONE);
			m_FractionPageLinear.setControlVisible(View.GONE);
			m_ExponentPageLinear.setControlVisible(View.GONE);
			m_StringPageLinear.setControlVisible(View.GONE);
			m_EtcPageLinear.setControlVisible(View.GONE);
			m_UserDefinePageLinear.setControlVisible(View.GONE);
		}

		/**
		 * Fills the number page: the decimal spin, the thousands-separator check and the minus
		 * sample list. It then restores the stored minus row when its index is not negative. It
		 * returns early when the string manager or workspace item is missing.
		 */
		public void InitFormatNumber(int decimalPoint) {
			boolean bComma = m_Doc.getValIsComma();
			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem selectedItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

			if (sm == null || selectedItem == null)
				return;

			Tab tab = selectedItem.findWorkspaceItemTab();
			TabItem tabItem = tab.findTabItemById(sm.getIdByString(m_Context, "{IDC_WS_TABITEM_Number_Format}"));
			LinearPanel numberLinear = (LinearPanel) tabItem.findById(sm.getIdByString(m_Context, "{IDC_WS_LINEAR_Number}"));
			Spin decimalPlaceSpin = (Spin) numberLinear.findById(sm.getIdByString(m_Context, "{IDC_WS_SPIN_Number_Point}"));
			Check useSeparatorCheck = (Check) numberLinear.findById(sm.getIdByString(m_Context, "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_VALUE_IDC_CHK_COMMA}"));
			List minusList = (List) numberLinear.findById(sm.getIdByString(m_Context, "{IDC_WS_LIST_Number_Minus}"));

			decimalPlaceSpin.setCur(decimalPoint);

			// setControlChecked takes 1 for the set state and 2 for the clear state, the same pair
			// the merge and protection updaters use.
			if (bComma)
				useSeparatorCheck.setControlChecked(1);
			else
				useSeparatorCheck.setControlChecked(2);

			// The minus samples use the spin's value as read back after setCur, together with the
			// separator flag read at the top.
			initCellFormatValueNumber(bComma, (int) decimalPlaceSpin.getCur(), minusList.getContext(), minusList);
			
			int iSel = m_Doc.getValMinusIndex();
			if (iSel >= 0)
				minusList.setSelectedIndex(iSel);

			return;
		}

		/**
		 * Picks the sample integer part: grouped by language when bComma is set, "1234" otherwise.
		 * The number list has no symbol (empty cateIdx), the symbol-first layout, sign position 0
		 * and the non-currency row count. Example: Korean with the separator gives "1,234", French
		 * "1 234", and German falls to the default "1.234".
		 */
		public void initCellFormatValueNumber(boolean bComma, int decimalPoint, Context context, List minusList) {
			String separatorNum="1.234";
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

		/**
		 * Rebuilds minusList with one Label per sample row. nSelLang is 1 for Korean, Japanese and
		 * Chinese and 2 for all others, and it selects the row layouts in
		 * makeFrontCurrencyMinusItem. cateIdx is the text placed as the symbol in every row, and
		 * selIndex is passed on as the sign position.
		 */
		private void initMinusList(String separatorNum, int decimalPoint,
				Context context, List minusList, String cateIdx,
				boolean visibleFlag, int selIndex, boolean bCurrency) {
			// Computed once for all rows. Example: 2 decimals in English gives ".10", so the
			// number page's first Korean row reads "(1,234.10)".
			String separatorFractionPoint = makeFractionPointString(decimalPoint);

			String minusItem;
			String currencyString;

			// One shared flag slot. Each row builder resets it and may set it, and it is read
			// right after that row is built.
			boolean bRed[] = new boolean[1];
			int itemCount = GetItemCount(bCurrency);

			int nSelLang = 0;
			if (sLang.equals("ko") || sLang.equals("ja") || sLang.equals("zh"))
				nSelLang = 1;
			else
				nSelLang = 2;

			minusList.removeItemAll();

			for (int i = 0; i < itemCount; i++) {
				currencyString = cateIdx;
				minusItem = makeMinusItem(i, currencyString, visibleFlag, separatorNum,
						separatorFractionPoint, bRed, selIndex, nSelLang, sCountry);

				// Rows are plain Labels built with the list's skin. Red rows get Color.RED as
				// their text color; the others keep the skin's default color.
				Label newLabel = new Label(context, minusList.getSkin());
				newLabel.setCaption(minusItem);
				if (bRed[0] == true)
					newLabel.setTextColor(Color.RED);

				minusList.addItem(newLabel);
			}
		}

		/**
		 * visibleFlag picks the symbol-first builder when true and the symbol-last builder when
		 * false. The only callers, both through initMinusList, pass true.
		 */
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

		/**
		 * Builds row i of the symbol-first sample list and sets bRed[0] for red rows. Layouts
		 * depend on nSelLang, and for group 2 also on country US in rows 2 and 3. With iSel 0 the
		 * minus leads, as in "-$1,234.10"; otherwise it follows the symbol, as in "$-1,234.10". An
		 * index outside 0 to 6 returns the empty string.
		 */
		private String makeFrontCurrencyMinusItem(int i, String currency_symbol,
				String separatorNum, String separatorFractionPoint, boolean bRed[], int iSel, int nSelLang, String mCountryCode) {

			String item = "";
			bRed[0] = false;
			switch (i) {
				case 0 : {
					// For group 1, row 0 is a red amount in parentheses. For group 2 it is a plain
					// minus in the position set by iSel, not red.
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

				// Row 2 is red and unsigned for group 1. For group 2 it is in parentheses for
				// country US and uses a minus elsewhere, and it is not red in either case.
				case 2 : {
					if (nSelLang == 1) {
						bRed[0] = true;
						item = currency_symbol + separatorNum + separatorFractionPoint;
					} else if (nSelLang == 2) {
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

				// Row 3 has a plain minus for group 1. For group 2 it is red, with parentheses
				// only for country US.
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

				// Row 4 is red with a minus for every language group.
				case 4 : {
					bRed[0] = true;
					if (iSel == 0)
						item = "-" + currency_symbol + separatorNum + separatorFractionPoint;
					else
						item = currency_symbol + "-" + separatorNum + separatorFractionPoint;
					break;
				}

				// Row 5 uses a U+25B3 prefix and is red only for Korean. Row 6 uses U+25B2 and is
				// never red, and only the Japanese count of 7 reaches it.
				case 5 : {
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

	/**
	 * Declares no members of its own, so it behaves exactly as HclBaseUpdater.
	 */
	public class ShowCellFormatWsUpdater extends HclBaseUpdater {
	}

	/**
	 * Sets no control state; its result is only the enable decision, which needs a selected cell,
	 * an action and the 23041 set.
	 */
	public class CharNormalBtnUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			
			if ( !super.checkEnable(control, actionId) )
				return	false;
			
			if ( m_Activity == null )
				return false;
			
			if ( !m_Activity.mHclViewLayout.view.IsCellSelected() )
				return false;
			
			HclAppAction	pAction = m_Activity.mHclViewLayout.createAction(53889);
			
			if ( pAction==null  )
				return	false;

			HncParameterSet paramSet = new HncParameterSet( 1098 );
			if ( !pAction.isDefault( paramSet ) )
				return false;

			paramSet = paramSet.getItemSet( 23041 );

			// 기본 글꼴로 설정 버튼을 아무떄나 활성화시킨다. 단 파라미터셋이 없으면 비활성화시킨다.
			if ( paramSet==null )
				return false;
			return true;
		}
	}

	/**
	 * Mirrors the strike-through state into its toggle button and the strike-out group. The
	 * checked state and the enabling of the style list and color button follow key 16514 of set
	 * 23042. The style list is refilled with 11 line images, and the color picker and button take
	 * the stored color.
	 */
	public class CharStrikeOutTypeUpdater extends HclBaseUpdater {

		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			
			Button btn = (Button)control;
			
			if ( m_Activity == null )
				return false;

			HclAppAction pAction = m_Activity.mHclViewLayout.createAction(53889);
			
			if ( pAction==null  )
				return	false;
			
			HncParameterSet paramSet = new HncParameterSet( 1098 );
			if ( !pAction.isDefault( paramSet ) )
				return false;
			
			HncParameterSet fontItem = paramSet.getItemSet( 23041 );
			HncParameterSet underlineParam = paramSet.getItemSet( 23042 );
			
			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem fWorkspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			
			if(sm == null || fWorkspaceItem == null)
				return false;
			Tab fWorkspaceItemTab = fWorkspaceItem.findWorkspaceItemTab();
			if(fWorkspaceItemTab == null)
				return false;
			
			TabItem fontTabItem = (TabItem) fWorkspaceItemTab.findTabItemById(sm.getIdByString(btn.getContext(), "{IDC_WS_TABITEM_Font}"));
			if(fontTabItem == null)
				return false;
			
			GroupBox groupLineControl = (GroupBox) fontTabItem.findById(sm.getIdByString(btn.getContext(), "{IDC_WS_GROUP_Cancelline}"));
			if(groupLineControl == null)
				return false;
			
			int ListIdStrikeOut	= sm.getIdByString(btn.getContext(), "{IDC_WS_LIST_CancleLine_StrikeOut_Shape}");
			int ColorIdStrikeOut	= sm.getIdByString(btn.getContext(), "{IDC_WS_COLORBTN_StrikeOut}");
			int ColorPickerIdStrikeOut = sm.getIdByString(btn.getContext(), "{IDC_WS_COLORPICKER_StrikeOut}");

			List listStrikeOut = (List)groupLineControl.findById(ListIdStrikeOut);
			ColorButton colorBtnStrikeOut = (ColorButton)groupLineControl.findById(ColorIdStrikeOut);
			ColorPickerCtrl colorPickerStrikeOut = (ColorPickerCtrl)groupLineControl.findById(ColorPickerIdStrikeOut);

			// Selection is tested only after the group controls are found, so the color button can
			// be disabled and redrawn on the way out.
			if ( !m_Activity.mHclViewLayout.view.IsCellSelected() ) {
				colorBtnStrikeOut.setControlEnabled(false);
				colorBtnStrikeOut.invalidate();
				return false;
			}
			
			if ( fontItem==null ) {
				colorBtnStrikeOut.setControlEnabled(false);
				colorBtnStrikeOut.invalidate();
				return false;
			}
			
			// A missing key and a zero value both clear the button and disable the list and the
			// color button.
			if ( underlineParam.itemExists(16514) ) {
				if ( underlineParam.getUInt(16514)!=0 ) {
					btn.setChecked(true);
					listStrikeOut.setControlEnabled(true);
					colorBtnStrikeOut.setControlEnabled(true);
				} else {
					btn.setChecked(false);
					listStrikeOut.setControlEnabled(false);
					colorBtnStrikeOut.setControlEnabled(false);					
				}
			} else	{
				btn.setChecked(false);
				listStrikeOut.setControlEnabled(false);
				colorBtnStrikeOut.setControlEnabled(false);
			}
			// The style data source is rebuilt on every pass, before its selection is restored.
			listStrikeOut.setDataSource(makeDataSourceStrikeOut(btn.getContext()));
			if ( underlineParam.itemExists(16519) ) {
				// Stored styles start at 1: a stored 3 selects row 2, and a stored 0 is clamped to
				// row 0.
				int valUnderlineStyle = underlineParam.getUInt(16519)-1;
				if( valUnderlineStyle < 0 ) valUnderlineStyle = 0;
				listStrikeOut.setSelectedIndex(valUnderlineStyle);
			}	
			
			if ( underlineParam.itemExists(16520) ) {
				int val = underlineParam.getUInt(16520);
				// The stored value keeps red in its low byte; getARGBColor turns it into an opaque
				// Android color for both the picker and the button.
				int argb = getARGBColor(val);
				colorPickerStrikeOut.setColor(argb);
				colorBtnStrikeOut.setColor(argb);
			}	
		
			return true;
		}
	}

	/**
	 * This updater and the similar ones after it, up to CellFormatNumberSpinUpdater, only defer to
	 * HclBaseUpdater.checkEnable and write nothing to their controls.
	 */
	public class CellFormatUserDefineListUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}

	public class CellFormatEtcListUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}

	public class CellFormatExponentSpinUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}

	public class CellFormatFractionListUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}

	public class CellFormatPercentSpinUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}

	public class CellFormatLocateListUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}

	public class CellFormatAccountSymbolComboUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}

	public class CellFormatAccountSpinUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}

	public class CellFormatDateListUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}

	public class CellFormatCurrencySymbolComboUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}

	public class CellFormatCurrencyMinusListUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}

	public class CellFormatCurrencySpinUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}

	public class CellFormatNumberListUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}

	public class CellFormatNumberCheckUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}

	public class CellFormatNumberSpinUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}

	/**
	 * Shows the merge state, key 16388 read only when flag 16644 is non-zero and 2 otherwise, in a
	 * Check or a Button. The control is enabled only when keys 23058, 23063 and 23064 of the outer
	 * set are zero, when bmerge or key 23061 or 23062 is non-zero, and when 23059 and 23060 are
	 * both zero.
	 */
	public class AlignMergeCellsCheckUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			
			if ( m_Activity == null )
				return false;
			
			if ( !m_Activity.mHclViewLayout.view.IsCellSelected() )
				return false;
			
			HclAppAction	pAction = m_Activity.mHclViewLayout.createAction(53889);
			
			if ( pAction==null  )
				return	false;

			HncParameterSet paramSet = new HncParameterSet( 1098 );
			if ( !pAction.isDefault( paramSet ) )
				return false;

			
			HncParameterSet paraLayoutItem = paramSet.getItemSet(23041);

			if (paraLayoutItem ==null)
				return false;
			
			// The default 2 stands for a zero flag in 16644; it is neither the checked value 1 nor
			// zero.
			int bmerge = 2;
			if( paraLayoutItem.getInt(16644) != 0 )
				bmerge = paraLayoutItem.getInt(16388);
			
			boolean bMergeChecked = bmerge == 1;
			// One updater serves either a Check (1 checked, 2 clear) or a toggle Button that uses
			// its selected state.
			if (control instanceof Check)
				((Check)control).setControlChecked(bMergeChecked ? 1 : 2);
			else
				((Button)control).setSelected(bMergeChecked);
			
			if(paramSet.getInt(23058) == 0)
				if(paramSet.getInt(23063) == 0)
					if(paramSet.getInt(23064) == 0){
						
						// Because the default 2 is non-zero, a selection with an unknown merge
						// state also passes this test.
						if(bmerge != 0 || paramSet.getInt(23061) != 0 || paramSet.getInt(23062) != 0){
							return paramSet.getInt(23059) == 0 && paramSet.getInt(23060) == 0;
						} 
					} 
			
			return false;
		}
	}

	// 열 맞춤(체크/해제)
	public class AlignFitCellCheckUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			
			if ( m_Activity == null )
				return false;
			
			if ( !m_Activity.mHclViewLayout.view.IsCellSelected() )
				return false;
			
			HclAppAction	pAction = m_Activity.mHclViewLayout.createAction(53889);
			
			if ( pAction==null  )
				return	false;

			HncParameterSet paramSet = new HncParameterSet( 1098 );
			if ( !pAction.isDefault( paramSet ) )
				return false;
			
			HncParameterSet paraLayoutItem = paramSet.getItemSet(23041);
			if ( paraLayoutItem==null )
				return false;
			
			// A zero flag yields 2. For bFitCell, 2 is not 1, so the control is unchecked; for
			// bFillByColumn, 2 is non-zero, so the control is disabled whenever 16643 is zero.
			boolean bFitCell = ((paraLayoutItem.getInt(16645) != 0) ? paraLayoutItem.getInt(16389) : 2) == 1;
			boolean bFillByColumn = ((paraLayoutItem.getInt(16643) != 0) ? paraLayoutItem.getInt(16387) : 2) != 0;
			
			if (control instanceof Check)
				((Check)control).setControlChecked(bFitCell ? 1 : 2);
			else
				((Button)control).setSelected(bFitCell);
			
			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem fWorkspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			
			if(sm == null || fWorkspaceItem == null)
				return false;
			
			Tab fWorkspaceItemTab = fWorkspaceItem.findWorkspaceItemTab();
			
			TabItem alignTabItem = (TabItem) fWorkspaceItemTab.findTabItemById(sm.getIdByString(control.getViewContext(), "{IDC_WS_TABITEM_Align}"));
			
			GroupBox textAlignGroup = (GroupBox) alignTabItem.findById(sm.getIdByString(control.getViewContext(), "{IDC_WS_GROUP_Align_text}"));
			
			Combo textalignCombo = (Combo) textAlignGroup.findById( sm.getIdByString(control.getViewContext(), "{IDC_WS_COMBO_Horizontal_Align}"));
			
			// Reads the horizontal alignment combo on the align tab as it is selected now; the
			// choice number is its index plus one, so index 4 is choice 5.
			int id = textalignCombo.getSelectedIndex()+1;
			
			if(bFillByColumn || ((id == 5) || (id == 6) || (id == 8) || (id == 9)))
			{
				return false;
			}
			
			return paramSet.getInt(23059) == 0 && paramSet.getInt(23060) == 0;
		}
	}

	// 셀 안에서 줄 바꿈 체크/체크해제
public class AlignWordWrapCheckUpdater extends HclBaseUpdater {

		/**
		 * Checks its control when key 16387 equals 1 while flag 16643 is non-zero; any other case
		 * shows it clear. Enabled when keys 23059 and 23060 are both zero. Unlike its siblings, it
		 * builds and reads the action before testing the selection.
		 */
		@Override
		public boolean checkEnable(IControl control, int actionId) {

			if (!super.checkEnable(control, actionId))
				return	false;
			
			if ( m_Activity == null )
				return false;
			
			HclAppAction	pAction = m_Activity.mHclViewLayout.createAction(53889);
			
			if ( pAction==null  )
				return	false;

			
			HncParameterSet paramSet = new HncParameterSet( 1098 );
			if ( !pAction.isDefault( paramSet ) )
				return false;
			
			HncParameterSet paraLayoutItem = paramSet.getItemSet(23041);
			
			
			if ( !m_Activity.mHclViewLayout.view.IsCellSelected() )
				return false;
			
			if ( paraLayoutItem==null )
				return false;
			
			boolean bFitCell = (paraLayoutItem.getInt(16643) != 0) ? (paraLayoutItem.getInt(16387) == 1 ? true : false) : false;
			
			if (control instanceof Check) {
				((Check)control).setControlChecked(bFitCell ? 1 : 2);
			}
			else
				((Button) control).setSelected(bFitCell);
			
			
			return paramSet.getInt(23059) == 0 && paramSet.getInt(23060) == 0;
		}
	}

	/**
	 * Writes the left margin, key 16386 of set 23043, into the spin. It enables the spin only when
	 * 16387 gated by 16643 equals 1, or when the horizontal alignment choice is 2, 3, 6, 8 or 9. A
	 * missing key writes 0.
	 */
	public class AlignLeftMarginSpinUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			
			Spin spinLeftMargin = (Spin)control;
			
			if ( m_Activity == null )
				return false;
			
			if ( !m_Activity.mHclViewLayout.view.IsCellSelected() )
				return false;
			
			HclAppAction	pAction = m_Activity.mHclViewLayout.createAction(53889);
			
			if ( pAction==null  )
				return	false;

			HncParameterSet paramSet = new HncParameterSet( 1098 );
			if ( !pAction.isDefault( paramSet ) )
				return false;
			
			HncParameterSet paraLayoutItem = paramSet.getItemSet(23041);
			
			HncParameterSet indentItem		= paramSet.getItemSet( 23043 );
			if ( paraLayoutItem==null )
				return false;
			
			if ( indentItem.itemExists(16386) ) {
				// Java division truncates toward zero and the shift then rounds down. Example:
				// 1000 gives 5 and then 2, while -700 gives -3 and then -2.
				spinLeftMargin.setCur((int)((indentItem.getInt(16386)/200)>>1));
			} else {
				spinLeftMargin.setCur(0.0);
			}
			
			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem fWorkspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			
			if(sm == null || fWorkspaceItem == null)
				return false;
			
			Tab fWorkspaceItemTab = fWorkspaceItem.findWorkspaceItemTab();

			TabItem alignTabItem = (TabItem) fWorkspaceItemTab.findTabItemById(sm.getIdByString(spinLeftMargin.getContext(), "{IDC_WS_TABITEM_Align}"));

			int id;
			// Tablet New UI
			if(FrameEngine.getInstance().getSkin().isPhoneUI() || FrameEngine.getInstance().getSkin().isTabletNewUI()) {
				// Phone and tablet new UI skins are read with the alignment group cast to
				// LinearPanel, the older skin with it cast to GroupBox. The combo lookup and index
				// arithmetic are the same in both branches.
				LinearPanel textAlignGroup = (LinearPanel) alignTabItem.findById(sm.getIdByString(spinLeftMargin.getContext(), "{IDC_WS_GROUP_Align_text}"));
				
				Combo textalignCombo = (Combo) textAlignGroup.findById( sm.getIdByString(spinLeftMargin.getContext(), "{IDC_WS_COMBO_Horizontal_Align}"));
				
				id = textalignCombo.getSelectedIndex()+1;
			}
			// Tablet Old UI
			else {
				GroupBox textAlignGroup = (GroupBox) alignTabItem.findById(sm.getIdByString(spinLeftMargin.getContext(), "{IDC_WS_GROUP_Align_text}"));
				
				Combo textalignCombo = (Combo) textAlignGroup.findById( sm.getIdByString(spinLeftMargin.getContext(), "{IDC_WS_COMBO_Horizontal_Align}"));
				
				id = textalignCombo.getSelectedIndex()+1;
			}
			
			boolean bFitCell = (paraLayoutItem.getInt(16643) != 0) ? (paraLayoutItem.getInt(16387) == 1 ? true : false) : false;
			// Example: choice 2 enables the left margin even with the 16387 value off, while
			// choice 1 with it off disables the spin.
			bFitCell = (bFitCell || (id == 2) || (id == 3) || (id == 6) || (id == 8) || (id == 9)) ? true : false;
			
			return bFitCell;
		}
	}

	/**
	 * Same as the left margin updater, but it reads key 16387 of set 23043 and enables for choices
	 * 3, 4, 6, 8 or 9. Here the combo is found directly on the align tab item, with no
	 * skin-dependent group step.
	 */
	public class AlignRightMarginSpinUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			
			Spin spinRightMargin = (Spin)control;
			
			if ( m_Activity == null )
				return false;
			
			if ( !m_Activity.mHclViewLayout.view.IsCellSelected() )
				return false;
			
			HclAppAction	pAction = m_Activity.mHclViewLayout.createAction(53889);
			
			if ( pAction==null  )
				return	false;

			HncParameterSet paramSet = new HncParameterSet( 1098 );
			if ( !pAction.isDefault( paramSet ) )
				return false;
			
			HncParameterSet paraLayoutItem = paramSet.getItemSet(23041);

			HncParameterSet indentItem		= paramSet.getItemSet( 23043 );
			if ( paraLayoutItem==null )
				return false;
			
			if ( indentItem.itemExists(16387) ) {
				spinRightMargin.setCur((int)((indentItem.getInt(16387)/200)>>1));
			} else {
				spinRightMargin.setCur(0.0);
			}
			
			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem fWorkspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			
			if(sm == null || fWorkspaceItem == null)
				return false;
			
			Tab fWorkspaceItemTab = fWorkspaceItem.findWorkspaceItemTab();

			TabItem alignTabItem = (TabItem) fWorkspaceItemTab.findTabItemById(sm.getIdByString(spinRightMargin.getContext(), "{IDC_WS_TABITEM_Align}"));

			Combo textalignCombo = (Combo) alignTabItem.findById( sm.getIdByString(spinRightMargin.getContext(), "{IDC_WS_COMBO_Horizontal_Align}"));
			
			int id = textalignCombo.getSelectedIndex()+1;
			
			boolean bFitCell = (paraLayoutItem.getInt(16643) != 0) ? (paraLayoutItem.getInt(16387) == 1 ? true : false) : false;
			bFitCell = (bFitCell || (id == 3) || (id == 4) || (id == 6) || (id == 8) || (id == 9)) ? true : false;
			
			return bFitCell;
		}
	}

	/**
	 * Refills the horizontal alignment combo for the kind of selection and selects the current
	 * alignment. With an object selected, the list depends on key 16517 of the outer set: 0 or 1
	 * gives one list, 8 or 16 another, and other values leave the combo empty. Otherwise the cell
	 * list is used. Entries come from string resources split on ';'.
	 */
	public class AlignHAlignComboUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			
			Combo combo = (Combo)control;
			
			if ( m_Activity == null )
				return false;
			
			if ( !m_Activity.mHclViewLayout.view.IsCellSelected() )
				return false;
			
			HclAppAction	pAction = m_Activity.mHclViewLayout.createAction(53889);
			
			if ( pAction==null  )
				return	false;

			HncParameterSet paramSet = new HncParameterSet( 1098 );
			if ( !pAction.isDefault( paramSet ) )
				return false;
			
			HncParameterSet paraLayoutItem = paramSet.getItemSet(23041);
			
			if ( paraLayoutItem==null )
				return false;
			
			int valHAlign;
			String szItem = paraLayoutItem.getString(16449);
			HclDoc doc = ( (HCell)FrameEngine.getInstance().getFrameActivity() ).mHclViewLayout.doc;
			// The object name from key 16449 of 23041 is set on the document before
			// isObjectSelected is asked below.
			doc.setObjectName(szItem);

			combo.removeAllItems();
			if (doc.isObjectSelected(0, false))
				switch (paramSet.getUInt(16517)) {
					case 0:
					case 1:
						String ALIGN_TEXTBOX_LIST = combo.getContext().getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_HALIGN_TEXTBOX_LIST);
						String[] textBoxAlignlistArr = ALIGN_TEXTBOX_LIST.split(";");
						for (String alignItem : textBoxAlignlistArr) {
							combo.addItem(alignItem);
						}
						break;
					case 8:
					case 16:
						String ALIGN_TEXTBOX_LIST2	= combo.getContext().getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_HALIGN_LIST2);
						String[] textBoxList2Arr	= ALIGN_TEXTBOX_LIST2.split(";");
						for (String alignItem : textBoxList2Arr) {
							combo.addItem(alignItem);
						}
						break;
				}
			else {
				String ALIGN_LIST = combo.getContext().getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_HALIGN_LIST);
				String[] alignlistArr = ALIGN_LIST.split(";");
				for (String alignItem : alignlistArr) {
					combo.addItem(alignItem);
				}
			}
			
			// Key 16385 is used only when flag 16641 is non-zero; otherwise the value 0 ends up as
			// index 0 after the clamp.
			boolean bparamFitcell = (paraLayoutItem.getInt(16641) != 0);
			
			if(bparamFitcell)
				valHAlign = paraLayoutItem.getInt(16385);
			else
				valHAlign = 0;

			// Cells map alignment v to index v-1; objects map through getTextBoxHAlign. Example:
			// value 6 selects index 5 for cells and index 4 for an object. A negative result
			// becomes 0.
			int textBoxHAlign = 0;
			if (doc.isObjectSelected(0, false)) {
				textBoxHAlign = getTextBoxHAlign(valHAlign);
			} else {
				textBoxHAlign = valHAlign - 1;
			}
			
			if(textBoxHAlign<0)
				textBoxHAlign = 0;
			
			combo.setSelectedIndex(textBoxHAlign);
			return true;
		}

		/**
		 * Maps the seven object alignment values 1, 2, 3, 4, 6, 8 and 9 to the consecutive indices
		 * 0 to 6. Any other value returns -1, which the caller clamps to 0.
		 */
		public int getTextBoxHAlign(int value) { //just text box
			switch (value) {
				case 1:
					return 0;
				case 2:
					return 1;
				case 3:
					return 2;
				case 4:
					return 3;
				case 6:
					return 4;
				case 8:
					return 5;
				case 9:
					return 6;
				default:
					return -1;
			}
		}
	}

	/**
	 * Writes the size of the indent, key 16388 of set 23043, into the spin and enables it only
	 * when that indent is non-zero. A negative indent shows as its absolute value. Example: -800
	 * divides to -4 and shifts to -2; sign becomes 2, so the spin shows 2.
	 */
	public class AlignIndentSpinUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			
			Spin spinIndent = (Spin)control;
			
			if ( m_Activity == null )
				return false;
			
			if ( !m_Activity.mHclViewLayout.view.IsCellSelected() )
				return false;
			
			HclAppAction	pAction = m_Activity.mHclViewLayout.createAction(53889);
			
			if ( pAction==null  )
				return	false;

			HncParameterSet paramSet = new HncParameterSet( 1098 );
			if ( !pAction.isDefault( paramSet ) )
				return false;
			
			HncParameterSet paraLayoutItem = paramSet.getItemSet(23041);

			HncParameterSet indentItem		= paramSet.getItemSet( 23043 );
			// Without the 23041 set the spin is reset to 0 before the control is disabled.
			if ( paraLayoutItem==null )
			{
				spinIndent.setCur(0.0);
				return false;
			}
			
			if ( indentItem.itemExists(16388) ) {
				int fl = (int)((indentItem.getInt(16388)/200)>>1);
				// sign is 0 for zero, 1 for positive and 2 for negative. The same expression is
				// evaluated again below to get the value written to the spin.
				int sign = (fl == 0) ? 0 : ((fl > 0) ? 1 : 2);
				if(sign != 0)
				{
					int value = (int)((indentItem.getInt(16388)/200)>>1);
					value = (sign == 2) ? (value * -1) : value;
					spinIndent.setCur(value);
					return true;
				}
				else
				{
					spinIndent.setCur(0.0);
					return false;
				}
			} else {
				// A missing key disables the spin without writing any value.
				return false;
			}
		}
	}

	/**
	 * Keeps a font name control in step with the font of the selection. For a plain List tied to a
	 * font combo it only moves the selection. For an IFontCombo it builds the full sorted font
	 * list on first use or after a locale font-name change, puts listed file names in the "more"
	 * section, and attaches an owner draw that shows unsupported fonts disabled.
	 */
	public class CharNameComboUpdater extends HclBaseUpdater {
		// Font files listed here are added as "more" items of the font combo
		private String[] moreFontList = { "AndroidClock.ttf", "AndroidClock_Highlight.ttf", "AndroidClock_Solid.ttf", "AndroidEmoji.ttf", "DroidNaskh-Regular.ttf",
				"DroidSansArmenian.ttf", "DroidSansEthiopic-Regular.ttf", "DroidSansFallback.ttf", "DroidSansGeorgian.ttf", "DroidSansHebrew-Bold.ttf",
				"DroidSansHebrew-Regular.ttf", "DroidSansMono.ttf", "DroidSans_Subset.ttf", "DroidSerif-Bold.ttf", "DroidSerif-BoldItalic.ttf",
				"DroidSerif-Italic.ttf", "DroidSerif-Regular.ttf", "GS45_Arab_AndroidOS.ttf", "LindseyforSamsung-Regular.ttf", "SamsungBengali.ttf",
				"SamsungDevanagari.ttf", "SamsungGujarathi.ttf", "SamsungKannada.ttf", "SamsungKorean-Bold.ttf", "SamsungKorean.ttf", "SamsungKoreanBrowser-Bold.ttf",
				"SamsungKoreanBrowser.ttf", "SamsungMalayalam.ttf", "SamsungOriya.ttf", "SamsungPunjabi.ttf", "SamsungSans-Num35.ttf", "SamsungSans-Num45.ttf",
				"SamsungSans_Bold.ttf", "SamsungSans_Light.ttf", "SamsungSans_Medium.ttf", "SamsungSans_Regular.ttf", "SamsungSans_Thin.ttf", "SamsungSinhala.ttf",
				"SamsungTamil.ttf", "HANWeb.ttf", "HANWing2.ttf", "HANWing3.ttf", "HANWings.ttf", "SamsungTelugu.ttf", "SamsungThai.ttf", "SFinder.ttf",
				"NotoColorEmoji.ttf", "NotoSansBengali-Bold.ttf", "NotoSansBengali-Regular.ttf", "NotoSansBengaliUI-Bold.ttf", "NotoSansBengaliUI-Regular.ttf",
				"NotoSansDevanagari-Bold.ttf", "NotoSansDevanagari-Regular.ttf", "NotoSansDevanagariUI-Bold.ttf", "NotoSansDevanagariUI-Regular.ttf",
				"NotoSansKannada-Bold.ttf", "NotoSansKannada-Regular.ttf", "NotoSansKannadaUI-Bold.ttf", "NotoSansKannadaUI-Regular.ttf", "NotoSansKhmer-Bold.ttf",
				"NotoSansKhmer-Regular.ttf", "NotoSansKhmerUI-Bold.ttf", "NotoSansKhmerUI-Regular.ttf", "NotoSansLao-Bold.ttf", "NotoSansLao-Regular.ttf",
				"NotoSansLaoUI-Bold.ttf", "NotoSansLaoUI-Regular.ttf", "NotoSansMalayalam-Bold.ttf", "NotoSansMalayalam-Regular.ttf", "NotoSansMalayalamUI-Bold.ttf",
				"NotoSansMalayalamUI-Regular.ttf", "NotoSansSymbols-Regular.ttf", "NotoSansTamil-Bold.ttf", "NotoSansTamil-Regular.ttf", "NotoSansTamilUI-Bold.ttf",
				"NotoSansTamilUI-Regular.ttf", "NotoSansTelugu-Bold.ttf", "NotoSansTelugu-Regular.ttf", "NotoSansTeluguUI-Bold.ttf", "NotoSansTeluguUI-Regular.ttf",
				"NotoSansThai-Bold.ttf", "NotoSansThai-Regular.ttf", "NotoSansThaiUI-Bold.ttf", "NotoSansThaiUI-Regular.ttf" };

		/**
		 * Handles controls that are not an IFontCombo. Only a List whose combo is an IFontCombo is
		 * updated, and a RecentList just clears its selection. The face name comes from chart text
		 * (action 45763, key 28673) or from the document's current font (set 8193, key 16433). Any
		 * other control returns true untouched.
		 */
		private boolean updateFontList(IControl control, HCell m_Activity) {
			if (control instanceof List) {
				List item = (List) control;
				if (item.getCombo() == null)
					return false;

				if (!(item.getCombo() instanceof IFontCombo))
					return false;

				if (item instanceof RecentList) {
					item.setSelectedIndex(-1);
					return true;
				}

				HncParameterSet textSet;
				String textface = "";
				if (mActivity.IsChartTextProperty()) {
					// The chart action is released right after its values are read; a missing
					// action leaves the selection unchanged and returns true.
					HclAppAction textAction = mActivity.mHclViewLayout.createAction(45763);
					if (textAction == null)
						return true;

					textSet = new HncParameterSet(textAction.getSetId());
					textAction.isDefault(textSet);
					textAction.release();

					if (textSet.itemExists(28673)) {
						textface = textSet.getString(28673);
					}
				}
				else {
					textSet = new HncParameterSet(8193);
					m_Activity.mHclViewLayout.doc.getCurrentFont(textSet);
					if (textSet.itemExists(16433))
						textface = textSet.getString(16433);
				}

				// The name is localized while locale font names are switching; a null localized
				// name keeps the original.
				if (HCell.mIsRunningChangedLocaleFontFace) {
					String localizeFaceName = HncFontList.getLocalizedFamilyName(textface);
					if (localizeFaceName != null)
						textface = localizeFaceName;
				}

				// A null face clears the selection; otherwise the index comes from findItemIndex
				// for that exact name.
				if (textface == null)
					item.setSelectedIndex(-1);
				else
					item.setSelectedIndex(item.findItemIndex(textface));
			}
			return true;
		}

		/**
		 * Returns false without a selected cell unless the selection type is 3. The font list is
		 * rebuilt only when it is empty or while locale font names are switching. The current face
		 * is then selected by caption if the control is enabled, and finally owner draws are
		 * attached to items that lack one.
		 */
		@Override
		public boolean checkEnable(IControl control, int param) {
			if (!super.checkEnable(control, param))
				return false;

			HncParameterSet textSet;

			// Control Check
			if (control == null)
				return false;

			// Check Activity Variable
			if (m_Activity == null)
				return false;

			// Check Default Combobox
			if (!(control instanceof IFontCombo)) {
				return updateFontList(control, m_Activity);
			}

			// Check IFontCombo
			IFontCombo fontCombo = (IFontCombo) control;
			if (fontCombo == null)
				return false;

			// Check UnsupportFont
			ArrayList<String> extraData = m_Activity.getUnSupportFonts();
			// The unsupported-font list is cleared when the combo is rebuilt and is later read to
			// decide whether each new item is drawn enabled.
			if (extraData == null)
				return false;

			// Check Selected Type (Cell / Chart)
			int nState = m_Activity.mHclViewLayout.view.GetSelectedType();
			if (!m_Activity.mHclViewLayout.view.IsCellSelected() && nState != 3)
				return false;

			// Needed Update ?
			if (fontCombo.isEmpty() || HCell.mIsRunningChangedLocaleFontFace) {
				fontCombo.removeAllItems();
				extraData.clear();

				// Font faces are cached in the static HCell.mFontFaces and fetched from the app
				// only when that array is null or empty; a null result is logged and no items are
				// added.
				if (HCell.mFontFaces == null || HCell.mFontFaces.length == 0)
					HCell.mFontFaces = m_Activity.mHclViewLayout.app.getFontFaces();

				if (HCell.mFontFaces == null) {
					Log.e("CharNameComboUpdater", "m_Activity.mFontFaces null");
				}
				else {
					// Sort Font Name
					final ArrayList<String> curFontNameList = new ArrayList<String>();
					int length = HCell.mFontFaces.length;
					for (int i = 0; i < length; i++) {
						HclFontFace curFontFace = HCell.mFontFaces[i];
						String curFontName = curFontFace.getFontFaceName(HCell.mIsRunningChangedLocaleFontFace);
						if (curFontName != null && !curFontName.isEmpty())
							curFontNameList.add(curFontName);
					}
					// Sorted in String's natural order, which compares UTF-16 code units, so
					// uppercase names come before lowercase ones.
					Collections.sort(curFontNameList);

					// Family Name + File name Setting, font save file check
					FontPathSetting fontSave = new FontPathSetting((HCell) fontCombo.getViewContext(), 24631);
					for (int i = 0; i < curFontNameList.size(); i++) {
						boolean isFontSaveCheck = false;
						String fontFile = HncFontList.getFontFilePath(curFontNameList.get(i));
						if (fontFile != null && !fontFile.isEmpty()) {
							// Only the file name is compared with moreFontList, so the directory
							// part of the path does not matter.
							String fontName = new File(fontFile).getName();
							if (fontName != null & !fontName.isEmpty()) {
								for (final String element : moreFontList) {
									if (fontName.equals(element)) {
										isFontSaveCheck = true;
										break;
									}
								}
							}
						}
						// Roboto is always listed as a regular item
						if (curFontNameList.get(i).equals("Roboto"))
							isFontSaveCheck = false;

						// Listed file names go to the "more" section, except the one family name
						// tested just above; every other font is a regular item.
						if (isFontSaveCheck)
							fontCombo.addMoreItem(curFontNameList.get(i), HncFontList.getFontFilePath(curFontNameList.get(i)));
						else {
							// A regular item is flagged current when its file path begins with the
							// saved path from fontSave (indexOf returns 0); an empty or null saved
							// path flags none.
							boolean isCurrentFont = (fontSave.readFontPath() != null) && (fontSave.readFontPath().length() != 0) && (fontFile != null)
									&& (fontFile.indexOf(fontSave.readFontPath()) == 0);
							fontCombo.addItem(curFontNameList.get(i), HncFontList.getFontFilePath(curFontNameList.get(i)), isCurrentFont);
						}
					}
				}
			}
			
			// The face is read fresh on every call, after any rebuild, from the chart text action
			// or the document's current font.
			String textface = "";
			if (mActivity.IsChartTextProperty()) {
				HclAppAction textAction = mActivity.mHclViewLayout.createAction(45763);
				if (textAction == null)
					return false;

				textSet = new HncParameterSet(textAction.getSetId());
				textAction.isDefault(textSet);
				textAction.release();

				if (textSet.itemExists(28673)) {
					textface = textSet.getString(28673);
				}
			} else {
				if (!m_Activity.mHclViewLayout.view.IsCellSelected())
					textface = "";
				else {
					textSet = new HncParameterSet(8193);
					m_Activity.mHclViewLayout.doc.getCurrentFont(textSet);
					if (textSet.itemExists(16433)) {
						textface = textSet.getString(16433);

						// Here a null localized name replaces the face, and the null case below
						// then selects the empty caption.
						if (HCell.mIsRunningChangedLocaleFontFace) {
							textface = HncFontList.getLocalizedFamilyName(textface);
						}
					}
				}
			}

			// The selection moves only while the control is enabled; a null or empty face selects
			// the empty caption.
			if (control.getControlEnabled()) {
				if (textface == null || textface.isEmpty())
					fontCombo.setSelectedByCaption("");
				else
					fontCombo.setSelectedByCaption(textface);
			}

			// Runs on every call, but an item that already has an owner draw keeps it. The enabled
			// look of each item is therefore decided once, when the drawer is attached.
			for (int i = 0; i < fontCombo.getCount(); i++) {
				List.IListItem item = fontCombo.getItemByIndex(i);
				if (item != null) {
					if (item.getOwnerDraw() == null) {
						FontListItemDraw fontListItemDraw = new FontListItemDraw();
						item.setOwnerDraw(fontListItemDraw);
						if (extraData.contains(item.getCaption()))
							fontListItemDraw.setFontItemVisible(false);
						else
							fontListItemDraw.setFontItemVisible(true);
					}
				}
			}
			return true;
		}

		/**
		 * Owner draw for one font list row; it paints the row in its own typeface and greys out
		 * fonts found in the unsupported list.
		 */
		public class FontListItemDraw implements IOwnerDraw {
			private boolean fontItemVisible;

			public void setFontItemVisible(boolean visible) {
				fontItemVisible = visible;
			}

			/**
			 * Looks up a typeface for the caption through TypefaceManager with the label's skin,
			 * applies it, sets the enabled state from fontItemVisible, and draws with
			 * drawFontImage. The null check comes after the cast, so it only catches a null item.
			 */
			@Override
			public void paint(IControl item, Canvas g) {
				Label label = (Label) item;
				if (label == null)
					return;

				Typeface typeface = TypefaceManager.getInstance().getTypeface(((Label) item).getSkin(), label.getCaption());
				label.setTypeface(typeface);
				label.setControlEnabled(fontItemVisible);
				label.drawFontImage(g);
			}
		}
	}

	/**
	 * Copies the text color into its button and the text color picker on the font tab. Chart text
	 * reads key 28678 of action 45763, defaults to white, and passes the value on unconverted.
	 * Cells read key 16507 of set 23042 and convert it with getARGBColor, leaving both controls
	 * unchanged when the key is missing.
	 */
	public class CharTextColorBtnUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl control, int param) {
			if (!super.checkEnable(control, param))
				return false;

			ColorButton fontPickColorBtn = (ColorButton) control;
			HncParameterSet textSet;

			// Check Activity Variable
			if (m_Activity == null)
				return false;

			// Check Selected Type (Cell / Chart)
			int nState = m_Activity.mHclViewLayout.view.GetSelectedType();
			if (!m_Activity.mHclViewLayout.view.IsCellSelected() && nState != 3)
				return false;

			// Get Color Parameter
			StringManager strMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			if (strMgr == null || workspaceItem == null)
				return false;

			ColorPickerCtrl fontColorPicker = (ColorPickerCtrl) workspaceItem.findWorkspaceItemTab()
					.findTabItemById(strMgr.getIdByString(fontPickColorBtn.getContext(), "{IDC_WS_TABITEM_Font}"))
					.findById(strMgr.getIdByString(fontPickColorBtn.getContext(), "{IDC_WS_COLORPICKER_TextColor}"));

			if (m_Activity.IsChartTextProperty()) {
				HclAppAction fontAction = m_Activity.mHclViewLayout.createAction(45763);
				if (fontAction == null)
					return false;

				textSet = new HncParameterSet(fontAction.getSetId());
				fontAction.isDefault(textSet);
				fontAction.release();

				int nFontColor = Color.WHITE;
				if (textSet.itemExists(28678)) {
					nFontColor = textSet.getInt(28678);
				}
				fontColorPicker.setColor(nFontColor);
				fontPickColorBtn.setColor(nFontColor);
			}
			else {
				HclAppAction fontAction = m_Activity.mHclViewLayout.createAction(53889);
				if (fontAction == null)
					return false;

				textSet = new HncParameterSet(1098);
				if (!fontAction.isDefault(textSet))
					return false;

				HncParameterSet setCharPage = textSet.getItemSet(23041);
				HncParameterSet setCharPageEx = textSet.getItemSet(23042);

				if (setCharPage == null)
					return false;

				if (setCharPageEx.itemExists(16507)) {
					int nFontColor = setCharPageEx.getInt(16507);
					fontColorPicker.setColor(getARGBColor(nFontColor));
					fontPickColorBtn.setColor(getARGBColor(nFontColor));
				}
			}
			return true;
		}
	}

	/**
	 * Copies the background color, key 16508 of set 23042, into its button and the background
	 * color picker. A value of -1 marks the button as having no color and leaves the picker as it
	 * was. This updater does not call super.checkEnable first.
	 */
	public class CharTextBackColorBtnUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl control, int param) {
			HncParameterSet textSet;

			ColorButton fontPickColorBtn = (ColorButton) control;

			// Check Activity Variable
			if (m_Activity == null)
				return false;

			// Check Selected Type (Cell Only)
			if (!m_Activity.mHclViewLayout.view.IsCellSelected())
				return false;

			HclAppAction fontAction = m_Activity.mHclViewLayout.createAction(53889);
			if (fontAction == null)
				return false;

			textSet = new HncParameterSet(1098);
			if (!fontAction.isDefault(textSet))
				return false;

			HncParameterSet setCharPage = textSet.getItemSet(23041);
			HncParameterSet setCharPageEx = textSet.getItemSet(23042);

			if (setCharPage == null)
				return false;

			// Get Color Parameter
			StringManager strMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			if (strMgr == null || workspaceItem == null)
				return false;

			ListContainer fontPropLayout = (ListContainer) workspaceItem.findWorkspaceItemTab()
					.findTabItemById(strMgr.getIdByString(fontPickColorBtn.getContext(), "{IDC_WS_TABITEM_Font}"))
					.findById(strMgr.getIdByString(fontPickColorBtn.getContext(), "{HCell___HclActionBase___ActionBase___IDD_CHAR_SHAPE_IDC_STATIC_PROPERTY}"));
			ColorPickerCtrl fontColorPicker = (ColorPickerCtrl) fontPropLayout.findById(strMgr.getIdByString(fontPickColorBtn.getContext(), "{IDC_WS_COLORPICKER_TextBackColor}"));

			if (setCharPageEx.itemExists(16508)) {
				int nBackColor = setCharPageEx.getInt(16508);
				
				if (nBackColor != -1) {
					fontColorPicker.setColor(getARGBColor(nBackColor));
					fontPickColorBtn.setColor(getARGBColor(nBackColor));
				}
				else {
					fontPickColorBtn.setNoneColor(true);
				}
			}
			return true;
		}
	}

	/**
	 * Syncs the underline group with key 16504 of set 23042. It sets the underline button's
	 * checked state and the enabled state of the type combo, shape list and color button. It also
	 * writes the combo's four entries and selection, the shape list's 11 images with their
	 * selection, and the picker and button color.
	 */
	public class CharUnderLineTypeUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl control, int param) {
			if (!super.checkEnable(control, param))
				return false;

			HncParameterSet textSet;

			// Find Underline Controls
			StringManager strMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			if (strMgr == null || workspaceItem == null)
				return false;

			TabItem item = (TabItem) workspaceItem.findWorkspaceItemTab().findById(strMgr.getIdByString(workspaceItem.getViewContext(), "{IDC_WS_TABITEM_Font}"));
			GroupBox uderLineGroup = (GroupBox) item.findById(strMgr.getIdByString(workspaceItem.getViewContext(), "{IDC_WS_GROUP_Underline}"));

			Button charUnderLineButton = null;
			// The control may be the underline button itself; otherwise the button is found in the
			// font tab's property container.
			if (control instanceof Button)
				charUnderLineButton = (Button) control;
			else
				charUnderLineButton = (Button) ((ListContainer) item.findById(strMgr.getIdByString(workspaceItem.getViewContext(),
																			"{HCell___HclActionBase___ActionBase___IDD_CHAR_SHAPE_IDC_STATIC_PROPERTY}")))
																			.findById(strMgr.getIdByString(workspaceItem.getViewContext(), "{IDC_WS_BTN_Char_UnderLine}"));

			// Check Activity Variable
			if (m_Activity == null)
				return false;

			HclAppAction underLineTypeAction = m_Activity.mHclViewLayout.createAction(53889);
			if (underLineTypeAction == null)
				return false;

			textSet = new HncParameterSet(1098);
			if (!underLineTypeAction.isDefault(textSet))
				return false;

			HncParameterSet setCharPage = textSet.getItemSet(23041);
			HncParameterSet setCharPageEx = textSet.getItemSet(23042);

			Combo underLineTypeCombo = (Combo) uderLineGroup.findById(strMgr.getIdByString(charUnderLineButton.getContext(), "{IDC_WS_COMBO_UnderLine_Type}"));
			List underLineShapeList = (List) uderLineGroup.findById(strMgr.getIdByString(charUnderLineButton.getContext(), "{IDC_WS_LIST_UnderLine_Shape}"));
			ColorButton underLineColorBtn = (ColorButton) uderLineGroup.findById(strMgr.getIdByString(charUnderLineButton.getContext(), "{IDC_WS_COLORBTN_UnderLine}"));
			ColorPickerCtrl underLineColorPicker = (ColorPickerCtrl) uderLineGroup.findById(strMgr.getIdByString(charUnderLineButton.getContext(),
																					"{IDC_WS_COLORPICKER_UnderLine}"));

			// Without a selection the combo and color button are disabled and nothing else is
			// written.
			if (!m_Activity.mHclViewLayout.view.IsCellSelected()) {
				underLineTypeCombo.setControlEnabled(false);
				underLineColorBtn.setControlEnabled(false);
				return false;
			}
			else {
				if (setCharPage == null) {
					underLineTypeCombo.setControlEnabled(false);
					underLineColorBtn.setControlEnabled(false);
					underLineTypeCombo.invalidate();
					underLineColorBtn.invalidate();
					return false;
				}
				else {
					if (setCharPageEx.itemExists(16504)) {
						if (setCharPageEx.getUInt(16504) != 0) {
							charUnderLineButton.setChecked(true);
							underLineTypeCombo.setControlEnabled(true);
							underLineShapeList.setControlEnabled(true);
							underLineColorBtn.setControlEnabled(true);
						}
						else {
							charUnderLineButton.setChecked(false);
							underLineTypeCombo.setControlEnabled(false);
							underLineShapeList.setControlEnabled(false);
							underLineColorBtn.setControlEnabled(false);
						}
					}
					else {
						charUnderLineButton.setChecked(false);
						underLineTypeCombo.setControlEnabled(false);
						underLineShapeList.setControlEnabled(false);
						underLineColorBtn.setControlEnabled(false);
					}
				}
			}

			// The entry order none, bottom, middle, top matches key 16504 used directly as the
			// index, so a stored 0 selects none.
			underLineTypeCombo.removeAllItems();
			Context context = charUnderLineButton.getContext();
			String strUnderLineNone = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ALIGNMENT_VER_NONE);
			String strUnderLineBottom = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ALIGNMENT_VER_DOWN);
			String strUnderLineMiddle = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ALIGNMENT_VER_CENTER);
			String strUnderLineTop = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ALIGNMENT_VER_UP);

			underLineTypeCombo.addItem(strUnderLineNone);
			underLineTypeCombo.addItem(strUnderLineBottom);
			underLineTypeCombo.addItem(strUnderLineMiddle);
			underLineTypeCombo.addItem(strUnderLineTop);

			if (setCharPageEx.itemExists(16504)) {
				underLineTypeCombo.setSelectedIndex(setCharPageEx.getUInt(16504));
			}
			else
				underLineTypeCombo.setSelectedIndex(0);

			underLineShapeList.setDataSource(makeDataSourceUnderLine(context));

			if (setCharPageEx.itemExists(16509)) {
				// Stored shapes start at 1: a stored 1 selects row 0, and a stored 0 is clamped to
				// row 0 as well.
				int underlineShapeIndex = setCharPageEx.getUInt(16509) - 1;
				if (underlineShapeIndex < 0)
					underlineShapeIndex = 0;
				underLineShapeList.setSelectedIndex(underlineShapeIndex);
			}

			if (setCharPageEx.itemExists(16510)) {
				int nUnderLineColor = setCharPageEx.getUInt(16510);
				nUnderLineColor = getARGBColor(nUnderLineColor);
				underLineColorPicker.setColor(nUnderLineColor);
				underLineColorBtn.setColor(nUnderLineColor);
			}

			// Repeats the selection test from above; reaching this line already implies a selected
			// cell.
			if (!m_Activity.mHclViewLayout.view.IsCellSelected())
				return false;

			return true;
		}
	}

	// 테두리 종류(라인 모양) Updater
	public class BorderStyleListUpdater extends HclBaseUpdater {
		private HclDoc m_Doc = null;

		/**
		 * Enables the border style list only for a selected cell outside edit mode whose 23041 set
		 * can be read; it writes nothing to the list. HCell.noUpdateWS short-circuits to true
		 * before these tests.
		 */
		@Override
		public boolean checkEnable(IControl ctrl, int extra) {
			if (!super.checkEnable(ctrl, extra)) {
				return false;
			}

			if (FrameEngine.getInstance() == null ||
					FrameEngine.getInstance().getFrameActivity() == null) {
				return false;
			}

			if (m_Activity.noUpdateWS)
				return true;

			m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;

			if (m_Activity == null)
				return false;

			if(!m_Activity.mHclViewLayout.view.IsCellSelected() || m_Doc.isEditingMode()) {
				return false;
			}

			HclAppAction act = m_Activity.mHclViewLayout.createAction(53889);
			if (act == null) {
				return false;
			}

			HncParameterSet inparam = new HncParameterSet(1098);
			if (!act.isDefault(inparam))
				return false;

			if(inparam.getItemSet(23041) == null)
				return false;

			return true;
		}
	}

	// 글자 색상 Color Picker Updater
	public class CharTextColorPickUpdater extends HclBaseUpdater {

		/**
		 * Same conversion as the outer getARGBColor: byte 0 is red, byte 1 green, byte 2 blue, and
		 * alpha is forced to 0xFF. Example: 0x00FF8040 gives R 0x40, G 0x80, B 0xFF, so
		 * 0xFF4080FF.
		 */
		private int getARGBColor(int hncColor){
			int Awesomecolor, B = 0, G = 0, R = 0;
			// the low byte holds red, the high byte blue
			R = ((hncColor >> 0) & 0xff);
			G = ((hncColor >> 8) & 0xff);
			B = ((hncColor >> 16) & 0xff);

			Awesomecolor = Color.argb(0xFF, R, G, B);
			return Awesomecolor;
		}

		/**
		 * Copies key 16507 of item set 23042 from the document's current font set into the picker.
		 * No selection test is made, and a missing set or key leaves the picker unchanged.
		 */
		@Override
		public boolean checkEnable(IControl control, int extra) {
			if (!super.checkEnable(control, extra))
				return false;

			if (m_Activity.noUpdateWS)
				return true;

			ColorPickerCtrl ctrl = (ColorPickerCtrl)control;

			HncParameterSet inparam = new HncParameterSet(8193);
			HncParameterSet param;

			m_Activity.mHclViewLayout.doc.getCurrentFont(inparam);

			param = inparam.getItemSet(23042);

			if(param!=null && param.itemExists(16507)){

				ctrl.setColor(getARGBColor(param.getInt(16507)));
			}
			return true;
		}
	}

	// 계산 기호 Updater
	public class CharAccountLineUpdater extends HclBaseUpdater {
		/**
		 * Syncs the account line group from keys 16497 (style, starting at 1) and 16498 (color) of
		 * set 23041. The toggle is checked and the color button enabled when 16497 is above zero.
		 * Any path without a selected cell that is not being edited disables and redraws the color
		 * button.
		 */
		@Override
		public boolean checkEnable(IControl control, int extra) {
			if (!super.checkEnable(control, extra))
				return false;

			Button buttonCtrl = (Button)control;

			if (m_Activity == null)
				return false;

			HclAppAction act = m_Activity.mHclViewLayout.createAction(53889);

			if (act == null)
				return false;

			HncParameterSet inparam = new HncParameterSet(1098);
			HncParameterSet borderSet;

			if (!act.isDefault(inparam))
				return false;

			borderSet = inparam.getItemSet(23041);

			StringManager strmgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem ws = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

			if(strmgr == null || ws==null) return false;

			GroupBox group = (GroupBox) ws.findWorkspaceItemTab()
					.findTabItemById(strmgr.getIdByString(buttonCtrl.getContext(), "{IDC_WS_TABITEM_Font}"))
					.findById(strmgr.getIdByString(buttonCtrl.getContext(), "{IDC_WS_GROUP_AccountUnderline}"));

			ColorButton btnAccountLine = (ColorButton) group.findById(strmgr.getIdByString(buttonCtrl.getContext(), "{IDC_WS_COLORBTN_AccountLine}"));
			List lstAccountLineStyle = (List) group.findById(strmgr.getIdByString(buttonCtrl.getContext(), "{IDC_WS_LIST_Account_StrikeOut_Shape}"));
			ColorPickerCtrl pkrAccountLineColor = (ColorPickerCtrl) group.findById(strmgr.getIdByString(buttonCtrl.getContext(), "{IDC_WS_COLORPICKER_AccountLine}"));


			if(m_Activity.mHclViewLayout.view.IsCellSelected() && !m_Activity.mHclViewLayout.view.isEditing()) {
				if(borderSet == null)
				{
					btnAccountLine.setControlEnabled(false);
					btnAccountLine.invalidate();
					return false;
				}
				else
				{
					lstAccountLineStyle.setDataSource(makeDataSourceAccountLine(buttonCtrl.getContext()));

					if(borderSet.itemExists(16497))
					{
						// No clamp here: a stored 0 selects index -1.
						lstAccountLineStyle.setSelectedIndex(borderSet.getUInt(16497) - 1);

						if(borderSet.getUInt(16497) > 0)
						{
							buttonCtrl.setChecked(true);
							btnAccountLine.setControlEnabled(true);
						}
						else
						{
							buttonCtrl.setChecked(false);
							btnAccountLine.setControlEnabled(false);
						}
					}

					if(borderSet.itemExists(16498)) {
						// The converted color goes to both the picker and the button, so the two
						// show the same value.
						int color = borderSet.getUInt(16498);

						int awesomeColor = getARGBColor(color);
						pkrAccountLineColor.setColor(awesomeColor);
						btnAccountLine.setColor(awesomeColor);
					}

					return true;
				}
			}

			btnAccountLine.setControlEnabled(false);
			btnAccountLine.invalidate();
			return false;
		}
	}

	// 외곽선 Updater
	public class CharOutLineBtnUpdater extends HclBaseUpdater {

		/**
		 * Checks the outline button when key 16505 of set 23042 is non-zero and clears it
		 * otherwise, including when the key is missing. Enabling needs a selection and the 23041
		 * set.
		 */
		@Override
		public boolean checkEnable(IControl control, int extra) {
			if(!super.checkEnable(control, extra))
				return false;

			Button btnCtrl = (Button)control;

			if(m_Activity == null)
				return false;

			if(!m_Activity.mHclViewLayout.view.IsCellSelected() ) {
				return false;
			}

			HclAppAction act = m_Activity.mHclViewLayout.createAction(53889);

			if(act == null) {
				return false;
			}

			HncParameterSet inparam = new HncParameterSet(1098);
			if(!act.isDefault(inparam)) {
				return false;
			}

			HncParameterSet ParamBorder = inparam.getItemSet(23041);
			HncParameterSet Param = inparam.getItemSet(23042);

			if(ParamBorder == null) {
				return false;
			}

			if(Param.itemExists(16505))
				if(Param.getUInt(16505) != 0)
					btnCtrl.setChecked(true);
				else
					btnCtrl.setChecked(false);
			else
				btnCtrl.setChecked(false);
			return true;

		}
	}

	// 그림자 Updater
	public class CharShadowBtnUpdater extends HclBaseUpdater {

		/**
		 * Same pattern as the outline updater with key 16506: non-zero checks the shadow button,
		 * zero or a missing key clears it.
		 */
		@Override
		public boolean checkEnable(IControl control, int extra) {
			if (!super.checkEnable(control, extra))
			{
				return false;
			}
			Button btnCharShadow =(Button)control;

			if (m_Activity == null) {
				return false;
			}
			if(!m_Activity.mHclViewLayout.view.IsCellSelected() ) {
				return false;
			}

			HclAppAction pAct = m_Activity.mHclViewLayout.createAction(53889);
			if (pAct == null) {
				return false;
			}


			HncParameterSet pInParamSet = new HncParameterSet(1098);

			if (!pAct.isDefault(pInParamSet)) {
				return false;
			}

			HncParameterSet pParamsetBorder = pInParamSet.getItemSet(23041);
			HncParameterSet pParamset = pInParamSet.getItemSet(23042);
			if ( pParamsetBorder == null) {
				return false;
			}

			if(pParamset.itemExists(16506)) {
				if(pParamset.getUInt(16506) != 0)
					btnCharShadow.setChecked(true);
				else
					btnCharShadow.setChecked(false);
			}
			else
				btnCharShadow.setChecked(false);

			return true;
		}
	}

	// 양각 Updater
	public class CharEmbossBtnUpdater extends HclBaseUpdater {
		/**
		 * Checks the emboss button for a non-zero key 16500 and then clears the shadow and outline
		 * buttons in the same property container. If the string manager or workspace item is
		 * missing at that point, it returns false without changing any button.
		 */
		@Override
		public boolean checkEnable(IControl control, int extra) {
			if (!super.checkEnable(control, extra))
			{
				return false;
			}
			Button btnCharEmboss =(Button)control;

			if (m_Activity == null) {
				return false;
			}
			if(!m_Activity.mHclViewLayout.view.IsCellSelected() ) {
				return false;
			}

			HclAppAction pAct = m_Activity.mHclViewLayout.createAction(53889);
			if (pAct == null) {
				return false;
			}

			HncParameterSet pInParamSet = new HncParameterSet(1098);

			if (!pAct.isDefault(pInParamSet)) {
				return false;
			}

			HncParameterSet pParamsetBorder = pInParamSet.getItemSet(23041);
			HncParameterSet pParamset = pInParamSet.getItemSet(23042);
			if ( pParamsetBorder == null) {
				return false;
			}

			if(pParamset.itemExists(16500)) {
				if(pParamset.getUInt(16500) != 0)
				{
					StringManager strmgr = FrameEngine.getInstance().getStringManager();
					WorkspaceItem ws = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

					if(strmgr == null || ws==null) return false;

					ListContainer listCntSp = (ListContainer) ws.findWorkspaceItemTab()
							.findTabItemById(strmgr.getIdByString(btnCharEmboss.getContext(), "{IDC_WS_TABITEM_Font}"))
							.findById(strmgr.getIdByString(btnCharEmboss.getContext(), "{HCell___HclActionBase___ActionBase___IDD_CHAR_SHAPE_IDC_STATIC_PROPERTY}"));

					int idShadoetButtonNonShadow = strmgr.getIdByString(btnCharEmboss.getContext(), "{IDC_WS_BTN_Char_Shadow}");
					int idButtonOuterLine = strmgr.getIdByString(btnCharEmboss.getContext(), "{IDC_WS_BTN_Char_OutLine}");

					Button btnCharNoneShadow = (Button)listCntSp.findById(idShadoetButtonNonShadow);
					Button btnCharOutLine = (Button)listCntSp.findById(idButtonOuterLine);

					btnCharEmboss.setChecked(true);
					btnCharNoneShadow.setChecked(false);
					btnCharOutLine.setChecked(false);
				}
				else {
					btnCharEmboss.setChecked(false);
				}
			}
			else {
				btnCharEmboss.setChecked(false);
			}
			return true;
		}
	}

	// 음각 Updater
	public class CharEngraveBtnUpdater extends HclBaseUpdater {
		/**
		 * Same as the emboss updater with key 16501. It clears the shadow and outline buttons but
		 * leaves the emboss button alone.
		 */
		@Override
		public boolean checkEnable(IControl control, int extra) {
			if (!super.checkEnable(control, extra))
			{
				return false;
			}
			Button btnCharEngrave =(Button)control;

			if (m_Activity == null) {
				return false;
			}

			if(!m_Activity.mHclViewLayout.view.IsCellSelected() ) {
				return false;
			}

			HclAppAction pAct = m_Activity.mHclViewLayout.createAction(53889);
			if (pAct == null) {
				return false;
			}

			HncParameterSet pInParamSet = new HncParameterSet(1098);

			if (!pAct.isDefault(pInParamSet)) {
				return false;
			}

			HncParameterSet pParamsetBorder = pInParamSet.getItemSet(23041);
			HncParameterSet pParamset = pInParamSet.getItemSet(23042);
			if ( pParamsetBorder == null) {
				return false;
			}

			if(pParamset.itemExists(16501)){
				if(pParamset.getUInt(16501) != 0)
				{
					StringManager strmgr = FrameEngine.getInstance().getStringManager();
					WorkspaceItem ws = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

					if(strmgr == null || ws==null) return false;

					ListContainer listCntSp = (ListContainer) ws.findWorkspaceItemTab()
							.findTabItemById(strmgr.getIdByString(btnCharEngrave.getContext(), "{IDC_WS_TABITEM_Font}"))
							.findById(strmgr.getIdByString(btnCharEngrave.getContext(), "{HCell___HclActionBase___ActionBase___IDD_CHAR_SHAPE_IDC_STATIC_PROPERTY}"));

					int idShadoetButtonNonShadow = strmgr.getIdByString(btnCharEngrave.getContext(), "{IDC_WS_BTN_Char_Shadow}");
					int idButtonOuterLine = strmgr.getIdByString(btnCharEngrave.getContext(), "{IDC_WS_BTN_Char_OutLine}");

					Button btnCharNoneShadow = (Button)listCntSp.findById(idShadoetButtonNonShadow);
					Button btnCharOutLine = (Button)listCntSp.findById(idButtonOuterLine);

					btnCharEngrave.setChecked(true);
					btnCharNoneShadow.setChecked(false);
					btnCharOutLine.setChecked(false);
				}
				else {
					btnCharEngrave.setChecked(false);
				}
			}
			else {
				btnCharEngrave.setChecked(false);
			}
			return true;
		}
	}

	// 윗 첨자 Updater
	public class CharSuperScriptBtnUpdater extends HclBaseUpdater {
		/**
		 * Same pattern with key 16502: non-zero checks the superscript button, zero or a missing
		 * key clears it.
		 */
		@Override
		public boolean checkEnable(IControl control, int extra) {
			if (!super.checkEnable(control, extra))
			{
				return false;
			}
			Button btnSuperScript =(Button)control;

			if (m_Activity == null) {
				return false;
			}
			if(!m_Activity.mHclViewLayout.view.IsCellSelected() ) {
				return false;
			}

			HclAppAction pAct = m_Activity.mHclViewLayout.createAction(53889);
			if (pAct == null) {
				return false;
			}

			HncParameterSet pInParamSet = new HncParameterSet(1098);

			if (!pAct.isDefault(pInParamSet)) {
				return false;
			}

			HncParameterSet pParamsetBorder = pInParamSet.getItemSet(23041);
			HncParameterSet pParamset = pInParamSet.getItemSet(23042);
			if ( pParamsetBorder == null) {
				return false;
			}

			if(pParamset.itemExists(16502)) {
				if(pParamset.getUInt(16502) != 0)
					btnSuperScript.setChecked(true);
				else
					btnSuperScript.setChecked(false);
			}
			else {
				btnSuperScript.setChecked(false);
			}
			return true;
		}
	}

	// 아래 첨자 Updater
	public class CharSubScriptBtnUpdater extends HclBaseUpdater {
		/**
		 * Same pattern with key 16503 for the subscript button.
		 */
		@Override
		public boolean checkEnable(IControl control, int extra) {
			if (!super.checkEnable(control, extra))
			{
				return false;
			}
			Button btnSubScript =(Button)control;

			if (m_Activity == null) {
				return false;
			}
			if(!m_Activity.mHclViewLayout.view.IsCellSelected() ) {
				return false;
			}

			HclAppAction pAct = m_Activity.mHclViewLayout.createAction(53889);
			if (pAct == null) {
				return false;
			}

			HncParameterSet pInParamSet = new HncParameterSet(1098);

			if (!pAct.isDefault(pInParamSet)) {
				return false;
			}

			HncParameterSet pParamsetBorder = pInParamSet.getItemSet(23041);
			HncParameterSet pParamset = pInParamSet.getItemSet(23042);
			if ( pParamsetBorder == null) {
				return false;
			}

			if(pParamset.itemExists(16503)) {
				if(pParamset.getUInt(16503) != 0)
					btnSubScript.setChecked(true);
				else
					btnSubScript.setChecked(false);
			}
			else {
				btnSubScript.setChecked(false);
			}
			return true;
		}
	}

	//글자크기 Spin Updater
	public class CharSizeSpinUpdater extends HclBaseUpdater {

		/**
		 * Writes the font size into the spin. Chart text uses key 28674 of action 45763, and only
		 * a positive value. Cells use key 16518 of set 23042 divided by 100 (1100 becomes 11.0),
		 * or 0 when the key is missing. Anything other than a selected cell, or a type 3 selection
		 * with chart text active, disables the spin.
		 */
		@Override
		public boolean checkEnable(IControl control, int extra) {
			if (!super.checkEnable(control, extra)) {
				return false;
			}

			Spin spinCtrl = (Spin)control;

			if (m_Activity == null)
			{
				return false;
			}

			int sel = m_Activity.mHclViewLayout.view.GetSelectedType();

			// selection type 3 is a chart
			if (m_Activity.mHclViewLayout.view.IsCellSelected() == true || sel == 3) {

				if(m_Activity.IsChartTextProperty()){
					HclAppAction act = m_Activity.mHclViewLayout.createAction(45763);

					if(act == null)return false;

					HncParameterSet inparam = new HncParameterSet(act.getSetId());
					act.isDefault(inparam);
					act.release();

					if(inparam.itemExists(28674)){
						int pointSize = inparam.getInt(28674);
						if(pointSize > 0){
							// A non-positive chart size leaves the spin value unchanged while
							// still enabling it.
							spinCtrl.setCur((float) (pointSize * 1.0));
						}
					}
				}
				else if (m_Activity.mHclViewLayout.view.IsCellSelected()==true) {

					HclAppAction act = m_Activity.mHclViewLayout.createAction(53889);

					if(act == null)
						return false;

					HncParameterSet inparam = new HncParameterSet(1098);
					HncParameterSet borderParam, fontParam;

					if(!act.isDefault(inparam))
						return false;

					borderParam = inparam.getItemSet(23041);
					fontParam = inparam.getItemSet(23042);

					if(borderParam == null)
						return false;

					if(fontParam.itemExists(16518))
						spinCtrl.setCur((float) (fontParam.getUInt(16518) / 100.0));
					else
						spinCtrl.setCur(0);
				} else {
					return false;
				}

			} else {
				return false;
			}
			return true;
		}
	}

    /**
     * Checks the no-pattern button when the pattern value, key 16465 gated by 16721, minus one is
     * negative. Example: a zero flag gives -1 and the button is checked; a value of 0 gives -1 and
     * it is checked; a value of 3 gives 2 and it is cleared.
     */
    public class PatternNoneCheckUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            HncParameterSet patternalignSet;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
            Button btn = (Button) control;
            // hCell serves only for the null check; the calls below go through
            // CellFormatActor.this.m_Activity, which is the same reference.
            HCell hCell = CellFormatActor.this.m_Activity;
            boolean bCheck = false;
            if (hCell == null) {
                return false;
            }
            HclAppAction patternAction = CellFormatActor.this.m_Activity.mHclViewLayout.createAction(53889);
            if (patternAction == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.view.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (!patternAction.isDefault(paramSet) || (patternalignSet = paramSet.getItemSet(23041)) == null) {
                return false;
            }
            int nPatternFgColor = -1;
            if (patternalignSet.getInt(16721) != 0) {
                nPatternFgColor = patternalignSet.getInt(16465);
            }
            if ((nPatternFgColor != -1 ? nPatternFgColor - 1 : -1) < 0) {
                bCheck = true;
            }
            btn.setChecked(bCheck);
            return true;
        }
    }

    /**
     * Sets the pattern color button from key 16466 gated by 16722, and only when 16722 exists. No
     * color gives -16777216, which is 0xFF000000, opaque black. A missing 23041 set still returns
     * true; only a missing string manager or workspace item returns false after the color is
     * written.
     */
    public class PatternColorButtonUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            int nPatternFgColor;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
            ColorButton btn = (ColorButton) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.view.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HclAppAction patternAction = CellFormatActor.this.m_Activity.mHclViewLayout.createAction(53889);
            if (patternAction == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (!patternAction.isDefault(paramSet)) {
                return false;
            }
            HncParameterSet patternalignSet = paramSet.getItemSet(23041);
            if (patternalignSet == null) {
                return true;
            }
            if (patternalignSet.itemExists(16722)) {
                if (patternalignSet.getInt(16722) != 0) {
                    nPatternFgColor = patternalignSet.getUInt(16466);
                } else {
                    nPatternFgColor = -1;
                }
                if (nPatternFgColor != -1) {
                    btn.setColor(CellFormatActor.this.getARGBColor(nPatternFgColor));
                } else {
                    btn.setColor(-16777216);
                }
            }
            StringManager stringMgr = FrameEngine.getInstance().getStringManager();
            WorkspaceItem item = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
            if (stringMgr == null || item == null) {
                return false;
            }
            Button ctrl = (Button) item.findWorkspaceItemTab().findTabItemById(stringMgr.getIdByString(btn.getContext(), "{IDC_WS_TABITEM_Fill}")).findById(stringMgr.getIdByString(btn.getContext(), "{IDC_WS_CHECK_NonePattern}"));
            if (!ctrl.getChecked()) {
                return true;
            }
            return true;
        }
    }

    /**
     * Uses the same pattern value as PatternNoneCheckUpdater: the button is checked when the
     * decremented value is negative. Example: a value of 1 becomes 0 and is cleared; a value of 0
     * becomes -1 and is checked.
     */
    public class PatternColorNoColorBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            HncParameterSet patternalignSet;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
            Button btn = (Button) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            HclAppAction patternAction = CellFormatActor.this.m_Activity.mHclViewLayout.createAction(53889);
            if (patternAction == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.view.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (!patternAction.isDefault(paramSet) || (patternalignSet = paramSet.getItemSet(23041)) == null) {
                return false;
            }
            int patternForeIndex = -1;
            if (patternalignSet.getInt(16721) != 0) {
                patternForeIndex = patternalignSet.getInt(16465);
            }
            if (patternForeIndex != -1) {
                patternForeIndex--;
            }
            if (patternForeIndex >= 0) {
                btn.setChecked(false);
            } else {
                btn.setChecked(true);
            }
            return true;
        }
    }

    /**
     * Checks the button for a non-zero style in key 16404 when flag 16660 exists; an absent flag
     * leaves the checked state unchanged. Enabled whenever the 23041 set can be read.
     */
    public class BorderLeftBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            HncParameterSet borderSet;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
            Button btn = (Button) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.createAction(53889);
            if (borderAction == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.view.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (borderAction.isDefault(paramSet) && (borderSet = paramSet.getItemSet(23041)) != null) {
                if (borderSet.itemExists(16660)) {
                    int border_style_left = borderSet.getInt(16404);
                    if (border_style_left != 0) {
                        btn.setChecked(true);
                    } else {
                        btn.setChecked(false);
                    }
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Same pattern with flag 16659 and style 16403; the selection and edit-mode test runs before
     * the action is built.
     */
    public class BorderTopBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            HncParameterSet borderSet;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
            Button btn = (Button) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.view.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.createAction(53889);
            if (borderAction == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (borderAction.isDefault(paramSet) && (borderSet = paramSet.getItemSet(23041)) != null) {
                if (borderSet.itemExists(16659)) {
                    int border_style_top = borderSet.getInt(16403);
                    if (border_style_top != 0) {
                        btn.setChecked(true);
                    } else {
                        btn.setChecked(false);
                    }
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Checked from key 16402 when flag 16658 exists, but enabled only when key 23062 of the outer
     * set is non-zero.
     */
    public class BorderVInsideBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            HncParameterSet borderSet;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
            Button btn = (Button) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.view.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.createAction(53889);
            if (borderAction == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (!borderAction.isDefault(paramSet) || (borderSet = paramSet.getItemSet(23041)) == null) {
                return false;
            }
            int retVal = paramSet.getInt(23062);
            if (borderSet.itemExists(16658)) {
                int pageNumTextColorTemp = borderSet.getInt(16402);
                if (pageNumTextColorTemp != 0) {
                    btn.setChecked(true);
                } else {
                    btn.setChecked(false);
                }
            }
            return retVal != 0;
        }
    }

    /**
     * Checked from key 16401 when flag 16657 exists, and enabled only when key 23061 of the outer
     * set is non-zero.
     */
    public class BorderHInsideBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            HncParameterSet borderSet;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
            Button btn = (Button) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.createAction(53889);
            if (borderAction == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.view.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (!borderAction.isDefault(paramSet) || (borderSet = paramSet.getItemSet(23041)) == null) {
                return false;
            }
            int retVal = paramSet.getInt(23061);
            if (borderSet.itemExists(16657)) {
                int pageNumTextColorTemp = borderSet.getInt(16401);
                if (pageNumTextColorTemp != 0) {
                    btn.setChecked(true);
                } else {
                    btn.setChecked(false);
                }
            }
            return retVal != 0;
        }
    }

    /**
     * Same pattern with flag 16661 and style 16405; enabled whenever the 23041 set can be read.
     */
    public class BorderBottomBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            HncParameterSet borderSet;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
            Button btn = (Button) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.view.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.createAction(53889);
            if (borderAction == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (borderAction.isDefault(paramSet) && (borderSet = paramSet.getItemSet(23041)) != null) {
                if (borderSet.itemExists(16661)) {
                    int border_style_bottom = borderSet.getInt(16405);
                    if (border_style_bottom != 0) {
                        btn.setChecked(true);
                    } else {
                        btn.setChecked(false);
                    }
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Same pattern with flag 16662 and style 16406.
     */
    public class BorderRightBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            HncParameterSet borderSet;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
            Button btn = (Button) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.view.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.createAction(53889);
            if (borderAction == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (borderAction.isDefault(paramSet) && (borderSet = paramSet.getItemSet(23041)) != null) {
                if (borderSet.itemExists(16662)) {
                    int border_style_right = borderSet.getInt(16406);
                    if (border_style_right != 0) {
                        btn.setChecked(true);
                    } else {
                        btn.setChecked(false);
                    }
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Same pattern with flag 16664 and style 16408.
     */
    public class BorderDiagUpBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            HncParameterSet borderSet;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
            Button btn = (Button) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.view.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.createAction(53889);
            if (borderAction == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (borderAction.isDefault(paramSet) && (borderSet = paramSet.getItemSet(23041)) != null) {
                if (borderSet.itemExists(16664)) {
                    int border_style_diag_up = borderSet.getInt(16408);
                    if (border_style_diag_up != 0) {
                        btn.setChecked(true);
                    } else {
                        btn.setChecked(false);
                    }
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Same pattern with flag 16663 and style 16407.
     */
    public class BorderDiagDownBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            HncParameterSet borderSet;
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
            Button btn = (Button) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.view.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.createAction(53889);
            if (borderAction == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (borderAction.isDefault(paramSet) && (borderSet = paramSet.getItemSet(23041)) != null) {
                if (borderSet.itemExists(16663)) {
                    int border_style_diag_down = borderSet.getInt(16407);
                    if (border_style_diag_down != 0) {
                        btn.setChecked(true);
                    } else {
                        btn.setChecked(false);
                    }
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Enabled only for a selected cell outside edit mode whose 23041 set can be read; it writes
     * nothing to the control.
     */
    public class BorderNoneBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
            HCell hCell = CellFormatActor.this.m_Activity;
            HncParameterSet borderSet = null;
            if (hCell == null) {
                return false;
            }
            if (CellFormatActor.this.m_Activity.mHclViewLayout.view.IsCellSelected() && !this.m_Doc.isEditingMode()) {
                HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.createAction(53889);
                if (borderAction == null) {
                    return false;
                }
                HncParameterSet paramSet = new HncParameterSet(1098);
                if (borderAction.isDefault(paramSet)) {
                    borderSet = paramSet.getItemSet(23041);
                }
                return borderSet != null;
            }
            return false;
        }
    }

    /**
     * Same enable test as BorderNoneBtnUpdater, written with early returns; no control state is
     * written.
     */
    public class BorderOutSideBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.view.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.createAction(53889);
            if (borderAction == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (!borderAction.isDefault(paramSet) || paramSet.getItemSet(23041) == null) {
                return false;
            }
            return true;
        }
    }

    /**
     * Same enable test as BorderOutSideBtnUpdater, plus the final test on keys 23061 and 23062.
     * The horizontal and vertical inside updaters use those same keys for their own enabling.
     */
    public class BorderInSideBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (!CellFormatActor.this.m_Activity.mHclViewLayout.view.IsCellSelected() || this.m_Doc.isEditingMode()) {
                return false;
            }
            HclAppAction borderAction = CellFormatActor.this.m_Activity.mHclViewLayout.createAction(53889);
            if (borderAction == null) {
                return false;
            }
            HncParameterSet paramSet = new HncParameterSet(1098);
            if (!borderAction.isDefault(paramSet) || paramSet.getItemSet(23041) == null) {
                return false;
            }
            // enabled when either inside border (vertical or horizontal) is available
            int vInside = paramSet.getInt(23062) != 0 ? 1 : 0;
            int hInside = paramSet.getInt(23061) != 0 ? 1 : 0;
            return vInside != 0 || hInside != 0;
        }
    }

    /**
     * Shows the app's property 103 as the border color; -1 gives opaque black. It does not call
     * super.checkEnable, and it returns true early while HCell.noUpdateWS is set. The property is
     * cast to Integer, so it has to come back as one.
     */
    public class BorderColorBtnUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            if (HCell.noUpdateWS) {
                return true;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
            ColorButton btn = (ColorButton) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (CellFormatActor.this.m_Activity.mHclViewLayout.view.IsCellSelected() && !this.m_Doc.isEditingMode()) {
                Object boxBorderColor = CellFormatActor.this.m_Activity.mHclViewLayout.app.getProperty(103);
                int borderColor2 = ((Integer) boxBorderColor).intValue();
                if (borderColor2 != -1) {
                    btn.setColor(CellFormatActor.this.getARGBColor(borderColor2));
                } else {
                    btn.setColor(-16777216);
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Same color read as BorderColorBtnUpdater, applied to a picker. It runs the base check first
     * and has no noUpdateWS shortcut.
     */
    public class BorderColorPickUpdater extends HclBaseUpdater {
        private HclDoc m_Doc = null;

        @Override
        public boolean checkEnable(IControl control, int updateId) {
            if (!super.checkEnable(control, updateId)) {
                return false;
            }
            if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
                return false;
            }
            this.m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
            ColorPickerCtrl colorPicker = (ColorPickerCtrl) control;
            HCell hCell = CellFormatActor.this.m_Activity;
            if (hCell == null) {
                return false;
            }
            if (CellFormatActor.this.m_Activity.mHclViewLayout.view.IsCellSelected() && !this.m_Doc.isEditingMode()) {
                Object boxBorderColor = CellFormatActor.this.m_Activity.mHclViewLayout.app.getProperty(103);
                int borderColor2 = ((Integer) boxBorderColor).intValue();
                if (borderColor2 != -1) {
                    colorPicker.setColor(CellFormatActor.this.getARGBColor(borderColor2));
                } else {
                    colorPicker.setColor(-16777216);
                }
                return true;
            }
            return false;
        }
    }

	/**
	 * Checks the underline button whenever isContainUnderline reports a non-zero underline type.
	 * Without a selection it clears the button and reports it disabled.
	 */
	public class CharUnderLineBtnUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			Button btn = (Button) ctrl;
			if(m_Activity == null) {
				return false;
			}
			if (m_Activity.mHclViewLayout.view.IsCellSelected() == false) {
				btn.setChecked(false);
				return false;
			}
			if (isContainUnderline() == true) {
				btn.setChecked(true);
			} else {
				btn.setChecked(false);
			}
			
			return true;
		}
	}

	/**
	 * Copies underline color key 16510 into the button and into the underline picker found under
	 * the button through findById. The button is enabled only when an underline is set.
	 * isContainUnderline performs its own separate read of the format.
	 */
	public class DashStyleColorBtnUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			if(m_Activity == null) {
				return false;
			}
			
			if (m_Activity.mHclViewLayout.view.IsCellSelected() == false) {
				return false;
			}
						
			HncParameterSet pSet = getCellFormatSet().getItemSet(23042);
			if (pSet.itemExists(16510)) {
				int nColIdx = pSet.getUInt(16510);
				int argb = getARGBColor(nColIdx);
				((ColorPickerCtrl) ctrl.findById(FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(m_Activity, "{IDC_WS_COLORPICKER_UnderLine}")))
						.setColor(argb);
				((ColorButton) ctrl).setColor(argb);
			}
			if (isContainUnderline() == true) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Enabled only while a selected cell has an underline; it sets no selection on the list.
	 */
	public class DashStyleListUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			if(m_Activity == null) {
				return false;
			}			
			
			if (m_Activity.mHclViewLayout.view.IsCellSelected() == false) {
				return false;
			}
						
			if (isContainUnderline() == true) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Reflects key 16482, gated by 16738 (2 when the flag is zero), in a Check with three states
	 * or a two-state Button. A Button shows the mixed value 2 as unchecked. Values other than 0, 1
	 * and 2 change nothing.
	 */
	public class ProtectionHiddenCheckUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			Check check=null;
			Button button=null;			
			if(ctrl instanceof Check)
			{
				check=(Check)ctrl;
			}
			else if(ctrl instanceof Button)
			{
				button=(Button)ctrl;
			}			
			if(m_Activity == null) {
				return false;
			}			
			if (m_Activity.mHclViewLayout.view.IsCellSelected() == false) {
				return false;
			}
			HclAppAction pAction = m_Activity.mHclViewLayout.createAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);
			if (pSet == null) {
				return false;
			}
			// 2 means the state is mixed or unknown
			int nData;
			if (pSet.getInt(16738) != 0) {
				nData = pSet.getInt(16482);
			} else {
				nData = 2;
			}
			if (nData == 2) {
				if(check != null)
					check.setControlChecked(3);
				else if(button != null)
					button.setChecked(false);
			} else if (nData == 0) {
				if(check != null)
					check.setControlChecked(2);
				else if(button != null)
					button.setChecked(false);
			} else if (nData == 1) {
				if(check != null)				
					check.setControlChecked(1);
				else if(button != null)
					button.setChecked(true);
			}
			return true;
		}
	}

	/**
	 * Same as the hidden-state updater but reads key 16481, gated by 16737.
	 */
	public class ProtectionLockedCheckUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			Check check=null;
			Button button=null;			
			if(ctrl instanceof Check)
			{
				check=(Check)ctrl;
			}
			else if(ctrl instanceof Button)
			{
				button=(Button)ctrl;
			}
			if(m_Activity == null) {
				return false;
			}			
			
			if (m_Activity.mHclViewLayout.view.IsCellSelected() == false) {
				return false;
			}
			HclAppAction pAction = m_Activity.mHclViewLayout.createAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);
			if (pSet == null) {
				return false;
			}

			// 2 means the state is mixed or unknown
			int nData;
			if (pSet.getInt(16737) != 0) {
				nData = pSet.getInt(16481);
			} else {
				nData = 2;
			}
			if (nData == 2) {
				if(check != null)
					check.setControlChecked(3);
				else if(button != null)
					button.setChecked(false);
			} else if (nData == 0) {
				if(check != null)				
					check.setControlChecked(2);
				else if(button != null)
					button.setChecked(false);
			} else if (nData == 1) {
				if(check != null)				
					check.setControlChecked(1);
				else if(button != null)
					button.setChecked(true);
			}
			return true;
		}
	}

	/**
	 * Selects a gradient row only when flag 16721 equals 1 and pattern value 16465 equals 0x28.
	 * The row is key 16468 gated by 16724, or -1 when that flag is zero. Every other case clears
	 * the selection. Returns true unless the string manager or workspace item is missing on the
	 * gradient path.
	 */
	public class GradientListUpdater extends HclBaseUpdater {
		private HclDoc m_Doc = null;

		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
				return false;
			}

			m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
			List ls = (List) ctrl;

			if(m_Activity == null) {
				return false;
			}

			if (m_Activity.mHclViewLayout.view.IsCellSelected() == false) {
				return false;
			}

			if (m_Doc.isEditingMode() == true) {
				return false;
			}
			HclAppAction pAction = m_Activity.mHclViewLayout.createAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);
			if (pSet != null) {

				if (pSet.getInt(16721) == 1) {
					int nDashType = pSet.getInt(16465);
					if (nDashType == 0x28) {
						if (pSet.getInt(16724) != 0) {
							nDashType = pSet.getInt(16468);
						} else {
							nDashType = -1;
						}
						
						if (nDashType != -1) {
							ls.setSelectedIndex(nDashType);
						} else {
							ls.setSelectedIndex(-1);
						}
						
						StringManager strMgr = FrameEngine.getInstance().getStringManager();
						WorkspaceItem item = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
						
						if (strMgr == null || item == null) {
							return false;
						}
						
						Button chkNonePattern = (Button) item.findWorkspaceItemTab()
								.findTabItemById(strMgr.getIdByString(ls.getContext(), "{IDC_WS_TABITEM_Fill}"))
								.findById(strMgr.getIdByString(ls.getContext(), "{IDC_WS_CHECK_NonePattern}"));
						
						if(!chkNonePattern.getChecked()) {
							return true;
						}
					} else {
						ls.setSelectedIndex(-1);
					}
				} else {
					ls.setSelectedIndex(-1);
				}
			}

			return true;
		}
	}

	/**
	 * Key 16470, gated by 16726, sets the button color. A zero flag marks the button as having no
	 * color, and a missing key gives opaque black. Returns true past the read except when the
	 * string manager or workspace item is missing.
	 */
	public class GradientSecondColorButtonUpdater extends HclBaseUpdater {
		private HclDoc m_Doc = null;
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
				return false;
			}

			m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
			ColorButton btn = (ColorButton) ctrl;
			if(m_Activity == null) {
				return false;
			}
						
			if (m_Activity.mHclViewLayout.view.IsCellSelected() == false) {
				return false;
			}
			
			if (m_Doc.isEditingMode() == true) {
				return false;
			}
			HclAppAction pAction = m_Activity.mHclViewLayout.createAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);

				if (pSet != null) {
					if (pSet.itemExists(16470)) {
						int nColIdx;
						if (pSet.getInt(16726) != 0) {
							nColIdx = pSet.getUInt(16470);
						} else {
							nColIdx = -1;
						}
						if (nColIdx != -1) {
							int argb = getARGBColor(nColIdx);
							btn.setColor(argb);
						} else {
							btn.setNoneColor(true);
						}
					} else {
						btn.setColor(0xFF000000);
					}
					StringManager strMgr = FrameEngine.getInstance().getStringManager();
					WorkspaceItem item = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
					
					if (strMgr == null || item == null) {
						return false;
					}
					
					Button chkNonePattern = (Button) item.findWorkspaceItemTab()
							.findTabItemById(strMgr.getIdByString(btn.getContext(), "{IDC_WS_TABITEM_Fill}"))
							.findById(strMgr.getIdByString(btn.getContext(), "{IDC_WS_CHECK_NonePattern}"));
					
					if(!chkNonePattern.getChecked()) {
						return true;
					}
				}

				return true;
		}
	}

	/**
	 * Same as the second-color button with key 16469 gated by 16725; a missing key gives opaque
	 * white instead of black.
	 */
	public class GradientFirstColorButtonUpdater extends HclBaseUpdater {
		private HclDoc m_Doc = null;

		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
				return false;
			}

			m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
			ColorButton btn = (ColorButton) ctrl;
			if(m_Activity == null) {
				return false;
			}
						
			if (m_Activity.mHclViewLayout.view.IsCellSelected() == false) {
				return false;
			}
			
			if (m_Doc.isEditingMode() == true) {
				return false;
			}
			HclAppAction pAction = m_Activity.mHclViewLayout.createAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);

				if (pSet != null) {
					if (pSet.itemExists(16469)) {
						int nColIdx;
						if (pSet.getInt(16725) != 0) {
							nColIdx = pSet.getUInt(16469);
						} else {
							nColIdx = -1;
						}
						if (nColIdx != -1) {
							int argb = getARGBColor(nColIdx);
	
							btn.setColor(argb);
						} else {
							btn.setNoneColor(true);
						}
					} else {
						btn.setColor(0xFFFFFFFF);
					}
					
					StringManager strMgr = FrameEngine.getInstance().getStringManager();
					WorkspaceItem item = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
					
					if (strMgr == null || item == null) {
						return false;
					}
					
					Button chkNonePattern = (Button) item.findWorkspaceItemTab()
							.findTabItemById(strMgr.getIdByString(btn.getContext(), "{IDC_WS_TABITEM_Fill}"))
							.findById(strMgr.getIdByString(btn.getContext(), "{IDC_WS_CHECK_NonePattern}"));
					
					if(!chkNonePattern.getChecked()) {
						return true;
					}
				}

				return true;
		}
	}

	/**
	 * Runs without a selection or edit-mode test. Only when key 16726 exists, the picker takes
	 * 16470 converted if that flag is set, and opaque blue 0xFF0000FF otherwise.
	 */
	public class GradientSecondColorPickerUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			ColorPickerCtrl cbx = (ColorPickerCtrl) ctrl;
	
			if(m_Activity == null) {
				return false;
			}			
			HclAppAction pAction = m_Activity.mHclViewLayout.createAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);
			if (pSet == null) {
				return false;
			}
	
			if (pSet.itemExists(16726)) {
				int nColIdx;
				if (pSet.getInt(16726) != 0) {
					nColIdx = pSet.getUInt(16470);
				} else {
					nColIdx = -1;
				}
				if (nColIdx != -1) {
					int argb = getARGBColor(nColIdx);
					cbx.setColor(argb);
				} else {
					cbx.setColor(0xFF0000FF);
				}
			}
			return true;
		}
	}

	/**
	 * Same as the second-color picker with flag 16725 and color 16469; a zero flag gives opaque
	 * white.
	 */
	public class GradientFirstColorPickerUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			ColorPickerCtrl cbx = (ColorPickerCtrl) ctrl;
	
			if(m_Activity == null) {
				return false;
			}			
			HclAppAction pAction = m_Activity.mHclViewLayout.createAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);
			if (pSet == null) {
				return false;
			}
	
			if (pSet.itemExists(16725)) {
				int nColIdx;
				if (pSet.getInt(16725) != 0) {
					nColIdx = pSet.getUInt(16469);
				} else {
					nColIdx = -1;
				}
				if (nColIdx != -1) {
					int argb = getARGBColor(nColIdx);
					cbx.setColor(argb);
				} else {
					cbx.setColor(0xFFFFFFFF);
				}
			}
			return true;
		}
	}

	/**
	 * Selects pattern row value-1 from key 16465 gated by 16721; a zero flag selects -1. Example:
	 * a value of 1 selects row 0, and a value of 0 selects -1, the same as the zero-flag case.
	 */
	public class PatternListUpdater extends HclBaseUpdater {
		private HclDoc m_Doc = null;

		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
				return false;
			}

			m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
			List ls = (List) ctrl;

			if(m_Activity == null) {
				return false;
			}

			if (m_Activity.mHclViewLayout.view.IsCellSelected() == false) {
				return false;
			}

			if (m_Doc.isEditingMode() == true) {
				return false;
			}
			HclAppAction pAction = m_Activity.mHclViewLayout.createAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);
			
				if (pSet != null) {
					int nDashType;
					if (pSet.getInt(16721) != 0) {
						nDashType = pSet.getInt(16465);
					} else {
						nDashType = -1;
					}

					if (nDashType != -1) {
						ls.setSelectedIndex(nDashType - 1);
					} else {
						ls.setSelectedIndex(nDashType);
					}

					StringManager strMgr = FrameEngine.getInstance().getStringManager();
					WorkspaceItem item = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
					
					if (strMgr == null || item == null) {
						return false;
					}
					
					Button chkNonePattern = (Button) item.findWorkspaceItemTab()
							.findTabItemById(strMgr.getIdByString(ls.getContext(), "{IDC_WS_TABITEM_Fill}"))
							.findById(strMgr.getIdByString(ls.getContext(), "{IDC_WS_CHECK_NonePattern}"));
					
					if(!chkNonePattern.getChecked()) {
						return true;
					}
				}

				return true;
		}
	}

	/**
	 * Key 16467 gated by 16723. No color clears the picker with setColorIndex(-1, -1) instead of
	 * setting a color. Only the edit-mode test runs; there is no selection test.
	 */
	public class PatternBackColorPickerUpdater extends HclBaseUpdater {
		private HclDoc m_Doc = null;

		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
				return false;
			}

			m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
			ColorPickerCtrl cbx = (ColorPickerCtrl) ctrl;
			
			if(m_Activity == null || m_Activity.mHclViewLayout == null) {
				return false;
			}
			
			if (m_Doc.isEditingMode() == true) {
				return false;
			}
			HclAppAction pAction = m_Activity.mHclViewLayout.createAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);
			if (pSet == null) {
				return false;
			}

			if (pSet.itemExists(16723)) {
				int nColIdx;
				if (pSet.getInt(16723) != 0) {
					nColIdx = pSet.getUInt(16467);
				} else {
					nColIdx = -1;
				}
				if (nColIdx == -1) {
					cbx.setColorIndex(-1, -1);	
				} else {
					cbx.setColor(getARGBColor(nColIdx));
				}
			}
			return true;
		}
	}

	/**
	 * Key 16466 gated by 16722, with opaque black when the flag is zero. No selection or edit-mode
	 * test is made.
	 */
	public class PatternColorPickerUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			ColorPickerCtrl cbx = (ColorPickerCtrl) ctrl;

			if(m_Activity == null) {
				return false;
			}
			HclAppAction pAction = m_Activity.mHclViewLayout.createAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);
			if (pSet == null) {
				return false;
			}

			if (pSet.itemExists(16722)) {
				int nColIdx;
				if (pSet.getInt(16722) != 0) {
					nColIdx = pSet.getUInt(16466);
				} else {
					nColIdx = -1;
				}
				if (nColIdx != -1) {
					int argb = getARGBColor(nColIdx);
					cbx.setColor(argb);
				} else {
					cbx.setColor(0xFF000000);
				}
			}
			return true;
		}
	}

	/**
	 * Key 16467 gated by 16723. No color sets the none flag and then white on the button. Returns
	 * true past the read except when the string manager or workspace item is missing.
	 */
	public class PatternBackColorButtonUpdater extends HclBaseUpdater {
		private HclDoc m_Doc = null;

		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
				return false;
			}

			m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
			ColorButton btn = (ColorButton) ctrl;
			if(m_Activity == null) {
				return false;
			}
						
			if (m_Activity.mHclViewLayout.view.IsCellSelected() == false) {
				return false;
			}
			
			if (m_Doc.isEditingMode() == true) {
				return false;
			}
			HclAppAction pAction = m_Activity.mHclViewLayout.createAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);

				if (pSet != null) {
					if (pSet.itemExists(16723)) {
						int nColIdx;
						if (pSet.getInt(16723) != 0) {
							nColIdx = pSet.getUInt(16467);
						} else {
							nColIdx = -1;
						}
						if (nColIdx != -1) {
							int argb = getARGBColor(nColIdx);
	
							btn.setColor(argb);
						} else {
							btn.setNoneColor(true);
							btn.setColor(0xFFFFFFFF);
						}
					}
					StringManager strMgr = FrameEngine.getInstance().getStringManager();
					WorkspaceItem item = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
					
					if (strMgr == null || item == null) {
						return false;
					}
					
					Button chkNonePattern = (Button) item.findWorkspaceItemTab()
							.findTabItemById(strMgr.getIdByString(btn.getContext(), "{IDC_WS_TABITEM_Fill}"))
							.findById(strMgr.getIdByString(btn.getContext(), "{IDC_WS_CHECK_NonePattern}"));
					
					if(!chkNonePattern.getChecked()) {
						return true;
					}
				}

				return true;
		}
	}

	/**
	 * Set from the default locale when the class loads and overwritten by every
	 * CellFormatWSUpdater.checkEnable. GetLocaleLCID, GetItemCount, GetCustomListCount and the
	 * sample builders read the current values, so a locale change appears only after that refresh.
	 */
	private static String sLang = Locale.getDefault().getLanguage();
	private static String sCountry = Locale.getDefault().getCountry();

	/**
	 * Maps the cached language and country to one of the id constants below. The country matters
	 * only for en (US or GB), zh (TW or anything else), es (US or anything else) and pt (BR or
	 * anything else). English with any other country, and any language not listed, fall through to
	 * sENG.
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

	/**
	 * The same two triangle characters, U+25B3 and U+25B2, that makeFrontCurrencyMinusItem and
	 * makeBackCurrencyMinusItem write inline.
	 */
	private static final String HCL_MINUS_SYMBOL1 = "\u25b3";
	private static final String HCL_MINUS_SYMBOL2 = "\u25b2";
	private static final int ePreCurrencySymbol = 0;

	/**
	 * Ids returned by GetLocaleLCID and compared with the document's getLocaleLCID() in the date
	 * and time list builders. sKOR is the 1042 tested in initCellFormatValueEtc.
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
	 * Masks each byte before shifting, so the input's top byte is dropped. Example: 0x000000FF,
	 * red in the low byte, gives opaque red 0xFFFF0000.
	 */
	private int getARGBColor(int nRGBColor) {
		return Color.argb(255, (nRGBColor&0x000000FF)>>0, (nRGBColor&0x0000FF00)>>8, (nRGBColor&0x00FF0000)>>16);
	}

	/**
	 * Number of built-in entries at the head of the user-defined format list: 43 for English and
	 * 47 for every other language. InitFormatUseDefine enables delete only for rows at or beyond
	 * this count.
	 */
	public int GetCustomListCount()
	{
		if(sLang.equals("en"))
		{
			return 43;
		}

		return 47;
	}

	/**
	 * Enabled only for a selected cell whose set 23042 has key 16514 present and non-zero; it
	 * writes nothing to the list.
	 */
	public class StrikeoutStyleListUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int style) {
			
			if(super.checkEnable(ctrl, style) == false) return false;

			if(m_Activity == null)
				return false;

			if(m_Activity.mHclViewLayout.view.IsCellSelected() == false)
			{
				return false;
			}
			HclAppAction action = m_Activity.mHclViewLayout.createAction(53889);
			 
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

	/**
	 * Finds the border style list in the cell border container of the selected tab item. It picks
	 * the first non-zero style among the pairs read by the left, top, bottom, right,
	 * horizontal-inside, vertical-inside, diagonal-down and diagonal-up updaters, in that order,
	 * or 0 when none is set. A missing 23041 set shows row 1's bitmap and disables the button.
	 */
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
			
			HclAppAction action = m_Activity.mHclViewLayout.createAction(53889);
			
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
			// An out-of-range row makes getListItem throw, and the exception is dropped here.
			try {
				btn.setBitmap(listBorderLineType.getListItem(nBorderType)
						.getBitmap());
				btn.invalidateView();
			} catch (Exception e) {

			}			

			// Whichever row was chosen above, the button ends with row 1's bitmap before returning
			// true.
			btn.setBitmap(listBorderLineType.getListItem(1).getBitmap());
			btn.invalidateView();
			return true;		
		}
	}

	/**
	 * An IUpdater rather than an HclBaseUpdater, so it only repaints. The button gets the bitmap
	 * of the linked style list's selected row, or row 0 when nothing is selected. Nothing happens
	 * when the button has no link or the link holds no such list.
	 */
	public class BorderStyleListBtnUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int style) {

			Button button = (Button) ctrl;
			Link link = button.getLink();
			if (link != null) {
				List list = (List) link.findById(R.string.IDC_WS_LIST_BorderStyle);
				if (list != null) {
					int selectedIndex = list.getSelectedIndex();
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
     * Cuts "underlinestyle.png" into 120 by 22 images and adds each of the first 11 that exist as
     * an image-only Data entry; makeDataSourceUnderLine builds the same list.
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
	 * Reads the whole set 1098 for the current selection through action 53889. Returns null when
	 * there is no activity, no action, or the read fails. Callers take item set 23041 or 23042
	 * from the result.
	 */
	public HncParameterSet getCellFormatSet()
	{
		if(m_Activity == null)
			return null;

		HclAppAction pHclAction = m_Activity.mHclViewLayout.createAction(53889);
		if(pHclAction == null)
			return null;
		
		HncParameterSet pSet = new HncParameterSet(1098);
		if(pHclAction.isDefault(pSet) == false)
			return null;
		
		return pSet;
	}

	/**
	 * True only when set 23042 exists and key 16504 is present and non-zero; any failed step gives
	 * false. It does not test for a cell selection itself.
	 */
	public boolean isContainUnderline()
	{
		if(m_Activity == null)
			return false;
		
		HclAppAction pHclAction = m_Activity.mHclViewLayout.createAction(53889);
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

	/**
	 * Same 11 images as makeDataSourceStrikeOut; the underline and strike-out lists share one
	 * image strip.
	 */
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

	/**
	 * Fills the list with the three account line images only when it is empty. Later calls keep
	 * the items and only move the selection to key 16497 minus one, so a stored 0 gives -1.
	 */
	public class CharAccountLineListUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int style) {
			
			if(super.checkEnable(ctrl, style) == false) return false;

			List list = (List) ctrl;
			if (list.getItemCount() == 0) {
				DataSource ds = makeDataSourceAccountLine(ctrl.getViewContext());	
				list.setDataSource(ds);
			}
			HncParameterSet pSet = getCellFormatSet();
			HncParameterSet pCharSet = pSet.getItemSet(23041);
			
			if(pCharSet.itemExists(16497) == true)
				list.setSelectedIndex(pCharSet.getUInt(16497) - 1);	
			
			return true;
		}
	}

	/**
	 * Three 120 by 22 images cut from "accountline.png", added only where the image exists.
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

	/**
	 * Fills the list once with strike-out images, using the activity as context. It then selects
	 * key 16519 of 23042 minus one, clamped at 0.
	 */
	public class CharStrikeOutTypeListUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int style) {
			
			if(super.checkEnable(ctrl, style) == false) return false;

			List list = (List) ctrl;
			if (list.getItemCount() == 0) {
				DataSource ds = makeDataSourceStrikeOut(m_Activity);
				list.setDataSource(ds);
			}			
			HncParameterSet pSet = getCellFormatSet();			
			HncParameterSet pCharSet = pSet.getItemSet(23042);
			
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

	/**
	 * Fills the list once. While an underline is set, it selects key 16509 minus one, clamped at
	 * 0, and returns true. Without an underline the selection is left alone and the list is
	 * reported disabled.
	 */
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

	/**
	 * Checks the button when key 16497 of 23041 is above zero. A missing key leaves the checked
	 * state unchanged but still enables the button.
	 */
	public class CharAccountLineBtnUpdater extends HclBaseUpdater
	{
		@Override
		public boolean checkEnable(IControl ctrl, int style) 
		{
			if(super.checkEnable(ctrl, style) == false) return false;
			
			Button btn = (Button) ctrl;
			if(m_Activity == null)
				return false;

			if(m_Activity.mHclViewLayout.view.IsCellSelected() == false)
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

	/**
	 * Enabled when key 16497 of 23041 is non-zero. When the key is zero, it is enabled only if the
	 * account line button in the font tab's property container is checked. A missing key disables
	 * it.
	 */
	public class AccountUnderlineStyleListUpdater extends HclBaseUpdater 
	{
		@Override
		public boolean checkEnable(IControl ctrl, int style) 
		{
			if(super.checkEnable(ctrl, style) == false) return false;
			
			Button btn = (Button) ctrl;
			if(m_Activity == null)
				return false;

			if(m_Activity.mHclViewLayout.view.IsCellSelected() == false)
			{
				return false;
			}
			HclAppAction pHclAction = m_Activity.mHclViewLayout.createAction(53889);
			HncParameterSet pSet = new HncParameterSet(1098);
			if(pHclAction.isDefault(pSet) == false)
				return false;
			HncParameterSet pCharShapeSet = pSet.getItemSet(23041);
			if(pCharShapeSet.itemExists(16497) == true){
				WorkspaceItem wsitem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem() ;
				StringManager sm = FrameEngine.getInstance().getStringManager();
				if(wsitem==null || sm==null)
					return false;
				ListContainer group = (ListContainer) wsitem.findWorkspaceItemTab().findTabItemById(sm.getIdByString(btn.getContext(), "{IDC_WS_TABITEM_Font}")).findById(sm.getIdByString(btn.getContext(), "{HCell___HclActionBase___ActionBase___IDD_CHAR_SHAPE_IDC_STATIC_PROPERTY}"));
				Button btn_Acc = (Button)(group.findById(sm.getIdByString(btn.getContext(), "{IDC_WS_BTN_Char_AccountLine}")));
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

	/**
	 * Checks the button for a positive key 16514 of set 23042. A missing selection, 23041 set or
	 * 23042 set clears the button and disables it.
	 */
	public class CharStrikeOutTypeBtnUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int style) {
			
			if(super.checkEnable(ctrl, style) == false) return false;

			Button btn = (Button) ctrl;
			if(m_Activity == null)
				return false;
			
			if(m_Activity.mHclViewLayout.view.IsCellSelected() == false)
			{
				btn.setChecked(false);
				return false;
			}
			
			HncParameterSet pSet = getCellFormatSet();			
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
			// only update the selection.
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
				list.addItem(strNone);
				list.addItem(strUnder);
				list.addItem(strMiddle);
				list.addItem(strUpper);
			}
				
				// With an underline, key 16504 is the index into none, bottom, middle and top, and
				// the combo is enabled. Otherwise the combo shows none (index 0) and is reported
				// disabled.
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
			return false;
		}
	}

	/**
	 * Copies strike-out color key 16520 into the button and into the strike-out picker found under
	 * it. The button is enabled only while key 16514 is non-zero. The picker is looked up before
	 * the selection test.
	 */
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
			if(m_Activity.mHclViewLayout.view.IsCellSelected() == false)
			{
				return false;
			}
			HncParameterSet pSet = getCellFormatSet();
			HncParameterSet pBorderSet = pSet.getItemSet(23041);
			HncParameterSet pCharShapeSet = pSet.getItemSet(23042);
			
			if(pBorderSet == null)
				return false;

			if(pCharShapeSet.itemExists(16520) == true)
			{			
				int nColor = pCharShapeSet.getUInt(16520);
				int color = getARGBColor(nColor);
				colorPicker.setColor(color);
				btnColor.setColor(color);
			}
				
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

	/**
	 * Copies account line color key 16498 into the button and its picker. The button is enabled
	 * only when key 16497 is above zero. A missing selection, active editing or a missing 23041
	 * set disables it.
	 */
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
	
			if(m_Activity.mHclViewLayout.view.IsCellSelected() == false || m_Activity.mHclViewLayout.view.isEditing())
				return false;
			
			HncParameterSet pCharShapeSet = getCellFormatSet().getItemSet(23041);
			if( pCharShapeSet == null )
				return false;
			if(pCharShapeSet.itemExists(16498) == true){
				int nColor = pCharShapeSet.getUInt(16498);
				int color = getARGBColor(nColor);
				colorPicker.setColor(color);
				btnColor.setColor(color);
			}
			if(pCharShapeSet.itemExists(16497) == true ){
				if( pCharShapeSet.getUInt(16497) > 0 ){
					return true;
				}
			}
			return false;
		}
	}
}
