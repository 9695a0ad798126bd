/*
 * Validates the typed font size, stores it as the text box default in the shared preferences and
 * applies it to the annotation. It then refreshes the annotation controller and redraws so the
 * change shows at once. Every failure, from parsing to the cast, goes into one catch that shows
 * the invalid font size alert.
 */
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
final class FontSizeOkListener
    implements android.content.DialogInterface.OnClickListener
{

final RenderView renderView;
final AutoCompleteTextView input;
final NumberFormat numberFormat;
final Annotation2 annot;

@Override
public final void onClick(DialogInterface dialog, int which)
{
    try
    {
        // NumberFormat.parse reads from the start of the text and ignores trailing characters, so
        // "14pt" yields 14; text that starts with no number throws ParseException.
        float fontSize = numberFormat.parse(input.getText().toString()).floatValue();
        // Accepts 8 to 96 inclusive, and the negated tests also reject NaN. An unparsable value or
        // a failed cast to FreeTextAnnotation lands in the catch, which shows the invalid font size
        // alert.
        if(!(fontSize >= 8F) || !(fontSize <= 96F))
            throw new Exception();
        // The size is saved as the default before it is applied, so a failing cast below still
        // leaves it stored.
        PreferenceManager.getDefaultSharedPreferences(renderView.getContext()).edit().putFloat("tfp_text_box_font_size", fontSize).commit();
        ((FreeTextAnnotation)annot).setFontSize(fontSize);
        renderView.annotController.refresh();
        renderView.redrawAnnotations();
    }
    catch(Exception exception)
    {
        AppUtils.showAlertDialogById(renderView.context, ResourceLookup.getResourceId("string", "tfp_err_invalid_font_size"), false);
    }
}

FontSizeOkListener( RenderView renderView, NumberFormat numberFormat, AutoCompleteTextView input, Annotation2 annot)
{
    super();
    this.numberFormat = numberFormat;
    this.input = input;
    this.annot = annot;
    this.renderView = renderView;
}
}
