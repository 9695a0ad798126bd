/*
 * Runs a dialog that takes a cell range and a header-row choice and checks the range with the
 * document's native table validator. When the check passes, it writes both values into the shared
 * set and hands the set to actor. show fills the controls from set before the base class displays
 * the dialog, so the widgets found by getControls must already be bound by then. The change-cell
 * button, the touch hooks and the close-button hook keep the button's image and hidden caption in
 * step with the inherited isPicked, isMoved and lastFocusPickRangeEdit state.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclView;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;

public class DataSmartTableDlg extends HclRangePickableDialog {
	private PickRangeEdit mPickRangeEditCell;
	private Button mBtnChangeCell;
	
	/**
	 * pickImage goes with the select-area caption and setImage with the finish-select-area
	 * caption; togglePickRangeButtonImage swaps between the two pairs.
	 */
	private Bitmap pickImage;
	private Bitmap setImage;
	
	private DialogButton mBtnOk;
	private DialogButton mBtnCancel;

	private Check mCheckHaderRow;
	
	/**
	 * These are result codes from nativeCheckSmartTableRange that select a specific message.
	 * SSERROR_DATA_INVALID_REF is never compared, so code 210, like any unlisted non-zero code,
	 * shows the default invalid-reference text.
	 */
	private final int SSERROR_DATA_INVALID_REF = 210;
	private final int SSERROR_DATA_MULTI_RANGE = 211;
	private final int SSERROR_DATA_WHOLE_RANGE = 212;
	private final int SSERROR_DATA_TABLE_SAME_SHEET = 213;
	private final int SSERROR_DATA_TABLE_RANGE = 214;
	private final int SSERROR_DATA_INTERSECT_PT_ST = 215;
	
	@Override
	public void show() {
		// initData runs before super.show so the edit and button already hold the stored selection
		// and caption when the dialog appears.
		initData();
		super.show();
	}
	

	public void initData() {
		mPickRangeEditCell.setmOption(8);
		// Prefills the range edit from key 16385, the same key the OK handler writes back after a
		// passing check.
		String selData = set.getString(16385);
		mPickRangeEditCell.setEditText(selData);
		
		// The caption is hidden but still set, because togglePickRangeButtonImage compares against
		// it to pick the image, so it must start as the select-area text.
		String defTxt = context.getResources().getString(R.string.hcell_tooltip_select_area);
		mBtnChangeCell.setCaption(defTxt);
		mBtnChangeCell.setVisibleCaption(false);
	}

	@Override
	public void init() {
		super.init();
		if (context != null) {
			// With a null context no layout is loaded and dialog keeps whatever value it had.
			dialog = Loader.getInstance().loadDialog(context,
					FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_smarttable_.xml"));
		}
	}

	@Override
	public void getControls() {
		super.getControls();
		
		mBtnOk = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SMARTTABLE_IDC_BUTTON_IDOK}");
		mBtnCancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SMARTTABLE_IDC_BUTTON_IDCANCEL}");
		mPickRangeEditCell = (PickRangeEdit) findById("{HCell___HclActionBase___ActionBase___IDD_SMARTTABLE_IDC_PICKRANGEEDIT}");
		mBtnChangeCell = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_SMARTTABLE_IDC_BUTTON_CHANGECELL}");
		mCheckHaderRow = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_SMARTTABLE_IDC_CHECK_HADER}");

		// Both casts require the resources to be bitmap drawables; any other drawable type throws
		// ClassCastException here.
		BitmapDrawable drawablePick = (BitmapDrawable) context.getResources().getDrawable(R.drawable.sm_pick_range);
		BitmapDrawable drawableSet = (BitmapDrawable) context.getResources().getDrawable(R.drawable.sm_set_range);
		
		pickImage = drawablePick.getBitmap();
		setImage = drawableSet.getBitmap();
	}

	@Override
	public void addListener() {
		super.addListener();

		if (mBtnOk != null) {
			mBtnOk.setContainerType(Attribute.ContainerType.Dialog);
			mBtnOk.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Only a checked state of exactly 1 counts as a header row: 1 gives
					// hasHeaderRow 1, while 0 or any other value gives 0.
					int isHeader = mCheckHaderRow.getControlChecked();
					boolean isHaderRow = (isHeader == 1);
					int hasHeaderRow = 0;
					if( isHaderRow ) hasHeaderRow =  1;
					else hasHeaderRow =  0;
							
					//update한셀범위 유효성 검사 
		            HclDoc doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
		            // The native check receives the document handle, the model value stored under
		            // 16387 and the typed range text; a result of 0 means the range passes.
		            int hclModel = set.getInt(16387);
		            String k_range = mPickRangeEditCell.getEditText();
		            long result = doc.nativeCheckSmartTableRange(doc.handle, hclModel, k_range);
		            
		            if (result != 0) {
		                // Starts from the invalid-reference text and replaces it only when the
		                // code matches a listed constant; for example, 213 selects the same-sheet
		                // message.
		                String msg = HncResManager.getString("hclur", "SSERROR_DATA_INVALID_REF");
		                        
		                    if (result == SSERROR_DATA_TABLE_SAME_SHEET) {
		                        msg = HncResManager.getString("hclur", "SSERROR_DATA_TABLE_SAME_SHEET");
		                    } else if (result == SSERROR_DATA_MULTI_RANGE) {
		                        msg = HncResManager.getString("hclur", "SSERROR_DATA_MULTI_RANGE");
		                    } else if (result == SSERROR_DATA_WHOLE_RANGE) {
		                        msg = HncResManager.getString("hclur", "SSERROR_DATA_WHOLE_RANGE");
		                    } else if (result == SSERROR_DATA_TABLE_RANGE) {
		                        msg = HncResManager.getString("hclur", "SSERROR_DATA_TABLE_RANGE");
		                    } else if (result == SSERROR_DATA_INTERSECT_PT_ST) {
		                        msg = HncResManager.getString("hclur", "SSERROR_DATA_INTERSECT_PT_ST");
		                    }
		                    MessageBox.Builder builder = null;
		                    
		                    builder = new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(),
		                            MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType,
		                            context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), msg);
		                    builder.show();
		    
		                    
		                    // Returning here leaves the dialog open and set unchanged, so the user
		                    // can correct the range and press OK again.
		                    return;
		                }
		            
					
					// Both the range and the header flag must be in set before actor.execute reads
					// it.
					set.setString(16385, mPickRangeEditCell.getEditText());
					
					set.setInt(16386, 9, hasHeaderRow);
					
					actor.execute(set);
					

					//툴바 UI 갱신
			        ISkin skin = FrameEngine.getInstance().getSkin();
			        // The toolbar is refreshed only under the APC or simple skin, and only when
			        // the frame activity and its view exist.
			        if( skin != null) {
			
			            if (skin.isAPCUI() || skin.isSimpleUI()) {
			               	HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			               	if (frameActivity != null){		
			               		HclView hclView = frameActivity.mHclViewLayout.view;
			               		if (hclView != null) {
			               			hclView.updaterToolbarState();
			               		}
			               	}
			            }			
			        }
			        
					// Dismissal comes last, after the action has run and the toolbar has been
					// refreshed.
					dialog.dismiss();
				}
				
			});
		}

		if (mBtnCancel != null) {
			mBtnCancel.setContainerType(Attribute.ContainerType.Dialog);
			mBtnCancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
		}
		
		mPickRangeEditCell.setOnFocusChangeListener(this);
		
		mBtnChangeCell.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Focus moves to the edit first, then the button flips its image and caption, and
				// only then does onPick run with this button.
				mPickRangeEditCell.requestFocus();
				togglePickRangeButtonImage(mBtnChangeCell);
				onPick(mBtnChangeCell);
			}
		});
	}
	
	/**
	 * Switches state based on the caption text. The select-area caption becomes setImage with the
	 * finish caption, and any other caption becomes pickImage with the select-area caption.
	 * Starting from initData's caption, one call shows setImage and a second call returns to
	 * pickImage.
	 */
	private void togglePickRangeButtonImage(Button btn) {
		
		if ( btn.getCaption().equals(context.getResources().getString(R.string.hcell_tooltip_select_area))) {
			btn.setBitmap(setImage);
			btn.setCaption(context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
		} else {
			btn.setBitmap(pickImage);
			btn.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
		}
	}
	
	@Override
	public void onTouchUp(float offsetX, float offsetY) {
		// The flags are read before super.onTouchUp, so they reflect the state before the base
		// class handles the release. This hook toggles only when isMoved is already true, while
		// onTouchMove toggles only while it is still false.
		if (!isPicked && isMoved && mPickRangeEditCell.isFocused()) {
			togglePickRangeButtonImage(mBtnChangeCell);
		}		
		super.onTouchUp(offsetX, offsetY);
	}
	
	
	
	@Override
	public void onTouchMove(float offsetX, float offsetY) {
		if (!isPicked && !isMoved && mPickRangeEditCell.isFocused()) {
			togglePickRangeButtonImage(mBtnChangeCell);
		}		
		super.onTouchMove(offsetX, offsetY);
	}
	
	@Override
	public boolean onClickOwnCloseButton(Dialog dlg) {
		// With no pick in progress, the close button just dismisses the dialog and returns false.
		if (!isPicked) {
			dlg.dismiss();
			return false;
		} else {
			
			Button targetButton = null;
			
			// Only this dialog's edit maps to a button. For any other lastFocusPickRangeEdit,
			// targetButton stays null, onPick is still called with null, nothing is reset, the
			// dialog stays open and false is returned.
			if ( lastFocusPickRangeEdit == mPickRangeEditCell) {
				targetButton = mBtnChangeCell;
				
			} 
			
			onPick(targetButton);
			
			if ( targetButton != null ) {
				// The button is set straight to the idle image and caption instead of toggled, so
				// it ends idle whichever state it was in; true is returned only in this branch.
				targetButton.setBitmap(pickImage);
				targetButton.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
				return true;
			}
		}
		return false;
	}
}
