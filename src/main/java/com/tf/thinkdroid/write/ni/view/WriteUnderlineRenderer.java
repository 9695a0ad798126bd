/*
 * Draws red 4px lines for whatever list of bounds was last handed to setActiveUnderlineBounds;
 * draw returns false and paints nothing while no list is set. The constructor only configures the
 * paint and does not keep its arguments.
 */
package com.tf.thinkdroid.write.ni.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.tf.ni.Bounds;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteInterface;

import java.util.ArrayList;

public class WriteUnderlineRenderer {
	private Paint lineP = new Paint();
	/**
	 * The caller's list object itself is held, so changes the caller makes to it show up on the
	 * next draw.
	 */
	private ArrayList<Bounds> activeUnderlindBounds = null;
	private View view;
	
	public WriteUnderlineRenderer(WriteDocument document, WriteInterface ni, View view) {
		lineP.setColor(0xffff0000);
		lineP.setStyle(Paint.Style.STROKE);
		lineP.setStrokeWidth(4);
	}
	
	public boolean draw(Canvas c) {
		if (activeUnderlindBounds == null) {
			return false;
		}
		
		for (int i=0; i<activeUnderlindBounds.size(); i++) {
			Bounds l = activeUnderlindBounds.get(i);
			c.drawLine(l.left, l.top, l.right, l.bottom, lineP);
		}
		return true;
	}
   
	/**
	 * Passing null turns the underline drawing off.
	 */
	public void setActiveUnderlineBounds(ArrayList<Bounds> underlineBouds) {
	    if(this.activeUnderlindBounds != null) {
	        this.activeUnderlindBounds = null;
	    }
	    
	    this.activeUnderlindBounds = underlineBouds;
	}
}
