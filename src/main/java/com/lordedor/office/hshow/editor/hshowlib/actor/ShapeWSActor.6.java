package com.lordedor.office.hshow.editor.hshowlib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

/**
 * Actors for the shape workspace controls. Each builds an HncParameterSet from the control's
 * value, runs an HslAction on it with updates paused and releases the action. The
 * Context-and-Command entry points do nothing and return false.
 */
public class ShapeWSActor {
    /**
     * Handles the transformation spins (size, rotation, position) and the aspect-ratio checks,
     * told apart by view id.
     */
    public class TransformationActor implements IActor {
    	@Override
    	public boolean run(IControl ctrl) {
    		FrameEngine eng = FrameEngine.getInstance();
    		boolean result = false;
    		if (eng == null) {
    			return false;
    		}
    		Context con = ctrl.getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		// Dispatch is on the exact simple class name, so a subclass of Spin or Check with
    		// another name matches neither branch and the method returns false.
    		if (ctrl.getClass().getSimpleName().compareTo("Spin") == 0) {
    			Spin spin = (Spin)ctrl;
    			if (spin == null) {
    				return false;
    			}
    			// View ids are resolved from string keys on every call, so each key must match the
    			// one the spin was created with.
    			int id1 = eng.getStringManager().getIdByString(con, "{IDC_WS_Width}");
    			int id2 = eng.getStringManager().getIdByString(con, "{IDC_WS_Height}");
    			int id3 = eng.getStringManager().getIdByString(con, "{IDC_WS_Rotation}");				
    			int id4 = eng.getStringManager().getIdByString(con, "{IDC_WS_Horizontal_Position}");
    			int id5 = eng.getStringManager().getIdByString(con, "{IDC_WS_Vertical_Position}");
    			if (spin.getViewId() == id1) {
    				//width
    				HslAction hslAction = hshow.createAction(45480);
                    if (hslAction == null) {
                    	return false;
                    }
                    double val = spin.getCur();
                    HncParameterSet hpsParam = new HncParameterSet(551);
                    // The spin works in millimetres, and the value goes through MmToLogical before
                    // the float cast.
                    hpsParam.setFloat(16384, 10,
                            (float)com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.MmToLogical(val) );

                    boolean res = hslAction.runWithUpdatesPaused(hpsParam);
                    hshow.releaseAction(hslAction);
                    return res;
    			} else if (spin.getViewId() == id2) {
    				// height
    				HslAction hslAction = hshow.createAction(45481);
                    if (hslAction == null) {
                    	return false;
                    }
                    double val = spin.getCur();
                    HncParameterSet hpsParam = new HncParameterSet(551);
                    hpsParam.setFloat(16385, 10,
                            (float)com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.MmToLogical(val) );

                    boolean res = hslAction.runWithUpdatesPaused(hpsParam);
                    hshow.releaseAction(hslAction);
                    return res;
    			} else if (spin.getViewId() == id3) {
    				// angle
    				double val = spin.getCur();
                    
    				// Rotation is nested: the outer set 32804 holds set 32797 under item 40961,
    				// and the angle is sent unconverted. The hpos and vpos branches use the same
    				// nesting with items 40961 and 40962.
    				HncParameterSet hScrollActorSet = new HncParameterSet( 32804);
                    HncParameterSet rotateGeneralSet = new HncParameterSet( 32797);
                    rotateGeneralSet.setFloat( 40967, 10, (float)val);
                    hScrollActorSet.setItemSet( 40961, rotateGeneralSet);
                    HslAction p_hslAction = hshow.createAction(45502);
                    if ( p_hslAction == null)
                    {
                        return false;
                    }
                    
                    boolean bResult = p_hslAction.runWithUpdatesPaused(hScrollActorSet);
                    p_hslAction.release();
                    return bResult;
    			} else if (spin.getViewId() == id4) {
    				// hpos
    				double val = spin.getCur();
                    
    				HncParameterSet hScrollActorSet = new HncParameterSet( 32804);
                    HncParameterSet rotateGeneralSet = new HncParameterSet( 32797);
                    rotateGeneralSet.setFloat( 40961, 10,
                            (float)com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.MmToLogical(val));
                    hScrollActorSet.setItemSet( 40961, rotateGeneralSet);
                    HslAction p_hslAction = hshow.createAction(45502);
                    if ( p_hslAction == null)
                    {
                        return false;
                    }
                    
                    result = p_hslAction.runWithUpdatesPaused(hScrollActorSet);
                    p_hslAction.release();
    			}
    			// This is a separate if, not part of the chain above, so it is also tested after
    			// the hpos branch; result keeps any earlier outcome and is what gets returned when
    			// no action can be created here.
    			if (spin.getViewId() == id5) {
    				// vpos
    				double val = spin.getCur();
                    
    				HncParameterSet hScrollActorSet = new HncParameterSet( 32804);
                    HncParameterSet rotateGeneralSet = new HncParameterSet( 32797);
                    rotateGeneralSet.setFloat( 40962, 10,
                            (float)com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.MmToLogical(val));
                    hScrollActorSet.setItemSet( 40961, rotateGeneralSet);
                    HslAction p_hslAction = hshow.createAction(45502);
                    if ( p_hslAction == null)
                    {
                        return result;
                    }
                    
                    result = p_hslAction.runWithUpdatesPaused(hScrollActorSet);
                    p_hslAction.release();
    			}
    		}
    		
    		if (ctrl.getClass().getSimpleName().compareTo("Check") == 0) {
    			Check c = (Check)ctrl;
    			if (c == null) {
    				return false;
    			}
    			int id1 = eng.getStringManager().getIdByString(con, "{IDC_WS_Lock_Aspect_Ratio}");
    			int id2 = eng.getStringManager().getIdByString(con, "{IDC_WS_Relative_Original_Picture_Size}");
    			if (c.getViewId() == id1) {
    				// The parameter set is sent empty, so only the action id carries the request.
    				HslAction hslAction = hshow.createAction(45482);
                    if (hslAction == null) {
                    	return false;
                    }
                    HncParameterSet hpsParam = new HncParameterSet(551);

                    boolean res = hslAction.runWithUpdatesPaused(hpsParam);
                    hshow.releaseAction(hslAction);
                    return res;
    			} else if (c.getViewId() == id2) {
					HslAction p_hslAction = hshow.createAction(45520);
					if (p_hslAction == null) {
						return false;
					}
				}
    		}
    		// False unless the hpos or vpos branch ran an action.
    		return result;
    	}

