package com.lordedor.office.hshow.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

public class HslSlidePageThumbnailPageNumberView extends TextView {

    private Rect textBounds = new Rect();
    private TextPaint textPaint;
    private float textSize;
    private float maxTextSize;
    private float maxWidth;

    public HslSlidePageThumbnailPageNumberView(Context context) {
        super(context);
        textPaint = this.getPaint();
        setSingleLine(true);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);

        fitTextSize();
    }

    public void setDefaultTextSize(float maxWidth, float maxDefaultTextSize) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxDefaultTextSize);
        textSize = maxDefaultTextSize;
        maxTextSize = maxDefaultTextSize;
        this.maxWidth = maxWidth;
        fitTextSize();
    }

    /**
     * Empty text returns early. This also covers the call from TextView's constructor, which runs
     * before textPaint is assigned.
     */
    private void fitTextSize() {
        String text = this.getText().toString();
        if (text == null || text.isEmpty()) {
            return;
        }

        float textSize = this.textSize;
        int height;

        // 최대 텍스트 사이즈를 넘거면 사이즈 줄인다.
        while (measureHeight(text, textSize) > maxTextSize) {
            textSize--;
        }

        // 최대 텍스트 사이즈에 적당히 클라이밍하는 사이즈를 계산
        // A glyph is shorter than its font size, so the climb ends by twice maxTextSize even where
        // the measured height does not grow with the size (no font metrics on the host).
        do {
            height = measureHeight(text, textSize);
            if (height >= maxTextSize || textSize > 2 * maxTextSize) {
                break;
            }
            textSize++;
        }
        while (true);

        if (height > maxTextSize) {
            textSize--;
        }
        this.textSize = textSize;

        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

        // 넓은 글자가 입력된 경우
        int width = measureWidth(text, textSize);
        // Wide text is then shrunk until its glyph bounds fit maxWidth, so width wins over height.
        while (width > this.maxWidth) {
            textSize--;
            width = measureWidth(text, textSize);
        }
        this.textSize = textSize;

        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
    }

    // 텍스트의 높이를 얻어준다.
    private int measureHeight(String text, float textSize) {
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        return textBounds.height();
    }

    // 텍스트의 넓이를 얻어준다.
    private int measureWidth(String text, float textSize) {
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        return textBounds.width();
    }
}
