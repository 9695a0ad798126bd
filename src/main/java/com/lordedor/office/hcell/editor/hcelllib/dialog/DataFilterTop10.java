/*
 * Shows a top-N filter dialog for a sheet column and passes the user's choices back to the filter
 * menu that opened it. setParent supplies the menu and the context, so it must run before init.
 * init creates a parameter set and has the parent menu fill it (filterTop10 with true), then loads
 * the layout. getControls copies the stored values into the spin and combos. OK writes the
 * selections back into the same keys, has the menu apply them (filterTop10 with false), dismisses
 * the dialog and redraws the sheet.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.control.PopupFilterMenu;
import com.lordedor.office.hcell.editor.hcelllib.control.PopupSmartTableFilterMenu;

public class DataFilterTop10 extends HclDialog {
	PopupFilterMenu mParentMenu = null;
    PopupSmartTableFilterMenu mParentSmartTableMenu = null;

    Combo comboDir;
	Combo comboItem;
	Combo comboRange;
	Spin spinItem;
	DialogButton ok;
	DialogButton cancel;

	@Override
	public void show() {
		if (dialog != null)
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
					Gravity.CENTER, 0, 0);
	}

	@Override
	public void init() {
		// A fresh set is built on every init, so values left from an earlier showing are replaced
		// by whatever the menu fills in now.
		set = new HncParameterSet(1187);
        // Both parents are checked separately; if setParent was called with both kinds of menu,
        // both fill the set in turn and the later one wins on any shared key.
        if(mParentMenu != null)
            mParentMenu.mfilterData.filterTop10(set, true);
        if(mParentSmartTableMenu != null)
            mParentSmartTableMenu.mfilterData.filterTop10(set, true);
		dialog = Loader.getInstance()
				.loadDialog(
						context,
						FrameEngine.getInstance()
								.getStringManager()
								.getRawIdByUxXmlPath(
										context,
										"dlg_hcell___hclactionbase___actionbase___idd_filter_top10_.xml"));
	}

	@Override
	public void getControls() {
		spinItem = (Spin) findById("{HCell___HclActionBase___ActionBase___IDD_FILTER_TOP10_IDC_SPIN}");
		comboDir = (Combo) findById("{HCell___HclActionBase___ActionBase___IDD_FILTER_TOP10_IDC_DIR}");
		comboItem = (Combo) findById("{HCell___HclActionBase___ActionBase___IDD_FILTER_TOP10_IDC_ITEMS}");
		comboRange = (Combo) findById("{HCell___HclActionBase___ActionBase___IDD_FILTER_TOP10_IDC_WHOLE_RANGE}");
		ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_FILTER_TOP10_IDOK}");
		cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_FILTER_TOP10_IDCANCEL}");

		// These keys are the same ones the OK handler writes back, so the dialog opens with the
		// values the menu last stored.
		int nDir = set.getInt(16385);
		int nNumer = set.getInt(16386);
		int nType = set.getInt(16387);
		int nMaxNum = set.getInt(16388);

		int nCount = set.getInt(16389);

		// A zero count only disables the range combo; its selected index is still set below, so
		// the stored value stays visible.
		if (nCount == 0)
			comboRange.setEnabled(false);

		spinItem.setCur(nNumer);
		comboDir.setSelectedIndex(nDir);
		comboItem.setSelectedIndex(nType);
		comboRange.setSelectedIndex(nMaxNum);
	}

	@Override
	public void addListener() {
		if (ok != null) {
            ok.setContainerType(Attribute.ContainerType.Dialog);
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The spin value is held as a double and cast to int when stored, so any
					// fraction is dropped, e.g. 10.7 is stored as 10.
					double numer = spinItem.getCur();
					int nDir = comboDir.getSelectedIndex();
					int nType = comboItem.getSelectedIndex();
					int nMaxNum = comboRange.getSelectedIndex();

					set.setInt(16385, 4, nDir);
					set.setInt(16386, 4, (int) numer);
					set.setInt(16387, 4, nType);
					set.setInt(16388, 4, nMaxNum);
                    if(mParentMenu != null)
                        mParentMenu.mfilterData.filterTop10(set, false);
                    if(mParentSmartTableMenu != null)
                        mParentSmartTableMenu.mfilterData.filterTop10(set, false);
					// The context is cast to HCell here, so the dialog only works when the parent
					// menu's context is an HCell; invalidating the whole view redraws the rows the
					// filter changed.
					dialog.dismiss();
					((HCell) context).mHclViewLayout.view
							.invalidateAll();
				}
			});
		}

		if (cancel != null) {
            cancel.setContainerType(Attribute.ContainerType.Dialog);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}

	}

	/**
	 * Each overload sets only its own menu field and leaves the other one as it was.
	 */
	public void setParent(PopupFilterMenu menu) {
		mParentMenu = menu;
		context = mParentMenu.context;
	}

    public void setParent(PopupSmartTableFilterMenu menu) {
        mParentSmartTableMenu = menu;
        context = mParentSmartTableMenu.context;
    }
}
