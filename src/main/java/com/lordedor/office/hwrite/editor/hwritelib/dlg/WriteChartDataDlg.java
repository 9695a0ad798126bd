/*
 * Lets the user edit a chart's data table in a grid dialog and writes the result back through the
 * native write interface. show loads the dialog, looks up the grid and its buttons by string ids
 * and attaches listeners; setParameter then fills the grid from getChartData. OK passes the grid
 * to applyGridControl, which calls setChartData. The insert and delete buttons enable one another
 * against the grid's minimum and maximum row and column counts, and the selection listener adjusts
 * the delete buttons as the selection changes.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.GridControl;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;

public class WriteChartDataDlg extends HWriteDlg {

	protected DlgActor actor;
	/**
	 * Fields rather than locals, because the click and selection listeners toggle one another's
	 * buttons after show returns.
	 */
	private Button insertRowBtn;
	private Button insertColumnBtn;
	private Button deleteRowBtn;
	private Button deleteCoulmnBtn;

	@Override
	public void show(final DlgActor actor) {
		final Context context = actor.getContext();
		final Resources resource = context.getResources();

		final Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "common_chart_data_edit_grid_dlg.xml"));

		// If no dialog is loaded, show returns without showing anything.
		if (dialog == null)
			return;

		setPopupListener(dialog);

		// The actor's context must be an HWrite; its doc type and id feed setParameter, and its
		// system service hides the keyboard.
		final HWrite write = (HWrite) context;

		final GridControl gridControl = (GridControl) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncAtlExt___hncATLExt___IDD_GRID_DIALOG_IDC_CUSTOM_GRID}"));
		gridControl.setOnSelectionChangedListener(new GridControl.IOnSelectionChangedListener() {
			@Override
			public void onSelectionChangedListener(int selectionRow, int selectionColumn, boolean lastChange) {
				// Acts only on the last change of a selection. The null checks cover calls that
				// arrive before the delete buttons are looked up further down, because this
				// listener is registered before them.
				if (lastChange == false || deleteRowBtn == null || deleteCoulmnBtn == null)
					return;

				boolean isDeleteRow = false;
				boolean isDeleteColumn = false;
				// A negative row with a valid column allows only column deletion, and a valid row
				// with a negative column allows only row deletion. Both valid allows both, and
				// both negative allows neither; for example (-1, 2) turns on delete column alone.
				if (selectionRow < 0 && selectionColumn >= 0) {
					isDeleteColumn = true;
				} else if (selectionRow >= 0 && selectionColumn < 0) {
					isDeleteRow = true;
				} else if (selectionRow >= 0 && selectionColumn >= 0) {
					isDeleteRow = true;
					isDeleteColumn = true;
				}

				// The minimums override the selection: with 2 rows and a minimum of 2, delete row
				// stays off even when a row is selected.
				if (gridControl.getRowCount() <= gridControl.getMinRowCount())
					isDeleteRow = false;
				if (gridControl.getColumnCount() <= gridControl.getMinColumnCount())
					isDeleteColumn = false;

				deleteRowBtn.setControlEnabled(isDeleteRow);
				deleteCoulmnBtn.setControlEnabled(isDeleteColumn);
			}
		});

		gridControl.setContainerType(Attribute.ContainerType.Dialog);
		insertRowBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncAtlExt___hncATLExt___IDD_GRID_DIALOG_IDC_BUTTON_INSERT_ROW}"));
		insertRowBtn.setContainerType(Attribute.ContainerType.Dialog);
		insertColumnBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncAtlExt___hncATLExt___IDD_GRID_DIALOG_IDC_BUTTON_INSERT_COLUMN}"));
		insertColumnBtn.setContainerType(Attribute.ContainerType.Dialog);

		deleteRowBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncAtlExt___hncATLExt___IDD_GRID_DIALOG_IDC_BUTTON_DELETE_ROW}"));
		deleteRowBtn.setContainerType(Attribute.ContainerType.Dialog);

		deleteCoulmnBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncAtlExt___hncATLExt___IDD_GRID_DIALOG_IDC_BUTTON_DELETE_COLUMN}"));
		deleteCoulmnBtn.setContainerType(Attribute.ContainerType.Dialog);

		final Button emptyValueBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncAtlExt___hncATLExt___IDD_GRID_DIALOG_IDC_BUTTON_EMPTY_VALUE}"));
		emptyValueBtn.setContainerType(Attribute.ContainerType.Dialog);

		Button swapBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncAtlExt___hncATLExt___IDD_GRID_DIALOG_IDC_BUTTON_SWAP}"));
		swapBtn.setContainerType(Attribute.ContainerType.Dialog);

		Button okBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncAtlExt___hncATLExt___IDD_GRID_DIALOG_IDOK}"));
		okBtn.setContainerType(Attribute.ContainerType.Dialog);

		Button cancelBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncAtlExt___hncATLExt___IDD_GRID_DIALOG_IDCANCEL}"));
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);

		insertRowBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				gridControl.addGridControlRow();

				// Reaching the maximum disables insert; otherwise delete row is enabled, since
				// there is now one more row to remove. With a maximum of 10, going from 9 to 10
				// rows disables insert.
				if (gridControl.getMaxRowCount() <= gridControl.getRowCount()) {
					insertRowBtn.setControlEnabled(false);
				} else {
					deleteRowBtn.setControlEnabled(true);
				}
			}
		});

		insertColumnBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				gridControl.addGridControlColumn();

				// Same rule for columns: reaching the maximum disables insert, otherwise delete
				// column is enabled.
				if (gridControl.getMaxColumnCount() <= gridControl.getColumnCount())
					insertColumnBtn.setControlEnabled(false);
				else
					deleteCoulmnBtn.setControlEnabled(true);

			}
		});

		deleteRowBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				gridControl.removeGridControlRow();

				// Mirrors insert: dropping to the minimum disables delete, otherwise insert row is
				// enabled again because the count has just gone down.
				if (gridControl.getRowCount() <= gridControl.getMinRowCount()) {
					deleteRowBtn.setControlEnabled(false);
				} else {
					insertRowBtn.setControlEnabled(true);
				}

			}
		});

		deleteCoulmnBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				gridControl.removeGridControlColumn();

				// Column counterpart of the row rule above.
				if (gridControl.getColumnCount() <= gridControl.getMinColumnCount())
					deleteCoulmnBtn.setControlEnabled(false);
				else
					insertColumnBtn.setControlEnabled(true);
			}
		});

		emptyValueBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Asks for confirmation in an OK/Cancel warning box; the message and the two
				// choice captions are joined with tab characters into one text argument.
				MessageBox.Builder builder = new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCancelCategory, MessageBox.MessageBoxIconType.WarningType, resource.getString(R.string.Common___HncAtlExt___hncATLExt___IDD_GRID_DIALOG_CAPTION), resource.getString(R.string.Common___HncAtlExt___HncATLExt___IDD_GRID_DIALOG_IDC_CLEAR_DATA) + "\t"
						+ resource.getString(R.string.Common___HncAtlExt___HncATLExt___IDD_GRID_DIALOG_IDC_CLEAR_DATA_YES) + "\t" + resource.getString(R.string.Common___HncAtlExt___HncATLExt___IDD_GRID_DIALOG_IDC_CLEAR_DATA_NO));

				Drawable drawable = resource.getDrawable(R.drawable.sm_dlg_alert);
				// The alert drawable must be a BitmapDrawable, since the builder takes a Bitmap;
				// any other drawable type fails this cast.
				BitmapDrawable bitDrawable = (BitmapDrawable) drawable;
				builder.setIcon(bitDrawable.getBitmap());

				builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
					@Override
					public void onButtonClick(MessageBoxButton messageBoxButton, MessageBox.MessageBoxButtonType messageBoxButtonType) {
						// Only the positive button clears the grid; any other button leaves the
						// data as it was.
						if (messageBoxButtonType == MessageBox.MessageBoxButtonType.PositiveType) {
							gridControl.clearAllGridControlData();
						}
					}
				});

				builder.show();
			}
		});

		swapBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				gridControl.transposeGridControl();
				// The dialog height is reset after transposing so that the dialog follows the
				// grid's new shape.
				if (dialog != null)
					dialog.resetDialogHeight();
			}
		});

		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The grid is written back before dismissing, and this is the only place
				// applyGridControl is called, so the chart changes only on OK.
				applyGridControl(actor, gridControl);
				dialog.dismiss();
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Hides the soft keyboard with the grid's window token before the dialog goes
				// away.
				InputMethodManager imm = (InputMethodManager)write.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(gridControl.getWindowToken(), 0);

				dialog.dismiss();
			}
		});

		// Loads the document's chart data into the grid once every control and listener is set up.
		setParameter(gridControl, write);

		dialog.setDialogListener(new Dialog.IDialogListener() {

			@Override
			public void onCloseDialog(Dialog dialog) {
				// Also hides the keyboard when the dialog is closed by the close callback rather
				// than Cancel.
				InputMethodManager imm = (InputMethodManager)write.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(gridControl.getWindowToken(), 0);
			}

			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}
		});

		dialog.setBlockingOption(false);
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Fetches the chart data for the current document as a two-dimensional string array and
	 * replaces the grid's contents with it. It is protected so a subclass can supply the data
	 * differently.
	 */
	protected void setParameter(GridControl gridControl, HWrite hwrite) {
		WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
		String[][] gridData = wi.getChartData(hwrite.getDocType(), hwrite.getDocId());

		gridControl.setGridControlAllData(gridData);
	}

	/**
	 * Reads the whole grid as a string array and sends it to the native interface for the actor's
	 * document; the actor's context must be an HWrite.
	 */
	protected void applyGridControl(DlgActor actor, GridControl gridControl) {
		HWrite hwrite = (HWrite) actor.getContext();

		String[][] gridData = gridControl.getGridControlAllData();

		((WriteInterface) NativeInterface.getInstance()).setChartData(hwrite.getDocType(), hwrite.getDocId(), gridData);
	}
}
