/*
 * Edits a chart or axis title: its text, font name, size, bold, italic and an optional color.
 * setParameter copies keys 28672 to 28676 and the optional 28678 from the actor's set into the
 * base dialog's controls. doIt writes the same keys into a new set and executes it. The dialog
 * title is chosen from the actor's toString text.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.res.Resources;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.dlg.ChartTitleCommonDlg;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;

public class ChartTitleEditDlg extends ChartTitleCommonDlg {

	/**
	 * Set in show() and read in setParameter, so setParameter depends on show() having run.
	 */
	private HShow activity;
	
	public ChartTitleEditDlg() {
		super();
		
	}

	@Override
	public void show(final IDlgActor actor) {
		activity = (HShow) FrameEngine.getInstance().getFrameActivity();
		if (activity != null && activity.isSelectedSingleChart())
			super.show(actor);
	}
	
	@Override
	public void setParameter(){
		HncParameterSet set = (HncParameterSet)actor.getDefault();
		String chartText = set.getString(28672);
		String fontName = set.getString(28673);
		int fontSize = set.getInt(28674);
		int bold = set.getInt(28675);
		int italic = set.getInt(28676);

		
		chartTextEdit.setText(chartText);
		chartTextEdit.setSelection(chartTextEdit.length());
		// The font name is stored on the activity's field rather than selected in a combo here.
		activity.chartFontName = fontName;
		// The size is matched by caption text, so 12 selects the item captioned "12".
		chartTextSizeCombo.setSelectedByCaption(Integer.toString(fontSize));
		boldBtn.setChecked(bold == 1 ? true : false);
		italicBtn.setChecked(italic == 1 ? true : false);
		if(set.itemExists(28678)){
			int color = set.getInt(28678);
			chartColorPicker.setColor(color);
			chartColorBtn.setColor(color);
			
		}else{
			// With no color key, the button is set to "none", and doIt then leaves key 28678 out.
			chartColorBtn.setNoneColor(true);
		}
		
	}
	
	@Override
	public void doIt(){
		
		HncParameterSet pSet = new HncParameterSet(12358);
		String chartText = chartTextEdit.getEditText();
		String fontName = chartTextTypeCombo.getCurItem();
		// The size combo's current text must parse as an integer, or Integer.valueOf throws
		// NumberFormatException.
		int fontSize = Integer.valueOf(chartTextSizeCombo.getCurItem());
		// Bold and italic are sent as 1 or 0, matching the == 1 test in setParameter.
		int bold = boldBtn.getChecked() == true ? 1 : 0;
		int italic = italicBtn.getChecked() == true ? 1 : 0;
		
		pSet.setString(28672, chartText);
		pSet.setString(28673, fontName);
		pSet.setInt(28674, 4, fontSize);
		pSet.setInt(28675, 2, bold);
		pSet.setInt(28676, 2, italic);
		
		if( chartColorBtn.isNoneColor() == false ){
			int linecolor = chartColorBtn.getColor();
			pSet.setInt(28678, 4, linecolor);
		}

		actor.execute(pSet);
	}
	
	@Override
	public void setTitle(Dialog dialog, Resources res) {
		// The dialog title is chosen by matching the actor's toString text; if none match, that
		// text itself becomes the title.
		String actorName = actor.toString();
		if(actorName.contains("HorizChartAxisTitleDlgActor")) {
			actorName = res.getString(R.string.IDS_HorizChartAxisTitleDlg);
		} else if(actorName.contains("VertChartAxisTitleDlgActor")) {
			actorName = res.getString(R.string.IDS_VertChartAxisTitleDlg);
		} else if(actorName.contains("ChartTitleDlgActor")) {
			actorName = res.getString(R.string.IDS_ChartTitleDlg);
		}
		dialog.setTitle(actorName);
	}

}
