/*
 * Render object that draws nothing; it keeps an enabled flag and an integer level from its
 * constructor, and adds four to the base class's size estimate.
 */
package com.tf.thinkdroid.pdf.render;

import com.cylevex.pdf.lib.render.RenderContext;
import com.cylevex.pdf.lib.render.RenderObject;
import android.graphics.Color;

public final class PlaceholderObject extends RenderObject {
  public boolean enabled;
  public int level;

  @Override
  public final void draw(RenderContext context) {
  }

  @Override
  public final int estimateSize() {
    return super.estimateSize()+ 4;
  }

  public PlaceholderObject(PageRect phRect, boolean aEnabled, int aLevel) {
    super(phRect, Color.WHITE, null, null, null);
    enabled = aEnabled;
    level = aLevel;
  }
}
