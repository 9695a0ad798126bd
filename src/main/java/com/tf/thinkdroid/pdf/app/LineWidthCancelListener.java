/*
 * Gives the line width dialog's cancel, by back key or a touch outside, the same end as a choice:
 * RenderView.finishAction runs, with no width stored or applied.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.DialogInterface;

/**
 * This class is responsible for finishing the action when the user cancels the dialog.
 */
final class LineWidthCancelListener implements android.content.DialogInterface.OnCancelListener {

final RenderView renderView;

@Override
public final void onCancel(DialogInterface dialog)
{
    // Cancelling ends the pending action, just as choosing a width does.
    renderView.finishAction();
}

LineWidthCancelListener( RenderView renderView)
{
    super();
    this.renderView = renderView;
}
}
