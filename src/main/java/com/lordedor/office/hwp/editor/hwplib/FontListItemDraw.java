/*
 * Owner-draw hook for font list labels. On each paint it looks up a typeface by the label's skin
 * and caption, applies it and the shared enabled flag, then draws the font image.
 */
package com.lordedor.office.hwp.editor.hwplib;

import android.graphics.Canvas;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.TypefaceManager;
import com.lordedor.androidpc.common.control.widget.Label;

public class FontListItemDraw implements IOwnerDraw {

	private boolean fontItemVisible;

	public FontListItemDraw() {

	}

	public void setFontItemVisible(boolean visible) {
		fontItemVisible = visible;
	}

	@Override
	public void paint(IControl control, Canvas canvas) {
		Label label = (Label)control;

        if (label == null) {
            return;
        }
        label.setTypeface(TypefaceManager.getInstance().getTypeface(label.getSkin(), label.getCaption()));
        // The flag from setFontItemVisible applies to every label this drawer paints, starting
        // with its next paint.
        label.setControlEnabled(fontItemVisible);
        label.drawFontImage(canvas);
	}

}
