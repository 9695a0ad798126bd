package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

/**
 * Holds the axis and legend actors as inner, non-static classes, so each needs an enclosing
 * ShapeWSActor instance to be created. Every actor builds nested HncParameterSet objects under a
 * 32831 root, runs one HslAction with updates paused, releases it and returns the action's result.
 */
public class ShapeWSActor {

	public class LegendPositionActor implements IActor {

		@Override
		public boolean run(IControl ctrl) {

			int topPosId;
			int bottomPosId;
			int leftPosId;
			int rightPosId;
			int topRightId;
			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}

			if (FrameEngine.getInstance().getFrame() == null) {
				return false;
			}

			// Here the activity comes from FrameEngine, while the other actors cast the control's
			// context. Both ways assume an HShow.
			HShow act = (HShow) FrameEngine.getInstance().getFrameActivity();
			// The control is cast to Button, so this actor must only be bound to buttons.
			Button btn = (Button) ctrl;
			HncParameterSet paramSet = new HncParameterSet(32831);
			HncParameterSet sync = new HncParameterSet(40970);
			topPosId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_Top}");
			bottomPosId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_Bottom}");
			leftPosId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_Left}");
			rightPosId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_Right}");
			topRightId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_TopRight}");

			// The values are not in button order: Top 3, Bottom 0, Left 1, Right 2, TopRight 4. A
			// view id matching none of them leaves sync without a 40961 entry, but the action
			// still runs.
			if (btn.getViewId() == topPosId) {//Top
				sync.setUInt(40961, 6, 3);
			} else if (btn.getViewId() == bottomPosId) {//Bottom
				sync.setUInt(40961, 6, 0);
			} else if (btn.getViewId() == leftPosId) {//Left
				sync.setUInt(40961, 6, 1);
			} else if (btn.getViewId() == rightPosId) {//Right
				sync.setUInt(40961, 6, 2);
			} else if (btn.getViewId() == topRightId) {//TopRight
				sync.setUInt(40961, 6, 4);
			}
			paramSet.setItemSet(40970, sync);
			HslAction act2 = act.createAction(45745);
			boolean ret = act2.runWithUpdatesPaused(paramSet);
			// A new action is created for each event and released right after it runs; its result
			// is kept in ret first.
			act2.release();

			return ret;
		}

		/**
		 * These actors respond only to control events, so command-based runs and live preview
		 * always return false.
		 */
		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	public class AxisCategoryCrossesActor implements IActor {

		@Override
		public boolean run(IControl ctrl) {

			int checkAxisCrosses = -1;
			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}
			HShow act = (HShow) context;

			HncParameterSet param = new HncParameterSet(32831);
			HncParameterSet sync = new HncParameterSet(40967);
			HncParameterSet sync2 = new HncParameterSet(40961);

			Frame frmView2 = act.getMainFrame();
			if (frmView2 == null) {
				return false;
			}

			Workspace pWS = frmView2.getWorkspace();
			if (pWS == null) {
				return false;
			}

			TabItem pCurTabItem = pWS.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if (pCurTabItem == null) {
				return false;
			}

			// The horizontal-axis actors read controls from the horizontal axis page and send them
			// under 40967. The vertical-axis actors use the vertical page and 40966, as the two
			// branches of AxisLabelsActor show.
			int panelId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_HorizontalAxisPage}");
			LinearPanel pPanel = (LinearPanel) pCurTabItem.findById(panelId);
			if (pPanel == null) {
				return false;
			}

			int id;			
			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_AxisCrosses}");
			Combo axisCrossesType = (Combo) pPanel.findById(id);

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_Value}");
			int axisValue = id;
			Spin axisCorssesValue = (Spin) pPanel.findById(axisValue);

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_ValueReverse}");
			Check axisCrossesValueReverse = (Check) pPanel.findById(id);

			// Indexes 0 and 2 disable the value spin and write 40969 as 0 or 1. Index 1 enables
			// the spin and writes no 40969 entry. The 3 in checkAxisCrosses only marks a mode
			// other than Value, since only its comparison with 0 is used.
			if (axisCrossesType.getSelectedIndex() == 0) {//Automatic
				checkAxisCrosses = 3;
				axisCorssesValue.setControlEnabled(false);
				sync2.setUInt(40969, 6, 0);
			} else if (axisCrossesType.getSelectedIndex() == 1) {//Value
				checkAxisCrosses = 0;
				axisCorssesValue.setControlEnabled(true);
			} else if (axisCrossesType.getSelectedIndex() == 2) {//Maximum Axis Value			
				checkAxisCrosses = 1;
				axisCorssesValue.setControlEnabled(false);
				sync2.setUInt(40969, 6, 1);
			}

			// The value is sent in "Value" mode, and also whenever the event came from the value
			// spin itself. Editing the spin therefore writes its number even while the combo shows
			// another mode.
			if ( checkAxisCrosses == 0 || ( ctrl.getViewId() == axisValue )) {
				sync2.setFloat(40970, 10, (float)axisCorssesValue.getCur());
			} 

			// The mapping is inverted: a checked box (1) writes 0 and any other state writes 1.
			if (axisCrossesValueReverse.getControlChecked() == 1) {//Categories in reverse order
				sync2.setUInt(40965, 6, 0);
			} else {
				sync2.setUInt(40965, 6, 1);
			}

			HslAction action = act.createAction(45748);
			// The three levels are nested in order: the 40961 values set inside 40967, and that
			// inside the 32831 root.
			sync.setItemSet(40961, sync2);
			param.setItemSet(40967, sync);
			boolean ret = action.runWithUpdatesPaused(param);
			action.release();

			return ret;

		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	public class AxisPositionTickMarksActor implements IActor {
		@Override
		public boolean run(IControl ctrl) {

			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}
			HShow act = (HShow) context;

			HncParameterSet param = new HncParameterSet(32831);
			HncParameterSet sync = new HncParameterSet(40967);

			Frame frmView2 = act.getMainFrame();
			if (frmView2 == null) {
				return false;
			}

			Workspace pWS = frmView2.getWorkspace();
			if (pWS == null) {
				return false;
			}

			TabItem pCurTabItem = pWS.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if (pCurTabItem == null) {
				return false;
			}

			int panelId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_HorizontalAxisPage}");
			LinearPanel pPanel = (LinearPanel) pCurTabItem.findById(panelId);
			if (pPanel == null) {
				return false;
			}

			int id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShpaeWS_AxisPosition}");
			Combo axisPosition = (Combo) pPanel.findById(id);

			// Only indexes 0 and 1 write an entry; any other index sends an empty 40967 set.
			if (axisPosition.getSelectedIndex() == 1) {//On tick marks
				sync.setUInt(40967, 6, 1);
			} else if (axisPosition.getSelectedIndex() == 0) {//Between tick marks
				sync.setUInt(40967, 6, 0);
			}

			param.setItemSet(40967, sync);
			HslAction action = act.createAction(45748);
			boolean ret = action.runWithUpdatesPaused(param);
			action.release();

			return ret;
		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	public class AxisLabelsActor implements IActor {

		@Override
		public boolean run(IControl ctrl) {

			int axisLables;
			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}
			HShow act = (HShow) context;

			HncParameterSet paramSet = new HncParameterSet(32831); 

			Frame frmView2 = act.getMainFrame();
			if (frmView2 == null) {
				return false;
			}

			Workspace pWS = frmView2.getWorkspace();
			if (pWS == null) {
				return false;
			}

			TabItem pCurTabItem = pWS.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if (pCurTabItem == null) {
				return false;
			}

			// Vertical Axis Labels
			int panelId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_VerticalAxisPage}");
			LinearPanel pVertPanel = (LinearPanel) pCurTabItem.findById(panelId);
			if (pVertPanel == null) {
				return false;
			}

			// Horizontal Axis Lables
			LinearPanel pHoriPanel;

			panelId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_HorizontalAxisPage}");
			pHoriPanel = (LinearPanel) pCurTabItem.findById(panelId);
			if (pHoriPanel == null) {
				return false;
			}

			int id;

			axisLables = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelPosition}");

			// The action is created before the branch, so it is run and released even when no page
			// branch matched.
			HslAction action = act.createAction(45748);

			// A getControlVisible() of 0 marks the page being shown. The vertical page is tested
			// first, so it wins if both report 0. If neither does, the action runs with an empty
			// parameter set.
			if (pVertPanel.getControlVisible() == 0) {				

				HncParameterSet sync = new HncParameterSet(40966);
				HncParameterSet sync2 = new HncParameterSet(40961);
				Combo combo2 = (Combo)pVertPanel.findById(axisLables);
				sync2.setUInt(40968, 6, combo2.getSelectedIndex());
				sync.setItemSet(40961, sync2);
				paramSet.setItemSet(40966, sync);

			} else if (pHoriPanel.getControlVisible() == 0) {

				HncParameterSet sync = new HncParameterSet(40967);
				HncParameterSet sync2 = new HncParameterSet(40961);

				// The interval spin and check live on the horizontal page, so they are looked up
				// only in this branch.
				id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelIntervalValue}");
				Spin spin1 = (Spin)pHoriPanel.findById(id);

				id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelInterval}");
				Check check = (Check)pHoriPanel.findById(id);
				if (check.getControlChecked() == 1) {
					spin1.setControlEnabled(true);
					sync.setUInt(40965, 6, 0);
				} else {
					spin1.setControlEnabled(false);
					sync.setUInt(40965, 6, 1);
				}

				// This reads back the enabled state set just above, so the interval is written
				// only when the interval check is on. The (int) cast drops any fraction, so 2.7
				// becomes 2.
				if (spin1.getControlEnabled() == true) {//Every "spin"th Label
					sync.setUInt(40964, 6, (int)spin1.getCur());
				}			
				id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelDistance}");
				Spin spin2 = (Spin)pHoriPanel.findById(id);
				// The label distance is always sent from the horizontal page, whatever the
				// interval check state, with any fraction dropped.
				sync.setUInt(40966, 6, (int)spin2.getCur());//Distance from Axis

				Combo combo2 = (Combo)pHoriPanel.findById(axisLables);
				sync2.setUInt(40968, 6, combo2.getSelectedIndex());

				sync.setItemSet(40961, sync2);
				paramSet.setItemSet(40967, sync);
			}

			boolean ret = action.runWithUpdatesPaused(paramSet);			
			action.release();

			return ret;			
		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	public class AxisTickMarksActor implements IActor {
		@Override
		public boolean run(IControl ctrl) {
			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}
			HShow act = (HShow) context;

			HncParameterSet param = new HncParameterSet(32831);		

			Frame frmView2 = act.getMainFrame();
			if (frmView2 == null) {
				return false;
			}

			Workspace pWS = frmView2.getWorkspace();	
			if (pWS == null) {
				return false;
			}

			TabItem pCurTabItem = pWS.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if (pCurTabItem == null) {
				return false;
			}

			// Vertical Axis Tick Marks
			LinearPanel pVertPanel;			

			int panelId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_VerticalAxisPage}");
			pVertPanel = (LinearPanel) pCurTabItem.findById(panelId);
			if (pVertPanel == null) {
				return false;
			}

			// Horizontal Axis Tick Marks
			LinearPanel pHoriPanel;

			panelId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_HorizontalAxisPage}");
			pHoriPanel = (LinearPanel) pCurTabItem.findById(panelId);
			if (pHoriPanel == null) {
				return false;
			}

			int id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisTickMajor}");
			int major = id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisTickMinor}");
			int minor = id;

			// The action is created before the branch, so it is run and released even when no page
			// branch matched.
			HslAction action = act.createAction(45748);

			if (pVertPanel.getControlVisible() == 0) {

				HncParameterSet sync = new HncParameterSet(40966);
				HncParameterSet sync2 = new HncParameterSet(40961);
				Combo combo1 = (Combo)pVertPanel.findById(major);
				Combo combo2 = (Combo)pVertPanel.findById(minor);

				// Combo indexes are passed through unchanged, so the combo item order must match
				// the values the action expects.
				sync2.setUInt(40966, 6, combo1.getSelectedIndex());
				sync2.setUInt(40967, 6, combo2.getSelectedIndex());

				sync.setItemSet(40961, sync2);
				param.setItemSet(40966, sync);

			} else if (pHoriPanel.getControlVisible() == 0) {
				HncParameterSet sync = new HncParameterSet(40967);
				HncParameterSet sync2 = new HncParameterSet(40961);
				Combo combo1 = (Combo)pHoriPanel.findById(major);
				Combo combo2 = (Combo)pHoriPanel.findById(minor);

				id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisTickIntervalValue}");
				Spin spin = (Spin)pHoriPanel.findById(id);			

				sync2.setUInt(40966, 6, combo1.getSelectedIndex());
				sync2.setUInt(40967, 6, combo2.getSelectedIndex());

				// The tick interval is sent only from the horizontal page, and the cast drops any
				// fraction.
				sync.setUInt(40963, 6, (int)spin.getCur());			

				sync.setItemSet(40961, sync2);
				param.setItemSet(40967, sync);
			}

			boolean ret = action.runWithUpdatesPaused(param);	
			action.release();

			return ret;		
		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	public class AxisValueCrossesActor implements IActor {

		@Override
		public boolean run(IControl ctrl) {

			int checkAxisCrosses = -1;
			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}
			HShow act = (HShow) context;

			HncParameterSet param = new HncParameterSet(32831);
			HncParameterSet sync = new HncParameterSet(40966);
			HncParameterSet sync2 = new HncParameterSet(40961);

			Frame frmView2 = act.getMainFrame();
			if (frmView2 ==null) {
				return false;
			}

			Workspace pWS = frmView2.getWorkspace();
			if (pWS == null) {
				return false;
			}

			TabItem pCurTabItem = pWS.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if (pCurTabItem == null) {
				return false;
			}

			// Vertical Axis Values Crosses
			LinearPanel pVertPanel;
			int panelId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_VerticalAxisPage}");
			pVertPanel = (LinearPanel) pCurTabItem.findById(panelId);
			if (pVertPanel == null) {
				return false;
			}			

			int id;
			// This mirrors AxisCategoryCrossesActor but reads the vertical page and nests the
			// result under 40966.
			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_AxisCrosses}");
			int axisCrosses = id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_Value}");
			int axisValue = id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_ValueReverse}");
			int axisValueReverse = id;

			HslAction action = act.createAction(45748);

			Combo axisCrossesType = (Combo)pVertPanel.findById(axisCrosses);
			Spin axisCorssesValue = (Spin)pVertPanel.findById(axisValue);
			Check axisCrossesValueReverse = (Check)pVertPanel.findById(axisValueReverse);

			if (axisCrossesType.getSelectedIndex() == 0) {//Automatic
				checkAxisCrosses = 3;
				axisCorssesValue.setControlEnabled(false);					
				sync2.setUInt(40969, 6, 0);
			} else if (axisCrossesType.getSelectedIndex() == 1) {//Value
				checkAxisCrosses = 0;
				axisCorssesValue.setControlEnabled(true);
			} else if (axisCrossesType.getSelectedIndex() == 2) {//Maximum Category
				checkAxisCrosses = 1;
				axisCorssesValue.setControlEnabled(false);					
				sync2.setUInt(40969, 6, 1);
			}

			if ( checkAxisCrosses == 0 || ( ctrl.getViewId() == axisValue )) {					
				sync2.setFloat(40970, 10, (float)axisCorssesValue.getCur());
			} 

			if (axisCrossesValueReverse.getControlChecked() == 1) {//Values in reverse order
				sync2.setUInt(40965, 6, 0);
			} else {
				sync2.setUInt(40965, 6, 1);
			}

			sync.setItemSet(40961, sync2);
			param.setItemSet(40966, sync);
			boolean ret = action.runWithUpdatesPaused(param);
			action.release();

			return ret;			
		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	public class AxisLogActor implements IActor {

		@Override
		public boolean run(IControl ctrl) {

			int axisLogScale;
			int axisLogBase;
			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}
			HShow act = (HShow) context;

			HncParameterSet param = new HncParameterSet(32831);
			HncParameterSet sync = new HncParameterSet(40966);
			HncParameterSet sync2 = new HncParameterSet(40961);

			Frame frmView2 = act.getMainFrame();
			if (frmView2 == null) {
				return false;
			}

			Workspace pWS = frmView2.getWorkspace();	
			if (pWS == null) {
				return false;
			}

			TabItem pCurTabItem = pWS.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if (pCurTabItem == null) {
				return false;
			}

			// Vertical Axis Log Scale
			LinearPanel pVertPanel;

			int panelId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_VerticalAxisPage}");
			pVertPanel = (LinearPanel) pCurTabItem.findById(panelId);
			if (pVertPanel == null) {
				return false;
			}

			int id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLogScale}");
			axisLogScale = id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLogBase}");
			axisLogBase = id;

			Check check = (Check)pVertPanel.findById(axisLogScale);
			Spin spin  = (Spin)pVertPanel.findById(axisLogBase);

			// When checked, the spin is enabled and its current value is sent as the base. When
			// unchecked, the spin is disabled and 0.0 is sent in its place.
			if (check.getControlChecked() == 1) {//Log Scale
				spin.setEnabled(true);
				sync2.setFloat(40973, 10, (float)spin.getCur());
			} else {
				spin.setEnabled(false);
				// A 0.0 base is what goes out when log scale is off, so no separate flag is
				// written.
				sync2.setFloat(40973, 10, 0.0F);
			} 

			HslAction action = act.createAction(45748);
			sync.setItemSet(40961, sync2);
			param.setItemSet(40966, sync);
			boolean ret = action.runWithUpdatesPaused(param);
			action.release();

			return ret;			
		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	public class AxisDisplayUnitActor implements IActor {

		@Override
		public boolean run(IControl ctrl) {

			int nCombo;
			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}
			HShow act = (HShow) context;

			HncParameterSet param = new HncParameterSet(32831);	
			HncParameterSet sync2 = new HncParameterSet(40966);

			Frame frmView2 = act.getMainFrame();
			if (frmView2 == null) {
				return false;
			}

			Workspace pWS = frmView2.getWorkspace();
			if (pWS == null) {
				return false;
			}	

			TabItem pCurTabItem = pWS.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if (pCurTabItem == null) {
				return false;
			}

			// Vertical Axis Display Unit
			int id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisDisplayUnit}");
			nCombo = id;

			// This combo is looked up on the tab item itself, not inside an axis panel like the
			// other actors' controls.
			Combo combo = (Combo)pCurTabItem.findById(nCombo);

			if(combo.getSelectedIndex() == 0) {
				sync2.setUInt(40963, 6, 0);
			} else {
				sync2.setUInt(40963, 6, 1);
			}	
			// The raw combo index is sent as well. For example, index 3 writes 40963 = 1 and 40962
			// = 3, while index 0 writes 0 to both.
			sync2.setUInt(40962, 6, combo.getSelectedIndex());

			param.setItemSet(40966, sync2);
			HslAction action = act.createAction(45748);
			boolean ret = action.runWithUpdatesPaused(param);
			action.release();

			return ret;			
		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	public class AxisAdornmentActor implements IActor {

		@Override
		public boolean run(IControl ctrl) {

			int minimum, maximum, major, minor;
			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}
			HShow act = (HShow) context;

			// The triggering control is cast to Spin, so this actor must only be bound to spins.
			Spin spin = (Spin) ctrl;

			HncParameterSet param = new HncParameterSet(32831);
			HncParameterSet sync = new HncParameterSet(40966);
			HncParameterSet sync2 = new HncParameterSet(40961);

			int id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinumum}");
			minimum = id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMaximum}");
			maximum = id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMajor}");
			major = id;

			id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinor}");
			minor = id;	

			// Only the spin that raised the event is written. Minimum and maximum go into the
			// inner 40961 set, and major and minor go into the outer 40966 set. An id matching
			// none of them sends the nested sets with no values.
			if(spin.getViewId() == minimum) {
				sync2.setFloat(40962, 10, (float)spin.getCur());
			} else if(spin.getViewId() == maximum) {
				sync2.setFloat(40964, 10, (float)spin.getCur());
			} else if(spin.getViewId() == major) {
				sync.setFloat(40965, 10, (float)spin.getCur());
			} else if(spin.getViewId() == minor) {
				sync.setFloat(40967, 10, (float)spin.getCur());
			}

			HslAction action = act.createAction(45748);
			sync.setItemSet(40961, sync2);
			param.setItemSet(40966, sync);
			boolean ret = action.runWithUpdatesPaused(param);
			action.release();

			return ret;			
		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

}
