package com.tf.ni;

/**
 * An interface of the native document.
 */
public interface NativeDocument {
    
    /*-------------------------------------------------------------------
     * DOCUMENT_XXX<br>
     * The Document's load state.
     *-----------------------------------------------------------------*/
    public static final int DOCUMENT_EMPTY = 0;    // default(create)
    /**
     * A document starts as EMPTY, moves to OPENING while loading and then to OPENED. REOPEN is
     * used while an already loaded document reloads.
     */
    public static final int DOCUMENT_OPENING = 1;  // loading.
    public static final int DOCUMENT_OPENED = 2;   // loaded.
    public static final int DOCUMENT_REOPEN = 3;   // reloading.

    /*-------------------------------------------------------------------
     * The Document Filter Mode
     *-----------------------------------------------------------------*/
    public static final int FILTER_OPEN = 0;   // default(open)
    /**
     * OPEN is 0, so an unset filter mode reads as open.
     */
    public static final int FILTER_SAVE = 1;

    /*-------------------------------------------------------------------
     * The Document Type
     *-----------------------------------------------------------------*/
    public static final int TYPE_WRITE = 0;
    /**
     * Document types share the values 0 to 2 with the load states, filter modes and Mode
     * constants. A bare int does not say which set it belongs to, so compare it only against the
     * constants of the set its method names.
     */
    public static final int TYPE_CALC = 1;
    public static final int TYPE_SHOW = 2;
       
    /**
     * Gets the document type.
     * @return The document type defined in this interface.
     * @see #TYPE_WRITE
     * @see #TYPE_CALC
     * @see #TYPE_SHOW
     */
    public int getDocType();
    
    /**
     * Sets/gets the handle of the native document.
     * @param docId the handle of the native document
     */
    public void onDocumentCreated(int docId);
    /**
     * The handle returned here is the one the native side passes to onDocumentCreated.
     */
    public int getDocId();
    
    /**
     * Gets the document's load state. It is defined in this interface.
     * @see #DOCUMENT_EMPTY
     * @see #DOCUMENT_OPENING
     * @see #DOCUMENT_OPENED
     * @see #DOCUMENT_REOPEN
     */
    public int getLoadState();
    
    /**
     * Sets the document's load state. It is defined in this interface.
     * @see #DOCUMENT_EMPTY
     * @see #DOCUMENT_OPENING
     * @see #DOCUMENT_OPENED
     * @see #DOCUMENT_REOPEN
     */
    public void setLoadState(int loadState);
    
    /**
     * Gets and sets the position of the document
     */
    public Position getPosition();
    /**
     * Position pairs with the onPositionSelected callback, which reports a change of the document
     * position.
     */
    public void setPosition(Position pos);
  
    /**
     * Called when the position of the document changed.
     */
    public void onPositionSelected();
    
    /**
     * Called when the document text searching succeeded.
     */
    public void onTextSearchSucessed();
    
    /**
     * Called when the document text searching failed.
     */
    public void onTextSearchFailed();
    
    /**
     * Called when the document returned a next searching item.
     * @param secured Whether the return of the searching is a secured one.
     */
    public void onNextTextSearchItem(boolean secured);
    
    /**
     * Called when the document returned a previous searching item.
     * @param secured Whether the return of the searching is a secured one.
     */
    public void onPreviousTextSearchItem(boolean secured);

    /**
     * Called when the document has been pasted.
     */
    public void onPasted();
    
    /**
     * Called when the document has been failed to paste.
     * @param failedReason the reason of the fail
     */
    public void onPasteFailed(int failedReason);
    
    /**
     * Called when the document has been moved.
     */
    public void onMoved();
    
    /**
     * Called when the document has been moved by x, y position.
     * @param dX
     * @param dY
     */
    public void onMovedBy(float dX, float dY);
    
    /**
     * Called when the document has been modified.
     */
    public void onDocumentModified();

    /**
     * Called when the drawing had been cached.
     */
    public void onDrawingCached();

    /**
     * Called when the document has been rendered.
     */
    public void onRendered();
    
    /**
     * Called when the document zoom mode had been changed.
     */
    public void onZoomChanged();
    
    /**
     * Called when the undo/redo operations performed.
     * @param isUndo Whether that the operation is an "Undo".
     * @param result the result of the operation.
     */
    public void onUndoRedo(boolean isUndo, int result);
    
    /**
     * Called when the action error has happened.
     * @param errorCode the kind of action error.
     * @param result the result of the fail operation.
     */
    public void onActionErrorHappened(int errorCode, int result);
    
    /**
     * Called when the filter is processing.
     * @param isOpen
     * @param docId
     * @param mode
     * @param total
     */
    public void onFiltering(int isOpen, int docId, int mode, int total);
    
    /**
     * Called when the filter is ended.
     * @param isOpen
     * @param docId
     * @param total
     * @param result the result of the filter operation
     */
    public void onFilterEnded(int isOpen, int docId, int total, int result);

    /**
     * Called when the filter is started.
     * @param isOpen
     * @param docId
     * @param total
     * @param result the result of the filter operation
     */
    public void onFilterStarted(int isOpen, int docId, int total, int result);

    /**
     * Called when getting a low memory.
     */
    public void onLowNativeMemory();

    /**
     * Called when a hyperlink has removed.
     */
    public void onHyperlinkRemoved();
    
    /**
     * Called when the chart of the document is loading.
     */
    public void onChartLoading();
    
    /**
     * Called when the chart of the document loaded.
     */
    public void onChartLoaded();
    
    /**
     * Defines the kind of document mode.
     */
    public static class Mode {
        
        /**
         * The viewer mode.
         */
        public static final int VIEWER    = 0;
        
        /** 
         * The editor mode.
         */
        public static final int EDITOR    = 1;

        /** 
         * The invisible UI mode.<br>
         * The mode that a document is opened without user interfaces.
         */
        public static final int INVISIBLE_UI = 2;
    }
}
