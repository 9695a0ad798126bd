/*
 * Inner actor classes that turn picture-formatting commands into calls on the current HCell frame
 * activity. The list actors fetch the activity from FrameEngine, get a selected index, and pass an
 * (action id, variant, index) triple to mHclViewLayout.executeFrameGroupAction. In run the index
 * comes from the List control's selection. In preview it comes from LivePreviewData.getLParam, so
 * hovering a gallery item sends the same call that committing it would. The "No…" actors send
 * preview straight to run with the preview's control, and the classes with empty bodies take all
 * their behavior from HclCmdActor.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.dialog.PictureCompressDlg;

/**
 * The classes are non-static inner classes, so each actor instance can only be created through an
 * enclosing PictureActor instance.
 */
public class PictureActor {
    public class PictureCompressDlgActor extends HclDlgActor {

        @Override
        public boolean run(IControl control) {
            // init(control) runs on this actor before the dialog exists, and the dialog is then
            // handed this same actor through show.
            init(control);
            PictureCompressDlg pictureCompressDlg = new PictureCompressDlg();
            pictureCompressDlg.show(this);
            // Reports success once the dialog has been asked to show; nothing from the dialog is
            // checked.
            return true;
        }
    }

    public class OriginPictureActor extends HclCmdActor {
    }

    public class CropActor extends HclCmdActor {
    }

    public class PictureBorderStyleNoneActor extends HclCmdActor {
        /**
         * The preview's lParam is ignored here; the preview data's control is passed to run, so
         * hovering and committing take the same path.
         */
        public boolean preview(LivePreviewData previewData) {
            return run(previewData.getControl());
        }
    }

    public class PictureBorderStyleListActor extends HclCmdActor {
        public boolean run(IControl control) {
            // The activity is looked up again on every call instead of being kept. If there is no
            // frame activity, the command returns false and nothing is dispatched.
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            List listCtrl = (List)control;
            if (listCtrl == null) return false;
            // A control with view id 0 is rejected before its selection is read.
            if (control.getViewId() == 0) return false;
            int selIndex = listCtrl.getSelectedIndex();
            // -1 means no item is selected, so nothing is dispatched and the command reports
            // false.
            if (selIndex == -1) return false;
            // Sends action id 45589 with variant 0 and the selected index as the third argument.
            // For example, index 2 sends (45589, 0, 2), and the call's boolean is returned as the
            // command result.
            return activity.mHclViewLayout.executeFrameGroupAction(45589, 0, selIndex);
        }

