/*
 * Draws a keyboard-bar button whose background follows its state and whose face is the caption
 * text or, when there is no caption, a bitmap. onTouch stores the raw touch action as the state
 * and invalidates the view, and the next onDraw picks the normal, pressed or checked background
 * from that state. onMeasure resets padding and margin from ButtonSkin on every pass.
 */
package com.lordedor.office.hcell.editor.hcelllib.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.office.hcell.editor.hcelllib.skin.ButtonSkin;

public class CustomKeyboardBarButton extends Button {

    private Rect rect = new Rect();
    private ButtonSkin drawElement;

    public CustomKeyboardBarButton(Context context, ISkin skin) {
        super(context, skin, null);
        this.drawElement = ButtonSkin.getInstance(getContext());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // States 0 and 2 draw the normal background, 7 and 9 the pressed one, and every other
        // state value the checked one.
        boolean state = getState() == 0 || getState() == 2;

        if (state) {
            ButtonSkin.drawNormalBackground(this, canvas);
        } else if (getState() == 9 || getState() == 7) {
            ButtonSkin.drawPressedBackground(this, canvas);
        } else {
            ButtonSkin.drawCheckedBackground(this, canvas);
        }

        // A caption wins over the bitmap, and the text is laid out inside the padded bounds.
        if (getCaption() != null) {
            int x = getPaddingLeft();
            int width = getWidth() - getPaddingRight();
            int y = getPaddingTop();
            int height = getHeight() - getPaddingBottom();
            rect.set(x, y, width, height);
            ButtonSkin.drawCaptionText(getCaption(), rect, canvas);
        } else {
            int x = getControlPaddingLeft();
            // Centres the bitmap vertically: a height of 48 px and a bitmap height of 24 px give y
            // = 12.
            int y = getHeight() / 2 - getBitmapHeight() / 2;
            rect.set(x, y, x + getBitmapWidth(), y + getBitmapWidth());
            ButtonSkin.drawBitmap(getBitmap(), rect, canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec,
                          int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Rect zeroRect = ButtonSkin.getZeroRect();
        Rect oneDpRect = ButtonSkin.getOneDpRect();
        // Padding and margin are set before measureWidth and measureHeight run, so every measure
        // pass uses zero padding and a one-dp margin.
        setControlPadding(zeroRect.left, zeroRect.top, zeroRect.right, zeroRect.bottom);
        setControlMargin(oneDpRect.left, oneDpRect.top, oneDpRect.right, oneDpRect.bottom);
        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);

        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        super.setState(event.getAction());
        super.invalidateView();
        // Returning false leaves the event unconsumed, so other touch handling still runs.
        return false;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.drawElement = null;
        // rect is nulled here, so onDraw must not run after destroy.
        this.rect = null;
    }
}
