/*
 * Collects a data range and a position range for a sparkline. Each range is typed into a
 * PickRangeEdit or picked on the sheet through the button beside it. Pick mode itself lives in
 * HclRangePickableDialog, which supplies isPicked, isMoved, lastFocusPickRangeEdit and onPick;
 * this class only keeps each button's image and caption in step with that mode. show prefills both
 * fields from the parameter set, and OK checks that both are non-empty, lets the document fill the
 * set from them, executes it and releases the actor.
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

public class SparkLineDataColumnDlg extends HclRangePickableDialog {

	private DialogButton ok;
	private DialogButton cancel;
	private PickRangeEdit EditData;
	private PickRangeEdit EditPosition;
	private Button pickRangeEditData;
	private Button pickRangeEditPosition;
	private HclDoc doc;
	
	private Bitmap pickImage;
	private Bitmap setImage;

	@Override
	public void init() {
		// super.init() runs first. context is then cast to HCell, so it must be that activity.
		super.init();
		
		doc = ((HCell)context).mHclViewLayout.doc;
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(
								context,
								"dlg_hcell___hclactionbase___actionbase___idd_sparkline_data_column.xml"));
	}

	@Override
	public void show() {
		initData();
		super.show();
	}

	/**
	 * Runs on every show, so both captions reset to the select-area text, which
	 * togglePickRangeButtonImage reads as the unpicked state.
	 */
	public void initData(){
		// Item 16388 fills the position field and item 16387 fills the data field. A field whose
		// item is absent keeps its current text.
		if(set.itemExists(16388)){
			String sPosition = set.getString(16388);
			EditPosition.setText(sPosition);
		}
		
		if(set.itemExists(16387)){
			String sData = set.getString(16387);
			EditData.setText(sData);
		}
		
		
		pickRangeEditData.setCaption(context.getResources().getString(
				R.string.hcell_tooltip_select_area));
		// The caption stays hidden, but togglePickRangeButtonImage compares it to tell which state
		// the button is in.
		pickRangeEditData.setVisibleCaption(false);

		pickRangeEditPosition.setCaption(context.getResources().getString(
				R.string.hcell_tooltip_select_area));
		pickRangeEditPosition.setVisibleCaption(false);
	}
	
	@Override
	public void getControls() {
		super.getControls();
		ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_IDOK}");
		cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_IDCANCEL}");

		EditData = (PickRangeEdit) findById("{HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_COLUMN_IDC_PICKERRANGE_DATA}");
		EditPosition = (PickRangeEdit) findById("{HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_COLUMN_IDC_PICKERRANGE_POSITION}");
		pickRangeEditData = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_COLUMN_IDC_PICKERRANGE_DATA_BTN}");
		pickRangeEditPosition = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_COLUMN_IDC_PICKERRANGE_POSITION_BTN}");
	
		// Both drawables are cast to BitmapDrawable, so each resource must be a bitmap or the cast
		// throws ClassCastException.
		BitmapDrawable pickBit = (BitmapDrawable) context.getResources().getDrawable(R.drawable.sm_pick_range);
		BitmapDrawable setBit = (BitmapDrawable) context.getResources().getDrawable(R.drawable.sm_set_range);
		pickImage =  pickBit.getBitmap();
		setImage = setBit.getBitmap();
	}

	@Override
	public void addListener() {
		super.addListener();

		if (ok != null) {
			ok.setContainerType(Attribute.ContainerType.Dialog);
			ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String posi = EditPosition.getEditText().toString();
					String data = EditData.getEditText().toString();
					
					// If either field is empty, an error box appears and the dialog stays open.
					if(posi.isEmpty() || data.isEmpty()){
						MessageBox.Builder builder = new MessageBox.Builder(context, 
								FrameEngine.getInstance().getFrame(), 
								MessageBox.MessageBoxCategory.OkCategory, 
								MessageBox.MessageBoxIconType.ErrorType, 
								context.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
								context.getResources().getString(R.string.SSERROR_SPARKLINE_RANGE_ERROR));
						builder.show();
						
					}else{
						String errmsg= context.getResources().getString(R.string.SSERROR_SPARKLINE_RANGE_ERROR);
						// The error text is passed to processSparkLineData, which fills set from
						// the two ranges before set is executed.
						doc.processSparkLineData(posi, data, errmsg, set);
						actor.execute(set);	
						actor.release();
						dialog.dismiss();
					}
				}
			});
		}

		if (cancel != null) {
			cancel.setContainerType(Attribute.ContainerType.Dialog);
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					actor.release();
					dialog.dismiss();
				}
			});
		}
		
		pickRangeEditData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The field gets focus before its button flips, which matches the focus checks in
				// onTouchUp and onTouchMove.
				EditData.requestFocus();
				togglePickRangeButtonImage(pickRangeEditData);
				onPick(pickRangeEditData);
			}
		});
		
		pickRangeEditPosition.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditPosition.requestFocus();
				togglePickRangeButtonImage(pickRangeEditPosition);
				onPick(pickRangeEditPosition);
			}
		});
		
		if(EditData != null){
			EditData.setOnFocusChangeListener(this);
		}

		if(EditPosition != null){
			EditPosition.setOnFocusChangeListener(this);
		}
	}
	
	/**
	 * Flips state by comparing the caption. The select-area caption switches to the set image and
	 * the finish caption; any other caption switches back to the pick image and the select
	 * caption.
	 */
	private void togglePickRangeButtonImage(Button button){
		if (button.getCaption().equals(context.getResources().getString(R.string.hcell_tooltip_select_area))) {
			button.setBitmap(setImage);
			button.setCaption(context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
		}else{
			button.setBitmap(pickImage);
			button.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
		}
	}
	
	@Override
	public void onTouchUp(float x, float y) {
		// Toggles only when isMoved is true, while onTouchMove toggles only when it is false. A
		// drag that reaches both calls flips the focused field's button twice and ends where it
		// began.
		if(!isPicked && isMoved){
			if(EditData.isFocused()){
				togglePickRangeButtonImage(pickRangeEditData);
			}
			
			if(EditPosition.isFocused()){
				togglePickRangeButtonImage(pickRangeEditPosition);
			}
		}
		
		super.onTouchUp(x, y);
	}

	@Override
	public void onTouchMove(float x, float y) {
		if(!isPicked && !isMoved){
			if(EditData.isFocused()){
				togglePickRangeButtonImage(pickRangeEditData);
			}
			
			if(EditPosition.isFocused()){
				togglePickRangeButtonImage(pickRangeEditPosition);
			}
		}
		super.onTouchMove(x, y);
	}	

	@Override
	public boolean onClickOwnCloseButton(Dialog dialog) {
		// Outside pick mode this method does not handle the close and returns false.
		if(!isPicked){
			return false;
		}
		
		Button button = null;
		// Matches the last focused field to its button. If neither field matches, button stays
		// null, onPick receives null and false is returned.
		if(lastFocusPickRangeEdit == EditData){
			button = pickRangeEditData;
		}else if(lastFocusPickRangeEdit == EditPosition){
			button = pickRangeEditPosition;
		}
		
		onPick(button);
		if(button != null){
			// Sets the image and caption directly instead of toggling, so the button ends in the
			// select state whatever its caption was.
			button.setBitmap(pickImage);
			button.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
			return true;
		}
		return false;
	}
}