        @Override
        public boolean preview(LivePreviewData previewData) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            // The lParam is narrowed to int, which keeps only its low 32 bits. A -1 stored there
            // stays -1 and is caught by the next check.
            int selIndex = (int)previewData.getLParam();
            if (selIndex == -1) return false;
            // Makes the same call as run, so the live preview shows exactly what committing that
            // index would apply.
            return activity.mHclViewLayout.executeFrameGroupAction(45589, 0, selIndex);
        }
    }

    public class NoRecolorActor extends HclCmdActor {
        public boolean preview(LivePreviewData previewData) {
            return run(previewData.getControl());
        }
    }

    public class RecolorDefaultListActor extends HclCmdActor {
        public boolean run(IControl control) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            List listCtrl = (List)control;
            if (listCtrl == null) return false;
            if (control.getViewId() == 0) return false;
            int selIndex = listCtrl.getSelectedIndex();
            if (selIndex == -1) return false;
            // Default recolor sends id 45591 with variant 0. The duotone actor sends the same id
            // with variant 1, so only the second argument tells the two galleries apart.
            return activity.mHclViewLayout.executeFrameGroupAction(45591, 0, selIndex);
        }

        public boolean preview(LivePreviewData previewData) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            int selIndex = (int)previewData.getLParam();
            if (selIndex == -1) return false;
            return activity.mHclViewLayout.executeFrameGroupAction(45591, 0, selIndex);
        }
    }

    /**
     * This class has no preview override, so hovering a duotone item does whatever HclCmdActor's
     * preview does.
     */
    public class RecolorDuotoneListActor extends HclCmdActor {
        public boolean run(IControl control) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            List listCtrl = (List)control;
            if (listCtrl == null) return false;
            if (control.getViewId() == 0) return false;
            int selIndex = listCtrl.getSelectedIndex();
            if (selIndex == -1) return false;
            return activity.mHclViewLayout.executeFrameGroupAction(45591, 1, selIndex);
        }
    }

    public class BrightnessListActor extends HclCmdActor {
        public boolean run(IControl control) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            List listCtrl = (List)control;
            if (listCtrl == null) return false;
            if (control.getViewId() == 0) return false;
            int selIndex = listCtrl.getSelectedIndex();
            if (selIndex == -1) return false;
            // Brightness uses id 45592 with variant 0; DarknessListActor sends the same id with
            // variant 1.
            return activity.mHclViewLayout.executeFrameGroupAction(45592, 0, selIndex);
        }
        public boolean preview(LivePreviewData previewData) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            int selIndex = (int)previewData.getLParam();
            if (selIndex == -1) return false;
            return activity.mHclViewLayout.executeFrameGroupAction(45592, 0, selIndex);
        }
    }

    public class NoBrightnessActor extends HclCmdActor {
        public boolean preview(LivePreviewData previewData) {
            return run(previewData.getControl());
        }
    }

    public class DarknessListActor extends HclCmdActor {
        public boolean run(IControl control) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            List listCtrl = (List)control;
            if (listCtrl == null) return false;
            if (control.getViewId() == 0) return false;
            int selIndex = listCtrl.getSelectedIndex();
            if (selIndex == -1) return false;
            // Same id as brightness, but variant 1; for example, index 3 sends (45592, 1, 3).
            return activity.mHclViewLayout.executeFrameGroupAction(45592, 1, selIndex);
        }

        public boolean preview(LivePreviewData previewData) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            int selIndex = (int)previewData.getLParam();
            if (selIndex == -1) return false;
            return activity.mHclViewLayout.executeFrameGroupAction(45592, 1, selIndex);
        }
    }

    public class NoContrastActor extends HclCmdActor {
        public boolean preview(LivePreviewData previewData) {
            return run(previewData.getControl());
        }
    }

    public class HighContrastListActor extends HclCmdActor {
        public boolean run(IControl control) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            List listCtrl = (List)control;
            if (listCtrl == null) return false;
            if (control.getViewId() == 0) return false;
            int selIndex = listCtrl.getSelectedIndex();
            if (selIndex == -1) return false;
            // High contrast sends id 45593 with variant 0, and LowContrastListActor sends variant
            // 1 with the same id and index.
            return activity.mHclViewLayout.executeFrameGroupAction(45593, 0, selIndex);
        }

        public boolean preview(LivePreviewData previewData) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            int selIndex = (int)previewData.getLParam();
            if (selIndex == -1) return false;
            return activity.mHclViewLayout.executeFrameGroupAction(45593, 0, selIndex);
        }
    }

    public class LowContrastListActor extends HclCmdActor {
        public boolean run(IControl control) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            List listCtrl = (List)control;
            if (listCtrl == null) return false;
            if (control.getViewId() == 0) return false;
            int selIndex = listCtrl.getSelectedIndex();
            if (selIndex == -1) return false;
            return activity.mHclViewLayout.executeFrameGroupAction(45593, 1, selIndex);
        }

        public boolean preview(LivePreviewData previewData) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }
            // The index comes from the preview data rather than from the list, since during a
            // hover the list selection has not changed yet.
            int selIndex = (int)previewData.getLParam();
            if (selIndex == -1) return false;
            return activity.mHclViewLayout.executeFrameGroupAction(45593, 1, selIndex);
        }
    }
}
