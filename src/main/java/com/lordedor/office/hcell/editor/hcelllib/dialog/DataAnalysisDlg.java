/*
 * Collects a row range and a column range, typed or picked on the sheet, and hands both to the
 * actor. Each edit has a paired button whose caption doubles as its pick state: the select-area
 * text means idle, and the finish text means picking. Click, touch and close handlers flip that
 * state for the focused edit and defer to the inherited pick logic through onPick and the super
 * handlers. OK validates the ranges against the document before storing them and executing.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;

public class DataAnalysisDlg extends HclRangePickableDialog implements View.OnClickListener {

	private final static String TAG = "DataAnalysisDlg";

	private DialogButton	ok;
	private DialogButton	cancel;

	private PickRangeEdit	rowEdit;
	private PickRangeEdit	colEdit;

	private Button			rowEditBtn;
	private Button			colEditBtn;

	private Bitmap			pickImage;
	private Bitmap			setImage;

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void init() {
		super.init();

		// The ids looked up in getControls must exist in this layout, since each control found
		// there is cast and used without a null check.
		dialog = Loader.getInstance().loadDialog( context, 
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath( context, "hcell_data_analysis_dlg.xml" ));
	}

	@Override
	public void getControls() {
		super.getControls();


		String strTitle = "";
		
		Log.d( TAG, "getControls():"+String.valueOf(strTitle) );

		ok = (DialogButton)findById( "{HCell___HclActionBase___ActionBase___IDD_MULTI_OP_TABLE_IDOK}" );
		cancel = (DialogButton)findById( "{HCell___HclActionBase___ActionBase___IDD_MULTI_OP_TABLE_IDCANCEL}" );

		rowEdit = (PickRangeEdit)findById( "{HCell___HclActionBase___ActionBase___IDD_DATA_ANALYSIS_EDIT_1}" );
		colEdit = (PickRangeEdit)findById( "{HCell___HclActionBase___ActionBase___IDD_DATA_ANALYSIS_EDIT_2}" );
		
		rowEditBtn = (Button)findById( "{IDC_BUTTON_ANALYSIS_1}" );
		colEditBtn = (Button)findById( "{IDC_BUTTON_ANALYSIS_2}" );
		
		colEdit.setmOption(8);
		rowEdit.setmOption(8);
		
		BitmapDrawable pickDrawable = (BitmapDrawable)context.getResources().getDrawable(R.drawable.sm_pick_range);
		BitmapDrawable setDrawable = (BitmapDrawable)context.getResources().getDrawable(R.drawable.sm_set_range);
		pickImage = pickDrawable.getBitmap();
		setImage = setDrawable.getBitmap();
		
		// This initial caption marks the idle state for togglePickRangeButtonImage, which compares
		// against this exact string even though the caption is hidden.
		String text = context.getResources().getString( R.string.hcell_tooltip_select_area );
		colEditBtn.setVisibleCaption( false );
		rowEditBtn.setVisibleCaption( false );
		
		
		colEditBtn.setCaption(text);
		rowEditBtn.setCaption(text);

	}

	@Override
	public void addListener()
	{
		super.addListener();

		Log.d( TAG, "addListener():"+String.valueOf("") );

		colEdit.setOnFocusChangeListener(this);
		rowEdit.setOnFocusChangeListener(this);

		colEditBtn.setOnClickListener(this);
		rowEditBtn.setOnClickListener(this);
		
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	/**
	 * change button image
	 * 
	 * @param button
	 */
	private void togglePickRangeButtonImage( Button button )
	{
		// For example, a button showing the select-area text gets setImage and the finish text;
		// the next call sees the finish text and restores pickImage and the select-area text.
		if ( button.getCaption().equals(context.getResources().getString( R.string.hcell_tooltip_select_area )) )
		{
			button.setBitmap( setImage );
			button.setCaption(context.getResources().getString( R.string.hcell_tooltip_finish_select_area ));
		}
		else
		{
			button.setBitmap( pickImage );
			button.setCaption(context.getResources().getString( R.string.hcell_tooltip_select_area ));
		}
	}

	/**
	 * On touch event handler.
	 * <p>
	 * if is moving status, finish button state change event call from here
	 * 
	 * @param x
	 *            touch point x
	 * @param y
	 *            touch point y
	 */
	@Override
	public void onTouchUp( float x, float y )
	{
		// After a drag made outside pick mode, this flips the focused edit's button back, pairing
		// with the flip made on the first move. It runs before super, so it sees the flags as they
		// stood before this release is handled.
		if ( !isPicked && isMoved )
		{
			if ( colEdit.isFocused() )
				togglePickRangeButtonImage(colEditBtn);
			else if ( rowEdit.isFocused() )
				togglePickRangeButtonImage(rowEditBtn);
		}
		super.onTouchUp( x, y );
	}
	
	/**
	 * On touch event handler.
	 * <p>
	 * Moving point check in this handler. if you try to moving, display finish button and change button's state
	 * 
	 * @param x
	 *            touch point x
	 * @param y
	 *            touch point y
	 */
	@Override
	public void onTouchMove( float x, float y )
	{
		// This toggles only while isMoved is still false, so once isMoved is set, later moves
		// leave the button alone.
		if ( !isPicked )
		{
			if ( !isMoved )
			{
				if ( colEdit.isFocused() )
				{
					togglePickRangeButtonImage(colEditBtn);
				}
				else if ( rowEdit.isFocused() )
				{
					togglePickRangeButtonImage(rowEditBtn);
				}
			}
		}
		super.onTouchMove(x, y);
	}
	
	/**
	 * on click event handler
	 * 
	 * @param v
	 *            clicked control view
	 */
	@Override
	public void onClick( View v )
	{
		if( v == ok )
		{
			// One empty edit is allowed; only both empty is rejected, with the same
			// invalid-reference message as a bad range.
			String row = rowEdit.getEditText();
			String col = colEdit.getEditText();
			Resources resource = context.getResources();
			
			if ( row.length() == 0 && col.length() == 0)
			{
				String noref = resource.getString( R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_INVALID_REF );
				
				new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(),
	    				MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType,
	    				resource.getString( R.string.IDS_HCellMessageBoxTitle ), noref ).show();
				
				return;
			}

			// Each non-empty range must pass isValidRanges with every option flag false; an empty
			// one skips the check and is stored as an empty string.
			HclDoc doc = (( HCell )context ).mHclViewLayout.doc;
			
			
			// error handling
			if ( row.length() != 0 &&  !doc.isValidRanges(row, false, false, false, false, false, false) )
			{
				String noref = resource.getString( R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_INVALID_REF );
				
				new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(),
	    				MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType,
	    				resource.getString( R.string.IDS_HCellMessageBoxTitle ), noref ).show();
				
				return;
			}
			
			// distinguish parameter set by id
			set.setString( 0x4001, row );
			
			// The row range is already stored under 0x4001 when the column range is checked, so
			// rejecting the column leaves that value in the set.
			if ( col.length() != 0 &&  !doc.isValidRanges(col, false, false, false, false, false, false) )
			{
				String noref = resource.getString( R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_INVALID_REF );
				
				new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(),
	    				MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType,
	    				resource.getString( R.string.IDS_HCellMessageBoxTitle ), noref ).show();
				
				return;
			}
			
			set.setString( 0x4002, col );
			
			actor.execute( set );
			
			dialog.dismiss();
		}
		else if( v == cancel )
		{
			dialog.dismiss();
		}
		else if ( v == colEditBtn )
		{
			// Focus moves first because the touch handlers choose which button to toggle by asking
			// which edit is focused; the toggle and redraw then show the picking state before
			// onPick runs.
			colEdit.requestFocus();
			togglePickRangeButtonImage( colEditBtn );
			
			colEditBtn.invalidateView();
			onPick(colEditBtn);
		}
		else if ( v == rowEditBtn )
		{
			rowEdit.requestFocus();
			togglePickRangeButtonImage( rowEditBtn );
			rowEditBtn.invalidateView();
			onPick(rowEditBtn);
		}
	}

	/**
	 * called when click frame's close button
	 *
	 * @param sender
	 *
	 * @return if consumed, return true. or false
	 */
	@Override
	public boolean onClickOwnCloseButton( Dialog sender )
	{
		if ( !isPicked )
			return false;
		
		// The last focused edit selects the button; if it is neither edit, onPick still gets null
		// and false is returned.
		Button currentButton = null;
		if ( lastFocusPickRangeEdit == colEdit )
			currentButton = colEditBtn;
		else if ( lastFocusPickRangeEdit == rowEdit )
			currentButton = rowEditBtn;
		
		// pick. stop mode
 		onPick(currentButton);
		
		if ( currentButton != null )
		{
			// change the button text(stop->select)
			togglePickRangeButtonImage(currentButton);
			// Whichever branch the toggle took, the caption ends as the select-area text, so the
			// next click starts a new pick.
			currentButton.setCaption(context.getResources().getString( R.string.hcell_tooltip_select_area));
			return true;
		}
		
		return false;
	}
}