    	@Override
    	public boolean run(Context con, Command cmd) {
    		return false;
    	}
    	
    	@Override
    	public boolean preview(LivePreviewData livedata) {
    		return false;
    	}
    }
    
    /**
     * Sets 3D rotation and field of view inside sub-set 40976 of the action's default set.
     */
    public class Ws3DRotationActor implements IActor {
    	@Override
    	public boolean run(IControl ctrl) {
    		Spin spin = (Spin)ctrl;
    		if (spin == null) {
    			return false;
    		}
    		FrameEngine e = FrameEngine.getInstance();
    		if (e == null) {
    			return false;
    		}
    		Context con = ctrl.getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		HslAction action;
    		// With ink selected, action 34720 is used instead of 45502. The other actors that read
    		// a default set follow the same rule.
    		if (hshow.isSelectedInk()) {
    			action = hshow.createAction(34720);
    		} else {
    			action = hshow.createAction(45502);
    		}
            
    		if (action == null) {
    			return false;
    		}
            
            HncParameterSet hpsParam = getDefaultSet(action);
            HncParameterSet hps3D = null;
            // An existing 3D sub-set is edited in place so its other values survive, and a null
            // entry is replaced by an empty set.
            if (hpsParam.itemExists(40976)) {
            	hps3D = hpsParam.getItemSet(40976);
            	if (hps3D == null) {
            		hps3D = new HncParameterSet(40976);
            	}
            }
            int id1 = e.getStringManager().getIdByString(con, "{IDC_WS_3DRotationX}");
            int id2 = e.getStringManager().getIdByString(con, "{IDC_WS_3DRotationY}");
            int id3 = e.getStringManager().getIdByString(con, "{IDC_WS_3DRotationZ}");
            int id4 = e.getStringManager().getIdByString(con, "{IDC_WS_3DFieldOfView}");
            double val = spin.getCur();
            // X, Y, Z and field of view go to items 40964, 40963, 40965 and 40962. The X and Y ids
            // are not in axis order. Values are passed in spin units without conversion.
            if (spin.getViewId() == id1) {
            	hps3D.setFloat(40964, 10, (float)val);
            } else if (spin.getViewId() == id2) {
            	hps3D.setFloat(40963, 10, (float)val);
            } else if (spin.getViewId() == id3) {
            	hps3D.setFloat(40965, 10, (float)val);
            } else if (spin.getViewId() == id4) {
            	hps3D.setFloat(40962, 10, (float)val);
            } else {
            	action.release();
               	return false;
            }
            // The edited sub-set is written back so the whole default set, not just the 3D part,
            // is sent to the action.
            hpsParam.setItemSet(40976, hps3D);
            boolean res = action.runWithUpdatesPaused(hpsParam);
            hshow.releaseAction(action);
            return res;
    	}
    	
