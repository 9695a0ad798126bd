/*
 * Runs a dialog for resizing a table. The user types or picks a new range, and the document's
 * native resize validator checks it alongside the range stored in set under 16392. A passing range
 * is written under 16385 and handed to actor. A failed check shows an error box whose positive
 * button puts the user straight back into range picking. The change-cell button, the touch hooks
 * and the close-button hook keep the button's image and hidden caption aligned with the inherited
 * isPicked, isMoved and lastFocusPickRangeEdit state.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclView;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;

public class DataSmartTableResizeDlg extends HclRangePickableDialog {
	private PickRangeEdit mPickRangeEditCell;
	private Button mBtnChangeCell;
	
	private Bitmap pickImage;
	private Bitmap setImage;
	
	private DialogButton mBtnOk;
	private DialogButton mBtnCancel;
	private Edit mEdit;
	
	/**
	 * These are result codes from nativeCheckSmartTableResizeRange that select specific messages,
	 * with SSERROR_DATA_TABLE_RESOZE_LEFT used as spelled. Any other non-zero code shows the
	 * generic invalid-reference string.
	 */
	private final int SSERROR_DATA_TABLE_RESIZE_HEADER = 217;
	private final int SSERROR_DATA_TABLE_RESIZE_TOP = 218;
	private final int SSERROR_DATA_TABLE_RESOZE_LEFT = 219;
	private final int SSERROR_DATA_TABLE_INTERSECT_SOMETHING = 222;
	private final int SSERROR_DATA_TABLE_RESIZE_MINROW = 226;
	
	@Override
	public void show() {
		initData();
		super.show();
	}
	

	public void initData() {
		mPickRangeEditCell.setmOption(8);
		
		// Without key 16392 the edit keeps whatever text it already holds, because nothing clears
		// it here.
		if (set.itemExists(16392)) {
			String selData = set.getString(16392);
			mPickRangeEditCell.setEditText(selData);
		}
		
		// The caption is hidden but serves as togglePickRangeButtonImage's state, so it must start
		// as the select-area text.
		String defTxt = context.getResources().getString(R.string.hcell_tooltip_select_area);
		mBtnChangeCell.setCaption(defTxt);
		mBtnChangeCell.setVisibleCaption(false);
	}

	@Override
	public void init() {
		super.init();
		if (context != null) {
			dialog = Loader.getInstance().loadDialog(context,
					FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_smarttable_resize.xml"));
		}
	}

	@Override
	public void getControls() {
		super.getControls();
		
		mBtnOk = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SMARTTABLE_RESIZE_IDC_BUTTON_IDOK}");
		mBtnCancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SMARTTABLE_RESIZE_IDC_BUTTON_IDCANCEL}");
		mPickRangeEditCell = (PickRangeEdit) findById("{HCell___HclActionBase___ActionBase___IDD_SMARTTABLE_RESIZE_IDC_PICKRANGEEDIT}");
		mBtnChangeCell = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_SMARTTABLE_RESIZE_IDC_BUTTON_CHANGECELL}");
		mEdit = (Edit) findById("{HCell___HclActionBase___ActionBase___IDD_SMARTTABLE_RESIZE_IDC_EDIT_1}");

		// The casts require bitmap drawables, since both bitmaps are taken from them for the
		// toggle.
		BitmapDrawable drawablePick = (BitmapDrawable) context.getResources().getDrawable(R.drawable.sm_pick_range);
		BitmapDrawable drawableSet = (BitmapDrawable) context.getResources().getDrawable(R.drawable.sm_set_range);
		
		// mEdit is display-only: it is made read-only and nothing in this class writes to it.
		mEdit.setEditable(false);
		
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
					
					// A missing frame activity or document returns silently, leaving the dialog
					// open and set unchanged.
					final HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
		            if (frameActivity == null) {
		                return;
		            }
		            
		            final HclDoc doc = frameActivity.mHclViewLayout.doc;
		            if (doc == null) {
		                return;
		            }
					
					//update한셀범위 유효성 검사 
		            int hclModel = set.getInt(16387);
		            String k_range = mPickRangeEditCell.getEditText();
		            // The validator gets the range stored under 16392, the same string initData
		            // used to prefill the edit, together with the new range text.
		            String left_range = set.getString(16392);
		            long result = doc.nativeCheckSmartTableResizeRange(doc.handle, hclModel, k_range, left_range);
		            
		            if (result != 0) {
		                // This is the default for any non-zero code not listed below. For example,
		                // 218 selects the resize-top message, while 220 keeps this default.
		                String msg = context.getResources().getString(R.string.IDS_INVALID_REF);
		                        
	                    if (result == SSERROR_DATA_TABLE_RESIZE_HEADER) {
		                        msg = context.getResources().getString(R.string.IDS_SmartTable_Resize_Header_Msg);
		                    } else if (result == SSERROR_DATA_TABLE_RESIZE_TOP) {
		                        msg = context.getResources().getString(R.string.IDS_SmartTable_Resize_Top_Msg);
		                    } else if (result == SSERROR_DATA_TABLE_RESOZE_LEFT) {
		                        msg = context.getResources().getString(R.string.IDS_SmartTable_Resize_Left_Msg);
		                    } else if (result == SSERROR_DATA_TABLE_INTERSECT_SOMETHING) {
		                        msg = context.getResources().getString(R.string.IDS_SmartTable_Resize_Intersect_SomeThing_Msg);
		                    } else if (result == SSERROR_DATA_TABLE_RESIZE_MINROW) {
		                        msg = context.getResources().getString(R.string.IDS_SmartTable_Resize_MinRow_Msg);
		                    }
		                    
		                    MessageBox.Builder builder;
		                    
		                    builder = new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(),
		                            MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType,
		                            context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), msg);
		                    // The positive button re-enters picking exactly as the change-cell
		                    // button does: focus the edit, flip the button, then call onPick.
		                    // Other button types do nothing.
		                    builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {

		                        @Override
		                        public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
		                            if (type == MessageBox.MessageBoxButtonType.PositiveType) {
		                                mPickRangeEditCell.requestFocus();
		                                togglePickRangeButtonImage(mBtnChangeCell);
		                                onPick(mBtnChangeCell);
		                            }
		                        }
		                    });
		                    builder.show();
		                    
		                    // Returns right after showing the box, so the dialog stays open and
		                    // picking resumes only through the listener above.
		                    return;
		                }

					// Only the new range is written back to set before actor.execute reads it.
					set.setString(16385, mPickRangeEditCell.getEditText());
					actor.execute(set);

					//툴바 UI 갱신
					final HCell frameActivity2 = (HCell) FrameEngine.getInstance().getFrameActivity();
					if (frameActivity2 != null) {
						HclView hclView = frameActivity2.mHclViewLayout.view;
						if (hclView != null) {
							hclView.updaterToolbarState();
						}
					}
			        
					// Dismisses only after the action has run and the toolbar has been refreshed.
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
		
		// Listeners are attached only to the controls that findById actually returned.
		if (mPickRangeEditCell != null) {
			mPickRangeEditCell.setOnFocusChangeListener(this);
		}

		if (mBtnChangeCell != null) {
			mBtnChangeCell.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Focus moves to the edit first, then the button flips its image and caption
					// before onPick runs with it.
					mPickRangeEditCell.requestFocus();
					togglePickRangeButtonImage(mBtnChangeCell);
					onPick(mBtnChangeCell);
				}
			});
		}
	}
	
	/**
	 * Switches state based on the caption text. The select-area caption becomes setImage with the
	 * finish caption, and any other caption becomes pickImage with the select-area caption.
	 * Starting from initData's caption, one call shows setImage and a second call restores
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
		// The flags are checked before super.onTouchUp sees the event. This hook toggles only when
		// isMoved is already true, while onTouchMove toggles only while it is still false.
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
			
			if ( lastFocusPickRangeEdit == mPickRangeEditCell) {
				targetButton = mBtnChangeCell;
			}
			
			// onPick is called even when targetButton is null. In that case nothing is reset, the
			// dialog is not dismissed, and the method falls through to return false.
			onPick(targetButton);
			
			if ( targetButton != null ) {
				// The button is set straight to the idle image and caption whichever state it was
				// in, and true is returned only here.
				targetButton.setBitmap(pickImage);
				targetButton.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
				return true;
			}
		}
		return false;
	}
}
