/*
 * A LinearLayout that forwards tooltip text to its TextView, logging and doing nothing while that
 * view is unset.
 */
package com.lordedor.office.hshow.TestActivity;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HslTooltipView extends LinearLayout {

    private TextView textView;

    public void setText(String text) {
    	if (textView == null) {
    		Log.d("HslTooltipView", "HslTooltipView mView is null");
    		return;
    	}
        textView.setText(text);
    }

	protected HslTooltipView() {
		super(null);
	}
}
