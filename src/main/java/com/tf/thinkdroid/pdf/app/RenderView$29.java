package com.tf.thinkdroid.pdf.app;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

/**
 * This class is responsible for clicking the dialog's positive button
 * when the user releases the enter key.
 */
final class RenderView$29 implements android.view.View.OnKeyListener {

final AlertDialog val$Alert;
final RenderView this$0;

@Override
public final boolean onKey(View view, int i, KeyEvent keyevent)
{
    // Acts only when the key is released, so the press alone clicks nothing. Other keys return
    // false and keep their normal handling.
    if(keyevent.getAction() == 1 && i == 66)
    {
        // -1 requests the positive button. If it is missing, nothing is clicked but the key is
        // still consumed.
        Button button = val$Alert.getButton(-1);
        if(button != null)
            button.performClick();
        return true;
    } else
    {
        return false;
    }
}

RenderView$29( RenderView renderview, AlertDialog alertdialog)
{
    super();
    val$Alert = alertdialog;
    this$0 = renderview;
}
}
