/*
 * Updaters for the editor's view controls: the text-to-speech buttons, the zoom buttons and combo,
 * the shape insertion controls and the page label. On each refresh, every updater reads the frame
 * activity's HWP view or speech controller and writes the result straight into its control. No
 * state is shared between them. InsertShapeLinearUpdater builds the recent shapes list once from
 * the activity's recent shape keys, taking items from each group's shape list, which it finds by
 * id.
 */
package com.lordedor.office.hwp.editor.hwplib.updater;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.RecentList;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.R;
import com.lordedor.office.hwp.editor.hwplib.TextToSpeechController;

import java.util.ArrayList;

/**
 * Holder for the inner updater classes, and its own updateView is empty.
 */
public class ViewActor implements IUpdater {
    @Override
    public void updateView(IControl control, int i) {

    }
    /**
     * Disables the next button when the speech controller is at the end. Nothing changes when
     * there is no activity or controller.
     */
    public class TextToSpeechNextUpdater extends HwpUpdater {
        @Override
        public void updateUi(IControl iControl, int i) {
            HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return;
            TextToSpeechController handler = activity.getTextToSpeechHandler();
            if ( handler == null)
                return;

            ((Button) iControl).setControlEnabled(!(handler.isAtEnd()));
        }
    }

    /**
     * Mirror of the next updater: the button is disabled while the controller is at the start.
     */
    public class TextToSpeechPrevUpdater extends HwpUpdater {
        @Override
        public void updateUi(IControl iControl, int i) {
            HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return;
            TextToSpeechController handler = activity.getTextToSpeechHandler();
            if ( handler == null)
                return;
            ((Button) iControl).setControlEnabled(!(handler.isAtStart()));
        }
    }

    /**
     * Shows the stop icon while speaking and the play icon otherwise, so one button serves both
     * actions.
     */
    public class TextToSpeechPlayAndPauseUpdater extends HwpUpdater {
        @Override
        public void updateUi(IControl iControl, int i) {
            HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return;
            TextToSpeechController handler = activity.getTextToSpeechHandler();
            if ( handler == null)
                return;
            Button button = (Button) iControl;
            if ( handler.isSpeaking()) {
                button.setBitmapById(R.drawable.lg_stop);
            } else {
                button.setBitmapById(R.drawable.lg_play);
            }

        }
    }

    public class ZoomDecUpdater extends HwpUpdater {
        /**
         * Enabled only while the scale is strictly above 0.25, so at exactly 0.25 zoom out is
         * disabled.
         */
        private static final float MIN_SCALE_VALUE = 0.25f;

        @Override
        protected void updateUi(IControl iControl, int i) {
            HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
            iControl.setControlEnabled(activity.getHwpView().getScale() > MIN_SCALE_VALUE);
        }
    }

    public class ZoomIncUpdater extends HwpUpdater {
        /**
         * Enabled only while the scale is strictly below 5.0, i.e. 500 percent.
         */
        private static final float MAX_SCALE_VALUE = 5.00f;

        @Override
        protected void updateUi(IControl iControl, int i) {
            HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();

            iControl.setControlEnabled(activity.getHwpView().getScale() < MAX_SCALE_VALUE);

        }
    }

    public class InsertShapeListUpdater extends HwpUpdater {
        @Override
        protected void updateUi(IControl iControl, int i) {
            HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
            // Shape insertion needs an editable view and a list type other than 10.
            iControl.setControlEnabled(activity.getHwpView().isEditable() &&
                    activity.getHwpView().getListType() != 10);
        }
    }

    public class InsertShapeLinearUpdater extends HwpUpdater {
        /**
         * Entry n holds the container for group n+1 of a recent shape key.
         */
        private String[] idList = {"{IDC_DrawObjectContainer}",
                "{IDC_LineShapeListContainer}",
                "{IDC_BaseShapeListContainer}",
                "{IDC_BlockArrowShapeListContainer}",
                "{IDC_FlowChartShapeListContainer}",
                "{IDC_StarShapeListContainer}"};

