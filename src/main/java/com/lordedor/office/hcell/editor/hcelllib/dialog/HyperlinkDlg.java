/*
 * Runs the dialog that creates or edits a spreadsheet hyperlink to one of three targets: a web
 * address, a place in the current workbook (a sheet plus a cell, or a defined name), or an e-mail
 * address with a subject. The calls must come in order: init takes the context and parameter set
 * from the actor and loads the phone or tablet layout, getControls looks up the widgets and fills
 * them from any existing link, addListener wires the handlers, and show displays the dialog. The
 * arrays editTitles and editPaths cache the text typed for each target kind, indexed by
 * m_nWhichIconList. On OK the values are written into the shared parameter set and passed to
 * actor.execute.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.util.AndroidUtil;

import java.util.ArrayList;

/**
 * Dialog controller that is also its own listener for buttons, radio buttons, the phone combo and
 * the tablet list that choose the target kind.
 */
public class HyperlinkDlg extends HclDialog implements View.OnClickListener,
	CompoundButton.OnCheckedChangeListener,
	Combo.OnComboItemSelectedActorListener, List.OnSelectionChangedListener {
	
	/**
	 * Index of each target kind; the same value is the combo or list position and the slot in
	 * editTitles and editPaths, and onOK stores it plus one under key 16385.
	 */
	private static final int ID_ICON_CTRL_ONE = 0;
	private static final int ID_ICON_CTRL_TWO = 1;
	private static final int ID_ICON_CTRL_THREE = 2;
	/**
	 * Values passed to setControlVisible; 0 and 8 equal Android's View.VISIBLE and View.GONE.
	 */
	private static final int VISIBLE_SHOW = 0;
	private static final int VISIBLE_HIDE = 8;
	
	/**
	 * Prepended by the mail button and the address watcher; its 7 characters are why onClick moves
	 * the cursor by 7.
	 */
	public static final String EMAIL_APPEND_PREFEIX	= "mailto:";
	/**
	 * Set in init from the skin; picks the combo (phone) or the list (tablet) as the kind selector
	 * everywhere.
	 */
	private boolean isPhone = false;
	
	/**
	 * Set to true in both branches once an existing link is loaded, which stops _SetShowTitle,
	 * onSelectDefinedName and onSelectSheetList from rewriting the cached titles.
	 */
	private boolean m_bIsInitTitle;
	private boolean m_isLocalFileLink;
	/**
	 * Currently shown target kind, kept in the range 0 to 2 by modifyHyperlinkInfo.
	 */
	private int m_nWhichIconList;
	
	private Button add = null;
	private List hyperLinkTargetList = null;
	private Combo hyperLinkTargetCombo = null;
	private Label labelTitle 	= null;
	private Edit editLinkTitle 		= null;
	private Edit editLinkPath 		= null;
	private Label labelCellEditTitle 	= null;
	private Edit editCellEditTitle	= null;
	private Label labelSelectionSheet 	= null;
	private LinearPanel sheetScroll	= null;
	private Radio radioSheet 	= null;
	private Radio radioName  	= null;
	private List sheetList	 	= null;
	private Label labelEmailAddress 	= null;
	private Edit editEmailAddress = null;
	private Label labelEmailSubject 	= null;
	private Edit editEmailSubject = null;
	private DialogButton ok 			= null;
	private DialogButton cancel 		= null;	
	private LinearPanel linearWeb = null;
	private LinearPanel linearSheet = null;
	private LinearPanel linearMail = null;
	private Button httpBtn = null;
	private Button mailBtn = null;
	
	/**
	 * Per-kind caches, so switching kinds and back restores what was typed.
	 */
	private String[] editTitles = new String[3];
	private String[] editPaths = new String[3];
	/**
	 * 0 means sheet plus cell, 1 means defined name; it decides which list fillSheetListContents
	 * builds and how onOK forms the target.
	 */
	private int m_nSelectCellRadio = 0;
	private String m_wstrTitle;
	/**
	 * Filled by fillLinkListContents with non-empty browser history URLs, at most 128.
	 */
	private ArrayList<String> UrlHistoryArray = new ArrayList< String >();
	
	/**
	 * Read from key 16387 in initData and written back unchanged in onOK.
	 */
	public String m_strToolTip = "";
	
	@Override
	public void onClick(View v) {
		Log.d("App", "HyperlinkDlg::onClick");
		
		if (v == ok) {
			onOK();
		} else if (v == cancel) {
			// Cancel releases the actor without executing it, so nothing in the set is applied.
			actor.release();
			dialog.dismiss();
		} else if (v == httpBtn) {
			String textString = editLinkPath.getEditText();
			int cursorPos = editLinkPath.getSelectionEnd();
			if (textString.startsWith("http://")) {
				return ;
			}
			
			String hyperText = "http://" + textString;
			editLinkPath.setEditText(hyperText);
			cursorPos += 7;
			editLinkPath.setSelection(cursorPos);
		} else if (v == mailBtn) {
			// Same as the web button but with "mailto:", which is also 7 characters long.
			String textString = editEmailAddress.getEditText();
			int cursorPos = editEmailAddress.getSelectionEnd();
			if (textString.startsWith(EMAIL_APPEND_PREFEIX)) {
				return ;
			}
			
			String hyperText = EMAIL_APPEND_PREFEIX + textString;
			editEmailAddress.setEditText(hyperText);
			cursorPos += 7;
			editEmailAddress.setSelection(cursorPos);
		}
		
	}
	
	
	/**
	 * Validates, caches the current fields, writes kind, tooltip, target and optional title into
	 * the set, then executes and closes.
	 */
	private void onOK() {
		Log.d("App", "HyperlinkDlg::onOK");
		// Stops before anything is written when a field holds an extended symbol;
		// checkSupplementString has already shown the error.
		if (checkSupplementString()) {
			return;
		}
		
		int titleCheckState = 0; //don't change title
		editTitles[m_nWhichIconList] = editLinkTitle.getText().toString();
		editPaths[m_nWhichIconList] = editLinkPath.getText().toString();

		// Stores the 1-based kind, e.g. e-mail (2) is stored as 3; modifyHyperlinkInfo subtracts 1
		// when reading it back.
		if(m_isLocalFileLink)
			set.setInt(16385, 5, 1);
		else
	   		set.setInt(16385, 5, m_nWhichIconList + 1);
		
		// The value under 16389 is inverted: 1 leaves the title alone, any other value makes each
		// case below write editLinkTitle under 16388.
		titleCheckState = set.getInt(16389);
		
		if(titleCheckState == 1)
			titleCheckState = 0;  //don't change title check
		else
			titleCheckState = 1;  //change title check
		
		set.setString(16387, m_strToolTip);

		switch (m_nWhichIconList) {
			case ID_ICON_CTRL_ONE: { // web page
				String strPath = editLinkPath.getText().toString();
				set.setString(16386, strPath);
				
				if(titleCheckState != 0) {
					String strTitle = editLinkTitle.getText().toString();
					set.setString(16388,  strTitle);
				}
				
			}
			break;
			
			case ID_ICON_CTRL_TWO: { //현재문서 페이지
				// Builds "Sheet!Cell" when the sheet radio is set, e.g. "Sheet1" + "!" + "A1"
				// gives "Sheet1!A1"; for a defined name the caption alone is the target. With no
				// selected item, 16386 is not written.
				List.IListItem item = sheetList.getListItem(sheetList.getSelectedIndex());					
				if (item != null) {
					String target = item.getCaption();
					
					if (m_nSelectCellRadio == 0) {
						target = target.concat("!");
						target = target.concat(editCellEditTitle.getEditText());
					}								
					
					// makeSheetRange returns true for any non-null argument, so a built target is
					// always written here.
					if(makeSheetRange(target)) {
						set.setString(16386, target);
					}				
				}
				
				if(titleCheckState != 0) {
					String strTitle = editLinkTitle.getText().toString();
					set.setString(16388,  strTitle);
				}
			}
			break;
			
			case ID_ICON_CTRL_THREE: { //메일보내기
				Resources resource = context.getResources();
				String mailSubject = resource.getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_HYL_MAIL_SUBJECT);
				String address = editEmailAddress.getText().toString();
				String subject = editEmailSubject.getText().toString();
				String strTemp = "";
				strTemp = strTemp.concat(address).concat("?").concat(mailSubject).concat("=").concat(subject);
				set.setString(16386, strTemp);
				
				if(titleCheckState != 0) {
					String strTitle = editLinkTitle.getText().toString();
					set.setString(16388,  strTitle);
				}
				
			}
			break;
		}
		
		// The actor receives the filled set; the dialog is then closed.
		actor.execute(set);
		dialog.dismiss();
	}
	
	/**
	 * Checks the five edit fields in a fixed order, whatever kind is shown; the first one holding
	 * an extended symbol gets focus after the error box. Returns true when such a field was found.
	 */
	private boolean checkSupplementString() {
		boolean containSupple = true;
		
		Edit editControl = null;
		if(AndroidUtil.containsExtendedSymbol(editLinkTitle.getText().toString())) {
			editControl = editLinkTitle;
		} else if(AndroidUtil.containsExtendedSymbol(editLinkPath.getText().toString())) {
			editControl = editLinkPath;
		} else if(AndroidUtil.containsExtendedSymbol(editEmailAddress.getText().toString())) {
			editControl = editEmailAddress;
		} else if(AndroidUtil.containsExtendedSymbol(editEmailSubject.getText().toString())) {
			editControl = editEmailSubject;
		} else if(AndroidUtil.containsExtendedSymbol(editCellEditTitle.getText().toString())) {
			editControl = editCellEditTitle;
		} else {
			containSupple = false;
		}
		
		if(containSupple) {
			Resources resources = context.getResources();
			new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), 
					MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, 
					resources.getString(R.string.IDS_HCellMessageBoxTitle), 
					resources.getString(R.string.HCell___HclActionBase___ActionBase___IDD_HYPERLINK_INVALID_CHAR))
					.show();
			editControl.requestFocus();
		}
		
		return containSupple;
	}
	
	/**
	 * Enables OK only when the title and the main field of the selected kind are non-blank after
	 * trimming. A selection outside 0 to 2, such as -1 for none, enables it.
	 */
	private void onUpdateOKBtn() {
		Log.d("App", "HyperlinkDlg::onUpdateOKBtn");
		
		int choice = isPhone ? hyperLinkTargetCombo.getSelectedIndex() : hyperLinkTargetList.getSelectedIndex();
		boolean enable = false;
		switch (choice) {
			case ID_ICON_CTRL_ONE: {
				String path = editLinkPath.getText().toString().trim();
				String title = editLinkTitle.getText().toString().trim();
				
				if (!path.isEmpty() && !title.isEmpty()) {
					enable = true;
				}
			}
			break;
			
			// The sheet kind checks the cell field, not whether a sheet is selected.
			case ID_ICON_CTRL_TWO: {
				String title = editLinkTitle.getText().toString().trim();
				String path = editCellEditTitle.getText().toString().trim();
				
				if (!title.isEmpty() && !path.isEmpty()) {
					enable = true;
				}
			}
			break;
			
			case ID_ICON_CTRL_THREE: {
				String title = editLinkTitle.getText().toString().trim();
				String path = editEmailAddress.getText().toString().trim();
				
				if (!title.isEmpty() && !path.isEmpty()) {
					enable = true;
				}
			}
			break;
			
			default:
				enable = true;
				break;
		}
		
		ok.setEnabled(enable);
		
	}
	
	@Override
	public void show() {
		// initData runs first so the tooltip is read before the dialog appears; with no loaded
		// dialog nothing is shown.
		initData();
		Log.d("App", "HyperlinkDlg::show");
		if (dialog != null) {
			// Clears the sentence-capitalisation flag so a typed URL is not capitalised at its
			// start.
			int dataMask = ~InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
			editLinkPath.setInputType((editLinkPath.getInputType() & dataMask));
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}
	
	public void initData() {
		
		m_strToolTip = set.getString(16387);
	}
	
	@Override
	public void init() {
		Log.d("App", "HyperlinkDlg::init");
		// Must run before getControls, which reads context and set.
		context = actor.getContext();
		set = actor.getDefault();
		
		isPhone = FrameEngine.getInstance().getSkin().isPhoneUI();
		int id = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, 
			isPhone ? "p_hcell_hyperlink_dlg.xml" : "hcell_hyperlink_dlg.xml");
		dialog = Loader.getInstance().loadDialog(context, id);
	}
	
	@Override
	public void getControls() {
		Log.d("App", "HyperlinkDlg::getControls");
		// Only one of the two selectors exists per layout, so only one field is set here.
		if (isPhone) {
			hyperLinkTargetCombo = (Combo) findById("{HCell___HclActionBase___ActionBase___IDD_HYPERLINK_CAPTION}");
		} else {
			hyperLinkTargetList = (List) findById("{IDC_HYPERLINK_LIST}");
		}
		labelTitle 		= (Label) findById("{IDC_STC_EDIT_TITLE}");
		editLinkTitle 		= (Edit) findById("{IDC_EDIT_LINK_TITLE}");
		editLinkPath 		= (Edit) findById("{IDC_EDIT_LINK_PATH}");
		sheetScroll = (LinearPanel)findById("{IDC_SCROLL_SHEET}");	
		labelCellEditTitle 	= (Label) findById("{IDC_STC_CELLEDIT_TITLE}");
		editCellEditTitle	= (Edit) findById("{IDC_EDIT_CELLEDIT_TITLE}");
		labelSelectionSheet 	= (Label) findById("{IDC_STC_SELECTINSHEET}");		
		radioSheet 	= (Radio) findById("{IDC_RADIO_SHEET}");	
		radioName  	= (Radio) findById("{IDC_RADIO_NAME}");
		sheetList	= (List) findById("{IDC_LIST_SHEET}");
		labelEmailAddress  	= (Label) findById("{IDC_STC_MAILADDR}");
		editEmailAddress = (Edit) findById("{IDC_EDIT_MAILADDR}");
		labelEmailSubject 	= (Label) findById("{IDC_STC_MAIL_SUBJECT}");
		editEmailSubject = (Edit) findById("{IDC_EDIT_MAIL_SUBJECT}");
		ok 			= (DialogButton) findById("{IDC_Ok}");
		cancel 		= (DialogButton) findById("{IDC_Cancel}");
				
		httpBtn = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_HYPERLINK_IDC_HYLINK_ICONLIST}");
		mailBtn = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_HYPERLINK_IDC_BTN_WEB}");
		
		add = (Button) findById("{IDC_BTN_DESCRIPTION}");
		linearWeb = (LinearPanel)findById("{HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_HYLINK_ICONLIST_ONE}");
		linearSheet = (LinearPanel)findById("{HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_HYLINK_ICONLIST_TWO}");
		linearMail = (LinearPanel)findById("{HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_HYLINK_ICONLIST_THREE}");
		
		// When key 16389 exists, a selected cell gives blank, editable titles; otherwise every
		// kind gets the resource display text and the title field is disabled.
		if(set.itemExists(16389) == true){ //first ID control of list ctrl
			String strTemp;
			HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(activity.mHclViewLayout.view.IsCellSelected() == true)
			{
				strTemp = "";
				editTitles[0] = editTitles[1] = editTitles[2] = strTemp;
				editLinkTitle.setEnabled(true);
			}
			else{
				strTemp = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_HYPERLINK_DISPTXT);
				editTitles[0] = editTitles[1] = editTitles[2] = strTemp;
				editLinkTitle.setEnabled(false);
			}
			
			editLinkTitle.setText(strTemp);
		}

		// The kind stored under 16385 drives the initial page; modifyHyperlinkInfo maps it into
		// range.
		initControls();
		modifyHyperlinkInfo(set.getInt(16385));
		
	}
	
	private void initControls() {
		Log.d("App", "HyperlinkDlg::initControls");
		DataSource ds = new DataSource("HyperlinkMenuList", null, 0, 0);
	
		Data dt0 = new Data();
		dt0.setCaption(context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_HYLINK_ICONLIST_ONE));		
		ds.add(dt0);

		Data dt1 = new Data();
		dt1.setCaption(context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_HYLINK_ICONLIST_TWO));		
		ds.add(dt1);

		Data dt2 = new Data();
		dt2.setCaption(context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_HYLINK_ICONLIST_THREE));		
		ds.add(dt2);
		
		// Puts focus in the path field with the cursor after its text.
		editLinkPath.requestFocus();
		editLinkPath.setSelection(editLinkPath.getText().length());
	}
	
	private void modifyHyperlinkInfo(int HLinkType) {
		Log.d("App", "HyperlinkDlg::modifyHyperlinkInfo");
		String strLinkPath;
		String strSheetName = null;
		String strEMailSub = null;

		// A missing or empty link path, or a missing 16387 or 16388, returns at once, leaving kind
		// 0 and the initial fields untouched.
		if (!set.itemExists(16386) || set.getString(16386).isEmpty())
			return;
		if (!set.itemExists(16387))
			return;
		if (!set.itemExists(16388))
			return;
		
		// Converts the stored 1-based type: 3 gives 2 (e-mail), while 0 or 7 fall back to web.
		m_nWhichIconList = HLinkType - 1;

		if(m_nWhichIconList < ID_ICON_CTRL_ONE || m_nWhichIconList > ID_ICON_CTRL_THREE)
			m_nWhichIconList = ID_ICON_CTRL_ONE; 
		
		strLinkPath = set.getString(16386);		
		m_wstrTitle = set.getString(16388);
		
		// A non-empty stored title fills all three title caches; an empty one leaves them as
		// getControls set them.
		if(m_wstrTitle.length() != 0){
			m_bIsInitTitle = true;
			editTitles[0] = editTitles[1] = editTitles[2] = m_wstrTitle;
		}
		else
			m_bIsInitTitle = true;
		
		if (isPhone) {
			hyperLinkTargetCombo.setSelectedIndex(m_nWhichIconList - ID_ICON_CTRL_ONE);
		} else {
			hyperLinkTargetList.setSelectedIndex(m_nWhichIconList - ID_ICON_CTRL_ONE);
		}
		
		// 링크 리스트 내용 채움
		fillLinkListContents();
				
		// The right side is 1, so for web and e-mail the sheet list is filled here; the sheet case
		// fills it itself after choosing the radio.
		if(m_nWhichIconList != (ID_ICON_CTRL_TWO - ID_ICON_CTRL_ONE))
			fillSheetListContents();		
		
		switch (m_nWhichIconList)
		{
			case ID_ICON_CTRL_ONE: // Web Page
			{
				editPaths[0] = strLinkPath;	
				if (editPaths[m_nWhichIconList - ID_ICON_CTRL_ONE] != null) {
					editLinkPath.setText(editPaths[m_nWhichIconList - ID_ICON_CTRL_ONE].toString());
				}						
			}
			break;
			
			case ID_ICON_CTRL_TWO: // Sheet Page
			{		
				String strCellSel = null;
				
				// "Sheet1!B2" splits at the first '!' into "Sheet1" and "B2". If the sheet name
				// matches a workbook sheet, the sheet radio is used and the sheet is selected;
				// otherwise the whole path, e.g. "MyRange", is taken as a defined name.
				if(strLinkPath.contains("!") == true)
				{
					int nIndex = strLinkPath.indexOf('!');
					strSheetName = strLinkPath.substring(0, nIndex);
					strCellSel = strLinkPath.substring(nIndex+1);	
				}
				else{
					strSheetName = null;	
					strCellSel = null;	
				}

				if(strSheetName != null && choiceSheetList(strSheetName) == true){
					strLinkPath = strSheetName;
					m_nSelectCellRadio = 0;
				}									
				else{//only Defined name
					strCellSel = strLinkPath;
					m_nSelectCellRadio = 1; // check only second radio button(for Defined Name)
				}

				fillSheetListContents();
					
				// The list searched is the one fillSheetListContents just built for the chosen
				// radio.
				int index = sheetList.findItemIndex(strLinkPath.toString());
				sheetList.setSelectedIndex(index);	
				
				editPaths[1] = strCellSel;
					if (editPaths[m_nWhichIconList - ID_ICON_CTRL_ONE] != null) {
						editCellEditTitle.setText(editPaths[m_nWhichIconList - ID_ICON_CTRL_ONE].toString());} 
				}
				break;
				
			case ID_ICON_CTRL_THREE: // Email
				{
				
				if(strLinkPath.contains("?") == true)
				{
					int nIndex = strLinkPath.indexOf('?');
					strSheetName = strLinkPath.substring(0, nIndex);
					strEMailSub = strLinkPath.substring(nIndex+1);
				}
				else{
					strSheetName = strLinkPath;
					strEMailSub = strLinkPath;
				}
					
				int nIndex = strSheetName.indexOf(':');
				strSheetName = strSheetName.substring(nIndex+1);					
				editPaths[2] = strSheetName;
				editEmailAddress.setText(strSheetName);
					
				int nIndex2 = strEMailSub.indexOf('=');
				strSheetName = strEMailSub.substring(nIndex2+1);				
				editEmailSubject.setText(strSheetName);
				}				
				break;			
		}
		
		// Shows the cached title of the chosen kind, then the matching panel and OK state.
		editLinkTitle.setText(editTitles[m_nWhichIconList - ID_ICON_CTRL_ONE].toString());
		updateUIHyperLinkDlg();
	}
	
	private void fillSheetListContents() {
		Log.d("App", "HyperlinkDlg::fillSheetListContents");
		switch (m_nSelectCellRadio) {
		case 0:
			onSelectCell(true);
			break;
		case 1:
			onSelectDefinedName(true);
			break;
		}
	}
	
	/**
	 * Replaces the list with the defined names under 16392; when that array is null, OK is
	 * disabled and the list stays empty.
	 */
	private void onSelectDefinedName(boolean isCreate) {
		Log.d("App", "HyperlinkDlg::onSelectDefinedName");
		editLinkPath.setControlEnabled(false);
		m_nSelectCellRadio = 1; // second button check
		
		// Only when no existing link was loaded does the sheet kind's title follow its path cache.
		if(m_bIsInitTitle != true){
		editTitles[1] = editPaths[1];}

		sheetList.removeItemAll();

		HncParameterArray pArray = set.getItemArray(16392);

		if (pArray == null) {
			ok.setEnabled(false);
			return;
		}

		// Names are added in array order, so list index i is name i.
		for (int i = 0; i < HncParameterArray.nativeGetCount(pArray.handle); i++) {
			Label item = new Label(context, FrameEngine.getInstance().getSkin());
			item.setCaption(pArray.getString(i));
			sheetList.addItem(item);
		}
	
		if (sheetList.getCount() > 0) {
			sheetList.setSelectedIndex(0);
			onSelectSheetList(isCreate);
		}
	}
	
	/**
	 * Replaces the list with the sheet names under 16391 and selects the sheet named by the first
	 * string under 16390.
	 */
	private void onSelectCell(boolean isCreate) {	
		Log.d("App", "HyperlinkDlg::onSelectCell");
		editLinkPath.setControlEnabled(true);
		m_nSelectCellRadio = 0;	//first button check
		
		sheetList.removeItemAll();
		
		HncParameterArray aArray = set.getItemArray(16391);
		
		int sheetCount = HncParameterArray.nativeGetCount(aArray.handle);
		for (int i = 0; i < sheetCount; i++) {
			Label item = new Label(context, FrameEngine.getInstance().getSkin());
			item.setCaption(aArray.getString(i));
			sheetList.addItem(item);
		}
			
		HncParameterArray sNarrow = set.getItemArray(16390);
		
		String strCurrent = sNarrow.getString(0);
		
		// The else belongs to the inner if: the toast appears only when sheets exist but the
		// current name is not among them.
		if(sheetList.getCount() != 0)
			if (choiceSheetList(strCurrent.toString()))
				onSelectSheetList(isCreate);
			else
			{
				String display;
				Context c = context;
				display = "Don't have Sheet-names";					
				Toast.makeText(c, display, Toast.LENGTH_SHORT).show();
			}			
	}
	
	private void onSelectSheetList(boolean isCreate) {
		Log.d("App", "HyperlinkDlg::onSelectSheetList");
		// On user selection the sheet path cache is refreshed from the path field; during creation
		// the cache is kept.
		if (!isCreate) {
			editPaths[1] = editLinkPath.getText().toString();
		}		

		if (m_nSelectCellRadio == 0) {
			// With the sheet radio and no cached cell, the default cell text from resources fills
			// both the cache and the cell field.
			if (editPaths[1] == null) {
				String cellStr = "";
				cellStr = cellStr.concat(context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DEFAULT_CELL));
				editPaths[1] = cellStr;
				editCellEditTitle.setText(editPaths[1].toString());
			}
		} else {

			ok.setEnabled(true);
		}

		if (!m_bIsInitTitle) {
			if (makeSheetRange(null)) {
				_SetShowTitle(((String) null).toString(), 1);

				if (!isCreate)
					editLinkTitle.setText(editTitles[1].toString());
					}
		}
		
		// Recomputes OK last, so the earlier setEnabled(true) holds only if onUpdateOKBtn agrees.
		onUpdateOKBtn();
	}
	
	/**
	 * Writes a title cache only before any link was loaded and for a non-null title;
	 * OnWhichIconList passes null, so there it changes nothing.
	 */
	private void _SetShowTitle(String pszTitle, int index) {
		Log.d("App", "HyperlinkDlg::_SetShowTitle");
		if (!m_bIsInitTitle && pszTitle != null)
			editTitles[index] = pszTitle;
	}
	
	private boolean makeSheetRange(String psSheetSel) { 
		// A null argument returns false without touching the list; the result only reports whether
		// the argument was non-null.
		Log.d("App", "HyperlinkDlg::makeSheetRange");
		if (psSheetSel != null)
		{	
			int nFocusIndex = sheetList.getSelectedIndex();
			Label sheetNameCtrl = (Label) ControlUtil.toControl(sheetList.getChildAt(nFocusIndex));
			psSheetSel = ((Label.LabelImpl)sheetNameCtrl.getNativeWidget()).getText().toString();
			if (m_nSelectCellRadio == 0) {
				psSheetSel.concat("!"); 
				psSheetSel.concat(editPaths[1].toString());
			}
		}
		
		return (psSheetSel != null);
	}
	
	//this func. is to search fitting sheet name.
	private boolean choiceSheetList(String sheetName){
		// Exact, case-sensitive match against the names under 16391. It selects the same index in
		// sheetList, which matches because onSelectCell adds names in array order; with an empty
		// list it still returns true.
		Log.d("App", "HyperlinkDlg::choiceSheetList");
		HncParameterArray aArray = set.getItemArray(16391);
		int sheetCount = HncParameterArray.nativeGetCount(aArray.handle);
		for (int i = 0; i < sheetCount; i++) {
			String tmpStr = aArray.getString(i);//parameter array has unicode char.
			if(sheetName.equals(tmpStr) == true){
				if(sheetList.getCount() != 0)
					sheetList.setSelectedIndex(i);
				return true;
				}
		}
	
		return false;
	}
	
	private void updateUIHyperLinkDlg(){
		// Shows only the panel of the current kind and hides the other two, then recomputes OK.
		Log.d("App", "HyperlinkDlg::updateUIHyperLinkDlg");
		switch(m_nWhichIconList)
		{
		case ID_ICON_CTRL_ONE: //first ID control of list ctrl
			{
			 	initWebpageList(); 
			}
			break;
			
		case ID_ICON_CTRL_TWO: //second ID control of list ctrl
			{
			  initSheetAndDefinednameList();
			}
			break;
			
		case ID_ICON_CTRL_THREE: //third ID control of list ctrl
			{
				initEMail();
			}
			break;
		}
		
		onUpdateOKBtn();
	}
	
	@Override
	public void addListener() {
		Log.d("App", "HyperlinkDlg::addListener");
		// Only the selector present in this layout gets a listener, matching getControls.
		if (isPhone) {
			hyperLinkTargetCombo.setOnComboItemSelectedActorListener(this);
		} else {
			hyperLinkTargetList.setSelectListener(this);
		}
		
		editLinkTitle.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				onUpdateOKBtn();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		
		// Captured once so both path handlers can ask whether the soft keyboard is in use.
		final HCell hcell = (HCell)FrameEngine.getInstance().getFrameActivity();
		editLinkPath.setOnKeyListener(new View.OnKeyListener() {
			String httpPrefix = "http://";
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				
				if (event.getAction() == KeyEvent.ACTION_UP) {
					String textString = editLinkPath.getText().toString();
									
					if (hcell.isSoftKeyboardMode()) {
						// softkeybord
					} else {
						if (textString.equalsIgnoreCase("www.")) {
							editLinkPath.setText(httpPrefix + textString);
							editLinkPath.setSelection((textString.length() + httpPrefix.length()));
						}
					}					
				}
				return false;
			}
			
		});
		editLinkPath.addTextChangedListener(new TextWatcher() {
			String httpPrefix = "http://";
			@Override
			public void afterTextChanged(Editable s) {
				String textString = s.toString();
								
				if (hcell.isSoftKeyboardMode()) {
					// sotfkeybord
					if (textString.equalsIgnoreCase("www.")) {
						editLinkPath.setText(httpPrefix + textString);
						editLinkPath.setSelection((s.length() + httpPrefix.length()));
					}
				} else {
					//hardkeybord
				}
				onUpdateOKBtn();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		editCellEditTitle.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				onUpdateOKBtn();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		editEmailAddress.addTextChangedListener(new TextWatcher() {
			private int lastLength;

			// For input shorter than 6 that did not shrink, "mailto:" is prepended: typing "a"
			// gives "mailto:a" (8 characters), and the nested call from setText sees 8 and adds
			// nothing. Deleting below 6 skips the prefix because lastLength is larger.
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				int inputLength = s.length();

				if (inputLength == 0) {
					ok.setControlEnabled(false); // button disable
				} else { // button enable
					if (inputLength < 6 && lastLength <= inputLength) {
						StringBuilder strEdit = new StringBuilder();
						strEdit.append(EMAIL_APPEND_PREFEIX).append(s);

						editEmailAddress.setText(strEdit.toString());
						editEmailAddress.setSelection(
								editEmailAddress.getText().length());
					}

					ok.setControlEnabled(true);
				}
				lastLength = inputLength;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				onUpdateOKBtn();
			}
		});
		// The description button may be absent from the layout, hence the null check.
		if (add != null) {
			add.setContainerType(Attribute.ContainerType.Dialog);
			add.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Add();
				}
			});
		}
		
		radioName.setOnCheckedChangeListener(this);
		radioSheet.setOnCheckedChangeListener(this);
		
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
		httpBtn.setOnClickListener(this);
		mailBtn.setOnClickListener(this);
	}
	
	/**
	 * Shows the web panel and re-enables the path field, which onSelectDefinedName may have
	 * disabled.
	 */
	private void initWebpageList(){
		Log.d("App", "HyperlinkDlg::initWebpageList");
		linearWeb.setControlVisible(VISIBLE_SHOW);
		linearSheet.setControlVisible(VISIBLE_HIDE);
		linearMail.setControlVisible(VISIBLE_HIDE);
		editLinkPath.setControlEnabled(true);
		
		String strTitle;
		strTitle = editLinkTitle.getText().toString();
		editLinkTitle.setText(strTitle);
	}
	
	private void initSheetAndDefinednameList(){
		Log.d("App", "HyperlinkDlg::initSheetAndDefinednameList");		
		linearSheet.setControlVisible(VISIBLE_SHOW);
		linearWeb.setControlVisible(VISIBLE_HIDE);
		linearMail.setControlVisible(VISIBLE_HIDE);	
		
		// Checks the radio that matches the mode chosen in modifyHyperlinkInfo or by the user.
		switch(m_nSelectCellRadio)
		{
			case 0:
			radioSheet.setControlChecked(true);
			break;
			
			case 1:
			radioName.setControlChecked(true);
			break;
		}
		
		String strTitle;
		strTitle = editLinkTitle.getText().toString();
		editLinkTitle.setText(strTitle);
		
		// An empty cell field gets the default cell text from resources.
		if (editCellEditTitle.getText().length() <= 0) {
			String cellStr = "";
			cellStr = cellStr.concat(context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DEFAULT_CELL));
			editCellEditTitle.setText(cellStr);
		}
		
	}
	
	private void initEMail(){//this func. is to initialize email ctrl.
		// Shows the mail panel, hides the others and re-enables the path field as the web page
		// does.
		linearMail.setControlVisible(VISIBLE_SHOW);
		linearWeb.setControlVisible(VISIBLE_HIDE);
		linearSheet.setControlVisible(VISIBLE_HIDE);
		editLinkPath.setControlEnabled(true);
		
		String strTitle;
		strTitle = editLinkTitle.getText().toString();
		editLinkTitle.setText(strTitle);
	}
	
	@Override
	public boolean onSelectionChanged(List v, int index, boolean checked) {
		Log.d("App", "HyperlinkDlg::onSelectionChanged");
		// Only the tablet list is handled here; on phones onItemSelected does the same job.
		// Returning false leaves the event to other handlers.
		if (!isPhone && v == hyperLinkTargetList) {
			OnWhichIconList();
		}
		return false;
	}
	
	@Override
	public void onRightClick(List v, int index) {
				
	}
	
	//this func. is to change listID ctrl and initialize dlg ctrl.
	private void OnWhichIconList()
	{
		// Saves the outgoing kind's title and path (the cell field for the sheet kind, the path
		// field otherwise) before m_nWhichIconList changes, so switching back restores them.
		Log.d("App", "HyperlinkDlg::OnWhichIconList");
		editTitles[m_nWhichIconList - ID_ICON_CTRL_ONE] = editLinkTitle.getText().toString();
		editPaths[m_nWhichIconList - ID_ICON_CTRL_ONE] = (m_nWhichIconList == ID_ICON_CTRL_TWO ? editCellEditTitle : editLinkPath).getText().toString();
	
		editLinkTitle.setText(editTitles[m_nWhichIconList - ID_ICON_CTRL_ONE].toString());
		
		int choice = isPhone ? hyperLinkTargetCombo.getSelectedIndex() : hyperLinkTargetList.getSelectedIndex();
		switch (choice)
		{
		
		case ID_ICON_CTRL_ONE: // web list box 
			{
			m_nWhichIconList = ID_ICON_CTRL_ONE;
			if(editPaths[m_nWhichIconList - ID_ICON_CTRL_ONE] != null)
			{
				editLinkPath.setText(editPaths[m_nWhichIconList - ID_ICON_CTRL_ONE].toString());
				editLinkPath.requestFocus();
				editLinkPath.setSelection(editLinkPath.getText().length());
			}
			}
			break;
			
		case ID_ICON_CTRL_TWO: // current document
			{
			m_nWhichIconList = ID_ICON_CTRL_TWO;
			makeSheetRange(null);
			_SetShowTitle(null, m_nWhichIconList - ID_ICON_CTRL_ONE);
			// Restores the cached cell or name text when returning to the sheet kind.
			if(editPaths[m_nWhichIconList - ID_ICON_CTRL_ONE] != null)
			{
				editCellEditTitle.setText(editPaths[m_nWhichIconList - ID_ICON_CTRL_ONE].toString());			
			}
			}
			break;
			
		case ID_ICON_CTRL_THREE: // e-mail
			{
			m_nWhichIconList = ID_ICON_CTRL_THREE;
			// E-mail only moves focus to the end of the address; its fields keep their own text.
			editEmailAddress.requestFocus();
			editEmailAddress.setSelection(editEmailAddress.getText().length());
			}
			break;
		}
		
		updateUIHyperLinkDlg(); //init ctrl depending on list ctrl ID
	}
	
	private void fillLinkListContents() {
		Log.d("App", "HyperlinkDlg::fillLinkListContents");
		// Reads the browser history content provider. Any failure, such as a missing provider or
		// permission, is printed and ignored, leaving UrlHistoryArray as far as it got.
		try {
			Uri uri = Uri.parse("content://com.sec.android.app.sbrowser.browser/history");
			Cursor c = context.getContentResolver().query(uri, null, null, null, null);

			if (c != null) {
				int urlCol = -1, titleCol = -1;
				int totalCount = 0;

			
				urlCol = c.getColumnIndex("url");
				titleCol = c.getColumnIndex("title");
				
				if (urlCol >= 0) {
					c.moveToFirst();
					while (c.moveToNext()) {

						// collect history URLs, at most 128
						String sUrl = c.getString(urlCol);
						// Empty or null URLs are skipped and not counted, so the 128 limit counts
						// only real URLs.
						if (sUrl == null || sUrl.isEmpty()) continue;
						totalCount++;
						UrlHistoryArray.add(sUrl);
						String sTitle = null;

						if (titleCol >= 0) {
							sTitle = c.getString(titleCol);
						}
						Label item = new Label(context, FrameEngine.getInstance().getSkin());
						item.setContainerType(Attribute.ContainerType.Dialog);
						item.setCaption(sUrl);
						if (totalCount >= 128) {
							break;
						}
					}
					c.close();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		Log.d("App", "HyperlinkDlg::onCheckedChanged");
		// Radios are compared by their underlying views, and only the check, not the uncheck,
		// acts. isCreate is true, so the path cache is not read from the path field; the cell
		// field is editable only for sheet plus cell.
		if(v == ControlUtil.toView(radioSheet)) {
			if (isChecked) {
				onSelectCell(isChecked);
				editCellEditTitle.setControlEnabled(true);
			}
		} else if(v == ControlUtil.toView(radioName)) {
			if (isChecked) {
				onSelectDefinedName(isChecked);
				editCellEditTitle.setControlEnabled(false);
			} 
		}		
	}
	/**
	 * Opens the description dialog with this dialog as parent, using the same order: init,
	 * getControls, addListener, show.
	 */
	public void Add() {
		HyperlinkDescriptionDlg dlg = new HyperlinkDescriptionDlg();
		dlg.setParentDlg(HyperlinkDlg.this);
		dlg.init();
		dlg.getControls();
		dlg.addListener();
		dlg.show();
	}
	/**
	 * Phone combo selections go to the same switch as the tablet list.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		OnWhichIconList();		
	}
}
