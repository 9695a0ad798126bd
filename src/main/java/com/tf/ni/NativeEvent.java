package com.tf.ni;

/**
 * A set of the event definitions.
 */
public interface NativeEvent {

    /*-------------------------------------------------------------------
     * EVENT_DOCUMENT_XXX<br>
     * The defined type of the native event.
     *-----------------------------------------------------------------*/
    
    /**
     * The event that is called before a document opens.
     */
    public static final int EVENT_DOCUMENT_BEGIN_OPENING = 0;
    
    /**
     * The event that is called when a document is opening.
     */
    public static final int EVENT_DOCUMENT_OPENING       = 1;    
    
    /**
     * The event that is called right after a document is opened.
     */
    public static final int EVENT_DOCUMENT_OPENED           = 2;
    
    /**
     * The event that is called when a document is closed.
     */
    public static final int EVENT_DOCUMENT_CLOSED           = 3;
    
    /**
     * The event that is called when a document has been rendered.
     */
    public static final int EVENT_DOCUMENT_RENDERED         = 4;
    
    /**
     * The event that is called when a document moved the caret position by the relative location.
     */
    public static final int EVENT_DOCUMENT_MOVED_BY         = 5;
    
    /**
     * The event that is called when a document moved the caret position.
     */
    public static final int EVENT_DOCUMENT_MOVED_TO         = 6;
    
    /**
     * The event that is called when the frame size of a document is changed.
     */
    public static final int EVENT_FRAME_RESIZED             = 7;

    /**
     * The event that is called when the zoom mode of a document is changed.
     */
    public static final int EVENT_ZOOM_CHANGED              = 8;
    
    /**
     * The event that is called when the sheet is changed.
     */
    public static final int EVENT_SHEET_CHANGED             = 9;
    
    /**
     * The event that is called before a document is calculated.
     */
    public static final int EVENT_DOCUMENT_CALCULATING      = 10;    
    
    /**
     * The event that is called after a document is calculated.
     */
    public static final int EVENT_DOCUMENT_CALCULATED       = 11;    
    
    /**
     * The event that is called when a document is moved.
     */
    public static final int EVENT_DOCUMENT_MOVED            = 12;
    
    /**
     * The event that is called when a document succeed to search text.
     */
    public static final int EVENT_DOCUMENT_TEXT_SEARCH_SUCCEED      = 13; 
    
    /**
     * The event that is called when a document failed to search text.
     */
    public static final int EVENT_DOCUMENT_TEXT_SEARCH_FAILED       = 14; 
    
    /**
     * The event that is called when a document returns a next searched text item.
     */
    public static final int EVENT_DOCUMENT_NEXT_SEARCH_ITEM = 15;
    
    /**
     * The event that is called when a document returns a previous searched text item.
     */
    public static final int EVENT_DOCUMENT_PREVIOUS_SEARCH_ITEM = 16;
    
    /**
     * The event that is called before the layout begins.
     */
    public static final int EVENT_LAYOUT_STARTED    = 17;
    
    /**
     * The event that is called when during the layout.
     */
    public static final int EVENT_LAYOUTING    = 18;
    
    /**
     * The event that is called when a document ends the layout.
     */
    public static final int EVENT_LAYOUT_ENDED = 19;
    
    /**
     * The event that is called when a document changes the page.
     */
    public static final int EVENT_PAGE_CHANGED          = 20;
    
    /**
     * The event that is called when a position is selected.
     */
    public static final int EVENT_POSITION_SELECTED         = 21;
    
    /**
     * The event that is called when a document is modified.
     */     
    public static final int EVENT_DOCUMENT_MODIFIED         = 22;   
    
    /**
     * The event that is called before a document begins saving.
     */
    public static final int EVENT_DOCUMENT_BEGIN_SAVING     = 23;
    
    /**
     * The event that is called when a document is saving.
     */
    public static final int EVENT_DOCUMENT_SAVING           = 24; 
    
    /**
     * The event that is called when a document has been saved.
     */
    public static final int EVENT_DOCUMENT_SAVED            = 25;
    
    /**
     * The event that is called when a drawing is caching.
     */
    public static final int EVENT_DRAWING_CACHING           = 26;

    /**
     * The event that is called when a drawing cached.
     */
    public static final int EVENT_DRAWING_CACHED            = 27;

    /**
     * The event that is called when finding starts.
     */
    public static final int EVENT_FIND_STARTED              = 28;

    /**
     * The event that is called when finding ends.
     */
    public static final int EVENT_FIND_ENDED                = 29;

    /**
     * The event that is called when a chart is inserted. 
     */
    public static final int EVENT_CHART_INSERTED            = 30;     
   
    /**
     * The event that is called when a chart is cloned. 
     */
    public static final int EVENT_CHART_CLONED              = 31;   
    
    /**
     * The event that is called when a chart is loading.
     */
    public static final int EVENT_CHART_LOADING             = 32;

    /**
     * The event that is called when a chart loaded.
     */    
    public static final int EVENT_CHART_LOADED              = 33;
    
    /**
     * The event that is called when an action error happens.
     */
    public static final int EVENT_ACTION_ERROR_HAPPENED     = 34;
    
    /**
     * The event that is called when undo/redo is occurred.
     */
    public static final int EVENT_UNDO_REDO                 = 35;

    /**
     * The event that is called when an internal clipboard is ready.
     */
    public static final int EVENT_READY_INTERNAL_CLIP       = 36;
    
    /**
     * The event that is called when a shape is inserted.
     */
    public static final int EVENT_SHAPE_INSERTED            = 37;   
    
    /**
     * The event that is called when a shape is changed.
     */
    public static final int EVENT_SHAPE_CHANGED            = 38;   

    /**
     * The event that is called when shape is grouped.
     */
    public static final int EVENT_SHAPE_GROUPED             = 39;

    /**
     * The event that is called when shape is ungrouped.
     */
    public static final int EVENT_SHAPE_UNGROUPED           = 40;

    /**
     * The event that is called when shape is selected.
     */
    public static final int EVENT_SHAPE_SELECTED            = 41;   
    
    /**
     * The event that is called when something is pasted.
     */
    public static final int EVENT_PASTED                    = 42;

    /**
     * The event that is called when hyperlink has been removed.
     */
    public static final int EVENT_HYPERLINK_REMOVED         = 43;

    /**
     * The event that is called when document created.
     */
    public static final int EVENT_DOCUMENT_CREATED          = 44;

    /**
     * The event that is called when a memory is low.
     */
    public static final int EVENT_LOW_MEMORY                = 45;

    /**
     * The event that is called when replacing starts.
     */
    public static final int EVENT_REPLACE_STARTED           = 46;

    /**
     * The event that is called when replacing ends.
     */
    public static final int EVENT_REPLACE_ENDED             = 47;
    
    /**
     * An event that is called when paste fails.
     */
    public static final int EVENT_PASTE_FAILED              = 48;
    
    /**
     * The value for a layout that ended.
     */
    public static final int EVENT_VALUE_LAYOUT_ENDED = 1;

    /**
     * The value for a layout that ended by an interrupt.
     */
    public static final int EVENT_VALUE_LAYOUT_ENDED_BY_INTERRUPT = 0;

    /**
     * The event that is called when relayout the header or footer.
     */
    public static final int EVENT_WRITE_RELAYOUT_HEADER_FOOTER = 1000;
}
