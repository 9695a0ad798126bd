package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import android.view.View;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.UpdaterFlag;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclPivotObjData;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Label;
import android.graphics.RectF;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.ListView;
import com.lordedor.androidpc.common.control.widget.ListViewItem;
import com.lordedor.office.common.HncParameterArray;
import java.util.ArrayList;
import android.graphics.Color;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.office.hcell.editor.hcelllib.control.HCellColorPalette;
import com.lordedor.androidpc.common.control.widget.Combo;
import android.annotation.SuppressLint;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.util.ControlExpandUtil;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import java.util.HashMap;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.ColorPaletteCtrl;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.office.hcell.HclDoc;
import android.content.res.Resources;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.skin.AlignUtil;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.skin.Skin;

/**
 * These updaters refresh the text-effect controls (shadow, reflection and glow) on the workspace's
 * text property tab. They read from the parameter set returned by getDefaultTextSet and the UI
 * indices reported by appAction.
 */
/**
 * Updaters for the text outline workspace controls. Each call reads the default text set again
 * right before updating its control.
 */
/**
 * Each nested updater pushes the current text-shape state into one workspace control when
 * updateView runs. They are inner classes, so creating one needs a ShapeWSActor instance, and they
 * call getDefaultTextSet on that instance.
 */
/**
 * Updaters that refresh chart controls in the shape workspace from the sets returned by
 * getDefaultChartSet. Each one returns without changes when the control has no view context.
 */
/**
 * Holds the IUpdater implementations that copy axis settings from the chart parameter set into the
 * chart-tab controls. Each updater returns silently, leaving controls unchanged, when a lookup or
 * an expected item is missing.
 */
/**
 * Holds UpdateUtil helpers and IUpdater classes that reflect the current shape's properties in
 * workspace controls. The updaters are inner classes and need an enclosing ShapeWSActor instance.
 */
/**
 * Updaters that refresh the shape workspace controls from the default shape parameter set and the
 * engine bridge each time the frame asks for a view update.
 */
/**
 * Holds the updaters for the shape workspace controls. The inner classes are non-static, so each
 * one needs a ShapeWSActor instance. Several of them rely on this class's isEnabled and
 * getDefaultShapeSet helpers.
 */
// Update handlers for the artistic effect, colour temperature, saturation and
// sharpen/soften controls, which read the shape's effect parameters and set the
// matching control states.
/**
 * Updaters for the workspace outline controls. Each one reads the set returned by
 * getDefaultShapeSet and shows its values in a single control, returning at once when isEnabled
 * rejects the control for 0xb1be.
 */
/**
 * Holds one IUpdater per chart or text option group in the shape workspace. Each updater refreshes
 * a single control from the current attribute set, so one updater can serve several controls and
 * tells them apart by view id. The classes are inner, not static, so each instance needs a
 * ShapeWSActor and uses its parameter set helpers.
 */
public class ShapeWSActor {

	public boolean isEnabled(IControl control, int flag) {
		HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
		if (activity == null) {
			return false;
		}

		// Returns false without touching the view when the frame, view, layout or action manager
		// is missing. Otherwise the view's enabled state is set as a side effect.
		View v = ControlUtil.toView(control);
		if (v == null) {
			return false;
		}
		if(activity.mHclViewLayout == null || activity.mHclViewLayout.actionManager == null) {
			return false;
		}
		boolean enable = activity.mHclViewLayout.isActionEnabled(flag);
		v.setEnabled(enable);
		return enable;
	}

	public HncParameterSet getDefaultShapeSet() {
		HncParameterSet defaultSet = new HncParameterSet(32804);
		HCell hseditor = (HCell) FrameEngine.getInstance().getFrameActivity();
		HclAppAction appAction = hseditor.mHclViewLayout.createAction(45502);
		// The set id comes from the action. isDefault must fill the set before release is called.
		defaultSet = new HncParameterSet(appAction.getSetId());
		appAction.isDefault(defaultSet);
		appAction.release();
		return (defaultSet);
	}
	public HncParameterSet getDefaultTextSet() {
		HncParameterSet defaultSet = new HncParameterSet(32804);
		HCell hseditor = (HCell) FrameEngine.getInstance().getFrameActivity();
		HclAppAction appAction = null;
		int IT_Type = 0;
		// Type 3 selections read text defaults from action 39208, all others from 45653.
		if(isSelectedChart() == true) {
			IT_Type = 39208;
		} else{
			IT_Type = 45653;
		}
		appAction = hseditor.mHclViewLayout.createAction(IT_Type);
		// With no action, the caller gets an empty set with id 32804 that isDefault never filled.
		if(appAction == null) {
			return defaultSet;
		}

		defaultSet = new HncParameterSet(appAction.getSetId());
		appAction.isDefault(defaultSet);
		appAction.release();
		return (defaultSet);
	}

	/***
	 * Return default Chart set or text set
	 */
	public HncParameterSet getDefaultChartSet(int type) {
		HCell hseditor = (HCell) FrameEngine.getInstance().getFrameActivity();

		// Unlike the other default getters, the set id here is fixed at 32831 and does not come
		// from the action.
		HncParameterSet defaultSet = new HncParameterSet(32831);
		HclAppAction appAction = hseditor.mHclViewLayout.createAction(type);
		appAction.isDefault(defaultSet);
		appAction.release();
		return (defaultSet);
	}

	public boolean isSelectedChart() {
		HCell hseditor = (HCell) FrameEngine.getInstance().getFrameActivity();
		int currentType = -2;
		// A cell selection forces -2 so only an object selection can count as type 3.
		if (hseditor.mHclViewLayout.view.IsCellSelected() == true) {
			currentType = -2;
		} else {
			currentType = hseditor.mHclViewLayout.view.GetSelectedType();
		}
		// Runs on every call, so each query, including the one inside getDefaultTextSet, also
		// refreshes the selection.
		hseditor.mHclViewLayout.view.changeSelection();
		if (currentType == 3) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * OLEDisableUpdater
	 *
	 */
	public class OLEDisableUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int flag) {
			HCell hseditor = (HCell) control.getViewContext();
			if(hseditor.mHclViewLayout.view.GetSelectedTypeOLE()) {
				control.setControlEnabled(false);
			} else {
				control.setControlEnabled(true);
				// When the control is enabled again, a list container's body panel is refreshed
				// with flag 0 so its children catch up.
				if(control instanceof ListContainer) {
					ListContainer listContainer = (ListContainer)control;
					listContainer.getBodyPanel().updateView(0);
				}
			}
		}
	}

	/**
	 * ShapeWSStyleListUpdater
	 *
	 */
	public class ShapeWSStyleListUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int flag) {
			HCell hseditor = (HCell) control.getViewContext();

			boolean isSelectedPictureEffect = hseditor.mHclViewLayout.isActionEnabled(45521);
			boolean isSelectedDrawingProperty = hseditor.mHclViewLayout.isActionEnabled(45440);
			int currentType = -2;
			// A cell selection forces -2, so no object type matches while cells are selected.
			if (hseditor.mHclViewLayout.view.IsCellSelected()) {
				currentType = -2;
			} else {
				currentType = hseditor.mHclViewLayout.view.GetSelectedType();
			}
			// This starting value never survives: both branches below reset it to false, and only
			// selection type 6 sets it to true.
			boolean isSelectedWordshop = true;
			boolean isSelectedChart = false;
			if (currentType == 3) {
				isSelectedWordshop = false;
				isSelectedChart = true;
			}
			else {
				isSelectedWordshop = false;
			}

			if(currentType == 6) {
				isSelectedWordshop = true;
			}
			
			
			Workspace rootPanel = FrameEngine.getInstance().getFrame().getWorkspace();
			if (rootPanel == null) {
				return;
			}
			WorkspaceItem workspaceItem = rootPanel.getSelectItem();
			if (workspaceItem == null) {
				return;
			}

			Tab workspaceTab = workspaceItem.findWorkspaceItemTab();
			int idStyleShapePanel = FrameEngine.getInstance().getStringManager().getIdByString(hseditor, "{IDC_WS_StyleShpaePage}");
			int idStyleImagePanel = FrameEngine.getInstance().getStringManager().getIdByString(hseditor, "{IDC_WS_StylePicturePage}");
			int idStyleChartPanel = FrameEngine.getInstance().getStringManager().getIdByString(hseditor, "{IDC_WS_StyleChartPage}");
			int idStyleWordShopPanel = FrameEngine.getInstance().getStringManager().getIdByString(hseditor, "{IDC_WS_WordshopStylePage}");
			if (idStyleShapePanel != 0 && idStyleImagePanel != 0 && idStyleChartPanel != 0) {
				int idDrawingPropertyTab = FrameEngine.getInstance().getStringManager().getIdByString(hseditor, "{IDS_ShapeWS_Tab_Drawing_Property}");
				TabItem drawingPropertyItem = workspaceTab.findTabItemById(idDrawingPropertyTab);
				LinearPanel styleShapePanel = null;
				LinearPanel styleImagePanel = null;
				LinearPanel styleChartPanel = null;
				LinearPanel styleWordShopPanel = null;
				if (drawingPropertyItem != null) {
					ListContainer optionList = (ListContainer) control;
					styleShapePanel = (LinearPanel) optionList.getBodyPanel().findById(idStyleShapePanel);
					styleImagePanel = (LinearPanel) optionList.getBodyPanel().findById(idStyleImagePanel);
					styleChartPanel = (LinearPanel) optionList.getBodyPanel().findById(idStyleChartPanel);
					styleWordShopPanel = (LinearPanel) optionList.getBodyPanel().findById(idStyleWordShopPanel);
				}
				if (styleShapePanel == null || styleImagePanel == null || styleChartPanel == null) {
					return;
				}
				styleShapePanel.setControlVisible(View.GONE);
				styleImagePanel.setControlVisible(View.GONE);
				styleChartPanel.setControlVisible(View.GONE);
				// A missing wordshop panel returns after the other three are hidden, so the enable
				// step at the end is skipped. A zero id in the check above skips only the panel
				// step.
				if (styleWordShopPanel == null) {
					return;
				}
				styleWordShopPanel.setControlVisible(View.GONE);
				// At most one style panel is shown, in this priority: picture effect, then
				// selection type 3, then selection type 6, then drawing property. If none applies,
				// all four stay hidden.
				if(isSelectedPictureEffect)
				{
					styleImagePanel.setControlVisible(View.VISIBLE);
				}
				else if(isSelectedChart)
				{
					styleChartPanel.setControlVisible(View.VISIBLE);
				}
				else if(isSelectedWordshop)
				{
					styleWordShopPanel.setControlVisible(View.VISIBLE);
				}
				else if(isSelectedDrawingProperty)
				{
					styleShapePanel.setControlVisible(View.VISIBLE);
				}

			}

			if(hseditor.mHclViewLayout.view.GetSelectedTypeOLE()) {
				control.setControlEnabled(false);
			} else {
				control.setControlEnabled(true);
				control.invalidateView();
			}
		}
	}

	/**
	 * Shows the panel only while a shape or nothing special is selected.
	 */
	public class WsShapeTextEffectVisibleUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int flag) {
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			HCell hseditor = (HCell)context;
			// Visible only for selection types 9 and 0. The type is read twice, once per
			// comparison.
			if (hseditor.mHclViewLayout.view.GetSelectedType() != 9 && hseditor.mHclViewLayout.view.GetSelectedType() != 0) {
				control.setControlVisible(View.GONE);
			} else {
				control.setControlVisible(View.VISIBLE);
			}
		}
	}

	/***
	 * Shows the panel only while a chart is selected.
	 */
	public class EditObjectChartUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int flag) {
			LinearPanel ENRObgjects = (LinearPanel) control;
			HCell hseditor = (HCell) control.getViewContext();
			if (hseditor == null) {
				return;
			}
			if(hseditor.mHclViewLayout.view.GetSelectedType() == 3) {
			    ENRObgjects.setControlVisible(View.VISIBLE);
		    } else {
		    	ENRObgjects.setControlVisible(View.GONE);
		    }
		}
	}
	public class EditObjectWordshopUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int flag) {
			LinearPanel ENRObgjects = (LinearPanel) control;
			HCell hseditor = (HCell) control.getViewContext();
			if (hseditor == null) {
				return;
			}
			if(hseditor.mHclViewLayout.view.GetSelectedType() == 6) {
			    ENRObgjects.setControlVisible(View.VISIBLE);
		    } else {
		    	ENRObgjects.setControlVisible(View.GONE);
		    }
		}
	}

	/**
	 * Checks the shape effect header buttons that match the current effect.
	 */
	public class WsShapeEffectButtonUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int flag) {
			if (!(control instanceof Button)) {
				return;
			}

			HCell hseditor = (HCell)control.getViewContext();
			if (hseditor == null) {
				return;
			}

			StringManager strMgr = FrameEngine.getInstance().getStringManager();
			Button bnt = (Button)control;

			// Heads 1 to 3 map to UI indices 0 to 2 of action 45561, and head 4 to index 0 of
			// action 45565. Buttons with any other id are left unchanged.
			if (strMgr.getIdByString(hseditor, "{IDC_LIST_CONTROL_HEAD_1}") == bnt.getId()) {
				setControlChecked(hseditor, bnt, 45561, 0);
			} else if (strMgr.getIdByString(hseditor, "{IDC_LIST_CONTROL_HEAD_2}") == bnt.getId()) {
				setControlChecked(hseditor, bnt, 45561, 1);
			} else if (strMgr.getIdByString(hseditor, "{IDC_LIST_CONTROL_HEAD_3}") == bnt.getId()) {
				setControlChecked(hseditor, bnt, 45561, 2);
			} else if (strMgr.getIdByString(hseditor, "{IDC_LIST_CONTROL_HEAD_4}") == bnt.getId()) {
				setControlChecked(hseditor, bnt, 45565, 0);
			}

		    return;
		}

		/**
		 * 액션의 UI 인덱스와 버튼의 nUIIndex가 일치하면 체크해주는 함수
		 */
		private void setControlChecked(HCell hseditor, Button bnt, int nActionID, int nUIIndex) {
			if (nActionID < 0) {
				return;
			}

			boolean bCheck;

			int check = hseditor.mHclViewLayout.app.getShapeEffectUIIndex(nActionID);
			bCheck = (check == nUIIndex);

			// Toggle mode is set on every update, before the check state is applied.
			bnt.setToggle(true);
			bnt.setChecked(bCheck);
		}
	}

	/**
	 * Fills the recolor combo's recent items and enables it for pictures.
	 */
	public class EffectPictureRecolorComboUpdater implements IUpdater {
		@Override
		public void updateView(final IControl control, int flag) {
			final ListCombo listCombo = (ListCombo)control;

			final Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HCell hseditor = (HCell)context;

			Workspace rootPanel = FrameEngine.getInstance().getFrame().getWorkspace();
			if (rootPanel == null) {
				return;
			}
			WorkspaceItem workspaceItem = rootPanel.getSelectItem();
			if (workspaceItem == null) {
				return;
			}

			Tab workspaceTab = workspaceItem.findWorkspaceItemTab();
			int idDrawingPropertyTab = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}");
			TabItem drawingPropertyItem = workspaceTab.findTabItemById(idDrawingPropertyTab);
			if (drawingPropertyItem == null) {
				return;
			}

			int idEffectPanel = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Picture_Effect}");
			ListContainer pp = (ListContainer)drawingPropertyItem.findChildViewById(idEffectPanel);
			int idRecolor = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_EffectPictureRecolorList}");
			final List listBox = (List)pp.findById(idRecolor);

			// The recent items are filled only once, while the list has no recent list yet. An
			// empty list is populated first so there are items to copy.
			if (listBox.getRecentList() == null) {
				if (listBox.getItemCount() == 0) {
					listBox.updateView(UpdaterFlag.All.ordinal());
				}

				listCombo.setRecentToList(listBox);
				// Adds indices from max-1 down to 0. With a max of 3, items 2, 1 and 0 are added
				// in that order.
				for (int i = listCombo.getRecentMaxCount(); i > 0; i--) {
					listCombo.addRecentItem(listBox, i - 1);
				}
			}

			// The enabled state is set on every call, even when the recent items were filled
			// earlier. Only selection type 2 enables the combo.
			if (hseditor.mHclViewLayout.view.GetSelectedType() == 2) {
		    	listCombo.setControlEnabled(true);
		    } else {
		    	listCombo.setControlEnabled(false);
		    }

		    return;
		}
	}

	public class WsPictureStyleButtonUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int flag) {
		}
	}

	/**
	 * Selects the brightness combo item and enables it for pictures.
	 */
	public class WsPictureBrightnessComboUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int flag) {
			ListCombo brightnessCombo = (ListCombo)control;
			if (brightnessCombo == null) {
				return;
			}

			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HCell hseditor = (HCell)context;

			int bright = hseditor.mHclViewLayout.app.getPictureEffectUIIndex(45529);

			// Only values 0 to 6 pick an item. For example, 4 selects item 4, while 12 or -1
			// clears the selection to -1.
			if (bright < 0 || bright >= 100) {
				brightnessCombo.setSelectedIndex(-1);
			} else if (bright <= 6){
				brightnessCombo.setSelectedIndex(bright);
			} else {
				brightnessCombo.setSelectedIndex(-1);
			}

			if (hseditor.mHclViewLayout.view.GetSelectedType() == 2) {
				brightnessCombo.setControlEnabled(true);
		    } else {
		    	brightnessCombo.setControlEnabled(false);
		    }

		}
	}

	/**
	 * Selects the contrast combo item and enables it for pictures.
	 */
	public class WsPictureContrastComboUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int flag) {
			ListCombo contrastCombo = (ListCombo)control;
			if (contrastCombo == null) {
				return;
			}

			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HCell hseditor = (HCell)context;

			int dwContrast = hseditor.mHclViewLayout.app.getPictureEffectUIIndex(45530);

			// Only values 0 to 6 pick an item. For example, 3 selects item 3, while 7 or 150
			// clears the selection to -1.
			if (dwContrast < 0 || dwContrast >= 100) {
				contrastCombo.setSelectedIndex(-1);
			} else if (dwContrast <= 6){
				contrastCombo.setSelectedIndex(dwContrast);
			} else {
				contrastCombo.setSelectedIndex(-1);
			}

			if (hseditor.mHclViewLayout.view.GetSelectedType() == 2) {
		    	contrastCombo.setControlEnabled(true);
		    } else {
		    	contrastCombo.setControlEnabled(false);
		    }

		    return;
		}
	}

	/**
	 * Shows the panel only while a picture is selected.
	 */
	public class WsCropChangePictureUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int flag) {
			LinearPanel linearPanel = (LinearPanel)control;
			if (linearPanel == null) {
				return;
			}

			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HCell hseditor = (HCell)context;
			if (hseditor.mHclViewLayout.view.GetSelectedType() == 2) {
		    	linearPanel.setControlVisible(View.VISIBLE);
		    } else {
		    	linearPanel.setControlVisible(View.GONE);
		    }
		}
	}

	/**
	 * Shows the control only while a chart is selected.
	 */
	public class WsChangeChartTypeUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int flag) {
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HCell hseditor = (HCell)context;
			if (hseditor.mHclViewLayout.view.GetSelectedType() == 3) {
		    	control.setControlVisible(View.VISIBLE);
		    } else {
		    	control.setControlVisible(View.GONE);
		    }
		}
	}

	/**
	 * Shows the control only while a wordshop object is selected.
	 */
	public class WsWordshopShapeUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int flag) {
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HCell hseditor = (HCell)context;
			if (hseditor.mHclViewLayout.view.GetSelectedType() == 6) {
		    	control.setControlVisible(View.VISIBLE);
		    } else {
		    	control.setControlVisible(View.GONE);
		    }
		}
	}

	/**
	 * Shows the control only while chart text properties apply.
	 */
	public class WsChartTextEffectVisibleUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int flag) {
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			HCell hseditor = (HCell)context;
			if (hseditor.IsChartTextProperty() == true) {
				control.setControlVisible(View.VISIBLE);
			} else {
				control.setControlVisible(View.GONE);
			}
			return;
		}
	}

	/**
	 * Enables the neon size spin unless no neon effect is chosen, and shows the glow size.
	 */
	public class WsTextEffectNeonSizeUpdater implements IUpdater {
		@Override
		public void updateView(final IControl control, int flag) {
			Spin spin = (Spin)control;
			// Starts at 0, so a disabled spin or any early return below leaves 0 showing.
			spin.setCur(0.0d);

			final Context context = spin.getContext();
			Workspace rootPanel = FrameEngine.getInstance().getFrame().getWorkspace();
			if (rootPanel == null) {
				return;
			}
			WorkspaceItem workspaceItem = rootPanel.getSelectItem();
			if (workspaceItem == null) {
				return;
			}

			Tab workspaceTab = workspaceItem.findWorkspaceItemTab();
			int idTextTab = FrameEngine.getInstance().getStringManager().getIdByString(spin.getContext(), "{IDC_WS_TextPropertyTab}");
			TabItem drawingPropertyItem = workspaceTab.findTabItemById(idTextTab);
			int idTextEffect = FrameEngine.getInstance().getStringManager().getIdByString(spin.getContext(), "{IDS_ShapeWS_Drawing_Effect}");
			ListContainer pp = (ListContainer)drawingPropertyItem.findChildViewById(idTextEffect);
			int idComboId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectNeonCombo}");
			ListCombo benCombo = (ListCombo) pp.findById(idComboId);
			// Neon combo item 0 disables the spin and keeps it at 0.
			if (benCombo.getSelectedIndex() == 0) {
				spin.setControlEnabled(false);
			} else {
				spin.setControlEnabled(true);
				HncParameterSet hparam = ShapeWSActor.this.getDefaultTextSet();
				HncParameterSet glowfmt = null;

				// A missing group or glow set, or any exception while reading them, returns with
				// the spin enabled but still at 0.
				try {
					HncParameterSet groupItem = hparam.getItemSet(40964);
					if(groupItem == null) {
						return;
					}
					glowfmt = groupItem.getItemSet(40972);
					
					if(glowfmt == null) {
						return;
					}
				} catch(Exception e) {
					return;
				}
				// The stored glow value is divided by 12700. For example, 25400 shows as 2.0 and
				// 6350 as 0.5.
				double distance = glowfmt.getFloat(40963) / 12700.0F;

				spin.setCur(distance);
			}
			return;
		}
	}

	/**
	 * Fills the number bullet combo's recent items from the list.
	 */
	public class WsTextNumberBulletListComboUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int flag) {
			final ListCombo listCombo = (ListCombo)control;
			final Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			Workspace rootPanel = FrameEngine.getInstance().getFrame().getWorkspace();
			if (rootPanel == null) {
				return;
			}
			WorkspaceItem workspaceItem = rootPanel.getSelectItem();
			if (workspaceItem == null) {
				return;
			}
			
			Tab workspaceTab = workspaceItem.findWorkspaceItemTab();
			// The list is looked up in whichever tab item is currently selected, not in a fixed
			// tab.
			TabItem item = workspaceTab.getSelectedTabItem();
			if (item == null) {
				return;
			}
			int idContentSetId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextNumberBulletList}");
			final List listBox = (List)item.findById(idContentSetId);
			

			// The recent items are filled once, counting down from the combo's maximum so index 0
			// is added last.
			if (listBox.getRecentList() == null) {
				listCombo.setRecentToList(listBox);
				for (int i = listCombo.getRecentMaxCount(); i > 0; i--) {
					listCombo.addRecentItem(listBox, i - 1);
				}
			}

		}
	}

	/**
	 * Fills the symbol bullet combo's recent items from the list.
	 */
	public class WsTextSymbolBulletListComboUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int flag) {
			final ListCombo listCombo = (ListCombo)control;
			final Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			Workspace rootPanel = FrameEngine.getInstance().getFrame().getWorkspace();
			if (rootPanel == null) {
				return;
			}
			WorkspaceItem workspaceItem = rootPanel.getSelectItem();
			if (workspaceItem == null) {
				return;
			}
			
			Tab workspaceTab = workspaceItem.findWorkspaceItemTab();
			TabItem item = workspaceTab.getSelectedTabItem();
			if (item == null) {
				return;
			}
			int idContentSetId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextSymbolBulletList}");
			final List listBox = (List)item.findById(idContentSetId);
			

			// The recent items are filled once, counting down from the combo's maximum so index 0
			// is added last.
			if (listBox.getRecentList() == null) {
				listCombo.setRecentToList(listBox);
				for (int i = listCombo.getRecentMaxCount(); i > 0; i--) {
					listCombo.addRecentItem(listBox, i - 1);
				}
			}
		}
	}
	/*
	 * OrderPanelUpdater enables the order buttons
	 */
	public class OrderPanelUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl control, int updateFlag) {
			// Without an activity the order buttons are always disabled.
			if(mActivity != null) {
				return (boolean)mActivity.mHclViewLayout.isActionEnabled(45498);
			} else {
				return false;
			}
		}
	}

	/***
	 * Shows the pivot table and smart table context tabs for the current selection
	 * and switches to them when they appear.
	 */
	public class WsPivotTableTabitemUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int updateflag) {
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			HCell hseditor = (HCell)context;
			Tab workspaceTab = (Tab) control;
			TabItem dragFieldItem = workspaceTab.findTabItemById(R.string.HCell_Context_PivotTable_Drag_to_Field_Area);
			TabItem smartTableItem = workspaceTab.findTabItemById(R.string.IDS_SmartTable);
            HclPivotObjData pivotData = hseditor.mHclViewLayout.doc.getActivePivotObjData();
            boolean isSelectedPivot = (pivotData != null);
            boolean bSelectedSmartTable = hseditor.mHclViewLayout.view.IsSmartTableSelected();
            // pivot tab already shown: only refresh the smart table tab when it is shown
            if(isSelectedPivot && workspaceTab.isVisibleTabitem(dragFieldItem)) {
                if(workspaceTab.isVisibleTabitem(smartTableItem)) {
                    workspaceTab.setVisibleTabItem(smartTableItem, bSelectedSmartTable);
                }
                return;
            }

            // Runs only when no pivot is selected or its tab is still hidden. The drag-field tab
            // follows the pivot selection. The smart table tab is then set from scratch, so a
            // hidden smart table tab can be shown here but not in the early-return branch above.
            workspaceTab.setVisibleTabItem(dragFieldItem, isSelectedPivot);
            if(isSelectedPivot) {
                TabItem item = workspaceTab.findTabItemById(R.string.IDS_Data);
                TabItem selected = workspaceTab.getSelectedTabItem();
                boolean wasSelected = false;
                if(item != null && selected != null && item.equals(selected)){
                    wasSelected = true;
                }
                if(!wasSelected) {
                	// Switches tabs only if the IDS_Data item isn't already the selected one. The
                	// target is the fixed index 3, not that item's own position.
                	workspaceTab.setSelectTabIndex(3);
                }
            }

            workspaceTab.setVisibleTabItem(smartTableItem, bSelectedSmartTable);
            if(bSelectedSmartTable) {
                TabItem item = workspaceTab.findTabItemById(R.string.IDS_SmartTable);
                TabItem selected = workspaceTab.getSelectedTabItem();
                boolean wasSelected = false;
                if(item != null && selected != null && item.equals(selected)){
                    wasSelected = true;
                }
                if(!wasSelected) {
                    // This switch runs after the pivot switch to index 3, so when both a pivot and
                    // a smart table are selected, index 2 ends up selected.
                    workspaceTab.setSelectTabIndex(2);
                }
            }
		}
	}

	/********************************Text Effect**************************************/
	public class WsTextEffectShadowListUpdater implements IUpdater
	{
		public void updateView(IControl pControl, int nActionCmd)
		{	
			List pList = (List)pControl;
			if(pList == null) return;
			// A list without a view id cannot be matched to any of the three shadow lists, so it
			// is left alone.
			if(pControl.getViewId() == -1) return;
			
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			// Lists that match none of the three ids stay unselected.
			pList.setUnselectAll();
			int textEffectOuterShadowViewId = FrameEngine.getInstance().getStringManager().getIdByString(pList.getContext(), "{IDC_WS_TextEffectOuterShadow}");
			int textEffectInnerShadowViewId = FrameEngine.getInstance().getStringManager().getIdByString(pList.getContext(), "{IDC_WS_TextEffectInnerShadow}");
			int textEffectPerspectiveShadowViewId = FrameEngine.getInstance().getStringManager().getIdByString(pList.getContext(), "{IDC_WS_TextEffectPerspectiveShadow}");
			
			if(pControl.getViewId() == textEffectOuterShadowViewId)
			{
				pList.setSelectedIndex(frameActivity.mHclViewLayout.app.getTextEffectUIIndex(45684));
			}			
			else if(pControl.getViewId() == textEffectInnerShadowViewId)
			{
				pList.setSelectedIndex(frameActivity.mHclViewLayout.app.getTextEffectUIIndex(45685));
			}
			else if(pControl.getViewId() == textEffectPerspectiveShadowViewId)
			{
				int preset = frameActivity.mHclViewLayout.app.getTextEffectUIIndex(45686);
				
				// The engine index and the list order differ for three entries: 4 shows as 2, 2 as
				// 3 and 3 as 4. Every other value, including a negative one, passes through
				// unchanged.
				if(preset == 4) preset = 2;
				else if(preset == 2) preset = 3;
				else if(preset == 3) preset = 4;
				
				pList.setSelectedIndex(preset);
			}
		}
	}

	public class WsTextEffectShadowComboUpdater implements IUpdater
	{
		public void updateView(IControl pControl, int nActionCmd)
		{
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			ListCombo pListCombo = (ListCombo)pControl;
			// Unselecting first matters. If the preset index is out of range, no stale selection
			// stays visible.
			pListCombo.setUnselectAll();
			if(frameActivity.mHclViewLayout.app.getTextEffectUIIndex(45696) > 0)  // Preset중 None 아닌거
			{
				int selectIndex = frameActivity.mHclViewLayout.app.getTextEffectUIIndex(45684);
				if(selectIndex >= 0 && selectIndex < pListCombo.getCountOfList())
				{
					// Combo entry 0 is the "none" item, so preset indices are shifted by one. For
					// example, preset 0 selects entry 1. An index outside the list leaves the
					// combo with nothing selected, because of the unselect call above.
					pListCombo.setSelectedIndex(selectIndex+1);
				}
					
			}
			else
				pListCombo.setSelectedIndex(0);
		}
	}

	public class WsTextEffectShadowColorButtonUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl pControl, int nActionCmd) 
		{
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			
			if(frameActivity == null) return;
			
			ColorButton pclrBtn = (ColorButton)pControl;
			Context context = pclrBtn.getContext();
			
			Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
			if(workspace == null) return;
			
			WorkspaceItem wsItem = workspace.getSelectItem();
			if(wsItem == null) return;
			
			ListContainer effectContainer = (ListContainer)wsItem.findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(pclrBtn.getContext(), "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(pclrBtn.getContext(), "{IDS_ShapeWS_Drawing_Effect}"));
			int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowCombo}");
			ListCombo combo = (ListCombo)effectContainer.findById(id);
			// The button follows the shadow combo on the effect tab, not the document. With "none"
			// selected it is disabled and its color is left as it was.
			if(combo.getSelectedIndex() == 0) //none
			{
				pclrBtn.setControlEnabled(false);
				return;
			}
				
			pclrBtn.setControlEnabled(true);
			
			HncParameterSet defaultTextSet = ShapeWSActor.this.getDefaultTextSet();
			// If any nested item set is missing, the exception ends the update. The button stays
			// enabled with its previous color.
			try{
				HncParameterSet afShadowParaSet = defaultTextSet.getItemSet(40964);
				afShadowParaSet = afShadowParaSet.getItemSet(40971);
				HncParameterSet afBackFillParaSet = afShadowParaSet.getItemSet(40963);
			
				int color = UpdateUtil.convertColor(frameActivity.mHclViewLayout.app.getRenderColor(afBackFillParaSet.handle));
				pclrBtn.setColor(color);
			}catch(Exception e){
				return;
			}
		}
	}

	/**
	 * Unlike the button, the picker is not tied to the combo state. It is refreshed whenever the
	 * shadow item sets can be read.
	 */
	public class WsTextEffectShadowColorListUpdater implements IUpdater
	{

		public void updateView(IControl pControl, int nActionCmd) 
		{
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			
			if(frameActivity == null) return;
			
			ColorPickerCtrl pcolorPkr = (ColorPickerCtrl)pControl;
			
			HncParameterSet defaultTextSet = ShapeWSActor.this.getDefaultTextSet();
			try{
				HncParameterSet afShadowParaSet = defaultTextSet.getItemSet(40964);
				afShadowParaSet = afShadowParaSet.getItemSet(40971);
				HncParameterSet afBackFillParaSet = afShadowParaSet.getItemSet(40963);
			
				int color = UpdateUtil.convertColor(frameActivity.mHclViewLayout.app.getRenderColor(afBackFillParaSet.handle));
				pcolorPkr.setColor(color);
			}catch(Exception e){
				return;
			}
		}
	}

	/**
	 * The same updater serves six shadow spins. The spin's view id decides which value it shows
	 * and whether it is enabled.
	 */
	public class WsTextEffectShadowCommandUpdater implements IUpdater
	{
		public void updateView(IControl pControl, int nActionCmd)
		{
			Spin pTextEffectShadowTransparency = (Spin)pControl;
			// The spin is reset to 0 before any early return. A missing workspace, a "none" combo
			// or a missing item set then leaves 0 showing instead of the last shape's value.
			pTextEffectShadowTransparency.setCur(0.0);
			Context context = pTextEffectShadowTransparency.getContext();
			Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
			if(workspace == null) return;
			
			WorkspaceItem wsItem = workspace.getSelectItem();
			if(wsItem == null) return;
			
			ListContainer effectContainer = (ListContainer)wsItem.findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));
			int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowCombo}");
			ListCombo combo = (ListCombo)effectContainer.findById(id);
			if(combo.getSelectedIndex() == 0) //none
			{
				pTextEffectShadowTransparency.setControlEnabled(false);
				return;
			}
				
			// Each branch below enables its own spin, because size and skew may stay disabled.
			// That is why there is no enable call before this point.
			HncParameterSet drawingShapeParaSet = getDefaultTextSet();
			
			HncParameterSet afShadowParaSet;
			try{
				afShadowParaSet = drawingShapeParaSet.getItemSet(40964);
				afShadowParaSet = afShadowParaSet.getItemSet(40971);
			}catch(Exception e){
				return;
			}
			if(afShadowParaSet == null) return;
			
			int textEffectShadowTransparencyId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowTransparency}");
			int textEffectShadowBlurId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowBlur}");
			int textEffectShadowSizeId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowSize}");
			int textEffectShadowSkewId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowSkew}");
			int textEffectShadowDisantceId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowDistance}");
			int textEffectShadowAngleId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowAngle}");
			
			if(pTextEffectShadowTransparency.getViewId() == textEffectShadowTransparencyId)
			{
				// The stored fraction is shown as a whole percent. For example, 0.35 shows as 35.
				pTextEffectShadowTransparency.setCur(Math.round(afShadowParaSet.getFloat(40962) * 100.0f));
				pTextEffectShadowTransparency.setControlEnabled(true);
			}
			else if(pTextEffectShadowTransparency.getViewId() == textEffectShadowBlurId)
			{
				// The stored value is divided by 12700 for display. For example, 38100 shows as
				// 3.0.
				pTextEffectShadowTransparency.setCur(afShadowParaSet.getFloat(40964)/12700.0f);
				pTextEffectShadowTransparency.setControlEnabled(true);
			}
			else if(pTextEffectShadowTransparency.getViewId() == textEffectShadowSizeId)
			{
				// When this flag is 1, size and skew are disabled but their values are still
				// written, so the disabled spin shows the current setting.
				if(afShadowParaSet.getUInt(40961) == 1)
					pTextEffectShadowTransparency.setControlEnabled(false);
				else
					pTextEffectShadowTransparency.setControlEnabled(true);
				// Size is scaled by 100 without rounding, unlike transparency. For example, 0.955
				// shows as 95.5.
				pTextEffectShadowTransparency.setCur(afShadowParaSet.getFloat(40971) * 100);
			}
			else if(pTextEffectShadowTransparency.getViewId() == textEffectShadowSkewId)
			{
				if(afShadowParaSet.getUInt(40961) == 1)
					pTextEffectShadowTransparency.setControlEnabled(false);
				else
					pTextEffectShadowTransparency.setControlEnabled(true);
				pTextEffectShadowTransparency.setCur(afShadowParaSet.getFloat(40968));
			}
			else if(pTextEffectShadowTransparency.getViewId() == textEffectShadowDisantceId)
			{
				pTextEffectShadowTransparency.setCur(afShadowParaSet.getFloat(40966) / 12700.0f);
				pTextEffectShadowTransparency.setControlEnabled(true);
			}
			else if(pTextEffectShadowTransparency.getViewId() == textEffectShadowAngleId)
			{
				pTextEffectShadowTransparency.setCur(afShadowParaSet.getFloat(40965));
				pTextEffectShadowTransparency.setControlEnabled(true);
			}
		}
	}

	//******** Reflection ********//
	public class WsTextEffectReflectionComboUpdater implements IUpdater
	{
		public void updateView(IControl pControl, int nActionCmd)
		{
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			ListCombo pListCombo = (ListCombo)pControl;
			pListCombo.setUnselectAll();
			
			if(frameActivity.mHclViewLayout.app.getTextEffectUIIndex(45697) > 0)  // Preset중 None 아닌거
			{
				int selectIndex = frameActivity.mHclViewLayout.app.getTextEffectUIIndex(45688);
				if(selectIndex >= 0 && selectIndex < pListCombo.getCountOfList())
				{
					pListCombo.setSelectedIndex(selectIndex+1);
				}
			}
			else
				pListCombo.setSelectedIndex(0);
		}
	}

	public class WsTextEffectReflectionListUpdater implements IUpdater
	{
		public void updateView(IControl pControl, int nActionCmd)
		{
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(frameActivity == null) return;
			
			List pList = (List)pControl;
			if(pList == null) return;
			
			// Setting
			pList.setSelectedIndex(frameActivity.mHclViewLayout.app.getTextEffectUIIndex(45688));
		}
	}

	/**
	 * The same updater serves the reflection size and distance spins. Both are disabled while the
	 * reflection combo is on "none".
	 */
	public class WsTextEffectReflectionCommandUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl pControl, int nActionCmd)
		{
			Spin pTextEffectReflectionSize = (Spin)pControl;
			pTextEffectReflectionSize.setCur(0.0);
			Context context = pTextEffectReflectionSize.getContext();
			Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
			if(workspace == null) return;
			
			WorkspaceItem wsItem = workspace.getSelectItem();
			if(wsItem == null) return;
			
			ListContainer effectContainer = (ListContainer)wsItem.findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));
			int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectReflectionCombo}");
			ListCombo combo = (ListCombo)effectContainer.findById(id);
			if(combo.getSelectedIndex() == 0) //none
			{
				pTextEffectReflectionSize.setControlEnabled(false);
				return;
			}
				
			pTextEffectReflectionSize.setControlEnabled(true);
				
			HncParameterSet drawingShapeParaSet = getDefaultTextSet();
			
			HncParameterSet afReflectionParaSet;
			try{
				afReflectionParaSet = drawingShapeParaSet.getItemSet(40964);
				afReflectionParaSet = afReflectionParaSet.getItemSet(40974);
			}catch(Exception e){
				return;
			}
			if(afReflectionParaSet == null) return;
			
			int textEffectReflectionSizeId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectReflectionSize}");
			int textEffectReflectionDisantceId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectReflectionDistance}");
			
			if(pTextEffectReflectionSize.getViewId() == textEffectReflectionSizeId)
			{
				// The value is written before the enable check, so a disabled spin still shows it.
				// For example, 0.5 shows as 50.
				pTextEffectReflectionSize.setCur(Math.round(afReflectionParaSet.getFloat(40973) * 100.0f));
				
				// Size is editable only when this value is at least 0.9. Anything lower, such as
				// 0.5, disables it.
				if(afReflectionParaSet.getFloat(40972) < 0.9f)
				{
					pTextEffectReflectionSize.setControlEnabled(false);
				}
				else
					pTextEffectReflectionSize.setControlEnabled(true);
			}
			else if(pTextEffectReflectionSize.getViewId() == textEffectReflectionDisantceId)
			{
				// This branch does not change the enabled state, so the distance spin stays
				// enabled. For example, 25400 shows as 2.0.
				pTextEffectReflectionSize.setCur(afReflectionParaSet.getFloat(40964) / 12700.0f);
			}
		}
	}

	//******** Glow ********//
	public class WsTextEffectNeonColorButtonUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl pControl, int nActionCmd) 
		{
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			
			if(frameActivity == null) return;
			
			ColorButton pclrBtn = (ColorButton)pControl;
			Context context = pclrBtn.getContext();
			
			Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
			if(workspace == null) return;
			
			WorkspaceItem wsItem = workspace.getSelectItem();
			if(wsItem == null) return;
			
			ListContainer effectContainer = (ListContainer)wsItem.findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));
			int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectNeonCombo}");
			ListCombo combo = (ListCombo)effectContainer.findById(id);
			if(combo.getSelectedIndex() == 0) //none
			{
				pclrBtn.setControlEnabled(false);
				return;
			}
				
			pclrBtn.setControlEnabled(true);
			
			HncParameterSet defaultTextSet = ShapeWSActor.this.getDefaultTextSet();
			try{
				HncParameterSet afTextParaSet = defaultTextSet.getItemSet(40964);
				afTextParaSet = afTextParaSet.getItemSet(40972);
				HncParameterSet afBackFillParaSet = afTextParaSet.getItemSet(40961);
			
				int color = UpdateUtil.convertColor(frameActivity.mHclViewLayout.app.getRenderColor(afBackFillParaSet.handle));
				pclrBtn.setColor(color);
			}catch(Exception e){
				return;
			}
		}
	}

	public class WsTextEffectNeonColorListUpdater implements IUpdater
	{

		public void updateView(IControl pControl, int nActionCmd) 
		{
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			
			if(frameActivity == null) return;
			
			ColorPickerCtrl pcolorPkr = (ColorPickerCtrl)pControl;
			
			HncParameterSet defaultTextSet = ShapeWSActor.this.getDefaultTextSet();
			try{
				HncParameterSet afTextParaSet = defaultTextSet.getItemSet(40964);
				afTextParaSet = afTextParaSet.getItemSet(40972);
				HncParameterSet afBackFillParaSet = afTextParaSet.getItemSet(40961);
			
				int color = UpdateUtil.convertColor(frameActivity.mHclViewLayout.app.getRenderColor(afBackFillParaSet.handle));
				pcolorPkr.setColor(color);
			}catch(Exception e){
				return;
			}
		}
	}

	public class WsTextEffectNeonListUpdater implements IUpdater
	{

		/**
		 * This rebuilds the glow preview list from scratch: 18 items in 6 columns, so 3 rows. Each
		 * item gets its own freshly drawn bitmap.
		 */
		private void initList(List pList)
		{
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			
			pList.removeItemAll();

			ISkin skin = pList.getSkin();
			// The skin size is scaled by the bitmap percent. For example, a size of 40 at 150
			// gives 60-pixel items.
			float scale = (skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100.0f);
			int itemWidth = (int) (skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * scale);
			int itemHeight = (int) (skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * scale);
	
			// tooltip setting
			String idIDS_EFFECT_SHADOW_PRESET =
			frameActivity.getResources().getString(R.string.IDS_EffectNeons);
			// The tooltip resource holds one tooltip per line. Item i takes line i, and items past
			// the last line get no tooltip.
			String[] aPalceHolder = null;
			if (idIDS_EFFECT_SHADOW_PRESET != null){
				aPalceHolder = idIDS_EFFECT_SHADOW_PRESET.split("\n");
			}

			pList.setColNum(6);
			pList.setItemDefaultWidth(itemWidth);
			pList.setItemDefaultHeight(itemHeight);
			
			// The engine draws the previews at half the display density. For example, a density of
			// 2.0 gives 1.0.
			float itemGap = DisplayUtil.getDensity() / 2.0f;
			
			for(int i = 0 ; i < 18 ; i++)
			{
				Label wsItem = new Label(pList.getContext(), pList.getSkin());
				wsItem.setContainerType(Attribute.ContainerType.List);
				wsItem.setControlWidth(itemWidth);
				wsItem.setControlHeight(itemHeight);
				
				// Each preview owns its bitmap through its draw object, so bitmaps are not shared
				// between items.
				Bitmap bitmap = Bitmap.createBitmap(itemWidth, itemHeight, Bitmap.Config.ARGB_8888);
				frameActivity.mHclViewLayout.app.getShapeGlowTileImage(bitmap, i, itemWidth, itemHeight, itemGap);		
				WsTextEffectNeonListItemDraw pDraw = new WsTextEffectNeonListItemDraw();
			   	pDraw.SetBitmap(bitmap);
			   	wsItem.setOwnerDraw(pDraw);
				pList.addItem(wsItem);
				
				//set tooltip
				if (i < aPalceHolder.length && aPalceHolder[i] != null){
					pList.getListItem(i).setToolTipText(aPalceHolder[i]);
				}
			}		
		
		}

		public void updateView(IControl pControl, int nActionCmd)
		{
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(frameActivity == null) return;
			
			List pList = (List)pControl;
			if(pList == null) return;
			
			// The list is rebuilt when it is empty or for action 6. Otherwise the existing items
			// and their bitmaps are reused.
			if (pList.getCount() == 0 || nActionCmd == 6)
			{
				initList(pList);
			}
			else if (nActionCmd == 0 && pList.getCount() == 0)
			{
				initList(pList);
			}
			
			// Setting
			pList.setSelectedIndex(frameActivity.mHclViewLayout.app.getTextEffectUIIndex(45689));
			
			for(int i = 0 ; i < pList.getCount() ; i++)
			{
				List.IListItem pLabel = pList.getListItem(i);
				if (pLabel != null){
					pLabel.getOwnerDraw();
				}
			}
		}

		/**
		 * This draw object holds one preview bitmap and paints it into its label.
		 */
		public class WsTextEffectNeonListItemDraw implements IOwnerDraw
		{
			Bitmap m_bitmap = null;
			private boolean checked;

			public boolean getChecked() {
				return this.checked;
			}

			public void setChecked(boolean checked) {
				this.checked = checked;
			}

			@Override
			public void paint(IControl pControl, Canvas canvas) 
			{
				Label pLabel = (Label)pControl;
				if(pLabel == null) return;
				
				Paint mPaint = new Paint();
	    		mPaint.setStyle(Paint.Style.FILL);
	    		mPaint.setAntiAlias(true);
	    		
				int left = 0;
				int right = pLabel.getWidth();
				int top = 0;
				int bottom = pLabel.getHeight();
				
				// The pooled rect must go back to the pool on both paths. It is released after
				// drawing whether or not a bitmap was set.
				Rect rect = RectObjectPool.getRect(left, top, right, bottom);
				
				if(m_bitmap != null)
				{																			
					// The bitmap is drawn at the origin without scaling. It relies on being
					// created at the label's width and height.
					canvas.drawBitmap(m_bitmap, 0, 0, null);
				}
				else 
					canvas.drawRect(rect, mPaint);
				
				RectObjectPool.releaseRect(rect);
			}

			/**
			 * This is private, but the enclosing updater can still call it, because Java lets
			 * nested and enclosing classes reach each other's private members.
			 */
			private Bitmap SetBitmap(Bitmap bitmap)
			{
				m_bitmap = bitmap;
				return bitmap;
			}
		}
	}

	public class WsTextEffectNeonComboUpdater implements IUpdater
	{
		public void updateView(IControl pControl, int nActionCmd)
		{
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			ListCombo pListCombo = (ListCombo)pControl;
			pListCombo.setUnselectAll();
			
			if(frameActivity.mHclViewLayout.app.getTextEffectUIIndex(45698) > 0)  // Preset중 None 아닌거
			{
				int selectIndex = frameActivity.mHclViewLayout.app.getTextEffectUIIndex(45689);
				if(selectIndex >= 0 && selectIndex < pListCombo.getCountOfList())
				{
					pListCombo.setSelectedIndex(selectIndex+1);
				}
			}
			else
				pListCombo.setSelectedIndex(0);
		}
	}

	/**
	 * The same updater serves the glow alpha and size spins. Both are disabled while the glow
	 * combo is on "none".
	 */
	public class WsTextEffectNeonCommandUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl pControl, int nActionCmd)
		{
			Spin pTextEffectNeonSpin = (Spin)pControl;
			pTextEffectNeonSpin.setCur(0.0);
			Context context = pTextEffectNeonSpin.getContext();
			Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
			if(workspace == null) return;
			
			WorkspaceItem wsItem = workspace.getSelectItem();
			if(wsItem == null) return;
			
			ListContainer effectContainer = (ListContainer)wsItem.findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(pTextEffectNeonSpin.getContext(), "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(pTextEffectNeonSpin.getContext(), "{IDS_ShapeWS_Drawing_Effect}"));
			int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectNeonCombo}");
			ListCombo combo = (ListCombo)effectContainer.findById(id);
			if(combo.getSelectedIndex() == 0) //none
			{
				pTextEffectNeonSpin.setControlEnabled(false);
				return;
			}
				
			// The spin is enabled before the item sets are read. If they are missing, it stays
			// enabled and shows 0.
			pTextEffectNeonSpin.setControlEnabled(true);
				
			HncParameterSet drawingShapeParaSet = getDefaultTextSet();
			
			HncParameterSet afNeonParaSet = null;
			// Exceptions are swallowed here. A partial read leaves the variable null or only half
			// resolved, and the null check below handles the null case.
			try{
				afNeonParaSet = drawingShapeParaSet.getItemSet(40964);
				afNeonParaSet = afNeonParaSet.getItemSet(40972);
			}catch(Exception e){
				// missing parameter sets are handled by the null check below
			}
			if(afNeonParaSet == null) return;
			
			int textEffectNeonAlphaId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectNeonAlpha}");
			int textEffectNeonSizeId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectNeonSize}");
			
			if(pTextEffectNeonSpin.getViewId() == textEffectNeonAlphaId)
			{
				// Alpha is shown as a whole percent. For example, 0.6 shows as 60.
				pTextEffectNeonSpin.setCur(Math.round(afNeonParaSet.getFloat(40962) * 100.0f));
			}
			else if(pTextEffectNeonSpin.getViewId() == textEffectNeonSizeId)
			{
				// Size is divided by 12700 for display. For example, 127000 shows as 10.0.
				pTextEffectNeonSpin.setCur(afNeonParaSet.getFloat(40963) / 12700.0f);
			}
		}
	}
	public class WsTextOutlinePenJoinUpdater implements IUpdater {
		@Override
		public void updateView(IControl iCon, int action) {
			// 뷰에 적용 직전에 텍스트 세트를 가져옵니다.
			HncParameterSet txtSet = ShapeWSActor.this.getDefaultTextSet();
			
			Button button = (Button)iCon;

			ListContainer parentContainer = ListContainer.getParentListContainer(iCon);
			int targetId = FrameEngine.getInstance().getStringManager().getIdByString(
			   button.getContext(), "{IDC_WS_TextOutlinePenJoin1}");
			
			Button joinMitter = (Button)parentContainer.findById(targetId);
			int candidateId;
			//마이터 컨트롤에 반응하면 모든 버튼의 상태를 갱신해줍니다.
			if (joinMitter != (Button) button) return;

			candidateId = FrameEngine.getInstance().getStringManager().getIdByString(
			   button.getContext(), "{IDC_WS_TextOutlinePenJoin2}");
			Button joinRound = (Button)parentContainer
			  .findById(candidateId);
			candidateId = FrameEngine.getInstance().getStringManager().getIdByString(
			   button.getContext(), "{IDC_WS_TextOutlinePenJoin3}");
			Button joinBevel = (Button)parentContainer
			  .findById(candidateId);
		
			
			joinMitter.setChecked(false);
			joinRound.setChecked(false);
			joinBevel.setChecked(false);
			
			
			try
			{
			    // If the outline set or its join value is missing, all three buttons stay
			    // unchecked.
			    if (txtSet.itemExists(40963) == false) return;
			    HncParameterSet item = txtSet.getItemSet(40963);
			    
			    if (item.itemExists(40965) == false) return;
			    
				int join = item.getUInt(40965);
				
				// Stored join values do not follow button order: 0 is bevel, 1 is miter and 2 is
				// round. Any other value leaves all three unchecked.
				switch(join)
				{
				case 0:
					joinBevel.setChecked(true);
					break;
				case 1:
					joinMitter.setChecked(true);
					break;
				case 2:
                    joinRound.setChecked(true);
                    break;
				}
				
				// Only the miter button is invalidated, and only when a join value was read.
				button.invalidateView();
			}
			catch (Exception e)
			{
				;
			}
		}
	}
	public class WsTextOutlinePenCapUpdater implements IUpdater {
		@Override
		public void updateView(IControl iCon, int action) {
			// 뷰에 적용 직전에 텍스트 세트를 가져옵니다.
			HncParameterSet txtSet = ShapeWSActor.this.getDefaultTextSet();

			Button capSelected = (Button)iCon;
			ListContainer parentContainer = ListContainer.getParentListContainer(iCon);

			//플랫 캡을 얻어옵니다.
			int targetId = FrameEngine.getInstance().getStringManager().getIdByString(
			   capSelected.getContext(), "{IDC_WS_TextOutlinePenCap1}");
			Button capFlat = (Button)parentContainer
					.findById(targetId);
			//플랫 한번 비교해줍니다.
			if (capFlat != (Button) capSelected) return;

			//나머지 캡을 얻어옵니다.
			targetId = FrameEngine.getInstance().getStringManager().getIdByString(
			   capSelected.getContext(), "{IDC_WS_TextOutlinePenCap2}");
			Button capRound = (Button)parentContainer
			  .findById(targetId);
			targetId = FrameEngine.getInstance().getStringManager().getIdByString(
			   capSelected.getContext(), "{IDC_WS_TextOutlinePenCap3}");
			Button capSquare = (Button)parentContainer
			  .findById(targetId);
			
			//기본 상태로 되돌려버리고, 데이터 조건에 따라서 선을 긋도록 할 겁니다.
			capFlat.setChecked(false);
			capRound.setChecked(false);
			capSquare.setChecked(false);
			try {
			    if (txtSet.itemExists(40963) == false) return;
			    HncParameterSet item = txtSet.getItemSet(40963);
			    
			    if (item.itemExists(40964) == false) return;
                
			    //데이터는 0이 플랫입니다.
				int cap = item.getUInt(40964);
				// Values 0, 1 and 2 map to flat, round and square in button order; other values
				// leave none checked. No invalidateView is called here.
				switch(cap)
				{
				case 0:
					capFlat.setChecked(true);
					break;
				case 1:
					capRound.setChecked(true);
					break;
				case 2:
					capSquare.setChecked(true);
					break;
				}
			}
			catch (Exception e)
			{
			}

		}
	}

	public class WsTextOutlineDashTypeListUpdater implements IUpdater {
		@Override
		public void updateView(IControl iCon, int action) {
			// 뷰에 적용 직전에 텍스트 세트를 가져옵니다.
			HncParameterSet txtSet = ShapeWSActor.this.getDefaultTextSet();
			
			List list = (List)iCon;
			
			try
			{
                if (txtSet.itemExists(40963)) {
                    HncParameterSet item = txtSet.getItemSet(40963);
                    // The dash type is stored under the same key number as the outline set, one
                    // level down. The value is used directly as the list index.
                    if (item.itemExists(40963)) {
                        int dash = item.getUInt(40963);
                        list.setSelectedIndex(dash);
                        list.invalidateView();
                        
                        return;
                    }
                }
            } catch (Exception e) {
                ;
            }
            
            // A missing value or any exception clears the selection instead of keeping an old one.
            list.setUnselectAll();
            list.invalidateView();
			
		}
	}
	public class WsTextOutlineDashStyleUpdater implements IUpdater {
		@Override
		public void updateView(IControl iCon, int action) {
			// 뷰에 적용 직전에 텍스트 세트를 가져옵니다.
			HncParameterSet txtSet = ShapeWSActor.this.getDefaultTextSet();
			
			Button button = (Button)iCon;

			int targetId = FrameEngine.getInstance().getStringManager().getIdByString(
			   button.getContext(), "{IDC_WS_TextOutlineDashTypeList}");
			ListContainer parent = ListContainer.getParentListContainer(iCon);
			List list = (List)parent.findById(targetId); 
			
			try
			{			
				if (txtSet.itemExists(40963))
				{
					HncParameterSet item = txtSet.getItemSet(40963);
					if (item.itemExists(40963))
					{
						int dash = item.getUInt(40963);
						// The button shows the bitmap of the list item at the stored dash index.
						// An out-of-range index throws, is caught, and falls through to the first
						// item.
						button.setBitmap(list.getListItem(dash).getBitmap());
						button.invalidateView();
						
						return;
					}
				}
			}
			catch (Exception e)
			{
				;
			}

			//리스트 첫번째 아이템의 비트맵으로 채워보도록 하자!
			button.setBitmap(list.getListItem(0).getBitmap());
			button.invalidateView();
		}
	}
	public class WsTextOutlinePenWidthUpdater implements IUpdater {
		@Override
		public void updateView(IControl iCon, int action) {
			// 뷰에 적용 직전에 텍스트 세트를 가져옵니다.
			HncParameterSet txtSet = ShapeWSActor.this.getDefaultTextSet();
			
			Spin penWidth = (Spin)iCon;
			
			try
			{			
			    if (txtSet.itemExists(40963)) {
                    HncParameterSet item = txtSet.getItemSet(40963);
                    if (item.itemExists(40961)) {
                    	float lwidth = item.getFloat(40961);
                    	
                        // 12700은 1PT를 의미하는 값입니다.
                        penWidth.setCur(lwidth / 12700.0f);
                        penWidth.invalidateView();
                        return;
                    }
                }
			}
			catch (Exception e)
			{
				;
			}

			//디폴트!
			penWidth.setCur(0.0);
			penWidth.invalidateView();
		}
	}

	/**
	 * Base for the add and delete buttons. The slider is looked up once and cached; while the
	 * workspace is null it stays null and the lookup is retried on the next call.
	 */
	class WsTextOutlineGradationSliderButtonUpdater {
		protected GradationSlider slider = null;

		private WsTextOutlineGradationSliderButtonUpdater() {
		}

		protected void initControl(IControl iCon) {
			if (slider == null && iCon != null) {
				if (FrameEngine.getInstance().getFrame()
						.getWorkspace() == null)
					return;
				ListContainer con = ListContainer
						.getParentListContainer(iCon);
				int targetId = FrameEngine.getInstance().getStringManager()
						.getIdByString(iCon.getViewContext(),
								"{IDC_WS_TextOutlineGradationSlider}");
				slider = (GradationSlider) con.findById(targetId);
			}
		}
	}

	public class WsTextOutlineGradationSliderAddUpdater extends
			WsTextOutlineGradationSliderButtonUpdater implements IUpdater {
		public WsTextOutlineGradationSliderAddUpdater() {
			super();
		}

		@Override
		public void updateView(IControl iCon, int action) {
			initControl(iCon);

			// With no slider found the button stays enabled.
			if (slider != null && slider.getEndPointList() != null
					&& 10 <= slider.getEndPointList().size()) {
				iCon.setControlEnabled(false);
				return;
			}
			iCon.setControlEnabled(true);
		}
	}

	public class WsTextOutlineGradationSliderDeleteUpdater extends
			WsTextOutlineGradationSliderButtonUpdater implements IUpdater {
		public WsTextOutlineGradationSliderDeleteUpdater() {
			super();
		}

		@Override
		public void updateView(IControl iCon, int action) {
			initControl(iCon);

			if (slider != null && slider.getEndPointList() != null
					&& slider.getEndPointList().size() <= 2) {
				iCon.setControlEnabled(false);
				return;
			}
			iCon.setControlEnabled(true);
		}
	}

	public class WsTextOutlineGradationSliderUpdater implements IUpdater,
			ListView.OnItemSelectedListener {
		GradationSlider slider;
		Context context;

		boolean isUpdating = false;

		@Override
		public void updateView(IControl iCon, int action) {
			// 뷰에 적용 직전에 텍스트 세트를 가져옵니다.

			HncParameterSet txtSet = ShapeWSActor.this.getDefaultTextSet();

			HCell act = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			// This return happens before the guard is set, so isUpdating is never left true by it.
			if (act == null)
				return;

			// Re-entry guard: a call made while an update is still running returns without doing
			// anything. The flag is cleared at the end because the catch swallows every exception.
			if (isUpdating)
				return;
			isUpdating = true;

			try {
				slider = (GradationSlider) iCon;
				context = ((GradationSlider) iCon).getContext();

				// The listener is attached only once, so repeated updates do not register it
				// again.
				if (!slider.IsInitStateChangeListener())
					slider.setOnStateChangeListener(gradationStateChangeListener);

				GradationSlider.EndPoint curEndPoint = slider.getSelectedEndPoint();
				// curEndPoint is taken before initEndPoint so the previous selection can still be
				// matched after the list is rebuilt.
				slider.initEndPoint();

				// 시작, 끝 Endpoint는 기본으로 깔아 줍니다.
				slider.addEndPoint(0).setColor(
						android.graphics.Color.rgb(0, 0, 0));
				slider.addEndPoint(100).setColor(
						android.graphics.Color.rgb(255, 255, 255));

				if (txtSet.itemExists(40963)) {
					HncParameterSet item = txtSet
							.getItemSet(40963);
					if (item.itemExists(40971)) {
						HncParameterSet filling = item
								.getItemSet(40971);
						// 2: 그라데이션 채우기
						if (filling.getUInt(40962) == 2) {
							if (filling
									.itemExists(40964)) {
								HncParameterSet infoSet = filling
										.getItemSet(40964);

                                HncParameterArray parArray = infoSet.getItemArray(40968);
                                // When gradient data is present, the two default points are
                                // dropped and only the stored stops are shown.
                                slider.initEndPoint();
                                for (int i = 0; i < HncParameterArray.nativeGetCount(parArray.handle); i++) {
                                    HncParameterSet itemSet = parArray.getItemSet(i);
                                    HncParameterSet color = itemSet.getItemSet(40961);
                                    Float alpha = itemSet.getFloat(40962);
                                    Float point = itemSet.getFloat(40963);
                                    // Stored positions run from 0 to 1 and the slider uses 0 to
                                    // 100; the cast truncates, so 0.355 becomes 35. Alpha is
                                    // rounded instead, so 0.5 becomes 50.
                                    GradationSlider.EndPoint addPointedge = slider.addEndPoint((int) (point * 100));
                                    addPointedge.setColor(UpdateUtil.convertColor(act.mHclViewLayout.app.getRenderColor(color.handle)));
                                    addPointedge.setAlpha(Math.round(alpha * 100));
                                }

                                // The old selection is mapped to the matching point in the rebuilt
                                // list; with no earlier selection the last end point is selected.
                                if (curEndPoint != null)
                                    slider.setSelectedEndPoint(slider.getEqualEndPoint(curEndPoint));
                                else
                                    slider.setSelectedEndPoint(slider.getEndPoint(slider.getEndPointList().size() - 1));

                                slider.invalidateView();
							}
						}
					}
				}

			} catch (Exception e) {
				slider.initEndPoint();

				// 시작, 끝 Endpoint는 기본으로 깔아 줍니다.
				slider.addEndPoint(0).setColor(
						android.graphics.Color.rgb(0, 0, 0));
				slider.addEndPoint(100).setColor(
						android.graphics.Color.rgb(255, 255, 255));

				slider.invalidateView();

			}

			isUpdating = false;
		}

		/**
		 * Item selection has no effect on this slider.
		 */
		@Override
		public void onItemSelectedListener(ArrayList<ListViewItem> inItem,
				ArrayList<Integer> inPos) {
		}

		private GradationSlider.OnStateChangeListener gradationStateChangeListener = new GradationSlider.OnStateChangeListener() {

			private Button addLineGradationButton = null;
			private Button deleteLineGradationButton = null;

			@Override
			public void onStateChanged(int stateKind,
					com.lordedor.androidpc.common.control.widget.GradationSlider.EndPoint selEndPoint,
					int nSelIndex) {
				// The add and delete buttons are found lazily on the first state change. With no
				// workspace or selected item the call returns and the buttons keep their state.
				if (addLineGradationButton == null
						&& deleteLineGradationButton == null) {
					Workspace workspace = FrameEngine.getInstance()
							.getFrame().getWorkspace();
					if (workspace == null)
						return;

					WorkspaceItem wsItem = workspace.getSelectItem();
					if (wsItem == null)
						return;
					wsItem.findWorkspaceItemTab();
					ListContainer con = ListContainer
							.getParentListContainer(slider);

					int targetId = FrameEngine.getInstance().getStringManager()
							.getIdByString(context,
									"{IDC_WS_TextOutlineGradationSliderAdd}");
					addLineGradationButton = (Button) con
							.findById(targetId);
					targetId = FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(context,
									"{IDC_WS_TextOutlineGradationSliderDelete}");
					deleteLineGradationButton = (Button) con
							.findById(targetId);
				}
				// State 0 can only disable add, at ten or more points, and always re-enables
				// delete. State 1 can only disable delete, at two or fewer points, and always
				// re-enables add. Other state kinds change nothing.
				switch (stateKind) {
				case 0:
					if (slider != null
							&& addLineGradationButton != null
							&& slider.getEndPointList() != null
							&& 10 <= slider
									.getEndPointList().size()) {
						addLineGradationButton.setControlEnabled(false);
					}
					if (deleteLineGradationButton != null) {
						deleteLineGradationButton.setControlEnabled(true);
					}
					break;
				case 1:
					if (slider != null
							&& deleteLineGradationButton != null
							&& slider.getEndPointList() != null
							&& slider.getEndPointList().size() <= 2) {
						deleteLineGradationButton.setControlEnabled(false);
					}
					if (addLineGradationButton != null) {
						addLineGradationButton.setControlEnabled(true);
					}
					break;
				}

			}
		};
	}

	public class WsTextOutlineGradientAngleUpdater implements IUpdater {
		@Override
		public void updateView(IControl iCon, int action) {
			// 뷰에 적용 직전에 텍스트 세트를 가져옵니다.
			HncParameterSet txtSet = ShapeWSActor.this.getDefaultTextSet();
			
			Spin spin = (Spin)iCon;
			if (txtSet.itemExists(40963)) {
				HncParameterSet item = txtSet
						.getItemSet(40963);
				if (item == null)
					return;
				if (item.itemExists(40971)) {
					HncParameterSet filling = item
							.getItemSet(40971);
					if (filling == null)
						return;
					// Any fill type other than gradient (2) leaves the spin untouched and not
					// invalidated.
					if (filling.getUInt(40962) == 2) {
						if (filling
								.itemExists(40964)) {
							HncParameterSet infoSet = filling
									.getItemSet(40964);

							if (infoSet.itemExists(40961)) {
								// 0: 선형 그라데이션일 때만 각도를 사용합니다.
								if (infoSet.getUInt(40961) == 0) {
									float angle = infoSet.getFloat(40962);
									spin.setEnabled(true);
									spin.setCur(angle);
								} else {
									spin.setEnabled(false);

								}
								iCon.invalidateView();

							}
						}
					}
				}
			}

		}
	}

	public class WsTextOutlineGradientRadialDirectionUpdater implements
			IUpdater {
		/**
		 * Does nothing; radial direction buttons are checked by
		 * WsTextOutlineGradientRectangularDirectionUpdater.
		 */
		@Override
		public void updateView(IControl iCon, int action) {
		}
	}

	public class WsTextOutlineGradientLinearDirectionUpdater implements
			IUpdater {
		/**
		 * Does nothing; linear direction buttons are checked by
		 * WsTextOutlineGradientRectangularDirectionUpdater.
		 */
		@Override
		public void updateView(IControl iCon, int action) {

		}
	}

	public class WsTextOutlineGradientRectangularDirectionUpdater implements
			IUpdater {
		@Override
		public void updateView(IControl iCon, int action) {
			// 뷰에 적용 직전에 텍스트 세트를 가져옵니다.
			HncParameterSet txtSet = ShapeWSActor.this.getDefaultTextSet();
			
			Button button = (Button)iCon;

			ListContainer parentContainer = ListContainer.getParentListContainer(iCon);
			int targetId = FrameEngine.getInstance().getStringManager().getIdByString(
			   button.getContext(), "{IDC_WS_TextOutlineGradientRectangularDirection1}");
			
			Button direction1 = (Button)parentContainer.findById(targetId);
			// 첫 번째 버튼에 반응할 때만 모든 버튼의 상태를 갱신해줍니다.
			if (direction1 != (Button) button) return;

			targetId = FrameEngine.getInstance().getStringManager().getIdByString(
			   button.getContext(), "{IDC_WS_TextOutlineGradientRectangularDirection2}");
            Button direction2 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientRectangularDirection3}");
            Button direction3 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientRectangularDirection4}");
            Button direction4 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientRectangularDirection5}");
            Button direction5 = (Button)parentContainer.findById(targetId);

            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientRadialDirection1}");
            Button direction6 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientRadialDirection2}");
            Button direction7 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientRadialDirection3}");
            Button direction8 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientRadialDirection4}");
            Button direction9 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientRadialDirection5}");
            Button direction10 = (Button)parentContainer.findById(targetId);

            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection1}");
            Button direction11 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection2}");
            Button direction12 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection3}");
            Button direction13 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection4}");
            Button direction14 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection5}");
            Button direction15 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection6}");
            Button direction16 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection7}");
            Button direction17 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection8}");
            Button direction18 = (Button)parentContainer.findById(targetId);
			
			
			//기본 상태로 되돌려버리고, 데이터 조건에 따라서 선을 긋도록 할 겁니다.
            direction1.setChecked(false);
            direction2.setChecked(false);
            direction3.setChecked(false);
            direction4.setChecked(false);
            direction5.setChecked(false);
            direction6.setChecked(false);
            direction7.setChecked(false);
            direction8.setChecked(false);
            direction9.setChecked(false);
            direction10.setChecked(false);
            direction11.setChecked(false);
            direction12.setChecked(false);
            direction13.setChecked(false);
            direction14.setChecked(false);
            direction15.setChecked(false);
            direction16.setChecked(false);
            direction17.setChecked(false);
            direction18.setChecked(false);
			
			
			try
			{
                if (txtSet.itemExists(40963)) {
                    HncParameterSet item = txtSet
                            .getItemSet(40963);

                    if (item.itemExists(40971)) {
                        HncParameterSet filling = item
                                .getItemSet(40971);

                        if (filling.getUInt(40962) == 2) {
                            if (filling
                                    .itemExists(40964)) {
                                HncParameterSet infoSet = filling
                                        .getItemSet(40964);

                                if (infoSet.itemExists(40961)) {
                                int fillType = infoSet.getUInt(40961);

                                // 0: 선형, 1: 원형, 2: 사각형
                                switch (fillType) {
                                    case 0: {
                                        float angle = infoSet.getFloat(40962);
                                        // Angles are compared with exact float equality, so only
                                        // values stored as exactly 45, 135, 315, 225, 90, 270, 0
                                        // or 180 check a linear button; any other angle, for
                                        // example 30 or 44.9, leaves all eighteen buttons
                                        // unchecked.
                                        if (angle == 45)
                                            direction11.setChecked(true);
                                        else if (angle == 135)
                                            direction12.setChecked(true);
                                        else if (angle == 315)
                                            direction13.setChecked(true);
                                        else if (angle == 225)
                                            direction14.setChecked(true);
                                        else if (angle == 90)
                                            direction15.setChecked(true);
                                        else if (angle == 270)
                                            direction16.setChecked(true);
                                        else if (angle == 0)
                                            direction17.setChecked(true);
                                        else if (angle == 180)
                                            direction18.setChecked(true);
                                        break;
                                    }
                                    case 1:
                                    case 2: {

                                        // Key 40964 holds the rect compared with the preset fill
                                        // rect and key 40965 the rect compared with the preset
                                        // tile rect; the edges are read in left, top, right,
                                        // bottom order.
                                        HncParameterSet set1 = infoSet.getItemSet(40964);
                                        HncParameterSet set2 = infoSet.getItemSet(40965);
                                        RectF centerRect = new RectF(0, 0, 0, 0);
                                        centerRect.left = set2.getFloat(40961);
                                        centerRect.top = set2.getFloat(40962);
                                        centerRect.right = set2.getFloat(40963);
                                        centerRect.bottom = set2.getFloat(40964);

                                        RectF angleRect = new RectF(0, 0, 0, 0);
                                        angleRect.left = set1.getFloat(40961);
                                        angleRect.top = set1.getFloat(40962);
                                        angleRect.right = set1.getFloat(40963);
                                        angleRect.bottom = set1.getFloat(40964);

                                        boolean isFound;
                                        int findIntex = -1;

                                        // 미리 정의된 채우기/타일 영역과 같은 항목을 찾습니다.
                                        for (int i = 0; i < 5; i++) {
                                            RectF fillRect = UpdateUtil.getPresetFillRect(i);
                                            RectF tileRect = UpdateUtil.getPresetTileRect(i);

                                            isFound = true;

                                            if (!(fillRect.left == angleRect.left
                                                    && fillRect.top == angleRect.top
                                                    && fillRect.right == angleRect.right
                                                    && fillRect.bottom == angleRect.bottom)) {
                                                isFound = false;
                                            } else if (!(tileRect.left == centerRect.left
                                                    && tileRect.top == centerRect.top
                                                    && tileRect.right == centerRect.right
                                                    && tileRect.bottom == centerRect.bottom)) {
                                                isFound = false;
                                            }


                                            if (isFound == true) {
                                                findIntex = i;
                                                break;
                                            }

                                        }


                                        // Preset order does not follow button numbering: index 2
                                        // maps to the fifth button and indexes 3 and 4 to the
                                        // third and fourth. Fill type 1 checks a radial button,
                                        // while type 2 reaches the else branch and checks a
                                        // rectangular one.
                                        switch (findIntex) {
                                            case 0:
                                                if (fillType == 1)
                                                    direction6.setChecked(true);
                                                else
                                                    direction1.setChecked(true);
                                                break;
                                            case 1:
                                                if (fillType == 1)
                                                    direction7.setChecked(true);
                                                else
                                                    direction2.setChecked(true);
                                                break;
                                            case 2:
                                                if (fillType == 1)
                                                    direction10.setChecked(true);
                                                else
                                                    direction5.setChecked(true);
                                                break;
                                            case 3:
                                                if (fillType == 1)
                                                    direction8.setChecked(true);
                                                else
                                                    direction3.setChecked(true);
                                                break;
                                            case 4:
                                                if (fillType == 1)
                                                    direction9.setChecked(true);
                                                else
                                                    direction4.setChecked(true);
                                                break;
                                        }
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                }
                            }
                        }
                    }
                }
			}
			catch (Exception e)
			{
			}

		}
	}

    /**
     * TEXT OUTLINE ACTOR
     */
    public class WsTextOutlineGradientPresetListUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
        }
    }

    public class WsTextOutlineGradientPresetComboUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            final ListCombo listCombo = (ListCombo) control;
            final List presetList = ((List) ListContainer.getParentListContainer(control).findById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDC_WS_TextOutlineGradientPresetList}")));
            //init recent list
            if (presetList.getRecentList() == null) {
                listCombo.setRecentToList(presetList);
                // Counts down so that indices are added from getRecentMaxCount()-1 to 0, with
                // index 0 added last. For a max count of 3 this adds 2, 1, 0. A max count of 0
                // adds nothing.
                for (int i = listCombo.getRecentMaxCount() ; i > 0; i--) {
                    listCombo.addRecentItem(presetList, i-1);
                }
            }
        }
    }

    public class WsTextOutlineSolidAlphaUpdater implements IUpdater {
        /**
         * This is the tint the AlphaSliderDraw below reads at paint time. updateView sets it
         * before invalidateView so a repaint uses the new color. When no color item is found, it
         * keeps the previous value.
         */
        private int color = 0;

        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(editor == null) return;
            control.setControlEnabled(true);
            // The drawer is installed only once and reused on every later update. It reads the
            // color field of this updater each time it paints.
            if (control.getOwnerDraw() == null) {
                control.setOwnerDraw(new AlphaSliderDraw());
            }

            HncParameterSet root = getDefaultTextSet() ;
            HncParameterSet childSet;
            HncParameterSet inherentSet ;
            HncParameterSet colorSet;
            // With no 40963 set, the slider is reset to 0 and tinted with the color shown in the
            // outline color picker.
            if (!root.itemExists(40963)) {
                StringManager strManager = FrameEngine.getInstance().getStringManager();
                int id = strManager.getIdByString(((Slider)control).getContext(), "{IDC_WS_TextOutlineColorPicker}");
                ColorPickerCtrl colorPicker = (ColorPickerCtrl) ListContainer.getParentListContainer(control).findById(id);
                color =
                        colorPicker.getColor();
                ((Slider)control).setCur(0);
                control.invalidateView();
                return ;
            }
            childSet = root.getItemSet(40963);
            if( null == childSet ) return ;
            if (childSet.itemExists(40971)) {
                childSet = childSet.getItemSet(40971);
                if( null == childSet ) return ;
                // Only a 40962 value of 1 reads color and alpha from the set. Any other value, or
                // a missing 40971 item, falls through to the picker fallback at the end.
                if( childSet.getUInt(40962) == 1 ) {
                    inherentSet = childSet.getItemSet(40963);
                    if (inherentSet.itemExists(40962)) {
                        colorSet = inherentSet.getItemSet(40962);
                        color = UpdateUtil.convertColor(editor.mHclViewLayout.app.getRenderColor(colorSet.handle));
                    }
                    if (inherentSet.itemExists(40961)) {
                        // The stored float is scaled to a slider position, e.g. 0.25 becomes 25
                        // and 0.004 rounds to 0.
                        float copyColor = inherentSet.getFloat(40961);
                        ((Slider) control).setCur(Math.round(copyColor * 100.0F));
                        control.invalidateView();
                    }
                    // Returns even when neither item exists, so the slider keeps its earlier
                    // position.
                    return ;
                }
            }

            // Same fallback as the missing-40963 branch: alpha 0, tint taken from the color
            // picker.
            StringManager strManager = FrameEngine.getInstance().getStringManager();
            int id = strManager.getIdByString(((Slider)control).getContext(), "{IDC_WS_TextOutlineColorPicker}");
            ColorPickerCtrl colorPicker = (ColorPickerCtrl) ListContainer.getParentListContainer(control).findById(id);
            color =
                    colorPicker.getColor();
            ((Slider)control).setCur(0);
            control.invalidateView();
        }

        class AlphaSliderDraw implements IOwnerDraw {
            @Override
            public void paint(IControl control, Canvas canvas) {
                FrameEngine.getInstance().getSkin().drawAlphaSlider(((Slider)control), color, canvas);
            }
        }
    }

    public class WsTextOutlineColorListUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(editor == null) return;
            ColorPickerCtrl cpc = (ColorPickerCtrl) control;
            // A new palette is set on every update before the color is chosen.
            cpc.setColorPalette(new HCellColorPalette(editor));


            HncParameterSet root = getDefaultTextSet() ;
            HncParameterSet childSet;
            HncParameterSet inherentSet ;
            HncParameterSet colorSet;
            if (!root.itemExists(40963)) {
                cpc.setEmptyColor();
                return ;
            }
            childSet = root.getItemSet(40963);
            if( null == childSet ) {
                cpc.setEmptyColor();
                return ;
            }
            // Without a 40971 item, the picker is left as it was. Neither a color nor the empty
            // color is set.
            if (childSet.itemExists(40971)) {
                childSet = childSet.getItemSet(40971);
                if( null == childSet ) {
                    cpc.setEmptyColor();
                    return ;
                }
                if( childSet.getUInt(40962) == 1 ) {
                    inherentSet = childSet.getItemSet(40963);
                    if (inherentSet.itemExists(40962)) {
                        colorSet = inherentSet.getItemSet(40962);
                        cpc.setColor(UpdateUtil.convertColor(editor.mHclViewLayout.app.getRenderColor(colorSet.handle)));
                    }
                } else if (childSet.getUInt(40962) == 0) {
                    cpc.setEmptyColor();
                }
            }
        }
    }

    /**
     * The button ends up checked in every case except one: a 40971 set exists and its 40962 value
     * is nonzero.
     */
    public class WsTextNoOutlineUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HncParameterSet root = getDefaultTextSet() ;
            HncParameterSet childSet;

            Button check = ((Button) control);
            if (!root.itemExists(40963)) {
                check.setChecked(true);
                return ;
            }
            childSet = root.getItemSet(40963);
            if( null == childSet ) {
                check.setChecked(true);
                return ;
            }
            if (childSet.itemExists(40971)) {
                childSet = childSet.getItemSet(40971);
                if( null == childSet ) {
                    check.setChecked(true);
                    return ;
                }
                if (childSet.getUInt(40962) == 0) {
                    check.setChecked(true);
                    return ;
                }
            } else {
                check.setChecked(true);
                return ;
            }
            check.setChecked(false);
        }
    }

    /**
     * TEXT FILL ACTOR
     */

    public class WsTextFillTextureListComboUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            final ListCombo listCombo = (ListCombo) control;

            final Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace == null) return;

            final WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) return;
            final ListContainer listContainer = (ListContainer) workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDC_WS_TextPropertyTab}")).findById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));
            final List textureList = (List) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDC_WS_TextFillTextureList}"));
            //init recent list
            if (textureList.getRecentList() == null) {
                listCombo.setRecentToList(textureList);
                for (int i = listCombo.getRecentMaxCount() ; i > 0; i--) {
                    listCombo.addRecentItem(textureList, i-1);
                }
            }
        }
    }

    /**
     * Adding is disabled once there are 10 or more end points. If the slider or its list is null,
     * the button stays enabled.
     */
    public class WsTextFillGradationSliderAddUpdater extends WsTextFillGradationSliderButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            // initControl runs before slider is read.
            initControl(control.getViewContext());
            if (slider != null && slider.getEndPointList() != null && 10 <= slider.getEndPointList().size()) {
                control.setControlEnabled(false);
                return;
            }
            control.setControlEnabled(true);
        }
    }

    public class WsTextFillGradationSliderDeleteUpdater extends WsTextFillGradationSliderButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            initControl(control.getViewContext());
            // Deleting is disabled at 2 or fewer end points, so the gradient keeps at least two. A
            // null slider or list leaves the button enabled.
            if (slider != null && slider.getEndPointList() != null && 2 >= slider.getEndPointList().size()) {
                control.setControlEnabled(false);
                return;
            }
            control.setControlEnabled(true);
        }
    }

    public class WsTextFillImageFromGalleryUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
        }
    }

    public class WsTextFillImageFromCameraUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
        }
    }

    public class WsTextFillImageTileModeUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HncParameterSet root = getDefaultTextSet();
            Check check = ((Check) control);

            // A missing set anywhere in this chain throws and lands in the catch, which forces
            // state 2 and disables the check.
            try {
                if( root.getItemSet(40962)
                        .getItemSet(40966)
                        .getUInt(40966) == 0) {
                    // A value of 0 maps to checked state 1; any other value maps to 2. A
                    // successful read re-enables a check that an earlier failure disabled.
                    check.setControlChecked(1);
                } else {
                    check.setControlChecked(2);
                }
                check.setControlEnabled(true);
            } catch (Exception e) {
                check.setControlChecked(2);
                check.setControlEnabled(false);
            }
        }
    }

    public class WsTextFillImageAlphaUpdater implements IUpdater {

        @Override
        public void updateView(IControl control, int layoutOrientation) {
            if (control.getOwnerDraw() == null) {
                control.setOwnerDraw(new AlphaSliderDraw());
            }

            HncParameterSet root = getDefaultTextSet() ;
            HncParameterSet childSet;
            if (!root.itemExists(40962)) {
                return;
            }
            childSet = root.getItemSet(40962);
            if( null == childSet ) return;
            // The image alpha is read only when the 40962 value is 3. It then follows 40966,
            // 40974, 40962 down to float 40961. Any missing step returns and leaves the slider
            // untouched.
            if( childSet.getUInt(40962) == 3) {
                childSet = childSet.getItemSet(40966);
                if (childSet == null) return;
                if(childSet.itemExists(40974)) {
                    childSet = childSet.getItemSet(40974);
                    if(childSet == null) return;
                    if (childSet.itemExists(40962)) {
                        childSet = childSet.getItemSet(40962);
                        if (childSet == null) return;
                        float copy = childSet.getFloat(40961);
                        ((Slider) control).setCur(Math.round(copy * 100.0F));
                        control.invalidateView();
                    }
                }
            }
        }

        class AlphaSliderDraw implements IOwnerDraw {
            @Override
            public void paint(IControl control, Canvas canvas) {
                // Unlike the other alpha sliders, this one is drawn without a tint color.
                FrameEngine.getInstance().getSkin().drawAlphaSlider(((Slider)control), canvas);
            }
        }
    }

    /**
     * TEXT HATCH ACTOR
     */
    public class WsTextHatchPresetComboUpdater implements IUpdater {
        private String themeName = "";
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(editor == null) return;
            final ListCombo listCombo = (ListCombo) control;

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace == null) return;
            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) return;
            final ListContainer listContainer = (ListContainer) workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDC_WS_TextPropertyTab}")).findById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));
            final List presetList = (List) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDC_WS_TextHatchPresetList}"));
            // Init recent list
            if (presetList.getRecentList() == null || presetList.getCount() == 0 || layoutOrientation == 6) {
                // The preset list is updated first, so the recent items are taken from its
                // refreshed contents.
                presetList.updateView(layoutOrientation);
                listCombo.setRecentToList(presetList);
                for (int index = listCombo.getRecentMaxCount() ; index > 0; index--) {
                    listCombo.addRecentItem(presetList, index-1);
                }
            }
        }
    }

    public class WsTextHatchPresetListUpdater implements IUpdater {
        private String themeName = "";
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(editor == null) return;

            final List presetList = (List) control;
            // The list is filled only when it is empty or layoutOrientation is 6. Otherwise the
            // existing labels are kept.
            if (presetList != null && (presetList.getCount() == 0 || layoutOrientation == 6)) {
                initList(presetList);
                return;
            }

        }

        /**
         * Clears the list and adds 48 labels, so label position idx matches the hatch index passed
         * to getShapeHatchTileImage (0 to 47).
         */
        private void initList(List presetList) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            int GRAB_CELL_COUNT = 48;
            presetList.removeItemAll();
            int size = presetList.getSkin().getSize(SizeInfo.Type.ShapeWorkSpaceHatchBitmapSize);

            for (int idx = 0; idx < GRAB_CELL_COUNT ; idx++) {
                Label label = new Label(presetList.getContext(), presetList.getSkin());
                label.setContainerType(Attribute.ContainerType.List);
                // Each tile is a square ARGB_8888 bitmap at 4 bytes per pixel. At a size of 64
                // that is 16 KiB per tile, or 768 KiB for all 48.
                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                editor.mHclViewLayout.app.getShapeHatchTileImage(bitmap, idx, size, size);
                label.setBitmap(bitmap);
                presetList.addItem(label);
            }
        }
    }

    public class WsTextHatchForegroundColorButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(editor == null) return;

            final ColorButton colorButton = (ColorButton) control;
            HncParameterSet root = getDefaultTextSet() ;
            HncParameterSet colorSet = null;
            // Any exception from the chain leaves colorSet null, which is handled below. The
            // foreground color is read from 40962, 40965, 40962.
            try {
                colorSet = root.getItemSet(40962)
                        .getItemSet(40965)
                        .getItemSet(40962);
            } catch (Exception e) {
                //pass
            }
            // With no color set, the button shows black and is disabled. The path that has a set
            // re-enables it.
            if (colorSet == null) {
                colorButton.setColor(Color.BLACK);
                 colorButton.setControlEnabled(false);
                return;
            }
            colorButton.setControlEnabled(true);

            colorButton.setColor(UpdateUtil.convertColor(editor.mHclViewLayout.app.getRenderColor(colorSet.handle)));
        }
    }

    public class WsTextHatchForegroundColorListUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(editor == null) return;

            final ColorPickerCtrl cpc = (ColorPickerCtrl) control;
            cpc.setColorPalette(new HCellColorPalette(editor));

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            // The picker copies the color the foreground button currently shows rather than
            // reading the text set itself.
            ColorButton colorButton = (ColorButton) workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(cpc.getContext(), "{IDC_WS_TextHatchForegroundColorButton}"));
            int color =  colorButton.getColor();
            cpc.setColor(color);
        }
    }

    public class WsTextHatchForegroundAlphaUpdater implements IUpdater {
        private int color = 0;
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(editor == null) return;
            if (control.getOwnerDraw() == null) {
                control.setOwnerDraw(new AlphaSliderDraw());
            }

            final Slider slider = (Slider) control;

            final Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace == null) return;

            final WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) return;
            final ListContainer listContainer = (ListContainer) workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDC_WS_TextPropertyTab}")).findById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));
            final ColorButton colorButton = ((ColorButton) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDC_WS_TextHatchForegroundColorButton}")));
            // The tint comes from the foreground button before the set is read. The slider is
            // therefore tinted even when it is reset to 0.
            color = colorButton.getColor();
            HncParameterSet root = getDefaultTextSet() ;
            HncParameterSet hatchedSet = null;
            try {
                hatchedSet = root.getItemSet(40962)
                        .getItemSet(40965);
            } catch (Exception e) {
                //pass
            }
            if (hatchedSet == null) {
                slider.setCur(0);
                return;
            }
            // Foreground alpha is float 40964 of the hatch set, scaled as elsewhere, e.g. 0.6
            // becomes 60.
            float copy = hatchedSet.getFloat(40964);
            slider.setCur(Math.round(copy * 100.0F));
        }

        class AlphaSliderDraw implements IOwnerDraw {
            @Override
            public void paint(IControl control, Canvas canvas) {
                FrameEngine.getInstance().getSkin().drawAlphaSlider(((Slider)control), color, canvas);
            }
        }
    }

    public class WsTextHatchBackgroundColorButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(editor == null) return;


            final ColorButton colorButton = (ColorButton) control;
            HncParameterSet root = getDefaultTextSet() ;
            HncParameterSet colorSet = null;
            try {
                // Background color is read from 40962, 40965, 40963. Any exception leaves colorSet
                // null, which gives black and a disabled button.
                colorSet = root.getItemSet(40962)
                        .getItemSet(40965)
                        .getItemSet(40963);
            } catch (Exception e) {
                //pass
            }
            if (colorSet == null) {
                colorButton.setColor(Color.BLACK);
                colorButton.setControlEnabled(false);
                return;
            }
            colorButton.setControlEnabled(true);

            colorButton.setColor(UpdateUtil.convertColor(editor.mHclViewLayout.app.getRenderColor(colorSet.handle)));
        }
    }

    public class WsTextHatchBackgroundColorListUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(editor == null) return;

            final ColorPickerCtrl cpc = (ColorPickerCtrl) control;
            cpc.setColorPalette(new HCellColorPalette(editor));

            final Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace == null) return;

            final WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) return;

            final ListContainer listContainer = (ListContainer) workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(cpc.getContext(), "{IDC_WS_TextPropertyTab}")).findById(FrameEngine.getInstance().getStringManager().getIdByString(cpc.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));
            // The picker mirrors the background button's current color.
            final ColorButton colorButton = ((ColorButton) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(cpc.getContext(), "{IDC_WS_TextHatchBackgroundColorButton}")));

            int color = colorButton.getColor();
            cpc.setColor(color);
        }
    }

    public class WsTextHatchBackgroundAlphaUpdater implements IUpdater {
        private int color = 0;
        @Override
        public void updateView(IControl control, int layoutOrientation) {
            HCell editor = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(editor == null) return;

            if (control.getOwnerDraw() == null) {
                control.setOwnerDraw(new AlphaSliderDraw());
            }

            final Slider slider = (Slider) control;

            final Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace == null) return;

            final WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) return;
            final ListContainer listContainer = (ListContainer) workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDC_WS_TextPropertyTab}")).findById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));
            final ColorButton colorButton = ((ColorButton) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDC_WS_TextHatchBackgroundColorButton}")));
            // The tint is taken from the background button before the set is read, so it applies
            // even when the slider is reset to 0.
            color = colorButton.getColor();

            HncParameterSet root = getDefaultTextSet() ;
            HncParameterSet hatchedSet = null;
            try {
                hatchedSet = root.getItemSet(40962)
                        .getItemSet(40965);
            } catch (Exception e) {
                //pass
            }
            if (hatchedSet == null) {
                slider.setCur(0);
                return;
            }
            // Background alpha is float 40965 of the same hatch set that holds foreground alpha
            // under 40964.
            float copy = hatchedSet.getFloat(40965);
            slider.setCur(Math.round(copy * 100.0F));
        }

        class AlphaSliderDraw implements IOwnerDraw {
            @Override
            public void paint(IControl control, Canvas canvas) {
                FrameEngine.getInstance().getSkin().drawAlphaSlider(((Slider)control), color, canvas);
            }
        }
    }

    /**
     * Resolves the gradation slider from the text property tab's fill list. The lookup goes
     * workspace, selected item, its tab, the text property tab, the fill list, then the slider.
     */
    class WsTextFillGradationSliderButtonUpdater {
        protected GradationSlider slider = null;

        private WsTextFillGradationSliderButtonUpdater() {}

        protected void initControl(Context context){
            // The lookup runs only while no slider is held and a context is given, so later calls
            // do nothing.
            if(slider == null){
                if(context != null) {

                    Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();

                    if (workspace == null) return;

                    WorkspaceItem WsShapeItem = workspace.getSelectItem();
                    if (WsShapeItem == null) return;
                    Tab tab = WsShapeItem.findWorkspaceItemTab();
                    if (tab == null) return;
                    TabItem tabItem = tab.findTabItemById(
                            FrameEngine.getInstance().getStringManager().getIdByString(context,
                                                                                       "{IDC_WS_TextPropertyTab}"));
                    if (tabItem == null) return;

                    int id = FrameEngine.getInstance().getStringManager().getIdByString(context,
                                                                                        "{IDS_ShapeWS_Drawing_Fill}");
                    ListContainer listFill = ((ListContainer) tabItem.findById(id));

                    id = FrameEngine.getInstance().getStringManager().getIdByString(context,
                                                                                    "{IDC_WS_TextFillGradationSlider}");
                    slider = ((GradationSlider) listFill.findById(id));
                }
            }
        }
    }

    /**
     * Rebuilds the gradation slider's stops from the stored gradient fill and keeps the add and
     * delete buttons in step with the number of stops.
     */
    public class WsTextFillGradationSliderUpdater implements IUpdater , ListView.OnItemSelectedListener {
        boolean isUpdating = false;
        Context context;
        GradationSlider slider;

        @Override
        public void onItemSelectedListener(ArrayList<ListViewItem> curItems, ArrayList<Integer> interval) {
        }

        /**
         * The state listener enables and disables the add and delete buttons according to how many
         * end points the slider holds after each event.
         */
        private GradationSlider.OnStateChangeListener gradationStateChangeListener = new GradationSlider.OnStateChangeListener() {
            private Button addButton = null;
            private Button delButton = null;
            @Override
            public void onStateChanged(int EventType, GradationSlider.EndPoint endPoint, int Position) {
                // The add and delete buttons are looked up on the first event and kept in this
                // listener. The lookup runs again only while both are still null, so finding just
                // one of them stops further lookups.
                if (addButton == null && delButton == null) {
                    Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();

                    if (workspace == null) return;

                    WorkspaceItem WsShapeItem = workspace.getSelectItem();
                    if (WsShapeItem == null) return;
                    Tab tab = WsShapeItem.findWorkspaceItemTab();
                    if (tab == null) return;
                    TabItem tabItem = tab.findTabItemById(
                            FrameEngine.getInstance().getStringManager().getIdByString(context,
                                                                                       "{IDC_WS_TextPropertyTab}"));
                    if (tabItem == null) return;

                    int id = FrameEngine.getInstance().getStringManager().getIdByString(context,
                                                                                        "{IDS_ShapeWS_Drawing_Fill}");
                    ListContainer listFill = ((ListContainer) tabItem.findById(id));
                    id = FrameEngine.getInstance().getStringManager().getIdByString(context,
                                                                                    "{IDC_WS_TextFillGradationSliderAdd}");
                    addButton = (Button)listFill.findById(id);

                    id = FrameEngine.getInstance().getStringManager().getIdByString(context,
                                                                                    "{IDC_WS_TextFillGradationSliderDelete}");
                    delButton = (Button)listFill.findById(id);
                }


                // A gradient keeps between 2 and 10 end points.
                switch (EventType) {
                    // On event 0, the add button is disabled once the slider holds 10 or more
                    // points, and the delete button is always re-enabled.
                    case 0: {
                        if (slider != null && addButton != null && slider.getEndPointList() != null &&
                                (10 <= slider.getEndPointList().size())) {
                            addButton.setControlEnabled(false);
                        }
                        if (delButton != null) {
                            delButton.setControlEnabled(true);
                            return;
                        }
                        break;
                    }
                    // On event 1, the delete button is disabled once 2 or fewer points remain, and
                    // the add button is always re-enabled.
                    case 1: {
                        if (slider != null && delButton != null && slider.getEndPointList() != null &&
                                (slider.getEndPointList().size() <= 2)) {
                            delButton.setControlEnabled(false);
                        }
                        if (addButton != null) addButton.setControlEnabled(true);
                        break;
                    }
                    default:
                        break;

                }
            }
        };

        @Override
        public void updateView(IControl iControl, int ActionID) {
            final HncParameterSet defaultCellSet = getDefaultTextSet();
            HCell HcellActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (HcellActivity == null) return;

            // A call that arrives while this flag is set returns without touching the slider. The
            // flag is cleared on both the normal path and the exception path.
            if (isUpdating) return;
            isUpdating = true;

            try {
                slider = (GradationSlider) iControl;
                context = ((GradationSlider) iControl).getContext();
                // The listener is attached only once per slider, so repeated updates do not
                // register it again.
                if (slider.IsInitStateChangeListener() == false)
                    slider.setOnStateChangeListener(gradationStateChangeListener);

                // Capture the selection before initEndPoint clears the list. The old point is then
                // matched against the rebuilt stops through getEqualEndPoint.
                GradationSlider.EndPoint NowselectedEndPoint = slider.getSelectedEndPoint();
                // Start from a black stop at 0 and a white stop at 100. This pair is what stays on
                // screen when the set holds no gradient fill.
                slider.initEndPoint();
                slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
                slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));

                if (defaultCellSet.itemExists(40962)) {
                    HncParameterSet shapeContextParamSet = defaultCellSet.getItemSet(40962);
                    // fill type 2: gradient
                    if (shapeContextParamSet.getUInt(40962) == 2 && shapeContextParamSet.itemExists(40964)) {
                        HncParameterArray stopArray = shapeContextParamSet.getItemSet(40964).getItemArray(40968);
                        // Clear the list a second time so the stored stops replace the default
                        // pair instead of being added after it.
                        slider.initEndPoint();
                        // The stop count is read again from the native array on every pass of the
                        // loop.
                        for (int idx = 0; idx < HncParameterArray.nativeGetCount(stopArray.handle); idx++) {
                            HncParameterSet paramSet = stopArray.getItemSet(idx);

                            HncParameterSet color = paramSet.getItemSet(40961);
                            Float alpha = paramSet.getFloat(40962);
                            Float pos = paramSet.getFloat(40963);

                            // The stored position is a fraction that becomes a 0 to 100 slider
                            // position by truncation, while alpha is rounded. For example, pos
                            // 0.257 gives position 25, and alpha 0.257 gives 26.
                            GradationSlider.EndPoint endPoint = slider.addEndPoint((int) (pos * 100.0F));
                            // The stop color goes through the view's color renderer before it is
                            // converted for the control.
                            endPoint.setColor(UpdateUtil.convertColor(HcellActivity.mHclViewLayout.app.getRenderColor(color.handle)));
                            endPoint.setAlpha(Math.round(alpha * 100.0F));
                        }
                        if (NowselectedEndPoint != null) {
                            slider.setSelectedEndPoint(slider.getEqualEndPoint(NowselectedEndPoint));
                        } else {
                            // With no earlier selection, the last rebuilt stop becomes selected.
                            slider.setSelectedEndPoint(slider.getEndPoint(slider.getEndPointList().size() - 1));
                        }
                        slider.invalidateView();
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the stored stops falls back to the default
                // black-to-white pair.
                slider.initEndPoint();
                slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
                slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));
                slider.invalidateView();
                isUpdating = false;
            }
            isUpdating = false;
        }
    }

    /**
     * Shows the gradient angle in the spin control. When the fill is not a gradient, the spin is
     * left untouched.
     */
    public class WsTextFillGradientAngleUpdater implements IUpdater {
        @Override
        public void updateView(IControl iControl, int ActionID) {
            final HncParameterSet defaultCellSet = getDefaultTextSet();
            Spin spin = (Spin) iControl;

            if (defaultCellSet.itemExists(40962) == false) return;

            HncParameterSet shapeParamSet = defaultCellSet.getItemSet(40962);
            if (shapeParamSet == null) return;

            // fill type 2: gradient
            if (shapeParamSet.getUInt(40962) == 2 && shapeParamSet.itemExists(40964)) {
                HncParameterSet paramSet = shapeParamSet.getItemSet(40964);
                if (paramSet.itemExists(40961)) {
                    // template type 0: linear gradient with an angle
                    if (paramSet.getUInt(40961) == 0) {
                        float fangle = paramSet.getFloat(40962);

                        spin.setEnabled(true);
                        // The stored angle is passed to the spin as it is, without rounding.
                        spin.setCur(fangle);
                    } else {
                        spin.setEnabled(false);
                    }
                    iControl.invalidateView();
                }
            }
        }
    }

    /**
     * Checks the one direction button, out of the linear, radial and rectangular rows, that
     * matches the stored gradient, and unchecks all the others.
     */
    public class WsTextFillGradientRectangularDirectionUpdater implements IUpdater {
        @Override
        public void updateView(IControl iControl, int ActionID) {
            final HncParameterSet defaultCellSet = getDefaultTextSet();
            Button button = (Button) iControl;

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();

            if (workspace == null) return;

            WorkspaceItem WsShapeItem = workspace.getSelectItem();
            if (WsShapeItem == null) return;

            TabItem tabItem = WsShapeItem.findWorkspaceItemTab().findTabItemById(
                    FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                               "{IDC_WS_TextPropertyTab}"));

            int id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                                "{IDS_ShapeWS_Drawing_Fill}");
            ListContainer listFill = ((ListContainer) tabItem.findById(id));

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientRectangularDirection1}");
            Button rectangulardir1Button = (Button)listFill.findById(id);

            // Every direction button shares this updater, but only the call for rectangular
            // direction 1 does the work. All 18 buttons are then refreshed together once per
            // update rather than once per button.
            if (rectangulardir1Button != button) {
                return;
            }

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientRectangularDirection2}");
            Button rectangulardir2Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientRectangularDirection3}");
            Button rectangulardir3Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientRectangularDirection4}");
            Button rectangulardir4Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientRectangularDirection5}");
            Button rectangulardir5Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientRadialDirection1}");
            Button radialdir1Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientRadialDirection2}");
            Button radialdir2Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientRadialDirection3}");
            Button radialdir3Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientRadialDirection4}");
            Button radialdir4Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientRadialDirection5}");
            Button radialdir5Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientLinearDirection1}");
            Button lineardir1Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientLinearDirection2}");
            Button lineardir2Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientLinearDirection3}");
            Button lineardir3Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientLinearDirection4}");
            Button lineardir4Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientLinearDirection5}");
            Button lineardir5Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientLinearDirection6}");
            Button lineardir6Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientLinearDirection7}");
            Button lineardir7Button = (Button)listFill.findById(id);

            id = FrameEngine.getInstance().getStringManager().getIdByString(button.getContext(),
                                                                            "{IDC_WS_TextFillGradientLinearDirection8}");
            Button lineardir8Button = (Button)listFill.findById(id);

            // Every direction button is unchecked before the stored fill is read. Each early
            // return or caught exception below therefore leaves none of them checked.
            rectangulardir1Button.setChecked(false);
            rectangulardir2Button.setChecked(false);
            rectangulardir3Button.setChecked(false);
            rectangulardir4Button.setChecked(false);
            rectangulardir5Button.setChecked(false);

            radialdir1Button.setChecked(false);
            radialdir2Button.setChecked(false);
            radialdir3Button.setChecked(false);
            radialdir4Button.setChecked(false);
            radialdir5Button.setChecked(false);

            lineardir1Button.setChecked(false);
            lineardir2Button.setChecked(false);
            lineardir3Button.setChecked(false);
            lineardir4Button.setChecked(false);
            lineardir5Button.setChecked(false);
            lineardir6Button.setChecked(false);
            lineardir7Button.setChecked(false);
            lineardir8Button.setChecked(false);

            try {
                if (defaultCellSet.itemExists(40962) == false) return;

                HncParameterSet shapeParamSet = defaultCellSet.getItemSet(40962);
                // fill type 2: gradient
                if (shapeParamSet.getUInt(40962) != 2 || shapeParamSet.itemExists(40964) == false) return;

                HncParameterSet paramSet = shapeParamSet.getItemSet(40964);

                if (paramSet.itemExists(40961)) {
                    int iTemplateType = paramSet.getUInt(40961);

                    switch (iTemplateType) {
                        // linear gradient with an angle
                        case 0: {
                            // Template 0 chooses among the linear buttons by angle.
                            float langle = paramSet.getFloat(40962);

                            // The angle is compared for exact equality. Only these eight angles
                            // map to a linear button: 45→1, 135→2, 315→3, 225→4, 90→5, 270→6, 0→7,
                            // 180→8. Any other angle leaves all linear buttons unchecked.
                            if(langle == 45) {
                                lineardir1Button.setChecked(true);
                            }
                            else if(langle == 135) {
                                lineardir2Button.setChecked(true);
                            }
                            else if(langle == 315) {
                                lineardir3Button.setChecked(true);
                            }
                            else if(langle == 225) {
                                lineardir4Button.setChecked(true);
                            }
                            else if(langle == 90) {
                                lineardir5Button.setChecked(true);
                            }
                            else if(langle == 270) {
                                lineardir6Button.setChecked(true);
                            }
                            else if(langle == 0) {
                                lineardir7Button.setChecked(true);
                            }
                            else if(langle == 180) {
                                lineardir8Button.setChecked(true);
                            }

                            break;
                        }
                        // 1: radial, 2: rectangular
                        case 1:
                        // Radial and rectangular templates are identified by their fill and tile
                        // rectangles, not by an angle.
                        case 2: {
                            HncParameterSet fillRectSet = paramSet.getItemSet(40964);
                            HncParameterSet tileRectSet = paramSet.getItemSet(40965);
                            RectF tileRect = new RectF(0,0,0,0);

                            tileRect.left = tileRectSet.getFloat(40961);
                            tileRect.top = tileRectSet.getFloat(40962);
                            tileRect.right = tileRectSet.getFloat(40963);
                            tileRect.bottom = tileRectSet.getFloat(40964);

                            RectF fillRect = new RectF(0,0,0,0);
                            fillRect.left = fillRectSet.getFloat(40961);
                            fillRect.top = fillRectSet.getFloat(40962);
                            fillRect.right = fillRectSet.getFloat(40963);
                            fillRect.bottom = fillRectSet.getFloat(40964);

                            // The first preset whose fill rectangle and tile rectangle both match
                            // exactly, on all eight edges, wins. When nothing matches, the index
                            // ends at 5, no case below applies, and nothing is checked.
                            int iPresetIndex = 0;
                            for(iPresetIndex = 0; iPresetIndex < 5; iPresetIndex++ ) {
                                RectF presetFillRect = UpdateUtil.getPresetFillRect(iPresetIndex);
                                RectF presetTileRect = UpdateUtil.getPresetTileRect(iPresetIndex);

                                if(presetFillRect.left == fillRect.left &&
                                        presetFillRect.top == fillRect.top &&
                                        presetFillRect.right == fillRect.right &&
                                        presetFillRect.bottom == fillRect.bottom &&
                                        presetTileRect.left == tileRect.left &&
                                        presetTileRect.top == tileRect.top &&
                                        presetTileRect.right == tileRect.right &&
                                        presetTileRect.bottom == tileRect.bottom
                                        ){
                                    break;
                                }
                            }

                            // Preset indexes do not follow the button numbering. Preset 2 checks
                            // button 5, preset 3 checks button 3, and preset 4 checks button 4.
                            // For example, a radial fill matching preset 2 checks radial direction
                            // 5.
                            switch (iPresetIndex) {
                                case 0: {
                                    // Template type 1 selects the radial row, and type 2 selects
                                    // the rectangular row.
                                    if(iTemplateType == 1) {
                                        radialdir1Button.setChecked(true);
                                    }
                                    else {
                                        rectangulardir1Button.setChecked(true);
                                    }
                                    break;
                                }
                                case 1: {
                                    if(iTemplateType == 1) {
                                        radialdir2Button.setChecked(true);
                                    }
                                    else {
                                        rectangulardir2Button.setChecked(true);
                                    }
                                    break;
                                }
                                case 2: {
                                    if(iTemplateType == 1) {
                                        radialdir5Button.setChecked(true);
                                    }
                                    else {
                                        rectangulardir5Button.setChecked(true);
                                    }
                                    break;
                                }
                                case 3: {
                                    if(iTemplateType == 1) {
                                        radialdir3Button.setChecked(true);
                                    }
                                    else {
                                        rectangulardir3Button.setChecked(true);
                                    }
                                    break;
                                }
                                case 4: {
                                    if(iTemplateType == 1) {
                                        radialdir4Button.setChecked(true);
                                    }
                                    else {
                                        rectangulardir4Button.setChecked(true);
                                    }
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            } catch (Exception e) {}
        }
    }

    public class WsTextFillGradientRadialDirectionUpdater implements IUpdater {
        @Override
        public void updateView(IControl iControl, int ActionID) {
        }
    }

    public class WsTextFillGradientLinearDirectionUpdater implements IUpdater {
        @Override
        public void updateView(IControl iControl, int ActionID) {
        }
    }

    public class WsTextFillGradientPresetListUpdater implements IUpdater {
        @Override
        public void updateView(IControl iControl, int ActionID) {
        }
    }

    /**
     * Attaches the combo's recent list to the preset list once. A list that already has a recent
     * list is left as it is.
     */
    public class WsTextFillGradientPresetComboUpdater implements IUpdater {
        @Override
        public void updateView(IControl iControl, int ActionID) {
            ListCombo combo = (ListCombo)iControl;

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();

            if (workspace == null) return;

            WorkspaceItem WsShapeItem = workspace.getSelectItem();
            if (WsShapeItem == null) return;

            Tab tab = WsShapeItem.findWorkspaceItemTab();

            TabItem tabItem = tab.findTabItemById(
                    FrameEngine.getInstance().getStringManager().getIdByString(combo.getContext(),
                                                                               "{IDC_WS_TextPropertyTab}"));

            int id = FrameEngine.getInstance().getStringManager().getIdByString(combo.getContext(),
                                                                                "{IDS_ShapeWS_Drawing_Fill}");
            ListContainer listFill = ((ListContainer) tabItem.findById(id));

            id = FrameEngine.getInstance().getStringManager().getIdByString(combo.getContext(),
                                                                            "{IDC_WS_TextFillGradientPresetList}");
            List list = ((List) listFill.findById(id));

            if(list.getRecentList() == null) {
                combo.setRecentToList(list);

                int recentMaxCount = combo.getRecentMaxCount();
                // The post-decrement passes indexes from the maximum minus one down to 0. For
                // example, a maximum of 3 adds items 2, 1, then 0.
                while (recentMaxCount-- > 0) {
                    combo.addRecentItem(list, recentMaxCount);
                }
            }
        }
    }

    /**
     * Drives the alpha slider of the text fill. The color field is shared with the owner-draw
     * painter, which reads it at paint time. Each update therefore changes what the next paint
     * draws.
     */
    public class WsTextFillSolidAlphaUpdater implements IUpdater {
        private int color = 0;

        class AlphaSliderDraw implements IOwnerDraw {
            private AlphaSliderDraw() {}

            @Override
            public void paint(IControl iControl, Canvas canvas) {
                Slider slider = (Slider) iControl;
                FrameEngine.getInstance().getSkin().drawAlphaSlider(slider, color, canvas);
            }
        }

        @Override
        public void updateView(IControl iControl, int ActionID) {
            HCell HcellActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (HcellActivity == null) return;

            // The slider is enabled on every update, whatever the fill type.
            iControl.setControlEnabled(true);

            // The painter is installed only once, and later updates reuse it through the shared
            // color field.
            if(iControl.getOwnerDraw() == null) {
                iControl.setOwnerDraw(new AlphaSliderDraw());
            }

            HncParameterSet defaultCellSet = getDefaultTextSet();

            if (defaultCellSet.itemExists(40962)) {
                HncParameterSet shapeParamSet = defaultCellSet.getItemSet(40962);
                // A missing shape set returns before the color or the slider value is changed.
                if (shapeParamSet == null) return;

                // fill type 1: solid
                if (shapeParamSet.getUInt(40962) == 1) {
                    HncParameterSet fillParamSet = shapeParamSet.getItemSet(40963);
                    if(fillParamSet.itemExists(40962)) {
                        HncParameterSet color = fillParamSet.getItemSet(40962);
                        this.color = UpdateUtil.convertColor(HcellActivity.mHclViewLayout.app.getRenderColor(color.handle));
                    }

                    if(fillParamSet.itemExists(40961)){
                        float alpha = fillParamSet.getFloat(40961);
                        ((Slider)iControl).setCur(Math.round(alpha * 100.0F));
                        iControl.invalidateView();
                    }
                    // A solid fill never falls through to the color-picker path below.
                    return;
                }
            }

            // Without a solid fill in the set, the painter takes its color from the fill color
            // picker and the slider is reset to 0.
            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace == null) return;

            WorkspaceItem WsShapeItem = workspace.getSelectItem();
            if (WsShapeItem == null) return;

            final Tab tab = WsShapeItem.findWorkspaceItemTab();
            ColorPickerCtrl textFillColor = (ColorPickerCtrl) ((ListContainer) tab.findTabItemById(
                    FrameEngine.getInstance().getStringManager().getIdByString(((Slider)iControl).getContext(),
                                                                               "{IDC_WS_TextPropertyTab}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(((Slider)iControl).getContext(),
                                                                                         "{IDS_ShapeWS_Drawing_Fill}")))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(((Slider)iControl).getContext(),
                                                                                         "{IDC_WS_TextFillColorPicker}"));

            this.color = textFillColor.getColor();

            Slider slider = (Slider) iControl;
            slider.setCur(0);
            iControl.invalidateView();
        }
    }

    /**
     * Shows the stored solid text fill color in the picker.
     */
    public class WsTextFillColorListUpdater implements IUpdater {
        @Override
        public void updateView(IControl iControl, int ActionID) {
            HCell HcellActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (HcellActivity == null) return;

            ColorPickerCtrl picker = (ColorPickerCtrl) iControl;
            // A new palette is built for the activity on every update.
            picker.setColorPalette(new HCellColorPalette(HcellActivity));

            final HncParameterSet defaultCellSet = getDefaultTextSet();

            if (defaultCellSet.itemExists(40962)) {
                HncParameterSet shapeParamSet = defaultCellSet.getItemSet(40962);
                // A missing shape set shows an empty color.
                if (shapeParamSet == null) { picker.setEmptyColor(); return; }

                // fill type 1: solid, 0: none
                if (shapeParamSet.getUInt(40962) != 1) {
                    // Only fill type 0, which is none, clears the picker. Any other non-solid
                    // type, such as a gradient, leaves the picker showing whatever it held before.
                    if (shapeParamSet.getUInt(40962) == 0) {
                        picker.setEmptyColor();
                    }
                    return;
                }

                HncParameterSet fillParamSet = shapeParamSet.getItemSet(40963);
                // A solid fill without a color item also leaves the picker's current color
                // unchanged.
                if(fillParamSet.itemExists(40962)) {
                    HncParameterSet color = fillParamSet.getItemSet(40962);
                    picker.setColor(UpdateUtil.convertColor(HcellActivity.mHclViewLayout.app.getRenderColor(color.handle)));
                }
            }
            else {
                // A set without any fill item shows an empty color.
                picker.setEmptyColor();
            }
        }
    }

    public class WsTextNoFillUpdater implements IUpdater{

        @Override
        public void updateView(IControl control, int data) {
            HncParameterSet paramSet = getDefaultTextSet();
            Button wsTextNoFill = (Button)control;
            // The button ends up checked when item 40962 is absent or its set is null. Only a
            // nonzero value in that set unchecks it.
            if(paramSet.itemExists(40962)) {
                HncParameterSet set = paramSet.getItemSet(40962);
                if(set==null){
                    wsTextNoFill.setChecked(true);
                    return;
                }
                // fill kind 0 means no fill
                if(set.getUInt(40962)!= 0) {
                    wsTextNoFill.setChecked(false);
                }else{
                    wsTextNoFill.setChecked(true);
                }
            }else{
                wsTextNoFill.setChecked(true);
            }
        }
    }

    public class MarkerTypeUpdater implements IUpdater{

        @Override
        public void updateView(IControl control, int data) {
            // Without a context the view ids cannot be resolved from their string keys, so the
            // control is left unchanged.
            Context context = control.getViewContext();
            if(context == null){
                return;
            }

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if(workspace == null){
                return;
            }

            WorkspaceItem wsItem = workspace.getSelectItem();
            if(wsItem == null){
                return;
            }

            // Resolves the series page under the chart tab of the selected workspace item. The
            // chart panels looked up further down live on this page.
            LinearPanel chartInfoPanel = (LinearPanel)wsItem.findWorkspaceItemTab()
                    .findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_Page}"));


            // Chart updaters read the series attributes from item 40969 of this set, and every
            // branch below depends on them.
            HncParameterSet chartParamSet = getDefaultChartSet(45744);
            if(!chartParamSet.itemExists(40969)){
                return;
            }

            HncParameterSet attrParamSet = chartParamSet.getItemSet(40969);


            LinearPanel markerLevelContainer = (LinearPanel)chartInfoPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_FormatDataMarker}"));

            if(markerLevelContainer == null) {
                return;
            }
            // The container is hidden as soon as the marker set is missing, before the series type
            // is checked, so a missing marker set hides it for every series type.
            if(!attrParamSet.itemExists(40983)){
                markerLevelContainer.setControlVisible(View.GONE);
                return;
            }

            HncParameterSet markerParamSet = attrParamSet.getItemSet(40983);

            if(markerParamSet == null){
                markerLevelContainer.setControlVisible(View.GONE);
                return;
            }

            // When the series type is absent the method returns without touching the container, so
            // it keeps whatever visibility it had before.
            if(!attrParamSet.itemExists(40979)){
                return;
            }

            // markers are only shown for these series types
            int seriesType = attrParamSet.getUInt(40979);
            // Only series types 5, 7, 8 and 9 show the marker container, and only those go on to
            // fill the marker controls.
            if( seriesType != 5 &&
                seriesType != 8 &&
                seriesType != 7 &&
                seriesType != 9 ) {
                markerLevelContainer.setControlVisible(View.GONE);
                return;
            } else {
                markerLevelContainer.setControlVisible(View.VISIBLE);
            }

            // 11: automatic marker, 10: no marker, anything else is a marker shape
            int markerType;
            // An absent marker type is treated as automatic (11), so the auto combo then shows
            // index 0 and the shape and size controls are disabled.
            if (markerParamSet.itemExists(40961))
                markerType = markerParamSet.getUInt(40961);
            else
                markerType = 11;


            int markerAutoId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Marker_Auto}");
            int markerShapeId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_Marker_Format}");
            int markerSizeId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_Marker_Size}");

            // The same updater serves the auto, shape and size controls, so the view id decides
            // which one is filled.
            if(control.getViewId() == markerAutoId){
                Combo markerAutoCombo = (Combo)control;
                if(markerType == 11) {
                    markerAutoCombo.setSelectedIndex(0);
                }else if(markerType == 10) {
                    markerAutoCombo.setSelectedIndex(1);
                }else{
                    markerAutoCombo.setSelectedIndex(2);
                }
            }else if(control.getViewId() == markerShapeId){
                Combo markerShapeCombo = (Combo)control;
                if ( markerShapeCombo != null ) {
                    // Automatic (11) and no marker (10) have no shape of their own, so the combo
                    // falls back to index 0 and is disabled below.
                    if ( markerType==10 || markerType==11 ) {
                        markerShapeCombo.setSelectedIndex(0);
                    } else {
                        // For a real marker shape the raw marker type is used directly as the
                        // combo index, so the combo's item order must follow the marker type
                        // numbering.
                        markerShapeCombo.setSelectedIndex(markerType);
                    }
                }

                if(markerType == 11 || markerType == 10) {
                    control.setControlEnabled(false);
                }else{
                    control.setControlEnabled(true);
                }

            }else if(control.getViewId() == markerSizeId){
                // The stored size is still loaded into the spin while it is disabled, so switching
                // to a marker shape later shows the saved size.
                if(markerType == 11 || markerType == 10) {
                    control.setControlEnabled(false);
                }else{
                    control.setControlEnabled(true);
                }

                Spin markerSizeSpin = (Spin)control;
                if(markerSizeSpin != null){
                    if(markerParamSet.itemExists(40962)){
                        markerSizeSpin.setCur(markerParamSet.getUInt(40962));
                    }
                }
            }
        }
    }

    /**
     * Shows the 3D shape panel only for series type 12 and then selects the stored shape.
     */
    public class SeriesShapeTypeUpdater implements IUpdater{

        @Override
        public void updateView(IControl control, int data) {
            Context context = control.getViewContext();
            if(context == null){
                return;
            }

            Combo shapeCombo = (Combo)control;
            if ( shapeCombo==null ) {
                return;
            }

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if(workspace == null){
                return;
            }

            WorkspaceItem wsItem = workspace.getSelectItem();
            if(wsItem == null){
                return;
            }

            LinearPanel chartInfoPanel = (LinearPanel)wsItem.findWorkspaceItemTab()
                    .findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_Page}"));


            HncParameterSet chartParamSet = getDefaultChartSet(45744);
            if(!chartParamSet.itemExists(40969)){
                return;
            }

            HncParameterSet attrParamSet = chartParamSet.getItemSet(40969);

            if ( !attrParamSet.itemExists(40979) ) {
                return;
            }

            int seriesType = attrParamSet.getUInt(40979);

            int shapeId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_FormatData3DShape}");

            LinearPanel formatDataPanel = (LinearPanel)chartInfoPanel.findById(shapeId);

            if ( seriesType==12 ) {
                if ( formatDataPanel!=null )
                    formatDataPanel.setControlVisible(View.VISIBLE);
            } else {
                // A missing panel does not stop the update: only when the panel exists and the
                // type does not match is it hidden and the method left. When the panel is not
                // found, the control is still filled from the attribute set.
                if ( formatDataPanel!=null ) {
                    formatDataPanel.setControlVisible(View.GONE);
                    return;
                }
            }

            if ( !attrParamSet.itemExists(40971) ) {
                return;
            }

            int shape = attrParamSet.getUInt(40971);

            // map the 3D shape kind to its combo index
            if ( shape==0 ) {
                shapeCombo.setSelectedIndex(0);
            } else if ( shape==4 ) {
                shapeCombo.setSelectedIndex(1);
            } else if ( shape==3 ) {
                shapeCombo.setSelectedIndex(2);
            } else if ( shape==1 ) {
                shapeCombo.setSelectedIndex(3);
            }
        }
    }

    /**
     * Shows the bubble options only for series type 2, then fills the scale controls and hides the
     * negative-bubble check.
     */
    public class FormatDataBubbleUpdater implements IUpdater{

        @Override
        public void updateView(IControl control, int data) {
            Context context = control.getViewContext();
            if(context == null){
                return;
            }

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if(workspace == null){
                return;
            }

            WorkspaceItem wsItem = workspace.getSelectItem();
            if(wsItem == null){
                return;
            }

            LinearPanel chartInfoPanel = (LinearPanel)wsItem.findWorkspaceItemTab()
                    .findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_Page}"));


            HncParameterSet chartParamSet = getDefaultChartSet(45744);
            if(!chartParamSet.itemExists(40969)){
                return;
            }

            HncParameterSet attrParamSet = chartParamSet.getItemSet(40969);

            if ( !attrParamSet.itemExists(40979) ) {
                return;
            }

            int seriesType = attrParamSet.getUInt(40979);

            int formatDataId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_FormatDataBubble}");
            LinearPanel formatDataPanel = (LinearPanel)chartInfoPanel.findById(formatDataId);
            if ( seriesType==2 ) {
                if ( formatDataPanel!=null )
                    formatDataPanel.setControlVisible(View.VISIBLE);
            } else {
                if ( formatDataPanel!=null ) {
                    formatDataPanel.setControlVisible(View.GONE);
                    return;
                }
            }

            int bubbleScaleId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Bubble_Scale}");
            int bubbleNegId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Bubble_Negative}");

            // The Combo test comes before the view id test, so any Combo that reaches this point
            // takes this branch. The selection is only changed when item 40968 is 0; other values
            // leave the combo as it was.
            if ( control instanceof Combo ) {
                Combo bubbleScaleCombo = (Combo)control;

                if ( attrParamSet.itemExists(40968) ) {
                    int value = attrParamSet.getUInt(40968);
                    if ( value==0 ) {
                        bubbleScaleCombo.setSelectedIndex(0);
                    }
                }
            } else if(control.getViewId() == bubbleScaleId) {
                Spin bubbleScalespin = (Spin)control;

                if ( bubbleScalespin!=null && attrParamSet.itemExists(40969) ) {
                    int value = attrParamSet.getUInt(40969);
                    // Values outside 0 to 300 are replaced by 100 in the spin, for example 450
                    // shows as 100. The stored value itself is left unchanged.
                    if ( value>=0 && value<=300 )
                        bubbleScalespin.setCur(value);
                    else
                        bubbleScalespin.setCur(100.0);
                }
            }

            // When reached, the negative-bubble check box is always hidden, whatever the attribute
            // set holds.
            if(control.getViewId() == bubbleNegId){
                Check bubbleNegCheck = (Check)control;
                if ( bubbleNegCheck!=null ) {
                    bubbleNegCheck.setControlVisible(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the pie-of-pie options only for series type 4 and fills whichever of its controls is
     * being updated.
     */
    public class FormatDataPieOfPieUpdater implements IUpdater{

        @Override
        public void updateView(IControl control, int data) {
            Context context = control.getViewContext();
            if(context == null){
                return;
            }

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if(workspace == null){
                return;
            }

            WorkspaceItem wsItem = workspace.getSelectItem();
            if(wsItem == null){
                return;
            }

            LinearPanel chartInfoPanel = (LinearPanel)wsItem.findWorkspaceItemTab()
                    .findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_Page}"));


            HncParameterSet chartParamSet = getDefaultChartSet(45744);
            if(!chartParamSet.itemExists(40969)){
                return;
            }

            HncParameterSet attrParamSet = chartParamSet.getItemSet(40969);

            if ( !attrParamSet.itemExists(40979) ) {
                return;
            }

            int seriesType = attrParamSet.getUInt(40979);

            int formatDataId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_FormatDataPieOfPie}");
            LinearPanel formatDataPanel = (LinearPanel)chartInfoPanel.findById(formatDataId);
            if ( seriesType==4 ) {
                if ( formatDataPanel!=null )
                    formatDataPanel.setControlVisible(View.VISIBLE);
            } else {
                if ( formatDataPanel!=null ) {
                    formatDataPanel.setControlVisible(View.GONE);
                    return;
                }
            }

            int angleId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Angle}");
            int explosionId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Explosion}");
            int secondSizeId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SecondSize}");
            int splitSeriesById = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitSeriesBy}");
            int splitPosId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitPosition}");
            int splitValues = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitValues}");
            int splitPercent = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitPercent}");

            float value;

            // map the split type of the second pie to its combo index
            int splitSeriesType = 0;
            if ( attrParamSet.itemExists(40972) ) {
                splitSeriesType = attrParamSet.getUInt(40972);

                // Raw split kinds 0, 1 and 3 all map to combo index 0, 4 maps to 1 and 2 maps to
                // 2; any other value passes through unchanged as the index. When item 40972 is
                // absent the index stays 0, which selects the split-position spin below.
                switch ( splitSeriesType ) {
                    case 0:
                    case 1:    splitSeriesType = 0;   break;
                    case 2:    splitSeriesType = 2;   break;
                    case 3:    splitSeriesType = 0;   break;
                    case 4:    splitSeriesType = 1;   break;
                    default:   break;
                }
            }

            if ( control.getViewId()==angleId ) {
                if ( attrParamSet.itemExists(40964) ) {
                    value = attrParamSet.getFloat(40964);
                    Spin spin = (Spin)control;
                    if ( spin!=null )
                        spin.setCur(value);
                }
            } else if ( control.getViewId()==explosionId ) {
                if ( attrParamSet.itemExists(40963) ) {
                    // Explosion is stored as a fraction and shown as a percentage, for example
                    // 0.25 becomes 25. The angle above is shown as stored.
                    value = attrParamSet.getFloat(40963) * 100.0F;
                    Spin spin = (Spin)control;
                    if ( spin!=null )
                        spin.setCur(value);
                }
            } else if ( control.getViewId()==secondSizeId ) {
                if ( attrParamSet.itemExists(40978) ) {
                    // The second pie size is also a fraction shown as a percentage, for example
                    // 0.75 becomes 75.
                    value = attrParamSet.getFloat(40978) * 100.0F;
                    Spin spin = (Spin)control;
                    if ( spin!=null )
                        spin.setCur(value);
                }
            } else if ( control.getViewId()==splitSeriesById ) {
                Combo combo = (Combo)control;
                if ( combo!=null )    combo.setSelectedIndex(splitSeriesType);
            } else if ( control.getViewId()==splitPosId ) {
                // The labels sit on the series page rather than inside the spin's panel, so they
                // are looked up there.
                Label label = (Label)chartInfoPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitValue1}"));
                Spin spin = (Spin)control;
                if ( spin!=null && label!=null ) {
                    // Only the spin that matches the split index is shown: index 0 shows split
                    // position, index 1 shows split values, index 2 shows split percent.
                    // Visibility is only changed when both the spin and its label are found.
                    if ( splitSeriesType==0 ) {
                        spin.setControlVisible(View.VISIBLE);
                        label.setControlVisible(View.VISIBLE);
                    } else {
                        spin.setControlVisible(View.GONE);
                        label.setControlVisible(View.GONE);
                    }

                    if ( attrParamSet.itemExists(40973) ) {
                        float splitValue = attrParamSet.getFloat(40973);
                        spin.setCur(splitValue);
                    }
                }
            } else if ( control.getViewId()==splitValues ) {
                Label label = (Label)chartInfoPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitValue2}"));
                Spin spin = (Spin)control;
                if ( spin!=null && label!=null ) {
                    if ( splitSeriesType==1 ) {
                        spin.setControlVisible(View.VISIBLE);
                        label.setControlVisible(View.VISIBLE);
                    } else {
                        spin.setControlVisible(View.GONE);
                        label.setControlVisible(View.GONE);
                    }

                    if ( attrParamSet.itemExists(40974) ) {
                        float splitValues2 = attrParamSet.getFloat(40974);
                        spin.setCur(splitValues2);
                    }
                }
            } else if ( control.getViewId()==splitPercent ) {
                Label label = (Label)chartInfoPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitValue3}"));
                Spin spin = (Spin)control;
                if ( spin!=null && label!=null ) {
                    if ( splitSeriesType==2 ) {
                        spin.setControlVisible(View.VISIBLE);
                        label.setControlVisible(View.VISIBLE);
                    } else {
                        spin.setControlVisible(View.GONE);
                        label.setControlVisible(View.GONE);
                    }
                }

                if ( attrParamSet.itemExists(40975) ) {
                    float splitValues2 = attrParamSet.getFloat(40975);
                    spin.setCur(splitValues2);
                }
            }
        }
    }

    /**
     * Shows the pie options for series types 6, 14 and 3 and fills all of its spins at once,
     * rather than only the control passed in.
     */
    public class FormatDataPieUpdater implements IUpdater{

        @Override
        public void updateView(IControl control, int data) {
            Context context = control.getViewContext();
            if(context == null){
                return;
            }

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if(workspace == null){
                return;
            }

            WorkspaceItem wsItem = workspace.getSelectItem();
            if(wsItem == null){
                return;
            }

            LinearPanel chartInfoPanel = (LinearPanel)wsItem.findWorkspaceItemTab()
                    .findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_Page}"));


            HncParameterSet chartParamSet = getDefaultChartSet(45744);
            if(!chartParamSet.itemExists(40969)){
                return;
            }

            HncParameterSet attrParamSet = chartParamSet.getItemSet(40969);

            if ( !attrParamSet.itemExists(40979) ) {
                return;
            }

            int seriesType = attrParamSet.getUInt(40979);

            int formatDataId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_FormatDataPie}");
            LinearPanel formatDataPanel = (LinearPanel)chartInfoPanel.findById(formatDataId);
            if ( seriesType==6 ||
                    seriesType==14 ||
                    seriesType==3 ) {
                if ( formatDataPanel!=null )
                    formatDataPanel.setControlVisible(View.VISIBLE);
            } else {
                if ( formatDataPanel!=null ) {
                    formatDataPanel.setControlVisible(View.GONE);
                    return;
                }
            }

            float value;

            if ( attrParamSet.itemExists(40964) ) {
                value = attrParamSet.getFloat(40964);
                Spin spin = (Spin)formatDataPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Angle}"));
                if ( spin!=null )
                    spin.setCur(value);
            }

            if ( attrParamSet.itemExists(40963) ) {
                value = attrParamSet.getFloat(40963) * 100.0F;
                Spin spin = (Spin)formatDataPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Explosion}"));
                if ( spin!=null )
                    spin.setCur(value);
            }

            // The label is looked up on the series page, while the spins are looked up inside the
            // pie panel.
            Label label = (Label)chartInfoPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Series_HoleSize}"));
            Spin spin = (Spin)formatDataPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_HoleSize}"));
            if ( attrParamSet.itemExists(40967) ) {
                // Hole size is a fraction shown as a percentage, for example 0.5 becomes 50. It is
                // loaded even when the spin is hidden below.
                value = attrParamSet.getFloat(40967) * 100.0F;
                if ( spin!=null )
                    spin.setCur(value);
            }
            // the hole size only applies to series type 3
            if ( seriesType==3 ) {
                if ( spin!=null )
                    spin.setControlVisible(View.VISIBLE);
                if ( label!=null )
                    label.setControlVisible(View.VISIBLE);
            } else {
                if ( spin!=null )
                    spin.setControlVisible(View.GONE);
                if ( label!=null )
                    label.setControlVisible(View.GONE);
            }
        }
    }

    /**
     * Shows the 3D bar options for series types 12, 11 and 13 and fills the gap spins found on the
     * series page.
     */
    public class FormatData3DBarUpdater implements IUpdater{

        @Override
        public void updateView(IControl control, int data) {
            Context context = control.getViewContext();
            if(context == null){
                return;
            }

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if(workspace == null){
                return;
            }

            WorkspaceItem wsItem = workspace.getSelectItem();
            if(wsItem == null){
                return;
            }

            LinearPanel chartInfoPanel = (LinearPanel)wsItem.findWorkspaceItemTab()
                    .findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_ShapeWS_Tab_Chart}"))
                    .findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_Page}"));


            HncParameterSet chartParamSet = getDefaultChartSet(45744);
            if(!chartParamSet.itemExists(40969)){
                return;
            }

            HncParameterSet attrParamSet = chartParamSet.getItemSet(40969);

            if ( !attrParamSet.itemExists(40979) ) {
                return;
            }

            int seriesType = attrParamSet.getUInt(40979);

            int formatDataId = FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_Series_FormatData3DBar}");
            LinearPanel formatDataPanel = (LinearPanel)chartInfoPanel.findById(formatDataId);
            if ( seriesType==12 ||
                    seriesType==11 ||
                    seriesType==13 ) {
                if ( formatDataPanel!=null )
                    formatDataPanel.setControlVisible(View.VISIBLE);
            } else {
                if ( formatDataPanel!=null ) {
                    formatDataPanel.setControlVisible(View.GONE);
                    return;
                }
            }

            if ( attrParamSet.itemExists(40961) ) {
                // Gap depth is a fraction shown as a percentage, for example 1.5 becomes 150.
                float value = attrParamSet.getFloat(40961) * 100.0F;
                Spin spin = (Spin)chartInfoPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_GapDepth}"));
                if ( spin!=null )
                    spin.setCur(value);
            }

            // The gap-width spin is found before the value check so its visibility can be set
            // below even when item 40962 is absent. The value is loaded for every 3D bar type, for
            // example 0.8 becomes 80.
            Spin spin = (Spin)chartInfoPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_GapWidth}"));
            if ( attrParamSet.itemExists(40962) ) {
                float value = attrParamSet.getFloat(40962) * 100.0F;
                if ( spin!=null )
                    spin.setCur(value);
            }

            Label label = (Label)chartInfoPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Series_GapWidth}"));
            // the gap width only applies to series type 12
            if ( seriesType==12 ) {
                if ( spin!=null )
                    spin.setControlVisible(View.VISIBLE);
                if ( label!=null )
                    label.setControlVisible(View.VISIBLE);
            } else {
                if ( spin!=null )
                    spin.setControlVisible(View.GONE);
                if ( label!=null )
                    label.setControlVisible(View.GONE);
            }
        }
    }

    /**
     * Shows or hides the series-on panel by chart type, then sets the combo's enabled state and
     * selection from the meta set.
     */
    public class PlotSeriesOnUpdater implements IUpdater {
        @Override
        public void updateView(IControl cSub, int param) {
            Combo pCtrl = (Combo) cSub;

            Context context = cSub.getViewContext();
            if (context == null) {
                return;
            }

            Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
            if (ws == null) {
                return;
            }

            WorkspaceItem wsItem = ws.getSelectItem();
            if (wsItem == null) {
                return;
            }

            Tab tab = wsItem.findWorkspaceItemTab();
            if (tab == null) {
                return;
            }

            TabItem chartTabItem = (TabItem) tab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString
                    (context, "{IDC_ShapeWS_Tab_Chart}"));
            int idWSchartPage = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Page}");
            LinearPanel wsChartPage = (LinearPanel) chartTabItem.findById(idWSchartPage);

            HncParameterSet cParaSet = getDefaultChartSet(45744);
            // Each missing item or control ends the refresh without changes, leaving the panel and
            // combo as the previous refresh set them.
            if (!cParaSet.itemExists(40969)) {
                return;
            }

            HncParameterSet cMetaSet = cParaSet.getItemSet(40969);

            if (!cMetaSet.itemExists(40979)) {
                return;
            }

            int nChartType = cMetaSet.getUInt(40979);

            int idSeriesOn = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SeriesOn}");

            LinearPanel pSeriesPage = (LinearPanel) wsChartPage.findById(idSeriesOn);
            if (pSeriesPage == null) {
                return;
            }

            // Series options are shown only for these chart types
            if (nChartType == 1
                    || nChartType == 5
                    || nChartType == 0
                    || nChartType == 8
                    || nChartType == 2) {
                pSeriesPage.setControlVisible(View.VISIBLE);
            }
            else {
                pSeriesPage.setControlVisible(View.GONE);
                // Returning here leaves the combo's enabled state and selection untouched for
                // chart types without series options.
                return;
            }

            boolean bEnable = false;
            int nValue = 0;
            if (cMetaSet.itemExists(40985)) {
                nValue = cMetaSet.getUInt(40985);
                bEnable = nValue == 1;
            }

            // The combo is enabled only when 40985 exists and equals 1. A missing item leaves it
            // disabled.
            pCtrl.setControlEnabled(bEnable);

            if (!cMetaSet.itemExists(40984)) {
                return;
            }

            nValue = cMetaSet.getUInt(40984);
            // Index order is inverted against the stored value: 1 selects index 0, and 0 or any
            // other value selects index 1. The combo's item order has to match this.
            pCtrl.setSelectedIndex(nValue == 1 ? 0 : 1);
        }
    }

    /**
     * Shows the data-bar format panel and fills its overlap and gap spins from the meta set.
     */
    public class FormatDataBarUpdater implements IUpdater {
        @Override
        public void updateView(IControl cSub, int param) {
            Context context = cSub.getViewContext();
            if (context == null) {
                return;
            }

            Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
            if (ws == null) {
                return;
            }

            WorkspaceItem wsItem = ws.getSelectItem();
            if (wsItem == null) {
                return;
            }

            TabItem chartTabItem = (TabItem) wsItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString
                    (context, "{IDC_ShapeWS_Tab_Chart}"));
            int idWSchartPage = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Page}");

            LinearPanel wsChartPage = (LinearPanel) chartTabItem.findById(idWSchartPage);

            HncParameterSet cParaSet = getDefaultChartSet(45744);

            if (!cParaSet.itemExists(40969)) {
                return;
            }

            HncParameterSet cMetaSet = cParaSet.getItemSet(40969);

            if (!cMetaSet.itemExists(40979)) {
                return;
            }

            int nChartType = cMetaSet.getUInt(40979);

            int idFormatDataBar = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_FormatDataBar}");

            LinearPanel formatDataBar = (LinearPanel) wsChartPage.findById(idFormatDataBar);

            // The panel is visible only for chart type 1. If it is not found, other types do not
            // return here, so the overlap and gap spins below are still written.
            if (nChartType == 1) {
                if (formatDataBar != null) {
                    formatDataBar.setControlVisible(View.VISIBLE);
                }
            }
            else if (formatDataBar != null) {
                formatDataBar.setControlVisible(View.GONE);
                return;
            }

            float nValue = 0.0f;

            if (cMetaSet.itemExists(40961)) {
                nValue = cMetaSet.getFloat(40961);
                Spin spinOverlap = (Spin) wsChartPage.findById(FrameEngine.getInstance().getStringManager().getIdByString
                        (context, "{IDC_WS_Series_Overlap}"));

                if (spinOverlap != null) {
                    // The stored value is shown scaled by 100; for example, 0.25 appears as 25.
                    // Each spin is set only when its own item exists, and otherwise keeps its
                    // previous value.
                    spinOverlap.setCur(nValue * 100);
                }
            }

            if (cMetaSet.itemExists(40962)) {
                nValue = cMetaSet.getFloat(40962);
                Spin spinGap = (Spin) wsChartPage.findById(FrameEngine.getInstance().getStringManager().getIdByString
                        (context, "{IDC_WS_Series_Gap}"));

                if (spinGap != null) {
                    spinGap.setCur(nValue * 100);
                }
            }
        }
    }

    /**
     * Refills the label-position combo with the positions allowed for the current chart type, then
     * selects the stored one.
     */
    public class DataLabelPositionUpdater implements IUpdater {
        @Override
        public void updateView(IControl cSub, int param) {
            Context context = cSub.getViewContext();
            if (context == null) {
                return;
            }

            HncParameterSet cParaSet;

            cParaSet = getDefaultChartSet(45749);

            HncParameterSet cMetaSet = cParaSet.getItemSet(40973);

            Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
            if (ws == null) {
                return;
            }

            WorkspaceItem wsItem = ws.getSelectItem();
            if (wsItem == null) {
                return;
            }

            TabItem chartTabItem = (TabItem) wsItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString
                    (context, "{IDC_ShapeWS_Tab_Chart}"));
            int idDataLabelPositions = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_DataLabelPositions}");

            LinearPanel pLabelCtrl = (LinearPanel) chartTabItem.findById(idDataLabelPositions);

            if (cMetaSet == null) {
                if (pLabelCtrl != null) {
                    pLabelCtrl.setControlVisible(View.GONE);
                }
                return;
            }
            else {
                // The panel has to be shown again here, because an earlier refresh may have hidden
                // it through the null branch or the default branch below.
                pLabelCtrl.setControlVisible(View.VISIBLE);
            }

            Combo pCombo = (Combo) cSub;
            // Cleared before the chart-type switch, so repeated refreshes do not stack duplicate
            // captions and the default branch leaves the combo empty.
            pCombo.removeAllItems();

            String strBottom = FrameEngine.getInstance().getStringManager().getStringById(context,
                    R.string.IDS_ShapeWS_DataLabel_Bottom);
            String strCenter = FrameEngine.getInstance().getStringManager().getStringById(context,
                    R.string.IDS_ShapeWS_DataLabel_Center);
            String strInsideBase = FrameEngine.getInstance().getStringManager().getStringById(context,
                    R.string.IDS_ShapeWS_DataLabel_InBase);
            String strInsideEnd = FrameEngine.getInstance().getStringManager().getStringById(context,
                    R.string.IDS_ShapeWS_DataLabel_InEnd);
            String strLeft = FrameEngine.getInstance().getStringManager().getStringById(context,
                    R.string.IDS_ShapeWS_DataLabel_Left);
            String strOutEnd = FrameEngine.getInstance().getStringManager().getStringById(context,
                    R.string.IDS_ShapeWS_DataLabel_OutEnd);
            String strRight = FrameEngine.getInstance().getStringManager().getStringById(context,
                    R.string.IDS_ShapeWS_DataLabel_Right);
            String strTop = FrameEngine.getInstance().getStringManager().getStringById(context,
                    R.string.IDS_ShapeWS_DataLabel_Top);

            int nChartType = cMetaSet.getUInt(40979);
            // Types 5, 9, 8 and 2 share the same five positions, and 6, 4 and 14 share three. Any
            // type not listed hides the panel and leaves the combo empty.
            switch (nChartType) {
                case 1:
                    pCombo.addItem(strCenter);
                    pCombo.addItem(strInsideEnd);
                    pCombo.addItem(strInsideBase);
                    pCombo.addItem(strOutEnd);
                    break;
                case 5:
                case 9:
                    pCombo.addItem(strCenter);
                    pCombo.addItem(strLeft);
                    pCombo.addItem(strRight);
                    pCombo.addItem(strTop);
                    pCombo.addItem(strBottom);
                    break;
                case 6:
                case 4:
                case 14:
                    pCombo.addItem(strCenter);
                    pCombo.addItem(strInsideEnd);
                    pCombo.addItem(strOutEnd);
                    break;
                case 8:
                    pCombo.addItem(strCenter);
                    pCombo.addItem(strLeft);
                    pCombo.addItem(strRight);
                    pCombo.addItem(strTop);
                    pCombo.addItem(strBottom);
                    break;
                case 2:
                    pCombo.addItem(strCenter);
                    pCombo.addItem(strLeft);
                    pCombo.addItem(strRight);
                    pCombo.addItem(strTop);
                    pCombo.addItem(strBottom);
                    break;

                default:
                    if (pLabelCtrl != null) {
                        pLabelCtrl.setControlVisible(View.GONE);
                    }
                    return;
            }

            int nPos = cMetaSet.getUInt(40967);
            // Selection matches on caption text, so it works only when the stored position's
            // caption was added above. For example, with chart type 1 a stored 5 looks for the
            // Left caption, which that type never adds. Values 1 and above 8 make no selection
            // call.
            switch (nPos) {
                case 0:
                    pCombo.setSelectedByCaption(strBottom);
                    break;
                case 2:
                    pCombo.setSelectedByCaption(strCenter);
                    break;
                case 3:
                    pCombo.setSelectedByCaption(strInsideBase);
                    break;
                case 4:
                    pCombo.setSelectedByCaption(strInsideEnd);
                    break;
                case 5:
                    pCombo.setSelectedByCaption(strLeft);
                    break;
                case 6:
                    pCombo.setSelectedByCaption(strOutEnd);
                    break;
                case 7:
                    pCombo.setSelectedByCaption(strRight);
                    break;
                case 8:
                    pCombo.setSelectedByCaption(strTop);
                    break;
            }
        }
    }

    /**
     * Shows the data-label content checks that fit the chart type and sets each check's state.
     */
    public class DataLabelContainsUpdater implements IUpdater {
        @Override
        public void updateView(IControl cSub, int param) {
            Context context = cSub.getViewContext();
            if (context == null) {
                return;
            }

            HncParameterSet cParaSet = getDefaultChartSet(45749);

            HncParameterSet cMetaSet = cParaSet.getItemSet(40973);

            if (cMetaSet == null) {
                // Only the control being updated is hidden here. The other data-label checks keep
                // their visibility.
                Check chkCtrl = (Check) cSub;
                chkCtrl.setControlVisible(View.GONE);
                return;
            }

            Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
            if (ws == null) {
                return;
            }

            WorkspaceItem wsItem = ws.getSelectItem();
            if (wsItem == null) {
                return;
            }

            Tab tab = wsItem.findWorkspaceItemTab();
            TabItem chartTabItem = (TabItem) tab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context,
                    "{IDC_ShapeWS_Tab_Chart}"));

            int idSeriesName = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_SeriesName}");
            int idCategoryName = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_CategoryName}");
            int idValue = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_Value}");
            int idPercent = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_Percent}");
            int idBubbleSize = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_BubbleSize}");

            Check chkSeriesName = (Check)chartTabItem.findById(idSeriesName);
            Check chkCategory = (Check)chartTabItem.findById(idCategoryName);
            Check chkValue = (Check)chartTabItem.findById(idValue);
            Check chkPercent = (Check)chartTabItem.findById(idPercent);
            Check chkBubbleSize = (Check)chartTabItem.findById(idBubbleSize);

            // All five are hidden first, so a check shown for the previous chart type does not
            // stay visible. The switch then shows only the ones this type uses, and types not
            // listed show none.
            chkSeriesName.setControlVisible(View.GONE);
            chkCategory.setControlVisible(View.GONE);
            chkValue.setControlVisible(View.GONE);
            chkPercent.setControlVisible(View.GONE);
            chkBubbleSize.setControlVisible(View.GONE);

            int nChartType = cMetaSet.getUInt(40979);
            // Every listed type shows series name, category and value. Types 6, 4, 14 and 3 add
            // percent, and type 2 adds bubble size.
            switch (nChartType) {
                case 1:
                case 5:
                case 9:
                case 0:
                case 11:
                case 13:
                case 7:
                case 12:
                case 8:
                    chkSeriesName.setControlVisible(View.VISIBLE);
                    chkCategory.setControlVisible(View.VISIBLE);
                    chkValue.setControlVisible(View.VISIBLE);
                    break;

                case 6:
                case 4:
                case 14:
                case 3:
                    chkSeriesName.setControlVisible(View.VISIBLE);
                    chkCategory.setControlVisible(View.VISIBLE);
                    chkValue.setControlVisible(View.VISIBLE);
                    chkPercent.setControlVisible(View.VISIBLE);
                    break;

                case 2:
                    chkSeriesName.setControlVisible(View.VISIBLE);
                    chkCategory.setControlVisible(View.VISIBLE);
                    chkValue.setControlVisible(View.VISIBLE);
                    chkBubbleSize.setControlVisible(View.VISIBLE);
                    break;

                default:
                    break;
            }

            // States are written even for hidden checks, so they are already right when another
            // chart type shows them. A stored 1 gives state 1, and anything else gives state 2.
            if (cMetaSet.getUInt(40961) == 1) {
                chkSeriesName.setControlChecked(1);
            }
            else {
                chkSeriesName.setControlChecked(2);
            }

            if (cMetaSet.getUInt(40962) == 1) {
                chkCategory.setControlChecked(1);
            }
            else {
                chkCategory.setControlChecked(2);
            }

            if (cMetaSet.getUInt(40963) == 1) {
                chkValue.setControlChecked(1);
            }
            else {
                chkValue.setControlChecked(2);
            }

            if (cMetaSet.getUInt(40964) == 1) {
                chkPercent.setControlChecked(1);
            }
            else {
                chkPercent.setControlChecked(2);
            }

            if (cMetaSet.getUInt(40966) == 1) {
                chkBubbleSize.setControlChecked(1);
            }
            else {
                chkBubbleSize.setControlChecked(2);
            }
        }
    }

    /**
     * Marks the stored legend position among the five position buttons.
     */
    public class LegendPositionUpdater implements IUpdater {
        @Override
        public void updateView(IControl cSub, int param) {
            Context context = cSub.getViewContext();
            if (context == null) {
                return;
            }

            Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
            if (ws == null) {
                return;
            }

            WorkspaceItem wsItem = ws.getSelectItem();
            if (wsItem == null) {
                return;
            }

            Tab tab = wsItem.findWorkspaceItemTab();
            if (tab == null) {
                return;
            }
            TabItem chartTabItem = (TabItem) tab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString
                    (context, "{IDC_ShapeWS_Tab_Chart}"));
            if (chartTabItem == null) {
                return;
            }

            Button btnClick = (Button) cSub;
            if (btnClick == null) {
                return;
            }

            HncParameterSet cParaSet = getDefaultChartSet(45745);

            HncParameterSet cMetaSet = cParaSet.getItemSet(40970);
            if (cMetaSet == null) {
                return;
            }

            Button btnLegendPos_Top = (Button) chartTabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString
                    (context, "{IDC_WS_LegendPosition_Top}"));
            Button btnLegendPos_Bottom = (Button) chartTabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString
                    (context, "{IDC_WS_LegendPosition_Bottom}"));
            Button btnLegendPos_Left = (Button) chartTabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString
                    (context, "{IDC_WS_LegendPosition_Left}"));
            Button btnLegendPos_Right = (Button) chartTabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString
                    (context, "{IDC_WS_LegendPosition_Right}"));
            Button btnLegendPos_Corner = (Button) chartTabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString
                    (context, "{IDC_WS_LegendPosition_TopRight}"));

            // The five buttons act as one group. All are cleared, then at most one is checked from
            // 40961. A missing item or a value outside 0 to 4 leaves all five unchecked.
            btnLegendPos_Top.setChecked(false);
            btnLegendPos_Bottom.setChecked(false);
            btnLegendPos_Left.setChecked(false);
            btnLegendPos_Right.setChecked(false);
            btnLegendPos_Corner.setChecked(false);

            if (cMetaSet.itemExists(40961)) {
                int nPosType = cMetaSet.getUInt(40961);
                // 3 maps to Top, 0 to Bottom, 1 to Left, 2 to Right, and 4 to the top-right corner
                // button. Toggle mode is switched on before a button is checked.
                switch (nPosType) {
                    case 3:
                        if (!btnLegendPos_Top.getToggle()) {
                            btnLegendPos_Top.setToggle(true);
                        }
                        btnLegendPos_Top.setChecked(true);
                        break;
                    case 0:
                        if (!btnLegendPos_Bottom.getToggle()) {
                            btnLegendPos_Bottom.setToggle(true);
                        }
                        btnLegendPos_Bottom.setChecked(true);
                        break;
                    case 1:
                        if (!btnLegendPos_Left.getToggle()) {
                            btnLegendPos_Left.setToggle(true);
                        }
                        btnLegendPos_Left.setChecked(true);
                        break;
                    case 2:
                        if (!btnLegendPos_Right.getToggle()) {
                            btnLegendPos_Right.setToggle(true);
                        }
                        btnLegendPos_Right.setChecked(true);
                        break;
                    case 4:
                        if (!btnLegendPos_Corner.getToggle()) {
                            btnLegendPos_Corner.setToggle(true);
                        }
                        btnLegendPos_Corner.setChecked(true);
                        break;
                }
            }
        }
    }

    /**
     * Sets the legend overlay check from the stored value.
     */
    public class LegendOverlayUpdater implements IUpdater {
        @Override
        public void updateView(IControl pCtrl, int param) {
            Check pCheck = (Check) pCtrl;

            Context context = pCheck.getViewContext();
            if (context == null) {
                return;
            }

            HncParameterSet cParaSet = getDefaultChartSet(45745);

            HncParameterSet cMetaSet = cParaSet.getItemSet(40970);
            if (cMetaSet == null) {
                // Without the meta set, the check is put in state 1. With the set but no 40962
                // item, its state is left unchanged.
                pCheck.setControlChecked(1);
                return;
            }

            if (cMetaSet.itemExists(40962)) {
                int nValue = cMetaSet.getUInt(40962);
                if (nValue == 1) {
                    pCheck.setControlChecked(1);
                }
                else {
                    pCheck.setControlChecked(2);
                }
            }
        }
    }

    /**
     * Sets the category-axis crossing combo, the value spin and the reverse check from the axis
     * set.
     */
    public class AxisCategoryCrossesUpdater implements IUpdater {
        @Override
        public void updateView(IControl cSub, int param) {
            Context context = cSub.getViewContext();
            if (context == null) {
                return;
            }

            Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
            if (ws == null) {
                return;
            }

            WorkspaceItem wsItem = ws.getSelectItem();
            if (wsItem == null) {
                return;
            }

            Tab tab = wsItem.findWorkspaceItemTab();
            if (tab == null) {
                return;
            }

            TabItem chartTabItem = (TabItem) tab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString
                    (context, "{IDC_ShapeWS_Tab_Chart}"));
            if (chartTabItem == null) {
                return;
            }

            int idPageAxis = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_HorizontalAxisPage}");

            LinearPanel pAxisCategoryCrosses = (LinearPanel) chartTabItem.findById(idPageAxis);

            int idAxisCrosses = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_AxisCrosses}");
            int idCrossesValue = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_Value}");
            int idCrossesMax = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_ValueReverse}");

            Combo comboAxisCategoryCrosses = (Combo) pAxisCategoryCrosses.findById(idAxisCrosses);
            if (comboAxisCategoryCrosses == null) {
                return;
            }

            Spin spinValue = (Spin) pAxisCategoryCrosses.findById(idCrossesValue);
            if (spinValue == null) {
                return;
            }

            Check chkCrossesMax = (Check) pAxisCategoryCrosses.findById(idCrossesMax);
            if (chkCrossesMax == null) {
                return;
            }

            HncParameterSet cParaSet = getDefaultChartSet(45748);
            if (!cParaSet.itemExists(40967)) {
                // Only the value spin is disabled here; the combo and the check keep their
                // previous state. When 40961 is missing below, nothing is changed at all.
                spinValue.setControlEnabled(false);
                return;
            }

            HncParameterSet cAxisSet = cParaSet.getItemSet(40967);

            if (!cAxisSet.itemExists(40961)) {
                return;
            }

            HncParameterSet cCrossesAtSet = cAxisSet.getItemSet(40961);

            spinValue.setCur(1.0); //Spin 컨트롤의 디폴트값은 1로 함

            if (cCrossesAtSet.itemExists(40969)) {
                int nAxisCrosses = cCrossesAtSet.getUInt(40969);
                // Stored value and combo index do not match one to one: 0 selects index 0, 3
                // selects index 1, and 1 selects index 2. Any other value leaves the combo as it
                // was. The spin is enabled only with index 1.
                switch (nAxisCrosses) {
                    case 0:
                        comboAxisCategoryCrosses.setSelectedIndex(0);
                        spinValue.setControlEnabled(false);
                        break;
                    case 1:
                        comboAxisCategoryCrosses.setSelectedIndex(2);
                        spinValue.setControlEnabled(false);
                        break;
                    case 3:
                        comboAxisCategoryCrosses.setSelectedIndex(1);
                        spinValue.setControlEnabled(true);
                        break;
                }
            }

            if (cCrossesAtSet.itemExists(40970)) {
                // An explicit crossing value wins over the 40969 choice above. It forces combo
                // index 1 and enables the spin even when the switch picked index 0 or 2, so this
                // block must stay after the switch.
                comboAxisCategoryCrosses.setSelectedIndex(1);
                spinValue.setControlEnabled(true);

                float nValue = cCrossesAtSet.getFloat(40970);
                spinValue.setCur(nValue);
            }

            if (cCrossesAtSet.itemExists(40965)) {
                int nValue = cCrossesAtSet.getUInt(40965);
                // This is inverted against the other checks in this file. A stored 0 gives state
                // 1, and any other value gives state 2.
                if (nValue == 0) {
                    chkCrossesMax.setControlChecked(1);
                }
                else {
                    chkCrossesMax.setControlChecked(2);
                }
            }
        }
    }

	public class AxisLabelsUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int btnType) {

			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

            Workspace _wp = FrameEngine.getInstance().getFrame().getWorkspace();
            if (_wp == null) {
                return;
            }

            WorkspaceItem _wi = _wp.getSelectItem();
            if (_wi == null) {
                return;
            }

            Tab _tab = _wi.findWorkspaceItemTab();
            if (_tab == null) {
                return;
            }
        	
        	int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}");
            TabItem titem = _tab.findTabItemById(id);
            if (titem == null) {
            	return;
            }
            
            id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_VerticalAxisPage}");
            LinearPanel vaPp = (LinearPanel)titem.findById(id);
            
            id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_HorizontalAxisPage}");
            LinearPanel haPp = (LinearPanel)titem.findById(id);
            Combo type_combo = null;
            
            int type_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelPosition}");
            type_combo = (Combo)vaPp.findById(type_id);
            // The combo on the horizontal page replaces the vertical one whenever the horizontal
            // page is visible, so the horizontal page wins if both are shown.
            if(haPp.getControlVisible() == View.VISIBLE){
            	type_combo = (Combo)haPp.findById(type_id);
            }
        	
        	// If neither page is visible, vset stays this newly built set and only the final
        	// position lookup runs against it.
        	HncParameterSet pset = getDefaultChartSet(45748);
        	HncParameterSet vset =  new HncParameterSet(32804);
            
            if(vaPp.getControlVisible() == View.VISIBLE){            	
            	if(false == pset.itemExists(40966)) return;
            	vset = pset.getItemSet(40966);
            	if(false == vset.itemExists(40961)) return;
            	vset = vset.getItemSet(40961);
            }
            // This runs after the vertical branch and reassigns vset, so when both pages are
            // visible the horizontal data is what reaches the position combo.
            if(haPp.getControlVisible() == View.VISIBLE){
            	if(false == pset.itemExists(40967)) return;
            	vset = pset.getItemSet(40967);
            	if(false == vset.itemExists(40961)) return;
            	
            	int interval_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelIntervalValue}");
            	Spin interval_spin = (Spin)haPp.findById(interval_id);
            	// Reset to the default first so a missing item does not leave the value from a
            	// previously selected chart in the spin.
            	interval_spin.setCur(1.0);
            	// Interval, distance and the interval flag are read from the outer set. The
            	// descent into 40961 comes only after them, because the position item is read from
            	// the nested set.
            	if(vset.itemExists(40965)){
            		int flag = vset.getUInt(40965);
            		Check interval_check = (Check)haPp.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelInterval}"));
            		// Flag 0 gives check state 1 and enables the spin. Any other value gives state
            		// 2 and disables it, so the two controls always change together.
            		if(0 == flag){
            			interval_check.setControlChecked(1);
            			interval_spin.setControlEnabled(true);
            		}
            		else{
            			interval_check.setControlChecked(2);
            			interval_spin.setControlEnabled(false);
            		}
            		
            	}
            	if(vset.itemExists(40964)){
            		interval_spin.setCur(vset.getUInt(40964));
            	}
            	
            	int distance_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelDistance}");
            	Spin distance_spin = (Spin)haPp.findById(distance_id);
            	// Distance defaults to 100 when the item is absent, for the same reason as the
            	// interval reset above.
            	distance_spin.setCur(100.0);
            	if(vset.itemExists(40966)){
            		distance_spin.setCur(vset.getUInt(40966));
            	}
            	
            	vset = vset.getItemSet(40961);
            }
            
            if(vset.itemExists(40968)){
            	int position = vset.getUInt(40968);
            	type_combo.setSelectedIndex(position);
            }            
		}
	}

	public class AxisTickMarksUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int btnType) {

			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

            Workspace _wp = FrameEngine.getInstance().getFrame().getWorkspace();
            if (_wp == null) {
                return;
            }

            WorkspaceItem _wi = _wp.getSelectItem();
            if (_wi == null) {
                return;
            }

            Tab _tab = _wi.findWorkspaceItemTab();
            if (_tab == null) {
                return;
            }
        	
        	int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}");
            TabItem titem = _tab.findTabItemById(id);
            if (titem == null) {
            	return;
            }
            
            id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_VerticalAxisPage}");
            LinearPanel vaPp = (LinearPanel)titem.findById(id);
            if(vaPp == null) return;

            id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_HorizontalAxisPage}");
            LinearPanel haPp = (LinearPanel)titem.findById(id);
            if(haPp == null) return;
            Combo major_combo = null;
            Combo minor_combo = null;
            
            int major_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisTickMajor}");
            int minor_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisTickMinor}");
            major_combo = (Combo)vaPp.findById(major_id);
            minor_combo = (Combo)vaPp.findById(minor_id);
            // As in the label updater, the horizontal page's combos replace the vertical ones when
            // that page is visible.
            if(haPp.getControlVisible() == View.VISIBLE){
            	major_combo = (Combo)haPp.findById(major_id);
            	minor_combo = (Combo)haPp.findById(minor_id);
            }
            if(major_combo == null || minor_combo == null) return;
        	
        	HncParameterSet pset = getDefaultChartSet(45748);
        	HncParameterSet vset =  new HncParameterSet(32804);
            
            // Unlike the label updater, this is an if/else. The vertical page takes precedence
            // here, and the horizontal branch runs only when the vertical page is hidden.
            if(vaPp.getControlVisible() == View.VISIBLE){
            	if(false == pset.itemExists(40966)) return;
            	vset = pset.getItemSet(40966);
            	if(false == vset.itemExists(40961)) return;
            	vset = vset.getItemSet(40961);
            }
            else{
            	if(haPp.getControlVisible() == View.VISIBLE){
	            	if(false == pset.itemExists(40967)) return;
	            	vset = pset.getItemSet(40967);
	            	if(false == vset.itemExists(40961)) return;
	            	
	            	int interval_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisTickIntervalValue}");
	            	Spin interval_spin = (Spin)haPp.findById(interval_id);

	            	// The tick interval is read from the outer set before vset moves to its 40961
	            	// child. Moving that descent earlier would look the item up in the wrong set.
	            	if(vset.itemExists(40963)){
	            		int val = vset.getUInt(40963);
	            		interval_spin.setCur(val);
	            	}
	            	// Major and minor indices below come from this nested set in both branches.
	            	vset = vset.getItemSet(40961);
            	}
            }
            
            if(vset.itemExists(40966)){
            	int major = vset.getUInt(40966);
            	major_combo.setSelectedIndex(major);
            }
            
            if(vset.itemExists(40967)){
            	int minor = vset.getUInt(40967);
            	minor_combo.setSelectedIndex(minor);
            }

		}
	}

	public class AxisValueCrossesUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int btnType) {

			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

            Workspace _wp = FrameEngine.getInstance().getFrame().getWorkspace();
            if (_wp == null) {
                return;
            }

            WorkspaceItem _wi = _wp.getSelectItem();
            if (_wi == null) {
                return;
            }

            Tab _tab = _wi.findWorkspaceItemTab();
            if (_tab == null) {
                return;
            }
        	
        	int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}");
            TabItem titem = _tab.findTabItemById(id);
            if (titem == null) {
            	return;
            }
            
            id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_VerticalAxisPage}");
            LinearPanel vaPp = (LinearPanel)titem.findById(id);
            if(vaPp == null) return;
        	
        	HncParameterSet pset = getDefaultChartSet(45748);
            
        	if(false == pset.itemExists(40966)) return;
        	HncParameterSet vset = pset.getItemSet(40966);
        	if(false == vset.itemExists(40961)) return;
        	vset = vset.getItemSet(40961);

        	// id is reused here for the combo lookup. The string key starts with IDS_ and must
        	// match the id the combo was registered under.
        	id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_AxisCrosses}");
            
            int cross_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_Value}");
            
            int reverse_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_ValueReverse}");

            Combo cross_combo = (Combo)vaPp.findById(id);
            if(cross_combo == null) return;
            Spin cross_spin = (Spin)vaPp.findById(cross_id);
            if(cross_spin == null) return;
            Check reverse_check = (Check)vaPp.findById(reverse_id);
            if(reverse_check == null) return;
            // Reset to 0 so an absent value item never shows a value from an earlier chart.
            cross_spin.setCur(0.0);
            
        	if(vset.itemExists(40969)){
        		int type_id = vset.getUInt(40969);
        		// The stored type does not map to the same combo index: 0 becomes 0, 1 becomes 2,
        		// and 3 becomes 1. Any other value leaves the combo unchanged.
        		if(type_id == 0){
        			cross_combo.setSelectedIndex(0);
        			cross_spin.setControlEnabled(false);
        		}
        		else if(type_id == 1){
        			cross_combo.setSelectedIndex(2);
        			cross_spin.setControlEnabled(false);
        		}
        		else if(type_id == 3){
        			cross_combo.setSelectedIndex(1);
        			cross_spin.setControlEnabled(true);
        		}
        	}
        	
        	// A stored crossing value overrides whatever the type item selected, forcing index 1
        	// and an enabled spin. This block must stay after the type block.
        	if(vset.itemExists(40970)){
    			cross_combo.setSelectedIndex(1);
    			cross_spin.setControlEnabled(true);
    			double val = vset.getFloat(40970);
    			cross_spin.setCur(val);
        	}

        	if(vset.itemExists(40965)){
        		int order = vset.getUInt(40965);
        		// Order 0 gives check state 1. Every other value gives state 2.
        		if(order == 0){
        			reverse_check.setControlChecked(1);
        		}
        		else{
        			reverse_check.setControlChecked(2);
        		}
        	}
		}
	}

	public class AxisLogUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int btnType) {

			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

            Workspace _wp = FrameEngine.getInstance().getFrame().getWorkspace();
            if (_wp == null) {
                return;
            }

            WorkspaceItem _wi = _wp.getSelectItem();
            if (_wi == null) {
                return;
            }

            Tab _tab = _wi.findWorkspaceItemTab();
            if (_tab == null) {
                return;
            }
        	
        	int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}");
            TabItem titem = _tab.findTabItemById(id);
            if (titem == null) {
            	return;
            }
            
            int log_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLogScale}");
            int base_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLogBase}");

            Check log_check = (Check)titem.findById(log_id);
            if(log_check == null) return;

            Spin base_spin = (Spin)titem.findById(base_id);
            if(base_spin == null) return;
        	
        	HncParameterSet pset = getDefaultChartSet(45748);
            
        	if(false == pset.itemExists(40966)) return;
        	HncParameterSet vset = pset.getItemSet(40966);
        	if(false == vset.itemExists(40961)) return;
        	vset = vset.getItemSet(40961);
        	
        	// An absent item leaves 0, which falls through to the last branch: check enabled, spin
        	// disabled, base shown as 10.
        	float log = 0.0f;
        	if(vset.itemExists(40973)){
        		log = vset.getFloat(40973);
        	}
        	
        	// Both bounds are inclusive. For example, 2 and 1000 enable the base spin and show the
        	// stored value, while 1.5 or 1001 fall to the default branch.
        	if(log >= 2.0f && log <= 1000.0f){
            	log_check.setControlEnabled(true);
        		base_spin.setEnabled(true);
        		
        		log_check.setControlChecked(1);
            	base_spin.setCur(log);
        	}
        	else if(log == -1.0f){
            	log_check.setControlEnabled(false);
        		base_spin.setEnabled(false);

            	log_check.setControlChecked(2);
            	base_spin.setCur(10.0);
        	}
        	else{
        		log_check.setControlEnabled(true);
        		base_spin.setEnabled(false);

        		log_check.setControlChecked(2);
        		base_spin.setCur(10.0);
        	}
		}
	}

	public class AxisDisplayUnitUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int btnType) {

			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

            Workspace _wp = FrameEngine.getInstance().getFrame().getWorkspace();
            if (_wp == null) {
                return;
            }

            WorkspaceItem _wi = _wp.getSelectItem();
            if (_wi == null) {
                return;
            }

            Tab _tab = _wi.findWorkspaceItemTab();
            if (_tab == null) {
                return;
            }
        	
        	int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}");
            TabItem titem = _tab.findTabItemById(id);
            if (titem == null) {
            	return;
            }

            int unit_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisDisplayUnit}");
            Combo unit_combo = (Combo)titem.findById(unit_id);
            if(unit_combo == null) return;
        	
        	HncParameterSet pset = getDefaultChartSet(45748);
            
        	// The unit is read from the outer 40966 set, not from its 40961 child as in the other
        	// axis updaters.
        	if(false == pset.itemExists(40966)) return;
        	HncParameterSet vset = pset.getItemSet(40966);
        	
        	// Index 0 is selected when the unit item is absent.
        	int unit = 0;
        	if(vset.itemExists(40962)){
        		unit = (int)vset.getUInt(40962);
        	}

        	unit_combo.setSelectedIndex(unit);
		}
	}

	public class AxisPositionTickMarksUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int btnType) {

			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
            
            FrameEngine.getInstance().getFrameActivity(); 
            
        	// The parameter set is checked before the workspace lookup, so a chart without 40967
        	// returns before any control is touched.
        	HncParameterSet pset = getDefaultChartSet(45748);
            
        	if(false == pset.itemExists(40967)) return;
        	HncParameterSet vset = pset.getItemSet(40967);

            Workspace _wp = FrameEngine.getInstance().getFrame().getWorkspace();
            if (_wp == null) {
                return;
            }

            WorkspaceItem _wi = _wp.getSelectItem();
            if (_wi == null) {
                return;
            }

            Tab _tab = _wi.findWorkspaceItemTab();
            if (_tab == null) {
                return;
            }
        	
        	int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}");
            TabItem titem = _tab.findTabItemById(id);
            if (titem == null) {
            	return;
            }

            id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_HorizontalAxisPage}");
            LinearPanel haPp = (LinearPanel)titem.findById(id);
            if(haPp == null) return;

            int position_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShpaeWS_AxisPosition}");
            Combo position_combo = (Combo)haPp.findById(position_id);
            
        	// The position combo is enabled only when the set carries a position. Otherwise it is
        	// disabled and its selection is left as is.
        	if(vset.itemExists(40967)){
        		int type = (int)vset.getUInt(40967);

        		position_combo.setControlEnabled(true);
        		position_combo.setSelectedIndex(type);
        	}
        	else{
        		position_combo.setControlEnabled(false);
        	}
		}
	}

	public class AxisAdornmentUpdater implements IUpdater {
		private void DisableControl(Spin view) {
			if (view.isEnabled()) {
				view.setEnabled(false);
			}
		}

		@Override
		public void updateView(IControl control, int btnType) {

			Spin spin = (Spin) control;
			if (spin == null) {
				return;
			}

			Context context = spin.getContext();
			if (context == null) {
				return;
			}
			
            // Enabled first so each call starts from a known state. The branches below only ever
            // disable.
            spin.setEnabled(true);
			
            FrameEngine.getInstance().getFrameActivity();

			HncParameterSet pset = getDefaultChartSet(45748);
        	if(false == pset.itemExists(40966)) return;
        	HncParameterSet yset = pset.getItemSet(40966);
        	
        	if(false == yset.itemExists(40961)) return;
			HncParameterSet vset = yset.getItemSet(40961);
            
            int min_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinumum}");
            int max_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMaximum}");
            int major_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMajor}");
            int minor_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinor}");
			
	        // Minimum and maximum use flag/value pairs in the nested set (40961/40962,
	        // 40963/40964). Major and minor use pairs in the outer set (40964/40965, 40966/40967).
	        // The auto-check updater reads the same flag keys, so changes must be made in both
	        // places.
	        if (spin.getViewId() == min_id) {						
				if (vset.itemExists(40961)) {
					// Flag 1 disables the spin. Its value is still loaded below, so the number
					// stays visible while disabled.
					if (1 == vset.getUInt(40961)) {
						spin.setEnabled(false);
					}
				}
				// When the value item is absent, the spin keeps whatever value it already had.
				if (vset.itemExists(40962)) {
					double val = vset.getFloat(40962);
					spin.setCur(val);
				}
			}

			else if (spin.getViewId() == max_id) {
				if (vset.itemExists(40963)) {
					if (1 == vset.getUInt(40963)) {
						spin.setEnabled(false);
					}
				}
				if (vset.itemExists(40964)) {
					double val = vset.getFloat(40964);
					spin.setCur(val);
				}				
			}

			else if (spin.getViewId() == major_id) {
				if (yset.itemExists(40964)) {
					if (1 == yset.getUInt(40964)) {
						spin.setEnabled(false);
					}
				}
				if (yset.itemExists(40965)) {
					double val = yset.getFloat(40965);
					spin.setCur(val);
				}				
			}
			else if (spin.getViewId() == minor_id) {
				if (yset.itemExists(40966)) {
					if (1 == yset.getUInt(40966)) {
						spin.setEnabled(false);
					}
				}
				if (yset.itemExists(40967)) {
					double val = yset.getFloat(40967);
					spin.setCur(val);
				}				
			}

		}
	}

	public class AxisAutoAdornmentUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int btnType) {

			Check check = (Check) control;
			Context context = check.getViewContext();
			if (context == null) {
				return;
			}

			// Disabled up front. The check becomes enabled only when the matching flag item
			// exists, so a missing flag leaves it disabled.
			check.setControlEnabled(false);			
            FrameEngine.getInstance().getFrameActivity();
            
        	HncParameterSet pset = getDefaultChartSet(45748);
        	if(false == pset.itemExists(40966)) return;
        	HncParameterSet yset = pset.getItemSet(40966);
        	
        	if(false == yset.itemExists(40961)) return;
			HncParameterSet vset = yset.getItemSet(40961);

			int min_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinumumAuto}");
			int max_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMaximumAuto}");
			int major_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMajorAuto}");
			int minor_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinorAuto}");
			
			if (check.getViewId() == min_id) {				
				if (vset.itemExists(40961)) {
					check.setControlEnabled(true);					
					// Flag 1 gives state 2 here, while the adornment updater disables the matching
					// spin on the same flag. The two controls are meant to be read together.
					if (1 == vset.getUInt(40961)) {
						check.setControlChecked(2);
					} else {
						check.setControlChecked(1);
					}
				}
			}

			else if (check.getViewId() == max_id) {
				if (vset.itemExists(40963)) {
					check.setControlEnabled(true);					
					if (1 == vset.getUInt(40963)) {
						check.setControlChecked(2);
					} else {
						check.setControlChecked(1);
					}
				}				
			}

			else if (check.getViewId() == major_id) {
				if (yset.itemExists(40964)) {
					check.setControlEnabled(true);					
					if (1 == yset.getUInt(40964)) {
						check.setControlChecked(2);
					} else {
						check.setControlChecked(1);
					}
				}				
			}
			else if (check.getViewId() == minor_id) {
				if (yset.itemExists(40966)) {
					check.setControlEnabled(true);					
					if (1 == yset.getUInt(40966)) {
						check.setControlChecked(2);
					} else {
						check.setControlChecked(1);
					}
				}				
			}
		}
	}

	/*
	 * Refills the chart index combo box and shows the axis, legend, series or
	 * data label panel that matches the selected chart form.
	 */
	public class ChartIndexUpdater implements IUpdater {
		/**
		 * Rebuilds the combo from the current chart form list on every call, so the combo rows and
		 * the shared index map always describe the same list. It returns without touching anything
		 * when the combo, its context, the workspace, the selected workspace item or the chart tab
		 * is missing. eventType is not consulted.
		 */
		@Override
		public void updateView(IControl view, int eventType) {
			Combo combo = (Combo) view;

			// A null view arrives here as a null combo. A non-null view that is not a Combo fails
			// at the cast above.
			if (combo == null) {
				return;
			}
			
			Context context = combo.getContext();

			if (context == null)
				return;

			Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();

			if (ws == null) {
				return;
			}

			final WorkspaceItem tabWs = ws.getSelectItem();

			if (tabWs == null) {
				return;
			}

			final int shapeWsTabChartID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_ShapeWS_Tab_Chart}");

			// The page panels below are looked up inside this chart tab, so without it there is
			// nothing to show or hide.
			final TabItem tabItem = tabWs.findWorkspaceItemTab().findTabItemById(shapeWsTabChartID);
			if (tabItem == null) {
				return;
			}

			final int verticalAxisPageID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_VerticalAxisPage}");
			final int horizontalAxisPageID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_HorizontalAxisPage}");
			final int legendAxisPageID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_LegendAxisPage}");
			final int dataLabelAxisPageID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_DataLabelAxisPage}");
			final int chartPageID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_ChartPage}");
			final int seriesPageID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_Series_Page}");

			// Both strings are resolved once, before the loop, because every series and data label
			// row in the default branch reuses them.
			final int dataSeriesStringID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDS_ShapeWS_DataLabelSeries}");
			String dataSeries = FrameEngine.getInstance().getStringManager()
					.getStringById(context, dataSeriesStringID);
			final int dataLabelComoboStringID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDS_ShapeWS_DataLabelCombo}");
			String dataLabelCombo = FrameEngine.getInstance().getStringManager()
					.getStringById(context, dataLabelComoboStringID);

			LinearPanel ptrPanelVerticalAxisPage = (LinearPanel) tabItem.findById(verticalAxisPageID);
			LinearPanel ptrPanelHorizontalAxisPage = (LinearPanel) tabItem.findById(horizontalAxisPageID);
			LinearPanel ptrPanelLegendAxisPage = (LinearPanel) tabItem.findById(legendAxisPageID);
			LinearPanel ptrPanelDataLabelAxisPage = (LinearPanel) tabItem.findById(dataLabelAxisPageID);
			LinearPanel ptrPanelChartPage = (LinearPanel) tabItem.findById(chartPageID);
			LinearPanel ptrPanelSeriesPage = (LinearPanel) tabItem.findById(seriesPageID);

			// Every page is hidden first because each case below only switches its own page on.
			// Without this, a page shown for the previous selection would stay on screen. When the
			// selected form has no matching row, all pages stay hidden.
			ptrPanelVerticalAxisPage.setControlVisible(View.GONE);
			ptrPanelHorizontalAxisPage.setControlVisible(View.GONE);
			ptrPanelLegendAxisPage.setControlVisible(View.GONE);
			ptrPanelDataLabelAxisPage.setControlVisible(View.GONE);
			ptrPanelChartPage.setControlVisible(View.GONE);
			ptrPanelSeriesPage.setControlVisible(View.GONE);

			// The combo and the map are emptied together. Map keys come from the combo's item
			// count, so leftover entries would point at the wrong rows.
			combo.removeAllItems();
			ChartUtil.ChartIndexUtil.chartIndexMap.clear();
			// The frame activity is cast to HCell, so this updater only works while that activity
			// is the HCell editor.
			final HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();

			// Rows appear in the combo in the order of this array. Values with no case here add no
			// row and do not shift later keys: 16, 25, 29 to 99, and negative values such as -1.
			final int[] chartformIndexes = hcell.mHclViewLayout.app.getChartFormIndexes();
			for (int row = 0; row < chartformIndexes.length; row++) {
				switch (chartformIndexes[row]) {
				case 0: {
					final int IDS_CHART_INDEX_CHART_TITLE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_ChartTitle}");
					String strChartIndexChartTitle = FrameEngine.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_CHART_TITLE);
					combo.addItem(strChartIndexChartTitle);
					// The key is the item count after adding, so keys are one-based while combo
					// indexes are zero-based. The first row gets key 1 and combo index 0, so a key
					// minus one is that row's combo position. Every case below follows the same
					// pattern.
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);
					}
				}
					break;

				case 1: {
					final int IDS_CHART_INDEX_CHART_LEGEND = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_Legend}");

					String strChartIndexChartLegend = FrameEngine.getInstance().getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_CHART_LEGEND);
					combo.addItem(strChartIndexChartLegend);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					// Only the legend row shows a page in these fixed cases. The chart title,
					// chart area, plot area, floor, wall, data table, title and gridline rows
					// select their row but leave every page hidden.
					if (hcell.mHclViewLayout.app.getSelectedChartForm() == 1) {
						combo.setSelectedIndex(combo.getCount() - 1);
						ptrPanelLegendAxisPage.setControlVisible(View.VISIBLE);
					}
				}
					break;

				case 2: {
					final int IDS_CHART_INDEX_CHART_AREA = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_ChartArea}");

					String strChartIndexChartArea = FrameEngine.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_CHART_AREA);
					combo.addItem(strChartIndexChartArea);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					// the chart area is also selected when no chart form is selected
					if (hcell.mHclViewLayout.app.getSelectedChartForm() == 2
							|| hcell.mHclViewLayout.app.getSelectedChartForm() == -1) {
						// If -1 is selected and the list has no chart area row, no row is selected
						// at all.
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 3: {
					final int IDS_CHART_INDEX_CHART_PLOTAREA = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_PlotArea}");

					String strChartIndexChartPlotArea = FrameEngine.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_CHART_PLOTAREA);
					combo.addItem(strChartIndexChartPlotArea);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 4: {
					final int IDS_CHART_INDEX_DATA_TABLE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_DataTable}");

					String strChartIndexDataTable = FrameEngine.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_DATA_TABLE);
					combo.addItem(strChartIndexDataTable);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 5: {
					final int IDS_CHART_INDEX_FLOOR = FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_Floor}");

					String strChartIndexFloor = FrameEngine.getInstance().getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_FLOOR);
					combo.addItem(strChartIndexFloor);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 6: {
					final int IDS_CHART_INDEX_SIDE_WALL = FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_SideWall}");

					String strChartIndexSideWall = FrameEngine.getInstance().getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_SIDE_WALL);
					combo.addItem(strChartIndexSideWall);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 7: {
					final int IDS_CHART_INDEX_BACK_WALL = FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_BackWall}");

					String strChartIndexBackWall = FrameEngine.getInstance().getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_BACK_WALL);
					combo.addItem(strChartIndexBackWall);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 8:
				// Forms 8 and 17 share one label, and either one opens the horizontal axis page.
				case 17: {
					final int IDS_CHART_INDEX_CATEGORY_AXIS = FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_CategoryAxis}");

					String strChartIndexCategoryAxis = FrameEngine.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_CATEGORY_AXIS);
					combo.addItem(strChartIndexCategoryAxis);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == 8
							|| hcell.mHclViewLayout.app.getSelectedChartForm() == 17) {
						// The test checks for either value, not for this row's own value. With
						// both 8 and 17 in the list and either one selected, both rows match, and
						// the row added later ends up selected.
						combo.setSelectedIndex(combo.getCount() - 1);	
						ptrPanelHorizontalAxisPage.setControlVisible(View.VISIBLE);
					}
				}
					break;

				case 9: {
					final int IDS_CHART_INDEX_CATETORY_AXIS_TITLE = FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_CategoryAxisTitle}");
					String strChartIndexCategoryAxisTitle = FrameEngine
							.getInstance().getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_CATETORY_AXIS_TITLE);
					combo.addItem(strChartIndexCategoryAxisTitle);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 10: {
					final int IDS_CHART_INDEX_CATETORY_AXIS_MAJOR_GRIDLINE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_CategoryAxisMajorGridline}");

					String strChartIndexCategoryAxisMajorGridline = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context, IDS_CHART_INDEX_CATETORY_AXIS_MAJOR_GRIDLINE);
					combo.addItem(strChartIndexCategoryAxisMajorGridline);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 11: {
					final int IDS_CHART_INDEX_CATETORY_AXIS_MINOR_GRIDLINE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_CategoryAxisMinorGridline}");
					String strChartIndexCategoryAxisMinorGirdline = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_CATETORY_AXIS_MINOR_GRIDLINE);

					combo.addItem(strChartIndexCategoryAxisMinorGirdline);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				// Forms 12 and 21 share the value axis label and the vertical axis page. As with 8
				// and 17, either selected value matches every row of the pair, and the row added
				// last stays selected.
				case 12:
				case 21: {
					final int IDS_CHART_INDEX_VALUE_AXIS = FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_ValueAxis}");

					String strChartIndexValueAxis = FrameEngine.getInstance()
							.getStringManager()
							.getStringById(context, IDS_CHART_INDEX_VALUE_AXIS);
					combo.addItem(strChartIndexValueAxis);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == 12
							|| hcell.mHclViewLayout.app.getSelectedChartForm() == 21) {
						combo.setSelectedIndex(combo.getCount() - 1);	
						ptrPanelVerticalAxisPage.setControlVisible(View.VISIBLE);
					}
				}
					break;

				case 13: {
					final int IDS_CHART_INDEX_VALUE_AXIS_TITLE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_ValueAxisTitle}");

					String strChartIndexValueAxisTitle = FrameEngine.getInstance()
							.getStringManager()
							.getStringById(context, IDS_CHART_INDEX_VALUE_AXIS_TITLE);
					combo.addItem(strChartIndexValueAxisTitle);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 14: {
					final int IDS_CHART_INDEX_VALUE_AXIS_MAJOR_GRIDLINE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_ValueAxisMajorGridline}");

					String strChartIndexValueAxisMajorGridline = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context, IDS_CHART_INDEX_VALUE_AXIS_MAJOR_GRIDLINE);
					combo.addItem(strChartIndexValueAxisMajorGridline);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 15: {
					final int IDS_CHART_INDEX_VALUE_AXIS_MINOR_GIRDLINE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_ValueAxisMinorGirdline}");
					String strChartIndexValueAxisMinorGirdline = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context,
									IDS_CHART_INDEX_VALUE_AXIS_MINOR_GIRDLINE);

					combo.addItem(strChartIndexValueAxisMinorGirdline);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 18: {
					final int IDS_CHART_INDEX_2ND_CATETORY_AXIS = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_2ndCategoryAxisTitle}");
					String strChartIndexSecond_CategoryAxisTitle = FrameEngine
							.getInstance().getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_2ND_CATETORY_AXIS);
					combo.addItem(strChartIndexSecond_CategoryAxisTitle);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 19: {
					final int IDS_CHART_INDEX_2ND_CATETORY_AXIS_MAJOR_GRIDLINE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_2ndCategoryAxisMajorGridline}");
					String strChartIndex2ndCategoryAxisMajorGridline = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context, IDS_CHART_INDEX_2ND_CATETORY_AXIS_MAJOR_GRIDLINE);

					combo.addItem(strChartIndex2ndCategoryAxisMajorGridline);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 20: {
					final int IDS_CHART_INDEX_2ND_CATETORY_AXIS_MINOR_GRIDLINE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_2ndCategoryAxisMinorGridline}");
					String strChartIndex2ndCategoryAxisMinorGridline = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_2ND_CATETORY_AXIS_MINOR_GRIDLINE);

					combo.addItem(strChartIndex2ndCategoryAxisMinorGridline);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 22: {
					final int IDS_CHART_INDEX_2ND_VALUE_AXIS_TITLE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_2ndValueAxisTitle}");
					String strChartIndex2ndValueAxisTitle = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_2ND_VALUE_AXIS_TITLE);

					combo.addItem(strChartIndex2ndValueAxisTitle);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 23: {
					final int IDS_CHART_INDEX_2ND_VALUE_AXIS_MAJOR_GRIDLINE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_2ndValueAxisMajorGridline}");
					String strChartIndex2ndValueAxisMajorGridline = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_2ND_VALUE_AXIS_MAJOR_GRIDLINE);

					combo.addItem(strChartIndex2ndValueAxisMajorGridline);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 24: {
					final int IDS_CHART_INDEX_2ND_VALUE_AXIS_MINOR_GIRDLINE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_2ndValueAxisMinorGirdline}");
					String strChartIndex2ndValueAxisMinorGirdline = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_2ND_VALUE_AXIS_MINOR_GIRDLINE);

					combo.addItem(strChartIndex2ndValueAxisMinorGirdline);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 26: {
					final int IDS_CHART_INDEX_SERIES_AXIS = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_SeriesAxis}");
					String strChartIndexSeriesAxis = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_SERIES_AXIS);

					combo.addItem(strChartIndexSeriesAxis);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 27: {
					final int IDS_CHART_INDEX_SERIES_AXIS_MEJOR_GRIDLINE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_SeriesAxisMajorGridline}");
					String strChartIndexSeriesAxisMajorGridline = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_SERIES_AXIS_MEJOR_GRIDLINE);

					combo.addItem(strChartIndexSeriesAxisMajorGridline);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 28: {
					final int IDS_CHART_INDEX_SERIES_AXIS_MINOR_GRIDLINE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_SeriesAxisMinorGridline}");

					String strChartIndexSeriesAxisMinorGridline = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_SERIES_AXIS_MINOR_GRIDLINE);
					combo.addItem(strChartIndexSeriesAxisMinorGridline);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				default:
					// 100 ~ 999 are series, 1000 and above are data labels of a series
					if (chartformIndexes[row] >= 100
							&& chartformIndexes[row] < 1000) {
						// Series numbers are shown one-based: form 100 is series 1, and form 102
						// is series 3.
						int index = chartformIndexes[row] - 100 + 1;
						// The localized series text and the number sit inside literal double
						// quotes. For form 102 the row reads as the series text, a space and 3,
						// all within quotes.
						String strDataSeries = String.format("\"%s %d\"", dataSeries, index);
						combo.addItem(strDataSeries);
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);
						if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
							combo.setSelectedIndex(combo.getCount() - 1);	
							ptrPanelSeriesPage.setControlVisible(View.VISIBLE);
						}
					} else if (chartformIndexes[row] >= 1000) {
						// Data label forms have no upper bound. Form 1000 gives the labels of
						// series 1, and form 1004 those of series 5.
						int index = chartformIndexes[row] - 1000 + 1;
						// The quoted series name is followed by a space and the localized data
						// label text.
						String strDataSeries = String.format("\"%s %d\" %s", dataSeries, index, dataLabelCombo);
						combo.addItem(strDataSeries);
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);
						if (hcell.mHclViewLayout.app.getSelectedChartForm() == chartformIndexes[row]) {
							combo.setSelectedIndex(combo.getCount() - 1);	
							// Only the data label page opens for these rows; the series page stays
							// hidden even though the row names a series.
							ptrPanelDataLabelAxisPage.setControlVisible(View.VISIBLE);
						}
					}
					break;
				}
			}
		}
	}

    public class ShapeWsOriginalSizeUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int Index) {

            if (control == null) {
                return;
            }

            // The null check comes after the cast because casting null succeeds. A frame activity
            // of another type throws ClassCastException.
            HCell frameActivity = (HCell) FrameEngine.getInstance()
                .getFrameActivity();

            if (frameActivity == null) {
                return;
            }

            // When the action is disabled, the control is hidden and the method returns before any
            // lookup, so the size captions keep whatever they last showed.
            if (frameActivity.mHclViewLayout.app
                .isActionEnabled(45521)) {
                control.setControlVisible(View.VISIBLE);
            } else {
                control.setControlVisible(View.GONE);
                return;
            }

            // The tab and both labels are looked up by their string ids on each update, and each
            // is expected to exist.
            TabItem workspaceTabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(control.getViewContext(), "{IDS_ShapeWS_Tab_AlignAndSize}"));
            Label orginalWidth = (Label) workspaceTabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(control.getViewContext(), "{IDC_WS_OriginalWidth}"));
            Label orginalHeight = (Label) workspaceTabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(control.getViewContext(), "{IDC_WS_OriginalHeight}"));

            // A failure while reading the size set is treated the same as a missing set: the
            // method returns and leaves the captions unchanged.
            HncParameterSet param = getDefaultShapeSet();
            HncParameterSet sizeSet;
            try {
                sizeSet = param.getItemSet(40961);
            } catch (Exception e) {
                sizeSet = null;
            }
            if (sizeSet == null) {
                return;
            }

            float width = sizeSet.getFloat(40970);
            float height = sizeSet.getFloat(40971);

            // String.format uses the default locale here, so the decimal separator may be a comma.
            // For example, 2.5 is shown as "2.50 cm" or "2,50 cm".
            orginalWidth.setCaption(String.format("%.2f", UpdateUtil.LogicalToCm(width)) + " " + "cm");
            orginalHeight.setCaption(String.format("%.2f", UpdateUtil.LogicalToCm(height)) + " " + "cm");
        }
    }

    public class ShapeWSFitUpdater implements IUpdater {

        @Override
        public void updateView(IControl imageWscontrol, int layout) {
            // This updater always hides the group box. A control that is not a GroupBox is left
            // unchanged and only the stack trace is printed.
            try {
                GroupBox groupBox = (GroupBox)imageWscontrol;
                groupBox.setControlVisible(View.GONE);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }

        }
    }

    public class ShapeWSObjectPositionUpdater implements IUpdater {

        @Override
        public void updateView(IControl imageWscontrol, int layout) {
            // This updater only ever sets the control visible. When the check fails, the current
            // visibility is kept.
            if (!isEnabled(imageWscontrol , 45502) ) {
                return;
            }
            if (imageWscontrol != null) {
                imageWscontrol.setControlVisible(View.VISIBLE);
            }

        }
    }

    public static class UpdateUtil
    {

        static Float HWPUNIT_DPI = 7200.0f;
        /**
         * 72 × 12700 = 914400.
         */
        static Float m_dUserDPI = 72.0f*12700.0f;
        static Float HNXLUNIT_DPI = 283465.0f;

		public class VAlign {
			public static final int AlignmentTop = 0;
			public static final int AlignmentMid = 1;
			public static final int AlignmentBottom = 2;
		}

		public class HAlign {
			public static final int AlignmentLeft = 0;
			public static final int AlignmentCenter = 1;
			public static final int AlignmentRight = 2;
			public static final int AlignmentBoth = 3;// Justify.
			public static final int AlignmentDistribution = 4;// Distribution.
		}

		public class FitTextType {
			public static final int FitTextTypeNoAutoFit = 0;
			public static final int FitTextTypeOverflow = 1;
			public static final int FitTextTypeAutoFit = 2;
		}

		public class GradientTarget {
			public static final int ShapeSurface = 0;
			public static final int ShapeLine = 1;
			public static final int SlideBackground = 2;
		}

		/**
		 * Values compared against item 40962 of a fill set.
		 */
		public class BRUSH_TYPE {
			public static final int Empty = 0;
			public static final int Solid = 1;
			public static final int Gradient = 2;
			public static final int Image = 3;
			public static final int Hatch = 4;
			public static final int Group = 5;
			public static final int Background = 6;
		}

		public class GRADIENT_STYLE {
			public static final int Linear = 0;
			public static final int Radial = 1;
			public static final int Rectangular = 2;
		}

		public class PEN_TYPE {
			public static final int Empty = 0;
			public static final int Solid = 1;
			public static final int Gradient = 2;
		}

		public static boolean OnOffImageEffectsPage(final Context context, boolean bActivate) {
			// False is returned only when no tab item is selected; the workspace item and its tab
			// are assumed present.
			WorkspaceItem ws = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			TabItem item = ws.findWorkspaceItemTab().getSelectedTabItem();
			if (item == null) {
				return false;
			}
			// Each string is resolved to a control and then to its view id, which the setEnabled
			// calls below look up again.
			int brightnessViewId = item.findById(FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_Brightness}")).getViewId();
			int contrastViewId = item.findById(FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_Contrast}")).getViewId();
			int SharpenSoftenViewId = item.findById(FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_SharpenSoften}")).getViewId();
			int SaturationViewId = item.findById(FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_Saturation}")).getViewId();
			int TemperatureViewId = item.findById(FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_ColorTemperature}")).getViewId();

			((Spin) item.findById(brightnessViewId)).setEnabled(bActivate);
			((Spin) item.findById(contrastViewId)).setEnabled(bActivate);
			((Spin) item.findById(SharpenSoftenViewId)).setEnabled(bActivate);
			((Spin) item.findById(SaturationViewId)).setEnabled(bActivate);
			((Spin) item.findById(TemperatureViewId)).setEnabled(bActivate);

			return true;
		}

		/**
		 * These ids are passed straight to findById without the view-id step used in
		 * OnOffImageEffectsPage.
		 */
		public static boolean BG_OnOffImageEffectsPage(final Context context, boolean bActivate) {
			int brightnessViewId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_BG_Brightness}");
			int contrastViewId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_BG_Contrast}");

			((Spin) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
					.getSelectedTabItem().findById(brightnessViewId)).setEnabled(bActivate);
			((Spin) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
					.getSelectedTabItem().findById(contrastViewId)).setEnabled(bActivate);

			return true;
		}

		public static boolean OnOffLineType(final Context context, boolean bActive) {
			int buttonViewID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_DASH_STYLE}");
			((Button) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
					.getSelectedTabItem().findById(buttonViewID)).setEnabled(bActive);

			return true;
		}

		public static boolean OnOffGradientPenLineType(final Context context, boolean bActive) {
			int buttonViewID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GRADIENTPEN_DASH_STYLE}");
			((Button) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
					.getSelectedTabItem().findById(buttonViewID)).setEnabled(bActive);

			return true;
		}

		public static boolean OnOffArrow(final Context context, boolean bActive) {
			int LStartArrowId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_ARROW_START_TYPE}");
			int LStartLengthId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_ARROW_START_SIZE}");
			int LEndArrowId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_ARROW_END_TYPE}");
			int LEndLengthId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_ARROW_END_SIZE}");

			Button btnBeginStyle = (Button) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
					.findWorkspaceItemTab().getSelectedTabItem().findById(LStartArrowId);
			Button btnBeginSize = (Button) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
					.findWorkspaceItemTab().getSelectedTabItem().findById(LStartLengthId);
			Button btnEndStyle = (Button) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
					.findWorkspaceItemTab().getSelectedTabItem().findById(LEndArrowId);
			Button btnEndSize = (Button) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
					.findWorkspaceItemTab().getSelectedTabItem().findById(LEndLengthId);

			btnBeginStyle.setEnabled(bActive);
			btnBeginSize.setEnabled(bActive);
			btnEndStyle.setEnabled(bActive);
			btnEndSize.setEnabled(bActive);

			return true;
		}

		public static boolean OnOffGradientPenArrow(final Context context, boolean bActive) {
			int LStartArrowId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GRADIENTPEN_ARROW_START_TYPE}");
			int LStartLengthId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GRADIENTPEN_ARROW_START_SIZE}");
			int LEndArrowId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GRADIENTPEN_ARROW_END_TYPE}");
			int LEndLengthId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GRADIENTPEN_ARROW_END_SIZE}");

			Button btnBeginStyle = (Button) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
					.findWorkspaceItemTab().getSelectedTabItem().findById(LStartArrowId);
			Button btnBeginSize = (Button) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
					.findWorkspaceItemTab().getSelectedTabItem().findById(LStartLengthId);
			Button btnEndStyle = (Button) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
					.findWorkspaceItemTab().getSelectedTabItem().findById(LEndArrowId);
			Button btnEndSize = (Button) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
					.findWorkspaceItemTab().getSelectedTabItem().findById(LEndLengthId);

			btnBeginStyle.setEnabled(bActive);
			btnBeginSize.setEnabled(bActive);
			btnEndStyle.setEnabled(bActive);
			btnEndSize.setEnabled(bActive);

			return true;
		}

		/**
		 * The enabled state follows layoutAction for actionType rather than a caller flag; false
		 * only when there is no HCell activity.
		 */
		public static boolean EnableControlFromName(final Context context, String strName, int actionType) {
			HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hcell == null)
				return false;

			int nID = FrameEngine.getInstance().getStringManager().getIdByString(context, strName);
			IControl pCtrl = (IControl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
					.findWorkspaceItemTab().getSelectedTabItem().findById(nID);

			pCtrl.setControlEnabled(hcell.mHclViewLayout.app.isActionEnabled(actionType));
			return true;
		}

		public static boolean OnOffEffectList(final Context context, boolean bActive) {

			// The effect buttons are looked up inside the Drawing Property tab's effect container,
			// not in the selected tab item as in the other toggles.
			ListContainer pListContainer = (ListContainer) FrameEngine.getInstance().getFrame().getWorkspace()
					.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));

			int nReflectionViewId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_ReflectionList}");
			int nGlowViewId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GlowList}");
			int nSoftEdgeViewId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_SoftEdgeList}");

			Button pbtnReflection = (Button) pListContainer.findById(nReflectionViewId);
			Button pbtnGlow = (Button) pListContainer.findById(nGlowViewId);
			Button pbtnSoftEdge = (Button) pListContainer.findById(nSoftEdgeViewId);
			pbtnReflection.setEnabled(bActive);
			pbtnGlow.setEnabled(bActive);
			pbtnSoftEdge.setEnabled(bActive);

			return true;
		}

		public static boolean IsImageBrush(HncParameterSet fill) {
			if (fill.itemExists(0xA00D)) {
				fill.getUInt(0xA00D);
			}
			// True only when the 0xA002 subset holds 0xA006; a fill without 0xA002 is never an
			// image brush.
			if (fill.itemExists(0xA002)) {
				if (fill.getItemSet(0xA002).itemExists(0xA006))
					return true;
			}
			return false;
		}

		public static double LogicalToCm(double val) {
			// Example: 914400 logical units give about 2.54 cm; CmToLogical is the exact inverse
			// apart from rounding.
			return (val * 2.539682388305664 / (double) m_dUserDPI);
		}

		public static double CmToLogical(double val) {
			return (val * (double) m_dUserDPI / 2.539682388305664);
		}

		public static double LogicalToMm(double val) {
			// Same scale as LogicalToCm with a factor of ten, so 914400 gives about 25.4 mm.
			return (val * 25.396825790405273 / (double) m_dUserDPI);
		}

		public static double MmToLogical(double val) {
			return (val * (double) m_dUserDPI / 25.396825790405273);
		}

		public static double TwipsToMm(int val) {
			// Example: 567 gives 567 * 5000 / 283465, about 10.0 mm. The product val * 5 * 1000 is
			// int arithmetic and overflows above 429496.
			return (val * 5 * 1000 / HNXLUNIT_DPI);
		}

		public static int MmToTwips(double val) {
			// The cast to int comes before the division by 5, so both steps truncate; 10 mm gives
			// 2834.65, then 2834, then 566.
			return (int) ((val * (double) HNXLUNIT_DPI / 1000.0)) / 5;
		}

		public static void SetShapeIDTypeInfo(HncParameterSet set, ColorPickerCtrl pColorPicker,
				ColorButton colorButton) {
			int shapecolor = pColorPicker.getColor();
			// Red is the low byte and blue is bits 16 to 23; for example 0x00336699 gives B =
			// 0x33, G = 0x66, R = 0x99.
			int B = (shapecolor >> 16) & 0x00ff;
			int G = (shapecolor >> 8) & 0x00ff;
			int R = (shapecolor >> 0) & 0x00ff;

			if (colorButton != null)
				colorButton.setColor(shapecolor);

			set.setUInt(0xA004, 6, 0);
			set.setUInt(0xA005, 6, B);
			set.setUInt(0xA006, 6, G);
			set.setUInt(0xA007, 6, R);
		}

		public static HncParameterSet getColorSetFromColorPick(ColorPickerCtrl pColorPicker, ColorButton colorButton) {
			HncParameterSet colorSet = new HncParameterSet(0x8004);

			// Null is returned only when both arguments are null; past this check the picker is
			// dereferenced, so callers pass a non-null picker.
			if (pColorPicker == null && colorButton == null) {
				return null;
			}

			ColorPaletteCtrl.PalettePosition index = pColorPicker.getColorIndex();
			if (index != null && pColorPicker.getColorPalette() instanceof HCellColorPalette) {
				// A negative row or column skips the palette lookup and falls back to the raw RGB
				// values from the picker.
				if (index.getColumn() >= 0 && index.getRow() >= 0) {
					if (pColorPicker.getColorPalette() != null) {
						// A second failure is outside the try and propagates to the caller.
						try {
							((HCellColorPalette) pColorPicker.getColorPalette()).loadColorParameterSet(index.getRow(),
									index.getColumn(), colorSet);
						} catch (Exception e) {
							// reinitialize the palette and try once more
							colorPalleteInit(pColorPicker);
							((HCellColorPalette)pColorPicker.getColorPalette()).loadColorParameterSet(index.getRow(), index.getColumn(), colorSet);
						}
					}

					// The palette path records the button's row and column, while the RGB path
					// sets the button's color in SetShapeIDTypeInfo instead.
					if (colorButton != null)
						colorButton.setColorIndex(index.getRow(), index.getColumn());
				} else
					SetShapeIDTypeInfo(colorSet, pColorPicker, colorButton);
			} else {
				SetShapeIDTypeInfo(colorSet, pColorPicker, colorButton);
			}
			return colorSet;
		}

		public static HncParameterSet getColorSetFromColorPickPreview(ColorPickerCtrl pColorPicker,
				ColorButton colorButton, LivePreviewData preview) {
			HncParameterSet colorSet = new HncParameterSet(0x8004);
			long llparam = preview.getLParam();
			// Java uses only the low five bits of an int shift count, so ">> 32" shifts by zero
			// and the color is simply the low 32 bits of the preview parameter.
			int shapecolor = (int) (llparam & 0x00000000ffffffff) >> 32;
			// Channels are read with red in the low byte, as in SetShapeIDTypeInfo, then stored as
			// B, G, R under 0xA005 to 0xA007 with 0xA004 set to 0.
			int B = (shapecolor >> 16) & 0x00ff;
			int G = (shapecolor >> 8) & 0x00ff;
			int R = (shapecolor >> 0) & 0x00ff;

			colorSet.setUInt(0xA004, 6, 0);
			colorSet.setUInt(0xA005, 6, B);
			colorSet.setUInt(0xA006, 6, G);
			colorSet.setUInt(0xA007, 6, R);
			return colorSet;
		}

		public static boolean colorPalleteInit(ColorPickerCtrl ctrl) {
			return true;
		}

        /**
         *  ShapeEngine의 Color Type을 ARGB Type으로 변환합니다.
         */
        public static int convertColor(long color_)
        {
            // Bits 16-23 become red, 8-15 green and 0-7 blue. Anything above bit 23 is dropped and
            // the result is always opaque. For example, 0xAA123456 gives red 0x12, green 0x34,
            // blue 0x56 with alpha 255.
            return Color.rgb((int) ((color_ >> 16) & 0xff), (int) ((color_ >> 8) & 0xff), (int) ((color_ >> 0) & 0xff));
        }

        /**
         * 각각의 Brush Button을 눌렀을떄 해당하는 Panel을 표시합니다.
         * @param pButton : 표시하려는 대상이 되는 Button
         */
        public static void fillBG_SubPageChage(
            Button pButton) {
            Context pContext = pButton.getContext();
            int bg_EmptyBrush_BtnID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_BG_EmptyBrush}");
            int bg_SolidBrush_BtnID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_BG_SolidBrush}");
            int bg_GradientBrush_BtnID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_BG_GradientBrush}");
            int bg_ImageBrush_BtnID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_BG_ImageBrush}");

            Button emptyBrushBtn = (Button) FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab()
                .getSelectedTabItem().findById(bg_EmptyBrush_BtnID);
            Button solidBrushBtn = (Button) FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab()
                .getSelectedTabItem().findById(bg_SolidBrush_BtnID);
            Button gradientBrushBtn = (Button) FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem()
                .findById(bg_GradientBrush_BtnID);
            Button imageBrushBtn = (Button) FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem()
                .findById(bg_ImageBrush_BtnID);

            int emptyID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_BG_EmptyBrushPage}");
            int solidID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_BG_SolidBrushPage}");
            int gradientID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_BG_GradientBrushPage}");
            int imageID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_BG_ImageBrushPage}");

            LinearPanel emptyPage = (LinearPanel) FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab()
                .getSelectedTabItem().findById(emptyID);
            LinearPanel solidPage = (LinearPanel) FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab()
                .getSelectedTabItem().findById(solidID);
            LinearPanel gradientPage = (LinearPanel) FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab()
                .getSelectedTabItem().findById(gradientID);
            LinearPanel imagePage = (LinearPanel) FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab()
                .getSelectedTabItem().findById(imageID);

            // A button matching none of the three other brush ids shows the empty-brush page.
            LinearPanel selectedPage = emptyPage;

            if (pButton.getViewId() == bg_SolidBrush_BtnID) {
                selectedPage = solidPage;
            } else if (pButton.getViewId() == bg_GradientBrush_BtnID) {
                selectedPage = gradientPage;
            } else if (pButton.getViewId() == bg_ImageBrush_BtnID) {
                selectedPage = imagePage;
            }

            // All pages are hidden and all buttons unchecked before the pressed button and its
            // page are turned on. If the order is reversed, the pressed button and its page end up
            // off as well.
            emptyPage.setControlVisible(View.GONE);
            solidPage.setControlVisible(View.GONE);
            gradientPage.setControlVisible(View.GONE);
            imagePage.setControlVisible(View.GONE);

            emptyBrushBtn.setChecked(false);
            solidBrushBtn.setChecked(false);
            gradientBrushBtn.setChecked(false);
            imageBrushBtn.setChecked(false);

            pButton.setChecked(true);

            selectedPage.setControlVisible(View.VISIBLE);
        }

        /**
         * Unknown presets return a rectangle with all four values at 0. Preset 2 is 0.5 on every
         * side.
         */
        public static RectF getPresetFillRect(
            int preset) {
            RectF fillRect = new RectF(0, 0, 0, 0);

            switch (preset) {
                case 0:
                    fillRect.left = 1f;
                    fillRect.top = 1f;
                    fillRect.right = 0;
                    fillRect.bottom = 0;
                    break;
                case 1:
                    fillRect.left = 0.0f;
                    fillRect.top = 1f;
                    fillRect.right = 1f;
                    fillRect.bottom = 0;
                    break;
                case 2:
                    fillRect.left = 0.5f;
                    fillRect.top = 0.5f;
                    fillRect.right = 0.5f;
                    fillRect.bottom = 0.5f;
                    break;
                case 3:
                    fillRect.left = 1f;
                    fillRect.top = 0;
                    fillRect.right = 0;
                    fillRect.bottom = 1f;
                    break;
                case 4:
                    fillRect.left = 0f;
                    fillRect.top = 0;
                    fillRect.right = 1f;
                    fillRect.bottom = 1f;
                    break;
            }

            return fillRect;
        }

        /**
         * Unknown presets return all zeros, which is the same result as preset 2.
         */
        public static RectF getPresetTileRect(
            int preset) {
            RectF tileRect = new RectF(0, 0, 0, 0);

            switch (preset) {
                case 0:
                    tileRect.left = 0;
                    tileRect.top = 0;
                    tileRect.right = -1.0f;
                    tileRect.bottom = -1.0f;
                    break;
                case 1:
                    tileRect.left = -1.0f;
                    tileRect.top = 0f;
                    tileRect.right = 0.0f;
                    tileRect.bottom = -1.0f;
                    break;
                case 2:
                    tileRect.left = 0f;
                    tileRect.top = 0f;
                    tileRect.right = 0.0f;
                    tileRect.bottom = 0.0f;
                    break;
                case 3:
                    tileRect.left = 0f;
                    tileRect.top = -1.0f;
                    tileRect.right = -1.0f;
                    tileRect.bottom = 0.0f;
                    break;
                case 4:
                    tileRect.left = -1.0f;
                    tileRect.top = -1.0f;
                    tileRect.right = 0.0f;
                    tileRect.bottom = 0.0f;
                    break;
            }

            return tileRect;
        }

        /**
         * Gradient의 방향 List를 구성합니다.
         * @param gradientType - Gradient Type
         * @param pContext - Context
         * @param gradationListBoxId - Gradient List BoxID
         */
        public static void changeGradientList(int gradientType,
            Context pContext, int gradationListBoxId) {
            HCell frameActivity = (HCell) FrameEngine.getInstance()
                .getFrameActivity();

            if (frameActivity == null) {
                return;
            }

            int resID;

            // Only 0 and 1 pick a specific direction list. Any other value, including negatives,
            // falls through to the background list.
            switch (gradationListBoxId) {
                case 0:
                    resID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_GradationDirection}");
                break;
                case 1:
                    resID = FrameEngine
                        .getInstance()
                        .getStringManager()
                        .getIdByString(pContext,"{IDC_WS_OutlineGradationDirection}");
                break;
                default:
                    resID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_BG_GradationDirection}");
                break;
            }

            List gradientDirectionListBox = (List) FrameEngine.getInstance()
                .getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
                .getSelectedTabItem().findById(resID);

            // Any gradientType other than 1 or 2 gets positions 0-7 (8 items). Type 1 gets 8-12
            // and type 2 gets 13-17 (5 items each), so the three ranges cover 0-17 without
            // overlap.
            int startItemIndex = 0;
            int itemCount = 8;

            if (gradientType == 1) {
                startItemIndex = 8;
                itemCount = 5;
            } else if (gradientType == 2) {
                startItemIndex = 13;
                itemCount = 5;
            }

            ISkin skin = gradientDirectionListBox.getSkin();
            // Width and height come from the same size entry, so every list item bitmap is square.
            int width = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);
            int height = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);

            // The list is cleared before refilling, so switching gradient type or calling this
            // again never leaves items from the previous type or duplicates.
            gradientDirectionListBox.removeItemAll();

            // Some list positions are drawn with a different gradient item index
            for (int i = startItemIndex; i < startItemIndex + itemCount; i++) {
                Label label = new Label(gradientDirectionListBox.getContext(),
                    gradientDirectionListBox.getSkin());
                label.setContainerType(Attribute.ContainerType.List);
                label.setControlWidth(width);
                label.setControlHeight(height);

                Bitmap bmp = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);

                // List positions 3-6 and 10-17 draw a different gradient item than their own
                // index; all other positions draw item i. For example, position 3 draws item 4,
                // position 6 draws item 3, position 13 draws item 10 and position 17 draws item
                // 15. Positions 0-2 and 7-9 draw themselves, so each of the 18 positions draws a
                // distinct item. Change this table together with the start and count ranges above.
                if (i == 3) {
                    frameActivity.mHclViewLayout.app.onDrawWsGradientItem(
                        bmp, 0, 4, width, height);
                } else if (i == 4) {
                    frameActivity.mHclViewLayout.app.onDrawWsGradientItem(
                        bmp, 0, 5, width, height);
                } else if (i == 5) {
                    frameActivity.mHclViewLayout.app.onDrawWsGradientItem(
                        bmp, 0, 6, width, height);
                } else if (i == 6) {
                    frameActivity.mHclViewLayout.app.onDrawWsGradientItem(
                        bmp, 0, 3, width, height);
                } else if (i == 10) {
                    frameActivity.mHclViewLayout.app.onDrawWsGradientItem(
                        bmp, 0, 16, width, height);
                } else if (i == 11) {
                    frameActivity.mHclViewLayout.app.onDrawWsGradientItem(
                        bmp, 0, 12, width, height);
                } else if (i == 12) {
                    frameActivity.mHclViewLayout.app.onDrawWsGradientItem(
                        bmp, 0, 13, width, height);
                } else if (i == 13) {
                    frameActivity.mHclViewLayout.app.onDrawWsGradientItem(
                        bmp, 0, 10, width, height);
                } else if (i == 14) {
                    frameActivity.mHclViewLayout.app.onDrawWsGradientItem(
                        bmp, 0, 11, width, height);
                } else if (i == 15) {
                    frameActivity.mHclViewLayout.app.onDrawWsGradientItem(
                        bmp, 0, 17, width, height);
                } else if (i == 16) {
                    frameActivity.mHclViewLayout.app.onDrawWsGradientItem(
                        bmp, 0, 14, width, height);
                } else if (i == 17) {
                    frameActivity.mHclViewLayout.app.onDrawWsGradientItem(
                        bmp, 0, 15, width, height);
                } else {
                    frameActivity.mHclViewLayout.app.onDrawWsGradientItem(
                        bmp, 0, i, width, height);
                }

                label.setBitmap(bmp);

                gradientDirectionListBox.addItem(label);
            }
        }

        public static boolean drawGradientOwnerDraw(Context pContext,
            boolean nDirection, int gradientButtonId) {
            HCell frameActivity = (HCell) FrameEngine.getInstance()
                .getFrameActivity();

            if (frameActivity == null) {
                return false;
            }

            TabItem fragmentManagement = FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab()
                .getSelectedTabItem();
            int resID = 0;
            // As in changeGradientList, any id other than 0 or 1 selects the background owner-draw
            // button.
            switch (gradientButtonId) {
                case 0:
                    resID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_GradationDirectionOwnerDraw}");
                break;
                case 1:
                    resID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_OutlineGradationDirectionOwnerDraw}");
                break;
                default:
                    resID = FrameEngine
                        .getInstance()
                        .getStringManager()
                        .getIdByString(pContext,"{IDC_WS_BG_GradationDirectionOwnerDraw}");
                break;
            }
            Button gradiationDirectionOwnerDraw = (Button) fragmentManagement
                .findById(resID);

            ISkin skin = gradiationDirectionOwnerDraw.getSkin();
            int width = skin
                .getSize(SizeInfo.Type.ShapeWorkSpaceButtonBitmapSize);
            int height = skin
                .getSize(SizeInfo.Type.ShapeWorkSpaceButtonBitmapSize);
            // The border size is taken off the drawing area before the border is added around it.
            // For example, with a bitmap size of 40 and a border value of 4, the gradient is drawn
            // at 36x36.
            int borderThickness = skin
                .getSize(SizeInfo.Type.ShapeWorkSpaceButtonBitmapBorderThicknessX2);
            width -= borderThickness;
            height -= borderThickness;

            Bitmap bmp = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);

            // nDirection selects item 0 when true and -1 when false. Other item indices are not
            // reachable from here.
            frameActivity.mHclViewLayout.app.onDrawWsGradientItem(bmp, 0,
                nDirection ? 0 : -1, width, height);

            gradiationDirectionOwnerDraw.setBitmap(ControlExpandUtil
                .makeBitmapBorder(bmp, 0, borderThickness));
            gradiationDirectionOwnerDraw.invalidateView();
            return true;
        }

        /**
         * Writes into the given set and returns that same instance, overwriting any earlier values
         * for these keys. The nested color set is a new object on each call.
         */
        public static HncParameterSet defaultShadowSet(HncParameterSet param) {
            HncParameterSet pcolor = new HncParameterSet(32772);
            pcolor.setUInt(40964, 6, 0);
            pcolor.setUInt(40965, 6, 0);
            pcolor.setUInt(40966, 6, 0);
            pcolor.setUInt(40967, 6, 0);
            param.setItemSet(40963, pcolor);
            param.setFloat(40962, 10, 0.5f);
            param.setFloat(40964, 10, 76200f);
            param.setFloat(40971, 10, 1.0f);
            param.setFloat(40968, 10, 0.0f);
            param.setFloat(40966, 10, 317500f);
            param.setFloat(40965, 10, 90f);
            param.setUInt(40961, 6, 0);
            return param;
        }

        /**
         * Like defaultShadowSet, this changes and returns the caller's set. Here the color set is
         * stored under 40961 instead of 40963.
         */
        public static HncParameterSet defaultGlowSet(HncParameterSet param) {
            HncParameterSet pcolor = new HncParameterSet(32772);
            pcolor.setUInt(40964, 6, 0);
            pcolor.setUInt(40965, 6, 0);
            pcolor.setUInt(40966, 6, 0);
            pcolor.setUInt(40967, 6, 0);
            param.setItemSet(40961, pcolor);
            param.setFloat(40962, 10, 0.5f);
            param.setFloat(40963, 10, 63500f);
            return param;
        }

        /**
         * Only acts when the pen set exists and its 40962 value is not 1. It then sets that value
         * to 1, so a second call leaves the pen unchanged. The color comes from the
         * ColorPickerCtrl with id brush on the currently selected tab.
         */
        public static HncParameterSet defaultPenSolidSet
        (HncParameterSet param,int brush)
        {
            new HncParameterSet(32788);
            new HncParameterSet(32772);
            HncParameterSet fillSet = new HncParameterSet(32783);

            if (param.itemExists(40971)) {
                HncParameterSet penColorSet = param.getItemSet(40971);
                if (penColorSet.getUInt(40962) != 1) {
                    ColorPickerCtrl pColorctrl = (ColorPickerCtrl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem()
                        .findById(brush);
                    fillSet.setItemSet(40962,getColorSetFromColorPick(pColorctrl,null));
                    penColorSet.setUInt(40962, 6, 1);
                    penColorSet.setItemSet(40963,fillSet);
                    param.setItemSet(40971, penColorSet);
                }
            }
            return param;
        }

        /**
         * Replaces any existing 40971 item with a new pen group whose 40962 value is 1. Because of
         * this, defaultPenSolidSet makes no change to a set prepared here.
         */
        public static HncParameterSet defaultPenSet(
            HncParameterSet param) {
            HncParameterSet pengroup = new HncParameterSet(32788);
            HncParameterSet penColorSet = new HncParameterSet(32772);
            HncParameterSet penSolidFillSet = new HncParameterSet(32783);

            penColorSet.setUInt(40964, 6, 0);
            penColorSet.setUInt(40965, 6, 255);
            penColorSet.setUInt(40966, 6, 0);
            penColorSet.setUInt(40967, 6, 0);

            penSolidFillSet.setItemSet(40962, penColorSet);

            pengroup.setItemSet(40963, penSolidFillSet);
            pengroup.setUInt(40962, 6, 1);

            param.setFloat(40961, 10, 9525);
            param.setItemSet(40971, pengroup);
            return param;
        }

        /**
         * Changes and returns the given set, pointing it at the preset image under the shared
         * path.
         */
        public static HncParameterSet defaultImageBrushSet(HncParameterSet param) {
            // The relative name begins with a separator and is appended directly to the resolved
            // shared path.
            final String DefaultImageFileName = "/ShapeEngine/Preset/image1.jpeg";

            String pathImageFileName = SuitePathResolver.resolvePath("getSharedPath") + DefaultImageFileName;

            param.setUInt(40961, 6, 1);
            param.setString(40963, pathImageFileName);

            param.setUInt(40965, 6, 1);

            param.setUInt(40966, 6, 0);

            return param;
        }
    }

	/**
	 * Updates the outline gradient angle spin from the current shape.
	 */
	public class WsOutlineGradientAngleUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int actionType) {
			
			// Skipped whenever isEnabled reports false for action 45502, so a disabled control
			// keeps its old value.
			if (!isEnabled(control, 45502))
				return;
			
			HncParameterSet paramSet = getDefaultShapeSet();
			Spin According = (Spin) control;

			// The angle is read from 40963, then 40971, then 40964, and only when 40962 is the
			// Gradient brush type.
			if (paramSet.itemExists(40963)) {
				HncParameterSet brush_ = paramSet.getItemSet(40963);
				if (brush_ == null) {
					return;
				}
				if (brush_.itemExists(40971))
				{
					HncParameterSet Gradient_ = brush_.getItemSet(40971);
					if (Gradient_ == null) {
						return;
					}
					int nBrushType = Gradient_.getUInt(40962);
					if (nBrushType == ShapeWSActor.UpdateUtil.BRUSH_TYPE.Gradient
							&& Gradient_.itemExists(40964))
					{
						HncParameterSet GradientStyle_ = Gradient_.getItemSet(40964);
						if (GradientStyle_.itemExists(40961)) {
							int style = GradientStyle_.getUInt(40961);
							// Only linear gradients have an angle here, so the spin is disabled
							// for radial and rectangular styles.
							if (style == UpdateUtil.GRADIENT_STYLE.Linear) {
								float angle = GradientStyle_.getFloat(40962);
								According.setEnabled(true);
								According.setCur(angle);
							} else {
								According.setEnabled(false);
							}

							// The view is redrawn only when a style was found; every early exit
							// leaves the control untouched.
							control.invalidateView();
						}
					}
				}
			}

		}
	}

	/**
	 * Selects the outline gradient direction preset that matches the current shape.
	 */
	public class WsOutlineGradientDirectionListUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int actionType) {
			
			if (!isEnabled(control, 45502))
				return;
			
			HncParameterSet paramSet = getDefaultShapeSet();
			List list = (List) control;

			// Clearing first means the list shows no selection when the shape has no matching
			// gradient or the walk below returns early.
			list.setSelectedIndex(-1);

			if (paramSet.itemExists(40963)) {
				HncParameterSet brush_ = paramSet.getItemSet(40963);
				if (brush_ == null) {
					return;
				}

				if (brush_.itemExists(40971))
				{
					HncParameterSet Gradient_ = brush_.getItemSet(40971);
					if (Gradient_ == null) {
						return;
					}

					int nBrushType = Gradient_.getUInt(40962);
					if (nBrushType == ShapeWSActor.UpdateUtil.BRUSH_TYPE.Gradient
							&& Gradient_.itemExists(40964))
					{
						HncParameterSet GradientStyle_ = Gradient_.getItemSet(40964);
						if (GradientStyle_.itemExists(40961)) {
							int style = GradientStyle_.getUInt(40961);
							if (style == ShapeWSActor.UpdateUtil.GRADIENT_STYLE.Linear) {
								float angle = GradientStyle_.getFloat(40962);

								// map the linear gradient angle to its preset index
								int index;
								// Exact float comparison; any angle outside these eight maps to
								// index 0, the same preset as 45 degrees.
								if (angle == 45.0f)
									index = 0;
								else if (angle == 135.0f)
									index = 1;
								else if (angle == 90.0f)
									index = 2;
								else if (angle == 315.0f)
									index = 3;
								else if (angle == 225.0f)
									index = 4;
								else if (angle == 270.0f)
									index = 5;
								else if (angle == 0.0f)
									index = 6;
								else if (angle == 180.0f)
									index = 7;
								else
									index = 0;
								list.setSelectedIndex(index);
							}
							else if (style == ShapeWSActor.UpdateUtil.GRADIENT_STYLE.Radial 
									|| style == ShapeWSActor.UpdateUtil.GRADIENT_STYLE.Rectangular) {
								// Returning here leaves the selection at -1 and skips
								// invalidateView.
								if (!GradientStyle_.itemExists(40964) || !GradientStyle_.itemExists(40965))
									return;

								HncParameterSet outerFillRect = GradientStyle_.getItemSet(40964);
								HncParameterSet tileRect = GradientStyle_.getItemSet(40965);

								RectF initTile = new RectF(0, 0, 0, 0);
								// Keys 40961 to 40964 hold left, top, right and bottom in both
								// rectangle sets.
								initTile.left = tileRect.getFloat(40961);
								initTile.top = tileRect.getFloat(40962);
								initTile.right = tileRect.getFloat(40963);
								initTile.bottom = tileRect.getFloat(40964);

								RectF initFillRect = new RectF(0, 0, 0, 0);
								initFillRect.left = outerFillRect.getFloat(40961);
								initFillRect.top = outerFillRect.getFloat(40962);
								initFillRect.right = outerFillRect.getFloat(40963);
								initFillRect.bottom = outerFillRect.getFloat(40964);

								// A preset matches only if all eight coordinates are exactly
								// equal; with no match the selection stays at -1.
								for (int i = 0; i < 5; i++)
								{
									RectF fillRect = ShapeWSActor.UpdateUtil.getPresetFillRect(i);
									RectF tileFillRect = ShapeWSActor.UpdateUtil.getPresetTileRect(i);

									if (fillRect.left == initFillRect.left && fillRect.top == initFillRect.top
											&& fillRect.right == initFillRect.right && fillRect.bottom == initFillRect.bottom
											&& tileFillRect.left == initTile.left && tileFillRect.top == initTile.top
											&& tileFillRect.right == initTile.right && tileFillRect.bottom == initTile.bottom) {
										list.setSelectedIndex(i);
										break;
									}
								}
							}
							control.invalidateView();
						}
					}
				}
			}
		}
	}

	/**
	 * Shows the shadow color of the current shape in the color picker.
	 */
	public class ShadowColorListUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int actionType) {
			final HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hcell == null)
				return;

			ColorPickerCtrl colorCtrl = (ColorPickerCtrl) control;

			HncParameterSet paramSet = getDefaultShapeSet();

			// Any missing set along 40964, 40971 and 40963 throws, and the exception is absorbed
			// so the picker keeps its previous color.
			try {
				HncParameterSet brush_ = paramSet.getItemSet(40964);
				HncParameterSet fill_stroke_ = brush_.getItemSet(40971);
				HncParameterSet shadow2_ = fill_stroke_.getItemSet(40963);

				long shapeColor = hcell.mHclViewLayout.app.getRenderColor(shadow2_.handle);

				colorCtrl.setColor(UpdateUtil.convertColor(shapeColor));
			} catch (Exception e) {
				// no shadow color available; leave the picker unchanged
			}
		}
	}

	/**
	 * Enables and checks the object placement radios and the print check from the selected
	 * object's position set.
	 */
	public class WSObjectTransformationUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int actionType) {
			final HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
			
			if (hcell == null)
				return;

			StringManager stringMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem ws = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

			if (ws == null)
				return;

			Tab tab = null;

			if (ws != null)
				tab = ws.findWorkspaceItemTab();

			if (tab != null) {
				tab.findTabItemById(stringMgr.getIdByString(
						control.getViewContext(), "{IDS_ShapeWS_Tab_AlignAndSize}"));
			}
			final HclDoc hclDoc = hcell.mHclViewLayout.doc;
			// Both branches disable their control and stop when no object is selected.
			boolean bSelect = hclDoc.isObjectSelected(-1, false);

			// Dispatch is by exact simple class name, so a subclass with another name matches
			// neither branch.
			if (control.getClass().getSimpleName().compareTo("Radio") == 0)
			{
				Radio cindexSelectObjectRadio = (Radio) control;
				if (cindexSelectObjectRadio == null)
					return;
				cindexSelectObjectRadio.setControlEnabled(bSelect);

				if (!bSelect)
					return;

				Context context = cindexSelectObjectRadio.getViewContext();
				final int MoveResizeId = stringMgr.getIdByString(context, "{IDC_WS_Move_And_Resize}");
				final int MoveNoResizeId = stringMgr.getIdByString(context, "{IDC_WS_Move_Only}");
				final int NoMoveNoResizeId = stringMgr.getIdByString(context, "{IDC_WS_Do_Not_Change}");

				int type = 0;
				if (control.getViewId() == MoveResizeId)
					type = 54913;
				else if (control.getViewId() == MoveNoResizeId)
					type = 54914;
				else if (control.getViewId() == NoMoveNoResizeId)
					type = 54915;

				// Radios with any other view id end the update here.
				if (type == 0)
					return;

				HncParameterSet set = new HncParameterSet(1220);

				hcell.mHclViewLayout.doc.getObjectPos(set);

				// Lock type 0 checks Move and Resize, 2 checks Move Only and 3 checks Do Not
				// Change. This code only ever checks a radio, never unchecks it.
				int lockType = set.getInt(16496);

				if (control.getViewId() == MoveResizeId && lockType == 0)
					cindexSelectObjectRadio.setControlChecked(true);
				if (control.getViewId() == MoveNoResizeId && lockType == 2)
					cindexSelectObjectRadio.setControlChecked(true);
				if (control.getViewId() == NoMoveNoResizeId && lockType == 3)
					cindexSelectObjectRadio.setControlChecked(true);
			}

			if (control.getClass().getSimpleName().compareTo("Check") == 0)
			{
				Check cCheckBox = (Check) control;

				if (cCheckBox == null)
					return;
				
				cCheckBox.setControlEnabled(bSelect);

				if (!bSelect)
					return;

				int ObjectprintID = stringMgr.getIdByString(
						cCheckBox.getViewContext(), "{IDC_WS_Print_Object}");

				if (cCheckBox.getViewId() == ObjectprintID) {
					HncParameterSet paramSet = new HncParameterSet(1220);

					hcell.mHclViewLayout.doc.getObjectPos(paramSet);

					// A value of 0 sets checked state 2; any other value sets state 1.
					int printobjectInfo = paramSet.getInt(16497);

					if (printobjectInfo == 0)
						cCheckBox.setControlChecked(2);
					else
						cCheckBox.setControlChecked(1);
				}
			}
		}
	}

    public static class ChartUtil
    {
        public static class ChartIndexUtil
        {
            /**
             * The map and the index are static and shared by every user of ChartIndexUtil. The map
             * reference is final, but its contents can change. The lint check that suggests
             * SparseArray for Integer keys is suppressed.
             */
            @SuppressLint("UseSparseArrays")
            public final static HashMap<Integer,Integer> chartIndexMap = new HashMap<Integer, Integer>();
            public static int prevSelectedIndex = 0;
        }

        public class LegendPos
        {
            public final static int LegendBottom = 0,
                LegendLeft = 1,
                LegendRight = 2,
                LegendTop = 3,
                LegendTopRight = 4;
        }

        public class DataLabelPos
        {
            public final static int Bottom = 0,
                BestFit = 1,
                Center = 2,
                InBase = 3,
                InEnd = 4,
                Left = 5,
                OutEnd = 6,
                Right = 7,
                Top = 8,
                DefaultPos = 9;
        }

        /**
         * Values 0-28 run without gaps. eSeries and eSeriesDataLabel sit apart at 100 and 1000.
         */
        public class ChartFormIndex
        {
            public final static int
                eTitle = 0,
                eLegend = 1,
                eArea = 2,
                ePanel = 3,
                eTable = 4,
                eFloor = 5,
                eSideWall = 6,
                eBackWall = 7,
                ePrimaryCategoryAxis = 8,
                ePrimaryCategoryAxisTitle = 9,
                ePrimaryCategoryAxisMajorGridLine = 10,
                ePrimaryCategoryAxisMinorGridLine = 11,
                ePrimaryValueAxis = 12,
                ePrimaryValueAxisTitle = 13,
                ePrimaryValueAxisMajorGridLine = 14,
                ePrimaryValueAxisMinorGridLine = 15,
                ePrimaryValueAxisDisplayUnit = 16,
                eSecondaryCategoryAxis = 17,
                eSecondaryCategoryAxisTitle = 18,
                eSecondaryCategoryAxisMajorGridLine = 19,
                eSecondaryCategoryAxisMinorGridLine = 20,
                eSecondaryValueAxis = 21,
                eSecondaryValueAxisTitle = 22,
                eSecondaryValueAxisMajorGridLine = 23,
                eSecondaryValueAxisMinorGridLine = 24,
                eSecondaryValueAxisDisplayUnit = 25,
                eSeriesAxis = 26,
                eSeriesAxisMajorGridLine = 27,
                eSeriesAxisMinorGridLine = 28,
                eSeries = 100,
                eSeriesDataLabel = 1000;
        }

        public class PanelType
        {
            public final static int AreaPanelType = 0,
                BarPanelType = 1,
                BubblePanelType = 2,
                DoughnutPanelType = 3,
                OfPiePanelType = 4,
                LinePanelType = 5,
                PiePanelType = 6,
                RadarPanelType = 7,
                ScatterPanelType = 8,
                StockPanelType = 9,
                SurfacePanelType = 10,
                Area3DPanelType = 11,
                Bar3DPanelType = 12,
                Line3DPanelType = 13,
                Pie3DPanelType = 14,
                Surface3DPanelType = 15;
        }

        /**
         * Returns the controller's chart-brush flag unchanged. woEditorActivity must not be null.
         */
        public static boolean isEnableFillProperty(HCell woEditorActivity)
        {
            if(woEditorActivity.mHclViewLayout.app.isEnableChartBrush())
                return true;
            else
                return false;
        }
    }

	/**
	 * One updater serves four spins, told apart by view id; a spin whose id matches none of them
	 * is left as it is.
	 */
	public class Ws3DRotationUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {

			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (frameActivity == null)
				return;

			HncParameterSet defaultShapeSet = getDefaultShapeSet();

			// Without the 3D set there is nothing to show, so the spins keep their current values.
			if (!defaultShapeSet.itemExists(40976)) {
				return;
			}

			HncParameterSet spSet3dEffect = defaultShapeSet.getItemSet(40976);

			Spin spinCtrl = (Spin) control;
			Context ctx = spinCtrl.getContext();
			
			int rotationX = FrameEngine.getInstance().getStringManager().getIdByString(ctx, "{IDC_WS_3DRotationX}");
			int rotationY = FrameEngine.getInstance().getStringManager().getIdByString(ctx, "{IDC_WS_3DRotationY}");
			int rotationZ = FrameEngine.getInstance().getStringManager().getIdByString(ctx, "{IDC_WS_3DRotationZ}");
			int fieldOfView = FrameEngine.getInstance().getStringManager().getIdByString(ctx, "{IDC_WS_3DFieldOfView}");

			if(spinCtrl.getViewId() == rotationX){
				spinCtrl.setCur(spSet3dEffect.getFloat(40964));
				return;
			}
			else if(spinCtrl.getViewId() == rotationY){
				spinCtrl.setCur(spSet3dEffect.getFloat(40963));
				return;
			}
			else if(spinCtrl.getViewId() == rotationZ){
				spinCtrl.setCur(spSet3dEffect.getFloat(40965));
				return;
			}
			else if(spinCtrl.getViewId() == fieldOfView){
				spinCtrl.setCur(spSet3dEffect.getFloat(40962));
				
				// Field of view is editable only for rotate type 1; its value is still shown when
				// disabled.
				if (frameActivity.mHclViewLayout.app.getShape3dRotateType() == 1) {
					spinCtrl.setControlEnabled(true);
				} else {
					spinCtrl.setControlEnabled(false);
				}

				return;
			}
		}
	}

	public class WsDepthSizeUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {
			
			Spin spinCtrl = (Spin) control;
			
			HncParameterSet defaultShapeSet = getDefaultShapeSet();
			boolean shouldBeEnabled = false;
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			// Depth is editable only while the rotate type is below 3, and with no frame activity
			// it stays disabled.
			if (frameActivity != null && (frameActivity.mHclViewLayout.app.getShape3dRotateType() < 3)){
					shouldBeEnabled = true;			
			}
			control.setControlEnabled(shouldBeEnabled);

			if (!shouldBeEnabled)
			{ // Disable 시 호출 안함.
				return;
			}

			HncParameterSet spSet3dEffect = null;
			if (defaultShapeSet.itemExists(40977) == true) 
			{
				spSet3dEffect = (HncParameterSet) defaultShapeSet.getItemSet(40977);
			}

			// A shape with no depth set shows 0 instead of a stale value from the previous
			// selection.
			if (spSet3dEffect == null)
			{ 
				spinCtrl.setCur(0.0);
				return;
			}

			// The stored depth is divided by 12700 for display: a stored value of 25400 shows as
			// 2.0 on the spin, and 6350 shows as 0.5.
			float depth = spSet3dEffect.getFloat(40964) / 12700.0f;
			spinCtrl.setCur(depth);
			spinCtrl.invalidateView();
		}
	}

	public class DepthColorListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {

			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (frameActivity == null)
				return;
			
			control.invalidateView();
		}
	}

	public class WsDepthColorButtonUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {
			// Nothing here runs when the action is disabled, so the button keeps whatever it last
			// showed.
			if (!ShapeWSActor.this.isEnabled(control, 45459)) {
				return;
			}
			
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (frameActivity == null)
				return;

			ColorButton colButton = (ColorButton) control;
			boolean bWSShape3DRotateEnabled = false;
			HncParameterSet defaultShapeSet = getDefaultShapeSet();

			// Same rotate-type rule as the depth spin: below 3 enables the depth color button.
			if (frameActivity.mHclViewLayout.app.getShape3dRotateType() < 3){
				bWSShape3DRotateEnabled = true;			
				
			}
			
			control.setControlEnabled(bWSShape3DRotateEnabled);

			if (!bWSShape3DRotateEnabled)
			{ // Disable 시 호출 안함.
				return;
			} else {

				if (defaultShapeSet.itemExists(40977) == true) {
					
					HncParameterSet lineSet = (HncParameterSet) defaultShapeSet.getItemSet(40977);
					
					// A value of 1 in the depth set marks the color as none, and then the color
					// set is not read.
					if (lineSet.getInt(40966) == 1) {
						colButton.setNoneColor(true);
					}
					else if(lineSet.itemExists(40965)) {
						
						HncParameterSet colorSet = (HncParameterSet) lineSet.getItemSet(40965);
						
						colButton.setColor(UpdateUtil.convertColor(frameActivity.mHclViewLayout.app.getRenderColor(colorSet.handle)));
					}
				}
			}
			control.invalidateView();
		}
	}

	public class NeonColorListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {

			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (frameActivity == null)
				return;

			ColorPickerCtrl colorListCtrl = (ColorPickerCtrl) control;
			HncParameterSet defaultShape = getDefaultShapeSet();
			HncParameterSet neon = null;
			
			// Any exception along the effect, glow and color chain ends the update and leaves the
			// picker's color unchanged.
			try {
			    neon = defaultShape.getItemSet(40964);
			    HncParameterSet glow = neon.getItemSet(40972);
			    HncParameterSet color = glow.getItemSet(40961);

	            colorListCtrl.setColor(UpdateUtil.convertColor(frameActivity.mHclViewLayout.app.getRenderColor(color.handle)));
			    
			} catch (Exception e) {
			    
			}
		}
	}

	public class WsNeonColorButtonUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {
			if (!ShapeWSActor.this.isEnabled(control, 45459)) {
				return;
			}

			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (frameActivity == null)
			    return;
			
			ColorButton colorListCtrl = (ColorButton) control;
			Context c = colorListCtrl.getContext();
			
			FrameEngine frame = FrameEngine.getInstance();
	        Workspace workspace = frame.getFrame().getWorkspace();
	        if (workspace == null) {
	            return;
	        }

	        WorkspaceItem workspaceItem = workspace.getSelectItem();
	        if (workspaceItem == null) {
	            return;
	        }

	        // Walks from the selected workspace item through the drawing property tab to the
	        // effect list to reach the neon combo that governs this button.
	        ListContainer listCont = (ListContainer) workspaceItem.findWorkspaceItemTab()
	                .findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDS_ShapeWS_Tab_Drawing_Property}"))
	                .findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDS_ShapeWS_Drawing_Effect}"));
	        
	        ListCombo combo = (ListCombo) listCont.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_EffectNeonCombo}"));
			// Index 0 of the combo turns the effect off, so the color button is disabled and not
			// repainted.
			if(combo.getSelectedIndex() == 0){
				colorListCtrl.setEnabled(false);
				
				return;
			}
			
			HncParameterSet defaultShapeSet = getDefaultShapeSet();
			if (defaultShapeSet.itemExists(40964)) {
				
				HncParameterSet spEffectSet = null;
				spEffectSet = defaultShapeSet.getItemSet(40964);
				if(spEffectSet == null) return;
				
				if (spEffectSet.itemExists(40972)) {

					HncParameterSet glowSet = spEffectSet.getItemSet(40972);
					if (glowSet.itemExists(40961)) {
						
						HncParameterSet colSet = glowSet.getItemSet(40961);

						long color = frameActivity.mHclViewLayout.app.getRenderColor(colSet.handle);

						colorListCtrl.setColor(UpdateUtil.convertColor(color));
					}
				}
			}
			colorListCtrl.invalidateView();
		}
	}

	public class WsShadowColorButtonUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {
			if (!ShapeWSActor.this.isEnabled(control, 45456)) {
				return;
			}
			
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (frameActivity == null)
				return;

			ColorButton colorListCtrl = (ColorButton) control;
			Context c = colorListCtrl.getContext();
			
			FrameEngine frame = FrameEngine.getInstance();
	        Workspace workspace = frame.getFrame().getWorkspace();
	        if (workspace == null) {
	            return;
	        }

	        WorkspaceItem workspaceItem = workspace.getSelectItem();
	        if (workspaceItem == null) {
	            return;
	        }

	        ListContainer listCont = (ListContainer) workspaceItem.findWorkspaceItemTab()
	                .findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDS_ShapeWS_Tab_Drawing_Property}"))
	                .findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDS_ShapeWS_Drawing_Effect}"));
	        
	        // The shadow button follows the shadow combo in the same effect list; index 0 disables
	        // it.
	        ListCombo combo = (ListCombo) listCont.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_EffectShadowCombo}"));
			if(combo.getSelectedIndex() == 0){
				colorListCtrl.setEnabled(false);
				
				return;
			}
			HncParameterSet defaultShapeSet = getDefaultShapeSet();
			if (defaultShapeSet.itemExists(40964)) 
			{ // 기본도형 set 가져오기

				HncParameterSet effectSet = defaultShapeSet.getItemSet(40964);

				if (effectSet == null) {
					return;
				}

				// Each level is checked for existence before it is read, so a shape without a
				// shadow color keeps the button's previous color.
				if (effectSet.itemExists(40971)) {

					HncParameterSet shadowSet = effectSet.getItemSet(40971);
					
					if(shadowSet.itemExists(40963)){
						HncParameterSet colorSet = shadowSet.getItemSet(40963);

						long color = frameActivity.mHclViewLayout.app.getRenderColor(colorSet.handle);
						colorListCtrl.setColor(UpdateUtil.convertColor(color));
					}
				}
			}

			colorListCtrl.invalidateView();
		}
	}

	public class RecolorDuotoneOwnerDrawListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {
			
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (frameActivity == null)
	        {
	        	return;
	        }

			List list = (List) control;
			
	        if (list == null)
	        {
	            return;
	        }
	        
			// Items are built once; later updates only refresh tooltips and the selection.
			if (list.getCount() == 0)
			{
				initList(list);
			}

	        Resources r = frameActivity.getResources();
	        
	        String strTip = r.getString(R.string.IDS_ImageEffectDuotone);
	        String [] tipStrs = null;
	        
	        if (strTip != null) {
	        	tipStrs = strTip.split("\n");
	        }

	        for (int i = 0; i < list.getCount(); i++) {
	            List.IListItem listItem = list.getListItem(i);
	            
	            if (listItem == null) {
	                continue;
	            }
	            
	            // The tooltip resource holds one line per tile in list order; items past the last
	            // line get no tooltip.
	            if (i < tipStrs.length && tipStrs[i] != null)
	            	listItem.setToolTipText(tipStrs[i]);
	        	
	        	IOwnerDraw ownerDraw = listItem.getOwnerDraw();
	        }
	        
	        /********************* [[ List Selection ]] ************************/

			int type = frameActivity.mHclViewLayout.app.getPictureEffectUIIndex(45528);
			
			// A code below 100 clears the selection, so no duotone tile appears chosen.
			if(type < 100){
				list.setSelectedIndex(-1);
				return;
			}

			// Only codes of 100 or more select a tile, and the last two digits give the index: 105
			// selects tile 5, while 114 gives 14, which is past the last tile, so nothing is
			// selected.
			int actIdx = type % 100;
			
			// 14 must match the number of tiles built in initList; raising one without the other
			// leaves valid codes unselected or selects a missing item.
			if(actIdx >= 14){
				list.setSelectedIndex(-1);
				return;
			}
			list.setSelectedIndex(actIdx);
		}

		private void initList(List list) {
		
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			
			// Clearing first keeps a rebuild from appending a second set of tiles.
			list.removeItemAll();
			
			ISkin skin = list.getSkin();
			// The skin gives the scale as a percent, so 150 becomes 1.5 and a skin size of 40
			// yields a 60-pixel bitmap.
			float bitmapScale = skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100.f;
			
			
			// 비트맵 size
			int width = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceRecolorBitmapSize) * bitmapScale);
			int height = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceRecolorBitmapSize) * bitmapScale);
			Rect rect = list.getSkin().getListItemPaddingRect();
			// Each item is the bitmap plus the skin's list padding on both sides; paint later
			// insets by the padding to place the bitmap back at its top-left.
			int fixedWidth = width + rect.left + rect.right;
			int fixedHeight = height + rect.top + rect.bottom;

			list.setItemDefaultWidth(fixedWidth);
			list.setItemDefaultHeight(fixedHeight);
			
			String duotoneImagePath = SuitePathResolver.resolvePath("getSharedPath") + "/ShapeEngine/ImageEffect/image_effects.png";
			
			// Tile i is rendered by the engine for duotone index i, so list position and engine
			// index stay equal.
			for(int i = 0; i < 14; i++){
				
				Label label = new Label(list.getContext(), list.getSkin());
				label.setContainerType(Attribute.ContainerType.List);
				label.setControlWidth(fixedWidth);
				label.setControlHeight(fixedHeight);
				
				Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				frameActivity.mHclViewLayout.app.getShapeDuotoneImage(bitmap, i, width, height);

				StyleListItemDraw itemDraw = new StyleListItemDraw();
				itemDraw.SetBitmap(bitmap);
				
				label.setOwnerDraw(itemDraw);
		        
		        list.addItem(label);
			}
		}

		public class StyleListItemDraw implements IOwnerDraw {

			private boolean checked;

			public boolean getChecked() {
				return checked;
			}

			public void setChecked(boolean checked) {
				this.checked = checked;
			}

			Bitmap m_bitmap = null;

			@Override
			public void paint(IControl ctrl, Canvas c) {
				// paint draws the bitmap unscaled at the padding's top-left; with no bitmap it
				// fills the inset rectangle with a default fill paint.
				Label label = (Label) ctrl;
				
				if (label == null) {
					return;
				}
				
				Paint p = new Paint();
				p.setStyle(Paint.Style.FILL);
				p.setAntiAlias(true);
				Rect paddingRect = FrameEngine.getInstance().getSkin().getListItemPaddingRect();
				Rect rect = new Rect(paddingRect.left, paddingRect.top,
						label.getWidth() - paddingRect.right, label.getHeight() - paddingRect.bottom);
				
				if(m_bitmap != null) {
					c.drawBitmap(m_bitmap, rect.left, rect.top, null);
				} else  {
					c.drawRect(rect, p);
				}

			}
			private Bitmap SetBitmap(Bitmap m_bitmap) {
				this.m_bitmap = m_bitmap;
				return m_bitmap;
			}
		}
	}

	public class NeonPresetListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {
			
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (frameActivity == null)
			{
				return;
			}

			List list = (List) control;
			
			if (list == null) {
				return;
			}
			 
			// The preset list is rebuilt when it is empty or when events is 6; otherwise the
			// existing tiles are kept and only the selection is refreshed.
			if (list.getCount() == 0 || events == 6) {
				initList(list);
			}
			else if (events == 0) {
				if (list.getCount() == 0) {
					initList(list);
				}
			}
			
			// The engine's index is applied as given, after any rebuild, so it must be a valid
			// position among the 18 tiles built below.
			list.setSelectedIndex(frameActivity.mHclViewLayout.app.getShapeEffectUIIndex(45565));
			
			for (int i = 0; i < list.getCount(); i++) {
				List.IListItem listItem = list.getListItem(i);
				
				if (listItem == null) {
					continue;
				}
				
				IOwnerDraw ownerDraw = listItem.getOwnerDraw();
			}
			
		}

		private void initList(List list) {
			
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();

			list.removeItemAll();
			
			ISkin skin = list.getSkin();
			float bitmapScale = skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100.f;
			
			// 비트맵 size
			int width = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * bitmapScale);
			int height = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * bitmapScale);
			
			// Six columns with 18 presets give three rows.
			list.setColNum(6);
			list.setItemDefaultWidth(width);
			list.setItemDefaultHeight(height);
			
			Resources r = frameActivity.getResources();
	        
	        String strTip = r.getString(R.string.IDS_EffectNeons);
	        String [] tipStrs = null;
	        
	        if (strTip != null) {
	        	tipStrs = strTip.split("\n");
	        }
			
			// The display density is halved before it goes to the engine: a density of 3.0 passes
			// 1.5.
			float density = DisplayUtil.getDensity() / 2.0f;
			
			for(int i = 0; i < 18; i++){

				Label label = new Label(list.getContext(), list.getSkin());
				label.setContainerType(Attribute.ContainerType.List);
				label.setControlWidth(width);
				label.setControlHeight(height);
				
				Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				frameActivity.mHclViewLayout.app.getShapeGlowTileImage(bitmap, i, width, height, density);
				
				NeonPresetListItemDraw itemDraw = new NeonPresetListItemDraw();
				itemDraw.SetBitmap(bitmap);
				
				label.setOwnerDraw(itemDraw);
		        
		        list.addItem(label);
		        
		        // Tooltips follow the same one-line-per-item order as the tiles, so the i-th line
		        // labels preset i.
		        if (i < tipStrs.length && tipStrs[i] != null)
		        	list.getListItem(i).setToolTipText(tipStrs[i]);

			}
		}

		public class NeonPresetListItemDraw implements IOwnerDraw {

			private boolean checked;

			public boolean getChecked() {
				return checked;
			}

			public void setChecked(boolean checked) {
				this.checked = checked;
			}

			Bitmap m_bitmap = null;

			@Override
			public void paint(IControl ctrl, Canvas c) {
				Label label = (Label) ctrl;
				
				if (label == null) {
					return;
				}
				
				Paint p = new Paint();
				p.setStyle(Paint.Style.FILL);
				p.setAntiAlias(true);
				
				Rect rect = new Rect(0, 0, label.getWidth(), label.getHeight());				
				
				if(m_bitmap != null) {

					Rect destRect = new Rect(0, 0, m_bitmap.getWidth(), m_bitmap.getHeight());
					// centre the bitmap in the item
					Point pt = AlignUtil.align(rect, destRect.width(), destRect.height(), 1, 1);
					c.drawBitmap(m_bitmap, pt.getX(), pt.getY(), null);
				} else  {
					c.drawRect(rect, p);
				}

			}
			private Bitmap SetBitmap(Bitmap m_bitmap) {
				this.m_bitmap = m_bitmap;
				return m_bitmap;
			}
		}
	}
	public class FitTextTypeAutoFitUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {
			// All three fit-text radios share the 45502 action check and read the same option;
			// each one only sets itself checked for its own value, 2 here, and never clears the
			// check.
			if (!ShapeWSActor.this.isEnabled(control, 45502)) {
				// Disable 시 호출 안함.
				return;
			}
			
			HncParameterSet defaultShapeSet = getDefaultShapeSet();

			if (defaultShapeSet.itemExists(40974) == true) {

				HncParameterSet textEffectOption = (HncParameterSet) defaultShapeSet.getItemSet(40974);
				if (textEffectOption.itemExists(40962) == true) {
					if (textEffectOption.getUInt(40962) == 2) {
						((Radio) control).setControlChecked(true);
					}
				}
			}
		}
	}
	public class FitTextTypeOverflowUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {
			if (!ShapeWSActor.this.isEnabled(control, 45502)) {
				// Disable 시 호출 안함.
				return;
			}
			
			HncParameterSet defaultShapeSet = getDefaultShapeSet();

			if (defaultShapeSet.itemExists(40974) == true) {

				HncParameterSet textEffectOption = (HncParameterSet) defaultShapeSet.getItemSet(40974);
				if (textEffectOption.itemExists(40962) == true) {
					// Value 1 selects this radio.
					if (textEffectOption.getUInt(40962) == 1) {
						((Radio) control).setControlChecked(true);
					}
				}
			}
		}
	}
	public class FitTextTypeNoAutoFitUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {
			if (!ShapeWSActor.this.isEnabled(control, 45502)) {
				// Disable 시 호출 안함.
				return;
			}
			
			HncParameterSet defaultShapeSet = getDefaultShapeSet();

			if (defaultShapeSet.itemExists(40974) == true) {

				HncParameterSet textEffectOption = (HncParameterSet) defaultShapeSet.getItemSet(40974);
				if (textEffectOption.itemExists(40962) == true) {
					// Value 0 selects this radio.
					if (textEffectOption.getUInt(40962) == 0) {
						((Radio) control).setControlChecked(true);
					}
				}
			}
		}
	}
	public class WrapTextInShapeUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {
		}
	}

	public class MarginBottomSpinUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {

			Spin mFgBg = (Spin) control;
            
			FrameEngine frameEngine = FrameEngine.getInstance();
			HCell frameActivity = (HCell) frameEngine.getFrameActivity();
			// The three margin spins share action 54402 and a parameter set of id 1098, and differ
			// only in the item they read.
			HclAppAction hclAppAction = frameActivity.mHclViewLayout.createAction(54402);
            
            HncParameterSet set = new HncParameterSet(1098);

            // The set is passed to isDefault before any item is read; a false result disables the
            // spin and skips the read.
            if (hclAppAction.isDefault(set) == false)
            {
            	mFgBg.setControlEnabled(false);
            	mFgBg.invalidateView();
            	return;
            }

            // The margin is stored in twips and shown in millimetres; when the item is absent the
            // spin is disabled and keeps its old value.
            if(set.itemExists(16516)==true)
            {
            	mFgBg.setCur(UpdateUtil.TwipsToMm(set.getInt(16516)));
            	
                mFgBg.setControlEnabled(true);
            }
            else
            {
            	mFgBg.setControlEnabled(false);
            }
            	
            mFgBg.invalidateView();
		}
	}

	public class MarginRightSpinUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {

			Spin mFgBg = (Spin) control;
            
			FrameEngine frameEngine = FrameEngine.getInstance();
			HCell frameActivity = (HCell) frameEngine.getFrameActivity();
			HclAppAction hclAppAction = frameActivity.mHclViewLayout.createAction(54402);
            
            HncParameterSet set = new HncParameterSet(1098);

            if (hclAppAction.isDefault(set) == false)
            {
            	mFgBg.setControlEnabled(false);
            	mFgBg.invalidateView();
            	return;
            }

            // Right margin item; the same enable rules as the bottom margin apply.
            if(set.itemExists(16514)==true)
            {
            	mFgBg.setCur(UpdateUtil.TwipsToMm(set.getInt(16514)));
            	
                mFgBg.setControlEnabled(true);
            }
            else
            {
            	mFgBg.setControlEnabled(false);
            }
            	
            mFgBg.invalidateView();
		}
	}

	public class MarginTopSpinUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {

			Spin mFgBg = (Spin) control;
            FrameEngine frameEngine = FrameEngine.getInstance();
            
			HCell frameActivity = (HCell) frameEngine.getFrameActivity();
			HclAppAction hclAppAction = frameActivity.mHclViewLayout.createAction(54402);
            
            HncParameterSet set = new HncParameterSet(1098);

            if (hclAppAction.isDefault(set) == false)
            {
            	mFgBg.setControlEnabled(false);
            	mFgBg.invalidateView();
            	return;
            }

            // Top margin item; the same enable rules as the bottom margin apply.
            if(set.itemExists(16515)==true)
            {
            	mFgBg.setCur(UpdateUtil.TwipsToMm(set.getInt(16515)));
            	
                mFgBg.setControlEnabled(true);
            }
            else
            {
            	mFgBg.setControlEnabled(false);
            }
            	
            mFgBg.invalidateView();
		}
	}

	public class VerticalDirectionUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int iJobID) {
			
			HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hCell == null) {
				return;
			}
			
			HclAppAction action = hCell.mHclViewLayout.createAction(54402);
			if (action == null) return;
			
			HncParameterSet pset = new HncParameterSet(1098);
			// Everything read below comes from pset as handed to isDefault. When isDefault returns
			// false, the control is disabled and nothing else is read or invalidated.
			if (!action.isDefault(pset)) {
				control.setControlEnabled(false);
				return;
			}

			// bEnabled holds the memo-box-edit flag, so the control is enabled only when no memo
			// box is being edited. This enable state stays even if the text box set below is
			// missing.
			boolean bEnabled = hCell.mHclViewLayout.doc.isMemoBoxEdited();
			if (!bEnabled) {
				control.setControlEnabled(true);
			} else {
				control.setControlEnabled(false);
			}
			
			// One updater serves two direction controls. The east-asian control matches value 8,
			// and any other control matches value 1.
			boolean bEastAsianVertical = FrameEngine.getInstance().getStringManager()
					.getIdByString(hCell, "{IDS_ShapeWs_TextDirection_EastAsianVertical}") == control.getViewId();

			boolean bResult = false;
			// 값을 가져와서 넣는다.
			HncParameterSet psetTextBox = pset.getItemSet(23041);			
			// Without the text box set, the checked state is left as it was and the view is not
			// invalidated.
			if (psetTextBox == null) {
				return;
			}
			
			if (pset.itemExists(16517)) {
				int nValue = pset.getInt(16517);
				bResult = (bEastAsianVertical ? (nValue == 8) : (nValue == 1));
			}
			
			// A Button takes a boolean. A Check takes 1 for checked and 2 for unchecked. Other
			// control types are only invalidated.
			if (control instanceof Button) {
				((Button)control).setChecked(bResult);
			} else if (control instanceof Check) {
				((Check)control).setControlChecked(bResult?1:2);
			}
			control.invalidateView();
		}
	}

	/**
	 * Shared by the width, height, rotation, position and lock-ratio controls, and dispatched on
	 * view id. A missing value item shows as 0.
	 */
	public class TransformationUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int iJobID) {
			if (!isEnabled(control, 45502)) {
				return;
			}
			
			HncParameterSet pset = getDefaultShapeSet();			
			StringManager strMgrWs = FrameEngine.getInstance().getStringManager();
			Context context = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().getViewContext();
			
			int nViewIDPosWidth = strMgrWs.getIdByString(context, "{IDC_WS_Width}");
			int nViewIDPosHeight = strMgrWs.getIdByString(context, "{IDC_WS_Height}");
			int nViewIDPosAngle = strMgrWs.getIdByString(context, "{IDC_WS_Rotation}");
			int nViewIDPosPX = strMgrWs.getIdByString(context, "{IDC_WS_Horizontal_Position}");
			int nViewIDWsPosPY = strMgrWs.getIdByString(context, "{IDC_WS_Vertical_Position}");
			int nViewIDwsLockAspectRatio = strMgrWs.getIdByString(context, "{IDC_WS_Lock_Aspect_Ratio}");

			if (pset.itemExists(40961)) {
				HncParameterSet psetShape = pset.getItemSet(40961);

				if (control.getViewId() == nViewIDPosWidth) {
					Float nTempo = 0f;
					if(psetShape.itemExists(40965))
						nTempo = psetShape.getFloat(40965);
					Spin controlSpin = (Spin) control;
					controlSpin.setControlEnabled(true);
					double dblWidth = UpdateUtil.LogicalToMm(nTempo);		
					controlSpin.setCur(dblWidth);
					controlSpin.invalidateView();
				}
				if (control.getViewId() == nViewIDPosHeight) {
					Float nTempo = 0f;
					if(psetShape.itemExists(40966))
						nTempo = psetShape.getFloat(40966);					
					Spin controlSpin = (Spin) control;
					controlSpin.setControlEnabled(true);
					double dblHeight = UpdateUtil.LogicalToMm(nTempo);		
					controlSpin.setCur(dblHeight);
					controlSpin.invalidateView();
				}
				if (control.getViewId() == nViewIDPosAngle) {
					Spin controlSpin = (Spin) control;
					Float nTempo = 0f;
					boolean bEnable = false;
					// Rotation is editable only while action 45575 is enabled. Otherwise the spin
					// shows 0, disabled. The angle goes to the spin as is, without mm conversion.
					HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
					if(null != hCell && hCell.mHclViewLayout.isActionEnabled(45575))
					{
						if(psetShape.itemExists(40967))
						{
							nTempo = psetShape.getFloat(40967);
						}
						bEnable = true;
					}
					controlSpin.setControlEnabled(bEnable);			
					controlSpin.setCur(nTempo);
					controlSpin.invalidateView();
					
				}
				// The position spins never change their enabled state here. They keep whatever
				// isEnabled left.
				if (control.getViewId() == nViewIDPosPX) {
					Float nTempo = 0.0f;
					if(psetShape.itemExists(40961))
						nTempo = psetShape.getFloat(40961);
					Spin controlSpin = (Spin) control;
					double dos = UpdateUtil.LogicalToMm(nTempo);	
					controlSpin.setCur(dos);
					controlSpin.invalidateView();
				}
				if (control.getViewId() == nViewIDWsPosPY) {
					Float nTempo = 0.0f;
					if(psetShape.itemExists(40962))
						nTempo = psetShape.getFloat(40962);					
					Spin controlSpin = (Spin) control;
					double dos = UpdateUtil.LogicalToMm(nTempo);	
					controlSpin.setCur(dos);
					controlSpin.invalidateView();
				}
			}
			// Handled outside the 40961 branch and read from its own sub-set. When that set is
			// missing, the check is left untouched.
			if (control.getViewId() == nViewIDwsLockAspectRatio) {
				if (!pset.itemExists(40965))
					return;
				
				HncParameterSet psetShape = pset.getItemSet(40965);
				int nAspectRatio = 0;
				if(psetShape.itemExists(40963))
					nAspectRatio = psetShape.getUInt(40963);
				Check controlCheck = (Check) control;
				// Only a stored 1 checks the box. Any other value, including a missing item read
				// as 0, unchecks it.
				if (nAspectRatio == 1)
					controlCheck.setControlChecked(1);
				else
					controlCheck.setControlChecked(2);

				controlCheck.invalidateView();
			}
			
			return;
		}
	}

	public class WsAlignUpdater implements IUpdater {
		Button button1 = null;
		Button button2 = null;

		@Override
		public void updateView(IControl control, int iJobID) {
			if (!isEnabled(control, 45489)) {
				return;
			}
			
			// Both buttons are looked up once, in the tab item selected at the first call, and
			// then reused for the life of this updater. The control must be a Button, since its
			// context resolves the ids.
			if (button1 == null) {				
				button1 = (Button)FrameEngine
						.getInstance()
						.getFrame()
						.getWorkspace()
						.getSelectItem()
						.findWorkspaceItemTab()
						.getSelectedTabItem()
						.findById(FrameEngine
								.getInstance()
								.getStringManager()
								.getIdByString(
										((Button) control).getContext(),
										"{IDC_WS_CellAlignButton1}")
								);
			}
			
			if (button2 == null) {
				button2 = (Button)FrameEngine
						.getInstance()
						.getFrame()
						.getWorkspace()
						.getSelectItem()
						.findWorkspaceItemTab()
						.getSelectedTabItem()
						.findById(FrameEngine
								.getInstance()
								.getStringManager()
								.getIdByString(
										((Button) control).getContext(),
										"{IDC_WS_CellAlignButton2}")
								);
			}
			
			// make hidden (GONE) buttons visible again
			if (button1.getControlVisible() == 8) {
				button1.setControlVisible(View.VISIBLE);
			}
			
			if (button2.getControlVisible() == 8) {
				button2.setControlVisible(View.VISIBLE);
			}
			
		}
	}

	/**
	 * Refreshes the whole group of six alignment buttons in one pass, not just the control it was
	 * called for.
	 */
	public class WsAlignmentLeftUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int iJobID) {
			
			HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hCell == null) {
				return;
			}
			
			HclAppAction action = hCell.mHclViewLayout.createAction(54402);
			if (action == null) {
				return;
			}
			
			Button left = (Button)control;
			
			StringManager strMgr = FrameEngine.getInstance().getStringManager();
			if(null == strMgr)
				return;
			
			Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
			if(null == workspace)
				return;
			
			WorkspaceItem workspaceItem = workspace.getSelectItem();
			if(null == workspaceItem)
				return;
			
			//title view tab
			Tab pvTab = workspaceItem.findWorkspaceItemTab();	
			// Falls back from the first tab id to the second. With neither tab present, nothing
			// changes.
			TabItem tvt = pvTab.findTabItemById(strMgr.getIdByString(left.getContext(), "{IDS_FontPara}"));
			if(null == tvt) {
				tvt = pvTab.findTabItemById(strMgr.getIdByString(left.getContext(), "{IDS_ShapeWS_Tab_Text}"));
				if(null == tvt)
					return;
			}

			int idRight = strMgr.getIdByString(left.getContext(), "{IDC_WS_AlignmentCenter}");
			int idMiddle = strMgr.getIdByString(left.getContext(), "{IDC_WS_AlignmentRight}");
			
			int idTop = strMgr.getIdByString(left.getContext(), "{IDC_WS_AlignmentTop}");
			int idBottom = strMgr.getIdByString(left.getContext(), "{IDC_WS_AlignmentBottom}");
			
			Button top = (Button)tvt.findById(strMgr.getIdByString(left.getContext(), "{IDC_WS_AlignmentMid}"));
			Button center = (Button)tvt.findById(idBottom);
			Button bottom = (Button)tvt.findById(idTop);
			Button justify = (Button)tvt.findById(idRight);
			Button distribute = (Button)tvt.findById(idMiddle);
			
			// Any button missing from the tab aborts the update before any state is touched.
			if (top == null || center == null || bottom == null || justify == null || distribute == null)
				return;
			
			// initialize
			left.setChecked(false);
			justify.setChecked(false);
			distribute.setChecked(false);
			top.setChecked(false);
			center.setChecked(false);			
			bottom.setChecked(false);
			
			HncParameterSet pset = new HncParameterSet(1098);
			// When not default, all six stay unchecked and disabled.
			if (!action.isDefault(pset)) {
				left.setControlEnabled(false);
				justify.setControlEnabled(false);
				distribute.setControlEnabled(false);
				top.setControlEnabled(false);
				center.setControlEnabled(false);			
				bottom.setControlEnabled(false);
				return;
			}

			// These three are always enabled once the set is default. The other three are disabled
			// while a memo box is being edited.
			left.setControlEnabled(true);
			justify.setControlEnabled(true);
			distribute.setControlEnabled(true);

			if (!hCell.mHclViewLayout.doc.isMemoBoxEdited()) {
				top.setControlEnabled(true);
				center.setControlEnabled(true);			
				bottom.setControlEnabled(true);
			} else {
				top.setControlEnabled(false);
				center.setControlEnabled(false);			
				bottom.setControlEnabled(false);
			}
			
			HncParameterSet psetTextBox = pset.getItemSet(23041);

			if (psetTextBox == null) {
				return;
			}

			// First group: 2, 3 and 4 each check one button.
			if (psetTextBox.itemExists(16641)) {
				int nValue = psetTextBox.getInt(16385);
				switch(nValue)
				{
				case 2:
					left.setChecked(true);
					break;
				case 3:
					justify.setChecked(true);
					break;
				case 4:
					distribute.setChecked(true);
					break;
				}
			}
			// Second group: 1, 2 and 3 each check one button.
			if (psetTextBox.itemExists(16642)) {
				switch(psetTextBox.getInt(16386))
				{
				case 1:
					bottom.setChecked(true);
					break;
				case 2:
					top.setChecked(true);
					break;
				case 3:
					center.setChecked(true);
					break;
				}
			}
		}
	}

	/**
	 * Each single-button updater below checks its button only when the stored code equals its own
	 * value. Under 40960 the values are center 1, right 2, both 3 and distribution 4. Under 40961
	 * they are top 0, mid 1 and bottom 2. A disabled control or a missing item returns early and
	 * keeps the previous checked state.
	 */
	public class WsAlignmentCenterUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int iJobID) {
		
			if(!control.getControlEnabled())
				return;
			
			HncParameterSet pset = getDefaultShapeSet();			
			if(!pset.itemExists(40974))
				return;
			
			HncParameterSet psetTextBox = pset.getItemSet(40974);
			
			if(!psetTextBox.itemExists(40960))
				return;
			
			int nTempo = psetTextBox.getUInt(40960);
			if(nTempo == 1)
				((Button)control).setChecked(true);
			else
				((Button)control).setChecked(false);
			
			return;
		}
	}

	public class WsAlignmentRightUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int iJobID) {

			if (!control.getControlEnabled())
				return;

			HncParameterSet pset = getDefaultShapeSet();
			if (!pset.itemExists(40974))
				return;

			HncParameterSet psetTextBox = pset.getItemSet(40974);
			
			if(!psetTextBox.itemExists(40960))
				return;
			
			int nTempo = psetTextBox.getUInt(40960);
			if(nTempo == 2)
				((Button)control).setChecked(true);
			else
				((Button)control).setChecked(false);
			
			return;
		}
	}

	public class WsAlignmentBothUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int iJobID) {

			if (!control.getControlEnabled())
				return;

			HncParameterSet pset = getDefaultShapeSet();
			if (!pset.itemExists(40974))
				return;

			HncParameterSet psetTextBox = pset.getItemSet(40974);
			
			if(!psetTextBox.itemExists(40960))
				return;
			
			int nTempo = psetTextBox.getUInt(40960);
			if(nTempo == 3)
				((Button)control).setChecked(true);
			else
				((Button)control).setChecked(false);
			
			return;
		}
	}

	public class WsAlignmentDistributionUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int iJobID) {

			if (!control.getControlEnabled())
				return;

			HncParameterSet pset = getDefaultShapeSet();
			if (!pset.itemExists(40974))
				return;

			HncParameterSet psetTextBox = pset.getItemSet(40974);
			
			if(!psetTextBox.itemExists(40960))
				return;
			
			int nTempo = psetTextBox.getUInt(40960);
			if(nTempo == 4)
				((Button)control).setChecked(true);
			else
				((Button)control).setChecked(false);
			
			return;
		}
	}

	public class WsAlignmentTopUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int iJobID) {

			if (!control.getControlEnabled())
				return;

			HncParameterSet pset = getDefaultShapeSet();
			if (!pset.itemExists(40974))
				return;

			HncParameterSet psetTextBox = pset.getItemSet(40974);
			
			if(!psetTextBox.itemExists(40961))
				return;
			
			int nTempo = psetTextBox.getUInt(40961);
			if(nTempo == 0)
				((Button)control).setChecked(true);
			else
				((Button)control).setChecked(false);
			
			return;
		}
	}

	public class WsAlignmentMidUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int iJobID) {

			if (!control.getControlEnabled())
				return;

			HncParameterSet pset = getDefaultShapeSet();
			if (!pset.itemExists(40974))
				return;

			HncParameterSet psetTextBox = pset.getItemSet(40974);
			
			if(!psetTextBox.itemExists(40961))
				return;
			
			int nTempo = psetTextBox.getUInt(40961);
			if(nTempo == 1)
				((Button)control).setChecked(true);
			else
				((Button)control).setChecked(false);
			
			return;
		}
	}

	public class WsAlignmentBottomUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int iJobID) {

			if (!control.getControlEnabled())
				return;

			HncParameterSet pset = getDefaultShapeSet();
			if (!pset.itemExists(40974))
				return;

			HncParameterSet psetTextBox = pset.getItemSet(40974);
			
			if(!psetTextBox.itemExists(40961))
				return;
			
			int nTempo = psetTextBox.getUInt(40961);
			if(nTempo == 2)
				((Button)control).setChecked(true);
			else
				((Button)control).setChecked(false);
			
			return;
		}
	}

	public class MarginLeftSpinUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int iJobID) {
			// The action is read without a null check on hCell or action, so both must be present
			// when this runs.
			HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();

			HclAppAction action = hCell.mHclViewLayout.createAction(54402);

			double dblValue;
			HncParameterSet pset = null;
			Spin controlSpin = (Spin) control;
			pset = new HncParameterSet(1098);
			
			if (!action.isDefault(pset)) {
				controlSpin.setControlEnabled(false);
				controlSpin.invalidateView();
				return;
			}

			// The margin is stored as an int in twips and shown in mm. Without the item, the spin
			// is disabled and keeps its last value.
			if(pset.itemExists(16513)) {
				dblValue = UpdateUtil.TwipsToMm(pset.getInt(16513));
				controlSpin.setCur(dblValue);
				controlSpin.setControlEnabled(true);
			} else {
				controlSpin.setControlEnabled(false);
			}

			controlSpin.invalidateView();
		}
	}

	/**
	 * Only the shared enable check applies; there is no further state to show.
	 */
	public class PictureChangeUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int iJobID) {
			if ( !isEnabled(control, 45533 ) ) {
				return;
			}
		}
	}

	public class PictureCameraUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int iJobID) {
			if ( !isEnabled(control, 45533 ) ) {
				return;
			}
		}
	}

	/**
	 * Each crop spin shows its own side and caps its maximum by the opposite side. Left and right
	 * pair against total 40970, and top and bottom against total 40971.
	 */
	public class PictureCropUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int iJobID) {
			if (!isEnabled(control, 45533)) {
				return;
			}
			
			HncParameterSet pset = getDefaultShapeSet();
			
			// The context comes from the workspace itself, not from its selected item as in the
			// transformation updater.
			Context context = FrameEngine.getInstance().getFrame().getWorkspace().getViewContext();
			
			int nViewIDPosCropL = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Crop_Left}");
			int nViewIDPosCropT = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Crop_Top}");
			int nViewIDPosCropR = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Crop_Right}");
			int nViewIDPosCropB = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Crop_Bottom}");
			
			
			if(pset.itemExists(40961)) {
				HncParameterSet psetShape = pset.getItemSet(40961);
				// The spin updates only when both its own value item exists and the view id
				// matches.
				if(psetShape.itemExists(40972) && control.getViewId() == nViewIDPosCropL) {
				
					Float fTemp = psetShape.getFloat(40972);
					Spin controlSpin = (Spin) control;
					double dblValue = UpdateUtil.LogicalToMm(fTemp);
					// clamp the current value into the spin range
					if(dblValue < controlSpin.getMin())
						controlSpin.setCur(controlSpin.getMin());
					else if(controlSpin.getMax() < dblValue)
						controlSpin.setCur(controlSpin.getMax());
					else
						controlSpin.setCur(dblValue);
					
					// maximum is the total crop size minus the opposite side's crop
					if(psetShape.itemExists(40974)) {
						// Example: a total of 100 with an opposite crop of 30 gives a max of
						// LogicalToMm(70). If either item is missing, the old max stays.
						fTemp = psetShape.getFloat(40974);
						if(psetShape.itemExists(40970)) 
							controlSpin.setMax(UpdateUtil.LogicalToMm(psetShape.getFloat(40970) - fTemp));
					}
					controlSpin.invalidateView();
				}
				if(psetShape.itemExists(40973) && control.getViewId() == nViewIDPosCropT) {
					
					Float fTemp = psetShape.getFloat(40973);					
					Spin controlSpin = (Spin) control;
					double dblValue = UpdateUtil.LogicalToMm(fTemp);
					if(dblValue < controlSpin.getMin())
						controlSpin.setCur(controlSpin.getMin());
					else if(controlSpin.getMax() < dblValue)
						controlSpin.setCur(controlSpin.getMax());
					else
						controlSpin.setCur(dblValue);
					
					if(psetShape.itemExists(40975)) {
						fTemp = psetShape.getFloat(40975);
						if(psetShape.itemExists(40971))
							controlSpin.setMax(UpdateUtil.LogicalToMm(psetShape.getFloat(40971) - fTemp));
					}
					
					controlSpin.invalidateView();
				}
				if(psetShape.itemExists(40974) && control.getViewId() == nViewIDPosCropR) {
					
					Float fTemp = psetShape.getFloat(40974);
					Spin controlSpin = (Spin) control;
					double dblValue = UpdateUtil.LogicalToMm(fTemp);
					if(dblValue < controlSpin.getMin())
						controlSpin.setCur(controlSpin.getMin());
					else if(controlSpin.getMax() < dblValue)
						controlSpin.setCur(controlSpin.getMax());
					else
						controlSpin.setCur(dblValue);
					
					if(psetShape.itemExists(40972)) {
						fTemp = psetShape.getFloat(40972);
						if(psetShape.itemExists(40970)) 
							controlSpin.setMax(UpdateUtil.LogicalToMm(psetShape.getFloat(40970) - fTemp));
					}
					controlSpin.invalidateView();
				}
				if(psetShape.itemExists(40975) && control.getViewId() == nViewIDPosCropB) {

					Float fTemp = psetShape.getFloat(40975);
					Spin controlSpin = (Spin) control;
					double dblValue = UpdateUtil.LogicalToMm(fTemp);
					if(dblValue < controlSpin.getMin())
						controlSpin.setCur(controlSpin.getMin());
					else if(controlSpin.getMax() < dblValue)
						controlSpin.setCur(controlSpin.getMax());
					else
						controlSpin.setCur(dblValue);
					
					if(psetShape.itemExists(40973)) {
						fTemp = psetShape.getFloat(40973);						
						if(psetShape.itemExists(40971)) 
							controlSpin.setMax(UpdateUtil.LogicalToMm(psetShape.getFloat(40971) - fTemp));
					}					
					controlSpin.invalidateView();
				}
			}
			
		}
	}

	/**
	 * Fills the colour temperature spin from the shape's colour temperature effect set. Any
	 * missing workspace, selection, tab item or nested set ends the update and leaves the control
	 * as it was.
	 */
	public class ColorTemperatureUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int param) {
			// Checked before any lookup, so a failed check never touches the workspace or the
			// shape sets.
			if (!ShapeWSActor.this.isEnabled(control, 45527)) {
				return;
			}

			HncParameterSet shapePs = ShapeWSActor.this.getDefaultShapeSet();
			Context context = FrameEngine.getInstance().getFrame().getWorkspace().getViewContext();
			WorkspaceItem currentWsItem = null;
			Workspace ws = null;
			
			ws = FrameEngine.getInstance().getFrame().getWorkspace();

			if (ws == null) {
				return;
			}

			currentWsItem = ws.getSelectItem();

			if (null == currentWsItem) {
				return;
			}
			
			TabItem tabItem = null;
			// findWorkspaceItemTab() is dereferenced directly here; only the selected tab item is
			// null-checked.
			tabItem = currentWsItem.findWorkspaceItemTab().getSelectedTabItem();

			if (tabItem == null) {
				return;
			}

			int colorTemperatureId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_ColorTemperature}");
			int noImageEffectsId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_No_ImageEffects}");

			// shape -> picture fill -> artistic effects -> colour temperature
			HncParameterSet artisticEffect = null;
			if (shapePs.itemExists(40962)) {
				HncParameterSet shapeSet = shapePs.getItemSet(40962);
				if (shapeSet.itemExists(40966)) {
					HncParameterSet pictureFill = shapeSet.getItemSet(40966);
					if (pictureFill.itemExists(40974)) {
						HncParameterSet artEffect = pictureFill
								.getItemSet(40974);
						if (artEffect.itemExists(40972)) {
							artisticEffect = artEffect.getItemSet(40972);
						}
					}
				}
			}
			if (artisticEffect == null)
				return;

			// The updater is shared by several controls, and only the one whose view id matches
			// the colour temperature id is changed. That control must be a Spin, or the cast
			// throws.
			if (colorTemperatureId == control.getViewId()) {
				Spin spin = (Spin) control;

				// The no-effects switch can be either a Check or a Button. Both forms are tested,
				// so either one counts as on.
				IView noImageEffectsStand = tabItem.findById(noImageEffectsId);

				boolean noImageEffectsOn = false;
				if (noImageEffectsStand instanceof Check) {
					if (((Check)noImageEffectsStand).getControlChecked() == 1) {
						noImageEffectsOn = true;
					}

				}
				if (noImageEffectsStand instanceof Button) {
					if (((Button)noImageEffectsStand).getChecked()) {
						noImageEffectsOn = true;
					}
				}

				// While no effects are on, the spin is disabled and keeps its current value
				// instead of loading the stored one.
				if (noImageEffectsOn) {
					spin.setEnabled(false);
					return;
				}

				if (artisticEffect.itemExists(40961)) {
					// Colour temperature is read as a whole int and shown unscaled, unlike
					// saturation and sharpen/soften, which are scaled floats.
					spin.setCur(artisticEffect.getInt(40961));
				}
			}
			
		}
	}

	/**
	 * Fills the saturation spin from the shape's saturation effect set. The guards and the
	 * no-effects handling are the same as in ColorTemperatureUpdater.
	 */
	public class SaturationUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int param) {
			if (!ShapeWSActor.this.isEnabled(control, 45527)) {
				return;
			}

			HncParameterSet shapePs = ShapeWSActor.this.getDefaultShapeSet();
			Context context = FrameEngine.getInstance().getFrame().getWorkspace().getViewContext();
			WorkspaceItem currentWsItem = null;
			Workspace ws = null;
			
			ws = FrameEngine.getInstance().getFrame().getWorkspace();

			if (ws == null) {
				return;
			}

			currentWsItem = ws.getSelectItem();

			if (null == currentWsItem) {
				return;
			}
			
			TabItem tabItem = null;
			tabItem = currentWsItem.findWorkspaceItemTab().getSelectedTabItem();

			if (tabItem == null) {
				return;
			}

			int saturationId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Saturation}");
			int noImageEffectsId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_No_ImageEffects}");

			// shape -> picture fill -> artistic effects -> saturation
			HncParameterSet artisticEffect = null;
			if (shapePs.itemExists(40962)) {
				HncParameterSet shapeSet = shapePs.getItemSet(40962);
				if (shapeSet.itemExists(40966)) {
					HncParameterSet pictureFill = shapeSet.getItemSet(40966);
					if (pictureFill.itemExists(40974)) {
						HncParameterSet artEffect = pictureFill
								.getItemSet(40974);
						if (artEffect.itemExists(40971)) {
							artisticEffect = artEffect.getItemSet(40971);
						}
					}
				}
			}

			if (artisticEffect == null)
				return;

			// Only the saturation control is changed, and it must be a Spin.
			if (saturationId == control.getViewId()) {
				Spin spin = (Spin) control;
				IView noImageEffectsStand = tabItem
						.findById(noImageEffectsId);

				boolean noImageEffectsOn = false;
				if (noImageEffectsStand instanceof Check) {
					if (((Check)noImageEffectsStand).getControlChecked() == 1) {
						noImageEffectsOn = true;
					}

				}
				if (noImageEffectsStand instanceof Button) {
					if (((Button)noImageEffectsStand).getChecked()) {
						noImageEffectsOn = true;
					}
				}

				if (noImageEffectsOn) {
					spin.setEnabled(false);
					return;
				}

				if (artisticEffect.itemExists(40961)) {
					// The stored float is a fraction and the spin shows hundredths, so 0.5 is
					// shown as 50 and 1.2 as 120.
					spin.setCur(artisticEffect.getFloat(40961) * 100f);
				}
				
			}
		}
	}

    /**
     * Fills the sharpen/soften spin from the shape's sharpen/soften effect set. The guards and the
     * no-effects handling are the same as in ColorTemperatureUpdater.
     */
    public class SharpenSoftenUpdater implements IUpdater {

           @Override
           public void updateView(IControl control, int param) {
        	   if (!ShapeWSActor.this.isEnabled(control, 45527)) {
					return;
				}

				HncParameterSet shapePs = ShapeWSActor.this.getDefaultShapeSet();
				Context context = FrameEngine.getInstance().getFrame().getWorkspace().getViewContext();
				WorkspaceItem currentWsItem = null;
				Workspace ws = null;
				
				ws = FrameEngine.getInstance().getFrame().getWorkspace();

				if (ws == null) {
					return;
				}

				currentWsItem = ws.getSelectItem();

				if (null == currentWsItem) {
					return;
				}
				
				TabItem tabItem = null;
				tabItem = currentWsItem.findWorkspaceItemTab().getSelectedTabItem();

				if (tabItem == null) {
					return;
				}

				int sharpenSoftenId = FrameEngine.getInstance().getStringManager()
						.getIdByString(context, "{IDC_WS_SharpenSoften}");
				int noImageEffectsId = FrameEngine.getInstance().getStringManager()
						.getIdByString(context, "{IDC_WS_No_ImageEffects}");

				// shape -> picture fill -> artistic effects -> sharpen/soften
				HncParameterSet artisticEffect = null;
				if (shapePs.itemExists(40962)) {
					HncParameterSet shapeSet = shapePs.getItemSet(40962);
					if (shapeSet.itemExists(40966)) {
						HncParameterSet pictureFill = shapeSet.getItemSet(40966);
						if (pictureFill.itemExists(40974)) {
							HncParameterSet artEffect = pictureFill
									.getItemSet(40974);
							if (artEffect.itemExists(40970)) {
								artisticEffect = artEffect.getItemSet(40970);
							}
						}
					}
				}
				if (artisticEffect == null)
					return;

				if (sharpenSoftenId == control.getViewId()) {
					Spin sharpenSoftenSpin = (Spin) control;
					IView noImageEffectsStand = tabItem.findById(noImageEffectsId);

					boolean noImageEffectsOn = false;
					if (noImageEffectsStand instanceof Check) {
						if (((Check)noImageEffectsStand).getControlChecked() == 1) {
							noImageEffectsOn = true;
						}

					}
					if (noImageEffectsStand instanceof Button) {
						if (((Button)noImageEffectsStand).getChecked()) {
							noImageEffectsOn = true;
						}
					}

					if (noImageEffectsOn) {
						sharpenSoftenSpin.setEnabled(false);
						return;
					}

					if (artisticEffect.itemExists(40961)) {
						// The value is scaled by 100 the same way as saturation, so -0.25 is shown
						// as -25.
						sharpenSoftenSpin.setCur(artisticEffect.getFloat(40961) * 100f);
					}
				}
           }
    }

	/**
	 * Fills whichever artistic effect parameter spin is being updated, choosing the parameter item
	 * by the control's view id.
	 */
	public  class ArtEffectUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int param) {
			if (!ShapeWSActor.this.isEnabled(control, 45527)) {
				return;
			}

			Context context = FrameEngine.getInstance().getFrame().getWorkspace().getViewContext();
			WorkspaceItem currentWsItem = null;
			Workspace ws = null;
			
			ws = FrameEngine.getInstance().getFrame().getWorkspace();

			if (ws == null) {
				return;
			}

			currentWsItem = ws.getSelectItem();

			if (null == currentWsItem) {
				return;
			}
			
			Tab tab = currentWsItem.findWorkspaceItemTab();
			if (tab == null) {
				return;
			}

			TabItem tabItem = null;
			tabItem = tab.getSelectedTabItem();

			if (tabItem == null) {
				return;
			}

			ListContainer artEffectGroup = null;
			// The art effect group must exist on the selected tab, otherwise nothing is updated.
			// The cast assumes that id resolves to a ListContainer.
			artEffectGroup = (ListContainer) tabItem.findById(
					FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Art_Effect}"));
			if (artEffectGroup == null) {
				return;
			}
			
			
			int artTransparencyId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ArtTransparency}");
			int blurRadiusId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BlurRadius}");
			int patchworkSizeId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_PatchworkSize}");
			int patchworkRadiusId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_PatchworkRadius}");
			int glowEdgesSmoothnessId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GlowEdgesSmoothness}");
			int sketchSizeId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SketchSize}");
			int softPortraitSoftnessId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SoftPortraitSoftness}");
			int softPortraitWarmthId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SoftPortraitWarmth}");
			
			HncParameterSet artEffect = null;
			HncParameterSet shapeSet = ShapeWSActor.this.getDefaultShapeSet();
			// item of the effect set shown by this control
			int effectItemId = 40962;
			if (shapeSet.itemExists(40962)) {
				shapeSet = shapeSet.getItemSet(40962);
				if (shapeSet.itemExists(40966)) {
					HncParameterSet shapePictureFill = shapeSet.getItemSet(40966);
					if (shapePictureFill.itemExists(40974)) {
						HncParameterSet blipEffectGroup = shapePictureFill.getItemSet(40974);
						if (blipEffectGroup.itemExists(40969)) {
							artEffect = blipEffectGroup.getItemSet(40969);
						}
					}
				}
			}
			if (artEffect == null) {
				return;
			}

			// Each parameter spin maps to one item of the art effect set. An id not in this chain
			// gets 0, and the item lookup then decides whether anything is set.
			if (control.getViewId() != artTransparencyId) {
				if (control.getViewId() == blurRadiusId) {
					effectItemId = 40967;
				} else if (control.getViewId() == patchworkSizeId) {
					effectItemId = 40968;
				} else if (control.getViewId() == patchworkRadiusId) {
					effectItemId = 40969;
				} else if (control.getViewId() == glowEdgesSmoothnessId) {
					effectItemId = 40973;
				} else if (control.getViewId() == sketchSizeId) {
					effectItemId = 40981;
				} else if (control.getViewId() == softPortraitSoftnessId) {
					effectItemId = 40982;
				} else if (control.getViewId() == softPortraitWarmthId) {
					effectItemId = 40983;
				} else {
					effectItemId = 0;
				}
			}
			
			
			if (control != null && control instanceof Spin) {

				Spin spin = (Spin) control;
				if (spin != null && artEffect.itemExists(effectItemId)) {
					if (control.getViewId() == artTransparencyId) {
						// transparency is shown in percent
						spin.setCur((int) (artEffect.getFloat(effectItemId) * 100.0F));
						return;
					}
					// Every other parameter is stored as an int and shown unscaled.
					spin.setCur(artEffect.getInt(effectItemId));
				}
			
			}
			
		}
	}

	/**
	 * Drives the art effect list, and shows only the parameter pairs that belong to the shape's
	 * current effect type.
	 */
	public class ArtEffectListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int param) {
			if (!ShapeWSActor.this.isEnabled(control, 45527)) {
				return;
			}
			
			// Both enable checks must pass before the list or any parameter pair is touched.
			if (!ShapeWSActor.this.isEnabled(control, 45601)) {
				return;
			}

			Context context = control.getViewContext();
			WorkspaceItem currentWsItem = null;
			Workspace ws = null;
			
			ws = FrameEngine.getInstance().getFrame().getWorkspace();

			if (ws == null) {
				return;
			}

			currentWsItem = ws.getSelectItem();

			if (null == currentWsItem) {
				return;
			}
			
			Tab tab = currentWsItem.findWorkspaceItemTab();
			if (tab == null) {
				return;
			}

			TabItem tabItem = null;
			tabItem = tab.getSelectedTabItem();

			if (tabItem == null) {
				return;
			}

			ListContainer artEffectGroup = null;
			artEffectGroup = (ListContainer) tabItem.findById(
					FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Art_Effect}"));
			if (artEffectGroup == null) {
				return;
			}

			// All eight parameter pairs are hidden first, then only the ones for the current type
			// are shown again below. Without this, pairs from a previously selected effect would
			// stay visible. Each pair may be absent from the group, hence the null checks.
			IControl artTransparencyPair = null;
			int artTransparencyPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ArtTransparencyPair}");
			artTransparencyPair = (IControl)artEffectGroup.findById(artTransparencyPairId);
			if (artTransparencyPair != null) {
				artTransparencyPair.setControlVisible(View.GONE);
			}
			
			IControl blurRadiusPair = null;
			int blurRadiusPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BlurRadiusPair}");
			blurRadiusPair = (IControl)artEffectGroup.findById(blurRadiusPairId);
			if (blurRadiusPair != null) {
				blurRadiusPair.setControlVisible(View.GONE);
			}
			
			IControl patchworkSizePair = null;
			int patchworkSizePairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_PatchworkSizePair}");
			patchworkSizePair = (IControl)artEffectGroup.findById(patchworkSizePairId);
			if (patchworkSizePair != null) {
				patchworkSizePair.setControlVisible(View.GONE);
			}
			
			IControl patchworkRadiusPair = null;
			int patchworkRadiusPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_PatchworkRadiusPair}");
			patchworkRadiusPair = (IControl)artEffectGroup.findById(patchworkRadiusPairId);
			if (patchworkRadiusPair != null) {
				patchworkRadiusPair.setControlVisible(View.GONE);
			}
			
			IControl glowEdgesSmoothnessPair = null;
			int glowEdgesSmoothnessPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GlowEdgesSmoothnessPair}");
			glowEdgesSmoothnessPair = (IControl)artEffectGroup.findById(glowEdgesSmoothnessPairId);
			if (glowEdgesSmoothnessPair != null) {
				glowEdgesSmoothnessPair.setControlVisible(View.GONE);
			}
			
			IControl sketchSizePair = null;
			int sketchSizePairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SketchSizePair}");
			sketchSizePair = (IControl)artEffectGroup.findById(sketchSizePairId);
			if (sketchSizePair != null) {
				sketchSizePair.setControlVisible(View.GONE);
			}
			
			IControl softPortraitSoftnessPair = null;
			int softPortraitSoftnessPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SoftPortraitSoftnessPair}");
			softPortraitSoftnessPair = (IControl)artEffectGroup.findById(softPortraitSoftnessPairId);
			if (softPortraitSoftnessPair != null) {
				softPortraitSoftnessPair.setControlVisible(View.GONE);
			}
			
			IControl softPortraitWarmthPair = null;
			int softPortraitWarmthPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SoftPortraitWarmthPair}");
			softPortraitWarmthPair = (IControl)artEffectGroup.findById(softPortraitWarmthPairId);
			if (softPortraitWarmthPair != null) {
				softPortraitWarmthPair.setControlVisible(View.GONE);
			}
			
			HncParameterSet artEffect = null;
			HncParameterSet shapeSet = ShapeWSActor.this.getDefaultShapeSet();
			if (shapeSet.itemExists(40962)) {
				shapeSet = shapeSet.getItemSet(40962);
				if (shapeSet.itemExists(40966)) {
					HncParameterSet shapePictureFill = shapeSet.getItemSet(40966);
					if (shapePictureFill.itemExists(40974)) {
						HncParameterSet blipEffectGroup = shapePictureFill.getItemSet(40974);
						if (blipEffectGroup.itemExists(40969)) {
							artEffect = blipEffectGroup.getItemSet(40969);
						}
					}
				}
			}
			
			// Only a List control gets a selection. Other controls still have every parameter pair
			// hidden.
			if (control != null && control instanceof List) {
				
				List list = (List) control;
				ListContainer listContainer = ListContainer.getParentListContainer(list);

				int toSelect = -1;
				// Clearing the selection first means an effect set without a type item returns
				// with nothing selected and all pairs hidden.
				list.setSelectedIndex(-1);
				if (artEffect != null) {
					if (artEffect.itemExists(40961)) {
						// Type 3 shows blur radius. Type 12 shows transparency and sketch size.
						// Type 13 shows transparency, softness and warmth. Patchwork and
						// glow-edges pairs are never shown again here.
						switch(artEffect.getInt(40961)) {
						case 3:
							if (blurRadiusPair != null) {
								blurRadiusPair.setControlVisible(View.VISIBLE);
							}
							toSelect = 0;
							break;
						case 12:
							if (artTransparencyPair != null) {
								artTransparencyPair.setControlVisible(View.VISIBLE);
							}
							if (sketchSizePair != null) {
								sketchSizePair.setControlVisible(View.VISIBLE);
							}
							toSelect = 1;
							break;
						case 13:
							toSelect = 2;
							if (artTransparencyPair != null) {
								artTransparencyPair.setControlVisible(View.VISIBLE);
							}
							if (softPortraitSoftnessPair != null) {
								softPortraitSoftnessPair.setControlVisible(View.VISIBLE);
							}
							if (softPortraitWarmthPair != null) {
								softPortraitWarmthPair.setControlVisible(View.VISIBLE);
							}
							break;
						default:
							break;
						}
					} else {
						return;
					}
				
				} else {
					// With no art effect set at all, the first list entry is selected.
					list.setSelectedIndex(0);
					return;
				}
				
				// Expansion is enabled only when the effect type is known.
				listContainer.setEnableExpand(true);
				// The +1 moves past the first entry, so types 3, 12 and 13 select indices 1, 2 and
				// 3. Any other type leaves toSelect at -1 and selects index 0.
				list.setSelectedIndex(toSelect + 1);
			}
			
		}
	}

	/**
	 * Serves two controls: the head button that stands for no effect, and the art effect combo.
	 * Each one also re-applies the visibility of the parameter pairs for the current effect type.
	 */
	public  class ArtEffectComboUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int param) {
			if (!ShapeWSActor.this.isEnabled(control, 45527)) {
				return;
			}
			
			if (!ShapeWSActor.this.isEnabled(control, 45601)) {
				return;
			}

			Context context = FrameEngine.getInstance().getFrame().getWorkspace().getViewContext();
			WorkspaceItem currentWsItem = null;
			Workspace ws = null;
			
			ws = FrameEngine.getInstance().getFrame().getWorkspace();

			if (ws == null) {
				return;
			}

			currentWsItem = ws.getSelectItem();

			if (null == currentWsItem) {
				return;
			}
			
			Tab tab = currentWsItem.findWorkspaceItemTab();
			if (tab == null) {
				return;
			}

			TabItem tabItem = null;
			tabItem = tab.getSelectedTabItem();

			if (tabItem == null) {
				return;
			}

			ListContainer artEffectGroup = null;
			artEffectGroup = (ListContainer) tabItem.findById(
					FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Art_Effect}"));
			if (artEffectGroup == null) {
				return;
			}

			// As in ArtEffectListUpdater, all pairs are hidden before the matching ones are shown
			// again.
			IControl artTransparencyPair = null;
			int artTransparencyPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ArtTransparencyPair}");
			artTransparencyPair = (IControl)artEffectGroup.findById(artTransparencyPairId);
			if (artTransparencyPair != null) {
				artTransparencyPair.setControlVisible(View.GONE);
			}
			
			IControl blurRadiusPair = null;
			int blurRadiusPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BlurRadiusPair}");
			blurRadiusPair = (IControl)artEffectGroup.findById(blurRadiusPairId);
			if (blurRadiusPair != null) {
				blurRadiusPair.setControlVisible(View.GONE);
			}
			
			IControl patchworkSizePair = null;
			int patchworkSizePairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_PatchworkSizePair}");
			patchworkSizePair = (IControl)artEffectGroup.findById(patchworkSizePairId);
			if (patchworkSizePair != null) {
				patchworkSizePair.setControlVisible(View.GONE);
			}
			
			IControl patchworkRadiusPair = null;
			int patchworkRadiusPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_PatchworkRadiusPair}");
			patchworkRadiusPair = (IControl)artEffectGroup.findById(patchworkRadiusPairId);
			if (patchworkRadiusPair != null) {
				patchworkRadiusPair.setControlVisible(View.GONE);
			}
			
			IControl glowEdgesSmoothnessPair = null;
			int glowEdgesSmoothnessPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GlowEdgesSmoothnessPair}");
			glowEdgesSmoothnessPair = (IControl)artEffectGroup.findById(glowEdgesSmoothnessPairId);
			if (glowEdgesSmoothnessPair != null) {
				glowEdgesSmoothnessPair.setControlVisible(View.GONE);
			}
			
			IControl sketchSizePair = null;
			int sketchSizePairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SketchSizePair}");
			sketchSizePair = (IControl)artEffectGroup.findById(sketchSizePairId);
			if (sketchSizePair != null) {
				sketchSizePair.setControlVisible(View.GONE);
			}
			
			IControl softPortraitSoftnessPair = null;
			int softPortraitSoftnessPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SoftPortraitSoftnessPair}");
			softPortraitSoftnessPair = (IControl)artEffectGroup.findById(softPortraitSoftnessPairId);
			if (softPortraitSoftnessPair != null) {
				softPortraitSoftnessPair.setControlVisible(View.GONE);
			}
			
			IControl softPortraitWarmthPair = null;
			int softPortraitWarmthPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SoftPortraitWarmthPair}");
			softPortraitWarmthPair = (IControl)artEffectGroup.findById(softPortraitWarmthPairId);
			if (softPortraitWarmthPair != null) {
				softPortraitWarmthPair.setControlVisible(View.GONE);
			}
			
			HncParameterSet artEffect = null;
			HncParameterSet shapeSet = ShapeWSActor.this.getDefaultShapeSet();
			if (shapeSet.itemExists(40962)) {
				shapeSet = shapeSet.getItemSet(40962);
				if (shapeSet.itemExists(40966)) {
					HncParameterSet shapePictureFill = shapeSet.getItemSet(40966);
					if (shapePictureFill.itemExists(40974)) {
						HncParameterSet blipEffectGroup = shapePictureFill.getItemSet(40974);
						if (blipEffectGroup.itemExists(40969)) {
							artEffect = blipEffectGroup.getItemSet(40969);
						}
					}
				}
			}
			
			int noEffectId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_LIST_CONTROL_HEAD_1}");
			// The head button is made toggleable before its checked state is set, so that the
			// state can be shown.
			if (noEffectId == control.getViewId()) {
				Button button = (Button) control;
				if (!button.getToggle()) {
					button.setToggle(true);
				}
				
				// The button is checked only when the shape has no art effect set. Any art effect
				// set unchecks it, even one without a type item.
				if (artEffect == null) {
					button.setChecked(true);
					return;
				} else {
					button.setChecked(false);
				}
				
				
			    if (!artEffect.itemExists(40961)) {
			         return;
			    }
			    // Same type-to-pair mapping as in ArtEffectListUpdater, but no selection is made
			    // here.
			    switch(artEffect.getInt(40961)) {
	                  case 3:
	                	  if (blurRadiusPair != null) {
	                		  blurRadiusPair.setControlVisible(View.VISIBLE);
	                	  }
	                	  
	                  break;
			          case 12:
			        	  
			        	  if (artTransparencyPair != null) {
		                		  artTransparencyPair.setControlVisible(View.VISIBLE);
		                  }
			        	  if (sketchSizePair != null) {
	                		  sketchSizePair.setControlVisible(View.VISIBLE);
	                	  }
			        	  
			        	  break;	
			          case 13:
			        	  
			        	  if (artTransparencyPair != null) {
			        		  artTransparencyPair.setControlVisible(View.VISIBLE);
			        	  }
			        	  if (softPortraitSoftnessPair != null) {
			        		  softPortraitSoftnessPair.setControlVisible(View.VISIBLE);
			        	  }
			        	  if (softPortraitWarmthPair != null) {
			        		  softPortraitWarmthPair.setControlVisible(View.VISIBLE);
			        	  }
			        	  
			        	  break;
			          default:
			        	  break;
			    }
			    
			}
			
			if (FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ArtEffectCombo}") == control.getViewId()) {
				ListCombo artEffectCombo = (ListCombo) control;
				// Index 0 is set first, so every early return below leaves the combo on its first
				// entry.
				artEffectCombo.setSelectedIndex(0);
				if (artEffect == null) {
					return;
				}
			    if (!artEffect.itemExists(40961)) {
			         return;
			    }
			    
			    int selectedIndex = -1;
			    int effType = artEffect.getInt(40961);
			    // Types 0 to 11, except 3, leave selectedIndex at -1, which clears the combo
			    // selection. In the list updater the same types select index 0.
			    switch (effType) {
		          case 0:
		          case 1:
		          case 2:
		          case 4:
		          case 5:
		          case 6:
		          case 7:
		          case 8:
		          case 9:
		          case 10:
		          case 11:
		        	  break;
                  case 3:
                	  
                	  if (blurRadiusPair != null) {
                		  blurRadiusPair.setControlVisible(View.VISIBLE);
                	  }
                	  // Indices 1, 2 and 3 for types 3, 12 and 13 match the list updater's
                	  // toSelect + 1, so both controls point at the same entry.
                	  selectedIndex = 1;
                	  break;
		          case 12:
		        	  
		        	  if (artTransparencyPair != null) {
	                		  artTransparencyPair.setControlVisible(View.VISIBLE);
	                	  }
		        	  if (sketchSizePair != null) {
	                		  sketchSizePair.setControlVisible(View.VISIBLE);
	                	  }
		        	  selectedIndex = 2;
		        	  break;	
		          case 13:
	            		  
		        	  if (artTransparencyPair != null) {
		        		  artTransparencyPair.setControlVisible(View.VISIBLE);
		        	  }
		        	  if (softPortraitSoftnessPair != null) {
		        		  softPortraitSoftnessPair.setControlVisible(View.VISIBLE);
		        	  }
		        	  if (softPortraitWarmthPair != null) {
		        		  softPortraitWarmthPair.setControlVisible(View.VISIBLE);
		        	  }
		        	  selectedIndex = 3;
		        	  
		        	  break;
		          default:
		        	  // Types above 13, or negative ones, fall back to the first entry, and all
		        	  // parameter pairs stay hidden.
		        	  selectedIndex = 0;
		        	  break;
		          }
			    artEffectCombo.setSelectedIndex(selectedIndex);
			}
		
			
		}
	}

    /**
     * Shows the outline color of the selected shape in the color picker, or the empty color when
     * the shape has no outline item or its line fill type is 0.
     */
    public class OutlineColorListUpdater implements IUpdater {
        @Override
        public void updateView(IControl controlTemp, int idxMHL) {

            if (!isEnabled(controlTemp, 45502)) {
                return;
            }

            HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hcell == null) {
                return;
            }

            ColorPickerCtrl control = (ColorPickerCtrl) controlTemp;
            HncParameterSet shapeSet = getDefaultShapeSet();

            if (shapeSet.itemExists(40963)) {
                HncParameterSet outlineSet = shapeSet.getItemSet(40963);
                if (outlineSet == null) {
                    control.setEmptyColor();
                    return;
                } else if (outlineSet.itemExists(40971)) {
                    HncParameterSet outlineFillSet = outlineSet.getItemSet(40971);
                    if (outlineFillSet == null) {
                        control.setEmptyColor();
                        return;
                    }

                    int lineFillType = outlineFillSet.getUInt(40962);
                    // Only fill types 1 and 0 change the picker; any other type leaves the
                    // previous color in place.
                    if (lineFillType == 1) {
                        HncParameterSet solidFillSet = outlineFillSet.getItemSet(40963);
                        if (solidFillSet.itemExists(40962)) {
                            HncParameterSet propertyEffSet = solidFillSet.getItemSet(40962);
                            // The picker gets the render color from the shape property, passed
                            // through UpdateUtil.convertColor, rather than a raw value read from
                            // the set.
                            control.setColor(UpdateUtil.convertColor(hcell.mHclViewLayout.app.getRenderColor(propertyEffSet.handle)));
                        }
                    } else if (lineFillType == 0) {
                    	control.setEmptyColor();
                    }
                }
            } else {
            	control.setEmptyColor();
            }
        }
    }

    /**
     * Pushes the picture's brightness and contrast into their spins and checks one of the
     * grayscale, black-and-white and sepia buttons, depending on which control is being updated.
     */
    public class ImageEffectUpdater implements IUpdater {
        @Override
        public void updateView(IControl controlTemp, int idxMHL) {

            if (!isEnabled(controlTemp, 45527)) {
                return;
            }

            HncParameterSet shapeSet = getDefaultShapeSet();

            Context context;
            context = FrameEngine.getInstance().getFrame().getWorkspace().getViewContext();

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace == null) {
                return;
            }

            WorkspaceItem workspaceItemTemp = workspace.getSelectItem();
            if (workspaceItemTemp == null) {
                return;
            }

            workspaceItemTemp.findWorkspaceItemTab();

            int IDC_WS_Brightness_Id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Brightness}");
            int IDC_WS_Contrast_Id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Contrast}");

            HncParameterSet fillSe = null;
            if (shapeSet.itemExists(40962)) {
                HncParameterSet fillSet = shapeSet.getItemSet(40962);
                if (fillSet.itemExists(40966)) {
                    HncParameterSet imgFillSet = fillSet.getItemSet(40966);
                    if (imgFillSet.itemExists(40974)) {
                        HncParameterSet imgFillEffSet = imgFillSet.getItemSet(40974);
                        if (imgFillEffSet.itemExists(40967)) {
                            fillSe = imgFillEffSet.getItemSet(40967);
                        }
                    }
                }
            }

            // With no effect set, the effect buttons below are not touched either, so they keep
            // their earlier checked state.
            if (fillSe == null) {
                return;
            }

            if (IDC_WS_Brightness_Id == controlTemp.getViewId()) {
                Spin brightnessSpin = (Spin) controlTemp;
                if (fillSe.itemExists(40961)) {
                    // Stored values are fractions shown as percent, e.g. 0.25 becomes 25.
                    brightnessSpin.setCur(fillSe.getFloat(40961) * 100.0F);
                }
            }
            if (IDC_WS_Contrast_Id == controlTemp.getViewId()) {
                Spin brightnessSpin = (Spin) controlTemp;
                if (fillSe.itemExists(40962)) {
                    brightnessSpin.setCur(fillSe.getFloat(40962) * 100.0F);
                }
            }

            int IDC_WS_Grayscale_Id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Grayscale}");
            int IDC_WS_BlackWhite_Id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BlackWhite}");
            int IDC_WS_Sepia_Id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Sepia}");

            HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();

            // Picture effect UI index 0, 1 and 2 belong to grayscale, black-and-white and sepia.
            // Any other index leaves all three unchecked.
            if (IDC_WS_Grayscale_Id == controlTemp.getViewId()) {
                Button control = (Button) controlTemp;
                if (hcell.mHclViewLayout.app.getPictureEffectUIIndex(45528) == 0) {
                    control.setChecked(true);
                } else {
                    control.setChecked(false);
                }
            }
            if (IDC_WS_BlackWhite_Id == controlTemp.getViewId()) {
                Button control = (Button) controlTemp;
                if (hcell.mHclViewLayout.app.getPictureEffectUIIndex(45528) == 1) {
                    control.setChecked(true);
                } else {
                    control.setChecked(false);
                }
            }
            if (IDC_WS_Sepia_Id == controlTemp.getViewId()) {
                Button control = (Button) controlTemp;
                if (hcell.mHclViewLayout.app.getPictureEffectUIIndex(45528) == 2) {
                    control.setChecked(true);
                } else {
                    control.setChecked(false);
                }
            }

        }
    }
        /**
         * Mirrors the rotate-with-shape flag of a picture fill. For a fill type other than 3, the
         * check is forced to state 1 and disabled.
         */
        public class ImageRotateWithShapeUpdater implements IUpdater {
            @Override
            public void updateView(IControl controlTemp, int idxMHL) {

                if (!isEnabled(controlTemp, 45527)) {
                    return;
                }

                HncParameterSet shapeSet = getDefaultShapeSet();
                Check checkControl = null;
                checkControl = (Check) controlTemp;

                if (shapeSet.itemExists(40962)) {
                    HncParameterSet shapeInfoSet = shapeSet.getItemSet(40962);
                    if (shapeInfoSet == null) {
                        return;
                    }

                    if (shapeInfoSet.getUInt(40962) != 3) {
                        checkControl.setControlChecked(1);
                        checkControl.setControlEnabled(false);
                        return;
                    } else {
                        HncParameterSet pictureSet = shapeInfoSet.getItemSet(40966);
                        // A flag value of 1 gives checked state 1. Every other value gives state
                        // 2.
                        if (pictureSet.getUInt(40973) == 1) {
                            checkControl.setControlChecked(1);
                        } else {
                            checkControl.setControlChecked(2);
                        }
                    }
                }

            }
        }

        /**
         * Mirrors the tile mode of a picture fill. It has no isEnabled gate, so it runs for every
         * update.
         */
        public class ImageTileModeUpdater implements IUpdater {
            @Override
            public void updateView(IControl controlTemp, int idxMHL) {

                HncParameterSet shapeSet = getDefaultShapeSet();
                Check checkControl = null;

                checkControl = (Check) controlTemp;

                // Any exception in the lookup, including a missing picture set, ends with state 2
                // and a disabled check.
                try {
                    if (shapeSet.itemExists(40962)) {
                        HncParameterSet shapeInfoSet = shapeSet.getItemSet(40962);
                        if (shapeInfoSet == null) {
                            return;
                        }

                        if (shapeInfoSet.getUInt(40962) != 3) {
                            checkControl.setControlChecked(1);
                            checkControl.setControlEnabled(false);
                            return;
                        } else {
                            HncParameterSet pictureSet = shapeInfoSet.getItemSet(40966);
                            if (pictureSet.getUInt(40966) == 0) {
                                checkControl.setControlChecked(1);
                            } else {
                                checkControl.setControlChecked(2);
                            }
                            // Re-enables the check here because a non-picture fill disables it on
                            // an earlier update.
                            checkControl.setControlEnabled(true);
                        }

                    }
                } catch(Exception e) {
                    checkControl.setControlChecked(2);
                    checkControl.setControlEnabled(false);

                }

            }
        }

    /**
     * Reflects whether picture effects can be used. A fill-effect value above 1 marks them
     * unavailable.
     */
    public class WsNoImageEffectUpdater implements IUpdater {
        @Override
        public void updateView(IControl controlTemp, int idxMHL) {

            if (!isEnabled(controlTemp, 45528)) {
                return;
            }

            HncParameterSet shapeSet = getDefaultShapeSet();

            boolean availableTransparency = true;

            if (shapeSet.itemExists(40962)) {
                HncParameterSet fillSet = shapeSet.getItemSet(40962);
                if (fillSet.itemExists(40966)) {
                    HncParameterSet pictureSet = fillSet.getItemSet(40966);
                    // Without an effect set the control is left unchanged, not reset.
                    if (!pictureSet.itemExists(40974)) {
                        return;
                    }
                    HncParameterSet fillEffectSet = pictureSet.getItemSet(40974);
                    int transparentValue = fillEffectSet.getUInt(40961);
                    if (transparentValue > 1) {
                        availableTransparency = false;
                    }
                }
            }

            if (controlTemp instanceof Check) {
                Check check = (Check) controlTemp;
                if (availableTransparency == false) {
                    check.setControlChecked(2);
                }
                // The effects page is switched on for every checked state except 1, so the forced
                // state 2 above also turns it on.
                if (check.getControlChecked() != 1) {
                    UpdateUtil.OnOffImageEffectsPage(check.getViewContext(), true);
                } else {
                    UpdateUtil.OnOffImageEffectsPage(check.getViewContext(), false);
                }
            } else if (controlTemp instanceof Button) {
                Button button = (Button) controlTemp;
                if (availableTransparency == false) {
                    button.setChecked(false);
                } else {
                    button.setChecked(true);
                }
            }
        }
    }

        /**
         * Only redraws the list. No value from the shape is pushed into it.
         */
        public class GradientColorListUpdater implements IUpdater {
        @Override
        public void updateView(IControl controlTemp, int idxMHL) {

            HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hcell == null) {
                return;
            }
            controlTemp.invalidateView();

        }
    }

public class WsGradientAngleUpdater implements IUpdater {
    @Override
    public void updateView(IControl controlTemp, int idxMHL) {

        HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
        if (hcell == null) {
            return;
        }
        // The OLE check comes before isEnabled, so an OLE selection always disables the spin.
        if (hcell.mHclViewLayout.view.GetSelectedTypeOLE()) {
            controlTemp.setControlEnabled(false);
            return;
        }
        if (!isEnabled(controlTemp, 45547)) {
            controlTemp.setControlEnabled(false);
            return;
        }
        // Unlike the 45547 case above, this return leaves the enabled state as it was.
        if (!isEnabled(controlTemp, 45502)) {
            return;
        }

        HncParameterSet shapeSet = getDefaultShapeSet();

        Spin spin = (Spin) controlTemp;

        if (shapeSet.itemExists(40962)) {
            HncParameterSet fillSet = shapeSet.getItemSet(40962);
            if (fillSet == null) {
                return;
            }

            // The angle applies only to fill type 2 with a gradient subtype of 0. Other subtypes
            // keep the spin visible but disabled.
            if (fillSet.getUInt(40962) == 2) {
                if (fillSet.itemExists(40964)) {
                    HncParameterSet gradiantFillSet = fillSet.getItemSet(40964);

                    if (gradiantFillSet.itemExists(40961)) {
                        if (gradiantFillSet.getUInt(40961) == 0) {
                            float angle = gradiantFillSet.getFloat(40962);
                            spin.setEnabled(true);
                            spin.setCur(angle);
                        } else {
                            spin.setEnabled(false);
                        }
                        controlTemp.invalidateView();
                    }
                }
            }
        }
    }
}

    public class WsEffectRotationComboUpdater implements IUpdater {
        @Override
        public void updateView(IControl controlTemp, int idxMHL) {

            if (!isEnabled(controlTemp, 45466)) {
                return;
            }

            HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();

            ListCombo control = (ListCombo) controlTemp;
            // Clears the selection first, so a rotate index that cannot be mapped leaves nothing
            // selected.
            control.setUnselectAll();

            // Position 0 is reserved for rotate type 3, so the other entries are offset by one
            // below.
            if ( hcell.mHclViewLayout.app.getShape3dRotateType() == 3 ){
                control.setSelectedIndex( 0 );
            }
            else {

                int[] returnIndex =hcell.mHclViewLayout.app.getShape3dRotateIndex();
                if(returnIndex !=null)
                {
                    // The rotation only maps when the first element is 0 and the second is
                    // non-negative. For example, {0, 2} selects position 3.
                    if (returnIndex[0] == 0 && returnIndex[1] >= 0) {
                        if(returnIndex[1] < control.getCountOfList())
                            control.setSelectedIndex(returnIndex[1] + 1);
                    }
                }
            }

        }
    }

    public class WsEffectBevelButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl controlTemp, int idxMHL) {

            if (!isEnabled(controlTemp, 45467)) {
                return;
            }
        }
    }

        public class WsEffectBevelComboUpdater implements IUpdater {
        @Override
        public void updateView(IControl controlTemp, int idxMHL) {

            if (!isEnabled(controlTemp, 45467)) {
                return;
            }

            HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();

            ListCombo control = (ListCombo) controlTemp;
            control.setUnselectAll();

            int comboIndex = 0;
            int returnIndex;
            
            // An index of -1 selects the first entry. All other entries sit one position lower.
            if(hcell.mHclViewLayout.app.getShapeEffectUIIndex(45626) == -1){
                control.setSelectedIndex(0);
            }
            else{
                returnIndex = hcell.mHclViewLayout.app.getShapeEffectUIIndex(45626);
                // Map the shape's bevel index to its position in the combo list
                switch(returnIndex)
                {
                    case 0:
                        comboIndex = 0;
                        break;
                    case 1:
                        comboIndex = 2;
                        break;
                    case 2:
                        comboIndex = 3;
                        break;
                    case 4:
                        comboIndex = 4;
                        break;
                    case 5:
                        comboIndex = 1;
                        break;
                    default:
                        comboIndex = returnIndex;
                        break;
                }
                // An out-of-range comboIndex leaves the combo with nothing selected after the
                // earlier setUnselectAll.
                if(comboIndex < 0 || comboIndex >= control.getCountOfList())
                {
                    ;
                }
                else
                {
                    control.setSelectedIndex(comboIndex + 1);
                }
            }
        }
    }

    public class WsEffectSoftEdgeButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl controlTemp, int idxMHL) {
            if (!isEnabled(controlTemp, 45460)) {
                return;
            }
        }
    }

        public class WsEffectSoftEdgeComboUpdater implements IUpdater {
        @Override
        public void updateView(IControl controlTemp, int idxMHL) {

            if (!isEnabled(controlTemp, 45460)) {
                return;
            }

            HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();

            int selectType;
            // A cell selection is given -2 so it can never match the type-6 check below.
            if (hcell.mHclViewLayout.view.IsCellSelected()) {
                selectType = -2;
            } else {
                selectType = hcell.mHclViewLayout.view.GetSelectedType();
            }
            // Selection type 6 disables the combo and skips the rest. Any other type re-enables
            // it.
            if(selectType == 6){
                controlTemp.setControlEnabled(false);
                return;
            } else {
                controlTemp.setControlEnabled(true);
            }

            ListCombo control = (ListCombo) controlTemp;

            control.setUnselectAll();

            // When the shape has no 45464 effect, the first entry is selected. Otherwise the 45566
            // index is shown one position lower.
            if( !hcell.mHclViewLayout.app.IsContainsShapesEffect(45464)){
                control.setSelectedIndex(0);
            }
            else{
                int returnIndex;

                returnIndex = hcell.mHclViewLayout.app.getShapeEffectUIIndex(45566);
                // An out-of-range index leaves nothing selected.
                if (returnIndex < 0 || returnIndex >= control.getCountOfList()) {
                    ;
                } else {
                    control.setSelectedIndex(returnIndex + 1);
                }

            }
        }
    }

    public class WsEffectSoftEdgeCommandUpdater implements IUpdater {
        @Override
        public void updateView(IControl controlTemp, int idxMHL) {

            if (!isEnabled(controlTemp, 45460)) {
                return;
            }

            Spin spin = (Spin) controlTemp;
            // Resetting to 0 first means every early return below leaves the spin showing 0.
            spin.setCur(0.0);

            Context context = spin.getContext();

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace == null) {
                return;
            }
            WorkspaceItem workspaceItemTemp = workspace.getSelectItem();
            if (workspaceItemTemp == null) {
                return;
            }

            // Reads the soft-edge combo from the drawing effect list, so the combo's selection
            // decides whether a size is shown.
            ListContainer listc = (ListContainer) workspaceItemTemp.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));
            ListCombo control = (ListCombo) listc.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_EffectSoftEdgeCombo}"));
            int comboIndex = control.getSelectedIndex();

            // Combo position 0 means no soft edge, so the size spin is disabled.
            if( comboIndex == 0 ){
                spin.setControlEnabled( false );
                return;
            }

            HncParameterSet shapeSet = getDefaultShapeSet();

            if (shapeSet.itemExists(40964)) {
                HncParameterSet valueSet = shapeSet.getItemSet(40964);
                if (valueSet == null) {
                    return;
                }

                if (valueSet.itemExists(40973)) {
                    HncParameterSet softEdgeSet = valueSet.getItemSet(40973);
                    int softEdgeSizeCtrlId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SoftEdge_Size}");

                    // Only the soft-edge size spin receives the value; other spins sharing this
                    // updater stay at 0.
                    if (spin.getViewId() == softEdgeSizeCtrlId) {
                        float size = softEdgeSet.getFloat(40961);
                        // The stored size is divided by 12700, e.g. 25400 is shown as 2.
                        spin.setCur(size / 12700.0f);
                        spin.invalidateView();
                    }
                }
            }
        }
    }

        public class WsEffectNeonButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl controlTemp, int idxMHL) {

            if (!isEnabled(controlTemp, 45458)) {
                return;
            }
        }
    }

    public class WsEffectNeonAlphaSpinUpdater implements IUpdater {
        @Override
        public void updateView(IControl controlTemp, int idxMHL) {

            if (!isEnabled(controlTemp, 45458)) {
                return;
            }
            Spin spin = (Spin) controlTemp;
            // Resetting to 0 first means every early return below leaves the spin showing 0.
            spin.setCur(0.0);

            Context context = spin.getContext();

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace == null) {
                return;
            }
            WorkspaceItem workspaceItemTemp = workspace.getSelectItem();
            if (workspaceItemTemp == null) {
                return;
            }

            ListContainer listc = (ListContainer) workspaceItemTemp.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));
            ListCombo control = (ListCombo) listc.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_EffectNeonCombo}"));
            int comboIndex = control.getSelectedIndex();

            // Neon combo position 0 means no neon, so the alpha spin is disabled.
            if( comboIndex == 0 ){
                spin.setControlEnabled( false );
                return;
            }

            HncParameterSet shapeSet = getDefaultShapeSet();

            if (shapeSet.itemExists(40964)) {
                HncParameterSet valueSet = shapeSet.getItemSet(40964);
                if (valueSet == null) {
                    return;
                }

                if (valueSet.itemExists(40972)) {
                    HncParameterSet neonSet = valueSet.getItemSet(40972);

                    float alpha = neonSet.getFloat(40962);
                    // Alpha is a fraction shown as a rounded percent, e.g. 0.456 becomes 46.
                    spin.setCur(Math.round(alpha * 100.0f));
                    spin.invalidateView();
                }

            }
        }
    }

    public class WsEffectNeonSizeUpdater implements IUpdater {
        @Override
        public void updateView(IControl controlTemp, int idxMHL) {

            if (!isEnabled(controlTemp, 45458)) {
                return;
            }
            Spin spin = (Spin) controlTemp;
            // Resetting to 0 first means every early return below leaves the spin showing 0.
            spin.setCur(0.0);

            Context context = spin.getContext();

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace == null) {
                return;
            }
            WorkspaceItem workspaceItemTemp = workspace.getSelectItem();
            if (workspaceItemTemp == null) {
                return;
            }

            ListContainer listc = (ListContainer) workspaceItemTemp.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));
            ListCombo control = (ListCombo) listc.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_EffectNeonCombo}"));
            int comboIndex = control.getSelectedIndex();

            // Neon combo position 0 means no neon, so the size spin is disabled.
            if( comboIndex == 0 ){
                spin.setControlEnabled( false );
                return;
            }

            HncParameterSet shapeSet = getDefaultShapeSet();

            if (shapeSet.itemExists(40964)) {
                HncParameterSet valueSet = shapeSet.getItemSet(40964);
                if (valueSet == null) {
                    return;
                }

                if (valueSet.itemExists(40972)) {
                    HncParameterSet NeonSet = valueSet.getItemSet(40972);

                    float size = NeonSet.getFloat(40963);
                    // Same scale as the soft-edge size: 25400 is shown as 2.
                    spin.setCur(size / 12700.0f);
                    spin.invalidateView();
                }
            }
        }
    }

    public class WsEffectNeonComboUpdater implements IUpdater {
        boolean init = false;

        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45458)) {
                return;
            }

            HCell cellActivity = (HCell) FrameEngine.getInstance().getFrameActivity();

            ListCombo listCombo = (ListCombo) control;
            listCombo.setUnselectAll();
            // The list is built only once per updater instance. Later updates only change the
            // selection, so a changed string resource is not picked up until a new updater exists.
            if (!init) {
                initListCombo(listCombo);
                init = true;
            }

            if (cellActivity.mHclViewLayout.app.IsContainsShapesEffect(45463)) {

                int uiindex = cellActivity.mHclViewLayout.app.getShapeEffectUIIndex(45565);
                if (uiindex >= 0 && uiindex < listCombo.getCountOfList()) {
                    // Preset items start at list position 1 because item 0 stays in front of them.
                    // For example, an effect UI index of 2 selects list item 3.
                    listCombo.setSelectedIndex(uiindex + 1);
                }
            } else {
                // Item 0 is selected when none of the shapes carries this effect.
                listCombo.setSelectedIndex(0);
            }
        }

        private void initListCombo(ListCombo listCombo) {
            // Removes from the end down to index 1, so later indices don't shift while the loop
            // runs. Item 0 is kept as the combo's first entry, and the five preset items are added
            // after it.
            for (int i = listCombo.getCountOfList() - 1; i > 0; i--) {
                listCombo.removeItemOfList(i);
            }

            HCell cellActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            String[] nameArr = null;
            // add string.
            if (cellActivity != null) {
                String fillType = cellActivity.getResources().getString(R.string.IDS_EffectNeons);
                if (fillType != null) {
                    nameArr = fillType.split("\n");
                }
            }

            // Always adds five preset items, whatever the resource holds. Each item draws its own
            // icon from its index 0 to 4.
            for (int i = 0; i < 5; i++) {
                Label listItem = new Label(listCombo.getContext(), FrameEngine.getInstance().getSkin());
                listItem.setContainerType(Attribute.ContainerType.List);
                NeonPresetComboItemDraw lbDraw = new NeonPresetComboItemDraw();
                lbDraw.setIndex(listItem, i);
                listItem.setOwnerDraw(lbDraw);

                // If the resource has fewer than five lines, the remaining items get no caption
                // and show only their icon.
                if (nameArr != null && i < nameArr.length) {
                    listItem.setCaption(nameArr[i]);
                }
                listCombo.addItemToList(listItem);
            }
        }

        /**
         * A icon for neon preset combo item.
         */
        public class NeonPresetComboItemDraw implements IOwnerDraw {
            /**
             * -1 means no preset is assigned yet. While the index is -1, no icon bitmap is made.
             */
            private int index = -1;

            public int getIndex() {
                return this.index;
            }

            /**
             * The icon is drawn right away, so the label already has a bitmap before its first
             * paint.
             */
            public void setIndex(Label label, int value) {
                this.index = value;
                getNativeBitmap(label);
            }

            @Override
            public void paint(IControl control, Canvas canvas) {
                Label label = (Label) control;
                // A new bitmap is created and drawn on every paint, before the skin draws the
                // label. The icon therefore follows the current shape state, at the cost of one
                // allocation per paint.
                getNativeBitmap(label);
                FrameEngine.getInstance().getSkin().Label_draw(label, canvas);
            }

            /**
             * Returns without touching the label when no index is set or no frame activity exists.
             * In that case the label keeps whatever bitmap it had.
             */
            private void getNativeBitmap(Label iLabel) {
                if (this.index < 0) {
                    return;
                }

                HCell cellActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
                if (cellActivity == null) {
                    return;
                }

                int iconWH = FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);
                // Half of the display density. For example, a density of 3.0 gives a ratio of 1.5.
                float halfZoomRatio = 1 / 2.0f * DisplayUtil.getDensity();
                // The icon is a square of the skin's list item size.
                Bitmap bitmap = Bitmap.createBitmap(iconWH, iconWH, Bitmap.Config.ARGB_8888);
                cellActivity.mHclViewLayout.app.getShapeGlowTileImage(bitmap, getIndex(), iconWH, iconWH, halfZoomRatio);
                iLabel.setBitmap(bitmap);
            }
        }
    }

    public class WsEffectReflectionButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45457)) {
                return;
            }
        }
    }

    public class WsEffectReflectionComboUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45457)) {
                return;
            }

            HCell cellActivity = (HCell) FrameEngine.getInstance().getFrameActivity();

            ListCombo listCombo = (ListCombo) control;
            listCombo.setUnselectAll();

            if (cellActivity.mHclViewLayout.app.IsContainsShapesEffect(45462)) {
                int uiindex = cellActivity.mHclViewLayout.app.getShapeEffectUIIndex(45564);
                if (uiindex >= 0 && uiindex < listCombo.getCountOfList()) {
                    listCombo.setSelectedIndex(uiindex + 1);
                }
            } else {
                listCombo.setSelectedIndex(0);
            }

        }
    }

    public class WsEffectReflectionCommandUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45457)) {
                return;
            }
            Spin spin = (Spin) control;
            // The spin is reset before any early return. A stale value then never stays on screen
            // when the lookups below fail.
            spin.setCur(0.0);

            Context context = spin.getContext();

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace == null) {
                return;
            }

            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) {
                return;
            }

            // Reaches the reflection combo through the drawing property tab and its effect
            // container. This chain assumes every step exists; it has no null checks.
            ListContainer tabContainer = (ListContainer) workspaceItem.findWorkspaceItemTab()
                    .findTabItemById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"))
                    .findChildViewById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));

            ListCombo listCombo = (ListCombo) tabContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_EffectReflectionCombo}"));
            // Item 0 of the reflection combo means no reflection. The spin is disabled and keeps
            // the value 0.
            if (listCombo.getSelectedIndex() == 0) {
                spin.setControlEnabled(false);
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();
            HncParameterSet outlinePara = null;
            // Any failure while reading the nested sets leaves the spin at 0, and the view is not
            // invalidated.
            try {
                outlinePara = shapeParaSet.getItemSet(40964).getItemSet(40974);
            } catch (Exception e) {
                return;
            }
            if (outlinePara == null) {
                return;
            }

            int reflectionSizeId = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Reflection_Size}");
            int reflectionDistanceId = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Reflection_Distance}");
            int reflectionAlphaId = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Reflection_Alpha}");
            int reflectionBlurId = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Reflection_Blur}");

            if (spin.getViewId() == reflectionSizeId) {
                // The stored fraction is shown as a whole percentage. For example, 0.35 shows as
                // 35.
                spin.setCur(Math.round(outlinePara.getFloat(40973) * 100));
                // The size spin is enabled only when value 40972 is at least 0.9.
                if (outlinePara.getFloat(40972) < 0.9f) {
                    spin.setControlEnabled(false);
                } else {
                    spin.setControlEnabled(true);

                }
            } else if (spin.getViewId() == reflectionDistanceId) {
                // The stored length is divided by 12700 for display. For example, 63500 shows as
                // 5.0.
                spin.setCur((outlinePara.getFloat(40964)) / 12700.0f);
            } else if (spin.getViewId() == reflectionAlphaId) {
                spin.setCur(Math.round(outlinePara.getFloat(40970) * 100));
            } else if (spin.getViewId() == reflectionBlurId) {
                spin.setCur((outlinePara.getFloat(40962)) / 12700.0f);
            } else {
                // The spin matches none of the four reflection ids, so the view is left as it is.
                return;
            }
            spin.invalidateView();
        }
    }

    public class WsEffectShadowCommandUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45455)) {
                return;
            }

            Spin spin = (Spin) control;
            spin.setCur(0.0);

            Context context = spin.getContext();

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if (workspace == null) {
                return;
            }

            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if (workspaceItem == null) {
                return;
            }

            ListContainer tabContainer = (ListContainer) workspaceItem.findWorkspaceItemTab()
                    .findTabItemById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"))
                    .findChildViewById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));

            ListCombo listCombo = (ListCombo) tabContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_EffectShadowCombo}"));
            // Item 0 of the shadow combo means no shadow. The spin is disabled and shows 0.
            if (listCombo.getSelectedIndex() == 0) {
                spin.setControlEnabled(false);
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();

            // Each missing level returns with the spin at 0 and without invalidating the view.
            if (!shapeParaSet.itemExists(40964)) {
                return;
            }

            HncParameterSet shapeObj = shapeParaSet.getItemSet(40964);
            if (shapeObj == null) {
                return;
            }

            HncParameterSet outlinePara = null;
            // If the shadow set is absent, the spin keeps 0 and is not redrawn.
            if (shapeObj.itemExists(40971)) {
                outlinePara = shapeObj.getItemSet(40971);

                int transparencyId = FrameEngine.getInstance().getStringManager()
                        .getIdByString(context, "{IDC_WS_Shadow_Transparency}");
                int blurId = FrameEngine.getInstance().getStringManager()
                        .getIdByString(context, "{IDC_WS_Shadow_Blur}");
                int sizeId = FrameEngine.getInstance().getStringManager()
                        .getIdByString(context, "{IDC_WS_Shadow_Size}");
                int skewId = FrameEngine.getInstance().getStringManager()
                        .getIdByString(context, "{IDC_WS_Shadow_Skew}");
                int distanceId = FrameEngine.getInstance().getStringManager()
                        .getIdByString(context, "{IDC_WS_Shadow_Distance}");
                int angleId = FrameEngine.getInstance().getStringManager()
                        .getIdByString(context, "{IDC_WS_Shadow_Angle}");
                if (spin.getViewId() == transparencyId) {
                    spin.setCur(Math.round(outlinePara.getFloat(40962) * 100));
                } else if (spin.getViewId() == blurId) {
                    spin.setCur(outlinePara.getFloat(40964) / 12700.0f);
                } else if (spin.getViewId() == sizeId) {
                    // Only the size and skew spins change their enabled state here. They are
                    // disabled when value 40961 is 1. The other shadow spins keep whatever state
                    // they had.
                    if (outlinePara.getUInt(40961) == 1) {
                        spin.setControlEnabled(false);
                    } else {
                        spin.setControlEnabled(true);
                    }
                    // Unlike the transparency spin, this value is not rounded. For example, 0.505
                    // shows as 50.5.
                    spin.setCur(outlinePara.getFloat(40971) * 100);
                } else if (spin.getViewId() == skewId) {
                    if (outlinePara.getUInt(40961) == 1) {
                        spin.setControlEnabled(false);
                    } else {
                        spin.setControlEnabled(true);
                    }
                    spin.setCur(outlinePara.getFloat(40968));
                } else if (spin.getViewId() == distanceId) {
                    spin.setCur((outlinePara.getFloat(40966) / 12700.0f));
                } else if (spin.getViewId() == angleId) {
                    // The angle and skew are passed through without any scaling.
                    spin.setCur(outlinePara.getFloat(40965));
                } else {
                    return;
                }
                spin.invalidateView();
            }
        }
    }

    public class WsEffectShadowButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45455)) {
                return;
            }

        }
    }

    public class WsEffectShadowComboUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45455)) {
                return;
            }
            HCell cellActivity = (HCell) FrameEngine.getInstance().getFrameActivity();

            ListCombo listCombo = (ListCombo) control;
            listCombo.setUnselectAll();

            if (cellActivity.mHclViewLayout.app.IsContainsShapesEffect(45461)) {
                int uiindex = cellActivity.mHclViewLayout.app.getShapeEffectUIIndex(45561);
                if (uiindex >= 0 && uiindex < listCombo.getCountOfList()) {
                    listCombo.setSelectedIndex(uiindex + 1);
                }
            } else {
                listCombo.setSelectedIndex(0);
            }
        }
    }

    public class WsOutlineArrowButtonsUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            // Unlike the other updaters, this one uses the check result to set the enabled state
            // directly.
            control.setControlEnabled(isEnabled(control, 45453));
        }
    }

    /**
     * @note 화살표 시작 끝 화살표 모양 리스트(IDC_WS_OutlineBeginArrowStyleList...) 업데이트
     */
    public class WsOutlineBeginArrowStyleListUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45453)) {
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();

            List list = (List) control;
            try {
                if (shapeParaSet.itemExists(40963)) {
                    HncParameterSet outlinePara = shapeParaSet.getItemSet(40963);
                    if (outlinePara.itemExists(40967)) {
                        // The stored value is used directly as the list position, so the list
                        // order must match the stored arrow codes.
                        list.setSelectedIndex(outlinePara.getUInt(40967));
                        list.invalidateView();
                        return;
                    }
                }
            } catch (Exception e) {

            }

            // Reached when a set or value is missing or a read throws. The list then shows no
            // selection.
            list.setUnselectAll();
            list.invalidateView();
        }
    }

    /**
     * @note 화살표 시작 끝 화살표 크기 리스트(IDC_WS_OutlineBeginArrowSizeList ...) 업데이트
     */
    public class WsOutlineBeginArrowSizeListUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45453)) {
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();

            List list = (List) control;
            try {
                if (shapeParaSet.itemExists(40963)) {
                    HncParameterSet outlinePara = shapeParaSet.getItemSet(40963);
                    if (outlinePara.itemExists(40968)) {
                        list.setSelectedIndex(outlinePara.getUInt(40968));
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

    /**
     * @note 화살표 끝 끝 화살표 모양 리스트(IDC_WS_OutlineEndArrowStyleList...) 업데이트
     */
    public class WsOutlineEndArrowStyleListUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45453)) {
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();

            List list = (List) control;
            try {
                if (shapeParaSet.itemExists(40963)) {
                    HncParameterSet outlinePara = shapeParaSet.getItemSet(40963);
                    if (outlinePara.itemExists(40969)) {
                        list.setSelectedIndex(outlinePara.getUInt(40969));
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

    /**
     * @note 화살표 시작 끝 화살표 크기 리스트(IDC_WS_OutlineEndArrowSizeList ...) 업데이트
     */
    public class WsOutlineEndArrowSizeListUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45453)) {
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();

            List list = (List) control;
            try {
                if (shapeParaSet.itemExists(40963)) {
                    HncParameterSet outlinePara = shapeParaSet.getItemSet(40963);
                    if (outlinePara.itemExists(40970)) {
                        list.setSelectedIndex(outlinePara.getUInt(40970));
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

    public class WsOutlineDashTypeListUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45452)) {
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();

            List list = (List) control;

            try {
                if (shapeParaSet.itemExists(40963)) {
                    HncParameterSet outlinePara = shapeParaSet.getItemSet(40963);
                    // The same key, 40963, names both the outline set and the dash type value
                    // inside it.
                    if (outlinePara.itemExists(40963)) {
                        list.setSelectedIndex(outlinePara.getUInt(40963));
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

    /**
     * @note 도구 모음 "선" 버튼 업데이트
     */
    public class WsOutlineDashStyleUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45452)) {
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();

            Button button = (Button) control;

            ListContainer listContainer = ListContainer.getParentListContainer(control);

            List list = (List) listContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(button.getContext(), "{IDC_WS_OutlineDashTypeList}"));

            try {
                if (shapeParaSet.itemExists(40963)) {
                    HncParameterSet outlinePara = shapeParaSet.getItemSet(40963);
                    if (outlinePara.itemExists(40963)) {
                        // The button shows the bitmap of the dash list item at the stored index,
                        // so the button depends on that list being filled.
                        button.setBitmap(list.getListItem(outlinePara.getUInt(40963))
                                .getBitmap());
                        button.invalidateView();
                        return;
                    }
                }
            } catch (Exception e) {
            }

            // This fallback is outside the try block. An empty dash list, or a missing one, throws
            // here.
            button.setBitmap(list.getListItem(0).getBitmap());
            button.invalidateView();
        }
    }

    /**
     * @note 모양 펜 끝 모양 3버튼 업데이트
     */
    public class WsOutlinePenCapUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {

            if (!isEnabled(control, 45452)) {
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();

            Button button = (Button) control;
            ListContainer listContainer = ListContainer.getParentListContainer(control);

            Button button1 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(button.getContext(), "{IDC_WS_OutlinePenCap1}"));
            // All three cap buttons are handled in one pass, run from the first button's update.
            // The updates for the other two buttons return here so their state is not reset again.
            if (button1 != button) {
                return;
            }

            Button button2 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(button.getContext(), "{IDC_WS_OutlinePenCap2}"));
            Button button3 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(button.getContext(), "{IDC_WS_OutlinePenCap3}"));

            // All three buttons are cleared first. A missing value or a value outside 0 to 2 then
            // leaves none of them checked.
            button1.setChecked(false);
            button2.setChecked(false);
            button3.setChecked(false);
            try {
                if (!shapeParaSet.itemExists(40963)) {
                    return;
                }

                HncParameterSet outlinePara = shapeParaSet.getItemSet(40963);
                if (!outlinePara.itemExists(40964)) {
                    return;
                }

                // The cap value maps in order: 0 to button 1, 1 to button 2, and 2 to button 3. No
                // redraw is requested here, unlike the join updater.
                switch (outlinePara.getUInt(40964)) {
                    case 0: {
                        button1.setChecked(true);
                    }
                    break;

                    case 1: {
                        button2.setChecked(true);
                    }
                    break;

                    case 2: {
                        button3.setChecked(true);
                    }
                    break;
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * @note 모양 펜 선 모양 3버튼 업데이트
     */
    public class WsOutlinePenJoinUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {

            if (!isEnabled(control, 45452)) {
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();

            Button button = (Button) control;
            ListContainer listContainer = ListContainer.getParentListContainer(control);

            Button button1 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(button.getContext(), "{IDC_WS_OutlinePenJoin1}"));
            if (button1 != button) {
                return;
            }

            Button button2 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(button.getContext(), "{IDC_WS_OutlinePenJoin2}"));
            Button button3 = (Button) listContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(button.getContext(), "{IDC_WS_OutlinePenJoin3}"));

            button1.setChecked(false);
            button2.setChecked(false);
            button3.setChecked(false);

            try {
                if (!shapeParaSet.itemExists(40963)) {
                    return;
                }

                HncParameterSet outlinePara = shapeParaSet.getItemSet(40963);
                if (!outlinePara.itemExists(40965)) {
                    return;
                }

                // The join mapping is rotated and not in order: 0 checks button 3, 1 checks button
                // 1, and 2 checks button 2.
                switch (outlinePara.getUInt(40965)) {
                    case 0: {
                        button3.setChecked(true);
                    }
                    break;

                    case 1: {
                        button1.setChecked(true);
                    }
                    break;

                    case 2: {
                        button2.setChecked(true);
                    }
                    break;
                }
                button.invalidateView();

            } catch (Exception e) {

            }
        }
    }

    /**
     * @note 모양 펜 굵기 버튼, 45502 업데이트
     */
    public class WsOutlinePenWidthUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int cID) {
            if (!isEnabled(control, 45502)) {
                return;
            }

            HncParameterSet shapeParaSet = getDefaultShapeSet();

            Spin spin = (Spin) control;

            try {
                if (shapeParaSet.itemExists(40963)) {
                    HncParameterSet outlinePara = shapeParaSet.getItemSet(40963);
                    if (outlinePara.itemExists(40961)) {
                        // The stored width is divided by 12700. For example, 12700 shows as 1.0.
                        spin.setCur(outlinePara.getFloat(40961) / 12700.0f);
                        spin.invalidateView();
                        return;
                    }
                }
            } catch (Exception e) {

            }

            // A missing width shows as 0.
            spin.setCur(0.0);
            spin.invalidateView();

        }
    }
    /**
     * Copies the combo's recent items into the outline gradient preset list. This happens once per
     * list.
     */
    public class WsOutlineGradientPresetComboUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int actionId) {
            if(isEnabled(ctrl, 0xb1be) == false) {
                return;
            }

            ListCombo lcWsCombo = (ListCombo)ctrl;

            StringManager sm = FrameEngine.getInstance().getStringManager();
            ListContainer listContainer = (ListContainer) ListContainer.getParentListContainer(ctrl);

            String strIdGradientPresetList = "{IDC_WS_OutlineGradientPresetList}";
            int idPresetList = sm.getIdByString(lcWsCombo.getContext(), strIdGradientPresetList);
            List listGradientPreset = (List)listContainer.findById(idPresetList);

            // A non-null recent list means this step has already run. Returning here keeps the
            // items from being added again on every refresh.
            if(listGradientPreset.getRecentList() != null) {
                return;
            }

            lcWsCombo.setRecentToList(listGradientPreset);
            int nRecentCount = lcWsCombo.getRecentMaxCount();

            // Adds indices from getRecentMaxCount() - 1 down to 0. With a max count of 3, the
            // calls are addRecentItem(list, 2), then 1, then 0.
            for(int i = nRecentCount; i > 0; i--) {

                lcWsCombo.addRecentItem(listGradientPreset, i - 1);
            }
        }
    }

    /**
     * Only the shared enabled check runs here. WsOutlineGradientRectangularDirectionUpdater sets
     * the checked state of the preset list's group.
     */
    public class WsOutlineGradientPresetListUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int actionId) {
            if(isEnabled(ctrl, 0xb1be) == false) {
                return;
            }
        }
    }

    /**
     * Only the shared enabled check runs here. The checked state of the linear buttons is set by
     * WsOutlineGradientRectangularDirectionUpdater.
     */
    public class WsOutlineGradientLinearDirectionUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int actionId) {
            if(isEnabled(ctrl, 0xb1be) == false) {
                return;
            }

            return ;
        }
    }

    /**
     * Only the shared enabled check runs here. The checked state of the radial buttons is set by
     * WsOutlineGradientRectangularDirectionUpdater.
     */
    public class WsOutlineGradientRadialDirectionUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int actionId) {
            if(isEnabled(ctrl, 0xb1be) == false) {
                return;
            }

            return;
        }
    }

    /**
     * Sets the checked state of all eighteen direction buttons in one pass: five rectangular, five
     * radial and eight linear. Exactly one button ends up checked, or none when the stored
     * direction matches no preset.
     */
    public class WsOutlineGradientRectangularDirectionUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int actionId) {
            if(isEnabled(ctrl, 0xb1be) == false) {
                return;
            }

            HncParameterSet parSetShape = getDefaultShapeSet();
            Button btnPressed = (Button)ctrl;

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if( workspace == null ) return;

            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if( workspaceItem == null ) return;

            workspaceItem.findWorkspaceItemTab();

            //  Workspace
            StringManager sm = FrameEngine.getInstance().getStringManager();
            ListContainer listContainer = (ListContainer) ListContainer.getParentListContainer(ctrl);

            String strIdRectangularDirection1 = "{IDC_WS_OutlineGradientRectangularDirection1}";
            int idRectangularDirection1 = sm.getIdByString(btnPressed.getContext(), strIdRectangularDirection1);
            Button btnRectangularDirection1 = (Button)listContainer.findById(idRectangularDirection1);
            // The other seventeen buttons also reach this updater. Returning for them keeps the
            // group from being cleared and recomputed up to eighteen times per refresh.
            if(btnPressed != btnRectangularDirection1) {
                return;                     //  only the first button updates the whole group
            }

            //  Direction1
            String strIdRectangularDirection2 = "{IDC_WS_OutlineGradientRectangularDirection2}";
            int idRectangularDirection2 = sm.getIdByString(btnPressed.getContext(), strIdRectangularDirection2);
            Button btnRectangularDirection2 = (Button)listContainer.findById(idRectangularDirection2);

            String strIdRectangularDirection3 = "{IDC_WS_OutlineGradientRectangularDirection3}";
            int idRectangularDirection3 = sm.getIdByString(btnPressed.getContext(), strIdRectangularDirection3);
            Button btnRectangularDirection3 = (Button)listContainer.findById(idRectangularDirection3);

            String strIdRectangularDirection4 = "{IDC_WS_OutlineGradientRectangularDirection4}";
            int idRectangularDirection4 = sm.getIdByString(btnPressed.getContext(), strIdRectangularDirection4);
            Button btnRectangularDirection4 = (Button)listContainer.findById(idRectangularDirection4);

            String strIdRectangularDirection5 = "{IDC_WS_OutlineGradientRectangularDirection5}";
            int idRectangularDirection5 = sm.getIdByString(btnPressed.getContext(), strIdRectangularDirection5);
            Button btnRectangularDirection5 = (Button)listContainer.findById(idRectangularDirection5);

            //  Direction2
            String strIdRadialDirection1 = "{IDC_WS_OutlineGradientRadialDirection1}";
            int idRadialDirection1 = sm.getIdByString(btnPressed.getContext(), strIdRadialDirection1);
            Button btnRadialDirection1 = (Button)listContainer.findById(idRadialDirection1);

            String strIdRadialDirection2 = "{IDC_WS_OutlineGradientRadialDirection2}";
            int idRadialDirection2 = sm.getIdByString(btnPressed.getContext(), strIdRadialDirection2);
            Button btnRadialDirection2 = (Button)listContainer.findById(idRadialDirection2);

            String strIdRadialDirection3 = "{IDC_WS_OutlineGradientRadialDirection3}";
            int idRadialDirection3 = sm.getIdByString(btnPressed.getContext(), strIdRadialDirection3);
            Button btnRadialDirection3 = (Button)listContainer.findById(idRadialDirection3);

            String strIdRadialDirection4 = "{IDC_WS_OutlineGradientRadialDirection4}";
            int idRadialDirection4 = sm.getIdByString(btnPressed.getContext(), strIdRadialDirection4);
            Button btnRadialDirection4 = (Button)listContainer.findById(idRadialDirection4);

            String strIdRadialDirection5 = "{IDC_WS_OutlineGradientRadialDirection5}";
            int idRadialDirection5 = sm.getIdByString(btnPressed.getContext(), strIdRadialDirection5);
            Button btnRadialDirection5 = (Button)listContainer.findById(idRadialDirection5);

            //  Direction3
            String strIdLinearDirection1 = "{IDC_WS_OutlineGradientLinearDirection1}";
            int idLinearDirection1 = sm.getIdByString(btnPressed.getContext(), strIdLinearDirection1);
            Button btnLinearDirection1 = (Button)listContainer.findById(idLinearDirection1);

            String strIdLinearDirection2 = "{IDC_WS_OutlineGradientLinearDirection2}";
            int idLinearDirection2 = sm.getIdByString(btnPressed.getContext(), strIdLinearDirection2);
            Button btnLinearDirection2 = (Button)listContainer.findById(idLinearDirection2);

            String strIdLinearDirection3 = "{IDC_WS_OutlineGradientLinearDirection3}";
            int idLinearDirection3 = sm.getIdByString(btnPressed.getContext(), strIdLinearDirection3);
            Button btnLinearDirection3 = (Button)listContainer.findById(idLinearDirection3);

            String strIdLinearDirection4 = "{IDC_WS_OutlineGradientLinearDirection4}";
            int idLinearDirection4 = sm.getIdByString(btnPressed.getContext(), strIdLinearDirection4);
            Button btnLinearDirection4 = (Button)listContainer.findById(idLinearDirection4);

            String strIdLinearDirection5 = "{IDC_WS_OutlineGradientLinearDirection5}";
            int idLinearDirection5 = sm.getIdByString(btnPressed.getContext(), strIdLinearDirection5);
            Button btnLinearDirection5 = (Button)listContainer.findById(idLinearDirection5);

            String strIdLinearDirection6 = "{IDC_WS_OutlineGradientLinearDirection6}";
            int idLinearDirection6 = sm.getIdByString(btnPressed.getContext(), strIdLinearDirection6);
            Button btnLinearDirection6 = (Button)listContainer.findById(idLinearDirection6);

            String strIdLinearDirection7 = "{IDC_WS_OutlineGradientLinearDirection7}";
            int idLinearDirection7 = sm.getIdByString(btnPressed.getContext(), strIdLinearDirection7);
            Button btnLinearDirection7 = (Button)listContainer.findById(idLinearDirection7);

            String strIdLinearDirection8 = "{IDC_WS_OutlineGradientLinearDirection8}";
            int idLinearDirection8 = sm.getIdByString(btnPressed.getContext(), strIdLinearDirection8);
            Button btnLinearDirection8 = (Button)listContainer.findById(idLinearDirection8);

            //  Workspace Init
            btnRectangularDirection1.setChecked(false);
            btnRectangularDirection2.setChecked(false);
            btnRectangularDirection3.setChecked(false);
            btnRectangularDirection4.setChecked(false);
            btnRectangularDirection5.setChecked(false);

            btnRadialDirection1.setChecked(false);
            btnRadialDirection2.setChecked(false);
            btnRadialDirection3.setChecked(false);
            btnRadialDirection4.setChecked(false);
            btnRadialDirection5.setChecked(false);

            btnLinearDirection1.setChecked(false);
            btnLinearDirection2.setChecked(false);
            btnLinearDirection3.setChecked(false);
            btnLinearDirection4.setChecked(false);
            btnLinearDirection5.setChecked(false);
            btnLinearDirection6.setChecked(false);
            btnLinearDirection7.setChecked(false);
            btnLinearDirection8.setChecked(false);

            //  Gradation Direction
            try {
                if(parSetShape.itemExists(0xa003) == true) {

                    HncParameterSet parSetFill = parSetShape.getItemSet(0xa003);
                    if(parSetFill.itemExists(0xa00b) == true) {

                        HncParameterSet parSetGradient = parSetFill.getItemSet(0xa00b);
                        if(parSetGradient.getUInt(0xa002) == 2) {         //  Gradient

                            if(parSetGradient.itemExists(0xa004) == true) {
                                HncParameterSet parSetDirection = parSetGradient.getItemSet(0xa004);
                                if(parSetDirection.itemExists(0xa001) == true){

                                    int nUseFillRect = parSetDirection.getUInt(0xa001);
                                    // Value 0 selects by angle. Values 1 and 2 select by rectangle
                                    // pair. Any other value leaves every button unchecked.
                                    if(nUseFillRect == 0) {
                                        float fAngle = parSetDirection.getFloat(0xa002);

                                        // Angles are compared exactly. An angle outside the eight
                                        // listed values, such as 44.9 or 360, checks no linear
                                        // button.
                                        if (fAngle == 45F) {            //  LinearDirection1
                                            btnLinearDirection1.setChecked(true);
                                        } else if (fAngle == 135F) {    //  LinearDirection2
                                            btnLinearDirection2.setChecked(true);
                                        } else if (fAngle == 315F) {    //  LinearDirection3
                                            btnLinearDirection3.setChecked(true);
                                        } else if (fAngle == 225F) {    //  LinearDirection4
                                            btnLinearDirection4.setChecked(true);
                                        } else if (fAngle == 90F) {     //  LinearDirection5
                                            btnLinearDirection5.setChecked(true);
                                        } else if (fAngle == 270F) {    //  LinearDirection6
                                            btnLinearDirection6.setChecked(true);
                                        } else if (fAngle == 0F) {      //  LinearDirection7
                                            btnLinearDirection7.setChecked(true);
                                        } else if (fAngle == 180F) {    //  LinearDirection8
                                            btnLinearDirection8.setChecked(true);
                                        }
                                    } else if((nUseFillRect == 1) || (nUseFillRect == 2)){      //  1 : Radial, 2 : Rectangular
                                        // The tile rectangle comes from 0xa005 and the fill
                                        // rectangle from 0xa004. Both must match the same preset
                                        // index below.
                                        HncParameterSet parSetToRect = parSetDirection.getItemSet(0xa005);
                                        HncParameterSet parSetFillRect = parSetDirection.getItemSet(0xa004);

                                        RectF rcF1 = new RectF(0f, 0f, 0f, 0f);
                                        rcF1.left = parSetFillRect.getFloat(0xa001);
                                        rcF1.top = parSetFillRect.getFloat(0xa002);
                                        rcF1.right = parSetFillRect.getFloat(0xa003);
                                        rcF1.bottom = parSetFillRect.getFloat(0xa004);

                                        RectF rcF2 = new RectF(0f, 0f, 0f, 0f);
                                        rcF2.left = parSetToRect.getFloat(0xa001);
                                        rcF2.top = parSetToRect.getFloat(0xa002);
                                        rcF2.right = parSetToRect.getFloat(0xa003);
                                        rcF2.bottom = parSetToRect.getFloat(0xa004);

                                        // After the loop, nTotalIndex is the first preset whose
                                        // fill and tile rectangles both match exactly, field by
                                        // field. With no match it ends at 5 and reaches default,
                                        // so no radial or rectangular button is checked.
                                        int nTotalIndex;
                                        for (nTotalIndex = 0; nTotalIndex < 5; nTotalIndex++) {
                                            RectF rcFill = UpdateUtil.getPresetFillRect(nTotalIndex);
                                            RectF rcToRect = UpdateUtil.getPresetTileRect(nTotalIndex);
                                            if((rcFill.left == rcF1.left) && (rcFill.top == rcF1.top) && (rcFill.right == rcF1.right) && (rcFill.bottom == rcF1.bottom) &&
                                               (rcToRect.left == rcF2.left) && (rcToRect.top == rcF2.top) && (rcToRect.right == rcF2.right) && (rcToRect.bottom == rcF2.bottom)) {
                                                break;
                                            }
                                        }

                                        // The preset index order is not the button order. Index 2
                                        // maps to Direction5, and indices 3 and 4 map to
                                        // Direction3 and Direction4.
                                        switch(nTotalIndex){
                                            case 0:
                                                if(nUseFillRect == 1){              //  RadialDirection1
                                                    btnRadialDirection1.setChecked(true);
                                                } else{                             //  RectangularDirection1
                                                    btnRectangularDirection1.setChecked(true);
                                                }
                                                break;
                                            case 1:
                                                if(nUseFillRect == 1){              //  RadialDirection2
                                                    btnRadialDirection2.setChecked(true);
                                                } else{                             //  RectangularDirection2
                                                    btnRectangularDirection2.setChecked(true);
                                                }
                                                break;
                                            case 2:
                                                if(nUseFillRect == 1){              //  RadialDirection5
                                                    btnRadialDirection5.setChecked(true);
                                                } else{                             //  RectangularDirection5
                                                    btnRectangularDirection5.setChecked(true);
                                                }
                                                break;
                                            case 3:
                                                if(nUseFillRect == 1){              //  RadialDirection3
                                                    btnRadialDirection3.setChecked(true);
                                                } else{                             //  RectangularDirection3
                                                    btnRectangularDirection3.setChecked(true);
                                                }
                                                break;
                                            case 4:
                                                if(nUseFillRect == 1){              //  RadialDirection4
                                                    btnRadialDirection4.setChecked(true);
                                                } else{                             //  RectangularDirection4
                                                    btnRectangularDirection4.setChecked(true);
                                                }
                                            // Case 4 runs on into default, which only breaks, so
                                            // the result is the same as with a break.
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The button is checked when the 0xa003 or 0xa00b item is absent or null, or when the type
     * value is 0. Only a nonzero type unchecks it.
     */
    public class WsObjectNoOutlineUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int actionId) {
            if(isEnabled(ctrl, 0xb1be) == false) {
                return;
            }

            HncParameterSet parSetShape = getDefaultShapeSet();
            Button btnNoOutline = (Button)ctrl;

            if(parSetShape.itemExists(0xa003)) {
                HncParameterSet parSetFill = parSetShape.getItemSet(0xa003);
                if (parSetFill == null) {
                    btnNoOutline.setChecked(true);
                    return;
                }

                if(parSetFill.itemExists(0xa00b)) {
                    HncParameterSet parSetGradient = parSetFill.getItemSet(0xa00b);
                    if (parSetGradient == null) {
                        btnNoOutline.setChecked(true);
                        return;
                    }

                    // A type of 0 counts as no outline. Every other type, including 1 and 2,
                    // counts as having one.
                    if(parSetGradient.getUInt(0xa002) == 0) {

                        btnNoOutline.setChecked(true);
                        return;
                    } else {

                        btnNoOutline.setChecked(false);
                        return;
                    }
                }
            }

            // Reached when either item is absent. That case is treated the same as type 0.
            btnNoOutline.setChecked(true);
            return ;
        }
    }

    /**
     * Shows the texture alpha as a slider position and draws it with an alpha-slider skin.
     */
    public class WsObjectTextureAlphaUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int actionId) {

            if (isEnabled(ctrl, 0xb1be) == false) {
                return;
            }

            // The owner draw is installed once. Later refreshes keep the same draw object.
            if (ctrl.getOwnerDraw() == null) {
                AlphaSliderDraw alphaSliderDraw = new AlphaSliderDraw();
                ctrl.setOwnerDraw(alphaSliderDraw);
            }

            HncParameterSet parSetShape = getDefaultShapeSet();
            // This reads item 0xa002 of the shape set, while the outline updaters in this class
            // read 0xa003.
            if (parSetShape.itemExists(0xa002)) {

                HncParameterSet parSetFill = parSetShape.getItemSet(0xa002);
                if ( parSetFill == null) {
                    return;
                }
                // Only type 3 sets a slider position. Any other type disables the slider.
                if (parSetFill.getUInt(0xa002) == 3) {

                    HncParameterSet parSetTexture = parSetFill.getItemSet(0xa006);
                    if ( parSetTexture == null) {
                        return;
                    }
                    if (parSetTexture.itemExists(0xa00e)) {

                        HncParameterSet parSetColorProperty = parSetTexture.getItemSet(0xa00e);
                        if (parSetColorProperty == null) {
                            return;
                        }
                        if (parSetColorProperty.itemExists(0xa002)) {

                            HncParameterSet parSetCurvedAlpha = parSetColorProperty.getItemSet(0xa002);
                            if (parSetCurvedAlpha == null) {
                                return;
                            }
                            float fA = parSetCurvedAlpha.getFloat(0xa001);
                            // Alpha in 0..1 maps to slider position 0..100, rounded. For example,
                            // 0.375 becomes 38.
                            int nPos = Math.round(fA * 100.0f);

                            Slider alphaSlider = (Slider) ctrl;
                            alphaSlider.setCur(nPos);
                            ctrl.invalidateView();
                        }
                    }

                } else {
                    ctrl.setControlEnabled(false);
                }
            }
        }

            //--------------------------------------------------------------------------
            //  The inner class for drawing a alpha(transparency) slider.
            //--------------------------------------------------------------------------
        class AlphaSliderDraw implements IOwnerDraw {
            /**
             * Private constructor, so only the enclosing updater creates this draw object.
             */
            private AlphaSliderDraw() {
            }

            @Override
            public void paint(IControl iControl, Canvas canvas) {
                // The cast means this draw object may only be attached to a Slider.
                Slider alphaSlider = (Slider) iControl;
                FrameEngine.getInstance().getSkin().drawAlphaSlider(alphaSlider, canvas);
            }
        }
    }

    /**
     * Shows the alpha of a solid outline on a slider. The slider is painted in the current outline
     * colour.
     */
    public class WsOutlineSolidAlphaUpdater implements IUpdater {
        /**
         * Read by AlphaSliderDraw at paint time. Each path assigns it before invalidateView so the
         * slider repaints in that colour.
         */
        private int color = 0;

        @Override
        public void updateView(IControl ctrl, int actionId) {
            if(isEnabled(ctrl, 0xb1be) == false) {
                return;
            }

            HCell mainActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (mainActivity == null) {
                return;
            }

            // The slider is re-enabled on every refresh before any of the returns below. A
            // disabled state therefore never carries over.
            ctrl.setControlEnabled(true);
            if (ctrl.getOwnerDraw() == null) {
                AlphaSliderDraw alphaSliderDraw = new AlphaSliderDraw();
                ctrl.setOwnerDraw(alphaSliderDraw);
            }

            HncParameterSet parSetShape = getDefaultShapeSet();

            if(parSetShape.itemExists(0xa003)) {
                HncParameterSet parSetFill = parSetShape.getItemSet(0xa003);
                if ( parSetFill == null) {
                    return;
                }
                if(parSetFill.itemExists(0xa00b)) {
                    HncParameterSet parSetGradient = parSetFill.getItemSet(0xa00b);
                    if ( parSetGradient == null) {
                        return;
                    }
                    // solid fill
                    if (parSetGradient.getUInt(0xa002) == 1) {

                        HncParameterSet parSetColor = parSetGradient.getItemSet(0xa003);

                        if(parSetColor.itemExists(0xa002) == true) {
                            HncParameterSet parSetRGB = parSetColor.getItemSet(0xa002);
                            // The colour is taken from the render engine for the RGB set's handle,
                            // then converted with UpdateUtil.convertColor.
                            color = UpdateUtil.convertColor(mainActivity.mHclViewLayout.app.getRenderColor(parSetRGB.handle));
                        }
                        if(parSetColor.itemExists(0xa001) == true) {
                            float fA = parSetColor.getFloat(0xa001);
                            // Alpha in 0..1 maps to position 0..100, rounded. For example, 0.25
                            // becomes 25.
                            int nPos = Math.round(fA * 100.0f);

                            Slider alphaSlider = (Slider) ctrl;
                            alphaSlider.setCur(nPos);
                            ctrl.invalidateView();
                            return;
                        }
                        // A solid fill without an alpha item returns with the slider position
                        // unchanged.
                        return;
                    }
                }
            }
            // Fallback for a missing fill or a non-solid type. The colour comes from the outline
            // colour picker in the same list container, and the slider resets to 0.
            StringManager sm = FrameEngine.getInstance().getStringManager();
            Slider colorPicker = (Slider) ctrl;
            String strIdColorPicker = "{IDC_WS_OutlineColorPicker}";
            int idColorPicker = sm.getIdByString(colorPicker.getContext(), strIdColorPicker);
            ListContainer listContainer = (ListContainer) ListContainer.getParentListContainer(ctrl);
            ColorPickerCtrl tempColorPicker = (ColorPickerCtrl) listContainer.findById(idColorPicker);
            color = tempColorPicker.getColor();
            Slider alphaSlider = (Slider) ctrl;
            alphaSlider.setCur(0);
            ctrl.invalidateView();
        }

        //--------------------------------------------------------------------------
        //  The inner class for drawing a alpha(transparency) slider.
        //--------------------------------------------------------------------------
        class AlphaSliderDraw implements IOwnerDraw {
            private AlphaSliderDraw() {
            }

            @Override
            public void paint(IControl iControl, Canvas canvas) {
                Slider alphaSlider = (Slider) iControl;
                FrameEngine.getInstance().getSkin().drawAlphaSlider(alphaSlider, color, canvas);
            }
        }
    }

    /**
     * Rebuilds the gradient slider's end points from the stored gradient stops. It also keeps the
     * Add and Delete buttons in step with the point count.
     */
    public class WsOutlineGradationSliderUpdater implements IUpdater, ListView.OnItemSelectedListener {
        Context context;
        GradationSlider slider;
        boolean isUpdating = false;
        @Override
        public void updateView(IControl ctrl, int actionId) {
            if(isEnabled(ctrl, 0xb1be) == false) {
                return;
            }

            HncParameterSet parSetShape = getDefaultShapeSet();
            HCell mainActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (mainActivity == null) {
                return;
            }
            // Guards against a call that arrives while the end points are being rebuilt. The
            // null-activity return above happens before the flag is set, and both exits below
            // clear it, so the flag cannot stay true.
            if(isUpdating == true)
                return;

            isUpdating = true;
            try {
                slider = (GradationSlider)ctrl;
                context = ((GradationSlider)ctrl).getContext();
                if(!slider.IsInitStateChangeListener()) {
                    ((GradationSlider) ctrl).setOnStateChangeListener(gradationStateChangeListener);
                }
                // The selection is saved before initEndPoint clears the points, so it can be
                // restored after the reload.
                GradationSlider.EndPoint endPoint = null;
                endPoint = slider.getSelectedEndPoint();
                slider.initEndPoint();
                int nPos = 0;

                // Default two-point gradient, black at 0 and white at 100. It stays when the shape
                // has no gradient stops.
                GradationSlider.EndPoint end = slider.addEndPoint(nPos);
                end.setColor(Color.rgb(0, 0, 0));
                nPos = 100;
                end = slider.addEndPoint(nPos);
                end.setColor(Color.rgb(255, 255, 255));

                if(parSetShape.itemExists(0xa003) == true) {

                    HncParameterSet parSetFill = parSetShape.getItemSet(0xa003);
                    if(parSetFill.itemExists(0xa00b) == true) {

                        HncParameterSet parSetGradient = parSetFill.getItemSet(0xa00b);
                        if(parSetGradient.getUInt(0xa002) == 2) {   //  2 : gradient fill
                            if(parSetGradient.itemExists(0xa004) == true) {

                                HncParameterSet parSetPointList = parSetGradient.getItemSet(0xa004);
                                HncParameterArray parArrPointArray = parSetPointList.getItemArray(0xa008);

                                // Make gradient handle
                                slider.initEndPoint();

                                for(int h=0; h<HncParameterArray.nativeGetCount(parArrPointArray.handle); h++) {

                                    HncParameterSet parSetPoint = parArrPointArray.getItemSet(h);

                                    HncParameterSet parSetRgb = parSetPoint.getItemSet(0xa001);
                                    Float fA = parSetPoint.getFloat(0xa002);
                                    Float fRate = parSetPoint.getFloat(0xa003);

                                    // The rate is truncated, not rounded. For example, 0.999
                                    // becomes position 99 and 0.5 becomes 50.
                                    nPos=(int)(fRate*100);

                                    end = slider.addEndPoint(nPos);

                                    end.setColor(UpdateUtil.convertColor(mainActivity.mHclViewLayout.app.getRenderColor(parSetRgb.handle)));

                                    // Alpha is rounded, unlike the position above. For example,
                                    // 0.375 becomes 38.
                                    int nCurA = Math.round(100 * fA);
                                    end.setAlpha(nCurA);
                                }

                                // Reselects the point equal to the one selected before the
                                // rebuild. With no earlier selection, the last point in the list
                                // is selected.
                                if(endPoint != null)
                                    slider.setSelectedEndPoint(slider.getEqualEndPoint(endPoint));
                                else
                                    slider.setSelectedEndPoint(slider.getEndPoint(slider.getEndPointList().size()-1));

                                slider.invalidateView();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception resets the slider to the default black-to-white pair and clears
                // the guard before returning.
                slider.initEndPoint();
                GradationSlider.EndPoint end = slider.addEndPoint(0);
                end.setColor(Color.rgb(0, 0, 0));
                end = slider.addEndPoint(100);
                end.setColor(Color.rgb(255, 255, 255));
                slider.invalidateView();

                isUpdating = false;
                return ;
            }
            isUpdating = false;
        }

        @Override
        public void onItemSelectedListener(ArrayList<ListViewItem> selectedItems, ArrayList<Integer> selectedIndex) {

        }

        /**
         * Enables and disables the Add and Delete buttons as points change. It uses the slider and
         * context stored by updateView.
         */
        private GradationSlider.OnStateChangeListener gradationStateChangeListener = new GradationSlider.OnStateChangeListener()
        {
            private Button btnAdd = null;
            private Button btnDelete = null;

            @Override
            public void onStateChanged(int state, GradationSlider.EndPoint endPoint, int point)
            {
                // The buttons are looked up on the first state change and then kept. If both
                // lookups return null, the lookup is tried again on the next change.
                if((btnAdd == null) && (btnDelete == null)){
                    StringManager sm = FrameEngine.getInstance().getStringManager();
                    ListContainer listContainer = (ListContainer) ListContainer.getParentListContainer(slider);

                    String strIdAddButton = "{IDC_WS_OutlineGradationSliderAdd}";
                    int idAddButton = sm.getIdByString(context, strIdAddButton);
                    btnAdd = (Button)listContainer.findById(idAddButton);

                    String strIdDeleteButton = "{IDC_WS_OutlineGradationSliderDelete}";
                    int idDeleteButton = sm.getIdByString(context, strIdDeleteButton);
                    btnDelete = (Button)listContainer.findById(idDeleteButton);
                }

                // State 0 disables Add at 10 or more points and enables Delete. State 1 disables
                // Delete at 2 or fewer points and enables Add. These limits match the Add and
                // Delete updaters.
                switch(state){
                    case 0:
                                if(slider != null && btnAdd != null) {
                                    if(slider.getEndPointList() != null) {
                                        if (10<=slider.getEndPointList().size() ) {
                                            btnAdd.setControlEnabled(false);
                                        }
                                    }
                                }

                                if(btnDelete != null){
                                    btnDelete.setControlEnabled(true);
                                }
                        break;
                    case 1:
                                if(slider != null) {
                                    if (btnDelete != null) {
                                        if(slider.getEndPointList() != null) {
                                            if (slider.getEndPointList().size() <= 2) {
                                                btnDelete.setControlEnabled(false);
                                            }
                                        }
                                    }
                                }
                            if(btnAdd != null) {
                                btnAdd.setControlEnabled(true);
                            }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Shared base for the Add and Delete button updaters. It finds the gradation slider by id in
     * the button's list container and keeps it.
     */
    class WsOutlineGradationSliderButtonUpdater{
        protected GradationSlider slider = null;

        private WsOutlineGradationSliderButtonUpdater() {
        }

        protected void initControl(IControl ctrl){
            // The lookup runs only while slider is null. Once found, the same slider is reused.
            if(slider==null && ctrl!=null){
                // With no workspace, slider stays null and the lookup is retried on the next call.
                if (FrameEngine.getInstance().getFrame().getWorkspace() == null) {
                    return;
                }
                ListContainer listContainer = ListContainer.getParentListContainer(ctrl);
                String strIdSliderID = "{IDC_WS_OutlineGradationSlider}";
                int idSliderID = FrameEngine.getInstance().getStringManager().getIdByString(ctrl.getViewContext(), strIdSliderID);
                slider = ((GradationSlider)listContainer.findById(idSliderID));
            }
        }
    }

    public class WsOutlineGradationSliderAddUpdater extends WsOutlineGradationSliderButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int actionId) {
            if (isEnabled(ctrl, 0xb1be) == false) {
                return;
            }

            initControl(ctrl);
            // Without a slider or point list the button is enabled, so the point-count limits
            // below apply only once the slider is found.
            if(null != slider) {
                if(slider.getEndPointList() != null) {
                    // Ten points is the most the slider takes. Add is disabled from that count on.
                    if (10<=slider.getEndPointList().size()) {
                        ctrl.setControlEnabled(false);
                        return;
                    }
                }
            }
            ctrl.setControlEnabled(true);
        }
    }

    public class WsOutlineGradationSliderDeleteUpdater extends WsOutlineGradationSliderButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int actionId) {
            if (isEnabled(ctrl, 0xb1be) == false) {
                return;
            }

            initControl(ctrl);
            if(null != slider) {
                if(slider.getEndPointList() != null) {
                    // A gradient keeps at least two points, so Delete is disabled at two or fewer.
                    if (slider.getEndPointList().size() <= 2) {
                        ctrl.setControlEnabled(false);
                        return;
                    }
                }
            }
            ctrl.setControlEnabled(true);
        }
    }

	public class WsObjectTextureListComboUpdater implements IUpdater {

		public void updateView(IControl control, int updateType) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			// An OLE selection, or a failed 45547 test, disables the control. A failed 45502 test
			// returns without touching the enabled state here.
			if (activity.mHclViewLayout.view.GetSelectedTypeOLE() || !isEnabled(control, 45547)) {
				control.setControlEnabled(false);
				return;
			} else if (!isEnabled(control, 45502)) {
				return;
			}
			
			ListCombo listCombo = (ListCombo) control;

			Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
			if (ws == null) {
				return;
			}

			WorkspaceItem item = ws.getSelectItem();
			if (item == null) {
				return;
			}

			ListContainer listContainer;
			TabItem propertyTab;

			propertyTab = item.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDS_ShapeWS_Tab_Drawing_Property}"));
			listContainer = (ListContainer) propertyTab.findById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));

			List list = (List)listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDC_WS_FillTextureList}"));
			// Recent items are built only once, while the list has no recent list yet; later
			// updates leave them as they are.
			if(list.getRecentList() == null){
				listCombo.setRecentToList(list);
				for(int i = listCombo.getRecentMaxCount(); i > 0 ; i--)
					listCombo.addRecentItem(list, i-1);
			}
		}
	}

	public class WsHatchPresetComboUpdater implements IUpdater {

		public void updateView(IControl control, int updateType) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			if (activity.mHclViewLayout.view.GetSelectedTypeOLE() || !isEnabled(control, 45547)) {
				control.setControlEnabled(false);
				return;
			} else if (!isEnabled(control, 45502)) {
				return;
			}

			ListCombo listCombo = (ListCombo) control;

			Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
			if (ws == null) {
				return;
			}

			WorkspaceItem item = ws.getSelectItem();
			if (item == null) {
				return;
			}

			ListContainer listContainer;
			TabItem propertyTab;

			propertyTab = item.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDS_ShapeWS_Tab_Drawing_Property}"));
			listContainer = (ListContainer) propertyTab.findById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));

			List list = (List)listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(listCombo.getContext(), "{IDC_WS_HatchPresetList}"));

			// The preset list is refreshed first when it is empty or the update type is 6, so the
			// recent items are built from a filled list.
			if(list.getRecentList() == null || list.getCount() == 0 || updateType == 6){
				list.updateView(updateType);

				listCombo.setRecentToList(list);
				// Adds list indices from getRecentMaxCount()-1 down to 0, so index 0 is added
				// last. With a max of 4 the order is 3, 2, 1, 0.
				for(int i = listCombo.getRecentMaxCount(); i > 0 ; i--)
					listCombo.addRecentItem(list, i-1);
			}
		}
	}

	public class WsHatchPresetListUpdater implements IUpdater {

		public void updateView(IControl control, int updateType) {
			List list = (List) control;

			if (list != null) {
				// An empty list or update type 6 rebuilds the tiles and returns without choosing a
				// selection.
				if (list.getCount() == 0 || updateType == 6) {
					initList(list);
					return;
				} else {
					HncParameterSet paramSet = getDefaultShapeSet();
					// Each missing level of the 40962 / 40965 path clears the selection with -1
					// rather than keeping a stale one.
					if(paramSet == null || !paramSet.itemExists(40962)) {
						list.setSelectedIndex(-1);
						return;
					}
					paramSet = paramSet.getItemSet(40962);
					if(paramSet == null) {
						list.setSelectedIndex(-1);
						return;
					}
					paramSet = paramSet.getItemSet(40965);
					if(paramSet == null) {
						list.setSelectedIndex(-1);
						return;
					}
					list.setSelectedIndex(paramSet.getInt(40961));
				}
			}
		}

		private void initList(List list) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();

			// Cleared first so a rebuild on update type 6 does not add the 48 tiles a second time.
			list.removeItemAll();
			int splitImageSize = list.getSkin().getSize(SizeInfo.Type.ShapeWorkSpaceHatchBitmapSize);

			// Item position i matches the hatch index i handed to the renderer, so a stored index
			// selects the matching tile.
			for (int i = 0; i < 48; i++) {
				Label label = new Label(list.getContext(), list.getSkin());
				label.setContainerType(Attribute.ContainerType.List);

				// Each tile is a square of the skin's hatch bitmap size, rendered into its own
				// bitmap.
				Bitmap bmp = Bitmap.createBitmap(splitImageSize, splitImageSize, Bitmap.Config.ARGB_8888);
				activity.mHclViewLayout.app.getShapeHatchTileImage(bmp, i, splitImageSize, splitImageSize);

				label.setBitmap(bmp);
				list.addItem(label);
			}
		}
	}

	public class InsertWSImageBrushUpdater implements IUpdater {

		public void updateView(IControl control, int updateType) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			if (activity.mHclViewLayout.view.GetSelectedTypeOLE() || !isEnabled(control, 45547)) {
				control.setControlEnabled(false);
				return;
			} else if (!isEnabled(control, 45502)) {
				return;
			}
		}
	}

	public class WsHatchForegroundColorButtonUpdater implements IUpdater {

		public void updateView(IControl control, int updateType) {
			if (!isEnabled(control, 45502)) {
				return;
			}

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			ColorButton colorButton = (ColorButton) control;

			HncParameterSet paramSet = getDefaultShapeSet();
			try {
				// Foreground colour sits three levels deep: 40962, then 40965, then 40962. A null
				// at any level throws inside the try, so it ends in the disabled black button
				// below.
				paramSet = paramSet.getItemSet(40962).getItemSet(40965).getItemSet(40962);
			} catch(Exception e) {
				paramSet = null;
			}
			if(paramSet == null) {
				colorButton.setColor(Color.BLACK);
				colorButton.setControlEnabled(false);
				return;
			} else {
				// Enabled again as soon as the colour set exists, undoing an earlier disable.
				colorButton.setControlEnabled(true);
			}

			colorButton.setColor(UpdateUtil.convertColor(activity.mHclViewLayout.app.getRenderColor(paramSet.handle)));
		}
	}

	public class WsHatchForegroundColorListUpdater implements IUpdater {

		public void updateView(IControl control, int updateType) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			ColorPickerCtrl colorPicker = (ColorPickerCtrl) control;

			Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
			if (ws == null) {
				return;
			}

			WorkspaceItem item = ws.getSelectItem();
			if (item == null) {
				return;
			}

			ListContainer listContainer;
			TabItem propertyTab;

			propertyTab = item.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(colorPicker.getContext(), "{IDS_ShapeWS_Tab_Drawing_Property}"));
			listContainer = (ListContainer) propertyTab.findById(FrameEngine.getInstance().getStringManager().getIdByString(colorPicker.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));
			ColorButton colorButton = (ColorButton)listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(colorPicker.getContext(), "{IDC_WS_HatchForegroundColorButton}"));

			// The picker mirrors the sibling button, so it is only as current as the button's own
			// last update.
			colorPicker.setColor(colorButton.getColor());
		}
	}

	public class WsHatchForegroundAlphaUpdater implements IUpdater {

		private int color = 0;

		class AlphaSliderDraw implements IOwnerDraw {

			private AlphaSliderDraw() {}

			public void paint(IControl control, Canvas canvas) {
				FrameEngine.getInstance().getSkin().drawAlphaSlider((Slider)control, color, canvas);
			}
		}

		public void updateView(IControl control, int updateType) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			// The owner draw is installed once per control and before any early return, so the
			// slider always paints through drawAlphaSlider even when the colour lookup below
			// stops.
			if (control.getOwnerDraw() == null) {
				control.setOwnerDraw(new AlphaSliderDraw());
			}

			Slider slider = (Slider) control;

			Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
			if (ws == null) {
				return;
			}

			WorkspaceItem item = ws.getSelectItem();
			if (item == null) {
				return;
			}

			ListContainer listContainer;
			TabItem propertyTab;

			propertyTab = item.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDS_ShapeWS_Tab_Drawing_Property}"));
			listContainer = (ListContainer) propertyTab.findById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));
			ColorButton colorButton = (ColorButton)listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDC_WS_HatchForegroundColorButton}"));
			// Kept in a field because AlphaSliderDraw.paint reads it later. The slider is drawn
			// with the colour the button showed at the last update.
			color = colorButton.getColor();

			HncParameterSet paramSet = getDefaultShapeSet();
			try {
				paramSet = paramSet.getItemSet(40962).getItemSet(40965);
			} catch(Exception e) {
				paramSet = null;
			}

			if(paramSet == null) {
				slider.setCur(0);
				return;
			}

			// The stored value is a fraction scaled to the slider's 0..100 range, for example 0.37
			// becomes 37. The foreground alpha is key 40964 of the same set the background reads
			// 40965 from.
			slider.setCur(Math.round(paramSet.getFloat(40964) * 100.0f));
		}
	}

	public class WsHatchBackgroundColorButtonUpdater implements IUpdater {

		public void updateView(IControl control, int updateType) {

			if (!isEnabled(control, 45502)) {
				return;
			}

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			ColorButton colorButton = (ColorButton) control;

			HncParameterSet paramSet = getDefaultShapeSet();
			try {
				paramSet = paramSet.getItemSet(40962).getItemSet(40965).getItemSet(40963);
			} catch(Exception e) {
				// Background colour path is the same as the foreground one except the last key,
				// 40963 instead of 40962. The catch turns a null at any level, including a null
				// default set, into the disabled black button.
				paramSet = null;
			}
			if(paramSet == null) {
				colorButton.setColor(Color.BLACK);
				colorButton.setControlEnabled(false);
				return;
			} else {
				colorButton.setControlEnabled(true);
			}

			colorButton.setColor(UpdateUtil.convertColor(activity.mHclViewLayout.app.getRenderColor(paramSet.handle)));
		}
	}

	public class WsHatchBackgroundColorListUpdater implements IUpdater {

		public void updateView(IControl control, int updateType) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			ColorPickerCtrl colorPicker = (ColorPickerCtrl) control;

			Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
			if (ws == null) {
				return;
			}

			WorkspaceItem item = ws.getSelectItem();
			if (item == null) {
				return;
			}

			ListContainer listContainer;
			TabItem propertyTab;

			propertyTab = item.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(colorPicker.getContext(), "{IDS_ShapeWS_Tab_Drawing_Property}"));
			listContainer = (ListContainer) propertyTab.findById(FrameEngine.getInstance().getStringManager().getIdByString(colorPicker.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));
			ColorButton colorButton = (ColorButton)listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(colorPicker.getContext(), "{IDC_WS_HatchBackgroundColorButton}"));

			colorPicker.setColor(colorButton.getColor());
		}
	}

	public class WsHatchBackgroundAlphaUpdater implements IUpdater {

		private int color = 0;

		class AlphaSliderDraw implements IOwnerDraw {

			private AlphaSliderDraw() {}

			public void paint(IControl control, Canvas canvas) {
				FrameEngine.getInstance().getSkin().drawAlphaSlider((Slider)control, color, canvas);
			}
		}

		public void updateView(IControl control, int updateType) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			if (control.getOwnerDraw() == null) {
				control.setOwnerDraw(new AlphaSliderDraw());
			}

			Slider slider = (Slider) control;

			Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
			if (ws == null) {
				return;
			}

			WorkspaceItem item = ws.getSelectItem();
			if (item == null) {
				return;
			}

			ListContainer listContainer;
			TabItem propertyTab;

			propertyTab = item.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDS_ShapeWS_Tab_Drawing_Property}"));
			listContainer = (ListContainer) propertyTab.findById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));
			ColorButton colorButton = (ColorButton)listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(), "{IDC_WS_HatchBackgroundColorButton}"));
			color = colorButton.getColor();

			HncParameterSet paramSet = getDefaultShapeSet();
			try {
				paramSet = paramSet.getItemSet(40962).getItemSet(40965);
			} catch(Exception e) {
				paramSet = null;
			}

			if(paramSet == null) {
				slider.setCur(0);
				return;
			}

			// Same set as the foreground alpha, but key 40965. A value of 0.5 sets the slider to
			// 50.
			slider.setCur(Math.round(paramSet.getFloat(40965) * 100.0f));
		}
	}

	public class WsGradientRotateWithShapeUpdater implements IUpdater {
		public void updateView(IControl control, int updateType) {

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			if (activity.mHclViewLayout.view.GetSelectedTypeOLE() || !isEnabled(control, 45547)) {
				control.setControlEnabled(false);
				return;
			}
			else if(activity.mHclViewLayout.view.GetSelectedType() == 3) {
				control.setControlEnabled(false);
				return;
			}
			else if (!isEnabled(control, 45502)) {
				return;
			}

			HncParameterSet paramSet = getDefaultShapeSet();
			Check check = (Check) control;

			if(paramSet.itemExists(40962)) {
				paramSet = paramSet.getItemSet(40962);
				if(paramSet == null) return;

				// The check state changes only when key 40962 holds 2 and a 40967 value is
				// present. 1 maps to state 1, 0 to state 2, and any other value leaves the check
				// as it was.
				if(paramSet.getUInt(40962) == 2 && paramSet.itemExists(40964)) {
					paramSet = paramSet.getItemSet(40964);
					if(paramSet == null) return;

					if(paramSet.itemExists(40967)) {
						int align = paramSet.getUInt(40967);
						if(align == 1) {
							check.setControlChecked(1);
						} else if(align == 0) {
							check.setControlChecked(2);
						}
						check.invalidateView();
					}
				}
			}
		}
	}

	public class InsertWSCameraUpdater implements IUpdater {

		public void updateView(IControl control, int updateType) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return;
			}

			if (activity.mHclViewLayout.view.GetSelectedTypeOLE() || !isEnabled(control, 45547)) {
				control.setControlEnabled(false);
				return;
			} else if (!isEnabled(control, 45502)) {
				return;
			}
		}
	}

	/**
	 * Shared lookup for the add and delete buttons of the gradation slider. The private
	 * constructor is reachable from the subclasses because all are nested in the same outer class.
	 */
	class WsObjectGradationSliderButtonUpdater {

		protected GradationSlider slider = null;

		private WsObjectGradationSliderButtonUpdater() {}

		protected void initControl(Context context) {
			// The slider is looked up once and cached. While the context, workspace, selected item
			// or tab is missing it stays null, and the next update tries again.
			if(slider != null) return;
			if(context == null) return;

			Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();
			if (ws == null) {
				return;
			}

			WorkspaceItem item = ws.getSelectItem();
			if (item == null) {
				return;
			}

			TabItem tab = item.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"));
			if (tab == null)
				return;

			ListContainer propertyListContainer = (ListContainer) tab.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));
			slider = (GradationSlider)propertyListContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ObjectGradationSlider}"));
		}
	}

	public class WsObjectGradationSliderAddUpdater extends WsObjectGradationSliderButtonUpdater implements IUpdater {

		public WsObjectGradationSliderAddUpdater() {
			super();
		}

		public void updateView(IControl control, int updateType) {
			if (!isEnabled(control, 45502)) {
				return;
			}

			initControl(control.getViewContext());

			// Adding is disabled once the slider holds 10 or more end points. If the slider is not
			// found, the button stays enabled.
			if(slider != null
					&& slider.getEndPointList() != null && 10 <= slider.getEndPointList().size())
				control.setControlEnabled(false);
			else
				control.setControlEnabled(true);
		}
	}

	public class WsObjectGradationSliderDeleteUpdater extends WsObjectGradationSliderButtonUpdater implements IUpdater {

		public WsObjectGradationSliderDeleteUpdater() {
			super();
		}

		public void updateView(IControl control, int updateType) {
			if (!isEnabled(control, 45502)) {
				return;
			}

			initControl(control.getViewContext());

			// Deleting is disabled at 2 or fewer end points. If the slider is not found, the
			// button stays enabled.
			if(slider != null
					&& slider.getEndPointList() != null && slider.getEndPointList().size() <= 2)
				control.setControlEnabled(false);
			else
				control.setControlEnabled(true);
		}
	}

	/**
	 * Rebuilds the gradation slider's end points from the default shape's fill. It also caches the
	 * slider and its context in fields, because the state-change listener uses them later.
	 */
	public class WsObjectGradationSliderUpdater implements IUpdater, ListView.OnItemSelectedListener {

		GradationSlider slider;
		Context context;
		boolean isUpdating = false;
		@Override
		public void updateView(IControl ctrl, int id) {
			
			if(!isEnabled(ctrl, 45502))
				return;
			HCell Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(Activity == null) return;
			if(Activity.mHclViewLayout.view.GetSelectedTypeOLE() || ( !isEnabled(ctrl, 45547) ))
			{
				ctrl.setControlEnabled(false);
				return;
			}
			HncParameterSet shapeset = getDefaultShapeSet();

			// Re-entrance guard, in case rebuilding the slider triggers another update while this
			// one is running. The flag is cleared both in the catch block and after it, so an
			// Exception never leaves it stuck at true.
			if(isUpdating)
			{
				return;
			}
				
			isUpdating = true;
			
			try
			{	
				slider = (GradationSlider)ctrl; 
				context = ((GradationSlider)ctrl).getContext();
				// Register the listener only once, even though updateView runs on every refresh.
				if(!slider.IsInitStateChangeListener())
					slider.setOnStateChangeListener(gradationStateChangeListener);
				// Remember the selection before initEndPoint discards the points, so an equal
				// point can be reselected after the rebuild.
				GradationSlider.EndPoint prevSelectPoint = slider.getSelectedEndPoint();
				
	            // Default black-to-white stops at 0 and 100. These remain when the fill is not
	            // type 2 or has no gradation item.
	            slider.initEndPoint();
	            slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
	            slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));
				
				if(shapeset.itemExists(40962)) {
					HncParameterSet nFill = shapeset.getItemSet(40962);
					
					if(nFill.getUInt(40962) == 2) {
						
						if(nFill.itemExists(40964)) {
							HncParameterSet nGradation = nFill.getItemSet(40964);
							HncParameterArray nEndPointArray = nGradation.getItemArray(40968);
							
							// Drop the default stops before loading the stored ones.
							slider.initEndPoint();
							for (int i = 0; i < HncParameterArray.nativeGetCount(nEndPointArray.handle); i++) {
								HncParameterSet nParameterSet = nEndPointArray.getItemSet(i);
								HncParameterSet nColor = nParameterSet.getItemSet(40961);
								Float nAlpha = nParameterSet.getFloat(40962);
								Float nPos = nParameterSet.getFloat(40963);
								
								// The stored position and alpha are fractions scaled to 0 to 100.
								// The position is truncated and the alpha is rounded. For example,
								// a position of 0.25 gives 25, and an alpha of 0.5 gives 50.
								GradationSlider.EndPoint point = slider.addEndPoint((int)(nPos * 100));
				            	point.setColor(UpdateUtil.convertColor(Activity.mHclViewLayout.app.getRenderColor(nColor.handle)));
				            	point.setAlpha(Math.round(nAlpha * 100));
							}
							if(prevSelectPoint != null){
								slider.setSelectedEndPoint(slider.getEqualEndPoint(prevSelectPoint));
							}else{
								// With no earlier selection, the last end point is selected.
								slider.setSelectedEndPoint(slider.getEndPoint(slider.getEndPointList().size() - 1));
							}
							slider.invalidateView();
						}	
					}
				}
				
			}
			catch(Exception e)
			{	
				// On failure, fall back to the default two-stop gradient so the slider never shows
				// a half-built list.
				slider.initEndPoint();
	            slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
	            slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));
	            slider.invalidateView();
				isUpdating = false;
			}
			isUpdating = false;
		}

		private GradationSlider.OnStateChangeListener gradationStateChangeListener = new GradationSlider.OnStateChangeListener() {
			
			private Button addButton = null;
			private Button deleteButton = null; 
			
			@Override
			public void onStateChanged(int stateId, GradationSlider.EndPoint endPoint, int pos) {
				
				// The add and delete buttons are looked up lazily on the first state change and
				// then cached. While both are still null, every call retries the lookup.
				if(null == addButton && null == deleteButton){
					Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace(); 
					if(null == workspace) return; 
					
					WorkspaceItem workspaceItem = workspace.getSelectItem();
					if(null == workspaceItem) return; 
					
					Tab tab = workspaceItem.findWorkspaceItemTab(); 
					if(null == tab) return;
					
					TabItem homeItem = tab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"));
					if(null == homeItem) return; 
					
					ListContainer fillGroup  = (ListContainer)homeItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));
					addButton = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ObjectGradationSliderAdd}"));
					deleteButton = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ObjectGradationSliderDelete}"));
				}
				switch (stateId) {
					// Together with case 0, this keeps the add and delete buttons consistent with
					// the end-point count. Delete is turned off once 2 or fewer points remain, and
					// add is turned off at 10 or more. Whichever button is not at its limit is
					// re-enabled.
					case 1:
						if(null != slider && null != deleteButton && null != slider.getEndPointList() && slider.getEndPointList().size() <= 2){
							deleteButton.setControlEnabled(false);
						}
						if(null != addButton)
						{
							addButton.setControlEnabled(true);
						}
						break;
					case 0:
						if(null != slider && null != addButton && null != slider.getEndPointList() && 10 <= slider.getEndPointList().size()){
							addButton.setControlEnabled(false);
						}
						if(null != deleteButton)
						{
							deleteButton.setControlEnabled(true);
						}
						break;
				}
			}
		};

		/**
		 * Item selection needs no handling here.
		 */
		@Override
		public void onItemSelectedListener(ArrayList<ListViewItem> itemList,
				ArrayList<Integer> posList) {
		}
	}

	/**
	 * Only disables the control for an OLE selection or when the 45547 check fails. Its checked
	 * state is set by the rectangular-direction updater.
	 */
	public class WsGradientPresetListUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int id) {
			HCell Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(Activity == null) return;
			if(Activity.mHclViewLayout.view.GetSelectedTypeOLE() || ( !isEnabled(ctrl, 45547) ))
			{
				ctrl.setControlEnabled(false);
				return;
			}
			if(!isEnabled(ctrl, 45502))
				return;
		}
	}
	/**
	 * Fills the combo's recent items from the preset list, but only the first time, while the list
	 * has no recent list yet.
	 */
	public class WsObjectGradientPresetComboUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int id) {
			if(!isEnabled(ctrl, 45502))
				return;
			ListCombo combo = (ListCombo) ctrl;
			HCell Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(Activity == null) return;
			if(Activity.mHclViewLayout.view.GetSelectedTypeOLE() || ( !isEnabled(ctrl, 45547) ))
			{
				combo.setControlEnabled(false);
				return;
			}
			Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace(); 
			if(null == workspace) return; 
			
			WorkspaceItem workspaceItem = workspace.getSelectItem();
			if(null == workspaceItem) return; 
			
			Tab tab = workspaceItem.findWorkspaceItemTab(); 
			TabItem homeItem = tab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(combo.getContext(), "{IDS_ShapeWS_Tab_Drawing_Property}"));
			if(null == homeItem) return; 
			
			List list = (List)homeItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(combo.getContext(), "{IDC_WS_FillGradientPresetList}"));
			if(null == list.getRecentList())
			{
				combo.setRecentToList(list);
				int maxCount = combo.getRecentMaxCount();
				// Items are added from the highest index down. For example, a maximum of 5 adds
				// indexes 4, 3, 2, 1, 0.
				for (; maxCount > 0; maxCount--) {
					combo.addRecentItem(list, maxCount-1);
				}
			}				
		}
	}

	/**
	 * Only disables the control. Its checked state is set by the rectangular-direction updater.
	 */
	public class WsObjectGradientLinearDirectionUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int id) {
			HCell Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(Activity == null) return;
			if(Activity.mHclViewLayout.view.GetSelectedTypeOLE() || ( !isEnabled(ctrl, 45547) ))
			{
				ctrl.setControlEnabled(false);
				return;
			}
			if(!isEnabled(ctrl, 45502))
				return;
		}
	}

	/**
	 * Only disables the control. Its checked state is set by the rectangular-direction updater.
	 */
	public class WsObjectGradientRadialDirectionUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int id) {
			HCell Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(Activity == null) return;
			if(Activity.mHclViewLayout.view.GetSelectedTypeOLE() || ( !isEnabled(ctrl, 45547) ))
			{
				ctrl.setControlEnabled(false);
				return;
			}
			if(!isEnabled(ctrl, 45502))
				return;
		}
	}

	public class WsObjectGradientRectangularDirectionUpdater implements IUpdater {
		@Override
		public void updateView(IControl ctrl, int id) {
			HCell Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(Activity == null) return;
			if(Activity.mHclViewLayout.view.GetSelectedTypeOLE() || ( !isEnabled(ctrl, 45547) ))
			{
				ctrl.setControlEnabled(false);
				return;
			}
			if(!isEnabled(ctrl, 45502))
				return;
			HncParameterSet shapeset = getDefaultShapeSet();
			Button btn = (Button) ctrl;
			
			Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace(); 
			if(null == workspace) return; 
			
			WorkspaceItem workspaceItem = workspace.getSelectItem();
			if(null == workspaceItem) return; 
			
			Tab tab = workspaceItem.findWorkspaceItemTab(); 
			TabItem homeItem = tab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDS_ShapeWS_Tab_Drawing_Property}"));
			
			ListContainer fillGroup  = (ListContainer)homeItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDS_ShapeWS_Drawing_Fill}"));
			Button direction1Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientRectangularDirection1}"));
			// Only the first rectangular-direction button does the refresh; the other buttons
			// return here. That single pass sets the checked state of all eighteen linear, radial
			// and rectangular buttons, so the work is not repeated for each button. The comparison
			// is by reference.
			if (direction1Btn != btn)
				return;
			
			Button direction2Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientRectangularDirection2}"));
			Button direction3Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientRectangularDirection3}"));
			Button direction4Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientRectangularDirection4}"));
			Button direction5Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientRectangularDirection5}"));
			Button RadialDirection1Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientRadialDirection1}"));
			Button RadialDirection2Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientRadialDirection2}"));
			Button RadialDirection3Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientRadialDirection3}"));
			Button RadialDirection4Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientRadialDirection4}"));
			Button RadialDirection5Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientRadialDirection5}"));
			Button LinearDirection1Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientLinearDirection1}"));
			Button LinearDirection2Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientLinearDirection2}"));
			Button LinearDirection3Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientLinearDirection3}"));
			Button LinearDirection4Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientLinearDirection4}"));
			Button LinearDirection5Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientLinearDirection5}"));
			Button LinearDirection6Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientLinearDirection6}"));
			Button LinearDirection7Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientLinearDirection7}"));
			Button LinearDirection8Btn = (Button)fillGroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_ObjectGradientLinearDirection8}"));
			
			// Clear every direction button first so that at most one is checked afterwards. When
			// the fill is not a gradient, or its values match no preset, all of them stay
			// unchecked.
			direction1Btn.setChecked(false);
			direction2Btn.setChecked(false);
			direction3Btn.setChecked(false);
			direction4Btn.setChecked(false);
			direction5Btn.setChecked(false);
			RadialDirection1Btn.setChecked(false);
			RadialDirection2Btn.setChecked(false);
			RadialDirection3Btn.setChecked(false);
			RadialDirection4Btn.setChecked(false);
			RadialDirection5Btn.setChecked(false);
			LinearDirection1Btn.setChecked(false);
			LinearDirection2Btn.setChecked(false);
			LinearDirection3Btn.setChecked(false);
			LinearDirection4Btn.setChecked(false);
			LinearDirection5Btn.setChecked(false);
			LinearDirection6Btn.setChecked(false);
			LinearDirection7Btn.setChecked(false);
			LinearDirection8Btn.setChecked(false);
			
			// Any exception while reading the fill is swallowed, which leaves all direction
			// buttons unchecked.
			try
			{	
				
				if(shapeset.itemExists(40962)) {
					HncParameterSet nFill = shapeset.getItemSet(40962);
					
					if(nFill.getUInt(40962) == 2) {
						
						if(nFill.itemExists(40964)) {
							HncParameterSet nFillSet = nFill.getItemSet(40964);
							

							if(nFillSet.itemExists(40961))
							{
								int nType = nFillSet.getUInt(40961);
								
								switch(nType)
								{
								case 0:
									{
										float nRotation = nFillSet.getFloat(40962);
										// The rotation is compared exactly against eight angles.
										// Any other angle leaves every linear button unchecked.
										if(nRotation == 45) {
											LinearDirection1Btn.setChecked(true);
										}
										else if(nRotation == 135) {
											LinearDirection2Btn.setChecked(true);
										}
										else if(nRotation == 315) {
											LinearDirection3Btn.setChecked(true);
										}
										else if(nRotation == 225) {
											LinearDirection4Btn.setChecked(true);
										}
										else if(nRotation == 90) {
											LinearDirection5Btn.setChecked(true);
										}
										else if(nRotation == 270) {
											LinearDirection6Btn.setChecked(true);
										}
										else if(nRotation == 0) {
											LinearDirection7Btn.setChecked(true);
										}
										else if(nRotation == 180) {
											LinearDirection8Btn.setChecked(true);
										}
									}
									break;
								case 1:
								case 2:
									{
										HncParameterSet NFillRectSet = nFillSet.getItemSet(40964);
										HncParameterSet NTileRectSet = nFillSet.getItemSet(40965);
										RectF tileRect = new RectF(0,0,0,0);
										
										tileRect.left = NTileRectSet.getFloat(40961);
										tileRect.top = NTileRectSet.getFloat(40962);
										tileRect.right = NTileRectSet.getFloat(40963);
										tileRect.bottom = NTileRectSet.getFloat(40964);
										
										RectF fillRect = new RectF(0,0,0,0);
										fillRect.left = NFillRectSet.getFloat(40961);
										fillRect.top = NFillRectSet.getFloat(40962);
										fillRect.right = NFillRectSet.getFloat(40963);
										fillRect.bottom = NFillRectSet.getFloat(40964);
										
										int nMode = 0;
										// Look for the preset index, 0 to 4, whose fill rect and
										// tile rect both match all eight stored floats exactly. If
										// nothing matches, the loop ends with nMode at 5, no case
										// applies, and every button stays unchecked.
										for(nMode = 0 ; nMode < 5 ; nMode++)
										{
											RectF FileRect = UpdateUtil.getPresetFillRect(nMode);
											RectF TileRect = UpdateUtil.getPresetTileRect(nMode);
											
											if (FileRect.left == fillRect.left && FileRect.top == fillRect.top && FileRect.right == fillRect.right && FileRect.bottom == fillRect.bottom
													&& TileRect.left == tileRect.left && TileRect.top == tileRect.top && TileRect.right == tileRect.right && TileRect.bottom == tileRect.bottom)
											{
												break;
											}
										}
										// The preset index does not map to button numbers in
										// order. Index 2 checks button 5, and indexes 3 and 4
										// check buttons 3 and 4. Type 1 uses the radial buttons
										// and type 2 the rectangular ones.
										switch(nMode)
										{
										case 0:
											if(nType == 1)
												RadialDirection1Btn.setChecked(true);
											else
												direction1Btn.setChecked(true);
											break;
										case 1:
											if(nType == 1)
												RadialDirection2Btn.setChecked(true);
											else
												direction2Btn.setChecked(true);
											break;
										case 2:
											if(nType == 1)
												RadialDirection5Btn.setChecked(true);
											else
												direction5Btn.setChecked(true);
											break;
										case 3:
											if(nType == 1)
												RadialDirection3Btn.setChecked(true);
											else
												direction3Btn.setChecked(true);
											break;
										case 4:
											if(nType == 1)
												RadialDirection4Btn.setChecked(true);
											else
												direction4Btn.setChecked(true);
											break;
										}
									}
									break;
								}
							}
							
						}	
					}
				}
				
			}
			catch(Exception e)
			{	
			}
		}
	}
	/**
	 * Keeps the alpha slider in step with the solid fill. The color field is shared with
	 * AlphaSliderDraw, which paints the slider track in that color.
	 */
	public class WsObjectSolidAlphaUpdater implements IUpdater{

		private int color = 0;
		@Override
		public void updateView(IControl ctrl, int id) {
			if(!isEnabled(ctrl, 45502))
				return;
			
			
			HCell Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(Activity == null) return;
			
			
			if(Activity.mHclViewLayout.view.GetSelectedTypeOLE() || ( !isEnabled(ctrl, 45547) ))
			{
				ctrl.setControlEnabled(false);
				return;
			}
			ctrl.setControlEnabled(true);
			// Install the owner draw once, so that later refreshes keep the same painter.
			if(ctrl.getOwnerDraw() == null)
				ctrl.setOwnerDraw(new AlphaSliderDraw());
				
			HncParameterSet shapeset = getDefaultShapeSet();

			if(shapeset.itemExists(40962)) {
				HncParameterSet nFill = shapeset.getItemSet(40962);
				
				if(nFill == null)
					return;
				// For a solid fill (type 1), take the color and alpha from the shape. If the color
				// item is absent, the previously stored color is kept. An alpha of 0.4 shows as
				// 40.
				if(nFill.getUInt(40962) == 1) {
					
					HncParameterSet nSolidFill = nFill.getItemSet(40963);
					if(nSolidFill.itemExists(40962))
					{
						HncParameterSet nColor = nSolidFill.getItemSet(40962);
						color = UpdateUtil.convertColor(Activity.mHclViewLayout.app.getRenderColor(nColor.handle));
					}
					
					if(nSolidFill.itemExists(40961)) {
						float nFillAlpha = nSolidFill.getFloat(40961);
						((Slider)ctrl).setCur(Math.round(nFillAlpha * 100));
						ctrl.invalidateView();
					}
					return;
				}
			}
			

			// When the shape has no solid fill, the color comes from the shape color picker and
			// alpha resets to 0.
			StringManager stringManager = FrameEngine.getInstance().getStringManager();
			Slider solidFillAlphaSlider = (Slider)ctrl;

			int colorPickerId = 0;
			Workspace workspace = null;
			WorkspaceItem workspaceItem = null;
			
			colorPickerId = stringManager.getIdByString(solidFillAlphaSlider.getContext(), "{IDC_WS_ShapeColorPicker}");
		
			workspace = FrameEngine.getInstance().getFrame().getWorkspace(); 
			if(null == workspace) return; 
			
			workspaceItem = workspace.getSelectItem();
			if(null == workspaceItem) return; 
		
			
			TabItem homeItem =  workspaceItem.findWorkspaceItemTab().findTabItemById(
							FrameEngine.getInstance().getStringManager().getIdByString(solidFillAlphaSlider.getContext(), "{IDS_ShapeWS_Tab_Drawing_Property}"));
			
			// If the property tab is not found, the color from the previous update is kept.
			if(null != homeItem)
			{
				ColorPickerCtrl colorpick = (ColorPickerCtrl)homeItem.findById(colorPickerId);
				color = colorpick.getColor();
			}
			solidFillAlphaSlider.setCur(0);
			ctrl.invalidateView();
		}

		/**
		 * Paints the slider using the color field of the enclosing updater.
		 */
		class AlphaSliderDraw implements IOwnerDraw{
			private AlphaSliderDraw() {}

			@Override
			public void paint(IControl ctrl, Canvas canvas) {
				
				FrameEngine.getInstance().getSkin().drawAlphaSlider((Slider)ctrl, color, canvas);
				
			}
		}
	}

	/**
	 * Control(WYSIWYG 스타일) Shape 톤 목록 Updater
	 *
	 */
	public class ShapeColorListContainerUpdater implements IUpdater{
		@Override
		public void updateView(IControl control, int nStateFlag) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) return;
			// In chart mode, a chart that does not allow fill disables the control before the OLE
			// and action checks run.
			if ( activity.mHclViewLayout.app.isSelectedSingleChart() ) { // 차트 모드일 때,
				if (!ChartUtil.isEnableFillProperty(activity) ) {
					control.setControlEnabled(false);
					return;
				}
			}
			if ( !activity.mHclViewLayout.view.GetSelectedTypeOLE() && isEnabled(control, 45547) ) {
				control.setControlEnabled(true);
			} else {
				control.setControlEnabled(false);
			}
		}
	}

	/**
	 * Control(WYSIWYG 스타일) Shape 톤 목록 Updater
	 *
	 */
	public class ShapeColorListUpdater implements IUpdater{
		@Override
		public void updateView(IControl control, int nStateFlag) {
			// Returning here leaves the control's enabled state and colour as they were on the
			// previous update.
			if ( !isEnabled(control, 45502) ) {
				return;
			}
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) return;
			if ( activity.mHclViewLayout.app.isSelectedSingleChart() ) { // 차트 모드일 때,
				if (!ChartUtil.isEnableFillProperty(activity) ) {
					control.setControlEnabled(false);
					return;
				}
			}

			ColorPickerCtrl colorPick = (ColorPickerCtrl) control;
			if( !activity.mHclViewLayout.view.GetSelectedTypeOLE() && isEnabled(control, 45547) ) {
				control.setControlEnabled(true);
				HncParameterSet objProp = getDefaultShapeSet();
				if(objProp.itemExists(40962)) {
					HncParameterSet fillProp = objProp.getItemSet(40962);
					if(fillProp == null) {
						colorPick.setEmptyColor();
						return;
					}

					// Only fill type 1 gives a colour; type 0 and every other value show the empty
					// colour.
					int fillcolortype = fillProp.getUInt(40962);
					if(fillcolortype == 1) {
						HncParameterSet color = fillProp.getItemSet(40963);
						// Without this item the picker keeps its previous colour.
						if(color.itemExists(40962)) {
							HncParameterSet renderParam = color.getItemSet(40962);
							colorPick.setColor(UpdateUtil.convertColor(activity.mHclViewLayout.app.getRenderColor(renderParam.handle)));
						}
					} else if(fillcolortype == 0) {
						colorPick.setEmptyColor();
					} else {
						colorPick.setEmptyColor();
					}
				}else {
					colorPick.setEmptyColor();
				}
			} else {
				colorPick.setControlEnabled(false);
			}
		}
	}

	/**
	 * Control(WYSIWYG 스타일) 채우기 없음
	 *
	 */
	public class WsObjectNoFillUpdater implements IUpdater{
		@Override
		public void updateView(IControl control, int nStateFlag) {
			if ( !isEnabled(control, 45502) ) {
				return;
			}
			HncParameterSet objProp = getDefaultShapeSet();

			Button button = (Button)control;
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) return;
			if( !activity.mHclViewLayout.view.GetSelectedTypeOLE() && isEnabled(control, 45547) ) {
				// The no-fill button is checked when the fill item is missing, null, or has type
				// 0.
				if(objProp.itemExists(40962)) {
					HncParameterSet fillProp = objProp.getItemSet(40962);
					if(fillProp == null) {
						button.setChecked(true);
						return;
					}

					int linbackType = fillProp.getUInt(40962);
					if(linbackType != 0) {
						button.setChecked(false);
					}else {
						button.setChecked(true);
					}
				}else {
					button.setChecked(true);
				}
			} else {
				button.setControlEnabled(false);
			}
		}
	}

	/**
	 * 도형 변경 Updater (항상 숨김)
	 *
	 */
	public class WsChangeShapeUpdater implements IUpdater{

		@Override
		public void updateView(IControl control, int nStateFlag) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) return;
			// The control is hidden on every update; the selection is never consulted.
			control.setControlVisible(View.GONE);
		}
	}

	/**
	 * 도형 탭 Updater
	 *
	 */
	public class WsShapeTabUpdater implements IUpdater{
		@Override
		public void updateView(IControl control, int nStateFlag) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) return;
			boolean isWordArt = false;
			boolean isShape = false;
			boolean others =false;
			boolean isChart = false;
			boolean isChartTab = true;
			Tab tab = (Tab) control;
			try {
				if ( activity.mHclViewLayout.view.GetSelectedType() == 3 ) {
					if (activity.IsChartTextProperty() ) { // 차트안에서...
						others = true;
					}
					isChart = true;
				}
				if ( activity.mHclViewLayout.view.GetSelectedType() == 9 ) {
					isShape = true;
					if ( !isEnabled(control, 45453) ) {
						others = true;
					}
				}

				if ( activity.mHclViewLayout.view.GetSelectedType() == 0) {
					others = true;
					isShape = true;
				}

				TabItem tabitemText = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(tab.getViewContext(), "{IDC_WS_TextPropertyTab}"));
				TabItem tabitemWordArt = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(tab.getViewContext(), "{IDS_ShapeWS_Tab_Text}"));
				TabItem tabitemFontSet = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(tab.getViewContext(), "{IDS_FontPara}"));

				// Text tab shows only when others is set and a shape or chart is selected.
				// Selected type 0 sets both others and isShape, so it shows this tab and the two
				// below.
				tab.setVisibleTabItem(tabitemText, others&&(isShape ||isChart));
				// Word-art and font tabs stay hidden for any chart selection, even when others is
				// set inside a chart.
				tab.setVisibleTabItem(tabitemWordArt, others &&!isChart);
				tab.setVisibleTabItem(tabitemFontSet, others&&!isChart);
			} catch ( Exception e ) {
			}

			try {
				// A first chart form index of -1 means no chart form, which hides both chart tabs.
				boolean isChartSelected = activity.mHclViewLayout.app.getChartFormIndexes()[0] != -1;

				// 차트 레이아웃 탭
				TabItem tabitemChartLayout = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(tab.getViewContext(), "{IDS_ShapeWS_Tab_Chart_Layout}"));
				tab.setVisibleTabItem(tabitemChartLayout , isChartSelected);
				// 차트 탭
				TabItem tabitemChart = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(tab.getViewContext(), "{IDC_ShapeWS_Tab_Chart}"));
				tab.setVisibleTabItem(tabitemChart , isChartSelected);
			} catch ( Exception e ) {

			}

			// The three try blocks are separate so that a failed tab lookup in one group does not
			// skip the other groups; a swallowed exception leaves those tabs at their previous
			// visibility.
			try {
				if ( activity.mHclViewLayout.view.GetSelectedType() != 3 ) {
					if ( activity.mHclViewLayout.view.GetSelectedType() == 6 ) {
						isWordArt = true;
					}
					isChartTab = false;
				}
				// 워드아트
				TabItem tabitemWordArt = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDS_InsertWordshopDlg}"));
				tab.setVisibleTabItem(tabitemWordArt, isWordArt );
				// 차트 탭
				TabItem tabitemChart = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDC_ShapeWS_Tab_Chart}"));
				// The chart tab's visibility was already set from the chart form index above; when
				// both blocks succeed, this selected-type check decides the final state.
				tab.setVisibleTabItem(tabitemChart , isChartTab);
			} catch ( Exception e ) {

			}
		}
	}

	/**
	 * 스타일 목록 Updater
	 *
	 */
	public class StyleListUpdater implements IUpdater{
		private List list = null;
		public class StyleListItemDraw implements IOwnerDraw {

			private int index;
			private boolean checked;
			Bitmap m_bitmap = null;

			public boolean getChecked() {

				return checked;
			}

			public void setChecked(boolean _checked) {

				checked = _checked;
			}

			@Override
			public void paint(IControl control, Canvas g) {
				Label label = (Label)control;
				if( label == null ) return ;
				control.getViewContext();
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);
				Rect rectCtrl = new Rect(0, 0, label.getWidth(), label.getHeight());
				// Without a bitmap the whole label is filled with the paint's default colour.
				if( m_bitmap != null) {
					Point textPos = AlignUtil.align(rectCtrl, m_bitmap.getWidth(), m_bitmap.getHeight(), 1, 1);
					// A disabled label draws a disabled copy of the bitmap at the same aligned
					// position.
					if(label.getControlEnabled() == false) {
						g.drawBitmap( Skin.BitmapUtil.getDisableBitmap(m_bitmap), textPos.getX(), textPos.getY(), null);
					}else {
						g.drawBitmap( m_bitmap, textPos.getX(), textPos.getY(), null);
					}
				}else {
					g.drawRect(rectCtrl, paint);
				}
			}

			private Bitmap SetBitmap(Bitmap b) {

				m_bitmap = b;
				return b;
			}
			/**
			 * 스타일 index 설정
			 * @param _index
			 */
			private void setIndex(int _index) {

				index = _index;
			}
		}

		@Override
		public void updateView(IControl control, int nStateFlag) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			boolean isEnabled = activity.mHclViewLayout.app.isActionEnabled(45440);
			list = (List) control;
			if (list == null) return;
			int resId = activity.mHclViewLayout.app.getShapeStyleIndex();
			list.setSelectedIndex(resId);

			// The 42 tiles are built only while the list is empty, so later updates reuse the
			// existing bitmaps.
			if ( list.getCount() == 0 ) {
				// 스타일 목록 초기화.
				initList(list);
			}

			// This check runs after the list is built, so a disabled action still leaves the tiles
			// in place, each still disabled from creation.
			if ( isEnabled(control, 45439) == false ) {
				return;
			}

			for( int i = 0 ; i < list.getCount() ; i++ ) {
				List.IListItem item = list.getListItem(i);
				if ( item != null ) {
					// Each tile follows the enabled state of action 45440, read once at the top of
					// this method.
					item.setEnabled(isEnabled); //enable & disable settings
					item.getOwnerDraw();
				}

			}


			// An OLE selection disables the whole list after the per-item states are set.
			if ( activity.mHclViewLayout.view.GetSelectedTypeOLE() ) { // OLE선택일때 비활성화.
				list.setControlEnabled(false);
				return;
			}

		}

		private void initList(List listCtrl) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			listCtrl.removeItemAll();
			ISkin skin = listCtrl.getSkin();
			// A skin scale of 150 percent gives 1.5, so a 40 px item size becomes 60 px square.
			float scale = skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100.0f;
			int nWith = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize)*scale);
			int nHeight = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize)*scale);

			// Half the display density goes to the engine, so a density of 3.0 gives 1.5.
			float density = DisplayUtil.getDensity() / 2.0f;

			String strTooltip = activity.getResources().getString(R.string.IDS_ShapeStyles);
			String[] strToolTipArray = null;
			// One tooltip per line, in tile order; if there are fewer lines than tiles, the later
			// tiles get no tooltip.
			if(strTooltip != null) {
				strToolTipArray = strTooltip.split("\n");
			}

			// Six columns of 42 tiles make seven rows.
			listCtrl.setColNum(6);
			listCtrl.setItemDefaultWidth(nWith);
			listCtrl.setItemDefaultHeight(nHeight);

			for( int i = 0; i < 42; i++ ) {

				Label label = new Label( listCtrl.getContext(), listCtrl.getSkin());
				label.setContainerType( Attribute.ContainerType.List );

				label.setControlWidth( nWith );
				label.setControlHeight( nHeight );

				Bitmap bm = Bitmap.createBitmap( nWith, nHeight, Bitmap.Config.ARGB_8888 );
				activity.mHclViewLayout.app.getShapeStyleTileImage(bm, i , nWith, nHeight, density);

				StyleListItemDraw draw = new StyleListItemDraw();

				draw.SetBitmap(bm);
				draw.setIndex(i);

				label.setOwnerDraw(draw);
				// Tiles start disabled; updateView enables them once the style action is enabled.
				label.setControlEnabled(false);

				listCtrl.addItem(label);

				if(strToolTipArray != null) {
					if(i< strToolTipArray.length) {
						if(strToolTipArray[i] != null) {

							listCtrl.getListItem(i).setToolTipText(strToolTipArray[i]);
						}
					}
				}
			}

		}
	}
}
