/*
 * Runs the custom filter dialog for either a plain filter menu or a smart table filter menu,
 * whichever setParent supplied. init creates a parameter set and has each non-null menu's filter
 * data fill it with filterCustom(set, true) before the layout loads. getControls then copies the
 * set's items into the two operator combos, the two operand edits and the And/Or radios. OK writes
 * the controls back into the same items and calls filterCustom(set, false) on each non-null menu
 * before the dialog closes and the view is redrawn.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.control.PopupFilterMenu;
import com.lordedor.office.hcell.editor.hcelllib.control.PopupSmartTableFilterMenu;

public class DataFilterCustomDlg extends HclDialog {
	Combo comboOperator1;
	Edit comboOperand1;	
	
	Combo comboOperator2;
	Edit comboOperand2;
	
	DialogButton ok;
	DialogButton cancel;
	
	PopupFilterMenu mParentMenu = null;
	PopupSmartTableFilterMenu mParentSmartTableMenu = null;
	/**
	 * Only its padding is changed, in getControls.
	 */
	private Edit problemEdit;
	
	@Override
	public void show() {
		
		if(dialog != null)
		{
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}
	
	@Override
	public void init() {
		
		// Both parents may be set; each non-null one gets the same set, one after the other.
		set = new HncParameterSet(1186);
		if(mParentMenu != null)
			mParentMenu.mfilterData.filterCustom(set, true);
		
		if(mParentSmartTableMenu != null)
			mParentSmartTableMenu.mfilterData.filterCustom(set, true);
		
		dialog = Loader.getInstance().loadDialog(
                context,
                FrameEngine
                .getInstance()
                .getStringManager()
                .getRawIdByUxXmlPath(
                        context,
                        "dlg_hcell___hclactionbase___actionbase___idd_filter_custom_.xml"));
	}
	
	@Override
	public void getControls() {
		comboOperator1 = (Combo)findById("{HCell___HclActionBase___ActionBase___IDC_COMBO1}");
		comboOperand1 = (Edit)findById("{HCell___HclActionBase___ActionBase___IDC_COMBO2}");
		comboOperator2 = (Combo)findById("{HCell___HclActionBase___ActionBase___IDC_COMBO3}");
		comboOperand2= (Edit)findById("{HCell___HclActionBase___ActionBase___IDC_COMBO4}");
		
        Label groupLabel = (Label)findById("{HCell___HclActionBase___ActionBase___IDD_FILTER_CUSTOM_IDC_GROUP_STATIC}");
        // Item 16385 holds the group caption text, and items 16386 and 16388 the operator combo
        // indexes.
        groupLabel.setCaption(set.getString(16385));
        
        comboOperator1.setSelectedIndex(set.getInt(16386));
        comboOperator2.setSelectedIndex(set.getInt(16388));
        
        problemEdit = (Edit)findById("{HCell___HclActionBase___ActionBase___IDD_FILTER_CUSTOM_IDC_STATIC_5}");
        // Zeroes the top and right padding and keeps the left and bottom.
        if( problemEdit != null)
        	problemEdit.setPadding(problemEdit.getControlPaddingLeft(),0, 0, problemEdit.getControlPaddingBottom());
        
        // Logic item 0 checks the And radio; any other value checks Or.
        int logic = set.getInt(16390);
        if(logic == 0) {	
        	Radio rdAnd = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_FILTER_CUSTOM_IDC_RADIO1}");
        	rdAnd.setControlChecked(true);
        }
        else {	
        	Radio rdOr = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_FILTER_CUSTOM_IDC_RADIO2}");
        	rdOr.setControlChecked(true);
        }

		ok = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_FILTER_CUSTOM_IDOK}");
		cancel = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_FILTER_CUSTOM_IDCANCEL}");
		
		// Operand texts are optional items; when absent the edits keep their layout text.
		if(set.itemExists(16387))
			comboOperand1.setText(set.getString(16387));
		
		if(set.itemExists(16389))
			comboOperand2.setText(set.getString(16389));
	}
	
	public void initControl() {
	}
	
	/**
	 * A negative index leaves that combo unchanged. The combos exist only after getControls, so
	 * this must come after it.
	 */
	public void setOperators(int oper1,int oper2) {
		if(oper1 >= 0)
			comboOperator1.setSelectedIndex(oper1);
		if(oper2 >= 0)
			comboOperator2.setSelectedIndex(oper2);
	}
	
	@Override
	public void addListener() {
		if(ok != null){
			ok.setContainerType(Attribute.ContainerType.Dialog);
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
                    // The items written here are the same ones getControls read, so the set holds
                    // the user's edits for filterCustom(set, false).
                    set.setInt(16386, 5, comboOperator1.getSelectedIndex());
                    set.setString(16387, comboOperand1.getText().toString());
                    
                    set.setInt(16388, 5, comboOperator2.getSelectedIndex());
                    set.setString(16389, comboOperand2.getText().toString());
                    
					Radio rdAnd = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_FILTER_CUSTOM_IDC_RADIO1}");
					boolean isChecked = rdAnd.getControlChecked();
					// The And radio maps back to logic 0 and Or to 1, mirroring getControls.
					if(isChecked) 
						set.setInt(16390, 5, 0);
					else 
						set.setInt(16390, 5, 1);

					if(mParentMenu != null)
			        	mParentMenu.mfilterData.filterCustom(set, false);

					if(mParentSmartTableMenu != null)
						mParentSmartTableMenu.mfilterData.filterCustom(set, false);
					
					dialog.dismiss();
					
					((HCell)context).mHclViewLayout.view.invalidateAll();
				}
			});
		}
		
		if(cancel != null){
			cancel.setContainerType(Attribute.ContainerType.Dialog);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
					dialog.dismiss();
				}
			});
		}
	}
	
	/**
	 * Each overload stores its menu and takes the context from it; init needs that context to load
	 * the layout.
	 */
	public void setParent(PopupFilterMenu parentMenu) {
		mParentMenu = parentMenu;
		context = mParentMenu.context;
	}

	public void setParent(PopupSmartTableFilterMenu parentMenu) {
		mParentSmartTableMenu = parentMenu;
		context = mParentSmartTableMenu.context;
	}
}
