package com.lordedor.office.hcell.editor.hcelllib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

/**
 * Holds the text outline gradient actors. They are inner, not static, classes, so each one needs
 * an enclosing ShapeWSActor instance.
 */
public class ShapeWSActor{
	/**
	 * Applies a preset gradient picked in a combo. A committed pick and a live preview both go
	 * through the same execute path.
	 */
	public class WsTextOutlineGradientPresetComboActor implements IActor {
		@Override
		public boolean run(IControl ctrl) {
			boolean ret = false;
			
			ListCombo combo = (ListCombo) ctrl;
			ret = execute(combo.getSelectedIndex());

			// The selection is cleared after every run, whether or not execute succeeded.
			combo.setSelectedIndex(-1);
			return ret;
		}


		@Override
		public boolean run(Context context, Command viewData) { return false; }

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			// The preview carries the preset index in the LParam. It is narrowed to int and
			// applied through the same action as a real pick.
			return execute((int) livePreviewData.getLParam());
		}
		
		/**
		 * Returns false without changing anything when there is no engine, no frame activity or no
		 * app action for the chosen id.
		 */
		private boolean execute(int val) {
			if ((FrameEngine.getInstance() == null)) {
				return false;
			}

			HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hcell == null) {
				return false;
			}

			// chart text and word shapes are edited through different actions
			int presetID = hcell.IsChartTextProperty() ? 39208 : 45653;
	
			HclAppAction app_action = hcell.mHclViewLayout.getAppAction(presetID);
			if (app_action == null) {
				return false;
			}
			
			HncParameterSet shapePS =  getDefaultShapeSet(app_action);
			
			HncParameterSet psPresetColor = new HncParameterSet(32785);
			HncParameterSet fillProperty = null;
			HncParameterSet gradientPS = null;
			HncParameterSet gradientStops = null;
			
			// Each lookup depends on the one before it. Once a level is missing or a call throws,
			// every deeper level stays null and is created fresh below, even if the shape already
			// had one.
			try {
				fillProperty = shapePS.getItemSet(40963);
				gradientPS = fillProperty.getItemSet(40971);
				gradientStops = gradientPS.getItemSet(40964);
			}
			catch( Exception e )
			{
				// missing levels are created below
			}
			
			if(fillProperty == null)
				fillProperty = new HncParameterSet(32789);
			if(gradientPS == null)
				gradientPS = new HncParameterSet(32788);
			if(gradientStops == null)
				gradientStops = new HncParameterSet(32785);
				
			// The preset manager fills psPresetColor through its handle. Only item 40968 is copied
			// from it, so the other items in gradientStops keep the values that were read.
			hcell.mHclViewLayout.mPresetManager.getPresetGradientSet(val, psPresetColor.handle);

			gradientStops.setItem(40968, psPresetColor.getItem(40968));
			
