package com.lordedor.office.hcell.editor.hcelllib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclViewLayout;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

// Actors that apply shape, image effect, transformation and 3D settings
// from the workspace controls.
public class ShapeWSActor {
    /**
     * Removes the image effect of the selection. The widget passed in is not read.
     */
    public class WsNoImageEffectActor implements IActor {
        @Override
        public boolean run(IControl dlgWidget) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();

            HclAppAction hclAppAction = activity.mHclViewLayout.createAction(45528);
            if (hclAppAction == null) {
                return false;
            }
            HncParameterSet set = new HncParameterSet(2052);

            boolean ret = hclAppAction.execute(set);

            // A second action runs after the first has executed and before the first is passed to
            // runAction. The returned result reflects only the first action.
            activity.mHclViewLayout.executeAction(45602);

            HclViewLayout.runAction(hclAppAction);
            return ret;
        }

        /**
         * These actors only react to a control. The command-based run and preview always return
         * false.
         */
        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Handles the grayscale, black-and-white and sepia buttons and the brightness and contrast
     * spins. Any other widget, or a matching type with an unknown id, returns false.
     */
    public class ImageEffectActor implements IActor {
        @Override
        public boolean run(IControl dlgWidget) {

            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();

            if (activity == null)
                return false;

            // Button
            if (dlgWidget.getClass().getSimpleName().compareTo("Button") == 0) {

                Button button = (com.lordedor.androidpc.common.control.widget.Button) dlgWidget;

                if (button != null) {

                    Context context = button.getContext();

                    // STR_Button:"{IDC_WS_Grayscale}";
                    int grayscaleId = FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_Grayscale}");
                    // STR_Button:"{IDC_WS_BlackWhite}";
                    int blackWhiteId = FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_BlackWhite}");
                    // STR_Button:"{IDC_WS_Sepia}";
                    int sepiaId = FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_Sepia}");

                    // Ids are looked up through the string manager on every call, using the
                    // context of the widget passed in.
                    if (button.getViewId() == grayscaleId) {
                        HclAppAction hclAppAction = activity.mHclViewLayout
                                .createAction(45523);
                        if (hclAppAction == null) {
                            return false;
                        }
                        // The three buttons differ only in the action id. Each executes with a
                        // fresh set 2052 and no extra values.
                        HncParameterSet set = new HncParameterSet(2052);
                        boolean ret = hclAppAction.execute(set);
                        HclViewLayout.runAction(hclAppAction);
                        return ret;
                    }

                    if (button.getViewId() == blackWhiteId) {
                        HclAppAction hclAppAction = activity.mHclViewLayout
                                .createAction(45525);
                        if (hclAppAction == null) {
                            return false;
                        }
                        HncParameterSet set = new HncParameterSet(2052);
                        boolean ret = hclAppAction.execute(set);
                        HclViewLayout.runAction(hclAppAction);
                        return ret;
                    }

