/*
 * Routes every input, layout, filter and editing callback of the write view to one active handler
 * chosen by mode: view, edit, scribble pad, or a dummy that swallows events. A touch goes to the
 * scroll view first, then to the gesture dispatcher, which calls back into this class's gesture
 * methods, and only then straight to the active handler. A long press near the left or right edge,
 * once filtering has ended and no layout is running, swaps in the preview handler. The next
 * ACTION_UP restores the handler that was saved before the swap.
 */
package com.tf.thinkdroid.write.ni.edit;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.tf.thinkdroid.common.view.TouchGestureDispatcher;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.IWriteUIManager;
import com.tf.thinkdroid.write.ni.view.IPageChangedListener;
import com.tf.thinkdroid.write.ni.view.IWriteView;
import com.tf.thinkdroid.write.ni.view.WriteDummyEventHandler;
import com.tf.thinkdroid.write.ni.view.WritePreviewEventHandler;
import com.tf.thinkdroid.write.ni.view.WritePreviewView;
import com.tf.thinkdroid.write.ni.view.WriteScrollView;
import com.tf.thinkdroid.write.ni.view.WriteViewEventHandler;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * Most callbacks are forwarded unchanged to activeEventHandler, so it must be set before any event
 * arrives. Neither constructor sets it; setMode, changeModeForScribblePadHandler or
 * setActiveEventHandler must run first.
 */
public class WriteEventController implements WriteEventHandler
{
    /**
     * Mode codes stored by setMode. changeModeForScribblePadHandler switches handlers only for
     * MODE_VIEW_WITHOUT_CONTEXTMENU, MODE_EDIT and MODE_SCRIBBLEPAD.
     */
    public static final byte MODE_VIEW = 0;
    public static final byte MODE_EDIT = 1;
    public static final byte MODE_VIEW_WITHOUT_CONTEXTMENU = 2;
    public static final byte MODE_SCRIBBLEPAD = 3;
    public static final byte MODE_VIEW_BLOCK_ALL_EVENT = 4;
    
    /**
     * Last mode passed to setMode or changeModeForScribblePadHandler, and returned by getMode. It
     * is stored even when the value matches no branch.
     */
    private byte mode;    
    /**
     * Receives every forwarded callback. It is replaced by setMode,
     * changeModeForScribblePadHandler, setActiveEventHandler and the preview swap in onLongPress
     * and onTouchEvent.
     */
    WriteEventHandler activeEventHandler;
            
    private WriteDocument document;
 
    private WriteEditEventHandler editEventHandler;
    private WriteViewEventHandler viewEventHandler;
    private WriteScribblePadEventHandler scribblePadEventHandler;
    /**
     * Gets the first look at every touch in onTouchEvent. Only the public constructor assigns it.
     */
    private WriteScrollView writeScrollView=null;
    
    IWriteUIManager writeUIManager;
    /**
     * Set by an edge long press and cleared on the next ACTION_UP.
     */
    boolean previewMode;
    WritePreviewEventHandler previewEventHandler;
    /**
     * The handler that was active when the preview handler was swapped in; onTouchEvent restores
     * it on ACTION_UP.
     */
    WriteEventHandler prevActiveEventHandler;
    /**
     * Its width defines the left and right edge zones that onLongPress tests.
     */
    WritePreviewView previewView;
    
    /**
     * dispatches touch events to the gesture callbacks of this controller
     */
    private TouchGestureDispatcher gestureDetector;
    /**
     * true once the document filter has ended
     */
    private boolean filtered;
    
    /**
     * Constructor
     */
    private WriteEventController(WriteInterface writeInterface, WriteDocument document, AbstractWriteActivity writeActivity, IWriteView view, WritePreviewView previewView)
    {
        this.document = document;
        // Registering this controller on the view makes it the single entry point for the view's
        // events.
        view.setWriteEventHandler(this);
        // The preview view shares the same interface and document as this controller.
        previewView.writeInterface = writeInterface;
        previewView.document = this.document;
        // The dispatcher is created with this controller as its listener, so recognised gestures
        // come back through onDown, onLongPress and the other gesture callbacks below.
        init(writeActivity, (View)view);
        this.previewView = previewView;
    	previewEventHandler = new WritePreviewEventHandler(writeInterface, this.document, previewView);
    	// Needed by every setMode branch except the dummy one, since they change context menu
    	// support.
    	writeUIManager = writeActivity.getWriteUIManager();
    }
    
