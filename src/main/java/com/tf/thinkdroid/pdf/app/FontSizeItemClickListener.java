/*
 * Records which drop-down entry the user picked in renderView.fontSizeIndex.
 * FontSizeDropDownClickListener reads that shared index to highlight the same entry when the list
 * opens again.
 */
package com.tf.thinkdroid.pdf.app;

import android.view.View;
import android.widget.AdapterView;

/**
 * Remembers the position of the item clicked in the drop-down list.
 */
final class FontSizeItemClickListener implements AdapterView.OnItemClickListener{

final RenderView renderView;

@Override
public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
{
    // Stores the clicked list position in fontSizeIndex so the drop-down can reselect it later.
    renderView.fontSizeIndex = position;
}

FontSizeItemClickListener( RenderView renderView)
{
    super();
    this.renderView = renderView;
}
}
