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

        action.getDefault(InnerSet);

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
            action.finish();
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
            pAction.finish();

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
            pAction.finish();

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
                float fSkew = spin.getCur();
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
                int nAngle = spin.getCur();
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

}
