package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.dlg.InsertSymbolCommonDlg;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclViewLayout;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.TabItem;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil;
import java.util.UUID;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Combo;
import android.view.View;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.office.hcell.editor.hcelllib.R;
import android.app.Activity;
import android.graphics.RectF;
import com.lordedor.office.common.HncParameterArray;
import java.util.ArrayList;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.androidpc.common.control.ControlUtil;

/**
 * Outer holder for the workspace actors that edit shape and chart-text effects. Every actor is a
 * non-static inner class, so it needs an enclosing ShapeWSActor instance to be created.
 */
/**
 * Holds the text outline gradient actors. They are inner, not static, classes, so each one needs
 * an enclosing ShapeWSActor instance.
 */
/**
 * Holds the workspace actors for text outline, text fill and text hatch. Each actor switches to a
 * second action id when IsChartTextProperty() is true, so chart text and shape text are driven by
 * the same controls. These are inner, non-static classes, so each one needs an enclosing
 * ShapeWSActor instance to be created.
 */
/**
 * Inner actor classes for the text-fill and chart-series workspace controls. They are non-static,
 * so each needs an enclosing ShapeWSActor instance.
 */
// Inner actors that apply chart series, data label, legend and axis settings
// chosen in the workspace.
// Chart-axis actors of the shape worksheet editor. Each actor reads the state of its
// controls and sends the matching axis settings to the engine.
/**
 * Actors for the shape workspace controls. The actor classes are inner, non-static classes, so
 * creating one needs a ShapeWSActor instance.
 */
// Actors that apply shape, image effect, transformation and 3D settings
// from the workspace controls.
/**
 * Actors for the shape workspace controls. Each one builds parameter sets with action 45502 and
 * returns the boolean from execute, or false when a lookup fails first.
 */
/**
 * Groups the workspace (WS) shape actors. The only shown member is the nested button actor.
 */
/**
 * Handles the workspace controls for shape settings. Its nested classes hold the command codes and
 * handlers for the spin, button and list controls.
 */
/**
 * Holds the list handler for the shape workspace.
 */
// Handlers that apply list and list-combo selections to workspace shape settings,
// both for real commands and for live previews.
// Nested and inner command actors that read and write the shape settings (fill, outline,
// effects) from the workspace controls.
/**
 * This class groups the actors for the shape effect, outline, object and hatch controls. Each
 * actor turns a control event into editor engine commands. Their run(Context, Command) method
 * always returns false.
 */
/**
 * Each inner actor ties one shape-workspace control to an engine call. The classes are non-static,
 * so creating one needs an enclosing ShapeWSActor instance. Unless stated otherwise, preview and
 * run(Context, Command) do nothing and return false.
 */
// Workspace actors for shape alignment, camera and image insertion,
// and the list, slider, check and color commands.
/**
 * Holds the actors behind the shape and text effect controls of the cell editor. Each nested actor
 * turns a control's state into a parameter set or an action id and runs it on the HCell view
 * layout. The actors are inner classes, so they need an enclosing instance, and several of them
 * call getDefaultShapeSet through it.
 */
public class ShapeWSActor {
    public static final int HWPPHD_NONE = 0;
    public static final int HWPPHD_NUMBER = 2;
    public static final int HWPPHD_BULLET = 3;
    /**
     * Custom bullet symbol shared by all instances. The symbol bullet combo reads it for any index
     * past its fixed entries, and nothing in this class writes it after the static initializer.
     */
    private static String lastCustomString;

    static {
        lastCustomString = "▶"; // 기본 문자
    }

    /**
     * Returns a set with the action's own set id, filled by the action's getDefault. Callers edit
     * the filled values and change only the item they touch.
     */
    public HncParameterSet getDefaultShapeSet(HclAppAction action) {

        HncParameterSet InnerSet = new HncParameterSet(32804);
        InnerSet = new HncParameterSet(action.getSetId());

        action.isDefault(InnerSet);

        return InnerSet;
    }

    /**
     * Runs the action on the set and then finishes it. Any exception is swallowed and reported as
     * false, and if execute throws, finish is skipped.
     */
    public boolean executeSetAction(HclAppAction action, HncParameterSet set) {
        boolean bRet = false;

        try {
            bRet = action.execute(set);
            action.release();
        } catch (Exception e) {
            bRet = false;
        }

        return bRet;
    }

    /**
     * Applies a numbering style from the combo. Index 0 clears numbering, indices 1 to 6 pick
     * fixed formats, and any higher index falls to the default code.
     */
    public class WsTextNumberBulletListComboActor implements IActor {
        @Override
        public boolean run(IControl control) {
            ListCombo combo = (ListCombo) control;

            HCell pActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            HclAppAction pAction = pActivity.mHclViewLayout.createAction(34192);

            // The heading kind is always written, but the bullet subset is attached only when
            // numbering is on.
            HncParameterSet ParaSet = new HncParameterSet(1278);
            int nInt = combo.getSelectedIndex();
            if (nInt == 0) {
                ParaSet.setUInt(16416, 6, HWPPHD_NONE);
            } else {
                ParaSet.setUInt(16416, 6, HWPPHD_NUMBER);
                HncParameterSet BulletSet = new HncParameterSet(1282);
                BulletSet.setUInt(16497, 7, 1);
                // Format codes are single bits, so index 1 gives 1, index 4 gives 8 and index 6
                // gives 32.
                switch (nInt) {
                    case 1:
                        BulletSet.setUInt(16499, 6, 1);
                        break;

                    case 2:
                        BulletSet.setUInt(16499, 6, 2);
                        break;

                    case 3:
                        BulletSet.setUInt(16499, 6, 4);
                        break;

                    case 4:
                        BulletSet.setUInt(16499, 6, 8);
                        break;

                    case 5:
                        BulletSet.setUInt(16499, 6, 16);
                        break;

                    case 6:
                        BulletSet.setUInt(16499, 6, 32);
                        break;
                    default:
                        BulletSet.setUInt(16499, 6, 8192);
                        break;
                }
                ParaSet.setItemSet(16435, BulletSet);
            }
            // Run returns true whatever execute returns.
            pAction.execute(ParaSet);
            pAction.release();

            return true;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            return true;
        }
    }

