package com.tf.thinkdroid.pdf.app;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.cylevex.pdf.lib.cpdf.Annotation2;

/**
 * This class is responsible for applying the line width chosen in the dialog
 * to the annotation and saving it as the default width.
 */
final class RenderView$31
    implements android.content.DialogInterface.OnClickListener
{

final RenderView this$0;
final Annotation2 val$prop;

@Override
public final void onClick(DialogInterface dialoginterface, int i)
{
    // only type 7 lists the zero width entry
    if(val$prop.getType() != 7)
        i++;
    float f = 1.0F;
    // After the shift, list position 0 maps to case 1 (0.5) for types other than 7. An unknown
    // position falls back to 1.0.
    switch(i)
    {
    case 0:
        f = 0.0F;
        break;

    case 1:
        f = 0.5F;
        break;

    case 2:
    default:
        f = 1.0F;
        break;

    case 3:
        f = 2.0F;
        break;

    case 4:
        f = 3.0F;
        break;

    case 5:
        f = 5F;
        break;

    case 6:
        f = 9F;
        break;
    }
    // Each type keeps its own default width: type 7 and type 18 have their own keys, and every
    // other type shares one.
    if(val$prop.getType() == 7)
        PreferenceManager.getDefaultSharedPreferences(this$0.getContext()).edit().putFloat("tfp_text_box_border_width", f).commit();
    else
    if(val$prop.getType() == 18)
        PreferenceManager.getDefaultSharedPreferences(this$0.getContext()).edit().putFloat("tfp_freehand_width", f).commit();
    else
        PreferenceManager.getDefaultSharedPreferences(this$0.getContext()).edit().putFloat("tfp_drawing_width", f).commit();
    val$prop.setLineWidth(f);
    this$0.annotController.refresh();
    this$0.redrawAnnotations();
    // Ends the action only after the width is stored, applied and redrawn.
    this$0.finishAction();
}

RenderView$31( RenderView renderview, Annotation2 annotation2)
{
    super();
    val$prop = annotation2;
    this$0 = renderview;
}
}