                    if (button.getViewId() == sepiaId) {
                        HclAppAction hclAppAction = activity.mHclViewLayout
                                .createAction(45524);
                        if (hclAppAction == null) {
                            return false;
                        }
                        HncParameterSet set = new HncParameterSet(2052);
                        boolean ret = hclAppAction.execute(set);
                        HclViewLayout.runAction(hclAppAction);
                        return ret;
                    }
                }
            }

            // Spin
            if (dlgWidget.getClass().getSimpleName().compareTo("Spin") == 0) {
                com.lordedor.androidpc.common.control.widget.Spin spinNumber = (com.lordedor.androidpc.common.control.widget.Spin) dlgWidget;
                if (spinNumber != null) {

                    Context context = spinNumber.getContext();

                    // STR_Spin:"{IDC_WS_Brightness}";
                    int brightNessId = FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_Brightness}");

                    // STR_Spin:"{IDC_WS_Contrast}";
                    int constNessId = FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_Contrast}");

                    if (spinNumber.getViewId() == brightNessId) {

                        float fcurrent = 0.0f;
                        double current = 0.0;
                        current = spinNumber.getCur();
                        // The spin is in percent and the engine takes a fraction, so 50 becomes
                        // 0.5f and 100 becomes 1.0f.
                        fcurrent = (float) (current / 100.0);

                        HclAppAction appObj = activity.mHclViewLayout
                                .createAction(45502);
                        if (appObj == null) {
                            return false;
                        }
                        HncParameterSet engineAttr, presentation_attr = null;
                        engineAttr = new HncParameterSet(32804);
                        appObj.fillParameters(engineAttr);

                        presentation_attr = new HncParameterSet(32788);
                        HncParameterSet effect_attr = new HncParameterSet(32787);
                        HncParameterSet ChangeBrightness_shape = null;
                        HncParameterSet brightness_shape = null;

                        brightness_shape = new HncParameterSet(32782);
                        ChangeBrightness_shape = new HncParameterSet(32777);
                        // Brightness is key 40961 of change set 32777. Contrast below uses key
                        // 40962 of the same set type, and the rest of the chain is identical.
                        ChangeBrightness_shape.setFloat(40961, 10, fcurrent);

                        // object -> format -> effect -> custom effect -> brightness/contrast
                        brightness_shape.setItemSet(40967, ChangeBrightness_shape);
                        effect_attr.setItemSet(40974, brightness_shape);
                        presentation_attr.setItemSet(40966, effect_attr);
                        // The sets nest innermost first: the change set goes into 40967 of the
                        // shape effect set, that goes into 40974 of the effect set, then 40966 of
                        // the presentation set, then 40962 of the engine set. Only the engine set
                        // is prefilled from the action, so the presentation branch carries just
                        // this one value.
                        engineAttr.setItemSet(40962, presentation_attr);
                        boolean ret = false;
                        ret = appObj.execute(engineAttr);
                        // The effect spins release the action directly instead of passing it to
                        // runAction.
                        appObj.release();
                        return ret;
                    }

                    if (spinNumber.getViewId() == constNessId) {

                        float fcurrent = 0.0f;
                        double current = 0.0;
                        current = spinNumber.getCur();
                        fcurrent = (float) (current / 100.0);

                        HclAppAction appObj = activity.mHclViewLayout
                                .createAction(45502);
                        if (appObj == null) {
                            return false;
                        }
                        HncParameterSet engineAttr, presentation_attr = null;
                        engineAttr = new HncParameterSet(32804);
                        appObj.fillParameters(engineAttr);

                        presentation_attr = new HncParameterSet(32788);
                        HncParameterSet effect_attr = new HncParameterSet(32787);
                        HncParameterSet ChangeContrast_shape = null;
                        HncParameterSet contrast_shape = null;

                        contrast_shape = new HncParameterSet(32782);
                        ChangeContrast_shape = new HncParameterSet(32777);
                        ChangeContrast_shape.setFloat(40962, 10, fcurrent);

                        contrast_shape.setItemSet(40967, ChangeContrast_shape);
                        effect_attr.setItemSet(40974, contrast_shape);
                        presentation_attr.setItemSet(40966, effect_attr);
                        engineAttr.setItemSet(40962, presentation_attr);
                        boolean ret = false;
                        ret = appObj.execute(engineAttr);
                        appObj.release();
                        return ret;
                    }

                }

            }

            return false;

        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    };

    /**
     * Sets how the object moves and sizes with cells from the three radios, and the print-object
     * option from a check.
     */
    public class WSObjectTransformationActor implements IActor {
        @Override
        public boolean run(IControl dlgWidget) {

            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            boolean ret = false;

            if (activity == null)
                return false;

            // Radio
            if (dlgWidget.getClass().getSimpleName().compareTo("Radio") == 0) {
                com.lordedor.androidpc.common.control.widget.Radio radioId = (com.lordedor.androidpc.common.control.widget.Radio) dlgWidget;

                if (radioId != null) {

                    Context context = radioId.getViewContext();
                    // STR_Radio:"{IDC_WS_Move_And_Resize}";
                    int moveResizeId = FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_Move_And_Resize}");
                    // STR_Radio:"{IDC_WS_Move_Only}";
                    int moveOnlyId = FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_Move_Only}");
                    // STR_Radio:"{IDC_WS_Do_Not_Change}";
                    int DoNotChangeId = FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_Do_Not_Change}");

                    int id = 0;

                    if (dlgWidget.getViewId() == moveResizeId) {
                        id = 54913;
                    }

                    if (dlgWidget.getViewId() == moveOnlyId) {
                        id = 54914;
                    }

                    if (dlgWidget.getViewId() == DoNotChangeId) {
                        id = 54915;
                    }
                    // The three radio checks are independent ifs, so the last match wins. The id
                    // stays 0 only when the widget matches none of them, and then no action is
                    // created.
                    if (id == 0)
                        return false;

                    // Both the radio path and the check path prefill set 1220 from the action
                    // before executing it.
                    HncParameterSet set = new HncParameterSet(1220);
                    HclAppAction appFill = activity.mHclViewLayout.createAction(id);
                    appFill.fillParameters(set);
                    ret = appFill.execute(set);
                    HclViewLayout.runAction(appFill);
                }
            }

            // Check
            if (dlgWidget.getClass().getSimpleName().compareTo("Check") == 0) {
                com.lordedor.androidpc.common.control.widget.Check CheckId = (com.lordedor.androidpc.common.control.widget.Check) dlgWidget;
                if (CheckId != null) {

                    Context context = CheckId.getViewContext();
                    // STR_Check:"{IDC_WS_Print_Object}";
                    int printObjectId = FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_Print_Object}");

                    if (CheckId.getViewId() == printObjectId) {

                        HncParameterSet set = new HncParameterSet(1220);
                        HclAppAction appFill = activity.mHclViewLayout
                                .createAction(54917);
                        appFill.fillParameters(set);
                        ret = appFill.execute(set);
                        HclViewLayout.runAction(appFill);
                    }
                }
            }

            // The radio and check blocks both write to ret. A widget that matches neither returns
            // false.
            return ret;

        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    };

    /******************************************************************************************
     * Property
     ******************************************************************************************/
    public class TransformationActor implements IActor {
        /**
         * Applies the width, height, rotation and position spins and the aspect-ratio check to the
         * selected shape.
         */
        @Override
        public boolean run(IControl dlgWidget) {
            boolean ret = false;

            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;

            // Any open cell edit is committed before a shape property changes. This runs for every
            // widget passed in, even one that matches no branch below.
            if (activity.mHclViewLayout.doc.isEditing())
                activity.mHclViewLayout.doc.finishEditing(true, false);

            // Spin
            if (dlgWidget.getClass().getSimpleName().compareTo("Spin") == 0) {
                com.lordedor.androidpc.common.control.widget.Spin spinNumber = (com.lordedor.androidpc.common.control.widget.Spin) dlgWidget;
                if (spinNumber != null) {

                    Context context = spinNumber.getContext();

                    // STR_Spin:"{IDC_WS_Width}";
                    int WidthId = FrameEngine.getInstance().getStringManager().getIdByString(context,
                            "{IDC_WS_Width}");

                    // STR_Spin:"{IDC_WS_Height}";
                    int HeightId = FrameEngine.getInstance().getStringManager().getIdByString(context,
                            "{IDC_WS_Height}");
                    // STR_Spin:"{IDC_WS_Rotation}";
                    int RotationId = FrameEngine.getInstance().getStringManager().getIdByString(context,
                            "{IDC_WS_Rotation}");
                    // STR_Spin:"{IDC_WS_Horizontal_Position}";
                    int Horizontal_PositionId = FrameEngine.getInstance().getStringManager().getIdByString(context,
                            "{IDC_WS_Horizontal_Position}");
                    // STR_Spin:"{IDC_WS_Vertical_Position}";
                    int Vertical_PositionId = FrameEngine.getInstance().getStringManager().getIdByString(context,
                            "{IDC_WS_Vertical_Position}");

                    if (spinNumber.getViewId() == WidthId) {

                        HclAppAction appObj = activity.mHclViewLayout
                                .createAction(45480);
                        if (appObj == null) {
                            return false;
                        }
                        // The spin value goes through MmToLogical and is then narrowed to float
                        // for key 28672 of a fresh set 2052.
                        double pValue = (double) spinNumber.getCur();
                        double width = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil
                                .MmToLogical(pValue);

                        HncParameterSet set = new HncParameterSet(2052);
                        set.setFloat(28672, 10, (float) (width));

                        ret = appObj.execute(set);

                        HclViewLayout.runAction(appObj);

                        return ret;
                    }

                    if (spinNumber.getViewId() == HeightId) {

                        HclAppAction appObj = activity.mHclViewLayout
                                .createAction(45481);
                        if (appObj == null) {
                            return false;
                        }
                        double pValue = (double) spinNumber.getCur();
                        double height = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil
                                .MmToLogical(pValue);
                        HncParameterSet set = new HncParameterSet(2052);
                        set.setFloat(28672, 10, (float) (height));
                        ret = appObj.execute(set);
                        HclViewLayout.runAction(appObj);
                        return ret;
                    }

                    if (spinNumber.getViewId() == RotationId) {

                        float fcurrent = 0.0f;
                        double current = 0.0;
                        current = spinNumber.getCur();
                        // Rotation is passed on as the raw spin value. It gets neither the /100
                        // scaling used by the effect spins nor the MmToLogical conversion used by
                        // size and position.
                        fcurrent = (float) current;

                        HclAppAction appObj = activity.mHclViewLayout
                                .createAction(45502);
                        if (appObj == null) {
                            return false;
                        }
                        HncParameterSet engineAttr, property_attr = null;
                        engineAttr = new HncParameterSet(32804);
                        appObj.fillParameters(engineAttr);

                        property_attr = new HncParameterSet(32797);
                        property_attr.setFloat(40967, 10, fcurrent);

                        engineAttr.setItemSet(40961, property_attr);

                        ret = appObj.execute(engineAttr);
                        appObj.release();

                        return ret;
                    }

                    // The position branches do not return. Control falls through to the Check
                    // test, which a Spin never passes, and ends at the final return with the
                    // result of execute.
                    if (spinNumber.getViewId() == Horizontal_PositionId) {

                        HncParameterSet engineAttr;

                        double Spinvalue = spinNumber.getCur();
                        engineAttr = new HncParameterSet(32804);

                        HclAppAction appAction = activity.mHclViewLayout
                                .createAction(45502);
                        if (appAction == null) {
                            return ret;
                        }
                        appAction.fillParameters(engineAttr);

                        HncParameterSet ApAttr = new HncParameterSet(32797);
                        // Horizontal position is key 40961 of property set 32797 and vertical
                        // position is key 40962. Rotation uses 40967 of the same set type. All
                        // three are placed at key 40961 of the engine set.
                        ApAttr.setFloat(40961, 10,
                                (float) com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil
                                        .MmToLogical(Spinvalue));

                        engineAttr.setItemSet(40961, ApAttr);
                        ret = appAction.execute(engineAttr);
                        appAction.release();
                    }

                    if (spinNumber.getViewId() == Vertical_PositionId) {
                        HncParameterSet engineAttr;

                        double Spinvalue = spinNumber.getCur();
                        engineAttr = new HncParameterSet(32804);

                        HncParameterSet ApAttr = new HncParameterSet(32797);
                        ApAttr.setFloat(40962, 10,
                                (float) com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil
                                        .MmToLogical(Spinvalue));

                        engineAttr.setItemSet(40961, ApAttr);
                        HclAppAction appAction = activity.mHclViewLayout
                                .createAction(45502);

                        if (appAction == null) {
                            return ret;
                        }
                        ret = appAction.execute(engineAttr);
                        appAction.release();
                    }

                }
            }

            // Check
            if (dlgWidget.getClass().getSimpleName().compareTo("Check") == 0) {
                com.lordedor.androidpc.common.control.widget.Check CheckId = (com.lordedor.androidpc.common.control.widget.Check) dlgWidget;
                if (CheckId != null) {
                    Context context = CheckId.getViewContext();
                    // STR_Check:"{IDC_WS_Lock_Aspect_Ratio}";
                    int LockAspectRatio = FrameEngine.getInstance().getStringManager().getIdByString(context,
                            "{IDC_WS_Lock_Aspect_Ratio}");
                    // STR_Check:"{IDC_WS_Relative_Original_Picture_Size};
                    int ReOrPicSizeId = FrameEngine.getInstance().getStringManager().getIdByString(context,
                            "{IDC_WS_Relative_Original_Picture_Size");

                    if (CheckId.getViewId() == LockAspectRatio) {
                        HncParameterSet set = new HncParameterSet(2052);
                        HclAppAction appFill = activity.mHclViewLayout.app
                                .createAction(45482);
                        if (appFill == null) {
                            return ret;
                        }
                        ret = appFill.execute(set);
                        HclViewLayout.runAction(appFill);
                        return ret;
                    }

                    if (CheckId.getViewId() == ReOrPicSizeId) {
                        HclAppAction appCommand = activity.mHclViewLayout.app
                                .createAction(45520);
                        if (appCommand == null)
                            return ret;
                    }
                }
            }

            return ret;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Writes one 3D rotation axis or the field of view into the shape's 3D set, depending on which
     * spin fired.
     */
    public class Ws3DRotationActor implements IActor {
        @Override
        public boolean run(IControl dlgWidget) {
            FrameEngine engine = FrameEngine.getInstance();
            if (engine == null)
                return false;

            HCell activity = (HCell) engine.getFrameActivity();
            if (activity == null)
                return false;

            // get Control
            Spin spinNumber = (Spin) dlgWidget;
            // The cast above throws ClassCastException for any control that is not a Spin. A null
            // widget passes the cast and is stopped here.
            if (spinNumber == null)
                return false;

            Context context = spinNumber.getContext();

            // Set ParameterSet & Execute Action
            HclAppAction appAction = activity.mHclViewLayout.createAction(45502);
            if (appAction == null) {
                return false;
            }

            HncParameterSet prmShape = getDefaultShapeSet(appAction);
            HncParameterSet prm3D = null;

            // The existing 3D sub-set is reused, so setting one axis keeps the other axes and the
            // field of view already stored in it. A new set is created only when the shape set has
            // none or returns null.
            if (prmShape.itemExists(40976)) {
                prm3D = prmShape.getItemSet(40976);
            }
            if (prm3D == null) {
                prm3D = new HncParameterSet(40976);
            }

            int spXID = engine.getStringManager().getIdByString(context, "{IDC_WS_3DRotationX}");
            int spYID = engine.getStringManager().getIdByString(context, "{IDC_WS_3DRotationY}");
            int spZID = engine.getStringManager().getIdByString(context, "{IDC_WS_3DRotationZ}");
            int spFovID = engine.getStringManager().getIdByString(context, "{IDC_WS_3DFieldOfView}");

            // The same spin value is written to whichever key matches, with no unit conversion: X
            // to 40964, Y to 40963, Z to 40965 and field of view to 40962.
            float value = (float) spinNumber.getCur();

            if (spinNumber.getViewId() == spXID) {
                prm3D.setFloat(40964, 10, value);
            } else if (spinNumber.getViewId() == spYID) {
                prm3D.setFloat(40963, 10, value);
            } else if (spinNumber.getViewId() == spZID) {
                prm3D.setFloat(40965, 10, value);
            } else if (spinNumber.getViewId() == spFovID) {
                prm3D.setFloat(40962, 10, value);
            } else {
                // A spin that matches none of the four ids releases the action and returns before
                // anything is executed, so the shape is left unchanged.
                appAction.release();
                return false;
            }

            // The 3D set is stored back so that a newly created one becomes part of the shape set
            // before execution.
            prmShape.setItemSet(40976, prm3D);

            // Execute Action
            boolean isSuccess = appAction.execute(prmShape);

            // Release
            HclViewLayout.runAction(appAction);

            return isSuccess;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Writes the spin value, converted from points to EMU, into the shape's extension set 40977.
     */
    public class WsDepthSizeActor implements IActor {
        @Override
        public boolean run(IControl dlgWidget) {
            FrameEngine engine = FrameEngine.getInstance();

            HCell activity = (HCell) engine.getFrameActivity();
            if (activity == null)
                return false;

            // get Control
            Spin spinNumber = (Spin) dlgWidget;
            if (spinNumber == null)
                return false;

            spinNumber.getContext();

            // Set ParameterSet & Execute Action
            HclAppAction appAction = activity.mHclViewLayout.createAction(45502);
            if (appAction == null) {
                return false;
            }

            HncParameterSet prmShape = getDefaultShapeSet(appAction);
            HncParameterSet prmExtend = null;

            if (prmShape.itemExists(40977)) {
                prmExtend = prmShape.getItemSet(40977);
            }
            if (prmExtend == null) {
                prmExtend = new HncParameterSet(32803);
            }

            // points to EMU (1 pt = 12700 EMU)
            float value = (float) (spinNumber.getCur() * 12700);

            // For example, a spin value of 2.5 pt is stored as 31750 EMU. No view id is checked,
            // so any spin routed to this actor writes this key.
            prmExtend.setFloat(40964, 10, value);

            prmShape.setItemSet(40977, prmExtend);

            // Execute Action
            boolean isSuccess = appAction.execute(prmShape);

            // Release
            HclViewLayout.runAction(appAction);

            return isSuccess;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Sets flag 40976 of format set 40961 to 1 and applies it through the shape action.
     */
    public class ShapeWsResetSizeActor implements IActor {
        @Override
        public boolean run(IControl dlgWidget) {
            return execute();
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        /**
         * This is public so the reset can run without a control. run(IControl) ignores its widget
         * and calls this.
         */
        public boolean execute() {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }

            HclAppAction appAction = activity.mHclViewLayout.createAction(45502);
            HncParameterSet prmShape = getDefaultShapeSet(appAction);
            HncParameterSet prmFormat = null;

            // A failed lookup is swallowed and treated like a missing format set, which is then
            // created as a new set 32797.
            try {
                prmFormat = prmShape.getItemSet(40961);
            } catch (Exception e) {
            }

            if (prmFormat == null) {
                prmFormat = new HncParameterSet(32797);
            }

            // Only this UInt flag is written. Any other values already in a format set taken from
            // the shape set are kept.
            prmFormat.setUInt(40976, 6, 1);
            prmShape.setItemSet(40961, prmFormat);

            return executeSetAction(appAction, prmShape);
        }
    }

    /**
     * Applies saturation from its spin as a fraction of 100.
     */
    public class SaturationActor implements IActor {
        @Override
        public boolean run(IControl dlgWidget) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();

            if (activity == null)
                return false;

            // Spin
            if (dlgWidget.getClass().getSimpleName().compareTo("Spin") == 0) {
                com.lordedor.androidpc.common.control.widget.Spin spinNumber = (com.lordedor.androidpc.common.control.widget.Spin) dlgWidget;
                if (spinNumber != null) {

                    Context context = spinNumber.getContext();

                    // STR_Spin:"{IDC_WS_Saturation}";
                    int SaturationId = FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_Saturation}");

                    if (spinNumber.getViewId() == SaturationId) {

                        float fcurrent = 0.0f;
                        double current = 0.0;
                        current = spinNumber.getCur();
                        fcurrent = (float) (current / 100.0);


                        HclAppAction appObj = activity.mHclViewLayout
                                .createAction(45502);
                        if (appObj == null) {
                            return false;
                        }
                        HncParameterSet engineAttr, presentation_attr = null;
                        engineAttr = new HncParameterSet(32804);
                        appObj.fillParameters(engineAttr);

                        presentation_attr = new HncParameterSet(32788);
                        HncParameterSet effect_attr = new HncParameterSet(32787);
                        HncParameterSet ChangeSaturation_shape = null;
                        HncParameterSet Saturation_shape = null;

                        Saturation_shape = new HncParameterSet(32782);
                        ChangeSaturation_shape = new HncParameterSet(32780);
                        // Saturation uses change set 32780 under key 40971, with the same chain
                        // above it as brightness. A spin value of 50 is sent as 0.5f.
                        ChangeSaturation_shape.setFloat(40961, 10, fcurrent);

                        Saturation_shape.setItemSet(40971, ChangeSaturation_shape);
                        effect_attr.setItemSet(40974, Saturation_shape);
                        presentation_attr.setItemSet(40966, effect_attr);
                        engineAttr.setItemSet(40962, presentation_attr);
                        boolean ret = false;
                        ret = appObj.execute(engineAttr);
                        appObj.release();
                        return ret;
                    }

                }

            }

            return false;

        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    };

    /**
     * Applies sharpen/soften from its spin as a fraction of 100.
     */
    public class SharpenSoftenActor implements IActor {
        @Override
        public boolean run(IControl dlgWidget) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();

            if (activity == null)
                return false;

            // Spin
            if (dlgWidget.getClass().getSimpleName().compareTo("Spin") == 0) {
                com.lordedor.androidpc.common.control.widget.Spin spinNumber = (com.lordedor.androidpc.common.control.widget.Spin) dlgWidget;
                if (spinNumber != null) {

                    Context context = spinNumber.getContext();

                    // STR_Spin:"{IDC_WS_SharpenSoften}";
                    int SharpenSoftenId = FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_SharpenSoften}");

                    if (spinNumber.getViewId() == SharpenSoftenId) {

                        float fcurrent = 0.0f;
                        double current = 0.0;
                        current = spinNumber.getCur();
                        fcurrent = (float) (current / 100.0);

                        HclAppAction appObj = activity.mHclViewLayout
                                .createAction(45502);
                        if (appObj == null) {
                            return false;
                        }
                        HncParameterSet engineAttr, presentation_attr = null;
                        engineAttr = new HncParameterSet(32804);
                        appObj.fillParameters(engineAttr);

                        presentation_attr = new HncParameterSet(32788);
                        HncParameterSet effect_attr = new HncParameterSet(32787);
                        HncParameterSet ChangeSharpADSoften_shape = null;
                        HncParameterSet SharpADSoften_shape = null;

                        SharpADSoften_shape = new HncParameterSet(32782);
                        ChangeSharpADSoften_shape = new HncParameterSet(32779);
                        // Sharpen/soften uses change set 32779 under key 40970, with the same
                        // chain above it as brightness. A spin value of -30 is sent as -0.3f.
                        ChangeSharpADSoften_shape.setFloat(40961, 10, fcurrent);

                        SharpADSoften_shape.setItemSet(40970,
                                ChangeSharpADSoften_shape);
                        effect_attr.setItemSet(40974, SharpADSoften_shape);
                        presentation_attr.setItemSet(40966, effect_attr);
                        engineAttr.setItemSet(40962, presentation_attr);
                        boolean ret = false;
                        ret = appObj.execute(engineAttr);
                        appObj.release();
                        return ret;
                    }

                }

            }

            return false;

        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    };
}
