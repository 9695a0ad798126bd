/*
 * Shows a chart title dialog: a text edit plus font, size, bold, italic and color controls,
 * exposed as protected fields for subclasses to fill and read. The phone or regular layout is
 * picked from the skin, controls are looked up by string id, and listeners are wired. The subclass
 * then supplies the title through setTitle and the initial values through setParameter. After that
 * the text is fully selected, OK is tied to the text being non-empty, and the dialog is shown. OK
 * runs doIt; Cancel and onCloseDialog both release the actor.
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
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.FontListCombo;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;

public abstract class ChartTitleCommonDlg implements IDialog {

	protected DlgActor actor;

	/**
	 * Protected so that subclasses set these controls in setParameter and read them back in doIt.
	 */
	protected Edit chartTextEdit;
	protected FontListCombo chartTextTypeCombo;
	protected Combo chartTextSizeCombo;
	protected Button boldBtn;
	protected Button italicBtn;
	protected ColorButton chartColorBtn;
	protected ColorPickerCtrl chartColorPicker;
	/**
	 * Kept as a field because the text watcher set up at the end of show enables and disables it.
	 */
	private Button okBtn;

	public void show(IDlgActor dlgActor) {
		actor = (DlgActor)dlgActor;
		
		final Context context = actor.getContext();

		// The layout file depends on whether the skin reports a phone UI.
		final Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, FrameEngine.getInstance().getSkin().isPhoneUI() ? "p_common_chart_text_dlg.xml" : "common_chart_text_dlg.xml"));
		if(dialog == null) { return; }

		chartTextEdit = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_CHART_TEXT_IDC_STATIC}"));
		chartTextEdit.setContainerType(ContainerType.Dialog);
		chartTextEdit.requestFocus();
		chartTextTypeCombo = (FontListCombo) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_CHART_TEXT_IDC_STATIC_1}"));
		chartTextTypeCombo.setContainerType(ContainerType.Dialog);
		chartTextSizeCombo = (Combo) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_CHART_TEXT_IDC_STATIC_2}"));
		chartTextSizeCombo.setContainerType(ContainerType.Dialog);
		boldBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_CHART_TEXT_IDC_CHART_TEXT_BOLD}"));
		boldBtn.setContainerType(ContainerType.Dialog);
		italicBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_CHART_TEXT_IDC_CHART_TEXT_ITALIC}"));
		italicBtn.setContainerType(ContainerType.Dialog);
		chartColorBtn = (ColorButton) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_CHART_TEXT_IDC__CHART_TEXT_COLORPICK_SOLID}"));
		chartColorBtn.setContainerType(ContainerType.Dialog);
		chartColorPicker = (ColorPickerCtrl) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_CHART_TEXT_IDC__CHART_TEXT_COLORPICK_SOLID_PICKER}"));
		chartColorPicker.setContainerType(ContainerType.Dialog);

		okBtn = (Button)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_CHART_TEXT_IDOK}"));
		okBtn.setContainerType(ContainerType.Dialog);
		Button cancelBtn = (Button)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_CHART_TEXT_IDCANCEL}"));
		cancelBtn.setContainerType(ContainerType.Dialog);
		
		// Every action from the picker copies its color into the color button and closes the
		// popup; actionName is not checked.
		chartColorPicker.setControlListener(new IControlListener(){
			@Override
			public void doActor(String actionName, IControl control) {		
				chartColorBtn.setColor(chartColorPicker.getColor());
	    	    FrameEngine.getInstance().closePopup();
			}
		});

		okBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Applies the settings before the keypad is hidden and the dialog dismissed, so
				// doIt still sees the controls' current values.
				doIt();

				DialogUtil.hideKeypad(context, chartTextEdit);

				dialog.dismiss();
			}
		});		

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel releases the actor directly before dismissing, and does not call doIt.
				actor.release();

				DialogUtil.hideKeypad(context, chartTextEdit);

				dialog.dismiss();
			}
		});

		dialog.setDialogListener(new Dialog.IDialogListener() {
			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}
			@Override
			public void onCloseDialog(Dialog dialog) {
				DialogUtil.hideKeypad(context, chartTextEdit);
				actor.release();
			}
		});

		// The title is set before the parameters, and both run after the buttons are wired but
		// before the text watcher is attached.
		setTitle(dialog, context.getResources());
		setParameter();

		// Selects the whole current text, e.g. 0 to 5 for a five-character title, so typing
		// replaces it.
		chartTextEdit.setSelection(0, chartTextEdit.getText().length());
		dialog.setNeedSoftInput();
		// Attached only after setParameter, so the initial text set there does not change OK's
		// state; it only reacts to later edits.
		chartTextEdit.addTextChangedListener(new TextWatcher(){
			@Override			
			public void afterTextChanged(Editable s) {}
			@Override
			public void beforeTextChanged(java.lang.CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
				// An empty title disables OK, and any non-empty text enables it again.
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
	protected abstract void doIt();
}
