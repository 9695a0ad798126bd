/*
 * Runs the spreadsheet editor's page setup dialog. It reads page, margin, header/footer and sheet
 * print options from item sets 1035, 1036 and 1038 of the inherited parameter set and shows them
 * in controls. On OK it writes the control values back into those item sets and passes the set to
 * the inherited actor. show() first backs up the document's rich-text stream, then initControl
 * fills the four groups in a fixed order; Cancel restores that backup because choosing a header or
 * footer preset already writes text into every sheet through code2Text. Header and footer text is
 * kept as one string with left, center and right markers, built by getHeadFootStr and split again
 * by code2Text.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;
import com.lordedor.office.hcell.editor.hcelllib.util.UnitConverter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Callbacks from buttons, combos, radios, checks and spins all land in this one object, which
 * tells the sources apart by comparing references against its control fields.
 */
public class SetupPageDlg extends HclRangePickableDialog implements View.OnClickListener,
AdapterView.OnItemSelectedListener,
CompoundButton.OnCheckedChangeListener, IControlListener, Spin.OnChangeValueListener {
	/**
	 * Bounds for the print scale spin; initControlForPage also clamps the stored scale into this
	 * range.
	 */
	private static final double PAGE_SCALE_MAX = 400;
	private static final double PAGE_SCALE_MIN = 50;
	/**
	 * Bounds for the fit-to-pages width and height spins; a stored value below PAGE_MIN_NUM is
	 * shown as 1.
	 */
	private static final double PAGE_MAX_NUM = 32767;
	private static final double PAGE_MIN_NUM = 1;

	private Button m_btnPortrait, m_btnLandScape;
	private Radio m_radZoom;
	private Radio m_radAutofit;
	private Spin m_cComboSpinPrintScale;
	private Spin m_cComboSpinFitWidth, m_cComboSpinFitHeight;
	private Spin m_cComboSpinHeader, m_cComboSpinTop, m_cComboSpinBottom, m_cComboSpinFooter, m_cComboSpinLeft, m_cComboSpinRight;
	/**
	 * When false, the next code2Text call skips shape removal on the first sheet only, then sets
	 * the flag back to true so the later sheets are cleared.
	 */
	private boolean m_bResetAllShape;
	/**
	 * True when fit-to-pages is chosen over zoom; onApplyPage re-reads it from the auto-fit radio
	 * before writing item 16386.
	 */
	private boolean m_bAutoFit;
	/**
	 * Orientation chosen in the dialog; onApplyPage writes 2 to item 16385 of set 1035 when this
	 * is true and 1 when it is false.
	 */
	private boolean m_bLandScape;
	/**
	 * Marker strings from resources that label the left, center and right parts inside one
	 * combined header or footer string.
	 */
	private String m_strLeftDef;

	private String m_strCenterDef;
	private String m_strRightDef;
	private Check m_chkRowColHeading;
	private Check m_chkGridLines;
	private Button m_btnPrintByCol;

	private Button m_btnPrintByRow;
	/**
	 * 0 selects the print-by-row button and 1 the print-by-column button; the value is written to
	 * item 16392 of set 1038 unchanged.
	 */
	private int m_bPrintByRow;
	private Button m_btnPrint;
	
	/**
	 * Bitmaps for the pick buttons: pickBtn is shown when no pick is active, and setBtn while
	 * picking or while the pointer moves with a range edit focused.
	 */
	private BitmapDrawable picDrawable;
	private BitmapDrawable setDrawable;
	private Bitmap pickBtn;
	private Bitmap setBtn;
	
	private Check m_chkPrintMemo;
	private Check m_chkNoSharp;
	private PickRangeEdit m_editPrintArea;
	private PickRangeEdit m_editPrintTitlesRow;
	private PickRangeEdit m_editPrintTitlesCol;
	private Check m_chkHCenter, m_chkVCenter;
	/**
	 * initControlForPage sets this before initControlForMargin runs, and the flag decides whether
	 * the margin step writes item 16393.
	 */
	private boolean m_bIsInitMargin;

	private String m_strHeader;
	private String m_strFooter;
	private Combo m_cbHeader, m_cbFooter;
	private Edit m_editHeaderText, m_editFooterText;
	/**
	 * Codes parallel to the combo items: index i holds the code of combo item i, including the
	 * trailing custom entry when one is added.
	 */
	private ArrayList<String> m_vecHeaderCode, m_vecFooterCode;
	private Button m_btnPick1, m_btnPick2, m_btnPick3;
	private Tab m_tab;
	private DialogButton ok, cancel;
	/**
	 * Paper size read from the outer set; the two values are swapped when item 16385 of set 1035
	 * is nonzero.
	 */
	private int m_PaperHeight, m_PaperWidth;
	/**
	 * Chooses the phone layout in init, and decides whether the range edits get click listeners or
	 * focus listeners in addListener.
	 */
	private boolean isPhone;

	public SetupPageDlg() {
		super();
	}

	@Override
	public void show() {
		// Controls are filled after the backup is taken. Header and footer setup already pushes
		// text into the document, and the restore on Cancel returns to this backed-up state.
		HclDoc hDoc = ((HCell) context).mHclViewLayout.doc;
		hDoc.nativeBackupRTEStreamObj(hDoc.handle);
		initControl();

		super.show();
	}

	/**
	 * Resets the dialog state, then fills the page, margin, header/footer and sheet groups in that
	 * order. The page step runs before the margin step and sets m_bIsInitMargin, which the margin
	 * step reads.
	 */
	private void initControl() {
		m_bLandScape = false;
		m_bAutoFit = false;
		m_bIsInitMargin = false;
		m_bResetAllShape = true;
		m_strHeader = "";
		m_strFooter = "";
		m_bPrintByRow = 0;
		m_bIsInitSheet = false;
		initControlForPage();
		initControlForMargin();
		initControlForHeader();
		initControlForSheet();
	}

	private boolean m_bIsInitSheet;

	/**
	 * If set 1038 is missing, the sheet controls keep their layout defaults. When item 16393 is 0,
	 * the range edits get their stored text and options and the memo check is set; otherwise the
	 * three range edits are only disabled.
	 */
	private void initControlForSheet() {

		HncParameterSet hBatchParamSet = set.getItemSet(1038);
		if (hBatchParamSet == null) {
			return;
		}

		// The pick buttons keep their captions hidden, but each caption is set to the select-area
		// tooltip text.
		String strTooltip = context.getResources().getString(R.string.hcell_tooltip_select_area);
		m_btnPick1.setVisibleCaption(false);
		m_btnPick2.setVisibleCaption(false);
		m_btnPick3.setVisibleCaption(false);
		m_btnPick1.setCaption(strTooltip);
		m_btnPick2.setCaption(strTooltip);
		m_btnPick3.setCaption(strTooltip);
		if (hBatchParamSet.getInt(16393) == 0) {
			if (hBatchParamSet.itemExists(16385)) {
				m_editPrintArea.setText(hBatchParamSet.getString(16385));
			}
			m_editPrintArea.setmOption(8);
			m_editPrintTitlesRow.setmOption(264);
			m_editPrintTitlesCol.setmOption(520);
			if (hBatchParamSet.itemExists(16386)) {
				m_editPrintTitlesRow.setText(hBatchParamSet.getString(16386));
			}
			if (hBatchParamSet.itemExists(16387)) {
				m_editPrintTitlesCol.setText(hBatchParamSet.getString(16387));
			}
			if (hBatchParamSet.itemExists(16391)) {
				// Check state 1 means checked and 2 means unchecked here; onApplySheet maps 2 back
				// to 0 and any other state to 1.
				m_chkPrintMemo.setControlChecked(hBatchParamSet.getInt(16391) != 0 ? 1 : 2);
			}
		}
		else {
			m_editPrintArea.setControlEnabled(false);
			m_editPrintTitlesCol.setControlEnabled(false);
			m_editPrintTitlesRow.setControlEnabled(false);
		}

		m_chkNoSharp.setControlChecked(hBatchParamSet.getInt(16395) != 0 ? 1 : 2);
		m_chkGridLines.setControlChecked(hBatchParamSet.getInt(16388) != 0 ? 1 : 2);
		m_chkRowColHeading.setControlChecked(hBatchParamSet.getInt(16389) != 0 ? 1 : 2);

		// Any nonzero stored value selects the column button. The raw value stays in m_bPrintByRow
		// and is written back as is unless a print-order button is clicked.
		m_bPrintByRow = (int) hBatchParamSet.getInt(16392);
		if (m_bPrintByRow == 0) {
			m_btnPrintByRow.setChecked(true);
		}
		else {
			m_btnPrintByCol.setChecked(true);
		}
		m_bIsInitSheet = true;
		// Item 16394 is written as 1 here, since the flag was set on the line above.
		hBatchParamSet.setInt(16394, 6, m_bIsInitSheet ? 1 : 0);
	}

	/**
	 * Loads the three markers, rebuilds each combo from the preset list and selects the entry that
	 * matches the document's current string. Each onSelect call runs code2Text with
	 * m_bResetAllShape false, so the first sheet's header and footer shapes survive this pass
	 * while the later sheets are cleared. The flag is left true for the selections the user makes
	 * later.
	 */
	private void initControlForHeader() {
		m_strLeftDef = context.getResources().getString(
				R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_LEFT_ALIGN_DEF);
		m_strCenterDef = context.getResources().getString(
				R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_CENTER_ALIGN_DEF);
		m_strRightDef = context.getResources().getString(
				R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_RIGHT_ALIGN_DEF);

		m_strHeader = getHeadFootStr(true);
		m_strFooter = getHeadFootStr(false);

		m_vecHeaderCode = new ArrayList<String>();
		m_vecFooterCode = new ArrayList<String>();

		fillFormatCode(m_cbHeader, m_strHeader, m_vecHeaderCode);
		fillFormatCode(m_cbFooter, m_strFooter, m_vecFooterCode);

		m_cbFooter.setGravity(Gravity.LEFT);
		m_cbHeader.setGravity(Gravity.LEFT);

		m_bResetAllShape = false;
		onSelectHeaderSetup();

		m_bResetAllShape = false;
		onSelectFooterSetup();
		m_bResetAllShape = true;
	}

	/**
	 * Copies the code stored for the selected combo item into the footer edit, then pushes it into
	 * the document through code2Text, so picking a preset changes the document at once.
	 */
	private void onSelectFooterSetup() {
		int selectedIndex = m_cbFooter.getSelectedIndex();
		m_editFooterText.setText(m_vecFooterCode.get(selectedIndex));

		if (selectedIndex < m_cbFooter.getCount()) {
			code2Text(false);
		}
	}

	private void onSelectHeaderSetup() {
		int selectedIndex = m_cbHeader.getSelectedIndex();
		m_editHeaderText.setText(m_vecHeaderCode.get(selectedIndex));

		if (selectedIndex < m_cbHeader.getCount()) {
			code2Text(true);
		}
	}

	/**
	 * Splits the header or footer edit's text at the markers into three parts. It writes each part
	 * to every sheet, counting sheets from 1, with part 0 left, 1 center and 2 right. With markers
	 * L, C and R, text LaCbRc gives a, b and c; text LaRc gives a, empty and c; text with no
	 * markers writes three empty parts.
	 */
	public void code2Text(boolean bIsHeader) {
		String strArgs[] = new String[3];
		for (int nIndex = 0; nIndex < 3; nIndex++) {
			strArgs[nIndex] = "";
		}

		String strHeaderFooter = "";
		if (bIsHeader) {
			strHeaderFooter = m_editHeaderText.getEditText();
		}
		else {
			strHeaderFooter = m_editFooterText.getEditText();
		}

		// The text is upper-cased before the search, so a marker that is itself upper case matches
		// whatever letter case the user typed. The parts are cut from the original text and keep
		// their case.
		int pos = strHeaderFooter.toUpperCase().indexOf(m_strLeftDef);

		int pos_center = 0;
		int pos_right = 0;
		if (pos >= 0) {
			String strLeftAlign = "";
			// The left part ends at the first center marker after it; failing that, at the first
			// right marker after it; failing that, at the end of the text.
			pos_center = strHeaderFooter.toUpperCase().indexOf(m_strCenterDef, pos + 1);
			if (pos_center < 0) {
				pos_center = strHeaderFooter.toUpperCase().indexOf(m_strRightDef, pos + 1);

				if (pos_center < 0) {
					strLeftAlign = strHeaderFooter.substring(pos + m_strLeftDef.length());
				}
				else {
					strLeftAlign = strHeaderFooter.substring(pos + m_strLeftDef.length(), pos_center);
				}
			}
			else {
				strLeftAlign = strHeaderFooter.substring(pos + m_strLeftDef.length(), pos_center);
			}

			strArgs[0] = strLeftAlign;
		}

		String strCenterAlign = "";
		// The center and right parts are searched from the start of the text, separately from the
		// left part, so each one is found by its marker's first occurrence.
		pos_center = strHeaderFooter.toUpperCase().indexOf(m_strCenterDef);
		if (pos_center >= 0) {
			pos_right = strHeaderFooter.toUpperCase().indexOf(m_strRightDef, pos_center + 1);

			if (pos_right >= 0) {
				strCenterAlign = strHeaderFooter.substring(pos_center + m_strCenterDef.length(), pos_right);
			}
			else {
				strCenterAlign = strHeaderFooter.substring(pos_center + m_strCenterDef.length());
			}

			strArgs[1] = strCenterAlign;
		}

		String strRightAlign = "";
		pos_right = strHeaderFooter.toUpperCase().indexOf(m_strRightDef);
		if (pos_right >= 0) {
			// The right part runs from the first right marker to the end of the text.
			strRightAlign = strHeaderFooter.substring(pos_right + m_strRightDef.length());
			strArgs[2] = strRightAlign;
		}

		HclDoc hDoc = ((HCell) context).mHclViewLayout.doc;
		if (hDoc != null) {
			int nSheetCount = hDoc.getSheetCount();

			for (int nSheetIndex = 1; nSheetIndex <= nSheetCount; nSheetIndex++) {
				for (int nPartIndex = 0; nPartIndex < 3; nPartIndex++) {
					hDoc.nativeSetFilePageSetupHeadFootString(hDoc.handle, nSheetIndex, strArgs[nPartIndex], nPartIndex, bIsHeader);
				}
				// Shapes are removed per sheet for the side being edited. With the flag false,
				// only the first sheet is spared, because the flag flips to true in that
				// iteration.
				if (m_bResetAllShape) {
					hDoc.nativeRemoveAllShapes(hDoc.handle, nSheetIndex, bIsHeader);
				}
				else {
					m_bResetAllShape = true;
				}
			}
		}
	}

	/**
	 * After the date and time placeholders are filled, each line of the preset resource has the
	 * form label|code. The label becomes a combo item and the code goes into vecData at the same
	 * index, or an empty code when the line has no bar. The first item whose code equals strText,
	 * ignoring case, is selected; otherwise a custom item is appended with strText stored after
	 * it. With five preset lines and no match, the custom item lands at index 5 and vecData holds
	 * strText at index 5.
	 */
	private void fillFormatCode(Combo imgChange, String strText, ArrayList<String> vecData) {
		String headerString = context.getResources().getString(
				R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_HEADERSTRING);
		int nTopPos = -1;
		headerString = convertDateTimeFormat(headerString);
		String[] vecText = headerString.split("\n");

		imgChange.removeAllItems();
		for (int nItem = 0, nPosition = 0; nItem < vecText.length; nItem++, nPosition++) {
			String itemStr = vecText[nItem];
			String split[] = itemStr.split("\\|");
			String textStr = "";
			// A line made only of bars splits to an empty array; the blank label keeps the combo
			// and vecData indexes aligned.
			if (split.length == 0) {
				imgChange.addItem(" ");
			}
			else {
				imgChange.addItem(split[0]);
				if (split.length == 1) {
					textStr = "";
				}
				else {
					textStr = split[1];
				}
			}
			vecData.add(textStr);

			if (strText.equalsIgnoreCase(textStr) && nTopPos == -1) {
				nTopPos = nPosition;
			}
		}

		if (nTopPos != -1) {
			imgChange.setSelectedIndex(nTopPos);
		}
		else {
			imgChange.addItem(HncResManager.getString("hclur", "IDS_CUSTOMHEADER"));
			// The index is taken before strText is appended, so it equals the new item's position
			// in both the combo and vecData.
			imgChange.setSelectedIndex(vecData.size());
			vecData.add(strText);
		}
	}

	/**
	 * Fills the date placeholder as year-month-day, adding 1 to the month because Calendar months
	 * start at 0. Fills the time placeholder with a 12-hour clock and an AM or PM suffix;
	 * Calendar.HOUR is 0 at noon, so 12:05 in the afternoon is written as 12:05PM, not 00:05PM.
	 */
	private String convertDateTimeFormat(String str){
		// replace the date and time placeholders with the current date and time
		Calendar cal = Calendar.getInstance();
		String dateStr = String.format("%02d-%02d-%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
		String timeStr = String.format("%02d:%02d%s", cal.get(Calendar.HOUR) == 0 ? 12 : cal.get(Calendar.HOUR), cal.get(Calendar.MINUTE), (cal.get(Calendar.AM_PM) == Calendar.AM) ? "AM" : "PM");
		
		str = str.replace("%Y-%m-%d", dateStr);
		str = str.replace("%I:%M%p", timeStr);
		
		return str;
	}
	
	/**
	 * Builds the combined string, the inverse of code2Text: each non-empty part of the document's
	 * header or footer gets its marker in front, in left, center, right order. Parts a, empty and
	 * c give LaRc. If all parts are empty the result is empty, and fillFormatCode then matches it
	 * against presets that have empty codes.
	 */
	private String getHeadFootStr(boolean bIsHeadFoot) {
		String strHF = "";

		HclDoc hDoc = ((HCell) context).mHclViewLayout.doc;
		if (hDoc != null) {
			String strLeft = hDoc.getFilePageSetupHeadFootString(0, bIsHeadFoot);
			String strCenter = hDoc.getFilePageSetupHeadFootString(1, bIsHeadFoot);
			String strRight = hDoc.getFilePageSetupHeadFootString(2, bIsHeadFoot);

			if (strLeft != null && !strLeft.equals("")) {
				strHF += m_strLeftDef;
				strHF += strLeft;
			}
			if (strCenter != null && !strCenter.equals("")) {
				strHF += m_strCenterDef;
				strHF += strCenter;
			}
			if (strRight != null && !strRight.equals("")) {
				strHF += m_strRightDef;
				strHF += strRight;
			}
		}
		return strHF;
	}

	/**
	 * Returns early if set 1035 or 1036 is missing, leaving the margin spins as loaded. Each
	 * spin's minimum is MARGIN_MIN converted to millimetres. Its maximum is the page length minus
	 * the opposite margin as read here, minus 0.1 mm.
	 */
	private void initControlForMargin() {
		HncParameterSet itemSet = set.getItemSet(1035);
		if (itemSet == null) {
			return;
		}

		HncParameterSet hMarginItemSet = set.getItemSet(1036);
		if (hMarginItemSet == null) {
			return;
		}

		m_PaperWidth = (int) set.getInt(16395);
		m_PaperHeight = (int) set.getInt(16396);

		// Any nonzero value of item 16385 swaps width and height; the page group writes 2 there
		// for landscape and 1 for portrait.
		if (itemSet.itemExists(16385)) {
			if (itemSet.getInt(16385) != 0) {
				int swap = m_PaperWidth;
				m_PaperWidth = m_PaperHeight;
				m_PaperHeight = swap;
			}
		}

		int top = hMarginItemSet.getInt(16386);
		int bottom = hMarginItemSet.getInt(16389);
		int left = hMarginItemSet.getInt(16387);
		int right = hMarginItemSet.getInt(16388);
		int header = hMarginItemSet.getInt(16385);
		int footer = hMarginItemSet.getInt(16390);

		final int MARGIN_MIN = 850;
		// maximum margins are limited by a 210 x 297 mm page
		m_cComboSpinHeader.setMin(UnitConverter.hwpToMm(MARGIN_MIN));
		// Header and footer bound each other; top and bottom use 297 mm, left and right use 210
		// mm. For example, a footer that converts to 10.0 mm gives a header maximum of 297 − 10 −
		// 0.1 = 286.9 mm. These bounds are set only here and are not recomputed when another
		// margin spin changes.
		m_cComboSpinHeader.setMax(297.0 - UnitConverter.hwpToMm(footer) - 0.1);
		// Current values are rounded to one decimal place, so the spin shows tenths of a
		// millimetre.
		m_cComboSpinHeader.setCur(UnitConverter.roundToTenth(UnitConverter.hwpToMm(header)));

		m_cComboSpinTop.setMin(UnitConverter.hwpToMm(MARGIN_MIN));
		m_cComboSpinTop.setMax(297.0 - UnitConverter.hwpToMm(bottom) - 0.1);
		m_cComboSpinTop.setCur(UnitConverter.roundToTenth(UnitConverter.hwpToMm(top)));

		m_cComboSpinLeft.setMin(UnitConverter.hwpToMm(MARGIN_MIN));
		m_cComboSpinLeft.setMax(210.0 - UnitConverter.hwpToMm(right) - 0.1);
		m_cComboSpinLeft.setCur(UnitConverter.roundToTenth(UnitConverter.hwpToMm(left)));

		m_cComboSpinRight.setMin(UnitConverter.hwpToMm(MARGIN_MIN));
		m_cComboSpinRight.setMax(210.0 - UnitConverter.hwpToMm(left) - 0.1);
		m_cComboSpinRight.setCur(UnitConverter.roundToTenth(UnitConverter.hwpToMm(right)));

		m_cComboSpinBottom.setMin(UnitConverter.hwpToMm(MARGIN_MIN));
		m_cComboSpinBottom.setMax(297.0 - UnitConverter.hwpToMm(top) - 0.1);
		m_cComboSpinBottom.setCur(UnitConverter.roundToTenth(UnitConverter.hwpToMm(bottom)));

		m_cComboSpinFooter.setMin(UnitConverter.hwpToMm(MARGIN_MIN));
		m_cComboSpinFooter.setMax(297.0 - UnitConverter.hwpToMm(header) - 0.1);
		m_cComboSpinFooter.setCur(UnitConverter.roundToTenth(UnitConverter.hwpToMm(footer)));

		// 1 marks the check as set and 2 as clear; onApplyMargin writes 1 only for state 1.
		m_chkHCenter.setControlChecked(hMarginItemSet.getInt(16391) != 0 ? 1 : 2);
		m_chkVCenter.setControlChecked(hMarginItemSet.getInt(16392) != 0 ? 1 : 2);
		// initControlForPage sets m_bIsInitMargin before this runs, so item 16393 is written here
		// only when the flag is still false on arrival.
		if (m_bIsInitMargin == false) {
			m_bIsInitMargin = true;
			hMarginItemSet.setInt(16393, 6, 1);
		}
	}

	/**
	 * Sets the spin ranges and loads the pick bitmaps first, so they are ready even when set 1035
	 * is missing and the method returns false. Otherwise it selects the orientation button, clamps
	 * the stored scale to 50–400, raises fit counts below 1 to 1, and selects zoom or auto-fit
	 * without moving focus.
	 */
	private boolean initControlForPage() {
		picDrawable = (BitmapDrawable)context.getResources().getDrawable(R.drawable.sm_pick_range);
		setDrawable = (BitmapDrawable)context.getResources().getDrawable(R.drawable.sm_set_range);
		pickBtn = ((BitmapDrawable)picDrawable).getBitmap();
		setBtn = ((BitmapDrawable)setDrawable).getBitmap();
		m_cComboSpinPrintScale.setMin(PAGE_SCALE_MIN);
		m_cComboSpinPrintScale.setMax(PAGE_SCALE_MAX);
		m_cComboSpinPrintScale.setIncrease(1);

		m_cComboSpinFitWidth.setMin(PAGE_MIN_NUM);
		m_cComboSpinFitWidth.setMax(PAGE_MAX_NUM);
		m_cComboSpinFitWidth.setIncrease(PAGE_MIN_NUM);

		m_cComboSpinFitHeight.setMin(PAGE_MIN_NUM);
		m_cComboSpinFitHeight.setMax(PAGE_MAX_NUM);
		m_cComboSpinFitHeight.setIncrease(PAGE_MIN_NUM);

		HncParameterSet pageParam = set.getItemSet(1035);
		if (pageParam == null) {
			return false;
		}

		if (pageParam.getUInt(16385) == 2) {
			m_bLandScape = true;
			m_btnLandScape.setChecked(true);
		}
		else {
			m_bLandScape = false;
			m_btnPortrait.setChecked(true);
		}

		double printScale = (double)pageParam.getInt(16387);
		// A stored scale of 30 is shown as 50, and one of 500 as 400.
		if(printScale < m_cComboSpinPrintScale.getMin()){
			printScale = m_cComboSpinPrintScale.getMin();
		}else if(printScale > m_cComboSpinPrintScale.getMax()){
			printScale = m_cComboSpinPrintScale.getMax();
		}
		m_cComboSpinPrintScale.setCur(printScale);
		if(pageParam.getUInt(16388) >= PAGE_MIN_NUM)
			m_cComboSpinFitWidth.setCur(pageParam.getUInt(16388));
		else
			m_cComboSpinFitWidth.setCur(PAGE_MIN_NUM);

		if(pageParam.getUInt(16390) >= PAGE_MIN_NUM)
			m_cComboSpinFitHeight.setCur(pageParam.getUInt(16390));
		else
			m_cComboSpinFitHeight.setCur(PAGE_MIN_NUM);

		m_bAutoFit = pageParam.getInt(16386) != 0;

		if (m_bAutoFit == false){
			onSetupZoomOfPage(false);
		}
		else
		{
			onSetupAutoFitOfPage(false);
		}
		// initControlForMargin reads this flag later; item 16398 of set 1035 is written as 1 here.
		m_bIsInitMargin=true;
		pageParam.setInt(16398, 6, m_bIsInitMargin ? 1 : 0);
		return true;
	}
	
	/**
	 * Chooses the phone or tablet layout by the current skin. addListener and the pick handling
	 * also use the isPhone choice.
	 */
	@Override
	public void init() {
		super.init();
		isPhone= FrameEngine.getInstance().getSkin().isPhoneUI();
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context,isPhone?"p_hcell_setup_page_dlg.xml":"hcell_setup_page_dlg.xml"));
	}

	/**
	 * Resolves every control field by its layout id. addListener and initControl dereference these
	 * fields, so the fields are null until this runs.
	 */
	@Override
	public void getControls() {
		super.getControls();
		ok = (DialogButton) findById("{IDC_Ok}");
		cancel = (DialogButton) findById("{IDC_Cancel}");
		m_btnLandScape = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_PAGE_IDC_RADIO_LANDSCAPE}");
		m_btnPortrait = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_PAGE_IDC_RADIO_PORTRAIT}");
		m_radZoom = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_PAGE_IDW_RADIO_ZOOM}");
		m_radAutofit = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_PAGE_IDW_RADIO_AUTO_FIT" +
				"}");
		m_cComboSpinPrintScale = (Spin) findById("{IDC_SPIN_PAGE_ZOOM}");
		m_cComboSpinFitWidth = (Spin) findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_PAGE_IDC_STATIC_PG_WIDTH}");
		m_cComboSpinFitHeight = (Spin) findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_PAGE_IDC_STATIC_PG_HEIGHT}");
		m_cComboSpinHeader = (Spin) findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_MARGIN_IDC_STATIC_2}");
		m_cComboSpinTop = (Spin) findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_MARGIN_IDC_STATIC_3}");
		m_cComboSpinBottom = (Spin) findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_MARGIN_IDC_STATIC_4}");
		m_cComboSpinFooter = (Spin) findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_MARGIN_IDC_STATIC_5}");
		m_cComboSpinLeft = (Spin) findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_MARGIN_IDC_STATIC_6}");
		m_cComboSpinRight = (Spin) findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_MARGIN_IDC_STATIC_7}");
		m_chkPrintMemo = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_SHEET_IDC_CHECK_MEMO}");
		m_chkNoSharp = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_SHEET_IDW_NOSHARP}");
		m_chkGridLines = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_SHEET_IDW_CHECK_GRIDLINES}");
		m_chkRowColHeading = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_SHEET_IDW_CHECK_ROWCOL_HEADING}");
		m_btnPrintByCol = (Button)findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_SHEET_IDW_RADIO_PRINT_BY_COL}");
		m_btnPrintByRow = (Button)findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_SHEET_IDW_RADIO_PRINT_BY_ROW}");
		m_chkHCenter = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_MARGIN_IDW_CHECK_HCENTER}");
		m_chkVCenter = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_MARGIN_IDW_CHECK_VCENTER}");
		m_editPrintArea = (PickRangeEdit)findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_SHEET_IDC_STATIC}");
		m_editPrintTitlesRow = (PickRangeEdit)findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_SHEET_IDC_STATIC_3}");
		m_editPrintTitlesCol = (PickRangeEdit)findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_SHEET_IDC_STATIC_4}");
		m_btnPrint = (Button)findById("{HCell___HclActionBase___ActionBase___IDD_SHEET_PAGE_SETUP_IDM_PRINT_IN_PAGE_SETUP}");
		m_cbHeader = (Combo) findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_HEADER_NEXCEL_IDC_STATIC_2}");
		m_cbFooter = (Combo) findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_HEADER_NEXCEL_IDC_STATIC_5}");
		m_editHeaderText = (Edit) findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_HEADER_NEXCEL_IDW_STATIC1}");
		m_editFooterText = (Edit) findById("{HCell___HclActionBase___ActionBase___IDD_PAGE_SETUP_HEADER_NEXCEL_IDW_STATIC2}");
		m_btnPick1 = (Button)findById("{IDC_BUTTON_PICK1}");
		m_btnPick2 = (Button)findById("{IDC_BUTTON_PICK2}");
		m_btnPick3 = (Button)findById("{IDC_BUTTON_PICK3}");
		m_tab = (Tab) findById("{IDC_PageMarginTab}");
	}

	/**
	 * Page spins, margin spins and both combos all report to this object. On a phone layout the
	 * range edits get click listeners that hand the edit to the host activity; otherwise they get
	 * focus listeners, and the pick buttons drive range picking.
	 */
	@Override
	public void addListener() {
		super.addListener();
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
		m_btnLandScape.setOnClickListener(this);
		m_btnPortrait.setOnClickListener(this);
		m_radZoom.setControlListener(this);
		m_radZoom.setOnClickListener(this);
		m_radAutofit.setControlListener(this);
		m_radAutofit.setOnClickListener(this);
		m_cComboSpinPrintScale.setChangeValueListener(this);
		m_cComboSpinFitWidth.setChangeValueListener(this);
		m_cComboSpinFitHeight.setChangeValueListener(this);
		m_chkHCenter.setControlListener(this);
		m_chkVCenter.setControlListener(this);
		m_cComboSpinHeader.setChangeValueListener(this);
		m_cComboSpinTop.setChangeValueListener(this);
		m_cComboSpinBottom.setChangeValueListener(this);
		m_cComboSpinFooter.setChangeValueListener(this);
		m_cComboSpinLeft.setChangeValueListener(this);
		m_cComboSpinRight.setChangeValueListener(this);
		m_cbHeader.setOnItemSelectedListener(this);
		m_cbFooter.setOnItemSelectedListener(this);
		if(!isPhone) {
			m_editPrintArea.setOnFocusChangeListener(this);
			m_editPrintTitlesCol.setOnFocusChangeListener(this);
			m_editPrintTitlesRow.setOnFocusChangeListener(this);
		}else{
			m_editPrintArea.setOnClickListener(this);
			m_editPrintTitlesCol.setOnClickListener(this);
			m_editPrintTitlesRow.setOnClickListener(this);
		}
		m_btnPrintByRow.setOnClickListener(this);
		m_btnPrintByCol.setOnClickListener(this);
		m_btnPick1.setOnClickListener(this);
		m_btnPick2.setOnClickListener(this);
		m_btnPick3.setOnClickListener(this);
		m_btnPrint.setOnClickListener(this);
	}
 
	/**
	 * Cancel restores the backup taken in show before dismissing, so header and footer text
	 * written during the dialog is undone.
	 */
	@Override
	public void onClick(View src) {
		if (src == ok) {
			onOk();
		} else if (src == cancel) {
			HclDoc hDoc = ((HCell) context).mHclViewLayout.doc;
			hDoc.nativeRestoreRTEStreamObj(hDoc.handle);
			dialog.dismiss();
		} else if (src == m_btnPortrait) {
			onSettingPageDirectionToPortrait();
		} else if (src == m_btnLandScape) {
			onSettingPageDirectionToLandscape();
		} else if (src == m_btnPrintByRow) {
			// Only the two print-order buttons and m_bPrintByRow change here; the sheet item set
			// is written later in onApplySheet.
			m_bPrintByRow = 0;
			m_btnPrintByRow.setChecked(true);
			m_btnPrintByCol.setChecked(false);
		} else if (src == m_btnPrintByCol) {
			m_bPrintByRow = 1;
			m_btnPrintByRow.setChecked(false);
			m_btnPrintByCol.setChecked(true);
		} else if (src == m_btnPrint) {
			onPrint();
		} else if (src == m_btnPick1) {
			// On a tablet the edit takes focus, so onTouchUp and onTouchMove can find the matching
			// button. The bitmap is chosen from the inherited isPicked state before onPick runs,
			// and the button's checked state is toggled. On a phone the edit is handed to the host
			// activity together with this dialog.
			if(!isPhone) {
				m_editPrintArea.requestFocus();
				if (isPicked) {
					m_btnPick1.setBitmap(pickBtn);
					m_btnPick1.setCaption(context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
				} else {
					m_btnPick1.setBitmap(setBtn);
					m_btnPick1.setCaption(context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
				}
				m_btnPick1.invalidateView();
				m_btnPick1.setChecked(!m_btnPick1.getChecked());
				onPick(m_btnPick1);
			}else{
				((HCell)context).setPickRangeEditView(m_editPrintArea,this,dialog);
			}
		} else if (src == m_editPrintArea){
			if(isPhone){
				((HCell)context).setPickRangeEditView(m_editPrintArea,this,dialog);
		 	}
		} else if (src == m_btnPick2) {
			if(!isPhone) {
				m_editPrintTitlesRow.requestFocus();
				if (isPicked) {
					m_btnPick2.setBitmap(pickBtn);
					m_btnPick2.setCaption(context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
				} else {
					m_btnPick2.setBitmap(setBtn);
					m_btnPick2.setCaption(context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
				}
				m_btnPick2.invalidateView();
				m_btnPick2.setChecked(!m_btnPick2.getChecked());
				onPick(m_btnPick2);
			}else{
				((HCell)context).setPickRangeEditView(m_editPrintTitlesRow,this,dialog);
			}
		} else if (src == m_editPrintTitlesRow){
			if(isPhone){
				((HCell)context).setPickRangeEditView(m_editPrintTitlesRow,this,dialog);
			}
		} else if (src == m_btnPick3) {
			if(!isPhone) {
				m_editPrintTitlesCol.requestFocus();
				if (isPicked) {
					m_btnPick3.setBitmap(pickBtn);
					m_btnPick3.setCaption(context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
				} else {
					m_btnPick3.setBitmap(setBtn);
					m_btnPick3.setCaption(context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
				}
				m_btnPick3.invalidateView();
				m_btnPick3.setChecked(!m_btnPick3.getChecked());
				onPick(m_btnPick3);
			}else{
				((HCell)context).setPickRangeEditView(m_editPrintTitlesCol,this,dialog);
			}
		}else if (src == m_editPrintTitlesCol){
			if(isPhone) {
				((HCell)context).setPickRangeEditView(m_editPrintTitlesCol,this,dialog);
			}
		} else if (src == ControlUtil.toView(m_radAutofit)) {
			m_bAutoFit = true;
		} else if (src == ControlUtil.toView(m_radZoom)) {
			m_bAutoFit = false;
		}
	}
	
	/**
	 * On a tablet, releasing the pointer without an active pick returns the focused range edit's
	 * pick button to the pickBtn bitmap before the inherited handling runs.
	 */
	@Override
	public void onTouchUp(float x, float y){
		if(!isPhone) {
			Button btn = null;
			if (m_editPrintArea.hasFocus())
				btn = m_btnPick1;
			else if (m_editPrintTitlesRow.hasFocus())
				btn = m_btnPick2;
			else if (m_editPrintTitlesCol.hasFocus())
				btn = m_btnPick3;
			if (!isPicked && btn != null)
				btn.setBitmap(pickBtn);
		}
		super.onTouchUp(x,y);
	}
	
	/**
	 * While the pointer moves with a range edit focused, that edit's pick button shows the setBtn
	 * bitmap.
	 */
	@Override
	public void onTouchMove(float x, float y){
		if(!isPhone) {
			Button btn = null;
			if (m_editPrintArea.hasFocus())
				btn = m_btnPick1;
			else if (m_editPrintTitlesRow.hasFocus())
				btn = m_btnPick2;
			else if (m_editPrintTitlesCol.hasFocus())
				btn = m_btnPick3;
			if (btn != null)
				btn.setBitmap(setBtn);
		}
		super.onTouchMove(x,y);
	}

	/**
	 * All three groups are written into the item sets before actor.execute receives the set; then
	 * the dialog closes.
	 */
	private void onOk() {
		onApplyPage();
		onApplyMargin();
		onApplySheet();
		actor.execute(set);
		dialog.dismiss();
	}

	/**
	 * Check states map as 2 to 0 and any other state to 1, and item 16394 is set to 1 on every
	 * apply.
	 */
	private void onApplySheet() {
		HncParameterSet hBatchParamSet = set.getItemSet(1038);
		if (hBatchParamSet != null) {
			hBatchParamSet.setString(16385, m_editPrintArea.getEditText());
			hBatchParamSet.setString(16386, m_editPrintTitlesRow.getEditText());
			hBatchParamSet.setString(16387, m_editPrintTitlesCol.getEditText());
			hBatchParamSet.setUInt(16395, 6, m_chkNoSharp.getControlChecked() == 2 ? 0 : 1);
			hBatchParamSet.setUInt(16388, 6, m_chkGridLines.getControlChecked() == 2 ? 0 : 1);
			hBatchParamSet.setUInt(16389, 6, m_chkRowColHeading.getControlChecked() == 2 ? 0 : 1);
			hBatchParamSet.setUInt(16391, 6, m_chkPrintMemo.getControlChecked() != 2 ? 1 : 0);
			hBatchParamSet.setUInt(16394, 6, 1);
			hBatchParamSet.setUInt(16392, 9, m_bPrintByRow);
		}
	}

	private void onApplyMargin() {
		HncParameterSet hMarginItemSet = set.getItemSet(1036);
		if (hMarginItemSet != null) {
			double headerMargin = m_cComboSpinHeader.getCur();
			double topMargin = m_cComboSpinTop.getCur();
			double leftMargin = m_cComboSpinLeft.getCur();
			double rightMargin = m_cComboSpinRight.getCur();
			double bottomMargin = m_cComboSpinBottom.getCur();
			double footerMargin = m_cComboSpinFooter.getCur();
			// Adding 0.5 before the int cast rounds to the nearest unit for non-negative values,
			// so 12.4 becomes 12 and 12.6 becomes 13.
			hMarginItemSet.setInt(16385, 4, (int)(UnitConverter.mmToHwp(headerMargin) + 0.5));
			hMarginItemSet.setInt(16386, 4, (int)(UnitConverter.mmToHwp(topMargin) + 0.5));
			hMarginItemSet.setInt(16387, 4, (int)(UnitConverter.mmToHwp(leftMargin) + 0.5));
			hMarginItemSet.setInt(16388, 4, (int)(UnitConverter.mmToHwp(rightMargin) + 0.5));
			hMarginItemSet.setInt(16389, 4, (int)(UnitConverter.mmToHwp(bottomMargin) + 0.5));
			hMarginItemSet.setInt(16390, 4, (int)(UnitConverter.mmToHwp(footerMargin) + 0.5));

			hMarginItemSet.setUInt(16393, 6, 1);
			// Unlike onApplySheet, only a check state of exactly 1 writes 1 here.
			hMarginItemSet.setUInt(16391, 6, m_chkHCenter.getControlChecked() == 1 ? 1 : 0);
			hMarginItemSet.setUInt(16392, 6, m_chkVCenter.getControlChecked() == 1 ? 1 : 0);
		}
	}

	/**
	 * Writes orientation as 2 for landscape and 1 for portrait, and re-reads auto-fit from the
	 * radio. In zoom mode only the scale is written; in auto-fit mode only nonzero width and
	 * height counts are written, so the other mode's stored values stay as they were.
	 */
	private void onApplyPage() {
		HncParameterSet pageParamSet = set.getItemSet(1035);
		if (pageParamSet != null) {
			int iBwOrientation = 0;
			if (m_bLandScape) {
				iBwOrientation = 2;
			}
			else {
				iBwOrientation = 1;
			}
			pageParamSet.setUInt(16385, 6, iBwOrientation);

			m_bAutoFit = m_radAutofit.getControlChecked();
			pageParamSet.setUInt(16386, 6, m_bAutoFit ? 1 : 0);

			if (m_bAutoFit == false) {
				// The int cast drops any fraction of the spin value.
				pageParamSet.setUInt(16387, 9, (int)m_cComboSpinPrintScale.getCur());
				((Radio.RadioImpl) m_radAutofit.getNativeWidget()).toggle();
			}
			else {
				((Radio.RadioImpl) m_radZoom.getNativeWidget()).toggle();

				if (m_cComboSpinFitWidth.getCur() != 0) {
					pageParamSet.setUInt(16388, 9, (int)m_cComboSpinFitWidth.getCur());
				}
				if (m_cComboSpinFitHeight.getCur() != 0) {
					pageParamSet.setUInt(16390, 9, (int)m_cComboSpinFitHeight.getCur());
				}
			}
		}
	}

	/**
	 * onOk applies the settings, runs the actor and dismisses before the print dialog opens with
	 * the same actor.
	 */
	private void onPrint() {
		onOk();
		new PrintDlg().show(actor);
	}

	private void onSettingPageDirectionToLandscape() {
		m_bLandScape = true;
		m_btnPortrait.setChecked(false);
		m_btnLandScape.setChecked(true);
	}

	private void onSettingPageDirectionToPortrait() {
		m_bLandScape = false;
		m_btnLandScape.setChecked(false);
		m_btnPortrait.setChecked(true);
	}

	/**
	 * Entry point from the radios and the two center checks. Each radio switches the mode and
	 * moves focus to its matching spin.
	 */
	@Override
	public void doActor(String where, IControl src) {
		if (src == m_radZoom) {
			onSetupZoomOfPage(true);
		}
		else if (src == m_radAutofit) {
			onSetupAutoFitOfPage(true);
		}
		else if(src == m_chkHCenter) {
			onPageHCenter();
		}
		else if(src == m_chkVCenter) {
			onPageVCenter();
		}
	}

	/**
	 * bFocus is false during initialization, so opening the dialog does not move focus; doActor
	 * passes true.
	 */
	private void onSetupAutoFitOfPage(boolean bFocus) {
		m_bAutoFit = true;
		m_radAutofit.setControlChecked(true);
		if (bFocus) {
			m_cComboSpinFitWidth.requestFocus();
		}
	}

	private void onSetupZoomOfPage(boolean bFocus) {
		m_bAutoFit = false;
		m_radZoom.setControlChecked(true);
		if (bFocus) {
			m_cComboSpinPrintScale.requestFocus();
		}
	}

	/**
	 * Only the three page spins are handled here, and they return true. The margin spins reach
	 * this method too but return false.
	 */
	@Override
	public boolean onChangeValue(Spin spin, double curValue, double change) {
		if (spin == m_cComboSpinPrintScale) {
			onChangeScale();
			return true;
		}
		else if (spin == m_cComboSpinFitWidth) {
			onChangeFitWidth();
			return true;
		}
		else if (spin == m_cComboSpinFitHeight) {
			onChangeFitHeight();
			return true;
		}
		return false;
	}

	private void onChangeFitHeight() {
		onChangeAutoFit();
	}

	private void onChangeFitWidth() {
		onChangeAutoFit();
	}

	/**
	 * Editing a fit count switches to auto-fit; editing the scale in onChangeScale switches back
	 * to zoom.
	 */
	private void onChangeAutoFit() {
		if (m_bAutoFit == false) {
			m_bAutoFit = true;
			m_radAutofit.setControlChecked(true);
			m_radZoom.setControlChecked(false);
		}
	}

	private void onChangeScale() {
		m_bAutoFit = false;
		m_radAutofit.setControlChecked(false);
		m_radZoom.setControlChecked(true);
	}
	private void onPageVCenter() {
	}

	private void onPageHCenter() {
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	/**
	 * Picking a combo item copies its stored code into the edit and writes it to the document at
	 * once.
	 */
	@Override
	public void onItemSelected(AdapterView<?> list, View view, int pos, long id) {
		if (list == m_cbHeader) {
			onSelectHeaderSetup();
		}
		else if (list == m_cbFooter) {
			onSelectFooterSetup();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> list) {
	}

	/**
	 * While a pick is active, the close button ends the pick instead of closing. It finds the pick
	 * button from the inherited last focused range edit, calls onPick, and resets the button's
	 * bitmap and caption. It returns true only when a matching button exists.
	 */
	@Override
	public boolean onClickOwnCloseButton(Dialog dialog) {
		if(!isPicked)
			return false;
		Button btn =  null;
		if(lastFocusPickRangeEdit == m_editPrintArea)
			btn = m_btnPick1;
		else if(lastFocusPickRangeEdit == m_editPrintTitlesRow)
			btn = m_btnPick2;
		else if(lastFocusPickRangeEdit == m_editPrintTitlesCol)
			btn = m_btnPick3;
		
		onPick(btn);
		if(btn != null){
			btn.setBitmap(pickBtn);
			btn.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
			return true;
		}
		return false;
	}

	/**
	 * Selects the tab at index 1 when the tab control was found in the layout.
	 */
	public void ChangeMarginTab() {
		if(m_tab != null)
			m_tab.setSelectTabIndex(1);
	}
}
