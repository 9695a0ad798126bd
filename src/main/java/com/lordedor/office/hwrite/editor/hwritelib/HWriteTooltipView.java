/*
 * Builds a fixed-height tooltip bubble: an outer LinearLayout holding a frame with a rounded
 * filled background. Inside the frame, a centered TextView carries a rounded stroked border with
 * the same radius, so the outline is drawn over the fill. Sizes are written in dp and converted to
 * pixels before use, and setText only replaces the label text.
 */
package com.lordedor.office.hwrite.editor.hwritelib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.PaintDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordedor.androidpc.common.utils.AndroidUtils;

public class HWriteTooltipView extends LinearLayout{
    
    private TextView label;

    public HWriteTooltipView(Context context, String text) {
        super(context);
        
        int radius              = 3;
        int horizontalPadding   = 8;
        int height              = 35;
        int minimumWidth        = 53;
        int borderWidth         = 1;
        
        final int bgColor       = Color.parseColor("#f6f4d2");
        final int borderColor   = Color.parseColor("#aea96a");
        final int textColor     = Color.parseColor("#5e5808");
        
        // Converted to pixels here because setMinimumWidth, LayoutParams, stroke width and corner
        // radius all take pixel values.
        minimumWidth    = AndroidUtils.dpToPx(context, minimumWidth);
        height          = AndroidUtils.dpToPx(context, height);
        borderWidth     = AndroidUtils.dpToPx(context, borderWidth);
        radius          = AndroidUtils.dpToPx(context, radius);
        horizontalPadding   = AndroidUtils.dpToPx(context, horizontalPadding);
        
        // 둥근 네모 직사각형 백그라운드
        PaintDrawable background = new PaintDrawable(bgColor);
        background.getPaint().setAntiAlias(true);
        background.setCornerRadius(radius);
        
        // 테두리 백그라운드
        PaintDrawable borderBackground = new PaintDrawable(borderColor);
        borderBackground.getPaint().setAntiAlias(true);
        borderBackground.setCornerRadius(radius);
        borderBackground.getPaint().setStyle(Paint.Style.STROKE);
        borderBackground.getPaint().setStrokeWidth(borderWidth);
        
        // One params object is shared by the frame and the label: the width wraps its content and
        // the height is fixed at 35 dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
        LinearLayout frame = new LinearLayout(context);
        frame.setMinimumWidth(minimumWidth);
        frame.setBackgroundDrawable(background);
        frame.setLayoutParams(params);
        
        label = new TextView(context);
        label.setLayoutParams(params);
        label.setGravity(Gravity.CENTER);
        label.setMinimumWidth(minimumWidth);
        // The text size is given in dip units, so unlike the other sizes it needs no dpToPx
        // conversion.
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        label.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        label.setTextColor(textColor);
        label.setBackgroundDrawable(borderBackground);
        label.setText(text);
        
        frame.addView(label);
        
        addView(frame);
    }
    
    /**
     * 택스트를 설정한다.
     * 
     * @param text
     */
    public void setText(String text) {
        // The constructor always assigns label, so this check passes on any constructed view.
        if( label != null ) {
            label.setText(text);
        }
    }

}
