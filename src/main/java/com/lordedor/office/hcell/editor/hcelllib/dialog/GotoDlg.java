/*
 * Shows the spreadsheet "go to" dialog. init loads a phone or tablet layout, getControls looks up
 * its widgets, addListener wires them, and show fills the list and displays it. The list gets, in
 * this order, the ';'-separated names in item 16385 of the shared parameter set, the saved names
 * in item 16386 (only when item 16387 is 0), and the document's defined names that pass the
 * filters. Picking a list entry copies it into the reference box. OK asks the document to jump to
 * that text and only runs the action and closes when the jump succeeds; otherwise it shows an
 * error box and stays open.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class GotoDlg extends HclDialog implements Dialog.IDialogListener {
	/*Goto 대화상자 컨트롤*/
	private DialogButton ok;
	private DialogButton cancel;
	private DialogButton optionBtn;
	
	private Edit editReference;
	private List listGoto;

	/**
	 * Read once per dialog instance. It picks the layout file in init and decides in getControls
	 * whether the option button is looked up at all.
	 */
	private boolean isPhone = FrameEngine.getInstance().getSkin().isPhoneUI();

	@Override
	public void init() {
		context = actor.getContext();
		set = actor.getDefault();

		// Load Dialogs
		String localPath = null;
		if (isPhone)
		{
			localPath = "p_dlg_hcell___hclactionbase___actionbase___idd_goto_.xml";
		}
		else
		{
			localPath = "dlg_hcell___hclactionbase___actionbase___idd_goto_.xml";
		}

		// The layout is resolved to a raw resource id by its file name, so both names must match
		// layout resources bundled with the app.
		int strLocalPath = FrameEngine.getInstance().getStringManager()
				.getRawIdByUxXmlPath(context, localPath);
		dialog = Loader.getInstance().loadDialog(context, strLocalPath);
	}

	@Override
	public void show() {

		// The names already in item 16385 are added first, so they head the list ahead of the
		// saved and defined names added below.
		if(set.itemExists (16385)) {
			String GotoList= set.getString (16385);
			fillGotoList(GotoList);
		}
		fillGotoListFromSet();
		fillGotoListFromName();

		// On every screen kind other than Medium the reference box is forced to 200 dp wide;
		// Medium keeps the width from the layout.
		if(DisplayUtil.getDeviceScreenKind(context) != Attribute.FrameSize.Medium){
			editReference.setControlWidth(DisplayUtil.pixelFromDP(200));
		} 

		if(dialog != null)
		    dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);

	}	
	
	/* get SavedName, EditName from hclappaction */
	private void fillGotoListFromSet() {
		int flag = set.getInt(16387);
		// Any nonzero value in item 16387 skips the saved names entirely.
		if ( flag != 0 ) return;

		HCell hCell = (HCell) context;
		HclDoc hclDoc = hCell.mHclViewLayout.doc;
		int sheetIndex = hclDoc.getActiveSheet();
		String activeSheetName = hclDoc.getSheetName(sheetIndex);
		int activeSheetNameLen = activeSheetName.length();

		HncParameterArray savedNameArray = set.getItemArray(16386);

		// Walks the array from the last index down to 0, so entries appear in the reverse of their
		// stored order; an empty array adds nothing.
		for(int i = HncParameterArray.nativeGetCount(savedNameArray.handle)-1; i >= 0; i--)
		{
			String itemName = savedNameArray.getString(i);
			if ( itemName.equals(hclDoc.getSheetName(sheetIndex)) )
			{
				itemName = savedNameArray.getString(i) + activeSheetNameLen + "1";
			}
			else
			{
				itemName = savedNameArray.getString(i);
			}

			Label item = new Label(context, FrameEngine.getInstance().getSkin());
			item.setCaption(itemName);
			listGoto.addItem(item);
		}
	}

	/* get Saved Name */
	private void fillGotoListFromName() {
		HCell hCell = (HCell) context;
		HclDoc hclDoc = hCell.mHclViewLayout.doc;
		int sheetIndex = hclDoc.getActiveSheet();
		// Name indexes are 1-based here: the loop runs from 1 through the count inclusive, and an
		// index whose lookup fails is skipped.
		int maxCount = hclDoc.getCellNameCount();

		String nameString = "";
		// One parameter set is reused for every name; each getName call refills it before its
		// items are read.
		HncParameterSet nameSet = new HncParameterSet(1072);
		int nameSheetIdx = 0;
		for ( int i=1; i<=maxCount; i++ ){
			// get cell name
			boolean result = hclDoc.getName(i, nameSet);
			if ( !result ) continue;

			// check whether a name belong to table or not
			nameSheetIdx = nameSet.getUInt(16386);
			if ( nameSet.getUInt(16388 ) == 0 ) continue;

			// check whether a name is toplevel or not.
			if (nameSet.getUInt(16389) != 0) continue;
			if (nameSet.getUInt(16390) == 0) continue;
			// A nonzero sheet index is one above the zero-based sheet number, so only names tied
			// to the active sheet survive; e.g. value 3 matches active sheet 2.
			if ( nameSheetIdx != 0 ) {
				if ( nameSheetIdx-1 != sheetIndex ) continue;
			}

			nameString = nameSet.getString(16385);
			if ( nameSheetIdx == 0 ){ // check global name conflict
				// A name with no sheet is kept only if looking it up from the active sheet
				// resolves back to this same index i; when another name with the same text wins
				// that lookup, this one is left out.
				int itype = hclDoc.findName(nameString, sheetIndex);
				if ( itype != i )
					continue;
			}

			Label nameItem = new Label(context, FrameEngine.getInstance().getSkin());
			nameItem.setCaption(nameString);
			listGoto.addItem(nameItem);
		}
	}	

	private void fillGotoList(String strNames) {
		String strName = null;

		String[] delimitedString;

		// String.split drops trailing empty pieces, so "A1;B2;" gives two items, but an empty
		// string still gives one empty item.
		delimitedString = strNames.split(";");
		for (int ii = 0; ii < delimitedString.length; ii++) {
			strName = delimitedString[ii];
	
			Label nameItem = new Label(context, FrameEngine.getInstance().getSkin());
			nameItem.setCaption(strName);
			listGoto.addItem(nameItem);
		}
	}

	@Override
	public void getControls() {
		// Dialog Buttons
		ok = (DialogButton) findById("{IDC_Ok}");
		cancel = (DialogButton) findById("{IDC_Cancel}");
		// On the phone layout the option button is never looked up and stays null, so its handler
		// in addListener is skipped.
		optionBtn = isPhone ? null : (DialogButton) findById("{IDC_GOTO_OPTION}");
		
		// Edit Controls
		editReference = (Edit) findById("{IDC_GOTOREFERENCE}");
		
		// List Controls
		listGoto = (List) findById("{IDC_GOTO_LIST}");
	}

	@Override
	public void addListener() {
		dialog.setDialogListener(this);

		if (ok != null) {
			ok.setContainerType(Attribute.ContainerType.Dialog);
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HCell hCell = (HCell) context;
					HclDoc hclDoc = hCell.mHclViewLayout.doc;

					// The typed text is stored in the set before the jump is tried, so it stays
					// there even when the jump fails.
					set.setString(16385, editReference.getText()
							.toString());
					// Item 16388 stays 1 if the jump fails and the handler returns; it is set back
					// to 0 just before the action runs on success.
					set.setInt(16388, (int) 0x00000005, 1);

					String stgReference = editReference.getText().toString();

					// On failure the box is cleared and an error message box is shown, while the
					// dialog stays open for another try.
					if (hclDoc.nativeGotoDefinedName(hclDoc.handle, stgReference, true) == false) {
						editReference.setText("");
						
						Resources resources = context.getResources();
						String messageBoxTitle = resources
								.getString(R.string.IDS_HCellMessageBoxTitle);
						String messageBoxContents = resources
								.getString(R.string.IDS_INVALID_REF);
						MessageBox.Builder mb = new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(),
								MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType,
						messageBoxTitle, messageBoxContents);
				        mb.show();
						return;
					}
					set.setInt(16388, (int) 0x00000005, 0);
					// The action runs with the filled set, and only then is the dialog closed.
					actor.execute(set);
					
					dialog.dismiss();
				}
			});
		}

		if (cancel != null) {
			cancel.setContainerType(Attribute.ContainerType.Dialog);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancel releases the actor instead of executing it.
					actor.release();
					dialog.dismiss();
				}
			});
		}
		
		if (optionBtn != null) {
			optionBtn.setContainerType(Attribute.ContainerType.Dialog);
			optionBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The option dialog gets the same actor, and this dialog closes right after
					// opening it.
					GotoOptionDlg gotoOptionDlg = new GotoOptionDlg();
					gotoOptionDlg.show(actor);
					dialog.dismiss();
				}
			});
		}
		
		if (listGoto != null) {
			listGoto.setSelectListener(new List.OnSelectionChangedListener() {
				@Override
				public boolean onSelectionChanged(List control, int selectedIndex,
						boolean bLongClick) {
					// The index is read back from the control rather than taken from the
					// selectedIndex argument; a null item leaves the reference box unchanged.
					int tmpNum = control.getSelectedIndex();
					List.IListItem tmpButton = control.getListItem(tmpNum);
					
					if( tmpButton != null)  {
						editReference.setText(tmpButton.getCaption());
					} 
					return true;
				}
				@Override
				public void onRightClick(List control, int selectedIndex) {
				}				
			});
		}
		
	}

	@Override
	public void onCloseDialog(Dialog dialog) {
		// Hides the soft keyboard for the reference box whenever the dialog closes.
		this.hideSoftKeyboard(editReference);
	}

	/**
	 * handler for the dialog's own close button
	 */
	@Override
	public boolean onClickOwnCloseButton(Dialog dialog) {
		return false;
	}
}
