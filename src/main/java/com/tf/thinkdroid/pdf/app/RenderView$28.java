package com.tf.thinkdroid.pdf.app;

import android.content.DialogInterface;

final class RenderView$28 implements android.content.DialogInterface.OnClickListener {

final RenderView this$0;

/**
 * Empty handler: clicking this button has no effect beyond the dialog closing.
 */
@Override
public final void onClick(DialogInterface dialogInterface, int i)
{
	
}

RenderView$28( RenderView renderview)
{
	super();
	this$0 = renderview;
}
}
