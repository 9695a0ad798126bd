/*
 * Dialog for links to external documents, filled here with fixed sample content. init loads the
 * layout using the actor's context and default set, and getControls looks up the buttons, list and
 * path label by their ids. addListener registers this class on every button. show then sets the
 * list header, list size and path label before centring the dialog on the frame. getControls must
 * run before show and addListener, since both dereference the fields it sets.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.ListView;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class LinkExternDocDlg extends HclDialog implements View.OnClickListener{
	private DialogButton close;
	private Button m_btnOpenSource, m_btnChangeSource, m_btnBreakLink, m_btnChkState, m_btnUpdateValue; 
	private ListView m_listView;
	private Label m_lbLocation;
	
    @Override
    public void show() {
        // initControl runs before the null check on dialog, so the controls must already be found
        // even if no dialog was loaded.
        initControl();
        
        if (dialog != null) {
        	dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }
    
    private void initControl() {
        // Header 텍스트 
        String[] libData = new String[2];
        libData[0]= "Sample";
        libData[1]= "Data";
        // The header is two fixed strings rather than data from a link list.
        m_listView.setTopHeaderData(libData);
        
        // list ContorlSize
        m_listView.setControlWidth(700);
        m_listView.setControlHeight(300);
        
        // 상단 파일경로 텍스트 변경
        String SampleLocation = "파일 경로";
        ((Label.LabelImpl) m_lbLocation.getNativeWidget()).setText(SampleLocation);
    }

    public void init() {
       	context = actor.getContext();
    	set = actor.getDefault();
    	dialog = Loader.getInstance().loadDialog(context, 
    			FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hcell_link_external_doc_dlg.xml"));
	}
    
	@Override
	public void getControls() {
       	// Each control is found by its braced id from the layout; a cast throws ClassCastException
       	// if the found control is of another type.
       	close 			= (DialogButton) findById("{IDC_Cancel}");
    	m_btnOpenSource	= (Button) findById("{HCell___HclActionBase___ActionBase___IDD_SUPBOOK_LINKS_IDC_BTN_OPEN_SOURCE}");
    	m_btnChangeSource = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_SUPBOOK_LINKS_IDC_BTN_CHANGE_SOURCE}");
    	m_btnBreakLink 	= (Button) findById("{HCell___HclActionBase___ActionBase___IDD_SUPBOOK_LINKS_IDC_BTN_BREAK_LINK}");
    	m_btnChkState 	= (Button) findById("{HCell___HclActionBase___ActionBase___IDD_SUPBOOK_LINKS_IDC_BTN_CHECK_STATE}");
    	m_btnUpdateValue = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_SUPBOOK_LINKS_IDC_BTN_UPDATE_VALUE}");
    
    	m_listView 		= (ListView) findById("{hcell_link_external_doc_dlg_list}");
    	m_lbLocation	= (Label) findById("{HCell___HclActionBase___ActionBase___IDD_SUPBOOK_LINKS_IDC_STATIC_PATH}");
	}

	@Override
	public void addListener() {
		close.setOnClickListener(this);
		m_btnOpenSource.setOnClickListener(this);
		m_btnChangeSource.setOnClickListener(this);
		m_btnBreakLink.setOnClickListener(this);
		m_btnChkState.setOnClickListener(this);
		m_btnUpdateValue.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Compares by identity with the close button; the actor is released before the dialog is
		// dismissed.
		if (v == close) { 
			actor.release();
			dialog.dismiss(); 
		}
	}
	
	
}
