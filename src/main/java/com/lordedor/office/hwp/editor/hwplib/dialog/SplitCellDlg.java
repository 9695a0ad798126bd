/*
 * Collects how many rows and how many columns to split into, then hands them to the actor. init
 * loads hwp_split_cell_dlg.xml, getControls binds the two checks, two spins and two buttons, and
 * show starts with rows checked and columns unchecked. The check listeners tie each spin to its
 * check and keep at least one direction selected. OK writes the counts into the actor's default
 * set under keys 16385 (rows) and 16384 (columns), executes the set and closes the dialog.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class SplitCellDlg extends HwpDialog {

	private Button mOkBtn, mCancelBtn;
	private Check mRowCheck, mColCheck;
	private Spin mRowSpin, mColSpin;

	@Override
	public void show() {
		initControl();

		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}

	private void initControl() {
		// check state: 1 = checked, 2 = unchecked
		mRowCheck.setControlChecked(1);
		mColCheck.setControlChecked(2);
	}

	@Override
	public void getControls() {
		mOkBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_SPLIT_CELL_DLG_IDOK}");
		mOkBtn.setContainerType(Attribute.ContainerType.Dialog);

		mCancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_SPLIT_CELL_DLG_IDCANCEL}");
		mCancelBtn.setContainerType(Attribute.ContainerType.Dialog);

		mRowCheck = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_SPLIT_CELL_DLG_IDC_CHECK_ROWS}");
		mRowCheck.setContainerType(Attribute.ContainerType.Dialog);

		mRowSpin = (Spin) findById("{Hwp___Group1___ActionGroup1___IDD_SPLIT_CELL_DLG_IDC_SPIN_ROWNUM}");
		mRowSpin.setContainerType(Attribute.ContainerType.Dialog);

		mColCheck = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_SPLIT_CELL_DLG_IDC_CHECK_COLS}");
		mColCheck.setContainerType(Attribute.ContainerType.Dialog);

		mColSpin = (Spin) findById("{Hwp___Group1___ActionGroup1___IDD_SPLIT_CELL_DLG_IDC_SPIN_COLNUM}");
		mColSpin.setContainerType(Attribute.ContainerType.Dialog);
	}

	@Override
	public void addListener() {
		mRowCheck.setOnCheckedListener(new Check.OnCheckedListener() {
			@Override
			public boolean onCheckedChanged(Check v, int isChecked) {
				// The spin is enabled only while its check is checked. If this check is cleared
				// while the other is already unchecked, the other is rechecked, so both can never
				// be off together.
				mRowSpin.setControlEnabled(isChecked == 1 ? true : false);
				if (isChecked == 2 && mColCheck.getControlChecked() == 2) {
					mColCheck.setControlChecked(1);
				}
				return false;
			}
		});

		mColCheck.setOnCheckedListener(new Check.OnCheckedListener() {
			@Override
			public boolean onCheckedChanged(Check v, int isChecked) {
				mColSpin.setControlEnabled(isChecked == 1 ? true : false);
				if (isChecked == 2 && mRowCheck.getControlChecked() == 2) {
					mRowCheck.setControlChecked(1);
				}
				return false;
			}
		});

		mOkBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An unchecked direction sends 0. For example, rows checked with the spin at 3 and
				// columns unchecked sets 16385 to 3 and 16384 to 0.
				if (mRowCheck.getControlChecked() == 1) {
					set.setInt(16385, 7,
							(int) mRowSpin.getCur());
				} else {
					set.setInt(16385, 7, 0);
				}

				if (mColCheck.getControlChecked() == 1) {
					set.setInt(16384, 7,
							(int) mColSpin.getCur());
				} else {
					set.setInt(16384, 7, 0);
				}
				// The set reaches the actor before the dialog closes; Cancel skips this step
				// entirely.
				actor.execute(set);

				dialog.dismiss();
			}
		});
		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void init() {

		// Must run before show, which uses the dialog loaded here from the raw id mapped to
		// hwp_split_cell_dlg.xml.
		context = actor.getContext();
		set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(
				context,
				FrameEngine.getInstance().getStringManager()
						.getRawIdByUxXmlPath(context, "hwp_split_cell_dlg.xml"));
	}
}
