/*
 * Builds a password prompt: OK stores the typed text in the view's shared RenderState and reopens
 * the current file through RenderView, while Cancel closes the view.
 */
package com.cylevex.pdf.lib.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

/**
 * Asks for the password of an encrypted document (message 4) and opens it again with the text
 * entered; cancelling closes the view.
 */
final class InfoDialog extends AlertDialog {

    InfoDialog(Context context, final RenderView view) {
        super(context);
        final EditText password = new EditText(context);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setTitle(ResourceIds.getStringId("pdflib_password"));
        setView(password);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The password is stored first, so the shared state holds the same text that
                // openDocument is given.
                view.state.password = password.getText().toString();
                view.openDocument(view.state.filePath, view.state.password);
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling never retries the open; it calls close(true) on the view.
                view.close(true);
            }
        });
    }
}
