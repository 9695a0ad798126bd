/*
 * Shows a dialog for editing chart data in a grid and keeps its row and column buttons consistent
 * with the grid's size limits. The layout is loaded and the grid and buttons are looked up by
 * string id. Listeners are then wired, and the subclass fills the grid through setParameter just
 * before the dialog is shown. Insert, delete and selection handlers enable or disable one
 * another's buttons against the grid's min and max counts. OK hands the grid to applyGridControl
 * before dismissing, and onCloseDialog hides the keyboard and releases the actor.
 */
package com.lordedor.androidpc.common.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.androidpc.common.DlgActor;
import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.MessageBox.Builder;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxButtonType;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxCategory;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxIconType;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.GridControl;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public abstract class ChartDataCommonDlg implements IDialog {

	/**
	 * Set at the start of show and used again when OK passes it to applyGridControl and when
	 * onCloseDialog releases it.
	 */
	protected DlgActor actor;
	/**
	 * Kept as fields rather than locals because each button's click handler, and the selection
	 * listener, toggle the enabled state of the others.
	 */
	private Button insertRowBtn;
	private Button insertColumnBtn;
	private Button deleteRowBtn;
	private Button deleteCoulmnBtn;

	public void show(IDlgActor dlgActor) {
		actor = (DlgActor)dlgActor;
		
		final Context context = actor.getContext();
		final Resources resources = context.getResources();

		// When loading fails, show returns before anything is wired or shown, and the actor is not
		// released here.
		final Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "common_chart_data_edit_grid_dlg.xml"));	
		if(dialog == null) { return; }

		final GridControl gridControl = (GridControl)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncAtlExt___hncATLExt___IDD_GRID_DIALOG_IDC_CUSTOM_GRID}"));
		gridControl.setOnSelectionChangedListener(new GridControl.IOnSelectionChangedListener(){
			@Override
			public void onSelectionChangedListener(int row, int column, boolean isCellViewEvent) {
				// Only selection changes that come from the cell view update the delete buttons;
				// other selection events leave them as they are.
				if( isCellViewEvent == false )
					return;
				
				// The listener is registered before the delete buttons are looked up further down,
				// so a selection event arriving in between must not touch them.
				if( deleteRowBtn == null || deleteCoulmnBtn == null )
					return;
				
				// If both row and column are negative, none of the branches below match, and both
				// delete buttons end up disabled.
				boolean isRowEnable = false;
				boolean isColumnEnable = false;
				
				// A negative row with a valid column means a column is selected, so only column
				// deletion applies. For example, row -1 and column 2 give row off and column on.
				if( row < 0 && column >= 0 )
				{
					isRowEnable = false; 
					isColumnEnable = true;
				}
				else if( row >= 0 && column < 0 )
				{
					isRowEnable = true;
					isColumnEnable = false;
				}
				else if( row >= 0 && column >= 0 )
				{
					isRowEnable = true;
					isColumnEnable = true;
				}
				
				//rowDelete는 minRow보다 row가 작지 않을 때
				if( gridControl.getRowCount() <= gridControl.getMinRowCount() )
				{
					// The size limit overrides the selection: with 1 row and a minimum of 1, row
					// delete stays disabled even when a row is selected.
					isRowEnable = false;
				}
				
				//coloumDelete는 minColumn보다 coloum이 작지 않을 때
				if( gridControl.getColumnCount() <= gridControl.getMinColumnCount() )
				{
					isColumnEnable = false;
				}
				
				deleteRowBtn.setControlEnabled(isRowEnable);
				deleteCoulmnBtn.setControlEnabled(isColumnEnable);

			}}
		);
		gridControl.setContainerType(ContainerType.Dialog);

		insertRowBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncAtlExt___hncATLExt___IDD_GRID_DIALOG_IDC_BUTTON_INSERT_ROW}"));
		insertRowBtn.setContainerType(ContainerType.Dialog);
		insertColumnBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncAtlExt___hncATLExt___IDD_GRID_DIALOG_IDC_BUTTON_INSERT_COLUMN}"));
		insertColumnBtn.setContainerType(ContainerType.Dialog);
		deleteRowBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncAtlExt___hncATLExt___IDD_GRID_DIALOG_IDC_BUTTON_DELETE_ROW}"));
		deleteRowBtn.setContainerType(ContainerType.Dialog);
		deleteCoulmnBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncAtlExt___hncATLExt___IDD_GRID_DIALOG_IDC_BUTTON_DELETE_COLUMN}"));
		deleteCoulmnBtn.setContainerType(ContainerType.Dialog);
		Button emptyValueBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncAtlExt___hncATLExt___IDD_GRID_DIALOG_IDC_BUTTON_EMPTY_VALUE}"));
		emptyValueBtn.setContainerType(ContainerType.Dialog);
		Button swapBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncAtlExt___hncATLExt___IDD_GRID_DIALOG_IDC_BUTTON_SWAP}"));
		swapBtn.setContainerType(ContainerType.Dialog);

		Button okBtn = (Button)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncAtlExt___hncATLExt___IDD_GRID_DIALOG_IDOK}"));
		okBtn.setContainerType(ContainerType.Dialog);
		Button cancelBtn = (Button)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{Common___HncAtlExt___hncATLExt___IDD_GRID_DIALOG_IDCANCEL}"));
		cancelBtn.setContainerType(ContainerType.Dialog);

		insertRowBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// After adding a row, reaching the maximum disables insert and returns early.
				// Below the maximum, delete is enabled, because the grid now has at least one row
				// it can drop. For example, with a max of 10 the tenth row turns insert off.
				gridControl.addGridControlRow();
				if( gridControl.getMaxRowCount() <= gridControl.getRowCount() )
				{
					insertRowBtn.setControlEnabled(false);
					return;
				}
				deleteRowBtn.setControlEnabled(true);
			}
		});
		insertColumnBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				gridControl.addGridControlColumn();
				if( gridControl.getMaxColumnCount() <= gridControl.getColumnCount() )
				{
					insertColumnBtn.setControlEnabled(false);
					return;
				}
				deleteCoulmnBtn.setControlEnabled(true);
			}
		});
		deleteRowBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// This mirrors the insert handler: dropping to the minimum disables delete, and
				// otherwise insert is re-enabled because there is room below the maximum again.
				gridControl.removeGridControlRow();
				if( gridControl.getRowCount() <= gridControl.getMinRowCount() )
				{
					deleteRowBtn.setControlEnabled(false);
					return;
				}
				insertRowBtn.setControlEnabled(true);
			}
		});
		deleteCoulmnBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The column variant of the delete handler, checked against the grid's minimum
				// column count.
				gridControl.removeGridControlColumn();
				if( gridControl.getColumnCount() <= gridControl.getMinColumnCount() )
				{
					deleteCoulmnBtn.setControlEnabled(false);
					return;
				}
				insertColumnBtn.setControlEnabled(true);
			}
		});

		emptyValueBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clearing asks for confirmation first. The message body joins three resource
				// strings with tab characters, and the builder is given that combined string as
				// its text.
				MessageBox.Builder builder = new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), 
																	MessageBoxCategory.OkCancelCategory, MessageBoxIconType.ErrorType, 
																	resources.getString(R.string.Common___HncAtlExt___hncATLExt___IDD_GRID_DIALOG_CAPTION), 
																	resources.getString(R.string.Common___HncAtlExt___HncATLExt___IDD_GRID_DIALOG_IDC_CLEAR_DATA) + "\t" + resources.getString(R.string.Common___HncAtlExt___HncATLExt___IDD_GRID_DIALOG_IDC_CLEAR_DATA_YES) + "\t" + resources.getString(R.string.Common___HncAtlExt___HncATLExt___IDD_GRID_DIALOG_IDC_CLEAR_DATA_NO));
				builder.setIcon(((BitmapDrawable)resources.getDrawable(R.drawable.sm_dlg_alert)).getBitmap());
				builder.setOnButtonClickListener(new Builder.OnButtonClickListener(){
					public void onButtonClick(MessageBoxButton messageBoxButton, MessageBoxButtonType buttonType) {
						// Only the positive button clears the grid; any other button closes the
						// box and leaves the data untouched.
						if (buttonType  == MessageBoxButtonType.PositiveType){
							gridControl.clearAllGridControlData();
						}
					}
				});
				builder.show();
			}
		});

		swapBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Transposing swaps rows and columns, which can change how tall the grid is, so
				// the dialog height is recomputed right after.
				gridControl.transposeGridControl();
				dialog.resetDialogHeight();
			}
		});

		okBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The subclass reads the grid while the dialog is still open; dismissing comes
				// last.
				applyGridControl(actor, gridControl);
				hideKeyboard(context, gridControl);
				dialog.dismiss();
			}
		});		

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideKeyboard(context, gridControl);
				dialog.dismiss();
			}
		});

		dialog.setDialogListener(new Dialog.IDialogListener() {
			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}
			@Override
			public void onCloseDialog(Dialog dialog) {
				hideKeyboard(context, gridControl);
				// Releases the actor that show took over at its start.
				actor.release();
			}
		});

		// Runs after every listener is attached and before showAtLocation, so the subclass fills
		// the grid before it becomes visible.
		setParameter(gridControl);

		dialog.setBlockingOption(false);
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);

	}

	protected abstract void setParameter(GridControl gridControl);
	protected abstract void applyGridControl(IDlgActor actor, GridControl gridControl);

	/**
	 * Hides the soft keyboard using the grid's window token, and only when the input method
	 * service exists and is active.
	 */
	private void hideKeyboard(Context context, GridControl gridControl){
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);		
		if (imm != null && imm.isActive()) {
			imm.hideSoftInputFromWindow(gridControl.getWindowToken(),0);
		}
	}
}
