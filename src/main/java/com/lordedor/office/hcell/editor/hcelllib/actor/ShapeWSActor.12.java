package com.lordedor.office.hcell.editor.hcelllib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil;

/**
 * Groups the workspace (WS) shape actors. The only shown member is the nested button actor.
 */
public class ShapeWSActor {

	/**
	 * Turns a workspace button press into an edit of the selected shape. It reads the shape's
	 * current settings, changes only the part that belongs to the pressed button, and writes them
	 * back in one action call.
	 */
	static class WS_ButtonActor {

        /**
         * Returns false without running the action when the control has no view id, no frame
         * activity exists, action 45502 is unavailable, or a gradient button's view id matches no
         * known direction. Otherwise it returns whatever execute() reports. nID chooses the case,
         * and for direction, cap and join buttons the control's view id chooses the value. ctrl
         * must be a Button, because it is cast before any case runs.
         */
        public static boolean btnCommand( IControl ctrl , int nID ) {


            // 1. Get Handle
            int nHandleID = ctrl.getViewId();
            // A view id of 0 means the control cannot be told apart from other buttons, so nothing
            // is applied.
            if (nHandleID == 0) {
                return false;
            }
            //
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            // This cast throws ClassCastException for any IControl that is not a Button. The
            // context is needed to resolve the "{IDC_...}" names to view ids below.
            Context mContext = ((Button)ctrl).getContext();

            // 1.1. Set Data
            HncParameterSet pszPSetParamData = new HncParameterSet(32804);
            //
            HclAppAction Action = activity.mHclViewLayout.getAction(45502);
            // The same action id is fetched again at the end to execute the change. If it is
            // missing here, nothing has been read, so the call stops.
            if (Action == null) {
                return false;
            }
            // Fills pszPSetParamData with the shape's current settings. Every case below edits
            // this set in place, so keys that no case touches are sent back unchanged.
            Action.isDefault(pszPSetParamData);// get shape control info
            // Released right after reading. A fresh action with the same id is taken for execute()
            // at the end, so this handle must not be reused.
            Action.release();
            //
            /*
             * Set
             */
            switch (nID) {
                case 6:
                case 7:
                case 8:
                case 9:
                // IDs 6 to 10 map to values 0 to 4 under key 40961 (nID 8 gives 2). Adding a
                // button between them shifts every later value.
                case 10: {
                    HncParameterSet pSetEffect = new HncParameterSet(32798);
                    // The effect set is new, so any other entries the shape already had under
                    // 40974 are replaced, not merged.
                    pSetEffect.setUInt(40960, 6, nID - 6);
                    pszPSetParamData.setItemSet(40974, pSetEffect);
                    break;
                }

                case 11:
                case 12:
                case 13: {
                    HncParameterSet pSetAniTop = new HncParameterSet(32798);
                    // IDs 11 to 13 map to values 0 to 2 under key 40961, the same way (nID 13
                    // gives 2). This also replaces the whole 40974 set.
                    pSetAniTop.setUInt(40961, 6, nID - 11);
                    pszPSetParamData.setItemSet(40974, pSetAniTop);
                    break;
                }

                /* Editing Object Gradient */
                case 33:
                    ////////////////////////////////////////////////////////////////////////////////////
                    // Gradient - Linear - Direction                                                                 //
                    ////////////////////////////////////////////////////////////////////////////////////
                {
                    float fAngle;

                    // Directions 1 to 8 map to 45, 135, 315, 225, 90, 270, 0 and 180 degrees. Each
                    // branch resolves a string to a view id on every comparison, so order does not
                    // matter, but the names must stay unique.
                    if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_ObjectGradientLinearDirection1}")) {
                        fAngle = 45.0f;
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_ObjectGradientLinearDirection2}")) {
                        fAngle = 135.0f;
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_ObjectGradientLinearDirection3}")) {
                        fAngle = 315.0f;
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_ObjectGradientLinearDirection4}")) {
                        fAngle = 225.0f;
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_ObjectGradientLinearDirection5}")) {
                        fAngle = 90.0f;
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_ObjectGradientLinearDirection6}")) {
                        fAngle = 270.0f;
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_ObjectGradientLinearDirection7}")) {
                        fAngle = 0.0f;
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_ObjectGradientLinearDirection8}")) {
                        fAngle = 180.0f;
                    }

                    else {
                        // An unrecognised view id ends the call before anything is written, so an
                        // unknown direction button never applies a half-built gradient.
                        return false;
                    }
                    //
                    HncParameterSet pSetParamData = new HncParameterSet(32788); // Param data
                    HncParameterSet pSetFillGradient = new HncParameterSet(32785); //Fill Gradient
                    HncParameterSet pSetFillGradientColor = new HncParameterSet(32769); //Fill Gradient Color

                    // The existing fill gradient is reused only when the fill type under 40962 is
                    // 2. For any other fill type, the new empty gradient set built above is used
                    // instead, so unrelated fill settings are not carried over.
                    if (pszPSetParamData.itemExists(40962)) {
                        pSetParamData = pszPSetParamData.getItemSet(40962);
                        // Reached when the key exists but yields no set. This is treated as
                        // unreadable shape data, and nothing is executed.
                        if (pSetParamData == null) {
                            return false;
                        }
                        //
                        if (pSetParamData.getUInt(40962) == 2) // type
                        {
                            pSetFillGradient = pSetParamData.getItemSet(40964);
                        }
                    }
                    //
                    // Gradient color info.
                    pSetFillGradientColor.setFloat(40961, 10, 0.0f);
                    // The four zero values replace the whole color entry 40965 on every linear
                    // direction change, whatever it held before.
                    pSetFillGradientColor.setFloat(40962, 10, 0.0f);
                    pSetFillGradientColor.setFloat(40963, 10, 0.0f);
                    pSetFillGradientColor.setFloat(40964, 10, 0.0f);
                    // This is written before the type and angle, and all three sit in the same
                    // gradient set. The order among them does not change the result.
                    pSetFillGradient.setItemSet(40965, pSetFillGradientColor); // GradientColor
                    //
                    if (pSetFillGradient.getUInt(40961) != 0) // linear
                    {
                        // Linear
                        pSetFillGradient.setUInt(40961, 6, (0));
                    }
                    // Angle
                    pSetFillGradient.setFloat(40962, 10, fAngle);
                    // type
                    pSetParamData.setUInt(40962, 6, (2));
                    // gradient
                    pSetParamData.setItemSet(40964, pSetFillGradient);
                    // paramdata
                    pszPSetParamData.setItemSet(40962, pSetParamData);
                    // Write-back runs from the innermost set outward (gradient into param data,
                    // param data into the top set), so a gradient that was newly created here is
                    // also attached.
                    break;
                }
                case 34:
                case 35:
                    ////////////////////////////////////////////////////////////////////////////////////
                    // Gradient - Radial/Rectangular - Direction Set                                                                //
                    ////////////////////////////////////////////////////////////////////////////////////
                {
                    // nID 34 gives gradient type 1 and nID 35 gives type 2. The radial and
                    // rectangular buttons share the direction tables below and differ only in this
                    // value.
                    int dwType = 1;

                    if (nID == 34) {
                        dwType = 1;
                    } else {
                        dwType = 2;
                    }

                    HncParameterSet pSetParamData = new HncParameterSet(32788); // Param data
                    HncParameterSet pSetFillGradient = new HncParameterSet(40964);	//Fill Gradient
                    HncParameterSet pSetFillGradientColor1 = new HncParameterSet(32769); //Fill Gradient Color  // start
                    HncParameterSet pSetFillGradientColor2 = new HncParameterSet(32769); //Fill Gradient Color

                    // This is the same reuse rule as the linear case: an existing gradient is kept
                    // only when the fill type is already 2.
                    if (pszPSetParamData.itemExists(40962)) {
                        pSetParamData = pszPSetParamData.getItemSet(40962);
                        if (pSetParamData == null) {
                            return false;
                        }
                        if (pSetParamData.getUInt(40962) == 2) // type
                        {
                            pSetFillGradient = pSetParamData.getItemSet(40964);
                        }
                    }

                    // Set Direction Data.
                    if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_ObjectGradientRadialDirection1}")
                            || ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_ObjectGradientRectangularDirection1}")) {
                        // Fill Gradient Color
                        pSetFillGradientColor1.setFloat(40961, 10, 1.0f);
                        // Each direction writes four values into color1 and four into color2.
                        // Direction 1 sets color1 to 1,1,0,0 and color2 to 0,0,-1,-1, and the
                        // other directions move the 1s and -1s to different positions.
                        pSetFillGradientColor1.setFloat(40962, 10, 1.0f);
                        pSetFillGradientColor1.setFloat(40963, 10, 0.0f);
                        pSetFillGradientColor1.setFloat(40964, 10, 0.0f);

                        // Fill Gradient Color2
                        pSetFillGradientColor2.setFloat(40961, 10, 0.0f);
                        pSetFillGradientColor2.setFloat(40962, 10, 0.0f);
                        pSetFillGradientColor2.setFloat(40963, 10, -1.0f);
                        pSetFillGradientColor2.setFloat(40964, 10, -1.0f);
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_ObjectGradientRadialDirection2}")
                            || ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_ObjectGradientRectangularDirection2}")) {
                        // Fill Gradient Color
                        pSetFillGradientColor1.setFloat(40961, 10, 0.0f);
                        pSetFillGradientColor1.setFloat(40962, 10, 1.0f);
                        pSetFillGradientColor1.setFloat(40963, 10, 1.0f);
                        pSetFillGradientColor1.setFloat(40964, 10, 0.0f);

                        // Fill Gradient Color2
                        pSetFillGradientColor2.setFloat(40961, 10, -1.0f);
                        pSetFillGradientColor2.setFloat(40962, 10, 0.0f);
                        pSetFillGradientColor2.setFloat(40963, 10, 0.0f);
                        pSetFillGradientColor2.setFloat(40964, 10, -1.0f);
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_ObjectGradientRadialDirection3}")
                            || ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_ObjectGradientRectangularDirection3}")) {
                        // Fill Gradient Color
                        pSetFillGradientColor1.setFloat(40961, 10, 1.0f);
                        pSetFillGradientColor1.setFloat(40962, 10, 0.0f);
                        pSetFillGradientColor1.setFloat(40963, 10, 0.0f);
                        pSetFillGradientColor1.setFloat(40964, 10, 1.0f);

                        // Fill Gradient Color2
                        pSetFillGradientColor2.setFloat(40961, 10, 0.0f);
                        pSetFillGradientColor2.setFloat(40962, 10, -1.0f);
                        pSetFillGradientColor2.setFloat(40963, 10, -1.0f);
                        pSetFillGradientColor2.setFloat(40964, 10, 0.0f);
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_ObjectGradientRadialDirection4}")
                            || ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_ObjectGradientRectangularDirection4}")) {
                        // Fill Gradient Color
                        pSetFillGradientColor1.setFloat(40961, 10, 0.0f);
                        pSetFillGradientColor1.setFloat(40962, 10, 0.0f);
                        pSetFillGradientColor1.setFloat(40963, 10, 1.0f);
                        pSetFillGradientColor1.setFloat(40964, 10, 1.0f);

                        // Fill Gradient Color2
                        pSetFillGradientColor2.setFloat(40961, 10, -1.0f);
                        pSetFillGradientColor2.setFloat(40962, 10, -1.0f);
                        pSetFillGradientColor2.setFloat(40963, 10, 0.0f);
                        pSetFillGradientColor2.setFloat(40964, 10, 0.0f);
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_ObjectGradientRadialDirection5}")
                            || ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_ObjectGradientRectangularDirection5}")) {
                        // Fill Gradient Color
                        pSetFillGradientColor1.setFloat(40961, 10, 0.5f);
                        // Direction 5 sets all of color1 to 0.5 and all of color2 to 0. If no
                        // direction matches, this branch does not return false: both color sets
                        // are stored with no values set here.
                        pSetFillGradientColor1.setFloat(40962, 10, 0.5f);
                        pSetFillGradientColor1.setFloat(40963, 10, 0.5f);
                        pSetFillGradientColor1.setFloat(40964, 10, 0.5f);

                        // Fill Gradient Color2
                        pSetFillGradientColor2.setFloat(40961, 10, 0.0f);
                        pSetFillGradientColor2.setFloat(40962, 10, 0.0f);
                        pSetFillGradientColor2.setFloat(40963, 10, 0.0f);
                        pSetFillGradientColor2.setFloat(40964, 10, 0.0f);
                    }

                    // The type is written only when it differs, which leaves the stored value as
                    // it is when it already matches dwType.
                    if (dwType != pSetFillGradient.getUInt(40961)) // type
                    {
                        pSetFillGradient.setUInt(40961, 6, (dwType)); // type
                    }
                    // color1
                    pSetFillGradient.setItemSet(40964, pSetFillGradientColor1);
                    // color2
                    pSetFillGradient.setItemSet(40965, pSetFillGradientColor2);
                    // type
                    pSetParamData.setUInt(40962, 6, (2));
                    // gradient
                    pSetParamData.setItemSet(40964, pSetFillGradient);
                    // paramdata
                    pszPSetParamData.setItemSet(40962, pSetParamData);
                    // Unlike the linear case, this replaces entries 40964 and 40965 of the
                    // gradient and keeps its angle.
                    break;
                }

                case 36:
                    ////////////////////////////////////////////////////////////////////////////////////
                    // OutlineGradient - Linear - Direction                                                                 //
                    ////////////////////////////////////////////////////////////////////////////////////
                {
                    float fAngle;
                    // Called before the direction is matched, so it runs even when the view id
                    // matches nothing and the method then returns false.
                    OutlineGradientSelection(mContext, ctrl);

                    if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientLinearDirection1}")) {
                        fAngle = 45.0f;
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_OutlineGradientLinearDirection2}")) {
                        fAngle = 135.0f;
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_OutlineGradientLinearDirection3}")) {
                        fAngle = 315.0f;
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_OutlineGradientLinearDirection4}")) {
                        fAngle = 225.0f;
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_OutlineGradientLinearDirection5}")) {
                        fAngle = 90.0f;
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_OutlineGradientLinearDirection6}")) {
                        fAngle = 270.0f;
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_OutlineGradientLinearDirection7}")) {
                        fAngle = 0.0f;
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_OutlineGradientLinearDirection8}")) {
                        fAngle = 180.0f;
                    }

                    else {
                        // An unmatched outline direction stops here, after
                        // OutlineGradientSelection has already run but before any pen data is
                        // changed.
                        return false;
                    }
                    //
                    HncParameterSet pSetPenParamData = new HncParameterSet(32789); // Pen param data
                    HncParameterSet pSetParamData = new HncParameterSet(32788); // Param data
                    HncParameterSet pSetFillGradient = new HncParameterSet(32785); //Fill Gradient
                    HncParameterSet pSetFillGradientColor = new HncParameterSet(32769); //Fill Gradient Color

                    // The outline gradient sits one level deeper than the fill gradient: top set
                    // key 40963 (pen), then 40971 (pen fill param), then 40964 (gradient). Each
                    // level is reused only if it exists.
                    if (pszPSetParamData.itemExists(40963)) {
                        pSetPenParamData = pszPSetParamData.getItemSet(40963);
                        if (pSetPenParamData == null) {
                            return false;
                        }
                        //
                        if (pSetPenParamData.itemExists(40971)) {
                            // A present pen set that lacks 40971 keeps the new param data built
                            // above. It is written back under 40971 at the end.
                            pSetParamData = pSetPenParamData.getItemSet(40971);
                            if (pSetParamData == null) {
                                return false;
                            }
                            //
                            if (pSetParamData.getUInt(40962) == 2) // type
                            {
                                pSetFillGradient = pSetParamData.getItemSet(40964);
                            }
                        }
                    }
                    //
                    // Gradient color info.
                    pSetFillGradientColor.setFloat(40961, 10, 0.0f);
                    pSetFillGradientColor.setFloat(40962, 10, 0.0f);
                    pSetFillGradientColor.setFloat(40963, 10, 0.0f);
                    pSetFillGradientColor.setFloat(40964, 10, 0.0f);
                    // The zero color set and the switch to type 0 follow the fill-gradient linear
                    // case exactly, but are applied to the pen's gradient.
                    pSetFillGradient.setItemSet(40965, pSetFillGradientColor); // GradientColor
                    //
                    if (pSetFillGradient.getUInt(40961) != 0) {
                        // Linear
                        pSetFillGradient.setUInt(40961, 6, (0));
                    }
                    // Angle
                    pSetFillGradient.setFloat(40962, 10, fAngle);
                    // type
                    pSetParamData.setUInt(40962, 6, (2));
                    // gradient
                    pSetParamData.setItemSet(40964, pSetFillGradient);
                    // paramdata
                    pSetPenParamData.setItemSet(40971, pSetParamData);
                    // pen data
                    pszPSetParamData.setItemSet(40963, pSetPenParamData);
                    // Both the pen fill param and the pen set are written back, because either may
                    // be new.
                    break;
                }

                case 37:
                case 38:
                    ////////////////////////////////////////////////////////////////////////////////////
                    // OutlineGradient - Radial/Rectangular - Direction Set                                                                //
                    ////////////////////////////////////////////////////////////////////////////////////
                {
                    // As in the linear outline case, this runs before the pen data is read and
                    // before any direction is matched.
                    OutlineGradientSelection(mContext, ctrl);
                    int dwType = 1;

                    if (nID == 37) {
                        dwType = 1;
                    } else {
                        dwType = 2;
                    }
                    HncParameterSet pSetPenParamData = new HncParameterSet(32789); // Pen param data
                    HncParameterSet pSetParamData = new HncParameterSet(32788); // Param data
                    HncParameterSet pSetFillGradient = new HncParameterSet(40964); //Fill Gradient
                    HncParameterSet pSetFillGradientColor1 = new HncParameterSet(32769); //Fill Gradient Color
                    HncParameterSet pSetFillGradientColor2 = new HncParameterSet(32769); //Fill Gradient Color

                    if (pszPSetParamData.itemExists(40963)) {
                        pSetPenParamData = pszPSetParamData.getItemSet(40963);
                        if (pSetPenParamData == null) {
                            return false;
                        }
                        //
                        if (pSetPenParamData.itemExists(40971)) {
                            pSetParamData = pSetPenParamData.getItemSet(40971);
                            if (pSetParamData == null) {
                                return false;
                            }
                            //
                            if (pSetParamData.getUInt(40962) == 2) // type
                            {
                                pSetFillGradient = pSetParamData.getItemSet(40964);
                            }
                        }
                    }
                    // Set Direction Data.
                    // Fill Gradient Color
                    if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRadialDirection1}")
                            || ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_OutlineGradientRectangularDirection1}")) {
                        pSetFillGradientColor1.setFloat(40961, 10, 1.0f);
                        pSetFillGradientColor1.setFloat(40962, 10, 1.0f);
                        pSetFillGradientColor1.setFloat(40963, 10, 0.0f);
                        pSetFillGradientColor1.setFloat(40964, 10, 0.0f);
                        // Fill Gradient Color2
                        pSetFillGradientColor2.setFloat(40961, 10, 0.0f);
                        pSetFillGradientColor2.setFloat(40962, 10, 0.0f);
                        pSetFillGradientColor2.setFloat(40963, 10, -1.0f);
                        pSetFillGradientColor2.setFloat(40964, 10, -1.0f);
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRadialDirection2}")
                            || ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_OutlineGradientRectangularDirection2}")) {
                        // Fill Gradient Color
                        pSetFillGradientColor1.setFloat(40961, 10, 0.0f);
                        pSetFillGradientColor1.setFloat(40962, 10, 1.0f);
                        pSetFillGradientColor1.setFloat(40963, 10, 1.0f);
                        pSetFillGradientColor1.setFloat(40964, 10, 0.0f);
                        // Fill Gradient Color2
                        pSetFillGradientColor2.setFloat(40961, 10, -1.0f);
                        pSetFillGradientColor2.setFloat(40962, 10, 0.0f);
                        pSetFillGradientColor2.setFloat(40963, 10, 0.0f);
                        pSetFillGradientColor2.setFloat(40964, 10, -1.0f);
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRadialDirection3}")
                            || ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_OutlineGradientRectangularDirection3}")) {
                        // Fill Gradient Color
                        pSetFillGradientColor1.setFloat(40961, 10, 1.0f);
                        pSetFillGradientColor1.setFloat(40962, 10, 0.0f);
                        pSetFillGradientColor1.setFloat(40963, 10, 0.0f);
                        pSetFillGradientColor1.setFloat(40964, 10, 1.0f);

                        // Fill Gradient Color2
                        pSetFillGradientColor2.setFloat(40961, 10, 0.0f);
                        pSetFillGradientColor2.setFloat(40962, 10, -1.0f);
                        pSetFillGradientColor2.setFloat(40963, 10, -1.0f);
                        pSetFillGradientColor2.setFloat(40964, 10, 0.0f);
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRadialDirection4}")
                            || ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_OutlineGradientRectangularDirection4}")) {
                        // Fill Gradient Color
                        pSetFillGradientColor1.setFloat(40961, 10, 0.0f);
                        pSetFillGradientColor1.setFloat(40962, 10, 0.0f);
                        pSetFillGradientColor1.setFloat(40963, 10, 1.0f);
                        pSetFillGradientColor1.setFloat(40964, 10, 1.0f);
                        // Fill Gradient Color2
                        pSetFillGradientColor2.setFloat(40961, 10, -1.0f);
                        pSetFillGradientColor2.setFloat(40962, 10, -1.0f);
                        pSetFillGradientColor2.setFloat(40963, 10, 0.0f);
                        pSetFillGradientColor2.setFloat(40964, 10, 0.0f);
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlineGradientRadialDirection5}")
                            || ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_OutlineGradientRectangularDirection5}")) {
                        // Fill Gradient Color
                        pSetFillGradientColor1.setFloat(40961, 10, 0.5f);
                        pSetFillGradientColor1.setFloat(40962, 10, 0.5f);
                        pSetFillGradientColor1.setFloat(40963, 10, 0.5f);
                        pSetFillGradientColor1.setFloat(40964, 10, 0.5f);
                        // Fill Gradient Color2
                        pSetFillGradientColor2.setFloat(40961, 10, 0.0f);
                        pSetFillGradientColor2.setFloat(40962, 10, 0.0f);
                        pSetFillGradientColor2.setFloat(40963, 10, 0.0f);
                        pSetFillGradientColor2.setFloat(40964, 10, 0.0f);
                    }

                    // This follows the fill-gradient radial case: type 1 for nID 37 and type 2 for
                    // nID 38, written only when it differs.
                    if (dwType != pSetFillGradient.getUInt(40961)) {
                        // type
                        pSetFillGradient.setUInt(40961, 6, (dwType));
                    }
                    // color1
                    pSetFillGradient.setItemSet(40964, pSetFillGradientColor1);
                    // color2
                    pSetFillGradient.setItemSet(40965, pSetFillGradientColor2);
                    // type
                    pSetParamData.setUInt(40962, 6, 2);
                    // gradient
                    pSetParamData.setItemSet(40964, pSetFillGradient);
                    // paramdata
                    pSetPenParamData.setItemSet(40971, pSetParamData);

                    // pen data
                    pszPSetParamData.setItemSet(40963, pSetPenParamData);
                    // If no direction matched, the pen gradient is still written with empty color
                    // sets, and the method goes on to execute.
                    break;
                }

                /* Editing Pen line cap */
                case 39:
                    ////////////////////////////////////////////////////////////////////////////////////
                    // PenLineCap
                    ////////////////////////////////////////////////////////////////////////////////////
                {
                    // Caps 1, 2 and 3 map to 0, 1 and 2. A cap button that matches no name keeps
                    // 0, the same as cap 1.
                    int dwLineCap = 0;

                    if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlinePenCap1}")) {
                        dwLineCap = 0;
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_OutlinePenCap2}")) {
                        dwLineCap = 1;
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_OutlinePenCap3}")) {
                        dwLineCap = 2;
                    }

                    HncParameterSet pSetPenParamData = new HncParameterSet(32789); // Pen param data
                    HncParameterSet pSetPenData = new HncParameterSet(32788); // Fill param data
                    // This becomes true when the pen has no usable fill (set missing, null, fill
                    // type 0, or a read that throws). In that case a solid fill from the outline
                    // color picker is put in, so the new cap has a line color.
                    boolean bModifyColorInfo = false;

                    // Exceptions while reading the pen data are not passed on. They only force the
                    // solid-fill default.
                    try {
                        if (pszPSetParamData.itemExists(40963)) {
                            pSetPenParamData = pszPSetParamData.getItemSet(40963);
                            if (pSetPenParamData == null) {
                                return false;
                            }

                            if (pSetPenParamData.itemExists(40971)) {
                                pSetPenData = pSetPenParamData.getItemSet(40971);

                                // A null pen fill under an existing key is treated like a missing
                                // one.
                                if (pSetPenData == null) {
                                    bModifyColorInfo = true;
                                }

                                else if (pSetPenData.getUInt(40962) == 0) // none fill
                                {
                                    bModifyColorInfo = true;
                                }
                            }

                            else {
                                // doesn't exist - default.
                                bModifyColorInfo = true;
                            }
                        }

                        else {
                            // no pen data - default.
                            bModifyColorInfo = true;
                        }
                    }

                    catch (Exception e) {
                        // This catch covers only the reads above. The color-picker lookup and the
                        // writes below are outside it.
                        bModifyColorInfo = true;
                    }
                    //

                    if (bModifyColorInfo) {
                        // The solid color comes from the outline color picker on the selected
                        // workspace tab. It is applied only when no usable pen fill exists, so an
                        // existing pen fill keeps its color.
                        HncParameterSet pSetSolidFill = new HncParameterSet(32783); // Solid fill
                        HncParameterSet pSetReferenceData = new HncParameterSet(32772); // Reference data
                        /* fill control*/
                        pSetSolidFill.setItemSet(40962, UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl)FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().
                                findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager()
                                .getIdByString(mContext, "{IDC_WS_OutlineColorPicker}")), null));

                        // Fill type 1 is set together with the solid fill under 40963. Changing
                        // one without the other leaves the type and its data out of step.
                        pSetPenData.setUInt(40962, 6, 1);
                        pSetPenData.setItemSet(40963, pSetSolidFill);
                    }

                    // Key 40964 of the pen set holds the cap. Join uses 40965 of the same set, so
                    // the two never overwrite each other.
                    pSetPenParamData.setUInt(40964, 6, dwLineCap);
                    pSetPenParamData.setItemSet(40971, pSetPenData);
                    // pen data
                    pszPSetParamData.setItemSet(40963, pSetPenParamData);
                    break;
                }

                /* Editing Pen line join */
                case 40:
                    ////////////////////////////////////////////////////////////////////////////////////
                    // PenLineJoin
                    ////////////////////////////////////////////////////////////////////////////////////
                {
                    // The join default is 1, not 0. Join 1 maps to 1, join 2 to 2, join 3 to 0,
                    // and an unmatched join button keeps 1.
                    int dwLineJoin = 1;

                    if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_OutlinePenJoin1}")) {
                        dwLineJoin = 1;
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_OutlinePenJoin2}")) {
                        dwLineJoin = 2;
                    }

                    else if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mContext,"{IDC_WS_OutlinePenJoin3}")) {
                        // Join 3 is the only one that maps to 0, so the button order does not
                        // follow the stored values.
                        dwLineJoin = 0;
                    }

                    //
                    HncParameterSet pSetPenParamData = new HncParameterSet(32789); // Pen param data
                    HncParameterSet pSetPenData = new HncParameterSet(32788); // Fill param data
                    boolean bModifyColorInfo = false;

                    try {
                        if (pszPSetParamData.itemExists(40963)) {
                            pSetPenParamData = pszPSetParamData.getItemSet(40963);

                            if (pSetPenParamData == null) {
                                return false;
                            }

                            if (pSetPenParamData.itemExists(40971)) {
                                pSetPenData = pSetPenParamData.getItemSet(40971);

                                if (pSetPenData == null) {
                                    bModifyColorInfo = true;
                                }

                                else if (pSetPenData.getUInt(40962) == 0) // none fill
                                {
                                    bModifyColorInfo = true;
                                }
                            }

                            else {
                                // doesn't exist - default.
                                bModifyColorInfo = true;
                            }
                        }

                        else {
                            // no pen data - default.
                            bModifyColorInfo = true;
                        }
                    }

                    catch (Exception e) {
                        bModifyColorInfo = true;
                    }

                    // This is the same fallback as the cap case: the outline color picker supplies
                    // a solid fill only when the pen has none that can be used.
                    if (bModifyColorInfo) {
                        HncParameterSet pSetSolidFill = new HncParameterSet(32783); // Solid fill
                        HncParameterSet pSetReferenceData = new HncParameterSet(32772); // Reference data
                        /* fill control*/
                        pSetSolidFill.setItemSet(40962, UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl)FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().
                                findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager()
                                .getIdByString(mContext, "{IDC_WS_OutlineColorPicker}")), null));
                        pSetPenData.setUInt(40962, 6, 1);
                        pSetPenData.setItemSet(40963, pSetSolidFill);
                    }

                    // Only the join key changes. The cap under 40964 keeps the value read from the
                    // shape.
                    pSetPenParamData.setUInt(40965, 6, dwLineJoin);
                    pSetPenParamData.setItemSet(40971, pSetPenData); // pen data
                    pszPSetParamData.setItemSet(40963, pSetPenParamData); // pen data
                    break;
                }

                // Any other nID leaves the data exactly as read, and the action below still runs
                // with it.
                default:
                    break;
            }
            // 3. Invoke Action
            HclAppAction Action_Update = activity.mHclViewLayout.getAction(45502);
            // The whole settings set is submitted at once, including keys no case changed. The
            // result of this call is what the method returns.
            boolean retval =  Action_Update.execute(pszPSetParamData);
            // Released after execute() and before returning, so the handle is freed on the success
            // path.
            Action_Update.release();
            return retval;
		}
	};
}
