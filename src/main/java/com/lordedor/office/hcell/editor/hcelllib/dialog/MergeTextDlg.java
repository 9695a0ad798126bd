/*
 * Dialog for merging cell text. The user picks the left and top combine check boxes and one
 * delimiter option, then the choices are written into the actor's parameter set and the actor is
 * run. init loads the layout and takes the actor's context and default set. getControls looks up
 * each widget by its layout ID, and addListener wires the buttons, the radios and the first custom
 * delimiter field. show restores the check boxes from the set and then displays the dialog; the
 * radio handler keeps m_nTagtype current, and the OK handler turns that code into a delimiter
 * string.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class MergeTextDlg extends HclDialog implements View.OnClickListener{
	/**
	 * Delimiter code set by onClick: 0 none, 1 blank, 3 comma, 4 first custom field, 5 second
	 * custom field. It is read only when OK is pressed and starts at 0.
	 */
	public int m_nTagtype =0; 
	Check checkLeftCombine;
	Check checkTopCombine;
	
	Radio radioNothing;
	Radio radioBlank;
	Radio radioComma2;
	Radio radioUser1;
	Radio radioUser2;
	
	Edit editUser1;
	Edit editUser2;
	
	DialogButton ok;
	DialogButton cancel;
	
	@Override
	public void show() {
		initData();
		if (dialog!=null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
					Gravity.CENTER, 0, 0);
		}
	}
	
	@Override
	public void getControls() {
		ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_TEXT_COMBINE_IDOK}");
		cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_TEXT_COMBINE_IDCANCEL}");
		checkLeftCombine = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_TEXT_COMBINE_IDC_CHK_LEFT_COMBINE}");
		checkTopCombine = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_TEXT_COMBINE_IDC_CHK_TOP_COMBINE}");

		radioNothing= (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_TEXT_COMBINE_IDC_RADIO_NOTHING}");
		radioBlank = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_TEXT_COMBINE_IDC_RADIO_BLANK}");
		radioComma2 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_TEXT_COMBINE_IDC_RADIO_COMMA}");
		radioUser1 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_TEXT_COMBINE_IDC_RADIO_USER1}");
		radioUser2 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_TEXT_COMBINE_IDC_RADIO_USER2}");

		editUser1 = (Edit) findById("{HCell___HclActionBase___ActionBase___IDD_TEXT_COMBINE_IDC_EDIT_USER1}");
		editUser2 = (Edit) findById("{HCell___HclActionBase___ActionBase___IDD_TEXT_COMBINE_IDC_EDIT_USER2}");
	}

	@Override
	public void addListener() {
		if(editUser1!=null){
			// The user-defined delimiter is limited to its first character.
			editUser1.addTextChangedListener(new TextWatcher() {
			    // Guards against re-entry: setEditText below fires onTextChanged again, and with
			    // the flag false that nested call leaves the text alone. afterTextChanged sets it
			    // back to true for the next edit.
			    private boolean suppressRewrite = true;
			    @Override
			    public final void onTextChanged(
			            CharSequence s, int iStart, int iBefore, int iCount) {
			        if (s.length() > 0 && suppressRewrite) {
			            suppressRewrite = false;
			            // Keeps only the first character, so typing "ab" leaves "a" with the
			            // cursor placed after it.
			            editUser1.setEditText("" + s.charAt(0));
			            editUser1.setSelection(1);
			        }
			    }
			    @Override
			    public final void beforeTextChanged(
			            CharSequence s, int iStart, int iCount, int iAfter) { }
			    @Override
			    public final void afterTextChanged(Editable s) {
			        suppressRewrite = true;
			    }
			});
		}
		if (ok!=null) {
			ok.setContainerType(Attribute.ContainerType.Dialog);
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Combine mode from the two check boxes: left only gives 1, top only 2, both
					// 3, neither 0. The third test overrides the first two when both boxes are
					// checked.
					int nTagcombine 	= 0;
					// Stays null for code 0 or any code the switch does not list, so no delimiter
					// text is passed on.
					String strDelimiter = null;
					
					if(checkLeftCombine.getControlChecked()==1)
						nTagcombine = 1;
					if(checkTopCombine.getControlChecked()==1)
						nTagcombine = 2;
					if((checkLeftCombine.getControlChecked()==1)&&
					   (checkTopCombine.getControlChecked()==1))
						nTagcombine = 3;
					
					switch(m_nTagtype) {
						case 0: 
							break;
						case 1: 
							strDelimiter = " ";
							break;
						case 2: 
							strDelimiter = "\t";
							break;
						case 3: 
							strDelimiter = ","; 
							break;
						case 4: 
							strDelimiter = editUser1.getEditText();
							break;
						case 5: 
							// The second custom field has no one-character watcher, so its whole
							// text becomes the delimiter.
							strDelimiter = editUser2.getEditText();
							break;
					}
					
					// Both values must be in the actor's set before execute runs. The actor is
					// released and the dialog closed afterwards.
					set.setInt(16385, 9, nTagcombine);
					set.setString(16386, strDelimiter);
					actor.execute(set);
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
					// Cancel releases the actor without executing it, so the set's values go
					// unused.
					actor.release();
					dialog.dismiss();
				}
			});
		} 
		if (radioNothing!=null) { 
			// All five radios share this class's onClick, which acts as a manual radio group.
			radioNothing.setOnClickListener(this);
		}
		if (radioBlank!=null) { 
			radioBlank.setOnClickListener(this);
		}
		if (radioComma2!=null) { 
			radioComma2.setOnClickListener(this);
		}
		if (radioUser1!=null) {
			radioUser1.setOnClickListener(this);
		}
		if (radioUser2!=null) {
			radioUser2.setOnClickListener(this);
		}
    }

	@Override
	public void init() { 
		context = actor.getContext();
		set = actor.getDefault();

		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager()
				.getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_text_combine_.xml"));
	}
	
	/**
	 * Resets the delimiter controls to "nothing" with both custom fields disabled, then restores
	 * the combine boxes from the value under key 16385. When only one direction was stored, the
	 * other box is disabled; 3 checks both; any other value leaves both boxes as they are.
	 * getControls must have run first, since every field here is used without a null check.
	 */
	public void initData() {
		editUser1.setControlEnabled(false);
		editUser1.setFocusable(false);
		editUser2.setControlEnabled(false);
		editUser2.setFocusable(false);
		
		radioNothing.setControlChecked(true);

		int nTagcombine = set.getInt(16385);
		switch (nTagcombine) {
			case 1:
				checkLeftCombine.setControlChecked(1);
				checkTopCombine.setControlEnabled(false);
				break;
			case 2: 
				checkTopCombine.setControlChecked(1);
				checkLeftCombine.setControlEnabled(false);
				break;
			case 3:
				checkLeftCombine.setControlChecked(1);
				checkTopCombine.setControlChecked(1);
				break;
			default: 
				break;
		}
	}
	
	/**
	 * Clears every radio and disables both custom fields first. It then turns on only the clicked
	 * radio and, for the two custom options, that option's own field, so at most one option stays
	 * active.
	 */
	@Override
	public void onClick(View v) {
		
		radioNothing.setControlChecked(false); 
		radioBlank.setControlChecked(false); 
		radioComma2.setControlChecked(false); 
		radioUser1.setControlChecked(false); 
		radioUser2.setControlChecked(false); 
		
		editUser1.setControlEnabled(false);
		editUser2.setControlEnabled(false);
		editUser1.setFocusable(false);
		editUser2.setFocusable(false);
		
		
		// Matches the click source against each radio's view. A view that matches none leaves all
		// radios unchecked and m_nTagtype unchanged.
		if(v.equals(ControlUtil.toView(radioNothing))) {
			radioNothing.setControlChecked(true);
			m_nTagtype = 0;
		} else if(v.equals(ControlUtil.toView(radioBlank))) {
			radioBlank.setControlChecked(true);
			m_nTagtype = 1;
		} else if(v.equals(ControlUtil.toView(radioComma2))) {
			radioComma2.setControlChecked(true);
			m_nTagtype = 3;
		} else if(v.equals(ControlUtil.toView(radioUser1))) {
			radioUser1.setControlChecked(true);
			editUser1.setControlEnabled(true);
			editUser1.setFocusable(true);
			// Focusable in touch mode lets a tap put the cursor into the field once it is enabled.
			editUser1.setFocusableInTouchMode(true);
			m_nTagtype = 4;
		} else if(v.equals(ControlUtil.toView(radioUser2))) {
			radioUser2.setControlChecked(true);
			editUser2.setControlEnabled(true);
			editUser2.setFocusable(true);
			editUser2.setFocusableInTouchMode(true);
			m_nTagtype = 5;
		}
	}
}