    	@Override
    	public boolean preview(LivePreviewData livedata) {
    		return false;
    	}
    	
    	@Override
    	public boolean run(Context con, Command cmd) {
    		return false;
    	}
    }
    
    /**
     * Writes the depth size into sub-set 40977 of the action's default set.
     */
    public class WsDepthSizeActor implements IActor {
    	@Override
    	public boolean run(IControl ctrl) {
    		Spin c = (Spin)ctrl;
    		if (c == null) {
    			return false;
    		}
    		FrameEngine e = FrameEngine.getInstance();
    		if (e == null) {
    			return false;
    		}
    		Context con = ctrl.getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		HslAction action;
    		if (hshow.isSelectedInk()) {
    			action = hshow.createAction(34720);
    		} else {
    			action = hshow.createAction(45502);
    		}
    		if (action == null) {
    			return false;
    		}
    		
            HncParameterSet hpsColorFormat = null;
            HncParameterSet hpsParam = getDefaultSet(action);
            if (hpsParam.itemExists(40977)) {
            	hpsColorFormat = hpsParam.getItemSet(40977);
            	if (hpsColorFormat == null) {
            		hpsColorFormat = new HncParameterSet(32803);
            	}
            }
            double val = c.getCur();
            // The spin value is scaled by 12700 per unit before it is stored, e.g. 2 becomes
            // 25400.
            hpsColorFormat.setFloat(40964, 10, (float)(val * 12700) );
            hpsParam.setItemSet(40977, hpsColorFormat);
            
            boolean res = action.runWithUpdatesPaused(hpsParam);
            hshow.releaseAction(action);
            return res;
    	}
    	
    	@Override
    	public boolean preview(LivePreviewData livedata) {
    		return false;
    	}
    	
    	@Override
    	public boolean run(Context con, Command cmd) {
    		return false;
    	}
    }
    
    /**
     * Writes the depth color into sub-set 40977, under 40965, of the action's default set.
     */
    public class DepthColorListActor implements IActor {
    	@Override
    	public boolean run(IControl ctrl) {
    		ColorPickerCtrl c = (ColorPickerCtrl)ctrl;
    		if (c == null) {
    			return false;
    		}
    		Context con = ctrl.getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		HslAction action;
    		if (hshow.isSelectedInk()) {
    			action = hshow.createAction(34720);
    		} else {
    			action = hshow.createAction(45502);
    		}
            
    		if (action == null) {
    			return false;
    		}
    		
            HncParameterSet hpsParam = getDefaultSet(action);
            HncParameterSet hps = null;
            HncParameterSet hsFillParam = null;
            // When item 40977 is absent, hps stays null and the second call throws; the catch
            // leaves both sets null so the checks below create fresh ones.
            try {
            	hps = hpsParam.getItemSet(40977);
            	hsFillParam = hps.getItemSet(40965);
            } catch (Exception e) {
            	// missing sets are created below
            }
            if (hps == null) {
            	hps = new HncParameterSet(32803);
            }

            if (hsFillParam == null) {
            	hsFillParam = new HncParameterSet(40965);
            }

            // The color set comes from the picker alone, with no reference button.
            hps.setItemSet(40965,
                    com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(c, null) );

            hpsParam.setItemSet(40977, hps);
            
            boolean res = action.runWithUpdatesPaused(hpsParam);
            hshow.releaseAction(action);
            return res;
    	}
    	
