/*
 * Text-entry view for adding a user-defined cell format. The OK control is enabled only while the
 * field holds text. doIt appends the typed format to the user-format list, runs it through an
 * editor action, and then selects and scrolls to the new entry. doIt fills the action and set
 * fields that FormatExecute writes into, so FormatExecute must run after doIt has set them.
 * getDefaultText prefills the field from the list's selected item.
 */
package com.lordedor.office.hcell.editor.hcelllib.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.IConnectListWithCombo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.view.AbstractInputTextView;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

import java.util.Locale;

public class CellFormatUserDefineInputTextView extends AbstractInputTextView
{
	public CellFormatUserDefineInputTextView(Context context, Button caller)
	{
		super(context);
		this.context = context;
		
		// The length is checked on every change, so clearing the field disables OK again.
		edit.addTextChangedListener(new TextWatcher()
		{ // EditText 입력값 검사
			
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				if (s.length() > 0)
					ok.setControlEnabled(true);
				else
					ok.setControlEnabled(false);
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}
			
			public void afterTextChanged(Editable editable)
			{
			
			}
		});
	}
	
	public HclAppAction m_Action = null;

	private HncParameterSet m_SetFormatInfo;
	private HncParameterSet set;
	private HclAppAction action;

	public void doIt()
	{
		HCell baseActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
		if (baseActivity == null)
			return;

		int actionID = 53889;
		action = baseActivity.mHclViewLayout.createAction(actionID);
		if (action == null)
			return;
		
		set = new HncParameterSet(1098);
		action.isDefault(set);
		if (set == null)
			return;
		
		// The nested item set holds the format fields that FormatExecute writes. Without it, doIt
		// stops before touching the list or the delete button.
		m_SetFormatInfo = set.getItemSet(23041);
		if (m_SetFormatInfo == null)
			return;

		StringManager sm = FrameEngine.getInstance().getStringManager();
		// Finds the edit-cell workspace item, then the user-format list and the delete button
		// inside it, each by a string resource ID.
		WorkspaceItem parent = FrameEngine.getInstance().getFrame().getWorkspace().findWorkspaceItemById(sm.getIdByString(context, "{IDS_EditCell}"));
		IConnectListWithCombo combo = (IConnectListWithCombo) parent.findById(sm.getIdByString(context, "{IDC_WS_LIST_UserFormat_Type}"));
		Button delete = (Button) parent.findById(sm.getIdByString(context, "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_VALUE_IDC_BTN_DELETE}"));

		// The format is appended at the end, so index count - 1 is the entry just added.
		if (false == edit.getEditText().toString().isEmpty())
		{
			combo.addItem(edit.getEditText().toString());
			FormatExecute(edit.getEditText().toString());
			combo.setSelectedIndex(combo.getCount() - 1);
			if (combo instanceof List)
				((List)combo).scrollToIndex(combo.getCount() - 1);
		}
		
		// The delete button is enabled only once the list holds at least maxCount entries.
		// maxCount is 47, or 43 when the default language is English, so 44 English entries enable
		// it.
		int maxCount = 47;
		if (Locale.getDefault().getLanguage().equals("en") == true)
			maxCount = 43; 
		
		if (combo.getCount() < maxCount) {
			delete.setControlEnabled(false);
		} else {
			delete.setControlEnabled(true);
		}
	}
	
	public void FormatExecute(String formatString)
	{
		if (formatString.isEmpty())
			return;
		
		// Sets flags in both the outer and the nested set and stores the format string in the
		// nested one, then runs the action with the outer set.
		set.setInt(23073, 2, 1);
		m_SetFormatInfo.setInt(16705, 2, 1);
		m_SetFormatInfo.setString(16449, formatString);
		action.execute(set);
	}

	@Override
	public String getDefaultText()
	{
		// Reads from the workspace's currently selected item, so the user-format list must belong
		// to that item.
		StringManager sm = FrameEngine.getInstance().getStringManager();
		IConnectListWithCombo combo = (IConnectListWithCombo) FrameEngine.getInstance().getFrame().getWorkspace()
				.getSelectItem().findById(sm.getIdByString(context, "{IDC_WS_LIST_UserFormat_Type}"));
		return combo.getItem(combo.getSelectedIndex());
	}
}
