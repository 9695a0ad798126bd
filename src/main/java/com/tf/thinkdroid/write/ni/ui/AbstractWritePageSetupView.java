/*
 * Base for page-setup option panels: subclasses build the button row, fill the list content and
 * react to group buttons. CustomButton records the chosen action id in mType before handing it to
 * handleGroupButton. getView exposes mLayout, which this class never assigns, so a subclass has to
 * set it.
 */
package com.tf.thinkdroid.write.ni.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tf.thinkdroid.common.R;

public abstract class AbstractWritePageSetupView{
	
	protected LinearLayout mLayout;
	private LinearLayout mContent;
	
	protected int mDepthContentId;
	
	protected int mTabId;
	protected int mType;
	protected int mAlign;
	
	public static final int NONE = 0;
	
	public static final int LEFT = 1;
	public static final int CENTER = 2;
	public static final int RIGHT = 3;
	
	protected AbstractWritePageSetupView(Context context, int thumbtype) {
	}	
	
	public void layout() {
		
	}

	
	public View getView() {
		return mLayout;
	}
	
	protected View createSpace() {
		
		return null;
		
	}
	
	protected abstract LinearLayout  createButtonLayout();

	protected View createLine() {
		
		return null;
		
	}
	
	protected View createSeperate() {
		
		return null;
		
	}
	
	protected abstract void handleGroupButton(int id);

	protected abstract void initListContent();
	
	/**
	 * Button whose view id and action id are the same value, styled from the depth-caption size
	 * and color resources.
	 */
	protected class CustomButton extends Button{
		private int mActionId;
		public CustomButton(Context context, String caption, int actionId) {
			super(context);
			Resources res = context.getResources();
			setTextSize(res.getInteger(R.integer.sp_depthcaption_font_size));
			setTextColor(res.getColor(R.color.sp_depthcaption_font));
			setText(caption);
			setId(actionId);
			mActionId = actionId;
			
			setOnClickListener(new OnClickListener() {					
				@Override
				public void onClick(View v) {				
					// mType is updated first, so handleGroupButton already sees the new selection
					// when it runs.
					mType = mActionId;
					handleGroupButton(mActionId);
				}
			});
		}
	}

}
