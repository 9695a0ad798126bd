package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

/**
 * Holds the updaters for the shape workspace controls. The inner classes are non-static, so each
 * one needs a ShapeWSActor instance. Several of them rely on this class's isEnabled and
 * getDefaultShapeSet helpers.
 */
public class ShapeWSActor {
	
	public class VerticalDirectionUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int iJobID) {
			
			HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hCell == null) {
				return;
			}
			
			HclAppAction action = hCell.mHclViewLayout.getAction(54402);
			if (action == null) return;
			
			HncParameterSet pset = new HncParameterSet(1098);
			// Everything read below comes from pset as handed to isDefault. When isDefault returns
			// false, the control is disabled and nothing else is read or invalidated.
			if (!action.isDefault(pset)) {
				control.setControlEnabled(false);
				return;
			}

			// bEnabled holds the restricted flag, so the control is enabled only when the shape
			// state is not restricted. This enable state stays even if the text box set below is
			// missing.
			boolean bEnabled = hCell.mHclViewLayout.shapeState.isRestricted();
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
					if(null != hCell && hCell.mHclViewLayout.actionManager.isActionEnabled(45575))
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
				button1.setControlVisible(0);
			}
			
			if (button2.getControlVisible() == 8) {
				button2.setControlVisible(0);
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
			
			HclAppAction action = hCell.mHclViewLayout.getAction(54402);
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

			// These three are always enabled once the set is default. The other three follow the
			// restricted flag.
			left.setControlEnabled(true);
			justify.setControlEnabled(true);
			distribute.setControlEnabled(true);

			if (!hCell.mHclViewLayout.shapeState.isRestricted()) {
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

			HclAppAction action = hCell.mHclViewLayout.getAction(54402);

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
}
