/*
 * Shows a row-height dialog. init loads the phone or regular layout, getControls finds the OK,
 * Cancel and spin widgets by id string, addListener wires the buttons, and show seeds the spin
 * from item 16385 of the actor's default set. OK writes the spin value back as an integer and
 * executes it, while Cancel releases the actor; both then close the dialog.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class RowHeightDlg extends HclDialog implements Dialog.IDialogListener {
	private DialogButton ok;
	private DialogButton cancel;
	
	private Spin spin;

	@Override
	public void init() {
		// show reads set and getControls resolves ids through context, so both must be assigned
		// here before those run.
		context = actor.getContext();

		set = actor.getDefault();

		dialog = Loader.getInstance().loadDialog(
				context,
				FrameEngine
						.getInstance()
						.getStringManager()
						.getRawIdByUxXmlPath(
								context,
								FrameEngine.getInstance().getSkin()
										.isPhoneUI() ? "p_hcell_row_height_dlg.xml"
										: "hcell_row_height_dlg.xml"));
	}

	@Override
	public boolean onClickOwnCloseButton(Dialog dialog) {
		return false;
	}

	@Override
	public void onCloseDialog(Dialog dialog) {

	}

	@Override
	public void getControls() {
		ok = (DialogButton) dialog
				.findById(FrameEngine.getInstance().getStringManager()
						.getIdByString(context, "{IDC_Ok}"));
		cancel = (DialogButton) dialog
				.findById(FrameEngine.getInstance().getStringManager()
						.getIdByString(context, "{IDC_Cancel}"));
		spin = (Spin) dialog.findById(FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(
								context,
								"{HCell___HclActionBase___ActionBase___IDD_ROW_HEIGHT_IDC_STATIC_2}"));

	}

	@Override
	public void addListener() {
		dialog.setDialogListener(this);
		if (ok != null) {
			ok.setContainerType(Attribute.ContainerType.Dialog);
			ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Writes into the set that actor.getDefault() returns at click time, not into
					// the set field. A spin value of 15.0 is stored as 300, and the cast
					// truncates, so 12.34 becomes 246.
					HncParameterSet def = actor.getDefault();
					// the row height is stored in twentieths of a point
					def.setInt(16385, 4,
							(int)(spin.getCur()*20));
					actor.execute(def);

					dialog.dismiss();
				}
			});
		}

		if (cancel != null) {
			cancel.setContainerType(Attribute.ContainerType.Dialog);
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Cancel releases the actor without executing anything.
					actor.release();
					dialog.dismiss();
				}
			});
		}
	}

	@Override
	public void show() {

		if (spin != null) {
			spin.setMin(0.0);
			// The top of the range, scaled the same way, is stored as 8190.
			spin.setMax(409.5);
			// Dividing by 20.0 turns the stored integer back into a fractional spin value, so 300
			// shows as 15.0.
			spin.setCur(set.getInt(16385) / 20.0);
		}

		// Only the OK caption changes, and only when the lowercased language code contains "tr".
		if (context.getResources().getConfiguration().locale.getLanguage()
				.toLowerCase().contains("tr")) {
			ok.setCaption(context.getResources().getString(
					R.string.hcell_turkish_set));
		}

		if (dialog != null) {
			dialog.showAtLocation(
					FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}
}
