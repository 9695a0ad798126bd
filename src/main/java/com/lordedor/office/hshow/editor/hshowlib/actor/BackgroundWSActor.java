/*
 * Turns edits made in the background panel of the workspace into changes of the background fill
 * and sends them as action 34073. Most commands follow one pattern. They create action 34073 and
 * let isDefault fill a set of the action's set id with the current settings, then release the
 * action. They edit the fill subset under item 40962, write 0 under 40983, drop item 40968 and
 * hand the set to ExecuteActionByAsyncTask. Preview paths keep an action open and run it
 * synchronously with runWithUpdatesPaused instead. The IActor inner classes only pick an index for
 * the static WS_*Actor dispatchers, and GradientBrushUtil reads the selected item's gradient
 * controls to build stops, angles and rectangles.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

import java.util.ArrayList;
import java.util.UUID;

/** 배경 Work Space 액터들.
 * 배경 Drawing 객체 액션을 수행시킨다. */
public class BackgroundWSActor {

	/** 현재 배경의 기본 도형 Set 을 가져온다. */
	public HncParameterSet getDefaultShapeSet(Context context) {
		// With no context there is nothing to read defaults from, so a fresh, unfilled set made
		// with 32804 is returned instead of null; both exits return a non-null set.
		HncParameterSet defaultShapeSet = new HncParameterSet(32804);

		HslAction defaultAct = null;
		if(context == null) return defaultShapeSet;
		// The context is cast straight to HShow. The action is used only to learn its set id and
		// fill the set with current values, then released while the returned set lives on.
		defaultAct = ((HShow)context).createAction(34073);

		// Replaces the placeholder with a set of the action's own set id so that isDefault can
		// fill the items the action expects.
		defaultShapeSet = new HncParameterSet(defaultAct.getSetId());
		defaultAct.isDefault(defaultShapeSet);
		defaultAct.release();

		return defaultShapeSet;
	}

	/**
	 * Unlike getDefaultShapeSet this leaves the action open, so the caller still owns it and must
	 * run or release it after editing the returned set.
	 */
	public HncParameterSet getDefaultSet(HslAction defaultAct) {
		new HncParameterSet(32804);
		HncParameterSet defaultSet = new HncParameterSet(defaultAct.getSetId());
		defaultAct.isDefault(defaultSet);

		return defaultSet;
	}

	/** 액션을 실행하고 해제한다. */
	public boolean executeSetAction(HslAction hslAction, HncParameterSet paramSet )
	{
		// Runs the set synchronously with runWithUpdatesPaused and then releases the action. An
		// exception from either call is swallowed and reported as false, so a caller only learns
		// success or failure.
		boolean ret = false;
		try
		{
			ret = hslAction.runWithUpdatesPaused(paramSet);
			hslAction.release();
		}
		catch(Exception e)
		{
			ret = false;
		}

		return ret;
	}

	/**
	 * Button 명령어
	 */
	static class WS_ButtonActor
	{
		/**
		 * Index values that the IActor wrappers pass into btnCommand. The first three also encode
		 * the gradient type, because btnCommand writes index - 1: Linear 1 gives 0, Radial 2 gives
		 * 1 and Rectangular 3 gives 2, the same numbering getGradationType returns.
		 */
		public static final int Ws_BG_GradationStyleLinear 	 = 1;		/** 그라디언트>방향>선형 **/
		public static final int Ws_BG_GradationStyleRadial 	 = 2;		/** 그라디언트>방향>방사형 **/
		public static final int Ws_BG_GradationStyleRectangular = 3;		/** 그라디언트>방향>사각형 **/
		public static final int Ws_BG_GradientAddEndPoint 	 = 4;		/** 그라디언트> 끝점 추가 **/
		public static final int Ws_BG_GradientDeleteEndPoint 	 = 5;		/** 그라디언트> 끝점 삭제 **/
		/**
		 * Direction indexes start at 33, apart from the style and end-point indexes; the switch in
		 * btnCommand only tests each value for equality.
		 */
		public static final int BG_GradientLinearDirection 		= 33; /** Gradation 배경 선형 방향 */
		public static final int BG_GradientRadialDirection 		= 34; /** Gradation 배경 방사형 방향 */
		public static final int BG_GradientRectangularDirection 	= 35; /** Gradation 배경 직사각형 방향 */

		/**
		 * Only static members are used, and the private constructor keeps the class from being
		 * instantiated.
		 */
		private WS_ButtonActor(){}

		/** Button Command */
		public static boolean btnCommand(IControl control, int index)
		{
			// The result stays false through every early return taken before the action is
			// dispatched.
			WorkspaceItem wsItem = null;
			Button linear_Selectable = null;
			Button radial_Selectable = null;
			Button rectangular_Selectable = null;

			boolean ret = false;
			HncParameterSet fillSet = null;
			HncParameterSet gradientSet = null;
			HncParameterSet scrollSet = null;
			HncParameterSet fromRectSet = null;
			HncParameterSet toRectSet = null;
			HncParameterArray stopsList = null;
			int hSelect = -1;
			int id = 0;

			// A missing context, a zero view id or a missing FrameEngine instance each end the
			// command with false before any action is created.
			Context context = control.getViewContext();
			if(null == context)
				return ret;

			int buttonId = control.getViewId(); // 눌린 button Control ID를 받아온다.
			if(buttonId == 0)
				return ret;

			if(FrameEngine.getInstance() == null)
				return ret;

			// The view context is cast directly to HShow; every path in this method relies on that
			// activity to reach the main frame and to dispatch actions.
			HShow hshow = (HShow) control.getViewContext();

			// The current background defaults are read once, before the switch, so every case
			// edits a copy of the settings as they stand now. The action object is released at
			// once because dispatch later goes through ExecuteActionByAsyncTask with the same id.
			HslAction hslAction = hshow.createAction(34073);
			HncParameterSet defaultShapeSet = new HncParameterSet(hslAction.getSetId());
			hslAction.isDefault(defaultShapeSet);
			hslAction.release();

			switch(index)
			{
			// The three style buttons behave as a radio group: a click unchecks the other two,
			// then rewrites the gradient type and stops in the fill.
			case Ws_BG_GradationStyleLinear:
			case Ws_BG_GradationStyleRadial:
			case Ws_BG_GradationStyleRectangular:

				if(null == hshow.getMainFrame())
					return false;

				Workspace workspace = hshow.getMainFrame().getWorkspace();
				if(null == workspace)
					return false;

				wsItem = workspace.getSelectItem();
				if(null == wsItem)
					return false;

				// If any of the three buttons is missing or is not a Button, the lookup or cast
				// throws here; the exception is swallowed so the type change below still runs.
				try
				{
					linear_Selectable =(Button) wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationStyleLinear}"));
					radial_Selectable =(Button) wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationStyleRadial}"));
					rectangular_Selectable =(Button) wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationStyleRectangular}"));

					// Comparison is by reference, so the pressed button is skipped and its own
					// checked state is left as the control set it.
					if(control != linear_Selectable)  linear_Selectable.setChecked(false);
					if(control != radial_Selectable) radial_Selectable.setChecked(false);
					if(control != rectangular_Selectable)  rectangular_Selectable.setChecked(false);
				}
				catch(Exception e)
				{
				}

				// These fresh sets are used only when the current fill holds no gradient;
				// otherwise they are replaced by the stored subsets so settings this case does not
				// touch survive.
				fillSet = new HncParameterSet(32788);
				gradientSet = new HncParameterSet(32785);

