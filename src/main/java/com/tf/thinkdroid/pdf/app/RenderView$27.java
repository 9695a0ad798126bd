package com.tf.thinkdroid.pdf.app;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.AutoCompleteTextView;

import com.cylevex.pdf.lib.cpdf.Annotation2;
import com.cylevex.pdf.lib.cpdf.FreeTextAnnotation;

import java.text.NumberFormat;

/**
 * This class is responsible for handling the event when the user chooses
 * to change the font size of the text box.
 */
final class RenderView$27
    implements android.content.DialogInterface.OnClickListener
{

final RenderView this$0;
final AutoCompleteTextView val$input;
final NumberFormat val$numberFormat;
final Annotation2 val$prop;

@Override
public final void onClick(DialogInterface dialoginterface, int i)
{
    try
    {
        float f = val$numberFormat.parse(val$input.getText().toString()).floatValue();
        // Accepts 8 to 96 inclusive, and the negated tests also reject NaN. An unparsable value or
        // a failed cast to FreeTextAnnotation lands in the catch, which shows the invalid font size
        // alert.
        if(!(f >= 8F) || !(f <= 96F))
            throw new Exception();
        // The size is saved as the default before it is applied, so a failing cast below still
        // leaves it stored.
        PreferenceManager.getDefaultSharedPreferences(this$0.getContext()).edit().putFloat("tfp_text_box_font_size", f).commit();
        ((FreeTextAnnotation)val$prop).setFontSize(f);
        this$0.annotController.refresh();
        this$0.redrawAnnotations();
    }
    catch(Exception exception)
    {
        AppUtils.showAlertDialogById(this$0.context, ResourceLookup.getResourceId("string", "tfp_err_invalid_font_size"), false);
    }
}

RenderView$27( RenderView renderview, NumberFormat numberformat, AutoCompleteTextView autocompletetextview, Annotation2 annotation2)
{
    super();
    val$numberFormat = numberformat;
    val$input = autocompletetextview;
    val$prop = annotation2;
    this$0 = renderview;
}
}
