/*
 * Shows a list of names read from the native document and hands the chosen name to the actor for
 * execution. initData fetches the names, drops empty entries, sorts the rest and adds them to the
 * list, then preselects the first. The selection listener copies each chosen caption into a
 * read-only name field. OK stores that name in the parameter set and executes the actor, while
 * Cancel only releases it.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

import java.util.ArrayList;
import java.util.Collections;

public class MacroRunDlg extends HclDialog implements Dialog.IDialogListener {
	
	private DialogButton ok;
	private DialogButton cancel;
	private Edit   mEditName;
	private Button mButtonAdd;
	private Button mButtonDelete;
	private List mList;

	public MacroRunDlg() {
	}

	@Override
	public void show() {
		initData();
		dialog.setDialogListener( this);
		// The name field is read-only, so its text can come only from the list, through initData
		// and the selection listener.
		mEditName.setEditable(false);
		if(dialog != null)
		{
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), 0x11, 0, 0);
		}
	}

	@Override
	public void getControls() {
		ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_MACRORUN_IDOK}");
		cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_MACRORUN_IDCANCEL}");
		mEditName = (Edit) findById("{HCell___HclActionBase___ActionBase___IDD_MACRORUN_IDC_EDIT_NAME}");
		mButtonAdd = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_MACRORUN_IDC_BUTTON_ADD}");
		mButtonDelete = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_MACRORUN_IDC_BUTTON_DELETE}");
		mList = (List) findById("{HCell___HclActionBase___ActionBase___IDD_MACRORUN_IDC_LIST}");
		
		// The add and delete buttons are hidden, so this dialog offers no way to change the list.
		mButtonAdd.setVisibility(View.GONE);
		mButtonDelete.setVisibility(View.GONE);
	}

	public void initData() {
		HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
		HclDoc doc = activity.mHclViewLayout.doc;
		// The entries come from nativeRefreshList called with argument 0, and empty strings are
		// skipped before sorting.
		String listItems[] = doc.nativeRefreshList(doc.handle, 0);
		ArrayList<String> names = new ArrayList<String>();
		int length = listItems.length;
		for (int i = 0; i < length; i++) {
			if (!listItems[i].isEmpty())
				names.add(listItems[i]);
		}
		length = names.size();
		if (length > 0) {
			// Collections.sort orders Strings by character code, so uppercase sorts before
			// lowercase. For example, {"b", "", "A"} becomes {"A", "b"} after filtering and
			// sorting.
			Collections.sort(names);
		}
		for (int i = 0; i < length; i++) {
			Label item = new Label(context, FrameEngine.getInstance().getSkin());
			item.setCaption(names.get(i));
			if (!names.get(i).isEmpty())
				mList.addItem(item);
		}
		// With at least one name, the first row is selected and its caption is copied into the
		// field. With no names, OK is disabled so it cannot be pressed.
		if (length > 0) {
			List.IListItem item = mList.getListItem(0);
			mList.setSelectedIndex(0);
			mEditName.setEditText( item.getCaption());
		} else {
			ok.setControlEnabled(false);
		}
	}

	@Override
	public void addListener() {
		if(ok != null) {
			ok.setContainerType(Attribute.ContainerType.Dialog);
            ok.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                	// An empty name releases the actor instead of executing it, and the dialog is
                	// dismissed in both branches.
                	if (!mEditName.getEditText().isEmpty()) {
	            		// A null default set is replaced by a new HncParameterSet(0) before the
	            		// name is stored under key 16385.
	            		if(set == null)
	            			set = new HncParameterSet(0);
	            		set.setString(16385, mEditName.getEditText());
	            		actor.execute(set);
                	} else {
                		actor.release();
                	}
            		dialog.dismiss();
                }
            });
		}
		if(cancel != null) {
			cancel.setContainerType(Attribute.ContainerType.Dialog);
			cancel.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
            		actor.release();
            		dialog.dismiss();
				}
			});
		}
		if (mList != null) {
			mList.setContainerType(Attribute.ContainerType.Dialog);
			mList.setSelectListener(new List.OnSelectionChangedListener() {
				@Override
				public void onRightClick(List list, int selectedIndex) {					
				}

				@Override
				public boolean onSelectionChanged(List list, int selectedIndex, boolean isSelectionChange) {
					// Only events from this dialog's list update the field. The caption is read at
					// the list's current selected index, not at the selectedIndex argument.
					if (list == mList) {
						mEditName.setEditText(mList
								.getListItem(mList.getSelectedIndex())
								.getCaption());
					}
					return true;
				}
			});
		}
	}

	@Override
	public void init()
	{
		context = actor.getContext();
		set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_macrorun_.xml"));
	}

	@Override
	public void onCloseDialog(Dialog dialog)
	{
		
	}

	@Override
	public boolean onClickOwnCloseButton(Dialog dialog)
	{
		return false;
	}
}
