/*
 * Gives a dialog button a listener that does nothing, since an AlertDialog dismisses itself after
 * any button click and onClick has nothing to add.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.DialogInterface;

final class FontSizeCancelListener implements android.content.DialogInterface.OnClickListener {

final RenderView renderView;

/**
 * Empty handler: clicking this button has no effect beyond the dialog closing.
 */
@Override
public final void onClick(DialogInterface dialog, int which)
{
	
}

FontSizeCancelListener( RenderView renderView)
{
	super();
	this.renderView = renderView;
}
}
