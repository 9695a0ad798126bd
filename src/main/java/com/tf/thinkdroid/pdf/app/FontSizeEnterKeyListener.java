/*
 * Lets Enter in the font size field confirm the dialog by clicking its positive button as a tap
 * would, so the same click listener runs either way.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

/**
 * This class is responsible for clicking the dialog's positive button
 * when the user releases the enter key.
 */
final class FontSizeEnterKeyListener implements android.view.View.OnKeyListener {

final AlertDialog alert;
final RenderView renderView;

@Override
public final boolean onKey(View view, int keyCode, KeyEvent event)
{
    // Acts only when the key is released, so the press alone clicks nothing. Other keys return
    // false and keep their normal handling.
    if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER)
    {
        // Clicks the positive button. If it is missing, nothing is clicked but the key is
        // still consumed.
        Button button = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        // getButton returns null before the dialog has been created, so the check guards against
        // an Enter that arrives too early.
        if(button != null)
            button.performClick();
        // Returning true stops the released Enter from reaching the field's own handling.
        return true;
    } else
    {
        return false;
    }
}

FontSizeEnterKeyListener( RenderView renderView, AlertDialog alert)
{
    super();
    this.alert = alert;
    this.renderView = renderView;
}
}
