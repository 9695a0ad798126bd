/*
 * Applies a color picked in a toolbar ColorPickerCtrl through HShow. run reads the color, splits
 * it into red, green and blue, and puts them with a fixed leading value of 0 into a parameter set.
 * It runs action 34476 with updates paused, releases the action, and hides the picker's parent
 * view on success. The Command and preview entry points are not supported and return false.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class ShowToolbarColorPickerActor implements IActor{

	@Override
	public boolean run(IControl iControl) {
		ColorPickerCtrl cpc = (ColorPickerCtrl)iControl;
		if (cpc == null) {
			return false;
		}
		
		Context context = iControl.getViewContext();
		if (context == null) {
			return false;
		}
		HShow hshow = (HShow)context;
		
		int param = cpc.getColor();
		
		// A null action means none could be created; nothing is run and false is returned.
		HslAction action = hshow.createAction(34476);
		if (action == null) {
			return false;
		}
		
		HncParameterSet inParamSet = new HncParameterSet(32772);

		inParamSet.setUInt(40964, 6, 0);

		// Only red, green and blue are sent and alpha is dropped. Example: 0xFF3366CC gives nR 51,
		// nG 102, nB 204.
		int color = param;
		int nR = Color.red(color);
		int nG = Color.green(color);
		int nB = Color.blue(color);

		// red, green and blue components of the picked color
		inParamSet.setUInt(40965, 6, nR);
		inParamSet.setUInt(40966, 6, nG);
		inParamSet.setUInt(40967, 6, nB);
		

		boolean bRet = false;
		bRet = action.runWithUpdatesPaused(inParamSet);
		// The action is released whether or not it succeeded, and before the picker is hidden.
		hshow.releaseAction(action);

		// On failure the picker's parent stays visible.
		if (bRet) {
			((View)cpc.getParent()).setVisibility(View.GONE);
		}
		return bRet;
	}

	@Override
	public boolean run(Context context, Command command) {
		return false;
	}

	@Override
	public boolean preview(LivePreviewData data) {
		return false;
	}

}
