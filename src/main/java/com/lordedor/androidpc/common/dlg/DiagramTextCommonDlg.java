/*
 * Shows a diagram text dialog that pairs a tree list with a text edit. Selecting a tree item first
 * calls setTreeView, then copies that item's text into the edit and records the item in
 * preTreeItem. During setTreeView, preTreeItem therefore still holds the previous selection. OK
 * runs doIt, Cancel releases the actor, and onCloseDialog hides the keypad and releases it as
 * well.
 */
package com.lordedor.androidpc.common.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.DlgActor;
import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.TreeItem;
import com.lordedor.androidpc.common.control.widget.TreeListView;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;

public abstract class DiagramTextCommonDlg implements IDialog {

	protected TreeListView treeViewList;
	/**
	 * The last selected tree item; it stays null until the first selection and is updated only
	 * after setTreeView has run.
	 */
	protected TreeItem preTreeItem;
	protected DlgActor actor;
	/**
	 * Protected so that subclasses can fill it in setParameter and read it in doIt.
	 */
	protected Edit diagramTextEdit;	
	/**
	 * A field because the text watcher toggles it.
	 */
	private Button okBtn;

	public void show(IDlgActor dlgActor) {
		actor = (DlgActor)dlgActor;
		final Context context = actor.getContext();

		final Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "common_diagram_text_dlg.xml"));
		if(dialog == null) { return; }

		treeViewList = (TreeListView) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_DIAGRAM_TEXT_TREE1}"));
		treeViewList.setContainerType(ContainerType.Dialog);
		diagramTextEdit = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_DIAGRAM_TEXT_IDC_STATIC}"));
		diagramTextEdit.setContainerType(ContainerType.Dialog);
		// Focus goes to the edit so that input lands in it once the soft keyboard shows.
		diagramTextEdit.requestFocus();

		okBtn = (Button)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_DIAGRAM_TEXT_IDOK}"));
		okBtn.setContainerType(ContainerType.Dialog);
		Button cancelBtn = (Button)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_DIAGRAM_TEXT_IDCANCEL}"));
		cancelBtn.setContainerType(ContainerType.Dialog);

		okBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Applies the edit before the keypad is hidden and the dialog dismissed.
				doIt();

				DialogUtil.hideKeypad(context, diagramTextEdit);

				dialog.dismiss();
			}
		});		

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel releases the actor without calling doIt.
				actor.release();

				DialogUtil.hideKeypad(context, diagramTextEdit);

				dialog.dismiss();
			}
		});		

		// Only selection is handled; expand, collapse and check changes do nothing.
		TreeListView.TreeListViewCallbacks clickicon = new TreeListView.TreeListViewCallbacks() {
			@Override
			public void onExpandCollapseChanged(TreeItem item, boolean expand) {
			}
			@Override
			public void onCheckChanged(TreeItem item, int checkid) {

			}
			@Override
			public void onSelected(TreeItem item) {
				// Called before preTreeItem is reassigned, so the subclass still sees the
				// previously selected item here.
				setTreeView();
				diagramTextEdit.setText(treeViewList.getText(item));
				preTreeItem = item;
			}
		};
		treeViewList.setExpandCollapsecheckChanged(clickicon);
		// Checkboxes are switched off, so onCheckChanged has nothing to report.
		treeViewList.setDrawCheckBoxMode(false);

		dialog.setDialogListener(new Dialog.IDialogListener() {
			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}
			@Override
			public void onCloseDialog(Dialog dialog) {
				DialogUtil.hideKeypad(context, diagramTextEdit);
				actor.release();
			}
		});

		setTitle(dialog, context.getResources());
		// Runs after the tree callbacks are attached and before the text watcher, so any text set
		// here leaves OK's enabled state unchanged.
		setParameter();

		dialog.setNeedSoftInput();
		// Only later edits and tree selections that change the text reach this watcher.
		diagramTextEdit.addTextChangedListener(new TextWatcher(){
			@Override			
			public void afterTextChanged(Editable s) {}
			@Override
			public void beforeTextChanged(java.lang.CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
				// Empty text disables OK, and any non-empty text enables it again.
				if( s.length() == 0 )
				{
					okBtn.setControlEnabled(false);
					return;
				}
				okBtn.setControlEnabled(true);
			} 
		});
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}

	protected abstract void setTitle(Dialog dialog, Resources resources);
	protected abstract void setParameter();
	protected abstract void setTreeView();
	protected abstract void doIt();

}
