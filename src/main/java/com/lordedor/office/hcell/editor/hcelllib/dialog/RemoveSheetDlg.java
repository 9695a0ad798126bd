/*
 * Confirms deleting sheets before the actor runs. show asks the native document whether
 * confirmation is wanted, and if it is not, executes and releases the actor without showing
 * anything. OK executes and then releases; cancel only releases, and both dismiss the dialog.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class RemoveSheetDlg extends HclDialog implements View.OnClickListener{
    
    /**
     * Cancel.
     */
    Button cancel;
    
    /**
     * Ok.
     */
    Button ok;
    
    @Override
    public void show() {
        // With no dialog loaded, nothing happens at all, not even the actor running.
        if (dialog != null) {
            HCell mainAct = (HCell)context;
            HclDoc doc = mainAct.mHclViewLayout.doc;
            
            
            // The native check is given the document's handle; a false answer skips the
            // confirmation entirely.
            if(doc.nativeIsDoAskDeleteSheets(doc.handle)){
                dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
            }else {
                actor.execute(set);
                actor.release();
            }
        }
        
        
    }
    
    @Override
    public void init() {
        context = actor.getContext();
        set = actor.getDefault();
        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context,
                "dlg_hcell___hclactionbase___actionbase___idd_removesheet_.xml"));
        
    }

    @Override
    public void getControls() {
        ok = (Button) findById("{IDC_Ok}");

        cancel = (Button) findById("{IDC_Cancel}");
    }

    @Override
    public void addListener() {
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * On click.
     *
     * @param v the v
     */
    @Override
    public void onClick(View v) {
        if(v == ok ) {
            actor.execute(set);
            actor.release();
            dialog.dismiss();
        } else if(v == cancel){
            actor.release();
            dialog.dismiss();
        }
        
    }

}
