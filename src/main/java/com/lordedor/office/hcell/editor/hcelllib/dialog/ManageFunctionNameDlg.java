/*
 * Manages the document's defined names in a multi-column list and starts add, modify and delete
 * operations on them. reloadNameList walks every name index, filters each name and formats the
 * kept ones into five columns. It also records in m_listData which document name index each row
 * stands for, and Modify and Delete map selected rows back through that list. Add and Modify open
 * DefineFunctionNameDlg with a prepared parameter set and hide this dialog's content. Delete asks
 * for confirmation, calls the native delete and reloads on success. Selection changes enable or
 * disable Modify and Delete through checkButton.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.ListView;
import com.lordedor.androidpc.common.control.widget.ListViewItem;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

public class ManageFunctionNameDlg extends HclDialog implements View.OnClickListener, ListView.OnItemSelectedListener {
	private DialogButton ok;
	private DialogButton cancel;
	private Button m_btnAdd;
	private Button m_btnModify;
	private Button m_btnDelete;
	private ListView m_listName;
	/**
	 * Never changed here; while it is true, the sheet filter in reloadNameList admits names of
	 * every scope.
	 */
	private boolean m_bManage = true;
	/**
	 * Maps each list row to its document name index, so row r shows name index m_listData.get(r).
	 * It is cleared and rebuilt on every reload.
	 */
	private ArrayList<Integer> m_listData = new ArrayList<Integer>();
	/**
	 * Holds the name indexes that onNameDel queues for deletion; the confirmation callback reads
	 * them later. m_Size counts how many leading entries are valid.
	 */
	private int[] m_nameIndexs;
	private int m_Size;

	/**
	 * Constructor.
	 */
	public ManageFunctionNameDlg() {
	}
	
	@Override
	public void show() {
		initControl();

		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Initialize dialog controls which has data.
	 */
	public void initControl() {
		// Modify and Delete start disabled because nothing is selected yet.
		disableBtns();
		// Initialize the name list.
		m_listName.setSelectMode(1);
		initNameList();
		reloadNameList();
	}

	/**
	 * Reloads the name list.
	 */
	public void reloadNameList() {
		HclDoc doc = ((HCell)context).mHclViewLayout.doc;
		int nCount = doc.getCellNameCount();
		
		// Name indexes run from 1 to nCount inclusive. This one param is reused, and each getName
		// call fills it for a single name.
		HncParameterSet param = new HncParameterSet(1072);
		ArrayList<String[]> nameList = new ArrayList<String[]>();
		StringBuffer buffer = new StringBuffer();
		
		m_listData.clear();
		for (int i = 1; i <= nCount; i++) {	
			// Get defined name references by name index.
			if ( !doc.getName(i, param) )
				continue;

			// Get the sheet number of the name (0 for the whole book).
			int nSheetIndex = param.getUInt(16386);
			// A name passes if m_bManage is set, if it is book-wide (sheet 0), or if its sheet
			// number equals the active sheet plus one, since the stored sheet number is one-based.
			if (!(m_bManage || nSheetIndex == 0
					|| nSheetIndex == doc.getActiveSheet() + 1))
				continue;
			// Is the name to exclude from the list?
			if (param.getUInt(16388) == 0
					|| param.getUInt(16389) != 0
					|| param.getUInt(16390) == 0)
				continue;

			// Get the function name string.
			String strName = param.getString(16385);
			// A name with an empty string gets no row and no m_listData entry, which keeps the two
			// aligned.
			if(strName.equals("")){
				continue;
			}else{
				String[] strDatas = {"", "", "", "", ""};
				strDatas[0] = strName;
				// Get the value of the name in defined range. 
				String formula = param.getString(16391);
				// The value column takes the text in buffer after the stored formula is evaluated.
				doc.getFormulaResult(formula, buffer, null, true, true);
				strDatas[1] = buffer.toString();
				// Get the definition of the name.
				strDatas[2] = "=" + formula;
				// Get the range of the name.
				if (nSheetIndex == 0) {
					strDatas[3] = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_NAME_INSERT_BOOK);
				} else {
					// Converts the one-based sheet number to the index passed to getSheetName; a
					// stored 2 becomes 1.
					--nSheetIndex;
					strDatas[3] = doc.getSheetName(nSheetIndex);
				}
				// Get the remark of the name.
				strDatas[4] = param.getString(16392);
				nameList.add(strDatas);
				// Adds the document name index at the same position as the row just added. For
				// example, if only names 1 and 3 are kept, m_listData becomes [1, 3].
				m_listData.add(i);
			}
		}
		// Update the name list.
		m_listName.deleteAllItems();
		// The headers are applied again after the items are cleared. Then the size, rows and
		// selection mode are set before layout is requested.
		initNameList();
		m_listName.setControlWidth(700);
		m_listName.setControlHeight(300);
		m_listName.setItemList(nameList);
		// The list is enabled whenever the document has any names, even if the filter removed all
		// of them.
		m_listName.setControlEnabled( nCount > 0 ? true : false );
		m_listName.setSelectMode(1);
		m_listName.requestLayout();
		// Nothing is selected after the reload.
		disableBtns();
	}
	
	/**
	 * Disables the modify and delete buttons.
	 */
	private void disableBtns() {
		m_btnModify.setControlEnabled(false);
		m_btnDelete.setControlEnabled(false);
	}
	
	/**
	 * It initializes the list control.
	 */
	private void initNameList() {
		// Setup the list header strings.
		String listHeader = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_NAME_MANAGER_LIST_COLUMN );
		// The header resource holds column titles separated by semicolons, one title per column.
		String[] splited = listHeader.split(";");
		m_listName.setTopHeaderData(splited);
	}

	@Override
	public void getControls() {
		ok = (DialogButton) findById("{IDC_Ok}");
		cancel = (DialogButton) findById("{IDC_Cancel}");
		m_btnAdd = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_NAME_MANAGE_IDC_NAME_ADD}");
		m_btnModify = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_NAME_MANAGE_IDC_NAME_MODIFY}");
		m_btnDelete = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_NAME_MANAGE_IDC_NAME_DEL}");
		m_listName = (ListView) findById("{IDC_LIST_NAME}");
	}

	@Override
	public void addListener() {
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
		m_btnAdd.setOnClickListener(this);
		m_btnModify.setOnClickListener(this);
		m_btnDelete.setOnClickListener(this);
		m_listName.setOnItemSelectedListener(this);
	}

	@Override
	public void init() {
		this.context = actor.getContext();		
		set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hcell_manage_function_name_dlg.xml"));
	}

	@Override
	public void onClick(View v) {
		// Buttons are told apart by identity. OK executes the actor with the dialog's default set
		// and Cancel releases it; both close the dialog.
		if (v == ok) {
			actor.execute(set);
			dialog.dismiss();
			
		} else if (v == cancel) {
			actor.release();
			dialog.dismiss();
			
		} else if (v == m_btnAdd){
			onNameAdd();
		} else if (v == m_btnModify){
			onNameModify();
		} else if (v == m_btnDelete){
			onNameDel();
		}
	}
	
	/**
	 * Called on correcting the name.
	 */
	private void onNameModify() {
		HclDoc doc = ((HCell)context).mHclViewLayout.doc;
		DefineFunctionNameDlg nameDlg = new DefineFunctionNameDlg();
		
		// Only the first selected row is used; checkButton enables Modify only when exactly one
		// row is selected.
		int[] selIndexs = m_listName.getSelectedItemIndexes();
		// Name index in the document for the selected item.
		int nNameIndex = m_listData.get(selIndexs[0]);
		HncParameterSet param = new HncParameterSet(1072);
		HclAppAction action = null;
		// This local set is separate from the dialog's set field, which OK executes. It is filled
		// with the selected name's fields before being passed to the define dialog.
		action = ((HCell)context).mHclViewLayout.createAction(53779);
		HncParameterSet set = new HncParameterSet(1092);
		action.isDefault(set);
		
		// If the name cannot be read, the method returns before the define dialog is shown, and
		// this dialog stays visible.
		if( !doc.getName(nNameIndex, param) ) {
			return;
		}
		String strName = param.getString(16385);
		String strRange = param.getString(16391);
		String strRemark = param.getString(16392);
		// Stored sheet numbers are one-based with 0 meaning the whole book, so a book-wide name is
		// passed on as -1.
		int nSheetIndex = param.getUInt(16386) -1;
		set.setInt(16397, 2, 1);
		set.setInt(16396, 2, 0);
		set.setInt(16399, 2, 0);
		set.setString(16388, strName);
		set.setInt(16389, 4, nSheetIndex);
		set.setString(16390, strRemark);
		set.setString(16386, strRange);
		set.setInt(16398, 4, nNameIndex);
		nameDlg.show(actor, 1, this);
		nameDlg.init(action, set);
		nameDlg.show();
		
		// Hides this dialog's content while the define dialog is open; this instance was passed to
		// nameDlg.show above.
		dialog.getContentView().setControlVisible(View.GONE);
	}
	
	/**
	 * Called on deleting the name.
	 */
	private void onNameDel() {
		int[] selIndexs = m_listName.getSelectedItemIndexes();
		//If the selected item exists.
		if( selIndexs != null ) {
			int selIndex;
			HclDoc doc = ((HCell)context).mHclViewLayout.doc;
			HncParameterSet param = new HncParameterSet(1072);

			boolean bReferenced = false;
			String strMsg = "";

			// The array is sized for every selected row, but only names whose lookup matches are
			// stored, and m_Size counts them.
			m_nameIndexs = new int[selIndexs.length];
			m_Size = 0;
			for( int i=0 ; i<selIndexs.length ; i++ ) {
				// Get name index by selected index.
				selIndex = selIndexs[i];
				selIndex = m_listData.get(selIndex);

				// Get the name string and check the range among names.
				doc.getName(selIndex, param);
				// For a single selection, the message is the formatted warning with %s replaced by
				// the name.
				if (selIndexs.length == 1) {
					strMsg = AndroidUtil.getFormattedString(context,
							R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_NAME_DEL_ONE_WARNING, 1);
					strMsg = strMsg.replace("%s", param.getString(16385));
				}

				// Looks the name up again by its text and zero-based sheet. The index is queued
				// only when findName returns the same index that the row maps to.
				int nIndex = doc.findName(param.getString(16385),
											param.getInt(16386) - 1);
				if (nIndex != -1 && selIndex == nIndex){
					m_nameIndexs[m_Size++] = nIndex;
					
				}
				bReferenced = param.getInt(16393) != 0;
			}
			// The referenced warning takes priority. Otherwise the multi-selection warning is used
			// when more than one row is selected, and otherwise the single-name message built
			// above remains.
			if (bReferenced) {
				strMsg = AndroidUtil.getFormattedString(context,
						R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_NAME_DEL_REFERENCED_WARNING, 1);
			} else if (selIndexs.length > 1) {
				strMsg = AndroidUtil.getFormattedString(context,
						R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_NAME_DEL_MULTI_WARNING, 1);
			}
			MessageBox.Builder messageBuilder = new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(),
					MessageBox.MessageBoxCategory.YesNoCategory,MessageBox.MessageBoxIconType.ErrorType, 
					context.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
					strMsg);
			messageBuilder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
				@Override
				public void onButtonClick(MessageBoxButton button,
						MessageBox.MessageBoxButtonType MessageBoxButtonType) {
					// Only Yes deletes. The native call receives the queued indexes and their
					// count, and the list is reloaded only when it returns 0.
					if(MessageBoxButtonType == MessageBox.MessageBoxButtonType.PositiveType) {
						HclDoc doc = ((HCell)context).mHclViewLayout.doc;
						int iResult = doc.nativeDeleteDefineNames(doc.handle, m_nameIndexs,m_Size);
						if(iResult == 0) {
							//Name list refresh.
							reloadNameList();
						}
					} else {
						return;
					}
				}
			});
			messageBuilder.show();
		}
	}

	/**
	 * Creates the define name dialog and invokes it.
	 */
	private void onNameAdd() {
		DefineFunctionNameDlg nameDlg = new DefineFunctionNameDlg();
		HclAppAction action = null;
		HncParameterSet set = new HncParameterSet(1092);
		// Only key 16397 is set before action.isDefault(set), whereas onNameModify also copies the
		// existing name's fields into its set.
		set.setInt(16397, 2, 1);
		action = ((HCell)context).mHclViewLayout.createAction(53779);
		action.isDefault(set);
		nameDlg.show(actor, 1, this);
		nameDlg.init(action, set);
		nameDlg.show();
		dialog.getContentView().setControlVisible(View.GONE);
	}

	@Override
	public void onItemSelectedListener(ArrayList<ListViewItem> items, ArrayList<Integer> selectedIndexAry) {
		checkButton();
	}

	public void checkButton()
	{
		// A count of 0 disables both buttons. Otherwise Modify needs exactly one selected row, and
		// Delete needs the first selected row to have a non-empty first column.
		int count =	m_listName.getSelectedItemIndexes().length; 
		if(count == 0) {
			m_btnModify.setControlEnabled(false);
			m_btnDelete.setControlEnabled(false);
			return;
		}
		//Check whether the column name from the selected value is present.
		boolean bExistColumn = false;
		List selectedRow = m_listName.getSelectedItems();

		if((selectedRow != null)&&(!((ListViewItem)selectedRow.get(0)).getData(0).equals(""))) {
			bExistColumn = true;
		}

		m_btnModify.setControlEnabled( count == 1 ? true : false);
		m_btnDelete.setControlEnabled( bExistColumn );
	}
}
