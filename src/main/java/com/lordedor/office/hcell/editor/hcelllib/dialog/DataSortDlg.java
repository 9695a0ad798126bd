/*
 * Runs the spreadsheet sort dialog: it reads the selected range from the shared parameter set,
 * fills the sort-key and sort-order combos, and writes the chosen keys, orders and flags back
 * before handing the set to the actor. The caller must run init, getControls and addListener
 * before show, which is the same sequence this class uses for OptionCustomDlg. Changing the sort
 * direction or the header check box rebuilds the key combos through OnChangeSortBy and
 * OnChangeHeader, which also move the document selection. OK writes a result of 0 and Cancel or
 * closing writes 1 under key 16399.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclViewLayout;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.util.StringTokenizer;
import java.util.Vector;

public class DataSortDlg extends HclDialog implements AdapterView.OnItemSelectedListener,
		CompoundButton.OnCheckedChangeListener, Dialog.IDialogListener {

	/**
	 * Treated as the index getSelectedIndex reports when a combo has no selection; the OK handler
	 * maps it to 0, meaning no key.
	 */
	private static final int CB_ERR = -1;

	DialogButton ok;
	DialogButton cancel;

	Check mCheckHeader;
	Check mCheckSensitive;
	Combo mComboStand1;
	Combo mComboStand2;
	Combo mComboStand3;
	Combo mComboOrder1;
	Combo mComboOrder2;
	Combo mComboOrder3;
	Radio mRidioSortBycol;
	Radio mRidioSortByrow;

	protected boolean 		m_bSortByRows = false;
	protected boolean		m_bUseHeader = false;
	/**
	 * Set only while onCheckedChanged runs OnChangeHeader, so that OnChangeHeader does not set the
	 * check box again while its own change is being handled.
	 */
	private boolean 		m_bCheckHeader = false;
	
	protected long 		m_r1 = 0;	    //!< 시작 셀의 행 인덱스.
	protected long 		m_c1 = 0;		//!< 시작 셀의 열 인덱스.
	protected long 		m_r2 = 0;		//!< 끝 셀의 행 인덱스.
	protected long 		m_c2 = 0;		//!< 끝 셀의 열 인덱스.
	
	private HclDoc doc;
	private HclAppAction m_Paction;

	/**
	 * Running OnChangeSortBy through a message lets the radio click handler return before the
	 * combos are rebuilt.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public final void handleMessage(Message msg) {
			OnChangeSortBy();
		}
	};

	@Override
	public void show() {
		// initData needs set and the controls, so init and getControls must already have run.
		initData();
		if(dialog!=null){
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
		
	}

	public void initData() {
		// selected range to sort
		m_r1 = set.getInt(16394);
		m_r2 = set.getInt(16395);
		m_c1 = set.getInt(16396);
		m_c2 = set.getInt(16397);
		
		// Must run before the order combos are filled; it decides m_bSortByRows, which the key
		// combos depend on.
		InitColtrols();
		
		_FillComboBox(mComboOrder1, "");
		_FillComboBox(mComboOrder2, "");
		_FillComboBox(mComboOrder3, "");
	}

	/**
	 * With an empty item the combo gets Ascending, Descending and, except on phone UI, a custom
	 * list entry, with index 0 selected. With "a,b,c" it gets Ascending, Descending, "a,b,c",
	 * "c,b,a" and the custom entry, and "a,b,c" at index 2 is selected. If the item yields no
	 * tokens, index 2 is the custom entry itself.
	 */
	public void _FillComboBox(Combo combo, String _strItem) {

		combo.removeAllItems();

		if (_strItem.length() > 0)
		{
			combo.addItem(context.getResources().getString(R.string.IDS_STR_ASCENT));
			combo.addItem(context.getResources().getString(R.string.IDS_STR_DESCENT));
			StringBuffer strRevItems = new StringBuffer();
			if (_GetRevAutoFillItem(_strItem, strRevItems)) {
				combo.addItem(_strItem);
				combo.addItem(strRevItems.toString());
			}

			if(!combo.getSkin().isPhoneUI())
			{
				combo.addItem(context.getResources().getString(R.string.IDS_SORT_CUSTOM_LIST) + "...");
				combo.setSelectedIndex(2);
			}
		} else {
			combo.addItem(context.getResources().getString(R.string.IDS_STR_ASCENT));
			combo.addItem(context.getResources().getString(R.string.IDS_STR_DESCENT));
			if(!combo.getSkin().isPhoneUI())
			{
				combo.addItem(context.getResources().getString(R.string.IDS_SORT_CUSTOM_LIST) + "...");
			}
			combo.setSelectedIndex(0);
		}

		return;
	}

	/** Builds the comma-separated list of the items of _strItem in reverse order. */
	public boolean _GetRevAutoFillItem(String _strItem, StringBuffer strRevItems) {
		int i, k = 0;
		int nToken = 0;
		boolean bRev = true;

		Vector vtToken = new Vector();

		if (_strItem.length() > 0)
		{
			_strItem = _strItem.replace(",", "\n");

			StringTokenizer tokenParser = new StringTokenizer(_strItem, "\n");
			while (tokenParser.hasMoreElements()) {

				vtToken.add(tokenParser.nextToken());
			}
		} else {
			return false;
		}

		nToken = vtToken.size();
		k = vtToken.size();

		String strA = null, strB = null;

		if (nToken > 0) {
			// i only counts iterations; k indexes from the last token down to the first.
			for (i = nToken; i > 0; i--, k--) {
				if (i == nToken) {
					strA = (String) vtToken.get(k - 1);
				} else {
					strA = strA + ",";
					strB = (String) vtToken.get(k - 1);

					strA = strA.concat(strB);
				}

			}

			strRevItems.append(strA);
		} else {
			bRev = false;
		}

		return bRev;
	}
	
	public void InitColtrols() {
		// Sorting by rows is chosen only when adding the 16387 offset to m_r1 passes m_r2 and
		// adding the 16388 offset to m_c1 does not pass m_c2. With m_r1 = m_r2 = 0, m_c1 = 0, m_c2
		// = 3 and both offsets 1, that gives 1 > 0 and 1 <= 3, so rows.
		if ((m_r1 + set.getInt(16387)) > m_r2
				&& (m_c1 + set.getInt(16388)) <= m_c2)
			m_bSortByRows = true;
		else
			m_bSortByRows = false;

		OnChangeSortBy();

		int col1;

		// Preselects the key matching the active cell's position inside the range; position 0 is
		// skipped because OnChangeHeader already selects index 0.
		if (!m_bSortByRows)
			col1 = (int) (set.getInt(16386) - m_c1);
		else
			col1 = (int) (set.getInt(16385) - m_r1);

		if (col1 > 0 && col1 < mComboStand1.getCount()) {
			mComboStand1.setSelectedIndex(col1);
		}

		if (m_bSortByRows) {
			mRidioSortBycol.setControlChecked(false);
			mRidioSortByrow.setControlChecked(true);
		} else {
			mRidioSortBycol.setControlChecked(true);
			mRidioSortByrow.setControlChecked(false);
		}

		int firstSortColType = set.getUInt(16422);
		int firstSortRowType = set.getUInt(16424);

		// When either value is nonzero, the header check box and the sort-by-row radio are locked.
		if (firstSortColType != 0 || firstSortRowType != 0) {
			mCheckHeader.setControlEnabled(false);
			mRidioSortByrow.setControlEnabled(false);
		}

	}

	public void OnChangeSortBy() {

		boolean bSort;

		if (!m_bSortByRows) {
			// bSort is false when the range has no cells left after the offset, so the header
			// check box is disabled and no header is used.
			bSort = (m_r1 + set.getInt(16387)) > m_r2 ? false
					: true;

			int bFlag = set.getInt(16401);
			if (bSort && (bFlag != 0)) {
				m_bUseHeader = true;
			} else
				m_bUseHeader = false;
		} else {
			bSort = (m_c1 + set.getInt(16388)) > m_c2 ? false
					: true;

			int bFlag = set.getInt(16402);
			if (bSort && (bFlag != 0)) {
				m_bUseHeader = true;
			} else
				m_bUseHeader = false;
		}

		mCheckHeader.setControlEnabled(bSort);

		// 1: checked, 2: unchecked
		if (m_bUseHeader == true)
			mCheckHeader.setControlChecked(1);
		else
			mCheckHeader.setControlChecked(2);

		OnChangeHeader();
	}

	public void OnChangeHeader() {

		String strItem;
		String strTitle;
		String strNothing;
		String strComboString;
		mComboStand1.removeAllItems();
		mComboStand2.removeAllItems();
		mComboStand3.removeAllItems();
		strNothing = context.getResources().getString(R.string.IDS_NONE);

		mComboStand2.addItem(strNothing);
		mComboStand3.addItem(strNothing);
		long iItem;
		
		// Values are stored in the order start row, start column, end row, end column, whatever
		// the field names, and setSelection receives them in that order.
		final class Bounds {
			int left;
			int top;
			int right;
			int bottom;

			final void set(int l, int t, int r, int b) {
				left = l;
				top = t;
				right = r;
				bottom = b;
			}
		}

		Bounds bounds = new Bounds();

		if (!m_bSortByRows) {
			if (m_bUseHeader) {
				bounds.set((int) m_r1
						+ set.getInt(16387) ,(int) m_c1,
						(int) m_r2, (int) m_c2);
				strTitle = context.getResources().getString(R.string.IDS_Col);

				for (iItem = m_c1; iItem <= m_c2; iItem++) {
					String strColName = doc.refUnParseCol((int)iItem, true);

					strItem = "(" + strTitle + " " + strColName + ")";

					// With a header, each key is labelled with the text of the header cell,
					// falling back to "(Col X)" when that cell is empty.
					strComboString = doc.getFormattedText((int)m_r1, (int)iItem, true);
					if (strComboString.isEmpty() == true)
						strComboString = strItem;
					mComboStand1.addItem(strComboString);
					mComboStand2.addItem(strComboString);
					mComboStand3.addItem(strComboString);
				}
			} else {
				bounds.set((int) m_r1, (int) m_c1, (int) m_r2, (int) m_c2);
				strTitle = context.getResources().getString(R.string.IDS_Col);

				for (iItem = m_c1; iItem <= m_c2; iItem++) {
					String strColName = doc.refUnParseCol((int)iItem, true);

					strItem = strTitle + " " + strColName;

					mComboStand1.addItem(strItem);
					mComboStand2.addItem(strItem);
					mComboStand3.addItem(strItem);
				}
			}

		} else {
			if (m_bUseHeader) {
				bounds.set((int) m_r1, (int) m_c1
						+ set.getInt(16388)
						, (int) m_r2, (int) m_c2);
				strTitle = context.getResources().getString(R.string.IDS_Row);

				for (iItem = m_r1; iItem <= m_r2; iItem++) {
					String strRowName = doc.refUnParseRow((int)iItem, true);
					strItem = "(" + strTitle + " " + strRowName + ")";

					strComboString = doc.getFormattedText((int)iItem, (int)m_c1, true);
					if (strComboString.isEmpty() == true)
						strComboString = strItem;
					mComboStand1.addItem(strComboString);
					mComboStand2.addItem(strComboString);
					mComboStand3.addItem(strComboString);
				}
			} else {
				bounds.set((int) m_r1, (int) m_c1, (int) m_r2, (int) m_c2);
				strTitle = context.getResources().getString(R.string.IDS_Row);

				for (iItem = m_r1; iItem <= m_r2; iItem++) {
					String strRowName = doc.refUnParseRow((int)iItem, true);
					strItem = strTitle + " " + strRowName;

					mComboStand1.addItem(strItem);
					mComboStand2.addItem(strItem);
					mComboStand3.addItem(strItem);
				}
			}
		}

		// Skipped while onCheckedChanged is handling the header box.
		if (m_bCheckHeader == false) {
			if (m_bUseHeader == true)
				mCheckHeader.setControlChecked(1);
			else
				mCheckHeader.setControlChecked(2);
		}

		// Highlights the range without the header line while invalidating the whole original
		// range, so both the header and the data redraw.
		int arowIndex = set.getInt(16385);
		int acolIndex = set.getInt(16386);
		doc.setSelection(bounds.left, bounds.top, bounds.right, bounds.bottom, arowIndex, acolIndex);
		doc.invalidateRange((int)m_r1, (int)m_c1, (int)m_r2, (int)m_c2);

		mComboStand1.setSelectedIndex(0);
		mComboStand2.setSelectedIndex(0);
		mComboStand3.setSelectedIndex(0);
	}

	@Override
	public void getControls() {
		ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SORT_IDOK}");
		cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SORT_IDCANCEL}");
		mCheckHeader = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CHECK_USE_HEADER}");
		mCheckSensitive = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CHECK_CASE_SENSITIVE}");
		mComboStand1 = (Combo) findById("{HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_STAND1}");
		mComboStand2 = (Combo) findById("{HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_STAND2}");
		mComboStand3 = (Combo) findById("{HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_STAND3}");
		mComboOrder1 = (Combo) findById("{HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_ORDER1}");
		mComboOrder2 = (Combo) findById("{HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_ORDER2}");
		mComboOrder3 = (Combo) findById("{HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_ORDER3}");
		mRidioSortBycol = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_SORT_IDC_SORTBYCOL}");
		mRidioSortByrow = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_SORT_IDC_SORTBYROW}");
	}

	@Override
	public void addListener() {

		if (ok != null) {
			ok.setContainerType(Attribute.ContainerType.Dialog);
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int col1, col2, col3, order1, order2, order3;
					col1 = mComboStand1.getSelectedIndex();
					col2 = mComboStand2.getSelectedIndex();
					col3 = mComboStand3.getSelectedIndex();
					// All three values become the 1-based line in the range, with 0 meaning none.
					// If combo 1 picks index 2, col1 = 3; if combo 2 picks index 3, col2 = 3 as
					// well, which trips the duplicate check. Two "none" picks are allowed because
					// col2 == col3 counts as a duplicate only above 0.
					col1 = col1 == CB_ERR ? 0 : col1 + 1;
					col2 = col2 == CB_ERR ? 0 : col2;
					col3 = col3 == CB_ERR ? 0 : col3;
					if ((col1 == col2 || col1 == col3)
							|| (col2 == col3 && col2 > 0)) {
						new MessageBox.Builder(context, FrameEngine.getInstance()
			    				.getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType,
			    				context.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
			    				context.getResources().getString(R.string.IDS_SAME_SORT_ORDER)).show();
						return;
					}
					order1 = mComboOrder1.getSelectedIndex();
					order2 = mComboOrder2.getSelectedIndex();
					order3 = mComboOrder3.getSelectedIndex();

					// odd order index means descending; index above 1 means a custom list
					if (col1 > 0 && order1 < 4) {
						col1 = col1 * (order1 % 2 == 0 ? 1 : -1);
						if (order1 > 1) {
							String strItem;
							strItem = mComboOrder1.getItem(2);
							set.setString(16417, strItem);
						}
					}
					if (col2 > 0 && order2 < 4) {
						col2 = col2 * (order2 % 2 == 0 ? 1 : -1);
						if (order2 > 1) {
							String strItem;

							strItem = mComboOrder2.getItem(2);
							set.setString(16418, strItem);
						}
					}
					if (col3 > 0 && order3 < 4) {
						col3 = col3 * (order3 % 2 == 0 ? 1 : -1);
						if (order3 > 1) {
							String strItem;
							strItem = mComboOrder3.getItem(2);
							set.setString(16419, strItem);
						}
					}
					set.setInt(16406, 5, col1);
					set.setInt(16407, 5, col2);
					set.setInt(16408, 5, col3);

					int ByRow = m_bSortByRows ? 1 : 0;
					int CaseSensitive = mCheckSensitive.getControlChecked() == 1 ? 1 : 0;
					int HaderUse = mCheckHeader.getControlChecked() == 1 ? 1 : 0;

					set.setInt(16405, 5, ByRow);
					set.setInt(16420, 5, CaseSensitive);
					set.setInt(16421, 5, HaderUse);

					long ar = m_r1, ac = m_c1;

					// Uses the check box state, not m_bUseHeader, and moves the range start past
					// the header line (rows for column sorting, columns for row sorting) so the
					// header is left out of the sort.
					if (mCheckHeader.getControlChecked() == 1) {
						if (!(m_bSortByRows))
							ar += set
									.getInt(16387);
						else
							ac += set
									.getInt(16388);
					}
					set.setInt(16394, 4, (int) ar);
					set.setInt(16395, 4, (int) m_r2);
					set.setInt(16396, 4, (int) ac);
					set.setInt(16397, 4, (int) m_c2);
					// sort result: 0 = OK, 1 = cancelled
					set.setUInt(16399, 6, 0);
					actor.executeAndDismiss(set, dialog);
				}
			});
		}

		if (cancel != null) {
			cancel.setContainerType(Attribute.ContainerType.Dialog);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					set.setUInt(16399, 6, 1);
					actor.executeAndDismiss(set, dialog);
				}
			});
		}

		if (mComboOrder1 != null) {
			mComboOrder1.setOnItemSelectedListener(this);
		}
		if (mComboOrder2 != null) {
			mComboOrder2.setOnItemSelectedListener(this);
		}
		if (mComboOrder3 != null) {
			mComboOrder3.setOnItemSelectedListener(this);
		}
		if (mRidioSortBycol != null) {
			mRidioSortBycol.setContainerType(Attribute.ContainerType.Dialog);
			mRidioSortBycol.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					m_bSortByRows = false;
					// The header check box is cleared before the handler rebuilds the combos for
					// the new direction.
					mCheckHeader.setControlChecked(2);
					mHandler.sendEmptyMessage(0);
				}
			});
		}
		if (mRidioSortByrow != null) {
			mRidioSortByrow.setContainerType(Attribute.ContainerType.Dialog);
			mRidioSortByrow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					m_bSortByRows = true;
					mCheckHeader.setControlChecked(2);
					mHandler.sendEmptyMessage(0);
				}
			});
		}
		if (mCheckHeader != null) {
			Check.CheckImpl sw = (Check.CheckImpl) mCheckHeader.getNativeWidget();
			sw.setOnCheckedChangeListener(this);
		}
		
		if (mCheckSensitive != null) {
			Check.CheckImpl sw = (Check.CheckImpl) mCheckSensitive.getNativeWidget();
			sw.setOnCheckedChangeListener(this);
		}
		// Routes the frame's close action to onCloseDialog.
		dialog.setDialogListener(this);
	}

	@Override
	public void init() {
		context = actor.getContext();
		set = actor.getDefault();
		// Assumes the actor's context is an HCell; the document is taken from its view layout.
		doc = ((HCell)context).mHclViewLayout.doc;

		int rid = FrameEngine.getInstance().getStringManager()
				.getRawIdByUxXmlPath(context,
						"dlg_hcell___hclactionbase___actionbase___idd_sort_.xml");
		dialog = Loader.getInstance().loadDialog(context, rid);
	}

	/**
	 * Picking the last entry of an order combo opens the custom list dialog. On phone UI that
	 * entry is Descending, and _OnInsertAutoFillItem returns at once, so nothing opens.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		Spinner s = (Spinner) parent;

		// the last entry opens the custom list dialog
		if (s.getId() == mComboOrder1.getId()) {
			if (mComboOrder1.getCount() - 1 == mComboOrder1
					.getSelectedIndex()) {
				_OnInsertAutoFillItem(mComboOrder1);
			}
		} else if (s.getId() == mComboOrder2.getId()) {
			if (mComboOrder2.getCount() - 1 == mComboOrder2
					.getSelectedIndex()) {
				_OnInsertAutoFillItem(mComboOrder2);
			}
		} else if (s.getId() == mComboOrder3.getId()) {
			if (mComboOrder3.getCount() - 1 == mComboOrder3
					.getSelectedIndex()) {
				_OnInsertAutoFillItem(mComboOrder3);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Stores a fresh empty parameter set under 1172 for the child dialog. It resets the combo to
	 * Ascending first, so the custom entry does not stay selected. It hands the combo to
	 * OptionCustomDlg, which can refill it. Always returns false.
	 */
	public boolean _OnInsertAutoFillItem(Combo pCombo) {
		boolean bRet = false;

		
		if(pCombo.getSkin().isPhoneUI())
		{
			return bRet;
		}

		HncParameterSet paramSet = new HncParameterSet(1172);
		
		set.setItemSet(1172, paramSet);

		pCombo.setSelectedIndex(0);
		OptionCustomDlg dlg = new OptionCustomDlg();
		dlg.setParentDlg(this);
		dlg.mParentCombo = pCombo;
		dlg.init();
		dlg.getControls();
		dlg.addListener();
		
		dlg.show();
			
		
		return bRet;
	}

	/**
	 * Runs m_Paction only when item 1174 exists and lacks 16388; both paths return false.
	 */
	public boolean OptionsCustom(HncParameterSet pParam) {
		if (pParam.itemExists(1174) && !pParam.getItemSet(1174).itemExists(16388)) {
			HclViewLayout.runAction(m_Paction);
			return false;
		}

		return false;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ControlUtil.toView(mCheckSensitive);
	      
	    // Only the header box is handled here; the case-sensitive box is read when OK is pressed.
	    if( buttonView == ControlUtil.toView(mCheckHeader) ){
	    	m_bCheckHeader = true;
	        if( true == isChecked ){ m_bUseHeader = true; }
	        else{m_bUseHeader = false;}
	        OnChangeHeader();
	        m_bCheckHeader = false;
	    }
	}

	@Override
	public void onCloseDialog(Dialog dialog) {
		// Closing counts as cancelling, but the set is run with execute rather than
		// executeAndDismiss.
		set.setUInt(16399, 6, 1);
		actor.execute(set);
	}

	@Override
	public boolean onClickOwnCloseButton(Dialog dialog) {
		return false;
	}
}
