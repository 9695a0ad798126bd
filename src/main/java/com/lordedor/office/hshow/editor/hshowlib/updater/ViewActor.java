/*
 * Keeps the check, enabled, caption and list state of view-related controls in step with the HShow
 * editor. ViewActor's own updateView does nothing; each inner class extends HslIsEnabled and
 * overrides updateUI or updateView for one command, reading state from the HShow returned by
 * control.getViewContext(). Every override casts that context to HShow, so the controls must live
 * in an HShow window, and each returns without changes when the context is null. Several updaters
 * query the editor by creating an HslAction, filling an HncParameterSet through isDefault,
 * releasing the action and then reading numbered values from the set. The inner classes are
 * non-static, so creating one needs a ViewActor instance, through which they reach the private
 * setControlEnabled helper.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.util.Pair;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.ToolBox;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.RecentList;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;

import java.util.ArrayList;

/**
 * Holds the per-command updater classes; the outer IUpdater implementation only supplies the
 * shared transition check at the bottom.
 */
public class ViewActor implements IUpdater {

    /**
     * Empty subclasses such as this one keep HslIsEnabled's behaviour unchanged; only the
     * overriding classes below add layout, check, caption or list handling.
     */
    public class ZoomDecUpdater extends HslIsEnabled {
    }

    public class ZoomIncUpdater extends HslIsEnabled {
    }

