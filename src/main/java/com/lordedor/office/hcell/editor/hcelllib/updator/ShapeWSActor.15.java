package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class ShapeWSActor {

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
                            control.setColor(UpdateUtil.convertColor(hcell.mHclViewLayout.mShapeProperty.getRenderColor(propertyEffSet.mHandle)));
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
                if (hcell.mHclViewLayout.mShapeProperty.getPictureEffectUIIndex(45528) == 0) {
                    control.setChecked(true);
                } else {
                    control.setChecked(false);
                }
            }
            if (IDC_WS_BlackWhite_Id == controlTemp.getViewId()) {
                Button control = (Button) controlTemp;
                if (hcell.mHclViewLayout.mShapeProperty.getPictureEffectUIIndex(45528) == 1) {
                    control.setChecked(true);
                } else {
                    control.setChecked(false);
                }
            }
            if (IDC_WS_Sepia_Id == controlTemp.getViewId()) {
                Button control = (Button) controlTemp;
                if (hcell.mHclViewLayout.mShapeProperty.getPictureEffectUIIndex(45528) == 2) {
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
        if (hcell.mHclViewLayout.mSelectedObject.GetSelectedTypeOLE()) {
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
            if ( hcell.mHclViewLayout.mShapeProperty.getShape3dRotateType() == 3 ){
                control.setSelectedIndex( 0 );
            }
            else {

                int[] returnIndex =hcell.mHclViewLayout.mShapeProperty.getShape3dRotateIndex();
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
            if(hcell.mHclViewLayout.mShapeProperty.getShapeEffectUIIndex(45626) == -1){
                control.setSelectedIndex(0);
            }
            else{
                returnIndex = hcell.mHclViewLayout.mShapeProperty.getShapeEffectUIIndex(45626);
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
            if (hcell.mHclViewLayout.mSelectedObject.IsCellSelected()) {
                selectType = -2;
            } else {
                selectType = hcell.mHclViewLayout.mSelectedObject.GetSelectedType();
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
            if( !hcell.mHclViewLayout.mShapeProperty.IsContainsShapesEffect(45464)){
                control.setSelectedIndex(0);
            }
            else{
                int returnIndex;

                returnIndex = hcell.mHclViewLayout.mShapeProperty.getShapeEffectUIIndex(45566);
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
}
