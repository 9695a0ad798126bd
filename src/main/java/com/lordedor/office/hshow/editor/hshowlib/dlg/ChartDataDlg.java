/*
 * Edits the data table of the selected chart in a grid and sends the result back. The actor's set
 * carries a row count, a column count, row titles, column titles and a flat row-major data array.
 * These are laid into a grid whose first row and first column hold the titles. Applying reverses
 * the mapping into a new set and executes it through the actor.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.widget.GridControl;
import com.lordedor.androidpc.common.dlg.ChartDataCommonDlg;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class ChartDataDlg extends ChartDataCommonDlg {

	public ChartDataDlg() {
		super();
	}

	@Override
	public void show(final IDlgActor actor) {
		HShow activity = (HShow) FrameEngine.getInstance().getFrameActivity();
		// Nothing is shown unless the activity exists and exactly one chart is selected.
		if (activity != null && activity.isSelectedSingleChart())
			super.show(actor);
	}

	@Override
	public void setParameter(GridControl gridControl) {
		
		HncParameterSet set = actor.getDefault();
		int rows = set.getInt(28672);
		int columns = set.getInt(28673);
		HncParameterArray parRowTitles = set.getItemArray(28674);
		HncParameterArray parColumnTitles = set.getItemArray(28675);
		HncParameterArray parData = set.getItemArray(28676);
		
		// first row and first column hold the titles
		String[][] contextData = new String[rows + 1][columns + 1];
		for(int i = 0; i < rows; i++) {
			// Row titles fill column 0 from row 1 down, so cell [0][0] stays null.
			contextData[i + 1][0] = parRowTitles.getString(i);
		}
		
		for(int i = 0; i < columns; i++) {
			contextData[0][i + 1] = parColumnTitles.getString(i);
		}
		
		for(int i = 0; i < rows; i++) {
			for(int j = 0; j < columns; j++) {
				// Data is row-major: with 3 columns, row 1 column 2 comes from index 1*3+2 = 5.
				contextData[i + 1][j + 1] = parData.getString(i * columns + j);
			}
		}
		
		gridControl.setGridControlAllData(contextData);
	}

	@Override
	public void applyGridControl(IDlgActor actor, GridControl gridControl) {
		
		// A new set is built for the result instead of writing into the actor's default set.
		HncParameterSet set = new HncParameterSet(12354);
		// One is subtracted for the title row and title column, so a 4x3 grid gives 3 rows and 2
		// data columns.
		int rows = gridControl.getRowCount() - 1;
		int columns = gridControl.getColumnCount() - 1;
		set.setInt(28672, 4, rows);
		set.setInt(28673, 4, columns);
		
		HncParameterArray parRowTitles = new HncParameterArray(rows);
		HncParameterArray parColumnTitles = new HncParameterArray(columns);
		HncParameterArray parData = new HncParameterArray(rows * columns);
		
		String[][] contextData = gridControl.getGridControlAllData();
		for(int i = 0; i < rows; i++) {
			parRowTitles.setString(i, contextData[i + 1][0]);
		}
		
		for(int i = 0; i < columns; i++) {
			parColumnTitles.setString(i, contextData[0][i + 1]);
		}
		
		for(int i = 0; i < rows; i++) {
			for(int j = 0; j < columns; j++) {
				// Uses the same row-major index as setParameter, so the flat array round-trips.
				parData.setString(i * columns + j, contextData[i + 1][j + 1]);
			}
		}
		set.setItemArray(28674, parRowTitles);
		set.setItemArray(28675, parColumnTitles);
		set.setItemArray(28676, parData);
		actor.execute(set);
	}
}