    	/**
    	 * Builds the same change as run, using the same color builder rather than the preview
    	 * variant, and runs it.
    	 */
    	@Override
    	public boolean preview(LivePreviewData livedata) {
    		FrameEngine e = FrameEngine.getInstance();
    		if (e == null) {
    			return false;
    		}
    		Context con = livedata.getControl().getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		ColorPickerCtrl ctrl = (ColorPickerCtrl)livedata.getControl();
    		if (ctrl == null) {
    			return false;
    		}
    		HslAction action;
    		if (hshow.isSelectedInk()) {
    			action = hshow.createAction(34720);
    		} else {
    			action = hshow.createAction(45502);
    		}
            
    		if (action == null) {
    			return false;
    		}
    		
            HncParameterSet hpsParam = getDefaultSet(action);
            HncParameterSet hps = null;
            HncParameterSet hsFillParam = null;
            try {
            	hps = hpsParam.getItemSet(40977);
            	hsFillParam = hps.getItemSet(40965);
            } catch (Exception ex) {
            	// missing sets are created below
            }
            if (hps == null) {
                hps = new HncParameterSet(32803);
            }

            if (hsFillParam == null) {
            	hsFillParam = new HncParameterSet(40965);
            }
            // The livedata passed to this method is not given to the color builder.
            hps.setItemSet(40965,
                    com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(ctrl, null) );
            
            hpsParam.setItemSet(40977, hps);
            
            boolean res = action.runWithUpdatesPaused(hpsParam);
            hshow.releaseAction(action);
            return res;
    	}
    	
    	@Override
    	public boolean run(Context con, Command cmd) {
    		return false;
    	}
    }
    
    /**
     * Applies the glow color picked in a color picker, with the selected tab's glow button as
     * reference.
     */
    public class NeonColorListActor implements IActor {
    	@Override
    	public boolean run(IControl ctrl) {
    		ColorPickerCtrl c = (ColorPickerCtrl)ctrl;
    		if (c == null) {
    			return false;
    		}
    		FrameEngine e = FrameEngine.getInstance();
    		if (e == null) {
    			return false;
    		}
    		Context con = ctrl.getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		Frame frm = hshow.getMainFrame();
    		if (frm == null) {
    			return false;
    		}
    		Workspace ws = frm.getWorkspace();
    		if (ws == null) {
    			return false;
    		}
    		TabItem ti = ws.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
    		if (ti == null) {
    			return false;
    		}
    		HncParameterSet hps1 = new HncParameterSet(32804);
    		HncParameterSet hps2 = new HncParameterSet(32795);
    		HncParameterSet hps3 = new HncParameterSet(32791);
    		new HncParameterSet(32772);
            // The color set is built against the glow color button on the selected workspace tab,
            // found by its string id.
            hps3.setItemSet(40961,
                    com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(c,
                    (ColorButton)(ti.findById(e.getStringManager().getIdByString(con, "{IDC_WS_GlowColorButton}")))) );
            // Nesting is 32804 holding 32795 under 40964, which holds 32791 under 40972, which
            // holds the color set under 40961. It is built from scratch rather than from the
            // action's default set, and action 45502 is used even when ink is selected.
            hps2.setItemSet(40972, hps3);
            hps1.setItemSet(40964, hps2);
            
            HslAction action = hshow.createAction(45502);

            boolean res = action.runWithUpdatesPaused(hps1);
            hshow.releaseAction(action);
            return res;
    	}

    	@Override
    	public boolean run(Context con, Command cmd) {
    		return false;
    	}
    	
