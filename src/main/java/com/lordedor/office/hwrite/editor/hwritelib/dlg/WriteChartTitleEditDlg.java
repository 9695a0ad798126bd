/*
 * Fills and applies the chart text dialog for the chart title or one of the two axis titles,
 * choosing which by the actor's class. setParameter reads the current properties with
 * getChartTitleProperty into a ChartTitleInfo and copies them into the controls. doIt builds a
 * ChartTitleInfo from the controls and writes it with setChartTitleProperty. Both pass the same
 * selector: 2 for the chart title actor, 1 for the horizontal axis actor and 0 for the vertical
 * axis actor.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.res.Resources;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.ChartActor;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;

public class WriteChartTitleEditDlg extends WriteChartTitleDlg {

	@Override
	protected void setParameter() {
		WriteInterface wi = (WriteInterface) NativeInterface.getInstance();

		final HWrite hwrite = (HWrite) actor.getContext();

		ChartActor.ChartTitleInfo info = new ChartActor.ChartTitleInfo();
		// With any other actor type nothing is read, and the controls receive the values of the
		// ChartTitleInfo as it was constructed.
		if (this.actor instanceof ChartActor.ChartTitleDlgActor)
			wi.getChartTitleProperty(hwrite.getDocType(), hwrite.getDocId(), info, 2);
		else if (this.actor instanceof ChartActor.HorizChartAxisTitleDlgActor)
			wi.getChartTitleProperty(hwrite.getDocType(), hwrite.getDocId(), info, 1);
		else if (this.actor instanceof ChartActor.VertChartAxisTitleDlgActor) {
			wi.getChartTitleProperty(hwrite.getDocType(), hwrite.getDocId(), info, 0);
		}

		String title = info.title;
		int fontsize = info.fontsize;
		boolean bold = info.bold;
		boolean italic = info.italic;
		int color = info.color;

		if (title != null) {
			this.chartTextEdit.setText(title);
			if (this.chartTextEdit != null) {
				this.chartTextEdit.setSelection(title.length());
			}
		}

		// The font face is selected only when one was returned; the size is always selected by its
		// decimal text, so 12 selects the caption "12".
		if (info.fontface != null)
			this.chartTextTypeCombo.setSelectedByCaption(info.fontface);
		this.chartTextSizeCombo.setSelectedByCaption(Integer
				.toString(fontsize));
		this.boldBtn.setChecked(bold);
		this.italicBtn.setChecked(italic);
		this.chartColorBtn.setColor(color);
	}

	@Override
	protected void setTitle(Dialog dialog, Resources resources) {
		// Picks the caption by matching the actor's toString text against the three actor class
		// names; if none matches, that raw text becomes the title.
		String textOrgCaption = this.actor.toString();
		String textCaption = textOrgCaption;

		if (textOrgCaption.contains("HorizChartAxisTitleDlgActor"))
			textCaption = resources.getString(R.string.IDS_HorizChartAxisTitleDlg);
		else if (textOrgCaption.contains("VertChartAxisTitleDlgActor"))
			textCaption = resources.getString(R.string.IDS_VertChartAxisTitleDlg);
		else if (textOrgCaption.contains("ChartTitleDlgActor"))
			textCaption = resources.getString(R.string.IDS_ChartTitleDlg);

		dialog.setTitle(textCaption);
	}

	@Override
	protected void doIt() {
		WriteInterface wi = (WriteInterface) NativeInterface.getInstance();

		final HWrite hwrite = (HWrite) actor.getContext();

		ChartActor.ChartTitleInfo titleInfo = new ChartActor.ChartTitleInfo();

		String title = this.chartTextEdit.getEditText();
		String fontName = this.chartTextTypeCombo.getCurItem();
		// The size caption must parse as an integer, otherwise Integer.valueOf throws
		// NumberFormatException and nothing is written.
		int fontSize = Integer.valueOf(this.chartTextSizeCombo.getCurItem());
		boolean isBold = this.boldBtn.getChecked();
		boolean isItalic = this.italicBtn.getChecked();
		int color = this.chartColorBtn.getColor();

		titleInfo.title = title;
		titleInfo.fontface = fontName;
		titleInfo.fontsize = fontSize;
		titleInfo.bold = isBold;
		titleInfo.italic = isItalic;
		titleInfo.color = color;

		int mask = 0;

		// An actor of any other type writes nothing, because no branch calls setChartTitleProperty
		// for it.
		if (this.actor instanceof ChartActor.ChartTitleDlgActor) {
			mask = 2;
			wi.setChartTitleProperty(hwrite.getDocType(), hwrite.getDocId(), titleInfo, mask);
		} else if (this.actor instanceof ChartActor.HorizChartAxisTitleDlgActor) {
			mask = 1;
			wi.setChartTitleProperty(hwrite.getDocType(), hwrite.getDocId(), titleInfo, mask);
		} else if (this.actor instanceof ChartActor.VertChartAxisTitleDlgActor) {
			mask = 0;
			wi.setChartTitleProperty(hwrite.getDocType(), hwrite.getDocId(), titleInfo, mask);
		}
	}
}
