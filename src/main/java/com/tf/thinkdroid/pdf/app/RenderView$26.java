package com.tf.thinkdroid.pdf.app;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

final class RenderView$26 implements android.view.View.OnClickListener {

final AutoCompleteTextView val$input;
final RenderView this$0;

@Override
public final void onClick(View view)
{
    // Hides the soft keyboard before opening the drop-down. Then it reselects the position stored
    // by the item click listener.
    InputMethodManager inputmethodmanager = (InputMethodManager)val$input.getContext().getSystemService("input_method");
    inputmethodmanager.hideSoftInputFromWindow(val$input.getWindowToken(), 0);
    val$input.showDropDown();
    val$input.setListSelection(this$0.deviceDpi);
}

RenderView$26( RenderView renderview, AutoCompleteTextView autocompletetextview)
{
    super();
    val$input = autocompletetextview;
    this$0 = renderview;
}
}
