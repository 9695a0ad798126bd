/*
 * Shows the header/footer dialog loaded from hwrite_dlg_header_footer.xml, centred on the frame,
 * with the header radio preselected. Control ids are looked up at runtime from brace-wrapped
 * string keys, and Cancel dismisses the dialog.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;

public class HeaderFooterDlg extends HWriteDlg {

	/**
	 * Holds one of FIRST, ODD or EVEN, and starts at ODD.
	 */
	private int mPosition = ODD;
	public static final int FIRST = 0;
	public static final int ODD = 1;
	public static final int EVEN = 2;

	@Override
	public void show(DlgActor actor) {
		final Context context = actor.getContext();
		final Dialog dlg = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager()
						.getRawIdByUxXmlPath(context, "hwrite_dlg_header_footer.xml"));
		// If the layout cannot be loaded, the method returns before any control is looked up.
		if (dlg == null) {
			return;
		}

		setPopupListener(dlg);

		int id_btn_ok = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Ok}");
		int id_btn_cancel = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}");
		int id_radio_header = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Radio_Header}");
		int id_radio_footer = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Radio_Footer}");
		int id_check_diffentfirst = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_CHECK_DifferentFirstPage}");
		int id_check_differentoddeven = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_CHECK_DifferentOddAndEven}");
		Button btnOk = (Button) dlg.findById(id_btn_ok);
		Button btnCancel = (Button) dlg.findById(id_btn_cancel);
		// The buttons are null-checked before listeners are attached, but radioHeader is used
		// directly, so the layout must contain IDC_Radio_Header.
		Radio radioHeader = (Radio) dlg.findById(id_radio_header);
		dlg.findById(id_radio_footer);
		dlg.findById(id_check_diffentfirst);
		dlg.findById(id_check_differentoddeven);

		radioHeader.setControlChecked(true);

		if (btnOk != null) {
			btnOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
		}

		if (btnCancel != null) {
			btnCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dlg.dismiss();
				}
			});
		}

		dlg.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);

	}

}
