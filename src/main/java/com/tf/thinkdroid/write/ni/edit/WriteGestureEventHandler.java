/*
 * Turns recognized pen gestures into document text edits: deleting one or several characters,
 * inserting a line feed or a space, or removing the whitespace between two words. Each edit maps
 * screen coordinates to a document position with writeInterface.informPosition. It then commits
 * that position with selectPosition or reads it back with getInformedRange, loads the caret range
 * into the shared range field and calls replaceText. Other input behaves as in
 * WriteEditEventHandler. Once the document filter ends, a gesture button, if one was set, is shown
 * on the view's thread.
 */
package com.tf.thinkdroid.write.ni.edit;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.tf.ni.Range;
import com.tf.thinkdroid.recognize.Constants;
import com.tf.thinkdroid.recognize.RecognizeListener;
import com.tf.thinkdroid.recognize.RecognizeView;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.view.IWriteView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.util.ArrayList;
import java.util.List;

public class WriteGestureEventHandler extends WriteEditEventHandler implements RecognizeView.RecognizeDoubleTapListener, RecognizeListener {

	/**
	 * Optional. onFilterEnded makes it visible when it is set and still hidden.
	 */
	private View gestureButton;
    /**
     * A scratch object overwritten by every getRange, getInformedRange and getWhitespaceRange
     * call, so positions are copied into locals before the next call.
     */
    private Range range = new Range();    //holds the caret range
	/**
	 * Constructor
	 */
	public WriteGestureEventHandler(WriteInterface writeInterface, WriteDocument document, AbstractWriteActivity writeActivity,
			IWriteView view) {
		super(writeInterface, document, writeActivity, view);
	}
	
	/**
	 * Recognized text results are ignored. onShapePerformed below is likewise empty.
	 */
	public void onRecognizePerformed(final String viewName,final List<String> result) {
		
	}

