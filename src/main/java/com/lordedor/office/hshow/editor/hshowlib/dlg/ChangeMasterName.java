/*
 * Shows a dialog that renames a slide master or, when the type under key 28672 is not 1, a layout.
 * It reads the type, the current name (28673) and the array of existing names (28674) from the
 * actor's default set. OK accepts only a non-empty name that matches no existing entry exactly.
 * The name is then written back under 28673, the actor executes, and the dialog closes; otherwise
 * a warning box appears and the dialog stays open. Cancel and the close listener both hide the
 * keypad and release the actor.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class ChangeMasterName extends HslDialog {

	/**
	 * Holds the initial name, then on each OK click the text typed into the edit box.
	 */
	private String selectMasterName;
	/**
	 * Existing names used only for the duplicate check on OK.
	 */
	private HncParameterArray masterNames;
	
	@Override
	public void show(final HslDlgActor actor) {
		final Context context = actor.getContext();
		final Resources resources = context.getResources();
		final HncParameterSet set = actor.getDefault();
		int dlg_id = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hshow_master_name_dlg.xml");

		Loader loader = Loader.getInstance();
		final Dialog dialog = loader.loadDialog(context, dlg_id);
		if (dialog == null)
			return;
		
		//static_object
		int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_MASTERNAMEDLG_IDC_STATIC_MASTER_NAME}");
		final Label staticObject = (Label) dialog.findById(id);
		staticObject.setContainerType(Attribute.ContainerType.Dialog);
		
		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_MASTERNAMEDLG_EDIT_STATIC}");
		final Edit editObject = (Edit) dialog.findById(id);
		editObject.setContainerType(Attribute.ContainerType.Dialog);
		editObject.requestFocus();
		
		int nType = set.getUInt(28672);
		selectMasterName = set.getString(28673);
		masterNames = set.getItemArray(28674);
		
		
		// For a layout, both the label and the dialog title are switched to layout wording.
		if(nType != 1)  // not a master: the dialog renames a layout
		{
			staticObject.setCaption(resources.getString(R.string.HShow___HslAction___HslAction___IDD_MASTERNAMEDLG_LAYOUT_NAME));
			
			dialog.setTitle(resources.getString(R.string.HShow___HslAction___HslAction___IDD_MASTERNAMEDLG_CHANGE_LAYOUT_NAME));
		}
		
		editObject.setText(selectMasterName);
		// Selects the whole name, for example 0 to 5 for "Title", so typing replaces it.
		editObject.setSelection(0, selectMasterName.length());
		
		//OnButtonClicked_OK
		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_MASTERNAMEDLG_IDOK}");
		final Button okButton = (Button) dialog.findById(id);
		okButton.setContainerType(Attribute.ContainerType.Dialog);
		
		//OnButtonClicked_Cancel
		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_MASTERNAMEDLG_IDCANCEL}");
		final Button cancelButton = (Button) dialog.findById(id);
		cancelButton.setContainerType(Attribute.ContainerType.Dialog);

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean duplicateMasterName = false;

				selectMasterName = editObject.getEditText();

				// An empty or null entry is ignored and the dialog stays open.
				if(selectMasterName == null || selectMasterName.isEmpty() == true)
				{
					return;
				}

				// The comparison is exact and case-sensitive, so "Slide" and "slide" are treated
				// as different names.
				for(int i=0; i < HncParameterArray.nativeGetCount(masterNames.handle); i++)
				{
					String getMasterName  = masterNames.getString(i);
					if(selectMasterName.equals(getMasterName) == true)
					{
						duplicateMasterName = true;
						break;
					}
				}

				if(duplicateMasterName == false)
				{
					HncParameterSet set = (HncParameterSet) actor.getDefault();

					// The accepted name goes back under the key that supplied the initial name,
					// then the actor executes.
					set.setString(28673, selectMasterName);
					actor.execute(set);

					// The keypad is hidden before the dialog is dismissed.
					DialogUtil.hideKeypad(context, editObject);
					dialog.dismiss();

				}
				else
				{	
					// The message is the error title, then the rejected name, then the content
					// text; nothing is executed.
					String title = resources.getString(R.string.HShowUR_IDS_IDS_ERROR_CHANGE_MASTER_NAME);
					title += selectMasterName;
					String content = resources.getString(R.string.HShowUR_IDS_IDS_ERROR_CHANGE_MASTER_CONTENT);
					
					final MessageBox.Builder builder = new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, resources.getString(R.string.IDS_MessageBoxTitle), title+content);
					builder.show();
				}
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel releases the actor, hides the keypad and dismisses the dialog.
				actor.release();
				DialogUtil.hideKeypad(context, editObject);
				dialog.dismiss();
			}
		});
		
		dialog.setDialogListener(new Dialog.IDialogListener() {
			@Override
			public void onCloseDialog(Dialog dialogInterface) {
				// Runs when the dialog closes: it hides the keypad and releases the actor.
				DialogUtil.hideKeypad(context, editObject);
				actor.release();
			}

			@Override
			public boolean onClickOwnCloseButton(Dialog dialogInterface) {
				return false;
			}
		});
		dialog.setBlockingOption(false);
		HShow activity = (HShow) FrameEngine.getInstance().getFrameActivity();
		// Without a frame activity the dialog is never shown, even though its listeners are
		// already set.
		if (activity == null) {
			return;
		}
		
		// Soft input is requested only when no USB HID keyboard is reported.
		if(activity.isUSBHIDKeyboard() == false) {	// External Keyboard is not attached
			dialog.setNeedSoftInput();
		}
		
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}

}
