/*
 * Loads the master-page apply-to dialog and shows it centred on the frame with the 'both' radio
 * checked. Five page-choice radios share one checked-change listener. It makes them act as one
 * exclusive group and switches which other options can be used. Both, odd and even disable the
 * duplicate check and enable the section and document radios, while last and begin do the
 * opposite. init must run before show, and getControls before addListener and show, since those
 * dereference the control fields. OK and Cancel only dismiss the dialog.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class MasterPageDlg extends HwpDialog {

	private Button okBtn;
	private Button cancelBtn;
	/**
	 * These are the five page-choice radios; whenever one of them becomes checked, the listener
	 * unchecks the other four.
	 */
	private Radio masterpageBothRadio;
	private Radio masterpageOddRadio;
	private Radio masterpageEvenRadio;
	private Radio masterpageLastRadio;
	private Radio masterpageBeginRadio;
	/**
	 * The listener enables this only when last or begin is chosen.
	 */
	private Check masterpageDuplicateCheck;
	/**
	 * The listener enables this and the document radio only for both, odd or even.
	 */
	private Radio applytoSectionRadio;
	private Radio applytoDocumentRadio;
	
	@Override
	public void show() {
		initControl();
		if(dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}
	
	private void initControl() {
		// The 'both' radio is checked each time show runs. The enabled state of the duplicate
		// check and the apply-to radios is changed only inside masterpageCheckedListener, so it
		// follows the last choice handled there.
		masterpageBothRadio.setControlChecked(true);
	}
	
	@Override
	public void getControls() {
		okBtn = (Button) findById("{Hwp___Group2___ActionGroup2___IDD_MASTERPAGE_APPLYTO_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button) findById("{Hwp___Group2___ActionGroup2___IDD_MASTERPAGE_APPLYTO_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
		
		masterpageBothRadio = (Radio) findById("{Hwp___Group2___ActionGroup2___IDD_MASTERPAGE_APPLYTO_IDC_RADIO_MASTERPAGE_BOTH}");
		masterpageBothRadio.setContainerType(Attribute.ContainerType.Dialog);
		masterpageOddRadio = (Radio) findById("{Hwp___Group2___ActionGroup2___IDD_MASTERPAGE_APPLYTO_IDC_RADIO_MASTERPAGE_ODD}");
		masterpageOddRadio.setContainerType(Attribute.ContainerType.Dialog);
		masterpageEvenRadio = (Radio) findById("{Hwp___Group2___ActionGroup2___IDD_MASTERPAGE_APPLYTO_IDC_RADIO_MASTERPAGE_EVEN}");
		masterpageEvenRadio.setContainerType(Attribute.ContainerType.Dialog);
		masterpageLastRadio = (Radio) findById("{Hwp___Group2___ActionGroup2___IDD_MASTERPAGE_APPLYTO_IDC_RADIO_MASTERPAGE_LAST}");
		masterpageLastRadio.setContainerType(Attribute.ContainerType.Dialog);
		masterpageBeginRadio = (Radio) findById("{Hwp___Group2___ActionGroup2___IDD_MASTERPAGE_APPLYTO_IDC_RADIO_MASTERPAGE_BEGIN}");
		masterpageBeginRadio.setContainerType(Attribute.ContainerType.Dialog);
		
		masterpageDuplicateCheck = (Check) findById("{Hwp___Group2___ActionGroup2___IDD_MASTERPAGE_APPLYTO_IDC_CHECK_MASTERPAGE_DUPLICATE}");
		masterpageDuplicateCheck.setContainerType(Attribute.ContainerType.Dialog);
		
		applytoSectionRadio = (Radio) findById("{Hwp___Group2___ActionGroup2___IDD_MASTERPAGE_APPLYTO_IDC_RADIO_APPLYTO_SECTION}");
		applytoSectionRadio.setContainerType(Attribute.ContainerType.Dialog);
		applytoDocumentRadio = (Radio) findById("{Hwp___Group2___ActionGroup2___IDD_MASTERPAGE_APPLYTO_IDC_RADIO_APPLYTO_DOCUMENT}");
		applytoDocumentRadio.setContainerType(Attribute.ContainerType.Dialog);
		
	}
	
	/**
	 * All five page-choice radios share this listener. The changed button is matched by identity
	 * against the Android view behind each wrapper, obtained through ControlUtil.toView. A button
	 * that is not one of the five falls through every branch and changes nothing.
	 */
	private CompoundButton.OnCheckedChangeListener masterpageCheckedListener = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Uncheck events are ignored. If unchecking the other radios below re-enters this
			// listener, those calls carry isChecked false and return here at once.
			if(!isChecked) {
				return;
			} else if(ControlUtil.toView(masterpageBothRadio) == buttonView){
				masterpageBothRadio.setControlChecked(true);
				masterpageOddRadio.setControlChecked(false);
				masterpageEvenRadio.setControlChecked(false);
				masterpageLastRadio.setControlChecked(false);
				masterpageBeginRadio.setControlChecked(false);
				masterpageDuplicateCheck.setControlEnabled(false);
				applytoSectionRadio.setControlEnabled(true);
				applytoDocumentRadio.setControlEnabled(true);
			} else if(ControlUtil.toView(masterpageOddRadio) == buttonView){
				masterpageBothRadio.setControlChecked(false);
				masterpageOddRadio.setControlChecked(true);
				masterpageEvenRadio.setControlChecked(false);
				masterpageLastRadio.setControlChecked(false);
				masterpageBeginRadio.setControlChecked(false);
				masterpageDuplicateCheck.setControlEnabled(false);
				applytoSectionRadio.setControlEnabled(true);
				applytoDocumentRadio.setControlEnabled(true);
			} else if(ControlUtil.toView(masterpageEvenRadio) == buttonView){
				masterpageBothRadio.setControlChecked(false);
				masterpageOddRadio.setControlChecked(false);
				masterpageEvenRadio.setControlChecked(true);
				masterpageLastRadio.setControlChecked(false);
				masterpageBeginRadio.setControlChecked(false);
				masterpageDuplicateCheck.setControlEnabled(false);
				applytoSectionRadio.setControlEnabled(true);
				applytoDocumentRadio.setControlEnabled(true);
			} else if(ControlUtil.toView(masterpageLastRadio) == buttonView){
				masterpageBothRadio.setControlChecked(false);
				masterpageOddRadio.setControlChecked(false);
				masterpageEvenRadio.setControlChecked(false);
				masterpageLastRadio.setControlChecked(true);
				masterpageBeginRadio.setControlChecked(false);
				masterpageDuplicateCheck.setControlEnabled(true);
				applytoSectionRadio.setControlEnabled(false);
				applytoDocumentRadio.setControlEnabled(false);
			} else if(ControlUtil.toView(masterpageBeginRadio) == buttonView){
				masterpageBothRadio.setControlChecked(false);
				masterpageOddRadio.setControlChecked(false);
				masterpageEvenRadio.setControlChecked(false);
				masterpageLastRadio.setControlChecked(false);
				masterpageBeginRadio.setControlChecked(true);
				masterpageDuplicateCheck.setControlEnabled(true);
				applytoSectionRadio.setControlEnabled(false);
				applytoDocumentRadio.setControlEnabled(false);
			}
		}
	};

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
		// Without these registrations, the five radios would not exclude each other through this
		// listener, and the enabling would never switch.
		masterpageBothRadio.setOnCheckedChangeListener(masterpageCheckedListener);
		masterpageOddRadio.setOnCheckedChangeListener(masterpageCheckedListener);
		masterpageEvenRadio.setOnCheckedChangeListener(masterpageCheckedListener);
		masterpageLastRadio.setOnCheckedChangeListener(masterpageCheckedListener);
		masterpageBeginRadio.setOnCheckedChangeListener(masterpageCheckedListener);
	}

	@Override
	public void init() {
		context = this.actor.getContext();
		set = this.actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_masterpage_applyto_dlg"));

	}

}
