/*
 * Runs the data consolidation dialog: the user chooses a summary function, builds a list of source
 * range references and sets three options, all kept in the inherited parameter set. getControls
 * looks up the controls and restores the function, the reference list and the check boxes from the
 * set. Each button ends in saveStatus, which copies the dialog state back into the set. OK then
 * runs the actor with flag key 16390 set to 1; Close hands the set to the document with the flag
 * at 0; Add asks the document to accept the new reference and takes it back out if refused. The
 * reference button and touch drags switch the edit box into range picking, and the button's
 * caption doubles as the record of which picking state is active.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.view.View;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;

public class DataMergeDlg extends HclRangePickableDialog implements
		View.OnClickListener {
	private Combo function;
	private PickRangeEdit ref;
	private Button refBtn;
	private List allRef;
	private Button add;
	private Button delete;
	private Check firstRow;
	private Check leftCol;
	private Check linkSrc;
	private DialogButton ok;
	private DialogButton close;
	private Bitmap pickImage;
	private Bitmap setImage;

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void getControls() {
		super.getControls();
		function = (Combo) findById("{IDC_COMBO_FUNC}");
		ref = (PickRangeEdit) findById("{IDC_EDIT_REF}");
		refBtn = (Button) findById("{IDC_BTN_REF}");
		allRef = (List) findById("{IDC_LIST_ALLREF}");
		add = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_DATA_CONSOLIDATION_IDC_BTN_ADD}");
		delete = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_DATA_CONSOLIDATION_IDC_BTN_DELETE}");
		firstRow = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_DATA_CONSOLIDATION_IDC_CHK_FIRST_ROW}");
		leftCol = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_DATA_CONSOLIDATION_IDC_CHK_LEFT_COL}");
		linkSrc = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_DATA_CONSOLIDATION_IDC_CHK_LINK_SRC}");
		ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_DATA_CONSOLIDATION_IDOK}");
		close = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_DATA_CONSOLIDATION_IDC_CLOSE}");

		// The bitmaps are taken from the drawables once here, and togglePickRangeButtonImage swaps
		// between them later.
		ref.setmOption(4);
		initFuncCombo();
		initAllRefList();
		initOptions();

		BitmapDrawable bmpdrw1 = (BitmapDrawable) context.getResources()
				.getDrawable(R.drawable.sm_pick_range);
		BitmapDrawable bmpdrw2 = (BitmapDrawable) context.getResources()
				.getDrawable(R.drawable.sm_set_range);
		pickImage = bmpdrw1.getBitmap();
		setImage = bmpdrw2.getBitmap();
		// The caption is hidden but still set, because togglePickRangeButtonImage compares it to
		// tell which picking state the button is in.
		refBtn.setVisibleCaption(false);
		refBtn.setCaption(context.getResources().getString(
				R.string.hcell_tooltip_select_area));
	}

	/**
	 * Items are added in a fixed order, and the selected index is stored as the function value, so
	 * reordering these lines changes which function a stored index means.
	 */
	private void initFuncCombo() {
		function.addItem(HncResManager.getString("HclBook",
				"IDS_PTFUNC_SUM")); // sum
		function.addItem(HncResManager.getString("HclBook",
				"IDS_PTFUNC_COUT")); // count
		function.addItem(HncResManager.getString("HclBook",
				"IDS_PTFUNC_AVERAGE")); // ave
		function.addItem(HncResManager.getString("HclBook",
				"IDS_PTFUNC_MAX")); // max
		function.addItem(HncResManager.getString("HclBook",
				"IDS_PTFUNC_MIN")); // min
		function.addItem(HncResManager.getString("HclBook",
				"IDS_PTFUNC_PRODUCT")); // product

		function.addItem(HncResManager.getString("HclBook",
				"IDS_PTFUNC_COUNTNAME")); // countnums
		function.addItem(HncResManager.getString("HclBook",
				"IDS_PTFUNC_STDDEV")); // STDDEV
		function.addItem(HncResManager.getString("HclBook",
				"IDS_PTFUNC_STDDEVP")); // STDDEVP
		function.addItem(HncResManager.getString("HclBook",
				"IDS_PTFUNC_VAR")); // VAR
		function.addItem(HncResManager.getString("HclBook",
				"IDS_PTFUNC_VARP")); // VARP

		function.setSelectedIndex(0);
	}

	/**
	 * Clearing first stops references from being doubled if getControls runs again.
	 */
	private void initAllRefList() {
		if (allRef.getChildCount() > 0) {
			allRef.removeItemAll();
		}

		HncParameterArray array = null;
		if (set.itemExists(16386)) {
			array = set.getItemArray(16386);
			int size = HncParameterArray.nativeGetCount(array.handle);
			for (int i = 0; i < size; ++i) {
				Label newLabel = new Label(context, FrameEngine.getInstance()
						.getSkin());
				newLabel.setCaption(array.getString(i));
				allRef.addItem(newLabel);
			}
		}
		// After its strings are copied into labels, the array is emptied; the list now holds the
		// only copy, and saveStatus fills the array again from it.
		if (array != null) {
			array.setCount(0);
		}
	}

	/**
	 * A stored nonzero value becomes checked state 1 and zero becomes 2; saveStatus maps state 1
	 * back to 1 and anything else to 0. A key absent from the set leaves its control untouched.
	 */
	private void initOptions() {
		int check;
		if (set.itemExists(16387)) {
			check = set.getInt(16387) != 0 ? 1
					: 2;
			firstRow.setControlChecked(check);
		}

		if (set.itemExists(16388)) {
			check = set.getInt(16388) != 0 ? 1
					: 2;
			leftCol.setControlChecked(check);
		}

		if (set.itemExists(16389)) {
			check = set.getInt(16389) != 0 ? 1
					: 2;
			linkSrc.setControlChecked(check);
		}

		if (set.itemExists(16385)) {
			function.setSelectedIndex(set.getInt(16385));
		}
	}

	private void saveStatus() {
		HncParameterArray array = set
				.getItemArray(16386);
		// Emptying the array and then writing index by index makes it match the list exactly,
		// including its order and any deletions.
		array.setCount(0);
		int itemCount = allRef.getItemCount();
		for (int i = 0; i < itemCount; i++) {
			array.setString(i, allRef.getListItem(i).getCaption());
		}
		set.setInt(16387, 9,
				firstRow.getControlChecked() == 1 ? 1 : 0);
		set.setInt(16388, 9,
				leftCol.getControlChecked() == 1 ? 1 : 0);
		set.setInt(16389, 9,
				linkSrc.getControlChecked() == 1 ? 1 : 0);
		set.setInt(16385, 9, function.getSelectedIndex());
	}

	@Override
	public void addListener() {
		super.addListener();

		add.setOnClickListener(this);
		delete.setOnClickListener(this);

		ref.setOnFocusChangeListener(this);
		refBtn.setOnClickListener(this);
		ok.setOnClickListener(this);
		close.setOnClickListener(this);

		allRef.setContainerType(Attribute.ContainerType.Dialog);
		allRef.setSelectListener(new List.OnSelectionChangedListener() {

			@Override
			public void onRightClick(List lst, int index) {
			}

			@Override
			public boolean onSelectionChanged(List lst, int index,
					boolean select) {
				// The selected reference is copied into the edit box so it can be changed and
				// added again.
				int selIndex = allRef.getSelectedIndex();
				if (selIndex != -1) {
					Label label = (Label) ControlUtil.toControl(allRef
							.getChildAt(selIndex));
					ref.setText(label.getCaption());
				}
				return false;
			}
		});
	}

	@Override
	public void init() {
		super.init();
		dialog = Loader
				.getInstance()
				.loadDialog(
						context,
						FrameEngine.getInstance()
								.getStringManager()
								.getRawIdByUxXmlPath(
										context,
										"dlg_hcell___hclactionbase___actionbase___idd_data_consolidation_.xml"));
	}

	/**
	 * The state is read from the caption: while it shows the select-area text, the button switches
	 * to the set image and the finish caption, and otherwise it switches back.
	 */
	private void togglePickRangeButtonImage(Button rangeButton) {
		if (rangeButton.getCaption().equals(
				context.getResources().getString(
						R.string.hcell_tooltip_select_area))) {
			rangeButton.setBitmap(setImage);
			rangeButton.setCaption(context.getResources().getString(
					R.string.hcell_tooltip_finish_select_area));
		} else {
			rangeButton.setBitmap(pickImage);
			rangeButton.setCaption(context.getResources().getString(
					R.string.hcell_tooltip_select_area));
		}
	}

	@Override
	public void onTouchUp(float x, float y) {
		// The flags are checked before the base class handles the event, so they still hold their
		// values from before this touch. A release that follows a drag restores the button.
		if (isPicked == false && isMoved == true && ref.isFocused()) {
			togglePickRangeButtonImage(refBtn);
		}
		super.onTouchUp(x, y);
	}

	@Override
	public void onTouchMove(float x, float y) {
		// Only the first move of a drag, before the moved flag is set, switches the button into
		// the picking look.
		if (isPicked == false && isMoved == false && ref.isFocused()) {
			togglePickRangeButtonImage(refBtn);
		}
		super.onTouchMove(x, y);
	}

	@Override
	public void onClick(View v) {
		if (v == ok) {
			// OK sends the set to the actor with the flag at 1; Close below sets it to 0 and
			// passes the set straight to the document instead of the actor.
			saveStatus();
			set.setInt(16390, 9, 1);
			actor.execute(set);
			dialog.dismiss();
		} else if (v == close) {
			saveStatus();
			set.setInt(16390, 9, 0);
			((HCell) context).mHclViewLayout.doc.onDataConsolidation(set, false);
			dialog.dismiss();
		} else if (v == add) {
			Editable editable = ref.getText();
			// A null or empty entry does nothing, so blank references never reach the list.
			if (editable != null && !editable.toString().equals("")) {
				String value = editable.toString();

				Label newLabel = new Label(context, FrameEngine.getInstance()
						.getSkin());
				newLabel.setCaption(value);
				allRef.addItem(newLabel);

				HclDoc doc = ((HCell) context).mHclViewLayout.doc;
				// The label is added before saveStatus runs, so the set the document checks
				// already includes the new reference at the end of the array.
				saveStatus();
				set.setInt(16390, 9, 0);

				// Drop the new reference again if the document rejects it
				if (doc.onDataConsolidation(set, false)) {
					doc.onDataConsolidation(set, true);
				} else {
					// The new label is the last item, so removing the last index takes back
					// exactly the reference that was just added.
					allRef.removeItemByIndex(allRef.getItemCount() - 1);
				}
				allRef.invalidate();
				ref.requestFocus();
				ref.selectAll();
			}

		} else if (v == delete) {
			int selIndex = allRef.getSelectedIndex();
			// Nothing happens without a selection; the deletion reaches the set only at the next
			// saveStatus.
			if (selIndex != -1) {
				allRef.removeItemByIndex(selIndex);
				ref.setText("");
				ref.requestFocus();
			}
		} else if (v == refBtn) {
			Button btn = null;
			// The edit box gets focus first so that the range picked next is written into it.
			ref.requestFocus();
			btn = refBtn;

			togglePickRangeButtonImage(btn);
			onPick(btn);
		}
	}

	@Override
	public boolean onClickOwnCloseButton(Dialog dialog) {
		// When no range is being picked, false is returned and the close is left to the dialog's
		// usual handling.
		if (isPicked == false) {
			return false;
		}

		Button btn = null;

		if (lastFocusPickRangeEdit == ref) {
			btn = refBtn;
		}

		// onPick is called even when the last focused edit is not ref, in which case btn stays
		// null and false is returned.
		onPick(btn);

		if (btn != null) {
			btn.setBitmap(pickImage);
			btn.setCaption(context.getResources().getString(
					R.string.hcell_tooltip_select_area));
			return true;
		}

		return false;
	}
}
