package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.widget.AdapterView;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class ShapeWSActor {

   /**
    * Rebuilds the outline gradation slider from the gradient stops of the default shape set. It
    * also keeps the add and delete buttons in step with the end-point count.
    */
   public class WsOutlineGradationSliderUpdater extends HslIsEnabled implements AdapterView.OnItemSelectedListener {
        Context mContext;
        GradationSlider slider;
        boolean isUpdating = false;
        
        private GradationSlider.OnStateChangeListener gradationStateChangeListener = new GradationSlider.OnStateChangeListener() {
        	private Button addButton = null;
        	private Button deleteButton = null;
        	
        	@Override
        	public void onStateChanged(int prop, GradationSlider.EndPoint endPoint, int gradationTab) {
        		// The add and delete buttons are looked up on the first callback only. If the
        		// workspace or the tab is missing, the method returns and the lookup is tried
        		// again on the next callback.
        		if(addButton == null && deleteButton == null) {
        			Workspace ws = ShapeWSActor.this.getWorkspace(mContext);
        			if(ws == null)
        	    		return;
        			
            		int groupID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Tab_Drawing_Property}");
            		TabItem groupItem = ws.getSelectItem().findWorkspaceItemTab().findTabItemById(groupID);
            		if(groupItem == null)
            			return;
            		
            		groupID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Outline}");
            		ListContainer lc = (ListContainer) groupItem.findChildViewById(groupID);
            		
            		int addButtonID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradationSliderAdd}");
                    addButton = (Button) lc.findById(addButtonID);
                    int deleteButtonID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradationSliderDelete}");
                    deleteButton = (Button) lc.findById(deleteButtonID);
        		}        		
        		
        		// the slider holds between 2 and 10 end points
        		switch(prop) {
        		// For value 0, the add button is turned off once the list holds 10 or more points.
        		// Delete is turned back on.
        		case 0:
        			if(slider != null && addButton != null && slider.getEndPointList() != null && 10 <= slider.getEndPointList().size())
        				addButton.setControlEnabled(false);
        			if(deleteButton != null)
        				deleteButton.setControlEnabled(true);
        			break;
        		// For value 1, the delete button is turned off at 2 points or fewer. Add is turned
        		// back on.
        		case 1:
        			if(slider != null && deleteButton != null && slider.getEndPointList() != null && slider.getEndPointList().size() <= 2)
        				deleteButton.setControlEnabled(false);
        			if(addButton != null)
        				addButton.setControlEnabled(true);
        			break;
        		default:
        			break;
        		}
        	}
        };
        	
        @Override
        public void updateUI(IControl control) {
        	// Kept in a field because the state-change listener reads mContext later, outside this
        	// call.
        	mContext = control.getViewContext();
        	if ( mContext == null) {
        		return;
        	}
        	
            // The view context must be an HShow, or this cast throws ClassCastException.
            HShow mView = (HShow)mContext;
            // An ink selection or a single selected table disables the control and leaves the
            // slider contents as they were.
            if ( mView.isSelectedInk() ) {
            	control.setControlEnabled(false);
                return;
            }
    		
            if ( mView.isSelectedOneTable() ) {
            	control.setControlEnabled(false);
                return;
            }
    
            HncParameterSet defaultSet = getDefaultShapeSet(mContext);
            // Re-entrancy guard. A nested updateUI call that arrives while the end points are
            // being rebuilt returns at once, so the slider is not rebuilt twice. The flag is
            // cleared on both the normal path and the exception path.
            if(isUpdating) return;
            isUpdating = true;
            
            GradationSlider.EndPoint prevSelected = null;
            
            try {
            	slider = (GradationSlider) control;
            	// The listener is attached only once, so repeated updates keep the same listener
            	// and its cached buttons.
            	if(slider.IsInitStateChangeListener() == false) {
            		slider.setOnStateChangeListener(gradationStateChangeListener);
            	}
            	
            	// The selection is read before initEndPoint clears the list. It is later mapped
            	// onto the rebuilt list with getEqualEndPoint.
            	prevSelected = slider.getSelectedEndPoint();
            	slider.initEndPoint();
            	// Default of two stops, black at 0 and white at 100. It meets the two-point
            	// minimum and stays in place whenever the default set holds no gradation.
            	slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
            	slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));
            				
				if(defaultSet.itemExists(40963)) {
					HncParameterSet planePropSet = defaultSet.getItemSet(40963);
					if(planePropSet.itemExists(40971)) {
						HncParameterSet fillInfoSet = planePropSet.getItemSet(40971);
						if(fillInfoSet.getUInt(40962) == 2 && fillInfoSet.itemExists(40964)) {
							HncParameterSet gradationInfoSet = fillInfoSet.getItemSet(40964);
							HncParameterArray endPointSet = gradationInfoSet.getItemArray(40968);
							
							// The defaults are cleared again, so that only the stored stops
							// remain.
							slider.initEndPoint();
							for(int i=0; i<HncParameterArray.nativeGetCount(endPointSet.handle); i++) {
								HncParameterSet stop = endPointSet.getItemSet(i);
								HncParameterSet colorRef = stop.getItemSet(40961);
								Float alpha = stop.getFloat(40962);
								Float position = stop.getFloat(40963);

								// Stop positions and alphas are fractions that are scaled to the
								// slider's 0 to 100 range. Position 0.25 becomes 25, and the cast
								// truncates, so 0.999 becomes 99. Alpha 0.504 is rounded to 50.
								GradationSlider.EndPoint ep = slider.addEndPoint((int) (position*100));
								ep.setColor(UpdateUtil.convertColor(mView.getRenderColor(colorRef.handle)));
								ep.setAlpha(Math.round(alpha*100));
								
							}
							if(prevSelected != null) {
								slider.setSelectedEndPoint(slider.getEqualEndPoint(prevSelected));
							} else {
								// With no earlier selection, the last end point added is selected.
								slider.setSelectedEndPoint(slider.getEndPoint(slider.getEndPointList().size()-1));
							}
							slider.invalidateView();
						}
					}
				}
            	
            } catch (Exception e) {
            	// Any failure while reading the stored stops throws away the partly built list.
            	// The slider goes back to the two-stop black-to-white default.
            	slider.initEndPoint();
        		slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
        		slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));
            	slider.invalidateView();
            	isUpdating = false;
            }
            isUpdating = false;
        }

		/**
		 * Item selection is not used by this updater.
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}        
    };     
    
    /**
     * Runs its body only for the first rectangular direction button. It then sets the checked
     * state of all rectangular, radial and linear direction buttons from the stored gradient.
     */
    public class WsOutlineGradientRectangularDirectionUpdater extends HslIsEnabled {
        @Override
        public void updateUI( IControl control ) {
        	Context mContext = control.getViewContext();
        	if ( mContext == null)
        		return;
        	
            HShow mView = (HShow)mContext;
            if ( mView.isSelectedInk() ) {
            	control.setControlEnabled(false);
                return;
            }
    		
            if ( mView.isSelectedOneTable() ) {
            	control.setControlEnabled(false);
                return;
            }
    
            HncParameterSet defaultSet = getDefaultShapeSet(mContext);
            
            Button btn = (Button) control;
    		Workspace ws = ShapeWSActor.this.getWorkspace(mContext);
    		if(ws == null)
        		return;
    		
    		int groupID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Tab_Drawing_Property}");
    		TabItem groupItem = ws.getSelectItem().findWorkspaceItemTab().findTabItemById(groupID);
    		groupID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Outline}");
    		ListContainer lc = (ListContainer) groupItem.findChildViewById(groupID);
    		
    		// only the first direction button refreshes the whole group
    		int rectangular1ID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRectangularDirection1}");
    		Button rectangular1 = (Button) lc.findById(rectangular1ID);
    		if ( rectangular1 != btn ) {
    			return;
    		}
    		int rectangular2ID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRectangularDirection2}");
    		Button rectangular2 = (Button) lc.findById(rectangular2ID);
    		
    		int rectangular3ID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRectangularDirection3}");
    		Button rectangular3 = (Button) lc.findById(rectangular3ID);
    		
    		int rectangular4ID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRectangularDirection4}");
    		Button rectangular4 = (Button) lc.findById(rectangular4ID);
    		
    		int rectangular5ID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRectangularDirection5}");
    		Button rectangular5 = (Button) lc.findById(rectangular5ID);
    		
    		int radial1ID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRadialDirection1}");
    		Button radial1 = (Button) lc.findById(radial1ID);
    		
    		int radial2ID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRadialDirection2}");
    		Button radial2 = (Button) lc.findById(radial2ID);
    		
    		int radial3ID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRadialDirection3}");
    		Button radial3 = (Button) lc.findById(radial3ID);
    		
    		int radial4ID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRadialDirection4}");
    		Button radial4 = (Button) lc.findById(radial4ID);
    		
    		int radial5ID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRadialDirection5}");
    		Button radial5 = (Button) lc.findById(radial5ID);
    		
    		int linearID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientLinearDirection1}");
    		Button linear1 = (Button) lc.findById(linearID);
    		
    		int linearID2 = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientLinearDirection2}");
    		Button linear2 = (Button) lc.findById(linearID2);
    		
    		int linearID3 = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientLinearDirection3}");
    		Button linear3 = (Button) lc.findById(linearID3);

    		int linearID4 = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientLinearDirection4}");
    		Button linear4 = (Button) lc.findById(linearID4);
    		
    		int linearID5 = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientLinearDirection5}");
    		Button linear5 = (Button) lc.findById(linearID5);
    		
    		int linearID6 = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientLinearDirection6}");
    		Button linear6 = (Button) lc.findById(linearID6);
    		
    		int linearID7 = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientLinearDirection7}");
    		Button linear7 = (Button) lc.findById(linearID7);
    		
    		int linearID8 = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientLinearDirection8}");
    		Button linear8 = (Button) lc.findById(linearID8);
    		
    		// All eighteen direction buttons are unchecked before anything is read. At most one
    		// can end up checked. Every early return and caught exception below leaves the whole
    		// group unchecked.
    		rectangular1.setChecked(false);
	    	rectangular2.setChecked(false);
	    	rectangular3.setChecked(false);
	    	rectangular4.setChecked(false);
	    	rectangular5.setChecked(false);

	    	radial1.setChecked(false);
	    	radial2.setChecked(false);
	    	radial3.setChecked(false);
	    	radial4.setChecked(false);
	    	radial5.setChecked(false);

	    	linear1.setChecked(false);
	    	linear2.setChecked(false);
	    	linear3.setChecked(false);
	    	linear4.setChecked(false);
	    	linear5.setChecked(false);
	    	linear6.setChecked(false);
	    	linear7.setChecked(false);
	    	linear8.setChecked(false);

    		
    		try {
				if(defaultSet.itemExists(40963)) {
					HncParameterSet planePropSet = defaultSet.getItemSet(40963);
					if(planePropSet.itemExists(40971)) {
						HncParameterSet fillInfoSet = planePropSet.getItemSet(40971);
						if(fillInfoSet.getUInt(40962) == 2) {
							// A gradient without this item, or without the shape type below,
							// returns with every button still unchecked.
							if(fillInfoSet.itemExists(40964) == false)
								return;
							HncParameterSet gradationInfoSet = fillInfoSet.getItemSet(40964);
							
							if(gradationInfoSet.itemExists(40961) == false)
								return;
							// 0: linear, 1: radial, 2: rectangular
							int shapeType = (int)gradationInfoSet.getUInt(40961);
							if(shapeType == 0) {
								float direction = gradationInfoSet.getFloat(40962);
								// These are exact float comparisons. Only the eight multiples of
								// 45 select a button, so a direction such as 44.9 leaves every
								// linear button unchecked.
								if(direction == 45.0f){
									linear1.setChecked(true);
								} else if(direction == 135.0f){
									linear2.setChecked(true);
								} else if(direction == 315.0f){
									linear3.setChecked(true);
								} else if(direction == 225.0f){
									linear4.setChecked(true);
								} else if(direction == 90.0f){
									linear5.setChecked(true);
								} else if(direction == 270.0f){
									linear6.setChecked(true);
								} else if(direction == 0.0f){
									linear7.setChecked(true);
								} else if(direction == 180.0f){
									linear8.setChecked(true);
								}
							} else if(shapeType == 1 
									|| shapeType == 2) {
								
								HncParameterSet tileRect = gradationInfoSet.getItemSet(40965);
								HncParameterSet fillRect = gradationInfoSet.getItemSet(40964);
								
								RectF curTile = new RectF(0,0,0,0);
								curTile.left = tileRect.getFloat(40961);
								curTile.top = tileRect.getFloat(40962);
								curTile.right = tileRect.getFloat(40963);
								curTile.bottom = tileRect.getFloat(40964);
								
								RectF curFill = new RectF(0,0,0,0);
								curFill.left = fillRect.getFloat(40961);
								curFill.top = fillRect.getFloat(40962);
								curFill.right = fillRect.getFloat(40963);
								curFill.bottom = fillRect.getFloat(40964);
								
	    						// i is declared outside the loop so that it keeps the index of the
	    						// matching preset after the break. When no preset matches, the
	    						// loop ends with i at 5, the default branch runs and no button is
	    						// checked.
	    						int i = 0;
	    						for(i=0; i<5; i++) {
	    							RectF rightTile = UpdateUtil.getPresetTileRect(i);
	    							RectF rightFill = UpdateUtil.getPresetFillRect(i);
	    							// A preset matches only if all eight edges are exactly equal
	    							// as floats. A tile or fill rectangle that is off by any
	    							// rounding leaves every button unchecked.
	    							if(rightTile.left == curTile.left
	    									&& rightTile.top == curTile.top
	    									&& rightTile.right ==curTile.right
	    									&& rightTile.bottom == curTile.bottom
	    									&& rightFill.left == curFill.left
	    									&& rightFill.top == curFill.top
	    									&& rightFill.right ==curFill.right
	    									&& rightFill.bottom == curFill.bottom ) {
	    								break;
	    							}
	    						}
	    						
								// The preset index does not follow the button numbers. Index 0
								// checks button 1, 1 checks button 2, 2 checks button 5, 3 checks
								// button 3 and 4 checks button 4. The value read at 40961 picks
								// the radial or the rectangular button.
								switch (i) {
								case 0:
									if(shapeType == 1) 
										radial1.setChecked(true);
									else 
										rectangular1.setChecked(true);
									break;
								case 1:
									if(shapeType == 1) 
										radial2.setChecked(true);
									else 
										rectangular2.setChecked(true);
									break;
								case 2:
									if(shapeType == 1) 
										radial5.setChecked(true);
									else 
										rectangular5.setChecked(true);
									break;
								case 3:
									if(shapeType == 1) 
										radial3.setChecked(true);
									else 
										rectangular3.setChecked(true);
									break;
								case 4:
									if(shapeType == 1) 
										radial4.setChecked(true);
									else 
										rectangular4.setChecked(true);
									break;
	
								default:
								}
							}
						}
					}
				}
				
    		} catch (Exception e) {
    		}
        }
    }
    
    public class WsOutlineGradientRadialDirectionUpdater extends HslIsEnabled {
        @Override
        public void updateUI( IControl control ) {
        	Context mContext = control.getViewContext();
        	if ( mContext == null)
        		return;
        	
            HShow mView = (HShow)mContext;
            if ( mView.isSelectedInk() ) {
            	control.setControlEnabled(false);
                return;
            }
    		
            if ( mView.isSelectedOneTable() ) {
            	control.setControlEnabled(false);
                return;
            }
    
            // Outside the ink and single-table cases, the base updater handles the control.
            super.updateUI(control);
        }
    }
    
    public class WsOutlineGradientLinearDirectionUpdater extends HslIsEnabled {
        @Override
        public void updateUI( IControl control ) {
        	Context mContext = control.getViewContext();
        	if ( mContext == null)
        		return;
        	
            HShow mView = (HShow)mContext;
            if ( mView.isSelectedInk() ) {
            	control.setControlEnabled(false);
                return;
            }
    		
            if ( mView.isSelectedOneTable() ) {
            	control.setControlEnabled(false);
                return;
            }
    
            super.updateUI(control);
        }
    }
    
    public class WsOutlineGradientPresetListUpdater extends HslIsEnabled {
        @Override
        public void updateUI( IControl control ) {
        	Context mContext = control.getViewContext();
        	if ( mContext == null)
        		return;
        	
            HShow mView = (HShow)mContext;
            if ( mView.isSelectedInk() ) {
            	control.setControlEnabled(false);
                return;
            }
    		
            if ( mView.isSelectedOneTable() ) {
            	control.setControlEnabled(false);
                return;
            }
    
            super.updateUI(control);
        }
    }
    
    public class WsOutlineGradientPresetComboUpdater extends HslIsEnabled {
        @Override
        public void updateUI( IControl control ) {
        	Context mContext = control.getViewContext();
        	if ( mContext == null)
        		return;
        	
            HShow mView = (HShow)mContext;
            if ( mView.isSelectedInk() ) {
            	control.setControlEnabled(false);
                return;
            }
    		
            if ( mView.isSelectedOneTable() ) {
            	control.setControlEnabled(false);
                return;
            }
    
    		ListCombo combo = (ListCombo) control;
    		Workspace ws = ShapeWSActor.this.getWorkspace(mContext);
    		if(ws == null)
        		return;
    		
    		int groupID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Tab_Drawing_Property}");
    		TabItem groupItem = ws.getSelectItem().findWorkspaceItemTab().findTabItemById(groupID);
    		groupID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Outline}");
    		ListContainer lc = (ListContainer) groupItem.findChildViewById(groupID);
    		
    		int listID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientPresetList}");
    		com.lordedor.androidpc.common.control.widget.List list = (com.lordedor.androidpc.common.control.widget.List) lc.findById(listID);
    		
    		// fill the recent items once
    		if(list.getRecentList() == null) {
	    		// Recent items are added from the highest index down to 0. A max count of 3 adds
	    		// indices 2, 1 and 0 in that order.
	    		combo.setRecentToList(list);
	    		int recentCount = combo.getRecentMaxCount();
	    		while(recentCount>0) {
	    			combo.addRecentItem(list, recentCount-1);
	    			recentCount--;
	    		}
    		}
        }
    }
    
    /**
     * Drives the outline alpha slider. The slider is painted with the color field, so that field
     * must be set before the slider is invalidated.
     */
    public class WsOutlineSolidAlphaUpdater extends HslIsEnabled {
    	private int color = 0;
    	
    	class AlphaSliderDraw implements IOwnerDraw {

    		private AlphaSliderDraw() {}

    		@Override
    		public void paint(IControl control, Canvas canvas) {
    			// The color is read at paint time, so it always reflects the most recent updateUI
    			// call.
    			FrameEngine.getInstance().getSkin().drawAlphaSlider((Slider) control, color, canvas);
    		}
    	}
    	
        @Override
        public void updateUI( IControl control ) {
        	Context mContext = control.getViewContext();
        	if ( mContext == null)
        		return;

            HShow mView = (HShow)mContext;
    		
            if ( mView.isSelectedOneTable()) {
            	control.setControlEnabled(false);
            	return;
            }
            
            // Only a single selected table disables this control. An ink selection does not.
            control.setControlEnabled(true);
            
            // The owner draw is installed once and reused by later updates.
            if(control.getOwnerDraw() == null)
            	control.setOwnerDraw(new AlphaSliderDraw());
                		
    		HncParameterSet defaultSet = getDefaultShapeSet(mContext);
    		
			if(defaultSet.itemExists(40963)) {
				HncParameterSet planePropSet = defaultSet.getItemSet(40963);
				// A missing set here returns without touching the color or the slider, so both
				// keep their previous values.
				if(planePropSet == null) { return; }
				
				if(planePropSet.itemExists(40971)) {
					HncParameterSet fillInfoSet = planePropSet.getItemSet(40971);
					if(fillInfoSet == null) { return; }
					
					if(fillInfoSet.getUInt(40962) == 1) {
						HncParameterSet solidInfoSet = fillInfoSet.getItemSet(40963);
						if(solidInfoSet.itemExists(40962)) {
							HncParameterSet effectColor = solidInfoSet.getItemSet(40962);
							// If the solid set has no color item, the color from the previous
							// update is kept.
							color = UpdateUtil.convertColor(mView.getRenderColor(effectColor.handle));
						}
						
						if(solidInfoSet.itemExists(40961)) {
							float a = solidInfoSet.getFloat(40961);
							Slider slider = (Slider) control;
							// The stored alpha fraction is scaled to 0 to 100, so 0.3 sets the
							// slider to 30.
							slider.setCur(Math.round(a*100));
							control.invalidateView();
						}
						// This return stops the color picker path below from overwriting the solid
						// color and alpha.
						return;
					}
				}
			}
			
			// no solid fill: take the color from the outline color picker
			int colorPickerID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineColorPicker}");
    		Workspace ws = ShapeWSActor.this.getWorkspace(mContext);
    		if(ws == null)
        		return;
    		
    		int groupID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Tab_Drawing_Property}");
    		TabItem groupItem = ws.getSelectItem().findWorkspaceItemTab().findTabItemById(groupID);
    		groupID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Outline}");
    		ListContainer lc = (ListContainer) groupItem.findChildViewById(groupID);
    		
    		ColorPickerCtrl colorPicker = (ColorPickerCtrl)lc.findById(colorPickerID);
    		color = colorPicker.getColor();
    		
    		Slider slider = (Slider) control;
    		// Without a solid fill the slider is reset to 0.
    		slider.setCur(0);
    		
    		control.invalidateView();
        }
    }
     
    /**
     * Checks the no-outline button unless a fill set is found with a non-zero value at 40962.
     */
    public class WsObjectNoOutlineUpdater extends HslIsEnabled {
        @Override
        public void updateUI( IControl control ) {
        	Context mContext = control.getViewContext();
        	if ( mContext == null)
        		return;
        	
            HShow mView = (HShow)mContext;
            if ( mView.isSelectedInk() ) {
            	control.setControlEnabled(false);
                return;
            }
    		
            if ( mView.isSelectedOneTable() ) {
            	control.setControlEnabled(false);
                return;
            }
    
    		HncParameterSet defaultSet = getDefaultShapeSet(mContext);
    		Button btn = (Button) control;
    		
			if(defaultSet.itemExists(40963)) {
				HncParameterSet planePropSet = defaultSet.getItemSet(40963);
				if(planePropSet == null) { 
					btn.setChecked(true); 
					return; }
				
				if(planePropSet.itemExists(40971)) {
					HncParameterSet fillInfoSet = planePropSet.getItemSet(40971);
					if(fillInfoSet == null) { 
						btn.setChecked(true); 
						return; }
					
					// A value of 0 checks the button. Any other value unchecks it.
					if(fillInfoSet.getUInt(40962) == 0) {
						btn.setChecked(true);
						return;
					}
					btn.setChecked(false);
					return;
				}
			}
			// Reached when either outer item is absent, and the button is then checked.
			btn.setChecked(true);
        }
    }     
    
}
