/*
 * Asks which of four delete options to apply, stores the choice as an index from 0 to 3 in the
 * actor's set under key 16385, and executes the actor. If the set already holds a non-negative
 * index when the dialog is shown, it executes at once and closes without waiting for input.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class RemoveDlg extends HclDialog {

	/** The cancel. */
	DialogButton cancel;

	/** The ok. */
	DialogButton ok;

	/** The radio1. */
	Radio radio1;

	/** The radio2. */
	Radio radio2;

	/** The radio3. */
	Radio radio3;

	/** The radio4. */
	Radio radio4;
	
	/** The mselected index. */
	int mselectedIndex = -1;

	@Override
	public void show() {
		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
			// initControl runs after showAtLocation, so with a preset index the dialog is shown
			// and then dismissed immediately.
			initControl();
		}
	}

	/**
	 * Inits the control.
	 */
	private void initControl() {
		
		mselectedIndex = set.getInt(16385);

		// A stored index of 0 or more means the choice is already made, so the actor runs with the
		// set as it is.
		if (mselectedIndex >= 0) {
			actor.execute(set);
			dialog.dismiss();
			return;
		}

		// Only negative values reach this switch, so every path lands in default, which shares
		// case 1's branch and preselects radio2.
		switch (mselectedIndex) {
		default:
			case 1:
				radio2.setControlChecked(true);
				break;

			case 2:
				radio3.setControlChecked(true);
				break;

			case 0:
				radio1.setControlChecked(true);
				break;

			case 3:
				radio4.setControlChecked(true);
				break;
		}
	}

	@Override
	public void getControls() {
		radio1 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_DELETE_IDW_RADIO1}");
		radio2 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_DELETE_IDW_RADIO2}");
		radio3 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_DELETE_IDW_RADIO3}");
		radio4 = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_DELETE_IDW_RADIO4}");

		ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_DELETE_IDOK}");

		cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_DELETE_IDCANCEL}");
	}

	@Override
	public void addListener() {

    if (ok != null) {
      ok.setContainerType(Attribute.ContainerType.Dialog);
      ok.setOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
          mselectedIndex = -1;

          // The radios are tested in order and the first checked one wins; with none checked the
          // index stays -1 and the set keeps its earlier value when executed.
          if (radio1.getControlChecked()) {
            mselectedIndex = 0;
          } else if (radio2.getControlChecked()) {
            mselectedIndex = 1;
          } else if (radio3.getControlChecked()) {
            mselectedIndex = 2;
          } else if (radio4.getControlChecked()) {
            mselectedIndex = 3;
          }
              
          if (mselectedIndex != -1)
            set.setInt(16385, 5, mselectedIndex);
          actor.execute(set);
          dialog.dismiss();
        }
      });
    }

    if (cancel != null) {
      cancel.setContainerType(Attribute.ContainerType.Dialog);
      cancel.setOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
          // Cancel releases the actor instead of executing it.
          actor.release();
          dialog.dismiss();
        }
      });
    }
	}

	@Override
	public void init() {
		context = actor.getContext();

		set = actor.getDefault();

		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context,
				"dlg_hcell___hclactionbase___actionbase___idd_delete_.xml"));
	}

}
