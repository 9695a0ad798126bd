/*
 * Command actors for the print-preview toolbar. They step through pages, close the preview, and
 * switch page orientation. Each actor gets the current HCell from FrameEngine and calls that
 * activity's preview methods.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class PreviewActor {
    public class PreviewNextPageActor extends HclCmdActor {
        public boolean run(IControl control) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            // Returns nextPreviewPage's result as is, so the caller learns whether the page
            // actually moved.
            return activity.nextPreviewPage();
        }

    }

    public class PreviewPreviousPageActor extends HclCmdActor {
        public boolean run(IControl control) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            return activity.prevPreviewPage();
        }
    }

    public class PreviewCloseActor extends HclCmdActor {
        public boolean run(IControl control) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            // Preview mode is turned off before the toolbar state is refreshed, so the refreshed
            // buttons see the non-preview mode.
            activity.setPreviewPrint(false);
            activity.mHclViewLayout.view.updaterToolbarState();
            return true;
        }
    }

    public class PreviewPortraitActor extends HclCmdActor{
        public boolean run(IControl control){
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            Button btnCtrl = (Button)control;
            // When the click leaves the button unchecked, the button is only redrawn with
            // updateView(0). The command still returns true, the orientation stays as it is, and
            // the activity null check is not reached.
            if(!btnCtrl.getChecked()) {
                btnCtrl.updateView(0);
                return true;
            }
            if(activity == null) {
                return false;
            }
            activity.previewPortrait();
            return true;
        }
    }

    public class PreviewLandscapeActor extends HclCmdActor{
        public boolean run(IControl control){
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            Button btnCtrl = (Button)control;
            // Mirrors the portrait actor: only a checked button changes orientation, through
            // previewLandscape.
            if(!btnCtrl.getChecked()){
                btnCtrl.updateView(0);
                return true;
            }
            if (activity == null) {
                return false;
            }
            activity.previewLandscape();
            return true;
        }
    }

}
