package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

/**
 * Handles the workspace controls for shape settings. Its nested classes hold the command codes and
 * handlers for the spin, button and list controls.
 */
public class ShapeWSActor {
    /**
     * Command codes for the spin controls. spinCommand compares its command argument against these
     * values.
     */
    static class WS_SpinActor {
        private WS_SpinActor() {
        }

        public static final int MarginLeftSpin = 3;
        public static final int MarginTopSpin = 4;
        public static final int MarginRightSpin = 5;
        public static final int MarginBottomSpin = 6;
        public static final int WsGradientAngle = 7;
        public static final int WsNeonAlphaSpin = 10;
        public static final int WsNeonSize = 11;
        public static final int WsOutlineGradientAngle = 12;

        public static final int OutlinePenWidth = 16;

        /**
         * Reads the current shape settings, changes the one item that matches the command, and
         * applies the result. Returns false if nothing was applied, otherwise the result of apply.
         * A command that matches no case still applies the settings that were read, unchanged.
         */
        public static boolean spinCommand(IControl control, int command) {
            // A view id of 0 is rejected before the document or the action is looked up.
            if (control.getViewId() == 0) {
                return false;
            }

            HCell doc = ((HCell) FrameEngine.getInstance().getFrameActivity());
            if (doc == null) {
                return false;
            }

            Spin spin = (Spin) control;
            Context context = spin.getContext();
            // The spin value is used as a float in every case. Each case scales it differently.
            float position = (float) spin.getCur();

            HclAppAction action = doc.mHclViewLayout.getAction(45502);
            if (null == action) {
                return false;
            }

            // aparam is passed to isDefault before the switch reads any items from it. Every case
            // therefore starts from the values that call put there.
            HncParameterSet aparam = new HncParameterSet(32804);
            action.isDefault(aparam);

            switch (command) {
                case MarginLeftSpin:
                    HncParameterSet setMarginLeft = new HncParameterSet(32798);
                    // The spin shows millimetres. MmToLogical converts them before they are
                    // stored, and the other three margin cases do the same.
                    setMarginLeft.setFloat(40964, 10, (float) com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.MmToLogical(position));
                    aparam.setItemSet(40974, setMarginLeft);
                    break;
                case MarginTopSpin:
                    HncParameterSet setMarginTop = new HncParameterSet(32798);
                    setMarginTop.setFloat(40965, 10, (float) com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.MmToLogical(position));
                    aparam.setItemSet(40974, setMarginTop);
                    break;
                case MarginRightSpin:
                    HncParameterSet setMarginRight = new HncParameterSet(32798);
                    setMarginRight.setFloat(40966, 10, (float) com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.MmToLogical(position));
                    aparam.setItemSet(40974, setMarginRight);
                    break;
                case MarginBottomSpin:
                    HncParameterSet setMarginBottom = new HncParameterSet(32798);
                    setMarginBottom.setFloat(40967, 10, (float) com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.MmToLogical(position));
                    aparam.setItemSet(40974, setMarginBottom);
                    break;

                case WsGradientAngle:
                    HncParameterSet fillset, gParamSet;
                    fillset = new HncParameterSet(32788);
                    gParamSet = new HncParameterSet(32785);

                    // If the fill set exists but is null, the method returns false. In that case
                    // apply and release are never reached.
                    if (aparam.itemExists(40962)) {
                        fillset = aparam.getItemSet(40962);
                        if (fillset == null)
                            return false;

                        // The existing gradient parameters are reused only when the fill type is
                        // 2. Any other fill type gets a fresh gradient set, so only the angle
                        // carries over.
                        if (fillset.getUInt(40962) == 2)
                            gParamSet = fillset.getItemSet(40964);
                    }

                    gParamSet.setFloat(40962, 10, position);

                    // The fill type is forced to 2 so that the angle takes effect even if the
                    // shape had another fill type before.
                    fillset.setUInt(40962, 6, 2);
                    fillset.setItemSet(40964, gParamSet);
                    // aparam is replaced here, so everything isDefault read is dropped. Only the
                    // fill set is applied in this case.
                    aparam = new HncParameterSet(32804);
                    aparam.setItemSet(40962, fillset);
                    break;

                case WsNeonAlphaSpin:
                    HncParameterSet glowSetA, glow0A;
                    glow0A = new HncParameterSet(32791);
                    // defaultGlowSet supplies the values used when the shape has no glow yet. An
                    // existing glow entry replaces them below.
                    glow0A = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.defaultGlowSet(glow0A);
                    glowSetA = new HncParameterSet(32795);
                    if (aparam.itemExists(40964)) {
                        glowSetA = aparam.getItemSet(40964);
                        if (glowSetA.itemExists(40972))
                            glow0A = glowSetA.getItemSet(40972);
                    }
                    // The spin shows a percentage and the stored value is a fraction. For example,
                    // 50 becomes 0.5.
                    glow0A.setFloat(40962, 10, position / 100);
                    glowSetA.setItemSet(40972, glow0A);
                    aparam.setItemSet(40964, glowSetA);
                    break;

                case WsNeonSize:
                    HncParameterSet glowSetSz, glow0Sz;
                    glow0Sz = new HncParameterSet(32791);
                    glow0Sz = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.defaultGlowSet(glow0Sz);
                    glowSetSz = new HncParameterSet(32795);
                    if (aparam.itemExists(40964)) {
                        glowSetSz = aparam.getItemSet(40964);
                        if (glowSetSz.itemExists(40972))
                            glow0Sz = glowSetSz.getItemSet(40972);
                    }
                    // The spin value is scaled by 12700 before it is stored. For example, 2
                    // becomes 25400.
                    glow0Sz.setFloat(40963, 10, position * 12700);
                    glowSetSz.setItemSet(40972, glow0Sz);
                    aparam.setItemSet(40964, glowSetSz);
                    break;

                // This mirrors the gradient angle case, but one level deeper, inside the line set.
                // Unlike that case, it keeps the rest of aparam.
                case WS_SpinActor.WsOutlineGradientAngle:
                    HncParameterSet lineSetA, line0A, oparamSetA;
                    lineSetA = new HncParameterSet(32789);
                    line0A = new HncParameterSet(32788);
                    oparamSetA = new HncParameterSet(32785);
                    if (aparam.itemExists(40963)) {
                        lineSetA = aparam.getItemSet(40963);
                        if (null == lineSetA)
                            return false;

                        if (lineSetA.itemExists(40971)) {
                            line0A = lineSetA.getItemSet(40971);
                            if (null == line0A)
                                return false;
                            // Existing outline gradient parameters are reused only when the
                            // outline fill type is 2. Otherwise the angle goes into a fresh set.
                            if (2 == line0A.getUInt(40962))
                                oparamSetA = line0A.getItemSet(40964);
                        }
                    }
                    oparamSetA.setFloat(40962, 10, position);
                    // The outline fill type is forced to 2 so the angle takes effect.
                    line0A.setUInt(40962, 6, 2);
                    line0A.setItemSet(40964, oparamSetA);
                    lineSetA.setItemSet(40971, line0A);
                    aparam.setItemSet(40963, lineSetA);
                    break;

                case WS_SpinActor.OutlinePenWidth:
                    HncParameterSet lineSet, line0;
                    lineSet = new HncParameterSet(32789);
                    line0 = new HncParameterSet(32788);
                    // A stroke without a fill type yet gets a solid fill from the outline color picker
                    boolean needsSolidFill = true;
                    // Any exception while reading is swallowed. needsSolidFill keeps whatever
                    // value it had when the exception was thrown.
                    try {
                        if (aparam.itemExists(40963)) {
                            lineSet = aparam.getItemSet(40963);
                            if (null == lineSet)
                                return false;

                            if (lineSet.itemExists(40971)) {
                                line0 = lineSet.getItemSet(40971);
                                // A nonzero fill type means the stroke already has a fill, so that
                                // fill is kept and no solid fill is added.
                                if (null != line0 && 0 != line0.getUInt(40962))
                                    needsSolidFill = false;
                            }
                        }
                    } catch (Exception e) {
                    }
                    if (needsSolidFill) {
                        HncParameterSet solidParamSet = new HncParameterSet(32783);
                        new HncParameterSet(32772);
                        // The solid color comes from the outline color picker in the selected tab
                        // of the selected workspace item. Each step of this chain is dereferenced
                        // without a null check.
                        ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) FrameEngine.getInstance()
                                .getFrame()
                                .getWorkspace()
                                .getSelectItem()
                                .findWorkspaceItemTab()
                                .getSelectedTabItem()
                                .findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineColorPicker}"));
                        solidParamSet.setItemSet(40962, com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null));
                        // Fill type 1 is paired with the solid set stored at 40963.
                        line0.setUInt(40962, 6, 1);
                        line0.setItemSet(40963, solidParamSet);
                    }
                    // The width is written whether or not a solid fill was added. It uses the same
                    // scale of 12700 as the neon size; for example, 1.5 becomes 19050.
                    lineSet.setFloat(40961, 10, position * 12700);
                    lineSet.setItemSet(40971, line0);
                    aparam.setItemSet(40963, lineSet);
                    break;
            }
            // release is called after apply, and the result of apply is returned unchanged.
            boolean ret = action.apply(aparam);
            action.release();
            return ret;
        }
    }

    /**
     * Handlers for the workspace buttons.
     */
    static class WS_ButtonActor {

        /**
         * Makes the eighteen outline gradient direction buttons behave as one group. All of them
         * are unchecked first, then the one whose view id matches the control is checked. If none
         * matches, all stay unchecked.
         */
        public static void OutlineGradientSelection(Context context, IControl control) {
            // Every id must resolve to a Button in the selected workspace item, because each
            // result is cast and then used without a null check.
            WorkspaceItem wsItemOwner = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
            Button drawFigure0 = (Button) wsItemOwner.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection1}"));
            Button drawFigure1 = (Button) wsItemOwner.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection2}"));
            Button drawFigure2 = (Button) wsItemOwner.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradientRadialDirection1}"));
            Button drawFigure3 = (Button) wsItemOwner.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradientRadialDirection2}"));
            Button drawFigure4 = (Button) wsItemOwner.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradientRectangularDirection1}"));
            Button drawFigure5 = (Button) wsItemOwner.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradientRectangularDirection2}"));
            Button drawFigure6 = (Button) wsItemOwner.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection3}"));
            Button drawFigure7 = (Button) wsItemOwner.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection4}"));
            Button drawFigure8 = (Button) wsItemOwner.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradientRadialDirection3}"));
            Button drawFigure9 = (Button) wsItemOwner.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradientRadialDirection4}"));
            Button drawFigure10 = (Button) wsItemOwner.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradientRectangularDirection3}"));
            Button drawFigure11 = (Button) wsItemOwner.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradientRectangularDirection4}"));
            Button button12 = (Button) wsItemOwner.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection5}"));
            Button button13 = (Button) wsItemOwner.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection6}"));
            Button button14 = (Button) wsItemOwner.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection7}"));
            Button button15 = (Button) wsItemOwner.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradientLinearDirection8}"));

            Button button16 = (Button) wsItemOwner.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradientRadialDirection5}"));
            Button button17 = (Button) wsItemOwner.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradientRectangularDirection5}"));

            drawFigure0.setChecked(false);
            drawFigure1.setChecked(false);
            drawFigure2.setChecked(false);
            drawFigure3.setChecked(false);
            drawFigure4.setChecked(false);
            drawFigure5.setChecked(false);
            drawFigure6.setChecked(false);
            drawFigure7.setChecked(false);
            drawFigure8.setChecked(false);
            drawFigure9.setChecked(false);
            drawFigure10.setChecked(false);
            drawFigure11.setChecked(false);
            button12.setChecked(false);
            button13.setChecked(false);
            button14.setChecked(false);
            button15.setChecked(false);
            button16.setChecked(false);
            button17.setChecked(false);

            // Only the first button whose view id matches is checked, because each match returns
            // at once.
            if (control.getViewId() == drawFigure0.getViewId()) {
                drawFigure0.setChecked(true);
                return;
            }

            if (control.getViewId() == drawFigure1.getViewId()) {
                drawFigure1.setChecked(true);
                return;
            }

            if (control.getViewId() == drawFigure2.getViewId()) {
                drawFigure2.setChecked(true);
                return;
            }

            if (control.getViewId() == drawFigure3.getViewId()) {
                drawFigure3.setChecked(true);
                return;
            }

            if (control.getViewId() == drawFigure4.getViewId()) {
                drawFigure4.setChecked(true);
                return;
            }

            if (control.getViewId() == drawFigure5.getViewId()) {
                drawFigure5.setChecked(true);
                return;
            }

            if (control.getViewId() == drawFigure6.getViewId()) {
                drawFigure6.setChecked(true);
                return;
            }

            if (control.getViewId() == drawFigure7.getViewId()) {
                drawFigure7.setChecked(true);
                return;
            }

            if (control.getViewId() == drawFigure8.getViewId()) {
                drawFigure8.setChecked(true);
                return;
            }

            if (control.getViewId() == drawFigure9.getViewId()) {
                drawFigure9.setChecked(true);
                return;
            }

            if (control.getViewId() == drawFigure10.getViewId()) {
                drawFigure10.setChecked(true);
                return;
            }

            if (control.getViewId() == drawFigure11.getViewId()) {
                drawFigure11.setChecked(true);
                return;
            }

            if (control.getViewId() == button12.getViewId()) {
                button12.setChecked(true);
                return;
            }

            if (control.getViewId() == button13.getViewId()) {
                button13.setChecked(true);
                return;
            }

            if (control.getViewId() == button14.getViewId()) {
                button14.setChecked(true);
                return;
            }

            if (control.getViewId() == button15.getViewId()) {
                button15.setChecked(true);
                return;
            }

            if (control.getViewId() == button16.getViewId()) {
                button16.setChecked(true);
                return;
            }
            if (control.getViewId() == button17.getViewId()) {
                button17.setChecked(true);
                return;
            }

        }
    }

    /**
     * Command codes for the list controls. The private constructor stops instances from being
     * created.
     */
    static class WS_ListActor {
        public static final int StyleList = 0;
        public static final int PresetList = 2;
        public static final int TextureList = 3;
        public static final int WsGradientPresetList = 8;
        public static final int NeonPresetList = 10;
        public static final int RecolorDuotoneOwnerDrawList = 11;
        public static final int WsOutlineGradientPresetList = 12;
        public static final int OutlineDashStyle = 19;
        public static final int BeginArrowStyle = 20;
        public static final int BeginArrowSize = 21;
        public static final int EndArrowStyle = 22;
        public static final int EndArrowSize = 23;

        private WS_ListActor() {
        }
    }
}
