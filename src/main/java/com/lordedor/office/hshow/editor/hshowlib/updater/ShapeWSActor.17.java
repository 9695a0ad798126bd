package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

/**
 * Holds the UI updaters for controls in the shape workspace. They are inner classes, so each
 * instance needs an enclosing ShapeWSActor.
 */
public class ShapeWSActor {


	public class WsEffectShadowCommandUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (null == context) return;

			Spin spin = (Spin) control;

			// The spin is reset before any early return, so it never keeps a value from an earlier
			// shape.
			spin.setCur(0.0);

			Workspace workspace = getWorkspace(context);
			if (workspace == null)
				return;

			TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(
				FrameEngine.getInstance().getStringManager().getIdByString(context,
				"{IDS_ShapeWS_Tab_Drawing_Property}"));

			ListContainer contain = (ListContainer) tabItem.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,
					"{IDS_ShapeWS_Drawing_Effect}"));

			ListCombo listCombo = (ListCombo) contain.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_EffectShadowCombo}"));

			// Index 0 of the shadow combo means no shadow, so every shadow spin is disabled and
			// left at 0.
			if (listCombo.getSelectedIndex() == 0) {
				spin.setControlEnabled(false);
				return;
			}
			spin.setControlEnabled(true);

			HncParameterSet oShapeParam = getDefaultShapeSet(context);

			HncParameterSet oShadowEffect = null;
			try {
				// A missing effect or shadow set counts as nothing to show, and the spin stays at
				// 0.
				oShadowEffect = oShapeParam.getItemSet(40964).getItemSet(40971);
			} catch (Exception e) {

				return;
			}

			if (oShadowEffect == null)
				return;

			int iShadowTransparency = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Shadow_Transparency}");
			int iShadowBlur = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Shadow_Blur}");
			int iShadowSize = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Shadow_Size}");
			int iShadowSkew = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Shadow_Skew}");
			int iShadowDistance = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Shadow_Distance}");
			int iShadowAngle = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Shadow_Angle}");

			if (spin.getViewId() == iShadowTransparency) {
				// A stored fraction is shown as a whole percent, e.g. 0.354 becomes 35.
				spin.setCur(Math.round(oShadowEffect.getFloat(40962) * 100));

			} else if (spin.getViewId() == iShadowBlur) {
				// Dividing by 12700 turns the stored value into the spin's unit, e.g. 25400 shows
				// as 2.0.
				spin.setCur(oShadowEffect.getFloat(40964) / 12700f);
			} else if (spin.getViewId() == iShadowSize) {
				// When item 40961 equals 1, size and skew stay visible but cannot be edited.
				if (oShadowEffect.getUInt(40961) == 1) {
					spin.setControlEnabled(false);
				} else {
					spin.setControlEnabled(true);
				}

				// Scaled by 100 but not rounded, so 1.05 shows as 105.0.
				spin.setCur(oShadowEffect.getFloat(40971) * 100);
			} else if (spin.getViewId() == iShadowSkew) {
				if (oShadowEffect.getUInt(40961) == 1) {
					spin.setControlEnabled(false);
				} else {
					spin.setControlEnabled(true);
				}
				spin.setCur(oShadowEffect.getFloat(40968));
			} else if (spin.getViewId() == iShadowDistance) {
				spin.setCur(oShadowEffect.getFloat(40966) / 12700f);

			} else if (spin.getViewId() == iShadowAngle) {
				spin.setCur(oShadowEffect.getFloat(40965));
			} else {
				// A spin with an id not listed here is left unchanged and is not redrawn.
				return;
			}

			spin.invalidateView();
		}

	}

	public class WsEffectShadowComboUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (null == context) return;

			HShow oEditor = (HShow) context;

			ListCombo listCombo = (ListCombo) control;

			listCombo.setUnselectAll();

			// A value of zero or less for 45461 means no shadow effect, shown as the first combo
			// entry.
			if (oEditor.getShapeEffectUIIndex(45461) <= 0) {

				listCombo.setSelectedIndex(0);
				return;
			}

			int iIndex = oEditor.getShapeEffectUIIndex(45561);

			// Out-of-range indices leave the combo with nothing selected, because of the earlier
			// setUnselectAll.
			if (iIndex < 0 || iIndex >= listCombo.getCountOfList())
				return;

			// Entry 0 of the combo is taken by the "no shadow" item, so effect indices are shifted by one
			listCombo.setSelectedIndex(iIndex + 1);
		}
	}


	/**
	 * Has no override, so it uses the inherited HslIsEnabled behaviour.
	 */
	public class WsEffectShadowButtonUpdater extends HslIsEnabled {

	}


	public class WsOutlineEndArrowSizeListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (null == context) return;

			HncParameterSet oShapeParam = getDefaultShapeSet(context);

			List list = (List) control;

			try {
				if (oShapeParam.itemExists(40963)) {
					HncParameterSet oLineParam = oShapeParam.getItemSet(40963);

					if (oLineParam.itemExists(40970)) {
						// The stored value is used directly as the list position.
						list.setSelectedIndex(oLineParam.getUInt(40970));
						list.invalidateView();
						return;
					}
				}
			} catch (Exception e) {

			}
			// Reached when the line set or the item is missing or a lookup throws; the list then
			// shows no selection.
			list.setUnselectAll();
			list.invalidateView();

		}
	}

	public class WsOutlineEndArrowStyleListUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (null == context) return;

			HncParameterSet oShapeParam = getDefaultShapeSet(context);

			List list = (List) control;

			try {
				if (oShapeParam.itemExists(40963)) {
					HncParameterSet oLineParam = oShapeParam.getItemSet(40963);

					if (oLineParam.itemExists(40969)) {
						list.setSelectedIndex(oLineParam.getUInt(40969));
						list.invalidateView();
						return;
					}
				}
			} catch (Exception e) {

			}
			list.setUnselectAll();
			list.invalidateView();

		}


	}

	public class WsOutlineBeginArrowSizeListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (null == context) return;

			HncParameterSet oShapeParam = getDefaultShapeSet(context);

			List list = (List) control;

			try {
				if (oShapeParam.itemExists(40963)) {
					HncParameterSet oLineParam = oShapeParam.getItemSet(40963);

					if (oLineParam.itemExists(40968)) {
						list.setSelectedIndex(oLineParam.getUInt(40968));
						list.invalidateView();
						return;
					}
				}
			} catch (Exception e) {

			}
			list.setUnselectAll();
			list.invalidateView();

		}
	}

	public class WsOutlineBeginArrowStyleListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (null == context) return;

			HncParameterSet oShapeParam = getDefaultShapeSet(context);

			List list = (List) control;

			try {
				if (oShapeParam.itemExists(40963)) {
					HncParameterSet oLineParam = oShapeParam.getItemSet(40963);

					if (oLineParam.itemExists(40967)) {
						list.setSelectedIndex(oLineParam.getUInt(40967));
						list.invalidateView();
						return;
					}
				}
			} catch (Exception e) {

			}
			list.setUnselectAll();
			list.invalidateView();

		}
	}

	public class WsOutlineArrowButtonsUpdater extends HslIsEnabled {

	}

	public class WsOutlinePenJoinUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (null == context) return;

			HncParameterSet oShapeParam = getDefaultShapeSet(context);

			Button button = (Button) control;

			Workspace workspace = getWorkspace(context);
			if (workspace == null)
				return;

			TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(
				FrameEngine.getInstance().getStringManager().getIdByString(context,
				"{IDS_ShapeWS_Tab_Drawing_Property}"));

			ListContainer contain = (ListContainer) tabItem.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,
					"{IDS_ShapeWS_Drawing_Outline}"));

			Button button1 = (Button) contain.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlinePenJoin1}"));

			// One pass sets all three join buttons, so only the first button's update does the
			// work and the other two return here. Every button must still be bound to this updater
			// for its own redraw.
			if (button1 != button)
				return;

			Button button2 = (Button) contain.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlinePenJoin2}"));
			Button button3 = (Button) contain.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlinePenJoin3}"));

			// Clearing all three first means a missing item, an unknown value or an exception
			// leaves no button checked.
			button1.setChecked(false);
			button2.setChecked(false);
			button3.setChecked(false);

			try {
				if (oShapeParam.itemExists(40963)) {
					HncParameterSet oLineParam = oShapeParam
							.getItemSet(40963);
					if (oLineParam.itemExists(40965)) {

						// Both stored values 1 and 2 check the first two buttons, and 0 checks the
						// third, so the stored order differs from the button order.
						switch (oLineParam.getUInt(40965)) {
						case 0:
							button3.setChecked(true);
							break;

						case 1:
							button1.setChecked(true);
							break;

						case 2:
							button2.setChecked(true);
							break;
						default:
							break;
						}

						button.invalidateView();

					}
				}
			} catch (Exception e) {

			}

		}
	}

	public class WsOutlinePenCapUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (null == context) return;

			HncParameterSet oShapeParam = getDefaultShapeSet(context);

			Button button = (Button) control;

			Workspace workspace = getWorkspace(context);
			if (workspace == null)
				return;

			TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(
				FrameEngine.getInstance().getStringManager().getIdByString(context,
				"{IDS_ShapeWS_Tab_Drawing_Property}"));

			ListContainer contain = (ListContainer) tabItem.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,
					"{IDS_ShapeWS_Drawing_Outline}"));

			Button button1 = (Button) contain.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlinePenCap1}"));

			// Same single-pass rule as the join buttons: only the first cap button runs the update
			// and sets all three.
			if (button1 != button)
				return;

			Button button2 = (Button) contain.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlinePenCap2}"));
			Button button3 = (Button) contain.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlinePenCap3}"));

			button1.setChecked(false);
			button2.setChecked(false);
			button3.setChecked(false);

			try {
				if (oShapeParam.itemExists(40963)) {
					HncParameterSet oLineParam = oShapeParam
							.getItemSet(40963);
					if (oLineParam.itemExists(40964)) {

						// Here the stored values follow the button order: 0, 1 and 2 check the
						// first, second and third button.
						switch (oLineParam.getUInt(40964)) {
						case 0:
							button1.setChecked(true);
							break;

						case 1:
							button2.setChecked(true);
							break;

						case 2:
							button3.setChecked(true);
							break;
						default:
							return;
						}

					}
				}
			} catch (Exception e) {

			}

		}
	}

	public class WsOutlineDashTypeListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (null == context) return;

			HncParameterSet oShapeParam = getDefaultShapeSet(context);

			List list = (List) control;

			try {
				if (oShapeParam.itemExists(40963)) {
					HncParameterSet oLineParam = oShapeParam.getItemSet(40963);

					if (oLineParam.itemExists(40963)) {
						list.setSelectedIndex(oLineParam.getUInt(40963));
						list.invalidateView();
						return;
					}
				}
			} catch (Exception e) {

			}
			list.setUnselectAll();
			list.invalidateView();

		}
	}

	public class WsOutlineDashStyleUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control)
		{

			Context context = control.getViewContext();
			if (null == context) return;

			HncParameterSet oShapeParam = getDefaultShapeSet(context);

			Button button = (Button) control;

			Workspace workspace = getWorkspace(context);
			if (workspace == null)
				return;

			TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(
				FrameEngine.getInstance().getStringManager().getIdByString(context,
				"{IDS_ShapeWS_Tab_Drawing_Property}"));

			ListContainer contain = (ListContainer) tabItem.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,
					"{IDS_ShapeWS_Drawing_Outline}"));

			List oList = (List) contain.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineDashTypeList}"));

			try {
				if (oShapeParam.itemExists(40963)) {
					HncParameterSet oLineParam = oShapeParam
							.getItemSet(40963);

					if (oLineParam.itemExists(40963)) {
						// The button shows the bitmap of the dash-list entry at the stored dash
						// type. Entry 0 is the fallback at the end.
						button.setBitmap(oList.getListItem(oLineParam.getUInt(40963)).getBitmap());
						button.invalidateView();
						return;
					}
				}
			} catch (Exception e) {

			}

			button.setBitmap(oList.getListItem(0).getBitmap());
			button.invalidateView();

		}
	}

	public class WsOutlinePenWidthUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if (null == context) return;

			// Returns before reading the line set, so the spin keeps its old value and stays
			// disabled while one table is selected.
			if (((HShow) context).isSelectedOneTable()) {
				control.setControlEnabled(false);
				return;
			}

			HncParameterSet oShapeParam = getDefaultShapeSet(context);

			Spin spin = (Spin) control;

			try {
				if (oShapeParam.itemExists(40963)) {
					HncParameterSet oLineParam = oShapeParam.getItemSet(40963);

					if (oLineParam.itemExists(40961)) {
						// Same scaling as the shadow spins, e.g. 12700 shows as 1.0.
						spin.setCur(oLineParam.getFloat(40961) / 12700f);
						spin.invalidateView();
						return;
					}

				}
			} catch (Exception e) {

			}

			// With no stored width the spin shows 0.
			spin.setCur(0.0);
			spin.invalidateView();

		}
	}


	/**
	 * Base class for the gradation-slider buttons. It finds the outline gradation slider once and
	 * keeps it on the instance.
	 */
	class WsOutlineGradationSliderButtonUpdater extends HslIsEnabled {

		protected GradationSlider slider = null;

		/**
		 * Private, yet callable by the subclasses below because they are nested in the same outer
		 * class.
		 */
		private WsOutlineGradationSliderButtonUpdater() {
		}

		protected void initControl(Context context)

		{
			// The lookup repeats on each update until it succeeds. After that the cached slider is
			// reused.
			if (slider == null && null != context) {

				Workspace workspace = getWorkspace(context);
				if (workspace == null)
					return;

				TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(
						FrameEngine.getInstance().getStringManager().getIdByString(context,
						"{IDS_ShapeWS_Tab_Drawing_Property}"));

				if (null == tabItem)
					return;

				ListContainer contain = (ListContainer) tabItem.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,
						"{IDS_ShapeWS_Drawing_Outline}"));

				slider = (GradationSlider) contain.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradationSlider}"));
			}

		}
	}

	public class WsOutlineGradationSliderDeleteUpdater extends WsOutlineGradationSliderButtonUpdater {
		public WsOutlineGradationSliderDeleteUpdater() {
			super();
		}

		@Override
		public void updateUI(IControl control) {

			initControl(control.getViewContext());

			// At two end points or fewer, delete is disabled. If no slider is found, the button
			// stays enabled.
			if (slider != null && slider.getEndPointList() != null && slider.getEndPointList().size() <= 2) {
				control.setControlEnabled(false);
				return;
			}

			control.setControlEnabled(true);

		}
	}

	public class WsOutlineGradationSliderAddUpdater extends WsOutlineGradationSliderButtonUpdater {
		public WsOutlineGradationSliderAddUpdater() {
			super();
		}

		@Override
		public void updateUI(IControl control) {

			initControl(control.getViewContext());

			// At 10 end points or more, add is disabled.
			if (slider != null && slider.getEndPointList() != null && 10 <= slider.getEndPointList().size()) {
				control.setControlEnabled(false);
				return;
			}

			control.setControlEnabled(true);

		}
	}

}
