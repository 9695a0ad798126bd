/*
 * Draws a thin gray vertical line, centred across the width and inset from top and bottom, over a
 * transparent background. The separator supplies its native view lazily through getNativeWidget.
 * The inner view class reads the owner's rect, padding, line thickness and drawing helper each
 * time it draws.
 */
package com.lordedor.office.hcell.editor.hcelllib.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Separator;
import com.lordedor.office.hcell.editor.hcelllib.skin.ButtonSkin;

public class CustomKeyboardBarSeparator extends Separator {

    private Rect rect = new Rect();
    /**
     * Gap left above and below the line, in pixels converted from 7 dp.
     */
    private final int padding = DisplayUtil.pixelFromDP(7);
    private final int separatorThickness = DisplayUtil.pixelFromDP(1);
    private ButtonSkin drawElement;

    public CustomKeyboardBarSeparator(Context context, ISkin skin) {
        super(context, skin);
        this.drawElement = ButtonSkin.getInstance(getViewContext());
    }

    public class CustomKeyboardBarSeparatorImpl extends SeparatorImpl {
        public CustomKeyboardBarSeparatorImpl(Context context, CustomKeyboardBarSeparator owner) {
            super(context, owner);
        }

        @Override
        public void onDraw(Canvas canvas) {
            CustomKeyboardBarSeparator owner = (CustomKeyboardBarSeparator) getOwner();
            // The owner can be gone, in which case nothing is drawn.
            if (owner == null)
                return;

            owner.rect.set(0, 0, owner.getWidth(), owner.getHeight());
            owner.drawElement.fillTransparentRect(rect, canvas);

            // centre the separator line horizontally
            int thickness = (owner.getWidth() - owner.separatorThickness) / 2;
            // Vertically the line runs from padding to height minus padding; with 14 px padding
            // and a height of 100 that is 14 to 86.
            owner.rect.set(thickness, owner.padding, thickness + owner.separatorThickness, owner.getHeight() - owner.padding);
            owner.drawElement.fillGrayRect(owner.rect, canvas);
        }

    }

    @Override
    public View getNativeWidget() {
        // The view is created on the first call and reused on later ones.
        if (nativeWidget == null) {
            nativeWidget = new CustomKeyboardBarSeparatorImpl(getViewContext(), this);
        }

        return nativeWidget;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.drawElement = null;
        this.rect = null;
    }
}
