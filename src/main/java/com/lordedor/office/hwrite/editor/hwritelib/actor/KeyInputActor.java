/*
 * Key actors for back and escape, which both switch off the write view's
 * KEY_MULTI_SELECTION_BY_DRAG option. The command path takes the HWrite from the context and
 * refreshes through its update manager, while the control path takes it from the Button's context
 * and refreshes the control itself. Both paths return false.
 */
package com.lordedor.office.hwrite.editor.hwritelib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;

public class KeyInputActor {
    public class BackKeyActor implements IActor {

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            HWrite hWrite = (HWrite) context;

            runImpl(hWrite);

            hWrite.getUpdateManager().updateView(1);

            return false;
        }

        @Override
        public boolean run(IControl control) {
            // The control must be a Button whose context is an HWrite, or the cast throws
            // ClassCastException.
            HWrite hWrite = (HWrite) ((Button) control).getContext();

            runImpl(hWrite);

            control.updateView(1);

            return false;
        }

        private void runImpl(HWrite hWrite) {
            WriteEditorView weView = hWrite.getWriteView();

            // Turning the option off ends any drag multi-selection mode; EscapeKeyActor sets the
            // same value.
            weView.setOption("KEY_MULTI_SELECTION_BY_DRAG", Boolean.FALSE);
        }

    }

    public class EscapeKeyActor implements IActor {

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            HWrite hWrite = (HWrite) context;

            runImpl(hWrite);

            hWrite.getUpdateManager().updateView(1);

            return false;
        }

        @Override
        public boolean run(IControl control) {
            HWrite hWrite = (HWrite) ((Button) control).getContext();
            runImpl(hWrite);

            control.updateView(1);

            return false;
        }

        private void runImpl(HWrite hWrite) {
            WriteEditorView weView = hWrite.getWriteView();
            weView.setOption("KEY_MULTI_SELECTION_BY_DRAG", Boolean.FALSE);
        }
    }
}