    /**
     * Constructor
     */
    public WriteEventController(WriteInterface writeInterface, WriteDocument document, AbstractWriteActivity writeActivity, IWriteView view, WriteScrollView writeScrollView, WritePreviewView previewView)
    {
        // Leaves all wiring to the private constructor, then adds the scroll view that
        // onTouchEvent consults first.
        this(writeInterface, document, writeActivity, view, previewView);
        this.writeScrollView=writeScrollView;
    }

    /**
     * Creates the gesture detector. This method will be called by the constructor.
     * @param context
     * @param view
     */
    private void init(Context context, View view)
    {
        gestureDetector = new TouchGestureDispatcher(context, this);
    }

    /**
     * Set the mode
     * @param mode
     */
    public void setMode(byte mode)
    {
        // The mode is stored before the handler switch. The handler fields must already be filled
        // through the setters; otherwise activeEventHandler becomes null.
        this.mode = mode;
        
        // Both view modes share viewEventHandler and differ only in whether the UI manager offers
        // a context menu.
        if(mode == MODE_VIEW)
        {
            activeEventHandler = viewEventHandler;
            writeUIManager.setSupportContextMenu(true);
        }
        else if(mode == MODE_VIEW_WITHOUT_CONTEXTMENU)
        {
            activeEventHandler = viewEventHandler;
            writeUIManager.setSupportContextMenu(false);
        }
        else if(mode == MODE_VIEW_BLOCK_ALL_EVENT)
        {
            // A new dummy handler is created on each call, and context menu support is left as it
            // was.
            activeEventHandler = new WriteDummyEventHandler();
        }
        else
        {
            // Any other value, MODE_EDIT and MODE_SCRIBBLEPAD included, selects the edit handler.
            activeEventHandler = editEventHandler;
            writeUIManager.setSupportContextMenu(true);
        }
    }
    
    /**
     * Moves the given page-change listener so that only the view or scribble pad handler being
     * activated holds it. It also pushes the document's page count to the view or edit handler.
     * For any other mode only the stored mode changes; the handler and listeners stay as they
     * were.
     */
    public void changeModeForScribblePadHandler (byte mode, IPageChangedListener sleListener)
    {
    	this.mode = mode;
        
        if(mode == MODE_VIEW_WITHOUT_CONTEXTMENU)
        {
        	viewEventHandler.addPageChangeListener(sleListener);
        	scribblePadEventHandler.removePageChangeListener(sleListener);
        	
            activeEventHandler = viewEventHandler;
            writeUIManager.setSupportContextMenu(false);
            viewEventHandler.setTotalPage(document.getTotalPageCount());
            
        }
        else if(mode == MODE_EDIT)
        {
        	// In edit mode the listener is removed from both handlers and added to none.
        	viewEventHandler.removePageChangeListener(sleListener);
        	scribblePadEventHandler.removePageChangeListener(sleListener);
        	
            activeEventHandler = editEventHandler;
            writeUIManager.setSupportContextMenu(true);
            editEventHandler.setTotalPage(document.getTotalPageCount());
        }
        else if(mode == MODE_SCRIBBLEPAD)
        {
        	// Unlike the other two branches, this one gives the scribble pad handler no page
        	// count.
        	scribblePadEventHandler.addPageChangeListener(sleListener);
        	viewEventHandler.removePageChangeListener(sleListener);
        	
        	activeEventHandler = scribblePadEventHandler;
        	writeUIManager.setSupportContextMenu(false);
        }
    }
    
    public byte getMode()
    {
        return mode;
    }
    
