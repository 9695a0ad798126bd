/*
 * Paints the current selection feedback for one document onto an Android Canvas. Each call to draw
 * asks the native WriteInterface for the selection type and then picks the pieces to paint: a
 * rounded outline around a math container, an underline under text being composed, or translucent
 * fill rectangles for text, shape and table selections. Two paints set up once in the constructor
 * are shared by all helpers: a translucent fill for areas and a 2px stroke for outlines and lines.
 * The helpers read everything fresh from the interface on each call, so the renderer keeps no
 * selection state of its own.
 */
package com.tf.thinkdroid.write.ni.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.tf.common.util.UnitConverter;
import com.tf.ni.Bounds;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.WriteConstants;

import java.util.ArrayList;

public class WriteSelectionRenderer{
    /**
     * Shared fill paint for every text, shape and table selection rectangle.
     */
    private Paint fillPaint;
	private WriteDocument document;
	private WriteInterface writeInterface;

	/**
	 * Non-antialiased 2px stroke used both for the math container outline and for composing-text
	 * lines.
	 */
	private Paint caretP;
	
	/**
	 * Scratch objects reused on every math outline draw so no bounds or RectF is allocated per
	 * frame.
	 */
	private Bounds mathBounds;	
	private RectF mathRect;
	private WriteView view;
	
	public WriteSelectionRenderer(WriteDocument document, WriteInterface writeInterface, WriteView view) {
		this.document = document;
		this.writeInterface = writeInterface;
		
		// Makes the selection fill paint.
		fillPaint = new Paint();
		fillPaint.setColor(0x5C0E77D9);
		fillPaint.setStyle(Paint.Style.FILL);
		
		// Makes the caret paint.
		caretP = new Paint();
		caretP.setStyle(Paint.Style.STROKE);
		caretP.setAntiAlias(false);
		caretP.setStrokeWidth(2);
		// The view is dereferenced here, before the field is assigned, so the constructor needs a
		// non-null view.
		caretP.setColor(view.getContext().getResources().getColor(R.color.write_caret));
			
        mathBounds = new Bounds();
        mathRect = new RectF();
        this.view = view;
	}

	/**
	 * draws the selection using android graphics.
	 * 
	 * @param c
	 */
	public boolean draw(Canvas c) {
		int selectionType = writeInterface.getSelectionType(document.getDocId());
		boolean drawn = false;
		switch(selectionType) {
			// The math outline is drawn before the caret check, so it can appear even on paths
			// where draw then returns false.
			case 6:
				if (writeInterface.isInMathContainer(document.getDocId())) {
					drawMathBounds(c);
				}
				// With a caret present, nothing more is painted and false is returned.
				if (writeInterface.hasCaret(document.getDocId())) {
					return false;
				} else {
					// While text is being composed, an underline replaces the fill highlight, and
					// shapes are not filled.
					if (writeInterface.isComposingText(document.getDocType(), document.getDocId())) {
						drawTextComposingLine(c);
					} else {
						drawTextSelection(c);
						drawShapeSelection(c);
					}
					drawn = true;
				}
				break;
			case 2:
			case 3:
			case 5:
				drawTableSelection(c);
				if (view != null && view instanceof WriteView) {
					if (view.isViewMode()) {
						drawShapeSelection(c);
					}
				}
				drawn = true;
				break;
			// The result is true here even when view mode is off and nothing was painted.
			case 1:
				if (view != null && view instanceof WriteView) {
					if (view.isViewMode()) {
						drawShapeSelection(c);
					}
				}
				drawn = true;
				break;
		}

		// Selection types with no case paint nothing and report false.
		return drawn;
	}
	
	private void drawMathBounds(Canvas c) {
	    // getMathBounds fills mathBounds in place and returns false when there is no outline to
	    // draw.
	    if(writeInterface.getMathBounds(document.getDocId(), mathBounds)) {
	        // The corner radius is a fixed 60 twips scaled by the current zoom, so corners grow
	        // with the document.
	        float cornerRadius = UnitConverter.twipsToPixels(60) * writeInterface.getZoom(document);
	        mathRect.set(mathBounds.left, mathBounds.top, mathBounds.right, mathBounds.bottom);
	        c.drawRoundRect(mathRect, cornerRadius, cornerRadius, caretP);
	    }
	}
	
