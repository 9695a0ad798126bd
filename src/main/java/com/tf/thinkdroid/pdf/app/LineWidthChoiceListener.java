/*
 * Maps the picked list position to a width and stores it under the preference key for the
 * annotation's type. It then applies the width with setLineWidth, refreshes and redraws, and
 * finishes the action.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.cylevex.pdf.lib.cpdf.Annotation2;

/**
 * This class is responsible for applying the line width chosen in the dialog
 * to the annotation and saving it as the default width.
 */
final class LineWidthChoiceListener
    implements android.content.DialogInterface.OnClickListener
{

final RenderView renderView;
final Annotation2 annot;

@Override
public final void onClick(DialogInterface dialog, int which)
{
    // only type 7 lists the zero width entry
    if(annot.getType() != 7)
        which++;
    float width = 1.0F;
    // After the shift, list position 0 maps to case 1 (0.5) for types other than 7. An unknown
    // position falls back to 1.0.
    switch(which)
    {
    case 0:
        width = 0.0F;
        break;

    case 1:
        width = 0.5F;
        break;

    case 2:
    default:
        width = 1.0F;
        break;

    case 3:
        width = 2.0F;
        break;

    case 4:
        width = 3.0F;
        break;

    case 5:
        width = 5F;
        break;

    case 6:
        width = 9F;
        break;
    }
    // Each type keeps its own default width: type 7 and type 18 have their own keys, and every
    // other type shares one.
    if(annot.getType() == 7)
        PreferenceManager.getDefaultSharedPreferences(renderView.getContext()).edit().putFloat("tfp_text_box_border_width", width).commit();
    else
    if(annot.getType() == 18)
        PreferenceManager.getDefaultSharedPreferences(renderView.getContext()).edit().putFloat("tfp_freehand_width", width).commit();
    else
        PreferenceManager.getDefaultSharedPreferences(renderView.getContext()).edit().putFloat("tfp_drawing_width", width).commit();
    annot.setLineWidth(width);
    renderView.annotController.refresh();
    renderView.redrawAnnotations();
    // Ends the action only after the width is stored, applied and redrawn.
    renderView.finishAction();
}

LineWidthChoiceListener( RenderView renderView, Annotation2 annot)
{
    super();
    this.annot = annot;
    this.renderView = renderView;
}
}