    public WriteEventHandler getActiveHandler()
    {
        return activeEventHandler;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
    	// The scroll view sees the event first. If it consumes the event, neither the dispatcher
    	// nor the handler gets it.
    	if(writeScrollView.onTouchEvent(event))
    		return true;
        // While a selection handle is at the left or right end, long press is disabled, so
        // dragging the handle is not reported as a long press that could start the preview.
        if(activeEventHandler instanceof WriteViewEventHandler)
        {
            WriteEventHandler.SelectionState state = ((WriteViewEventHandler)activeEventHandler).getSelectionState();
            boolean hasSelection = state == WriteEventHandler.SelectionState.ON_LEFT ||
            						state == WriteEventHandler.SelectionState.ON_RIGHT;
            gestureDetector.setLongPressEnabled(!hasSelection);
        }
        else if(activeEventHandler instanceof WriteEditEventHandler)
        {
            WriteEventHandler.SelectionState state = ((WriteEditEventHandler)activeEventHandler).getSelectionState();
            boolean hasSelection = state == WriteEventHandler.SelectionState.ON_LEFT ||
            						state == WriteEventHandler.SelectionState.ON_RIGHT;
            gestureDetector.setLongPressEnabled(!hasSelection);
        }

        // An event the dispatcher consumes stops here; the handler then sees it only through the
        // gesture callbacks.
        if(gestureDetector.dispatchTouchEvent(event))
            return true;
        
        // This call's result is returned even if the handler is swapped below.
        boolean ret = activeEventHandler.onTouchEvent(event);
        
		// On finger up the preview started by onLongPress ends. The saved handler is restored and
		// is given the same ACTION_UP, so it also sees the end of the gesture.
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			previewMode = false;
			
			// previewMode was just cleared, so only the handler comparison decides whether to
			// restore.
			if(!previewMode && activeEventHandler==previewEventHandler)
			{
				activeEventHandler = prevActiveEventHandler;
				activeEventHandler.onTouchEvent(event);
			}
				
		}
			
        
        return ret;
    }    

    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
        return activeEventHandler.onGenericMotionEvent(event);
    }    

    @Override
    public boolean isIdle()
    {
        return activeEventHandler.isIdle();
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        return activeEventHandler.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return activeEventHandler.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
    	//preview edge size is a fifth of the preview width
    	if(filtered && !document.isLayouting()){
    		// The check above relies on onFilterEnded having set filtered, and on onLayoutStarted
    		// and onLayoutEnded setting and clearing the document's layouting flag.
    		int width = previewView.getWidth();
    		int previewEdgeSize = width / 5;
    		
    		// Example: width 500 gives an edge of 100. An x below 100 scrolls left, an x of 400 or
    		// more scrolls right, and an x of 250 leaves the handler unchanged. A width of 0 never
    		// starts the preview.
    		if(width!=0 && (e.getX()<previewEdgeSize || e.getX() >= width-previewEdgeSize)){
    		
    			if(e.getX()<previewEdgeSize)
    				previewView.speedScrollLeftSide = true;
    			else
    				previewView.speedScrollLeftSide = false;
    			
    			// The current handler is saved so that ACTION_UP in onTouchEvent can restore it.
    			prevActiveEventHandler = activeEventHandler;
    			activeEventHandler = previewEventHandler;
    			previewMode = true; 			
    		}
    	}
        // This runs after the swap, so the preview handler receives the long press that started
        // it.
        activeEventHandler.onLongPress(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return activeEventHandler.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public void onShowPress(MotionEvent e)
    {
        activeEventHandler.onShowPress(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return activeEventHandler.onSingleTapUp(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e)
    {
        return activeEventHandler.onDoubleTap(e);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e)
    {
        // The second tap's down event turns long press off, so holding that tap does not also fire
        // a long press. Up and every other double-tap event turn it back on.
        switch(e.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            gestureDetector.setLongPressEnabled(false);
            break;
        case MotionEvent.ACTION_UP:
            gestureDetector.setLongPressEnabled(true);
            break;
        default:
            gestureDetector.setLongPressEnabled(true);
            break;
        }
        return activeEventHandler.onDoubleTapEvent(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e)
    {
        return activeEventHandler.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        return activeEventHandler.onScale(detector);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
        return activeEventHandler.onScaleBegin(detector);
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector)
    {
        activeEventHandler.onScaleEnd(detector);
    }


    @Override
    public void onPositionSelected()
    {
        activeEventHandler.onPositionSelected();
    }   

    @Override
    public void onPaused()
    {
        activeEventHandler.onPaused();
    }

    @Override
    public void onResumed()
    {
        activeEventHandler.onResumed();
    }
    
    @Override
    public void onDestroy()
    {
        activeEventHandler.onDestroy();
    }

	@Override
	public void onFilterEnded(int pageCount) {
		// Recorded because onLongPress offers the edge preview only after filtering has ended.
		filtered = true;
        activeEventHandler.onFilterEnded(pageCount);
        
    }

    @Override
    public void onFilterStarted(int docID, int length)
    {
        activeEventHandler.onFilterStarted(docID, length);
    }

    @Override
    public void onFiltering(int docID, int currentByte)
    {
        activeEventHandler.onFiltering(docID, currentByte);
    }

	@Override
	public void onLayoutStarted(int startPage) {
		// The flag brackets layout work, so onLongPress skips the preview while pages are being
		// laid out.
		document.setLayouting(true);
        activeEventHandler.onLayoutStarted(startPage);
    }

    @Override
    public void onLayoutEnded(int endPage, boolean isCanceled, int progress) {
    	document.setLayouting(false);
      activeEventHandler.onLayoutEnded(endPage, isCanceled, progress);
  }

    @Override
    public void onLayouting(int page, int totalPage, boolean needReCalcTotalPages)
    {
        activeEventHandler.onLayouting(page, totalPage, needReCalcTotalPages);
	}
	
	@Override
    public void onPageChanged(int currentPage)
    {
        activeEventHandler.onPageChanged(currentPage);
	}

    @Override
    public void onDrawingCached()
    {
        activeEventHandler.onDrawingCached();
	}    

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return activeEventHandler.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return activeEventHandler.onKeyUp(keyCode, event);
    }

	@Override
	public void stopScroll() {
		activeEventHandler.stopScroll();		
	}
	
	@Override
	public void onFindStarted(int findCount)
    {
        activeEventHandler.onFindStarted(findCount);
    }

    @Override
    public void onFindFinished(int page, int findCount)
    {
        activeEventHandler.onFindFinished(page, findCount);
    }

    @Override
    public void onReplaceFinished(int page, int replaceCount) {
        activeEventHandler.onReplaceFinished(page, replaceCount);
    }
    
    @Override
    public void onChartInserted(int iD, int chartType) {
    	activeEventHandler.onChartInserted(iD, chartType);
    }
    
    @Override
    public void onChartCloned(int id, int chartType) {
    	activeEventHandler.onChartCloned(id, chartType);
    }
    
    @Override
    public void onShapeInserted(int newID, int shapeID) {
    	activeEventHandler.onShapeInserted(newID, shapeID);
    }

	@Override
	public void onShapeChanged(int id, int options) {
		activeEventHandler.onShapeChanged(id, options);
	}
	@Override
	public void onShapeGrouped(int groupID, int shapeID) {
		activeEventHandler.onShapeGrouped(groupID, shapeID);
	}

	@Override
	public void onShapeUngrouped(int groupID, int shapeID) {
		activeEventHandler.onShapeUngrouped(groupID, shapeID);
	}

	@Override
	public void onShapeSelected(int iD, int shapeType) {
		activeEventHandler.onShapeSelected(iD, shapeType);
	}
	@Override
	public void onDocumentModified() {
		activeEventHandler.onDocumentModified();
	}
	
	public void onChartLoading(){
		// Chart loading notices reach the edit handler only while it is active; in other modes
		// they are dropped.
		if(activeEventHandler == editEventHandler)
			editEventHandler.onChartLoading();
	}
	
	public void onChartLoaded(){
		if(activeEventHandler == editEventHandler)
			editEventHandler.onChartLoaded();
	}
	
	/**
	 * Returns the same value as getActiveHandler.
	 */
	public WriteEventHandler getActiveEventHandler() {
		return activeEventHandler;
	}
	
	/**
	 * Bypasses the mode logic: the stored mode and context menu support stay unchanged.
	 */
	public void setActiveEventHandler(WriteEventHandler activeEventHandler) {
		this.activeEventHandler = activeEventHandler;
	}
	
	
	/**
	 * These setters only store handlers. Call setMode or changeModeForScribblePadHandler
	 * afterwards to make one of them active.
	 */
	public void setEditEventHandler(WriteEditEventHandler handler) {
		editEventHandler = handler;
	}

	public void setViewEventHandler(WriteViewEventHandler handler) {
		viewEventHandler = handler;
	}

	public void setScribblePadEventHandler(WriteScribblePadEventHandler handler) {
		scribblePadEventHandler = handler;
	}
	
	@Override
    public void onUndoRedo(boolean isUndo, int pageNumber) {
		activeEventHandler.onUndoRedo(isUndo, pageNumber);
	}

	@Override
	public void onPasted() {
		activeEventHandler.onPasted();
	}

	@Override
	public boolean onKeyPreIme (int keyCode, KeyEvent event) {
		return activeEventHandler.onKeyPreIme(keyCode, event);
	}
	
	@Override
	public boolean onMouseEvent(MotionEvent event) {
		return activeEventHandler.onMouseEvent(event);
	}

	@Override
	public void onActionModeChanged (int mode, int pageNumber)
	{
		activeEventHandler.onActionModeChanged(mode, pageNumber);
	}
	
	@Override
	public void onHyperlinkRemoved()
	{
		activeEventHandler.onHyperlinkRemoved();
	}
}
