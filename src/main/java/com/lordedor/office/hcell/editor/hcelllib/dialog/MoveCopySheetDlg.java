/*
 * Dialog for moving or copying sheets, possibly into another open book. A list shows the target
 * book's entries from the set plus one final end-position entry, and a combo shows the open books.
 * init loads the layout and the actor's default set, and show fills both controls from arrays in
 * that set and selects the current book. Choosing another book writes its document ID into the set
 * and asks a fresh action to refill the set's defaults, after which the sheet list or the book
 * names are rebuilt. OK writes the copy flag, the target position and the document ID, then
 * executes the actor.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclTabView;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class MoveCopySheetDlg extends HclDialog {

	/**
	 * curDocID is the book current when the dialog was shown. selectedDocID follows the combo and
	 * is the value OK sends.
	 */
	int	 curDocID;
	int	 selectedDocID;

	Button ok;
	Button cancel;
	Check  checkCopy; 
	Combo  cmbBooks;
	List   listSheets;
	
	@Override
	public void show() {
		
		initSheets();
		initBooks();
		initCurBook();

		if (dialog!=null) {
			dialog.setModal(true);
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
					Gravity.CENTER, 0, 0);
		}
	}


	/**
	 * Rebuilds the list from the strings in array 16388 and appends one more entry. The list
	 * therefore always has at least one item, and index 0 is selected. The labels borrow the OK
	 * button's skin, so getControls must have found ok first.
	 */
	void initSheets(){
		listSheets.removeItemAll();

		HncParameterArray pa = set.getItemArray(16388);
		int count = HncParameterArray.nativeGetCount(pa.handle);
		for (int i = 0; i < count; i++) {
			Label lbl = new Label(context, ok.getSkin());
			lbl.setCaption(pa.getString(i));
			listSheets.addItem(lbl);
		}

		// Extra entry for moving the sheet to the end
		String szLastPosistion = HncResManager.getString("HclBook", "IDS_MOVE_LAST");
		Label lbl = new Label(context, ok.getSkin());
		lbl.setCaption(szLastPosistion);
		listSheets.addItem(lbl);

		if(listSheets.getItemCount() > 0) {
			listSheets.setSelectedIndex(0);
		}
	}
	
	/**
	 * Array 16390 holds the book names in combo order. The same index into array 16391 gives that
	 * book's document ID.
	 */
	void initBooks(){
		cmbBooks.removeAllItems();

		HncParameterArray pa = set.getItemArray(16390);
		int count = HncParameterArray.nativeGetCount(pa.handle);
		for (int i = 0; i < count; i++) {
			cmbBooks.addItem(pa.getString(i));
		}
	}
	
	/**
	 * Selects the combo entry whose ID equals the current document ID from key 16387. With no
	 * match the selection is left as is; with duplicate IDs the last match wins.
	 */
	void initCurBook() {
		
		HncParameterArray pa   	= set.getItemArray(16391);
		selectedDocID = curDocID 	= set.getInt(16387);
		
		int count = HncParameterArray.nativeGetCount(pa.handle);
		for (int i = 0; i < count; i++) {
			if(pa.getInt(i) == curDocID)
				cmbBooks.setSelectedIndex(i);
		}
	}
	
	void setCurBookInfo(){

	}
	
	@Override
	public void getControls() {
		listSheets = (List) findById("{HCell___ActionFrame___ActionFrame___IDD_MOVECOPY_SHEET_IDC_SHEET_LIST}");
		checkCopy = (Check) findById("{HCell___ActionFrame___ActionFrame___IDD_MOVECOPY_SHEET_IDC_CHK_COPY}");
		ok = (DialogButton) findById("{HCell___ActionFrame___ActionFrame___IDD_MOVECOPY_SHEET_IDOK}");
		cancel = (DialogButton) findById("{HCell___ActionFrame___ActionFrame___IDD_MOVECOPY_SHEET_IDCANCEL}");
		cmbBooks = (Combo) findById("{IDC_COMBO_BOOK}");
	}

	@Override
	public void addListener() {
		if (ok!=null) {
			ok.setContainerType(Attribute.ContainerType.Dialog);
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					int c = checkCopy.getControlChecked();
					if (c == 1)
					{
						HclTabView.SheetTabsInfo info = ((HCell) context).mHclViewLayout.getTabView().getSheetTabsInfo();
						// A copy raises the sheet count by the number of selected sheets. For
						// example, 250 existing plus 10 selected gives 260, which is over 256, so
						// a message box is shown and the dialog stays open with the actor still
						// held.
						int sheetCnt = info.totalCount + info.selectedCount;
						if(sheetCnt > 256)
						{
							Resources resource = context.getResources();
					        String BTN_IDOK = resource.getString(R.string.IDS_HCellMessageBoxTitle);
					        
					        String messageText = resource.getString(R.string.IDS_ERROR_Should_Not_Add_Sheets);

					        new MessageBox.Builder(context,FrameEngine.getInstance().getFrame(),MessageBox.MessageBoxCategory.OkCategory,MessageBox.MessageBoxIconType.InformationType,BTN_IDOK,messageText).show();
							return;
						}
						// The copy flag goes under key 16385: 1 to copy, 0 to move.
						set.setInt(16385, 9, 1);
					}
					else
						set.setInt(16385, 9, 0);
							
					// An index equal to the number of names from array 16388 means the appended
					// end-position entry. With no selection nothing is executed, but the actor is
					// still released and the dialog closed.
					int which = listSheets.getSelectedIndex();
					if(which>=0) {
						set.setInt(16386, 9, which);
						set.setInt(16387, 5, selectedDocID);
						actor.execute(set);
					}

					actor.release();
					dialog.dismiss();
				}
			});
		}
		if (cancel!=null) { 
			cancel.setContainerType(Attribute.ContainerType.Dialog);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					actor.release();
					dialog.dismiss();
				}
			});
		}
		if (cmbBooks!=null) { 
			// Touching the combo re-reads the ID for its current index and stores it, with a flag
			// telling whether it differs from the starting book. It then hands the set to a new
			// action for the same action ID, which refills its defaults.
			cmbBooks.setOnComboTouchListener(new Combo.OnComboTouchListener() {
				
				@Override
				public void onComboTouch(Combo self, MotionEvent motionEvent) {
					HncParameterArray pa = set.getItemArray(16391);
					int count = HncParameterArray.nativeGetCount(pa.handle);
					// The bound check keeps the read inside the ID array when the combo holds more
					// items than the set reports.
					if(count > cmbBooks.getSelectedIndex())
					{
						selectedDocID = pa.getInt(cmbBooks.getSelectedIndex());
						boolean bDocChanged = (selectedDocID != curDocID);
						set.setInt(16387, 5, selectedDocID);
						set.setInt(16389, 9, bDocChanged?1:0);
						
						((HCell)context).mHclViewLayout.createAction(actor.getActionID()).isDefault(set);
						
						// Reload the book list if the names have changed
						boolean bFileModified = false;
						HncParameterArray pb = set.getItemArray(16390);
						int count1 = HncParameterArray.nativeGetCount(pb.handle);
						// Compares names by index up to the length of the name array and stops at
						// the first mismatch. Only a mismatch triggers the rebuild of the combo.
						for (int i = 0; i < count1; i++) {
							String fileName = cmbBooks.getItem(i);
							if( fileName.compareTo(pb.getString(i)) != 0)
							{
								bFileModified = true;
								break;
							}
						}
						if(bFileModified)
							initBooks();
					}
				}
			});
			
			// Picking an item does the same set update, then refills the sheet list so that
			// positions refer to the newly chosen book.
			cmbBooks.setOnComboItemSelectedActorListener(new Combo.OnComboItemSelectedActorListener() {
				
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					HncParameterArray pa = set.getItemArray(16391);
					int count = HncParameterArray.nativeGetCount(pa.handle);
					if(count > cmbBooks.getSelectedIndex())
					{
						selectedDocID = pa.getInt(cmbBooks.getSelectedIndex());
						boolean bDocChanged = (selectedDocID != curDocID);
						set.setInt(16387, 5, selectedDocID);
						set.setInt(16389, 9, bDocChanged?1:0);
						
						((HCell)context).mHclViewLayout.createAction(actor.getActionID()).isDefault(set);
						
						initSheets();
					}
				}
			});
		}
	}

	/**
	 * Must run before show: it supplies the set that every init method reads and the dialog that
	 * show displays.
	 */
	@Override
	public void init() {
		context = actor.getContext();
		set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager()
				.getRawIdByUxXmlPath(context, "dlg_hcell___actionframe___actionframe___idd_movecopy_sheet_.xml"));
	}
}