    /**
     * Index 0 clears bullets, indices 1 to 6 set a fixed character code, and later indices use the
     * custom symbol.
     */
    public class WsTextSymbolBulletListComboActor implements IActor {
        @Override
        public boolean run(IControl control) {
            ListCombo combo = (ListCombo) control;

            HCell pActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            HclAppAction pAction = pActivity.mHclViewLayout.createAction(34192);

            HncParameterSet ParaSet = new HncParameterSet(1278);
            int nInt = combo.getSelectedIndex();
            if (nInt == 0) {
                ParaSet.setUInt(16416, 6, HWPPHD_NONE);
            } else {
                ParaSet.setUInt(16416, 6, HWPPHD_BULLET);
                switch (nInt) {
                    case 1:
                        ParaSet.setUInt(16393, 7, 61548);
                        break;

                    case 2:
                        ParaSet.setUInt(16393, 7, 61599);
                        break;

                    case 3:
                        ParaSet.setUInt(16393, 7, 61550);
                        break;

                    case 4:
                        ParaSet.setUInt(16393, 7, 61607);
                        break;

                    case 5:
                        ParaSet.setUInt(16393, 7, 61557);
                        break;

                    case 6:
                        ParaSet.setUInt(16393, 7, 61559);
                        break;
                    default: {
                        try {
                            // The default entry reads lastCustomString through
                            // InsertSymbolCommonDlg.decode and parses the result as a hexadecimal
                            // character code, reusing nInt for that code. If decoding or parsing
                            // throws, the trace is printed and no character is set, but the action
                            // below still runs with only the bullet kind written.
                            nInt = Integer.parseInt(InsertSymbolCommonDlg.decode(lastCustomString), 16);
                            ParaSet.setUInt(16393, 7,
                                    nInt);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                        break;
                }
            }

            pAction.execute(ParaSet);
            pAction.release();

            return true;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            return true;
        }
    }

    /**
     * Does nothing. Run reports true, while preview and command runs report false.
     */
    public class WsPictureStyleButtonActor implements IActor {

        @Override
        public boolean run(IControl control) {
            return true;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Applies a brightness preset on selection and in live preview, where the index arrives as the
     * LParam. An index of -1 means no selection and does nothing.
     */
    public class WsPictureBrightnessComboActor implements IActor {

        @Override
        public boolean run(IControl control) {
            Context context = control.getViewContext();
            if (context == null)
                return false;
            // The view context is taken to be the HCell activity. Any other context throws
            // ClassCastException here, outside the try.
            HCell pActivity = (HCell) context;
            int nKey = 0;
            int nIndex = 0;
            try {
                ListCombo combo = (ListCombo) control;
                nIndex = combo.getSelectedIndex();
                return execute(pActivity, nKey, nIndex);
            } catch (Exception e) {
            }

            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            IControl control = data.getControl();
            Context context = control.getViewContext();
            if (context == null)
                return false;
            HCell pActivity = (HCell) context;
            int nKey = 0;
            // The preview index arrives as a long LParam and is narrowed to int.
            int nIndex = (int) data.getLParam();

            return execute(pActivity, nKey, nIndex);
        }

        /**
         * Both callers pass 0 for nKey, so only the index matters. Negative indices return false
         * without running any action.
         */
        private boolean execute(HCell pActivity, int nKey, int nIndex) {
            boolean bRet = false;

            if (nKey != -1 && nIndex != -1) {
                if (nIndex >= 0) {
                    return pActivity.mHclViewLayout.executeFrameGroupAction(45592,
                            0, nIndex);
                }
            }

            return bRet;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Same flow as the brightness actor, with the contrast action id.
     */
    public class WsPictureContrastComboActor implements IActor {

        @Override
        public boolean run(IControl control) {
            Context context = control.getViewContext();
            if (context == null)
                return false;
            HCell pActivity = (HCell) context;
            int nKey = 0;
            int nIndex = 0;
            try {
                ListCombo combo = (ListCombo) control;
                nIndex = combo.getSelectedIndex();
                return execute(pActivity, nKey, nIndex);
            } catch (Exception e) {
            }

            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            IControl control = data.getControl();
            Context context = control.getViewContext();
            if (context == null)
                return false;
            HCell pActivity = (HCell) context;
            int nKey = 0;
            int nIndex = (int) data.getLParam();

            return execute(pActivity, nKey, nIndex);
        }

        private boolean execute(HCell pActivity, int nKey, int nIndex) {
            boolean bRet = false;

            if (nKey != -1 && nIndex != -1) {
                if (nIndex >= 0) {
                    return pActivity.mHclViewLayout.executeFrameGroupAction(45593, 0,
                            nIndex);
                }
            }

            return bRet;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Writes one shadow value, chosen by which spin sent the event, into the current text effect
     * set and applies it. Chart text and other text use different action ids but the same set
     * layout. If the spin's id matches none of the six, nothing is executed and false is returned.
     */
    public class WsTextEffectShadowCommandActor implements IActor {

        @Override
        public boolean run(IControl control) {
            HCell pActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (pActivity == null)
                return false;
            if (FrameEngine.getInstance() == null)
                return false;
            Spin spin = (Spin) control;
            if (spin == null)
                return false;
            Context context = spin.getContext();
            int nID = -1;

            if (pActivity.IsChartTextProperty()) {
                nID = 39208;
            } else {
                nID = 45653;
            }

            HclAppAction action = pActivity.mHclViewLayout.createAction(nID);
            if (action == null)
                return false;

            HncParameterSet TextEffectSet = getDefaultShapeSet(action);
            if (TextEffectSet == null)
                return false;

            HncParameterSet ShadowSet = null;
            HncParameterSet ShapeSet = null;
            // If the shape subset is absent, the second getItemSet is called on null and throws.
            // The catch then supplies an empty shape set, and the shadow set is built from
            // defaults below.
            try {
                ShapeSet = TextEffectSet.getItemSet(40964);
                ShadowSet = ShapeSet.getItemSet(40971);
            } catch (Exception e) {
                if (ShapeSet == null) {
                    ShapeSet = new HncParameterSet(32795);
                }
            }

            // A missing shadow set is replaced by one filled with the default shadow values. The
            // edited field is then applied on top of those defaults rather than on an empty set.
            if (ShadowSet == null) {
                ShadowSet = new HncParameterSet(40971);
                ShadowSet = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil
                        .defaultShadowSet(ShadowSet);
            }

            // Spin ids are looked up by resource name on every run and compared with the sender's
            // view id.
            final int TransparencyID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_TextEffectShadowTransparency}");
            final int BlurID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_TextEffectShadowBlur}");
            final int SizeID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_TextEffectShadowSize}");
            final int SkewID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_TextEffectShadowSkew}");
            final int DistanceID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_TextEffectShadowDistance}");
            final int AngleID = FrameEngine.getInstance().getStringManager().getIdByString(context,
                    "{IDC_WS_TextEffectShadowAngle}");
            boolean bRet = false;

            if (spin.getViewId() == TransparencyID) {
                // The percent spin becomes a fraction, so 40 gives 0.4.
                double dAlpha = ((double) spin.getCur() / 100) * 1.0f;
                ShadowSet.setFloat(40962, 10, (float) dAlpha);

                // The edited shadow set is put back into the shape set, and that into the text
                // effect set, since only the outer set is passed to execute.
                ShapeSet.setItemSet(40971, ShadowSet);
                TextEffectSet.setItemSet(40964, ShapeSet);

                bRet = action.execute(TextEffectSet);
            }

            if (spin.getViewId() == BlurID) {
                // Spin steps are scaled by 12700, so a blur of 4 becomes 50800.
                double dEffectRadius = ((spin.getCur()) * 12700.f);
                ShadowSet.setFloat(40964, 10, (float) dEffectRadius);

                ShapeSet.setItemSet(40971, ShadowSet);
                TextEffectSet.setItemSet(40964, ShapeSet);
                bRet = action.execute(TextEffectSet);
            }

            if (spin.getViewId() == SizeID) {
                // The percent spin becomes a fraction, so 150 gives 1.5.
                double fSize = spin.getCur() / 100.0;
                ShadowSet.setFloat(40971, 10, (float) fSize);

                ShapeSet.setItemSet(40971, ShadowSet);
                TextEffectSet.setItemSet(40964, ShapeSet);

                bRet = action.execute(TextEffectSet);
            }

            if (spin.getViewId() == SkewID) {
                // Skew and angle pass the spin value through unscaled.
                float fSkew = (float) spin.getCur();
                ShadowSet.setFloat(40968, 10, fSkew);

                ShapeSet.setItemSet(40971, ShadowSet);
                TextEffectSet.setItemSet(40964, ShapeSet);

                bRet = action.execute(TextEffectSet);
            }

            if (spin.getViewId() == DistanceID) {
                // Distance scales like blur, so a spin value of 2 becomes 25400.
                double dDistance = (12700.f * spin.getCur());
                ShadowSet.setFloat(40966, 10,
                        (float) dDistance);

                ShapeSet.setItemSet(40971, ShadowSet);
                TextEffectSet.setItemSet(40964, ShapeSet);

                bRet = action.execute(TextEffectSet);
            }

            if (spin.getViewId() == AngleID) {
                int nAngle = (int) spin.getCur();
                ShadowSet.setFloat(40965, 10, nAngle);

                ShapeSet.setItemSet(40971, ShadowSet);
                TextEffectSet.setItemSet(40964, ShapeSet);

                bRet = action.execute(TextEffectSet);
            }

            // Called once after the branches, whether or not any of them executed.
            HclViewLayout.runAction(action);

            return bRet;
        }

        @Override
        public boolean preview(LivePreviewData data) {

            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Index 0 removes the reflection with its own action. Index n above 0 applies preset n-1
     * through the frame group action. Chart text uses the first id of each pair, other text the
     * second. An index of -1 means no selection and does nothing.
     */
    public class WsTextEffectReflectionComboActor implements IActor {

        @Override
        public boolean run(IControl control) {
            try {
                ListCombo combo = (ListCombo) control;
                // A failed cast or any exception from the action is swallowed and reported as
                // false.
                return execute(0, combo.getSelectedIndex());
            } catch (Exception e) {
            }
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return execute(0, (int) data.getLParam());
        }

        private boolean execute(int nKey, int nIndex) {
            boolean bRet = false;
            if (nKey != -1 && nIndex != -1) {
                HCell pActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
                // the first entry removes the effect, the rest are presets
                nIndex--;
                if (nIndex < 0) {
                    int nID = -1;

                    if (pActivity.IsChartTextProperty()) {
                        nID = 39252;
                    } else {
                        nID = 45697;
                    }
                    bRet = pActivity.mHclViewLayout.executeAction(nID);
                } else {
                    int nID = -1;

                    if (pActivity.IsChartTextProperty()) {
                        nID = 39243;
                    } else {
                        nID = 45688;
                    }

                    bRet = pActivity.mHclViewLayout.executeFrameGroupAction(nID, nKey, nIndex);
                }
            }

            return bRet;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Unlike the reflection combo, the list has no removal entry at its start, so the selected
     * index goes straight to the preset action without being shifted.
     */
    public class WsTextEffectReflectionListActor implements IActor {

        @Override
        public boolean run(IControl control) {
            try {
                List list = (List) control;
                return execute(0, list.getSelectedIndex());
            } catch (Exception e) {
            }
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return execute(0, (int) data.getLParam());
        }

        private boolean execute(int nKey, int nIndex) {
            boolean bRet = false;
            if (nKey != -1 && nIndex != -1) {
                HCell pActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
                int nID = -1;

                if (pActivity.IsChartTextProperty()) {
                    nID = 39243;
                } else {
                    nID = 45688;
                }

                bRet = pActivity.mHclViewLayout.executeFrameGroupAction(nID, nKey, nIndex);
            }
            return bRet;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Applies the reflection size or distance spin to the current text effect. Unlike the shadow
     * actor, this one never creates a missing set. If the current effect has no reflection set, it
     * returns false before executing or running the action. A null text effect set ends the same
     * way through the catch.
     */
    public class WsTextEffectReflectionCommandActor implements IActor {

        @Override
        public boolean run(IControl control) {
            HCell pActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (pActivity == null)
                return false;
            Spin spin = (Spin) control;
            if (spin == null)
                return false;
            Context context = spin.getContext();
            int nID = -1;

            if (pActivity.IsChartTextProperty()) {
                nID = 39208;
            } else {
                nID = 45653;
            }

            HclAppAction action = pActivity.mHclViewLayout.createAction(nID);
            if (action == null)
                return false;

            HncParameterSet TextEffectSet = getDefaultShapeSet(action);

            HncParameterSet ReflectionSet = null;
            HncParameterSet ShapeSet = null;
            try {
                ShapeSet = TextEffectSet.getItemSet(40964);
                ReflectionSet = ShapeSet.getItemSet(40974);
            } catch (Exception e) {
            }

            if (ReflectionSet == null) {
                return false;
            }

            final int SizeID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_TextEffectReflectionSize}");
            final int DistanceID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_TextEffectReflectionDistance}");
            boolean bRet = false;

            if (spin.getViewId() == SizeID) {
                // Size is a percent stored as a fraction, so 80 gives 0.8.
                double dEffectSize = spin.getCur() / 100.0;
                ReflectionSet.setFloat(40973, 10,
                        (float) dEffectSize);

                ShapeSet.setItemSet(40974, ReflectionSet);
                TextEffectSet.setItemSet(40964, ShapeSet);

                bRet = action.execute(TextEffectSet);
            }

            if (spin.getViewId() == DistanceID) {
                // Distance steps are scaled by 12700, so 3 becomes 38100.
                double dEffectDistance = (12700.f * spin.getCur());
                ReflectionSet.setFloat(40964, 10,
                        (float) dEffectDistance);

                ShapeSet.setItemSet(40974, ReflectionSet);
                TextEffectSet.setItemSet(40964, ShapeSet);

                bRet = action.execute(TextEffectSet);
            }
            HclViewLayout.runAction(action);

            return bRet;
        }

        @Override
        public boolean preview(LivePreviewData data) {

            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Same flow as the reflection combo, with the neon ids. Index 0 removes neon, and higher
     * indices pick preset index-1.
     */
    public class WsTextEffectNeonComboActor implements IActor {

        @Override
        public boolean run(IControl control) {
            try {
                ListCombo combo = (ListCombo) control;
                return execute(0, combo.getSelectedIndex());
            } catch (Exception e) {
            }
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return execute(0, (int) data.getLParam());
        }

        private boolean execute(int nKey, int nIndex) {
            boolean bRet = false;
            if (nKey != -1 && nIndex != -1) {
                HCell pActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
                // the first entry removes the effect, the rest are presets
                nIndex--;
                if (nIndex < 0) {
                    int nID = -1;

                    if (pActivity.IsChartTextProperty()) {
                        nID = 39253;
                    } else {
                        nID = 45698;
                    }
                    bRet = pActivity.mHclViewLayout.executeAction(nID);
                } else {
                    int nID = -1;

                    if (pActivity.IsChartTextProperty()) {
                        nID = 39244;
                    } else {
                        nID = 45689;
                    }

                    bRet = pActivity.mHclViewLayout.executeFrameGroupAction(nID, nKey, nIndex);
                }
            }

            return bRet;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Unlike the neon combo, the list has no removal entry at its start, so the selected index
     * goes straight to the preset action without being shifted.
     */
    public class WsTextEffectNeonListActor implements IActor {

        @Override
        public boolean run(IControl control) {
            try {
                List list = (List) control;
                return execute(0, list.getSelectedIndex());
            } catch (Exception e) {
            }
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return execute(0, (int) data.getLParam());
        }

        private boolean execute(int nKey, int nIndex) {
            boolean bRet = false;
            if (nKey != -1 && nIndex != -1) {
                HCell pActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
                int nID = -1;

                if (pActivity.IsChartTextProperty()) {
                    nID = 39244;
                } else {
                    nID = 45689;
                }

                bRet = pActivity.mHclViewLayout.executeFrameGroupAction(nID, nKey, nIndex);
            }
            return bRet;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Applies the picked color as the neon color. Run reads the color picker, while preview builds
     * the color from the preview data. A null color set ends with false before any action is
     * created.
     */
    public class WsTextEffectNeonColorListActor implements IActor {

        @Override
        public boolean run(IControl control) {
            try {
                HncParameterSet retSet = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil
                        .getColorSetFromColorPick((ColorPickerCtrl) control, null);
                return execute(retSet);
            } catch (Exception e) {
            }
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            HncParameterSet retSet = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil
                    .getColorSetFromColorPickPreview(null, null, data);
            return execute(retSet);
        }

        private boolean execute(HncParameterSet retSet) {
            if (retSet == null)
                return false;

            HCell pActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (pActivity == null)
                return false;

            int nID = -1;

            if (pActivity.IsChartTextProperty()) {
                nID = 39208;
            } else {
                nID = 45653;
            }

            HclAppAction action = pActivity.mHclViewLayout.createAction(nID);
            if (action == null)
                return false;

            HncParameterSet TextEffectSet = getDefaultShapeSet(action);
            if (TextEffectSet == null)
                return false;

            HncParameterSet NeonSet = null;
            HncParameterSet ShapeSet = null;
            try {
                ShapeSet = TextEffectSet.getItemSet(40964);
                NeonSet = ShapeSet.getItemSet(40972);
            } catch (Exception e) {
                // A missing shape subset is replaced by an empty one, and a missing neon set by an
                // empty neon set, so only the color is written into it.
                if (ShapeSet == null)
                    ShapeSet = new HncParameterSet(32795);
            }

            if (NeonSet == null)
                NeonSet = new HncParameterSet(32791);

            NeonSet.setItemSet(40961, retSet);

            ShapeSet.setItemSet(40972, NeonSet);
            TextEffectSet.setItemSet(40964, ShapeSet);

            boolean bRet = action.execute(TextEffectSet);

            HclViewLayout.runAction(action);

            return bRet;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Applies the neon alpha or size spin to the current text effect. Like the reflection spin
     * actor, it returns false when the current effect has no neon set and never creates one.
     */
    public class WsTextEffectNeonCommandActor implements IActor {

        @Override
        public boolean run(IControl control) {
            HCell pActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (pActivity == null)
                return false;
            Spin spin = (Spin) control;
            if (spin == null)
                return false;
            Context context = spin.getContext();
            int nID = -1;

            if (pActivity.IsChartTextProperty()) {
                nID = 39208;
            } else {
                nID = 45653;
            }

            HclAppAction action = pActivity.mHclViewLayout.createAction(nID);

            if (action == null)
                return false;

            HncParameterSet TextEffectSet = getDefaultShapeSet(action);

            HncParameterSet NeonSet = null;
            HncParameterSet ShapeSet = null;
            try {
                ShapeSet = TextEffectSet.getItemSet(40964);
                NeonSet = ShapeSet.getItemSet(40972);
            } catch (Exception e) {
            }

            if (NeonSet == null) {
                return false;
            }

            final int AlphaID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_TextEffectNeonAlpha}");
            final int SizeID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_TextEffectNeonSize}");

            boolean bRet = false;

            if (spin.getViewId() == AlphaID) {
                // Alpha is a percent stored as a fraction, so 25 gives 0.25.
                double dEffectAlpha = ((double) (spin.getCur()) / 100.f);
                NeonSet.setFloat(40962, 10, (float) dEffectAlpha);

                ShapeSet.setItemSet(40972, NeonSet);
                TextEffectSet.setItemSet(40964, ShapeSet);

                bRet = action.execute(TextEffectSet);
            }

            if (spin.getViewId() == SizeID) {
                // Size steps are scaled by 12700, so 5 becomes 63500.
                double dEffectSize = (12700.f * spin.getCur());
                NeonSet.setFloat(40963, 10, (float) dEffectSize);

                ShapeSet.setItemSet(40972, NeonSet);
                TextEffectSet.setItemSet(40964, ShapeSet);

                bRet = action.execute(TextEffectSet);
            }

            HclViewLayout.runAction(action);

            return bRet;
        }

        @Override
        public boolean preview(LivePreviewData data) {

            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Heads 1 to 3 apply preset 0 of their effect group, and head 0 removes all three effects.
     * Button ids are resolved by name against the activity on every click.
     */
    public class WsTextEffectButtonActor implements IActor {

        @Override
        public boolean run(IControl control) {
            Button btn = (Button) control;
            StringManager sm = FrameEngine.getInstance().getStringManager();
            HCell pActivity = (HCell) FrameEngine.getInstance().getFrameActivity();

            boolean bRet = false;
            int nIndex = -1;

            if (btn.getId() == sm.getIdByString(pActivity, "{IDC_LIST_CONTROL_HEAD_1}")) {
                if (pActivity.IsChartTextProperty()) {
                    nIndex = 39239;
                } else {
                    nIndex = 45684;
                }
                bRet = pActivity.mHclViewLayout.executeFrameGroupAction(nIndex, 0, 0);
            } else if (btn.getId() == sm.getIdByString(pActivity, "{IDC_LIST_CONTROL_HEAD_2}")) {
                if (pActivity.IsChartTextProperty()) {
                    nIndex = 39243;
                } else {
                    nIndex = 45688;
                }
                bRet = pActivity.mHclViewLayout.executeFrameGroupAction(nIndex, 0, 0);
            } else if (btn.getId() == sm.getIdByString(pActivity, "{IDC_LIST_CONTROL_HEAD_3}")) {
                if (pActivity.IsChartTextProperty()) {
                    nIndex = 39244;
                } else {
                    nIndex = 45689;
                }
                bRet = pActivity.mHclViewLayout.executeFrameGroupAction(nIndex, 0, 0);
            } else if (btn.getId() == sm.getIdByString(pActivity, "{IDC_LIST_CONTROL_HEAD_0}")) {
                // removes every text effect in turn
                if (pActivity.IsChartTextProperty()) {
                    nIndex = 39251;
                } else {
                    nIndex = 45696;
                }
                // Only the result of the last removal is returned, and the first two results are
                // ignored.
                pActivity.mHclViewLayout.executeAction(nIndex);
                if (pActivity.IsChartTextProperty()) {
                    nIndex = 39252;
                } else {
                    nIndex = 45697;
                }
                pActivity.mHclViewLayout.executeAction(nIndex);
                if (pActivity.IsChartTextProperty()) {
                    nIndex = 39253;
                } else {
                    nIndex = 45698;
                }
                bRet = pActivity.mHclViewLayout.executeAction(nIndex);

            }

            // The main frame view is refreshed for any button, including one that matched no head
            // id.
            Frame frame = pActivity.getMainFrame();
            if (frame != null)
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(
                        frame, 13);

            return bRet;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

	public class WsTextEffectShadowColorListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			try
			{
				ColorPickerCtrl colorPicker = (ColorPickerCtrl) control;

				HncParameterSet colorSet = null;
				colorSet = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPicker, null);
                return execute(colorSet);
			}
			catch (Exception e) {
				return false;
			}
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			HncParameterSet colorSet = null;
			// Preview has no picker, so the colour is taken from previewData alone.
			colorSet = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(null, null, previewData);
			
			return this.execute(colorSet);
		}

		private boolean execute(HncParameterSet colorSet) {
			// A colour set that could not be built stops here, before any action is created.
			if(colorSet == null) return false;
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell hChartEd = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hChartEd == null) {
				return false;
			}
					
    		HclAppAction action;
    		
    		// chart text and graphic shapes use different property actions
    		if (hChartEd.IsChartTextProperty()) {
    			action = hChartEd.mHclViewLayout.createAction(39208);
    		}
    		else {
    			action = hChartEd.mHclViewLayout.createAction(45653);
    		}
    		if(action == null ) return false;
    		HncParameterSet shapeset = getDefaultShapeSet(action);
    		if(shapeset == null) return false;
    		
            HncParameterSet shadow = null;
            HncParameterSet shadowEffect = null;
            
            // A missing level may come back null or make the next call throw. If the shadow set
            // exists but its effect set does not, shadowEffect stays null and is created below. If
            // the shadow set is null, the NPE on it is caught here and a new one is created.
            try {
            	shadow = shapeset.getItemSet(40964);
            	shadowEffect = shadow.getItemSet(40971);
            }catch (Exception e) {
            	if (shadow == null)
    			{
    				shadow = new HncParameterSet(32795);
    			}
            }
            
            if (shadowEffect == null)
			{
        		shadowEffect = new HncParameterSet(32790);
			}
            // Each level is written back into its parent, so sets created fresh above end up
            // attached to the shape set that gets executed.
            shadowEffect.setItemSet(40963, colorSet);
            shadow.setItemSet(40971, shadowEffect);
            shapeset.setItemSet(40964, shadow);
            
            // Only the result of execute is returned; runAction runs afterwards either way.
            boolean bResult = action.execute(shapeset);
            HclViewLayout.runAction(action);
            return bResult;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsTextEffectShadowListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			List list;
			try
			{
				list = (List) control;

				// The three ids are looked up by name on every call. The list's view id picks the
				// shadow family, 0 outer, 1 inner and 2 perspective; any other list is rejected.
				int nOuterID = FrameEngine.getInstance().getStringManager().getIdByString(list.getContext(), "{IDC_WS_TextEffectOuterShadow}");
				int nInnerID = FrameEngine.getInstance().getStringManager().getIdByString(list.getContext(), "{IDC_WS_TextEffectInnerShadow}");
				int nPerspectiveID = FrameEngine.getInstance().getStringManager().getIdByString(list.getContext(), "{IDC_WS_TextEffectPerspectiveShadow}");
				int nType;
				if (list.getViewId() == nOuterID)
				{
					nType = 0;
				}
				else if (list.getViewId() == nInnerID)
				{
					nType = 1;
				}
				else if (list.getViewId() == nPerspectiveID)
				{
					nType = 2;
				}
				else
				{
					return false;
				}
				
				return execute(nType, list.getSelectedIndex());
                
			}
			catch (Exception e) {
				return false;
			}
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			
			List previewList;
			try
			{
				previewList = (List) previewData.getControl();
				int nOuterID = FrameEngine.getInstance().getStringManager().getIdByString(previewList.getContext(), "{IDC_WS_TextEffectOuterShadow}");
				int nInnerID = FrameEngine.getInstance().getStringManager().getIdByString(previewList.getContext(), "{IDC_WS_TextEffectInnerShadow}");
				int nPerspectiveID = FrameEngine.getInstance().getStringManager().getIdByString(previewList.getContext(), "{IDC_WS_TextEffectPerspectiveShadow}");
				int nType;
				if (previewList.getViewId() == nOuterID)
				{
					nType = 0;
				}
				else if (previewList.getViewId() == nInnerID)
				{
					nType = 1;
				}
				else if (previewList.getViewId() == nPerspectiveID)
				{
					nType = 2;
				}
				else
				{
					return false;
				}
				
				// Preview applies the hovered entry carried in LParam, not the list's current
				// selection.
				return execute(nType, (int) previewData.getLParam());
			} 
			catch (Exception e) {
				return false;
			}
			
		}

		private boolean execute(int nType, int nSelectIndex){

			// -1 means no selection and nothing is applied.
			if (nType == -1 || nSelectIndex == -1){
				return false;
			}
			boolean bResult = false;
			
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell hChartEd = (HCell)FrameEngine.getInstance().getFrameActivity();
			
			// An nType outside 0..2 leaves bResult false.
			if (nType == 0)
			{
				int uidOuterShadow = 45684;
				if (hChartEd.IsChartTextProperty()) {
					uidOuterShadow = 39239;
				}
				bResult = hChartEd.mHclViewLayout.executeFrameGroupAction(uidOuterShadow, nType, nSelectIndex);
			}
			else if (nType == 1)
			{
				int uidInnerShadow = 45685;
				if (hChartEd.IsChartTextProperty()) {
					uidInnerShadow = 39240;
				}
				bResult = hChartEd.mHclViewLayout.executeFrameGroupAction(uidInnerShadow, nType, nSelectIndex);
			}
			else if (nType == 2)
			{
				int uidPerspectiveShadow = 45686;
				if (hChartEd.IsChartTextProperty()) {
					uidPerspectiveShadow = 39241;
				}
				// list order differs from the engine's perspective shadow order
				int nControlIndex = nSelectIndex;
				// Worked mapping: selection 2 becomes 4, 3 becomes 2 and 4 becomes 3. Selections
				// 0, 1 and anything above 4 pass through unchanged.
				if (nControlIndex == 2)
					nControlIndex = 4;
				else if (nControlIndex == 3)
					nControlIndex = 2;
				else if (nControlIndex == 4)
					nControlIndex = 3;
				bResult = hChartEd.mHclViewLayout.executeFrameGroupAction(uidPerspectiveShadow, nType, nControlIndex);
			}
			
			return bResult;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsTextEffectShadowComboActor implements IActor {

		@Override
		public boolean run(IControl control) {
			try
			{
				ListCombo list = (ListCombo) control;
				// The combo always applies type 0, so its selection goes through the outer-shadow
				// ids.
				return execute(0, list.getSelectedIndex());
			}
			catch (Exception e) {
				return false;
			}
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return execute(0, (int) previewData.getLParam());
		}

		private boolean execute(int nType, int nSelectIndex) {
			// The -1 test runs before the decrement, so "no selection" is rejected rather than
			// read as "no shadow".
			if (nType == -1 || nSelectIndex == -1){
				return false;
			}
			boolean bResult = false;
			
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
			// first combo entry means "no shadow"
			--nSelectIndex;
			// Example: combo entry 0 becomes -1 and clears the shadow; entry 1 becomes preset 0 of
			// the chosen family.
			if (nSelectIndex < 0)
			{
				if (hCell.IsChartTextProperty()) {
					bResult = hCell.mHclViewLayout.executeAction(39251);
				}
				else {
					bResult = hCell.mHclViewLayout.executeAction(45696);
				}
			}
			else if (nType == 0)
			{
				int uidOuterShadow = 45684;
				if (hCell.IsChartTextProperty()) {
					uidOuterShadow = 39239;
				}
				bResult = hCell.mHclViewLayout.executeFrameGroupAction(uidOuterShadow, nType, nSelectIndex);

				
			}
			else if (nType == 1)
			{
				int uidInnerShadow = 45685;
				if (hCell.IsChartTextProperty()) {
					uidInnerShadow = 39240;
				}
				bResult = hCell.mHclViewLayout.executeFrameGroupAction(uidInnerShadow, nType, nSelectIndex);
			}
			else if (nType == 2)
			{
				int uidPerspectiveShadow = 45686;
				if (hCell.IsChartTextProperty()) {
					uidPerspectiveShadow = 39241;
				}
				
				// Same reordering as the list actor: 2 becomes 4, 3 becomes 2, 4 becomes 3.
				int nControlIndex = nSelectIndex;
				if (nControlIndex == 2)
					nControlIndex = 4;
				else if (nControlIndex == 3)
					nControlIndex = 2;
				else if (nControlIndex == 4)
					nControlIndex = 3;
				bResult = hCell.mHclViewLayout.executeFrameGroupAction(uidPerspectiveShadow, nType, nControlIndex);
			}
			return bResult;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsTextOutlinePenJoinActor implements IActor {

		@Override
		public boolean run(IControl control) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			
			try
			{
				Context context = ((Button) control).getContext(); 
				int nPenJoin = 0;
				// Join1 maps to 1, Join2 to 2 and Join3 to 0. A button matching none of them also
				// sends 0.
				if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenJoin1}"))
				{
					nPenJoin = 1;
				}
				else if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenJoin2}"))
				{
					nPenJoin = 2;
				}
				else if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenJoin3}"))
				{
					nPenJoin = 0;
				}
				return execute(nPenJoin, context);
			}
			catch (Exception e) {
				return false;
			}
		}

		private boolean execute(int penJoin, Context context) {
			HncParameterSet shapeset, linefmtshapeset , outlineshapeset;
			shapeset = outlineshapeset = linefmtshapeset = null;
			
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(hCell == null) return false;
			HclAppAction action;
			if (hCell.IsChartTextProperty()) {
				action= hCell.mHclViewLayout.createAction(39208);
			}
			else {
				action= hCell.mHclViewLayout.createAction(45653);
			}
			
    		if(action == null ) return false;
    		shapeset = getDefaultShapeSet(action);
    		
			// A missing line-format or outline set either returns null or makes the next call
			// throw. Either way, the missing level is created fresh below.
			try {
				linefmtshapeset = shapeset.getItemSet(40963);
				outlineshapeset = linefmtshapeset.getItemSet(40971);
			} catch (Exception e) {
			}
			
			if( linefmtshapeset == null)
				linefmtshapeset = new HncParameterSet( 32789 );
			
			if( outlineshapeset == null)
				outlineshapeset = new HncParameterSet( 32788);
			
			// Mode 0 is replaced by mode 1 with the picker's colour. The join change therefore
			// also turns on a coloured outline, so it has something to apply to.
			int uOutlineMode = outlineshapeset.getUInt(40962);

			// no outline color yet: take it from the outline color picker
			if(uOutlineMode == 0)
			{
				// The outline colour picker is looked up in the tab that is currently selected.
				// With no selected tab, nothing is applied.
				TabItem tabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
				if(tabItem == null) return false;
				HncParameterSet outlineColorSet = new HncParameterSet(32783);
				HncParameterSet colorSet = null;
				new HncParameterSet(32772);
				
				ColorPickerCtrl colorPick = (ColorPickerCtrl) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlineColorPicker}"));
				colorSet = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPick, null);

				outlineColorSet.setItemSet(40962, colorSet);
				
				// The value is written with type 6, the same type used for the join, cap and dash
				// fields.
				outlineshapeset.setUInt(40962, 6, 1);
				outlineshapeset.setItemSet(40963, outlineColorSet);
			}
			
			// penJoin is stored as given, with no range check.
			linefmtshapeset.setUInt(40965, 6, penJoin);

			linefmtshapeset.setItemSet(40971, outlineshapeset);
			shapeset.setItemSet(40963, linefmtshapeset);
			
            return executeSetAction(action, shapeset);
		}

		/**
		 * This actor applies only on click; there is no live preview.
		 */
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsTextOutlinePenCapActor implements IActor {

		@Override
		public boolean run(IControl control) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			try
			{				
				Context context = ((Button) control).getContext(); 
				int nPenCap = 0;
				// Cap1 maps to 0, Cap2 to 1 and Cap3 to 2. A button matching none of them also
				// sends 0.
				if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenCap1}"))
				{
					nPenCap = 0;
				}
				else if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenCap2}"))
				{
					nPenCap = 1;
				}
				else if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenCap3}"))
				{
					nPenCap = 2;
				}
				return execute(nPenCap, context);
			}
			catch (Exception e) {
				return false;
			}
		}

		private boolean execute(int penCap, Context context) {
			HncParameterSet shapeset, linefmtshapeset , outlineshapeset;
			shapeset = outlineshapeset = linefmtshapeset = null;
			
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(hCell == null) return false;
			HclAppAction action;
			if (hCell.IsChartTextProperty()) {
				action= hCell.mHclViewLayout.createAction(39208);
			}
			else {
				action= hCell.mHclViewLayout.createAction(45653);
			}
			
    		if(action == null ) return false;
    		shapeset = getDefaultShapeSet(action);
    		
			try {
				linefmtshapeset = shapeset.getItemSet(40963);
				outlineshapeset = linefmtshapeset.getItemSet(40971);
			} catch (Exception e) {
			}
			
			if( linefmtshapeset == null)
				linefmtshapeset = new HncParameterSet( 32789 );
			
			if( outlineshapeset == null)
				outlineshapeset = new HncParameterSet( 32788);
			
			int uOutlineMode = outlineshapeset.getUInt(40962);

			// Same rule as the join actor: an outline in mode 0 is switched to mode 1 with the
			// picker's colour before the cap is set.
			if(uOutlineMode == 0)
			{
				TabItem tabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
				if(tabItem == null) return false;
				HncParameterSet outlineColorSet = new HncParameterSet(32783);
				HncParameterSet colorSet = null;
				new HncParameterSet(32772);
				
				ColorPickerCtrl colorPick = (ColorPickerCtrl) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlineColorPicker}"));
				colorSet = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPick, null);

				outlineColorSet.setItemSet(40962, colorSet);
				
				outlineshapeset.setUInt(40962, 6, 1);
				outlineshapeset.setItemSet(40963, outlineColorSet);
			}
			
			linefmtshapeset.setUInt(40964, 6, penCap);

			linefmtshapeset.setItemSet(40971, outlineshapeset);
			shapeset.setItemSet(40963, linefmtshapeset);			
			
            return executeSetAction(action, shapeset);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsTextOutlineDashTypeListActor implements IActor {

		@Override
		public boolean run(IControl control) {

			try
			{
				List list = (List) control;
				return execute(list.getSelectedIndex(), list.getContext());
				
			}
			catch (Exception e) {
				return false;
			}
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			
			List previewList;
			try
			{
				previewList = (List) previewData.getControl();
				// Preview writes the hovered index from LParam as the dash type; run writes the
				// selected index.
				return execute((int) previewData.getLParam(), previewList.getContext());
			} 
			catch (Exception e) {
				return false;
			}
			
		}

		private boolean execute(int dashType, Context context) {
			HncParameterSet shapeset, linefmtshapeset , outlineshapeset;
			shapeset = outlineshapeset = linefmtshapeset = null;
			
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(hCell == null) return false;
			HclAppAction action;
			if (hCell.IsChartTextProperty()) {
				action= hCell.mHclViewLayout.createAction(39208);
			}
			else {
				action= hCell.mHclViewLayout.createAction(45653);
			}
			
    		if(action == null ) return false;
    		shapeset = getDefaultShapeSet(action);
    		
			try {
				linefmtshapeset = shapeset.getItemSet(40963);
				outlineshapeset = linefmtshapeset.getItemSet(40971);
			} catch (Exception e) {
			}
			
			if( linefmtshapeset == null)
				linefmtshapeset = new HncParameterSet( 32789 );
			
			if( outlineshapeset == null)
				outlineshapeset = new HncParameterSet( 32788);
			
			int uOutlineMode = outlineshapeset.getUInt(40962);

			if(uOutlineMode == 0)
			{
				TabItem tabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
				if(tabItem == null) return false;
				HncParameterSet outlineColorSet = new HncParameterSet(32783);
				HncParameterSet colorSet = null;
				new HncParameterSet(32772);
				
				ColorPickerCtrl colorPick = (ColorPickerCtrl) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlineColorPicker}"));
				colorSet = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPick, null);

				outlineColorSet.setItemSet(40962, colorSet);
				
				outlineshapeset.setUInt(40962, 6, 1);
				outlineshapeset.setItemSet(40963, outlineColorSet);
			}
			
			// The list index is stored directly as the dash type, so list order must match the
			// engine's dash order.
			linefmtshapeset.setUInt(40963, 6, dashType);

			linefmtshapeset.setItemSet(40971, outlineshapeset);
			shapeset.setItemSet(40963, linefmtshapeset);
			
            return executeSetAction(action, shapeset);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsTextOutlinePenWidthActor implements IActor {

		@Override
		public boolean run(IControl control) {

			try
			{
				Spin spin = (Spin) control;
				
				// The spin value is taken in points and converted below.
				return execute((float)spin.getCur(), spin.getContext());
				
			}
			catch (Exception e) {
				return false;
			}
		}

		private boolean execute(float width, Context context) {
			HncParameterSet shapeset, linefmtshapeset , outlineshapeset;
			shapeset = outlineshapeset = linefmtshapeset = null;
			
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(hCell == null) return false;
			HclAppAction action;
			if (hCell.IsChartTextProperty()) {
				action= hCell.mHclViewLayout.createAction(39208);
			}
			else {
				action= hCell.mHclViewLayout.createAction(45653);
			}
			
    		if(action == null ) return false;
    		shapeset = getDefaultShapeSet(action);
    		
			try {
				linefmtshapeset = shapeset.getItemSet(40963);
				outlineshapeset = linefmtshapeset.getItemSet(40971);
			} catch (Exception e) {
			}
			if( linefmtshapeset == null)
				linefmtshapeset = new HncParameterSet( 32789 );
			
			if( outlineshapeset == null)
				outlineshapeset = new HncParameterSet( 32788);
			
			int uOutlineMode = outlineshapeset.getUInt(40962);

			if(uOutlineMode == 0)
			{
				TabItem tabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
				if(tabItem == null) return false;
				HncParameterSet outlineColorSet = new HncParameterSet(32783);
				HncParameterSet colorSet = null;
				new HncParameterSet(32772);
				
				ColorPickerCtrl colorPick = (ColorPickerCtrl) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlineColorPicker}"));
				colorSet = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPick, null);

				outlineColorSet.setItemSet(40962, colorSet);
				
				outlineshapeset.setUInt(40962, 6, 1);
				outlineshapeset.setItemSet(40963, outlineColorSet);
			}
			
			// points to EMU
			linefmtshapeset.setFloat(40961, 10, width*12700.0F);

			linefmtshapeset.setItemSet(40971, outlineshapeset);
			shapeset.setItemSet(40963, linefmtshapeset);
			
            return executeSetAction(action, shapeset);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	public class WsTextOutlineGradationSliderAddActor extends WsTextOutlineGradationSliderButtonActor implements IActor {

		public WsTextOutlineGradationSliderAddActor() {
			super();
		}

		@Override
		public boolean run(IControl control) {
			// On the first call the slider is resolved and cached. With a null control it stays
			// null and run returns false.
			this.initControl(control);
			if (slider != null)
			{
				return slider.addEndPointNextPosition();
			}
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsTextOutlineGradationSliderDeleteActor extends WsTextOutlineGradationSliderButtonActor  implements IActor {

		public WsTextOutlineGradationSliderDeleteActor() {
			super();
		}

		@Override
		public boolean run(IControl control) {
			this.initControl(control);
            if( slider != null)
            {
                // Returns true only when deleteEndPoint actually changed the number of end points.
                // A delete that removes nothing reports false.
                int countBefore = slider.getEndPointList().size();
                slider.deleteEndPoint();
                slider.invalidateView();
                int countAfter = slider.getEndPointList().size();
                boolean bResult = (countBefore != countAfter);
                return bResult;
            }
            return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 * Shared base for the add and delete buttons. It holds the gradation slider they act on.
	 */
	class WsTextOutlineGradationSliderButtonActor {
		protected GradationSlider slider = null;

		/**
		 * A private constructor still allows the subclasses, because they are nested in the same
		 * top-level class.
		 */
		private WsTextOutlineGradationSliderButtonActor() {}

		protected void initControl(IControl control) {
			// The slider is looked up once per actor instance and then reused. Later controls do
			// not re-resolve it.
			if( slider == null && control != null)
			{
				// The slider is searched for inside the ListContainer that holds the button, not
				// across the whole workspace.
				ListContainer rootlControl = ListContainer.getParentListContainer(control);
				slider = (GradationSlider) rootlControl.findById(FrameEngine.getInstance().getStringManager().getIdByString(control.getViewContext(), "{IDC_WS_TextOutlineGradationSlider}"));
			}
		}
	}

	public class WsTextOutlineGradationSliderActor implements IActor{

		@Override
		public boolean run(IControl ctrl) {
			try {
		    		return execute((GradationSlider) ctrl);
			}
			catch (Exception e) {
				return false;
			}
		}

		private boolean execute(GradationSlider mCtrl) {
			HclAppAction action = null;
			HncParameterSet shapeset, linefmtshapeset , outlineshapeset;
			shapeset = outlineshapeset = linefmtshapeset = null;
			HncParameterSet gradationset = null;
			
			
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if (hCell == null) return false;
			if (hCell.IsChartTextProperty())
				action= hCell.mHclViewLayout.createAction(39208);
			else
				action= hCell.mHclViewLayout.createAction(45653);
    		
			if(action == null ) return false;
    		shapeset = getDefaultShapeSet(action);
			// A failure at any level leaves the deeper sets null; each one is then created fresh.
			try {
				linefmtshapeset = shapeset.getItemSet(40963);
				outlineshapeset = linefmtshapeset.getItemSet(40971);
				gradationset = outlineshapeset.getItemSet(40964);
			} catch (Exception e) {
			}
			if( linefmtshapeset == null)
				linefmtshapeset = new HncParameterSet( 32789 );
			
			if( outlineshapeset == null)
				outlineshapeset = new HncParameterSet( 32788);
			
			if( gradationset == null)
				gradationset = new HncParameterSet( 32785);
			
			// The stops read from the slider replace any stops already in the gradation set.
			gradationset.setItemArray(40968,
					GradientBrushUtil.getGradientStops(mCtrl));
			
			// Unlike the other outline actors, this one always sets mode 2, whatever the current
			// mode.
			outlineshapeset.setUInt(40962, 6, 2);
			outlineshapeset.setItemSet(40964, gradationset);

			linefmtshapeset.setItemSet(40971, outlineshapeset);
			shapeset.setItemSet(40963, linefmtshapeset);
			
			return executeSetAction(action, shapeset);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	/**
	 * Applies a preset gradient picked in a combo. A committed pick and a live preview both go
	 * through the same execute path.
	 */
	public class WsTextOutlineGradientPresetComboActor implements IActor {
		@Override
		public boolean run(IControl ctrl) {
			boolean ret = false;
			
			ListCombo combo = (ListCombo) ctrl;
			ret = execute(combo.getSelectedIndex());

			// The selection is cleared after every run, whether or not execute succeeded.
			combo.setSelectedIndex(-1);
			return ret;
		}

		@Override
		public boolean run(Context context, Command command) { return false; }

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			// The preview carries the preset index in the LParam. It is narrowed to int and
			// applied through the same action as a real pick.
			return execute((int) livePreviewData.getLParam());
		}

		/**
		 * Returns false without changing anything when there is no engine, no frame activity or no
		 * app action for the chosen id.
		 */
		private boolean execute(int val) {
			if ((FrameEngine.getInstance() == null)) {
				return false;
			}

			HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hcell == null) {
				return false;
			}

			// chart text and word shapes are edited through different actions
			int presetID = hcell.IsChartTextProperty() ? 39208 : 45653;
	
			HclAppAction app_action = hcell.mHclViewLayout.createAction(presetID);
			if (app_action == null) {
				return false;
			}
			
			HncParameterSet shapePS =  getDefaultShapeSet(app_action);
			
			HncParameterSet psPresetColor = new HncParameterSet(32785);
			HncParameterSet fillProperty = null;
			HncParameterSet gradientPS = null;
			HncParameterSet gradientStops = null;
			
			// Each lookup depends on the one before it. Once a level is missing or a call throws,
			// every deeper level stays null and is created fresh below, even if the shape already
			// had one.
			try {
				fillProperty = shapePS.getItemSet(40963);
				gradientPS = fillProperty.getItemSet(40971);
				gradientStops = gradientPS.getItemSet(40964);
			}
			catch( Exception e )
			{
				// missing levels are created below
			}
			
			if(fillProperty == null)
				fillProperty = new HncParameterSet(32789);
			if(gradientPS == null)
				gradientPS = new HncParameterSet(32788);
			if(gradientStops == null)
				gradientStops = new HncParameterSet(32785);
				
			// The preset manager fills psPresetColor through its handle. Only item 40968 is copied
			// from it, so the other items in gradientStops keep the values that were read.
			hcell.mHclViewLayout.app.getPresetGradientSet(val, psPresetColor.handle);

			gradientStops.setItemArray(40968, psPresetColor.getItemArray(40968));
			
			// The chain is reattached from the innermost set outward. This links any level created
			// above into shapePS before the action runs.
			gradientPS.setItemSet(40964, gradientStops);
			// Every gradient actor in this file writes 2 to this item before applying.
			gradientPS.setInt(40962, 6, 2);
			fillProperty.setItemSet(40971, gradientPS);
			shapePS.setItemSet(40963, fillProperty);
			return executeSetAction(app_action, shapePS);
		}
	}

	/**
	 * Uses the same preset logic as the combo actor, but for the list control, which also records
	 * the pick as recent.
	 */
	public class WsTextOutlineGradientPresetListActor implements IActor{
		@Override
		public boolean run(IControl ctrl) {
			List list = (List) ctrl;
			boolean ret = execute(list.getSelectedIndex());
			// addRecent has to run before the selection is reset to -1, or the chosen index would
			// be lost.
			list.addRecent(list.getSelectedIndex());
			list.setSelectedIndex(-1);
			return ret;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return execute((int) livePreviewData.getLParam());
		}

		private boolean execute(int value) {

			HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hcell == null) {
				return false;
			}
			
			int presetID = hcell.IsChartTextProperty() ? 39208 : 45653;
			HclAppAction app_action = hcell.mHclViewLayout.createAction(presetID);
			if (app_action == null) {
				return false;
			}
			
			HncParameterSet shapePS =  getDefaultShapeSet(app_action);
			
			HncParameterSet psPresetColor = new HncParameterSet(32785);
			HncParameterSet fillProperty = null;
			HncParameterSet gradientPS = null;
			HncParameterSet gradientStops = null;
			
			try {
				fillProperty = shapePS.getItemSet(40963);
				gradientPS = fillProperty.getItemSet(40971);
				gradientStops = gradientPS.getItemSet(40964);
			}
			catch( Exception e )
			{
				// missing levels are created below
			}
			
			if(fillProperty == null)
				fillProperty = new HncParameterSet(32789);
			if(gradientPS == null)
				gradientPS = new HncParameterSet(32788);
			if(gradientStops == null)
				gradientStops = new HncParameterSet(32785);
			
			hcell.mHclViewLayout.app.getPresetGradientSet(value, psPresetColor.handle);

			gradientStops.setItemArray(40968, psPresetColor.getItemArray(40968));
			
			gradientPS.setItemSet(40964, gradientStops);
			gradientPS.setInt(40962, 6, 2);
			fillProperty.setItemSet(40971, gradientPS);
			shapePS.setItemSet(40963, fillProperty);
			return executeSetAction(app_action, shapePS);
		}
	}

	/**
	 * Maps one of eight direction buttons to a linear gradient value written into item 40962.
	 */
	public class WsTextOutlineGradientLinearDirectionActor implements IActor {
		@Override
		public boolean run(IControl ctrl) {
			// Any exception, including a control that is not a Button, makes run return false.
			boolean ret = false;
			try
			{
				ret = execute((Button) ctrl);
			}
			catch(Exception e)
			{
				// any failure is reported as false
			}
			return ret;
		}

		@Override
		public boolean run(Context context, Command command) { return false; }

		@Override
		public boolean preview(LivePreviewData livePreviewData) { return false; }

		private boolean execute(Button uiButton) {
			float value;
			if((FrameEngine.getInstance() == null)) return false;
			// The button ids map to these values: 1 to 45, 2 to 135, 3 to 315, 4 to 225, 5 to 90,
			// 6 to 270, 7 to 0 and 8 to 180. An id outside these returns false before the shape is
			// read.
			if (uiButton.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(uiButton.getContext(),"{IDC_WS_TextOutlineGradientLinearDirection1}")) {
				value = 45.0f;
			} else if (uiButton.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(uiButton.getContext(),"{IDC_WS_TextOutlineGradientLinearDirection2}")) {
				value = 135.0f;
			} else if (uiButton.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(uiButton.getContext(),"{IDC_WS_TextOutlineGradientLinearDirection3}")) {
				value = 315.0f;
			} else if (uiButton.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(uiButton.getContext(),"{IDC_WS_TextOutlineGradientLinearDirection4}")) {
				value = 225.0f;
			} else if (uiButton.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(uiButton.getContext(),"{IDC_WS_TextOutlineGradientLinearDirection5}")) {
				value = 90.0f;
			} else if (uiButton.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(uiButton.getContext(),"{IDC_WS_TextOutlineGradientLinearDirection6}")) {
				value = 270.0f;
			} else if (uiButton.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(uiButton.getContext(),"{IDC_WS_TextOutlineGradientLinearDirection7}")) {
				value = 0.0f;
			} else if (uiButton.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(uiButton.getContext(),"{IDC_WS_TextOutlineGradientLinearDirection8}")) {
				value = 180.0f;
			} else {
				return false;
			}

			HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hcell == null) {
				return false;
			}
			
			int presetID = hcell.IsChartTextProperty() ? 39208 : 45653;
			HclAppAction app_action = hcell.mHclViewLayout.createAction(presetID);
			if (app_action == null) {
				return false;
			}
			
			HncParameterSet shapePS =  getDefaultShapeSet(app_action);
			
			HncParameterSet psBrushProperty = null;
			HncParameterSet gradientPS = null;
			HncParameterSet linearPS = null;
			
			try {
				psBrushProperty = shapePS.getItemSet(40963);
				gradientPS = psBrushProperty.getItemSet(40971);
				linearPS = gradientPS.getItemSet(40964);
			}
			catch( Exception e )
			{
				// missing levels are created below
			}

			
			if(psBrushProperty == null)
				psBrushProperty = new HncParameterSet(32789);
			if(gradientPS == null)
				gradientPS = new HncParameterSet(32788);
			if(linearPS == null)
				linearPS = new HncParameterSet(32785);	

			// The four float items of the 40965 set are always reset to 0, replacing whatever the
			// shape held.
			HncParameterSet stopsPS = new HncParameterSet(32769);
			stopsPS.setFloat(40961, 10, 0.0f);
			stopsPS.setFloat(40962, 10, 0.0f);
			stopsPS.setFloat(40963, 10, 0.0f);
			stopsPS.setFloat(40964, 10, 0.0f);
			linearPS.setItemSet(40965, stopsPS);

			// This actor keeps item 40961 at 0. The radial actor writes 1 here and the rectangular
			// actor writes 2.
			if(linearPS.getInt(40961) != 0) {
				linearPS.setInt(40961, 6, 0);
			}
			linearPS.setFloat(40962, 10, value);

			gradientPS.setInt(40962, 6, 2);
			gradientPS.setItemSet(40964,
					linearPS);

			psBrushProperty.setItemSet(40971, gradientPS);
			shapePS.setItemSet(40963, psBrushProperty);
			return executeSetAction(app_action, shapePS);
		}
	}

	/**
	 * Sets the two four-value sets ps1 and ps2, with one pattern for each of five direction
	 * buttons, and marks the path set with 1.
	 */
	public class WsTextOutlineGradientRadialDirectionActor implements IActor {
		@Override
		public boolean run(IControl ctrl) {
			boolean ret = false;
			try
			{
				ret = execute((Button) ctrl);
			}
			catch(Exception e)
			{
				// any failure is reported as false
			}
			return ret;
		}

		@Override
		public boolean run(Context context, Command command) { return false; }

		@Override
		public boolean preview(LivePreviewData livePreviewData) { return false; }

		private boolean execute(Button ctrl) {
			if(FrameEngine.getInstance() == null) return false;

			HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hcell == null) {
				return false;
			}
			
			int presetID = hcell.IsChartTextProperty() ? 39208 : 45653;
			HclAppAction app_action = hcell.mHclViewLayout.createAction(presetID);
			if (app_action == null) {
				return false;
			}
			
			HncParameterSet shapePS =  getDefaultShapeSet(app_action);
			
			HncParameterSet psBrushProperty = null;
			HncParameterSet gradientPS = null;
			HncParameterSet psPathImg = null;
			HncParameterSet ps1 = null;
			HncParameterSet ps2 = null;
			
			// Each lookup depends on the one before it. A missing or failing level leaves it and
			// everything below it null, so ps1 and ps2 start empty in that case.
			try {
				psBrushProperty = shapePS.getItemSet(40963);
				gradientPS = psBrushProperty.getItemSet(40971);
				psPathImg = gradientPS.getItemSet(40964);
				ps1 = psPathImg.getItemSet(40964);
				ps2 = psPathImg.getItemSet(40965);
			}
			catch( Exception e )
			{
				// missing levels are created below
			}
			
			if(psBrushProperty == null)
				psBrushProperty = new HncParameterSet(32789);
			if(gradientPS == null)
				gradientPS = new HncParameterSet(32788);
			if(psPathImg == null)
				psPathImg = new HncParameterSet(32785);
			if(ps1 == null)
				ps1 = new HncParameterSet(32769);
			if(ps2 == null)
				ps2 = new HncParameterSet(32769);

			// For directions 1 to 4, every ps2 item is the matching ps1 item minus 1. For example,
			// direction 1 gives ps1 (1, 1, 0, 0) and ps2 (0, 0, -1, -1). Direction 5 puts 0.5 in
			// every ps1 item and 0 in every ps2 item.
			if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(ctrl.getContext(),"{IDC_WS_TextOutlineGradientRadialDirection1}")) {
				ps1.setFloat(40961, 10, 1.0f);
				ps1.setFloat(40962, 10, 1.0f);
				ps1.setFloat(40963, 10, 0.0f);
				ps1.setFloat(40964, 10, 0.0f);
				ps2.setFloat(40961, 10, 0.0f);
				ps2.setFloat(40962, 10, 0.0f);
				ps2.setFloat(40963, 10, -1.0f);
				ps2.setFloat(40964, 10, -1.0f);
			} else if (ctrl.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(ctrl.getContext(),
							"{IDC_WS_TextOutlineGradientRadialDirection2}")) {
				ps1.setFloat(40961, 10, 0.0f);
				ps1.setFloat(40962, 10, 1.0f);
				ps1.setFloat(40963, 10, 1.0f);
				ps1.setFloat(40964, 10, 0.0f);
				ps2.setFloat(40961, 10, -1.0f);
				ps2.setFloat(40962, 10, 0.0f);
				ps2.setFloat(40963, 10, 0.0f);
				ps2.setFloat(40964, 10, -1.0f);
			} else if (ctrl.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(ctrl.getContext(),
							"{IDC_WS_TextOutlineGradientRadialDirection3}")) {
				ps1.setFloat(40961, 10, 1.0f);
				ps1.setFloat(40962, 10, 0.0f);
				ps1.setFloat(40963, 10, 0.0f);
				ps1.setFloat(40964, 10, 1.0f);
				ps2.setFloat(40961, 10, 0.0f);
				ps2.setFloat(40962, 10, -1.0f);
				ps2.setFloat(40963, 10, -1.0f);
				ps2.setFloat(40964, 10, 0.0f);
			} else if (ctrl.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(ctrl.getContext(),
							"{IDC_WS_TextOutlineGradientRadialDirection4}")) {
				ps1.setFloat(40961, 10, 0.0f);
				ps1.setFloat(40962, 10, 0.0f);
				ps1.setFloat(40963, 10, 1.0f);
				ps1.setFloat(40964, 10, 1.0f);
				ps2.setFloat(40961, 10, -1.0f);
				ps2.setFloat(40962, 10, -1.0f);
				ps2.setFloat(40963, 10, 0.0f);
				ps2.setFloat(40964, 10, 0.0f);
			} else if (ctrl.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(ctrl.getContext(),
							"{IDC_WS_TextOutlineGradientRadialDirection5}")) {
				ps1.setFloat(40961, 10, 0.5f);
				ps1.setFloat(40962, 10, 0.5f);
				ps1.setFloat(40963, 10, 0.5f);
				ps1.setFloat(40964, 10, 0.5f);
				ps2.setFloat(40961, 10, 0.0f);
				ps2.setFloat(40962, 10, 0.0f);
				ps2.setFloat(40963, 10, 0.0f);
				ps2.setFloat(40964, 10, 0.0f);
			}

			// An unmatched button id leaves ps1 and ps2 as read, or empty if just created, and the
			// gradient is still applied with them.
			if (1 != psPathImg
					.getInt(40961)) {
				psPathImg.setInt(40961, 6, 1);
			}
			psPathImg.setItemSet(40964, ps1);
			psPathImg.setItemSet(40965, ps2);

			// Written on every press, like the other gradient actors here.
			gradientPS.setInt(40962, 6, 2);
			gradientPS.setItemSet(40964,
					psPathImg);
			psBrushProperty.setItemSet(
					40971,
					gradientPS);
			shapePS.setItemSet(40963, psBrushProperty);
			
			return executeSetAction(app_action, shapePS);
		}
	}

	/**
	 * Uses the same five value patterns as the radial actor. It differs only in writing 2 to item
	 * 40961 of the path set.
	 */
	public class WsTextOutlineGradientRectangularDirectionActor implements IActor {
		@Override
		public boolean run(IControl ctrl) {
			boolean ret = false;
			try
			{
				ret = execute((Button) ctrl);
			}
			catch(Exception e)
			{
				// any failure is reported as false
			}
			return ret;
		}

		@Override
		public boolean run(Context context, Command command) { return false; }

		@Override
		public boolean preview(LivePreviewData livePreviewData) { return false; }

		private boolean execute(Button ctrl) {
			if (FrameEngine.getInstance() == null) return false;
			
			HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hcell == null) {
				return false;
			}
			
			int presetID = hcell.IsChartTextProperty() ? 39208 : 45653;
			HclAppAction app_action = hcell.mHclViewLayout.createAction(presetID);
			if (app_action == null) {
				return false;
			}
			
			HncParameterSet shapePS =  getDefaultShapeSet(app_action);
			
			HncParameterSet psBrushProperty = null;
			HncParameterSet gradientPS = null;
			HncParameterSet psPathImg = null;
			HncParameterSet ps1 = null;
			HncParameterSet ps2 = null;
			
			try {
				psBrushProperty = shapePS.getItemSet(40963);
				gradientPS = psBrushProperty.getItemSet(40971);
				psPathImg = gradientPS.getItemSet(40964);
				ps1 = psPathImg.getItemSet(40964);
				ps2 = psPathImg.getItemSet(40965);
			}
			catch( Exception e )
			{
				// missing levels are created below
			}
			
			if(psBrushProperty == null)
				psBrushProperty = new HncParameterSet(32789);
			if(gradientPS == null)
				gradientPS = new HncParameterSet(32788);
			if(psPathImg == null)
				psPathImg = new HncParameterSet(32785);
			if(ps1 == null)
				ps1 = new HncParameterSet(32769);
			if(ps2 == null)
				ps2 = new HncParameterSet(32769);

			if (ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(ctrl.getContext(),"{IDC_WS_TextOutlineGradientRectangularDirection1}")) {
				ps1.setFloat(40961, 10, 1.0f);
				ps1.setFloat(40962, 10, 1.0f);
				ps1.setFloat(40963, 10, .0f);
				ps1.setFloat(40964, 10, .0f);
				ps2.setFloat(40961, 10, .0f);
				ps2.setFloat(40962, 10, .0f);
				ps2.setFloat(40963, 10, -1.0f);
				ps2.setFloat(40964, 10, -1.0f);
			} else if (ctrl.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(ctrl.getContext(),
							"{IDC_WS_TextOutlineGradientRectangularDirection2}")) {
				ps1.setFloat(40961, 10, 0.0f);
				ps1.setFloat(40962, 10, 1.0f);
				ps1.setFloat(40963, 10, 1.0f);
				ps1.setFloat(40964, 10, 0.0f);
				ps2.setFloat(40961, 10, -1.0f);
				ps2.setFloat(40962, 10, 0.0f);
				ps2.setFloat(40963, 10, 0.0f);
				ps2.setFloat(40964, 10, -1.0f);
			} else if (ctrl.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(ctrl.getContext(),
							"{IDC_WS_TextOutlineGradientRectangularDirection3}")) {
				ps1.setFloat(40961, 10, 1.0f);
				ps1.setFloat(40962, 10, 0.0f);
				ps1.setFloat(40963, 10, 0.0f);
				ps1.setFloat(40964, 10, 1.0f);
				ps2.setFloat(40961, 10, 0.0f);
				ps2.setFloat(40962, 10, -1.0f);
				ps2.setFloat(40963, 10, -1.0f);
				ps2.setFloat(40964, 10, 0.0f);
			} else if (ctrl.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(ctrl.getContext(),
							"{IDC_WS_TextOutlineGradientRectangularDirection4}")) {
				ps1.setFloat(40961, 10, 0.0f);
				ps1.setFloat(40962, 10, 0.0f);
				ps1.setFloat(40963, 10, 1.0f);
				ps1.setFloat(40964, 10, 1.0f);
				ps2.setFloat(40961, 10, -1.0f);
				ps2.setFloat(40962, 10, -1.0f);
				ps2.setFloat(40963, 10, 0.0f);
				ps2.setFloat(40964, 10, 0.0f);
			} else if (ctrl.getViewId() == FrameEngine.getInstance()
					.getStringManager().getIdByString(ctrl.getContext(),
							"{IDC_WS_TextOutlineGradientRectangularDirection5}")) {
				ps1.setFloat(40961, 10, 0.5f);
				ps1.setFloat(40962, 10, 0.5f);
				ps1.setFloat(40963, 10, 0.5f);
				ps1.setFloat(40964, 10, 0.5f);
				ps2.setFloat(40961, 10, 0.0f);
				ps2.setFloat(40962, 10, 0.0f);
				ps2.setFloat(40963, 10, 0.0f);
				ps2.setFloat(40964, 10, 0.0f);
			}

			// This value is the only thing that separates this result from the radial actor's
			// result.
			if (2 != psPathImg
					.getInt(40961)) {
				psPathImg.setInt(40961, 6, 2);
			}
			psPathImg.setItemSet(40964, ps1);
			psPathImg.setItemSet(40965, ps2);

			gradientPS.setInt(40962, 6, 2);
			gradientPS.setItemSet(40964,
					psPathImg);
			psBrushProperty.setItemSet(
					40971,
					gradientPS);
			shapePS.setItemSet(40963, psBrushProperty);
			
			return executeSetAction(app_action, shapePS);
		}
	}

	/**
	 * Sets the value of item 40962 from a Spin control. It never touches item 40961, so the value
	 * read from the shape is kept.
	 */
	public class WsTextOutlineGradientAngleActor implements IActor {
		@Override
		public boolean run(IControl ctrl) {
			// getCur is cast to float and written as given, with no range check in this class.
			return execute(((float) ((Spin) ctrl).getCur()));
		}

		@Override
		public boolean run(Context context, Command command) { return false; }

		@Override
		public boolean preview(LivePreviewData livePreviewData) { return false; }

		private boolean execute(float angle) {
			HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hcell == null) {
				return false;
			}
			
			int presetID = hcell.IsChartTextProperty() ? 39208 : 45653;
			HclAppAction app_action = hcell.mHclViewLayout.createAction(presetID);
			if (app_action == null) {
				return false;
			}
			
			HncParameterSet shapePS =  getDefaultShapeSet(app_action);		
			
			HncParameterSet psFill = null;
			HncParameterSet psGradient = null;
			HncParameterSet psLinear = null;
			try {
				// Each lookup depends on the one before it. Once a level is missing or a call
				// throws, every deeper level is created fresh below.
				psFill = shapePS.getItemSet(40963);
				psGradient = psFill.getItemSet(40971);
				psLinear = psGradient.getItemSet(40964);
			} catch (Exception exname) {
				// missing levels are created below
			}

			if (psFill == null)
				psFill = new HncParameterSet(32789);
			if (psGradient == null)
				psGradient = new HncParameterSet(32788);
			if (psLinear == null)
				psLinear = new HncParameterSet(32785);

			psLinear.setFloat(
					40962, 10,
					angle);
			// The sets are reattached innermost first, so that newly created levels reach shapePS.
			psGradient.setInt(40962, 6, 2);
			psGradient.setItemSet(40964,
					psLinear);
			psFill.setItemSet(40971, psGradient);
			shapePS.setItemSet(40963, psFill);
			
			return executeSetAction(app_action, shapePS);
		}
	}

	// Text Outline
	public class WsTextNoOutlineActor implements IActor {
		@Override
		public boolean run(IControl control) {
			if (FrameEngine.getInstance() != null) {
				HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
				if (context != null) {
					boolean _return = true;
					Button button = (Button) control;
					// Tapping the button while it is already checked only checks it again and
					// returns true. Turning the outline on again has to go through another
					// control.
					if (button.getChecked()) {
						int parameterId = 45674;
						if (context.IsChartTextProperty()) {
							parameterId = 39229;
						}
						_return = context.mHclViewLayout.executeAction(parameterId);
					} else {
						button.setChecked(true);
					}
					return _return;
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
	}

	public class WsTextOutlineColorListActor implements IActor {
		@Override
		public boolean run(IControl control) {
			// Any failure in the cast or in building the color set ends up here and returns false,
			// with nothing applied.
			try {
				ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) control;
				HncParameterSet hncParameterSet = UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null);
				
				// The slider lookup has its own try, so a missing slider or tab does not stop the
				// color from being applied.
				try {
					Slider slider = (Slider) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
							.findWorkspaceItemTab().getSelectedTabItem()
							.findById(FrameEngine.getInstance().getStringManager().getIdByString(colorPickerCtrl.getContext(), "{IDC_WS_TextOutlineTransparentSlider}"));
					slider.setControlEnabled(false);
				} catch (Exception ignore) {
				}
				return execute(hncParameterSet);
			} catch (Exception ignore) {
			}
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			// Preview builds the color from the live preview data and applies it through the same
			// execute() as a final pick. This path does not touch the transparency slider.
			HncParameterSet hncParameterSet = UpdateUtil.getColorSetFromColorPickPreview(null, null, livePreviewData);
			return execute(hncParameterSet);
		}

		private boolean execute(HncParameterSet hncParameterSet) {
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			
			int parameterId = 45653;
			if (context.IsChartTextProperty()) {
				parameterId = 39208;
			}
			HclAppAction appAction = context.mHclViewLayout.createAction(parameterId);
			if (appAction == null) {
				return false;
			}
			HncParameterSet rootParameterSet = getDefaultShapeSet(appAction);
			HncParameterSet textBox = null;
			HncParameterSet textBoxLine = null;
			HncParameterSet textBoxLineSolidFill = null;
			// The getItemSet chain stops at the first exception, so every level after the failing
			// one stays null and gets a new set below. Levels that were found are kept and edited
			// in place.
			try {
				textBox = rootParameterSet.getItemSet(40963);
				textBoxLine = textBox.getItemSet(40971);
				textBoxLineSolidFill = textBoxLine.getItemSet(40963);
			} catch (Exception ignore) {
			}
			if (textBox == null) {
				textBox = new HncParameterSet(32789);
			}
			if (textBoxLine == null) {
				textBoxLine = new HncParameterSet(32788);
			}
			if (textBoxLineSolidFill == null) {
				textBoxLineSolidFill = new HncParameterSet(32783);
			}
			// Children are filled in first and then attached to their parents, innermost first.
			// Newly created sets only become part of the tree through these setItemSet calls, so
			// every level is attached even when it already existed.
			textBoxLineSolidFill.setItemSet(40962, hncParameterSet);
			// This writes 1 to item 40962 of the line on every call, so picking a color also sets
			// that line field, not only the color.
			textBoxLine.setUInt(40962, 6, 1);
			textBoxLine.setItemSet(40963, textBoxLineSolidFill);
			textBox.setItemSet(40971, textBoxLine);
			rootParameterSet.setItemSet(40963, textBox);
			return executeSetAction(appAction, rootParameterSet);
		}
	}

	public class WsTextOutlineSolidAlphaActor implements IActor {
		@Override
		public boolean run(IControl control) {
			// This actor has no live preview, so the alpha is applied only when the slider reports
			// a value through run().
			Slider slider = (Slider) control;
			return execute(slider.getCur(), slider);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

		private boolean execute(int alpha, Slider slider) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			int parameterId = 45653;
			if (context.IsChartTextProperty()) {
				parameterId = 39208;
			}
			HclAppAction appAction = context.mHclViewLayout.createAction(parameterId);
			if (appAction == null) {
				return false;
			}
			HncParameterSet rootParameterSet = getDefaultShapeSet(appAction);
			HncParameterSet textBox = null;
			HncParameterSet textBoxLine = null;
			HncParameterSet textBoxLineSolidFill = null;
			HncParameterSet color = null;
			try {
				textBox = rootParameterSet.getItemSet(40963);
				textBoxLine = textBox.getItemSet(40971);
				textBoxLineSolidFill = textBoxLine.getItemSet(40963);
				color = textBoxLineSolidFill.getItemSet(40962);
			} catch (Exception ignore) {
			}
			if (textBox == null) {
				textBox = new HncParameterSet(32789);
			}
			if (textBoxLine == null) {
				textBoxLine = new HncParameterSet(32788);
			}
			if (textBoxLineSolidFill == null) {
				textBoxLineSolidFill = new HncParameterSet(32783);
			}
			// When the current outline has no color set, the color is read from the outline color
			// picker on the selected tab. This lookup is outside the try, so if it throws, the
			// exception leaves run().
			if (color == null) {
				color = UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem()
										.findById(FrameEngine.getInstance().getStringManager().getIdByString(slider.getContext(),
												"{IDC_WS_TextOutlineColorPicker}")), null);
			}
			// The cast happens before the division, so integer division does not truncate the
			// value. A slider value of 35 gives 0.35, where 35 / 100 would give 0.
			textBoxLineSolidFill.setFloat(40961, 10, (float) alpha / 100);
			textBoxLineSolidFill.setItemSet(40962, color);
			textBoxLine.setUInt(40962, 6, 1);
			textBoxLine.setItemSet(40963, textBoxLineSolidFill);
			textBox.setItemSet(40971, textBoxLine);
			rootParameterSet.setItemSet(40963, textBox);
			
			return executeSetAction(appAction, rootParameterSet);
		}
	}

	// Text Fill
	public class WsTextFillTextureListActor implements IActor {
		@Override
		public boolean run(IControl control) {
			// The action runs first. After that the index is added to the recent list and the
			// selection is reset to -1, so no item stays highlighted.
			List list = (List) control;
			boolean returnValue = execute(list.getSelectedIndex());
			list.addRecent(list.getSelectedIndex());
			list.setSelectedIndex(-1);
			return returnValue;
		}

		@Override
		public boolean run(Context context, Command command) {
			
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			// In preview, the candidate index comes in the LParam of the live preview data.
			return execute((int) livePreviewData.getLParam());
		}

		private boolean execute(int index) {
			// -1 means no selection. This is also the value run() leaves behind after each pick.
			if (index == -1) {
				return false;
			}
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			int parameterId = 45665;
			if (context.IsChartTextProperty()) {
				parameterId = 39220;
			}
			return context.mHclViewLayout.executeFrameGroupAction(parameterId, 0, index);
		}
	}

	public class WsTextFillTextureListComboActor implements IActor {
		@Override
		public boolean run(IControl control) {
			// Unlike the List actor, the combo does not record the pick as recent. It only clears
			// the selection.
			ListCombo listCombo = (ListCombo) control;
			boolean returnValue = execute(listCombo.getSelectedIndex());
			listCombo.setSelectedIndex(-1);
			return returnValue;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return execute((int) livePreviewData.getLParam());
		}

		private boolean execute(int index) {
			if (index == -1) {
				return false;
			}
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			int parameterId = 45665;
			if (context.IsChartTextProperty()) {
				parameterId = 39220;
			}
			return context.mHclViewLayout.executeFrameGroupAction(parameterId, 0, index);
		}
	}

	public class WsTextFillImageFromGalleryActor implements IActor {
		@Override
		public boolean run(IControl control) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			// The request code 24629 marks this pick when the activity gets its result. The camera
			// path uses 24630 so the two can be told apart.
			Intent intent = new Intent("android.intent.action.PICK");
			intent.setType("vnd.android.cursor.dir/image");
			context.startActivityForResult(intent, 24629);
			return true;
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

	public class WsTextFillImageFromCameraActor implements IActor {
		@Override
		public boolean run(IControl control) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			// A random UUID name keeps each capture from clashing with an earlier entry of the
			// same title.
			String strUUID = UUID.randomUUID().toString();
			String dstImgName = strUUID + ".png";
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, dstImgName);
			values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
			// An empty MediaStore entry is inserted first to get a URI. The camera then writes the
			// full image to it through EXTRA_OUTPUT.
			Uri imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			// The URI is stored on the activity before the camera starts. With EXTRA_OUTPUT set,
			// the returned intent cannot be relied on to carry the image location.
			context.setUUIDImageUri(imageUri);
			context.startActivityForResult(intent, 24630);
			return true;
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

	public class WsTextFillImageTileModeActor implements IActor {
		@Override
		public boolean run(IControl control) {
			try {
				Check check = (Check) control;
				return execute(check.getControlChecked());
			} catch (Exception ignore) {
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

		/**
		 * Only modes 1 and 2 make a change. Any other value returns false before anything is
		 * written.
		 */
		private boolean execute(int mode) {
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			int parameterId = 45653;
			if (context.IsChartTextProperty()) {
				parameterId = 39208;
			}
			HclAppAction appAction = context.mHclViewLayout.createAction(parameterId);
			if (appAction == null) {
				return false;
			}
			HncParameterSet rootParameterSet = getDefaultShapeSet(appAction);
			HncParameterSet fill = null;
			HncParameterSet imageBrush = null;
			try {
				fill = rootParameterSet.getItemSet(40962);
				imageBrush = fill.getItemSet(40966);
			} catch (Exception ignore) {
			}
			if (fill == null) {
				fill = new HncParameterSet(32788);
			}
			if (imageBrush == null) {
				// Unlike the alpha actor, a missing image brush here is built from the default
				// image brush set, not as an empty set.
				imageBrush = UpdateUtil.defaultImageBrushSet(new HncParameterSet(32787));
			}
			if (mode == 1) {
				imageBrush.setUInt(40966, 6, 0);
			} else if (mode == 2) {
				// Mode 2 writes a source rect with all four values at 0 and sets 40966 to 1. Mode
				// 1 only sets 40966 to 0 and leaves any existing source rect in place.
				HncParameterSet sourceRect = new HncParameterSet(32769);
				sourceRect.setFloat(40961, 10, 0.0f);
				sourceRect.setFloat(40962, 10, 0.0f);
				sourceRect.setFloat(40963, 10, 0.0f);
				sourceRect.setFloat(40964, 10, 0.0f);
				imageBrush.setItemSet(40972, sourceRect);
				imageBrush.setUInt(40966, 6, 1);
			} else {
				return false;
			}
			// The image-brush actors always write 3 here and the hatch actors always write 4. This
			// value must agree with the brush that is attached below.
			fill.setUInt(40962, 6, 3);
			fill.setItemSet(40966, imageBrush);
			rootParameterSet.setItemSet(40962, fill);
			return executeSetAction(appAction, rootParameterSet);
		}
	}

	public class WsTextFillImageAlphaActor implements IActor {
		@Override
		public boolean run(IControl control) {
			try {
				Slider slider = (Slider) control;
				return execute((float) slider.getCur());
			} catch (Exception ignore) {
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

		private boolean execute(float alpha) {
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			int parameterId = 45653;
			if (context.IsChartTextProperty()) {
				parameterId = 39208;
			}
			HclAppAction appAction = context.mHclViewLayout.createAction(parameterId);
			if (appAction == null) {
				return false;
			}
			HncParameterSet rootParameterSet = getDefaultShapeSet(appAction);
			HncParameterSet fill = null;
			HncParameterSet imageBrush = null;
			HncParameterSet alphaPoint = null;
			HncParameterSet color = null;
			try {
				fill = rootParameterSet.getItemSet(40962);
				imageBrush = fill.getItemSet(40966);
				alphaPoint = imageBrush.getItemSet(40974);
				color = alphaPoint.getItemSet(40962);
			} catch (Exception e) {
			}
			if (fill == null) {
				fill = new HncParameterSet(32788);
			}
			// A missing brush, alpha point or color is created empty, so only the alpha value is
			// set on it.
			if (imageBrush == null) {
				imageBrush = new HncParameterSet(32787);
			}
			if (alphaPoint == null) {
				alphaPoint = new HncParameterSet(32782);
			}
			if (color == null) {
				color = new HncParameterSet(32773);
			}
			// A slider value of 80 stores 0.8 as the color's 40961 value. The cast is done before
			// the division, so the fraction is kept.
			color.setFloat(40961, 10, (float) alpha / 100);
			alphaPoint.setItemSet(40962, color);
			imageBrush.setItemSet(40974, alphaPoint);
			fill.setUInt(40962, 6, 3);
			fill.setItemSet(40966, imageBrush);
			rootParameterSet.setItemSet(40962, fill);
			return executeSetAction(appAction, rootParameterSet);
		}
	}

	// Text Hatch
	public class WsTextHatchPresetListActor implements IActor {
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			boolean returnValue = execute(list.getSelectedIndex());
			list.addRecent(list.getSelectedIndex());
			list.setSelectedIndex(-1);
			return returnValue;
		}

		@Override
		public boolean run(Context context, Command command) {
			
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return execute((int) livePreviewData.getLParam());
		}

		/**
		 * The preset index goes to the action as given, with no -1 check like the texture actors
		 * have.
		 */
		private boolean execute(int index) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			int parameterId = 45664;
			if (context.IsChartTextProperty()) {
				parameterId = 39219;
			}
			return context.mHclViewLayout.executeFrameGroupAction(parameterId, 0, index);
		}
	}

	public class WsTextHatchForegroundColorListActor implements IActor {
		@Override
		public boolean run(IControl control) {
			try {
				ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) control;
				HncParameterSet hncParameterSet = UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null);
				return execute(hncParameterSet);
			} catch (Exception ignore) {
			}
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			HncParameterSet hncParameterSet = UpdateUtil.getColorSetFromColorPickPreview(null, null, livePreviewData);
			return execute(hncParameterSet);
		}

		/**
		 * Shared build for the hatch foreground color. It reuses an existing fill and hatch brush
		 * when they exist, so the other hatch fields stay as they were.
		 */
		private boolean execute(HncParameterSet hncParameterSet) {
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			int parameterId = 45653;
			if (context.IsChartTextProperty()) {
				parameterId = 39208;
			}
			HclAppAction appAction = context.mHclViewLayout.createAction(parameterId);
			if (appAction == null) {
				return false;
			}
			HncParameterSet rootParameterSet = getDefaultShapeSet(appAction);
			HncParameterSet fill = null;
			HncParameterSet hatchBrush = null;
			try {
				fill = rootParameterSet.getItemSet(40962);
				hatchBrush = fill.getItemSet(40965);
			} catch (Exception ignore) {
			}
			if (fill == null) {
				fill = new HncParameterSet(32788);
			}
			if (hatchBrush == null) {
				hatchBrush = new HncParameterSet(32786);
			}
			// The foreground color goes to hatch item 40962 and the background color goes to 40963
			// in WsTextHatchBackgroundColorListActor. Their alphas are 40964 and 40965.
			hatchBrush.setItemSet(40962, hncParameterSet);
			fill.setUInt(40962, 6, 4);
			fill.setItemSet(40965, hatchBrush);
			rootParameterSet.setItemSet(40962, fill);
			return executeSetAction(appAction, rootParameterSet);
		}
	}

	public class WsTextHatchForegroundAlphaActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Slider slider = (Slider) control;
			return execute(slider.getCur(), slider);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

		private boolean execute(int alpha, Slider slider) {
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			int parameterId = 45653;
			if (context.IsChartTextProperty()) {
				parameterId = 39208;
			}
			HclAppAction appAction = context.mHclViewLayout.createAction(parameterId);
			if (appAction == null) {
				return false;
			}
			HncParameterSet rootParameterSet = getDefaultShapeSet(appAction);
			HncParameterSet fill = null;
			HncParameterSet hatchBrush = null;
			try {
				fill = rootParameterSet.getItemSet(40962);
				hatchBrush = fill.getItemSet(40965);
			} catch (Exception ignore) {
			}
			if (fill == null) {
				fill = new HncParameterSet(32788);
			}
			if (hatchBrush == null) {
				hatchBrush = new HncParameterSet(32786);
			}
			// A slider value of 50 stores 0.5. Only the foreground alpha field is written, and the
			// hatch color sets are left as found.
			hatchBrush.setFloat(40964, 10, (float) alpha / 100);
			fill.setUInt(40962, 6, 4);
			fill.setItemSet(40965, hatchBrush);
			rootParameterSet.setItemSet(40962, fill);
			return executeSetAction(appAction, rootParameterSet);
		}
	}

	public class WsTextHatchBackgroundColorListActor implements IActor {
		@Override
		public boolean run(IControl control) {
			try {
				ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) control;
				HncParameterSet hncParameterSet = UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null);
				return execute(hncParameterSet);
			} catch (Exception ignore) {
			}
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			HncParameterSet hncParameterSet = UpdateUtil.getColorSetFromColorPickPreview(null, null, livePreviewData);
			return execute(hncParameterSet);
		}

		private boolean execute(HncParameterSet hncParameterSet) {
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			int parameterId = 45653;
			if (context.IsChartTextProperty()) {
				parameterId = 39208;
			}
			HclAppAction appAction = context.mHclViewLayout.createAction(parameterId);
			if (appAction == null) {
				return false;
			}
			HncParameterSet rootParameterSet = getDefaultShapeSet(appAction);
			HncParameterSet fill = null;
			HncParameterSet hatchBrush = null;
			try {
				fill = rootParameterSet.getItemSet(40962);
				hatchBrush = fill.getItemSet(40965);
			} catch (Exception ignore) {
			}
			if (fill == null) {
				fill = new HncParameterSet(32788);
			}
			if (hatchBrush == null) {
				hatchBrush = new HncParameterSet(32786);
			}
			hatchBrush.setItemSet(40963, hncParameterSet);
			fill.setUInt(40962, 6, 4);
			fill.setItemSet(40965, hatchBrush);
			rootParameterSet.setItemSet(40962, fill);
			return executeSetAction(appAction, rootParameterSet);
		}
	}

	public class WsTextHatchBackgroundAlphaActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Slider slider = (Slider) control;
			return execute(slider.getCur(), slider);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

		private boolean execute(int alpha, Slider slider) {
			HCell context = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (context == null) {
				return false;
			}
			int parameterId = 45653;
			if (context.IsChartTextProperty()) {
				parameterId = 39208;
			}
			HclAppAction appAction = context.mHclViewLayout.createAction(parameterId);
			if (appAction == null) {
				return false;
			}
			HncParameterSet rootParameterSet = getDefaultShapeSet(appAction);
			HncParameterSet fill = null;
			HncParameterSet hatchBrush = null;
			try {
				fill = rootParameterSet.getItemSet(40962);
				hatchBrush = fill.getItemSet(40965);
			} catch (Exception ignore) {
			}
			if (fill == null) {
				fill = new HncParameterSet(32788);
			}
			if (hatchBrush == null) {
				hatchBrush = new HncParameterSet(32786);
			}
			// This is the same scaling as the foreground alpha, written to the background alpha
			// field: 50 becomes 0.5.
			hatchBrush.setFloat(40965, 10, (float) alpha / 100);
			fill.setUInt(40962, 6, 4);
			fill.setItemSet(40965, hatchBrush);
			rootParameterSet.setItemSet(40962, fill);
			return executeSetAction(appAction, rootParameterSet);
		}
	}

  public class WsTextHatchPresetComboActor implements IActor {
    @Override
    public boolean run(IControl control) {
      ListCombo listCombo = (ListCombo) control;
      // The selected index is read before the combo is cleared, because the clear on the next line
      // sets it to -1.
      int selectedIndex = listCombo.getSelectedIndex();
      boolean result = execute(selectedIndex);
      // Clearing the selection after applying leaves the combo with no preset chosen. The value
      // returned is the one from execute, not from this reset.
      listCombo.setSelectedIndex(-1);
      return result;
    }

    @Override
    public boolean run(Context context, Command command) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      // The live-preview long parameter carries the hovered index. It is narrowed to int, so a
      // value outside int range would wrap.
      long selectedIndex = data.getLParam();
      return execute((int) selectedIndex);
    }

    private boolean execute(int index) {
      if (FrameEngine.getInstance() == null) return false;
      HCell activity =
          (HCell)
              FrameEngine.getInstance().getFrameActivity();
      if (activity == null) return false;

      // The text property of a chart uses a different method type from the one used for a shape.
      // Preview and the real run share this path.
      int nMethodType = 45664;
      if (activity.IsChartTextProperty()) {
        nMethodType = 39219;
      }
      return activity.mHclViewLayout.executeFrameGroupAction(nMethodType, 0, index);
    }
  }

  /**
   * Base class for the add and delete buttons. It looks up the text-fill gradation slider once and
   * keeps it in the slider field. While the lookup has not succeeded, each call tries again.
   */
  class WsTextFillGradationSliderButtonActor {
    protected GradationSlider slider = null;

    private WsTextFillGradationSliderButtonActor() {}

    protected void initControl(Context context) {
      // Once a slider has been found it is reused without another lookup. Without a context the
      // ids cannot be resolved, so nothing is done.
      if (slider != null || context == null) return;

      FrameEngine en = FrameEngine.getInstance();
      Frame frame = en.getFrame();
      if (frame == null) return;
      Workspace ws = frame.getWorkspace();
      if (ws == null) return;
      WorkspaceItem wi = ws.getSelectItem();
      if (wi == null) return;
      // The slider is looked for under the text property tab of the selected workspace item, then
      // inside its fill container, each found by a string-resolved id.
      TabItem textTab = wi.findWorkspaceItemTab().findTabItemById(en.getStringManager()
          .getIdByString(context, "{IDC_WS_TextPropertyTab}"));
      if (textTab == null) return;

      ListContainer container =
          (ListContainer)
              textTab.findById(
                  en.getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));
      slider =
          (GradationSlider)
              container.findById(
                  en.getStringManager()
                      .getIdByString(context, "{IDC_WS_TextFillGradationSlider}"));
    }
  }