    	@Override
    	public boolean preview(LivePreviewData livedata) {
    		ColorPickerCtrl ctrl = (ColorPickerCtrl)livedata.getControl();
    		if (ctrl == null) {
    			return false;
    		}
    		FrameEngine e = FrameEngine.getInstance();
    		if (e == null) {
    			return false;
    		}
    		Context con = livedata.getControl().getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		Frame frm = hshow.getMainFrame();
    		if (frm == null) {
    			return false;
    		}
    		Workspace ws = frm.getWorkspace();
    		if (ws == null) {
    			return false;
    		}
    		TabItem ti = ws.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
    		if (ti == null) {
    			return false;
    		}
    		HncParameterSet hps1 = new HncParameterSet(32804);
    		HncParameterSet hps2 = new HncParameterSet(32795);
    		HncParameterSet hps3 = new HncParameterSet(32791);
    		new HncParameterSet(32772);
            // Same nesting as run, but the color comes from the preview builder, which also
            // receives livedata.
            hps3.setItemSet(40961,
                    com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(ctrl,
                    (ColorButton)(ti.findById(e.getStringManager().getIdByString(con, "{IDC_WS_GlowColorButton}"))), livedata) );
            hps2.setItemSet(40972, hps3);
            hps1.setItemSet(40964, hps2);
            
            HslAction action = hshow.createAction(45502);

            boolean res = action.runWithUpdatesPaused(hps1);
            hshow.releaseAction(action);
            return res;
    	}
    }
    
    /**
     * Sends a fixed bevel setting of 1 through action 45502. The control's own value is not read.
     */
    public class BevelCommandActor implements IActor {
    	@Override
    	public boolean run(IControl ctrl) {
    		Context con = ctrl.getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		HslAction action = hshow.createAction(45502);
    		if (action == null) {
    			return false;
    		}
    		HncParameterSet hpsParam = new HncParameterSet(32804);
    		HncParameterSet hpsFormat = new HncParameterSet(32795);
    		HncParameterSet hpsBevel = new HncParameterSet(32802);
    		// The bevel set is stored under item 32802, the same number as its set id, unlike the
    		// other nested sets here.
    		hpsBevel.setUInt(40961, 6, 1);
    		hpsFormat.setItemSet(32802, hpsBevel);
    		hpsParam.setItemSet(40964, hpsFormat);
    		
    		boolean res =  action.runWithUpdatesPaused(hpsParam);
    		hshow.releaseAction(action);
    		return res;
    	}
    	
    	@Override
    	public boolean preview(LivePreviewData livedata) {
    		return false;
    	}
    	
    	@Override
    	public boolean run(Context con, Command cmd) {
    		return false;
    	}
    }
    
    /**
     * Sets the shadow color inside the 40964/40971/40963 chain of the action's default set.
     */
    public class ShadowColorListActor implements IActor {
    	@Override
    	public boolean run(IControl ctrl) {
    		ColorPickerCtrl c = (ColorPickerCtrl)ctrl;
    		if (c == null) {
    			return false;
    		}
    		Context con = ctrl.getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		Frame frm = hshow.getMainFrame();
    		if (frm == null) {
    			return false;
    		}
    		Workspace ws = frm.getWorkspace();
    		if (ws == null) {
    			return false;
    		}
    		TabItem ti = ws.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
    		if (ti == null) {
    			return false;
    		}
    		HncParameterSet hpsShadow = new HncParameterSet(32795);
    		HncParameterSet hpsParam = new HncParameterSet(32790);
    		HncParameterSet hpsColorFormat = new HncParameterSet(32772);
    		
    		HslAction action;
    		if (hshow.isSelectedInk()) {
    			action = hshow.createAction(34720);
    		} else {
    			action = hshow.createAction(45502);
    		}
    		if (action == null) {
    			return false;
    		}
    		
            // An existing shadow set and its 40971 sub-set replace the fresh sets built above, so
            // their other values are kept. Where an item is missing, the fresh set is used. An
            // item that is present but null aborts with false.
            HncParameterSet hpsParam1 = getDefaultSet(action);
            if (hpsParam1.itemExists(40964)) {
            	hpsShadow = hpsParam1.getItemSet(40964);
            	if (hpsShadow == null) {
            		return false;
            	} else {
            		if (hpsShadow.itemExists(40971)) {
            			hpsParam = hpsShadow.getItemSet(40971);
            			if (hpsParam == null) {
            				return false;
            			} else {
            				if (hpsParam.itemExists(40963) && hpsParam.getItemSet(40963) == null) {
                    			return false;
            				}
            			}
            		}
            	}
            }
          
    		// The picked color is resolved against the shadow color button on the selected tab.
    		ColorButton refCtrl = (ColorButton)(ti.findById(FrameEngine.getInstance().getStringManager().getIdByString(con, "{IDC_WS_ShadowColorButton}")));
    		hpsParam.setItemSet(40963,
    		        com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(c, refCtrl ));
            hpsShadow.setItemSet(40971, hpsParam);
            
            hpsParam1.setItemSet(40964, hpsShadow);
    		
    		boolean res = action.runWithUpdatesPaused(hpsParam1);
    		
            hshow.releaseAction(action);
            return res;
    	}
    	
