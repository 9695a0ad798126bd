package com.tf.thinkdroid.pdf.app;

import android.view.View;
import android.widget.AdapterView;

/**
 * Remembers the position of the item clicked in the drop-down list.
 */
final class RenderView$25 implements AdapterView.OnItemClickListener{

final RenderView this$0;

@Override
public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
{
    // Stores the clicked list position in deviceDpi so the drop-down can reselect it later.
    this$0.deviceDpi = i;
}

RenderView$25( RenderView renderview)
{
    super();
    this$0 = renderview;
}
}
