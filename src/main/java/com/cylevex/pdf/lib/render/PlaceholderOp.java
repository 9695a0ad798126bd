/*
 * A render object whose draw does nothing; it only holds its bounds, an enabled flag and a markup
 * index, and adds four to the base size estimate.
 */
package com.cylevex.pdf.lib.render;

import android.graphics.Color;

public final class PlaceholderOp extends RenderObject
{
    public boolean enabled;
    public int index;
    
    @Override
    public final void draw(RenderContext target) 
    {
    }
    
    @Override
    public final int estimateSize() 
    {
        return super.estimateSize() + 1 + 3;
    }
    
    public PlaceholderOp(DeviceRect bounds, boolean enabled, int markupIndex)
    {
        super(bounds, Color.WHITE, null, null, null);

        this.enabled = enabled;
        index = markupIndex;
    }
    
}
