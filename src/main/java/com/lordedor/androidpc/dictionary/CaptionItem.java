/*
 * Builds a horizontal row holding one single-line caption TextView that takes its colour, size and
 * width limit from app resources, and lets a tap or a call switch its marquee scrolling on and
 * off. The constructor calls setUISet before it creates the text view, so the resource values
 * reach that view instead of the field defaults. The setters then pass their values on to that
 * view. The selected flag mirrors the text view's selected state, which is what starts and stops
 * the marquee.
 */
package com.lordedor.androidpc.dictionary;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordedor.androidpc.common.hnc.R;

public class CaptionItem extends LinearLayout 
	implements View.OnTouchListener {
	
	protected int      maxWidth;

	protected ImageView iconView;
	protected TextView  textView;

	/**
	 * Defaults only; setUISet replaces both from resources before the text view reads them.
	 */
	protected int   textColor     = Color.WHITE;
	protected float textSize      = 22;
	
	protected int   padding;
	
	private boolean selected;

	private CaptionItem(Context context, Drawable top, String text) {
		super(context);

		this.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		this.setGravity(android.view.Gravity.CENTER_VERTICAL);

		setUISet();

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Five density-independent pixels in physical pixels, rounded half up: at density 2.0 this
		// is (int)10.5 = 10.
		padding = Math.round((int) ((5 * metrics.density) + 0.5));

		textView = new TextView(context);
		textView.setTextColor(textColor);
		textView.setTextSize(textSize);

		textView.setGravity(Gravity.LEFT);
		textView.setOnTouchListener(this);
		textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textView.setFocusable(true);
		textView.setSingleLine();
		textView.setText("Caption");
		this.addView(textView);
	}

	public CaptionItem(Context context){
		this(context, null, null);
	}
	
	public void setUISet(){
		Resources res = getResources();
		
		textColor = res.getInteger(R.integer.enable_text_color);
		textSize  = res.getInteger(R.integer.item_text_size);		
		maxWidth  = (int)res.getDimension(R.dimen.kpopup_max_width);
	}
	
	public CharSequence getText() {
		return textView.getText();
	}

	public Drawable getIcon() {
		// Returns null while iconView is unset, since the constructor creates no icon view.
		return (iconView != null) ? iconView.getDrawable() : null;
	}

	public void setIcon(Drawable icon) {
		if(iconView != null) iconView.setImageDrawable(icon);
	}

	public void setText(String text) {
		if(textView != null) textView.setText(text);
	}

	public void setText(Spanned text) {
		if(textView != null) textView.setText(text);
	}
	
	public void setTextSize(int size) {
		if(textView != null) textView.setTextSize(size);
	}
	
	public void setTextColor(int color){
		if(textView != null) textView.setTextColor(color);
	}

	public void setTitleGravity(int gravity){
		// -3333 aligns right, -2222 aligns left, anything else centers
		int g = Gravity.CENTER;
		switch(gravity){
			case -3333:
				g = Gravity.RIGHT;
				break;
			case -2222:
				g = Gravity.LEFT;
				break;
			default:
				break;
		}
		if(textView != null) textView.setGravity(g);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			// Each press toggles the marquee; returning true consumes the down event, so the text
			// view's own touch handling does not get it.
			selected = !selected;
			textView.setSelected(selected);
			return true;
		}
		return false;
	}
	
	public void setMarquee(boolean on){
		// Keeps selected in step so the next tap toggles from the state set here: setMarquee(true)
		// followed by a tap stops the marquee.
		textView.setSelected(on);
		this.selected = on;
	}
	
	public void setCaptionWidth(int w){
		textView.setWidth(w);
	}

}
