/*
 * Runs a dialog for choosing, adding, updating and deleting the document's named styles. show
 * builds the style list from arrays in the action's default parameter set, selects the index
 * stored under key 16385 there, and loads that style into a working parameter set. That set's six
 * include flags drive the check boxes and the summary labels. Check box edits rewrite the working
 * set; Add and OK insert it under the typed name or update the style of that name; Delete removes
 * the selected style and rebuilds the list. OK writes the list's selected index back under 16385
 * and executes the action.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.util.HashMap;

public class CellStyleDlg extends HclDialog implements
		View.OnClickListener,
		Check.OnCheckedListener,
		List.OnSelectionChangedListener{

	DialogButton ok, cancel;
	Edit m_editStyleName; 					//IDC_EDIT_STYLE_NAME
	List m_lstStyle; 						//IDC_LIST_STYLE
	/**
	 * Working copy of the selected style: setSelectList fills it from the document, onChangeStyle
	 * and checkModifyFormat edit it, and onAddStyle writes it back.
	 */
	HncParameterSet m_setStyle;
	/**
	 * Built fresh by onModifyStyle from three sub-sets of m_setStyle and passed to the property
	 * dialog; checkModifyFormat reads its change flags.
	 */
	private HncParameterSet m_formatSet;
	private Button m_btnAddStyle, m_btnDelStyle; //IDD_STYLE_IDC_BUTTON_ADDSTYLE, IDD_STYLE_IDC_BUTTON_DELSTYLE

	public Button m_btnModiStyle;
	private Edit m_lbNumber; 		//IDC_STATIC_NUMBER
	private Edit m_lbAlign; 		//IDC_STATIC_ALIGNMENT
	private Edit m_lbFont; 			//IDC_STATIC_FONT
	private Edit m_lbBorder; 		//IDC_STATIC_BORDER
	private Edit m_lbPattern; 		//IDC_STATIC_PATTERN
	private Edit m_lbProtection; 	//IDC_STATIC_PROTECTION

	public Check m_chkNumber; 		//IDC_CHECK_NUMBER
	public Check m_chkAlign; 		//IDC_CHECK_ALIGNMENT
	public Check m_chkFont; 		//IDC_CHECK_FONT
	public Check m_chkBorder; 		//IDC_CHECK_BORDER
	public Check m_chkPattern; 		//IDC_CHECK_PATTERN
	public Check m_chkProtection; 	//IDC_CHECK_PROTECTION

	private String m_strNumber, m_strAlignment, m_strFont, m_strBorder, m_strPattern, m_strProtection;
	/**
	 * While true, onCheckedChanged ignores check events, so boxes set from code do not run
	 * onChangeStyle and mark the style as modified.
	 */
	private boolean isChecking;
	/**
	 * Only changed through setFormatModified; onOk saves the style again when it is true.
	 */
	private boolean isFormatModified;

	/**
	 * Maps a list index to the flag from array 16388; updateDisplay enables Delete only when that
	 * flag is 0 or missing.
	 */
	HashMap<Integer, Integer> m_BuiltinMap = new HashMap<Integer, Integer>();

	int nSelStyle;
	
	/**
	 * True after a check box edit or checkModifyFormat. Selecting, adding or deleting a style
	 * clears it.
	 */
	private boolean m_bModified;

	public boolean isFormatModified() {
		return isFormatModified;
	}

	public void setFormatModified(boolean isFormatModified) {
		this.isFormatModified = isFormatModified;
	}

	@Override
	public void show() {
		initControl();
		if (dialog == null)
			return;
	    dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}
	
	private void initControl(){
		// A new working set on each show; the style loaded into it by setSelectList replaces its
		// contents.
		m_setStyle = new HncParameterSet(8194);

		resetStyleList();

		// The default set stores the initially selected style index under 16385; onOk writes the
		// final selection back under the same key.
		nSelStyle = set.getInt(16385);
		m_editStyleName.setText(m_lstStyle.getDataSource().get(nSelStyle).getCaption());
		setSelectList(nSelStyle);
		setModified(false);

		// Check listeners are added only after setSelectList has set the initial box states.
		m_chkNumber.setOnCheckedListener(this);
		m_chkAlign.setOnCheckedListener(this);
		m_chkFont.setOnCheckedListener(this);
		m_chkBorder.setOnCheckedListener(this);
		m_chkPattern.setOnCheckedListener(this);
		m_chkProtection.setOnCheckedListener(this);
	}

	private void resetStyleList() {
		// These three arrays are read by index in parallel. Names give the count, so the other two
		// arrays need at least that many entries.
		HncParameterArray arr_FormatID = set.getItemArray(16386);
		HncParameterArray arr_BuiltinFormatID = set.getItemArray(16387);
		HncParameterArray arr_HiddenStyle = set.getItemArray(16388);
		DataSource ds = new DataSource("StyleList", null, 0, 0);
		int numbOfFormat = HncParameterArray.nativeGetCount(arr_FormatID.handle);
		for (int i = 0; i < numbOfFormat; ++i) {
		    Data data = new Data();
            data.setCaption(arr_FormatID.getString(i));
            // The built-in format ID is kept as text in the item's image field.
            data.setImage(arr_BuiltinFormatID.getUInt(i) + "");
            ds.add(data);
            // put overwrites the flag for each index on every rebuild, so after an insert or
            // delete the map follows the new order.
            m_BuiltinMap.put(i, arr_HiddenStyle.getUInt(i));
		}

		m_lstStyle.setDataSource(ds);
	}

	@Override
	public void getControls() {
		ok = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_STYLE_IDOK}");
		cancel = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_STYLE_IDCANCEL}");
		m_editStyleName = (Edit)findById("{IDC_EDIT_STYLE_NAME}");
		m_lstStyle = (List)findById("{IDC_LIST_STYLE}");
		m_btnAddStyle = (Button)findById("{HCell___HclActionBase___ActionBase___IDD_STYLE_IDC_BUTTON_ADDSTYLE}");
		m_btnDelStyle = (Button)findById("{HCell___HclActionBase___ActionBase___IDD_STYLE_IDC_BUTTON_DELSTYLE}");
		
		m_chkNumber = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_STYLE_IDC_CHECK_NUMBER}");
		m_chkAlign = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_STYLE_IDC_CHECK_ALIGNMENT}");
		m_chkFont = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_STYLE_IDC_CHECK_FONT}");
		m_chkBorder = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_STYLE_IDC_CHECK_BORDER}");
		m_chkPattern = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_STYLE_IDC_CHECK_PATTERN}");
		m_chkProtection = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_STYLE_IDC_CHECK_PROTECTION}");
		
		m_lbNumber = (Edit)findById("{HCell___HclActionBase___ActionBase___IDD_STYLE_IDC_STATIC_NUMBER}");
		m_lbAlign = (Edit)findById("{HCell___HclActionBase___ActionBase___IDD_STYLE_IDC_STATIC_ALIGNMENT}");
		m_lbFont = (Edit)findById("{HCell___HclActionBase___ActionBase___IDD_STYLE_IDC_STATIC_FONT}");
		m_lbBorder  = (Edit)findById("{HCell___HclActionBase___ActionBase___IDD_STYLE_IDC_STATIC_BORDER}");
		m_lbPattern  = (Edit)findById("{HCell___HclActionBase___ActionBase___IDD_STYLE_IDC_STATIC_PATTERN}");
		m_lbProtection = (Edit)findById("{HCell___HclActionBase___ActionBase___IDD_STYLE_IDC_STATIC_PROTECTION}");

		m_btnModiStyle = (Button)findById("{HCell___HclActionBase___ActionBase___IDD_STYLE_IDC_BUTTON_MODIFY}");

	}

	@Override
	public void addListener() {
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
		// Only afterTextChanged acts, so each edit of the name re-enables or disables OK and Add
		// through onEditName.
		m_editStyleName.addTextChangedListener(new TextWatcher() {
			@Override
			public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
			}

			@Override
			public final void onTextChanged(CharSequence text, int start, int before, int count) {
			}

			@Override
			public final void afterTextChanged(Editable editable) {
				onEditName();
			}
		});

		m_btnAddStyle.setOnClickListener(this);
		m_btnDelStyle.setOnClickListener(this);
		m_btnModiStyle.setOnClickListener(this);

		// Selection changes reach onSelectionChanged, which reloads the style in the same way as a
		// list click.
		m_lstStyle.setSelectListener(this);
	}

	@Override
	public void init() {
        // context and set come from the actor, and every later step reads them, so init has to run
        // before show.
        this.context = actor.getContext();
        this.set = actor.getDefault();

        this.dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hcell_cell_style_dlg.xml"));
	}

	@Override
	public void onClick(View view) {
		if(view == m_lstStyle) {
			onClickStyleList();
		}else if(view == m_btnDelStyle) {
			onDeleteStyle();
		}else if(view == m_btnModiStyle) {
			// The progress box cannot be dismissed by the user. onModifyStyle closes it on early
			// exits, and StartCellProperty closes it after opening the property dialog.
			progressDlg = new ProgressDialog(context);
			String msg = context.getResources().getString(R.string.IDS_InProgress);	
			progressDlg.setMessage(msg);
			progressDlg.setCancelable(false);
			progressDlg.setCanceledOnTouchOutside(false);
			progressDlg.show();
			// The modify work is posted rather than called, so it runs after this click returns
			// and the progress box is already up. The message number is ignored.
			modifyHandler.sendEmptyMessage(100);
		}else if(view == m_btnAddStyle) {
			onAddStyle();
		}else if(view == ok) {
			onOk();
		}else if(view == cancel) {
			actor.release();
			dialog.dismiss();
		}
	}

	public ProgressDialog progressDlg;
	/**
	 * Both handlers ignore the message contents. Each one only runs its step on a later loop pass,
	 * which chains the modify flow in two stages.
	 */
	private Handler modifyHandler = new Handler(){
		@Override
		public final void handleMessage(Message msg) {
			onModifyStyle();
		}
	};
	private Handler mMainHandler = new Handler(){
		@Override
		public final void handleMessage(Message msg) {
			StartCellProperty();
		}
	};
	
	/**
	 * With both flags true and a new name, the first onAddStyle inserts the style and the second
	 * finds it by name and updates it.
	 */
	private void onOk() {
		if (getModified() == true) {
			onAddStyle();
		}

		if (isFormatModified) {
			onAddStyle();
		}

		// The list's selection, not the typed name, decides which index goes back to the caller.
		set.setInt(16385, 4, m_lstStyle.getSelectedIndex());
		actor.execute(set);

		dialog.dismiss();
	}

	private void onAddStyle(){		// empty 일때 처리
		HclDoc doc = ((HCell) context).mHclViewLayout.doc;

		String strName = m_editStyleName.getEditText();
		if(strName.equals(""))
			return;
 
		// A name not yet in the list inserts m_setStyle as a new style. A matching name overwrites
		// the style at that index instead.
		int iStyleItem = m_lstStyle.findItemIndex(strName);
		if(iStyleItem < 0) {
			doc.nativeInsertStyleFormat(doc.handle, strName, m_setStyle.handle);
			// The document refills the shared set's arrays, and resetStyleList rebuilds the list
			// from them. That makes the new style findable by name.
			doc.getStyleFormatList(set);
			resetStyleList();
			iStyleItem   = m_lstStyle.findItemIndex(strName);
			// Reloads m_setStyle from the document at the new style's index, which also resets the
			// boxes and the labels.
			setSelectList(iStyleItem);
		} else {
			doc.nativeUpdateStyleFormat(doc.handle, iStyleItem, m_setStyle.handle);
		}
		setModified(false);
	
		return;
	}

	private void onModifyStyle(){
		// Check events stay ignored from here until the property dialog is open or an early exit
		// clears the flag.
		isChecking = true;

		m_formatSet = new HncParameterSet(1098);

		if (set == null)
			return;

		// The style must carry all three sub-sets (23041, 23042, 23043). If one is missing, the
		// flow stops with the progress box closed.
		HncParameterSet temp1 = m_setStyle.getItemSet(23041);
		if (temp1 == null) {
			progressDlg.dismiss();
			isChecking = false;
			return;
		}
		m_formatSet.setItemSet(23041, temp1);

		HncParameterSet temp2 = m_setStyle.getItemSet(23042);
		if (temp2 == null) {
			progressDlg.dismiss();
			isChecking = false;
			return;
		}
		m_formatSet.setItemSet(23042, temp2);

		HncParameterSet temp3 = m_setStyle.getItemSet(23043);
		if (temp3 == null) {
			progressDlg.dismiss();
			isChecking = false;
			return;
		}
		m_formatSet.setItemSet(23043, temp3);

		m_formatSet.setInt(23058, 2, 1);
		
		((HCell) context).mHclViewLayout.app.createAction(53945);

		// The Modify button is disabled before the property dialog is opened.
		m_btnModiStyle.setEnabled(false);
		m_btnModiStyle.invalidate();
		// A second posted message opens the dialog on a later loop pass.
		mMainHandler.sendEmptyMessage(1000);
	}
	
	/**
	 * Opens the property dialog on m_formatSet with this dialog passed in. Then it closes the
	 * progress box and clears isChecking.
	 */
	public void StartCellProperty() {
		try {
			CellPropertyDlg formatDlg = new CellPropertyDlg();
			formatDlg.init(m_formatSet, actor, CellStyleDlg.this);
			formatDlg.show();
			
			progressDlg.dismiss();
	        isChecking = false;
			return;
		}catch (OutOfMemoryError e) {
			String szMsg = HncResManager.getString("HclBook", "SSERROR_NO_MEMORY_AT_ACTION");
			new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, 
					context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), szMsg).show();
			return;
		}
	}

	/**
	 * Deletes the selected style from the document, rebuilds the list from the refreshed set, and
	 * then selects a neighbour.
	 */
	private void onDeleteStyle(){
		HclDoc doc = ((HCell) context).mHclViewLayout.doc;

		int  nSelectedStyleItem = m_lstStyle.getSelectedIndex();
		if(nSelectedStyleItem < 0)
			return;

		doc.nativeDeleteStyleFormat(doc.handle, nSelectedStyleItem);

		doc.getStyleFormatList(set);
		// This count is taken before the rebuild, so it still includes the deleted item.
		int listCount = m_lstStyle.getChildCount();
		resetStyleList();
        // Pulls the index down to at most the old count minus two, the new last index. Old count 5
        // and deleting 4 selects 3; deleting 2 keeps 2, which is now the next item.
        while (nSelectedStyleItem >= listCount-1)
        	nSelectedStyleItem--;
		m_editStyleName.setText(m_lstStyle.getDataSource().get(nSelectedStyleItem).getCaption());
		setSelectList(nSelectedStyleItem);
		setModified(false);

		return;
	}

	/**
	 * Puts the caption of the selected item in the name box and loads that style.
	 */
	private void onClickStyleList(){
		int selected = m_lstStyle.getSelectedIndex();
		String caption = m_lstStyle.getDataSource().get(selected).getCaption();
		m_editStyleName.setText(caption);
		setSelectList(selected);
	}

	/**
	 * Flag value 1 maps to box state 1 (ticked); any other value maps to 2 (unticked). isChecking
	 * stops these changes from feeding back into onChangeStyle.
	 */
	private void setCheckStatus(){
		isChecking = true;
		m_chkNumber.setControlChecked(m_setStyle.getInt(16385) == 1 ? 1 : 2);
		m_chkAlign.setControlChecked(m_setStyle.getInt(16386) == 1 ? 1 : 2);
		m_chkFont.setControlChecked(m_setStyle.getInt(16387) == 1 ? 1 : 2);
		m_chkBorder.setControlChecked(m_setStyle.getInt(16388) == 1 ? 1 : 2);
		m_chkPattern.setControlChecked(m_setStyle.getInt(16389) == 1 ? 1 : 2);
		m_chkProtection.setControlChecked(m_setStyle.getInt(16390) == 1 ? 1 : 2);
		isChecking = false;
	}

	/**
	 * Order matters: the document fills m_setStyle before the boxes and labels read it.
	 */
	private void setSelectList(int nIndex){
		HclDoc doc = ((HCell) context).mHclViewLayout.doc;
		m_lstStyle.setSelectedIndex(nIndex);
		doc.nativeGetStyleFormat(doc.handle, nIndex, m_setStyle.handle);
		setCheckStatus();
		setModified(false);
		updateDisplay();
	}

	/**
	 * Rebuilds the six summary labels from m_setStyle. Five of them read sub-set 23041 despite its
	 * local name. A label stays empty when its box is unticked (state 2). The number label is the
	 * exception: it depends on flag 16385 instead.
	 */
	public void updateDisplay() {
		m_strNumber = "";
		m_strAlignment = "";
		m_strFont = "";
		m_strBorder = "";
		m_strPattern = "";
		m_strProtection = "";

		HncParameterSet itemsetNumber = m_setStyle.getItemSet(23041);
		if (m_setStyle.getInt(16385) != 0) {
			m_strNumber = itemsetNumber.getString(16449);
		}

		if (m_chkAlign.getControlChecked() != 2) {
			// Stored alignment values start at 1, so a horizontal value of 3 picks entry 2 of the
			// ";"-separated resource.
			m_strAlignment = getResStrItem(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_STYLE_HALIGNMENT, itemsetNumber.getInt(16385) - 1);
			m_strAlignment += ", ";
			m_strAlignment  += getResStrItem(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_STYLE_VALIGNMENT, itemsetNumber.getInt(16386) - 1);
		}

		if (m_chkFont.getControlChecked() != 2) {
			final HncParameterSet itemsetFont = m_setStyle.getItemSet(23042);
			String strFont = itemsetFont.getString(16385);
			if (HCell.mIsRunningChangedLocaleFontFace) {
				strFont = HncFontList.getLocalizedFamilyName(strFont);
			}
			// The point size is the stored value divided by 100 with integer division. It goes
			// right after the face name with no separator, so 1150 adds "11".
			m_strFont += strFont + (itemsetFont.getInt(16518) / 100);

			if (itemsetFont.getInt(16497) != 0) {
				m_strFont += ", " + getResStrItem(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_STYLE_FONT, 0);
			}

			if (itemsetFont.getInt(16498) != 0) {
				m_strFont += ", " + getResStrItem(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_STYLE_FONT, 1);
			}

			if (itemsetFont.getInt(16514) != 0) {
				m_strFont += ", " + getResStrItem(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_STYLE_FONT, 2);
			}

			if (itemsetFont.getInt(16504) != 0) {
				m_strFont += ", " + getResStrItem(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_STYLE_FONT, 3);
			}

			// This fifth font entry is read from sub-set 23041, not from the font sub-set.
			if (itemsetNumber.getInt(16497) != 0) {
				m_strFont += ", " + getResStrItem(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_STYLE_FONT, 4);
			}
		}

		if (m_chkBorder.getControlChecked() != 2) {
			// Keys 16403 to 16408 map to border entries 0 to 5, joined with ", ".
			for (int i = 0; i < 6; ++i) {
				if (itemsetNumber.getInt(16403 + i) != 0) {
					if (!m_strBorder.equals(""))
						m_strBorder += ", ";
					m_strBorder += getResStrItem(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_STYLE_BORDER, i);
				}
			}

			// Any border gets entry 6 added after a space. No border at all shows entry 7 alone.
			if (!m_strBorder.equals("")) {
				m_strBorder += " ";
			    m_strBorder += getResStrItem(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_STYLE_BORDER, 6);
			}
			else
				m_strBorder = getResStrItem(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_STYLE_BORDER, 7);
		}

		if (m_chkPattern.getControlChecked() != 2) {
			// Entry 1 when flag 16465 is set, otherwise entry 0.
			m_strPattern = getResStrItem(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_STYLE_PATTERN, itemsetNumber.getInt(16465) != 0 ? 1 : 0);
		}

		if (m_chkProtection.getControlChecked() != 2) {
			if (itemsetNumber.getInt(16481) != 0) {
				m_strProtection += getResStrItem(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_STYLE_PROTECTION, 0);
			}

			if (itemsetNumber.getInt(16482) != 0) {
				if (!m_strProtection.equals(""))
					m_strProtection += ", ";
				m_strProtection += getResStrItem(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_STYLE_PROTECTION, 1);
			}

			// Entry 2 is shown when neither protection flag is set.
			if (m_strProtection.equals(""))
				m_strProtection = getResStrItem(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_STYLE_PROTECTION, 2);
		}

		m_lbAlign.setText(m_strAlignment);
		m_lbBorder.setText(m_strBorder);
		m_lbFont.setText(m_strFont);
		m_lbNumber.setText(m_strNumber);
		m_lbPattern.setText(m_strPattern);
		m_lbProtection.setText(m_strProtection);

		m_lbAlign.invalidate();
		m_lbBorder.invalidate();
		m_lbFont.invalidate();
		m_lbNumber.invalidate();
		m_lbPattern.invalidate();
		m_lbProtection.invalidate();
		m_lbNumber.setControlPadding(0,0,0,0);
		String strCureName = m_editStyleName.getEditText();
		int iSelectedIndex = m_lstStyle.findItemIndex(strCureName);
		// OK and Add need a non-empty name, and Add also needs pending changes. Delete is left
		// unchanged when the typed name is not in the list.
		ok.setEnabled(strCureName.equals("") == false);
		m_btnAddStyle.setEnabled(getModified() == true && strCureName.equals("") == false);

		if (iSelectedIndex != -1) {
			int nHiddenStyle = 0;
			if (m_BuiltinMap.containsKey(iSelectedIndex))
			    nHiddenStyle = m_BuiltinMap.get(iSelectedIndex);

			m_btnDelStyle.setEnabled(nHiddenStyle == 0 ? true : false);
		}
	}

	private boolean getModified() {
		return m_bModified;
	}

	private void setModified(boolean bModified) {
		m_bModified = bModified;
	}

	/**
	 * Returns one ";"-separated segment of a string resource. For "a;b;c", item 1 gives "b". nItem
	 * must be below the segment count, or the array access throws.
	 */
	private String getResStrItem(int nId, int nItem) {
		String strRes = context.getResources().getString(nId);
		String strText = strRes.split("\\;")[nItem];
		return strText;
	}

	/**
	 * Unlike updateDisplay, this turns OK and Add on only for a name not yet in the list. The
	 * button states follow whichever of the two ran last.
	 */
	private void onEditName(){
		String strName = m_editStyleName.getEditText();

		if(strName.equals("")) {
			ok.setEnabled(false);
			m_btnAddStyle.setEnabled(false);
			return;
		}

		int iStyleItem = m_lstStyle.findItemIndex(strName);

		if(iStyleItem < 0) {
			m_btnAddStyle.setEnabled(true);
			ok.setEnabled(true);
		} else {
			m_btnAddStyle.setEnabled(false);
			ok.setEnabled(false);
		}
	}

	/**
	 * Box state 2 writes include flag 0, and any other state writes 1. The six flags use keys
	 * 16385 to 16390 in box order.
	 */
	private void onChangeStyle() {
		m_setStyle.setUInt(16385, 2, 2 != m_chkNumber.getControlChecked() ? 1 : 0);
		m_setStyle.setUInt(16386, 2, 2 != m_chkAlign.getControlChecked() ? 1 : 0);

		// An unticked font box also clears four font attribute flags and resets key 16481 in the
		// font sub-set.
		if (m_chkFont.getControlChecked() == 2) {
			HncParameterSet itemsetFont = m_setStyle.getItemSet(23042);
			itemsetFont.setUInt(16497, 6, 0);
			itemsetFont.setUInt(16498, 6, 0);
			itemsetFont.setUInt(16504, 6, 0);
			itemsetFont.setUInt(16514, 6, 0);
			itemsetFont.setInt(16481, 8, 1052675);
			this.set.setInt(23075, 2, 1);
		}

		// An unticked border box sets keys 16657 to 16664 to 1 and keys 16401 to 16408 to 0 in
		// sub-set 23041.
		if (m_chkBorder.getControlChecked() == 2) {

			HncParameterSet itemsetBorder = m_setStyle.getItemSet(23041);

			itemsetBorder.setInt(16657, 2, 1);
			itemsetBorder.setInt(16401, 4, 0);

			itemsetBorder.setInt(16658, 2, 1);
			itemsetBorder.setInt(16402, 4, 0);

			itemsetBorder.setInt(16659, 2, 1);
			itemsetBorder.setInt(16403, 4, 0);

			itemsetBorder.setInt(16660, 2, 1);
			itemsetBorder.setInt(16404, 4, 0);

			itemsetBorder.setInt(16661, 2, 1);
			itemsetBorder.setInt(16405, 4, 0);

			itemsetBorder.setInt(16662, 2, 1);
			itemsetBorder.setInt(16406, 4, 0);

			itemsetBorder.setInt(16663, 2, 1);
			itemsetBorder.setInt(16407, 4, 0);

			itemsetBorder.setInt(16664, 2, 1);
			itemsetBorder.setInt(16408, 4, 0);
		}

		m_setStyle.setUInt(16387, 2,
				2 != m_chkFont.getControlChecked() ? 1 : 0);
		m_setStyle.setUInt(16388, 2,
				2 != m_chkBorder.getControlChecked() ? 1 : 0);
		m_setStyle.setUInt(16389, 2,
				2 != m_chkPattern.getControlChecked() ? 1 : 0);
		m_setStyle.setUInt(16390, 2,
				2 != m_chkProtection.getControlChecked() ? 1 : 0);

        // Marks the style as changed, which lets updateDisplay enable Add when the name is not
        // empty.
        setModified(true);
		updateDisplay();
	}

	@Override
	public void onRightClick(List list, int rightClickPos) {
	}

	@Override
	public boolean onSelectionChanged(List list, int nPos, boolean bSelect) {
		onClickStyleList();
		return true;
	}

	@Override
	public boolean onCheckedChanged(Check checkbox, int status) {
		if(!isChecking) {
			onChangeStyle();
		}
		return true;
	}

	/**
	 * Each change flag 23073 to 23078 in m_formatSet sets the matching include flag 16385 to 16390
	 * in m_setStyle. When any flag was set, the method marks the style modified and redraws the
	 * labels.
	 */
	public void checkModifyFormat() {
		boolean isModified = false;

		if (m_formatSet.getInt(23073) != 0) {
			m_setStyle.setInt(16385, 2, 1);
			// The property dialog ticks the other boxes itself, but never the number box.
			isChecking = true;
			m_chkNumber.setControlChecked(1);
			isChecking = false;
			isModified = true;
		}

		if (m_formatSet.getInt(23074) != 0) {
			m_setStyle.setInt(16386, 2, 1);
			isModified = true;
		}

		if (m_formatSet.getInt(23075) != 0) {
			m_setStyle.setInt(16387, 2, 1);
			isModified = true;
		}

		if (m_formatSet.getInt(23076) != 0) {
			m_setStyle.setInt(16388, 2, 1);
			isModified = true;
		}

		if (m_formatSet.getInt(23077) != 0) {
			m_setStyle.setInt(16389, 2, 1);
			isModified = true;
		}

		if (m_formatSet.getInt(23078) != 0) {
			m_setStyle.setInt(16390, 2, 1);
			isModified = true;
		}

		if (isModified == true) {
			setModified(true);
			updateDisplay();
		}
	}
}