			// The chain is reattached from the innermost set outward. This links any level created
			// above into shapePS before the action runs.
			gradientPS.setItemSet(40964, gradientStops);
			// Every gradient actor in this file writes 2 to this item before applying.
			gradientPS.setIntItem(40962, 6, 2);
			fillProperty.setItemSet(40971, gradientPS);
			shapePS.setItemSet(40963, fillProperty);
			return executeSetAction(app_action, shapePS);
		}
	}
	
	/**
	 * Uses the same preset logic as the combo actor, but for the list control, which also records
	 * the pick as recent.
	 */
	public class WsTextOutlineGradientPresetListActor implements IActor{
		@Override
		public boolean run(IControl ctrl) {
			List list = (List) ctrl;
			boolean ret = execute(list.getSelectedIndex());
			// addRecent has to run before the selection is reset to -1, or the chosen index would
			// be lost.
			list.addRecent(list.getSelectedIndex());
			list.setSelectedIndex(-1);
			return ret;
		}

		@Override
		public boolean run(Context context, Command viewData) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return execute((int) livePreviewData.getLParam());
		}

		private boolean execute(int value) {

			HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hcell == null) {
				return false;
			}
			
			int presetID = hcell.IsChartTextProperty() ? 39208 : 45653;
			HclAppAction app_action = hcell.mHclViewLayout.getAppAction(presetID);
			if (app_action == null) {
				return false;
			}
			
			HncParameterSet shapePS =  getDefaultShapeSet(app_action);
			
			HncParameterSet psPresetColor = new HncParameterSet(32785);
			HncParameterSet fillProperty = null;
			HncParameterSet gradientPS = null;
			HncParameterSet gradientStops = null;
			
			try {
				fillProperty = shapePS.getItemSet(40963);
				gradientPS = fillProperty.getItemSet(40971);
				gradientStops = gradientPS.getItemSet(40964);
			}
			catch( Exception e )
			{
				// missing levels are created below
			}
			
			if(fillProperty == null)
				fillProperty = new HncParameterSet(32789);
			if(gradientPS == null)
				gradientPS = new HncParameterSet(32788);
			if(gradientStops == null)
				gradientStops = new HncParameterSet(32785);
			
			hcell.mHclViewLayout.mPresetManager.getPresetGradientSet(value, psPresetColor.handle);

			gradientStops.setItem(40968, psPresetColor.getItem(40968));
			
			gradientPS.setItemSet(40964, gradientStops);
			gradientPS.setIntItem(40962, 6, 2);
			fillProperty.setItemSet(40971, gradientPS);
			shapePS.setItemSet(40963, fillProperty);
			return executeSetAction(app_action, shapePS);
		}
	}

	/**
	 * Maps one of eight direction buttons to a linear gradient value written into item 40962.
	 */
	public class WsTextOutlineGradientLinearDirectionActor implements IActor {
		@Override
		public boolean run(IControl ctrl) {
			// Any exception, including a control that is not a Button, makes run return false.
			boolean ret = false;
			try
			{
				ret = execute((Button) ctrl);
			}
			catch(Exception e)
			{
				// any failure is reported as false
			}
			return ret;
		}

		@Override
		public boolean run(Context context, Command viewData) { return false; }

		@Override
		public boolean preview(LivePreviewData livePreviewData) { return false; }

		private boolean execute(Button uiButton) {
			float value;
			if((FrameEngine.getInstance() == null)) return false;
			// The button ids map to these values: 1 to 45, 2 to 135, 3 to 315, 4 to 225, 5 to 90,
			// 6 to 270, 7 to 0 and 8 to 180. An id outside these returns false before the shape is
			// read.
			if (uiButton.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(uiButton.getContext(),"{IDC_WS_TextOutlineGradientLinearDirection1}")) {
				value = 45.0f;
			} else if (uiButton.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(uiButton.getContext(),"{IDC_WS_TextOutlineGradientLinearDirection2}")) {
				value = 135.0f;
			} else if (uiButton.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(uiButton.getContext(),"{IDC_WS_TextOutlineGradientLinearDirection3}")) {
				value = 315.0f;
			} else if (uiButton.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(uiButton.getContext(),"{IDC_WS_TextOutlineGradientLinearDirection4}")) {
				value = 225.0f;
			} else if (uiButton.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(uiButton.getContext(),"{IDC_WS_TextOutlineGradientLinearDirection5}")) {
				value = 90.0f;
			} else if (uiButton.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(uiButton.getContext(),"{IDC_WS_TextOutlineGradientLinearDirection6}")) {
				value = 270.0f;
			} else if (uiButton.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(uiButton.getContext(),"{IDC_WS_TextOutlineGradientLinearDirection7}")) {
				value = 0.0f;
			} else if (uiButton.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(uiButton.getContext(),"{IDC_WS_TextOutlineGradientLinearDirection8}")) {
				value = 180.0f;
			} else {
				return false;
			}

			HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hcell == null) {
				return false;
			}
			
			int presetID = hcell.IsChartTextProperty() ? 39208 : 45653;
			HclAppAction app_action = hcell.mHclViewLayout.getAppAction(presetID);
			if (app_action == null) {
				return false;
			}
			
			HncParameterSet shapePS =  getDefaultShapeSet(app_action);
			
			HncParameterSet psBrushProperty = null;
			HncParameterSet gradientPS = null;
			HncParameterSet linearPS = null;
			
			try {
				psBrushProperty = shapePS.getItemSet(40963);
				gradientPS = psBrushProperty.getItemSet(40971);
				linearPS = gradientPS.getItemSet(40964);
			}
			catch( Exception e )
			{
				// missing levels are created below
			}

			
			if(psBrushProperty == null)
				psBrushProperty = new HncParameterSet(32789);
			if(gradientPS == null)
				gradientPS = new HncParameterSet(32788);
			if(linearPS == null)
				linearPS = new HncParameterSet(32785);	

			// The four float items of the 40965 set are always reset to 0, replacing whatever the
			// shape held.
			HncParameterSet stopsPS = new HncParameterSet(32769);
			stopsPS.setFloatItem(40961, 10, 0.0f);
			stopsPS.setFloatItem(40962, 10, 0.0f);
			stopsPS.setFloatItem(40963, 10, 0.0f);
			stopsPS.setFloatItem(40964, 10, 0.0f);
			linearPS.setItemSet(40965, stopsPS);

			// This actor keeps item 40961 at 0. The radial actor writes 1 here and the rectangular
			// actor writes 2.
			if(linearPS.getIntItem(40961) != 0) {
				linearPS.setIntItem(40961, 6, 0);
			}
			linearPS.setFloatItem(40962, 10, value);

			gradientPS.setIntItem(40962, 6, 2);
			gradientPS.setItemSet(40964,
					linearPS);

			psBrushProperty.setItemSet(40971, gradientPS);
			shapePS.setItemSet(40963, psBrushProperty);
			return executeSetAction(app_action, shapePS);
		}
	}

	/**
	 * Sets the two four-value sets ps1 and ps2, with one pattern for each of five direction
	 * buttons, and marks the path set with 1.
	 */
	public class WsTextOutlineGradientRadialDirectionActor implements IActor {
		@Override
		public boolean run(IControl ctrl) {
			boolean ret = false;
			try
			{
				ret = execute((Button) ctrl);
			}
			catch(Exception e)
			{
				// any failure is reported as false
			}
			return ret;
		}

		@Override
		public boolean run(Context context, Command viewData) { return false; }

		@Override
		public boolean preview(LivePreviewData livePreviewData) { return false; }

		private boolean execute(Button ctrl) {
			if(FrameEngine.getInstance() == null) return false;

			HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hcell == null) {
				return false;
			}
			
			int presetID = hcell.IsChartTextProperty() ? 39208 : 45653;
			HclAppAction app_action = hcell.mHclViewLayout.getAppAction(presetID);
			if (app_action == null) {
				return false;
			}
			
			HncParameterSet shapePS =  getDefaultShapeSet(app_action);
			
			HncParameterSet psBrushProperty = null;
			HncParameterSet gradientPS = null;
			HncParameterSet psPathImg = null;
			HncParameterSet ps1 = null;
			HncParameterSet ps2 = null;
			
			// Each lookup depends on the one before it. A missing or failing level leaves it and
			// everything below it null, so ps1 and ps2 start empty in that case.
			try {
				psBrushProperty = shapePS.getItemSet(40963);
				gradientPS = psBrushProperty.getItemSet(40971);
				psPathImg = gradientPS.getItemSet(40964);
				ps1 = psPathImg.getItemSet(40964);
				ps2 = psPathImg.getItemSet(40965);
			}
			catch( Exception e )
			{
				// missing levels are created below
			}
			
			if(psBrushProperty == null)
				psBrushProperty = new HncParameterSet(32789);
			if(gradientPS == null)
				gradientPS = new HncParameterSet(32788);
			if(psPathImg == null)
				psPathImg = new HncParameterSet(32785);
			if(ps1 == null)
				ps1 = new HncParameterSet(32769);
			if(ps2 == null)
				ps2 = new HncParameterSet(32769);

			// For directions 1 to 4, every ps2 item is the matching ps1 item minus 1. For example,
			// direction 1 gives ps1 (1, 1, 0, 0) and ps2 (0, 0, -1, -1). Direction 5 puts 0.5 in
			// every ps1 item and 0 in every ps2 item.
			if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(ctrl.getContext(),"{IDC_WS_TextOutlineGradientRadialDirection1}")) {
				ps1.setFloatItem(40961, 10, 1.0f);
				ps1.setFloatItem(40962, 10, 1.0f);
				ps1.setFloatItem(40963, 10, 0.0f);
				ps1.setFloatItem(40964, 10, 0.0f);
				ps2.setFloatItem(40961, 10, 0.0f);
				ps2.setFloatItem(40962, 10, 0.0f);
				ps2.setFloatItem(40963, 10, -1.0f);
				ps2.setFloatItem(40964, 10, -1.0f);
			} else if (ctrl.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(ctrl.getContext(),
							"{IDC_WS_TextOutlineGradientRadialDirection2}")) {
				ps1.setFloatItem(40961, 10, 0.0f);
				ps1.setFloatItem(40962, 10, 1.0f);
				ps1.setFloatItem(40963, 10, 1.0f);
				ps1.setFloatItem(40964, 10, 0.0f);
				ps2.setFloatItem(40961, 10, -1.0f);
				ps2.setFloatItem(40962, 10, 0.0f);
				ps2.setFloatItem(40963, 10, 0.0f);
				ps2.setFloatItem(40964, 10, -1.0f);
			} else if (ctrl.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(ctrl.getContext(),
							"{IDC_WS_TextOutlineGradientRadialDirection3}")) {
				ps1.setFloatItem(40961, 10, 1.0f);
				ps1.setFloatItem(40962, 10, 0.0f);
				ps1.setFloatItem(40963, 10, 0.0f);
				ps1.setFloatItem(40964, 10, 1.0f);
				ps2.setFloatItem(40961, 10, 0.0f);
				ps2.setFloatItem(40962, 10, -1.0f);
				ps2.setFloatItem(40963, 10, -1.0f);
				ps2.setFloatItem(40964, 10, 0.0f);
			} else if (ctrl.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(ctrl.getContext(),
							"{IDC_WS_TextOutlineGradientRadialDirection4}")) {
				ps1.setFloatItem(40961, 10, 0.0f);
				ps1.setFloatItem(40962, 10, 0.0f);
				ps1.setFloatItem(40963, 10, 1.0f);
				ps1.setFloatItem(40964, 10, 1.0f);
				ps2.setFloatItem(40961, 10, -1.0f);
				ps2.setFloatItem(40962, 10, -1.0f);
				ps2.setFloatItem(40963, 10, 0.0f);
				ps2.setFloatItem(40964, 10, 0.0f);
			} else if (ctrl.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(ctrl.getContext(),
							"{IDC_WS_TextOutlineGradientRadialDirection5}")) {
				ps1.setFloatItem(40961, 10, 0.5f);
				ps1.setFloatItem(40962, 10, 0.5f);
				ps1.setFloatItem(40963, 10, 0.5f);
				ps1.setFloatItem(40964, 10, 0.5f);
				ps2.setFloatItem(40961, 10, 0.0f);
				ps2.setFloatItem(40962, 10, 0.0f);
				ps2.setFloatItem(40963, 10, 0.0f);
				ps2.setFloatItem(40964, 10, 0.0f);
			}

			// An unmatched button id leaves ps1 and ps2 as read, or empty if just created, and the
			// gradient is still applied with them.
			if (1 != psPathImg
					.getIntItem(40961)) {
				psPathImg.setIntItem(40961, 6, 1);
			}
			psPathImg.setItemSet(40964, ps1);
			psPathImg.setItemSet(40965, ps2);

			// Written on every press, like the other gradient actors here.
			gradientPS.setIntItem(40962, 6, 2);
			gradientPS.setItemSet(40964,
					psPathImg);
			psBrushProperty.setItemSet(
					40971,
					gradientPS);
			shapePS.setItemSet(40963, psBrushProperty);
			
			return executeSetAction(app_action, shapePS);
		}
	}

	/**
	 * Uses the same five value patterns as the radial actor. It differs only in writing 2 to item
	 * 40961 of the path set.
	 */
	public class WsTextOutlineGradientRectangularDirectionActor implements IActor {
		@Override
		public boolean run(IControl ctrl) {
			boolean ret = false;
			try
			{
				ret = execute((Button) ctrl);
			}
			catch(Exception e)
			{
				// any failure is reported as false
			}
			return ret;
		}

		@Override
		public boolean run(Context context, Command viewData) { return false; }

		@Override
		public boolean preview(LivePreviewData livePreviewData) { return false; }

		private boolean execute(Button ctrl) {
			if (FrameEngine.getInstance() == null) return false;
			
			HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hcell == null) {
				return false;
			}
			
			int presetID = hcell.IsChartTextProperty() ? 39208 : 45653;
			HclAppAction app_action = hcell.mHclViewLayout.getAppAction(presetID);
			if (app_action == null) {
				return false;
			}
			
			HncParameterSet shapePS =  getDefaultShapeSet(app_action);
			
			HncParameterSet psBrushProperty = null;
			HncParameterSet gradientPS = null;
			HncParameterSet psPathImg = null;
			HncParameterSet ps1 = null;
			HncParameterSet ps2 = null;
			
			try {
				psBrushProperty = shapePS.getItemSet(40963);
				gradientPS = psBrushProperty.getItemSet(40971);
				psPathImg = gradientPS.getItemSet(40964);
				ps1 = psPathImg.getItemSet(40964);
				ps2 = psPathImg.getItemSet(40965);
			}
			catch( Exception e )
			{
				// missing levels are created below
			}
			
			if(psBrushProperty == null)
				psBrushProperty = new HncParameterSet(32789);
			if(gradientPS == null)
				gradientPS = new HncParameterSet(32788);
			if(psPathImg == null)
				psPathImg = new HncParameterSet(32785);
			if(ps1 == null)
				ps1 = new HncParameterSet(32769);
			if(ps2 == null)
				ps2 = new HncParameterSet(32769);

			if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(ctrl.getContext(),"{IDC_WS_TextOutlineGradientRectangularDirection1}")) {
				ps1.setFloatItem(40961, 10, 1.0f);
				ps1.setFloatItem(40962, 10, 1.0f);
				ps1.setFloatItem(40963, 10, .0f);
				ps1.setFloatItem(40964, 10, .0f);
				ps2.setFloatItem(40961, 10, .0f);
				ps2.setFloatItem(40962, 10, .0f);
				ps2.setFloatItem(40963, 10, -1.0f);
				ps2.setFloatItem(40964, 10, -1.0f);
			} else if (ctrl.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(ctrl.getContext(),
							"{IDC_WS_TextOutlineGradientRectangularDirection2}")) {
				ps1.setFloatItem(40961, 10, 0.0f);
				ps1.setFloatItem(40962, 10, 1.0f);
				ps1.setFloatItem(40963, 10, 1.0f);
				ps1.setFloatItem(40964, 10, 0.0f);
				ps2.setFloatItem(40961, 10, -1.0f);
				ps2.setFloatItem(40962, 10, 0.0f);
				ps2.setFloatItem(40963, 10, 0.0f);
				ps2.setFloatItem(40964, 10, -1.0f);
			} else if (ctrl.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(ctrl.getContext(),
							"{IDC_WS_TextOutlineGradientRectangularDirection3}")) {
				ps1.setFloatItem(40961, 10, 1.0f);
				ps1.setFloatItem(40962, 10, 0.0f);
				ps1.setFloatItem(40963, 10, 0.0f);
				ps1.setFloatItem(40964, 10, 1.0f);
				ps2.setFloatItem(40961, 10, 0.0f);
				ps2.setFloatItem(40962, 10, -1.0f);
				ps2.setFloatItem(40963, 10, -1.0f);
				ps2.setFloatItem(40964, 10, 0.0f);
			} else if (ctrl.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(ctrl.getContext(),
							"{IDC_WS_TextOutlineGradientRectangularDirection4}")) {
				ps1.setFloatItem(40961, 10, 0.0f);
				ps1.setFloatItem(40962, 10, 0.0f);
				ps1.setFloatItem(40963, 10, 1.0f);
				ps1.setFloatItem(40964, 10, 1.0f);
				ps2.setFloatItem(40961, 10, -1.0f);
				ps2.setFloatItem(40962, 10, -1.0f);
				ps2.setFloatItem(40963, 10, 0.0f);
				ps2.setFloatItem(40964, 10, 0.0f);
			} else if (ctrl.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(ctrl.getContext(),
							"{IDC_WS_TextOutlineGradientRectangularDirection5}")) {
				ps1.setFloatItem(40961, 10, 0.5f);
				ps1.setFloatItem(40962, 10, 0.5f);
				ps1.setFloatItem(40963, 10, 0.5f);
				ps1.setFloatItem(40964, 10, 0.5f);
				ps2.setFloatItem(40961, 10, 0.0f);
				ps2.setFloatItem(40962, 10, 0.0f);
				ps2.setFloatItem(40963, 10, 0.0f);
				ps2.setFloatItem(40964, 10, 0.0f);
			}

			// This value is the only thing that separates this result from the radial actor's
			// result.
			if (2 != psPathImg
					.getIntItem(40961)) {
				psPathImg.setIntItem(40961, 6, 2);
			}
			psPathImg.setItemSet(40964, ps1);
			psPathImg.setItemSet(40965, ps2);

			gradientPS.setIntItem(40962, 6, 2);
			gradientPS.setItemSet(40964,
					psPathImg);
			psBrushProperty.setItemSet(
					40971,
					gradientPS);
			shapePS.setItemSet(40963, psBrushProperty);
			
			return executeSetAction(app_action, shapePS);
		}
	}
	
	/**
	 * Sets the value of item 40962 from a Spin control. It never touches item 40961, so the value
	 * read from the shape is kept.
	 */
	public class WsTextOutlineGradientAngleActor implements IActor {
		@Override
		public boolean run(IControl ctrl) {
			// getCur is cast to float and written as given, with no range check in this class.
			return execute(((float) ((Spin) ctrl).getCur()));
		}

		@Override
		public boolean run(Context context, Command viewData) { return false; }

		@Override
		public boolean preview(LivePreviewData livePreviewData) { return false; }
		
		private boolean execute(float f) {
			HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hcell == null) {
				return false;
			}
			
			int presetID = hcell.IsChartTextProperty() ? 39208 : 45653;
			HclAppAction app_action = hcell.mHclViewLayout.getAppAction(presetID);
			if (app_action == null) {
				return false;
			}
			
			HncParameterSet shapePS =  getDefaultShapeSet(app_action);		
			
			HncParameterSet psFill = null;
			HncParameterSet psGradient = null;
			HncParameterSet psLinear = null;
			try {
				// Each lookup depends on the one before it. Once a level is missing or a call
				// throws, every deeper level is created fresh below.
				psFill = shapePS.getItemSet(40963);
				psGradient = psFill.getItemSet(40971);
				psLinear = psGradient.getItemSet(40964);
			} catch (Exception exname) {
				// missing levels are created below
			}

			if (psFill == null)
				psFill = new HncParameterSet(32789);
			if (psGradient == null)
				psGradient = new HncParameterSet(32788);
			if (psLinear == null)
				psLinear = new HncParameterSet(32785);

			psLinear.setFloatItem(
					40962, 10,
					f);
			// The sets are reattached innermost first, so that newly created levels reach shapePS.
			psGradient.setIntItem(40962, 6, 2);
			psGradient.setItemSet(40964,
					psLinear);
			psFill.setItemSet(40971, psGradient);
			shapePS.setItemSet(40963, psFill);
			
			return executeSetAction(app_action, shapePS);
		};
	}
}
