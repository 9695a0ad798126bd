/*
 * Groups the shape-formatting command handlers of the spreadsheet editor as nested classes. Each
 * handler reacts to a control when a choice is committed (run) or while the user hovers over it
 * (preview). Most handlers get the current HCell activity from the FrameEngine singleton and read
 * a list index or colour from the control or from the preview's LParam. They pass it to the view
 * layout in one of two ways: through executeFrameGroupAction with a fixed action ID, or by
 * creating an HclAppAction, filling an HncParameterSet, executing it and releasing it. Several
 * handlers first compare the control's view ID, resolved from a resource key through the
 * StringManager, with a free-draw control; on a match they either return early or only record a
 * recognition setting on the activity. The nested classes are non-static, so each needs an
 * enclosing ShapeActor instance.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

/**
 * Has no fields or methods of its own; it only hosts the actor classes below, which must be
 * created through a ShapeActor instance.
 */
public class ShapeActor {

	/**
	 * Fills a colour set from the engine's stored colour for action ID 45443 and executes that
	 * action with it. SolidBrushListActor records picked colours under this same ID.
	 */
	public class FillColorActor extends HclCmdActor {

		@Override
		public boolean run(IControl control) {

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			StringManager sm = FrameEngine.getInstance().getStringManager();
			int freeDrawColorButtonId = sm.getIdByString(activity, "{IDC_FreeDrawColorButton}");
			// On the free-draw colour button the click counts as handled, and no shape is changed.
			if (control.getViewId() == freeDrawColorButtonId) {
				return true;
			}

			// If the layout cannot create the action, false is returned before any parameter set
			// is allocated.
			HclAppAction action = activity.mHclViewLayout.createAction(45443);
			if (action == null) {
				return false;
			}
			HncParameterSet ps = new HncParameterSet(32772);
			// The engine writes the colour straight into ps through its native handle, so ps must
			// exist before this call.
			activity.mHclViewLayout.app.GetEngineShapesColorSet(45443, ps.handle);

			boolean ret = action.execute(ps);
			// The action is released whatever execute returned, and that execute result is what
			// the caller gets.
			action.release();

			return ret;

		}

	}

	/**
	 * Clears the shape fill, or, on the free-draw empty-brush control, only switches the
	 * activity's recognition to an empty brush.
	 */
	public class EmptyBrushActor extends HclCmdActor {

		@Override
		public boolean run(IControl control) {

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			boolean ret = true;

			StringManager sm = FrameEngine.getInstance().getStringManager();
			int freeDrawEmptyBrushId = sm.getIdByString(activity, "{IDC_FreeDrawEmptyBrush}");
			// On the free-draw control ret stays true and no engine action is created.
			if (control.getViewId() == freeDrawEmptyBrushId) {
				activity.SetRecognizeEmptyBrush(true);
				activity.updateViewAll();

			} else {
				HncParameterSet ps = new HncParameterSet(32804);
				HclAppAction action = activity.mHclViewLayout.createAction(45502);
				if (action == null) {
					return false;
				}
				// The fill settings go into a nested item set that is stored in ps under key
				// 40962; the nested set carries value 0 under that same key.
				HncParameterSet fill = new HncParameterSet(32788);
				fill.setUInt(40962, 6, 0);
				ps.setItemSet(40962, fill);

				ret = action.execute(ps);
				// The engine colour for 45442 is reset to 0 and the view redrawn only after a
				// successful execute; on failure the action is still released and false is
				// returned.
				if (ret) {
					activity.mHclViewLayout.app.setEnginePropertyColor(45442, 0);
					activity.updateViewAll();
				}
				action.release();
			}

			return ret;
		}

