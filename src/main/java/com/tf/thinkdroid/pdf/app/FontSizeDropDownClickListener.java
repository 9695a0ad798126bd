/*
 * Opens the font size suggestions of an AutoCompleteTextView with the keyboard hidden. It then
 * highlights the entry last picked through FontSizeItemClickListener, which shares the index
 * through renderView.fontSizeIndex.
 */
package com.tf.thinkdroid.pdf.app;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

final class FontSizeDropDownClickListener implements android.view.View.OnClickListener {

final AutoCompleteTextView input;
final RenderView renderView;

@Override
public final void onClick(View view)
{
    // Hides the soft keyboard before opening the drop-down. Then it reselects the position stored
    // by the item click listener.
    InputMethodManager inputMethodManager = (InputMethodManager)input.getContext().getSystemService("input_method");
    inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
    input.showDropDown();
    // The drop-down must already be showing for setListSelection to take effect, hence the order
    // of the two calls.
    input.setListSelection(renderView.fontSizeIndex);
}

FontSizeDropDownClickListener( RenderView renderView, AutoCompleteTextView input)
{
    super();
    this.input = input;
    this.renderView = renderView;
}
}