    	@Override
    	public boolean preview(LivePreviewData livedata) {
    		FrameEngine e = FrameEngine.getInstance();
    		if (e == null) {
    			return false;
    		}
    		Context con = livedata.getControl().getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		Frame frm = hshow.getMainFrame();
    		if (frm == null) {
    			return false;
    		}
    		Workspace ws = frm.getWorkspace();
    		if (ws == null) {
    			return false;
    		}
    		TabItem ti = ws.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
    		if (ti == null) {
    			return false;
    		}
    		ColorPickerCtrl ctrl = (ColorPickerCtrl)livedata.getControl();
    		if (ctrl == null) {
    			return false;
    		}
    		HncParameterSet hpsShadow = new HncParameterSet(32795);
    		HncParameterSet hpsParam = new HncParameterSet(32790);
    		HncParameterSet hpsColorFormat = new HncParameterSet(32772);
    		
    		HslAction action;
    		if (hshow.isSelectedInk()) {
    			action = hshow.createAction(34720);
    		} else {
    			action = hshow.createAction(45502);
    		}
    		if (action == null) {
    			return false;
    		}
    		
            // Same walk as in run: existing shadow sub-sets are kept and edited, missing ones fall
            // back to the fresh sets, and present-but-null entries abort.
            HncParameterSet hpsParam1 = getDefaultSet(action);
            if (hpsParam1.itemExists(40964)) {
            	hpsShadow = hpsParam1.getItemSet(40964);
            	if (hpsShadow == null) {
            		return false;
            	} else {
            		if (hpsShadow.itemExists(40971)) {
            			hpsParam = hpsShadow.getItemSet(40971);
            			if (hpsParam == null) {
            				return false;
            			} else {
            				if (hpsParam.itemExists(40963) && hpsParam.getItemSet(40963) == null) {
                    			return false;
            				}
            			}
            		}
            	}
            }
          
    		ColorButton refCtrl = (ColorButton)(ti.findById(FrameEngine.getInstance().getStringManager().getIdByString(con, "{IDC_WS_ShadowColorButton}")));
    		hpsParam.setItemSet(40963,
    		        com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(ctrl, refCtrl, livedata));
            hpsShadow.setItemSet(40971, hpsParam);
            
            hpsParam1.setItemSet(40964, hpsShadow);
    		
    		boolean res = action.runWithUpdatesPaused(hpsParam1);
    		
            hshow.releaseAction(action);
            return res;
    	}
    	
    	@Override
    	public boolean run(Context con, Command cmd) {
    		return false;
    	}
    }	

    /**
     * Static helper for gradation sliders, which cannot be instantiated. nDialogType picks object
     * fill (0) or object outline (1).
     */
    static class  WS_GradationSliderActor
    {
    	public static final int ObjectFill = 0;
    	public static final int ObjectOutline = 1;
    	
    	private WS_GradationSliderActor( )
    	{
    		
    	}
    	
