/*
 * Builds a number-only input dialog each time show runs. The positive button parses the text and
 * rejects anything outside 1 to the page count with a toast. Otherwise it passes the 1-based page
 * to RenderView.gotoPage.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Asks for a page number (1 to the page count) and moves the view to the top of that page.
 */
final class GoToPageDialog {

    private final Activity activity;
    private final RenderView renderView;

    GoToPageDialog(Activity activity, RenderView renderView) {
        this.activity = activity;
        this.renderView = renderView;
    }

    void show() {
        // Read once when the dialog opens; it bounds both the hint and the check, for example hint
        // "1 - 12" for 12 pages.
        final int numPages = renderView.getNumPages();
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setSingleLine(true);
        input.setHint("1 - " + numPages);

        new AlertDialog.Builder(activity)
                .setTitle(ResourceLookup.getResourceId("string", "tfp_menu_go_to_page"))
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int page;
                        try {
                            page = Integer.parseInt(input.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            // Empty, non-numeric or out-of-int-range text becomes 0, which the
                            // range check below rejects like any other bad number.
                            page = 0;
                        }
                        if (page < 1 || page > numPages) {
                            Toast.makeText(activity, ResourceLookup.getResourceId("string",
                                    "tfp_err_invalid_page_num"), Toast.LENGTH_SHORT).show();
                            // The dialog still closes after the toast, because AlertDialog buttons
                            // dismiss it; the user reopens it to retry.
                            return;
                        }
                        renderView.gotoPage(page, null, true, true);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
