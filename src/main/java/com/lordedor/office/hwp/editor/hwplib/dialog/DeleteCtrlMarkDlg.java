/*
 * Lists the control codes the HWP engine allows to be deleted, sorted by name, in a multi-select
 * list, and on OK passes the chosen codes to the actor as a parameter array inside the default
 * set. init loads the layout, sets context and the shared set; getControls must bind the widgets
 * before show, because initControl and every listener use them. Each list item keeps its engine
 * index as its view id, so the on-screen order can differ from the engine order. The select-all
 * button and item clicks keep its caption in step with the selection.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.editor.hwplib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 조판부호 삭제 Dialog
 */
public class DeleteCtrlMarkDlg extends HwpDialog {

	Button okBtn;
	Button cancelBtn;
	Button selectAllBtn;
	List controlCodeList;

	@Override
	public void show()
	{
		initControl();

		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Scans every engine index, keeps only those isPossibleDeleteCtrlCode accepts, and pairs each
	 * name with its index so the index survives sorting.
	 */
	private void initControl()
	{
		java.util.List<Pair<String, Integer>> uiCtrlCodeList = new ArrayList<Pair<String, Integer>>();

		HwpApp app = actor.mActivity.getHwpApp();
		int count = app.getControlCodeCount();
		for (int ii = 0; ii < count; ii++)
			if (app.isPossibleDeleteCtrlCode(ii))
				uiCtrlCodeList.add(new Pair<String, Integer>(app.getControlCodeName(ii), ii));

		// Sorting by name reorders the pairs; the integer half still holds the original engine
		// index.
		Collections.sort(uiCtrlCodeList, new PairNameComparator());

		count = uiCtrlCodeList.size();
		for (int ii = 0; ii < count; ii++) {
			Label item = new Label(context, FrameEngine.getInstance().getSkin());
			item.setCaption(uiCtrlCodeList.get(ii).first);
			// The engine index becomes the label's view id, which is how the OK handler later maps
			// a row back to an engine code.
			item.setViewId(uiCtrlCodeList.get(ii).second);
			controlCodeList.addItem(item);
		}
		// Turning off single selection lets several rows be checked at once, which the OK and
		// select-all handlers count on.
		controlCodeList.setSingleSelect(false);
	}

	/**
	 * The caption shows the release-all text only when every row is selected. On an empty list 0
	 * equals 0, so the release-all text shows.
	 */
	private void updateUI()
	{
		// checkbox 체크/체크해제
		boolean isSelectedAllItem = (controlCodeList.getAdapter().getCount() == controlCodeList.getSelectedCount());

		// checkbox 텍스트
		selectAllBtn.setCaption(actor.mActivity.getResources().getString(isSelectedAllItem ?
				R.string.Hwp___Group1___ActionGroup1___IDD_DELETE_CTRLS_ReleaseAll :
				R.string.Hwp___Group1___ActionGroup1___IDD_DELETE_CTRLS_IDC_CHECK_ALL));
	}

	@Override
	public void getControls()
	{
		okBtn = (Button)findById("{Hwp___Group1___ActionGroup1___IDD_DELETE_CTRLS_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button)findById("{Hwp___Group1___ActionGroup1___IDD_DELETE_CTRLS_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
		selectAllBtn = (Button)findById("{Hwp___Group1___ActionGroup1___IDD_DELETE_CTRLS_IDC_CHECK_ALL}");

		controlCodeList = (List)findById("{Hwp___Group1___ActionGroup1___IDD_DELETE_CTRLS_IDC_STATIC_CTRLLIST}");
	}

	@Override
	public void addListener()
	{
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Nothing is added to the set when no row is selected, but the set is still
				// executed below.
				int handleCount = controlCodeList.getSelectedCount();
				if (handleCount > 0) {
					int itemCount = controlCodeList.getAdapter().getCount();

					// The array is sized to the selection count and attached to the set under item
					// 0x7001 before it is filled, so the set holds this same array.
					HncParameterArray hpa = new HncParameterArray(handleCount);
					set.setItemArray(0x7001, hpa);

					// Walks rows from last to first and fills slots from the top down, which keeps
					// list order. With four rows and rows 1 and 3 selected, row 3 fills slot 1 and
					// row 1 fills slot 0, each storing key 5 with the item's id plus one.
					while (--itemCount >= 0)
						if (controlCodeList.getListItem(itemCount).isSelected())
							hpa.setInt(--handleCount, 5, controlCodeList.getListItem(itemCount).getId() + 1);
				}

				actor.execute(set);
				dialog.dismiss();
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		selectAllBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggles all rows together: if all are selected, all are cleared; otherwise, for
				// example with 3 of 5 selected, all 5 become selected.
				boolean isSelectedAllItem = (controlCodeList.getAdapter().getCount() == controlCodeList.getSelectedCount());

				// 체크 확인
				int itemCount = controlCodeList.getAdapter().getCount();
				while (--itemCount >= 0)
					controlCodeList.getListItem(itemCount).setSelected(!isSelectedAllItem);

				// The list is redrawn so the changed check states appear, then the caption is
				// refreshed.
				controlCodeList.invalidate();
				updateUI();
			}
		});

		controlCodeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				updateUI();
			}
		});
	}

	@Override
	public void init()
	{
		context = actor.getContext();
		set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_delete_ctrlmark_dlg.xml"));
	}

	/**
	 * Raw comparator that casts both arguments to Pair and orders them by String.compareTo on the
	 * names, which is case-sensitive. A null name would throw.
	 */
	final static class PairNameComparator implements Comparator
	{
		@Override
		public final int compare(Object a, Object b)
		{
			String va = ((Pair<String, Integer>)a).first;
			String vb = ((Pair<String, Integer>)b).first;
			return va.compareTo(vb);
		}
	}
}
