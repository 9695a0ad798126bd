/*
 * Edits the text and style of a word-art shape. show() fills the text box, font and size combos,
 * bold and italic toggles and style list from the action's current values. doIt() reads the
 * controls into a fresh parameter set and executes the same action. The action is created lazily
 * in show() and kept in m_Action, so doIt() does nothing until show() or a caller has set it. OK
 * starts disabled: onTextChanged enables it for non-empty text, and style changes enable it only
 * when the dialog opened with a real title.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.dlg.EditWordshopCommonDlg;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class WordshopDlg extends EditWordshopCommonDlg implements TextWatcher, View.OnClickListener, AdapterView.OnItemSelectedListener{

	public int nListCnt = 0;
	public HncParameterSet set = null;

	public int m_nShapeIndex = -1;
	public HclAppAction m_Action = null;
	
	Button okBtn;
	/**
	 * Set only in show(): true when the loaded title differs from the placeholder string. Typing
	 * never changes it.
	 */
	private boolean isTitleChanged = false;
	
	@Override
	public void show(final Context context) {
		super.show(context);
		int id = FrameEngine.getInstance().getStringManager().getIdByString(this.context,"{Common___HncWordshop___XDrawObj___IDD_WORDSHOP_TX_IDOK}");
		// The OK button is found by resolving a string key to a control id. It runs doIt() and
		// then dismisses the dialog.
		okBtn = (Button) dialog.findById(id);
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		okBtn.setEnabled(false);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				doIt();
				dialog.dismiss();
			}
		});	
		HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
		// Without the frame activity, or below when isDefault fails, the method stops early: the
		// controls are not filled and no listeners are attached.
		if(frameActivity == null) return;
	
		if(m_Action == null) {
			// Created once and reused by later show() and doIt() calls.
			m_Action = frameActivity.mHclViewLayout.createAction(54995);	
		}
		HncParameterSet set = new HncParameterSet(2066);
		// isDefault fills set with the current values; later reads depend on it returning true.
		boolean bRet = m_Action.isDefault(set);
		if (!bRet) return;

		String strTitle =  set.getString(28678);
		String strFontTypeName = set.getString(28676);
		int nFontSizeIdx = set.getUInt(28673);
		int nBold = set.getUInt(28675);
		int nItalic = set.getUInt(28674);
		int nWordartStyleIdx = set.getUInt(28677);
		
		if(strFontTypeName.isEmpty()){
			strFontTypeName = this.context.getResources().getString(R.string.IDS_WORDSHOP_FONT);
		}
		if(strTitle.isEmpty()){
			strTitle = this.context.getResources().getString(R.string.IDS_WORDSHOPINIT);
		}
		// The placeholder title is shown only as a hint, leaving the box empty. Any other title is
		// filled in, with the cursor placed after its last character.
		if(strTitle.equals(this.context.getString(R.string.IDS_WORDSHOPINIT))){
			isTitleChanged = false;
			wordshopText.setHint(strTitle);
		}else{
			isTitleChanged = true;
			wordshopText.setText(strTitle);
			wordshopText.setSelection(strTitle.length()); 
		}			
		wordshopTextTypeCombo.setSelectedByCaption(strFontTypeName);
		wordshopTextSizeCombo.setSelectedByCaption(Integer.toString(nFontSizeIdx));
		wordshopTextTypeCombo.setOnItemSelectedListener(this);
		wordshopTextSizeCombo.setOnItemSelectedListener(this);
		
		// The flags are stored as integers, and only 1 counts as checked.
		boldBtn.setChecked(nBold == 1); 
		italicBtn.setChecked(nItalic == 1); 
		boldBtn.setOnClickListener(this);
		italicBtn.setOnClickListener(this);
		// The preview bitmap is refreshed only when an image list exists. The list selection is
		// set either way.
		if (imageList != null) {
			Bitmap bitmap = imageList.get(this.context, nWordartStyleIdx);
			wordshopWordStyle.setBitmap(bitmap);
			wordshopWordStyle.invalidateView();
		}
  		wordshopWordStyleList.setSelectedIndex(nWordartStyleIdx);
	}

	@Override
	public void setParameter() {
		IUpdater updater =
				FrameEngine.getInstance().getCommandManager().getUpdateManager()
				.createUpdater("FormatActor", "FaceNameFontListComboUpdaterForFontListCombo");

		wordshopTextTypeCombo.setUpdater(updater);
	}

	@Override
	public void doIt() {
		HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
		if(frameActivity == null) return;
		
		if(m_Action == null) return;
		
		HncParameterSet set = new HncParameterSet(2066);

		// The shape index is written only when one was assigned; the default -1 leaves that key
		// out.
		if (m_nShapeIndex >= 0)
			set.setUInt(28672, 9, m_nShapeIndex);

		String strTitle = wordshopText.getEditText().toString();		
		String strFontName = wordshopTextTypeCombo.getCurItem();	
		// The size combo's caption must parse as a decimal integer, or Integer.valueOf throws
		// NumberFormatException.
		int nfontSize = Integer.valueOf(wordshopTextSizeCombo.getCurItem());
		
		// Toggles go back as 1 or 0, matching the == 1 test in show().
		int nBold = boldBtn.getChecked() ? 1 : 0; 
		int nItalic = italicBtn.getChecked() ? 1 : 0; 
		int nWordartStyleIdx = wordshopWordStyleList.getSelectedIndex();
		
		set.setString(28678, strTitle);
		set.setString(28676, strFontName);
		set.setUInt(28673, 9, nfontSize);
		set.setUInt(28675, 6, nBold);
		set.setUInt(28674, 6, nItalic);
		set.setUInt(28677, 9, nWordartStyleIdx);

		m_Action.execute(set);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(s.length() <= 0) {
			okBtn.setEnabled(false);
		} else {
			if(!okBtn.isEnabled()) {
				okBtn.setEnabled(true);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {}

    public void setTitleChange(String str) {
    	// This is a no-op until the dialog has been created.
    	if(dialog != null){
    		dialog.setTitle(str);
    	}
    }
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// With the placeholder title, a font, size, bold or italic change leaves OK as it is.
		if(isTitleChanged) okBtn.setEnabled(true); 
	}

	@Override
	public void onClick(View v) {
		if(isTitleChanged) okBtn.setEnabled(true);
	}
}
