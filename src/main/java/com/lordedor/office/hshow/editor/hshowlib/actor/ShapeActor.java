/*
 * Holds the actors that the editor's lists, color pickers and buttons invoke to change shapes and
 * text in an HShow view. Each actor gets the HShow from the control's view context and reads a
 * selection, which is a list position, a palette cell or a packed RGB color. It passes that value
 * on in one of three ways: a group UI action with a group and an index, a color change action with
 * a color parameter set, or a created HslAction that is run with nested HncParameterSet values and
 * then released. run(IControl) applies the change and refreshes the view, while
 * preview(LivePreviewData) applies the same change using the value carried in the preview data.
 * Several actors build a SparseArray from view ids to group numbers on first use and reuse it
 * afterwards.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.widget.ColorPaletteCtrl;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.control.HShowColorPalette;

/**
 * The outer class only groups the actors; because they are non-static inner classes, each actor
 * instance needs an enclosing ShapeActor instance to be created.
 */
public class ShapeActor {

    /**
     * Maps the view id of each shape gallery list to a shape group from 0 to 7 and inserts the
     * picked shape through action 45540 with that group and the list position. It implements
     * IActor directly, so preview and the context/command form of run do nothing and return false.
     */
    @SuppressLint("UseSparseArrays")
    public class ChangeShapeListActor implements IActor {
        /**
         * These eight names are resolved to view ids through the StringManager in createShapeMap.
         * Each gets its own group number in declaration order, from RECTID as 0 to EXECUTEBUTTONID
         * as 7.
         */
        private final String RECTID = "{IDC_RectShape}";
        private final String BASEID = "{IDC_BaseShape}";
        private final String BLOCKARROWID = "{IDC_BlockArrowShape}";
        private final String MATHID = "{IDC_MathShape}";
        private final String FLOWCHARTID = "{IDC_FlowChartShape}";
        private final String STARID = "{IDC_StarShape}";
        private final String CALLOUTID = "{IDC_CalloutShape}";
        private final String EXECUTEBUTTONID = "{IDC_ExecuteButtonShape}";

        /**
         * Filled once, on the first run, with resolved view ids as keys and group numbers as
         * values; it then stays in place for the life of this actor instance.
         */
        private SparseArray<Integer> shapeMap = new SparseArray<>();

        @Override
        public boolean run(IControl sender) {
            // Without the engine singleton, the string manager and update manager used further
            // down are unreachable, so the actor refuses to run.
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            // A null sender casts to null and is rejected here; a sender that is not a List would
            // already fail at the cast.
            List listCtrl = (List) sender;
            if (null == listCtrl) {
                return false;
            }

            Context hView = sender.getViewContext();

            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            // The map has to exist before the lookup below, and building it needs the HShow
            // context so that names can be resolved to ids.
            createShapeMap(hShow);

            // A zero view id means the control has no id to look up, so nothing is inserted.
            if (sender.getViewId() == 0) {
                return false;
            }

            int id = sender.getViewId();
            // Example: a click in the list whose id resolves from {IDC_StarShape} gives group 5,
            // and picking its third item gives shapeIndex 2, so the call below becomes action
            // 45540 with (5, 2).
            int shapeGroup = shapeMap.get(id).intValue();
            int shapeIndex = listCtrl.getSelectedIndex();

            if (-1 == shapeGroup || -1 == shapeIndex) {
                return false;
            }

            boolean bResult = hShow.ExecuteFrameGroupUIAction(45540, shapeGroup, shapeIndex);
            // Resetting the selection to -1 means that a second run without a new pick stops at
            // the -1 check above instead of inserting the same shape again.
            listCtrl.setSelectedIndex(-1);

            // This actor refreshes the main frame through the engine's update manager with flag
            // 1024, rather than through the updateView(Context, int) call that the HslCmdActor
            // subclasses use. When there is no main frame, the refresh is skipped and the action
            // result is still returned.
            Frame frame = hShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }

            // execute button shapes open the action setting dialog
            if (shapeGroup == 7) {
                // This runs after the view refresh and does not change the returned value, so the
                // result reflects only the shape insertion.
                hShow.runActor("SetActionDlg");
            }

            return bResult;
        }

        /**
         * Returns at once when the map already has entries, so the eight string lookups happen
         * only on the first call for each actor instance.
         */
        private void createShapeMap(Context context) {
            if (shapeMap.size() != 0) {
                return;
            }

            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            shapeMap.append(stringManager.getIdByString(context, RECTID), 0);
            shapeMap.append(stringManager.getIdByString(context, BASEID), 1);
            shapeMap.append(stringManager.getIdByString(context, BLOCKARROWID), 2);
            shapeMap.append(stringManager.getIdByString(context, MATHID), 3);
            shapeMap.append(stringManager.getIdByString(context, FLOWCHARTID), 4);
            shapeMap.append(stringManager.getIdByString(context, STARID), 5);
            shapeMap.append(stringManager.getIdByString(context, CALLOUTID), 6);
            shapeMap.append(stringManager.getIdByString(context, EXECUTEBUTTONID), 7);
        }

