/*
 * Asks which part of the cells to copy across a sheet group, either everything, values only or
 * formats only, and passes the choice to the actor as a number. init loads the layout and reads
 * the parameter set. getControls and addListener find and wire the buttons and three radios, and
 * show resets the choice to everything each time before displaying. Clicking any radio runs
 * RidioCheck, which keeps the three radios exclusive by hand and records the choice in mRidioType,
 * and OK sends that value and executes.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class CellFillSheetGroupDlg extends HclDialog {

	private DialogButton ok;
	private DialogButton cancel;
	private Radio mRidioAll;
    private Radio mRidioValue;
    private Radio mRidioFormat;
    /**
     * Stays -1 until show calls initData. After that it only ever holds 0 (all), 1 (value) or 2
     * (format).
     */
    private int mRidioType=-1;
    
	@Override
	public void show(){
		
		initData();
		
		if(dialog != null){
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
	}

	/**
	 * Needs getControls to have run first, because it checks and unchecks the radio fields
	 * directly.
	 */
	public void initData()
	{
		mRidioType=0;
		mRidioAll.setControlChecked(true);
		mRidioValue.setControlChecked(false);
		mRidioFormat.setControlChecked(false);		
	}
	@Override
    public void init(){

    	context = actor.getContext();
    	set = actor.getDefault();

    	dialog = Loader.getInstance().loadDialog(context,
					   FrameEngine.getInstance().
					   getStringManager().
					   getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_cell_fillsheetgroup_.xml"));        
    }

	@Override
	public void getControls() {

		ok = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_CELLFILLSHEETGROUP_IDC_BUTTON_IDOK}");
	    cancel = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_CELLFILLSHEETGROUP_IDC_BUTTON_IDCANCEL}");
	    mRidioAll = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_CELLFILLSHEETGROUP_IDC_RADIO_ALL}");
	    mRidioValue = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_CELLFILLSHEETGROUP_IDC_RADIO_VALUE}");
	    mRidioFormat = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_CELLFILLSHEETGROUP_IDC_RADIO_FORMAT}");		
	}

	@Override
	public void addListener() {
		if (ok != null) {
            ok.setContainerType(Attribute.ContainerType.Dialog);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	    			    	
                	// Sends the recorded choice as item 16385 with type code 9.
                	set.setUInt(16385, 9, mRidioType);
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
                	// Only closes the dialog; unlike OK, nothing is executed.
                	dialog.dismiss();
                }
            });
        }
        if (mRidioAll != null) {
        	mRidioAll.setContainerType(Attribute.ContainerType.Dialog);
        	mRidioAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	RidioCheck();
                }
            });
        }
        if (mRidioValue != null) {
        	mRidioValue.setContainerType(Attribute.ContainerType.Dialog);
        	mRidioValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	RidioCheck();
                }
            });
        }
        if (mRidioFormat != null) {
        	mRidioFormat.setContainerType(Attribute.ContainerType.Dialog);
        	mRidioFormat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	RidioCheck();
                }
            });
        }
	}
	
	/**
	 * Radios are tested in a fixed order. All is checked first, and while it stays checked the
	 * other two are cleared and the method returns. Otherwise Value and then Format are tested, so
	 * when both are checked Format is applied last and wins, for example giving type 2 with Value
	 * and All cleared.
	 */
	public void RidioCheck()
	{
		if(mRidioAll.getControlChecked()){
			mRidioType = 0;
			mRidioValue.setControlChecked(false);
			mRidioFormat.setControlChecked(false);
			return;
		}
		else if(mRidioValue.getControlChecked()){
			mRidioType = 1;
			mRidioAll.setControlChecked(false);
			mRidioFormat.setControlChecked(false);
		}
		if(mRidioFormat.getControlChecked()){
			mRidioType = 2;
			mRidioAll.setControlChecked(false);
			mRidioValue.setControlChecked(false);
		}
	}
}
