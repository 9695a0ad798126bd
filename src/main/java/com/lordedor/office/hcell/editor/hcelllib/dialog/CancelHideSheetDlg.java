/*
 * Shows the workbook's hidden sheets in a list and, on OK, passes the chosen sheet's id back
 * through the actor's parameter set and executes it. init loads the dialog layout and takes the
 * context and parameter set from the actor. getControls looks up the two buttons and the list, and
 * addListener wires the buttons. show then fills the list from the parameter set and centres the
 * dialog on the frame, so it relies on all three having run first.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;

public class CancelHideSheetDlg extends HclDialog {

    /**
     * Holds one entry per hidden sheet: the caption is the sheet name and the image slot carries
     * the sheet id as decimal text, which the OK handler parses back.
     */
    private DataSource hideSheet  = new DataSource("hideSheet", null, 0,0);
	private DialogButton dlgBtnOk;
    private DialogButton dlgBtnCancel;
    private List list;

    @Override
    public void show(){
    	
    	// Names and ids are parallel arrays read by the same index, so the id array must hold at
    	// least as many items as the name array, whose count drives the loop.
    	HncParameterArray hideSheetName = set.getItemArray(16386);
    	HncParameterArray hideSheetID = set.getItemArray(16387);
        int arrayLength = HncParameterArray.nativeGetCount(hideSheetName.handle);
		
		for(int i=0; i<arrayLength; i++){
			Data data = new Data();			
		    String name = hideSheetName.getString(i);		    
		    int id = hideSheetID.getInt(i);		    
		    data.setCaption(name);
		    // The id is stored as text, for example 7 becomes "7", so that the OK handler can
		    // recover it from the list entry with Integer.parseInt.
		    data.setImage(id+"");
	        hideSheet.add(data);
		}
		
		list.setDataSource(hideSheet);
		
		// Preselecting the first sheet means OK acts on a sheet without the user touching the
		// list; an empty list leaves nothing selected.
		if (list.getCount() > 0){	
			list.setSelectedIndex(0);
		}
		
		if(dialog != null){
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }		
    }

    @Override
    public void getControls(){
    	dlgBtnOk = (DialogButton)(findById("{HCell___HNexcelCtrl___HNexcelCtrl___IDD_HIDE_SHEET_IDOK}"));
	    dlgBtnCancel = (DialogButton)(findById("{HCell___HNexcelCtrl___HNexcelCtrl___IDD_HIDE_SHEET_IDCANCEL}"));
	    list = (List)(findById("{IDC_LIST_SHEET_HIDDEN}"));	    
        
    }

    @Override
    public void addListener(){	
    	if (dlgBtnOk != null) {
            dlgBtnOk.setContainerType(Attribute.ContainerType.Dialog);
            dlgBtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// With no entries or no selection, OK only closes the dialog and nothing is
                	// executed.
                	if( hideSheet.count() > 0 && list.getSelectedIndex() >= 0 ){
           				// Writes the selected entry's id into item 16385 with type code 4 before
           				// executing; an entry whose image is "7" sends 7.
           				set.setInt(16385, 4, Integer.parseInt(hideSheet.get(list.getSelectedIndex()).getImage())); 
    				    actor.execute(set);  
                	}    				
    				dialog.dismiss();
                }
            });
        }
		
		if (dlgBtnCancel != null) {
            dlgBtnCancel.setContainerType(Attribute.ContainerType.Dialog);
            dlgBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// Cancel releases the actor instead of executing it, so no change is applied.
                	actor.release();
                	dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void init(){
    	context = actor.getContext();
    	set = actor.getDefault();

        dialog = Loader.getInstance().loadDialog(context,
        							   FrameEngine.getInstance().
        							   getStringManager().
        							   getRawIdByUxXmlPath(context, "hcell_cancel_hide_sheet_dlg.xml"));        
    }
}
