/*
 * Collects a result range for a scenario summary as a child of DataScenarioDlg, then asks the
 * native document to save and build that summary. setParentDlg copies the parent's context,
 * parameter set and actor into this dialog and hides the parent. init reads context to reach the
 * HCell document, so setParentDlg has to run first. init loads the layout, getControls finds the
 * widgets and loads two button bitmaps, and addListener wires them. Cancel, the own close button
 * when no pick is running, and onCloseDialog all re-show the parent, make it modal and call its
 * initData, while a successful save dismisses both dialogs and releases the actor.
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
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;

public class DataScenarioSummeryDlg extends HclRangePickableDialog {
	
	private DialogButton ok;
	private DialogButton cancel;
	public PickRangeEdit ChageCell;
	/**
	 * pickImage is the range button's picture while no pick is running and setImage while one is;
	 * both are taken from drawables in getControls.
	 */
	private Bitmap pickImage;
	private Bitmap setImage;
	public Button ChageCellBtn;
	
	public int m_nFlag;
	protected boolean bInitStart;
	
	private DataScenarioDlg mParentDlg;
	private HclDoc doc;
	
	@Override
	public void show() {
	
		// The parent loses modality and this dialog stops blocking before initData and the
		// superclass show run.
		mParentDlg.dialog.setModal(false);
		dialog.setBlockingOption(false);
		initData();
		super.show();
	}
	
	public void initData() {
		
		ChageCell.setFocusable(true);
		ChageCell.setmOption(8);
		// The caption starts as the select-area string, which togglePickRangeButtonImage compares
		// against to tell which state the button is in.
		ChageCellBtn.setVisibleCaption(false);
		ChageCellBtn.setCaption(
				context.getResources().getString(R.string.hcell_tooltip_select_area));
	}
	

	@Override
	public void init() {
		super.init();
		
		// context has to be the HCell activity here, or this cast throws ClassCastException; doc
		// is the document that SaveResult later sends every native call to.
		doc = ((HCell) context).mHclViewLayout.doc;
		
		dialog = Loader.getInstance().loadDialog(
				context,
				FrameEngine.getInstance()
						.getStringManager()
						.getRawIdByUxXmlPath(
								context,
								"dlg_hcell___hclactionbase___actionbase___idd_scenario_summery_.xml"));
	}
	


	@Override
	public void getControls() {
		super.getControls();
		
		ChageCell = (PickRangeEdit) findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_SUMMERY_IDC_EDIT_RESULTRANGE}");
	
		ChageCellBtn = (Button) findById("{IDC_BUTTON_RESULTRANGE}");
		
		ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_SUMMERY_IDOK}");
		cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_SUMMERY_IDCANCEL}");
		
		// 영역선택 버튼 이미지 로드
		BitmapDrawable pickDrawable = (BitmapDrawable) context.getResources()
				.getDrawable(R.drawable.sm_pick_range);
		BitmapDrawable setDrawable = (BitmapDrawable) context.getResources()
				.getDrawable(R.drawable.sm_set_range);
		// Both drawables are cast to BitmapDrawable, so a resource of another drawable type would
		// throw ClassCastException here.
		pickImage = pickDrawable.getBitmap();
		setImage = setDrawable.getBitmap();
	}
	
	@Override
	public void addListener() {
		super.addListener();
		
		if(ok != null){
			
			ok.setContainerType(Attribute.ContainerType.Dialog);
			ok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The boolean from SaveResult is ignored; when a check fails the dialog simply
					// stays open.
					SaveResult();
				}
			});
		}
		
		if(cancel != null) {
			cancel.setContainerType(Attribute.ContainerType.Dialog);
			cancel.setOnClickListener(new View.OnClickListener() {
				
				
				@Override
				public void onClick(View v) {
					
					// Cancel restores the parent (shown, modal, reinitialised) before dismissing
					// this dialog, the same steps onCloseDialog takes.
					mParentDlg.dialog.getNativeWidget().show();
					mParentDlg.dialog.setModal(true);
					mParentDlg.initData();
					dialog.dismiss();
				}
			});
		}
		
		ChageCell.setOnFocusChangeListener(this);
		
		ChageCellBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Focus moves to the edit before the caption flips and onPick runs;
				// onClickOwnCloseButton later matches lastFocusPickRangeEdit against ChageCell to
				// find this button.
				ChageCell.requestFocus();
				togglePickRangeButtonImage(ChageCellBtn);
				onPick(ChageCellBtn);
			}
		});
		
	}
	
	private void togglePickRangeButtonImage(Button button) {

		// A caption equal to the select-area string means idle, so it switches to setImage and the
		// finish caption; any other caption switches back to pickImage and the select-area
		// caption.
		if (button.getCaption().equals(
				context.getResources().getString(
						R.string.hcell_tooltip_select_area))) {// Currently set -> picking range
			button.setBitmap(setImage);
			button.setCaption(context.getResources().getString(
					R.string.hcell_tooltip_finish_select_area));
		} else { // Currently picking range --> set
			button.setBitmap(pickImage);
			button.setCaption(context.getResources().getString(
					R.string.hcell_tooltip_select_area));
		}
	}
	
	@Override
	public void onTouchUp(float x, float y) {

		// Picking Range on HCell sheet cancel-button changing.
		if (!isPicked && isMoved) {
			if (ChageCell.isFocused())
				togglePickRangeButtonImage(ChageCellBtn);
		}

		super.onTouchUp(x, y);
	}
	
	@Override
	public void onTouchMove(float x, float y) {

		// Picking Range on HCell sheet cancel-button changing.
		if (!isPicked && !isMoved) {
			if (ChageCell.isFocused())
				togglePickRangeButtonImage(ChageCellBtn);
		}

		super.onTouchMove(x, y);
	}
	
	@Override
	public void onCloseDialog(Dialog dlg) {
		
		// The parent is restored only while its dialog still has a view context; otherwise nothing
		// here runs, the superclass handler included.
		if (mParentDlg.dialog.getViewContext() != null) {
			mParentDlg.dialog.getNativeWidget().show();
			mParentDlg.dialog.setModal(true);
			mParentDlg.initData();
			super.onCloseDialog(dlg);
		}
	}
	
	public boolean SaveResult(){
		
		// An empty range shows the result-cell error and stops before any native call.
		String strReusltRef = ChageCell.getEditText().toString();
		if (strReusltRef.isEmpty()) {
			MessageBox.Builder builder = new MessageBox.Builder(
					context, 
					FrameEngine.getInstance().getFrame(),
					MessageBox.MessageBoxCategory.OkCategory,
					MessageBox.MessageBoxIconType.ErrorType,
					context.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
					context.getResources().getString(R.string.IDS_MSG_RESULT_CELL));
			builder.show();
			return false;
		}
		// The sheet check gets the must-be-current-sheet warning text and a false result stops the
		// save.
		if(doc.isThisSheetFormParseEditCell(strReusltRef, context.getResources().
				getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_WARN_MUST_CURSHEET)) == false) {
			return false;
		}
		
		// A nonzero result keeps both dialogs open; 136 shows the formula-cell message, 137 the
		// invalid-reference message and 138 the too-many-cells message, and any other nonzero code
		// shows nothing.
		int nRet = doc.nativeSaveScenarioSummary(doc.handle, strReusltRef);
		if ( nRet != 0)
		{
			 switch (nRet) 
			 {
			 	case 136 : 	 
			 			MessageBox.Builder builder = new MessageBox.Builder(
							context, 
							FrameEngine.getInstance().getFrame(),
							MessageBox.MessageBoxCategory.OkCategory,
							MessageBox.MessageBoxIconType.ErrorType,
							context.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
							context.getResources().getString(R.string.IDS_MODIFYCELL_HAS_FORMULA));
						builder.show();
						break;
			 	case 137 :
			 		    MessageBox.Builder builder2 = new MessageBox.Builder(
									context, 
									FrameEngine.getInstance().getFrame(),
									MessageBox.MessageBoxCategory.OkCategory,
									MessageBox.MessageBoxIconType.ErrorType,
									context.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
									context.getResources().getString(R.string.IDS_INVALID_REF));
								builder2.show();
								break;
			 	case 138 :
			 			MessageBox.Builder builder3 = new MessageBox.Builder(
						context, 
						FrameEngine.getInstance().getFrame(),
						MessageBox.MessageBoxCategory.OkCategory,
						MessageBox.MessageBoxIconType.ErrorType,
						context.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
						context.getResources().getString(R.string.IDS_MSG_TOOMANY_MODIFY_CELL));
					builder3.show();
					break;
			 }
		}
		else
		{
			// Only after a zero result is the summary built, then the parent is dismissed, the
			// actor released and this dialog closed.
			doc.nativeDoScenarioSummary(doc.handle);
			mParentDlg.dialog.dismiss();
			actor.release();
			dialog.dismiss();
		}
		// true is returned whenever the two checks pass, whatever the native save returned.
		return true ;
	}
	public void setParentDlg(DataScenarioDlg parent) {
		mParentDlg = parent;
		
		// context, set and actor are the parent's own objects, so this dialog works on the
		// parent's parameter set and actor.
		context = parent.context;
		set = parent.set;
		actor = parent.actor;
		
		mParentDlg.dialog.getNativeWidget().hide();
	}
	
	@Override
	public boolean onClickOwnCloseButton(Dialog dlg) {

		// Without an active pick the close button acts like Cancel and returns false.
		if (!isPicked) {
			mParentDlg.dialog.getNativeWidget().show();
			mParentDlg.dialog.setModal(true);
			mParentDlg.initData();
			dlg.dismiss();
			return false;
		}

		Button curPickRangeButton = null;

		// During a pick only ChageCell maps to a button; onPick then gets that button (or null),
		// which is reset to the idle picture and caption and true is returned.
		if (lastFocusPickRangeEdit == ChageCell) {
			curPickRangeButton = ChageCellBtn;
		}

		onPick(curPickRangeButton);

		if (curPickRangeButton != null) {
			curPickRangeButton.setBitmap(pickImage);
			curPickRangeButton.setCaption(context.getResources().getString(
					R.string.hcell_tooltip_select_area));
			return true;
		}
		return false;
	}
}
