package com.lordedor.office.hcell.editor.hcelllib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

/**
 * Inner actor classes for the text-fill and chart-series workspace controls. They are non-static,
 * so each needs an enclosing ShapeWSActor instance.
 */
public class ShapeWSActor {
    public class WsTextFillSolidAlphaActor implements IActor {
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        /**
         * Command-based runs are not handled and always return false.
         */
        @Override
        public boolean run(Context c, Command cmd) {
            return false;
        }

        @Override
        public boolean run(IControl ctrl) {
            Slider s = (Slider)ctrl;
            return execute(s.getCur(), s);
        }
        private boolean execute(int alpha, Slider slider){
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(activity == null) return false;
            // Chart text uses action 39208 and all other text uses 45653. All the fill actors here
            // choose between this same pair.
            int actionId = (activity.IsChartTextProperty() ? 39208 : 45653);
            HclAppAction action = activity.mHclViewLayout.getAction(actionId);
            if(action == null) return false;
            HncParameterSet allSet = getDefaultShapeSet(action);
            HncParameterSet fillSet = null;
            HncParameterSet alphaSet = null;
            HncParameterSet colorSet = null;
            // Any of these lookups may throw or find nothing. The exception is swallowed, and
            // every set still null is then created fresh below. If fillSet fails, alphaSet and
            // colorSet stay null too.
            try {
                fillSet = allSet.getItemSet(40962);
                alphaSet = fillSet.getItemSet(40963);
                colorSet = alphaSet.getItemSet(40962);
            } catch (Exception e) {

            }
            if(fillSet == null) fillSet = new HncParameterSet(32788);
            if(alphaSet == null) alphaSet = new HncParameterSet(32783);
            // With no stored colour, the colour currently shown in the text-fill colour picker of
            // the selected tab is used. Changing only the alpha then keeps the visible colour.
            if(colorSet == null) {
                ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl)FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
                        .findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager()
                                .getIdByString(slider.getContext(), "{IDC_WS_TextFillColorPicker}"));
                colorSet = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null);
            }
            // The slider value is scaled by 1/100, so 40 becomes 0.4f.
            alphaSet.setFloat(40961, 10, alpha / 100f);
            alphaSet.setItemSet(40962, colorSet);

            // Nested sets are written innermost first: colour into alpha, alpha into fill, fill
            // into the whole set. Each parent only receives its child after the child is complete.
            // Fill kind 1 is written here, while the gradient actors write 2.
            fillSet.setUInt(40962, 6, 1);
            fillSet.setItemSet(40963, alphaSet);
            allSet.setItemSet(40962, fillSet);

            return executeSetAction(action, allSet);

        }
    }


    public class WsTextFillColorListActor implements IActor{
        @Override
        public boolean preview(LivePreviewData data) {
            // Preview builds the colour set from the live-preview data rather than from a picker
            // control.
            HncParameterSet set = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(null, null, data);
            return execute(set);
        }

        @Override
        public boolean run(Context c, Command cmd) {
            return false;
        }

        @Override
        public boolean run(IControl ctrl) {
            try {
                ColorPickerCtrl cpick = (ColorPickerCtrl)ctrl;
                HncParameterSet colorSet = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(cpick, null);
                // The transparency slider in the selected tab is disabled. Any failure to find it
                // is swallowed, so the colour is still applied.
                try{
                    Slider slider = (Slider) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
                            .findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager()
                                    .getIdByString(cpick.getContext(), "{IDC_WS_TextFillTransparentSlider}"));
                    slider.setControlEnabled(false);
                }catch (Exception ex){};
                return execute(colorSet);
            } catch (Exception e) {
                return false;
            }

        }
        private boolean execute(HncParameterSet colorSet){
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(activity == null) return false;
            int actionId = (activity.IsChartTextProperty() ? 39208 : 45653);
            HclAppAction action = activity.mHclViewLayout.getAction(actionId);
            HncParameterSet allSet = getDefaultShapeSet(action);
            HncParameterSet fillSet = null;
            HncParameterSet alphaSet = null;
            try {
                fillSet = allSet.getItemSet(40962);
                alphaSet = fillSet.getItemSet(40963);
            } catch (Exception e) {

            }
            if(fillSet == null) fillSet = new HncParameterSet(32788);
            if(alphaSet == null) alphaSet = new HncParameterSet(32783);
            // Only the colour is replaced. Other values already in alphaSet are kept.
            alphaSet.setItemSet(40962, colorSet);
            fillSet.setUInt(40962, 6, 1);
            fillSet.setItemSet(40963, alphaSet);
            allSet.setItemSet(40962, fillSet);
            return executeSetAction(action, allSet);

        }
    }

    public class WsTextNoFillActor implements IActor{
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context c, Command cmd) {
            return false;
        }

        @Override
        public boolean run(IControl ctrl) {
            if(FrameEngine.getInstance() == null) return false;
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(activity == null) return false;
            Button b = (Button)ctrl;
            boolean ret = false;
            // A checked button runs the no-fill action for chart or non-chart text. An unchecked
            // button is only checked again and reports success without running any action.
            if(b.getChecked()){
                int actionId = (activity.IsChartTextProperty() ? 39217 : 45662);
                ret = activity.mHclViewLayout.runAction(actionId);
            }
            else {
                b.setChecked(true);
                ret = true;
            }

            return ret;
        }
    }

    public class WsTextFillGradientLinearDirectionActor implements IActor{
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context c, Command cmd) {
            return false;
        }

        @Override
        public boolean run(IControl ctrl) {
            try {
                return execute((Button)ctrl);
            }catch (Exception ex){
                return false;
            }
        }

        private boolean execute(Button b){
            if(FrameEngine.getInstance() == null) return false;
            float linear;
            // Each of the eight direction buttons maps to a fixed angle in degrees. The id is
            // resolved again for every comparison. A button that matches none returns false before
            // any action is looked up.
            if(b.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(b.getContext(), "{IDC_WS_TextFillGradientLinearDirection1}")) linear = 45f;
            else if(b.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(b.getContext(), "{IDC_WS_TextFillGradientLinearDirection2}")) linear = 135f;
            else if(b.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(b.getContext(), "{IDC_WS_TextFillGradientLinearDirection3}")) linear = 315f;
            else if(b.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(b.getContext(), "{IDC_WS_TextFillGradientLinearDirection4}")) linear = 225f;
            else if(b.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(b.getContext(), "{IDC_WS_TextFillGradientLinearDirection5}")) linear = 90f;
            else if(b.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(b.getContext(), "{IDC_WS_TextFillGradientLinearDirection6}")) linear = 270f;
            else if(b.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(b.getContext(), "{IDC_WS_TextFillGradientLinearDirection7}")) linear = 0f;
            else if(b.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(b.getContext(), "{IDC_WS_TextFillGradientLinearDirection8}")) linear = 180f;
            else return false;


            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(activity == null) return false;
            int actionId = (activity.IsChartTextProperty() ? 39208 : 45653);
            HclAppAction action = activity.mHclViewLayout.getAction(actionId);
            if(action == null) return false;
            HncParameterSet allSet = getDefaultShapeSet(action);
            HncParameterSet fillSet = null;
            HncParameterSet gradSet = null;
            try {
                fillSet = allSet.getItemSet(40962);
                gradSet = fillSet.getItemSet(40964);
            } catch (Exception e) {
            }
            if(fillSet == null) fillSet = new HncParameterSet(32788);
            // When the current fill has no gradient, a new one is seeded with the stops from the
            // gradation slider in the selected tab. Without this, the direction would be applied
            // to a gradient that has no colour stops.
            if(gradSet == null) {
                gradSet = new HncParameterSet(32785);
                GradationSlider gSlider = (GradationSlider) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
                        .findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager()
                                .getIdByString(b.getContext(), "{IDC_WS_TextFillGradationSlider}"));
                gradSet.setItemSet(40968,
                        GradientBrushUtil.getGradientStops(gSlider));
            }
            // A fresh four-float set, all zeros, replaces any existing one each time a direction
            // is applied.
            HncParameterSet lparam = new HncParameterSet(32769);
            lparam.setFloat(40961, 10, 0f);
            lparam.setFloat(40962, 10, 0f);
            lparam.setFloat(40963, 10, 0f);
            lparam.setFloat(40964, 10, 0f);

            gradSet.setItemSet(40965, lparam);
            // The net effect is always 0 at 40961. The read only skips the write when the value is
            // already 0.
            if(gradSet.getUInt(40961) != 0)
                gradSet.setUInt(40961, 6, 0);
            // The angle comes from the button mapping above, for example direction 2 gives 135f.
            gradSet.setFloat(40962, 10, linear);
            fillSet.setUInt(40962, 6, 2);
            fillSet.setItemSet(40964, gradSet);
            allSet.setItemSet(40962, fillSet);

            return executeSetAction(action, allSet);
        }
    }

    public class WsTextFillGradientPresetListActor implements IActor{
        @Override
        public boolean preview(LivePreviewData data) {
            // The preview data's lParam is used directly as the preset index.
            return execute((int)data.getLParam());
        }

        @Override
        public boolean run(IControl ctrl) {
            // The chosen preset is applied, added to the recent list, and the selection is then
            // reset to -1.
            List ls = (List)ctrl;
            boolean ret = execute(ls.getSelectedIndex());
            ls.addRecent(ls.getSelectedIndex());
            ls.setSelectedIndex(-1);
            return ret;
        }

        private boolean execute(int listIndex){
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(activity == null) return false;
            int actionId = (activity.IsChartTextProperty() ? 39208 : 45653);
            HclAppAction action = activity.mHclViewLayout.getAction(actionId);
            if(action == null) return false;

            HncParameterSet allSet = getDefaultShapeSet(action);

            HncParameterSet psfillSet = new HncParameterSet(32785);
            HncParameterSet gradSet = null;
            HncParameterSet fillSet = null;
            try {
                fillSet = allSet.getItemSet(40962);
                gradSet = fillSet.getItemSet(40964);
            } catch (Exception e) {
            }
            if(fillSet == null) fillSet = new HncParameterSet(32788);
            if(gradSet == null) gradSet = new HncParameterSet(32785);
            // The preset is read into a scratch set through its native handle, and only its 40968
            // array is copied over, so the angle and other fields already in gradSet survive a
            // preset change.
            activity.mHclViewLayout.presetGradients.getPresetGradientSet(listIndex, psfillSet.handle);

            gradSet.setItemArray(40968, psfillSet.getItemArray(40968));

            fillSet.setItemSet(40964, gradSet);
            fillSet.setUInt(40962, 6, 2);
            allSet.setItemSet(40962, fillSet);

            return executeSetAction(action, allSet);
        }

        @Override
        public boolean run(Context c, Command cmd) {
            return false;
        }
    }

    public class WsTextFillGradientPresetComboActor implements IActor{
        @Override
        public boolean preview(LivePreviewData data) {
            return execute((int) data.getLParam());
        }

        @Override
        public boolean run(IControl ctrl) {
            ListCombo list = (ListCombo)ctrl;
            // Unlike the list actor, this one does not record the choice in a recent list.
            boolean ret = execute(list.getSelectedIndex());
            list.setSelectedIndex(-1);
            return ret;
        }

        private boolean execute(int listIndex){
            if(FrameEngine.getInstance() == null) return false;
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(activity == null) return false;
            int actionId = (activity.IsChartTextProperty() ? 39208 : 45653);
            HclAppAction action = activity.mHclViewLayout.getAction(actionId);
            if(action == null) return false;

            HncParameterSet allSet = getDefaultShapeSet(action);
            HncParameterSet psfillSet = new HncParameterSet(32785);
            HncParameterSet gradSet = null;
            HncParameterSet fillSet = null;
            try {
                fillSet = allSet.getItemSet(40962);
                gradSet = fillSet.getItemSet(40964);
            } catch (Exception e) {
            }
            if(fillSet == null) fillSet = new HncParameterSet(32788);
            if(gradSet == null) gradSet = new HncParameterSet(32785);
            activity.mHclViewLayout.presetGradients.getPresetGradientSet(listIndex, psfillSet.handle);

            gradSet.setItemArray(40968, psfillSet.getItemArray(40968));

            fillSet.setItemSet(40964, gradSet);
            fillSet.setUInt(40962, 6, 2);
            allSet.setItemSet(40962, fillSet);

            return executeSetAction(action, allSet);
        }

        @Override
        public boolean run(Context c, Command cmd) {
            return false;
        }
    }

    public class MarkerTypeActor implements IActor{

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context c, Command cmd) {
            return false;
        }

        @Override
        public boolean run(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context == null) return false;

            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            int AutoMaker = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Marker_Auto}");
            int FormatMaker = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Marker_Format}");
            int SizeMaker = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Marker_Size}");
            HncParameterSet set = new HncParameterSet(32831);
            HncParameterSet innerSet = new HncParameterSet(40969);
            HncParameterSet markerSet = new HncParameterSet(40983);

            // Marker settings are sent nested: marker set in 40983 of the inner set, inner set in
            // 40969 of the outer set. Only the control whose id matched contributes a value. Any
            // other control sends an empty marker set.
            if (ctrl.getViewId() == AutoMaker) {
                Combo cbo = (Combo) ctrl;
                // The auto combo maps index 0 to 11, 1 to 10, and 2 to 0. Any other index leaves
                // 40961 unset.
                if (cbo.getSelectedIndex() == 0) {
                    markerSet.setUInt(40961, 6, 11);
                } else if (cbo.getSelectedIndex() == 1) {
                    markerSet.setUInt(40961, 6, 10);
                } else if (cbo.getSelectedIndex() == 2) {
                    markerSet.setUInt(40961, 6, 0);
                }
            } else if (ctrl.getViewId() == FormatMaker) {
                Combo cbo = (Combo) ctrl;
                if (cbo != null) {
                    // The format combo's index is stored directly as the marker value.
                    markerSet.setUInt(40961, 6, cbo.getSelectedIndex());
                }
            } else if (ctrl.getViewId() == SizeMaker) {
                Spin spin = (Spin) ctrl;
                if (spin != null) {
                    // The spin value is truncated to int, so 7.9 becomes 7.
                    markerSet.setUInt(40962, 6, (int) spin.getCur());
                }
            }
            innerSet.setItemSet(40983, markerSet);
            set.setItemSet(40969, innerSet);
            HclAppAction action = activity.mHclViewLayout.getAction(45744);
            // The action is always released after executeSet, whatever the result.
            boolean result =  action.executeSet(set);
            action.release();
            return result;
        }
    }

    public class FormatDataBubbleActor implements IActor {

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context c, Command cmd) {
            return false;
        }

        @Override
        public boolean run(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context == null) return false;
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            int BubbleSize = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Bubble_Scale}");
            HncParameterSet set = new HncParameterSet(32831);
            HncParameterSet innerSet = new HncParameterSet(40969);
            // Any Combo is treated as the scale combo, whatever its id. Only indexes 0 and 1 write
            // a value.
            if (ctrl instanceof Combo) {
                Combo cbo = (Combo) ctrl;
                if (cbo.getSelectedIndex() == 0) {
                    innerSet.setUInt(40968, 6, 0);
                } else if (cbo.getSelectedIndex() == 1) {
                    innerSet.setUInt(40968, 6, 1);
                }
            } else if (ctrl.getViewId() == BubbleSize) {
                Spin spin = (Spin) ctrl;
                if (spin != null) {
                    innerSet.setUInt(40969, 6, (int) spin.getCur());
                }
            }
            set.setItemSet(40969, innerSet);
            HclAppAction action = activity.mHclViewLayout.getAction(45744);
            boolean result =  action.executeSet(set);
            action.release();
            return result;
        }
    }

    public class FormatDataPieOfPieActor implements IActor {

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context c, Command cmd) {
            return false;
        }

        @Override
        public boolean run(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context == null) return false;
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            int angle = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Angle}");
            int explosion = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Explosion}");
            int secondSize = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SecondSize}");
            int splitSeriesBy = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitSeriesBy}");
            int splitPosition = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitPosition}");
            int splitValues = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitValues}");
            int splitPercent = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitPercent}");
            HncParameterSet set = new HncParameterSet(32831);
            HncParameterSet innerSet = new HncParameterSet(40969);
            if (ctrl.getViewId() == angle) {
                Spin spin = (Spin) ctrl;
                if (spin != null) {
                    // The angle is stored as is, while explosion and second size are divided by
                    // 100, so 50 becomes 0.5f.
                    innerSet.setFloat(40964, 10, (float)spin.getCur());
                }
            } else if (ctrl.getViewId() == explosion) {
                Spin spin = (Spin) ctrl;
                if (spin != null) {
                    innerSet.setFloat(40963, 10,  (float)spin.getCur()/ 100f);
                }
            } else if (ctrl.getViewId() == secondSize) {
                Spin spin = (Spin) ctrl;
                if (spin != null) {
                    innerSet.setFloat(40978, 10, (float)spin.getCur() /100f);
                }
            } else if (ctrl.getViewId() == splitSeriesBy) {
                Combo cbo = (Combo) ctrl;
                if (cbo != null) {
                    int index = cbo.getSelectedIndex();
                    if (index == 0) {
                        // The combo index is remapped to the stored split type: 0 becomes 3, 1
                        // becomes 4, and 2 stays 2. Any other index is written unchanged.
                        index = 3;
                    } else if (index == 1) {
                        index = 4;
                    } else if (index == 2) {
                        index = 2;
                    }
                    innerSet.setUInt(40972, 6, index);
                }
            } else if (ctrl.getViewId() == splitPosition) {
                Spin spin = (Spin) ctrl;
                if (spin != null) {
                    // The split type written here is 3, the same value the split-series combo
                    // stores for index 0. This keeps the stored type in step with the value field
                    // being set.
                    innerSet.setUInt(40972, 6, 3);
                    innerSet.setFloat(40973, 10, (float)spin.getCur());
                }
            } else if (ctrl.getViewId() == splitValues) {
                Spin spin = (Spin) ctrl;
                if (spin != null) {
                    // Type 4 here matches combo index 1 in the split-series mapping above.
                    innerSet.setUInt(40972, 6, 4);
                    innerSet.setFloat(40974, 10, (float)spin.getCur());
                }
            } else if (ctrl.getViewId() == splitPercent) {
                Spin spin = (Spin) ctrl;
                if (spin != null) {
                    // Type 2 matches combo index 2. The percent is scaled by 1/100, so a spin
                    // value of 30 becomes 0.3f.
                    innerSet.setUInt(40972, 6, 2);
                    innerSet.setFloat(40975, 10, (float)spin.getCur() / 100f);
                }
            }
            set.setItemSet(40969, innerSet);
            HclAppAction action = activity.mHclViewLayout.getAction(45744);
            boolean result =  action.executeSet(set);
            action.release();
            return result;
        }
    }

    public class FormatDataPieActor implements IActor {

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context c, Command cmd) {
            return false;
        }

        @Override
        public boolean run(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if(context == null) return false;
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            // The control is always cast to Spin, so any other control type throws here.
            Spin spin = (Spin)ctrl;
            if(spin == null) return false;
            int Angle = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Angle}");
            int Ex = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Explosion}");
            int HoleSize = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_HoleSize}");
            HncParameterSet set = new HncParameterSet(32831);
            HncParameterSet innerSet = new HncParameterSet(40969);
            float value = (float) spin.getCur();
            // A spin with none of the three ids sends an empty inner set.
            if (spin.getViewId() == Angle) {
                innerSet.setFloat(40964, 10, value);
            } else if (spin.getViewId() == Ex) {
                // Explosion and hole size are scaled by 1/100, so 25 becomes 0.25f. The angle is
                // not scaled.
                innerSet.setFloat(40963, 10, value / 100f);
            } else if (spin.getViewId() == HoleSize) {
                innerSet.setFloat(40967, 10, value /100f);
            }
            set.setItemSet(40969, innerSet);
            HclAppAction action = activity.mHclViewLayout.getAction(45744);
            boolean result =  action.executeSet(set);
            action.release();
            return result;
        }
    }
}
