package com.tf.thinkdroid.pdf.app;

import android.content.DialogInterface;

/**
 * This class is responsible for finishing the action when the user cancels the dialog.
 */
final class RenderView$32 implements android.content.DialogInterface.OnCancelListener {

final RenderView this$0;

@Override
public final void onCancel(DialogInterface dialoginterface)
{
    // Cancelling ends the pending action, just as choosing a width does.
    this$0.finishAction();
}

RenderView$32( RenderView renderview)
{
    super();
    this$0 = renderview;
}
}