	/**
	 * draws a line 
	 * @param c Canvas
	 */
	private void drawTextComposingLine(Canvas c) {
		int docId = document.getDocId();
		ArrayList<Bounds> composingTextLine = writeInterface.getVisibleTextComposingLine(docId);
		if (composingTextLine==null) { return; }
		
		int selectionType = writeInterface.getSelectionType(docId);
		ShapeInfo shapeInfo = writeInterface.getActiveShapeInfo(docId);
		// Unless composing happens in a textbox shape under a text selection, every composing
		// segment is drawn with no clipping.
		if(shapeInfo == null || shapeInfo.mHasTextbox == false || selectionType != WriteConstants.SelectionType.TEXTS) {
		    for (int i=0; i<composingTextLine.size(); i++) {
		        Bounds bounds = composingTextLine.get(i);
		        c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, caretP);
		    }
		       
		} else {
		    for (int i=0; i<composingTextLine.size(); i++) {
		        Bounds bounds = composingTextLine.get(i);
		        // Segments are drawn in order until the first one that pokes past the shape's left
		        // or right edge or starts below its bottom; the break also drops all later
		        // segments. Example: mX=100, mW=200 gives a right edge of 300, so a segment with
		        // right=320 stops the loop.
		        if (shapeInfo.mX > bounds.left || shapeInfo.mX+shapeInfo.mW < bounds.right) {
		            break;
		        }
		        if (shapeInfo.mY+shapeInfo.mH < bounds.top) {
		            break;
		        }
		        c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, caretP);
		    }
		}
	}
	
	/**
	* draws the text selection using android graphics. 
	*
	* @param c
	*/
	private void drawTextSelection(Canvas c) {
		ArrayList<Bounds> textAreas = writeInterface.getVisibleTextSelectionAreas(document.getDocId());
		// A null list means there is nothing to highlight.
		if (textAreas==null) { return; }

		for (int i=0; i<textAreas.size(); i++) {
			Bounds l = textAreas.get(i);
			c.drawRect(l.left, l.top, l.right, l.bottom, fillPaint);
		}
	}
	
	/**
	 * draws the shape selection using android graphics.
	 * 
	 * @param c
	 */
	private void drawShapeSelection(Canvas c) {
	    // In view mode only the active shape's own rectangle is filled; otherwise the interface
	    // supplies the visible shape areas.
	    if(view.isViewMode()) {
	        ShapeInfo shapeInfo = writeInterface.getActiveShapeInfo(document.getDocId());
	        if(shapeInfo != null) {
	            c.drawRect(shapeInfo.mX, shapeInfo.mY, shapeInfo.mX + shapeInfo.mW, shapeInfo.mY + shapeInfo.mH, fillPaint);
	        }
	    } else {
    		ArrayList<Bounds> shapeAreas = writeInterface.getVisibleShapeSelectionAreas(document.getDocId());
    		if (shapeAreas==null) { return; }
    		for (int i=0; i<shapeAreas.size(); i++) {
    			Bounds l = shapeAreas.get(i);
    			c.drawRect(l.left, l.top, l.right, l.bottom, fillPaint);
    		}
	    }
	}
	
	/**
	 * draws the table selection using android graphics
	 * 
	 * @param c
	 */
	private void drawTableSelection(Canvas c) {
		ArrayList<Bounds> tableAreas = writeInterface.getVisibleTableSelectionAreas(document.getDocId());
		if (tableAreas==null) { return; }

		for (int i=0; i<tableAreas.size(); i++) {
			Bounds l = tableAreas.get(i);
			c.drawRect(l.left, l.top, l.right, l.bottom, fillPaint);
		}
	}
}
