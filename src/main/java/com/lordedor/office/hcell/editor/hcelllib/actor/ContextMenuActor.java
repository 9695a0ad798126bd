/*
 * Holds the context-menu actors of the spreadsheet editor as inner classes of ContextMenuActor.
 * Each one works on the HCell view layout, reached through the frame activity or the inherited
 * mActivity. One starts text editing through its base command, one removes shapes from doc, and
 * one switches the view into multi-select mode.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class ContextMenuActor {
    public ContextMenuActor() {
    }

    public class EditTextActor extends HclCmdActor {
        public EditTextActor() {
        }

        /**
         * Runs the base command first, then moves the text edit view's selection to its end. The
         * base result is returned unchanged, even when it is false.
         */
        @Override
        public boolean execute(HncParameterSet addrParm) {
            boolean flagReturn = super.execute(addrParm);
            mActivity.mHclViewLayout.getTextEditView().setEndSelectionWhenStartEdit();
            return flagReturn;
        }
    }

    public class DeleteObjectActor implements IActor {
        public DeleteObjectActor() {
        }

        @Override
        public boolean run(IControl ctrl) {
            HCell hclActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hclActivity == null) {
                return false;
            }

            // Returns false when there is no document; otherwise returns true once removeShape has
            // been called.
            if (hclActivity.mHclViewLayout.doc == null) {
                return false;
            }
            hclActivity.mHclViewLayout.doc.removeShape();
            return true;
        }

        public boolean run(Context context, Command cmd) {
            return false;
        }

        public boolean preview(LivePreviewData parm) {
            return false;
        }
    }

    public class MultiSelectActor implements IActor {
        public MultiSelectActor() {
        }

        @Override
        public boolean run(IControl ctrl) {
            HCell hclActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hclActivity == null) {
                return false;
            }

            // Returns false when the layout has no view; otherwise turns on multi-select mode and
            // returns true.
            if (hclActivity.mHclViewLayout.view == null) {
                return false;
            }
            hclActivity.mHclViewLayout.view.SetMultiSelectMode();
            return true;
        }

        public boolean run(Context context, Command cmd) {
            return false;
        }

        public boolean preview(LivePreviewData parm) {
            return false;
        }
    }
}
