/*
 * Edits a pivot table data field's display name and summary function. The parameter set comes
 * either from the actor in init or from initParams, which can also supply an action that is used
 * instead of the actor when applying. Each show refills the label, name field and function list
 * from the set. Picking a function rewrites the name as the function caption, " : " and a base
 * name. OK writes the name and function index back, runs the action and refreshes the views.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class PivotTableDataFieldSettingDlg extends HclDialog {
	DialogButton ok;
	DialogButton cancel;
	Label oriFieldName;
	List listFunc;
	Edit fieldName;
	HclAppAction mAction = null ;
	
	public PivotTableDataFieldSettingDlg(){

	}
	
	@Override
	public void show() {
		initControl();
		if (dialog != null) {
			dialog.showAtLocation( FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
			dialog.setBlockingOption(false);
		}
	}

	@Override
	public void init() {
		// Without an actor, set and context must already have come from initParams, because
		// loading the dialog below needs the context.
		if(actor != null){			
			set = actor.getDefault();
			context = actor.getContext();
		}
		
		dialog = Loader.getInstance().loadDialog( context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath( context, "dlg_hcell___hclactionbase___actionbase___idd_pt_function_dlg_.xml" ) );
	}

	@Override
	public void getControls() {
		ok = (DialogButton)findById ("{HCell___HclActionBase___ActionBase___IDD_PT_FUNCTION_DLG_IDOK}");
		cancel = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_PT_FUNCTION_DLG_IDCANCEL}");		
		oriFieldName = (Label)findById("{HCell___HclActionBase___ActionBase___IDD_PT_FUNCTION_DLG_IDC_STATIC_PT}");
		listFunc = (List)findById("{IDC_LIST_PT}");
		fieldName = (Edit)findById("{IDC_PT_EDIT}");
	}
	

	@Override
	public void addListener() {
		
		if( ok != null )
		{	
			ok.setContainerType( Attribute.ContainerType.Dialog );
			ok.setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// An empty name is refused with an error box, and the dialog stays open.
					if( fieldName.getEditText().isEmpty() ){
						String message = context.getResources().getString(R.string.IDS_ERROR_EMPTYFILED);
						MessageBox.Builder builder = new MessageBox.Builder(context,
								FrameEngine.getInstance().getFrame(),
								MessageBox.MessageBoxCategory.OkCategory,
								MessageBox.MessageBoxIconType.ErrorType,
								context.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
								message);

						builder.show();

					}else{
						set.setString(16387, fieldName.getEditText());					
						set.setUInt(16388, 9, listFunc.getSelectedIndex());
						
						// mAction, when initParams supplied one, takes priority over the actor,
						// and whichever runs is released afterwards. The context must be an HCell
						// for the view refresh.
						if(mAction != null){
							mAction.execute(set);	
							mAction.release();
						} else if( actor != null ) {	
							actor.execute(set);	
							actor.release();
						}	
						dialog.dismiss();
						((HCell)context).updateViewAll();
					}
				}				
			});
		}
		
		if( cancel != null )
		{
			cancel.setContainerType( Attribute.ContainerType.Dialog );
			cancel.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});			
		}

		if( listFunc != null )
		{	
			listFunc.setSelectListener(new List.OnSelectionChangedListener() {						
				@Override
				public boolean onSelectionChanged(List listview, int selectedIndex,
						boolean selected) {					
					OnSelectListItem();
					return false;
				}
				
				@Override
				public void onRightClick(List listview, int clickedItemIndex) {
				}
			});
		}
	}

	public void initControl(){
		oriFieldName.setCaption(set.getString(16386));
		fieldName.setText(set.getString(16387));
		listFunc.setSelectedIndex(set.getUInt(16388));
	}
	
	/**
	 * Must be called before init whenever no actor is set, since init and initControl then read
	 * these fields.
	 */
	public void initParams(HncParameterSet _set, Context _context, HclAppAction _action){
		set = _set;
		context = _context;
		mAction = _action;
	}
	/**
	 * Rewrites the name for the newly selected function. Take list captions A and B with B
	 * selected. "A : Sales" becomes "B : Sales". A plain custom name "Sales" first turns into "B :
	 * ", whose part after the colon is too short, so it ends as "B : " plus the original field
	 * name; an empty field ends the same way.
	 */
	public void OnSelectListItem(){
		int index = listFunc.getSelectedIndex();
		String strName = listFunc.getListItem(index).getCaption();

		String tempString = fieldName.getEditText();
		
		String pftext = SubstrFunc(tempString);

		if(fieldName.getEditText().isEmpty() != true){
			pftext = strName + " : " + pftext;
			fieldName.setEditText(pftext);
		}

		if(fieldName.getEditText().isEmpty() == true || fieldName.getEditText().contains(":") == false){
			fieldName.setEditText(strName + " : " + oriFieldName.getCaption());
		}else{
			
			int i = fieldName.getEditText().indexOf(":");
			// The end index pftext.length() matches the field's text, because the field was just
			// set to pftext whenever it was non-empty.
			String strpf = fieldName.getEditText().substring(i, pftext.length());

			if(strpf.charAt(1) != ' '){
				fieldName.setEditText(strName + " : " + strpf.substring(1));
			}else{
				if(strpf.length() <= 2){					
					fieldName.setEditText(strName + " : " + oriFieldName.getCaption());					
				}				
				else{
					fieldName.setEditText(strName + " " + strpf);
				}
			}
		}		
		
	}
	
	/**
	 * Returns the trimmed text after the first colon, but only when the name starts with one of
	 * the first eleven list captions followed by " : "; otherwise it returns an empty string. With
	 * a caption A, "A : Sales" gives "Sales" and "Sales" gives "". The list must hold at least
	 * eleven items.
	 */
	public String SubstrFunc(String _pfname){	
		boolean peenabled = false;
		String temp;
		for(int i = 0; i < 11; i++){
			temp =  listFunc.getListItem(i).getCaption() + " : ";
			if(_pfname.startsWith(temp)){
				peenabled = true;				
				break;
			}
		}
		String tempString = "";
		if(peenabled){
			int i = _pfname.indexOf(":");					
			tempString = _pfname.substring(i + 1).trim();
		}	
		return tempString;
	}
}