		@Override
		public boolean preview(LivePreviewData ld) {

			IControl coontrol = ld.getControl();
			if (coontrol == null) {
				return false;
			}

			if (FrameEngine.getInstance() == null) {
				return false;
			}

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			StringManager sm = FrameEngine.getInstance().getStringManager();
			int freeDrawEmptyBrushId = sm.getIdByString(activity, "{IDC_FreeDrawEmptyBrush}");
			// Hovering over the free-draw empty-brush control reports success without setting the
			// recognition flag that run would set.
			if (coontrol.getViewId() == freeDrawEmptyBrushId) {
				return true;
			}

			// For every other control the preview applies the same change as a committed click.
			return run(ld.getControl());
		}

	}

	public class SolidBrushListActor extends HclCmdActor {

		/**
		 * Shared by run and preview. It turns an ARGB int into an engine colour set through the
		 * native handle and executes action 45443.
		 */
		public boolean _run(int color) {

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}
			HclAppAction action = activity.mHclViewLayout.createAction(45443);
			if (action == null) {
				return false;
			}

			HncParameterSet ps = new HncParameterSet(32772);
			activity.mHclViewLayout.app.ChangeARGBToColorSet(color, ps.handle);

			boolean ret = action.execute(ps);
			// The colour is stored as the engine property only when execute succeeded and no
			// preview is running, so hovering over swatches does not replace the stored colour.
			if (ret && activity.mHclViewLayout.view.mIsPreviewRunning == false) {

				activity.mHclViewLayout.app.setEnginePropertyColor(45443, color);
			}
			// The view is redrawn whether or not execute succeeded.
			activity.updateViewAll();
			action.release();

			return ret;
		}


		@Override
		public boolean run(IControl ic) {

			ColorPickerCtrl cpc = (ColorPickerCtrl) ic;
			if (cpc == null) {
				return false;
			}

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			int color = cpc.getColor();

			StringManager sm = FrameEngine.getInstance().getStringManager();
			int freeDrawSolidBrushId = sm.getIdByString(activity, "{IDC_FreeDrawSolidBrushList}");
			// The free-draw solid brush list only sets the recognition brush colour; shapes are
			// untouched.
			if (ic.getViewId() == freeDrawSolidBrushId) {
				activity.SetRecognizeBrushColor(color);
				activity.updateViewAll();
				return true;
			}

			return _run(color);

		}

		@Override
		public boolean preview(LivePreviewData ld) {

			// The preview colour comes from the LParam, narrowed from long to int, not from the
			// picker's current colour.
			int color = (int) ld.getLParam();

			IControl ic = ld.getControl();
			if (ic == null) {
				return false;
			}

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}


			StringManager sm = FrameEngine.getInstance().getStringManager();
			int freeDrawSolidBrushId = sm.getIdByString(activity, "{IDC_FreeDrawSolidBrushList}");
			// Previews on the free-draw list do nothing and report success.
			if (ic.getViewId() == freeDrawSolidBrushId) {
				return true;
			}