        /**
         * Shape insertion has no live preview, so hovering over a gallery item changes nothing.
         */
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        /**
         * This actor does not use the context/command form of IActor.
         */
        @Override
        public boolean run(Context hActionContext, Command hCommand) {
            return false;
        }
    }

    /**
     * Applies a shape style preset from a list through action 45440, always with group 0 and the
     * list position.
     */
    public class ShapeStyleListActor extends HslCmdActor {
        public boolean run(IControl uiCtrl) {
            List listCtrl = (List) uiCtrl;
            if (null == listCtrl) {
                return false;
            }

            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            // Any negative position, not only -1, counts as no pick and is rejected.
            int index = listCtrl.getSelectedIndex();
            if (index < 0) {
                return false;
            }

            boolean bResult;
            bResult = hShow.ExecuteFrameGroupUIAction(45440, 0, index);
            // After the action, the view is refreshed and then the frame tab is updated; the
            // action result is returned even when it is false.
            updateView(hView, 1024);
            hShow.updateFrameTab(true);

            return bResult;
        }

        public boolean preview(LivePreviewData data) {
            IControl sender = data.getControl();
            Context hView = sender.getViewContext();
            if (null == hView) {
                return false;
            }
            HShow hShow = (HShow) hView;

            // The hovered item's position comes from LParam rather than from the list selection.
            // It is passed on without a range check, and no view refresh follows.
            int index = (int) data.getLParam();
            boolean result = hShow.ExecuteFrameGroupUIAction(45440, 0, index);

            return result;
        }
    }

    /**
     * Applies a solid fill color taken from a color picker. The color goes to the selected frames
     * through action 45547, or, for the free-draw picker, into the stored free-draw fill.
     */
    public class SolidBrushListActor extends HslCmdActor {
        public boolean run(IControl uiCtrl) {
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            ColorPickerCtrl pickerCtrl = (ColorPickerCtrl) uiCtrl;
            if (null == pickerCtrl) {
                return false;
            }

            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;

            // The 32772 set carries a single color, filled either from a raw RGB value or by the
            // palette further down.
            HncParameterSet param = new HncParameterSet(32772);

            ColorPaletteCtrl.PalettePosition pos = pickerCtrl.getColorIndex();
            // Because && binds tighter than ||, the raw color path is taken when there is no
            // palette position or when both row and column are -1. A position with only one
            // coordinate at -1 goes to the palette path.
            if (pos == null || (pos.getColumn() == -1) && (pos.getRow() == -1)) {
                int color = pickerCtrl.getColor();

                param.setUInt(40964, 6, 0);
                // Each channel is shifted down and masked to one byte. For color 0xFF336699 the
                // three calls store 51, 102 and 153, and the top byte is dropped.
                param.setUInt(40965, 6, color >> 16 & 0xFF);
                param.setUInt(40966, 6, color >> 8 & 0xFF);
                param.setUInt(40967, 6, color >> 0 & 0xFF);
            } else {
                // The palette fills the set for the picked cell. If the picker has no palette, the
                // set stays as it was created and the action below still runs with it.
                HShowColorPalette palette = (HShowColorPalette) pickerCtrl.getColorPalette();
                if (palette != null) {
                    palette.fillColorParameterSet(pos.getRow(), pos.getColumn(), param);

                }
            }

            boolean bResult = false;

            // The free-draw list is recognised by comparing its view id with the id resolved from
            // its name. On that path the color is only stored in HShow and success is reported
            // without running an action.
            if (uiCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(hShow, "{IDC_FreeDrawSolidBrushList}")) {
                hShow.setFreeDrawFillColor(param);
                bResult = true;
            } else {
                bResult = hShow.ExecuteFrameColorChangeAction(45547, param);
            }

            // The refresh runs on both paths, so a free-draw color change also updates the view
            // and the frame tab.
            updateView(hView, 1024);
            hShow.updateFrameTab(true);

            return bResult;
        }

        /**
         * Preview never touches the free-draw setting. For other lists, the hovered color arrives
         * packed in LParam and is always split into channels, with no palette lookup.
         */
        public boolean preview(LivePreviewData data) {
            IControl sender = data.getControl();
            if (sender == null) {
                return false;
            }

            Context hView = sender.getViewContext();

            if (hView == null) {
                return false;
            }

            HShow hShow = (HShow) hView;

            // Returning false here means the free-draw list gets no live preview.
            if (sender.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(hShow, "{IDC_FreeDrawSolidBrushList}")) {
                return false;
            }

            HncParameterSet param = new HncParameterSet(32772);
            int color = (int) data.getLParam();

            param.setUInt(40964, 6, 0);
            param.setUInt(40965, 6, color >> 16 & 0xFF);
            param.setUInt(40966, 6, color >> 8 & 0xFF);
            param.setUInt(40967, 6, color >> 0 & 0xFF);

            boolean result = hShow.ExecuteFrameColorChangeAction(45547, param);
            return result;
        }
    }

    /**
     * Applies a gradient fill from one of two gradient lists through action 45548. It passes the
     * list's row number, 0 for the bright list and 1 for the dark list, together with the picked
     * color position.
     */
    @SuppressLint("UseSparseArrays")
    public class GradationBrushListActor extends HslCmdActor {
        private final String BRIGHT = "{IDC_BrightGradationBrushList}";
        private final String DARK = "{IDC_DarkGradationBrushList}";
        /**
         * Built on first use by createListMap and reused afterwards; the keys are resolved view
         * ids.
         */
        private SparseArray<Integer> gradientListMap = new SparseArray<>();

        public boolean run(IControl uiCtrl) {
            List listCtrl = (List) uiCtrl;
            if (null == listCtrl) {
                return false;
            }

            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            createListMap(hShow);

            if (uiCtrl.getViewId() == 0) {
                return false;
            }

            int index;
            int id = uiCtrl.getViewId();
            // Example: a pick in the list resolved from {IDC_DarkGradationBrushList} gives index
            // 1, and choosing its fourth entry gives colorIndex 3, so the action runs with (1, 3).
            index = gradientListMap.get(id).intValue();
            int colorIndex = listCtrl.getSelectedIndex();

            // The map stores only 0 and 1, so in practice only a negative color position, meaning
            // nothing is picked, leads to this early return.
            if (index < 0 || colorIndex < 0) {
                return false;
            }

            boolean bResult;
            bResult = hShow.ExecuteFrameGroupUIAction(45548, index, colorIndex);

            updateView(hView, 1024);
            hShow.updateFrameTab(true);

            return bResult;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            // Preview works like run but takes the color position from LParam and skips the
            // refresh. It also builds the map, because preview can be called before any run.
            IControl sender = data.getControl();
            if (null == sender) {
                return false;
            }

            Context hView = sender.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            createListMap(hShow);

            if (sender.getViewId() == 0) {
                return false;
            }

            int index;
            int id = sender.getViewId();
            index = gradientListMap.get(id).intValue();
            int colorIndex = (int) data.getLParam();

            if (index < 0 || colorIndex < 0) {
                return false;
            }

            boolean result = hShow.ExecuteFrameGroupUIAction(45548, index, colorIndex);

            return result;
        }

        /**
         * Does nothing once the map is populated, so each actor instance resolves the two ids only
         * once.
         */
        private void createListMap(Context context) {
            if (gradientListMap.size() != 0) {
                return;
            }

            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            gradientListMap.append(stringManager.getIdByString(context, BRIGHT), 0);
            gradientListMap.append(stringManager.getIdByString(context, DARK), 1);
        }
    }

    /**
     * Applies a fill pattern through action 45446 with group 0 and the list position, and then
     * clears the list selection.
     */
    public class PatternBrushListActor extends HslCmdActor {

        @Override
        public boolean run(IControl uiCtrl) {
            List listCtrl = (List) uiCtrl;
            if (null == listCtrl) {
                return false;
            }

            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            int index = listCtrl.getSelectedIndex();
            // Only -1 counts as no selection here.
            if (index == -1) {
                return false;
            }

            boolean bResult = hShow.ExecuteFrameGroupUIAction(45446, 0, index);
            // With the selection cleared, running again without a new pick returns false at the
            // check above.
            listCtrl.setSelectedIndex(-1);

            updateView(hView, 1024);
            hShow.updateFrameTab(true);

            return bResult;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            IControl sender = data.getControl();
            Context hView = sender.getViewContext();
            if (hView == null) {
                return false;
            }

            HShow hShow = (HShow) hView;

            // The hovered pattern position comes from LParam; -1 produces no preview, and a valid
            // preview does not refresh the view.
            int index = (int) data.getLParam();
            if (index == -1) {
                return false;
            }

            boolean result = hShow.ExecuteFrameGroupUIAction(45446, 0, index);
            return result;
        }
    }

    /**
     * Removes the fill. For a normal control it clears the selected frames through
     * SetFrameActionColorEmpty(45442); for the free-draw empty button it clears the free-draw
     * fill.
     */
    public class EmptyBrushActor extends HslCmdActor {

        @Override
        public boolean run(IControl uiCtrl) {
            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            boolean bResult;
            HShow hShow = (HShow) hView;

            // The free-draw button is recognised by its view id. That path changes only the stored
            // free-draw fill and always reports success.
            if (uiCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(hShow, "{IDC_FreeDrawEmptyBrush}")) {
                hShow.setFreeDrawFillColorEmpty();
                bResult = true;
            } else {
                bResult = hShow.SetFrameActionColorEmpty(45442);
            }

            updateView(hView, 1024);
            hShow.updateFrameTab(true);

            return bResult;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            IControl sender = data.getControl();

            if (sender == null) {
                return false;
            }

            // The engine singleton is checked here because the view id comparison below goes
            // through its string manager.
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            Context hView = sender.getViewContext();

            if (hView == null) {
                return false;
            }

            HShow hShow = (HShow) hView;

            // The free-draw button gets no live preview. For any other control, preview reuses run
            // in full, so hovering removes the fill and refreshes the view and frame tab just as a
            // click does.
            if (sender.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(hShow, "{IDC_FreeDrawEmptyBrush}")) {
                return false;
            }

            boolean result = run(data.getControl());

            return result;
        }
    }

    /**
     * Reapplies the fill color that the engine reports for property 15 to the selected frames
     * through action 45502. When no such color is available, the fill is cleared instead.
     */
    public class FillColorActor extends HslCmdActor {
        public boolean run(IControl uiCtrl) {
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;

            // For the free-draw color button nothing is applied, and true is returned without any
            // refresh.
            if (uiCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(hShow, "{IDC_FreeDrawColorButton}")) {
                return true;
            }

            // Four sets are nested for the action. The outer 32804 set holds a 32788 set under
            // 40962. That set holds the uint 40962 = 1 and a 32783 set under 40963, which in turn
            // holds the 32772 color set under 40962.
            HncParameterSet paramSet = new HncParameterSet(32804);
            HncParameterSet parPart1 = new HncParameterSet(32788);
            HncParameterSet parPart2 = new HncParameterSet(32783);
            HncParameterSet parPart3 = new HncParameterSet(32772);
            boolean bResult;
            // The engine fills parPart3 through its handle. A false return means there is no color
            // to copy, so the fill is emptied with action 45442 instead.
            if (!hShow.getEnginePropertyColorSet(15, parPart3.handle)) {
                bResult = hShow.SetFrameActionColorEmpty(45442);
            } else {
                parPart2.setItemSet(40962, parPart3);
                parPart1.setUInt(40962, 6, 1);
                parPart1.setItemSet(40963, parPart2);
                paramSet.setItemSet(40962, parPart1);
                // The created HslAction is run once with updates paused and then released. A null
                // action returns false before any view refresh happens.
                HslAction hslAction = hShow.createAction(45502);
                if (null == hslAction) {
                    return false;
                }
                bResult = hslAction.runWithUpdatesPaused(paramSet);
                hslAction.release();
            }

            updateView(hView, 1024);
            hShow.updateFrameTab(true);

            return bResult;
        }
    }

    /**
     * Applies outer, inner or perspective shadow presets. The list's view id selects shadow type
     * 0, 1 or 2, and each type has its own action id: 45561, 45562 and 45563.
     */
    @SuppressLint("UseSparseArrays")
    public class ShapeShadowListActor implements IActor {
        private final String OUTID = "{IDC_OuterShadow}";
        private final String INNERID = "{IDC_InnerShadow}";
        private final String PERSPECTIVEID = "{IDC_PerspectiveShadow}";
        List listOuter;
        List listInner;
        List listPerspective;

        /**
         * Built on first use by createShadowMap from the three ids above and shared by run and
         * preview.
         */
        private SparseArray<Integer> shadowMap = new SparseArray<>();

        @Override
        public boolean run(IControl sender) {
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            List listCtrl = (List) sender;
            if (null == listCtrl) {
                return false;
            }

            Context hView = sender.getViewContext();

            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            createShadowMap(hShow);

            // The type comes from the list's view id, and the list position selects the preset
            // within that type.
            int type = shadowMap.get(sender.getViewId()).intValue();
            int index = listCtrl.getSelectedIndex();

            if (-1 == type || -1 == index) {
                return false;
            }

            boolean bResult = false;

            if (type == 0) {
                bResult = hShow.ExecuteFrameGroupUIAction(45561, type, index);
            } else if (type == 1) {
                bResult = hShow.ExecuteFrameGroupUIAction(45562, type, index);
            } else if (type == 2) {
                // Only the perspective list reorders its positions before the call: 2 becomes 4, 3
                // becomes 2 and 4 becomes 3, while 0, 1 and 5 upward pass through unchanged.
                // Example: picking the third perspective item, position 2, sends 4.
                int actionValue = index;
                if (index == 2) {
                    actionValue = 4;
                } else if (index == 3) {
                    actionValue = 2;
                } else if (index == 4) {
                    actionValue = 3;
                }
                bResult = hShow.ExecuteFrameGroupUIAction(45563, type, actionValue);
            }

            // The main frame is refreshed through the update manager whichever shadow type was
            // applied.
            Frame frame = hShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }

            return bResult;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            // Preview repeats run's type lookup and perspective remapping, using the position from
            // LParam. Unlike most previews in this file, it also refreshes the main frame.
            IControl sender = data.getControl();
            Context hView = sender.getViewContext();

            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            createShadowMap(hShow);

            int type = shadowMap.get(sender.getViewId()).intValue();
            int index = (int) data.getLParam();

            if (-1 == type || -1 == index) {
                return false;
            }

            boolean result = false;

            if (type == 0) {
                result = hShow.ExecuteFrameGroupUIAction(45561, type, index);
            } else if (type == 1) {
                result = hShow.ExecuteFrameGroupUIAction(45562, type, index);
            } else if (type == 2) {
                int actionValue = index;
                if (index == 2) {
                    actionValue = 4;
                } else if (index == 3) {
                    actionValue = 2;
                } else if (index == 4) {
                    actionValue = 3;
                }

                result = hShow.ExecuteFrameGroupUIAction(45563, type, actionValue);
            }

            Frame frame = hShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }

            return result;
        }

        /**
         * The three string lookups run only while the map is still empty.
         */
        private void createShadowMap(Context context) {
            if (shadowMap.size() != 0) {
                return;
            }

            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            shadowMap.append(stringManager.getIdByString(context, OUTID), 0);
            shadowMap.append(stringManager.getIdByString(context, INNERID), 1);
            shadowMap.append(stringManager.getIdByString(context, PERSPECTIVEID), 2);
        }

        @Override
        public boolean run(Context hActionContext, Command hCommand) {
            return false;
        }
    }

    /**
     * Removing the shadow uses the command behaviour inherited from HslCmdActor. Preview runs that
     * same command, so hovering already applies it.
     */
    public class NoShapeShadowActor extends HslCmdActor {
        @Override
        public boolean preview(LivePreviewData data) {
            boolean result = run(data.getControl());
            return result;
        }
    }

    /**
     * Applies a reflection preset through action 45564 with group 0 and the list position, and
     * then refreshes the main frame.
     */
    public class ShapeReflectionListActor implements IActor {
        @Override
        public boolean run(IControl sender) {
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            List listCtrl = (List) sender;
            if (null == listCtrl) {
                return false;
            }

            Context hView = sender.getViewContext();

            if (null == hView) {
                return false;
            }

            HShow hShow;
            hShow = (HShow) hView;
            int index = listCtrl.getSelectedIndex();
            if (index == -1) {
                return false;
            }

            boolean result = hShow.ExecuteFrameGroupUIAction(45564, 0, index);
            Frame frame = hShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }

            return result;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            // Preview takes the hovered position from LParam, runs the same action and refreshes
            // the main frame too, so preview and click differ only in where the position comes
            // from.
            Context hView = data.getControl().getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow;
            hShow = (HShow) hView;
            int index = (int) data.getLParam();
            if (index == -1) {
                return false;
            }

            boolean result = hShow.ExecuteFrameGroupUIAction(45564, 0, index);
            Frame frame = hShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }

            return result;
        }

        @Override
        public boolean run(Context hActionContext, Command hCommand) {
            return false;
        }
    }

    /**
     * As with the other No actors, preview runs the inherited command directly.
     */
    public class NoShapeReflectionActor extends HslCmdActor {
        @Override
        public boolean preview(LivePreviewData data) {
            boolean result = run(data.getControl());
            return result;
        }
    }

    /**
     * Applies a glow preset through action 45565 with group 0 and the list position. Run and
     * preview both refresh the main frame and differ only in where the position comes from.
     */
    public class ShapeGlowListActor implements IActor {
        @Override
        public boolean run(IControl sender) {
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            List listCtrl = (List) sender;
            if (null == listCtrl) {
                return false;
            }

            Context hView = sender.getViewContext();

            if (null == hView) {
                return false;
            }

            HShow hShow;
            hShow = (HShow) hView;
            int index = listCtrl.getSelectedIndex();
            if (index == -1) {
                return false;
            }

            boolean result = hShow.ExecuteFrameGroupUIAction(45565, 0, index);
            Frame frame = hShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }

            return result;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            // The position comes from LParam; -1 means nothing is hovered and returns false
            // without calling the action.
            Context hView = data.getControl().getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow;
            hShow = (HShow) hView;
            int index = (int) data.getLParam();
            if (index == -1) {
                return false;
            }

            boolean result = hShow.ExecuteFrameGroupUIAction(45565, 0, index);
            Frame frame = hShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }

            return result;
        }

        @Override
        public boolean run(Context hActionContext, Command hCommand) {
            return false;
        }
    }

    /**
     * Preview runs the inherited command, so hovering over this control removes the glow just as a
     * click does.
     */
    public class NoShapeGlowActor extends HslCmdActor {
        @Override
        public boolean preview(LivePreviewData data) {
            boolean result = run(data.getControl());
            return result;
        }
    }

    /**
     * Applies a soft edge preset through action 45566 with group 0 and the list position. Run and
     * preview both refresh the main frame.
     */
    public class ShapeSoftEdgeListActor implements IActor {
        @Override
        public boolean run(IControl sender) {
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            List listCtrl = (List) sender;
            if (null == listCtrl) {
                return false;
            }

            Context hView = sender.getViewContext();

            if (null == hView) {
                return false;
            }

            HShow hShow;
            hShow = (HShow) hView;
            int index = listCtrl.getSelectedIndex();
            if (index == -1) {
                return false;
            }

            boolean result = hShow.ExecuteFrameGroupUIAction(45566, 0, index);
            Frame frame = hShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }

            return result;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            Context hView = data.getControl().getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow;
            hShow = (HShow) hView;
            // The hovered position from LParam is sent to the same action as in run.
            int index = (int) data.getLParam();
            if (index == -1) {
                return false;
            }

            boolean result = hShow.ExecuteFrameGroupUIAction(45566, 0, index);
            Frame frame = hShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }

            return result;
        }

        @Override
        public boolean run(Context hActionContext, Command hCommand) {
            return false;
        }
    }

    /**
     * Preview runs the inherited command, so hovering applies it at once.
     */
    public class NoShapeSoftEdgeActor extends HslCmdActor {
        @Override
        public boolean preview(LivePreviewData data) {
            boolean result = run(data.getControl());
            return result;
        }
    }

    /**
     * Applies a bevel preset. It builds a 32802 set whose uint 40961 holds a value looked up from
     * the list position, then runs action 45467 with that set.
     */
    public class ShapeBevelListActor implements IActor {
        @Override
        public boolean run(IControl sender) {
            List listCtrl = (List) sender;
            if (listCtrl == null) {
                return false;
            }

            Context hView = sender.getViewContext();
            if (hView == null) {
                return false;
            }

            HShow hShow;
            hShow = (HShow) hView;
            int index = listCtrl.getSelectedIndex();
            if (index == -1) {
                return false;
            }

            HncParameterSet paramSet = new HncParameterSet(32802);
            // The table turns list positions into the values the action expects: 0 becomes 2, 1
            // becomes 8, 2 becomes 4, 3 becomes 0 and 4 becomes 11. It covers positions 0 through
            // 4.
            final int bevelEnumType[] = {2, 8, 4, 0, 11};
            paramSet.setUInt(40961, 6, bevelEnumType[index]);
            // The action is created after the set is filled and released right after running; a
            // null action returns false.
            HslAction hslAction = hShow.createAction(45467);
            if (null == hslAction) {
                return false;
            }
            boolean result = hslAction.runWithUpdatesPaused(paramSet);
            hslAction.release();

            return result;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            Context hView = data.getControl().getViewContext();
            if (hView == null) {
                return false;
            }

            HShow hShow;
            hShow = (HShow) hView;
            // The hovered position from LParam goes through the same table as in run.
            int index = (int) data.getLParam();
            if (index == -1) {
                return false;
            }

            HncParameterSet paramSet = new HncParameterSet(32802);
            final int bevelEnumType[] = {2, 8, 4, 0, 11};
            paramSet.setUInt(40961, 6, bevelEnumType[index]);
            HslAction hslAction = hShow.createAction(45467);
            if (null == hslAction) {
                return false;
            }
            boolean result = hslAction.runWithUpdatesPaused(paramSet);
            hslAction.release();

            return result;
        }

        @Override
        public boolean run(Context hActionContext, Command hCommand) {
            return false;
        }
    }

    /**
     * Preview runs the inherited command, so hovering removes the bevel.
     */
    public class NoShapeBevelActor extends HslCmdActor {
        @Override
        public boolean preview(LivePreviewData data) {
            boolean result = run(data.getControl());
            return result;
        }
    }

    /**
     * Sets the line dash style by running action 45502 with a 32804 set. Its 40963 entry is a
     * 32789 set that holds the list position under 40963.
     */
    public class DashStyleListActor extends HslCmdActor {
        public boolean run(IControl uiCtrl) {
            List listCtrl = (List) uiCtrl;
            if (null == listCtrl) {
                return false;
            }

            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;

            HncParameterSet param, subParam;

            param = new HncParameterSet(32804);
            // The action is created before the parameter sets are filled. If creation fails, the
            // method returns false and the sets are never used.
            HslAction hslAction = hShow.createAction(45502);
            if (null == hslAction) {
                return false;
            }

            subParam = new HncParameterSet(32789);
            // The selected position is stored exactly as the list reports it.
            subParam.setUInt(40963, 6, listCtrl.getSelectedIndex());
            param.setItemSet(40963, subParam);

            boolean bResult = hslAction.runWithUpdatesPaused(param);
            hslAction.release();

            // Only the view is refreshed; the frame tab is not updated after a dash change.
            updateView(hView, 1024);

            return bResult;
        }

        public boolean preview(LivePreviewData data) {
            IControl sender = data.getControl();
            Context hView = sender.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;

            HncParameterSet param, subParam;
            param = new HncParameterSet(32804);
            HslAction hslAction = hShow.createAction(45502);
            if (null == hslAction) {
                return false;
            }

            subParam = new HncParameterSet(32789);
            // The hovered style position comes from LParam, and no view refresh follows.
            subParam.setUInt(40963, 6, (int) data.getLParam());
            param.setItemSet(40963, subParam);

            boolean bResult = hslAction.runWithUpdatesPaused(param);
            hslAction.release();

            return bResult;
        }
    }

    /**
     * Applies a solid line color. The color goes to the selected frames through action 45554, or,
     * for the free-draw outline list, into the stored free-draw outline color.
     */
    public class SolidPenListActor extends HslCmdActor {
        public boolean run(IControl uiCtrl) {
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            ColorPickerCtrl pickerCtrl = (ColorPickerCtrl) uiCtrl;
            if (null == pickerCtrl) {
                return false;
            }

            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;

            HncParameterSet param = new HncParameterSet(32772);

            ColorPaletteCtrl.PalettePosition pos = pickerCtrl.getColorIndex();
            // The same rule as for the fill picker applies: the raw RGB value is used when there
            // is no palette position or both coordinates are -1; otherwise the palette cell fills
            // the set.
            if (pos == null || (pos.getColumn() == -1) && (pos.getRow() == -1)) {
                int color = pickerCtrl.getColor();

                param.setUInt(40964, 6, 0);
                // Example: 0x00FF8000 stores the channels 255, 128 and 0.
                param.setUInt(40965, 6, color >> 16 & 0xFF);
                param.setUInt(40966, 6, color >> 8 & 0xFF);
                param.setUInt(40967, 6, color >> 0 & 0xFF);
            } else {
                HShowColorPalette palette = (HShowColorPalette) pickerCtrl.getColorPalette();
                if (palette != null) {
                    palette.fillColorParameterSet(pos.getRow(), pos.getColumn(), param);

                }
            }

            boolean bResult = false;

            // The free-draw outline list is recognised by view id; it only stores the color and
            // reports success without running an action.
            if (uiCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(hShow, "{IDC_FreeDrawOutlineSolidPenList}")) {
                hShow.setFreeDrawOutlineColor(param);
                bResult = true;
            } else {
                bResult = hShow.ExecuteFrameColorChangeAction(45554, param);
            }

            // After an outline color change only the view is refreshed, not the frame tab.
            updateView(hView, 1024);

            return bResult;
        }

        public boolean preview(LivePreviewData data) {
            IControl sender = data.getControl();

            if (sender == null) {
                return false;
            }

            if (FrameEngine.getInstance() == null) {
                return false;
            }

            Context hView = sender.getViewContext();

            if (hView == null) {
                return false;
            }

            HShow hShow = (HShow) hView;

            // The free-draw outline list gets no preview.
            if (sender.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(hShow, "{IDC_FreeDrawOutlineSolidPenList}")) {
                return false;
            }

            HncParameterSet param = new HncParameterSet(32772);
            // The hovered color is a packed RGB integer in LParam and is split into three bytes as
            // in run.
            int color = (int) data.getLParam();

            param.setUInt(40964, 6, 0);
            param.setUInt(40965, 6, color >> 16 & 0xFF);
            param.setUInt(40966, 6, color >> 8 & 0xFF);
            param.setUInt(40967, 6, color >> 0 & 0xFF);

            boolean bResult = hShow.ExecuteFrameColorChangeAction(45554, param);

            return bResult;
        }

    }

    /**
     * Removes the outline from the selected frames through SetFrameActionColorEmpty(45449) and
     * refreshes the view.
     */
    public class EmptyPenActor extends HslCmdActor {
        @Override
        public boolean run(IControl uiCtrl) {
            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            boolean bResult;
            HShow hShow = (HShow) hView;
            bResult = hShow.SetFrameActionColorEmpty(45449);

            updateView(hView, 1024);

            return bResult;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            IControl sender = data.getControl();
            if (sender == null) {
                return false;
            }

            // Preview runs run in full, including the refresh, so hovering already removes the
            // outline.
            boolean result = run(data.getControl());
            return result;
        }

    }

    /**
     * Reapplies the outline color that the engine reports for property 16 through action 45502, or
     * empties the outline when no color is available. The free-draw outline button returns true
     * without doing anything.
     */
    public class OutlineColorActor extends HslCmdActor {
        @Override
        public boolean run(IControl uiCtrl) {
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;

            if (uiCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(hShow, "{IDC_FreeDrawOutlineColorButton}")) {
                return true;
            }

            // The nesting here is one level deeper than for the fill. The 32804 set holds a 32789
            // set under 40963, which holds a 32788 set under 40971. That set holds uint 40962 = 1
            // and a 32783 set under 40963, which holds the 32772 color set under 40962.
            HncParameterSet paramSet = new HncParameterSet(32804);
            HncParameterSet parPart1 = new HncParameterSet(32789);
            HncParameterSet parPart2 = new HncParameterSet(32788);
            HncParameterSet parPart3 = new HncParameterSet(32783);
            HncParameterSet parPart4 = new HncParameterSet(32772);
            boolean bResult;
            // A false return from the engine means there is no outline color to copy, so the
            // outline is cleared with action 45449.
            if (!hShow.getEnginePropertyColorSet(16, parPart4.handle)) {
                bResult = hShow.SetFrameActionColorEmpty(45449);
            } else {
                parPart3.setItemSet(40962, parPart4);
                parPart2.setUInt(40962, 6, 1);
                parPart2.setItemSet(40963, parPart3);
                parPart1.setItemSet(40971, parPart2);
                paramSet.setItemSet(40963, parPart1);
                HslAction hslAction = hShow.createAction(45502);
                if (null == hslAction) {
                    return false;
                }

                bResult = hslAction.runWithUpdatesPaused(paramSet);
                hslAction.release();
            }
            updateView(hView, 1024);
            return bResult;
        }

    }

    /**
     * Sets the line width from a nine-entry table of point sizes. The width goes to the selected
     * frames through action 45451, or, for the free-draw width list, into the free-draw outline
     * width.
     */
    public class PenWidthStyleListActor extends HslCmdActor {
        /**
         * The list positions 0 to 8 index this table, and the checks in run and preview reject
         * anything outside that range.
         */
        float panWidthValueArray[] = {0.25f, 0.5f, 0.75f, 1.0f, 1.5f, 2.25f, 3.0f, 4.5f, 6.0f};

        @Override
        public boolean run(IControl uiCtrl) {
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            List listCtrl = (List) uiCtrl;
            if (listCtrl == null) {
                return false;
            }

            Context hView = uiCtrl.getViewContext();
            if (hView == null) {
                return false;
            }

            HShow hShow = (HShow) hView;
            int index = listCtrl.getSelectedIndex();
            // The bound of 9 matches the table length, so the two must change together.
            if ((index < 0) || (index >= 9)) {
                return false;
            }

            // points to EMU
            float penWidth = (panWidthValueArray[index] / 72.0f * 914400.0f);

            // The width computed above is in EMU: 0.25 pt gives 0.25 / 72 * 914400 = 3175, 1 pt
            // gives 12700 and 6 pt gives 76200. For the free-draw width list the value is only
            // stored, and true is returned without any refresh.
            if (uiCtrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(hShow, "{IDC_FreeDrawPenWidth}")) {
                hShow.setFreeDrawOutlineWidth(penWidth);
                return true;
            }

            HslAction hslAction = hShow.createAction(45451);
            if (null == hslAction) {
                return false;
            }

            // The width is stored as a float under 16384 in a 521 set, and the action is released
            // after running.
            HncParameterSet paramSet = new HncParameterSet(521);
            paramSet.setFloat(16384, 10, penWidth);
            boolean bResult = hslAction.runWithUpdatesPaused(paramSet);
            hslAction.release();

            updateView(hView, 1024);

            return bResult;

        }

        @Override
        public boolean preview(LivePreviewData data) {
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            IControl sender = data.getControl();
            if (sender == null) {
                return false;
            }

            Context hView = sender.getViewContext();
            if (hView == null) {
                return false;
            }

            HShow hShow = (HShow) hView;

            // The free-draw width list gets no preview.
            if (sender.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(hShow, "{IDC_FreeDrawPenWidth}")) {
                return false;
            }

            int index = (int) data.getLParam();
            if ((index < 0) || (index >= 9)) {
                return false;
            }

            // The conversion is the same as in run; position 4, which is 1.5 pt, gives 19050.
            float penWidth = (panWidthValueArray[index] / 72.0f * 914400.0f);

            HslAction hslAction = hShow.createAction(45451);
            if (null == hslAction) {
                return false;
            }

            HncParameterSet paramSet = new HncParameterSet(521);
            paramSet.setFloat(16384, 10, penWidth);
            boolean bResult = hslAction.runWithUpdatesPaused(paramSet);
            hslAction.release();

            return bResult;
        }

    }

    /**
     * Applies an arrow style through action 45559 with group 0 and a list position from 0 to 10.
     */
    public class ArrowStyleListActor extends HslCmdActor {
        @Override
        public boolean run(IControl uiCtrl) {
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            List listCtrl = (List) uiCtrl;
            if (listCtrl == null) {
                return false;
            }

            Context hView = uiCtrl.getViewContext();
            if (hView == null) {
                return false;
            }

            HShow hShow = (HShow) hView;
            int index = listCtrl.getSelectedIndex();
            // Negative positions and positions of 11 or more are rejected before the action runs.
            if ((index < 0) || (index >= 11)) {
                return false;
            }

            boolean bResult = hShow.ExecuteFrameGroupUIAction(45559, 0, index);

            updateView(hView, 1024);

            return bResult;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            Context hView = data.getControl().getViewContext();
            if (hView == null) {
                return false;
            }

            HShow hShow = (HShow) hView;
            // Preview applies the same range check to the LParam position and skips the refresh.
            int index = (int) data.getLParam();
            if ((index < 0) || (index >= 11)) {
                return false;
            }

            boolean result = hShow.ExecuteFrameGroupUIAction(45559, 0, index);

            return result;
        }

    }

    /**
     * Preview runs the inherited command, so hovering applies it at once.
     */
    public class NoTextEffectActor extends HslCmdActor {
        @Override
        public boolean preview(LivePreviewData data) {
            boolean result = run(data.getControl());
            return result;
        }
    }

    /**
     * Applies a text style preset with group 0 and the list position. The action id depends on
     * whether a single chart is selected.
     */
    public class TextStyleListActor extends HslCmdActor {

        public boolean run(IControl uiCtrl) {
            List listCtrl = (List) uiCtrl;
            if (null == listCtrl) {
                return false;
            }

            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            int index = listCtrl.getSelectedIndex();
            if (index < 0) {
                return false;
            }

            int actionSId = 45700;
            // The check runs on every call, so the choice follows the current selection; preview
            // makes the same choice.
            if (hShow.isSelectedOneChart()) {
                actionSId = 39255;
            }
            boolean bResult = hShow.ExecuteFrameGroupUIAction(actionSId, 0, index);
            updateView(hView, 1024);
            hShow.updateFrameTab(true);

            return bResult;
        }

        public boolean preview(LivePreviewData data) {
            IControl sender = data.getControl();
            Context hView = sender.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            // The hovered position comes from LParam and goes to the same action choice as in run,
            // with no refresh afterwards.
            int index = (int) data.getLParam();
            int actionSId = 45700;
            if (hShow.isSelectedOneChart()) {
                actionSId = 39255;
            }
            boolean result = hShow.ExecuteFrameGroupUIAction(actionSId, 0, index);

            return result;
        }
    }

    /**
     * Removes the text fill through SetFrameActionColorEmpty(45662) and refreshes the view and
     * frame tab. Preview runs the same code, so hovering applies it fully.
     */
    public class TextEmptyBrushActor extends HslCmdActor {
        @Override
        public boolean run(IControl uiCtrl) {
            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            boolean bResult;
            HShow hShow = (HShow) hView;
            bResult = hShow.SetFrameActionColorEmpty(45662);

            updateView(hView, 1024);
            hShow.updateFrameTab(true);

            return bResult;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            boolean result = run(data.getControl());
            return result;
        }
    }

    /**
     * Reapplies the text fill color that the engine reports for property 18 through action 45653,
     * using the same four-level set nesting as FillColorActor. When no color is available, the
     * text fill is emptied instead.
     */
    public class TextFillColorActor extends HslCmdActor {
        public boolean run(IControl uiCtrl) {
            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;

            HncParameterSet paramSet = new HncParameterSet(32804);
            HncParameterSet part1 = new HncParameterSet(32788);
            HncParameterSet part2 = new HncParameterSet(32783);
            HncParameterSet part3 = new HncParameterSet(32772);
            boolean bResult;
            if (!hShow.getEnginePropertyColorSet(18, part3.handle)) {
                // No FillStyle set.
                bResult = hShow.SetFrameActionColorEmpty(45662);
            } else {
                part2.setItemSet(40962, part3);
                part1.setUInt(40962, 6, 1);
                part1.setItemSet(40963, part2);
                paramSet.setItemSet(40962, part1);

                // A null action returns false here and skips the refresh below.
                HslAction hslAction = hShow.createAction(45653);
                if (null == hslAction) {
                    return false;
                }

                bResult = hslAction.runWithUpdatesPaused(paramSet);
                hslAction.release();
            }

            updateView(hView, 1024);
            hShow.updateFrameTab(true);

            return bResult;

        }
    }

    /**
     * Applies a text fill pattern through action 45665 with group 0 and the list position, and
     * then clears the list selection.
     */
    public class TextPatternBrushListActor extends HslCmdActor {
        public boolean run(IControl uiCtrl) {
            List listCtrl = (List) uiCtrl;
            if (null == listCtrl) {
                return false;
            }

            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            int index = listCtrl.getSelectedIndex();
            if (index == -1) {
                return false;
            }

            boolean bResult;
            bResult = hShow.ExecuteFrameGroupUIAction(45665, 0, index);
            // With the selection cleared, running again without a new pick stops at the -1 check
            // above.
            listCtrl.setSelectedIndex(-1);

            updateView(hView, 1024);
            hShow.updateFrameTab(true);

            return bResult;
        }

        public boolean preview(LivePreviewData data) {
            IControl sender = data.getControl();
            Context hView = sender.getViewContext();
            if (hView == null) {
                return false;
            }

            HShow hShow = (HShow) hView;

            // The hovered pattern position comes from LParam; -1 produces no preview, and a valid
            // preview is not followed by a refresh.
            int index = (int) data.getLParam();
            if (index == -1) {
                return false;
            }

            boolean result = hShow.ExecuteFrameGroupUIAction(45665, 0, index);
            return result;
        }
    }

    /**
     * Applies a text gradient from one of two lists through action 45666, with the list's row, 0
     * for bright or 1 for dark, and the picked color position.
     */
    @SuppressLint("UseSparseArrays")
    public class TextGradationBrushListActor extends HslCmdActor {
        private final String BRIGHT = "{IDC_TextBrightGradationBrushList}";
        private final String DARK = "{IDC_TextDarkGradationBrushList}";

        /**
         * Built on first use by createListMap from the two names above and reused for later calls.
         */
        private SparseArray<Integer> gradientListMap = new SparseArray<>();

        public boolean run(IControl uiCtrl) {
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            List listCtrl = (List) uiCtrl;
            if (null == listCtrl) {
                return false;
            }

            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            createListMap(hShow);

            if (uiCtrl.getViewId() == 0) {
                return false;
            }

            int index;
            int id = uiCtrl.getViewId();
            // Example: the bright text list resolves to row 0, so its second entry sends (0, 1).
            index = gradientListMap.get(id).intValue();
            int colorIndex = listCtrl.getSelectedIndex();

            if (index < 0 || colorIndex < 0) {
                return false;
            }

            boolean bResult;
            bResult = hShow.ExecuteFrameGroupUIAction(45666, index, colorIndex);

            updateView(hView, 1024);
            hShow.updateFrameTab(true);

            return bResult;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            IControl sender = data.getControl();
            if (null == sender) {
                return false;
            }

            Context hView = sender.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            // The map is built here as well, because preview can come before any run.
            createListMap(hShow);

            if (sender.getViewId() == 0) {
                return false;
            }

            int index;
            int id = sender.getViewId();
            index = gradientListMap.get(id).intValue();
            int colorIndex = (int) data.getLParam();

            if (index < 0 || colorIndex < 0) {
                return false;
            }

            boolean result = hShow.ExecuteFrameGroupUIAction(45666, index, colorIndex);

            return result;
        }

        /**
         * The two lookups happen only on the first call for each actor instance.
         */
        private void createListMap(Context context) {
            if (gradientListMap.size() != 0) {
                return;
            }

            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            gradientListMap.append(stringManager.getIdByString(context, BRIGHT), 0);
            gradientListMap.append(stringManager.getIdByString(context, DARK), 1);
        }
    }

    /**
     * Removes the text outline through SetFrameActionColorEmpty(45674) and refreshes only the
     * view. Preview runs the same code in full.
     */
    public class TextEmptyPenActor extends HslCmdActor {
        @Override
        public boolean run(IControl uiCtrl) {
            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            boolean bResult;
            HShow hShow = (HShow) hView;

            bResult = hShow.SetFrameActionColorEmpty(45674);

            updateView(hView, 1024);

            return bResult;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            boolean result = run(data.getControl());
            return result;
        }
    }

    /**
     * Reapplies the text outline color that the engine reports for property 45 through action
     * 45653, using the same five-level nesting as OutlineColorActor. When no color is available,
     * the text outline is emptied with action 45674.
     */
    public class TextOutlineColorActor extends HslCmdActor {
        @Override
        public boolean run(IControl uiCtrl) {
            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;

            HncParameterSet paramSet = new HncParameterSet(32804);
            HncParameterSet part1 = new HncParameterSet(32789);
            HncParameterSet part2 = new HncParameterSet(32788);
            HncParameterSet part3 = new HncParameterSet(32783);
            HncParameterSet part4 = new HncParameterSet(32772);
            boolean bResult;

            // part4 is filled through its handle; a false return sends control to the
            // empty-outline action instead.
            if (!hShow.getEnginePropertyColorSet(45, part4.handle)) {
                bResult = hShow.SetFrameActionColorEmpty(45674);
            } else {
                part3.setItemSet(40962, part4);
                part2.setUInt(40962, 6, 1);
                part2.setItemSet(40963, part3);
                part1.setItemSet(40971, part2);
                paramSet.setItemSet(40963, part1);

                HslAction hslAction = hShow.createAction(45653);
                if (null == hslAction) {
                    return false;
                }

                bResult = hslAction.runWithUpdatesPaused(paramSet);
                hslAction.release();
            }

            updateView(hView, 1024);

            return bResult;
        }
    }

    /**
     * Sets the text line width through action 45675 using the same nine-entry point table and EMU
     * conversion as PenWidthStyleListActor; there is no free-draw case.
     */
    public class TextPenWidthStyleListActor extends HslCmdActor {
        float penWidthValueArray[] = {0.25f, 0.5f, 0.75f, 1.0f, 1.5f, 2.25f, 3.0f, 4.5f, 6.0f};

        @Override
        public boolean run(IControl uiCtrl) {
            List listCtrl = (List) uiCtrl;
            if (listCtrl == null) {
                return false;
            }

            Context hView = uiCtrl.getViewContext();
            if (hView == null) {
                return false;
            }

            HShow hShow = (HShow) hView;
            int index = listCtrl.getSelectedIndex();
            // The bound of 9 matches the table length.
            if ((index < 0) || (index >= 9)) {
                return false;
            }

            // points to EMU
            float penWidth = (penWidthValueArray[index] / 72.0f * 914400.0f);

            HslAction hslAction = hShow.createAction(45675);
            if (null == hslAction) {
                return false;
            }

            HncParameterSet paramSet = new HncParameterSet(521);
            paramSet.setFloat(16384, 10, penWidth);
            boolean bResult = hslAction.runWithUpdatesPaused(paramSet);
            hslAction.release();

            updateView(hView, 1024);

            return bResult;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            Context hView = data.getControl().getViewContext();
            if (hView == null) {
                return false;
            }

            HShow hShow = (HShow) hView;
            int index = (int) data.getLParam();
            if ((index < 0) || (index >= 9)) {
                return false;
            }

            // Example: position 8, which is 6 pt, gives 6 / 72 * 914400 = 76200.
            float penWidth = (penWidthValueArray[index] / 72.0f * 914400.0f);

            HslAction hslAction = hShow.createAction(45675);
            if (null == hslAction) {
                return false;
            }

            HncParameterSet paramSet = new HncParameterSet(521);
            paramSet.setFloat(16384, 10, penWidth);
            boolean bResult = hslAction.runWithUpdatesPaused(paramSet);
            hslAction.release();

            return bResult;
        }
    }

    /**
     * Sets the text dash style through action 45653 with the same set layout as
     * DashStyleListActor: a 32789 set holding the position under 40963, stored under 40963 of a
     * 32804 set.
     */
    public class TextDashStyleListActor extends HslCmdActor {

        public boolean run(IControl uiCtrl) {
            List listCtrl = (List) uiCtrl;
            if (null == listCtrl) {
                return false;
            }

            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;

            HncParameterSet paramSet = new HncParameterSet(32804);
            HslAction hslAction = hShow.createAction(45653);
            if (null == hslAction) {
                return false;
            }

            HncParameterSet part = new HncParameterSet(32789);
            part.setUInt(40963, 6, listCtrl.getSelectedIndex());
            paramSet.setItemSet(40963, part);

            boolean bResult = hslAction.runWithUpdatesPaused(paramSet);
            hslAction.release();

            updateView(hView, 1024);

            return bResult;
        }

        public boolean preview(LivePreviewData data) {
            IControl sender = data.getControl();
            Context hView = sender.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;

            HncParameterSet paramSet = new HncParameterSet(32804);
            HslAction hslAction = hShow.createAction(45653);
            if (null == hslAction) {
                return false;
            }

            HncParameterSet part = new HncParameterSet(32789);
            // The hovered style position comes from LParam, and no refresh follows.
            part.setUInt(40963, 6, (int) data.getLParam());
            paramSet.setItemSet(40963, part);

            boolean bResult = hslAction.runWithUpdatesPaused(paramSet);
            hslAction.release();

            return bResult;
        }

    }

    /**
     * Applies a solid text outline color through action 45656, from either the raw picker color or
     * a palette cell; this actor has no free-draw branch.
     */
    public class TextSolidPenListActor extends HslCmdActor {
        public boolean run(IControl uiCtrl) {
            ColorPickerCtrl pickerCtrl = (ColorPickerCtrl) uiCtrl;
            if (pickerCtrl == null) {
                return false;
            }

            Context hView = uiCtrl.getViewContext();
            if (hView == null) {
                return false;
            }

            HShow hShow = (HShow) hView;
            HncParameterSet paramSet = new HncParameterSet(32772);

            ColorPaletteCtrl.PalettePosition pos = pickerCtrl.getColorIndex();
            // The raw color path is taken when there is no palette position or both coordinates
            // are -1.
            if (pos == null || (pos.getColumn() == -1) && (pos.getRow() == -1)) {
                int color = pickerCtrl.getColor();

                paramSet.setUInt(40964, 6, 0);
                paramSet.setUInt(40965, 6, color >> 16 & 0xFF);
                paramSet.setUInt(40966, 6, color >> 8 & 0xFF);
                paramSet.setUInt(40967, 6, color >> 0 & 0xFF);

            } else {
                HShowColorPalette palette = (HShowColorPalette) pickerCtrl.getColorPalette();
                if (palette != null) {
                    palette.fillColorParameterSet(pos.getRow(), pos.getColumn(), paramSet);
                }
            }

            boolean bResult = hShow.ExecuteFrameColorChangeAction(45656, paramSet);

            updateView(hView, 1024);

            return bResult;
        }

        public boolean preview(LivePreviewData data) {
            Context hView = data.getControl().getViewContext();
            if (hView == null) {
                return false;
            }

            HShow hShow = (HShow) hView;
            HncParameterSet paramSet = new HncParameterSet(32772);
            // The hovered color is a packed RGB integer, split into three bytes as in run.
            int color = (int) data.getLParam();

            paramSet.setUInt(40964, 6, 0);
            paramSet.setUInt(40965, 6, color >> 16 & 0xFF);
            paramSet.setUInt(40966, 6, color >> 8 & 0xFF);
            paramSet.setUInt(40967, 6, color >> 0 & 0xFF);

            boolean bResult = hShow.ExecuteFrameColorChangeAction(45656, paramSet);

            return bResult;
        }
    }

    /**
     * Applies a solid text fill color through action 45657, from either the raw picker color or a
     * palette cell, and refreshes both the view and the frame tab.
     */
    public class TextSolidBrushListActor extends HslCmdActor {
        public boolean run(IControl uiCtrl) {
            ColorPickerCtrl pickerCtrl = (ColorPickerCtrl) uiCtrl;
            if (null == pickerCtrl) {
                return false;
            }

            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;

            HncParameterSet paramSet = new HncParameterSet(32772);

            ColorPaletteCtrl.PalettePosition pos = pickerCtrl.getColorIndex();
            // The same palette rule applies: if only one coordinate is -1, the palette path is
            // still taken.
            if (pos == null || (pos.getColumn() == -1) && (pos.getRow() == -1)) {
                int color = pickerCtrl.getColor();

                paramSet.setUInt(40964, 6, 0);
                paramSet.setUInt(40965, 6, color >> 16 & 0xFF);
                paramSet.setUInt(40966, 6, color >> 8 & 0xFF);
                paramSet.setUInt(40967, 6, color >> 0 & 0xFF);
            } else {
                HShowColorPalette palette = (HShowColorPalette) pickerCtrl.getColorPalette();
                if (palette != null) {
                    palette.fillColorParameterSet(pos.getRow(), pos.getColumn(), paramSet);
                }
            }

            boolean bResult = hShow.ExecuteFrameColorChangeAction(45657, paramSet);

            updateView(hView, 1024);
            hShow.updateFrameTab(true);

            return bResult;
        }

        public boolean preview(LivePreviewData data) {
            Context hView = data.getControl().getViewContext();
            if (hView == null) {
                return false;
            }

            HShow hShow = (HShow) hView;
            HncParameterSet paramSet = new HncParameterSet(32772);
            // In preview the color always comes packed in LParam, so no palette lookup happens.
            int color = (int) data.getLParam();

            paramSet.setUInt(40964, 6, 0);
            paramSet.setUInt(40965, 6, color >> 16 & 0xFF);
            paramSet.setUInt(40966, 6, color >> 8 & 0xFF);
            paramSet.setUInt(40967, 6, color >> 0 & 0xFF);

            boolean bResult = hShow.ExecuteFrameColorChangeAction(45657, paramSet);

            return bResult;
        }
    }

    /**
     * Applies a text glow preset through action 45689 with group 0 and the list position. Run and
     * preview both refresh the main frame.
     */
    public class TextGlowListActor implements IActor {
        @Override
        public boolean run(IControl sender) {
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            List listCtrl = (List) sender;
            if (null == listCtrl) {
                return false;
            }

            Context hView = sender.getViewContext();

            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            int index = listCtrl.getSelectedIndex();
            if (index == -1) {
                return false;
            }

            boolean result = hShow.ExecuteFrameGroupUIAction(45689, 0, index);
            Frame frame = hShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }

            return result;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            Context hView = data.getControl().getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            // The position comes from LParam; -1 means nothing is hovered.
            int index = (int) data.getLParam();
            if (index == -1) {
                return false;
            }

            boolean result = hShow.ExecuteFrameGroupUIAction(45689, 0, index);
            Frame frame = hShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }

            return result;
        }

        @Override
        public boolean run(Context hActionContext, Command hCommand) {
            return false;
        }
    }

    /**
     * Preview runs the inherited command, so hovering removes the text glow.
     */
    public class NoTextGlowActor extends HslCmdActor {
        @Override
        public boolean preview(LivePreviewData data) {
            boolean result = run(data.getControl());
            return result;
        }
    }

    /**
     * Applies a text reflection preset through action 45688 with group 0 and the list position,
     * refreshing the main frame in both run and preview.
     */
    public class TextReflectionListActor implements IActor {
        @Override
        public boolean run(IControl sender) {
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            List listCtrl = (List) sender;
            if (null == listCtrl) {
                return false;
            }

            Context hView = sender.getViewContext();

            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            int index = listCtrl.getSelectedIndex();
            if (index == -1) {
                return false;
            }

            boolean result = hShow.ExecuteFrameGroupUIAction(45688, 0, index);
            Frame frame = hShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }

            return result;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            if (FrameEngine.getInstance() == null) {
                return false;
            }

            Context hView = data.getControl().getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            // The hovered position from LParam goes to the same action as in run.
            int index = (int) data.getLParam();
            if (index == -1) {
                return false;
            }

            boolean result = hShow.ExecuteFrameGroupUIAction(45688, 0, index);
            Frame frame = hShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }

            return result;
        }

        @Override
        public boolean run(Context hActionContext, Command hCommand) {
            return false;
        }
    }

    /**
     * Preview runs the inherited command directly.
     */
    public class NoTextReflectionActor extends HslCmdActor {
        @Override
        public boolean preview(LivePreviewData data) {
            boolean result = run(data.getControl());
            return result;
        }
    }

    /**
     * Applies text shadow presets. The list's view id selects type 0, 1 or 2 for outer, inner or
     * perspective, and each type has its own action id: 45684, 45685 and 45686.
     */
    @SuppressLint("UseSparseArrays")
    public class TextShadowListActor implements IActor {
        private final String OUTID = "{IDC_TextOuterShadow}";
        private final String INNERID = "{IDC_TextInnerShadow}";
        private final String PERSPECTIVEID = "{IDC_TextPerspectiveShadow}";
        List listOuter;
        List listInner;
        List listPerspective;

        /**
         * Built on first use by createShadowMap and shared by run and preview.
         */
        private SparseArray<Integer> shadowMap = new SparseArray<>();

        @Override
        public boolean run(IControl sender) {
            List listCtrl = (List) sender;
            if (null == listCtrl) {
                return false;
            }

            Context hView = sender.getViewContext();

            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            createShadowMap(hShow);

            int type = shadowMap.get(sender.getViewId()).intValue();
            int index = listCtrl.getSelectedIndex();

            if (-1 == type || -1 == index) {
                return false;
            }

            boolean bResult = false;

            if (type == 0) {
                bResult = hShow.ExecuteFrameGroupUIAction(45684, type, index);
            } else if (type == 1) {
                bResult = hShow.ExecuteFrameGroupUIAction(45685, type, index);
            } else if (type == 2) {
                // The perspective positions are reordered in the same way as for shape shadows, so
                // for example position 3 is sent as 2 and position 2 as 4.
                int actionValue = index;
                if (index == 2) {
                    actionValue = 4;
                } else if (index == 3) {
                    actionValue = 2;
                } else if (index == 4) {
                    actionValue = 3;
                }
                bResult = hShow.ExecuteFrameGroupUIAction(45686, type, actionValue);
            }

            Frame frame = hShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }

            return bResult;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            IControl sender = data.getControl();
            Context hView = sender.getViewContext();

            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            createShadowMap(hShow);

            // Preview uses the LParam position with the same type lookup and remapping, and
            // refreshes the main frame like run.
            int type = shadowMap.get(sender.getViewId()).intValue();
            int index = (int) data.getLParam();

            if (-1 == type || -1 == index) {
                return false;
            }

            boolean result = false;

            if (type == 0) {
                result = hShow.ExecuteFrameGroupUIAction(45684, type, index);
            } else if (type == 1) {
                result = hShow.ExecuteFrameGroupUIAction(45685, type, index);
            } else if (type == 2) {
                int actionValue = index;
                if (index == 2) {
                    actionValue = 4;
                } else if (index == 3) {
                    actionValue = 2;
                } else if (index == 4) {
                    actionValue = 3;
                }
                result = hShow.ExecuteFrameGroupUIAction(45686, type, actionValue);
            }

            Frame frame = hShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }

            return result;
        }

        /**
         * The three lookups run only while the map is empty.
         */
        private void createShadowMap(Context context) {
            if (shadowMap.size() != 0) {
                return;
            }

            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            shadowMap.append(stringManager.getIdByString(context, OUTID), 0);
            shadowMap.append(stringManager.getIdByString(context, INNERID), 1);
            shadowMap.append(stringManager.getIdByString(context, PERSPECTIVEID), 2);
        }

        @Override
        public boolean run(Context hActionContext, Command hCommand) {
            return false;
        }
    }

    /**
     * Preview runs the inherited command, so hovering removes the text shadow.
     */
    public class NoTextShadowActor extends HslCmdActor {
        @Override
        public boolean preview(LivePreviewData data) {
            boolean result = run(data.getControl());
            return result;
        }
    }

    /**
     * Grouping relies on the command behaviour of HslCmdActor; the constructor only switches that
     * actor to asynchronous mode through setAsyncActor(true).
     */
    public class GroupActor extends HslCmdActor {

        public GroupActor() {
            setAsyncActor(true);
        }
    }

    public class UngroupActor extends HslCmdActor {

        /**
         * Ungrouping is set to asynchronous mode in the same way as GroupActor.
         */
        public UngroupActor() {
            setAsyncActor(true);
        }
    }

    /**
     * These ordering, alignment, rotation and flip actors add nothing to HslCmdActor, and each
     * differs from the others only by its class name.
     */
    public class OrderFirstActor extends HslCmdActor {
    }

    public class OrderFrontActor extends HslCmdActor {
    }

    public class OrderLastActor extends HslCmdActor {
    }

    public class OrderBackActor extends HslCmdActor {
    }

    public class AlignLeftActor extends HslCmdActor {
    }

    public class AlignCenterActor extends HslCmdActor {
    }

    public class AlignRightActor extends HslCmdActor {
    }

    public class AlignTopActor extends HslCmdActor {
    }

    public class AlignMiddleActor extends HslCmdActor {
    }

    public class AlignBottomActor extends HslCmdActor {
    }

    public class AlignHorizSpaceEqualActor extends HslCmdActor {
    }

    public class AlignVertSpaceEqualActor extends HslCmdActor {
    }

    public class Rotate270Actor extends HslCmdActor {
    }

    public class Rotate90Actor extends HslCmdActor {
    }

    public class FlipYActor extends HslCmdActor {
    }

    public class FlipXActor extends HslCmdActor {
    }

    /**
     * Switches the view into multi-selection mode and then opens the context menu with first
     * argument 0. It returns true whenever a view context exists, whatever the two calls do.
     */
    public class MultiSelectionActor extends HslCmdActor {
        public boolean run(IControl uiCtrl) {
            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            hShow.setMultiSelectionMode();
            hShow.popupContextMenu(0, -1.0F, -1.0F, 0, false, true, false);

            return true;
        }
    }

    /**
     * Leaves multi-selection mode and then opens the context menu with first argument 25. It
     * returns true whenever a view context exists.
     */
    public class EndMultiSelectionActor extends HslCmdActor {
        public boolean run(IControl uiCtrl) {
            Context hView = uiCtrl.getViewContext();
            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            hShow.endMultiSelectionMode();
            hShow.popupContextMenu(25, -1.0F, -1.0F, 0, false, true, false);

            return true;
        }
    }

    /**
     * These mode, segment editing and connection actors also take their behaviour entirely from
     * HslCmdActor.
     */
    public class PageAlignModeActor extends HslCmdActor {
    }

    public class ObjectAlignModeActor extends HslCmdActor {
    }

    public class StartSegmentEditActor extends HslCmdActor {
    }

    public class ResetConnectionActor extends HslCmdActor {
    }

    public class CurvedConnectionActor extends HslCmdActor {
    }

    public class BentConnectionActor extends HslCmdActor {
    }

    public class StraightConnectionActor extends HslCmdActor {
    }

    /**
     * The media setup actor takes its behaviour entirely from HslDlgActor.
     */
    public class MediaSetupDlgActor extends HslDlgActor {
    }

    /**
     * Applies 3D rotation presets. The list's view id selects type 0, 1 or 2 for the parallel,
     * perspective or oblique list, and execute sends action 45628 with that type and the position.
     */
    @SuppressLint("UseSparseArrays")
    public class Shape3DRotationListActor implements IActor {
        private final String PARALLEL = "{IDC_3dParallel}";
        private final String PERSPECTIVE = "{IDC_3dPerspective}";
        private final String OBLIQUE = "{IDC_3dOblique}";

        /**
         * Built on first use by createRotationMap and shared by run and preview.
         */
        private SparseArray<Integer> rotationMap = new SparseArray<>();

        @Override
        public boolean run(IControl sender) {
            List listCtrl = (List) sender;
            if (null == listCtrl) {
                return false;
            }

            Context hView = sender.getViewContext();

            if (null == hView) {
                return false;
            }

            HShow hShow = (HShow) hView;
            createRotationMap(hShow);
            // The value is kept as an Integer, so an id that is missing from the map gives null
            // and is rejected below rather than failing on unboxing.
            Integer type = rotationMap.get(sender.getViewId());
            int index = listCtrl.getSelectedIndex();

            if (null == type) {
                return false;
            }

            // The -1 checks on type and position happen inside execute, which returns false
            // without any action when either value is -1.
            boolean result = execute(hView, type, index);

            // After execute, the main frame is refreshed whether or not the action ran.
            Frame frame = hShow.getMainFrame();
            if (frame != null) {
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
            }

            return result;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            IControl sender = data.getControl();
            Context hView = sender.getViewContext();

            if (null == hView) {
                return false;
            }

            createRotationMap(hView);
            int type = rotationMap.get(sender.getViewId()).intValue();
            // The hovered position comes from LParam, and preview does not refresh the frame.
            int index = (int) data.getLParam();

            boolean result = execute(hView, type, index);

            return result;
        }

        /**
         * Casting a null context gives null, which returns false here; otherwise the action runs
         * only when neither the command nor the value is -1.
         */
        private boolean execute(Context context, int command, int valueId) {
            HShow hShow = (HShow) context;
            if (hShow == null) {
                return false;
            }

            boolean ret = false;
            if (-1 != command && -1 != valueId) {
                ret = hShow.ExecuteFrameGroupUIAction(45628, command, valueId);
            }
            return ret;
        }

        /**
         * The three lookups run only while the map is still empty, so each actor instance resolves
         * its ids once.
         */
        private void createRotationMap(Context context) {
            if (rotationMap.size() != 0) {
                return;
            }

            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            rotationMap.append(stringManager.getIdByString(context, PARALLEL), 0);
            rotationMap.append(stringManager.getIdByString(context, PERSPECTIVE), 1);
            rotationMap.append(stringManager.getIdByString(context, OBLIQUE), 2);
        }

        @Override
        public boolean run(Context hActionContext, Command hCommand) {
            return false;
        }
    }
}