  public class WsTextFillGradationSliderAddActor extends WsTextFillGradationSliderButtonActor implements IActor {
    @Override
    public boolean run(IControl control) {
      initControl(control.getViewContext());
      if (slider == null) return false;

      return slider.addEndPointNextPosition();
    }

    @Override
    public boolean run(Context context, Command command) {
      return false;
    }

    public boolean preview(LivePreviewData data){
      return false;
    }
  }

  public class WsTextFillGradationSliderDeleteActor extends WsTextFillGradationSliderButtonActor implements IActor {
    @Override
    public boolean run(IControl control) {
      initControl(control.getViewContext());
      if (slider == null) return false;

      // deleteEndPoint gives no result, so the point counts before and after are compared. The
      // action reports true only when a point was actually removed.
      int nOld = slider.getEndPointList().size();
      slider.deleteEndPoint();
      // The view is redrawn whether or not a point was removed.
      slider.invalidateView();
      int nNew = slider.getEndPointList().size();
      if (nOld != nNew) return true;
      return false;
    }

    @Override
    public boolean run(Context context, Command command) {
      return false;
    }

    public boolean preview(LivePreviewData data){
      return false;
    }
  }

  public class WsTextFillGradationSliderActor implements IActor {
    @Override
    public boolean run(IControl control) {
      // A failed cast, or any exception thrown while building the parameter sets, makes the action
      // report false instead of propagating.
      try {
        GradationSlider gradationSlider = (GradationSlider) control;
        return execute(gradationSlider);
      } catch (Exception e) {
        return false;
      }
    }

    @Override
    public boolean run(Context context, Command command) {
      return false;
    }

    public boolean preview(LivePreviewData data){
      return false;
    }

    private boolean execute(GradationSlider gradationSlider) {
      HCell activity =
          (HCell)
              FrameEngine.getInstance().getFrameActivity();
      if (activity == null) return false;

      int nMethodType = 45653;
      if (activity.IsChartTextProperty()) {
        nMethodType = 39208;
      }

      HclAppAction action = activity.mHclViewLayout.createAction(nMethodType);
      if (action == null) return false;
      HncParameterSet mainSet = ShapeWSActor.this.getDefaultShapeSet(action);
      HncParameterSet fillSet = null;
      HncParameterSet gradationSet = null;
      // The lookups are chained. If one step fails or throws, every set after it stays null and is
      // created fresh below. A missing gradation set is therefore rebuilt even when the fill set
      // exists.
      try {
        fillSet = mainSet.getItemSet(40962);
        gradationSet = fillSet.getItemSet(40964);
      } catch (Exception e) {
      }
      if (fillSet == null)
        fillSet = new HncParameterSet(32788);
      if (gradationSet == null)
        gradationSet = new HncParameterSet(32785);
      // The stops always come from the slider's current state and replace whatever stops the
      // gradation set held.
      gradationSet.setItemArray(40968, GradientBrushUtil.getGradientStops(gradationSlider));
      // Every gradient actor in this class writes this same fill value before attaching the
      // gradation set.
      fillSet.setInt(40962, 6, 2);
      // Child sets are attached to their parents innermost first, so mainSet carries every change
      // when it is executed.
      fillSet.setItemSet(40964, gradationSet);
      mainSet.setItemSet(40962, fillSet);
      return ShapeWSActor.this.executeSetAction(action, mainSet);
    }
  }

  public class WsTextFillGradientAngleActor implements IActor {
    @Override
    public boolean run(IControl control) {
      Spin spin = (Spin) control;
      return execute((float) spin.getCur(), spin.getContext());
    }

    @Override
    public boolean run(Context context, Command command) {
      return false;
    }

    public boolean preview(LivePreviewData data){
      return false;
    }

    private boolean execute(float angle, Context context) {
      HCell activity =
          (HCell)
              FrameEngine.getInstance().getFrameActivity();
      if (activity == null) return false;

      int nMethodType = 45653;
      if (activity.IsChartTextProperty()) {
        nMethodType = 39208;
      }

      HclAppAction action = activity.mHclViewLayout.createAction(nMethodType);
      if (action == null) return false;
      HncParameterSet mainSet = ShapeWSActor.this.getDefaultShapeSet(action);
      HncParameterSet fillSet = null;
      HncParameterSet gradationSet = null;
      try {
        fillSet = mainSet.getItemSet(40962);
        gradationSet = fillSet.getItemSet(40964);
      } catch (Exception e) {
      }
      if (fillSet == null)
        fillSet = new HncParameterSet(32788);
      // A new gradation set has no stops. It is seeded from the slider on the currently selected
      // tab, so that changing only the angle keeps the stops shown on screen.
      if (gradationSet == null) {
        gradationSet = new HncParameterSet(32785);
        GradationSlider gradationSlider = (GradationSlider) FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem()
                .findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(context, "{IDC_WS_TextFillGradationSlider}"));
        gradationSet.setItemArray(40968, GradientBrushUtil.getGradientStops(gradationSlider));
      }
      // Only the angle changes here. Existing stops and direction sets in the gradation set are
      // left as they were.
      gradationSet.setFloat(40962, 10, angle);
      fillSet.setInt(40962, 6, 2);
      fillSet.setItemSet(40964, gradationSet);
      mainSet.setItemSet(40962, fillSet);
      return ShapeWSActor.this.executeSetAction(action, mainSet);
    }
  }

  public class WsTextFillGradientRadialDirectionActor implements IActor {
    @Override
    public boolean run(IControl control) {
      try {
        Button button = (Button) control;
        return execute(button);
      } catch (Exception e) {
        return false;
      }
    }

    @Override
    public boolean run(Context context, Command command) {
      return false;
    }

    public boolean preview(LivePreviewData data){
      return false;
    }

    /**
     * Builds a radial gradation from one of five direction buttons. The button is matched by its
     * view id against string-resolved ids.
     */
    private boolean execute(Button mButton) {
      if (FrameEngine.getInstance() == null) return false;
      HCell activity =
          (HCell)
              FrameEngine.getInstance().getFrameActivity();
      if (activity == null) return false;

      int nMethodType = 45653;
      if (activity.IsChartTextProperty()) {
        nMethodType = 39208;
      }

      HclAppAction action = activity.mHclViewLayout.createAction(nMethodType);
      if (action == null) return false;
      HncParameterSet mainSet = ShapeWSActor.this.getDefaultShapeSet(action);
      HncParameterSet fillSet = null;
      HncParameterSet gradationSet = null;
      // In the gradation set, key 40964 holds the start set and 40965 the end set. In the fill
      // set, the same key 40964 holds the gradation set itself, because keys are per set.
      HncParameterSet startColorSet = null;
      HncParameterSet endColorSet = null;

      try {
        fillSet = mainSet.getItemSet(40962);
        gradationSet = fillSet.getItemSet(40964);
        startColorSet = gradationSet.getItemSet(40964);
        endColorSet = gradationSet.getItemSet(40965);
      } catch (Exception e) {
      }

      if (fillSet == null) fillSet = new HncParameterSet(32788);
      if (gradationSet == null) {
        gradationSet = new HncParameterSet(32785);
        GradationSlider gradationSlider = (GradationSlider) FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem()
                .findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(mButton.getContext(), "{IDC_WS_TextFillGradationSlider}"));
        gradationSet.setItemArray(40968, GradientBrushUtil.getGradientStops(gradationSlider));
      }

      // Start and end sets that are missing or failed to load are created empty, so the direction
      // values below always have a target.
      if (startColorSet == null) startColorSet = new HncParameterSet(32769);
      if (endColorSet == null) endColorSet = new HncParameterSet(32769);

