package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.ListView;
import com.lordedor.androidpc.common.control.widget.ListViewItem;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

import java.util.ArrayList;

/**
 * Updaters for the workspace outline controls. Each one reads the set returned by
 * getDefaultShapeSet and shows its values in a single control, returning at once when isEnabled
 * rejects the control for 0xb1be.
 */
public class ShapeWSActor {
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
                            color = UpdateUtil.convertColor(mainActivity.mHclViewLayout.renderEngine.getRenderColor(parSetRGB.handle));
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

                                    end.setColor(UpdateUtil.convertColor(mainActivity.mHclViewLayout.renderEngine.getRenderColor(parSetRgb.handle)));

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
}
