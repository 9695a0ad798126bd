/*
 * Loads a pick-range view from an XML layout, finds its OK button and range edit control, copies
 * the parent edit's option and non-empty text into that control, and gives it focus. Pressing OK
 * calls the subclass's applyRange, then dismiss, then drops the view reference. Subclasses decide
 * how the range is applied and how the dialog closes.
 */
package com.lordedor.office.hcell.editor.hcelllib.control;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public abstract class AbstractPickRangeDialog {
    protected Context context;
    public IView view = null;
    protected Button okButton;
    protected PickRangeEdit rangeEdit;

    public AbstractPickRangeDialog(Context context, PickRangeEdit parent) {

        this.context = context;
        view = Loader.getInstance().loadExtendedMenuBar(this.context,
                FrameEngine.getInstance().getStringManager()
                        .getRawIdByUxXmlPath(this.context, "p_hcell_pick_range_edit_view.xml"));

        okButton = (Button) view.findById(FrameEngine.getInstance().getStringManager()
                .getIdByString(this.context,"{IDC_PICK_RANGE_EDIT_OK}"));

        rangeEdit = (PickRangeEdit) view.findById(FrameEngine.getInstance().getStringManager()
                .getIdByString(this.context, "{IDC_PICK_RANGE_EDIT_CTRL}"));

        rangeEdit.setmOption(parent.getmOption());
        // An empty parent text is not copied, so the new edit keeps its initial text.
        if (!parent.getEditText().isEmpty()) {
            rangeEdit.setText(parent.getEditText());
        }

        rangeEdit.requestFocus();

        okButton.setControlListener(new IControlListener() {
            @Override
            public void doActor(String actorName, IControl ctrl) {
                applyRange();
                dismiss();
                // This runs after dismiss, so dismiss can still reach the view.
                view = null;
            }
        });
    }

    protected abstract void dismiss();

    protected abstract void applyRange();
}