			return _run(color);

		}

	}

	/**
	 * Maps the bright and dark gradient lists to group numbers 0 and 1, which become the second
	 * argument of action 45548.
	 */
	public class GradationBrushListActor extends HclCmdActor {
		
		private final String BRIGHT = "{IDC_BrightGradationBrushList}";
		private final String DARK = "{IDC_DarkGradationBrushList}";
		/**
		 * Keys are view IDs resolved once at construction; values are the group numbers.
		 */
		private SparseArray<Integer> gradientListMap = new SparseArray<Integer>();
		
		/**
		 * View IDs are looked up only here, so FrameEngine must already provide its activity and
		 * string manager when this actor is built.
		 */
		public GradationBrushListActor() {
			Activity activity = FrameEngine.getInstance().getFrameActivity();
			StringManager sm = FrameEngine.getInstance().getStringManager();
			
			gradientListMap.append(sm.getIdByString(activity, BRIGHT), 0);
			gradientListMap.append(sm.getIdByString(activity, DARK), 1);
		}
		
		@Override
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}
			List list = (List) control;
			if (list == null) {
				return false;
			}
			
			// A view ID of 0 is rejected before the map lookup.
			if(control.getViewId() == 0) {
				return false;
			}
			
			int id = control.getViewId();
			// For example, the dark list's view ID maps to 1, so selecting index 3 there calls
			// executeFrameGroupAction(45548, 1, 3).
			id = gradientListMap.get(id);
			int idx = list.getSelectedIndex();
			
			// Any negative group or index stops the action.
			if(id < 0 || idx < 0)
				return false;
			
			return activity.mHclViewLayout.executeFrameGroupAction(45548, id, idx);
		}

		@Override
		public boolean preview(LivePreviewData ld) {

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			IControl control = ld.getControl();
			if (control == null) {
				return false;
			}
			
			if(control.getViewId() == 0) {
				return false;
			}
			
			int id = control.getViewId();
			id = gradientListMap.get(id);
			// Preview takes the hovered index from LParam instead of the list's selection.
			int idx = (int) ld.getLParam();
			
			if(id < 0 || idx < 0)
				return false;
			
			return activity.mHclViewLayout.executeFrameGroupAction(45548, id, idx);
		}

	}

	/**
	 * Sends the selection of one of three shadow lists to the matching shadow action, always with
	 * group argument 0.
	 */
	@SuppressLint("UseSparseArrays")
	public class ShapeShadowListActor implements IActor {

		private final String OUTID = "{IDC_OuterShadow}";
		private final String INNERID = "{IDC_InnerShadow}";
		private final String PERSPECTIVEID = "{IDC_PerspectiveShadow}";
		/**
		 * Outer shadow maps to 0, inner to 1, perspective to 2.
		 */
		private SparseArray<Integer> shadowMap = new SparseArray<Integer>();

		public ShapeShadowListActor() {
			Activity act = FrameEngine.getInstance().getFrameActivity();
			StringManager sm = FrameEngine.getInstance().getStringManager();
			shadowMap.append(sm.getIdByString(act, OUTID), 0);
			shadowMap.append(sm.getIdByString(act, INNERID), 1);
			shadowMap.append(sm.getIdByString(act, PERSPECTIVEID), 2);
		}

		@Override
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}
			List list = (List) control;
			if (list == null) {
				return false;
			}

			// Only -1 counts as "no value" here; an id other than 0, 1 or 2 ends in the final else
			// and returns false.
			int id = shadowMap.get(control.getViewId());
			int idx = list.getSelectedIndex();
			if (id == -1 || idx == -1)
				return false;

			// Outer goes to 45561, inner to 45562 and perspective to 45563; the action ID alone
			// tells the engine which list was used.
			if (id == 0) {
				return activity.mHclViewLayout.executeFrameGroupAction(45561, 0, idx);
			} else if (id == 1) {
				return activity.mHclViewLayout.executeFrameGroupAction(45562, 0, idx);
			} else if (id == 2) {

				// the perspective list order differs from the engine's order
				if (idx == 2)
					idx = 4;
				else if (idx == 3)
					idx = 2;
				else if (idx == 4)
					idx = 3;

				// Worked remap: list index 2 is sent as 4, 3 as 2, 4 as 3, while 0, 1 and 5 upward
				// pass unchanged.
				return activity.mHclViewLayout.executeFrameGroupAction(45563, 0, idx);
			} else {
				return false;
			}

		}

		@Override
		public boolean preview(LivePreviewData ld) {

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			// Preview mirrors run, using the hovered index from LParam and the same perspective
			// remap.
			int id = shadowMap.get(ld.getControl().getViewId());
			int idx = (int) ld.getLParam();
			if (id == -1 || idx == -1)
				return false;

			if (id == 0) {
				return activity.mHclViewLayout.executeFrameGroupAction(45561, 0, idx);
			} else if (id == 1) {
				return activity.mHclViewLayout.executeFrameGroupAction(45562,  0, idx);
			} else if (id == 2) {

				if (idx == 2)
					idx = 4;
				else if (idx == 3)
					idx = 2;
				else if (idx == 4)
					idx = 3;

				return activity.mHclViewLayout.executeFrameGroupAction(45563, 0, idx);
			} else {
				return false;
			}
		}

		/**
		 * This actor does not handle the Context and Command overload of IActor and always reports
		 * false for it.
		 */
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}

	/**
	 * Preview delegates to run, so hovering performs the full command that HclCmdActor runs for
	 * this control.
	 */
	public class NoShapeShadowActor extends HclCmdActor {

		@Override
		public boolean preview(LivePreviewData ld) {
			return run(ld.getControl());
		}

	}

	/**
	 * Passes the selected reflection index to action 45564 with group 0; -1 means nothing is
	 * chosen, and the action is skipped.
	 */
	public class ShapeReflectionListActor implements IActor {

		@Override
		public boolean run(IControl control) {

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			List list = (List) control;
			if (list == null) {
				return false;
			}

			int idx = list.getSelectedIndex();
			if (idx == -1)
				return false;

			return activity.mHclViewLayout.executeFrameGroupAction(45564,  0, idx);
		}

		@Override
		public boolean preview(LivePreviewData ld) {

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			int idx = (int) ld.getLParam();
			// Only -1 is rejected; any other LParam value goes to the engine as the index.
			if (idx == -1)
				return false;

			return activity.mHclViewLayout.executeFrameGroupAction(45564,  0, idx);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}



	}

	/**
	 * Like the other "no effect" actors, preview performs the inherited run immediately.
	 */
	public class NoShapeReflectionActor extends HclCmdActor {

		@Override
		public boolean preview(LivePreviewData ld) {
			return run(ld.getControl());
		}

	}

	/**
	 * Same pattern as the reflection list, but with action 45565.
	 */
	public class ShapeGlowListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}
			List list = (List) control;
			if (list == null) {
				return false;
			}

			int idx = list.getSelectedIndex();
			if (idx == -1)
				return false;

			return activity.mHclViewLayout.executeFrameGroupAction(45565,  0, idx);
		}

		@Override
		public boolean preview(LivePreviewData ld) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			int idx = (int) ld.getLParam();
			if (idx == -1)
				return false;

			return activity.mHclViewLayout.executeFrameGroupAction(45565,  0, idx);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}



	}

	/**
	 * Hovering applies the inherited run at once.
	 */
	public class NoShapeGlowActor extends HclCmdActor {

		@Override
		public boolean preview(LivePreviewData ld) {
			return run(ld.getControl());
		}

	}

	/**
	 * Same pattern as the reflection list, but with action 45566.
	 */
	public class ShapeSoftEdgeListActor implements IActor {

		@Override
		public boolean run(IControl control) {


			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			List list = (List) control;
			if (list == null) {
				return false;
			}

			int idx = list.getSelectedIndex();
			if (idx == -1)
				return false;

			return activity.mHclViewLayout.executeFrameGroupAction(45566,  0, idx);
		}

		@Override
		public boolean preview(LivePreviewData ld) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			int idx = (int) ld.getLParam();
			if (idx == -1)
				return false;

			return activity.mHclViewLayout.executeFrameGroupAction(45566,  0, idx);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}



	}

	/**
	 * Hovering applies the inherited run at once.
	 */
	public class NoShapeSoftEdgeActor extends HclCmdActor {

		@Override
		public boolean preview(LivePreviewData ld) {
			return run(ld.getControl());
		}

	}

	/**
	 * Translates a list position into an engine bevel value and executes action 45467, instead of
	 * using a frame group action.
	 */
	public class ShapeBevelListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			if (list == null) {
				return false;
			}

			// Both run and preview end in _run: run with the list selection, preview with the
			// LParam.
			return _run(list.getSelectedIndex());
		}

		public boolean _run(int idx) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			if (idx == -1)
				return false;

			// Example: index 0 sends 2, index 3 sends 0, index 4 sends 11; the table covers
			// indices 0 to 4.
			final int[] bevelList = { 2, 8, 4, 0, 11 };

			// The value is written under key 40961 of a 32802 set before the action exists; if
			// createAction fails, the set is not used.
			HncParameterSet ps = new HncParameterSet(32802);
			ps.setUInt(40961, 6, bevelList[idx]);

			HclAppAction action = activity.mHclViewLayout.createAction(45467);
			if (action == null) {
				return false;
			}
			boolean ret = action.execute(ps);
			action.release();

			return ret;
		}

		@Override
		public boolean preview(LivePreviewData ld) {
			return _run((int)ld.getLParam());
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}

	/**
	 * Hovering applies the inherited run at once.
	 */
	public class NoShapeBevelActor extends HclCmdActor {

		@Override
		public boolean preview(LivePreviewData ld) {
			return run(ld.getControl());
		}

	}

	/**
	 * Rejects any negative index, not only -1, then sends it to action 45546 with group 0.
	 */
	public class ShapeStyleListActor extends HclCmdActor {

		@Override
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}
			List list = (List) control;
			if (list == null) {
				return false;
			}

			int idx = list.getSelectedIndex();
			if (idx < 0)
				return false;

			return activity.mHclViewLayout.executeFrameGroupAction(45546, 0, idx);
		}

		@Override
		public boolean preview(LivePreviewData ld) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			int idx = (int) ld.getLParam();
			if (idx < 0)
				return false;

			return activity.mHclViewLayout.executeFrameGroupAction(45546, 0, idx);
		}

	}

	/**
	 * Maps the parallel, perspective and oblique lists to 0, 1 and 2, passed as the second
	 * argument of action 45628.
	 */
	@SuppressLint("UseSparseArrays")
	public class Shape3DRotationListActor implements IActor {

		private final String PARALLEL = "{IDC_3dParallel}";
		private final String PERSPECTIVE = "{IDC_3dPerspective}";
		private final String OBLIQUE = "{IDC_3dOblique}";
		private SparseArray<Integer> rotationMap = new SparseArray<Integer>();

		/**
		 * Without a FrameEngine instance the constructor returns early and the map stays empty.
		 */
		public Shape3DRotationListActor() {
			if (FrameEngine.getInstance() == null) {
				return;
			}

			Activity activity = FrameEngine.getInstance().getFrameActivity();
			StringManager sm = FrameEngine.getInstance().getStringManager();

			rotationMap.append(sm.getIdByString(activity, PARALLEL), 0);
			rotationMap.append(sm.getIdByString(activity, PERSPECTIVE), 1);
			rotationMap.append(sm.getIdByString(activity, OBLIQUE), 2);
		}

		@Override
		public boolean run(IControl control) {

			List list = (List) control;
			if (list == null) {
				return false;
			}

			// execute receives the mapped group number (0 to 2) in its viewId parameter, not the
			// raw view ID.
			return execute(rotationMap.get(control.getViewId()), list.getSelectedIndex());
		}

		@Override
		public boolean preview(LivePreviewData ld) {
			return execute(rotationMap.get(ld.getControl().getViewId()), (int) ld.getLParam());
		}

		/**
		 * Checks the engine and activity first, then the -1 guards. For example, perspective list
		 * index 5 becomes executeFrameGroupAction(45628, 1, 5).
		 */
		private boolean execute(int viewId, int idx) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			if ((viewId == -1) || (idx == -1)) {
				return false;
			}

			return activity.mHclViewLayout.executeFrameGroupAction(45628, viewId, idx);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}

	/**
	 * Declares no members; run and preview come unchanged from HclCmdActor, as for every empty
	 * actor class below.
	 */
	public class GroupActor extends HclCmdActor {

	}

	public class UngroupActor extends HclCmdActor {

	}

	/**
	 * Ordering actors add nothing to HclCmdActor.
	 */
	public class OrderFirstActor extends HclCmdActor {

	}

	public class OrderFrontActor extends HclCmdActor {

	}

	public class OrderLastActor extends HclCmdActor {

	}

	public class OrderBackActor extends HclCmdActor {

	}

	/**
	 * Alignment and spacing actors rely entirely on HclCmdActor.
	 */
	public class AlignLeftActor extends HclCmdActor {

	}

	public class AlignCenterActor extends HclCmdActor {

	}

	public class AlignRightActor extends HclCmdActor {

	}

	public class AlignTopActor extends HclCmdActor {

	}

	public class AlignMiddleActor extends HclCmdActor {

	}

	public class AlignBottomActor extends HclCmdActor {

	}

	public class AlignHorizSpaceEqualActor extends HclCmdActor {

	}

	public class AlignVertSpaceEqualActor extends HclCmdActor {

	}

	/**
	 * Rotation and flip actors rely entirely on HclCmdActor.
	 */
	public class Rotate270Actor extends HclCmdActor {

	}

	public class Rotate90Actor extends HclCmdActor {

	}

	public class FlipYActor extends HclCmdActor {

	}

	public class FlipXActor extends HclCmdActor {

	}

	/**
	 * Point and segment editing actors rely entirely on HclCmdActor.
	 */
	public class SegmentEditActor extends HclCmdActor {

	}

	public class InsertPointActor extends HclCmdActor {

	}

	public class RemovePointActor extends HclCmdActor {

	}

	public class SoftPointActor extends HclCmdActor {

	}

	public class LinePointActor extends HclCmdActor {

	}

	public class EdgePointActor extends HclCmdActor {

	}

	public class RemoveSegmentActor extends HclCmdActor {

	}

	public class LineSegmentActor extends HclCmdActor {

	}

	public class CurveSegmentActor extends HclCmdActor {

	}

	public class OpenPathSegmentActor extends HclCmdActor {

	}

	public class ClosePathSegmentActor extends HclCmdActor {

	}

	public class EndSegmentEditActor extends HclCmdActor {

	}

	/**
	 * Connector actors rely entirely on HclCmdActor.
	 */
	public class ResetConnectionActor extends HclCmdActor {

	}

	public class StraightConnectionActor extends HclCmdActor {

	}

	public class BentConnectionActor extends HclCmdActor {

	}

	public class CurvedConnectionActor extends HclCmdActor {

	}

	/**
	 * These actors rely entirely on HclCmdActor.
	 */
	public class DeleteTextInShapeActor extends HclCmdActor {

	}

	public class SnapToShapesActor extends HclCmdActor {

	}

	public class SnapToGridlinesActor extends HclCmdActor {

	}

	/**
	 * Applies one of 24 pattern fills through action 45550 with group 0.
	 */
	public class PatternBrushListActor extends HclCmdActor {

		@Override
		public boolean run(IControl control) {

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			List list = (List) control;
			if (list == null) {
				return false;
			}

			int idx = list.getSelectedIndex();
			// Valid indices are 0 to 23; anything else returns false before the engine is called.
			if (idx < 0 || idx >= 24){
				return false;
			}

			boolean ret = activity.mHclViewLayout.executeFrameGroupAction(45550, 0, idx);
			// After a committed pick, the list's selected index is reset to -1 whatever the action
			// returned.
			list.setSelectedIndex(-1);

			return ret;
		}

		@Override
		public boolean preview(LivePreviewData ld) {

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			int idx = (int) ld.getLParam();
			// Preview uses the same range but leaves the list selection alone.
			if (idx < 0 || idx >= 24) {
				return false;
			}

			return activity.mHclViewLayout.executeFrameGroupAction(45550, 0, idx);
		}

	}

	/**
	 * Outline counterpart of SolidBrushListActor, using action 45450; on the free-draw outline
	 * list it only records the recognition line colour.
	 */
	public class SolidPenListActor extends HclCmdActor {

		public boolean _run(int color) {

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			HclAppAction action = activity.mHclViewLayout.createAction(45450);
			if (action == null) {
				return false;
			}

			HncParameterSet ps = new HncParameterSet(32772);
			activity.mHclViewLayout.app.ChangeARGBToColorSet(color, ps.handle);

			boolean ret = action.execute(ps);
			// As with the brush, the engine colour for 45450 is stored only when execute succeeded
			// and no preview is running.
			if (ret && activity.mHclViewLayout.view.mIsPreviewRunning == false) {
				activity.mHclViewLayout.app.setEnginePropertyColor(45450, color);
			}
			activity.updateViewAll();
			action.release();

			return ret;
		}

		@Override
		public boolean run(IControl ic) {

			ColorPickerCtrl cpc = (ColorPickerCtrl) ic;
			if (cpc == null) {
				return false;
			}

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			int color = cpc.getColor();

			StringManager sm = FrameEngine.getInstance().getStringManager();
			int freeDrawOutlineSolidPenListId = sm.getIdByString(activity, "{IDC_FreeDrawOutlineSolidPenList}");
			if (ic.getViewId() == freeDrawOutlineSolidPenListId) {
				activity.SetRecognizeLineColor(color);

				activity.updateViewAll();
				return true;
			}

			return _run(color);

		}

		@Override
		public boolean preview(LivePreviewData ld) {

			int color = (int) ld.getLParam();

			IControl ic = ld.getControl();
			if (ic == null) {
				return false;
			}

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			StringManager sm = FrameEngine.getInstance().getStringManager();
			int freeDrawOutlineSolidPenListId = sm.getIdByString(activity, "{IDC_FreeDrawOutlineSolidPenList}");
			// Previews on the free-draw outline list do nothing and report success.
			if (ic.getViewId() == freeDrawOutlineSolidPenListId) {
				return true;
			}

			return _run(color);

		}

	}

	/**
	 * Outline counterpart of FillColorActor: fills a colour set from the engine for 45450 and
	 * executes that action.
	 */
	public class OutlineColorActor extends HclCmdActor {

		@Override
		public boolean run(IControl control) {

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			StringManager sm = FrameEngine.getInstance().getStringManager();
			int freeDrawOutLineColorButtonId = sm.getIdByString(activity, "{IDC_FreeDrawOutlineColorButton}");
			// The free-draw outline colour button counts as handled without any engine call.
			if (control.getViewId() == freeDrawOutLineColorButtonId) {
				return true;
			}

			HclAppAction action = activity.mHclViewLayout.createAction(45450);
			if (action == null) {
				return false;
			}
			HncParameterSet ps = new HncParameterSet(32772);
			activity.mHclViewLayout.app.GetEngineShapesColorSet(45450, ps.handle);

			boolean ret = action.execute(ps);
			action.release();

			return ret;
		}

	}

	/**
	 * Sets the line width from a fixed list of nine point sizes, either on shapes or as the
	 * free-draw recognition width.
	 */
	public class PenWidthStyleListActor extends HclCmdActor {

		/**
		 * Index-aligned with the width list; its length of 9 matches the bound checked in _run.
		 */
		float[] panWidthValueArray = { (float) 0.25, (float) 0.5, (float) 0.75, (float) 1, (float) 1.5, (float) 2.25,
				(float) 3, (float) 4.5, (float) 6 };

		public boolean _run(int idx, boolean ischange) {

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			// Worked conversion: index 3 (1 pt) gives 1 / 72 * 914400 = 12700 EMU, and index 0
			// (0.25 pt) gives 3175.
			if (idx < 0 || idx>=9)
				return false;

			// points to EMU (914400 per inch, 72 points per inch)
			float lineWidth = panWidthValueArray[idx] / (float) 72 * (float) 914400;

			// When ischange is true the width only becomes the recognition line width, and no
			// action is created.
			if (ischange) {
				activity.SetRecognizeLineWidth(lineWidth);

				return true;
			}

			HclAppAction action = activity.mHclViewLayout.createAction(45451);
			if (action == null)
				return false;

			HncParameterSet ps = new HncParameterSet(2164);
			// The width is passed as a float under key 28672 of a 2164 set for action 45451.
			ps.setFloat(28672, 10, lineWidth);

			boolean ret = action.execute(ps);
			action.release();

			return ret;
		}

		@Override
		public boolean run(IControl control) {

			List list = (List) control;
			if (list == null) {
				return false;
			}

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			int idx = list.getSelectedIndex();

			StringManager sm = FrameEngine.getInstance().getStringManager();
			int freeDrawPenWidthId = sm.getIdByString(activity, "{IDC_FreeDrawPenWidth}");
			// ischange is true only for the free-draw pen width control.
			boolean ischange = control.getViewId() == freeDrawPenWidthId ? true : false;

			return _run(idx, ischange);

		}

		@Override
		public boolean preview(LivePreviewData ld) {

			IControl coontrol = ld.getControl();
			if (coontrol == null) {
				return false;
			}

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			boolean ischange;

			StringManager sm = FrameEngine.getInstance().getStringManager();
			int freeDrawPenWidthId = sm.getIdByString(activity, "{IDC_FreeDrawPenWidth}");

			ischange = coontrol.getViewId() == freeDrawPenWidthId ? true : false;

			// Previews on the free-draw pen width list do nothing; all other previews apply the
			// width to shapes.
			if (ischange == true)
				return true;

			return _run((int) ld.getLParam(), false);
		}

	}

	public class DashStyleListActor extends HclCmdActor {

		/**
		 * Builds the same outer 32804 set and action 45502 as EmptyBrushActor, but puts a 32789
		 * line-style set under key 40963 carrying the index.
		 */
		public boolean _run(int idx) {

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			HncParameterSet ps = new HncParameterSet(32804);
			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			if (action == null)
				return false;
			HncParameterSet paramlineStyle = new HncParameterSet(32789);
			paramlineStyle.setUInt(40963, 6, idx);
			ps.setItemSet(40963, paramlineStyle);

			boolean ret = action.execute(ps);
			action.release();

			return ret;
		}

		@Override
		public boolean run(IControl control) {

			List list = (List) control;
			if (list == null) {
				return false;
			}

			int idx = list.getSelectedIndex();
			// The selected index is forwarded as it is; _run does no range check.
			return _run(idx);

		}

		@Override
		public boolean preview(LivePreviewData ld) {

			return _run((int) ld.getLParam());
		}

	}

	/**
	 * Applies one of 11 arrow styles (indices 0 to 10) through action 45559 with group 0.
	 */
	public class ArrowStyleListActor extends HclCmdActor {

		@Override
		public boolean run(IControl control) {

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			List list = (List) control;
			if (list == null) {
				return false;
			}

			int idx = list.getSelectedIndex();
			if (idx < 0 || idx >= 11)
				return false;

			return activity.mHclViewLayout.executeFrameGroupAction(45559, 0, idx);
		}

		@Override
		public boolean preview(LivePreviewData ld) {

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			int idx = (int) ld.getLParam();
			if (idx < 0 || idx >= 11)
				return false;

			return activity.mHclViewLayout.executeFrameGroupAction(45559, 0, idx);
		}

	}

	/**
	 * Overrides only modifySet, resetting the engine colour for 45449 to 0 and redrawing the view
	 * while leaving set unchanged.
	 */
	public class EmptyPenActor extends HclCmdActor {

		@Override
		public void modifySet(Context context, Command command, IControl control, HncParameterSet set) {

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}
			activity.mHclViewLayout.app.setEnginePropertyColor(45449, 0);
			activity.updateViewAll();
		}

		/**
		 * Hovering applies the inherited run at once.
		 */
		@Override
		public boolean preview(LivePreviewData ld) {
			return run(ld.getControl());
		}

	}
}
