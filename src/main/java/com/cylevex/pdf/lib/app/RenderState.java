/*
 * Package-private field bag shared by the viewer's classes; its only logic is getPageCount, which
 * reports 0 while no document is set, so callers need no null check.
 */
package com.cylevex.pdf.lib.app;

import com.cylevex.pdf.lib.blocker.PendingAction;
import com.cylevex.pdf.lib.pdf.PageRenderer;
import com.cylevex.pdf.lib.render.DevicePoint;
import com.cylevex.pdf.lib.render.PageLayout;

import java.io.File;

/**
 * What RenderView, its message handler, tools and searcher share about the open document: the
 * engine, the page layout, the current page, zoom and scroll, and the flags of the loading steps.
 */
public final class RenderState {
    PageRenderer document;
    PageLayout layout;
    MessageHandler messenger;
    String filePath;
    String password;
    File tempFile;
    /** Current page, from 1. */
    int pageNum;
    int rotation;
    boolean rotated;
    /** Zoom code or percentage of the page view, see PageRenderer's zoom codes. */
    int zoom;
    int[] zoomLevels;
    boolean readMode;
    int readZoom;
    int[] readZoomLevels;
    /** Scroll of the view in layout pixels; the layout keeps the same object. */
    DevicePoint scroll = new DevicePoint();
    /** The scroll a saved position restores, handed to a new layout. */
    DevicePoint savedScroll;
    boolean hScroll;
    boolean vScroll;
    PendingAction pendingAction = new PendingAction();
    int pageMode;
    int tileScaleX = 1;
    int tileScaleY = 1;
    /** Document opened and its layout built. */
    boolean loaded;
    /** The current page's block layout is done. */
    boolean pageLoaded;
    boolean pageRendered;
    boolean pageTextLoaded;
    boolean linksAvailable;
    boolean linksLoaded;
    /** The first draw of the view starts opening the file. */
    boolean openPending = true;
    /**
     * Every flag starts false by Java default except openPending, so a new view starts by opening
     * its file.
     */
    boolean loadFailed;
    boolean closing;
    boolean ready;
    boolean outOfMemory;
    boolean forceRender;
    boolean reloadRequested;
    boolean sizeChanged;
    /** Save the position on close and restore it on open. */
    boolean saveState;
    boolean askPassword;
    boolean selectionHandles;
    boolean longPressSelect;
    boolean showProgressBar;
    boolean showBusyIndicator;
    boolean embeddedProgress;

    /**
     * A result of 0 also stands for "no document", so it cannot tell an empty file from none.
     */
    final int getPageCount() {
        return document != null ? document.pageCount : 0;
    }
}