    	/**
    	 * A view id of 0 is rejected before any action is created.
    	 */
    	public static boolean gradationSliderCommand(IControl ctrl, int nDialogType)
    	{
    		if (ctrl.getViewId() == 0) {
    			return false;
    		}
    		
    		Context con = ctrl.getViewContext();
    		if (con == null) {
    			return false;
    		}
    		HShow hshow = (HShow)con;
    		
    		HncParameterSet hpsObjectAttr = new HncParameterSet(32804);
			HslAction hslAction = hshow.createAction(45502);
		    // The parameter set takes the action's own set id and is filled by isDefault. The
		    // action is released before a second one is created to run the edited set.
		    HncParameterSet hps_defaultParam = new HncParameterSet(hslAction.getSetId());
	          
		    hslAction.isDefault(hps_defaultParam);

		    hslAction.release();
		    
		    // Item 40974 is dropped from the read-back default set so it is not sent back with
		    // this change.
		    hps_defaultParam.removeItem(40974);
	         
	         switch (nDialogType) {
	         case ObjectFill:
	        	 HncParameterSet hpsBlipFill = new HncParameterSet(32788);
	        	 HncParameterSet hpsBlipFillProperties = new HncParameterSet(32785);
	        	 // Existing fill properties are reused only when the current fill type (40962) is
	        	 // already 2. Otherwise fresh properties replace them, and the type is then forced
	        	 // to 2 below.
	        	 if (hps_defaultParam.itemExists(40962)) {
	        		 hpsBlipFill = hps_defaultParam.getItemSet(40962);
	        		 if (hpsBlipFill == null) {
	        			 return false;
	        		 } else if (hpsBlipFill.getUInt(40962) == 2) {
	        			 hpsBlipFillProperties = hpsBlipFill.getItemSet(40964);
	        		 }
	        	 }
	        	 hpsBlipFillProperties.setItemArray(40968, GradientBrushUtil.getGradientStops((GradationSlider)ctrl));
	        	 hpsBlipFill.setUInt(40962, 6, 2);
	        	 hpsBlipFill.setItemSet(40964, hpsBlipFillProperties);
	        	 hps_defaultParam.setItemSet(40962, hpsBlipFill);
	 			 break;
	         case ObjectOutline:
	        	 HncParameterSet hpsShape = new HncParameterSet(32789);
	        	 HncParameterSet hpsBlipFillShape = new HncParameterSet(32788);
	        	 HncParameterSet hpsBlipFillPropertiesShape = new HncParameterSet(32785);
	        	 if (hps_defaultParam.itemExists(40963)) {
	        		 hpsShape = hps_defaultParam.getItemSet(40963);
	        		 if (hpsShape == null) {
	        			 return false;
	        		 } else if (hpsShape.itemExists(40971)) {
		        		 hpsBlipFillShape = hpsShape.getItemSet(40971);
		        		 if (hpsBlipFillShape == null) {
		        			 return false;
		        		 } else if (hpsBlipFillShape.getUInt(40962) == 2) {
		        			 hpsBlipFillPropertiesShape = hpsBlipFillShape.getItemSet(40964);
		        		 }
	        		 }
	        	 }
	        	 hpsBlipFillPropertiesShape.setItemArray(40968, GradientBrushUtil.getGradientStops((GradationSlider)ctrl));
	        	 hpsBlipFillShape.setUInt(40962, 6, 2);
	        	 hpsBlipFillShape.setItemSet(40964, hpsBlipFillPropertiesShape);
	        	 hpsShape.setItemSet(40971, hpsBlipFillShape);
	        	 hps_defaultParam.setItemSet(40963, hpsShape);
	        	break;
	         // Any other dialog type still runs the default set, minus 40974, with no gradient
	         // change.
	         default:
	        	 break;
	         }
			 
			 HslAction hslActor1 = hshow.createAction(45502);
					
	         boolean nRet = hslActor1.runWithUpdatesPaused(hps_defaultParam);
	         hslActor1.release();
	         
	         // The frame tab is refreshed whatever nRet is.
	         hshow.updateFrameTab(true);
	         return nRet;
    	}
    }
}
