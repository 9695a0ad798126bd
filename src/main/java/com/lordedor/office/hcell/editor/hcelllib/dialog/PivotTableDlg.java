/*
 * Runs the dialog that creates a pivot table from a source range, placed either on a new named
 * sheet or at a range on an existing sheet. initControl seeds the edits and radios from the
 * action's set. A single onClick handles OK, Cancel, both range-pick buttons and both radios. OK
 * validates the input, writes it into set, executes the actor and refreshes the frame only on
 * success. While the user picks a range on the sheet, the pick buttons swap between two bitmaps
 * and tooltips, with the caption text serving as the toggle state.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;

public class PivotTableDlg extends HclRangePickableDialog {
	HclDoc mdoc;

	PickRangeEdit  srcRangeEdit, dstRangeEdit; 
	DialogButton  ok, cancel; 
	Button srcRangeBtn, dstRangeBtn;
	Radio  newSheet, oldSheet;
	Edit  newSheetEdit; 

	/**
	 * pickImage is shown while idle and setImage while a range is being picked; both are loaded in
	 * getControls.
	 */
	Bitmap pickImage; 
	Bitmap setImage;
	int ptPos, dataPos;
	/**
	 * Becomes true on any edit of the source text, so the source range is written to set only when
	 * it has changed.
	 */
	boolean changeSrc = false;
	@Override
	public void show() {

		// The controls must be filled before super.show displays the dialog.
		initControl();
		super.show();
	}

	public void initControl() {
		
		// The stored source is set before the watcher is attached, so the prefill itself does not
		// mark the source as changed.
		if(set.itemExists(16388)) {
			srcRangeEdit.setText(set.getString(16388));
		}
		
		srcRangeEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Nothing in this dialog resets the flag to false.
				changeSrc = true;
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		if(set.itemExists(16410)) {
			newSheetEdit.setText(set.getString(16410));
		}
		
		// A stored 16389 of 1 restores an existing-sheet target with its saved range. Otherwise,
		// 16413 equal to 1 forces an existing sheet and disables the new-sheet radio. onClick is
		// called directly to apply the same enable states a real click would, and it only acts on
		// a radio that is already checked.
		if(set.getInt(16389) == 1) {
			oldSheet.setControlChecked(true);
			onClick(ControlUtil.toView(oldSheet));
			dstRangeEdit.setText(set.getString(16390));
		} else {
			if(set.getUInt(16413) == 1) {
				oldSheet.setControlChecked(true);
				onClick(ControlUtil.toView(oldSheet));
				newSheet.setControlEnabled(false);
			} else {
				newSheet.setControlChecked(true);
				onClick(ControlUtil.toView(newSheet));
			}
		}
	}

	public void addListener() {
		// The superclass listeners are installed first; this class then handles every click
		// itself.
		super.addListener();
		if (ok != null) {
			ok.setContainerType(Attribute.ContainerType.Dialog);
			ok.setOnClickListener(this);
		}

		if (cancel != null) {
			cancel.setContainerType(Attribute.ContainerType.Dialog);
			cancel.setOnClickListener(this);
		}

		srcRangeEdit.setOnFocusChangeListener(this);
		srcRangeEdit.setmOption(4);
		dstRangeEdit.setOnFocusChangeListener(this);
		dstRangeEdit.setmOption(4);
		
		srcRangeBtn.setOnClickListener(this);
		dstRangeBtn.setOnClickListener(this);
		newSheet.setOnClickListener(this);
		oldSheet.setOnClickListener(this);
	}

	/**
	 * The state is read from the caption: the "select area" caption switches to picking mode, and
	 * any other caption switches back to idle.
	 */
	private void togglePickRangeButtonImage(Button btn) {

		Resources resource = context.getResources();
		String toolTip = resource.getString(R.string.hcell_tooltip_select_area);

		if (btn.getCaption().equals(toolTip)) {
			btn.setBitmap(setImage);
			toolTip = resource
					.getString(R.string.hcell_tooltip_finish_select_area);
			btn.setCaption(toolTip);

		} else {
			btn.setBitmap(pickImage);
			toolTip = resource.getString(R.string.hcell_tooltip_select_area);
			btn.setCaption(toolTip);

		}

	}
	
	public void onTouchUp(float x, float y){
		// A press that starts a pick flips the focused button on its first move (isMoved still
		// false) and flips it back on release after a move. Both happen only while isPicked is
		// false, and the flags are read before the superclass handler runs.
		if(isPicked == false && isMoved == true) {
			if (srcRangeBtn.isFocused()) {
				togglePickRangeButtonImage(srcRangeBtn);
			}
			if (dstRangeBtn.isFocused()) {
				togglePickRangeButtonImage(dstRangeBtn);
			}
		}
		
		super.onTouchUp(x, y);
	}
	
	public void onTouchMove(float x, float y) {
		if(isPicked == false && isMoved == false) {
			if (srcRangeBtn.isFocused()) {
				togglePickRangeButtonImage(srcRangeBtn);
			}
			if (dstRangeBtn.isFocused()) {
				togglePickRangeButtonImage(dstRangeBtn);
			}
		}
		
		super.onTouchMove(x, y);
	}
	

	public void init() {
		super.init();
		// The cast requires the context to be an HCell activity.
		mdoc = ((HCell) context).mHclViewLayout.doc;
		dialog = Loader
				.getInstance()
				.loadDialog(
						context,
						FrameEngine
								.getInstance()
								.getStringManager()
								.getRawIdByUxXmlPath(
										context,
										"dlg_hcell___hclactionbase___actionbase___idd_pivottable_.xml"));
	}

	@Override
	public void onClick(View v) {
		if (v == ok) {
			set.setInt(16385, 0x05, 0);
			// 0 means a new sheet and 1 an existing sheet, matching how initControl reads 16389.
			set.setInt(16389, 0x05, newSheet.getControlChecked() ? 0x00:0x01);
			if(newSheet.getControlChecked() == true) {
				// An empty name is the only sheet-name check made here.
				if(newSheetEdit.getEditText().isEmpty() == true) {
					String strTitle = context.getResources().getString(
							R.string.IDS_HCellMessageBoxTitle);
					String strMsg = HncResManager.getString("Hclur", "IDS_INVALID_SHEET_NAME");
					new MessageBox.Builder(context,
							FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, 
							MessageBox.MessageBoxIconType.ErrorType, strTitle, strMsg).show();
					return;
				}
			} else {
				// The destination range is validated only for an existing-sheet target.
				if (!(((HCell) context).mHclViewLayout.doc.isValidRanges(dstRangeEdit.getEditText(), true, true, true, true, false, false))) {
					String strTitle = context.getResources().getString(
							R.string.IDS_HCellMessageBoxTitle);
					String strMsg = HncResManager.getString("Hclur", "IDS_INVALID_DEST_REF");
					new MessageBox.Builder(context,
							FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, 
							MessageBox.MessageBoxIconType.ErrorType, strTitle, strMsg).show();
					return;
				}
			}
			
			// The source range is validated in both modes.
			if (!(((HCell) context).mHclViewLayout.doc.isValidRanges(srcRangeEdit.getEditText(), true, true, true, true, false, false))) {
					String strTitle = context.getResources().getString(
							R.string.IDS_HCellMessageBoxTitle);
					String strMsg = HncResManager.getString("Hclur", "IDS_INVALID_REF");
					new MessageBox.Builder(context,
							FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, 
							MessageBox.MessageBoxIconType.ErrorType, strTitle, strMsg).show();
					return;
			}
		    
			// Both texts are stored whichever mode is chosen.
			set.setString(16390, dstRangeEdit.getEditText());
			set.setString(16410, newSheetEdit.getEditText());
		    
			// The source is sent, with 16387 set to 1, only if its text was edited.
			if(changeSrc) {
				set.setString(16388, srcRangeEdit.getEditText());
				set.setInt(16387, 0x05, 1);
			}

			// If execute fails, the dialog stays open with the user's input intact.
			if (actor.execute(set)) {
				actor.release();
				dialog.dismiss();
				if (((HCell) context).mHclViewLayout != null
						&& ((HCell) context).mHclViewLayout.view != null
						&& ((HCell) context).mHclViewLayout.view.getFrameSite() != null)
					((HCell) context).mHclViewLayout.view.getFrameSite().refresh();
			}
		} else if (v == cancel) {
			actor.release();
			dialog.dismiss();
		} else if (v == srcRangeBtn) {
			// The edit is focused before picking starts so the picked range goes into it.
			srcRangeEdit.requestFocus();
			togglePickRangeButtonImage(srcRangeBtn);
			onPick(srcRangeBtn);

		} else if (v == dstRangeBtn) {
			dstRangeEdit.requestFocus();
			togglePickRangeButtonImage(dstRangeBtn);
			onPick(dstRangeBtn);
		} else if (v == ControlUtil.toView(newSheet) && newSheet.getControlChecked()) {
			newSheetEdit.setControlEnabled(true);
			dstRangeEdit.setControlEnabled(false);
			dstRangeBtn.setControlEnabled(false);
		} else if (v == ControlUtil.toView(oldSheet) && oldSheet.getControlChecked()) {
			newSheetEdit.setControlEnabled(false);
			dstRangeEdit.setControlEnabled(true);
			dstRangeBtn.setControlEnabled(true);
			
		}
		
		return;
	}

	@Override
	public boolean onClickOwnCloseButton(Dialog dialog) {
		// Outside picking mode, returning false leaves closing to the default handling.
		if (isPicked == false) {
			return false;
		}

		// The arrays are parallel, so the edit at index i maps to the button at index i.
		Button[] buttons = new Button[] { dstRangeBtn, srcRangeBtn };
		PickRangeEdit[] edits = new PickRangeEdit[] { dstRangeEdit,
				srcRangeEdit };

		Button targetBtn = null;
		for (int i = 0; i < edits.length; i++) {
			if (lastFocusPickRangeEdit == edits[i]) {
				targetBtn = buttons[i];
				break;
			}
		}

		// Ends the pick, then resets the matching button to its idle bitmap and caption.
		onPick(targetBtn);

		if (targetBtn != null) {
			Resources resource = context.getResources();
			String toolTip = resource.getString(R.string.hcell_tooltip_select_area);
			targetBtn.setBitmap(pickImage);
			targetBtn.setCaption(toolTip);
		} else {
			return false;
		}
		return true;

	}

	@Override
	public void getControls() {
		super.getControls();
		srcRangeEdit = (PickRangeEdit) findById("{IDC_EDIT_IN_SRC_RANGE}");
		dstRangeEdit = (PickRangeEdit) findById("{IDC_EDIT_DST_RANGE}");
		ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_PIVOTTABLE_IDOK}");
		cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_PIVOTTABLE_IDCANCEL}");
		srcRangeBtn = (Button) findById("{IDC_BTN_IN_SRC_RANGE}");
		dstRangeBtn = (Button) findById("{IDC_BTN_DST_RANGE}");
		newSheet = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PIVOTTABLE_IDC_RADIO_NEW_SHEET}");
		oldSheet = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PIVOTTABLE_IDC_RADIO_OLD_SHEET}");
		newSheetEdit = (Edit) findById("{IDC_EDIT_NEW_SHEET}");

		BitmapDrawable pickDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.sm_pick_range);
		BitmapDrawable setDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.sm_set_range);
		pickImage = pickDrawable.getBitmap();
		setImage = setDrawable.getBitmap();

		Resources resource = context.getResources();
		String toolTip = resource.getString(R.string.hcell_tooltip_select_area);

		// The captions are hidden but still hold the tooltip text that togglePickRangeButtonImage
		// compares.
		srcRangeBtn.setVisibleCaption(false);
		dstRangeBtn.setVisibleCaption(false);
		
		srcRangeBtn.setCaption(toolTip);
		dstRangeBtn.setCaption(toolTip);

		srcRangeBtn.setBitmap(pickImage);
		dstRangeBtn.setBitmap(pickImage);
	}

}
