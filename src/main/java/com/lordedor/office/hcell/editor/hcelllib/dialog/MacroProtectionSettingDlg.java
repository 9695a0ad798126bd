/*
 * Shows four radio buttons for the document's macro security level and writes the choice back to
 * the native document. show calls initData, which reads the current level and checks the matching
 * radio, and each radio's click handler clears the other three. OK maps the checked radio back to
 * a level, stores it through the native call, releases the actor and closes. The mapping runs in
 * reverse: radio 1 is level 3 and radio 4 is level 0. getControls must have filled the radio
 * fields before show runs, because initData uses them without a null check.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class MacroProtectionSettingDlg extends HclDialog implements Dialog.IDialogListener {
	
	private DialogButton ok;
	private DialogButton cancel;
	private Radio mRadio1;
	private Radio mRadio2;
	private Radio mRadio3;
	private Radio mRadio4;

	public MacroProtectionSettingDlg() {
	}

	@Override
	public void show() {
		// The radios are refreshed from the document on every show, so each opening reflects the
		// level stored at that moment.
		initData();
		dialog.setDialogListener( this);
		if(dialog != null)
		{
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), 0x11, 0, 0);
		}
	}

	@Override
	public void getControls() {
		ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_MACROSECURITY_IDOK}");
		cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_MACROSECURITY_IDCANCEL}");
		mRadio1 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_MACROSECURITY_IDC_RADIO_1}");
		mRadio2 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_MACROSECURITY_IDC_RADIO_2}");
		mRadio3 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_MACROSECURITY_IDC_RADIO_3}");
		mRadio4 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_MACROSECURITY_IDC_RADIO_4}");
	}

	/**
	 * Reads the level with nativeGetMacroSecurity and checks only the radio that matches it. All
	 * four are cleared first so that a check left from an earlier show cannot remain. A level
	 * outside 0 to 3 leaves all four unchecked. For example, level 1 checks mRadio3.
	 */
	public void initData() {
		HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
		HclDoc doc = activity.mHclViewLayout.doc;
		int security = doc.nativeGetMacroSecurity(doc.handle);
		mRadio1.setControlChecked(false);
		mRadio2.setControlChecked(false);
		mRadio3.setControlChecked(false);
		mRadio4.setControlChecked(false);
		switch (security) {
		case 0:
			mRadio4.setControlChecked(true);
			break;
		case 1:
			mRadio3.setControlChecked(true);
			break;
		case 2:
			mRadio2.setControlChecked(true);
			break;
		case 3:
			mRadio1.setControlChecked(true);
			break;
		default:
	        break;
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
        			HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
        			HclDoc doc = activity.mHclViewLayout.doc;
        			// Stays -1 when no radio is checked, and in that case -1 is the value passed
        			// to nativeSetMacroSecurity. The radios are tested from 1 to 4 and the first
        			// checked one decides the level, so a checked mRadio2 gives level 2.
        			int security = -1;
        			if (mRadio1.getControlChecked()) {
        				security = 3;
        			} else if (mRadio2.getControlChecked()) {
        				security = 2;
        			} else if (mRadio3.getControlChecked()) {
        				security = 1;
        			} else if (mRadio4.getControlChecked()) {
        				security = 0;
        			}
        			doc.nativeSetMacroSecurity(doc.handle, security);
            		// The actor is released rather than executed, because the level has already
            		// been stored by the native call above.
            		actor.release();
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
		if (mRadio1 != null) {
			mRadio1.setContainerType(Attribute.ContainerType.Dialog);
			// A click clears the other three radios so the four act as one exclusive group; each
			// radio below repeats the same pattern.
			mRadio1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mRadio2.setControlChecked(false);
					mRadio3.setControlChecked(false);
					mRadio4.setControlChecked(false);
				}
			});
		}
		if (mRadio2 != null) {
			mRadio2.setContainerType(Attribute.ContainerType.Dialog);
			mRadio2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mRadio1.setControlChecked(false);
					mRadio3.setControlChecked(false);
					mRadio4.setControlChecked(false);
				}
			});
		}
		if (mRadio3 != null) {
			mRadio3.setContainerType(Attribute.ContainerType.Dialog);
			mRadio3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mRadio1.setControlChecked(false);
					mRadio2.setControlChecked(false);
					mRadio4.setControlChecked(false);
				}
			});
		}
		if (mRadio4 != null) {
			mRadio4.setContainerType(Attribute.ContainerType.Dialog);
			mRadio4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mRadio1.setControlChecked(false);
					mRadio2.setControlChecked(false);
					mRadio3.setControlChecked(false);
				}
			});
		}
	}

	@Override
	public void init()
	{
		// context and set are taken from the actor, and the dialog is loaded from the macro
		// security UX XML resolved to a raw resource id.
		context = actor.getContext();
		set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_macrosecurity_.xml"));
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
