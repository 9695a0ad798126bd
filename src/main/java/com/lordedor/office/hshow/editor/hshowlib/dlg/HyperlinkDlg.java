/*
 * Builds and runs the hyperlink dialog for the presentation editor and turns the user's choice
 * into an HncParameterSet handed back to the actor. show() loads the phone or tablet layout, finds
 * each control and wires its listeners, then fills the target tree with five jump items plus slide
 * pages and custom shows. It loads stored e-mail addresses from SharedPreferences and preselects
 * the target described by the actor's default parameter set. The listeners and the three
 * visible*Linear helpers share the instance fields hyperlinkType, showJumpType, pageIndex,
 * customShowIndex, isEmail, webStr and emailStr; the OK handler reads them to build the nested
 * action set and calls actor.execute, while Cancel and close call actor.release.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.TreeItem;
import com.lordedor.androidpc.common.control.widget.TreeListView;
import com.lordedor.androidpc.common.control.widget.TreeListView.TreeListViewCallbacks;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Dialog that edits one hyperlink; all of its state lives in the fields below and is filled by
 * show(), the listeners it installs and the three visible*Linear helpers.
 */
public class HyperlinkDlg extends HslDialog {

	/**
	 * A web address containing this character is treated as an e-mail address and gets the mailto:
	 * prefix.
	 */
	private static final String EMAIL_PREFEIX = "@";
	public static final String EMAIL_APPEND_PREFEIX = "mailto:";
	private static final String WEB_PREFIX = "www.";
	private static final String WEB_APPEND_PREFIX = "http://";
	/**
	 * Name of the SharedPreferences file holding past e-mail targets; it is also the key prefix,
	 * followed by a number.
	 */
	private static final String EMAIL_RECORD = "email_record.tmp";

	/**
	 * -1 means no page is chosen; otherwise an index into pageItems, checked first by
	 * visibleDocumentLinear.
	 */
	private int pageIndex;
	private int customShowIndex;
	/**
	 * -1 means unset; tree tags 0,1,2,3,4 (next, previous, first, last, quit) map to the codes
	 * 2,3,0,1,5, and visibleDocumentLinear uses the reverse mapping.
	 */
	private int showJumpType;
	/**
	 * Selects which nested action set the OK handler builds: 1 jump, 2 slide page, 3 custom show,
	 * 4 and 5 file path, 7 web or e-mail.
	 */
	private int hyperlinkType;
	/**
	 * 0 for a web address, 1 for an e-mail address; set by visibleWebLinear and visibleMailLinear
	 * and read when hyperlinkType is 7.
	 */
	private int isEmail;
	private String filePath;
	private String webStr;
	private String emailStr;
	private boolean isPhone;
	private Context context;
	private Combo targetCombo;
	private List targetList;
	private ArrayList<String> favoriteUrlArray;
	/**
	 * Grows in step with fileList, one entry per row, so a list position also indexes this array.
	 */
	private ArrayList<String> favoriteEmailArray;
	
	/**
	 * Fixed top-level tree items; indices 5 and 6 are only group headers for pages and custom
	 * shows and cannot be confirmed.
	 */
	private TreeItem[] parentItems;
	/**
	 * Sized in show() to the slide count; an entry's index equals its page index.
	 */
	private TreeItem[] pageItems;
	private TreeItem[] customShowItems;
	
	/**
	 * -1 marks the three target indices as unset so visibleDocumentLinear can tell which one to
	 * select; empty strings let the isEmpty checks run before any text is loaded.
	 */
	public HyperlinkDlg(){
		this.pageIndex = -1;
		this.customShowIndex = -1;
		this.showJumpType = -1;
		this.filePath = "";
		this.webStr = "";
		this.emailStr = "";
		this.favoriteUrlArray = new ArrayList<String>();
		this.favoriteEmailArray = new ArrayList<String>();
		
		this.parentItems = new TreeItem[7];//five show jumps + slide page + custom show
		
	}