      // In directions 1 to 4, each end value is its start value minus 1. For example, direction 1
      // starts at 1, 1, 0, 0 and ends at 0, 0, -1, -1. Direction 5 puts 0.5 in every start slot
      // and 0 in every end slot.
      if (mButton.getViewId() == FrameEngine.getInstance().getStringManager()
              .getIdByString(mButton.getContext(), "{IDC_WS_TextFillGradientRadialDirection1}")) {
        startColorSet.setFloat(40961, 10, 1.0f);
        startColorSet.setFloat(40962, 10, 1.0f);
        startColorSet.setFloat(40963, 10, 0.0f);
        startColorSet.setFloat(40964, 10, 0.0f);

        endColorSet.setFloat(40961, 10, 0.0f);
        endColorSet.setFloat(40962, 10, 0.0f);
        endColorSet.setFloat(40963, 10, -1.0f);
        endColorSet.setFloat(40964, 10, -1.0f);

      } else if (mButton.getViewId() == FrameEngine.getInstance().getStringManager()
              .getIdByString(mButton.getContext(), "{IDC_WS_TextFillGradientRadialDirection2}")) {
        startColorSet.setFloat(40961, 10, 0.0f);
        startColorSet.setFloat(40962, 10, 1.0f);
        startColorSet.setFloat(40963, 10, 1.0f);
        startColorSet.setFloat(40964, 10, 0.0f);

        endColorSet.setFloat(40961, 10, -1.0f);
        endColorSet.setFloat(40962, 10, 0.0f);
        endColorSet.setFloat(40963, 10, 0.0f);
        endColorSet.setFloat(40964, 10, -1.0f);

      } else if (mButton.getViewId() == FrameEngine.getInstance().getStringManager()
              .getIdByString(mButton.getContext(), "{IDC_WS_TextFillGradientRadialDirection3}")) {
        startColorSet.setFloat(40961, 10, 1.0f);
        startColorSet.setFloat(40962, 10, 0.0f);
        startColorSet.setFloat(40963, 10, 0.0f);
        startColorSet.setFloat(40964, 10, 1.0f);

        endColorSet.setFloat(40961, 10, 0.0f);
        endColorSet.setFloat(40962, 10, -1.0f);
        endColorSet.setFloat(40963, 10, -1.0f);
        endColorSet.setFloat(40964, 10, 0.0f);

      } else if (mButton.getViewId() == FrameEngine.getInstance().getStringManager()
              .getIdByString(mButton.getContext(), "{IDC_WS_TextFillGradientRadialDirection4}")) {
        startColorSet.setFloat(40961, 10, 0.0f);
        startColorSet.setFloat(40962, 10, 0.0f);
        startColorSet.setFloat(40963, 10, 1.0f);
        startColorSet.setFloat(40964, 10, 1.0f);

        endColorSet.setFloat(40961, 10, -1.0f);
        endColorSet.setFloat(40962, 10, -1.0f);
        endColorSet.setFloat(40963, 10, 0.0f);
        endColorSet.setFloat(40964, 10, 0.0f);

      } else if (mButton.getViewId() == FrameEngine.getInstance().getStringManager()
              .getIdByString(mButton.getContext(), "{IDC_WS_TextFillGradientRadialDirection5}")) {
        startColorSet.setFloat(40961, 10, 0.5f);
        startColorSet.setFloat(40962, 10, 0.5f);
        startColorSet.setFloat(40963, 10, 0.5f);
        startColorSet.setFloat(40964, 10, 0.5f);

        endColorSet.setFloat(40961, 10, 0.0f);
        endColorSet.setFloat(40962, 10, 0.0f);
        endColorSet.setFloat(40963, 10, 0.0f);
        endColorSet.setFloat(40964, 10, 0.0f);
      }
      // radial gradation type is 1
      if (1 != gradationSet.getInt(40961)) {
        gradationSet.setInt(40961, 6, 1);
      }
      // The start and end sets are stored back even when they were read from the gradation set, so
      // newly created ones become part of it.
      gradationSet.setItemSet(40964, startColorSet);
      gradationSet.setItemSet(40965, endColorSet);
      fillSet.setInt(40962, 6, 2);
      fillSet.setItemSet(40964, gradationSet);
      mainSet.setItemSet(40962, fillSet);
      return ShapeWSActor.this.executeSetAction(action, mainSet);
    }
  }

  /**
   * Same steps as the radial actor. Only the button ids and the gradation type written at the end
   * differ; the direction value tables are identical.
   */
  public class WsTextFillGradientRectangularDirectionActor implements IActor {
    @Override
    public boolean run(IControl control) {
      try {
        Button button = (Button) control;
        return execute(button);
      } catch (Exception e) {
        return false;
      }
    }

    @Override
    public boolean run(Context context, Command command) {
      return false;
    }

    public boolean preview(LivePreviewData data){
      return false;
    }

    /**
     * Each of the engine, the activity and the action must be present, or the button reports false
     * without changing anything.
     */
    private boolean execute(Button mButton) {
      if (FrameEngine.getInstance() == null) {
        return false;
      }
      HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
      if (activity == null) {
        return false;
      }
      int nMethodType = 45653;
      if (activity.IsChartTextProperty()) {
        nMethodType = 39208;
      }
      HclAppAction action = activity.mHclViewLayout.createAction(nMethodType);
      if (action == null) {
        return false;
      }
      HncParameterSet mainSet = ShapeWSActor.this.getDefaultShapeSet(action);
      HncParameterSet fillSet = null;
      HncParameterSet gradationSet = null;
      HncParameterSet startColorSet = null;
      HncParameterSet endColorSet = null;
      try {
        fillSet = mainSet.getItemSet(40962);
        gradationSet = fillSet.getItemSet(40964);
        startColorSet = gradationSet.getItemSet(40964);
        endColorSet = gradationSet.getItemSet(40965);
      } catch (Exception e) {
      }

      if (fillSet == null) {
        fillSet = new HncParameterSet(32788);
      }
      // As in the radial actor, a rebuilt gradation set takes its stops from the slider on the
      // selected tab.
      if (gradationSet == null) {
        gradationSet = new HncParameterSet(32785);
        GradationSlider gradationSlider =
            (GradationSlider)
                FrameEngine.getInstance()
                    .getFrame()
                    .getWorkspace()
                    .getSelectItem()
                    .findWorkspaceItemTab()
                    .getSelectedTabItem()
                    .findById(
                        FrameEngine.getInstance()
                            .getStringManager()
                            .getIdByString(
                                mButton.getContext(),
                                "{IDC_WS_TextFillGradationSlider}"));
        gradationSet.setItemArray(40968, GradientBrushUtil.getGradientStops(gradationSlider));
      }

      if (startColorSet == null) {
        startColorSet = new HncParameterSet(32769);
      }
      if (endColorSet == null) {
        endColorSet = new HncParameterSet(32769);
      }

      if (mButton.getViewId()
          == FrameEngine.getInstance()
              .getStringManager()
              .getIdByString(
                  mButton.getContext(), "{IDC_WS_TextFillGradientRectangularDirection1}")) {
        startColorSet.setFloat(40961, 10, 1.0f);
        startColorSet.setFloat(40962, 10, 1.0f);
        startColorSet.setFloat(40963, 10, 0.0f);
        startColorSet.setFloat(40964, 10, 0.0f);

        endColorSet.setFloat(40961, 10, 0.0f);
        endColorSet.setFloat(40962, 10, 0.0f);
        endColorSet.setFloat(40963, 10, -1.0f);
        endColorSet.setFloat(40964, 10, -1.0f);

      } else if (mButton.getViewId()
          == FrameEngine.getInstance()
              .getStringManager()
              .getIdByString(
                  mButton.getContext(), "{IDC_WS_TextFillGradientRectangularDirection2}")) {
        startColorSet.setFloat(40961, 10, 0.0f);
        startColorSet.setFloat(40962, 10, 1.0f);
        startColorSet.setFloat(40963, 10, 1.0f);
        startColorSet.setFloat(40964, 10, 0.0f);

        endColorSet.setFloat(40961, 10, -1.0f);
        endColorSet.setFloat(40962, 10, 0.0f);
        endColorSet.setFloat(40963, 10, 0.0f);
        endColorSet.setFloat(40964, 10, -1.0f);

      } else if (mButton.getViewId()
          == FrameEngine.getInstance()
              .getStringManager()
              .getIdByString(
                  mButton.getContext(), "{IDC_WS_TextFillGradientRectangularDirection3}")) {
        startColorSet.setFloat(40961, 10, 1.0f);
        startColorSet.setFloat(40962, 10, 0.0f);
        startColorSet.setFloat(40963, 10, 0.0f);
        startColorSet.setFloat(40964, 10, 1.0f);

        endColorSet.setFloat(40961, 10, 0.0f);
        endColorSet.setFloat(40962, 10, -1.0f);
        endColorSet.setFloat(40963, 10, -1.0f);
        endColorSet.setFloat(40964, 10, 0.0f);

      } else if (mButton.getViewId()
          == FrameEngine.getInstance()
              .getStringManager()
              .getIdByString(
                  mButton.getContext(), "{IDC_WS_TextFillGradientRectangularDirection4}")) {
        startColorSet.setFloat(40961, 10, 0.0f);
        startColorSet.setFloat(40962, 10, 0.0f);
        startColorSet.setFloat(40963, 10, 1.0f);
        startColorSet.setFloat(40964, 10, 1.0f);

        endColorSet.setFloat(40961, 10, -1.0f);
        endColorSet.setFloat(40962, 10, -1.0f);
        endColorSet.setFloat(40963, 10, 0.0f);
        endColorSet.setFloat(40964, 10, 0.0f);

      } else if (mButton.getViewId()
          == FrameEngine.getInstance()
              .getStringManager()
              .getIdByString(
                  mButton.getContext(), "{IDC_WS_TextFillGradientRectangularDirection5}")) {
        startColorSet.setFloat(40961, 10, 0.5f);
        startColorSet.setFloat(40962, 10, 0.5f);
        startColorSet.setFloat(40963, 10, 0.5f);
        startColorSet.setFloat(40964, 10, 0.5f);

        endColorSet.setFloat(40961, 10, 0.0f);
        endColorSet.setFloat(40962, 10, 0.0f);
        endColorSet.setFloat(40963, 10, 0.0f);
        endColorSet.setFloat(40964, 10, 0.0f);
      }
      // rectangular gradation type is 2
      if (2 != gradationSet.getInt(40961)) {
        gradationSet.setInt(40961, 6, 2);
      }
      gradationSet.setItemSet(40964, startColorSet);
      gradationSet.setItemSet(40965, endColorSet);
      fillSet.setInt(40962, 6, 2);
      fillSet.setItemSet(40964, gradationSet);
      mainSet.setItemSet(40962, fillSet);
      return ShapeWSActor.this.executeSetAction(action, mainSet);
    }
  }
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
            HclAppAction action = activity.mHclViewLayout.createAction(actionId);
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
            HclAppAction action = activity.mHclViewLayout.createAction(actionId);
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
                ret = activity.mHclViewLayout.executeAction(actionId);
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
            HclAppAction action = activity.mHclViewLayout.createAction(actionId);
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
                gradSet.setItemArray(40968,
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
            HclAppAction action = activity.mHclViewLayout.createAction(actionId);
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
            activity.mHclViewLayout.app.getPresetGradientSet(listIndex, psfillSet.handle);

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
            HclAppAction action = activity.mHclViewLayout.createAction(actionId);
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
            activity.mHclViewLayout.app.getPresetGradientSet(listIndex, psfillSet.handle);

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
            HclAppAction action = activity.mHclViewLayout.createAction(45744);
            // The action is always released after executeSet, whatever the result.
            boolean result =  action.execute(set);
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
            HclAppAction action = activity.mHclViewLayout.createAction(45744);
            boolean result =  action.execute(set);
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
            HclAppAction action = activity.mHclViewLayout.createAction(45744);
            boolean result =  action.execute(set);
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
            HclAppAction action = activity.mHclViewLayout.createAction(45744);
            boolean result =  action.execute(set);
            action.release();
            return result;
        }
    }

    /**
     * Serves both the series overlap spin and the series gap spin. The spin's view id decides
     * which field is written. The values go through action 45744, which the other series actors
     * below also use.
     */
    public class FormatDataBarActor implements IActor {
        @Override
        public boolean run(IControl control) {
            // The id lookups below need the view context, so without one the actor reports failure
            // instead of acting.
            Context context;
            if ((context = control.getViewContext()) == null)
                return false;
            HCell activity = (HCell) (FrameEngine.getInstance().getFrameActivity());
            Spin ctl = (Spin) control;
            if (ctl == null) {
                return false;
            }

            // The ids are resolved by name on each call and compared with the spin's view id, so
            // one actor can be bound to both spins.
            int overlap, gap;
            overlap = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Overlap}");
            gap = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Gap}");
            HncParameterSet ParaSet = new HncParameterSet(32831);
            HncParameterSet FormatSet = new HncParameterSet(40969);
            // The spin holds hundredths, so a reading of 150 is sent as 1.5f and 25 as 0.25f.
            float value = (float) (ctl.getCur() / 100.0);

            // A spin that matches neither id leaves FormatSet empty, but the set is still wrapped
            // and executed.
            if (ctl.getViewId() == overlap) {
                FormatSet.setFloat(40961, 10, value);
            } else if (ctl.getViewId() == gap) {
                FormatSet.setFloat(40962, 10, value);
            }

            // The inner set is stored under the same number it was created with (40969). Every
            // actor here keeps the key and the set id in step.
            ParaSet.setItemSet(40969, FormatSet);
            // Each run takes a fresh action and releases it right after execute. The value
            // returned by execute is what the caller sees.
            HclAppAction action = activity.mHclViewLayout.createAction(45744);
            boolean result = action.execute(ParaSet);
            action.release();

            return result;
        }

        /**
         * Only run(IControl) applies settings here. The command and preview paths always return
         * false.
         */
        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * Same layout as FormatDataBarActor, but for the gap depth and gap width spins. Depth goes to
     * 40961 and width to 40962, the same keys used there for overlap and gap.
     */
    public class FormatData3DBarActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context;
            if ((context = control.getViewContext()) == null)
                return false;
            HCell activity = (HCell) (FrameEngine.getInstance().getFrameActivity());
            Spin ctl = (Spin) control;
            if (ctl == null) {
                return false;
            }

            int gapDepth, gapWidth;
            gapDepth = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_GapDepth}");
            gapWidth = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_GapWidth}");
            HncParameterSet ParaSet = new HncParameterSet(32831);
            HncParameterSet FormatSet = new HncParameterSet(40969);
            // This value is also scaled by 1/100, so 300 becomes 3.0f.
            float value = (float) (ctl.getCur() / 100.0);

            if (ctl.getViewId() == gapDepth) {
                FormatSet.setFloat(40961, 10, value);
            } else if (ctl.getViewId() == gapWidth) {
                FormatSet.setFloat(40962, 10, value);
            }

            ParaSet.setItemSet(40969, FormatSet);
            HclAppAction action = activity.mHclViewLayout.createAction(45744);
            boolean result = action.execute(ParaSet);
            action.release();

            return result;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class SeriesShapeTypeActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context;
            if ((context=control.getViewContext()) == null) {
                return false;
            }

            HCell frameActivity=(HCell)FrameEngine.getInstance().getFrameActivity();
            Combo ctl=(Combo)control;

            if(ctl==null)
                return false;

            HncParameterSet headSet=new HncParameterSet(32831);
            HncParameterSet ptnSet=new HncParameterSet(40969);
            int type;
            // The type codes do not follow the list order: index 0 gives 0, 1 gives 4, 2 gives 3
            // and 3 gives 1. Any other index, including -1 for no selection, also falls back to 0.
            switch (ctl.getSelectedIndex()){
                case 1:
                    type=4;
                    break;
                case 2:
                    type=3;
                    break;
                case 3:
                    type=1;
                    break;
                case 0:
                default:
                    type=0;
            }
            ptnSet.setUInt(40971, 6, type);
            headSet.setItemSet(40969,ptnSet);
            HclAppAction action=(HclAppAction) frameActivity.mHclViewLayout.createAction(45744);
            boolean result = action.execute(headSet);
            action.release();
            return result;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class PlotSeriesOnActor implements IActor {
        @Override
        public boolean run(IControl control) {
            if (control.getViewContext() == null) {
                return false;
            }

            HCell frameActivity=(HCell)FrameEngine.getInstance().getFrameActivity();
            Combo ctl=(Combo)control;
            HncParameterSet headSet=new HncParameterSet(32831);
            HncParameterSet ptnSet=new HncParameterSet(40969);
            // The mapping is the reverse of the index: the first entry writes 1 and the second
            // writes 0. Any other index writes no field, and the empty set is still executed.
            if (ctl.getSelectedIndex()==0) {
                ptnSet.setUInt(40984, 6, 1);
            } else if (ctl.getSelectedIndex()==1) {
                ptnSet.setUInt(40984, 6, 0);
            }
            headSet.setItemSet(40969,ptnSet);
            HclAppAction action=(HclAppAction) frameActivity.mHclViewLayout.createAction(45744);
            boolean result = action.execute(headSet);
            action.release();
            return result;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * The selected item is matched by its displayed text, not by its index. A field is written
     * only when the combo's entries equal these resource strings exactly.
     */
    public class DataLabelPositionActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context;
            if ((context=control.getViewContext()) == null) {
                return false;
            }

            HCell frameActivity=(HCell)FrameEngine.getInstance().getFrameActivity();

            Combo ctl=(Combo)control;

            String strBottom= FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Bottom);
            String strCenter= FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Center);
            String strInBase= FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_InBase);
            String strInEnd= FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_InEnd);
            String strLeft= FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Left);
            String strOutEnd= FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_OutEnd);
            String strRight= FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Right);
            String strTop= FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Top);

            // Codes: Bottom 0, Center 2, InBase 3, InEnd 4, Left 5, OutEnd 6, Right 7, Top 8. The
            // value 1 is never written here. Text that matches none of these sends an empty set.
            HncParameterSet headSet=new HncParameterSet(32831);
            HncParameterSet ptnSet=new HncParameterSet(40973);
            if(ctl.getSelectedItem().equals(strBottom)){
                ptnSet.setUInt(40967, 6, 0);
            }else if(ctl.getSelectedItem().equals(strCenter)){
                ptnSet.setUInt(40967, 6, 2);
            }else if(ctl.getSelectedItem().equals(strInBase)){
                ptnSet.setUInt(40967, 6, 3);
            }else if(ctl.getSelectedItem().equals(strInEnd)){
                ptnSet.setUInt(40967, 6, 4);
            }else if(ctl.getSelectedItem().equals(strLeft)){
                ptnSet.setUInt(40967, 6, 5);
            }else if(ctl.getSelectedItem().equals(strOutEnd)){
                ptnSet.setUInt(40967, 6, 6);
            }else if(ctl.getSelectedItem().equals(strRight)){
                ptnSet.setUInt(40967, 6, 7);
            }else if(ctl.getSelectedItem().equals(strTop)){
                ptnSet.setUInt(40967, 6, 8);
            }
            headSet.setItemSet(40973,ptnSet);
            HclAppAction action=(HclAppAction) frameActivity.mHclViewLayout.createAction(45749);
            boolean result = action.execute(headSet);
            action.release();
            return result;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * Each of the five checks toggles its own key: 40961 to 40964, and 40966. Key 40965 is not
     * used. Only a checked state of exactly 1 writes 1; any other state writes 0.
     */
    public class DataLabelContainsActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context;
            if ((context=control.getViewContext()) == null) {
                return false;
            }

            HCell frameActivity=(HCell)FrameEngine.getInstance().getFrameActivity();

            Check ctl=(Check)control;

            // The data label actors use set 40973 and action 45749, unlike the series actors
            // above.
            HncParameterSet headSet=new HncParameterSet(32831);
            HncParameterSet ptnSet=new HncParameterSet(40973);
            int idSeries=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_SeriesName}");
            int idCategory=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_CategoryName}");
            int idValue=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_Value}");
            int idRate=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_Percent}");
            int idBubble=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_BubbleSize}");


            // A control that matches none of the five ids sends an empty set.
            if(idSeries==ctl.getViewId())
            {
                if(ctl.getControlChecked()==1){
                    ptnSet.setUInt(40961, 6, 1);
                }else{
                    ptnSet.setUInt(40961, 6, 0);
                }
            }
            else if(idCategory==ctl.getViewId())
            {
                if(ctl.getControlChecked()==1){
                    ptnSet.setUInt(40962, 6, 1);
                }else{
                    ptnSet.setUInt(40962, 6, 0);
                }
            }
            else if(idValue==ctl.getViewId())
            {
                if(ctl.getControlChecked()==1){
                    ptnSet.setUInt(40963, 6, 1);
                }else{
                    ptnSet.setUInt(40963, 6, 0);
                }
            }
            else if(idRate==ctl.getViewId())
            {
                if(ctl.getControlChecked()==1){
                    ptnSet.setUInt(40964, 6, 1);
                }else{
                    ptnSet.setUInt(40964, 6, 0);
                }
            }
            else if(idBubble==ctl.getViewId())
            {
                if(ctl.getControlChecked()==1){
                    ptnSet.setUInt(40966, 6, 1);
                }else{
                    ptnSet.setUInt(40966, 6, 0);
                }
            }
            headSet.setItemSet(40973,ptnSet);
            HclAppAction action=(HclAppAction) frameActivity.mHclViewLayout.createAction(45749);
            boolean result = action.execute(headSet);
            action.release();
            return result;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * Only the overlay check writes a value. Any other control bound here still executes action
     * 45745, with an empty set.
     */
    public class LegendOverlayActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context;

            if ((context=control.getViewContext()) == null) {
                return false;
            }

            Check ctl=(Check)control;

            HCell frameActivity = (HCell)FrameEngine.getInstance().getFrameActivity();

            HncParameterSet headSet=new HncParameterSet(32831);
            HncParameterSet fmtSet=new HncParameterSet(40970);
            if(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_Overlay}")==ctl.getViewId())
            {
                if(ctl.getControlChecked()==1)
                    fmtSet.setUInt(40962, 6, 1);
                else
                    fmtSet.setUInt(40962, 6, 0);
            }
            headSet.setItemSet(40970,fmtSet);
            HclAppAction action=(HclAppAction) frameActivity.mHclViewLayout.createAction(45745);
            boolean result = action.execute(headSet);
            action.release();
            return result;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class LegendPositionActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context;

            if ((context=control.getViewContext()) == null) {
                return false;
            }

            HCell frameActivity = (HCell)FrameEngine.getInstance().getFrameActivity();

            Button ctl=(Button)control;
            HncParameterSet headSet=new HncParameterSet(32831);
            HncParameterSet fmtSet=new HncParameterSet(40970);
            int top=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_Top}");
            int bottom=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_Bottom}");
            int left=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_Left}");
            int right=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_Right}");
            int topright=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_TopRight}");

            // Legend codes: Bottom 0, Left 1, Right 2, Top 3, TopRight 4. This differs from the
            // order in which the ids are looked up.
            if(ctl.getViewId()==top){
                fmtSet.setUInt(40961, 6, 3);
            }else if(ctl.getViewId()==bottom){
                fmtSet.setUInt(40961, 6, 0);
            }else if(ctl.getViewId()==left){
                fmtSet.setUInt(40961, 6, 1);
            }else if(ctl.getViewId()==right){
                fmtSet.setUInt(40961, 6, 2);
            }else if(ctl.getViewId()==topright){
                fmtSet.setUInt(40961, 6, 4);
            }

            headSet.setItemSet(40970,fmtSet);
            HclAppAction action=(HclAppAction) frameActivity.mHclViewLayout.createAction(45745);
            boolean result = action.execute(headSet);
            action.release();
            return result;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * Whichever control fires, the state is rebuilt from all three controls on the horizontal axis
     * page of the selected tab. The combo, the spin and the check must all be on that page.
     */
    public class AxisCategoryCrossesActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context;

            if ((context=control.getViewContext()) == null) {
                return false;
            }

            HCell frameActivity = (HCell)FrameEngine.getInstance().getFrameActivity();

            HncParameterSet headSet=new HncParameterSet(32831);
            HncParameterSet fmtSet=new HncParameterSet(40967);
            HncParameterSet transSet=new HncParameterSet(40961);

            // If the frame, workspace, tab or page is missing, the actor returns false before
            // anything is sent.
            Frame frame=frameActivity.getMainFrame();
            if(frame==null)
                return false;
            Workspace workspace=frame.getWorkspace();
            if(workspace==null) return false;

            TabItem currentItem=workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            if(currentItem==null)
                return false;
            LinearPanel panel=(LinearPanel)currentItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_HorizontalAxisPage}"));
            if(panel==null) return false;

            int position_Cross=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_AxisCrosses}");
            int until_Value=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_Value}");
            int position_ValueReverse=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_ValueReverse}");

            // These ids must be present on the page, because the results are used without a null
            // check.
            Combo cboCrossed= (Combo) panel.findById(position_Cross);
            Spin spinValue= (Spin) panel.findById(until_Value);
            Check chkReverse=(Check) panel.findById(position_ValueReverse);
            // 0: automatic, 3: user value, 1: maximum, -1: nothing selected
            int index=-1;

            // Enabling or disabling the spin is a change to the UI, made before anything is sent.
            // The user-value entry (index 1) writes no 40969 entry; only the value below is set.
            if(cboCrossed.getSelectedIndex()==0){
                spinValue.setControlEnabled(false);
                transSet.setUInt(40969, 6, 0);
                index=0;

            }else if(cboCrossed.getSelectedIndex()==1){
                spinValue.setControlEnabled(true);
                index=3;
            }else if(cboCrossed.getSelectedIndex()==2){
                spinValue.setControlEnabled(false);
                transSet.setUInt(40969, 6, 1);
                index=1;
            }

            // The value is sent when the user-value entry is chosen, or when the spin itself fired
            // even while disabled. It is not scaled like the series spins, so 12 goes out as
            // 12.0f.
            if(index==3||control.getViewId()==until_Value){
                transSet.setFloat(40970, 10, (float) spinValue.getCur());
            }

            // The mapping is inverted: a checked box writes 0 and any other state writes 1.
            if(chkReverse.getControlChecked()==1)
                transSet.setUInt(40965, 6, 0);
            else
                transSet.setUInt(40965, 6, 1);

            // Nesting order: transSet goes under 40961 in fmtSet, and fmtSet goes under 40967 in
            // headSet.
            HclAppAction action=(HclAppAction) frameActivity.mHclViewLayout.createAction(45748);
            fmtSet.setItemSet(40961, transSet);
            headSet.setItemSet(40967,fmtSet);
            boolean result = action.execute(headSet);
            action.release();
            return result;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class AxisPositionTickMarksActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context;
            if ((context=control.getViewContext()) == null) {
                return false;
            }
            HCell frameActivity = (HCell)FrameEngine.getInstance().getFrameActivity();

            HncParameterSet headSet=new HncParameterSet(32831);
            HncParameterSet fmtSet=new HncParameterSet(40967);
            Frame frame=frameActivity.getMainFrame();
            if(frame==null)
                return false;
            Workspace workspace=frame.getWorkspace();
            if(workspace==null) return false;

            TabItem currentItem=workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            if(currentItem==null)
                return false;
            LinearPanel panel=(LinearPanel)currentItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_HorizontalAxisPage}"));
            if(panel==null) return false;

            // The name must match the registered id exactly, or the lookup finds nothing.
            Combo cboPosition= (Combo) panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShpaeWS_AxisPosition}"));

            // Index 1 writes 1 and index 0 writes 0. Any other index sends an empty set through
            // action 45748.
            if(cboPosition.getSelectedIndex()==1)
                fmtSet.setUInt(40967, 6, 1);
            else if(cboPosition.getSelectedIndex()==0)
                fmtSet.setUInt(40967, 6, 0);

            headSet.setItemSet(40967,fmtSet);
            HclAppAction action=(HclAppAction) frameActivity.mHclViewLayout.createAction(45748);
            boolean result = action.execute(headSet);
            action.release();
            return result;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class AxisLabelsActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context;
            if ((context=control.getViewContext()) == null) {
                return false;
            }

            HCell frameActivity = (HCell)FrameEngine.getInstance().getFrameActivity();
            HncParameterSet headSet=new HncParameterSet(32831);
            Frame frame=frameActivity.getMainFrame();
            if(frame==null)
                return false;
            Workspace workspace=frame.getWorkspace();
            if(workspace==null) return false;

            TabItem currentItem=workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            if(currentItem==null)
                return false;
            // Both axis pages must exist, even though only the visible one is used. The vertical
            // page wins when both are visible. When neither is visible, headSet goes out empty.
            LinearPanel verticalPanel=(LinearPanel)currentItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_VerticalAxisPage}"));
            if(verticalPanel==null) return false;
            LinearPanel horizontalPanel=(LinearPanel)currentItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_HorizontalAxisPage}"));
            if(horizontalPanel==null) return false;
            int idLabelPosition= FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelPosition}");

            HclAppAction action=(HclAppAction) frameActivity.mHclViewLayout.createAction(45748);
            if(verticalPanel.getControlVisible()==View.VISIBLE)
            {
                HncParameterSet fmtSet=new HncParameterSet(40966);
                HncParameterSet transSet=new HncParameterSet(40961);
                Combo CombolabelPosition=(Combo) verticalPanel.findById(idLabelPosition);
                // The combo index is passed through unchanged as the label position code.
                transSet.setUInt(40968, 6, CombolabelPosition.getSelectedIndex());
                fmtSet.setItemSet(40961, transSet);
                headSet.setItemSet(40966,fmtSet);
            }
            else if(horizontalPanel.getControlVisible()==View.VISIBLE)
            {
                HncParameterSet fmtSet=new HncParameterSet(40967);
                HncParameterSet transSet=new HncParameterSet(40961);
                Spin spinIntehorizontalValue= (Spin)horizontalPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelIntervalValue}"));
                Check chklabelInterval=(Check) horizontalPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelInterval}"));

                // Inverted like the reverse check: checked enables the spin and writes 0,
                // unchecked disables it and writes 1.
                if(chklabelInterval.getControlChecked()==1)
                {
                    spinIntehorizontalValue.setControlEnabled(true);
                    fmtSet.setUInt(40965, 6, 0);
                }else{
                    spinIntehorizontalValue.setControlEnabled(false);
                    fmtSet.setUInt(40965, 6, 1);
                }
                // This reads the enabled state set just above, so the interval value is sent only
                // when the check is on.
                if(spinIntehorizontalValue.getControlEnabled())
                {
                    fmtSet.setUInt(40964, 6, (int)spinIntehorizontalValue.getCur());
                }
                Spin spinintervalDistance=(Spin) horizontalPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLabelDistance}"));
                // The distance is always sent, and the int cast drops any fraction.
                fmtSet.setUInt(40966, 6, (int)spinintervalDistance.getCur());
                Combo CombolabelPosition=(Combo) horizontalPanel.findById(idLabelPosition);
                transSet.setUInt(40968, 6, CombolabelPosition.getSelectedIndex());
                fmtSet.setItemSet(40961, transSet);
                headSet.setItemSet(40967,fmtSet);
            }
            boolean result = action.execute(headSet);
            action.release();
            return result;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    // 축 서식 - 눈금 눈금표시
    public class AxisTickMarksActor implements IActor {
        /**
         * Live preview and command dispatch are not used by these axis actors. Both return false,
         * and only run(IControl) sends settings.
         */
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl widget) {
            Context context = widget.getViewContext();
            if (context == null) return false;
            // The frame activity must be an HCell; the cast throws for any other type.
            HCell act = (HCell)FrameEngine.getInstance().getFrameActivity();

            // Each axis actor builds the same nesting: this outer request holds an axis display
            // set, which may hold an inner set under 40961. Nothing reaches the engine until
            // execute is called.
            HncParameterSet hRequestActive = new HncParameterSet(32831);

            Frame mainFrame = act.getMainFrame();
            if (mainFrame == null) return false;
            Workspace workspace = mainFrame.getWorkspace();
            if (workspace == null) return false;
            TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            if (tabItem == null) return false;

            LinearPanel verticalAxisPanel = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_VerticalAxisPage}"));
            if (verticalAxisPanel == null) return false;

            LinearPanel horizontalAxisPanel = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_HorizontalAxisPage}"));
            if (horizontalAxisPanel == null) return false;

            int id_majorCombo = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisTickMajor}");
            int id_minorCombo = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisTickMinor}");

            // Obtained after the last early return, so this action always reaches execute and
            // release below.
            HclAppAction hclViewAction = act.mHclViewLayout.createAction(45748);

            // The vertical panel is tested first, so if both panels report 0 only the vertical
            // settings are sent. If neither reports 0, the request is still executed, with no axis
            // item in it.
            if (verticalAxisPanel.getControlVisible() == 0) {

                HncParameterSet hAxisDispDat = new HncParameterSet(40966);
                HncParameterSet hAxisDatDepDat = new HncParameterSet(40961);

                Combo majorCombo = (Combo)verticalAxisPanel.findById(id_majorCombo);
                Combo minorCombo = (Combo)verticalAxisPanel.findById(id_minorCombo);

                hAxisDatDepDat.setUInt(40966, 6, majorCombo.getSelectedIndex());
                hAxisDatDepDat.setUInt(40967, 6, minorCombo.getSelectedIndex());

                hAxisDispDat.setItemSet(40961, hAxisDatDepDat);
                hRequestActive.setItemSet(40966, hAxisDispDat);
            } else if (horizontalAxisPanel.getControlVisible() == 0) {

                // Same layout as the vertical branch, but the display set and the key it is stored
                // under in the request are both 40967 instead of 40966.
                HncParameterSet hAxisDispDat = new HncParameterSet(40967);
                HncParameterSet hAxisDatDepDat = new HncParameterSet(40961);

                Combo majorCombo = (Combo)horizontalAxisPanel.findById(id_majorCombo);
                Combo minorCombo = (Combo)horizontalAxisPanel.findById(id_minorCombo);

                Spin spinCtrl = (Spin)horizontalAxisPanel.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisTickIntervalValue}"));

                hAxisDatDepDat.setUInt(40966, 6, majorCombo.getSelectedIndex());
                hAxisDatDepDat.setUInt(40967, 6, minorCombo.getSelectedIndex());

                // The tick interval exists only on the horizontal page and goes into the display
                // set, not the inner set that holds the tick marks. Any fractional part is dropped
                // by the int cast, so 2.9 is sent as 2.
                hAxisDispDat.setUInt(40963, 6, (int)spinCtrl.getCur());

                hAxisDispDat.setItemSet(40961, hAxisDatDepDat);
                hRequestActive.setItemSet(40967, hAxisDispDat);
            }

            // Keep the result before release. Every early return in this method comes before
            // getAppAction, so each action obtained here is executed and then released once.
            boolean result = hclViewAction.execute(hRequestActive);

            hclViewAction.release();
            return result;
        }
    }

    // 축 서식 - 축 가로 키축 값 눈금자리 ( 축 서식 - 축 가로 세로 값 축교차 공통사용함)
    public class AxisValueCrossesActor implements IActor {
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl widget) {
            Context context = widget.getViewContext();
            if (context == null) return false;
            HCell act = (HCell)FrameEngine.getInstance().getFrameActivity();

            HncParameterSet hRequestActive = new HncParameterSet(32831);
            HncParameterSet hAxisDisp = new HncParameterSet(40966);
            HncParameterSet hAxisDat = new HncParameterSet(40961);

            Frame mainFrame = act.getMainFrame();
            if (mainFrame == null) return false;
            Workspace workspace = mainFrame.getWorkspace();
            if (workspace == null) return false;
            TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            if (tabItem == null) return false;
            LinearPanel verticalAxisPanel = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_VerticalAxisPage}"));
            if (verticalAxisPanel == null) return false;

            int id_axisCrosssCombo = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_AxisCrosses}");
            int id_axisCrossValue = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_Value}");
            int id_axisCrossReverse = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisCrosses_ValueReverse}");

            Combo crossesCombo = (Combo)verticalAxisPanel.findById(id_axisCrosssCombo);
            Spin crossValue = (Spin)verticalAxisPanel.findById(id_axisCrossValue);
            Check crossReverse= (Check)verticalAxisPanel.findById(id_axisCrossReverse);

            // Stays -1 when the combo index is none of 0, 1 or 2. In that case 40969 is not
            // written and the cross value is sent only if the spin raised the event.
            int val = -1;
            // Only index 1 enables the cross-value spin; indexes 0 and 2 disable it before the
            // request is built.
            if (crossesCombo.getSelectedIndex() == 0) {
                // 자동
                crossValue.setControlEnabled(false);
                hAxisDat.setUInt(40969, 6, 0);
                val = 0;
            } else if (crossesCombo.getSelectedIndex() == 1) {
                // 축 눈금 교차값
                crossValue.setControlEnabled(true);
                val = 3;
            } else if (crossesCombo.getSelectedIndex() == 2) {
                // 최대값
                crossValue.setControlEnabled(false);
                hAxisDat.setUInt(40969, 6, 1);
                val = 1;
            }

            // 축 눈금 교차값
            if (val == 3 || widget.getViewId() == id_axisCrossValue) {
                hAxisDat.setFloat(40970, 10, (float) crossValue.getCur());
            }

            // 축눈금 순서
            if (crossReverse.getControlChecked() == 1) {
                hAxisDat.setUInt(40965, 6, 0);
            } else
                hAxisDat.setUInt(40965, 6, 1);

            HclAppAction hclViewAction = act.mHclViewLayout.createAction(45748);
            hAxisDisp.setItemSet(40961, hAxisDat);
            hRequestActive.setItemSet(40966, hAxisDisp);

            boolean result = hclViewAction.execute(hRequestActive);
            hclViewAction.release();
            return result;
        }
    }

    // 축 서식 - 축 가로 키축 로그눈금 사용
    public class AxisLogActor implements IActor {
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl widget) {
            Context context = widget.getViewContext();
            if (context == null) return false;
            HncParameterSet hRequestActive = new HncParameterSet(32831);
            HncParameterSet hAxisDisp = new HncParameterSet(40966);
            HncParameterSet hAxisDatDepDat = new HncParameterSet(40961);

            HCell act = (HCell)FrameEngine.getInstance().getFrameActivity();
            Frame mainFrame = act.getMainFrame();
            if (mainFrame == null) return false;
            Workspace workspace = mainFrame.getWorkspace();
            if (workspace == null) return false;
            TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            if (tabItem == null) return false;
            LinearPanel verticalAxisPanel = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_VerticalAxisPage}"));
            if (verticalAxisPanel == null) return false;

            int id_logscale = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLogScale}");
            int id_logbase = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisLogBase}");
            // Both controls are looked up in the vertical panel only.
            Check logScaleCheck = (Check)verticalAxisPanel.findById(id_logscale);
            Spin logbaseSpin = (Spin)verticalAxisPanel.findById(id_logbase);

            // Both states write the same field. Checked enables the base spin and sends its value;
            // unchecked disables it and sends 0.0 in place of the spin value.
            if (logScaleCheck.getControlChecked() == 1) {
                logbaseSpin.setEnabled(true);
                hAxisDatDepDat.setFloat(40973, 10, (float) logbaseSpin.getCur());
            } else {
                logbaseSpin.setEnabled(false);
                hAxisDatDepDat.setFloat(40973, 10, 0.0F);
            }

            HclAppAction hclViewAction = act.mHclViewLayout.createAction(45748);
            hAxisDisp.setItemSet(40961, hAxisDatDepDat);
            hRequestActive.setItemSet(40966, hAxisDisp);

            boolean result = hclViewAction.execute(hRequestActive);
            hclViewAction.release();
            return result;
        }
    }

    // 축 서식 -  축 가로 세로 값 화면 표시
    public class AxisDisplayUnitActor implements IActor {

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl widget) {
            Context context = widget.getViewContext();
            if (context == null) return false;
            HncParameterSet hRequestActive = new HncParameterSet(32831);
            HncParameterSet hAxisDatDepDat = new HncParameterSet(40966);

            HCell act = (HCell)FrameEngine.getInstance().getFrameActivity();
            Frame mainFrame = act.getMainFrame();
            if (mainFrame == null) return false;
            Workspace workspace = mainFrame.getWorkspace();
            if (workspace == null) return false;
            TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            if (tabItem == null) return false;

            int id_displayUnitCombo = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisDisplayUnit}");
            // Searched in the whole tab rather than inside an axis panel.
            Combo combo = (Combo)tabItem.findById(id_displayUnitCombo);

            // The flag in 40963 is 1 exactly when the index is nonzero. For example, index 3 sends
            // 40963 = 1 and 40962 = 3, and index 0 sends 0 for both.
            int index = combo.getSelectedIndex();
            if (index != 0)
                hAxisDatDepDat.setUInt(40963, 6, 1);
            else
                hAxisDatDepDat.setUInt(40963, 6, 0);
            hAxisDatDepDat.setUInt(40962, 6, index);

            // This request has one level less than the other axis actors: the unit values sit
            // directly in the set stored under 40966, with no inner 40961 set.
            hRequestActive.setItemSet(40966, hAxisDatDepDat);

            HclAppAction hclViewAction = act.mHclViewLayout.createAction(45748);
            boolean result = hclViewAction.execute(hRequestActive);
            hclViewAction.release();
            return result;
        }
    }

    // 축 서식 - 축 값 축 눈금 항목 추가 ==> 눈금 최소값 최대값 추가 element 값 설정
    public class AxisAdornmentActor implements IActor {
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl widget) {
            Context context = widget.getViewContext();
            if (context == null) return false;
            // The event source must be a Spin; its view id decides which field receives its value.
            Spin spinCon = (Spin)widget;

            int id_spinMinumum = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinumum}");
            int id_spinMaximum = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMaximum}");
            int id_spinMajor = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMajor}");
            int id_spinMinor = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinor}");

            HncParameterSet hRequestActive = new HncParameterSet(32831);
            HncParameterSet hAxisDisp = new HncParameterSet(40966);
            HncParameterSet hAxisDat = new HncParameterSet(40961);

            // Minimum and maximum go into the inner set, while major and minor units go into the
            // display set. An id that matches none of the four still sends the request, with both
            // sets empty.
            if (spinCon.getViewId() == id_spinMinumum) {
                // 축 값 및 눈금 서식  최소값
                hAxisDat.setFloat(40962, 10, (float) spinCon.getCur());
            } else if (spinCon.getViewId() == id_spinMaximum) {
                // 축 값 및 눈금 서식  최대값
                hAxisDat.setFloat(40964, 10, (float) spinCon.getCur());
            } else if (spinCon.getViewId() == id_spinMajor) {
                // 축 값 및 눈금 서식  기본눈금
                hAxisDisp.setFloat(40965, 10, (float) spinCon.getCur());
            } else if (spinCon.getViewId() == id_spinMinor) {
                // 축 값 및 눈금 서식  보조눈금
                hAxisDisp.setFloat(40967, 10, (float) spinCon.getCur());
            }
            HCell act = (HCell)FrameEngine.getInstance().getFrameActivity();
            HclAppAction hclViewAction = act.mHclViewLayout.createAction(45748);
            hAxisDisp.setItemSet(40961, hAxisDat);
            hRequestActive.setItemSet(40966, hAxisDisp);
            boolean result = hclViewAction.execute(hRequestActive);
            hclViewAction.release();
            return result;
        }
    }

    // 자동 ==>element 값 설정
    public class AxisAutoAdornmentActor implements IActor {
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl widget) {
            // The event source must be a Check; its view id decides which flag is written.
            Check autoCon = (Check)widget;
            Context context = widget.getViewContext();
            if (context == null) return false;
            HCell act = (HCell)FrameEngine.getInstance().getFrameActivity();
            int id_MinumumAuto = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinumumAuto}");
            int id_MaximumAuto = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMaximumAuto}");
            int id_MajorAuto = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMajorAuto}");
            int id_MinorAuto = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinorAuto}");

            HncParameterSet hRequestActive = new HncParameterSet(32831);
            HncParameterSet hAxisDisp = new HncParameterSet(40966);
            HncParameterSet hAxisDatDepDat = new HncParameterSet(40961);

            // The values are inverted: checked sends 0 and unchecked sends 1. The minimum and
            // maximum flags go into the inner set, and the major and minor flags go into the
            // display set.
            if (autoCon.getViewId() == id_MinumumAuto) {
                // 축 값 및 눈금 서식  최소값
                if (autoCon.getControlChecked() == 1)
                    hAxisDatDepDat.setUInt(40961, 6, 0);
                else
                    hAxisDatDepDat.setUInt(40961, 6, 1);
            } else if (autoCon.getViewId() == id_MaximumAuto) {
                // 축 값 및 눈금 서식  최대값
                if (autoCon.getControlChecked() == 1)
                    hAxisDatDepDat.setUInt(40963, 6, 0);
                else
                    hAxisDatDepDat.setUInt(40963, 6, 1);
            } else if (autoCon.getViewId() == id_MajorAuto) {
                if (autoCon.getControlChecked() == 1)
                    hAxisDisp.setUInt(40964, 6, 0);
                else
                    hAxisDisp.setUInt(40964, 6, 1);
            } else if (autoCon.getViewId() == id_MinorAuto) {
                if (autoCon.getControlChecked() == 1)
                    hAxisDisp.setUInt(40966, 6, 0);
                else
                    hAxisDisp.setUInt(40966, 6, 1);
            }

            HclAppAction hclViewAction = act.mHclViewLayout.createAction(45748);
            hAxisDisp.setItemSet(40961, hAxisDatDepDat);
            hRequestActive.setItemSet(40966, hAxisDisp);

            boolean result = hclViewAction.execute(hRequestActive);
            hclViewAction.release();
            return result;
        }
    }

    /**
     * Handler for the chart kind combo. It switches the chart form and shows only the axis panels
     * that fit the selected kind.
     */
    public class ChartIndexActor implements IActor {

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl widget) {
            boolean retVal = false;
            Context context = widget.getViewContext();
            if (context == null) return false;
            HCell hCellAct = (HCell) FrameEngine.getInstance().getFrameActivity();
            Combo chartKindCombo = (Combo)widget;

            TabItem tabItem;
            tabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            if (tabItem == null) return false;

            LinearPanel verticalAxisPanel = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_VerticalAxisPage}"));
            // Hide all five panels before the switch so a panel shown for the previous chart kind
            // does not stay visible after the kind changes.
            verticalAxisPanel.setControlVisible(View.GONE);
            LinearPanel horizontalAxisPanel = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_HorizontalAxisPage}"));
            horizontalAxisPanel.setControlVisible(View.GONE);
            LinearPanel legendAxisPanel = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendAxisPage}"));
            legendAxisPanel.setControlVisible(View.GONE);
            LinearPanel dataLabelAxisPanel = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelAxisPage}"));
            dataLabelAxisPanel.setControlVisible(View.GONE);
            LinearPanel chartPanel = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ChartPage}"));
            chartPanel.setControlVisible(View.GONE);

            // Stored before the form is selected, so it holds the new position even when
            // selectChartForm returns false.
            com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.ChartUtil.ChartIndexUtil.prevSelectedIndex = chartKindCombo.getSelectedIndex();

            // The map is keyed from 1, so combo position 0 looks up key 1 and position 4 looks up
            // key 5. Every position the combo can hold needs an entry; a missing key gives null
            // and intValue throws.
            int chartIndexKey = chartKindCombo.getSelectedIndex() + 1;
            int chartIdx = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.ChartUtil.ChartIndexUtil.chartIndexMap.get(chartIndexKey).intValue();
            {
                // All five panels were hidden above, and each case shows at most one of them
                // again. A kind that shows none leaves every axis panel hidden. Cases 16 and 25
                // are not listed, so they fall to default, where neither range matches; nothing is
                // selected and false is returned.
                switch (chartIdx) {
                    case 0:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    case 1:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        legendAxisPanel.setControlVisible(View.VISIBLE);
                        break;

                    case 2:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        chartPanel.setControlVisible(View.VISIBLE);
                        break;

                    case 3:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    case 4:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    case 5:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    case 6:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    case 7:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    case 8:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        horizontalAxisPanel.setControlVisible(View.VISIBLE);
                        break;

                    case 9:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    case 10:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    case 11:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    case 12:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        verticalAxisPanel.setControlVisible(View.VISIBLE);
                        break;

                    case 13:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    case 14:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    case 15:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    case 17:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    case 18:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    case 19:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    case 20:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    case 21:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    case 22:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    case 23:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    case 24:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    case 26:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;
                    case 27:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;
                    case 28:
                        retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        break;

                    default:

                        // Values from 100 to 999 only select the form; 1000 and up also show the
                        // data label panel. Any other value not listed above, such as 16, 25, 29
                        // to 99 or a negative number, selects nothing and returns false.
                        if (chartIdx >= 100 && chartIdx < 1000) {
                            retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                        } else if (chartIdx >= 1000) {
                            retVal = hCellAct.mHclViewLayout.app.selectChartForm(chartIdx);
                            dataLabelAxisPanel.setControlVisible(View.VISIBLE);
                        }
                }
            }
            return retVal;
        }
    }

    /**
     * Only run(IControl) does any work here. preview and the Command overload always return false.
     */
    public class ColorTemperatureActor implements IActor {

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command com) {
            return false;
        }

        @Override
        public boolean run(IControl control) {

            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(activity == null) return false;

            // Matching on the simple class name accepts only controls whose class is named exactly
            // Spin. Subclasses fall through and return false.
            if (control.getClass().getSimpleName()
                    .compareTo("Spin") == 0) {
                Spin spin = (Spin)control;
                if (spin == null)
                    return false;

                Context curContext = spin.getContext();

                int iSpinID = 0;
                iSpinID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(curContext, "IDC_WS_ColorTemperature");

                // Only the colour temperature spin is handled; any other spin returns false.
                if (spin.getViewId() == iSpinID)
                {
                    double curVal = spin.getCur();

                    HclAppAction ha =  activity.mHclViewLayout.createAction(45502);
                    if ( ha == null )
                        return false;

                    // The current state is loaded into set first, then subset 40962 is set to a
                    // freshly built chain that holds only the temperature value.
                    HncParameterSet set = new HncParameterSet(32804);
                    ha.isDefault(set);

                    HncParameterSet effectRoot = new HncParameterSet(32788);
                    HncParameterSet artEffectRoot = new HncParameterSet(32787);
                    HncParameterSet styleRoot = new HncParameterSet(32782);
                    HncParameterSet valueRoot = new HncParameterSet(32781);

                    // The spin value is truncated toward zero, so 6500.7 becomes 6500.
                    valueRoot.setInt(40961, 9, (int)curVal);

                    styleRoot.setItemSet(40972, valueRoot);
                    artEffectRoot.setItemSet(40974, styleRoot);
                    effectRoot.setItemSet(40966, artEffectRoot);

                    set.setItemSet(40962, effectRoot);

                    boolean result = ha.execute(set);
                    // release comes after applySet, and the action is not used after release.
                    ha.release();

                    return result;
                }
            }

            return false;
        }
    }

    /**
     * 그러데이션을 변경하기 위한 유틸.
     */
    public static class GradientBrushUtil {

        /**
         * The slider is found by view id in the selected tab of the selected workspace item.
         */
        public static HncParameterArray getGradientStops(int curViewID) {
            GradationSlider gs = (GradationSlider)FrameEngine.getInstance()
                    .getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
                    .getSelectedTabItem().findById(curViewID);

            return getGradientStops(gs);
        }

        /**
         * Builds one stop per slider end point, in list order. Returns null when the slider has no
         * end points, so callers must handle null. The array and each stop share set type 32784.
         */
        public static HncParameterArray getGradientStops(GradationSlider gs) {
            ArrayList<GradationSlider.EndPoint> pointList = gs.getEndPointList();

            int count = pointList.size();
            if (count <= 0)
                return null;

            HncParameterArray stops = new HncParameterArray(32784);
            stops.setCount(count);

            for (int i = 0; i < count; i++) {
                HncParameterSet newStop = new HncParameterSet(32784);
                HncParameterSet color = new HncParameterSet(32772);

                GradationSlider.EndPoint point = pointList.get(i);
                final int pointColor = point.getColor();
                // 색 공간, R, G, B
                color.setInt(40964, 6, 0);
                // Channels are taken from bits 16–23, 8–15 and 0–7, e.g. 0x00FF8040 gives R 255, G
                // 128, B 64. The top byte is not read; stop transparency comes from getAlpha
                // instead. Colour space is always written as 0.
                color.setInt(40965, 6, (pointColor >> 16) & 0x000000FF);
                color.setInt(40966, 6, (pointColor >> 8) & 0x000000FF);
                color.setInt(40967, 6, (pointColor >> 0) & 0x000000FF);

                // 투명도, 위치, 색
                newStop.setFloat(40962, 10, point.getAlpha() / 100.0f);
                newStop.setFloat(40963, 10, point.getPosition() / 100.0f);
                newStop.setItemSet(40961, color);

                stops.setItemSet(i, newStop);
            }

            return stops;
        }

        /**
         * Changes and returns the same gradientRoot passed in. The style buttons and the angle
         * spin are looked up in the currently selected workspace tab, so they must be in that tab.
         */
        public static HncParameterSet changeUIGradientDriection(Context context, HncParameterSet gradientRoot, int index, int gradientStyle) {

            int UIID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradationStyleRadial}");
            Button radialStyleButton = (Button)FrameEngine.getInstance()
                    .getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
                    .getSelectedTabItem().findById(UIID);

            UIID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradationStyleRectangular}");
            Button rectangularStyleButton = (Button)FrameEngine.getInstance()
                    .getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
                    .getSelectedTabItem().findById(UIID);

            UIID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradientAngle}");
            Spin angleSpin = (Spin)FrameEngine.getInstance()
                    .getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
                    .getSelectedTabItem().findById(UIID);

            // 0: linear, 1: radial, 2: rectangular
            int gradationType = 0;
            // Radial takes precedence when both buttons report checked. When neither is checked
            // the gradient is linear.
            if(radialStyleButton.getChecked()) gradationType = 1;
            else if(rectangularStyleButton.getChecked()) gradationType = 2;

            if(gradationType == 0) {
                float angle = 0;
                // Linear style index maps to an angle in degrees: 0→45, 2→90, 1→135, 7→180, 4→225,
                // 5→270, 3→315. Any other style keeps 0.
                if(gradientStyle == 0)
                        angle = 45f;
                else if(gradientStyle == 2)
                    angle = 90f;
                else if(gradientStyle == 1)
                    angle = 135f;
                else if(gradientStyle == 7)
                    angle = 180f;
                else if(gradientStyle == 4)
                    angle = 225f;
                else if(gradientStyle == 5)
                    angle = 270f;
                else if(gradientStyle == 3)
                    angle = 315f;

                gradientRoot.setFloat(40962, 10, angle);
                // The angle spin is set to the same value, so the workspace shows the angle that
                // was just written.
                angleSpin.setCur(angle);
            }
            else {
                HncParameterSet range = new HncParameterSet(32769);
                HncParameterSet position = new HncParameterSet(32769);

                // Styles outside 0 to 4 leave both position and range at all zeros. Both sets
                // store left, top, right and bottom under keys 40961 to 40964, in that order.
                RectF rect = new RectF(0, 0, 0, 0);
                if(gradientStyle == 0) {
                    rect.left = rect.top = 1f;
                    rect.right = rect.bottom = 0f;
                }
                else if(gradientStyle == 1) {
                    rect.left = 0f;
                    rect.top = 1f;
                    rect.right = 1f;
                    rect.bottom = 0f;
                }
                else if(gradientStyle == 2){
                    rect.left = 0.5f;
                    rect.top = 0.5f;
                    rect.right = 0.5f;
                    rect.bottom = 0.5f;
                }else if(gradientStyle == 3) {
                    rect.left = 1f;
                    rect.top = 0f;
                    rect.right = 0f;
                    rect.bottom = 1f;
                }
                else if(gradientStyle == 4) {
                    rect.left = 0f;
                    rect.top = 0f;
                    rect.right = 1f;
                    rect.bottom = 1f;
                }

                position.setFloat(40961, 10, rect.left);
                position.setFloat(40962, 10, rect.top);
                position.setFloat(40963, 10, rect.right);
                position.setFloat(40964, 10, rect.bottom);

                // The same rect is reused here. Position has already been copied out above, so
                // these writes only feed the range set. For styles 0, 1, 3 and 4 each range side
                // is the position side minus 1, e.g. style 0 position (1,1,0,0) gives range
                // (0,0,-1,-1). Centre style 2 gets an all-zero range instead.
                if(gradientStyle == 0) {
                    rect.left = rect.top = 0f;
                    rect.right = rect.bottom = -1f;
                }
                else if(gradientStyle == 1) {
                    rect.left = -1f;
                    rect.top = 0f;
                    rect.right = 0f;
                    rect.bottom = -1f;
                }
                else if(gradientStyle == 2) {
                    rect.left = rect.top = 0f;
                    rect.right = rect.bottom = 0f;
                }
                else if(gradientStyle == 3) {
                    rect.left = 0f;
                    rect.top = -1f;
                    rect.right = -1f;
                    rect.bottom = 0f;
                }
                else if(gradientStyle == 4) {
                    rect.left = -1f;
                    rect.top = -1f;
                    rect.right = 0f;
                    rect.bottom = 0f;
                }

                range.setFloat(40961, 10, rect.left);
                range.setFloat(40962, 10, rect.top);
                range.setFloat(40963, 10, rect.right);
                range.setFloat(40964, 10, rect.bottom);

                gradientRoot.setItemSet(40964, position);
                gradientRoot.setItemSet(40965, range);
            }

            return gradientRoot;
        }

        /**
         * Uses the same precedence as changeUIGradientDriection: 1 radial, 2 rectangular, 0
         * linear.
         */
        public static int getGradationType(Context context) {
            //radial, rectanglular, linear
            int UIID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradationStyleRadial}");
            Button radialStyleButton = (Button)FrameEngine.getInstance()
                    .getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
                    .getSelectedTabItem().findById(UIID);

            UIID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradationStyleRectangular}");
            Button rectangularStyleButton = (Button)FrameEngine.getInstance()
                    .getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
                    .getSelectedTabItem().findById(UIID);

            int gradationType = 0;
            if(radialStyleButton.getChecked()) gradationType = 1;
            else if(rectangularStyleButton.getChecked()) gradationType = 2;

            return gradationType;
        }
    }

    /**
     * The control is cast to Spin directly, so this actor must only be bound to Spin controls.
     */
    public class PictureCropActor implements IActor {

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command com) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if(activity == null)
                return false;
            Spin spin = (Spin) control;

            if (spin == null) {
                return false;
            }

            Context curContext = spin.getContext();

            int leftSpinID;
            int topSpinID;
            int rightSpinID;
            int bottomSpinID;

            leftSpinID = FrameEngine.getInstance().getStringManager().getIdByString(curContext, "{IDC_WS_Crop_Left}");
            topSpinID = FrameEngine.getInstance().getStringManager().getIdByString(curContext, "{IDC_WS_Crop_Top}");
            rightSpinID = FrameEngine.getInstance().getStringManager().getIdByString(curContext, "{IDC_WS_Crop_Right}");
            bottomSpinID = FrameEngine.getInstance().getStringManager().getIdByString(curContext, "{IDC_WS_Crop_Bottom}");

            // The action is fetched and its set loaded before the spin id is matched.
            HclAppAction ha =  activity.mHclViewLayout.createAction(45502);
            if(ha == null) return false;

            boolean result = false;

            HncParameterSet set = new HncParameterSet(32804);
            ha.isDefault(set);

            // Each spin writes only its own edge key (40972 left, 40973 top, 40974 right, 40975
            // bottom) into a 32797 set under 40961, so one apply changes one edge. The spin value
            // goes through MmToLogical and is narrowed to float.
            if(spin.getViewId() == leftSpinID){
                double curVal = spin.getCur();

                HncParameterSet atom = new HncParameterSet(32797);
                atom.setFloat(40972, 10, (float) com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.MmToLogical(curVal));
                set.setItemSet(40961, atom);

                result = ha.execute(set);
                ha.release();
                return result;
            }
            else if(spin.getViewId() == topSpinID){
                double curVal = spin.getCur();

                HncParameterSet atom = new HncParameterSet(32797);
                atom.setFloat(40973, 10, (float) com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.MmToLogical(curVal));
                set.setItemSet(40961, atom);

                result = ha.execute(set);
                ha.release();
                return result;
            }
            else if(spin.getViewId() == rightSpinID){
                double curVal = spin.getCur();

                HncParameterSet atom = new HncParameterSet(32797);
                atom.setFloat(40974, 10, (float) com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.MmToLogical(curVal));
                set.setItemSet(40961, atom);

                result = ha.execute(set);
                ha.release();
                return result;
            }
            else if(spin.getViewId() == bottomSpinID){
                double curVal = spin.getCur();

                HncParameterSet atom = new HncParameterSet(32797);
                atom.setFloat(40975, 10, (float) com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.MmToLogical(curVal));
                set.setItemSet(40961, atom);

                result = ha.execute(set);
                ha.release();
                return result;
            }

            return false;
        }
    }

    public class ArtEffectActor implements IActor {

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command com) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            if (FrameEngine.getInstance() == null)
                return false;
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if(activity == null)
                return false;


            Context curContext = FrameEngine.getInstance().getFrame().getWorkspace().getViewContext();
            if(curContext == null)
                return false;

            int nTransparencySpinID = 0;
            int nBlurSpinID = 0;
            int nPatchworkSizeSpinID = 0;
            int nPatchworkRadiusSpinID = 0;
            int nGlowEdgesSmoothnessSpinID = 0;
            int nSketchSizeID = 0;
            int nSoftPortraitSoftnessID = 0;
            int nSoftPortraitWarmthSpinID = 0;

            nTransparencySpinID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(curContext,"{IDC_WS_ArtTransparency}");
            nBlurSpinID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(curContext,"{IDC_WS_BlurRadius}");
            nPatchworkSizeSpinID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(curContext, "{IDC_WS_PatchworkSize}");
            nPatchworkRadiusSpinID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(curContext, "{IDC_WS_PatchworkRadius}");
            nGlowEdgesSmoothnessSpinID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(curContext, "{IDC_WS_GlowEdgesSmoothness}");
            nSketchSizeID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(curContext, "{IDC_WS_SketchSize}");
            nSoftPortraitSoftnessID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(curContext, "{IDC_WS_SoftPortraitSoftness}");
            nSoftPortraitWarmthSpinID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(curContext, "{IDC_WS_SoftPortraitWarmth}");

            HclAppAction ha =  activity.mHclViewLayout.createAction(45502);
            if ( ha == null )
                return false;

            HncParameterSet currentEffect = getDefaultShapeSet(ha);

            HncParameterSet artEffect = null;

            // 현재 적용된 예술 효과 값 설정을 찾는다.
            if (currentEffect.itemExists(40962)) {
                HncParameterSet artEffectRoot = currentEffect.getItemSet(40962);
                if (artEffectRoot.itemExists(40966)) {
                    HncParameterSet artEffectCommandRoot = artEffectRoot.getItemSet(40966);
                    if(artEffectCommandRoot.itemExists(40974)) {
                        HncParameterSet artEffectCommand = artEffectCommandRoot.getItemSet(40974);
                        if(artEffectCommand.itemExists(40969)) {
                            artEffect = artEffectCommand.getItemSet(40969);
                        }
                    }
                }
            }
            // A picture with no art effect has no effect parameter to change.
            if (artEffect == null) {
                ha.release();
                return false;
            }

            // The write-back nests artEffect under the same four keys it was read from. artEffect
            // is the existing set, so it keeps every value it already held except the one changed
            // below.
            HncParameterSet setTile = new HncParameterSet(32804);

            //effect
            HncParameterSet effect = new HncParameterSet(32788);

            //art
            HncParameterSet art = new HncParameterSet(32787);

            //style
            HncParameterSet style = new HncParameterSet(32782);

            int paramType = 0;

            // Maps the spin id to the key of the value it edits. An id that matches none of them
            // leaves paramType at 0.
            if(control.getViewId() == nTransparencySpinID)
                paramType = 40962;
            else if(control.getViewId() == nBlurSpinID)
                paramType = 40967;
            else if(control.getViewId() == nPatchworkSizeSpinID)
                paramType = 40968;
            else if(control.getViewId() == nPatchworkRadiusSpinID)
                paramType = 40969;
            else if(control.getViewId() == nGlowEdgesSmoothnessSpinID)
                paramType = 40973;
            else if(control.getViewId() == nSketchSizeID)
                paramType = 40981;
            else if(control.getViewId() == nSoftPortraitSoftnessID)
                paramType = 40982;
            else if(control.getViewId() == nSoftPortraitWarmthSpinID)
                paramType = 40983;

            if(control instanceof Spin){
                Spin spin = (Spin)control;
                if(spin != null){
                    // Transparency is a percent spin stored as a fraction with type 10, e.g. 35
                    // becomes 0.35. Other spins are truncated to an int and written with type 9.
                    if(control.getViewId() == nTransparencySpinID){
                        float value = (float)(spin.getCur()/100.0);
                        artEffect.setFloat(paramType, 10, value);
                    }else{
                        int value = (int)spin.getCur();
                        artEffect.setFloat(paramType, 9, value);
                    }
                }
            }

            style.setItemSet(40969, artEffect);
            art.setItemSet(40974, style);
            effect.setItemSet(40966, art);
            setTile.setItemSet(40962, effect);

            boolean result = ha.execute(setTile);

            ha.release();

            return result;
        }
    }

    /**
     * 그림 ArtEffect 적용을 처리하는 Actor.
     */
    public class ArtEffectListActor implements IActor {

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command com) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            int curButtonID = 0;				// 현재 포커스 된 버튼 ID
            int nListIndex = -1;				// 선택된 아이템의 인덱스

            if (FrameEngine.getInstance() == null)
                return false;

            if(control instanceof Button){
                curButtonID = ((Button) control).getId();
                // A button acts only if its id equals the id of the no-effect string; any other
                // button returns false. Index -1 then selects the no-effect path.
                nListIndex = FrameEngine.getInstance().getStringManager().getIdByString(((Button) control).getViewContext(), "{IDS_ShapeWS_No_Art_Effect}");
                if( curButtonID != nListIndex )
                    return false;
                nListIndex = -1;
            } else if (control instanceof List) {
                // List item 0 is the no-effect entry, so items 1 to 3 map to effectTable indices 0
                // to 2.
                nListIndex = ((List) control).getSelectedIndex()-1;
            } else {
                return false;
            }

            HCell cell = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(cell == null) return false;

            // 효과 없음
            if(nListIndex == -1) {
                // No effect runs a separate action instead of applying a parameter set.
                return cell.mHclViewLayout.executeAction(45602);
            }

            // The order must match the list items after the no-effect entry. Each effect gets
            // fixed starting values in the switch below.
            final int [] effectTable = { 3, 12, 13 };

            HncParameterSet currentEffect = new HncParameterSet(32804);

            //effect
            HncParameterSet effect = new HncParameterSet(32788);

            //art
            HncParameterSet art = new HncParameterSet(32787);

            //style
            HncParameterSet styleChoiceCmd = new HncParameterSet(32782);

            //cur_value_info
            HncParameterSet valueInfo = new HncParameterSet(32778);

            valueInfo.setInt(40961, 6, effectTable[nListIndex]);

            switch (effectTable[nListIndex]) {

                case 3:
                    valueInfo.setInt(40967, 6, 10);
                    break;
                case 12:
                    valueInfo.setFloat(40962, 10, 0f);
                    valueInfo.setInt(40981, 9, 2);
                    break;
                case 13:
                    valueInfo.setFloat(40962, 10, 0f);
                    valueInfo.setInt(40982, 9, 5);
                    valueInfo.setInt(40983, 9, 10);
                    break;
            }

            styleChoiceCmd.setItemSet(40969, valueInfo);
            art.setItemSet(40974, styleChoiceCmd);

            effect.setItemSet(40966, art);

            currentEffect.setItemSet(40962, effect);

            HclAppAction ha =  cell.mHclViewLayout.createAction(45502);
            if(ha != null) {
                boolean result = ha.execute(currentEffect);
                ha.release();
                return result;
            }

            return false;
        }
    }

    /**
     * Graphic Artistic Effect Combo box를 처리하는 Actor.
     */
    public class ArtEffectComboActor implements IActor {

        @Override
        public boolean preview(LivePreviewData data) {
            // The preview passes the live-preview LParam as the selected combo index, the same
            // value run passes.
            return execute( 0, (int)data.getLParam());
        }

        @Override
        public boolean run(Context context, Command com) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            try {
                int lParam = 0;
                if(control instanceof ListCombo) {
                    lParam = ((ListCombo)control).getSelectedIndex();
                }
                return execute( 0, lParam);
            }
            catch(Exception e) {}
            return false;
        }

        private boolean execute(int preID, int curContent)
        {
            int nListIndex = -1;				// 선택된 아이템의 인덱스

            // -1 in either argument means nothing is selected. Both callers here pass 0 as preID.
            if(preID == -1 || curContent == -1 ) return false;

            if (FrameEngine.getInstance() == null)
                return false;

            HCell cell = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(cell == null) return false;

            // Combo index 0 is the no-effect entry, and indices 1 to 3 pick the effectTable
            // entries.
            nListIndex = curContent-1;

            // 효과 없음
            if(nListIndex < 0) {
                return cell.mHclViewLayout.executeAction(45602);
            }

            // The order must match the combo items after the no-effect entry, and it is the same
            // table as in ArtEffectListActor.
            final int [] effectTable = { 3, 12, 13 };

            HncParameterSet currentEffect = new HncParameterSet(32804);

            //effect
            HncParameterSet effect = new HncParameterSet(32788);

            //art
            HncParameterSet art = new HncParameterSet(32787);

            //style
            HncParameterSet styleChoiceCmd = new HncParameterSet(32782);

            //cur_value_info
            HncParameterSet valueInfo = new HncParameterSet(32778);

            valueInfo.setInt(40961, 6, effectTable[nListIndex]);

            switch (effectTable[nListIndex]) {

                case 3:
                    valueInfo.setInt(40967, 6, 10);
                    break;
                case 12:
                    valueInfo.setFloat(40962, 10, 0f);
                    valueInfo.setInt(40981, 9, 2);
                    break;
                case 13:
                    valueInfo.setFloat(40962, 10, 0f);
                    valueInfo.setInt(40982, 9, 5);
                    valueInfo.setInt(40983, 9, 10);
                    break;
            }

            styleChoiceCmd.setItemSet(40969, valueInfo);
            art.setItemSet(40974, styleChoiceCmd);

            effect.setItemSet(40966, art);

            currentEffect.setItemSet(40962, effect);

            HclAppAction ha =  cell.mHclViewLayout.createAction(45502);
            if(ha != null) {
                boolean result = ha.execute(currentEffect);
                ha.release();
                return result;
            }

            return false;
        }
    }

    /**
     * 카메라 촬영 처리를 수행.
     */
    public class PictureCameraActor implements IActor {

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command com) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            HCell cell = (HCell)FrameEngine.getInstance().getFrameActivity();

            if (cell == null) {
                return false;
            }

            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A random UUID keeps titles from colliding across captures.
            String title = UUID.randomUUID().toString()+".png";
            String description = "Image capture by camera";
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, title);
            values.put(MediaStore.Images.Media.DESCRIPTION, description);

            // The MediaStore row is created before launching, so the camera writes the picture to
            // that URI. The URI is handed to the activity before the camera starts.
            Uri uri = cell.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            cell.setUUIDImageUri(uri);

            // Request code 24620 separates camera results from the gallery pick, which uses 24619.
            // Returns false even though the camera was started.
            cell.startActivityForResult(i, 24620);

            return false;
        }
    }

    /**
     * 갤러리 선택 처리를 수행.
     */
    public class PictureChangeActor implements IActor {
        private String intentType;

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command com) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            intentType = "vnd.android.cursor.dir/image";
            Intent chooserIntent = new Intent(Intent.ACTION_PICK);
            chooserIntent.setType(intentType);

            Button btn = (Button) control;
            // The button's context must be an Activity for this cast to succeed.
            Activity hCellActivity = (Activity) btn.getContext();
            // Request code 24619 marks the gallery pick result. Returns false even though the
            // picker was started.
            hCellActivity.startActivityForResult(chooserIntent, 24619);

            return false;
        }
    }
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
                        appObj.isDefault(engineAttr);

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
                        appObj.isDefault(engineAttr);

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
    }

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
                    appFill.isDefault(set);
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
                        appFill.isDefault(set);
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
    }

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
                activity.mHclViewLayout.doc.endEdit(true, false);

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
                        appObj.isDefault(engineAttr);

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
                        appAction.isDefault(engineAttr);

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
                        appObj.isDefault(engineAttr);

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
    }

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
                        appObj.isDefault(engineAttr);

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
    }

	/**
	 * Writes the depth color from the picker into item 40977 of the shape set. Other items already
	 * in that set are sent back unchanged.
	 */
	public class DepthColorListActor implements IActor {
		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean run(IControl pControl) {
			boolean bRet = false;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if ( null == activity ) {
				return bRet;
			}
			ColorPickerCtrl bar = (ColorPickerCtrl) pControl;
			if ( null == bar ) {
				return bRet;
			}
			
			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			if ( null == action ) {
				return bRet;
			}
			
			// Starting from this set rather than a new one keeps every item the code doesn't
			// touch.
			HncParameterSet shapeSet = getDefaultShapeSet(action);

			HncParameterSet tertiaryDescriptSet = null;
			// When no 40977 item exists, a new 32803 set carries the color, so the color is still
			// applied.
			if ( shapeSet.itemExists(40977) ) {
				tertiaryDescriptSet = shapeSet.getItemSet(40977);
			} else {
				tertiaryDescriptSet = new HncParameterSet(32803);
			}
			
			Context context = bar.getContext();
			new HncParameterSet(40965);
			// The button is looked up by its string id in the selected tab of the current
			// workspace item. The lookup runs again on every call.
			HncParameterSet hcolor = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(bar,(ColorButton) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DepthColorButton}")));
			
			// Store the filled inner set back into its parent only after the color is set, so the
			// parent holds the updated color.
			tertiaryDescriptSet.setItemSet(40965, hcolor);
			shapeSet.setItemSet(40977, tertiaryDescriptSet);
			// The value returned is the one from execute. Running the action afterwards does not
			// change it.
			bRet = action.execute(shapeSet);

			HclViewLayout.runAction(action);

			return bRet;

		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			boolean bRet = false;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if ( null == activity ) {
				return bRet;
			}
			ColorPickerCtrl bar = (ColorPickerCtrl)livePreviewData.getControl();
			if ( null == bar ) {
				return bRet;
			}
			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			if ( null == action ) {
				return bRet;
			}
			HncParameterSet shapeSet = getDefaultShapeSet(action);

			HncParameterSet tertiaryDescriptSet = null;
			if ( shapeSet.itemExists(40977) ) {
				tertiaryDescriptSet = shapeSet.getItemSet(40977);
			}
			else {
				tertiaryDescriptSet = new HncParameterSet(32803);
			}

			Context context = ((ColorPickerCtrl)livePreviewData.getControl()).getContext();
			new HncParameterSet(40965);
			HncParameterSet hcolor = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(bar, (ColorButton) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DepthColorButton}")));
			
			tertiaryDescriptSet.setItemSet(40965, hcolor);

			shapeSet.setItemSet(40977, tertiaryDescriptSet);

			bRet = action.execute(shapeSet);

			HclViewLayout.runAction(action);

			return bRet;
		}
	}

	/**
	 * Builds the glow color chain from empty sets, shape 32804 > 40964 color > 40972 neon > 40961
	 * color. No current value is read, so only the glow color is sent.
	 */
	public class NeonColorListActor implements IActor {

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean run(IControl pControl) {
			boolean bRet = false;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if ( null == activity ) {
				return bRet;
			}
			ColorPickerCtrl bar = (ColorPickerCtrl) pControl;
			if ( null == bar ) {
				return bRet;
			}

			HncParameterSet shapeSet = new HncParameterSet(32804);
			HncParameterSet colorSet = new HncParameterSet(32795);
			HncParameterSet neonSet = new HncParameterSet(32791);
			
			Context context = bar.getContext();
			new HncParameterSet(32772);
			HncParameterSet hcolor = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(bar,(ColorButton) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GlowColorButton}")));

			neonSet.setItemSet(40961, hcolor);
			
			colorSet.setItemSet(40972, neonSet);
			shapeSet.setItemSet(40964, colorSet);
			
			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			bRet = action.execute(shapeSet);

			HclViewLayout.runAction(action);

			return bRet;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			boolean bRet = false;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if ( null == activity ) {
				return bRet;
			}
			ColorPickerCtrl bar = (ColorPickerCtrl)data.getControl();
			if ( null == bar ) {
				return bRet;
			}

			HncParameterSet shapeSet = new HncParameterSet(32804);
			HncParameterSet colorSet = new HncParameterSet(32795);
			HncParameterSet neonSet = new HncParameterSet(32791);
			
			Context context = ((ColorPickerCtrl)data.getControl()).getContext();
			new HncParameterSet(32772);

			// The preview variant also receives the preview data. The run path calls the plain
			// variant without it.
			HncParameterSet hcolor = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(bar, (ColorButton) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GlowColorButton}")), data);
			neonSet.setItemSet(40961, hcolor);
			
			colorSet.setItemSet(40972, neonSet);
			shapeSet.setItemSet(40964, colorSet);
			
			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			bRet = action.execute(shapeSet);

			HclViewLayout.runAction(action);

			return bRet;
		}
	}

	/**
	 * Replaces only the shadow color and keeps the other items of an existing shadow set.
	 */
	public class ShadowColorListActor implements IActor {

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean run(IControl pControl) {

			boolean bRet = false;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if ( null == activity ) {
				return bRet;
			}
			ColorPickerCtrl bar = (ColorPickerCtrl) pControl;
			if ( null == bar ) {
				return bRet;
			}
			
			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			if ( null == action ) {
				return bRet;
			}

			// Shadow Add
			HncParameterSet colorSet = new HncParameterSet(32795);
			HncParameterSet shadowSet = new HncParameterSet(32790);
			new HncParameterSet(32772);
			
			HncParameterSet defaultShapeSet = getDefaultShapeSet(action);
			// When 40964 is absent, the fresh 32795 and 32790 sets above are used instead.
			if(defaultShapeSet.itemExists(40964) ) {
				colorSet = defaultShapeSet.getItemSet(40964);
				// An item that is reported as existing but comes back null ends the call with
				// false. Nothing is written in that case.
				if(colorSet == null) {
					return bRet;
				}
				
				if(colorSet.itemExists(40971) ) {
					shadowSet = colorSet.getItemSet(40971);
					if(shadowSet == null) {
						return bRet;
					}
					// The existing shadow color is only checked for null here. The picked color
					// overwrites it below.
					if(shadowSet.itemExists(40963)) {
						HncParameterSet colorPickerSet = shadowSet.getItemSet(40963);
							if(colorPickerSet == null) {
								return bRet;
							}
					}
				}
				
			}
			
			Context context = bar.getContext();
			HncParameterSet hcolor = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(bar,(ColorButton) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ShadowColorButton}")));
			
			// Write innermost first, then each parent in turn, so the executed set holds the whole
			// updated chain.
			shadowSet.setItemSet(40963, hcolor);
			colorSet.setItemSet(40971, shadowSet);
			defaultShapeSet.setItemSet(40964, colorSet);
			
			bRet = action.execute(defaultShapeSet);

			HclViewLayout.runAction(action);

			return bRet;

		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			boolean bRet = false;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if ( null == activity ) {
				return bRet;
			}
			ColorPickerCtrl bar = (ColorPickerCtrl)livePreviewData.getControl();
			if ( null == bar ) {
				return bRet;
			}

			// Shadow Add
			HncParameterSet colorSet = new HncParameterSet(32795);
			HncParameterSet shadowSet = new HncParameterSet(32790);
			new HncParameterSet(32772);

			
			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			if ( null == action ) {
				return bRet;
			}

			HncParameterSet defaultShapeSet = getDefaultShapeSet(action);
			if( defaultShapeSet.itemExists(40964) ) {
				colorSet = defaultShapeSet.getItemSet(40964);
				if(colorSet == null) {
					return bRet;
				}
				if(colorSet.itemExists(40971) ) {
					shadowSet = colorSet.getItemSet(40971);
					if(shadowSet == null) {
						return bRet;
					}
					if(shadowSet.itemExists(40963)) {
						HncParameterSet colorPickerSet = shadowSet.getItemSet(40963);
						if(colorPickerSet == null) {
							return bRet;
						}
					}
				}
			}
			
			Context context = ((ColorPickerCtrl)livePreviewData.getControl()).getContext();
			HncParameterSet hcolor = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(bar,(ColorButton) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ShadowColorButton}")), livePreviewData);
			shadowSet.setItemSet(40963, hcolor);
			colorSet.setItemSet(40971, shadowSet);
			defaultShapeSet.setItemSet(40964, colorSet);
			bRet = action.execute(defaultShapeSet);

			HclViewLayout.runAction(action);

			return bRet;
		}
	}

	/**
	 * Writes the slider's gradient stops either into the shape fill or into the outline brush.
	 */
	static class WS_GradationSliderActor {
		public static final int ObjectFill = 0;
		public static final int ObjectOutline =	1;

		private WS_GradationSliderActor() {}

		/**
		 * nCommand must be ObjectFill or ObjectOutline. Any other value executes the current
		 * format unchanged.
		 */
		public static boolean gradationSliderCommand(IControl control, int nCommand) {
			boolean result = false;

			// A control with view id 0 is rejected before any action is created.
			if (control.getViewId() == 0) {
				return false;
			}

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			GradationSlider slider = (GradationSlider) control;
			slider.getContext();

			new HncParameterSet(32804);
			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			if (action == null) {
				return false;
			}

			// Read the current shape format into a set of the action's own type
			HncParameterSet fmtset = new HncParameterSet(action.getSetId());
			action.isDefault(fmtset);
			action.release();

			switch (nCommand) {
			case ObjectFill: {
				HncParameterSet backSet = new HncParameterSet(32788);
				HncParameterSet gradientSet = new HncParameterSet(32785);

				if (fmtset.itemExists(40962)) {
					backSet = fmtset.getItemSet(40962);
					if (backSet == null) {
						return false;
					}
					// Type 2 marks an existing gradient, and only then is its set reused. With any
					// other type, a fresh 32785 set replaces it and drops the earlier settings.
					if (backSet.getUInt(40962) == 2) {
						gradientSet = backSet.getItemSet(40964);
					}
				}

				// Only item 40968 of the gradient set is overwritten. Its other settings stay as
				// read.
				gradientSet.setItemArray(40968, GradientBrushUtil.getGradientStops(slider));

				// Type 2 is written whatever the previous type was. This matches the check above,
				// so the next call reuses this gradient set.
				backSet.setUInt(40962, 6, 2);
				backSet.setItemSet(40964, gradientSet);

				fmtset.setItemSet(40962, backSet);
				break;
			}
			case ObjectOutline: {
				HncParameterSet lineSet = new HncParameterSet(32789);
				HncParameterSet backSet = new HncParameterSet(32788);
				HncParameterSet gradientSet = new HncParameterSet(32785);

				if (fmtset.itemExists(40963)) {
					lineSet = fmtset.getItemSet(40963);
					if (lineSet == null) {
						return false;
					}
					if (lineSet.itemExists(40971)) {
						backSet = lineSet.getItemSet(40971);
						if (backSet == null) {
							return false;
						}
						if (backSet.getUInt(40962) == 2) {
							gradientSet = backSet.getItemSet(40964);
						}
					}
				}

				gradientSet.setItemArray(40968, GradientBrushUtil.getGradientStops(slider));

				backSet.setUInt(40962, 6, 2);
				backSet.setItemSet(40964, gradientSet);

				lineSet.setItemSet(40971, backSet);
				fmtset.setItemSet(40963, lineSet);
				break;
			}
			default:
				break;
			}

			// The first action was released after reading, so a fresh one with the same id
			// executes the edited set.
			HclAppAction action2 = activity.mHclViewLayout.createAction(45502);
			result = action2.execute(fmtset);

			action2.release();

			return result;
		}
	}

	/**
	 * Sets the transparency of a solid fill, texture fill or solid outline from the slider
	 * position.
	 */
	static class WS_SliderActor {
		public static final int ObjectSolidAlpha = 0;
		public static final int ObjectTextureAlpha = 1;
		public static final int OutlineSolidAlpha = 2;

		private WS_SliderActor() {}

		public static boolean sliderCommand(IControl control, int nCommand) {
			if (control.getViewId() == 0) {
				return false;
			}

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			Slider slider = (Slider) control;
			Context context = slider.getContext();
			// The value is kept as a float so the division by 100 keeps its fraction. For example,
			// 37 becomes 0.37.
			float curPos = slider.getCur();

			new HncParameterSet(32804);
			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			if (action == null) {
				return false;
			}

			// Read the current shape format into a set of the action's own type
			HncParameterSet fmtset = new HncParameterSet(action.getSetId());
			action.isDefault(fmtset);
			action.release();

			switch (nCommand) {
			case ObjectSolidAlpha: {
				HncParameterSet backSet = new HncParameterSet(32788);
				HncParameterSet SolidSet = new HncParameterSet(32783);
				new HncParameterSet(32772);
				
				// The picker color is the fallback. It is replaced below only when an existing
				// solid fill already has a color.
				HncParameterSet hcolor = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ShapeColorPicker}")), null);
				if (fmtset.itemExists(40962)) {
					backSet = fmtset.getItemSet(40962);
					// Type 1 marks a solid fill. For other types a fresh 32783 set and the picker
					// color are used.
					if(backSet.getUInt(40962) == 1) {
						SolidSet = backSet.getItemSet(40963);
						if(SolidSet.itemExists(40962)) {
							hcolor = SolidSet.getItemSet(40962);
						}
					}
				}
				
				// The color is written again with the alpha, so switching from another fill type
				// gives a solid fill in the picker's color.
				SolidSet.setFloat(40961, 10, curPos / 100);
				SolidSet.setItemSet(40962, hcolor);
				backSet.setUInt(40962, 6, 1);
				backSet.setItemSet(40963, SolidSet);
				fmtset.setItemSet(40962, backSet);
				break;
			}
			case ObjectTextureAlpha: {
				HncParameterSet backSet = new HncParameterSet(32788);
				HncParameterSet fillSet = new HncParameterSet(32787);
				HncParameterSet PluralityFillSet = new HncParameterSet(32782);
				HncParameterSet realGradientSet = new HncParameterSet(32773);
				
				if (fmtset.itemExists(40962)) {
					backSet = fmtset.getItemSet(40962);
					// Only an existing type 3 fill is reused, down to its 40962 set. Otherwise new
					// empty sets carry the alpha.
					if (backSet.itemExists(40966) && backSet.getUInt(40962) == 3) {
						fillSet = backSet.getItemSet(40966);
						if (fillSet.itemExists(40974)) {
							PluralityFillSet = fillSet.getItemSet(40974);
							if (PluralityFillSet.itemExists(40962)) {
								realGradientSet = PluralityFillSet.getItemSet(40962);
							}
						}
					}
				}
				
				realGradientSet.setFloat(40961, 10, curPos / 100);
				PluralityFillSet.setItemSet(40962, realGradientSet);
				fillSet.setItemSet(40974, PluralityFillSet);
				// Forces type 3 so the fill set written under 40966 is the one that carries the
				// alpha.
				backSet.setUInt(40962, 6, 3);
				backSet.setItemSet(40966, fillSet);
				fmtset.setItemSet(40962, backSet);
				break;
			}
			case OutlineSolidAlpha: {
				HncParameterSet lineSet = new HncParameterSet(32789);
				HncParameterSet SolidSet = new HncParameterSet(32788);
				HncParameterSet realColorSet = new HncParameterSet(32783);
				new HncParameterSet(32772);
				HncParameterSet hcolor = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineColorPicker}")), null);
				if (fmtset.itemExists(40963)) {
					lineSet = fmtset.getItemSet(40963);
					if(lineSet.itemExists(40971)) {
						SolidSet = lineSet.getItemSet(40971); 
						if(SolidSet.getUInt(40962) == 1) {
							realColorSet = SolidSet.getItemSet(40963);
							if(realColorSet.itemExists(40962)) {
								hcolor = realColorSet.getItemSet(40962);
							}
						}
					}
				}
				
				realColorSet.setFloat(40961, 10, curPos / 100);
				realColorSet.setItemSet(40962, hcolor);
				SolidSet.setUInt(40962, 6, 1);
				SolidSet.setItemSet(40963, realColorSet);
				lineSet.setItemSet(40971, SolidSet);
				fmtset.setItemSet(40963, lineSet);
				break;
			}
			default:
				break;
			}

			HclAppAction action2 = activity.mHclViewLayout.createAction(45502);
			boolean result = action2.execute(fmtset);

			action2.release();

			return result;
		}
	}

	/**
	 * The constants are stored unchanged as the fit type, since nCommand is written into item
	 * 40962 as is.
	 */
	static class WS_RadioActor {
		public static final int FitTextTypeNoAutoFit = 0;
		public static final int FitTextTypeOverflow =	1;
		public static final int FitTextTypeAutoFit =	2;

		private WS_RadioActor() {}

		/**
		 * Sends only the fit text item in a new 32804 set. The current format is not read first.
		 */
		public static boolean radioCommand(IControl control, int nCommand) {
			if (control.getViewId() == 0) {
				return false;
			}

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			Radio radio = (Radio) control;

			HncParameterSet fmtset = new HncParameterSet(32804);

			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			if (action == null) {
				return false;
			}

			boolean result = false;

			switch (nCommand) {
			case FitTextTypeNoAutoFit:
			case FitTextTypeOverflow:
			case FitTextTypeAutoFit: {
				// Only a checked radio writes the fit type. An unchecked one still executes the
				// empty 32804 set.
				if (radio.getControlChecked()) {
					HncParameterSet fitTextSet = new HncParameterSet(32798);
					fitTextSet.setUInt(40962, 6, nCommand);
					fmtset.setItemSet(40974, fitTextSet);
				}
				break;
			}
			default:
				break;
			}

			result = action.execute(fmtset);
			action.release();

			return result;
		}
	}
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

            HclAppAction action = doc.mHclViewLayout.createAction(45502);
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
            boolean ret = action.execute(aparam);
            action.release();
            return ret;
        }
    }

	/**
	 * Command constants only, with no behavior of its own here.
	 */
	/**
     * Handlers for the workspace buttons.
     */
	/**
	 * Turns a workspace button press into an edit of the selected shape. It reads the shape's
	 * current settings, changes only the part that belongs to the pressed button, and writes them
	 * back in one action call.
	 */
	static class WS_ButtonActor {
		public static final int WsAlignmentLeft = 6;
		public static final int WsAlignmentCenter = 7;
		public static final int WsAlignmentRight = 8;
		public static final int WsAlignmentBoth = 9;
		public static final int WsAlignmentDistribution = 10;
		public static final int WsAlignmentTop = 11;
		public static final int WsAlignmentMid = 12;
		public static final int WsAlignmentBottom = 13;
		public static final int ObjectGradientLinearDirection =	33;
		public static final int ObjectGradientRadialDirection =	34;
		public static final int ObjectGradientRectangularDirection = 35;
		public static final int OutlineGradientLinearDirection = 36;
		public static final int OutlineGradientRadialDirection = 37;
		public static final int OutlineGradientRectangularDirection = 38;
		public static final int OutlinePenCap =	39;
		public static final int OutlinePenJoin = 40;

		private WS_ButtonActor() {}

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
            HclAppAction Action = activity.mHclViewLayout.createAction(45502);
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
            HclAppAction Action_Update = activity.mHclViewLayout.createAction(45502);
            // The whole settings set is submitted at once, including keys no case changed. The
            // result of this call is what the method returns.
            boolean retval =  Action_Update.execute(pszPSetParamData);
            // Released after execute() and before returning, so the handle is freed on the success
            // path.
            Action_Update.release();
            return retval;
		}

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
    // Handles list selections in the shape workspace: runs preset actions or
    // writes fill, gradient and outline attributes of the selected shape.
    /**
     * Applies List selections for the workspace shape settings. Some commands run a view action
     * directly; others edit the workspace settings set and send it back.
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
        /**
         * Returns false when there is no frame activity, no list, a view id of 0, no selected row
         * or no 45502 action. Otherwise it returns the result of the run or apply call. The
         * selected row index is what every action and preset receives.
         */
        public static boolean listCommand(IControl item, int id)
        {
            HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hCell == null)
            {
                return false;
            }
            List list = (List) item;
            if (list == null)
            {
                return false;
            }
            if (item.getViewId() == 0)
            {
                return false;
            }

            // -1 means no row is selected. Cases 3, 8 and 12 also set -1 after recording a pick.
            int nRet = list.getSelectedIndex();
            if (nRet == -1)
            {
                return false;
            }

            // Read the current shape attributes
            HncParameterSet pSet = new HncParameterSet(32804);
            HclAppAction act = hCell.mHclViewLayout.createAction(45502);
            if (act == null)
            {
                return false;
            }

            // Fills pSet with the selected shape's current attributes. Every write-back case edits
            // this set, so it must be read before the switch.
            act.isDefault(pSet);
            boolean bRet = false;

            // The reading action is released at once. The write-back below fetches its own action.
            act.release();

            switch (id)
            {
                // Ids 0, 2, 10 and 11 pass the selected index to a separate action and return its
                // result without writing pSet back.
                case 0:
                {
                    return hCell.mHclViewLayout.executeFrameGroupAction(45439, 0, nRet);
                }
                case 2:
                {
                    return hCell.mHclViewLayout.executeFrameGroupAction(45440, 0, nRet);
                }
                case 3:
                {
                    // The pick is recorded before the selection is cleared. nRet already holds the
                    // index, so clearing does not change what runAction receives.
                    list.addRecent(nRet);
                    list.setSelectedIndex(-1);
                    return hCell.mHclViewLayout.executeFrameGroupAction(45550, 0, nRet);
                }
                case 8:
                {
                    // Gradient preset applied to the shape fill
                    HncParameterSet gradient_topper = new HncParameterSet(32788);
                    HncParameterSet pParamColor = new HncParameterSet(32785);
                    HncParameterSet gradient = new HncParameterSet(32785);

                    if (pSet.itemExists(40962))
                    {
                        gradient_topper = pSet.getItemSet(40962);
                        if (null == gradient_topper)
                        {
                            return false;
                        }
                        // Existing gradient parameters are reused only when the fill type is
                        // already 2. A gradient fill then keeps its other settings, and only its
                        // color array and the 90.0 value are replaced. Any other fill type starts
                        // from an empty parameter set.
                        if (gradient_topper.getUInt(40962) == 2 &&
                            gradient_topper.itemExists(40964) &&
                            gradient_topper.itemExists(40964))
                        {
                            pParamColor = gradient_topper.getItemSet(40964);
                        }
                    }
                    // The preset provider fills the native handle of gradient. Only its color
                    // array (40968) is copied into the shape's parameters.
                    hCell.mHclViewLayout.app.getPresetGradientSet(nRet, gradient.handle);

                    pParamColor.setItemArray(40968, gradient.getItemArray(40968));
                    pParamColor.setFloat(40962, 0x0 + 10, 90.0F);
                    gradient_topper.setItemSet(40964, pParamColor);
                    // Fill type 2 is the value the check above treats as an existing gradient, so
                    // a later preset pick on the same shape reuses these parameters.
                    gradient_topper.setUInt(40962, 0x0 + 6, 2);

                    // Only the fill is written back
                    pSet = new HncParameterSet(32804);
                    pSet.setItemSet(40962, gradient_topper);
                    list.addRecent(nRet);
                    list.setSelectedIndex(-1);
                    break;
                }
                case 10:
                {
                    return hCell.mHclViewLayout.executeFrameGroupAction(45565, 0, nRet);
                }
                case 11:
                {
                    return hCell.mHclViewLayout.executeFrameGroupAction(45591, 1, nRet);
                }
                case 12:
                {
                    // Gradient preset applied to the outline fill
                    HncParameterSet pLineAttr = new HncParameterSet(32789);
                    HncParameterSet gradient_topper = new HncParameterSet(32788);
                    HncParameterSet pParamColor = new HncParameterSet(32785);
                    HncParameterSet gradient = new HncParameterSet(32785);

                    // With no outline item, a fresh outline set receives the gradient fill, so the
                    // written outline holds only that fill item.
                    if (pSet.itemExists(40963))
                    {
                        pLineAttr = pSet.getItemSet(40963);
                        if (null == pLineAttr)
                        {
                            return false;
                        }
                        if (pLineAttr.itemExists(40971))
                        {
                            gradient_topper = pLineAttr.getItemSet(40971);
                            if (null == gradient_topper)
                            {
                                return false;
                            }
                            if (gradient_topper.getUInt(40962) == 2 &&
                                gradient_topper.itemExists(40964) &&
                                gradient_topper.itemExists(40964))
                            {
                                pParamColor = gradient_topper.getItemSet(40964);
                            }
                        }
                    }
                    hCell.mHclViewLayout.app.getPresetGradientSet(nRet, gradient.handle);

                    pParamColor.setItemArray(40968, gradient.getItemArray(40968));
                    pParamColor.setFloat(40962, 0x0 + 10, 90.0F);
                    gradient_topper.setItemSet(40964, pParamColor);
                    gradient_topper.setUInt(40962, 0x0 + 6, 2);
                    pLineAttr.setItemSet(40971, gradient_topper);

                    // Unlike case 8, the full attribute set read at the start is written back
                    // here, carrying the updated outline item.
                    pSet.setItemSet(40963, pLineAttr);
                    list.addRecent(nRet);
                    list.setSelectedIndex(-1);
                    break;
                }

                case 19:
                {
                    HncParameterSet pSetTemp = new HncParameterSet(32789);
                    HncParameterSet pSetTempFill = new HncParameterSet(32788);

                    // A solid color from the outline picker is added when the outline has no fill yet
                    boolean b_add = false;
                    try
                    {
                        if (pSet.itemExists(40963))
                        {
                            pSetTemp = pSet.getItemSet(40963);
                            // A present outline item that reads as null ends the call with false.
                            // A missing outline item instead starts from an empty outline set.
                            if (null == pSetTemp)
                            {
                                return false;
                            }
                            if (pSetTemp.itemExists(40971))
                            {
                                pSetTempFill = pSetTemp.getItemSet(40971);
                                if (null == pSetTempFill)
                                {
                                    b_add = true;
                                }
                                else if (pSetTempFill.getUInt(40962) == 0)
                                {
                                    b_add = true;
                                }
                            }
                            else
                            {
                                b_add = true;
                            }
                        }
                        else
                        {
                            b_add = true;
                        }
                    }
                    catch (Exception ex)
                    {
                        b_add = true;
                    }

                    // Cases 19 to 23 share this rule. When the outline has no fill item, its fill
                    // type reads 0, or reading it throws, a solid fill (type 1) is built from the
                    // outline color picker and written along with the outline attribute. A fill of
                    // any other type is written back as it was read.
                    if (b_add)
                    {
                        HncParameterSet pParamSolid = new HncParameterSet(32783);
                        HncParameterSet pParamTemp = new HncParameterSet(32772);

                        // The picker is looked up by its string id in the currently selected
                        // workspace tab. It is found only while the tab holding it is the selected
                        // one.
                        ColorPickerCtrl ctrl_tab1 = (ColorPickerCtrl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().
                                findWorkspaceItemTab().getSelectedTabItem().
                                findById(FrameEngine.getInstance().getStringManager().getIdByString(list.getContext(), "{IDC_WS_OutlineColorPicker}"));

                        pParamSolid.setItemSet(40962, com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(ctrl_tab1
                                , null));

                        pSetTempFill.setUInt(40962, 0x0 + 6, 1);
                        pSetTempFill.setItemSet(40963, pParamSolid);
                    }

                    // Each of cases 19 to 23 writes nRet into a different outline key: 40963,
                    // 40967, 40968, 40969 or 40970. The rest of the case is the same.
                    pSetTemp.setUInt(40963, 0x0 + 6, nRet);
                    pSetTemp.setItemSet(40971, pSetTempFill);

                    pSet.setItemSet(40963, pSetTemp);
                    break;
                }
                case 20:
                {
                    HncParameterSet pSetTemp = new HncParameterSet(32789);
                    HncParameterSet pSetTempFill = new HncParameterSet(32788);

                    // A solid color from the outline picker is added when the outline has no fill yet
                    boolean b_add = false;
                    try
                    {
                        if (pSet.itemExists(40963))
                        {
                            pSetTemp = pSet.getItemSet(40963);
                            if (null == pSetTemp)
                            {
                                return false;
                            }
                            if (pSetTemp.itemExists(40971))
                            {
                                pSetTempFill = pSetTemp.getItemSet(40971);
                                if (null == pSetTempFill)
                                {
                                    b_add = true;
                                }
                                else if (pSetTempFill.getUInt(40962) == 0)
                                {
                                    b_add = true;
                                }
                            }
                            else
                            {
                                b_add = true;
                            }
                        }
                        else
                        {
                            b_add = true;
                        }
                    }
                    catch (Exception ex)
                    {
                        b_add = true;
                    }

                    if (b_add)
                    {
                        HncParameterSet pParamSolid = new HncParameterSet(32783);
                        HncParameterSet pParamTemp = new HncParameterSet(32772);

                        ColorPickerCtrl ctrl_tab1 = (ColorPickerCtrl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().
                                findWorkspaceItemTab().getSelectedTabItem().
                                findById(FrameEngine.getInstance().getStringManager().getIdByString(list.getContext(), "{IDC_WS_OutlineColorPicker}"));

                        pParamSolid.setItemSet(40962, com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(ctrl_tab1
                                , null));

                        pSetTempFill.setUInt(40962, 0x0 + 6, 1);
                        pSetTempFill.setItemSet(40963, pParamSolid);
                    }

                    pSetTemp.setUInt(40967, 0x0 + 6, nRet);
                    pSetTemp.setItemSet(40971, pSetTempFill);

                    pSet.setItemSet(40963, pSetTemp);
                    break;
                }
                case 21:
                {
                    HncParameterSet pSetTemp = new HncParameterSet(32789);
                    HncParameterSet pSetTempFill = new HncParameterSet(32788);

                    // A solid color from the outline picker is added when the outline has no fill yet
                    boolean b_add = false;
                    try
                    {
                        if (pSet.itemExists(40963))
                        {
                            pSetTemp = pSet.getItemSet(40963);
                            if (null == pSetTemp)
                            {
                                return false;
                            }
                            if (pSetTemp.itemExists(40971))
                            {
                                pSetTempFill = pSetTemp.getItemSet(40971);
                                if (null == pSetTempFill)
                                {
                                    b_add = true;
                                }
                                else if (pSetTempFill.getUInt(40962) == 0)
                                {
                                    b_add = true;
                                }
                            }
                            else
                            {
                                b_add = true;
                            }
                        }
                        else
                        {
                            b_add = true;
                        }
                    }
                    catch (Exception ex)
                    {
                        b_add = true;
                    }

                    if (b_add)
                    {
                        HncParameterSet pParamSolid = new HncParameterSet(32783);
                        HncParameterSet pParamTemp = new HncParameterSet(32772);

                        ColorPickerCtrl ctrl_tab1 = (ColorPickerCtrl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().
                                findWorkspaceItemTab().getSelectedTabItem().
                                findById(FrameEngine.getInstance().getStringManager().getIdByString(list.getContext(), "{IDC_WS_OutlineColorPicker}"));

                        pParamSolid.setItemSet(40962, com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(ctrl_tab1
                                , null));

                        pSetTempFill.setUInt(40962, 0x0 + 6, 1);
                        pSetTempFill.setItemSet(40963, pParamSolid);
                    }

                    pSetTemp.setUInt(40968, 0x0 + 6, nRet);
                    pSetTemp.setItemSet(40971, pSetTempFill);

                    pSet.setItemSet(40963, pSetTemp);
                    break;
                }
                case 22:
                {
                    HncParameterSet pSetTemp = new HncParameterSet(32789);
                    HncParameterSet pSetTempFill = new HncParameterSet(32788);

                    // A solid color from the outline picker is added when the outline has no fill yet
                    boolean b_add = false;
                    try
                    {
                        if (pSet.itemExists(40963))
                        {
                            pSetTemp = pSet.getItemSet(40963);
                            if (null == pSetTemp)
                            {
                                return false;
                            }
                            if (pSetTemp.itemExists(40971))
                            {
                                pSetTempFill = pSetTemp.getItemSet(40971);
                                if (null == pSetTempFill)
                                {
                                    b_add = true;
                                }
                                else if (pSetTempFill.getUInt(40962) == 0)
                                {
                                    b_add = true;
                                }
                            }
                            else
                            {
                                b_add = true;
                            }
                        }
                        else
                        {
                            b_add = true;
                        }
                    }
                    catch (Exception ex)
                    {
                        b_add = true;
                    }

                    if (b_add)
                    {
                        HncParameterSet pParamSolid = new HncParameterSet(32783);
                        HncParameterSet pParamTemp = new HncParameterSet(32772);

                        ColorPickerCtrl ctrl_tab1 = (ColorPickerCtrl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().
                                findWorkspaceItemTab().getSelectedTabItem().
                                findById(FrameEngine.getInstance().getStringManager().getIdByString(list.getContext(), "{IDC_WS_OutlineColorPicker}"));

                        pParamSolid.setItemSet(40962, com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(ctrl_tab1
                                , null));

                        pSetTempFill.setUInt(40962, 0x0 + 6, 1);
                        pSetTempFill.setItemSet(40963, pParamSolid);
                    }

                    pSetTemp.setUInt(40969, 0x0 + 6, nRet);
                    pSetTemp.setItemSet(40971, pSetTempFill);

                    pSet.setItemSet(40963, pSetTemp);
                    break;
                }
                case 23:
                {
                    HncParameterSet pSetTemp = new HncParameterSet(32789);
                    HncParameterSet pSetTempFill = new HncParameterSet(32788);

                    // A solid color from the outline picker is added when the outline has no fill yet
                    boolean b_add = false;
                    try
                    {
                        if (pSet.itemExists(40963))
                        {
                            pSetTemp = pSet.getItemSet(40963);
                            if (null == pSetTemp)
                            {
                                return false;
                            }
                            if (pSetTemp.itemExists(40971))
                            {
                                pSetTempFill = pSetTemp.getItemSet(40971);
                                if (null == pSetTempFill)
                                {
                                    b_add = true;
                                }
                                else if (pSetTempFill.getUInt(40962) == 0)
                                {
                                    b_add = true;
                                }
                            }
                            else
                            {
                                b_add = true;
                            }
                        }
                        else
                        {
                            b_add = true;
                        }
                    }
                    catch (Exception ex)
                    {
                        b_add = true;
                    }

                    if (b_add)
                    {
                        HncParameterSet pParamSolid = new HncParameterSet(32783);
                        HncParameterSet pParamTemp = new HncParameterSet(32772);

                        ColorPickerCtrl ctrl_tab1 = (ColorPickerCtrl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().
                                findWorkspaceItemTab().getSelectedTabItem().
                                findById(FrameEngine.getInstance().getStringManager().getIdByString(list.getContext(), "{IDC_WS_OutlineColorPicker}"));

                        pParamSolid.setItemSet(40962, com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(ctrl_tab1
                                , null));

                        pSetTempFill.setUInt(40962, 0x0 + 6, 1);
                        pSetTempFill.setItemSet(40963, pParamSolid);
                    }

                    pSetTemp.setUInt(40970, 0x0 + 6, nRet);
                    pSetTemp.setItemSet(40971, pSetTempFill);

                    pSet.setItemSet(40963, pSetTemp);
                    break;
                }
                // An unmatched id still reaches the write-back below and applies the attributes
                // exactly as they were read.
                default:
                    break;
            }

            // Write the attributes back to the shape
            HclAppAction act1 = hCell.mHclViewLayout.createAction(45502);
            bRet = act1.execute(pSet);
            act1.release();

            return bRet;
        }

        /**
         * Applies a live-preview choice from a List. cmd selects the setting and the value comes
         * from the preview's LParam. Returns false when there is no frame activity, no control, a
         * view id of 0, or a value of -1. Otherwise it returns the result of the view action or of
         * the write-back through execute.
         */
        public static boolean listCommandPreview(int cmd, LivePreviewData livePreviewData) {
            List pList;
            HCell activity;
            int listCmd;

            listCmd = cmd;
            int id;
            activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if(activity == null) return false;
            pList = (List) livePreviewData.getControl();
            if(pList == null) return false;
            id = livePreviewData.getControl().getViewId();
            if(id == 0) return false;

            int nVal = (int)livePreviewData.getLParam();

            // -1 marks no selection; nothing is applied and false is returned.
            if( -1 == nVal) return false;

            // get default workspace flag
            HncParameterSet defaultParamSet = new HncParameterSet(32804);
            // Action 45502 is used twice. Here isDefault reads the current workspace settings into
            // defaultParamSet, and after the switch execute writes the edited set back. Every
            // case that breaks out of the switch relies on this read-modify-write round trip.
            HclAppAction action = activity.mHclViewLayout.createAction(45502);

            action.isDefault(defaultParamSet);
            // Each getAction is paired with release. The action is fetched again after the switch
            // rather than held across the edits.
            action.release();

            boolean bRet = false;

            // Cases 0, 2, 3, 10 and 11 run one view action with the value and return at once, so
            // the settings read above go unused for them. Every other case edits defaultParamSet
            // and falls through to execute. An unknown command sends the read set back unchanged.
            switch( listCmd ){
            case 0:
                return activity.mHclViewLayout.executeFrameGroupAction( 45439, 0, nVal );
            case 2:
                return activity.mHclViewLayout.executeFrameGroupAction( 45440, 0, nVal );
            case 3:
                // The selection is cleared before the action runs. nVal was already taken from the
                // preview data, so clearing does not change the value applied.
                pList.setSelectedIndex( -1 );
                return activity.mHclViewLayout.executeFrameGroupAction( 45550, 0, nVal );
            case 10:
                return activity.mHclViewLayout.executeFrameGroupAction( 45565, 0, nVal );
            case 11:
                return activity.mHclViewLayout.executeFrameGroupAction( 45591, 1, nVal );
            case 8:
            {
                // 1-1. get
                int border = 2; // Gradient. Fix.
                HncParameterSet retShapeParam = new HncParameterSet(32788);
                HncParameterSet retGradParam = new HncParameterSet(32785);
                HncParameterSet gradPresetSet = new HncParameterSet(32785);

                if( defaultParamSet.itemExists( 40962 ) )
                {
                    retShapeParam = defaultParamSet.getItemSet( 40962 );
                    if(null == retShapeParam ) return false;

                    // The existing gradient is reused only when the current fill type already
                    // equals border (2) and a gradient item is present. Any other state applies
                    // the preset to the fresh empty gradient set created above.
                    if (retShapeParam.getUInt(40962) == border && retShapeParam.itemExists(40964))
                    {
                        if(retShapeParam.itemExists( 40964 ) )
                        {
                            retGradParam = retShapeParam.getItemSet( 40964 );
                        }
                    }
                }

                activity.mHclViewLayout.app.getPresetGradientSet( nVal, gradPresetSet.handle );
                // Only the stop list (40968) is taken from the preset. The value under 40962 is
                // then forced to 90.0f, whatever the preset or the previous gradient held.
                retGradParam.setItemArray(40968, gradPresetSet.getItemArray(40968));
                retGradParam.setFloat(40962, 10, 90.0f);
                // 2-2. setting
                retShapeParam.setItemSet( 40964, retGradParam );
                // Forces the fill type to border (2) whatever type it held before, so the gradient
                // written above is the one in effect.
                retShapeParam.setUInt( 40962, 6, border );

                // the preview carries only the fill settings
                defaultParamSet = new HncParameterSet(32804);
                // Unlike the list-combo handlers, which keep the other items read through
                // isDefault, this case sends execute only the fill item.
                defaultParamSet.setItemSet(40962, retShapeParam);

                pList.setSelectedIndex( -1 );
                break;
            }

            case 12:
            {
                // 1-1. get
                int border = 2; // Gradient. Fix.
                HncParameterSet retShapeParam = new HncParameterSet(32789);
                HncParameterSet retFillParam = new HncParameterSet(32788);
                HncParameterSet retGradParam = new HncParameterSet(32785);
                HncParameterSet gradPresetSet = new HncParameterSet(32785);

                if( defaultParamSet.itemExists( 40963 )) {
                    retShapeParam = defaultParamSet.getItemSet(40963);
                    if (null == retShapeParam) return false;

                    if (retShapeParam.itemExists(40971)) {
                        retFillParam = retShapeParam.getItemSet(40971);
                        if (null == retFillParam) return false;

                        // Outline gradients sit one level deeper than fill gradients: outline item
                        // 40963 holds fill item 40971, which holds gradient 40964. A missing level
                        // falls back to the fresh set of the matching type created above.
                        if (retFillParam.getUInt(40962) == border && retFillParam.itemExists(40964)) {
                            if (retFillParam.itemExists(40964)) {
                                retGradParam = retFillParam.getItemSet(40964);
                            }
                        }
                    }
                }

                activity.mHclViewLayout.app.getPresetGradientSet( nVal, gradPresetSet.handle );
                retGradParam.setItemArray(40968, gradPresetSet.getItemArray(40968));
                retGradParam.setFloat(40962, 10, 90.0f);

                // 2-2. setting
                retFillParam.setItemSet( 40964, retGradParam );
                retFillParam.setUInt( 40962, 6, border );

                // Both levels are written back, so the new fill reaches defaultParamSet under
                // 40963. Setting only retFillParam would leave the outline set without it.
                retShapeParam.setItemSet(40971, retFillParam);
                defaultParamSet.setItemSet(40963, retShapeParam);
                pList.setSelectedIndex( -1 );
                break;
            }

            case 19:
            {
                HncParameterSet retShapeParam = new HncParameterSet(32789);
                HncParameterSet retFillParam = new HncParameterSet(32788);
                // get flag
                boolean retVal = false;
                // Any exception while reading the current outline fill counts the same as a
                // missing fill, so the fallback below still runs. A null outline set still returns
                // false from inside the try.
                try{
                    if(defaultParamSet.itemExists(40963))
                    {
                        retShapeParam = defaultParamSet.getItemSet(40963);
                        if(null == retShapeParam) return false;

                        if(retShapeParam.itemExists(40971))
                        {
                            retFillParam = retShapeParam.getItemSet(40971);
                            if(null != retFillParam && retFillParam.getUInt(40962) != 0)
                            {
                                retVal = true;
                            }
                        }
                    }
                }catch (Exception e) {
                    retVal = false;
                }
                // Reached when the outline has no fill item, its fill type reads 0, or reading it
                // threw. The fill then becomes type 1 with the color currently shown in the
                // workspace outline color picker, so the outline gets a color along with the
                // property set below.
                if(retVal == false)
                {
                    // take the color from the outline color picker of the workspace
                    HncParameterSet gradInfo = new HncParameterSet(32783);
                    HncParameterSet stopInfo = new HncParameterSet(32772);

                    gradInfo.setItemSet(40962,
                            com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl) FrameEngine.getInstance()
                            .getFrame().getWorkspace().getSelectItem()
                            .findWorkspaceItemTab().getSelectedTabItem()
                            .findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(pList.getContext(),
                            "{IDC_WS_OutlineColorPicker}")), null));

                    retFillParam.setUInt(40962, 6, 1);
                    retFillParam.setItemSet(40963, gradInfo);
                }		// if(retVal == false)

                // Each of cases 19 to 23 changes one outline item: 19 writes 40963, 20 writes
                // 40967, 21 writes 40968, 22 writes 40969 and 23 writes 40970, each with the
                // selected value. Everything else comes from the settings read above.
                retShapeParam.setUInt( 40963, 6, nVal );
                retShapeParam.setItemSet(40971, retFillParam);
                defaultParamSet.setItemSet(40963, retShapeParam);
                break;
            }
            case 20:
            {
                HncParameterSet retShapeParam = new HncParameterSet(32789);
                HncParameterSet retFillParam = new HncParameterSet(32788);
                boolean retVal = false;
                try{
                    if(defaultParamSet.itemExists(40963))
                    {
                        retShapeParam = defaultParamSet.getItemSet(40963);
                        if(null == retShapeParam) return false;

                        if(retShapeParam.itemExists(40971))
                        {
                            retFillParam = retShapeParam.getItemSet(40971);
                            if(null != retFillParam && retFillParam.getUInt(40962) != 0)
                            {
                                retVal = true;
                            }
                        }
                    }
                }catch (Exception e) {
                    retVal = false;
                }

                if(retVal == false)
                {
                    HncParameterSet gradInfo = new HncParameterSet(32783);
                    HncParameterSet stopInfo = new HncParameterSet(32772);

                    gradInfo.setItemSet(40962,
                            com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl) FrameEngine.getInstance()
                            .getFrame().getWorkspace().getSelectItem()
                            .findWorkspaceItemTab().getSelectedTabItem()
                            .findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(pList.getContext(),
                            "{IDC_WS_OutlineColorPicker}")), null));

                    retFillParam.setUInt(40962, 6, 1);
                    retFillParam.setItemSet(40963, gradInfo);
                }		// if(retVal == false)

                retShapeParam.setUInt( 40967, 6, nVal );
                retShapeParam.setItemSet(40971, retFillParam);
                defaultParamSet.setItemSet(40963, retShapeParam);

                break;
            }
            case 21:
            {

                HncParameterSet retShapeParam = new HncParameterSet(32789);
                HncParameterSet retFillParam = new HncParameterSet(32788);
                boolean retVal = false;
                try{
                    if(defaultParamSet.itemExists(40963))
                    {
                        retShapeParam = defaultParamSet.getItemSet(40963);
                        if(null == retShapeParam) return false;

                        if(retShapeParam.itemExists(40971))
                        {
                            retFillParam = retShapeParam.getItemSet(40971);
                            if(null != retFillParam && retFillParam.getUInt(40962) != 0)
                            {
                                retVal = true;
                            }
                        }
                    }
                }catch (Exception e) {
                    retVal = false;
                }

                if(retVal == false)
                {
                    HncParameterSet gradInfo = new HncParameterSet(32783);
                    HncParameterSet stopInfo = new HncParameterSet(32772);

                    gradInfo.setItemSet(40962,
                            com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl) FrameEngine.getInstance()
                            .getFrame().getWorkspace().getSelectItem()
                            .findWorkspaceItemTab().getSelectedTabItem()
                            .findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(pList.getContext(),
                            "{IDC_WS_OutlineColorPicker}")), null));

                    retFillParam.setUInt(40962, 6, 1);
                    retFillParam.setItemSet(40963, gradInfo);
                }		// if(retVal == false)

                retShapeParam.setUInt( 40968, 6, nVal );
                retShapeParam.setItemSet(40971, retFillParam);
                defaultParamSet.setItemSet(40963, retShapeParam);

                break;
            }
            case 22:
            {
                HncParameterSet retShapeParam = new HncParameterSet(32789);
                HncParameterSet retFillParam = new HncParameterSet(32788);
                boolean retVal = false;
                try{
                    if(defaultParamSet.itemExists(40963))
                    {
                        retShapeParam = defaultParamSet.getItemSet(40963);
                        if(null == retShapeParam) return false;

                        if(retShapeParam.itemExists(40971))
                        {
                            retFillParam = retShapeParam.getItemSet(40971);
                            if(null != retFillParam && retFillParam.getUInt(40962) != 0)
                            {
                                retVal = true;
                            }
                        }
                    }
                }catch (Exception e) {
                    retVal = false;
                }

                if(retVal == false)
                {
                    HncParameterSet gradInfo = new HncParameterSet(32783);
                    HncParameterSet stopInfo = new HncParameterSet(32772);

                    gradInfo.setItemSet(40962,
                            com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl) FrameEngine.getInstance()
                            .getFrame().getWorkspace().getSelectItem()
                            .findWorkspaceItemTab().getSelectedTabItem()
                            .findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(pList.getContext(),
                            "{IDC_WS_OutlineColorPicker}")), null));

                    retFillParam.setUInt(40962, 6, 1);
                    retFillParam.setItemSet(40963, gradInfo);
                }		// if(retVal == false)

                retShapeParam.setUInt( 40969, 6, nVal );
                retShapeParam.setItemSet(40971, retFillParam);
                defaultParamSet.setItemSet(40963, retShapeParam);

                break;
            }
            case 23:
            {
                HncParameterSet retShapeParam = new HncParameterSet(32789);
                HncParameterSet retFillParam = new HncParameterSet(32788);
                boolean retVal = false;
                try{
                    if(defaultParamSet.itemExists(40963))
                    {
                        retShapeParam = defaultParamSet.getItemSet(40963);
                        if(null == retShapeParam) return false;

                        if(retShapeParam.itemExists(40971))
                        {
                            retFillParam = retShapeParam.getItemSet(40971);
                            if(null != retFillParam && retFillParam.getUInt(40962) != 0)
                            {
                                retVal = true;
                            }
                        }
                    }
                }catch (Exception e) {
                    retVal = false;
                }

                if(retVal == false)
                {
                    HncParameterSet gradInfo = new HncParameterSet(32783);
                    HncParameterSet stopInfo = new HncParameterSet(32772);

                    gradInfo.setItemSet(40962,
                            com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl) FrameEngine.getInstance()
                            .getFrame().getWorkspace().getSelectItem()
                            .findWorkspaceItemTab().getSelectedTabItem()
                            .findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(pList.getContext(),
                            "{IDC_WS_OutlineColorPicker}")), null));

                    retFillParam.setUInt(40962, 6, 1);
                    retFillParam.setItemSet(40963, gradInfo);
                }		// if(retVal == false)

                retShapeParam.setUInt( 40970, 6, nVal );
                retShapeParam.setItemSet(40971, retFillParam);
                defaultParamSet.setItemSet(40963, retShapeParam);

                break;
            }

            default:
                break;

            }

            action = activity.mHclViewLayout.createAction(45502);
            bRet = action.execute( defaultParamSet );
            action.release();

            return bRet;

        }
    }

    /**
     * Applies ListCombo selections. cmdListCombo takes one of the three constants below; any other
     * value sends the read settings back unchanged.
     */
    static class WS_ListComboActor {
        public static final int FillTextureList =0;
        public static final int FillGradientPresetList = 1;
        public static final int OutlineGradientPresetList = 2;

        /**
         * Only static members; no instances are made.
         */
        private WS_ListComboActor(){}

        /**
         * Applies the combo's current selection as a real command. Returns false for no activity,
         * no control, a view id of 0, no selection, or a missing action 45502.
         */
        public static boolean listComboCommand(IControl control, int cmdListCombo){
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if(activity == null ) return false;
            ListCombo pList = (ListCombo) control;
            if(pList == null) return false;
            int id = control.getViewId();
            if(id == 0) return false;
            // nIndex is read here, before any setSelectedIndex(-1) below clears the selection it
            // comes from.
            int nIndex = pList.getSelectedIndex();
            if( -1 == nIndex ) return false;
            // get default workspace flag
            HncParameterSet defaultParamSet = new HncParameterSet(32804);
            HclAppAction action = activity.mHclViewLayout.createAction(45502);
            if(action == null ) return false;
            action.isDefault(defaultParamSet);
            action.release();
            switch( cmdListCombo) {
                case FillTextureList :
                    pList.setSelectedIndex( -1 );

                    // The selection was cleared just above, but nIndex still holds the chosen
                    // texture.
                    return activity.mHclViewLayout.executeFrameGroupAction(45550, 0, nIndex);

                case FillGradientPresetList :
                {
                    // 1-1. get
                    int border = 2; // Gradient. Fix.
                    HncParameterSet retShapeParam = new HncParameterSet(32788);
                    HncParameterSet retGradParam = new HncParameterSet(32785);
                    HncParameterSet gradPresetSet = new HncParameterSet(32785);

                    if (defaultParamSet.itemExists(40962)) {
                        retShapeParam = defaultParamSet.getItemSet(40962);
                        if(null == retShapeParam ) return false;
                        // The existing gradient is kept only when the fill type already equals
                        // border (2). Otherwise the preset goes into the fresh gradient set.
                        if (retShapeParam.getUInt(40962) == border && retShapeParam.itemExists(40964)) {
                            if (retShapeParam.itemExists(40964)) {
                                retGradParam = retShapeParam.getItemSet(40964);
                            }
                        }
                    }
                    activity.mHclViewLayout.app.getPresetGradientSet( nIndex, gradPresetSet.handle );
                    retGradParam.setItemArray(40968, gradPresetSet.getItemArray(40968));
                    retGradParam.setFloat(40962, 10, 90.0f);
                    // 2-2. setting
                    retShapeParam.setItemSet( 40964, retGradParam );
                    retShapeParam.setUInt( 40962, 6, border );
                    // The rest of the workspace set read through isDefault is kept and sent back
                    // together with this fill item.
                    defaultParamSet.setItemSet(40962, retShapeParam);
                    pList.setSelectedIndex(-1);
                    break;
                }
                case OutlineGradientPresetList:
                {
                    // 1-1. get
                    int border = 2; // Gradient. Fix.
                    HncParameterSet retShapeParam = new HncParameterSet(32789);
                    HncParameterSet retFillParam = new HncParameterSet(32788);
                    HncParameterSet retGradParam = new HncParameterSet(32785);
                    HncParameterSet gradPresetSet = new HncParameterSet(32785);

                    if (defaultParamSet.itemExists(40963)) {
                        retShapeParam = defaultParamSet.getItemSet(40963);
                        if (null == retShapeParam) return false;
                        if (retShapeParam.itemExists(40971)) {
                            retFillParam = retShapeParam.getItemSet(40971);
                            if(null == retFillParam ) return false;
                            // Same nesting as the fill case, one level deeper: outline 40963, then
                            // fill 40971, then gradient 40964.
                            if (retFillParam.getUInt(40962) == border && retFillParam.itemExists(40964)) {
                                if (retFillParam.itemExists(40964)) {
                                    retGradParam = retFillParam.getItemSet(40964);
                                }
                            }
                        }
                    }

                    activity.mHclViewLayout.app.getPresetGradientSet(nIndex, gradPresetSet.handle);
                    retGradParam.setItemArray(40968, gradPresetSet.getItemArray(40968));
                    retGradParam.setFloat(40962, 10, 90.0f);
                    // 2-2. setting
                    retFillParam.setItemSet(40964, retGradParam);
                    retFillParam.setUInt(40962, 6, border);

                    retShapeParam.setItemSet(40971, retFillParam);
                    // The outline set is written back under 40963 so execute sees the new fill.
                    defaultParamSet.setItemSet(40963, retShapeParam);
                    pList.setSelectedIndex(-1 );
                    break;
                }
                default:
                    break;
            }
            // Reached for gradient presets and unknown commands. The texture list returns earlier
            // with the view action's result.
            action = activity.mHclViewLayout.createAction(45502);
            boolean bRet = action.execute( defaultParamSet );
            action.release();
            return bRet;
        }

        /**
         * Preview counterpart of listComboCommand, with the same cases. The value comes from the
         * preview's LParam rather than the combo's selection, so clearing the selection does not
         * affect it.
         */
        public static boolean listComboCommandPreview(int cmdListCombo, LivePreviewData livePreviewData){
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if(activity == null ) return false;
            ListCombo pList = (ListCombo) livePreviewData.getControl();
            if(pList == null ) return false;
            int id = livePreviewData.getControl().getViewId();
            if(id == 0) return false;
            // -1 marks no selection; nothing is applied and false is returned.
            int nVal = (int)livePreviewData.getLParam();
            if( -1 == nVal) return false;
            // get default workspace flag
            HncParameterSet defaultParamSet = new HncParameterSet(32804);
            HclAppAction action = activity.mHclViewLayout.createAction(45502);
            if(action == null) return false;
            action.isDefault(defaultParamSet);
            action.release();
            switch( cmdListCombo) {
                case FillTextureList:
                    pList.setSelectedIndex( -1 );
                    return activity.mHclViewLayout.executeFrameGroupAction(45550, 0, nVal);
                case FillGradientPresetList:
                {
                    // 1-1. get
                    int border = 2; // Gradient. Fix.
                    HncParameterSet retShapeParam = new HncParameterSet(32788);
                    HncParameterSet retGradParam = new HncParameterSet(32785);
                    HncParameterSet gradPresetSet = new HncParameterSet(32785);
                    if (defaultParamSet.itemExists(40962)) {
                        retShapeParam = defaultParamSet.getItemSet(40962);
                        if(null == retShapeParam ) return false;
                        if (retShapeParam.getUInt(40962) == border && retShapeParam.itemExists(40964)) {
                            if (retShapeParam.itemExists(40964)) {
                                retGradParam = retShapeParam.getItemSet(40964);
                            }
                        }
                    }
                    activity.mHclViewLayout.app.getPresetGradientSet( nVal, gradPresetSet.handle );
                    retGradParam.setItemArray(40968, gradPresetSet.getItemArray(40968));
                    retGradParam.setFloat(40962, 10, 90.0f);
                    // 2-2. setting
                    retShapeParam.setItemSet( 40964, retGradParam );
                    retShapeParam.setUInt( 40962, 6, border );
                    defaultParamSet.setItemSet(40962, retShapeParam);
                    pList.setSelectedIndex( -1 );
                    break;
                }
                case OutlineGradientPresetList:
                {
                    // 1-1. get
                    int border = 2; // Gradient. Fix.
                    HncParameterSet retShapeParam = new HncParameterSet(32789);
                    HncParameterSet retFillParam = new HncParameterSet(32788);
                    HncParameterSet retGradParam = new HncParameterSet(32785);
                    HncParameterSet gradPresetSet = new HncParameterSet(32785);
                    if (defaultParamSet.itemExists(40963)) {
                        retShapeParam = defaultParamSet.getItemSet(40963);
                        if(null == retShapeParam ) return false;
                        if(retShapeParam.itemExists(40971)) {
                            retFillParam = retShapeParam
                                    .getItemSet(40971);
                            if(null == retFillParam ) return false;
                            if (retFillParam.getUInt(40962) == border && retFillParam.itemExists(40964)) {
                                if (retFillParam.itemExists(40964)) {
                                    retGradParam = retFillParam.getItemSet(40964);
                                }
                            }
                        }
                    }
                    activity.mHclViewLayout.app.getPresetGradientSet( nVal, gradPresetSet.handle );
                    retGradParam.setItemArray(40968, gradPresetSet.getItemArray(40968));
                    retGradParam.setFloat(40962, 10, 90.0f);
                    // 2-2. setting
                    retFillParam.setItemSet( 40964, retGradParam );
                    retFillParam.setUInt( 40962, 6, border );
                    retShapeParam.setItemSet(40971, retFillParam);
                    defaultParamSet.setItemSet(40963, retShapeParam);
                    pList.setSelectedIndex( -1 );
                    break;
                }
                default:
                    break;
            }
            // Sends the edited settings back. Texture previews never get here.
            action = activity.mHclViewLayout.createAction(45502);
            boolean bRet = action.execute( defaultParamSet );
            action.release();
            return bRet;
        }
    }

	/**
	 * Check state handlers keyed by the index constants below; the constructor is private because
	 * only the static method is used.
	 */
	static class WS_CheckActor {

		public final static int ImageTileMode = 0;
		public final static int ImageRotateWithShape = 1;
		public final static int VerticalDirection = 2;
		public final static int WrapTextInShape = 3;
		public final static int GradientRotateWithShape = 5;

		private WS_CheckActor() {
		}

		/**
		 * Reads the current shape defaults, changes one item chosen by index from the check state,
		 * and applies the whole set back. Returns false when there is no activity, the control has
		 * view id 0, or the read action cannot be created.
		 */
		public static boolean checkCommand(IControl control, int index) {

			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null) {
				return false;
			}

			if (control.getViewId() == 0) {
				return false;
			}

			HncParameterSet originalSet = new HncParameterSet(32804);
			HclAppAction action = activity.mHclViewLayout.createAction(45502);
			if(action == null) return false;
			// Load the current shape properties into the set
			originalSet = new HncParameterSet(action.getSetId());
			action.isDefault(originalSet);
			action.release();
			// Index 4 has no case, so it falls to default and reapplies the set exactly as it was
			// read.
			switch (index) {
			case ImageTileMode: {
				HncParameterSet imageBrush = new HncParameterSet(32788);
				HncParameterSet backgroundBrush = UpdateUtil
						.defaultImageBrushSet(new HncParameterSet(32787));

				// The stored nested sets are reused when present so their other items survive;
				// only when absent does the command start from UpdateUtil's default image brush
				// set.
				if (originalSet.itemExists(40962)) {
					imageBrush = originalSet
							.getItemSet(40962);
					if (imageBrush.itemExists(40966))
						backgroundBrush = imageBrush
								.getItemSet(40966);
				}

				if (ControlUtil.isChecked(control))
					backgroundBrush.setUInt(40966, 6, 0);
				else {
					HncParameterSet colorSet = new HncParameterSet(32769);
					colorSet.setFloat(40961, 10, 0.0F);
					colorSet.setFloat(40962, 10, 0.0F);
					colorSet.setFloat(40963, 10, 0.0F);
					colorSet.setFloat(40964, 10, 0.0F);
					backgroundBrush.setItemSet(40972, colorSet);
					backgroundBrush.setUInt(40966, 6, 1);
				}

				// The outer brush's 40962 is always written as 3, so checking this box replaces
				// whatever kind was stored there before.
				imageBrush.setUInt(40962, 6, 3);
				imageBrush.setItemSet(40966, backgroundBrush);

				originalSet.setItemSet(40962, imageBrush);

				break;
			}

			case ImageRotateWithShape: {
				HncParameterSet imageBrush = new HncParameterSet(32788);
				HncParameterSet backgroundBrush = UpdateUtil
						.defaultImageBrushSet(new HncParameterSet(32787));
				if (originalSet.itemExists(40962)) {
					imageBrush = originalSet
							.getItemSet(40962);
					if (imageBrush.itemExists(40966))
						backgroundBrush = imageBrush
								.getItemSet(40966);
				}

				if (ControlUtil.isChecked(control))
					backgroundBrush.setUInt(40973, 6, 1);
				else
					backgroundBrush.setUInt(40973, 6, 0);

				imageBrush.setUInt(40962, 6, 3);
				imageBrush.setItemSet(40966, backgroundBrush);

				originalSet.setItemSet(40962, imageBrush);
				break;
			}

			case VerticalDirection: {
				// A fresh set holding only this one item is written under 40974; nothing from the
				// currently stored 40974 set is copied in.
				HncParameterSet shapeAlignSet = new HncParameterSet(32798);
				if (ControlUtil.isChecked(control))
					shapeAlignSet.setUInt(40963, 6, 1);
				else
					shapeAlignSet.setUInt(40963, 6, 0);
				originalSet.setItemSet(40974, shapeAlignSet);
				break;
			}

			case WrapTextInShape: {

				HncParameterSet shapeAlignSet = new HncParameterSet(32798);
				if (ControlUtil.isChecked(control))
					shapeAlignSet.setUInt(40968, 6, 1);
				else
					shapeAlignSet.setUInt(40968, 6, 0);
				originalSet.setItemSet(40974, shapeAlignSet);
				break;
			}

			
			case GradientRotateWithShape: {
				HncParameterSet lineBrush = new HncParameterSet(32788);
				HncParameterSet gradientBrush = new HncParameterSet(32785);
				if (originalSet.itemExists(40962)) {
					lineBrush = originalSet
							.getItemSet(40962);
					// This null check exists only in this case, and it ends the command with false
					// before any apply.
					if (lineBrush == null)
						return false;
					// The stored gradient set is reused only when 40962 already holds 2 and 40964
					// exists; otherwise a fresh 32785 set is used, and 40962 is then forced to 2
					// below.
					if (lineBrush.getUInt(40962) == 2 && lineBrush.itemExists(40964))
						gradientBrush = lineBrush.getItemSet(40964);
				}

				if (ControlUtil.isChecked(control))
					gradientBrush.setUInt(40967, 6, 1);
				else
					gradientBrush.setUInt(40967, 6, 0);

				lineBrush.setUInt(40962, 6, 2);
				lineBrush.setItemSet(40964, gradientBrush);
				originalSet.setItemSet(40962, lineBrush);
				break;
			}
			default:
				break;

			}
			// The action used for reading was released above, so a second action with the same id
			// is created to apply the edited set.
			HclAppAction setDefaultAction = activity.mHclViewLayout.createAction(45502);
			boolean result = setDefaultAction.execute(originalSet);
			setDefaultAction.release();
			return result;
		}
	}

	static class WS_ColorListActor {
		public static final int ShapeColorList = 0;
		public static final int OutlineColorList = 1;

		private WS_ColorListActor() {
		}

		/**
		 * Applies the picked color as the shape fill through action 45443 or as the outline
		 * through action 45450, after disabling the matching transparency slider.
		 */
		public static boolean listCommand(IControl control, int index) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null)
				return false;

			ColorPickerCtrl cPicker = (ColorPickerCtrl) control;

			Context cxt = cPicker.getContext();

			HncParameterSet set = new HncParameterSet(32772);
			HclAppAction action = null;
			switch (index) {

			case ShapeColorList:
				// The slider lookup walks the selected workspace tab; if any step fails the empty
				// catch skips disabling it and the color is still applied.
				try {
					Slider slide = (Slider) FrameEngine.getInstance()
							.getFrame().getWorkspace().getSelectItem()
							.findWorkspaceItemTab().getSelectedTabItem()
							.findById(FrameEngine.getInstance().getStringManager().getIdByString(cxt, "{IDC_WS_ShapeTransparentSlider}"));

					slide.setControlEnabled(false);
				} catch (Exception e) {
				}

				set = UpdateUtil.getColorSetFromColorPick(
						cPicker, null);

				action = activity.mHclViewLayout
						.createAction(45443);

				// In these skins the chosen color is also pushed to the engine property and the
				// toolbox color button is redrawn.
				if (cPicker.getSkin().isAPCUI() || cPicker.getSkin().isSimpleUI()) {
					int IDC_ShapeColorButton = FrameEngine.getInstance()
							.getStringManager().getIdByString(cxt, "{IDC_ShapeColorButton}");
					ColorButton tb = (ColorButton) FrameEngine.getInstance()
							.getFrame().getCurrentToolBox()
							.findById(IDC_ShapeColorButton);
					activity.mHclViewLayout.app
							.setEnginePropertyColor(
									45443,
									cPicker.getColor());
					// This break leaves only the switch, so the action below still applies the
					// color when the button is missing.
					if (tb == null)
						break;
					tb.invalidate();
				}
				break;
			case OutlineColorList:
				
				try {
					Slider lineSlide = (Slider) FrameEngine
							.getInstance()
							.getFrame()
							.getWorkspace()
							.getSelectItem()
							.findWorkspaceItemTab()
							.getSelectedTabItem()
							.findById(FrameEngine.getInstance().getStringManager().getIdByString(cxt, "{IDC_WS_OutlineTransparentSlider}"));
					lineSlide.setControlEnabled(false);
				} catch (Exception e) {
				}

				set = UpdateUtil.getColorSetFromColorPick(
						cPicker, null);
				action = activity.mHclViewLayout
						.createAction(45450);

				if (cPicker.getSkin().isAPCUI() || cPicker.getSkin().isSimpleUI()) {
					int IDC_ShapeColorButton = FrameEngine.getInstance()
							.getStringManager().getIdByString(cxt, "{IDC_ShapeColorButton}");
					ColorButton tb = (ColorButton) FrameEngine.getInstance()
							.getFrame().getCurrentToolBox()
							.findById(IDC_ShapeColorButton);
					activity.mHclViewLayout.app
							.setEnginePropertyColor(
									45450,
									cPicker.getColor());
					if (tb == null)
						break;
					tb.invalidate();
				}
				break;
			default:
				break;
			}
			boolean result = action.execute(set);
			action.release();
			return result;

		}

		/**
		 * Uses the same action ids as listCommand, but the color comes from the live preview data
		 * and no slider or toolbox button is touched.
		 */
		public static boolean listCommandPreview(int index, LivePreviewData preview) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null)
				return false;

			ColorPickerCtrl cPicker = (ColorPickerCtrl) preview.getControl();

			((ColorPickerCtrl) preview.getControl()).getContext();

			HncParameterSet set = new HncParameterSet(32772);
			HclAppAction action = null;
			switch (index) {

			case ShapeColorList:
				set = UpdateUtil.getColorSetFromColorPickPreview(cPicker, null, preview);
				action = activity.mHclViewLayout
						.createAction(45443);
				break;
			case OutlineColorList:
				set = UpdateUtil.getColorSetFromColorPickPreview(cPicker,null,preview);
				action = activity.mHclViewLayout
						.createAction(45450);
				break;
			default:
				break;
			}
			boolean result = action.execute(set);
			action.release();
			return result;

		}
	}

	static class WS_ColorButtonActor {
		public static final int WsSolidBrushColorButton = 0;
		public static final int WsGrdientBrushColorButton = 1;
		public static final int WsShadowColorButton = 3;
		public static final int WsNeonColorButton = 4;
		public static final int WsDepthColorButton = 5;

		private WS_ColorButtonActor() {
		}

		/**
		 * Every path returns false, so the color button actors below report no change.
		 */
		public static boolean btnCommand(IControl control, int index) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null)
				return false;
			return false;
		}
	}

	public class WsSolidBrushColorButtonActor implements IActor {
		public boolean run(IControl control) {
			return WS_ColorButtonActor.btnCommand(control,
					WS_ColorButtonActor.WsSolidBrushColorButton);
		}

		public boolean preview(LivePreviewData preview) {
			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsGrdientBrushColorButtonActor implements IActor {
		public boolean run(IControl control) {
			return WS_ColorButtonActor.btnCommand(control,
					WS_ColorButtonActor.WsGrdientBrushColorButton);
		}

		public boolean preview(LivePreviewData preview) {
			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsShadowColorButtonActor implements IActor {
		public boolean run(IControl control) {
			return WS_ColorButtonActor.btnCommand(control,
					WS_ColorButtonActor.WsShadowColorButton);
		}

		public boolean preview(LivePreviewData preview) {
			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsNeonColorButtonActor implements IActor {
		public boolean run(IControl control) {
			return WS_ColorButtonActor.btnCommand(control,
					WS_ColorButtonActor.WsNeonColorButton);
		}

		public boolean preview(LivePreviewData preview) {
			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsDepthColorButtonActor implements IActor {
		public boolean run(IControl control) {
			return WS_ColorButtonActor.btnCommand(control,
					WS_ColorButtonActor.WsDepthColorButton);
		}

		public boolean preview(LivePreviewData preview) {
			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class RecolorDuotoneOwnerDrawListActor implements IActor {
		public boolean run(IControl control) {
			// List index 11 is passed to both run and preview.
			return WS_ListActor.listCommand(control, 11);
		}

		public boolean preview(LivePreviewData preview) {
			return WS_ListActor.listCommandPreview(11, preview);
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsOutlineGradientPresetListActor implements IActor {
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control,
					12);
		}

		public boolean preview(LivePreviewData preview) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();

			// While the document is busy the preview is not applied, but the call still reports
			// true.
			if (activity.mHclViewLayout.doc
					.isBusy(1,
							false)) {
				return true;
			}
			return WS_ListActor.listCommandPreview(
					12, preview);
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsOutlineGradientAngleActor implements IActor {
		public boolean run(IControl control) {
			return WS_SpinActor.spinCommand(control,
					12);
		}

		public boolean preview(LivePreviewData preview) {
			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsEffectSoftEdgeCommandActor implements IActor {
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null)
				return false;
			Spin spinBox = (Spin) control;
			if (spinBox == null)
				return false;

			Context cxt = spinBox.getContext();

			HclAppAction action = activity.mHclViewLayout
					.createAction(45502);
			if(action == null) return false;
			boolean result = false;
			// Fresh sets are built here rather than read from the current defaults, so only the
			// soft edge item is sent.
			HncParameterSet originalSet = new HncParameterSet(32804);
			HncParameterSet effectSet = new HncParameterSet(32795);
			HncParameterSet softEdge = new HncParameterSet(
					32792);
			int id = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_SoftEdge_Size}");

			// Any other view id applies nothing and returns false.
			if (spinBox.getViewId() == id) {
				// Points to EMU
				softEdge.setFloat(40961,
						10,
						(float) (spinBox.getCur() * 12700.0));
				effectSet.setItemSet(40973, softEdge);
				originalSet.setItemSet(40964, effectSet);
				result = action.execute(originalSet);
			}
			
			HclViewLayout.runAction(action);
			return result;
		}

		public boolean preview(LivePreviewData preview) {
			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsEffectShadowCommandActor implements IActor {
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null)
				return false;

			Spin spinBox = (Spin) control;
			if (spinBox == null)
				return false;

			Context cxt = spinBox.getContext();

			HclAppAction action = activity.mHclViewLayout
					.createAction(45502);

			if (action == null)
				return false;
			HncParameterSet originalSet = new HncParameterSet(32804);
			// The set is filled with the current values, so each spin edits one field and every
			// other shadow setting is kept.
			originalSet = new HncParameterSet(action.getSetId());
			action.isDefault(originalSet);
			// This action is released after reading, so a new one is created below for applying.
			action.release();
			HncParameterSet effectSet = new HncParameterSet(32795);
			HncParameterSet shadowSet = UpdateUtil.defaultShadowSet(new HncParameterSet(
					32790));

			if (originalSet.itemExists(40964)) {
				effectSet = originalSet.getItemSet(40964);
				if (effectSet.itemExists(40971))
					shadowSet = effectSet.getItemSet(40971);
			}

			int transItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_Shadow_Transparency}");
			int blurItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_Shadow_Blur}");
			int sizeItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_Shadow_Size}");
			int skewItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_Shadow_Skew}");
			int disanceItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_Shadow_Distance}");
			int angleItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_Shadow_Angle}");
			
			action = activity.mHclViewLayout
					.createAction(45502);

			boolean result = false;
			if (spinBox.getViewId() == transItem) {
				// A spin value of 50 becomes 0.5.
				shadowSet.setFloat(40962,
						10, (float) spinBox.getCur()
								/ 100.f);
				effectSet.setItemSet(40971, shadowSet);
				originalSet.setItemSet(40964, effectSet);

				result = action.execute(originalSet);
			}
			if (spinBox.getViewId() == blurItem) {
				// Points to EMU: a value of 4 becomes 50800.
				shadowSet.setFloat(40964,
						10,
						(float) (spinBox.getCur() * 12700.0));

				effectSet.setItemSet(40971, shadowSet);
				originalSet.setItemSet(40964, effectSet);

				result = action.execute(originalSet);
			}
			if (spinBox.getViewId() == sizeItem) {
				// A spin value of 100 becomes 1.0.
				shadowSet.setFloat(40971,
						10,
						(float) (spinBox.getCur() / 100.0));

				effectSet.setItemSet(40971, shadowSet);
				originalSet.setItemSet(40964, effectSet);

				result = action.execute(originalSet);
			}

			if (spinBox.getViewId() == skewItem) {
				// Skew and angle are passed through unchanged.
				shadowSet.setFloat(40968,
						10, (float) (spinBox.getCur()));
				effectSet.setItemSet(40971, shadowSet);
				originalSet.setItemSet(40964, effectSet);

				result = action.execute(originalSet);
			}

			if (spinBox.getViewId() == disanceItem) {
				shadowSet.setFloat(40966, 10, (float) (spinBox
								.getCur() * 12700.0));
				effectSet.setItemSet(40971, shadowSet);
				originalSet.setItemSet(40964, effectSet);

				result = action.execute(originalSet);
			}

			if (spinBox.getViewId() == angleItem) {
				shadowSet.setFloat(40965,
						10, (float) (spinBox.getCur()));
				effectSet.setItemSet(40971, shadowSet);
				originalSet.setItemSet(40964, effectSet);

				result = action.execute(originalSet);
			}
			
			// runAction is reached even when no branch matched, in which case the result stays
			// false.
			HclViewLayout.runAction(action);
			return result;
		}

		public boolean preview(LivePreviewData preview) {
			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsEffectReflectionCommandActor extends HclCmdActor{
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null)
				return false;
			Spin spinBox = (Spin) control;
			if (spinBox == null)
				return false;

			Context cxt = spinBox.getContext();

			HclAppAction action = activity.mHclViewLayout
					.createAction(45502);

			if(action == null) return false;
			HncParameterSet originalset = ShapeWSActor.this.getDefaultShapeSet(action);
			HncParameterSet effectSet;
			HncParameterSet reflectionSet;

			// Any exception while reaching the nested effect and reflection sets, or a null
			// reflection set, ends the command with false before anything is applied.
			try {
				effectSet = originalset
						.getItemSet(40964);
				reflectionSet = effectSet
						.getItemSet(40974);
			} catch (Exception e) {
				return false;
			}

			if (reflectionSet == null)
				return false;

			boolean result = false;
			int sizeItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_Reflection_Size}");
			int disantceItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_Reflection_Distance}");
			int alphaItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_Reflection_Alpha}");
			int blurItem = FrameEngine.getInstance().getStringManager()
					.getIdByString(cxt, "{IDC_WS_Reflection_Blur}");

			if (spinBox.getViewId() == sizeItem) {
				// Size and alpha are percentages scaled to fractions, so 75 becomes 0.75; distance
				// and blur use the points-to-EMU factor of 12700.
				reflectionSet.setFloat(40973,
						10,
						(float) (spinBox.getCur() / 100.0));
				
				effectSet.setItemSet(40974, reflectionSet);
				originalset.setItemSet(40964, effectSet);
				
				result = action.execute(originalset);
			}
			
			if (spinBox.getViewId() == disantceItem) {
				reflectionSet.setFloat(40964, 10,
						(float) (spinBox.getCur() * 12700.0));

				effectSet.setItemSet(40974, reflectionSet);
				originalset.setItemSet(40964, effectSet);
				
				result = action.execute(originalset);
			}
			
			if (spinBox.getViewId() == alphaItem) {
				reflectionSet.setFloat(40970, 10,
						(float) (spinBox.getCur() / 100.0));

				effectSet.setItemSet(40974, reflectionSet);
				originalset.setItemSet(40964, effectSet);
				
				result = action.execute(originalset);
			}
			
			if (spinBox.getViewId() == blurItem) {
				reflectionSet.setFloat(40962, 10,
						(float) (spinBox.getCur() * 12700.0));

				effectSet.setItemSet(40974, reflectionSet);
				originalset.setItemSet(40964, effectSet);
				
				result = action.execute(originalset);
			}
			
			HclViewLayout.runAction(action);
			return result;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsEffectNeonAlphaSpinActor implements IActor {
		public boolean run(IControl control) {
			return WS_SpinActor.spinCommand(
					control, 10);
		}

		public boolean preview(LivePreviewData preview) {

			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsEffectNeonSizeActor implements IActor {
		public boolean run(IControl control) {
			return WS_SpinActor.spinCommand(
					control, 11);
		}

		public boolean preview(LivePreviewData preview) {

			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsEffectRotationComboActor implements IActor
	{
		public boolean run(IControl control)
		{
			try{
				ListCombo combo = (ListCombo)control;
				// An exception from the cast or lookup returns false instead of propagating.
				int id = combo.getSelectedIndex();
				
				return execute(0, id);
			}
			catch(Exception e)
			{
				return false;
			}
		}

		public boolean preview(LivePreviewData preview){
			// The preview's lParam is cast to int and follows the same rules as a combo selection.
			return execute(0,(int) preview.getLParam());
		}

		private boolean execute(int position, int lParam)
		{
			// -1 means no selection, so nothing is run.
			if(position == -1 || lParam == -1)
				return false;
			
			HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			
			// The first list entry resets the rotation; the others select a preset
			if(lParam - 1 < 0)
				return activity.mHclViewLayout.executeAction(45468);
			else
				return activity.mHclViewLayout.executeFrameGroupAction(45628, position, lParam - 1);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

    /**
     * The bevel combo does not use an indexed command. It maps the list position to a value in a
     * parameter set and runs action 45467 with it.
     */
    public class WsEffectBevelComboActor implements IActor {
        @Override
        public boolean run(IControl ctr) {
            try {
                int category = 0;
                ListCombo lc = (ListCombo) ctr;
                return execute(category, lc.getSelectedIndex());
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public boolean preview(LivePreviewData data) {
            // The live-preview parameter carries the hovered list index, and it takes the same
            // path as a committed selection.
            return execute(0, (int) data.getLParam());
        }

        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }

        private boolean execute(int category, int index) {
            // -1 means there is nothing to apply, so the method returns false without touching the
            // editor. Callers here always pass category 0, so only the index can trigger this.
            if (category == -1 || index == -1) {
                return false;
            }

            HncParameterSet param = null;
            HclAppAction action = null;

            boolean bResult = false;
            HCell editor = (HCell) FrameEngine.getInstance().getFrameActivity();
            // First item is "None"
            if (index-1 < 0 ) {
                bResult = editor.mHclViewLayout.executeAction(45469);
            } else {
                param = new HncParameterSet(32802);
                // There are five entries, so selId must stay within 0..4, meaning list indices
                // 0..5. For example, index 3 gives selId 2, so the value 4 is written. A larger
                // index throws here. run() turns that into false, but preview() lets it propagate.
                int type[] = { 2, 8, 4, 0, 11 };
                int selId = index-1 ;
                param.setUInt(40961, 6, type[selId] );
                action = editor.mHclViewLayout.createAction(45467);
                bResult = action.execute(param);
                // The action obtained from getAction is released after use. release() is only
                // reached when execute() returns normally.
                action.release();
            }
            return bResult;
        }
    }

    public class WsEffectSoftEdgeComboActor implements IActor {
        @Override
        public boolean run(IControl ctr) {
            try {
                int category = 0;
                ListCombo lc = (ListCombo) ctr;
                return execute(category, lc.getSelectedIndex());
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return execute(0, (int) data.getLParam());
        }

        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }

        private boolean execute(int category, int index) {
            if (category == -1 || index == -1) {
                return false;
            }

            boolean bResult = false;
            HCell editor = (HCell) FrameEngine.getInstance().getFrameActivity();
            // The list index is shifted by one because of the "None" entry. For example, list
            // index 3 is sent as engine index 2.
            int selId = index-1 ;

            // First item is "None"
            if (selId < 0) {
                // The "None" entry runs the soft-edge remove command instead of an indexed
                // command.
                bResult = editor.mHclViewLayout.executeAction(45464);
            } else {
                bResult = editor.mHclViewLayout.executeFrameGroupAction(45566, category, selId);
            }
            return bResult;
        }
    }

    public class WsEffectNeonComboActor implements IActor {
        @Override
        public boolean run(IControl ctr) {
            try {
                int category = 0;
                ListCombo lc = (ListCombo) ctr;
                return execute(category, lc.getSelectedIndex());
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return execute(0, (int) data.getLParam());
        }

        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }

        private boolean execute(int category, int index) {
            if (category == -1 || index == -1) {
                return false;
            }

            boolean bResult = false;
            HCell editor = (HCell) FrameEngine.getInstance().getFrameActivity();
            int selId = index-1 ;

            // First item is "None"
            if (selId < 0) {
                // The "None" entry runs the neon remove command instead of an indexed command.
                bResult = editor.mHclViewLayout.executeAction(45463);
            } else {
                bResult = editor.mHclViewLayout.executeFrameGroupAction(45565, category, selId);
            }
            return bResult;
        }
    }

    public class WsEffectReflectionComboActor implements IActor {
        @Override
        public boolean run(IControl ctr) {
            try {
                int category = 0;
                ListCombo lc = (ListCombo) ctr;
                return execute(category, lc.getSelectedIndex());
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return execute(0, (int) data.getLParam());
        }

        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }

        private boolean execute(int category, int index) {
            if (category == -1 || index == -1) {
                return false;
            }

            boolean bResult = false;
            HCell editor = (HCell) FrameEngine.getInstance().getFrameActivity();
            int selId = index-1 ;

            // First item is "None"
            if (selId < 0) {
                // The "None" entry runs the reflection remove command instead of an indexed
                // command.
                bResult = editor.mHclViewLayout.executeAction(45462);
            } else {
                bResult = editor.mHclViewLayout.executeFrameGroupAction(45564, category, selId);
            }
            return bResult;
        }
    }
    public class WsEffectShadowComboActor implements IActor {
        @Override
        public boolean run(IControl ctr) {
            try {
                int category = 0;
                ListCombo lc = (ListCombo) ctr;
                return execute(category, lc.getSelectedIndex());
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return execute(0, (int) data.getLParam());
        }

        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }

        private boolean execute(int category, int index) {
            if (category == -1 || index == -1) {
                return false;
            }

            boolean bResult = false;
            HCell editor = (HCell) FrameEngine.getInstance().getFrameActivity();
            int selId = index-1 ;

            // First item is "None"
            if (selId < 0) {
                // The "None" entry runs the shadow remove command for every category.
                bResult = editor.mHclViewLayout.executeAction(45461);
            } else {
                // Each shadow category has its own command id. A category other than 0, 1 or 2
                // runs nothing and returns false. Both run() and preview() in this class always
                // pass category 0.
                if (category == 0 ) {
                    int nindex = index -1;

                    bResult = editor.mHclViewLayout.executeFrameGroupAction(45561, category, nindex);
                } else if ( category == 1 ) {
                    int nindex = index -1;

                    bResult = editor.mHclViewLayout.executeFrameGroupAction(45562, category, nindex);
                } else if (category == 2) {
                    // Map the list position to the engine's index
                    int nIndex = selId;
                    // Only category 2 reorders the list. Positions 0, 1 and 5 and above pass
                    // through unchanged, while 2 becomes 4, 3 becomes 2 and 4 becomes 3. For
                    // example, picking the fourth shadow item (index 4, selId 3) sends engine
                    // index 2.
                    if(selId == 2) { nIndex = 4; }
                    else if(selId == 3) { nIndex = 2; }
                    else if(selId == 4) { nIndex = 3; }
                    bResult = editor.mHclViewLayout.executeFrameGroupAction(45563, category, nIndex);
                }
            }
            return bResult;
        }
    }

    /**
     * This is the button strip above the effect lists. Each button maps to an effect command and
     * index, or clears all effects.
     */
    public class WsShapeEffectButtonActor  implements IActor {
        @Override
        public boolean run(IControl ctr) {
            Button btn = (Button)ctr;
            HCell editor = (HCell) btn.getViewContext();
            StringManager sm = FrameEngine.getInstance().getStringManager();

            int iAction = 45561;
            int iClick = 0;

            // Button ids are looked up by name on every check, and the first match wins. HEAD_1..3
            // send the shadow command 45561 with index 0..2. HEAD_4 and HEAD_5 send the neon
            // command 45565 with index 0 and 2.
            if( btn.getId() == sm.getIdByString(editor, "{IDC_LIST_CONTROL_HEAD_1}") ) {
                iAction = 45561;
                iClick = 0;
            } else if ( btn.getId() == sm.getIdByString(editor, "{IDC_LIST_CONTROL_HEAD_2}") ) {
                iAction = 45561;
                iClick = 1;
            } else if ( btn.getId() == sm.getIdByString(editor, "{IDC_LIST_CONTROL_HEAD_3}") ) {
                iAction = 45561;
                iClick = 2;
            } else if ( btn.getId() == sm.getIdByString(editor, "{IDC_LIST_CONTROL_HEAD_4}") ) {
                iAction = 45565;
                iClick = 0;
            } else if ( btn.getId() == sm.getIdByString(editor, "{IDC_LIST_CONTROL_HEAD_5}") ) {
                iAction = 45565;
                iClick = 2;
            } else if ( btn.getId() == sm.getIdByString(editor, "{IDC_LIST_CONTROL_HEAD_0}") ) {
                HCell docs = (HCell) editor;
                docs.mHclViewLayout.executeAction(45461);
                docs.mHclViewLayout.executeAction(45462);
                docs.mHclViewLayout.executeAction(45463);
                docs.mHclViewLayout.executeAction(45464);
                docs.mHclViewLayout.executeAction(45469);

                return false;
            } else {
                iAction = -1;
                iClick = -1;
            }
            return editor.mHclViewLayout.executeFrameGroupAction(iAction, 0, iClick);
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }

    /**
     * This is the shared base for the add and delete buttons of the outline gradation slider. The
     * constructor is private, but the subclasses can still call it because they are nested in the
     * same top-level class.
     */
    class WsOutlineGradationSliderButtonActor {
        protected GradationSlider slider  = null;

        private WsOutlineGradationSliderButtonActor() {}

        protected void initControl(IControl ctrl) {
            // The slider is looked up once and then cached. Later calls keep the first slider
            // found, even if they come from another control. A null control leaves the field
            // untouched.
            if ( slider != null || ctrl == null) return;
            StringManager sm = FrameEngine.getInstance().getStringManager();
            ListContainer listContainer = ListContainer.getParentListContainer(ctrl);
            // If the lookup finds nothing, the slider stays null and the lookup is retried on the
            // next call.
            slider = (GradationSlider) listContainer.findById(sm.getIdByString(ctrl.getViewContext(),
                        "{IDC_WS_OutlineGradationSlider}"));
        }
    }

    /**
     * The outline gradation slider hands its changes to the shared gradation slider helper.
     */
    public class WsOutlineGradationSliderActor implements IActor {
        @Override
        public boolean run(IControl ctr) {
            return WS_GradationSliderActor.gradationSliderCommand(ctr, 1);
        }
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }

    public class WsOutlineGradationSliderAddActor extends WsOutlineGradationSliderButtonActor implements IActor {
        @Override
        public boolean run(IControl ctr) {
            boolean result = false;
            initControl(ctr);

            if ( slider != null) {
               // The result is whatever the slider reports for adding an end point.
               result = slider.addEndPointNextPosition();
            }

            return result;
        }
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }
    public class WsOutlineGradationSliderDeleteActor extends WsOutlineGradationSliderButtonActor implements IActor {
        @Override
        public boolean run(IControl ctr) {
            boolean result = false;
            initControl(ctr);

            if ( slider != null) {
                int preCount = slider.getEndPointList().size();
                // Success is measured by whether the end-point count changed. A delete that
                // removes nothing returns false, although the view is redrawn either way.
                slider.deleteEndPoint();
                slider.invalidateView();

                int postCount = slider.getEndPointList().size();

                if ( preCount != postCount ) {
                    result = true;
                }
            }

            return result;
        }
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }

    public class WsOutlineGradientPresetComboActor implements  IActor {
        @Override
        public boolean run(IControl ctr) {
            return WS_ListComboActor.listComboCommand(ctr, 2);
        }
        @Override
        public boolean preview(LivePreviewData data) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            // If the preview controller handles the preview, the list-combo preview is skipped.
            if (activity.mHclViewLayout.doc.isBusy(1, false)) return true;
            return WS_ListComboActor.listComboCommandPreview(2, data);
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }

    public class WsOutlineGradientLinearDirectionActor implements  IActor {
        @Override
        public boolean run(IControl ctr) {
            return WS_ButtonActor.btnCommand(ctr, 36);
        }
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }
    public class WsOutlineGradientRadialDirectionActor implements  IActor {
        @Override
        public boolean run(IControl ctr) {
            return WS_ButtonActor.btnCommand(ctr, 37);
        }
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }
    public class WsOutlineGradientRectangularDirectionActor implements  IActor {
        @Override
        public boolean run(IControl ctr) {
            return WS_ButtonActor.btnCommand(ctr, 38);
        }
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }
    public class WsOutlinePenCapActor implements  IActor {
        @Override
        public boolean run(IControl ctr) {
            return WS_ButtonActor.btnCommand(ctr, 39);
        }
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }
    public class WsOutlinePenJoinActor implements  IActor {
        @Override
        public boolean run(IControl ctr) {
            return WS_ButtonActor.btnCommand(ctr, 40);
        }
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }
    public class WsOutlinePenWidthActor implements  IActor {
        @Override
        public boolean run(IControl ctr) {
            return WS_SpinActor.spinCommand(ctr, 16);
        }
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }

    public class WsOutlineSolidAlphaActor implements  IActor {
        @Override
        public boolean run(IControl ctr) {
            return WS_SliderActor.sliderCommand(ctr, 2);
        }
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }
    public class WsOutlineDashTypeListActor implements IActor {
        @Override
        public boolean run(IControl ctr) {
            return WS_ListActor.listCommand(ctr, 19);
        }
        @Override
        public boolean preview(LivePreviewData data) {
            return WS_ListActor.listCommandPreview(19, data);
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }

    public class WsOutlineBeginArrowStyleListActor implements IActor {
        @Override
        public boolean run(IControl ctr) {
            return WS_ListActor.listCommand(ctr, 20);
        }
        @Override
        public boolean preview(LivePreviewData data) {
            return WS_ListActor.listCommandPreview(20, data);
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }

    public class WsOutlineBeginArrowSizeListActor implements IActor {
        @Override
        public boolean run(IControl ctr) {
            return WS_ListActor.listCommand(ctr, 21);
        }
        @Override
        public boolean preview(LivePreviewData data) {
            return WS_ListActor.listCommandPreview(21, data);
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }
    public class WsOutlineEndArrowStyleListActor implements IActor {
        @Override
        public boolean run(IControl ctr) {
            return WS_ListActor.listCommand(ctr, 22);
        }
        @Override
        public boolean preview(LivePreviewData data) {
            return WS_ListActor.listCommandPreview(22, data);
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }
    public class WsOutlineEndArrowSizeListActor implements IActor {
        @Override
        public boolean run(IControl ctr) {
            return WS_ListActor.listCommand(ctr, 23);
        }
        @Override
        public boolean preview(LivePreviewData data) {
            return WS_ListActor.listCommandPreview(23, data);
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }

    // Object --------------------------------
    public class WsObjectNoOutlineActor implements IActor {
        @Override
        public boolean run(IControl ctrl) {
            boolean result = true;

            HCell editor = (HCell) FrameEngine.getInstance().getFrameActivity();
            if ( editor == null ) return false;
            Button btn = (Button) ctrl;

            // Only a checked button applies the change. Colour 0 is stored for command 45449
            // before that command runs, so it executes with that colour in place.
            if (btn.getChecked() == true) {
                editor.mHclViewLayout.app.setEnginePropertyColor(45449,
                        0);
                result = editor.mHclViewLayout.executeAction(45449);
            } else {
                // A tap that unchecks the button is undone and reported as success. This keeps the
                // button from being switched off from here.
                btn.setChecked(true);
            }

            return result;
        }
        @Override
        public boolean preview(LivePreviewData data) { return false;}
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }

    public class WsObjectTextureAlphaActor implements IActor {
        @Override
        public boolean run(IControl ctr) {
            return WS_SliderActor.sliderCommand(ctr, 1);
        }
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }
    public class WsObjectTextureListComboActor implements IActor {
        @Override
        public boolean run(IControl ctr) {
            return WS_ListComboActor.listComboCommand(ctr, 0);
        }
        @Override
        public boolean preview(LivePreviewData data) {
            return WS_ListComboActor.listComboCommandPreview(0, data);
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }

    // Hatch --------------------------------
    public class WsHatchBackgroundAlphaActor implements IActor {
        @Override
        public boolean run(IControl ctr) {
            Slider ctrl = (Slider)ctr;
            int value = ctrl.getCur();
            return execute(value, ctrl);
        }

        private boolean execute( int value, Slider ctrl ) {
            HCell editor = (HCell) FrameEngine.getInstance().getFrameActivity();
            HclAppAction action = editor.mHclViewLayout.createAction(45502);
            if ( action == null ) return false;

            HncParameterSet localParam = getDefaultShapeSet(action);
            HncParameterSet fill = null, hatch = null;
            // A shape set without a fill, or a fill without a hatch, throws or yields null here.
            // The exception is swallowed on purpose, so the nulls below are replaced with fresh
            // sets and the change can still be applied.
            try {
                fill = localParam.getItemSet(40962);
                hatch = fill.getItemSet(40965);
            }catch (Exception e) {
                /* do nothing */
            }
            if ( fill == null ) fill = new HncParameterSet(32788);
            if ( hatch == null ) hatch = new HncParameterSet(32786);

            // The slider value is scaled by 100, so a value of 75 is stored as 0.75f. This actor
            // writes key 40965, and the foreground alpha actor writes 40964.
            hatch.setFloat(40965, 10, value/100.0f);
            // The fill kind is forced to 4 on every hatch change, whatever it was before.
            fill.setUInt(40962, 6, 4);
            // The hatch is completed before it is attached to the fill, and the fill before it is
            // attached to the shape set. The outer sets therefore carry the new values whether or
            // not attaching copies them.
            fill.setItemSet(40965, hatch);
            localParam.setItemSet(40962, fill);

            return executeSetAction(action, localParam);
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }
    public class WsHatchBackgroundColorListActor implements IActor {
        @Override
        public boolean run(IControl ctr) {
            try {
                HncParameterSet dtColorSet = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl) ctr, null);
                return execute(dtColorSet);
            } catch (Exception e) {
                return false;
            }
        }
        @Override
        public boolean preview(LivePreviewData data) {
            return execute(com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(null, null, data));
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }

        private boolean execute( HncParameterSet dtColorSet ) {
            HCell editor = (HCell) FrameEngine.getInstance().getFrameActivity();
            HclAppAction action = editor.mHclViewLayout.createAction(45502);
            if ( action == null ) return false;

            HncParameterSet localParam = getDefaultShapeSet(action);
            HncParameterSet fill = null, hatch = null;
            try {
                fill = localParam.getItemSet(40962);
                hatch = fill.getItemSet(40965);
            }catch (Exception e) {
                /* do nothing */
            }
            if ( fill == null ) fill = new HncParameterSet(32788);
            if ( hatch == null ) hatch = new HncParameterSet(32786);

            // The background colour goes under key 40963 of the hatch, and the foreground colour
            // actor uses 40962.
            hatch.setItemSet(40963, dtColorSet);
            fill.setUInt(40962, 6, 4);
            fill.setItemSet(40965, hatch);
            localParam.setItemSet(40962, fill);

            return executeSetAction(action, localParam);
        }
    }

    public class WsHatchForegroundAlphaActor implements IActor {
        @Override
        public boolean run(IControl ctr) {
            Slider ctrl = (Slider)ctr;
            int value = ctrl.getCur();
            return execute(value, ctrl);
        }

        private boolean execute( int value, Slider ctrl ) {
            HCell editor = (HCell) FrameEngine.getInstance().getFrameActivity();
            HclAppAction action = editor.mHclViewLayout.createAction(45502);
            if ( action == null ) return false;

            HncParameterSet localParam = getDefaultShapeSet(action);
            HncParameterSet fill = null, hatch = null;
            try {
                fill = localParam.getItemSet(40962);
                hatch = fill.getItemSet(40965);
            }catch (Exception e) {
                /* do nothing */
            }
            if ( fill == null ) fill = new HncParameterSet(32788);
            if ( hatch == null ) hatch = new HncParameterSet(32786);

            // This is the same conversion as the background alpha, but written to key 40964. A
            // value of 40 becomes 0.4f.
            hatch.setFloat(40964, 10, value/100.0f);
            fill.setUInt(40962, 6, 4);
            fill.setItemSet(40965, hatch);
            localParam.setItemSet(40962, fill);

            return executeSetAction(action, localParam);
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }
    }
    public class WsHatchForegroundColorListActor implements IActor {
        @Override
        public boolean run(IControl ctr) {
            try {
                HncParameterSet dtColorSet = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl) ctr, null);
                return execute(dtColorSet);
            } catch (Exception e) {
                return false;
            }
        }
        @Override
        public boolean preview(LivePreviewData data) {
            return execute(com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(null, null, data));
        }
        @Override
        public boolean run(Context ctx, Command cmd) {
            return false;
        }

        private boolean execute( HncParameterSet dtColorSet ) {
            HCell editor = (HCell) FrameEngine.getInstance().getFrameActivity();
            HclAppAction action = editor.mHclViewLayout.createAction(45502);
            if ( action == null ) return false;

            HncParameterSet localParam = getDefaultShapeSet(action);
            HncParameterSet fill = null, hatch = null;
            try {
                fill = localParam.getItemSet(40962);
                hatch = fill.getItemSet(40965);
            }catch (Exception e) {
                /* do nothing */
            }
            if ( fill == null ) fill = new HncParameterSet(32788);
            if ( hatch == null ) hatch = new HncParameterSet(32786);

            // The foreground colour goes under key 40962 of the hatch. The rest of the nesting
            // matches the background colour actor.
            hatch.setItemSet(40962, dtColorSet);
            fill.setUInt(40962, 6, 4);
            fill.setItemSet(40965, hatch);
            localParam.setItemSet(40962, fill);

            return executeSetAction(action, localParam);
        }
    }
    public class WsGradientAngleActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_SpinActor.spinCommand(control, 7);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsGradientRotateWithShapeActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_CheckActor.checkCommand(control, 5);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsGradientPresetListActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_ListActor.listCommand(control, 8);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            // While stateChecker.check(1, false) holds, preview reports true but applies nothing.
            // Otherwise the list helper previews with the same argument 8 that run uses.
            if (((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc.isBusy(1, false)) {
                return true;
            }
            return WS_ListActor.listCommandPreview(8, livePreviewData);
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsObjectGradientLinearDirectionActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_ButtonActor.btnCommand(control, 33);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsObjectGradientRadialDirectionActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_ButtonActor.btnCommand(control, 34);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsObjectGradientRectangularDirectionActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_ButtonActor.btnCommand(control, 35);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsObjectGradientPresetComboActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_ListComboActor.listComboCommand(control, 1);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            // This is the same guard as the gradient preset list. When it holds, preview returns
            // true without calling the combo preview helper.
            if (((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc.isBusy(1, false)) {
                return true;
            }
            return WS_ListComboActor.listComboCommandPreview(1, livePreviewData);
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsObjectGradationSliderActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_GradationSliderActor.gradationSliderCommand(control, 0);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    class WsObjectGradationSliderButtonActor {
        protected GradationSlider slider;

        /**
         * The constructor is private. Only classes nested in ShapeWSActor, such as the add and
         * delete actors, can extend this one.
         */
        private WsObjectGradationSliderButtonActor() {
            this.slider = null;
        }

        // Looks up the gradation slider in the drawing property tab of the selected workspace item
        protected void initControl(Context context) {
            // The slider is looked up once and then cached. Later calls reuse it even if the
            // selected workspace item changes. With a null context nothing is looked up and the
            // slider stays null.
            if (this.slider == null && context != null) {
                Frame frame = FrameEngine.getInstance().getFrame();
                if (frame != null) {
                    Workspace workspace = frame.getWorkspace();
                    if (workspace != null) {
                        WorkspaceItem selectItem = workspace.getSelectItem();
                        if (selectItem != null) {
                            // The lookup goes Drawing Property tab, then the Drawing Fill
                            // container, then the gradation slider. The tab is null-checked, but
                            // the fill container is cast to ListContainer and dereferenced without
                            // a check.
                            TabItem findTabItemById = selectItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"));
                            if (findTabItemById != null) {
                                this.slider = (GradationSlider) ((ListContainer) findTabItemById.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"))).findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ObjectGradationSlider}"));
                            }
                        }
                    }
                }
            }
        }
    }

    public class WsObjectGradationSliderAddActor extends WsObjectGradationSliderButtonActor implements IActor {
        public WsObjectGradationSliderAddActor() {
            super();
        }

        @Override
        public boolean run(IControl control) {
            initControl(control.getViewContext());
            if (this.slider != null) {
                // The result of addEndPointNextPosition is passed straight back as this actor's
                // result.
                return this.slider.addEndPointNextPosition();
            }
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsObjectGradationSliderDeleteActor extends WsObjectGradationSliderButtonActor implements IActor {
        public WsObjectGradationSliderDeleteActor() {
            super();
        }

        @Override
        public boolean run(IControl control) {
            initControl(control.getViewContext());
            if (this.slider != null) {
                // The count is taken before deleting because success is judged by whether the
                // end-point list shrank. deleteEndPoint's own result is not used.
                int size = this.slider.getEndPointList().size();
                this.slider.deleteEndPoint();
                // The redraw happens whether or not a point was removed. The method then returns
                // true only when the count changed.
                this.slider.invalidateView();
                if (size != this.slider.getEndPointList().size()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsAlignmentBothActor implements IActor {
        @Override
        public boolean run(IControl control) {
            // Only hCell and the action are null-checked. The frame, workspace, selected item, its
            // tab and each button found by id must all exist, or a NullPointerException or
            // ClassCastException follows. The control must also be a Button.
            HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hCell == null) {
                return false;
            }
            HclAppAction action = hCell.mHclViewLayout.createAction(53997);
            if (action == null) {
                return false;
            }
            // Every alignment actor sends an empty parameter set of type 23043. The action id
            // alone selects the alignment.
            HncParameterSet hncParameterSet = new HncParameterSet(23043);
            Button button = (Button) control;
            TabItem selectedTabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            int leftId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentLeft}");
            int centerId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentCenter}");
            int rightId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentRight}");
            int distributionId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentDistribution}");
            Button leftButton = (Button) selectedTabItem.findById(leftId);
            Button centerButton = (Button) selectedTabItem.findById(centerId);
            Button rightButton = (Button) selectedTabItem.findById(rightId);
            Button distributionButton = (Button) selectedTabItem.findById(distributionId);
            // The other horizontal alignment buttons in the selected tab are unchecked before the
            // action runs. This leaves only the pressed one checked. The Both button itself is
            // never touched.
            leftButton.setChecked(false);
            centerButton.setChecked(false);
            rightButton.setChecked(false);
            distributionButton.setChecked(false);
            action.execute(hncParameterSet);
            hCell.updateViewAll();
            // The result is false even after the action has run and the view has been refreshed.
            // The other alignment actors do the same.
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsAlignmentDistributionActor implements IActor {
        @Override
        public boolean run(IControl control) {
            HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hCell == null) {
                return false;
            }
            HclAppAction action = hCell.mHclViewLayout.createAction(53998);
            if (action == null) {
                return false;
            }
            HncParameterSet hncParameterSet = new HncParameterSet(23043);
            Button button = (Button) control;
            TabItem selectedTabItem2 = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            int leftId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentLeft}");
            int centerId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentCenter}");
            int rightId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentRight}");
            int bothId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentBoth}");
            Button leftButton = (Button) selectedTabItem2.findById(leftId);
            Button centerButton = (Button) selectedTabItem2.findById(centerId);
            Button rightButton = (Button) selectedTabItem2.findById(rightId);
            Button bothButton = (Button) selectedTabItem2.findById(bothId);
            // Left, Center, Right and Both are cleared here. Unlike the other alignment actors,
            // this one does not call updateViewAll afterwards.
            leftButton.setChecked(false);
            centerButton.setChecked(false);
            rightButton.setChecked(false);
            bothButton.setChecked(false);
            action.execute(hncParameterSet);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsAlignmentTopActor implements IActor {
        @Override
        public boolean run(IControl control) {
            HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hCell == null) {
                return false;
            }
            HclAppAction action = hCell.mHclViewLayout.createAction(53971);
            if (action == null) {
                return false;
            }
            HncParameterSet hncParameterSet = new HncParameterSet(23043);
            Button button = (Button) control;
            TabItem selectedTabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            int midId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentMid}");
            int bottomId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentBottom}");
            Button midButton = (Button) selectedTabItem.findById(midId);
            Button bottomButton = (Button) selectedTabItem.findById(bottomId);
            // The vertical group only clears Mid and Bottom. The Top button keeps whatever state
            // the control set on it.
            midButton.setChecked(false);
            bottomButton.setChecked(false);
            action.execute(hncParameterSet);
            hCell.updateViewAll();
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsAlignmentMidActor implements IActor {
        @Override
        public boolean run(IControl control) {
            HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hCell == null) {
                return false;
            }
            HclAppAction action = hCell.mHclViewLayout.createAction(53972);
            if (action == null) {
                return false;
            }
            HncParameterSet hncParameterSet = new HncParameterSet(23043);
            Button button = (Button) control;
            TabItem selectedTabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            int topId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentTop}");
            int bottomId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentBottom}");
            Button topButton = (Button) selectedTabItem.findById(topId);
            Button bottomButton = (Button) selectedTabItem.findById(bottomId);
            // Top and Bottom are cleared so that Mid is the only vertical alignment left checked.
            topButton.setChecked(false);
            bottomButton.setChecked(false);
            action.execute(hncParameterSet);
            hCell.updateViewAll();
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsAlignmentBottomActor implements IActor {
        @Override
        public boolean run(IControl control) {
            HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hCell == null) {
                return false;
            }
            HclAppAction action = hCell.mHclViewLayout.createAction(53973);
            if (action == null) {
                return false;
            }
            HncParameterSet hncParameterSet = new HncParameterSet(23043);
            Button button = (Button) control;
            TabItem selectedTabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            int topId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentTop}");
            int midId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentMid}");
            Button topButton = (Button) selectedTabItem.findById(topId);
            Button midButton = (Button) selectedTabItem.findById(midId);
            // Top and Mid are cleared so that Bottom is the only vertical alignment left checked.
            topButton.setChecked(false);
            midButton.setChecked(false);
            action.execute(hncParameterSet);
            hCell.updateViewAll();
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WrapTextInShapeActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_CheckActor.checkCommand(control, 3);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class VerticalDirectionActor implements IActor {
        @Override
        public boolean run(IControl control) {
            HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
            HclAppAction action = hCell.mHclViewLayout.createAction(54402);
            // hCell is used without a null check here, unlike the alignment actors. This actor
            // therefore needs an active HCell frame activity.
            HncParameterSet hncParameterSet = new HncParameterSet(1098);
            HncParameterSet hncParameterSet2 = new HncParameterSet(23041);
            HncParameterSet hncParameterSet3 = new HncParameterSet(23042);
            HncParameterSet hncParameterSet4 = new HncParameterSet(23043);
            // Each child set is attached under the same id it was created with. The margin actors
            // build the same 1098 structure.
            hncParameterSet.setItemSet(23041, hncParameterSet2);
            hncParameterSet.setItemSet(23042, hncParameterSet3);
            hncParameterSet.setItemSet(23043, hncParameterSet4);
            // 1 = horizontal text, 8 = vertical text
            int i = -1;
            if (control instanceof Check) {
                i = 1;
                // A Check in state 2 maps to 1, and any other state maps to 8. If the control is
                // neither a Check nor a Button, i stays -1 and that value is still sent.
                if (((Check) control).getControlChecked() != 2) {
                    i = 8;
                }
            } else if (control instanceof Button) {
                // The Button path decides by view id alone. Only the Horizontal id gives 1, and
                // every other button id gives 8.
                if (control.getViewId() != FrameEngine.getInstance().getStringManager().getIdByString(hCell, "{IDS_ShapeWs_TextDirection_Horizontal}")) {
                    i = 8;
                } else {
                    i = 1;
                }
            }
            hncParameterSet.setUInt(16517, 4, i);
            action.execute(hncParameterSet);
            hCell.updateViewAll();
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class MarginLeftSpinActor implements IActor {
        @Override
        public boolean run(IControl control) {
            // The control must be a Spin, or the cast throws. The frame activity must be an HCell,
            // and it is not null-checked.
            Spin spin = (Spin) control;
            HclAppAction action = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.createAction(54402);
            HncParameterSet hncParameterSet = new HncParameterSet(1098);
            double cur = spin.getCur();
            HncParameterSet hncParameterSet2 = new HncParameterSet(23041);
            HncParameterSet hncParameterSet3 = new HncParameterSet(23042);
            HncParameterSet hncParameterSet4 = new HncParameterSet(23043);
            hncParameterSet.setItemSet(23041, hncParameterSet2);
            hncParameterSet.setItemSet(23042, hncParameterSet3);
            hncParameterSet.setItemSet(23043, hncParameterSet4);
            // Only the left-margin key (16513) is set from the spin value, converted by MmToTwips.
            // The right, top and bottom actors differ only in the key: 16514, 16515 and 16516.
            hncParameterSet.setInt(16513, 4, com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.MmToTwips(cur));
            // Every margin actor also writes 0 to 16512 alongside its own margin key.
            hncParameterSet.setInt(16512, 4, 0);
            action.execute(hncParameterSet);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class MarginRightSpinActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Spin spin = (Spin) control;
            HclAppAction action = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.createAction(54402);
            HncParameterSet hncParameterSet = new HncParameterSet(1098);
            double cur = spin.getCur();
            HncParameterSet hncParameterSet2 = new HncParameterSet(23041);
            HncParameterSet hncParameterSet3 = new HncParameterSet(23042);
            HncParameterSet hncParameterSet4 = new HncParameterSet(23043);
            hncParameterSet.setItemSet(23041, hncParameterSet2);
            hncParameterSet.setItemSet(23042, hncParameterSet3);
            hncParameterSet.setItemSet(23043, hncParameterSet4);
            hncParameterSet.setInt(16514, 4, com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.MmToTwips(cur));
            hncParameterSet.setInt(16512, 4, 0);
            action.execute(hncParameterSet);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class MarginTopSpinActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Spin spin = (Spin) control;
            HclAppAction action = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.createAction(54402);
            HncParameterSet hncParameterSet = new HncParameterSet(1098);
            double cur = spin.getCur();
            HncParameterSet hncParameterSet2 = new HncParameterSet(23041);
            HncParameterSet hncParameterSet3 = new HncParameterSet(23042);
            HncParameterSet hncParameterSet4 = new HncParameterSet(23043);
            hncParameterSet.setItemSet(23041, hncParameterSet2);
            hncParameterSet.setItemSet(23042, hncParameterSet3);
            hncParameterSet.setItemSet(23043, hncParameterSet4);
            hncParameterSet.setInt(16515, 4, com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.MmToTwips(cur));
            hncParameterSet.setInt(16512, 4, 0);
            action.execute(hncParameterSet);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class MarginBottomSpinActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Spin spin = (Spin) control;
            HclAppAction action = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.createAction(54402);
            HncParameterSet hncParameterSet = new HncParameterSet(1098);
            double cur = spin.getCur();
            HncParameterSet hncParameterSet2 = new HncParameterSet(23041);
            HncParameterSet hncParameterSet3 = new HncParameterSet(23042);
            HncParameterSet hncParameterSet4 = new HncParameterSet(23043);
            hncParameterSet.setItemSet(23041, hncParameterSet2);
            hncParameterSet.setItemSet(23042, hncParameterSet3);
            hncParameterSet.setItemSet(23043, hncParameterSet4);
            hncParameterSet.setInt(16516, 4, com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.MmToTwips(cur));
            hncParameterSet.setInt(16512, 4, 0);
            action.execute(hncParameterSet);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class FitTextTypeAutoFitActor implements IActor {
        @Override
        public boolean run(IControl control) {
            // The three fit-text actors share radioCommand and differ only in the value.
            // No-autofit uses 0, overflow uses 1 and autofit uses 2.
            return WS_RadioActor.radioCommand(control, 2);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class FitTextTypeOverflowActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_RadioActor.radioCommand(control, 1);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class FitTextTypeNoAutoFitActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_RadioActor.radioCommand(control, 0);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsHatchPresetComboActor implements IActor {
        @Override
        public boolean run(IControl control) {
            ListCombo listCombo = (ListCombo) control;
            // The selected index is read and executed before the reset. Swapping these two lines
            // would send -1 to the command.
            boolean executed = execute(listCombo.getSelectedIndex());
            // Clearing the selection to -1 leaves the combo showing no chosen preset once the
            // command has run.
            listCombo.setSelectedIndex(-1);
            return executed;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            // The preview index arrives as a long LParam and is narrowed to int. Values outside
            // the int range wrap.
            return execute((int) livePreviewData.getLParam());
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        private boolean execute(int i) {
            HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hCell == null) {
                return false;
            }
            // Run and preview send the same command, 45549, with the preset index as the third
            // argument. A preview therefore applies the same change as a real selection.
            return hCell.mHclViewLayout.executeFrameGroupAction(45549, 0, i);
        }
    }

    public class WsHatchPresetListActor implements IActor {
        @Override
        public boolean run(IControl control) {
            List list = (List) control;
            boolean executed = execute(list.getSelectedIndex());
            // The index is added to the recent list even when execute returned false.
            list.addRecent(list.getSelectedIndex());
            return executed;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return execute((int) livePreviewData.getLParam());
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        /**
         * This matches the combo actor's execute. Both return false without a frame activity and
         * otherwise return runCommand's result.
         */
        private boolean execute(int i) {
            HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hCell == null) {
                return false;
            }
            return hCell.mHclViewLayout.executeFrameGroupAction(45549, 0, i);
        }
    }

	/**
	 * Handles the no-fill button. When the button reads as checked, the fill is cleared. Otherwise
	 * the button is set back to checked, so pressing it again never turns fill back on.
	 */
	public class WsObjectNoFillActor implements IActor {
		@Override
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null) {
				return false;
			}

			boolean isNowBind = true;
			Button button = (Button) control;

			if (button.getChecked() == true) {
				// Clear the fill color, then apply it
				activity.mHclViewLayout.app.setEnginePropertyColor(45442, 0x00000000);
				// The color property must be set before executeCommand runs. The command's result
				// becomes the return value.
				isNowBind = activity.mHclViewLayout.executeAction(45442);
			} else {
				// In this branch the shape is left untouched, and isNowBind keeps its initial
				// true.
				button.setChecked(true);
			}
			return isNowBind;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	}

	public class WsObjectSolidAlphaActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return WS_SliderActor.sliderCommand(control, 0);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	}

	/**
	 * The index passed to WS_ListActor selects the list. run and preview must use the same index
	 * so the preview matches what the commit applies.
	 */
	public class StyleListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 0);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return WS_ListActor.listCommandPreview(0, preview);
		}
	}

	/**
	 * Color lists go through WS_ColorListActor, with index 0 here and 1 for the outline list.
	 * Those indices are separate from the WS_ListActor ones.
	 */
	public class ShapeColorListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return WS_ColorListActor.listCommand(control, 0);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return WS_ColorListActor.listCommandPreview(0, preview);
		}
	}

	public class OutlineColorListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return WS_ColorListActor.listCommand(control, 1);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return WS_ColorListActor.listCommandPreview(1, preview);
		}
	}

	public class PresetListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 2);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return WS_ListActor.listCommandPreview(2, preview);
		}
	}

	public class TextureListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 3);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return WS_ListActor.listCommandPreview(3, preview);
		}
	}

	public class NeonPresetListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return WS_ListActor.listCommand(control, 10);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return WS_ListActor.listCommandPreview(10, preview);
		}
	}

	/**
	 * WS_CheckActor index 0 here and 1 for rotate-with-shape. Neither check command has a preview.
	 */
	public class ImageTileModeActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return WS_CheckActor.checkCommand(control, 0);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	}

	public class ImageRotateWithShapeActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return WS_CheckActor.checkCommand(control, 1);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	}

	public class InsertWSImageBrushActor implements IActor {
		private String intentType;

		@Override
		public boolean run(IControl control) {
			intentType = "vnd.android.cursor.dir/image";

			// The user picks an existing picture. The choice comes back to the hosting activity's
			// onActivityResult under request code 24615.
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType(intentType);

			// The cast requires the button's context to be an Activity.
			Button button = (Button) control;
			((Activity) button.getContext()).startActivityForResult(intent,
					24615);
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	}

	public class InsertWSCameraActor implements IActor {

		@Override
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null) {
				return false;
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// A random UUID title keeps repeated captures from sharing a name.
			String filename = UUID.randomUUID().toString() + ".png";
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, filename);
			values.put(MediaStore.Images.Media.DESCRIPTION,
					"Image capture by camera");
			// The MediaStore row is created before the camera starts. Passing its uri as
			// EXTRA_OUTPUT makes the capture land at a location known in advance.
			Uri uri = activity.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			// The uri is kept on the activity because the result for request 24616 is delivered to
			// the activity, not to this actor.
			activity.setUUIDImageUri(uri);
			activity.startActivityForResult(intent, 24616);
			// Unlike the picker actor, this actor returns true once the camera is launched.
			return true;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	}

	/**
	 * Keeps the alignment buttons exclusive by hand. The other alignment buttons on the selected
	 * tab are unchecked before the action runs.
	 */
	public class WsAlignmentLeftActor implements IActor {

		@Override
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null) {
				return false;
			}

			HclAppAction pAppAction;

			pAppAction = activity.mHclViewLayout.createAction(53968);
			// With no app action for this id, no button is unchecked and nothing runs.
			if (null == pAppAction) {
				return false;
			}

			HncParameterSet input = new HncParameterSet(
					23043);

			Button button = (Button) control;
			TabItem selectTab = FrameEngine.getInstance().getFrame()
					.getWorkspace().getSelectItem().findWorkspaceItemTab()
					.getSelectedTabItem();

			// Uncheck the other alignment buttons
			StringManager sm = FrameEngine.getInstance().getStringManager();
			int otherItem1 = sm.getIdByString(button.getContext(),
					"{IDC_WS_AlignmentCenter}");
			int otherItem2 = sm.getIdByString(button.getContext(),
					"{IDC_WS_AlignmentRight}");
			int otherItem3 = sm.getIdByString(button.getContext(),
					"{IDC_WS_AlignmentBoth}");
			int otherItem4 = sm.getIdByString(button.getContext(),
					"{IDC_WS_AlignmentDistribution}");

			Button button1 = (Button) selectTab.findById(otherItem1);
			Button button2 = (Button) selectTab.findById(otherItem2);
			Button button3 = (Button) selectTab.findById(otherItem3);
			Button button4 = (Button) selectTab.findById(otherItem4);

			button1.setChecked(false);
			button2.setChecked(false);

			// Both and Distribution are null-checked, so they may be absent from the selected tab.
			// Center and Right are used without a check, so they must be found.
			if (null != button3) {
				button3.setChecked(false);
			}

			if (null != button4) {
				button4.setChecked(false);
			}

			// All three alignment actors pass the same parameter set id, 23043. Only the action id
			// given to getAppAction differs.
			pAppAction.execute(input);

			// The view is redrawn after the engine change so the sheet shows the new alignment.
			activity.updateViewAll();

			// Returns false even after the alignment has run.
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	}

	/**
	 * Center unchecks only Left and Right. The Both and Distribution buttons keep their state.
	 */
	public class WsAlignmentCenterActor implements IActor {

		@Override
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null) {
				return false;
			}

			HclAppAction pAppAction;

			pAppAction = activity.mHclViewLayout.createAction(53969);
			if (null == pAppAction) {
				return false;
			}

			HncParameterSet input = new HncParameterSet(
					23043);

			Button button = (Button) control;
			TabItem selectTab = FrameEngine.getInstance().getFrame()
					.getWorkspace().getSelectItem().findWorkspaceItemTab()
					.getSelectedTabItem();

			// Uncheck the other alignment buttons
			StringManager sm = FrameEngine.getInstance().getStringManager();
			int otherItem1 = sm.getIdByString(button.getContext(),
					"{IDC_WS_AlignmentLeft}");
			int otherItem2 = sm.getIdByString(button.getContext(),
					"{IDC_WS_AlignmentRight}");

			Button button1 = (Button) selectTab.findById(otherItem1);
			Button button2 = (Button) selectTab.findById(otherItem2);

			button1.setChecked(false);
			button2.setChecked(false);

			pAppAction.execute(input);

			activity.updateViewAll();

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	}

	/**
	 * Follows the same steps as left alignment with action 53970, unchecking Left, Center, Both
	 * and Distribution.
	 */
	public class WsAlignmentRightActor implements IActor {

		@Override
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null) {
				return false;
			}

			HclAppAction pAppAction;

			pAppAction = activity.mHclViewLayout.createAction(53970);
			if (null == pAppAction) {
				return false;
			}

			HncParameterSet input = new HncParameterSet(
					23043);

			Button button = (Button) control;
			TabItem selectTab = FrameEngine.getInstance().getFrame()
					.getWorkspace().getSelectItem().findWorkspaceItemTab()
					.getSelectedTabItem();

			// Uncheck the other alignment buttons
			StringManager sm = FrameEngine.getInstance().getStringManager();
			int otherItem1 = sm.getIdByString(button.getContext(),
					"{IDC_WS_AlignmentLeft}");
			int otherItem2 = sm.getIdByString(button.getContext(),
					"{IDC_WS_AlignmentCenter}");
			int otherItem3 = sm.getIdByString(button.getContext(),
					"{IDC_WS_AlignmentBoth}");
			int otherItem4 = sm.getIdByString(button.getContext(),
					"{IDC_WS_AlignmentDistribution}");

			Button button1 = (Button) selectTab.findById(otherItem1);
			Button button2 = (Button) selectTab.findById(otherItem2);
			Button button3 = (Button) selectTab.findById(otherItem3);
			Button button4 = (Button) selectTab.findById(otherItem4);

			button1.setChecked(false);
			button2.setChecked(false);

			if (null != button3) {
				button3.setChecked(false);
			}

			if (null != button4) {
				button4.setChecked(false);
			}

			pAppAction.execute(input);

			activity.updateViewAll();

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	}
}
