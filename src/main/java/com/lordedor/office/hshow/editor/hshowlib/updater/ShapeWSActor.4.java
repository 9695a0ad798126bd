package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;

/**
 * Updaters that refresh the chart tab's controls in the shape workspace from the default chart
 * parameter set. They are inner classes because they call getWorkspace and getDefaultChartSet on
 * the enclosing ShapeWSActor.
 */
public class ShapeWSActor 
{
	/**
	 * Fills the horizontal page's axis position combo from the 40967 set of the default chart set.
	 */
	public class AxisPositionTickMarksUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl aIObj, int aUpdate) {
			Context aContext = aIObj.getViewContext();
			if( aContext == null ) return;
			
			HncParameterSet	pChartParam = null;
			
			Workspace aWorkspace = getWorkspace(aContext);
			if( aWorkspace == null ) return;
			
			pChartParam = getDefaultChartSet(aContext, 45748);
			
			// Returns early when the chart set has no 40967 set.
			if( pChartParam.itemExists(40967) == false ) return;
			
			pChartParam = pChartParam.getItemSet(40967);
			
			WorkspaceItem aItem = aWorkspace.getSelectItem();
			Tab aTab = aItem.findWorkspaceItemTab();
			if( aTab == null ) return;
			
			int aChartTabItemId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_ShapeWS_Tab_Chart}");
			TabItem aTabItem = aTab.findTabItemById(aChartTabItemId);
	 		if( aTabItem == null ) return;
	 		int nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_HorizontalAxisPage}");
			LinearPanel pHPanel = (LinearPanel)aTabItem.findById(nResId1);
			if( pHPanel == null ) return;
			
	 		int nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDS_ShpaeWS_AxisPosition}");
			Combo pAxisCombo = (Combo)pHPanel.findById(nResId);
			
			// The position is key 40967 within that nested set. When it is absent, the combo is
			// disabled rather than left as it was.
			if( pChartParam.itemExists(40967) )
			{
				// The stored value is used directly as the combo index.
				int nAxisPosition = (int)pChartParam.getUInt(40967);
				pAxisCombo.setControlEnabled(true);
				pAxisCombo.setSelectedIndex(nAxisPosition);
			}
			else
			{
				pAxisCombo.setControlEnabled(false); 
			}		
		}	
	}	
	
	/**
	 * Selects the display unit on the chart tab from the adornment set under 40966.
	 */
	public class AxisDisplayUnitUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl aIObj, int aUpdate) {
			Context aContext = aIObj.getViewContext();
			if( aContext == null ) return;
			
			Workspace aWorkspace = getWorkspace(aContext);
			if( aWorkspace == null ) return;
			
			WorkspaceItem aItem = aWorkspace.getSelectItem();
			if( aItem == null ) return;
			
			Tab aTab = aItem.findWorkspaceItemTab();
			if( aTab == null ) return;
			
			int aChartTabItemId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_ShapeWS_Tab_Chart}");
			TabItem aTabItem = aTab.findTabItemById(aChartTabItemId);
	 		if( aTabItem == null ) return;
	 		
	 		int nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisDisplayUnit}");
			Combo pAxisDisplayUnitCombo = (Combo)aTabItem.findById(nResId);
			if( pAxisDisplayUnitCombo == null ) return;
			
			HncParameterSet	pChartParam = null;
			pChartParam = getDefaultChartSet(aContext, 45748);
			
			// 기본 Adornment 셋팅값..
			if( pChartParam.itemExists(40966) == false ) return;
			
			HncParameterSet pAdornmentSet = pChartParam.getItemSet(40966);
			
			// Index 0 is shown when the adornment set has no 40962.
			int nAxisDisplayValue = 0;
			if( pAdornmentSet.itemExists(40962) )
				nAxisDisplayValue = (int)pAdornmentSet.getUInt(40962);
			
			pAxisDisplayUnitCombo.setSelectedIndex(nAxisDisplayValue);
			
		}	
	}
	
	/**
	 * Sets the log scale check and the log base spin from the scale set under 40966 and then
	 * 40961.
	 */
	public class AxisLogUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl aIObj, int aUpdate) {
			Context aContext = aIObj.getViewContext();
			if( aContext == null ) return;
			
			Workspace aWorkspace = getWorkspace(aContext);
			if( aWorkspace == null ) return;
			
			WorkspaceItem aItem = aWorkspace.getSelectItem();
			if( aItem == null ) return;

			Tab aTab = aItem.findWorkspaceItemTab();
			
			int nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_ShapeWS_Tab_Chart}");
			TabItem aTabItem = aTab.findTabItemById(nResId);
			if( aTabItem == null ) return;
			
	 		int nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisLogScale}");
	 		int nResId2 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisLogBase}");

	 		Check pCheck = (Check)aTabItem.findById(nResId1);
			if( pCheck == null ) return;
			
			Spin pSpin = (Spin)aTabItem.findById(nResId2);
			if( pSpin == null ) return;
			
			HncParameterSet	pChartParam = null;
			pChartParam = getDefaultChartSet(aContext, 45748);
			
			// 기본 Adornment 셋팅값..
			if( pChartParam.itemExists(40966) == false ) return;
			
			HncParameterSet pAdornmentSet = pChartParam.getItemSet(40966);
			if( pAdornmentSet.itemExists(40961) == false ) return;
			
			HncParameterSet pScaleValue = pAdornmentSet.getItemSet(40961);
			
			float LogBaseValue = 0.0f;
			if( pScaleValue.itemExists(40973) )
				LogBaseValue = (float)pScaleValue.getFloat(40973);
				
			// Both bounds are inclusive, so 2 and 1000 count as a log base. A missing key leaves
			// 0, which, like 1.5, lands in the last branch: the check stays usable in state 2, and
			// the spin is disabled and shows 10.
			if( LogBaseValue >= 2.0f && LogBaseValue <= 1000f )
			{
				pCheck.setControlEnabled(true);
				pSpin.setEnabled(true);
				pCheck.setControlChecked(1);
				pSpin.setCur(LogBaseValue);
			}
			else if( LogBaseValue == -1 )
			{
				// -1 disables the check as well as the spin, unlike any other out-of-range base.
				pCheck.setControlEnabled(false);
				pSpin.setEnabled(false);
				pCheck.setControlChecked(2);
				pSpin.setCur(10);
			}
			else
			{
				pCheck.setControlEnabled(true);
				pSpin.setEnabled(false);
				pCheck.setControlChecked(2);
				pSpin.setCur(10);
			}			
		}	
	}	
	
	/**
	 * Fills the vertical page's crossing combo, crossing value spin and reverse check from the
	 * scale set under 40966 and then 40961.
	 */
	public class AxisValueCrossesUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl aIObj, int aUpdate) {
			Context aContext = aIObj.getViewContext();
			if( aContext == null ) return;
			
			Workspace aWorkspace = getWorkspace(aContext);
			if( aWorkspace == null ) return;
			
			WorkspaceItem aItem = aWorkspace.getSelectItem();
			if( aItem == null ) return;

			Tab aTab = aItem.findWorkspaceItemTab();
			if( aTab == null ) return;
			
			
	 		int nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_ShapeWS_Tab_Chart}");
			TabItem aTabItem = aTab.findTabItemById(nResId);
	 		if( aTabItem == null ) return;
	 		
	 		nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_VerticalAxisPage}");
			LinearPanel pVPanel = (LinearPanel)aTabItem.findById(nResId);
			if( pVPanel == null ) return;
			
			HncParameterSet	pChartParam = null;
			pChartParam = getDefaultChartSet(aContext, 45748);
			
			// 기본 Adornment 셋팅값..
			if( pChartParam.itemExists(40966) == false ) return;
			
			HncParameterSet pAdornmentSet = pChartParam.getItemSet(40966);
			if( pAdornmentSet.itemExists(40961) == false ) return;
			
			HncParameterSet pRangeValue = pAdornmentSet.getItemSet(40961);
			
			nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDS_ShapeWS_AxisCrosses}");
			Combo pCombo = (Combo)pVPanel.findById(nResId);
			if( pCombo == null ) return;
			
			nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisCrosses_Value}");
			Spin pSpin = (Spin)pVPanel.findById(nResId);
			if( pSpin == null ) return;
			
			nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisCrosses_ValueReverse}");
			Check pCheck = (Check)pVPanel.findById(nResId);
			if( pCheck == null ) return;
			
			float nAxisValueCrossValue = 0;
			int nAxesValueCrossingType = 0;
			int nReverseCross = 0;
			
			// Reset before reading, so the spin shows 0 when 40970 is absent.
			pSpin.setCur(0);
			if( pRangeValue.itemExists(40969) )
			{
				// Type to combo index is not one to one: 0 maps to 0, 1 to 2 and 3 to 1. Any other
				// type leaves the combo and the spin's enabled state as they were.
				nAxesValueCrossingType = (int)pRangeValue.getUInt(40969);
		
				if( nAxesValueCrossingType == 0 )
				{
					pCombo.setSelectedIndex(0);
									 
					pSpin.setControlEnabled(false);
				}
				else if( nAxesValueCrossingType == 1 )
				{
					pCombo.setSelectedIndex(2);
				
					pSpin.setControlEnabled(false);
				}
				else if( nAxesValueCrossingType == 3 )
				{
					pCombo.setSelectedIndex(1);
							 
					pSpin.setControlEnabled(true);				
				}			
			}
			
			// Runs after the crossing-type mapping, so a stored crossing value always wins: the
			// combo is forced to index 1 and the spin is enabled and set, whatever type 40969
			// held.
			if( pRangeValue.itemExists(40970) )
			{
				nAxisValueCrossValue = pRangeValue.getFloat(40970);
				
				pCombo.setSelectedIndex(1);
				pSpin.setControlEnabled(true);
				pSpin.setCur(nAxisValueCrossValue);					
			}

			if( pRangeValue.itemExists(40965) )
			{
				nReverseCross = (int)pRangeValue.getUInt(40965);
						
				// 0 gives check state 1, any other value gives state 2.
				if( nReverseCross == 0 )
				{
					pCheck.setControlChecked(1);
				}
				else
				{
					pCheck.setControlChecked(2);
				}
			}		
		}	
	}	
	
	/**
	 * Shared by the minimum, maximum, major and minor unit spins; it sets each spin's value and
	 * disables the spin when its auto flag is 1.
	 */
	public class AxisAdornmentUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl aIObj, int aUpdate) {
			Context aContext = aIObj.getViewContext();
			if( aContext == null ) return;
			
			// This updater is only meant for Spin controls; the cast throws on any other control
			// type.
			Spin pSpin = (Spin)aIObj;
			if( pSpin == null ) return;
			
			// 무조건 "사용"
			pSpin.setEnabled(true);
			
			// The spin was enabled above, before any early return, so a spin disabled earlier by
			// an auto flag becomes usable again once the flag is off or the keys are gone.
			HncParameterSet	pChartParam = null;
			pChartParam = getDefaultChartSet(aContext, 45748);
			
			// 기본 Adornment 셋팅값..
			if( pChartParam.itemExists(40966) == false ) return;
			
			HncParameterSet pAdornmentSet = pChartParam.getItemSet(40966);
			if( pAdornmentSet.itemExists(40961) == false ) return;
			
			// Keys repeat across levels. 40961 names this nested scale set inside the adornment
			// set, but it is the minimum auto flag inside the scale set. 40966 is the adornment
			// set in the chart set, but the minor auto flag inside the adornment set. Min and max
			// come from the scale set, major and minor from the adornment set itself.
			HncParameterSet pScaleValue = pAdornmentSet.getItemSet(40961);
			
			int nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisMinumum}");
			int nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisMaximum}");
			int nResId2 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisMajor}");
			int nResId3 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisMinor}");
			
			// The four spins share this updater and are told apart by view id. A spin matching
			// none of them stays enabled and unchanged.
			if( pSpin.getViewId() == nResId )
			{
				// 자동 체크 여부
				if( pScaleValue.itemExists(40961) )
				{
					int nAutoMinScrollingReverse = (int)pScaleValue.getUInt(40961);
					// Only the value 1 disables the spin; the stored minimum is shown either way.
					if( nAutoMinScrollingReverse == 1 )
					{
						pSpin.setEnabled(false);
					}
				} 
				
				if( pScaleValue.itemExists(40962) )
					pSpin.setCur(pScaleValue.getFloat(40962));
			}
			else if( pSpin.getViewId() == nResId1 )
			{
				// 자동 체크 여부
				if( pScaleValue.itemExists(40963) )
				{
					int nAutoMaxScrollingReverse = (int)pScaleValue.getUInt(40963);
					if( nAutoMaxScrollingReverse == 1 )
					{
						pSpin.setEnabled(false);
					}
				} 
				
				if( pScaleValue.itemExists(40964) )
					pSpin.setCur(pScaleValue.getFloat(40964));
			}
			else if( pSpin.getViewId() == nResId2 )
			{
				// Major 자동 체크 여부
				if( pAdornmentSet.itemExists(40964) )
				{
					int nAutoMajorUnitReverse = (int)pAdornmentSet.getUInt(40964);
					if( nAutoMajorUnitReverse == 1 )
					{
						pSpin.setEnabled(false);
					}
				} 
				
				if( pAdornmentSet.itemExists(40965) )
					pSpin.setCur(pAdornmentSet.getFloat(40965));
			}
			else if( pSpin.getViewId() == nResId3 )
			{
				// Minor 자동 체크 여부
				if( pAdornmentSet.itemExists(40966) )
				{
					int nAutoMinorUnitReverse = (int)pAdornmentSet.getUInt(40966);
					if( nAutoMinorUnitReverse == 1 )
					{
						pSpin.setEnabled(false);
					}
				} 
				
				if( pAdornmentSet.itemExists(40967) )
					pSpin.setCur(pAdornmentSet.getFloat(40967));
			}
			
		}
		
		private void DisableControl(Spin pSpin)
		{
			if( pSpin.isEnabled() )
			{
				pSpin.setEnabled(false);
			}
		}
	}	
	
	/**
	 * Sets the major and minor tick mark combos of whichever axis page returns 0 from
	 * getControlVisible().
	 */
	public class AxisTickMarksUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl aIObj, int aUpdate) {
			Context aContext = aIObj.getViewContext();
			if( aContext == null ) return;			
			
			Workspace aWorkspace = getWorkspace(aContext);
			if( aWorkspace == null ) return;
			
			WorkspaceItem aItem = aWorkspace.getSelectItem();
			if( aItem == null ) return;

			Tab aTab = aItem.findWorkspaceItemTab();
			
			int nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_ShapeWS_Tab_Chart}");
			TabItem aTabItem = aTab.findTabItemById(nResId);
	 		
			int nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_VerticalAxisPage}");
			LinearPanel pVPanel = (LinearPanel)aTabItem.findById(nResId1);
			
			int nResId2 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_HorizontalAxisPage}");
			LinearPanel pHPanel = (LinearPanel)aTabItem.findById(nResId2);
			
			nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisTickMajor}");
			nResId2 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisTickMinor}");
			Combo pMajorCombo = (Combo)pVPanel.findById(nResId1);
			Combo pMinorCombo = (Combo)pVPanel.findById(nResId2);
			
			// A panel whose getControlVisible() returns 0 is the one being filled. The combos
			// start out as the vertical panel's and switch to the horizontal panel's here.
			if( pHPanel.getControlVisible() == 0 )
			{
				pMajorCombo = (Combo)pHPanel.findById(nResId1);
				pMinorCombo = (Combo)pHPanel.findById(nResId2);
			}		
			
			HncParameterSet	pChartParam = getDefaultChartSet(aContext, 45748);
			// Kept as the adornment set when neither panel returns 0.
			HncParameterSet	pAdornmentSet = new HncParameterSet(32804);
			
			// 기본 Adornment 셋팅값..
			if( pVPanel.getControlVisible() == 0 )
			{
				if( pChartParam.itemExists(40966) == false ) return;
				
				pChartParam = pChartParam.getItemSet(40966);
				if( pChartParam.itemExists(40961) == false ) return;
				
				pAdornmentSet = pChartParam.getItemSet(40961);
			}
			else if( pHPanel.getControlVisible() == 0 )
			{
				if( pChartParam.itemExists(40967) == false ) return;
				
				pChartParam = pChartParam.getItemSet(40967);
				if( pChartParam.itemExists(40961) == false ) return;
				
				// The tick interval sits in the horizontal axis set itself, not in its nested
				// 40961 set.
				if( pChartParam.itemExists(40963) )
				{
					int nTickInterval = (int)pChartParam.getUInt(40963);
					int nResId3 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisTickIntervalValue}");
					Spin pInterSpin = (Spin)pHPanel.findById(nResId3);
					pInterSpin.setCur(nTickInterval);
				}
				
				pAdornmentSet = pChartParam.getItemSet(40961);		
			}
			
			if( pAdornmentSet.itemExists(40966) )
			{
				// The stored type is used directly as the combo index, so the combo's item order
				// must match the stored values.
				int nMajorType = (int)pAdornmentSet.getUInt(40966);		
				pMajorCombo.setSelectedIndex(nMajorType);
			}
					
			if( pAdornmentSet.itemExists(40967) )
			{
				int nMinorType = (int)pAdornmentSet.getUInt(40967);	
				pMinorCombo.setSelectedIndex(nMinorType);
			}
		}
	}	
	
	/**
	 * Sets the label position combo of the visible axis page; the horizontal page also gets its
	 * label interval and level distance.
	 */
	public class AxisLabelsUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl aIObj, int aUpdate) {
			Context aContext = aIObj.getViewContext();
			if( aContext == null ) return;
			
			Workspace aWorkspace = getWorkspace(aContext);
			if( aWorkspace == null ) return;
			
			WorkspaceItem aItem = aWorkspace.getSelectItem();
			if( aItem == null ) return;

			Tab aTab = aItem.findWorkspaceItemTab();
			
			int nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_ShapeWS_Tab_Chart}");
			TabItem aTabItem = aTab.findTabItemById(nResId);
	 		
			int nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_VerticalAxisPage}");
			LinearPanel pVPanel = (LinearPanel)aTabItem.findById(nResId1);
			
			int nResId2 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_HorizontalAxisPage}");
			LinearPanel pHPanel = (LinearPanel)aTabItem.findById(nResId2);
			
			nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisLabelPosition}");
			Combo pLabelCombo = (Combo)pVPanel.findById(nResId1);
			
			if( pHPanel.getControlVisible() == 0 )
			{
				pLabelCombo = (Combo)pHPanel.findById(nResId1);
			}		
			
			HncParameterSet	pChartParam = getDefaultChartSet(aContext, 45748);
			HncParameterSet	pAdornmentSet = new HncParameterSet(32804);
			
			// 기본 Adornment 셋팅값..
			if( pVPanel.getControlVisible() == 0 )
			{
				if( pChartParam.itemExists(40966) == false ) return;
				
				HncParameterSet pAxisParam = pChartParam.getItemSet(40966);
				if( pAxisParam.itemExists(40961) == false ) return;
				
				pAdornmentSet = pAxisParam.getItemSet(40961);
			}
			// A plain if, not else if. When both panels return 0, this block runs last and its
			// nested set replaces the vertical one.
			if( pHPanel.getControlVisible() == 0 )
			{
				if( pChartParam.itemExists(40967) == false ) return;
					
				pChartParam = pChartParam.getItemSet(40967);
				if( pChartParam.itemExists(40961) == false ) return;
				
				int nResId3 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisLabelIntervalValue}");
				Spin pInterSpin = (Spin)pHPanel.findById(nResId3);
				if( pChartParam.itemExists(40965) )
				{
					int nShowInterval = (int)pChartParam.getUInt(40965);
					
					int nResId4 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisLabelInterval}");
					Check pCheck = (Check)pHPanel.findById(nResId4);
					
					// 0 gives check state 1 with the interval spin enabled; any other value gives
					// state 2 with it disabled.
					if( nShowInterval == 0 )
					{
						pCheck.setControlChecked(1);
						pInterSpin.setControlEnabled(true);
					}
					else 
					{
						pCheck.setControlChecked(2);
						pInterSpin.setControlEnabled(false);
					}
				}
				
				// Defaults to 1 when the key is absent, as the level distance below defaults to
				// 100, so both spins are always set in this branch.
				int nInterval = 1;
				if( pChartParam.itemExists(40964) )
					nInterval = (int)pChartParam.getUInt(40964);
				
				pInterSpin.setCur(nInterval);
				
				
				// 레벨간 거리
				nResId3 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisLabelDistance}");
				Spin pAxisLevelDistanceSpin = (Spin)pHPanel.findById(nResId3);
				int nAxisLevelDistance = 100;
				if( pChartParam.itemExists(40966) )
				{
					nAxisLevelDistance = (int)pChartParam.getUInt(40966);
				}
				
				pAxisLevelDistanceSpin.setCur(nAxisLevelDistance);
				
				pAdornmentSet = pChartParam.getItemSet(40961);
			}
			
			if( pAdornmentSet.itemExists(40968) )
			{
				int nLabelPos = (int)pAdornmentSet.getUInt(40968);		
				pLabelCombo.setSelectedIndex(nLabelPos);
			}
		}
	}	
	
	/**
	 * Horizontal axis counterpart of the value crossing updater, reading the set under 40967 and
	 * then 40961.
	 */
	public class AxisCategoryCrossesUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl aIObj, int aUpdate) {
			Context aContext = aIObj.getViewContext();
			if( aContext == null ) return;
			
			Workspace aWorkspace = getWorkspace(aContext);
			if( aWorkspace == null ) return;
			
			WorkspaceItem aItem = aWorkspace.getSelectItem();
			if( aItem == null ) return;

			Tab aTab = aItem.findWorkspaceItemTab();
			
			int nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_ShapeWS_Tab_Chart}");
			TabItem aTabItem = aTab.findTabItemById(nResId);
			
			int nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_HorizontalAxisPage}");
			LinearPanel pHPanel = (LinearPanel)aTabItem.findById(nResId1);
			
			nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDS_ShapeWS_AxisCrosses}");
			Combo pCombo = (Combo)pHPanel.findById(nResId1);
			if( pCombo == null ) return;
			
			nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisCrosses_Value}");
			Spin pSpin = (Spin)pHPanel.findById(nResId1);
			if( pSpin == null ) return;
			
			nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_AxisCrosses_ValueReverse}");
			Check pCheck = (Check)pHPanel.findById(nResId1);
			if( pCheck == null ) return;
			
			
			HncParameterSet	pChartParam = getDefaultChartSet(aContext, 45748);
			
			// 기본 Adornment 셋팅값..
			if( pChartParam.itemExists(40967) == false )
			{
				pSpin.setControlEnabled(false);
				return;
			}
			
			HncParameterSet pAdornmentSet = pChartParam.getItemSet(40967);
			if( pAdornmentSet.itemExists(40961) == false ) return;
			
			HncParameterSet pRangeValue = pAdornmentSet.getItemSet(40961);
			
			float nAxisValueCrossValue = 0;
			int nAxesValueCrossingType = 0;
			int nReverseCross = 0;
			
			// Starts at 1 here, where the vertical axis version starts at 0.
			pSpin.setCur(1);
			// Same mapping as the vertical axis: type 0 goes to index 0, 1 to 2 and 3 to 1. A
			// stored value in 40970 overrides it afterwards.
			if( pRangeValue.itemExists(40969) )
			{
				nAxesValueCrossingType = (int)pRangeValue.getUInt(40969);
		
				if( nAxesValueCrossingType == 0 )
				{
					pCombo.setSelectedIndex(0);
									 
					pSpin.setControlEnabled(false);
				}
				else if( nAxesValueCrossingType == 1 )
				{
					pCombo.setSelectedIndex(2);
				
					pSpin.setControlEnabled(false);
				}
				else if( nAxesValueCrossingType == 3 )
				{
					pCombo.setSelectedIndex(1);
							 
					pSpin.setControlEnabled(true);				
				}			
			}
			
			if( pRangeValue.itemExists(40970) )
			{
				nAxisValueCrossValue = pRangeValue.getFloat(40970);
				
				pCombo.setSelectedIndex(1);
				pSpin.setControlEnabled(true);
				pSpin.setCur(nAxisValueCrossValue);					
			}

			if( pRangeValue.itemExists(40965) )
			{
				nReverseCross = (int)pRangeValue.getUInt(40965);
						
				if( nReverseCross == 0 )
				{
					pCheck.setControlChecked(1);
				}
				else
				{
					pCheck.setControlChecked(2);
				}
			}		
		}	
	}	
	
	/**
	 * Checks the legend position button that matches the stored legend position.
	 */
	public class LegendPositionUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl aIObj, int aUpdate) {
			Context aContext = aIObj.getViewContext();
			if( aContext == null ) return;		
			
			Workspace aWorkspace = getWorkspace(aContext);
			if( aWorkspace == null ) return;
			
			WorkspaceItem aItem = aWorkspace.getSelectItem();
			if( aItem == null ) return;

			Tab aTab = aItem.findWorkspaceItemTab();
			int nResId = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_ShapeWS_Tab_Chart}");
			TabItem aTabItem = aTab.findTabItemById(nResId);
			
			// Legend settings come from the chart set fetched with 45745, not 45748 as in the axis
			// updaters.
			HncParameterSet	pChartParam = getDefaultChartSet(aContext, 45745);
			HncParameterSet	pLegendSet = pChartParam.getItemSet(40970);
			if( pLegendSet == null ) return;
			
			int nResId1 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_LegendPosition_Top}");
			int nResId2 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_LegendPosition_Bottom}");
			int nResId3 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_LegendPosition_Left}");
			int nResId4 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_LegendPosition_Right}");
			int nResId5 = FrameEngine.getInstance().getStringManager().getIdByString(aContext, "{IDC_WS_LegendPosition_TopRight}");
	 		Button pTopButton = (Button)aTabItem.findById(nResId1);
			Button pBottomButton = (Button)aTabItem.findById(nResId2);
			Button pLeftButton = (Button)aTabItem.findById(nResId3);
			Button pRightButton = (Button)aTabItem.findById(nResId4);
			Button pWrapButton = (Button)aTabItem.findById(nResId5);
			
			// All five are cleared first so at most one stays checked. None stays checked when the
			// position key is missing or holds any other value.
			pTopButton.setChecked(false);
			pBottomButton.setChecked(false);
			pLeftButton.setChecked(false);
			pRightButton.setChecked(false);
			pWrapButton.setChecked(false);
			
			if( pLegendSet.itemExists(40961) )
			{
				// 3 selects top, 0 bottom, 1 left, 2 right and 4 the TopRight button.
				int nLegendPos = (int)pLegendSet.getUInt(40961);				
				
				if( nLegendPos == 3 )
				{
					// The chosen button is switched to toggle mode before being checked; the other
					// buttons keep whatever mode they had.
					if( ! pTopButton.getToggle() )
						pTopButton.setToggle(true);
					pTopButton.setChecked(true);
				}
				else if( nLegendPos == 0 )
				{
					if( ! pBottomButton.getToggle() )
						pBottomButton.setToggle(true);
					pBottomButton.setChecked(true);
				}
				else if( nLegendPos == 1 )
				{
					if( ! pLeftButton.getToggle() )
						pLeftButton.setToggle(true);
					pLeftButton.setChecked(true);
				}
				else if( nLegendPos == 2 )
				{
					if( ! pRightButton.getToggle() )
						pRightButton.setToggle(true);
					pRightButton.setChecked(true);
				}
				else if( nLegendPos == 4 )
				{
					if( ! pWrapButton.getToggle() )
						pWrapButton.setToggle(true);
					pWrapButton.setChecked(true);
				}
			}
		}	
	}	
}
