/*
 * Inserts a chosen symbol either into the current cell or, after setParentDlg, into a
 * ParaNumberCustomDlg as a single character. show must run first: it stores the activity that doit
 * uses. When the text editor reports a Korean-consonant symbol insertion, show also preloads
 * specialChar from the selected consonant text. In cell mode, doit starts editing if needed and
 * sends the symbol through the actor's default set. It then copies the editor text into the
 * formula bar when that bar has focus.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.dlg.InsertSymbolCommonDlg;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclTextEditView;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class InsertSymbolDlg extends InsertSymbolCommonDlg {
	private HCell mActivity;
	private ParaNumberCustomDlg parent;
	HncParameterSet set;
	private boolean isInsertingSymbolByKoreanConsonant = false;
	
	protected boolean isCallParaNum = false;
	
	@Override
	public void setParameter() {
	}
	
	@Override
	public void doit() {
		if( !isCallParaNum ) {
			if(!mActivity.mHclViewLayout.view.isEditing())
				mActivity.mHclViewLayout.view.startEdit(true, true, false);    								
			
			// In the consonant case one character is deleted backwards first, so the symbol takes
			// the place of the character before the caret.
			if (isInsertingSymbolByKoreanConsonant) { 
				mActivity.mHclViewLayout.getTextEditView().deleteBack();
			}
			
			mActivity.mHclViewLayout.getTextEditView().setEndSelectionWhenStartEdit();
			
			HncParameterSet set = actor.getDefault();
			set.setString(16385, parameter);
			actor.execute(set);
		
			updateFormulaEditWhenEditingInEqBar();
		
		} else {
			// Only the first character of the chosen symbol is passed on; an empty choice just
			// closes the dialog.
			if( parameter.length() > 0 ) {
				parent.setTextCustomString(""+parameter.charAt(0));
			}
			dialog.dismiss();
		}

	}

	private void updateFormulaEditWhenEditingInEqBar() {
		if ( mActivity.mHclViewLayout.getEqView().getFormulaEdit().isFocused() ) { 
			// The formula bar gets the editor's full text with its selection start and end;
			// nothing is copied if either is null.
			int[] selection = mActivity.mHclViewLayout.getTextEditView().getSelection(); 
			String text = mActivity.mHclViewLayout.getTextEditView().getText(); 

			if ( selection == null || text == null )
				return;
			mActivity.mHclViewLayout.getEqView().setCellText(text, selection[0], selection[1]);
		}	
	}

	/**
	 * Switches doit into parent mode for the life of this object; the flag is never reset here.
	 */
	public void setParentDlg(ParaNumberCustomDlg parent) {
		isCallParaNum = true;
		this.parent = parent;
	}
	
	public void show(IDlgActor actor) {
		mActivity = (HCell) FrameEngine.getInstance().getFrameActivity();

		HclTextEditView textEditView = mActivity.mHclViewLayout.getTextEditView();
		isInsertingSymbolByKoreanConsonant = textEditView.isInsertingSymbolByKoreanConsonant();
		if ( isInsertingSymbolByKoreanConsonant ) {
			specialChar = textEditView.getSelectedKoreanConsonantText();
			// An empty consonant text leaves isSpecialChar as it was.
			if ( !specialChar.isEmpty() ) {
				isSpecialChar = true;
			}
		}
		
		super.show(actor);
	}
}
