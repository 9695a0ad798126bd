package com.lordedor.office.hcell.editor.hcelllib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

/**
 * This class groups the actors for the shape effect, outline, object and hatch controls. Each
 * actor turns a control event into editor engine commands. Their run(Context, Command) method
 * always returns false.
 */
public class ShapeWSActor {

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
                bResult = editor.mHclViewLayout.executeCommand(45469);
            } else {
                param = new HncParameterSet(32802);
                // There are five entries, so selId must stay within 0..4, meaning list indices
                // 0..5. For example, index 3 gives selId 2, so the value 4 is written. A larger
                // index throws here. run() turns that into false, but preview() lets it propagate.
                int type[] = { 2, 8, 4, 0, 11 };
                int selId = index-1 ;
                param.setUInt(40961, 6, type[selId] );
                action = editor.mHclViewLayout.getAction(45467);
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
                bResult = editor.mHclViewLayout.executeCommand(45464);
            } else {
                bResult = editor.mHclViewLayout.executeIndexCommand(45566, category, selId);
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
                bResult = editor.mHclViewLayout.executeCommand(45463);
            } else {
                bResult = editor.mHclViewLayout.executeIndexCommand(45565, category, selId);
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
                bResult = editor.mHclViewLayout.executeCommand(45462);
            } else {
                bResult = editor.mHclViewLayout.executeIndexCommand(45564, category, selId);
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
                bResult = editor.mHclViewLayout.executeCommand(45461);
            } else {
                // Each shadow category has its own command id. A category other than 0, 1 or 2
                // runs nothing and returns false. Both run() and preview() in this class always
                // pass category 0.
                if (category == 0 ) {
                    int nindex = index -1;

                    bResult = editor.mHclViewLayout.executeIndexCommand(45561, category, nindex);
                } else if ( category == 1 ) {
                    int nindex = index -1;

                    bResult = editor.mHclViewLayout.executeIndexCommand(45562, category, nindex);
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
                    bResult = editor.mHclViewLayout.executeIndexCommand(45563, category, nIndex);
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
                docs.mHclViewLayout.executeCommand(45461);
                docs.mHclViewLayout.executeCommand(45462);
                docs.mHclViewLayout.executeCommand(45463);
                docs.mHclViewLayout.executeCommand(45464);
                docs.mHclViewLayout.executeCommand(45469);

                return false;
            } else {
                iAction = -1;
                iClick = -1;
            }
            return editor.mHclViewLayout.executeIndexCommand(iAction, 0, iClick);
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
            if (activity.mHclViewLayout.previewController.handlePreview(1, false)) return true;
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
                editor.mHclViewLayout.enginePropertyHelper.setEnginePropertyColor(45449,
                        0);
                result = editor.mHclViewLayout.executeCommand(45449);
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
            HclAppAction action = editor.mHclViewLayout.getAction(45502);
            if ( action == null ) return false;

            HncParameterSet localParam = getDefaultShapeSet(action);
            HncParameterSet fill = null, hatch = null;
            // A shape set without a fill, or a fill without a hatch, throws or yields null here.
            // The exception is swallowed on purpose, so the nulls below are replaced with fresh
            // sets and the change can still be applied.
            try {
                fill = localParam.getParameterSet(40962);
                hatch = fill.getParameterSet(40965);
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
            fill.setParameterSet(40963, hatch);
            localParam.setParameterSet(40962, fill);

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
            HclAppAction action = editor.mHclViewLayout.getAction(45502);
            if ( action == null ) return false;

            HncParameterSet localParam = getDefaultShapeSet(action);
            HncParameterSet fill = null, hatch = null;
            try {
                fill = localParam.getParameterSet(40962);
                hatch = fill.getParameterSet(40965);
            }catch (Exception e) {
                /* do nothing */
            }
            if ( fill == null ) fill = new HncParameterSet(32788);
            if ( hatch == null ) hatch = new HncParameterSet(32786);

            // The background colour goes under key 40963 of the hatch, and the foreground colour
            // actor uses 40962.
            hatch.setParameterSet(40963, dtColorSet);
            fill.setUInt(40962, 6, 4);
            fill.setParameterSet(40963, hatch);
            localParam.setParameterSet(40962, fill);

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
            HclAppAction action = editor.mHclViewLayout.getAction(45502);
            if ( action == null ) return false;

            HncParameterSet localParam = getDefaultShapeSet(action);
            HncParameterSet fill = null, hatch = null;
            try {
                fill = localParam.getParameterSet(40962);
                hatch = fill.getParameterSet(40965);
            }catch (Exception e) {
                /* do nothing */
            }
            if ( fill == null ) fill = new HncParameterSet(32788);
            if ( hatch == null ) hatch = new HncParameterSet(32786);

            // This is the same conversion as the background alpha, but written to key 40964. A
            // value of 40 becomes 0.4f.
            hatch.setFloat(40964, 10, value/100.0f);
            fill.setUInt(40962, 6, 4);
            fill.setParameterSet(40963, hatch);
            localParam.setParameterSet(40962, fill);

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
            HclAppAction action = editor.mHclViewLayout.getAction(45502);
            if ( action == null ) return false;

            HncParameterSet localParam = getDefaultShapeSet(action);
            HncParameterSet fill = null, hatch = null;
            try {
                fill = localParam.getParameterSet(40962);
                hatch = fill.getParameterSet(40965);
            }catch (Exception e) {
                /* do nothing */
            }
            if ( fill == null ) fill = new HncParameterSet(32788);
            if ( hatch == null ) hatch = new HncParameterSet(32786);

            // The foreground colour goes under key 40962 of the hatch. The rest of the nesting
            // matches the background colour actor.
            hatch.setParameterSet(40962, dtColorSet);
            fill.setUInt(40962, 6, 4);
            fill.setParameterSet(40963, hatch);
            localParam.setParameterSet(40962, fill);

            return executeSetAction(action, localParam);
        }
    }

}
