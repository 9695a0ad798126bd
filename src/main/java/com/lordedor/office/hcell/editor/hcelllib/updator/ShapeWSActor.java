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
		boolean enable = activity.mHclViewLayout.actionManager.isActionEnabled(flag);
		v.setEnabled(enable);
		return enable;
	}

	public HncParameterSet getDefaultShapeSet() {
		HncParameterSet defaultSet = new HncParameterSet(32804);
		HCell hseditor = (HCell) FrameEngine.getInstance().getFrameActivity();
		HclAppAction appAction = hseditor.mHclViewLayout.getAppAction(45502);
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
		appAction = hseditor.mHclViewLayout.getAppAction(IT_Type);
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
		HclAppAction appAction = hseditor.mHclViewLayout.getAppAction(type);
		appAction.isDefault(defaultSet);
		appAction.release();
		return (defaultSet);
	}

	public boolean isSelectedChart() {
		HCell hseditor = (HCell) FrameEngine.getInstance().getFrameActivity();
		int currentType = -2;
		// A cell selection forces -2 so only an object selection can count as type 3.
		if (hseditor.mHclViewLayout.hclView.IsCellSelected() == true) {
			currentType = -2;
		} else {
			currentType = hseditor.mHclViewLayout.hclView.GetSelectedType();
		}
		// Runs on every call, so each query, including the one inside getDefaultTextSet, also
		// refreshes the selection.
		hseditor.mHclViewLayout.viewController.refreshSelection();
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
			if(hseditor.mHclViewLayout.hclView.GetSelectedTypeOLE()) {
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

			boolean isSelectedPictureEffect = hseditor.mHclViewLayout.actionManager.isActionEnabled(45521);
			boolean isSelectedDrawingProperty = hseditor.mHclViewLayout.actionManager.isActionEnabled(45440);
			int currentType = -2;
			// A cell selection forces -2, so no object type matches while cells are selected.
			if (hseditor.mHclViewLayout.hclView.IsCellSelected()) {
				currentType = -2;
			} else {
				currentType = hseditor.mHclViewLayout.hclView.GetSelectedType();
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

			if(hseditor.mHclViewLayout.hclView.GetSelectedTypeOLE()) {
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
			if (hseditor.mHclViewLayout.hclView.GetSelectedType() != 9 && hseditor.mHclViewLayout.hclView.GetSelectedType() != 0) {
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
			if(hseditor.mHclViewLayout.hclView.GetSelectedType() == 3) {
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
			if(hseditor.mHclViewLayout.hclView.GetSelectedType() == 6) {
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

			int check = hseditor.mHclViewLayout.actionManager.getShapeEffectUIIndex(nActionID);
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
			if (hseditor.mHclViewLayout.hclView.GetSelectedType() == 2) {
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

			int bright = hseditor.mHclViewLayout.actionManager.getPictureEffectUIIndex(45529);

			// Only values 0 to 6 pick an item. For example, 4 selects item 4, while 12 or -1
			// clears the selection to -1.
			if (bright < 0 || bright >= 100) {
				brightnessCombo.setSelectedIndex(-1);
			} else if (bright <= 6){
				brightnessCombo.setSelectedIndex(bright);
			} else {
				brightnessCombo.setSelectedIndex(-1);
			}

			if (hseditor.mHclViewLayout.hclView.GetSelectedType() == 2) {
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

			int dwContrast = hseditor.mHclViewLayout.actionManager.getPictureEffectUIIndex(45530);

			// Only values 0 to 6 pick an item. For example, 3 selects item 3, while 7 or 150
			// clears the selection to -1.
			if (dwContrast < 0 || dwContrast >= 100) {
				contrastCombo.setSelectedIndex(-1);
			} else if (dwContrast <= 6){
				contrastCombo.setSelectedIndex(dwContrast);
			} else {
				contrastCombo.setSelectedIndex(-1);
			}

			if (hseditor.mHclViewLayout.hclView.GetSelectedType() == 2) {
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
			if (hseditor.mHclViewLayout.hclView.GetSelectedType() == 2) {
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
			if (hseditor.mHclViewLayout.hclView.GetSelectedType() == 3) {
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
			if (hseditor.mHclViewLayout.hclView.GetSelectedType() == 6) {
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
				return (boolean)mActivity.mHclViewLayout.actionManager.isActionEnabled(45498);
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
            HclPivotObjData obj = hseditor.mHclViewLayout.viewController.getSelectedPivotObjData();
            boolean isSelectedPivot = (obj != null);
            boolean bSelectedSmartTable = hseditor.mHclViewLayout.hclView.IsSmartTableSelected();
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
	
}