	/**
	 * Returns without showing anything if there is no frame activity or the layout fails to load;
	 * otherwise the dialog registers itself with the activity and shows centred.
	 */
	@Override
	public void show(final HslDlgActor actor) {
		final HShow frameActivity = (HShow)FrameEngine.getInstance().getFrameActivity();
		if (frameActivity == null) {
			return;
		}
		
		// The phone layout uses a Combo for the target kind and the tablet layout a List, so
		// exactly one of targetCombo and targetList is set and each later branch checks isPhone.
		this.isPhone = FrameEngine.getInstance().getSkin().isPhoneUI();
		this.context = actor.getContext();

		final HncParameterSet paramSet = actor.getDefault();

		final Dialog dlg = Loader.getInstance().loadDialog(this.context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(this.context, this.isPhone ? "p_hshow_hyperlink_dlg.xml" : "hshow_hyperlink_dlg.xml"));
		if (dlg == null) {
			return;
		}
		
		final Resources res = this.context.getResources();
		// This edit holds the link's display text; whether it is enabled later decides whether the
		// OK handler sends that text.
		final Edit staticEdit = (Edit)dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{HShow___HslAction___HslAction___IDD_HYPERLINK_IDC_STATIC}"));
		staticEdit.setContainerType(ContainerType.Dialog);
		
		if(this.isPhone){
			this.targetCombo = (Combo)dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{HShow___HslAction___HslAction___IDD_HYPERLINK_CAPTION}"));
			this.targetCombo.setContainerType(ContainerType.Dialog);
		}else{
			this.targetList = (List)dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{HShow___HslAction___HslAction___IDD_HYPERLINK_IDC_STATIC_2}"));
			this.targetList.setContainerType(ContainerType.Dialog);
		}
		
		final LinearPanel pageTreePanel= (LinearPanel)dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{HShow___HslAction___HslAction___IDD_HYPERLINK_IDC_STATIC_PAGE_TREE}"));
		pageTreePanel.setContainerType(ContainerType.Dialog);
		
		final LinearPanel favoritesPanel= (LinearPanel)dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{HShow___HslAction___HslAction___IDD_HYPERLINK_IDC_STATIC_WEB_FAVORITES}"));
		favoritesPanel.setContainerType(ContainerType.Dialog);
		
		final LinearPanel recentEmailPanel= (LinearPanel)dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{HShow___HslAction___HslAction___IDD_HYPERLINK_IDC_STATIC_RECENT_EMAIL}"));
		recentEmailPanel.setContainerType(ContainerType.Dialog);
		
		final TreeListView pageTreeView = (TreeListView)dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{HShow___HslAction___HslAction___IDD_HYPERLINK_IDC_STATIC_PAGE_TREE1}"));
		pageTreeView.setContainerType(ContainerType.Dialog);
		
		final Edit webAddressEdit = (Edit)dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{HShow___HslAction___HslAction___IDD_HYPERLINK_IDC_STATIC_WEB_ADDRESS}"));
		webAddressEdit.setContainerType(ContainerType.Dialog);
		
		final Button webPrefixButton = (Button)dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{HShow___HslAction___HslAction___IDD_HYPERLINK_IDC_STATIC_LINE}"));
		webPrefixButton.setContainerType(ContainerType.Dialog);
		
		final Edit emailAddressEdit = (Edit)dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{HShow___HslAction___HslAction___IDD_HYPERLINK_IDC_STATIC_EMAIL_ADDRESS}"));
		emailAddressEdit.setContainerType(ContainerType.Dialog);
		
		final Button mailPrefixButton = (Button)dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{HShow___HslAction___HslAction___IDD_HYPERLINK_IDC_PAGE_PREVIEW}"));
		mailPrefixButton.setContainerType(ContainerType.Dialog);
		
		final List fileList = (List)dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{HShow___HslAction___HslAction___IDD_HYPERLINK_IDC_OFN_LIST_FILE}"));
		fileList.setContainerType(ContainerType.Dialog);
		
		final Button okButton = (Button)dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{HShow___HslAction___HslAction___IDD_HYPERLINK_IDOK}"));
		okButton.setContainerType(ContainerType.Dialog);
		
		final Button cancelButton = (Button)dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{HShow___HslAction___HslAction___IDD_HYPERLINK_IDCANCEL}"));
		cancelButton.setContainerType(ContainerType.Dialog);
		
		// Index 0 shows the document tree, 1 the web field and 2 the e-mail field; both widgets
		// share this mapping with the preselection code near the end of show().
		if(this.isPhone){
			this.targetCombo.setOnComboItemSelectedActorListener(new Combo.OnComboItemSelectedActorListener() {

				@Override
				public void onItemSelected(AdapterView<?> adapter, View view,
						int position, long id) {
					switch(HyperlinkDlg.this.targetCombo.getSelectedIndex()){
					case 0:
	 		 			visibleDocumentLinear(pageTreePanel, favoritesPanel, recentEmailPanel, okButton, pageTreeView);
	 		 			// A disabled display-text edit means no field needs typing in the document
	 		 			// view, so the soft keypad is hidden.
	 		 			if(!staticEdit.getControlEnabled()){
							DialogUtil.hideKeypad(HyperlinkDlg.this.context, staticEdit);
						}
	 			 		break;
					case 1:
						visibleWebLinear(pageTreePanel, favoritesPanel, recentEmailPanel, okButton, webAddressEdit);
						webAddressEdit.requestFocus();
						break;
					case 2:
						visibleMailLinear(pageTreePanel, favoritesPanel, recentEmailPanel, okButton, emailAddressEdit);
						emailAddressEdit.requestFocus();
						break;
					}
				}});
		}else{
			this.targetList.setSelectListener(new List.OnSelectionChangedListener() {
	 		 	@Override
	 		 	public boolean onSelectionChanged(List list, int pos, boolean selected) {
	 		 		switch(HyperlinkDlg.this.targetList.getSelectedIndex()){
	 		 		case 0:
	 		 			visibleDocumentLinear(pageTreePanel, favoritesPanel, recentEmailPanel, okButton, pageTreeView);
	 		 			if(!staticEdit.getControlEnabled()){
							DialogUtil.hideKeypad(HyperlinkDlg.this.context, staticEdit);
						}
	 		 			break;
	 		 		case 1:
	 		 			visibleWebLinear(pageTreePanel, favoritesPanel, recentEmailPanel, okButton, webAddressEdit);
						webAddressEdit.requestFocus();
						break;
	 		 		case 2:
	 		 			visibleMailLinear(pageTreePanel, favoritesPanel, recentEmailPanel, okButton, emailAddressEdit);
						emailAddressEdit.requestFocus();
	 		 			break;
	 		 		}
	 		 		return false;
	 		 	}
	 		 	public void onRightClick(List list, int pos) {
	 		 	}
	        });
		}
		
		webAddressEdit.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(event.getAction() == KeyEvent.ACTION_UP && frameActivity.isUSBHIDKeyboard()){
					String text = webAddressEdit.getText().toString();
                    if (text.equalsIgnoreCase(WEB_PREFIX)) {
                        StringBuilder address = new StringBuilder().append(WEB_APPEND_PREFIX).append(WEB_PREFIX);
                        webAddressEdit.setText(address.toString());
                        webAddressEdit.setSelection(webAddressEdit.getText().length());
                        return true;
                    } else if (!text.toString().toLowerCase().startsWith(EMAIL_APPEND_PREFEIX)
                            && text.toString().contains(EMAIL_PREFEIX)) {
                    	// For example a@b becomes mailto:a@b; the event is not consumed here, so
                    	// false is returned.
                    	webAddressEdit.setText(EMAIL_APPEND_PREFEIX + text);
                        webAddressEdit.setSelection(webAddressEdit.getText().length());
                    }
				}
				return false;
			}
		});
		webAddressEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (webAddressEdit.getText().length() == 0) {
					okButton.setControlEnabled(false);
				} else if(!frameActivity.isUSBHIDKeyboard()){
					if(s.toString().equalsIgnoreCase(WEB_PREFIX)){
						StringBuilder address = new StringBuilder().append(WEB_APPEND_PREFIX).append(s);
						webAddressEdit.setText(address.toString());
						webAddressEdit.setSelection(webAddressEdit.getText().length());
					}else if(!s.toString().toLowerCase().startsWith(EMAIL_APPEND_PREFEIX) 
							&& s.toString().contains(EMAIL_PREFEIX)){
						StringBuilder address = new StringBuilder().append(EMAIL_APPEND_PREFEIX).append(s);
						webAddressEdit.setText(address.toString());
						webAddressEdit.setSelection(webAddressEdit.getText().length());
					}
					okButton.setControlEnabled(true);
				}else{
					okButton.setControlEnabled(true);
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		// Adds mailto: while the user is typing the first few characters. For example typing a
		// into an empty field gives mailto:a. The setText call re-enters this watcher with at
		// least eight characters, so the length-under-six test stops a second prefix.
		emailAddressEdit.addTextChangedListener(new TextWatcher() {
			int previousLength = 0;
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                
				if (length == 0) {
					okButton.setControlEnabled(false);
				} else {					
                    // previousLength <= length only holds when text grew or kept its length, so
                    // deleting back below six characters does not put the prefix back.
                    if (length < 6 && previousLength <= length) {
                        StringBuilder address = new StringBuilder().append(EMAIL_APPEND_PREFEIX).append(s);
                        emailAddressEdit.setText(address.toString());
                        emailAddressEdit.setSelection(emailAddressEdit.getText().length());
                    }
					okButton.setControlEnabled(true);
				}
				// Remembers this call's length for the growth test on the next change.
				previousLength = length;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		// Picking a stored address copies it into the e-mail field; pos is valid in
		// favoriteEmailArray because both were filled in the same loop.
		fileList.setSelectListener(new List.OnSelectionChangedListener() {
	 		 	@Override
	 		  	public boolean onSelectionChanged(List list, int pos, boolean selected) {
	 		 		if(selected){
	 		 			emailAddressEdit.setText(favoriteEmailArray.get(pos));
	 		 		}
					return false;
	 		   	}
	 		 	public void onRightClick(List list, int pos) {
	 		 	}
	        });
		
		webPrefixButton.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View view) {
	    		String editTxt = webAddressEdit.getEditText();
	    		int selectPos = webAddressEdit.getSelectionEnd();
	    		if(editTxt.startsWith(WEB_APPEND_PREFIX)){
	    			return;
	    		}
	    		webAddressEdit.setEditText(WEB_APPEND_PREFIX+editTxt);
    			webAddressEdit.setSelection(selectPos+WEB_APPEND_PREFIX.length());
	    	}
	    });
		
		// Same as the web prefix button but for mailto:, which shifts the cursor by seven.
		mailPrefixButton.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View view) {
	    		String editTxt = emailAddressEdit.getEditText();
	    		int selectPos = emailAddressEdit.getSelectionEnd();
	    		if(editTxt.startsWith(EMAIL_APPEND_PREFEIX)){
	    			return;
	    		}
	    		emailAddressEdit.setEditText(EMAIL_APPEND_PREFEIX+editTxt);
	    		emailAddressEdit.setSelection(selectPos+EMAIL_APPEND_PREFEIX.length());
	    	}
	    });        

		// Builds the result set from the shared fields, passes it to actor.execute, then closes
		// the dialog and clears the activity's reference to it.
		okButton.setOnClickListener(new View.OnClickListener(){
	        	public void onClick(View view) {
	        		int length = 0;
	        		String text = "";
	        		Edit edit = null;
	        		// The display text is only sent, with a flag of 1, when its edit is enabled;
	        		// otherwise an empty string and flag 0 are written.
	        		boolean isEnable = staticEdit.getControlEnabled();
	        		if(isEnable){
	        			length = 1;
	        			int id = FrameEngine.getInstance().getStringManager().getIdByString(HyperlinkDlg.this.context, "{HShow___HslAction___HslAction___IDD_HYPERLINK_IDC_STATIC}");
						edit = (Edit)dlg.findById(id);
						if(edit != null){
							text = edit.getEditText();
						}
	        		}
	        		HncParameterSet itemSet = actor.getDefault();
					itemSet.setUInt(16384, 8, HyperlinkDlg.this.hyperlinkType);
					itemSet.setString(16386, text);
					itemSet.setUInt(16387, 6, length);
					
					// Each supported hyperlinkType attaches its own nested set; any other value
					// sends only the three top-level entries.
					if(HyperlinkDlg.this.hyperlinkType == 1){
						HncParameterSet actionBlocks = new HncParameterSet(16393);
						actionBlocks.setUInt(16384, 8, HyperlinkDlg.this.showJumpType);
						itemSet.setItemSet(16393, actionBlocks);
					}else if(HyperlinkDlg.this.hyperlinkType == 2){
						HncParameterSet actionBlocks = new HncParameterSet(16392);
						// The page is stored by slide ID from the activity, not by its index.
						actionBlocks.setString(16384, frameActivity.getSlideID(HyperlinkDlg.this.pageIndex));
						itemSet.setItemSet(16392, actionBlocks);
					}else if(HyperlinkDlg.this.hyperlinkType == 3){
						HncParameterSet actionBlocks = new HncParameterSet(16394);
						actionBlocks.setUInt(16384, 8, HyperlinkDlg.this.customShowIndex);
						itemSet.setItemSet(16394, actionBlocks);
					}else if(HyperlinkDlg.this.hyperlinkType == 4){
						HncParameterSet actionBlocks = new HncParameterSet(16391);
						actionBlocks.setString(16384, HyperlinkDlg.this.filePath);
						actionBlocks.setUInt(16385, 8, 0);
						actionBlocks.setString(16386, "");
						itemSet.setItemSet(16391, actionBlocks);					
					}else if(HyperlinkDlg.this.hyperlinkType == 5){
						HncParameterSet actionBlocks = new HncParameterSet(16390);
						actionBlocks.setString(16384, HyperlinkDlg.this.filePath);
						itemSet.setItemSet(16390, actionBlocks);					
					}else if(HyperlinkDlg.this.hyperlinkType == 7){
						HncParameterSet actionBlocks = new HncParameterSet(16395);
						actionBlocks.setUInt(16384, 6, HyperlinkDlg.this.isEmail);
						if(HyperlinkDlg.this.isEmail == 0){
							HyperlinkDlg.this.webStr = webAddressEdit.getEditText();
							if(HyperlinkDlg.this.webStr.toLowerCase().contains(EMAIL_PREFEIX) && !HyperlinkDlg.this.webStr.toLowerCase().startsWith(EMAIL_APPEND_PREFEIX)){//이메일 주소인 경우
								HyperlinkDlg.this.webStr = EMAIL_APPEND_PREFEIX+HyperlinkDlg.this.webStr;
							}else if(!HyperlinkDlg.this.webStr.toLowerCase().startsWith(WEB_APPEND_PREFIX) && !HyperlinkDlg.this.webStr.toLowerCase().startsWith("https://")){
								HyperlinkDlg.this.webStr = WEB_APPEND_PREFIX+HyperlinkDlg.this.webStr;
							}
							actionBlocks.setString(16385, HyperlinkDlg.this.webStr);
						}else{
							HyperlinkDlg.this.emailStr = emailAddressEdit.getEditText();
							// Any address without mailto: gets it, for example a@b becomes
							// mailto:a@b.
							if(!HyperlinkDlg.this.emailStr.toLowerCase().startsWith(EMAIL_APPEND_PREFEIX)){
								HyperlinkDlg.this.emailStr = EMAIL_APPEND_PREFEIX+HyperlinkDlg.this.emailStr;
							}
							actionBlocks.setString(16385, HyperlinkDlg.this.emailStr);
							
							SharedPreferences sp = HyperlinkDlg.this.context.getSharedPreferences(EMAIL_RECORD, Context.MODE_PRIVATE);
							Editor edit2 = sp.edit();
							// The key suffix is the number of addresses loaded when the dialog
							// opened; with three stored the new key ends in 3.
							edit2.putString(EMAIL_RECORD+HyperlinkDlg.this.favoriteEmailArray.size(), HyperlinkDlg.this.emailStr);
							edit2.commit();
						}
						itemSet.setItemSet(16395, actionBlocks);	
					}
					actor.execute(itemSet);
					DialogUtil.hideKeypad(HyperlinkDlg.this.context, staticEdit);
	        		dlg.dismiss();
	        		frameActivity.setHyperlnkDlg(null);
				}
	        });
		
		// Cancel releases the actor instead of executing it, so no change is applied.
		cancelButton.setOnClickListener(new View.OnClickListener(){
	        	public void onClick(View view) {
	        		DialogUtil.hideKeypad(HyperlinkDlg.this.context, staticEdit);
	        		actor.release();
	        		dlg.dismiss();
	        		frameActivity.setHyperlnkDlg(null);
				}
	        });
		
		// Also runs when the dialog closes by other means, releasing the actor and clearing the
		// activity's reference.
		dlg.setDialogListener(new Dialog.IDialogListener(){
			public void onCloseDialog(Dialog dialog) {
				DialogUtil.hideKeypad(HyperlinkDlg.this.context, staticEdit);
				actor.release();
				frameActivity.setHyperlnkDlg(null);
			}
			public boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}
		});
		
		// Tree selection sets hyperlinkType and the matching index. Of the three loops only the
		// one that finds the item changes state, and at most one can match.
		pageTreeView.setExpandCollapsecheckChanged(new TreeListViewCallbacks() {
			
			@Override
			public void onSelected(TreeItem item) {
				// The slide page and custom show headers are containers, so OK stays disabled
				// while one is selected.
				if(HyperlinkDlg.this.parentItems[5].equals(item) || HyperlinkDlg.this.parentItems[6].equals(item)){
					okButton.setControlEnabled(false);
				}else{
					okButton.setControlEnabled(true);
					
					for(int i=0;i<HyperlinkDlg.this.parentItems.length;i++){
						if(item.equals(HyperlinkDlg.this.parentItems[i])){
							HyperlinkDlg.this.hyperlinkType = 1;
							// Tags are cast to Integer; tag 0 (next page) gives code 2, and tag 2
							// (first page) gives code 0.
							switch((Integer)item.getTag()){
							case 0:
								HyperlinkDlg.this.showJumpType = 2;
								break;
							case 1:
								HyperlinkDlg.this.showJumpType = 3;
								break;
							case 2:
								HyperlinkDlg.this.showJumpType = 0;
								break;
							case 3:
								HyperlinkDlg.this.showJumpType = 1;
								break;
							case 4:
								HyperlinkDlg.this.showJumpType = 5;
								break;								
							}
							break;
						}
					}
					
					for(int j=0;j<HyperlinkDlg.this.pageItems.length;j++){
						if(item.equals(HyperlinkDlg.this.pageItems[j])){
							HyperlinkDlg.this.hyperlinkType = 2;
							// The item's tag becomes the page index later used by getSlideID and
							// by visibleDocumentLinear.
							HyperlinkDlg.this.pageIndex = (Integer)HyperlinkDlg.this.pageItems[j].getTag();
							break;
						}
					}
					
					for(int k=0;k<HyperlinkDlg.this.customShowItems.length;k++){
						if(item.equals(HyperlinkDlg.this.customShowItems[k])){
							HyperlinkDlg.this.hyperlinkType = 3;
							HyperlinkDlg.this.customShowIndex = (Integer)HyperlinkDlg.this.customShowItems[k].getTag();
							break;
						}
					}
				}
			}
			
			@Override
			public void onExpandCollapseChanged(TreeItem item, boolean bExpand) {
			}
			
			@Override
			public void onCheckChanged(TreeItem item, int bChecked) {
			}
		});
		
		// The tree serves as a plain single-selection list, so check boxes are off.
		pageTreeView.setDrawCheckBoxMode(false);
		
		// Items are inserted in this order so that parentItems indices match the tags read in
		// onSelected and the indices used in visibleDocumentLinear.
		this.parentItems[0]= pageTreeView.insertItem(null, res.getString(R.string.HShow___HslAction___HslAction___IDD_HYPERLINK_NEXT_PAGE), true, 0);
		this.parentItems[1]= pageTreeView.insertItem(null, res.getString(R.string.HShow___HslAction___HslAction___IDD_HYPERLINK_PREV_PAGE), true, 1);
		this.parentItems[2]= pageTreeView.insertItem(null, res.getString(R.string.HShow___HslAction___HslAction___IDD_HYPERLINK_FIRST_PAGE), true, 2);
		this.parentItems[3]= pageTreeView.insertItem(null, res.getString(R.string.HShow___HslAction___HslAction___IDD_HYPERLINK_LAST_PAGE), true, 3);
		this.parentItems[4]= pageTreeView.insertItem(null, res.getString(R.string.HShow___HslAction___HslAction___IDD_HYPERLINK_QUIT_SHOW), true, 4);
		this.parentItems[5]= pageTreeView.insertItem(null, res.getString(R.string.HShow___HslAction___HslAction___IDD_HYPERLINK_SLIDE_PAGE), true, 5);
		this.parentItems[6]= pageTreeView.insertItem(null, res.getString(R.string.HShow___HslAction___HslAction___IDD_HYPERLINK_CUSTOM_SHOW), true, 6);
		
		// All expand icons are hidden first, and only the headers that receive children turn
		// theirs back on.
		for (int i = 0; i < this.parentItems.length; i++) {
			this.parentItems[i].setExpendIcon(false);
		}
		
		int slidePageCount = frameActivity.getSlidePageCount();
		if (slidePageCount > 0) {
			this.parentItems[5].setExpendIcon(true);
		}
		
		// Built before any preselection runs, since visibleDocumentLinear indexes pageItems by
		// pageIndex; a zero count gives an empty array.
		this.pageItems = new TreeItem[slidePageCount];
		
		for (int i = 0; i < slidePageCount; i++) {
			String title = frameActivity.getSlidePageTitle(i);
			// Page captions are numbered from 1, for example page index 0 titled Intro shows as 1.
			// Intro.
			this.pageItems[i]= pageTreeView.insertItem(this.parentItems[5], (i+1)+ ". "+title, true, i);
			this.pageItems[i].setExpendIcon(false);
		}	
		pageTreeView.Expand(this.parentItems[5], true);
		
		// Custom shows are filled the same way as pages, under parentItems[6].
		int customShowCount = frameActivity.getCustomShowsCount();
		if (customShowCount > 0) {
			this.parentItems[6].setExpendIcon(true);
		}
		
		this.customShowItems = new TreeItem[customShowCount];
		
		for (int i = 0; i < customShowCount; i++) {
			String title = frameActivity.getCustomShowsName(i);
			this.customShowItems[i]= pageTreeView.insertItem(this.parentItems[6], title, true, i);
			this.customShowItems[i].setExpendIcon(false);
		}
		pageTreeView.Expand(this.parentItems[6], true);
		
		// Every value this class writes to this file is a String, so the cast is sound for its own
		// records; rows follow the map's iteration order, not the key suffixes.
		SharedPreferences sp = this.context.getSharedPreferences(EMAIL_RECORD, Context.MODE_PRIVATE);
		Map<String, ?> map = sp.getAll();
		Iterator iterator = map.values().iterator();
		
		while(iterator.hasNext()){
			String email = (String)iterator.next();
			this.favoriteEmailArray.add(email);
			Label tempLabel = new Label(this.context, FrameEngine.getInstance().getSkin());
			tempLabel.setContainerType(ContainerType.Dialog);
			tempLabel.setCaption(email);
			fileList.addItem(tempLabel);
		}
		
		// The actor's current settings pick the initial panel and selection; the tree and the list
		// must already be filled, because visibleDocumentLinear selects items from them.
		this.hyperlinkType = paramSet.getUInt(16384);
		String edit1Text = paramSet.getString(16386);
		int length = paramSet.getUInt(16387);
		// A flag of 1 loads the stored display text; any other value disables the edit, which the
		// OK handler then reads as no text.
		if(length == 1){
			staticEdit.setText(edit1Text);
		}else{
			staticEdit.setControlEnabled(false);
		}
		// For types 1 to 3 the stored index is copied into its field before visibleDocumentLinear
		// runs, so the matching tree item becomes selected.
		if(this.hyperlinkType == 1){
			if(paramSet.itemExists(16393)){
				HncParameterSet parameterSet = paramSet.getItemSet(16393);
				this.showJumpType = parameterSet.getInt(16384);
				if(this.isPhone){
					this.targetCombo.setSelectedIndex(0);
				}else{
					this.targetList.setSelectedIndex(0);
				}
				visibleDocumentLinear(pageTreePanel, favoritesPanel, recentEmailPanel, okButton, pageTreeView);
			}
		}else if(this.hyperlinkType == 2){
			if(paramSet.itemExists(16392)){
				HncParameterSet parameterSet = paramSet.getItemSet(16392);
				String id = parameterSet.getString(16384);
				if(!id.isEmpty()){
					this.pageIndex = frameActivity.getSlidePageIndex(id);
					if(this.isPhone){
						this.targetCombo.setSelectedIndex(0);
					}else{
						this.targetList.setSelectedIndex(0);
					}
					visibleDocumentLinear(pageTreePanel, favoritesPanel, recentEmailPanel, okButton, pageTreeView);
				}
			}
		}else if(this.hyperlinkType == 3){
			if(paramSet.itemExists(16394)){
				HncParameterSet parameterSet = paramSet.getItemSet(16394);
				this.customShowIndex = parameterSet.getUInt(16384);
				if(this.isPhone){
					this.targetCombo.setSelectedIndex(0);
				}else{
					this.targetList.setSelectedIndex(0);
				}
				visibleDocumentLinear(pageTreePanel, favoritesPanel, recentEmailPanel, okButton, pageTreeView);
			}
		}else if(this.hyperlinkType == 4){
			// For file types an empty path falls back to a next-page jump (type 1, code 2); a
			// non-empty path keeps filePath and leaves the panels unchanged here.
			if(paramSet.itemExists(16391)){
				HncParameterSet parameterSet = paramSet.getItemSet(16391);
				this.filePath = parameterSet.getString(16384);
				if(this.filePath.isEmpty()){
					if(this.isPhone){
						this.targetCombo.setSelectedIndex(0);
					}else{
						this.targetList.setSelectedIndex(0);
					}
					this.hyperlinkType = 1;
					this.showJumpType = 2;
					visibleDocumentLinear(pageTreePanel, favoritesPanel, recentEmailPanel, okButton, pageTreeView);
				}
				
			}
		}else if(this.hyperlinkType == 5){
			if(paramSet.itemExists(16390)){
				HncParameterSet parameterSet = paramSet.getItemSet(16390);
				this.filePath = parameterSet.getString(16384);
				if(this.filePath.isEmpty()){
					if(this.isPhone){
						this.targetCombo.setSelectedIndex(0);
					}else{
						this.targetList.setSelectedIndex(0);
					}
					this.hyperlinkType = 1;
					this.showJumpType = 2;
					visibleDocumentLinear(pageTreePanel, favoritesPanel, recentEmailPanel, okButton, pageTreeView);
				}
			}
		}else if(this.hyperlinkType == 7){
			// Stored web or e-mail text is copied into webStr or emailStr before the visible*
			// helper writes it into its edit and sets OK's enabled state.
			if(paramSet.itemExists(16395)){
				HncParameterSet parameterSet = paramSet.getItemSet(16395);
				this.isEmail = parameterSet.getUInt(16384);
				// The edit only takes focus when the display-text edit is disabled, so it does not
				// take focus from that edit when it is enabled.
				if(this.isEmail == 0){//Web
					this.webStr = parameterSet.getString(16385);
					if(this.isPhone){
						this.targetCombo.setSelectedIndex(1);
					}else{
						this.targetList.setSelectedIndex(1);
					}
					visibleWebLinear(pageTreePanel, favoritesPanel, recentEmailPanel, okButton, webAddressEdit);
					if(!staticEdit.getControlEnabled()){
						webAddressEdit.requestFocus();
					}
				}else{//Email
					this.emailStr = parameterSet.getString(16385);
					if(this.isPhone){
						this.targetCombo.setSelectedIndex(2);
					}else{
						this.targetList.setSelectedIndex(2);
					}
					visibleMailLinear(pageTreePanel, favoritesPanel, recentEmailPanel, okButton, emailAddressEdit);
					if(!staticEdit.getControlEnabled()){
						emailAddressEdit.requestFocus();
					}
				}
			}
		}else{
			// Any other or unset type opens on the document tree with next page selected.
			if(this.isPhone){
				this.targetCombo.setSelectedIndex(0);
			}else{
				this.targetList.setSelectedIndex(0);
			}
			this.hyperlinkType = 1;
			this.showJumpType = 2;
			visibleDocumentLinear(pageTreePanel, favoritesPanel, recentEmailPanel, okButton, pageTreeView);
		}
		// Both side panels get the tree's minimum width so switching between the three views keeps
		// the same size.
		int minWidth = FrameEngine.getInstance().getSkin().getTreeListViewMinSize(pageTreeView).getWidth();
		favoritesPanel.setMinimumWidth(minWidth);
		recentEmailPanel.setMinimumWidth(minWidth);
		
		// The activity keeps this dialog until OK, Cancel or close clears it with null.
		frameActivity.setHyperlnkDlg(this);
		// Removes sentence capitalisation so a typed address does not start with a capital letter.
		webAddressEdit.setInputType(webAddressEdit.getInputType() & ~InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		dlg.showAtLocation(FrameEngine.getInstance().getFrame(),  Gravity.CENTER, 0, 0);
	}

	/**
	 * Shows the tree panel, enables OK and selects the item for the current state. pageIndex is
	 * tested first, then showJumpType, then customShowIndex, so the first field not equal to -1
	 * decides; if all are -1 the next-page item is chosen.
	 */
	private void visibleDocumentLinear(LinearPanel pageTreePanel,
			LinearPanel favoritesPanel, LinearPanel recentEmailPanel, Button okButton, TreeListView pageTreeView) {
		pageTreePanel.setControlVisible(View.VISIBLE);
		favoritesPanel.setControlVisible(View.GONE);
		recentEmailPanel.setControlVisible(View.GONE);
		okButton.setControlEnabled(true);
		if(this.pageIndex != -1){
			pageTreeView.SelectItem(this.pageItems[this.pageIndex]);
		}else if(this.showJumpType != -1){
			// Reverse of the tag mapping in onSelected; for example code 0 selects parentItems[2],
			// the first-page item.
			switch(this.showJumpType){
			case 0:
				pageTreeView.SelectItem(this.parentItems[2]);
				break;
			case 1:
				pageTreeView.SelectItem(this.parentItems[3]);
				break;
			case 2:
				pageTreeView.SelectItem(this.parentItems[0]);
				break;
			case 3:
				pageTreeView.SelectItem(this.parentItems[1]);
				break;		
			case 5:
				pageTreeView.SelectItem(this.parentItems[4]);
				break;				
			}
		}else if(this.customShowIndex != -1){
			pageTreeView.SelectItem(this.customShowItems[this.customShowIndex]);
		}else{
			pageTreeView.SelectItem(this.parentItems[0]);
		}
	}

	/**
	 * Shows the web panel and loads webStr into the field, which runs the web text watcher; OK
	 * starts disabled only when webStr is empty.
	 */
	private void visibleWebLinear(LinearPanel pageTreePanel, LinearPanel favoritesPanel, LinearPanel recentEmailPanel, Button okButton, Edit webAddressEdit) {
		pageTreePanel.setControlVisible(View.GONE);
		favoritesPanel.setControlVisible(View.VISIBLE);
		recentEmailPanel.setControlVisible(View.GONE);
		if(this.webStr.isEmpty()){
			okButton.setControlEnabled(false);
		}else{
			okButton.setControlEnabled(true);
		}
		webAddressEdit.setText(this.webStr);
		this.hyperlinkType = 7;
		this.isEmail = 0;
	}

	/**
	 * Mirrors visibleWebLinear for e-mail: loads emailStr and sets isEmail to 1 so the OK handler
	 * builds a mailto: target.
	 */
	private void visibleMailLinear(LinearPanel pageTreePanel, LinearPanel favoritesPanel, LinearPanel recentEmailPanel, Button okButton, Edit emailAddressEdit) {
		pageTreePanel.setControlVisible(View.GONE);
		favoritesPanel.setControlVisible(View.GONE);
		recentEmailPanel.setControlVisible(View.VISIBLE);
		if(this.emailStr.isEmpty()){
			okButton.setControlEnabled(false);
		}else{
			okButton.setControlEnabled(true);
		}
		emailAddressEdit.setText(this.emailStr);
		this.hyperlinkType = 7;
		this.isEmail = 1;
	}
	
	/**
	 * Reads url and title columns from the cursor, adding each URL to favoriteUrlArray and making
	 * a caption label from its title, then closes the cursor; a null cursor does nothing.
	 */
	private void makeHyperlinkLabel(Cursor cursor) {
		if(cursor != null){
			// moveToNext is called right after moveToFirst, so the loop starts reading at the
			// cursor's second row.
			cursor.moveToFirst();
	    	while(cursor.moveToNext()){
	    		String url = cursor.getString(cursor.getColumnIndex("url"));
	    		this.favoriteUrlArray.add(url);
	    		String content =cursor.getString(cursor.getColumnIndex("title"));
	    		Label tempLabel = new Label(this.context, FrameEngine.getInstance().getSkin());
	    		tempLabel.setContainerType(ContainerType.Dialog);
				tempLabel.setCaption(content);
	    	}
	    	cursor.close();
		}
	}
}
