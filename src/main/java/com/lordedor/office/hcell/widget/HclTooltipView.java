/*
 * Builds a tooltip view that shows styled text in a pale rounded box with a thin darker outline.
 * The outer layout holds a container whose background is a filled, rounded PaintDrawable. Inside
 * the container, a TextView uses a stroked PaintDrawable with the same corner radius as its
 * background, so the outline is drawn over the fill around the text. getTextView gives callers the
 * text view so they can change it after construction.
 */
package com.lordedor.office.hcell.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.PaintDrawable;
import android.text.InputType;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordedor.androidpc.common.utils.AndroidUtils;

public class HclTooltipView extends LinearLayout {
	private PaintDrawable	backgroundDrawable	= null;
	private PaintDrawable	borderDrawable		= null;

	private LinearLayout	container			= null;
	private TextView		textView			= null;

	public HclTooltipView(Context context, Spanned spanned) {
		super(context);

		// Sizes are given in dp and converted to pixels for this context's density, so the tooltip
		// keeps its proportions across screens: at least 53dp wide, a 1dp border, 8dp side padding
		// and 3dp corners.
		int tooTipMinimumWidth = AndroidUtils.dpToPx(context, 53);
		int tooltipBorderWidth = AndroidUtils.dpToPx(context, 1);
		int tooltipXPadding = AndroidUtils.dpToPx(context, 8);
		int tooltipCornerRadious = AndroidUtils.dpToPx(context, 3);

		int tooltipBackgroundColor = Color.parseColor("#f6f4d2");
		int tooltipBorderColor = Color.parseColor("#aea96a");
		String tooltipTextColorStr = "#5e5808";
		int tooltipTextColor = Color.parseColor(tooltipTextColorStr);

		backgroundDrawable = new PaintDrawable(tooltipBackgroundColor);

		backgroundDrawable.getPaint().setAntiAlias(true);
		backgroundDrawable.setCornerRadius(tooltipCornerRadious);

		borderDrawable = new PaintDrawable(tooltipBorderColor);

		borderDrawable.getPaint().setAntiAlias(true);
		borderDrawable.setCornerRadius(tooltipCornerRadious);
		// Stroke style makes this drawable paint only the outline, with no fill, so the
		// container's fill shows through.
		borderDrawable.getPaint().setStyle(Paint.Style.STROKE);
		borderDrawable.getPaint().setStrokeWidth(tooltipBorderWidth);

		// The same wrap-content params object is given to both the container and the text view.
		LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		container = new LinearLayout(context);
		container.setMinimumWidth(tooTipMinimumWidth);
		container.setBackgroundDrawable(backgroundDrawable);
		container.setLayoutParams(params);

		textView = new TextView(context);
		textView.setLayoutParams(params);
		textView.setGravity(Gravity.LEFT);
		textView.setMinimumWidth(tooTipMinimumWidth);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		textView.setPadding(tooltipXPadding, 0, tooltipXPadding, 0);
		textView.setTextColor(tooltipTextColor);
        // The multi-line flag keeps the TextView from being single-line, so long tooltip text can
        // wrap.
        textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		textView.setBackgroundDrawable(borderDrawable);
		container.addView(textView);
		this.addView(container);

		textView.setText(spanned);
	}
	public TextView getTextView() {
		return textView;
	}
}
