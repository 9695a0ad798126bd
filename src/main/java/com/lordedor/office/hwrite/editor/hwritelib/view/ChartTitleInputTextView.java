/*
 * Text input view that edits the title of a chart or of one chart axis in the open document
 * through the native write interface. The actor given at construction decides the target: the
 * chart title actor selects 2, the horizontal axis title actor 1 and the vertical axis title actor
 * 0 as the last argument. getDefaultText fills the field with the current title, and doIt reads
 * the whole title property again, puts the edited text in its title and writes it back.
 */
package com.lordedor.office.hwrite.editor.hwritelib.view;

import android.content.Context;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.view.AbstractInputTextView;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.actor.ChartActor;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;

public class ChartTitleInputTextView extends AbstractInputTextView {

	private IActor actor;

	public ChartTitleInputTextView(Context context, IActor actor) {
		super(context);
		this.actor = actor;
	}

	@Override
	public String getDefaultText() {
		WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
		HWrite activity = (HWrite)FrameEngine.getInstance().getFrameActivity();

		ChartActor.ChartTitleInfo ctt = new ChartActor.ChartTitleInfo();

		// An actor of any other type leaves ctt as newly built, with no native call.
		if (actor instanceof ChartActor.ChartTitleViewActor) {
			writeInterface.getChartTitleProperty(activity.getDocType(), activity.getDocId(), ctt, 2);
		} else if (actor instanceof ChartActor.HorizChartAxisTitleViewActor) {
			writeInterface.getChartTitleProperty(activity.getDocType(), activity.getDocId(), ctt, 1);
		} else if (actor instanceof ChartActor.VertChartAxisTitleViewActor) {
			writeInterface.getChartTitleProperty(activity.getDocType(), activity.getDocId(), ctt, 0);
		}
		
		// Returns whatever title the native call stored in ctt, or the default of a new
		// ChartTitleInfo when no branch matched.
		return ctt.title;
	}

	@Override
	public void doIt() {
		WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
		HWrite activity = (HWrite)FrameEngine.getInstance().getFrameActivity();
		ChartActor.ChartTitleInfo ctt = new ChartActor.ChartTitleInfo();

		// The current property is read first so that every field except the title goes back to the
		// native side with the values it already had.
		if (actor instanceof ChartActor.ChartTitleViewActor) {		
			writeInterface.getChartTitleProperty(activity.getDocType(), activity.getDocId(), ctt, 2);
		} else if (actor instanceof ChartActor.HorizChartAxisTitleViewActor) {
			writeInterface.getChartTitleProperty(activity.getDocType(), activity.getDocId(), ctt, 1);
		} else if (actor instanceof ChartActor.VertChartAxisTitleViewActor) {
			writeInterface.getChartTitleProperty(activity.getDocType(), activity.getDocId(), ctt, 0);
		}

		// The text typed in the edit replaces only the title field before the write.
		ctt.title = edit.getEditText();

		if (actor instanceof ChartActor.ChartTitleViewActor) {
			writeInterface.setChartTitleProperty(activity.getDocType(), activity.getDocId(), ctt, 2);
		} else if (actor instanceof ChartActor.HorizChartAxisTitleViewActor) {
			writeInterface.setChartTitleProperty(activity.getDocType(), activity.getDocId(), ctt, 1);
		} else if (actor instanceof ChartActor.VertChartAxisTitleViewActor) {
			writeInterface.setChartTitleProperty(activity.getDocType(), activity.getDocId(), ctt, 0);
		}
	}
}
