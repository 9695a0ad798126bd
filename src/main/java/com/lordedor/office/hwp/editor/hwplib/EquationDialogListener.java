/*
 * Button listener for the equation confirmation box. It reaches the activity through the editor's
 * hwpActivity field.
 */
package com.lordedor.office.hwp.editor.hwplib;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;

/**
 * Confirms equation insert (positive -> insert to document, otherwise -> reset and close the equation tab).
 */
final class EquationDialogListener extends MessageBox.Builder.OnButtonClickListener {

    final EquationEditor equationEditor;

    EquationDialogListener(EquationEditor equationEditor) {
        this.equationEditor = equationEditor;
    }

    @Override
    public final void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
        if (type == MessageBox.MessageBoxButtonType.PositiveType) {
            equationEditor.hwpActivity.runCommand("InsertEquationToText");
            return;
        }
        // Negative and ignore buttons both land here, so any non-positive choice discards the
        // script and styling before hiding the equation tab.
        equationEditor.reset();
        equationEditor.hwpActivity.setEquationFrameTab(false);
    }

}
