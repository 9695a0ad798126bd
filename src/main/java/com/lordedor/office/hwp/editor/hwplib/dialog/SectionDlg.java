/*
 * Edits the layout settings of a document section through an in-place parameter set taken from the
 * actor. init loads the dialog layout and takes `set`. getControls binds each widget by its layout
 * id, and addListener then wires the buttons and combos, so those three calls must run in that
 * order before show. show calls initControl, which copies the values in `set` into the spins,
 * checks and combos. OK calls onOk, which writes the controls back into `set` and executes it. The
 * "apply to" combo makes a round trip through two HwpActions, one to fill the combo and one to
 * turn the choice back into a value stored in `set`.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.HwpLayoutInfo;
import com.lordedor.office.hwp.HwpView;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

public class SectionDlg extends HwpDialog{

	private Combo m_cStartPageNumber;
	private Spin m_cSpinStartPageNumber;
	private Combo m_cNumberPicture;
	private Spin m_cSpinNumberPicture;
	private Combo m_cNumberTable;
	private Spin m_cSpinNumberTable;
	private Combo m_cNumberEquation;
	private Spin m_cSpinNumberEquation;
	private Check m_cNotInsertHeadtail;
	private Check m_cNotInsertMasterPage;
	private Check m_cNotInsertBorderFill;
	private Check m_cHideEmptyLine;
	private Spin m_cSpinColumnGap;
	private Spin m_cSpinBaseTabSize;
	private Combo m_cApplyTo;

	private int m_nBaseTabSize;
	private int m_nStartPage;
	private int m_nNumberPicture;
	private int m_nNumberTable;
	private int m_nNumberEquation;
	/**
	 * Upper bound for the four numbering spins (65535); their lower bound is 1.
	 */
	private int USHRT_MAX = 0xFFFF;

	private Button okBtn;
	private Button cancelBtn;



	/**
	 * Each change in one of the four numbering combos turns the matching spin on or off.
	 */
	AdapterView.OnItemSelectedListener comboSelectedListener = new AdapterView.OnItemSelectedListener() {
		public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
			enableModifySection();
		}

		public final void onNothingSelected(AdapterView<?> parent) {
		}
	};


	public SectionDlg(){
	}

	@Override
	public void init() {
		context = actor.getContext();
		set = actor.getDefault();

		dialog = Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_section_dlg.xml"));
	}

	@Override
	public void getControls() {
		okBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_SECTION_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_SECTION_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
		m_cStartPageNumber = (Combo) findById("{Hwp___Group1___ActionGroup1___IDD_SECTION_IDC_SECTION_TYPE}");
		m_cSpinStartPageNumber = (Spin) findById("{Hwp___Group1___ActionGroup1___IDD_SECTION_IDC_SPIN_STARTPAGE_NUMBER}");
		m_cNumberPicture = (Combo) findById("{Hwp___Group1___ActionGroup1___IDD_SECTION_IDC_STATIC_PIC}");
		m_cSpinNumberPicture = (Spin) findById("{Hwp___Group1___ActionGroup1___IDD_SECTION_IDC_SPIN_NUMBER_PICTURE}");
		m_cNumberTable = (Combo) findById("{Hwp___Group1___ActionGroup1___IDD_SECTION_IDC_STATIC_TABLE}");
		m_cSpinNumberTable = (Spin) findById("{Hwp___Group1___ActionGroup1___IDD_SECTION_IDC_SPIN_NUMBER_TABLE}");
		m_cNumberEquation = (Combo) findById("{Hwp___Group1___ActionGroup1___IDD_SECTION_IDC_STATIC_EQ}");
		m_cSpinNumberEquation = (Spin) findById("{Hwp___Group1___ActionGroup1___IDD_SECTION_IDC_SPIN_NUMBER_EQUATION}");
		m_cNotInsertHeadtail = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_SECTION_IDC_CHECK_NOT_INSERT_HEADTAIL}");
		m_cNotInsertMasterPage = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_SECTION_IDC_CHECK_NOT_INSERT_MASTER_PAGE}");
		m_cNotInsertBorderFill = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_SECTION_IDC_CHECK_NOT_INSERT_BORDER_FILL}");
		m_cHideEmptyLine = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_SECTION_IDC_CHECK_HIDE_EMPTY_LINE}");
		m_cSpinColumnGap = (Spin) findById("{Hwp___Group1___ActionGroup1___IDD_SECTION_IDC_STATIC_COLUMN}");
		m_cSpinBaseTabSize = (Spin) findById("{Hwp___Group1___ActionGroup1___IDD_SECTION_IDC_STATIC_TAB}");
		m_cApplyTo = (Combo) findById("{Hwp___Group1___ActionGroup1___IDD_SECTION_IDC_STATIC_SECTION_APPLY}");

	}

	@Override
	public void addListener() {
		okBtn.setOnClickListener(new View.OnClickListener() {
			public final void onClick(View v) {
				// onOk must run before the dismiss so that the controls are still readable and
				// `set` is executed with the edited values.
				onOk();
				dialog.dismiss();
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public final void onClick(View v) {
				dialog.dismiss();
			}
		});


		m_cStartPageNumber.setOnItemSelectedListener(comboSelectedListener);
		m_cNumberPicture.setOnItemSelectedListener(comboSelectedListener);
		m_cNumberTable.setOnItemSelectedListener(comboSelectedListener);
		m_cNumberEquation.setOnItemSelectedListener(comboSelectedListener);
	}

	@Override
	public void show() {
		initControl();
		if(dialog != null)
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}

	private void initControl() {

		initModifySectionDlg();

		// Passing true fills the "apply to" combo and selects its entry; onOk later calls this
		// with false to read the choice back.
		updateSectionApplyCombo(true);

		m_cHideEmptyLine.setControlChecked(set.getUInt(16389) == 1? 1 : 2);
		// The stored gap is divided by 100 for display, so 850 shows as 8.5; onOk multiplies by
		// 100 again.
		m_cSpinColumnGap.setCur((float)set.getInt(16390)/100.0f);

		// The default 3 is used when the header and footer values are missing or differ. For
		// example, header 1 and footer 0 give 3, which leaves the box unchecked (state 2); the box
		// is checked only when both values are 1.
		int nHeadTail = 3;
		if (set.itemExists(16394) && set.itemExists(16395)) {
			int nHeader = set.getUInt(16394);
			int nFooter = set.getUInt(16395);
			if (nHeader == nFooter)
				nHeadTail = nHeader;
		}
		m_cNotInsertHeadtail.setControlChecked((nHeadTail==1)? 1 : 2);

		int nMasterPage = 3;
		if (set.itemExists(16396))
			nMasterPage = set.getUInt(16396);
		m_cNotInsertMasterPage.setControlChecked((nMasterPage==1)? 1 : 2);

		int nBorderFill = 3;
		if (set.itemExists(16397) && set.itemExists(16398)) {
			int nEvenBorder = set.getUInt(16397);
			int nEvenFill = set.getUInt(16398);
			if (nEvenBorder == nEvenFill)
				nBorderFill = nEvenBorder;
		}

		m_cNotInsertBorderFill.setControlChecked((nBorderFill==1)? 1 : 2);

		setModifySectionSpinCtrl();

		if (set.itemExists(16391)) {
			if (m_cSpinBaseTabSize.getDoNotCare())
				m_cSpinBaseTabSize.setDoNotCare(false);
			m_nBaseTabSize	= (int)set.getInt(16391);
			// The stored tab size is shown divided by 200, so 4000 appears as 20.
			m_cSpinBaseTabSize.setCur(m_nBaseTabSize/200);
		} else {
			// Marking the spin as "do not care" makes onOk skip writing the tab size.
			m_cSpinBaseTabSize.setDoNotCare(true);
		}

		// -1 leaves the combo unselected when neither item exists. Start page 0 selects entry 0
		// and any other value selects entry 3. Start type, read next, overrides this: 2 gives 1, 1
		// gives 2, 3 gives 3 unless start page 0 already selected entry 0.
		int nSel = -1;
		if (set.itemExists(16413)) {
			m_nStartPage = (int) set.getUInt(16413);
			if (m_cSpinStartPageNumber.getDoNotCare())
				m_cSpinStartPageNumber.setDoNotCare(false);
			// Page 0 leaves the spin at the default 1 set in initModifySectionDlg.
			if (m_nStartPage > 0)
				m_cSpinStartPageNumber.setCur((double)m_nStartPage);
			nSel = (m_nStartPage == 0) ? 0 : 3;
		} else {
			m_cSpinStartPageNumber.setDoNotCare(true);
		}

		if (set.itemExists(16386)) {
			int nStartType = set.getUInt(16386);
			if (nStartType == 2)
				nSel = 1;
			else if (nStartType == 1)
				nSel = 2;
			else if (nStartType == 3 && nSel != 0)
				nSel = 3;
		}
		m_cStartPageNumber.setSelectedIndex(nSel);

		// Each of the three numbering combos below follows the same rule: entry 0 for a stored 0,
		// entry 1 for a positive value shown in the spin, and -1 when the item is absent.
		nSel = -1;
		if (set.itemExists(16414)) {
			m_nNumberPicture = (int) set.getUInt(16414);
			if (m_cSpinNumberPicture.getDoNotCare())
				m_cSpinNumberPicture.setDoNotCare(false);
			if (m_nNumberPicture > 0)
				m_cSpinNumberPicture.setCur((double)m_nNumberPicture);
			nSel = (m_nNumberPicture == 0) ? 0 : 1;
		} else {
			m_cSpinNumberPicture.setDoNotCare(true);
		}
		m_cNumberPicture.setSelectedIndex(nSel);

		nSel = -1;
		if (set.itemExists(16415)) {
			m_nNumberTable = (int) set.getUInt(16415);
			if (m_cSpinNumberTable.getDoNotCare())
				m_cSpinNumberTable.setDoNotCare(false);
			if (m_nNumberTable > 0)
				m_cSpinNumberTable.setCur((double)m_nNumberTable);
			nSel = (m_nNumberTable == 0) ? 0 : 1;
		} else {
			m_cSpinNumberTable.setDoNotCare(true);
		}
		m_cNumberTable.setSelectedIndex(nSel);

		nSel = -1;
		if (set.itemExists(16416)) {
			m_nNumberEquation = (int) set.getUInt(16416);
			if (m_cSpinNumberEquation.getDoNotCare())
				m_cSpinNumberEquation.setDoNotCare(false);
			if (m_nNumberEquation > 0)
				m_cSpinNumberEquation.setCur((double)m_nNumberEquation);
			nSel = (m_nNumberEquation == 0) ? 0 : 1;
		} else {
			m_cSpinNumberEquation.setDoNotCare(true);
		}
		m_cNumberEquation.setSelectedIndex(nSel);

		// Must run after all the combos are set, because it reads their final indices.
		enableModifySection();
	}

	private void setModifySectionSpinCtrl() {

	}

	private void enableModifySection() {
		// Only the entry that takes a user value enables its spin: index 3 for the start page and
		// index 1 for each numbering combo.
		boolean bEnablePage = (m_cStartPageNumber.getSelectedIndex() == 3) ? true : false;
		boolean bEnablePic = (m_cNumberPicture.getSelectedIndex() == 1) ? true : false;
		boolean bEnableTbl = (m_cNumberTable.getSelectedIndex() == 1) ? true : false;
		boolean bEnableEq = (m_cNumberEquation.getSelectedIndex() == 1) ? true : false;

		m_cSpinStartPageNumber.setEnabled(bEnablePage);
		m_cSpinNumberPicture.setEnabled(bEnablePic);
		m_cSpinNumberTable.setEnabled(bEnableTbl);
		m_cSpinNumberEquation.setEnabled(bEnableEq);
	}


	protected void onOk() {

		int nSel;

		// Runs first so that item 28684 in `set` holds the section choice before the other items
		// are written.
		updateSectionApplyCombo(false);

		// A check state of 1 is stored as 1, and any other state is stored as 0.
		set.setUInt(16389, 6, (m_cHideEmptyLine.getControlChecked() == 1) ? 1 : 0);
		set.setInt(16390, 4, (int)((float)m_cSpinColumnGap.getCur()*(float)100.0));

		nSel = m_cNotInsertHeadtail.getControlChecked();
		// State 3 leaves the header and footer items as they are; otherwise both get the same
		// value.
		if (nSel != 3) {
			set.setUInt(16394, 6, (nSel == 1) ? 1 : 0);
			set.setUInt(16395, 6, (nSel == 1) ? 1 : 0);
		}

		nSel = m_cNotInsertMasterPage.getControlChecked();
		if (nSel != 3)
			set.setUInt(16396, 6, (nSel == 1) ? 1 : 0);

		nSel = m_cNotInsertBorderFill.getControlChecked();
		if (nSel != 3) {
			set.setUInt(16397, 6, (nSel == 1) ? 1 : 0);
			set.setUInt(16398, 6, (nSel == 1) ? 1 : 0);
		}

		if (!m_cSpinBaseTabSize.getDoNotCare()) {
			double	dblTab	= m_cSpinBaseTabSize.getCur();
			// Multiplies by 200, the inverse of the division done in initControl.
			set.setInt(16391, 4,(int)dblTab*200);
		}

		// Combo entries map to start types as follows: 0 gives type 3 with page 0, 1 gives type 2,
		// 2 gives type 1, and 3 gives type 3 with the page from the spin. This mirrors what
		// initControl reads, so entry 0 and entry 3 survive a round trip. An unselected combo (-1)
		// removes the page item.
		nSel = m_cStartPageNumber.getSelectedIndex();
		switch (nSel) {
			case 0 :
			case 1 :
			case 2 :
			case 3 :
			{
				int		nPage = 0;
				double	dblStartType;
				if (nSel != 0) {
					// Clearing "do not care" before reading makes getCur return a real number for
					// the page.
					if (m_cSpinStartPageNumber.getDoNotCare()) {
						m_cSpinStartPageNumber.setDoNotCare(false);
					}
					double dblPage = m_cSpinStartPageNumber.getCur();
					nPage = (int)dblPage;
					// Entries 1 and 2 always store page 0, whatever the spin shows.
					if(nSel == 2 || nSel == 1)
						nPage = 0;
				}

				if (nSel == 1)
					dblStartType = 2.0;
				else if (nSel == 2)
					dblStartType = 1.0;
				else
					dblStartType = 3.0;

				set.setUInt(16386, 6, (int)dblStartType);
				set.setUInt(16413, 7, nPage);
				break;
			}

			default :
			{
				if (set.itemExists(16413))
					set.removeItem(16413);
			}
		}

		// Entry 0 stores 0, entry 1 stores the spin value (at least 1 because of the spin's
		// range), and no selection removes the item; the table and equation switches below follow
		// the same rule.
		nSel = m_cNumberPicture.getSelectedIndex();
		switch (nSel) {
			case 0 :
			{
				set.setUInt(16414, 7, 0);
				break;
			}

			case 1 :
			{
				boolean bSpinCopy = m_cSpinNumberPicture.getDoNotCare();
				if (bSpinCopy) {
					m_cSpinNumberPicture.setDoNotCare(false);
				}

				double dblNumber = m_cSpinNumberPicture.getCur();
				int nNumber = (int)dblNumber;
				set.setUInt(16414, 7, nNumber);
				break;
			}

			default :
			{
				if (set.itemExists(16414))
					set.removeItem(16414);
			}
		}

		nSel = m_cNumberTable.getSelectedIndex();
		switch (nSel) {
			case 0 :
			{
				set.setUInt(16415, 7, 0);
				break;
			}

			case 1 :
			{
				boolean bSpinCopy = m_cSpinNumberTable.getDoNotCare();
				if (bSpinCopy) {
					m_cSpinNumberTable.setDoNotCare(false);
				}

				double dblNumber = m_cSpinNumberTable.getCur();
				int nNumber = (int)dblNumber;
				set.setUInt(16415, 7, nNumber);
				break;
			}

			default :
			{
				if (set.itemExists(16415))
					set.removeItem(16415);
			}
		}


		nSel = m_cNumberEquation.getSelectedIndex();
		switch (nSel) {
			case 0 :
			{
				set.setUInt(16416, 7, 0);
				break;
			}

			case 1 :
			{
				boolean bSpinCopy = m_cSpinNumberEquation.getDoNotCare();
				if (bSpinCopy) {
					m_cSpinNumberEquation.setDoNotCare(false);
				}

				double dblNumber = m_cSpinNumberEquation.getCur();
				int nNumber = (int)dblNumber;
				set.setUInt(16416, 7, nNumber);
				break;
			}

			default :
			{
				if (set.itemExists(16416))
					set.removeItem(16416);
			}
		}
		// Only this call applies the edited values; cancel dismisses the dialog without executing
		// anything.
		actor.execute(set);
	}

	private void updateSectionApplyCombo(boolean bInit) {
		HncParameterSet pset = new HncParameterSet(12296);
		if (bInit) {
			int nValue = 0;
			// The stored value, or 0 when absent, seeds item 28672 for action 34033. After the
			// action, the combo labels are read from array 28673 and the selected index from
			// 28674.
			if (set.itemExists(28684))
				nValue = (int) set.getUInt(28684);

			pset.setUInt(28672, 6, nValue);

			//ACTION실행
			HwpAction hwpAction = ((HwpApcActivity)context).createAction(34033);
			hwpAction.executeWithParams(pset);
			// Each HwpAction is released right after it runs; a new one is created for every call.
			hwpAction.release();

			HncParameterArray nArray = pset.getItemArray(28673);
			if (nArray != null) {
				// The count comes from the native handle, so one label is added per array entry.
				for (int i = 0; i < HncParameterArray.nativeGetCount(nArray.handle); i ++) {
					String strLabel = nArray.getString(i);
					m_cApplyTo.addItem(strLabel);
				}

				nValue = pset.getInt(28674);
				// An index of -1 selects entry 0. When the array is missing, the seed value itself
				// is used as the index.
				if (nValue == -1)
					nValue = 0;
			}

			m_cApplyTo.setSelectedIndex(nValue);
		} else {
			int nSel = m_cApplyTo.getSelectedIndex();
			// The reverse step: the chosen index goes to action 34032, and the value found in
			// 28672 afterwards is stored in `set` as 28684.
			pset.setInt(28674, 5, nSel);

			HwpAction hwpAction = ((HwpApcActivity) context).createAction(34032);
			hwpAction.executeWithParams(pset);
			hwpAction.release();

			set.setUInt(28684, 6, (int) pset.getUInt(28672));
		}
	}

	private void initModifySectionDlg() {
		// Every numbering spin ranges from 1 to 65535 and starts at 1, so that an item missing
		// from `set` still shows a usable value.
		m_cSpinStartPageNumber.setMin(1);
		m_cSpinStartPageNumber.setMax(USHRT_MAX);
		m_cSpinStartPageNumber.setCur(1);

		m_cSpinNumberPicture.setMin(1);
		m_cSpinNumberPicture.setMax(USHRT_MAX);
		m_cSpinNumberPicture.setCur(1);

		m_cSpinNumberTable.setMin(1);
		m_cSpinNumberTable.setMax(USHRT_MAX);
		m_cSpinNumberTable.setCur(1);

		m_cSpinNumberEquation.setMin(1);
		m_cSpinNumberEquation.setMax(USHRT_MAX);
		m_cSpinNumberEquation.setCur(1);


		HwpView hwpView = actor.mActivity.getHwpView();


		HwpLayoutInfo layer = hwpView.getHwpLayoutInfo();
		m_cSpinColumnGap.setMin(0);
		// The column gap is capped at the layout height divided by 100, which matches the /100
		// scaling in initControl.
		m_cSpinColumnGap.setMax(layer.height/100.0f);


		m_cSpinBaseTabSize.setMin(10);
		// The tab size maximum is at least 10. For example, a layout width of 800 gives 8, so the
		// maximum becomes 10, equal to the minimum.
		m_cSpinBaseTabSize.setMax(Math.max(10.0, layer.width/100.0f));


		setModifySectionSpinCtrl();




	}
}
