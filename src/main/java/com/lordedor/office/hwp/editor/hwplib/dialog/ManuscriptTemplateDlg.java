/*
 * Loads the hwp_manuscript_template_dlg.xml layout into a dialog with a template list and OK and
 * Cancel buttons, then shows it centred on the frame. init sets context and dialog, and
 * getControls fills the three control fields. show then configures the list, so it needs both of
 * them to have run first, and addListener also needs getControls first. Both buttons only dismiss
 * the dialog, and no selection is read from the list.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ListView;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwp.editor.hwplib.R;

public class ManuscriptTemplateDlg extends HwpDialog {

	private Button okBtn;
	private Button cancelBtn;
	private ListView manuScriptTemplateListView;
	
	@Override
	public void show() {
		initControl();
		if(dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}
	
	private void initControl() {
		// This runs inside show rather than getControls, so the select mode and header are applied
		// again each time the dialog is displayed. It reads context, which only init assigns.
		manuScriptTemplateListView.setSelectMode(1);
		String file = context.getResources().getString(R.string.Hwp___Group3___ActionGroup3___IDD_MANUSCRIPT_TEMPLATE_FOTMAT_FILE);
		
		// The header array holds a single entry, the format-file title taken from the string
		// resources.
		manuScriptTemplateListView.setTopHeaderData(new String[] {file});
	}
	
	@Override
	public void getControls() {
		okBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_MANUSCRIPT_TEMPLATE_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_MANUSCRIPT_TEMPLATE_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
		
		manuScriptTemplateListView = (ListView) findById("{Hwp___Group3___ActionGroup3___IDD_MANUSCRIPT_TEMPLATE_IDC_STATIC_MANU_LIST}");
		// Only the left padding is replaced with 0. The current top, right and bottom values are
		// passed back unchanged.
		manuScriptTemplateListView.setControlPadding(0,manuScriptTemplateListView.getControlPaddingTop(), manuScriptTemplateListView.getControlPaddingRight(), manuScriptTemplateListView.getControlPaddingBottom());
	}

	@Override
	public void addListener() {
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void init() {
		context = this.actor.getContext();
		set = this.actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_manuscript_template_dlg.xml"));
	}

}