        @Override
        protected void updateUi(IControl iControl, int i) {
            HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
            if ( activity == null) return;
            ArrayList<Integer> recentList = activity.getRecentShapeList();
            if ( recentList == null) return;
            LinearPanel statusBarPanel = (LinearPanel) iControl;
            if ( statusBarPanel == null) return;
            ListContainer container ;
            // The recent list's container is the first child, either directly or nested one level
            // inside another LinearPanel.
            if ( statusBarPanel.getAt(0) instanceof LinearPanel) {
                container = (ListContainer) ((LinearPanel)statusBarPanel.getAt(0)).getAt(0);
            }
            else {
                container = (ListContainer)statusBarPanel.getAt(0);
            }

            if ( container == null) return;
            RecentList recentShapeList = (RecentList) container.getBodyPanel().getAt(0);
            if( recentShapeList == null) return;
            // A list that already has items was built earlier, so the list is filled only once.
            if ( recentShapeList.getItemCount() > 0) return;
            recentShapeList.clear();

            // each key encodes the shape group (key / 100, 1-based) and the item within it (key % 100)
            for ( int idx = recentList.size(); idx > 0; idx--) {
                // Keys are read from the end of the recent list back to the start, so they are
                // added in reverse order.
                int key = recentList.get(idx-1).intValue();

                // E.g. key 203 gives group 2 and member 3. Group 2 is checked against the panel's
                // child count, then becomes index 1, {IDC_LineShapeListContainer}.
                int groupIdx = key / 100;
                int memberIdx = key % 100;
                // Each failed check ends the loop, so no later key in the walk is added.
                if ( statusBarPanel.getCount() <= groupIdx) break;
                --groupIdx;
                if ( groupIdx < 0) break;
                ListContainer groupContainer = (ListContainer) statusBarPanel.findById(
                        FrameEngine.getInstance().getStringManager().getIdByString(statusBarPanel.getViewContext(), idList[groupIdx]));
                if ( groupContainer == null) break;
                List groupList = (List) groupContainer.getBodyPanel().getAt(0);
                // A group list may not exist until its container builds its children, so creation
                // is forced once before the key is given up.
                if ( groupList == null) {
                    groupContainer.createChildElements();
                    groupList = (List) groupContainer.getBodyPanel().getAt(0);
                    if (groupList == null) break;
                }
                // The member index must be below the group list's item count, and
                // recentShapeList.add takes the item at that index from groupList.
                if ( groupList.getCount() <= memberIdx) break;
                recentShapeList.add(groupList, memberIdx);
            }

            // No recent item is left selected, and the enable rule matches InsertShapeListUpdater.
            recentShapeList.setSelectedIndex(-1);
            boolean bEnable = false;
            bEnable = activity.getHwpView().isEditable() &&
                    activity.getHwpView().getListType() != 10;
            recentShapeList.setControlEnabled(bEnable);
        }
    }

    public class PageUpdater extends HwpUpdater {
        @Override
        public void updateUi(IControl ctrl, int reserved) {
            Label pageLabel = (Label) ctrl;
            if (pageLabel == null) return;
            HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
            // The caption is two spaces, the current page, " / " and the total, e.g. "  3 / 12".
            pageLabel.setCaption("  " + activity.getHwpView().getCurrentPage() + " / " +
                    activity.getHwpView().getNumberOfPages());
        }
    }

    public class ZoomComboUpdater extends HwpUpdater {
        @Override
        public void updateUi(IControl ctrl, int reserved) {
            Combo mCombo = (Combo) ctrl;
            if (mCombo == null)
                return;
            HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
            // The scale is formatted as a rounded percentage with a space on each side, e.g. 1.25
            // gives " 125% ", and the combo entry is chosen by that exact caption.
            mCombo.setSelectedByCaption(String.format(" %.0f%% ", activity.getHwpView().getScale() * 100));
        }
    }
}
