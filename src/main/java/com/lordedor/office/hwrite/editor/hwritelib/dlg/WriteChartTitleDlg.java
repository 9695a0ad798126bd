/*
 * Base class for a dialog that edits one chart text item: its text, font face, size, bold, italic
 * and color. show loads a phone or regular layout depending on the skin and stores each looked-up
 * control in a protected field. It then calls the subclass hooks in a fixed order: setTitle to
 * caption the dialog, setParameter to fill the controls, and doIt when OK is pressed. A color
 * picked in the picker is copied to the color button. Text changes enable OK only when the text is
 * non-empty.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.FontListCombo;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;

public abstract class WriteChartTitleDlg extends HWriteDlg implements
		IDialog {

	private Button okBtn;

	/**
	 * Protected so subclasses can fill and read the controls in setParameter and doIt; these
	 * fields hold controls only after show has looked them up.
	 */
	protected Edit chartTextEdit;

	protected FontListCombo chartTextTypeCombo;

	protected Combo chartTextSizeCombo;

	protected Button boldBtn;

	protected Button italicBtn;

	protected ColorButton chartColorBtn;

	protected ColorPickerCtrl chartColorPicker;

	/**
	 * Lets subclasses tell which chart text item is being edited and reach the HWrite context.
	 */
	protected DlgActor actor;
	

	@Override
	public void show(final DlgActor actor) {
		final Context context = actor.getContext();

		Dialog dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, FrameEngine.getInstance().getSkin().isPhoneUI() ? "p_common_chart_text_dlg.xml" : "common_chart_text_dlg.xml"));
		if (dialog == null) {
			return;
		}
		this.setPopupListener(dialog);

		// Must be set before setTitle, setParameter and doIt run, because subclasses read it
		// there.
		this.actor = actor;

		final HWrite hwrite = (HWrite) context;

		hwrite.getDocType();
		hwrite.getDocId();

		hwrite.getWriteView();

		int titleEditRes = FrameEngine.getInstance().getStringManager()
				.getIdByString(
						context,
						"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_CHART_TEXT_IDC_STATIC}");
		chartTextEdit = (Edit) dialog.findById(titleEditRes);
		chartTextEdit.setContainerType(Attribute.ContainerType.Dialog);
		// Focuses the text field so typing starts there.
		chartTextEdit.requestFocus();

		int typeComboRes = FrameEngine.getInstance().getStringManager()
				.getIdByString(
						context,
						"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_CHART_TEXT_IDC_STATIC_1}");
		chartTextTypeCombo = (FontListCombo) dialog.findById(typeComboRes);
		chartTextTypeCombo.setContainerType(Attribute.ContainerType.Dialog);

		int sizeComboRes = FrameEngine.getInstance().getStringManager()
				.getIdByString(
						context,
						"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_CHART_TEXT_IDC_STATIC_2}");
		chartTextSizeCombo = (Combo) dialog.findById(sizeComboRes);
		chartTextSizeCombo.setContainerType(Attribute.ContainerType.Dialog);

		int boldBtnres = FrameEngine.getInstance().getStringManager()
				.getIdByString(
						context,
						"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_CHART_TEXT_IDC_CHART_TEXT_BOLD}");
		boldBtn = (Button) dialog.findById(boldBtnres);
		boldBtn.setContainerType(Attribute.ContainerType.Dialog);

		int italicBtnres = FrameEngine.getInstance().getStringManager()
				.getIdByString(
						context,
						"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_CHART_TEXT_IDC_CHART_TEXT_ITALIC}");
		italicBtn = (Button) dialog.findById(italicBtnres);
		italicBtn.setContainerType(Attribute.ContainerType.Dialog);

		int chartColorRes = FrameEngine.getInstance().getStringManager()
				.getIdByString(
						context,
						"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_CHART_TEXT_IDC__CHART_TEXT_COLORPICK_SOLID}");
		chartColorBtn = (ColorButton) dialog.findById(chartColorRes);
		chartColorBtn.setContainerType(Attribute.ContainerType.Dialog);

		int pickerRes = FrameEngine.getInstance().getStringManager()
				.getIdByString(
						context,
						"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_CHART_TEXT_IDC__CHART_TEXT_COLORPICK_SOLID_PICKER}");

		chartColorPicker = (ColorPickerCtrl) dialog.findById(pickerRes);
		chartColorPicker.setContainerType(Attribute.ContainerType.Dialog);

		int res = FrameEngine.getInstance().getStringManager().getIdByString(
				context,
				"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_CHART_TEXT_IDOK}");

		okBtn = (Button) dialog.findById(res);
		okBtn.setContainerType(Attribute.ContainerType.Dialog);

		res = FrameEngine
				.getInstance()
				.getStringManager()
				.getIdByString(
						context,
						"{Common___HncOfficeAction___HncOfficeAction___IDD_PAGE_CHART_TEXT_IDCANCEL}");
		final Button cancelBtn = (Button) dialog.findById(res);

		chartColorPicker.setControlListener(new IControlListener() {

			@Override
			public void doActor(String command, IControl control) {
				// Any picker action copies the picked color onto the color button, which is what
				// doIt reads, and closes the picker popup.
				chartColorBtn.setColor(chartColorPicker.getColor());

				FrameEngine.getInstance().closePopup();
			}
		});

		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Changes are applied before the dialog is dismissed and the keypad hidden; OK,
				// Cancel and the close callback each hide the keypad.
				doIt();

				dialog.dismiss();
				DialogUtil.hideKeypad(context, chartTextEdit);
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				DialogUtil.hideKeypad(context, chartTextEdit);
			}
		});

		// setTitle and setParameter both run before the text watcher is added, so filling the text
		// field in setParameter does not go through the OK-enable logic.
		setTitle(dialog, context.getResources());

		setParameter();

		dialog.setDialogListener(new Dialog.IDialogListener() {

			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}

			@Override
			public void onCloseDialog(Dialog dialog) {
				DialogUtil.hideKeypad(context, chartTextEdit);
			}
		});

		chartTextEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// An empty text disables OK and any character enables it again; for example,
				// clearing the field to zero length greys out OK until something is typed.
				if (s.length() == 0) {
					WriteChartTitleDlg.this.okBtn.setControlEnabled(false);
				} else {
					WriteChartTitleDlg.this.okBtn.setControlEnabled(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		dialog.setNeedSoftInput();

		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Sets the dialog caption; called once per show, before the controls are filled.
	 */
	protected abstract void setTitle(Dialog dialog, Resources resources);

	/**
	 * Applies the control values to the document; called from the OK handler before the dialog is
	 * dismissed.
	 */
	protected abstract void doIt();

	/**
	 * Fills the controls from the document's current values; called after every control field has
	 * been looked up.
	 */
	protected abstract void setParameter();
}