				// Two-step lookup: the string id resolves to a view, and that view's own view id
				// is what getGradientStops later finds in the selected item.
				id = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationControl}")).getViewId();
				/** 그라디언트 중지 정보를 구한다. */
				stopsList  = GradientBrushUtil.getGradientStops((Context)context, id);

				// Stops already stored in a gradient fill win over the slider's stops, so
				// switching style keeps the current colors. The slider stops are used only when
				// the fill is not a gradient or carries no stop array.
				if(defaultShapeSet.itemExists(40962))
				{
					fillSet = defaultShapeSet.getItemSet(40962);
					if(null == fillSet)
						return false;

					// Every gradient path in this class writes 2 under 40962 of the fill, so this
					// test asks whether the current fill already is a gradient before reusing its
					// 40964 subset.
					if(fillSet.getInt(40962) == 2 )
					{
						gradientSet = fillSet.getItemSet(40964);
						if(gradientSet.itemExists(40968))
						{
							HncParameterArray array = gradientSet.getItemArray(40968);
							if(array != null) stopsList = array;
						}
					}
				}
				// index - 1 turns the style index into the stored type; pressing Radial (2) writes
				// 1.
				gradientSet.setInt(40961, 6, index - 1);

				// A null list, which getGradientStops returns for a missing control chain or no
				// end points, leaves the stops already in the gradient set.
				if(stopsList != null) gradientSet.setItemArray(40968, stopsList);
				// Marks the fill as a gradient and writes the edited gradient subset into the fill
				// and the fill into the top-level set, the same write-back every case repeats.
				fillSet.setInt(40962, 6, 2);
				fillSet.setItemSet(40964, gradientSet);

				defaultShapeSet.setItemSet(40962, fillSet);

				break;

			// Adding an end point changes the slider first, so the stop list read just after
			// already contains the new point.
			case Ws_BG_GradientAddEndPoint: 	// 끝점 추가

				if(null == hshow.getMainFrame())
					return false;

				Workspace workSpace4 = hshow.getMainFrame().getWorkspace();
				if(null == workSpace4)
					return false;

				WorkspaceItem wsItem4 = workSpace4.getSelectItem();
				if(null == wsItem4)
					return false;

				// Finds the gradation slider of the selected item; its view id is kept for the
				// getGradientStops call below.
				GradationSlider gradationSlider = (GradationSlider)wsItem4.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationControl}"));
				id = gradationSlider.getViewId();
				gradationSlider.addEndPointNextPosition();

				fillSet = new HncParameterSet(32788);
				gradientSet = new HncParameterSet(32785);

				/** 그라디언트 중지 정보를 구한다. */
				stopsList  = GradientBrushUtil.getGradientStops((Context)context, id);

				if(defaultShapeSet.itemExists(40962))
				{
					fillSet = defaultShapeSet.getItemSet(40962);
					if(null == fillSet)
						return false;

					if(fillSet.getInt(40962) == 2 )
					{
						gradientSet = fillSet.getItemSet(40964);
					}
				}

				// The type comes from the checked style button rather than from the stored fill,
				// so a new end point keeps the style the panel shows.
				gradientSet.setInt(40961, 6, GradientBrushUtil.getGradationType((Context)context));

				if(stopsList != null)
					gradientSet.setItemArray(40968, stopsList);	/** 그라디언트 중지 정보를 넣는다. */

				fillSet.setInt(40962, 6, 2);
				fillSet.setItemSet(40964, gradientSet);

				defaultShapeSet.setItemSet(40962, fillSet);

				break;

			// Deleting works like adding, but on the slider side: the selected end point is
			// removed and selection is cleared before the remaining points become the stops.
			case Ws_BG_GradientDeleteEndPoint: 	// 끝점 삭제

				if(null == hshow.getMainFrame())
					return false;

				Workspace workSpace5 = hshow.getMainFrame().getWorkspace();
				if(null == workSpace5)
					return false;

				WorkspaceItem wsItem5 = workSpace5.getSelectItem();
				if(null == wsItem5)
					return false;

				// Resolves the slider by the same two-step lookup, then casts the view behind that
				// id.
				id = wsItem5.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationControl}")).getViewId();
				GradationSlider gradationSlideer = (GradationSlider) wsItem5.findById(id);
				gradationSlideer.deleteEndPoint();
				gradationSlideer.setSelected(false);

				fillSet = new HncParameterSet(32788);
				gradientSet = new HncParameterSet(32785);

				/** 그라디언트 중지 정보를 구한다. */
				stopsList  = GradientBrushUtil.getGradientStops((Context)context, id);

				if(defaultShapeSet.itemExists(40962))
				{
					fillSet = defaultShapeSet.getItemSet(40962);
					if(null == fillSet)
						return false;

					if(fillSet.getInt(40962) == 2 )
					{
						gradientSet = fillSet.getItemSet(40964);
					}
				}

				gradientSet.setInt(40961, 6, GradientBrushUtil.getGradationType((Context)context));

				if(stopsList != null)
					gradientSet.setItemArray(40968, stopsList);	/** 그라디언트 중지 정보를 넣는다. */

				fillSet.setInt(40962, 6, 2);
				fillSet.setItemSet(40964, gradientSet);

				defaultShapeSet.setItemSet(40962, fillSet);

				break;

			// Maps each of the eight linear direction buttons to a fixed angle in degrees: 1 gives
			// 45, 2 gives 135, 3 gives 315, 4 gives 225, 5 gives 90, 6 gives 270, 7 gives 0 and 8
			// gives 180. A control matching none returns false before anything is dispatched.
			case BG_GradientLinearDirection: // 선형 방향

				float angle = 0.0f;
				if(control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BackgroundGradientLinearDirection1}"))
				{
					angle = 45.0f;
				}
				else if(control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BackgroundGradientLinearDirection2}"))
				{
					angle = 135.0f;
				}
				else if(control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BackgroundGradientLinearDirection3}"))
				{
					angle = 315.0f;
				}
				else if(control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BackgroundGradientLinearDirection4}"))
				{
					angle = 225.0f;
				}
				else if(control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BackgroundGradientLinearDirection5}"))
				{
					angle = 90.0f;
				}
				else if(control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BackgroundGradientLinearDirection6}"))
				{
					angle = 270.0f;
				}
				else if(control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BackgroundGradientLinearDirection7}"))
				{
					angle = 0.0f;
				}
				else if(control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BackgroundGradientLinearDirection8}"))
				{
					angle = 180.0f;
				}
				else
				{
					return false;
				}

				fillSet = new HncParameterSet(32788);
				gradientSet = new HncParameterSet(32785);
				// A fresh set with four zero floats replaces item 40965 of the gradient on every
				// linear direction change, whatever it held before.
				scrollSet = new HncParameterSet(32769);

				if(defaultShapeSet.itemExists(40962))
				{
					fillSet = defaultShapeSet.getItemSet(40962);
					if(null == fillSet)
						return false;

					if(fillSet.getInt(40962) == 2 )
					{
						gradientSet = fillSet.getItemSet(40964);
					}
				}

				scrollSet.setFloat(40961, 10, 0.0f);
				scrollSet.setFloat(40962, 10, 0.0f);
				scrollSet.setFloat(40963, 10, 0.0f);
				scrollSet.setFloat(40964, 10, 0.0f);

				gradientSet.setItemSet(40965, scrollSet);
				// The type is written only when it differs; 0 is the same value
				// Ws_BG_GradationStyleLinear writes through index - 1.
				if(gradientSet.getInt(40961) != 0) gradientSet.setInt(40961, 6, 0); // 선형으로 바꾼다.

				gradientSet.setFloat(40962, 10, angle); // 그라디언트 회전 각

				fillSet.setInt(40962, 6, 2);
				fillSet.setItemSet(40964, gradientSet);

				defaultShapeSet.setItemSet(40962, fillSet);

				break;

			// Radial and rectangular directions share one path. hSelect doubles as the type to
			// store, 1 for radial and 2 for rectangular, matching getGradationType.
			case BG_GradientRadialDirection: // 방사형 방향
			case BG_GradientRectangularDirection: // 사각형 방향

				if(index == BG_GradientRadialDirection) hSelect = 1;
				else hSelect = 2;

				fillSet = new HncParameterSet(32788);
				gradientSet = new HncParameterSet(32785);
				fromRectSet  = new HncParameterSet(32769);
				toRectSet = new HncParameterSet(32769);

				// As in the other cases, the stored fill and gradient are reused only when the
				// fill is already a gradient.
				if(defaultShapeSet.itemExists(40962))
				{
					fillSet = defaultShapeSet.getItemSet(40962);
					if(null == fillSet)
						return false;

					if(fillSet.getInt(40962) == 2 )
					{
						gradientSet = fillSet.getItemSet(40964);
					}
				}

				/** 그라디언트 중지 방향을 선택한다. 해당하는 방향이 없으면 사각형 값은 비워 둔다. */
				if(control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BackgroundGradientRadialDirection1}") || control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BackgroundGradientRectangularDirection1}"))
				{
					// First preset: from-rect (1, 1, 0, 0) and to-rect (0, 0, -1, -1). For the
					// corner presets each to-rect side is the from side minus one. These values
					// match index 0 of changeUIGradientDriection.
					fromRectSet.setFloat(40961, 10, 1.0f);
					fromRectSet.setFloat(40962, 10, 1.0f);
					fromRectSet.setFloat(40963, 10, 0.0f);
					fromRectSet.setFloat(40964, 10, 0.0f);
					toRectSet.setFloat(40961, 10, 0.0f);
					toRectSet.setFloat(40962, 10, 0.0f);
					toRectSet.setFloat(40963, 10, -1.0f);
					toRectSet.setFloat(40964, 10, -1.0f);
				}
				else if(control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BackgroundGradientRadialDirection2}") || control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BackgroundGradientRectangularDirection2}"))
				{
					// Second preset: from (0, 1, 1, 0) to (-1, 0, 0, -1), the same values as index
					// 1 of changeUIGradientDriection.
					fromRectSet.setFloat(40961, 10, 0.0f);
					fromRectSet.setFloat(40962, 10, 1.0f);
					fromRectSet.setFloat(40963, 10, 1.0f);
					fromRectSet.setFloat(40964, 10, 0.0f);
					toRectSet.setFloat(40961, 10, -1.0f);
					toRectSet.setFloat(40962, 10, 0.0f);
					toRectSet.setFloat(40963, 10, 0.0f);
					toRectSet.setFloat(40964, 10, -1.0f);
				}
				else if(control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BackgroundGradientRadialDirection3}") || control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BackgroundGradientRectangularDirection3}"))
				{
					// Third preset: from (1, 0, 0, 1) to (0, -1, -1, 0). This matches index 3 of
					// changeUIGradientDriection, not index 2, because the direction list puts its
					// centre entry at 2.
					fromRectSet.setFloat(40961, 10, 1.0f);
					fromRectSet.setFloat(40962, 10, 0.0f);
					fromRectSet.setFloat(40963, 10, 0.0f);
					fromRectSet.setFloat(40964, 10, 1.0f);
					toRectSet.setFloat(40961, 10, 0.0f);
					toRectSet.setFloat(40962, 10, -1.0f);
					toRectSet.setFloat(40963, 10, -1.0f);
					toRectSet.setFloat(40964, 10, 0.0f);
				}
				else if(control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BackgroundGradientRadialDirection4}") || control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BackgroundGradientRectangularDirection4}"))
				{
					// Fourth preset: from (0, 0, 1, 1) to (-1, -1, 0, 0), matching list index 4.
					fromRectSet.setFloat(40961, 10, 0.0f);
					fromRectSet.setFloat(40962, 10, 0.0f);
					fromRectSet.setFloat(40963, 10, 1.0f);
					fromRectSet.setFloat(40964, 10, 1.0f);
					toRectSet.setFloat(40961, 10, -1.0f);
					toRectSet.setFloat(40962, 10, -1.0f);
					toRectSet.setFloat(40963, 10, 0.0f);
					toRectSet.setFloat(40964, 10, 0.0f);
				}
				else if(control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BackgroundGradientRadialDirection5}") || control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BackgroundGradientRectangularDirection5}"))
				{// 중앙
					// Centre preset: every from side is 0.5 and every to side 0, so it does not
					// follow the minus-one rule; it matches list index 2.
					fromRectSet.setFloat(40961, 10, 0.5f);
					fromRectSet.setFloat(40962, 10, 0.5f);
					fromRectSet.setFloat(40963, 10, 0.5f);
					fromRectSet.setFloat(40964, 10, 0.5f);
					toRectSet.setFloat(40961, 10, 0.0f);
					toRectSet.setFloat(40962, 10, 0.0f);
					toRectSet.setFloat(40963, 10, 0.0f);
					toRectSet.setFloat(40964, 10, 0.0f);
				}

				/** 방사형 또는 사각형 Switch 결정 */
				if(hSelect != gradientSet.getInt(40961)) gradientSet.setInt(40961, 6, hSelect);

				// Both rect sets are stored even when no direction matched and they were left
				// empty, replacing items 40964 and 40965 of the gradient.
				gradientSet.setItemSet(40964, fromRectSet);
				gradientSet.setItemSet(40965, toRectSet);

				fillSet.setInt(40962, 6, 2);
				fillSet.setItemSet(40964, gradientSet);

				defaultShapeSet.setItemSet(40962, fillSet);

				break;

			// An unknown index leaves the defaults untouched, and they are still dispatched by the
			// shared tail.
			default:
				break;
			}

			// Shared tail: this path writes 0 under 40983, while BG_ApplyAllActor, documented as
			// applying the background to all slides, writes 1 there. Item 40968 is removed from
			// the top-level set before dispatch, as in the other command paths.
			defaultShapeSet.setInt(40983, 6, 0);
			defaultShapeSet.removeItem(40968);

			// The flag is the one ExecuteActionByAsyncTask returns when the action is handed off,
			// and updateFrameTab runs right after that call returns.
			ret = hshow.ExecuteActionByAsyncTask(34073, defaultShapeSet, 1);

			hshow.updateFrameTab(true);

			return ret;
		}
	}

	/** Spin Command */
	static class WS_SpinActor {

		/**
		 * Indexes that the spin wrappers pass into spinCommand; each selects which part of the
		 * fill the spin value edits.
		 */
		public static final int BG_SolidAlphSpin = 1; /** 단색 배경 투명도 */
		public static final int Ws_BG_GradientAngle = 2; /** Gradation angle */
		public static final int Ws_BG_GradientPosSpin = 3; /** Gradation pos */
		public static final int Ws_BG_GradientAlphaSpin = 4; /** Gradation alpha */

		private WS_SpinActor(){};

		/** Spin Command */
		public static boolean spinCommand(IControl control, int index)
		{
			ColorPickerCtrl srcWidget_Palette = null;

			Context context = control.getViewContext();
			if(null == context)
				return false;

			int itemId = control.getViewId();
			if(itemId == 0)
				return false;

			if(FrameEngine.getInstance() == null)
				return false;

			HShow hshow = (HShow) control.getViewContext();
			// The control must be a Spin. Its double value is narrowed to float once and reused by
			// every case, divided by 100 where it becomes a transparency.
			double dValue = ((Spin)control).getCur();
			final float value = (float)dValue;

			HncParameterSet defaultShapeSet = null;
			HslAction defaultAct = null;

			HncParameterSet fillSet = null;
			HncParameterSet colorSet = null;
			HncParameterSet gradientSet = null;
			int id = 0;

			// Defaults are read before the switch, as in btnCommand, and the action object is
			// released at once.
			defaultAct = hshow.createAction(34073);
			defaultShapeSet = new HncParameterSet(defaultAct.getSetId());
			defaultAct.isDefault(defaultShapeSet);
			defaultAct.release();

			switch(index)
			{
			// Solid transparency: the spin value is a percent, so 30 becomes 0.3 under 40961 of
			// the color subset.
			case BG_SolidAlphSpin:

				if(null == hshow.getMainFrame())
					return false;

				Workspace workspace = hshow.getMainFrame().getWorkspace();
				if(null == workspace)
					return false;

				WorkspaceItem wsItem = workspace.getSelectItem();
				if(null == wsItem)
					return false;

				// The color picker only supplies a fallback color. When the stored fill is solid
				// (1) and holds a color under 40962, that color is kept instead, so this case
				// changes transparency and not the color.
				IView control2 = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_ShapeColorPicker}"));
				int colorid = control2.getViewId();
				srcWidget_Palette = (ColorPickerCtrl) wsItem.findById(colorid);

				new HncParameterSet(32772);
				fillSet = new HncParameterSet(32788);
				colorSet = new HncParameterSet(32783);

				/** 색상 정보 구하기 */
				HncParameterSet defColorSet = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(srcWidget_Palette, null);

				if(defaultShapeSet.itemExists(40962))
				{
					fillSet = defaultShapeSet.getItemSet(40962);

					// If the stored fill is not solid, colorSet stays the fresh placeholder while
					// fillSet is the stored one. If the defaults hold no fill at all, both are new
					// sets.
					if(fillSet.getInt(40962) == 1 )
					{
						colorSet = fillSet.getItemSet(40963);
						if(colorSet.itemExists(40962))
						{
							defColorSet = colorSet.getItemSet(40962);
						}
					}
				}

				/** 색을 설정하고 투명도를 설정한다. */
				colorSet.setFloat(40961, 10, value / 100.0f);
				colorSet.setItemSet(40962, defColorSet);

				fillSet.setInt(40962, 6, 1);
				fillSet.setItemSet(40963, colorSet);

				defaultShapeSet.setItemSet(40962, fillSet);

				break;

			// Angle spin: the value goes in as degrees without scaling, so 45 stays 45.0, and the
			// gradient type is left as stored.
			case Ws_BG_GradientAngle:

				fillSet = new HncParameterSet(32788);
				gradientSet = new HncParameterSet(32785);

				if(defaultShapeSet.itemExists(40962))
				{
					fillSet = defaultShapeSet.getItemSet(40962);
					if(fillSet == null)
						return false;

					if(fillSet.getInt(40962) == 2 )
					{
						gradientSet = fillSet.getItemSet(40964);
					}
				}
				gradientSet.setFloat(40962, 10, value);

				fillSet.setInt(40962, 6, 2);
				fillSet.setItemSet(40964, gradientSet);

				defaultShapeSet.setItemSet(40962, fillSet);

				break;

			// Position spin: the selected end point is moved first, with the value truncated to
			// int (37.9 becomes 37), so getGradientStops below reads the moved point.
			case Ws_BG_GradientPosSpin:

				if(null == hshow.getMainFrame())
					return false;

				Workspace workspace2 = hshow.getMainFrame().getWorkspace();
				if(null == workspace2)
					return false;

				WorkspaceItem wsItem2 = workspace2.getSelectItem();
				if(null == wsItem2)
					return false;

				id = wsItem2.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationControl}")).getViewId();

				/** 선택된 끝점의 위치 값을 갱신한다. */
				GradationSlider gradiationSlider = (GradationSlider)wsItem2.findById(id);
				gradiationSlider.getSelectedEndPoint().setPosition((int) value);

				fillSet = new HncParameterSet(32788);
				gradientSet = new HncParameterSet(32785);

				if(defaultShapeSet.itemExists(40962))
				{
					fillSet = defaultShapeSet.getItemSet(40962);
					if(null == fillSet)
						return false;

					if(fillSet.getInt(40962) == 2 )
					{
						gradientSet = fillSet.getItemSet(40964);
					}
				}

				// The type again comes from the checked style button, not from the stored
				// gradient.
				gradientSet.setInt(40961, 6, GradientBrushUtil.getGradationType((Context)context));

				/** 그라디언트 중지 정보를 넣는다. */
				HncParameterArray stopsList  = GradientBrushUtil.getGradientStops((Context)context, id);

				if(stopsList != null)
					gradientSet.setItemArray(40968, stopsList);

				fillSet.setInt(40962, 6, 2);
				fillSet.setItemSet(40964, gradientSet);

				defaultShapeSet.setItemSet(40962, fillSet);

				break;

			// Alpha spin follows the same order as the position case, changing the selected end
			// point before rebuilding the stops, but leaves the stored gradient type as it is.
			case Ws_BG_GradientAlphaSpin:

				if(null == hshow.getMainFrame())
					return false;

				Workspace workspace3 = hshow.getMainFrame().getWorkspace();
				if(null == workspace3)
					return false;

				WorkspaceItem wsItem3 = workspace3.getSelectItem();
				if(null == wsItem3)
					return false;

				id = wsItem3.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationControl}")).getViewId();

				/** 선택된 끝점의 투명도 값을 갱신한다. */
				GradationSlider gradiationSlider2 = (GradationSlider)wsItem3.findById(id);
				gradiationSlider2.getSelectedEndPoint().setAlpha((int) value);

				fillSet = new HncParameterSet(32788);
				gradientSet = new HncParameterSet(32785);

				if(defaultShapeSet.itemExists(40962))
				{
					fillSet = defaultShapeSet.getItemSet(40962);
					if(null == fillSet)
						return false;

					if(fillSet.getInt(40962) == 2 )
					{
						gradientSet = fillSet.getItemSet(40964);
					}
				}

				HncParameterArray stopsList2  = GradientBrushUtil.getGradientStops((Context)context, id);
				if(stopsList2 != null)
				{
					gradientSet.setItemArray(40968, stopsList2);	/** 그라디언트 중지 정보를 넣는다. */
				}

				fillSet.setInt(40962, 6, 2);
				fillSet.setItemSet(40964, gradientSet);

				defaultShapeSet.setItemSet(40962, fillSet);

				break;

			default:
				break;
			}

			// Same tail as btnCommand, but no frame tab refresh follows this dispatch.
			defaultShapeSet.setInt(40983, 6, 0);
			defaultShapeSet.removeItem(40968);

			return hshow.ExecuteActionByAsyncTask(34073, defaultShapeSet, 1);
		}
	}

	static class WS_ListActor {

		/**
		 * Indexes that the list wrappers pass into listCommand and listCommandPreview.
		 */
		public static final int BG_TextureList = 1; /** 배경 그림 목록 */
		public static final int Ws_BG_GradientPresetList = 2; /** Gradient PresetList */
		public static final int Ws_BG_GradientDirectionList = 3; /** 그라디언트 방향 목록 */
		public static final int BG_RecolorDuotoneOwnerDrawList = 4; /** 이미지 두 가지 색 목록 */
		public static final int BG_HatchPresetList = 5;// hatch background list

		private WS_ListActor(){};

		/** Base command method for List */
		public static boolean listCommand(IControl control, int index) {

			boolean ret = false;
			int buttonId = 0;
			HncParameterSet defaultShapeSet = null;
			HslAction defaultAct = null;
			HncParameterSet fillSet = null;
			HncParameterSet gradientSet = null;
			HncParameterSet textureSet = null;
			HncParameterSet colorSet = null;
			HncParameterSet gradientPresetSet = null;

			List list = (List) control;
			if(list == null)
				return ret;

			Context context = control.getViewContext();
			if(null == context)
				return ret;

			if(FrameEngine.getInstance() == null)
				return ret;

			HShow hshow = (HShow) context;

			buttonId = control.getViewId();
			if(buttonId == 0)
				return ret;

			// -1 means no entry is selected, so nothing is applied and false is returned.
			int hSelect = list.getSelectedIndex();
			if(hSelect == -1)
				return ret;

			new HncParameterSet(32804);
			defaultAct = hshow.createAction(34073);
			defaultShapeSet = new HncParameterSet(defaultAct.getSetId());
			defaultAct.isDefault(defaultShapeSet);
			defaultAct.release();

			switch(index)
			{
			case BG_TextureList:

				// Choosing a texture builds a fresh texture subset instead of editing the stored
				// one, so earlier texture settings are replaced; hSelect is the texture index
				// under 40962.
				fillSet = new HncParameterSet(32788);
				textureSet  = new HncParameterSet(32787);

				textureSet.setInt(40961, 6, 0);
				textureSet.setInt(40962, 6, hSelect);  // 텍스쳐 인덱스
				textureSet.setInt(40965, 6, 1);
				textureSet.setInt(40966, 6, 0);

				fillSet.setInt(40962, 6, 3);
				fillSet.setItemSet(40966, textureSet);

				defaultShapeSet.setItemSet(40962, fillSet);

				// With the phone UI or the new tablet UI, the chosen entry joins the recent list
				// and the selection is cleared. Other skins keep the selection and skip the recent
				// list.
				if(!FrameEngine.getInstance().getSkin().isPhoneUI() && !FrameEngine.getInstance().getSkin().isTabletNewUI())
					break;

				list.addRecent(hSelect);
				list.setSelectedIndex(-1);

				break;
			// Preset gradients copy only the preset's stop array over the current gradient and
			// reset the angle to 90 degrees; the type and rects already stored stay.
			case Ws_BG_GradientPresetList:

				fillSet = new HncParameterSet(32788);
				gradientSet = new HncParameterSet(32785);
				gradientPresetSet = new HncParameterSet(32785);

				if(defaultShapeSet.itemExists(40962))
				{
					fillSet = defaultShapeSet.getItemSet(40962);
					if(null == fillSet)
						return false;

					if((fillSet.getInt(40962) == 2) && (fillSet.itemExists(40964)) && (fillSet.itemExists(40964)))
					{
						gradientSet = fillSet.getItemSet(40964);
					}
				}
				// HShow writes the preset for index hSelect into this set through its handle, so
				// this call must come before the stop array is read back.
				hshow.getPresetGradientSet(hSelect, gradientPresetSet.handle);

				HncParameterArray presetStops  = gradientPresetSet.getItemArray(40968);
				gradientSet.setItemArray(40968, presetStops);	/** 그라디언트 중지 정보를 넣는다. */
				gradientSet.setFloat(40962, 10, 90.0f);  // 그라디언트 각도

				fillSet.setItemSet(40964, gradientSet);
				fillSet.setInt(40962, 6, 2);

				defaultShapeSet.setItemSet(40962, fillSet);

				if(!FrameEngine.getInstance().getSkin().isPhoneUI() && !FrameEngine.getInstance().getSkin().isTabletNewUI())
					break;

				list.addRecent(hSelect);
				list.setSelectedIndex(-1);

				break;

			// Direction list: changeUIGradientDriection writes either an angle or the two rects,
			// depending on which style button is checked, and then the slider stops are reapplied.
			case Ws_BG_GradientDirectionList:

				if(null == hshow.getMainFrame())
					return false;

				Workspace workspace = hshow.getMainFrame().getWorkspace();
				if(null == workspace)
					return false;

				WorkspaceItem wsItem = workspace.getSelectItem();
				if(null == wsItem)
					return false;

				int id = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationControl}")).getViewId();

				fillSet = new HncParameterSet(32788);
				gradientSet  = new HncParameterSet(32785);

				if(defaultShapeSet.itemExists(40962))
				{
					fillSet = defaultShapeSet.getItemSet(40962);
					if(null == fillSet)
						return false;

					if(fillSet.getInt(40962) == 2 && (fillSet.itemExists(40964)))
					{
						gradientSet = fillSet.getItemSet(40964);
					}
				}

				/** 새로운 그라디언트 방향을 세팅한다. */
				gradientSet = GradientBrushUtil.changeUIGradientDriection((Context)context, gradientSet, id, hSelect);

				/** 그라디언트 중지 정보를 넣는다. */
				HncParameterArray stopsList  = GradientBrushUtil.getGradientStops((Context)context, id);

				// changeUIGradientDriection returns null only when the context or selected-item
				// chain is missing; that chain was checked above, so gradientSet is the set it
				// edited.
				if(stopsList != null)
					gradientSet.setItemArray(40968, stopsList);

				fillSet.setInt(40962, 6, 2);
				fillSet.setItemSet(40964, gradientSet);

				defaultShapeSet.setItemSet(40962, fillSet);

				break;

			// Duotone recolor only edits an existing texture fill: without a fill or texture
			// subset the command returns false instead of creating one.
			case BG_RecolorDuotoneOwnerDrawList:

				fillSet = defaultShapeSet.getItemSet(40962);
				if(fillSet == null)
					return false;

				textureSet = fillSet.getItemSet(40966);
				if(textureSet == null)
					return false;

				// A stored effect subset is reused so its other items survive; otherwise a new one
				// is made.
				HncParameterSet effectSet = textureSet.getItemSet(40974);
				if(effectSet != null)
				{
					if(textureSet.getItemSet(40967) == null)
					{
						new HncParameterSet(32777);
					}
				}
				else
				{
					effectSet = new HncParameterSet(32782);
				}

				// 색조 번호에 따라 두 가지 색 값을 Set 한다.
				colorSet = new HncParameterSet(32776);
				// HShow fills the two-color set for the chosen tone index through its handle. It
				// goes under 40965 of the effect with effect kind 3, the same kind and item the
				// sepia button writes.
				hshow.getDuotoneParameterSet(hSelect, colorSet.handle);

				effectSet.setItemSet(40965, colorSet);
				effectSet.setInt(40961, 6, 3);
				textureSet.setItemSet(40974, effectSet);
				fillSet.setItemSet(40966, textureSet);
				fillSet.setInt(40962, 6, 3);

				defaultShapeSet.setItemSet(40962, fillSet);

				// Unlike the texture and preset entries, duotone always records the recent entry
				// and clears the selection, whatever the skin.
				list.addRecent(hSelect);
				list.setSelectedIndex(-1);

				break;

			// Hatch preset: the stored hatch subset is edited in place. If it is absent, a new one
			// is seeded by setDefaultFillTypeSet(4, ...), and a false from that seed ends the
			// command.
			case BG_HatchPresetList:

				fillSet = defaultShapeSet.getItemSet(40962);
				if(fillSet == null)
					return false;

				HncParameterSet dataSet = fillSet.getItemSet(40965);
				if(dataSet == null)
				{
					dataSet = new HncParameterSet(32786);
					if(!hshow.setDefaultFillTypeSet(4, dataSet))
						return false;
				}

				// The pattern index is passed with 9 as the second argument, where most integers
				// in this class use 6.
				dataSet.setInt(40961, 9, hSelect);

				fillSet.setInt(40962, 6, 4);	// hatch fill 형식
				fillSet.setItemSet(40965, dataSet);
				defaultShapeSet.setItemSet(40962, fillSet);	// hatch fill 값 설정

				break;

			default:
				break;
			}

			defaultShapeSet.setInt(40983, 6, 0);
			defaultShapeSet.removeItem(40968);

			ret = hshow.ExecuteActionByAsyncTask(34073, defaultShapeSet, 1);

			hshow.updateFrameTab(true);

			return ret;
		}

		/** Base preview method for List */
		public static boolean listCommandPreview(int index ,LivePreviewData data) {

			// Preview mirrors listCommand, but takes the hovered index from the preview data,
			// leaves the list's selection and recent entries alone, and runs the action
			// synchronously.
			boolean ret = false;
			HncParameterSet defaultShapeSet = null;
			HslAction defaultAct = null;
			HncParameterSet fillSet = null;
			HncParameterSet gradientSet = null;
			HncParameterSet textureSet = null;
			HncParameterSet colorSet = null;
			HncParameterSet gradientPresetSet = null;

			Context context = data.getControl().getViewContext();
			if(null == context)
				return ret;

			if(FrameEngine.getInstance() == null)
				return ret;

			HShow hshow = (HShow) context;
			List list = (List) data.getControl();
			if(list == null)
				return ret;

			int buttonId = data.getControl().getViewId();
			if(buttonId == 0)
				return ret;

			// The long LParam is narrowed to int, and -1 means there is nothing to preview.
			int hSelect = (int)data.getLParam();
			if(hSelect == -1)
				return ret;

			// This action stays open: the edited set is run on it with runWithUpdatesPaused at the
			// end, and it is released only then.
			defaultAct = hshow.createAction(34073);
			defaultShapeSet = new HncParameterSet(defaultAct.getSetId());
			defaultAct.isDefault(defaultShapeSet);

			switch(index)
			{
			case BG_TextureList:

				fillSet = new HncParameterSet(32788);
				textureSet  = new HncParameterSet(32787);

				textureSet.setInt(40961, 6, 0);
				textureSet.setInt(40962, 6, hSelect);  // 텍스쳐 인덱스
				textureSet.setInt(40965, 6, 1);
				textureSet.setInt(40966, 6, 0);

				fillSet.setInt(40962, 6, 3);
				fillSet.setItemSet(40966, textureSet);

				defaultShapeSet.setItemSet(40962, fillSet);

				break;
			case Ws_BG_GradientPresetList:

				fillSet = new HncParameterSet(32788);
				gradientSet = new HncParameterSet(32785);
				gradientPresetSet = new HncParameterSet(32785);

				if(defaultShapeSet.itemExists(40962))
				{
					fillSet = defaultShapeSet.getItemSet(40962);
					if(null == fillSet)
						return false;

					if((fillSet.getInt(40962) == 2) && (fillSet.itemExists(40964)) && (fillSet.itemExists(40964)))
					{
						gradientSet = fillSet.getItemSet(40964);
					}
				}

				hshow.getPresetGradientSet(hSelect, gradientPresetSet.handle);

				HncParameterArray presetStops  = gradientPresetSet.getItemArray(40968);
				gradientSet.setItemArray(40968, presetStops);	/** 그라디언트 중지 정보를 넣는다. */
				gradientSet.setFloat(40962, 10, 90.0f);  // 그라디언트 각도

				fillSet.setItemSet(40964, gradientSet);
				fillSet.setInt(40962, 6, 2);

				defaultShapeSet.setItemSet(40962, fillSet);

				break;

			case Ws_BG_GradientDirectionList:

				if(null == hshow.getMainFrame())
					return false;

				Workspace workspace = hshow.getMainFrame().getWorkspace();
				if(null == workspace)
					return false;

				WorkspaceItem wsItem = workspace.getSelectItem();
				if(null == wsItem)
					return false;

				int id = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationControl}")).getViewId();

				fillSet = new HncParameterSet(32788);
				gradientSet  = new HncParameterSet(32785);

				if(defaultShapeSet.itemExists(40962))
				{
					fillSet = defaultShapeSet.getItemSet(40962);
					if(null == fillSet)
						return false;

					if(fillSet.getInt(40962) == 2 && (fillSet.itemExists(40964)))
					{
						gradientSet = fillSet.getItemSet(40964);
					}
				}

				/** 새로운 그라디언트 방향을 세팅한다. */
				gradientSet = GradientBrushUtil.changeUIGradientDriection((Context)context, gradientSet, id, hSelect);

				/** 그라디언트 중지 정보를 넣는다. */
				HncParameterArray stopsList  = GradientBrushUtil.getGradientStops((Context)context, id);

				if(stopsList != null)
					gradientSet.setItemArray(40968, stopsList);

				fillSet.setInt(40962, 6, 2);
				fillSet.setItemSet(40964, gradientSet);

				defaultShapeSet.setItemSet(40962, fillSet);
				break;

			case BG_RecolorDuotoneOwnerDrawList:

				fillSet = defaultShapeSet.getItemSet(40962);
				if(fillSet == null)
					return false;

				textureSet = fillSet.getItemSet(40966);
				if(textureSet == null)
					return false;

				HncParameterSet effectSet = textureSet.getItemSet(40974);
				if(effectSet != null)
				{
					if(textureSet.getItemSet(40967) == null)
					{
						new HncParameterSet(32777);
					}
				}
				else
				{
					effectSet = new HncParameterSet(32782);
				}

				// 색조 번호에 따라 두 가지 색 값을 Set 한다.
				colorSet = new HncParameterSet(32776);
				hshow.getDuotoneParameterSet(hSelect , colorSet.handle);

				effectSet.setItemSet(40965, colorSet);
				effectSet.setInt(40961, 6, 3);
				textureSet.setItemSet(40974, effectSet);
				fillSet.setItemSet(40966, textureSet);
				fillSet.setInt(40962, 6, 3);

				defaultShapeSet.setItemSet(40962, fillSet);

				break;

			case BG_HatchPresetList:

				fillSet = defaultShapeSet.getItemSet(40962);
				if(fillSet == null)
					return false;

				HncParameterSet dataSet = fillSet.getItemSet(40965);
				if(dataSet == null)
				{
					dataSet = new HncParameterSet(32786);
					if(!hshow.setDefaultFillTypeSet(4, dataSet))
						return false;
				}

				dataSet.setInt(40961, 9, hSelect);

				fillSet.setInt(40962, 6, 4);
				fillSet.setItemSet(40965, dataSet);
				defaultShapeSet.setItemSet(40962, fillSet);

				break;

			default:
				break;
			}

			defaultShapeSet.setInt(40983, 6, 0);
			defaultShapeSet.removeItem(40968);

			// The synchronous run applies the preview at once, and the action is released whatever
			// the run returned.
			ret = defaultAct.runWithUpdatesPaused(defaultShapeSet);
			defaultAct.release();

			return ret;
		}
	}

	/** Check Command */
	static class WS_CheckActor
	{

		/**
		 * 0 is the only index checkCommand acts on; any other index falls through and dispatches
		 * the defaults unchanged.
		 */
		public static final int BG_ImageTileMode = 0; /** 그림 바둑판 */

		private WS_CheckActor(){};

		/** Check Command */
		public static boolean checkCommand(IControl control, int index) {
			HncParameterSet defaultShapeSet = null;
			HslAction defaultAct = null;
			HncParameterSet fillSet = null;
			HncParameterSet nextSet = null;
			HncParameterSet scrollSet = null;

			Context context = control.getViewContext();
			if(null == context)
				return false;

			HShow hshow = (HShow) context;

			int id = control.getViewId();
			if(id == 0)
				return false;

			defaultAct = hshow.createAction(34073);
			defaultShapeSet = new HncParameterSet(defaultAct.getSetId());
			defaultAct.isDefault(defaultShapeSet);
			defaultAct.release();

			switch (index)
			{
			case BG_ImageTileMode: 	// 타일 형식

				fillSet = new HncParameterSet(32788);
				// Fallback texture subset built by defaultImageBrushSet, used when the stored fill
				// has no 40966 subset.
				nextSet  = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.defaultImageBrushSet(new HncParameterSet(32787));

				if (defaultShapeSet.itemExists(40962))
				{
					fillSet = defaultShapeSet.getItemSet(40962);
					// The fill kind is not tested here: any stored 40966 subset is reused, and the
					// fill is then forced to kind 3 below.
					if (fillSet.itemExists(40966))
					{
						nextSet = fillSet.getItemSet(40966);
					}
				}

				// A checked box writes 0 under 40966. An unchecked one writes 1, the value
				// commented as tile format, after storing a fresh 40972 subset whose four floats
				// are zero.
				if (ControlUtil.isChecked(control)){
					nextSet.setInt(40966, 6, 0);
				}
				else
				{
					scrollSet = new HncParameterSet(32769);
					scrollSet.setFloat(40961, 10, 0.0f);
					scrollSet.setFloat(40962, 10, 0.0f);
					scrollSet.setFloat(40963, 10, 0.0f);
					scrollSet.setFloat(40964, 10, 0.0f);
					nextSet.setItemSet(40972, scrollSet);
					nextSet.setInt(40966, 6, 1);      // 타일형식
				}
				fillSet.setInt(40962, 6, 3);
				fillSet.setItemSet(40966, nextSet);

				defaultShapeSet.setItemSet(40962, fillSet);

				break;

			default:
				break;
			}

			defaultShapeSet.setInt(40983, 6, 0);
			defaultShapeSet.removeItem(40968);

			return hshow.ExecuteActionByAsyncTask(34073, defaultShapeSet, 1);
		}
	}

	public class BG_ImageTileModeActor implements IActor {

		/** 그림 바둑판 */

		@Override
		public boolean run(IControl control) {
			// Passes the check box to WS_CheckActor with the tile-mode index; the command and
			// preview entry points do nothing and return false.
			return WS_CheckActor.checkCommand(control, WS_CheckActor.BG_ImageTileMode);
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

	/**
	 * 배경 - 서식 - color list
	 *
	 */
	static class WS_ColorListActor
	{
		/**
		 * Indexes used by the color list wrappers. Hatch foreground and background share one path
		 * and differ only in the item that receives the color.
		 */
		public static final int BG_ShapeColorList = 0;	/** 도형 채우기 색상 목록 */
		public static final int BG_GradientColorList = 1;  /** Gradiation Color List Background */
		public static final int BG_HatchForegroundColorList = 2; /** Hatch Foreground Color List Background */
		public static final int BG_HatchBackgroundColorList = 3; /** Hatch background Color List Background */

		private WS_ColorListActor(){}

		/**
		 * Unlike the other dispatchers, each case dispatches and returns on its own, and an
		 * unknown index returns false without dispatching. The control must be a ColorPickerCtrl.
		 */
		public static boolean listCommand(IControl control, int index)
		{
			Context context = control.getViewContext();
			HncParameterSet defaultShapeSet = null;
			HslAction defaultAct = null;

			if(null == context)
				return false;

			if(FrameEngine.getInstance() == null)
				return false;

			HShow hshow = (HShow) context;

			if(null == hshow.getMainFrame())
				return false;

			Workspace workspace = hshow.getMainFrame().getWorkspace();
			if(null == workspace)
				return false;

			ColorPickerCtrl srcWidget = (ColorPickerCtrl) control;

			new HncParameterSet(32772);
			HncParameterSet fillSet = null;
			HncParameterSet colorSet = null;
			switch(index)
			{
			// Solid color: a fresh solid subset holds only the picked color, so a stored
			// transparency is not carried over, and the whole fill is replaced with kind 1.
			case BG_ShapeColorList:

				if(null == workspace.getSelectItem())
					return false;

				colorSet =  com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(srcWidget, null);

				defaultAct = hshow.createAction(34073);

				defaultShapeSet = new HncParameterSet(defaultAct.getSetId());
				defaultAct.isDefault(defaultShapeSet);
				defaultAct.release();

				/** 안쪽 채우기 Top 정보 설정 */
				fillSet = new HncParameterSet(32788);
				HncParameterSet solidSet = new HncParameterSet(32783);
				solidSet.setItemSet(40962, colorSet);
				fillSet.setInt(40962, 6, 1);
				fillSet.setItemSet(40963, solidSet);
				defaultShapeSet.setItemSet(40962, fillSet);

				defaultShapeSet.setInt(40983, 6, 0);
				defaultShapeSet.removeItem(40968);
				return hshow.ExecuteActionByAsyncTask(34073, defaultShapeSet, 1);

			// Gradient color: the pick updates the color button and the selected end point of the
			// slider before the stops are rebuilt, so the new color reaches the gradient through
			// the slider.
			case BG_GradientColorList:

				WorkspaceItem wsItem = workspace.getSelectItem();
				if(null == wsItem)
					return false;

				int color = srcWidget.getColor();
				ColorButton btnWsItem =(ColorButton) wsItem.findById(wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradientColorButton}")).getViewId());
				btnWsItem.setColor(color);

				int id = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationControl}")).getViewId();
				GradationSlider gradationSlider = (GradationSlider) wsItem.findById(id);

				// Color.rgb keeps red, green and blue and makes the result opaque: a pick of
				// 0x80336699 gives rgb(51, 102, 153), which is 0xFF336699.
				gradationSlider.getSelectedEndPoint().setColor(Color.rgb((color>>16)&0xFF, (color>>8)&0xFF, (color>>0)&0xFF));

				// Defaults are read only now, after the slider has changed, into a set separate
				// from the unused defaultShapeSet.
				HslAction hslAction = hshow.createAction(34073);
				HncParameterSet defaultShapeSet2 = new HncParameterSet(hslAction.getSetId());
				hslAction.isDefault(defaultShapeSet2);
				hslAction.release();
				HncParameterSet fillSet2 = new HncParameterSet(32788);

				HncParameterSet gradientSet = new HncParameterSet(32785);

				if(defaultShapeSet2.itemExists(40962))
				{
					fillSet2 = defaultShapeSet2.getItemSet(40962);
					if(null == fillSet2)
						return false;

					if(fillSet2.getInt(40962) == 2 && (fillSet2.itemExists(40964)))
					{
						gradientSet = fillSet2.getItemSet(40964);
					}
				}
				gradientSet.setInt(40961, 6, GradientBrushUtil.getGradationType((Context)context));

				HncParameterArray stopsList  = GradientBrushUtil.getGradientStops((Context)context, id);
				if(stopsList != null)
					gradientSet.setItemArray(40968, stopsList);

				/** 그라디언트 전체 채우기 정보 설정 */
				fillSet2.setInt(40962, 6, 2);
				fillSet2.setItemSet(40964, gradientSet);
				defaultShapeSet2.setItemSet(40962, fillSet2);

				defaultShapeSet2.setInt(40983, 6, 0);
				defaultShapeSet2.removeItem(40968);

				return hshow.ExecuteActionByAsyncTask(34073, defaultShapeSet2, 1);

			// The foreground color goes under 40962 and the background color under 40963 of the
			// hatch subset. A missing hatch subset is seeded by setDefaultFillTypeSet(4, ...), and
			// a failed seed returns false.
			case BG_HatchForegroundColorList:
			case BG_HatchBackgroundColorList:

				defaultAct = hshow.createAction(34073);
				defaultShapeSet = new HncParameterSet(defaultAct.getSetId());
				defaultAct.isDefault(defaultShapeSet);
				defaultAct.release();

				fillSet = defaultShapeSet.getItemSet(40962);
				if(fillSet == null)
					return false;

				HncParameterSet hatchSet = fillSet.getItemSet(40965);
				if(hatchSet == null)
				{
					hatchSet = new HncParameterSet(32786);
					if(hshow.setDefaultFillTypeSet(4, hatchSet) == false)
						return false;
				}

				colorSet = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(srcWidget, null);

				if(index == BG_HatchForegroundColorList) hatchSet.setItemSet(40962, colorSet);
				else  hatchSet.setItemSet(40963, colorSet);

				/** 계산된 정보를 넣는다. */
				fillSet.setInt(40962, 6, 4);
				fillSet.setItemSet(40965, hatchSet);
				defaultShapeSet.setItemSet(40962, fillSet);

				// Here the tail removes 40968 before writing 40983; the two steps touch different
				// items, so their order does not change the result.
				defaultShapeSet.removeItem(40968);
				defaultShapeSet.setInt(40983, 6, 0);

				return hshow.ExecuteActionByAsyncTask(34073, defaultShapeSet, 1);

			default:
				return false;
			}
		}

		/**
		 * Live preview for the color lists. The solid and gradient cases run their own action
		 * synchronously and return. The hatch cases break out to the shared tail, which dispatches
		 * asynchronously like listCommand.
		 */
		public static boolean listCommandPreview(int index ,LivePreviewData data)
		{
			Context context = data.getControl().getViewContext();
			boolean ret = false;
			HncParameterSet defaultShapeSet = null;
			HslAction defaultAct = null;

			if(null == context)
				return ret;

			if(FrameEngine.getInstance() == null)
				return ret;

			HShow hshow = (HShow) context;

			if(null == hshow.getMainFrame())
				return false;

			Workspace workspace = hshow.getMainFrame().getWorkspace();
			if(null == workspace)
				return false;

			ColorPickerCtrl srcWidget = (ColorPickerCtrl) data.getControl();

			new HncParameterSet(32772);
			HncParameterSet fillSet = null;
			HncParameterSet colorSet = null;
			switch(index)
			{

			case BG_ShapeColorList:

				WorkspaceItem wsItem = workspace.getSelectItem();
				if(null == wsItem)
					return false;

				// The preview color comes from getColorSetFromColorPickPreview, which also
				// receives the shape color button and the preview data.
				IView control2 = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_ShapeColorButton}"));

				int colorid = control2.getViewId();
				ColorButton srcWidget_color = (ColorButton) wsItem.findById(colorid);

				colorSet = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(srcWidget, srcWidget_color, data);

				new HncParameterSet(32804);
				HncParameterSet fillSet2 = new HncParameterSet(32788);
				HncParameterSet solidSet = new HncParameterSet(32783);
				// This action stays open until runWithUpdatesPaused below and is released after
				// it. Item 40968 is kept in the set on this path.
				HslAction defaultAct2 = hshow.createAction(34073);
				defaultShapeSet = new HncParameterSet(defaultAct2.getSetId());
				defaultAct2.isDefault(defaultShapeSet);

				solidSet.setItemSet(40962, colorSet);
				fillSet2.setInt(40962, 6, 1);
				fillSet2.setItemSet(40963, solidSet);

				defaultShapeSet.setItemSet(40962, fillSet2);
				defaultShapeSet.setInt(40983, 6, 0);

				ret = defaultAct2.runWithUpdatesPaused(defaultShapeSet);
				defaultAct2.release();

				return ret;

			case BG_GradientColorList:
				wsItem = workspace.getSelectItem();
				if(null == wsItem)
					return false;

				int color = (int)(data.getLParam() & 0xFFFFFFFF) >> 32;
				ColorButton btnWsItem =(ColorButton) wsItem.findById(wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradientColorButton}")).getViewId());
				// As in listCommand, the color button and the selected end point change before the
				// stops are rebuilt, so a preview also alters the panel controls.
				btnWsItem.setColor(color);

				int id = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationControl}")).getViewId();
				GradationSlider gradationSlider = (GradationSlider) wsItem.findById(id);

				gradationSlider.getSelectedEndPoint().setColor(Color.rgb((color>>16)&0xFF, (color>>8)&0xFF, (color>>0)&0xFF));

				new HncParameterSet(32804);
				HncParameterSet fillSet3 = new HncParameterSet(32788);
				HncParameterSet gradientSet = new HncParameterSet(32785);

				HslAction hslAction = hshow.createAction(34073);
				HncParameterSet defaultShapeSet2 = new HncParameterSet(hslAction.getSetId());
				hslAction.isDefault(defaultShapeSet2);
				hslAction.release();

				if(defaultShapeSet2.itemExists(40962))
				{
					fillSet3 = defaultShapeSet2.getItemSet(40962);
					if(null == fillSet3)
						return false;

					if(fillSet3.getInt(40962) == 2 && (fillSet3.itemExists(40964)))
					{
						gradientSet = fillSet3.getItemSet(40964);
					}
				}

				gradientSet.setInt(40961, 6, GradientBrushUtil.getGradationType((Context)context));

				HncParameterArray stopsList  = GradientBrushUtil.getGradientStops((Context)context, id);
				if(stopsList != null)
					gradientSet.setItemArray(40968, stopsList);

				/** 그라디언트 전체 채우기 정보 설정 */
				fillSet3.setInt(40962, 6, 2);
				fillSet3.setItemSet(40964, gradientSet);
				defaultShapeSet2.setItemSet(40962, fillSet3);

				defaultShapeSet2.setInt(40983, 6, 0);

				// A second action is created for the synchronous run because the first was
				// released right after its defaults were read.
				hslAction = hshow.createAction(34073);
				ret = hslAction.runWithUpdatesPaused(defaultShapeSet2);
				hslAction.release();
				// 그라디언트 미리보기는 여기서 마친다.
				return ret;

			// Both hatch cases break to the shared tail below.
			case BG_HatchForegroundColorList:
			case BG_HatchBackgroundColorList:
				break;

			default:
				return false;
			}

			// The hatch preview tail does the same work as the hatch branch of listCommand,
			// including the asynchronous dispatch.
			defaultAct = hshow.createAction(34073);
			defaultShapeSet = new HncParameterSet(defaultAct.getSetId());
			defaultAct.isDefault(defaultShapeSet);
			defaultAct.release();

			fillSet = defaultShapeSet.getItemSet(40962);
			if(fillSet == null)
				return false;

			HncParameterSet hatchSet = fillSet.getItemSet(40965);
			if(hatchSet == null)
			{
				hatchSet = new HncParameterSet(32786);
				if(hshow.setDefaultFillTypeSet(4, hatchSet) == false)
					return false;
			}

			colorSet = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(srcWidget, null);

			if(index == BG_HatchForegroundColorList) hatchSet.setItemSet(40962, colorSet);
			else  hatchSet.setItemSet(40963, colorSet);

			/** 계산된 정보를 넣는다. */
			fillSet.setInt(40962, 6, 4);
			fillSet.setItemSet(40965, hatchSet);
			defaultShapeSet.setItemSet(40962, fillSet);

			defaultShapeSet.removeItem(40968);
			defaultShapeSet.setInt(40983, 6, 0);

			return hshow.ExecuteActionByAsyncTask(34073, defaultShapeSet, 1);
		}
	}

	/** Preference state color */
	static class WS_ColorButtonActor {

		/**
		 * Index values passed to btnCommand, which does not read them.
		 */
		public static final int Ws_BG_SolidBrushColorButton = 0; /** 채우기 단색 Button */
		public static final int Ws_BG_GrdientBrushColorButton = 1; /** 채우기 그라디언트 Button */


		private WS_ColorButtonActor(){}

		/**
		 * Returns true without touching the control or the background.
		 */
		public static boolean btnCommand(IControl control, int index)
		{
			return true;
		}
	}

	/**
	 * 배경 - 색상 아이템들
	 *
	 */
	public class BG_ShapeColorListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			// Run and preview both go through WS_ColorListActor with the solid color index.
			return WS_ColorListActor.listCommand(control, WS_ColorListActor.BG_ShapeColorList);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ColorListActor.listCommandPreview(WS_ColorListActor.BG_ShapeColorList, data);
		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

	}

	/**
	 * 투명도 단색 채우기
	 *
	 */
	public class BG_SolidAlphSpinActor implements IActor {

		@Override
		public boolean run(IControl control) {
			// Solid transparency through the spin path; this actor offers no preview.
			return WS_SpinActor.spinCommand(control, WS_SpinActor.BG_SolidAlphSpin);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}

	/**
	 * All behaviour is inherited from HslCmdActor.
	 */
	public class BG_HideGraphicsActor extends HslCmdActor {
	};

	/** 배경을 모든 슬라이드에 적용한다. */
	public class BG_ApplyAllActor implements IActor {

		@Override
		public boolean run(IControl control) {
			// Sends the current background settings unchanged except for 1 under 40983, where
			// every other path writes 0. Item 40968 is not removed here.
			Context context = control.getViewContext();
			if(null == context)
				return false;

			// Uses the enclosing instance's getDefaultShapeSet, so this inner class can only exist
			// inside a BackgroundWSActor.
			HncParameterSet defaultShapeSet = BackgroundWSActor.this.getDefaultShapeSet(context);
			defaultShapeSet.setInt(40983, 6, 1);
			return ((HShow) context).ExecuteActionByAsyncTask(34073, defaultShapeSet, 1);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 * 배경 - 채우기 종류 버튼
	 *
	 */
	public class BG_BrushTypeCommandActor implements IActor {

		/**
		 * Views are looked up on each run and kept in fields so the click listener can reach them.
		 * brushCurPage is shared by every listener this instance installs, so each click shows the
		 * page chosen by the latest run.
		 */
		private Button btnEmptyBrush;
		private Button btnSolidBrush;
		private Button btnGradientBrush;
		private Button btnImageBrush;
		private LinearPanel brushCurPage;
		private LinearPanel emptySubPage;
		private LinearPanel solidSubPage;
		private LinearPanel gradientSubPage;
		private LinearPanel imageSubPage;

		@Override
		public boolean run(IControl control) {

			// run does not switch pages itself: it resolves the four brush buttons and pages and
			// installs a click listener on the pressed button, which switches them on later
			// clicks.
			final Button btnBrushType = (Button) control;
			if (btnBrushType == null)
				return false;

			Context context = control.getViewContext();
			if (context == null)
				return false;

			if(FrameEngine.getInstance() == null)
				return false;

			HShow hshow = (HShow) context;

			if (hshow.getMainFrame() == null)
				return false;

			Workspace workspace = hshow.getMainFrame().getWorkspace();
			if (workspace == null)
				return false;

			WorkspaceItem wsItem = workspace.getSelectItem();
			if (null == wsItem)
				return false;

			// Each brush button is found by a two-step lookup, and the resulting view ids tell
			// which of the four was pressed.
			int viewId = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_EmptyBrush}")).getViewId();
			int id2 = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_SolidBrush}")).getViewId();
			int id3 = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradientBrush}")).getViewId();
			int id4 = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_ImageBrush}")).getViewId();

			btnEmptyBrush = (Button) wsItem.findById(viewId);
			btnSolidBrush = (Button) wsItem.findById(id2);
			btnGradientBrush = (Button) wsItem.findById(id3);
			btnImageBrush = (Button) wsItem.findById(id4);

			emptySubPage   = (LinearPanel) wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_EmptyBrushPage}"));
			solidSubPage   = (LinearPanel) wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_SolidBrushPage}"));
			gradientSubPage =(LinearPanel) wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradientBrushPage}"));
			imageSubPage   = (LinearPanel) wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_ImageBrushPage}"));

			// A button matching none of the four keeps brushCurPage from an earlier run, or null
			// on the first run, in which case no listener is installed.
			if (btnBrushType.getViewId() == viewId) {
				brushCurPage = emptySubPage;}
			else if (btnBrushType.getViewId() == id2) {
				brushCurPage = solidSubPage;}
			else if (btnBrushType.getViewId() == id3) {
				brushCurPage = gradientSubPage;}
			else if (btnBrushType.getViewId() == id4) {
				brushCurPage = imageSubPage;}

			if (null != brushCurPage) {
				btnBrushType.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// All four pages are hidden and all four buttons unchecked before the
						// chosen pair is shown and checked, so exactly one brush page stays
						// visible.
						emptySubPage.setControlVisible(View.GONE);
						solidSubPage.setControlVisible(View.GONE);
						gradientSubPage.setControlVisible(View.GONE);
						imageSubPage.setControlVisible(View.GONE);

						btnEmptyBrush.setChecked(false);
						btnSolidBrush.setChecked(false);
						btnGradientBrush.setChecked(false);
						btnImageBrush.setChecked(false);

						btnBrushType.setChecked(true);

						brushCurPage.setControlVisible(View.VISIBLE);
						if(FrameEngine.getInstance() == null)
							return;

						// Calls updateView(4) on the update manager once the pages have switched;
						// skipped when FrameEngine is gone.
						FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(4);
					}
				});
			}

			// Returns true whether or not a listener was installed.
			return true;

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

	/** 배경 - 채우기 없음 */
	public class BG_EmptyBrushCommandActor implements IActor {

		private Button btnEmptyBrush;

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if(null == context)
				return false;

			btnEmptyBrush = (Button) control;
			if(btnEmptyBrush == null)
				return false;

			int itemId = control.getViewId();
			if(itemId == 0)
				return false;

			if(FrameEngine.getInstance() == null)
				return false;

			HShow hshow = (HShow) control.getViewContext();

			if (null == hshow.getMainFrame())
				return false;

			if (null == hshow.getMainFrame().getWorkspace())
				return false;

			if(null == hshow.getMainFrame().getWorkspace().getSelectItem())
				return false;

			itemId  = control.getViewId();
			if( itemId == 0 )
				return false;

			// The empty brush replaces the whole fill with a fresh subset holding only 0 under
			// 40962, dropping any stored color, gradient, texture or hatch settings.
			HslAction hslAction = hshow.createAction(34073);
			HncParameterSet defaultShapeSet = new HncParameterSet(hslAction.getSetId());
			hslAction.isDefault(defaultShapeSet);
			hslAction.release();

			HncParameterSet fillSet = new HncParameterSet(32788);

			fillSet.setInt(40962, 6, 0);

			defaultShapeSet.setItemSet(40962, fillSet);

			defaultShapeSet.setInt(40983, 6, 0);
			defaultShapeSet.removeItem(40968);

			boolean ret = hshow.ExecuteActionByAsyncTask(34073, defaultShapeSet, 1);

			return ret;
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

	/**
	 * color preference
	 *
	 */
	public class Ws_BG_SolidBrushColorButtonActor implements IActor {

		@Override
		public boolean run(IControl control) {
			// Goes to WS_ColorButtonActor, whose btnCommand returns true without doing anything.
			return WS_ColorButtonActor.btnCommand(control, WS_ColorButtonActor.Ws_BG_SolidBrushColorButton);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 * color preference
	 *
	 */
	public class Ws_BG_GrdientBrushColorButtonActor implements IActor {

		@Override
		public boolean run(IControl control) {
			// Same as the solid color button actor, only with the gradient index, which btnCommand
			// ignores.
			return WS_ColorButtonActor.btnCommand(control, WS_ColorButtonActor.Ws_BG_GrdientBrushColorButton);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 ************************************************
	 * 배경 - 그라데이션 - 사용자 색 목록
	 ************************************************
	 */
	public class BG_GradientColorListActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			// Gradient color list: the command edits the selected end point's color, and preview
			// does the same before running synchronously.
			return WS_ColorListActor.listCommand(control, WS_ColorListActor.BG_GradientColorList);
		}

		@Override
		public boolean preview(LivePreviewData data) {

			return WS_ColorListActor.listCommandPreview(WS_ColorListActor.BG_GradientColorList, data);
		}

		@Override
		public boolean run(Context context, Command command) {

			return false;
		}
	}

	/**
	 ************************************************
	 * 그라디언트 배경 - 방향
	 ************************************************
	 */
	public class Ws_BG_GradientDirectionListActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			// The direction list shares listCommand and listCommandPreview with the other list
			// actors, using the direction index.
			return WS_ListActor.listCommand(control, WS_ListActor.Ws_BG_GradientDirectionList);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListActor.listCommandPreview(WS_ListActor.Ws_BG_GradientDirectionList, data);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 ************************************************
	 * 그라디언트 각도
	 ************************************************
	 */
	public class Ws_BG_GradientAngleActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			// The angle spin writes its value as degrees into the current gradient.
			return WS_SpinActor.spinCommand(control, WS_SpinActor.Ws_BG_GradientAngle);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 ************************************************
	 * Bg 그라디언트 - 스타일
	 * @brief 	선형 스타일
	 ************************************************
	 */
	public class Ws_BG_GradationStyleLinearActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			// Linear style button; btnCommand stores type 0 and unchecks the radial and
			// rectangular buttons.
			return WS_ButtonActor.btnCommand(control, WS_ButtonActor.Ws_BG_GradationStyleLinear);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	/**
	 ************************************************
	 * Bg 그라디언트 - 스타일
	 * @brief 	방사형 스타일
	 ************************************************
	 */
	public class Ws_BG_GradationStyleRadialActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			// Radial style button; btnCommand stores type 1.
			return WS_ButtonActor.btnCommand(control, WS_ButtonActor.Ws_BG_GradationStyleRadial);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 ************************************************
	 * Bg 그라디언트 - 스타일
	 * @brief 	사각형 스타일
	 ************************************************
	 */
	public class Ws_BG_GradationStyleRectangularActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			// Rectangular style button; btnCommand stores type 2.
			return WS_ButtonActor.btnCommand(control, WS_ButtonActor.Ws_BG_GradationStyleRectangular);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 ************************************************
	 * Bg 그라디언트 - 미리 설정 목록
	 * @brief 	Gradient preset list
	 ************************************************
	 */
	public class Ws_BG_GradientPresetListActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			// The preset list applies a preset's stops with a 90 degree angle, both when run and
			// when previewed.
			return WS_ListActor.listCommand(control, WS_ListActor.Ws_BG_GradientPresetList);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListActor.listCommandPreview(WS_ListActor.Ws_BG_GradientPresetList, data);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 ************************************************
	 * Bg 그라디언트 - 미리 설정 콤보
	 * @brief 	Gradient preset combo
	 ************************************************
	 */
	public class Ws_BG_GradientPresetComboActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			// Goes through WS_ListComboActor rather than WS_ListActor, so the combo selection is
			// cleared after every pick and every preview.
			return WS_ListComboActor.listComboCommand(control, WS_ListComboActor.BG_FillGradientPresetList);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListComboActor.listComboCommandPreview(WS_ListComboActor.BG_FillGradientPresetList, data);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 ************************************************
	 * Bg 그라디언트 - 끝점 추가
	 * @brief 	Gradient add
	 ************************************************
	 */
	public class Ws_BG_GradientAddEndPointActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			// Adds an end point to the slider and rebuilds the stops from it.
			return WS_ButtonActor.btnCommand(control, WS_ButtonActor.Ws_BG_GradientAddEndPoint);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 ************************************************
	 * Bg 그라디언트 - 끝점 삭제
	 * @brief 	Gradient delete
	 ************************************************
	 */
	public class Ws_BG_GradientDeleteEndPointActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			// Removes the selected end point and rebuilds the stops from the rest.
			return WS_ButtonActor.btnCommand(control, WS_ButtonActor.Ws_BG_GradientDeleteEndPoint);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 ************************************************
	 * Bg 그라디언트 - 투명도
	 * @brief 	Gradient alpha
	 ************************************************
	 */
	public class Ws_BG_GradientAlphaSpinActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			// Sets the selected end point's alpha from the spin value.
			return WS_SpinActor.spinCommand(control, WS_SpinActor.Ws_BG_GradientAlphaSpin);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 ************************************************
	 * Bg 그라디언트 - 위치
	 * @brief 	Gradient position
	 ************************************************
	 */
	public class Ws_BG_GradientPosSpinActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			// Moves the selected end point to the spin position.
			return WS_SpinActor.spinCommand(control, WS_SpinActor.Ws_BG_GradientPosSpin);
		}

		@Override
		public boolean run(Context context, Command command) {

			// Command-driven refresh: stops from the slider and the type from the style buttons
			// are written over the current gradient and dispatched, without reading any spin
			// value.
			if(FrameEngine.getInstance() == null)
				return false;

			HShow hshow = (HShow) context;

			if(null == hshow)
				return false;

			if (null == hshow.getMainFrame())
				return false;

			Workspace workspace = hshow.getMainFrame().getWorkspace();
			if (null == workspace)
				return false;

			// A null action ends the command before any set is built.
			HslAction hslAction = hshow.createAction(34073);

			if(null == hslAction)
				return false;

			WorkspaceItem wsItem = workspace.getSelectItem();
			if(null == wsItem)
				return false;

			HncParameterSet fillSet = new HncParameterSet(32788);
			HncParameterSet gradientSet = new HncParameterSet(32785);
			HncParameterSet defaultShapeSet = new HncParameterSet(hslAction.getSetId());
			hslAction.isDefault(defaultShapeSet);
			hslAction.release();

			if(defaultShapeSet.itemExists(40962))
			{
				fillSet = defaultShapeSet.getItemSet(40962);

				if(fillSet.getInt(40962) == 2 )
				{
					gradientSet = fillSet.getItemSet(40964);
				}
			}
			/** 그라디언트 중지 정보를 넣는다. */
			HncParameterArray stopsList  = GradientBrushUtil.getGradientStops((Context)context, wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationControl}")).getViewId());

			if(stopsList != null)
				gradientSet.setItemArray(40968, stopsList);

			gradientSet.setInt(40961, 6, GradientBrushUtil.getGradationType((Context)context));
			fillSet.setItemSet(40964, gradientSet);
			fillSet.setInt(40962, 6, 2);

			defaultShapeSet.setInt(40983, 6, 0);
			defaultShapeSet.setItemSet(40962, fillSet);
			defaultShapeSet.removeItem(40968);

			// The dispatch result is not used, and this method returns false.
			hshow.ExecuteActionByAsyncTask(34073, defaultShapeSet, 1);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	/**
	 ************************************************
	 * Bg 그라디언트 - 선형 방향
	 ************************************************
	 */
	public class Ws_BG_GradientLinearDirectionActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			// Linear direction buttons; btnCommand maps the pressed button to one of eight angles.
			return WS_ButtonActor.btnCommand(control, WS_ButtonActor.BG_GradientLinearDirection);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 ************************************************
	 * Bg 그라디언트 - 방사형 방향
	 ************************************************
	 */
	public class Ws_BG_GradientRadialDirectionActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			// Radial direction buttons; btnCommand stores type 1 with the matching rects.
			return WS_ButtonActor.btnCommand(control, WS_ButtonActor.BG_GradientRadialDirection);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 ************************************************
	 * Bg 그라디언트 - 사각형 방향
	 ************************************************
	 */
	public class Ws_BG_GradientRectangularDirectionActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			// Rectangular direction buttons; btnCommand stores type 2 with the matching rects.
			return WS_ButtonActor.btnCommand(control, WS_ButtonActor.BG_GradientRectangularDirection);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 * 슬라이더 - 그라데이션
	 *
	 */
	public class Ws_BG_GradientSliderActor implements IActor {

		@Override
		public boolean run(IControl control) {
			// Runs when the gradation slider itself changes: the control is cast to
			// GradationSlider, and its end points become the stop array directly, without the
			// workspace lookup the other gradient paths use.
			int itemId = control.getViewId();
			if(itemId == 0)
				return false;

			Context context = control.getViewContext();
			if(null == context)
				return false;

			HShow hshow = (HShow) context;

			HncParameterSet defaultShapeSet = null;

			HncParameterArray stopsList = null;

			new HncParameterSet(32804);
			HslAction defaultAct = hshow.createAction(34073);
			defaultShapeSet = new HncParameterSet(defaultAct.getSetId());
			defaultAct.isDefault(defaultShapeSet);
			defaultAct.release();

			HncParameterSet fillSet = new HncParameterSet(32788);
			HncParameterSet gradientSet = new HncParameterSet(32785);

			if(defaultShapeSet.itemExists(40962))
			{
				fillSet = defaultShapeSet.getItemSet(40962);
				if(null == fillSet)
					return false;

				if(fillSet.getInt(40962) == 2 )
				{
					gradientSet = fillSet.getItemSet(40964);
				}
			}

			/** Slider Control 의 끝점으로 중지 정보를 만든다. */
			stopsList  = GradientBrushUtil.getGradientStops((GradationSlider) control);
			gradientSet.setItemArray(40968, stopsList);	/** 그라디언트 중지 정보를 넣는다. */

			fillSet.setInt(40962, 6, 2);
			fillSet.setItemSet(40964, gradientSet);
			defaultShapeSet.setItemSet(40962, fillSet);

			defaultShapeSet.setInt(40983, 6, 0);
			defaultShapeSet.removeItem(40968);

			boolean ret = hshow.ExecuteActionByAsyncTask(34073, defaultShapeSet, 1);

			// The frame tab is refreshed right after the hand-off, as in btnCommand.
			hshow.updateFrameTab(true);

			return ret;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}

	/**
	 * 배경 - 텍스처 목록
	 *
	 */
	public class BG_TextureListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			// Texture list; listCommand builds a fresh texture subset for the chosen index.
			return WS_ListActor.listCommand(control,  WS_ListActor.BG_TextureList);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListActor.listCommandPreview(WS_ListActor.BG_TextureList, data);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}

	/**
	 * 이미지 - 두 가지 색 목록
	 *
	 */
	public class BG_RecolorDuotoneOwnerDrawListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			// Duotone list; both run and preview need an existing texture fill.
			return WS_ListActor.listCommand(control, WS_ListActor.BG_RecolorDuotoneOwnerDrawList);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListActor.listCommandPreview(WS_ListActor.BG_RecolorDuotoneOwnerDrawList, data);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}

	/**
	 * 이미지 효과 컨트롤들
	 *
	 */
	public class BG_ImageEffectActor implements IActor {

		@Override
		public boolean run(IControl control) {

			// Applies picture effects and adjustments to the background image fill. The exact
			// simple class name of the control picks the branch, so a ListCombo does not match the
			// List test. All branches share the dispatch at the end.
			Context context = control.getViewContext();
			if(null == context)
				return false;

			if(FrameEngine.getInstance() == null)
				return false;

			HShow hshow = (HShow) context;
			HslAction defaultAct = hshow.createAction(34073);
			if(defaultAct == null)
				return false;

			// Here the set is created with 32804, not with the action's set id, before isDefault
			// fills it.
			HncParameterSet defaultShapeSet = new HncParameterSet(32804);
			defaultAct.isDefault(defaultShapeSet);
			defaultAct.release();

			// Image effects need a stored fill with a bitmap subset under 40966; otherwise false
			// is returned and nothing is sent.
			HncParameterSet fillSet = defaultShapeSet.getItemSet(40962);
			if(fillSet == null)
				return false;

			HncParameterSet bitmapSet = fillSet.getItemSet(40966);
			if(bitmapSet == null)
				return false;

			// A stored effect subset is kept together with any stored adjust subset; with no
			// effect subset, both start fresh.
			HncParameterSet effectSet = bitmapSet.getItemSet(40974);
			HncParameterSet adjustSet;
			if(effectSet != null)
			{
				adjustSet = bitmapSet.getItemSet(40967);
				if(adjustSet == null)
					adjustSet = new HncParameterSet(32777);
			}
			else
			{
				effectSet = new HncParameterSet(32782);
				adjustSet = new HncParameterSet(32777);
			}

			// Button branch: each effect button stores an effect kind. Grayscale stores 2 plus 1
			// under 40966, black and white 4 plus a subset whose 40961 is 0.5, and sepia 3 plus
			// HShow's sepia set under 40965. The pressed button is checked.
			if(control.getClass().getSimpleName().compareTo("Button") == 0)
			{
				Button btnWsItem = (Button) control ;
				if(btnWsItem != null)
				{
					if(hshow.getMainFrame() == null)
						return false;

					Workspace workspace = hshow.getMainFrame().getWorkspace();
					if(workspace == null)
						return false;

					WorkspaceItem wsItem = workspace.getSelectItem();
					if(wsItem == null)
						return false;

					int id_Grayscale = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_Grayscale}")).getViewId();
					int id_BlackWhite = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_BlackWhite}")).getViewId();
					int id_Sepia = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_Sepia}")).getViewId();
					int id_exception_On = workspace.getSelectItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_No_ImageEffects}")).getViewId();

					if(btnWsItem.getViewId() == id_Grayscale)
					{
						effectSet.setInt(40961, 6, 2);
						effectSet.setInt(40966, 6, 1);
						btnWsItem.setChecked(true);
					}

					if(btnWsItem.getViewId() == id_BlackWhite)
					{
						HncParameterSet blackWhiteSet = new HncParameterSet(32774);
						blackWhiteSet.setFloat(40961, 10, 0.5f);
						effectSet.setItemSet(40963, blackWhiteSet);
						effectSet.setInt(40961, 6, 4);
						btnWsItem.setChecked(true);
					}

					if(btnWsItem.getViewId() == id_Sepia) {
						HncParameterSet pictureEffectSepia = new HncParameterSet(32776);
						hshow.getSepiaParameterSet(pictureEffectSepia.handle);
						effectSet.setItemSet(40965, pictureEffectSepia);
						effectSet.setInt(40961, 6, 3);
						btnWsItem.setChecked(true);
					}

					// The no-effect button stores kind 1 before the same write-back the other
					// buttons get in the else arm.
					if(btnWsItem.getViewId() == id_exception_On){	// 아무 효과 없음
						effectSet.setInt(40961, 6, 1);
						bitmapSet.setItemSet(40974, effectSet);
						fillSet.setItemSet(40966, bitmapSet);
						fillSet.setInt(40962, 6, 3);
						defaultShapeSet.setItemSet(40962, fillSet);
						btnWsItem.setChecked(true);
					}
					else
					{
						bitmapSet.setItemSet(40974, effectSet);
						fillSet.setInt(40962, 6, 3);
						fillSet.setItemSet(40966, bitmapSet);
						defaultShapeSet.setItemSet(40962, fillSet);
					}
				}
			}

			// Check branch: only the no-effect check acts. Checked stores kind 1; unchecked keeps
			// the stored effect and calls BG_OnOffImageEffectsPage with false.
			if (control.getClass().getSimpleName().compareTo("Check") == 0){

				Check btnWsItem = (Check) control ;
				if(btnWsItem != null)
				{
					if(hshow.getMainFrame() == null)
						return false;

					Workspace workspace = hshow.getMainFrame().getWorkspace();
					if(workspace == null)
						return false;

					WorkspaceItem wsItem = workspace.getSelectItem();
					if(wsItem == null)
						return false;

					int id_exception_On = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_No_ImageEffects}")).getViewId();

					if(btnWsItem.getViewId() == id_exception_On)
					{
						if(btnWsItem.getControlChecked() == 1)
						{
							effectSet.setInt(40961, 6, 1);
							bitmapSet.setItemSet(40974, effectSet);
							fillSet.setItemSet(40966, bitmapSet);
							fillSet.setInt(40962, 6, 3);
							defaultShapeSet.setItemSet(40962, fillSet);
						}
						else
						{
							bitmapSet.setItemSet(40974, effectSet);
							fillSet.setItemSet(40966, bitmapSet);
							fillSet.setInt(40962, 6, 3);
							defaultShapeSet.setItemSet(40962, fillSet);
							com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.BG_OnOffImageEffectsPage(context, false);
						}
					}
				}
			}

			// Spin branch: each matching spin swaps in new empty sets, so only the one adjusted
			// value is sent and the stored image fill is left out. Values are percent, so 25
			// becomes 0.25.
			if (control.getClass().getSimpleName().compareTo("Spin") == 0){

				Spin btnWsItem = (Spin) control ;
				if(btnWsItem != null)
				{
					if(hshow.getMainFrame() == null)
						return false;

					Workspace workspace = hshow.getMainFrame().getWorkspace();
					if(workspace == null)
						return false;

					WorkspaceItem wsItem = workspace.getSelectItem();
					if(wsItem == null)
						return false;

					int id_Bright = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_Brightness}")).getViewId();
					int id_Contrast = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_Contrast}")).getViewId();
					int id_Soften = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_SOFTEN}")).getViewId();
					int id_Saturation = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_SATURATION}")).getViewId();
					int id_Color_Temperatur = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_COLOR_TEMPERATUR}")).getViewId();

					if(btnWsItem.getViewId() == id_Bright)
					{
						// Brightness goes under 40961 and contrast under 40962 of the adjust
						// subset. Soften, saturation and color temperature get their own subsets
						// under 40970, 40971 and 40972 of the effect.
						double brightSpin = btnWsItem.getCur();
						defaultShapeSet = new HncParameterSet(32804);
						fillSet = new HncParameterSet(32788);
						bitmapSet = new HncParameterSet(32787);
						effectSet = new HncParameterSet(32782);
						adjustSet = new HncParameterSet(32777);
						adjustSet.setFloat(40961, 10, (float)(brightSpin / 100.0));	// 밝기
					}

					if(btnWsItem.getViewId() == id_Contrast)
					{
						defaultShapeSet = new HncParameterSet(32804);
						fillSet = new HncParameterSet(32788);
						bitmapSet = new HncParameterSet(32787);
						effectSet = new HncParameterSet(32782);
						adjustSet = new HncParameterSet(32777);
						adjustSet.setFloat(40962, 10, (float)(btnWsItem.getCur() / 100.0));	// 대비
					}

					if(btnWsItem.getViewId() == id_Soften)
					{
						defaultShapeSet = new HncParameterSet(32804);
						fillSet = new HncParameterSet(32788);
						bitmapSet = new HncParameterSet(32787);
						effectSet = new HncParameterSet(32782);
						adjustSet = new HncParameterSet(32777);
						HncParameterSet softenSet = new HncParameterSet(32779);
						softenSet.setFloat(40961, 10, (float)(btnWsItem.getCur() / 100.0));
						effectSet.setItemSet(40970, softenSet);
					}

					if(btnWsItem.getViewId() == id_Saturation)
					{
						defaultShapeSet = new HncParameterSet(32804);
						fillSet = new HncParameterSet(32788);
						bitmapSet = new HncParameterSet(32787);
						effectSet = new HncParameterSet(32782);
						adjustSet = new HncParameterSet(32777);
						HncParameterSet saturationSet = new HncParameterSet(32780);
						saturationSet.setFloat(40961, 10, (float)(btnWsItem.getCur() / 100.0));
						effectSet.setItemSet(40971, saturationSet);
					}

					if(btnWsItem.getViewId() == id_Color_Temperatur)
					{
						defaultShapeSet = new HncParameterSet(32804);
						fillSet = new HncParameterSet(32788);
						bitmapSet = new HncParameterSet(32787);
						effectSet = new HncParameterSet(32782);
						adjustSet = new HncParameterSet(32777);
						HncParameterSet temperaturSet = new HncParameterSet(32781);
						// Color temperature is the only integer, passed with 9 like the hatch
						// pattern index, and it is not divided by 100.
						temperaturSet.setInt(40961, 9, (int)btnWsItem.getCur());
						effectSet.setItemSet(40972, temperaturSet);
					}

					// When no spin id matches, the stored sets are reused and the adjust subset
					// picked up above is attached to them.
					effectSet.setItemSet(40967, adjustSet);
					bitmapSet.setItemSet(40974, effectSet);
					fillSet.setItemSet(40966, bitmapSet);
					fillSet.setInt(40962, 6, 3);
					defaultShapeSet.setItemSet(40962, fillSet);
				}
			}

			// Slider branch: slider values are centred on 100, so 150 becomes (150 - 100) / 100 =
			// 0.5 and 60 becomes -0.4. Ids are compared with the string-manager ids directly,
			// without a findById step.
			if (control.getClass().getSimpleName().compareTo("Slider") == 0){

				Slider btnWsItem = (Slider) control ;
				if(btnWsItem != null)
				{
					if(hshow.getMainFrame() == null)
						return false;

					Workspace workspace = hshow.getMainFrame().getWorkspace();
					if(workspace == null)
						return false;

					if(workspace.getSelectItem() == null)
						return false;

					int id_Bright = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_BrightnessSlider}");
					int id_Contrast = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_ContrastSlider}");

					if(btnWsItem.getViewId() == id_Bright)
					{
						double brightSlider = btnWsItem.getCur() - 100.0;
						defaultShapeSet = new HncParameterSet(32804);
						fillSet = new HncParameterSet(32788);
						bitmapSet = new HncParameterSet(32787);
						effectSet = new HncParameterSet(32782);
						adjustSet = new HncParameterSet(32777);
						adjustSet.setFloat(40961, 10, (float)(brightSlider / 100.0));	// 밝기
					}

					if(btnWsItem.getViewId() == id_Contrast)
					{
						defaultShapeSet = new HncParameterSet(32804);
						fillSet = new HncParameterSet(32788);
						bitmapSet = new HncParameterSet(32787);
						effectSet = new HncParameterSet(32782);
						adjustSet = new HncParameterSet(32777);
						adjustSet.setFloat(40962, 10, (float)((btnWsItem.getCur() - 100.0) / 100.0));	// 대비
					}

					effectSet.setItemSet(40967, adjustSet);
					bitmapSet.setItemSet(40974, effectSet);
					fillSet.setItemSet(40966, bitmapSet);
					fillSet.setInt(40962, 6, 3);
					defaultShapeSet.setItemSet(40962, fillSet);
				}
			}

			// List branch: new sets are built before any id test, so every list here replaces the
			// fill. Indexes 0 to 5 map to 5, 10, 20, 30, 40 and 50 percent, negated for darkness
			// and low contrast. Darkness index 3 gives -0.3; any other index gives 0.
			if (control.getClass().getSimpleName().compareTo("List") == 0){

				List btnWsItem = (List) control ;
				if(btnWsItem != null)
				{
					if(hshow.getMainFrame() == null)
						return false;

					Workspace workspace = hshow.getMainFrame().getWorkspace();
					if(workspace == null)
						return false;

					if(workspace.getSelectItem() == null)
						return false;

					int id_Bright = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_BrightnessList}");
					int id_High_Contrast = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_HighContrastList}");
					int id_darkness = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_DarknessList}");
					int id_Low_Contrast = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_LowContrastList}");
					defaultShapeSet = new HncParameterSet(32804);
					HncParameterSet listFillSet = new HncParameterSet(32788);
					HncParameterSet listBitmapSet = new HncParameterSet(32787);
					HncParameterSet listEffectSet = new HncParameterSet(32782);
					HncParameterSet listAdjustSet = new HncParameterSet(32777);

					if(btnWsItem.getViewId() == id_Bright)
					{
						int brightList = btnWsItem.getSelectedIndex();
						double brightListCount = 0.0;

						switch(brightList)
						{
						case 0 :
							brightListCount = 5.0;
							break;
						case 1 :
							brightListCount = 10.0;
							break;
						case 2 :
							brightListCount = 20.0;
							break;
						case 3 :
							brightListCount = 30.0;
							break;
						case 4 :
							brightListCount = 40.0;
							break;
						case 5 :
							brightListCount = 50.0;
							break;
						default:
							break;
						}

						listAdjustSet.setFloat(40961, 10, (float)(brightListCount / 100.0));	// 밝기
					}

					if(btnWsItem.getViewId() == id_darkness)
					{
						int brightList = btnWsItem.getSelectedIndex();
						double brightListCount = 0.0;

						switch(brightList)
						{
						case 0 :
							brightListCount = -5.0;
							break;
						case 1 :
							brightListCount = -10.0;
							break;
						case 2 :
							brightListCount = -20.0;
							break;
						case 3 :
							brightListCount = -30.0;
							break;
						case 4 :
							brightListCount = -40.0;
							break;
						case 5 :
							brightListCount = -50.0;
							break;
						default:
							break;
						}

						listAdjustSet.setFloat(40961, 10, (float)(brightListCount / 100.0));	// 밝기
					}

					if(btnWsItem.getViewId() == id_High_Contrast)
					{
						int colorList = btnWsItem.getSelectedIndex();
						double colorListCount = 0.0;

						switch(colorList)
						{
						case 0 :
							colorListCount = 5.0;
							break;
						case 1 :
							colorListCount = 10.0;
							break;
						case 2 :
							colorListCount = 20.0;
							break;
						case 3 :
							colorListCount = 30.0;
							break;
						case 4 :
							colorListCount = 40.0;
							break;
						case 5 :
							colorListCount = 50.0;
							break;
						default:
							break;
						}

						listAdjustSet.setFloat(40962, 10, (float)(colorListCount / 100.0));	// 대비
					}

					if(btnWsItem.getViewId() == id_Low_Contrast)
					{
						int colorList = btnWsItem.getSelectedIndex();
						double colorListCount = 0.0;

						switch(colorList)
						{
						case 0 :
							colorListCount = -5.0;
							break;
						case 1 :
							colorListCount = -10.0;
							break;
						case 2 :
							colorListCount = -20.0;
							break;
						case 3 :
							colorListCount = -30.0;
							break;
						case 4 :
							colorListCount = -40.0;
							break;
						case 5 :
							colorListCount = -50.0;
							break;
						default:
							break;
						}
						listAdjustSet.setFloat(40962, 10, (float)(colorListCount / 100.0));	// 대비
					}

					listEffectSet.setItemSet(40967, listAdjustSet);
					listBitmapSet.setItemSet(40974, listEffectSet);
					listFillSet.setItemSet(40966, listBitmapSet);
					listFillSet.setInt(40962, 6, 3);
					defaultShapeSet.setItemSet(40962, listFillSet);
				}
			}

			// ListCombo branch: the same 0 to 5 table as the list branch, for brightness and
			// contrast, positive values only.
			if (control.getClass().getSimpleName().compareTo("ListCombo") == 0){

				ListCombo btnWsItem = (ListCombo) control ;
				if(btnWsItem != null)
				{
					if(hshow.getMainFrame() == null)
						return false;

					Workspace workspace = hshow.getMainFrame().getWorkspace();
					if(workspace == null)
						return false;

					if(workspace.getSelectItem() == null)
						return false;

					int id_Bright = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_BrightnessListCombo}");
					int id_Contrast = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_ContrastListCombo}");
					defaultShapeSet = new HncParameterSet(32804);
					HncParameterSet comboFillSet = new HncParameterSet(32788);
					HncParameterSet comboBitmapSet = new HncParameterSet(32787);
					HncParameterSet comboEffectSet = new HncParameterSet(32782);
					HncParameterSet comboAdjustSet = new HncParameterSet(32777);

					if(btnWsItem.getViewId() == id_Bright)
					{
						int brightList = btnWsItem.getSelectedIndex();
						double brightListCount = 0.0;

						switch(brightList)
						{
						case 0 :
							brightListCount = 5.0;
							break;
						case 1 :
							brightListCount = 10.0;
							break;
						case 2 :
							brightListCount = 20.0;
							break;
						case 3 :
							brightListCount = 30.0;
							break;
						case 4 :
							brightListCount = 40.0;
							break;
						case 5 :
							brightListCount = 50.0;
							break;
						default:
							break;
						}

						comboAdjustSet.setFloat(40961, 10, (float)(brightListCount / 100.0));	// 밝기
					}

					if(btnWsItem.getViewId() == id_Contrast)
					{
						int contrastList = btnWsItem.getSelectedIndex();
						double contrastListCount = 0.0;

						switch(contrastList)
						{
						case 0 :
							contrastListCount = 5.0;
							break;
						case 1 :
							contrastListCount = 10.0;
							break;
						case 2 :
							contrastListCount = 20.0;
							break;
						case 3 :
							contrastListCount = 30.0;
							break;
						case 4 :
							contrastListCount = 40.0;
							break;
						case 5 :
							contrastListCount = 50.0;
							break;
						default:
							break;
						}
						comboAdjustSet.setFloat(40962, 10, (float)(contrastListCount / 100.0));	// 대비
					}

					comboEffectSet.setItemSet(40967, comboAdjustSet);
					comboBitmapSet.setItemSet(40974, comboEffectSet);
					comboFillSet.setItemSet(40966, comboBitmapSet);
					comboFillSet.setInt(40962, 6, 3);
					defaultShapeSet.setItemSet(40962, comboFillSet);
				}
			}

			// Shared tail for every branch; a control of an unrecognised class dispatches the
			// defaults read at the start.
			defaultShapeSet.setInt(40983, 6, 0);
			defaultShapeSet.removeItem(40968);

			return hshow.ExecuteActionByAsyncTask(34073, defaultShapeSet, 1);
		}

		@Override
		public boolean preview(LivePreviewData data) {

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {

			return false;
		}
	}

	/**
	 * 슬라이더 - 투명도
	 *
	 */
	public class BG_SolidAlphaSliderActor implements IActor {

		@Override
		public boolean run(IControl control) {
			// Solid transparency through the slider path, which also refreshes the frame tab.
			return WS_SliderActor.sliderCommand(control, WS_SliderActor.BG_SolidAlpha);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}

	/**
	 * 슬라이더 - 텍스쳐 투명도
	 *
	 */
	public class Ws_BG_TextureAlphaActor implements IActor {

		@Override
		public boolean run(IControl control) {
			// Texture transparency; sliderCommand keeps the other stored texture and effect
			// settings.
			return WS_SliderActor.sliderCommand(control, WS_SliderActor.BG_TextureAlpha);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}

	/**
	 * 슬라이더 - hatch foreground 투명도
	 *
	 */
	public class Ws_BG_HatchForegroundAlphaActor implements IActor {

		@Override
		public boolean run(IControl control) {
			// Hatch foreground transparency, stored under 40964 of the hatch subset.
			return WS_SliderActor.sliderCommand(control, WS_SliderActor.BG_HatchForegroundAlpha);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}

	/**
	 * hatch foreground 사용자 색
	 *
	 */
	public class Ws_BG_HatchForegroundColorListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			// Hatch foreground color, stored under 40962 of the hatch subset.
			return WS_ColorListActor.listCommand(control, WS_ColorListActor.BG_HatchForegroundColorList);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ColorListActor.listCommandPreview(WS_ColorListActor.BG_HatchForegroundColorList, data);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}

	/**
	 * 슬라이더 - hatch background 투명도
	 *
	 */
	public class Ws_BG_HatchBackgroundAlphaActor implements IActor {

		@Override
		public boolean run(IControl control) {
			// Hatch background transparency, stored under 40965 of the hatch subset.
			return WS_SliderActor.sliderCommand(control, WS_SliderActor.BG_HatchBackgroundAlpha);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}

	/**
	 * hatch background 사용자 색
	 *
	 */
	public class Ws_BG_HatchBackgroundColorListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			// Hatch background color, stored under 40963 of the hatch subset.
			return WS_ColorListActor.listCommand(control, WS_ColorListActor.BG_HatchBackgroundColorList);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ColorListActor.listCommandPreview(WS_ColorListActor.BG_HatchBackgroundColorList, data);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}

	/**
	 * hatch preset 목록
	 *
	 */
	public class Ws_BG_HatchPresetListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			// Hatch pattern list; the chosen index becomes the pattern in the hatch subset.
			return WS_ListActor.listCommand(control, WS_ListActor.BG_HatchPresetList);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListActor.listCommandPreview(WS_ListActor.BG_HatchPresetList, data);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}

	/**
	 * 콤보박스 - 텍스처 설정
	 *
	 */
	public class Ws_BG_TextureListComboActor implements IActor {

		@Override
		public boolean run(IControl control) {
			// Texture combo; it runs a frame group UI action instead of editing the fill set.
			return WS_ListComboActor.listComboCommand(control, WS_ListComboActor.BG_FillTextureList);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return WS_ListComboActor.listComboCommandPreview(WS_ListComboActor.BG_FillTextureList, data);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/** 갤러리에서 배경 이미지를 선택한다. */
	public class InsertWS_BG_ImageBrushActor implements IActor {

		/**
		 * Holds the intent type set on each run.
		 */
		private String intentType;

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if(null == context)
				return false;

			// Asks for a gallery image with ACTION_PICK. The choice comes back through
			// onActivityResult with REQUEST_TAKE_BACKGROUND_IMG, and nothing is applied here.
			intentType = "vnd.android.cursor.dir/image";
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType(intentType);

			// 선택 결과는 onActivityResult 로 전달된다.
			((Activity) context).startActivityForResult(intent, HShow.REQUEST_TAKE_BACKGROUND_IMG);

			// Returns false after the picker has been started.
			return false;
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

	/** 카메라로 배경 이미지를 촬영한다. */
	public class InsertWS_BG_CameraActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if(null == context)
				return false;

			HShow hshow = (HShow)context;
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			// A random UUID plus .png becomes the MediaStore title. The inserted row's Uri is
			// passed as EXTRA_OUTPUT so the camera writes its image there, and it is stored on
			// HShow through setUUIDImageUri before the camera starts.
			String url = UUID.randomUUID().toString() + ".png";
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, url);
			values.put(MediaStore.Images.Media.DESCRIPTION,"Image capture by camera");
			Uri frameUUID = hshow.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,frameUUID);
			hshow.setUUIDImageUri(frameUUID);
			hshow.startActivityForResult(intent, HShow.REQUEST_TAKE_BACKGROUND_CAMERA_IMG);
			return true;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}

	/** 배경 그라디언트 관련 도우미 */
	public static class GradientBrushUtil {

		/** 선택된 항목의 GradationSlider 끝점들로 그라디언트 중지 목록을 만든다. */
		public static HncParameterArray getGradientStops(Context context, int id){

			// Returns null at each missing link from context to selected item, and when there are
			// no end points; every caller of this overload tests for null before storing the
			// stops.
			if(null == context)
				return null;

			HShow hshow = (HShow)context;

			if(null == hshow.getMainFrame())
				return null;

			Workspace workspace = hshow.getMainFrame().getWorkspace();
			if(null == workspace)
				return null;

			WorkspaceItem wsItem = workspace.getSelectItem();
			if(null == wsItem)
				return null;

			// The id must name a GradationSlider in the selected item; a view of another type
			// throws ClassCastException at the cast.
			GradationSlider gradationControl = (GradationSlider)wsItem.findById(id);

			ArrayList<GradationSlider.EndPoint> endPoints = gradationControl.getEndPointList();
			if(endPoints == null)
				return null;

			HncParameterArray stopsArray= null;
			HncParameterSet stopSet  = null;

			int stopsDataCount = endPoints.size();

			if(stopsDataCount <= 0)
				return null;

			// The array is sized and its count set before filling, because stops are written by
			// index.
			stopsArray = new HncParameterArray(stopsDataCount);
			stopsArray.setCount(stopsDataCount);

			int hSelect = 0;

			// Each end point becomes one stop: its packed color is split into red, green and blue
			// with 0 under 40964, and alpha and position are divided by 100. Color 0xFF8000, alpha
			// 100 and position 50 give 255, 128, 0, alpha 1.0 and position 0.5.
			for (int index = 0; index < stopsDataCount; index++) {
				stopSet = new HncParameterSet(32784);
				HncParameterSet colorSet = new HncParameterSet(32772);
				GradationSlider.EndPoint ep = endPoints.get(index);
				hSelect = ep.getColor();
				colorSet.setInt(40964, 6, 0);
				colorSet.setInt(40965, 6, (hSelect >> 16) & 0xFF);
				colorSet.setInt(40966, 6, (hSelect >> 8) & 0xFF);
				colorSet.setInt(40967, 6, (hSelect >> 0) & 0xFF);
				stopSet.setFloat(40962, 10, ep.getAlpha() / 100.0f); // 투명도
				stopSet.setFloat(40963, 10, ep.getPosition() / 100.0f); // 위치
				stopSet.setItemSet(40961, colorSet);
				stopsArray.setItemSet(index, stopSet);

			}
			return stopsArray;
		}

		/** 주어진 GradationSlider 끝점들로 그라디언트 중지 목록을 만든다. */
		public static HncParameterArray getGradientStops(GradationSlider gradationControl){

			// Same conversion as the context overload, but it reads the slider it is given, so no
			// workspace lookup is needed.
			ArrayList<GradationSlider.EndPoint> endPoints = gradationControl.getEndPointList();

			HncParameterArray stopsArray= null;
			HncParameterSet stopSet  = null;

			int stopsDataCount = endPoints.size();

			if(stopsDataCount <= 0)
				return null;

			stopsArray = new HncParameterArray(stopsDataCount);
			stopsArray.setCount(stopsDataCount);

			int hSelect = 0;

			for (int index = 0; index < stopsDataCount; index++) {
				stopSet = new HncParameterSet(32784);
				HncParameterSet colorSet = new HncParameterSet(32772);
				GradationSlider.EndPoint ep = endPoints.get(index);
				hSelect = ep.getColor();
				colorSet.setInt(40964, 6, 0);
				colorSet.setInt(40965, 6, (hSelect >> 16) & 0xFF);
				colorSet.setInt(40966, 6, (hSelect >> 8) & 0xFF);
				colorSet.setInt(40967, 6, (hSelect >> 0) & 0xFF);
				stopSet.setFloat(40962, 10, ep.getAlpha() / 100.0f); // 투명도
				stopSet.setFloat(40963, 10, ep.getPosition() / 100.0f); // 위치
				stopSet.setItemSet(40961, colorSet);
				stopsArray.setItemSet(index, stopSet);

			}
			return stopsArray;
		}

		/** 선택한 방향 목록 항목에 맞게 그라디언트 각도 또는 시작/끝 사각형을 설정한다. */
		public static HncParameterSet changeUIGradientDriection(Context context, HncParameterSet gradientSet, int id, int hSelect){

			// Edits and returns the given gradientSet, or returns null when the context or
			// selected-item chain is missing. The style comes from the buttons: radial if checked,
			// else rectangular if checked, otherwise linear.
			if(null == context)
				return null;

			HShow hshow = (HShow)context;

			if(null == hshow.getMainFrame())
				return null;

			Workspace workspace = hshow.getMainFrame().getWorkspace();
			if(null == workspace)
				return null;

			WorkspaceItem wsItem = workspace.getSelectItem();
			if(null == wsItem)
				return null;

			int gradationStyle = 0;

			Button radial_SelectablebtnWsItem = (Button) wsItem.findById(wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationStyleRadial}")).getViewId());
			Button rectangular_SelectablebtnWsItem = (Button) wsItem.findById(wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationStyleRectangular}")).getViewId());

			// The angle spin is set too, so the panel shows the angle just written.
			Spin gradientControl = (Spin)wsItem.findById(wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradientAngle}")).getViewId());

			if(radial_SelectablebtnWsItem.getChecked()) gradationStyle = 1;
			else if(rectangular_SelectablebtnWsItem.getChecked()) gradationStyle = 2;

			float angle = 0.0f;
			// Linear list order in degrees: 0 gives 45, 1 gives 135, 2 gives 90, 3 gives 315, 4
			// gives 225, 5 gives 270 and 7 gives 180; any other index keeps 0.
			if(gradationStyle == 0){
				switch(hSelect)
				{
				case 0: angle = 45.0f;break;
				case 1: angle = 135.0f;break;
				case 2: angle = 90.0f;break;
				case 3: angle = 315.0f;break;
				case 4: angle = 225.0f;break;
				case 5: angle = 270.0f;break;
				case 7: angle = 180.0f;break;
				default: break;
				}

				gradientSet.setFloat(40962, 10, angle);
				gradientControl.setCur(angle);

			} else {

				// One RectF is reused for both tables, and indexes outside 0 to 4 leave zeros in
				// both rects. Index 2 is the centre entry: 0.5 on every side with a zero to-rect.
				HncParameterSet fromRectSet = new HncParameterSet(32769);
				HncParameterSet toRectSet  = new HncParameterSet(32769);
				RectF rectRange = new RectF(0.0f, 0.0f, 0.0f, 0.0f);

				switch(hSelect)
				{
				case 0:
					rectRange.left = 1.0f; 		rectRange.top = 1.0f; rectRange.right = 0.0f; rectRange.bottom = 0.0f;
					break;
				case 1:
					rectRange.left = 0.0f; 		rectRange.top = 1.0f; rectRange.right = 1.0f; rectRange.bottom = 0.0f;
					break;
				case 2:
					rectRange.left = 0.5f; 		rectRange.top = 0.5f; rectRange.right = 0.5f; rectRange.bottom = 0.5f;
					break;
				case 3:
					rectRange.left = 1.0f; 		rectRange.top = 0.0f; rectRange.right = 0.0f; rectRange.bottom = 1.0f;
					break;
				case 4:
					rectRange.left = 0.0f; 		rectRange.top = 0.0f; rectRange.right = 1.0f; rectRange.bottom = 1.0f;
					break;
				default:
					break;
				}

				fromRectSet.setFloat(40961, 10, rectRange.left);
				fromRectSet.setFloat(40962, 10, rectRange.top);
				fromRectSet.setFloat(40963, 10, rectRange.right);
				fromRectSet.setFloat(40964, 10, rectRange.bottom);

				// For the corner entries each to-rect side is the from side minus one, so index 4
				// goes from (0, 0, 1, 1) to (-1, -1, 0, 0).
				switch(hSelect)
				{
				case 0:
					rectRange.left = 0.0f; 		rectRange.top = 0.0f; rectRange.right = -1.0f; rectRange.bottom = -1.0f;
					break;
				case 1:
					rectRange.left = -1.0f; 		rectRange.top = 0.0f; rectRange.right = 0.0f; rectRange.bottom = -1.0f;
					break;
				case 2:
					rectRange.left = 0.0f; 		rectRange.top = 0.0f; rectRange.right = 0.0f; rectRange.bottom = 0.0f;
					break;
				case 3:
					rectRange.left = 0.0f; 		rectRange.top = -1.0f; rectRange.right = -1.0f; rectRange.bottom = 0.0f;
					break;
				case 4:
					rectRange.left = -1.0f; 		rectRange.top = -1.0f; rectRange.right = 0.0f; rectRange.bottom = 0.0f;
					break;
				default:
					break;
				}
				toRectSet.setFloat(40961, 10, rectRange.left);
				toRectSet.setFloat(40962, 10, rectRange.top);
				toRectSet.setFloat(40963, 10, rectRange.right);
				toRectSet.setFloat(40964, 10, rectRange.bottom);

				// The gradient type itself is not written by this method.
				gradientSet.setItemSet(40964, fromRectSet);
				gradientSet.setItemSet(40965, toRectSet);
			}
			return gradientSet;
		}


		/** 그라디언트 타입을 가져온다. (0: 선형, 1: 방사형, 2: 사각형) */
		public static int getGradationType(Context context){

			// Returns 0 for linear, 1 when the radial button is checked and 2 when only the
			// rectangular button is. A missing chain, or a view that is not a Button, counts as
			// unchecked and gives 0.
			int type = 0;
			if(null == context)
				return 0;

			HShow hshow = (HShow)context;

			if(null == hshow.getMainFrame())
				return 0;

			Workspace workspace = hshow.getMainFrame().getWorkspace();
			if(null == workspace)
				return 0;

			WorkspaceItem wsItem = workspace.getSelectItem();
			if(null == wsItem)
				return 0;

			IView radial = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationStyleRadial}"));

			if(radial instanceof Button && ((Button) radial).getChecked()) {
				type=1;
			}

			if(type ==0)
			{
				IView rectangular = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationStyleRectangular}"));
				if(rectangular instanceof Button && ((Button) rectangular).getChecked()) {
					type=2;
				}
			}

			return type;

		}

		/** 그라디언트 컨트롤 각도를 가져온다. */
		public static double getGradationControlAngle(Context context){

			// Returns 0.0 at any missing link; otherwise the angle spin's current value.
			if(null == context)
				return 0.0;

			HShow hshow = (HShow)context;

			if(null == hshow.getMainFrame())
				return 0.0;

			Workspace workspace = hshow.getMainFrame().getWorkspace();
			if(null == workspace)
				return 0.0;

			WorkspaceItem wsItem = workspace.getSelectItem();
			if(null == wsItem)
				return 0.0;

			Spin gradientControl = (Spin)wsItem.findById(wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradientAngle}")).getViewId());

			double angle = gradientControl.getCur();
			return angle;
		}
	}

	/** Slider Command */
	static class WS_SliderActor
	{

		/**
		 * Indexes that the slider wrappers pass into sliderCommand.
		 */
		public static final int BG_SolidAlpha = 0; /** 단색 배경 투명도 */
		public static final int BG_TextureAlpha = 1; /** 텍스쳐 배경 투명도 */
		public static final int BG_HatchForegroundAlpha = 2; /** hatch foreground 배경 투명도 */
		public static final int BG_HatchBackgroundAlpha = 3; /** hatch background 배경 투명도 */

		private WS_SliderActor(){};

		/** Slider Command */
		public static boolean sliderCommand(IControl control, int index)
		{
			boolean ret = false;
			ColorPickerCtrl srcWidget_Palette = null;

			int itemId = control.getViewId();
			if(itemId == 0)
				return ret;

			Context context = control.getViewContext();
			if(null == context)
				return ret;

			HShow hshow = (HShow) context;
			// The control must be a Slider; its value is read as a percent and divided by 100
			// wherever it is stored.
			double dValue = ((Slider)control).getCur();
			final float value = (float)dValue;

			HncParameterSet defaultShapeSet = null;
			HslAction defaultAct = null;

			HncParameterSet fillSet = null;
			HncParameterSet colorSet = null;

			new HncParameterSet(32804);
			defaultAct = hshow.createAction(34073);
			defaultShapeSet = new HncParameterSet(defaultAct.getSetId());
			defaultAct.isDefault(defaultShapeSet);
			defaultAct.release();

			switch(index)
			{
			// Works like the solid spin case: a stored solid color is kept and only its
			// transparency changes, so 40 becomes 0.4.
			case BG_SolidAlpha:

				if(null == hshow.getMainFrame())
					return false;

				Workspace workspace = hshow.getMainFrame().getWorkspace();
				if(null == workspace)
					return false;

				WorkspaceItem wsItem = workspace.getSelectItem();
				if(null == wsItem)
					return false;

				IView control2 = wsItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_ShapeColorPicker}"));
				int colorid = control2.getViewId();
				srcWidget_Palette = (ColorPickerCtrl) wsItem.findById(colorid);

				new HncParameterSet(32772);
				fillSet = new HncParameterSet(32788);
				colorSet = new HncParameterSet(32783);

				/** 색상 정보 구하기 */
				HncParameterSet defColorSet = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(srcWidget_Palette, null);

				if(defaultShapeSet.itemExists(40962))
				{
					fillSet = defaultShapeSet.getItemSet(40962);

					if(fillSet.getInt(40962) == 1 )
					{
						colorSet = fillSet.getItemSet(40963);
						if(colorSet.itemExists(40962))
						{
							defColorSet = colorSet.getItemSet(40962);
						}
					}
				}

				/** 색을 설정하고 투명도를 설정한다. */
				colorSet.setFloat(40961, 10, value / 100.0f);
				colorSet.setItemSet(40962, defColorSet);

				fillSet.setInt(40962, 6, 1);
				fillSet.setItemSet(40963, colorSet);

				defaultShapeSet.setItemSet(40962, fillSet);

				break;

			// Texture transparency walks the fill, texture, effect and alpha subsets, reusing each
			// one that exists and creating the rest. The stored texture is reused only when the
			// fill kind is already 3.
			case BG_TextureAlpha:

				fillSet = new HncParameterSet(32788);
				HncParameterSet textureSet = new HncParameterSet(32787);
				HncParameterSet effectSet = new HncParameterSet(32782);
				HncParameterSet alphaSet = new HncParameterSet(32773);

				if(defaultShapeSet.itemExists(40962))
				{
					fillSet = defaultShapeSet.getItemSet(40962);
					if(fillSet.itemExists(40966) && fillSet.getInt(40962) == 3)
					{
						textureSet = fillSet.getItemSet(40966);
						if(textureSet.itemExists(40974))
						{
							effectSet = textureSet.getItemSet(40974);
							if(effectSet.itemExists(40962))
							{
								alphaSet = effectSet.getItemSet(40962);
							}
						}
					}
				}

				alphaSet.setFloat(40961, 10, value / 100.0f);
				effectSet.setItemSet(40962, alphaSet);
				textureSet.setItemSet(40974, effectSet);
				fillSet.setInt(40962, 6, 3);
				fillSet.setItemSet(40966, textureSet);
				defaultShapeSet.setItemSet(40962, fillSet);

				break;

			// Hatch transparency: a missing fill returns false, and a missing hatch subset is
			// seeded by setDefaultFillTypeSet(4, ...), whose failure also returns false.
			case BG_HatchForegroundAlpha:
			case BG_HatchBackgroundAlpha:

				fillSet = defaultShapeSet.getItemSet(40962);
				if(null == fillSet)
					return false;

				colorSet = fillSet.getItemSet(40965);
				if(colorSet == null)
				{
					colorSet = new HncParameterSet(32786);
					if(hshow.setDefaultFillTypeSet(4, colorSet) == false)
						return false;
				}

				if(index == BG_HatchForegroundAlpha) colorSet.setFloat(40964, 10, value / 100.0f);
				else colorSet.setFloat(40965, 10, value / 100.0f);

				/** 계산된 정보를 넣는다. */
				fillSet.setInt(40962, 6, 4);
				fillSet.setItemSet(40965, colorSet);
				defaultShapeSet.setItemSet(40962, fillSet);

				break;

			default:
				break;
			}

			defaultShapeSet.setInt(40983, 6, 0);
			defaultShapeSet.removeItem(40968);

			ret = hshow.ExecuteActionByAsyncTask(34073, defaultShapeSet, 1);

			// The frame tab is refreshed after every slider dispatch.
			hshow.updateFrameTab(true);

			return ret;
		}
	}

	/** ListCombo Command */
	static class WS_ListComboActor
	{
		/**
		 * Indexes used by the texture and gradient preset combo wrappers.
		 */
		public static final int BG_FillTextureList = 0; /** 텍스처 목록 */
		public static final int BG_FillGradientPresetList = 1; /** 그라디언트 미리 설정 목록 */

		private WS_ListComboActor(){}

		public static boolean listComboCommand(IControl control, int index)
		{
			ListCombo listCombo = (ListCombo) control;
			if(listCombo == null)
				return false;

			Context context = control.getViewContext();
			if(null == context)
				return false;

			HShow hshow = (HShow) context;

			if(control.getViewId() == 0)
				return false;

			int hSelect = listCombo.getSelectedIndex();
			if(hSelect == -1)
				return false;

			// Defaults are read into a set made with 32804 before the switch, even for the texture
			// case, which does not use them.
			HncParameterSet defaultShapeSet = new HncParameterSet(32804);
			HslAction defaultAct = hshow.createAction(34073);
			defaultAct.isDefault(defaultShapeSet);
			defaultAct.release();

			switch(index)
			{
			// The texture combo skips the parameter-set path: the selection is cleared, HShow runs
			// frame group UI action 45446 with the index, and the method returns at once.
			case BG_FillTextureList:

				listCombo.setSelectedIndex(-1);
				boolean ret = hshow.ExecuteFrameGroupUIAction(45446, 0, hSelect);
				hshow.updateFrameTab(true);
				return ret;

			// Gradient preset combo: like the preset list, it copies the preset's stops and sets
			// the angle to 90, then clears the combo selection.
			case BG_FillGradientPresetList:

				HncParameterSet fillSet = new HncParameterSet(32788);
				HncParameterSet gradientSet = new HncParameterSet(32785);
				HncParameterSet gradientPresetSet = new HncParameterSet(32785);

				if(defaultShapeSet.itemExists(40962))
				{
					fillSet = defaultShapeSet.getItemSet(40962);
					if(null == fillSet)
						return false;

					if(fillSet.getInt(40962) == 2 && fillSet.itemExists(40964) && fillSet.itemExists(40964))
					{
						gradientSet = fillSet.getItemSet(40964);
					}
				}

				hshow.getPresetGradientSet(hSelect, gradientPresetSet.handle);
				gradientSet.setItemArray(40968, gradientPresetSet.getItemArray(40968));
				gradientSet.setFloat(40962, 10, 90.0f);

				fillSet.setItemSet(40964, gradientSet);
				fillSet.setInt(40962, 6, 2);
				defaultShapeSet.setItemSet(40962, fillSet);

				listCombo.setSelectedIndex(-1);
				break;

			default:
				break;
			}

			defaultShapeSet.setInt(40983, 6, 0);
			defaultShapeSet.removeItem(40968);

			return hshow.ExecuteActionByAsyncTask(34073, defaultShapeSet, 1);
		}

		/**
		 * Preview for the combos, with the index taken from the preview data. The texture case
		 * runs the same frame group UI action as the command; the preset case runs action 34073
		 * synchronously.
		 */
		public static boolean listComboCommandPreview(int index, LivePreviewData data)
		{
			ListCombo listCombo = (ListCombo) data.getControl();
			if(listCombo == null)
				return false;

			Context context = data.getControl().getViewContext();
			if(null == context)
				return false;

			HShow hshow = (HShow) context;

			if(data.getControl().getViewId() == 0)
				return false;

			int hSelect = (int) data.getLParam();
			if(hSelect == -1)
				return false;

			HncParameterSet defaultShapeSet = new HncParameterSet(32804);
			HslAction defaultAct = hshow.createAction(34073);
			defaultAct.isDefault(defaultShapeSet);
			defaultAct.release();

			switch(index)
			{
			case BG_FillTextureList:

				listCombo.setSelectedIndex(-1);
				return hshow.ExecuteFrameGroupUIAction(45446, 0, hSelect);

			case BG_FillGradientPresetList:

				HncParameterSet fillSet = new HncParameterSet(32788);
				HncParameterSet gradientSet = new HncParameterSet(32785);
				HncParameterSet gradientPresetSet = new HncParameterSet(32785);

				if(defaultShapeSet.itemExists(40962))
				{
					fillSet = defaultShapeSet.getItemSet(40962);
					if(null == fillSet)
						return false;

					if(fillSet.getInt(40962) == 2 && fillSet.itemExists(40964) && fillSet.itemExists(40964))
					{
						gradientSet = fillSet.getItemSet(40964);
					}
				}

				hshow.getPresetGradientSet(hSelect, gradientPresetSet.handle);
				gradientSet.setItemArray(40968, gradientPresetSet.getItemArray(40968));
				gradientSet.setFloat(40962, 10, 90.0f);

				fillSet.setItemSet(40964, gradientSet);
				fillSet.setInt(40962, 6, 2);
				defaultShapeSet.setItemSet(40962, fillSet);

				listCombo.setSelectedIndex(-1);
				break;

			default:
				break;
			}

			defaultShapeSet.setInt(40983, 6, 0);
			defaultShapeSet.removeItem(40968);

			boolean ret = defaultAct.runWithUpdatesPaused(defaultShapeSet);
			defaultAct.release();
			return ret;
		}
	}
}