    /**
     * In layout 5 the zoom dialog control is disabled without consulting the inherited logic; in
     * any other layout the inherited updateUI decides.
     */
    public class ZoomDlgUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }
            // The context is cast to HShow without a type check, so a control hosted in any other
            // Context would throw here.
            if (((HShow) context).getActiveLayout() == 5) {
                control.setControlEnabled(false);
            } else {
                super.updateUI(control);
            }
        }
    }

    /**
     * Enables the zoom combo except in layout 5 and selects the caption that matches the editor's
     * current zoom.
     */
    public class ZoomComboUpdater extends HslIsEnabled {
        /**
         * The enabled state is refreshed on every call, but the selected caption only when bit
         * 0x2000 of flags is set; the return value tells the caller whether that full refresh ran.
         */
        @Override
        public boolean updateUI(IControl control, int flags) {
            Combo combo = (Combo) control;
            if (combo == null) {
                return false;
            }
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            }

            if (((HShow) context).getActiveLayout() == 5) {
                combo.setEnabled(false);
            } else {
                combo.setEnabled(true);
            }

            if ((flags & 0x2000) == 0) {
                return false;
            }
            // Runs the full refresh, which repeats the enable step and then picks the caption.
            updateUI(control);
            return true;
        }

        @Override
        public void updateUI(IControl control) {
            Combo combo = (Combo) control;
            if (combo == null) {
                return;
            }
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }
            HShow hshow = (HShow) context;

            if (hshow.getActiveLayout() == 5) {
                combo.setEnabled(false);
            } else {
                combo.setEnabled(true);
            }

            // The zoom values come from the default parameters of action 53324; if the action
            // cannot be created or isDefault fails, the combo keeps its current selection. The
            // action is released on both paths once isDefault has run.
            HslAction action = hshow.createAction(53324);
            if (action == null) {
                return;
            }

            HncParameterSet param = new HncParameterSet(12318);
            if (action.isDefault(param) == false) {
                hshow.releaseAction(action);
                return;
            }
            hshow.releaseAction(action);

            int zoomType = param.getUInt(28673);
            int zoom = param.getUInt(28674);
            String zoomStr = "";

            // A zoom type of 1 shows the fit caption instead of a percentage; any other type with
            // a zoom of zero or less leaves zoomStr empty, so the selection is not touched.
            if (zoomType == 1) {
                zoomStr = hshow.getResources().getString(R.string.IDS_ZoomFit);
            } else if (zoom > 0) {
                int base = hshow.getBaseZoomRatio();
                // The stored zoom is rescaled against the base zoom ratio, except in layout 5
                // where the divisor is 100 and the scale is 1. With a base ratio of 50 and a
                // stored zoom of 120, scale is 2.0 and the caption becomes 240%.
                float scale = (float) (100.0f / (hshow.getActiveLayout() == 5 ? 100 : base));

                zoom = Math.round(zoom * scale);
                // The combo is matched by exact caption text, so in right-to-left layouts the
                // percent sign is placed first, giving %240 rather than 240%.
                if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
                    zoomStr = "%" + zoom;
                } else {
                    zoomStr = zoom + "%";
                }
            }
            if (zoomStr != null && !zoomStr.isEmpty()) {
                combo.setSelectedByCaption(zoomStr);
            }
        }
    }

    public class ZoomFitUpdater extends HslIsEnabled {
    }

    /**
     * Checked only in layout 0; in any other layout the control is also disabled while a
     * transition is playing.
     */
    public class ViewNormalUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            HShow hshow = (HShow) context;

            // setCheck runs before the enabled check, so the check mark is updated even when the
            // control ends up disabled.
            setCheck(control, (hshow.getActiveLayout() == 0));
            if (hshow.getActiveLayout() != 0) {
                ViewActor.this.setControlEnabled(control);
            }
        }
    }

    /**
     * Checked in layout 7; the transition-based disabling is applied whenever the layout is not 0,
     * which includes layout 7 itself.
     */
    public class ViewOutlineUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            HShow hshow = (HShow) context;

            setCheck(control, (hshow.getActiveLayout() == 7));
            if (hshow.getActiveLayout() != 0) {
                ViewActor.this.setControlEnabled(control);
            }
        }
    }

    /**
     * Checked in layout 5; in that layout the transition-based disabling is skipped, in every
     * other layout it applies.
     */
    public class ViewSortUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }
            HShow hshow = (HShow) context;

            setCheck(control, (hshow.getActiveLayout() == 5));

            if (hshow.getActiveLayout() != 5) {
                ViewActor.this.setControlEnabled(control);
            }
        }
    }

    /**
     * Checked in layout 3; unlike the normal and sort updaters, the transition-based disabling
     * applies in every layout.
     */
    public class ViewNoteUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            setCheck(control, (((HShow) context).getActiveLayout() == 3));
            ViewActor.this.setControlEnabled(control);
        }
    }

    /**
     * Checked in layout 1, with the transition-based disabling applied in every layout.
     */
    public class ViewSlideMasterUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            setCheck(control, (((HShow) context).getActiveLayout() == 1));
            ViewActor.this.setControlEnabled(control);
        }
    }

    /**
     * Checked in layout 4, with the transition-based disabling applied in every layout.
     */
    public class ViewHandoutMasterUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            setCheck(control, (((HShow) context).getActiveLayout() == 4));
            ViewActor.this.setControlEnabled(control);
        }
    }

    /**
     * Checked in layout 2, with the transition-based disabling applied in every layout.
     */
    public class ViewNoteMasterUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            setCheck(control, (((HShow) context).getActiveLayout() == 2));
            ViewActor.this.setControlEnabled(control);
        }
    }

    public class CloseMasterUpdater extends HslIsEnabled {
    }

    public class ToggleBalloonTipUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            HShow hshow = (HShow) context;

            // The control's command id is looked up in HslIsEnabledMap.Map, and the Integer first
            // element of the returned Pair is the key passed to toggleIsChecked. A command with no
            // entry leaves the check state unchanged.
            Pair value = (Pair) HslIsEnabledMap.Map.get(control.getCommand());
            if (value == null) {
                return;
            }

            setCheck(control, hshow.toggleIsChecked((Integer) value.first));
        }
    }

    public class ToggleGuidelineUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            HShow hshow = (HShow) context;

            // Same map lookup and toggleIsChecked query as the balloon-tip updater, keyed by this
            // control's command.
            Pair value = (Pair) HslIsEnabledMap.Map.get(control.getCommand());
            if (value == null) {
                return;
            }
            setCheck(control, hshow.toggleIsChecked((Integer) value.first));
        }
    }

    public class ToggleShapeGuidelineUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            HShow hshow = (HShow) context;

            // Same map lookup and toggleIsChecked query as the balloon-tip updater, keyed by this
            // control's command.
            Pair value = (Pair) HslIsEnabledMap.Map.get(control.getCommand());
            if (value == null) {
                return;
            }
            setCheck(control, hshow.toggleIsChecked((Integer) value.first));
        }
    }

    public class ToggleRulerUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }
            // The ruler check comes straight from isUserRuler instead of the command map used by
            // the other toggles.
            setCheck(control, ((HShow) context).isUserRuler());
        }
    }

    public class ToggleGridUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            HShow hshow = (HShow) context;

            // Same map lookup and toggleIsChecked query as the balloon-tip updater, keyed by this
            // control's command.
            Pair value = (Pair) HslIsEnabledMap.Map.get(control.getCommand());
            if (value == null) {
                return;
            }
            setCheck(control, hshow.toggleIsChecked((Integer) value.first));
        }
    }

    public class GridGuidelineDlgUpdater extends HslIsEnabled {
    }

    public class ColorType_ColorUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            // Color modes 0, 1 and 2 belong to this updater and the two below, so for any of those
            // modes exactly one of the three controls is checked, and for any other value none is.
            if (((HShow) context).getColorMode() == 0) {
                setCheck(control, true);
            } else {
                setCheck(control, false);
            }
        }
    }

    public class ColorType_GraysScaleUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            if (((HShow) context).getColorMode() == 1) {
                setCheck(control, true);
            } else {
                setCheck(control, false);
            }
        }
    }

    public class ColorType_BWUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            if (((HShow) context).getColorMode() == 2) {
                setCheck(control, true);
            } else {
                setCheck(control, false);
            }
        }
    }

    public class ViewShowUpdater extends HslIsEnabled {
    }

    public class ObjectPropertyWsUpdater extends HslIsEnabled {
    }

    public class SetScreenGroupUpdater extends HslIsEnabled {
    }

    public class SetNormalScreenUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            HShow hshow = (HShow) context;

            // The current page size is read from the default parameters of action 32770; when the
            // action is missing or isDefault reports failure, the check state is left as it was.
            HslAction action = hshow.createAction(32770);
            if (action == null) {
                return;
            }

            HncParameterSet param = new HncParameterSet(action.getSetId());
            boolean isDefault = action.isDefault(param);
            if (!isDefault) {
                return;
            }

            action.release();

            // Page size in EMU
            int startShapeWidth = (int) param.getUInt(28673);
            int startShapeHeight = (int) param.getUInt(28674);

            // When getPageRatio is below 1.0 the expected pair is swapped, so 6858000 by 9144000
            // matches instead of 9144000 by 6858000. Both dimensions must equal the pair exactly
            // or the control is unchecked.
            if (hshow.getPageRatio() < 1.0f)
                setCheck(control, (startShapeWidth == 6858000 && startShapeHeight == 9144000));
            else
                setCheck(control, (startShapeWidth == 9144000 && startShapeHeight == 6858000));
        }
    }

    public class SetNormalScreen16_9Updater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            HShow hshow = (HShow) context;

            HslAction action = hshow.createAction(32770);
            if (action == null) {
                return;
            }

            HncParameterSet param = new HncParameterSet(action.getSetId());
            boolean isDefault = action.isDefault(param);
            if (!isDefault) {
                return;
            }

            action.release();

            int startShapeWidth = (int) param.getUInt(28673);
            int startShapeHeight = (int) param.getUInt(28674);

            // Same page-size test as SetNormalScreenUpdater, with the pair 9144000 and 5143500
            // swapped when the ratio is below 1.0.
            if (hshow.getPageRatio() < 1.0f)
                setCheck(control, startShapeWidth == 5143500 && startShapeHeight == 9144000);
            else
                setCheck(control, startShapeWidth == 9144000 && startShapeHeight == 5143500);
        }
    }

    public class SetWideScreenUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            HShow hshow = (HShow) context;

            HslAction action = hshow.createAction(32770);
            if (action == null) {
                return;
            }

            HncParameterSet param = new HncParameterSet(action.getSetId());
            boolean isDefault = action.isDefault(param);
            if (!isDefault) {
                return;
            }

            action.release();

            int startShapeWidth = (int) param.getUInt(28673);
            int startShapeHeight = (int) param.getUInt(28674);

            // Same test with the pair 12192000 and 6858000. The three screen updaters use distinct
            // pairs, so for a given page size at most one of them is checked.
            if (hshow.getPageRatio() < 1.0f)
                setCheck(control, (startShapeWidth == 6858000 && startShapeHeight == 12192000));
            else
                setCheck(control, (startShapeWidth == 12192000 && startShapeHeight == 6858000));
        }
    }

    public class HideBackgroundUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            HShow hshow = (HShow) context;

            // This set is replaced once the action exists; the check then reads value 40968 from
            // the set filled by isDefault, whose result is not tested, and is on only when that
            // value is 1.
            HncParameterSet param = new HncParameterSet(32804);
            HslAction action = hshow.createAction(34073);
            if (action == null) {
                return;
            }
            param = new HncParameterSet(action.getSetId());
            action.isDefault(param);
            action.release();
            setCheck(control, (param.getUInt(40968) == 1));
        }
    }

    public class ThemeWsUpdater extends HslIsEnabled {
    }

    public class LayoutWsUpdater extends HslIsEnabled {
    }

    public class ToggleThumbnailViewUpdater extends HslIsEnabled {
        /**
         * Rather than a check mark, the thumbnail toggle swaps its icon and tooltip to match the
         * pane state.
         */
        @Override
        public void updateView(IControl control, int cmd) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            HShow hshow = (HShow) context;
            Button button = (Button) control;

            int bitmapId;
            int captionId;
            // States 1 and 3 show the fold tooltip and states 2 and 4 the unfold one, with
            // landscape icons for 1 and 2 and portrait icons for 3 and 4. State 0 disables the
            // button and returns without changing its icon; any other state leaves the button
            // untouched, including its enabled state.
            switch (hshow.getThumbnailViewState()) {
                case 0:
                    button.setEnabled(false);
                    return;
                case 1:
                    bitmapId = R.drawable.sm_thumbnail_close_land;
                    captionId = R.string.IDS_Tooltip_FoldSlidePane;
                    break;
                case 2:
                    bitmapId = R.drawable.sm_thumbnail_open_land;
                    captionId = R.string.IDS_Tooltip_UnfoldSlidePane;
                    break;
                case 3:
                    bitmapId = R.drawable.sm_thumbnail_close_port;
                    captionId = R.string.IDS_Tooltip_FoldSlidePane;
                    break;
                case 4:
                    bitmapId = R.drawable.sm_thumbnail_open_port;
                    captionId = R.string.IDS_Tooltip_UnfoldSlidePane;
                    break;
                default:
                    return;
            }

            button.setEnabled(true);
            button.setBitmapById(bitmapId);
            button.setCaptionById(captionId);
        }
    }

    public class ToggleNotesViewUpdater extends HslIsEnabled {
        @Override
        public void updateView(IControl control, int cmd) {
            if (control == null) {
                return;
            }
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            HShow hshow = (HShow) context;
            // Only Button controls are handled; anything else is left unchanged.
            if (!(control instanceof Button)) {
                return;
            }

            Button button = (Button) control;
            // State 0 disables and unchecks the button, 1 enables and checks it, 2 enables and
            // unchecks it; other values change nothing.
            switch (hshow.getNotesViewState()) {
                case 0:
                    button.setEnabled(false);
                    setCheck(control, false);
                    break;
                case 1:
                    button.setEnabled(true);
                    setCheck(control, true);
                    break;
                case 2:
                    button.setEnabled(true);
                    setCheck(control, false);
                    break;
                default:
                    break;
            }
        }
    }

    public class InsertShapeGroupUpdater extends HslIsEnabled {
    }

    /**
     * Rebuilds the combo's recent-shape entries from the editor's recent shape codes, resolving
     * each code to an item in the shape lists of the current toolbox's {IDC_InsertShapeLinear}
     * panel.
     */
    public class InsertShapeComboUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            HShow hshow = (HShow) context;

            ArrayList<Integer> recentShapeList = hshow.getRecentShapeList();
            if (recentShapeList == null) {
                return;
            }

            ListCombo listCombo = (ListCombo) control;
            ToolBox toolbox = FrameEngine.getInstance().getFrame().getCurrentToolBox();
            if (toolbox == null) {
                return;
            }

            StringManager strMgr = FrameEngine.getInstance().getStringManager();
            if (strMgr == null) {
                return;
            }

            // Every early return before clearList leaves the combo's previous entries in place.
            LinearPanel linearPanel = (LinearPanel) toolbox.findById(strMgr.getIdByString(listCombo.getContext(), "{IDC_InsertShapeLinear}"));
            if (linearPanel == null) {
                return;
            }

            listCombo.clearList();
            {
                int data;
                int group, index;
                // The walk runs from the last code to the first, so the last stored code becomes
                // the first item added. Code 305 gives group 3 and index 5, meaning child 3 of the
                // panel and item 5 of its list.
                for (int i = recentShapeList.size(); i > 0; i--) {
                    // Each entry is encoded as group * 100 + index
                    data = recentShapeList.get(i - 1);
                    group = data / 100;
                    index = data % 100;

                    // The first code that does not resolve ends the loop with break, so every code
                    // stored before it is dropped as well, not just the bad one.
                    if (linearPanel.getCount() <= group) {
                        break;
                    }

                    ListContainer listContainer = (ListContainer) linearPanel.getAt(group);
                    if (listContainer == null) {
                        break;
                    }

                    List list = (List) listContainer.getBodyPanel().getAt(0);
                    if (list == null) {
                        break;
                    }

                    if (list.getCount() <= index) {
                        break;
                    }

                    listCombo.addRecentItem(list, index);
                }

                // Index -1 leaves no recent item preselected after the rebuild.
                listCombo.setSelectedIndex(-1);
            }
        }
    }

    /**
     * Fills the RecentList at the head of the shape panel from the recent shape codes, mapping
     * each group to a named shape container.
     */
    public class InsertShapeLinearUpdater extends HslIsEnabled {

        /**
         * Indexed by group minus one, so group 1 resolves to the line container and group 9 to the
         * execute-button container.
         */
        private String[] idList = new String[]{
                "{IDC_LineShapeListContainer}",
                "{IDC_RectShapeListContainer}",
                "{IDC_BaseShapeListContainer}",
                "{IDC_BlockArrowShapeListContainer}",
                "{IDC_MathShapeListContainer}",
                "{IDC_FlowChartShapeListContainer}",
                "{IDC_StarShapeListContainer}",
                "{IDC_CalloutShapeListContainer}",
                "{IDC_ExecuteButtonShapeListContainer}"
        };

        @Override
        public void updateView(IControl control, int cmd) {
            // Both refresh paths share updateUI, so the recent list is built whichever one the
            // frame calls.
            updateUI(control);
        }

        @Override
        public void updateUI(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return;
            }

            HShow hshow = (HShow) context;

            ArrayList<Integer> recentShapeList = hshow.getRecentShapeList();
            if (recentShapeList == null) {
                return;
            }

            LinearPanel view = (LinearPanel) control;
            ListContainer listContainer;
            // The first child is either the ListContainer itself or a nested LinearPanel whose
            // first child is it; in both cases the RecentList is expected as the first body item.
            if (view.getAt(0) instanceof LinearPanel) {
                LinearPanel linearPanel = (LinearPanel) view.getAt(0);
                listContainer = (ListContainer) linearPanel.getAt(0);
            } else {
                listContainer = (ListContainer) view.getAt(0);
            }

            if (listContainer == null) {
                return;
            }

            RecentList recentList;
            IControl control_temp = listContainer.getBodyPanel().getAt(0);
            if (control_temp instanceof RecentList) {
                recentList = (RecentList) control_temp;
            } else {
                return;
            }

            // A list that already has items is kept as it is, so the list is built only while
            // empty and the clear below acts on an empty list.
            if (recentList.getItemCount() > 0) {
                return;
            }

            recentList.clear();
            {
                int data = 0;
                int group = 0, index = 0;

                List list;
                ListContainer lc;
                for (int i = recentShapeList.size(); i > 0; i--) {
                    // Each entry is encoded as group * 100 + index
                    data = recentShapeList.get(i - 1);
                    group = data / 100;
                    index = data % 100;

                    // The bound check uses the group before one is subtracted, so the group must
                    // be below view.getCount(). Code 305 gives group 3, idList[2], the base shape
                    // container, and item 5; a group of 0 ends the loop.
                    if ((view.getCount() <= group)) {
                        break;
                    }
                    group = group - 1;
                    if ((group < 0)) {
                        break;
                    }

                    lc = (ListContainer) view.findById(FrameEngine.getInstance().getStringManager().getIdByString(view.getViewContext(), idList[group]));
                    if (lc == null) {
                        break;
                    }

                    // A container may not have built its list yet, so createChildElements is
                    // called once to build it before the entry is given up as unresolvable.
                    list = (List) lc.getBodyPanel().getAt(0);
                    if (list == null) {
                        lc.createChildElements();
                        list = (List) lc.getBodyPanel().getAt(0);
                        if (list == null) {
                            break;
                        }
                    }

                    // As in the combo updater, the first code that cannot be resolved stops the
                    // loop and all remaining codes are skipped.
                    if (list.getCount() <= index) {
                        break;
                    }

                    recentList.add(list, index);
                }
                recentList.setSelectedIndex(-1);
            }
        }
    }

    public class InsertShapeListUpdater extends HslIsEnabled {
    }

    public class InsertExecuteShapeListUpdater extends HslIsEnabled {
    }

    @Override
    public void updateView(IControl control, int subCommand) {
    }

    /**
     * Only ever disables: while a transition is playing the control is turned off, otherwise its
     * enabled state is left as earlier code set it. The view-mode updaters call it after setting
     * their check mark.
     */
    private void setControlEnabled(IControl control) {
        Context context = control.getViewContext();
        if ((context == null)) {
            return;
        }

        if (((HShow) context).isTransitionPlaying()) {
            control.setControlEnabled(false);
        }
    }
}
