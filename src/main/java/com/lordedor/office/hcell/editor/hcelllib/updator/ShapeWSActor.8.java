package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import android.view.View;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;

/**
 * Holds the IUpdater implementations that copy axis settings from the chart parameter set into the
 * chart-tab controls. Each updater returns silently, leaving controls unchanged, when a lookup or
 * an expected item is missing.
 */
public class ShapeWSActor {
    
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
            		int flag = vset.getUint(40965);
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
            		interval_spin.setCur(vset.getUint(40964));
            	}
            	
            	int distance_id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelDistance}");
            	Spin distance_spin = (Spin)haPp.findById(distance_id);
            	// Distance defaults to 100 when the item is absent, for the same reason as the
            	// interval reset above.
            	distance_spin.setCur(100.0);
            	if(vset.itemExists(40966)){
            		distance_spin.setCur(vset.getUint(40966));
            	}
            	
            	vset = vset.getItemSet(40961);
            }
            
            if(vset.itemExists(40968)){
            	int position = vset.getUint(40968);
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
	            		int val = vset.getUint(40963);
	            		interval_spin.setCur(val);
	            	}
	            	// Major and minor indices below come from this nested set in both branches.
	            	vset = vset.getItemSet(40961);
            	}
            }
            
            if(vset.itemExists(40966)){
            	int major = vset.getUint(40966);
            	major_combo.setSelectedIndex(major);
            }
            
            if(vset.itemExists(40967)){
            	int minor = vset.getUint(40967);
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
        		int type_id = vset.getUint(40969);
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
        		int order = vset.getUint(40965);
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
        		unit = (int)vset.getUint(40962);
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
        		int type = (int)vset.getUint(40967);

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
					if (1 == vset.getUint(40961)) {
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
					if (1 == vset.getUint(40963)) {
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
					if (1 == yset.getUint(40964)) {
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
					if (1 == yset.getUint(40966)) {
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
					if (1 == vset.getUint(40961)) {
						check.setControlChecked(2);
					} else {
						check.setControlChecked(1);
					}
				}
			}

			else if (check.getViewId() == max_id) {
				if (vset.itemExists(40963)) {
					check.setControlEnabled(true);					
					if (1 == vset.getUint(40963)) {
						check.setControlChecked(2);
					} else {
						check.setControlChecked(1);
					}
				}				
			}

			else if (check.getViewId() == major_id) {
				if (yset.itemExists(40964)) {
					check.setControlEnabled(true);					
					if (1 == yset.getUint(40964)) {
						check.setControlChecked(2);
					} else {
						check.setControlChecked(1);
					}
				}				
			}
			else if (check.getViewId() == minor_id) {
				if (yset.itemExists(40966)) {
					check.setControlEnabled(true);					
					if (1 == yset.getUint(40966)) {
						check.setControlChecked(2);
					} else {
						check.setControlChecked(1);
					}
				}				
			}
		}

	}
}
