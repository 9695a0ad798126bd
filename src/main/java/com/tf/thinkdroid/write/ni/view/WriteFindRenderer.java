package com.tf.thinkdroid.write.ni.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.tf.ni.Bounds;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteInterface;

import java.util.ArrayList;

/**
 * Marks the find results visible on screen, in the body and in headers and footers.
 */
public class WriteFindRenderer {
	private Paint fillPaint;
	private WriteDocument document;
	private WriteInterface writeInterface;

	public WriteFindRenderer(WriteDocument document, WriteInterface writeInterface, WriteView view) {
		this.document = document;
		this.writeInterface = writeInterface;

		fillPaint = new Paint();
		fillPaint.setColor(0x66FFD700);
		fillPaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Returns false when nothing was drawn.
	 */
	public boolean draw(Canvas c) {
		boolean drawn = drawAreas(c, writeInterface.getVisibleBodyFindAreas(document.getDocId()));
		drawn |= drawAreas(c, writeInterface.getVisibleHeaderFooterFindAreas(document.getDocId()));
		return drawn;
	}

	private boolean drawAreas(Canvas c, ArrayList<Bounds> areas) {
		if (areas == null || areas.isEmpty()) {
			return false;
		}
		for (Bounds b : areas) {
			c.drawRect(b.left, b.top, b.right, b.bottom, fillPaint);
		}
		return true;
	}
}