	@Override
	public void onGesturePerformed(final String viewName,List<String> result,Constants.GestureType type, PointF firstPoint, PointF secondPoint, int mergeType, ArrayList<PointF> points) {
		// Each edit happens only when selecting the position left a caret; otherwise the gesture
		// does nothing. Line-space and line-merge gestures are accepted and ignored.
		switch(type){
		case GESTURE_DELETE:
			//delete the character at the first point
			writeInterface.informPosition(document.getDocType(), document.getDocId(), firstPoint.x, firstPoint.y, false, false, false);
            writeInterface.selectPosition(document.getDocType(), document.getDocId());
            
            if (writeInterface.hasCaret(document.getDocId())) {
            	writeInterface.getRange(document.getDocId(), range);
            	
            	// Replacing [mStart, mStart+1) with an empty string deletes the single character
            	// after the caret.
            	writeInterface.replaceText(document.getDocId(), range.mStart, range.mStart+1, "", 0, 0, false, true, false, false, false, false, false, false);
            	
            	view.setCaretHandlerVisible(true);
                view.postUpdate();
            }
			break;
			
		case GESTURE_LINEFEED:
			//insert a line feed at the first point
			PointF point = points.get(0);
			// Unlike delete, this takes its position from the first stroke point rather than
			// firstPoint.
			writeInterface.informPosition(document.getDocType(), document.getDocId(), point.x, point.y, false, false, true);
            writeInterface.selectPosition(document.getDocType(), document.getDocId());
            if (writeInterface.hasCaret(document.getDocId())) {
    			writeInterface.getRange(document.getDocId(), range);
    			
    			// An empty range at the caret means the line feed is inserted without removing any
    			// text.
    			writeInterface.replaceText(document.getDocId(), range.mStart, range.mStart, "\n", 1, 0, false, false, false, false, false, false, false, false);
    			
    			view.setCaretHandlerVisible(true);
                view.postUpdate();
    		}
			break;
			
		case GESTURE_LINESPACE_LEFT:
			break;
			
		case GESTURE_LINESPACE_RIGHT:
			break;
			
		case GESTURE_LINEMERGE_LEFT:
			break;
		
		case GESTURE_LINEMERGE_RIGHT:
			break;
		case GESTURE_CHARS_DELETE:
			//글자 여러개 삭제
			
			if(secondPoint.x != -1){
				// This only runs when a second point exists, that is, when secondPoint.x is not
				// -1. Both ends are resolved at firstPoint.y.
				PointF firstMLStart = new PointF();
				PointF firstMLEnd = new PointF();
				
				// Example: firstPoint.x 200 and secondPoint.x 80 give a start x of 80 and an end x
				// of 200. The span is therefore deleted left to right whichever way the stroke
				// went.
				if(firstPoint.x <= secondPoint.x) {
					firstMLStart.x = firstPoint.x;
					firstMLEnd.x = secondPoint.x;
				}else {
					firstMLStart.x = secondPoint.x;
					firstMLEnd.x = firstPoint.x;
				}
				
				writeInterface.informPosition(document.getDocType(), document.getDocId(), firstMLStart.x, firstPoint.y, false, false, false);
	            writeInterface.selectPosition(document.getDocType(), document.getDocId());
	            
	            if (writeInterface.hasCaret(document.getDocId())) {
	            	writeInterface.getRange(document.getDocId(), range);
					int firstPos = range.mStart;
					
					// The end position is informed but not selected, and its offset is read back
					// with getInformedRange.
					writeInterface.informPosition(document.getDocType(), document.getDocId(), firstMLEnd.x, firstPoint.y, false, false, false);
					writeInterface.getInformedRange(document.getDocId(),range);
					int secondPos = range.mStart;
					
					// Deletes the characters in [firstPos, secondPos).
					writeInterface.replaceText(document.getDocId(), firstPos, secondPos, "", 0, 0, false, true, false, false, false, false, false, false);
					
					view.setCaretHandlerVisible(true);
	                view.postUpdate();
	            }
			}
			break;
		case GESTURE_MERGE:
            //merge two words by removing the whitespace between the two points
            writeInterface.informPosition(document.getDocType(), document.getDocId(), firstPoint.x, firstPoint.y, false, false, true);
            writeInterface.selectPosition(document.getDocType(), document.getDocId());
            if (writeInterface.hasCaret(document.getDocId())) {
                writeInterface.getRange(document.getDocId(), range);
                int start = range.mStart;

                // Both word positions are resolved at firstPoint.y, using the secondPoint's x for
                // the end.
                writeInterface.informPosition(document.getDocType(), document.getDocId(), secondPoint.x, firstPoint.y, false, false, true);
                writeInterface.getInformedRange(document.getDocId(),range);
                int end = range.mStart;

                // Writes the whitespace span between start and end into range. An mStart below 0
                // skips the edit below.
                writeInterface.getWhitespaceRange(document.getDocId(), start, end, range);
                
                System.out.println("WriteGestureEventHandler.onGesturePerformed() - merge words - start : " + range.mStart + ", end : " + range.mEnd);
                
                // mEnd+1 makes the end inclusive. For example, whitespace at 10..11 removes
                // positions 10 and 11.
                if(range.mStart >= 0)
                    writeInterface.replaceText(document.getDocId(), range.mStart, range.mEnd+1, "", 0, 0, false, true, false, false, false, false, false, false);
                
            }
			
			break;
		case GESTURE_SPACE:
			//Space
			point = points.get(0);
			writeInterface.informPosition(document.getDocType(), document.getDocId(), point.x, point.y, false, false, true);
            writeInterface.selectPosition(document.getDocType(), document.getDocId());
            
            if (writeInterface.hasCaret(document.getDocId())) {
            	writeInterface.getRange(document.getDocId(), range);
            	
            	// Inserts one space at the caret, following the same flow as the line feed.
            	writeInterface.replaceText(document.getDocId(), range.mStart, range.mStart, " ", 1, 0, false, false, false, false, false, false, false, false);
            	
            	view.setCaretHandlerVisible(true);
                view.postUpdate();
            }

			break;
		}
	}
	
	@Override
	public void onShapePerformed(final String viewnName,final List<String> result, final Constants._ShapeType type, final PointF center, final float scaleX, final float scaleY, final RectF boundingRect, final float rotateAngle, Path path, int resourceId, ArrayList<PointF> points) {
		
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		return super.onScale(detector);
	}
	
	public void setGestureButton(View gestureButton) {
		this.gestureButton = gestureButton;
	}
	
	@Override
	public void onFilterEnded(int pageCount) {
		super.onFilterEnded(pageCount);
		
		// The button is shown only if one was set and it is not already visible.
		if(gestureButton != null && gestureButton.getVisibility() != View.VISIBLE) {
			// Posting applies the change on the view's thread after this callback returns. The
			// activity is checked again at that point, because it may have finished or been
			// destroyed in the meantime.
			view.post(new Runnable() {
				
				@Override
				public void run() {
					if(context != null && !context.isFinishing() 
							&& !context.isDestroyed())
						gestureButton.setVisibility(View.VISIBLE);
				}
			});
		}
	}
}
